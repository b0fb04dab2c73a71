/*
 * Drives five budget screens through MockMvc: hospear, busideptyear and funcdeptyear for yearly
 * budgets, and busideptmon and funcdeptmon for monthly ones. Helpers post a budget header with two
 * indexed details and read it back through a list URL to get its generated id. Other helpers build
 * indexed audit posts from detail rows fetched earlier. Each test then saves, lists, submits,
 * withdraws, audits or deletes its budget and checks totals, computed balances and header audit
 * states, finding its rows by a number prefix of its own.
 */
package com.dranolor.framework.expdbudget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.test.WebTestBase;

import java.util.Calendar;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Yearly (hospear, busideptyear, funcdeptyear) and monthly (busideptmon, funcdeptmon) expense budgets. */
class ExpdbudgetScreensTest extends WebTestBase {

    /**
     * Budgets are saved for the year after the current one, which is read once when the class
     * loads.
     */
    private static final String NEXT_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);

    private JSONObject page(String url) throws Exception {
        // Unwraps the data object of a JSON answer, where the list screens put pageDesc and
        // objList.
        return json(get(url)).getJSONObject("data");
    }

    private JSONArray rows(String url) throws Exception {
        return page(url).getJSONArray("objList");
    }

    /** Saves a yearly budget with two details (refVal, budgetPlanVal) and returns its id. */
    private String saveYear(String base, String save, String list, String no) throws Exception {
        // budgetPrepareType is always sent as busi, whatever the screen; the funcdeptyear test
        // shows that screen storing its own type instead.
        perform(post(base + save).param("yearPrepareNo", no).param("accountYear", NEXT_YEAR).param("budgetPrepareType", "busi")
            .param("outHospYearBudgetDTLs[0].itmBudgetNo", "1001").param("outHospYearBudgetDTLs[0].refVal", "500")
            .param("outHospYearBudgetDTLs[0].budgetPlanVal", "320")
            .param("outHospYearBudgetDTLs[1].itmBudgetNo", "1002").param("outHospYearBudgetDTLs[1].refVal", "100")
            .param("outHospYearBudgetDTLs[1].budgetPlanVal", "150"));
        // The server generates the id, so it is read back from the first row listed for the
        // number, and the list filter must match that number.
        return rows(base + list + "?yearPrepareNo=" + no).getJSONObject(0).getString("yearPrepareId");
    }

    private MockHttpServletRequestBuilder monthSave(String url, String no) {
        // Detail 0 carries a yearly plan of 1200 and a monthly total of 1500, and detail 1 only
        // its item, so each screen's margin can be checked on detail 0.
        return post(url).param("monPrepareNo", no).param("accountYear", NEXT_YEAR)
            .param("expdbudgetMonPrepareDtls[0].itmBudgetNo", "1001").param("expdbudgetMonPrepareDtls[0].yearPlanVal", "1200")
            .param("expdbudgetMonPrepareDtls[0].monPlanValTot", "1500")
            .param("expdbudgetMonPrepareDtls[1].itmBudgetNo", "1002");
    }

    /** Audit post of two details in the given states. */
    private MockHttpServletRequestBuilder audit(MockHttpServletRequestBuilder req, String list, JSONArray dtls,
            String idName, String s1, String s2) {
        // dtls must hold at least two rows: the ids come from its rows 0 and 1, and s1 and s2 go
        // to the matching indexes under the given list and id names.
        return req.param(list + "[0]." + idName, dtls.getJSONObject(0).getString(idName)).param(list + "[0].auditState", s1)
            .param(list + "[1]." + idName, dtls.getJSONObject(1).getString(idName)).param(list + "[1].auditState", s2);
    }

    @Test
    void hospYearDeptBudgetIsSavedListedWithBalanceAndDeleted() throws Exception {
        String b = "/expdbudget/hospear";
        // EXT-H0 is saved as a unit budget so that the dept list below can be seen to leave it
        // out.
        saveYear(b, "/saveUnit", "/listUnit", "EXT-H0");
        String id = saveYear(b, "/saveDept", "/listDept", "EXT-H1");
        // The filter EXT-H matches EXT-H1 without being its full number, yet totalRows is 1
        // because the unit budget is not a dept row; pageSize 1 limits only the rows returned.
        JSONObject p = page(b + "/listDept?yearPrepareNo=EXT-H&pageSize=1");
        assertEquals(1, p.getJSONObject("pageDesc").getIntValue("totalRows"));
        assertEquals("管理员", p.getJSONArray("objList").getJSONObject(0).getString("creName"));
        JSONArray dtls = rows(b + "/listForeignAudit/" + id);
        // The balance is refVal minus budgetPlanVal, so detail 0 gives 500 - 320 = 180.
        assertEquals("180", dtls.getJSONObject(0).getString("balance"));

        // Only detail 1 is sent, under index 0 and identified by its yearPrepareDtlId, so only its
        // plan value changes.
        perform(post(b + "/updateForeignAudList").param("outHospYearBudgetDTLs[0].yearPrepareDtlId",
            dtls.getJSONObject(1).getString("yearPrepareDtlId")).param("outHospYearBudgetDTLs[0].budgetPlanVal", "90"));
        // Detail 1 now balances 100 - 90 = 10.
        assertEquals("10", rows(b + "/listForeignAudit/" + id).getJSONObject(1).getString("balance"));
        perform(delete(b + "/" + id));
        // After the delete the dept list is empty, and the unit budget EXT-H0 does not show in it
        // either.
        assertEquals(0, rows(b + "/listDept?yearPrepareNo=EXT-H").size());
    }

    @Test
    void hospYearDeptAuditListCountsEveryPageAndBalancesDecimalOrMissingValues() throws Exception {
        String b = "/expdbudget/hospear";
        saveYear(b, "/saveDept", "/listDept", "AUD-H1");
        // AUD-H2 is posted without accountYear or budgetPrepareType, with a decimal refVal on
        // detail 0 and no refVal at all on detail 1.
        perform(post(b + "/saveDept").param("yearPrepareNo", "AUD-H2").param("outHospYearBudgetDTLs[0].itmBudgetNo", "1001")
            .param("outHospYearBudgetDTLs[0].refVal", "500.5").param("outHospYearBudgetDTLs[0].budgetPlanVal", "320")
            .param("outHospYearBudgetDTLs[1].itmBudgetNo", "1002").param("outHospYearBudgetDTLs[1].budgetPlanVal", "150"));
        // Both budgets count in totalRows at auditState 10, although the page holds only one row.
        assertEquals(2, page(b + "/listDeptAud?yearPrepareNo=AUD-H&auditState=10&pageSize=1").getJSONObject("pageDesc").getIntValue("totalRows"));
        JSONArray dtls = rows(b + "/listForeignAudit/" + rows(b + "/listDept?yearPrepareNo=AUD-H2").getJSONObject(0).getString("yearPrepareId"));
        // 500.5 - 320 = 180.5 keeps its decimal.
        assertEquals("180.5", dtls.getJSONObject(0).getString("balance"));
        // A detail without a refVal gets no balance at all, not zero.
        assertNull(dtls.getJSONObject(1).getString("balance"));
    }

    @Test
    void busiYearBudgetIsAuditedDetailByDetail() throws Exception {
        String b = "/expdbudget/busideptyear";
        String id = saveYear(b, "/save", "/list", "EXT-B1");
        // This screen subtracts the other way and prints a double: 320 - 500 = -180.0.
        assertEquals("-180.0", rows(b + "/listForeignAudit/" + id).getJSONObject(0).getString("balance"));
        perform(post(b + "/submitState/" + id));
        // The details are fetched after submitting, and their ids are reused for both audit posts
        // below.
        JSONArray dtls = rows(b + "/listForeignAudit/" + id);
        // With one detail at 01 and the other at 02, the header goes to 20.
        perform(audit(post(b + "/audit").param("yearPrepareId", id), "outHospYearBudgetDTLs", dtls, "yearPrepareDtlId", "01", "02"));
        assertEquals("20", rows(b + "/listAud?yearPrepareNo=EXT-B1").getJSONObject(0).getString("auditState"));
        // With both details at 01, the header moves to 30 and is listed with that audit text.
        perform(audit(post(b + "/audit").param("yearPrepareId", id), "outHospYearBudgetDTLs", dtls, "yearPrepareDtlId", "01", "01"));
        assertEquals("审核通过", rows(b + "/listAud?yearPrepareNo=EXT-B1&auditState=30").getJSONObject(0).getString("auditStateText"));
    }

    @Test
    void funcYearBudgetIsSubmittedAndWithdrawn() throws Exception {
        String b = "/expdbudget/funcdeptyear";
        String id = saveYear(b, "/saveDept", "/listDept", "EXT-F1");
        // saveYear sent busi, but this screen stores func.
        assertEquals("func", rows(b + "/listDept?yearPrepareNo=EXT-F1").getJSONObject(0).getString("budgetPrepareType"));
        perform(post(b + "/submitState/" + id));
        // Submitting puts the budget on the unit audit list, and withdrawing takes it off again.
        assertEquals(1, rows(b + "/listUnitAud?yearPrepareNo=EXT-F1").size());
        perform(post(b + "/withDrawState/" + id));
        assertEquals(0, rows(b + "/listUnitAud?yearPrepareNo=EXT-F1").size());
        // After the withdraw, the detail audit list still gives the expected text for the first
        // detail.
        assertEquals("通过", rows(b + "/listAudit/" + id).getJSONObject(0).getString("auditStateText"));
    }

    @Test
    void busiMonthBudgetIsApprovedWhenAllDetailsPass() throws Exception {
        String b = "/expdbudget/busideptmon";
        perform(monthSave(b + "/save", "EXT-BM1"));
        // With pageSize 1, totalRows of 1 shows that the number filter matched only this budget.
        JSONObject p = page(b + "/list?monPrepareNo=EXT-BM1&pageSize=1");
        assertEquals(1, p.getJSONObject("pageDesc").getIntValue("totalRows"));
        String id = p.getJSONArray("objList").getJSONObject(0).getString("monPrepareId");
        JSONArray dtls = rows(b + "/listForeignAudit/" + id);
        // Here maigrn is yearPlanVal minus monPlanValTot: 1200 - 1500 = -300.0.
        assertEquals("-300.0", dtls.getJSONObject(0).getString("maigrn"));

        // Submit and withdraw use PUT on this screen, where the yearly screens use POST.
        perform(put(b + "/submitState/" + id));
        assertEquals(1, rows(b + "/listAud?monPrepareNo=EXT-BM1").size());
        perform(put(b + "/withdrawState/" + id));
        // Detail 1 is sent without an auditState, and the header stays at 10.
        perform(post(b + "/audit").param("monPrepareId", id).param("expdbudgetMonPrepareDtls[0].monPrepareDtlId", dtls.getJSONObject(0).getString("monPrepareDtlId"))
            .param("expdbudgetMonPrepareDtls[0].auditState", "01").param("expdbudgetMonPrepareDtls[1].monPrepareDtlId", dtls.getJSONObject(1).getString("monPrepareDtlId")));
        assertEquals("10", rows(b + "/list?monPrepareNo=EXT-BM1").getJSONObject(0).getString("auditState"));
        // With both details at 01, the header reaches 30.
        perform(audit(post(b + "/audit").param("monPrepareId", id), "expdbudgetMonPrepareDtls", dtls, "monPrepareDtlId", "01", "01"));
        assertEquals("30", rows(b + "/list?monPrepareNo=EXT-BM1").getJSONObject(0).getString("auditState"));
        perform(delete(b + "/" + id));
        assertEquals(0, rows(b + "/list?monPrepareNo=EXT-BM1").size());
    }

    @Test
    void funcMonthBudgetDetailsAreEditedAndPartlyApproved() throws Exception {
        String b = "/expdbudget/funcdeptmon";
        perform(monthSave(b + "/saveFuncDept", "EXT-FM1"));
        // This screen lists its headers at its base URL itself.
        String id = rows(b + "?monPrepareNo=EXT-FM1").getJSONObject(0).getString("monPrepareId");
        JSONArray dtls = rows(b + "/listEdit/" + id);
        // Here maigrn is monPlanValTot minus yearPlanVal: 1500 - 1200 = 300.
        assertEquals("300", dtls.getJSONObject(0).getString("maigrn"));

        // Request index 0 points at detail 1 and index 1 at detail 0, so each detail is matched by
        // its monPrepareDtlId rather than by position, and only the fields sent change.
        perform(post(b + "/updateDtlList").param("expdbudgetMonPrepareDtls[0].monPrepareDtlId",
            dtls.getJSONObject(1).getString("monPrepareDtlId")).param("expdbudgetMonPrepareDtls[0].decVal", "99")
            .param("expdbudgetMonPrepareDtls[1].monPrepareDtlId", dtls.getJSONObject(0).getString("monPrepareDtlId"))
            .param("expdbudgetMonPrepareDtls[1].yearPlanVal", "1200.5"));
        assertEquals("99", rows(b + "/listEdit/" + id).getJSONObject(1).getString("decVal"));
        // Detail 0 now gives 1500 - 1200.5 = 299.5, while detail 1 has its decVal set to 99.
        assertEquals("299.5", rows(b + "/listEdit/" + id).getJSONObject(0).getString("maigrn"));
        // As in the monthly busi test, detail 1 is first sent without an auditState.
        perform(post(b + "/upEdit").param("monPrepareId", id).param("expdbudgetMonPrepareDtls[0].monPrepareDtlId", dtls.getJSONObject(0).getString("monPrepareDtlId"))
            .param("expdbudgetMonPrepareDtls[0].auditState", "01").param("expdbudgetMonPrepareDtls[1].monPrepareDtlId", dtls.getJSONObject(1).getString("monPrepareDtlId")));
        perform(audit(post(b + "/upEdit").param("monPrepareId", id), "expdbudgetMonPrepareDtls", dtls, "monPrepareDtlId", "01", "02"));
        // A 02 on one detail leaves the header at 10, and that detail keeps its 02.
        assertEquals("10", rows(b + "?monPrepareNo=EXT-FM1").getJSONObject(0).getString("auditState"));
        assertEquals("02", rows(b + "/listEdit/" + id).getJSONObject(1).getString("auditState"));
    }
}
