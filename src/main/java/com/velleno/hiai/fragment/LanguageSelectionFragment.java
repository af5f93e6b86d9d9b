/*
 * Lets the user pick one of seven app languages from rows that each carry a check mark, visible
 * only on the chosen row. The choice is read from SPUtil under "language_selection" when the view
 * is built, changed by tapping a row, and stored only when apply is tapped. Apply saves it to
 * SPUtil and through LocalManageUtil, then restarts the app from SplashActivity in a fresh task so
 * screens are rebuilt in the new language.
 */
package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.SplashActivity;
import com.velleno.hiai.kotlin.utils.SPUtil;
import com.velleno.hiai.utils.LocalManageUtil;

import java.util.Locale;

public class LanguageSelectionFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout layout0, layout1, layout2, layout3, layout4, layout5, layout6;
    private ImageView iv0, iv1, iv2, iv3, iv4, iv5, iv6;
    /**
     * Check marks indexed like curIndex, entry n belonging to layout row n.
     */
    private ImageView ivs[] = null;
    private SPUtil session;
    /**
     * Index of the selected row, 0 to 6; 0 when nothing has been saved yet.
     */
    private int curIndex = 0;
    private TextView tvApply;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language_selection, container, false);
        layout0 = view.findViewById(R.id.dev_set_ptz_speed_0);
        layout1 = view.findViewById(R.id.dev_set_ptz_speed_1);
        layout2 = view.findViewById(R.id.dev_set_ptz_speed_2);
        layout3 = view.findViewById(R.id.dev_set_ptz_speed_3);
        layout4 = view.findViewById(R.id.dev_set_ptz_speed_4);
        layout5 = view.findViewById(R.id.dev_set_ptz_speed_5);
        layout6 = view.findViewById(R.id.dev_set_ptz_speed_6);
        iv0 = view.findViewById(R.id.dev_set_ptz_speed_0_iv);
        iv1 = view.findViewById(R.id.dev_set_ptz_speed_1_iv);
        iv2 = view.findViewById(R.id.dev_set_ptz_speed_2_iv);
        iv3 = view.findViewById(R.id.dev_set_ptz_speed_3_iv);
        iv4 = view.findViewById(R.id.dev_set_ptz_speed_4_iv);
        iv5 = view.findViewById(R.id.dev_set_ptz_speed_5_iv);
        iv6 = view.findViewById(R.id.dev_set_ptz_speed_6_iv);
        // Order must match the row cases in onClick, since resetIvs shows ivs[curIndex].
        ivs = new ImageView[]{iv0, iv1, iv2, iv3, iv4, iv5, iv6};
        session = new SPUtil(null);
        curIndex = session.getInt("language_selection", 0);
        tvApply = view.findViewById(R.id.tv_apply);
        resetIvs();
        return view;
    }

    @Override
    protected void initData() {
        registerListener();
    }

    private void registerListener() {
        layout0.setOnClickListener(this);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
        layout6.setOnClickListener(this);
        // The same index goes to SPUtil and LocalManageUtil; FLAG_ACTIVITY_NEW_TASK with
        // FLAG_ACTIVITY_CLEAR_TASK drops every activity of the current task so none keeps showing
        // the old language.
        tvApply.setOnClickListener(view -> {
            session.putInt("language_selection", curIndex);
            LocalManageUtil.saveSelectLanguage(getActivity(), curIndex);
            Intent intent = new Intent(mActivity, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);// 清除此activity栈中所有其它activity;
            mActivity.startActivity(intent);
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.dev_set_ptz_speed_0:
                curIndex = 0;
                resetIvs();
                break;
            case R.id.dev_set_ptz_speed_1:
                curIndex = 1;
                resetIvs();
                break;
            case R.id.dev_set_ptz_speed_2:
                curIndex = 2;
                resetIvs();
                break;
            case R.id.dev_set_ptz_speed_3:
                curIndex = 3;
                resetIvs();
                break;
            case R.id.dev_set_ptz_speed_4:
                curIndex = 4;
                resetIvs();
                break;
            case R.id.dev_set_ptz_speed_5:
                curIndex = 5;
                resetIvs();
                break;
            case R.id.dev_set_ptz_speed_6:
                curIndex = 6;
                resetIvs();
                break;
        }
    }

    /**
     * Confirmation dialog: OK stores select + 1 through LocalManageUtil and restarts at
     * MainActivity with the task cleared, while cancel only closes the dialog.
     */
    private void selectLanguage(int select) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name)
                .setIcon(android.R.drawable.ic_lock_power_off)
                .setMessage(getResources().getString(R.string.tip_system))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LocalManageUtil.saveSelectLanguage(getActivity(), select + 1);
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);// 清除此activity栈中所有其它activity;
                        mActivity.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Hides every check mark, then shows exactly one; a non-negative curIndex shows that row
     * directly.
     */
    private void resetIvs() {
        for (int i = 0; i < ivs.length; i++) {
            ivs[i].setVisibility(View.GONE);
        }
        if (curIndex >= 0) {
            ivs[curIndex].setVisibility(View.VISIBLE);
        } else {
            // For a negative index the row follows the system locale, taken from the first
            // LocaleList entry on API 24 and later or Locale.getDefault before that. The key is
            // language-country, e.g. Korean in Korea gives "ko-KR" and row 4; "zh-CN" gives row 1,
            // "zh-TW" row 2, "vi-VN" row 5, and an unmatched locale row 3.
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            String language = locale.getLanguage() + "-" + locale.getCountry();
            if ("zh-CN".equals(language)) {
                ivs[1].setVisibility(View.VISIBLE);
            } else if ("ko-KR".equals(language)) {
                ivs[4].setVisibility(View.VISIBLE);
            } else if ("zh-TW".equals(language)) {
                ivs[2].setVisibility(View.VISIBLE);
            } else if ("vi-VN".equals(language)) {
                ivs[5].setVisibility(View.VISIBLE);
            } else if ("ir_IR".equals(language)) {
                ivs[6].setVisibility(View.VISIBLE);
            } else {
                ivs[3].setVisibility(View.VISIBLE);
            }
        }
    }
}
