/*
 * Shows a SIM card ICCID as text and as a 400 by 400 bitmap from BitmapUtils.generateBitmap, with
 * one button that saves that bitmap to storage and one that opens a web page for the card's data
 * traffic. setICCID must be called before initData, because the bitmap and label are built from
 * the field there.
 */
package com.velleno.hiai.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.WebViewActivity;
import com.velleno.hiai.utils.BitmapUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.ToastUtil;

public class ICCIDFragment extends BaseFragment implements DeviceConfigActivity.OnSaveIVClickListener, View.OnClickListener {
    /**
     * The save icon of the hosting DeviceConfigActivity does nothing on this page.
     */
    @Override
    public void callback() {

    }

    private int position;
    private ImageView iv_iccid;
    private TextView tv_iccid;
    private String iccid;
    private Button bt_save_to_album;
    private Button bt_query_4g_traffic;
    /**
     * Generated once in initData and reused by screenShots, so the saved image is the one on
     * screen.
     */
    Bitmap bitmap;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ftagment_iccid, container, false);
        iv_iccid = view.findViewById(R.id.iv_iccid);
        tv_iccid = view.findViewById(R.id.tv_iccid);
        bt_save_to_album = view.findViewById(R.id.bt_save_to_album);
        bt_query_4g_traffic = view.findViewById(R.id.bt_query_4g_traffic);
        return view;
    }

    @Override
    protected void initData() {
        bitmap = BitmapUtils.generateBitmap(iccid, 400, 400);
        iv_iccid.setImageBitmap(bitmap);
        tv_iccid.setText("ICCID:" + iccid);
        bt_save_to_album.setOnClickListener(this);
        bt_query_4g_traffic.setOnClickListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setICCID(String iccid) {
        this.iccid = iccid;
    }

    @Override
    public void onClick(View view) {
        // Taps arriving too soon after an earlier one are dropped by DoubleClickAble, so one press
        // cannot start two saves or two web pages.
        if (!DoubleClickAble.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.bt_save_to_album:
                    screenShots(getActivity());
                    break;
                case R.id.bt_query_4g_traffic:
                    // WebViewActivity receives the card number as the "iccid" extra.
                    Intent in = new Intent(getActivity(), WebViewActivity.class);
                    in.putExtra("iccid", iccid);
                    startActivity(in);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requires mounted external storage, otherwise a no-SD-card toast and nothing is saved.
     * MediaManager.saveScreenICCID gets the ICCID and the bitmap, and its boolean result picks the
     * success or failure toast.
     */
    private void screenShots(Context context) {
        // 判断内存卡是否存在
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(context, context.getText(R.string.tips_no_sdcard).toString());
            return;
        }
        boolean isSuccess = MediaManager.saveScreenICCID(context, iccid, bitmap);
        if (isSuccess) {
            String text = context.getText(R.string.save_ok).toString();
            ToastUtil.showToast(context, text);
        } else {
            String text = context.getText(R.string.save_failed).toString();
            ToastUtil.showToast(context, text);
        }
    }

}
