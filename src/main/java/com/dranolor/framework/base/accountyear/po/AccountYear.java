/*
 * Maps one row of BASE_ACCOUNT_YEAR: a named account-period year for an organisation, with a type,
 * a year value and a state. Bean validation annotations require most fields and cap their lengths,
 * so a name over 100 characters or a missing organisation key fails @Valid binding in the
 * controller. @DictionaryMap annotations pair the type, year and state codes with text field names
 * and dictionary names. The month rows ride along in a list that is not mapped to a column.
 */
package com.dranolor.framework.base.accountyear.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 
 *  账期设置主表
 *
 */
@Entity
@Table(name="BASE_ACCOUNT_YEAR")
public class AccountYear extends BaseBean implements Serializable {
	/**
	 * Fixed at 1 for Serializable.
	 */
	private static final long serialVersionUID = 1L;
	// 主键
	@Id
	@Column(name ="ACCOUNT_YEAR_ID")
	private String accountYearKey;
	// 帐期名称
	@Column(name = "ACCOUNT_YEAR_NAME")
	@NotNull
	@Size(max = 100, message="字段长度不能大于{max}")
	private String accountYearName;
	// 帐期类型：下拉框选项
	@Column(name = "ACCOUNT_YEAR_TYPE")
	@NotNull
	@Size(max = 20, message="字段长度不能大于{max}")
	@DictionaryMap(fieldName = "accountYearTypeText", value = "AccountYearType")
	private String accountYearType;
	// 单位标识
	@Column(name = "ACCOUNT_ORG_ID")
	@NotNull
	@Size(max = 32, message="字段长度不能大于{max}")
	private String accountOrgKey;
	// 单位名称
	@Column(name = "ACCOUNT_ORG_NAME")
	@NotNull
	@Size(max = 100, message="字段长度不能大于{max}")
	private String accountOrgName;
	// 账期年
	@Column(name = "ACCOUNT_YEAR")
	@NotNull
	@Size(max = 50, message="字段长度不能大于{max}")
	@DictionaryMap(fieldName = "yearText", value = "YEAR")
	private String accountYear;
	/**
	 * Not persisted with the year; AccountController.childSave reads it from the posted form and
	 * hands it to the manager along with this object's accountYearKey.
	 */
	@Transient
	private List<AccountMonth> accountMonths;
	/**
	 * 状态
	 */
	@Column(name = "STATE")
	@DictionaryMap(fieldName = "stateText", value = "BaseDataState")
	private String state;

	public String getAccountYearKey() {
		return accountYearKey;
	}

	public void setAccountYearKey(String accountYearKey) {
		this.accountYearKey = accountYearKey;
	}

	public String getAccountYearName() {
		return accountYearName;
	}

	public void setAccountYearName(String accountYearName) {
		this.accountYearName = accountYearName;
	}

	public String getAccountYearType() {
		return accountYearType;
	}

	public void setAccountYearType(String accountYearType) {
		this.accountYearType = accountYearType;
	}

	public String getAccountOrgKey() {
		return accountOrgKey;
	}

	public void setAccountOrgKey(String accountOrgKey) {
		this.accountOrgKey = accountOrgKey;
	}

	public String getAccountOrgName() {
		return accountOrgName;
	}

	public void setAccountOrgName(String accountOrgName) {
		this.accountOrgName = accountOrgName;
	}

	public String getAccountYear() {
		return accountYear;
	}

	public void setAccountYear(String accountYear) {
		this.accountYear = accountYear;
	}

	public List<AccountMonth> getAccountMonths() {
		return accountMonths;
	}

	public void setAccountMonths(List<AccountMonth> accountMonths) {
		this.accountMonths = accountMonths;
	}

	/**
	 * Overrides the inherited accessors so state is read from and written to this class's own
	 * field, which is mapped to STATE.
	 */
	@Override
	public String getState() {
		return state;
	}

	@Override
	public void setState(String state) {
		this.state = state;
	}
	
	
}
