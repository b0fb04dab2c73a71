/*
 * Implements the budget-item service over ItmBudgetDao and maintains level and tail flags on save.
 * save asks getLevelById for the parent's level and places the item one level deeper. An item with
 * no key is inserted with a generated key and default fields, and its parent is then flagged as
 * non-tail; an item with a key is updated with updater audit fields. getNextNo builds a child
 * number from the parent's number and a SEQLEN-wide sequence, and most other methods pass their
 * arguments straight to the DAO.
 */
package com.dranolor.framework.base.itmbudget.service.impl;

import com.dranolor.framework.base.itmbudget.dao.ItmBudgetDao;
import com.dranolor.framework.base.itmbudget.po.ItmBudget;
import com.dranolor.framework.base.itmbudget.service.ItmBudgetManager;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.components.CodeRepositoryUtil;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.htbm.common.po.TreeModel;
import com.dranolor.support.algorithm.StringBaseOpt;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("itmBudgetManager")
public class ItmBudgetManagerImpl implements ItmBudgetManager {

    protected Log logger = LogFactory.getLog(ItmBudgetManagerImpl.class);

    /**
     * Count of trailing characters in a budget number that hold the sequence within its parent,
     * read from base.budgetno.seqlen; getNextNo uses it both to cut the old sequence and to size
     * the new one.
     */
    @Value("${base.budgetno.seqlen}")
    protected int SEQLEN;

    @Resource
    @NotNull
    private ItmBudgetDao itmBudgetDao;

    @Override
    public List<ItmBudget> listObjects(
            Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // Rows are counted with the same filter first, so prepPageParmers can combine the filter,
        // the page request and the total for the page query.
        return itmBudgetDao.pageQuery(
                DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
                        itmBudgetDao.pageCount(filterDescMap)));
    }

    @Override
    public List<TreeModel> getTree( Map<String, Object> filterDescMap) {
        return itmBudgetDao.getTree(filterDescMap);
    }

    @Override
    public ItmBudget getObjectById(String key) {
        return itmBudgetDao.getObjectById(key);
    }

    @Override
    @Transactional
    public void save(ItmBudget obj, DranolorUserDetails cud) {
        // When no parent is found, getLevelById returns "0", so a root item gets level 1; a parent
        // at level 2 gives its child level 3. A non-numeric stored level makes Integer.valueOf
        // throw.
        int lvl=Integer.valueOf(getLevelById(obj.getItmBudgetKeyPar())).intValue()+1;

        obj.setItmBudgetLevel(LogicUtil.nullToZero(lvl));
        if (StringUtil.isNullOrEmpty(obj.getItmBudgetKey())){
            //新增
            obj.setItmBudgetKey(UUID.randomUUID().toString().replace("-",""));
            //默认状态 10
            obj.setState("10");
            //默认未删除
            obj.setDelFlag("0");
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUserName());
            obj.setCreDate("sysdate");
            String unitKey = cud.getPrimaryUnit();
            obj.setDeptKey(unitKey);
            CodeRepositoryUtil.getUnitInfoByCode(unitKey);
            CodeRepositoryUtil.getUserUnits(cud.getUserCode());
            itmBudgetDao.saveNewObject(obj);
            // 新增子节点将父节点更改成非末节点
            ItmBudget objPar = new ItmBudget();
            objPar.setItmBudgetKey(obj.getItmBudgetKeyPar());
            objPar.setIsTail("0");
            itmBudgetDao.updObjectById(objPar);
        }else{
            obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            obj.setUpdDate("sysdate");
            itmBudgetDao.updObjectById(obj);
        }
    }

    @Transactional
    public String getNextNo( ItmBudget obj){
        String seqNoStr ="1";
        Map<String,String> params = new HashMap<>();
        params.put("itmBudgetKeyPar",obj.getItmBudgetKeyPar());
        params.put("itmBudgetLevel",obj.getItmBudgetLevel());
        List<String> list = itmBudgetDao.getSameLvlNoList(params);

        // The first element is taken as the number to increment, so the ordering returned by
        // getSameLvlNoList decides the result; with no siblings the sequence stays "1".
        if(null != list && list.size() > 0){
            String maxNo=list.get(0);
            // Takes the last SEQLEN characters and adds one: with SEQLEN 2 and "0102", "02"
            // becomes "3". A number shorter than SEQLEN, or with non-digits in that tail, throws.
            seqNoStr =String.valueOf(Integer.parseInt(maxNo.substring(maxNo.length() - SEQLEN ,maxNo.length())) + 1);
        }
        seqNoStr = StringBaseOpt.fillZeroForString(seqNoStr,SEQLEN);
        return obj.getItmBudgetNoPar()  + seqNoStr;
    }

    @Transactional
    public void updObjectById(ItmBudget obj){
        itmBudgetDao.updObjectById(obj);
    }

    @Override
    @Transactional
    public void deleteObjectById(Map<String, String> map) {
        itmBudgetDao.deleteObjectById(map);
    }

    @Override
    @Transactional
    public void stopState(Map<String, String> map) {
        itmBudgetDao.upStopState(map);
    }

    @Override
    @Transactional
    public void usingState(Map<String, String> map) {
        itmBudgetDao.upUsingState(map);
    }

    @Override
    @Transactional
    public boolean isExists(Map<String, String> map) {
        return itmBudgetDao.isExists(map) > 0;
    }

    @Override
    @Transactional
    public String getLevelById(String key) {
        // Defaults to "0" when the key matches no record, and save relies on this for items with
        // no stored parent.
        String lvl="0";
        ItmBudget obj = getObjectById(key);
        if(null != obj){
            lvl=LogicUtil.nullToZero(obj.getItmBudgetLevel());
        }
        return lvl;
    }


}
