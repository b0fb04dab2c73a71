/*
 * Exercises the medical plan screens over HTTP. Plans are saved with form fields, where indexed
 * names such as medplanYearPrepareDtls[0].planVal fill the detail list, and are read back from the
 * objList of the JSON answer. Each test follows one plan through listing, its details' maigrn
 * gaps, editing, audit state changes and deletion, in its own accounting year. Template items have
 * no screen here, so they are written to their table directly with JdbcTemplate.
 */
package com.dranolor.framework.medplan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.test.WebTestBase;

import java.util.Calendar;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** The medical plan screens: yearly (hospital and department) and monthly preparations. */
class MedplanScreensTest extends WebTestBase {

    private static final String HOSP = "/medplan/hospyear";
    private static final String DEPT = "/medplan/deptyear";
    private static final String MON = "/medplanHosp/medplanMonPrepare";

    @Autowired
    private DataSource dataSource;

    /**
     * Rows of the answer's data.objList for a GET of url; the url may carry its own query string.
     */
    private JSONArray rows(String url) throws Exception {
        return json(get(url)).getJSONObject("data").getJSONArray("objList");
    }

    /**
     * Field keyName of the first row; an empty list makes it throw instead of returning null.
     */
    private String firstKey(String url, String keyName) throws Exception {
        return rows(url).getJSONObject(0).getString(keyName);
    }

    @Test
    void hospYearPlanIsSavedFromTemplateItemsListedEditedAndDeleted() throws Exception {
        // Three items of template MPTMPL; MPT3 has DEL_FLAG 1, and only the other two must be
        // listed.
        new JdbcTemplate(dataSource).update("INSERT INTO PLAN_TMPL_ITM_DTL (TMPL_ITM_DTL_ID, TMPL_ID, ITM_ID, ITM_NO,"
            + " ITM_NAME, DEL_FLAG) VALUES ('MPT1', 'MPTMPL', 'I2', 'S2', 'b', '0'), ('MPT2', 'MPTMPL', 'I1', 'S1', 'a',"
            + " '0'), ('MPT3', 'MPTMPL', 'I3', 'S0', 'gone', '1')");
        // pageSize 1 shows one row, yet totalRows counts both live items; the row shown is I1, not
        // the I2 of the first inserted item.
        JSONObject added = json(get(HOSP + "/listAdd/MPTMPL").param("pageSize", "1")).getJSONObject("data");
        assertEquals(2, added.getJSONObject("pageDesc").getIntValue("totalRows"));
        assertEquals("I1", added.getJSONArray("objList").getJSONObject(0).getString("standardId"));

        // Two details with plan and reference values; maigrn below is derived from them.
        perform(post(HOSP).param("yearPrepareNo", "MH1").param("accountYear", "2061").param("planPrepareType", "unit")
            .param("medplanYearPrepareDtls[0].standardNo", "S1").param("medplanYearPrepareDtls[0].planVal", "80")
            .param("medplanYearPrepareDtls[0].refVal", "100")
            .param("medplanYearPrepareDtls[1].standardNo", "S2").param("medplanYearPrepareDtls[1].planVal", "5")
            .param("medplanYearPrepareDtls[1].refVal", "2.5"));
        JSONObject page = json(get(HOSP).param("accountYear", "2061").param("pageSize", "1")).getJSONObject("data");
        assertEquals(1, page.getJSONObject("pageDesc").getIntValue("totalRows"));
        String key = page.getJSONArray("objList").getJSONObject(0).getString("yearPrepareKey");
        // A newly saved plan is at audit state 10.
        assertEquals("10", page.getJSONArray("objList").getJSONObject(0).getString("auditState"));

        JSONArray details = rows(HOSP + "/listEdit/" + key);
        // maigrn is the gap between refVal and planVal: 100 and 80 give 20, 2.5 and 5 give 2.5, so
        // the sign is dropped.
        assertEquals("20", details.getJSONObject(0).getString("maigrn"));
        assertEquals("2.5", details.getJSONObject(1).getString("maigrn"));
        assertEquals("01", details.getJSONObject(0).getString("auditState"));

        // a row without an id is skipped; the other fields of the updated row stay
        perform(post(HOSP + "/updateHospYearBudgetList")
            .param("medplanYearPrepareDtls[0].yearPrepareDtlId", details.getJSONObject(0).getString("yearPrepareDtlId"))
            .param("medplanYearPrepareDtls[0].planVal", "130").param("medplanYearPrepareDtls[1].planVal", "1"));
        // Only the row with an id changed: planVal 130 against refVal 100 gives 30, and there are
        // still 2 rows.
        details = rows(HOSP + "/listEdit/" + key);
        assertEquals(2, details.size());
        assertEquals("30", details.getJSONObject(0).getString("maigrn"));

        // Deleting the plan removes its details too.
        perform(delete(HOSP + "/" + key));
        assertEquals(0, rows(HOSP + "?accountYear=2061").size());
        assertEquals(0, rows(HOSP + "/listEdit/" + key).size());
    }

    @Test
    void deptYearPlanIsUpdatedSubmittedAndWithdrawn() throws Exception {
        // One dept plan and one unit plan in 2062; the dept list must show only the first, and its
        // listAdd offers the unit plan MU1.
        perform(post(DEPT).param("yearPrepareNo", "MD1").param("accountYear", "2062").param("planPrepareType", "dept")
            .param("medplanYearPrepareDtls[0].standardNo", "S1").param("medplanYearPrepareDtls[0].planVal", "3"));
        perform(post(HOSP).param("yearPrepareNo", "MU1").param("accountYear", "2062").param("planPrepareType", "unit"));
        String key = firstKey(DEPT + "?accountYear=2062", "yearPrepareKey");
        assertEquals(1, rows(DEPT + "?accountYear=2062").size());
        assertEquals("MU1", rows(DEPT + "/listAdd?accountYear=2062").getJSONObject(0).getString("yearPrepareNo"));
        // child lists the dept plan's details with the saved planVal, 3.
        assertEquals("3", rows(DEPT + "/child/" + key).getJSONObject(0).getString("planVal"));

        // A post carrying yearPrepareKey updates that plan: the name changes, and fields not sent,
        // like yearPrepareNo MD1, keep their values.
        perform(post(DEPT).param("yearPrepareKey", key).param("yearPrepareName", "changed"));
        JSONObject detail = json(get(DEPT + "/" + key)).getJSONObject("data");
        assertEquals("changed", detail.getString("yearPrepareName"));
        assertEquals("MD1", detail.getString("yearPrepareNo"));

        // submitState takes quoted keys separated by commas; the key other matches no plan.
        // Submitting moves 10 to 20, and withdrawing moves it back to 10.
        perform(put(DEPT + "/submitState/'" + key + "','other'"));
        assertEquals("20", json(get(DEPT + "/" + key)).getJSONObject("data").getString("auditState"));
        perform(put(DEPT + "/withdrawState/" + key));
        assertEquals("10", json(get(DEPT + "/" + key)).getJSONObject("data").getString("auditState"));
    }

    @Test
    void monthPlanDefaultsToNextYearAndIsAuditedWhenEveryDetailPasses() throws Exception {
        // The current year plus one, so the dept list without accountYear, which defaults to next
        // year, finds MM1.
        String nextYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        perform(post(MON + "/saveDept").param("monPrepareNo", "MM1").param("accountYear", nextYear)
            .param("medplanMonPrepareDtls[0].standardNo", "S1").param("medplanMonPrepareDtls[0].yearPlanVal", "30")
            .param("medplanMonPrepareDtls[0].monPlanValTot", "21")
            .param("medplanMonPrepareDtls[1].standardNo", "S2").param("medplanMonPrepareDtls[1].yearPlanVal", "7.5")
            .param("medplanMonPrepareDtls[1].monPlanValTot", "2"));
        perform(post(MON + "/saveUnit").param("monPrepareNo", "MM2").param("accountYear", "2063"));
        assertEquals("MM2", firstKey(MON + "/unit?accountYear=2063", "monPrepareNo"));
        String key = firstKey(MON + "/dept", "monPrepareId");
        // With search=1 the year 2063 of the unit plan MM2 gives no dept rows.
        assertEquals(0, rows(MON + "/dept?search=1&accountYear=2063").size());

        JSONArray details = rows(MON + "/listEdit/" + key);
        // The month gap is yearPlanVal minus monPlanValTot: 30 - 21 = 9 and 7.5 - 2 = 5.5.
        assertEquals("9", details.getJSONObject(0).getString("maigrn"));
        assertEquals("5.5", details.getJSONObject(1).getString("maigrn"));
        String dtl1 = details.getJSONObject(0).getString("monPrepareDtlId");
        String dtl2 = details.getJSONObject(1).getString("monPrepareDtlId");
        assertNotNull(dtl2);

        perform(put(MON + "/submitState/" + key));
        // One detail passed (01) and one did not (02), so the plan stays at 20.
        perform(post(MON + "/upEdit").param("monPrepareId", key)
            .param("medplanMonPrepareDtls[0].monPrepareDtlId", dtl1).param("medplanMonPrepareDtls[0].auditState", "01")
            .param("medplanMonPrepareDtls[1].monPrepareDtlId", dtl2).param("medplanMonPrepareDtls[1].auditState", "02"));
        assertEquals("20", firstKey(MON + "/dept", "auditState"));
        // The second detail now passes, its 01 with a trailing space still counted, and the plan
        // becomes audited, 30.
        perform(post(MON + "/upEdit").param("monPrepareId", key)
            .param("medplanMonPrepareDtls[0].monPrepareDtlId", dtl2).param("medplanMonPrepareDtls[0].auditState", "01 "));
        assertEquals("30", firstKey(MON + "/dept", "auditState"));
        // Once the plan is at 30, withdrawing and submitting again leave it at 30.
        perform(put(MON + "/withdrawState/" + key));
        perform(put(MON + "/submitState/" + key));
        assertEquals("30", firstKey(MON + "/dept", "auditState"));

        // monPlanValTot raised to 30 equals yearPlanVal 30, so the gap is 0.
        perform(post(MON + "/updateHospMonBudgetList").param("medplanMonPrepareDtls[0].monPrepareDtlId", dtl1)
            .param("medplanMonPrepareDtls[0].monPlanValTot", "30"));
        assertEquals("0", rows(MON + "/listEdit/" + key).getJSONObject(0).getString("maigrn"));

        // After the delete, the dept list holds no month plan for next year.
        perform(delete(MON + "/" + key));
        assertEquals(0, rows(MON + "/dept").size());
    }
}
