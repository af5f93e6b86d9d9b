/*
 * Shows the users a device is shared with and lets the owner share it, assign permissions or
 * unbind it. The device comes from FList at the index given to setPosition, so that index must be
 * set before initData runs. Each onResume shows the loading dialog and calls list(), which fetches
 * the share list, refills the list that MyAdapter reads, and updates the shared and remaining
 * counts. The buttons open DeviceShareActivity or call unbind(). An unbind that succeeds sets
 * result 200 and finishes the host activity, and a DEVICE_TRANSFER broadcast also finishes it.
 */
package com.velleno.hiai.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.DeviceShareActivity;
import com.velleno.hiai.activity.VisitorSettingsActivity;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.VisitorInfo;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManagementFragment extends BaseFragment implements DeviceConfigActivity.OnSaveIVClickListener, View.OnClickListener {
    /**
     * Index into FList that selects the device; it stays 0 unless setPosition is called.
     */
    private int position;
    private DeviceInfo device;
    /**
     * Loading dialog created lazily in onResume; list() and unbind() use it, so they must not run
     * before the first onResume.
     */
    private Dialog exitDialog;
    XListView listView;
    private TextView tv_share,tv_shared,tv_addible,tv_name;
    private Button bt_unbind, bt_assignment;
    private SharedPreferences session;
    private MyAdapter adapter;
    /**
     * Backing data for MyAdapter; list() swaps its contents in place so the adapter keeps the same
     * reference.
     */
    private List<VisitorInfo> list = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ftagment_share_management, container, false);
        listView = view.findViewById(R.id.listView);
        tv_share = view.findViewById(R.id.tv_share);
        bt_unbind = view.findViewById(R.id.bt_unbind);
        bt_assignment = view.findViewById(R.id.bt_assignment);
        tv_shared = view.findViewById(R.id.tv_shared);
        tv_addible = view.findViewById(R.id.tv_addible);
        tv_name = view.findViewById(R.id.tv_name);
        return view;
    }

    @Override
    protected void initData() {
        // Registers through mActivity, while onDestroy unregisters through getActivity(); both
        // must refer to the same activity for the unregister to match.
        regFilter();
        session = PreferenceManager.getDefaultSharedPreferences(getActivity());

        tv_share.setOnClickListener(this);
        bt_unbind.setOnClickListener(this);
        bt_assignment.setOnClickListener(this);

        // Pull-to-refresh and load-more are turned off because the list is reloaded from onResume
        // instead.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        adapter = new MyAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the data index, so row position 1 maps to
                // list item 0; passing position directly would open the wrong visitor or go past
                // the end on the last row.
                VisitorInfo info = list.get(position - 1);
                Intent intent = new Intent(getActivity(), VisitorSettingsActivity.class);
                intent.putExtra("info", info);
                // device is read from the field assigned further down in initData; it is set by
                // the time any row can be clicked.
                intent.putExtra("did", device.getDid());
                startActivity(intent);
            }
        });

        // A null device or an empty nickname shows only the label and colon, for example "Name:"
        // instead of "Name:Lamp".
        device = FList.getInstance().get(position);
        if(device == null||TextUtils.isEmpty(device.getNickName())){
            tv_name.setText(getResources().getString(R.string.dev_info_name)+":");

        } else {
            tv_name.setText(getResources().getString(R.string.dev_info_name)+":"+device.getNickName());

        }
    }
    private void list() {
        // Reads the device fresh from FList each time instead of using the field, so a device that
        // has since been removed leads to the early return.
        DeviceInfo device = FList.getInstance().get(position);
        if (device == null) {
            // The dialog was already shown by onResume, so it must be dismissed here or it would
            // stay on screen.
            exitDialog.dismiss();
            return;
        }
        final String did = device.getDid();
        Map<String, Object> params = new HashMap<>();
        params.put("did", did);
        EasyHttp.getInstance()
                .get(mActivity, HttpConst.getUrl(HttpConst.Device.GET_SHARE_LIST), params,
                        new EasyLoadingCallback(exitDialog) {
                            @Override
                            public void onSuccess(String response) {
                                String data = LoginDataUtils.getData(response);
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // The response data must be a JSON object with an "entries"
                                    // string; otherwise JSONException is printed and the list and
                                    // counts stay as they were.
                                    String entries = jsonObject.getString("entries");
                                    list.clear();
                                    list.addAll(LoginDataUtils.getList(entries));
                                    adapter.notifyDataSetChanged();
                                    tv_shared.setText(""+list.size());
                                    // The remaining count is 16 minus the number of entries, so 5
                                    // entries show "5" shared and "11" addible.
                                    tv_addible.setText(""+(16-list.size()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    @Override
    public void callback() {

    }


    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped, so one press never starts two activities or two unbind
        // requests.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        // The share and assignment buttons open the same activity; only the "isAssignment" extra
        // tells them apart.
        final Intent intent = new Intent(getActivity(), DeviceShareActivity .class);
        switch (v.getId()) {
            case R.id.tv_share://设备分享
                intent.putExtra("position", position);
                startActivity(intent);
                break;
            case R.id.bt_unbind://解绑定
                unbind();
                break;
            case R.id.bt_assignment://分配权限
                intent.putExtra("position",position);
                intent.putExtra("isAssignment",true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a form DELETE for the device's did, then finishes the host activity with result 200 so
     * the caller can tell the device was unbound.
     */
    private void unbind() {
        DeviceInfo device = FList.getInstance().get(position);
        if (device == null) {
            return;
        }
        final String did = device.getDid();
        Map<String, Object> params = new HashMap<>();
        params.put("did", did);
        // Shown before the request; both callbacks dismiss it, so it does not stay up on either
        // outcome.
        exitDialog.show();
        EasyHttp.getInstance()
                .deleteForm(mActivity, HttpConst.getUrl("/safe/device-host-unbind"), params, new EasyCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        exitDialog.dismiss();
                        //解绑成功
                        mActivity.setResult(200);
                        mActivity.finish();
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        exitDialog.dismiss();
                        // Passes the failure to the base callback for its usual handling after the
                        // dialog is closed.
                        return super.onFail(code, msg);
                    }
                });
    }

    /**
     * 注册广播
     */
    private void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("DEVICE_TRANSFER");
        // 注册广播
        BroadcastUtils.regBroadcastReceiver(mActivity, receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only DEVICE_TRANSFER is handled; once the device has been handed over, this screen
            // closes.
            switch (intent.getAction()) {
                case "DEVICE_TRANSFER":// 设备转交
                    getActivity().finish();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in initData.
        getActivity().unregisterReceiver(receiver);
    }

    class MyAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null, so code that needs a row's data must read list directly instead of
            // calling getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // ViewHolder pattern: a row view is inflated once and later reused, so the two
            // TextViews are looked up only once per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_share, null, false);
                holder.tv_account = convertView.findViewById(R.id.tv_account);
                holder.tv_update_time = convertView.findViewById(R.id.tv_update_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            VisitorInfo info = list.get(position);
            // Empty or null fields show as a blank string, so a reused row never keeps text from
            // the visitor it showed before.
            holder.tv_account.setText(TextUtils.isEmpty(info.account)?"":info.account);
            holder.tv_update_time.setText(TextUtils.isEmpty(info.update_time)?"":info.update_time);
            return convertView;
        }

        class ViewHolder {
            TextView tv_account, tv_update_time;
        }
    }
    private Handler unbindHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Expects msg.obj to be the raw response string; null or empty input dismisses the
            // dialog and shows the server data error.
            String remoteStr = (String) msg.obj;
            if (remoteStr == null || remoteStr.length() == 0) {
                exitDialog.dismiss();
                ToastUtil.showToast(getActivity(), getString(R.string.server_data_exception));
                return;
            }
            String json = LoginDataUtils.getData(remoteStr);
            final String code = LoginDataUtils.getCode(remoteStr);
            // HttpUtils.handleCode sees every code first; the branches below then handle the codes
            // specific to unbinding.
            HttpUtils.handleCode(mActivity, code);
            // Code "0" sets result 200 and finishes the activity.
            if ("0".equals(code)) {
                getActivity().setResult(200);
                getActivity().finish();
            } else if ("1".equals(code)) {
                exitDialog.dismiss();
                // Under code "1" the data field carries a reason code: 1 to 5 and -9 each select a
                // message, and any other value only closes the dialog with no toast.
                if ("1".equals(json)) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_parameter_empty));
                } else if ("2".equals(json)) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_device_not_master));
                } else if ("3".equals(json)) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_device_master_exists));
                } else if ("4".equals(json)) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_identity_expired));
                } else if ("5".equals(json)) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_permission_fail));
                } else if ("-9".equals(json)) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_token_prompt));
                }
            } else {
                // Any code other than "0" or "1" is treated as a server data error.
                exitDialog.dismiss();
                ToastUtil.showToast(getActivity(), getString(R.string.server_data_exception));
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is built once and reused; cancelable lets the user close it with back.
        if (exitDialog == null) {
            exitDialog = new Dialog(getActivity(), R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }
        exitDialog.show();
        // Reloading on each resume refreshes the list and counts after returning from the share or
        // visitor settings screens.
        list();
    }
}
