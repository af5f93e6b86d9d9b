/*
 * Shows and edits a device's polygon-region alarm setup: the region's points, people and motion
 * detection with their sensitivities, the trigger actions, and the arming time plan. sendCmd fires
 * asynchronous get requests, and each reply comes back as a broadcast that handleReceiver
 * dispatches by type into one of five model fields (cap, mPolygonConfig, mPolygonDetectPlan, move,
 * people). The UI is filled only once all five are present, so the replies may arrive in any
 * order. Switches, spinners, the region dialog and the time screen write their edits straight into
 * those models, which are the only copy of the pending settings. save sends motion, people and
 * polygon config, and the schedule is sent only after the polygon config reply reports success.
 */
package com.velleno.hiai.fragment.regional;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.global.FList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.AlarmTimeActivity;
import com.velleno.hiai.cmd.CmdAlarm;
import com.velleno.hiai.cmd.CmdPictures;
import com.velleno.hiai.cmd.CmdSystem;
import com.velleno.hiai.fragment.BaseFragment;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.PTZActionBean;
import com.velleno.hiai.model.PolygonConfig;
import com.velleno.hiai.model.PolygonDetectPlan;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.MOVE;
import com.velleno.hiai.model.xmlconfig.PEOPLE;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UIUtils;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.CustomDialog;
import com.velleno.hiai.view.component.ArrowView;
import com.velleno.hiai.view.component.SpinnerView;
import com.velleno.hiai.view.component.SwitchView;
import com.velleno.hiai.view.polygon.Point;
import com.velleno.hiai.view.polygon.PolugonView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 区域布防
 */
public class RegionalProtectionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Compared with TimeBlock0 in initTimeType: an exact match selects time type 2, and any other
     * non-all-day block selects type 1.
     */
    public static final String TIME_DAY_MASK = "000000000000000011111111111111111111111111000000";
    /**
     * These type strings do two jobs: they tag the get and put commands, and they are the keys
     * handleReceiver switches on. POLYGON_SCHEDULE is instead matched against the requestURL of a
     * response status.
     */
    public static final String DEVICE_CAP = "Device";
    public static final String PEOPLE_DETECT = "PeopleDetect";
    public static final String MOTION_REGION_LIST_V2 = "MotionRegionListV2";
    public static final String MOTION = "Motion";
    public static final String POLYGON_CONFIG = "PolygonConfig";
    public static final String POLYGON_SCHEDULE = "PolygonSchedule";
    public static final String RESPONSE_STATUS = "ResponseStatus";
    public static final String POLYGON_DETECT_PLAN = "PolygonDetectPlan";

    protected View llRegionalProtection; // 区域布防布局
    protected ImageView ivDefaultPage; // 默认页图片

    protected SwitchView swFaceDetection; // 人脸检测开关
    protected View llHumanDetection; // 人形检测布局
    protected SwitchView swHumanDetection; // 人形检测开关
    protected SpinnerView spHumanDetectionSensitive; // 人形检测灵敏度

    protected View llMotionDetection; // 移动侦测布局
    protected SwitchView swMotionDetection; // 移动侦测开关
    protected SpinnerView spMotionDetectionSensitive; // 移动侦测灵敏度

    protected View llTrigger; // 触发动作布局
    protected SwitchView swEmail, swSnap, swRecord;
    protected SwitchView swFtp, swPush;
    protected SwitchView swAlarm, swFullscreen, swPTZ, swAlarmOut;

    protected ArrowView llProtectionRegional;
    protected ArrowView vProtectionTime; // 时间布防
    protected SpinnerView spProtectionTime;
    protected GridView gvWeek;
    protected GridView gvRecord;
    protected View btnSave;

    /**
     * Set to 1 by sendCmd, and every get and put command in this class sends it.
     */
    protected int mCurChannel;
    protected DeviceInfo mDeviceInfo;
    protected DEV_CAP cap;
    /**
     * Filled by parsePolygonConfigData. Its Trigger, PolygonUseful and Point members are edited in
     * place by the switches and the region dialog, then serialized on save.
     */
    protected PolygonConfig mPolygonConfig; // 区域配置
    /**
     * Only TimeBlock0 is read when loading. On save, initProtectionTimeData writes the same
     * timeData into all seven blocks.
     */
    protected PolygonDetectPlan mPolygonDetectPlan; // 时间布防
    protected MOVE move; // 移动侦测配置
    protected PEOPLE people; // 人形侦测配置

    protected String[] timeList;
    /**
     * Also the index into timeList, so the order of the dev_move_time2 array must match these
     * codes.
     */
    protected int timeType = 0; //0全天；1自定义；2工作日
    /**
     * The current time block string. It starts as TimeBlock0, is replaced by the result from
     * AlarmTimeActivity, and is copied into the plan on save.
     */
    protected String timeData;
    protected int mMode;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regional_protection, container, false);
        llRegionalProtection = view.findViewById(R.id.regional_protection_layout);
        ivDefaultPage = view.findViewById(R.id.default_image);

        swFaceDetection = view.findViewById(R.id.face_detection_switch);
        llHumanDetection = view.findViewById(R.id.human_detection_layout);
        swHumanDetection = view.findViewById(R.id.human_detection_switch);
        spHumanDetectionSensitive = view.findViewById(R.id.human_detection_sensitive);
        llMotionDetection = view.findViewById(R.id.motion_detection_layout);
        swMotionDetection = view.findViewById(R.id.motion_detection_switch);
        spMotionDetectionSensitive = view.findViewById(R.id.motion_detection_sensitive);
        llTrigger = view.findViewById(R.id.trigger_layout);
        swEmail = view.findViewById(R.id.trigger_email);
        swSnap = view.findViewById(R.id.trigger_snap);
        swRecord = view.findViewById(R.id.trigger_record);
        swFtp = view.findViewById(R.id.trigger_ftp);
        swPush = view.findViewById(R.id.trigger_push);
        swAlarm = view.findViewById(R.id.trigger_beep_alert);
        swFullscreen = view.findViewById(R.id.trigger_fullscreen);
        swPTZ = view.findViewById(R.id.trigger_ptz);
        swAlarmOut = view.findViewById(R.id.trigger_alarm_out);

        llProtectionRegional = view.findViewById(R.id.protection_regional_layout);
        llProtectionRegional.setOnClickListener(this);
        vProtectionTime = view.findViewById(R.id.protection_time_layout);
        vProtectionTime.setOnClickListener(this);
        spProtectionTime = view.findViewById(R.id.protection_time_spinner_view);
        gvWeek = view.findViewById(R.id.protection_time_gv_week);
        gvRecord = view.findViewById(R.id.protection_time_gv_value);

        btnSave = view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);

        // Indexed by timeType in initTimeType and onActivityResult, so the array needs at least
        // three entries.
        timeList = getResources().getStringArray(R.array.dev_move_time2);
        return view;
    }

    @Override
    protected void initData() {
        // With no "position" extra the index defaults to 0, which picks the first device in FList.
        int position = getActivity().getIntent().getIntExtra("position", 0);
        mDeviceInfo = FList.getInstance().get(position);
        // The receiver is registered before sendCmd so that no reply to those requests can arrive
        // unheard.
        regReceiver();
        sendCmd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy so the receiver does not outlive the fragment's views and models.
        unRegReceiver();
    }

    protected void regReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        BroadcastUtils.regBroadcastReceiver(mActivity, receiver, intentFilter);
    }

    protected void unRegReceiver() {
        if (null != receiver) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must be the same 18 that onClick passes to startActivityForResult for
        // the time screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 18) {
            if (data != null) {
                // Only the label and local fields change here. mPolygonDetectPlan is updated from
                // timeType and timeData when save calls initProtectionTimeData.
                timeType = data.getIntExtra("type", 0);
                timeData = data.getStringExtra("data");
                vProtectionTime.setValue(timeList[timeType]);
            }
        }
    }

    /**
     * Handles every config reply for this screen. The deviceId check drops replies meant for other
     * devices, because the action is shared.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP":
                    String http = intent.getStringExtra("http");
                    String deviceId = intent.getStringExtra("deviceId");
                    if (TextUtils.equals(deviceId, mDeviceInfo.getDid())) {
                        // When HttpUtils.checkInvalid returns false, the screen shows an error
                        // toast and closes its activity instead of parsing the reply.
                        if (!HttpUtils.checkInvalid(http)) {
                            showToast(R.string.push_sub_error);
                            mActivity.finish();
                            return;
                        }
                        String responseXml = HttpUtils.getResponseXML(http);
                        String httpXmlInfo = HttpUtils.getHttpXmlInfo(responseXml);
                        LogUtils.e("rzk", context + " responseXml: " + responseXml);
                        // A reply whose type cannot be read is dropped without closing the loading
                        // dialog.
                        if (httpXmlInfo != null) {
                            handleReceiver(httpXmlInfo, responseXml);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Each branch stores its parsed model and then calls a handler, and each handler ends in
     * initConfig. That way the screen fills on whichever reply completes the set.
     */
    protected void handleReceiver(String type, String responseXml) {
        switch (type) {
            case DEVICE_CAP:
                cap = XmlUtils.parseCAP(responseXml);
                handleCap();
                break;
            case POLYGON_CONFIG:
                // The loading dialog closes as soon as the polygon config arrives, even if other
                // replies are still pending.
                dismissDialog();
                parsePolygonConfigData(responseXml);
                handlePolygonConfig();
                break;
            case POLYGON_DETECT_PLAN:
                mPolygonDetectPlan = ModelConverter.convertXml(responseXml, PolygonDetectPlan.class);
                handlePolygonDetectPlan();
                break;
            case RESPONSE_STATUS:
                // XmlUtils.parseResponse may give null, and handleResponseStatus then only closes
                // the dialog.
                handleResponseStatus(XmlUtils.parseResponse(responseXml));
                break;
            case MOTION:
                move = XmlUtils.parseMove(responseXml);
                handleMotion();
                break;
            case PEOPLE_DETECT:
                people = XmlUtils.parsePeople(responseXml);
                handlePeopleDetect();
                break;
            case "HTML": // 不支持区域布防
                dismissDialog();
                showDefault(true);
                break;
        }
    }

    /**
     * The region view is hidden unless the capability reports PolygonRegion. This is decided here
     * only if the polygon config came first, otherwise handlePolygonConfig decides, so the second
     * of the two replies always sets visibility.
     */
    protected void handleCap() {
        if (mPolygonConfig != null) {
            showDefault(cap == null || !cap.PolygonRegion);
        }
        initConfig();
    }

    // 处理区域配置
    protected void handlePolygonConfig() {
        // If the capability has not arrived yet, the default page is shown for now. handleCap
        // corrects it when cap comes in.
        if (cap != null && cap.PolygonRegion) {
            showDefault(mPolygonConfig == null);
        } else {
            showDefault(true);
        }
        initConfig();
    }

    protected void handlePolygonDetectPlan() {
        initConfig();
    }

    protected void handlePeopleDetect() {
        initConfig();
    }

    protected void handleMotion() {
        initConfig();
    }

    protected void initConfig() {
        // All five models are needed because initDetection, initTrigger and initProtectionTime
        // read from them. Any missing reply leaves the controls unfilled.
        if (cap == null || mPolygonConfig == null || mPolygonDetectPlan == null || move == null || people == null) {
            return;
        }
        initDetection();
        initTrigger();
        initProtectionTime();
    }

    /**
     * Each switch is set from the device's Trigger flag, and its listener writes changes back into
     * mPolygonConfig.Trigger. The toggled values are therefore exactly what savePolygonConfig
     * serializes.
     */
    protected void initTrigger() {
        if (mPolygonConfig == null || mPolygonConfig.Trigger == null) {
            return;
        }
        llTrigger.setVisibility(View.VISIBLE);
        swEmail.setChecked(mPolygonConfig.Trigger.Mail.Enable);
        swEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPolygonConfig.Trigger.Mail.Enable = isChecked;
            }
        });
        swSnap.setChecked(mPolygonConfig.Trigger.Snapshot.Enable);
        swSnap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPolygonConfig.Trigger.Snapshot.Enable = isChecked;
            }
        });
        swRecord.setChecked(mPolygonConfig.Trigger.Record.Enable);
        swRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPolygonConfig.Trigger.Record.Enable = isChecked;
            }
        });
        swFtp.setChecked(mPolygonConfig.Trigger.Ftp.Enable);
        swFtp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPolygonConfig.Trigger.Ftp.Enable = isChecked;
            }
        });
        swPush.setChecked(mPolygonConfig.Trigger.Push.Enable);
        swPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPolygonConfig.Trigger.Push.Enable = isChecked;
            }
        });
        swAlarm.setChecked(mPolygonConfig.Trigger.BeepAlert.Enable);
        swAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPolygonConfig.Trigger.BeepAlert.Enable = isChecked;
            }
        });
        swFullscreen.setChecked(mPolygonConfig.Trigger.FullScreen.Enable);
        swFullscreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPolygonConfig.Trigger.FullScreen.Enable = isChecked;
            }
        });
        swPTZ.setChecked(mPolygonConfig.Trigger.PTZ.Enable);
        swPTZ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPolygonConfig.Trigger.PTZ.Enable = isChecked;
            }
        });
        swAlarmOut.setChecked(mPolygonConfig.Trigger.AlarmOut.Enable);
        swAlarmOut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPolygonConfig.Trigger.AlarmOut.Enable = isChecked;
            }
        });
    }

    /**
     * true shows the default image and hides the settings layout; false does the opposite.
     */
    protected void showDefault(boolean b) {
        UIUtils.setVisibility(llRegionalProtection, !b);
        UIUtils.setVisibility(ivDefaultPage, b);
    }

    /**
     * 初始化移动侦测、人形侦测数据
     */
    protected void initDetection() {
        showDetectionSwitch();
        String[] sensitive = new String[]{"high", "middle", "low"}; // 三级灵敏度
        List<String> sensitiveList = new ArrayList<String>(Arrays.asList(sensitive));
        if (people != null) {
            // indexOf maps the device string to a spinner position: "middle" gives 1, and a string
            // not in the list gives -1.
            spHumanDetectionSensitive.setSelection(sensitiveList.indexOf(people.Senstive));
            spHumanDetectionSensitive.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the chosen label back into the model, e.g. position 2 sets "low",
                    // which saveMotion and savePeople then send.
                    people.Senstive = sensitiveList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        if (move != null) {
            spMotionDetectionSensitive.setSelection(sensitiveList.indexOf(move.senstive));
            spMotionDetectionSensitive.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    move.senstive = sensitiveList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    protected void showDetectionSwitch() {
        // Without PolygonUseful the detection layouts keep their layout-defined visibility and are
        // not bound.
        if (mPolygonConfig == null || mPolygonConfig.PolygonUseful == null) {
            return;
        }
        llHumanDetection.setVisibility(View.VISIBLE);
        llMotionDetection.setVisibility(View.VISIBLE);
        swHumanDetection.setChecked(mPolygonConfig.PolygonUseful.UseForPeopleDetect);
        swHumanDetection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPolygonConfig.PolygonUseful.UseForPeopleDetect = isChecked;
            }
        });
        swMotionDetection.setChecked(mPolygonConfig.PolygonUseful.UseForMotionDetect);
        swMotionDetection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPolygonConfig.PolygonUseful.UseForMotionDetect = isChecked;
            }
        });
    }

    /**
     * initTimeType runs first so the label and timeType are set from the plan before timeData is
     * taken from it.
     */
    protected void initProtectionTime() {
        initTimeType();
        timeData = mPolygonDetectPlan.TimeBlockList.TimeBlock0;
    }

    private void initTimeType() {
        // AllDay wins over the block contents. Otherwise TimeBlock0 equal to TIME_DAY_MASK gives
        // type 2, and any other string gives type 1.
        if (!mPolygonDetectPlan.AllDay) {
            String data = mPolygonDetectPlan.TimeBlockList.TimeBlock0;
            if (TextUtils.equals(data, TIME_DAY_MASK)) {
                vProtectionTime.setValue(timeList[2]);
                timeType = 2;
            } else {
                vProtectionTime.setValue(timeList[1]);
                timeType = 1;
            }
        } else {
            vProtectionTime.setValue(timeList[0]);
            timeType = 0;
        }
    }

    protected void sendCmd() {
        // The single fixed channel is set before any request so that gets and later puts address
        // the same channel.
        mCurChannel = 1;
        showDialog(true);
        // The capability is requested only if it is not cached, since it does not depend on the
        // channel. The other four configs are fetched on every call.
        if (cap == null) {
            getDeviceCap();
        }
        CmdAlarm.getPolygonConfig(mDeviceInfo.getDid(), mCurChannel, POLYGON_CONFIG);
        CmdAlarm.getPolygonSchedule(mDeviceInfo.getDid(), mCurChannel, POLYGON_DETECT_PLAN);
        CmdPictures.getPeopleDetect(mDeviceInfo.getDid(), mCurChannel, PEOPLE_DETECT);
        CmdPictures.getMotion(mDeviceInfo.getDid(), mCurChannel, MOTION);
    }

    protected void getDeviceCap() {
        CmdSystem.getDeviceCap(mDeviceInfo.getDid(), DEVICE_CAP);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.protection_regional_layout:
                clickRegional();
                break;
            case R.id.protection_time_layout:
                // Passes the current type and block so the time screen opens on the pending
                // values, not only the saved ones.
                Intent intent = new Intent(getActivity(), AlarmTimeActivity.class);
                intent.putExtra("type", timeType);
                intent.putExtra("data", timeData);
                startActivityForResult(intent, 18);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    protected void clickRegional() {
        showProtectionDialog();
    }

    private void showProtectionDialog() {
        // Reuses the people-area dialog layout: the people view is hidden and the polygon view
        // shown. The polygon view is seeded with the points currently held in mPolygonConfig, and
        // live video from the device plays behind it.
        CustomDialog dialog = new CustomDialog(mActivity, R.style.CommonDialogStyle, R.layout.dialog_people_area);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        View peopleView = dialog.findViewById(R.id.dialog_people_view);
        peopleView.setVisibility(View.GONE);
        PolugonView rectView = dialog.findViewById(R.id.dialog_protection_regional_view);
        rectView.setVisibility(View.VISIBLE);
        // Requires mPolygonConfig to be loaded, because its Point list is read here.
        rectView.initPoints(mPolygonConfig.Point);
        Monitor monitor = dialog.findViewById(R.id.dialog_move_monitor);
        monitor.setDID(mDeviceInfo.getDid());
        startPlay(monitor);
        TextView clear = dialog.findViewById(R.id.dialog_move_clear);
        TextView all = dialog.findViewById(R.id.dialog_move_all);
        TextView sure = dialog.findViewById(R.id.dialog_move_sure);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rectView.clear();
            }
        });
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rectView.selectAll();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first fires the cancel listener, which stops the live video, even
                // when the points are then rejected below.
                dialog.cancel();
                List<Point> listPoint = rectView.getAllPoint();
                // A null list from getAllPoint is reported with the area_overlap message, and the
                // stored points stay unchanged.
                if (listPoint == null) {
                    ToastUtil.showToast(mActivity, getString(R.string.area_overlap));
                    return;
                }
                // Fewer than three points cannot form a polygon, so the input is refused and the
                // previous points are kept.
                if (listPoint.size() < 3) {
                    ToastUtil.showToast(mActivity, getString(R.string.zone_arming_point_suppor_3));
                    return;
                }

                // 保存区域点数据
                if (mPolygonConfig.Point == null) {
                    mPolygonConfig.Point = new ArrayList<>();
                } else {
                    mPolygonConfig.Point.clear();
                }
                // Coordinates are truncated to int, e.g. a point at (120.8, 45.3) is stored as
                // PosX 120, PosY 45. The list is rebuilt in the order getAllPoint returns.
                for (Point point : listPoint) {
                    LogUtils.e("rzk", point.toString());
                    PolygonConfig.PointBean bean = new PolygonConfig.PointBean();
                    bean.PosX = (int) point.getX();
                    bean.PosY = (int) point.getY();
                    mPolygonConfig.Point.add(bean);
                }
                // A closed polygon has one edge per vertex, so five points give PolygonLineNum 5.
                // The change is only in memory until save sends it.
                mPolygonConfig.PolygonLineNum = listPoint.size();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Stops the live video started for this dialog. It is called when the dialog is
                // cancelled by back press, by touching outside or by the confirm button.
                DeviceUtils.closeSingleVideo(monitor, mDeviceInfo.getChannelSize(), mDeviceInfo.isOpenMask());
            }
        });
    }

    protected void startPlay(Monitor monitor) {
        DeviceUtils.startPlay(monitor);
    }

    /**
     * Requires move, people, mPolygonConfig and mPolygonDetectPlan to be loaded, since each is
     * serialized here.
     */
    protected void save() {
        showDialog();
        saveMotion();

        savePeople();

        // The plan must be updated from timeType and timeData before the polygon config is put.
        // Its success reply triggers the schedule put, which serializes mPolygonDetectPlan at that
        // moment.
        initProtectionTimeData();
        savePolygonConfig();
    }

    protected void savePolygonConfig() {
        String regionalProtectionXml = PutXMLString.getRegionalProtectionXml(mPolygonConfig);
        CmdAlarm.putPolygonConfig(mDeviceInfo.getDid(), mCurChannel, regionalProtectionXml, RESPONSE_STATUS);
    }

    protected void saveMotion() {
        LogUtils.e("rzk", "saveMotion() -> PutXMLString.getAlarmMoveXml(move): " + PutXMLString.getAlarmMoveXml(move));
        // The reply comes back as a response status. handleResponseStatus acts only on polygon
        // config and schedule URLs, so this request does not close the dialog or show a toast.
        CmdPictures.putMotion(mDeviceInfo.getDid(), mCurChannel, PutXMLString.getAlarmMoveXml(move), RESPONSE_STATUS);
    }

    protected void savePeople() {
        LogUtils.e("rzk", "savePeople() -> PutXMLString.getPeopleXml(people): " + PutXMLString.getPeopleXml(people));
        CmdPictures.putPeopleDetect(mDeviceInfo.getDid(), mCurChannel, PutXMLString.getPeopleXml(people), RESPONSE_STATUS);
    }

    protected void handleResponseStatus(RESPONSESTATUS status) {
        if (status == null) {
            dismissDialog();
            return;
        }
        // 保存区域布防返回
        if (status.requestURL.contains(POLYGON_CONFIG)) {
            // A "0" status code counts as success and chains the schedule upload, leaving the
            // loading dialog open for that reply. Any other code ends the save with a failure
            // toast.
            if ("0".equals(status.statusCode)) {
                String protectionTimePlanXml = PutXMLString.getProtectionTimePlanXml(mPolygonDetectPlan);
                CmdAlarm.putPolygonSchedule(mDeviceInfo.getDid(), mCurChannel, protectionTimePlanXml, RESPONSE_STATUS);
                return;
            }
            dismissDialog();
            showToast(R.string.save_failed);
        }
        // 保存时间布防返回
        else if (status.requestURL.contains(POLYGON_SCHEDULE)) {
            // The schedule reply is the last step of save, so it closes the dialog and reports the
            // outcome.
            dismissDialog();
            if ("0".equals(status.statusCode)) {
                showToast(R.string.save_ok);
            } else {
                showToast(R.string.save_failed);
            }
        }
    }

    protected void initProtectionTimeData() {
        // timeType 0 means all day. Types 1 and 2 rely on the block strings written below.
        mPolygonDetectPlan.AllDay = (timeType == 0);
        mPolygonDetectPlan.TimeBlockList.TimeBlock0 = timeData;
        mPolygonDetectPlan.TimeBlockList.TimeBlock1 = timeData;
        mPolygonDetectPlan.TimeBlockList.TimeBlock2 = timeData;
        mPolygonDetectPlan.TimeBlockList.TimeBlock3 = timeData;
        mPolygonDetectPlan.TimeBlockList.TimeBlock4 = timeData;
        mPolygonDetectPlan.TimeBlockList.TimeBlock5 = timeData;
        mPolygonDetectPlan.TimeBlockList.TimeBlock6 = timeData;
    }

    /**
     * The config is first converted as a whole. The PTZ action list is then parsed again from a
     * JSON form of the same XML, replacing whatever ptzActionList the converter produced.
     */
    private void parsePolygonConfigData(String responseXml) {
        mPolygonConfig = ModelConverter.convertXml(responseXml, PolygonConfig.class);

        // 解析PTZActionList中的PTZAction数据
        try {
            JSONObject jsonData = new JSONObject(ModelConverter.xmlToJson(responseXml));
            // Any absent level makes optJSONObject return null. The exception that follows is
            // caught below, leaving the list as ModelConverter built it.
            JSONObject trigger = jsonData.optJSONObject("Trigger");
            JSONObject ptz = trigger.optJSONObject("PTZ");
            JSONObject ptzActionList = ptz.optJSONObject("PTZActionList");
            String ptzAction = ptzActionList.optString("PTZAction");
            // The XML-to-JSON form can hold one action as a single object and several as an array.
            // Wrapping a lone object, e.g. {...} into [{...}], lets Gson always read a list, and a
            // missing key gives "" which becomes "[]", an empty list.
            if (!(ptzAction.startsWith("[") && ptzAction.endsWith("]"))) {
                ptzAction = "[" + ptzAction + "]";
            }

            Type type = new TypeToken<List<PTZActionBean>>() {
            }.getType();
            // Gson needs the TypeToken to keep the element type PTZActionBean, because List's
            // generic type is erased at runtime.
            mPolygonConfig.Trigger.PTZ.PTZActionList.ptzActionList = new Gson().fromJson(ptzAction, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
