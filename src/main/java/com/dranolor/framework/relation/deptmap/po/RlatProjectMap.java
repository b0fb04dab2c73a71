/*
 * Holds one row of REL_DEPT_MAPPINGOBJ, linking a budget department and year to a mapped project
 * through a mapping object id, and also serves as the form object the controller binds with
 * @Valid. Column fields carry length limits checked by Bean Validation at binding time. The extra
 * deptMappingobjs list has no column and carries a batch of rows for the save endpoint.
 */
package com.dranolor.framework.relation.deptmap.po;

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
@Table(name = "REL_DEPT_MAPPINGOBJ")
public class RlatProjectMap extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
    //主键
    @Id
    @Column(name = "RELATION_ID")
    private String relationId;

    //"预算年度"
    @Column(name = "YEAR")
    @Size(max = 4, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName = "yearText", value = "YEAR")
    private String year;

    //"预算部门ID"
    @Column(name = "BUDGET_DEPT_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")
    private String budgetDeptId;

    //"预算部门代码"
    @Column(name = "BUDGET_DEPT_NO")
    @Size(max = 50, message = "字段长度不能大于{max}")
    private String budgetDeptNo;

    //"预算部门名称"
    @Column(name = "BUDGET_DEPT_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String budgetDeptName;

    //"预算部门类型ID"
    @Column(name = "BUDGET_DEPT_TYPE_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")
    private String budgetDeptTypeId;

    //"映射对象ID"
    @Column(name = "MAPPINGOBJ_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName = "mappingobjText", value = "Mappingobjkey")
    private String mappingobjId;

    //"项目id"
    @Column(name = "MAPPINGPROJ_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")
    private String mappingprojId;

    //"项目编号"
    @Column(name = "MAPPINGPROJ_NO")
    @Size(max = 32, message = "字段长度不能大于{max}")
    private String mappingprojNo;

    //"项目名称"
    @Column(name = "MAPPINGPROJ_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String mappingprojName;

    private List<RlatProjectMap> deptMappingobjs;

    public List<RlatProjectMap> getDeptMappingobjs() {
        return deptMappingobjs;
    }

    /**
     * Keeps the given list reference as is; save reads it back through the getter.
     */
    public void setDeptMappingobjs(List<RlatProjectMap> deptMappingobjs) {
        this.deptMappingobjs = deptMappingobjs;
    }

    /**
     * Primary key; budgetlist sets it to an empty string on its department-only copies, and delete
     * passes the path value under the relationId map key.
     */
    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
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

    public String getBudgetDeptTypeId() {
        return budgetDeptTypeId;
    }

    public void setBudgetDeptTypeId(String budgetDeptTypeId) {
        this.budgetDeptTypeId = budgetDeptTypeId;
    }

    public String getMappingobjId() {
        return mappingobjId;
    }

    public void setMappingobjId(String mappingobjId) {
        this.mappingobjId = mappingobjId;
    }

    public String getMappingprojId() {
        return mappingprojId;
    }

    public void setMappingprojId(String mappingprojId) {
        this.mappingprojId = mappingprojId;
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

    /**
     * Stored as text of at most 4 characters; the list endpoint's default filter is the next
     * calendar year in that form.
     */
    public void setYear(String year) {
        this.year = year;
    }
}
