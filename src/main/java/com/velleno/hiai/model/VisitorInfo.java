/*
 * Holds one visitor record as a serializable bean. Only id is fixed at construction; every other
 * field is public and can be changed in place.
 */
package com.velleno.hiai.model;

import java.io.Serializable;

/**
 * A visitor the user shared a device with; attr2 lists the rights granted (codes 1-6, see
 * VisitorSettingsActivity).
 */
public class VisitorInfo implements Serializable {
    private final String id;
    public String sn;
    public String account;
    public String did;
    public String creat_time;
    public String username;
    public String pwd;
    public String alias;
    public String dtype;
    public String update_time;
    public String attr2;

    /**
     * Takes all eleven values in field order. There is no other constructor, so every caller has
     * to supply each one.
     */
    public VisitorInfo(String id, String sn, String account, String did, String creat_time, String username, String pwd,
                       String alias, String dtype, String update_time, String attr2) {
        this.id = id;
        this.sn = sn;
        this.account = account;
        this.did = did;
        this.creat_time = creat_time;
        this.username = username;
        this.pwd = pwd;
        this.alias = alias;
        this.dtype = dtype;
        this.update_time = update_time;
        this.attr2 = attr2;
    }

    /**
     * Only id and account have getters; the other values are read straight from the public fields.
     */
    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }
}
