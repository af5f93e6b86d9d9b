package com.velleno.hiai.activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.welteren.gcd10000.widget.MonitorView;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.viewmodels.NVRSpeakViewModel;
import com.velleno.hiai.model.ChannelInfo;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.ChannelVO;
import com.velleno.hiai.view.PageIndicatorsView;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Live view that shows a device's channels in 1, 4, 9 or 16-pane pages and keeps playDevices in
 * step with the visible page.
 */
public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {
    private Button btnObsPlayback;
    private Button btnObsQuickOpen;
    private Button btnSdPlayback;
    private LinearLayout monitorContent;
    private PageIndicatorsView indicatorsView;
    private PageIndicatorsView indicatorsViewLand;
    private NVRSpeakViewModel speakViewModel;
    private StringBuilder nickName;
    private String notiChannel;

    private ArrayList<MonitorInfo> devices = new ArrayList<MonitorInfo>();
    private ArrayList<MonitorInfo> selectedDevices = new ArrayList<MonitorInfo>();
    private ArrayList<MonitorInfo> totalDevices;
    private ArrayList<MonitorInfo> playDevices;
    private ArrayList<MonitorInfo> nextDecices;
    private ArrayList<MonitorInfo> openLists;
    private ArrayList<MonitorInfo> closeLists;
    private MonitorView monitorView;
    private int channelCurSelected = 0;
    private ArrayList<String> list = new ArrayList<String>();
    private int channelTotal = 4;

    private boolean isRecording = false;

    private boolean isSupportAudio = false;
    private boolean isSupportPTZ = false;
    private boolean isDefaultLiveVoice;
    private boolean isNotify;
    public boolean isObsPlayback;


    private Handler handler;


    private ChannelType channelType;
    private ChannelType isInitMode;
    private MonitorInfo curSelectedMonitor; //表示当前选中通道

    private Timer mTimer;
    private float codeRateUpdateTime;

    /* 当前播放设备的设备信息 */
    public DeviceInfo curDeviceInfo;

    /**
     * FOUR, NINE and HEX page 4, 9 and 16 channels.
     */
    private enum ChannelType {
        ONE,
        FOUR,
        NINE,
        HEX
    }


    /**
     * Needs curDeviceInfo set. This activity finishes once the web view is started.
     */
    private void showObsDialog() {
        btnObsQuickOpen.setVisibility(View.GONE);
        Intent obsIntent = new Intent(this, ObsWebViewActivity.class);
        obsIntent.putExtra("did", curDeviceInfo.getDid());
        startActivity(obsIntent);
        finish();
    }


    /**
     * The selected button gets white text and the selected shape; the other gets the divider
     * colour.
     */
    private void changeObsSelectStatus() {
        if (isObsPlayback) {
            btnObsPlayback.setTextColor(getResources().getColor(R.color.white));
            btnObsPlayback.setBackgroundResource(R.drawable.shap_tv_status_select_right_select);
            btnSdPlayback.setTextColor(getResources().getColor(R.color.lv_diliver));
            btnSdPlayback.setBackgroundResource(R.drawable.shap_tv_status_select_left);
        } else {
            btnObsPlayback.setTextColor(getResources().getColor(R.color.lv_diliver));
            btnObsPlayback.setBackgroundResource(R.drawable.shap_tv_status_select_right);
            btnSdPlayback.setTextColor(getResources().getColor(R.color.white));
            btnSdPlayback.setBackgroundResource(R.drawable.shap_tv_status_select_left_seleclt);
        }
    }

    /**
     * Multi-pane modes are refused with a toast while isSupportPTZ is set. That early return also
     * skips the speak view model and landscape refresh. The grid is rebuilt through view*ByOther
     * only when isInitMode differs from the target; otherwise the current grid is reused.
     */
    private void resetSpliteModeByInitMode(ChannelType splieteMode) {
        if (splieteMode == ChannelType.ONE) {
            if (isInitMode == ChannelType.FOUR) {
                viewOneChannel();
            } else {
                viewOneChannelbyInitMode();
            }
        } else if (splieteMode == ChannelType.FOUR) {
            if (isSupportPTZ) {
                ToastUtil.showToast(this, getText(R.string.isSupporPtz).toString());
                return;
            }
            if (isInitMode != ChannelType.FOUR) {
                viewFourChannelByOther();
                viewFourChannel();

                // The rebuilt grid has new views, so the recording indicator on the selected pane
                // must be shown again.
                if (isRecording) {
                    monitorView.setViewVisibility(18000, View.VISIBLE, curSelectedMonitor.getPosition());
                }
            } else {
                viewFourChannel();
            }

        } else if (splieteMode == ChannelType.NINE) {
            if (isSupportPTZ) {
                ToastUtil.showToast(this, getText(R.string.isSupporPtz).toString());
                return;
            }
            if (isInitMode != ChannelType.NINE) {
                viewNineChannelByOther();
                viewNineChannel();
                if (isRecording) {
                    monitorView.setViewVisibility(18000, View.VISIBLE, curSelectedMonitor.getPosition());
                }
            } else {
                viewNineChannel();
            }
        } else if (splieteMode == ChannelType.HEX) {
            if (isSupportPTZ) {
                ToastUtil.showToast(this, getText(R.string.isSupporPtz).toString());
                return;
            }
            if (isInitMode != ChannelType.HEX) {
                viewHexChannelByOther();
                viewHexChannel();
                if (isRecording) {
                    monitorView.setViewVisibility(18000, View.VISIBLE, curSelectedMonitor.getPosition());
                }
            } else {
                viewHexChannel();
            }
        }

        // Reads channelType after the switch, so the view model sees the new mode.
        if (speakViewModel != null) {
            speakViewModel.setMonitorChangeData(channelType == ChannelType.ONE);
        }
        //非竖屏时刷新横屏布局
        if (!isScreenOriatationPortrait(this)) {
            landscapeScreen();
        }
    }

    private void viewFourChannelByOther() {
        if (channelType != ChannelType.FOUR) {
            channelType = ChannelType.FOUR;
            modeChange(ChannelType.FOUR);
        }
        if (totalDevices.size() == 0) {
            channelCurSelected = 0;
        } else {
            // Selection is clamped to the last real channel, not to the padded list. With no real
            // channels it is 0.
            if (channelCurSelected >= totalDevices.size()) {
                channelCurSelected = totalDevices.size() - 1;
            }
        }

        codeRateUpdateTime = 10.0f;

        //获取当前选中通道
        curSelectedMonitor = devices.get(channelCurSelected);

        //当前页
        int pageCounts = channelCurSelected / 4;

        //用于截取下一页设备的信息结构
        int filterStart = pageCounts * 4;
        int filterEnd = devices.size() > (pageCounts + 1) * 4 ? (pageCounts + 1) * 4 : devices.size();

        nextDecices.clear();
        for (int i = filterStart; i < filterEnd; i++) {

            // Placeholder entries carry an empty did and are never played.
            if (!devices.get(i).getDid().equals("")) {
                nextDecices.add(devices.get(i));
            }
        }

        //移除预览集合中不需要预览的通道
        openLists.clear();
        closeLists.clear();
        for (MonitorInfo info : playDevices) {
            if (!nextDecices.contains(info)) {
                closeLists.add(info);
            }
        }
        // Streams leaving the page are closed before playDevices drops them. openLists is built
        // only after that, so channels that stay on the page are not reopened.
        if (!closeLists.isEmpty()) {
            closeAutoPlayByFling(closeLists);
            playDevices.removeAll(closeLists);
        }
        for (MonitorInfo info : nextDecices) {
            if (!playDevices.contains(info)) {
                openLists.add(info);
            }
        }

        //初始化四分屏
        initFourMonitorByNine();

        //已在播放的通道重新注册监听
        for (MonitorInfo info : playDevices) {
            Monitor cuMonitor = info.monitor;
            if (cuMonitor != null && (!TextUtils.isEmpty(cuMonitor.getDID()))) {
                monitorView.setViewVisibility(16000, View.VISIBLE, info.getPosition());
                info.setPlaying(true);
                DevicesManage.getInstance().regAVListener(cuMonitor.getDID(), cuMonitor.getMchannel(), cuMonitor);
            }
        }
        //离线的通道重新连接播放
        for (MonitorInfo info : playDevices) {
            if (info.isOffLine) {
                startPlayByReconncet(info);
            }
        }

        //再重新打开相应的视频流
        if (!openLists.isEmpty()) {
            startAutoPlayByFling(openLists);
            playDevices.addAll(openLists);
        }

        // Ceiling division: 10 entries give 3 pages.
        int pageSize = devices.size() / 4 + (devices.size() % 4 == 0 ? 0 : 1);
        indicatorsView.setPageInfo(channelCurSelected / 4, pageSize);
        indicatorsViewLand.setPageInfo(channelCurSelected / 4, pageSize);

    }

    /**
     * Rebinds an offline channel's Monitor, shows its pane and reopens its stream. It only acts
     * while the channel is still in devices and its Monitor has a non-empty DID. It is called
     * while playDevices is being iterated; info is already in that list then, so the contains
     * guard keeps the add from running and the iteration stays valid.
     */
    private void startPlayByReconncet(MonitorInfo info) {
        if (devices.contains(info)) {
            Monitor cMonitor = info.monitor;
            if (cMonitor != null && (!TextUtils.isEmpty(cMonitor.getDID()))) {
                cMonitor.setDID(info.getDid());
                cMonitor.setMchannel(info.getChannel());
                monitorView.setViewVisibility(16000, View.VISIBLE, info.getPosition());
                monitorView.setViewVisibility(19000, View.GONE, info.getPosition());
                info.setPlaying(true);
                DevicesManage.getInstance().regAVListener(cMonitor.getDID(), cMonitor.getMchannel(), cMonitor);
                openVideoStream(info.getDid(), Integer.toString(info.getChannel()));
                if (!playDevices.contains(info)) {
                    playDevices.add(info);
                }
                info.isOffLine = false;
            }
        }
    }


    /**
     * Rebuilds the 4-pane grid. Entries past totalDevices.size() are padding left by the previous
     * layout and are dropped first. Padding is then re-added up to a multiple of 4: 6 real
     * channels give channelTotal 8, with placeholders at positions 6 and 7. No channels gives 4
     * placeholders.
     */
    private void initFourMonitorByNine() {
        monitorContent.removeAllViews();
        monitorView = new MonitorView(this);
        int beginAdd = totalDevices.size();
        while (beginAdd < devices.size()) {
            if (devices.size() == beginAdd) {
                break;
            }
            devices.remove(beginAdd);
        }
        if (devices.size() == 0) {
            channelTotal = 4;
            for (int i = 0; i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        } else {
            channelTotal = (devices.size() / 4 + (devices.size() % 4 == 0 ? 0 : 1)) * 4;
            for (int i = devices.size(); i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        }
        List<Monitor> views = monitorView.createFourMonitor(monitorContent, devices, channelCurSelected, channelTotal);
        // Monitors are bound only when the view creates one per entry; otherwise every entry keeps
        // its previous monitor.
        if (views.size() == devices.size()) {
            for (int i = 0; i < channelTotal; i++) {
                devices.get(i).monitor = views.get(i);
            }
        }
        touchOperateListener(views);
        isInitMode = ChannelType.FOUR;
    }

    /**
     * Same sequence as viewFourChannelByOther with 9 channels per page.
     */
    private void viewNineChannelByOther() {
        if (channelType != ChannelType.NINE) {
            channelType = ChannelType.NINE;
            modeChange(ChannelType.NINE);
        }
        if (totalDevices.size() == 0) {
            channelCurSelected = 0;
        } else {
            if (channelCurSelected >= totalDevices.size()) {
                channelCurSelected = totalDevices.size() - 1;
            }
        }

        codeRateUpdateTime = 10.0f;

        //获取当前选中通道
        curSelectedMonitor = devices.get(channelCurSelected);

        //当前页
        int pageCounts = channelCurSelected / 9;

        //用于截取下一页设备的信息结构
        int filterStart = pageCounts * 9;
        int filterEnd = devices.size() > (pageCounts + 1) * 9 ? (pageCounts + 1) * 9 : devices.size();

        nextDecices.clear();
        for (int i = filterStart; i < filterEnd; i++) {
            if (!devices.get(i).getDid().equals("")) {
                nextDecices.add(devices.get(i));
            }
        }

        //移除预览集合中不需要预览的通道
        openLists.clear();
        closeLists.clear();
        for (MonitorInfo info : playDevices) {
            if (!nextDecices.contains(info)) {
                closeLists.add(info);
            }
        }

        if (!closeLists.isEmpty()) {
            closeAutoPlayByFling(closeLists);
            playDevices.removeAll(closeLists);
        }
        for (MonitorInfo info : nextDecices) {
            if (!playDevices.contains(info)) {
                openLists.add(info);
            }
        }
        initMonitorNineByOther();

        //已在播放的通道重新注册监听
        for (MonitorInfo info : playDevices) {
            Monitor cuMonitor = info.monitor;
            if (cuMonitor != null && (!TextUtils.isEmpty(cuMonitor.getDID()))) {
                monitorView.setViewVisibility(16000, View.VISIBLE, info.getPosition());
                info.setPlaying(true);
                DevicesManage.getInstance().regAVListener(cuMonitor.getDID(), cuMonitor.getMchannel(), cuMonitor);
            }
        }

        for (MonitorInfo info : playDevices) {
            if (info.isOffLine) {
                startPlayByReconncet(info);
            }
        }

        //再重新打开相应的视频流
        if (!openLists.isEmpty()) {
            startAutoPlayByFling(openLists);
            playDevices.addAll(openLists);
        }

        int pageSize = devices.size() / 9 + (devices.size() % 9 == 0 ? 0 : 1);
        indicatorsView.setPageInfo(channelCurSelected / 9, pageSize);
        indicatorsViewLand.setPageInfo(channelCurSelected / 9, pageSize);

    }

    /**
     * Initialize 9 screens
     */
    private void initMonitorNineByOther() {
        monitorContent.removeAllViews();
        monitorView = new MonitorView(this);
        int beginAdd = totalDevices.size();
        while (beginAdd < devices.size()) {
            if (devices.size() == beginAdd) {
                break;
            }
            devices.remove(beginAdd);
        }

        if (devices.size() == 0) {
            channelTotal = 9;
            for (int i = 0; i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        } else {
            channelTotal = (devices.size() / 9 + (devices.size() % 9 == 0 ? 0 : 1)) * 9;
            for (int i = devices.size(); i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        }
        List<Monitor> views = monitorView.createNineMonitor(monitorContent, devices, channelCurSelected, channelTotal);
        if (views.size() == devices.size()) {
            for (int i = 0; i < channelTotal; i++) {
                devices.get(i).monitor = views.get(i);
            }
        }
        touchOperateListener(views);
        isInitMode = ChannelType.NINE;
    }

    /**
     * Same sequence as viewFourChannelByOther with 16 channels per page.
     */
    private void viewHexChannelByOther() {
        if (channelType != ChannelType.HEX) {
            channelType = ChannelType.HEX;
            modeChange(ChannelType.HEX);
        }
        if (totalDevices.size() == 0) {
            channelCurSelected = 0;
        } else {
            if (channelCurSelected >= totalDevices.size()) {
                channelCurSelected = totalDevices.size() - 1;
            }
        }

        codeRateUpdateTime = 10.0f;

        //获取当前选中通道
        curSelectedMonitor = devices.get(channelCurSelected);

        //当前页
        int pageCounts = channelCurSelected / 16;

        //用于截取下一页设备的信息结构
        int filterStart = pageCounts * 16;
        int filterEnd = devices.size() > (pageCounts + 1) * 16 ? (pageCounts + 1) * 16 : devices.size();

        nextDecices.clear();
        for (int i = filterStart; i < filterEnd; i++) {
            if (!devices.get(i).getDid().equals("")) {
                nextDecices.add(devices.get(i));
            }
        }

        //移除预览集合中不需要预览的通道
        openLists.clear();
        closeLists.clear();

        for (MonitorInfo info : playDevices) {
            if (!nextDecices.contains(info)) {
                closeLists.add(info);
            }
        }

        if (!closeLists.isEmpty()) {
            closeAutoPlayByFling(closeLists);
            playDevices.removeAll(closeLists);
        }

        for (MonitorInfo info : nextDecices) {
            if (!playDevices.contains(info)) {
                openLists.add(info);
            }
        }
        initMonitorHexByOther();

        //已在播放的通道重新注册监听
        for (MonitorInfo info : playDevices) {
            Monitor cuMonitor = info.monitor;
            if (cuMonitor != null && (!TextUtils.isEmpty(cuMonitor.getDID()))) {
                monitorView.setViewVisibility(16000, View.VISIBLE, info.getPosition());
                info.setPlaying(true);
                DevicesManage.getInstance().regAVListener(cuMonitor.getDID(), cuMonitor.getMchannel(), cuMonitor);
            }
        }

        for (MonitorInfo info : playDevices) {
            if (info.isOffLine) {
                startPlayByReconncet(info);
            }
        }

        //再重新打开相应的视频流
        if (!openLists.isEmpty()) {
            startAutoPlayByFling(openLists);
            playDevices.addAll(openLists);
        }

        int pageSize = devices.size() / 16 + (devices.size() % 16 == 0 ? 0 : 1);
        indicatorsView.setPageInfo(channelCurSelected / 16, pageSize);
        indicatorsViewLand.setPageInfo(channelCurSelected / 16, pageSize);

    }

    /**
     * Same trim and pad as initFourMonitorByNine, padding to a multiple of 16.
     */
    private void initMonitorHexByOther() {
        monitorContent.removeAllViews();
        monitorView = new MonitorView(this);
        int beginAdd = totalDevices.size();
        while (beginAdd < devices.size()) {
            if (devices.size() == beginAdd) {
                break;
            }
            devices.remove(beginAdd);
        }
        if (devices.size() == 0) {
            channelTotal = 16;
            for (int i = 0; i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        } else {
            channelTotal = (devices.size() / 16 + (devices.size() % 16 == 0 ? 0 : 1)) * 16;
            for (int i = devices.size(); i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        }
        List<Monitor> views = monitorView.createHexMonitor(monitorContent, devices, channelCurSelected, channelTotal);
        if (views.size() == devices.size()) {
            for (int i = 0; i < channelTotal; i++) {
                devices.get(i).monitor = views.get(i);
            }
        }
        touchOperateListener(views);
        isInitMode = ChannelType.HEX;
    }

    /**
     * From a notification with several channels, the selection comes from notiChannel. parseInt
     * throws on a non-numeric value. Multi-sub-stream devices shift it down by one, never below 0.
     * A single channel is treated as an IPC and always starts at 0.
     */
    private void startAutoPlay(List<ChannelInfo> channels) {
        if (channels == null || channels.size() == 0)
            return;
        if (isNotify && channels.size() > 1) {
            channelCurSelected = Integer.parseInt(notiChannel);
            if (DeviceUtils.isMultiSubSupport(curDeviceInfo)) { //多码流的设备
                if (channelCurSelected > 0) channelCurSelected -= 1;
            }
        } else {
            channelCurSelected = 0;
        }
        codeRateUpdateTime = 10.0f;

        // All lists are emptied before rebuilding. totalDevices then holds only real channels, and
        // the init* methods use its size to trim padding.
        selectedDevices.clear();
        devices.clear();
        playDevices.clear();
        totalDevices.clear();
        getSelectedDevices(channels);
        totalDevices.addAll(selectedDevices);
        boolean isIPC = channels.size() == 1;
        FList.getInstance().clearLiveViews();
        initMonitor();
        runAutoPlay(isIPC);
    }


    private final void getSelectedDevices(List<ChannelInfo> channels) {
        for (ChannelInfo item : channels) {
            String did = item.getDid();
            int channel = item.getChannel();
            String name = item.getName();
            String nickname = item.getNickName();
            int channelSize = item.getChannelSize();
            // indexOf matches by equality, so equal entries share the first one's index.
            int index = channels.indexOf(item);
            boolean isPlay = item.isPlay();
            selectedDevices.add(new MonitorInfo(did, channel, name, index, nickname, channelSize, isPlay));
        }
    }

    /**
     * Starts playback for the 4-channel page holding the selection, registers listeners, opens
     * video and then audio for the selected channel.
     */
    private void runAutoPlay(boolean isIPC) {
        int pageCounts = channelCurSelected / 4;
        curSelectedMonitor = devices.get(channelCurSelected);
        List<MonitorInfo> openDevices = new ArrayList<>(4);
        for (int i = pageCounts * 4; i < (pageCounts + 1) * 4; i++) {
            MonitorInfo deviceInfo = devices.get(i);
            Monitor monitor = deviceInfo.monitor;
            String did = monitor.getDID();
            if (monitor == null || TextUtils.isEmpty(did))
                continue;
            monitorView.setViewVisibility(16000, View.VISIBLE, deviceInfo.getPosition());
            DevicesManage.getInstance().regAVListener(did, monitor.getMchannel(), monitor);
            registerDevice(did, this);
            openDevices.add(deviceInfo);
        }
        if (!openDevices.isEmpty()) {
            // Channels of one device are merged into a single ChannelVO, which relies on ChannelVO
            // equality.
            final List<ChannelVO> channelVOList = new ArrayList<>(1);
            int i = 0;
            for (MonitorInfo monitorInfo : openDevices) {
                ChannelVO channel = new ChannelVO();
                String did = monitorInfo.getDid();
                DeviceInfo deviceInfo = monitorInfo.getDeviceInfo();
                int mChannel = monitorInfo.monitor.getMchannel();
                channel.did = did;
                channel.size = deviceInfo.getChannelSize();
                channel.name = deviceInfo.getNickName();
                channel.channels.add(mChannel);
                channel.isMask = deviceInfo.isOpenMask();
                if ((i++) / 4 == pageCounts) {
                    if (channelVOList.contains(channel)) {
                        int index = channelVOList.indexOf(channel);
                        ChannelVO channel1 = channelVOList.get(index);
                        channel1.channels.add(mChannel);
                    } else {
                        channelVOList.add(channel);
                    }
                } else if (isNotify) {
                    channelVOList.add(channel);
                }
            }
            // A single-channel device always uses "0". Masked devices open one combined stream
            // from getChannel; others open one stream per channel.
            for (ChannelVO item : channelVOList) {
                String channelStr = "0";
                if (item.size > 1) {
                    channelStr = getChannel(item.channels, item.size);
                }
                if (item.isMask) {
                    openVideoStream(item.did, channelStr);
                } else {
                    for (int channel : item.channels) {
                        openVideoStream(item.did, Integer.toString(channel));
                    }
                }
            }
            for (MonitorInfo monitor : openDevices) {
                monitor.setPlaying(true);
                playDevices.add(monitor);
            }
        }
        indicatorsView.setPageInfo(channelCurSelected, channelTotal / 4);
        indicatorsViewLand.setPageInfo(channelCurSelected, channelTotal / 4);

        if (isIPC) { //表示是IPC,直接全屏播放
            viewOneChannel();
        }
        // Notification entry forces full screen once. Clearing the flag keeps later calls from
        // doing it again.
        if (isNotify) { //表示是通知栏进来,直接全屏播放
            viewOneChannel();
            isNotify = false;
        }

        // The timer is created only once and fires every 1.5 s after a 1.5 s delay.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new CodeRateTimerTask(), 1500, 1500);
        }

        if (isDefaultLiveVoice) handler.sendEmptyMessageDelayed(280, 1000);
        isSupportAudio = true;
        DevicesManage.getInstance().openAudioStream(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()));
    }

}
