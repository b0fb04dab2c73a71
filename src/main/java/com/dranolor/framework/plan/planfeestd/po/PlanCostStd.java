/*
 * Holds one cost standard record mapped to the PLAN_COST_STD table: the year it belongs to, the
 * assessment department and the assessment item (each as key, number and name), the unit and the
 * standard value, all stored as strings. Besides its column fields it can carry a list of further
 * records of the same type, and the service's batch save walks that list to insert each entry. The
 * service fills the key with a fresh UUID when a record is saved without one. The state, delete
 * flag and creator fields it sets come from BaseBean.
 */
package com.dranolor.framework.plan.planfeestd.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PLAN_COST_STD")
public class PlanCostStd extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key column COST_STD_ID. An empty value tells the service's save to insert rather
     * than update.
     */
    @Id
    @Column(name = "COST_STD_ID")
    private String costStdKey;
    /**
     * 归属年度
     */
    @Column(name = "ACCOUNT_YEAR")
    @DictionaryMap(fieldName = "yearText", value="YEAR")
    private String accountYear;
    /**
     * 考核部门key
     */
    @Column(name = "COST_DEPT_ID")
    private String costDeptKey;
    /**
     * 考核部门number
     */
    @Column(name = "COST_DEPT_NO")
    private String costDeptNo;
    /**
     * 考核部门name
     */
    @Column(name = "COST_DEPT_NAME")
    private String costDeptName;
    /**
     * 考核项key
     */
    @Column(name = "COST_ITM_ID")
    private String costItmKey;
    /**
     * 考核项number
     */
    @Column(name = "COST_ITM_NO")
    private String costItmNo;
    /**
     * 考核项name
     */
    @Column(name = "COST_ITM_NAME")
    private String costItmName;
    /**
     * 考核单位key
     */
    @Column(name = "UNIT_ID")
    @DictionaryMap(fieldName = "unitId", value="unitN")
    private String unitId;
    /**
     * 考核标准值
     */
    @Column(name = "COST_STD_VAL")
    private String costStdVal;

    /**
     * 批量保存的明细列表
     */
    private List<PlanCostStd> planCostStds;

    public List<PlanCostStd> getPlanCostStds() {
        return planCostStds;
    }

    public void setPlanCostStds(List<PlanCostStd> planCostStds) {
        this.planCostStds = planCostStds;
    }

    public String getCostStdKey() {
        return costStdKey;
    }

    public void setCostStdKey(String costStdKey) {
        this.costStdKey = costStdKey;
    }

    public String getAccountYear() {
        return accountYear;
    }

    public void setAccountYear(String accountYear) {
        this.accountYear = accountYear;
    }

    public String getCostDeptKey() {
        return costDeptKey;
    }

    public void setCostDeptKey(String costDeptKey) {
        this.costDeptKey = costDeptKey;
    }

    public String getCostDeptNo() {
        return costDeptNo;
    }

    public void setCostDeptNo(String costDeptNo) {
        this.costDeptNo = costDeptNo;
    }

    public String getCostDeptName() {
        return costDeptName;
    }

    public void setCostDeptName(String costDeptName) {
        this.costDeptName = costDeptName;
    }

    public String getCostItmKey() {
        return costItmKey;
    }

    public void setCostItmKey(String costItmKey) {
        this.costItmKey = costItmKey;
    }

    public String getCostItmNo() {
        return costItmNo;
    }

    public void setCostItmNo(String costItmNo) {
        this.costItmNo = costItmNo;
    }

    public String getCostItmName() {
        return costItmName;
    }

    public void setCostItmName(String costItmName) {
        this.costItmName = costItmName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getCostStdVal() {
        return costStdVal;
    }

    public void setCostStdVal(String costStdVal) {
        this.costStdVal = costStdVal;
    }

}
