/*
 * Fetches the same device share link as the QR screen and offers it as text, as a clipboard copy
 * or as a WeChat web-page message. The link is kept in data, which the copy button and shareWeb
 * both read, so before a request succeeds they work with an empty string. The WeChat section is
 * hidden when the saved serviceArea preference is 2. shareWeb sends its request through the static
 * MainActivity.api.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SocialToolSharingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView top_iv_left, iv_wx;
    private TextView top_tv;
    private EditText et_content;
    private Button bt_copy_link;
    private Dialog exitDialog;
    private SharedPreferences session;
    /**
     * Replaced in setContentView by the "did" extra, which is sent as the "did" request parameter.
     */
    private String uid = "";
    /**
     * Starts empty and is set only by a successful request; a failed request leaves the previous
     * value.
     */
    private String data = "";
    private RelativeLayout layout_wechat_share;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_social_tool_sharing);
        top_iv_left = findViewById(R.id.top_iv_left);
        top_tv = findViewById(R.id.top_tv);
        iv_wx = findViewById(R.id.iv_wx);
        et_content = findViewById(R.id.et_content);
        uid = getIntent().getStringExtra("did");
        bt_copy_link = findViewById(R.id.bt_copy_link);
        layout_wechat_share = findViewById(R.id.layout_wechat_share);
    }

    @Override
    public void setUpView() {
        if (exitDialog == null) {
            exitDialog = new Dialog(SocialToolSharingActivity.this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }
        session = PreferenceManager.getDefaultSharedPreferences(this);

        // Defaults to 1 when the key is missing; only the value 2 hides the WeChat section.
        int area = session.getInt("serviceArea", 1);
        if (area == 2) { // 服务区域为2时隐藏微信分享
            layout_wechat_share.setVisibility(View.GONE);
        }

        top_tv.setText(getResources().getText(R.string.share_social));
        exitDialog.show();
        link();
    }

    private void link() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(HttpConst.SN)) params.put("sn", HttpConst.SN);
        params.put("did", uid);
        params.put("appName", "3");
        params.put("share", "1,2,3,4,5,6");

        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl("/safe/device-share-link"), params, new EasyCallBack() {
            @Override
            public void onSuccess(String result) {
                data = LoginDataUtils.getData(result);
                exitDialog.dismiss();
                // The text field only displays the link; copying reads data, so edits typed into
                // the field are not what gets copied.
                et_content.setText(data);
            }

            @Override
            public boolean onFail(int code, final String msg) {
                exitDialog.dismiss();
                return false;
            }
        });
    }

    @Override
    public void setUpListeners() {
        top_iv_left.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        bt_copy_link.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_copy_link:
                // A tap that isFastDoubleClick reports as too soon after the last one is ignored,
                // with no copy and no toast.
                if (!DoubleClickAble.isFastDoubleClick()) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // setPrimaryClip below writes the same text again as a plain-text ClipData
                    // with no label.
                    cm.setText(data);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText(null, data);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showToast(SocialToolSharingActivity.this, getResources().getString(R.string.replicating_success));
                }
                break;
            case R.id.iv_wx: //微信分享
                shareWeb();
                break;
            case R.id.top_iv_left:
                finish();
                break;
        }
    }

    //微信分享
    public void shareWeb() {
        //校验是否安装了微信客户端
        if (!MainActivity.api.isWXAppInstalled()) {
            // Without the WeChat client no request is built; the user only sees this toast.
            ToastUtil.showToast(SocialToolSharingActivity.this, getResources().getString(R.string.wechat_not_installed));
            return;
        }
        // 初始化一个 WXWebpageObject 对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        // 填写网页的 URL
        webpageObject.webpageUrl = data;
        // 用上面创建的 webpage 对象来构造一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        // 填写网页标题、描述、位图
        msg.title = "来自hiai的分享";
        // Title and description carry the same fixed text.
        msg.description = "来自hiai的分享";
        // The launcher icon is decoded again on each share and used as the message thumbnail.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(bmp);
        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage"; //transaction 字符串用于标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; //SendMessageToWX.Req.WXSceneSession是分享到好友会话（SendMessageToWX.Req.WXSceneSession是分享到微信好友，SendMessageToWX.Req.WXSceneTimeline是分享到朋友圈，SendMessageToWX.Req.WXSceneFavorite是分享到微信收藏）
        // 调用 api 接口发送数据到微信
        MainActivity.api.sendReq(req);
    }

}
