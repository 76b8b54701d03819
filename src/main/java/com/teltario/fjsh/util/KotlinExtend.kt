/*
 * Shared Kotlin helpers for an Android app. They check activity liveness, format strings,
 * durations and counts, and convert dp and sp to pixels. They also configure Fresco drawee views:
 * getImageUri and getDrawableResFromUrl swap two known default-avatar URLs for local mipmap
 * resources before a URL is loaded. Other helpers build image spans from resources or remote
 * images, detect faces in cached files, and start RetrofitManager requests. Those requests run in
 * a coroutine scope taken from a lifecycle owner, a ViewModel, or a fragment's view, so the
 * caller's scope decides when the request job is cancelled.
 */
package com.teltario.fjsh.util

import android.app.Activity
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.media.AudioAttributes
import android.media.FaceDetector
import android.net.Uri
import android.os.Vibrator
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import app.device.AppContext
import font.FontLoader
import json.GsonUtils
import number.NumberFormatter
import res.DrawableLoader
import span.IconSpan

import com.teltario.fjsh.R
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.track.DetectFaceByGoogleTrack
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.gson.Gson
import com.cynorex.network.RetrofitManager
import com.cynorex.network.RetryStrategy
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * True only for a live Activity; any other Context, such as an application context, yields false.
 */
val Context.isContextActivityAlive: Boolean
    get() = this is Activity && isActivityAlive(this)

/**
 * An activity counts as alive when it is non-null and neither destroyed nor finishing.
 */
fun isActivityAlive(aty: Activity?): Boolean {
    return aty != null && !aty.isDestroyed && !aty.isFinishing
}

/**
 * Null-safe form: a null context compares against true and returns false.
 */
@JvmName("isContextAlive")
fun isContextActivityAlive(context: Context?): Boolean = context?.isContextActivityAlive == true

@JvmName("isContextActivityAliveNow")
fun Context.isContextActivityAlive(): Boolean = isContextActivityAlive

@JvmName("isActivityAliveNow")
fun Activity.isActivityAlive(): Boolean = isActivityAlive(this)


/**
 * Cuts the simple class name to at most 23 characters, the length limit that older Android
 * versions place on log tags.
 */
inline fun <reified T : Any> T.getLogTag(): String {
    var tag = javaClass.simpleName
    if (tag.length > 23) {
        tag = tag.substring(0, 23)
    }
    return tag
}

/**
 * Returns the string unchanged when it fits in len. Otherwise it keeps len - 1 characters plus the
 * pattern, or len characters when the char at index len - 1 is a low surrogate. For example,
 * "abcdefghijklmn" with the defaults becomes "abcdefghijk...".
 */
fun String.ellipsize(len: Int = 12, pattern: String = "..."): String {
    if (length <= len) return this
    return if (Character.isLowSurrogate(this[len - 1])) {
        substring(0, len) + pattern
    } else {
        substring(0, len - 1) + pattern
    }
}

fun String.stripControlChars():String {
    // Removes tabs, carriage returns and newlines; other whitespace is kept.
    return this.replace(Regex("[\\t\\r\\n]"),"")
}

/**
 * Treats the receiver as seconds. Values above 3600 print as hh:mm:ss, so 3725 gives "01:02:05";
 * values up to 3600 print as mm:ss, so 125 gives "02:05".
 */
fun Int.formatDuration(): String{
    return if (this > 3600) {
        String.format("%02d:%02d:%02d", this / 3600, (this / 60) % 60, this % 60)
    } else {
        String.format("%02d:%02d", this / 60, this % 60)
    }
}

fun Int.formatCount(): String {
    // 格式化显示人数，小于1万，则直接展示，1万-千万以内按照万为单位显示，千万以上按照千万为单位显示
    return when (this) {
        in 0..9999 -> "$this"
        in 10000..9999999 -> "${NumberFormatter.format(this/10000.0f)}万"
        else -> " ${NumberFormatter.format(this/10000000.0f)}千万"
    }
}

/**
 * Returns the alias when aliasFirst is set and the alias is not blank. Otherwise it returns the
 * nickname with control characters stripped, or the uid as text when the nickname is null or
 * blank.
 */
fun getDisplayName(uid:Int, nick:String? = "", alias:String? = "", aliasFirst:Boolean=true):String{
    if (aliasFirst && !alias.isNullOrBlank()){
        return alias
    }
    return if (nick.isNullOrBlank()) uid.toString() else nick.stripControlChars()
}

/**
 * Created on first use; a plain Gson is used if GsonUtils returns no instance.
 */
val gson: Gson by lazy {
    GsonUtils.getGsonInstance()?:Gson()
}

/**
 * A null receiver is serialized as a bare Any instead of being passed to Gson as null.
 */
fun <T> T.toJson2():String{
    return gson.toJson(this?: Any())
}

fun TextView.setFontFromAssets(assetsManager: AssetManager, ttfName: String) {
    typeface = FontLoader.getInstance().getTypeface(assetsManager, ttfName)
}

/**
 * A placeholder of zero or less selects the default avatar, where gender 1 picks the male image
 * and any other value the female one.
 */
fun SimpleDraweeView.setImageUrlRounded(url: String, gender:Int, circle:Boolean=false, radius:Float=3f.dpToPx(),placeholder:Int= -1){
    loadImage(url, if (placeholder<=0) getPlaceholderRes(gender==1) else placeholder,circle,radius)
}

/**
 * Replaces the whole hierarchy on every call. A circle takes precedence over the corner radius,
 * and a placeholder of zero or less leaves no placeholder image.
 */
fun SimpleDraweeView.loadImage(url: String, placeholder: Int, circle: Boolean, radius: Float = 3f.dpToPx()) {
    val builder = GenericDraweeHierarchyBuilder(resources)
    if (placeholder > 0) {
        builder.setPlaceholderImage(placeholder)
    }
    builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
    if (circle) {
        builder.setRoundingParams(RoundingParams.asCircle())
    } else {
        builder.setRoundingParams(RoundingParams.fromCornersRadius(radius))
    }
    hierarchy = builder.build()
    setImageUrl(url)
}

/**
 * The gender-based default image serves as both the placeholder and the failure image. Rounding is
 * applied only when circle is true.
 */
fun SimpleDraweeView.setImageUrlWithPlaceholder(url: String?, gender:Int, circle:Boolean=true){
    val placeholder = getPlaceholderRes(gender==1)
    val builder = GenericDraweeHierarchyBuilder(resources)
        .setFailureImage(placeholder)
        .setPlaceholderImage(placeholder)

    if (circle){
        builder.setRoundingParams(RoundingParams.asCircle())
    }
    hierarchy = builder.build()

    // Passes the view's current measured width and height as the target size only for this
    // subclass.
    if (this is SafetySimpleDraweeView) {
        setTargetSize(width, height)
    }
    setImageURI(getImageUri(url, context))
}

fun SimpleDraweeView.setImageUrl(url: String?){
    setImageURI(getImageUri(url, context))
}

/**
 * Resets the hierarchy without placeholders, then sets an empty URI to drop the current image.
 */
fun SimpleDraweeView.clearImage(circle:Boolean=true){
    val builder = GenericDraweeHierarchyBuilder(resources)
    if (circle){
        builder.setRoundingParams(RoundingParams.asCircle())
    }
    hierarchy = builder.build()
    setImageURI("")
}

fun getImageUri(url: String?, context: Context): String? {
    val res = getDrawableResFromUrl(url)
    return if (res > 0) {
        "res://${context.packageName}/$res"
    } else {
        url
    }
}

/**
 * Like getImageUri, but uses the android.resource scheme and returns null for URLs that do not
 * match a known avatar.
 */
fun getResourceUri(url: String?, context: Context): String? {
    val res = getDrawableResFromUrl(url)
    return if (res > 0) {
        "android.resource://${context.packageName}/$res"
    } else {
        null
    }
}

fun getPlaceholderRes(isMale:Boolean): Int {
    return if (isMale) {
        R.mipmap.ic_default_male
    } else {
        R.mipmap.ic_default_female
    }
}

@JvmName("getDrawableResFromUrlOf")
fun String?.getDrawableResFromUrl(): Int = getDrawableResFromUrl(this)

/**
 * Returns 0 for null, empty, or URLs not starting with 'h'. Otherwise it compares the suffix from
 * the last '/' with two fixed file names and returns the matching mipmap id, or 0.
 */
fun getDrawableResFromUrl(url: String?): Int {
    if (url.isNullOrEmpty() || !url.startsWith('h')) {
        return 0
    }
    val index = url.lastIndexOf('/')
    if (index <= 0) return 0
    return when (url.substring(index)) {
        "/MTc1Njg5NTAwMTg0MSM0OTMjcG5n.png" -> R.mipmap.ic_default_male
        "/MTc1Njg5NTAwMjAzMCMxNzYjcG5n.png" -> R.mipmap.ic_default_female
        else -> 0
    }
}

/**
 * Builds the rectangle from a new empty Rect, so its edges equal the given offsets. The delegate
 * is installed on the parent only when the parent is a View.
 */
fun expandTouchArea(view: View, left: Int, top: Int, right: Int, bottom: Int) {
    val rect = Rect()
    rect.left += left
    rect.top += top
    rect.right += right
    rect.bottom += bottom
    val delegate = ExpandedTouchDelegate(rect, view)
    (view.parent as? View)?.touchDelegate = delegate
}

/**
 * Vibrates for 500 ms with alarm usage; any exception, such as a missing vibrator service, is
 * ignored.
 */
fun vibrateShort(){
    try{
        val v = AppContext.getContext()
            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        v.vibrate(500L,
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build())
    }catch (e:Exception){

    }

}

/**
 * Uses the system display metrics rather than a specific context's, so the result follows the
 * device density.
 */
fun Float.dpToPx(): Float {
    val displayMetrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        displayMetrics
    )
}

/**
 * The pixel value is truncated toward zero by toInt, so 1 dp at density 1.5 gives 1.
 */
fun Int.dpToPxInt(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        displayMetrics
    ).toInt()
}

/** Callers' function form of [Int.dpToPxInt]. */
@JvmName("dpToPxIntOf")
fun dpToPxInt(dp: Int): Int = dp.dpToPxInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Float): Float = dp.dpToPx()

fun dpToPx(dp: Int): Float = dp.toFloat().dpToPx()

/**
 * Scales by the system font-size setting as well as density; the result is truncated to Int.
 */
fun Int.spToPx(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        displayMetrics
    ).toInt()
}

/**
 * 创建或者获取已经存在的，与View绑定的协程作用域
 * 作用域保存在View的tag中
 */
fun View.getViewCoroutineScope(): CoroutineScope {
    // -1073741824 为保存作用域的 tag key
    (getTag(-1073741824) as? CoroutineScope)?.let {
        return it
    }
    // Creates a scope on the main dispatcher with a SupervisorJob, so a failing child does not
    // cancel its siblings. Stored in the tag, the same scope is returned on later calls for this
    // view.
    val scope = ViewCoroutineScope(
            this,
            SupervisorJob() + Dispatchers.Main.immediate)

    setTag(-1073741824, scope)
    return scope
}

suspend fun fetchImageSpan(
    imageUrl: String?,
    size:Int
): ImageSpan? = suspendCancellableCoroutine { continuation ->
    val uri = Uri.parse(imageUrl)
    val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build()
    // The URL string doubles as the caller context passed to the pipeline.
    val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, imageUrl)

    dataSource.subscribe(object : BaseBitmapDataSubscriber() {
        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (bitmap != null) {
                // The bitmap given to this callback is only valid inside it, so a copy is made
                // before it is handed to a drawable that outlives the callback.
                val copyBitmap = bitmap.copy(bitmap.config, bitmap.isMutable)
                val drawable = BitmapDrawable(AppContext.getResources2(), copyBitmap)
                // With size 0 or less the drawable keeps empty bounds.
                if (size>0){
                    drawable.setBounds(0, 0, size, size)
                }
                continuation.resume(IconSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER))
            } else {
                continuation.resume(null)
            }
        }

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            continuation.resume(null)
        }
    }, CallerThreadExecutor.getInstance())
}

fun Activity.getActivityStatusBarHeight(): Int {
    // getIdentifier returns 0 when the platform has no such dimension, which yields a height of 0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelOffset(resourceId)
    } else {
        0
    }
}

fun View.getViewStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelOffset(resourceId)
    } else {
        0
    }
}

fun detectFaceInFile(path: String, which: Int, resize:Boolean=true): Boolean {
    // Only an invalid cache file returns false without detection.
    if(!FileCacheUtil.isCacheFileValid(path)) {
        return false
    }

    var bitmap: Bitmap? = null
    return try {
        val options =BitmapFactory.Options()
        // FaceDetector accepts only RGB_565 bitmaps, and a sample size of 4 decodes at a quarter
        // of the width and height.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        if (resize){
            options.inSampleSize = 4
        }
        // A file that fails to decode counts as containing a face and returns true.
        bitmap = BitmapFactory.decodeFile(path,options)?:return true
        // FaceDetector needs an even width, so an odd-width bitmap is cropped by one column.
        if (bitmap.width % 2 != 0) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width - 1, bitmap.height)
        }
        // Searches for at most one face; the result is reported to tracking before it is returned.
        val mFaceDet = FaceDetector(bitmap.width, bitmap.height, 1)
        val faces = arrayOfNulls<FaceDetector.Face>(1)
        mFaceDet.findFaces(bitmap, faces)
        val hasFace = faces[0] != null
        DetectFaceByGoogleTrack.sendFaceResult(which, hasFace)
        return hasFace
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception during detection also returns true.
        true
    }finally {
        // Recycles whichever bitmap was last assigned, on every exit path.
        if (bitmap!=null && !bitmap.isRecycled){
            bitmap.recycle()
        }
    }
}

fun Context.createImageSpan(resId:Int,width: Int,tint:Int?): ImageSpan? {
    val drawable = DrawableLoader.getDrawable(this, resId)
    return drawable?.run{
        val populatedWidth = drawable.intrinsicWidth
        val populatedHeight = drawable.intrinsicHeight
        // Keeps the aspect ratio: intrinsic size 40x20 with width 20 gives height 10. Without an
        // intrinsic width, the span is square.
        val height = if (populatedWidth > 0) {
            width * populatedHeight / populatedWidth
        } else {
            width
        }
        drawable.setBounds(0, 0, width, height)
        if (tint!=null){
            drawable.setTint(tint)
        }
        IconSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
    }
}

/**
 * Runs the request in lifecycleScope, so it is cancelled with the owner's lifecycle. reqBack, when
 * present, receives each result through its deliver method.
 */
fun <T, R> LifecycleOwner.requestWithLifecycle(
    serviceClazz: Class<T>,
    reqAction: suspend T.() -> R,
    success: (R) -> Unit = {},
    fail: (R) -> Unit = {},
    reqBack: ResultCallback<R>? = null,
    cancel:(R)->Unit={},
    errorHandler: ((Exception) -> Unit)? = null,
    host: String = "",
    retryStrategyClass: Class<out RetryStrategy<R>>? = null,
    successStrategy: ((R) -> Boolean)? = null,
    isInterceptResult: Boolean = true
): Job {
    return RetrofitManager.request(serviceClazz,
        reqAction,
        success,
        fail,
        { reqBack?.deliver(it) },
        cancel,
        errorHandler,
        lifecycleScope,
        host,
        retryStrategyClass,
        successStrategy,
        isInterceptResult)
}

/**
 * Same as requestWithLifecycle, but tied to viewModelScope so clearing the ViewModel cancels the
 * request.
 */
fun <T, R> ViewModel.requestWithViewModel(
    serviceClazz: Class<T>,
    reqAction: suspend T.() -> R,
    success: (R) -> Unit = {},
    fail: (R) -> Unit = {},
    reqBack: ResultCallback<R>? = null,
    cancel: (R) -> Unit = {},
    errorHandler: ((Exception) -> Unit)? = null,
    host: String = "",
    retryStrategyClass: Class<out RetryStrategy<R>>? = null,
    successStrategy: ((R) -> Boolean)? = null,
    isInterceptResult: Boolean = true
): Job {
    return RetrofitManager.request(serviceClazz,
        reqAction,
        success,
        fail,
        { reqBack?.deliver(it) },
        cancel,
        errorHandler,
        viewModelScope,
        host,
        retryStrategyClass,
        successStrategy,
        isInterceptResult)
}

fun <T, R> Fragment.requestInFragmentScope(
    serviceClazz: Class<T>,
    reqAction: suspend T.() -> R,
    success: (R) -> Unit = {},
    fail: (R) -> Unit = {},
    reqBack: ResultCallback<R>? = null,
    cancel: (R) -> Unit = {},
    errorHandler: ((Exception) -> Unit)?= null,
    host: String = "",
    retryStrategyClass: Class<out RetryStrategy<R>>? = null,
    successStrategy: ((R) -> Boolean)? = null,
    isInterceptResult: Boolean = true
): Job {
    // Prefers the view-bound scope while the fragment has a view, and falls back to the fragment's
    // lifecycleScope when it does not.
    val scope = view?.getViewCoroutineScope() ?: lifecycleScope
    return RetrofitManager.request(serviceClazz,
        reqAction,
        success,
        fail,
        { reqBack?.deliver(it) },
        cancel,
        errorHandler,
        scope,
        host,
        retryStrategyClass,
        successStrategy,
        isInterceptResult)
}
