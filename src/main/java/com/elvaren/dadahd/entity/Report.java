/*
 * Plain holder for one consultation-list case, with every field kept as a string just as it
 * arrives. ReportAdapter shows NO, CXM, CXB, CAGE, CTYPE, CPART, ImgNum and DSQSJ as text, and
 * turns IZT, which must hold an integer, into a status label.
 */
package com.elvaren.dadahd.entity;

/**
 * 会诊列表的一行: one case of the consultation list.
 */
public class Report {

    private String IID;
    private String NO;
    private String ImgNum;
    private String CXM;
    private String CAGE;
    private String CXB;
    private String CPART;
    private String CTYPE;
    /**
     * IZT stays a string here and is parsed by its readers, so a non-numeric value fails when the
     * row is drawn, not when this object is filled.
     */
    private String IZT;
    private String CBGYS;
    private String CJCSJ;
    private String DSQSJ;
    private String DBGSJ;
    private String IRID;
    private String IJZ;

    public String getIID() {
        return IID;
    }

    public void setIID(String IID) {
        this.IID = IID;
    }

    public String getNO() {
        return NO;
    }

    public void setNO(String NO) {
        this.NO = NO;
    }

    public String getImgNum() {
        return ImgNum;
    }

    public void setImgNum(String ImgNum) {
        this.ImgNum = ImgNum;
    }

    public String getCXM() {
        return CXM;
    }

    public void setCXM(String CXM) {
        this.CXM = CXM;
    }

    public String getCAGE() {
        return CAGE;
    }

    public void setCAGE(String CAGE) {
        this.CAGE = CAGE;
    }

    public String getCXB() {
        return CXB;
    }

    public void setCXB(String CXB) {
        this.CXB = CXB;
    }

    public String getCPART() {
        return CPART;
    }

    public void setCPART(String CPART) {
        this.CPART = CPART;
    }

    public String getCTYPE() {
        return CTYPE;
    }

    public void setCTYPE(String CTYPE) {
        this.CTYPE = CTYPE;
    }

    public String getIZT() {
        return IZT;
    }

    public void setIZT(String IZT) {
        this.IZT = IZT;
    }

    public String getCBGYS() {
        return CBGYS;
    }

    public void setCBGYS(String CBGYS) {
        this.CBGYS = CBGYS;
    }

    /**
     * CJCSJ and DBGSJ have setters only, so they can be filled but not read back through this
     * class.
     */
    public void setCJCSJ(String CJCSJ) {
        this.CJCSJ = CJCSJ;
    }

    public String getDSQSJ() {
        return DSQSJ;
    }

    public void setDSQSJ(String DSQSJ) {
        this.DSQSJ = DSQSJ;
    }

    public void setDBGSJ(String DBGSJ) {
        this.DBGSJ = DBGSJ;
    }

    public String getIRID() {
        return IRID;
    }

    public void setIRID(String IRID) {
        this.IRID = IRID;
    }

    public String getIJZ() {
        return IJZ;
    }

    public void setIJZ(String IJZ) {
        this.IJZ = IJZ;
    }
}
