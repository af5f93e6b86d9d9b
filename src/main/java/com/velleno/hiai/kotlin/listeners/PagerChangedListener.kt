/*
 * Adapts ViewPager's page-change listener to a lambda that receives only the selected page
 * position. Scroll-state and scroll-offset events are ignored.
 */
package com.velleno.hiai.kotlin.listeners

import androidx.viewpager.widget.ViewPager

class PagerChangedListener(val run: (Int) -> Unit) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        run(position)
    }
}
