/*
 * Searches the local network for devices and lets the user pick one, returning its DID as the
 * activity result. findViews binds the list and passes the main-looper handler, a 15000 ms search
 * time and the multicast lock to ShakeManager before starting a search. The handler then receives
 * what==18 messages carrying JSON, and filters them into list and resultMap. SEARCH_PREPARE and
 * SEARCH_FINISHED switch between the progress bar, the empty-result mask and the list. onDestroy
 * cancels the timeout, releases the lock and stops ShakeManager.
 */
package com.velleno.hiai.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welteren.gcd10000.core.entity.ChannalInfo;
import com.welteren.gcd10000.core.shake.ShakeManager;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DeviceLanSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "DeviceLanSearchActivity";

    private static final int SEARCH_PREPARE = 100;

    private static final int SEARCH_FINISHED = 120;

    public static final String DID = "DID";

    public static final String IP = "ip";

    public static final String CHUM = "chum";

    public static final String QR_KEY = "qrKey";

    private ListView listView;

    private TextView tvCount;

    private ImageView ivBack, ivRefresh;

    /**
     * Backs the adapter in arrival order; each row is added together with a resultMap entry.
     */
    private List<SearchResult> list = new ArrayList<SearchResult>();

    /**
     * Keyed by IP, so each IP is listed at most once whatever DID it reports.
     */
    private Map<String, String> resultMap = new HashMap<String, String>();

    private TextView tvTitle;

    private RelativeLayout scanResultMask;

    private SearchResultListAdapter resultListAdapter;

    private WifiManager.MulticastLock lock;

    private ProgressBar progressBar;

    /**
     * Set only when the launching intent carries a "list" extra. Whether selectDid is null picks
     * which filter rules the handler applies and whether onItemClick checks FList.
     */
    public List<ChannalInfo> selectList;

    public List<String> selectDid;

    /**
     * Format string from resources, filled with list.size() each time the count label is updated.
     */
    private String count;

    /**
     * Bound to the main looper so handleMessage can update views no matter which thread sends the
     * message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_PREPARE: {
                    // Drops a timeout left from an earlier round so only the new one is pending.
                    // Its 15000 ms delay matches the search time set on ShakeManager.
                    handler.removeMessages(SEARCH_FINISHED);
                    if (scanResultMask.getVisibility() == View.VISIBLE) {
                        scanResultMask.setVisibility(View.GONE);
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(SEARCH_FINISHED, 15000L);
                    break;
                }
                case SEARCH_FINISHED: {
                    // Runs only if no device was accepted this round, because accepting one
                    // cancels this message. An empty list shows the mask; otherwise, after a
                    // refresh, the old results are shown and recounted.
                    if (list != null && list.size() == 0) {
                        if (scanResultMask.getVisibility() == View.GONE) {
                            scanResultMask.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }

                        tvCount.setText(String.format(count, list.size()));
                        resultListAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                // a device found on the LAN, reported by ShakeManager as JSON
                case 18: {
                    String deviceJSON = msg.obj.toString();
                    if (!TextUtils.isEmpty(deviceJSON)) {
                        try {
                            JSONObject jsonObject = new JSONObject(deviceJSON);
                            // getString throws when ip or did is missing, and Integer.parseInt
                            // below throws on a non-numeric chum; either way the catch logs it and
                            // the message is dropped. optString gives an empty string when chum is
                            // missing.
                            String ip = jsonObject.getString(IP);
                            String did = jsonObject.getString(DID);
                            String chum = jsonObject.optString(CHUM);
                            if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(ip)) {
                                // Without selectDid, the DID must pass DIDUtils.isDid, be absent
                                // from FList's map and not be 20 characters long. With selectDid,
                                // only isDid is checked here.
                                if (DIDUtils.isDid(did) && (selectDid != null || (!FList.getInstance().map().containsKey(did) && did.length() != 20))) {
                                    // Skips an IP that is already listed, and any IP longer than
                                    // 15 characters, the length of 255.255.255.255.
                                    if (!resultMap.containsKey(ip) && ip.length() <= 15) {
                                        // With selectDid, the DID must not be in it and chum must
                                        // be empty or at most 1: chum "1" passes, "2" is rejected.
                                        if (selectDid == null || (!selectDid.contains(did) && (chum == null || chum.equals("") || Integer.parseInt(chum) <= 1))) {
                                            // Cancelling the timeout means SEARCH_FINISHED will
                                            // not fire for this round, so the views are switched
                                            // to the list here.
                                            handler.removeMessages(SEARCH_FINISHED);
                                            progressBar.setVisibility(View.GONE);
                                            listView.setVisibility(View.VISIBLE);
                                            scanResultMask.setVisibility(View.GONE);
                                            resultMap.put(ip, did);
                                            list.add(new SearchResult(did, ip));
                                            tvCount.setText(String.format(count, list.size()));
                                            resultListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.i(TAG, e.getMessage());
                        }
                    }
                    break;
                }
            }
        }

        ;
    };

    /**
     * Needs the layout already set. It also hands lock to ShakeManager, so it relies on
     * setContentView having created the lock first.
     */
    public void findViews() {
        ivBack = findViewById(R.id.iv_left_back);
        tvTitle = findViewById(R.id.tv_top_title);
        ivRefresh = findViewById(R.id.iv_right_back);
        ivRefresh.setImageResource(R.drawable.lan_refresh);
        listView = findViewById(R.id.lan_search_listview);
        scanResultMask = findViewById(R.id.rl_scan_result_mask);
        progressBar = findViewById(R.id.window_progressbar);

        resultListAdapter = new SearchResultListAdapter(this);
        listView.setAdapter(resultListAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            selectList = (List<ChannalInfo>) intent.getSerializableExtra("list");
            if (selectList != null) {
                selectDid = new ArrayList<String>();
                for (ChannalInfo info : selectList) {
                    String uid = info.getUID();
                    selectDid.add(uid);
                }
            }
        }
        count = getResources().getString(R.string.acti_lan_search_count_ios);

        findViewById(R.id.iv_left_back).setOnClickListener(this);
        findViewById(R.id.iv_right_back).setOnClickListener(this);
        tvCount = findViewById(R.id.acti_lan_search_count);
        listView.setOnItemClickListener(this);

        tvTitle.setText(getString(R.string.btnSearch));
        ShakeManager.getInstance().setHandler(handler);
        ShakeManager.getInstance().setSearchTime(15000L);
        ShakeManager.getInstance().setLock(lock);
        startShaking();
    }

    @Override
    public void setUpListeners() {
    }

    @Override
    public void setUpView() {
        findViews();
    }

    /**
     * Queues SEARCH_PREPARE to reset the views and arm the timeout, then asks ShakeManager to
     * search.
     */
    private void startShaking() {
        handler.sendEmptyMessage(SEARCH_PREPARE);
        ShakeManager.getInstance().shaking();

    }

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lan_search);
        WifiManager man = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Created but not acquired here; it is passed to ShakeManager in findViews and released in
        // onDestroy.
        lock = man.createMulticastLock("localWifi");
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored, so one tap cannot start two searches.
        if (!DoubleClickAble.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_left_back:
                    finish();
                    break;
                case R.id.iv_right_back:
                    // A refresh keeps list and resultMap, so devices already found stay listed and
                    // their IPs are not added again.
                    tvCount.setText("");
                    startShaking();
                    break;
            }
        }
    }

    private class SearchResultListAdapter extends BaseAdapter {
        private Context context;

        public SearchResultListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            SearchResult info = list.get(position);
            // Inflates and tags a new row only when nothing is recycled; otherwise the row's
            // ViewHolder is read back from its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_search_device_result, null);
                holder = new ViewHolder();
                holder.uid = convertView.findViewById(R.id.tv_uid);
                holder.ip = convertView.findViewById(R.id.tv_ip);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.uid.setText("DID:" + info.getUID());
            holder.ip.setText("IP:" + info.getIP());
            return convertView;
        }

        private final class ViewHolder {
            public TextView uid;
            public TextView ip;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes list directly, because the adapter is backed by it.
        String uid = list.get(position).getUID();
        if (!TextUtils.isEmpty(uid)) {
            // Without selectDid, a DID already in FList's map is refused with a toast at tap time
            // instead of being returned.
            if (selectDid == null && FList.getInstance().map().get(uid) != null) {
                ToastUtil.showToast(this, getString(R.string.dev_has_been_exist));
                return;
            }
            Intent intent = new Intent();
            // DID is both the JSON key read in the handler and the name of the result extra.
            intent.putExtra(DID, uid);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending timeout stops it touching views after destroy. Any error from
        // release is swallowed, so stopShaking still runs.
        if (handler != null) {
            handler.removeMessages(SEARCH_FINISHED);
        }
        try {
            if (lock != null) {
                lock.release();
            }
        } catch (Exception e) {
        }
        ShakeManager.getInstance().stopShaking();
    }

    /**
     * Row model holding one DID and IP pair.
     */
    private class SearchResult implements Serializable {
        private String UID;
        private String IP;

        public SearchResult(String UID, String IP) {
            this.UID = UID;
            this.IP = IP;
        }

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getIP() {
            return IP;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }
    }


}
