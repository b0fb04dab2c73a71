/*
 * Describes one table for JAXB binding. id, pyName, lgName, orderName and orderType come from
 * attributes of the element. Its child elements are each bound into a Field object. All scalar
 * values stay as the strings written in the XML. Any ordering meaning of orderName and orderType
 * is left to the code that reads this object.
 */
package com.dranolor.framework.common.vo;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class Table {

    private String id;

    private String pyName;

    private String lgName;

    private String orderName;

    private String orderType;

    private List<Field> field;

    public String getPyName() {
        return pyName;
    }

    @XmlAttribute
    public void setPyName(String pyName) {
        this.pyName = pyName;
    }

    public String getId() {
        return id;
    }

    @XmlAttribute
    public void setId(String id) {
        this.id = id;
    }

    public String getLgName() {
        return lgName;
    }

    @XmlAttribute
    public void setLgName(String lgName) {
        this.lgName = lgName;
    }

    public String getOrderName() {
        return orderName;
    }

    @XmlAttribute
    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderType() {
        return orderType;
    }

    @XmlAttribute
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<Field> getField() {
        return field;
    }

    @XmlElement
    public void setField(List<Field> field) {
        this.field = field;
    }
}
