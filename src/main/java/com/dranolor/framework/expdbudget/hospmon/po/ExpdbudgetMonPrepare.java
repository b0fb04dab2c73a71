/*
 * Maps one monthly budget plan header to the EXPDBUDGET_MON_PREPARE table as a JPA entity, with
 * each column held in a String field behind a plain getter and setter. The year and audit state
 * fields carry DictionaryMap annotations that name a dictionary and a target field. Detail rows of
 * type ExpdbudgetMonPrepareDtl point back to a header through their own monPrepareId, and the
 * header can also hold them in a list.
 */
package com.dranolor.framework.expdbudget.hospmon.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 月预算计划实体对象
 *
 */
@Entity
@Table(name = "EXPDBUDGET_MON_PREPARE")
public class ExpdbudgetMonPrepare extends BaseBean implements Serializable{
	/**
	 * Fixed serialization version; changing it stops previously serialized instances from being
	 * read back.
	 */
	private static final long serialVersionUID = 1L;
	
	/*月预算计划ID*/
	@Id
	@Column(name = "MON_PREPARE_ID")
	private String monPrepareId;
	/*年度*/
	@Column(name = "ACCOUNT_YEAR")
	@DictionaryMap(value = "YEAR", fieldName = "yearText")
	private String accountYear;
	/*月预算计划申报编号*/
	@Column(name = "MON_PREPARE_NO")
	private String monPrepareNo;
	/*月预算计划申报名称*/
	@Column(name = "MON_PREPARE_NAME")
	private String monPrepareName;
	/*预算部门ID*/
	@Column(name = "BUDGET_DEPT_ID")
	private String budgetDeptId;
	/*预算部门编号*/
	@Column(name = "BUDGET_DEPT_NO")
	private String budgetDeptNo;
	/*预算部门名称*/
	@Column(name = "BUDGET_DEPT_NAME")
	private String budgetDeptName;
	/*模板ID*/
	@Column(name = "TMPL_ID")
	private String tmplId;
	/*模板名称*/
	@Column(name = "TMPL_NAME")
	private String tmplName;
	/*预算申报类型*/
	@Column(name = "BUDGET_PREPARE_TYPE")
	private String budgetPrepareType;
	/*审核状态*/
	@DictionaryMap(value = "AuditState", fieldName = "auditStateText")
	@Column(name = "AUDIT_STATE")
	private String auditState;
	/*审核时间*/
	@Column(name = "AUDIT_DATE")
	private String auditDate;
	/*数据来源*/
	@Column(name = "DATA_SOURCE")
	private String dataSource;
	
	/*月预算计划明细信息*/
	private List<ExpdbudgetMonPrepareDtl> expdbudgetMonPrepareDtls;
	
	/**
	 * Returns the stored list itself, not a copy, so edits through it change this header. It stays
	 * null until the setter runs, since the default constructor does not fill it.
	 */
	public List<ExpdbudgetMonPrepareDtl> getExpdbudgetMonPrepareDtls() {
		return expdbudgetMonPrepareDtls;
	}

	/**
	 * Keeps the caller's list reference as given, with no null check.
	 */
	public void setExpdbudgetMonPrepareDtls(List<ExpdbudgetMonPrepareDtl> expdbudgetMonPrepareDtls) {
		this.expdbudgetMonPrepareDtls = expdbudgetMonPrepareDtls;
	}

	/** default constructor */
	public ExpdbudgetMonPrepare() {
	}

	public String getMonPrepareId() {
		return monPrepareId;
	}

	public void setMonPrepareId(String monPrepareId) {
		this.monPrepareId = monPrepareId;
	}

	/**
	 * Raw year value; the annotation names the YEAR dictionary and yearText as the field for its
	 * display text.
	 */
	public String getAccountYear() {
		return accountYear;
	}

	public void setAccountYear(String accountYear) {
		this.accountYear = accountYear;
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

	public String getBudgetDeptId() {
		return budgetDeptId;
	}

	public void setBudgetDeptId(String budgetDeptId) {
		this.budgetDeptId = budgetDeptId;
	}

	public String getBudgetDeptNo() {
		return budgetDeptNo;
	}

	public void setBudgetDeptNo(String budgetDeptNo) {
		this.budgetDeptNo = budgetDeptNo;
	}

	public String getBudgetDeptName() {
		return budgetDeptName;
	}

	public void setBudgetDeptName(String budgetDeptName) {
		this.budgetDeptName = budgetDeptName;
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

	public String getBudgetPrepareType() {
		return budgetPrepareType;
	}

	public void setBudgetPrepareType(String budgetPrepareType) {
		this.budgetPrepareType = budgetPrepareType;
	}

	/**
	 * Raw audit state code; the annotation names the AuditState dictionary and auditStateText as
	 * the display field.
	 */
	public String getAuditState() {
		return auditState;
	}

	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}

	/**
	 * Audit time is held as text, so this class does no date parsing or formatting.
	 */
	public String getAuditDate() {
		return auditDate;
	}

	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

}
