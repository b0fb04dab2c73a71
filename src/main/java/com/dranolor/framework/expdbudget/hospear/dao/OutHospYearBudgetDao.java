/*
 * Declares the data-access operations for year-start budget headers (OutHospYearBudget) and their
 * detail rows (OutHospYearBudgetDTL), registered as a Spring repository bean. Paged reads come in
 * count and query pairs that take the same filter map type, so one map can feed both calls of a
 * pair. Saves, updates, deletes and state changes return nothing.
 */
package com.dranolor.framework.expdbudget.hospear.dao;

import com.dranolor.framework.expdbudget.hospear.po.OutHospYearBudget;
import com.dranolor.framework.expdbudget.hospear.po.OutHospYearBudgetDTL;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface OutHospYearBudgetDao {
	int pageCount(Map<String, Object> filterMap);

	int pageForeignCount(Map<String, Object> filterMap);

	List<OutHospYearBudget> pageQuery(Map<String, Object> filterMap);

	List<OutHospYearBudgetDTL> pageForeignQuery(Map<String, Object> filterMap);

	OutHospYearBudget getObjectById(String id);

	void saveNewObject(OutHospYearBudget outHospYearBudget);

	void saveForeignObject(OutHospYearBudgetDTL outHospYearBudgetDTL);

	void updObjectById(OutHospYearBudget outHospYearBudget);

	void updObjectByForeignId(OutHospYearBudgetDTL outHospYearBudgetDTL);

	void deleteObjectById(Map<String, String> map);

	void submitState(Map<String, String> map);

	void withDrawState(Map<String, String> map);

	int pageForeignAudCount(Map<String, Object> filterMap);

	List<OutHospYearBudgetDTL> pageForeignAudQuery(Map<String, Object> filterMap);
}
