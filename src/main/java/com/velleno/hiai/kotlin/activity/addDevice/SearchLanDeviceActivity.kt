/*
 * An activity that searches the local network for devices and hands the chosen device's identifier
 * back to its caller. The flow starts in initData, which reads the mode flag and asks for location
 * permission. Once permission is granted, openSearch wires the search button, and openWifi gives
 * ShakeManager this activity's handler, a search time and a multicast lock. The handler then shows
 * a ten-second countdown on the button and receives found-device JSON, which it filters and
 * appends to resultList for the adapter. The button, the countdown and the handler all read and
 * write the shared isSearching flag.
 */
package com.velleno.hiai.kotlin.activity.addDevice

import android.content.Intent
import android.net.wifi.WifiManager
import android.net.wifi.WifiManager.MulticastLock
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.welteren.gcd10000.core.shake.ShakeManager
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivitySearchLanDeviceBinding
import com.velleno.hiai.dialog.TipsSuspensionDialog
import com.velleno.hiai.kotlin.adapter.SearchLanAdapter
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.base.showTipsDialog
import com.velleno.hiai.kotlin.manager.bean.SearchBean
import com.velleno.hiai.kotlin.utils.PermissionUtil
import com.velleno.hiai.kotlin.viewmodels.DeviceInfoViewModel
import com.velleno.hiai.utils.DIDUtils
import com.velleno.hiai.utils.PermissionUtils
import org.json.JSONObject
import kotlin.properties.Delegates

class SearchLanDeviceActivity : BaseCompatActivity<DeviceInfoViewModel>() {


    val binding: ActivitySearchLanDeviceBinding by lazy {
        ActivitySearchLanDeviceBinding.inflate(layoutInflater)
    }

    private var isSearching = false

    var tipsDialog: TipsSuspensionDialog? = null

    companion object {
       private const val SEARCH_PREPARE = 100
       private const val SEARCH_COUNT_DOWN = 133
    }

    /**
     * Tapping an item returns its did as the "did" extra with RESULT_OK and closes the screen. The
     * adapter is built from resultList, which the handler appends to before calling
     * notifyDataSetChanged.
     */
    val adapter: SearchLanAdapter by lazy {
        SearchLanAdapter(resultList) {
            val intent = Intent()
            intent.putExtra("did", it.did)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
    val resultList: ArrayList<SearchBean> = arrayListOf()
    /**
     * Set of identifiers already accepted. It grows in step with resultList, and comparing the two
     * sizes is how duplicates are rejected.
     */
    val didSets = HashSet<String>()

    /**
     * Decides whether the "DID" or the "ip" field is read from a result and which validator checks
     * it.
     */
    private var p2pMode = true//设备类型 true:p2p false:局域网


    /**
     * Each assignment rewrites the button label. A new value of 3 shows the searching text
     * followed by "...(3s)", and 0 shows the search-again text. The initial 10 does not trigger
     * the observer.
     */
    private var mTimeCountDown: Int by Delegates.observable(10){_, _ , newValue->
        //倒计时
        if (newValue == 0) {
            binding.lanSearchBtn.setText(R.string.lan_searched_again)
        } else {
            binding.lanSearchBtn.text =
                getString(R.string.lan_searching) + "..." + "(" + newValue + "s)"
        }
    }

    //权限请求返回后的回调
    private val localLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Runs again after the permission flow returns, so a still-missing permission shows the
        // dialog and asks again.
        requestLocal()
    }

    private val manager: WifiManager by lazy { applicationContext.getSystemService(WIFI_SERVICE) as WifiManager }
    private val lock: MulticastLock by lazy { manager.createMulticastLock("localWifi") }

    override fun initListener() {
        binding.ivBack.click {
            finish()
        }
    }

    override fun initData() {
        //设备类型
        p2pMode = intent.getBooleanExtra("mode", true)
        //请求定位权限
        requestLocal()
        binding.rvDeviceList.layoutManager = GridLayoutManager(this, 1)
        binding.rvDeviceList.adapter = adapter

    }

    override fun appObserver() {

    }

    /**
     * With location permission, this closes any open tips dialog and starts searching. Without it,
     * the dialog is shown while the permission request runs.
     */
    private fun requestLocal(){
        if (PermissionUtils.hasLocationPermission(this)) {
            if (tipsDialog != null && tipsDialog!!.isShowing) {
                tipsDialog?.dismiss()
            }
            openSearch()
        } else {
            tipsDialog = TipsSuspensionDialog(
                this,
                R.string.local,
                R.string.permission_wifi
            )
            tipsDialog?.show()
            PermissionUtil(this)
                .requestPermissions(
                    getString(R.string.permission_wifi), arrayOf(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                    ), localLauncher
                ) {
                    if (tipsDialog != null && tipsDialog!!.isShowing) {
                        tipsDialog?.dismiss()
                    }
                    // Search is opened only when the callback reports a grant. A denial just
                    // closes the dialog.
                    if (it) {
                        openSearch()
                    }
                }
        }
    }

    private fun openSearch(){
        // Each tap flips isSearching. The handler also sets the flag to true on prepare and to
        // false when the countdown hits 0, so the first tap after a finished countdown starts a
        // new scan.
        binding.lanSearchBtn.setOnClickListener{
            isSearching = !isSearching
             if (isSearching) {
                 startScan()
             } else {
                 stopScan()
             }
        }
        openWifi()
    }

    private fun openWifi(){
        ShakeManager.getInstance().setHandler(handler)
        ShakeManager.getInstance().searchTime = 15000L
        ShakeManager.getInstance().setLock(lock)
        // When Wi-Fi is off, only the dialog is shown and no scan starts here. The user must press
        // the button afterwards.
        if (!manager.isWifiEnabled){
            showTipsDialog(
                R.string.tips_title,
                R.string.open_wifi,
                {
                    manager.isWifiEnabled = true
                }
            )
        } else startScan()
    }
    private fun startScan(){
        // The prepare message resets the countdown before scanning begins.
        handler.sendEmptyMessage(SEARCH_PREPARE)
        ShakeManager.getInstance().shaking()
    }
    private fun stopScan(){
        // Cancelling pending ticks freezes the countdown. mTimeCountDown keeps its last value
        // until the next prepare message.
        handler.removeMessages(SEARCH_COUNT_DOWN)
        binding.lanSearchBtn.setText(R.string.lan_searched_again)
        //关闭正在扫描局域网设备线程
        ShakeManager.getInstance().stopShaking()
    }

    /**
     * Bound to the main looper, so label updates and list changes run on the UI thread.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                SEARCH_PREPARE ->{
                    // Clearing pending ticks first keeps a second prepare message from starting a
                    // parallel chain that would count down twice per second.
                    removeMessages(SEARCH_COUNT_DOWN)
                    sendEmptyMessageDelayed(SEARCH_COUNT_DOWN, 1000)
                    mTimeCountDown = 10
                    log("开始发送:$mTimeCountDown")
                    isSearching = true
                }
                SEARCH_COUNT_DOWN -> {
                    // Starting from 10, ten ticks one second apart bring the value to 0. At that
                    // point scanning is marked finished and no further tick is scheduled.
                    mTimeCountDown--
                    log(" 收到发送:$mTimeCountDown")
                    if (mTimeCountDown == 0) {
                        isSearching = false
                        return
                    }
                    sendEmptyMessageDelayed(SEARCH_COUNT_DOWN, 1000)
                    log("重新发送")
                }
                //局域网搜索到的设备信息
                18 -> {
                    val data = msg.obj.toString()
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            val json = JSONObject(data)
                            var did = ""
                            if (p2pMode) {
                                did = json.optString("DID")
                            } else {
                                did = json.optString("ip")
                            }
                            val version = json.optString("firmVersion")

                            if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(version)) {
                                // In p2p mode the value must pass isDid, and in LAN mode it must
                                // pass isIP. A result whose value fails the check for the current
                                // mode is ignored.
                                if ((!p2pMode || DIDUtils.isDid(did)) && (p2pMode || DIDUtils.isIP(
                                        did
                                    ))
                                ) {
                                    // Devices already known to FList, whether by key or by
                                    // containsP6S, are skipped by returning early.
                                    if (FList.getInstance().containsKey(did) || FList.getInstance()
                                            .containsP6S(did)
                                    ) {
                                        return
                                    }
                                    // With two entries in both collections, a new did makes the
                                    // set 3 while the list is still 2, so it is appended. A
                                    // repeated did leaves both at 2, and nothing is added.
                                    didSets.add(did)
                                    if (didSets.size != resultList.size) {
                                        resultList.add(
                                            SearchBean(
                                                did,
                                                version
                                            )
                                        )
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Malformed JSON is logged and the message is dropped.
                            log(msg = e.message)
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun providerVMClass(): Class<DeviceInfoViewModel>? {
        return DeviceInfoViewModel::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping queued messages stops countdown ticks from updating the view after destroy, and
        // stopShaking ends the search.
        handler.removeCallbacksAndMessages(null)
        ShakeManager.getInstance().stopShaking()
    }


}
