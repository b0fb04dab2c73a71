/*
 * Takes monthly budgets through the office approval screen: two headers for 2091 are saved,
 * listed, saved again, edited, submitted, withdrawn, audited item by item and deleted. values
 * pulls one field from each row of data.objList, and headerId finds a budget's generated id by its
 * number. states gives the audit states of all 2091 budgets sorted by number, so RTM1 comes before
 * RTM2.
 */
package com.dranolor.framework.income;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.test.WebTestBase;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The office monthly budget approval; its rows use the year 2091. */
class OfficeMonBudgetApprTest extends WebTestBase {

    private static final String URL = "/income/officeMonBudgetAppr";

    /**
     * Rows keep the order the server lists them in; callers that compare lists ask for a sort.
     */
    private static List<String> values(JSONObject answer, String field) {
        return answer.getJSONObject("data").getJSONArray("objList").stream()
            .map(o -> ((JSONObject) o).getString(field)).collect(Collectors.toList());
    }

    private String headerId(String no) throws Exception {
        return values(json(get(URL).param("monPrepareNo", no)), "monPrepareId").get(0);
    }

    private List<String> states() throws Exception {
        return values(json(get(URL).param("accountYear", "2091").param("sort", "monPrepareNo")), "auditState");
    }

    @Test
    void savedBudgetIsListedChangedSubmittedAuditedAndDeleted() throws Exception {
        // RTM2 is saved first, with item 4002 and two empty memo rows.
        json(post(URL).param("monPrepareNo", "RTM2").param("accountYear", "2091").param("budgetPrepareType", "dept")
            .param("officeMonBudgetApprs[0].memo", "").param("officeMonBudgetApprs[1].memo", "")
            .param("itmBudgetNo", "4002"));
        json(post(URL).param("monPrepareNo", "RTM1").param("accountYear", "2091").param("budgetPrepareType", "dept")
            .param("itmBudgetNo", "4001").param("janVal", "100"));
        // totalRows counts both budgets, although pageSize 1 limits the page to one row.
        JSONObject listed = json(get(URL).param("accountYear", "2091").param("pageSize", "1"));
        assertEquals(2, listed.getJSONObject("data").getJSONObject("pageDesc").getIntValue("totalRows"));
        assertEquals(List.of("10", "10"), states());
        String m1 = headerId("RTM1");
        String m2 = headerId("RTM2");
        // saved again with its id, a budget takes one more item, whichever budget was saved last
        json(post(URL).param("monPrepareId", m2).param("itmBudgetNo", "4003"));
        // The items are sorted by itmBudgetNo so that the comparison has a fixed order.
        assertEquals(List.of("4002", "4003"), values(json(get(URL + "/listForeign/" + m2).param("sort", "itmBudgetNo")), "itmBudgetNo"));

        String item = values(json(get(URL + "/listForeign/" + m1)), "monPrepareDtlId").get(0);
        // One post changes both the header name and the item's janVal; the item is picked by its
        // monPrepareDtlId.
        json(post(URL + "/updateForeignList/" + m1).param("monPrepareName", "一月")
            .param("monPrepareDtlId", item).param("janVal", "150.5"));
        assertEquals(List.of("一月"), values(json(get(URL).param("monPrepareNo", "RTM1")), "monPrepareName"));
        assertEquals(List.of("150.5"), values(json(get(URL + "/listForeign/" + m1)), "janVal"));

        // Several ids go in one path segment, separated by a comma.
        json(post(URL + "/submitState/" + m1 + "," + m2));
        json(post(URL + "/withDrawState/" + m2));
        // After RTM2 is withdrawn, only RTM1 stays at 20, and only RTM1 appears on the audit list
        // for state 20.
        assertEquals(List.of("20", "10"), states());
        assertEquals(List.of("RTM1"), values(json(get(URL + "/listAud").param("accountYear", "2091")
            .param("auditState", "20")), "monPrepareNo"));

        // every item is written even after one that did not pass; the budget then stays at 20
        List<String> items = values(json(get(URL + "/listAudit/" + m2)), "monPrepareDtlId");
        json(post(URL + "/audit").param("monPrepareId", m2)
            .param("officeMonBudgetApprDTLs[0].monPrepareDtlId", items.get(0))
            .param("officeMonBudgetApprDTLs[0].auditState", "02")
            .param("officeMonBudgetApprDTLs[1].monPrepareDtlId", items.get(1))
            .param("officeMonBudgetApprDTLs[1].auditState", "03"));
        // Each item holds the state it was sent, 02 and 03.
        assertEquals(List.of("02", "03"), values(json(get(URL + "/listAudit/" + m2)), "auditState"));
        json(post(URL + "/audit").param("monPrepareId", m1)
            .param("officeMonBudgetApprDTLs[0].monPrepareDtlId", item)
            .param("officeMonBudgetApprDTLs[0].auditState", "01"));
        // RTM1, whose only item is at 01, goes to 30, and RTM2 shows 20 after its items were
        // audited.
        assertEquals(List.of("30", "20"), states());

        // an approved budget is not withdrawn
        json(post(URL + "/withDrawState/" + m1 + "," + m2));
        // RTM1 keeps 30, while RTM2 goes back to 10.
        assertEquals(List.of("30", "10"), states());
        json(delete(URL + "/" + m2));
        // Deleting RTM2 leaves only RTM1 in the 2091 list.
        assertEquals(List.of("30"), states());
    }
}
