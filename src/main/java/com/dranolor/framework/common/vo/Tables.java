/*
 * Root element of the complex-query XML as JAXB reads it: each repeated table element becomes one
 * entry of the table list, and the validSqlSec attribute is kept as a string flag.
 */
package com.dranolor.framework.common.vo;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 复杂查询配置的根：每个 table 元素一个 Table；validSqlSec 为 "T" 时查询前校验SQL
 */
@XmlRootElement
public class Tables {
    /**
     * Kept as the raw string; nothing here turns it into a boolean.
     */
    private String validSqlSec;
    private List<Table> table;

    public String getValidSqlSec() {
        return validSqlSec;
    }

    @XmlAttribute
    public void setValidSqlSec(String validSqlSec) {
        this.validSqlSec = validSqlSec;
    }

    public List<Table> getTable() {
        return table;
    }

    @XmlElement
    public void setTable(List<Table> table) {
        this.table = table;
    }
}
