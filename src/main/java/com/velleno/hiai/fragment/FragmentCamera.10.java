package com.velleno.hiai.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;

public class FragmentCamera extends BaseFragment implements View.OnClickListener {
    private String loginMode;

    class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {
        private String statusConnecting;
        private String statusconnected;
        private String statusdisconnect;

        /**
         * Maps a connection status code to display text; 2, 3, 4 and 6 all read as disconnected,
         * while 5 and 7 give only their message.
         */
        private String statusUtil(int status, Context context) {
            if (status == 0) {
                return statusConnecting;
            }
            if (status == 1) {
                return statusconnected;
            }
            if (status == 2) {
                return statusdisconnect;
            }
            if (status == 3) {
                return statusdisconnect;
            }
            if (status == 6) {
                return statusdisconnect;
            }
            if (status == 5) {
                return context.getText(R.string.tips_wifi_wrongpassword).toString();
            }
            if (status == 4) {
                return statusdisconnect;
            }
            if (status == 7) {
                return context.getText(R.string.connstus_connection_too_many).toString();
            }
            if (status == 8) {
                return getString(R.string.device_status_abnormal);
            }
            // Any code outside 0 to 8 is shown as still connecting here.
            return statusConnecting;
        }

        /**
         * Unlike the two-argument overload, statuses 5 and 7 read as connected with a note, and
         * unknown codes read as disconnected.
         */
        private String statusUtil(int status, Context context, DeviceInfo device) {
            if (status == 0) {
                return statusConnecting;
            }
            if (status == 1) {
                return statusconnected;
            }
            if (status == 2 || status == 3 || status == 4 || status == 6) {
                return statusdisconnect;
            }
            // The empty and "null" tests come before parseInt, so those values never reach it; a
            // negative attr3 also counts as invalid.
            if (status == 5) {
                // A shared device without a valid attr3 value, or outside cloud login, is shown as disconnected
                if (device.isDeviceShared && (TextUtils.isEmpty(device.getAttr3())
                        || "null".equals(device.getAttr3()) || Integer.parseInt(device.getAttr3()) < 0
                        || !"cloud".equals(loginMode))) {
                    return statusdisconnect;
                }
                // Builds the connected text followed by the wrong-password text in parentheses,
                // with no space between them.
                return getString(R.string.connstus_connected) + "("
                        + context.getText(R.string.tips_wifi_wrongpassword).toString() + ")";
            }
            if (status == 7) {
                return getString(R.string.connstus_connected) + "("
                        + context.getText(R.string.connstus_connection_too_many).toString() + ")";
            }
            if (status == 8) {
                return context.getText(R.string.device_status_abnormal).toString();
            }
            // Any code outside 0 to 8 is shown as disconnected here.
            return statusdisconnect;
        }

        /**
         * A device counts as online when either its own status or the server status is 1; the
         * other value is then ignored.
         */
        private boolean isOnline(int status, int serverStatus) {
            return status == 1 || serverStatus == 1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvStatus;
            ImageView ivPlay;
            RelativeLayout layoutDevice;
            LinearLayout layoutSet;
            ImageView ivSub;
            TextView tvSub;
            ImageView ivSnapShot;
            LinearLayout layoutSub;
            LinearLayout layoutDelete;
            ImageView ivWifi;
            LinearLayout ll_playBack;
            ImageView ivIrcut;
            ImageView ivResub;
            LinearLayout layoutRemoteImage;
            ImageView iv_4gcard;
            ImageView ivShare;
            LinearLayout ll_dev_sets;

            /**
             * Looks up every child view once per item view, so binding a row reuses these
             * references instead of searching the layout again.
             */
            public ViewHolder(View view) {
                super(view);
                tvName = (TextView) view.findViewById(R.id.item_device_name);
                tvStatus = (TextView) view.findViewById(R.id.item_device_status);
                ivPlay = (ImageView) view.findViewById(R.id.item_device_play);
                layoutDevice = (RelativeLayout) view.findViewById(R.id.item_device_layout);
                layoutSet = (LinearLayout) view.findViewById(R.id.device_set);
                ivSub = (ImageView) view.findViewById(R.id.item_device_sub);
                tvSub = (TextView) view.findViewById(R.id.item_device_sub_tv);
                ivSnapShot = (ImageView) view.findViewById(R.id.item_device_snapshot);
                layoutSub = (LinearLayout) view.findViewById(R.id.item_device_sub_layout);
                layoutDelete = (LinearLayout) view.findViewById(R.id.item_device_delete_layout);
                ivWifi = (ImageView) view.findViewById(R.id.item_dev_ap_iv);
                ll_playBack = (LinearLayout) view.findViewById(R.id.ll_playBack);
                ivIrcut = (ImageView) view.findViewById(R.id.item_dev_ircut_iv);
                ivResub = (ImageView) view.findViewById(R.id.item_dev_resub_iv);
                layoutRemoteImage = (LinearLayout) view.findViewById(R.id.ll_remote_picture);
                iv_4gcard = (ImageView) view.findViewById(R.id.iv_4gcard);
                ivShare = (ImageView) view.findViewById(R.id.item_dev_share_iv);
                ll_dev_sets = (LinearLayout) view.findViewById(R.id.ll_dev_sets);
            }
        }
    }
}
