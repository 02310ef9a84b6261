/*
 * Holds the method names exchanged with web pages over the bridge, plus helpers that build
 * javascript: URLs calling window.YqgWebMessager.send with a method name and zero to two
 * arguments. String arguments are wrapped in single quotes inside the script text. Only
 * buildEscapedSendScript alters its data first; the other builders insert values as given, so a
 * null value appears as the text null inside the quotes. The helpers are @JvmStatic, so Java
 * callers can reach them without going through INSTANCE.
 */
package com.lanvano.generalloanlib.module.web.jsbridge

/**
 * jsbridge methodName常量
 */
object JsBridgeMethodConstants{

    const val SHOW_MENU_V2 = "showMenuV2"

    const val GET_ID_CARD_OCR_RESULT = "getIdCardOCRResult"

    const val GET_MULTIPLE_ID_CARD_OCR_RESULT = "getMultipleIdCardOCRResult"

    /**
     * 身份证相关页面关闭回调，仅仅做回调。
     */
    const val ON_ID_CARD_DETECT_PAGE_CLOSE = "onIdCardDetectPageClose"

    /**
     * 取消注销
     */
    const val CONTINUE_CANCEL_ACCOUNT = "continueCancelAccount"

    /**
     * 获取用户身份证数据
     */
    const val GET_ID_CARD_CACHE = "getIdCardCache"

    /**
     * 删除本地身份证缓存
     */
    const val DELETE_ID_CARD_CACHE = "deleteIdCardCache"

    /**
     * 设置本地身份证缓存数据
     */
    const val SET_ID_CARD_CACHE = "setIdCardCache"
    /**
     * 页面加载完毕
     */
    const val ON_PAGE_READY = "onPageReady"

    /**
     * 查询是否为绿色版本
     */
    const val IS_GREEN_VERSION = "isGreenVersion"

    /**
     * 获取通知是否开启
     */
    const val GET_NOTIFICATION_ENABLE = "getNotificationEnable"

    /**
     * 请求系统权限
     */
    const val REQUEST_SYSTEM_PERMISSION = "requestSystemPermission"

    /**
     * 设置字幕带高亮
     */
    const val SET_SUBTITLE_WITH_HIGHLIGHTS = "setSubtitleWithHighlights"

    /**
     * 设置 ocr服务商
     */
    const val SET_OCR_PROVIDER = "setOcrProvider"

    /**
     * 当截屏被检测到的时候
     */
    const val ON_SCREENSHOT_DETECTED = "onScreenshotDetected"

    /**
     * 刷新公用参数
     */
    const val REFRESH_COMMON_PARAMETERS = "refreshCommonParameters"

    /**
     * NFC认证完成回调
     */
    const val GET_ID_CARD_NFC_RESULT = "getIdCardNFCResult"

    /**
     * 设置日历提醒
     */
    const val SET_CALENDAR_ALARM = "setCalendarAlarm"

    /**
     * 获取native环境信息
     */
    const val GET_NATIVE_ENVIRONMENT_INFO = "getNativeEnvironmentInfo"

    /**
     * 获取native环境信息v2
     */
    const val GET_NATIVE_ENVIRONMENT_INFO_V2 = "getNativeEnvironmentInfoV2"

    /**
     * 获取hashid信息
     */
    const val GET_HASHED_USER_ID = "getHashedUserId"

    /**
     * 获取app泳道信息
     */
    const val GET_SWIM_LANE = "getSwimLane"

    /**
     * 获取app当前的资源缓存策略配置
     */
    const val IS_APP_RESOURCE_CACHE = "isAppResourceCache"

    /**
     * 获取app当前的HTML缓存策略配置
     */
    const val IS_APP_HTML_CACHE = "isAppHTMLCache"

    /**
     * 获取公共参数
     */
    const val GET_COMMON_PARAMETERS = "getCommonParameters"

    /**
     * 告诉native页面请求成功了
     */
    const val NSR_PAGE_SUCCESS = "nsrPageSuccess"

    /**
     * 主动触发native路由
     */
    const val ON_NSR_ROUTE = "onNSRRoute"

    /**
     * 页面服务就绪
     */
    const val ON_ID_CARD_PAGE_INIT = "onIdCardPageInit"

    /**
     * 获取当前app所用的SDK标记
     */
    const val GET_CURRENT_SDK_TYPE = "getCurrentSdkType"

    /**
     * 调用native扫描身份证（不识别）
     */
    const val SCAN_ID_CARD = "scanIdCard"

    /**
     * 获取当前app version code
     */
    const val GET_CURRENT_VERSION_CODE = "getCurrentVersionCode"

    /**
     * 调用native拍照或者从相册中选取图片
     */
    const val TAKE_OR_PICK_PICTURE = "takeOrPickPicture"

    /**
     * 获取同盾黑盒信息
     */
    const val GET_BLACK_BOX = "getBlackBox"

    /**
     * 调用本地身份证识别
     */
    const val SCAN_ID_CARD_AND_OCR = "scanIdCardAndOcr"

    /**
     * 从SDK获取同盾黑盒信息
     */
    const val GET_BLACK_BOX_FROM_SDK = "getBlackBoxFromSdk"

    /**
     * 调用本地身份证识别
     */
    const val SCAN_ID_CARD_AND_OCR_V2 = "scanIdCardAndOcrV2"

    /**
     * 获取native终端信息
     */
    const val GET_NATIVE_TERMINAL_INFO = "getNativeTerminalInfo"

    /**
     * jsBridge方法名：native拍照或者从相册中选取图片并OCR
     */
    const val TAKE_OR_PICK_PICTURE_AND_OCR = "takeOrPickPictureAndOcr"

    /**
     * jsBridge方法名：获取OAID
     */
    const val GET_OAID = "getOAID"

    /**
     * jsBridge方法名: 上传身份证图片到七牛云
     */
    const val UPLOAD_ID_CARD_IMAGE_TO_QINIU = "uploadIdCardImageToQiniu"

    /**
     * 重新加载当前频道的顶部页面
     */
    const val REFRESH_TOP_PAGE = "refreshTopPage"

    /**
     * 启动活体检测
     */
    const val START_LIVENESS_DETECTION = "startLivenessDetection"

    /**
     * 页面离开
     */
    const val ON_PAGE_LEAVE = "onPageLeave"

    /**
     * 获取活体结果
     */
    const val GET_LIVENESS_RESULT = "getLivenessResult"

    /**
     * 获取设备信息
     */
    const val GET_DEVICE_INFO = "getDeviceInfo"


    /**
     * 清除活体结果
     */
    const val CLEAR_LIVENESS_RESULT = "clearLivenessResult"

    /**
     * 获取face++活体相关文件
     */
    const val GET_FACE_PLUS_PLUS_LIVENESS_FILES = "getFacePlusPlusLivenessFiles"

    /**
     * 设置自定义标题栏
     */
    const val SET_AUTH_TOOLBAR = "setAuthToolbar"

    /**
     * 某个授权步骤完成
     */
    const val ON_AUTH_STEP_FINISH = "onAuthStepFinish"

    /**
     * 展示隐私数据提示弹窗
     */
    const val SHOW_PRIVACY_DATA_NOTICE_DIALOG = "showPrivacyDataNoticeDialog"

    /**
     * 控制页面导航返回按钮的显示和隐藏
     */
    const val SET_BACK_BUTTON_VISIBLE = "setBackButtonVisible"

    /**
     * 设置页面标识
     */
    const val SET_WEB_PAGE_MARK = "setWebPageMark"

    /**
     * 通过标识关闭webView
     */
    const val CLOSE_WEB_PAGE_WITH_MARKS = "closeWebPageWithMarks"

    /**
     * 设置联系人信息页右上角菜单
     */
    const val SETUP_CONTACT_INFO_PAGE_RIGHT_MENU = "setupContactInfoPageRightMenu"

    /**
     * 存储ConfirmLoanInfo数据，给web使用
     */
    const val SET_WEB_CONFIRM_LOAN_INFO = "setWebConfirmLoanInfo"

    /**
     * 获取之前缓存的ConfirmLoanInfo
     */
    const val GET_WEB_CONFIRM_LOAN_INFO = "getWebConfirmLoanInfo"

    /**
     * 清空ConfirmLoanInfo
     */
    const val CLEAR_WEB_CONFIRM_LOAN_INFO = "clearWebConfirmLoanInfo"

    /**
     * H5页面获取通讯录
     */
    const val GET_CONTACTS = "getContacts"

    /**
     * H5页面获取通讯录v2
     */
    const val GET_CONTACTS_V2 = "getContactsV2"

    /**
     * H5获取已安装应用信息
     */
    const val GET_INSTALLED_APP_INFO = "getInstalledAppInfo"

    /**
     * H5页面选择单一联系人v2
     */
    const val SELECT_CONTACT_V2 = "selectContactV2"

    /**
     * A null base64 selects the one-argument form, so the page receives only the method name;
     * otherwise base64 is quoted and isCompress follows as an unquoted JavaScript boolean, e.g.
     * ("abc", true) gives send('getPickPicture','abc',true).
     */
    @JvmStatic fun getPickPictureScript(base64: String?, isCompress: Boolean): String {
        return if (base64 == null) {
            "javascript:window.YqgWebMessager.send('getPickPicture')"
        } else {
            "javascript:window.YqgWebMessager.send('getPickPicture','$base64',$isCompress)"
        }
    }

    @JvmStatic fun buildEscapedSendScript(methodName: String, data: String?): String {
        // Two regex passes, whose replacement strings use regex replacement syntax where \\ yields
        // one literal backslash and $1, $2 re-insert the groups. First, a backslash followed by
        // any character other than u, t, r or n gains two more backslashes, so a\b becomes a\\\b
        // while \n stays as is. Second, a double quote preceded by any non-backslash character
        // becomes \", so {"k":1} becomes {\"k\":1}; a quote at the very start of data, or one
        // already after a backslash (including those from pass one), is left alone.
        val protectApostrophe = data
            ?.replace("(\\\\)([^utrn])".toRegex(), "\\\\\\\\$1$2")
            ?.replace("(?<=[^\\\\])(\")".toRegex(), "\\\\\"")

        // A null data leaves protectApostrophe null, so the script sends the text 'null' as its
        // second argument.
        return "javascript:window.YqgWebMessager.send('$methodName','$protectApostrophe')"
    }

    /**
     * methodName is inserted unescaped, so it must not contain a single quote for the result to
     * stay a valid JavaScript literal.
     */
    @JvmStatic fun buildSendScript(methodName: String): String =
        "javascript:window.YqgWebMessager.send('$methodName')"

    /**
     * Unlike buildEscapedSendScript, data is inserted raw, with no backslash or quote escaping,
     * and a null data becomes 'null'.
     */
    @JvmStatic fun buildSendScriptWithData(methodName: String, data: String?): String =
        "javascript:window.YqgWebMessager.send('$methodName','$data')"

    /**
     * Both values follow the method name in order and are inserted raw; a null becomes 'null',
     * e.g. ("m", "a", null) gives send('m','a','null').
     */
    @JvmStatic
    fun buildSendScriptWithTwoValues(
        methodName: String,
        value1: String?,
        value2: String?
    ): String =
        "javascript:window.YqgWebMessager.send('$methodName','$value1','$value2')"
}
