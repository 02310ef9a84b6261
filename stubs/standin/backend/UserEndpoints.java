// Stand-in backend for the app: log-in, registration and the account's credentials and settings.
// It keeps the users' passwords (salted PBKDF2 hashes), the verification codes it sends (a plain
// stand-in for the SMS/voice gateway: each code is printed on stdout and kept in the Outbox, where a
// test or a person reads it), the image captchas and Geetest challenges of the human check, and the
// per-user settings (notification switches, recommendation and privacy switches, entrust limits).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.imageio.ImageIO;

import static standin.backend.Router.Access.LOGIN;
import static standin.backend.Router.Access.PUBLIC;

public final class UserEndpoints implements Area {

    /** Digits of a verification code (the code page shows as many boxes, getVerifyEditTextInfo). */
    static final int CODE_LENGTH = 6;
    static final long CODE_TTL_MS = 5 * 60_000L;
    /** Wrong entries after which a code is void. */
    static final int CODE_MAX_TRIES = 5;
    static final long CAPTCHA_TTL_MS = 5 * 60_000L;
    /** How long the change-mobile credential (contactToken) lasts between its two steps. */
    static final long CONTACT_TTL_MS = 10 * 60_000L;
    /** Wrong passwords in a row after which password log-in is locked for LOCK_MS. */
    static final int PASSWORD_MAX_FAILURES = 5;
    static final long LOCK_MS = 30 * 60_000L;
    static final int MIN_PASSWORD_LENGTH = 6;
    static final int MAX_PASSWORD_LENGTH = 32;

    static final List<String> PURPOSES = Arrays.asList("LOAN_CHECK_BANK_CARD", "LOAN_SET_TRADE_PASSWORD",
            "LOAN_ADD_CREDIT_CARD", "REGISTER", "FORGET_PASSWORD", "VERIFY_CREDIT_CARD", "UPDATE_CONTACT_MOBILE",
            "REGISTER_OR_LOGIN", "CANCEL_ACCOUNT");
    static final List<String> JIYAN_SCENES = Arrays.asList("REGISTER", "FORGET_PASSWORD", "UPDATE_CONTACT_MOBILE",
            "REGISTER_OR_LOGIN", "CANCEL_ACCOUNT");
    static final String RECOMMEND_PATH = "v2/cash-loan/personalise-recommend";
    /** Notification switches: type, title, tip. */
    static final String[][] NOTIFICATIONS = {
            {"REPAYMENT_REMIND", "还款提醒", "还款日前提醒您按时还款"},
            {"LOAN_PROGRESS", "借款进度通知", "审批、放款结果及时告知"},
            {"MARKETING_ACTIVITY", "活动优惠通知", "专属优惠、活动消息"},
    };
    /** Reasons offered on the cancel-account page (ids the page hands back). */
    static final String[] CANCEL_REASONS = {"不再需要借款", "额度太低", "费用太高", "担心个人信息安全", "其他原因"};
    /** Entrust choices: the name the app sends back, the text it shows (for terms: months). */
    static final String[][] ENTRUST_LIMITS = {{"LIMIT_1000", "1000元"}, {"LIMIT_5000", "5000元"}, {"LIMIT_20000", "20000元"}};
    static final String[][] ENTRUST_TERMS = {{"TERM_6", "6个月", "6"}, {"TERM_12", "12个月", "12"}, {"TERM_36", "36个月", "36"}};

    private static final SecureRandom RANDOM = new SecureRandom();

    /** What the server asks before it sends a code. */
    public static final class Policy {
        /** "IMAGE" (graphic captcha) or "GEETEST". */
        public volatile String humanCheck = "IMAGE";
        /** Codes a number gets within an hour before each further one needs the human check. */
        public volatile int freeSendsPerHour = 1;
        /** One-tap log-in gateway the app is told to use: "GEETEST" or "A_LI_YUN". */
        public volatile String oneLoginType = "GEETEST";
        /** H5 cancel-account page; null lets the app use its own flow. */
        public volatile String cancelAccountUrl;
    }

    /** A code the gateway stand-in sent. */
    public static final class Sms {
        public final String mobileNumber;
        public final String purpose;
        public final String channel;
        public final String code;
        public final long sentAt;

        Sms(String mobileNumber, String purpose, String channel, String code, long sentAt) {
            this.mobileNumber = mobileNumber;
            this.purpose = purpose;
            this.channel = channel;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** Every code sent, in order: what the phone would have received. */
    public static final class Outbox {
        public final List<Sms> sent = new CopyOnWriteArrayList<>();

        /** The latest code sent to the number, or null. */
        public String latestCode(String mobileNumber) {
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (sent.get(i).mobileNumber.equals(mobileNumber)) {
                    return sent.get(i).code;
                }
            }
            return null;
        }
    }

    static final class IssuedCode {
        final String code;
        final long expiresAt;
        int wrongTries;

        IssuedCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    static final class Challenge {
        final String answer;
        final String scene;
        final long expiresAt;

        Challenge(String answer, String scene, long expiresAt) {
            this.answer = answer;
            this.scene = scene;
            this.expiresAt = expiresAt;
        }
    }

    /** Codes by mobile|purpose, send times by mobile, image captchas by key, Geetest challenges by statusKey. */
    static final class Verification {
        final Map<String, IssuedCode> codes = new ConcurrentHashMap<>();
        final Map<String, List<Long>> sends = new ConcurrentHashMap<>();
        final Map<String, Challenge> captchas = new ConcurrentHashMap<>();
        final Map<String, Challenge> geetest = new ConcurrentHashMap<>();
        final String geetestId = hex(16);
    }

    /** A user's credentials and settings. */
    public static final class Account {
        volatile byte[] salt;
        volatile byte[] passwordHash;
        int failedLogins;
        long lockedUntil;
        public volatile boolean cancelled;
        public volatile List<Long> cancelReasons = Collections.emptyList();
        public volatile String cancelDetail;
        public final Map<String, Boolean> notifications = new ConcurrentHashMap<>();
        public volatile boolean recommendSwitch = true;
        /** Whether a log-in has carried the personalised-recommendation notice (popupInfo) yet. */
        public volatile boolean recommendNoticeGiven;
        public final Map<String, Boolean> privacySwitches = new ConcurrentHashMap<>();
        /** Entrusted repayment: status ENTRUSTED/UNENTRUSTED, the limit shown, the term's end (ms). */
        public volatile String entrustStatus = "UNENTRUSTED";
        public volatile String entrustLimit;
        public volatile long entrustTerm;
        public volatile boolean depositoryOpened;
        /** Set by the areas that know them: real name verified, credit applied, home user status. */
        public volatile boolean realName;
        public volatile boolean applied;
        public volatile String userStatus = "UNFINISHED";

        public boolean hasPassword() {
            return passwordHash != null;
        }
    }

    public static Account account(State.User user) {
        return user.data(Account.class, Account::new);
    }

    public static Outbox outbox(State state) {
        return state.area(Outbox.class, Outbox::new);
    }

    public static Policy policy(State state) {
        return state.area(Policy.class, Policy::new);
    }

    @Override
    public void register(Router router, State state) {
        policy(state);
        // The security page offers cancelling the account when the config says so, and its
        // rows for the app's permissions, personalised recommendation and changing the number.
        state.config.put("cancelAccountAvailable", "true");
        state.config.put("updatePermissionAvailable", "true");
        state.config.put("recommendAvailable", "true");
        state.config.put("recommendAvailableUrl", "{{baseUrl}}" + RECOMMEND_PATH);
        state.config.put("updateContactMobile", Json.obj("updateContactMobileMessage",
                "变更后请使用新手机号登录，原手机号将无法登录本账号").toString());
        // The log-in pages' terms box (unticked: the user ticks it) and account settings' 通知设置 row.
        state.config.put("registerInfo", Json.obj("registerProtocol", "我已阅读并同意"
                + "[《用户注册协议》]({{baseUrl}}v2/cash-loan/agreement/static-common?key=USER_AGREEMENT)"
                + "[《隐私政策》]({{baseUrl}}v2/cash-loan/agreement/static-common?key=PRIVACY_POLICY)",
                "registerProtocolSwitch", "false").toString());
        state.config.put("notifactionSettingSwitch", "true");
        router.route("api/loan/mobile/sendVerification", PUBLIC, call -> sendCode(call, "MESSAGE"));
        router.route("api/loan/sendIvrLoginOrRegisterVerification", PUBLIC, call -> sendCode(call, "IVR"));
        router.route("api/loan/generateCaptcha", PUBLIC, call -> generateCaptcha(call));
        router.prefix("api/loan/getCaptchaImage/", PUBLIC, call -> captchaImage(call));
        router.route("api/loan/startCaptcha", PUBLIC, call -> startCaptcha(call));
        router.route("api/loan/getVerifyEditTextInfo", PUBLIC, call -> Reply.ok(Json.obj(
                "textBoxNum", CODE_LENGTH,
                "ivrVerificationAvailable", true,
                "reminder", "验证码" + CODE_TTL_MS / 60_000 + "分钟内有效")));

        router.route("api/loan/loginOrRegister", PUBLIC, call -> loginOrRegister(call));
        router.route("api/loan/login", PUBLIC, call -> passwordLogin(call));
        router.route("api/loan/oneLogin", PUBLIC, call -> carrierLogin());
        router.route("api/loan/aliOneLogin", PUBLIC, call -> carrierLogin());
        router.route("api/loan/loginGk", PUBLIC, call -> Reply.ok(Json.obj("type", policy(call.state).oneLoginType)));
        router.route("api/loan/getLoginResult", PUBLIC, call -> Reply.ok(Json.obj("LOGIN_INPUT_MOBILE_EXP",
                call.state.experiments.getOrDefault("LOGIN_INPUT_MOBILE_EXP", "CONTROL_GROUP"))));
        // The main page asks on every open, a visitor's too: one without a session cookie gets no
        // user, one whose session ended is told to log in again.
        router.route("api/loan/fetchUserInfo", PUBLIC, call -> call.user() != null ? userReply(call.user(), false)
                : call.cookie("userToken") == null || call.cookie("userToken").isEmpty() ? Reply.ok()
                : Reply.fail(Codes.SECURE_API_UNAUTHORIZED_USER, "登录状态已失效，请重新登录"));
        router.route("api/loan/logout", LOGIN, call -> {
            call.state.sessions.close(call.session.token);
            return Reply.ok().endSession();
        });

        router.route("api/loan/forgetPassword", PUBLIC, call -> forgetPassword(call));
        router.route("api/loan/modifyPassword", LOGIN, call -> modifyPassword(call));
        router.route("api/loan/verifyContactMobileAndVerification", PUBLIC, call -> verifyChangeMobile(call));
        router.route("api/loan/checkLivingInfoAndUpdateContactMobile", PUBLIC, call -> completeMobileChange(call));

        router.route("api/loan/canCancelAccount", LOGIN, call -> canCancelAccount(call));
        router.route("api/loan/cancelAccountV2", LOGIN, call -> cancelAccount(call));
        router.route("api/loan/getCancelAccountPath", LOGIN, call -> Reply.ok(Json.obj("url", policy(call.state).cancelAccountUrl)));
        router.route("api/loan/getLogoutEntryConfig", LOGIN, call -> logoutEntry(call));
        router.route("v2/cash-loan/cancel-account/reasons", PUBLIC, call -> cancelReasonsPage());

        router.route("api/loan/uploadContactAndEmploymentInfo", LOGIN, call -> updateProfile(call));
        router.route("api/loan/accountSettingInfo", LOGIN, call -> accountSettingInfo(call));
        router.route("api/loan/getNotificationSetting", LOGIN, call -> notificationSetting(call));
        router.route("api/loan/switchNotificationSetting", LOGIN, call -> switchNotification(call));
        router.route("api/braavos/customer/config", LOGIN, call -> customerConfig(call));
        router.route("api/braavos/customer/updateRecommendSwitch", LOGIN, call -> updateRecommendSwitch(call));
        router.route(RECOMMEND_PATH, LOGIN, call -> recommendPage(call));
        router.route("api/cashloan/userCenterPrivacySwitch", LOGIN, call -> updatePrivacySwitch(call));

        router.route("api/loan/getEntrustLimitAndTerm", LOGIN, call -> entrustLimitAndTerm(call));
        router.route("api/loan/getUserEntrustInfo", LOGIN, call -> userEntrustInfo(call));
        router.route("api/loan/updateEntrustInfo", LOGIN, call -> updateEntrust(call, false));
        router.route("api/loan/openDepositoryAccount", LOGIN, call -> updateEntrust(call, true));
        router.route("api/loan/forgetTradePassword", LOGIN, call -> depositoryPage(call, "forgetTradePassword"));
        router.route("api/loan/changeTradePassword", LOGIN, call -> depositoryPage(call, "changeTradePassword"));
        router.prefix("depository/", PUBLIC, call -> depositoryStandIn(call));
    }

    // ---------------------------------------------------------------- codes and the human check

    private static Verification verification(State state) {
        return state.area(Verification.class, Verification::new);
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static State.User liveUser(State state, String mobile) {
        State.User user = state.users.byMobile(mobile);
        return user == null || account(user).cancelled ? null : user;
    }

    private static Reply sendCode(Call call, String channel) {
        String mobile = call.param("mobileNumber");
        String purpose = call.param("verificationPurpose");
        if (!isMobile(mobile)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请输入正确的手机号");
        }
        if (!PURPOSES.contains(purpose)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "不支持的验证码类型");
        }
        State.User owner = liveUser(call.state, mobile);
        if ("FORGET_PASSWORD".equals(purpose) && owner == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "该手机号未注册");
        }
        if ("UPDATE_CONTACT_MOBILE".equals(purpose)) {
            boolean keepsNumber = "CHANGE_ABANDON_MOBILE".equals(call.param("scene"));
            if (keepsNumber && owner == null) {
                return Reply.fail(Codes.INVALID_PARAMETER, "该手机号未注册");
            }
            if (!keepsNumber && owner != null) {
                return Reply.fail(Codes.MOBILE_ALREADY_REGISTER_IN_YQD, "该手机号已注册，请直接登录");
            }
        }
        if ("CANCEL_ACCOUNT".equals(purpose)) {
            State.User user = call.user();
            if (user == null ? owner == null : !mobile.equals(user.mobileNumber)) {
                return Reply.fail(Codes.INVALID_PARAMETER, "请输入当前账号绑定的手机号");
            }
        }
        Verification v = verification(call.state);
        Reply check = humanCheck(call, v, mobile);
        if (check != null) {
            return check;
        }
        long now = System.currentTimeMillis();
        String code = digits(CODE_LENGTH);
        v.codes.put(mobile + "|" + purpose, new IssuedCode(code, now + CODE_TTL_MS));
        v.sends.computeIfAbsent(mobile, k -> new CopyOnWriteArrayList<>()).add(now);
        outbox(call.state).sent.add(new Sms(mobile, purpose, channel, code, now));
        System.out.println("[stand-in SMS gateway] " + channel + " to " + mobile + " (" + purpose + "): " + code);
        return Reply.ok().field("mobileNumber", mobile);
    }

    /** Null when the code may go out; else the answer asking for (or refusing) the human check. */
    private static Reply humanCheck(Call call, Verification v, String mobile) {
        String captcha = call.param("captcha");
        String captchaKey = call.param("captchaKey");
        if (captcha != null || captchaKey != null) {
            Challenge c = captchaKey == null ? null : v.captchas.remove(captchaKey);
            if (c == null || c.expiresAt < System.currentTimeMillis() || !c.answer.equalsIgnoreCase(String.valueOf(captcha).trim())) {
                return Reply.fail(Codes.INVALID_CAPTCHA, "图形验证码错误，请重新输入");
            }
            return null;
        }
        JsonElement gt = call.jsonParam("gtCaptchaRequest");
        if (gt != null && gt.isJsonObject()) {
            JsonObject o = gt.getAsJsonObject();
            Challenge c = o.has("statusKey") ? v.geetest.remove(o.get("statusKey").getAsString()) : null;
            if (c != null && c.expiresAt >= System.currentTimeMillis()
                    && c.answer.equals(text(o, "challenge")) && c.scene.equals(text(o, "scene"))
                    && !text(o, "validate").isEmpty() && !text(o, "seccode").isEmpty()) {
                return null;
            }
            return Reply.fail(Codes.NEED_CHECK_JIYAN, "安全验证未通过，请重新验证");
        }
        long hourAgo = System.currentTimeMillis() - 3_600_000L;
        int recent = 0;
        for (long t : v.sends.getOrDefault(mobile, Collections.emptyList())) {
            if (t > hourAgo) {
                recent++;
            }
        }
        Policy policy = policy(call.state);
        if (recent < policy.freeSendsPerHour) {
            return null;
        }
        return "GEETEST".equals(policy.humanCheck)
                ? Reply.fail(Codes.NEED_CHECK_JIYAN, "请完成安全验证")
                : Reply.fail(Codes.NEED_CHECK_CAPTCHA, "请输入图形验证码");
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** Checks the code sent to mobile for purpose; a right code is used up. Null when right. */
    public static String checkCode(State state, String mobile, String purpose, String code) {
        Verification v = verification(state);
        String key = mobile + "|" + purpose;
        IssuedCode issued = v.codes.get(key);
        if (issued == null || issued.expiresAt < System.currentTimeMillis()) {
            v.codes.remove(key);
            return "验证码已失效，请重新获取";
        }
        synchronized (issued) {
            if (!issued.code.equals(code == null ? "" : code.trim())) {
                if (++issued.wrongTries >= CODE_MAX_TRIES) {
                    v.codes.remove(key);
                    return "验证码错误次数过多，请重新获取";
                }
                return "验证码错误，请重新输入";
            }
        }
        v.codes.remove(key);
        return null;
    }

    private static Reply generateCaptcha(Call call) {
        String key = hex(16);
        verification(call.state).captchas.put(key, new Challenge(digits(4), null, System.currentTimeMillis() + CAPTCHA_TTL_MS));
        return Reply.ok(key);
    }

    private static Reply captchaImage(Call call) throws IOException {
        Challenge c = verification(call.state).captchas.get(call.path.substring("api/loan/getCaptchaImage/".length()));
        if (c == null || c.expiresAt < System.currentTimeMillis()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "图形验证码已失效").http(404);
        }
        return Reply.raw("image/png", renderDigits(c.answer));
    }

    /** 3x5 dot patterns of the digits 0-9, a row of three bits per line. */
    private static final int[][] GLYPHS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    /** The captcha as a PNG: dark digits on a light background, each shifted a little, with noise dots. */
    static byte[] renderDigits(String digits) throws IOException {
        int scale = 6;
        int width = (digits.length() * 5 + 1) * scale;
        int height = 9 * scale;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, RANDOM.nextInt(12) == 0 ? 0xb0b0c0 : 0xf2f4fa);
            }
        }
        for (int i = 0; i < digits.length(); i++) {
            int[] glyph = GLYPHS[digits.charAt(i) - '0'];
            int left = (1 + i * 5) * scale + RANDOM.nextInt(scale);
            int top = 2 * scale + RANDOM.nextInt(scale) - scale / 2;
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((glyph[row] >> (2 - col) & 1) == 0) {
                        continue;
                    }
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            image.setRGB(left + col * scale + dx, top + row * scale + dy, 0x243a8f);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Reply startCaptcha(Call call) {
        String scene = call.param("scene");
        if (!JIYAN_SCENES.contains(scene)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "不支持的验证场景");
        }
        Verification v = verification(call.state);
        String statusKey = hex(16);
        String challenge = hex(16);
        v.geetest.put(statusKey, new Challenge(challenge, scene, System.currentTimeMillis() + CAPTCHA_TTL_MS));
        return Reply.ok(Json.obj(
                "gtParam", Json.obj("success", 1, "newCaptcha", true, "challenge", challenge, "gt", v.geetestId),
                "statusKey", statusKey));
    }

    // ---------------------------------------------------------------- log-in and passwords

    /** The user answer: the user fields sit next to status (UserResponse). */
    static Reply userReply(State.User user, boolean registered) {
        Reply reply = Reply.ok();
        JsonObject fields = userFields(user, registered);
        for (String name : fields.keySet()) {
            reply.field(name, fields.get(name));
        }
        return reply;
    }

    static JsonObject userFields(State.User user, boolean registered) {
        return Json.obj(
                // the verified real name: the app takes a user with one for real-name verified
                "userName", AuthBook.of(user).name,
                "mobileNumber", user.mobileNumber,
                "inviteCode", Long.toString(Long.parseLong(user.id) * 7919L, 36).toUpperCase(),
                "registerUser", registered,
                "needVerifyLiving", false);
    }

    static String masked(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private static Reply loggedIn(Call call, State.User user, boolean registered) {
        String deviceToken = call.deviceToken();
        if (deviceToken != null && !deviceToken.isEmpty()) {
            call.state.device(deviceToken).lastSeen = System.currentTimeMillis();
        }
        Reply reply = userReply(user, registered);
        Account account = account(user);
        if (!account.recommendNoticeGiven) {
            // The first log-in tells the user how recommendations are personalised (the main
            // page's pop-up), with the way to the setting.
            account.recommendNoticeGiven = true;
            reply.field("popupInfo", Json.obj(
                    "title", "个性化推荐",
                    "content", "个性化推荐" + (account.recommendSwitch ? "已开启" : "已关闭")
                            + "，我们据此为您推荐合适的借款产品与活动。您可在“安全设置-个性化推荐”中随时更改。",
                    "highLightTexts", Json.arr(Collections.singletonList("安全设置-个性化推荐")),
                    "button", Json.obj("cancelButtonText", "去设置",
                            "cancelUrl", MainPageEndpoints.SCHEME + "appSetting/securitySettings",
                            "confirmButtonText", "知道了")));
        }
        return reply.startSession(call.state.sessions.open(user));
    }

    private static Reply loginOrRegister(Call call) {
        String mobile = call.param("mobileNumber");
        if (!isMobile(mobile)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请输入正确的手机号");
        }
        State.User existing = call.state.users.byMobile(mobile);
        if (existing != null && account(existing).cancelled) {
            return Reply.fail(Codes.INVALID_PARAMETER, "该账号已注销，无法登录");
        }
        String wrong = checkCode(call.state, mobile, "REGISTER_OR_LOGIN", call.param("verificationCode"));
        if (wrong != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, wrong);
        }
        return loggedIn(call, call.state.users.register(mobile), existing == null);
    }

    private static Reply passwordLogin(Call call) throws GeneralSecurityException {
        String mobile = call.param("mobileNumber");
        String password = call.param("password");
        if (!isMobile(mobile) || password == null || password.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请输入手机号和密码");
        }
        State.User user = liveUser(call.state, mobile);
        if (user == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "手机号或密码错误");
        }
        Account account = account(user);
        synchronized (account) {
            long now = System.currentTimeMillis();
            if (account.lockedUntil > now) {
                return Reply.fail(Codes.INVALID_PARAMETER, "密码错误次数过多，请" + ((account.lockedUntil - now) / 60_000 + 1) + "分钟后再试或找回密码");
            }
            if (!account.hasPassword()) {
                return Reply.fail(Codes.INVALID_PARAMETER, "您还未设置登录密码，请使用验证码登录或找回密码");
            }
            if (!matches(account, password)) {
                if (++account.failedLogins >= PASSWORD_MAX_FAILURES) {
                    account.failedLogins = 0;
                    account.lockedUntil = now + LOCK_MS;
                    return Reply.fail(Codes.INVALID_PARAMETER, "密码错误次数过多，请" + LOCK_MS / 60_000 + "分钟后再试或找回密码");
                }
                return Reply.fail(Codes.INVALID_PARAMETER, "手机号或密码错误，还可尝试" + (PASSWORD_MAX_FAILURES - account.failedLogins) + "次");
            }
            account.failedLogins = 0;
        }
        return loggedIn(call, user, false);
    }

    /** The user cannot be reached by carrier authentication here: no carrier gateway stands behind this server. */
    private static Reply carrierLogin() {
        return Reply.fail(Codes.INVALID_PARAMETER, "本机号码认证不可用，请使用短信验证码登录");
    }

    static String passwordProblem(String password) {
        if (password == null || password.length() < MIN_PASSWORD_LENGTH || password.length() > MAX_PASSWORD_LENGTH) {
            return "请设置" + MIN_PASSWORD_LENGTH + "到" + MAX_PASSWORD_LENGTH + "位密码";
        }
        if (!password.matches(".*[A-Za-z].*") || !password.matches(".*[^A-Za-z].*")) {
            return "密码须包含字母和数字或符号";
        }
        return null;
    }

    static void setPassword(Account account, String password) throws GeneralSecurityException {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        byte[] hash = hash(password, salt);
        synchronized (account) {
            account.salt = salt;
            account.passwordHash = hash;
            account.failedLogins = 0;
            account.lockedUntil = 0;
        }
    }

    static boolean matches(Account account, String password) throws GeneralSecurityException {
        return account.passwordHash != null && MessageDigest.isEqual(account.passwordHash, hash(password, account.salt));
    }

    private static byte[] hash(String password, byte[] salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10_000, 256);
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
    }

    private static Reply forgetPassword(Call call) throws GeneralSecurityException {
        String mobile = call.param("mobileNumber");
        State.User user = isMobile(mobile) ? liveUser(call.state, mobile) : null;
        if (user == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "该手机号未注册");
        }
        String problem = passwordProblem(call.param("password"));
        if (problem != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, problem);
        }
        String wrong = checkCode(call.state, mobile, "FORGET_PASSWORD", call.param("verificationCode"));
        if (wrong != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, wrong);
        }
        setPassword(account(user), call.param("password"));
        return loggedIn(call, user, false);
    }

    private static Reply modifyPassword(Call call) throws GeneralSecurityException {
        Account account = account(call.user());
        String oldPassword = call.param("oldPassword");
        String newPassword = call.param("newPassword");
        if (!account.hasPassword()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "您还未设置登录密码，请通过找回密码设置");
        }
        if (oldPassword == null || !matches(account, oldPassword)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "旧密码错误");
        }
        String problem = passwordProblem(newPassword);
        if (problem != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, problem);
        }
        if (newPassword.equals(oldPassword)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "新密码不能与旧密码相同");
        }
        setPassword(account, newPassword);
        return Reply.ok();
    }

    /** A verified request to move an account to another number, waiting for the face check. */
    static final class ContactChange {
        final String userId;
        final String mobile;
        final String scene;
        final long expiresAt;

        ContactChange(String userId, String mobile, String scene, long expiresAt) {
            this.userId = userId;
            this.mobile = mobile;
            this.scene = scene;
            this.expiresAt = expiresAt;
        }
    }

    static final class ContactChanges {
        final Map<String, ContactChange> byTicket = new ConcurrentHashMap<>();
    }

    /** The account holding this identity (name and number on file in its AuthBook), or null. */
    static State.User identityOwner(State state, String identityNumber) {
        for (State.User u : state.users.all()) {
            String idNo = AuthBook.of(u).idNo;
            if (idNo != null && idNo.equalsIgnoreCase(identityNumber) && !account(u).cancelled) {
                return u;
            }
        }
        return null;
    }

    /**
     * Change of the log-in number, first step: the name and identity number must be those on file
     * for an account and the code sent to the new number must be right. The answer carries a
     * short-lived contactToken cookie; the face check that follows (checkLivingInfoAndUpdateContactMobile)
     * makes the change. CHANGE_ABANDON_MOBILE moves the identity's account onto a number another
     * account holds, which is then closed.
     */
    private static Reply verifyChangeMobile(Call call) {
        String mobile = call.param("contactMobileNumber");
        String scene = call.param("scene");
        if (!isMobile(mobile)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请输入正确的手机号");
        }
        String userName = call.param("userName");
        String identity = call.param("identityNumber");
        if (userName == null || userName.trim().isEmpty() || identity == null || !identity.matches("\\d{17}[\\dXx]")) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请输入正确的姓名和身份证号");
        }
        boolean keepsNumber = "CHANGE_ABANDON_MOBILE".equals(scene);
        State.User holder = liveUser(call.state, mobile);
        if (!keepsNumber && holder != null) {
            return Reply.fail(Codes.MOBILE_ALREADY_REGISTER_IN_YQD, "该手机号已注册，请直接登录");
        }
        State.User owner = identityOwner(call.state, identity);
        if (owner == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "未找到与该身份信息匹配的账户");
        }
        if (!userName.trim().equals(AuthBook.of(owner).name)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "姓名与身份证号不匹配");
        }
        if (keepsNumber && (holder == null || holder == owner)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "该手机号无需更换");
        }
        String wrong = checkCode(call.state, mobile, "UPDATE_CONTACT_MOBILE", call.param("verificationCode"));
        if (wrong != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, wrong);
        }
        String ticket = hex(16);
        call.state.area(ContactChanges.class, ContactChanges::new).byTicket.put(ticket,
                new ContactChange(owner.id, mobile, keepsNumber ? scene : "CHANGE_MOBILE", System.currentTimeMillis() + CONTACT_TTL_MS));
        Reply reply = Reply.ok(Json.obj("isShowDialog", true, "dialog", Json.obj(
                "text", "更换后将使用 " + masked(mobile) + " 登录，下一步需完成人脸识别",
                "confirmButton", "去认证",
                "cancelButton", "取消",
                "code", 1)));
        reply.setCookies.add("contactToken=" + ticket + "; Path=/; Max-Age=" + CONTACT_TTL_MS / 1000);
        return reply;
    }

    /**
     * Change of the log-in number, last step: the face check made without log-in (a passed
     * bizToken) and the contactToken of the first step. The account moves to the new number, its
     * sessions end and a new one starts.
     */
    private static Reply completeMobileChange(Call call) {
        String ticket = call.cookie("contactToken");
        ContactChanges changes = call.state.area(ContactChanges.class, ContactChanges::new);
        ContactChange change = ticket == null ? null : changes.byTicket.get(ticket);
        if (change == null || change.expiresAt < System.currentTimeMillis()) {
            return Reply.fail(Codes.SECURE_API_UNAUTHORIZED_USER_CONTACT, "验证已失效，请重新验证");
        }
        String bizToken = call.param("bizToken");
        AuthEndpoints.BizToken face = bizToken == null ? null : AuthEndpoints.liveness(call.state).tokens.get(bizToken);
        if (face == null || !face.used || face.userId != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "人脸识别未通过，请重新识别");
        }
        changes.byTicket.remove(ticket);
        State.User user = call.state.users.byId(change.userId);
        State.User holder = liveUser(call.state, change.mobile);
        if (holder != null && holder != user) {
            if (!"CHANGE_ABANDON_MOBILE".equals(change.scene)) {
                return Reply.fail(Codes.MOBILE_ALREADY_REGISTER_IN_YQD, "该手机号已注册，请直接登录");
            }
            account(holder).cancelled = true;
            call.state.sessions.closeAll(holder.id);
        }
        call.state.users.changeMobile(user, change.mobile);
        call.state.sessions.closeAll(user.id);
        Reply reply = Reply.ok(Json.obj("successMsg", "手机号已更换为 " + masked(change.mobile),
                "userInfo", userFields(user, false))).startSession(call.state.sessions.open(user));
        reply.setCookies.add("contactToken=; Path=/; Max-Age=0");
        return reply;
    }

    // ---------------------------------------------------------------- cancelling the account

    /** Null when the credentials of the cancel request hold for the user; else the text to show. */
    private static String cancelCredentialsProblem(Call call, State.User user, boolean useCode) throws GeneralSecurityException {
        String type = call.param("cancelType");
        if (!user.mobileNumber.equals(call.param("mobile"))) {
            return "请输入当前账号绑定的手机号";
        }
        String idNo = AuthBook.of(user).idNo;
        if (idNo != null && !idNo.equalsIgnoreCase(String.valueOf(call.param("identityNumber")))) {
            return "身份证号与实名信息不一致";
        }
        if ("PASSWORD".equals(type)) {
            Account account = account(user);
            if (!account.hasPassword()) {
                return "您还未设置登录密码，请使用短信验证注销";
            }
            return matches(account, String.valueOf(call.param("password"))) ? null : "密码错误";
        }
        if ("CAPTCHA".equals(type)) {
            if (!useCode) {
                IssuedCode issued = verification(call.state).codes.get(user.mobileNumber + "|CANCEL_ACCOUNT");
                boolean right = issued != null && issued.expiresAt >= System.currentTimeMillis()
                        && issued.code.equals(call.param("captcha"));
                return right ? null : "验证码错误或已失效";
            }
            return checkCode(call.state, user.mobileNumber, "CANCEL_ACCOUNT", call.param("captcha"));
        }
        return "不支持的验证方式";
    }

    /** True while the user owes on a loan that was paid out (or is being paid out). */
    static boolean owesOnALoan(State.User user) {
        LoanBook book = LoanBook.of(user);
        synchronized (book) {
            for (LoanBook.Order o : book.orders) {
                if (o.status != LoanBook.OrderStatus.FAILED && !o.settled()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Reply canCancelAccount(Call call) throws GeneralSecurityException {
        String problem = cancelCredentialsProblem(call, call.user(), false);
        if (problem != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, problem);
        }
        if (owesOnALoan(call.user())) {
            return Reply.fail(Codes.INVALID_PARAMETER, "您有未结清的借款，结清后才能注销账户");
        }
        return Reply.ok(Json.obj("selectReasonUrl", call.state.baseUrl + "v2/cash-loan/cancel-account/reasons"));
    }

    private static Reply cancelAccount(Call call) throws GeneralSecurityException {
        State.User user = call.user();
        List<Long> reasons = new ArrayList<>();
        for (String id : call.params("reasonIds")) {
            try {
                long n = Long.parseLong(id);
                if (n < 1 || n > CANCEL_REASONS.length) {
                    throw new NumberFormatException();
                }
                reasons.add(n);
            } catch (NumberFormatException e) {
                return Reply.fail(Codes.INVALID_PARAMETER, "注销原因不正确");
            }
        }
        if (reasons.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择注销原因");
        }
        String problem = cancelCredentialsProblem(call, user, true);
        if (problem != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, problem);
        }
        if (owesOnALoan(user)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "您有未结清的借款，结清后才能注销账户");
        }
        Account account = account(user);
        account.cancelReasons = reasons;
        account.cancelDetail = call.param("customReason");
        account.cancelled = true;
        call.state.sessions.closeAll(user.id);
        return Reply.ok(Json.obj()).endSession();
    }

    private static Reply logoutEntry(Call call) {
        Account account = account(call.user());
        boolean applied = account.applied || !LoanBook.of(call.user()).orders.isEmpty();
        return Reply.ok(Json.obj("entryConfig", applied ? "ACCEPTED"
                : account.realName ? "NOT_APPLIED_HAD_REALNAME" : "NOT_APPLIED_NOT_REALNAME"));
    }

    /** The reason page: the choice goes back to the app through the page bridge's cancelAccount. */
    private static Reply cancelReasonsPage() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>注销原因</title></head><body>"
                + "<h3>请选择注销原因</h3><form id=\"f\">");
        for (int i = 0; i < CANCEL_REASONS.length; i++) {
            html.append("<label><input type=\"checkbox\" name=\"r\" value=\"").append(i + 1).append("\">")
                    .append(CANCEL_REASONS[i]).append("</label><br>");
        }
        html.append("<textarea id=\"d\" placeholder=\"补充说明（选填）\"></textarea><br>"
                + "<button type=\"button\" onclick=\"send()\">下一步</button></form><script>"
                + "function send(){var r=[];document.querySelectorAll('input[name=r]:checked').forEach(function(e){r.push(Number(e.value))});"
                + "if(!r.length){alert('请选择注销原因');return;}"
                + "var data=JSON.stringify({reasons:r,detail:document.getElementById('d').value});"
                + "if(window.WebViewJavascriptBridge){WebViewJavascriptBridge.callHandler('cancelAccount',data,function(){});}}"
                + "</script></body></html>");
        return Reply.raw("text/html; charset=UTF-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- settings

    private static Reply accountSettingInfo(Call call) {
        String web = call.state.baseUrl;
        List<Object> items = new ArrayList<>();
        items.add(Json.obj("title", "用户协议", "actionUrl", web + "v2/cash-loan/agreement/static-common?key=USER_AGREEMENT"));
        items.add(Json.obj("title", "隐私政策", "actionUrl", web + "v2/cash-loan/agreement/static-common?key=PRIVACY_POLICY"));
        return Reply.ok(Json.obj("title", "", "labelItems", Json.arr(items),
                "userStatus", account(call.user()).userStatus));
    }

    private static Reply notificationSetting(Call call) {
        Account account = account(call.user());
        List<Object> items = new ArrayList<>();
        for (String[] n : NOTIFICATIONS) {
            items.add(Json.obj("itemTitle", n[1], "itemType", n[0], "tip", n[2],
                    "itemSwitch", account.notifications.getOrDefault(n[0], true)));
        }
        return Reply.ok(Json.obj("notificationsSettingConfig", Json.arr(Collections.singletonList(
                Json.obj("title", "消息通知", "items", Json.arr(items))))));
    }

    private static Reply switchNotification(Call call) {
        String type = call.param("itemType");
        String value = call.param("itemSwitch");
        boolean known = false;
        for (String[] n : NOTIFICATIONS) {
            known |= n[0].equals(type);
        }
        if (!known || !("true".equals(value) || "false".equals(value))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "通知类型不正确");
        }
        account(call.user()).notifications.put(type, Boolean.parseBoolean(value));
        return Reply.ok();
    }

    private static Reply customerConfig(Call call) {
        Account account = account(call.user());
        Map<String, String> configMap = new LinkedHashMap<>();
        for (String type : String.valueOf(call.param("types")).split(",")) {
            if ("recommendSwitch".equals(type.trim())) {
                configMap.put("recommendSwitch", String.valueOf(account.recommendSwitch));
            }
        }
        return Reply.ok(Json.obj("configMap", configMap));
    }

    private static Reply updateRecommendSwitch(Call call) {
        String value = call.param("recommendSwitch");
        if (!"true".equals(value) && !"false".equals(value)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "参数错误");
        }
        account(call.user()).recommendSwitch = Boolean.parseBoolean(value);
        return Reply.ok();
    }

    /** The page the security settings' 个性化推荐 row opens: GET shows the switch, POST (recommendSwitch) sets it. */
    private static Reply recommendPage(Call call) {
        if ("POST".equals(call.method)) {
            updateRecommendSwitch(call);
        }
        boolean on = account(call.user()).recommendSwitch;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>个性化推荐</title></head><body>"
                + "<h3>个性化推荐</h3><p>" + (on ? "已开启：根据您的使用情况推荐借款产品与活动。" : "已关闭：推荐内容不基于您的个人信息。")
                + "</p><form method=\"post\"><input type=\"hidden\" name=\"recommendSwitch\" value=\"" + !on + "\">"
                + "<button type=\"submit\">" + (on ? "关闭" : "开启") + "个性化推荐</button></form></body></html>";
        return Reply.raw("text/html; charset=UTF-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static Reply updatePrivacySwitch(Call call) {
        String key = call.param("permissionKey");
        String value = call.param("status");
        if (!"MARKETING_SMS".equals(key) || !("true".equals(value) || "false".equals(value))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "参数错误");
        }
        account(call.user()).privacySwitches.put(key, Boolean.parseBoolean(value));
        return Reply.ok();
    }

    static final List<String> EDUCATIONS = Arrays.asList("DOCTOR", "MASTER", "BACHELOR", "JUNIOR_COLLEGE",
            "HIGH_SCHOOL", "JUNIOR_HIGH_SCHOOL");

    /**
     * My profile (YqdUpdateAuthInfoActivity): work, income, education, loan use and marital status
     * replace those on file (AuthBook); the company and the address stay as they were.
     */
    private static Reply updateProfile(Call call) {
        JsonElement body = call.jsonParam("cashLoanEmploymentInfo");
        if (body == null || !body.isJsonObject()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请填写资料");
        }
        JsonObject info = body.getAsJsonObject();
        List<String> professions = AuthEndpoints.INDUSTRIES.get(text(info, "industry"));
        if (professions == null || !professions.contains(text(info, "profession"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择行业及职位");
        }
        if (!EDUCATIONS.contains(text(info, "education"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择学历");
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
        boolean noIncome = "true".equals(text(info, "noIncome"));
        double income;
        try {
            income = Double.parseDouble(text(info, "monthlyIncome"));
        } catch (NumberFormatException e) {
            income = noIncome ? 0 : -1;
        }
        if (income < 0 || (!noIncome && income == 0)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请填写月收入");
        }
        String loanStatus = text(info, "loanStatus");
        if (!Arrays.asList("NOT_APPLIED", "PAID_OFF", "NOT_PAY_OFF").contains(loanStatus)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择其他渠道借款信息");
        }
        boolean owedKnown = false;
        for (String[] r : AuthEndpoints.OWED_RANGES) {
            owedKnown |= r[0].equals(text(info, "owedAmount"));
        }
        if ("NOT_PAY_OFF".equals(loanStatus) && !owedKnown) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择其他渠道尚余欠款金额范围");
        }
        if (!LoanBook.isLoanUse(text(info, "loanUse"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择借款用途");
        }
        String marry = text(info, "marryStatus");
        if (!Arrays.asList("10", "20", "30").contains(marry)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择婚姻状况");
        }
        AuthBook book = AuthBook.of(call.user());
        synchronized (book) {
            JsonObject employment = book.employment == null ? new JsonObject()
                    : com.google.gson.JsonParser.parseString(book.employment).getAsJsonObject();
            for (String name : info.keySet()) {
                employment.add(name, info.get(name));
            }
            book.employment = employment.toString();
            AuthBook.Contacts c = book.contacts;
            if (c != null) {
                book.contacts = new AuthBook.Contacts(marry, c.province, c.city, c.district, c.street, c.first, c.second);
            }
        }
        return Reply.ok(Json.obj("successToast", "资料已更新"));
    }

    // ---------------------------------------------------------------- entrust and depository

    private static Reply entrustLimitAndTerm(Call call) {
        List<Object> limits = new ArrayList<>();
        for (String[] l : ENTRUST_LIMITS) {
            limits.add(Json.obj("name", l[0], "value", l[1]));
        }
        List<Object> terms = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String[] t : ENTRUST_TERMS) {
            terms.add(Json.obj("name", t[0], "value", t[1], "endDate", termEnd(t, now)));
        }
        return Reply.ok(Json.obj("entrustSwitch", true, "tip", "授权后到期应还款项将自动从存管账户扣除",
                "limitMap", Json.arr(limits), "termMap", Json.arr(terms)));
    }

    private static Reply userEntrustInfo(Call call) {
        Account account = account(call.user());
        return Reply.ok(Json.obj("entrustRepaymentAndPayFeesStatus", account.entrustStatus,
                "entrustRepaymentAndPayFeesLimit", account.entrustLimit,
                "entrustRepaymentAndPayFeesTerm", account.entrustTerm));
    }

    private static Reply updateEntrust(Call call, boolean openAccount) {
        Account account = account(call.user());
        String status = call.param("entrustStatus");
        String limit = call.param("entrustLimit");
        String term = call.param("entrustTerm");
        if (!"ENTRUSTED".equals(status) && !"UNENTRUSTED".equals(status)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "授权状态不正确");
        }
        if ("ENTRUSTED".equals(status)) {
            // A choice left out keeps the one in force.
            boolean keeps = "ENTRUSTED".equals(account.entrustStatus);
            if ((limit == null ? !keeps : choice(ENTRUST_LIMITS, limit) == null)
                    || (term == null ? !keeps : choice(ENTRUST_TERMS, term) == null)) {
                return Reply.fail(Codes.INVALID_PARAMETER, "请选择授权额度和期限");
            }
        }
        if (!openAccount && !account.depositoryOpened) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请先开通存管账户");
        }
        String ticket = hex(8);
        pendingEntrust(call.state).put(ticket, new String[] {call.user().id, status, limit, term, String.valueOf(openAccount)});
        return Reply.ok(Json.obj("redirectUrl", call.state.baseUrl + "depository/" + (openAccount ? "open" : "entrust") + "?ticket=" + ticket));
    }

    private static Map<String, String[]> pendingEntrust(State state) {
        return state.area(PendingEntrust.class, PendingEntrust::new).byTicket;
    }

    static final class PendingEntrust {
        final Map<String, String[]> byTicket = new ConcurrentHashMap<>();
    }

    private static Reply depositoryPage(Call call, String action) {
        if (!account(call.user()).depositoryOpened) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请先开通存管账户");
        }
        return Reply.ok(Json.obj("redirectUrl", call.state.baseUrl + "depository/" + action));
    }

    /**
     * The bank's depository pages (a vendor cloud): here a plain page that states what it stands for.
     * Opening one for an entrust ticket applies the entrust choice, as the bank's callback would.
     */
    private static Reply depositoryStandIn(Call call) {
        String ticket = call.param("ticket");
        String[] pending = ticket == null ? null : pendingEntrust(call.state).remove(ticket);
        String text = "存管银行页面（演示环境）";
        if (pending != null) {
            State.User user = call.state.users.byId(pending[0]);
            Account account = account(user);
            account.depositoryOpened |= Boolean.parseBoolean(pending[4]);
            boolean entrusted = "ENTRUSTED".equals(pending[1]);
            account.entrustStatus = pending[1];
            if (!entrusted) {
                account.entrustLimit = null;
                account.entrustTerm = 0;
            }
            if (entrusted && pending[2] != null) {
                account.entrustLimit = choice(ENTRUST_LIMITS, pending[2])[1];
            }
            if (entrusted && pending[3] != null) {
                account.entrustTerm = termEnd(choice(ENTRUST_TERMS, pending[3]), System.currentTimeMillis());
            }
            text = entrusted ? "授权成功，请返回App" : "已取消授权，请返回App";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>存管账户</title></head><body><p>"
                + text + "</p></body></html>";
        return Reply.raw("text/html; charset=UTF-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String[] choice(String[][] choices, String name) {
        for (String[] c : choices) {
            if (c[0].equals(name)) {
                return c;
            }
        }
        return null;
    }

    private static long termEnd(String[] term, long from) {
        return from + Long.parseLong(term[2]) * 30L * 86_400_000L;
    }

    // ---------------------------------------------------------------- helpers

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
