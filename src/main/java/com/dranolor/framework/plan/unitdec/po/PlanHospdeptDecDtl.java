/*
 * Maps one detail row of PLAN_HOSPDEPT_DEC_DTL, which ties a declaration header, through
 * hospdeptDecKey, to one declaring department and its percentage factors, and records the unit the
 * row was created under. The service creates these rows either from edited detail objects
 * (saveDept) or from chosen budget departments (saveByDept), giving each a fresh dashless UUID
 * key. It updates them in batches through childSave.
 */
package com.dranolor.framework.plan.unitdec.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name="PLAN_HOSPDEPT_DEC_DTL")
public class PlanHospdeptDecDtl extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Must be set for validation to pass; saveDept treats an empty value as a new row and
	 * generates one.
	 */
	@Id
	@NotNull
	@Column(name="HOSPDEPT_DEC_DTL_ID")
	private String hospdeptDecDtlKey;
	@Column(name = "HOSPDEPT_DEC_ID")
	private String hospdeptDecKey;	
	@Column(name="DEC_DEPT_ID")
	private String decDeptKey;		
	/**
	 * Bean Validation limits the number to 50 characters and the name below to 100; the message
	 * says the field length may not exceed {max}.
	 */
	@Size(max=50,message="字段长度不能大于{max}")
	@Column(name="DEC_DEPT_NO")
	private String decDeptNo;		
	@Size(max=100,message="字段长度不能大于{max}")	
	@Column(name="DEC_DEPT_NAME")
	private String decDeptName;		
	/**
	 * Both factors are kept as text, not as numbers.
	 */
	@Column(name="PCT_FACTOR")
	private String pctFactor;
	@Column(name="HST_PCT_FACTOR")
	private String hstPctFactor;
	/**
	 * saveByDept fills this and deptName from the saving user's primary unit code and that unit's
	 * name.
	 */
	@Column(name="DEPT_ID")
	private String deptId;
	@Column(name="DEPT_NAME")
	private String deptName;

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	@Override
	public String getDeptName() {
		return deptName;
	}

	@Override
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	@Transient
	private String editFlag;

	/**
	 * Not stored; its DictionaryMap pairs it with tmplCalcMethodText below and the TmplCalcMethod
	 * dictionary.
	 */
	@Transient
	@DictionaryMap(fieldName = "tmplCalcMethodText", value = "TmplCalcMethod")
	private String decMethod;

	@Transient
	private String tmplCalcMethodText;

	public void setHospdeptDecDtlKey(String hospdeptDecDtlKey){
		this.hospdeptDecDtlKey=hospdeptDecDtlKey;
	}
	
	public String getHospdeptDecDtlKey(){
		return hospdeptDecDtlKey;
	}
	public void setHospdeptDecKey(String hospdeptDecKey){
		this.hospdeptDecKey=hospdeptDecKey;
	}
		
	public String getHospdeptDecKey(){
		return hospdeptDecKey;
	}
	public void setDecDeptKey(String decDeptKey){
		this.decDeptKey=decDeptKey;
	}
	
	public String getDecDeptKey(){
		return decDeptKey;
	}
	public void setDecDeptNo(String decDeptNo){
		this.decDeptNo=decDeptNo;
	}
	
	public String getDecDeptNo(){
		return decDeptNo;
	}
	public void setDecDeptName(String decDeptName){
		this.decDeptName=decDeptName;
	}
	
	public String getDecDeptName(){
		return decDeptName;
	}
	public void setPctFactor(String pctFactor){
		this.pctFactor=pctFactor;
	}
	
	public String getPctFactor(){
		return pctFactor;
	}
	public void setHstPctFactor(String hstPctFactor){
		this.hstPctFactor=hstPctFactor;
	}
	
	public String getHstPctFactor(){
		return hstPctFactor;
	}

	public String getEditFlag() {
		return editFlag;
	}

	public void setEditFlag(String editFlag) {
		this.editFlag = editFlag;
	}

	public String getDecMethod() {
		return decMethod;
	}

	public void setDecMethod(String decMethod) {
		this.decMethod = decMethod;
	}

	public String getTmplCalcMethodText() {
		return tmplCalcMethodText;
	}

	public void setTmplCalcMethodText(String tmplCalcMethodText) {
		this.tmplCalcMethodText = tmplCalcMethodText;
	}
}
