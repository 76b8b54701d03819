/*
 * Shows an SVGA animation in a GiftSVGAAnimDialog. Once the file has loaded into the dialog's
 * SVGAImageView, it fills the animation's dynamic image and text slots from an SvgaPlayBean.
 * playSVGAForLetter shows the dialog first and then sets onLoaded, which enqueues an SvgaRequest.
 * On success, that request's listener walks the bean's img and text maps and binds each entry to
 * its slot key. Text slots are measured, truncated and drawn through createStaticLayout inside the
 * drawer callback, using the width it receives; getSvgaDuration separately reads the view's
 * animator length by reflection.
 */
package com.teltario.fjsh.util

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.LeadingMarginSpan
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.http.SvgaPlayBean
import com.teltario.fjsh.view.GiftSVGAAnimDialog
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.request.SvgaResult
import com.opensource.svgaplayer.SVGAImageView
import app.image2.BitmapLoader
import java.lang.reflect.Field
import logging.Logger2

/**
 * On API 23 and up the Builder lays out only the text from start to end, while the older
 * constructor always lays out the whole text, left-aligned, with normal line spacing and padding
 * included.
 */
private fun createStaticLayout(
    text: CharSequence,
    start: Int,
    end: Int,
    paint: TextPaint,
    width: Int
): StaticLayout {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        StaticLayout.Builder.obtain(text, start, end, paint, width).build()
    } else {
        StaticLayout(
            text,
            paint,
            width,
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            true
        )
    }
}


fun SVGAImageView.getSvgaDuration(): Long {
    return try {
        // getDeclaredField looks only at the runtime class itself, so on a subclass of
        // SVGAImageView it throws and the method returns -1.
        val animatorField: Field = javaClass.getDeclaredField("mAnimator")
        animatorField.isAccessible = true
        val animator = animatorField.get(this) as? ValueAnimator
        // -1 also covers a null field or one that is not a ValueAnimator, so callers must treat
        // any negative result as unknown.
        animator?.duration ?: -1L
    } catch (e: Exception) {
        Logger2.error(TAG, "getSvgaDuration: ${e.message}")
        return -1L
    }
}


fun playSVGAForLetter(act: FragmentActivity, svgaInfoBean: SvgaPlayBean) {
    val animDialog = GiftSVGAAnimDialog()
    animDialog.show16(act, svgaInfoBean.url)
    // The request below targets vSVGA, and onSuccess reads that view's drawable to reach the
    // dynamic slots.
    animDialog.onLoaded = { vSVGA ->
        //加载SVGA
        val requestListener = object : SvgaRequest.Listener {
            override fun onStart(request: SvgaRequest) {
                super.onStart(request)
                Logger2.d("playSVGAForLetter load SVGA onStart")
            }

            override fun onSuccess(request: SvgaRequest, metadata: SvgaResult.Metadata) {
                super.onSuccess(request, metadata)
                Logger2.d("playSVGAForLetter load SVGA onSuccess")
                (vSVGA.drawable as? com.opensource.svgaplayer.SVGADrawable)?.dynamicItem?.let { dynamicItem ->
                    svgaInfoBean.img?.forEach {
                        // Each img entry maps a slot key to an image URL.
                        val key = it.key
                        val url = it.value
                        val imgSrcId = getDrawableResFromUrl(url)
                        // A result of 0 sends the URL to BitmapLoader, which binds the bitmap in
                        // its callback, possibly after this loop ends; any other id is decoded at
                        // once from the dialog's context.
                        if (imgSrcId == 0) {
                            BitmapLoader.loadFromUrl(url) { bitmap ->
                                dynamicItem.setDynamicImage(bitmap, key)
                            }

                        } else {
                            dynamicItem.setDynamicImage(BitmapLoader.decodeResource(animDialog.context, imgSrcId), key)
                        }
                        Logger2.d("playSVGAForLetter load SVGA Set Img Key = $key")

                    }
                    svgaInfoBean.text?.forEach {
                        // Each text entry gets its own drawer, and the lambda captures that entry,
                        // so its key, value, size and colour are used at draw time.
                        dynamicItem.setDynamicDrawerSized({ canvas, _, width, _ ->
                            val paint1 = TextPaint()
                            var text: CharSequence = it.value
                            //抗锯齿
                            paint1.isAntiAlias = true
                            //设置文字大小
                            paint1.textSize = it.textSize.toFloat()
                            try {
                                // An unparseable textColor falls back to a fixed grey instead of
                                // failing the draw.
                                paint1.color = Color.parseColor(it.textColor)
                            } catch (e : IllegalArgumentException){
                                Logger2.d("playSVGAForLetter parseColor error color==${it.textColor}")
                                paint1.color = Color.parseColor("#cccccc")
                            }
                            // Sender text is bold and pushed to the right edge by a leading margin
                            // equal to the free width; if it overflows, it is cut to fit and the
                            // suffix is appended.
                            if (it.key == "SenderContent") {
                                paint1.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                                val realTextView = paint1.measureText(it.value)
                                if(realTextView > width){
                                    // Assumes every character has the average width: 20 chars
                                    // measuring 400 in a 300 slot give avg 20 and showCount 15,
                                    // and a suffix measuring 60 removes 3 more, keeping 12 chars.
                                    val avg = realTextView / it.value.length
                                    val showCount = (width / avg).toInt()
                                   val end = it.value.substring(0,showCount - ((paint1.measureText("...赠送") / avg).toInt()))
                                    val showStr = end + "...赠送"
                                    // The margin is the width left after the shortened string, so
                                    // that string ends at the right edge.
                                    val lp = (width - paint1.measureText(showStr)).toInt()
                                    val st1 = SpannableString(showStr)
                                    st1.setSpan(
                                        LeadingMarginSpan.Standard(lp, lp),
                                        0,
                                        st1.length,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                    text = st1
                                }else{
                                    // For example, text measuring 200 in a 300 slot gets a margin
                                    // of 100 and ends at the right edge.
                                    val lp = (width - realTextView).toInt()
                                    val st1 = SpannableString(text)
                                    st1.setSpan(
                                        LeadingMarginSpan.Standard(lp, lp),
                                        0,
                                        st1.length,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                    text = st1
                                }
                            } else if (it.key == "AcceptorContent") {
                                paint1.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                                val realTextView = paint1.measureText(it.value)
                                // Acceptor text keeps normal alignment; on overflow it keeps
                                // showCount minus 3 chars plus an ellipsis, so the 400-in-300 case
                                // above keeps 12 chars.
                                if(realTextView > width){
                                    val avg = realTextView / it.value.length
                                    val showCount = (width / avg).toInt()
                                    val showStr = it.value.substring(0,showCount - 3)
                                    text = showStr + "..."
                                }
                            }
                            // Text for any other key is drawn as given, with only size, colour and
                            // antialiasing applied.
                            createStaticLayout(
                                text,
                                0,
                                text.length,
                                paint1,
                                width
                            ).draw(
                                //画布
                                canvas
                            )
                            return@setDynamicDrawerSized true
                        }, it.key)
                        Logger2.d("playSVGAForLetter load SVGA Set Text Key = ${it.key}")
                    }
                }
            }

            // A failed load only logs the error, and no slot is filled.
            override fun onError(request: SvgaRequest, throwable: Throwable) {
                super.onError(request, throwable)
                throwable.printStackTrace()
                Logger2.d("playSVGAForLetter load SVGA onError${Unit}")
            }
        }
        Logger2.d("playSVGAForLetter load SVGA url:${svgaInfoBean.url}")
        SvgaLoaders.get(vSVGA.context).enqueue(
            SvgaRequest.Builder(vSVGA.context).data(
                svgaInfoBean.url
            ).target(vSVGA).listener(requestListener).build()
        )
    }
    // show16 above has shown the dialog (onLoaded is read when its content inflates); showing it again added it twice.
}

/**
 * Log tag used by getSvgaDuration.
 */
private const val TAG = "SVGAUtils"
