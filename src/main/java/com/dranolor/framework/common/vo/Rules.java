/*
 * JAXB root element class whose repeated child elements are bound, one Rule each, into the list
 * through the annotated setter.
 */
package com.dranolor.framework.common.vo;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Rules {

    private List<Rule> rule;
    
    public List<Rule> getRule() {
        return rule;
    }
    
    @XmlElement
    public void setRule(List<Rule> rule) {
        this.rule = rule;
    }
}
