/*
 * A small ConstraintLayout badge showing a gender icon and an age number; updateGenderAndAge
 * chooses the icon and background by gender, while setIconSize and setTextView resize the icon and
 * the age text.
 */
package com.teltario.fjsh.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.setTypefaceFromAssets
import app.ui.binding.IconItemBinding

class LiveGenderView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?=null, defStyle: Int=0
) : ConstraintLayout(context, attributeSet, defStyle) {
    /**
     * Set once at construction and never reassigned here, so the binding?. calls below always have
     * a binding to work on.
     */
    private var binding: IconItemBinding? = IconItemBinding.inflate(LayoutInflater.from(context),this)
    fun updateGenderAndAge(gender: Int, age: Int){

        // Only gender 1 counts as male; any other value, including 0 or unexpected codes, gets the
        // female icon and background.
        val isMan = gender==1
        // 按性别选择图标与背景资源
        val genderSrc = if(isMan){
            R.drawable.ic_live_male_white
        }else{
            R.drawable.ic_live_female_white
        }
        val genderBg = if (isMan) {
            R.drawable.bg_live_male
        } else {
            R.drawable.bg_live_female
        }
        binding?.apply {
            dividerView.setBackgroundResource(genderBg)
            iconImage.setImageResource(genderSrc)
            tvAge.text = "${age}"
            // Applies the bold digit font from assets each time the age is updated.
            tvAge.setTypefaceFromAssets(context.assets,"DIN_Alternate_Bold.ttf")
        }

    }
    fun setIconSize(size:Int){
        binding?.apply {
            iconImage?.let { icon ->
                (icon.layoutParams as ConstraintLayout.LayoutParams).run {
                    // size is in dp and converted to pixels for both sides, giving a square icon;
                    // reassigning layoutParams makes the new size take effect.
                    width = dpToPxInt(size)
                    height = dpToPxInt(size)
                    icon.layoutParams = this
                }
            }

        }
    }
    fun setTextView(textSize:Float){
       binding?.apply {
           // The textSize property takes the value as sp.
           tvAge.textSize = textSize
       }
    }
}
