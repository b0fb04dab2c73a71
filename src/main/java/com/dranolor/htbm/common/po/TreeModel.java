/*
 * Serializable bean with three string properties, id, pid and text, and no logic. Code that reads
 * these nodes decides how they link.
 */
package com.dranolor.htbm.common.po;

import java.io.Serializable;

/**
 * 树节点：id、父节点pid、显示文字text
 */
public class TreeModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String pid;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
