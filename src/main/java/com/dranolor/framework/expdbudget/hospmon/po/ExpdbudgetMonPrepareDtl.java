/*
 * Maps one detail line of a monthly budget plan to the EXPDBUDGET_MON_PREPARE_DTL table, tied to
 * its header through monPrepareId and to a budget item through the itmBudget fields. The twelve
 * month amounts, the monthly total and the year plan amount are all kept as Strings, and the
 * accessors only store and return values. Nothing here computes or checks the total: with every
 * month set to "10", monPlanValTot stays whatever the caller set rather than becoming "120".
 */
package com.dranolor.framework.expdbudget.hospmon.po;

import com.dranolor.framework.common.po.BaseBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 月预算计划明细实体对象
 *
 */
@Entity
@Table(name = "EXPDBUDGET_MON_PREPARE_DTL")
public class ExpdbudgetMonPrepareDtl extends BaseBean implements Serializable{
	/**
	 * Fixed serialization version; keep it unchanged so earlier serialized detail rows stay
	 * readable.
	 */
	private static final long serialVersionUID = 1L;

	/*月预算计划明细ID*/
	@Id
	@Column(name = "MON_PREPARE_DTL_ID")
	private String monPrepareDtlId;
	/*月预算计划ID*/
	@Column(name = "MON_PREPARE_ID")
	private String monPrepareId;
	/*单位预算项目ID*/
	@Column(name = "ITM_BUDGET_ID")
	private String itmBudgetId;
	/*单位预算项目编号*/
	@Column(name = "ITM_BUDGET_NO")
	private String itmBudgetNo;
	/*单位预算项目名称*/
	@Column(name = "ITM_BUDGET_NAME")
	private String itmBudgetName;
	/*1月*/
	@Column(name = "JAN_VAL")
	private String janVal;
	/*2月*/
	@Column(name = "FEB_VAL")
	private String febVal;
	/*3月*/
	@Column(name = "MAR_VAL")
	private String marVal;
	/*4月*/
	@Column(name = "APR_VAL")
	private String aprVal;
	/*5月*/
	@Column(name = "MAY_VAL")
	private String mayVal;
	/*6月*/
	@Column(name = "JUN_VAL")
	private String junVal;
	/*7月*/
	@Column(name = "JUL_VAL")
	private String julVal;
	/*8月*/
	@Column(name = "AUG_VAL")
	private String augVal;
	/*9月*/
	@Column(name = "SEP_VAL")
	private String sepVal;
	/*10月*/
	@Column(name = "OCT_VAL")
	private String octVal;
	/*11月*/
	@Column(name = "MOV_VAL")
	private String movVal;
	/*12月*/
	@Column(name = "DEC_VAL")
	private String decVal;
	/*月计划额合计*/
	@Column(name = "MON_PLAN_VAL_TOT")
	private String monPlanValTot;
	/*年计划额*/
	@Column(name = "YEAR_PLAN_VAL")
	private String yearPlanVal;
	/*审核状态*/
	@Column(name = "AUDIT_STATE")
	private String auditState;
	/*审核时间*/
	@Column(name = "AUDIT_DATE")
	private String auditDate;
	/*备注*/
	@Column(name = "REMARK")
	private String remark;
	
	private String maigrn;
	
	public String getMonPrepareDtlId() {
		return monPrepareDtlId;
	}

	public void setMonPrepareDtlId(String monPrepareDtlId) {
		this.monPrepareDtlId = monPrepareDtlId;
	}

	/**
	 * Holds the header's monPrepareId; the class holds no header object, so a detail is linked
	 * only by this value.
	 */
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

	/**
	 * January amount as text; callers must parse it before doing arithmetic, and a null or empty
	 * value passes through unchanged.
	 */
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

	/**
	 * November amount; the field and its column are spelled movVal and MOV_VAL, so queries and
	 * mappings must use that spelling.
	 */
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

	/**
	 * Monthly total set by the caller; the setter does not compare it with the twelve month values
	 * or with yearPlanVal.
	 */
	public String getMonPlanValTot() {
		return monPlanValTot;
	}

	public void setMonPlanValTot(String monPlanValTot) {
		this.monPlanValTot = monPlanValTot;
	}

	/**
	 * Year plan amount as text, stored independently of the month fields.
	 */
	public String getYearPlanVal() {
		return yearPlanVal;
	}

	public void setYearPlanVal(String yearPlanVal) {
		this.yearPlanVal = yearPlanVal;
	}

	/**
	 * Audit state for this single detail row, separate from the header's own auditState field.
	 */
	public String getAuditState() {
		return auditState;
	}

	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}

	public String getAuditDate() {
		return auditDate;
	}

	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}

	/**
	 * Plain accessor pair for maigrn; both methods only read or replace the field.
	 */
	public String getMaigrn() {
		return maigrn;
	}

	public void setMaigrn(String maigrn) {
		this.maigrn = maigrn;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Remark text stored as given, with no length or null check.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
