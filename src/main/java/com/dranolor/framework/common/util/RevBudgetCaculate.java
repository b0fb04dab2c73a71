/*
 * Scales last-period values by percentage growth rates fetched for each department and item pair.
 * It returns one new detail object per rate, with only its planned amount set.
 */
package com.dranolor.framework.common.util;

import com.dranolor.framework.plan.plantmplpct.po.PlanTmplPctDtl;
import com.dranolor.framework.plan.plantmplpct.service.PlanTmplPctDtlManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 预算:当前预算动态生成 ************************************************
 */
public class RevBudgetCaculate {

	/**
	 * 获取前比例列表
	 * 
	 * @param lastVals 上期数值
	 * @param deptNos 部门编号
	 * @param itmNos 项目编号
	 * @param year 年份
	 * @return PlanTmplPctDtl判断列表
	 */
	public List<PlanTmplPctDtl> queryHsLists(String[] lastVals, String[] deptNos, String[] itmNos, String year) {

		List<PlanTmplPctDtl> arr = new ArrayList<PlanTmplPctDtl>();

		// The manager is looked up from the Spring context by bean name on every call.
		PlanTmplPctDtlManager planTmplPctDtlManager = (PlanTmplPctDtlManager) SpringContextHolder
				.getBean("planTmplPctDtlManager");

		// lastVals and itmNos are read at the same index, so both must be at least as long as
		// deptNos.
		for (int i = 0; i < deptNos.length; i++) {

			List<PlanTmplPctDtl> list = planTmplPctDtlManager.findHsList(deptNos[i], itmNos[i], year);

			for (PlanTmplPctDtl planTmplPctDtl : list) {
				PlanTmplPctDtl pctDtl = new PlanTmplPctDtl();
				//保留两位小数
				DecimalFormat df = new DecimalFormat("0.00");
				// The percentage becomes a fraction rounded to two decimals, so "10" gives "0.10",
				// and a last value of "200" then yields "20.0".
				String growths = df.format(Float.parseFloat(planTmplPctDtl.getPctGrowth()) / 100);
				float growth = Float.parseFloat(growths);
				float total = (Float.parseFloat(lastVals[i]) * growth);
				pctDtl.setTmplPlan(String.valueOf(total));
				arr.add(pctDtl);
			}
		}
		return arr;
	}

}
