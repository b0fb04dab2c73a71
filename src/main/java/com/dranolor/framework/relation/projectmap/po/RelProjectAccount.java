/*
 * Maps one REL_PROJECT_ACCOUNT row that links a project (id, number, name, type, accounting year)
 * to an item account (id, number, name), with a memo and a state. The delete-flag and audit fields
 * it inherits from BaseBean are set by the manager. Size limits are checked whenever a controller
 * binds the object with @Valid. The same class also serves as a request wrapper:
 * relProjectAccounts carries a batch of rows for the controller's save endpoint.
 */
package com.dranolor.framework.relation.projectmap.po;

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
@Table(name = "REL_PROJECT_ACCOUNT")
public class RelProjectAccount extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is the primary key. The manager fills it with a random UUID stripped of its four
     * dashes, which leaves 32 hex characters. It does so on save when the key is empty, and on
     * every copy.
     */
    @Id
    @Column(name = "REL_PROJECT_ACCOUNT_ID")
    private String relationId;

    @Column(name = "PROJECT_ID")
    private String projectId;

    @Column(name = "PROJECT_NO")
    @Size(max = 30, message = "字段长度不能大于{max}")
    private String projectNo;

    @Column(name = "PROJECT_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String projectName;

    @Column(name = "ITM_ACCOUNT_ID")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String itmAccountId;

    @Column(name = "ITM_ACCOUNT_NO")
    @Size(max = 30, message = "字段长度不能大于{max}")
    private String itmAccountNo;

    @Column(name = "ITM_ACCOUNT_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String itmAccountName;

    @Column(name = "MEMO")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String memo;

    /**
     * Set to "10" for each new or copied row. The dictionary annotation pairs it with the
     * BaseDataState lookup and the stateText field.
     */
    @Column(name = "STATE")
    @DictionaryMap(fieldName = "stateText", value = "BaseDataState")
    private String state;

    @Column(name = "PROJECT_TYPE_ID")
    @Size(max = 30, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName="projectTypeIdText", value="ProjectClassify")//项目类别
    private String projectTypeId;

    /**
     * Copies overwrite this with the year path segment. Together with projectNo, it forms the pair
     * that the copy endpoint requires to be unique among rows with delFlag "0".
     */
    @Column(name = "ACCOUNT_YEAR")
    @Size(max = 30, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName="accountYearText", value="YEAR")//项目年份
    private String accountYear;
    private List<RelProjectAccount> relProjectAccounts;

    public List<RelProjectAccount> getRelProjectAccounts() {
        return relProjectAccounts;
    }

    public void setRelProjectAccounts(List<RelProjectAccount> relProjectAccounts) {
        this.relProjectAccounts = relProjectAccounts;
    }

    public String getProjectTypeId() {
        return projectTypeId;
    }

    public void setProjectTypeId(String projectTypeId) {
        this.projectTypeId = projectTypeId;
    }

    public String getAccountYear() {
        return accountYear;
    }

    public void setAccountYear(String accountYear) {
        this.accountYear = accountYear;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getItmAccountId() {
        return itmAccountId;
    }

    public void setItmAccountId(String itmAccountId) {
        this.itmAccountId = itmAccountId;
    }

    public String getItmAccountNo() {
        return itmAccountNo;
    }

    public void setItmAccountNo(String itmAccountNo) {
        this.itmAccountNo = itmAccountNo;
    }

    public String getItmAccountName() {
        return itmAccountName;
    }

    public void setItmAccountName(String itmAccountName) {
        this.itmAccountName = itmAccountName;
    }

    /**
     * Overrides BaseBean's accessors so that memo is read and written through this class's own
     * field, under the 100-character limit declared above.
     */
    @Override
    public String getMemo() {
        return memo;
    }

    @Override
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Likewise routes state through this class's field, so the dictionary mapping declared on it
     * applies.
     */
    @Override
    public String getState() {
        return state;
    }

    @Override
    public void setState(String state) {
        this.state = state;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
