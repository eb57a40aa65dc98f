/*
 * Holds one report with its case as thirty strings, filled one by one from the report-detail JSON
 * by AuditReportDetailCallback, which copies each key of the same name. Only CXM, CPART, CTYPE,
 * CBGYS and IYX have getters. Every other field can be set but not read back through this class,
 * so a new reader needs a getter first. Values are kept exactly as received, including empty
 * strings.
 */
package com.elvaren.dadahd.entity;

/**
 * 报告详情: one report with its case, as both the report look-up and the report editor read it.
 */
public class WriteReport {

    private String CBID;
    private String NO;
    private String CXM;
    private String CAGE;
    private String CBSCS;
    private String CXB;
    private String CPART;
    private String CTYPE;
    /**
     * IZT is a status code held as text; the detail callback parses it as an integer to pick a
     * status label.
     */
    private String IZT;
    private String CFKYS;
    private String CZYNO;
    private String CMZNO;
    private String CFKPHONE;
    private String CJCSJ;
    private String DSQSJ;
    private String CBGYS;
    private String CSHYS;
    private String DBGSJ;
    private String IJZ;
    private String CJCFF;
    private String CBRDH;
    private String CHNO;
    private String CKS;
    /**
     * CPicUrl is stored as received; nothing in this class checks its form.
     */
    private String CPicUrl;
    private String CYXBX;
    private String CYXJG;
    /**
     * IYX is also copied into the fragment's reportModuleValue when the details load.
     */
    private String IYX;
    private String CMC;
    private String CBWS;
    private String CNUM;

    /**
     * CBID is the report number that the detail callback puts first in the patient summary.
     */
    public void setCBID(String CBID) {
        this.CBID = CBID;
    }

    public void setNO(String NO) {
        this.NO = NO;
    }

    public String getCXM() {
        return CXM;
    }

    public void setCXM(String CXM) {
        this.CXM = CXM;
    }

    public void setCAGE(String CAGE) {
        this.CAGE = CAGE;
    }

    public void setCBSCS(String CBSCS) {
        this.CBSCS = CBSCS;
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

    public void setIZT(String IZT) {
        this.IZT = IZT;
    }

    public void setCFKYS(String CFKYS) {
        this.CFKYS = CFKYS;
    }

    public void setCZYNO(String CZYNO) {
        this.CZYNO = CZYNO;
    }

    public void setCMZNO(String CMZNO) {
        this.CMZNO = CMZNO;
    }

    public void setCFKPHONE(String CFKPHONE) {
        this.CFKPHONE = CFKPHONE;
    }

    public void setCJCSJ(String CJCSJ) {
        this.CJCSJ = CJCSJ;
    }

    public void setDSQSJ(String DSQSJ) {
        this.DSQSJ = DSQSJ;
    }

    public String getCBGYS() {
        return CBGYS;
    }

    public void setCBGYS(String CBGYS) {
        this.CBGYS = CBGYS;
    }

    public void setCSHYS(String CSHYS) {
        this.CSHYS = CSHYS;
    }

    public void setDBGSJ(String DBGSJ) {
        this.DBGSJ = DBGSJ;
    }

    public void setIJZ(String IJZ) {
        this.IJZ = IJZ;
    }

    public void setCJCFF(String CJCFF) {
        this.CJCFF = CJCFF;
    }

    public void setCBRDH(String CBRDH) {
        this.CBRDH = CBRDH;
    }

    public void setCHNO(String CHNO) {
        this.CHNO = CHNO;
    }

    public void setCKS(String CKS) {
        this.CKS = CKS;
    }

    public void setCPicUrl(String CPicUrl) {
        this.CPicUrl = CPicUrl;
    }

    public void setCYXBX(String CYXBX) {
        this.CYXBX = CYXBX;
    }

    public void setCYXJG(String CYXJG) {
        this.CYXJG = CYXJG;
    }

    public String getIYX() {
        return IYX;
    }

    public void setIYX(String IYX) {
        this.IYX = IYX;
    }

    public void setCMC(String CMC) {
        this.CMC = CMC;
    }

    public void setCBWS(String CBWS) {
        this.CBWS = CBWS;
    }

    public void setCNUM(String CNUM) {
        this.CNUM = CNUM;
    }
}
