// Stand-in backend for the app: the configurable words of the app's pages (getAppFlexibleWords, the
// app's TextPrompt, sent as one JSON string). It holds the face check's consent: the protocol the
// user ticks on the liveness page (one for each face service) and the text of the dialog that asks
// for it when the box is left empty, and the identity-card pages' head and consent box, beside the
// pages' words PopupEndpoints keeps. Sections the server does not configure are left out.
package standin.backend;

import com.google.gson.JsonObject;

import static standin.backend.Router.Access.PUBLIC;

public final class TextPromptEndpoints implements Area {

    /** The liveness page's link that opens the notice of what the face check collects. */
    static final String FACE_NOTICE_LINK = "zebra://app.example/auth/livenessRecognition?action=SHOW_PRIVACY_NOTICE_DIALOG";

    @Override
    public void register(Router router, State state) {
        router.route("api/loan/getAppFlexibleWords", PUBLIC, call -> {
            JsonObject appWords = Json.obj("faceRecognitionReparation", Json.obj(
                    "defaultCheck", faceConsent(call.state.baseUrl, "人脸识别服务协议", "FACE_PLUS_PLUS"),
                    "defaultCheckTencent", faceConsent(call.state.baseUrl, "腾讯云人脸核身服务协议", "TENCENT")));
            appWords.add("bindIDCardNew", Json.obj("head", "请拍摄本人二代身份证原件", "defaultCheck", Json.obj(
                    "isChecked", false,
                    "protocolMd", "我已阅读并同意[《个人信息授权书》](" + call.state.baseUrl
                            + "v2/cash-loan/agreement/static-common?key=ID_CARD_AUTHORIZATION)")));
            PopupEndpoints.words(call.state).sections.forEach(appWords::add);
            return Reply.ok(Json.obj("appWords", appWords.toString()));
        });
    }

    /** The box starts unticked; the dialog names the same protocol. */
    private static JsonObject faceConsent(String webBase, String title, String provider) {
        String protocol = "[《" + title + "》](" + webBase + "v2/cash-loan/agreement/static-common?key=FACE_RECOGNITION_"
                + provider + ")";
        String notice = "[《人脸信息处理说明》](" + FACE_NOTICE_LINK + ")";
        return Json.obj(
                "isChecked", false,
                "protocolMd", "我已阅读并同意" + protocol + "和" + notice,
                "protocolConfirmDialogMd", "人脸识别将采集您的面部影像，仅用于核验是本人操作。请阅读并同意" + protocol + "和" + notice);
    }
}
