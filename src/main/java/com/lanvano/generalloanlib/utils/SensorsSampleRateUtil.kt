/*
 * Gates tracking uploads with a sampling config that is read from shared preferences on first use
 * and can be replaced through updateSampleRate. When sampling is off or there is no config, every
 * block runs. When sampling is on, either one per-process device draw or a fresh draw for each
 * call decides.
 */
package com.lanvano.generalloanlib.utils

import com.google.gson.Gson
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.SensorsSampleRate
import java.security.SecureRandom

/**
 * SensorsSampleRateUtil 是一个单例工具类，
 * 用于处理基于配置对数据收集活动进行采样的逻辑。
 *
 * 未开启采样时总是运行上传任务，开启采样时按采样结果决定是否运行。
 */
object SensorsSampleRateUtil {
    // 当前的采样配置
    private var sampleRateConfig: SensorsSampleRate? = null

    // 缓存设备抽样结果，配置更新时重新计算
    private var deviceSampled: Boolean = false

    private const val DEFAULT_SAMPLE_RATE = 1.0

    private val random = SecureRandom()

    // 缓存设备抽样中间结果，仅在初始化时计算
    private val DEVICE_RANDOM_VALUE = random.nextDouble()

    /**
     * Runs the first time the object is used. If parsing fails, the error is reported and the
     * config stays null, so every block runs.
     */
    init {
        try {
            updateSampleRate(
                Gson().fromJson(
                    YqdCommonSharedPreferences.sensorsSampleRateConfig,
                    SensorsSampleRate::class.java
                )
            )
        } catch (e: Exception) {
            DevUtil.report(e)
        }
    }

    /**
     * 根据后端配置的采样概率判断是否执行上传任务
     *
     * @param blockToSensor 上传任务回调
     */
    @JvmStatic
    fun runIfSampled(blockToSensor: () -> Unit) {
        // 只有配置开启采样才需要判断是否采样，否则默认对所有用户都记录埋点
        if (sampleRateConfig?.enable == true) {
            val samplingRateConfig = sampleRateConfig?.sampleRate ?: DEFAULT_SAMPLE_RATE
            // 1.启用设备采样，则检查设备是否被采样， 2.未启用设备采样，则按采样率随机判断
            if ((sampleRateConfig?.isDeviceSampled == true && deviceSampled) ||
                (sampleRateConfig?.isDeviceSampled == false && random.nextDouble() < samplingRateConfig)
            ) {
                blockToSensor()
            }
        } else {
            blockToSensor()
        }
    }

    /**
     * 采样率配置更新时同步采样结果进行缓存
     */
    fun updateSampleRate(sensorsSampleRate: SensorsSampleRate?){
        this.sampleRateConfig = sensorsSampleRate
        this.deviceSampled = sensorsSampleRate?.enable == true &&
                sensorsSampleRate?.isDeviceSampled == true &&
                DEVICE_RANDOM_VALUE < (sensorsSampleRate?.sampleRate ?: DEFAULT_SAMPLE_RATE)
    }
}
