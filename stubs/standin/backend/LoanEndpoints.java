// Stand-in backend for the app: borrowing. The loan trial (what a principal costs on each term,
// with a coupon), the loan uses, the coupon choice on the confirm-loan page, order creation and the
// loan result page. All figures come from the user's LoanBook.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static standin.backend.Router.Access.LOGIN;

public final class LoanEndpoints implements Area {

    /** What a loan-market product lends at most (as the market tab says). */
    static final int MARKET_PRODUCT_MAX = 50000;

    @Override
    public void register(Router router, State state) {
        router.route("api/loan/trialV3", LOGIN, LoanEndpoints::trial);
        router.route("api/loan/getLoanUse", LOGIN, call -> Reply.ok(loanUses()));
        router.route("api/loan/loanCouponTrial", LOGIN, LoanEndpoints::couponTrial);
        router.route("api/loan/getCouponUsage", LOGIN, LoanEndpoints::couponUsage);
        router.route("api/loan/queryCoupon", LOGIN, LoanEndpoints::queryCoupon);
        router.route("api/cashloan/createOrder", LOGIN, LoanEndpoints::createOrder);
        router.route("api/loan/getCreateOrderInfo", LOGIN, LoanEndpoints::createOrderInfo);
        router.route("api/loan/noInsured", LOGIN, LoanEndpoints::noInsured);
        router.route("api/loan/reportAppEvaluationDialogShow", LOGIN, LoanEndpoints::evaluationShown);
        router.route("api/braavos/product/detail", LOGIN, LoanEndpoints::marketProducts);
        router.route("api/braavos/click/batchPush", LOGIN, call -> Reply.ok());
    }

    static JsonArray loanUses() {
        JsonArray uses = new JsonArray();
        for (String[] use : LoanBook.LOAN_USES) {
            uses.add(Json.obj("label", use[0], "value", use[1]));
        }
        return uses;
    }

    /** A principal in whole yuan, or null when the text is not one. */
    static BigDecimal principal(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            BigDecimal v = new BigDecimal(text.trim());
            return v.signum() > 0 && v.stripTrailingZeros().scale() <= 0 ? v.setScale(0, RoundingMode.UNNECESSARY) : null;
        } catch (NumberFormatException | ArithmeticException e) {
            return null;
        }
    }

    /** Why the principal cannot be borrowed now out of what is available, or null when it can. */
    static String principalProblem(LoanBook book, BigDecimal available, BigDecimal principal) {
        if (available.compareTo(book.lowestLimit) < 0) {
            return "暂无可借额度";
        }
        if (principal == null) {
            return "请输入正确的借款金额";
        }
        if (principal.remainder(LoanBook.STEP).signum() != 0) {
            return "借款金额需为100的整数倍";
        }
        if (principal.compareTo(book.lowestLimit) < 0 || principal.compareTo(available) > 0) {
            return "借款金额需在" + plain(book.lowestLimit) + "-" + plain(roundDown(available)) + "元之间";
        }
        return null;
    }

    static BigDecimal roundDown(BigDecimal v) {
        return v.divide(LoanBook.STEP, 0, RoundingMode.DOWN).multiply(LoanBook.STEP);
    }

    static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    /** Coupon ids named in a selectedCouponList ([{"couponId": ..}, ..]). */
    static List<String> markedIds(JsonElement list) {
        List<String> ids = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement mark : list.getAsJsonArray()) {
                if (mark.isJsonObject() && mark.getAsJsonObject().has("couponId")) {
                    ids.add(mark.getAsJsonObject().get("couponId").getAsString());
                }
            }
        }
        return ids;
    }

    /** The coupon the app picked (V2 list or V1 id), or the best one when it asks for a default. */
    static LoanBook.Coupon chosenCoupon(Call call, LoanBook book, BigDecimal principal, long now) {
        List<String> ids = new ArrayList<>();
        boolean v2 = Boolean.parseBoolean(call.param("isSelectCouponV2")) && call.param("selectedCouponList") != null;
        if (v2) {
            ids = markedIds(call.jsonParam("selectedCouponList"));
        } else if (call.param("couponId") != null && !call.param("couponId").isEmpty()) {
            ids.add(call.param("couponId"));
        } else if (Boolean.parseBoolean(call.param("isNeedDefaultCoupon")) && principal != null) {
            List<LoanBook.Coupon> usable = book.usableCoupons(principal, now);
            return usable.isEmpty() ? null : usable.get(0);
        }
        for (String id : ids) {
            LoanBook.Coupon c = book.coupon(id);
            if (c != null && principal != null && book.usableCoupons(principal, now).contains(c)) {
                return c;
            }
        }
        return null;
    }

    private static Reply trial(Call call) {
        long now = System.currentTimeMillis();
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            // The form may be opened with a lower limit of its own (upperLimit): the trial keeps under it.
            BigDecimal cap = principal(call.param("upperLimit"));
            BigDecimal available = cap == null ? book.available() : book.available().min(cap);
            String text = call.param("principal");
            BigDecimal principal = text == null || text.isEmpty() ? roundDown(available) : principal(text);
            String problem = principalProblem(book, available, principal);
            int looking = parseTerm(call.param("lookingAtTerm"));
            JsonObject body = Json.obj(
                    "principal", principal == null ? text : principal.toPlainString(),
                    "upperLimit", roundDown(available),
                    "lowestLimit", book.lowestLimit,
                    "defaultSelectedTerm", looking > 0 ? looking : LoanBook.TERMS[LoanBook.TERMS.length - 1],
                    "termDisplayType", "RADIOBUTTON_CONTROL",
                    "routePageType", "NEW_2022_05",
                    "discountExplain", "年化利率(单利)" + LoanBook.ANNUAL_RATE_TEXT + "，按月付息，每月等额还本",
                    "protocolSwitch", false,
                    "loanProtocolPopGuide", true,
                    "protocolReadNotification", "请阅读并同意借款相关协议",
                    "trialFailed", problem != null,
                    "trialFailedMsg", problem);
            if (problem == null) {
                LoanBook.Coupon coupon = chosenCoupon(call, book, principal, now);
                JsonObject configs = new JsonObject();
                for (int terms : LoanBook.TERMS) {
                    configs.add(String.valueOf(terms), productConfig(call, book, principal, terms, coupon, now));
                }
                body.add("configs", configs);
                book.insuranceOfferedAt = now;
            }
            return Reply.ok(body);
        }
    }

    static int parseTerm(String text) {
        try {
            int t = Integer.parseInt(text);
            return LoanBook.termsOf(LoanBook.productId(t)) > 0 ? t : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** What borrowing principal over terms months costs, as the app's ProductConfig. */
    static JsonObject productConfig(Call call, LoanBook book, BigDecimal principal, int terms, LoanBook.Coupon coupon, long now) {
        BigDecimal cut = coupon == null ? BigDecimal.ZERO : coupon.cut;
        List<LoanBook.Instalment> plan = LoanBook.schedule(principal, terms, cut, now, false);
        BigDecimal interest = LoanBook.totalInterest(plan);
        BigDecimal usedCut = cut.min(interest);
        BigDecimal total = principal.add(interest).subtract(usedCut);

        List<JsonObject> normal = new ArrayList<>();
        normal.add(Json.obj("label", "到账金额", "content", LoanBook.yuan(principal)));
        normal.add(Json.obj("label", "总利息", "content", LoanBook.yuan(interest.subtract(usedCut)),
                "comprehensiveTips", usedCut.signum() > 0
                        ? "原利息" + LoanBook.yuan(interest) + "，优惠券减免" + LoanBook.yuan(usedCut) : null));
        normal.add(Json.obj("label", "应还总额", "content", LoanBook.yuan(total), "effect", "BOLD"));

        List<JsonObject> expand = new ArrayList<>();
        List<JsonObject> popupItems = new ArrayList<>();
        for (LoanBook.Instalment i : plan) {
            String term = i.index + "/" + i.terms + "期";
            String detail = "本金" + LoanBook.yuan(i.principal) + " + 利息" + LoanBook.yuan(i.interest.subtract(i.couponCut));
            expand.add(Json.obj("label", term, "date", LoanBook.date(i.billingDate), "content", LoanBook.yuan(i.due()),
                    "comprehensiveTips", detail));
            popupItems.add(Json.obj("term", term + " " + LoanBook.date(i.billingDate), "amount", LoanBook.yuan(i.due()),
                    "amountTipsHighLights", new JsonArray(), "amountDetail", detail, "amountDetailHighLights", new JsonArray()));
        }

        List<LoanBook.Coupon> usable = book.usableCoupons(principal, now);
        JsonArray selected = new JsonArray();
        if (coupon != null) {
            selected.add(coupon.mark());
        }
        List<JsonObject> cards = new ArrayList<>();
        for (BankCardBook.Card card : BankCardBook.of(call.user()).list()) {
            cards.add(card.toJson());
        }
        JsonObject config = Json.obj(
                "productId", LoanBook.productId(terms),
                "terms", terms,
                "principal", principal,
                "providerInstitution", "斑马小额贷款",
                "normalList", LoanBook.arr(normal),
                "expandList", LoanBook.arr(expand),
                "loanUseList", loanUses(),
                "bankAccounts", LoanBook.arr(cards),
                "usedCoupon", coupon != null,
                "couponInfoV2", Json.obj(
                        "available", !usable.isEmpty(),
                        "text", coupon != null ? "已减免" + LoanBook.yuan(usedCut)
                                : usable.isEmpty() ? "暂无可用优惠券" : usable.size() + "张可用",
                        "selectedCouponList", selected),
                "annualizedCost", Json.obj("label", "年化利率(单利)", "actualInterestRate", LoanBook.ANNUAL_RATE_TEXT),
                "annualizedInterestRateConfig", Json.obj("label", "年化利率(单利)", "actualInterestRatePopupConfig", Json.obj(
                        "title", "年化利率说明",
                        "content", "年化利率(单利)" + LoanBook.ANNUAL_RATE_TEXT + "，即月利率1.5%，按每期期初未还本金计息",
                        "subTitle", "本笔借款利息",
                        "subContent", "共" + terms + "期，利息合计" + LoanBook.yuan(interest.subtract(usedCut)),
                        "bottomTips", "利息按期计收，逾期将影响您的信用")),
                "repayPlanPopupConfig", Json.obj(
                        "title", "还款计划",
                        "content", "共" + terms + "期，应还总额" + LoanBook.yuan(total),
                        "items", LoanBook.arr(popupItems)),
                "loanMessage", "借款成功后资金将打入您的收款银行卡");
        if (terms == LoanBook.INSURED_TERMS) {
            config.add("insuranceItem", insuranceItem(call, principal, terms));
        }
        return config;
    }

    /** The credit insurance of the insured product: its fee on this principal, deducted from the card. */
    static JsonObject insuranceItem(Call call, BigDecimal principal, int terms) {
        BigDecimal fee = principal.multiply(LoanBook.INSURANCE_MONTHLY_RATE).multiply(BigDecimal.valueOf(terms))
                .setScale(2, RoundingMode.HALF_UP);
        return Json.obj(
                "insuranceFee", fee.toPlainString(),
                "insuranceNotice", "保费由保险公司收取，借款结清后保障终止",
                "deductInsuranceFeeButton", "同意并授权扣费",
                "authorizationAgreeInfo", "我已阅读并同意[《个人借款保证保险投保单》](" + call.state.baseUrl
                        + "v2/cash-loan/agreement/static-common?key=INSURANCE_APPLICATION)",
                "authorizationWarnInfo", "授权保险公司从以下银行卡扣取保费",
                "deductWarnInfo", "放款成功后一次性扣取",
                "noInsuranceWarningInfo", "该借款产品需投保后才能借款，可选择其他期限",
                "piccInsuranceNotice", Json.obj("title", "保障说明", "subPiccInsuranceNotices", LoanBook.arr(List.of(
                        Json.obj("subTitle", "保障内容", "content", "借款期间因意外无法还款时，由保险公司代为偿还"),
                        Json.obj("subTitle", "保障期限", "content", terms + "个月，与借款期限一致")))));
    }

    /** The user left the insurance page without authorising the fee: only after a trial offered it. */
    private static Reply noInsured(Call call) {
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            if (book.insuranceOfferedAt == 0) {
                return Reply.fail(Codes.INVALID_PARAMETER, "暂无待确认的保险");
            }
            book.insuranceDeclines++;
            return Reply.ok();
        }
    }

    /** The coupon-selection dialog: the user's coupons for this principal, one selected at most. */
    private static Reply couponTrial(Call call) {
        long now = System.currentTimeMillis();
        LoanBook book = LoanBook.of(call.user());
        BigDecimal principal = principal(call.param("principal"));
        int terms = LoanBook.termsOf(call.param("productId"));
        if (principal == null || terms == 0) {
            return Reply.fail(Codes.INVALID_PARAMETER, "借款金额或产品有误");
        }
        synchronized (book) {
            List<String> selected = markedIds(call.jsonParam("selectedCouponList"));
            JsonElement target = call.jsonParam("targetCoupon");
            List<LoanBook.Coupon> usable = book.usableCoupons(principal, now);
            selected.removeIf(id -> usable.stream().noneMatch(c -> c.id.equals(id)));
            if (target != null && target.isJsonObject() && target.getAsJsonObject().has("couponId")) {
                String id = target.getAsJsonObject().get("couponId").getAsString();
                if (usable.stream().noneMatch(c -> c.id.equals(id))) {
                    return Reply.fail(Codes.INVALID_PARAMETER, "该优惠券不可用");
                }
                // One coupon per loan: choosing a coupon replaces the choice, choosing it again clears it.
                boolean wasSelected = selected.contains(id);
                selected.clear();
                if (!wasSelected) {
                    selected.add(id);
                }
            }
            BigDecimal interest = LoanBook.totalInterest(LoanBook.schedule(principal, terms, BigDecimal.ZERO, now, false));
            BigDecimal discount = BigDecimal.ZERO;
            List<JsonObject> items = new ArrayList<>();
            JsonArray marks = new JsonArray();
            for (LoanBook.Coupon c : book.coupons) {
                if (c.status != LoanBook.CouponStatus.AVAILABLE || now >= c.validEnd) {
                    continue;
                }
                boolean enable = usable.contains(c);
                boolean isSelected = selected.contains(c.id);
                if (isSelected) {
                    discount = c.cut.min(interest);
                    marks.add(c.mark());
                }
                items.add(Json.obj(
                        "style", "normal",
                        "enable", enable,
                        "selection", Json.obj("selected", isSelected, "selectable", enable,
                                "unSelectableReason", enable ? null : "借款金额满" + plain(c.base) + "元可用"),
                        "couponMark", c.mark(),
                        "title", c.title,
                        "tag", "减息券",
                        "desc", "满" + plain(c.base) + "元可用",
                        "discount", "减" + plain(c.cut) + "元",
                        "discountHighlight", plain(c.cut),
                        "detail", "有效期至" + LoanBook.date(c.validEnd)));
            }
            String saved = LoanBook.cents(discount).toPlainString();
            return Reply.ok(Json.obj(
                    "title", "选择优惠券",
                    "interest", "原利息" + LoanBook.yuan(interest),
                    "selectCouponCount", "已选" + marks.size() + "张",
                    "discount", "共减免" + saved + "元",
                    "discountHighlight", saved,
                    "couponList", LoanBook.arr(items),
                    "selectedCouponList", marks));
        }
    }

    private static Reply couponUsage(Call call) {
        JsonElement mark = call.jsonParam("couponMark");
        LoanBook.Coupon c = mark != null && mark.isJsonObject() && mark.getAsJsonObject().has("couponId")
                ? LoanBook.of(call.user()).coupon(mark.getAsJsonObject().get("couponId").getAsString()) : null;
        if (c == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "优惠券不存在");
        }
        List<String> rules = new ArrayList<>();
        rules.add("有效期：" + LoanBook.date(c.validStart) + " 至 " + LoanBook.date(c.validEnd));
        rules.add("每张优惠券仅可使用一次，借款或还款时均可使用");
        rules.add("每笔借款或还款仅可使用一张优惠券");
        return Reply.ok(Json.obj(
                "couponTitle", c.title,
                "couponDetail", c.rule(),
                "commonRuleTitle", "使用规则",
                "commonRuleDetailList", rules));
    }

    private static Reply queryCoupon(Call call) {
        String type = call.param("couponType");
        String status = call.param("status");
        int limit;
        int offset;
        try {
            limit = Integer.parseInt(call.param("limit"));
            offset = Integer.parseInt(call.param("offset"));
        } catch (NumberFormatException e) {
            return Reply.fail(Codes.INVALID_PARAMETER, "分页参数错误");
        }
        long now = System.currentTimeMillis();
        LoanBook book = LoanBook.of(call.user());
        List<JsonObject> items = new ArrayList<>();
        synchronized (book) {
            // The server has cash coupons only: any other type has none.
            if ("CASH_COUPON".equals(type)) {
                for (LoanBook.Coupon c : book.coupons) {
                    String s = c.usable(now) ? "AVAILABLE" : c.status == LoanBook.CouponStatus.CONSUMED ? "CONSUMED" : "EXPIRED";
                    if (status == null || status.equals(s)) {
                        items.add(c.toItemInfo());
                    }
                }
            }
        }
        return Reply.ok(LoanBook.arr(items.subList(Math.min(offset, items.size()), Math.min(offset + Math.max(limit, 0), items.size()))));
    }

    private static Reply createOrder(Call call) {
        long now = System.currentTimeMillis();
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            BigDecimal principal = principal(call.param("principal"));
            String problem = principalProblem(book, book.available(), principal);
            if (problem != null) {
                return Reply.fail(Codes.INVALID_PARAMETER, problem);
            }
            int terms = LoanBook.termsOf(call.param("productId"));
            if (terms == 0) {
                return Reply.fail(Codes.INVALID_PARAMETER, "请选择借款期限");
            }
            BankCardBook.Card card = BankCardBook.of(call.user()).find(String.valueOf(call.param("bankAccountId")));
            if (card == null) {
                return Reply.fail(Codes.INVALID_PARAMETER, "请选择收款银行卡");
            }
            if (!LoanBook.isLoanUse(call.param("loanUse"))) {
                return Reply.fail(Codes.INVALID_PARAMETER, "请选择借款用途");
            }
            List<String> couponIds = markedIds(call.jsonParam("selectedCouponList"));
            String couponId = call.param("couponId");
            if (couponId != null && !couponId.isEmpty()) {
                couponIds.add(couponId);
            }
            LoanBook.Coupon coupon = null;
            for (String id : couponIds) {
                LoanBook.Coupon c = book.coupon(id);
                if (c == null || !book.usableCoupons(principal, now).contains(c)) {
                    return Reply.fail(Codes.INVALID_PARAMETER, "优惠券不可用，请重新选择");
                }
                coupon = c;
            }
            LoanBook.Order order = book.createOrder(principal, terms, call.param("loanUse"), card, coupon, now);
            return Reply.ok(createOrderBody(call, order));
        }
    }

    /** The app's CreateOrderBody for an order (the loan result). */
    static JsonObject createOrderBody(Call call, LoanBook.Order order) {
        return Json.obj(
                "message", "借款" + LoanBook.yuan(order.principal) + "已发放至" + order.card.bankName()
                        + "(" + order.card.cardNumber.substring(order.card.cardNumber.length() - 4) + ")",
                "loanMessage", "首期还款日 " + LoanBook.date(order.instalments.get(0).billingDate)
                        + "，应还" + LoanBook.yuan(order.instalments.get(0).due()),
                "pageButtonMsg", "完成",
                "showBraavosProduct", !productsToOffer(call).isEmpty(),
                "isCommonMember", false,
                "order", LoanBook.orderSummaryJson(order, System.currentTimeMillis()));
    }

    private static Reply createOrderInfo(Call call) {
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            if (book.lastCreated == null) {
                return Reply.fail(Codes.INVALID_PARAMETER, "暂无借款订单");
            }
            return Reply.ok(createOrderBody(call, book.lastCreated));
        }
    }

    /** The loan market's products the user owes nothing on (the loan result page offers them). */
    static List<MarketBook.Product> productsToOffer(Call call) {
        MarketBook.Market market = MarketBook.market(call.state);
        List<MarketBook.Product> offer = new ArrayList<>(market.products.values());
        synchronized (market.orders) {
            for (MarketBook.Order o : market.orders) {
                if (o.userId.equals(call.user().id) && !o.unpaid().isEmpty()) {
                    offer.remove(o.product);
                }
            }
        }
        return offer;
    }

    private static Reply marketProducts(Call call) {
        List<JsonObject> products = new ArrayList<>();
        for (MarketBook.Product p : productsToOffer(call)) {
            products.add(Json.obj(
                    "productId", p.id,
                    "amount", String.format(java.util.Locale.ROOT, "最高可借%,d元", MARKET_PRODUCT_MAX),
                    "desc", p.name + " 月利率" + p.monthlyRate.multiply(new BigDecimal("100")).stripTrailingZeros().toPlainString() + "%",
                    "actionUrl", MainPageEndpoints.MARKET_PRODUCT_URL + p.id,
                    "buttonDisplayText", "去申请"));
        }
        return Reply.ok(Json.obj(
                "title", "还可申请以下借款产品",
                "totalAvailableAmount", String.format(java.util.Locale.ROOT, "最高可借%,d元", MARKET_PRODUCT_MAX * products.size()),
                "products", LoanBook.arr(products)));
    }

    private static Reply evaluationShown(Call call) {
        String orderId = call.param("orderId");
        if (orderId != null && LoanBook.of(call.user()).order(orderId) == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "订单不存在");
        }
        return Reply.ok();
    }
}
