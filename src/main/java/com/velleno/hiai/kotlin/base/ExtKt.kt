/*
 * Top-level extension helpers for Android views, activities and contexts, exposed to Java as
 * static methods of ExtKt through the JvmName annotation. Click helpers wrap the callback in
 * OnClickValidListener with a ClickUtil type, while other helpers attach listeners, switch
 * visibility, set compound drawables, load images through Glide and toggle SmartRefreshLayout
 * loading and refreshing. Logging splits long messages into chunks, and logToSDCard appends to a
 * per-day file only when ObsServerApi.isTest is set. startPolling runs a condition on a Timer
 * thread and hands the success or timeout task back to the UI thread.
 */
@file:JvmName("ExtKt")

package com.velleno.hiai.kotlin.base

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.velleno.hiai.MyApplication
import com.velleno.hiai.R
import com.velleno.hiai.kotlin.listeners.CheckBoxOnCheckChangedValidListener
import com.velleno.hiai.kotlin.listeners.OnClickValidListener
import com.velleno.hiai.kotlin.listeners.PagerChangedListener
import com.velleno.hiai.kotlin.listeners.RadioGroupOnCheckChangedValidListener
import com.velleno.hiai.kotlin.listeners.SeekOnChangeListener
import com.velleno.hiai.kotlin.listeners.TextChangedListener
import com.velleno.hiai.kotlin.utils.ClickUtil
import com.velleno.hiai.utils.ObsServerApi
import com.velleno.hiai.view.component.ArrowView
import com.velleno.hiai.view.component.SwitchNewView
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * 防止短时间内连续点击
 */
fun View.tabClick(run: (View) -> Unit) {
    // tabClick, jumpClick and click differ only in the ClickUtil type passed to
    // OnClickValidListener, which decides how repeated clicks are filtered.
    setOnClickListener(
        OnClickValidListener(
            run,
            ClickUtil.TYPE_HOME
        )
    )
}

/**
 * 防止短时间内连续点击
 */
infix fun View.jumpClick(run: (View) -> Unit) {
    setOnClickListener(
        OnClickValidListener(
            run,
            ClickUtil.TYPE_JUMP
        )
    )
}

/**
 * 设置左边图片
 */
fun TextView.setLeftImage(imageRes: Int) {
    // A value of 0 for the other sides removes any drawable there, so only one compound drawable
    // remains at its intrinsic size; the top and right variants work the same way.
    setCompoundDrawablesWithIntrinsicBounds(imageRes, 0, 0, 0);
}

/**
 * 设置上边
 */
fun TextView.setTopImage(imageRes: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
}

/**
 * 设置右边
 */
fun TextView.setRightImage(imageRes: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, imageRes, 0);
}

/**
 * 开始动画
 */
fun View.startAnim(animRes: Int) {
    val anim = AnimationUtils.loadAnimation(context, animRes)
    startAnimation(anim)
}

/**
 * 动画结束回调
 */
fun View.startAnimEnd(animRes: Int, end: () -> Unit) {
    val anim = AnimationUtils.loadAnimation(context, animRes)
    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // Posting defers end to the view's message queue, so it runs after the animation
            // callback has returned rather than inside it.
            post { end() }
        }

        override fun onAnimationRepeat(animation: Animation?) {
            // A repeating animation calls end only once, when it finishes.
        }

    })
    startAnimation(anim)
}

/**
 * 用于Visible和Gone的切换
 */
fun View.setVisibilityGone(isVisibility: Boolean) {
    // GONE also removes the view from layout, unlike setVisibilityIn, where INVISIBLE keeps its
    // space.
    visibility = if (isVisibility) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * 用于Visible和Invisible的切换
 */
fun View.setVisibilityIn(isVisibility: Boolean) {
    visibility = if (isVisibility) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

/**
 * 用于Gilde
 */
fun ImageView.setImage(any: Any) {
    // Glide.with(context) ties the request to that context's lifecycle, and any accepts whatever
    // Glide can load, such as a URL, File, Uri or resource id.
    Glide.with(context)
        .load(any)
        .into(this)
}

/**
 * 用于设置图片
 */
fun ImageView.setImageResVis(resId: Int) {
    // A resource id of 0 means no image: the view is hidden and its previous drawable is left in
    // place.
    if (resId == 0) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        setImageResource(resId)
    }
}

/**
 * 防止快速点击带时间限制
 */
infix fun View.click(run: (View) -> Unit) {
    setOnClickListener(
        OnClickValidListener(
            run,
            ClickUtil.TYPE_INTERVAL
        )
    )
}

/**
 * 不带过滤的点击
 */
fun View.nowClick(run: (View) -> Unit) {
    // Every click reaches run, with no interval filtering.
    setOnClickListener { run(it) }
}

/**
 * 状态改变
 */
fun SwitchNewView.checkedChange(run: (Boolean) -> Unit) {
    setOnCheckedChangeListener(CheckBoxOnCheckChangedValidListener(run))
}

/**
 * RadioGroup监听
 */
fun RadioGroup.checkedChange(run: (Int) -> Unit) {
    setOnCheckedChangeListener(RadioGroupOnCheckChangedValidListener(run))
}

/**
 * 点击
 */
fun SwitchNewView.switchClick(run: () -> Unit) {
    setOnSwitchClickListener { run() }
}

/**
 * 字体下划线
 */
fun TextView.setUnLine() {
    // setFlags replaces the whole flag set instead of adding to it, which is why anti-aliasing is
    // turned back on; calling setDeleteLine afterwards leaves only strike-through.
    getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    getPaint().setAntiAlias(true);//抗锯齿
}

/**
 * 字体删除线
 */
fun TextView.setDeleteLine() {
    getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    getPaint().setAntiAlias(true);//抗锯齿
}

/**
 * 状态改变
 */
fun CompoundButton.checkChanged(run: (Boolean) -> Unit) {
    // Changes go straight to run without the filtering wrapper that SwitchNewView.checkedChange
    // uses.
    setOnCheckedChangeListener { button, isChecked -> run(isChecked) }
}

/**
 * 状态改变
 */
fun RadioGroup.checkChanged(run: (Int) -> Unit) {
    setOnCheckedChangeListener { group, checkedId -> run(checkedId) }
}


/**
 * 进度改变
 */
fun SeekBar.change(run: (Int, Boolean) -> Unit) {
    setOnSeekBarChangeListener(SeekOnChangeListener(run))
}

fun TextView.setTextRemoveBackground(text: String) {
    setText(text)
    // Color 0 is fully transparent ARGB, so the background is cleared; the three overloads differ
    // only in the text type.
    setBackgroundColor(0)
}

fun TextView.setTextRemoveBackground(text: SpannableString) {
    setText(text)
    setBackgroundColor(0)
}

fun TextView.setTextRemoveBackground(text: Int) {
    setText(text)
    setBackgroundColor(0)
}

/**
 * 状态改变监听
 */
fun EditText.textChanged(run: (CharSequence) -> Unit) {
    // Null text is replaced with an empty string, so run never receives null.
    addTextChangedListener(TextChangedListener { run(it ?: "") })
}

/**
 * 点击软件盘右下角的搜索
 */
fun EditText.enter(run: () -> Unit) {
    setOnEditorActionListener { view, i, keyEvent ->
        run()
        // run fires for every editor action, not only search, and returning false leaves the event
        // unconsumed so default IME handling still runs.
        return@setOnEditorActionListener false
    }
}

/**
 * 状态改变
 */
fun ViewPager.changed(run: (Int) -> Unit) {
    addOnPageChangeListener(PagerChangedListener(run))
}


/**
 * 文字颜色设置
 */
fun TextView.setColor(color: String) {
    // Color.parseColor throws IllegalArgumentException for strings it cannot parse; "#FF0000" and
    // "#80FF0000" are accepted.
    setTextColor(Color.parseColor(color))
}

/**
 * 加载更多
 */
fun SmartRefreshLayout.openLoad(listener: OnLoadMoreListener) {
    // Clearing the no-more-data state first lets a layout that previously hit the end start
    // loading again.
    resetNoMoreData()
    setEnableLoadMore(true)
    setOnLoadMoreListener(listener)
    setEnableAutoLoadMore(true)
    setEnableOverScrollBounce(true)
    setEnableScrollContentWhenLoaded(false)
}

/**
 * 关闭加载更多
 */
fun SmartRefreshLayout.closeLoad() {
    setEnableLoadMore(false)
}

/**
 * 关闭下拉刷新
 */
fun SmartRefreshLayout.closeRefresh() {
    setEnableRefresh(false)
}

/**
 * 开启下拉刷新
 */
fun SmartRefreshLayout.openRefresh(listener: OnRefreshListener) {
    setEnableRefresh(true)
    setOnRefreshListener(listener)
}

/**
 * 输出日志
 */
private fun logTag(tag: String, msg: String) {
    Log.v(tag, msg)
}

/**
 * 输出日志到SD卡
 */
fun logToSDCard(content: String) {
    // Does nothing unless ObsServerApi.isTest; the file name uses the day of the year, so 1
    // February writes log32.txt, and the same day next year appends to the same file.
    if (ObsServerApi.isTest) {
        try {
            //获取当前时间是哪一天
            val day = Calendar.getInstance()[Calendar.DAY_OF_YEAR]

            // 1. 定义文件对象
            var targetFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "hiai/log$day.txt"
            )

            // 2. 确保父目录存在
            targetFile.parentFile.mkdirs()

            // 3. 检查文件是否存在，不存在则创建
            if (!targetFile.exists()) {
                // If the public Documents file cannot be created, whether createNewFile returns
                // false or throws, the log moves to log/log<day>.txt under the app's internal
                // files directory. A timestamp header line is written only when the file did not
                // exist on entry.
                try {
                    val created = targetFile.createNewFile()
                    if (!created) {
                        Log.e("LogToSdCard", "创建失败")
                        targetFile = File(
                            MyApplication.app.filesDir,
                            "log/log$day.txt"
                        )
                        // 再次确保新的父目录存在
                        targetFile.parentFile.mkdirs()
                    }
                } catch (e: Exception) {
                    targetFile = File(
                        MyApplication.app.filesDir,
                        "log/log$day.txt"
                    )
                    // 再次确保新的父目录存在
                    targetFile.parentFile.mkdirs()
                }

                //把当前时间戳写在第一行
                FileOutputStream(targetFile, true).use { fos ->
                    fos.write((System.currentTimeMillis().toString() + "\n").toByteArray())
                }
            }

            // 4. 写入日志内容
            FileOutputStream(targetFile, true).use { fos ->
                fos.write(content.toByteArray())
                // The blank line separates consecutive entries.
                fos.write("\n\n".toByteArray())
            }
        } catch (e: Exception) {
            val errMsg = e.message
            // All errors are swallowed, so logging never throws to the caller; a null message is
            // logged as an empty string.
            Log.e("LogToSdCard", if (errMsg == null) "" else errMsg)
        }
    }
}


/**
 * 打印日志List
 */
fun log(tag: String = "hi_ai", vararg msgs: Any?) {
    // Each vararg item is logged separately through the single-message overload, so every item
    // gets its own chunking.
    msgs.forEach {
        log(tag, it)
    }
}

/**
 * 打印日志
 */
fun log(tag: String = "hi_ai", msg: Any?) {
    // Null is logged as literal text instead of being skipped.
    if (msg == null) {
        logTag(tag, "msg is null")
        return
    }
    val maxLogSize: Int = 1024
    // Logcat limits entry size, so longer text is emitted in 1024-character pieces. For 2500
    // characters, the loop logs 1024 and 1024, then the remaining 452 are logged after it; exactly
    // 1024 characters take the else branch.
    if (msg.toString().length > 1024) {
        val sb = StringBuffer(msg.toString())
        while (sb.length > maxLogSize) {
            val logSub = sb.substring(0, maxLogSize)
            logTag(tag, logSub)
            sb.delete(0, maxLogSize)
        }
        logTag(tag, sb.toString())
    } else {
        logTag(tag, msg.toString())
    }
}

/**
 * Activity获取数据
 */
fun Activity.getData(): Bundle? {
    // Returns null if the launching intent has no Bundle under the key "data".
    return intent.getBundleExtra("data")
}

/**
 * EditText软键盘点击
 */
fun EditText.action(action: () -> Boolean) {
    // Unlike enter, the action's own result is returned, so true consumes the editor action.
    setOnEditorActionListener { view, i, keyEvent ->
        action()
    }
}

/**
 * 设置显示文字
 */
fun ArrowView.setValue(resId: Int) {
    setValue(context.getString(resId))
}

/**
 * 设置显示文字
 */
fun TextView.setFormatText(resId: Int, vararg strings: String) {
    // The strings fill the format placeholders of the resource, such as %1$s, in order.
    setText(context.getString(resId, *strings))
}

/**
 * 提示弹窗
 */
fun Context.showTipsDialog(title: Int, msg: Int, callback: (Boolean) -> Unit) {
    // Each button dismisses the dialog before reporting; closing it with back or an outside touch
    // calls neither callback.
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
        .setMessage(msg)
        .setNegativeButton(R.string.cancel) { dialog, which ->
            dialog.dismiss()
            callback(false)
        }
        .setPositiveButton(R.string.ok) { dialog, which ->
            dialog.dismiss()
            callback(true)
        }
        .show()
}

/*
* 轮询
* @param condition 任务是否可执行
* @param sucTask 条件满足时执行的任务
* @param fadTask 超过执行次数后，触发的任务
* @param maxTime 执行任务的最大次数
* @param interval 任务执行前的延迟时间
* */
fun Activity.startPolling(
    condition: () -> Boolean,
    sucTask: () -> Unit,
    fadTask: () -> Unit = {},
    maxTime: Int = 10,
    interval: Long = 1000
) {
    // Timer runs the task on its own background thread, so condition is evaluated off the UI
    // thread and only the tasks are posted back. The first check happens after one interval.
    // Because index is incremented before the comparison, the defaults check condition on ticks 1
    // to 9 and run fadTask on tick 10, about ten seconds in, while a maxTime of 1 or less goes
    // straight to fadTask. Either outcome cancels the timer, so sucTask or fadTask runs at most
    // once.
    val timer = Timer()
    var index = 0
    timer.schedule(object : TimerTask() {
        override fun run() {

            //如果符合条件就执行任务
            if (++index < maxTime) {
                if (condition()) {
                    timer.cancel()
                    runOnUiThread(sucTask)
                }
            } else {
                timer.cancel()
                runOnUiThread { fadTask() }
            }
        }

    }, interval, interval)
}
