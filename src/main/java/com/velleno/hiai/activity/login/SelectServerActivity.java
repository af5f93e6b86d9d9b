/*
 * Server choice screen that marks China or international as checked, based on the stored server
 * area, and then routes onward. Next opens RegiseterEmailOrPhoneActivity for China, tagged
 * TAG_REGISTER or TAG_FORGET; otherwise it opens SelectAreaActivity, passing "forget" when the
 * launching Intent carried it. mIsChinaSelected is recomputed in setUpListeners and on every
 * onRestart, because SelectAreaActivity can switch the server area while this screen sits in the
 * back stack.
 */
package com.velleno.hiai.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.server.ServerUtils;

public class SelectServerActivity extends BaseActivity {
    private ImageView ivChinaChecked;
    private ImageView ivInternationalChecked;
    /**
     * Cached choice read by both navigation methods; it is only as fresh as the last refresh.
     */
    private boolean mIsChinaSelected;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_server);
    }

    @Override
    public void setUpView() {
        ivChinaChecked = findViewById(R.id.sever_china_checked);
        ivInternationalChecked = findViewById(R.id.sever_international_checked);
    }

    @Override
    public void setUpListeners() {
        mIsChinaSelected = isChinaSelected();
        setServerChecked(mIsChinaSelected);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            boolean forget = getIntent().getBooleanExtra("forget", false);
            if(forget) {
                toNextForgetPage();
            } else {
                toNextPage();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from a page this screen opened re-reads the area, so the check mark matches
        // any switch made there.
        refreshServerArea();
    }

    private void refreshServerArea() {
        mIsChinaSelected = isChinaSelected();
        setServerChecked(mIsChinaSelected);
    }

    /**
     * A stored area of 0 falls back to LanguageTypeUtils.isChinaInternal, Api.SERVICE_CHINA means
     * China, and any other value means international.
     */
    private boolean isChinaSelected() {
        int area = ServerUtils.getServerArea(mContext);
        if(area == 0) {
            return LanguageTypeUtils.isChinaInternal(mContext);
        } else if(area == Api.SERVICE_CHINA) {
            return true;
        }
        return false;
    }

    /**
     * Exactly one of the two check marks is visible at a time.
     */
    private void setServerChecked(boolean isChinaServer) {
        if(isChinaServer) {
            ivChinaChecked.setVisibility(View.VISIBLE);
            ivInternationalChecked.setVisibility(View.GONE);
        } else {
            ivChinaChecked.setVisibility(View.GONE);
            ivInternationalChecked.setVisibility(View.VISIBLE);
        }
    }

    private void toNextPage() {
        if(mIsChinaSelected) {
            Intent intent = new Intent(mContext, RegiseterEmailOrPhoneActivity.class);
            intent.putExtra("TAG", "TAG_REGISTER");
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, SelectAreaActivity.class);
            startActivity(intent);
        }
    }

    private void toNextForgetPage() {
        if(mIsChinaSelected) {
            Intent intent = new Intent(mContext, RegiseterEmailOrPhoneActivity.class);
            intent.putExtra("TAG", "TAG_FORGET");
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, SelectAreaActivity.class);
            intent.putExtra("forget", true);
            startActivity(intent);
        }
    }

}
