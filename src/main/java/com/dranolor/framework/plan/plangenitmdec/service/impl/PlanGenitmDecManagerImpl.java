/*
 * Implements the main and detail service as thin delegation to PlanGenitmDecDao. The exceptions
 * are upMethod and childSave, which carry their own logic. upMethod looks up the affected main ids
 * and applies the update. It then deletes their detail rows and, for one method code only, inserts
 * new ones, all in one transaction. childSave splits incoming detail rows into inserts and
 * updates, so each kind goes to the DAO in a single batch call.
 */
package com.dranolor.framework.plan.plangenitmdec.service.impl;

import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.components.CodeRepositoryUtil;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.plan.plangenitmdec.dao.PlanGenitmDecDao;
import com.dranolor.framework.plan.plangenitmdec.po.PlanGenitmDecBean;
import com.dranolor.framework.plan.plangenitmdec.po.PlanGenitmDecDtlBean;
import com.dranolor.framework.plan.plangenitmdec.service.PlanGenitmDecManager;

import io.netty.util.internal.StringUtil;

import java.util.ArrayList;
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

@Service("planGenitmDecManager")
public class PlanGenitmDecManagerImpl  implements PlanGenitmDecManager {

	protected Log logger = LogFactory.getLog(PlanGenitmDecManagerImpl.class);
	
	@Resource
	@NotNull
	private PlanGenitmDecDao planGenitmDecDao;

    @Override
    public List<PlanGenitmDecBean> listObjects(Map<String, Object> paramsMap, PageDesc pageDesc) {
        // pageCount runs first on the raw params so the total can be folded into the page
        // parameters that pageQuery receives.
        return planGenitmDecDao.pageQuery(DatabaseOptUtils.prepPageParmers(paramsMap , pageDesc , planGenitmDecDao.pageCount(paramsMap)));
    }

    @Override
    public PlanGenitmDecBean getObjectById(String key) {
        return planGenitmDecDao.getObjectById(key);
    }

    @Override
    @Transactional
    public void updObjectByIds(Map<String, String> map) {
        planGenitmDecDao.updObjectByIds(map);
    }

    @Override
    @Transactional
    public void upMethod(Map<String, String> map) {

        // The id query runs before the update, so it matches rows as they stood before the new
        // values were written.
        List<String> list = planGenitmDecDao.queryUpDecMethod(map);
        // Called on this rather than through the Spring proxy, so it joins upMethod's transaction
        // instead of starting its own.
        this.updObjectByIds(map);
        String keys = "";
        // Builds a quoted, comma-separated id list. For example, ids a and b give "'a','b',", and
        // the substring below trims this to "'a','b'". When no ids are found, keys stays empty.
        for (int i=0;i<list.size();i++){
            keys = keys + "'"+list.get(i) + "',";
        }
        if (!LogicUtil.isNullOrEmpty(keys)){
            keys = keys.substring(0,keys.length() - 1);
            Map params = new HashMap();
            params.put("delFlag","1");
            params.put("keys",keys);
            // Existing detail rows of every listed main record are removed first, with delFlag "1"
            // passed alongside the key list.
            planGenitmDecDao.deleteChildObjectByMainIds(params);
            // New detail rows are inserted only when decMethod equals the code that
            // CodeRepositoryUtil returns for "均摊" under BudgetRevDecMeth. Any other method gets
            // the delete alone.
            if (CodeRepositoryUtil.getCode("BudgetRevDecMeth","均摊").equals(map.get("decMethod"))){
                Map insertMap = new HashMap();
                // The caller's map is copied so the added keys, flag and state do not leak back
                // into it.
                insertMap.putAll(map);
                insertMap.put("keys",keys);
                insertMap.put("delFlag","0");
                insertMap.put("state","30");
                planGenitmDecDao.insertChildByMainIds(insertMap);
            }
        }
    }

    @Override
    public List<PlanGenitmDecDtlBean> listChildObjects(Map<String, Object> paramsMap, PageDesc pageDesc) {
        return planGenitmDecDao.pageChildQuery(DatabaseOptUtils.prepPageParmers(paramsMap , pageDesc , planGenitmDecDao.pageChildCount(paramsMap)));
    }

    @Override
    public List<PlanGenitmDecDtlBean> listChildObjects(Map<String, Object> paramsMap) {
        return planGenitmDecDao.childList(paramsMap);
    }

    @Override
    @Transactional
    public void childSave(List<PlanGenitmDecDtlBean> vo,String key) {
        // Rows without a detail key are new; rows with a key are edits.
        List<PlanGenitmDecDtlBean> addList = new ArrayList<>();
        //判断哪些要新增、哪些要修改
        List<PlanGenitmDecDtlBean> updList = new ArrayList<>();
        for(int i = 0; i <vo.size(); i ++){
            PlanGenitmDecDtlBean obj = vo.get(i);
            // New rows get a 32-character UUID with the hyphens stripped, are linked to the main
            // record by key, and start with delFlag "0".
            if (StringUtil.isNullOrEmpty(obj.getGenitmDecDtlKey())){
                obj.setGenitmDecDtlKey(UUID.randomUUID().toString().replace("-",""));
                obj.setGenitmDecKey(key);
                obj.setDelFlag("0");
                addList.add(obj);
            }else {
                // Existing rows whose editFlag is not "1" are left out of the update.
                if ("1".equals(obj.getEditFlag())){
                    updList.add(obj);
                }
            }
        }
        // Each empty list skips its DAO call, so an empty input makes no database calls.
        if (!addList.isEmpty()){
            planGenitmDecDao.childSaveNewObject(addList);
        }
        if (!updList.isEmpty()){
            planGenitmDecDao.childUpdObject(updList);
        }

    }

    @Override
    public void deleteChildObjectById(Map<String, String> map) {
        planGenitmDecDao.deleteChildObjectById(map);
    }

    @Override
    public void synPlanGenitmDept(Map<String, Object> map) {
        planGenitmDecDao.synPlanGenitmDept(map);
    }
}
