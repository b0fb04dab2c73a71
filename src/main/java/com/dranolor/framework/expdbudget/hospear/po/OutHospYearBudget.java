/*
 * Holds one year-start budget header, mapped by JPA to EXPDBUDGET_YEAR_PREPARE with
 * YEAR_PREPARE_ID as its key. Length limits are declared with Bean Validation @Size, so they take
 * effect only when a validator runs on the bean. Besides the columned fields it carries lists of
 * headers and details, plus item fields named like those of OutHospYearBudgetDTL, so one object
 * can hold a header alongside detail values. It overrides BaseBean's creator, creation-date and
 * memo accessors so they use its own fields.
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
import javax.validation.constraints.Size;

/**
 * 类功能描述：外委医院年初预算
 */
@Entity
@Table(name = "EXPDBUDGET_YEAR_PREPARE")
public class OutHospYearBudget extends BaseBean implements Serializable {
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
	@Column(name = "YEAR_PREPARE_ID")
	private String yearPrepareId;

	/**
	 * 年初预算编号
	 */
	@Column(name = "YEAR_PREPARE_NO")
	private String yearPrepareNo;

	/**
	 * 年初预算名称
	 */
	@Column(name = "YEAR_PREPARE_NAME")
	@Size(max = 30, message = "字段长度不能大于{max}")
	private String yearPrepareName;

	/**
	 * 年度
	 */
	@Column(name = "ACCOUNT_YEAR")
	@DictionaryMap(fieldName = "accountYearText", value = "YEAR")
	private String accountYear;

	/**
	 * 模板id
	 */
	@Column(name = "TMPL_ID")
	private String tmplId;

	/**
	 * 模板名称
	 */
	@Column(name = "TMPL_NAME")
	@Size(max = 30, message = "字段长度不能大于{max}")
	private String tmplName;

	/**
	 * 预算部门id
	 */
	@Column(name = "BUDGET_DEPT_ID")
	private String budgetDeptId;

	/**
	 * 预算部门编码
	 */
	@Column(name = "BUDGET_DEPT_NO")
	private String budgetDeptNo;

	/**
	 * 预算部门名称
	 */
	@Column(name = "BUDGET_DEPT_NAME")
	@Size(max = 100, message = "字段长度不能大于{max}")
	private String budgetDeptName;

	/**
	 * 预算编制类型
	 */
	@Column(name = "BUDGET_PREPARE_TYPE")
	@Size(max = 100, message = "字段长度不能大于{max}")
	private String budgetPrepareType;


	@Column(name = "MEMO")
	@Size(max = 100, message = "字段长度不能大于{max}")
	private String memo;

	/**
	 * 状态标识
	 */
	@Column(name = "AUDIT_STATE")
	@DictionaryMap(fieldName = "auditStateText", value = "AuditState")
	private String auditState;
	
	/**
	 * 审核时间
	 */
	@Column(name = "AUDIT_DATE")
	@Size(max = 100, message = "字段长度不能大于{max}")
	private String auditDate;
	
	/**
	 * 操作人姓名
	 */
	@Column(name = "CRE_NAME")
	@Size(max = 100, message = "字段长度不能大于{max}")
	private String creName;
	
	/**
	 * 操作时间
	 */
	@Column(name = "CRE_DATE")
	@Size(max = 100, message = "字段长度不能大于{max}")
	private String creDate;
	
	/**
	 * 来源
	 */
	@Column(name = "DATA_SOURCE")
	private String dataSource;
	
	
	/**
	 * List of further headers carried in this object; it is set and read only through its
	 * accessors and has no Column or relationship annotation here.
	 */
	private List<OutHospYearBudget> outHospYearBudgets;
	
	/**
	 * Detail rows for this header; each OutHospYearBudgetDTL points back through its own
	 * yearPrepareId, which uses the same YEAR_PREPARE_ID column name as this class's key.
	 */
	private List<OutHospYearBudgetDTL> outHospYearBudgetDTLs;
	
	/*
	 * 项目代码
	 */
	private String itmBudgetNo;
	
	/*
	 * 项目名称
	 */
	private String itmBudgetName;
	
	/*
	 * 上年可执行值
	 */
	private String lastExecuteVal;
	
	/*
	 * 参照值
	 */
	private String refVal;
	
	/*
	 * 预算计划值
	 */
	private String budgetPlanVal;
	
	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}
	
	/**
	 * Returns the stored list itself, so a caller that adds to or removes from it changes this
	 * object's list.
	 */
	public List<OutHospYearBudget> getOutHospYearBudgets() {
		return outHospYearBudgets;
	}

	public void setOutHospYearBudgets(
			List<OutHospYearBudget> outHospYearBudgets) {
		this.outHospYearBudgets = outHospYearBudgets;
	}

	public List<OutHospYearBudgetDTL> getOutHospYearBudgetDTLs() {
		return outHospYearBudgetDTLs;
	}

	public void setOutHospYearBudgetDTLs(
			List<OutHospYearBudgetDTL> outHospYearBudgetDTLs) {
		this.outHospYearBudgetDTLs = outHospYearBudgetDTLs;
	}

	/**
	 * The item fields from here on have no Column annotation and mirror the columned fields of the
	 * same names in OutHospYearBudgetDTL. Amounts are strings, so a value such as 1200.50 is kept
	 * as text and nothing here parses it.
	 */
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

	/**
	 * Overrides BaseBean's accessor, so code holding this object as a BaseBean reads and writes
	 * the creDate field declared here, which carries a 100-character limit.
	 */
	@Override
	public String getCreDate() {
		return creDate;
	}

	@Override
	public void setCreDate(String creDate) {
		this.creDate = creDate;
	}

	/**
	 * Uses the same override pattern as the creation date: callers going through BaseBean reach
	 * this class's creName field.
	 */
	@Override
	public String getCreName() {
		return creName;
	}

	@Override
	public void setCreName(String creName) {
		this.creName = creName;
	}
	
	/**
	 * Audit time is kept as text with a 100-character limit rather than as a date type, so the
	 * value must be formatted before it is set.
	 */
	public String getAuditDate() {
		return auditDate;
	}

	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}

	/**
	 * Primary key of the header; detail rows refer to it through their yearPrepareId.
	 */
	public String getYearPrepareId() {
		return yearPrepareId;
	}

	public void setYearPrepareId(String yearPrepareId) {
		this.yearPrepareId = yearPrepareId;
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

	/**
	 * Names longer than 30 characters fail validation; for a 31-character name the message reads
	 * 字段长度不能大于30 once {max} is filled in.
	 */
	public void setYearPrepareName(String yearPrepareName) {
		this.yearPrepareName = yearPrepareName;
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

	public String getBudgetPrepareType() {
		return budgetPrepareType;
	}

	public void setBudgetPrepareType(String budgetPrepareType) {
		this.budgetPrepareType = budgetPrepareType;
	}


	/**
	 * Overrides BaseBean's memo accessors so they read and write this class's memo field with its
	 * 100-character limit.
	 */
	@Override
	public String getMemo() {
		return memo;
	}

	@Override
	public void setMemo(String memo) {
		this.memo = memo;
	}


	public String getAuditState() {
		return auditState;
	}

	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}
}
