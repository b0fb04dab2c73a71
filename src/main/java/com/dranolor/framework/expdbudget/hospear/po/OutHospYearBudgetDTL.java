/*
 * Holds one detail line of a year-start budget, mapped by JPA to EXPDBUDGET_YEAR_PREPARE_DTL with
 * YEAR_PREPARE_DTL_ID as its key. Its YEAR_PREPARE_ID column ties it to its header in
 * OutHospYearBudget. Every value, including the amounts and the superior-department count, is a
 * String, and unlike the header no field has a length constraint. The DAO's foreign save, update
 * and query methods take or return objects of this class.
 */
package com.dranolor.framework.expdbudget.hospear.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 类功能描述：外委医院年初预算明细
 */
@Entity
@Table(name = "EXPDBUDGET_YEAR_PREPARE_DTL")
public class OutHospYearBudgetDTL extends BaseBean implements Serializable {
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Static accessor for the fixed serialization version 1L; being static, it is not a bean
	 * property getter.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * ID
	 */
	@Id
	@Column(name = "YEAR_PREPARE_DTL_ID")
	private String yearPrepareDtlId;

	/**
	 * 年初预算表id
	 */
	@Column(name = "YEAR_PREPARE_ID")
	private String yearPrepareId;

	/**
	 * 项目预算id
	 */
	@Column(name = "ITM_BUDGET_ID")
	private String itmBudgetId;

	/**
	 * 项目编号
	 */
	@Column(name = "ITM_BUDGET_NO")
	private String itmBudgetNo;

	/**
	 * 项目名称
	 */
	@Column(name = "ITM_BUDGET_NAME")
	private String itmBudgetName;

	/**
	 * 上年可执行值
	 */
	@Column(name = "LAST_EXECUTE_VAL")
	private String lastExecuteVal;

	/**
	 * 参照值
	 */
	@Column(name = "REF_VAL")
	private String refVal;

	/**
	 * 预算计划值
	 */
	@Column(name = "BUDGET_PLAN_VAL")
	private String budgetPlanVal;

	
	/**
	 * Memo column; the getMemo and setMemo overrides below route BaseBean callers to this field.
	 */
	@Column(name = "MEMO")
	private String memo;
	
	
	/**
	 * Balance text with no Column annotation, unlike the other values here; it is read and written
	 * only through its accessors.
	 */
	private String balance;
	
	/**
	 * 上级科室数量
	 */
	@Column(name = "SUPERDEPTNUM")
	private String superdeptnum;
	
	/**
	 * 科室审核状态
	 */
	@Column(name = "AUDIT_STATE")
	@DictionaryMap(fieldName = "auditStateText", value = "DtlAduitState")
	private String auditState;
	
	/**
	 * 审核时间
	 */
	@Column(name = "AUDIT_DATE")
	private String auditDate;
	
	/**
	 * The field name starts with an upper-case letter, so the setter's lower-case parameter does
	 * not shadow it and the assignment needs no this.
	 */
	private List<OutHospYearBudgetDTL> OutHospYearBudgetDTLs;

	public String getAuditDate() {
		return auditDate;
	}

	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * object.
	 */
	public List<OutHospYearBudgetDTL> getOutHospYearBudgetDTLs() {
		return OutHospYearBudgetDTLs;
	}

	public void setOutHospYearBudgetDTLs(
			List<OutHospYearBudgetDTL> outHospYearBudgetDTLs) {
		OutHospYearBudgetDTLs = outHospYearBudgetDTLs;
	}
	public String getYearPrepareDtlId() {
		return yearPrepareDtlId;
	}

	public void setYearPrepareDtlId(String yearPrepareDtlId) {
		this.yearPrepareDtlId = yearPrepareDtlId;
	}

	/**
	 * Foreign key to the header row whose yearPrepareId has the same value.
	 */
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

	@Override
	public String getMemo() {
		return memo;
	}

	@Override
	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * Detail audit state is looked up under the DtlAduitState key, separate from the header's
	 * AuditState key, so a header and its rows can hold different state codes.
	 */
	public String getAuditState() {
		return auditState;
	}

	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}

	/**
	 * The superior-department count is kept as text, for example "2" rather than 2, so it has to
	 * be parsed before any numeric comparison.
	 */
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
