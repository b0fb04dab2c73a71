/*
 * Coding rule read from XML by JAXB, where the @XmlAttribute on each setter maps one attribute of
 * the rule element to its field. The class only carries the values and builds no number itself.
 * All five values are strings, endNum included, so whoever pads the sequence must parse the width,
 * for example "4" turning 7 into 0007.
 */
package com.dranolor.framework.common.vo;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * 编码规则：编号 = 段头 head + 日期(dateFormat) + 序列 sequence 的值补0到 endNum 位
 */
public class Rule {
    private String id;
    private String head;
    private String dateFormat;
    private String sequence;
    /**
     * Stored as text and not parsed here; a value that is not a number only fails where it is
     * used.
     */
    private String endNum;

    public String getId() {
        return id;
    }

    /**
     * JAXB reads the annotation from the setter, so the attribute name is taken from the property,
     * id.
     */
    @XmlAttribute
    public void setId(String id) {
        this.id = id;
    }

    public String getHead() {
        return head;
    }

    @XmlAttribute
    public void setHead(String head) {
        this.head = head;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    @XmlAttribute
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getSequence() {
        return sequence;
    }

    @XmlAttribute
    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getEndNum() {
        return endNum;
    }

    @XmlAttribute
    public void setEndNum(String endNum) {
        this.endNum = endNum;
    }
}
