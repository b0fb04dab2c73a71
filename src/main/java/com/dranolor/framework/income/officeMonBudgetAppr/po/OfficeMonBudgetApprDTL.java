/*
 * Holds one detail line of a monthly budget preparation, mapped by JPA to table
 * REVBUDGET_MON_PREPARE_DTL with monPrepareDtlId as primary key. Its monPrepareId points at the
 * OfficeMonBudgetAppr header that has the same id. Each line names a budget item and carries
 * twelve monthly value fields (columns JAN_VAL through DEC_VAL), a monthly total and a yearly
 * plan, all as Strings. No method here derives monPlanValTot, yearPlanVal or balance from the
 * month fields; each value is set independently through its setter. Bean Validation checks the
 * @Size bounds and lets null through.
 */
package com.dranolor.framework.income.officeMonBudgetAppr.po;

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
@Table(name = "REVBUDGET_MON_PREPARE_DTL")
public class OfficeMonBudgetApprDTL extends BaseBean implements Serializable {
	/**
	 * Kept at 1L; changing it makes rows serialized with the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	@Id
    @Column(name = "MON_PREPARE_DTL_ID")
    private String monPrepareDtlId;
    @Column(name = "MON_PREPARE_ID")
    private String monPrepareId;
    /**
     * Budget item id, number and name are stored on the row as plain strings, with no relationship
     * annotation joining them to another entity.
     */
    @Column(name = "ITM_BUDGET_ID")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String itmBudgetId;
    @Column(name = "ITM_BUDGET_NO")
    @Size(min = 0, max = 30, message = "字段长度不能大于{max}")
    private String itmBudgetNo;
    @Column(name = "ITM_BUDGET_NAME")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String itmBudgetName;
    @Column(name = "JAN_VAL")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String janVal;
    @Column(name = "FEB_VAL")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String febVal;
    @Column(name = "MAR_VAL")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String marVal;
    @Column(name = "APR_VAL")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String aprVal;
    @Column(name = "MAY_VAL")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String mayVal;
    @Column(name = "JUN_VAL")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String junVal;
    @Column(name = "JUL_VAL")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String julVal;
    @Column(name = "AUG_VAL")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String augVal;
    @Column(name = "SEP_VAL")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String sepVal;
    @Column(name = "OCT_VAL")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String octVal;
    @Column(name = "MOV_VAL")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String movVal;
    @Column(name = "DEC_VAL")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String decVal;
    /**
     * Never recalculated here: if every month holds "100", this still returns whatever
     * setMonPlanValTot stored, or null if it was never called.
     */
    @Column(name = "MON_PLAN_VAL_TOT")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String monPlanValTot;
    @Column(name = "YEAR_PLAN_VAL")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String yearPlanVal;
    @Column(name = "MEMO")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String memo;
    /**
     * Each row has its own audit date and state, separate from the header's fields, so a row's
     * state can differ from its header's.
     */
    @Column(name = "AUDIT_DATE")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String auditDate;
    @Column(name = "AUDIT_STATE")
    @Size(min = 0, max = 30, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName="auditStateText" ,value="AuditState")
    private String auditState;
    @Column(name = "REMARK")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String remark;
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String balance;
    
    /**
     * A list of this same row type nested inside a row; it is filled only through its setter.
     */
    private List<OfficeMonBudgetApprDTL> officeMonBudgetApprDTLs;

    
    public List<OfficeMonBudgetApprDTL> getOfficeMonBudgetApprDTLs() {
		return officeMonBudgetApprDTLs;
	}

	public void setOfficeMonBudgetApprDTLs(List<OfficeMonBudgetApprDTL> officeMonBudgetApprDTLs) {
		this.officeMonBudgetApprDTLs = officeMonBudgetApprDTLs;
	}

	public String getMonPrepareDtlId() {
		return monPrepareDtlId;
	}

	public void setMonPrepareDtlId(String monPrepareDtlId) {
		this.monPrepareDtlId = monPrepareDtlId;
	}

	public String getMonPrepareId() {
		return monPrepareId;
	}

	public void setMonPrepareId(String monPrepareId) {
		this.monPrepareId = monPrepareId;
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

	public String getJanVal() {
		return janVal;
	}

	public void setJanVal(String janVal) {
		this.janVal = janVal;
	}

	public String getFebVal() {
		return febVal;
	}

	public void setFebVal(String febVal) {
		this.febVal = febVal;
	}

	public String getMarVal() {
		return marVal;
	}

	public void setMarVal(String marVal) {
		this.marVal = marVal;
	}

	public String getAprVal() {
		return aprVal;
	}

	public void setAprVal(String aprVal) {
		this.aprVal = aprVal;
	}

	public String getMayVal() {
		return mayVal;
	}

	public void setMayVal(String mayVal) {
		this.mayVal = mayVal;
	}

	public String getJunVal() {
		return junVal;
	}

	public void setJunVal(String junVal) {
		this.junVal = junVal;
	}

	public String getJulVal() {
		return julVal;
	}

	public void setJulVal(String julVal) {
		this.julVal = julVal;
	}

	public String getAugVal() {
		return augVal;
	}

	public void setAugVal(String augVal) {
		this.augVal = augVal;
	}

	public String getSepVal() {
		return sepVal;
	}

	public void setSepVal(String sepVal) {
		this.sepVal = sepVal;
	}

	public String getOctVal() {
		return octVal;
	}

	public void setOctVal(String octVal) {
		this.octVal = octVal;
	}

	public String getMovVal() {
		return movVal;
	}

	public void setMovVal(String movVal) {
		this.movVal = movVal;
	}

	public String getDecVal() {
		return decVal;
	}

	public void setDecVal(String decVal) {
		this.decVal = decVal;
	}

	public String getMonPlanValTot() {
		return monPlanValTot;
	}

	public void setMonPlanValTot(String monPlanValTot) {
		this.monPlanValTot = monPlanValTot;
	}

	public String getYearPlanVal() {
		return yearPlanVal;
	}

	public void setYearPlanVal(String yearPlanVal) {
		this.yearPlanVal = yearPlanVal;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getAuditState() {
		return auditState;
	}

	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAuditDate() {
		return auditDate;
	}

	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}

	/**
	 * Returns the value last set; nothing in this class computes it from yearPlanVal or the month
	 * fields.
	 */
	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
