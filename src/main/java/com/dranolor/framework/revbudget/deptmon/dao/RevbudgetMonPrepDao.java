package com.dranolor.framework.revbudget.deptmon.dao;

import com.dranolor.framework.revbudget.deptmon.po.RevbudgetMonPrep;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Parameters are untyped maps, so the compiler checks neither key names nor value types. Callers
 * and the statement behind each method must agree on them.
 */
@Repository
public interface RevbudgetMonPrepDao {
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
	public List<RevbudgetMonPrep> pageQuery(Map<String, Object> map);

	/**
	 * 根据主键查询对象
	 * 
	 * @param monPrepareKey
	 * @return
	 */
	public RevbudgetMonPrep getObjectById(String monPrepareKey);

	/**
	 * 添加
	 * 
	 * @param revbudgetMonPrep
	 */
	public void saveNewObject(RevbudgetMonPrep revbudgetMonPrep);

	/**
	 * 修改
	 * 
	 * @param revbudgetMonPrep
	 */
	public void updObjectById(RevbudgetMonPrep revbudgetMonPrep);

	/**
	 * 删除
	 * 
	 * @param map
	 */
	public void deleteObjectById(Map<String, String> map);

	/**
	 * 月度预算提交
	 * 
	 * @param map
	 */
	public void submitState(Map<String, String> map);

	/**
	 * 月度预算撤回
	 * 
	 * @param map
	 */
	public void revokeState(Map<String, String> map);
}
