/*
 * Drives the push-message screen of one device: it builds the filter choices (event type, user,
 * target, licence plate, channel), loads matching messages and hands them to the registered
 * PushDataControllerCallback. When DeviceUtils.isP6SMessage is true for the current device,
 * messages come from the remote message service in pages keyed by a buoy id. Otherwise they come
 * from the local DatabaseManager and are shown 20 rows at a time from historyList. Adapter click
 * listeners and the calendar popups write the shared selection fields (typeClick, userClick,
 * targetClick, licensePlateClick, channelClick, searchStartTime/EndTime), then call refresh, which
 * reads them to build the query. initData must run first, because it sets activity, dm and userId,
 * which most other methods use.
 */
package com.velleno.hiai.controller.push;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.PushImgActivityNew;
import com.velleno.hiai.adapter.push.ChannelAdapter;
import com.velleno.hiai.adapter.push.LicensePlateAdapter;
import com.velleno.hiai.adapter.push.TargetAdapter;
import com.velleno.hiai.adapter.push.TypeAdapter;
import com.velleno.hiai.adapter.push.UserAdapter;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.http.MsgHttp;
import com.velleno.hiai.kotlin.dialog.CustomDialogFullScreen;
import com.velleno.hiai.model.BaseControllerModel;
import com.velleno.hiai.model.DateEventBean;
import com.velleno.hiai.model.NotifyBean;
import com.velleno.hiai.model.PushBean;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.ScreenUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.view.PushSelectTimePopupWindow;
import com.velleno.hiai.view.PushSelectTimeOfDayPopupWindow;

import java.text.Collator;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 推送数据控制器
 * 负责：
 * 1. 事件类型和用户数据管理
 * 2. 推送数据的获取和刷新
 * 3. 事件查询和过滤
 * 4. 时间日历集成
 * 5. 对话框管理
 */
public class PushDataController extends BaseController {

    /**
     * Local message store, created in initData; the local paths (getPushData,
     * getPushDataByRefrensh, readAll, setRead and the duplicate clean-up) read and delete rows
     * through it.
     */
    private DatabaseManager dm;
    /**
     * Taken from the activity in initData; only used there to read the user name and id.
     */
    private SharedPreferences session;
    /**
     * Looked up under the key built from the stored user name plus "_userId", so user "abc" reads
     * "abc_userId"; stays -1 when missing and is sent as the userId parameter on every remote
     * call.
     */
    private long userId = -1;
    /**
     * Set only when mContext is a PushImgActivityNew; isActivityAvailable returns false while it
     * is null, and the remote callbacks read it without a null check.
     */
    private PushImgActivityNew activity;

    // 对话框
    private CustomDialogFullScreen dialog_type, dialog_user, dialog_target, dialog_license_plate, dialog_channel;

    // 数据列表
    public ArrayList<String> typeList = new ArrayList<String>(); // 事件类型列表
    /**
     * Filled by getEventUser with non-empty names, sorted, with record_all inserted at index 0;
     * userClick indexes into it.
     */
    public ArrayList<String> userList = new ArrayList<String>(); // 用户列表
    /**
     * Filled like userList by getTargetList; record_all sits at index 0 after a load.
     */
    public ArrayList<String> targetList = new ArrayList<String>();
    /**
     * Filled by getPlateList; getEventRefresh inserts record_all itself when the list is still
     * empty, so index 0 is always safe there.
     */
    public ArrayList<String> licensePlateList = new ArrayList<String>();
    /**
     * The list handed to the callback on the local paths; it is mutated in place, so the receiver
     * sees later changes.
     */
    public ArrayList<PushBean> showList = new ArrayList<PushBean>(); // 显示列表
    /**
     * Local rows not yet moved into showList; getPushData and getDateFromHistory consume it from
     * the front, 20 rows per page.
     */
    private ArrayList<PushBean> historyList = new ArrayList<PushBean>(); // 历史数据

    // 适配器
    private TypeAdapter typeAdapter;
    private UserAdapter userAdapter;
    private TargetAdapter targetAdapter;
    private LicensePlateAdapter licensePlateAdapter;
    /**
     * Public so the activity can reach it; its listener is wired in initAdapter.
     */
    public ChannelAdapter channelAdapter;

    // 状态
    public boolean isLoadMore = false;
    /**
     * Row of the follow-type entry that opened a sub-dialog; typeClick only takes this value once
     * the user picks in that sub-dialog.
     */
    private int followClick = -1; // 关注类事件（人员、目标、车牌）在typeList中的位置
    /**
     * -1 means no user filter; the plain-type branch of the type listener resets it to -1.
     */
    public int userClick = -1; // 用户点击位置
    /**
     * -1 means no target filter; reset together with userClick.
     */
    public int targetClick = -1; // 目标位置
    /**
     * -1 means no plate filter; any other value makes getEventRefresh force plateType to 1.
     */
    public int licensePlateClick = -1; // 车牌位置
    /**
     * 0 is the all_event row, which is always inserted first in typeList.
     */
    public int typeClick = 0; // 事件类型点击位置
    /**
     * 0 means all channels; any other value becomes the channel parameter after the mapping in
     * getPushData and getEventRefresh.
     */
    public int channelClick = 0; // 频道点击位置

    /**
     * -1 means the plateType parameter is omitted; the type listener sets 0 to 4 from the chosen
     * plate label.
     */
    private int plateType = -1; // 车牌类型
    /**
     * Set to true by setRead after a local message is marked read; it is public for the activity
     * to inspect.
     */
    public boolean isTag = false;
    /**
     * Set by initMsgTypeDefaultAll; while true, a local query for code 202 also includes 710.
     */
    private boolean isInitMsgTypeDefaultAll = false; // 是否初始化默认全部消息类型

    // 时间相关
    private PushSelectTimePopupWindow popupWindow;
    private PushSelectTimeOfDayPopupWindow timeOfDayPopupWindow;
    /**
     * Current month as four-digit year, dash, two-digit month, set in initData.
     */
    public String date;
    /**
     * Per-day event markers from getDateEvent, passed to the calendar popup.
     */
    private ArrayList<DateEventBean> dateEventList;
    /**
     * -1 means no range was picked: local queries then use today, and remote queries omit
     * startTime and endTime.
     */
    public long searchStartTime = -1;
    public long searchEndTime = -1;
    /**
     * searchYear, searchMonth (1 to 12) and searchDay make up the dateTime parameter; onSelectTime
     * overwrites them from the chosen start time.
     */
    public int searchYear = 0;
    public int searchMonth = 0;
    public int searchDay = 0;

    // 回调接口
    public interface PushDataControllerCallback {
        /**
         * Local paths pass showList itself; remote refresh passes the freshly parsed page.
         */
        void getEventRefreshSuccess(ArrayList<PushBean> list);

        /**
         * Gets the raw "entries" JSON text of the next remote page, after its rows were already
         * appended to showList.
         */
        void getEventPullSuccess(String json);

        void getEventRefreshFailed();

        void getEventPullFailed();

        /**
         * Position in showList whose readState was just set to 1.
         */
        void readEventSuccess(int position);

        /**
         * Position actually removed, or -1 when the deleted eventId was no longer in showList.
         */
        void delEventSuccess(int position);
    }

    /**
     * Null until setCallback is called.
     */
    private PushDataControllerCallback callback;
    private Call currentQueryCall; // 当前查询的 Call，用于取消旧查询

    public PushDataController(BaseControllerModel model, View view) {
        super(model, view);
    }

    public void setCallback(PushDataControllerCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void initView() {
    }

    /**
     * Runs once; it does nothing unless the context is a PushImgActivityNew, and it returns early
     * when the activity has no session, leaving dm and every adapter null.
     */
    @Override
    protected void initData() {
        if (mContext != null && mContext instanceof PushImgActivityNew) {
            activity = (PushImgActivityNew) mContext;
            if(activity == null || activity.session == null){
                return;
            }
            session = activity.session;
            String userName = session.getString("username", "");
            // The stored user name is the key prefix, so an empty name reads the key "_userId".
            userId = session.getLong(userName + "_userId", -1);
            dm = new DatabaseManager(activity);

            // 获取当前日期
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            searchYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so the +1 gives 1 to 12 to match the %02d formatting
            // and the server's dateTime.
            searchMonth = calendar.get(Calendar.MONTH) + 1;
            searchDay = calendar.get(Calendar.DAY_OF_MONTH);
            date = String.format(Locale.ENGLISH, "%04d-%02d", searchYear, searchMonth);

            // all_event must be index 0 because typeClick starts at 0 and getEvent of that label
            // is the "no filter" case.
            typeList.add(mContext.getResources().getString(R.string.all_event));

            initAdapter();
        }
    }

    /**
     * Activity是否可用于UI操作（未 finishing 且未 destroyed）。
     * @return true表示可以安全操作UI；false表示应直接return丢弃本次回调。
     */
    private boolean isActivityAvailable() {
        if (activity == null) return false;
        if (activity.isFinishing()) return false;
        return !activity.isDestroyed();
    }

    /**
     * Builds the five adapters; each listener stores the tapped position, closes its dialog, stops
     * playback, shows the loading dialog and reloads with buoy "-1".
     */
    private void initAdapter() {
        // TypeAdapter
        typeAdapter = new TypeAdapter(activity, this);
        typeAdapter.setListener(new TypeAdapter.ClickListener() {
            @Override
            public void onClicked(int position, String event) {
                // Closed first so that the follow sub-dialog, or the loading dialog, is the only
                // one on screen.
                if (dialog_type != null && dialog_type.isShowing()) {
                    dialog_type.dismiss();
                }

                if (!isActivityAvailable() || event == null) return;

                // The three follow categories open a second picker instead of loading; typeClick
                // is left unchanged until the user picks a person, target or plate.
                if(activity.getResources().getString(R.string.al_face_follow).equals(event)){
                    followClick = position;
                    showUserDialog();
                }else if("电子围栏V2".equals(event)){
                    followClick = position;
                    showTargetDialog();
                }else if(activity.getResources().getString(R.string.pay_attention_to_license_plates).equals(event)){
                    followClick = position;
                    showLicensePlateDialog();
                }else {
                    // A plain type clears all three follow selections so the next query does not
                    // carry a stale user, target or plate filter.
                    activity.isSet = false;
                    typeClick = position;
                    userClick = -1;
                    targetClick = -1;
                    licensePlateClick = -1;
                    // The two labels are swapped for their alternate strings before the plate
                    // checks below; typeClick still points at the original row, which is what the
                    // loaders read.
                    if (activity.getResources().getString(R.string.al_face_stanger).equals(event)) {
                        event = activity.getResources().getString(R.string.stranger);
                    }else if (activity.getResources().getString(R.string.ai_area_detection_alarm).equals(event)) {
                        event = activity.getResources().getString(R.string.push_field_invade);
                    }
                    activity.stopPlay();
                    // Maps the plate label to plateType, e.g. yellow_license_plate gives 3; any
                    // other label gives -1, so getEventRefresh leaves plateType out.
                    if (activity.getResources().getString(R.string.unfamiliar_license_plate).equals(event)) {
                        plateType = 0;
                    } else if(activity.getResources().getString(R.string.pay_attention_to_license_plates).equals(event)){
                        plateType = 1;
                    } else if (activity.getResources().getString(R.string.non_green_license_plate).equals(event)) {
                        plateType = 2;
                    } else if (activity.getResources().getString(R.string.yellow_license_plate).equals(event)) {
                        plateType = 3;
                    } else if (activity.getResources().getString(R.string.no_license_plate).equals(event)) {
                        plateType = 4;
                    } else {
                        plateType = -1;
                    }
                    showCommonDialog();
                    // "-1" asks for the first remote page; the local path ignores the flag.
                    refresh("-1");
                }
            }
        });

        // UserAdapter
        userAdapter = new UserAdapter(activity, this);
        userAdapter.setListener(new UserAdapter.ClickListener() {
            @Override
            public void onClicked(int position, String event) {
                if (!isActivityAvailable()) return;
                // Index into userList; picking index 0 (record_all) later sends an empty userName.
                userClick = position;
                // The follow row remembered by the type listener becomes the active type only now,
                // and the type list is redrawn to highlight it.
                typeClick = followClick;
                if (typeAdapter != null) {
                    typeAdapter.notifyDataSetChanged();
                }
                if (dialog_user != null && dialog_user.isShowing()) {
                    dialog_user.dismiss();
                }
                activity.isSet = false;
                activity.stopPlay();
                showCommonDialog();
                refresh("-1");
            }
        });

        // Same flow as the user picker, for targets; targetClick selects the "target" parameter in
        // getEventRefresh.
        targetAdapter = new TargetAdapter(activity, this);
        targetAdapter.setListener(new TargetAdapter.ClickListener() {
            @Override
            public void onClicked(int position, String event) {
                if(!isActivityAvailable()) return;
                targetClick = position;
                typeClick = followClick;
                if (typeAdapter != null) {
                    typeAdapter.notifyDataSetChanged();
                }
                if (dialog_target != null && dialog_target.isShowing()) {
                    dialog_target.dismiss();
                }
                if ("电子围栏V2".equals(event)) {
                    event = activity.getResources().getString(R.string.push_field_invade);
                }
                activity.isSet = false;
                activity.stopPlay();
                showCommonDialog();
                refresh("-1");
            }
        });

        // Same flow for plates; any pick, including record_all, makes getEventRefresh send
        // plateType 1.
        licensePlateAdapter = new LicensePlateAdapter(activity, this);
        licensePlateAdapter.setListener(new LicensePlateAdapter.ClickListener() {
            @Override
            public void onClicked(int position, String event) {
                if(!isActivityAvailable()) return;
                licensePlateClick = position;
                typeClick = followClick;
                if (typeAdapter != null) {
                    typeAdapter.notifyDataSetChanged();
                }
                if (dialog_license_plate != null && dialog_license_plate.isShowing()) {
                    dialog_license_plate.dismiss();
                }
                activity.isSet = false;
                activity.stopPlay();
                showCommonDialog();
                refresh("-1");
            }
        });

        // ChannelAdapter
        channelAdapter = new ChannelAdapter(activity, this);
        // Channel picks also retitle the activity with the chosen position after the reload
        // starts.
        channelAdapter.setListener(new ChannelAdapter.ClickListener() {
            @Override
            public void onClicked(int position) {
                // Activity不可用时不再操作UI
                if (!isActivityAvailable()) return;
                if (dialog_channel != null && dialog_channel.isShowing()) {
                    dialog_channel.dismiss();
                }
                activity.isSet = false;
                channelClick = position;
                activity.stopPlay();
                showCommonDialog();
                refresh("-1");
                activity.setTitleName(position);
            }
        });
    }

    /**
     * 刷新推送数据
     */
    public void refresh(String flag) {
        if (DeviceUtils.isP6SMessage(mDeviceInfo)) {
            getObsPushData(flag);
        } else {
            getPushData();
        }
    }

    /**
     * 初始化类型列表
     */
    public void initTypeList(String type) {
        if(!isActivityAvailable()) return;
        typeList.clear();
        typeList.add(activity.getResources().getString(R.string.all_event));
        if (!TextUtils.isEmpty(type)) {
            initMsgTypeByCap(type);
        } else {
            initMsgTypeDefaultAll();
        }
    }

    /**
     * Reads a comma-separated code list, e.g. "101,708,710": 101 is added by name, 708 is skipped,
     * and 710 is added unless push_field_invade is already present.
     */
    private void initMsgTypeByCap(String messageTypeSupport) {
        if (TextUtils.isEmpty(messageTypeSupport)) {
            return;
        }
        if(!isActivityAvailable()) return;

        String[] typeArr = messageTypeSupport.split(",");
        for (int i = 0; i < typeArr.length; i++) {
            // 708, 709 and 603 are never offered; the local loaders also drop rows with these
            // codes.
            if ("708".equals(typeArr[i]) || "709".equals(typeArr[i]) || "603".equals(typeArr[i])) {
                continue;
            }
            if ("710".equals(typeArr[i])) {
                if (typeList.contains(activity.getResources().getString(R.string.push_field_invade))) {
                    continue;
                }
            }
            //类型最终显示的字符串
            String notifyEvent = NotifyBean.getEventName(activity, typeArr[i]);
            // getEventName turns the code into the label that the adapter shows and getEvent maps
            // back.
            typeList.add(notifyEvent);
        }
        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the bundled push_type label array instead of device capabilities and sets the flag that
     * widens 202 to "202,710".
     */
    private void initMsgTypeDefaultAll() {
        if(!isActivityAvailable()) return;
        isInitMsgTypeDefaultAll = true;
        String[] msgType = activity.getResources().getStringArray(R.array.push_type);
        for (String s : msgType) {
            // Labels whose code is 208, 209 or 210 are left out; getEvent is called again for each
            // test.
            if (!"208".equals(NotifyBean.getEvent(activity, s, mDid))
                    && !"209".equals(NotifyBean.getEvent(activity, s, mDid))
                    && !"210".equals(NotifyBean.getEvent(activity, s, mDid))) {
                typeList.add(s);
            }
        }
        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 取消当前正在进行的查询请求
     */
    public void cancelCurrentQuery() {
        // The field is cleared after cancelling, so a second call does nothing.
        if (currentQueryCall != null && !currentQueryCall.isCanceled()) {
            currentQueryCall.cancel();
            currentQueryCall = null;
        }
    }

    /**
     * Replaces typeList with the types the server reports for this device; it runs on every remote
     * refresh.
     */
    private void getEventType() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", mDid);
        EasyLoadingCallback mCallback = new EasyLoadingCallback(null) {
            @Override
            public void onSuccess(String result) {
                // The activity is only checked for finishing here; a destroyed but not finishing
                // activity still updates the list.
                if (activity.isFinishing()) return;
                String data = LoginDataUtils.getData(result);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String eventTypeStr = jsonObject.getString("entries");
                    ArrayList<String> eventTypeList = LoginDataUtils.getEventType(eventTypeStr);
                    typeList.clear();
                    typeList.add(mContext.getResources().getString(R.string.all_event));
                    for (String s : eventTypeList) {
                        // 10132 gets no row of its own; getEventRefresh sends that code whenever
                        // one of the five plate labels is selected.
                        if ("10132".equals(s)) {
                            continue;
                        }
                        // 10111 and 10110 use the follow and stranger labels that the type
                        // listener compares against.
                        if ("10111".equals(s)) {
                            typeList.add(mContext.getResources().getString(R.string.al_face_follow));
                        } else if ("10110".equals(s)) {
                            typeList.add(mContext.getResources().getString(R.string.al_face_stanger));
                        } else {
                            typeList.add(NotifyBean.getEventName(mContext, s));
                        }
                    }
                    // Orders labels by their numeric code, an empty code counting as -1; e.g.
                    // codes 105 and 102 give 3, so the 102 label comes first. A non-numeric code
                    // throws, the catch below logs it and the adapter is not notified.
                    Collections.sort(typeList, (o1, o2) -> Integer.parseInt(TextUtils.isEmpty(NotifyBean.getEvent(mContext, o1, mDid)) ? "-1" : NotifyBean.getEvent(mContext, o1, mDid)) - Integer.parseInt(!TextUtils.isEmpty(NotifyBean.getEvent(mContext, o2, mDid)) ? NotifyBean.getEvent(mContext, o2, mDid) : "-1"));
                    typeAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        String url = ObsServerApi.messageSaleUrl + "/dispose-server/api/v2/msg/get-type-list";
        MsgHttp.getInstance().get(mContext, url, params, mCallback);
    }

    /**
     * Loads the names for the person-follow picker; both outcomes close the loading dialog opened
     * by showUserDialog.
     */
    private void getEventUser() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", mDid);
        EasyLoadingCallback mCallback = new EasyLoadingCallback(null) {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) return;
                activity.dismissCommonDialog();
                String data = LoginDataUtils.getData(result);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String user = jsonObject.getString("entries");
                    ArrayList<String> userListTemp = LoginDataUtils.getEventUser(user);
                    userList.clear();
                    for (String s : userListTemp) {
                        // Drops empty entries and the literal text "null" before sorting.
                        if(!TextUtils.isEmpty(s) && !"null".equals(s))
                        userList.add(s);
                    }
                    // The collator orders names with Chinese-locale rules; record_all is inserted
                    // after sorting so it stays at index 0.
                    Collator c = Collator.getInstance(Locale.CHINESE);
                    Collections.sort(userList, (o1, o2) -> c.compare(o1, o2));
                    userList.add(0, mContext.getResources().getString(R.string.record_all));
                    userAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onFail(int code, String msg) {
                // When finishing it returns true without calling the superclass handler.
                if (activity.isFinishing()) return true;
                activity.dismissCommonDialog();
                return super.onFail(code, msg);
            }
        };
        String url = ObsServerApi.messageSaleUrl + "/dispose-server/api/v2/msg/get-user-list";
        MsgHttp.getInstance().get(mContext, url, params, mCallback);
    }

    /**
     * Loads target names; the entries are parsed with the same helper as user names.
     */
    private void getTargetList() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", mDid);
        EasyLoadingCallback mCallback = new EasyLoadingCallback(null) {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) return;
                activity.dismissCommonDialog();
                String data = LoginDataUtils.getData(result);
                try {
                    // 1. 将String数据转换成JSONObject
                    JSONObject jsonObject = new JSONObject(data);
                    // 2. 获得JSONObject对象中"entries"键(list集合)
                    String targetStr = jsonObject.getString("entries");
                    // 3. 解析得到类型为ArrayList<String>的列表
                    ArrayList<String> targetListTemp = LoginDataUtils.getEventUser(targetStr);
                    targetList.clear();
                    for (String s : targetListTemp) {
                        if(!TextUtils.isEmpty(s) && !"null".equals(s)){
                            targetList.add(s);
                        }
                    }
                    // 4. 对数组进行排序
                    Collator c = Collator.getInstance(Locale.CHINESE);
                    Collections.sort(targetList, (o1, o2) -> c.compare(o1, o2));
                    // 5. 在targetList最前端添加"所有"这一项
                    targetList.add(0, mContext.getResources().getString(R.string.record_all));
                    targetAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onFail(int code, String msg) {
                if (activity.isFinishing()) return true;
                activity.dismissCommonDialog();
                return super.onFail(code, msg);
            }
        };
        String url = ObsServerApi.messageSaleUrl + "/dispose-server/api/v2/msg/get-target-list";
        MsgHttp.getInstance().get(mContext, url, params, mCallback);
    }

    /**
     * Loads plate numbers for the plate-follow picker; record_all is added at index 0 after
     * sorting.
     */
    private void getPlateList() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", mDid);
        EasyLoadingCallback mCallback = new EasyLoadingCallback(null) {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) return;
                activity.dismissCommonDialog();
                String data = LoginDataUtils.getData(result);
                try {
                    // 1. 将String数据转换成JSONObject
                    JSONObject jsonObject = new JSONObject(data);
                    // 2. 获得JSONObject对象中"entries"键(list集合)
                    String plateStr = jsonObject.getString("entries");
                    // 3. 解析得到类型为ArrayList<String>的列表
                    ArrayList<String> plateListTemp = LoginDataUtils.getEventUser(plateStr);
                    licensePlateList.clear();
                    for (String s : plateListTemp) {
                        if(!TextUtils.isEmpty(s) && !"null".equals(s)) {
                            licensePlateList.add(s);
                        }
                    }
                    // 4. 对数组进行排序
                    Collator c = Collator.getInstance(Locale.CHINESE);
                    Collections.sort(licensePlateList, (o1, o2) -> c.compare(o1, o2));
                    // 5. 在plateList最前端添加"所有"这一项
                    licensePlateList.add(0, mContext.getResources().getString(R.string.record_all));
                    licensePlateAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onFail(int code, String msg) {
                if (activity.isFinishing()) return true;
                activity.dismissCommonDialog();
                return super.onFail(code, msg);
            }
        };
        String url = ObsServerApi.messageSaleUrl + "/dispose-server/api/v2/msg/get-plate-list";
        MsgHttp.getInstance().get(mContext, url, params, mCallback);
    }

    /**
     * Starts two independent requests, so the type list and the first event page may arrive in
     * either order.
     */
    public void getObsPushData(String buoyID) {
        getEventType();
        getEventRefresh(buoyID);
    }

    /**
     * 获取推送数据
     */
    public void getPushData() {
        if(!isActivityAvailable()) return;
        if (typeList == null || typeList.isEmpty()) return;
        if (typeClick < 0 || typeClick >= typeList.size()) return;

        String event = NotifyBean.getEvent(activity, typeList.get(typeClick),mDid);
        // With the default type list, 202 is widened to "202,710", and eventNames then turns both
        // codes into names.
        if ("202".equals(event)) {
            if (isInitMsgTypeDefaultAll) {
                event = "202,710";
            }
        }
        String start = "";
        String end = "";
        String channel = "";
        // Uses the picked range, or else today from 00:00:00 to 23:59:59 as built by
        // TimeUtils.getRecordTime.
        if(searchStartTime != -1){
            start = TimeUtils.long2String(searchStartTime);
            end = TimeUtils.long2String(searchEndTime);
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            long dayStart = TimeUtils.getRecordTime(year, month, day, 0, 0, 0);
            long dayEnd = TimeUtils.getRecordTime(year, month, day, 23, 59, 59);
            start = TimeUtils.long2String(dayStart);
            end = TimeUtils.long2String(dayEnd);
        }
        // NVR 且选择了具体通道时过滤通道
        if(activity.isNVR() && channelClick!=0) {
            if(!activity.isMultiSubSupport()) {
                channel = ""+(channelClick-1);
            } else {
                channel = ""+channelClick;
            }
        }

        showList.clear();

        // The last argument is 0 here; getPushDataByRefrensh passes the top DBID in that place. A
        // null result becomes an empty list.
        historyList = (ArrayList<PushBean>) dm.getPushData(mDid, eventNames(event), start, end, channel, 0);
        if (historyList == null) {
            historyList = new ArrayList<PushBean>();
        }
        // Reversed so that index 0 holds what getPushDataByRefrensh takes as the newest row.
        Collections.reverse(historyList);

        // 分页加载逻辑：如果历史数据超过20条，只显示前20条
        if (historyList.size() > 20) {
            for (int i = 0; i < 20 && i < historyList.size(); i++) {
                PushBean pushBean = historyList.get(i);
                if(pushBean != null) {
                    // contains relies on PushBean equality; a second copy is not shown and its row
                    // is deleted from the database by DBID.
                    if (!showList.contains(pushBean)) {
                        if ("708".equals(pushBean.event) || "709".equals(pushBean.event) || "603".equals(pushBean.event)) {
                            continue;
                        }
                        showList.add(pushBean);
                    }else{
                        if (pushBean.DBID != null) {
                            dm.removePushData(mDid, pushBean.DBID, pushBean.DBID);
                        }
                    }
                }
            }
            // Removes exactly the 20 consumed positions from the front, whether they were shown or
            // skipped.
            for (int i = 0; i < 20 && !historyList.isEmpty(); i++) {
                historyList.remove(0);
            }
        } else {
            if (historyList.size() > 0) {
                for (PushBean bean : historyList) {
                    if(bean == null) continue;
                    if (!showList.contains(bean)) {
                        if ("708".equals(bean.event) || "709".equals(bean.event) || "603".equals(bean.event)) {
                            continue;
                        }
                        showList.add(bean);
                    }else{
                        if (bean.DBID != null) {
                            dm.removePushData(mDid, bean.DBID, bean.DBID);
                        }
                    }
                }
            }
            // With 20 or fewer rows everything is consumed at once, so a later onLoadMore finds
            // historyList empty.
            historyList.clear();
        }

        if(callback != null) {
            callback.getEventRefreshSuccess(showList);
        }
    }

    /**
     * The push service stores each message under its event name (the name NotifyBean.getEventName
     * gives its code), so the chosen codes are looked up by those names; "" stays "" (all events).
     */
    private String eventNames(String codes) {
        // Null or empty stays as is (no event filter); otherwise "202,710" becomes the name of
        // 202, a comma, then the name of 710.
        if (TextUtils.isEmpty(codes)) return codes;
        List<String> names = new ArrayList<String>();
        for (String code : codes.split(",")) {
            names.add(NotifyBean.getEventName(activity, code));
        }
        return TextUtils.join(",", names);
    }

    /**
     * 拉数据
     */
    public void getPushDataByRefrensh() {
        if(!isActivityAvailable()) return;
        if (typeList == null || typeList.isEmpty()) return;
        if (typeClick < 0 || typeClick >= typeList.size()) return;
        // Nothing happens on an empty list; onRefresh calls getPushData in that case instead.
        if (showList == null || showList.isEmpty()) return;
        String event = NotifyBean.getEvent(activity, typeList.get(typeClick),mDid);
        if ("202".equals(event)) {
            if (isInitMsgTypeDefaultAll) {
                event = "202,710";
            }
        }
        String start = "";
        String end = "";
        String channel = "";
        if(searchStartTime != -1){
            start = TimeUtils.long2String(searchStartTime);
            end = TimeUtils.long2String(searchEndTime);
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            long dayStart = TimeUtils.getRecordTime(year, month, day, 0, 0, 0);
            long dayEnd = TimeUtils.getRecordTime(year, month, day, 23, 59, 59);
            start = TimeUtils.long2String(dayStart);
            end = TimeUtils.long2String(dayEnd);
        }
        // NVR 且选择了具体通道时过滤通道
        if(activity.isNVR() && channelClick!=0) {
            if(!activity.isMultiSubSupport()) {
                channel = ""+(channelClick-1);
            } else {
                channel = ""+channelClick;
            }
        }
        // 取当前列表中第一条（最新的）的 DBID 作为基准
        PushBean topBean = showList.get(0);
        if (topBean == null || TextUtils.isEmpty(topBean.DBID)) {
            return;
        }
        
        long topId;
        try {
            topId = Long.parseLong(topBean.DBID);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        
        // 从数据库查询新数据
        List<PushBean> finalShowList = new ArrayList<PushBean>();
        List<PushBean> dataQueryList = dm.getPushData(mDid, eventNames(event), start, end, channel, topId);
        if (dataQueryList != null) {
            finalShowList.addAll(dataQueryList);
        }
        
        // 合并：新查询的数据 + 当前显示的数据
        finalShowList.addAll(showList);
        
        // 按时间倒序排列
        finalShowList = invertOrderList(finalShowList);
        
        // 替换列表内容
        showList.clear();
        if (finalShowList.size() > 0) {
            for (PushBean bean : finalShowList) {
                if(bean == null) continue;
                if (!showList.contains(bean)) {
                    // The same three codes are dropped here as in getPushData.
                    if ("708".equals(bean.event) || "709".equals(bean.event) || "603".equals(bean.event)) {
                        continue;
                    }
                    showList.add(bean);
                } else {
                    if (bean.DBID != null) {
                        dm.removePushData(mDid, bean.DBID, bean.DBID);
                    }
                }
            }
        }
        
        if(callback != null) {
            callback.getEventRefreshSuccess(showList);
        }
    }

    /**
     * 按时间倒序排列列表
     */
    private List<PushBean> invertOrderList(List<PushBean> list) {
        if (list == null || list.isEmpty()) return list;
        // The pattern must match PushBean.time exactly; a mismatch makes parse return null through
        // ParsePosition instead of throwing, and the pair is left as it is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        PushBean temp = new PushBean();
        for (int i = 0; i < list.size() - 1; i++) {
            PushBean pushBean = list.get(i);
            if (pushBean == null || TextUtils.isEmpty(pushBean.time)) continue;
            for (int j = i + 1; j < list.size(); j++) {
                PushBean otherBean = list.get(j);
                if (otherBean == null || TextUtils.isEmpty(otherBean.time)) continue;
                // 解析时间
                ParsePosition pos = new ParsePosition(0);
                ParsePosition otherPos = new ParsePosition(0);
                Date date = sdf.parse(pushBean.time, pos);
                Date otherDate = sdf.parse(otherBean.time, otherPos);
                if (date != null && otherDate != null) {
                    if (date.before(otherDate)) {
                        temp = list.get(i);
                        list.set(i, list.get(j));
                        list.set(j, temp);
                        // 后续比较以交换后位于 i 的元素为准
                        pushBean = list.get(i);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 从历史数据加载更多
     */
    public void getDateFromHistory() {
        if (historyList == null || historyList.isEmpty()) {
            // An empty history still calls the callback, with showList unchanged.
            if(callback != null) {
                callback.getEventRefreshSuccess(showList);
            }
            return;
        }
        if (historyList.size() > 20) {
            for (int i = 0; i < 20 && i < historyList.size(); i++) {
                PushBean pushBean = historyList.get(i);
                if(pushBean != null) {
                    if (!showList.contains(pushBean)) {
                        if ("708".equals(pushBean.event) || "709".equals(pushBean.event) || "603".equals(pushBean.event)) {
                            continue;
                        }
                        showList.add(pushBean);
                    }else{
                        if (pushBean.DBID != null) {
                            dm.removePushData(mDid, pushBean.DBID, pushBean.DBID);
                        }
                    }
                }
            }
            for (int i = 0; i < 20 && !historyList.isEmpty(); i++) {
                historyList.remove(0);
            }
        } else {
            if (historyList.size() > 0) {
                for (PushBean bean : historyList) {
                    if(bean == null) continue;
                    if (!showList.contains(bean)) {
                        if ("708".equals(bean.event) || "709".equals(bean.event) || "603".equals(bean.event)) {
                            continue;
                        }
                        showList.add(bean);
                    }else{
                        if (bean.DBID != null) {
                            dm.removePushData(mDid, bean.DBID, bean.DBID);
                        }
                    }
                }
            }
            historyList.clear();
        }

        if(callback != null) {
            callback.getEventRefreshSuccess(showList);
        }
    }

    /**
     * 设置全部已读
     */
    public void readAll() {
        if(!isActivityAvailable()) return;
        List<PushBean> allList = new ArrayList<PushBean>();
        if(showList != null) allList.addAll(showList);
        if(historyList != null) allList.addAll(historyList);
        for (PushBean bean : allList) {
            if(bean == null || TextUtils.isEmpty(bean.DBID)) continue;
            // "0" is the read value here; setRead treats a bean already holding "0" as done.
            bean.readed = "0";
            dm.updatePushDataReaded("0", bean.DBID);
        }
        if(historyList != null) historyList.clear();
        if(showList != null) showList.clear();
        // The reload rebuilds showList and historyList, so paging restarts from the first 20 rows.
        getPushData();
    }

    /**
     * First remote page for the current filters; userName is always sent (empty when none), while
     * target and followPlate are sent only when a specific entry is chosen.
     */
    public void getEventRefresh(String buoyId) {
        String event = "";
        // This local variable hides the date field and uses year-month-day, e.g. searchMonth 3
        // gives "03".
        String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", searchYear, searchMonth, searchDay);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", mDid);
        params.put("action", "refresh");
        params.put("buoyId", buoyId);
        params.put("userId", userId);
        params.put("dateTime", date);
        params.put("timeZone", TimeZone.getDefault().getID());
        // Index 0 holds record_all, so choosing it leaves userName empty.
        if (userClick != -1 && userList != null && userClick < userList.size() && !mContext.getResources().getString(R.string.record_all).equals(userList.get(userClick))) {
            event = userList.get(userClick);
        }
        params.put("userName", event);
        event = "";
        if (targetClick != -1 && targetList != null && targetClick < targetList.size() && !mContext.getResources().getString(R.string.record_all).equals(targetList.get(targetClick))) {
            event = targetList.get(targetClick);
        }
        if (!TextUtils.isEmpty(event)) {
            params.put("target", event);
        }
        event = "";
        // Ensures index 0 exists before licensePlateClick is used to read the list.
        if(licensePlateList.isEmpty()) {
            licensePlateList.add(0,mContext.getResources().getString(R.string.record_all));
        }
        // Any plate selection forces plateType 1: a specific plate also sends followPlate, while
        // record_all (index 0) sends only plateType.
        if (licensePlateClick != -1 && licensePlateList != null && licensePlateClick < licensePlateList.size()) {
            if (!mContext.getResources().getString(R.string.record_all).equals(licensePlateList.get(licensePlateClick))) {
                event = licensePlateList.get(licensePlateClick);
                plateType = 1;
            } else {
                if (mContext.getResources().getString(R.string.record_all).equals(licensePlateList.get(licensePlateClick))) {
                    plateType = 1;
                }
            }
        }
        if (!TextUtils.isEmpty(event)) {
            params.put("followPlate", event);
        }
        if (plateType != -1) {
            params.put("plateType", plateType);
            params.put("type", "");
        }
        event = "";
        if (typeClick >= 0 && typeList != null && typeClick < typeList.size()) {
            event = typeList.get(typeClick);
        }
        String type = "";
        // Each of the five plate labels is sent as type 10132; any other label is sent as its
        // event code.
        if (!TextUtils.isEmpty(event) && (mContext.getResources().getString(R.string.unfamiliar_license_plate).equals(event)
                || mContext.getResources().getString(R.string.pay_attention_to_license_plates).equals(event)
                || mContext.getResources().getString(R.string.yellow_license_plate).equals(event)
                || mContext.getResources().getString(R.string.non_green_license_plate).equals(event)
                || mContext.getResources().getString(R.string.no_license_plate).equals(event))) {
            type = "10132";
        } else if (!TextUtils.isEmpty(event)) {
            type = NotifyBean.getEvent(mContext, event, mDid);
        }
        // "-1" and an empty code both become "all", so the all_event row asks for every type.
        if ("-1".equals(type)) {
            type = "";
        }
        // This value replaces the empty "type" put in the plateType branch above.
        params.put("type", TextUtils.isEmpty(type) ? "all" : type);
        if(searchStartTime != -1){
            params.put("startTime", searchStartTime);
            params.put("endTime", searchEndTime);
        }
        // Same channel mapping as the local query; no channel or channel 0 sends "all".
        if(activity.isNVR() && channelClick!=0) {
            if(!activity.isMultiSubSupport()) {
                params.put("channel", ""+(channelClick-1));
            } else {
                params.put("channel", ""+channelClick);
            }
        } else{
            params.put("channel", "all");
        }

        EasyLoadingCallback mCallback = new EasyLoadingCallback(null) {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) return;
                // Closes the loading dialog shown by the listener or onSelectTime before the
                // refresh.
                dismissCommonDialog();
                String data = LoginDataUtils.getData(result);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String eventStr = jsonObject.getString("entries");
                    ArrayList<PushBean> event = LoginDataUtils.getEvent(eventStr);
                    // Replaces showList with this page; the callback gets the parsed list (an
                    // empty one when parsing returns null) rather than showList.
                    showList.clear();
                    if (event != null)
                        showList.addAll(event);
                    if(callback != null) {
                        callback.getEventRefreshSuccess(event == null ? new ArrayList<PushBean>() : event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onFail(int code, String msg) {
                // When the activity is finishing, neither the failure callback nor the dismiss
                // runs.
                if (activity.isFinishing()) return true;
                if(callback != null) {
                    callback.getEventRefreshFailed();
                }
                dismissCommonDialog();
                return super.onFail(code, msg);
            }
        };
        String url = ObsServerApi.messageSaleUrl + "/dispose-server/api/v2/msg/get-event";
        MsgHttp.getInstance().get(mContext, url, params, mCallback);
    }

    /**
     * Next remote page after buoyId; onLoadMore passes the last row's eventTime. Unlike
     * getEventRefresh, the type code is used without the plate or 202 mapping, target is always
     * sent and no plate parameters are added.
     */
    public void getEventPull(final String buoyId) {
        if(!isActivityAvailable()) return;
        if (typeList == null || typeList.isEmpty()) return;
        if (typeClick < 0 || typeClick >= typeList.size()) return;
        String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", searchYear, searchMonth, searchDay);
        String event = NotifyBean.getEvent(activity, typeList.get(typeClick),mDid);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", mDid);
        params.put("action", "pull");
        params.put("buoyId", buoyId);
        params.put("userId", userId);
        // "-1" or an empty code from getEvent means all types.
        if ("-1".equals(event)) {
            event = "";
        }
        params.put("type", TextUtils.isEmpty(event) ? "all" : event);
        params.put("dateTime", date);
        params.put("timeZone", TimeZone.getDefault().getID());
        event = "";
        if (userClick != -1 && userList != null && userClick < userList.size() && !activity.getResources().getString(R.string.record_all).equals(userList.get(userClick))) {
            event = userList.get(userClick);
        }
        params.put("userName", event);
        event = "";
        if (targetClick != -1 && targetList != null && targetClick < targetList.size() && !activity.getResources().getString(R.string.record_all).equals(targetList.get(targetClick))) {
            event = targetList.get(targetClick);
        }
        params.put("target", event);
        if(activity.isNVR() && channelClick!=0) {
            if(!activity.isMultiSubSupport()) {
                params.put("channel", ""+(channelClick-1));
            } else {
                params.put("channel", ""+channelClick);
            }
        } else{
            params.put("channel", "all");
        }
        if(searchStartTime != -1){
            params.put("startTime", searchStartTime);
            params.put("endTime", searchEndTime);
        }
        // This request passes activity.exitDialog to its callback, while the refresh requests pass
        // null.
        EasyLoadingCallback mCallback = new EasyLoadingCallback(activity.exitDialog) {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) return;
                // Cleared before parsing so a parse failure does not block the next load.
                isLoadMore = false;
                String data = LoginDataUtils.getData(result);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String eventStr = jsonObject.getString("entries");
                    ArrayList<PushBean> event = LoginDataUtils.getEvent(eventStr);
                    // Rows are appended to showList; the callback then gets the raw entries text,
                    // not the list.
                    if (event != null && showList != null)
                        showList.addAll(event);
                    if(callback != null) {
                        callback.getEventPullSuccess(eventStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onFail(int code, String msg) {
                if (activity.isFinishing()) return true;
                isLoadMore = false;
                if(callback != null) {
                    callback.getEventPullFailed();
                }
                return super.onFail(code, msg);
            }
        };
        String url = ObsServerApi.messageSaleUrl + "/dispose-server/api/v2/msg/get-event";
        MsgHttp.getInstance().get(mContext, url, params, mCallback);
    }

    /**
     * Deletes on the server first, then removes the row locally; the position is checked against
     * eventId because showList may have changed while the request was in flight.
     */
    public void delEvent(final String eventId, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventId", eventId);
        params.put("userId", userId);
        params.put("did", mDid);
        EasyLoadingCallback deleteCallback = new EasyLoadingCallback(activity.exitDialog) {
            @Override
            public void onSuccess(String result) {
                showToast(R.string.share_delete_success);
                // Keeps the passed position when showList is empty; otherwise the branches below
                // replace it.
                int actualPosition = position;
                
                // 优先用 position 找到对应项并验证 eventId
                if (showList != null && !showList.isEmpty()) {
                    if (position >= 0 && position < showList.size()) {
                        PushBean bean = showList.get(position);
                        if (bean != null && eventId != null && eventId.equals(bean.eventId)) {
                            showList.remove(position);
                            actualPosition = position;
                        } else {
                            // 位置上的项与 eventId 不符，通过 eventId 查找
                            actualPosition = findAndRemoveByEventId(eventId);
                        }
                    } else {
                        // position 越界，尝试通过 eventId 查找
                        actualPosition = findAndRemoveByEventId(eventId);
                    }
                }
                
                // Receives -1 when the eventId was not found in showList.
                callback.delEventSuccess(actualPosition);
            }

            @Override
            public boolean onFail(int code, String msg) {
                // Returns true after the toast without calling the superclass handler.
                showToast(R.string.delete_failed);
                return true;
            }
        };
        String url = ObsServerApi.messageSaleUrl + "/dispose-server/api/v2/msg/del-event";
        MsgHttp.getInstance().postJson(mContext, url, params, deleteCallback);
    }
    
    /**
     * 通过 eventId 查找并删除列表中对应项
     */
    private int findAndRemoveByEventId(String eventId) {
        if (eventId == null || showList == null) return -1;
        for (int i = 0; i < showList.size(); i++) {
            PushBean bean = showList.get(i);
            if (bean != null && eventId.equals(bean.eventId)) {
                showList.remove(i);
                return i;
            }
        }
        return -1; // 未找到
    }

    /**
     * Remote-message devices are marked read on the server, and only while readState is 0; local
     * rows go through setRead.
     */
    public void readEvent(PushBean pushBean, final int position) {
        if (pushBean == null || TextUtils.isEmpty(pushBean.did)) {
            return;
        }
        // The device is looked up from the bean's own did, not the controller's current device.
        if (DeviceUtils.isP6SMessage(FList.getInstance().getDevice(pushBean.did))) {
            if (pushBean.readState == 0) {
                readEvent(pushBean.did, pushBean.eventId, position);
            }
        } else {
            setRead(pushBean);
        }
    }

    /**
     * Marks a local row read in memory and in the database, then redraws the activity's list; a
     * bean already at "0" or without a DBID is left untouched.
     */
    private void setRead(PushBean pushBean) {
        if (pushBean == null || TextUtils.isEmpty(pushBean.DBID)) {
            return;
        }
        if ("0".equalsIgnoreCase(pushBean.readed)) {
            return;
        }
        pushBean.readed = "0";
        String DBID = pushBean.DBID;
        dm.updatePushDataReaded("0", DBID);
        if(isActivityAvailable() && activity.pushAdapter != null) {
            activity.pushAdapter.notifyDataSetChanged();
        }
        // Set only when a row actually changed.
        isTag = true;
    }

    /**
     * On success, the row at position gets readState 1 when the position is still in range;
     * failures return true and are otherwise ignored.
     */
    public void readEvent(String did, String eventId, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventId", eventId);
        params.put("userId", userId);
        params.put("did", did);
        EasyLoadingCallback readCallback = new EasyLoadingCallback(null) {
            @Override
            public void onSuccess(String result) {
                if (showList == null || showList.size() < 1) return;
                if (position >= 0 && position < showList.size()) {
                    PushBean bean = showList.get(position);
                    if (bean != null) {
                        bean.readState = 1;
                    }
                    if(callback != null) {
                        callback.readEventSuccess(position);
                    }
                }
            }

            @Override
            public boolean onFail(int code, String msg) {
                return true;
            }
        };
        String url = ObsServerApi.messageSaleUrl + "/dispose-server/api/v2/msg/read-event";
        MsgHttp.getInstance().postJson(mContext, url, params, readCallback);
    }

    /**
     * Remote devices only; it asks for the days of a month ("yyyy-MM") that have events and, when
     * any come back, passes them to the open calendar popup.
     */
    public void getDateEvent(final String date) {
        if (!DeviceUtils.isP6SMessage(mDeviceInfo)) {
            return;
        }
        showCommonDialog();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", mDid);
        params.put("userId", userId);
        params.put("timeZone", TimeZone.getDefault().getID());
        params.put("month", date);
        params.put("appType", "HiAi");
        EasyLoadingCallback mCallback = new EasyLoadingCallback(null) {
            @Override
            public void onSuccess(String result) {
                dismissCommonDialog();
                String data = LoginDataUtils.getData(result);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String list = jsonObject.getString("list");
                    dateEventList = LoginDataUtils.getDateEvent(list);
                    // The popup is filled only when a popup exists and the list is non-empty;
                    // otherwise the result is kept in dateEventList alone.
                    if (dateEventList != null && dateEventList.size() > 0 && popupWindow != null)
                        popupWindow.init(date, dateEventList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onFail(int code, String msg) {
                dismissCommonDialog();
                return super.onFail(code, msg);
            }
        };
        String url = ObsServerApi.messageSaleUrl + "/dispose-server/api/v2/msg/date-event";
        MsgHttp.getInstance().get(mContext, url, params, mCallback);
    }

    /**
     * Remote: marks the three follow pickers stale so their next opening refetches, then reloads
     * the first page. Local: merges new rows when something is shown, or else loads afresh.
     */
    public void onRefresh() {
        if (DeviceUtils.isP6SMessage(mDeviceInfo)) {
            isUserRefresh = true;
            isTargetRefresh = true;
            isPlateRefresh = true;
            getObsPushData("-1");
        } else {
            if (showList.size() > 0) {
                getPushDataByRefrensh();
            } else {
                getPushData();
            }
            // 使用 activity 的 mHandler 来发延迟消息
            activity.mHandler.sendEmptyMessageDelayed(1001, 1200);
        }
    }

    /**
     * Remote paging uses the last row's eventTime as the buoy id; if that row has no eventTime,
     * nothing is requested and isLoadMore stays false. Local paging takes the next 20 rows from
     * history.
     */
    public void onLoadMore() {
        if (DeviceUtils.isP6SMessage(mDeviceInfo)) {
            if (!isLoadMore) {
                if(showList != null && showList.size() >= 1) {
                    PushBean pushBean = showList.get(showList.size() - 1);
                    if (pushBean != null && !TextUtils.isEmpty(pushBean.eventTime)) {
                        isLoadMore = true;
                        getEventPull(pushBean.eventTime);
                    }
                }
            }
        } else {
            getDateFromHistory();
        }
    }

    /**
     * Set by onRefresh so that the next showUserDialog refetches the user list even when it is not
     * empty.
     */
    private boolean isUserRefresh = false;

    /**
     * Shows the dialog first, then fetches names if the list is empty or stale; the close,
     * background and back controls all return to the type dialog.
     */
    public void showUserDialog() {
        if (dialog_user == null) {
            dialog_user = new CustomDialogFullScreen(mContext, R.style.CommonDialogStyle,
                    R.layout.dialog_push_user);
            dialog_user.setCanceledOnTouchOutside(true);
            dialog_user.setCancelable(true);
        }
        dialog_user.show();
        if (userList.isEmpty() || isUserRefresh) {
            isUserRefresh = false;
            // 显示加载动画
            if(isActivityAvailable()) {
                activity.showCommonDialog();
            }
            getEventUser();
        }
        View sign_out = dialog_user.findViewById(R.id.tv_sign_out);
        if (sign_out != null) {
            sign_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_user.dismiss();
                    showDialogType();
                }
            });
        }
        RecyclerView listView = dialog_user.findViewById(R.id.listView);
        if (listView != null) {
            listView.setLayoutManager(new LinearLayoutManager(mContext));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // More than 7 entries fixes the list at 351 dp, e.g. 8 users; 7 or fewer keeps the
            // layout's own height. The size is read before any fetch started above has returned.
            if (userList.size() > 7) {
                int dialogHeight = ScreenUtils.dip2px(mContext, 351);
                layoutParams.height = dialogHeight;
                listView.setLayoutParams(layoutParams);
            }
            if (userAdapter != null) {
                listView.setAdapter(userAdapter);
            }
        }
        View rl = dialog_user.findViewById(R.id.rl);
        if (rl != null) {
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_user.dismiss();
                    showDialogType();
                }
            });
        }
        View rl_back = dialog_user.findViewById(R.id.rl_back);
        if (rl_back != null) {
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_user.dismiss();
                    showDialogType();
                }
            });
        }
    }

    /**
     * Set by onRefresh; it makes the next showTargetDialog refetch targets.
     */
    private boolean isTargetRefresh = false;

    /**
     * Same flow as showUserDialog, for targets, and it returns to the type dialog on close.
     */
    public void showTargetDialog() {
        if (dialog_target == null) {
            dialog_target = new CustomDialogFullScreen(mContext, R.style.CommonDialogStyle,
                    R.layout.dialog_push_target);
            dialog_target.setCanceledOnTouchOutside(true);
            dialog_target.setCancelable(true);
        }
        dialog_target.show();
        if (targetList.isEmpty() || isTargetRefresh) {
            isTargetRefresh = false;
            if(isActivityAvailable()) {
                activity.showCommonDialog();
            }
            getTargetList();
        }
        View sign_out = dialog_target.findViewById(R.id.tv_sign_out);
        if (sign_out != null) {
            sign_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_target.dismiss();
                    showDialogType();
                }
            });
        }
        RecyclerView listView = dialog_target.findViewById(R.id.listView);
        if (listView != null) {
            listView.setLayoutManager(new LinearLayoutManager(mContext));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (targetList.size() > 7) {
                int dialogHeight = ScreenUtils.dip2px(mContext, 351);
                layoutParams.height = dialogHeight;
                listView.setLayoutParams(layoutParams);
            }
            if (targetAdapter != null) {
                listView.setAdapter(targetAdapter);
            }
        }
        View rl = dialog_target.findViewById(R.id.rl);
        if (rl != null) {
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_target.dismiss();
                    showDialogType();
                }
            });
        }
        View rl_back = dialog_target.findViewById(R.id.rl_back);
        if (rl_back != null) {
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_target.dismiss();
                    showDialogType();
                }
            });
        }
    }

    /**
     * Set by onRefresh; it makes the next showLicensePlateDialog refetch plates.
     */
    private boolean isPlateRefresh = false;
    /**
     * Same flow as showUserDialog, for plates, with the same 7-entry height rule.
     */
    public void showLicensePlateDialog() {
        if (dialog_license_plate == null) {
            dialog_license_plate = new CustomDialogFullScreen(mContext, R.style.CommonDialogStyle,
                    R.layout.dialog_push_license_plate);
            dialog_license_plate.setCanceledOnTouchOutside(true);
            dialog_license_plate.setCancelable(true);
        }
        dialog_license_plate.show();
        if (licensePlateList.isEmpty() || isPlateRefresh) {
            isPlateRefresh = false;
            if(isActivityAvailable()) {
                activity.showCommonDialog();
            }
            getPlateList();
        }
        View sign_out = dialog_license_plate.findViewById(R.id.tv_sign_out);
        if (sign_out != null) {
            sign_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_license_plate.dismiss();
                    showDialogType();
                }
            });
        }
        RecyclerView listView = dialog_license_plate.findViewById(R.id.listView);
        if (listView != null) {
            listView.setLayoutManager(new LinearLayoutManager(mContext));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (licensePlateList.size() > 7) {
                int dialogHeight = ScreenUtils.dip2px(mContext, 351);
                layoutParams.height = dialogHeight;
                listView.setLayoutParams(layoutParams);
            }
            if (licensePlateAdapter != null) {
                listView.setAdapter(licensePlateAdapter);
            }
        }
        View rl = dialog_license_plate.findViewById(R.id.rl);
        if (rl != null) {
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_license_plate.dismiss(); // 调用 dismiss() 来关闭对话框
                    showDialogType();
                }
            });
        }
        View rl_back = dialog_license_plate.findViewById(R.id.rl_back);
        if (rl_back != null) {
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_license_plate.dismiss(); // 调用 dismiss() 来关闭对话框
                    showDialogType();
                }
            });
        }


    }

    /**
     * Shows the event-type picker; the 351 dp cap applies when typeList has more than 7 entries.
     */
    public void showDialogType() {
        if (dialog_type == null) {
            dialog_type = new CustomDialogFullScreen(mContext, R.style.CommonDialogStyle,
                    R.layout.dialog_push_type);
            dialog_type.setCanceledOnTouchOutside(true);
            dialog_type.setCancelable(true);
        }
        dialog_type.show();
        View iv_sign_out = dialog_type.findViewById(R.id.iv_sign_out);
        if (iv_sign_out != null) {
            iv_sign_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog_type != null && dialog_type.isShowing()) {
                        dialog_type.dismiss();
                    }
                }
            });
        }

        RecyclerView listView = dialog_type.findViewById(R.id.listView);
        if (listView != null) {
            listView.setLayoutManager(new LinearLayoutManager(mContext));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (typeList.size() > 7) {
                int dialogHeight = ScreenUtils.dip2px(mContext, 351);
                layoutParams.height = dialogHeight;
                listView.setLayoutParams(layoutParams);
            }
            if (typeAdapter != null) {
                listView.setAdapter(typeAdapter);
            }
        }

        View rl = dialog_type.findViewById(R.id.rl);
        if (rl != null) {
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog_type != null && dialog_type.isShowing()) {
                        dialog_type.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Reuses the type-dialog layout with a channel title and the channel adapter; the height cap
     * depends on the activity's channelList.
     */
    public void showDialogChannel() {
        if (dialog_channel == null) {
            dialog_channel = new CustomDialogFullScreen(activity, R.style.CommonDialogStyle,
                    R.layout.dialog_push_type);
            dialog_channel.setCanceledOnTouchOutside(true);
            dialog_channel.setCancelable(true);
        }
        dialog_channel.show();
        // The dialog is already shown at this point, so an unavailable activity leaves it open
        // with no listeners or adapter attached.
        if(!isActivityAvailable()) return;
        View tv_title = dialog_channel.findViewById(R.id.tv_title);
        if (tv_title instanceof TextView) {
            ((TextView) tv_title).setText(activity.getString(R.string.push_channel_dialog_title));
        }
        View iv_sign_out = dialog_channel.findViewById(R.id.iv_sign_out);
        if (iv_sign_out != null) {
            iv_sign_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog_channel != null && dialog_channel.isShowing()) {
                        dialog_channel.dismiss();
                    }
                }
            });
        }

        RecyclerView listView = dialog_channel.findViewById(R.id.listView);
        if (listView != null) {
            listView.setLayoutManager(new LinearLayoutManager(activity));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (activity.channelList != null && activity.channelList.size() > 7) {
                int dialogHeight = ScreenUtils.dip2px(activity, 351);
                layoutParams.height = dialogHeight;
                listView.setLayoutParams(layoutParams);
            }
            if (channelAdapter != null) {
                listView.setAdapter(channelAdapter);
            }
        }

        View rl = dialog_channel.findViewById(R.id.rl);
        if (rl != null) {
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog_channel != null && dialog_channel.isShowing()) {
                        dialog_channel.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Builds a new calendar popup on each call, prefilled with the current range; month changes
     * fetch per-day markers, and a time tap opens the time-of-day picker.
     */
    public void showPopCalendar() {
        // 当前已选的时间
        String start = "";
        if(searchStartTime != -1){
            start = TimeUtils.long2String(searchStartTime);
        }
        String end = "";
        if(searchEndTime != -1){
            end = TimeUtils.long2String(searchEndTime);
        }

        popupWindow = new PushSelectTimePopupWindow(mContext, mRootView, start, end);
        popupWindow.setCallback(new PushSelectTimePopupWindow.OnSelectTimeCallback() {
            @Override
            public void changeMonth(int year, int month) {
                String yearMonth = String.format(Locale.ENGLISH, "%04d-%02d", year, month);
                getDateEvent(yearMonth);
            }

            @Override
            public void onSelectTime(long startTime, long endTime) {
                // 保存选择的时间戳
                searchStartTime = startTime;
                searchEndTime = endTime;
                String startText = TimeUtils.long2String(startTime);
                try {
                    // 拿到开始时间
                    if (startText.length() >= 19) {
                        searchYear = Integer.parseInt(startText.substring(0, 4));
                        searchMonth = Integer.parseInt(startText.substring(5, 7));
                        searchDay = Integer.parseInt(startText.substring(8, 10));

                        //  更新标题时间显示
                        showCommonDialog();
                        if(isActivityAvailable() && activity.tv_time != null) {
                            String shortTime = startText.substring(5, 7) + "-" + startText.substring(8, 10);
                            activity.tv_time.setText(shortTime);
                        }
                        //  重新获取数据
                        refresh("-1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelect(int accessType) {
                showPopTime(accessType);
            }
        });
        popupWindow.show();
    }

    /**
     * tag 1 edits the start time and any other tag edits the end; the picker opens at the stored
     * value, or empty when none is set.
     */
    public void showPopTime(int tag) {
        String time = "";
        if(searchStartTime != -1 && tag == 1) {
            time = TimeUtils.long2String(searchStartTime);
        } else if(searchEndTime != -1 && tag == 2) {
            time = TimeUtils.long2String(searchEndTime);
        }
        timeOfDayPopupWindow = new PushSelectTimeOfDayPopupWindow(mContext, mRootView, time, tag);
        timeOfDayPopupWindow.setCallback(new PushSelectTimeOfDayPopupWindow.OnSelectTimeCallback() {
            @Override
            public void onSelectTime(long timestamp) {
                if(tag == 1){
                    searchStartTime = timestamp;
                }else{
                    searchEndTime = timestamp;
                }
                // Reopens a fresh calendar that picks up the updated start or end time.
                showPopCalendar();
            }
        });
        // 设置时间选择点击空白处返回上一页面的回调
        timeOfDayPopupWindow.setOnOutsideClickListener(new PushSelectTimeOfDayPopupWindow.OnOutsideClickListener() {
            @Override
            public void onOutsideClick() {
                // Tapping outside returns to the calendar without changing either time.
                showPopCalendar();
            }
        });
        timeOfDayPopupWindow.show();
    }


    /**
     * 清理资源
     */
    public void onDestroy() {
        // 取消正在进行的查询请求
        cancelCurrentQuery();
        
        if (popupWindow != null) {
            popupWindow = null;
        }
        if (timeOfDayPopupWindow != null) {
            timeOfDayPopupWindow = null;
        }
    }
}
