package com.dranolor.framework.expdbudget.hospmon.dao;

import com.dranolor.framework.expdbudget.hospmon.po.ExpdbudgetMonPrepareDtl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 月预算计划明细数据访问层
 *
 */
@Repository
public interface ExpdbudgetMonPrepareDtlDao {

	/**
	 * 获取总记录数，用于分页
	 * 
	 * @param map:查询条件
	 * @return 总记录数
	 */
	int pageCountAdd(Map<String, Object> map);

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
	 * @return ExpdbudgetMonPrepareDtl对象集合
	 */
	List<ExpdbudgetMonPrepareDtl> pageQuery(Map<String, Object> param);

	/**
	 * 分页查询查询所有数据
	 * 
	 * @param param：分页参数
	 * @return ExpdbudgetMonPrepareDtl对象集合
	 */
	List<ExpdbudgetMonPrepareDtl> pageQueryAdd(Map<String, Object> param);
	
	/**
	 * 保存新数据
	 * 
	 * @param monPrepareDtl：ExpdbudgetMonPrepareDtl对象
	 */
	void saveNewObject(ExpdbudgetMonPrepareDtl monPrepareDtl);

	/**
	 * 更新数据(根据主键)
	 * 
	 * @param monPrepareDtl：ExpdbudgetMonPrepareDtl对象
	 */
	void updObjectById(ExpdbudgetMonPrepareDtl monPrepareDtl);

	/**
	 * 根据主键删除数据
	 * 
	 * @param map：主键
	 */
	void deleteObjectById(Map<String, String> map);
	
}
