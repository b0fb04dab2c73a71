/*
 * Entity mapped to table BASE_PLAN_STANDARDS, holding one plan standard. It stores a key, number,
 * name, year and owning unit, plus id/name pairs for data type, standard type, source, sort and
 * attribute, two yes/no flags and a state. Size and NotNull constraints bound the text columns for
 * Bean Validation. Size accepts null, so accountYear is the only required field. Each name field,
 * the two flags and the state carry a DictionaryMap annotation, while the id fields carry none.
 * BudGetModeManagerImpl fills the key, number and state when saving or copying, and the remaining
 * values come from callers.
 */
package com.dranolor.framework.base.planstandards.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 定额标准信息
 */
@Entity
@Table(name = "BASE_PLAN_STANDARDS")
public class BudgetMode extends BaseBean implements Serializable {

    /**
     * The fixed version id lets serialized instances stay readable across compatible class
     * changes; changing it makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primary key with no length constraint here. The manager generates it as a 32-character
     * dashless UUID when it is null or empty, and a non-empty value makes save update rather than
     * insert.
     */
    @Id
    @Column(name = "PLAN_STANDARD_ID") //定额标准ID
    private java.lang.String budGetModeKey;

    /**
     * At most 30 characters. On first save the manager replaces it with a code-rule value when the
     * attribute id is 01 or 02, and copysave keeps the source number on each copy.
     */
    @Column(name = "PLAN_STANDARD_NO")//定额标准编号
    @Size(max = 30, message = "字段长度不能大于{max}")
    private java.lang.String planStandardNo;

    @Column(name = "PLAN_STANDARD_NAME")//定额标准名称
    @Size(max = 100, message = "字段长度不能大于{max}")
    private java.lang.String planStandardName;

    /**
     * NotNull rejects a missing year, but Size max 4 only caps the length, so shorter text still
     * passes. copysave overwrites this with the target year on every copied row.
     */
    @Column(name = "ACCOUNT_YEAR") //年度
    @NotNull
    @Size(max = 4, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName = "yearText", value = "YEAR")
    private java.lang.String accountYear;

    /**
     * Unit id and unit name are separate columns, and nothing in this class keeps the name in step
     * with the id, so callers must set both.
     */
    @Column(name = "UNIT_ID") //单位ID
    @Size(max = 32, message = "字段长度不能大于{max}")
    private java.lang.String unitId;

    @Column(name = "UNIT_NAME") //单位名称
    @Size(max = 100, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName="unitNameText",value = "unitN")
    private java.lang.String unitName;

    /**
     * Data type, standard type, source, sort and attribute each pair an id of at most 32
     * characters with a name of at most 100. Only the name carries a DictionaryMap.
     */
    @Column(name = "DATA_TYPE_ID") //数据类型ID
    @Size(max = 32, message = "字段长度不能大于{max}")
    private java.lang.String dataTypeId;

    @Column(name = "DATA_TYPE_NAME") //数据类型名称
    @Size(max = 100, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName="dataTypeNameText",value = "dataTypeN")
    private java.lang.String dataTypeName;

    @Column(name = "PLAN_STANDARD_TYPE_ID")//定额标准类型ID
    @Size(max = 32, message = "字段长度不能大于{max}")
    private java.lang.String planStandardTypeId;

    @Column(name = "PLAN_STANDARD_TYPE_NAME")//定额标准类型名称
    @Size(max = 100, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName="planStandardTypeText",value = "StandardTypeName")
    private java.lang.String planStandardTypeName;

    @Column(name = "PLAN_STANDARD_SOURCE_ID") //定额标准来源ID
    @Size(max = 32, message = "字段长度不能大于{max}")
    private java.lang.String planStandardSourceId;

    @Column(name = "PLAN_STANDARD_SOURCE_NAME")//定额标准来源名称
    @Size(max = 100, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName="planStandardSourceText",value = "SourceName")
    private java.lang.String planStandardSourceName;

    @Column(name = "PLAN_STANDARD_SORT_ID")//定额标准分类ID
    @Size(max = 32, message = "字段长度不能大于{max}")
    private java.lang.String planStandardSortId;

    @Column(name = "PLAN_STANDARD_SORT_NAME") //定额标准分类名称
    @Size(max = 100, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName="planStandardSortText",value = "StandardSortName")
    private java.lang.String planStandardSortName;

    /**
     * Selects the numbering rule on first save, compared after trimming: 01 uses rule 001, 02 uses
     * rule 002, and any other value leaves planStandardNo as supplied.
     */
    @Column(name = "PLAN_STANDARD_ATTR_ID") //定额标准属性ID
    @Size(max = 32, message = "字段长度不能大于{max}")
    private java.lang.String planStandardAttrId;

    @Column(name = "PLAN_STANDARD_ATTR_NAME") //定额标准属性名称
    @Size(max = 100, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName="planAttrText",value = "StandardAttrName")
    private java.lang.String planStandardAttrName;

    /**
     * Unlike the other text columns this flag has no Size limit. Its DictionaryMap uses the
     * OptionYesNo key, which it shares with isCarryover.
     */
    @Column(name = "IS_CALCULATE") //是否计入定额标准
    @DictionaryMap(fieldName="isCalculatet",value = "OptionYesNo")
    private java.lang.String isCalculate;

    @Column(name = "IS_CARRYOVER") //是否滚动定额标准
    @DictionaryMap(fieldName="isCarryovert",value = "OptionYesNo")
    private java.lang.String isCarryover;

    /**
     * The manager sets this to 10 for new and copied rows. Enable and disable change it through
     * DAO map calls rather than through this object.
     */
    @Column(name = "STATE") //定额标准状态
    @DictionaryMap(fieldName = "budGetModeStateDict",value = "BaseDataState")
    private java.lang.String state;

    /**
     * JPA needs a no-argument constructor to instantiate entities; every field starts null.
     */
    public BudgetMode() {
    }


    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public java.lang.String getBudGetModeKey() {
        return budGetModeKey;
    }

    public java.lang.String getPlanStandardNo() {
        return planStandardNo;
    }

    public java.lang.String getPlanStandardName() {
        return planStandardName;
    }

    public java.lang.String getAccountYear() {
        return accountYear;
    }

    public java.lang.String getUnitId() {
        return unitId;
    }

    public java.lang.String getDataTypeId() {
        return dataTypeId;
    }

    public java.lang.String getDataTypeName() {
        return dataTypeName;
    }

    public java.lang.String getPlanStandardTypeId() {
        return planStandardTypeId;
    }

    public java.lang.String getPlanStandardTypeName() {
        return planStandardTypeName;
    }

    public java.lang.String getPlanStandardSourceId() {
        return planStandardSourceId;
    }

    public java.lang.String getPlanStandardSourceName() {
        return planStandardSourceName;
    }

    public java.lang.String getPlanStandardSortId() {
        return planStandardSortId;
    }

    public java.lang.String getPlanStandardSortName() {
        return planStandardSortName;
    }

    public java.lang.String getPlanStandardAttrId() {
        return planStandardAttrId;
    }

    public java.lang.String getPlanStandardAttrName() {
        return planStandardAttrName;
    }

    public java.lang.String getIsCalculate() {
        return isCalculate;
    }

    public java.lang.String getIsCarryover() {
        return isCarryover;
    }


    public void setBudGetModeKey(java.lang.String budGetModeKey) {
        this.budGetModeKey = budGetModeKey;
    }

    public void setPlanStandardNo(java.lang.String planStandardNo) {
        this.planStandardNo = planStandardNo;
    }

    public void setPlanStandardName(java.lang.String planStandardName) {
        this.planStandardName = planStandardName;
    }

    public void setAccountYear(java.lang.String accountYear) {
        this.accountYear = accountYear;
    }

    public void setUnitId(java.lang.String unitId) {
        this.unitId = unitId;
    }

    public void setDataTypeId(java.lang.String dataTypeId) {
        this.dataTypeId = dataTypeId;
    }

    public void setDataTypeName(java.lang.String dataTypeName) {
        this.dataTypeName = dataTypeName;
    }

    public void setPlanStandardTypeId(java.lang.String planStandardTypeId) {
        this.planStandardTypeId = planStandardTypeId;
    }

    public void setPlanStandardTypeName(java.lang.String planStandardTypeName) {
        this.planStandardTypeName = planStandardTypeName;
    }

    public void setPlanStandardSourceId(java.lang.String planStandardSourceId) {
        this.planStandardSourceId = planStandardSourceId;
    }

    public void setPlanStandardSourceName(java.lang.String planStandardSourceName) {
        this.planStandardSourceName = planStandardSourceName;
    }

    public void setPlanStandardSortId(java.lang.String planStandardSortId) {
        this.planStandardSortId = planStandardSortId;
    }

    public void setPlanStandardSortName(java.lang.String planStandardSortName) {
        this.planStandardSortName = planStandardSortName;
    }

    public void setPlanStandardAttrId(java.lang.String planStandardAttrId) {
        this.planStandardAttrId = planStandardAttrId;
    }

    public void setPlanStandardAttrName(java.lang.String planStandardAttrName) {
        this.planStandardAttrName = planStandardAttrName;
    }

    public void setIsCalculate(java.lang.String isCalculate) {
        this.isCalculate = isCalculate;
    }

    public void setIsCarryover(java.lang.String isCarryover) {
        this.isCarryover = isCarryover;
    }

}
