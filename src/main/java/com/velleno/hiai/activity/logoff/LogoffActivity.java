/*
 * Shows the account-logoff notice screen: a title with back navigation, a date line, a notice with
 * a tappable link that opens WebActivity, and a logoff button. The button opens a confirmation
 * CommonDialog, and confirming routes to LogoffCheckPhoneActivity for phone accounts or
 * LogoffCheckEmailActivity otherwise. Views are looked up in setUpView and used in setUpListeners,
 * so setUpView must run first or these calls would hit null fields.
 */
package com.velleno.hiai.activity.logoff;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.activity.WebActivity;
import com.velleno.hiai.dialog.CommonDialog;
import com.velleno.hiai.utils.CommonUtils;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.UserUtil;
import com.velleno.hiai.view.CommonTitle;
import com.velleno.hiai.view.URLSpanNoUnderline;

import java.util.Calendar;

public class LogoffActivity extends BaseActivity {

    protected CommonTitle commonTitle;
    private TextView tvLogoffDeadline;
    private TextView tvNoticeLookOver;
    private View tvLogoff;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logoff_notice);
    }

    @Override
    public void setUpView() {
        commonTitle = findViewById(R.id.common_title);
        tvLogoffDeadline = findViewById(R.id.logoff_deadline);
        tvNoticeLookOver = findViewById(R.id.logoff_notice_look_over);
        tvLogoff = findViewById(R.id.btn_logoff);
    }

    @Override
    public void setUpListeners() {
        commonTitle.setTitle(getString(R.string.account_logoff));
        // The date part comes from getLogoffDeadline and is concatenated straight after the label,
        // so any separator must be part of the label string.
        tvLogoffDeadline.setText(getString(R.string.logoff_deadline) + getLogoffDeadline());
        initNotice();
        commonTitle.setLeftClickListener(new CommonTitle.OnLeftClickListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        tvLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLogoffDialog();
            }
        });
    }

    /**
     * Builds the notice as one string, the static text followed by the button text, and turns only
     * the trailing button text into a link.
     */
    private void initNotice() {
        String temp = getString(R.string.logoff_notice_look_over);
        String btnText = getString(R.string.logoff_notice_btn);
        // The link target depends on the current app language, so each language can get its own
        // logoff-terms page.
        String logoffUrl = CommonUtils.getLogoffUrl(LanguageTypeUtils.getLanguage(mContext));
        SpannableString spannableString = new SpannableString(temp + btnText);
        // The span stores the URL, title and a type constant, and hands all three back to the
        // click callback.
        URLSpanNoUnderline span = new URLSpanNoUnderline(logoffUrl, btnText,
                URLSpanNoUnderline.LOGOFF_SERVICE, new URLSpanNoUnderline.OnLinkClickListener() {

            @Override
            public void onLinkClick(int type, String url, String title) {
                Intent intent = new Intent(mContext, WebActivity.class);
                // WebActivity receives the values under the keys "url", "title" and "type", which
                // must match what it reads.
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        // The range runs from the end of temp to the end of the whole string. For example, a
        // 20-character temp and an 8-character btnText give a span over 20..28, so only the button
        // text is clickable.
        spannableString.setSpan(span, temp.length(), spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoticeLookOver.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the span, and the link
        // would show but never fire.
        tvNoticeLookOver.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Formats the current moment with TimeUtils.long2String; no offset is added to the Calendar
     * time.
     */
    private String getLogoffDeadline() {
        Calendar calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis();
        return TimeUtils.long2String(timeInMillis);
    }

    private void showLogoffDialog() {
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitle(getString(R.string.account_logoff));
        dialog.setContent(getString(R.string.logoff_dialog_content));
        // Both buttons dismiss the dialog, but only the confirm button leaves this screen.
        dialog.setListener(new CommonDialog.OnCommonDialogListener() {

            @Override
            public void onConfirm(CommonDialog dialog) {
                //点击【确定】跳转【短信验证】或【邮箱验证】界面
                toLogoffCheck();
                dialog.dismiss();
            }

            @Override
            public void onCancel(CommonDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void toLogoffCheck() {
        // Only two routes exist: a phone account goes to SMS verification, and every other account
        // goes to email verification.
        if (UserUtil.isAccountPhone(mContext)) {
            startActivity(new Intent(mContext, LogoffCheckPhoneActivity.class));
        } else {
            startActivity(new Intent(mContext, LogoffCheckEmailActivity.class));
        }
    }
}
