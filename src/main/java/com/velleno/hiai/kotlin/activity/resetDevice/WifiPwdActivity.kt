/*
 * Collects the Wi-Fi name and password that a device will be set up with, then starts either the
 * AP-based or the QR-code-based add-device screen, depending on the "type" extra. On each resume
 * the fields are refilled from the phone's current SSID and the password saved for it. A broadcast
 * receiver repeats that refill whenever connectivity changes. A once-per-second timer keeps a
 * local IP address and a port up to date on a background thread. When Next is pressed, the input
 * is checked and jumpToNext packs the name, password, time-zone offset, a random key and the hex
 * address and port into the extras for the next screen.
 */
package com.velleno.hiai.kotlin.activity.resetDevice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityWifiPwdBinding
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceByApSettingActivity
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceByQrCodeActivity
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.jumpClick
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.dialog.WifiTipsPopupWindow
import com.velleno.hiai.utils.Base64Util
import com.velleno.hiai.utils.BroadcastUtils
import com.velleno.hiai.utils.CustomDialog
import com.velleno.hiai.utils.DataTypeExchange
import com.velleno.hiai.utils.NetworkUtils
import com.velleno.hiai.utils.SharedPreferenceUtil
import java.io.IOException
import java.net.ServerSocket
import java.util.Calendar
import java.util.Random
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

class WifiPwdActivity : BaseKtActivity() {
    /**
     * The code compares this value with "qr" in clickNext and with "ap" in jumpToNext; any value
     * other than "ap" leads to the QR screen.
     */
    private val type by lazy { intent.getStringExtra("type")!! };//ap,qr
    @Volatile
    private var phoneWifiName: String = ""
    /**
     * A value of 0 or less means no port has been picked yet, and the next timer tick will pick
     * one.
     */
    @Volatile
    private var ipPort: Int = 0
    @Volatile
    private var ipAddress: String = ""
    /**
     * Created in onResume only when null and cancelled in onDestroy, so at most one ticking timer
     * exists for this activity.
     */
    private var wifiTimer: Timer? = null
    val binding by lazy { ActivityWifiPwdBinding.inflate(layoutInflater) }

    override fun setUpListeners() {
        binding.ivBack.click {
            finish()
        }
        binding.devQrChooseWifi.click {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        }
        // The selected state of the eye icon holds the visibility: selected means the password is
        // shown as plain text.
        binding.imgEye.setOnClickListener {
            val isSelected = binding.imgEye.isSelected
            binding.imgEye.setSelected(!isSelected)
            if (!isSelected) { //密码可见
                binding.edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            } else {
                binding.edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
            binding.edtPwd.setSelection(binding.edtPwd.length()) //使光标始终处于 EditText 文件的结尾
        }

        binding.devChargeBtn.jumpClick {
            clickNext()
        }
        binding.knowMoreTips.setOnClickListener {
            showMoreDialog()
        }
    }

    private fun showMoreDialog() {
        WifiTipsPopupWindow(this).showAsDropDown(binding.root)
    }

    /**
     * 检验输入是否正确
     * @return boolean
     */
    private fun checkInput(): Boolean {
        // An empty name usually means the phone has no Wi-Fi connection, so the dialog offers to
        // open the system Wi-Fi settings.
        if (binding.edtWifi.text.toString().length == 0) {
            showConnectNetworkDialog()
            return false
        }
        // Names with this prefix are rejected with the same settings dialog.
        if (binding.edtWifi.text.toString().startsWith("ZWAP_")) {
            showConnectNetworkDialog()
            return false
        }
        // The check ignores case and looks anywhere in the name, so "Home_5g" becomes "HOME_5G"
        // and is refused.
        if (binding.edtWifi.text.toString().uppercase().contains("5G")) {
            showToast(R.string.not_support_5G_tips)
            return false
        }
        return true
    }

    /**
     * 显示连接网络对话框
     */
    private fun showConnectNetworkDialog() {
        val dialog = CustomDialog(this)
        dialog.setTitle(getString(R.string.qrcode_add_tip9))
        dialog.setShowTitle(true)
        dialog.setShowContent(false)
        dialog.setListener(object : CustomDialog.OnCustomDialogListener {
            override fun onCancel(dialog: CustomDialog) {
                dialog.dismiss()
            }

            override fun onConfirm(dialog: CustomDialog) {
                dialog.dismiss()
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                startActivity(intent)
            }
        })
        dialog.show()
    }

    /**
     * 点击下一步按钮
     */
    private fun clickNext() {
        if (!checkInput()) {
            return
        }
        val wifiName = binding.edtWifi.text.toString()
        val wifiPassword = binding.edtPwd.text.toString()
        // Only the QR path requires the phone to be connected to the very network that was typed
        // in.
        val connectWifiName = NetworkUtils.getSSIDByNetWorkId(applicationContext)
        if ("qr" == type) {
            if (TextUtils.isEmpty(connectWifiName)) {
                showToast(R.string.error_connect_wifi)
                return
            }
            if (connectWifiName != wifiName) {
                showToast(R.string.error_input_wifi)
                return
            }
        }
        // An empty password is not refused; the dialog lets the user confirm, and then jumpToNext
        // runs with "".
        if (TextUtils.isEmpty(wifiPassword)) {
            showPwdNullDialog()
        } else {
            jumpToNext(wifiName, wifiPassword)
        }
    }

    override fun setUpView() {
        registerReceiver()
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    private fun registerReceiver() {
        //注册手机网络监听器
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION) // 监听wifi的连接状态
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        BroadcastUtils.regBroadcastReceiver(this, mNetworkReceiver, intentFilter)
    }

    /**
     * The filter also holds two Wi-Fi actions, but only a connectivity change triggers a refill of
     * the fields.
     */
    private val mNetworkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            if (ConnectivityManager.CONNECTIVITY_ACTION == action) { //网络变化的时候,会监听到
                resetWifiInfo()
            }
        }
    }

    override fun onDestroy() {
        wifiTimer?.cancel()
        wifiTimer = null
        // Pairs with the registration made in setUpView through registerReceiver.
        unregisterReceiver()
        super.onDestroy()
    }

    private fun unregisterReceiver() {
        unregisterReceiver(mNetworkReceiver)
    }

    /**
     * 重置Wif信息
     */
    private fun resetWifiInfo() {
        //获取手机连接WiFi信息
        phoneWifiName = NetworkUtils.getSSIDByNetWorkId(applicationContext)
        // Any text the user typed is replaced with the current SSID and its saved password, or
        // cleared when no SSID is found.
        if (!TextUtils.isEmpty(phoneWifiName)) {
            binding.edtWifi.setText(phoneWifiName)
            binding.edtPwd.setText(getWifiPassword(phoneWifiName))
        } else {
            binding.edtWifi.setText("")
            binding.edtPwd.setText("")
        }
    }

    private fun getWifiPassword(phoneWifiName: String): String? {
        // Passwords are stored under the SSID as the key; jumpToNext writes the entry that this
        // reads.
        return SharedPreferenceUtil.getString(mContext, phoneWifiName)
    }

    override fun onResume() {
        super.onResume()
        resetWifiInfo()
        // onResume can run many times, and the null check keeps it from stacking extra timers.
        if (wifiTimer == null) {
            wifiTimer = Timer()
            wifiTimer?.schedule(object : TimerTask() {
                override fun run() {
                    phoneWifiName = NetworkUtils.getSSIDByNetWorkId(applicationContext)
                    if (!TextUtils.isEmpty(phoneWifiName)) {
                        // A port is chosen once and then kept across ticks, because ipPort stays
                        // above zero after that.
                        if (ipPort <= 0) {
                            var serverSocket: ServerSocket? = null
                            try {
                                // Port 0 asks the OS for any free port; the socket is closed right
                                // away and only its number is kept.
                                serverSocket = ServerSocket(0)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            if (serverSocket != null) ipPort = serverSocket.localPort
                            else ipPort = 12345
                            try {
                                serverSocket?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // Unlike the port, the address is fetched again on every tick, so it
                        // follows network changes.
                        ipAddress = NetworkUtils.getLocalIPAddress()
                        if (ipAddress.isNotEmpty()) {
                            log(
                                "dev_",
                                ipAddress + ":" + ipPort
                            )
                        }
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * 密码为空提示弹窗
     */
    private fun showPwdNullDialog() {
        val dialog = CustomDialog(mContext!!)
        dialog.setTitle(getString(R.string.tips_title))
        dialog.setContent(getString(R.string.tips_wifi_password_null))
        dialog.setListener(object : CustomDialog.OnCustomDialogListener {
            override fun onCancel(dialog: CustomDialog) {
                dialog.dismiss()
            }

            override fun onConfirm(dialog: CustomDialog) {
                dialog.dismiss()
                jumpToNext(binding.edtWifi.text.toString(), "")
            }
        })
        dialog.show()
    }

    /**
     * 获取五个随机字符串
     * @return String
     */
    private fun getRandomString(): String {
        // Each of the five characters is drawn on its own from the 26 lowercase letters, so
        // repeats are possible.
        val base = "abcdefghijklmnopqrstuvwxyz"
        val random = Random()
        val sb = StringBuilder()
        for (i in 0 until 5) {
            val number = random.nextInt(base.length)
            sb.append(base[number])
        }
        return sb.toString()
    }

    /**
     * 跳转到下一个页面
     * @param nameStr 字符串
     * @param pwdStr  字符串
     * wifi 信息 需要base 64 加密
     */
    protected fun jumpToNext(nameStr: String, pwdStr: String) {
        val pwd = if (TextUtils.isEmpty(pwdStr)) "" else pwdStr
        val tz: TimeZone = Calendar.getInstance().timeZone
        // rawOffset is in milliseconds and leaves out daylight saving. For UTC+8, 28800000 / 60000
        // = 480.
        val offTime: Int = tz.rawOffset / (60 * 1000) // 本地时区偏离世界时区的时间，单位分钟
        // Positive offsets get an explicit "+", e.g. "+480"; negative ones already carry "-", e.g.
        // "-300"; zero gives "0".
        val offtime = if (offTime > 0) "+$offTime" else "" + offTime
        var name = nameStr
        name = Base64Util.encode(name.toByteArray())
        var password = pwd
        password = Base64Util.encode(password.toByteArray())
        val randomStr = getRandomString()

        //ipv4:ip地址转16进制
        var ipHex = ""
        //ipv4:端口转16进制
        var portHex = ""

        //ipv4(缩短字段)
        var errorMsg: Exception? = null
        try {
            // Any exception leaves ipHex empty, for example when the timer has not set ipAddress
            // yet.
            ipHex = DataTypeExchange.ipToHex(ipAddress)
            portHex = DataTypeExchange.intToHex(ipPort)
        } catch (e: Exception) {
            errorMsg = e
        }
        if (errorMsg != null) {
            log("dev_", "QR ipToHex e:$errorMsg");
        }
        //检测是否赋值成功
        if (TextUtils.isEmpty(ipHex)) {
            errorMsg = null
            try {
                ipHex = DataTypeExchange.ipToHex("192.168.1.135")
                portHex = DataTypeExchange.intToHex(41616)
            } catch (e: Exception) {
                errorMsg = e
            }
            if (errorMsg != null) {
                log("dev_", "QR ipToHex e2:$errorMsg")
            }
        }
        // The AP screen receives the raw name and password, while the QR screen receives the
        // encoded string.
        val intent = if ("ap" == type) {
            Intent(mContext, AddDeviceByApSettingActivity::class.java).apply {
                putExtra("wifi_name", nameStr)
                putExtra("wifi_password", pwd)
            }
        } else {
            // This yields, for example, "S=<b64 name>&P=<b64
            // pwd>&T=+480&K=qwert&A=<ipHex>+<portHex>".
            val qrStr =
                "S=$name&P=$password&T=" + offtime + "&K=" + randomStr + "&A=" + ipHex + "+" + portHex;
            Intent(mContext, AddDeviceByQrCodeActivity::class.java).apply {
                putExtra(
                    "qrStr", if (qrStr.contains("\n")) {
                        qrStr.replace("\n", "");
                    } else {
                        qrStr
                    }
                )
                // The same random key embedded after "K=" is also passed on its own.
                putExtra("qrKey", randomStr)
                putExtra("ipPort", ipPort)
            }
        }
        // Saves the password under the SSID even when it is empty, so resetWifiInfo can refill it
        // next time.
        SharedPreferenceUtil.putString(mContext, nameStr, pwd)
        startActivity(intent)
        // Finishing means Back from the next screen does not return here.
        finish()
    }
}
