/*
 * Builds equal-width text tabs for a ViewPager and recolors them whenever the page changes or a
 * color setter runs. setViewPager installs the fragment adapter, replaces the tab views, listens
 * for page selection and paints once. Color setters called before it only store their values,
 * because painting needs the pager's current item.
 */
package com.welmenia.media.widget.tablayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

/** A row of tab titles over a ViewPager of fragments; the selected tab takes the indicator and select colors. */
class SlidingTabLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var indicatorColor = Color.TRANSPARENT
    private var textSelectColor = Color.BLACK
    private val textUnselectColor = Color.GRAY
    private var viewPager: ViewPager? = null

    fun setIndicatorColor(color: Int) {
        indicatorColor = color
        updateTabs()
    }

    fun setTextSelectColor(color: Int) {
        textSelectColor = color
        updateTabs()
    }

    fun setViewPager(viewPager: ViewPager, titles: Array<String>, fragment: Fragment, fragments: List<Fragment>) {
        this.viewPager = viewPager
        // With this behavior only the shown fragment is resumed; the other fragments stay started.
        viewPager.adapter = object : FragmentPagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]
            override fun getPageTitle(position: Int) = titles[position]
        }
        // Clearing first keeps every child a tab TextView, which updateTabs relies on when it
        // casts.
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                // The padding is in raw pixels.
                setPadding(0, 24, 0, 24)
                // A tap selects its page, which fires onPageSelected and the recolor.
                setOnClickListener { viewPager.currentItem = index }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateTabs()
        })
        updateTabs()
    }

    private fun updateTabs() {
        // Returns early until a pager has been set.
        val current = viewPager?.currentItem ?: return
        for (i in 0 until childCount) (getChildAt(i) as TextView).apply {
            setTextColor(if (i == current) textSelectColor else textUnselectColor)
            // The indicator is the selected tab's background color. Example: on page 1 of three,
            // tab 1 gets textSelectColor on indicatorColor, while tabs 0 and 2 get gray text on a
            // transparent background.
            setBackgroundColor(if (i == current) indicatorColor else Color.TRANSPARENT)
        }
    }
}
