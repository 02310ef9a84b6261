// Stand-in backend for the app: identity verification and account data (area E). It keeps each
// user's verification file (AuthBook) and works out from it the steps still to do, in the app's step
// codes; it reads the identity card from the card photo (the card's machine-readable code, see
// CardReader), checks what the app sends as the real service would (the identity number's check
// digit and birth date, a Chinese name, an unexpired card, one identity per account, the liveness
// token it issued, a place in its area list, two distinct contacts, a card number's Luhn digit and
// bank), and decides the credit application from the file.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.backend.Router.Access.LOGIN;
import static standin.backend.Router.Access.PUBLIC;

public final class AuthEndpoints implements Area {

    /** Step codes of the app's AuthRouter.AuthSteps. */
    static final int STEP_ID_CARD = 1;
    static final int STEP_LIVENESS_VERIFY = -2;
    static final int STEP_BIND_BANK_CARD = 4;
    static final int STEP_CONTACT_INFO = 16;
    static final int STEP_VERIFICATION_RESULT = 1 << 19;
    /** Step codes of the app's AuthRouter.PreCreditAuthSteps (pre-credit supplement flow). */
    static final int PRE_ID_CARD_INPUT = 1;
    static final int PRE_LIVENESS = 2;
    static final int PRE_LOAN_RESULT = 8;

    /** Age the credit application accepts, from the birth date in the identity number. */
    static final int MIN_AGE = 18;
    static final int MAX_AGE = 55;
    /** A liveness token is good for this long and for one check. */
    static final long BIZ_TOKEN_TTL_MS = 10 * 60 * 1000L;
    static final long BIND_CODE_TTL_MS = 5 * 60 * 1000L;
    static final int MAX_WRONG_BIND_CODES = 5;
    /** Minutes the stay-or-leave dialog offers for the reminder SMS. */
    static final int[] REMIND_MINUTES = {30, 60, 120};
    static final String SCENE_AUTH_LIVENESS = "AUTH_LIVEINESS";

    /** Banks cards are accepted from: code, name, debit BIN prefixes. */
    static final String[][] BANKS = {
            {"ICBC", "工商银行", "622202,621226,622208"},
            {"ABC", "农业银行", "622848,622845,621282"},
            {"BOC", "中国银行", "621661,621785,456351"},
            {"CCB", "建设银行", "621700,622700,436742"},
            {"BOCO", "交通银行", "622262,622260"},
            {"CMB", "招商银行", "622588,621483,622580"},
            {"PSBC", "邮政储蓄银行", "621799,622188"},
            {"CIB", "兴业银行", "622909,622908"},
    };

    /** Provinces, their cities and the cities' districts (the address wheel and the checks). */
    static final Map<String, Map<String, List<String>>> AREAS = new LinkedHashMap<>();

    static {
        city("北京市", "北京市", "东城区", "西城区", "朝阳区", "海淀区", "丰台区");
        city("上海市", "上海市", "黄浦区", "徐汇区", "静安区", "浦东新区");
        city("广东省", "广州市", "天河区", "越秀区", "海珠区", "白云区");
        city("广东省", "深圳市", "福田区", "南山区", "罗湖区", "宝安区");
        city("浙江省", "杭州市", "上城区", "西湖区", "滨江区", "余杭区");
        city("浙江省", "宁波市", "海曙区", "江北区", "鄞州区");
        city("四川省", "成都市", "锦江区", "青羊区", "武侯区", "成华区");
        city("湖北省", "武汉市", "江岸区", "武昌区", "洪山区");
    }

    private static void city(String province, String city, String... districts) {
        AREAS.computeIfAbsent(province, p -> new LinkedHashMap<>()).put(city, Arrays.asList(districts));
    }

    /** Liveness tokens handed out (Face++ bizToken, Tencent order), by token. */
    static final class Liveness {
        final Map<String, BizToken> tokens = new ConcurrentHashMap<>();
        /** Keys of passed checks (verifyAndGetKey), by key: the token they were issued for. */
        final Map<String, BizToken> keys = new ConcurrentHashMap<>();
    }

    static final class BizToken {
        final String token;
        final String sign;
        /** The user the token was issued to; null for the checks made before log-in. */
        final String userId;
        final long issuedAt;
        volatile boolean used;
        volatile String scene;

        BizToken(String token, String sign, String userId, long issuedAt) {
            this.token = token;
            this.sign = sign;
            this.userId = userId;
            this.issuedAt = issuedAt;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static Liveness liveness(State state) {
        return state.area(Liveness.class, Liveness::new);
    }

    @Override
    public void register(Router router, State state) {
        // ---- steps and the credit application
        router.route("api/loan/fetchAuthStep", LOGIN, call -> Reply.ok(authSteps(call.user())));
        router.route("api/loan/fetchRefreshAuthInfoStep", LOGIN, call -> Reply.ok(refreshSteps(call.user())));
        router.route("api/loan/fetchWebAuthStep", LOGIN, call -> Reply.ok());
        router.route("api/loan/nextPreCreditSupplementStep", LOGIN, call -> Reply.ok(Json.obj(
                "loanAuthStepInfo", supplementSteps(AuthBook.of(call.user())))));
        router.route("api/loan/refreshAuth", LOGIN, call -> refreshAuth(call));
        router.route("api/loan/submitCreditsApplication", LOGIN, call -> submitCredits(call));
        router.route("api/cashloan/nextIncreaseCreditItem", LOGIN, call -> nextIncreaseCreditItem(call));
        router.route("api/loan/getAuthBackDialogInfo", LOGIN, call -> backDialog(call));
        router.route("api/loan/sendAuthRetainPopupSms", LOGIN, call -> retainSms(call));
        // ---- identity card
        router.route("api/loan/getIdCardDetectionConfig", LOGIN, call -> Reply.ok(detectionConfig()));
        router.route("api/loan/directOcrIdCardV3", LOGIN, call -> ocr(call, "FACE_PLUS_PLUS"));
        router.route("api/loan/tencentOcrIdCard", LOGIN, call -> ocr(call, "TENCENT"));
        router.route("api/loan/uploadIdentityInfo", LOGIN, call -> uploadIdentity(call));
        router.route("api/loan/uploadInputIdentityInfo", LOGIN, call -> inputIdentity(call));
        router.route("api/loan/uploadAuthInputIdentityInfo", LOGIN, call -> inputIdentity(call));
        router.route("api/loan/uploadFailedIdentityInfo", LOGIN, call -> failedIdentityImage(call));
        // ---- liveness
        router.route("api/zebra/facePlus/getBizToken", LOGIN, call -> bizToken(call, call.user()));
        router.route("api/zebra/facePlus/getBizTokenWithoutLogin", PUBLIC, call -> bizToken(call, null));
        router.route("api/loan/getLivenessBizToken", LOGIN, call -> bizToken(call, call.user()));
        // The change of the log-in number checks the face before the new number logs in.
        router.route("api/loan/getChangeMobileBizToken", PUBLIC, call -> bizToken(call, null));
        router.route("api/zebra/facePlus/verifyAndGetKey", LOGIN, call -> verifyFace(call, call.user()));
        router.route("api/zebra/facePlus/verifyAndGetKeyWithoutLogin", PUBLIC, call -> verifyFace(call, null));
        router.route("api/loan/uploadLiveInfo", LOGIN, call -> uploadLiveness(call, SCENE_AUTH_LIVENESS));
        router.route("api/loan/uploadOrderLiveInfo", LOGIN, call -> uploadOrderLiveness(call));
        router.route("api/loan/uploadLivingInfoForScene", LOGIN, call -> uploadLivenessForScene(call));
        router.route("api/loan/fetchWbFaceBizParams", LOGIN, call -> wbFaceParams(call));
        router.route("api/loan/presentWbFaceResult", LOGIN, call -> wbFaceResult(call));
        // ---- address and contacts, work and income
        router.route("api/loan/getAreaTree", LOGIN, call -> Reply.ok(areaTree()));
        router.route("api/loan/queryAreaFuzzily", LOGIN, call -> Reply.ok(searchAreas(call.param("inputWord"))));
        router.route("api/loan/uploadContactInfo", LOGIN, call -> uploadContacts(call));
        router.route("api/loan/getEducationList", PUBLIC, call -> Reply.ok(options(
                "博士研究生", "DOCTOR", "硕士研究生", "MASTER", "本科", "BACHELOR", "大专", "JUNIOR_COLLEGE",
                "高中/中专", "HIGH_SCHOOL", "初中及以下", "JUNIOR_HIGH_SCHOOL")));
        router.route("api/loan/fetchIndustryInfo", PUBLIC, call -> Reply.ok(industries()));
        router.route("api/loan/getLoanAmountEnum", PUBLIC, call -> Reply.ok(loanAmountRanges()));
        router.route("api/loan/getIncomePromptPageInfo", PUBLIC, call -> Reply.ok(Json.obj(
                "isRemind", true, "minIncome", 0,
                "content", "无收入或收入过低可能影响您的借款审批，请如实填写月收入")));
        router.route("api/loan/uploadEmploymentInfo", LOGIN, call -> uploadEmployment(call));
        router.route("api/loan/logAuthDetail", LOGIN, call -> logAuthDetail(call));
        // ---- bank card
        router.route("api/loan/getSupportedBankList", LOGIN, call -> Reply.ok(supportedBanks()));
        router.route("api/cashloan/authPreBind", LOGIN, call -> preBind(call));
        router.route("api/cashloan/authBind", LOGIN, call -> bind(call));
        // ---- third-party evidence
        router.route("api/loan/uploadEvidenceData", LOGIN, call -> uploadEvidence(call));
    }

    // ------------------------------------------------------------------------------------ steps

    /** The steps the user still has to do, in order, as the app's AuthStepVO list. */
    static List<Integer> pendingSteps(State.User user) {
        AuthBook book = AuthBook.of(user);
        List<Integer> steps = new ArrayList<>();
        if (!book.hasIdentity() || "MANUAL".equals(book.identitySource)) {
            steps.add(STEP_ID_CARD);
        }
        if (!book.livenessPassed.containsKey(SCENE_AUTH_LIVENESS)) {
            steps.add(STEP_LIVENESS_VERIFY);
        }
        if (book.contacts == null) {
            steps.add(STEP_CONTACT_INFO);
        }
        if (!hasBoundCard(user)) {
            steps.add(STEP_BIND_BANK_CARD);
        }
        if (book.creditStatus == null) {
            steps.add(STEP_VERIFICATION_RESULT);
        }
        return steps;
    }

    private static JsonObject authSteps(State.User user) {
        JsonArray steps = new JsonArray();
        for (int step : pendingSteps(user)) {
            steps.add(Json.obj("step", step));
        }
        return Json.obj(
                "authSteps", steps,
                "tipInfo", tipInfo(),
                "isValidMobile", true);
    }

    private static JsonObject tipInfo() {
        return Json.obj(
                "bigText", "完成认证 立即提现",
                "text", "认证信息仅用于借款审核，严格保密",
                "simpleStepInfos", Json.arr(List.of(
                        Json.obj("process", "身份认证", "step", STEP_ID_CARD),
                        Json.obj("process", "人脸识别", "step", STEP_LIVENESS_VERIFY),
                        Json.obj("process", "联系人", "step", STEP_CONTACT_INFO),
                        Json.obj("process", "绑定银行卡", "step", STEP_BIND_BANK_CARD))));
    }

    /** Data that has gone stale and must be given again: an expired identity card. */
    private static JsonObject refreshSteps(State.User user) {
        AuthBook book = AuthBook.of(user);
        JsonArray steps = new JsonArray();
        if (book.hasIdentity() && "OCR".equals(book.identitySource) && expired(book.validEnd)) {
            steps.add(Json.obj("step", STEP_ID_CARD));
        }
        return Json.obj("authSteps", steps, "tipInfo", tipInfo(), "isValidMobile", true);
    }

    /** The pre-credit supplement flow: typed identity, liveness, then the loan result. */
    private static JsonArray supplementSteps(AuthBook book) {
        JsonArray steps = new JsonArray();
        if (!book.hasIdentity()) {
            steps.add(Json.obj("step", PRE_ID_CARD_INPUT));
        }
        if (!book.livenessDone()) {
            steps.add(Json.obj("step", PRE_LIVENESS));
        }
        steps.add(Json.obj("step", PRE_LOAN_RESULT));
        return steps;
    }

    private static Reply refreshAuth(Call call) {
        AuthBook book = AuthBook.of(call.user());
        if (book.hasIdentity() && "OCR".equals(book.identitySource) && expired(book.validEnd)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "身份证已过期，请重新上传身份证");
        }
        return Reply.ok();
    }

    /**
     * The credit application: every step but the result page must be done. The answer is decided
     * from the file: the age from the identity number must lie within MIN_AGE..MAX_AGE.
     */
    private static Reply submitCredits(Call call) {
        State.User user = call.user();
        AuthBook book = AuthBook.of(user);
        List<Integer> pending = pendingSteps(user);
        pending.remove(Integer.valueOf(STEP_VERIFICATION_RESULT));
        if (!pending.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请先完成认证");
        }
        if (book.creditStatus == null) {
            int age = ageOn(book.idNo, LocalDate.now());
            if (age >= MIN_AGE && age <= MAX_AGE) {
                book.creditStatus = "ACCEPTED";
                book.creditMessage = "恭喜您，授信已通过，可立即提现";
            } else {
                book.creditStatus = "REJECTED";
                book.creditMessage = "很抱歉，您暂不符合借款条件";
            }
            book.creditAt = System.currentTimeMillis();
        }
        return Reply.ok(Json.obj("status", book.creditStatus, "message", book.creditMessage));
    }

    private static Reply nextIncreaseCreditItem(Call call) {
        AuthBook book = AuthBook.of(call.user());
        if (!"IDENTITY".equals(call.param("itemType")) || !book.hasIdentity()) {
            return Reply.ok();
        }
        // Identity is the only item this server raises credit for, so there is no next page.
        return Reply.ok(Json.obj("toast", "身份信息已更新"));
    }

    /**
     * The stay-or-leave dialog: on the identity steps a user who has not asked for a reminder is
     * offered one by SMS; everywhere else the app's own confirm dialog.
     */
    private static Reply backDialog(Call call) {
        String key = call.param("key");
        AuthBook book = AuthBook.of(call.user());
        boolean identityStep = "1".equals(key) || "-1".equals(key);
        if (identityStep && !book.hasIdentity() && book.remindAfterMinutes == 0) {
            JsonArray items = new JsonArray();
            for (int minutes : REMIND_MINUTES) {
                items.add(Json.obj("text", minutes < 60 ? minutes + "分钟后" : (minutes / 60) + "小时后", "minutes", minutes));
            }
            return Reply.ok(Json.obj(
                    "type", "REMIND_UPLOAD_IDCARD", "needShow", true,
                    "title", "身份证不在身边？稍后提醒您上传",
                    "remindItems", items,
                    "button", Json.obj("buttonText", "设置提醒"),
                    "closeButton", Json.obj("buttonText", "直接离开")));
        }
        return Reply.ok(Json.obj("type", "DEFAULT", "needShow", false));
    }

    private static Reply retainSms(Call call) {
        int minutes;
        try {
            minutes = Integer.parseInt(call.param("minutes"));
        } catch (NumberFormatException e) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择提醒时间");
        }
        if (Arrays.stream(REMIND_MINUTES).noneMatch(m -> m == minutes)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择提醒时间");
        }
        AuthBook book = AuthBook.of(call.user());
        book.remindAfterMinutes = minutes;
        book.remindAskedAt = System.currentTimeMillis();
        return Reply.ok();
    }

    // ---------------------------------------------------------------------------- identity card

    private static JsonObject detectionConfig() {
        JsonObject config = Json.obj("ignoreHighlight", false, "ignoreShadow", false, "clear", 0.6,
                "inBound", 0.7, "targetCard", 0.6, "detectIdCard", true);
        return Json.obj("newConfigInfo", config, "oldConfigInfo", config);
    }

    /** Reads the card photo; the answer has the app's FaceIdOcrV3Response shape. */
    private static Reply ocr(Call call, String provider) {
        Call.Part image = call.part("image");
        if (image == null || image.bytes.length == 0) {
            return Reply.ok(ocrFailure(provider, 400, "IMAGE_ERROR_UNSUPPORTED_FORMAT"));
        }
        if (image.bytes.length > CardReader.MAX_IMAGE_BYTES) {
            return Reply.ok(ocrFailure(provider, 413, "IMAGE_FILE_TOO_LARGE"));
        }
        CardReader.Card card;
        try {
            card = CardReader.read(image.bytes);
        } catch (CardReader.UnreadableImage e) {
            return Reply.ok(ocrFailure(provider, 400, "IMAGE_ERROR_UNSUPPORTED_FORMAT"));
        }
        if (card == null) {
            return Reply.ok(ocrFailure(provider, 400, "ID_CARD_NOT_FOUND"));
        }
        return Reply.ok(Json.obj("providerType", provider, "side", card.side, "httpCode", 200,
                "content", card.toFaceIdJson().toString()));
    }

    private static JsonObject ocrFailure(String provider, int httpCode, String error) {
        return Json.obj("providerType", provider, "httpCode", httpCode,
                "content", Json.obj("error_message", error).toString());
    }

    /**
     * The photographed identity: the number must be the one read from the card's front, valid and
     * not held by another account; the name (which the user may correct) Chinese; the card
     * unexpired; both photos received.
     */
    private static Reply uploadIdentity(Call call) {
        JsonElement idInfo = call.jsonParam("idInfo");
        JsonElement front = call.jsonParam("faceIdFrontResponse");
        JsonElement back = call.jsonParam("faceIdBackResponse");
        if (idInfo == null || !idInfo.isJsonObject() || front == null || !front.isJsonObject()
                || back == null || !back.isJsonObject()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请上传身份证正反面");
        }
        JsonObject info = idInfo.getAsJsonObject();
        String name = text(info, "name");
        String idNo = text(info, "idNo").toUpperCase(Locale.ROOT);
        String readNo = dictResult(front.getAsJsonObject(), "idcard_number").toUpperCase(Locale.ROOT);
        if (!idNo.equals(readNo)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "身份证号码与识别结果不一致，请重新拍摄");
        }
        String problem = identityProblem(name, idNo);
        if (problem != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, problem);
        }
        String validEnd = dictResult(back.getAsJsonObject(), "valid_date_end");
        if (expired(validEnd)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "身份证已过期，请使用有效期内的身份证");
        }
        String frontImage = text(info, "frontImage");
        String backImage = text(info, "backImage");
        UploadEndpoints.Store store = UploadEndpoints.store(call.state);
        if (!store.has(frontImage) || !store.has(backImage)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "身份证照片未上传成功，请重新提交");
        }
        Reply taken = takenBy(call, idNo);
        if (taken != null) {
            return taken;
        }
        AuthBook book = AuthBook.of(call.user());
        book.name = name;
        book.idNo = idNo;
        book.gender = text(info, "sex");
        book.nation = text(info, "nation");
        book.birthday = text(info, "birthday");
        book.address = text(info, "address");
        book.issuedBy = text(info, "issueAgency");
        book.validStart = text(info, "validStart");
        book.validEnd = validEnd;
        book.frontImage = frontImage;
        book.backImage = backImage;
        book.identitySource = "OCR";
        book.identityAt = System.currentTimeMillis();
        UserEndpoints.account(call.user()).realName = true;
        return Reply.ok(Json.obj("isShowDialog", false));
    }

    /** The identity typed in by hand (name and number, no photos). */
    private static Reply inputIdentity(Call call) {
        String name = call.param("name");
        String idNo = call.param("idNo");
        idNo = idNo == null ? "" : idNo.toUpperCase(Locale.ROOT);
        String problem = identityProblem(name == null ? "" : name.trim(), idNo);
        if (problem != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, problem);
        }
        Reply taken = takenBy(call, idNo);
        if (taken != null) {
            return taken;
        }
        AuthBook book = AuthBook.of(call.user());
        if ("OCR".equals(book.identitySource) && !idNo.equals(book.idNo)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "与已认证的身份证号码不一致");
        }
        if (!"OCR".equals(book.identitySource)) {
            book.name = name.trim();
            book.idNo = idNo;
            book.birthday = idNo.substring(6, 14);
            book.gender = (idNo.charAt(16) - '0') % 2 == 1 ? "男" : "女";
            book.identitySource = "MANUAL";
            book.identityAt = System.currentTimeMillis();
            UserEndpoints.account(call.user()).realName = true;
        }
        return Reply.ok(Json.obj("isShowDialog", false));
    }

    /** Null when the name and number can be accepted; else the text to show. */
    static String identityProblem(String name, String idNo) {
        if (name == null || name.isEmpty()) {
            return "请输入本人姓名";
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!(c >= '\u4e00' && c <= '\u9fa5') && c != '·') {
                return "姓名只能包含中文汉字和连字符";
            }
        }
        if (!isValidIdNumber(idNo)) {
            return "请输入正确的身份证号码";
        }
        if (ageOn(idNo, LocalDate.now()) < 16) {
            return "未满16周岁，暂不支持认证";
        }
        return null;
    }

    /**
     * An identity already verified by another account: the app offers to move that account to this
     * phone (the change-mobile flow) instead.
     */
    private static Reply takenBy(Call call, String idNo) {
        State.User other = holderOf(call.state, idNo);
        if (other == null || other.id.equals(call.user().id)) {
            return null;
        }
        String masked = other.mobileNumber.substring(0, 3) + "****" + other.mobileNumber.substring(7);
        return Reply.ok(Json.obj("isShowDialog", true, "dialog", Json.obj(
                "code", 1,
                "text", "该身份证已被手机号 " + masked + " 认证，是否将登录手机号更换为当前手机号？",
                "confirmButton", "更换手机号",
                "cancelButton", "取消")));
    }

    /** The account that verified the number, or null. */
    static State.User holderOf(State state, String idNo) {
        for (State.User user : state.users.all()) {
            if (idNo.equals(AuthBook.of(user).idNo)) {
                return user;
            }
        }
        return null;
    }

    private static Reply failedIdentityImage(Call call) {
        JsonElement imageInfo = call.jsonParam("imageInfo");
        String key = imageInfo != null && imageInfo.isJsonObject() ? text(imageInfo.getAsJsonObject(), "key") : "";
        AuthBook book = AuthBook.of(call.user());
        synchronized (book) {
            if (book.leftFailedUploads <= 0) {
                return Reply.ok(Json.obj("leftUploadTimes", 0));
            }
            if (!key.isEmpty()) {
                book.failedImages.add(key);
                book.leftFailedUploads--;
            }
            return Reply.ok(Json.obj("leftUploadTimes", book.leftFailedUploads));
        }
    }

    /** GB 11643: 17 digits, a check character from their weighted sum, a province and a real birth date. */
    static boolean isValidIdNumber(String idNo) {
        if (idNo == null || !idNo.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * weights[i];
        }
        if (idNo.charAt(17) != checks.charAt(sum % 11)) {
            return false;
        }
        int province = Integer.parseInt(idNo.substring(0, 2));
        if (province < 11 || province > 82) {
            return false;
        }
        try {
            LocalDate birth = LocalDate.parse(idNo.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.getYear() >= 1900 && !birth.isAfter(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    static int ageOn(String idNo, LocalDate day) {
        LocalDate birth = LocalDate.parse(idNo.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        return birth.until(day).getYears();
    }

    /** A card's end date (yyyyMMdd, or 长期) already passed. An unreadable date counts as passed. */
    static boolean expired(String validEnd) {
        if ("长期".equals(validEnd)) {
            return false;
        }
        try {
            return LocalDate.parse(validEnd, DateTimeFormatter.BASIC_ISO_DATE).isBefore(LocalDate.now());
        } catch (RuntimeException e) {
            return true;
        }
    }

    // --------------------------------------------------------------------------------- liveness

    /** A liveness token; the one the device's check must carry. */
    private static Reply bizToken(Call call, State.User user) {
        String token = "biz_" + hex(12);
        BizToken issued = new BizToken(token, hex(8), user == null ? null : user.id, System.currentTimeMillis());
        liveness(call.state).tokens.put(token, issued);
        return Reply.ok(Json.obj("bizToken", token, "sign", issued.sign));
    }

    /**
     * Checks the liveness package the device made (MegLive: "MEGLIVE|token|capturedAt|frames", sent
     * Base64 as megliveData) against the token it was made for: issued here to this user, not used,
     * not expired, the sign the token came with, a face captured after the token was issued.
     * Answers the key the device reads its files with.
     */
    private static Reply verifyFace(Call call, State.User user) {
        String token = call.param("bizToken");
        BizToken issued = token == null ? null : liveness(call.state).tokens.get(token);
        if (issued == null || (issued.userId != null && (user == null || !issued.userId.equals(user.id)))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "人脸识别已失效，请重新识别");
        }
        if (issued.used || System.currentTimeMillis() - issued.issuedAt > BIZ_TOKEN_TTL_MS) {
            return Reply.fail(Codes.INVALID_PARAMETER, "人脸识别已失效，请重新识别");
        }
        String[] pkg;
        try {
            String data = new String(Base64.getMimeDecoder().decode(call.param("megliveData")), StandardCharsets.UTF_8);
            pkg = data.split("\\|");
        } catch (RuntimeException e) {
            return Reply.fail(Codes.INVALID_PARAMETER, "人脸数据异常，请重新识别");
        }
        if (pkg.length != 4 || !"MEGLIVE".equals(pkg[0]) || !token.equals(pkg[1]) || !issued.sign.equals(call.param("sign"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "人脸数据异常，请重新识别");
        }
        long capturedAt;
        int frames;
        try {
            capturedAt = Long.parseLong(pkg[2]);
            frames = Integer.parseInt(pkg[3]);
        } catch (NumberFormatException e) {
            capturedAt = 0;
            frames = 0;
        }
        if (capturedAt < issued.issuedAt) {
            return Reply.fail(Codes.INVALID_PARAMETER, "人脸数据异常，请重新识别");
        }
        if (frames <= 0) {
            return Reply.fail(Codes.INVALID_PARAMETER, "未检测到人脸，请重新识别");
        }
        issued.used = true;
        issued.scene = call.param("scene");
        String key = "key_" + hex(12);
        liveness(call.state).keys.put(key, issued);
        return Reply.ok(Json.obj(
                "key", key,
                "resultCode", "1000",
                "attackResult", Json.obj("result", "false", "score", "0.02", "threshold", "0.5")));
    }

    /** The token of a passed check (verifyAndGetKey) for this user, or null. */
    private static BizToken passedToken(Call call) {
        String token = call.param("bizToken");
        if (token == null) {
            return null;
        }
        BizToken issued = liveness(call.state).tokens.get(token);
        if (issued == null || !issued.used || !call.user().id.equals(issued.userId)) {
            return null;
        }
        return issued;
    }

    /**
     * The passed check with its photos; for the verification step the face is compared with the
     * identity on file, so the identity must be there first.
     */
    private static Reply uploadLiveness(Call call, String scene) {
        BizToken passed = passedToken(call);
        if (passed == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "人脸识别未通过，请重新识别");
        }
        AuthBook book = AuthBook.of(call.user());
        if (!book.hasIdentity()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请先完成身份认证");
        }
        String problem = livingImagesProblem(call);
        if (problem != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, problem);
        }
        book.livenessPassed.put(scene, System.currentTimeMillis());
        return Reply.ok();
    }

    private static Reply uploadOrderLiveness(Call call) {
        String orderId = call.param("orderId");
        if (orderId == null || orderId.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "订单不存在");
        }
        Reply reply = uploadLiveness(call, "LOAN_PROCESSING");
        AuthBook book = AuthBook.of(call.user());
        if (book.livenessPassed.containsKey("LOAN_PROCESSING")) {
            book.livenessOrders.add(orderId);
        }
        return reply;
    }

    /** Scenes other than the verification step; the answer tells whether another try is allowed. */
    private static Reply uploadLivenessForScene(Call call) {
        String scene = call.param("scene");
        if (scene == null || scene.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少场景");
        }
        BizToken passed = passedToken(call);
        AuthBook book = AuthBook.of(call.user());
        boolean ok = passed != null && book.hasIdentity() && livingImagesProblem(call) == null;
        if (ok) {
            book.livenessPassed.put(scene, System.currentTimeMillis());
        }
        return Reply.ok(Json.obj("success", ok, "continueLiving", !ok));
    }

    /** Null when every photo the app lists in livingInfo.livingImageList was received. */
    private static String livingImagesProblem(Call call) {
        JsonElement livingInfo = call.jsonParam("livingInfo");
        if (livingInfo == null || !livingInfo.isJsonObject()) {
            return "人脸照片未上传";
        }
        JsonElement images = livingInfo.getAsJsonObject().get("livingImageList");
        if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) {
            return "人脸照片未上传";
        }
        UploadEndpoints.Store store = UploadEndpoints.store(call.state);
        for (JsonElement image : images.getAsJsonArray()) {
            if (!store.has(image.getAsString())) {
                return "人脸照片未上传成功，请重新上传";
            }
        }
        return null;
    }

    /** Launch parameters of the Tencent face check (its order); the SDK checks its own licence. */
    private static Reply wbFaceParams(Call call) {
        String orderNo = "wb_" + hex(12);
        BizToken issued = new BizToken(orderNo, hex(8), call.user().id, System.currentTimeMillis());
        issued.scene = call.param("scene");
        liveness(call.state).tokens.put(orderNo, issued);
        return Reply.ok(Json.obj(
                "faceId", "face_" + hex(8), "orderNo", orderNo, "appId", "IDA_STANDIN", "nonce", hex(16),
                "userId", call.user().id, "sign", issued.sign, "version", "1.0.0",
                "licence", "", "compareType", "1"));
    }

    /** The Tencent SDK's outcome for an order issued here: passed only when the SDK says so. */
    private static Reply wbFaceResult(Call call) {
        String orderNo = call.param("orderNo");
        BizToken issued = orderNo == null ? null : liveness(call.state).tokens.get(orderNo);
        if (issued == null || !call.user().id.equals(issued.userId) || issued.used) {
            return Reply.fail(Codes.INVALID_PARAMETER, "人脸识别已失效，请重新识别");
        }
        issued.used = true;
        boolean passed = "true".equals(call.param("state")) && "0".equals(call.param("code"));
        if (!passed) {
            return Reply.ok(Json.obj("keys", new JsonArray()));
        }
        String scene = call.param("scene");
        AuthBook.of(call.user()).livenessPassed.put(scene == null ? SCENE_AUTH_LIVENESS : scene, System.currentTimeMillis());
        return Reply.ok(Json.obj("keys", Json.arr(List.of(orderNo))));
    }

    // --------------------------------------------------------------- address, contacts and work

    /** The app's AreaResponse: province to a list of {city: districts}. */
    private static JsonObject areaTree() {
        JsonObject tree = new JsonObject();
        for (Map.Entry<String, Map<String, List<String>>> province : AREAS.entrySet()) {
            JsonArray cities = new JsonArray();
            for (Map.Entry<String, List<String>> city : province.getValue().entrySet()) {
                cities.add(Json.obj(city.getKey(), Json.arr(city.getValue())));
            }
            tree.add(province.getKey(), cities);
        }
        return tree;
    }

    /** "省-市-区" (the app splits the entry on "-") of every district whose name, or whose city's or province's, holds the word. */
    private static JsonArray searchAreas(String word) {
        JsonArray found = new JsonArray();
        if (word == null || word.trim().isEmpty()) {
            return found;
        }
        String w = word.trim();
        for (Map.Entry<String, Map<String, List<String>>> province : AREAS.entrySet()) {
            for (Map.Entry<String, List<String>> city : province.getValue().entrySet()) {
                for (String district : city.getValue()) {
                    if (province.getKey().contains(w) || city.getKey().contains(w) || district.contains(w)) {
                        found.add(province.getKey() + "-" + city.getKey() + "-" + district);
                    }
                }
            }
        }
        return found;
    }

    static boolean isArea(String province, String city, String district) {
        Map<String, List<String>> cities = province == null ? null : AREAS.get(province);
        List<String> districts = cities == null || city == null ? null : cities.get(city);
        return districts != null && districts.contains(district);
    }

    /** The app's YqdAddressInfo (form field contactInfo, JSON). */
    private static Reply uploadContacts(Call call) {
        JsonElement body = call.jsonParam("contactInfo");
        if (body == null || !body.isJsonObject()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请填写联系人信息");
        }
        JsonObject info = body.getAsJsonObject();
        String marry = text(info, "marryStatus");
        if (!List.of("10", "20", "30").contains(marry)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择婚姻状况");
        }
        String province = text(info, "addressProvince");
        String city = text(info, "addressCity");
        String district = text(info, "addressDistrict");
        if (!isArea(province, city, district)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择正确的省市区");
        }
        String street = text(info, "addressDetail").trim();
        if (street.length() < 4) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请填写详细地址");
        }
        AuthBook.Contact first = contact(info, "immediateContact");
        AuthBook.Contact second = contact(info, "secondImmediateContact");
        if (first == null || second == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请填写两位紧急联系人的关系、姓名和手机号");
        }
        String own = call.user().mobileNumber;
        if (first.mobile.equals(own) || second.mobile.equals(own)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "紧急联系人不能是本人手机号");
        }
        if (first.mobile.equals(second.mobile)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "两位紧急联系人的手机号不能相同");
        }
        AuthBook.of(call.user()).contacts = new AuthBook.Contacts(marry, province, city, district, street, first, second);
        return Reply.ok();
    }

    private static AuthBook.Contact contact(JsonObject info, String field) {
        JsonElement e = info.get(field);
        if (e == null || !e.isJsonObject()) {
            return null;
        }
        JsonObject c = e.getAsJsonObject();
        String name = text(c, "name").trim();
        String mobile = text(c, "mobilePhoneNo").replaceAll("\\s", "");
        String relationship = text(c, "relationship");
        if (name.isEmpty() || relationship.isEmpty() || !mobile.matches("1\\d{10}")) {
            return null;
        }
        return new AuthBook.Contact(name, mobile, relationship);
    }

    private static JsonArray options(String... labelsAndValues) {
        JsonArray options = new JsonArray();
        for (int i = 0; i + 1 < labelsAndValues.length; i += 2) {
            options.add(Json.obj("label", labelsAndValues[i], "value", labelsAndValues[i + 1]));
        }
        return options;
    }

    static final Map<String, List<String>> INDUSTRIES = new LinkedHashMap<>();

    static {
        INDUSTRIES.put("信息技术", List.of("软件工程师", "产品经理", "测试工程师", "运维工程师"));
        INDUSTRIES.put("金融", List.of("银行职员", "会计", "保险代理人"));
        INDUSTRIES.put("制造业", List.of("技术工人", "质检员", "车间主任"));
        INDUSTRIES.put("教育", List.of("教师", "培训师"));
        INDUSTRIES.put("批发零售", List.of("店员", "销售", "个体经营者"));
    }

    private static JsonArray industries() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<String>> e : INDUSTRIES.entrySet()) {
            list.add(Json.obj(e.getKey(), Json.arr(e.getValue())));
        }
        return list;
    }

    static final String[][] OWED_RANGES = {
            {"BELOW_5000", "5000元以下"}, {"5000_20000", "5000-20000元"}, {"20000_50000", "20000-50000元"},
            {"ABOVE_50000", "50000元以上"}};

    private static JsonArray loanAmountRanges() {
        JsonArray list = new JsonArray();
        for (String[] r : OWED_RANGES) {
            list.add(Json.obj("key", r[0], "loanAmountRange", r[1]));
        }
        return list;
    }

    /** The app's CashLoanEmploymentInfo (form field cashLoanEmploymentInfo, JSON). */
    private static Reply uploadEmployment(Call call) {
        JsonElement body = call.jsonParam("cashLoanEmploymentInfo");
        if (body == null || !body.isJsonObject()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请填写工作信息");
        }
        JsonObject info = body.getAsJsonObject();
        List<String> professions = INDUSTRIES.get(text(info, "industry"));
        if (professions == null || !professions.contains(text(info, "profession"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择行业及职位");
        }
        if (text(info, "companyName").trim().isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请填写单位名称");
        }
        if (!isArea(text(info, "companyProvince"), text(info, "companyCity"), text(info, "companyDistrict"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择正确的单位省市区");
        }
        int payDay;
        try {
            payDay = Integer.parseInt(text(info, "payDay"));
        } catch (NumberFormatException e) {
            payDay = -1;
        }
        if (payDay < 0 || payDay > 31) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择工资发放日");
        }
        boolean noIncome = info.has("noIncome") && info.get("noIncome").getAsBoolean();
        double income = info.has("monthlyIncome") ? info.get("monthlyIncome").getAsDouble() : -1;
        if (income < 0 || (!noIncome && income == 0)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请填写月收入");
        }
        String loanStatus = text(info, "loanStatus");
        if (!List.of("NOT_APPLIED", "PAID_OFF", "NOT_PAY_OFF").contains(loanStatus)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择其他渠道借款信息");
        }
        if ("NOT_PAY_OFF".equals(loanStatus)
                && Arrays.stream(OWED_RANGES).noneMatch(r -> r[0].equals(text(info, "owedAmount")))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择其他渠道尚余欠款金额范围");
        }
        AuthBook.of(call.user()).employment = info.toString();
        return Reply.ok();
    }

    private static Reply logAuthDetail(Call call) {
        String type = call.param("tag");
        if (type == null || type.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少类型");
        }
        AuthBook book = AuthBook.of(call.user());
        synchronized (book) {
            book.authDetailLogs.add(type);
        }
        return Reply.ok();
    }

    // -------------------------------------------------------------------------------- bank card

    private static JsonObject supportedBanks() {
        JsonArray banks = new JsonArray();
        for (String[] bank : BANKS) {
            banks.add(Json.obj("bankCode", bank[0], "name", bank[1],
                    "debitCardPrefixList", Json.arr(Arrays.asList(bank[2].split(","))),
                    "creditCardPrefixList", new JsonArray()));
        }
        return Json.obj("bankList", banks,
                "cashCardTypeExplain", "仅支持以下银行的借记卡（储蓄卡）",
                "purpose", "用于收款和还款");
    }

    /** The bank a debit card number belongs to (by its BIN), or null. */
    static String[] bankOf(String cardNumber) {
        for (String[] bank : BANKS) {
            for (String prefix : bank[2].split(",")) {
                if (cardNumber.startsWith(prefix)) {
                    return bank;
                }
            }
        }
        return null;
    }

    static boolean luhn(String digits) {
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** Null when the card can be bound; else the text to show. */
    static String cardProblem(String cardNumber, String bankCode, String mobile) {
        if (cardNumber == null || !cardNumber.matches("\\d{16,19}") || !luhn(cardNumber)) {
            return "请输入正确的银行卡号";
        }
        String[] bank = bankOf(cardNumber);
        if (bank == null) {
            return "暂不支持该银行卡，请更换支持的银行的储蓄卡";
        }
        if (bankCode != null && !bankCode.isEmpty() && !bankCode.equals(bank[0])) {
            return "银行卡号与所选银行不一致";
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return "请输入正确的预留手机号";
        }
        return null;
    }

    /**
     * Before binding: checks the card and sends a code to its reserved mobile (a stand-in for the
     * bank's SMS: the code is kept in the user's file, where a test or the log can read it).
     */
    private static Reply preBind(Call call) {
        String cardNumber = digits(call.param("cardNumber"));
        String mobile = digits(call.param("mobileNumber"));
        String problem = cardProblem(cardNumber, call.param("bankCode"), mobile);
        if (problem != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, problem);
        }
        AuthBook book = AuthBook.of(call.user());
        if (!book.hasIdentity()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请先完成身份认证");
        }
        String[] bank = bankOf(cardNumber);
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        book.pendingCard = new AuthBook.PendingCard(cardNumber, bank[0], mobile, code,
                System.currentTimeMillis() + BIND_CODE_TTL_MS);
        System.out.println("[stand-in bank SMS] to " + mobile + ": 绑卡验证码 " + code);
        return Reply.ok(Json.obj("verifyType", "SMS", "bankCardInfoResponse", Json.obj(
                "bankCode", bank[0], "name", bank[1],
                "debitCardPrefixList", Json.arr(Arrays.asList(bank[2].split(","))))));
    }

    private static Reply bind(Call call) {
        AuthBook book = AuthBook.of(call.user());
        AuthBook.PendingCard pending = book.pendingCard;
        String cardNumber = digits(call.param("cardNumber"));
        String mobile = digits(call.param("mobileNumber"));
        if (pending == null || !pending.cardNumber.equals(cardNumber) || !pending.mobile.equals(mobile)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请先获取验证码");
        }
        if (System.currentTimeMillis() > pending.expiresAt || pending.wrongCodes >= MAX_WRONG_BIND_CODES) {
            book.pendingCard = null;
            return Reply.fail(Codes.INVALID_PARAMETER, "验证码已失效，请重新获取");
        }
        if (!pending.code.equals(call.param("verificationCode"))) {
            pending.wrongCodes++;
            return Reply.fail(Codes.INVALID_PARAMETER, "验证码错误");
        }
        book.pendingCard = null;
        BankCardBook.of(call.user()).bind(pending.cardNumber, pending.bankCode, pending.mobile);
        String[] bank = bankOf(cardNumber);
        return Reply.ok(Json.obj("bindResultHint", bank[1] + "储蓄卡（尾号" + cardNumber.substring(cardNumber.length() - 4) + "）绑定成功"));
    }

    static boolean hasBoundCard(State.User user) {
        return !BankCardBook.of(user).list().isEmpty();
    }

    // ---------------------------------------------------------------------------------- evidence

    private static Reply uploadEvidence(Call call) {
        JsonElement body = call.json();
        if (body == null || !body.isJsonObject() || body.getAsJsonObject().size() == 0) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少资料");
        }
        AuthBook book = AuthBook.of(call.user());
        synchronized (book) {
            book.evidence.add(body.toString());
        }
        return Reply.ok();
    }

    // ----------------------------------------------------------------------------------- helpers

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The result of one of FaceIdOcrV3VO's Dict fields. */
    static String dictResult(JsonObject ocr, String field) {
        JsonElement e = ocr.get(field);
        return e != null && e.isJsonObject() ? text(e.getAsJsonObject(), "result") : "";
    }

    private static String digits(String s) {
        return s == null ? null : s.replaceAll("\\s", "");
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }
}
