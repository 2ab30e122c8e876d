/*
 * Loads images into ImageViews through the app's Glide API with a shared placeholder drawable. A
 * request is skipped when Utils.isActivityDestroyed reports true for the view's context, since
 * Glide rejects loads for a destroyed activity. URL loaders skip empty strings, except
 * loadImageOrPlaceholder, which shows the placeholder resource instead. Every URL loader requests
 * the image at half the view's current width and height. The nullable-URL wrappers at the end turn
 * null into an empty string, so a null URL is handled like an empty one.
 */
@file:JvmName("ImageExtensionsKt")

package com.galrilix.util.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.galrilix.util.Utils
import com.galrilix.util.glidetool.GlideApp
import com.mirevex.galrilix2.R

/**
 * asGif decodes the source as an animated GIF. A source that cannot be decoded that way fails, and
 * error() then shows the placeholder.
 */
fun ImageView.loadImage(imgUrl: String) {
    if (imgUrl.isNotEmpty() && !Utils.isActivityDestroyed(context)) {
        GlideApp.with(this)
            .asGif()
            .load(imgUrl)
            .placeholder(R.drawable.galrilix_placeholder)
            .error(R.drawable.galrilix_placeholder)
            .sizeMultiplier(0.5f)
            .override(this.width, this.height)
            .into(this)
    }
}

/**
 * Decodes a static Bitmap and center-crops it to the view, using the same placeholder for loading
 * and for errors.
 */
fun ImageView.loadBitmap(imgUrl: String) {
    if (imgUrl.isNotEmpty() && !Utils.isActivityDestroyed(context)) {
        GlideApp.with(this)
            .asBitmap()
            .load(imgUrl)
            .placeholder(R.drawable.galrilix_placeholder)
            .error(R.drawable.galrilix_placeholder)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .override(this.width, this.height)
            .into(this)
    }
}

/**
 * No error drawable is set, so Glide keeps showing the placeholder when the load fails. centerCrop
 * fills the view.
 */
fun ImageView.loadImageWithPlaceholder(imgUrl: String, placeHolder : Int = R.drawable.galrilix_placeholder) {
    if (imgUrl.isNotEmpty() && !Utils.isActivityDestroyed(context)) {
        GlideApp.with(this)
            .load(imgUrl)
            .placeholder(placeHolder)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .override(this.width, this.height)
            .into(this)
    }
}

/**
 * Loading the resource through Glide into this view also replaces any request still pending on it.
 */
fun ImageView.loadResourceImage(@DrawableRes resId: Int, placeHolder : Int = R.drawable.galrilix_placeholder) {
    if (Utils.isActivityDestroyed(context)) return
    GlideApp
        .with(this)
        .load(resId)
        .placeholder(placeHolder)
        .into(this)
}

/**
 * Without centerCrop, Glide picks the transform from the view's scaleType.
 */
fun ImageView.loadImageThumbnail(imgUrl: String, placeHolder : Int = R.drawable.galrilix_placeholder) {
    if (imgUrl.isNotEmpty() && !Utils.isActivityDestroyed(context)) {
        GlideApp.with(this)
            .load(imgUrl)
            .placeholder(placeHolder)
            .sizeMultiplier(0.5f)
            .override(this.width, this.height)
            .into(this)
    }
}

fun ImageView.loadImageOrPlaceholder(imgUrl: String, placeHolder : Int = R.drawable.galrilix_placeholder) {
    if (imgUrl.isEmpty()) {
        // An empty URL loads the default placeholder drawable through loadResourceImage.
        loadResourceImage(R.drawable.galrilix_placeholder)
    } else if (!Utils.isActivityDestroyed(context)) {
        GlideApp.with(this)
            .load(imgUrl)
            .placeholder(placeHolder)
            .sizeMultiplier(0.5f)
            .override(this.width, this.height)
            .into(this)
    }
}

fun ImageView.setImageOrHide(@DrawableRes resId: Int?) {
    // With a null resource no image is set, so the view keeps its current drawable.
    if (resId == null) {
        gone()
    } else {
        visible()
        setImageResource(resId)
    }
}

fun ImageView.clearImage() {
    // Cancels any pending Glide request for this view and releases its image.
    if (Utils.isActivityDestroyed(this.context)) return
    GlideApp.with(this).clear(this)
}

/**
 * A null URL becomes empty, which loadImageWithPlaceholder skips.
 */
fun ImageView.loadImage(imgUrl: String?, placeHolderRes: Int) = loadImageWithPlaceholder(imgUrl ?: "", placeHolderRes)

fun ImageView.loadImageUrl(imgUrl: String?) = loadImageWithPlaceholder(imgUrl ?: "")

fun ImageView.loadUrl(imgUrl: String?, placeHolder: Int = R.drawable.galrilix_placeholder) =
    loadImageWithPlaceholder(imgUrl ?: "", placeHolder)

/**
 * This wrapper and the later thumbnail-style ones use loadImageThumbnail, which does not
 * center-crop.
 */
fun ImageView.loadProductImage(imgUrl: String?) = loadImageThumbnail(imgUrl ?: "")

fun ImageView.loadUpcomingImage(imgUrl: String?) = loadImageWithPlaceholder(imgUrl ?: "")

fun ImageView.loadBadgeImage(imgUrl: String?) = loadImageThumbnail(imgUrl ?: "")

fun ImageView.loadGifImage(imgUrl: String?) = loadImage(imgUrl ?: "")

/**
 * This is the only wrapper where a null URL shows the placeholder rather than leaving the view
 * unchanged.
 */
fun ImageView.loadBannerImage(imgUrl: String?) = loadImageOrPlaceholder(imgUrl ?: "")

fun ImageView.loadBackgroundImage(imgUrl: String?) = loadImageWithPlaceholder(imgUrl ?: "")

fun ImageView.loadResource(@DrawableRes resId: Int) = loadResourceImage(resId)

fun ImageView.displayImage(imgUrl: String?) = loadImageWithPlaceholder(imgUrl ?: "")

fun ImageView.showImage(imgUrl: String?) = loadImageThumbnail(imgUrl ?: "")

fun bindImageResource(imageView: ImageView, @DrawableRes resId: Int) = imageView.loadResourceImage(resId)

/**
 * setImageRes, setOptionalImageResource and setSoldOutImage all behave exactly like
 * setImageOrHide.
 */
fun ImageView.setImageRes(@DrawableRes resId: Int?) = setImageOrHide(resId)

fun ImageView.setOptionalImageResource(@DrawableRes resId: Int?) = setImageOrHide(resId)

fun ImageView.setSoldOutImage(@DrawableRes resId: Int?) = setImageOrHide(resId)
