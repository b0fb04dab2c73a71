/*
 * Implements the account service by delegating to ItmAccountDao. save decides between insert and
 * update by whether the key is empty, and stamps audit fields from the given user. When the
 * auxiliary flag is "1", save also replaces the account's auxiliary child rows within the same
 * transaction. Listing runs the count query first and feeds its total into the page parameters.
 */
package com.dranolor.framework.base.itmaccount.service.impl;

import com.dranolor.framework.base.itmaccount.dao.ItmAccountDao;
import com.dranolor.framework.base.itmaccount.po.ItmAccount;
import com.dranolor.framework.base.itmaccount.service.ItmAccountManager;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.htbm.common.po.TreeModel;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("itmAccountManager")
public class ItmAccountManagerImpl implements ItmAccountManager {
	protected Log logger = LogFactory.getLog(ItmAccountManagerImpl.class);

	@Resource
	@NotNull
	private ItmAccountDao itmAccountDao;


	@Override
	public List<ItmAccount> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
		// pageCount runs before pageQuery because its total goes into prepPageParmers along with
		// the filters and the page descriptor.
		return itmAccountDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
				itmAccountDao.pageCount(filterDescMap)));
	}

	@Override
	public List<TreeModel> getTree(Map<String, Object> filterDescMap) {
		logger.info(filterDescMap);
		return itmAccountDao.getTree(filterDescMap);
	}

	@Override
	public ItmAccount getObjectById(String itmAccountKey){
		return itmAccountDao.getObjectById(itmAccountKey);
	}

	@Override
	@Transactional
	public void save(ItmAccount obj, DranolorUserDetails cud) {
		// Netty's isNullOrEmpty treats both null and "" as a missing key, so either one leads to
		// an insert.
		if(StringUtil.isNullOrEmpty(obj.getItmAccountKey())){
			// 没有主键值，说明是新建的数据
			obj.setItmAccountKey(UUID.randomUUID().toString().replace("-", ""));
			obj.setState("10");
			obj.setDelFlag("0");
			obj.setCreator(cud.getUserCode());
			obj.setCreName(cud.getUserName());
			// Dates are set to the text sysdate rather than a Java timestamp.
			obj.setCreDate("sysdate");
			obj.setUpdator(cud.getUserCode());
			obj.setUpdName(cud.getUserName());
			obj.setUpdDate("sysdate");
			itmAccountDao.saveNewObject(obj);
		}else{
			// An update stamps only the updater fields; the creator fields reach the DAO as the
			// caller supplied them.
			obj.setUpdator(cud.getUserCode());
			obj.setUpdName(cud.getUserName());
			obj.setUpdDate("sysdate");
			itmAccountDao.updObjectById(obj);
		}
		// "1".equals tolerates null, so a null flag simply skips the child rewrite.
		if("1".equals(obj.getIsAuxiliary())){
			// 分录选择了辅助核算，更新其附表，附表付诸删除
			updChildren(obj);
		}
	}

	@Transactional
	public void updObjectById(ItmAccount itmAccount){
		itmAccountDao.updObjectById(itmAccount);
	}

	@Override
	@Transactional
	public void deleteObjectById(Map<String,String> paramsMap){
		itmAccountDao.deleteObjectById(paramsMap);
		itmAccountDao.deleteObjectById(paramsMap);
	}

	@Override
	@Transactional
	public void stopState(Map<String,String> paramsMap){
		itmAccountDao.upStopState(paramsMap);
	}

	@Override
	@Transactional
	public void usingState(Map<String,String> paramsMap){
		itmAccountDao.upUsingState(paramsMap);
	}

	@Override
	public boolean isExists(String itmAccountNo){
		return 	itmAccountDao.isExists(itmAccountNo) > 0;
	}

	@Override
	public String getLevelById(String itmAccountKey) {
		String lvl = "0";
		this.getObjectById(itmAccountKey);
		return lvl;
	}

	@Transactional
	public void updChildren(ItmAccount obj){
		// When called from save, the account row has already been written, so this flag only
		// travels with obj into the cascade delete; obj still carries "1" afterwards.
		obj.setDelFlag("1");
		itmAccountDao.deleteChildrenByPId(obj);
		// One map is reused: each put overwrites the previous row's values, which works because
		// saveChildren finishes before the next loop pass.
		Map<String, String> map=new HashMap<String, String>();
		String itmAuxiliaryKeys =obj.getItmAuxiliaryKey();
		// Requires a non-null key list; "a,b" inserts two rows, while "" splits into one empty key
		// and inserts one row.
		String[] itmAuxiliaryKeyArr=itmAuxiliaryKeys.split(",");
		for (int i = 0; i < itmAuxiliaryKeyArr.length; i++) {
			map.put("itmAccountAuxiliaryKey",UUID.randomUUID().toString().replace("-", ""));
			map.put("itmAccountKey",obj.getItmAccountKey());
			map.put("itmAuxiliaryKey",itmAuxiliaryKeyArr[i]);
			map.put("itmAuxiliaryName","");
			itmAccountDao.saveChildren(map);
		}


	}
}
