/*
 * Implements the authorization-detail service over two DAOs. Paged reads call the DAO count first
 * and pass the total to DatabaseOptUtils, which builds the paging parameters for the page query.
 * Writes stamp keys and audit fields, then keep the parent template's authorization state in step.
 * Adding details sets the state to "02", and deleting the last live detail sets it back to "01".
 * The write methods are @Transactional, so detail inserts or deletes and the template update
 * commit together.
 */
package com.dranolor.framework.plan.plantmplauth.service.impl;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.plan.plantmpl.dao.PlanTmplDao;
import com.dranolor.framework.plan.plantmpl.po.PlanTmpl;
import com.dranolor.framework.plan.plantmplauth.dao.PlanTmplAuthDtlDao;
import com.dranolor.framework.plan.plantmplauth.po.PlanTmplAuthDtl;
import com.dranolor.framework.plan.plantmplauth.service.PlanTmplAuthDtlManager;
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

/**
 * PlanTmplAuthDtl  Service.
 */
@Service("planTmplAuthDtlManager")
public class PlanTmplAuthDtlManagerImpl implements PlanTmplAuthDtlManager {
	protected Log logger = LogFactory.getLog(PlanTmplAuthDtlManagerImpl.class);
    /**
     * 依赖注入 PlanTmplAuthDtlDao
     */
	@Resource
	@NotNull
	private PlanTmplAuthDtlDao planTmplAuthDtlDao;
	
	@Resource
	@NotNull
	private PlanTmplDao planTmplDao;


	@Override
	public List<PlanTmplAuthDtl> listObjects(Map<String, Object> filterDescMap) {
		return this.planTmplAuthDtlDao.listObjects(filterDescMap);
	}
	
	@Override
	public List<PlanTmplAuthDtl> listObjects(Map<String,Object> filterDescMap,PageDesc pageDesc) {
		// The count runs before the page query because prepPageParmers needs the total row count
		// to build the paging parameters.
		return this.planTmplAuthDtlDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap,
				pageDesc, this.planTmplAuthDtlDao.pageCount(filterDescMap)));
	}

	@Override
	public List<PlanTmplAuthDtl> listObjectsBudgetDept(Map<String,Object> filterDescMap,PageDesc pageDesc) {
		return this.planTmplAuthDtlDao.pageQueryBudgetDept(DatabaseOptUtils.prepPageParmers(filterDescMap,
				pageDesc, this.planTmplAuthDtlDao.pageCountBudgetDept(filterDescMap)));
	}

 
 
	@Override
	public PlanTmplAuthDtl getObjectById(String tmplDtlKey ){
		return this.planTmplAuthDtlDao.getObjectById(tmplDtlKey);
	}
 
	
	@Transactional
	@Override
	public void  saveOneOrMore(PlanTmpl obj, DranolorUserDetails cud){
		// Counts the rows actually inserted. The template is updated only when this is above zero.
		int  num=0; 
		List<PlanTmplAuthDtl> list=obj.getPlanTmplAuthDtls();
		if(list!=null && list.size()>0){
			for(int i=0;i<list.size();i++)
			{
				// A row is new when its template key, not its own key, is empty. Rows that already
				// carry a template key are skipped entirely, and are not updated.
				if(StringUtil.isNullOrEmpty(list.get(i).getTmplKey())){
					list.get(i).setTmplDtlKey(UUID.randomUUID().toString().replace("-", ""));
					list.get(i).setTmplKey(obj.getTmplKey());
					// New rows start with state "10" and delFlag "0". The delete path later
					// filters on delFlag "0" to count live rows.
					list.get(i).setState("10"); 
					list.get(i).setDelFlag("0");
					list.get(i).setCreator(cud.getUserCode());
					list.get(i).setCreName(cud.getUserName());
					num++;
					 
					this.planTmplAuthDtlDao.saveNewObject(list.get(i));
				}
				 
			} 
		}
		
		// The template is updated only if something was inserted and its state is not already
		// "02". A fresh PlanTmpl with just the key and the state is passed, so the update touches
		// only those values.
		if(num>0&&!"02".equals(obj.getAuthState())){
			PlanTmpl tmpl=new PlanTmpl();
			tmpl.setTmplKey(obj.getTmplKey()); 
			tmpl.setAuthState("02"); 
			this.planTmplDao.updObjectById(tmpl);	
			 
		} 
		
	}
	
	@Transactional
	@Override
	public void  save(PlanTmplAuthDtl obj, DranolorUserDetails cud){
		// A blank key means insert and a present key means update. Creator fields are set only on
		// insert, and updater fields only on update.
		if(StringUtil.isNullOrEmpty(obj.getTmplDtlKey())){
			obj.setTmplDtlKey(UUID.randomUUID().toString().replace("-", ""));
			obj.setState("10"); 
			obj.setDelFlag("0");
			obj.setCreator(cud.getUserCode());
			obj.setCreName(cud.getUserName());
			this.planTmplAuthDtlDao.saveNewObject(obj);
		}else{ 
			obj.setUpdator(cud.getUserCode());
			obj.setUpdName(cud.getUserName());
			this.planTmplAuthDtlDao.updObjectById(obj);	
		}
		 
	}
	
	@Transactional
	@Override
	public void  deleteObjectById(String  keys,String tmplKey, DranolorUserDetails cud ){
		// Only an exact empty string skips the deletes. The recheck below runs either way.
		if(!"".equals(keys)){
	      // For example, "a1,b2" splits into two keys, so two separate delete calls are made, each
	      // with its own map.
	      String [] key = keys.split(",");
		   for (int i = 0; i < key.length; i++) { 
			    Map<String, String> map=new HashMap<String, String>();
			    map.put("tmplDtlKey",key[i]);
			    map.put("updator",cud.getUserCode());
				map.put("updName",cud.getUserName());
				map.put("updDate","sysdate");
				this.planTmplAuthDtlDao.deleteObjectById(map);
			} 		
		} 
		
		Map<String, Object> filterMap=new HashMap<String, Object>();
		filterMap.put("tmplKey",tmplKey);		 
	    filterMap.put("delFlag","0");
		// Lists the template's details that still have delFlag "0" after the deletes.
		List<PlanTmplAuthDtl> plist= this.planTmplAuthDtlDao.listObjects(filterMap); //查询是否还有记录		
		
		// If no details remain, the template's authorization state is set back to "01" with a
		// key-only PlanTmpl update.
		if(plist.size()<1){ //没有记录则更新主表的授权状态
			PlanTmpl tmpl=new PlanTmpl();
			tmpl.setTmplKey(tmplKey); 
			tmpl.setAuthState("01"); 
			this.planTmplDao.updObjectById(tmpl);	
		}
	}
	 
}
