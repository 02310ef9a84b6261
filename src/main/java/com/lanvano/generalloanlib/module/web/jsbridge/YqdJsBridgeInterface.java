/*
 * Declares the calls the embedded web page makes on the native side: navigation, page header and
 * menu, data uploads, payments, permissions, location, clipboard and networking. Most methods take
 * the page's JSON as a String and return nothing. Methods that answer asynchronously take a
 * CallBackFunction, while synchronous queries return a String or a boolean directly.
 * YqdBaseJsBridgeInterface implements part of it and leaves the rest to subclasses, which must
 * supply them.
 */
package com.lanvano.generalloanlib.module.web.jsbridge;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * The page gets an answer only through a callback or a return value, so a void method without a
 * CallBackFunction sends no reply. In the base implementation, sendRequest replies with either a
 * success or an error JSON, and requestPermission replies once every requested permission has been
 * reported.
 */
public interface YqdJsBridgeInterface {
    /**
     * 开启一个简单的新的webview页面
     */
    void openWebview(String params);

    /**
     * 开启一个简单的新的webview页面，并显示title
     */
    void openWebviewWithTip(String header);

    /**
     * 关闭当前webview页面
     */
    void closeWebPage();

    /**
     * 开启常见问题页面
     */
    void jumpToFaq();

    /**
     * 回到确认借款页
     */
    void backToConfirmLoanPage();

    /**
     * 修改头部subtitle
     */
    void setSubtitle(String param);


    /**
     * 修改头部标题
     */
    void setDocumentTitle(String param);

    /**
     * 获取当前版本号
     */
    String getCurrentVersionCode();

    /**
     * 上传通话记录
     */
    void uploadCallLog(CallBackFunction function);

    /**
     * 上传短信
     */
    void uploadSms(CallBackFunction function);

    /**
     * 上传手机联系人
     */
    void uploadContacts(CallBackFunction function);

    /**
     * 上传app列表
     */
    void uploadAppList(CallBackFunction function);

    /**
     * 选择手机联系人
     */
    void selectContacts(CallBackFunction function);

    /**
     * 进入贷款页
     */
    void jumpToBorrow();

    /**
     * 进入升级额度页
     */
    void jumpToAuth();

    /**
     * 使用优惠券进入确认借款页
     */
    void loanWithCoupon(String data);

    /**
     * 回到首页
     */
    void goHome();

    /**
     * 回到首页
     */
    void goHome(String data);

    /**
     * 获取native统一的设备环境信息
     */
    String getNativeEnvironmentInfo();

    /**
     * 获取native的终端信息
     */
    String getNativeTerminalInfo();

    /**
     * 设置是否显示自定义菜单项
     */
    void showMenu(String param);

    /**
     * 设置显示推荐弹框
     */
    void setDisplayRecommendDialog();

    /**
     * 重试借款
     */
    void retryLoan(String data);

    /**
     * 再次尝试借款
     */
    void retrialAndContinueBorrowing(String data);

    /**
     * 设置可否使用下拉刷新
     */
    void setSwipeRefreshEnable(boolean param);

    /**
     * 设置网页是否自动刷新
     */
    void setWebViewAutoRefresh(boolean param);

    /**
     * 显示加载dialog
     */
    void showLoadingDialog();

    /**
     * 隐藏加载dialog
     */
    void dismissLoadingDialog();

    /**
     * 修改webview的权限标识
     */
    void setPageType(String data);

    /**
     * 通知授权成功
     */
    void authSuccess();

    /**
     * 关闭webPage
     */
    void hxCloseWebPage();

    /**
     * 分享
     */
    void shareCommonActivity(String data);

    /**
     * app回调
     */
    void hxcgAppCallback(boolean isSign);

    /**
     * 设置后退监听
     */
    void setBackCallbackEnable(String data);

    /**
     * 获取微信APP ID
     */
    String getWXPayAppId();

    /**
     * 获取当前sdkType
     */
    String getCurrentSdkType();

    /**
     * 微信支付
     */
    void wxPay(String data);

    /**
     * 支付宝支付
     */
    void aliPay(String data);

    /**
     * 邀请好友, 去分享
     */
    void inviteFriends(String data);

    /**
     * 继续订单
     */
    void continueOrder(String data);

    /**
     * 跳转手机银行APP
     */
    void openMobilePhoneBank(String data);

    /**
     * mkt订单修改数据支持
     */
    void mktOnCreateOrder();

    /**
     * 设置贷款页打开的请求参数
     *
     * @param params 序列化后的 "LoanPageRequestParams"对象
     */
    void setLoanPageRequestParams(String params);

    /**
     * 设置是否显示返回二次弹框
     */
    void setDisplayAuthBackConfirmDialog(String param);

    /**
     * 设置头部刷新
     */
    void setHeaderRefresh(boolean param);

    /**
     * 隐藏头部提示
     */
    void hideHeaderTip();

    /**
     * 加载返回二次弹窗数据源
     */
    void loadBackDialogData(String param);

    /**
     * 刷新借款额度范围
     */
    void refreshLoanRange(String result);

    /**
     * 贷款超市跳转授权页
     */
    void loanMarketJumpToAuth(String result);

    /**
     * 贷款超市跳转订单详情页
     */
    void loanMarketJumpToOrderDetail(String result);

    /**
     * 档案未授权部分跳转授权
     */
    void profileJumpAuth(String result);

    /**
     * 档案中心授权失败跳转授权
     */
    void profileAuthUnfinished(String result);

    /**
     * 打开订单详情页面
     */
    void openOrderDetail(String param);

    /**
     * 打开还款页面
     */
    void openRepayOrder(String param);

    /**
     * 跳转原生绑卡老流程
     */
    void jumpToNativeBindCard();

    /**
     * 跳转原生绑卡新流程
     */
    void jumpToNativeBindCardV2();

    /**
     * 注销账户
     */
    void cancelAccount(String param);

    /**
     * 跳转API授权
     */
    void loanMarketJumpToApiAuth(String data);

    /**
     * 选择优惠券
     */
    void selectCoupon(String data);

    /**
     * 显示登录流程
     */
    void showLoginFlow();

    /**
     * 获取native的设备上报信息V2
     */
    String getNativeEnvironmentInfoV2();

    /**
     * 保存征信报告数据并打开上传页面
     */
    void uploadTxxyCreditReport(String txxyCreditReport, String channel);

    /**
     * 获取征信报告数据
     */
    String getTxxyCreditReport();

    /**
     * 上传征信报告回调
     */
    void onTxxyUploadCallback();

    /**
     * 请求权限
     */
    void requestPermission(String permissionData, CallBackFunction function);

    /**
     * 打开其他三方应用
     */
    void openOtherApp(String packageName);

    /**
     * Takes no argument from the page. The base implementation does not close anything itself; it
     * posts EventCloseConfirmLoanPage on the default EventBus.
     */
    void closeConfirmLoanPage();

    /**
     * 获取OAID信息
     */
    String getOAID();

    /**
     * 获取黑盒数据
     */
    String getBlackBox();

    /**
     * 获取定位
     */
    void getLocationDetail(CallBackFunction function);

    /**
     * 复制到剪贴板
     */
    void copyToClipboard(String content);

    /**
     * 从剪贴板读取
     */
    String retrieveFromClipboard();

    /**
     * 打开浏览器
     */
    void openBrowser(String url);

    /**
     * 通用的请求，支持定制化header和所有type请求
     */
    void sendRequest(String data, CallBackFunction function);

    /**
     * 检查定位服务
     */
    void checkLocationService();

    /**
     * 检测app是否安装
     */
    boolean isAppInstalled(String app);

    /**
     * 上传H5事件
     */
    void uploadEvent(String data);

    /**
     * 设置是否可以返回
     */
    void setCanGoBack(boolean canGoBack);

    /**
     * 上传手机通讯录
     */
    void uploadCommunicationInfo(String data, CallBackFunction function);

}
