/*
 * Holds the shared state behind the card-reading screen. A singleton stores the caller's UI config
 * and result listener, launches ReadIdentityCardActivity, and lets that activity read them back.
 * showReadCardView must run before the activity starts, so that getReadCardViewEventListener and
 * getMUIConfig return the caller's values. releaseUIResource, called from the activity's
 * onDestroy, clears them again. Loading and toast requests go to an optional app listener and are
 * dropped while none is set.
 */
package com.drarato.identity.serviceimpl;

import app.nfc.report.DataPointUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.drarato.identity.listener.OnReadCardViewEventListener;
import com.drarato.identity.readcard.NFCState;
import com.drarato.identity.readcard.bean.AppUiConfig;
import com.drarato.identity.readcard.bean.UIConfig;
import com.drarato.identity.service.ReadCardUIService;
import com.drarato.identity.ui.ErrorInfoForUI;
import com.drarato.identity.ui.ReadIdentityCardActivity;
import com.drarato.identity.utils.ActivityNavigator;
import com.drarato.identity.utils.NfcUtil;

public class ReadCardUIImpl implements ReadCardUIService {

  /**
   * 是否输出读卡日志
   **/
  private boolean _booleanOutPutReadCardLog = false;


  /**
   * 读卡日志 TAG
   **/
  private String _TAG_READ_CARD_LOG = "ReadIdentityCard";

  private AppUiConfig mAppUiConfig;
  private UIConfig mUIConfig;

  /**
   * Holder idiom: the single instance is built when getInstance first touches this class, and JVM
   * class initialization makes sure only one is created.
   */
  public static class SingletonHolder {
    private static final ReadCardUIImpl single =
            new ReadCardUIImpl();

    private SingletonHolder() {
    }
  }

  private ReadCardUIImpl() {
  }

  public static ReadCardUIImpl getInstance() {
    return SingletonHolder.single;
  }

  /**
   * 是否输出aar内readCard 日志
   */
  @Override
  public void booleanOutPutReadCardLog(boolean output, String TAG) {
    // TAG must be non-null. An empty TAG changes only the output flag and keeps the current tag.
    _booleanOutPutReadCardLog = output;
    if (!TAG.isEmpty()) {
      _TAG_READ_CARD_LOG = TAG;
    }
  }

  /**
   * 返回aar内日志状态
   */
  public boolean booleanOutPutReadCardLog() {
    return _booleanOutPutReadCardLog;
  }


  public String get_TAG_READ_CARD_LOG() {
    return _TAG_READ_CARD_LOG;
  }

  @Override
  public String getVersion() {
    return "v4.1.3";
  }

  @Override
  public NFCState getNfCState(Activity activity) {
    return NfcUtil.isSupportNFC(activity);
  }

  /**
   * 唤起证件读取页面
   */
  @Override
  public void showReadCardView(Context context, UIConfig uiConfig, OnReadCardViewEventListener readCardViewEventListener) {
    // A null uiConfig here makes getMUIConfig fall back to a default UIConfig on first access.
    mUIConfig = uiConfig;
    this.readCardViewEventListener = readCardViewEventListener;
    Intent intent = new Intent(context, ReadIdentityCardActivity.class);
    // The activity reads this extra as the ViewPager2 page index. Its adapter holds one fragment,
    // so 0 is the only valid page.
    intent.putExtra("resources", 0);
    context.startActivity(intent);
  }

  /**
   * 暴露接口 关闭页面
   */
  @Override
  public void closeReadCardView() {
    // The caller is told READ_APP_CLOSE before the screens are removed. When no listener is set,
    // the screens are still removed.
    if (readCardViewEventListener != null) {
      readCardViewEventListener.onReadCardFailed(ErrorInfoForUI.READ_APP_CLOSE, ErrorInfoForUI.getErrorMsg(ErrorInfoForUI.READ_APP_CLOSE));
    }
    // 回收页面 关闭所有页面
    ActivityNavigator.navigator().removeAll();
  }

  /**
   * Stays null unless assigned elsewhere. While it is null, showLoadingView, hideLoadingView and
   * showToastView do nothing.
   */
  private OnAPPEventListener onAPPEventListener;
  private OnReadCardViewEventListener readCardViewEventListener;


  /**
   * 释放资源
   */
  public void releaseUIResource() {
    // Any exception is printed and the steps after it are skipped. For example, a failed log
    // upload leaves both listeners and the config in place.
    try {
      DataPointUtils.Holder.INSTANCE.uploadLog();
      readCardViewEventListener = null;
      onAPPEventListener = null;
      // After this, getMUIConfig returns a fresh default config until the next showReadCardView.
      mUIConfig = null;
      ActivityNavigator.navigator().removeAll();
      ReadCardImpl.getInstance().releaseResources();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * APP相关接口（吐司和Loading）
   */
  @Keep
  public interface OnAPPEventListener {

    void showLoading();

    void hideLoading();

    void showToast(String msg, int duration);
  }



  @Override
  public void showLoadingView() {
    if (onAPPEventListener != null) {
      onAPPEventListener.showLoading();
    }
  }


  @Override
  public void hideLoadingView() {
    if (onAPPEventListener != null) {
      onAPPEventListener.hideLoading();
    }
  }


  @Override
  public void showToastView(String msg, int duration) {
    if (onAPPEventListener != null) {
      onAPPEventListener.showToast(msg, duration);
    }
  }




  /****************UI CONFIG相关，APP 可在此进行UI配置*******************/




  public ReadCardUIService getReadCardUIService() {
    return this;
  }

  /**
   * Lazily substitutes getUIConfig's default, so callers never get null. That default is then kept
   * until releaseUIResource or the next showReadCardView.
   */
  public UIConfig getMUIConfig() {
    if (mUIConfig == null) {
      mUIConfig = getUIConfig();
    }
    return mUIConfig;
  }

  @Override
  public UIConfig getUIConfig() {
    return new UIConfig();
  }

  public OnReadCardViewEventListener getReadCardViewEventListener() {
    return readCardViewEventListener;
  }

  public AppUiConfig getAppUiConfig() {
    // Created once and never cleared by releaseUIResource, so the same instance carries across
    // screen sessions.
    if (mAppUiConfig == null) {
      mAppUiConfig = new AppUiConfig();
    }
    return mAppUiConfig;
  }
}
