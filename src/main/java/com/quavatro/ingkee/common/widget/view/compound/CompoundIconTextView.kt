package com.quavatro.ingkee.common.widget.view.compound

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import com.teltario.fjsh.R

/**
 * Icon plus label in a LinearLayout with the same shaped-background handling as
 * CompoundDoubleTextView.
 */
class CompoundIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val iconView: ImageView
    private val textView: TextView
    private var textSpacing = 0f // Last non-zero spacing, restored when an icon is shown
    private var cornerRadius = 0f // Store the corner radius for background drawing
    private var strokeWidth = 0 // Store the stroke width for background drawing
    private var strokeColor = 0 // Store the stroke color for background drawing
    private var backgroundTint: ColorStateList? = null // Store the background tint color for background drawing
    private var backgroundDrawable: GradientDrawable = GradientDrawable() // Store the background drawable for background drawing

    init {
        // Layout holding the icon and the text view
        inflate(context, R.layout.view_compound_icon_text, this)
        iconView = findViewById(R.id.iv_icon)
        textView = findViewById(R.id.tv_text)
        initAttributes(attrs)
    }

    fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    fun spToPx(sp: Float): Float {
        return sp * context.resources.displayMetrics.scaledDensity
    }

    private fun initAttributes(attrs: AttributeSet?) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CompoundIconTextView)
        try {
            // Text attributes
            val text = typedArray.getString(9)
            setText(text)
            val textColor = typedArray.getColorStateList(10)
            setTextColor(textColor)
            // The 14sp default is converted to pixels and truncated, e.g. scaledDensity 3.0 gives
            // 42px.
            val defaultTextSize = spToPx(14f).toInt()
            val textSize = typedArray.getDimensionPixelSize(11, defaultTextSize)
            // A zero or negative size leaves the size set by the inflated layout.
            if (textSize > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            val textStyle = typedArray.getInt(12, Typeface.NORMAL)
            setTextStyle(textStyle)

            // Icon attributes
            val icon = typedArray.getDrawable(2)
            setIcon(icon)
            val iconColorInt = typedArray.getColorStateList(5)
            setIconTint(iconColorInt)
            val defaultIconSize = dpToPx(24f).toInt()
            val iconSize = typedArray.getDimensionPixelSize(3, defaultIconSize)
            // A resolved size of -1 leaves the icon's layout size untouched.
            if (iconSize != -1) setIconSize(iconSize)
            // Read after setIcon, so this spacing is applied even when no icon was given.
            val spacing = typedArray.getDimension(4, 0f)
            setIconTextSpacing(spacing)

            // Background attributes
            val value = typedArray.peekValue(0)
            if (value != null) {
                // A color literal becomes a tint over the shaped drawable; any other value
                // replaces the background first.
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    backgroundTint = typedArray.getColorStateList(0)
                } else {
                    background = typedArray.getDrawable(0)
                }
            }

            // Background shape: corner radius and stroke
            cornerRadius = typedArray.getDimension(1, 0f)
            strokeWidth = typedArray.getDimensionPixelSize(8, 0)
            strokeColor = typedArray.getColor(7, Color.BLACK)
            // Must follow the background read so radius and stroke land on the drawable chosen
            // there.
            applyBackground()

            // Set last so selection reaches both child views.
            isSelected = typedArray.getBoolean(6, false)
        } finally {
            typedArray.recycle()
        }
    }

    private fun applyBackground() {

        // Configure background drawable
        // Respect the background type (drawable vs tint color)
        if (background is GradientDrawable) {
            // An existing GradientDrawable background is reused and changed in place; anything
            // else (a selector, a bitmap) is kept as it is unless a tint color asks for the shape.
            backgroundDrawable = background as GradientDrawable
        } else if (background != null && backgroundTint == null) {
            return
        }
        backgroundDrawable.cornerRadius = cornerRadius
        // A zero width skips setStroke, leaving any earlier stroke.
        if (strokeWidth > 0) {
            backgroundDrawable.setStroke(strokeWidth, strokeColor)
        }
        backgroundTint?.let {
            backgroundDrawable.color = it
        }

        // Apply the background
        background = backgroundDrawable
    }

    // Override setBackgroundColor to apply the color through the shaped background
    override fun setBackgroundColor(color: Int) {
        // Routed through the tint so the color keeps the corner radius and stroke instead of
        // replacing the shape.
        backgroundTint = ColorStateList.valueOf(color)
        applyBackground()
    }

    // Method to dynamically change corner radius
    fun setCornerRadius(radius: Float) {
        this.cornerRadius = radius
        applyBackground()
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
        iconView.visibility = if (icon == null) {
            // Zero is not stored, so textSpacing survives and is restored when an icon is set
            // again.
            setIconTextSpacing(0f)
            GONE
        } else {
            setIconTextSpacing(textSpacing)
            VISIBLE
        }
    }

    fun setIconResource(resId: Int) {
        // Resource id 0 only hides the icon; the previous image stays in the view.
        if (resId != 0) {
            iconView.setImageResource(resId)
            iconView.visibility = VISIBLE
            setIconTextSpacing(textSpacing)
        } else {
            iconView.visibility = GONE
            setIconTextSpacing(0f)
        }
    }

    fun setIconSize(sizePx: Int) {
        val params = iconView.layoutParams
        // Width and height are both set, so the icon is always square.
        params.width = sizePx
        params.height = sizePx
        iconView.layoutParams = params
    }

    fun setIconTextSpacing(spacingPx: Float) {
        // Save non-zero values for later changes
        if (spacingPx != 0f) {
            this.textSpacing = spacingPx
        }
        // Truncates toward zero, e.g. 10.8px becomes 10.
        val spacingValuePx = spacingPx.toInt()
        val params = textView.layoutParams as MarginLayoutParams

        // Reset margins
        params.topMargin = 0
        params.leftMargin = 0

        // Apply the spacing
        if (orientation == VERTICAL) {
            params.topMargin = spacingValuePx
        } else {
            params.leftMargin = spacingValuePx
        }

        textView.layoutParams = params
    }


    fun setIconTint(colorInt: Int) {
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(colorInt))
    }

    fun setIconTint(colorStateList: ColorStateList?) {
        colorStateList?.let { ImageViewCompat.setImageTintList(iconView, it) }
            ?: run { ImageViewCompat.setImageTintList(iconView, null) }
    }

    fun setText(text: String?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setTextColor(colorInt: Int) {
        textView.setTextColor(colorInt)
    }

    fun setTextColor(colorStateList: ColorStateList?) {
        colorStateList?.let { textView.setTextColor(it) }
    }

    fun setTextSize(sizePx: Float) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
    }

    fun setTextSizeInSp(sizeSp: Float) {
        // The textSize property setter takes sp.
        textView.textSize = sizeSp
    }

    fun setTextStyle(style: Int) {
        // 1, 2 and 3 equal Typeface.BOLD, ITALIC and BOLD_ITALIC; any other value gives NORMAL.
        val typefaceStyle = when (style) {
            1 -> Typeface.BOLD
            2 -> Typeface.ITALIC
            3 -> Typeface.BOLD_ITALIC
            else -> Typeface.NORMAL
        }
        textView.setTypeface(Typeface.create(textView.typeface, typefaceStyle), typefaceStyle)
    }

    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)

        // The text view is not yet inflated when called from the super constructor
        val textChild: View? = textView
        val params = textChild?.layoutParams as? MarginLayoutParams ?: return

        // Move the current spacing to the margin matching the new orientation
        setIconTextSpacing((params.topMargin + params.leftMargin).toFloat())
    }

    // Override setSelected to apply selected state to both views
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        iconView.isSelected = selected
        textView.isSelected = selected
    }
}
