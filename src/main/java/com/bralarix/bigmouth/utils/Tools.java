/*
 * Plain mutable holder that pairs an int bmId with its text; the fields are package-visible and
 * also exposed through getters and setters.
 */
package com.bralarix.bigmouth.utils;

/**
 * 措施的Pojo类
 */
public class Tools {
    int bmId;
    String toolsTxt;

    public Tools(int bmId, String toolsTxt) {
        this.bmId = bmId;
        this.toolsTxt = toolsTxt;
    }

    public int getBmId() {
        return bmId;
    }

    public String getToolsTxt() {
        return toolsTxt;
    }

    public void setBmId(int bmId) {
        this.bmId = bmId;
    }

    public void setToolsTxt(String toolsTxt) {
        this.toolsTxt = toolsTxt;
    }
}
