/*
 * Implements the classification service as a thin layer over ItmClassifyDao that adds paging, key
 * generation and audit fields. save inserts when the key is empty and updates otherwise; each
 * write runs inside a transaction.
 */
package com.dranolor.framework.base.itmclassify.service.impl;

import com.dranolor.framework.base.itmclassify.dao.ItmClassifyDao;
import com.dranolor.framework.base.itmclassify.po.ItmClassify;
import com.dranolor.framework.base.itmclassify.service.ItmClassifyManager;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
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

@Service("itmClassifyManager")
public class ItmClassifyManagerImpl implements ItmClassifyManager {
	protected Log logger = LogFactory.getLog(ItmClassifyManagerImpl.class);

	@Resource
	@NotNull
	private ItmClassifyDao itmClassifyDao;

	@Override
	public List<ItmClassify> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
		// pageCount runs first with the raw filter map. Its total and the page descriptor go into
		// DatabaseOptUtils.prepPageParmers, and that result feeds pageQuery.
		return itmClassifyDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,itmClassifyDao.pageCount(filterDescMap)));
	}

	@Override
	public List<TreeModel> getTree(String delFlag){
		return itmClassifyDao.getTree(delFlag);
	}

	@Override
	public ItmClassify getObjectById(String key) {
		return itmClassifyDao.getObjectById(key);
	}


	@Override
	@Transactional
	public void save(ItmClassify obj, DranolorUserDetails cud) {
		if (StringUtil.isNullOrEmpty(obj.getItmClassifyKey())) {
			// A random UUID with its hyphens removed gives a 32-character key, within the
			// 32-character limit on the parent key field.
			obj.setItmClassifyKey(UUID.randomUUID().toString().replace("-",""));
			// New records get state "10" and delFlag "0", while deleteObjectById marks removal
			// with delFlag "1". The creation date is set to the literal text "sysdate".
			obj.setState("10");
			obj.setDelFlag("0");
			obj.setCreator(cud.getUserCode());
			obj.setCreName(cud.getUserName());
			obj.setDeptName("编辑部");
			obj.setCreDate("sysdate");
			itmClassifyDao.saveNewObject(obj);
		} else {
			obj.setItmClassifyName(obj.getItmClassifyName());
			obj.setUpdator(cud.getUserCode());
			obj.setUpdName(cud.getUserName());
			obj.setUpdDate("sysdate");
			itmClassifyDao.updObjectById(obj);
		}
	}


	/**
	 * Not declared in ItmClassifyManager, so it is reachable only through the implementation type.
	 */
	@Transactional
	public void updObjectById(ItmClassify obj) {
		itmClassifyDao.updObjectById(obj);
	}

	@Override
	@Transactional
	public void deleteObjectById(Map<String,String> map) {
		// Changes the caller's map so the DAO receives delFlag "1" alongside whatever keys the
		// caller supplied.
		map.put("delFlag","1");
		itmClassifyDao.deleteObjectById(map);
	}

	@Override
	@Transactional
	public void stopState(Map<String,String> map) {
		itmClassifyDao.upStopState(map);
	}

	@Override
	@Transactional
	public void usingState(Map<String,String> map) {
		itmClassifyDao.upUsingState(map);
	}

	@Override
	@Transactional
	public boolean hasChildren(String itmClassifyNo) {
		// Turns the child count into a flag: a count of 0 gives false, and a count of 3 gives
		// true.
		return itmClassifyDao.hasChildren(itmClassifyNo)>0;
	}
}
