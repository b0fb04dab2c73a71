/*
 * Holds one item classification row of table BASE_ITM_CLASSIF and inherits audit, delete-flag and
 * state accessors from BaseBean. Each row points to its parent through itmClassifyKeyPar. The two
 * transient fields carry the parent's number and name without columns of their own. Bean
 * Validation limits cap the text lengths, and the service fills the key and the audit fields
 * before saving.
 */
package com.dranolor.framework.base.itmclassify.po;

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

@Entity
@Table(name = "BASE_ITM_CLASSIF")
public class ItmClassify extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="ITM_CLASSIFY_ID")
	private String itmClassifyKey;

	@Column(name="ITM_CLASSIFY_NO")
	@NotNull
	@Size(max=30,message="字段长度不能大于{max}")
	private String itmClassifyNo;

	@Column(name="ITM_CLASSIFY_NAME")
	@NotNull
	@Size(max=100,message="字段长度不能大于{max}")
	private String itmClassifyName;

	@Column(name="ITM_CLASSIFY_ID_PAR")
	@NotNull
	@Size(max=32,message="字段长度不能大于{max}")
	private String itmClassifyKeyPar;

	@Transient
	private String itmClassifyNoPar;

	@Transient
	private String itmClassifyNamePar;

	@Column(name="EXTER_MAPPER_CODE")
	@Size(max=50,message="字段长度不能大于{max}")
	private String exterMapperCode;

	@Column(name = "STATE")
	@DictionaryMap(fieldName = "itmClassifyStateDict", value = "BaseDataState")
	private String state;

	@Column(name="ITM_CLASSIFY_TYPE_ID")
	@Size(max=50,message="字段长度不能大于{max}")
	private String itmClassifyTypeId;

	@Column(name="ITM_CLASSIFY_TYPE")
	@Size(max=50,message="字段长度不能大于{max}")
	private String itmClassifyType;

	public String getItmClassifyType() {
		return itmClassifyType;
	}

	public void setItmClassifyType(String itmClassifyType) {
		this.itmClassifyType = itmClassifyType;
	}

	/**
	 * Overrides BaseBean's accessor so reads and writes go to this class's STATE-mapped field,
	 * which the service sets to "10" for new records.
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

	public String getItmClassifyKey() {
		return itmClassifyKey;
	}

	public void setItmClassifyKey(String itmClassifyKey) {
		this.itmClassifyKey = itmClassifyKey;
	}

	public String getItmClassifyNo() {
		return itmClassifyNo;
	}

	public void setItmClassifyNo(String itmClassifyNo) {
		this.itmClassifyNo = itmClassifyNo;
	}

	public String getItmClassifyName() {
		return itmClassifyName;
	}

	public void setItmClassifyName(String itmClassifyName) {
		this.itmClassifyName = itmClassifyName;
	}

	public String getItmClassifyKeyPar() {
		return itmClassifyKeyPar;
	}

	public void setItmClassifyKeyPar(String itmClassifyKeyPar) {
		this.itmClassifyKeyPar = itmClassifyKeyPar;
	}

	public String getExterMapperCode() {
		return exterMapperCode;
	}

	public void setExterMapperCode(String exterMapperCode) {
		this.exterMapperCode = exterMapperCode;
	}

	public String getItmClassifyNoPar() {
		return itmClassifyNoPar;
	}

	public void setItmClassifyNoPar(String itmClassifyNoPar) {
		this.itmClassifyNoPar = itmClassifyNoPar;
	}

	public String getItmClassifyNamePar() {
		return itmClassifyNamePar;
	}

	public void setItmClassifyNamePar(String itmClassifyNamePar) {
		this.itmClassifyNamePar = itmClassifyNamePar;
	}

	public String getItmClassifyTypeId() {
		return itmClassifyTypeId;
	}

	public void setItmClassifyTypeId(String itmClassifyTypeId) {
		this.itmClassifyTypeId = itmClassifyTypeId;
	}

}
