/*
 * Handles the template detail rows: paged listing, lookups by id or by department, item and
 * template or year, and saving or updating rows through PlanTmplPctDtlDao. The three listing
 * methods share one pattern: count the matching rows first, then run the page query with
 * parameters built from that count. save takes a parent object and inserts or updates each detail
 * row it carries, stamping creator or updater from the logged-in user. The lookup methods pack
 * their arguments into a map whose keys are the parameter names the DAO queries read.
 */
package com.dranolor.framework.plan.plantmplpct.service.impl;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.plan.plantmplpct.dao.PlanTmplPctDtlDao;
import com.dranolor.framework.plan.plantmplpct.po.PlanTmplPctDtl;
import com.dranolor.framework.plan.plantmplpct.service.PlanTmplPctDtlManager;
import com.dranolor.framework.security.model.DranolorUserDetails;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("planTmplPctDtlManager")
public class PlanTmplPctDtlManagerImpl implements PlanTmplPctDtlManager {

	protected Log logger = LogFactory.getLog(PlanTmplPctDtlManagerImpl.class);
	@Resource
	@NotNull
    private PlanTmplPctDtlDao planTmplPctDtlDao;
	
	@Override
    public List<PlanTmplPctDtl> listObjects(Map<String, Object> searchColumn, PageDesc pageDesc) {
		// The count query runs before the page query because DatabaseOptUtils.prepPageParmers
		// needs the total row count together with the search map and page descriptor to build the
		// page query parameters.
		return planTmplPctDtlDao.pageQuery(DatabaseOptUtils.prepPageParmers(
				searchColumn, pageDesc, planTmplPctDtlDao.pageCount(searchColumn)));
	}

    @Override
    public List<PlanTmplPctDtl> listObjectsByPlanTmpl(Map<String, Object> searchColumn, PageDesc pageDesc) {
        // Same count-then-query pattern, but with the DAO pair scoped by plan template, so the
        // count and the page come from the same filter.
        return planTmplPctDtlDao.pageQueryByPlanTmpl(DatabaseOptUtils.prepPageParmers(
            searchColumn, pageDesc, planTmplPctDtlDao.pageCountByPlanTmpl(searchColumn)));
    }

    @Override
    public List<PlanTmplPctDtl> listSavedObjects(Map<String, Object> searchColumn, PageDesc pageDesc) {
        // Uses the saved-rows count and query pair, so the total passed to paging matches what
        // pageQuerySaved returns.
        return planTmplPctDtlDao.pageQuerySaved(DatabaseOptUtils.prepPageParmers(
            searchColumn, pageDesc, planTmplPctDtlDao.pageCountSaved(searchColumn)));
    }

	@Override
	public PlanTmplPctDtl getObjectById(String key){
		return planTmplPctDtlDao.getObjectById(key);
	}
	
	@Override
	@Transactional
	public void save(PlanTmplPctDtl obj, DranolorUserDetails cud) {
	    // Only the child list is written; the parent obj supplies just tmplKey and is never saved
	    // itself. A null or empty list makes the call do nothing, and under @Transactional a
	    // runtime exception from any DAO call rolls back the rows already written in this call.
	    List<PlanTmplPctDtl> list = obj.getPlanTmplPctDtls();
	    if(list != null && list.size() > 0) {
            for(PlanTmplPctDtl planTmplPctDtl : list) {
                // A null or empty key marks a new row to insert; any other value is treated as an
                // existing row and updated.
                if(StringUtil.isNullOrEmpty(planTmplPctDtl.getTmplPctDtlKey())) {
                    // A random UUID with its four hyphens removed gives a 32-character hex key.
                    planTmplPctDtl.setTmplPctDtlKey(UUID.randomUUID().toString().replace("-", ""));
                    planTmplPctDtl.setTmplKey(obj.getTmplKey());
                    planTmplPctDtl.setDelFlag("0");
                    planTmplPctDtl.setPctGrowth(planTmplPctDtl.getPctGrowth());
                    planTmplPctDtl.setCreator(cud.getUserCode());
                    planTmplPctDtl.setCreName(cud.getUserName());
                    planTmplPctDtlDao.saveNewObject(planTmplPctDtl);
                } else {
                    // Updated rows get only the updater fields; creator, tmplKey and delFlag are
                    // left as sent.
                    planTmplPctDtl.setUpdator(cud.getUserCode());
                    planTmplPctDtl.setUpdName(cud.getUserName());
                    planTmplPctDtlDao.updObjectById(planTmplPctDtl);
                }
            }
        }
	}

	@Override
	@Transactional
	public void updObjectById(PlanTmplPctDtl obj) {
		planTmplPctDtlDao.updObjectById(obj);
	}
	
	@Override
	public String findPlanTmplPctDtl(String pctDeptNo, String itmNo, String tmplKey) {
		// The map keys must match the parameter names used by the DAO query.
		Map<String, String> map = new HashMap<>();
	    map.put("pctDeptNo", pctDeptNo);
	    map.put("itmNo", itmNo);
	    map.put("tmplKey", tmplKey);
		return planTmplPctDtlDao.findPlanTmplPctDtl(map);
	}

    @Override
    public void config(PlanTmplPctDtl obj, DranolorUserDetails cud) {
        // Does the same update as updObjectById, but first stamps the current user as updater.
        obj.setUpdator(cud.getUserCode());
        obj.setUpdName(cud.getUserName());
        planTmplPctDtlDao.updObjectById(obj);
    }

    @Override
    public List<PlanTmplPctDtl> findHsList(String pctDeptNo, String itmNo, String year) {
        Map<String, String> map = new HashMap<>();
        map.put("pctDeptNo", pctDeptNo);
        map.put("itmNo", itmNo);
        // The year argument is stored under the key accountYear, which is the name the DAO query
        // expects.
        map.put("accountYear", year);
        return planTmplPctDtlDao.findHsListByParams(map);
    }
}
