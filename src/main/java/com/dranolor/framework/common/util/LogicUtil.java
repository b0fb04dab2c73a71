package com.dranolor.framework.common.util;

import com.dranolor.framework.components.CodeRepositoryUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.beans.factory.annotation.Value;

/**
 * 工具方法类
 */
public class LogicUtil {

    @Value("${sys.date_formatter}")
    protected static String DATE_FORMATTER;
    protected static Calendar c = Calendar.getInstance();

    /**
     * Column name: a letter or underscore, then letters, digits, underscores or dots. "t.userName"
     * passes; "name desc" fails and falls back to dftOrder.
     */
    private static final Pattern SORT_COLUMN_PATTERN = Pattern.compile("^[A-Za-z_][A-Za-z0-9_.]*$");
    /**
     * 功  能：    生成正序/倒序检索条件
     * 参  数：    searchColumn map参数
     * 参  数：    dftOrder 默认正倒序排序
     * 返回值：    设置了pageDesc排序条件的map参数
     */
    public static Map<String, Object> setPageDesc(Map<String, Object> searchColumn, String dftOrder) {
        Object sort = searchColumn.get("sort");
        if (isNullOrEmpty(sort) || !SORT_COLUMN_PATTERN.matcher(sort.toString()).matches()) {
            //默认
            searchColumn.put("pageDesc", dftOrder);
        } else {
            //设置排序
            searchColumn.put("pageDesc", tranDbCol(sort.toString()) + " " + sortDirection(searchColumn.get("order")));
        }
        searchColumn.put("ORDER_BY", searchColumn.get("pageDesc"));
        return searchColumn;
    }

    private static String sortDirection(Object order) {
        String o = nullToEmpty(order).trim();
        // Only asc or desc in any case is kept, in its original case; anything else gives no
        // direction.
        if ("asc".equalsIgnoreCase(o) || "desc".equalsIgnoreCase(o)) {
            return o;
        }
        return "";
    }

    /**
     * 功  能：    判断对象是否为空
     * 参  数：    s 判断对象
     * 返回值：    boolean 是否为空
     */
    public static boolean isNullOrEmpty(Object s) {
        // Only null or exactly "" counts; " " is not empty.
        return s == null || s.equals("");
    }

    public static String nullToEmpty(Object s) {
        return s == null ? "" : s.toString();
    }

    /**
     * 功  能：    设置默认值
     * 参  数：    obj 设置对象
     * 返回值：    String
     */
    public static String nullToZero(Object obj){
        // null, "" and the text "null" all become "0".
        if(null !=obj && !"".equals(obj) && !"null".equals(obj)){
            return String.valueOf(obj);
        }else{
            return "0";
        }
    }

    /**
     * 功  能：    转换成数据库列名
     * 参  数：    str 要转换的前台字符串
     * 返回值：    String 后台数据库列名
     */
    public static String tranDbCol(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            if (i == 0) {
                sb.append(str.charAt(i));
            } else if (Character.isUpperCase(str.charAt(i)) && str.charAt(i - 1) != '_') {
                sb.append("_").append(str.charAt(i));
            } else {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * 功  能：    获取明年字符串
     * 参  数：    无
     * 返回值：    String
     */
    public static synchronized String getNextYearStr() {
        // Resets the shared calendar to now first so repeated calls do not add years on top of
        // each other; one call at a time, as every request thread shares it.
        c.setTime(new Date());
        c.add(Calendar.YEAR, 1);
        return DateFormatUtils.format(c.getTime(), "yyyy");
    }
    public static String getNextYearCode(){

        String year = getNextYearStr();
        Properties.getString("sys.date_formatter");
        return CodeRepositoryUtil.getCode("",year);

    }
}
