/*
 * Implements the manager mostly by delegating to PlanFuncdeptDecDao and building the maps it
 * expects. Paged listings run a count first and feed it into the page parameters. upMethod and
 * childSave carry logic of their own: one rebuilds detail rows after a method change, the other
 * splits a saved list into inserts and updates.
 */
package com.dranolor.framework.plan.planfuncdeptdec.service.impl;

import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.components.CodeRepositoryUtil;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.plan.planfuncdeptdec.dao.PlanFuncdeptDecDao;
import com.dranolor.framework.plan.planfuncdeptdec.po.PlanFuncdeptDecBean;
import com.dranolor.framework.plan.planfuncdeptdec.po.PlanFuncdeptDecDtlBean;
import com.dranolor.framework.plan.planfuncdeptdec.service.PlanFuncdeptDecManager;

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

@Service("planFuncdeptDecManager")
public class PlanFuncdeptDecManagerImpl implements PlanFuncdeptDecManager {
    

    protected Log logger = LogFactory.getLog(PlanFuncdeptDecManagerImpl.class);

    @Resource
    @NotNull
    private PlanFuncdeptDecDao planFuncdeptDecDao;

    @Override
    public List<PlanFuncdeptDecBean> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // The count is taken on the filter map and handed to prepPageParmers with pageDesc; the
        // map that comes back is what pageQuery runs on.
        return planFuncdeptDecDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
                planFuncdeptDecDao.pageCount(filterDescMap)));
    }

	@Override
	public PlanFuncdeptDecBean getObjectById(String key) {
		
		return planFuncdeptDecDao.getObjectById(key);
	}

	@Transactional
	@Override
	public void updObjectByIds(Map<String, String> map) {
		//更新合并方式
		planFuncdeptDecDao.updObjectByIds(map);
	}
	
	@Transactional
	@Override
	public void upMethod(Map<String, String> map) {
		// This runs before updObjectByIds, so inside this transaction it reads the rows before the
		// method change.
		List<String> list = planFuncdeptDecDao.queryUpDecMethod(map);
		updObjectByIds(map);
		String keys = "" ;
		// Builds a quoted, comma-separated list. For ids a1 and b2 this gives 'a1','b2', once the
		// trailing comma is cut off below.
		for(int i=0;i<list.size();i++) {
			keys += "'"+list.get(i)+"',";
		}
		if(!LogicUtil.isNullOrEmpty(keys)) {
			keys = keys.substring(0,keys.length()-1);
			Map<String, String> params =new HashMap<>();
			// The delete receives delFlag "1" with the keys, whatever the new method is.
			params.put("delFlag", "1");
			params.put("keys",keys);
			planFuncdeptDecDao.deleteChildObjectByMainIds(params);
			//若合并方式为均摊
			if(CodeRepositoryUtil.getCode("BudgetRevDecMeth", "均摊").equals(map.get("decMethod"))){
				Map<String, String> insertMap =new HashMap<>();
				insertMap.putAll(map);
				insertMap.put("keys",keys);
				insertMap.put("delFlag", "0");
				planFuncdeptDecDao.insertChildByMainIds(insertMap);
			}
		}
		
		
	}
	
	

	@Override
	public List<PlanFuncdeptDecDtlBean> listChildObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
		
		return planFuncdeptDecDao.pageChildQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
				planFuncdeptDecDao.pageChildCount(filterDescMap)));
	}

	@Override
	public List<PlanFuncdeptDecDtlBean> listChildObjects(Map<String, Object> filterMap) {
		
		return planFuncdeptDecDao.childList(filterMap);
	}

	@Override
	@Transactional
	public void childSave(List<PlanFuncdeptDecDtlBean> list, String key) {
		List<PlanFuncdeptDecDtlBean> addList = new ArrayList<>();
		List<PlanFuncdeptDecDtlBean> updList = new ArrayList<>();
		// A row that has a key but an editFlag other than "1" lands in neither list and is not
		// written.
		for (int i = 0; i < list.size(); i++) {
			PlanFuncdeptDecDtlBean obj = list.get(i);
			// A missing detail key marks a new row: it gets a fresh id, the header key and delFlag
			// "0" before it is queued for insert.
			if(StringUtil.isNullOrEmpty(obj.getFuncdeptDecDtlKey())) {
				obj.setFuncdeptDecDtlKey(UUID.randomUUID().toString().replace("-", ""));
				obj.setFuncdeptDecKey(key);
				obj.setDelFlag("0");
				addList.add(obj);
            } else if("1".equals(obj.getEditFlag())) {
            	updList.add(obj);
            }
		}
		// Each batch call is skipped when its list is empty, so a list with no new or edited rows
		// writes nothing.
		if(!addList.isEmpty()) {
			planFuncdeptDecDao.childSaveNewObject(addList);
		}
		if(!updList.isEmpty()) {
			planFuncdeptDecDao.childUpdObject(updList);
		}
		
		
	}

	@Override
	public void deleteChildObjectById(Map<String, String> map) {
		
		planFuncdeptDecDao.deleteChildObjectById(map);
		
	}

	@Override
	public void synProcMergeFuncdeptDec(Map<String, Object> map) {
		planFuncdeptDecDao.synProcMergeFuncdeptDec(map);
		
	}

	@Override
	public List<Map<String, String>> getFuncDeptSelect() {
		Map<String, String> map = new HashMap<>();
		// Only entries with delFlag "0" are requested; getItmBudgetSelect passes the same filter.
		map.put("delFlag", "0");
		return planFuncdeptDecDao.getFuncDeptSelect(map);
		
	}

	@Override
	public List<Map<String, String>> getItmBudgetSelect() {
		Map<String, String> map = new HashMap<>();
		map.put("delFlag", "0");
		return planFuncdeptDecDao.getItmBudgetSelect(map);
		
	}
	 
}
