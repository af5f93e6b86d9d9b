package com.velleno.hiai.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.P2PInterface.OnMp4ConvertOver;
import com.welteren.gcd10000.core.device.P2PNewDevProtocol;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.widget.MonitorView;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UIUtils;
import com.velleno.hiai.view.ZFTimeLine;
import java.util.ArrayList;

public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {

    private ZFTimeLine mRuleView;
    private RelativeLayout mPlaybackBar;
    private ChannelType channelType;
    private int channelCurSelected = 0;
    private LinearLayout qualityLLayout;
    private LinearLayout qualityLLayoutLand;
    private LinearLayout modeLLayout;
    private LinearLayout ircutlayout;
    private LinearLayout ircutLayoutLand;
    private LinearLayout ptzLayout;
    private LinearLayout ptzLayoutLand;
    private LinearLayout modeLLayoutLand;
    private LinearLayout playbackQualityLLayout;
    /**
     * The only entry checked is "5", whose presence keeps MP4 saving on for devices with a
     * positive attr3.
     */
    private ArrayList<String> list = new ArrayList<String>();
    private boolean isRecording = false;
    private boolean isPlayAudio = false;
    /**
     * Holds the channel that was selected when audio was last opened; closing audio does not clear
     * it.
     */
    private int channelSupportAudio = 0;
    private int mLastPosition;
    private boolean isSupportPTZ = false;
    private boolean fullScreen = false;
    private MonitorInfo curSelectedMonitor;
    /**
     * controlBarView selects the visible bar. The values are 10 for quality, 20 for the default
     * mode bar, 30 for the playback timeline, 31 for playback quality, 40 for IR-cut, 50 for PTZ
     * and 60 for ll_speak_nvr_land. The initial value is 20.
     */
    private int controlBarView = 20;
    public DeviceInfo curDeviceInfo;
    private DEV_CAP cap;
    private LinearLayout layoutPtzFocusBar;
    private LinearLayout layoutPtzZoomBar;
    private LinearLayout layout_land_ptz_focus;
    private LinearLayout layout_land_ptz_zoom;
    private MonitorView monitorView;
    private LinearLayout shakeHeadLayout;
    private View ll_speak_nvr_land;

    // Shrinks the image towards the cell of the selected channel in the current split layout
    private void setAnim(ImageView iv) {
        // Every scale pivots on the view's bottom-left corner (0, 1 relative to self). The factors
        // are 0.2 for a single view, 0.4 for FOUR, 0.6 for NINE and 0.8 for HEX. The shared
        // interpolator (true) keeps scale and move in step.
        AnimationSet animationSet = new AnimationSet(true);
        // An mLastPosition of 1 takes precedence over channelType and gives a plain 0.2 scale with
        // no move.
        if (mLastPosition == 1) {
            animationSet.addAnimation(new ScaleAnimation(1f, 0.2f, 1f, 0.2f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f));
        } else {
            if (channelType == ChannelType.FOUR) {
                animationSet.addAnimation(new ScaleAnimation(1f, 0.4f, 1f, 0.4f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f));
                // Offsets are multiples of the view's own size, moving from (fromX, fromY) to
                // (toX, toY). Index n starts at (n % 2, n / 2); for example, index 3 starts at (1,
                // 1). Every index ends at (0, 1). Any selection outside 1..3 starts at the origin.
                if (channelCurSelected == 1) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f));
                } else if (channelCurSelected == 2) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f));
                } else if (channelCurSelected == 3) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f));
                } else {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f));
                }
            } else if (channelType == ChannelType.NINE) {
                animationSet.addAnimation(new ScaleAnimation(1f, 0.6f, 1f, 0.6f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f));
                // Indices 1..8 start at (n % 3, n / 3) in view sizes; for example, index 5 starts
                // at (2, 1). All of them end at (0, 2).
                if (channelCurSelected == 1) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 2) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 3) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 4) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 5) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 6) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 7) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 8) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                }
            } else if (channelType == ChannelType.HEX) {
                animationSet.addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f));
                // The grid here is four columns wide, so index 6 starts at (2, 1). Every index
                // ends at (0, 3).
                if (channelCurSelected == 1) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 2) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 3) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 3f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 4) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 5) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 6) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 7) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 3f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 8) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 9) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 10) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 11) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 3f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 12) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 3f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 13) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 14) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 15) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                }
            } else {
                animationSet.addAnimation(new ScaleAnimation(1f, 0.2f, 1f, 0.2f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f));
            }
        }
        // The animation lasts 1000 ms. With fill-after set, the view keeps its shrunken, moved
        // state once it ends.
        animationSet.setDuration(1000);
        animationSet.setFillAfter(true);
        iv.setAnimation(animationSet);
    }

    /**
     * These are the split layouts of the live grid. setAnim handles selection indices up to 3 for
     * FOUR, 8 for NINE and 15 for HEX.
     */
    private enum ChannelType {
        ONE,
        FOUR,
        NINE,
        HEX,
    }

    /**
     * Saves a frame as a snapshot with an empty postfix. External storage must be mounted;
     * otherwise only a toast is shown and nothing is saved. A failed save is reported only by
     * toast, never to the caller.
     */
    public static final void screenShotsByVideo(Context context, String strDID, int nChannel, Bitmap bmpPic, String fileName) {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(context, context.getText(R.string.tips_no_sdcard).toString());
            return;
        }
        boolean bCaptureResult = MediaManager.saveScreenShotByVideo(context, strDID, nChannel, bmpPic, fileName, "");
        if (!bCaptureResult) {
            ToastUtil.showToast(context, context.getText(R.string.tips_snapshot_failed).toString());
        }
    }

    /**
     * Works like screenShotsByVideo but hands postfix through to MediaManager.
     */
    public static final void screenShotsByVideo2(Context context, String strDID, int nChannel, Bitmap bmpPic, String fileName, String postfix) {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(context, context.getText(R.string.tips_no_sdcard).toString());
            return;
        }
        boolean bCaptureResult = MediaManager.saveScreenShotByVideo(context, strDID, nChannel, bmpPic, fileName, postfix);
        if (!bCaptureResult) {
            ToastUtil.showToast(context, context.getText(R.string.tips_snapshot_failed).toString());
        }
    }

    /**
     * Toggles audio decoding for the selected monitor's device, so curSelectedMonitor must not be
     * null. Opening audio records the channel selected at that moment.
     */
    private void resetSupportAudio() {
        if (isPlayAudio) {
            isPlayAudio = false;
            DevicesManage.getInstance().closeAudioDecode(curSelectedMonitor.getDid());
            changeAudioStatus(false);
        } else {
            isPlayAudio = true;
            channelSupportAudio = channelCurSelected;
            DevicesManage.getInstance().openAudioDecode(curSelectedMonitor.getDid());
            changeAudioStatus(true);
        }
    }

    private void singleRecording() {
        // Recording needs device info on the selected monitor; without it the toggle does nothing.
        if (curSelectedMonitor.getDeviceInfo() == null) {
            return;
        }
        if (isRecording) {
            //stop
            DevicesManage.getInstance().stopRecord(curSelectedMonitor.getDid());
            curSelectedMonitor.setRecording(false);
            changeRecordStatus(false);
            isRecording = false;
            monitorView.setViewVisibility(18000, View.GONE, curSelectedMonitor.getPosition());
        } else {
            //record
            changeRecordStatus(true);
            isRecording = true;
            monitorView.setViewVisibility(18000, View.VISIBLE, curSelectedMonitor.getPosition());
            curSelectedMonitor.setRecording(true);
            final String fileName = MediaManager.recordPrepareProtocol(this, curSelectedMonitor.getDid(), curSelectedMonitor.getChannel(), curSelectedMonitor.getNickName());
            boolean saveMp4 = true;
            // Unshared devices keep saveMp4 true at this point. Shared devices save MP4 on a Wi-Fi
            // whose name contains "ZWAP"; otherwise they save it only when attr3 parses to zero or
            // more.
            if (curDeviceInfo.isDeviceShared) {
                if (NetworkUtils.getWifiName(this).contains("ZWAP")) {
                    saveMp4 = true;
                } else {
                    // A literal "null" string counts as absent, just like an empty one. Any other
                    // non-numeric attr3 makes Integer.parseInt throw NumberFormatException, and
                    // nothing here catches it.
                    if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !"null".equals(curDeviceInfo.getAttr3())) {
                        if (Integer.parseInt(curDeviceInfo.getAttr3()) < 0) {
                            saveMp4 = false;
                        } else {
                            saveMp4 = true;
                        }
                    } else {
                        saveMp4 = false;
                    }
                }
            }
            // This check covers every device, shared or not. Off a "ZWAP" Wi-Fi, a positive attr3
            // turns MP4 saving off unless list holds "5". For example, a shared device with attr3
            // "3" on another Wi-Fi and no "5" in list gets true from the block above and false
            // here. attr3 "0" keeps what the block above decided.
            if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(this).contains("ZWAP") && !"null".equals(curDeviceInfo.getAttr3()) && Integer.parseInt(curDeviceInfo.getAttr3()) > 0 && !list.contains("5")) {
                saveMp4 = false;
            }
            DevicesManage.getInstance().startRecord(curSelectedMonitor.getDid(), curSelectedMonitor.getChannel(), fileName, saveMp4, new OnMp4ConvertOver() {
                @Override
                public void onSuccess(String mp4Path) {
                    // The converted MP4 is published to system media under "Movies/HiAi/videos".
                    MediaManager.shareMp4ToSystem(LiveOrBackActivity.this, mp4Path, "Movies/HiAi/videos");
                }

                @Override
                public void onFail() {

                }

                @Override
                public void onProgress(int progress) {

                }
            });


            /**录像前先强制一个I帧*/
            if (curSelectedMonitor.getDid().startsWith("p6s---")) {
                // Device ids starting with "p6s---" go through P2PNewDevProtocol; every other id
                // gets the text command through cmd902.
                P2PNewDevProtocol.getInstance().remoteForceIFrame(curSelectedMonitor.getDid(), curSelectedMonitor.getChannel());
            } else {
                // The device path counts channels from 1, so monitor channel 0 becomes "PUT
                // /System/1/RemoteForceIFrame".
                String channelStr = String.format("PUT /System/%d/RemoteForceIFrame", curSelectedMonitor.getChannel() + 1);
                DevicesManage.getInstance().cmd902(curSelectedMonitor.getDid(), channelStr, "");
            }

            // The snapshot is built from the monitor's latest decoded YUV frame. If the conversion
            // returns null, recording continues without a snapshot.
            Bitmap bmp = Monitor.convertBitmap(curSelectedMonitor.monitor.m_yuvDatas, curSelectedMonitor.monitor.m_width, curSelectedMonitor.monitor.m_height);
            if (bmp != null) {
                // The snapshot name is the part of the recording path after the last "/". With no
                // "/", lastIndexOf gives -1 and the whole name is used.
                screenShotsByVideo(this, curSelectedMonitor.getDid(), channelCurSelected, bmp, fileName.substring(fileName.lastIndexOf("/") + 1));
            }
        }
    }

    /**
     * Toggles the PTZ panel. While recording, the toggle is refused with a toast and no state
     * changes.
     */
    private void resetPTZControl() {
        if (isRecording) {
            ToastUtil.showToast(this, getText(R.string.record_ing).toString());
            return;
        }

        if (!isSupportPTZ) {
            // Turning PTZ on forces a single-channel view. A FOUR layout goes through
            // viewOneChannel; any other layout goes through viewOneChannelbyInitMode.
            controlBarView = 50;
            if (channelType == ChannelType.FOUR) {
                viewOneChannel();
            } else {
                viewOneChannelbyInitMode();
            }
            curSelectedMonitor.monitor.isPTZCap = true;
            // isSupportPTZ and monitor.isPTZCap are always set together.
            isSupportPTZ = true;
            if (isScreenOriatationPortrait(this)){
                ptzControl(4);
            }else{
                ptzControlLand(4);
            }
        } else {
            controlBarView = 20;
            curSelectedMonitor.monitor.isPTZCap = false;
            isSupportPTZ = false;
            // Turning PTZ off closes the focus panel that belongs to the current orientation.
            if(isScreenOriatationPortrait(this)){

                closeOperateFocus();
            }else{

                closeOperateFocusLand();
            }
        }
        // The bars are redrawn after both branches.
        resetControlBarStatus();
    }

    /**
     * Toggles the quality panel. A call while state 10 is showing returns to state 20 without
     * querying the device. While recording, the toggle is refused.
     */
    private void queryVideoQuality(MonitorInfo monitorInfo) {
        if (isRecording) {
            ToastUtil.showToast(this, getText(R.string.record_ing).toString());
            return;
        }

        if (controlBarView != 10) {
            controlBarView = 10;

            // The PTZ and quality panels exclude each other, so PTZ is switched off first, both
            // the flag and the monitor's isPTZCap.
            if (isSupportPTZ) {
                curSelectedMonitor.monitor.isPTZCap = false;
                isSupportPTZ = false;
                if(isScreenOriatationPortrait(LiveOrBackActivity.this)) {
                    closeOperateFocus();
                }else{
                    closeOperateFocusLand();
                }
            }

            // The query goes to the monitorInfo passed in, with the channel sent as a decimal
            // string.
            String did = monitorInfo.getDid();
            int nChannel = monitorInfo.getChannel();
            DevicesManage.getInstance().getDeviceImageQuality(did,
                    Integer.toString(nChannel));
        } else {
            controlBarView = 20;
        }
        resetControlBarStatus();
    }

    // Shows the control bar that belongs to the current controlBarView state
    private void resetControlBarStatus() {
        // Landscape panels are touched only when fullScreen is set; in portrait they keep their
        // previous state. A value without a case changes nothing.
        switch (controlBarView) {
            case 10:
                qualityLLayout.setVisibility(View.VISIBLE);
                modeLLayout.setVisibility(View.GONE);
                mPlaybackBar.setVisibility(View.GONE);
                ircutlayout.setVisibility(View.GONE);
                ptzLayout.setVisibility(View.GONE);
                UIUtils.setVisibility(ll_speak_nvr_land, false);
                if (fullScreen) {
                    qualityLLayoutLand.setVisibility(View.VISIBLE);
                    modeLLayoutLand.setVisibility(View.GONE);
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.GONE);
                    shakeHeadLayout.setVisibility(View.GONE);
                }
                changePtzStatus(false);
                changeQualityStatus(true);
                changePlaybackQualityStatus(false);
                break;
            case 20:
                qualityLLayout.setVisibility(View.GONE);
                // curDeviceInfo must be set before state 20 is drawn.
                int channelSize = curDeviceInfo.getChannelSize();
                // With a single channel, modeLLayout is left as it was rather than hidden. In full
                // screen, people-track and mirror controls appear in place of the mode bar.
                if (channelSize > 1) {
                    modeLLayout.setVisibility(View.VISIBLE);
                }
                mPlaybackBar.setVisibility(View.GONE);
                ircutlayout.setVisibility(View.GONE);
                ptzLayout.setVisibility(View.GONE);
                UIUtils.setVisibility(ll_speak_nvr_land, false);
                if (fullScreen) {
                    qualityLLayoutLand.setVisibility(View.GONE);
                    if (channelSize > 1) {
                        modeLLayoutLand.setVisibility(View.VISIBLE);
                    } else {
                        showPeopleTrack();
                        showMirror();
                    }
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.GONE);
                }
                changePtzStatus(false);
                changeQualityStatus(false);
                changePlaybackQualityStatus(false);
                playbackQualityLLayout.setVisibility(View.GONE);
                break;
            case 40:
                qualityLLayout.setVisibility(View.GONE);
                modeLLayout.setVisibility(View.GONE);
                mPlaybackBar.setVisibility(View.GONE);
                ircutlayout.setVisibility(View.VISIBLE);
                ptzLayout.setVisibility(View.GONE);
                UIUtils.setVisibility(ll_speak_nvr_land, false);
                if (fullScreen) {
                    qualityLLayoutLand.setVisibility(View.GONE);
                    modeLLayoutLand.setVisibility(View.GONE);
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.GONE);
                    shakeHeadLayout.setVisibility(View.GONE);
                }
                changePtzStatus(false);
                changeQualityStatus(false);
                changePlaybackQualityStatus(false);
                break;
            case 50:
                qualityLLayout.setVisibility(View.GONE);
                modeLLayout.setVisibility(View.GONE);
                mPlaybackBar.setVisibility(View.GONE);
                ircutlayout.setVisibility(View.GONE);
                ptzLayout.setVisibility(View.VISIBLE);
                // When cap.isShakingHead is "true" in any case, the zoom and focus bars are
                // hidden. A null cap leaves them as they are.
                if (cap != null && "true".equalsIgnoreCase(cap.isShakingHead)){
                    ptzLayout.setVisibility(View.VISIBLE);
                    layoutPtzZoomBar.setVisibility(View.GONE);
                    layoutPtzFocusBar.setVisibility(View.GONE);
                }
                UIUtils.setVisibility(ll_speak_nvr_land, false);
                if (fullScreen) {
                    qualityLLayoutLand.setVisibility(View.GONE);
                    modeLLayoutLand.setVisibility(View.GONE);
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.VISIBLE);
                    if (cap!= null &&"true".equalsIgnoreCase(cap.isShakingHead)){
                        ptzLayout.setVisibility(View.VISIBLE);
                        layout_land_ptz_zoom.setVisibility(View.GONE);
                        layout_land_ptz_focus.setVisibility(View.GONE);
                    }
                    shakeHeadLayout.setVisibility(View.GONE);
                }
                changePtzStatus(true);
                changeQualityStatus(false);
                changePlaybackQualityStatus(false);
                break;
            case 31:
                qualityLLayout.setVisibility(View.GONE);
                modeLLayout.setVisibility(View.GONE);
                mPlaybackBar.setVisibility(View.VISIBLE);
                ircutlayout.setVisibility(View.GONE);
                ptzLayout.setVisibility(View.GONE);
                UIUtils.setVisibility(ll_speak_nvr_land, false);
                if (fullScreen) {
                    qualityLLayoutLand.setVisibility(View.GONE);
                    modeLLayoutLand.setVisibility(View.GONE);
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.GONE);
                    shakeHeadLayout.setVisibility(View.GONE);
                }
                changePtzStatus(false);
                changeQualityStatus(false);
                changePlaybackQualityStatus(true);
                playbackQualityLLayout.setVisibility(View.VISIBLE);
                // Playback quality and the timeline exclude each other: state 31 hides mRuleView
                // and state 30 shows it.
                mRuleView.setVisibility(View.GONE);
                break;
            case 30:
                qualityLLayout.setVisibility(View.GONE);
                modeLLayout.setVisibility(View.GONE);
                mPlaybackBar.setVisibility(View.VISIBLE);
                ircutlayout.setVisibility(View.GONE);
                ptzLayout.setVisibility(View.GONE);
                UIUtils.setVisibility(ll_speak_nvr_land, false);
                if (fullScreen) {
                    qualityLLayoutLand.setVisibility(View.GONE);
                    modeLLayoutLand.setVisibility(View.GONE);
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.GONE);
                    shakeHeadLayout.setVisibility(View.GONE);
                }
                changePtzStatus(false);
                changeQualityStatus(false);
                changePlaybackQualityStatus(false);
                playbackQualityLLayout.setVisibility(View.GONE);
                mRuleView.setVisibility(View.VISIBLE);

                break;
            case 60:
                qualityLLayout.setVisibility(View.GONE);
                modeLLayout.setVisibility(View.GONE);
                mPlaybackBar.setVisibility(View.GONE);
                ircutlayout.setVisibility(View.GONE);
                ptzLayout.setVisibility(View.GONE);
                // State 60 shows a panel only in full screen; in portrait every bar is hidden.
                if (fullScreen) {
                    UIUtils.setVisibility(ll_speak_nvr_land, true);
                    qualityLLayoutLand.setVisibility(View.GONE);
                    modeLLayoutLand.setVisibility(View.GONE);
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.GONE);
                    shakeHeadLayout.setVisibility(View.GONE);
                }
                changePtzStatus(false);
                changeQualityStatus(false);
                changePlaybackQualityStatus(false);
                break;
        }
    }

    /**
     * The quality is stored on the monitor before the device request. It is sent as a decimal
     * string, so 2 becomes "2".
     */
    private void setImageQuality(int quality) {
        String strQuality = Integer.toString(quality);
        curSelectedMonitor.setQuality(quality);
        monitorView.setViewVisibility(16000, View.VISIBLE, curSelectedMonitor.getPosition());
        DevicesManage.getInstance().setDeviceImageQuality(curSelectedMonitor.getDid(),
                curSelectedMonitor.getChannel(), strQuality);
    }
}
