/*
 * Immutable record of one login history entry, filled once through the constructor. Only the login
 * time and the three attr fields have getters.
 */
package com.velleno.hiai.model;

/**
 * One entry of the account's login history.
 */
public class AccountInfo {
    private final String login_time;
    private final int id;
    private final String sn;
    private final String attr3;
    private final String attr2;
    private final String attr1;
    private final String account;

    /**
     * The attr arguments come in the order attr3, attr2, attr1, so callers must pass them in that
     * order and not in numeric order.
     */
    public AccountInfo(String login_time, int id, String sn, String attr3, String attr2, String attr1, String account) {
        this.login_time = login_time;
        this.id = id;
        this.sn = sn;
        this.attr3 = attr3;
        this.attr2 = attr2;
        this.attr1 = attr1;
        this.account = account;
    }

    public String getLogin_time() {
        return login_time;
    }

    public String getAttr1() {
        return attr1;
    }

    public String getAttr2() {
        return attr2;
    }

    public String getAttr3() {
        return attr3;
    }
}
