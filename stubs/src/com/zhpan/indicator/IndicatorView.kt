// Stand-in for com.github.zhpanvip:viewpagerindicator (not served here): IndicatorView, a row of page sliders that follows a pager.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/**
 * Draws one slider per page of the attached pager, the current one [checkedSliderWidth] wide and
 * the others [normalSliderWidth], [sliderGap] apart. Style 0 (circle) draws round sliders, the
 * others rounded rectangles. The slide mode is kept, but sliders change without animation.
 */
class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var indicatorStyle = 0
    private var slideMode = 0
    private var sliderGap = 0f
    private var sliderHeight = 0f
    private var normalSliderWidth = 0f
    private var checkedSliderWidth = 0f
    private var currentPosition = 0
    private var pageCount: () -> Int = { 0 }

    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#8C18171C") }
    private val checkedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#8C6C6D72") }
    private val rect = RectF()

    fun setIndicatorStyle(style: Int): IndicatorView = apply { indicatorStyle = style }

    fun setSlideMode(mode: Int): IndicatorView = apply { slideMode = mode }

    fun setSliderGap(gap: Float): IndicatorView = apply { sliderGap = gap }

    fun setSliderHeight(height: Float): IndicatorView = apply { sliderHeight = height }

    fun setSliderWidth(normalWidth: Float, checkedWidth: Float): IndicatorView = apply {
        normalSliderWidth = normalWidth
        checkedSliderWidth = checkedWidth
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        pageCount = { viewPager.adapter?.count ?: 0 }
        currentPosition = viewPager.currentItem
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Only selection events reach this view and scroll offsets are ignored, so the checked
            // slider jumps when a page is settled; the library's indicator also follows
            // onPageScrolled and moves the checked slider while the page is dragged.
            override fun onPageSelected(position: Int) = select(position)
        })
        requestLayout()
    }

    fun setupWithViewPager(viewPager2: ViewPager2) {
        pageCount = { viewPager2.adapter?.itemCount ?: 0 }
        currentPosition = viewPager2.currentItem
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select(position)
        })
        requestLayout()
    }

    private fun select(position: Int) {
        currentPosition = position
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        val width = if (count == 0) 0f else
            checkedSliderWidth + (count - 1) * (normalSliderWidth + sliderGap)
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(sliderHeight.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        for (i in 0 until pageCount()) {
            val checked = i == currentPosition
            val width = if (checked) checkedSliderWidth else normalSliderWidth
            rect.set(left, top, left + width, top + sliderHeight)
            val radius = if (indicatorStyle == 0) sliderHeight / 2 else sliderHeight / 4
            canvas.drawRoundRect(rect, radius, radius, if (checked) checkedPaint else normalPaint)
            left += width + sliderGap
        }
    }
}
