package tech.almerix.android.browser.interfaces

/**
 * Settings of the blank-screen detection (WebViewBlankScreenTracer): share of loads traced, ms to
 * wait before the screenshot, share of pixels sampled, the share of one colour that counts as
 * blank, share of blank screens whose thumbnail is attached, share of errors reported.
 */
interface IBlankScreenDetectConfig {
    val samplingRate: Double
    val loadTimeout: Int
    val pixelSamplingRate: Double
    val maxColorThreshold: Double
    val screenShotSamplingRate: Double
    val errorReportRate: Double
}
