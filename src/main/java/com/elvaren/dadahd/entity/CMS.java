/*
 * Holds one institution's name and the connection fields of its database. xUtils annotations map
 * it to table cms with one column per field. The id column is the table key, and the class has no
 * getter or setter for it.
 */
package com.elvaren.dadahd.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 机构信息: the institution's name and the database it reaches (host, user, password, name).
 * Saved to the local database as each institution list arrives.
 */
@Table(name = "cms")
public class CMS {

    /**
     * isId makes this column the row key in the local table.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "CName")
    private String CName;
    @Column(name = "CDB_HOST")
    private String CDB_HOST;
    @Column(name = "CDB_USER")
    private String CDB_USER;
    @Column(name = "CDB_PWD")
    private String CDB_PWD;
    @Column(name = "CDB_DBNAME")
    private String CDB_DBNAME;

    /**
     * The empty constructor lets the database layer create an instance before it fills the fields.
     */
    public CMS() {
    }

    public String getCName() {
        return CName;
    }

    public void setCName(String CName) {
        this.CName = CName;
    }

    public String getCDB_HOST() {
        return CDB_HOST;
    }

    public void setCDB_HOST(String CDB_HOST) {
        this.CDB_HOST = CDB_HOST;
    }

    public String getCDB_USER() {
        return CDB_USER;
    }

    public void setCDB_USER(String CDB_USER) {
        this.CDB_USER = CDB_USER;
    }

    public String getCDB_PWD() {
        return CDB_PWD;
    }

    public void setCDB_PWD(String CDB_PWD) {
        this.CDB_PWD = CDB_PWD;
    }

    public String getCDB_DBNAME() {
        return CDB_DBNAME;
    }

    public void setCDB_DBNAME(String CDB_DBNAME) {
        this.CDB_DBNAME = CDB_DBNAME;
    }
}
