// Stand-in backend for the app: orders and repayment. The trade records, the order and repayment
// details, choosing the instalments to repay, the coupon trial on a repayment, and the repayment
// itself. A repayment goes through the depository (a vendor cloud): depositoryRepay hands the app
// the depository's page, where the user confirms; until then it is processing. The depository and
// its page are played by this server too (depository/repay).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static standin.backend.Router.Access.LOGIN;
import static standin.backend.Router.Access.PUBLIC;

public final class RepayEndpoints implements Area {

    @Override
    public void register(Router router, State state) {
        router.route("api/loan/listOrders", LOGIN, RepayEndpoints::listOrders);
        router.route("api/loan/listRepayments", LOGIN, RepayEndpoints::listRepayments);
        router.route("api/loan/getOrderDetail", LOGIN, RepayEndpoints::orderDetail);
        router.route("api/loan/getRepayPageRoute", LOGIN, RepayEndpoints::repayPageRoute);
        router.route("api/loan/getRepaymentDetail", LOGIN, RepayEndpoints::repaymentDetail);
        router.route("api/loan/listReadyToPayOrders", LOGIN, RepayEndpoints::readyToPay);
        router.route("api/loan/isSupportMultiPeriodRepay", LOGIN, call -> checkSelection(call, split(call.param("instalmentIds"))));
        router.route("api/loan/checkInstalment", LOGIN, call -> checkSelection(call, jsonIds(call.jsonParam("instalmentIds"))));
        router.route("api/loan/repayAmountDetails", LOGIN, RepayEndpoints::amountDetails);
        router.route("api/loan/runCouponTrial", LOGIN, RepayEndpoints::couponTrial);
        router.route("api/loan/depositoryRepay", LOGIN, RepayEndpoints::depositoryRepay);
        router.route("api/loan/queryRepayResult", LOGIN, RepayEndpoints::repayResult);
        router.route("api/loan/cancelDepositoryRepay", LOGIN, RepayEndpoints::cancelRepay);
        router.route("api/cashloan/closeElectronicRepay", LOGIN, RepayEndpoints::closeElectronicRepay);
        router.route("api/cashloan/getRepaymentReward", LOGIN, RepayEndpoints::receiveReward);
        router.route("api/cashloan/receiveRepaymentReward", LOGIN, RepayEndpoints::receiveReward);
        // The depository's own page, opened in the app's web view (no app session: the token names the repayment).
        router.route("depository/repay", PUBLIC, RepayEndpoints::depositoryPage);
        router.route("depository/repay/confirm", PUBLIC, RepayEndpoints::depositoryConfirm);
        router.route("static/red_packet.png", PUBLIC, call -> Reply.raw("image/png", redPacketPng()));
    }

    // ---- lists and details ----

    static int[] page(Call call) {
        try {
            int offset = Integer.parseInt(call.param("offset"));
            int limit = Integer.parseInt(call.param("limit"));
            if (offset < 0 || limit <= 0) {
                throw new Call.BadRequest("分页参数错误");
            }
            return new int[]{offset, limit};
        } catch (NumberFormatException e) {
            throw new Call.BadRequest("分页参数错误");
        }
    }

    static <T> List<T> slice(List<T> all, int[] page) {
        return new ArrayList<>(all.subList(Math.min(page[0], all.size()), Math.min(page[0] + page[1], all.size())));
    }

    private static Reply listOrders(Call call) {
        int[] page = page(call);
        long now = System.currentTimeMillis();
        LoanBook book = LoanBook.of(call.user());
        List<JsonObject> rows = new ArrayList<>();
        synchronized (book) {
            for (LoanBook.Order o : slice(book.orders, page)) {
                rows.add(LoanBook.orderSummaryJson(o, now));
            }
        }
        return Reply.ok(Json.obj("orders", LoanBook.arr(rows)));
    }

    static JsonObject repaymentJson(LoanBook.Repayment r) {
        return Json.obj(
                "id", r.id,
                "amount", LoanBook.money(r.amount()),
                "actualAmount", LoanBook.money(r.actualAmount),
                "couponAmount", LoanBook.money(r.couponAmount),
                "timePaid", r.timePaid != null ? r.timePaid : r.timeCreated,
                "bankAccount", r.card.toJson(),
                "repaymentType", "NORMAL",
                "status", r.status.name(),
                "displayStatusDesc", r.displayStatusDesc());
    }

    static JsonObject redPacket(Call call, LoanBook book) {
        if (book.pendingReward.signum() <= 0) {
            return null;
        }
        String image = call.state.baseUrl + "static/red_packet.png";
        return Json.obj("imagePopUpUrl", image, "imageThumbnailUrl", image);
    }

    private static Reply listRepayments(Call call) {
        int[] page = page(call);
        LoanBook book = LoanBook.of(call.user());
        List<JsonObject> rows = new ArrayList<>();
        synchronized (book) {
            for (LoanBook.Repayment r : slice(book.repayments, page)) {
                rows.add(repaymentJson(r));
            }
            return Reply.ok(Json.obj("repayments", LoanBook.arr(rows), "redPacketComponent", redPacket(call, book)));
        }
    }

    private static LoanBook.Order order(Call call, LoanBook book) {
        LoanBook.Order order = book.order(String.valueOf(call.param("orderId")));
        if (order == null) {
            throw new Call.BadRequest("订单不存在");
        }
        return order;
    }

    private static Reply orderDetail(Call call) {
        long now = System.currentTimeMillis();
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            LoanBook.Order o = order(call, book);
            List<JsonObject> unpaid = new ArrayList<>();
            List<JsonObject> repaid = new ArrayList<>();
            int overdue = 0;
            for (LoanBook.Instalment i : o.instalments) {
                if (i.paid()) {
                    repaid.add(LoanBook.instalmentJson(o, i, now));
                } else {
                    unpaid.add(LoanBook.instalmentJson(o, i, now));
                    if (LoanBook.daysUntil(i.billingDate, now) < 0) {
                        overdue++;
                    }
                }
            }
            List<LoanBook.Instalment> left = o.unpaid();
            Integer remainDays = left.isEmpty() ? null : LoanBook.daysUntil(left.get(0).billingDate, now);
            String repayStatus = o.repayStatus(now);
            return Reply.ok(Json.obj(
                    "orderId", o.id,
                    "timeCreated", o.timeCreated,
                    "timePayout", o.timePayout,
                    "orderDetailDescription", "借款" + LoanBook.yuan(o.principal) + "，分" + o.terms + "期，年化利率(单利)"
                            + LoanBook.ANNUAL_RATE_TEXT + "，收款卡 " + o.card.bankName() + "(" + o.card.maskedNumber() + ")",
                    "remainDays", remainDays,
                    "loanDays", o.timePayout == null ? null : Math.max(0, -LoanBook.daysUntil(o.timePayout, now)),
                    "terms", o.terms,
                    "unpaidTerms", left.size(),
                    "overdueTerms", overdue,
                    "actualAmount", LoanBook.money(o.principal),
                    "owedAmount", LoanBook.money(o.owed()),
                    "repayStatus", repayStatus,
                    "serviceFee", BigDecimal.ZERO,
                    "loanAmountTip", "待还" + LoanBook.yuan(o.owed()),
                    "loanDetailTip", "FINISH".equals(repayStatus) ? "已全部还清" : o.displayStatusDesc(),
                    "bankAccount", o.card.toJson(),
                    "displayStatus", o.status.name(),
                    "repayType", "BY_TERM",
                    "instalmentMsg", "已还" + (o.terms - left.size()) + "/" + o.terms + "期",
                    "unpaidInstalments", LoanBook.arr(unpaid),
                    "repaidInstalments", LoanBook.arr(repaid),
                    // Repayment happens on the app's own pages.
                    "repayRouteVO", Json.obj("type", "LOCAL")));
        }
    }

    private static Reply repayPageRoute(Call call) {
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            order(call, book);
        }
        String route = call.param("route");
        if (!"DETAIL".equals(route) && !"REPAY".equals(route)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "页面类型错误");
        }
        return Reply.ok(Json.obj("type", "LOCAL"));
    }

    private static Reply repaymentDetail(Call call) {
        long now = System.currentTimeMillis();
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            LoanBook.Repayment r = book.repayment(String.valueOf(call.param("repaymentId")));
            if (r == null) {
                return Reply.fail(Codes.INVALID_PARAMETER, "还款记录不存在");
            }
            List<JsonObject> units = new ArrayList<>();
            for (LoanBook.Allocation a : r.allocations) {
                units.add(Json.obj(
                        "orderId", a.order.id,
                        "index", a.instalment.index,
                        "terms", a.instalment.terms,
                        "owedAmount", LoanBook.money(a.instalment.owed().max(BigDecimal.ZERO)),
                        "repayType", "BY_TERM",
                        "repaymentType", "NORMAL",
                        "principal", LoanBook.money(a.instalment.principal),
                        "repayAmount", LoanBook.money(a.amount),
                        "remainDays", LoanBook.daysUntil(a.instalment.billingDate, now),
                        "bankAccountVO", r.card.toJson()));
            }
            return Reply.ok(Json.obj(
                    "repaymentId", r.id,
                    "repaymentType", "NORMAL",
                    "bankAccount", r.card.toJson(),
                    "amount", LoanBook.money(r.amount()),
                    "actualAmount", LoanBook.money(r.actualAmount),
                    "repaymentFailedReason", r.failedReason,
                    "displayStatus", r.status.name(),
                    "timeRepayed", r.timePaid,
                    "unitDetailResponses", LoanBook.arr(units),
                    "redPacketComponent", redPacket(call, book),
                    "couponAffectedMoney", LoanBook.money(r.couponAmount)));
        }
    }

    private static Reply readyToPay(Call call) {
        long now = System.currentTimeMillis();
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            LoanBook.Order o = order(call, book);
            Map<String, JsonObject> months = new LinkedHashMap<>();
            Map<String, BigDecimal> totals = new LinkedHashMap<>();
            for (LoanBook.Instalment i : o.unpaid()) {
                String month = LoanBook.date(i.billingDate).substring(0, 7);
                JsonObject group = months.computeIfAbsent(month, m -> Json.obj(
                        "date", i.billingDate, "instalmentResponses", new JsonArray()));
                group.getAsJsonArray("instalmentResponses").add(LoanBook.instalmentJson(o, i, now));
                totals.merge(month, i.owed(), BigDecimal::add);
            }
            JsonArray list = new JsonArray();
            months.forEach((month, group) -> {
                group.add("totalOwedAmount", Json.of(LoanBook.money(totals.get(month))));
                list.add(group);
            });
            return Reply.ok(Json.obj("monthlyOwedInstalments", list));
        }
    }

    // ---- choosing what to repay ----

    static List<String> split(String joined) {
        List<String> ids = new ArrayList<>();
        if (joined != null) {
            for (String id : joined.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    static List<String> jsonIds(JsonElement list) {
        List<String> ids = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.isJsonPrimitive()) {
                    ids.add(e.getAsString());
                } else if (e.isJsonObject() && e.getAsJsonObject().has("instalmentId")) {
                    ids.add(e.getAsJsonObject().get("instalmentId").getAsString());
                }
            }
        }
        return ids;
    }

    /**
     * The instalments of a repayment, checked: the user's own, unpaid, not already being repaid,
     * and per order the earliest unpaid ones (bills are repaid in order). Throws BadRequest otherwise.
     */
    static List<LoanBook.Allocation> selection(LoanBook book, List<String> ids) {
        if (ids.isEmpty()) {
            throw new Call.BadRequest("请选择要还款的账单");
        }
        if (book.pending() != null) {
            throw new Call.BadRequest("您有一笔还款正在处理中，请稍后再试");
        }
        List<LoanBook.Allocation> picked = new ArrayList<>();
        for (String id : ids) {
            LoanBook.Allocation a = book.instalment(id);
            if (a == null || a.instalment.paid()) {
                throw new Call.BadRequest("账单不存在或已还清");
            }
            if (picked.stream().anyMatch(p -> p.instalment == a.instalment)) {
                throw new Call.BadRequest("账单重复");
            }
            picked.add(a);
        }
        for (LoanBook.Allocation a : picked) {
            for (LoanBook.Instalment earlier : a.order.unpaid()) {
                if (earlier.index >= a.instalment.index) {
                    break;
                }
                if (picked.stream().noneMatch(p -> p.instalment == earlier)) {
                    throw new Call.BadRequest("请按账单顺序还款，先还第" + earlier.index + "期");
                }
            }
        }
        picked.sort((x, y) -> x.instalment.billingDate != y.instalment.billingDate
                ? Long.compare(x.instalment.billingDate, y.instalment.billingDate) : x.order.id.compareTo(y.order.id));
        return picked;
    }

    static BigDecimal owed(List<LoanBook.Allocation> picked) {
        BigDecimal sum = BigDecimal.ZERO;
        for (LoanBook.Allocation a : picked) {
            sum = sum.add(a.instalment.owed());
        }
        return sum;
    }

    static BigDecimal interestOwed(List<LoanBook.Allocation> picked) {
        BigDecimal sum = BigDecimal.ZERO;
        for (LoanBook.Allocation a : picked) {
            sum = sum.add(a.instalment.interestOwed());
        }
        return sum;
    }

    private static Reply checkSelection(Call call, List<String> ids) {
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            selection(book, ids);
            return Reply.ok(true);
        }
    }

    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException | NullPointerException e) {
            throw new Call.BadRequest("还款金额有误");
        }
    }

    private static Reply amountDetails(Call call) {
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            List<LoanBook.Allocation> picked = selection(book, split(call.param("instalmentIds")));
            BigDecimal owed = owed(picked);
            if (amount(call.param("repayAmount")).compareTo(owed) != 0) {
                return Reply.fail(Codes.INVALID_PARAMETER, "还款金额有误，请刷新后重试");
            }
            BigDecimal interest = interestOwed(picked);
            List<JsonObject> rows = new ArrayList<>();
            for (LoanBook.Allocation a : picked) {
                rows.add(Json.obj("label", "第" + a.instalment.index + "/" + a.instalment.terms + "期", "content", LoanBook.yuan(a.instalment.owed())));
            }
            rows.add(Json.obj("label", "其中本金", "content", LoanBook.yuan(owed.subtract(interest))));
            rows.add(Json.obj("label", "其中利息", "content", LoanBook.yuan(interest)));
            rows.add(Json.obj("label", "合计", "content", LoanBook.yuan(owed), "effect", "BOLD"));
            return Reply.ok(Json.obj(
                    "amount", LoanBook.cents(owed).toPlainString(),
                    "couldPartialRepay", true,
                    "remark", "还款金额将从所选银行卡扣除，先还利息后还本金",
                    "amountDetails", LoanBook.arr(rows)));
        }
    }

    /** The instalment ids of the app's instalments parameter ([{"instalmentId", "amount"}, ..]). */
    static List<String> instalmentIds(Call call) {
        return jsonIds(call.jsonParam("instalments"));
    }

    /** Coupons that can take interest off this repayment, largest first. */
    static List<LoanBook.Coupon> usable(LoanBook book, List<LoanBook.Allocation> picked, long now) {
        return interestOwed(picked).signum() > 0 ? book.usableCoupons(owed(picked), now) : new ArrayList<>();
    }

    private static Reply couponTrial(Call call) {
        long now = System.currentTimeMillis();
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            List<LoanBook.Allocation> picked = selection(book, instalmentIds(call));
            BigDecimal repayAmount = amount(call.param("repayAmount"));
            if (repayAmount.compareTo(owed(picked)) != 0) {
                return Reply.fail(Codes.INVALID_PARAMETER, "还款金额有误，请刷新后重试");
            }
            List<LoanBook.Coupon> usable = usable(book, picked, now);
            String couponId = call.param("couponId");
            LoanBook.Coupon coupon;
            if (couponId == null || couponId.isEmpty()) {
                // No choice made yet: the best coupon is applied.
                coupon = usable.isEmpty() ? null : usable.get(0);
            } else {
                coupon = book.coupon(couponId);
                if (coupon == null || !usable.contains(coupon)) {
                    return Reply.fail(Codes.INVALID_PARAMETER, "该优惠券不可用于本次还款");
                }
            }
            BigDecimal affected = coupon == null ? BigDecimal.ZERO : coupon.cut.min(interestOwed(picked));
            List<JsonObject> active = new ArrayList<>();
            List<JsonObject> inactive = new ArrayList<>();
            for (LoanBook.Coupon c : book.coupons) {
                if (usable.contains(c)) {
                    active.add(c.toItemInfo());
                } else if (c.usable(now)) {
                    inactive.add(c.toItemInfo());
                }
            }
            return Reply.ok(Json.obj(
                    "couponId", coupon == null ? null : coupon.id,
                    "originAmount", LoanBook.money(repayAmount),
                    "resultAmount", LoanBook.money(repayAmount.subtract(affected)),
                    "affectedAmount", LoanBook.money(affected),
                    "tip", "优惠券仅抵扣利息，每笔还款限用一张",
                    "availableCount", usable.size(),
                    "ruleTip", coupon == null ? null : coupon.title,
                    "activeCoupons", LoanBook.arr(active),
                    "inactiveCoupons", LoanBook.arr(inactive)));
        }
    }

    // ---- paying ----

    private static Reply depositoryRepay(Call call) {
        long now = System.currentTimeMillis();
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            List<LoanBook.Allocation> picked = selection(book, instalmentIds(call));
            BankCardBook.Card card = BankCardBook.of(call.user()).find(String.valueOf(call.param("bankCardId")));
            if (card == null) {
                return Reply.fail(Codes.INVALID_PARAMETER, "请选择还款银行卡");
            }
            LoanBook.Coupon coupon = null;
            String couponId = call.param("couponId");
            if (couponId != null && !couponId.isEmpty()) {
                coupon = book.coupon(couponId);
                if (coupon == null || !usable(book, picked, now).contains(coupon)) {
                    return Reply.fail(Codes.INVALID_PARAMETER, "该优惠券不可用于本次还款");
                }
            }
            BigDecimal owed = owed(picked);
            BigDecimal cut = coupon == null ? BigDecimal.ZERO : coupon.cut.min(interestOwed(picked));
            BigDecimal amount = amount(call.param("amount"));
            BigDecimal cash;
            String repayType = call.param("repayType");
            if ("NORMAL".equals(repayType)) {
                if (amount.compareTo(owed) != 0) {
                    return Reply.fail(Codes.INVALID_PARAMETER, "还款金额有误，请刷新后重试");
                }
                cash = owed.subtract(cut);
            } else if ("PARTIAL_REPAY".equals(repayType)) {
                if (amount.signum() <= 0 || amount.scale() > 2 || amount.compareTo(owed.subtract(cut)) > 0) {
                    return Reply.fail(Codes.INVALID_PARAMETER, "部分还款金额需大于0且不超过" + LoanBook.yuan(owed.subtract(cut)));
                }
                cash = amount;
            } else {
                return Reply.fail(Codes.INVALID_PARAMETER, "还款类型错误");
            }
            // The money (cash and coupon) pays the bills in order, each up to what it owes.
            BigDecimal left = cash.add(cut);
            List<LoanBook.Allocation> allocations = new ArrayList<>();
            for (LoanBook.Allocation a : picked) {
                BigDecimal part = left.min(a.instalment.owed());
                if (part.signum() > 0) {
                    a.amount = part;
                    allocations.add(a);
                    left = left.subtract(part);
                }
            }
            LoanBook.Repayment r = book.startRepayment(allocations, cash, cut, coupon, card, repayType, now);
            call.state.area(DepositoryTokens.class, DepositoryTokens::new).users.put(r.depositoryToken, call.user());
            return Reply.ok(Json.obj(
                    "redirectUrl", call.state.baseUrl + "depository/repay?token=" + r.depositoryToken,
                    "needChangePassword", false));
        }
    }

    private static Reply repayResult(Call call) {
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            if (book.repayments.isEmpty()) {
                return Reply.fail(Codes.INVALID_PARAMETER, "暂无还款记录");
            }
            LoanBook.Repayment r = book.repayments.get(0);
            String message;
            JsonArray modules = null;
            switch (r.status) {
                case SUCCEEDED:
                    message = "已还款" + LoanBook.yuan(r.actualAmount) + (r.couponAmount.signum() > 0 ? "，优惠券抵扣" + LoanBook.yuan(r.couponAmount) : "");
                    break;
                case FAILED:
                    message = r.failedReason;
                    modules = new JsonArray();
                    modules.add(Json.obj("repayResultActionType", "HOME", "title", "返回首页", "detailDesc", "稍后可重新发起还款"));
                    break;
                default:
                    message = "银行正在处理您的还款，请稍后查看";
            }
            boolean finished = r.status == LoanBook.RepaymentStatus.SUCCEEDED && r.allocations.stream().allMatch(a -> a.order.settled());
            return Reply.ok(Json.obj(
                    "repayment", repaymentJson(r),
                    "message", message,
                    "loanMessage", finished ? "借款已全部还清" : null,
                    "repayResultPayModules", modules));
        }
    }

    private static Reply cancelRepay(Call call) {
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            LoanBook.Repayment r = book.pending();
            if (r == null) {
                return Reply.ok(false);
            }
            book.fail(r, "还款已取消");
            return Reply.ok(true);
        }
    }

    /** A payment started from a page (WeChat / Alipay through CPCN) was not completed: it is closed. */
    private static Reply closeElectronicRepay(Call call) {
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            LoanBook.Repayment r = book.repayment(String.valueOf(call.param("paymentId")));
            if (r == null) {
                return Reply.fail(Codes.INVALID_PARAMETER, "支付单不存在");
            }
            if (r.status == LoanBook.RepaymentStatus.PROCESSING) {
                book.fail(r, "支付未完成");
            }
            return Reply.ok();
        }
    }

    private static Reply receiveReward(Call call) {
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            if (book.pendingReward.signum() <= 0) {
                return Reply.fail(Codes.INVALID_PARAMETER, "暂无可领取的还款奖励");
            }
            BigDecimal amount = book.pendingReward;
            book.receivedReward = book.receivedReward.add(amount);
            book.pendingReward = BigDecimal.ZERO;
            return Reply.ok(Json.obj(
                    "title", "还款鼓励金",
                    "tip", "鼓励金已存入您的账户，累计" + LoanBook.yuan(book.receivedReward),
                    "amount", LoanBook.cents(amount).toPlainString()));
        }
    }

    // ---- the depository ----

    /** Whose depository page a token opens (the page carries no app session). */
    static final class DepositoryTokens {
        final Map<String, State.User> users = new java.util.concurrent.ConcurrentHashMap<>();
    }

    static LoanBook.Repayment byToken(State state, String token) {
        State.User user = token == null ? null : state.area(DepositoryTokens.class, DepositoryTokens::new).users.get(token);
        if (user == null) {
            return null;
        }
        LoanBook book = LoanBook.of(user);
        synchronized (book) {
            for (LoanBook.Repayment r : book.repayments) {
                if (r.depositoryToken.equals(token)) {
                    return r;
                }
            }
        }
        return null;
    }

    private static Reply depositoryPage(Call call) {
        LoanBook.Repayment r = byToken(call.state, call.param("token"));
        if (r == null || r.status != LoanBook.RepaymentStatus.PROCESSING) {
            return html("<p>该还款已处理或不存在</p>");
        }
        String token = call.param("token");
        return html("<h3>存管账户还款</h3>"
                + "<p>还款金额：" + LoanBook.yuan(r.actualAmount) + "</p>"
                + "<p>扣款银行卡：" + r.card.bankName() + "(" + r.card.maskedNumber() + ")</p>"
                + "<form method=\"post\" action=\"confirm?token=" + token + "\"><button type=\"submit\">确认还款</button></form>"
                + "<button onclick=\"window.WebViewJavascriptBridge&&WebViewJavascriptBridge.callHandler('wxPay',"
                + "JSON.stringify({paymentId:'" + r.id + "',authCode:'" + token + "'}))\">微信支付</button>");
    }

    private static Reply depositoryConfirm(Call call) {
        LoanBook.Repayment r = byToken(call.state, call.param("token"));
        if (r == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "还款不存在");
        }
        LoanBook book = LoanBook.of(call.state.area(DepositoryTokens.class, DepositoryTokens::new).users.get(call.param("token")));
        synchronized (book) {
            if (r.status != LoanBook.RepaymentStatus.PROCESSING) {
                return html("<p>该还款已处理</p>");
            }
            book.settle(r, System.currentTimeMillis());
        }
        // The depository page tells the app's web container it is done.
        return html("<p>还款成功</p><script>window.JavaScriptInterface&&window.JavaScriptInterface.hxcgAppCallback(true)</script>");
    }

    static Reply html(String body) {
        return Reply.raw("text/html; charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] redPacketPng() {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE5, 0x3A, 0x2F));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
