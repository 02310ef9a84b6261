package com.drarato.identity.service;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.drarato.identity.listener.OnReadCardViewEventListener;
import com.drarato.identity.readcard.NFCState;
import com.drarato.identity.readcard.bean.UIConfig;

/**
 * 读取界面唤起服务
 */
@Keep
public interface ReadCardUIService {

    /**
     * 获取当前设备的NFC状态
     *
     * @param activity
     * @return Enum NFCState
     */
    NFCState getNfCState(Activity activity);

    /**
     * 创建或打开UI
     *
     * @param activity
     * @param uiConfig
     * @param onReadCardViewEventListener
     */
    void showReadCardView(Context activity, UIConfig uiConfig, OnReadCardViewEventListener onReadCardViewEventListener);

    /**
     * 关闭界面
     */
    void closeReadCardView();

    /**
     * 获取当前可设置的UI文本内容
     *
     * @return UIConfig
     */
    UIConfig getUIConfig();

    /**
     * 展示toast界面
     *
     * @param message 展示信息
     * @param type    展示类型
     */
    void showToastView(String message, int type);

    /**
     * 设置日志是否打印到控制台
     *
     * @param booleanOutPutReadCardLog
     * @param tag
     */
    void booleanOutPutReadCardLog(boolean booleanOutPutReadCardLog, String tag);

    /**
     * 显示读取加载界面
     *
     */
    void showLoadingView();

    /**
     * 关闭读取加载界面
     */
    void hideLoadingView();

    /**
     * SDK版本号获取
     */
    String getVersion();

}
