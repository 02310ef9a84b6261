/*
 * Turns system memory callbacks into a stream of booleans, where true means memory is low, and
 * callers subscribe to it through observeLowMemory.
 */
package tech.almerix.android.browser.utils

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import io.reactivex.Observable
import io.reactivex.processors.PublishProcessor

/**
 * 全局ComponentCallbacks。
 * 适用场景：
 * 1. 监听系统内存不足的回调，这时候可以释放一些资源
 */
internal object FbComponentCallbacks : ComponentCallbacks2 {

  private val lowMemoryProcessor: PublishProcessor<Boolean> = PublishProcessor.create()

  override fun onTrimMemory(level: Int) {
    // Levels below TRIM_MEMORY_RUNNING_LOW, such as TRIM_MEMORY_RUNNING_MODERATE, emit false. That
    // level and every higher one, including the background trim levels, emit true.
    if (level < ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
      lowMemoryProcessor.onNext(false)
    } else {
      lowMemoryProcessor.onNext(true)
    }
  }

  override fun onLowMemory() {
    lowMemoryProcessor.onNext(true)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
  }

  fun observeLowMemory(): Observable<Boolean> {
    // distinctUntilChanged applies per subscriber, so repeated signals of the same state reach it
    // once. A PublishProcessor replays no earlier value to new subscribers.
    return lowMemoryProcessor
      .toObservable()
      .distinctUntilChanged()
  }
}
