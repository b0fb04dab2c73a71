/*
 * Holds one declaration row of the PLAN_TMPL_DEC_DTL table: a department and item under a
 * template, plus the reduction method chosen for it. PlanTmplDecDtlManagerImpl.save treats a row
 * with an empty tmplDecDtlKey as new, giving it a key and the template id, and updates any other
 * row by that key. Month rows of PlanTmplDecMonDtl point back to a row through their own
 * tmplDecDtlKey, and can be gathered in planTmplDecMonDtls.
 */
package com.dranolor.framework.plan.plantmpldec.po;

import com.dranolor.framework.common.po.BaseBean;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 限额申报工程
 */
@Entity
@Table(name = "PLAN_TMPL_DEC_DTL")
public class PlanTmplDecDtl extends BaseBean {

    private static final long serialVersionUID = 1L;

    // 限额申请ID
    @Id
    @Column(name = "TMPL_DEC_DTL_ID")
    private String tmplDecDtlKey;
    
    // 申请 ID
    @Column(name="TMPL_ID")
    private String tmplKey;
    
    // 申报科室标识
    @Column(name ="PCT_DEPT_ID")
    private String pctDeptId;
    
    // 申报科室编码
    @Column(name ="PCT_DEPT_NO")
    private String pctDeptNo;
    
    // 申报科室名称
    @Column(name="PCT_DEPT_NAME")
    private String pctDeptName;
    
    // 减免项目编号
    @Column(name="ITM_ID")
    private String itmId;
    
    // 减免项目编码
    @Column(name="ITM_NO")
    private String itmNo;
    
    // 减免项目名称
    @Column(name="ITM_NAME")
    private String itmName;
    
    // 减免方式
    @Column(name="DEC_METHOD_ID")
    private String decMethodId;
    
    //关联的月份申报明细
    List<PlanTmplDecMonDtl> planTmplDecMonDtls;
    
    
    public List<PlanTmplDecMonDtl> getPlanTmplDecMonDtls() {
        return planTmplDecMonDtls;
    }

    public void setPlanTmplDecMonDtls(List<PlanTmplDecMonDtl> planTmplDecMonDtls) {
        this.planTmplDecMonDtls = planTmplDecMonDtls;
    }

    public String getPctDeptId() {
        return pctDeptId;
    }

    public void setPctDeptId(String pctDeptId) {
        this.pctDeptId = pctDeptId;
    }


    /**
     * A null or empty key marks the row as new to PlanTmplDecDtlManagerImpl.save; a key of only
     * spaces does not, and leads to an update instead.
     */
    public String getTmplDecDtlKey() {
        return tmplDecDtlKey;
    }

    /**
     * save sets this only on new rows; on an update the template id stays whatever the caller put
     * in the object.
     */
    public String getTmplKey() {
        return tmplKey;
    }

    public String getPctDeptNo() {
        return pctDeptNo;
    }

    public String getPctDeptName() {
        return pctDeptName;
    }

    public String getItmId() {
        return itmId;
    }

    public String getItmNo() {
        return itmNo;
    }

    public String getItmName() {
        return itmName;
    }

    /**
     * save counts an updated row whose method is non-empty, and any such row moves the template's
     * scale state; a new row with a method does not count.
     */
    public String getDecMethodId() {
        return decMethodId;
    }

    /**
     * save writes a dashless UUID here for each new row, so a caller setting any non-empty value
     * turns the row into an update.
     */
    public void setTmplDecDtlKey(String tmplDecDtlKey) {
        this.tmplDecDtlKey = tmplDecDtlKey;
    }

    public void setTmplKey(String tmplKey) {
        this.tmplKey = tmplKey;
    }

    public void setPctDeptNo(String pctDeptNo) {
        this.pctDeptNo = pctDeptNo;
    }

    public void setPctDeptName(String pctDeptName) {
        this.pctDeptName = pctDeptName;
    }

    public void setItmId(String itmId) {
        this.itmId = itmId;
    }

    public void setItmNo(String itmNo) {
        this.itmNo = itmNo;
    }

    public void setItmName(String itmName) {
        this.itmName = itmName;
    }

    public void setDecMethodId(String decMethodId) {
        this.decMethodId = decMethodId;
    }


   
}
