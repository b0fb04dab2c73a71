/*
 * Holds one yearly budget preparation header mapped to the REVBUDGET_YEAR_PREPARE table, keyed by
 * a string id, with its template, preparing department, audit state and creation fields. It also
 * has fields without Column annotations: item values and two lists, one of HospYearBudgetDTL
 * detail rows and one of other headers. This lets one object carry a header together with its
 * lines. String columns are length-checked by Size constraints whose messages put the limit in
 * place of {max}. Creation name and date and the memo override accessors from BaseBean but use
 * fields declared here.
 */
package com.dranolor.framework.revbudget.hospyear.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Size;

/**
 * With Id placed on a field, the JPA provider uses field access, so it reads and writes the fields
 * directly rather than through these getters and setters.
 */
@Entity
@Table(name = "REVBUDGET_YEAR_PREPARE")
public class HospYearBudget extends BaseBean implements Serializable{

    /**
     * Kept at 1L so serialization does not compute an id from the class shape, and adding fields
     * does not by itself make older serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    //年度预算编制id
    @Id
    @Column(name="YEAR_PREPARE_ID" )
    private String yearPrepareId;
    //年度预算编制编码
    @Column(name="YEAR_PREPARE_NO")
    @Size(max=30,message="字段长度不能大于{max}")
    private String yearPrepareNo;
    //年度预算编制名称
    @Column(name="YEAR_PREPARE_NAME" )
    @Size(max=30,message="字段长度不能大于{max}")
    private String yearPrepareName;
    //核算年度
    @Column(name="ACCOUNT_YEAR" )
    @Size(max=30,message="字段长度不能大于{max}")
    @DictionaryMap(fieldName = "accountYearText", value = "YEAR")
    private String accountYear;
    //模板id
    @Column(name="TMPL_ID" )
    private String tmplId;
    //模板名称
    @Column(name="TMPL_NAME" )
    @Size(max=30,message="字段长度不能大于{max}")
    @DictionaryMap(fieldName = "tmplNameText", value = "TmplName")
    private String tmplName;
    //预算编制部门id
    @Column(name="BUDGET_DEPT_ID" )
    private String budgetDeptId;
    //预算编制部门编码
    @Column(name="BUDGET_DEPT_NO")
    @Size(max=30,message="字段长度不能大于{max}")
    private String budgetDeptNo;
    //预算编制部门名称
    @Column(name="BUDGET_DEPT_NAME" )
    @Size(max=100,message="字段长度不能大于{max}")
    @DictionaryMap(fieldName = "budgetDeptNameText", value = "BudgetDeptName")
    private String budgetDeptName;
    //预算编制类型
    @Column(name="BUDGET_PREPARE_TYPE")
    @Size(max=100,message="字段长度不能大于{max}")
    private String budgetPrepareType;
    //备注
    @Column(name="MEMO")
    @Size(max=100,message="字段长度不能大于{max}")
    private String memo;
    //审批状态
    @Column(name="AUDIT_STATE")
    private String auditState;
    //审批日期
    @Column(name="AUDIT_DATE")
    @Size(max=100,message="字段长度不能大于{max}")
    private String auditDate;
    //创建人
    @Column(name="CRE_NAME")
    @Size(max=100,message="字段长度不能大于{max}")
    private String creName;

    /**
     * Overrides the BaseBean accessor to return this class's creDate field, which is declared
     * further down with the CRE_DATE mapping and a 100-character limit.
     */
    @Override
    public String getCreDate() {
        return creDate;
    }

    @Override
    public void setCreDate(String creDate) {
        this.creDate = creDate;
    }

    /**
     * Backed by this class's creName field, mapped to CRE_NAME and capped at 100 characters.
     */
    @Override
    public String getCreName() {
        return creName;
    }

    @Override
    public void setCreName(String creName) {
        this.creName = creName;
    }

    //创建日期
    @Column(name="CRE_DATE")
    @Size(max=100,message="字段长度不能大于{max}")
    private String creDate;
    /**
     * This field and the five after it carry no Column annotation; their names match properties of
     * HospYearBudgetDTL, letting a header carry item-level values beside its own columns.
     */
    private String itmBudgetNo;
    private String itmBudgetName;
    private String lastExecuteVal;
    private List<HospYearBudgetDTL> hospYearBudgetDTLs;
    private String refVal;
    private String budgetPlanVal;

    public List<HospYearBudgetDTL> getHospYearBudgetDTLs() {
        return hospYearBudgetDTLs;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through this
     * object; null is stored as given.
     */
    public void setHospYearBudgetDTLs(List<HospYearBudgetDTL> hospYearBudgetDTLs) {
        this.hospYearBudgetDTLs = hospYearBudgetDTLs;
    }

    public String getLastExecuteVal() {
        return lastExecuteVal;
    }

    public void setLastExecuteVal(String lastExecuteVal) {
        this.lastExecuteVal = lastExecuteVal;
    }

    public String getRefVal() {
        return refVal;
    }

    public void setRefVal(String refVal) {
        this.refVal = refVal;
    }

    public String getBudgetPlanVal() {
        return budgetPlanVal;
    }

    public void setBudgetPlanVal(String budgetPlanVal) {
        this.budgetPlanVal = budgetPlanVal;
    }

    public String getItmBudgetNo() {
        return itmBudgetNo;
    }

    public void setItmBudgetNo(String itmBudgetNo) {
        this.itmBudgetNo = itmBudgetNo;
    }

    public String getItmBudgetName() {
        return itmBudgetName;
    }

    public void setItmBudgetName(String itmBudgetName) {
        this.itmBudgetName = itmBudgetName;
    }

    /**
     * Audit date is kept as text of up to 100 characters; nothing here parses or checks its
     * format.
     */
    public String getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    /**
     * A list of headers of this same type, with no Column annotation, which lets one header object
     * carry a batch of others.
     */
    private List<HospYearBudget> hospYearBudgets;


    public List<HospYearBudget> getHospYearBudgets() {
        return hospYearBudgets;
    }

    public void setHospYearBudgets(List<HospYearBudget> hospYearBudgets) {
        this.hospYearBudgets = hospYearBudgets;
    }

    /**
     * Primary key value from YEAR_PREPARE_ID; the DAO's getObjectById, submitState and
     * withDrawState each take a String of the same name.
     */
    public String getYearPrepareId() {
        return yearPrepareId;
    }

    public void setYearPrepareId(String yearPrepareId) {
        this.yearPrepareId = yearPrepareId;
    }

    public String getYearPrepareNo() {
        return yearPrepareNo;
    }

    public void setYearPrepareNo(String yearPrepareNo) {
        this.yearPrepareNo = yearPrepareNo;
    }

    public String getYearPrepareName() {
        return yearPrepareName;
    }

    public void setYearPrepareName(String yearPrepareName) {
        this.yearPrepareName = yearPrepareName;
    }

    public String getAccountYear() {
        return accountYear;
    }

    public void setAccountYear(String accountYear) {
        this.accountYear = accountYear;
    }

    public String getTmplId() {
        return tmplId;
    }

    public void setTmplId(String tmplId) {
        this.tmplId = tmplId;
    }

    public String getTmplName() {
        return tmplName;
    }

    public void setTmplName(String tmplName) {
        this.tmplName = tmplName;
    }

    public String getBudgetDeptId() {
        return budgetDeptId;
    }

    public void setBudgetDeptId(String budgetDeptId) {
        this.budgetDeptId = budgetDeptId;
    }

    public String getBudgetDeptNo() {
        return budgetDeptNo;
    }

    public void setBudgetDeptNo(String budgetDeptNo) {
        this.budgetDeptNo = budgetDeptNo;
    }

    public String getBudgetDeptName() {
        return budgetDeptName;
    }

    public void setBudgetDeptName(String budgetDeptName) {
        this.budgetDeptName = budgetDeptName;
    }

    public String getBudgetPrepareType() {
        return budgetPrepareType;
    }

    public void setBudgetPrepareType(String budgetPrepareType) {
        this.budgetPrepareType = budgetPrepareType;
    }

    /**
     * Overrides BaseBean's memo accessor with this class's MEMO column, limited to 100 characters.
     */
    @Override
    public String getMemo() {
        return memo;
    }

    @Override
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Audit state has no Size limit here, unlike the 30-character limit on the detail row's state.
     */
    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    /**
     * Static, so bean introspection does not treat it as a property; it only returns the 1L
     * constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
