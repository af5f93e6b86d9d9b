package com.velleno.hiai.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.widget.MonitorView;
import com.velleno.hiai.R;
import com.velleno.hiai.model.MonitorInfo;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {

    private TextView mTitle;

    private MonitorView monitorView;



    private SharedPreferences session;
    //当前选择的控件播放视频
    private int channelCurSelected = 0;
    private MonitorInfo curSelectedMonitor;

    private int curNicknameLegth;
    private int ptzSpeedCgi;
    private StringBuilder nickName;

    private Message message;

    private Handler handler;

    private float codeRateUpdateTime;
    private Map<Integer, String> historyCodeRateMap;
    private String quality_hd;
    private String quality_distinct;

    /**
     * Builds each online device's window title and posts UI messages through the handler.
     */
    class CodeRateTimerTask extends TimerTask {

        @Override
        public void run() {
            // Holding the playDevices lock for the whole pass stops the list from changing while
            // it is walked. Offline devices post nothing.
            synchronized (playDevices) {
                for (MonitorInfo monitorInfo : playDevices) {
                    if (!monitorInfo.isOffLine) {
                        // nickName is shared by every device, so it is cut back to its common
                        // prefix before each device's suffixes are appended. curNicknameLegth must
                        // not exceed the prefix length, or setLength pads the builder with '\0'
                        // characters.
                        nickName.setLength(curNicknameLegth);
                        // The channel number is shown 1-based, and only when the device has more
                        // than one channel.
                        if (monitorInfo.getChannelSize() > 1) {
                            nickName.append("-").append(monitorInfo.getChannel() + 1);
                        }
                        // Quality 6 is labelled with quality_hd; every other value gets
                        // quality_distinct.
                        if (monitorInfo.getQuality() == 6) {
                            nickName.append("-").append(quality_hd);
                        } else {
                            nickName.append("-").append(quality_distinct);
                        }
                        // Only the window whose channel matches channelCurSelected gets a
                        // code-rate suffix. The cached rates are keyed by that channel, not by
                        // window position.
                        if (monitorInfo.getChannel() == channelCurSelected) {
                            // The rate is refreshed only once this counter reaches 10. Each run in
                            // between adds 1.5, so starting from 0 the counter goes 1.5, 3.0, …
                            // 10.5, and the 8th run refreshes and resets it to 0. That is a fresh
                            // reading on every 8th run.
                            if (codeRateUpdateTime >= 10.0F) {
                                int codeRate = DevicesManage.getInstance().getCodeRateByChannel(monitorInfo.getDid(), monitorInfo.getChannel());
                                // Below 1024 the value is shown as whole Kbps. From 1024 up it is
                                // divided by 1024 and shown with exactly two decimals, so 1536
                                // becomes "1.50Mbps" and 900 becomes "900Kbps".
                                if (codeRate < 1024) {
                                    String currentCodeRate = codeRate + "Kbps";
                                    nickName.append("-").append(currentCodeRate);
                                    historyCodeRateMap.put(channelCurSelected, currentCodeRate);
                                } else {
                                    String currentCodeRate = new DecimalFormat("######0.00").format(codeRate / 1024d) + "Mbps";
                                    nickName.append("-").append(currentCodeRate);
                                    historyCodeRateMap.put(channelCurSelected, currentCodeRate);
                                }
                                codeRateUpdateTime = 0;
                            } else {
                                // Runs between refreshes reuse the last text stored for this
                                // channel. Nothing is appended until a first reading exists.
                                codeRateUpdateTime += 1.5;
                                String historyCodeRate = historyCodeRateMap.get(channelCurSelected);
                                if (historyCodeRate != null) {
                                    nickName.append("-").append(historyCodeRate);
                                }
                            }
                        }
                        int winId = monitorInfo.getPosition();
                        message = Message.obtain();
                        message.what = 180;
                        message.arg1 = winId;
                        // The text is copied here because the same builder is truncated and
                        // rebuilt for the next device before the handler runs.
                        message.obj = nickName.toString();
                        // Posting at the current uptime queues the message for immediate delivery
                        // on the handler's thread. The timer thread itself never touches the
                        // views.
                        handler.sendMessageAtTime(message, SystemClock.uptimeMillis());
                        // This counter grows by one on every run. Once it is above 20, message 170
                        // is posted on every later run while it stays there.
                        monitorInfo.monitor.NotDataTime = monitorInfo.monitor.NotDataTime + 1;
                        if (monitorInfo.monitor.NotDataTime > 20) {
                            message = Message.obtain();
                            message.what = 170;
                            message.arg1 = winId;
                            handler.sendMessageAtTime(message, SystemClock.uptimeMillis());
                        }
                        // Message 190 is posted only while that view is visible and the monitor
                        // already holds YUV data.
                        if (monitorView.getViewVisibility(16000, winId) == View.VISIBLE) {
                            if (monitorInfo.monitor.m_yuvDatas != null) {
                                message = Message.obtain();
                                message.what = 190;
                                message.arg1 = winId;
                                handler.sendMessageAtTime(message, SystemClock.uptimeMillis());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a PTZ "start" command on ACTION_DOWN and a matching "stop" on ACTION_UP or
     * ACTION_CANCEL. Returning true on DOWN keeps the rest of the gesture coming to this view.
     */
    class PTZListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (v.getId()) {
                case R.id.iv_plus_foucus:
                case R.id.land_iv_plus_foucus:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // A nonzero ptzSpeedCgi overrides the saved "ptz_speed" preference, which
                        // defaults to 9. Focus and zoom commands pass "100", while pan and tilt
                        // pass "500".
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "focus_far", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "start");
                        isPtzPlusFoucus = true;
                        return true;
                    }
                    break;
                case R.id.iv_reduce_focus:
                case R.id.land_iv_reduce_focus:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "focus_near", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "start");
                        isPtzReduceFoucus = true;
                        return true;
                    }
                    break;
                case R.id.iv_plus:
                case R.id.land_iv_plus:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "zoomin", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "start");
                        isPtzPlus = true;
                        return true;
                    }
                    break;
                case R.id.iv_reduce:
                case R.id.land_iv_reduce:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "zoomout", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "start");
                        isPtzReduce = true;
                        return true;
                    }
                    break;
                case R.id.rl_ptz_left:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "left", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "start");
                        isPtzLeft = true;
                        return true;
                    }
                    break;
                case R.id.rl_ptz_right:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "right", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "start");
                        isPtzRight = true;
                        return true;
                    }
                    break;
                case R.id.rl_ptz_up:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "up", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "start");
                        isPtzUp = true;
                        return true;
                    }
                    break;
                case R.id.rl_ptz_down:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "down", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "start");
                        isPtzDown = true;
                        return true;
                    }
                    break;
            }
            // The flags are checked in this fixed order, and each UP or CANCEL clears only the
            // first flag that is set. If several buttons were held, each release stops one
            // command.
            if (isPtzDown) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "up", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "stop");
                    isPtzDown = false;
                    return true;
                }
            } else if (isPtzRight) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "left", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "stop");
                    isPtzRight = false;
                    return true;
                }
            } else if (isPtzLeft) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "right", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "stop");
                    isPtzLeft = false;
                    return true;
                }
            } else if (isPtzUp) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "down", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "stop");
                    isPtzUp = false;
                    return true;
                }
            } else if (isPtzPlus) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "zoomin", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "stop");
                    isPtzPlus = false;
                    return true;
                }
            } else if (isPtzReduce) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "zoomout", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "stop");
                    isPtzReduce = false;
                    return true;
                }
            } else if (isPtzPlusFoucus) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "focus_far", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "stop");
                    isPtzPlusFoucus = false;
                    return true;
                }
            } else if (isPtzReduceFoucus) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "focus_near", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "stop");
                    isPtzReduceFoucus = false;
                    return true;
                }
            }
            // Every event is consumed, including those from views not listed above.
            return true;
        }
    }

    private List<String> groupInfos;
    private List<List<String>> childInfos;

    private int iPlayBackChannel;


    private ArrayList<MonitorInfo> playDevices;
    private enum ChannelType {
        ONE,
        FOUR,
        NINE,
        HEX
    }
    /**
     * Each flag is set by its button's DOWN and cleared when the matching stop is sent.
     */
    private boolean isPtzLeft, isPtzRight, isPtzUp, isPtzDown,
            isPtzPlus, isPtzReduce, isPtzPlusFoucus, isPtzReduceFoucus;

    /**
     * Expandable list of group titles with channel children. Ids are plain positions, so
     * hasStableIds reports false.
     */
    private class ChannelyAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;

        private final class ViewHolder {
            TextView mTitle;
            ImageView mImageView;
        }

        private final class ChildViewHolder {
            ImageView mChildIv;
            TextView mChildText;
        }

        public ChannelyAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * A null group list is treated as empty.
         */
        public int getGroupCount() {
            if (groupInfos == null) {
                return 0;
            }
            return groupInfos.size();
        }

        /**
         * childInfos must hold one list for each entry in groupInfos.
         */
        public int getChildrenCount(int groupPosition) {
            return childInfos.get(groupPosition).size();
        }

        public Object getGroup(int groupPosition) {
            return groupInfos.get(groupPosition);
        }

        public Object getChild(int groupPosition, int childPosition) {
            return childInfos.get(groupPosition).get(childPosition);
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public boolean hasStableIds() {
            return false;
        }

        public View getGroupView(final int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so the layout's root layout parameters are not
                // applied.
                convertView = this.inflater.inflate(R.layout.item_choose_single_ichannel, null);
                holder = new ViewHolder();
                holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
                holder.mImageView = (ImageView) convertView.findViewById(R.id.ib_left);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTitle.setText(groupInfos.get(groupPosition));
            if (isExpanded) {
                holder.mImageView.setBackgroundResource(R.drawable.list_put_open);

            } else {
                holder.mImageView.setBackgroundResource(R.drawable.list_put_away);
            }
            return convertView;
        }

        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            String channel;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.item_choose_child_ichannel, null);
                holder = new ChildViewHolder();
                holder.mChildText = (TextView) convertView.findViewById(R.id.tv_title);
                holder.mChildIv = (ImageView) convertView.findViewById(R.id.cb_child_check);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            channel = childInfos.get(groupPosition).get(childPosition);
            holder.mChildText.setText(channel);
            // The check mark depends only on the child position, so the same index is marked in
            // every group. Both branches set the state because recycled rows keep the old one.
            if (iPlayBackChannel == childPosition) {
                holder.mChildIv.setSelected(true);
            } else {
                holder.mChildIv.setSelected(false);
            }
            return convertView;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
