/*
 * Serializable holder for one document's detail record: its identity, title, user and token, which
 * H5 page to show, the flow-record, return and send page URLs, a toolbar flag and a button list.
 * H5DetailActivity fills it from the "info" extra's JSON with Gson. It reads h5Url, h5Intro and
 * the two deprecated URLs to pick the page to load, and the lcjl, return and send URLs to open
 * follow-up pages. Gson matches JSON keys to these field names, so renaming a field changes which
 * key fills it.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.bhoa;

import java.io.Serializable;
import java.util.List;

public class DetailInfoBean implements Serializable {

    private String id;

    //标题
    private String title;
    private String work;
    private String job;

    /**
     * h5ListModule, h5Intro and h5Url describe the H5 page. H5DetailActivity loads h5Url when it
     * is non-empty and shows h5Intro as the screen title.
     */
    private String h5ListModule;
    private String h5Intro;
    private String h5Url;

    private String userId;
    private String userName;
    private String token;

    /**
     * Each of these URLs is loaded by DetailWebActivity when the page in H5DetailActivity asks for
     * the matching action: return, send or flow record.
     */
    private String returnUrl;
    private String sendUrl;
    private String lcjlUrl;

    private String xviewTime;

    /**
     * A primitive, so it is false whenever the JSON has no such key.
     */
    private boolean hiddenToolbar;

    /**
     * Fallback page, used only when h5Url is empty and h5Intro equals "发文审批".
     */
    @Deprecated
    private String fwspInfoUrl;

    /**
     * Fallback page, used only when h5Url is empty and h5Intro equals "传阅审批".
     */
    @Deprecated
    private String cyspInfoUrl;

    /**
     * Stays null when the JSON has no such key, so callers must check before iterating.
     */
    private List<BtnHiddenModel> btns;

    public boolean isHiddenToolbar() {
        return hiddenToolbar;
    }

    public void setHiddenToolbar(boolean hiddenToolbar) {
        this.hiddenToolbar = hiddenToolbar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getH5Intro() {
        return h5Intro;
    }

    public void setH5Intro(String h5Intro) {
        this.h5Intro = h5Intro;
    }

    public String getH5ListModule() {
        return h5ListModule;
    }

    public void setH5ListModule(String h5ListModule) {
        this.h5ListModule = h5ListModule;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getSendUrl() {
        return sendUrl;
    }

    public void setSendUrl(String sendUrl) {
        this.sendUrl = sendUrl;
    }

    public String getLcjlUrl() {
        return lcjlUrl;
    }

    public void setLcjlUrl(String lcjlUrl) {
        this.lcjlUrl = lcjlUrl;
    }

    @Deprecated
    public String getFwspInfoUrl() {
        return fwspInfoUrl;
    }

    @Deprecated
    public void setFwspInfoUrl(String fwspInfoUrl) {
        this.fwspInfoUrl = fwspInfoUrl;
    }

    @Deprecated
    public String getCyspInfoUrl() {
        return cyspInfoUrl;
    }

    @Deprecated
    public void setCyspInfoUrl(String cyspInfoUrl) {
        this.cyspInfoUrl = cyspInfoUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getXviewTime() {
        return xviewTime;
    }

    public void setXviewTime(String xviewTime) {
        this.xviewTime = xviewTime;
    }

    public List<BtnHiddenModel> getBtns() {
        return btns;
    }

    public void setBtns(List<BtnHiddenModel> btns) {
        this.btns = btns;
    }
}
