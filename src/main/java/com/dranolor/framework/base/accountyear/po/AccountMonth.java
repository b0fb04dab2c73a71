package com.dranolor.framework.base.accountyear.po;

import com.dranolor.framework.common.po.BaseBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 
 *  账期设置管子表
 *
 */
@Entity
@Table(name="BASE_ACCOUNT_MONTH")
public class AccountMonth extends BaseBean implements Serializable {
	/**
	 * Fixed at 1. Changing it makes previously serialized AccountMonth instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	// 主键
	@Id
	@Column(name = "ACCOUNT_MONTH_ID")
	private String accountMonthKey;
	// 外键,账期数据ID
	@Column(name = "ACCOUNT_YEAR_ID")
	@NotNull
	@Size(max = 32, message="字段长度不能大于{max}")
	private String accountYearKey;
	// 账期月名称
	@Column(name = "ACCOUNT_MONTH_NAME")
	@NotNull
	@Size(max = 100, message="字段长度不能大于{max}")
	private String accountMonthName;
	// 账期年
	@Column(name = "ACCOUNT_YEAR")
	@NotNull
	@Size(max = 50, message="字段长度不能大于{max}")
	private String accountYear;
	// 账期月分行ID
	@Column(name = "ACCOUNT_MONTH_ID_PAR")
	@NotNull
	@Size(max = 32, message="字段长度不能大于{max}")
	private String accountMonthKeyPar;
	// 开始日期
	@Column(name = "BEG_DATE")
	@NotNull
	private String begDate;
	// 结束日期
	@Column(name = "END_DATE")
	@NotNull
	private String endDate;
	// 排序号
	@Column(name = "DTL_ORDER_NO")
	@Size(max = 30, message="字段长度不能大于{max}")
	private String dtlOrderNo;
	// 编辑标识
	@Transient
	private String editFlag;

	/**
	 * @return the accountMonthKey
	 */
	public String getAccountMonthKey() {
		return accountMonthKey;
	}

	/**
	 * @param accountMonthKey
	 *            the accountMonthKey to set
	 */
	public void setAccountMonthKey(String accountMonthKey) {
		this.accountMonthKey = accountMonthKey;
	}

	/**
	 * @return the accountYearKey
	 */
	public String getAccountYearKey() {
		// Holds the parent AccountYear's key. The parent accountMonths list is rebuilt from
		// request data, not loaded through this field.
		return accountYearKey;
	}

	/**
	 * @param accountYearKey
	 *            the accountYearKey to set
	 */
	public void setAccountYearKey(String accountYearKey) {
		this.accountYearKey = accountYearKey;
	}

	/**
	 * @return the accountMonthName
	 */
	public String getAccountMonthName() {
		return accountMonthName;
	}

	/**
	 * @param accountMonthName
	 *            the accountMonthName to set
	 */
	public void setAccountMonthName(String accountMonthName) {
		this.accountMonthName = accountMonthName;
	}

	/**
	 * @return the accountYear
	 */
	public String getAccountYear() {
		return accountYear;
	}

	/**
	 * @param accountYear
	 *            the accountYear to set
	 */
	public void setAccountYear(String accountYear) {
		this.accountYear = accountYear;
	}

	/**
	 * @return the accountMonthKeyPar
	 */
	public String getAccountMonthKeyPar() {
		// Required, with a limit of 32 characters, the same limit as the other key columns.
		return accountMonthKeyPar;
	}

	/**
	 * @param accountMonthKeyPar
	 *            the accountMonthKeyPar to set
	 */
	public void setAccountMonthKeyPar(String accountMonthKeyPar) {
		this.accountMonthKeyPar = accountMonthKeyPar;
	}

	/**
	 * @return the begDate
	 */
	public String getBegDate() {
		// Both dates are plain strings that must not be null. No date format or begin-before-end
		// order is checked here.
		return begDate;
	}

	/**
	 * @param begDate
	 *            the begDate to set
	 */
	public void setBegDate(String begDate) {
		this.begDate = begDate;
	}

	/**
	 * @return the endDate
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate
	 *            the endDate to set
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return the dtlOrderNo
	 */
	public String getDtlOrderNo() {
		// This is a string, so any ordering on it is textual: "10" sorts before "9".
		return dtlOrderNo;
	}

	/**
	 * @param dtlOrderNo
	 *            the dtlOrderNo to set
	 */
	public void setDtlOrderNo(String dtlOrderNo) {
		this.dtlOrderNo = dtlOrderNo;
	}

	/**
	 * @return the editFlag
	 */
	public String getEditFlag() {
		// Marked @Transient, so it is never written to BASE_ACCOUNT_MONTH and exists only while
		// the object is in memory.
		return editFlag;
	}

	/**
	 * @param editFlag
	 *            the editFlag to set
	 */
	public void setEditFlag(String editFlag) {
		this.editFlag = editFlag;
	}

}
