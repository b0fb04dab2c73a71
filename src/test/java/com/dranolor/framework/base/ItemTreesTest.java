/*
 * Tests three tree-shaped base screens: budget items, accounts and item classes. Each is saved
 * through its handler with a parent given by key or by number. After the saves, the tests read the
 * flat list, one parent's children through the id filter, and the nested tree, and check parent
 * flags, levels, existence checks, state changes and deletes. The children helper pulls one node's
 * children out of the tree answer. The account test also reads the auxiliary table through a
 * JdbcTemplate on the application's DataSource, and the numbering test calls ItmBudgetManagerImpl
 * from the context.
 */
package com.dranolor.framework.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.base.itmbudget.po.ItmBudget;
import com.dranolor.framework.base.itmbudget.service.impl.ItmBudgetManagerImpl;
import com.dranolor.framework.common.util.LogicUtil;

import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** Budget items, accounts and item classes: each a tree of parent and children. */
class ItemTreesTest extends BaseScreenTest {

    /** The children of the tree node id, from the nested tree the handler answers. */
    JSONArray children(String treeUrl, String id) throws Exception {
        // Only top-level nodes are searched. findFirst().get() throws NoSuchElementException when
        // no node has the id.
        return call(get(treeUrl)).getJSONArray("data").stream().map(JSONObject.class::cast)
            .filter(n -> id.equals(n.getString("id"))).findFirst().get().getJSONArray("children");
    }

    @Test
    void budgetItemsOfNextYearNestUnderAParentThatStopsBeingATail() throws Exception {
        String u = "/base/itmbudget", year = LogicUtil.getNextYearStr();
        // An empty itmBudgetKey creates a new item, and empty parent fields make it a top item. It
        // is saved in the next year from LogicUtil.
        call(post(u), "itmBudgetKey", "", "itmBudgetNo", "8101", "itmBudgetName", "医疗收入", "itmBudgetKeyPar", "",
            "itmBudgetNamePar", "", "isTail", "1", "itmBelongYear", year);
        String root = rows(u, "itmBudgetNo", "8101").getJSONObject(0).getString("itmBudgetKey");
        // The child names the first item as its parent, by both key and number.
        call(post(u), "itmBudgetKey", "", "itmBudgetNo", "810101", "itmBudgetName", "门诊收入", "itmBudgetKeyPar", root,
            "itmBudgetNamePar", "医疗收入", "itmBudgetNoPar", "8101", "isTail", "1", "itmBelongYear", year);
        JSONArray items = rows(u, "itmBudgetNo", "8101", "sort", "itmBudgetNo");
        // Sorted by number, the parent now reads isTail 0 although it was saved with 1. The levels
        // run 1, then 2.
        assertEquals(List.of("0", "1"), values(items, "isTail"));
        assertEquals(List.of("1", "2"), values(items, "itmBudgetLevel"));
        // A search on another year finds none of these items.
        assertEquals(0, total(u, "search", "1", "itmBudgetNo", "8101", "itmBelongYear", "2000"));
        String child = items.getJSONObject(1).getString("itmBudgetKey");
        // The id filter lists only the direct children of the given key.
        assertEquals(List.of(child), values(rows(u, "id", root), "itmBudgetKey"));
        assertEquals(List.of("门诊收入"), values(children(u + "/itmBudgetTree", root), "text"));

        // isExists answers false while the number is in use and true after the delete.
        assertEquals("false", text(u + "/isExists/810101"));
        call(put(u + "/stopState/" + child));
        assertEquals("20", detail(u + "/" + child).getString("state"));
        call(delete(u + "/" + child));
        assertEquals("true", text(u + "/isExists/810101"));
    }

    @Test
    void accountsNestByTheirParentNumberAndRebuildTheirAuxiliaryRows() throws Exception {
        String u = "/base/itmaccount";
        // Accounts nest through itmAccountNoPar alone; no parent key is sent.
        call(post(u), "itmAccountKey", "", "itmAccountNo", "8201", "itmAccountName", "库存现金", "isAuxiliary", "0");
        // itmAuxiliaryKey is a comma list, and each entry becomes one auxiliary row for the
        // account.
        call(post(u), "itmAccountKey", "", "itmAccountNo", "820101", "itmAccountName", "人民币", "itmAccountNoPar", "8201",
            "isAuxiliary", "1", "itmAuxiliaryKey", "DEPT,PROJ");
        String root = rows(u, "itmAccountNo", "8201", "sort", "itmAccountNo").getJSONObject(0).getString("itmAccountKey");
        // The child row carries its parent's name in itmAccountNamePar.
        JSONObject child = rows(u, "id", root).getJSONObject(0);
        assertEquals("人民币", child.getString("itmAccountName"));
        assertEquals("库存现金", child.getString("itmAccountNamePar"));
        String key = child.getString("itmAccountKey");
        assertEquals(List.of(key), values(children(u + "/itmAccountTree", root), "id"));

        JdbcTemplate db = new JdbcTemplate(wac.getBean(DataSource.class));
        // Only rows with DEL_FLAG 0 count. ORDER BY 1 sorts on the single column, so the list
        // compares in a fixed order.
        String aux = "SELECT ITM_AUXILIARY_ID FROM BASE_ITM_ACCOUNT_AUXILIARY WHERE ITM_ACCOUNT_ID = ? AND DEL_FLAG = '0' ORDER BY 1";
        assertEquals(List.of("DEPT", "PROJ"), db.queryForList(aux, String.class, key));
        // Saving again with a shorter list rebuilds the auxiliary rows, and only PROJ stays
        // active.
        call(post(u), "itmAccountKey", key, "itmAccountName", "人民币现金", "isAuxiliary", "1", "itmAuxiliaryKey", "PROJ");
        assertEquals(List.of("PROJ"), db.queryForList(aux, String.class, key));
        assertEquals("人民币现金", detail(u + "/" + key).getString("itmAccountName"));

        assertEquals("false", text(u + "/isExists/820101"));
        call(put(u + "/stopState/" + key));
        // Among numbers matching 8201, the filter on state 20 returns only the stopped child.
        assertEquals(List.of("820101"), values(rows(u, "itmAccountNo", "8201", "state", "20"), "itmAccountNo"));
        call(delete(u + "/" + key));
        assertEquals("true", text(u + "/isExists/820101"));
    }

    @Test
    void aClassKnowsWhetherItHasChildrenLeft() throws Exception {
        String u = "/base/itmclassify";
        // An empty itmClassifyKeyPar makes a top class.
        call(post(u), "itmClassifyNo", "C83", "itmClassifyName", "人员经费", "itmClassifyKeyPar", "");
        String root = rows(u, "itmClassifyNo", "C83").getJSONObject(0).getString("itmClassifyKey");
        // notexists answers true while the class has no children and false once one is saved.
        assertEquals("true", text(u + "/notexists/C83"));
        call(post(u), "itmClassifyNo", "C8301", "itmClassifyName", "工资", "itmClassifyKeyPar", root,
            "itmClassifyNoPar", "C83");
        assertEquals("false", text(u + "/notexists/C83"));
        JSONObject child = rows(u, "id", root).getJSONObject(0);
        assertEquals("C83", child.getString("itmClassifyNoPar"));
        assertEquals("启用", child.getString("itmClassifyStateDict"));
        // only a top class takes its own name as its type
        assertEquals(java.util.Arrays.asList("人员经费", null), values(rows(u, "itmClassifyNo", "C83", "sort", "itmClassifyNo"), "itmClassifyType"));
        assertEquals(List.of("工资"), values(children(u + "/itmClassifTree", root), "text"));

        String key = child.getString("itmClassifyKey");
        // Posting with the child's key renames it, so no new class is added.
        call(post(u), "itmClassifyKey", key, "itmClassifyNo", "C8301", "itmClassifyName", "基本工资",
            "itmClassifyKeyPar", root, "itmClassifyNoPar", "C83");
        call(put(u + "/stopState/" + key));
        JSONObject changed = detail(u + "/" + key);
        assertEquals("基本工资", changed.getString("itmClassifyName"));
        assertEquals("20", changed.getString("state"));
        call(delete(u + "/" + key));
        // Once the child is deleted, the parent again reports no children.
        assertEquals("true", text(u + "/notexists/C83"));
    }

    @Test
    void anAccountPostedWithoutAKeyIsCreated() throws Exception {
        // With no itmAccountKey field at all, the account is still created, as it is with the
        // empty key above.
        call(post("/base/itmaccount"), "itmAccountNo", "8401", "itmAccountName", "银行存款", "isAuxiliary", "0");
        assertEquals(1, total("/base/itmaccount", "itmAccountNo", "8401"));
    }

    @Test
    void aChildNumberFollowsTheLastChildOfItsParent() throws Exception {
        String u = "/base/itmbudget", year = LogicUtil.getNextYearStr();
        call(post(u), "itmBudgetKey", "", "itmBudgetNo", "8501", "itmBudgetName", "其他收入", "itmBudgetKeyPar", "",
            "itmBudgetNamePar", "", "isTail", "1", "itmBelongYear", year);
        // The child exists only in memory. getNextNo reads its parent key, parent number and
        // level.
        ItmBudget child = new ItmBudget();
        child.setItmBudgetKeyPar(rows(u, "itmBudgetNo", "8501").getJSONObject(0).getString("itmBudgetKey"));
        child.setItmBudgetNoPar("8501");
        child.setItmBudgetLevel("2");
        ItmBudgetManagerImpl manager = wac.getBean(ItmBudgetManagerImpl.class);
        // With no children yet, the next number is the parent's number followed by 001. After a
        // child numbered 8501001 is saved, the next number moves to 8501002.
        assertEquals("8501001", manager.getNextNo(child));
        call(post(u), "itmBudgetKey", "", "itmBudgetNo", "8501001", "itmBudgetName", "利息收入", "itmBudgetKeyPar",
            child.getItmBudgetKeyPar(), "itmBudgetNamePar", "其他收入", "itmBudgetNoPar", "8501", "isTail", "1", "itmBelongYear", year);
        assertEquals("8501002", manager.getNextNo(child));
    }
}
