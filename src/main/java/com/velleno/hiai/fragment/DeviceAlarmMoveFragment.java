/*
 * Edits one device channel's motion-alarm settings by sending request strings through
 * DevicesManage.cmd902 and reading the replies from a broadcast receiver. initData asks for
 * capabilities, motion settings and P2P info. Once both the capability and motion replies are
 * parsed, the receiver fetches the 12-row region grid, and setData fills the switches, the
 * sensitivity spinner and the schedule label. Switch listeners and dialogs write straight into the
 * shared MOVE object, and the region grid lives in dateSet. Saving PUTs the motion XML first and,
 * only on a zero status, PUTs the regions; a 15-second timer closes the screen if the loading
 * dialog is still up.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.AlarmTimeActivity;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.dialog.PTZCustomDialog;
import com.velleno.hiai.dialog.RecordCustomDialog;
import com.velleno.hiai.dialog.SnapCustomDialog;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.MOVE;
import com.velleno.hiai.model.xmlconfig.MOVE_REGIONSV2;
import com.velleno.hiai.model.xmlconfig.P2PV2;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.CustomDialog;
import com.velleno.hiai.view.CustomNewRectView;
import com.velleno.hiai.view.CustomRectView;
import com.velleno.hiai.view.StickyNestedScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements both DeviceConfigActivity callbacks: callback() saves the current settings and
 * callback(int) switches to another channel. As View.OnClickListener it handles the row and
 * settings-button taps wired up in initView.
 */
public class DeviceAlarmMoveFragment extends BaseFragment implements DeviceConfigActivity.OnSaveIVClickListener, View.OnClickListener, DeviceConfigActivity.OnChannelSaveIVClickListener {
    /**
     * These constants become the third argument of cmd902. Most request lines are rebuilt with
     * curChannel, so the "1" in these strings only matches the default channel.
     */
    private static final String GET_ALARM = "GET /Pictures/1/Motion";
    /**
     * The *_XML names are matched with contains() against the parsed reply header or request URL
     * in the receiver, so the order of those checks matters wherever one name contains another.
     */
    private static final String GET_ALARM_XML = "Motion";
    private static final String GET_DEVCAP = "GET /System/DeviceCap";
    private static final String GET_DEVCAP_XML = "Device";
    private static final String GET_REGIONSV2 = "GET /Pictures/1/Motion/RegionsV2";
    private static final String GET_REGIONSV2_XML = "MotionRegionListV2";
    private static final String GET_UUID = "GET /Network/P2PV2";
    public static final String GET_UUID_XML = "P2PList";
    /**
     * Cell states stored in WeekRecordAdapter.recordmap; list2String also compares entries against
     * "move".
     */
    public static final String MOVE_ACTIVE = "move";
    public static final String MOVE_DISABLE = "disable";
    /**
     * The regions are expressed in a 703 by 575 coordinate space; getListByData and getdataByList
     * scale between it and the view's pixel size.
     */
    public static final float MOVE_HEIGHT = 575.0f;
    public static final float MOVE_WIDTH = 703.0f;
    private static final String PUT_ALARM = "PUT /Pictures/1/Motion";
    private static final String PUT_ALARM_XML = "/Motion";
    private static final String PUT_DEVCAP_XML = "/System/DeviceCap";
    private static final String PUT_REGIONSV2 = "PUT /Pictures/1/Motion/RegionsV2";
    private static final String PUT_REGIONSV2_XML = "/Motion/RegionsV2";
    /**
     * The message code the handler reacts to when the 15-second wait expires.
     */
    private static final int TIME_OUT = 0;
    private static final int UPDATE_VIEW = 1;
    private Button bt_save;
    private DEV_CAP cap;
    private DeviceInfo dev;
    private Dialog exitDialog;
    private boolean fullScreenIsCheckChanged;
    private RelativeLayout layoutArea;
    private LinearLayout layoutAudioOut;
    private LinearLayout layoutFtp;
    private LinearLayout layoutFullScreen;
    private LinearLayout layoutPtz;
    private LinearLayout layoutPush;
    private LinearLayout layoutRecord;
    private LinearLayout layoutShow1;
    private LinearLayout layoutShow2;
    private LinearLayout layoutSnap;
    private LinearLayout layout_time;
    private LinearLayout ll_main;
    /**
     * Motion settings parsed from the device. Every switch listener, the PTZ dialog (which can
     * replace the object), getDate and map2String write into it before it is serialised for the
     * PUT.
     */
    private MOVE mMove;
    /**
     * Region grid parsed from the RegionsV2 reply; set2String overwrites its twelve RegionX
     * strings from dateSet before saving.
     */
    private MOVE_REGIONSV2 mRegions;
    /**
     * Device-side sensitivity values, kept in the same order as the spinner labels from
     * getSharpStrList, so spinner index i maps to mSharpArray.get(i).
     */
    private List<String> mSharpArray;
    /**
     * Index into FList used by initData. When it is -1, dev is not looked up and must already have
     * been set through setDev.
     */
    private int position;
    private CustomNewRectView rectView;
    private RelativeLayout rl_alarm_move_sharp_sp;
    private Switch sb_alarm_move;
    private Switch sb_dev_alarm_audio_out;
    private Switch sb_dev_alarm_move_email;
    private Switch sb_dev_alarm_move_ftp;
    private Switch sb_dev_alarm_move_fullScreen;
    private Switch sb_dev_alarm_move_ptz;
    private Switch sb_dev_alarm_move_push;
    private Switch sb_dev_alarm_move_record;
    private Switch sb_dev_alarm_move_snap;
    private StickyNestedScrollView scrollView;
    private Spinner spSharp;
    /**
     * Schedule labels indexed by timeType: 0, 1 or 2 as chosen in setData or returned by
     * AlarmTimeActivity.
     */
    private String[] timeList;
    private TextView tvTime;
    private TextView tv_ptz_set;
    private TextView tv_record_set;
    private TextView tv_snap_set;
    private boolean all = false;
    private boolean isPush = false;
    /**
     * Rectangles in view pixels, exchanged with a CustomRectView by getListByData and
     * getdataByList.
     */
    private List<CustomRectView.MyRect> listData = new ArrayList<>();
    private int channelSize = 0;
    /**
     * One-based channel number as a string, spliced into every request path. callback(int)
     * converts the zero-based index from the activity.
     */
    private String curChannel = "1";
    /**
     * Selected grid cells: indexX is the column 0–15 and indexY the row 0–11. string2Set fills it,
     * the area dialog replaces it, and set2String encodes it for the PUT.
     */
    private Set<CustomNewRectView.XYLocation> dateSet = new HashSet<>();
    /**
     * True until string2Set has filled dateSet from a regions reply. callback(int) sets it again,
     * so only the first regions reply after a load or a channel switch rebuilds the grid, and
     * later replies leave the user's edits alone.
     */
    private boolean firstLoadRegion = true;
    /**
     * Last masks built by the snapshot and record dialogs; each is also copied into mMove at the
     * same time.
     */
    private String snapshotMask = "1";
    private String recordMask = "1";
    /**
     * 0 means all day, 2 means timeBlock_0 matches the isDayonly pattern, 1 means anything else.
     * It is sent to AlarmTimeActivity and used to set mMove.allday in getDate.
     */
    private int timeType = 0;
    /**
     * Schedule string that map2String copies into all seven timeBlocks. Its default equals the
     * isDayonly pattern; it is replaced by mMove.timeBlock_0 after loading and by the
     * AlarmTimeActivity result.
     */
    private String timeData = "000000000000000011111111111111111111111111000000";
    /**
     * Routes device replies. Each broadcast carries the raw response in "http" and the sender in
     * "deviceId", and replies for any other device are dropped.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (intentAction.equals("com.welteren.gcd10000.RET_DEVICECAP")) {
                String did = intent.getStringExtra("DID");
                if (did != null && did.equals(DeviceAlarmMoveFragment.this.dev.getDid())) {
                    intent.getStringExtra("sd");
                }
            } else if (intentAction.equals("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP")) {
                String http = intent.getStringExtra("http");
                String deviceId = intent.getStringExtra("deviceId");
                if (deviceId != null && deviceId.equals(DeviceAlarmMoveFragment.this.dev.getDid())) {
                    // A reply that fails the HttpUtils check is treated as an unsupported feature:
                    // the loading dialog is dismissed, a toast is shown and the activity finishes.
                    if (!HttpUtils.checkInvalid(http)) {
                        DeviceAlarmMoveFragment.this.exitDialog.dismiss();
                        ToastUtil.showToast(DeviceAlarmMoveFragment.this.mActivity, DeviceAlarmMoveFragment.this.getString(R.string.mirror_toast_unsupport));
                        DeviceAlarmMoveFragment.this.mActivity.finish();
                        return;
                    }
                    String xml = HttpUtils.getResponseXML(http);
                    LogUtils.e("alarm", xml);
                    // The extracted header picks the branch below. RegionsV2 must be tested before
                    // plain Motion because "MotionRegionListV2" also contains "Motion".
                    String getHttpResult = HttpUtils.getHttpXmlInfo(xml);
                    if (getHttpResult != null) {
                        // The capability and motion replies can arrive in either order. Each
                        // branch proceeds only when both cap and mMove are set, so the second one
                        // to arrive triggers the RegionsV2 request and fills the UI.
                        if (getHttpResult.contains(DeviceAlarmMoveFragment.GET_DEVCAP_XML)) {
                            DeviceAlarmMoveFragment.this.cap = XmlUtils.parseCAP(xml);
                            if (DeviceAlarmMoveFragment.this.mMove != null && DeviceAlarmMoveFragment.this.cap != null) {
                                // The region request is sent before setData runs, so its reply can
                                // only be handled after this broadcast returns.
                                DevicesManage.getInstance().cmd902(DeviceAlarmMoveFragment.this.dev.getDid(), "GET /Pictures/" + DeviceAlarmMoveFragment.this.curChannel + "/Motion/RegionsV2", DeviceAlarmMoveFragment.GET_REGIONSV2);
                                DeviceAlarmMoveFragment.this.setData(DeviceAlarmMoveFragment.this.mMove);
                                // Seeds timeData from Sunday's block, the same value map2String
                                // later writes back to all seven days.
                                DeviceAlarmMoveFragment.this.timeData = DeviceAlarmMoveFragment.this.mMove.timeBlock_0;
                                return;
                            }
                        } else if (getHttpResult.contains(DeviceAlarmMoveFragment.GET_REGIONSV2_XML)) {
                            // The grid is cleared and refilled only while firstLoadRegion is set.
                            if (DeviceAlarmMoveFragment.this.firstLoadRegion) {
                                DeviceAlarmMoveFragment.this.dateSet.clear();
                            }
                            // mRegions is replaced on every regions reply. string2Set only adds
                            // cells while firstLoadRegion is true, so later replies keep dateSet
                            // as it stands.
                            DeviceAlarmMoveFragment.this.mRegions = XmlUtils.parseMoveRegionsV2(xml);
                            if (DeviceAlarmMoveFragment.this.mRegions != null) {
                                DeviceAlarmMoveFragment.this.string2Set();
                                return;
                            }
                        } else if (getHttpResult.contains(DeviceAlarmMoveFragment.GET_ALARM_XML)) {
                            // The loading dialog closes as soon as motion settings arrive, even if
                            // the capability reply is still pending; the UI is filled only once
                            // both are present.
                            DeviceAlarmMoveFragment.this.exitDialog.dismiss();
                            DeviceAlarmMoveFragment.this.mMove = XmlUtils.parseMove(xml);
                            if (DeviceAlarmMoveFragment.this.mMove != null && DeviceAlarmMoveFragment.this.cap != null) {
                                DevicesManage.getInstance().cmd902(DeviceAlarmMoveFragment.this.dev.getDid(), "GET /Pictures/" + DeviceAlarmMoveFragment.this.curChannel + "/Motion/RegionsV2", DeviceAlarmMoveFragment.GET_REGIONSV2);
                                DeviceAlarmMoveFragment.this.setData(DeviceAlarmMoveFragment.this.mMove);
                                DeviceAlarmMoveFragment.this.timeData = DeviceAlarmMoveFragment.this.mMove.timeBlock_0;
                                return;
                            }
                        } else if (getHttpResult.contains(DeviceAlarmMoveFragment.GET_UUID_XML)) {
                            // The loop does not break, so the last entry whose id is "1" is the
                            // one used.
                            List<P2PV2> p2pList = XmlUtils.parseP2p(xml);
                            P2PV2 p2p = null;
                            for (int i = 0; i < p2pList.size(); i++) {
                                if ("1".equals(p2pList.get(i).id)) {
                                    p2p = p2pList.get(i);
                                }
                            }
                            // The push row starts in whatever visibility the layout gives it and
                            // is only ever shown here. It requires a uuid containing "#" and a
                            // deviceId accepted by DIDUtils.isDid.
                            if (p2p != null && p2p.uuid != null && p2p.uuid.contains("#") && DIDUtils.isDid(deviceId)) {
                                // A uuid without "IOTB" shows the row directly; one with "IOTB"
                                // needs a non-empty SubKey.
                                if (!p2p.uuid.contains("IOTB")) {
                                    DeviceAlarmMoveFragment.this.layoutPush.setVisibility(View.VISIBLE);
                                } else if (!TextUtils.isEmpty(p2p.SubKey)) {
                                    DeviceAlarmMoveFragment.this.layoutPush.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (getHttpResult.contains("ResponseStatus")) {
                            RESPONSESTATUS mStatus = XmlUtils.parseResponse(xml);
                            // Status replies for DeviceCap writes are ignored. "/Motion/RegionsV2"
                            // is tested before "/Motion" because the longer path contains the
                            // shorter one.
                            if (!mStatus.requestURL.contains(DeviceAlarmMoveFragment.PUT_DEVCAP_XML)) {
                                if (mStatus.requestURL.contains(DeviceAlarmMoveFragment.PUT_REGIONSV2_XML)) {
                                    DeviceAlarmMoveFragment.this.exitDialog.dismiss();
                                    // A statusCode of "0" counts as success; any other value or
                                    // null falls through to the error toast, and the screen stays
                                    // open.
                                    if ("0".equals(mStatus.statusCode)) {
                                        ToastUtil.showToast(DeviceAlarmMoveFragment.this.mActivity, DeviceAlarmMoveFragment.this.getString(R.string.modify_success));
                                        Intent intent1 = new Intent();
                                        // Hands the saved enable flag back to the caller through
                                        // the activity result before closing.
                                        intent1.putExtra("move_enable", DeviceAlarmMoveFragment.this.mMove.enable);
                                        DeviceAlarmMoveFragment.this.mActivity.setResult(Activity.RESULT_OK, intent1);
                                        DeviceAlarmMoveFragment.this.mActivity.finish();
                                        return;
                                    }
                                    ToastUtil.showToast(DeviceAlarmMoveFragment.this.mActivity, DeviceAlarmMoveFragment.this.getString(R.string.modify_error));
                                } else if (mStatus.requestURL.contains(DeviceAlarmMoveFragment.PUT_ALARM_XML)) {
                                    // Second stage of a save: the regions PUT goes out only after
                                    // the motion PUT returned status "0". The loading dialog stays
                                    // up across both stages and is dismissed by the regions reply.
                                    if ("0".equals(mStatus.statusCode)) {
                                        // Request format is the request line, a blank line (CRLF
                                        // twice) and then the XML body; mRegions was already
                                        // rewritten by set2String in callback().
                                        String putURL = "PUT /Pictures/" + DeviceAlarmMoveFragment.this.curChannel + "/Motion/RegionsV2\r\n\r\n" + PutXMLString.getMove_RegionsXml(DeviceAlarmMoveFragment.this.mRegions);
                                        LogUtils.e("dev_", putURL);
                                        DevicesManage.getInstance().cmd902(DeviceAlarmMoveFragment.this.dev.getDid(), putURL, DeviceAlarmMoveFragment.PUT_REGIONSV2);
                                        return;
                                    }
                                    DeviceAlarmMoveFragment.this.exitDialog.dismiss();
                                    ToastUtil.showToast(DeviceAlarmMoveFragment.this.mActivity, DeviceAlarmMoveFragment.this.getString(R.string.modify_error));
                                }
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Runs on the main looper, so the toast and finish() happen on the UI thread even when the
     * message is sent from elsewhere.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_OUT) {
                ToastUtil.showToast(DeviceAlarmMoveFragment.this.mActivity, DeviceAlarmMoveFragment.this.getString(R.string.request_timeout));
                // Finishes the activity only when a loading dialog exists; the toast is shown
                // either way.
                if (DeviceAlarmMoveFragment.this.exitDialog != null) {
                    DeviceAlarmMoveFragment.this.exitDialog.dismiss();
                    DeviceAlarmMoveFragment.this.mActivity.finish();
                }
            }
        }
    };
    /**
     * Posted for 15 seconds after each request batch. If the dialog was already dismissed by a
     * reply or by onPause, it does nothing.
     */
    private Runnable exitRunable = new Runnable() {
        public void run() {
            if (DeviceAlarmMoveFragment.this.exitDialog.isShowing()) {
                DeviceAlarmMoveFragment.this.handler.sendEmptyMessage(TIME_OUT);
            }
        }
    };

    /**
     * Binds the views and installs listeners that copy each switch into mMove. Those listeners
     * dereference mMove, so they rely on the motion reply having been parsed before any switch
     * changes.
     */
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_alarm_move, container, false);
        this.timeList = getResources().getStringArray(R.array.dev_move_time2);
        this.ll_main = contentView.findViewById(R.id.ll_main);
        this.rl_alarm_move_sharp_sp = contentView.findViewById(R.id.rl_alarm_move_sharp_sp);
        this.bt_save = contentView.findViewById(R.id.bt_save);
        this.sb_alarm_move = contentView.findViewById(R.id.sb_alarm_move);
        this.sb_dev_alarm_move_email = contentView.findViewById(R.id.sb_dev_alarm_move_email);
        this.sb_dev_alarm_move_snap = contentView.findViewById(R.id.sb_dev_alarm_move_snap);
        this.sb_dev_alarm_move_record = contentView.findViewById(R.id.sb_dev_alarm_move_record);
        this.sb_dev_alarm_move_ptz = contentView.findViewById(R.id.sb_dev_alarm_move_ptz);
        this.sb_dev_alarm_move_ftp = contentView.findViewById(R.id.sb_dev_alarm_move_ftp);
        this.sb_dev_alarm_move_push = contentView.findViewById(R.id.sb_dev_alarm_move_push);
        this.sb_dev_alarm_audio_out = contentView.findViewById(R.id.sb_dev_alarm_audio_out);
        this.sb_dev_alarm_move_fullScreen = contentView.findViewById(R.id.sb_dev_alarm_move_fullScreen);
        this.spSharp = contentView.findViewById(R.id.alarm_move_sharp_sp);
        this.tvTime = contentView.findViewById(R.id.alarm_move_time_tv);
        this.layout_time = contentView.findViewById(R.id.liner_move_time);
        this.layoutShow1 = contentView.findViewById(R.id.frag_move_show1_layout);
        this.layoutShow2 = contentView.findViewById(R.id.frag_move_show2_layout);
        this.layoutSnap = contentView.findViewById(R.id.dev_alarm_move_snap);
        this.layoutFtp = contentView.findViewById(R.id.dev_alarm_move_ftp);
        this.layoutRecord = contentView.findViewById(R.id.dev_alarm_move_record);
        this.layoutPush = contentView.findViewById(R.id.dev_alarm_move_push);
        this.layoutArea = contentView.findViewById(R.id.dev_alarm_move_area);
        this.layoutAudioOut = contentView.findViewById(R.id.dev_alarm_move_audio);
        this.layoutFullScreen = contentView.findViewById(R.id.dev_alarm_move_fullScreen);
        this.layoutPtz = contentView.findViewById(R.id.dev_alarm_move_ptz);
        this.scrollView = contentView.findViewById(R.id.scrollView);
        this.tv_snap_set = contentView.findViewById(R.id.tv_snap_set);
        this.tv_record_set = contentView.findViewById(R.id.tv_record_set);
        this.tv_ptz_set = contentView.findViewById(R.id.tv_ptz_set);
        // Row and settings-button taps all go to onClick(View), which dispatches on the view id.
        this.layoutSnap.setOnClickListener(this);
        this.layoutFtp.setOnClickListener(this);
        this.layoutRecord.setOnClickListener(this);
        this.layoutPush.setOnClickListener(this);
        this.layoutArea.setOnClickListener(this);
        this.layoutAudioOut.setOnClickListener(this);
        this.layoutFullScreen.setOnClickListener(this);
        this.tv_record_set.setOnClickListener(this);
        this.tv_snap_set.setOnClickListener(this);
        this.tv_ptz_set.setOnClickListener(this);
        this.layout_time.setOnClickListener(this);
        // The save button runs the same path as the activity's save callback.
        this.bt_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DeviceAlarmMoveFragment.this.callback();
            }
        });
        this.sb_dev_alarm_move_fullScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeviceAlarmMoveFragment.this.mMove.fullScreen = isChecked;
            }
        });
        this.sb_dev_alarm_move_email.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeviceAlarmMoveFragment.this.mMove.mail = isChecked;
            }
        });
        // The snapshot, record and PTZ switches also enable their "set" button and swap its
        // background, bg when on and bgs when off, so the mask dialogs can only be opened while
        // the action is on.
        this.sb_dev_alarm_move_snap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeviceAlarmMoveFragment.this.mMove.snapshot = isChecked;
                if (DeviceAlarmMoveFragment.this.mMove.snapshot) {
                    DeviceAlarmMoveFragment.this.tv_snap_set.setEnabled(true);
                    DeviceAlarmMoveFragment.this.tv_snap_set.setBackground(DeviceAlarmMoveFragment.this.getResources().getDrawable(R.drawable.dev_ircut_apply_bg));
                    return;
                }
                DeviceAlarmMoveFragment.this.tv_snap_set.setEnabled(false);
                DeviceAlarmMoveFragment.this.tv_snap_set.setBackground(DeviceAlarmMoveFragment.this.getResources().getDrawable(R.drawable.dev_ircut_apply_bgs));
            }
        });
        this.sb_dev_alarm_move_record.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeviceAlarmMoveFragment.this.mMove.record = isChecked;
                if (DeviceAlarmMoveFragment.this.mMove.record) {
                    DeviceAlarmMoveFragment.this.tv_record_set.setEnabled(true);
                    DeviceAlarmMoveFragment.this.tv_record_set.setBackground(DeviceAlarmMoveFragment.this.getResources().getDrawable(R.drawable.dev_ircut_apply_bg));
                    return;
                }
                DeviceAlarmMoveFragment.this.tv_record_set.setEnabled(false);
                DeviceAlarmMoveFragment.this.tv_record_set.setBackground(DeviceAlarmMoveFragment.this.getResources().getDrawable(R.drawable.dev_ircut_apply_bgs));
            }
        });
        this.sb_dev_alarm_move_ptz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeviceAlarmMoveFragment.this.mMove.ptz = isChecked;
                if (DeviceAlarmMoveFragment.this.mMove.ptz) {
                    DeviceAlarmMoveFragment.this.tv_ptz_set.setEnabled(true);
                    DeviceAlarmMoveFragment.this.tv_ptz_set.setBackground(DeviceAlarmMoveFragment.this.getResources().getDrawable(R.drawable.dev_ircut_apply_bg));
                    return;
                }
                DeviceAlarmMoveFragment.this.tv_ptz_set.setEnabled(false);
                DeviceAlarmMoveFragment.this.tv_ptz_set.setBackground(DeviceAlarmMoveFragment.this.getResources().getDrawable(R.drawable.dev_ircut_apply_bgs));
            }
        });
        this.sb_dev_alarm_move_ftp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeviceAlarmMoveFragment.this.mMove.ftp = isChecked;
            }
        });
        // Push is kept in mMove as the strings "true"/"false", not a boolean, and is mirrored in
        // isPush; setData compares against "true".
        this.sb_dev_alarm_move_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeviceAlarmMoveFragment.this.isPush = isChecked;
                if (DeviceAlarmMoveFragment.this.isPush) {
                    DeviceAlarmMoveFragment.this.mMove.push = "true";
                } else {
                    DeviceAlarmMoveFragment.this.mMove.push = "false";
                }
            }
        });
        // Stored as AlarmOut; the row itself is only shown when the device reports audio support
        // in initData.
        this.sb_dev_alarm_audio_out.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeviceAlarmMoveFragment.this.mMove.AlarmOut = isChecked;
            }
        });
        return contentView;
    }

    /**
     * Called from setData on each fill, so both the value list and the adapter are rebuilt from
     * the current cap.
     */
    private void initSharpSpinner() {
        this.rl_alarm_move_sharp_sp.setVisibility(View.VISIBLE);
        this.spSharp.setVisibility(View.VISIBLE);
        initSharpArray();
        this.spSharp.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, getSharpStrList()));
    }

    /**
     * Builds the values in a fixed order from highest to lowest, one per capability flag that is
     * set. If the device reports none, it falls back to high, middle and low.
     */
    private void initSharpArray() {
        this.mSharpArray = new ArrayList<>();
        if (this.cap.Highest) {
            this.mSharpArray.add("highest");
        }
        if (this.cap.Higher) {
            this.mSharpArray.add("higher");
        }
        if (this.cap.High) {
            this.mSharpArray.add("high");
        }
        if (this.cap.Middle) {
            this.mSharpArray.add("middle");
        }
        if (this.cap.Low) {
            this.mSharpArray.add("low");
        }
        if (this.cap.Lower) {
            this.mSharpArray.add("lower");
        }
        if (this.cap.Lowest) {
            this.mSharpArray.add("lowest");
        }
        // For example, a cap with no flags set gives ["high","middle","low"], matching the three
        // fallback labels in getSharpStrList.
        if (this.mSharpArray.size() == 0) {
            this.mSharpArray.add("high");
            this.mSharpArray.add("middle");
            this.mSharpArray.add("low");
        }
    }

    /**
     * Must keep the same flag order and the same fallback as initSharpArray, because getDate and
     * setData map spinner positions straight to mSharpArray indexes. For example, with only High
     * and Low set, the labels are [High, low], the values are ["high","low"], and senstive "low"
     * selects position 1.
     */
    private List<String> getSharpStrList() {
        List<String> list = new ArrayList<>();
        if (this.cap.Highest) {
            list.add(getString(R.string.max));
        }
        if (this.cap.Higher) {
            list.add(getString(R.string.dev_stream_quality_1));
        }
        if (this.cap.High) {
            list.add(getString(R.string.High));
        }
        if (this.cap.Middle) {
            list.add(getString(R.string.dev_alarm_move_mid));
        }
        if (this.cap.Low) {
            list.add(getString(R.string.low));
        }
        if (this.cap.Lower) {
            list.add(getString(R.string.dev_stream_quality_4));
        }
        if (this.cap.Lowest) {
            list.add(getString(R.string.min_));
        }
        if (list.size() == 0) {
            list.add(getString(R.string.High));
            list.add(getString(R.string.dev_alarm_move_mid));
            list.add(getString(R.string.low));
        }
        return list;
    }

    /**
     * Registers the receiver, resolves the device, sends the three initial queries for channel 1,
     * then shows a non-cancelable loading dialog guarded by the timeout.
     */
    protected void initData() {
        this.scrollView.setFocusable(true);
        this.scrollView.setFocusableInTouchMode(true);
        this.scrollView.requestFocus();
        regFilter();
        // After this block dev is used unconditionally, so with position -1 setDev must have been
        // called first.
        if (this.position != -1) {
            this.dev = FList.getInstance().get(this.position);
            this.channelSize = this.dev.getChannelSize();
            if (this.dev.isAudioSupport) {
                this.layoutAudioOut.setVisibility(View.VISIBLE);
            }
            // Multi-channel devices hide the FTP row and single-channel devices hide the
            // full-screen row, so exactly one of the two stays in its layout visibility.
            if (this.dev.getChannelSize() > 1) {
                this.layoutFtp.setVisibility(View.GONE);
            } else {
                this.layoutFullScreen.setVisibility(View.GONE);
            }
        }
        // Request line is "GET /System/DeviceCap/1"; callback(int) sends the same request with the
        // selected channel number.
        DevicesManage.getInstance().cmd902(this.dev.getDid(), GET_DEVCAP + "/1", GET_DEVCAP);
        DevicesManage.getInstance().cmd902(this.dev.getDid(), "GET /Pictures/" + this.curChannel + "/Motion", GET_ALARM);
        // The P2P query has an empty tag; its reply is recognised by the "P2PList" header.
        DevicesManage.getInstance().cmd902(this.dev.getDid(), GET_UUID, "");
        // The dialog is created once and reused by callback() and callback(int). Because it is not
        // cancelable, the user waits for a reply or the timeout.
        if (this.exitDialog == null) {
            this.exitDialog = new Dialog(this.mActivity, R.style.CommonDialogStyle);
            this.exitDialog.setContentView(R.layout.dialog_layout);
            this.exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            this.exitDialog.setCancelable(false);
        }
        this.exitDialog.show();
        this.handler.postDelayed(this.exitRunable, 15000);
        // Installed here rather than in initView. The listener flips mMove.enable instead of
        // copying isChecked; getDate later sets enable from the switch state before every save, so
        // the switch is what gets sent.
        this.sb_alarm_move.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (DeviceAlarmMoveFragment.this.mMove != null) {
                    DeviceAlarmMoveFragment.this.mMove.enable = !DeviceAlarmMoveFragment.this.mMove.enable;
                }
                if (isChecked) {
                    DeviceAlarmMoveFragment.this.layoutShow1.setVisibility(View.VISIBLE);
                    DeviceAlarmMoveFragment.this.layoutShow2.setVisibility(View.VISIBLE);
                    return;
                }
                DeviceAlarmMoveFragment.this.layoutShow1.setVisibility(View.GONE);
                DeviceAlarmMoveFragment.this.layoutShow2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Does nothing until both the motion and the region replies have been parsed. getDate,
     * map2String and set2String must run first because the XML is built from mMove and the region
     * PUT that follows uses mRegions.
     */
    public void callback() {
        if (this.mMove != null && this.mRegions != null) {
            getDate();
            map2String();
            set2String();
            String putURL = "PUT /Pictures/" + this.curChannel + "/Motion\r\n\r\n" + PutXMLString.getAlarmMoveXml(this.mMove);
            LogUtils.e("dev_", putURL);
            DevicesManage.getInstance().cmd902(this.dev.getDid(), putURL, PUT_ALARM);
            this.exitDialog.show();
            // Removes the previous timer before posting a new one, so only one 15-second timeout
            // runs per save.
            this.handler.removeCallbacks(this.exitRunable);
            this.handler.postDelayed(this.exitRunable, 15000);
        }
    }

    /**
     * Only the config-by-HTTP action is added to the filter; every reply handled by the receiver
     * comes through it.
     */
    private void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        BroadcastUtils.regBroadcastReceiver(this.mActivity, this.receiver, filter);
    }

    /**
     * Called with mMove, so move and this.mMove are the same object here. Each setChecked can fire
     * the matching listener, which writes the same value back into mMove and updates the related
     * set button.
     */
    public void setData(MOVE move) {
        initSharpSpinner();
        if (!move.enable) {
            this.sb_alarm_move.setChecked(false);
            this.layoutShow1.setVisibility(View.GONE);
            this.layoutShow2.setVisibility(View.GONE);
        } else {
            this.sb_alarm_move.setChecked(true);
            this.layoutShow1.setVisibility(View.VISIBLE);
            this.layoutShow2.setVisibility(View.VISIBLE);
        }
        if (this.mMove.ptz) {
            this.sb_dev_alarm_move_ptz.setChecked(true);
            this.tv_ptz_set.setEnabled(true);
            this.tv_ptz_set.setBackground(getResources().getDrawable(R.drawable.dev_ircut_apply_bg));
        } else {
            this.sb_dev_alarm_move_ptz.setChecked(false);
            this.tv_ptz_set.setEnabled(false);
            this.tv_ptz_set.setBackground(getResources().getDrawable(R.drawable.dev_ircut_apply_bgs));
        }
        if (this.mMove.record) {
            this.sb_dev_alarm_move_record.setChecked(true);
            this.tv_record_set.setEnabled(true);
            this.tv_record_set.setBackground(getResources().getDrawable(R.drawable.dev_ircut_apply_bg));
        } else {
            this.sb_dev_alarm_move_record.setChecked(false);
            this.tv_record_set.setEnabled(false);
            this.tv_record_set.setBackground(getResources().getDrawable(R.drawable.dev_ircut_apply_bgs));
        }
        if (this.mMove.snapshot) {
            this.sb_dev_alarm_move_snap.setChecked(true);
            this.tv_snap_set.setEnabled(true);
            this.tv_snap_set.setBackground(getResources().getDrawable(R.drawable.dev_ircut_apply_bg));
        } else {
            this.sb_dev_alarm_move_snap.setChecked(false);
            this.tv_snap_set.setEnabled(false);
            this.tv_snap_set.setBackground(getResources().getDrawable(R.drawable.dev_ircut_apply_bgs));
        }
        // The spinner is moved only when the device value is one of the offered values; otherwise
        // it keeps the adapter's default first position, and that position is what getDate will
        // save.
        if (this.mSharpArray.contains(this.mMove.senstive)) {
            this.spSharp.setSelection(this.mSharpArray.indexOf(this.mMove.senstive));
        }
        // allday wins over the schedule string. For example, allday false with timeBlock_0 equal
        // to the isDayonly pattern shows timeList[2] and sets timeType 2.
        if (move.allday) {
            this.tvTime.setText(this.timeList[0]);
            this.timeType = 0;
        } else if (isDayonly(move.timeBlock_0)) {
            this.tvTime.setText(this.timeList[2]);
            this.timeType = 2;
        } else {
            this.tvTime.setText(this.timeList[1]);
            this.timeType = 1;
        }
        if (move.fullScreen) {
            this.fullScreenIsCheckChanged = true;
            this.sb_dev_alarm_move_fullScreen.setChecked(true);
        } else {
            this.fullScreenIsCheckChanged = false;
            this.sb_dev_alarm_move_fullScreen.setChecked(false);
        }
        if (move.mail) {
            this.sb_dev_alarm_move_email.setChecked(true);
        } else {
            this.sb_dev_alarm_move_email.setChecked(false);
        }
        if (move.ftp) {
            this.sb_dev_alarm_move_ftp.setChecked(true);
        } else {
            this.sb_dev_alarm_move_ftp.setChecked(false);
        }
        if ("true".equals(move.push)) {
            this.isPush = true;
            this.sb_dev_alarm_move_push.setChecked(true);
        } else {
            this.isPush = false;
            this.sb_dev_alarm_move_push.setChecked(false);
        }
        if (move.AlarmOut) {
            this.sb_dev_alarm_audio_out.setChecked(true);
        } else {
            this.sb_dev_alarm_audio_out.setChecked(false);
        }
    }

    /**
     * Exact string comparison against the same pattern used as timeData's default; any other
     * length or content counts as not matching.
     */
    private boolean isDayonly(String weekDay) {
        return "000000000000000011111111111111111111111111000000".equals(weekDay);
    }

    /**
     * Dismissing here also disarms a pending exitRunable, which checks isShowing and will not
     * finish the activity.
     */
    public void onPause() {
        super.onPause();
        Dialog dialog = this.exitDialog;
        if (dialog != null && dialog.isShowing()) {
            this.exitDialog.dismiss();
        }
    }

    /**
     * Unregisters through the activity returned by getActivity(), while registration went through
     * BroadcastUtils with mActivity.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.receiver != null) {
            getActivity().unregisterReceiver(this.receiver);
        }
    }

    /**
     * Converts the zero-based index to the one-based curChannel: channelNum 2 becomes "3".
     * Selecting the current channel again sends nothing.
     */
    public void callback(int channelNum) {
        if (!this.curChannel.equals((channelNum + 1) + "")) {
            // Lets the next regions reply rebuild dateSet for the new channel; the old grid stays
            // in dateSet until that reply clears it.
            this.firstLoadRegion = true;
            this.curChannel = (channelNum + 1) + "";
            // Re-queries capability and motion for the new channel. The receiver then requests
            // that channel's regions and refills the UI, as during the initial load.
            DevicesManage.getInstance().cmd902(this.dev.getDid(), GET_DEVCAP + "/" + this.curChannel, GET_DEVCAP);
            DevicesManage.getInstance().cmd902(this.dev.getDid(), "GET /Pictures/" + this.curChannel + "/Motion", GET_ALARM);
            DevicesManage.getInstance().cmd902(this.dev.getDid(), GET_UUID, "");
            if (this.exitDialog == null) {
                this.exitDialog = new Dialog(this.mActivity, R.style.CommonDialogStyle);
                this.exitDialog.setContentView(R.layout.dialog_layout);
                this.exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
                this.exitDialog.setCancelable(false);
            }
            this.exitDialog.show();
            this.handler.removeCallbacks(this.exitRunable);
            this.handler.postDelayed(this.exitRunable, 15000);
        }
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Copies the switch, spinner and schedule type into mMove just before serialising; the other
     * switches already wrote their values through their listeners.
     */
    public void getDate() {
        if (this.sb_alarm_move.isChecked()) {
            this.mMove.enable = true;
        } else {
            this.mMove.enable = false;
        }
        // The guard keeps getSelectedItemPosition within mSharpArray; the value list and the
        // adapter are built from the same cap, so their sizes normally match.
        if (this.mSharpArray.size() >= this.spSharp.getAdapter().getCount() && this.mSharpArray.size() > 0) {
            this.mMove.senstive = this.mSharpArray.get(this.spSharp.getSelectedItemPosition());
        }
        if (this.timeType != 0) {
            this.mMove.allday = false;
        } else {
            this.mMove.allday = true;
        }
    }

    /**
     * Applies the single schedule to all seven days, Sunday through Saturday blocks 0 to 6. The
     * return value is always null and the caller ignores it.
     */
    public String map2String() {
        this.mMove.timeBlock_0 = this.timeData;
        this.mMove.timeBlock_1 = this.timeData;
        this.mMove.timeBlock_2 = this.timeData;
        this.mMove.timeBlock_3 = this.timeData;
        this.mMove.timeBlock_4 = this.timeData;
        this.mMove.timeBlock_5 = this.timeData;
        this.mMove.timeBlock_6 = this.timeData;
        return null;
    }

    /**
     * Emits two characters per entry, "11" for type "move" and "00" otherwise. For example, [move,
     * disable, move] gives "110011".
     */
    private String list2String(List<RecordInfo> list) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if ("move".equals(list.get(i).type)) {
                result.append("11");
            } else {
                result.append("00");
            }
        }
        return result.toString();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dev_alarm_move_area:
                // The area editor needs the region reply; before it arrives, a loading toast is
                // shown instead.
                if (this.mRegions == null) {
                    ToastUtil.showToast(this.mActivity, getString(R.string.loading));
                    return;
                } else {
                    showAreaDialog();
                    return;
                }
            case R.id.liner_move_time:
                Intent intent = new Intent(getActivity(), AlarmTimeActivity.class);
                intent.putExtra("type", this.timeType);
                intent.putExtra("data", this.timeData);
                // Request code 18 is the one onActivityResult checks before reading "type" and
                // "data".
                startActivityForResult(intent, 18);
                return;
            case R.id.tv_ptz_set:
                // The PTZ dialog receives mMove and may hand back a different MOVE object.
                // Assigning it makes later listener writes and the save use the returned object.
                PTZCustomDialog customDialog = new PTZCustomDialog(getActivity());
                customDialog.setChannelSize(this.dev.getChannelSize());
                customDialog.setMove(this.mMove);
                customDialog.setConfirm(new PTZCustomDialog.IOnConfirmListener() {
                    public void onConfirm(PTZCustomDialog ptzCustomDialog, MOVE move) {
                        DeviceAlarmMoveFragment.this.mMove = move;
                    }
                });
                customDialog.show();
                return;
            case R.id.tv_record_set:
                final RecordCustomDialog recordCustomDialog = new RecordCustomDialog(getActivity());
                recordCustomDialog.setChannelSize(this.dev.getChannelSize());
                recordCustomDialog.setRecordMask(this.mMove.recordMask);
                recordCustomDialog.setConfirm(new RecordCustomDialog.IOnConfirmListener() {
                    public void onConfirm(RecordCustomDialog customDialog) {
                        // Builds the mask with one character per checkbox in rbList order, "1"
                        // when checked. For example, checked, unchecked, checked gives "101".
                        StringBuilder recordMaskTmep = new StringBuilder();
                        for (CheckBox checkBox : recordCustomDialog.rbList) {
                            if (checkBox.isChecked()) {
                                recordMaskTmep.append("1");
                            } else {
                                recordMaskTmep.append("0");
                            }
                        }
                        DeviceAlarmMoveFragment.this.recordMask = recordMaskTmep.toString();
                        DeviceAlarmMoveFragment.this.mMove.recordMask = DeviceAlarmMoveFragment.this.recordMask;
                    }
                });
                recordCustomDialog.show();
                return;
            case R.id.tv_snap_set:
                final SnapCustomDialog snapCustomDialog = new SnapCustomDialog(getActivity());
                snapCustomDialog.setChannelSize(this.dev.getChannelSize());
                snapCustomDialog.setSnapshotMask(this.mMove.snapshotMask);
                snapCustomDialog.setConfirm(new SnapCustomDialog.IOnConfirmListener() {
                    public void onConfirm(SnapCustomDialog customDialog) {
                        StringBuilder snapshotMaskTmep = new StringBuilder();
                        for (CheckBox checkBox : snapCustomDialog.rbList) {
                            if (checkBox.isChecked()) {
                                snapshotMaskTmep.append("1");
                            } else {
                                snapshotMaskTmep.append("0");
                            }
                        }
                        DeviceAlarmMoveFragment.this.snapshotMask = snapshotMaskTmep.toString();
                        DeviceAlarmMoveFragment.this.mMove.snapshotMask = DeviceAlarmMoveFragment.this.snapshotMask;
                    }
                });
                snapCustomDialog.show();
                return;
            default:
                return;
        }
    }

    public void setDev(DeviceInfo dev) {
        this.dev = dev;
    }

    /**
     * Opens the area editor over a dimmed background, loads the grid from dateSet and plays live
     * video behind it. Clear and select-all change only the view's set; OK copies it into dateSet,
     * while cancel leaves dateSet unchanged.
     */
    private void showAreaDialog() {
        final CustomDialog dialog = new CustomDialog(this.mActivity, R.style.CommonDialogStyle, R.layout.dialog_move_area);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        this.ll_main.setBackgroundColor(getResources().getColor(R.color.transparent40));
        dialog.show();
        // The rect view must be found before getDateSet runs, because that method passes dateSet
        // to it.
        this.rectView = dialog.findViewById(R.id.dialog_move_view);
        getDateSet();
        final Monitor monitor = dialog.findViewById(R.id.dialog_move_monitor);
        monitor.setDID(this.dev.getDid());
        // startPlay reads the DID just set on the monitor; without it no stream is opened.
        startPlay(monitor);
        TextView tv_split_clear = dialog.findViewById(R.id.dialog_move_clear);
        TextView tv_split_all = dialog.findViewById(R.id.dialog_move_all);
        TextView tv_split_ok = dialog.findViewById(R.id.dialog_move_sure);
        tv_split_clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DeviceAlarmMoveFragment.this.rectView.clearSet();
            }
        });
        tv_split_all.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DeviceAlarmMoveFragment.this.rectView.putAllSet();
            }
        });
        tv_split_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The whole grid is replaced, so cells cleared in the editor are removed from
                // dateSet too.
                DeviceAlarmMoveFragment.this.dateSet.clear();
                DeviceAlarmMoveFragment.this.dateSet.addAll(DeviceAlarmMoveFragment.this.rectView.getDateSet());
                // OK dismisses rather than cancels the dialog, so the cancel listener does not run
                // and the video must be closed here as well.
                DeviceAlarmMoveFragment.this.closeSingleVideo(monitor, DeviceAlarmMoveFragment.this.dev.getChannelSize(), DeviceAlarmMoveFragment.this.dev.isOpenMask());
                dialog.dismiss();
                DeviceAlarmMoveFragment.this.ll_main.setBackgroundColor(DeviceAlarmMoveFragment.this.getResources().getColor(R.color.transparent));
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                // Runs on back press or an outside touch: it stops the stream and restores the
                // background without touching dateSet.
                DeviceAlarmMoveFragment.this.closeSingleVideo(monitor, DeviceAlarmMoveFragment.this.dev.getChannelSize(), DeviceAlarmMoveFragment.this.dev.isOpenMask());
                DeviceAlarmMoveFragment.this.ll_main.setBackgroundColor(DeviceAlarmMoveFragment.this.getResources().getColor(R.color.transparent));
            }
        });
    }

    /**
     * Scales device coordinates to view pixels, for example TopLeftX 351 on a 1406-pixel-wide view
     * gives (351 / 703) × 1406 = 702. When regionList is null or empty, listData and the view are
     * left as they are. The coordinates must be integer strings for parseInt.
     */
    private void getListByData(MOVE move, CustomRectView view) {
        if (move.regionList != null && move.regionList.size() > 0) {
            this.listData.clear();
            for (int i = 0; i < move.regionList.size(); i++) {
                MOVE.Region region = move.regionList.get(i);
                CustomRectView.MyRect rect = new CustomRectView.MyRect();
                Log.e("dev_", view.getWidth() + ":" + view.getHeight());
                rect.x0 = (int) ((((float) Integer.parseInt(region.TopLeftX)) / MOVE_WIDTH) * ((float) view.getWidth()));
                rect.y0 = (int) ((((float) Integer.parseInt(region.TopLeftY)) / 575.0f) * ((float) view.getHeight()));
                rect.x1 = (int) ((((float) Integer.parseInt(region.BottomRightX)) / MOVE_WIDTH) * ((float) view.getWidth()));
                rect.y1 = (int) ((((float) Integer.parseInt(region.BottomRightY)) / 575.0f) * ((float) view.getHeight()));
                this.listData.add(rect);
            }
            view.setList(this.listData);
        }
    }

    /**
     * The inverse of getListByData. Region IDs are numbered from 1 in list order, for example x0
     * 702 on a 1406-pixel view gives (702 / 1406) × 703 = 351. The rect view's size at call time
     * sets the scale.
     */
    private void getdataByList() {
        if (!(this.mMove == null || this.mMove.regionList == null)) {
            this.mMove.regionList.clear();
        }
        if (this.listData != null && this.listData.size() > 0) {
            for (int i = 0; i < this.listData.size(); i++) {
                CustomRectView.MyRect rect = this.listData.get(i);
                MOVE.Region mRegion = new MOVE.Region();
                mRegion.ID = (i + 1) + "";
                mRegion.TopLeftX = String.valueOf((int) ((((float) rect.x0) / ((float) this.rectView.getWidth())) * MOVE_WIDTH));
                mRegion.TopLeftY = String.valueOf((int) ((((float) rect.y0) / ((float) this.rectView.getHeight())) * 575.0f));
                mRegion.BottomRightX = String.valueOf((int) ((((float) rect.x1) / ((float) this.rectView.getWidth())) * MOVE_WIDTH));
                mRegion.BottomRightY = String.valueOf((int) ((((float) rect.y1) / ((float) this.rectView.getHeight())) * 575.0f));
                this.mMove.regionList.add(mRegion);
            }
        }
    }

    /**
     * Decodes the twelve row strings into grid cells: character j of row i being '1' adds
     * XYLocation(j, i). For example, row 2 "0100000000000000" adds column 1, row 2. Each character
     * must be a digit, or parseInt throws. After one pass, firstLoadRegion becomes false.
     */
    private void string2Set() {
        if (this.firstLoadRegion) {
            for (int i = 0; i < 12; i++) {
                String str = "";
                if (i == 0) {
                    str = this.mRegions.RegionX_0;
                } else if (i == 1) {
                    str = this.mRegions.RegionX_1;
                } else if (i == 2) {
                    str = this.mRegions.RegionX_2;
                } else if (i == 3) {
                    str = this.mRegions.RegionX_3;
                } else if (i == 4) {
                    str = this.mRegions.RegionX_4;
                } else if (i == 5) {
                    str = this.mRegions.RegionX_5;
                } else if (i == 6) {
                    str = this.mRegions.RegionX_6;
                } else if (i == 7) {
                    str = this.mRegions.RegionX_7;
                } else if (i == 8) {
                    str = this.mRegions.RegionX_8;
                } else if (i == 9) {
                    str = this.mRegions.RegionX_9;
                } else if (i == 10) {
                    str = this.mRegions.RegionX_10;
                } else if (i == 11) {
                    str = this.mRegions.RegionX_11;
                }
                for (int j = 0; j < str.length(); j++) {
                    if (1 == Integer.parseInt(str.charAt(j) + "")) {
                        this.dateSet.add(new CustomNewRectView.XYLocation(j, i));
                    }
                }
            }
            this.firstLoadRegion = false;
        }
    }

    /**
     * Resets every row to sixteen zeros, then sets one character per cell in dateSet, so a cleared
     * grid is sent as all zeros. Cells with indexY outside 0–11 are skipped.
     */
    private void set2String() {
        this.mRegions.RegionX_0 = "0000000000000000";
        this.mRegions.RegionX_1 = "0000000000000000";
        this.mRegions.RegionX_2 = "0000000000000000";
        this.mRegions.RegionX_3 = "0000000000000000";
        this.mRegions.RegionX_4 = "0000000000000000";
        this.mRegions.RegionX_5 = "0000000000000000";
        this.mRegions.RegionX_6 = "0000000000000000";
        this.mRegions.RegionX_7 = "0000000000000000";
        this.mRegions.RegionX_8 = "0000000000000000";
        this.mRegions.RegionX_9 = "0000000000000000";
        this.mRegions.RegionX_10 = "0000000000000000";
        this.mRegions.RegionX_11 = "0000000000000000";
        if (this.dateSet.size() != 0) {
            for (CustomNewRectView.XYLocation loc : this.dateSet) {
                if (loc.indexY == 0) {
                    this.mRegions.RegionX_0 = handleStringByIndex(this.mRegions.RegionX_0, loc.indexX);
                } else if (loc.indexY == 1) {
                    this.mRegions.RegionX_1 = handleStringByIndex(this.mRegions.RegionX_1, loc.indexX);
                } else if (loc.indexY == 2) {
                    this.mRegions.RegionX_2 = handleStringByIndex(this.mRegions.RegionX_2, loc.indexX);
                } else if (loc.indexY == 3) {
                    this.mRegions.RegionX_3 = handleStringByIndex(this.mRegions.RegionX_3, loc.indexX);
                } else if (loc.indexY == 4) {
                    this.mRegions.RegionX_4 = handleStringByIndex(this.mRegions.RegionX_4, loc.indexX);
                } else if (loc.indexY == 5) {
                    this.mRegions.RegionX_5 = handleStringByIndex(this.mRegions.RegionX_5, loc.indexX);
                } else if (loc.indexY == 6) {
                    this.mRegions.RegionX_6 = handleStringByIndex(this.mRegions.RegionX_6, loc.indexX);
                } else if (loc.indexY == 7) {
                    this.mRegions.RegionX_7 = handleStringByIndex(this.mRegions.RegionX_7, loc.indexX);
                } else if (loc.indexY == 8) {
                    this.mRegions.RegionX_8 = handleStringByIndex(this.mRegions.RegionX_8, loc.indexX);
                } else if (loc.indexY == 9) {
                    this.mRegions.RegionX_9 = handleStringByIndex(this.mRegions.RegionX_9, loc.indexX);
                } else if (loc.indexY == 10) {
                    this.mRegions.RegionX_10 = handleStringByIndex(this.mRegions.RegionX_10, loc.indexX);
                } else if (loc.indexY == 11) {
                    this.mRegions.RegionX_11 = handleStringByIndex(this.mRegions.RegionX_11, loc.indexX);
                }
            }
        }
    }

    /**
     * Sets one character to '1' in a 16-character row; indexX must be 0–15 for the substring
     * bounds. For example, indexX 3 on sixteen zeros gives "0001000000000000".
     */
    private String handleStringByIndex(String list, int indexX) {
        if (indexX == 0) {
            return "1" + list.substring(1, 16);
        } else if (indexX == 15) {
            return list.substring(0, 15) + "1";
        } else {
            return list.substring(0, indexX) + "1" + list.substring(indexX + 1, 16);
        }
    }

    private void getDateSet() {
        this.rectView.setDateSet(this.dateSet);
    }

    /**
     * Uses the zero-based form of curChannel, for example "1" becomes 0. The monitor is registered
     * as the AV listener before the stream is opened so it receives the frames, and the stream is
     * requested with quality 5.
     */
    private void startPlay(Monitor monitor) {
        if (!TextUtils.isEmpty(monitor.getDID())) {
            String did = monitor.getDID();
            int channel = Integer.parseInt(this.curChannel) - 1;
            if (monitor != null) {
                monitor.setDID(did);
                monitor.setMchannel(channel);
                DevicesManage.getInstance().regAVListener(did, channel, monitor);
                openVideoStream(did, String.valueOf(channel), 5);
            }
        }
    }

    /**
     * Starts the stream on a new thread, so the DevicesManage call runs off the main thread.
     */
    private void openVideoStream(String did, String channel, int quality) {
        new Thread(new StartVideo(did, channel, String.valueOf(quality))).start();
    }

    /**
     * Unregisters the monitor and closes its stream. For multi-channel devices with isOpenMask,
     * the channel is sent as a mask string instead of the index.
     */
    private void closeSingleVideo(Monitor monitor, int ChannelSize, boolean isOpenMask) {
        if (monitor != null && !TextUtils.isEmpty(monitor.getDID())) {
            String did = monitor.getDID();
            int c_channel = monitor.getMchannel();
            String channel = String.valueOf(c_channel);
            DevicesManage.getInstance().unregAVListener(did, c_channel, monitor);
            if (ChannelSize > 1 && isOpenMask) {
                List<Integer> mCurSelectChannels = new ArrayList<>();
                mCurSelectChannels.add(Integer.valueOf(c_channel));
                channel = getChannel(mCurSelectChannels, ChannelSize);
            }
            DevicesManage.getInstance().closeVideoStream(did, channel);
            // Resets the monitor's frame size and buffer after closing.
            monitor.m_height = 0;
            monitor.m_width = 0;
            monitor.m_yuvDatas = null;
        }
    }

    /**
     * Builds "mask" followed by one digit per channel, "1" for each selected index. For example,
     * channels [1] with channelSize 3 gives "mask010".
     */
    private String getChannel(List<Integer> channels, int channelSize) {
        StringBuffer sb = new StringBuffer("mask");
        for (int i = 0; i < channelSize; i++) {
            if (channels.contains(Integer.valueOf(i))) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        }
        return sb.toString();
    }

    /**
     * Only a successful result for request 18 with data updates the schedule. The returned type
     * indexes timeList directly, and timeData reaches mMove only at the next save, through
     * map2String.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 18 && data != null) {
            this.timeType = data.getIntExtra("type", 0);
            this.timeData = data.getStringExtra("data");
            this.tvTime.setText(this.timeList[this.timeType]);
        }
    }

    /**
     * Grid adapter of 192 cells in rows of 8: the first cell of each row shows an hour label and
     * the other seven are toggleable slots. Their state is kept in recordmap keyed by position.
     */
    private class WeekRecordAdapter extends BaseAdapter {
        public Map<Integer, String> recordmap = new HashMap<>();
        private LayoutInflater mInflater;

        public WeekRecordAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHoler;
            if (convertView == null) {
                ViewHolder newHolder = new ViewHolder();
                convertView = this.mInflater.inflate(R.layout.item_grid_record, null);
                newHolder.tvTime = convertView.findViewById(R.id.item_gv_record_tv);
                newHolder.ivRecord = convertView.findViewById(R.id.item_gv_record_iv);
                convertView.setTag(newHolder);
                viewHoler = newHolder;
            } else {
                viewHoler = (ViewHolder) convertView.getTag();
            }
            // every 8th cell is an hour label, the rest are selectable slots
            if (position % 8 == 0) {
                viewHoler.tvTime.setVisibility(View.VISIBLE);
                viewHoler.ivRecord.setVisibility(View.GONE);
                // The hour is the row number, padded to two digits below 10. For example, position
                // 72 shows "09:00" and position 80 shows "10:00".
                int timeIndex = position / 8;
                if (timeIndex > 9) {
                    viewHoler.tvTime.setText(timeIndex + ":00");
                } else {
                    viewHoler.tvTime.setText("0" + timeIndex + ":00");
                }
                viewHoler.tvTime.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Tapping a label marks positions position+1 through position+8 active and
                        // redraws the grid.
                        for (int i = position + 1; i < position + 9; i++) {
                            WeekRecordAdapter.this.recordmap.put(Integer.valueOf(i), DeviceAlarmMoveFragment.MOVE_ACTIVE);
                        }
                        WeekRecordAdapter.this.notifyDataSetChanged();
                    }
                });
            } else {
                viewHoler.tvTime.setVisibility(View.GONE);
                viewHoler.ivRecord.setVisibility(View.VISIBLE);
                viewHoler.ivRecord.setBackgroundResource(R.color.white);
                // Positions without an entry, or marked disable, show white; only "move" shows the
                // selected colour.
                if (this.recordmap.get(Integer.valueOf(position)) != null) {
                    if (DeviceAlarmMoveFragment.MOVE_ACTIVE.equals(this.recordmap.get(Integer.valueOf(position)))) {
                        viewHoler.ivRecord.setBackgroundResource(R.color.window_frame_selected_color);
                    } else {
                        viewHoler.ivRecord.setBackgroundResource(R.color.white);
                    }
                }
                viewHoler.ivRecord.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A tap toggles between move and disable. An absent entry counts as not
                        // active, so the first tap selects the cell.
                        if (DeviceAlarmMoveFragment.MOVE_ACTIVE.equals(WeekRecordAdapter.this.recordmap.get(Integer.valueOf(position)))) {
                            viewHoler.ivRecord.setBackgroundResource(R.color.white);
                            WeekRecordAdapter.this.recordmap.put(Integer.valueOf(position), DeviceAlarmMoveFragment.MOVE_DISABLE);
                            return;
                        }
                        viewHoler.ivRecord.setBackgroundResource(R.color.window_frame_selected_color);
                        WeekRecordAdapter.this.recordmap.put(Integer.valueOf(position), DeviceAlarmMoveFragment.MOVE_ACTIVE);
                    }
                });
            }
            return convertView;
        }

        public int getCount() {
            // 24 rows × 8 cells.
            return 192;
        }

        class ViewHolder {
            public ImageView ivRecord;
            public TextView tvTime;

            ViewHolder() {
            }
        }
    }

    /**
     * Orders entries by ascending position; equal positions compare as 0.
     */
    class RecordInfo implements Comparable<RecordInfo> {
        public int position;
        public String type;

        RecordInfo() {
        }

        public int compareTo(RecordInfo another) {
            int thisVal = this.position;
            int anotherVal = another.position;
            if (thisVal < anotherVal) {
                return -1;
            }
            return thisVal == anotherVal ? 0 : 1;
        }

        public String toString() {
            return "position:" + this.position + "/type:" + this.type;
        }
    }

    /**
     * Opens the stream with the given DID, channel and quality strings, passing null as the last
     * argument of openVideoStream.
     */
    public final class StartVideo implements Runnable {
        private String channel;
        private String did;
        private String quality;

        public StartVideo(String did, String channel, String quality) {
            this.did = did;
            this.channel = channel;
            this.quality = quality;
        }

        public void run() {
            DevicesManage.getInstance().openVideoStream(this.did, this.channel, this.quality, null);
        }
    }
}
