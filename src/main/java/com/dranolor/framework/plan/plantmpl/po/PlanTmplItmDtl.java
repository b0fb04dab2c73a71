/*
 * Describes one item row of a template, mapped to PLAN_TMPL_ITM_DTL with TMPL_ITM_DTL_ID as key
 * and TMPL_ID linking it to its PlanTmpl. Validation requires a non-null detail ID and caps itmNo
 * at 50 and itmName at 100 characters, and the preparation and compute method codes resolve
 * display text through dictionaries. Two transient fields ride along with the row but are not
 * columns.
 */
package com.dranolor.framework.plan.plantmpl.po;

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

/**
 * The controller's child endpoints list these rows, save them as a list taken from a bound
 * PlanTmpl, and mark one deleted by tmplItmDtlKey.
 */
@Entity
@Table(name = "PLAN_TMPL_ITM_DTL")
public class PlanTmplItmDtl extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 明细ID
	 */
	@Id @NotNull
	@Column(name = "TMPL_ITM_DTL_ID")
	private String	tmplItmDtlKey;

	/**
	 * 模板ID
	 */
	@Column(name = "TMPL_ID")
	private String	tmplKey;


	/**
	 * 明细定义ID
	 */
	@Column(name = "ITM_ID")
	private String	itmKey;

	/**
	 * 明细编码
	 */
	@Size(max = 50, message = "字段长度不能大于{max}")
	@Column(name = "ITM_NO")
	private String	itmNo;


	/**
	 * 科目名称
	 */
	@Size(max = 100, message = "字段长度不能大于{max}")
	@Column(name = "ITM_NAME")
	private String	itmName;

	/**
	 * 科目形态
	 */
	@Column(name = "ITM_TYPE")
	private String itmType;

	/**
	 * 准备方法ID 字典准备方法ID
	 */
	@Column(name = "PREPARATION_METHOD_ID")
	@DictionaryMap(fieldName = "preparationMethodId", value = "TmplPrepMethod")
	private String	preparationMethodKey;


	/**
	 * 计算方法ID 字典计算方法ID
	 */
	@Column(name = "COMPUTE_METHOD_ID")
	@DictionaryMap(fieldName = "computeMethodId", value = "TmplCalcMethod")
	private String	computeMethodKey;

	/**
	 * 计算公式
	 */
	@Column(name = "CALCULATION_FORMULA")
	private String	calculationFormula;

	@Transient
	private String	editFlag;

	@Transient
	private String	settingCondition;//设置条件

	public void setTmplItmDtlKey(String tmplItmDtlKey) {
		this.tmplItmDtlKey = tmplItmDtlKey;
	}

	public String getTmplItmDtlKey() {
		return tmplItmDtlKey;
	}

	/**
	 * tmplKey must hold the parent template's TMPL_ID for the row to belong to it.
	 */
	public void setTmplKey(String tmplKey) {
		this.tmplKey = tmplKey;
	}

	public String getTmplKey() {
		return tmplKey;
	}

	public void setItmKey(String itmKey) {
		this.itmKey = itmKey;
	}

	public String getItmKey() {
		return itmKey;
	}

	public void setItmNo(String itmNo) {
		this.itmNo = itmNo;
	}

	public String getItmNo() {
		return itmNo;
	}

	public void setItmName(String itmName) {
		this.itmName = itmName;
	}

	public String getItmName() {
		return itmName;
	}

	public String getItmType() {
		return itmType;
	}

	public void setItmType(String itmType) {
		this.itmType = itmType;
	}

	/**
	 * The dictionary display fields for the two method keys are named preparationMethodId and
	 * computeMethodId, not with a Key suffix.
	 */
	public void setPreparationMethodKey(String preparationMethodKey) {
		this.preparationMethodKey = preparationMethodKey;
	}

	public String getPreparationMethodKey() {
		return preparationMethodKey;
	}

	public void setComputeMethodKey(String computeMethodKey) {
		this.computeMethodKey = computeMethodKey;
	}

	public String getComputeMethodKey() {
		return computeMethodKey;
	}

	public void setCalculationFormula(String calculationFormula) {
		this.calculationFormula = calculationFormula;
	}

	public String getCalculationFormula() {
		return calculationFormula;
	}

	public String getEditFlag() {
		return editFlag;
	}

	public void setEditFlag(String editFlag) {
		this.editFlag = editFlag;
	}

	public String getSettingCondition() {
		return settingCondition;
	}

	public void setSettingCondition(String settingCondition) {
		this.settingCondition = settingCondition;
	}
}
