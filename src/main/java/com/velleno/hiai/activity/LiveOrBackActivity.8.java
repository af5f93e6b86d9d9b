package com.velleno.hiai.activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.entity.ObsOkhttpManager;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.fragment.FragmentCamera;
import com.velleno.hiai.fragment.PlayBackChooseFragment;
import com.velleno.hiai.helper.CapCacheForLive;
import com.velleno.hiai.kotlin.activity.aiotSetting.AiotSettingActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.model.obsreturn.OBS_STATUS;
import com.velleno.hiai.model.xmlconfig.IRCUT;
import com.velleno.hiai.model.xmlconfig.PEOPLE;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.ObsTimeParser;
import com.velleno.hiai.utils.RegexUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.ZFTimeLine;
import com.velleno.hiai.view.calendar.CalendarView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Single screen for one device with a live-view tab and a playback tab; playback reads either the
 * device's own storage or the OBS cloud store, chosen by isObsPlayback.
 */
public class LiveOrBackActivity extends FragmentActivity implements IAVListener,View.OnClickListener{

	private SharedPreferences session;
	public DeviceInfo curDeviceInfo;
	private MonitorInfo curSelectedMonitor;
	private ArrayList<MonitorInfo> devices = new ArrayList<>();
	private PlayBackChooseFragment playBackChooseFragment;
	public boolean isObsPlayback;

	private enum ChannelType{ONE, FOUR, NINE, HEX};
	private ChannelType channelType;
	private ImageView ivMirror;
	private ImageView ivMirrorLand;
	private ImageView ivPeople;
	private ImageView ivPeopleLand;
	private CheckBox ptz_auto;
	private CheckBox ptz_watch;
	private CheckBox ptz_cruise;
	private CheckBox ptz_zoom;
	private CheckBox ptz_focus;
	private CheckBox land_ptz_auto;
	private CheckBox land_ptz_watch;
	private CheckBox land_ptz_cruise;
	private CheckBox land_ptz_zoom;
	private CheckBox land_ptz_focus;

	private ImageView ivObsError;
	private Button btnObsQuickOpen;
	private ImageView btn_obs;
	private ImageView btn_set;

	private int channelCurSelected = 0;
	private int hiddenSelected = 0;
	private int mLastPosition;
	/**
	 * Stays -1 until a signal value is known; the 4G icon is shown only for values of 0 or more.
	 */
	private int mSignalVal=-1;
	private ImageView iv_capture;
	private ImageView iv_capture_click;
	private ArrayList<String> list = new ArrayList<>();
	private boolean isCanRecord = false;
	private boolean obsServerEnable = true;

	private String saleStopTime = "";
	private String indexesStopTime = "";
	private String storeStopTime = "";
	private boolean isPlayAudio = false;
	private boolean fullScreen = false;
	private ImageView iv_4g;
	private long lastClickTime = 0;
	private int controlBarView = 20;
	/**
	 * currentDay 0 means no day has been picked in the calendar; the next-play button rejects it.
	 */
	private int currentYear = 0, currentMonth = 0, currentDay = 0;
	/**
	 * -1 means no month was selected, which skips the month-match check before playback.
	 */
	private int selectMonth = -1;
	private String selectTime;
	private TextView currentTimeText;
	private CalendarView calendarView;
	private long startTimeByMills = 0;
	private long endTimeByMills = 0;
	private String myYear, myMonth, myDay,myHour = "00",myMinute = "00"; // date for query
	private Dialog exitDialog;
	private PopupWindow window;
	private ImageView ivRightAlarm;
	private RelativeLayout showPtz;
	private LinearLayout mllPlay;
	private ImageView mImgPlay;
	private ImageView mImgPlayLand;
	private TextView mTvSpeed;
	private TextView mDataContent;
	private TextView playback_speed_land;
	private TextView playback_quality;
	private ZFTimeLine mRuleView;
	private ZFTimeLine mlandRuleview;
	private CapCacheForLive mCapCache;
	private ImageView mImgIrcut;
	private Context mContext;
	private OBS_STATUS obs_status;
	private PEOPLE people;
	private IRCUT ircut;

	private int iPlayBackChannel;
	private int mediaCurState;
	private String playBackChannel;
	private String currentDate;
	private String loginMode;

	private String preIrcutMode;
	private int ptzSpeedCgi;
	private DeviceInfo ptzDev;

	private String obsDevID;
	private String obsDevChannel;
	private long userId;
	private boolean isFirstLoadObs;
	private boolean isObsEnable;
	/**
	 * Below 0 there is no OBS status to show; 0 is normal, 1 idle, and any other value an error.
	 */
	private int obsHasError;
	/**
	 * Holds "main" or "sub"; the playback quality toggle treats any value other than "sub", null
	 * included, as main.
	 */
	private String curPlaybackStream;
	private String prePlaybackStream;
	private boolean isChangeStream;
	private int playbackSpeed;
	private ZFTimeLine.OnTimeSeeklistener onTimeSeeklistener;

	private Runnable exitDialogRunn;
	private Handler handler;
	private Handler obsHandler;

	@Override
	public void onClick(View v) {
		// 防止重复点击
		if(DoubleClickAble.isFastDoubleClick()){
			return;
		}
		switch (v.getId()) {
			case R.id.tv_liveview:
				//画面预览页面
				if(mLastPosition == 0){ //重复点击屏蔽操作
					return;
				}
				if(curDeviceInfo != null && curDeviceInfo.getStatus() != 1){
					return ;
				}
				// The 4G icon is hidden on the playback tab, so it is restored here only when a
				// signal value exists.
				if (mSignalVal >= 0){
					iv_4g.setVisibility(View.VISIBLE);
				}
				// Capabilities are looked up by a 1-based channel number, so the 0-based index is
				// shifted by one.
				if (channelType != ChannelType.ONE && mCapCache != null && hiddenSelected > -1) {
					showDoubleIrcut(mCapCache.isSupportDoubleIrCut(hiddenSelected + 1));
				}
				switchItem(0);
				// The settings button appears for owned devices, or for shared ones whose attr3 is
				// 0 under cloud login, and never for NVR or HVR devices. attr3 must hold an
				// integer once empty and the literal "null" are excluded, since it goes to
				// Integer.parseInt.
				if ((!curDeviceInfo.isDeviceShared || (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !"null".equals(curDeviceInfo.getAttr3())
						&& Integer.parseInt(curDeviceInfo.getAttr3()) == 0 && "cloud".equals(loginMode))) && !DeviceUtils.isNVR(curDeviceInfo) && !DeviceUtils.isHVR(curDeviceInfo)) {
					btn_set.setVisibility(View.VISIBLE);
				}
				getDevCap(curDeviceInfo.getDid());
				showLiveviewFragment();
				// Going back to live view makes the next OBS visit count as a first load again.
				isFirstLoadObs = true;
				break;

			case R.id.tv_playback:
				//回放页面
				if (curDeviceInfo.isDeviceShared&&!NetworkUtils.getWifiName(this).contains("ZWAP")&& (TextUtils.isEmpty(curDeviceInfo.getAttr3())||"null".equals(curDeviceInfo.getAttr3())||Integer.parseInt(curDeviceInfo.getAttr3())<0)){
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				// A positive attr3 grants only the rights listed in list; "2" is needed for
				// playback, "5" for sound and "3" for PTZ.
				if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(this).contains("ZWAP")&& !"null".equals(curDeviceInfo.getAttr3())&&Integer.parseInt(curDeviceInfo.getAttr3())>0&&!list.contains("2")) {
					LogUtils.e("ssss", "  " + list.toString());
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				if (mLastPosition == 1) { //重复点击屏蔽操作
					return;
				}
				showPtz.setVisibility(View.INVISIBLE);
				mImgIrcut.setVisibility(View.GONE);
				switchItem(1);
				btn_set.setVisibility(View.GONE);
				btn_obs.setVisibility(View.GONE);
				showPlayBackFragment();
				break;
			case R.id.liveview_page_one_img:
			case R.id.land_btn_split_1:
				if (channelType != ChannelType.ONE) {
					resetSpliteModeByInitMode(ChannelType.ONE);
				}
				break;
			case R.id.liveview_page_four_img:
			case R.id.land_btn_split_4:
				if (channelType != ChannelType.FOUR) {
					resetSpliteModeByInitMode(ChannelType.FOUR);
				}
				break;
			case R.id.liveview_page_nine_img:
			case R.id.land_btn_split_9:
				if (channelType != ChannelType.NINE) {
					resetSpliteModeByInitMode(ChannelType.NINE);
				}
				break;

			case R.id.liveview_page_hex_img:
			case R.id.land_btn_split_16:
				if (channelType != ChannelType.HEX) {
					resetSpliteModeByInitMode(ChannelType.HEX);
				}
				break;

			case R.id.iv_ircut:
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				// Single-channel devices without double IR-cut support stop here; multi-channel
				// devices go straight to the query.
				if (curDeviceInfo.getChannelSize() == 1 && mCapCache != null && !mCapCache.isSupportDoubleIrCut(channelCurSelected + 1)) {
					ToastUtil.showToast(this,getText(R.string.mirror_toast_unsupport).toString());
					return;
				}
				queryIrcut(devices.get(channelCurSelected), curDeviceInfo);
				break;

			case R.id.tv_ircut_normal:
			case R.id.land_tv_ircut_normal:
				// 普通模式
				preIrcutMode = ircut.Mode;
				if (isSoftLight()){
					ircut.Mode = "intelligent";
				}else {
					ircut.Mode = "passivity";
				}
				resetIrcutTv(0); // 0为普通模式，1为全彩模式 ，２为智能模式
				setIrcut();
				break;

			case R.id.tv_ircut_color:
			case R.id.land_tv_ircut_color:
				// 全彩模式
				preIrcutMode = ircut.Mode;
				if (isSoftLight()){
					ircut.Mode = "variableinfraredlight";
				}else {
					ircut.Mode = "color";
				}
				resetIrcutTv(1); // 0为普通模式，1为全彩模式 ，２为智能模式
				setIrcut();
				break;

			case R.id.tv_ircut_intelli:
			case R.id.land_tv_ircut_intelli:
				// 智能模式
				preIrcutMode = ircut.Mode;
				if (isSoftLight()){
					ircut.Mode = "variablewhitelight";
				}else {
					ircut.Mode = "intelligent";
				}
				resetIrcutTv(2); // 0为普通模式，1为全彩模式 ，２为智能模式
				setIrcut();
				break;

			case R.id.iv_cruise_start:
			case R.id.land_iv_cruise_start:
				// 启动巡航
				handler.removeMessages(140);
				handler.sendEmptyMessage(130);
				// The command goes to the selected monitor's did, not curDeviceInfo, and always
				// addresses PTZ unit 1.
				DevicesManage.getInstance().cmd902(
						curSelectedMonitor.getDid(),
						"PUT /PTZ/1/Cruise/StartCruise HTTP/1.1\r\n\r\nParam1=1",
						"");
				break;

			case R.id.iv_cruise_stop:
			case R.id.land_iv_cruise_stop:
				//停止巡航
				handler.removeMessages(140);
				handler.sendEmptyMessage(130);
				DevicesManage.getInstance().cmd902(
						curSelectedMonitor.getDid(),
						"PUT /PTZ/1/Cruise/StopCruise HTTP/1.1\r\n\r\nParam1=1",
						"");

				break;

			case R.id.iv_watch_start:
			case R.id.land_iv_watch_start:
				//启动守望
				handler.removeMessages(140);
				handler.sendEmptyMessage(130);
				DevicesManage.getInstance().cmd902(
						curSelectedMonitor.getDid(),
						"PUT /PTZ/1/Watch/StartWatch HTTP/1.1\r\n\r\nParam1=1",
						"");
				break;

			case R.id.iv_watch_stop:
			case R.id.land_iv_watch_stop:
				//停止守望
				handler.removeMessages(140);
				handler.sendEmptyMessage(130);
				DevicesManage.getInstance().cmd902(
						curSelectedMonitor.getDid(),
						"PUT /PTZ/1/Watch/StopWatch HTTP/1.1\r\n\r\nParam1=1",
						"");
				break;

			case R.id.land_ptz_zoom:
				// On every PTZ toggle below, a selected control sends 4. An unselected one sends
				// its own code: 1 auto, 2 zoom, 3 focus, 5 watch, 6 cruise.
				if (land_ptz_zoom.isSelected()) {
					ptzControlLand(4);
				}else{
					ptzControlLand(2);
				}
				break;

			case R.id.land_ptz_focus:
				if (land_ptz_focus.isSelected()) {
					ptzControlLand(4);
				}else{
					ptzControlLand(3);
				}
				break;

			case R.id.land_ptz_watch:
				if (land_ptz_watch.isSelected()) {
					ptzControlLand(4);
				}else{
					ptzControlLand(5);
				}
				break;

			case R.id.land_ptz_cruise:
				if (land_ptz_cruise.isSelected()) {
					ptzControlLand(4);
				}else{
					ptzControlLand(6);
				}
				break;

			case R.id.ptz_auto:
			case R.id.live_ptz_auto_layout:
				if (ptz_auto.isSelected()) {
					ptzControl(4);
				}else{
					ptzControl(1);
				}
				break;

			case R.id.ptz_watch:
			case R.id.live_ptz_watch_layout:
				if (ptz_watch.isSelected()) {
					ptzControl(4);
				}else{
					ptzControl(5);
				}
				break;

			case R.id.ptz_cruise:
			case R.id.live_ptz_cruise_layout:
				if (ptz_cruise.isSelected()) {
					ptzControl(4);
				}else{
					ptzControl(6);
				}
				break;

			case R.id.ptz_zoom:
				if (ptz_zoom.isSelected()) {
					ptzControl(4);
				}else{
					ptzControl(2);
				}
				break;

			case R.id.land_ptz_auto:
				if (land_ptz_auto.isSelected()) {
					ptzControlLand(4);
				}else{
					ptzControlLand(1);
				}
				break;

			case R.id.ptz_focus:
				if (ptz_focus.isSelected()) {
					ptzControl(4);
				}else{
					ptzControl(3);
				}
				break;


			case R.id.liveview_mirror_iv:
			case R.id.liveview_mirror_iv_land:
				//画面预览页面方向调整
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				ToastUtil.showToast(this, getString(R.string.image_rotate));
				exitDialog.show();
				// The pending dismiss is removed first so repeated taps restart the 10 000 ms
				// timer instead of stacking several.
				handler.removeCallbacks(exitDialogRunn);
				handler.postDelayed(exitDialogRunn, 10000);
				// Either orientation's icon being selected counts as mirrored, so both icons must
				// be kept in step.
				if (ivMirror.isSelected() || ivMirrorLand.isSelected()) {
					putMirrorCgi("close");
				} else {
					putMirrorCgi("center");
				}

				break;

			case R.id.playback_select_sd:
				//本地选择
				if(curDeviceInfo != null && curDeviceInfo.getStatus() != 1){
					ToastUtil.showToast(this,getString(R.string.device_offline));
					return ;
				}
				// Only switching away from OBS does anything; a tap while already on local storage
				// is ignored.
				if (isObsPlayback) {
					isObsPlayback = !isObsPlayback;
					changeObsSelectStatus();
					obsStopPlayback();
					btn_set.setVisibility(View.GONE);
					btn_obs.setVisibility(View.GONE);
					showPlayBackFragment();
				}
				break;

			case R.id.playback_select_obs:
				//obs端选择
				if(!obsServerEnable){
					// The server status is refreshed before the dialog shows the stored stop
					// times, so a later tap can find the server enabled.
					ObsServerApi.getObsServerStatus(obsHandler);
					FragmentCamera.showObsServerEnableDialog(this,saleStopTime,indexesStopTime,storeStopTime);
					return;
				}
				if (!isObsPlayback) {
					isObsPlayback = !isObsPlayback;
					changeObsSelectStatus();
					// Local playback is stopped only when it is not in state 0.
					if (mediaCurState != 0){
						stopPlayBack();
					}
					playBackChooseFragment.showOrHideDownload(false);
					mllPlay.setVisibility(View.VISIBLE);
					mImgPlay.setImageResource(R.drawable.ty_playback_pause);
					mImgPlayLand.setImageResource(R.drawable.ty_playback_pause);
					mDataContent.setVisibility(View.GONE);
					if (obsHasError>=0){
						ivObsError.setVisibility(View.VISIBLE);
					}
					if (isObsEnable){
						handler.sendEmptyMessage(220);
						Calendar c = Calendar.getInstance();
						int year  = c.get(Calendar.YEAR);
						int month = c.get(Calendar.MONTH)+1;
						int day = c.get(Calendar.DATE);
						int hour = c.get(Calendar.HOUR_OF_DAY);
						int minute = c.get(Calendar.MINUTE);
						// The query covers the whole day, from "000000" up to "240000".
						String startTime = String.format(Locale.ENGLISH,"%04d%02d%02d 000000", year, month, day);
						String endTime = String.format(Locale.ENGLISH,"%04d%02d%02d 240000", year, month, day);
						myYear = String.format(Locale.ENGLISH, "%04d", year);
						myMonth = String.format(Locale.ENGLISH, "%02d", month);
						myDay = String.format(Locale.ENGLISH, "%02d", day);
						myHour = String.format(Locale.ENGLISH, "%02d", hour);
						myMinute = String.format(Locale.ENGLISH, "%02d", minute);
						// Playback starts ten minutes before now. For example, 14:25 gives 14:15
						// and 14:05 gives 13:55. During hour 0 with minutes under 10 there is no
						// earlier hour, so 00:05 stays 00:05.
						if (minute < 10 ){
							if (hour > 0){
								minute += 50;
								myHour = String.format(Locale.ENGLISH, "%02d", hour - 1);
								myMinute = String.format(Locale.ENGLISH, "%02d", minute);
							}else{
								myHour = String.format(Locale.ENGLISH, "%02d", hour);
								myMinute = String.format(Locale.ENGLISH, "%02d", minute);
							}
						}else {
							myHour = String.format(Locale.ENGLISH, "%02d", hour);
							myMinute = String.format(Locale.ENGLISH, "%02d", minute-10);
						}
						long time = ObsTimeParser.time2Mills(myYear+myMonth+myDay+" "+myHour+myMinute+"00");
						obsGetRecordInfoByDay(startTime, endTime, obsDevID, obsDevChannel, "0", userId,time);
						return;
					}
					String username = session.getString("username", "");
					// The user id is stored per username under "<username>_userId"; -1 means none
					// is stored.
					userId = session.getLong(username+"_userId", -1);
					if(userId > -1){
						// Without a known OBS device id, the id is resolved first and the record
						// query waits for that result.
						obsGetDeviceId(userId,curDeviceInfo.getDid(),"");
						handler.sendEmptyMessage(220);
						return;
					}else {
						if(exitDialog != null){
							exitDialog.dismiss();
						}
					}
					// The quick-open button is offered only when attr3 is "0" and an OBS token is
					// present.
					if (curDeviceInfo != null && "0".equals(curDeviceInfo.getAttr3())&& ObsOkhttpManager.token.length()>0){
						btnObsQuickOpen.setVisibility(View.VISIBLE);
					}
				}
				break;
			case R.id.btn_obs:
			case R.id.btn_obs_quick_open:
				exitDialog.dismiss();
				showObsDialog();
				break;
			case R.id.bt_next_play_cancel:
				if (window != null) {
					window.dismiss();
					window = null;
				}
				break;
			case R.id.bt_next_play:
				if (currentDay == 0 ){
					ToastUtil.showToast(this,getText(R.string.ple_select_date).toString());
					return;
				}
				// The chosen day must have recordings in the calendar's day bits; days without
				// records are refused.
				if (!calendarView.mRecordTimeInfo.nDayBits.contains(currentDay)) {
					ToastUtil.showToast(this,getText(R.string.ple_select_date).toString());
					return;
				}
				// The selected day must belong to the month being shown, not to one reached by
				// paging.
				if (selectMonth != -1 && currentMonth != selectMonth) {
					ToastUtil.showToast(this,getText(R.string.ple_select_date).toString());
					return;
				}
				if (isObsPlayback){
					obsStopPlayback();
					// isObsPlayback is set back to true after obsStopPlayback so the check below
					// still takes the OBS branch.
					isObsPlayback = true;
				}else {
					stopPlayBack();
				}
				// Clearing both bounds makes the next load start from the chosen time rather than
				// any earlier range.
				startTimeByMills = endTimeByMills = 0;
				myYear = Integer.toString(currentYear);
				myMonth = Integer.toString(currentMonth);
				myDay = Integer.toString(currentDay);
				// selectTime must be non-null and hold "H:mm" with a colon; "08:30" gives hour
				// "08" and minute "30".
				myHour  = "" + selectTime.substring(0, selectTime.indexOf(":"));
				myMinute  = "" + selectTime.substring(selectTime.indexOf(":") + 1);
				playBackChannel = makeNeedQueryChannel(iPlayBackChannel, curDeviceInfo.getChannelSize());
				if (isObsPlayback){
					handler.sendEmptyMessage(220);
					String startTime = String.format(Locale.ENGLISH,"%04d%02d%02d 000000", currentYear, currentMonth, currentDay);
					String endTime = String.format(Locale.ENGLISH,"%04d%02d%02d 240000", currentYear, currentMonth, currentDay);
					long time = ObsTimeParser.time2Mills(myYear+myMonth+myDay+" "+myHour+myMinute+"00");
					obsGetRecordInfoByDay(startTime, endTime, obsDevID, obsDevChannel, "0", userId,time);
				}else {
					getRecordData(myYear, myMonth, myDay);
					// Local playback restarts at 1x, so both the portrait and landscape speed
					// labels and playbackSpeed are reset together.
					mTvSpeed.setText("1x");
					playback_speed_land.setText("1x");
					playbackSpeed = 1;
				}

				if (null != window) {
					window.dismiss();
					window = null;
				}
				// The seek listener is attached to both the portrait and landscape timelines so
				// seeking works in either orientation.
				mRuleView.setOnTimeSeeklistener(onTimeSeeklistener);
				mlandRuleview.setOnTimeSeeklistener(onTimeSeeklistener);
				// Formats as "yyyy-MM-dd", with month and day padded to two digits.
				currentDate = String.format(Locale.ENGLISH,"%04d-%02d-%02d", currentYear, currentMonth, currentDay);
				handler.sendEmptyMessage(270);
				break;
			case R.id.iv_previous_month:
				currentTimeText.setText(calendarView.setPrevViewMonthItem());
				handler.sendEmptyMessage(270);
				break;
			case R.id.iv_next_month:
				currentTimeText.setText(calendarView.setNextViewMonthItem());
				handler.sendEmptyMessage(270);
				break;
			case R.id.iv_previous_year:
				currentTimeText.setText(calendarView.setPrevViewYearItem());
				handler.sendEmptyMessage(270);
				break;
			case R.id.iv_next_year:
				currentTimeText.setText(calendarView.setNextViewYearItem());
				handler.sendEmptyMessage(270);
				break;
			case R.id.ll_control_play:
			case R.id.ll_contro_play_land:
				controlPlay();
				break;
			case R.id.iv_playback_sound_land:
				controlSound();
				break;
			case R.id.liveview_people_iv:
			case R.id.liveview_people_iv_land:
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				if (people == null){
					return;
				}
				if (ivPeople.isSelected() || ivPeopleLand.isSelected()){
					people.Enable = false;
				}else {
					people.Enable = true;
				}
				String peopleCmd = "";
				exitDialog.show();
				handler.removeCallbacks(exitDialogRunn);
				handler.postDelayed(exitDialogRunn, 10000);
				peopleCmd = "PUT /Pictures/1/PeopleDetect\r\n\r\n" + PutXMLString.getPeopleXml(people);
				DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), peopleCmd, "");
				break;
			case R.id.right_iv_obs_status:
				// No dialog appears until an OBS status has been received.
				if (obsHasError < 0 || obs_status == null){
					return;
				}

				String title = "";
				if (obsHasError == 0){
					title = getString(R.string.obs_store_normal);
				}else if (obsHasError == 1){
					title = getString(R.string.obs_store_idel);
				}else {
					title = getString(R.string.obs_store_error);
				}
				new AlertDialog.Builder(this)
						.setTitle(title)
						.setMessage(getString(R.string.obs_store_code)+":"+obs_status.ErrorCode)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							/*响应事件*/
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.show();
				break;

			case R.id.land_iv_quality:
				//画质
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				queryVideoQuality(devices.get(channelCurSelected));
				break;

			case R.id.land_tv_quality_high:
			case R.id.tv_quality_high:
				//高清
				if (!checkCurrentItemStatus(channelCurSelected) || curSelectedMonitor.getQuality() == 6) {
					return;
				}
				// Only the high level also resets the quality icons and keeps just the high option
				// before the level is sent.
				resetImageQuality(6);
				keepOnlyHigh();
				setImageQuality(6);
				handler.sendEmptyMessage(130);
				break;
			case R.id.land_tv_quality_mid:
			case R.id.tv_quality_mid:
				//标清
				if (!checkCurrentItemStatus(channelCurSelected) || curSelectedMonitor.getQuality() == 1) {
					return;
				}
				setImageQuality(0);
				handler.sendEmptyMessage(130);
				break;
			case R.id.land_tv_quality_low:
			case R.id.tv_quality_low:
				//低清
				if (!checkCurrentItemStatus(channelCurSelected) || curSelectedMonitor.getQuality() == 5) {
					return;
				}
				setImageQuality(5);
				handler.sendEmptyMessage(130);
				break;
			case R.id.land_iv_back_screen:
			case R.id.iv_show_fullScreen:
				// One case serves both buttons; the view id decides whether to go landscape or
				// back to portrait.
				if (v.getId() == R.id.iv_show_fullScreen) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					landscapeScreen();
					handler.sendEmptyMessage(250);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					portraitScreen();
				}
				break;
			case R.id.btn_set:
				if (curDeviceInfo.isDeviceShared&&!NetworkUtils.getWifiName(this).contains("ZWAP")&& (TextUtils.isEmpty(curDeviceInfo.getAttr3())||"null".equals(curDeviceInfo.getAttr3())||Integer.parseInt(curDeviceInfo.getAttr3())<0)){
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(this).contains("ZWAP")&& !"null".equals(curDeviceInfo.getAttr3())&&Integer.parseInt(curDeviceInfo.getAttr3())>0) {
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				// Live audio is closed before the settings screen opens so it does not keep
				// playing behind it.
				if (isPlayAudio) {
					isPlayAudio = false;
					DevicesManage.getInstance().closeAudioDecode(
							curSelectedMonitor.getDid());
					changeAudioStatus(false);
				}
				if (RegexUtil.isAIOTDevice(curDeviceInfo)){
					Intent intent = new Intent(mContext, AiotSettingActivity.class);
					intent.putExtra("did", curDeviceInfo.getDid());
					startActivity(intent);
				}else {
					Intent intent = new Intent(mContext,DeviceEditActivity.class);
					intent.putExtra("position", FList.getInstance().getPosition(curDeviceInfo.getDid()));
					// Only single-channel devices wait for result 1004 and close their single
					// stream; multi-channel devices just open the editor.
					if(curDeviceInfo.getChannelSize() ==1){
						startActivityForResult(intent, 1004);
						closeSingle();
					}else{
						startActivity(intent);
					}
				}

				break;
			case R.id.land_iv_record:
				//录制
				if(DoubleClickAble.isFastDoubleClick()){
					return;
				}
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				if (!isCanRecord){
					return;
				}
				// Recording toggles are at least 3000 ms apart. lastClickTime is updated only when
				// a toggle goes through.
				long curClickTime = System.currentTimeMillis();
				if (curClickTime - lastClickTime < 3000){
					return;
				}
				controlBarView = 20;
				resetControlBarStatus();
				lastClickTime = curClickTime;
				singleRecording();
				break;
			case R.id.iv_left_back:
				finish();
				break;

			case R.id.iv_right_back:
			case R.id.land_iv_alarm:
				//远程报警输出开关
				if (ivRightAlarm.isSelected()){
					handler.removeMessages(130);
					handler.sendEmptyMessage(130);
					DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), "PUT /System/1/RemoteAlarmoutControl/off","");
				}else {
					handler.removeMessages(130);
					handler.sendEmptyMessage(130);
					DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), "PUT /System/1/RemoteAlarmoutControl/on","");
				}
				break;

			case R.id.land_iv_sound:
				//声音
				if (curDeviceInfo.isDeviceShared&&!NetworkUtils.getWifiName(this).contains("ZWAP")&& (TextUtils.isEmpty(curDeviceInfo.getAttr3())||"null".equals(curDeviceInfo.getAttr3())||Integer.parseInt(curDeviceInfo.getAttr3())<0)){
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(this).contains("ZWAP")&& !"null".equals(curDeviceInfo.getAttr3())&&Integer.parseInt(curDeviceInfo.getAttr3())>0&&!list.contains("5")) {
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				resetSupportAudio();
				break;

			case R.id.land_iv_capture:
				//截取图片
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				// No frame has been decoded yet, so there is nothing to capture.
				if (curSelectedMonitor.monitor.m_yuvDatas == null) {
					return;
				}
				Bitmap bitmap = Monitor.convertBitmap(
						curSelectedMonitor.monitor.m_yuvDatas,
						curSelectedMonitor.monitor.m_width,
						curSelectedMonitor.monitor.m_height);
				screenShots(LiveOrBackActivity.this,
						curSelectedMonitor.getDid(),channelCurSelected,
						bitmap,
						curSelectedMonitor.getNickName());
				break;

			case R.id.iv_nvr_ptz_close:
				resetPTZControl();
				break;
			case R.id.tv_channel:
				controlBarView = 30;
				resetControlBarStatus();
				showChooseChannel();
				break;
				case R.id.land_iv_ptz:
				//PTZ控制
				if (curDeviceInfo.isDeviceShared&&!NetworkUtils.getWifiName(this).contains("ZWAP")&& (TextUtils.isEmpty(curDeviceInfo.getAttr3())||"null".equals(curDeviceInfo.getAttr3())||Integer.parseInt(curDeviceInfo.getAttr3())<0)){
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(this).contains("ZWAP")&& !"null".equals(curDeviceInfo.getAttr3())&&Integer.parseInt(curDeviceInfo.getAttr3())>0&&!list.contains("3")) {
					ToastUtil.showToast(this, getString(R.string.permission_no_access));
					return;
				}
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				resetPTZControl();
				// PTZ speed comes from the device list entry for the selected monitor; if none is
				// found, the previous speed is kept.
				ptzDev = FList.getInstance().getDeviceInfoById(curSelectedMonitor.getDid());
				if (ptzDev != null){
					ptzSpeedCgi =ptzDev.ptzSpeed;
				}
				break;
			case R.id.iv_capture_click:
				if (fullScreen){
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					portraitScreen();
				}
				iv_capture.setVisibility(View.GONE);
				iv_capture_click.setVisibility(View.GONE);
				// Result code 200 tells the caller the capture button closed this screen.
				setResult(200);
				finish();
				break;
			case R.id.playback_quality:
				// The button flips between "sub" and "main". The old stream is kept in
				// prePlaybackStream and isChangeStream is raised before the switch is sent.
				if (!"sub".equalsIgnoreCase(curPlaybackStream)){
					playback_quality.setText(getResources().getText(R.string.record_quality_SD));
					isChangeStream = true;
					prePlaybackStream = curPlaybackStream;
					curPlaybackStream = "sub";
					handler.sendEmptyMessage(130);
					setPlaybackQuality();
				}else {
					playback_quality.setText(getResources().getText(R.string.record_quality_HD));
					isChangeStream = true;
					prePlaybackStream = curPlaybackStream;
					curPlaybackStream = "main";
					handler.sendEmptyMessage(130);
					setPlaybackQuality();
				}
				// A stream change always puts playback back at 1x.
				mTvSpeed.setText("1x");
				playback_speed_land.setText("1x");
				playbackSpeed = 1;
				break;
			case R.id.tv_playback_quality_high:
				if ("main".equalsIgnoreCase(curPlaybackStream)){
					break;
				}
				isChangeStream = true;
				prePlaybackStream = curPlaybackStream;
				curPlaybackStream = "main";
				handler.sendEmptyMessage(130);
				setPlaybackQuality();
				break;
			case R.id.tv_playback_quality_mid:
				if ("sub".equalsIgnoreCase(curPlaybackStream)){
					break;
				}
				isChangeStream = true;
				prePlaybackStream = curPlaybackStream;
				curPlaybackStream = "sub";
				handler.sendEmptyMessage(130);
				setPlaybackQuality();
				break;

			case R.id.playback_speed_land:
			case R.id.playback_speed:
				// The speed popup is anchored to the label of the orientation that was tapped.
				showPopPlaybackSpeed(v.getId() == R.id.playback_speed ? mTvSpeed : playback_speed_land);
				break;

		}
	}
}
