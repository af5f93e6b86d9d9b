package com.velleno.hiai.activity;

import android.text.TextUtils;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.server.ServerUtils;

/**
 * Traffic page of a 4G device's SIM card (extra iccid) in the app's web page screen. The page is
 * iccid_query_url (with the server setting on, the replacement's iccid/ page) with the ICCID
 * appended; while that address is not set the page stays blank and only the ICCID is shown.
 */
public class WebViewActivity extends WebActivity {

    @Override
    public void setUpView() {
        String iccid = getIntent().getStringExtra("iccid");
        // With the server setting on, the replacement serves the page for the ICCID.
        String root = ServerUtils.getServer() != null ? ServerUtils.getStr() + "iccid/" : getString(R.string.iccid_query_url);
        if (!TextUtils.isEmpty(root) && !TextUtils.isEmpty(iccid)) {
            getIntent().putExtra("url", root + iccid);
        }
        getIntent().putExtra("title", "ICCID:" + iccid);
        super.setUpView();
    }
}
