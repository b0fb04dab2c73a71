/*
 * Implements the yearly budget service by delegating every read and write to HospYearBudgetDao;
 * besides that injected DAO it holds only a logger. Listing methods first count the matching rows,
 * then fetch one page. Save methods choose insert or update by whether the id is null or empty. A
 * new record gets a dash-free random UUID, default flags and creator fields from the user, while
 * an existing one gets updater fields. saveOrupdate writes a header and then each detail it
 * carries. audit writes each detail, then derives the header's audit state from whether every
 * detail passed.
 */
package com.dranolor.framework.revbudget.hospyear.service.impl;

import com.dranolor.framework.common.util.BussiConsts;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.revbudget.hospyear.dao.HospYearBudgetDao;
import com.dranolor.framework.revbudget.hospyear.po.HospYearBudget;
import com.dranolor.framework.revbudget.hospyear.po.HospYearBudgetDTL;
import com.dranolor.framework.revbudget.hospyear.service.HospYearBudgetManager;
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

@Service("hospYearBudgetManager")
public class HospYearBudgetManagerImpl implements HospYearBudgetManager {
    protected Log logger = LogFactory.getLog(HospYearBudgetManagerImpl.class);
    @Resource
    @NotNull
    private HospYearBudgetDao hospYearBudgetDao;


    @Override
    public List<HospYearBudget> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // pageCount runs first with the raw filter map, and prepPageParmers combines that count
        // with the same filters and the PageDesc into the parameters for pageQuery, so the total
        // and the page are built from one filter set.
        return hospYearBudgetDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, hospYearBudgetDao.pageCount(filterDescMap)));

    }


    @Override
    public List<HospYearBudgetDTL> listForeignObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        return hospYearBudgetDao.pageForeignQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, hospYearBudgetDao.pageForeignCount(filterDescMap)));
    }


    @Override
    public HospYearBudget getObjectById(String yearPrepareId) {
        return hospYearBudgetDao.getObjectById(yearPrepareId);
    }

    @Override
    @Transactional
    public void save(HospYearBudget obj, DranolorUserDetails cud) {

        // A null or empty id means a new record; a 36-character UUID string loses its four dashes
        // and becomes a 32-character id.
        if (StringUtil.isNullOrEmpty(obj.getYearPrepareId())) {
            obj.setYearPrepareId(UUID.randomUUID().toString().replace("-", ""));
            // New headers start with state "10" and delFlag "0"; the update branch leaves both
            // fields as the caller supplied them.
            obj.setState("10");
            obj.setDelFlag("0");
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUserName());
            hospYearBudgetDao.saveNewObject(obj);
        } else {
            // The update branch stamps only the updator fields; creator fields are left as passed
            // in.
            obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            //通过id 修改
            hospYearBudgetDao.updObjectById(obj);
        }

    }

    @Override
    public void saveForeign(HospYearBudgetDTL obj, DranolorUserDetails cud) {


        // Same insert-or-update rule as save, applied to a single detail row.
        if (StringUtil.isNullOrEmpty(obj.getYearPrepareDtlId())) {
            //生成uuid
            obj.setYearPrepareDtlId(UUID.randomUUID().toString().replace("-", ""));
            // The parent id is the one the detail carries.
            obj.setState("10");
            obj.setDelFlag("0");
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUserName());
            hospYearBudgetDao.saveForeignObject(obj);
        } else {
            obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            //通过id 修改
            hospYearBudgetDao.updObjectByForeignId(obj);
        }
    }

    /**
     * Overload without a user; it writes obj to the DAO unchanged, with no updater stamping.
     */
    @Transactional
    public void updObjectById(HospYearBudget obj) {
        hospYearBudgetDao.updObjectById(obj);
    }

    @Override
    @Transactional
    public void deleteObjectById(Map<String, String> map) {

        // The map is handed straight to the DAO; nothing is checked here.
        hospYearBudgetDao.deleteObjectById(map);
    }


    @Override
    public void submitState(String yearPrepareId, DranolorUserDetails cud) {
        hospYearBudgetDao.submitState(yearPrepareId);
    }

    @Override
    public void withDrawState(String yearPrepareId, DranolorUserDetails cud) {
        hospYearBudgetDao.withDrawState(yearPrepareId);
    }

    @Override
    public void updObjectById(HospYearBudget obj, DranolorUserDetails cud) {
        // Passes obj to the DAO as-is, so any updater fields must already be set by the caller.
        hospYearBudgetDao.updObjectById(obj);
    }

    @Override
    public void updForeignObjectById(HospYearBudgetDTL obj, DranolorUserDetails cud) {
        hospYearBudgetDao.updObjectByForeignId(obj);
    }

    @Override
    public List<HospYearBudgetDTL> listForeignAudObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // Same count-then-page pattern as listObjects, using the audit-specific count and query.
        return hospYearBudgetDao.pageForeignAudQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, hospYearBudgetDao.pageForeignAudCount(filterDescMap)));



    }


    @Override
    @Transactional
    public void saveOrupdate(HospYearBudget obj, DranolorUserDetails cud) {

        // The header is inserted or updated before the detail loop, so a newly generated id can be
        // copied onto new details.
        if (StringUtil.isNullOrEmpty(obj.getYearPrepareId())) {
            obj.setYearPrepareId(UUID.randomUUID().toString().replace("-", ""));
            obj.setDelFlag("0");
            // New headers start at AUDIT_STATE_CRE; the update branch leaves the audit state as
            // supplied.
            obj.setAuditState(BussiConsts.AUDIT_STATE_CRE);
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUserName());
            hospYearBudgetDao.saveNewObject(obj);

        } else {
            obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            hospYearBudgetDao.updObjectById(obj);
        }
        if (obj != null) {
            // Details are optional: with a null or empty list only the header is written.
            List<HospYearBudgetDTL> list = obj.getHospYearBudgetDTLs();
            if (list != null && list.size() > 0) {
                for (HospYearBudgetDTL hospYearBudgetDTL : list) {
                    // Each detail chooses insert or update by its own id, independently of which
                    // branch the header took.
                    if (StringUtil.isNullOrEmpty(hospYearBudgetDTL.getYearPrepareDtlId())) {
                        hospYearBudgetDTL.setYearPrepareDtlId(UUID.randomUUID().toString().replace("-", ""));
                        hospYearBudgetDTL.setDelFlag("0");
                        // Only new details receive the header's id; existing ones keep whatever
                        // yearPrepareId they carry.
                        hospYearBudgetDTL.setYearPrepareId(obj.getYearPrepareId());
                        hospYearBudgetDTL.setCreator(cud.getUserCode());
                        hospYearBudgetDTL.setCreName(cud.getUserName());
                        hospYearBudgetDao.saveForeignObject(hospYearBudgetDTL);
                    } else {
                        hospYearBudgetDTL.setUpdator(cud.getUserCode());
                        hospYearBudgetDTL.setUpdName(cud.getUserName());
                        hospYearBudgetDao.updObjectByForeignId(hospYearBudgetDTL);
                    }
                }
            }
        }

    }

    /**
     * 修改明细
     *
     * @param list
     * @param cud
     */
    @Override
    @Transactional
    public void updateForeignAudList(List<HospYearBudgetDTL> list, DranolorUserDetails cud) {
        // Rows without an id are skipped rather than inserted, so this only edits existing
        // details, all within one transaction.
        if (list != null && !list.isEmpty()) {
            for (HospYearBudgetDTL hospYearBudgetDTL : list) {
                if (!StringUtil.isNullOrEmpty(hospYearBudgetDTL.getYearPrepareDtlId())) {
                    hospYearBudgetDTL.setUpdator(cud.getUserCode());
                    hospYearBudgetDTL.setUpdName(cud.getUserName());
                    hospYearBudgetDao.updObjectByForeignId(hospYearBudgetDTL);
                }
            }
        }
    }


    @Override
    @Transactional
    public void audit(HospYearBudget vo, DranolorUserDetails cud) {
        // With no details the method writes nothing, and the header's audit state stays as it was.
        List<HospYearBudgetDTL> list = vo.getHospYearBudgetDTLs();
        if (list != null && !list.isEmpty()) {
            //修改审核日期
            boolean allPassed = true;
            for (HospYearBudgetDTL hospYearBudgetDTL : list) {
                // Each detail is written with the literal string "sysdate" as its audit date and
                // with whatever audit state the caller set on it.
                hospYearBudgetDTL.setAuditDate("sysdate");
                hospYearBudgetDao.updObjectByForeignId(hospYearBudgetDTL);

                // Example: details with states PASS, PASS, other leave allPassed false after the
                // third; the loop still writes every detail.
                if(BussiConsts.DTL_AUTHSTATE_PASS.equals(hospYearBudgetDTL.getAuditState())){
                    continue;
                }else{
                    allPassed = false;
                }
            }
            //修改状态

            //若全为01
            if(allPassed){
                // If every detail is DTL_AUTHSTATE_PASS the header becomes AUDIT_STATE_PAS;
                // otherwise it becomes AUDIT_STATE_SUB.
                vo.setAuditState(BussiConsts.AUDIT_STATE_PAS);
            }else{
                //剩余为驳回
                vo.setAuditState(BussiConsts.AUDIT_STATE_SUB);
            }
            vo.setAuditDate("sysdate");
            // The header is written last, in the same transaction as the detail writes.
            hospYearBudgetDao.updObjectById(vo);
        }
    }


}
