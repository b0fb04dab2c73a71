/*
 * Holds one monthly budget preparation header, mapped by JPA to table REVBUDGET_MON_PREPARE with
 * monPrepareId as primary key. Every column value, including the year and the dates, is kept as a
 * String. Bean Validation checks the @Size bounds and lets null through. Four fields carry
 * @DictionaryMap with a companion text-field name and a dictionary key. The two list fields have
 * no @Column and sit beside the scalar columns: one holds OfficeMonBudgetApprDTL rows, which point
 * back here through their own monPrepareId, and the other holds further instances of this type.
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
@Table(name = "REVBUDGET_MON_PREPARE")
public class OfficeMonBudgetAppr extends BaseBean implements Serializable {
	/**
	 * Kept at 1L; changing it makes instances serialized with the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

    @Column(name = "ACCOUNT_YEAR")
    @Size(min = 0, max = 30, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName="accountYearText" ,value="YEAR")
    private String accountYear;
    /**
     * A 31-character name fails validation, with {max} in the message filled in as 30; an empty
     * string passes because min is 0.
     */
    @Column(name = "MON_PREPARE_NAME")
    @Size(min = 0, max = 30, message = "字段长度不能大于{max}")
    private String monPrepareName;
    @Column(name = "MEMO")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String memo;
    @Column(name = "BUDGET_DEPT_ID")
    private String budgetDeptId;
    @Column(name = "MON_PREPARE_NO")
    @Size(min = 0, max = 30, message = "字段长度不能大于{max}")
    private String monPrepareNo;
    /**
     * Uses the same AuditState dictionary key as the auditState field of OfficeMonBudgetApprDTL,
     * with the same 30-character limit.
     */
    @Column(name = "AUDIT_STATE")
    @Size(min = 0, max = 30, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName="auditStateText" ,value="AuditState")
    private String auditState;
    @Column(name = "TMPL_ID")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String tmplId;
    @Id
    @Column(name = "MON_PREPARE_ID")
    private String monPrepareId;

    //部门代码
    @Column(name = "BUDGET_DEPT_NO")
    @Size(min = 0, max = 30, message = "字段长度不能大于{max}")
    private String budgetDeptNo;

    @Column(name = "TMPL_NAME")
    @Size(min = 0, max = 30, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName="tmplNameText" ,value="TmplName")
    private String tmplName;

    /**
     * Dates are plain strings of up to 100 characters, so this class enforces no date format.
     */
    @Column(name = "AUDIT_DATE")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String auditDate;
    @Column(name = "BUDGET_PREPARE_TYPE")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String budgetPrepareType;
    @Column(name = "CRE_NAME")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String creName;
    @Column(name = "CRE_DATE")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    private String creDate;
    @Column(name = "BUDGET_DEPT_NAME")
    @Size(min = 0, max = 100, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName="budgetDeptNameText" ,value="BudgetDeptName")
    private String budgetDeptName;
    
    /**
     * Detail rows for this header; it has no column annotation and is filled only through its
     * setter.
     */
    private List<OfficeMonBudgetApprDTL> officeMonBudgetApprDTLs;
    
    /**
     * Holds other instances of this same header type; nothing in this class reads or fills it.
     */
    private List<OfficeMonBudgetAppr> officeMonBudgetApprs;
    
    
	public List<OfficeMonBudgetApprDTL> getOfficeMonBudgetApprDTLs() {
		return officeMonBudgetApprDTLs;
	}

	public void setOfficeMonBudgetApprDTLs(List<OfficeMonBudgetApprDTL> officeMonBudgetApprDTLs) {
		this.officeMonBudgetApprDTLs = officeMonBudgetApprDTLs;
	}

	public List<OfficeMonBudgetAppr> getOfficeMonBudgetApprs() {
		return officeMonBudgetApprs;
	}

	public void setOfficeMonBudgetApprs(List<OfficeMonBudgetAppr> officeMonBudgetApprs) {
		this.officeMonBudgetApprs = officeMonBudgetApprs;
	}

	public String getAccountYear() {
		return accountYear;
	}

	public void setAccountYear(String accountYear) {
		this.accountYear = accountYear;
	}

	public String getMonPrepareName() {
		return monPrepareName;
	}

	public void setMonPrepareName(String monPrepareName) {
		this.monPrepareName = monPrepareName;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getBudgetDeptId() {
		return budgetDeptId;
	}

	public void setBudgetDeptId(String budgetDeptId) {
		this.budgetDeptId = budgetDeptId;
	}

	public String getMonPrepareNo() {
		return monPrepareNo;
	}

	public void setMonPrepareNo(String monPrepareNo) {
		this.monPrepareNo = monPrepareNo;
	}

	public String getAuditState() {
		return auditState;
	}

	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}

	public String getTmplId() {
		return tmplId;
	}

	public void setTmplId(String tmplId) {
		this.tmplId = tmplId;
	}

	public String getMonPrepareId() {
		return monPrepareId;
	}

	public void setMonPrepareId(String monPrepareId) {
		this.monPrepareId = monPrepareId;
	}

	public String getBudgetDeptNo() {
		return budgetDeptNo;
	}

	public void setBudgetDeptNo(String budgetDeptNo) {
		this.budgetDeptNo = budgetDeptNo;
	}

	public String getTmplName() {
		return tmplName;
	}

	public void setTmplName(String tmplName) {
		this.tmplName = tmplName;
	}

	public String getAuditDate() {
		return auditDate;
	}

	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}

	public String getBudgetPrepareType() {
		return budgetPrepareType;
	}

	public void setBudgetPrepareType(String budgetPrepareType) {
		this.budgetPrepareType = budgetPrepareType;
	}

	public String getBudgetDeptName() {
		return budgetDeptName;
	}

	public void setBudgetDeptName(String budgetDeptName) {
		this.budgetDeptName = budgetDeptName;
	}

	/**
	 * creName and creDate are ordinary settable strings; nothing in this class fills them when an
	 * instance is created or saved.
	 */
	public String getCreName() {
		return creName;
	}

	public void setCreName(String creName) {
		this.creName = creName;
	}

	public String getCreDate() {
		return creDate;
	}

	public void setCreDate(String creDate) {
		this.creDate = creDate;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
