/*
 * Implements the budget department service by handing each call to BudgetDeptDao, filling in keys
 * and audit fields before writes. Saves choose insert or update by whether the key is empty, and
 * copysave clones stored records into another year. New rows get a dash-free UUID key, state "10"
 * and delete flag "0".
 */
package com.dranolor.framework.base.budgetdept.service.impl;

import com.dranolor.framework.base.budgetdept.dao.BudgetDeptDao;
import com.dranolor.framework.base.budgetdept.po.BudgetDept;
import com.dranolor.framework.base.budgetdept.service.BudgetDeptManager;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.security.model.DranolorUserDetails;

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

/**
 *  * service实现类
 */
@Service("budgetDeptManager")
public class BudgetDeptManagerImpl implements
		BudgetDeptManager {

	protected Log logger = LogFactory.getLog(BudgetDeptManagerImpl.class);
	@Resource
	@NotNull
	private BudgetDeptDao budgetDeptDao;
	
	@Override
    public List<BudgetDept> listObjects(
			Map<String, Object> filterDescMap, PageDesc pageDesc) {
		// The count runs first with the same filter map; its total goes with the filter and page
		// description into prepPageParmers, and the map that call returns drives pageQuery.
		return budgetDeptDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, budgetDeptDao.pageCount(filterDescMap)));
	}

	@Override
    public BudgetDept getObjectById(String id) {
		return budgetDeptDao.getObjectById(id);
	}

    @Override
	public int isExists(Map<String, String> map) {
		return budgetDeptDao.isExists(map);
	}
	
	@Override
	@Transactional
	public void save(BudgetDept obj, DranolorUserDetails cud) {
		// A null or empty key marks a new record; a 36-character UUID with four dashes becomes a
		// 32-character key once the dashes are removed.
		if (StringUtil.isNullOrEmpty(obj.getBudgetDeptKey())) {
			obj.setBudgetDeptKey(UUID.randomUUID().toString().replace("-", ""));
			obj.setState("10");
			obj.setDelFlag("0");//逻辑删除0:未删除
			obj.setCreator(cud.getUserCode());
			obj.setCreName(cud.getUserName());
			budgetDeptDao.saveNewObject(obj);
		} else {
			// Updates stamp only the updater fields, so the other fields keep whatever values the
			// caller put on the object.
			obj.setUpdator(cud.getUserCode());
			obj.setUpdName(cud.getUserName());
			budgetDeptDao.updObjectById(obj);
		}
	}
	
	@Override
	@Transactional
	public void saveOneOrMore(List<BudgetDept> list, DranolorUserDetails cud) {
		// A null or empty list writes nothing; because the loop runs in one transaction, a runtime
		// exception on any row rolls back earlier rows under Spring's default rules.
		if (list!=null && !list.isEmpty()) {
			for (BudgetDept obj : list) {
				if (StringUtil.isNullOrEmpty(obj.getBudgetDeptKey())) {
					obj.setBudgetDeptKey(UUID.randomUUID().toString().replace("-", ""));
					obj.setState("10");
					obj.setDelFlag("0");//逻辑删除0:未删除
					obj.setCreator(cud.getUserCode());
					obj.setCreName(cud.getUserName());
					budgetDeptDao.saveNewObject(obj);
				} else {
					obj.setUpdator(cud.getUserCode());
					obj.setUpdName(cud.getUserName());
					budgetDeptDao.updObjectById(obj);
				}
			}
		}
	}
	
	/**
	 * @Description:复制保存
	 * @param :keys:复制的主键以","为分隔符 year:年度 
	 */
	 @Override
	 @Transactional
	 public String copysave(String keys, String year,DranolorUserDetails cud) {
	    String result ="";
		//拆分字符串
		String[] keyStr = keys.split(",");
		for(int i=0;i<keyStr.length;i++){
		   BudgetDept bud = null;
		   //通过id获取原对象值
		   bud = budgetDeptDao.getObjectById(keyStr[i]); 
		   //生成新主键
		   bud.setBudgetDeptKey(UUID.randomUUID().toString().replace("-", ""));
		   //年度
		   bud.setAccountYear(year);
		   bud.setState("10");
		   bud.setDelFlag("0");//逻辑删除0:未删除
		   bud.setCreator(cud.getUserCode());
		   bud.setCreName(cud.getUserName());
           // The duplicate check uses the copied department number together with the target year,
           // not the source year.
           Map<String, String> map = new HashMap<String, String>();
           map.put("delFlag", "0");
           map.put("budgetDeptNo", bud.getBudgetDeptNo());
           map.put("accountYear", bud.getAccountYear());
           map.put("budgetDeptKey", "");
           // A duplicate ends the loop without throwing, so earlier copies stay saved: for keys
           // "a,b,c" where b is taken in that year, a is inserted, the result names b, and c is
           // never copied.
           if(budgetDeptDao.isExists(map)>0){
               result="科室编号:"+bud.getBudgetDeptNo()+",科室名称:"+bud.getBudgetDeptName();
               break;
           }
		   budgetDeptDao.saveNewObject(bud);
		 }
	   return result;
	 }
	@Override
	public void synBudgetDept(String year) {
		Map<String, String> map = new HashMap<String, String>(); 
		map.put("V_YEAR", year);
        budgetDeptDao.synBudgetDept(map);
	}
	
	@Transactional
	public void updObjectById(BudgetDept obj) {
		budgetDeptDao.updObjectById(obj);
	}
	@Override
	@Transactional
	public void deleteObjectById(Map<String,String> map) {
		budgetDeptDao.deleteObjectById(map);
	}
	
	@Override
	@Transactional
	public void stopState(Map<String,String> map){
		budgetDeptDao.upStopState(map);
	}
	
	@Override
	@Transactional
  	public void usingState(Map<String,String> map){
		budgetDeptDao.upUsingState(map);
	}
}
