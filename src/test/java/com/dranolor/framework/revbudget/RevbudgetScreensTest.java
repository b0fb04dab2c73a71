/*
 * Exercises the yearly and monthly revenue-budget screens through MockMvc in the logged-in
 * session. Yearly budgets are created by saveYear and found again through listDept. They are then
 * updated, moved through the submit, audit and withdraw states, and deleted. Template tables
 * filled through JdbcTemplate supply the items offered to new budgets. Monthly budgets are
 * followed from a rejected save through listing, state changes and delete, including their detail
 * rows.
 */
package com.dranolor.framework.revbudget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.test.WebTestBase;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** Yearly (/revbudget/deptyear) and monthly (/revbudget/deptmon) revenue budgets. */
class RevbudgetScreensTest extends WebTestBase {

    private static final String YEAR = "/revbudget/deptyear";
    private static final String MON = "/revbudget/deptmon";

    private JSONObject page(String url) throws Exception {
        // Unwraps data after json has checked for HTTP 200.
        return json(get(url)).getJSONObject("data");
    }

    private JSONArray rows(String url) throws Exception {
        return page(url).getJSONArray("objList");
    }

    /**
     * Saves a header with the given number in account year 2081 and two details, item 1001 at 500
     * and item 1002 at 300. It returns the header's generated id.
     */
    private String saveYear(String no) throws Exception {
        perform(post(YEAR + "/saveDept").param("yearPrepareNo", no).param("accountYear", "2081")
            .param("deptYearBudgetDTLs[0].itmBudgetNo", "1001").param("deptYearBudgetDTLs[0].budgetPlanVal", "500")
            .param("deptYearBudgetDTLs[1].itmBudgetNo", "1002").param("deptYearBudgetDTLs[1].budgetPlanVal", "300"))
            .andExpect(status().isOk());
        // listDept matches the number partly (RVT-A finds both A1 and A2), and this takes row 0.
        // So a number contained in another saved number can return the wrong id.
        return rows(YEAR + "/listDept?yearPrepareNo=" + no).getJSONObject(0).getString("yearPrepareId");
    }

    @Test
    void yearBudgetIsSavedListedUpdatedAndDeleted() throws Exception {
        saveYear("RVT-A1");
        String id = saveYear("RVT-A2");
        // Ascending by number with one row per page, page 2 holds RVT-A2.
        JSONObject p = page(YEAR + "/listDept?accountYear=2081&yearPrepareNo=RVT-A&pageSize=1&pageNo=2&sort=yearPrepareNo&order=asc");
        assertEquals(2, p.getJSONObject("pageDesc").getIntValue("totalRows"));
        assertEquals(id, p.getJSONArray("objList").getJSONObject(0).getString("yearPrepareId"));
        // saveDept marks the header as a dept budget.
        assertEquals("dept", p.getJSONArray("objList").getJSONObject(0).getString("budgetPrepareType"));
        // Both new headers start in audit state 10.
        assertEquals(2, page(YEAR + "/listDeptAud?yearPrepareNo=RVT-A&auditState=10&pageSize=1")
            .getJSONObject("pageDesc").getIntValue("totalRows"));

        // Read to get the generated id of the detail at index 1.
        JSONArray dtls = rows(YEAR + "/listForeignAudit/" + id);
        // A save that carries yearPrepareId and a detail id rewrites that header's name and that
        // one detail's value, instead of creating a new budget.
        perform(post(YEAR + "/saveDept").param("yearPrepareId", id).param("yearPrepareName", "renamed")
            .param("deptYearBudgetDTLs[0].yearPrepareDtlId", dtls.getJSONObject(1).getString("yearPrepareDtlId"))
            .param("deptYearBudgetDTLs[0].budgetPlanVal", "350"));
        assertEquals("renamed", rows(YEAR + "/listDept?yearPrepareNo=RVT-A2").getJSONObject(0).getString("yearPrepareName"));
        assertEquals("350", rows(YEAR + "/listForeignAudit/" + id).getJSONObject(1).getString("budgetPlanVal"));

        perform(delete(YEAR + "/" + id));
        // Only RVT-A1 is left under the shared prefix.
        assertEquals(1, rows(YEAR + "/listDept?yearPrepareNo=RVT-A").size());
    }

    /** Submit 10 -> 20, withdraw 20 -> 10; audit: all details 01 gives 30, any other gives 20; no withdraw once approved. */
    @Test
    void yearBudgetStateFlow() throws Exception {
        String id = saveYear("RVT-B1");
        JSONArray dtls = rows(YEAR + "/listAudit/" + id);
        // A new detail already carries audit state 01.
        assertEquals("01", dtls.getJSONObject(0).getString("auditState"));
        String d1 = dtls.getJSONObject(0).getString("yearPrepareDtlId");
        String d2 = dtls.getJSONObject(1).getString("yearPrepareDtlId");
        // Each check appends a state to this filter and expects the one header to show up under
        // it.
        String aud = YEAR + "/listDeptAud?yearPrepareNo=RVT-B1&auditState=";

        perform(post(YEAR + "/submitState/" + id));
        assertEquals(1, rows(aud + "20").size());
        perform(post(YEAR + "/withDrawState/" + id));
        assertEquals(1, rows(aud + "10").size());

        perform(post(YEAR + "/submitState/" + id));
        perform(post(YEAR + "/audit").param("yearPrepareId", id)
            .param("deptYearBudgetDTLs[0].yearPrepareDtlId", d1).param("deptYearBudgetDTLs[0].auditState", "01")
            .param("deptYearBudgetDTLs[1].yearPrepareDtlId", d2).param("deptYearBudgetDTLs[1].auditState", "02"));
        assertEquals(1, rows(aud + "20").size());
        // The rejected detail keeps state 02 while the header stays submitted.
        assertEquals("02", rows(YEAR + "/listAudit/" + id).getJSONObject(1).getString("auditState"));

        perform(post(YEAR + "/audit").param("yearPrepareId", id)
            .param("deptYearBudgetDTLs[0].yearPrepareDtlId", d1).param("deptYearBudgetDTLs[0].auditState", "01")
            .param("deptYearBudgetDTLs[1].yearPrepareDtlId", d2).param("deptYearBudgetDTLs[1].auditState", "01"));
        // Tried after full approval, so the header must stay at 30.
        perform(post(YEAR + "/withDrawState/" + id));
        assertEquals(1, rows(aud + "30").size());
    }

    /** A new budget's details come from its template's items, with the dept's last value and plan. */
    @Test
    void templateItemsAreOfferedForNewBudgets() throws Exception {
        JdbcTemplate db = new JdbcTemplate(wac.getBean(DataSource.class));
        // Three items for template RVT-T. The third has DEL_FLAG 1 and is left out of the offered
        // list.
        db.update("INSERT INTO PLAN_TMPL_ITM_DTL (TMPL_ITM_DTL_ID, TMPL_ID, ITM_ID, ITM_NO, ITM_NAME, DEL_FLAG) VALUES"
            + " ('RVT1', 'RVT-T', 'I1', '1001', 'a', '0'), ('RVT2', 'RVT-T', 'I2', '1002', 'b', '0'),"
            + " ('RVT3', 'RVT-T', 'I3', '1003', 'gone', '1')");
        // Dept D1's last executed value and plan for item I1.
        db.update("INSERT INTO PLAN_TMPL_PCT_DTL (TMPL_PCT_DTL_ID, TMPL_ID, PCT_DEPT_ID, ITM_ID, LAST_EXECUTE_VAL, TMPL_PLAN)"
            + " VALUES ('RVTP', 'RVT-T', 'D1', 'I1', '1000', '1100')");

        JSONArray items = rows(YEAR + "/listForeign/RVT-T?budgetDeptId=D1");
        assertEquals(2, items.size());
        // refVal comes from TMPL_PLAN and lastExecuteVal from LAST_EXECUTE_VAL of the requested
        // dept's row.
        assertEquals("1100", items.getJSONObject(0).getString("refVal"));
        assertEquals("1000", items.getJSONObject(0).getString("lastExecuteVal"));
        // The addInit id yields an empty list.
        assertEquals(0, rows(YEAR + "/listForeign/addInit").size());
        // The monthly screen offers the same template items, with ITM_ID as itmBudgetKey.
        assertEquals("I2", rows(MON + "/childAdd/RVT-T").getJSONObject(1).getString("itmBudgetKey"));
    }

    @Test
    void monthBudgetIsSavedListedStateChangedAndDeletedWithItsDetails() throws Exception {
        // Without accountYear the save is rejected with HTTP 400.
        perform(post(MON).param("monPrepareNo", "RVT-M1").param("budgetPrepareType", "dept"))
            .andExpect(status().isBadRequest());
        // A valid save with two details, where only the first has a January value.
        perform(post(MON).param("accountYear", "2082").param("monPrepareNo", "RVT-M1").param("budgetPrepareType", "dept")
            .param("revbudgetMonPrepDtls[0].itmBudgetKey", "I1").param("revbudgetMonPrepDtls[0].janVal", "10")
            .param("revbudgetMonPrepDtls[1].itmBudgetKey", "I2"));
        JSONObject p = page(MON + "/listDept?accountYear=2082&pageSize=1");
        assertEquals(1, p.getJSONObject("pageDesc").getIntValue("totalRows"));
        JSONObject head = p.getJSONArray("objList").getJSONObject(0);
        // The audit-state dictionary label of a new header.
        assertEquals("待提交", head.getString("rbmpAuditStateDict"));
        String key = head.getString("monPrepareKey");
        assertEquals("10", rows(MON + "/child/" + key).getJSONObject(0).getString("janVal"));

        // The key list is quoted and comma-separated. 'other' matches no header, and the one real
        // header moves to the audit list.
        perform(put(MON + "/submitState/'" + key + "','other'"));
        assertEquals(1, rows(MON + "/listDeptByAud?accountYear=2082").size());
        perform(put(MON + "/revokeState/" + key));
        // Revoking puts the header back to state 10.
        assertEquals("10", json(get(MON + "/" + key)).getJSONObject("data").getString("auditState"));

        perform(delete(MON + "/" + key));
        // Deleting the header also removes its detail rows.
        assertEquals(0, rows(MON + "/listDept?accountYear=2082").size());
        assertEquals(0, rows(MON + "/child/" + key).size());
    }
}
