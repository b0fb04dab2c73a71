/*
 * Serves a configurable lookup page whose tables, columns and search fields come from an XML file
 * parsed once into the shared tables field on first use by any handler. pageInit renders the page
 * view with a column model, loadSearchCons returns the HTML for the search inputs, and
 * loadDataList builds SELECT, WHERE and ORDER fragments into a map and passes it to
 * CommonSelectManager for the count and the page query. Every handler finds its table by the "id"
 * request parameter. The two data handlers write their JSON straight to the response through
 * writeToPage.
 */
package com.dranolor.framework.common.controller;

import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.common.service.CodeRuleManager;
import com.dranolor.framework.common.service.CommonSelectManager;
import com.dranolor.framework.common.util.CommonUtil;
import com.dranolor.framework.common.util.XmlUtil;
import com.dranolor.framework.common.vo.Field;
import com.dranolor.framework.common.vo.Table;
import com.dranolor.framework.common.vo.Tables;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.util.HtmlUtils;

@Controller
@RequestMapping("/common/pageSelect")
public class CommonPageSearchController extends BaseController {

    /**
     * "T" is the flag value that marks a field as shown or searchable and turns on the SQL check
     * when it is the value of validSqlSec.
     */
    private static String CFG_FILE_PAGE_T = "T";
    private static String CFG_FILE_PAGE_DATATYPE_CHAR = "char";
    private static String CFG_FILE_PAGE_DATATYPE_INT = "int";
    private static String CFG_FILE_PAGE_RESPONSE_CODE = "resCode";
    private static String CFG_FILE_PAGE_RESPONSE_MESSAGE = "msg";
    private static String CFG_FILE_PAGE_RESPONSE_CODE_SUCCESS = "s";
    private static String CFG_FILE_PAGE_RESPONSE_CODE_FAILED = "f";
    private static String CFG_FILE_PAGE_SEARCH_CONS = "sc";
    private static String CFG_FILE_PAGE_COLUMNS = "cols";
    /**
     * Count of searchable fields that getSearchConditionsHtml tracks while building its inputs.
     */
    private static int MAX_ROW_NUM = 3;

    public static Log logger = LogFactory.getLog(CommonPageSearchController.class);

    protected @Resource
    CommonSelectManager commonSelectManager;

    protected @Resource
    CodeRuleManager codeRuleManager;

    private @Value("${config.comSel.path}")
    String configPath;
    /**
     * Filled lazily by whichever handler runs first and then reused by every later request to this
     * controller.
     */
    private Tables tables = null;


    /**
     * Renders common/commonSelect with the caller's id, srcElmId and dataName passed through, plus
     * the column model when the id matches a configured table.
     */
    @RequestMapping(value = "/pageInit", method = RequestMethod.GET)
    public ModelAndView pageSelectInit(String id, String srcElmId, String dataName,
            HttpServletRequest request, HttpServletResponse response) {

        Map<String, Object> data = new HashMap<>();
        logger.info("id=" + id);

        data.put("id", id);
        data.put("srcElmId", srcElmId);
        data.put("dataName", dataName);
        // Same lazy load as the other handlers, so this page works even if it is the first request
        // to arrive.
        if (tables == null) {
            tables = XmlUtil.convertXmlToObj(Tables.class, configPath);

        }
        Table table = getTableById(id, tables.getTable());
        if (table != null) {
            data.put(CFG_FILE_PAGE_COLUMNS, columnsToJson(table.getField()));
        }
        return new ModelAndView("common/commonSelect", data);
    }

    /**
     * 根据配置文件的id加载页面的查询条件
     *
     * @param request
     * @param response
     */

    @RequestMapping(value = "/loadSearchCons", method = RequestMethod.GET)
    public void loadSearchCons(@RequestParam Map<String, String> requestParams, HttpServletRequest request, HttpServletResponse response) {

        if (tables == null) {
            tables = XmlUtil.convertXmlToObj(Tables.class, configPath);

        }
        // With no match, only resCode "s" is sent and the "sc" key is absent.
        Table table = getTableById(request.getParameter("id"), tables.getTable());
        JSONObject jo = new JSONObject();
        if (table != null) {
            // requestParams feeds back values already typed in, so the inputs keep their contents
            // when reloaded.
            String conStr = getSearchConditionsHtml(table.getField(), requestParams);
            jo.put(CFG_FILE_PAGE_SEARCH_CONS, conStr);
        }
        jo.put(CFG_FILE_PAGE_RESPONSE_CODE, CFG_FILE_PAGE_RESPONSE_CODE_SUCCESS);
        writeToPage(response, jo.toString());
    }

    /**
     * 根据配置文件的id加载页面的查询数据
     *
     * @param request
     * @param response
     */
    @RequestMapping(value = "/loadDataList", method = RequestMethod.GET)
    public void loadDataList(@RequestParam Map<String, String> requestParams, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response) {
        for (String k : requestParams.keySet()) {
            logger.info("key=" + k + ",value=" + requestParams.get(k));
        }
        try {
            // A second decoding pass over every value. For example "%2527" becomes "%27" and "a+b"
            // becomes "a b". Replacing the value of an existing key while iterating does not
            // change the key set, so the loop stays valid.
            for (String k : requestParams.keySet()) {
                requestParams.put(k, URLDecoder.decode(requestParams.get(k), "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            logger.info(e);
        }
        for (String k : requestParams.keySet()) {
            logger.info("key=" + k + ",value=" + requestParams.get(k));
        }

        if (tables == null) {
            tables = XmlUtil.convertXmlToObj(Tables.class, configPath);

        }
        logger.info("loadDataList,id=" + request.getParameter("id"));
        Table table = getTableById(request.getParameter("id"), tables.getTable());
        JSONObject jo = new JSONObject();

        if (table != null) {
            jo.put(CFG_FILE_PAGE_COLUMNS, columnsToJson(table.getField()));
            Map<String, Object> sqlMap = new HashMap<String, Object>();
            sqlMap.put("columns", getSqlColumns(table.getField()));
            // The alias "t" is the one that getSqlColumns, getWhereSql and getOrderSql all prefix
            // their column names with.
            sqlMap.put("tableName", table.getPyName() + " t ");
            sqlMap.put("whereSql", getWhereSql(requestParams, table.getField()));

            sqlMap.put("orderSql", getOrderSql(table));
            List<Map<String, Object>> list = new ArrayList<>();

            int pageCount = 0;

            // When validSqlSec is "T", CommonUtil.validSql must accept the whole map before any
            // query runs. If it rejects the map, total stays 0, rows stays an empty list and msg
            // carries an HTML error table.
            if (StringUtils.equals(CFG_FILE_PAGE_T, tables.getValidSqlSec())) {
                if (CommonUtil.validSql(sqlMap)) {
                    pageCount = commonSelectManager.pageCount(sqlMap);
                    list = commonSelectManager.pageQuery(sqlMap, pageDesc);
                    jo.put(CFG_FILE_PAGE_RESPONSE_CODE, CFG_FILE_PAGE_RESPONSE_CODE_SUCCESS);
                } else {
                    jo.put(CFG_FILE_PAGE_RESPONSE_CODE, CFG_FILE_PAGE_RESPONSE_CODE_FAILED);
                    jo.put(CFG_FILE_PAGE_RESPONSE_MESSAGE, "<table><tr><td>查询失败！</td></tr><tr><td>失败原因：SQL语句包含非法字符！</td></tr></table>");
                }
            } else {
                pageCount = commonSelectManager.pageCount(sqlMap);
                list = commonSelectManager.pageQuery(sqlMap, pageDesc);
                jo.put(CFG_FILE_PAGE_RESPONSE_CODE, CFG_FILE_PAGE_RESPONSE_CODE_SUCCESS);
            }
            jo.put("total", pageCount);
            jo.put("rows", list);
            logger.info("jo.toString()=" + jo.toString());
        }
        writeToPage(response, jo.toString());
    }

    /**
     * columnFieldList转json
     *
     */
    private String columnsToJson(List<Field> fieldList) {
        StringBuilder sb = new StringBuilder("[[");
        if (!CollectionUtils.isEmpty(fieldList)) {
            // Each shown column gets an equal share of the width, rounded down by integer
            // division. With 3 shown fields that is 100/3 = 33, written as '33%'. At least one
            // field must be shown, or the division by zero throws ArithmeticException.
            int width = 100 / getShownFieldNum(fieldList);
            for (Field f : fieldList) {
                if (StringUtils.equals(CFG_FILE_PAGE_T, f.getIsShow())) {
                    // field is the upper-cased alias. This matches the keys of the query rows only
                    // if the result maps use upper-case column labels.
                    sb.append("{field:'" + f.getAliasName().toUpperCase() + "',title:'" + f.getLgName() + "',width:'" + width + "%',align:'left',halign:'center'");
                }
                if (StringUtils.equals(CFG_FILE_PAGE_T, f.getIsShow()) && !StringUtils.isEmpty(f.getTarget())) {
                    // Fields with a target add a format of the form target\:key, with the
                    // backslash kept in the output.
                    sb.append(", format:'" + f.getTarget() + "\\:" + f.getKey() + "'");
                }
                if (StringUtils.equals(CFG_FILE_PAGE_T, f.getIsShow())) {
                    sb.append("},");
                }
            }
        }
        String columns = sb.toString();
        logger.info("columnsToJson is " + columns.substring(0, columns.length() - 1));
        // Drops the comma left after the last column object and closes the nested array the grid
        // expects.
        return columns.substring(0, columns.length() - 1) + "]]";
    }

    private int getShownFieldNum(List<Field> fieldList) {
        int res = 0;

        if (!CollectionUtils.isEmpty(fieldList)) {

            for (Field f : fieldList) {
                if (StringUtils.equals(CFG_FILE_PAGE_T, f.getIsShow())) {
                    res++;
                }
            }
        }
        return res;

    }

    /**
     * 根据table的id值获取table
     *
     */

    private Table getTableById(String id, List<Table> tableList) {
        // Returns the first table whose id equals the given one. StringUtils.equals is null-safe,
        // so a missing id parameter can match only a table whose id is also null.
        for (Table t : tableList) {
            if (StringUtils.equals(id, t.getId())) {
                logger.info("find is OK!" + t.getId());
                return t;
            }
        }
        logger.info("find is failed!");
        return null;
    }

    /**
     * 根据fieldList字符串获取搜索条件
     *
     */
    private String getSearchConditionsHtml(List<Field> fieldList, Map<String, String> requestParams) {
        StringBuilder sb = new StringBuilder("");
        int cnt = 0;
        for (Field f : fieldList) {
            // Only fields flagged "T" in isSearch produce an input. Fields with a target become
            // comboboxes carrying target and key attributes, and all others become textboxes.
            if (CFG_FILE_PAGE_T.equals(f.getIsSearch())) {
                cnt++;
                if (cnt < MAX_ROW_NUM + 1) {
                    sb.append("<div class='search-item'>");
                    sb.append("<label>" + f.getLgName() + "</label>");
                    if (!StringUtils.isEmpty(f.getTarget())) {
                        sb.append("<input class='easyui-combobox' target='" + f.getTarget() + "' key='" + f.getKey() + "'");
                    } else {
                        sb.append("<input class='easyui-textbox'");
                    }

                } else {
                    sb.append("<div class='search-item'>");
                    sb.append("<label>" + f.getLgName() + "</label>");
                    if (!StringUtils.isEmpty(f.getTarget())) {
                        sb.append("<input class='easyui-combobox' target='" + f.getTarget() + "' key='" + f.getKey() + "'");
                    } else {
                        sb.append("<input class='easyui-textbox'");
                    }
                }
                // id and name are the alias, which is the same key that loadDataList later
                // receives and hands to getWhereSql.
                sb.append(" id='" + f.getAliasName() + "' name='" + f.getAliasName() + "'");
                if (!StringUtils.isEmpty(requestParams.get(f.getAliasName()))) {
                    // The echoed value is HTML-escaped before it goes into the value attribute.
                    sb.append(" value='" + HtmlUtils.htmlEscape(requestParams.get(f.getAliasName())) + "'");
                }
                sb.append(" /></div>");
            }
        }
        logger.info(sb.toString());
        return sb.toString();
    }

    /**
     * fieldList 组装得到SQL语句的Columns部分
     *
     */
    private String getSqlColumns(List<Field> fieldList) {
        StringBuilder sb = new StringBuilder();
        for (Field f : fieldList) {
            // Each field contributes "t.PYNAME ALIAS,". A field with pyName USER_NAME and alias
            // userName gives "t.USER_NAME userName".
            sb.append("t.").append(f.getPyName()).append(" ").append(f.getAliasName()).append(",");
        }
        String columns = sb.toString();
        logger.info("columns is " + columns.substring(0, columns.length() - 1));
        // Removes the final trailing comma so the list can go straight after SELECT.
        return columns.substring(0, columns.length() - 1);
    }

    /**
     * 根据requestParams查询条件，得到SQL语句的where部分
     *
     */
    private String getWhereSql(Map<String, String> map, List<Field> fieldList) {
        StringBuilder sb = new StringBuilder();
        for (String k : map.keySet()) {
            // The "id" parameter selects the table and is never a filter. Empty values add no
            // condition.
            if (!StringUtils.equals(k, "id") && !StringUtils.isEmpty(map.get(k))) {
                // single quotes are doubled so the value stays inside the SQL literal
                if (StringUtils.equals(CFG_FILE_PAGE_DATATYPE_CHAR, getDataType(k, fieldList))) {
                    sb.append(" AND t.").append(getPyNameByAliasName(k, fieldList)).append(" LIKE '%").append(map.get(k).replace("'", "''")).append("%'");
                } else if (StringUtils.equals(CFG_FILE_PAGE_DATATYPE_INT, getDataType(k, fieldList))) {
                    sb.append(" AND t.").append(getPyNameByAliasName(k, fieldList)).append(" LIKE '%").append(map.get(k).replace("'", "''")).append("%'");
                }
            }
        }
        logger.info("WhereSql is " + sb.toString());
        return sb.toString();
    }

    /**
     * 根据字段的别名得到dataType类型
     *
     */
    private String getDataType(String colName, List<Field> fieldList) {
        for (Field f : fieldList) {
            if (StringUtils.equals(f.getAliasName(), colName)) {
                return f.getType();
            }
        }
        // The empty string, rather than null, makes unknown parameters fall through both type
        // checks in getWhereSql.
        return "";
    }

    /**
     * 根据table返回orderSQL语句
     *
     */
    private String getOrderSql(Table table) {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(table.getOrderName())) {
            sb.append("t.").append(table.getOrderName());
        }
        if (!StringUtils.isEmpty(table.getOrderType())) {
            sb.append(" ").append(table.getOrderType());
        }
        return sb.toString();
    }

    /**
     * 信息输出到页面
     *
     */
    private void writeToPage(HttpServletResponse response, String str) {
        try {
            // The content type and UTF-8 encoding are set before getWriter is called, because the
            // servlet API ignores an encoding set after the writer has been obtained.
            response.setContentType("application/json");
            response.setHeader("Pragma", "No-cache");
            response.setHeader("Cache-Control", "no-cache");
            response.setCharacterEncoding("UTF-8");
            PrintWriter out = response.getWriter();
            out.print(str);
            out.flush();
            // Closing the writer commits the response, so nothing else can be written to it after
            // this call.
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据页面字段别名返回数据库列名
     *
     */
    private String getPyNameByAliasName(String aliasName, List<Field> fieldList) {
        // Returns the database column for the first field with this alias, or null when none
        // matches.
        for (Field f : fieldList) {
            if (StringUtils.equals(aliasName, f.getAliasName())) {
                return f.getPyName();
            }
        }
        return null;
    }

}
