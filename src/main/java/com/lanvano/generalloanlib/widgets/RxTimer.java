/*
 * Runs RxJava timers that deliver onTick on the Android main thread: startTimer ticks repeatedly
 * at a fixed period and startCountdown fires once after a delay. Both store their subscription in
 * one shared Disposable, captured in onSubscribe, which isRunning and cancel read. A start call is
 * ignored while isRunning reports true, so a running task must be cancelled, or a countdown must
 * finish, before another starts.
 */
package com.lanvano.generalloanlib.widgets;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxTimer {

    /**
     * Holds the subscription of the most recent start call; after dispose it stays non-null but
     * reports disposed.
     */
    private Disposable disposable;

    /**
     * 取消订阅
     */
    public void cancel() {
        // Disposes and logs only once; repeat calls or calls before any start do nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            Logger.getInstance().info("～～～～定时任务停止～～～～");
        }
    }

    /**
     * 启动定时任务，在主线程回调next
     *
     * @param milliseconds 毫秒
     * @param next         事件
     */
    public void startTimer(long milliseconds, final IRxNext next) {
        // Returns without replacing the running task or its callback.
        if (isRunning()) {
            Logger.getInstance().d("RxTimer task is in progress ------- ");
            return;
        }
        // Work runs on Schedulers.io(), and onTick is delivered on the Android main thread.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Logger.getInstance().d("rxTimer aLong == " + aLong);
                        // With a null callback ticks are still logged but nothing is called.
                        if (null != next) {
                            next.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 启动倒计时任务，在主线程回调next，结束或出错时取消订阅
     *
     * @param milliseconds 毫秒
     * @param next         事件
     */
    public void startCountdown(long milliseconds, final IRxNext next) {
        if (isRunning()) {
            Logger.getInstance().d("RxTimer task is in progress ------- ");
            return;
        }
        // timer emits a single 0 after the delay and then completes, unlike interval, which never
        // completes and stops only through cancel.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (null != next) {
                            next.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        // Disposing here makes isRunning report false, so a new countdown or timer
                        // is accepted afterwards.
                        cancel();
                    }
                });
    }

    /**
     * False before the first start and after cancel.
     */
    public boolean isRunning() {
        return disposable != null && !disposable.isDisposed();
    }



    /**
     * Receives the emitted value on the main thread: the tick index from 0 for startTimer, 0 for
     * startCountdown.
     */
    public interface IRxNext {
        void onTick(long aLong);
    }
}
