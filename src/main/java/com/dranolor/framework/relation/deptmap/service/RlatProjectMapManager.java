/*
 * Service contract for project relation mappings: paged listing, a tree of TreeModel nodes, lookup
 * by id, single save-or-update, bulk import, copying existing mappings under a new year, and
 * deletion driven by a parameter map. Every write takes the acting user's details.
 */
package com.dranolor.framework.relation.deptmap.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.relation.deptmap.po.RlatProjectMap;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.htbm.common.po.TreeModel;

import java.util.List;
import java.util.Map;

public interface RlatProjectMapManager {

	//分页查询
	List<RlatProjectMap> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);
	
	//得到树
	 List<TreeModel> getTree();
	 
	//根据ID查找
	RlatProjectMap getObjectById(String key);
	
	//添加或修改
	void saveOrupdate(RlatProjectMap obj,DranolorUserDetails cud);
	
	//导入
	void save(List<RlatProjectMap> obj,DranolorUserDetails cud);
	
	//复制维护
	void copysave(String keys,String year,DranolorUserDetails cud);
	
	//删除
	void deleteObjectById(Map<String, String> map);
}
