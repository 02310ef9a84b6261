// Stand-in backend for the app: the loan market ("braavos", paths of LoanMktApiInterface). Partner
// products with their supplement questions and contracts; the market identity check (card data and
// liveness, answered with the market's own codes, LoanMktErrorCode 44007-44010 and 45000-45027, which
// tell the app which card side or the liveness step to redo); the supplement page; the orders with
// their repayment plans, repayment details and repayments. Data lives in MarketBook.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import standin.backend.MarketBook.Instalment;
import standin.backend.MarketBook.Market;
import standin.backend.MarketBook.Order;
import standin.backend.MarketBook.Payment;
import standin.backend.MarketBook.Product;

import static standin.backend.Router.Access.LOGIN;
import static standin.backend.Router.Access.PUBLIC;

public final class MarketEndpoints implements Area {

    // The market's codes (the app's LoanMktErrorCode); which card side or step each one sends the user back to.
    /** Back side: the card has expired. Repayment: a repayment of the order is still being processed. */
    static final int EXPIRED_CARD = 44007;
    /** Front side: the name on the card can't be used. */
    static final int BAD_NAME = 44008;
    /** Front side: the identity number is not a valid one. */
    static final int BAD_ID_NUMBER = 44009;
    /** Back side: the date of issue is missing or in the future. */
    static final int BAD_ISSUE_DATE = 44010;
    /** Front side: the identity number is already verified on another account. */
    static final int ID_OF_OTHER_USER = 45000;
    /** No such partner product. */
    static final int NO_SUCH_PRODUCT = 45001;
    /** Both sides: the card data can't be read, or differ from the identity verified before. */
    static final int BAD_CARD_DATA = 45007;
    /** Liveness: the check did not pass, or no liveness images came. */
    static final int LIVENESS_FAILED = 45016;
    /** Front side: the holder's age is outside what the product lends to. */
    static final int AGE_NOT_ALLOWED = 45017;
    /** Back side: no issuing authority. */
    static final int NO_ISSUER = 45018;
    /** Liveness: the token is unknown, expired or used. */
    static final int LIVENESS_TOKEN_INVALID = 45019;
    /** Front side: no front photo. */
    static final int NO_FRONT_IMAGE = 45020;
    /** Back side: no back photo. */
    static final int NO_BACK_IMAGE = 45021;
    /** Both sides and liveness: neither the card data nor the liveness data came. */
    static final int NOTHING_SENT = 45024;

    /** A liveness token is good for this long. */
    static final long BIZ_TOKEN_TTL = 10L * 60 * 1000;
    static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{0,18}[\\u4e00-\\u9fa5]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";
    static final String[][] FIRST_RELATIONS = {{"父亲", "FATHER"}, {"母亲", "MOTHER"}, {"配偶", "SPOUSE"}, {"子女", "CHILD"}};
    static final String[][] SECOND_RELATIONS = {{"朋友", "FRIEND"}, {"同事", "COLLEAGUE"}, {"兄弟姐妹", "SIBLING"}, {"其他亲属", "RELATIVE"}};
    static final String[][] LOAN_USES = {{"日常消费", "DAILY_CONSUMPTION"}, {"装修", "DECORATION"}, {"教育", "EDUCATION"},
            {"旅游", "TRAVEL"}, {"医疗", "MEDICAL"}};

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Router router, State state) {
        MarketBook.market(state);
        router.route("api/braavos/home/scrollInfo", PUBLIC, call -> scrollInfo(call));
        router.route("api/braavos/cert/getBizToken", LOGIN, call -> bizToken(call));
        router.route("api/braavos/cert/verifyV3", LOGIN, call -> verifyLiveness(call));
        router.route("api/braavos/qiniu/token", LOGIN, call -> UploadEndpoints.qiniuToken(call));
        router.route("api/braavos/cert/info/idLivingInfo", LOGIN, call -> idLivingInfo(call));
        router.route("api/braavos/cert/info/loanUse", LOGIN, call -> Reply.ok(options(LOAN_USES)));
        router.route("api/braavos/cert/info/relationshipList", LOGIN, call -> Reply.ok(Json.obj(
                "first", options(FIRST_RELATIONS), "second", options(SECOND_RELATIONS))));
        router.route("api/braavos/cert/option/field", LOGIN, call -> optionField(call));
        router.route("api/braavos/cert/option/supplement/V2", LOGIN, call -> optionSupplement(call));
        router.route("api/braavos/cert/info/supplement", LOGIN, call -> "GET".equals(call.method) ? supplement(call) : saveSupplement(call));
        router.route("api/braavos/contract/page", LOGIN, call -> contractPage(call));
        router.route("market/contract", PUBLIC, call -> contractDocument(call));
        router.route("api/braavos/repayment/plan", LOGIN, call -> repaymentPlan(call));
        router.route("api/braavos/tip/content", LOGIN, call -> tipContent(call));
        router.route("api/braavos/repayment/detail", LOGIN, call -> repaymentDetail(call));
        router.route("api/braavos/repayment/repay", LOGIN, call -> repay(call));
        router.prefix("market/pay/", PUBLIC, call -> paymentPage(call));
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static List<JsonObject> options(String[][] labelsAndValues) {
        List<JsonObject> list = new ArrayList<>();
        for (String[] o : labelsAndValues) {
            list.add(Json.obj("label", o[0], "value", o[1]));
        }
        return list;
    }

    private static boolean isOption(String[][] labelsAndValues, String value) {
        for (String[] o : labelsAndValues) {
            if (o[1].equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The newest orders of the market as marquee lines; none when nobody has borrowed. */
    private static Reply scrollInfo(Call call) {
        Market market = MarketBook.market(call.state);
        List<String> lines = new ArrayList<>();
        synchronized (market.orders) {
            for (int i = market.orders.size() - 1; i >= 0 && lines.size() < 5; i--) {
                Order o = market.orders.get(i);
                String mobile = o.mobileNumber == null ? "" : o.mobileNumber;
                lines.add(String.format("尾号%s的用户在%s借款%s元", mobile.substring(Math.max(0, mobile.length() - 4)),
                        o.product.name, o.principal.toPlainString()));
            }
        }
        return Reply.ok(Json.obj("scrollInfoList", lines));
    }

    private Reply bizToken(Call call) {
        MarketBook book = MarketBook.of(call.user());
        String bizToken = token(24);
        book.bizTokens.put(bizToken, System.currentTimeMillis());
        return Reply.ok(Json.obj("bizToken", bizToken, "sign", token(16)));
    }

    /**
     * The token must be one handed to this user, unused and fresh, and the liveness packet the Face++
     * stand-in made with it ("MEGLIVE|bizToken|capturedAt|frames", captured after the token was
     * issued, with frames); answers the key that unlocks the captured frames.
     */
    private Reply verifyLiveness(Call call) {
        MarketBook book = MarketBook.of(call.user());
        String bizToken = call.param("bizToken");
        Long issued = bizToken == null ? null : book.bizTokens.remove(bizToken);
        if (issued == null || System.currentTimeMillis() - issued > BIZ_TOKEN_TTL) {
            return Reply.fail(LIVENESS_TOKEN_INVALID, "人脸识别已失效，请重新扫脸");
        }
        String data = call.param("megLiveDataBase64");
        String[] pkg;
        try {
            if (data == null || Base64.getMimeDecoder().decode(data).length == 0) {
                return Reply.fail(Codes.INVALID_PARAMETER, "缺少人脸识别数据");
            }
            pkg = new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8).split("\\|");
        } catch (IllegalArgumentException e) {
            return Reply.fail(Codes.INVALID_PARAMETER, "人脸识别数据格式错误");
        }
        try {
            if (pkg.length == 4 && "MEGLIVE".equals(pkg[0]) && bizToken.equals(pkg[1])
                    && Long.parseLong(pkg[2]) >= issued && Integer.parseInt(pkg[3]) > 0) {
                return Reply.ok(Json.obj("videoKey", token(12)));
            }
        } catch (NumberFormatException e) {
            // not a package of the liveness check
        }
        return Reply.fail(LIVENESS_FAILED, "人脸识别未通过，请重新扫脸");
    }

    private static JsonObject jsonObject(Call call, String name) {
        JsonElement e = call.jsonParam(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString().trim();
    }

    private static long num(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (NumberFormatException | UnsupportedOperationException ex) {
            return -1;
        }
    }

    /** The birth date (yyyyMMdd) of a valid 18-character identity number, or null when it is not valid. */
    static String birthOf(String idNo) {
        if (idNo == null || !idNo.matches("^\\d{17}[\\dXx]$")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (Character.toUpperCase(idNo.charAt(17)) != ID_CHECK.charAt(sum % 11)) {
            return null;
        }
        String birth = idNo.substring(6, 14);
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        return month >= 1 && month <= 12 && day >= 1 && day <= 31 ? birth : null;
    }

    static int age(String birth, long now) {
        Calendar c = Calendar.getInstance(MarketBook.ZONE, Locale.CHINA);
        c.setTimeInMillis(now);
        int age = c.get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
        int monthDay = (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
        return monthDay < Integer.parseInt(birth.substring(4, 8)) ? age - 1 : age;
    }

    /** The card data read by OCR and the liveness images, checked for one product. */
    private static Reply idLivingInfo(Call call) {
        Market market = MarketBook.market(call.state);
        Product product = market.product(call.param("productId"));
        if (product == null) {
            return Reply.fail(NO_SUCH_PRODUCT, "无此贷超合作方");
        }
        if (!"V3".equals(call.param("verifyVersion"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "认证版本不支持");
        }
        JsonObject id = jsonObject(call, "idInfo");
        JsonObject living = jsonObject(call, "livingInfo");
        if (id == null && living == null) {
            return Reply.fail(NOTHING_SENT, "请重新上传身份证并完成人脸识别");
        }
        if (id == null) {
            return Reply.fail(BAD_CARD_DATA, "身份证信息无法识别，请重新上传");
        }
        List<String> images = new ArrayList<>();
        JsonElement list = living == null ? null : living.get("livingImageList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonNull() && !e.getAsString().trim().isEmpty()) {
                    images.add(e.getAsString().trim());
                }
            }
        }
        if (images.isEmpty()) {
            return Reply.fail(LIVENESS_FAILED, "人脸识别未完成，请重新扫脸");
        }
        String name = str(id, "name");
        String idNo = str(id, "idNo") == null ? null : str(id, "idNo").toUpperCase(Locale.ROOT);
        long now = System.currentTimeMillis();
        if (name == null || !CHINESE_NAME.matcher(name).matches()) {
            return Reply.fail(BAD_NAME, "身份证姓名识别有误，请重新上传人像面");
        }
        String birth = birthOf(idNo);
        if (birth == null) {
            return Reply.fail(BAD_ID_NUMBER, "身份证号码识别有误，请重新上传人像面");
        }
        int age = age(birth, now);
        if (age < product.minAge || age > product.maxAge) {
            return Reply.fail(AGE_NOT_ALLOWED, String.format("%s仅支持%d-%d周岁用户申请", product.name, product.minAge, product.maxAge));
        }
        State.User user = call.user();
        MarketBook book = MarketBook.of(user);
        String owner = market.idOwners.get(idNo);
        if (owner != null && !owner.equals(user.id)) {
            return Reply.fail(ID_OF_OTHER_USER, "该身份证已在其他账号认证");
        }
        if (book.idNo != null && !book.idNo.equals(idNo)) {
            return Reply.fail(BAD_CARD_DATA, "身份证与您已认证的身份不一致");
        }
        if (str(id, "frontImage") == null || str(id, "frontImage").isEmpty()) {
            return Reply.fail(NO_FRONT_IMAGE, "请上传身份证人像面");
        }
        if (str(id, "backImage") == null || str(id, "backImage").isEmpty()) {
            return Reply.fail(NO_BACK_IMAGE, "请上传身份证国徽面");
        }
        if (str(id, "issueAgency") == null || str(id, "issueAgency").isEmpty()) {
            return Reply.fail(NO_ISSUER, "未识别到签发机关，请重新上传国徽面");
        }
        long issueDate = num(id, "issueDate");
        if (issueDate <= 0 || issueDate > now) {
            return Reply.fail(BAD_ISSUE_DATE, "签发日期识别有误，请重新上传国徽面");
        }
        // 0 is a card valid for a lifetime ("长期").
        long expireDate = num(id, "expireDate");
        if (expireDate != 0 && expireDate < MarketBook.dayStart(now)) {
            return Reply.fail(EXPIRED_CARD, "身份证已过期，请使用有效期内的身份证");
        }
        owner = market.idOwners.putIfAbsent(idNo, user.id);
        if (owner != null && !owner.equals(user.id)) {
            return Reply.fail(ID_OF_OTHER_USER, "该身份证已在其他账号认证");
        }
        book.name = name;
        book.idNo = idNo;
        book.frontImage = str(id, "frontImage");
        book.backImage = str(id, "backImage");
        synchronized (book.livingImages) {
            book.livingImages.clear();
            book.livingImages.addAll(images);
        }
        book.certify(product.id, "ID_LIVING");
        return Reply.ok();
    }

    private static Reply optionField(Call call) {
        Product product = MarketBook.market(call.state).product(call.param("productId"));
        if (product == null) {
            return Reply.fail(NO_SUCH_PRODUCT, "无此贷超合作方");
        }
        String certType = call.param("certType");
        if (!"SUPPLEMENT".equals(certType) && !"BASIC".equals(certType)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "认证类型错误");
        }
        if (call.param("certSource") != null && !"NORMAL".equals(call.param("certSource"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "认证来源错误");
        }
        // The basic step asks for no optional field.
        return Reply.ok("SUPPLEMENT".equals(certType) ? product.fields : List.of());
    }

    private static Reply optionSupplement(Call call) {
        Product product = MarketBook.market(call.state).product(call.param("productId"));
        return product == null ? Reply.fail(NO_SUCH_PRODUCT, "无此贷超合作方") : Reply.ok(product.options);
    }

    /** The answers last sent (the newest product's), so the page starts filled in; none yet: an empty body. */
    private static Reply supplement(Call call) {
        JsonObject last = MarketBook.of(call.user()).lastSupplement;
        return Reply.ok(last == null ? new JsonObject() : last);
    }

    private static String checkContact(JsonObject contact, String[][] relations, String which) {
        if (contact == null) {
            return "请填写" + which;
        }
        if (!isOption(relations, str(contact, "relationship"))) {
            return "请选择与" + which + "的关系";
        }
        String name = str(contact, "name");
        if (name == null || !CHINESE_NAME.matcher(name).matches()) {
            return which + "姓名需为2-20个汉字";
        }
        String mobile = str(contact, "mobilePhoneNo");
        if (mobile == null || !MOBILE.matcher(mobile.replace(" ", "")).matches()) {
            return which + "手机号格式错误";
        }
        return null;
    }

    /** Checks the supplement answers against what the product asks for and keeps them. */
    private static Reply saveSupplement(Call call) {
        JsonElement body = call.json();
        if (body == null || !body.isJsonObject()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请填写补充信息");
        }
        JsonObject form = body.getAsJsonObject();
        Product product = MarketBook.market(call.state).product(str(form, "productId"));
        if (product == null) {
            return Reply.fail(NO_SUCH_PRODUCT, "无此贷超合作方");
        }
        if (!isOption(LOAN_USES, str(form, "loanUse"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择借款用途");
        }
        JsonObject first = form.has("immediateContact") && form.get("immediateContact").isJsonObject()
                ? form.getAsJsonObject("immediateContact") : null;
        JsonObject second = form.has("secondImmediateContact") && form.get("secondImmediateContact").isJsonObject()
                ? form.getAsJsonObject("secondImmediateContact") : null;
        String error = checkContact(first, FIRST_RELATIONS, "第一联系人");
        error = error != null ? error : checkContact(second, SECOND_RELATIONS, "第二联系人");
        if (error != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, error);
        }
        String firstMobile = str(first, "mobilePhoneNo").replace(" ", "");
        String secondMobile = str(second, "mobilePhoneNo").replace(" ", "");
        if (firstMobile.equals(secondMobile)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "两位联系人的手机号不能相同");
        }
        State.User user = call.user();
        if (firstMobile.equals(user.mobileNumber) || secondMobile.equals(user.mobileNumber)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "联系人手机号不能是本人手机号");
        }
        if (product.fields.contains("addressProvince")
                && (str(form, "addressProvince") == null || str(form, "addressCity") == null || str(form, "addressDistrict") == null)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请选择居住地址所在省市区");
        }
        if (product.fields.contains("addressDetail") && (str(form, "addressDetail") == null || str(form, "addressDetail").length() < 5)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "详细地址至少5个字");
        }
        if (product.fields.contains("yearOfResidence")) {
            long years = num(form, "yearOfResidence");
            long months = num(form, "monthOfResidence");
            if (!form.has("yearOfResidence") || years < 0 || years > 100 || months < 0 || months > 11) {
                return Reply.fail(Codes.INVALID_PARAMETER, "请选择居住时长");
            }
        }
        JsonObject answers = form.has("optionInfo") && form.get("optionInfo").isJsonObject()
                ? form.getAsJsonObject("optionInfo") : new JsonObject();
        error = checkOptions(product, answers);
        if (error != null) {
            return Reply.fail(Codes.INVALID_PARAMETER, error);
        }
        JsonObject kept = Json.obj("productId", product.id, "loanUse", str(form, "loanUse"),
                "yearOfResidence", form.has("yearOfResidence") ? num(form, "yearOfResidence") : null,
                "monthOfResidence", form.has("monthOfResidence") ? num(form, "monthOfResidence") : null,
                "immediateContact", Json.obj("relationship", str(first, "relationship"), "name", str(first, "name"),
                        "mobilePhoneNo", firstMobile),
                "secondImmediateContact", Json.obj("relationship", str(second, "relationship"), "name", str(second, "name"),
                        "mobilePhoneNo", secondMobile),
                "optionInfo", answers,
                "addressProvince", str(form, "addressProvince"), "addressCity", str(form, "addressCity"),
                "addressDistrict", str(form, "addressDistrict"), "addressDetail", str(form, "addressDetail"));
        MarketBook book = MarketBook.of(user);
        book.supplements.put(product.id, kept);
        book.lastSupplement = kept;
        book.certify(product.id, "SUPPLEMENT");
        return Reply.ok();
    }

    /** Required questions answered, text matching its pattern, choices among the offered codes. */
    static String checkOptions(Product product, JsonObject answers) {
        for (String key : answers.keySet()) {
            if (product.option(key) == null) {
                return "不支持的补充信息项：" + key;
            }
        }
        for (int i = 0; i < product.options.size(); i++) {
            JsonObject option = product.options.get(i).getAsJsonObject();
            String key = str(option, "key");
            String value = str(answers, key);
            if (value == null || value.isEmpty()) {
                if (option.get("required").getAsBoolean()) {
                    return str(option, "defaultRemind");
                }
                continue;
            }
            if (option.has("labelOptions")) {
                boolean offered = false;
                for (JsonElement label : option.getAsJsonArray("labelOptions")) {
                    offered |= value.equals(str(label.getAsJsonObject(), "code"));
                }
                if (!offered) {
                    return str(option, "defaultRemind");
                }
            } else if (str(option, "regex") != null) {
                try {
                    if (!Pattern.compile(str(option, "regex")).matcher(value).matches()) {
                        return str(option, "errorRemind");
                    }
                } catch (PatternSyntaxException e) {
                    return str(option, "errorRemind");
                }
            }
        }
        return null;
    }

    private static Reply contractPage(Call call) {
        Product product = MarketBook.market(call.state).product(call.param("productId"));
        if (product == null) {
            return Reply.fail(NO_SUCH_PRODUCT, "无此贷超合作方");
        }
        String type = call.param("contractType");
        List<String> names = type == null ? null : product.contracts.get(type);
        if (!List.of("SUPPLEMENT_INFO", "BIND_CARD", "CONFIRM", "REPAYMENT").contains(type)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "协议类型错误");
        }
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; names != null && i < names.size(); i++) {
            list.add(Json.obj("name", "《" + names.get(i) + "》", "serialNumber", product.id + "-" + type + "-" + (i + 1)));
        }
        return Reply.ok(Json.obj("contractNameIndexDataList", list,
                "directUrl", call.state.baseUrl + "market/contract?productId=" + product.id + "&contractType=" + type,
                "checked", false));
    }

    /** The contract page the app opens: the product's contracts of the type (by productId, or by orderNo). */
    private static Reply contractDocument(Call call) {
        Market market = MarketBook.market(call.state);
        Order order = call.param("orderNo") == null ? null : market.order(call.param("orderNo"));
        Product product = order != null ? order.product : market.product(call.param("productId"));
        List<String> names = product == null ? null : product.contracts.get(call.param("contractType"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>协议</title></head><body>");
        if (names == null) {
            html.append("<p>协议不存在</p>");
        } else {
            html.append("<h3>").append(product.name).append("</h3>");
            for (String name : names) {
                html.append("<p>《").append(name).append("》").append(order == null ? "" : "（订单 " + order.orderNo + "）").append("</p>");
            }
        }
        return Reply.raw("text/html; charset=UTF-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The user's order, or null (another user's order is as unknown as a missing one). */
    private static Order ownOrder(Call call) {
        Order order = MarketBook.market(call.state).order(call.param("orderNo"));
        return order != null && order.userId.equals(call.user().id) ? order : null;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject instalmentJson(Instalment i, long now) {
        boolean paid = i.paidAt != null;
        BigDecimal penalty = paid ? i.paidPenalty : i.penalty(now);
        BigDecimal amount = paid ? i.paidPrincipal.add(i.paidInterest).add(i.paidPenalty) : i.due(now, false);
        int remnant = i.remnantDays(now);
        String status = paid ? "FINISH" : i.paymentNo != null ? "PROCESSING" : remnant < 0 ? "OVERDUE" : "NORMAL";
        return Json.obj(
                "periodNo", i.periodNo, "termPeriod", i.order.terms(),
                "instalmentId", i.order.orderNo + "-" + i.periodNo, "orderId", i.order.orderNo,
                "plannedPayInPrincipal", i.principal.add(i.interest), "plannedPayInOverdueInterest", BigDecimal.ZERO,
                "plannedPayInPenalty", penalty,
                "actualPayInPrincipal", paid ? i.paidPrincipal.add(i.paidInterest) : null,
                "actualPayInOverdueInterest", paid ? BigDecimal.ZERO : null,
                "actualPayInPenalty", paid ? i.paidPenalty : null,
                "amount", amount, "reducedAmount", BigDecimal.ZERO, "repayAmount", amount,
                "amountDetail", "本金" + money(i.principal) + " 利息" + money(paid ? i.paidInterest : i.interest)
                        + (penalty.signum() > 0 ? " 罚息" + money(penalty) : ""),
                "isPlannedPayInMonth", MarketBook.sameMonth(i.dueMillis, now),
                "remnantDays", remnant, "dueTime", i.dueMillis, "billStatus", status,
                "canPrepay", i.billed(now), "canPrepayTime", i.billMillis,
                "successTime", i.paidAt,
                "loanDays", (int) ((i.dueMillis - i.order.startMillis) / MarketBook.DAY));
    }

    /** Unknown orders answer null; pending payments past their time are dropped first. */
    private static Order planOrder(Call call) {
        MarketBook.expirePayments(MarketBook.market(call.state), System.currentTimeMillis());
        return ownOrder(call);
    }

    private static Reply repaymentPlan(Call call) {
        Order order = planOrder(call);
        if (order == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "订单不存在");
        }
        long now = System.currentTimeMillis();
        List<JsonObject> unpaid = new ArrayList<>();
        List<JsonObject> repaid = new ArrayList<>();
        boolean processing = false;
        boolean overdue = false;
        BigDecimal owed = BigDecimal.ZERO;
        Instalment next = null;
        for (Instalment i : order.instalments) {
            if (i.paidAt != null) {
                repaid.add(instalmentJson(i, now));
                continue;
            }
            unpaid.add(instalmentJson(i, now));
            processing |= i.paymentNo != null;
            overdue |= i.remnantDays(now) < 0;
            owed = owed.add(i.due(now, false));
            next = next == null ? i : next;
        }
        String status = next == null ? "FINISH" : overdue ? "OVERDUE" : "NORMAL";
        return Reply.ok(Json.obj(
                "orderId", order.orderNo,
                "orderDetail", String.format("借款金额 %s元 · %d期 · 月利率 %s%% · 放款日 %s · 收款卡 %s(%s)",
                        money(order.principal), order.terms(), order.product.monthlyRate.movePointRight(2).stripTrailingZeros().toPlainString(),
                        MarketBook.date(order.startMillis), order.bankName, order.cardTail),
                "orderRepayStatus", status,
                "isProcessing", processing,
                "msg", processing ? "您有一笔还款正在处理中，请稍后刷新查看" : null,
                "termPeriod", order.terms(),
                "remainDays", next == null ? null : next.remnantDays(now),
                "canPrepay", order.product.settleEarly && next != null,
                "loanDetailTip", next == null ? "该笔借款已全部还清" : null,
                "repayDes", next == null ? null : "剩余待还 " + money(owed) + " 元",
                "currentTerm", next == null ? null : "第 " + next.periodNo + " / " + order.terms() + " 期",
                "viewContractInfo", Json.obj("title", "查看借款合同", "url", call.state.baseUrl + "market/contract"),
                "unpaidInstalments", unpaid,
                "repaidInstalments", repaid));
    }

    private static Reply tipContent(Call call) {
        if (!"DEFAULT_DISCLAIMER".equals(call.param("tipUseScene"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "提示场景错误");
        }
        Order order = ownOrder(call);
        Product product = order != null ? order.product : MarketBook.market(call.state).product(call.param("productId"));
        if (product == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "订单不存在");
        }
        return Reply.ok(String.format("借款服务由%s提供，本平台仅作信息展示。请按期还款，逾期将按日收取%s%%的罚息。",
                product.name, MarketBook.PENALTY_DAILY_RATE.movePointRight(2).stripTrailingZeros().toPlainString()));
    }

    /** A selection the partner takes: ALL (settle the order) or the earliest unpaid periods, each billed. */
    private static final class Selection {
        String error;
        int code = Codes.INVALID_PARAMETER;
        List<Instalment> instalments = new ArrayList<>();
        boolean settleAll;
    }

    private static Selection select(Order order, String periodNos, long now) {
        Selection s = new Selection();
        List<Instalment> unpaid = order.unpaid();
        if (unpaid.isEmpty()) {
            s.error = "该笔借款已还清";
            return s;
        }
        for (Instalment i : unpaid) {
            if (i.paymentNo != null) {
                s.code = EXPIRED_CARD;
                s.error = "您有一笔还款正在处理中，请稍后再试";
                return s;
            }
        }
        if ("ALL".equals(periodNos)) {
            if (!order.product.settleEarly) {
                s.error = "暂不支持提前结清";
                return s;
            }
            s.settleAll = true;
            s.instalments = unpaid;
            return s;
        }
        List<Integer> periods = new ArrayList<>();
        try {
            for (String p : (periodNos == null ? "" : periodNos).split(",")) {
                periods.add(Integer.parseInt(p.trim()));
            }
        } catch (NumberFormatException e) {
            s.error = "请选择要还款的账单";
            return s;
        }
        Collections.sort(periods);
        for (int k = 0; k < periods.size(); k++) {
            if (k >= unpaid.size() || periods.get(k) != unpaid.get(k).periodNo) {
                s.error = "暂不支持多期还款，需按期进行还款";
                return s;
            }
            Instalment i = unpaid.get(k);
            if (!i.billed(now)) {
                s.error = "未到还款日期，请于" + MarketBook.date(i.billMillis) + "后还款";
                return s;
            }
            s.instalments.add(i);
        }
        return s;
    }

    private static Reply repaymentDetail(Call call) {
        Order order = planOrder(call);
        if (order == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "订单不存在");
        }
        long now = System.currentTimeMillis();
        Selection s = select(order, call.param("periodNos"), now);
        if (s.error != null) {
            return Reply.fail(s.code, s.error);
        }
        BigDecimal principal = BigDecimal.ZERO;
        BigDecimal interest = BigDecimal.ZERO;
        BigDecimal penalty = BigDecimal.ZERO;
        BigDecimal reduced = BigDecimal.ZERO;
        for (Instalment i : s.instalments) {
            principal = principal.add(i.principal);
            interest = interest.add(i.interest);
            penalty = penalty.add(i.penalty(now));
            reduced = reduced.add(i.reduced(now, s.settleAll));
        }
        List<JsonObject> statements = new ArrayList<>();
        int first = s.instalments.get(0).periodNo;
        int last = s.instalments.get(s.instalments.size() - 1).periodNo;
        statements.add(Json.obj("label", "还款期数", "value", s.settleAll ? "全部结清" : first == last ? "第" + first + "期" : "第" + first + "-" + last + "期"));
        statements.add(Json.obj("label", "应还本金", "value", money(principal) + "元"));
        statements.add(Json.obj("label", "应还利息", "value", money(interest) + "元"));
        if (penalty.signum() > 0) {
            statements.add(Json.obj("label", "罚息", "value", money(penalty) + "元"));
        }
        if (reduced.signum() > 0) {
            statements.add(Json.obj("label", "减免", "value", "-" + money(reduced) + "元"));
        }
        return Reply.ok(Json.obj(
                "amount", principal.add(interest).add(penalty).subtract(reduced),
                "bankName", order.bankName, "bankCard", order.cardTail,
                "remark", reduced.signum() > 0 ? "提前结清免收未出账期的利息" : null,
                "statements", statements));
    }

    /** Starts a payment of the selection and answers the partner's payment page for it. */
    private static Reply repay(Call call) {
        Order order = planOrder(call);
        if (order == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "订单不存在");
        }
        long now = System.currentTimeMillis();
        Market market = MarketBook.market(call.state);
        synchronized (order) {
            Selection s = select(order, call.param("periodNos"), now);
            if (s.error != null) {
                return Reply.fail(s.code, s.error);
            }
            BigDecimal amount = BigDecimal.ZERO;
            for (Instalment i : s.instalments) {
                amount = amount.add(i.due(now, s.settleAll));
            }
            Payment payment = new Payment(MarketBook.nextId("PAY"), order, s.instalments, s.settleAll, amount, now);
            for (Instalment i : s.instalments) {
                i.paymentNo = payment.paymentNo;
            }
            market.payments.put(payment.paymentNo, payment);
            return Reply.ok(Json.obj("url", call.state.baseUrl + "market/pay/" + payment.paymentNo));
        }
    }

    /**
     * The partner's payment page (a payment service: it stays unpaid; only MarketBook.completePayment,
     * called by a test, reports a payment made).
     */
    private static Reply paymentPage(Call call) {
        String paymentNo = call.path.substring("market/pay/".length());
        Market market = MarketBook.market(call.state);
        MarketBook.expirePayments(market, System.currentTimeMillis());
        Payment p = market.payments.get(paymentNo);
        String text = p == null ? "支付单不存在或已失效"
                : String.format("%s 还款 %s元，待支付（订单 %s）", p.order.product.name, money(p.amount), p.order.orderNo);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>还款</title></head><body><p>"
                + text + "</p></body></html>";
        return Reply.raw("text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
