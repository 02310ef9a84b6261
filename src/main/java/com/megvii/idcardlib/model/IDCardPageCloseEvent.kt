package com.megvii.idcardlib.model

//UI侧关闭页面时已检测到了身份证的正面或反面
data class IDCardPageCloseEvent(val hasDetected: Boolean)
