/*
 * Paging state: the caller sets pageNo and pageSize, a query fills totalRows, and getRowStart
 * gives the row offset.
 */
package com.dranolor.framework.core.dao;

import java.io.Serializable;

/**
 * 分页信息：页码从1开始，pageSize为每页行数，totalRows为查询的总行数
 */
public class PageDesc implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Page numbers start at 1; the defaults are page 1 with 20 rows per page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int totalRows;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    /**
     * 当前页第一行的偏移量(从0开始)
     */
    public int getRowStart() {
        // Page numbers below 1 count as page 1. pageNo 3 with pageSize 20 gives 40, and pageNo 0
        // gives 0.
        return (Math.max(pageNo, 1) - 1) * pageSize;
    }
}
