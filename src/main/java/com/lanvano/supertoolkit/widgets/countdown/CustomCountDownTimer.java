/*
 * Runs a countdown on a Handler by posting one message and, on each delivery, comparing a target
 * time on the elapsedRealtime clock with now. Each delivery calls onTick and posts the next
 * message, or calls onFinish once the target is reached. pause saves the remaining time and drops
 * the pending message, resume restarts from that remainder, and cancel sets a flag checked at the
 * start of each delivery. The public methods and the handler body all lock the timer object.
 */
package com.lanvano.supertoolkit.widgets.countdown;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 可暂停、恢复的倒计时
 */
public abstract class CustomCountDownTimer {

  /**
   * (单位毫秒)
   */
  private final long millisInFuture;

  private final long countDownInterval;

  /**
   * 剩余时间单位毫秒
   */
  private long remainingMillis;
  /**
   * 目标时间(时间戳时间)单位毫秒
   */
  private long targetTime;

  /**
   * 倒计时取消标志位
   */
  private boolean cancelled = false;
  /**
   * 倒计时暂停标志位
   */
  private boolean paused = false;


  /**
   * @param millisInFuture    单位毫秒
   * @param countDownInterval 单位毫秒
   */
  public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
    this.millisInFuture = millisInFuture;
    this.countDownInterval = countDownInterval;
  }

  /**
   * Cancel the countdown.
   */
  public synchronized final void cancel() {
    cancelled = true;
    handler.removeMessages(MSG);
  }

  /**
   * 开始倒计时
   */
  public synchronized final CustomCountDownTimer start() {
    return startFrom(millisInFuture);
  }

  /**
   * 从什么时候开始
   */
  private synchronized CustomCountDownTimer startFrom(long timeMillis) {
    cancelled = false;
    // A zero or negative duration calls onFinish at once, in the caller's thread, without posting
    // a message.
    if (timeMillis <= 0) {
      onFinish();
      return this;
    }
    // 基于开机时间计算目标时间
    targetTime = SystemClock.elapsedRealtime() + timeMillis;
    Message message = handler.obtainMessage(MSG);
    // handleMessage 回调逻辑和逻辑运行处
    handler.sendMessage(message);
    return this;
  }

  public synchronized final void pause() {
    if (cancelled) {
      return;
    }
    paused = true;
    // For example, pausing 3000 ms before the target stores 3000, which resume passes to startFrom
    // as the new duration.
    remainingMillis = targetTime - SystemClock.elapsedRealtime();
    // 中止
    handler.removeMessages(MSG);
  }

  /**
   * 在 pause() 前提下使用
   */
  public synchronized final void resume() {
    if (cancelled || !paused) {
      return;
    }
    paused = false;
    startFrom(remainingMillis);
  }

  /**
   * 回调
   */
  private Handler handler =new Handler(){
    @Override
    public void handleMessage(Message msg) {
      synchronized (CustomCountDownTimer.this) {
        // 取消, 直接结束方法
        if (cancelled) {
          return;
        }

        // 比较过期时间
        final long millisLeft = targetTime - SystemClock.elapsedRealtime();

        if (millisLeft <= 0) {
          // 过期了
          onFinish();
        } else {
          // onTick(millisLeft) 现在的消耗时间
          long lastTickStart = SystemClock.elapsedRealtime();
          onTick(millisLeft);
          long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
          // 发送下一个 tick, 扣除函数的消耗时间.
          long delay = 0;
          // With an interval of 1000: millisLeft 400 and an onTick taking 50 ms give a delay of
          // 350, landing on the target. millisLeft 5000 and an onTick taking 2300 ms give -1300,
          // then -300, then 700, so ticks stay on interval boundaries.
          if (millisLeft < countDownInterval) {
            // 若剩余时间不足一个count down interval,则直接倒计时剩余时间
            delay = millisLeft - lastTickDuration;
            // 特殊情况: 正好调用onTick时,时间不足一个count down interval
            if (delay < 0) {
              delay = 0;
            }
          } else {
            delay = countDownInterval - lastTickDuration;
            // onTick 耗时超过一个 interval 时, 不断加上 interval 直到 delay 不为负数
            while (delay < 0) {
              delay += countDownInterval;
            }
          }
          sendMessageDelayed(obtainMessage(MSG), delay);
        }

      }
    }
  };

  /**
   * millisUntilFinished 毫秒
   */
  public abstract void onTick(long millisUntilFinished);

  public abstract void onFinish();

  private static final int MSG = 1000;
}
