/*
 * Maps one row of BASE_ITM_ACCOUNT_AUXILIARY, which ties an account key to one auxiliary key. The
 * service's updChildren first cascade-deletes the old rows. It then writes rows of this shape
 * through a map keyed by these property names, one row per comma-separated auxiliary key.
 */
package com.dranolor.framework.base.itmaccount.po;

import com.dranolor.framework.common.po.BaseBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "BASE_ITM_ACCOUNT_AUXILIARY")
public class ItmAccountAuxiliary extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	@Id
	@NotNull
	@Column(name = "ITM_ACCOUNT_AUXILIARY_ID")
	private String itmAccountAuxiliaryKey;
	
	/**
	 * Filled from the owning ItmAccount's key, so all child rows of one account share it.
	 */
	@Column(name = "ITM_ACCOUNT_ID")
	private String itmAccountKey;
	
	@Column(name = "ITM_AUXILIARY_ID")
	private String itmAuxiliaryKey;
	
	/**
	 * updChildren always writes an empty string here, so rows it inserts carry no name.
	 */
	@Size(max = 100, message = "字段长度不能大于{max}")
	@Column(name = "ITM_AUXILIARY_NAME")
	private String itmAuxiliaryName;
	
	@Column(name = "IS_AUXILIARY")
	private String isAuxiliary;
	
	public ItmAccountAuxiliary() {
	}

	public void setItmAccountAuxiliaryKey(String itmAccountAuxiliaryKey) {
		this.itmAccountAuxiliaryKey = itmAccountAuxiliaryKey;
	}

	public String getItmAccountAuxiliaryKey() {
		return itmAccountAuxiliaryKey;
	}

	public void setItmAccountKey(String itmAccountKey) {
		this.itmAccountKey = itmAccountKey;
	}

	public String getItmAccountKey() {
		return itmAccountKey;
	}

	public void setItmAuxiliaryKey(String itmAuxiliaryKey) {
		this.itmAuxiliaryKey = itmAuxiliaryKey;
	}

	public String getItmAuxiliaryKey() {
		return itmAuxiliaryKey;
	}

	public void setItmAuxiliaryName(String itmAuxiliaryName) {
		this.itmAuxiliaryName = itmAuxiliaryName;
	}

	public String getItmAuxiliaryName() {
		return itmAuxiliaryName;
	}

	public void setIsAuxiliary(String isAuxiliary) {
		this.isAuxiliary = isAuxiliary;
	}

	public String getIsAuxiliary() {
		return isAuxiliary;
	}

}
