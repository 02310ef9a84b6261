// Stand-in backend for the app: the privacy policy shown before consent and the notice texts that
// explain a page's permissions (user notice page, permission dialogs). The texts are the server's
// configuration; links point at the agreement pages on the web host.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.Router.Access.PUBLIC;

public final class PrivacyEndpoints implements Area {

    /** What the app may ask for, by the internal permission names it sends. */
    static final class Permission {
        final String kind;
        final String label;
        final String purpose;

        Permission(String kind, String label, String purpose) {
            this.kind = kind;
            this.label = label;
            this.purpose = purpose;
        }
    }

    static final Map<String, Permission> PERMISSIONS = new LinkedHashMap<>();

    static {
        PERMISSIONS.put("READ_PHONE_STATE", new Permission("SYSTEM", "电话权限", "识别设备，保障账号与资金安全"));
        PERMISSIONS.put("LOCATION", new Permission("SYSTEM", "位置权限", "风险控制与反欺诈"));
        PERMISSIONS.put("CAMERA", new Permission("SYSTEM", "相机权限", "拍摄身份证、银行卡及人脸识别"));
        PERMISSIONS.put("CONTACTS", new Permission("SYSTEM", "通讯录权限", "选择并填写紧急联系人"));
        PERMISSIONS.put("MICROPHONE", new Permission("SYSTEM", "麦克风权限", "语音验证与视频核验"));
        PERMISSIONS.put("SMS", new Permission("SYSTEM", "短信权限", "自动填写短信验证码"));
        PERMISSIONS.put("READ_CALENDAR", new Permission("SYSTEM", "日历读取权限", "查询已添加的还款提醒"));
        PERMISSIONS.put("WRITE_CALENDAR", new Permission("SYSTEM", "日历写入权限", "添加还款提醒"));
        PERMISSIONS.put("BAIDU_MAP", new Permission("SDK", "百度地图定位 SDK", "获取位置信息以进行风险控制"));
        PERMISSIONS.put("FRAUDMETRIX", new Permission("SDK", "设备风险识别 SDK", "识别设备环境风险"));
        PERMISSIONS.put("HOME_ADDRESS", new Permission("CUSTOM", "家庭住址", "评估申请资料的完整性"));
        PERMISSIONS.put("MARITAL_STATE", new Permission("CUSTOM", "婚姻状况", "评估申请资料的完整性"));
        PERMISSIONS.put("APP_LIST", new Permission("CUSTOM", "已安装应用列表", "识别仿冒与作弊应用"));
        PERMISSIONS.put("PROVIDE_TO_DEBT_COLLECTION", new Permission("CUSTOM", "逾期时向合作催收机构提供信息", "逾期后的债务提醒"));
    }

    @Override
    public void register(Router router, State state) {
        router.route("api/loan/getPrivateProtocol", PUBLIC, call -> Reply.ok(policyDialogs(call.state.baseUrl).toString()));
        router.route("api/loan/getPrivateProtocol/v2", PUBLIC, call -> Reply.ok(Json.obj(
                "type", "DEFAULT",
                "privateProtocol", policyDialogs(call.state.baseUrl).toString())));
        router.route("api/cashloan/getPrivacyDataPageInfo", PUBLIC, call -> pageNotice(call));
    }

    private static String agreement(String webBase, String title, String key) {
        return "[《" + title + "》](" + webBase + "v2/cash-loan/agreement/static-common?key=" + key + ")";
    }

    /** The consent dialogs in order: the policy, then the confirmation shown after a first refusal. */
    static JsonArray policyDialogs(String webBase) {
        String agreements = agreement(webBase, "用户注册协议", "YQG_USER_CASH_LOAN_AGREEMENT_REGISTRATION")
                + agreement(webBase, "个人信息保护政策", "YQG_USER_YQD_PRIVACY_AGREEMENT");
        String lists = "<br>个人信息的收集与使用，请查看"
                + agreement(webBase, "个人信息收集和使用清单", "YQG_USER_CASH_LOAN_PERSONAL_CREDIT_COLLECTION_AND_USE_LIST")
                + "；第三方 SDK 收集的信息，请查看"
                + agreement(webBase, "第三方SDK采集个人信息清单", "YQG_USER_CASH_LOAN_THIRDPARTY_SDK_COLLECTS_PERSONAL_INFORMATION") + "。";
        List<JsonObject> dialogs = new ArrayList<>();
        dialogs.add(Json.obj(
                "dialogTitle", "用户隐私保护提示",
                "dialogMessage", "<font color=#242533>亲爱的用户，感谢您的信任！</font><br><br><font color=#8D8EA6>"
                        + "在使用我们的服务前，请您仔细阅读并充分理解" + agreements
                        + "。我们会在注册登录、实名认证、借款与还款等场景中，按政策所述收集和使用您的个人信息，"
                        + "并在首次需要某项系统权限时征得您的同意。" + lists
                        + "<br><br>点击“同意”即表示您已阅读并同意上述协议。</font>",
                "agreeButton", "同意",
                "disagreeButton", "不同意"));
        dialogs.add(Json.obj(
                "dialogTitle", "温馨提示",
                "dialogMessage", "<font color=#8D8EA6>我们非常重视您的个人信息保护。若不同意" + agreements
                        + "，您仍可在不登录的情况下进入浏览模式，但无法使用借款等功能。</font>",
                "agreeButton", "同意并继续",
                "disagreeButton", "仍不同意",
                "dialogSubtitle", "您的信息仅用于向您提供服务",
                "dialogBannerTitle", "隐私保护",
                "dialogBannerDesc", "我们严格保护您的个人信息安全"));
        return Json.arr(dialogs);
    }

    /**
     * The notice for a page and the permissions it asks for: an introduction and one check box per
     * permission, grouped by kind. A page with nothing to explain gets no body.
     */
    private static Reply pageNotice(Call call) {
        String pageType = call.param("pageType");
        if (pageType == null || pageType.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少页面类型");
        }
        Map<String, List<JsonObject>> boxesByKind = new LinkedHashMap<>();
        for (String name : call.params("permissions")) {
            Permission p = PERMISSIONS.get(name);
            if (p == null) {
                return Reply.fail(Codes.INVALID_PARAMETER, "未知的权限: " + name);
            }
            boxesByKind.computeIfAbsent(p.kind, k -> new ArrayList<>()).add(Json.obj(
                    "checked", true,
                    "text", p.label + "：用于" + p.purpose,
                    "permissionName", name,
                    "textHighLight", p.label,
                    "alertTitle", "关闭" + p.label,
                    "alertContent", "关闭后将无法" + p.purpose + "，相关功能可能无法使用。"));
        }
        if (boxesByKind.isEmpty()) {
            return Reply.ok();
        }
        boolean userNotice = "NOTE_TO_USER".equals(pageType);
        List<JsonObject> content = new ArrayList<>();
        content.add(Json.obj(
                "type", "TYPE_TEXT",
                "text", "为向您提供服务，我们需要获取以下权限或信息。您可以逐项选择，未勾选的项目不会被获取。",
                "highLightTexts", Json.arr(List.of("逐项选择")),
                "highLightTextColor", "#F6A623",
                "highLightTextIsBold", true));
        for (Map.Entry<String, List<JsonObject>> kind : boxesByKind.entrySet()) {
            content.add(Json.obj("type", "TYPE_CHECKBOXS", "checkBoxType", kind.getKey(), "checkBoxs", kind.getValue()));
        }
        return Reply.ok(Json.obj(
                "title", userNotice ? "用户须知" : "个人信息使用说明",
                "content", content,
                "agreeButtonText", userNotice ? "同意并继续" : "同意",
                "disagreeButtonText", userNotice ? "不同意" : "暂不同意",
                "bottomTips", Json.obj("bottomTipsText", "您可以在“我的-设置-权限管理”中随时修改授权")));
    }
}
