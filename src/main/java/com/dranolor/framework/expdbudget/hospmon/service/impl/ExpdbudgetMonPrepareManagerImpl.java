/*
 * Implements the header service over two DAOs. saveOrupdate writes the header and then its
 * attached detail list in one Spring transaction. It inserts whatever has no id and updates the
 * rest, stamping each with the login user's code and name. New details are linked to the header by
 * copying its id, so that id must be assigned before the detail loop runs. The listing counts
 * first and then runs the page query. Submit, withdraw and delete forward their maps to the header
 * DAO.
 */
package com.dranolor.framework.expdbudget.hospmon.service.impl;

import com.dranolor.framework.common.util.BussiConsts;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.expdbudget.hospmon.dao.ExpdbudgetMonPrepareDao;
import com.dranolor.framework.expdbudget.hospmon.dao.ExpdbudgetMonPrepareDtlDao;
import com.dranolor.framework.expdbudget.hospmon.po.ExpdbudgetMonPrepare;
import com.dranolor.framework.expdbudget.hospmon.po.ExpdbudgetMonPrepareDtl;
import com.dranolor.framework.expdbudget.hospmon.service.ExpdbudgetMonPrepareManager;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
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

@Service("expdbudgetMonPrepareManager")
public class ExpdbudgetMonPrepareManagerImpl implements ExpdbudgetMonPrepareManager {
    protected Log logger = LogFactory.getLog(ExpdbudgetMonPrepareManagerImpl.class);
    @Resource
    @NotNull
    private ExpdbudgetMonPrepareDao expdbudgetMonPrepareDao;

    /**
     * Used only by saveOrupdate, to write the header's detail rows.
     */
    @Resource
    @NotNull
    private ExpdbudgetMonPrepareDtlDao expdbudgetMonPrepareDtlDao;

    @Override
    public List<ExpdbudgetMonPrepare> listObjects(Map<String, Object> filterDescMap,PageDesc pageDesc) {
        return expdbudgetMonPrepareDao.pageQuery(
                DatabaseOptUtils.prepPageParmers(filterDescMap,
                        pageDesc,expdbudgetMonPrepareDao.pageCount(filterDescMap)));

    }

    @Override
    @Transactional
    public void saveOrupdate(ExpdbudgetMonPrepare obj, DranolorUserDetails cud) {
        // A null or empty header id means a new header. It gets a 32-character id from a random
        // UUID with its hyphens removed, delFlag "0" and BussiConsts.AUDIT_STATE_CRE as its
        // starting audit state.
        if(StringUtil.isNullOrEmpty(obj.getMonPrepareId())) {
            obj.setMonPrepareId(UUID.randomUUID().toString().replace("-", ""));
            obj.setDelFlag("0");
            obj.setAuditState(BussiConsts.AUDIT_STATE_CRE);
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUserName());
            expdbudgetMonPrepareDao.saveNewObject(obj);
        }else{
            // An existing header is updated by its id. Its audit state is not set in this branch.
            obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            expdbudgetMonPrepareDao.updObjectById(obj);

        }
        if(obj!=null){
            // Details are handled after the header, so obj.getMonPrepareId() already holds any
            // newly generated id when new details copy it.
            List<ExpdbudgetMonPrepareDtl> list = obj.getExpdbudgetMonPrepareDtls();
            if(list!=null && list.size()>0){
                for (ExpdbudgetMonPrepareDtl expdbudgetMonPrepareDtl : list) {
                    if (StringUtil.isNullOrEmpty(expdbudgetMonPrepareDtl.getMonPrepareDtlId())) {
                        expdbudgetMonPrepareDtl.setMonPrepareDtlId(UUID.randomUUID().toString().replace("-", ""));
                        expdbudgetMonPrepareDtl.setDelFlag("0");
                        // Only new details receive the header id; existing details keep whatever
                        // monPrepareId they already carry.
                        expdbudgetMonPrepareDtl.setMonPrepareId(obj.getMonPrepareId());
                        expdbudgetMonPrepareDtl.setCreator(cud.getUserCode());
                        expdbudgetMonPrepareDtl.setCreName(cud.getUserName());
                        expdbudgetMonPrepareDtlDao.saveNewObject(expdbudgetMonPrepareDtl);
                    } else {
                        expdbudgetMonPrepareDtl.setUpdator(cud.getUserCode());
                        expdbudgetMonPrepareDtl.setUpdName(cud.getUserName());
                        expdbudgetMonPrepareDtlDao.updObjectById(expdbudgetMonPrepareDtl);
                    }
                }
            }
        }

    }

    /**
     * submitState, withdrawState and deleteObjectById each pass their map unchanged to the header
     * DAO, inside a transaction.
     */
    @Override
    @Transactional
    public void submitState(Map<String, String> map) {
        expdbudgetMonPrepareDao.submitState(map);
    }

    @Override
    @Transactional
    public void withdrawState(Map<String, String> map) {
        expdbudgetMonPrepareDao.withdrawState(map);
}

    @Override
    @Transactional
    public void deleteObjectById(Map<String, String> map) {
        expdbudgetMonPrepareDao.deleteObjectById(map);
    }


}
