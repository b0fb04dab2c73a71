/*
 * Maps one monthly budget preparation header to the MEDPLAN_MON_PREPARE table through JPA
 * annotations, with monPrepareId as the string primary key. Every mapped value is held as a
 * String, including the account year, audit state and audit date, and no accessor converts or
 * checks it. Two fields carry the framework's @DictionaryMap annotation, each naming a second
 * field that this class does not declare. The class also holds a list of detail objects with no
 * column mapping, so a header and its details can move together as one object. The class only
 * stores that list; nothing here fills it or keeps it in step with the database.
 */
package com.dranolor.framework.medplan.medplanmon.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 月度预算准备
 */
@Entity
@Table(name = "MEDPLAN_MON_PREPARE")
public class MedplanMonPrepare extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "MON_PREPARE_ID")
	private String monPrepareId;//月预算准备ID
	@Column(name = "MON_PREPARE_NO")
	private String monPrepareNo;//月预算准备NO
	@Column(name = "MON_PREPARE_NAME")
	private String monPrepareName;//月预算准备名称
	@Column(name = "ACCOUNT_YEAR")
	@DictionaryMap(fieldName = "yearText" ,value="YEAR")
	private String accountYear;//预算年
	@Column(name = "TMPL_ID")
	private String tmplId;//模板ID
	@Column(name = "TMPL_NAME")
	private String tmplName;//模板名称
	@Column(name = "PLAN_DEPT_ID")
	private String planDeptId;//单位ID
	@Column(name = "PLAN_DEPT_NO")
	private String planDeptNo;//单位NO
	@Column(name = "PLAN_DEPT_NAME")
	private String planDeptName;//单位名称
	@Column(name = "PLAN_PREPARE_TYPE")
	private String planPrepareType;//月度预算准备类型
	@Column(name = "AUDIT_STATE")
	@DictionaryMap(fieldName = "auditStateText" ,value="AuditState")
	private String auditState;//审核状态
	/**
	 * Kept as text, so its format is whatever the caller writes; this class does no date parsing.
	 */
	@Column(name = "AUDIT_DATE")
	private String auditDate;//审核时间

	private List<MedplanMonPrepareDtl> medplanMonPrepareDtls;

	public String getMonPrepareId() {
		return monPrepareId;
	}

	public void setMonPrepareId(String monPrepareId) {
		this.monPrepareId = monPrepareId;
	}

	public String getMonPrepareNo() {
		return monPrepareNo;
	}

	public void setMonPrepareNo(String monPrepareNo) {
		this.monPrepareNo = monPrepareNo;
	}

	public String getMonPrepareName() {
		return monPrepareName;
	}

	public void setMonPrepareName(String monPrepareName) {
		this.monPrepareName = monPrepareName;
	}

	public String getAccountYear() {
		return accountYear;
	}

	public void setAccountYear(String accountYear) {
		this.accountYear = accountYear;
	}

	public String getTmplId() {
		return tmplId;
	}

	public void setTmplId(String tmplId) {
		this.tmplId = tmplId;
	}

	public String getTmplName() {
		return tmplName;
	}

	public void setTmplName(String tmplName) {
		this.tmplName = tmplName;
	}

	public String getPlanDeptId() {
		return planDeptId;
	}

	public void setPlanDeptId(String planDeptId) {
		this.planDeptId = planDeptId;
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

	public String getPlanPrepareType() {
		return planPrepareType;
	}

	public void setPlanPrepareType(String planPrepareType) {
		this.planPrepareType = planPrepareType;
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

	public List<MedplanMonPrepareDtl> getMedplanMonPrepareDtls() {
		return medplanMonPrepareDtls;
	}

	public void setMedplanMonPrepareDtls(List<MedplanMonPrepareDtl> medplanMonPrepareDtls) {
		this.medplanMonPrepareDtls = medplanMonPrepareDtls;
	}
}
