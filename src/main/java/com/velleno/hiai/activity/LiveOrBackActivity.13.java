package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.DevRetCallback;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.P2PInterface.OnMp4ConvertOver;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.entity.RecordListVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.widget.MonitorView;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdPlayback;
import com.velleno.hiai.fragment.PlayBackChooseFragment;
import com.velleno.hiai.gson.EasyGson;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.model.PlaybackMonth;
import com.velleno.hiai.model.RemoteFile;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.ZFTimeLine;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {
    private LinearLayout monitorContent;
    private MonitorView monitorView;

    private ArrayList<MonitorInfo> devices = new ArrayList<>();
    private ArrayList<MonitorInfo> selectedDevices = new ArrayList<>();
    private ChannelType channelType;
    private int channelCurSelected = 0;//注意，当前的选中通道需要定义成类成员变量

    private ChannelType isInitMode;//已初始化的模式
    private ArrayList<MonitorInfo> totalDevices;//总的数据源

    private ArrayList<String> list = new ArrayList<>();
    private int channelTotal = 4;//默认是四通道模式
    private boolean isRecording = false;

    private static enum ChannelType {
        ONE, FOUR, NINE, HEX
    }

    public DeviceInfo curDeviceInfo;
    private int currentYear=0;
    private int currentMonth=0;
    private int currentDay=0;
    private String currentDate;
    private String myYear;
    private String myMonth;
    private String myDay;
    private String myMinute="00";
    private long startTimeByMills=0;
    private long endTimeByMills=0;
    private long middleTimeLong;
    private List<RemoteFile> remoteFileList=new ArrayList<>();
    private PlayBackChooseFragment playBackChooseFragment;
    private ImageView mImgPlay,mImgPlayLand;
    private String ppcsStartTime;
    private ZFTimeLine mRuleView;
    private TextView  mDataContent,mTitle;
    private Dialog exitDialog;
    /**
     * Playback state as the code sets it: 0 after stopPlayBack, 1 after startPlayBack or resume, 2
     * while paused.
     */
    private int mediaCurState;
    private  int in_iMsec;
    private boolean isOpenSound;
    private Monitor mSingleMonitor;
    private CmdManager mCmdManager;
    private ZFTimeLine mlandRuleview;
    private int seekTimeCount;

    private boolean isPause;
    private boolean isDefaultBackVoice;//是否默认打开回放声音

    public boolean isObsPlayback;//控制云存储回放,默认直播和SD卡回放
    private String obsDevID;//obs回放时的参数设备ID
    private String obsDevChannel;//obs回放时的参数通道号
    private boolean obsPlaybackIsPause;//控制obs回放暂停和继续
    private boolean obsAudioPlayEnable;//控制obs回放开启和关闭音频
    private int iPlayBackChannel;
    private String playBackChannel;
    private String ppcsEndTime;
    private String curPlaybackStream;//控制当前回放码流
    private Handler handler;
    private boolean isNotPlayBack;//是否没有可播放的录像
    private String myHour="00";

    private void initMonitorHex() {
        //1.先移除原有的视图
        monitorContent.removeAllViews();
        //2.创建监控视图控件
        monitorView = new MonitorView(this);
        //3.初始化数据
        int selectSize = selectedDevices.size();
        if (selectSize == 0) {
            //不存在已选中的设备，只展示16通道的空的窗口
            channelTotal = 16;
            for (int i = 0; i < channelTotal; i++) {
                devices.add(new MonitorInfo("", 0, "", i));
            }
        } else {
            // Rounds the window count up to the next multiple of 16, so 17 selected devices give
            // (1 + 1) * 16 = 32 windows and exactly 16 give 16.
            channelTotal = (selectSize / 16 + (selectSize % 16 == 0 ? 0 : 1)) * 16;
            //存在已选中的通道，不足16的倍数时用空窗口补齐
            devices.addAll(selectedDevices);
            for (int i = 0; i < channelTotal; i++) {
                // Only indices from selectSize up to channelTotal - 1 get an empty window; with 17
                // selected that adds 15 placeholders, numbered 17 to 31.
                if (selectSize <= i) {
                    devices.add(new MonitorInfo("", 0, "", i));
                }
            }
        }
        //4.把所有需要展示的通道和创建的视图传递进去
        List<Monitor> monitors = monitorView.createHexMonitor(monitorContent, devices, channelCurSelected, channelTotal);
        // Monitors are bound only when the view returned one per window; otherwise every entry
        // keeps its previous monitor.
        if (monitors.size() == devices.size()) {
            for (int i = 0; i < channelTotal; i++) {
                devices.get(i).monitor = monitors.get(i);
            }
            // Relies on totalDevices having no more entries than the monitors list, since get(i)
            // is used with the same index.
            int size = totalDevices.size();
            for (int i = 0; i < size; i++) {
                totalDevices.get(i).monitor = monitors.get(i);
            }
        }
        //5.处理监控视图的点击事件（单击、双击、拖拽）
        touchOperateListener(monitors);
        isInitMode = ChannelType.HEX;
        channelType = ChannelType.HEX;
        modeChange(ChannelType.HEX);

    }

    private void initCurrentTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        currentYear=cal.get(Calendar.YEAR);
        currentMonth=cal.get(Calendar.MONTH)+1;
        currentDay=cal.get(Calendar.DAY_OF_MONTH);
        // Locale.ENGLISH keeps the digits ASCII whatever the device language is.
        currentDate=String.format(Locale.ENGLISH,"%04d-%02d-%02d",currentYear,currentMonth,currentDay);

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute=cal.get(Calendar.MINUTE);
        // Picks a start ten minutes before now without crossing midnight: 14:25 gives 14:15, 14:05
        // gives 13:55, and 00:05 stays 00:05 because the date is not moved back.
        if(minute<10){
            if(hour>0){
                minute+=50;
                myHour=String.format(Locale.ENGLISH,"%02d",hour-1);
                myMinute=String.format(Locale.ENGLISH,"%02d",minute);
            }else{
                myHour=String.format(Locale.ENGLISH,"%02d",hour);
                myMinute=String.format(Locale.ENGLISH,"%02d",minute);
            }
        }else{
            myHour=String.format(Locale.ENGLISH,"%02d",hour);
            myMinute=String.format(Locale.ENGLISH,"%02d",minute-10);
        }
        mTitle.setText(currentDate);
    }
    /**
     * Builds a mask with a single '1' at the channel index, such as "0010" for channel 2 of 4; a
     * channel outside 0 to maxChannel - 1 gives all zeros.
     */
    private static final String makeNeedQueryChannel(int channel, int maxChannel) {
        StringBuilder stringBuilder = new StringBuilder(maxChannel);
        for (int i = 0; i < maxChannel; i++) {
            if (i == channel) {
                stringBuilder.append("1");
            } else {
                stringBuilder.append("0");
            }
        }
        return stringBuilder.toString();
    }
    private void searchRecordMonth(int myYear, int myMonth) {
        // A missing channel is queried as "all".
        if(TextUtils.isEmpty(playBackChannel)){
            playBackChannel = "all";
        }
        Log.e("test_playback","searchRecordMonth "+curDeviceInfo.getDid()+"  "+playBackChannel+" "+myYear+" "+myMonth);
        // P6S devices are queried over CGI with a two-digit month; other devices go through
        // DevicesManage on iPlayBackChannel.
        if (DIDUtils.isP6SDid(curDeviceInfo.getDid())) {
            Map<String, String> map = new HashMap<>();
            map.put("Year", myYear + "");
            map.put("Month", String.format(Locale.ENGLISH, "%02d", myMonth));
            new CmdPlayback(mCmdManager).getRecordInfoByMonthCGI(curDeviceInfo.getDid(), map, new CmdSerialCallback() {
                @Override
                protected boolean onResult(String result, Intent intent) {
                    // The device answers in XML, which is turned into JSON before parsing; an
                    // empty RecordInfo is reported as no records.
                    result = ModelConverter.xmlToJson(result);
                    PlaybackMonth playbackMonth = EasyGson.fromJson(result, PlaybackMonth.class);
                    if (playbackMonth != null && !TextUtils.isEmpty(playbackMonth.RecordInfo)) {
                        Intent queryIntent = new Intent();
                        queryIntent.putExtra("queryResult", playbackMonth.RecordInfo);
                        handlePlaybackMonth(queryIntent);
                    } else {
                        ToastUtil.showToast(LiveOrBackActivity.this, LiveOrBackActivity.this.getText(R.string.no_record_history).toString());
                    }
                    return true;
                }
            });
        } else {
            DevicesManage.getInstance().getRecordinfoByMonth(curDeviceInfo.getDid(), iPlayBackChannel, curDeviceInfo.getChannelSize(), "all",
                    Integer.toString(myYear), Integer.toString(myMonth));
        }
    }
    private void getRecordData(String myYear, String myMonth, String myDay){
        handler.sendEmptyMessage(220);
        // In fast mode playback starts from myHour and myMinute right away, before the day's
        // record list arrives, so ppcsEndTime may still be empty and fall back to 23:59.
        if(curDeviceInfo.isFastPlayback){
            //快速模式，不等待录像时间段立即开启
            startPlayBack();
        }

        DevicesManage.getInstance().getRecordInfoByDay(curDeviceInfo.getDid(), iPlayBackChannel, curDeviceInfo.getChannelSize(), "all"
                , myYear, myMonth, myDay, new DevRetCallback.GetRecordInfoByDayListener() {
                    @Override
                    public void onSuccess(final List<RecordListVO> list) {
                        // Results that arrive while paused are dropped, so a late reply does not
                        // start playback or touch the UI.
                        if(isPause){
                            return;
                        }
                        remoteFileList.clear();
                        if (list != null&&!list.isEmpty()) {
                            //有可以播放的录像
                            isNotPlayBack=false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (RecordListVO remoteTimeVO2 : list) {
                                        remoteFileList.add(new RemoteFile(TimeUtils.formatP6SToMills(remoteTimeVO2.getStart_time()),
                                                TimeUtils.formatP6SToMills(remoteTimeVO2.getEnd_time()), remoteTimeVO2.getType()));
                                    }
                                    // The first entry's start and the last entry's end bound the
                                    // day's playback; a non-zero startTimeByMills and
                                    // endTimeByMills later let controlPlay restart from the
                                    // stopped state.
                                    ppcsStartTime=list.get(0).getStart_time();
                                    startTimeByMills=remoteFileList.get(0).getStartT();
                                    middleTimeLong=startTimeByMills;

                                    ppcsEndTime=list.get(list.size()-1).getEnd_time();
                                    endTimeByMills=remoteFileList.get(remoteFileList.size()-1).getEndT();

                                    if(!curDeviceInfo.isFastPlayback){
                                        //普通模式，在获取到时间段之后启动
                                        startPlayBack();
                                    }
                                }
                            });
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Marks the day as having no footage, which keeps controlPlay
                                    // from pausing or restarting playback.
                                    isNotPlayBack=true;
                                    mDataContent.setVisibility(View.VISIBLE);
                                    exitDialog.dismiss();
                                    handler.removeMessages(230);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        if(isPause){
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDataContent.setVisibility(View.VISIBLE);
                                exitDialog.dismiss();
                                handler.removeMessages(230);
                                ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.no_playback_data).toString());
                            }
                        });
                    }
                });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(curDeviceInfo.isSDCard&&DIDUtils.isDid(curDeviceInfo.getDid())){
                    playBackChooseFragment.showOrHideDownload(true);
                }
            }
        });

    }
    private void startPlayBack(){
        // Builds a start such as "yyyyMMdd 09:05:00" from the selected day and time; parseInt
        // throws if any of these strings is null or not numeric.
        ppcsStartTime=String.format(Locale.ENGLISH,"%04d%02d%02d %02d:%02d:00",Integer.parseInt(myYear),Integer.parseInt(myMonth),Integer.parseInt(myDay),
                Integer.parseInt(myHour),Integer.parseInt(myMinute));

        // Reset so that any later start on the same day begins at midnight unless a new time is
        // chosen.
        myHour="00";
        myMinute="00";
        // An end time already taken from the record list is kept; only an empty one becomes the
        // last second of the day.
        if(TextUtils.isEmpty(ppcsEndTime)){
            ppcsEndTime=String.format(Locale.ENGLISH,"%04d%02d%02d 23:59:59",Integer.parseInt(myYear),Integer.parseInt(myMonth),Integer.parseInt(myDay));
        }
        String did=curDeviceInfo.getDid();

        mSingleMonitor.setDID(did);
        mImgPlay.setImageResource(R.drawable.ty_playback_pause);
        mImgPlayLand.setImageResource(R.drawable.ty_playback_pause);

        mSingleMonitor.setMchannel(iPlayBackChannel);
        DevicesManage.getInstance().regAVListener(did, iPlayBackChannel,mSingleMonitor);
        // This listener is registered on channel 10000 and removed with the same pair in
        // stopPlayBack.
        DevicesManage.getInstance().regAVListener(did, 10000, this);
        if(curDeviceInfo.isHistoryStreamSupport){
            //支持历史码流的设备按当前选择的码流回放
            DevicesManage.getInstance().playbackStart(mSingleMonitor.getDID(),  iPlayBackChannel, curDeviceInfo.getChannelSize(),
                    "all", ppcsStartTime, ppcsEndTime,curPlaybackStream);
        }else{
            DevicesManage.getInstance().playbackStart(mSingleMonitor.getDID(),  iPlayBackChannel, curDeviceInfo.getChannelSize(),
                    "all", ppcsStartTime, ppcsEndTime,"main");
        }

        mediaCurState=1;
        // Playback audio is never switched on automatically for P6S devices.
        if(isDefaultBackVoice&&!DIDUtils.isP6SDid(curDeviceInfo.getDid())){
            controlSound();
        }
    }
    private void stopPlayBack(){
        // Does nothing if no device is bound or playback is already stopped, so calling it twice
        // is harmless.
        if (!TextUtils.isEmpty(mSingleMonitor.getDID())) {
            if(mediaCurState==0){
                return;
            }
            String did=curDeviceInfo.getDid();
            // An active recording is ended before the stream is closed, and the record button and
            // both time lines are updated to match.
            if(isRecording){
                DevicesManage.getInstance().stopRecord(curDeviceInfo.getDid());
                ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.record_cancel).toString());
                isRecording = false;
                showOrHideRecording(false);
                playBackChooseFragment.recordImgChange(isRecording);
                mRuleView.isRecording=isRecording;
                mlandRuleview.isRecording=isRecording;
            }
            DevicesManage.getInstance().playbackClose(did, iPlayBackChannel);
            DevicesManage.getInstance().unregAVListener(did, iPlayBackChannel,mSingleMonitor);
            DevicesManage.getInstance().unregAVListener(did, 10000, this);
            if(isOpenSound){
                DevicesManage.getInstance().playAudioClose(did, Integer.toString(iPlayBackChannel), true);
                isOpenSound=false;
            }
            if(exitDialog.isShowing()){
                exitDialog.dismiss();
            }
            in_iMsec = 0;

            mediaCurState=0;
            remoteFileList.clear();
            mSingleMonitor.clearDraw();
            mDataContent.setVisibility(View.GONE);
            mImgPlay.setImageResource(R.drawable.ty_playback_play);
            mImgPlayLand.setImageResource(R.drawable.ty_playback_play);
            // Clears the device's paused flag so the next playbackStart does not begin paused.
            DevicesManage.getInstance().playbackPauseControl(did,false);
            //每次停止回放都把音频状态恢复为关闭
            changePlaybackAudioStatus(false);
            TimeUtils.long2String(System.currentTimeMillis());
            mRuleView.setCalstuff(System.currentTimeMillis(), null, 0, 0);
            mlandRuleview.setCalstuff(System.currentTimeMillis(), null, 0, 0);
            middleTimeLong=0;
            // Zeroed times make controlPlay ignore play presses until getRecordData loads a new
            // record list.
            startTimeByMills=0;
            endTimeByMills=0;
            playBackChannel=null;
            mSingleMonitor.setZoomOut();
            seekTimeCount=0;
        }
    }
    private void controlPlay(){
        String did=curDeviceInfo.getDid();
       if(isObsPlayback){
           obsPlaybackIsPause=!obsPlaybackIsPause;
           DevicesManage.getInstance().obsPlaybackPause(obsDevID,obsDevChannel,obsPlaybackIsPause);
           if(obsPlaybackIsPause){
               mImgPlay.setImageResource(R.drawable.ty_playback_play);
               mImgPlayLand.setImageResource(R.drawable.ty_playback_play);
           }else{
               mImgPlay.setImageResource(R.drawable.ty_playback_pause);
               mImgPlayLand.setImageResource(R.drawable.ty_playback_pause);
           }
       }else{
           if(mediaCurState==1){
               // Pausing closes device audio but keeps isOpenSound, so resuming reopens it.
               if(!isNotPlayBack){
                   DevicesManage.getInstance().playbackPauseControl(did,true);
                   if(isOpenSound){
                       DevicesManage.getInstance().playAudioClose(did, Integer.toString(iPlayBackChannel), true);
                   }
                   mediaCurState=2;
                   mImgPlay.setImageResource(R.drawable.ty_playback_play);
                   mImgPlayLand.setImageResource(R.drawable.ty_playback_play);
               }
           }else if(mediaCurState==0){
               if(startTimeByMills!=0&&endTimeByMills!=0){
                   if(!isNotPlayBack){
                       handler.sendEmptyMessage(220);
                       startPlayBack();
                   }
               }
           }else if(mediaCurState==2){
               // Resume restores audio only when it was on before the pause.
               DevicesManage.getInstance().playbackPauseControl(did,false);
               mediaCurState=1;
               mImgPlay.setImageResource(R.drawable.ty_playback_pause);
               mImgPlayLand.setImageResource(R.drawable.ty_playback_pause);
               if(isOpenSound){
                   DevicesManage.getInstance().playAudioClose(did, Integer.toString(iPlayBackChannel), false);
               }
           }
       }

    }
    private void controlSound(){
        // A shared device off the ZWAP network with no attr3, the text "null" or a negative attr3
        // has no audio permission; parseInt throws if attr3 is some other non-numeric text.
        if(curDeviceInfo.isDeviceShared&&!NetworkUtils.getWifiName(this).contains("ZWAP")&&(TextUtils.isEmpty(curDeviceInfo.getAttr3())||"null".equals(curDeviceInfo.getAttr3())||Integer.parseInt(curDeviceInfo.getAttr3())<0)){
            ToastUtil.showToast(LiveOrBackActivity.this,getString(R.string.permission_no_access));
            return;
        }
        // A positive attr3 also needs "5" in list; an attr3 of 0 passes both checks.
        if(!TextUtils.isEmpty(curDeviceInfo.getAttr3())&&!NetworkUtils.getWifiName(this).contains("ZWAP")&&!"null".equals(curDeviceInfo.getAttr3())&&Integer.parseInt(curDeviceInfo.getAttr3())>0&&!list.contains("5")){
            ToastUtil.showToast(LiveOrBackActivity.this,getString(R.string.permission_no_access));
            return;
        }
        // Cloud playback keeps its own audio flag and does not depend on mediaCurState.
        if(isObsPlayback){
            obsAudioPlayEnable=!obsAudioPlayEnable;
            DevicesManage.getInstance().obsIsAudioPlayEnable(obsAudioPlayEnable);
            changePlaybackAudioStatus(obsAudioPlayEnable);
        }else{
            String did=curDeviceInfo.getDid();
            // Audio only toggles while playing; in the stopped or paused state the press is
            // ignored. Passing true to playAudioClose closes audio and false opens it.
            if(mediaCurState==1){
                if(isOpenSound){
                    DevicesManage.getInstance().playAudioClose(did, Integer.toString(iPlayBackChannel), true);
                }else{
                    DevicesManage.getInstance().playAudioClose(did, Integer.toString(iPlayBackChannel), false);
                }
                isOpenSound=!isOpenSound;
                changePlaybackAudioStatus(isOpenSound);
            }
        }

    }
    private void recordControl(){
        if(isRecording){
            DevicesManage.getInstance().stopRecord(mSingleMonitor.getDID());
            isRecording=false;
        }else{
            // The flag is set before the file is prepared so the UI updates below show recording.
            isRecording=true;
            String fileName=MediaManager.recordPrepareProtocol(this,mSingleMonitor.getDID(),
                    mSingleMonitor.getMchannel(), curDeviceInfo.getNickName());
            // The same permission rules as controlSound decide isRecordAvailable, which is passed
            // to startRecord instead of refusing to record.
            boolean isRecordAvailable=true;
            if(curDeviceInfo.isDeviceShared&&!NetworkUtils.getWifiName(this).contains("ZWAP")&&(TextUtils.isEmpty(curDeviceInfo.getAttr3())||"null".equals(curDeviceInfo.getAttr3())||Integer.parseInt(curDeviceInfo.getAttr3())<0)){
                isRecordAvailable=false;
            }
            if(!TextUtils.isEmpty(curDeviceInfo.getAttr3())&&!NetworkUtils.getWifiName(this).contains("ZWAP")&&!"null".equals(curDeviceInfo.getAttr3())&&Integer.parseInt(curDeviceInfo.getAttr3())>0&&!list.contains("5")){
                isRecordAvailable=false;
            }
            DevicesManage.getInstance().startRecord(mSingleMonitor.getDID(), mSingleMonitor.getMchannel(),
                    fileName, isRecordAvailable,new OnMp4ConvertOver() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(String mp4Path) {
                    // Finished MP4 files are shared into the system's Movies/HiAi/videos
                    // collection.
                    MediaManager.shareMp4ToSystem(LiveOrBackActivity.this,mp4Path,"Movies/HiAi/videos");
                }

                @Override
                public void onFail() {

                }
            });
            // A snapshot of the current frame is saved next to the recording; with no frame
            // decoded yet the bitmap is null and no snapshot is taken.
            Bitmap bitmap=Monitor.convertBitmap(mSingleMonitor.m_yuvDatas,
                    mSingleMonitor.m_width,mSingleMonitor.m_height);
            if(bitmap!=null){
                // The snapshot takes the recording file's name after the last '/'.
                String cutShotName=fileName.substring(fileName.lastIndexOf("/") + 1);
                screenShotsByVideo(this, mSingleMonitor.getDID(),mSingleMonitor.getMchannel(),bitmap,cutShotName);
            }
        }
        // Runs for both start and stop so the indicator, button and time lines always follow
        // isRecording.
        showOrHideRecording(isRecording);
        playBackChooseFragment.recordImgChange(isRecording);
        mRuleView.isRecording=isRecording;
        mlandRuleview.isRecording=isRecording;
    }


}
