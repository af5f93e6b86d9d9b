/*
 * Loads a device's detection and alarm settings and lets the user change them, writing each change
 * back to the device right away. setUpView sends several read commands at once. Each reply is
 * parsed into one of the nullable model fields and then calls initConfig, which builds the UI only
 * after the polygon config, the schedule, the people settings and the motion settings have all
 * arrived. The people request is sent from the capability callback, because mCap decides whether
 * the V1 or the plain people commands are used for both reading and saving. Each edit changes the
 * held model in place, turns it into XML through PutXMLString and sends it with a new
 * mSaveCallback.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting.alarm

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.velleno.hiai.R
import com.velleno.hiai.cmd.CmdPeopleDetect
import com.velleno.hiai.cmd.callback.CmdSaveCallback
import com.velleno.hiai.databinding.ActivityAlarmManagerBinding
import com.velleno.hiai.kotlin.adapter.select.SelectBean
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.jumpClick
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.cmd.CmdAlarmOverlay
import com.velleno.hiai.kotlin.cmd.CmdMotion
import com.velleno.hiai.kotlin.cmd.CmdPolygonConfig
import com.velleno.hiai.kotlin.dialog.SelectListPopupWindow
import com.velleno.hiai.kotlin.listeners.AiCapCallback
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback
import com.velleno.hiai.kotlin.listeners.OnSelectCallback
import com.velleno.hiai.kotlin.manager.DeviceCapManager
import com.velleno.hiai.kotlin.manager.bean.AiCap
import com.velleno.hiai.kotlin.manager.bean.AlarmOverlayInfo
import com.velleno.hiai.model.PolygonConfig
import com.velleno.hiai.model.PolygonDetectPlan
import com.velleno.hiai.model.converter.ModelConverter
import com.velleno.hiai.model.xmlconfig.DEV_CAP
import com.velleno.hiai.model.xmlconfig.MOVE
import com.velleno.hiai.model.xmlconfig.PEOPLE
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.utils.UIUtils
import com.velleno.hiai.utils.XmlUtils
import com.velleno.hiai.view.DetectTimePopup
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS

class AlarmManageActivity: BaseKtActivity() {

    companion object {
        /**
         * Sensitivity values as sent to the device, ordered high, middle, low. The popups use the
         * same position to index both this array and mSensitiveTextList, so the two must stay in
         * the same order and length.
         */
        val mSensitiveArr = arrayOf("high", "middle", "low")

    }

    val binding: ActivityAlarmManagerBinding by lazy {
        ActivityAlarmManagerBinding.inflate(layoutInflater)
    }
    
    /**
     * Read on first use; the !! throws if the activity was started without a "did" extra.
     */
    private val mDid: String by lazy { intent.getStringExtra("did")!!}
    /**
     * Every get and put command on this screen uses channel 1.
     */
    private val mChannel = 1
    private var mPeople: PEOPLE? = null
    private var mMove: MOVE? = null
    private var mAlarmOverlayInfo: AlarmOverlayInfo? = null
    private var mCap: DEV_CAP? = null
    private var mPolygonConfig: PolygonConfig? = null
    private var mPolygonDetectPlan: PolygonDetectPlan? = null
    /**
     * Built on first access, which happens in initConfig once the models are non-null. It receives
     * the objects held at that moment, so if mPolygonConfig is replaced later, what was already
     * passed here stays the same.
     */
    private val mAlarmMsgInterval: AlarmMsgInterval by lazy { AlarmMsgInterval(this, mCmdManager, mCmdHandler, mDid, mPolygonConfig, mPeople, mMove, binding.alarmMsgInterval) }


    /**
     * User-facing labels for the sensitivity levels, matched by position to mSensitiveArr.
     */
    private val mSensitiveTextList by lazy { resources.getStringArray(R.array.dev_move_sharp) }
    /**
     * A list, so that indexOf can turn a device value back into a position.
     */
    private val mSensitiveList by lazy{ mSensitiveArr.toList()}
    /**
     * Registered when the activity is constructed, as the Activity Result API requires. On
     * RESULT_OK with data present, the edited config from the area screen replaces mPolygonConfig,
     * and later switch toggles and saves then use the new object.
     */
    private val areaPolygonLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.also {
            if (result.resultCode == RESULT_OK) {
                val serializableExtra = it.getSerializableExtra("polygon_config")
                mPolygonConfig = serializableExtra as PolygonConfig
            }
        }
    }

    /**
     * A new one for each save on this screen, as its timeout clock starts when it is built. It
     * closes the progress dialog and reports the outcome.
     */
    private val mSaveCallback get() = object : CmdSaveCallback() {
        override fun onSaveSuccess(responseStatus: RESPONSESTATUS?, intent: Intent?) {
            dismissCommonDialog()
            showToast(R.string.set_success)
        }
        override fun onSaveFailure(responseStatus: RESPONSESTATUS?, intent: Intent?) {
            super.onSaveFailure(responseStatus, intent)
            dismissCommonDialog()
            showToast(R.string.set_failed)
        }
    }

    override fun getLayoutView(): View = binding.root
    /**
     * Back closes the screen. The cry detection row opens its own settings screen for the same
     * device.
     */
    override fun setUpListeners() {

        binding.ivBack.click {
            finish()
        }

        binding.cryDetectionSwitch.jumpClick {
            startActivity(Intent(this,CrySettingActivity::class.java).putExtra("did",mDid))
        }
    }

    /**
     * The content stays hidden behind the progress dialog until initConfig has all four models.
     * The requests run at the same time and their replies can arrive in any order, which is why
     * each handler calls initConfig.
     */
    override fun setUpView() {
        binding.srl.visibility = View.GONE
        showCommonDialog()
        getPolygonConfig()
        getPolygonSchedule()
        // The people request is made here rather than in setUpView so that mCap is already set
        // when getPeople chooses between the V1 and plain commands. The overlay settings are only
        // fetched when the device reports AIOverlayHuman.
        DeviceCapManager.getDeviceCap(mDid,mCmdManager,mCmdHandler,object: DeviceCapCallback() {
            override fun onSuccess(cap: DEV_CAP) {
                mCap = cap
                if(!mCap!!.PeoplePolygonRegion){
                    UIUtils.setVisibility(binding.peopleDetectSwitch,false)
                }
                getPeople()
                if(mCap!=null&&mCap!!.AIOverlayHuman){
                    UIUtils.setVisibility(binding.showPeopleBorderSwitch, true)
                    getAlarmOverlay()
                }
            }
        })

        // The cry detection row is shown only when the support flag is exactly true. A null
        // anywhere in the chain hides it.
        DeviceCapManager.getAiCap(mDid,mCmdManager,mCmdHandler,object: AiCapCallback(){
            override fun onSuccess(cap: AiCap) {
                if(cap?.smartDetect?.cryDetect?.support==true){
                    binding.cryDetectionSwitch.visibility = View.VISIBLE
                }else{
                    binding.cryDetectionSwitch.visibility = View.GONE
                }
            }
        })
        getMotion()

    }
    //获取人形覆盖设置
    private fun getAlarmOverlay() {
        CmdAlarmOverlay(mCmdManager).getAlarmOverlayInfo(mDid,object : CmdSerialCallback(){
            override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                log(msg = "responseXml =  $responseXml")
                mAlarmOverlayInfo = ModelConverter.convertXml(responseXml, AlarmOverlayInfo::class.java)
                initOverLay()
                return true
            }
        })
    }

    //初始化人形覆盖
    private fun initOverLay() {
        mAlarmOverlayInfo?.let {
            // The switch is on if either stream has the overlay on. A toggle writes the same value
            // to both streams, so a state where only one stream is on becomes a single shared
            // value once it is saved.
            binding.showPeopleBorderSwitch.setChecked(it.MainStreamPeopleOverlay || it.SubStreamPeopleOverlay )
            binding.showPeopleBorderSwitch.setOnSwitchClickListener {
                // The switch widget does not flip itself. The listener works out the new state
                // from the current one and sets it.
                val checked = !binding.showPeopleBorderSwitch.isChecked()
                binding.showPeopleBorderSwitch.setChecked(checked)
                mAlarmOverlayInfo!!.SubStreamPeopleOverlay = checked
                mAlarmOverlayInfo!!.MainStreamPeopleOverlay = checked
                saveOverlay()
            }
        }
    }

    private fun saveOverlay() {
        if(mAlarmOverlayInfo==null) return
        showCommonDialog()
        val alarmOverLayInfo =
            PutXMLString.getAlarmOverLayInfo(mAlarmOverlayInfo)
        CmdAlarmOverlay(mCmdManager).putAlarmOverlayInfo(
            mDid,
            alarmOverLayInfo,
            mSaveCallback
        )
    }

    private fun getPolygonConfig() {
        // On timeout nothing else is done here. mPolygonConfig then stays null, initConfig never
        // finds all four models, and the content stays hidden.
        CmdPolygonConfig(mCmdManager).getPolygonConfig(mDid, mChannel,object:CmdSerialCallback(mCmdHandler){
            override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                mPolygonConfig = XmlUtils.parsePolygonConfigData(responseXml)
                initConfig()
                return true
            }

            override fun onTimeOut() {
                super.onTimeOut()
            }

            override fun onResponseStatus(responsestatus: RESPONSESTATUS?, intent: Intent?): Boolean {
                return true
            }
        })
    }


    private fun getPolygonSchedule() {
        // Like the polygon config read: a timeout leaves mPolygonDetectPlan null and the content
        // hidden.
        CmdPolygonConfig(mCmdManager).getPolygonSchedule(mDid,mChannel,object:CmdSerialCallback(mCmdHandler){
            override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                mPolygonDetectPlan = ModelConverter.convertXml(responseXml, PolygonDetectPlan::class.java)
                initConfig()
                return true
            }

            override fun onTimeOut() {
                super.onTimeOut()
            }

            override fun onResponseStatus(responsestatus: RESPONSESTATUS?, intent: Intent?): Boolean {
                return true
            }
        })
    }

    /**
     * Closes the progress dialog on both result and timeout, even if other replies are still
     * pending. The V1 variant is chosen when the device reports HumanSensitivity.
     */
    private fun getPeople() {
        val callback = object :CmdSerialCallback(mCmdHandler){
            override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                dismissCommonDialog()
                mPeople = XmlUtils.parsePeople(responseXml)
                initConfig()
                return false
            }
            override fun onTimeOut() {
                super.onTimeOut()
                dismissCommonDialog()
            }
        }
        if (mCap != null && mCap!!.HumanSensitivity) {
            CmdPeopleDetect(mCmdManager).getPeopleDetectV1(mDid, mChannel, callback)
        } else {
            CmdPeopleDetect(mCmdManager).getPeopleDetect(mDid, mChannel, callback)
        }
    }

    private fun getMotion() {
        // Fills mMove. As with the other reads, a timeout leaves the content hidden.
        CmdMotion(mCmdManager).getMotion(mDid, mChannel,object:CmdSerialCallback(mCmdHandler){
            override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                mMove = XmlUtils.parseMove(responseXml)
                initConfig()
                return true
            }
            override fun onTimeOut() {
                super.onTimeOut()
            }

            override fun onResponseStatus(responsestatus: RESPONSESTATUS?, intent: Intent?): Boolean {
                return true
            }
        })
    }

    /**
     * Runs the setup when the last of the four replies arrives. getPeople is only called after
     * mCap is assigned, so a non-null mPeople also means mCap is set.
     */
    private fun initConfig() {
        if (mPolygonConfig != null && mPolygonDetectPlan != null && mPeople != null&&mMove!=null) {
            dismissCommonDialog()
            binding.srl.visibility = View.VISIBLE
            initDetectSwitch()
            initDetectSensitivity()
            // This is the first touch of the lazy mAlarmMsgInterval, so it is built from the
            // models that are now loaded.
            mAlarmMsgInterval.init()
            initDetectTime()
            initDetectArea()
            initVoiceLightSetting()
        }
    }

    /**
     * Computed once, when the UI is set up. Light alarm counts as supported only when all three
     * capability flags are true.
     */
    private fun initVoiceLightSetting() {
        val supportLightAlarm =
            mCap != null && mCap!!.LightAlarm && mCap!!.IntelligentNight && mCap!!.ColorNight
        binding.voiceLightSettingLayout.setOnClickListener {
            val intent =
                Intent(this,AiotVoiceLightSettingActivity::class.java)
            intent.putExtra("did", mDid)
            intent.putExtra("supportLightAlarm", supportLightAlarm)
            startActivity(intent)
        }
    }

    /**
     * The time row is only wired when both the plan and its TimeBlockList are present. Its seven
     * blocks are handled by position, from 0 to 6.
     */
    private fun initDetectTime() {
        mPolygonDetectPlan?.let { plan ->
            plan.TimeBlockList?.let {
                val detectTimeList = getDetectTimeList()
                UIUtils.updateTimeValue(mContext,binding.detectTimeSetting,detectTimeList)
                binding.detectTimeSetting.setOnClickListener {
                    val detectTimePopup = DetectTimePopup(mContext, binding.detectTimeSetting, detectTimeList)
                    // A type of 0 sets AllDay to true, and any other type sets it to false.
                    // timeList must hold at least seven entries, because indices 0 to 6 are read.
                    // The row label is refreshed from the type, not from the list.
                    detectTimePopup.setOnDetectTimeCallback(){ detectTimeType,timeList->
                        mPolygonDetectPlan!!.AllDay = detectTimeType == 0
                        mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock0 = timeList[0]
                        mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock1 = timeList[1]
                        mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock2 = timeList[2]
                        mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock3 = timeList[3]
                        mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock4 = timeList[4]
                        mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock5 = timeList[5]
                        mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock6 = timeList[6]
                        UIUtils.updateTimeValue(mContext,binding.detectTimeSetting,detectTimeType)
                        savePolygonSchedule()
                    }
                    detectTimePopup.show()
                }
            }
        }
    }

    /**
     * Serializes the whole plan, AllDay flag and all seven blocks together, and sends it in one
     * put.
     */
    private fun savePolygonSchedule() {
        if(mPolygonDetectPlan==null) return
        showCommonDialog()
        val protectionTimePlanXml = PutXMLString.getProtectionTimePlanXml(mPolygonDetectPlan)
        CmdPolygonConfig(mCmdManager).putPolygonSchedule(
            mDid,
            mChannel,
            protectionTimePlanXml,
            mSaveCallback
        )
    }

    /**
     * List position n holds TimeBlockn, the same order in which the popup callback writes the
     * blocks back.
     */
    private fun getDetectTimeList(): ArrayList<String> {
        val detectTimeList = ArrayList<String>()
        detectTimeList.add(mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock0)
        detectTimeList.add(mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock1)
        detectTimeList.add(mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock2)
        detectTimeList.add(mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock3)
        detectTimeList.add(mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock4)
        detectTimeList.add(mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock5)
        detectTimeList.add(mPolygonDetectPlan!!.TimeBlockList!!.TimeBlock6)
        return detectTimeList
    }

    /**
     * Passes the current config to the area editor. The edited config comes back through
     * areaPolygonLauncher.
     */
    private fun initDetectArea() {
        binding.detectAreaSetting.jumpClick{
            val intent = Intent(mContext, DetectionAreaPolygonActivity::class.java)
            intent.putExtra("did",mDid)
            intent.putExtra("channel",mChannel)
            intent.putExtra("polygon_config",mPolygonConfig)
            areaPolygonLauncher.launch(intent)
        }
    }

    private fun initDetectSensitivity() {
        showPeopleSensitivity()
        showMoveSensitivity()
    }

    /**
     * On selection, the device value at that position is written into mMove and then saved. For
     * example, pos 1 stores "middle" and shows the second label.
     */
    private fun showMoveSensitivePopup(sensitiveValue: String?) {
        val sensitivePopupWindow = SelectListPopupWindow(mContext, binding.moveDetectSensitivity, R.string.dev_alarm_move_sharp)
        sensitivePopupWindow.setList(getSensitiveSelList(sensitiveValue))
        sensitivePopupWindow.setCallback(object :OnSelectCallback{
            override fun onSelect(pos: Int) {
                mMove!!.senstive = mSensitiveArr[pos]
                binding.moveDetectSensitivity.setValue(mSensitiveTextList[pos])
                sensitivePopupWindow.dismissPopupWindow()
                saveMotion()
            }
        })

        sensitivePopupWindow.show()
    }

    private fun saveMotion() {
        if(mMove==null) return
        showCommonDialog()
        val alarmMoveXml = PutXMLString.getAlarmMoveXml(mMove)
        CmdMotion(mCmdManager).putMotion(mDid, mChannel, alarmMoveXml, mSaveCallback)
    }

    /**
     * A value that is missing or unknown falls back to the third label. For example, "ultra" gives
     * indexOf -1, so mSensitiveTextList[2] is returned.
     */
    private fun getMoveSensitiveText():String{
        val senstive = mMove!!.senstive
        val index = mSensitiveList.indexOf(senstive)
        return if(index>=0&&index<mSensitiveTextList.size) {
            mSensitiveTextList[index]
        }else{
            mSensitiveTextList[2]
        }
    }

    private fun showMoveSensitivity() {
        binding.moveDetectSensitivity.setValue(getMoveSensitiveText())
        // The text is worked out again at click time, so the popup marks the most recent
        // selection.
        binding.moveDetectSensitivity.setOnClickListener {
            showMoveSensitivePopup(getMoveSensitiveText())
        }
    }

    private fun showPeopleSensitivity() {
        binding.peopleDetectSensitivity.setValue(getPeopleSensitiveText())
        binding.peopleDetectSensitivity.click {
            showPeopleSensitivePopup(getPeopleSensitiveText())
        }
    }
    /**
     * With HumanSensitivity the numeric SenstiveV1 is written. Otherwise the string Senstive is
     * written. The field that is not chosen is left unchanged.
     */
    private fun showPeopleSensitivePopup(sensitiveValue: String?) {
        val sensitivePopupWindow = SelectListPopupWindow(mContext, binding.peopleDetectSensitivity, R.string.dev_alarm_move_sharp)
        sensitivePopupWindow.setList(getSensitiveSelList(sensitiveValue))
        sensitivePopupWindow.setCallback(object :OnSelectCallback{
            override fun onSelect(pos: Int) {
                if (mCap != null && mCap!!.HumanSensitivity) {
                    mPeople!!.SenstiveV1 = convertSensitiveV1(mSensitiveArr[pos])
                }else {
                    mPeople!!.Senstive = mSensitiveArr[pos]
                }
                binding.peopleDetectSensitivity.setValue(mSensitiveTextList[pos])
                sensitivePopupWindow.dismissPopupWindow()
                savePeople()
            }
        })
        sensitivePopupWindow.show()
    }

    /**
     * Must use the same V1-or-plain choice as getPeople, so that the XML format matches the
     * command used to read it.
     */
    private fun savePeople() {
        if(mPeople==null) return
        showCommonDialog()
        if (mCap != null && mCap!!.HumanSensitivity) {
            val peopleXmlV1 = PutXMLString.getPeopleXmlV1(mPeople)
            CmdPeopleDetect(mCmdManager).putPeopleDetectV1(mDid, mChannel, peopleXmlV1, mSaveCallback)
        }else {
            val peopleXml = PutXMLString.getPeopleXml(mPeople)
            CmdPeopleDetect(mCmdManager).putPeopleDetect(mDid, mChannel, peopleXml, mSaveCallback)
        }
    }

    /**
     * Maps "high" to 100 and "middle" to 50. Every other string, "low" included, maps to 20.
     */
    private fun convertSensitiveV1(sensitiveValue: String): Int {
        return if (sensitiveValue == mSensitiveArr[0]) {
            100
        } else if (sensitiveValue == mSensitiveArr[1]){
            50
        }else{
            20
        }
    }

    /**
     * Marks as selected the entry whose label equals the given text. It compares display labels,
     * not device values.
     */
    private fun getSensitiveSelList(sensitiveText:String?): List<SelectBean> {
        val list = ArrayList<SelectBean>()
        mSensitiveTextList.forEach{
            list.add(SelectBean(it,sensitiveText==it))
        }
        return list
    }

    /**
     * 50 and above is high, 21 to 49 is middle, 20 and below is low. For example, 35 gives middle and
     * 10 gives low.
     */
    private fun getSensitive(sensitiveV1: Int): String {
        return if (sensitiveV1 >= 50) {
            mSensitiveArr[0]
        } else if (sensitiveV1 > 20) {
            mSensitiveArr[1]
        } else {
            mSensitiveArr[2]
        }
    }

    /**
     * A V1 number first goes through getSensitive. For example, 35 gives "middle", which is index
     * 1, so the second label is shown. Values that are not recognized show the third label.
     */
    private fun getPeopleSensitiveText():String{
        val sensitive = if(mCap!=null&&mCap!!.HumanSensitivity){
            getSensitive(mPeople!!.SenstiveV1)
        }else{
            mPeople!!.Senstive
        }
        val index = mSensitiveList.indexOf(sensitive)
        return if(index>=0&&index<mSensitiveTextList.size) {
            mSensitiveTextList[index]
        }else{
            mSensitiveTextList[2]
        }
    }

    /**
     * People detection and motion detection are kept mutually exclusive. If both are flagged on
     * when the screen loads, motion is cleared only in memory, and that change is sent with the
     * next polygon save. Turning either one on turns the other off, both in the UI and in
     * PolygonUseful. The matching Enable flag on mPeople or mMove is also updated in memory, but
     * only the polygon config is sent here.
     */
    private fun initDetectSwitch() {
        mPolygonConfig?.let {
            it.PolygonUseful?.let {useful->
                if (useful.UseForPeopleDetect) {
                    if (useful.UseForMotionDetect) {
                        useful.UseForMotionDetect = false
                    }
                }


                binding.peopleDetectSwitch.setChecked(useful.UseForPeopleDetect)
                binding.peopleDetectSwitch.collapse(useful.UseForPeopleDetect)
                binding.peopleDetectSwitch.setOnSwitchClickListener {
                    val isOpen = binding.peopleDetectSwitch.isChecked()
                    val checked = !isOpen
                    binding.peopleDetectSwitch.setChecked(checked)
                    // This applies only when turning on, which is when isOpen is false, and only
                    // if the other switch is currently on. Turning off never affects the other
                    // switch.
                    if (!isOpen && binding.moveDetectSwitch.isChecked()) {
                        binding.moveDetectSwitch.setChecked(false)
                        mPolygonConfig!!.PolygonUseful.UseForMotionDetect = false
                    }
                    mPolygonConfig!!.PolygonUseful.UseForPeopleDetect = checked
                    mPeople?.let {
                        it.Enable = checked
                    }
                    savePolygonConfig()
                }

                binding.moveDetectSwitch.setChecked(useful.UseForMotionDetect)
                binding.moveDetectSwitch.collapse(useful.UseForMotionDetect)
                binding.moveDetectSwitch.setOnSwitchClickListener {
                    val isOpen = binding.moveDetectSwitch.isChecked()
                    val checked = !isOpen
                    binding.moveDetectSwitch.setChecked(checked)
                    if (!isOpen && binding.peopleDetectSwitch.isChecked()) {
                        binding.peopleDetectSwitch.setChecked(false)
                        mPolygonConfig!!.PolygonUseful.UseForPeopleDetect = false
                    }
                    mPolygonConfig!!.PolygonUseful.UseForMotionDetect = checked
                    mMove?.let {
                        it.enable = checked
                    }
                    savePolygonConfig()
                }
            }
        }
    }

    /**
     * Sends the whole config, including the PolygonUseful flags and any area returned by the area
     * editor. Nothing is sent when the config has not loaded.
     */
    private fun savePolygonConfig() {
        if (mPolygonConfig != null) {
            showCommonDialog()
            val regionalProtectionXml =
                PutXMLString.getRegionalProtectionXml(mPolygonConfig)
            CmdPolygonConfig(mCmdManager).putPolygonConfig(mDid, mChannel, regionalProtectionXml, mSaveCallback)
        }
    }
}
