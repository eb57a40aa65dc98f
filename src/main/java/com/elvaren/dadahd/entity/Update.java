/*
 * Holds the server's answer to the update check. Only setters exist, and setUpdateUrl is the only
 * one that returns a value: the URL it has just stored.
 */
package com.elvaren.dadahd.entity;

/**
 * 版本更新: the server's answer to the update check.
 */
public class Update {

    private String IID;
    private String Updatestate;
    private String UpdateUrl;
    private String versions;
    private String remark;

    public void setIID(String IID) {
        this.IID = IID;
    }

    public void setUpdatestate(String Updatestate) {
        this.Updatestate = Updatestate;
    }

    /**
     * Returns the URL it was given, so the caller can open it straight away.
     */
    public String setUpdateUrl(String UpdateUrl) {
        this.UpdateUrl = UpdateUrl;
        return UpdateUrl;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
