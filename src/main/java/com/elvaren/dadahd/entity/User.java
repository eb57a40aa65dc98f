/*
 * Holds the signed-in user's id, type, name and hospital. xUtils maps it to table user, with an
 * integer key column id that has no accessor.
 */
package com.elvaren.dadahd.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 登录用户: the fields the login answer carries. Saved to the local database on each login.
 */
@Table(name = "user")
public class User {

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "UID")
    private String UID;
    @Column(name = "utype")
    private String utype;
    @Column(name = "name")
    private String name;
    @Column(name = "hospital")
    private String hospital;

    /**
     * The empty constructor lets the database layer build an instance before it sets the fields.
     */
    public User() {
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }
}
