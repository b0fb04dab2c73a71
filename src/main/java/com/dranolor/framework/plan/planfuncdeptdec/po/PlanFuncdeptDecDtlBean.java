/*
 * Carries one detail row under a header, linked by funcdeptDecKey, naming a business department
 * and its DEC_PTC value. childSave uses funcdeptDecDtlKey and editFlag to decide, row by row,
 * whether to insert, update or skip it. Only the fields with @Column map to table columns.
 */
package com.dranolor.framework.plan.planfuncdeptdec.po;

import com.dranolor.framework.common.po.BaseBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

/**
 * 
 * 功能部门计划调配明细表 PO.
 * 
 */
public class PlanFuncdeptDecDtlBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "FUNCDEPT_DEC_DTL_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")    
    private String funcdeptDecDtlKey;

	@Column(name = "FUNCDEPT_DEC_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")    
    private String funcdeptDecKey;

	@Column(name = "BIZ_DEPT_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")    
    private String bizDeptKey;

	@Column(name = "BIZ_DEPT_NO")
    @Size(max = 50, message = "字段长度不能大于{max}")    
    private String bizDeptNo;

	@Column(name = "BIZ_DEPT_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")    
    private String bizDeptName;

	/**
	 * Kept as a string of at most ten characters, not as a number.
	 */
	@Column(name = "DEC_PTC")
    @Size(max = 10, message = "字段长度不能大于{max}")    
    private String decPtc;
    
    /**
     * Not persisted. childSave updates an existing row only when this equals "1" and leaves rows
     * with any other value untouched.
     */
    @Transient
    private String editFlag;

	public String getFuncdeptDecDtlKey() {
		return funcdeptDecDtlKey;
	}

	public void setFuncdeptDecDtlKey(String funcdeptDecDtlKey) {
		this.funcdeptDecDtlKey = funcdeptDecDtlKey;
	}

	public String getFuncdeptDecKey() {
		return funcdeptDecKey;
	}

	public void setFuncdeptDecKey(String funcdeptDecKey) {
		this.funcdeptDecKey = funcdeptDecKey;
	}

	public String getBizDeptKey() {
		return bizDeptKey;
	}

	public void setBizDeptKey(String bizDeptKey) {
		this.bizDeptKey = bizDeptKey;
	}

	public String getBizDeptNo() {
		return bizDeptNo;
	}

	public void setBizDeptNo(String bizDeptNo) {
		this.bizDeptNo = bizDeptNo;
	}

	public String getBizDeptName() {
		return bizDeptName;
	}

	public void setBizDeptName(String bizDeptName) {
		this.bizDeptName = bizDeptName;
	}

	public String getDecPtc() {
		return decPtc;
	}

	public void setDecPtc(String decPtc) {
		this.decPtc = decPtc;
	}

	public String getEditFlag() {
		return editFlag;
	}

	public void setEditFlag(String editFlag) {
		this.editFlag = editFlag;
	}

}
