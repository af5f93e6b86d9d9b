/*
 * Shows one device or account settings page, chosen by the "tag" intent extra, inside a single
 * frame. setContentView(Bundle) inflates the layout and reads the tag. setUpView depends on that
 * tag, so it has to run afterwards. setUpView looks up the device at the "position" extra in FList
 * and builds one label per channel. A switch on the tag then sets the title, creates the matching
 * fragment, adds it to the frame and wires the header controls. Header taps reach the fragment
 * through the shared clickListener or channelClickListener fields. For some pages they go through
 * a direct call on the fragment instead.
 */
package com.velleno.hiai.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welteren.gcd10000.global.FList;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velleno.hiai.R;
import com.velleno.hiai.fragment.AccountInfoFragment;
import com.velleno.hiai.fragment.AutomaticMaintenanceFragment;
import com.velleno.hiai.fragment.DeviceAlarmAudioFragment;
import com.velleno.hiai.fragment.DeviceAlarmGrapthFragment;
import com.velleno.hiai.fragment.DeviceAlarmMoveFragment;
import com.velleno.hiai.fragment.DeviceAlarmMoveSingleChannelFragment;
import com.velleno.hiai.fragment.DeviceAudioFragment;
import com.velleno.hiai.fragment.DeviceDiskFragment;
import com.velleno.hiai.fragment.DeviceDiskHVRFragment;
import com.velleno.hiai.fragment.DeviceEmailFragment;
import com.velleno.hiai.fragment.DeviceExceptionFragment;
import com.velleno.hiai.fragment.DeviceFTPFragment;
import com.velleno.hiai.fragment.DeviceIRCutFragment;
import com.velleno.hiai.fragment.DeviceInfoFragment;
import com.velleno.hiai.fragment.DeviceLocalSetFragment;
import com.velleno.hiai.fragment.DeviceMirrorFragment;
import com.velleno.hiai.fragment.DeviceNetworkFragment;
import com.velleno.hiai.fragment.DeviceOSDFragment;
import com.velleno.hiai.fragment.DeviceObsFragment;
import com.velleno.hiai.fragment.DeviceObsRecordFragment;
import com.velleno.hiai.fragment.DevicePTZSpeedCGIFragment;
import com.velleno.hiai.fragment.DevicePTZSpeedFragment;
import com.velleno.hiai.fragment.DeviceSDCardFragment;
import com.velleno.hiai.fragment.DeviceSecurityFragment;
import com.velleno.hiai.fragment.DeviceSetMoreChannelRecordFragment;
import com.velleno.hiai.fragment.DeviceSetRecordFragment;
import com.velleno.hiai.fragment.DeviceSnapFragment;
import com.velleno.hiai.fragment.DeviceStreamOtherFragment;
import com.velleno.hiai.fragment.DeviceSystemFragment;
import com.velleno.hiai.fragment.DeviceTimeCGIFragment;
import com.velleno.hiai.fragment.DeviceUnbindingFragment;
import com.velleno.hiai.fragment.EmailUnboundFragment;
import com.velleno.hiai.fragment.FaceDectionFragment;
import com.velleno.hiai.fragment.FamilyMembersFragment;
import com.velleno.hiai.fragment.FragmentAbout;
import com.velleno.hiai.fragment.FragmentUser;
import com.velleno.hiai.fragment.HSABDeviceIRCutFragment;
import com.velleno.hiai.fragment.HSABDeviceIRCutMultiChannelFragment;
import com.velleno.hiai.fragment.HumanographicDetectionFragment;
import com.velleno.hiai.fragment.ICCIDFragment;
import com.velleno.hiai.fragment.LanguageSelectionFragment;
import com.velleno.hiai.fragment.LinkageSettingFragment;
import com.velleno.hiai.fragment.OutlookFragment;
import com.velleno.hiai.fragment.ShareFragment;
import com.velleno.hiai.fragment.ShareManagementFragment;
import com.velleno.hiai.fragment.UserSecurityFragment;
import com.velleno.hiai.fragment.regional.BaseRegionalProtectionMultichannelFragment;
import com.velleno.hiai.fragment.regional.RegionalProtectionFragment;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.GRAPTH;
import com.velleno.hiai.model.xmlconfig.EMAIL;
import com.velleno.hiai.utils.LogUtils;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * 设备配置管理
 *
 */
public class DeviceConfigActivity extends BaseActivity {
    /**
     * Each constant is a value the caller puts in the "tag" extra, and each one has a matching
     * case in setUpView's switch. Values must stay distinct, because String case labels in one
     * switch must differ or the class will not compile.
     */
    public static final String TAG_INFO = "tag_info";
    public static final String TAG_LOCAL = "tag_local";
    public static final String TAG_NET = "tag_net";
    public static final String TAG_AUDIO = "tag_audio";
    public static final String TAG_STREAM = "tag_stream";
    public static final String TAG_IRCUT = "tag_ircut";
    public static final String TAG_SDCARD = "tag_sdcard";
    public static final String TAG_DISK = "tag_disk";
    public static final String TAG_DISK_HVR = "tag_disk_hvr";
    public static final String TAG_OSD = "tag_osd";
    public static final String TAG_RECORD = "tag_record";
    public static final String TAG_USER = "tag_user";
    public static final String TAG_EMAIL = "tag_email";
    public static final String TAG_BIND_EMAIL = "tag_bind_email";
    public static final String TAG_MOVE = "tag_move";
    public static final String TAG_REBOOT = "tag_reboot";
    public static final String TAG_SYSTEM = "tag_system";
    public static final String TAG_TIME = "tag_time";
    public static final String TAG_PTZ = "tag_ptz";
    public static final String TAG_GRAPH = "tag_graph";
    public static final String TAG_ICCID = "tag_iccid";
    public static final String TAG_MIRROR = "tag_mirror";
    public static final String TAG_PTZ_CGI = "tag_ptz_cgi";
    public static final String TAG_EXCEPTION = "tag_exception";
    public static final String TAG_ACCOUNT_INFO = "tag_account_info";
    public static final String TAG_ABOUT = "tag_about";
    public static final String TAG_SECURITY = "tag_security";
    public static final String TAG_SHARE = "tag_share";
    public static final String TAG_USRE_PWD = "tag_pwd";
    public static final String TAG_UNBINDING = "tag_device_unbinding";
    public static final String TAG_CAPTURE = "tag_capture";
    public static final String TAG_ALARM_AUDIO = "tag_alarm_audio";
    public static final String TAG_FAMILY = "tag_family";
    public static final String TAG_LINKAGE_SETTING = "tag_linkage_setting";
    public static final String TAG_EMAIL_UNBOUND = "tag_email_unbound";
    public static final String TAG_UPHOLD = "tag_uphold";
    public static final String TAG_FACE_DECTION = "tag_face_dection";
    public static final String TAG_HD = "tag_hd";
    public static final String TAG_HUMAN_DECTION = "tag_human_dection";
    public static final String TAG_LANGUAGE_SELECTION = "tag_language_selection";
    public static final String TAG_FTP = "tag_ftp";
    public static final String TAG_REGIONAL_PROTECTION = "tag_regional_protection";
    public static final String TAG_OBS = "tag_obs";
    public static final String TAG_OBS_RECORD = "tag_obs_record";
    public static final String TAG_SHARE_HOST = "tag_share_host";

    /**
     * Overwritten in setContentView by the "tag" extra. getStringExtra returns null when the extra
     * is absent, and a switch on a null String throws NullPointerException, so callers must always
     * supply a tag.
     */
    String tag = "";
    private ImageView ivBack;
    private TextView tvTitle;
    private FrameLayout fragmentContainer;
    private DeviceInfoFragment infoFragment;
    private DeviceNetworkFragment netFragment;
    /**
     * Device at the intent's "position" index in FList. It can be null, and most multi-channel
     * choices below treat null the same as a single-channel device.
     */
    DeviceInfo info;
    /**
     * Implemented by fragments that save on a header tap with no channel argument.
     */
    public interface OnSaveIVClickListener {
        void callback();
    }

    /**
     * Implemented by multi-channel fragments. position is the 0-based channel row picked in the
     * channel popup, so the first channel is 0.
     */
    public interface OnChannelSaveIVClickListener {
        void callback(int position);
    }
    /**
     * The header lambdas read this field when the tap happens, not when they are created. The
     * fragment assigned in the switch is therefore the one that receives the tap.
     */
    public OnSaveIVClickListener clickListener;
    /**
     * Set only by the stream, record, alarm and OSD cases. The channel popup listener reads it on
     * each row tap.
     */
    public OnChannelSaveIVClickListener channelClickListener;
    /**
     * Only the fragment matching the current tag is ever created. The other fields stay null for
     * the life of this activity.
     */
    private DeviceLocalSetFragment localFragment;
    private DeviceAudioFragment audioFragment;
    private DeviceSDCardFragment sdCardFragment;
    private DeviceDiskFragment diskFragment;
    private DeviceDiskHVRFragment diskHVRFragment;
    private DeviceSetRecordFragment recordFragment;
    private DeviceOSDFragment osdFragment;
    private DeviceEmailFragment emailFragment;
    private DeviceAlarmMoveSingleChannelFragment moveSingleChannelFragment;
    private DeviceSystemFragment systemFragment;
    private DeviceTimeCGIFragment timeFrag;
    private DevicePTZSpeedFragment ptzFragment;
    private DevicePTZSpeedCGIFragment ptzCgiFragment;
    private DeviceAlarmGrapthFragment graphFragment;
    private ICCIDFragment iccidFragment;
    private DeviceMirrorFragment mirrorFragment;
    private DeviceExceptionFragment exceptionFragment;
    private AccountInfoFragment accountInfoFragment;
    private FragmentAbout aboutFragment;
    private DeviceSecurityFragment securityFragment;
    private ShareFragment shareFragment;
    private FragmentUser userFragment;
    private DeviceIRCutFragment irCutFragment;
    private UserSecurityFragment userPwdFragment;
    private DeviceUnbindingFragment unbindingFragment;
    private DeviceSnapFragment captureFragment;
    private DeviceAlarmAudioFragment alarmAudioFragment;
    private FamilyMembersFragment familyFragment;
    private LinkageSettingFragment linkageSettingFragment;
    private EmailUnboundFragment unboundFragment;
    private AutomaticMaintenanceFragment upholdFragment;
    private HumanographicDetectionFragment humanographicDetectionFragment;
    private LanguageSelectionFragment languageSelectionFragment;
    private RegionalProtectionFragment regionalProtectionFragment;
    private DeviceFTPFragment ftpFragment;
    private DeviceObsFragment obsFragment;
    private DeviceObsRecordFragment obsRecordFragment;
    private OutlookFragment outlookFragment;
    private DeviceSetMoreChannelRecordFragment moreChannelRecordFragment;
    private ShareManagementFragment shareHostFragment;

    /**
     * The adapter, recycler view and popup are created on the first tap of the channel label. They
     * are then reused for every later tap.
     */
    private Adapter adapter;
    private SwipeRecyclerView mRecyclerView;
    /**
     * Channel labels, one per channel, in channel order. Both the popup adapter and the spinner
     * adapter read this same list, so row i always means channel i.
     */
    private ArrayList<String> spAdapterList;
    private ArrayAdapter<String> spAdapter;
    private Spinner spSave;//多通道设备右上角三角图标
    /**
     * Built once on the first channel-label tap, with the channel_select layout as its content.
     */
    private ChannelPopup pop;
    private DeviceAlarmMoveFragment moveFragment;
    /**
     * Header label that shows the currently selected channel, such as the first label for channel
     * 0. Cases with a channel picker make it visible and set its click handler.
     */
    private TextView tv_right_back;
    private DeviceStreamOtherFragment streamFragment;
    /**
     * Secondary header icon that only setRightClick makes visible.
     */
    private ImageView ivRight;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dev_config);
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    public void setUpView() {
        spSave = findViewById(R.id.sp_right_back);
        tv_right_back = findViewById(R.id.tv_right_back);
        ivRight = findViewById(R.id.iv_right_back2);
        // 0 when the extra is missing, which selects the first device in FList.
        int position = getIntent().getIntExtra("position", 0);
        // This one lookup supplies both the channel count used by the cases below and the source
        // of spAdapterList.
        info = FList.getInstance().get(position);
        // When info is null, spAdapterList and spAdapter stay null. Every channel picker is
        // therefore wired only on paths where info is non-null, except the linkage spinner.
        if (info != null) {
            spAdapterList = new ArrayList<>();
            // Labels are 1-based, while list indexes are 0-based. For a device with 4 channels the
            // list holds label+"1" … label+"4", so row i stands for channel i. That i is the value
            // passed to channelClickListener.callback and to onChannelClicked.
            for (int i = 1; i <= info.getChannelSize(); i++) {
                spAdapterList.add(getResources().getString(R.string.dev_ircut_channel_show) + i);
            }
            // Single-channel devices leave the label text untouched. Multi-channel devices start
            // out showing channel 0's label, which matches the fragment's initial channel.
            if(info.getChannelSize()>1){
                tv_right_back.setText(spAdapterList.get(0));
            }
            // Used only by the Spinner-based pickers (regional protection and linkage). The popup
            // pickers use Adapter over the same list.
            spAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item2, spAdapterList);

        }
        // Only TAG_OBS_RECORD uses this local. Other cases that need the device id read the "did"
        // extra again directly.
        String did = getIntent().getStringExtra("did");
        ivBack = findViewById(R.id.iv_left_back);
        tvTitle = findViewById(R.id.tv_top_title);
        fragmentContainer = findViewById(R.id.acti_dev_config_frame);
        // These are platform fragments from android.app. A FragmentTransaction may be committed
        // only once, so each case adds one fragment and commits at most once.
        FragmentManager fragment = getFragmentManager();
        FragmentTransaction transaction = fragment.beginTransaction();
        // Each case sets the title, creates one fragment, and wires the header controls.
        // clickListener receives plain saves. channelClickListener receives saves and channel switches
        // that carry a 0-based channel index.
        switch (tag) {
            case TAG_INFO:
                tvTitle.setText(getString(R.string.dev_info));
                infoFragment = new DeviceInfoFragment();
                // setIpc(false) runs only when "ipc" is false or absent. A true value leaves the
                // fragment's own default in place.
                if (!getIntent().getBooleanExtra("ipc", false)) {
                    infoFragment.setIpc(false);
                }
                infoFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, infoFragment);
                transaction.commit();
                // Assigned before setRightClick, so that a tap on the copy icon reaches
                // infoFragment.
                clickListener = infoFragment;
                // Shows iv_right_back2 with the copy drawable and routes its tap to clickListener.
                setRightClick();
                break;

            case TAG_LOCAL:
                tvTitle.setText(getString(R.string.local_config));
                localFragment = new DeviceLocalSetFragment();
                transaction.add(R.id.acti_dev_config_frame, localFragment);
                transaction.commit();
                break;

            case TAG_NET:
                tvTitle.setText(getString(R.string.dev_network_set));
                netFragment = new DeviceNetworkFragment();
                netFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, netFragment);
                transaction.commit();
                clickListener = netFragment;
                // The text button appears only for devices with more than one channel. For a null
                // info or a single channel it is GONE, and the tap handler is then unreachable.
                TextView tvRight = findViewById(R.id.right_text);
                if (info != null && info.getChannelSize() > 1) {
                    tvRight.setText(getString(R.string.ok));
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.GONE);
                }
                // clickListener is netFragment at this point, so the tap runs the network
                // fragment's save.
                tvRight.setOnClickListener(view -> {
                    clickListener.callback();
                });
                break;

            case TAG_OBS:
                tvTitle.setText(getString(R.string.obs_record));
                obsFragment = new DeviceObsFragment();
                obsFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, obsFragment);
                transaction.commit();
                break;

            case TAG_AUDIO:
                tvTitle.setText(getString(R.string.dev_set_audio));
                audioFragment = new DeviceAudioFragment();
                audioFragment.setPosition(position);
                // The extra is passed on as a String, such as "true", and not parsed here. A
                // missing extra passes null.
                audioFragment.setShakingHead(getIntent().getStringExtra("isShakingHead"));
                transaction.add(R.id.acti_dev_config_frame, audioFragment);
                transaction.commit();
                findViewById(R.id.iv_right_back).setVisibility(View.GONE);
                break;

            case TAG_STREAM:
                tvTitle.setText(getString(R.string.codeSetting));
                streamFragment = new DeviceStreamOtherFragment();
                streamFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, streamFragment);
                transaction.commit();
                // The stream fragment gets the selected channel index through channelClickListener. It
                // has no save button of its own here.
                channelClickListener = streamFragment;
                ((ImageView) findViewById(R.id.iv_right_back)).setVisibility(View.GONE);
                // The channel picker is set up only for more than one channel. Otherwise
                // tv_right_back keeps its layout default and the fragment stays on its initial
                // channel.
                if (info != null && info.getChannelSize() > 1) {
                    tv_right_back.setVisibility(View.VISIBLE);
                    tv_right_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Created lazily so single-channel devices never build a popup. Later
                            // taps reuse the same instance and its content view.
                            if (pop == null) {
                                pop = new ChannelPopup(DeviceConfigActivity.this);
                                pop.setContentView(R.layout.channel_select);
                            }
                            // Anchored under tv_right_back, so the channel list opens beneath the
                            // label the user tapped.
                            pop.showPopupWindow(tv_right_back);
                            // The recycler lives inside the popup's content, so it can be found
                            // only after the popup exists. Its listener is attached once here, not
                            // on every tap.
                            if (mRecyclerView == null) {
                                mRecyclerView = pop.getContentView().findViewById(R.id.device_recycler_view);
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(DeviceConfigActivity.this));
                                mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        pop.dismiss();
                                        // Shows the picked channel's label so the header matches
                                        // the channel now passed to the fragment.
                                        tv_right_back.setText(spAdapterList.get(position));
                                        // Forwards the 0-based channel index. For example, row 0
                                        // passes channel 0 to the stream fragment.
                                        channelClickListener.callback(position);
                                    }
                                });
                            }
                            // Attached once after the recycler exists. It reads spAdapterList at
                            // bind time, which is non-null here because this path needs a non-null
                            // info.
                            if (adapter == null) {
                                adapter = new Adapter(DeviceConfigActivity.this);
                                mRecyclerView.setAdapter(adapter);
                            }
                        }
                    });
                }
                break;

            case TAG_RECORD:
                tvTitle.setText(getString(R.string.dev_record_set));
                // A null info or a channel count of 1 or less selects the single-channel record
                // page with a visible save icon. Larger counts select the per-channel page, which
                // receives channel indexes through channelClickListener.
                if(info==null||info.getChannelSize()<=1) {
                    recordFragment = new DeviceSetRecordFragment();
                    recordFragment.setPosition(position);
                    // The "peopleDetect" extra is forwarded as a raw String, and null is passed
                    // when it is absent.
                    recordFragment.setPeopleDetect(getIntent().getStringExtra("peopleDetect"));
                    transaction.add(R.id.acti_dev_config_frame, recordFragment);
                    transaction.commit();
                    // A plain save on the single-channel record page goes through clickListener
                    // when the icon is tapped.
                    clickListener = recordFragment;
                    ImageView save = findViewById(R.id.iv_right_back);
                    save.setVisibility(View.VISIBLE);
                    // The icon's drawable is set here because the same header view is reused with
                    // different roles across cases.
                    save.setBackgroundResource(R.drawable.iv_save);
                    save.setOnClickListener(v -> {
                        clickListener.callback();
                    });
                }else{
                    // Multi-channel record page. It receives channel switches through
                    // channelClickListener instead of a save icon.
                    moreChannelRecordFragment = new DeviceSetMoreChannelRecordFragment();
                    moreChannelRecordFragment.setPosition(position);
                    moreChannelRecordFragment.setPeopleDetect(getIntent().getStringExtra("peopleDetect"));
                    transaction.add(R.id.acti_dev_config_frame, moreChannelRecordFragment);
                    transaction.commit();
                    channelClickListener = moreChannelRecordFragment;
                    ImageView save = findViewById(R.id.iv_right_back);
                    // The save icon stays hidden on the multi-channel record page.
                    save.setVisibility(View.GONE);
                    save.setBackgroundResource(R.drawable.iv_save);
                    save.setOnClickListener(v -> {
                        clickListener.callback();
                    });

                    // The multi-channel page replaces the dev_record_set title chosen above with
                    // recordingPlan.
                    tvTitle.setText(getString(R.string.recordingPlan));
                    // This is the visible channel picker. It opens the same lazily built popup as
                    // the stream page.
                    tv_right_back.setVisibility(View.VISIBLE);
                    tv_right_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (pop == null) {
                                pop = new ChannelPopup(DeviceConfigActivity.this);
                                pop.setContentView(R.layout.channel_select);
                            }
                            pop.showPopupWindow(tv_right_back);
                            if (mRecyclerView == null) {
                                mRecyclerView = pop.getContentView().findViewById(R.id.device_recycler_view);
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(DeviceConfigActivity.this));
                                mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        pop.dismiss();
                                        // Row position maps to spAdapterList index, so the header
                                        // shows the label of the channel just picked.
                                        tv_right_back.setText(spAdapterList.get(position));
                                        // Hands the picked channel to moreChannelRecordFragment,
                                        // which was assigned to channelClickListener above.
                                        channelClickListener.callback(position);
                                    }
                                });
                            }
                            if (adapter == null) {
                                adapter = new Adapter(DeviceConfigActivity.this);
                                mRecyclerView.setAdapter(adapter);
                            }
                        }
                    });
                }
                break;

            case TAG_USER:
                tvTitle.setText(getString(R.string.account));
                userFragment = new FragmentUser();
                transaction.add(R.id.acti_dev_config_frame, userFragment);
                transaction.commit();
                break;

            case TAG_EMAIL:
                // The literal comes first, so a missing extra compares as false and selects
                // DeviceEmailFragment in the else branch.
                if ("true".equals(getIntent().getStringExtra("isShakingHead"))) {
                    // A single channel gets the alarm_mailbox title. A null info or several
                    // channels get emailSetting. The else branch and the bind and unbound cases
                    // use the same rule.
                    if (info != null && info.getChannelSize() == 1) {
                        tvTitle.setText(getString(R.string.alarm_mailbox));
                    } else {
                        tvTitle.setText(getString(R.string.emailSetting));
                    }
                    outlookFragment = new OutlookFragment();
                    outlookFragment.setPosition(position);
                    transaction.add(R.id.acti_dev_config_frame, outlookFragment);
                    transaction.commit();
                    // Outlook's save is reached through clickListener. The icon is kept GONE here,
                    // and the fragment may reveal it through setSaveBtnVisible.
                    clickListener = outlookFragment;
                    ImageView saveIv = findViewById(R.id.iv_right_back);
                    saveIv.setVisibility(View.GONE);
                    saveIv.setBackgroundResource(R.drawable.iv_save);
                    saveIv.setOnClickListener(v -> {
                        clickListener.callback();
                    });
                } else {
                    if (info != null && info.getChannelSize() == 1) {
                        tvTitle.setText(getString(R.string.alarm_mailbox));
                    } else {
                        tvTitle.setText(getString(R.string.emailSetting));
                    }
                    emailFragment = new DeviceEmailFragment();
                    emailFragment.setPosition(position);
                    transaction.add(R.id.acti_dev_config_frame, emailFragment);
                    transaction.commit();
                    // Same wiring as the outlook branch, but the target is DeviceEmailFragment.
                    clickListener = emailFragment;
                    ImageView saveIv = findViewById(R.id.iv_right_back);
                    saveIv.setVisibility(View.GONE);
                    saveIv.setBackgroundResource(R.drawable.iv_save);
                    saveIv.setOnClickListener(v -> {
                        clickListener.callback();
                    });
                }
                break;
            // Shares DeviceEmailFragment with TAG_EMAIL. The "type" extra decides between bind
            // mode and the other mode.
            case TAG_BIND_EMAIL:
                if (info != null && info.getChannelSize() == 1) {
                    tvTitle.setText(getString(R.string.alarm_mailbox));
                } else {
                    tvTitle.setText(getString(R.string.emailSetting));
                }
                emailFragment = new DeviceEmailFragment();
                emailFragment.setPosition(position);
                // Declared at switch-block scope. Its name cannot be reused at that scope by a
                // later case.
                ImageView saveIv = findViewById(R.id.iv_right_back);
                saveIv.setVisibility(View.VISIBLE);
                // Only the exact value "other" hides the save icon and turns bind mode off. Any
                // other type, including null, keeps the icon visible and sets bind mode on.
                if("other".equals(getIntent().getStringExtra("type"))){
                    saveIv.setVisibility(View.GONE);
                    emailFragment.setIsBindEmail(false);
                }else{
                    emailFragment.setIsBindEmail(true);
                }
                // The raw type is forwarded as well, so the fragment sees the same value that
                // chose the mode.
                emailFragment.setType(getIntent().getStringExtra("type"));
                transaction.add(R.id.acti_dev_config_frame, emailFragment);
                transaction.commit();
                clickListener = emailFragment;
                saveIv.setBackgroundResource(R.drawable.iv_save);
                saveIv.setOnClickListener(v -> {
                    clickListener.callback();
                });
                break;

            case TAG_MOVE:
                tvTitle.setText(getString(R.string.dev_alarm_set));
                // Multi-channel devices get the per-channel alarm page, which receives channel
                // indexes through channelClickListener. Single-channel devices get
                // moveSingleChannelFragment with a plain save through clickListener.
                if (info != null && info.getChannelSize() > 1) {
                    moveFragment = new DeviceAlarmMoveFragment();
                    moveFragment.setPosition(position);
                    // The device is looked up by the same position as info, so the fragment
                    // receives the same object that decided the multi-channel branch.
                    moveFragment.setDev(FList.getInstance().get(position));
                    transaction.add(R.id.acti_dev_config_frame, moveFragment);
                    transaction.commit();

                    // The alarm fragment receives each picked channel index from the popup below.
                    channelClickListener = moveFragment;
                    ImageView save1 = findViewById(R.id.iv_right_back);
                    // The save icon starts hidden on the multi-channel alarm page.
                    save1.setVisibility(View.GONE);
                    save1.setBackgroundResource(R.drawable.iv_save);
                    save1.setOnClickListener(v -> {
                        clickListener.callback();
                    });
                    if (info != null && info.getChannelSize() > 1) {
                        tv_right_back.setVisibility(View.VISIBLE);
                        tv_right_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pop == null) {
                                    pop = new ChannelPopup(DeviceConfigActivity.this);
                                    pop.setContentView(R.layout.channel_select);
                                }
                                pop.showPopupWindow(tv_right_back);
                                if (mRecyclerView == null) {
                                    mRecyclerView = pop.getContentView().findViewById(R.id.device_recycler_view);
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(DeviceConfigActivity.this));
                                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            pop.dismiss();
                                            tv_right_back.setText(spAdapterList.get(position));
                                            // Passes the 0-based channel to moveFragment. For
                                            // example, the third row passes 2.
                                            channelClickListener.callback(position);
                                        }
                                    });
                                }
                                if (adapter == null) {
                                    adapter = new Adapter(DeviceConfigActivity.this);
                                    mRecyclerView.setAdapter(adapter);
                                }
                            }
                        });
                    }
                } else {
                    // Single-channel alarm page, also used when info is null.
                    moveSingleChannelFragment = new DeviceAlarmMoveSingleChannelFragment();
                    moveSingleChannelFragment.setPosition(position);
                    // Unlike the multi-channel branch, this fetches the device by the "did" extra
                    // instead of by position.
                    moveSingleChannelFragment.setDev(FList.getInstance().getDeviceInfoById(getIntent().getStringExtra("did")));
                    transaction.add(R.id.acti_dev_config_frame, moveSingleChannelFragment);
                    transaction.commit();
                    // A plain save on this page arrives through clickListener.
                    clickListener = moveSingleChannelFragment;
                    ImageView save1 = findViewById(R.id.iv_right_back);
                    save1.setVisibility(View.GONE);
                    save1.setBackgroundResource(R.drawable.iv_save);
                    save1.setOnClickListener(v -> {
                        clickListener.callback();
                    });
                }
                break;

            case TAG_SYSTEM:
                // Titles depend on channel count: system_set for a single channel,
                // defaultConfiguration otherwise.
                if (info != null && info.getChannelSize() == 1) {
                    tvTitle.setText(getString(R.string.system_set));
                } else {
                    tvTitle.setText(getString(R.string.defaultConfiguration));
                }
                systemFragment = new DeviceSystemFragment();
                systemFragment.setPosition(position);
                // true sends DeviceSystemFragment into this mode. TAG_REBOOT reuses the same
                // fragment class with false.
                systemFragment.setTag(true);
                transaction.add(R.id.acti_dev_config_frame, systemFragment);
                transaction.commit();
                break;

            case TAG_REBOOT:
                // With a single channel both this case and TAG_SYSTEM show the system_set title.
                // Only the flag passed to setTag tells them apart.
                if (info != null && info.getChannelSize() == 1) {
                    tvTitle.setText(getString(R.string.system_set));
                } else {
                    tvTitle.setText(getString(R.string.reboot));
                }
                systemFragment = new DeviceSystemFragment();
                systemFragment.setPosition(position);
                systemFragment.setTag(false);
                transaction.add(R.id.acti_dev_config_frame, systemFragment);
                transaction.commit();
                break;

            case TAG_TIME:
                // A single channel gets dev_set_time. A null info or several channels get
                // dateAndTime.
                if (info != null && info.getChannelSize() == 1) {
                    tvTitle.setText(getString(R.string.dev_set_time));
                } else {
                    tvTitle.setText(getString(R.string.dateAndTime));
                }
                timeFrag = new DeviceTimeCGIFragment();
                timeFrag.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, timeFrag);
                transaction.commit();
                // The time fragment's save runs through clickListener from the icon tap.
                clickListener = timeFrag;
                // This local is declared at switch-block scope. Later cases such as OSD, IRCUT,
                // capture, unbound, uphold, HD, FTP and OBS record assign it without redeclaring.
                // Because all case labels share one scope, moving or renaming this declaration
                // breaks those cases.
                ImageView save = findViewById(R.id.iv_right_back);
                save.setVisibility(View.GONE);
                save.setBackgroundResource(R.drawable.iv_save);
                save.setOnClickListener(v -> {
                    clickListener.callback();
                });
                break;

            case TAG_PTZ:
                tvTitle.setText(getString(R.string.dev_ptz_speed));
                ptzFragment = new DevicePTZSpeedFragment();
                transaction.add(R.id.acti_dev_config_frame, ptzFragment);
                transaction.commit();
                break;

            case TAG_GRAPH:
                tvTitle.setText(getString(R.string.alarm_snapshot));
                // The cast yields null when the "grapth" extra is missing, and that null is handed
                // to the fragment.
                GRAPTH grapth = (GRAPTH) getIntent().getSerializableExtra("grapth");
                graphFragment = new DeviceAlarmGrapthFragment();
                graphFragment.setPosition(position);
                graphFragment.setGrapth(grapth);
                transaction.add(R.id.acti_dev_config_frame, graphFragment);
                transaction.commit();
                // The snapshot fragment saves through clickListener when the hidden icon is
                // tapped.
                clickListener = graphFragment;
                ImageView saveImage = findViewById(R.id.iv_right_back);
                saveImage.setVisibility(View.GONE);
                saveImage.setBackgroundResource(R.drawable.iv_save);
                saveImage.setOnClickListener(v -> {
                    clickListener.callback();
                });
                break;

            case TAG_ICCID:
                // A fixed literal title, not a string resource.
                tvTitle.setText("ICCID");
                iccidFragment = new ICCIDFragment();
                iccidFragment.setPosition(position);
                // The "ICCID" extra is forwarded as a String and is not validated here.
                iccidFragment.setICCID(getIntent().getStringExtra("ICCID"));
                transaction.add(R.id.acti_dev_config_frame, iccidFragment);
                transaction.commit();
                break;

            case TAG_MIRROR:
                tvTitle.setText(getString(R.string.dev_set_mirror));
                mirrorFragment = new DeviceMirrorFragment();
                mirrorFragment.setPosition(position);
                // Passes the same "isShakingHead" String extra as the audio page.
                mirrorFragment.setShakingHead(getIntent().getStringExtra("isShakingHead"));
                transaction.add(R.id.acti_dev_config_frame, mirrorFragment);
                transaction.commit();
                break;

            case TAG_PTZ_CGI:
                tvTitle.setText(getString(R.string.dev_ptz_speed));
                ptzCgiFragment = new DevicePTZSpeedCGIFragment();
                // This fragment takes the device index through setDevPosition, not setPosition.
                ptzCgiFragment.setDevPosition(position);
                transaction.add(R.id.acti_dev_config_frame, ptzCgiFragment);
                transaction.commit();
                break;

            case TAG_EXCEPTION:
                tvTitle.setText(getString(R.string.exceptionSetting));
                // Exception settings take only the device position; the header is left as the
                // layout defines it.
                exceptionFragment = new DeviceExceptionFragment();
                exceptionFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, exceptionFragment);
                transaction.commit();
                break;

            case TAG_ACCOUNT_INFO:
                // Account pages take no device position, because they are not tied to one device.
                tvTitle.setText(getResources().getString(R.string.account_info));
                accountInfoFragment = new AccountInfoFragment();
                transaction.add(R.id.acti_dev_config_frame, accountInfoFragment);
                transaction.commit();
                break;

            case TAG_ABOUT:
                tvTitle.setText(getString(R.string.about));
                aboutFragment = new FragmentAbout();
                transaction.add(R.id.acti_dev_config_frame, aboutFragment);
                transaction.commit();
                break;

            // The save icon is hidden and given a tap handler that forwards to clickListener.
            case TAG_SECURITY:
                tvTitle.setText(getString(R.string.dev_set_security));
                securityFragment = new DeviceSecurityFragment();
                securityFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, securityFragment);
                transaction.commit();
                ImageView saveBtn = findViewById(R.id.iv_right_back);
                saveBtn.setVisibility(View.GONE);
                saveBtn.setBackgroundResource(R.drawable.iv_save);
                saveBtn.setOnClickListener(v -> {
                    clickListener.callback();
                });
                break;

            case TAG_SHARE:
                tvTitle.setText(getString(R.string.share_management));
                shareFragment = new ShareFragment();
                shareFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, shareFragment);
                transaction.commit();
                break;

            case TAG_USRE_PWD:
                tvTitle.setText(getString(R.string.modify_pwd));
                userPwdFragment = new UserSecurityFragment();
                transaction.add(R.id.acti_dev_config_frame, userPwdFragment);
                transaction.commit();
                // The password fragment becomes the receiver of the hidden save icon's tap.
                clickListener = userPwdFragment;
                ImageView saveBtn2 = findViewById(R.id.iv_right_back);
                saveBtn2.setVisibility(View.GONE);
                saveBtn2.setBackgroundResource(R.drawable.iv_save);
                saveBtn2.setOnClickListener(v -> {
                    clickListener.callback();
                });
                break;

            case TAG_DISK:
                // TAG_DISK and TAG_SDCARD share the dev_sdcard_set title but load different
                // fragments.
                tvTitle.setText(getString(R.string.dev_sdcard_set));
                diskFragment = new DeviceDiskFragment();
                diskFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, diskFragment);
                transaction.commit();
                break;

            case TAG_DISK_HVR:
                // A separate disk page with its own diskInfo title.
                tvTitle.setText(getString(R.string.diskInfo));
                diskHVRFragment = new DeviceDiskHVRFragment();
                diskHVRFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, diskHVRFragment);
                transaction.commit();
                break;

            case TAG_SDCARD:
                tvTitle.setText(getString(R.string.dev_sdcard_set));
                sdCardFragment = new DeviceSDCardFragment();
                sdCardFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, sdCardFragment);
                transaction.commit();
                break;

            case TAG_OSD:
                tvTitle.setText(getString(R.string.channelName));
                osdFragment = new DeviceOSDFragment();
                osdFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, osdFragment);
                transaction.commit();
                // The OSD page gets channel indexes through channelClickListener. The popup below is
                // wired the same way as on the stream page.
                channelClickListener = osdFragment;
                // Reuses the save local declared under TAG_TIME. This case must assign it before
                // any use, which it does here.
                save = findViewById(R.id.iv_right_back);
                save.setVisibility(View.GONE);
                save.setBackgroundResource(R.drawable.iv_save);
                save.setOnClickListener(v -> {
                    clickListener.callback();
                });

                if (info != null && info.getChannelSize() > 1) {
                    tv_right_back.setVisibility(View.VISIBLE);
                    tv_right_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (pop == null) {
                                pop = new ChannelPopup(DeviceConfigActivity.this);
                                pop.setContentView(R.layout.channel_select);
                            }
                            pop.showPopupWindow(tv_right_back);
                            if (mRecyclerView == null) {
                                mRecyclerView = pop.getContentView().findViewById(R.id.device_recycler_view);
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(DeviceConfigActivity.this));
                                mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        pop.dismiss();
                                        tv_right_back.setText(spAdapterList.get(position));
                                        // Passes the picked channel to osdFragment, which is
                                        // channelClickListener for this page.
                                        channelClickListener.callback(position);
                                    }
                                });
                            }
                            if (adapter == null) {
                                adapter = new Adapter(DeviceConfigActivity.this);
                                mRecyclerView.setAdapter(adapter);
                            }
                        }
                    });
                }

                break;

            case TAG_UNBINDING:
                // The unbinding page receives no device position from this activity.
                tvTitle.setText(getString(R.string.share_equipment_untied));
                unbindingFragment = new DeviceUnbindingFragment();
                transaction.add(R.id.acti_dev_config_frame, unbindingFragment);
                transaction.commit();
                break;

            case TAG_IRCUT:
                tvTitle.setText(getString(R.string.dev_set_ircut));
                // When info is null nothing is added, and the page stays empty apart from the
                // title.
                if (info != null) {
                    if (info.getChannelSize() == 1) {
                        // The field's type is DeviceIRCutFragment, so both concrete fragments can
                        // be held in it. The single-channel one is picked when there is exactly
                        // one channel.
                        irCutFragment = new HSABDeviceIRCutFragment();
                        save = findViewById(R.id.iv_right_back);
                        save.setVisibility(View.GONE);
                        save.setBackgroundResource(R.drawable.iv_save);
                        save.setOnClickListener(v -> {
                            // This save bypasses clickListener and calls the IR-cut fragment
                            // directly.
                            irCutFragment.callback();
                        });
                    } else {
                        // A channel count of 0 also falls into this multi-channel branch.
                        irCutFragment = new HSABDeviceIRCutMultiChannelFragment();
                        tv_right_back.setVisibility(View.VISIBLE);
                        tv_right_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pop == null) {
                                    pop = new ChannelPopup(DeviceConfigActivity.this);
                                    pop.setContentView(R.layout.channel_select);
                                }
                                pop.showPopupWindow(tv_right_back);
                                if (mRecyclerView == null) {
                                    mRecyclerView = pop.getContentView().findViewById(R.id.device_recycler_view);
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(DeviceConfigActivity.this));
                                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            pop.dismiss();
                                            tv_right_back.setText(spAdapterList.get(position));
                                            ((HSABDeviceIRCutMultiChannelFragment) irCutFragment).onChannelClicked(position);
                                        }
                                    });
                                }
                                if (adapter == null) {
                                    adapter = new Adapter(DeviceConfigActivity.this);
                                    mRecyclerView.setAdapter(adapter);
                                }
                            }
                        });
                    }
                    // Runs for both fragment types after the branch, so each one receives the
                    // device position before being added.
                    irCutFragment.setPosition(position);
                    transaction.add(R.id.acti_dev_config_frame, irCutFragment);
                    transaction.commit();
                }
                break;

            case TAG_CAPTURE:
                tvTitle.setText(getString(R.string.dev_confg_capture));
                captureFragment = new DeviceSnapFragment();
                captureFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, captureFragment);
                transaction.commit();
                // The save icon is hidden and given no tap handler on the capture page.
                save = findViewById(R.id.iv_right_back);
                save.setVisibility(View.GONE);
                break;

            case TAG_ALARM_AUDIO:
                tvTitle.setText(getString(R.string.dev_audio_alarm));
                alarmAudioFragment = new DeviceAlarmAudioFragment();
                alarmAudioFragment.setPosition(position);
                // Forwards the same "isShakingHead" String extra as the audio and mirror pages.
                alarmAudioFragment.setShakingHead(getIntent().getStringExtra("isShakingHead"));
                transaction.add(R.id.acti_dev_config_frame, alarmAudioFragment);
                transaction.commit();
                break;

            case TAG_REGIONAL_PROTECTION:
                tvTitle.setText(getString(R.string.zone_arming));
                if (info != null) {
                    // As on the IR-cut page, exactly one channel picks the single-channel
                    // fragment, and any other count picks the multichannel one.
                    if (info.getChannelSize() == 1) {
                        //如果为单通道IPC
                        regionalProtectionFragment = new RegionalProtectionFragment();
                    } else {
                        //如果为多通道
                        regionalProtectionFragment = new BaseRegionalProtectionMultichannelFragment();
                        tv_right_back.setVisibility(View.VISIBLE);
                        // This page uses the Spinner instead of the popup. spAdapter is non-null
                        // here because info is non-null.
                        spSave.setVisibility(View.VISIBLE);
                        spSave.setAdapter(spAdapter);
                        // Starts the selection on channel 0, matching the label shown in
                        // setUpView.
                        spSave.setSelection(0);
                        spSave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                // Logs each spinner selection through LogUtils.
                                LogUtils.e("rzk","BaseRegionalProtectionMultichannelFragment onItemSelected position: "+position);
                                tv_right_back.setText(spAdapterList.get(position));
                                ((BaseRegionalProtectionMultichannelFragment) regionalProtectionFragment).onChannelClicked(position);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                    // Runs for either fragment, but only when info is non-null. Otherwise the
                    // transaction is never committed.
                    transaction.add(R.id.acti_dev_config_frame, regionalProtectionFragment);
                    transaction.commit();
                }
                break;

            case TAG_FAMILY:
                tvTitle.setText(getString(R.string.family_member));
                familyFragment = new FamilyMembersFragment();
                familyFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, familyFragment);
                transaction.commit();
                break;

            case TAG_LINKAGE_SETTING:
                tvTitle.setText(getString(R.string.linkage_setting));
                linkageSettingFragment = new LinkageSettingFragment();
                linkageSettingFragment.setPosition(position);
                // The spinner is shown whatever the channel count, and it uses the spAdapter built
                // in setUpView.
                tv_right_back.setVisibility(View.VISIBLE);
                spSave.setVisibility(View.VISIBLE);
                spSave.setAdapter(spAdapter);
                // Selection starts at channel 0, consistent with the initial header label.
                spSave.setSelection(0);
                spSave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        // Spinner positions index the same label list, so position 2 shows the
                        // third channel's label.
                        tv_right_back.setText(spAdapterList.get(position));
                        // The channel index from the spinner goes straight to the fragment.
                        // channelClickListener is not involved.
                        linkageSettingFragment.onChannelClicked(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // Added after the spinner wiring, in the same transaction as the other cases.
                transaction.add(R.id.acti_dev_config_frame, linkageSettingFragment);
                transaction.commit();
                break;

            case TAG_EMAIL_UNBOUND:
                if (info != null && info.getChannelSize() == 1) {
                    tvTitle.setText(getString(R.string.alarm_mailbox));
                } else {
                    tvTitle.setText(getString(R.string.emailSetting));
                }
                unboundFragment = new EmailUnboundFragment();
                unboundFragment.setPosition(position);
                // The cast yields null when "mEmail" is absent, and that null is forwarded to the
                // fragment.
                EMAIL email = (EMAIL) getIntent().getSerializableExtra("mEmail");
                unboundFragment.setEmail(email);
                transaction.add(R.id.acti_dev_config_frame, unboundFragment);
                transaction.commit();
                // The unbound fragment handles the hidden icon's save tap.
                clickListener = unboundFragment;
                save = findViewById(R.id.iv_right_back);
                save.setVisibility(View.GONE);
                save.setBackgroundResource(R.drawable.iv_save);
                save.setOnClickListener(v -> {
                    clickListener.callback();
                });
                break;

            // One of the few cases whose save icon starts VISIBLE, so users can save maintenance
            // settings straight away.
            case TAG_UPHOLD:
                tvTitle.setText(getResources().getString(R.string.autoMaintenance));
                upholdFragment = new AutomaticMaintenanceFragment();
                upholdFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, upholdFragment);
                transaction.commit();
                clickListener = upholdFragment;
                save = findViewById(R.id.iv_right_back);
                save.setVisibility(View.VISIBLE);
                save.setBackgroundResource(R.drawable.iv_save);
                save.setOnClickListener(v -> {
                    clickListener.callback();
                });
                break;

            case TAG_HD:
                tvTitle.setText(getString(R.string.people_track));
                humanographicDetectionFragment = new HumanographicDetectionFragment();
                humanographicDetectionFragment.setPosition(position);
                // "peopleTrack" is forwarded as a raw String.
                humanographicDetectionFragment.setPeopleTrack(getIntent().getStringExtra("peopleTrack"));
                // The device is found by the "did" extra, as in the single-channel alarm case, and
                // not by position.
                humanographicDetectionFragment.setDev(FList.getInstance().getDeviceInfoById(getIntent().getStringExtra("did")));
                transaction.add(R.id.acti_dev_config_frame, humanographicDetectionFragment);
                transaction.commit();
                clickListener = humanographicDetectionFragment;
                save = findViewById(R.id.iv_right_back);
                save.setVisibility(View.GONE);
                save.setBackgroundResource(R.drawable.iv_save);
                save.setOnClickListener(v -> {
                    clickListener.callback();
                });
                break;

            case TAG_HUMAN_DECTION:
                tvTitle.setText(getString(R.string.dev_motion_people));
                // Same fragment class as TAG_HD, but created without position, device or field
                // reference, so nothing else here can reach it.
                transaction.add(R.id.acti_dev_config_frame, new HumanographicDetectionFragment());
                transaction.commit();
                break;

            case TAG_FACE_DECTION:
                tvTitle.setText(getString(R.string.push_face));
                // Added without a stored reference or position.
                transaction.add(R.id.acti_dev_config_frame, new FaceDectionFragment());
                transaction.commit();
                break;

            case TAG_LANGUAGE_SELECTION:
                tvTitle.setText(getResources().getString(R.string.system_set_language));
                languageSelectionFragment = new LanguageSelectionFragment();
                // The language page takes no device position.
                transaction.add(R.id.acti_dev_config_frame, languageSelectionFragment);
                transaction.commit();
                break;
            case TAG_FTP:
                tvTitle.setText(getString(R.string.dev_ftp_set));
                ftpFragment = new DeviceFTPFragment();
                ftpFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, ftpFragment);
                transaction.commit();
                // FTP saves through clickListener from the hidden icon.
                clickListener = ftpFragment;
                save = findViewById(R.id.iv_right_back);
                save.setVisibility(View.GONE);
                save.setBackgroundResource(R.drawable.iv_save);
                save.setOnClickListener(v -> {
                    clickListener.callback();
                });
                break;
            case TAG_OBS_RECORD:
                tvTitle.setText(getString(R.string.obs_record));
                obsRecordFragment = new DeviceObsRecordFragment();
                // Without a device id the page cannot load. finish() is called and setUpView
                // returns early, skipping the back-button wiring and leaving the transaction
                // uncommitted.
                if (did != null) {
                    obsRecordFragment.setDid(did);
                    transaction.add(R.id.acti_dev_config_frame, obsRecordFragment);
                    transaction.commit();
                    clickListener = obsRecordFragment;
                    save = findViewById(R.id.iv_right_back);
                    // The save icon is visible from the start on this page.
                    save.setVisibility(View.VISIBLE);
                    save.setBackgroundResource(R.drawable.iv_save);
                    save.setOnClickListener(v -> {
                        clickListener.callback();
                    });
                } else {
                    finish();
                    return;
                }
                break;
            case TAG_SHARE_HOST:
                tvTitle.setText(getString(R.string.share_management));
                shareHostFragment = new ShareManagementFragment();
                // Same title as TAG_SHARE but a different fragment class.
                shareHostFragment.setPosition(position);
                transaction.add(R.id.acti_dev_config_frame, shareHostFragment);
                transaction.commit();
                break;
            // An unknown tag adds no fragment and leaves the layout's default title, but the back
            // button is still wired below.
            default:
                break;
        }
        // Back closes the activity for every tag that reaches this line. TAG_OBS_RECORD without a
        // did returns before it.
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * Public so fragments can toggle the shared save icon. Hiding uses INVISIBLE, which keeps the
     * icon's layout space, unlike the GONE used in setUpView.
     */
    public void setSaveBtnVisible(boolean isVisible) {
        ImageView save = findViewById(R.id.iv_right_back);
        if (isVisible) {
            save.setVisibility(View.VISIBLE);
        } else {
            save.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setUpListeners() {

    }

    /**
     * Used only by TAG_INFO. The null check on clickListener means a tap does nothing if no
     * listener has been set.
     */
    private void setRightClick() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.drawable.device_info_copy);
        ivRight.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.callback();
            }
        });
    }

    /**
     * Rows of the channel popup, one per entry in spAdapterList. The row index is the channel
     * index handed to channelClickListener.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater inflater;

        /**
         * Keeps the inflater for row creation. The context passed in is this activity.
         */
        public Adapter(Context ctx) {
            mContext = ctx;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView attaches each row itself. Passing the
            // parent still gives the row correct layout parameters.
            return new ViewHolder(inflater.inflate(R.layout.item_channel_select, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            // Row i shows spAdapterList.get(i), the label whose index the item click forwards as
            // the channel.
            viewHolder.tv_channel.setText(spAdapterList.get(i));
            // the divider is hidden only under the last item
            if (i == spAdapterList.size() - 1) {
                viewHolder.v.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.v.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // One row per channel label. The popup is only reachable when info is non-null, so the
            // list exists by the time this is called.
            return spAdapterList.size();
        }

        /**
         * Holds the channel label and the divider view below it, both looked up once per row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_channel;
            View v;

            public ViewHolder(View view) {
                super(view);
                tv_channel = view.findViewById(R.id.tv_channel);
                v = view.findViewById(R.id.view);
            }
        }
    }

    /**
     * A thin subclass of BasePopupWindow with no extra behaviour. Callers set its content to
     * channel_select before showing it.
     */
    public class ChannelPopup extends BasePopupWindow {
        public ChannelPopup(Context context) {
            super(context);
        }
    }


}
