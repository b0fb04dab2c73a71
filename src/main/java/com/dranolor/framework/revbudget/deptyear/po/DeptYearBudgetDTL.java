/*
 * Holds one detail line of a yearly budget preparation, mapped to REVBUDGET_YEAR_PREPARE_DTL with
 * yearPrepareDtlId as the key and yearPrepareId pointing at the owning DeptYearBudget, whose key
 * column has the same name. Each line records a budget item with last execution, reference and
 * planned values, all kept as strings under length limits, plus its own memo, audit state and
 * audit date. DeptYearBudgetDao's foreign methods save, update and page these rows, and its audit
 * query also returns them.
 */
package com.dranolor.framework.revbudget.deptyear.po;

import com.dranolor.framework.common.po.BaseBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Size;

@Entity
@Table(name = "REVBUDGET_YEAR_PREPARE_DTL")
public class DeptYearBudgetDTL extends  BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "YEAR_PREPARE_DTL_ID")
    private String yearPrepareDtlId;
    @Column(name = "YEAR_PREPARE_ID")
    private String yearPrepareId;
    @Column(name = "ITM_BUDGET_ID")
    @Size(max =100, message = "字段长度不能大于{max}")
    private String itmBudgetId;
    @Column(name = "ITM_BUDGET_NO")
    @Size(max = 30, message = "字段长度不能大于{max}")
    private String itmBudgetNo;
    @Column(name = "ITM_BUDGET_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String itmBudgetName;
    @Column(name = "LAST_EXECUTE_VAL")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String lastExecuteVal;
    @Column(name="REF_VAL")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String refVal;
    @Column(name = "BUDGET_PLAN_VAL")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String budgetPlanVal;
    @Column(name = "MEMO")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String memo;
    @Size(max = 100, message = "字段长度不能大于{max}")
    private  String balance;
    /**
     * superdeptnum has no length limit.
     */
    @Column(name="SUPERDEPTNUM")
    private String superdeptnum;
    /**
     * Capped at 30 characters here while the header's auditState has no limit, so a value accepted
     * on a header can fail validation on a line.
     */
    @Column(name = "AUDIT_STATE")
    @Size(max = 30, message = "字段长度不能大于{max}")
    private String auditState;
    @Column(name = "AUDIT_DATE")
    private String auditDate;
    /**
     * Nested list of lines of this same type, returned by reference from its getter and null until
     * set.
     */
    private List<DeptYearBudgetDTL> deptYearBudgetDTLs;

    public String getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public List<DeptYearBudgetDTL> getDeptYearBudgetDTLs() {
        return deptYearBudgetDTLs;
    }

    public void setDeptYearBudgetDTLs(List<DeptYearBudgetDTL> deptYearBudgetDTLs) {
        this.deptYearBudgetDTLs = deptYearBudgetDTLs;
    }

    public String getYearPrepareDtlId() {
        return yearPrepareDtlId;
    }

    public void setYearPrepareDtlId(String yearPrepareDtlId) {
        this.yearPrepareDtlId = yearPrepareDtlId;
    }

    public String getYearPrepareId() {
        return yearPrepareId;
    }

    public void setYearPrepareId(String yearPrepareId) {
        this.yearPrepareId = yearPrepareId;
    }

    public String getItmBudgetId() {
        return itmBudgetId;
    }

    public void setItmBudgetId(String itmBudgetId) {
        this.itmBudgetId = itmBudgetId;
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

    /**
     * Overrides BaseBean's memo accessors so they read and write this class's own memo field.
     */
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

    public String getSuperdeptnum() {
        return superdeptnum;
    }

    public void setSuperdeptnum(String superdeptnum) {
        this.superdeptnum = superdeptnum;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
