/*
 * Runs an add-device screen with a tab row and three fragments (type, scan and manual entry) that
 * are swapped into fl_content. All navigation goes through fragmentIndex, an observable property.
 * Each assignment clears the selected state on the old tab child, selects the new one and replaces
 * the content fragment. initListener maps tab child i to fragment i. initData gives the shared
 * callback to the type and scan fragments and then shows tab 0. That callback lets those fragments
 * switch tabs or open the reset screen.
 */
package com.velleno.hiai.kotlin.activity.addDevice

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityAddDeviceBinding
import com.velleno.hiai.kotlin.activity.addDevice.frag.AddDeviceHandFragment
import com.velleno.hiai.kotlin.activity.addDevice.frag.AddDeviceScanFragment
import com.velleno.hiai.kotlin.activity.addDevice.frag.AddDeviceTypeFragment
import com.velleno.hiai.kotlin.activity.addDevice.frag.BaseDeviceFragment
import com.velleno.hiai.kotlin.activity.resetDevice.ResetDeviceActivity
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.viewmodels.AddDeviceViewModel
import kotlin.properties.Delegates

class AddDeviceActivity : BaseCompatActivity<AddDeviceViewModel>() {

    companion object {
        const val REQUEST_ADD_DEVICE = 0x1123
        const val CALLBACK_SCAN = 0x01
        const val CALLBACK_WIFI = 0x02
        const val CALLBACK_HAND = 0x03
    }

    /**
     * The starting value of -1 means there is no old tab to deselect on the first assignment.
     * Every new value must be a valid index in both llTab and fragments. Delegates.observable
     * fires on every assignment, so assigning the current index again re-runs the fragment
     * replace.
     */
    private var fragmentIndex: Int by Delegates.observable(-1) { _, oldValue: Int, newValue: Int ->
        if (oldValue >= 0) {
            binding.llTab.getChildAt(oldValue).isSelected = false
        }
        binding.llTab.getChildAt(newValue).isSelected = true

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_content, fragments[newValue])
            .commit()
    }

    private val typeFragment = AddDeviceTypeFragment()
    private val scanFragment = AddDeviceScanFragment()
    private val handFragment = AddDeviceHandFragment()

    /**
     * The array order must match the order of the tab children, because tab i shows fragments[i].
     */
    internal val fragments: Array<BaseDeviceFragment> by lazy {
        arrayOf(
            typeFragment,
            scanFragment,
            handFragment
        )
    }

    internal val binding: ActivityAddDeviceBinding by lazy {
        ActivityAddDeviceBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        // Tab i is wired to fragment i, so llTab must not have more children than fragments has
        // entries.
        for (i in 0 until binding.llTab.childCount) {
            val view = binding.llTab.getChildAt(i)
            view.click {
                fragmentIndex = i
            }
        }
    }

    override fun initData() {
        // The hand fragment gets no callback; it receives its input only through arguments set in
        // CALLBACK_HAND.
        typeFragment.callback = callback
        scanFragment.callback = callback

        // This runs after the callbacks are wired, and it triggers the first tab selection and
        // fragment transaction.
        fragmentIndex = 0
    }

    /**
     * Unknown keys fall through the when and do nothing. For example, CALLBACK_SCAN (1) moves to
     * fragment index 1.
     */
    val callback: (key: Int, args: Bundle?) -> Unit = { key, args ->
        when (key) {
            CALLBACK_SCAN -> {
                fragmentIndex = 1
            }
            CALLBACK_WIFI -> {
                startActivity(Intent(this, ResetDeviceActivity::class.java))
            }
            CALLBACK_HAND -> {
                // The arguments are set before the switch, so the hand fragment already has them
                // when replace attaches it.
                handFragment.arguments = args
                fragmentIndex = 2
            }
        }
    }

    override fun appObserver() {
        // empty
    }

    override fun getLayoutView(): View = binding.root

    override fun providerVMClass(): Class<AddDeviceViewModel> = AddDeviceViewModel::class.java

}
