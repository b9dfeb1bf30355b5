/*
 * Loads a URL into an ImageView through Glide with the view as its lifecycle owner. The
 * placeholder doubles as the error image unless another one is given.
 */
package com.welmenia.media.factory.imageloader

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int, @DrawableRes error: Int = placeholder) {
    Glide.with(this).load(url).placeholder(placeholder).error(error).into(this)
}
