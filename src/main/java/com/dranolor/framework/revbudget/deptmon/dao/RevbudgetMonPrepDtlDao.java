package com.dranolor.framework.revbudget.deptmon.dao;

import com.dranolor.framework.revbudget.deptmon.po.RevbudgetMonPrepDtl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * pageCount/pageQuery and pageCountAdd/pageQueryAdd are separate pairs. Pair each count with its
 * own query and pass both the same map, or the totals and page rows can disagree. Map keys are not
 * compile-checked.
 */
@Repository
public interface RevbudgetMonPrepDtlDao {
	/**
	 * 分页查询
	 * 
	 * @param map
	 * @return
	 */
	public int pageCount(Map<String, Object> map);

	/**
	 * 分页查询
	 * 
	 * @param map
	 * @return
	 */
	public List<RevbudgetMonPrepDtl> pageQuery(Map<String, Object> map);

	/**
	 * 添加明细时进行分页
	 * 
	 * @param map
	 * @return
	 */
	public int pageCountAdd(Map<String, Object> map);

	/**
	 * 添加明细时进行分页
	 * 
	 * @param map
	 * @return
	 */
	public List<RevbudgetMonPrepDtl> pageQueryAdd(Map<String, Object> map);

	/**
	 * 添加
	 * 
	 * @param revbudgetMonPrepDtl
	 */
	public void saveNewObject(RevbudgetMonPrepDtl revbudgetMonPrepDtl);

	/**
	 * 修改
	 * 
	 * @param revbudgetMonPrepDtl
	 */
	public void updObjectById(RevbudgetMonPrepDtl revbudgetMonPrepDtl);

	/**
	 * 批量合并
	 * 
	 * @param map
	 */
	public void mergeObjects(Map<String, Object> map);

	/**
	 * 删除
	 * 
	 * @param map
	 */
	public void deleteObjectById(Map<String, String> map);

	/**
	 * 删除
	 * 
	 * @param map
	 */
	public void deleteObjectByFkid(Map<String, String> map);
}
