/*
 * Holds one record of image metadata as flat fields: thirty String fields, one Object, three ints
 * and a list of strings. Values go in through setters and come out through a smaller set of
 * getters, so several fields can be written here but are read back only through toString. Nothing
 * is checked or converted, and any value, null included, is stored as given.
 */
package com.yd.imagechanges.entity;

import java.util.List;

public class ItemEntity {

    /**
     * Kept as Strings whatever they hold. No setter trims, parses or rejects input, so null and
     * empty text are stored unchanged.
     */
    private String iid;
    private String pid;
    private String iNum;
    private String cJpg;
    private String cLocalStr;
    private String cModality;
    private String cImageType;
    private String cImageId;
    private String dsj;
    private String cHos;
    private String cDes;
    private String cpName;
    private String cpuid;
    private String dpDate;
    private String cSex;
    private String cAge;
    private String isNum;
    private String iqNum;
    private String iiNum;
    private String iRow;
    private String iCol;
    private String cSpace;
    private String iwl;
    private String iww;
    private String co;
    private String cVec;
    /**
     * Typed Object, unlike the String fields, so any value fits. toString prints it through its
     * own toString without quotes, or as null.
     */
    private Object cbz;
    private String cThick;
    private String cTre;
    private String cRect;
    private String cUrl;

    /**
     * Both default to 0 and are set and read without checks, so negative values are kept as given.
     */
    private int size;
    private int currentSize;

    private int ifzgd;

    /**
     * toString prints this through the list's own toString, for example [a, b], or as null.
     */
    private List<String> files;

    /**
     * Setter names capitalise the letter after the lower-case prefix, so cThick is set through
     * setCThick and iNum through setINum. Any caller that looks setters up by name must use these
     * spellings.
     */
    public void setCThick(String cThick) {
        this.cThick = cThick;
    }

    public void setCTre(String cTre) {
        this.cTre = cTre;
    }

    public void setCRect(String cRect) {
        this.cRect = cRect;
    }

    public void setCUrl(String cUrl) {
        this.cUrl = cUrl;
    }

    /**
     * Only some fields have getters. For example, cThick and cUrl can be read back, while cTre and
     * cRect are only written.
     */
    public String getCJpg() {
        return cJpg;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setCbz(Object cbz) {
        this.cbz = cbz;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getCModality() {
        return cModality;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDsj() {
        return dsj;
    }

    public void setINum(String iNum) {
        this.iNum = iNum;
    }

    public String getCpName() {
        return cpName;
    }

    public void setCJpg(String cJpg) {
        this.cJpg = cJpg;
    }

    public String getCSex() {
        return cSex;
    }

    public void setCLocalStr(String cLocalStr) {
        this.cLocalStr = cLocalStr;
    }

    public String getCAge() {
        return cAge;
    }

    public void setCModality(String cModality) {
        this.cModality = cModality;
    }

    public String getIqNum() {
        return iqNum;
    }

    public void setCImageType(String cImageType) {
        this.cImageType = cImageType;
    }

    public String getIRow() {
        return iRow;
    }

    public void setCImageId(String cImageId) {
        this.cImageId = cImageId;
    }

    public String getICol() {
        return iCol;
    }

    public void setDsj(String dsj) {
        this.dsj = dsj;
    }

    public String getIwl() {
        return iwl;
    }

    public void setCHos(String cHos) {
        this.cHos = cHos;
    }

    public String getIww() {
        return iww;
    }

    public void setCDes(String cDes) {
        this.cDes = cDes;
    }

    public String getCThick() {
        return cThick;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public String getCUrl() {
        return cUrl;
    }

    public void setCpuid(String cpuid) {
        this.cpuid = cpuid;
    }

    /**
     * size and currentSize are read and written separately; nothing here keeps currentSize at or
     * below size.
     */
    public int getSize() {
        return size;
    }

    public void setDpDate(String dpDate) {
        this.dpDate = dpDate;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCSex(String cSex) {
        this.cSex = cSex;
    }

    public void setCAge(String cAge) {
        this.cAge = cAge;
    }

    public void setIsNum(String isNum) {
        this.isNum = isNum;
    }

    public void setIqNum(String iqNum) {
        this.iqNum = iqNum;
    }

    public void setIiNum(String iiNum) {
        this.iiNum = iiNum;
    }

    public void setIRow(String iRow) {
        this.iRow = iRow;
    }

    public void setICol(String iCol) {
        this.iCol = iCol;
    }

    public void setCSpace(String cSpace) {
        this.cSpace = cSpace;
    }

    public void setIwl(String iwl) {
        this.iwl = iwl;
    }

    public void setIww(String iww) {
        this.iww = iww;
    }

    public void setCo(String co) {
        this.co = co;
    }

    /**
     * Builds one line that lists every field in declaration order under the prefix ItemsEntity{.
     * Labels are upper-case, such as IID and CImageID, and differ from the field names. String
     * values are quoted, so an iid of 7 shows as IID='7' and an unset one as IID='null'. The ints,
     * CBZ and Files are printed without quotes.
     */
    @Override
    public String toString() {
        return "ItemsEntity{" +
                "IID='" + iid + '\'' +
                ", PID='" + pid + '\'' +
                ", INum='" + iNum + '\'' +
                ", CJpg='" + cJpg + '\'' +
                ", CLocalStr='" + cLocalStr + '\'' +
                ", CModality='" + cModality + '\'' +
                ", CImageType='" + cImageType + '\'' +
                ", CImageID='" + cImageId + '\'' +
                ", DSJ='" + dsj + '\'' +
                ", CHos='" + cHos + '\'' +
                ", CDes='" + cDes + '\'' +
                ", CPName='" + cpName + '\'' +
                ", CPUID='" + cpuid + '\'' +
                ", DPDate='" + dpDate + '\'' +
                ", CSex='" + cSex + '\'' +
                ", CAge='" + cAge + '\'' +
                ", ISNum='" + isNum + '\'' +
                ", IQNum='" + iqNum + '\'' +
                ", IINum='" + iiNum + '\'' +
                ", IRow='" + iRow + '\'' +
                ", ICol='" + iCol + '\'' +
                ", CSpace='" + cSpace + '\'' +
                ", IWL='" + iwl + '\'' +
                ", IWW='" + iww + '\'' +
                ", CO='" + co + '\'' +
                ", CVec='" + cVec + '\'' +
                ", CBZ=" + cbz +
                ", CThick='" + cThick + '\'' +
                ", CTre='" + cTre + '\'' +
                ", CRect='" + cRect + '\'' +
                ", CURL='" + cUrl + '\'' +
                ", size=" + size +
                ", currentSize=" + currentSize +
                ", IFZGD=" + ifzgd +
                ", Files=" + files +
                '}';
    }

    /**
     * setCVec sits after toString but works like every other setter. cVec has no getter, so in
     * this class its value shows only in toString's CVec entry.
     */
    public void setCVec(String cVec) {
        this.cVec = cVec;
    }
}
