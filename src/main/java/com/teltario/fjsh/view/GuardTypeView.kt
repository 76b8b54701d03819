package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.teltario.fjsh.http.ApiGuardInfoBean

/**
 * One guard-type slot of the guard dialog: the type's name and its two content lines. The entry
 * comes from guardTypeTaDataList (guarding the other side) or guardTypeInviteDataList (inviting),
 * at index; a tap runs onClick.
 */
class GuardTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val descText = TextView(context)
    private val contentText = TextView(context)
    private val priceText = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(descText)
        addView(contentText)
        addView(priceText)
    }

    fun setGuardData(isGuardTa: Boolean, isGuardSide: Boolean, index: Int, guardInfo: ApiGuardInfoBean?, onClick: () -> Unit) {
        if (isGuardTa || isGuardSide) {
            val data = guardInfo?.guardTypeTaDataList?.getOrNull(index)
            descText.text = data?.guardTypeDesc
            contentText.text = data?.guardTypeContent1Gold1
            priceText.text = data?.guardTypeContent1Gold2
        } else {
            val data = guardInfo?.guardTypeInviteDataList?.getOrNull(index)
            descText.text = data?.guardTypeDesc
            contentText.text = data?.guardTypeContent1Integral1
            priceText.text = data?.guardTypeContent1Integral2
        }
        setOnClickListener { onClick() }
    }
}
