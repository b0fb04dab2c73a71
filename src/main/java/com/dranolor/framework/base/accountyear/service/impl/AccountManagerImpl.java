/*
 * Implements AccountManager by handing each call to AccountDao, adding key generation, default
 * flags and audit fields on save. Years and months form a parent–child pair: deleting a year also
 * deletes its months, and months saved in a batch are tied to the year key given with them. Writes
 * run under Spring transactions when called through the bean proxy.
 */
package com.dranolor.framework.base.accountyear.service.impl;

import com.dranolor.framework.base.accountyear.dao.AccountDao;
import com.dranolor.framework.base.accountyear.po.AccountMonth;
import com.dranolor.framework.base.accountyear.po.AccountYear;
import com.dranolor.framework.base.accountyear.service.AccountManager;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.security.model.DranolorUserDetails;

import io.netty.util.internal.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

//计划新建年度框算
@Service("accountManager")
public class AccountManagerImpl implements AccountManager {

	// 日志输出
	protected Log logger = LogFactory.getLog(AccountManagerImpl.class);

	// 数据持久层
	@Resource
	@NotNull
	private AccountDao accountDao;
	
/**
 * Counts matching rows first, then hands the filter, the page description and that total to
 * prepPageParmers, whose result drives the page query.
 */
public List<AccountYear> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc){
	return accountDao.pageQuery(
		DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,accountDao.pageCount(filterDescMap)));
}

public AccountYear getObjectById(String key) {
	return accountDao.getObjectById(key);
}

@Transactional
public void save(AccountYear obj,DranolorUserDetails cud){
	// A null or empty key marks a new record. It gets a 32-character key (a UUID with its four
	// hyphens removed), state "10", delete flag "0" and creator fields from the current user.
	// Otherwise only the updater fields are set before the update.
	if(StringUtil.isNullOrEmpty(obj.getAccountYearKey())){//String Identifier
		obj.setAccountYearKey(UUID.randomUUID().toString().replace("-", ""));
		obj.setState("10");
		obj.setDelFlag("0");
		obj.setCreator(cud.getUserCode());
		obj.setCreName(cud.getUserName());
		obj.setCreDate("sysdate");
		accountDao.saveNewObject(obj);
	}else{
		obj.setUpdator(cud.getUserCode());
		obj.setUpdName(cud.getUserName());
		obj.setUpdDate("sysdate");
		accountDao.updObjectById(obj);
	}
}

/**
 * Not declared in AccountManager, so callers reach it only through the implementation type; no
 * audit fields are set here.
 */
@Transactional
public void updObjectById(AccountYear obj){
	accountDao.updObjectById(obj);
}

@Transactional
public void deleteObjectById(Map<String, String> map) {
	// Parent and child deletes share one transaction, so a failure in the month delete also rolls
	// back the year delete.
	accountDao.deleteObjectById(map);
	accountDao.deleteChildObjectByMainId(map);
}

@Transactional
public void stopState(Map<String, String> map) {
	accountDao.upStopState(map);
}

@Transactional
public void usingState(Map<String, String> map) {
	accountDao.upUsingState(map);
}


public List<AccountMonth> listChildObjects(Map<String, Object> filterDescMap, PageDesc pageDesc){
	return accountDao.pageChildQuery(
		DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,accountDao.pageChildCount(filterDescMap)));
}

public List<AccountMonth> listChildObjects(Map<String, Object> filterDescMap){
	return accountDao.childList(filterDescMap);
}

@Transactional
public void childSave(List<AccountMonth> list, String accountYearKey){
	List<AccountMonth> addList = new ArrayList<AccountMonth>();
	List<AccountMonth> updList = new ArrayList<AccountMonth>();
	// Example: three months, one with a blank key, one with edit flag "1" and one with edit flag
	// "0", give one insert and one update, and the third is left untouched.
	for(int i = 0; i < list.size(); i++){
		AccountMonth accountMonth = list.get(i);
		if(StringUtil.isNullOrEmpty(accountMonth.getAccountMonthKey())){//String Identifier
			accountMonth.setAccountMonthKey(UUID.randomUUID().toString().replace("-", ""));
			accountMonth.setAccountYearKey(accountYearKey);
	        accountMonth.setDelFlag("0");
	        addList.add(accountMonth);
		}else{
			if("1".equals(accountMonth.getEditFlag())){
				updList.add(accountMonth);
			}
		}
	}
	// Empty batches are skipped, so an empty input list makes no DAO call.
	if(!addList.isEmpty()){
		accountDao.childSaveNewObject(addList);
	}
	if(!updList.isEmpty()){
		accountDao.childUpdObject(updList);
	}
}

public void deleteChildObjectById(Map<String, String> map) {
	accountDao.deleteChildObjectById(map);
}

public boolean isExists(String accountYear){
	int num = accountDao.isExists(accountYear);
	if(num > 0){
		return true;
	}
	return false;
}

}
