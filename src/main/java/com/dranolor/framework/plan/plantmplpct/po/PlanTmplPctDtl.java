/*
 * Maps one row of PLAN_TMPL_PCT_DTL, which ties a template (TMPL_ID) to a department number and an
 * item and holds the row's compute method, last executed value, growth and plan values. It also
 * holds creator and updater details, department, organisation and delete flag. Every column is
 * held as a String, and most carry a @Size limit that @Valid checks in the controller's save.
 * Several accessors override BaseBean, and the class also holds a list of its own type that has no
 * column mapping.
 */
package com.dranolor.framework.plan.plantmplpct.po;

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
 * 指标模板明细实体类
 */

@Entity
@Table(name = "PLAN_TMPL_PCT_DTL")
public class PlanTmplPctDtl extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Id
	@Column(name = "TMPL_PCT_DTL_ID")
	private String tmplPctDtlKey;
	
	/**
	 * Template key that the detail list endpoints filter on and that copysave combines with
	 * pctDeptNo and itmNo to find an existing row.
	 */
	@Column(name = "TMPL_ID")
	@Size(max = 32, message = "字段长度不能大于{max}")
	private String tmplKey;
	
	@Column(name = "PCT_DEPT_ID")
	@Size(max = 32, message = "字段长度不能大于{max}")
	private String pctDeptId;
	
	@Column(name = "PCT_DEPT_NO")
	@Size(max = 50, message = "字段长度不能大于{max}")
	private String pctDeptNo;

	@Column(name = "PCT_DEPT_NAME")
	@Size(max = 100, message = "字段长度不能大于{max}")
	private String pctDeptName;
	
	@Column(name = "ITM_ID")
	@Size(max = 32, message = "字段长度不能大于{max}")
	private String itmId;
	
	@Column(name = "ITM_NO")
	@Size(max = 50, message = "字段长度不能大于{max}")
	private String itmNo;

	@Column(name = "ITM_NAME")
	@Size(max = 100, message = "字段长度不能大于{max}")
	private String itmName;
	
	@Column(name = "COMPUTE_METHOD_ID")
	@DictionaryMap(fieldName = "computeMethodIdText", value = "BudgetRevDecMeth")
	private String computeMethodId;

	@Column(name = "LAST_EXECUTE_VAL")
	@Size(max = 20, message = "字段长度不能大于{max}")
	private String lastExecuteVal;

	/**
	 * Stored as text up to 20 characters, not as a number. The sub-list fallback blanks it to "",
	 * and copysave copies it across together with tmplPlan.
	 */
	@Column(name = "PCT_GROWTH")
	@Size(max = 20, message = "字段长度不能大于{max}")
	private String pctGrowth;

	@Column(name = "TMPL_PLAN")
	@Size(max = 20, message = "字段长度不能大于{max}")
	private String tmplPlan;

	/**
	 * Creator and updater hold IDs up to 32 characters, and their name columns hold up to 30.
	 */
	@Column(name = "CREATOR")
	@Size(max = 32, message = "字段长度不能大于{max}")
	private String creator;

	@Column(name = "CRE_NAME")
	@Size(max = 30, message = "字段长度不能大于{max}")
	private String creName;

	@Column(name = "UPDATOR")
	@Size(max = 32, message = "字段长度不能大于{max}")
	private String updator;

	@Column(name = "UPD_NAME")
	@Size(max = 30, message = "字段长度不能大于{max}")
	private String updName;

	@Column(name = "DEPT_ID")
	@Size(max = 32, message = "字段长度不能大于{max}")
	private String deptId;

	@Column(name = "DEPT_NAME")
	@Size(max = 100, message = "字段长度不能大于{max}")
	private String deptName;

	@Column(name = "ORG_ID")
	@Size(max = 32, message = "字段长度不能大于{max}")
	private String orgId;

	@Column(name = "ORG_NAME")
	@Size(max = 100, message = "字段长度不能大于{max}")
	private String orgName;

	/**
	 * The list handlers filter on the string "0" here.
	 */
	@Column(name = "DEL_FLAG")
	@Size(max = 38, message = "字段长度不能大于{max}")
	private String delFlag;
	
	/*
	 * 页面指标列表
	 */
	private List<PlanTmplPctDtl> planTmplPctDtls;


	public List<PlanTmplPctDtl> getPlanTmplPctDtls() {
		return planTmplPctDtls;
	}

	public void setPlanTmplPctDtls(List<PlanTmplPctDtl> planTmplPctDtls) {
		this.planTmplPctDtls = planTmplPctDtls;
	}

	public String getPctDeptId() {
		return pctDeptId;
	}


	public String getPctDeptNo() {
		return pctDeptNo;
	}


	public String getPctDeptName() {
		return pctDeptName;
	}


	public String getItmId() {
		return itmId;
	}


	public String getItmNo() {
		return itmNo;
	}


	public String getItmName() {
		return itmName;
	}

	public String getComputeMethodId() {
		return computeMethodId;
	}



	public String getLastExecuteVal() {
		return lastExecuteVal;
	}

	public String getPctGrowth() {
		return pctGrowth;
	}

	public String getTmplPlan() {
		return tmplPlan;
	}
	/**
	 * These accessors override BaseBean, so code working through BaseBean reads and writes this
	 * entity's own creator, updater, department name, organisation name and delete-flag fields.
	 */
	@Override
	public String getCreator() {
		return creator;
	}
	@Override
	public String getCreName() {
		return creName;
	}
	@Override
	public String getUpdator() {
		return updator;
	}
	@Override
	public String getUpdName() {
		return updName;
	}

	public String getDeptId() {
		return deptId;
	}
	@Override
	public String getDeptName() {
		return deptName;
	}

	public String getOrgId() {
		return orgId;
	}
	@Override
	public String getOrgName() {
		return orgName;
	}
	@Override
	public String getDelFlag() {
		return delFlag;
	}

	public String getTmplKey() {
        return tmplKey;
    }

    public void setTmplKey(String tmplKey) {
        this.tmplKey = tmplKey;
    }

    public void setPctDeptId(String pctDeptId) {
		this.pctDeptId = pctDeptId;
	}

	public void setPctDeptNo(String pctDeptNo) {
		this.pctDeptNo = pctDeptNo;
	}

    public String getTmplPctDtlKey() {
		return tmplPctDtlKey;
	}

	public void setTmplPctDtlKey(String tmplPctDtlKey) {
		this.tmplPctDtlKey = tmplPctDtlKey;
	}

	public void setPctDeptName(String pctDeptName) {
		this.pctDeptName = pctDeptName;
	}

	public void setItmId(String itmId) {
		this.itmId = itmId;
	}

	public void setItmNo(String itmNo) {
		this.itmNo = itmNo;
	}

	public void setItmName(String itmName) {
		this.itmName = itmName;
	}

	public void setComputeMethodId(String computeMethodId) {
		this.computeMethodId = computeMethodId;
	}

	public void setLastExecuteVal(String lastExecuteVal) {
		this.lastExecuteVal = lastExecuteVal;
	}

	public void setPctGrowth(String pctGrowth) {
		this.pctGrowth = pctGrowth;
	}

	public void setTmplPlan(String tmplPlan) {
		this.tmplPlan = tmplPlan;
	}
	@Override
	public void setCreator(String creator) {
		this.creator = creator;
	}
	@Override
	public void setCreName(String creName) {
		this.creName = creName;
	}
	@Override
	public void setUpdator(String updator) {
		this.updator = updator;
	}
	@Override
	public void setUpdName(String updName) {
		this.updName = updName;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	@Override
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	@Override
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	@Override
	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}
}
