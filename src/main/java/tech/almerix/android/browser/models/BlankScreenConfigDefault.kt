package tech.almerix.android.browser.models

import tech.almerix.android.browser.interfaces.IBlankScreenDetectConfig

/**
 * Used until the server's blank-screen config arrives (FbSdk.setBlankScreenConfig): nothing is
 * traced or reported, the other values are what a trace would use.
 */
class BlankScreenConfigDefault : IBlankScreenDetectConfig {
    override val samplingRate: Double = 0.0
    override val loadTimeout: Int = 5000
    override val pixelSamplingRate: Double = 0.1
    override val maxColorThreshold: Double = 0.95
    override val screenShotSamplingRate: Double = 0.0
    override val errorReportRate: Double = 0.0
}
