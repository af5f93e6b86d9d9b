/*
 * Builds a list of cloud-storage-capable devices from the shared FList registry, shows them in a
 * RecyclerView and opens the web page for the one the user picks. setUpView calls initDatas first,
 * so the list and count exist before the adapter is built and the count text is formatted. When
 * the list is not empty, ObsServerApi.getObsStatus reports back through obsHandler, which passes
 * the returned entries to the adapter. The apply button reads the adapter's current selection and
 * starts ObsWebViewActivity with that device's did.
 */
package com.velleno.hiai.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.adapter.ObsDeviceAdapter;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.obsreturn.EntriesBean;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectObsDeviceActivity extends BaseActivity implements View.OnClickListener {
    private ImageView tv_back;
    private RecyclerView recyclerView;
    private ObsDeviceAdapter adapter;
    private SharedPreferences session;
    /**
     * The adapter is built on this same list object, so it must be filled before the adapter is
     * created in setUpView.
     */
    private List<DeviceInfo> obsDeviceList = new ArrayList<>();
    /**
     * Counts the devices added by initDatas and always equals obsDeviceList.size(); it feeds the
     * can_choose_device format string.
     */
    private int count = 0;
    private TextView btn_apply;
    private TextView tv_device_count;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_obs_device);
    }

    @Override
    public void setUpView() {
        initDatas();
        tv_back = findViewById(R.id.top_iv_left);
        tv_device_count = findViewById(R.id.tv_device_count);
        btn_apply = findViewById(R.id.btn_apply);
        recyclerView = findViewById(R.id.device_recycler_view);

        adapter = new ObsDeviceAdapter(this, obsDeviceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        String media = getString(R.string.can_choose_device);
        String countText = String.format(media, count);
        tv_device_count.setText(countText);
    }

    private void initDatas() {
        session = PreferenceManager.getDefaultSharedPreferences(this);
        List<DeviceInfo> list = FList.getInstance().list();
        for (DeviceInfo item : list) {
            // && binds tighter than ||, so a device passes when it is both an OBS version with
            // cloud storage support, or when its deviceId is non-empty.
            if (item.isObsVersion && item.cloudStorageSupport || item.deviceId.length() > 0) {
                // Only devices whose attr3 is exactly the string "0" are kept.
                if (!TextUtils.isEmpty(item.getAttr3()) && "0".equals(item.getAttr3())) {
                    // With an empty OBS_SERVER_IP no device is added, so the count stays 0 and no
                    // status request is made.
                    if (ObsServerApi.OBS_SERVER_IP.length() > 0) {
                        obsDeviceList.add(item);
                        count++;
                    }
                }
            }
        }
        // The status request is skipped for an empty list, so obsHandler then never receives a
        // message.
        if (obsDeviceList.size() > 0) {
            ObsServerApi.getObsStatus(obsDeviceList, obsHandler);
        }

    }

    /**
     * Bound to the main looper so the adapter update and toast run on the UI thread, whatever
     * thread ObsServerApi posts from.
     */
    private Handler obsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 610 carries the status entries under "data"; any other what value shows
                // the network error toast instead.
                case 610:
                    Bundle bundle = msg.getData();
                    if (null != bundle) {
                        ArrayList<EntriesBean> list = bundle.getParcelableArrayList("data");
                        adapter.setBeanList(list);

                    }
                    break;
                default:
                    ToastUtil.showToast(SelectObsDeviceActivity.this, "网络开了会儿小差，无法获取云存储状态，请稍后再试");
                    break;
            }
        }


    };

    @Override
    public void setUpListeners() {
        tv_back.setOnClickListener(this);
        btn_apply.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_iv_left:
                finish();
                break;
            case R.id.btn_apply:
                // A null selection means nothing has been picked yet; the tip is shown and the
                // screen stays open.
                DeviceInfo deviceInfo = adapter.getCurSelectDevice();
                if (null == deviceInfo) {
                    ToastUtil.showToast(this, getString(R.string.obs_select_device_tips));
                    return;
                }
                Intent intent = new Intent(SelectObsDeviceActivity.this, ObsWebViewActivity.class);
                intent.putExtra("did", deviceInfo.getDid());
                startActivity(intent);
                // Finishing here means going back from the web page skips this selection screen.
                finish();
                break;
        }
    }
}
