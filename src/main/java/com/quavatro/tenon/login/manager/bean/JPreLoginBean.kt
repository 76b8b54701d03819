/*
 * Carries the outcome of a pre-login request across Android Parcels: a success flag plus the SDK's
 * content, operator, security number and raw JSON text. Equality, hashing and toString cover all
 * five fields.
 */
package com.quavatro.tenon.login.manager.bean

import android.os.Parcel
import android.os.Parcelable

class JPreLoginBean(
    private var success: Boolean,
    private var content: String?,
    private var operator: String?,
    private var securityNum: String?,
    private var json: String?
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them: the success byte first, then
     * content, operator, securityNum and json. Changing either side alone shifts every later
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    fun isSuccess(): Boolean = success

    fun getJson(): String? = json

    fun getOperator(): String? = operator
    fun getSecurityNum(): String? = securityNum



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Any nonzero byte reads back as true in the Parcel constructor.
        parcel.writeByte(if (success) 1 else 0)
        parcel.writeString(content)
        parcel.writeString(operator)
        parcel.writeString(securityNum)
        parcel.writeString(json)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JPreLoginBean) return false
        if (success != other.success) return false
        if (content != other.content) return false
        if (operator != other.operator) return false
        if (securityNum != other.securityNum) return false
        if (json != other.json) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the flag and folds in each field with factor 31, counting nulls as 0. For
        // success true and all fields null, the steps are 1, 31, 961, 29791 and 923521.
        var result = if (success) 1 else 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (operator?.hashCode() ?: 0)
        result = 31 * result + (securityNum?.hashCode() ?: 0)
        result = 31 * result + (json?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JPreLoginBean(success=$success, content=$content, operator=$operator, securityNum=$securityNum, json=$json)"
    }

    /**
     * Named CREATOR so the companion instance becomes the static CREATOR field that Android looks
     * up when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<JPreLoginBean> {

        override fun createFromParcel(parcel: Parcel): JPreLoginBean {
            return JPreLoginBean(parcel)
        }

        override fun newArray(size: Int): Array<JPreLoginBean?> {
            return arrayOfNulls(size)
        }

    }


}
