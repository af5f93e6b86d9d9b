/*
 * Pairs a title with an isAll flag; both are set by the constructor and stay public.
 */
package com.velleno.hiai.model;

public class RecordTitleInfo {
    public String title;
    public boolean isAll;

    public RecordTitleInfo(String title, boolean isAll) {
        this.title = title;
        this.isAll = isAll;
    }

}
