/*
 * Maps one row of MEDPLAN_YEAR_PREPARE, a preparation header, to a bean and also carries its
 * detail rows, which the controller binds from posted forms. Plain getters and setters hold all
 * state, and the detail list has no column mapping.
 */
package com.dranolor.framework.medplan.medplanyear.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 分解表 ValueObject对象
 */
@Entity
@Table(name = "MEDPLAN_YEAR_PREPARE")
public class MedplanYearPrep extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Primary key in YEAR_PREPARE_ID; the controller's listEdit uses this value as the details'
	 * yearPrepareId filter.
	 */
	@Id
	@Column(name = "YEAR_PREPARE_ID")
	private String yearPrepareKey;
	
	//编制编号
	@Column(name = "YEAR_PREPARE_NO")
	private String yearPrepareNo;
	
	//编制名称
	@Column(name = "YEAR_PREPARE_NAME")
	private String yearPrepareName;

	//年份
	@Column(name = "ACCOUNT_YEAR")
	@DictionaryMap(value = "YEAR", fieldName = "yearText")
	private String accountYear;
	
	//模板ID
	@Column(name = "TMPL_ID")
	private String tmplKey;
	
	//模板名称
	@Column(name = "TMPL_NAME")
	private String tmplName;
	
	//科室ID
	@Column(name = "PLAN_DEPT_ID")
	private String planDeptKey;
	
	//科室编码
	@Column(name = "PLAN_DEPT_NO")
	private String planDeptNo;

	//科室名称
	@Column(name = "PLAN_DEPT_NAME")
	private String planDeptName;
	
	//编制类型
	@Column(name = "PLAN_PREPARE_TYPE")
	private String planPrepareType;
	
	//审核状态
	@Column(name = "AUDIT_STATE")
	@DictionaryMap(value = "AuditState", fieldName = "auditStateText")
	private String auditState;
	
	//审核时间
	@Column(name = "AUDIT_DATE")
	private String auditDate;

	private List<MedplanYearPrepDtl> medplanYearPrepDtls;

	/**
	 * The accessor names differ from the field name, so bean binding sees this property as
	 * medplanYearPrepareDtls, not medplanYearPrepDtls.
	 */
	public List<MedplanYearPrepDtl> getMedplanYearPrepareDtls() {
		return medplanYearPrepDtls;
	}

	public void setMedplanYearPrepareDtls(List<MedplanYearPrepDtl> medplanYearPrepDtls) {
		this.medplanYearPrepDtls = medplanYearPrepDtls;
	}

	public String getYearPrepareKey() {
		return yearPrepareKey;
	}

	public void setYearPrepareKey(String yearPrepareKey) {
		this.yearPrepareKey = yearPrepareKey;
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

	public String getTmplKey() {
		return tmplKey;
	}
	
	public void setTmplKey(String tmplKey) {
		this.tmplKey = tmplKey;
	}

	public String getTmplName() {
		return tmplName;
	}
	
	public void setTmplName(String tmplName) {
		this.tmplName = tmplName;
	}

	public String getPlanDeptKey() {
		return planDeptKey;
	}
	
	public void setPlanDeptKey(String planDeptKey) {
		this.planDeptKey = planDeptKey;
	}

	public String getPlanDeptNo() {
		return planDeptNo;
	}
	
	public void setPlanDeptNo(String planDeptNo) {
		this.planDeptNo = planDeptNo;
	}

	public String getPlanDeptName() {
		return planDeptName;
	}
	
	public void setPlanDeptName(String planDeptName) {
		this.planDeptName = planDeptName;
	}

	/**
	 * The header list handler queries only rows where this value is unit.
	 */
	public String getPlanPrepareType() {
		return planPrepareType;
	}
	
	public void setPlanPrepareType(String planPrepareType) {
		this.planPrepareType = planPrepareType;
	}

	public String getAuditState() {
		return auditState;
	}
	
	/**
	 * upEdit sets BussiConsts.AUDIT_STATE_PAS here once every detail row has passed.
	 */
	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}

	public String getAuditDate() {
		return auditDate;
	}
	
	/**
	 * Holds text; upEdit writes the current time in the form yyyy-MM-dd HH:mm:ss, and this bean
	 * does no date parsing.
	 */
	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}

}
