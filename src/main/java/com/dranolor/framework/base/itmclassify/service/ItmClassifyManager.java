/*
 * Defines the item classification service: paged listing, tree lookup, single fetch, an
 * insert-or-update save that records the acting user, map-driven delete, enable and disable, and a
 * check for child classifications by number.
 */
package com.dranolor.framework.base.itmclassify.service;

import com.dranolor.framework.base.itmclassify.po.ItmClassify;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.htbm.common.po.TreeModel;

import java.util.List;
import java.util.Map;

/**
 * 标项分类管理
 */
public interface ItmClassifyManager {
	
	public List<ItmClassify> listObjects(Map<String, Object> filterMap,PageDesc pageDesc);

	public List<TreeModel> getTree(String delFlag);

	public ItmClassify getObjectById(String key);

	public void save(ItmClassify obj, DranolorUserDetails cud);

    void deleteObjectById(Map<String,String> map);

	public void stopState(Map<String,String> map);

	public void usingState(Map<String,String> map);

	boolean hasChildren(String itmClassifyNo);
}
