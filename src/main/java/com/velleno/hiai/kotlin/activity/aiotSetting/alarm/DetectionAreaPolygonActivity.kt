/*
 * Provides a polygon detection-region editor built on the base area screen. A PolygonConfig
 * arrives in the "polygon_config" extra, and its points are loaded into a draggable polygon
 * overlay. On save, the overlay's points are checked, written back into that same config object,
 * turned into XML and sent to the device through CmdPolygonConfig. Leaving through the system back
 * or the back arrow returns that config with RESULT_OK. Its points match the overlay only as of
 * the last save attempt that passed the checks.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting.alarm

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.velleno.hiai.R
import com.velleno.hiai.cmd.callback.CmdSaveCallback
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.cmd.CmdPolygonConfig
import com.velleno.hiai.model.PolygonConfig
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.view.PolygonDragView
import com.velleno.hiai.view.polygon.Point
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS

class DetectionAreaPolygonActivity : BaseAIOTAreaActivity() {

    private val mPolygonView: PolygonDragView by lazy {
        PolygonDragView(mContext)
    }

    private val mPolygonConfig: PolygonConfig by lazy {
        // The cast throws if the extra is missing or holds another type.
        intent.getSerializableExtra("polygon_config") as PolygonConfig
    }


    override fun initArea() {
        mPolygonView.initPoints(mPolygonConfig.Point)
    }

    override fun clearArea() {
        mPolygonView.clear()
    }

    override fun selectAllArea() {
        mPolygonView.selectAll()
    }

    override fun saveArea() {
        // A null point list is reported as an overlapping area.
        val pointList: MutableList<Point>? = mPolygonView.getAllPoint()
        if (pointList == null) {
            showToast(R.string.area_overlap)
            return
        }
        // A polygon needs at least three vertices, so e.g. two points are rejected before anything
        // is sent.
        if (pointList.size < 3) {
            showToast(R.string.zone_arming_point_suppor_3)
            return
        }
        // The config's own list is reused or created, so the config returned on back carries these
        // points even if the device save fails.
        if (mPolygonConfig.Point == null) {
            mPolygonConfig.Point = ArrayList()
        } else {
            mPolygonConfig.Point.clear()
        }

        for (position in pointList) {
            val pointBean = PolygonConfig.PointBean()
            // toInt drops the fraction, e.g. x = 12.8 is stored as 12.
            pointBean.PosX = position.x.toInt()
            pointBean.PosY = position.y.toInt()
            mPolygonConfig.Point.add(pointBean)
        }
        // A closed polygon has as many edges as vertices, e.g. 4 points give PolygonLineNum 4.
        mPolygonConfig.PolygonLineNum = pointList.size
        savePolygonConfig()
    }

    override fun getAreaView(): View {
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)
        mPolygonView.layoutParams = params
        return mPolygonView
    }

    private fun savePolygonConfig() {
        if (mPolygonConfig == null) {
            return
        }
        // Closed in both the success and the failure callback.
        showCommonDialog()
        val xml = PutXMLString.getRegionalProtectionXml(mPolygonConfig)
        CmdPolygonConfig(mCmdManager).putPolygonConfig(mDid, mChannel, xml, object : CmdSaveCallback() {
            override fun onSaveSuccess(status: RESPONSESTATUS, extraObject: Intent) {
                dismissCommonDialog()
                showToast(R.string.set_success)
            }

            override fun onSaveFailure(status: RESPONSESTATUS?, extraObject: Intent?) {
                super.onSaveFailure(status, extraObject)
                dismissCommonDialog()
                showToast(R.string.set_failed)
            }
        })
    }

    /**
     * super is not called; setBackResult finishes the activity after setting the result.
     */
    override fun onBackPressed() {
        setBackResult()
    }

    private fun setBackResult() {
        val mIntent = Intent()
        mIntent.putExtra("polygon_config", mPolygonConfig)
        setResult(RESULT_OK, mIntent)
        finish()
    }

    override fun setUpListeners() {
        super.setUpListeners()
        // Registered after the base listeners, so the back arrow returns the config the same way
        // the system back does.
        binding.ivBack.click { setBackResult() }
    }
}
