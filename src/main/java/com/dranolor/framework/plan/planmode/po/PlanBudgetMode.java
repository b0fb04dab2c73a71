/*
 * Maps one row of PLAN_BUDGET_MODE, the budget mode settings for an account year. All columns are
 * held as strings, including the flags documented as 1 or 0. State, delete flag and the creator
 * and updater fields come from BaseBean. The service sets those when saving.
 */
package com.dranolor.framework.plan.planmode.po;

import com.dranolor.framework.common.po.BaseBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The Id column is BUDGET_MODE_ID, while the Java name is budgetModeKey. The controller's isExists
 * map uses the Java name budgetModeKey.
 */
@Entity
@Table(name="PLAN_BUDGET_MODE")
public class PlanBudgetMode extends BaseBean implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /*
     * 预算模式主键
     */
    @Id
    @Column(name = "BUDGET_MODE_ID")
    private String budgetModeKey;

    /**
     * 会计年度
     */
    @Column(name = "ACCOUNT_YEAR")
    private String accountYear;

    /**
     * 是否科室预算(1:是，0:否)
     */
    @Column(name = "IS_DEPART_BUDGET")
    private String isDepartBudget;

    /**
     * 收入预算模式
     */
    @Column(name = "REVENUE_MOD")
    private String revenueMod;

    /**
     * 收入层级
     */
    @Column(name = "REVENUE_LEV")
    private String revenueLev;

    /**
     * 支出预算部门
     */
    @Column(name = "EXPEND_DEPT")
    private String expendDept;

    /**
     * 支出预算层级
     */
    @Column(name = "EXPEND_LEV")
    private String expendLev;

    /**
     * 是否债务统筹(1:是，0:否)
     */
    @Column(name = "IS_COMBINE")
    private String isCombine;

    /**
     * 支出预算模式
     */
    @Column(name = "EXPEND_MOD")
    private String expendMod;

    /**
     * An empty or null key makes PlanModeManagerImpl.save insert with a generated key. Any other
     * value makes it update the existing row.
     */
    public void setBudgetModeKey(String budgetModeKey) {
        this.budgetModeKey = budgetModeKey;
    }

    public String getBudgetModeKey() {
        return budgetModeKey;
    }

    /**
     * The controller passes the year from the URL path as accountYear in the existence check.
     */
    public void setAccountYear(String accountYear) {
        this.accountYear = accountYear;
    }

    public String getAccountYear() {
        return accountYear;
    }

    /**
     * Holds the flag as text, so callers compare it with "1" or "0" rather than a boolean.
     */
    public void setIsDepartBudget(String isDepartBudget) {
        this.isDepartBudget = isDepartBudget;
    }

    public String getIsDepartBudget() {
        return isDepartBudget;
    }

    public void setRevenueMod(String revenueMod) {
        this.revenueMod = revenueMod;
    }

    public String getRevenueMod() {
        return revenueMod;
    }

    public void setRevenueLev(String revenueLev) {
        this.revenueLev = revenueLev;
    }

    public String getRevenueLev() {
        return revenueLev;
    }

    public void setExpendDept(String expendDept) {
        this.expendDept = expendDept;
    }

    public String getExpendDept() {
        return expendDept;
    }

    public void setExpendLev(String expendLev) {
        this.expendLev = expendLev;
    }

    public String getExpendLev() {
        return expendLev;
    }

    /**
     * Same text flag convention as isDepartBudget.
     */
    public void setIsCombine(String isCombine) {
        this.isCombine = isCombine;
    }

    public String getIsCombine() {
        return isCombine;
    }

    public void setExpendMod(String expendMod) {
        this.expendMod = expendMod;
    }

    public String getExpendMod() {
        return expendMod;
    }
}
