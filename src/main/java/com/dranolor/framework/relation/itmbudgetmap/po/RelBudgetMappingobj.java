/*
 * Holds one mapping between a budget item and a mappingobj for a given year, mapped as a JPA
 * entity onto table REL_BUDGET_MAPPINGOBJ. Besides the budget item's key, number, name and type,
 * each row stores the linked project's key, name and number. The state, delete flag and creator
 * and updater fields that the service sets on it come from BaseBean. The service matches
 * duplicates on budget number, year and mappingobjId, and fills relationKey itself, so callers
 * that create rows leave it empty.
 */
package com.dranolor.framework.relation.itmbudgetmap.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Size;

@Entity
@Table(name = "REL_BUDGET_MAPPINGOBJ")
public class RelBudgetMappingobj extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 主键ID
     */
    @Id
    @Column(name = "RELATION_ID")
    private String relationKey;

    /**
     * 预算科目主键ID
     */
    @Column(name = "ITM_BUDGET_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")
    private String itmBudgetKey;
    /**
     * 预算科目编号
     */
    @Column(name = "ITM_BUDGET_NO")
    @Size(max = 50, message = "字段长度不能大于{max}")
    private String itmBudgetNo;
    /**
     * 预算科目名称
     */
    @Column(name = "ITM_BUDGET_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String itmBudgetName;
    /**
     * 预算科目类型ID
     */
    @Column(name = "ITM_BUDGET_TYPE_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")
    private String itmBudgetTypeKey;
    /**
     * 预算科目类型名称
     */
    @Column(name = "ITM_BUDGET_TYPE_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String itmBudgetTypeName;

    /**
      * 事项ID
      */
    @Column(name = "MAPPINGOBJ_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName = "mappingobjText", value = "Mappingobjkey")
    private String mappingobjId;

    /**
     * 事项库项目ID
     */
    @Column(name = "MAPPINGPROJ_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")
    private String mappingprojKey;
    /**
     * 事项库项目名称
     */
    @Column(name = "MAPPINGPROJ_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String mappingprojName;
    /**
     * 事项项目编号
     */
    @Column(name = "MAPPINGPROJ_NO")
    @Size(max = 32, message = "字段长度不能大于{max}")
    private String mappingprojNo;
    /** 年度 */
    @Column(name = "YEAR")
    @Size(max = 4, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName = "yearText", value = "YEAR")
    private String year;

    private List<RelBudgetMappingobj> relBudgetMappingobjs;

    public List<RelBudgetMappingobj> getRelBudgetMappingobjs() {
        return relBudgetMappingobjs;
    }

    public void setRelBudgetMappingobjs(List<RelBudgetMappingobj> relBudgetMappingobjs) {
        this.relBudgetMappingobjs = relBudgetMappingobjs;
    }

    public String getRelationKey() {
        return relationKey;
    }

    /**
     * The service writes a UUID with its hyphens removed here, which is 32 hex characters and fits
     * the 32-character limit used on the other key columns.
     */
    public void setRelationKey(String relationKey) {
        this.relationKey = relationKey;
    }

    public String getItmBudgetKey() {
        return itmBudgetKey;
    }

    public void setItmBudgetKey(String itmBudgetKey) {
        this.itmBudgetKey = itmBudgetKey;
    }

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

    public String getItmBudgetTypeKey() {
        return itmBudgetTypeKey;
    }

    public void setItmBudgetTypeKey(String itmBudgetTypeKey) {
        this.itmBudgetTypeKey = itmBudgetTypeKey;
    }

    public String getItmBudgetTypeName() {
        return itmBudgetTypeName;
    }

    public void setItmBudgetTypeName(String itmBudgetTypeName) {
        this.itmBudgetTypeName = itmBudgetTypeName;
    }

    public String getMappingobjId() {
        return mappingobjId;
    }

    /**
     * save overwrites this on every element with its mappingobjId argument, so values sent in the
     * list are ignored.
     */
    public void setMappingobjId(String mappingobjId) {
        this.mappingobjId = mappingobjId;
    }

    public String getMappingprojKey() {
        return mappingprojKey;
    }

    public void setMappingprojKey(String mappingprojKey) {
        this.mappingprojKey = mappingprojKey;
    }

    public String getMappingprojName() {
        return mappingprojName;
    }

    public void setMappingprojName(String mappingprojName) {
        this.mappingprojName = mappingprojName;
    }

    public String getMappingprojNo() {
        return mappingprojNo;
    }

    public void setMappingprojNo(String mappingprojNo) {
        this.mappingprojNo = mappingprojNo;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
