/*
 * Maps one cash project row of table BASE_CASH_PROJECT, with each field bound to its column
 * through JPA annotations. The @Size limits take effect when the controller binds a request with
 * @Valid, and each message fills in the field's own max. Two fields carry DictionaryMap
 * annotations that pair the stored code with a text field name and a dictionary name. The class
 * extends BaseBean and is Serializable, so instances can be serialized as a whole.
 */
package com.dranolor.framework.base.cashproject.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Size;

@Entity
@Table(name = "BASE_CASH_PROJECT")
public class BaseCashProject extends BaseBean implements Serializable {
	/**
	 * Fixed at 1; keep it unchanged so serialized instances stay compatible with this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * String primary key held in CASH_PROJECT_ID; the controller's detail and delete endpoints
	 * take it from the URL path.
	 */
	@Id
	@Column(name = "CASH_PROJECT_ID")
	private String cashProjectKey;

	@Column(name = "CASH_PROJECT_NO")
	@Size(max = 30,message = "字段长度不能大于{max}")
	private String cashProjectNo;				//项目编号

	@Column(name = "CASH_PROJECT_NAME")
	@Size(max = 100,message = "字段长度不能大于{max}")
	private String cashProjectName;				//项目名称

	/**
	 * The year is held as text and limited to four characters by length, not by number range.
	 */
	@Column(name = "ACCOUNT_YEAR")
	@Size(max = 4,message = "字段长度不能大于{max}")
	@DictionaryMap(fieldName = "yearText", value = "YEAR")
	private String accountYear;				    //财年

	/**
	 * Type and direction are each stored as an ID limited to 32 characters beside a display name,
	 * so an ID and its name can drift apart if only one is set.
	 */
	@Column(name = "CASH_PROJECT_TYPE_ID")
	@Size(max = 32,message = "字段长度不能大于{max}")
	private String cashProjectTypeKey;				//项目类别ID

	@Column(name = "CASH_PROJECT_TYPE_NAME")
	@Size(max = 100,message = "字段长度不能大于{max}")
	private String cashProjectTypeName;					//项目类别名称

	@Column(name = "CASH_PROJECT_DIRECTION_ID")
	@Size(max = 32,message = "字段长度不能大于{max}")
	private String cashProjectDirectionKey;				//项目方向ID

	@Column(name = "CASH_PROJECT_DIRECTION_NAME")
	@Size(max = 50,message = "字段长度不能大于{max}")
	private String cashProjectDirectionName;				//项目方向名称

	/**
	 * Unlike the other text columns, state carries no length limit.
	 */
	@Column(name = "STATE")
	@DictionaryMap(fieldName = "stateText", value = "BaseDataState")
	private String state;				//状态

	public String getCashProjectKey() {
		return cashProjectKey;
	}

	public void setCashProjectKey(String cashProjectKey) {
		this.cashProjectKey = cashProjectKey;
	}

	public String getCashProjectNo() {
		return cashProjectNo;
	}

	public void setCashProjectNo(String cashProjectNo) {
		this.cashProjectNo = cashProjectNo;
	}

	public String getCashProjectName() {
		return cashProjectName;
	}

	public void setCashProjectName(String cashProjectName) {
		this.cashProjectName = cashProjectName;
	}

	public String getAccountYear() {
		return accountYear;
	}

	public void setAccountYear(String accountYear) {
		this.accountYear = accountYear;
	}

	public String getCashProjectTypeKey() {
		return cashProjectTypeKey;
	}

	public void setCashProjectTypeKey(String cashProjectTypeKey) {
		this.cashProjectTypeKey = cashProjectTypeKey;
	}

	public String getCashProjectTypeName() {
		return cashProjectTypeName;
	}

	public void setCashProjectTypeName(String cashProjectTypeName) {
		this.cashProjectTypeName = cashProjectTypeName;
	}

	public String getCashProjectDirectionKey() {
		return cashProjectDirectionKey;
	}

	public void setCashProjectDirectionKey(String cashProjectDirectionKey) {
		this.cashProjectDirectionKey = cashProjectDirectionKey;
	}

	public String getCashProjectDirectionName() {
		return cashProjectDirectionName;
	}

	public void setCashProjectDirectionName(String cashProjectDirectionName) {
		this.cashProjectDirectionName = cashProjectDirectionName;
	}

}
