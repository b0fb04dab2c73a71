/*
 * Holds one monthly budget preparation header as a JPA-annotated bean mapped to
 * REVBUDGET_MON_PREPARE, with the budget unit, reference template, audit state and an in-memory
 * list of RevbudgetMonPrepDtl rows. Every member is a plain field with a getter and setter.
 * Nothing here computes or links values, so the validation annotations only take effect when a
 * Bean Validation run is started on the object.
 */
package com.dranolor.framework.revbudget.deptmon.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 月度预算编制管理
 * RevbudgetMonPrep是实体类
 *
 */
@Entity
@Table(name = "REVBUDGET_MON_PREPARE")
public class RevbudgetMonPrep extends BaseBean implements Serializable {
	/**
	 * Fixed at 1 so serialized instances stay readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	
	@Id
    @NotNull
    @Column(name = "ACCOUNT_YEAR")
    private String accountYear;
	

	@Transient
	@Column(name = "MON_PREPARE_ID")
	private String monPrepareKey;
	
	// 预算编制编号
	@Size(max = 50, message = "字段长度不能大于{max}")
	@Transient
	@Column(name = "MON_PREPARE_NO")
	private String monPrepareNo;
	
	// 预算编制名称
	@Size(max = 100, message = "字段长度不能大于{max}")
	@Transient
	@Column(name = "MON_PREPARE_NAME")
	private String monPrepareName;
	
	// 参照模板
	@Column(name = "TMPL_ID")
	private String tmplKey;
	
	// 参照模板名称
	@Size(max = 100, message = "字段长度不能大于{max}")
	@Column(name = "TMPL_NAME")
	private String tmplName;
	
	//预算编制类型
	@Transient
    @Column(name = "BUDGET_PREPARE_TYPE")
    private String budgetPrepareType;
	// 预算单位
	@Column(name = "BUDGET_DEPT_ID")
	private String budgetDeptKey;
	// 预算单位编号
	@Size(max = 50, message = "字段长度不能大于{max}")
	@Column(name = "BUDGET_DEPT_NO")
	private String budgetDeptNo;
	// 预算单位名称
	@Size(max = 100, message = "字段长度不能大于{max}")
	@Column(name = "BUDGET_DEPT_NAME")
	private String budgetDeptName;
	
	// 审核状态
	@Column(name = "AUDIT_STATE")
	@DictionaryMap(fieldName = "rbmpAuditStateDict", value = "AuditState")
	private String auditState;
	
	// 备注
	@Column(name = "MEMO")
	private String memo;
	// 审核日期
	@Column(name = "AUDIT_DATE")
	private String auditDate;
	
	/**
	 * Has no mapping annotation. The setter stores the caller's list reference and the getter
	 * returns that same reference, so edits through either side are shared, and a list never set
	 * stays null.
	 */
	private List<RevbudgetMonPrepDtl> revbudgetMonPrepDtls;

	/**
	 * Overrides the BaseBean accessors so memo reads and writes use this class's own field mapped
	 * to MEMO.
	 */
	@Override
	public String getMemo() {
		return memo;
	}

	@Override
	public void setMemo(String memo) {
		this.memo = memo;
	}
	/**
	 * Empty no-argument constructor, as JPA entities require; all fields start null.
	 */
	public RevbudgetMonPrep() {
	}
	public void setAccountYear(String accountYear) {
		this.accountYear = accountYear;
	}

	public String getAccountYear() {
		return accountYear;
	}

	public void setMonPrepareKey(String monPrepareKey) {
		this.monPrepareKey = monPrepareKey;
	}

	public String getMonPrepareKey() {
		return monPrepareKey;
	}

	public void setMonPrepareNo(String monPrepareNo) {
		this.monPrepareNo = monPrepareNo;
	}

	public String getMonPrepareNo() {
		return monPrepareNo;
	}

	public void setMonPrepareName(String monPrepareName) {
		this.monPrepareName = monPrepareName;
	}

	public String getMonPrepareName() {
		return monPrepareName;
	}

	public void setTmplKey(String tmplKey) {
		this.tmplKey = tmplKey;
	}

	public String getTmplKey() {
		return tmplKey;
	}

	public void setTmplName(String tmplName) {
		this.tmplName = tmplName;
	}

	public String getTmplName() {
		return tmplName;
	}

	public void setBudgetPrepareType(String budgetPrepareType) {
		this.budgetPrepareType = budgetPrepareType;
	}

	public String getBudgetPrepareType() {
		return budgetPrepareType;
	}
	
	public void setBudgetDeptKey(String budgetDeptKey) {
		this.budgetDeptKey = budgetDeptKey;
	}

	public String getBudgetDeptKey() {
		return budgetDeptKey;
	}

	public void setBudgetDeptNo(String budgetDeptNo) {
		this.budgetDeptNo = budgetDeptNo;
	}

	public String getBudgetDeptNo() {
		return budgetDeptNo;
	}

	public void setBudgetDeptName(String budgetDeptName) {
		this.budgetDeptName = budgetDeptName;
	}

	public String getBudgetDeptName() {
		return budgetDeptName;
	}

	/**
	 * The value is not checked here; the DictionaryMap annotation on the field ties it to
	 * AuditState under the name rbmpAuditStateDict.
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
	public List<RevbudgetMonPrepDtl> getRevbudgetMonPrepDtls() {
		return revbudgetMonPrepDtls;
	}
	public void setRevbudgetMonPrepDtls(List<RevbudgetMonPrepDtl> revbudgetMonPrepDtls) {
		this.revbudgetMonPrepDtls = revbudgetMonPrepDtls;
	}
	
}
