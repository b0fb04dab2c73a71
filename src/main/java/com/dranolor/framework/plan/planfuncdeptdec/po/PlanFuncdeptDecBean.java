/*
 * Carries one allocation header row: the account year, the item, the function department and the
 * allocation method, with detail rows attachable as a list. Each persisted field names its column
 * in @Column and caps its length with @Size, whose message says the field length cannot exceed
 * {max}. Beyond BaseBean the class adds only plain accessors.
 */
package com.dranolor.framework.plan.planfuncdeptdec.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.validation.constraints.Size;

/**
 * 
 * 功能部门计划调配表 PO.
 * 
 */
public class PlanFuncdeptDecBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Detail rows point back to this value through their own funcdeptDecKey, which maps to the
	 * same column name.
	 */
	@Column(name = "FUNCDEPT_DEC_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")    
    private String funcdeptDecKey;
	
	@Column(name = "ACCOUNT_YEAR")
    @Size(max = 4, message = "字段长度不能大于{max}")    
    private String accountYear;
	
	@Column(name = "ITM_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")    
    private String itmKey;
	
	@Column(name = "ITM_NO")
    @Size(max = 50, message = "字段长度不能大于{max}")    
    private String itmNo;
	
	@Column(name = "ITM_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")    
    private String itmName;
	
	/**
	 * Holds the code that upMethod compares against the BudgetRevDecMeth entry for 均摊.
	 * DictionaryMap ties this field to that same dictionary and names decMethodText as the
	 * companion field.
	 */
	@Column(name = "DEC_METHOD")
    @Size(max = 10, message = "字段长度不能大于{max}")   
    @DictionaryMap(fieldName = "decMethodText", value = "BudgetRevDecMeth")
    private String decMethod;
	
	/**
	 * The department's id, number and name sit in three separate columns, capped at 32, 50 and 100
	 * characters.
	 */
	@Column(name = "FUNC_DEPT_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")    
    private String funcDeptKey;
	
	@Column(name = "FUNC_DEPT_NO")
    @Size(max = 50, message = "字段长度不能大于{max}")   
    private String funcDeptNo;
	
	@Column(name = "FUNC_DEPT_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")    
    private String funcDeptName; 
	
	List<PlanFuncdeptDecDtlBean> planFuncdeptDecDtlBeans;
	
	public String getFuncdeptDecKey() {
		return funcdeptDecKey;
	}

	public void setFuncdeptDecKey(String funcdeptDecKey) {
		this.funcdeptDecKey = funcdeptDecKey;
	}

	public String getAccountYear() {
		return accountYear;
	}

	public void setAccountYear(String accountYear) {
		this.accountYear = accountYear;
	}

	public String getItmKey() {
		return itmKey;
	}

	public void setItmKey(String itmKey) {
		this.itmKey = itmKey;
	}

	public String getItmNo() {
		return itmNo;
	}

	public void setItmNo(String itmNo) {
		this.itmNo = itmNo;
	}

	public String getItmName() {
		return itmName;
	}

	public void setItmName(String itmName) {
		this.itmName = itmName;
	}

	public String getDecMethod() {
		return decMethod;
	}

	public void setDecMethod(String decMethod) {
		this.decMethod = decMethod;
	}


	public String getFuncDeptKey() {
		return funcDeptKey;
	}

	public void setFuncDeptKey(String funcDeptKey) {
		this.funcDeptKey = funcDeptKey;
	}

	public String getFuncDeptNo() {
		return funcDeptNo;
	}

	public void setFuncDeptNo(String funcDeptNo) {
		this.funcDeptNo = funcDeptNo;
	}

	public String getFuncDeptName() {
		return funcDeptName;
	}

	public void setFuncDeptName(String funcDeptName) {
		this.funcDeptName = funcDeptName;
	}

	public List<PlanFuncdeptDecDtlBean> getPlanFuncdeptDecDtlBeans() {
		return planFuncdeptDecDtlBeans;
	}

	public void setPlanFuncdeptDecDtlBeans(List<PlanFuncdeptDecDtlBean> planFuncdeptDecDtlBeans) {
		this.planFuncdeptDecDtlBeans = planFuncdeptDecDtlBeans;
	}

}
