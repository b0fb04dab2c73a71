/*
 * Holds one query field definition that JAXB reads from XML. Each property is bound from an XML
 * attribute, because the setters carry @XmlAttribute. Every value stays a String exactly as
 * written in the document. Table collects these objects from its repeated child elements.
 */
package com.dranolor.framework.common.vo;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Description //复杂查询Field标签
 */
public class Field {
    private String pyName;

    private String aliasName;//别名

    private String target;//目标表

    private String key;//key键

    private String lgName;

    /**
     * isShow and isSearch keep the raw attribute text and are not parsed as booleans here, so
     * callers decide which values mean yes.
     */
    private String isShow;

    private String isSearch;

    private String type;


    public String getPyName(){
        return pyName;
    }

    @XmlAttribute
    public void setPyName(String pyName){
        this.pyName = pyName;
    }

    public String getLgName(){
        return lgName;
    }

    @XmlAttribute
    public void setLgName(String lgName){
        this.lgName = lgName;
    }

    public String getIsShow(){
        return isShow;
    }

    @XmlAttribute
    public void setIsShow(String isShow){
        this.isShow = isShow;
    }

    public String getIsSearch(){
        return isSearch;
    }

    @XmlAttribute
    public void setIsSearch(String isSearch){
        this.isSearch = isSearch;
    }

    public String getType(){
        return type;
    }

    @XmlAttribute
    public void setType(String type){
        this.type = type;
    }

    public String getAliasName() {
        return aliasName;
    }

    @XmlAttribute
    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getTarget() {
        return target;
    }

    @XmlAttribute
    public void setTarget(String target) {
        this.target = target;
    }

    public String getKey() {
        return key;
    }

    @XmlAttribute
    public void setKey(String key) {
        this.key = key;
    }
}
