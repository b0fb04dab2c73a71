package com.dranolor.framework.revbudget.deptyear.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.revbudget.deptyear.po.DeptYearBudget;
import com.dranolor.framework.revbudget.deptyear.po.DeptYearBudgetDTL;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

/**
 * Service for department yearly budgets: a master record (DeptYearBudget) with detail rows
 * (DeptYearBudgetDTL). A null or empty id on save means insert, otherwise update. Details inserted
 * through saveForeign attach to the master most recently created by save for the same user code,
 * so save must come first. saveOrupdate instead writes the master and its detail list in one call.
 */
public interface DeptYearBudgetManager{

	/**
	 * 取DeptYearBudgetList列表。
	 * @param filterMap
	 * @param pageDesc
	 * @return DeptYearBudgetList
	 */
	List<DeptYearBudget> listObjects(Map<String, Object> filterMap,
							PageDesc pageDesc);

	/**
	 * 取DeptYearBudget子表列表。
	 * @param filterMap
	 * @param pageDesc
	 * @return DeptYearBudgetList
	 */
	List<DeptYearBudgetDTL> listForeignObjects(Map<String, Object> filterMap,
										   PageDesc pageDesc);

	/**
	 * 根据主键取DeptYearBudget信息。
	 * @param key 主键
	 * @return DeptYearBudget
	 */
    DeptYearBudget getObjectById(String key);
	/**
	 * 提交DeptYearBudget信息。
	 * @param key 页面传入数据
	 * @param cud 用户信息
	 */
	void submitState(String key, DranolorUserDetails cud);

	/**
	 * 撤回DeptYearBudget信息。
	 * @param key 页面传入数据
	 * @param cud 用户信息
	 */
	void withDrawState(String key, DranolorUserDetails cud);

	/**
	 * 新增或修改DeptYearBudget信息。
	 * @param obj DeptYearBudget信息
	 * @param cud 用户信息
	 */
	void save(DeptYearBudget obj, DranolorUserDetails cud);

	/**
	 * 修改DeptYearBudget信息。
	 * @param obj DeptYearBudget信息
	 * @param cud 用户信息
	 */
	void updObjectById(DeptYearBudget obj, DranolorUserDetails cud);

	/**
	 * 新增或修改DeptYearBudget子信息。
	 * @param obj DeptYearBudgetDTL信息
	 * @param cud 用户信息
	 */
	void saveForeign(DeptYearBudgetDTL obj, DranolorUserDetails cud);
	/**
	 * 审核修订预算审核数据.
	 * @param vo 页面传入数据
	 * @param cud DranolorUserDetails
	 */
	public void audit(DeptYearBudget vo, DranolorUserDetails cud);

	/**
	 * 修改DeptYearBudgetDTL信息。
	 * @param obj DeptYearBudgetDTL信息
	 * @param cud 用户信息
	 */
	void updForeignObjectById(DeptYearBudgetDTL obj, DranolorUserDetails cud);

	/**
	 * 删除DeptYearBudget信息
	 * @param map
	 */
	void deleteObjectById(Map<String, String> map);

	/**
	 * 取DeptYearBudgetAud子表列表。
	 * @param filterMap
	 * @param pageDesc
	 * @return DeptYearBudgetList
	 */
	List<DeptYearBudgetDTL> listForeignAudObjects(Map<String, Object> filterMap, PageDesc pageDesc);

	/**
	 * 更新审核信息。
	 * @param list
	 * @param cud
	 */
	void updateForeignAudList(List<DeptYearBudgetDTL> list, DranolorUserDetails cud);

	/**
	 * 保存或并更新的数据报表明细
	 *
	 * @param obj 报表信息
	 * @param userDetails 用户信息
	 */
	void saveOrupdate(DeptYearBudget obj, DranolorUserDetails userDetails);
}
