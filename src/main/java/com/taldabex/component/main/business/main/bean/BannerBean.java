/*
 * Describes one banner entry as public fields with plain getters and setters and no logic; all
 * values are stored and returned as given.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class BannerBean extends BaseBean {

    /**
     * color and darkColor are int values while parseColor is a String. Nothing here derives one
     * from another, so updating one leaves the others unchanged.
     */
    public int color;
    public int darkColor;
    public String parseColor;
    /**
     * id is a String here, unlike the long ids in ActivityDetailBean, so comparing ids across the
     * two needs a conversion.
     */
    public String id;
    public String title;
    public String tip;
    public String url;
    public String cover;
    /**
     * Being Strings, start and end are never parsed or compared here, and an unparseable value is
     * stored without error.
     */
    public String start; //开始时间
    public String end; //结束时间
    public String oper;
    public String tag;
    /**
     * projectId is stored as given, and no link to any other project value is checked.
     */
    public String projectId;


    public int getColor() {
        return color;
    }

    public String getCover() {
        return cover;
    }

    public int getDarkColor() {
        return darkColor;
    }

    public String getEnd() {
        return end;
    }

    public String getId() {
        return id;
    }

    public String getOper() {
        return oper;
    }

    public String getParseColor() {
        return parseColor;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getStart() {
        return start;
    }

    public String getTag() {
        return tag;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDarkColor(int darkColor) {
        this.darkColor = darkColor;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public void setParseColor(String parseColor) {
        this.parseColor = parseColor;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
