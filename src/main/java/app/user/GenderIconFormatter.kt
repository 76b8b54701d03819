/*
 * Builds styled text that shows a gender icon followed by a space and the given content.
 */
package app.user

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import app.device.AppContext
import span.IconSpan
import com.teltario.fjsh.R

fun genderIconText(gender:Int, content: String):SpannableStringBuilder {
  val context = AppContext.getAppContext()
  return SpannableStringBuilder().apply {
    // The four characters appended here are the text the span replaces, since the span covers
    // indices 0 until length, which is 0 until 4.
    append("icon")
    // 1 selects the male icon, 0 the female icon, and any other value ic_feeds_setting.
    when (gender) {
      1 -> {
        setSpan(
          IconSpan(context, R.drawable.ico_gender_male, DynamicDrawableSpan.ALIGN_CENTER),
          0,
          length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
      0->{
        setSpan(
          IconSpan(context, R.drawable.ico_gender_female, DynamicDrawableSpan.ALIGN_CENTER),
          0,
          length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
      else->{
        setSpan(
          IconSpan(context, R.drawable.ic_feeds_setting, DynamicDrawableSpan.ALIGN_CENTER),
          0,
          length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
    }
  }.append(" ").append(content)
}
