/*
 * Maps one declaration header row of PLAN_HOSPDEPT_DEC: the account year, the item it concerns,
 * the declaration method, the stored text of declaring department names and a state. Fields marked
 * @Transient carry values that aren't written to the table. PlanHospdeptDecManagerImpl.save fills
 * the key, state and creator fields when the key is empty and the updater fields otherwise. Detail
 * rows are stored through their own DAO calls rather than through the list held here.
 */
package com.dranolor.framework.plan.unitdec.po;

import com.dranolor.framework.base.budgetdept.po.BudgetDept;
import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "PLAN_HOSPDEPT_DEC")
public class PlanHospdeptDec extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Empty or null marks the header as new; save then sets it to a random UUID with its four
	 * dashes removed, so 36 characters become 32.
	 */
	@Column(name = "HOSPDEPT_DEC_ID")
	private String hospdeptDecKey;
	@Column(name = "ACCOUNT_YEAR")
	private String accountYear;	
	@Column(name = "ITM_ID")
	private String itmKey;		
	@Column(name = "ITM_NO")
	private String itmNo;		
	@Column(name = "ITM_NAME")
	private String itmName;
	@Column(name = "ITM_TYPE")
	private String itmType;
	/**
	 * Its DictionaryMap names decMethodText and the BudgetRevDecMeth dictionary for turning this
	 * code into display text.
	 */
	@Column(name = "DEC_METHOD")
	@DictionaryMap(fieldName = "decMethodText", value = "BudgetRevDecMeth")
	private String decMethod;

	private List<BudgetDept> budgetDepts;
	@Column(name = "DEC_DEPT_NAMES")
	private String decDeptNames;

	@Transient
	private String editFlag;

	@Transient
	private String budgetDeptNo;

	@Transient
	private String budgetDeptName;

	@Transient
	private String deptName;

	/**
	 * New headers get "10" from save; upStopState and upUsingState change it afterwards.
	 */
	@Column(name = "STATE")
	@DictionaryMap(fieldName = "stateText", value = "BaseDataState")
	private String state;

	public List<BudgetDept> getBudgetDepts() {
		return budgetDepts;
	}

	public void setBudgetDepts(List<BudgetDept> budgetDepts) {
		this.budgetDepts = budgetDepts;
	}

	public String getDecDeptNames() {
		return decDeptNames;
	}

	public void setDecDeptNames(String decDeptNames) {
		this.decDeptNames = decDeptNames;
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

	/**
	 * Returns this class's own transient deptName rather than any value BaseBean keeps, so the
	 * value isn't stored in this table.
	 */
	@Override
	public String getDeptName() {
		return deptName;
	}

	@Override
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	/**
	 * Held only in memory with the header; the service writes detail rows through
	 * childSaveNewObject and childUpdObject, not through this list.
	 */
	private List<PlanHospdeptDecDtl> planHospdeptDecDtls;
	
	public void setHospdeptDecKey(String hospdeptDecKey){
		this.hospdeptDecKey=hospdeptDecKey;
	}
	
	public String getHospdeptDecKey(){
		return hospdeptDecKey;
	}
	public void setAccountYear(String accountYear){
		this.accountYear=accountYear;
	}
	
	public String getAccountYear(){
		return accountYear;
	}
	public void setItmKey(String itmKey){
		this.itmKey=itmKey;
	}
	
	public String getItmKey(){
		return itmKey;
	}
	public void setItmNo(String itmNo){
		this.itmNo=itmNo;
	}
	
	public String getItmNo(){
		return itmNo;
	}
	public void setItmName(String itmName){
		this.itmName=itmName;
	}
	
	public String getItmName(){
		return itmName;
	}
	public void setItmType(String itmType){
		this.itmType=itmType;
	}
	
	public String getItmType(){
		return itmType;
	}
	public void setDecMethod(String decMethod){
		this.decMethod=decMethod;
	}
	
	public String getDecMethod(){
		return decMethod;
	}
	public List<PlanHospdeptDecDtl> getPlanHospdeptDecDtls() {
		return planHospdeptDecDtls;
	}

	public void setPlanHospdeptDecDtls(List<PlanHospdeptDecDtl> planHospdeptDecDtls) {
		this.planHospdeptDecDtls = planHospdeptDecDtls;
	}

	public String getEditFlag() {
		return editFlag;
	}

	public void setEditFlag(String editFlag) {
		this.editFlag = editFlag;
	}

	@Override
	public String getState() {
		return state;
	}

	@Override
	public void setState(String state) {
		this.state = state;
	}
}
