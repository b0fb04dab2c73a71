package com.dranolor.framework.expdbudget.hospmon.dao;

import com.dranolor.framework.expdbudget.hospmon.po.ExpdbudgetMonPrepare;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 月预算计划数据访问层
 *
 */
@Repository
public interface ExpdbudgetMonPrepareDao {

	/**
	 * 获取总记录数，用于分页
	 * 
	 * @param map:查询条件
	 * @return 总记录数
	 */
	int pageCount(Map<String, Object> map);

	/**
	 * 分页查询查询所有数据
	 * 
	 * @param param：分页参数
	 * @return ExpdbudgetMonPrepare对象集合
	 */
	List<ExpdbudgetMonPrepare> pageQuery(Map<String, Object> param);
	
	/**
	 * 保存新数据
	 * 
	 * @param monPrepare：ExpdbudgetMonPrepare对象
	 */
	void saveNewObject(ExpdbudgetMonPrepare monPrepare);

	/**
	 * 更新数据(根据主键)
	 * 
	 * @param monPrepare：ExpdbudgetMonPrepare对象
	 */
	void updObjectById(ExpdbudgetMonPrepare monPrepare);

	/**
	 * 根据主键删除数据
	 * 
	 * @param map：主键
	 */
	void deleteObjectById(Map<String, String> map);

	/**
	 * 提交
	 * 
	 * @param map：提交参数
	 */
	void submitState(Map<String, String> map);
	
	/**
	 * 撤回
	 * @param map：撤回参数
	 */
	void withdrawState(Map<String, String> map);
	
}
