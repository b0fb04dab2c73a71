/*
 * Implements the detail-row service directly on RevbudgetMonPrepDtlDao, holding no state beyond
 * that DAO and a logger. Listing counts the matching rows first and feeds that total into the page
 * parameters before running the page query. The Add variant does the same with its own count and
 * query pair. Saving walks the list and chooses insert or update for each row by whether it
 * already has a key.
 */
package com.dranolor.framework.revbudget.deptmon.service.impl;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.revbudget.deptmon.dao.RevbudgetMonPrepDtlDao;
import com.dranolor.framework.revbudget.deptmon.po.RevbudgetMonPrepDtl;
import com.dranolor.framework.revbudget.deptmon.service.RevbudgetMonPrepDtlManager;
import com.dranolor.framework.security.model.DranolorUserDetails;

import io.netty.util.internal.StringUtil;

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
 * revbudgetMonPrepDtl表服务实现类
 */
@Service("revbudgetMonPrepDtlManager")
public class RevbudgetMonPrepDtlManagerImpl implements RevbudgetMonPrepDtlManager{

	protected Log logger = LogFactory.getLog(RevbudgetMonPrepDtlManagerImpl.class);

    @Resource
    @NotNull
    private RevbudgetMonPrepDtlDao revbudgetMonPrepDtlDao;

	@Override
    public List <RevbudgetMonPrepDtl> listObjects(Map <String, Object> filterDescMap, PageDesc pageDesc) {
	  	// The count runs before the page query because its total is an argument to
	  	// prepPageParmers, so paging is built from the same filter as the rows.
	  	return   revbudgetMonPrepDtlDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,revbudgetMonPrepDtlDao.pageCount(filterDescMap)));
	}

	@Override
    public List <RevbudgetMonPrepDtl> listObjectsAdd(Map <String, Object> filterDescMap, PageDesc pageDesc) {
	  	return   revbudgetMonPrepDtlDao.pageQueryAdd(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,revbudgetMonPrepDtlDao.pageCountAdd(filterDescMap)));
	}

	/**
     * 新增数据：revbudgetMonPrepDtl
     * @param list
     * @param cud
     */
    @Override
    @Transactional
    public void saveOrupdate(List<RevbudgetMonPrepDtl> list, DranolorUserDetails cud) {
    	// A null or empty list does nothing. Otherwise cud must be non-null, because every row
    	// reads its user code and name. All rows are written in one transaction.
    	if (list != null && list.size() > 0) {
			for (RevbudgetMonPrepDtl obj : list) {
				// A null or empty key marks a new row. Any other key is treated as an existing row
				// to update, so a key supplied by the client never leads to an insert.
				if (StringUtil.isNullOrEmpty(obj.getMonPrepareDtlKey())) {
				    // New keys are random UUIDs with the hyphens removed, which gives 32 hex
				    // characters. New rows start with delFlag "0".
				    obj.setMonPrepareDtlKey(UUID.randomUUID().toString().replace("-", ""));
				    obj.setDelFlag("0");
				    obj.setCreator(cud.getUserCode());
				    obj.setCreName(cud.getUserName());
				    this.revbudgetMonPrepDtlDao.saveNewObject(obj);
				} else {
					// Updates stamp only the updater fields. Creator and delFlag stay as the
					// caller sent them.
					obj.setUpdator(cud.getUserCode());
				    obj.setUpdName(cud.getUserName());
				    this.revbudgetMonPrepDtlDao.updObjectById(obj);
				}
			}
    	}
    }

    /**
     * 删除数据：revbudgetMonPrepDtl
     * @param map
     */
    @Override
    @Transactional
    public void deleteObjectById(Map<String, String> map) {
    	this.revbudgetMonPrepDtlDao.deleteObjectById(map);
    }



}
