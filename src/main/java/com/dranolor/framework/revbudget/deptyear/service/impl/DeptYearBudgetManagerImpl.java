/*
 * Spring service that stores yearly department budgets as a header record with detail rows,
 * passing all persistence to DeptYearBudgetDao. The list methods first count the matching rows,
 * then run a paged query over the same filter. The save paths give new records a UUID key and
 * stamp creator or updater fields from the calling user. saveForeign attaches a new detail to the
 * header that the same user last created through save, using per-user maps, so save must run
 * first. saveOrupdate writes a header and its details in one transaction, and audit derives the
 * header's audit state from its details.
 */
package com.dranolor.framework.revbudget.deptyear.service.impl;

import com.dranolor.framework.common.util.BussiConsts;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.revbudget.deptyear.dao.DeptYearBudgetDao;
import com.dranolor.framework.revbudget.deptyear.po.DeptYearBudget;
import com.dranolor.framework.revbudget.deptyear.po.DeptYearBudgetDTL;
import com.dranolor.framework.revbudget.deptyear.service.DeptYearBudgetManager;
import com.dranolor.framework.security.model.DranolorUserDetails;

import io.netty.util.internal.StringUtil;

import java.util.Collections;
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

@Service("deptYearBudgetManager")
public class DeptYearBudgetManagerImpl implements DeptYearBudgetManager {
    protected Log logger = LogFactory.getLog(DeptYearBudgetManagerImpl.class);

    /**
     * Injected by Spring; every method in the class goes through this DAO.
     */
    @Resource
    @NotNull
    private DeptYearBudgetDao deptYearBudgetDao;
    /**
     * 取DeptYearBudgetList列表。
     *
     * @param filterMap
     * @param pageDesc
     * @return DeptYearBudgetList
     */
    @Override
    public List<DeptYearBudget> listObjects(Map<String, Object> filterMap, PageDesc pageDesc) {
        // The total count is taken with the caller's filter before prepPageParmers returns the map
        // with paging applied, so pageQuery runs on that returned map and not on the original one.
        filterMap = DatabaseOptUtils.prepPageParmers(filterMap, pageDesc, deptYearBudgetDao.pageCount(filterMap));
        return deptYearBudgetDao.pageQuery(filterMap);
    }

    /**
     * 取DeptYearBudget子表列表。
     *
     * @param filterMap
     * @param pageDesc
     * @return DeptYearBudgetList
     */
    @Override
    public List<DeptYearBudgetDTL> listForeignObjects(Map<String, Object> filterMap, PageDesc pageDesc) {
        // Same count-then-page order as listObjects, but it counts and queries the detail table.
        filterMap = DatabaseOptUtils.prepPageParmers(filterMap, pageDesc, deptYearBudgetDao.pageForeignCount(filterMap));
        return deptYearBudgetDao.pageForeignQuery(filterMap);
    }

    /**
     * 根据主键取DeptYearBudget信息。
     * @param key 主键
     * @return DeptYearBudget
     */
    @Override
    public DeptYearBudget getObjectById(String key) {
        return deptYearBudgetDao.getObjectById(key);
    }
    String  foreignId = "";
    String  creName = "";
    /**
     * Written by save when it creates a header and read by saveForeign when it creates a detail,
     * keyed by user code. A second new header from the same user overwrites the entry, so later
     * details attach to the newest one. Each single put or get is synchronized.
     */
    private final Map<String, String> foreignIdByUser = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> creNameByUser = Collections.synchronizedMap(new HashMap<>());

    /**
     * A null user code maps to "", so every user without a code shares one entry in both maps.
     */
    private static String userKey(DranolorUserDetails cud) {
        String userCode = cud.getUserCode();
        return userCode == null ? "" : userCode;
    }
    /**
     * 新增或修改DeptYearBudget信息。
     * @param obj DeptYearBudget信息
     * @param cud 用户信息
     */
    @Override
    @Transactional
    public void save(DeptYearBudget obj, DranolorUserDetails cud) {
        // A null or empty yearPrepareId means insert. The key is a random UUID with its dashes
        // removed, for example 32 hex characters. Any other value is treated as an existing row
        // and updated.
        if (StringUtil.isNullOrEmpty(obj.getYearPrepareId())){
            obj.setYearPrepareId(UUID.randomUUID().toString().replace("-", ""));
            foreignId = obj.getYearPrepareId();
            // Remembered here so that a later saveForeign call by the same user can link its new
            // detail to this header.
            foreignIdByUser.put(userKey(cud), obj.getYearPrepareId());
            obj.setState("10");
            obj.setDelFlag("0");
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUserName());
            creName = obj.getCreName();
            // saveForeign copies this stored name rather than reading the user again.
            creNameByUser.put(userKey(cud), obj.getCreName());
            deptYearBudgetDao.saveNewObject(obj);
        } else {
            obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            deptYearBudgetDao.updObjectById(obj);
        }
    }

    /**
     * 新增或修改DeptYearBudget子表信息，新增时挂到最近一次save新建的主表下。
     * @param obj DeptYearBudgetDTL信息
     * @param cud 用户信息
     */
    @Override
    public void saveForeign(DeptYearBudgetDTL obj, DranolorUserDetails cud) {
        if (StringUtil.isNullOrEmpty(obj.getYearPrepareDtlId())){
            obj.setYearPrepareDtlId(UUID.randomUUID().toString().replace("-", ""));
            // If this user never created a header through save, the detail gets "" as its parent
            // id and, below, "" as its creator name.
            obj.setYearPrepareId(foreignIdByUser.getOrDefault(userKey(cud), ""));
            obj.setState("10");
            obj.setDelFlag("0");
            obj.setCreator(cud.getUserCode());
            obj.setCreName(creNameByUser.getOrDefault(userKey(cud), ""));
            deptYearBudgetDao.saveForeignObject(obj);
        } else {
            obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            // Existing details are updated with the caller's values. The parent link is not reset
            // here.
            deptYearBudgetDao.updObjectByForeignId(obj);
        }
    }

    /**
     * 修改DeptYearBudget主表信息。
     * @param obj DeptYearBudget主表信息
     */
    @Transactional
    public void updObjectById(DeptYearBudget obj) {
        // One-argument overload that is not part of the interface. Unlike the two-argument
        // version, it runs in a transaction, and neither version stamps updater fields.
        deptYearBudgetDao.updObjectById(obj);
    }

    /**
     * 删除DeptYearBudget信息
     * @param map
     */
    @Override
    @Transactional
    public void deleteObjectById(Map<String, String> map) {
        deptYearBudgetDao.deleteObjectById(map);
    }

    /**
     * 提交DeptYearBudget信息。
     * @param  key 页面传入数据
     * @param cud 用户信息
     */
    @Override
    public void submitState(String key, DranolorUserDetails cud) {
        // The user argument is not used; only the key reaches the DAO. withDrawState below follows
        // the same pattern.
        deptYearBudgetDao.submitState(key);
    }

    /**
     * 撤回DeptYearBudget信息。
     * @param  key 页面传入数据
     * @param cud 用户信息
     */
    @Override
    public void withDrawState(String key, DranolorUserDetails cud) {
        deptYearBudgetDao.withDrawState(key);
    }

    /**
     * 修改DeptYearBudget主表信息。
     * @param obj DeptYearBudget主表信息
     * @param cud 用户信息
     */
    @Override
    public void updObjectById(DeptYearBudget obj, DranolorUserDetails cud) {
        deptYearBudgetDao.updObjectById(obj);
    }

    /**
     * 修改DeptYearBudgetDTL子表信息。
     * @param obj DeptYearBudget子表信息
     * @param cud 用户信息
     */
    @Override
    public void updForeignObjectById(DeptYearBudgetDTL obj, DranolorUserDetails cud) {
        deptYearBudgetDao.updObjectByForeignId(obj);
    }

    /**
     * 取DeptYearBudgetAud子表列表。
     * @param filterMap
     * @param pageDesc
     * @return DeptYearBudgetDTL列表
     */
    @Override
    public List<DeptYearBudgetDTL> listForeignAudObjects(Map<String, Object> filterMap, PageDesc pageDesc) {
        // Same count-then-page order as listObjects, run against the audit view of the detail
        // rows.
        filterMap = DatabaseOptUtils.prepPageParmers(filterMap, pageDesc, deptYearBudgetDao.pageForeignAudCount(filterMap));
        return deptYearBudgetDao.pageForeignAudQuery(filterMap);
    }

    @Override
    @Transactional
    public void saveOrupdate(DeptYearBudget obj, DranolorUserDetails cud) {
        // Same insert-or-update choice as save, but a new header gets an audit state instead of a
        // state. Nothing is stored in the per-user maps.
        if (StringUtil.isNullOrEmpty(obj.getYearPrepareId())){
            obj.setYearPrepareId(UUID.randomUUID().toString().replace("-", ""));
            obj.setDelFlag("0");
            obj.setAuditState(BussiConsts.AUDIT_STATE_CRE);
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUserName());
            deptYearBudgetDao.saveNewObject(obj);
        } else {
            obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            deptYearBudgetDao.updObjectById(obj);
        }
        if ( obj != null ) {
            // Details are written after the header, so a new header already has its generated id
            // when the details read it. Because the method is transactional, a runtime failure on
            // any detail also rolls back the header write.
            List<DeptYearBudgetDTL> list = obj.getDeptYearBudgetDTLs();
            if ( list != null && list.size() >0) {
                for(DeptYearBudgetDTL deptYearBudgetDTL : list) {
                    if (StringUtil.isNullOrEmpty(deptYearBudgetDTL.getYearPrepareDtlId())){
                        deptYearBudgetDTL.setYearPrepareDtlId(UUID.randomUUID().toString().replace("-", ""));
                        deptYearBudgetDTL.setDelFlag("0");
                        // The parent id comes straight from this header, not from the per-user map
                        // that saveForeign uses.
                        deptYearBudgetDTL.setYearPrepareId(obj.getYearPrepareId());
                        deptYearBudgetDTL.setCreator(cud.getUserCode());
                        deptYearBudgetDTL.setCreName(cud.getUserName());
                        deptYearBudgetDao.saveForeignObject(deptYearBudgetDTL);
                    } else {
                        deptYearBudgetDTL.setUpdator(cud.getUserCode());
                        deptYearBudgetDTL.setUpdName(cud.getUserName());
                        deptYearBudgetDao.updObjectByForeignId(deptYearBudgetDTL);
                    }
                }
            }
        }
    }

    /**
     * 更新审核信息。
     * @param list
     * @param cud
     */
    @Override
    @Transactional
    public void updateForeignAudList(List<DeptYearBudgetDTL> list, DranolorUserDetails cud) {
        if ( list != null && !list.isEmpty()) {
            for(DeptYearBudgetDTL deptYearBudgetDTL : list) {
                // Rows without a detail id are skipped and never inserted. A null or empty list
                // does nothing.
                if (!StringUtil.isNullOrEmpty(deptYearBudgetDTL.getYearPrepareDtlId())){
                    deptYearBudgetDTL.setUpdator(cud.getUserCode());
                    deptYearBudgetDTL.setUpdName(cud.getUserName());
                    deptYearBudgetDao.updObjectByForeignId(deptYearBudgetDTL);
                }
            }
        }
    }

    /**
     * 审核修订预算审核数据.
     * @param vo 页面传入数据
     * @param cud DranolorUserDetails
     */
    @Override
    @Transactional
    public void audit(DeptYearBudget vo, DranolorUserDetails cud) {
        // The details are read from the passed object, not loaded from the database.
        List<DeptYearBudgetDTL> list = vo.getDeptYearBudgetDTLs();
        boolean  allPassed = true;
        if ( list == null || list.isEmpty() ) {
            // With no details, nothing is written and the header keeps its stored audit state.
            return;
        }
        // 全部明细审核通过（"01"）时主表为"30"，否则为"20"
        for (DeptYearBudgetDTL deptYearBudgetDTL : list) {
            // The literal text sysdate is passed as the audit date. What it becomes in storage
            // depends on the DAO mapping.
            deptYearBudgetDTL.setAuditDate("sysdate");
            // Every detail is written before its state is checked, so a failing detail does not
            // stop later ones from being saved.
            deptYearBudgetDao.updObjectByForeignId(deptYearBudgetDTL);
            if (!BussiConsts.DTL_AUTHSTATE_PASS.equals(deptYearBudgetDTL.getAuditState())) {
                allPassed = false;
            }
        }

        // Example: three details where two match DTL_AUTHSTATE_PASS set allPassed to false, so the
        // header gets AUDIT_STATE_SUB. Only when all three match does it get AUDIT_STATE_PAS.
        if (allPassed) {
            vo.setAuditState(BussiConsts.AUDIT_STATE_PAS);
        } else {
            vo.setAuditState(BussiConsts.AUDIT_STATE_SUB);
        }
        vo.setAuditDate("sysdate");
        // The header is updated last, in the same transaction as the detail updates.
        deptYearBudgetDao.updObjectById(vo);
    }
}
