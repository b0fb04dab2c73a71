/*
 * Tests the cash project screen at /base/baseCashProject: numbering by rule on save, paging, the
 * type tree, stopping, deleting and copying into another year. The save helper derives the type
 * key and type name from the year, so each year's projects hang under their own tree node, T
 * followed by the year. A duplicate is a repeat of name, direction and year together. A copy that
 * meets a duplicate stops and reports it.
 */
package com.dranolor.framework.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Year;
import java.util.List;

import org.junit.jupiter.api.Test;

class CashProjectTest extends BaseScreenTest {

    static final String U = "/base/baseCashProject";

    /**
     * Returns the whole answer so callers can read code: 0 for a stored project, 2 for a refused
     * duplicate.
     */
    JSONObject save(String year, String name, String direction) throws Exception {
        return call(post(U), "accountYear", year, "cashProjectName", name, "cashProjectTypeKey", "T" + year,
            "cashProjectTypeName", "经营活动" + year, "cashProjectDirectionKey", direction);
    }

    @Test
    void savedProjectsAreNumberedByRule003ListedTreedAndChanged() throws Exception {
        save("2088", "销售商品收到的现金", "1");
        save("2088", "购买商品支付的现金", "2");
        JSONObject page = page(U, "search", "1", "accountYear", "2088", "pageSize", "1");
        assertEquals(2, page.getJSONObject("pageDesc").getIntValue("totalRows"));
        JSONObject first = page.getJSONArray("objList").getJSONObject(0);
        // pageSize 1 with pageNo 2 returns the second project as a one-row page.
        JSONObject second = rows(U, "search", "1", "accountYear", "2088", "pageSize", "1", "pageNo", "2").getJSONObject(0);
        // head XJ, the year, then the sequence zero-filled to 4 digits
        String no = first.getString("cashProjectNo");
        // The year in the number comes from Year.now, the current calendar year, not from the
        // project's account year.
        assertTrue(no.matches("XJ" + Year.now() + "\\d{4}"), no);
        // substring(6) skips XJ and the four year digits, so the two sequences must be
        // consecutive, for example 0007 and 0008.
        assertEquals(Integer.parseInt(no.substring(6)) + 1, Integer.parseInt(second.getString("cashProjectNo").substring(6)));

        // The tree answers top nodes keyed by type id. The node for this year's type lists both
        // projects as children, in the order they were saved.
        JSONObject type = call(get(U + "/BaseCashProjectTree")).getJSONArray("data").stream().map(JSONObject.class::cast)
            .filter(n -> "T2088".equals(n.getString("id"))).findFirst().get();
        assertEquals(List.of("销售商品收到的现金", "购买商品支付的现金"), values(type.getJSONArray("children"), "text"));

        String key = first.getString("cashProjectKey");
        call(put(U + "/stopState/" + key));
        assertEquals("20", detail(U + "/" + key).getString("state"));
        // Deleting the second project leaves one in the year.
        call(delete(U + "/" + second.getString("cashProjectKey")));
        assertEquals(1, total(U, "search", "1", "accountYear", "2088"));
    }

    @Test
    void sameNameDirectionAndYearIsReportedAndStopsACopy() throws Exception {
        assertEquals(0, save("2089", "收到的税费返还", "1").getIntValue("code"));
        // The same name with another direction counts as new. Only the third save, which repeats
        // both name and direction, is refused with code 2.
        assertEquals(0, save("2089", "收到的税费返还", "2").getIntValue("code"));
        assertEquals(2, save("2089", "收到的税费返还", "1").getIntValue("code"));
        save("2089", "支付的各项税费", "2");
        save("2089", "支付给职工的现金", "2");
        // Filtered on direction 2 and sorted by number, the list holds the three direction-2
        // projects. keys joins their keys with commas for the batch copy.
        JSONArray all = rows(U, "search", "1", "accountYear", "2089", "cashProjectDirectionKey", "2", "sort", "cashProjectNo");
        String keys = String.join(",", values(all, "cashProjectKey"));

        // Copying the second of them first makes its name taken in the target year.
        call(post(U + "/copy/" + all.getJSONObject(1).getString("cashProjectKey") + "/2090"));
        // The batch stops at that project with code 2 and a message naming it. Only the first
        // project was copied before the stop, so the target year holds two names.
        JSONObject stopped = call(post(U + "/copy/" + keys + "/2090"));
        assertEquals(2, stopped.getIntValue("code"));
        assertTrue(stopped.getString("data").startsWith("项目名称:支付的各项税费"));
        assertEquals(List.of("收到的税费返还", "支付的各项税费"),
            values(rows(U, "search", "1", "accountYear", "2090", "sort", "cashProjectNo"), "cashProjectName"));
    }
}
