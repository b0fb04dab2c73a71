/*
 * Pages through monthly-prepare detail records and writes them back in batches for the logged-in
 * user. Both list methods run a count query first and pass its total, with the filter map and page
 * descriptor, to DatabaseOptUtils.prepPageParmers, whose result drives the matching page query.
 * saveOrupdate inserts rows that lack an id and updates the rest, while updateHospMonBudgetList
 * only updates rows that already have an id. All database work goes through the one injected DAO.
 */
package com.dranolor.framework.medplan.medplanmon.service.impl;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.medplan.medplanmon.dao.MedplanMonPrepareDtlDao;
import com.dranolor.framework.medplan.medplanmon.po.MedplanMonPrepareDtl;
import com.dranolor.framework.medplan.medplanmon.service.MedplanMonPrepareDtlManager;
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

/*
*
* MedplanMonPrepareDtlManagerImpl 接口实现
*
*/
@Service("medplanMonPrepareDtlManager")
public class MedplanMonPrepareDtlManagerImpl    implements MedplanMonPrepareDtlManager {
    protected Log logger = LogFactory.getLog(MedplanMonPrepareDtlManagerImpl.class);
    /**
    *  默认构造函数
    */
    public MedplanMonPrepareDtlManagerImpl(){
    }

    /**
    * 可以通过条件组合获取数据
    *
    * @param filterDescMap 列表组合条件对象列表
    * @param pageDesc 分页对象
    * @return MedplanMonPrepareDtl列表数据
    */
    @Override
    public List<MedplanMonPrepareDtl> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // The count runs before the page query because its total is an input to the parameter
        // preparation; the same filter map feeds both calls.
        return medplanMonPrepareDtlDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
                medplanMonPrepareDtlDao.pageCount(filterDescMap)));
    }

    @Override
    public List<MedplanMonPrepareDtl> listObjectsAdd(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // Same count-then-page pattern as listObjects, but against the pageCountAdd and
        // pageQueryAdd statements.
        return medplanMonPrepareDtlDao.pageQueryAdd(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
                medplanMonPrepareDtlDao.pageCountAdd(filterDescMap)));
    }
    /**
    * 保存（新增/修改）列表对象
    * 如果实体没有PK则保存新增，否则修改
    *
    * @param list 列表对象
    * @param cud 创建人或修改人
    */
    @Override
    @Transactional
    public void saveOrupdate(List<MedplanMonPrepareDtl> list,DranolorUserDetails cud) {
        // A null or empty list does nothing; cud must be non-null whenever the list has rows,
        // since it is read for every row.
        if (list != null && list.size() > 0) {
            for (MedplanMonPrepareDtl obj : list) {
                if(StringUtil.isNullOrEmpty(obj.getMonPrepareDtlId())){
                    // A random UUID's 36 characters minus its four hyphens give a 32-character hex
                    // id, e.g. "1b4e28ba-2fa1-11d2-883f-0016d3cca427" becomes
                    // "1b4e28ba2fa111d2883f0016d3cca427".
                    obj.setMonPrepareDtlId(UUID.randomUUID().toString().replace("-", ""));
                    obj.setDelFlag("0");
                    //创建人和创建人名称为登陆用户
                    obj.setCreator(cud.getUserCode());
                    obj.setCreName(cud.getUserName());
                    medplanMonPrepareDtlDao.saveNewObject(obj);
                }else{
                    obj.setUpdator(cud.getUserCode());
                    obj.setUpdName(cud.getUserName());
                    // Under @Transactional, a runtime exception on any row rolls back every insert
                    // and update already made in this call.
                    medplanMonPrepareDtlDao.updObjectById(obj);
                }
             }
        }
    }
    /**
    *  删除
    *
    * @param map 删除条件
    */
    @Override
    @Transactional
    public void deleteObjectById(Map<String,String> map) {
        medplanMonPrepareDtlDao.deleteObjectById(map);
    }

    @Override
    @Transactional
    public void updateHospMonBudgetList(List<MedplanMonPrepareDtl> vo, DranolorUserDetails cud) {
        if (vo != null && !vo.isEmpty()) {
            for (MedplanMonPrepareDtl medplanMonPrepareDtl : vo) {
                // Rows without an id are skipped rather than inserted, so this method never
                // creates records.
                if (!StringUtil.isNullOrEmpty(medplanMonPrepareDtl.getMonPrepareDtlId())) {
                    medplanMonPrepareDtl.setUpdator(cud.getUserCode());
                    medplanMonPrepareDtl.setUpdName(cud.getUserName());
                    medplanMonPrepareDtlDao.updObjectById(medplanMonPrepareDtl);
                }
            }
        }
    }

    @Resource
    @NotNull
    private MedplanMonPrepareDtlDao medplanMonPrepareDtlDao;

}
