/*
 * Holds one detail row of a monthly budget preparation, mapped to REVBUDGET_MON_PREPARE_DTL: the
 * budget item it covers, one projected value for each of the twelve months, a monthly total, a
 * yearly projection and audit fields. The row points back to its header through monPrepareKey,
 * which shares the MON_PREPARE_ID column name with RevbudgetMonPrep. All amounts are Strings, and
 * the class only stores them: no accessor parses, sums or checks them.
 */
package com.dranolor.framework.revbudget.deptmon.po;

import com.dranolor.framework.common.po.BaseBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 月度预算编制明细管理
 * RevbudgetMonPrepDtl是实体类
 *
 */
@Entity
@Table(name = "REVBUDGET_MON_PREPARE_DTL")
public class RevbudgetMonPrepDtl extends BaseBean implements Serializable {
	/**
	 * Fixed serialization version, as in RevbudgetMonPrep.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@NotNull
	@Transient
	@Column(name = "MON_PREPARE_DTL_ID")
	private String monPrepareDtlKey;

	// 预算编制主键
	@Transient
	@Column(name = "MON_PREPARE_ID")
	private String monPrepareKey;

	// 预算项目ID
	@Column(name = "ITM_BUDGET_ID")
	private String itmBudgetKey;
	//名称
	@Size(max = 100, message = "字段长度不能大于{max}")
	@Column(name = "ITM_BUDGET_NAME")
	private String itmBudgetName;
	// 预算项目编号
	@Size(max = 30, message = "字段长度不能大于{max}")
	@Column(name = "ITM_BUDGET_NO")
	private String itmBudgetNo;
	// 1月预计
	@Column(name = "JAN_VAL")
	private String janVal;
	// 2月预计
	@Column(name = "FEB_VAL")
	private String febVal;
	// 3月预计
	@Column(name = "MAR_VAL")
	private String marVal;
	// 4月预计
	@Column(name = "APR_VAL")
	private String aprVal;
	// 5月预计
	@Column(name = "MAY_VAL")
	private String mayVal;
	// 6月预计
	@Column(name = "JUN_VAL")
	private String junVal;
	// 7月预计
	@Column(name = "JUL_VAL")
	private String julVal;
	// 8月预计
	@Column(name = "AUG_VAL")
	private String augVal;
	// 9月预计
	@Column(name = "SEP_VAL")
	private String sepVal;
	// 10月预计
	@Column(name = "OCT_VAL")
	private String octVal;
	// 11月预计
	@Column(name = "MOV_VAL")
	private String movVal;
	// 12月预计
	@Column(name = "DEC_VAL")
	private String decVal;
	// 月度预计合计
	@Column(name = "MON_PLAN_VAL_TOT")
	private String monPlanValTot;
	// 本年数预计
	@Column(name = "YEAR_PLAN_VAL")
	private String yearPlanVal;
	// 审核状态
	@Column(name = "AUDIT_STATE")
	private String auditState;
	// 审核日期
	@Column(name = "AUDIT_DATE")
	private String auditDate;

	//预算类别
	@Transient
	@Column(name = "ITM_BUDGET_TYPE_NAME")
	private String itmBudgetTypeName;

	/**
	 * Transient like itmBudgetTypeName, so JPA does not write it; this class only fills and reads
	 * it through its accessors.
	 */
	@Transient
	@Column(name = "BALANCE")
	private String balance;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getItmBudgetTypeName() {
		return itmBudgetTypeName;
	}

	public void setItmBudgetTypeName(String itmBudgetTypeName) {
		this.itmBudgetTypeName = itmBudgetTypeName;
	}

	/**
	 * No-argument constructor for JPA and bean tooling; every field starts null.
	 */
	public RevbudgetMonPrepDtl() {
	}
	public void setMonPrepareDtlKey(String monPrepareDtlKey) {
		this.monPrepareDtlKey = monPrepareDtlKey;
	}

	public String getMonPrepareDtlKey() {
		return monPrepareDtlKey;
	}

	public void setMonPrepareKey(String monPrepareKey) {
		this.monPrepareKey = monPrepareKey;
	}

	public String getMonPrepareKey() {
		return monPrepareKey;
	}

	public void setItmBudgetKey(String itmBudgetKey) {
		this.itmBudgetKey = itmBudgetKey;
	}

	public String getItmBudgetKey() {
		return itmBudgetKey;
	}

	public void setItmBudgetNo(String itmBudgetNo) {
		this.itmBudgetNo = itmBudgetNo;
	}

	public String getItmBudgetNo() {
		return itmBudgetNo;
	}

	public String getItmBudgetName() {
		return itmBudgetName;
	}

	public void setItmBudgetName(String itmBudgetName) {
		this.itmBudgetName = itmBudgetName;
	}

	/**
	 * Month values are kept as given. Setting January does not update monPlanValTot or
	 * yearPlanVal, so those totals change only through their own setters.
	 */
	public void setJanVal(String janVal) {
		this.janVal = janVal;
	}

	public String getJanVal() {
		return janVal;
	}

	public void setFebVal(String febVal) {
		this.febVal = febVal;
	}

	public String getFebVal() {
		return febVal;
	}

	public void setMarVal(String marVal) {
		this.marVal = marVal;
	}

	public String getMarVal() {
		return marVal;
	}

	public void setAprVal(String aprVal) {
		this.aprVal = aprVal;
	}

	public String getAprVal() {
		return aprVal;
	}

	public void setMayVal(String mayVal) {
		this.mayVal = mayVal;
	}

	public String getMayVal() {
		return mayVal;
	}

	public void setJunVal(String junVal) {
		this.junVal = junVal;
	}

	public String getJunVal() {
		return junVal;
	}

	public void setJulVal(String julVal) {
		this.julVal = julVal;
	}

	public String getJulVal() {
		return julVal;
	}

	public void setAugVal(String augVal) {
		this.augVal = augVal;
	}

	public String getAugVal() {
		return augVal;
	}

	public void setSepVal(String sepVal) {
		this.sepVal = sepVal;
	}

	public String getSepVal() {
		return sepVal;
	}

	public void setOctVal(String octVal) {
		this.octVal = octVal;
	}

	public String getOctVal() {
		return octVal;
	}

	/**
	 * movVal, mapped to MOV_VAL, is the November slot by its field comment; the accessor names
	 * follow the field name.
	 */
	public void setMovVal(String movVal) {
		this.movVal = movVal;
	}

	public String getMovVal() {
		return movVal;
	}

	public void setDecVal(String decVal) {
		this.decVal = decVal;
	}

	public String getDecVal() {
		return decVal;
	}

	/**
	 * Set apart from the twelve month fields. With January to December at 10 each, this still
	 * holds whatever was last set, not 120, unless a caller stores 120.
	 */
	public void setMonPlanValTot(String monPlanValTot) {
		this.monPlanValTot = monPlanValTot;
	}

	public String getMonPlanValTot() {
		return monPlanValTot;
	}

	public void setYearPlanVal(String yearPlanVal) {
		this.yearPlanVal = yearPlanVal;
	}

	public String getYearPlanVal() {
		return yearPlanVal;
	}

	/**
	 * Row-level audit state and date, separate from the header's fields of the same names; nothing
	 * here copies one to the other.
	 */
	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}

	public String getAuditState() {
		return auditState;
	}

	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}

	public String getAuditDate() {
		return auditDate;
	}

}
