/*
 * Describes a dialog that plays a remote Lottie animation, with optional text, buttons and an
 * auto-confirm countdown; every field is nullable.
 */
package com.megvii.idcardlib.model

import java.io.Serializable

data class LottieDialog(
    val animUrl: String?, // lottie动画资源远程 url
    val repeatMode: String?,
    val repeatCount: Int?,
    val textDelegate: Map<String, String>?, // lottie 动画需要显示的文本内容
    val confirmButton: Button?,
    val cancelButton: Button?,
    val autoConfirmCountdownTime: Long?
) : Serializable
