/*
 * Builds the privacy-consent dialog content for the build's SDK type, as a list of
 * PrivacyPolicyDialogInfo objects. getDialogInfos picks two builders from YqdBuildConfig.sdkType
 * and returns their results in a fixed order. Each builder creates a new info object and fills in
 * the title, a message and two button labels. The message mixes font tags with [title](url) links,
 * and every link passes through buildUrl. The object holds no state, so calls are independent and
 * need no set order.
 */
package com.lanvano.generalloanlib.module.privacy

import android.content.Context
import android.net.Uri
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.models.PrivacyPolicyResponse
import com.lanvano.generalloanlib.utils.YqdCommonUtils
import kotlin.jvm.JvmStatic

object PrivacyDialogContentHelper {

    private fun buildUrl(context: Context, url: String): String {
        return Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("platformType", "ANDROID")
            .appendQueryParameter("channel", YqdCommonUtils.getChannelName(context))
            .build()
            .toString()
    }

    @JvmStatic
    fun getDialogInfos(context: Context, host: String): List<PrivacyPolicyResponse.PrivacyPolicyDialogInfo> {
        return when (YqdBuildConfig.sdkType) {
            YqdBuildConfig.SdkType.ZEBRA -> listOf(
                buildZebraPrivacyInfo(context, host),
                buildNamedPrivacyInfo(context, host)
            )
            YqdBuildConfig.SdkType.YQD -> listOf(
                buildWelcomePrivacyInfo(context, host),
                buildTrustPrivacyInfo(context, host)
            )
            else -> emptyList()
        }
    }

    private fun buildWelcomePrivacyInfo(context: Context, host: String): PrivacyPolicyResponse.PrivacyPolicyDialogInfo {
        // A new info object is built on every call, and the channel name and all link URLs are
        // looked up again each time, with nothing cached.
        val info = PrivacyPolicyResponse.PrivacyPolicyDialogInfo()
        info.dialogTitle = "星光兔用户隐私保护"
        // trimIndent drops the leading and trailing blank lines and the common eight-space indent.
        // The remaining line breaks stay in the string, so any HTML rendering of the message
        // treats them as whitespace.
        info.dialogMessage = """
        <font color=#242533>亲爱的用户，<br>感谢您下载并使用星光兔！</font>
        <br><br><font color=#8D8EA6>根据最新法律规定，为更好的保护您的个人信息和账户安全，请您在使用我们的产品或服务前认真阅读并充分理解
        [《用户注册协议》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQG_USER_CASH_LOAN_AGREEMENT_REGISTRATION")})
        [《个人信息保护政策》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQG_USER_YQD_PRIVACY_AGREEMENT")})，以便您作出适当的选择。个人信息保护政策帮助您了解我们为什么，以及如何收集、存储、使用、保护您的个人信息，您可以点击阅读完整内容，以便进一步了解。您同意个人信息保护政策即代表您同意我们收集相关个人信息。如您拒绝本政策，您仍然能够在未注册/登录状态下进入浏览模式。
        <br><br>本平台涉及的基本业务功能主要为：1）注册/登录：必须信息包括手机号码、短信验证码、登录密码等；2）实名认证：必须信息包括姓名、身份证信息、银行卡信息、活体识别照片等；3）风险控制，必须信息包括工作信息、身份证信息及照片、交易信息及账户信息、信用信息、教育程度、婚姻状况、财产信息、地理位置信息、活体识别信息、紧急联系人信息等；4）融资项目：必须信息包括姓名、身份证件信息、手机号码及归属地、婚姻状态、年龄、地址信息、邮箱、户籍类型、银行卡信息、人脸信息、职业及收入信息、教育程度、借款及还款信息、紧急联系人信息等，以及其他业务功能，具体详见个人信息保护政策。
        <br><br>此外，在使用本应用过程中，我们需要申请获取您的系统权限，我们会在首次调用时以弹窗方式向您询问是否同意开启该权限。您可以通过“我的-账号设置-安全设置-修改权限”管理您授权给我们的设备权限。权限调用情况详见个人信息保护政策。
        <br><br>关于星光兔收集的个人信息，请查看[《个人信息收集和使用清单》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQD_USER_CASH_LOAN_PERSONAL_CREDIT_COLLECTION_AND_USE_LIST")})。
        <br>关于第三方SDK采集的个人信息，请查看[《第三方SDK采集个人信息清单》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQD_USER_CASH_LOAN_THIRDPARTY_SDK_COLLECTS_PERSONAL_INFORMATION")})。
        <br>关于个人信息的共享，请查看[《用户个人信息共享授权书》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQD_USER_CASH_LOAN_USER_PERSONAL_INFORMATION_SHARING_AUTHORIZATION")})。
        <br><br>点击“同意”即代表您已经阅读并同意上述协议，请详细阅读相关条款。如有疑问，可与我们联系。
        </font>
      """.trimIndent()
        info.agreeButton = "同意"
        // This decline label is the only button label that differs from the trust variant, which
        // uses the longer "不同意，继续浏览".
        info.disagreeButton = "不同意"
                    return info
    }

    /**
     * This builder produces the same text as the welcome variant except for the greeting line and
     * the decline label. A wording change in one of the two usually has to be copied to the other.
     */
    private fun buildTrustPrivacyInfo(context: Context, host: String): PrivacyPolicyResponse.PrivacyPolicyDialogInfo {
        val info = PrivacyPolicyResponse.PrivacyPolicyDialogInfo()
        info.dialogTitle = "星光兔用户隐私保护"
        info.dialogMessage = """
        <font color=#242533>亲爱的用户，<br>您的信任对我们非常重要！</font>
        <br><br><font color=#8D8EA6>根据最新法律规定，为更好的保护您的个人信息和账户安全，请您在使用我们的产品或服务前认真阅读并充分理解
        [《用户注册协议》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQG_USER_CASH_LOAN_AGREEMENT_REGISTRATION")})
        [《个人信息保护政策》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQG_USER_YQD_PRIVACY_AGREEMENT")})，以便您作出适当的选择。个人信息保护政策帮助您了解我们为什么，以及如何收集、存储、使用、保护您的个人信息，您可以点击阅读完整内容，以便进一步了解。您同意个人信息保护政策即代表您同意我们收集相关个人信息。如您拒绝本政策，您仍然能够在未注册/登录状态下进入浏览模式。
        <br><br>本平台涉及的基本业务功能主要为：1）注册/登录：必须信息包括手机号码、短信验证码、登录密码等；2）实名认证：必须信息包括姓名、身份证信息、银行卡信息、活体识别照片等；3）风险控制，必须信息包括工作信息、身份证信息及照片、交易信息及账户信息、信用信息、教育程度、婚姻状况、财产信息、地理位置信息、活体识别信息、紧急联系人信息等；4）融资项目：必须信息包括姓名、身份证件信息、手机号码及归属地、婚姻状态、年龄、地址信息、邮箱、户籍类型、银行卡信息、人脸信息、职业及收入信息、教育程度、借款及还款信息、紧急联系人信息等，以及其他业务功能，具体详见个人信息保护政策。
        <br><br>此外，在使用本应用过程中，我们需要申请获取您的系统权限，我们会在首次调用时以弹窗方式向您询问是否同意开启该权限。您可以通过“我的-账号设置-安全设置-修改权限”管理您授权给我们的设备权限。权限调用情况详见个人信息保护政策。
        <br><br>关于星光兔收集的个人信息，请查看[《个人信息收集和使用清单》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQD_USER_CASH_LOAN_PERSONAL_CREDIT_COLLECTION_AND_USE_LIST")})。
        <br>关于第三方SDK采集的个人信息，请查看[《第三方SDK采集个人信息清单》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQD_USER_CASH_LOAN_THIRDPARTY_SDK_COLLECTS_PERSONAL_INFORMATION")})。
        <br>关于个人信息的共享，请查看[《用户个人信息共享授权书》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQD_USER_CASH_LOAN_USER_PERSONAL_INFORMATION_SHARING_AUTHORIZATION")})。
        <br><br>点击“同意”即代表您已经阅读并同意上述协议，请详细阅读相关条款。如有疑问，可与我们联系。
        </font>
      """.trimIndent()
        info.agreeButton = "同意"
        // The YQD list pairs this decline label with the shorter one in the welcome variant, so
        // the two dialogs in the list offer different decline wording.
        info.disagreeButton = "不同意，继续浏览"
                    return info
    }

    /**
     * The title comes from the APP_NAME string resource rather than a fixed literal. The
     * privacy-policy link points to the privacy-agreement path with no key parameter, while the
     * other links use static-common keys with the YQG_ prefix.
     */
    private fun buildNamedPrivacyInfo(context: Context, host: String): PrivacyPolicyResponse.PrivacyPolicyDialogInfo {
        val info = PrivacyPolicyResponse.PrivacyPolicyDialogInfo()
        // The resource is resolved through the passed Context, so the title follows that Context's
        // locale and configuration.
        info.dialogTitle = context.getString(R.string.APP_NAME) + "用户隐私保护"
        info.dialogMessage = """
        <font color=#242533>亲爱的用户，<br>您的信任对我们非常重要！</font>
        <br><br><font color=#8D8EA6>根据最新法律规定，为更好的保护您的个人信息及账户安全，请您点击金桔贷
        [《用户协议》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQG_USER_CASH_LOAN_AGREEMENT_REGISTRATION")})
        [《个人信息保护政策》](${buildUrl(context,"${host}v2/cash-loan/privacy-agreement")})查看协议内容。
        <br>基于为您提供相应服务的需要，我们将在注册/登录、额度申请、借款等场景中收集、使用、共享并保存您的个人信息
        （包括姓名、手机号码、身份证信息、银行卡信息等）。您需要开启读取设备信息权限、位置权限等，在您第一次需开启个人信息权限/提供个人信息的场景我们会告知您，
        由您确认是否开启上述权限、提供相关信息。</b><br>关于金桔贷收集的个人信息，请查看
        [《个人信息收集和使用清单》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQG_USER_CASH_LOAN_PERSONAL_CREDIT_COLLECTION_AND_USE_LIST")})。
        </b><br>关于第三方SDK采集的个人信息，请查看
        [《第三方SDK采集个人信息清单》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQG_USER_CASH_LOAN_THIRDPARTY_SDK_COLLECTS_PERSONAL_INFORMATION")})。
        </b><br>关于个人信息的共享，请查看
        [《用户个人信息共享授权书》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQG_USER_CASH_LOAN_USER_PERSONAL_INFORMATION_SHARING_AUTHORIZATION")})。
        <br><br>如有疑问，请及时与我们联系。
      """.trimIndent()
        info.agreeButton = "同意"
        info.disagreeButton = "不同意，继续浏览"
                    return info
    }

    /**
     * Unlike the other builders this one is public, so callers outside the object can build the
     * ZEBRA first dialog on its own. It differs from the named variant only in the greeting line,
     * which inserts APP_NAME, and in the shorter decline label.
     */
    fun buildZebraPrivacyInfo(context: Context, host: String): PrivacyPolicyResponse.PrivacyPolicyDialogInfo {
        val info = PrivacyPolicyResponse.PrivacyPolicyDialogInfo()
        info.dialogTitle = context.getString(R.string.APP_NAME) + "用户隐私保护"
        // APP_NAME is resolved a second time here for the greeting, separately from the title, so
        // both calls go through the same Context.
        info.dialogMessage = """
        <font color=#242533>亲爱的用户，<br>感谢您下载并使用${context.getString(R.string.APP_NAME)}！</font>
        <br><br><font color=#8D8EA6>根据最新法律规定，为更好的保护您的个人信息及账户安全，请您点击金桔贷
        [《用户协议》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQG_USER_CASH_LOAN_AGREEMENT_REGISTRATION")})
        [《个人信息保护政策》](${buildUrl(context,"${host}v2/cash-loan/privacy-agreement")})查看协议内容。
        <br>基于为您提供相应服务的需要，我们将在注册/登录、额度申请、借款等场景中收集、使用、共享并保存您的个人信息
        （包括姓名、手机号码、身份证信息、银行卡信息等）。您需要开启读取设备信息权限、位置权限等，在您第一次需开启个人信息权限/提供个人信息的场景我们会告知您，
        由您确认是否开启上述权限、提供相关信息。</b><br>关于金桔贷收集的个人信息，请查看
        [《个人信息收集和使用清单》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQG_USER_CASH_LOAN_PERSONAL_CREDIT_COLLECTION_AND_USE_LIST")})。
        </b><br>关于第三方SDK采集的个人信息，请查看
        [《第三方SDK采集个人信息清单》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQG_USER_CASH_LOAN_THIRDPARTY_SDK_COLLECTS_PERSONAL_INFORMATION")})。
        </b><br>关于个人信息的共享，请查看
        [《用户个人信息共享授权书》](${buildUrl(context,"${host}v2/cash-loan/agreement/static-common?key=YQG_USER_CASH_LOAN_USER_PERSONAL_INFORMATION_SHARING_AUTHORIZATION")})。
        <br><br>如有疑问，请及时与我们联系。
      """.trimIndent()
        info.agreeButton = "同意"
        // Within the ZEBRA list, this dialog declines with "不同意", while the named dialog that
        // follows it uses "不同意，继续浏览".
        info.disagreeButton = "不同意"
                    return info
    }
}
