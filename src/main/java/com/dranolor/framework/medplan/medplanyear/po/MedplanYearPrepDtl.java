/*
 * Maps one row of MEDPLAN_YEAR_PREPARE_DTL, a detail row tied to its header through yearPrepareId.
 * Plan, reference and audit values are all kept as strings, and maigrn is the only unmapped field,
 * filled in by the controller.
 */
package com.dranolor.framework.medplan.medplanyear.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 分解表明细 ValueObject对象
 */
@Entity
@Table(name = "MEDPLAN_YEAR_PREPARE_DTL")
public class MedplanYearPrepDtl extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@Id
	@Column(name = "YEAR_PREPARE_DTL_ID")
	private String yearPrepareDtlId;
	
	//编制表ID
	@Column(name = "YEAR_PREPARE_ID")
	private String yearPrepareId;
	
	//分类指标ID
	@Column(name = "STANDARD_ID")
	private String standardId;
	
	//指标编码
	@Column(name = "STANDARD_NO")
	private String standardNo;
	
	//指标名称
	@Column(name = "STANDARD_NAME")
	private String standardName;
	
	//上年执行结果
	@Column(name = "LAST_EXECUTE_VAL")
	private String lastExecuteVal;

	/**
	 * The reference value is parsed as a decimal number in listEdit to derive maigrn.
	 */
	@Column(name = "REF_VAL")
	private String refVal;
	
	@Column(name = "SUPERDEPTNUM")
	private String superDeptNum;

	//本年预计值
	@Column(name = "PLAN_VAL")
	private String planVal;
	
	//审核状态
	@Column(name = "AUDIT_STATE")
	@DictionaryMap(value = "AuditState", fieldName = "auditStateText")
	private String auditState;
	
	//审核时间
	@Column(name = "AUDIT_DATE")
	private String auditDate;

	private String maigrn;

	public String getMaigrn() {
		return maigrn;
	}

	public void setMaigrn(String maigrn) {
		this.maigrn = maigrn;
	}

	public String getYearPrepareDtlId() {
		return yearPrepareDtlId;
	}
	
	public void setYearPrepareDtlId(String yearPrepareDtlId) {
		this.yearPrepareDtlId = yearPrepareDtlId;
	}

	/**
	 * listEdit filters detail rows by this value, which equals the header's yearPrepareKey.
	 */
	public String getYearPrepareId() {
		return yearPrepareId;
	}
	
	public void setYearPrepareId(String yearPrepareId) {
		this.yearPrepareId = yearPrepareId;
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

	/**
	 * Stored as text; listEdit parses it with BigDecimal, so it must be a decimal string whenever
	 * refVal is also present.
	 */
	public String getPlanVal() {
		return planVal;
	}
	
	public void setPlanVal(String planVal) {
		this.planVal = planVal;
	}

	/**
	 * listEdit shows 01 when this is null or empty, and upEdit trims the value before comparing it
	 * with DTL_AUTHSTATE_PASS.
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

	public String getSuperDeptNum() {
		return superDeptNum;
	}

	public void setSuperDeptNum(String superDeptNum) {
		this.superDeptNum = superDeptNum;
	}
}
