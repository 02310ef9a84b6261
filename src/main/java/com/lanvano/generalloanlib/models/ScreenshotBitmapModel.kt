package com.lanvano.generalloanlib.models

import android.graphics.Bitmap

/**
 * 截屏浮层共享的截图，换新截图时直接替换 bitmap
 */
class ScreenshotBitmapModel(var bitmap: Bitmap?)
