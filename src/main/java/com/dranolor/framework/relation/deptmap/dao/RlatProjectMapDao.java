/*
 * Declares the persistence operations for department-to-project mapping records, several of them
 * driven by loosely typed parameter maps whose keys must match what the implementing queries read.
 */
package com.dranolor.framework.relation.deptmap.dao;

import com.dranolor.framework.relation.deptmap.po.RlatProjectMap;
import com.dranolor.htbm.common.po.TreeModel;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * The count and page queries both take a criteria map, so one map can supply the total and the
 * page rows.
 */
@Repository
public interface RlatProjectMapDao {
	/**
	 * 查询记录数
	 */
	int pageCount(Map<String, Object> map);

	/**
	 * 分页查询
	 */
	List<RlatProjectMap> pageQuery(Map<String, Object> obj);

	/**
	 * 树查询
	 */
	List<TreeModel> getTree();

	/**
	 * 根据id查询
	 */
	RlatProjectMap getObjectById(String objId);

	/**
	 * 根据条件查询
	 */
	RlatProjectMap getObjectByProperty(Map<String, Object> params);

	/**
	 * 新增数据
	 */
	public void saveNewObject(RlatProjectMap obj);

	/**
	 * 对数据库进行更新
	 */
	public void updObjectById(RlatProjectMap obj);

	/**
	 * 删除数据
	 */
	public void deleteObjectById(Map<String, String> map);

}
