// Stand-in backend for the app: managing the bound bank cards (binding itself is the identity
// area's). The list, unbinding, and changing a card's reserved mobile, which happens on the
// depository's page (a vendor cloud, played by this server: depository/changeMobile).
package standin.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static standin.backend.Router.Access.LOGIN;
import static standin.backend.Router.Access.PUBLIC;

public final class BankCardEndpoints implements Area {

    /** Card kinds the app asks for that debit cards answer (every card here is a debit card). */
    static final Set<String> DEBIT_KINDS = Set.of("DEBIT_CARD", "ALL_CARDS", "ALL_AVAILABLE_CARDS", "PAY_OUT_CARD", "LIST_CARDS");
    static final Set<String> CREDIT_KINDS = Set.of("CREDIT_CARD", "AVAILABLE_CREDIT_CARD");

    /** A reserved-mobile change waiting on the depository page. */
    static final class MobileChange {
        final State.User user;
        final String cardId;

        MobileChange(State.User user, String cardId) {
            this.user = user;
            this.cardId = cardId;
        }
    }

    static final class MobileChanges {
        final Map<String, MobileChange> byToken = new ConcurrentHashMap<>();
    }

    @Override
    public void register(Router router, State state) {
        router.route("api/loan/listBankCards", LOGIN, BankCardEndpoints::list);
        router.route("api/loan/unbindBankCard", LOGIN, BankCardEndpoints::unbind);
        router.route("api/loan/changeBankMobileNumber", LOGIN, BankCardEndpoints::changeMobile);
        router.route("depository/changeMobile", PUBLIC, BankCardEndpoints::changeMobilePage);
        router.route("depository/changeMobile/confirm", PUBLIC, BankCardEndpoints::changeMobileConfirm);
    }

    private static Reply list(Call call) {
        String kind = call.param("bankCardType");
        if (!DEBIT_KINDS.contains(kind) && !CREDIT_KINDS.contains(kind)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "银行卡类型错误");
        }
        List<BankCardBook.Card> cards = CREDIT_KINDS.contains(kind) ? new ArrayList<>() : BankCardBook.of(call.user()).list();
        String orderId = call.param("orderId");
        if (orderId != null && !orderId.isEmpty()) {
            LoanBook.Order order = LoanBook.of(call.user()).order(orderId);
            if (order == null) {
                return Reply.fail(Codes.INVALID_PARAMETER, "订单不存在");
            }
            // The order's own card is offered first for its repayment.
            if (cards.remove(order.card)) {
                cards.add(0, order.card);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (BankCardBook.Card card : cards) {
            rows.add(card.toJson());
        }
        return Reply.ok(Json.obj("bankAccounts", LoanBook.arr(rows)));
    }

    private static BankCardBook.Card card(Call call) {
        BankCardBook.Card card = BankCardBook.of(call.user()).find(String.valueOf(call.param("bankAccountId")));
        if (card == null) {
            throw new Call.BadRequest("银行卡不存在");
        }
        return card;
    }

    private static Reply unbind(Call call) {
        BankCardBook cards = BankCardBook.of(call.user());
        LoanBook book = LoanBook.of(call.user());
        synchronized (book) {
            BankCardBook.Card card = card(call);
            if (cards.list().size() <= 1) {
                return Reply.fail(Codes.INVALID_PARAMETER, "解绑失败，至少绑定一张储蓄卡");
            }
            for (LoanBook.Order o : book.orders) {
                if (o.card == card && !o.settled()) {
                    return Reply.fail(Codes.INVALID_PARAMETER, "该卡有未结清的借款，暂不能解绑");
                }
            }
            LoanBook.Repayment pending = book.pending();
            if (pending != null && pending.card == card) {
                return Reply.fail(Codes.INVALID_PARAMETER, "该卡有处理中的还款，暂不能解绑");
            }
            return Reply.ok(cards.remove(card));
        }
    }

    private static Reply changeMobile(Call call) {
        BankCardBook.Card card = card(call);
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        call.state.area(MobileChanges.class, MobileChanges::new).byToken.put(token, new MobileChange(call.user(), card.id));
        return Reply.ok(Json.obj("redirectUrl", call.state.baseUrl + "depository/changeMobile?token=" + token));
    }

    private static Reply changeMobilePage(Call call) {
        MobileChange change = call.state.area(MobileChanges.class, MobileChanges::new).byToken.get(String.valueOf(call.param("token")));
        BankCardBook.Card card = change == null ? null : BankCardBook.of(change.user).find(change.cardId);
        if (card == null) {
            return RepayEndpoints.html("<p>该链接已失效</p>");
        }
        return RepayEndpoints.html("<h3>修改银行预留手机号</h3>"
                + "<p>" + card.bankName() + "(" + card.maskedNumber() + ")</p>"
                + "<form method=\"post\" action=\"confirm?token=" + call.param("token") + "\">"
                + "<input name=\"mobileNumber\" placeholder=\"新的预留手机号\"><button type=\"submit\">确认修改</button></form>");
    }

    private static Reply changeMobileConfirm(Call call) {
        MobileChange change = call.state.area(MobileChanges.class, MobileChanges::new).byToken.get(String.valueOf(call.param("token")));
        BankCardBook.Card card = change == null ? null : BankCardBook.of(change.user).find(change.cardId);
        if (card == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "该链接已失效");
        }
        String mobile = call.param("mobileNumber");
        if (!BankCardBook.isMobile(mobile)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请输入正确的手机号");
        }
        card.mobileNumber = mobile;
        call.state.area(MobileChanges.class, MobileChanges::new).byToken.remove(call.param("token"));
        return RepayEndpoints.html("<p>修改成功</p><script>window.JavaScriptInterface&&window.JavaScriptInterface.hxcgAppCallback(true)</script>");
    }
}
