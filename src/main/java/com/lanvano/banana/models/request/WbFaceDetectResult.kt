/*
 * Carries a face verification result between Android components as a Parcelable. writeToParcel
 * writes the nine fields in declaration order, and the Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order, so the two must change together.
 */
package com.lanvano.banana.models.request

import android.os.Parcel
import android.os.Parcelable

/**
 * 人脸检测结果
 */

data class WbFaceDetectResult(
     val appId: String?, // 设备appId
     val version: String?, // 设备版本
     val orderNo: String?,
     val domain: String?,
     val code: String?, // 必输，人脸核身结果，1为成功，判断是否真人活体,如果是第三方的，比对成功也是1
     val state: Boolean, // 必输，人脸核身结果，true为成功，判断是否真人活体,如果是第三方的，比对成功也是true
     val scene: String?,
     val orderId: String?, //wb的单号
     val compareType: String? //检测的类型 1/2/3 1是微众，2是好视通，3是五洲
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel wrote them; any nonzero byte becomes state
     * true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(version)
        parcel.writeString(orderNo)
        parcel.writeString(domain)
        parcel.writeString(code)
        // The Boolean is stored as a byte, 1 for true and 0 for false.
        parcel.writeByte(if (state) 1 else 0)
        parcel.writeString(scene)
        parcel.writeString(orderId)
        parcel.writeString(compareType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<WbFaceDetectResult> {
        override fun createFromParcel(parcel: Parcel): WbFaceDetectResult {
            return WbFaceDetectResult(parcel)
        }

        override fun newArray(size: Int): Array<WbFaceDetectResult?> {
            return arrayOfNulls(size)
        }
    }

}
