/*
 * A clickable text span that paints its text in a fixed green with no underline. On a click it
 * passes the type code, URL and title given at construction to its listener.
 */
package com.velleno.hiai.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class URLSpanNoUnderline extends ClickableSpan {
    /**
     * Type codes returned through onLinkClick, so one listener can tell which agreement link was
     * tapped.
     */
    public static final int TYPE_TERMS_SERVICE = 1;//服务协议
    public static final int PRIVACY_SERVICE = 2;//隐私协议
    public static final int LOGOFF_SERVICE = 3;//注销服务协议

    private int titleType;
    private String url;
    private String title;
    public interface OnLinkClickListener{
        void onLinkClick(int type, String url, String title);
    }

    private OnLinkClickListener linkClickListener;

    public URLSpanNoUnderline(String url,String title, int titleType, OnLinkClickListener linkClickListener) {
        super();
        this.url = url;
        this.title = title;
        this.linkClickListener = linkClickListener;
        this.titleType = titleType;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Super applies the default link colour and underline, and both are then overridden.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#18A84E"));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Clicks do nothing when no listener was given.
        if (linkClickListener != null) {
            linkClickListener.onLinkClick(titleType, url, title);
        }
    }
}
