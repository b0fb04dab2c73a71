/*
 * Holds one yearly budget preparation header, mapped by JPA annotations to table
 * REVBUDGET_YEAR_PREPARE with yearPrepareId as the key. Column fields carry @Size length limits
 * that Bean Validation checks when the bean is validated, reporting the limit through the {max}
 * placeholder in the message. Besides the columns, the bean carries values named like detail-row
 * columns plus lists of detail rows and of other headers, so one object can hold a header together
 * with its lines. DeptYearBudgetDao takes and returns this type for its header save, update,
 * lookup and page methods.
 */
package com.dranolor.framework.revbudget.deptyear.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Size;

@Entity
@Table(name = "REVBUDGET_YEAR_PREPARE")
public class DeptYearBudget extends BaseBean implements Serializable {
    /**
     * Fixed at 1, so the declared version does not change when fields are added or removed.
     */
    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "YEAR_PREPARE_ID")
    private String yearPrepareId;
    @Column(name = "YEAR_PREPARE_NO")
    @Size(max = 30, message = "字段长度不能大于{max}")
    private String yearPrepareNo;
    @Column(name = "YEAR_PREPARE_NAME")
    @Size(max = 30, message = "字段长度不能大于{max}")
    private String yearPrepareName;
    @Column(name = "ACCOUNT_YEAR")
    @Size(max = 30, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName = "accountYearText",value="YEAR")
    private String accountYear;
    @Column(name = "TMPL_ID")
    private String tmplId;
    @Column(name = "TMPL_NAME")
    @Size(max = 30, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName = "tmplNameText",value="TmplName")
    private String tmplName;
    @Column(name = "BUDGET_DEPT_ID")
    private String budgetDeptId;
    @Column(name = "BUDGET_DEPT_NO")
    @Size(max = 30, message = "字段长度不能大于{max}")
    private String budgetDeptNo;
    @Column(name = "BUDGET_DEPT_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName = "budgetDeptNameText",value="BudgetDeptName")
    private String budgetDeptName;
    @Column(name = "BUDGET_PREPARE_TYPE")
    @Size(max =100, message = "字段长度不能大于{max}")
    private String budgetPrepareType;
    @Column(name="MEMO")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String memo;
    /**
     * auditState has no length limit here, while DeptYearBudgetDTL caps its own auditState at 30
     * characters.
     */
    @Column(name = "AUDIT_STATE")
    private String auditState;
    @Column(name = "AUDIT_DATE")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String auditDate;
    @Column(name = "CRE_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String creName;
    @Column(name = "CRE_DATE")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String creDate;
    private String itmBudgetNo;
    private String itmBudgetName;
    private String lastExecuteVal;
    /**
     * Detail rows of this header; the getter returns the stored list itself, so changes a caller
     * makes to it are seen by this bean, and it stays null until set.
     */
    private List<DeptYearBudgetDTL> deptYearBudgetDTLs;

    private String refVal;//系统获取
    private String budgetPlanVal;//编制
    /**
     * Other headers of this same type, returned by reference from its getter and null until set.
     */
    private List<DeptYearBudget> deptYearBudgets;//拼接

    public List<DeptYearBudgetDTL> getDeptYearBudgetDTLs() {
        return deptYearBudgetDTLs;
    }

    public void setDeptYearBudgetDTLs(List<DeptYearBudgetDTL> deptYearBudgetDTLs) {
        this.deptYearBudgetDTLs = deptYearBudgetDTLs;
    }

    public List<DeptYearBudget> getDeptYearBudgets() {
        return deptYearBudgets;
    }

    public void setDeptYearBudgets(List<DeptYearBudget> deptYearBudgets) {
        this.deptYearBudgets = deptYearBudgets;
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
     * Overrides the BaseBean accessor to use this class's own creDate field, so reads and writes
     * made through a BaseBean reference go to this field; creName and memo are overridden the same
     * way.
     */
    @Override
    public String getCreDate() {
        return creDate;
    }

    @Override
    public void setCreDate(String creDate) {
        this.creDate = creDate;
    }

    @Override
    public String getCreName() {
        return creName;
    }

    @Override
    public void setCreName(String creName) {
        this.creName = creName;
    }

    public String getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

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

    @Override
    public String getMemo() {
        return memo;
    }

    @Override
    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }



    /**
     * Static accessor for serialVersionUID; it always returns 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;

    }

}
