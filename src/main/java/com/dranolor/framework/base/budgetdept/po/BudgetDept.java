package com.dranolor.framework.base.budgetdept.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Size;

/**
 * 机构部门表
 * UNITCODE      机构代码
 * ACCOUNT_YEAR  年度
 * BUDGET_DEPT_NO  科室编号
 * BUDGET_DEPT_NAME  科室名称
 * BUDGET_DEPT_GRADE  科室级次
 * BUDGET_DEPT_TYPE_ID  科室类型
 * BUDGET_DEPT_ATTR   科室属性
 * IS_FUNC_DEPT  是否职能部门
 * IS_USE  是否停用
 * BUDGET_DEPT_PATH  科室路径
 * BUDGET_DEPT_DESC  科室描述
 * 
 */
@Entity
@Table(name = "BASE_BUDGET_DEPT")
public class BudgetDept extends BaseBean implements Serializable {

	/**
	 * 属性名称 类型: long 说明: serialVersionUID的合适值依赖于所涉及类的一些灵活的实现细节。因此，它被推荐为Serializable类所声明的一个显式字段。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A null or empty key makes the manager insert a new row with a generated 32-character hex
	 * key; otherwise it updates.
	 */
	@Id
	@Column(name = "BUDGET_DEPT_ID")
	private String budgetDeptKey;

	/**
	 * Up to 32 characters.
	 */
	@Column(name = "UNITCODE")
	@Size(max=32, message="字段长度不能大于{max}")
	private String unitCode;

	/**
	 * Up to 4 characters. The display text is exposed as yearText from the YEAR dictionary.
	 * Copying departments overwrites this with the target year.
	 */
	@Column(name = "ACCOUNT_YEAR")
	@Size(max=4, message="字段长度不能大于{max}")
	@DictionaryMap(fieldName="yearText",value="YEAR")
	private String accountYear;
	
	/**
	 * Together with accountYear and a delFlag of "0", this forms the duplicate check used when
	 * copying departments to another year.
	 */
	@Column(name = "BUDGET_DEPT_NO")
	@Size(max=32, message="字段长度不能大于{max}")
	private String budgetDeptNo;

	// 科室名称
	@Column(name = "BUDGET_DEPT_NAME")
	@Size(max=100, message="字段长度不能大于{max}")
	private String budgetDeptName;

	/**
	 * Stored as a String, so the limit applies to its length, not to a numeric level.
	 */
	@Column(name = "BUDGET_DEPT_GRADE")
	@Size(max=9999, message="字段长度不能大于{max}")
	private String budgetDeptGrade;

	/**
	 * Holds a code from the UnitClassify dictionary, shown as unitClassify. Size only caps the
	 * length at 2 and does not enforce exactly 2.
	 */
	@Column(name = "BUDGET_DEPT_TYPE_ID")
	@Size(max=2, message="字段长度必须为{max}")
	@DictionaryMap(fieldName="unitClassify", value="UnitClassify")
	private String budgetDeptTypeId;
	// 科室属性
	@Column(name = "BUDGET_DEPT_ATTR")
	@Size(max=2, message="字段长度必须为{max}")
	@DictionaryMap(fieldName="unitAttr", value="UnitAttr")
	private String budgetDeptAttr;

	/**
	 * Holds an OptionYesNo dictionary code as a String.
	 */
	@Column(name = "IS_FUNC_DEPT")
	@DictionaryMap(fieldName="isFuncDeptDict", value="OptionYesNo")
	private String isFuncDept;
	
	/**
	 * Holds an OptionYesNo dictionary code as a String.
	 */
	@Column(name = "IS_USE")
	@DictionaryMap(fieldName="itmBudgetIsTailDict", value="OptionYesNo")
	private String isUse;
	//科室路径
	@Column(name = "BUDGET_DEPT_PATH")
	@Size(max=1000, message="字段长度不能大于{max}")
	private String budgetDeptPath;
	// 科室描述
	@Column(name = "BUDGET_DEPT_DESC")
	@Size(max=256, message="字段长度不能大于{max}")
	private String budgetDeptDesc;
	/**
	 * Holds a BaseDataState dictionary code. The manager sets it to "10" on every insert and copy
	 * but leaves it as given on update.
	 */
	@Column(name = "STATE")
	@DictionaryMap(fieldName="itmClassifyStateDict",value="BaseDataState")
	private String state;

	/**
	 * This field has no column annotation. It holds a list of departments carried alongside this
	 * record's mapped fields.
	 */
	private  List<BudgetDept> budgetDepts;
	
	
	/**
	 *  获取 budgetDepts
	 *	@return 属性budgetDepts的值为：budgetDepts
	 */
	public List<BudgetDept> getBudgetDepts() {
		return budgetDepts;
	}

	
	/**
	 *  设置 budgetDepts
	 *	参数budgetDepts的值为：budgetDepts
	 */
	public void setBudgetDepts(List<BudgetDept> budgetDepts) {
		this.budgetDepts = budgetDepts;
	}

	
	/**
	 * budgetDeptKey 的 Getter Method: getBudgetDeptKey.
	 * 
	 * @return budgetDeptKey.
	 */
	public String getBudgetDeptKey() {
		return budgetDeptKey;
	}

	/**
	 * budgetDeptKey 的 Setter Method: setBudgetDeptKey.
	 * 
	 * @param budgetDeptKey
	 */
	public void setBudgetDeptKey(String budgetDeptKey) {
		this.budgetDeptKey = budgetDeptKey;
	}

	
	/**
	 * unitCode 的 Getter Method: getUnitCode.
	 * @return unitCode.
	 */
	public String getUnitCode() {
		return unitCode;
	}

	
	/**
	 * unitCode 的 Setter Method: setUnitCode.
	 * @param unitCode
	 */
	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}


	/**
	 * budgetDeptNo 的 Getter Method: getBudgetDeptNo.
	 * @return budgetDeptNo.
	 */
	public String getBudgetDeptNo() {
		return budgetDeptNo;
	}

	
	/**
	 * budgetDeptNo 的 Setter Method: setBudgetDeptNo.
	 * @param budgetDeptNo
	 */
	public void setBudgetDeptNo(String budgetDeptNo) {
		this.budgetDeptNo = budgetDeptNo;
	}


	/**
	 * budgetDeptName 的 Getter Method: getBudgetDeptName.
	 * @return budgetDeptName.
	 */
	public String getBudgetDeptName() {
		return budgetDeptName;
	}

	
	/**
	 * budgetDeptName 的 Setter Method: setBudgetDeptName.
	 * @param budgetDeptName
	 */
	public void setBudgetDeptName(String budgetDeptName) {
		this.budgetDeptName = budgetDeptName;
	}


	/**
	 * budgetDeptTypeId 的 Getter Method: getBudgetDeptTypeId.
	 * @return budgetDeptTypeId.
	 */
	public String getBudgetDeptTypeId() {
		return budgetDeptTypeId;
	}

	
	/**
	 * budgetDeptTypeId 的 Setter Method: setBudgetDeptTypeId.
	 * @param budgetDeptTypeId
	 */
	public void setBudgetDeptTypeId(String budgetDeptTypeId) {
		this.budgetDeptTypeId = budgetDeptTypeId;
	}


	/**
	 * budgetDeptAttr 的 Getter Method: getBudgetDeptAttr.
	 * @return budgetDeptAttr.
	 */
	public String getBudgetDeptAttr() {
		return budgetDeptAttr;
	}

	
	/**
	 * budgetDeptAttr 的 Setter Method: setBudgetDeptAttr.
	 * @param budgetDeptAttr
	 */
	public void setBudgetDeptAttr(String budgetDeptAttr) {
		this.budgetDeptAttr = budgetDeptAttr;
	}


	/**
	 * isFuncDept 的 Getter Method: getIsFuncDept.
	 * @return isFuncDept.
	 */
	public String getIsFuncDept() {
		return isFuncDept;
	}

	
	/**
	 * isFuncDept 的 Setter Method: setIsFuncDept.
	 * @param isFuncDept
	 */
	public void setIsFuncDept(String isFuncDept) {
		this.isFuncDept = isFuncDept;
	}


	/**
	 * isUse 的 Getter Method: getIsUse.
	 * @return isUse.
	 */
	public String getIsUse() {
		return isUse;
	}

	
	/**
	 * isUse 的 Setter Method: setIsUse.
	 * @param isUse
	 */
	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}


	/**
	 * budgetDeptPath 的 Getter Method: getBudgetDeptPath.
	 * @return budgetDeptPath.
	 */
	public String getBudgetDeptPath() {
		return budgetDeptPath;
	}

	
	/**
	 * budgetDeptPath 的 Setter Method: setBudgetDeptPath.
	 * @param budgetDeptPath
	 */
	public void setBudgetDeptPath(String budgetDeptPath) {
		this.budgetDeptPath = budgetDeptPath;
	}


	/**
	 * budgetDeptDesc 的 Getter Method: getBudgetDeptDesc.
	 * @return budgetDeptDesc.
	 */
	public String getBudgetDeptDesc() {
		return budgetDeptDesc;
	}

	
	/**
	 * budgetDeptDesc 的 Setter Method: setBudgetDeptDesc.
	 * @param budgetDeptDesc
	 */
	public void setBudgetDeptDesc(String budgetDeptDesc) {
		this.budgetDeptDesc = budgetDeptDesc;
	}


	/**
	 * state 的 Getter Method: getState.
	 * @return state.
	 */
	@Override
	public String getState() {
		// Overrides the BaseBean accessor so the value comes from this class's STATE column.
		return state;
	}

	
	/**
	 * state 的 Setter Method: setState.
	 * @param state
	 */
	@Override
	public void setState(String state) {
		this.state = state;
	}


	/**
	 * serialversionuid 的 Getter Method: getSerialversionuid.
	 * @return serialversionuid.
	 */
	public static long getSerialversionuid() {
		// A static accessor, so it needs no instance.
		return serialVersionUID;
	}


	/**
	 * accountYear 的 Getter Method: getAccountYear.
	 * @return accountYear.
	 */
	public String getAccountYear() {
		return accountYear;
	}


	/**
	 * accountYear 的 Setter Method: setAccountYear.
	 * @param accountYear
	 */
	public void setAccountYear(String accountYear) {
		this.accountYear = accountYear;
	}


	/**
	 * budgetDeptGrade 的 Getter Method: getBudgetDeptGrade.
	 * @return budgetDeptGrade.
	 */
	public String getBudgetDeptGrade() {
		return budgetDeptGrade;
	}


	/**
	 * budgetDeptGrade 的 Setter Method: setBudgetDeptGrade.
	 * @param budgetDeptGrade
	 */
	public void setBudgetDeptGrade(String budgetDeptGrade) {
		this.budgetDeptGrade = budgetDeptGrade;
	}

}
