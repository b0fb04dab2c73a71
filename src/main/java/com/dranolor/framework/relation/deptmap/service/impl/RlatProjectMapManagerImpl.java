/*
 * Implements the mapping service by passing reads straight to RlatProjectMapDao and stamping
 * records before writes. New records, whether created singly, imported or copied, get a
 * 32-character id (a random UUID without hyphens), state "10", delete flag "0" and the user's code
 * and name as creator. Updates stamp only the updator.
 */
package com.dranolor.framework.relation.deptmap.service.impl;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.relation.deptmap.dao.RlatProjectMapDao;
import com.dranolor.framework.relation.deptmap.po.RlatProjectMap;
import com.dranolor.framework.relation.deptmap.service.RlatProjectMapManager;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.htbm.common.po.TreeModel;

import io.netty.util.internal.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("deptMapManager")
public class RlatProjectMapManagerImpl implements RlatProjectMapManager{
	protected Log logger = LogFactory.getLog(RlatProjectMapManagerImpl.class);

	@Resource
	@NotNull
	private RlatProjectMapDao deptMapDao;
	
	@Override
	public List<RlatProjectMap> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
		// Rows for the same filter are counted first, so the paging parameters and the page query
		// both use that one filter.
		return deptMapDao.pageQuery(
				DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, deptMapDao.pageCount(filterDescMap)));
	}
	
	@Override
	public List<TreeModel> getTree() {
		return deptMapDao.getTree();
	}
	
	@Override
	public RlatProjectMap getObjectById(String key) {
		return deptMapDao.getObjectById(key);
	}
	
	@Override
	@Transactional
	public void saveOrupdate(RlatProjectMap obj,DranolorUserDetails cud) {
		// A null or empty relationId means insert; any other value updates the existing row.
		if(StringUtil.isNullOrEmpty(obj.getRelationId())) {
			obj.setRelationId(UUID.randomUUID().toString().replace("-", ""));
			obj.setState("10");
			obj.setDelFlag("0");
			obj.setCreator(cud.getUserCode());
			obj.setCreName(cud.getUserName());
			deptMapDao.saveNewObject(obj);
		} else {
			obj.setUpdator(cud.getUserCode());
			obj.setUpdName(cud.getUserName());
			deptMapDao.updObjectById(obj);
		}
	}

	@Override
	@Transactional
	public void save(List<RlatProjectMap> obj,DranolorUserDetails cud) {
		// Null or empty input saves nothing. Ids sent with imported rows are always replaced, and
		// all inserts share one transaction.
		if(obj!=null && obj.size()>0) {
			for (int i = 0; i < obj.size(); i++) {
				obj.get(i).setRelationId(UUID.randomUUID().toString().replace("-",""));
				obj.get(i).setState("10");
				obj.get(i).setDelFlag("0");
				obj.get(i).setCreator(cud.getUserCode());
				obj.get(i).setCreName(cud.getUserName());
				deptMapDao.saveNewObject(obj.get(i));
			}
		}
	}
	
	@Override
	@Transactional
	public void copysave(String keys,String year,DranolorUserDetails cud) {
		// keys is comma-separated, so "a1,b2" copies two rows. Each loaded row gets a new id, the
		// given year and creator fields, and is then inserted, leaving the source row unchanged.
		String[] keyStr=keys.split(",");
		for (int i = 0; i < keyStr.length; i++) {
			RlatProjectMap copy=null;
			copy=deptMapDao.getObjectById(keyStr[i]);
				copy.setRelationId(String.valueOf(UUID.randomUUID()).replaceAll("-", ""));
				copy.setYear(year);
				copy.setState("10");
				copy.setDelFlag("0");
				copy.setCreator(cud.getUserCode());
				copy.setCreName(cud.getUserName());
				deptMapDao.saveNewObject(copy);
		}
	}
	
	/**
	 * Not declared on the interface, so it can only be called on this class.
	 */
	@Transactional
	public void updObjectById(RlatProjectMap obj) {
		deptMapDao.updObjectById(obj);
	}
	
	@Override
	@Transactional
	public void deleteObjectById(Map<String, String> map) {
		deptMapDao.deleteObjectById(map);
	}
}
