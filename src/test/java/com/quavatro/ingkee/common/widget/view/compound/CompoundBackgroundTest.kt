package com.quavatro.ingkee.common.widget.view.compound

import android.graphics.drawable.StateListDrawable
import androidx.appcompat.app.AppCompatActivity
import com.teltario.fjsh.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The compound views' background attribute: a drawable that is not a shape (a selector) stays the view's
 * background; only a shape or a color takes the radius and stroke.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CompoundBackgroundTest {
    private fun screen() = Robolectric.buildActivity(AppCompatActivity::class.java).get().apply {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    }

    @Test
    fun doubleTextViewKeepsASelectorBackground() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.cdtv_background, "@drawable/sel_btn_main_enabled").build()
        val view = CompoundDoubleTextView(screen(), attrs)
        assertTrue("background: ${view.background}", view.background is StateListDrawable)
    }

    @Test
    fun iconTextViewKeepsASelectorBackground() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.citv_background, "@drawable/sel_btn_main_enabled").build()
        val view = CompoundIconTextView(screen(), attrs)
        assertTrue("background: ${view.background}", view.background is StateListDrawable)
    }
}
