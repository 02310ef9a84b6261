/*
 * Retries failing config fetches with exponential backoff on an RxJava io worker. submit runs an
 * ObservableOnSubscribe once; if it errors, the source becomes a key in retryQueue with a
 * RetryMeta, and scheduleRetry queues a delayed retrySubscribe on the shared worker. Each failed
 * retry bumps the count and reschedules, while the first emitted item or reaching maxRetryCount
 * drops the key. A lifecycle listener disposes the worker when the app goes to background,
 * cancelling pending timers, and reschedules every queued source on return to foreground.
 */
package com.lanvano.banana.modules.config

import android.annotation.SuppressLint
import android.app.Activity
import com.lanvano.banana.infrastructure.BananaActivityLifecycleCallback
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow

/**
 * 配置信息的自动拉取管理类
 */
@Suppress("unused", "MemberVisibilityCanPrivate")
object AutoRefreshConfigManager {

    /**
     * Retries stop once the count reaches this value, so a source gets at most five delayed
     * retries after its first failure.
     */
    private val maxRetryCount: Int = 5

    /**
     * One worker for all retry timers; it is a var because resetWorker swaps in a fresh one, as a
     * disposed worker runs no further tasks.
     */
    private var worker: Scheduler.Worker = Schedulers.io().createWorker()

    /**
     * Keyed by the source object itself, so submitting the same instance again shares one
     * RetryMeta and its count.
     */
    private val retryQueue: ConcurrentHashMap<ObservableOnSubscribe<*>, RetryMeta> = ConcurrentHashMap()
    /**
     * Holds every subscription and timer so clearAll can dispose them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /** 定时器基础延迟 */
    private val baseDelayMillis: Long = 15000L

    /**
     * 附加场景：前后台切换
     *
     * 进入后台的时候，重置 worker，取消已安排的延迟拉取任务
     * 进入前台的时候，重新触发延迟拉取任务
     *
     */
    init {
        // Registered once, when this object is first accessed.
        BananaActivityLifecycleCallback.getInstance().addVisibilityListener(object : BananaActivityLifecycleCallback.AppVisibilityListener {
            override fun onAppBackground(lastActivity: Activity?) {
                // 进入后台，取消已安排的延迟拉取任务
                resetWorker()
            }

            override fun onAppForeground(firstActivity: Activity?) {
                // 进入前台，重新触发队列中的延迟拉取任务
                rescheduleAll()
            }
        })
    }

    /**
     * 重试事件
     *
     * @param meta                  对象
     * @param emitter               事件本身
     * @param exception             异常信息
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onRetryFailed(meta: RetryMeta, emitter: ObservableOnSubscribe<*>, exception: Throwable) {
        // 增加计数
        meta.retryCount.incrementAndGet()
        // 延迟加载
        scheduleRetry(emitter)
    }

    /**
     * 添加重试事件
     *
     * @param emitter               重试的事件本身
     * @param exception             异常信息
     */
    @Suppress("UNUSED_PARAMETER")
    private fun registerRetry(emitter: ObservableOnSubscribe<*>, exception: Throwable) {
        // putIfAbsent keeps an existing RetryMeta, so a repeat failure of a queued source does not
        // reset its retry count.
        if (retryQueue[emitter] == null) {
            retryQueue.putIfAbsent(emitter, RetryMeta())
        }
        // 延迟加载{emitter}
        scheduleRetry(emitter)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun checkRetryQueued(emitter: ObservableOnSubscribe<*>, exception: Throwable) {
        if (retryQueue.containsKey(emitter)) {
            // 重入，直接跳过
        }
    }

    /**
     * 重试事件
     *
     * @param emitter               重试的事件本身
     * @param subscribe             回调返回的事件
     */
    @Suppress("UNUSED_PARAMETER")
    private fun rescheduleIfQueued(emitter: ObservableOnSubscribe<*>, subscribe: ObservableOnSubscribe<*>) {
        // Rechecks on the io thread, since success, the retry limit or clearAll may have removed
        // the entry after retryQueued read the key.
        if (retryQueue.containsKey(emitter)) {
            scheduleRetry(emitter)
        }
    }

    /**
     * 出错时重新安排重试
     *
     * @param emitter               重试的事件本身
     * @param exception             异常信息
     */
    @Suppress("UNUSED_PARAMETER")
    private fun rescheduleOnError(emitter: ObservableOnSubscribe<*>, exception: Throwable) {
        scheduleRetry(emitter)
    }

    private fun resetWorker() {
        // Cancels every timer scheduled on the worker; RetryMeta counts stay, so rescheduleAll
        // resumes from them.
        worker.dispose()
        worker = Schedulers.io().createWorker()
    }

    private fun rescheduleAll() {
        // Keys are copied first because scheduleRetry may remove entries during the loop; each
        // delay restarts in full for the current count.
        retryQueue.keys.toList().forEach { emitter ->
            scheduleRetry(emitter)
        }
    }

    /**
     * 核心实现
     *
     * 重试事件
     *
     * @param emitter 重试的事件本身
     */
    private fun <T> scheduleRetry(emitter: ObservableOnSubscribe<T>) {
        // Sources already removed by success, the limit or clearAll are not rescheduled.
        val meta = retryQueue[emitter] ?: return

        // 首先取消旧的 disposable
        meta.scheduledDisposable?.dispose()

        // Count n gives 15000 * 2^n ms: 15 s, 30 s, 60 s, 120 s and 240 s for n = 0 to 4.
        val currentRetryCount = meta.retryCount.get()

        // Example: after five failed retries the count is 5, so the entry is dropped instead of
        // waiting 480 s.
        if (currentRetryCount >= this.maxRetryCount) {
            // 达到最大次数，移除该任务，不再重试
            retryQueue.remove(emitter)
            return
        }

        // 指数级退避: delay * (2 ^ n)
        val delay = baseDelayMillis * 2.0.pow(currentRetryCount.toDouble()).toLong()

        // 记录当前周期的 delay
        meta.currentDelay.set(delay.toInt())

        val disposable = worker.schedule({ retrySubscribe(emitter, meta) }, delay, TimeUnit.MILLISECONDS)
        // Kept so the next scheduleRetry for this source cancels this timer first, leaving at most
        // one pending retry per source.
        meta.scheduledDisposable = disposable

        // 将该任务添加到“主”Disposable 中，方便统一管理
        disposables.add(disposable)
    }


    private fun <T> retrySubscribe(emitter: ObservableOnSubscribe<T>, meta: RetryMeta) {
        try {
            // Runs the source again from scratch on the worker's thread; an item ends the retries,
            // an error increments the count and schedules a longer wait.
            val disposable = Observable.create(emitter)
                // 成功后移除
                .subscribe(Consumer { removeOnSuccess(emitter, it) }) { throwable ->
                    // 失败后增加重试次数并重新安排
                    onRetryFailed(meta, emitter, throwable)
                }

            disposables.add(disposable)

        } catch (ignored: Exception) {
            // A synchronous throw while creating or subscribing drops the source with no further
            // retries.
            retryQueue.remove(emitter)
        }
    }


    @Suppress("UNUSED_PARAMETER")
    private fun removeOnSuccess(emitter: ObservableOnSubscribe<*>, ignored: Any?) {
        // Called for every item, so the first one emitted ends the retries.
        retryQueue.remove(emitter)
    }


    /**
     * 提交配置拉取请求，失败后自动重试
     *
     * @param emitter           需要自动拉取的请求
     */
    fun <T> submit(emitter: ObservableOnSubscribe<T>) {
        // This first run subscribes on the caller's thread, as no subscribeOn is applied.
        Observable.create(emitter)
            // 处理异常
            .doOnError(Consumer { throwable ->
                // 注意：这里同时增加了重入保护，重入时不再新建一次
                registerRetry(emitter, throwable)
            })
            .subscribe(Consumer(this::ignore)) { throwable ->
                // 错误已由 doOnError 处理，这里不做其他处理
                checkRetryQueued(emitter, throwable)
            }.let {
                disposables.add(it)
            }
    }

    /**
     * 移除当前所有配置信息的自动拉取管理
     */
    fun clearAll() {
        // Cancels timers, disposes in-flight subscriptions, then forgets all retry counts.
        resetWorker()
        disposables.clear()
        retryQueue.clear()
    }

    private fun ignore(ignored: Any?) {}

    /**
     * 主动触发队列中所有请求的重试
     */
    @SuppressLint("CheckResult")
    fun retryQueued() {
        // Leaves retry counts unchanged; each source gets the delay for its current count,
        // replacing any pending timer.
        retryQueue.keys.forEach { emitter ->
            Single.fromCallable { emitter }
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { rescheduleIfQueued(emitter, it) }) { throwable: Throwable ->
                    rescheduleOnError(emitter, throwable)
                }
        }
    }

    /**
     * 核心数据实体
     */
    private data class RetryMeta(
        /** 当前延迟 */
        val currentDelay: AtomicInteger = AtomicInteger(baseDelayMillis.toInt()),
        /** 重试次数 */
        val retryCount: AtomicInteger = AtomicInteger(0),
        /** 刷新任务 */
        var scheduledDisposable: Disposable? = null
    )

}
