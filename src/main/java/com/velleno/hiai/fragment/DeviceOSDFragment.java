/*
 * Lets the user edit the on-screen display (a name label and a time label) of one device channel
 * while watching that channel's live video. initData sends a GET for the channel's OSD settings,
 * shows a non-cancelable wait dialog with a 10-second timeout, and starts the stream. The
 * broadcast receiver parses replies. An OSD reply fills the form, requests the device time and
 * places the two draggable labels by scaling device coordinates. A time reply sets the time label,
 * and a status reply to a PUT reports success or failure. The labels' l, t, r, b fields and their
 * rightLimit/bottomLimit are the shared state: the receiver and user dragging write them, the
 * handler's UPDATE_OSD message applies them, and checkValue converts them back to device
 * coordinates for the PUT.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.kotlin.base.ExtKt;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.xmlconfig.OSD;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.model.xmlconfig.TIME;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.MoveTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceOSDFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DeviceConfigActivity.OnChannelSaveIVClickListener {

    /**
     * Substring that the receiver looks for in a reply's inner tag to recognise an OSD reply; the
     * GET_OSD and PUT_OSD paths contain a single "1", which callback and checkValue replace with
     * curChannel.
     */
    private final static String GET_OSD_XML = "OSD";
    private final static String GET_OSD = "GET /Pictures/1/OSD";
    private final static String PUT_OSD = "PUT /Pictures/1/OSD";
    private final static String PUT_OSD_XML = "/OSD";
    private final static String GET_TIME = "GET /System/Time";
    private final static String GET_TIME_XML = "Time";
    /**
     * Message codes for the handler: TIME_OUT ends the wait dialog, UPDATE_OSD re-applies the
     * labels' stored bounds.
     */
    private final static int TIME_OUT = 0;
    private final static int SET_INFO_PREPARE = 1;
    private final static int UPDATE_OSD = 2;
    private final static int X_MAX = 703;
    private final static int Y_MAX = 575;

    private DeviceInfo dev;

    private OSD mOsd;
    private EditText etName;
    private Button btnApply;
    private Switch sbName;
    private Switch sbTime;
    private RelativeLayout layoutContent;
    private MoveTextView osdName;
    private MoveTextView osdTime;
    private Monitor mMonitor;
    public static boolean onFocus;
    /**
     * Index into FList chosen by setPosition; it must be set before initData, which reads the
     * device at this index.
     */
    private int position;

    /**
     * Time of the previous MoveTextTask tick, written on the Timer thread.
     */
    private long startMills = 0;
    private Activity mActivity;
    private Dialog exitDialog;

    /**
     * One-based channel number as text; it is put into command paths directly, and startPlay
     * subtracts one from it to get the stream index.
     */
    private String curChannel = "1";
    private SharedPreferences session;

    private Timer freshTimer;

    /**
     * Bound to the main looper so that work posted from the Timer thread, the timeout runnable and
     * the receiver all touches views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_OUT:
                    ToastUtil.showToast(mActivity, getString(R.string.request_timeout));
                    exitDialog.dismiss();
                    break;
                case UPDATE_OSD:
                    // Passes each label's stored bounds to updateLayout, so positions set by the
                    // receiver or the drag survive text changes and relayouts.
                    osdName.updateLayout(osdName.l, osdName.r, osdName.t, osdName.b);
                    osdTime.updateLayout(osdTime.l, osdTime.r, osdTime.t, osdTime.b);
                    break;
            }
        }
    };


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflates the layout and caches the views that initData, the receiver and checkValue use
        // later.
        View view = inflater.inflate(R.layout.fragment_dev_osd, container, false);
        etName = view.findViewById(R.id.frag_dev_osd_name);
        btnApply = view.findViewById(R.id.frag_dev_osd_apply);
        sbName = view.findViewById(R.id.frag_dev_osd_name_enable);
        sbTime = view.findViewById(R.id.frag_dev_osd_time_enable);
        osdName = view.findViewById(R.id.osd_move_tv);
        osdTime = view.findViewById(R.id.osd_move_tv2);
        osdName.setTextColor(Color.RED);
        osdTime.setTextColor(Color.RED);

        // Shows the phone's current time as a placeholder until a time reply from the device
        // replaces it.
        osdTime.setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        layoutContent = view.findViewById(R.id.osd_content);
        mMonitor = view.findViewById(R.id.osd_monitor);

        return view;
    }

    @Override
    protected void initData() {
        // The activity is cached first because the preferences, receiver registration, dialog and
        // toasts all need it.
        mActivity = getActivity();

        btnApply.setOnClickListener(this);
        sbName.setOnCheckedChangeListener(this);
        sbTime.setOnCheckedChangeListener(this);

        session = PreferenceManager.getDefaultSharedPreferences(mActivity);
        session.edit().putBoolean("set_reconn", true).commit();

        regFilter();

        // Loads the device for the chosen position; its DID addresses every later command and
        // stream call.
        dev = FList.getInstance().get(position);
        //获取OSD信息
        DevicesManage.getInstance().cmd902(dev.getDid(), GET_OSD, GET_OSD);

        // Created once and non-cancelable, so the user waits until a reply dismisses it or
        // exitRuna times out.
        if (exitDialog == null) {
            exitDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }

        exitDialog.show();

        // Arms the 10-second timeout; exitRuna reports a timeout only if the dialog is still
        // showing then.
        handler.postDelayed(exitRuna, 10 * 1000);

        //找到OSD布局边界，用于移动和计算OSD字幕位置
        layoutContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself after the first layout, so the limits are taken once from the
                // content area's measured size; the coordinate conversions scale against these
                // limits.
                layoutContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                osdName.bottomLimit = layoutContent.getMeasuredHeight();
                osdName.rightLimit = layoutContent.getMeasuredWidth();
                osdTime.bottomLimit = layoutContent.getMeasuredHeight();
                osdTime.rightLimit = layoutContent.getMeasuredWidth();
            }
        });

        // startPlay reads the DID back from the monitor and does nothing when it is empty, so it
        // must be set first.
        mMonitor.setDID(dev.getDid());
        startPlay(mMonitor);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the typed text into the name label on the preview as the user types.
                osdName.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-applies the stored bounds after each edit, so the label stays where it was
                // placed.
                handler.sendEmptyMessage(UPDATE_OSD);
            }
        });

        // First tick after 5 seconds, then every 300 ms; each tick may post UPDATE_OSD.
        freshTimer = new Timer();
        freshTimer.schedule(new MoveTextTask(), 5000, 300);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_dev_osd_apply:
                // The trimmed name is checked for emptiness, and checkValue sends the trimmed
                // field text.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(mActivity, getString(R.string.osd_name_is_empty));
                    return;
                }
                // Non-ASCII characters count double, so ten CJK characters (20) pass and eleven
                // (22) are rejected.
                if (isOSDLengthMax(name, 20)) {
                    ToastUtil.showToast(mActivity, getString(R.string.osd_name_too_long));
                } else {
                    checkValue();
                }
                break;
        }
    }

    /**
     * index is zero-based and curChannel one-based, so index 2 selects channel "3"; choosing the
     * current channel again does nothing.
     */
    @Override
    public void callback(int index) {//通道的位置
        //切换到其他通道
        if (!curChannel.equals((index + 1) + "")) {
            //关闭当前通道流
            closeSingleVideo(mMonitor, dev.getChannelSize(), dev.isOpenMask());
            //更新当前通道
            curChannel = (index + 1) + "";
            // Only the channel digit in the path changes; the tag stays GET_OSD.
            String cmd = GET_OSD.replace("1", curChannel);
            DevicesManage.getInstance().cmd902(dev.getDid(), cmd, GET_OSD);
            exitDialog.show();
            // Cancels the earlier timeout before arming a new one, so a stale timer cannot close
            // this new wait.
            handler.removeCallbacks(exitRuna);
            handler.postDelayed(exitRuna, 10 * 1000);
            //打开指定通道视频流
            startPlay(mMonitor);
        }
    }

    /**
     * Subscribes the receiver to the HTTP-config reply and the stream open, stream close and
     * device-time results that it dispatches on.
     */
    private void regFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        intentFilter.addAction("com.welteren.gcd10000.RET_OPENSTREAM");
        intentFilter.addAction("com.welteren.gcd10000.RET_CLOSESTREAM");
        intentFilter.addAction("com.welteren.gcd10000.RET_GET_DEVICETIME");
        BroadcastUtils.regBroadcastReceiver(mActivity, receiver, intentFilter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Counts ASCII characters as 1 and all others as 2, so "ab中" weighs 4. Null or empty input
     * returns true, which is why onClick tests for emptiness first.
     */
    public static boolean isOSDLengthMax(String str, int max) {
        if (TextUtils.isEmpty(str))
            return true;
        int len = str.length();
        int counter = 0;
        for (int i = 0; i < len; i++) {
            if (str.charAt(i) < 128) {
                counter++;
            } else {
                counter += 2;
            }
        }
        if (counter > max)
            return true;

        return false;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Runs on the Timer thread and posts UPDATE_OSD to the handler only when at least 300 ms have
     * passed since the previous tick; a tick that comes early (for example 290 ms after the last)
     * posts nothing.
     */
    class MoveTextTask extends TimerTask {
        @Override
        public void run() {
            if (System.currentTimeMillis() - startMills >= 300) {
                handler.sendEmptyMessage(UPDATE_OSD);
            }
            startMills = System.currentTimeMillis();
        }
    }


    /**
     * Every reply is matched to this fragment's device by deviceId before use; the wait dialog is
     * dismissed by the time, PUT-status and device-time branches.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("result");
            String action = intent.getAction();
            switch (action) {
                case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP": {
                    String http = intent.getStringExtra("http");
                    String tag = intent.getStringExtra("tag");
                    String deviceId = intent.getStringExtra("deviceId");
                    if (deviceId != null && deviceId.equals(dev.getDid())) {
                        // A reply that fails the HTTP check is treated as an unsupported device:
                        // the dialog closes, a toast shows, and the whole activity finishes.
                        if (!HttpUtils.checkInvalid(http)) {
                            exitDialog.dismiss();
                            ToastUtil.showToast(mActivity, getString(R.string.mirror_toast_unsupport));
                            mActivity.finish();
                            return;
                        }
                        String xml = HttpUtils.getResponseXML(http);
                        //判断是哪个接口返回的数据
                        String innerTag = HttpUtils.getHttpXmlInfo(xml);
                        if (innerTag != null) {
                            //时间接口
                            if (innerTag.contains(GET_TIME_XML)) {
                                exitDialog.dismiss();
                                TIME time = XmlUtils.parseTime(xml);
                                if (time != null) {
                                    String timeStr = time.SystemTime;
                                    // SystemTime is split at "T": the eight digits before it are
                                    // read as 4-digit year, 2-digit month and 2-digit day, and the
                                    // six after it as hour, minute and second.
                                    String date = timeStr.split("T")[0];
                                    String sysTime = timeStr.split("T")[1];
                                    int year = Integer.parseInt(date.substring(0, 4));
                                    int month = Integer.parseInt(date.substring(4, 6));
                                    int day = Integer.parseInt(date.substring(6, 8));
                                    int hour = Integer.parseInt(sysTime.substring(0, 2));
                                    int min = Integer.parseInt(sysTime.substring(2, 4));
                                    int sec = Integer.parseInt(sysTime.substring(4, 6));

                                    // Month, day, hour, minute and second are padded to two
                                    // digits, so a minute of 5 shows as ":05".
                                    osdTime.setText(String.format("%d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, min, sec));
                                }
                            }
                            //OSD接口
                            else if (innerTag.contains(GET_OSD_XML)) {
                                //获取时间
                                DevicesManage.getInstance().cmd902(dev.getDid(), GET_TIME, "");

                                // Filling the form from the reply also fires the text watcher,
                                // which copies the name to the label again.
                                mOsd = XmlUtils.parseOSD(xml);
                                if (mOsd != null) {
                                    etName.setText(mOsd.displayName.name);
                                    osdName.setText(mOsd.displayName.name);
                                    sbName.setChecked(mOsd.displayName.enable);
                                    sbTime.setChecked(mOsd.displayTime.enable);

                                    // Device coordinates are scaled into the free room of the
                                    // content area. With rightLimit 1000, a label 200 wide and
                                    // posX 351: 351 / 703 × 800 = 399.4, so l becomes 399.
                                    int nameX = mOsd.displayName.posX;
                                    int nameY = mOsd.displayName.posY;

                                    int timeX = mOsd.displayTime.posX;
                                    int timeY = mOsd.displayTime.posY;

                                    //设备坐标(0-703, 0-575)转换为布局坐标
                                    osdName.l = (int) (nameX / 703.0f * (osdName.rightLimit - osdName.getMeasuredWidth()));
                                    // The right edge is the left edge plus the measured width, so
                                    // the label keeps its size; the same holds for the bottom edge
                                    // below.
                                    osdName.r = osdName.l + osdName.getMeasuredWidth();

                                    osdName.t = (int) (nameY / 575.0f * (osdName.bottomLimit - osdName.getMeasuredHeight()));
                                    osdName.b = osdName.t + osdName.getMeasuredHeight();

                                    osdTime.l = (int) (timeX / 703.0f * (osdTime.rightLimit - osdTime.getMeasuredWidth()));
                                    osdTime.r = osdTime.l + osdTime.getMeasuredWidth();

                                    osdTime.t = (int) (timeY / 575.0f * (osdTime.bottomLimit - osdTime.getMeasuredHeight()));
                                    osdTime.b = osdTime.t + osdTime.getMeasuredHeight();

                                    // The new bounds only take effect when the handler applies
                                    // them.
                                    handler.sendEmptyMessage(UPDATE_OSD);
                                }
                            }
                            //设置回调
                            else if (innerTag.contains("ResponseStatus")) {
                                // A ResponseStatus reply counts only if its requestURL contains
                                // "/OSD", so status replies for other requests leave the dialog
                                // up.
                                RESPONSESTATUS responsestatus = XmlUtils.parseResponse(xml);
                                ExtKt.log("hi_ai", xml);

                                if (responsestatus.requestURL.contains(PUT_OSD_XML)) {
                                    exitDialog.dismiss();
                                    // Status code "0" means the PUT succeeded; any other code is
                                    // reported as a failure.
                                    if ("0".equals(responsestatus.statusCode)) {
                                        ToastUtil.showToast(mActivity, getString(R.string.modify_suc));
                                    } else {
                                        ToastUtil.showToast(mActivity, getString(R.string.modify_fail));

                                    }
                                }
                            }
                        }
                    }
                }
                break;
                case "com.welteren.gcd10000.RET_OPENSTREAM":
                    LogUtils.e("OSD", "open stream");
                    break;
                case "com.welteren.gcd10000.RET_CLOSESTREAM":
                    LogUtils.e("OSD", "close stream");
                    break;

                case "com.welteren.gcd10000.RET_GET_DEVICETIME": {
                    exitDialog.dismiss();
                    // The dialog is dismissed whatever the result, but the calendar is read only
                    // when result is "ok".
                    GregorianCalendar calendar = (GregorianCalendar) intent.getSerializableExtra("time");

                    if ("ok".equals(result)) {
                        int year = calendar.get(Calendar.YEAR);
                        // Calendar months start at 0, so one is added before display.
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int min = calendar.get(Calendar.MINUTE);
                        int sec = calendar.get(Calendar.SECOND);

                        osdTime.setText(String.format("%d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, min, sec));
                    }
                }
                break;
            }
        }
    };

    /**
     * Posted with a 10-second delay each time a request is sent; when the dialog has already been
     * dismissed by a reply, it does nothing.
     */
    private Runnable exitRuna = new Runnable() {
        @Override
        public void run() {
            if (exitDialog.isShowing()) {
                handler.sendEmptyMessage(TIME_OUT);
            }
        }
    };


    /**
     * Builds the PUT body with positional format arguments %1$ to %7$. Every value goes through
     * HttpUtils.defaultValue, and the name must already be XML-escaped by the caller.
     */
    private String responseXmlString(String nameE, int nameX, int nameY, String name, String timeE, int timeX, int timeY) {
        return String.format("<OSD Version=\"1.0\">\n" +
                        "<DisplayName Version=\"1.0\">\n" +
                        "   <Enable>%1$s</Enable>\n" +
                        "   <PosX>%2$d</PosX>\n" +
                        "   <PosY>%3$d</PosY>\n" +
                        "   <Name>%4$s</Name>\n" +
                        "</DisplayName>\n" +
                        "<DisplayTime Version=\"1.0\">\n" +
                        "   <Enable>%5$s</Enable>\n" +
                        "   <PosX>%6$d</PosX>\n" +
                        "   <PosY>%7$d</PosY>\n" +
                        "   </DisplayTime>\n" +
                        "   </OSD>\n",
                HttpUtils.defaultValue(nameE), HttpUtils.defaultValue(nameX), HttpUtils.defaultValue(nameY), HttpUtils.defaultValue(name), HttpUtils.defaultValue(timeE), HttpUtils.defaultValue(timeX), HttpUtils.defaultValue(timeY));
    }


    /**
     * Does nothing until an OSD reply has been parsed, so Apply sends nothing before settings have
     * loaded.
     */
    private void checkValue() {
        if (mOsd == null)
            return;

        String nameE = sbName.isChecked() ? "true" : "false";
        String timeE = sbTime.isChecked() ? "true" : "false";

        // This reverses the receiver's scaling: l = 399 with 800 free pixels gives 399 / 800 × 703
        // = 350.6, which truncates to 350. A round trip without dragging can therefore drift by
        // one unit.
        int nameX = (int) (osdName.l / (float) (osdName.rightLimit - osdName.getMeasuredWidth()) * 703);
        int nameY = (int) (osdName.t / (float) (osdName.bottomLimit - osdName.getMeasuredHeight()) * 575);

        int timeX = (int) (osdTime.l / (float) (osdTime.rightLimit - osdTime.getMeasuredWidth()) * 703);
        int timeY = (int) (osdTime.t / (float) (osdTime.bottomLimit - osdTime.getMeasuredHeight()) * 575);

        // The channel replaces the "1" in the path, and a blank line separates the request line
        // from the XML body.
        String put = PUT_OSD;
        put = put.replace("1", curChannel);
        put += "\r\n\r\n";
        //名称需转义后再放入XML
        put += responseXmlString(nameE, nameX, nameY, TextUtils.htmlEncode(etName.getText().toString().trim()), timeE, timeX, timeY);
        DevicesManage.getInstance().cmd902(dev.getDid(), put, PUT_OSD);

        // Shows the wait dialog and re-arms the timeout until the status reply arrives.
        exitDialog.show();
        handler.removeCallbacks(exitRuna);
        handler.postDelayed(exitRuna, 10 * 1000);
    }

    /**
     * Stops the label timer and any pending timeout, closes the dialog, then closes the stream
     * before unregistering the receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (freshTimer != null)
            freshTimer.cancel();
        handler.removeCallbacks(exitRuna);
        handler.removeMessages(TIME_OUT);
        if (exitDialog != null)
            exitDialog.dismiss();
        closeSingleVideo(mMonitor, dev.getChannelSize(), dev.isOpenMask());
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
    }

    /**
     * Registers the monitor as the AV listener for the zero-based channel index, then opens the
     * stream at quality 5 on a background thread.
     */
    private void startPlay(Monitor mMonitor) {
        if (!TextUtils.isEmpty(mMonitor.getDID())) {
            String Did = mMonitor.getDID();
            int liveIndex = Integer.parseInt(curChannel) - 1;//下标从0开始，因此-1
            if (mMonitor != null) {
                mMonitor.setDID(Did);
                mMonitor.setMchannel(liveIndex);
                DevicesManage.getInstance().regAVListener(Did, liveIndex, mMonitor);
                openVideoStream(Did, String.valueOf(liveIndex), 5);
            }
        }
    }

    /**
     * Each call starts a new thread that runs one StartVideo.
     */
    private void openVideoStream(String did, String channel, int quality) {
        StartVideo mStartVideo = new StartVideo(did, channel, String.valueOf(quality));
        new Thread(mStartVideo).start();
    }

    /**
     * Unregisters the monitor from the channel it is playing, closes that stream, and clears the
     * monitor's frame size and frame data.
     */
    private void closeSingleVideo(Monitor mMonitor, int ChannelSize, boolean isOpenMask) {
        if (mMonitor != null && !TextUtils.isEmpty(mMonitor.getDID())) {
            String did = mMonitor.getDID();

            int realChannel = mMonitor.getMchannel();
            String channel = String.valueOf(realChannel);

            DevicesManage.getInstance().unregAVListener(did, realChannel, mMonitor);

            // On a multi-channel device with masking on, the channel argument becomes a mask; for
            // example, 4 channels with channel 2 open gives "mask0010".
            if (ChannelSize > 1 && isOpenMask) {
                List<Integer> channels = new ArrayList<>();
                channels.add(realChannel);
                channel = getChannel(channels, ChannelSize);
            }

            DevicesManage.getInstance().closeVideoStream(did, channel);

            mMonitor.m_height = 0;
            mMonitor.m_width = 0;
            mMonitor.m_yuvDatas = null;
        }
    }

    /**
     * Appends one digit for each channel from 0 to Connumber - 1: "1" if the channel is in the
     * list, otherwise "0".
     */
    private String getChannel(List<Integer> channels, int Connumber) {
        StringBuffer b = new StringBuffer("mask");
        for (int i = 0; i < Connumber; i++) {
            if (channels.contains(i))
                b.append("1");
            else
                b.append("0");
        }

        return b.toString();
    }

    /**
     * Carries the arguments for one stream-open call onto its own thread; the last argument is
     * passed as null.
     */
    public final class StartVideo implements Runnable {

        private String did;
        private String channel;
        private String quality;

        public StartVideo(String did, String channel, String quality) {
            this.did = did;
            this.channel = channel;
            this.quality = quality;
        }

        @Override
        public void run() {
            DevicesManage.getInstance().openVideoStream(did, channel, quality, null);
        }
    }
}
