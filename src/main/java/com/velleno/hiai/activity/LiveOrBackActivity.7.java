package com.velleno.hiai.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.widget.MonitorView;
import com.velleno.hiai.R;
import com.velleno.hiai.helper.CapCacheForLive;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.view.ChannelVO;
import com.velleno.hiai.view.PageIndicatorsView;
import java.util.ArrayList;
import java.util.List;

public class LiveOrBackActivity  extends FragmentActivity implements IAVListener, View.OnClickListener {
    private MonitorView monitorView;
    public DeviceInfo curDeviceInfo;
    private PageIndicatorsView indicatorsViewLand, indicatorsView;
    private TextView lowQuality, midQuality, highQuality;
    private TextView highQualityLand, midQualityLand, lowQualityLand;
    private TextView highPlaybackQuality, midPlaybackQuality;
    /**
     * 拖拽切换中需要关闭的监控视图集合
     */
    private ArrayList<MonitorInfo> closeLists;
    /**
     * 拖拽切换中即将展示的监控视图集合
     */
    private ArrayList<MonitorInfo> nextDecices;
    //拖拽切换中需要打开的监控视图集合
    private ArrayList<MonitorInfo> openLists;
    // 当前播放设备
    private ArrayList<MonitorInfo> playDevices;
    private ArrayList<MonitorInfo> devices = new ArrayList<>();//所有需要显示的设备

    private ChannelType channelType;//当前显示的视图模式
    private ChannelType isInitMode;//创建时视图模式
    private int channelCurSelected = 0;//当前选中监控窗口列
    private ArrayList<String> list = new ArrayList<String>();
    /**
     * Swipe bounds and page counts are derived from this value. Single view clamps the index to
     * 0..channelTotal-1.
     */
    private int channelTotal = 4;//总通道数
    private MonitorInfo curSelectedMonitor;//当前选中监控通道
    private boolean isReopen = false;

    /**
     * Passed as the quality string when opening video streams.
     */
    private final static String QUALITY_MAX = Integer.toString(6);//高清
    private final static String QUALITY_MIN = Integer.toString(5);//标清
    private boolean isSupportAudio = false;//是否需要关闭打开通道声音
    private boolean isChannelChange = false;//是否切换通道
    private int channelSupportAudio = 0;//需要关闭声音通道
    private CapCacheForLive mCapCache;
    private boolean isDefaultSmooth;//是否默认流畅(默认清晰)

    private float codeRateUpdateTime;

    private void doSingleResult(int type) {
        // codeRateUpdateTime is reset even when the swipe is rejected at an edge or the type is
        // unknown.
        codeRateUpdateTime = 10;
        switch (type) {
            // At either edge the index is clamped and the method returns before any view or stream
            // update. Within range, streams are reconciled before the single view is rebuilt.
            case 0://向左
                channelCurSelected--;
                if (channelCurSelected < 0) {
                    channelCurSelected = 0;
                    return;
                }
                if(mCapCache!=null){
                    showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                }
                curChannelStreamByOnes();
                viewOneChannel();
                break;
            case 1://向右
                channelCurSelected++;
                if (channelCurSelected >= channelTotal) {
                    channelCurSelected = channelTotal - 1;
                    return;
                }

                if(mCapCache!=null){
                    showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                }

                curChannelStreamByOnes();
                viewOneChannel();
                break;
        }
    }

    private void doMoreResult(int gesture) {
        // Pages are groups of 4. For example, channelTotal 16 gives 4 pages, and selected index 5
        // is on page 1. Moving by 4 keeps the same cell position within the page, so 5 becomes 9.
        int pageCurrent = channelCurSelected / 4;//当前在第几页
        int pageTotal = channelTotal / 4;//总共多少页

        codeRateUpdateTime = 10;

        switch (gesture) {
            case 0://向左
                pageCurrent--;
                if (pageCurrent >= 0) {
                    channelCurSelected -= 4;
                    if(mCapCache!=null){
                        showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                    }

                    // In this path the view switches before the streams are reconciled, the
                    // reverse of the single-view order.
                    viewFourChannel();
                    curChannelStreamByOnes(4);
                }
                break;
            case 1://向右
                pageCurrent++;
                if (pageCurrent < pageTotal) {
                    channelCurSelected += 4;
                    if(mCapCache!=null){
                        showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                    }

                    viewFourChannel();
                    curChannelStreamByOnes(4);
                }
                break;
        }
    }

    private void viewFourChannel() {
        // modeChange runs only on an actual switch into four-channel mode. Page swipes within FOUR
        // skip it.
        if (channelType != ChannelType.FOUR) {
            channelType = ChannelType.FOUR;
            modeChange(ChannelType.FOUR);
        }
        // curSelectedMonitor must be set before cutMonitor, because cutMonitor opens audio on it.
        curSelectedMonitor = devices.get(channelCurSelected);
        cutMonitor(channelCurSelected);
        monitorView.viewMore(channelCurSelected, channelTotal, isReopen);
        indicatorsView.setPageInfo(channelCurSelected / 4, channelTotal / 4);
        indicatorsViewLand.setPageInfo(channelCurSelected / 4, channelTotal / 4);
    }

    private void viewOneChannel() {
            channelType = ChannelType.ONE;
            curSelectedMonitor = devices.get(channelCurSelected);
            cutMonitor(channelCurSelected);
            monitorView.viewSingle(channelCurSelected, channelTotal);
            modeChange(ChannelType.ONE);
            // The page count is the device's channel size for a real device. It falls back to
            // channelTotal for an empty cell.
            int count = channelTotal;
            if(curSelectedMonitor.getDid().length()>0){
                count = curSelectedMonitor.getChannelSize();
            }
            indicatorsView.setPageInfo(channelCurSelected, count);
            indicatorsViewLand.setPageInfo(channelCurSelected, count);
    }

    /**
     * 切换视图回调当前选中视图
     *
     * @param channel 当前选中通道号 0...n
     */
    private void cutMonitor(int channel) {
        monitorView.isSelectedChannel(channel);
        //调整声音
        isChannelChange = true;
        // Audio follows the selection. The channel that last had audio is closed and the newly
        // selected one opened, and only when isSupportAudio is set. The bounds check guards
        // devices.get. channelSupportAudio moves to the new selection even when the old index was
        // out of range.
        if (isSupportAudio) {
            if (channelSupportAudio < devices.size()) {
                DevicesManage.getInstance().closeAudioStream(devices.get(channelSupportAudio).getDid(), Integer.toString(devices.get(channelSupportAudio).getChannel()));
                DevicesManage.getInstance().openAudioStream(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()));
            }
            channelSupportAudio = channelCurSelected;
        }
        isChannelChange = false;
    }

    /*
     *当前选中通道流请求及关闭
     */
    private void curChannelStreamByOnes(int count) {
        if (isInitMode == ChannelType.NINE) {
            int pageStart = (channelCurSelected / count);//第几页
            // Page items run from pageStart*count up to the smaller of devices.size() and
            // (page+1)*count. For example, 10 devices, count 4 and selected index 9 give page 2,
            // min(10, 12) - 8 = 2 items, indices 8 and 9. Cells with an empty did are never
            // played.
            int itemCount = (devices.size() <= (pageStart + 1) * count) ? devices.size() : (pageStart + 1) * count;
            itemCount -= pageStart * count;//循环上限
            pageStart = (pageStart) * count;//实际播放索引
            nextDecices.clear();
            for (int i = pageStart; i < pageStart + itemCount; i++) {
                if (!devices.get(i).getDid().equals("")) {
                    nextDecices.add(devices.get(i));
                }
            }


            openLists.clear();
            closeLists.clear();
            //遍历出要打开的监控
            for (MonitorInfo info : nextDecices) {
                if (!playDevices.contains(info)) {
                    openLists.add(info);
                }
            }


            //遍历出要关闭的监控
            for (MonitorInfo info : playDevices) {
                if (!nextDecices.contains(info)) {
                    closeLists.add(info);
                }

            }


            // Streams leaving the page are closed before new ones open, and playDevices is updated
            // after each step. Afterwards playDevices holds exactly the non-empty cells of the
            // current page. The diff uses contains, so membership follows MonitorInfo equality.
            if (!closeLists.isEmpty()) {
                closeAutoPlayByFling(closeLists);
                playDevices.removeAll(closeLists);
            }

            if (!openLists.isEmpty()) {
                startAutoPlayByFling(openLists);
                playDevices.addAll(openLists);
            }

        }
        else if (isInitMode == ChannelType.FOUR) {
            int pageStart = (channelCurSelected / count);//第几页
            int itemCount = (devices.size() <= (pageStart + 1) * count) ? devices.size() : (pageStart + 1) * count;
            itemCount -= pageStart * count;//循环上限
            pageStart = (pageStart) * count;//实际播放索引
            nextDecices.clear();
            for (int i = pageStart; i < pageStart + itemCount; i++) {
                if (!devices.get(i).getDid().equals("")) {
                    nextDecices.add(devices.get(i));
                }
            }


            openLists.clear();
            closeLists.clear();
            //遍历出要打开的监控
            for (MonitorInfo info : nextDecices) {
                if (!playDevices.contains(info)) {
                    openLists.add(info);
                }
            }


            //遍历出要关闭的监控
            for (MonitorInfo info : playDevices) {
                if (!nextDecices.contains(info)) {
                    closeLists.add(info);
                }

            }


            if (!closeLists.isEmpty()) {
                closeAutoPlayByFling(closeLists);
                playDevices.removeAll(closeLists);
            }

            if (!openLists.isEmpty()) {
                startAutoPlayByFling(openLists);
                playDevices.addAll(openLists);
            }

        }
        else if (isInitMode == ChannelType.HEX) {
            int pageStart = (channelCurSelected / count);//第几页
            int itemCount = (devices.size() <= (pageStart + 1) * count) ? devices.size() : (pageStart + 1) * count;
            itemCount -= pageStart * count;//循环上限
            pageStart = (pageStart) * count;//实际播放索引
            nextDecices.clear();
            for (int i = pageStart; i < pageStart + itemCount; i++) {
                if (!devices.get(i).getDid().equals("")) {
                    nextDecices.add(devices.get(i));
                }
            }


            openLists.clear();
            closeLists.clear();
            //遍历出要打开的监控
            for (MonitorInfo info : nextDecices) {
                if (!playDevices.contains(info)) {
                    openLists.add(info);
                }
            }


            //遍历出要关闭的监控
            for (MonitorInfo info : playDevices) {
                if (!nextDecices.contains(info)) {
                    closeLists.add(info);
                }

            }


            if (!closeLists.isEmpty()) {
                closeAutoPlayByFling(closeLists);
                playDevices.removeAll(closeLists);
            }

            if (!openLists.isEmpty()) {
                startAutoPlayByFling(openLists);
                playDevices.addAll(openLists);
            }


        }
        reQueryQualityByFling();
    }

    /*
     *当前选中通道流请求及关闭
     */
    private void curChannelStreamByOnes() {
        if (isInitMode == ChannelType.NINE) {
            // Page size is fixed by the creation mode, not by the current view: 9, 4 or 16. A
            // single-view swipe therefore keeps the whole page around the selected channel
            // playing. For example, NINE with 12 devices and selected index 10 gives page 1 and
            // indices 9 to 11. When isInitMode is ONE, no stream changes; only the quality
            // highlight is refreshed.
            int pageStart = (channelCurSelected / 9);//第几页
            int count = (devices.size() <= (pageStart + 1) * 9) ? devices.size() : (pageStart + 1) * 9;
            count -= pageStart * 9;//循环上限
            pageStart = (pageStart) * 9;//实际播放索引
            nextDecices.clear();
            for (int i = pageStart; i < pageStart + count; i++) {
                if (!devices.get(i).getDid().equals("")) {
                    nextDecices.add(devices.get(i));
                }
            }


            openLists.clear();
            closeLists.clear();
            //遍历出要打开的监控
            for (MonitorInfo info : nextDecices) {
                if (!playDevices.contains(info)) {
                    openLists.add(info);
                }
            }


            //遍历出要关闭的监控
            for (MonitorInfo info : playDevices) {
                if (!nextDecices.contains(info)) {
                    closeLists.add(info);
                }

            }


            if (!closeLists.isEmpty()) {
                closeAutoPlayByFling(closeLists);
                playDevices.removeAll(closeLists);
            }

            if (!openLists.isEmpty()) {
                startAutoPlayByFling(openLists);
                playDevices.addAll(openLists);
            }

        }
        else if (isInitMode == ChannelType.FOUR) {
            int pageStart = (channelCurSelected / 4);//第几页
            int count = (devices.size() <= (pageStart + 1) * 4) ? devices.size() : (pageStart + 1) * 4;
            count -= pageStart * 4;//循环上限
            pageStart = (pageStart) * 4;//实际播放索引
            nextDecices.clear();
            for (int i = pageStart; i < pageStart + count; i++) {
                if (!devices.get(i).getDid().equals("")) {
                    nextDecices.add(devices.get(i));
                }
            }


            openLists.clear();
            closeLists.clear();
            //遍历出要打开的监控
            for (MonitorInfo info : nextDecices) {
                if (!playDevices.contains(info)) {
                    openLists.add(info);
                }
            }


            //遍历出要关闭的监控
            for (MonitorInfo info : playDevices) {
                if (!nextDecices.contains(info)) {
                    closeLists.add(info);
                }

            }


            if (!closeLists.isEmpty()) {
                closeAutoPlayByFling(closeLists);
                playDevices.removeAll(closeLists);
            }

            if (!openLists.isEmpty()) {
                startAutoPlayByFling(openLists);
                playDevices.addAll(openLists);
            }

        }
        else if (isInitMode == ChannelType.HEX) {
            int pageStart = (channelCurSelected / 16);//第几页
            int count = (devices.size() <= (pageStart + 1) * 16) ? devices.size() : (pageStart + 1) * 16;
            count -= pageStart * 16;//循环上限
            pageStart = (pageStart) * 16;//实际播放索引
            nextDecices.clear();
            for (int i = pageStart; i < pageStart + count; i++) {
                if (!devices.get(i).getDid().equals("")) {
                    nextDecices.add(devices.get(i));
                }
            }


            openLists.clear();
            closeLists.clear();
            //遍历出要打开的监控
            for (MonitorInfo info : nextDecices) {
                if (!playDevices.contains(info)) {
                    openLists.add(info);
                }
            }


            //遍历出要关闭的监控
            for (MonitorInfo info : playDevices) {
                if (!nextDecices.contains(info)) {
                    closeLists.add(info);
                }

            }


            if (!closeLists.isEmpty()) {
                closeAutoPlayByFling(closeLists);
                playDevices.removeAll(closeLists);
            }

            if (!openLists.isEmpty()) {
                startAutoPlayByFling(openLists);
                playDevices.addAll(openLists);
            }

        }
        reQueryQualityByFling();
    }

    /**
     * 拖拽切换，开始播放即将出现的监控视图
     *
     * @param openLists 拖拽切换中单独抽取出来的开始播放的监控
     */
    private void startAutoPlayByFling(List<MonitorInfo> openLists) {
//     遍历并且根据通道号将同设备号的通道数据合并
        List<ChannelVO> channelVOList = new ArrayList<ChannelVO>(1);
        for (MonitorInfo info : openLists) {
            ChannelVO vo = new ChannelVO();

            String did = info.getDid();
            DeviceInfo deviceInfo = info.getDeviceInfo();
            int channel = info.monitor.getMchannel();
            vo.did = did;
            vo.size = deviceInfo.getChannelSize();
            vo.name = deviceInfo.getNickName();
            vo.channels.add(channel);
            vo.isMask = deviceInfo.isOpenMask();

            // ChannelVO equality decides merging. On a match the channel is appended to the
            // existing entry, so each group gets one open call per device group instead of one per
            // cell.
            if (channelVOList.contains(vo)) {
                ChannelVO channelVO = channelVOList.get(channelVOList.indexOf(vo));
                channelVO.channels.add(channel);
            } else {
                channelVOList.add(vo);
            }
        }
        for (ChannelVO vo : channelVOList) {
            String chns = "0";

            // A single-channel device always uses channel "0". Multi-channel devices get a mask
            // string built from all merged channels.
            if (vo.size > 1) {
                chns = getChannel(vo.channels, vo.size);
            }
            // A masked device opens every merged channel in one call with the mask string.
            // Otherwise each channel number is opened with its own call.
            if (vo.isMask) {
                openVideoStream(vo.did, chns);
            } else {
                for (int chn : vo.channels) {
                    openVideoStream(vo.did, Integer.toString(chn));
                }
            }

        }
//        打开播放前 先给即将要播放的监控注册回调
        for (MonitorInfo info : openLists) {
            Monitor monitor = info.monitor;
            String did = monitor.getDID();
            if (monitor != null && !TextUtils.isEmpty(did)) {
                DevicesManage.getInstance().regAVListener(did, monitor.getMchannel(), monitor);
            }
        }
//        标记为正在播放
        for (MonitorInfo info : openLists) {
            int position = info.getPosition();
            info.setPlaying(true);
            // Shows the cell at each opened monitor's position once it is marked playing.
            monitorView.setViewVisibility(16000, View.VISIBLE, position);
        }
    }


    /**
     * 拖拽切换，关闭即将播隐藏的监控视图，释放资源
     *
     * @param closeLists 拖拽切换中单独抽取出来的被关闭的监控
     */
    private void closeAutoPlayByFling(List<MonitorInfo> closeLists) {
        List<ChannelVO> channelVOList = new ArrayList<ChannelVO>(1);
        for (MonitorInfo info : closeLists) {
            ChannelVO vo = new ChannelVO();
            String did = info.getDid();
            DeviceInfo deviceInfo = info.getDeviceInfo();
            int channel = info.monitor.getMchannel();
            vo.did = did;
            vo.size = deviceInfo.getChannelSize();
            vo.name = deviceInfo.getNickName();
            vo.channels.add(channel);
            vo.isMask = deviceInfo.isOpenMask();
            if (channelVOList.contains(vo)) {
                ChannelVO channelVO = channelVOList.get(channelVOList.indexOf(vo));
                channelVO.channels.add(channel);
            } else {
                channelVOList.add(vo);
            }
        }
        for (ChannelVO vo : channelVOList) {
            String chns = "0";

            if (vo.size > 1) {
                chns = getChannel(vo.channels, vo.size);
            }
            if (vo.isMask) {
                DevicesManage.getInstance().closeVideoStream(vo.did, chns);
            } else {
                for (int chn : vo.channels) {
                    DevicesManage.getInstance().closeVideoStream(vo.did, Integer.toString(chn));
                }
            }

        }
//        关闭播放后，注销回调
        for (MonitorInfo info : closeLists) {
            Monitor monitor = info.monitor;
            if (monitor != null && !TextUtils.isEmpty(monitor.getDID())) {
                DevicesManage.getInstance().unregAVListener(monitor.getDID(), monitor.getMchannel(), monitor);
                // After the listener is removed, the monitor's frame buffer reference is dropped.
                monitor.m_yuvDatas = null;
            }
        }
//        关闭播放后，隐藏对应的布局
        for (MonitorInfo info : closeLists) {
            int position = info.getPosition();
            info.setPlaying(false);
            // Clears the offline flag and title, so a cell reused for another monitor starts
            // without the old state.
            info.isOffLine = false;
            monitorView.setViewVisibility(16000, View.GONE, position);
            monitorView.setViewVisibility(19000, View.GONE, position);
            monitorView.setTextTitle(position, "");
        }
        // Blocks the calling thread for 100 ms after every close batch. An interrupt is only
        // printed, and the interrupt flag is not restored.
        try {
            Thread.sleep(100);//延时一下关闭
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void reQueryQualityByFling() {
        // The quality highlight is refreshed only when the selected cell is playing. Otherwise the
        // previous colours stay.
        MonitorInfo info = devices.get(channelCurSelected);
        if (info.isPlaying()) {
            resetImageQuality(devices.get(channelCurSelected).getQuality());
        }
    }

    /**
     * 设置清晰流畅颜色显示
     *
     * @param res 画质等级，6 为高清，0-5 为标清
     */
    private void resetImageQuality(int res) {
        final int primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        // Levels 0 to 5 highlight the middle button and 6 highlights the high one. Any other value
        // leaves all colours unchanged. The low button is never highlighted here.
        switch (res) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:

                lowQuality.setTextColor(Color.WHITE);
                midQuality.setTextColor(primaryColor);
                highQuality.setTextColor(Color.WHITE);

                lowQualityLand.setTextColor(Color.WHITE);
                midQualityLand.setTextColor(primaryColor);
                highQualityLand.setTextColor(Color.WHITE);
                break;

            case 6:
                lowQuality.setTextColor(Color.WHITE);
                midQuality.setTextColor(Color.WHITE);
                highQuality.setTextColor(primaryColor);

                lowQualityLand.setTextColor(Color.WHITE);
                midQualityLand.setTextColor(Color.WHITE);
                highQualityLand.setTextColor(primaryColor);
                break;
            default:
                break;
        }
    }

    /**
     * 设置清晰流畅颜色显示（回放）
     *
     * @param res "sub" 为次码流，其它为主码流
     */
    private void resetPlaybackImageQuality(String res) {
        final int primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        // The comparison ignores case, and a null res falls into the main-stream branch.
        if ("sub".equalsIgnoreCase(res)) {
            midPlaybackQuality.setTextColor(primaryColor);
            highPlaybackQuality.setTextColor(Color.WHITE);
        } else {
            midPlaybackQuality.setTextColor(Color.WHITE);
            highPlaybackQuality.setTextColor(primaryColor);
        }
    }

    /**
     * Builds "mask" followed by one digit per channel index from 0 to size-1: '1' if the index is
     * in channels, else '0'. For example, channels [0, 2] with size 4 give "mask1010". The
     * capacity size + 4 covers the four-letter prefix.
     */
    private static final String getChannel(List<Integer> channels, int size) {
        final StringBuilder buffer = new StringBuilder(size + 4);
        buffer.append("mask");
        int i = 0;
        while (i < size) {
            if (channels.contains(i)) {
                buffer.append("1");
            } else {
                buffer.append("0");
            }
            i++;
        }
        return buffer.toString();
    }

    /**
     * 打开视频流
     *
     * @param did
     * @param channel
     */
    private void openVideoStream(final String did, final String channel) {
        // The quality choice reads curDeviceInfo, not the did being opened, so every stream in one
        // batch gets the same quality. curDeviceInfo must be set before any stream opens.
        // QUALITY_MAX is used only when isDefaultSmooth is set, the type is non-empty and the
        // device is not an NVR.
        if (isDefaultSmooth && !TextUtils.isEmpty(curDeviceInfo.getDtype()) && !DeviceUtils.isNVR(curDeviceInfo)) {
            DevicesManage.getInstance().openVideoStream(did, channel, QUALITY_MAX, null);
        } else {
            DevicesManage.getInstance().openVideoStream(did, channel, QUALITY_MIN, "yes");
        }
    }

    private static void registerDevice(String did, final IAVListener listener) {
        // Register and unregister pass the same fixed channel argument, so an unregister only
        // matches a listener added by registerDevice.
        DevicesManage.getInstance().regAVListener(did, 10000, listener);
    }

    private static void unregisterDevice(String did, final IAVListener listener) {
        DevicesManage.getInstance().unregAVListener(did, 10000, listener);
    }

    public static final boolean isScreenOriatationPortrait(Context context) {
        // Returns false for landscape and for an undefined orientation.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
    /**
     * The page sizes used for stream paging are ONE 1, FOUR 4, NINE 9 and HEX 16.
     */
    private enum ChannelType {
        ONE, FOUR, NINE, HEX
    }
}
