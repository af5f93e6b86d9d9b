/*
 * Full-screen popup with one cyclic wheel per Data entry, placed side by side in llWheel with
 * widths shared by each Value's weight. Each wheel lists the numbers from min to max of its Value,
 * padded to two digits and followed by the entry's type string. Scrolling a wheel stores its new
 * position in selInfo under that type and calls the change callback, which can swap a wheel's
 * range through setNewValue. Submit passes every wheel's current position, in data order, to the
 * caller and then dismisses.
 */
package com.velleno.hiai.kotlin.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.children
import com.velleno.hiai.R
import com.velleno.hiai.adapter.WheelAdapter
import com.velleno.hiai.databinding.DialogWheelBinding
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.view.WheelView
import java.text.DecimalFormat

class WheelPopupWindow(context: Activity,val data:List<Data>,val title: Int= R.string.dev_timing_time,val callback: (List<Int>) -> Unit) : PopupWindow(context) {
    val binding: DialogWheelBinding by lazy { DialogWheelBinding.inflate(context.layoutInflater) }
    /**
     * Only wheels that have been scrolled get an entry; untouched wheels have no key here.
     */
    val selInfo = HashMap<String,Int>()
    /**
     * Starts as a no-op, so scroll events before setChangeCallback are simply ignored.
     */
    private var changeCallback:(type:String)->Unit = {}
    init {
        contentView = binding.root
        binding.dialogTitle.setText(title)
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        animationStyle = R.style.choose_area_anim_style
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        isOutsideTouchable = true
        binding.llWheel.removeAllViews()

        data.forEach {
            val wheelView = WheelView(context)
            val wheelLayout = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                it.value.weight,
            )
            binding.llWheel.addView(wheelView)
            wheelView.layoutParams = wheelLayout
            wheelView.adapter = CurWheelPopupAdapter(it.type, it.value)
            wheelView.isCyclic = true
            // Positions are relative to min: with min 1 and default 5 the wheel starts at index 4,
            // which shows 05.
            wheelView.currentItem = it.value.default - it.value.min
            wheelView.TEXT_SIZE =
                context.resources.getDimensionPixelSize(R.dimen.font_size_4)
        }

        // Children were added in data order after removeAllViews, so index maps each wheel back to
        // its Data entry.
        binding.llWheel.children.forEachIndexed { index, item ->
            (item as WheelView).addChangingListener { wheel, oldValue, newValue ->
                selInfo[data[index].type] = newValue
                changeCallback(data[index].type)
            }
        }
        binding.tvCancel.click {
            dismiss()
        }
        binding.tvSubmit.click {
            // Reports positions, not values; add each Value's min to get the number shown.
            callback.invoke(binding.llWheel.children.toList().map {
                (it as WheelView).currentItem
            })
            dismiss()
        }
    }

    fun setChangeCallback(callback:(type:String)->Unit){
        changeCallback = callback
    }

    /**
     * Replaces only the adapter; the current position and the selInfo key taken from the original
     * Data stay as they were.
     */
    fun setNewValue(index:Int,key:String,value: Value){
        val wheelView = binding.llWheel.getChildAt(index)
        (wheelView as WheelView).adapter = CurWheelPopupAdapter(key, value)
    }

    open class Value(val min:Int,val max:Int,val weight:Float = 1f,val default:Int = 0) {
        open fun getFormat(count: Int, label: String): String {
            // The pattern pads to at least two digits: 7 becomes 07, while 123 stays 123.
            // Subclasses override getFormat to change the text.
            val formatter = DecimalFormat("00")
            return "${formatter.format(count)}$label"
        }
    }

    class Data(val type:String,val value:Value)

    class CurWheelPopupAdapter(
        private val label:String,private val value: Value
    ) :
        WheelAdapter() {
        public override fun getItem(index: Int): String? {
            if (index >= 0) {
                // The modulo wraps indices past the end: with min 1 and max 12 there are 12 items,
                // so index 13 shows 1 + 1 = 2, as 02.
                return value.getFormat(value.min+(index % itemsCount), label)
            }
            // Negative indices yield no text.
            return null
        }

        public override fun getItemsCount(): Int {
            return value.max - value.min + 1
        }

        public override fun getMaximumLength(): Int {
            return 10
        }
    }
}
