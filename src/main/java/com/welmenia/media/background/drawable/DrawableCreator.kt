/*
 * Builds GradientDrawables with rounded corners and an optional solid color through a chained
 * builder; every setter returns the same builder.
 */
package com.welmenia.media.background.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object DrawableCreator {
    class Builder {
        private var cornersRadius = 0f
        private var solidColor: Int? = null

        fun setCornersRadius(radius: Float) = apply { cornersRadius = radius }

        fun setSolidColor(color: Int) = apply { solidColor = color }

        /**
         * With no solid color set, setColor is never called; a radius of 0f leaves square corners.
         */
        fun build(): Drawable = GradientDrawable().apply {
            cornerRadius = cornersRadius
            solidColor?.let { setColor(it) }
        }
    }
}
