/*
 * Maps one monthly budget preparation detail row to the MEDPLAN_MON_PREPARE_DTL table, keyed by
 * monPrepareDtlId and pointing to its header through monPrepareId. Each row records one standard
 * by id, number and name, along with twelve monthly values, a monthly total, a yearly plan value,
 * a remark and audit fields. All of these are Strings, so any sum or check, such as comparing
 * monPlanValTot with the month values, must happen outside this class. None of the accessors
 * parse, validate or compute anything. The maigrn field has no column annotation and is carried
 * alongside the mapped columns.
 */
package com.dranolor.framework.medplan.medplanmon.po;

import com.dranolor.framework.common.po.BaseBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 月度预算准备明细
 */
@Entity
@Table(name = "MEDPLAN_MON_PREPARE_DTL")
public class MedplanMonPrepareDtl extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "MON_PREPARE_DTL_ID")
	private String monPrepareDtlId;//月预算准备明细ID
	/**
	 * Holds the same key as MedplanMonPrepare.monPrepareId. No JPA relationship annotation is
	 * declared, so the link exists only through the matching value.
	 */
	@Column(name = "MON_PREPARE_ID")
	private String monPrepareId;//月预算准备ID
	@Column(name = "STANDARD_ID")
	private String standardId;//准则标准ID
	@Column(name = "STANDARD_NO")
	private String standardNo;//准则标准编码
	@Column(name = "STANDARD_NAME")
	private String standardName;//准则标准名称


	/**
	 * The twelve month fields each map to their own column and hold text, so a value such as 10.5
	 * stays the string as stored.
	 */
	@Column(name = "JAN_VAL")
	private String janVal;//1月值
	@Column(name = "FEB_VAL")
	private String febVal;//2月值
	@Column(name = "MAR_VAL")
	private String marVal;//3月值
	@Column(name = "APR_VAL")
	private String aprVal;//4月值
	@Column(name = "MAY_VAL")
	private String mayVal;//5月值
	@Column(name = "JUN_VAL")
	private String junVal;//6月值
	@Column(name = "JUL_VAL")
	private String julVal;//7月值
	@Column(name = "AUG_VAL")
	private String augVal;//8月值
	@Column(name = "SEP_VAL")
	private String sepVal;//9月值
	@Column(name = "OCT_VAL")
	private String octVal;//10月值
	/**
	 * Holds the eleventh month's value. The field, its accessors and the column keep the spellings
	 * movVal and MOV_VAL, and any mapping or caller must use those names.
	 */
	@Column(name = "MOV_VAL")
	private String movVal;//11月值
	@Column(name = "DEC_VAL")
	private String decVal;//12月值
	@Column(name = "REMARK")
	private String remark;//备注
	/**
	 * Setting the month fields leaves this value unchanged. For example, with twelve months of 10
	 * it reads 120 only if a caller has set it that way.
	 */
	@Column(name = "MON_PLAN_VAL_TOT")
	private String monPlanValTot;//月度计划值合计
	@Column(name = "YEAR_PLAN_VAL")
	private String yearPlanVal;//年度计划值
	/**
	 * Each detail row carries its own audit state and date, separate from the header's fields of
	 * the same names, and nothing here copies one to the other.
	 */
	@Column(name = "AUDIT_STATE")
	private String auditState;//审核状态
	@Column(name = "AUDIT_DATE")
	private String auditDate;//审核时间
	private String maigrn;//年度关联子表id

	/**
	 * The accessors below store and return values as given, with no null or format checks.
	 */
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getStandardId() {
		return standardId;
	}

	public void setStandardId(String standardId) {
		this.standardId = standardId;
	}

	public String getStandardNo() {
		return standardNo;
	}

	public void setStandardNo(String standardNo) {
		this.standardNo = standardNo;
	}

	public String getStandardName() {
		return standardName;
	}

	public void setStandardName(String standardName) {
		this.standardName = standardName;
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

	public String getMaigrn() {
		return maigrn;
	}

	public void setMaigrn(String maigrn) {
		this.maigrn = maigrn;
	}
}
