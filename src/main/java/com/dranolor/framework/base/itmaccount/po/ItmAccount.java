/*
 * Carries one BASE_ITM_ACCOUNT row between the DAO and the service: identity, number and names,
 * parent references, dictionary-coded type, direction and yes/no flags, and the auxiliary
 * settings. The service assigns the key, state and audit fields on insert. When the auxiliary flag
 * is "1", it splits the comma-separated auxiliary key list into child rows. Length limits are Bean
 * Validation constraints and take effect only where a validator runs.
 */
package com.dranolor.framework.base.itmaccount.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

@Entity
@Table(name = "BASE_ITM_ACCOUNT")
public class ItmAccount extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Primary key; when it is empty on save, the service fills it with a random UUID minus its
	 * dashes, giving 32 hex characters.
	 */
	@Id
	@Column(name = "ITM_ACCOUNT_ID")
	private String itmAccountKey;
	
	@Size(max = 30, message = "字段长度不能大于{max}")
	@Column(name = "ITM_ACCOUNT_NO")
	private String itmAccountNo;
	
	@Size(max = 100, message = "字段长度不能大于{max}")
	@Column(name = "ITM_ACCOUNT_NAME")
	private String itmAccountName;
	
	@Size(max = 300, message = "字段长度不能大于{max}")
	@Column(name = "ITM_ACCOUNT_FULLNAME")
	private String itmAccountFullname;

	@Transient
	@Column(name = "ITM_ACCOUNT_ID_PAR")
	private String itmAccountKeyPar;

	@Size(max = 100, message = "字段长度不能大于{max}")
	@Transient
	@Column(name = "ITM_ACCOUNT_NAME_PAR")
	private String itmAccountNamePar;
	
	/**
	 * Unlike the parent key and parent name, this parent field is not transient.
	 */
	@Column(name = "ITM_ACCOUNT_NO_PAR")
	private String itmAccountNoPar;
	
	@Column(name = "ITM_ACCOUNT_TYPE_ID")
	@DictionaryMap(fieldName="itmAccountTypeId",value = "ItmAccountType")
	private String itmAccountTypeKey;

	@Size(max = 100, message = "字段长度不能大于{max}")
	@Column(name = "ITM_ACCOUNT_TYPE_NAME")
	private String itmAccountTypeName;

	@Column(name = "ITM_LEADING_DIRECTION")
	@DictionaryMap(fieldName="itmAccountLeadingDirectionDict",value = "LeadingDirection")
	private String itmLeadingDirection;

	@Column(name = "IS_CASH_FLOW")
	@DictionaryMap(fieldName="itmAccountIsCashFlowDict",value = "OptionYesNo")
	private String isCashFlow;

	@Column(name = "ITM_PROPERTY")
	private String itmProperty;
	
	/**
	 * Only the exact string "1" makes save rewrite the auxiliary child rows; any other value, null
	 * included, leaves them alone.
	 */
	@Column(name = "IS_AUXILIARY")
	@DictionaryMap(fieldName="itmAccountIsAuxiliaryDict",value = "OptionYesNo")
	private String isAuxiliary;
	
	/**
	 * Stored in ITM_AUXILIARY_IDS as one string of comma-separated auxiliary keys.
	 */
	@Column(name = "ITM_AUXILIARY_IDS")
	private String itmAuxiliaryKey;
	
	private String itmAuxiliaryName;

	@Column(name = "IS_TAIL")
	@DictionaryMap(fieldName="itmAccountIsTailDict",value = "OptionYesNo")
	private String isTail;

	/**
	 * The service sets this to "10" on every insert.
	 */
	@Column(name = "STATE")
	@DictionaryMap(fieldName="itmAccountStateDict",value = "BaseDataState")
	private String state;

	/**
	 * JPA entities need a no-argument constructor.
	 */
	public ItmAccount() {
	}

	public void setItmAccountKey(String itmAccountKey) {
		this.itmAccountKey = itmAccountKey;
	}

	public String getItmAccountKey() {
		return itmAccountKey;
	}

	public void setItmAccountNo(String itmAccountNo) {
		this.itmAccountNo = itmAccountNo;
	}

	public String getItmAccountNo() {
		return itmAccountNo;
	}

	public void setItmAccountName(String itmAccountName) {
		this.itmAccountName = itmAccountName;
	}

	public String getItmAccountName() {
		return itmAccountName;
	}

	public void setItmAccountFullname(String itmAccountFullname) {
		this.itmAccountFullname = itmAccountFullname;
	}

	public String getItmAccountFullname() {
		return itmAccountFullname;
	}

	public void setItmAccountKeyPar(String itmAccountKeyPar) {
		this.itmAccountKeyPar = itmAccountKeyPar;
	}

	public String getItmAccountKeyPar() {
		return itmAccountKeyPar;
	}

	public void setItmAccountNamePar(String itmAccountNamePar) {
		this.itmAccountNamePar = itmAccountNamePar;
	}

	public String getItmAccountNamePar() {
		return itmAccountNamePar;
	}

	public String getItmAccountNoPar() {
		return itmAccountNoPar;
	}

	public void setItmAccountNoPar(String itmAccountNoPar) {
		this.itmAccountNoPar = itmAccountNoPar;
	}

	public void setItmAccountTypeKey(String itmAccountTypeKey) {
		this.itmAccountTypeKey = itmAccountTypeKey;
	}

	public String getItmAccountTypeKey() {
		return itmAccountTypeKey;
	}

	public void setItmAccountTypeName(String itmAccountTypeName) {
		this.itmAccountTypeName = itmAccountTypeName;
	}

	public String getItmAccountTypeName() {
		return itmAccountTypeName;
	}

	public void setItmLeadingDirection(String itmLeadingDirection) {
		this.itmLeadingDirection = itmLeadingDirection;
	}

	public String getItmLeadingDirection() {
		return itmLeadingDirection;
	}

	public void setIsCashFlow(String isCashFlow) {
		this.isCashFlow = isCashFlow;
	}

	public String getIsCashFlow() {
		return isCashFlow;
	}

	public void setItmProperty(String itmProperty) {
		this.itmProperty = itmProperty;
	}

	public String getItmProperty() {
		return itmProperty;
	}

	public String getIsAuxiliary() {
		return isAuxiliary;
	}

	public void setIsAuxiliary(String isAuxiliary) {
		this.isAuxiliary = isAuxiliary;
	}


	public String getItmAuxiliaryKey() {
		return itmAuxiliaryKey;
	}

	/**
	 * With the auxiliary flag set to "1", this must be non-null; for example "a,b" gives two child
	 * rows, while a trailing comma adds none.
	 */
	public void setItmAuxiliaryKey(String itmAuxiliaryKey) {
		this.itmAuxiliaryKey = itmAuxiliaryKey;
	}

	public String getItmAuxiliaryName() {
		return itmAuxiliaryName;
	}

	public void setItmAuxiliaryName(String itmAuxiliaryName) {
		this.itmAuxiliaryName = itmAuxiliaryName;
	}

	public void setIsTail(String isTail) {
		this.isTail = isTail;
	}

	public String getIsTail() {
		return isTail;
	}
}
