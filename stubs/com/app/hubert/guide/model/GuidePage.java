// Stand-in for NewbieGuide's GuidePage (com.app.hubert.guide.model): one page of a guide, drawn from a layout.
package com.app.hubert.guide.model;

public class GuidePage {

    private int layoutRes;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
