/*
 * Runs the About screen. It shows version labels, opens the terms and privacy pages in
 * WebActivity, starts an email for feedback, checks for app updates on demand, and lets repeated
 * header taps switch an engineered-mode preference on or off. For the update check, getApkInfoNew
 * passes a JSON body and the handler to HttpOperate.request. The handler reacts to prepare,
 * timeout and result message codes, and a result whose code is "0" goes on to showUpdateDialog.
 * initData must run before any header tap, since it assigns session and seeds count and
 * isEngineeredMode, which setDevMode then reads and changes.
 */
package com.velleno.hiai.kotlin.activity.my

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.welteren.erp.operate.HttpOperate
import com.velleno.hiai.Api
import com.velleno.hiai.R
import com.velleno.hiai.activity.WebActivity
import com.velleno.hiai.databinding.ActivityAboutBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.BaseViewModel
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.jumpClick
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.utils.SPUtil
import com.velleno.hiai.model.AppUpdateInfo
import com.velleno.hiai.utils.CommonUtils
import com.velleno.hiai.utils.LanguageTypeUtils
import com.velleno.hiai.utils.TimeUtils
import com.velleno.hiai.utils.ToastUtil
import com.velleno.hiai.utils.UpdateUtil
import com.velleno.hiai.view.CustomDialog

import org.json.JSONException
import org.json.JSONObject

/**
 * description :关于我们页面
 */
class AboutActivity : BaseCompatActivity<BaseViewModel>() {
    //管理员权限 点击计数
    private var count = 0
    /**
     * In-memory copy of the "engineered_mode" preference; setDevMode flips it together with the
     * stored value so the two stay in step.
     */
    private var isEngineeredMode: Boolean = false
    /**
     * Assigned in initData; setDevMode reads it, so a header tap before initData would throw an
     * uninitialized-property error.
     */
    private lateinit var session: SharedPreferences


    //preference的管理类
    private val sp: SPUtil by lazy { SPUtil(null);}
    /**
     * Lazy so the language and the URLs built from it are resolved on first use, once the activity
     * has a usable context, not when the object is constructed.
     */
    private val lg by lazy { LanguageTypeUtils.getLanguage(this) }
    private val serUrl by lazy { CommonUtils.getAgreementUrl(lg) }
    private val privacyUrl by lazy { CommonUtils.getPrivacyUrl(lg) }


    /**
     * Lazy because layoutInflater needs the attached activity; the first access happens through
     * getLayoutView.
     */
    private val binding by lazy { ActivityAboutBinding.inflate(layoutInflater) }

    override fun getLayoutView(): View {
      return  binding.root
    }

    override fun initListener() {
        binding.apply {
            ivBack.click { finish() }
            aboutVersion.click { getApkInfoNew() }
            // Each header tap moves the hidden counter one step; see setDevMode for how five taps
            // switch the mode.
            layoutHeader.setOnClickListener { setDevMode() }
            aboutUserAgreement.jumpClick {
                log("lang_", "url:$serUrl  lang = $lg")
                val intent = Intent(mContext, WebActivity::class.java)
                intent.putExtra("url",serUrl)
                intent.putExtra("title",getString(R.string.terms_service_two))
                startActivity(intent)
            }
            aboutPrivacy.jumpClick {
                val intent = Intent(mContext, WebActivity::class.java)
                intent.putExtra("url",privacyUrl)
                intent.putExtra("title",getString(R.string.privacy_agreement_one))
                startActivity(intent)
            }
            aboutFeedback.jumpClick {
                var intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:feedback@mail.example")
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.HiAi_and_feedback)) //邮件标题

                // If no app can handle the mailto intent, startActivity throws, and the catch
                // turns that into a toast instead of a crash.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    showToast(R.string.check_email_acount); // 如果未安装邮件客户端，显示提示信息
                }

            }


        }
    }

    override fun initData() {
        // The link row is shown only for Chinese; every other language hides it.
        if (!LanguageTypeUtils.isChinese()) {
            binding.linearLink.visibility = View.GONE
        }

        // This label uses the bare versionName, while aboutVersionTv below gets the longer string
        // built by the version getter.
        binding.aboutVersion.setValue(getString(R.string.version_title)+packageManager.getPackageInfo(packageName, 0).versionName)
        try {
            binding.aboutVersionTv.text = version
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException(e)
        }
        session = PreferenceManager.getDefaultSharedPreferences(this)
        isEngineeredMode = session.getBoolean("engineered_mode", false)
        // Seeds the tap counter so that five taps are needed from either state: 4 when the mode is
        // off, counting down, and 0 when it is on, counting up.
        count = if (!isEngineeredMode) 4 else 0
    }

    override fun appObserver() {
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun providerVMClass(): Class<BaseViewModel>? {
        return BaseViewModel::class.java
    }


    //获取版本号
    @get:Throws(PackageManager.NameNotFoundException::class)
    private val version: String
        get() {
            // Builds the title, then "v", the versionName, "_" and a day string that TimeUtils
            // derives from the fixed number passed in.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            return getString(R.string.version_title )+ "v" + packageInfo.versionName + "_" + TimeUtils.getVersionDay(
                1774441093044L
            )
        }

    /**
     * Bound to the main looper, so every branch below runs on the UI thread and may touch dialogs
     * and views directly.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Drops late messages, such as a delayed timeout, that arrive after the activity is
            // destroyed, so no dialog or toast is shown for a dead window.
            if (isDestroyed) return
            when (msg.what) {
                UPDATE_PREPARE -> {
                    showCommonDialog()
                    // Arms a 10 second timeout; if no UPDATE_APP_INFO removes it first,
                    // UPDATE_FINISHED closes the dialog and reports a timeout.
                    sendEmptyMessageDelayed(UPDATE_FINISHED, 10000)
                }

                UPDATE_FINISHED -> {
                    dismissCommonDialog()
                    showToast(R.string.request_timeout)
                }

                UPDATE_APP_INFO -> {
                    dismissCommonDialog()
                    // Cancels the pending timeout so a reply that arrives in time is not followed
                    // by a false timeout toast.
                    removeMessages(UPDATE_FINISHED)
                    val res = msg.obj as String
                    try {
                        val resObj = JSONObject(res)
                        // optString gives "0" for both a numeric 0 and a string "0", so either
                        // form counts as an available update; any other or missing code falls into
                        // the no-update branch.
                        if ("0"  == resObj.optString("code")){
                            showUpdateDialog(res)
                        }else{
                            showToast(R.string.firmware_no_update)
                            // Clears the stored new-version flag and name so other readers of
                            // these SPUtil keys see no pending update.
                            sp.putBoolean("isNewVersion", false).putString("versionName", "")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                else -> {}
            }
            super.handleMessage(msg)
        }
    }

    /**
     * 获取最新apk包版本信息
     */
    private fun getApkInfoNew() {
        // Stays empty if the package lookup fails, and the request still goes out with that value.
        var versionName = ""
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val url = Api.ERP_ROOT + "/api/mgr/app/getNew"
        var body = JSONObject()
        try {
            body.accumulate("platform", "android")
            body.accumulate("appName", "hiai")
            body.accumulate("appVersion", versionName)

        } catch (e: Exception) {
        }

        // The handler goes with the request; its what codes above are the ones this screen acts
        // on.
        HttpOperate.request(handler, url, 2, body.toString())
    }

    /**
     * @desc 更新提示弹框
     */
    private fun showUpdateDialog(apkInfo: String) {
        try {
            val resObj = JSONObject(apkInfo)
            // getJSONObject throws when "data" is missing or not an object; the catch below then
            // skips both the preference writes and the dialog.
            val data = resObj.getJSONObject("data")
            val appUpdateInfo = AppUpdateInfo()
            appUpdateInfo.appVersion = data.optString("appVersion")
            appUpdateInfo.cn = data.optString("cn")
            appUpdateInfo.tw = data.optString("tw")
            appUpdateInfo.en = data.optString("en")
            appUpdateInfo.download1 = data.optString("download1")
            val url = appUpdateInfo.download1
            // The new version is recorded before the no-prompt check, so it is stored even when
            // the dialog is suppressed.
            sp.putBoolean("isNewVersion", true).putString("versionName", appUpdateInfo.appVersion)
            // Read once here, so ticking the checkbox in this dialog affects only later checks,
            // not this one.
            val isNoPrompt = sp.getBoolean("isNoPrompt", false)
            val language = LanguageTypeUtils.initLanguageActivity(applicationContext)
            var isShowCN = false
            // Only simplified Chinese picks the cn text and the first two store packages; every
            // other language gets the en text and the third store package.
            if (language == LanguageTypeUtils.LanguageType.SIMPLIFIED_CHINESE) { //简体中文
                isShowCN = true
            }
            if (!isNoPrompt) {
                val commonDialog =
                    CustomDialog(this, R.style.CommonDialogStyle, R.layout.dialog_version_update)
                commonDialog.setCanceledOnTouchOutside(false)
                commonDialog.setCancelable(true)
                commonDialog.show()
                commonDialog.findViewById<View>(R.id.app_update_now).setOnClickListener {
                    commonDialog.dismiss()
                    // Tries the store packages in a fixed order and returns after the first one
                    // installed; if none matches the language rule, it falls back to opening
                    // download1 in a viewer.
                    if (isShowCN && UpdateUtil.isAvilible(this, "com.huawei.appmarket")) { //华为应用商店
                        UpdateUtil.launchAppDetail(
                            this,
                            "com.velleno.hiai",
                            "com.huawei.appmarket"
                        )
                        return@setOnClickListener
                    }
                    if (isShowCN && UpdateUtil.isAvilible(
                            this,
                            "com.tencent.android.qqdownloader"
                        )
                    ) { //应用宝
                        UpdateUtil.launchAppDetail(
                            this,
                            "com.velleno.hiai",
                            "com.tencent.android.qqdownloader"
                        )
                        return@setOnClickListener
                    }
                    if (!isShowCN && UpdateUtil.isAvilible(
                            this,
                            "com.android.vending"
                        )
                    ) { //谷歌应用商店
                        UpdateUtil.launchAppDetail(
                            this,
                            "com.velleno.hiai", "com.android.vending"
                        )
                        return@setOnClickListener
                    }
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
                commonDialog.findViewById<View>(R.id.app_update_later).setOnClickListener {
                    commonDialog.dismiss()
                }
                val cb_no_prompt = commonDialog.findViewById<CheckBox>(R.id.cb_no_prompt)
                // Starts the checkbox from the stored preference so the box and the saved value
                // begin in sync.
                if (sp.getBoolean("isNoPrompt", false)) {
                    cb_no_prompt.setChecked(true)
                } else {
                    cb_no_prompt.setChecked(false)
                }
                // Toggles the saved preference and the box together from the box's current state,
                // so repeated taps keep them matched.
                commonDialog.findViewById<View>(R.id.ll_no_prompt).setOnClickListener {
                    if (cb_no_prompt.isChecked()) {
                        sp.putBoolean("isNoPrompt", false)
                        cb_no_prompt.setChecked(false)
                    } else {
                        sp.putBoolean("isNoPrompt", true)
                        cb_no_prompt.setChecked(true)
                    }
                }
                val tv_version_feature = commonDialog.findViewById<TextView>(R.id.tv_version_feature)
                if (isShowCN) {
                    tv_version_feature.text = appUpdateInfo.cn
                } else {
                    tv_version_feature.text = appUpdateInfo.en
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * 点击多次进入工程模式
     */
    private fun setDevMode() {
        // While the mode is on, count climbs from 0; starting at 0, four taps take it to 4, and
        // the fifth tap switches the mode off, leaving count at 4 for the next countdown.
        if (isEngineeredMode) {
            if (count == 4) {
                isEngineeredMode = false
                //保存
                val edit = session.edit()
                //将信息写入preferences
                edit.putBoolean("engineered_mode", false)
                //提交
                edit.apply()
                ToastUtil.showToast(this, getString(R.string.engineered_mode_logout))
            } else {
                count++
            }
        } else {
            // While the mode is off, count falls from 4; four taps take it to 0, and the fifth tap
            // switches the mode on, leaving count at 0 for the next count up.
            if (count == 0) {
                isEngineeredMode = true
                //保存
                val edit = session.edit()
                //将信息写入preferences
                edit.putBoolean("engineered_mode", true)
                //提交
                edit.apply()
                ToastUtil.showToast(this, getString(R.string.engineered_mode))
            } else {
                count--
            }
        }
    }


    /**
     * Message what codes shared by the handler's when branches; each must stay distinct for the
     * dispatch to work.
     */
    companion object {
        private const val UPDATE_PREPARE = 110
        private const val UPDATE_FINISHED = 120 //超时
        private const val UPDATE_APP_INFO = 1
    }
}
