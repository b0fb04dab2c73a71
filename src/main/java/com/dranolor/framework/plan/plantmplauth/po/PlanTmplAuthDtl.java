/*
 * Maps one row of PLAN_TMPL_AUTH_DTL, which links a template to an authorized department. Field
 * constraints are declared through JPA and Bean Validation annotations. The manager fills the key,
 * the template key and the BaseBean audit fields (state, delete flag, creator and updater) before
 * it inserts or updates a row.
 */
package com.dranolor.framework.plan.plantmplauth.po;

import com.dranolor.framework.common.po.BaseBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * PlanTmplAuthDtl : 模板授权
 * 
 */
@Entity
@Table(name = "PLAN_TMPL_AUTH_DTL")  
public class PlanTmplAuthDtl extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
   	@Id
   	@Column(name="TMPL_DTL_ID")
	@NotNull   private String  tmplDtlKey; // TMPL_DTL_ID  
	
   	/**
   	 * Parent template key. saveOneOrMore treats an empty value here as the sign of a new row and
   	 * copies the key from the parent PlanTmpl.
   	 */
   	@Column(name="TMPL_ID")
	@Size(max=32 ,message = "字段长度不能大于{max}")
	@NotNull   private String  tmplKey; // TMPL_ID  
	
	@Column(name="AUTH_DEPT_ID")
	@Size(max=32 ,message = "字段长度不能大于{max}")
	@NotNull   private String  authDeptKey; // AUTH_DEPT_ID  
	
	@Column(name="AUTH_DEPT_NO")
	@Size(max=50 ,message = "字段长度不能大于{max}")
	@NotNull   private String  authDeptNo; // AUTH_DEPT_NO  
	
	@Column(name="AUTH_DEPT_NAME")
	@Size(max=100 ,message = "字段长度不能大于{max}")
	   private String  authDeptName; // AUTH_DEPT_NAME  
	
	@Column(name="AUTH_DEPT_TYPE_ID")
	@Size(max=32 ,message = "字段长度不能大于{max}")
	   private String  authDeptTypeKey; // AUTH_DEPT_TYPE_ID  
    //默认构造器
	public PlanTmplAuthDtl() {
	    //默认构造器
	}

	public String getTmplDtlKey() {
		return this.tmplDtlKey;
	}

	public void setTmplDtlKey(String  tmplDtlKey) {
		this.tmplDtlKey = tmplDtlKey;
	}

	public String getTmplKey() {
		return this.tmplKey;
	}

	public void setTmplKey(String  tmplKey) {
		this.tmplKey = tmplKey;
	}

	public String getAuthDeptKey() {
		return this.authDeptKey;
	}

	public void setAuthDeptKey(String  authDeptKey) {
		this.authDeptKey = authDeptKey;
	}

	public String getAuthDeptNo() {
		return this.authDeptNo;
	}

	public void setAuthDeptNo(String  authDeptNo) {
		this.authDeptNo = authDeptNo;
	}

	public String getAuthDeptName() {
		return this.authDeptName;
	}

	public void setAuthDeptName(String  authDeptName) {
		this.authDeptName = authDeptName;
	}

	public String getAuthDeptTypeKey() {
		return this.authDeptTypeKey;
	}

	public void setAuthDeptTypeKey(String  authDeptTypeKey) {
		this.authDeptTypeKey = authDeptTypeKey;
	}

}
