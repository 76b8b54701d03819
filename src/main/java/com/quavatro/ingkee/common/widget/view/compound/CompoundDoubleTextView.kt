package com.quavatro.ingkee.common.widget.view.compound

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.teltario.fjsh.R

/**
 * Two stacked or side-by-side labels whose shape background takes its radius, stroke and tint from
 * XML attributes.
 */
class CompoundDoubleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val mainTextView: TextView
    private val subTextView: TextView
    private var textSpacing = 0f // Last non-zero spacing that was set
    private var cornerRadius = 0f // Store the corner radius for background drawing
    private var strokeWidth = 0 // Store the stroke width for background drawing
    private var strokeColor = 0 // Store the stroke color for background drawing
    private var backgroundTint: ColorStateList? = null // Store the background tint color for background drawing
    private var backgroundDrawable: GradientDrawable = GradientDrawable() // Store the background drawable for background drawing

    init {
        // Layout holding the main and the sub text views
        inflate(context, R.layout.view_compound_double_text, this)
        mainTextView = findViewById(R.id.tv_main_text)
        subTextView = findViewById(R.id.tv_sub_text)
        initAttributes(attrs)
    }

     fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

     fun spToPx(sp: Float): Float {
        return sp * context.resources.displayMetrics.scaledDensity
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Recycled in finally, so the array is released even if a getter throws.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CompoundDoubleTextView)
        try {
            // Main Text
            val mainText = typedArray.getString(2)
            setMainText(mainText)

            val mainTextColor = typedArray.getColorStateList(3)
            setMainTextColor(mainTextColor)

            // The 14sp default is converted to pixels and truncated, e.g. scaledDensity 2.0 gives
            // 28px.
            val defaultMainTextSizePx = spToPx(14f).toInt()
            val mainTextSizePx = typedArray.getDimensionPixelSize(4, defaultMainTextSizePx)
            // A zero or negative size leaves the size set by the inflated layout.
            if (mainTextSizePx > 0) {
                mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSizePx.toFloat())
            }

            val mainTextStyle = typedArray.getInt(5, 0)
            setMainTextStyle(mainTextStyle)

            // Sub Text
            val subText = typedArray.getString(9)
            setSubText(subText)

            val subTextColor = typedArray.getColorStateList(10)
            setSubTextColor(subTextColor)

            val defaultSubTextSizePx = spToPx(12f).toInt()
            val subTextSizePx = typedArray.getDimensionPixelSize(11, defaultSubTextSizePx)
            if (subTextSizePx > 0) {
                subTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSizePx.toFloat())
            }

            val subTextStyle = typedArray.getInt(12, 0)
            setSubTextStyle(subTextStyle)

            // Spacing
            val defaultSpacingPx = dpToPx(8f) // Default 8dp
            // getDimension returns unrounded pixels; setTextSpacing truncates them.
            val spacingPx = typedArray.getDimension(13, defaultSpacingPx)
            setTextSpacing(spacingPx)

            // Background Attributes
            // Peek value to check type for tint vs drawable
            val value = typedArray.peekValue(0)
            // A color literal becomes a tint over the shaped drawable; any other value, such as a
            // drawable reference, replaces the background first.
            if (value != null) {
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
            // Must follow the background read so the radius and stroke land on the drawable chosen
            // there.
            applyBackground()

            val selected = typedArray.getBoolean(6, false)
            // Set last so the selected state reaches both child views after their attributes are
            // applied.
            isSelected = selected
        } finally {
            typedArray.recycle()
        }
    }

    private fun applyBackground() {
        // Configure background drawable
        // Respect the background type (drawable vs tint color)
        if (background is GradientDrawable) {
            // An existing GradientDrawable background is reused and changed in place; any other
            // background (a selector, a bitmap) is kept as it is unless a tint color asks for the shape.
            backgroundDrawable = background as GradientDrawable
        } else if (background != null && backgroundTint == null) {
            return
        }
        backgroundDrawable.cornerRadius = cornerRadius
        // A zero width skips setStroke, so a stroke set earlier on the drawable stays.
        if (strokeWidth > 0) {
            backgroundDrawable.setStroke(strokeWidth, strokeColor)
        }
        backgroundTint?.let {
            backgroundDrawable.color = it
        }

        // Apply the background
        background = backgroundDrawable
    }



    // Method to dynamically change corner radius
    fun setCornerRadius(radius: Float) {
        this.cornerRadius = radius
        applyBackground()
    }

    // --- Public Methods for Updating Views ---

    fun setMainText(text: String?) {
        mainTextView.text = text
        // Empty or null text hides the view with GONE, so it takes no space.
        mainTextView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setMainTextColor(color: Int) {
        mainTextView.setTextColor(color)
    }

    fun setMainTextColor(colorStateList: ColorStateList?) {
        colorStateList?.let { mainTextView.setTextColor(it) }
    }

    fun setMainTextSize(sizePx: Float) {
        // Set size directly in pixels
        mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
    }

    fun setMainTextSizeInSp(size: Float) {
         // Set size in scalable pixels
        mainTextView.setTextSize(size)
    }

    fun setMainTextStyle(style: Int) {
        // 1, 2 and 3 equal Typeface.BOLD, ITALIC and BOLD_ITALIC; any other value gives NORMAL.
        val typefaceStyle = when (style) {
            1 -> Typeface.BOLD
            2 -> Typeface.ITALIC
            3 -> Typeface.BOLD_ITALIC
            else -> Typeface.NORMAL
        }
        // Passing the current typeface keeps its family and changes only the style.
        mainTextView.setTypeface(Typeface.create(mainTextView.typeface, typefaceStyle), typefaceStyle)
    }

    fun setSubText(text: String?) {
        subTextView.text = text
        subTextView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setSubTextColor(color: Int) {
        subTextView.setTextColor(color)
    }

    fun setSubTextColor(colorStateList: ColorStateList?) {
        colorStateList?.let { subTextView.setTextColor(it) }
    }

    fun setSubTextSize(sizePx: Float) {
        subTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
    }

    fun setSubTextSizeInSp(size: Float) {
        subTextView.setTextSize(size)
    }

    fun setSubTextStyle(style: Int) {
         val typefaceStyle = when (style) {
            1 -> Typeface.BOLD
            2 -> Typeface.ITALIC
            3 -> Typeface.BOLD_ITALIC
            else -> Typeface.NORMAL
        }
        subTextView.setTypeface(Typeface.create(subTextView.typeface, typefaceStyle), typefaceStyle)
    }

    fun setTextSpacing(spacingPx: Float) {
        // Save non-zero values for later changes
        if (spacingPx != 0f) {
            this.textSpacing = spacingPx
        }
        // Truncates, e.g. 8dp at density 2.625 is 21.0px and 20.6px becomes 20.
        val spacingValuePx = spacingPx.toInt() // Margins are in pixels

        val params = subTextView.layoutParams as MarginLayoutParams

        // Reset margins
        params.topMargin = 0
        params.leftMargin = 0

        // Apply the spacing
        if (orientation == VERTICAL) {
            params.topMargin = spacingValuePx
        } else {
            params.leftMargin = spacingValuePx
        }

        subTextView.layoutParams = params
    }

    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)

        // The sub text view is not yet inflated when called from the super constructor
        val subView: View? = subTextView
        val params = subView?.layoutParams as? MarginLayoutParams ?: return

        // Move the current spacing to the margin matching the new orientation
        setTextSpacing((params.topMargin + params.leftMargin).toFloat())
    }

    // Override setSelected to apply selected state to both TextViews
    override fun setSelected(selected: Boolean) {
        // Children follow the container's state so their color state lists react to selection.
        super.setSelected(selected)
        mainTextView.isSelected = selected
        subTextView.isSelected = selected
    }

}
