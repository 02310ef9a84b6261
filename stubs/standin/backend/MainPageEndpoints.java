// Stand-in backend for the app: the main page once the privacy policy is agreed. The home tab
// (api/loan/homeV2) is drawn from the user's own state: verification and credit from AuthBook, the
// credit line, orders and instalments from LoanBook. It serves the fixed fields every home version
// reads (loanCard for V2, loanCardComponentV4 and orderInfoV2 for V4) and the component list of the
// revised V4 home. The server chooses the version: config "homeTheme" (V2 or V4, default V4) and
// "homeRevision" (NIL or V4_1, default NIL), unless the app asks for one (requireTheme,
// revisionVersion, set from its debug settings). Also the bottom tabs and their icons, the Mine tab
// (accountInfo), the loan-market tab (dynamic flow and its pop-up), the member web tab, and the small
// calls of the main page (polling, materials, pop-up feedback, customer service). The home's pop-ups
// ask a logged-in user to agree an updated privacy policy and then any supplement terms, until agreed,
// then offer what PopupEndpoints keeps for the user (lotteries, paid offers; an appointment on the card).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import static standin.backend.Router.Access.LOGIN;
import static standin.backend.Router.Access.PUBLIC;

public final class MainPageEndpoints implements Area {

    static final String SCHEME = "zebra://loanapp.example/";
    static final String LOGIN_URL = SCHEME + "userLib/login";
    static final String BANK_CARDS_URL = SCHEME + "loan/bankcardManage";
    static final String ACCOUNT_SETTINGS_URL = SCHEME + "appSetting/accountSettings";
    static final String FAQ_URL = SCHEME + "appSetting/faq";
    static final String MARKET_PRODUCT_URL = SCHEME + "market/idCardPreview?productId=";

    /** What the server remembers per user for the main page. */
    public static final class Page {
        /** Pop-up feedback, as the app sent it (pop-up frequency is BannerEndpoints' counter). */
        public final List<String> popUpFeedback = new ArrayList<>();
        /** The privacy-policy version the user last agreed in a home pop-up (the launch consent agrees the first). */
        public volatile String agreedProtocolVersion;
        public volatile boolean supplementAgreed;
        /** Credit-card products the market tab reported as shown, as "id@displayPlace". */
        public final List<String> creditCardEvents = new ArrayList<>();
        public volatile int homeFetches;
    }

    public static Page page(State.User user) {
        return user.data(Page.class, Page::new);
    }

    @Override
    public void register(Router router, State state) {
        router.route("api/loan/homeV2", PUBLIC, MainPageEndpoints::home);
        router.route("api/loan/homeNeedPolling", PUBLIC, call -> Reply.ok(Json.obj(
                "needPolling", false, "pollingInterval", 0, "pollingEnd", true)));
        router.route("api/loan/accountInfo", PUBLIC, MainPageEndpoints::accountInfo);
        router.route("api/loan/getCustomerEntrance", PUBLIC, call -> Reply.ok(Json.obj(
                "customerOnlineUrl", call.state.baseUrl + WebEndpoints.CUSTOMER_SERVICE_PATH)));
        router.route("api/loan/queryMaterials", PUBLIC, call -> Reply.ok(Json.obj()));
        router.route("api/loan/queryMaterialsV2", PUBLIC, MainPageEndpoints::materials);
        router.route("api/loan/getDynamicFlowData", PUBLIC, MainPageEndpoints::dynamicFlow);
        router.route("api/loan/getMarketTabPopDialogData", PUBLIC, call -> Reply.ok(Json.obj("show", false)));
        router.route("api/loan/sendHomePopUpFeedBack", LOGIN, call -> {
            Page page = page(call.user());
            synchronized (page) {
                page.popUpFeedback.add(String.valueOf(call.param("id")));
            }
            return Reply.ok();
        });
        router.route("api/loan/agreeProtocol", LOGIN, call -> {
            page(call.user()).agreedProtocolVersion = call.state.config.get("protocolVersion");
            return Reply.ok(true);
        });
        router.route("api/loan/agreeSupplementProtocol", LOGIN, call -> {
            page(call.user()).supplementAgreed = true;
            return Reply.ok(true);
        });
        router.route("api/loan/recordCreditCardEvent", LOGIN, call -> {
            String id = call.param("id");
            if (id == null || id.isEmpty()) {
                return Reply.fail(Codes.INVALID_PARAMETER, "id is required");
            }
            Page page = page(call.user());
            synchronized (page) {
                page.creditCardEvents.add(id + "@" + call.param("displayPlace"));
            }
            return Reply.ok();
        });
        router.route("api/loan/getBankCardManagement", LOGIN, call -> Reply.ok(Json.obj("actionUrl", BANK_CARDS_URL)));
        router.route("api/loan/getRedirectUrlForConfirmLoan", LOGIN, call -> Reply.ok(Json.obj(
                "redirectUrl", SCHEME + "loan/confirmLoan")));
        router.route("api/zebra/refreshPromotionRedHintState", PUBLIC, call -> Reply.ok());
        router.prefix("static/tab/", PUBLIC, MainPageEndpoints::tabIcon);
        router.route("web/home/vip", PUBLIC, call -> html("会员", "<h3>会员中心</h3><p>开通会员，享专属提额与减息。</p>"));
        router.route("web/home/privacy", PUBLIC, call -> html("隐私政策", "<h3>隐私政策</h3><p>我们仅在提供借款服务所必需的范围内收集和使用您的信息。</p>"));
        router.route("web/home/repay", LOGIN, MainPageEndpoints::repayPage);
    }

    // ---- the user's status ----

    /** The home's user status and credit status, from the user's verification and loans. */
    static String[] statusOf(State.User user, long now) {
        if (user == null) {
            return new String[] {"NOT_LOGIN", "NOT_APPLIED"};
        }
        AuthBook auth = AuthBook.of(user);
        String credit = auth.creditStatus;
        if (credit == null) {
            return new String[] {"UNFINISHED", "NOT_APPLIED"};
        }
        if ("REJECTED".equals(credit)) {
            return new String[] {"AUTH_REJECT", "REJECTED"};
        }
        if (!"ACCEPTED".equals(credit)) {
            return new String[] {"LOAN_IN_REVIEW", "IN_REVIEW"};
        }
        LoanBook book = LoanBook.of(user);
        synchronized (book) {
            boolean borrowing = false;
            for (LoanBook.Order o : book.orders) {
                if (o.status == LoanBook.OrderStatus.PROCESSING) {
                    return new String[] {"LOAN_PROCESSING", "ACCEPTED"};
                }
                if (o.status == LoanBook.OrderStatus.SUCCEEDED && !o.settled()) {
                    if ("OVERDUE".equals(o.repayStatus(now))) {
                        return new String[] {"BORROWING_OVERDUE", "ACCEPTED"};
                    }
                    borrowing = true;
                }
            }
            return new String[] {borrowing ? "BORROWING" : "AUTH_ACCEPT", "ACCEPTED"};
        }
    }

    /** The instalment to repay next: the earliest unpaid one of the user's loans, or null. */
    static LoanBook.Instalment nextInstalment(LoanBook book, LoanBook.Order[] orderOut) {
        LoanBook.Instalment next = null;
        for (LoanBook.Order o : book.orders) {
            if (o.status != LoanBook.OrderStatus.SUCCEEDED) {
                continue;
            }
            for (LoanBook.Instalment i : o.unpaid()) {
                if (next == null || i.billingDate < next.billingDate) {
                    next = i;
                    orderOut[0] = o;
                }
            }
        }
        return next;
    }

    // ---- home ----

    private static Reply home(Call call) {
        State.User user = call.user();
        long now = System.currentTimeMillis();
        if (user != null) {
            page(user).homeFetches++;
        }
        String theme = choose(call.param("requireTheme"), call.state.config.getOrDefault("homeTheme", "V4"), "V2", "V4");
        String revision = "V4".equals(theme)
                ? choose(call.param("revisionVersion"), call.state.config.getOrDefault("homeRevision", "NIL"), "NIL", "V4_1", "V4_2")
                : "NIL";
        String[] status = statusOf(user, now);
        if (user != null) {
            UserEndpoints.account(user).userStatus = status[0];
        }

        JsonObject loanCardV4 = loanCardV4(user, status[0]);
        PopupEndpoints.appointmentButton(user, loanCardV4);
        JsonObject order = orderInfo(call, user, now);
        JsonArray components = new JsonArray();
        components.add(Json.obj("type", "LOAN_CARD_V4_REVISION", "data", loanCardV4));
        if (order != null) {
            components.add(Json.obj("type", "REPAYMENT_CARD", "data", order));
        }

        JsonObject body = Json.obj(
                "theme", theme,
                "themeRevision", revision,
                "toolbar", Json.obj("title", "首页"),
                "loanStatusInfo", loanStatus(user, status),
                "loanCard", loanCardV2(user, status[0]),
                "loanCardComponentV4", loanCardV4,
                "notificationBar", notificationBar(status[0]),
                "homeComponents", components,
                "bottomTabList", tabs(call),
                "globalProductStatement", "本平台由持牌金融机构提供借款服务，年化利率(单利)" + LoanBook.ANNUAL_RATE_TEXT + "起",
                "customerServiceConfig", Json.obj(
                        "homeCustomerServiceEntranceShow", user != null,
                        "customerServiceUrl", call.state.baseUrl + WebEndpoints.CUSTOMER_SERVICE_PATH),
                "popupComponent", popups(call, user),
                "exitPopupComponent", new JsonArray(),
                "popupConfig", Json.obj("action", "USE_CACHE"),
                "refreshConfig", Json.obj("isObtainAppList", false),
                "pollInfo", Json.obj("needPolling", false, "pollingInterval", 0, "pollingEnd", true),
                // The security page's rows: changing the log-in number, and the profile once one is on file.
                "globalComponent", Json.obj("updateContactMobileAvailable", true,
                        "changeAuthorizationInfoAvailable", user != null && AuthBook.of(user).employment != null));
        if (order != null) {
            body.add("orderInfoV2", order);
        }
        return Reply.ok(body);
    }

    /**
     * The pop-ups a logged-in user still owes an answer: an updated privacy policy (config
     * "protocolVersion") until that version is agreed, then the supplement terms when the server has
     * some (config "supplementProtocol") until agreed.
     */
    private static JsonArray popups(Call call, State.User user) {
        JsonArray out = new JsonArray();
        if (user == null) {
            return out;
        }
        Page page = page(user);
        String version = call.state.config.get("protocolVersion");
        if (version != null && !version.equals(page.agreedProtocolVersion)) {
            out.add(popup("PROTOCOL", "protocol-" + version, Json.obj("protocolVersion", version,
                    "title", "隐私政策更新", "dialogMessage", "我们更新了[《隐私政策》](" + call.state.baseUrl
                            + "web/home/privacy)，请阅读并同意后继续使用。")));
        } else if (!page.supplementAgreed && call.state.config.containsKey("supplementProtocol")) {
            out.add(popup("SUPPLEMENT_PROTOCOL", "supplement", Json.obj(
                    "title", "补充协议", "dialogMessage", call.state.config.get("supplementProtocol"))));
        }
        PopupEndpoints.homePopups(call.state, user).forEach(out::add);
        return out;
    }

    private static JsonObject popup(String type, String transId, JsonObject info) {
        return Json.obj("type", type, "actionId", type, "transId", transId, "popupBizType", type, "popupInfo", info);
    }

    /** The home's notice line: what the user's status asks of them next (none when nothing is due). */
    static JsonObject notificationBar(String status) {
        switch (status) {
            case "UNFINISHED": return Json.obj("message", "完成认证即可查看您的专属额度");
            case "BORROWING_OVERDUE": return Json.obj("message", "您有逾期账单，请尽快还款", "textColor", "#FA5757");
            default: return Json.obj();
        }
    }

    /** The app's wish when it names a known value, else the server's own choice. */
    private static String choose(String asked, String own, String... known) {
        for (String k : known) {
            if (k.equals(asked)) {
                return asked;
            }
        }
        return own;
    }

    private static JsonObject loanStatus(State.User user, String[] status) {
        JsonObject info = Json.obj("userStatus", status[0], "creditsStatus", status[1]);
        if (user != null) {
            LoanBook book = LoanBook.of(user);
            String name = AuthBook.of(user).name;
            info.add("name", Json.of(name));
            info.add("mobileNumber", Json.of(masked(user.mobileNumber)));
            info.add("canCreateOrder", Json.of("AUTH_ACCEPT".equals(status[0]) || "BORROWING".equals(status[0])));
            info.add("lowestLimit", Json.of(book.lowestLimit));
            info.add("upperLimit", Json.of(book.available()));
        }
        return info;
    }

    /** Amount and button of the loan card; a card without redirectUrl lets the app choose the flow. */
    private static String[] cardContent(State.User user, String status) {
        if (user == null) {
            return new String[] {HomeEndpoints.MARKETING_AMOUNT, "最高可借额度(元)", "登录后查看您的专属额度", "登录查看额度"};
        }
        LoanBook book = LoanBook.of(user);
        String available = book.available().setScale(0, java.math.RoundingMode.DOWN).toPlainString();
        switch (status) {
            case "UNFINISHED":
                return new String[] {book.creditLine.setScale(0, java.math.RoundingMode.DOWN).toPlainString(), "最高可借额度(元)", "完成认证即可获得额度", "立即认证"};
            case "LOAN_IN_REVIEW":
                return new String[] {"审核中", "额度审核中", "预计很快完成，请耐心等待", "查看进度"};
            case "AUTH_REJECT":
                return new String[] {"0", "可借额度(元)", "很抱歉，您暂不符合借款条件", "查看详情"};
            case "LOAN_PROCESSING":
                return new String[] {available, "可借额度(元)", "您有一笔借款正在处理中", "查看借款进度"};
            default:
                return new String[] {available, "可借额度(元)", "年化利率(单利)" + LoanBook.ANNUAL_RATE_TEXT + "起", "立即借款"};
        }
    }

    private static JsonObject button(State.User user, String text) {
        JsonObject button = Json.obj("buttonText", text, "available", true);
        if (user == null) {
            button.add("redirectUrl", Json.of(LOGIN_URL));
        }
        return button;
    }

    private static JsonObject loanCardV4(State.User user, String status) {
        String[] c = cardContent(user, status);
        boolean text = !c[0].matches("\\d+");
        return Json.obj(
                "amount", text ? c[0] : String.format(Locale.ROOT, "%,d", Long.parseLong(c[0])),
                "amountV4", Json.obj("type", text ? "TEXT" : "AMOUNT", "value", c[0]),
                "topTip", c[1],
                "description", c[2],
                "isBraavosLoanCard", false,
                "button", button(user, c[3]));
    }

    private static JsonObject loanCardV2(State.User user, String status) {
        String[] c = cardContent(user, status);
        boolean text = !c[0].matches("\\d+");
        return Json.obj(
                "amount", text ? "0" : c[0],
                "amountTip", text ? c[0] : null,
                "topTip", c[1],
                "rightTip", c[2],
                "isBraavosLoanCard", false,
                "button", button(user, c[3]));
    }

    /** The repayment card: the next instalment of the user's loans, or null when nothing is owed. */
    private static JsonObject orderInfo(Call call, State.User user, long now) {
        if (user == null) {
            return null;
        }
        LoanBook book = LoanBook.of(user);
        synchronized (book) {
            LoanBook.Order[] order = new LoanBook.Order[1];
            LoanBook.Instalment next = nextInstalment(book, order);
            if (next == null) {
                return null;
            }
            int days = LoanBook.daysUntil(next.billingDate, now);
            boolean overdue = days < 0;
            String due = LoanBook.date(next.billingDate);
            String remain = overdue ? "已逾期" + (-days) + "天" : days == 0 ? "今天到期" : days + "天后到期";
            return Json.obj(
                    "status", overdue ? "OVERDUE" : "READY",
                    "isOverdueBigCard", false,
                    "label", Json.obj(
                            "title", overdue ? "已逾期" : "近期待还",
                            "owedAmount", LoanBook.yuan(next.owed()),
                            "tips", "第" + next.index + "/" + next.terms + "期"),
                    "tips", Json.arr(List.of(Json.obj(
                            "label", "还款日 " + due + "，" + remain,
                            "highlight", remain,
                            "colorEnum", overdue ? "RED" : "BLACK"))),
                    "date", due,
                    "remainDays", String.valueOf(Math.max(days, 0)),
                    "buttonText", "立即还款",
                    "redirectUrl", call.state.baseUrl + "web/home/repay?orderId=" + order[0].id);
        }
    }

    // ---- bottom tabs ----

    private static JsonArray tabs(Call call) {
        String base = call.state.baseUrl + "static/tab/";
        List<JsonObject> tabs = new ArrayList<>();
        tabs.add(tab("HOME", "首页", base + "home", null));
        tabs.add(tab("LOAN_MARKET", "全部借款", base + "market", null));
        tabs.add(tab("CUSTOM_WEB", "会员", base + "vip", call.state.baseUrl + "web/home/vip"));
        tabs.add(tab("PROFILE", "我的", base + "mine", null));
        return Json.arr(tabs);
    }

    private static JsonObject tab(String type, String title, String icon, String actionUrl) {
        return Json.obj(
                "type", type,
                "title", title,
                "unclickImageUrl", icon + "_off.png",
                "clickImageUrl", icon + "_on.png",
                "actionUrl", actionUrl,
                "available", true);
    }

    /** A plain square icon: grey when not selected, orange when selected. */
    private static Reply tabIcon(Call call) {
        boolean on = call.path.endsWith("_on.png");
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(on ? new Color(0xFF, 0xC3, 0x00) : new Color(0x8D, 0x8E, 0xA6));
        g.fillRoundRect(6, 6, 36, 36, 10, 10);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.raw("image/png", out.toByteArray());
    }

    // ---- Mine tab ----

    private static Reply accountInfo(Call call) {
        State.User user = call.user();
        long now = System.currentTimeMillis();
        String theme = choose(call.param("ver"), call.state.config.getOrDefault("homeTheme", "V4"), "V2", "V4");
        String[] status = statusOf(user, now);
        List<JsonObject> content = new ArrayList<>();
        JsonObject info = Json.obj("type", "TYPE_ACCOUNT_INFO");
        if (user != null) {
            info.add("userInfo", Json.obj(
                    "name", AuthBook.of(user).name,
                    "mobileNumber", masked(user.mobileNumber),
                    "userStatus", statusText(status[0])));
        }
        content.add(info);
        JsonObject card = Json.obj("type", "TYPE_ACCOUNT_CARD");
        if ("V4".equals(theme)) {
            card.add("loanCardV4", loanCardV4(user, status[0]));
        } else {
            card.add("loanCard", loanCardV2(user, status[0]));
        }
        JsonObject order = orderInfo(call, user, now);
        if (order != null) {
            card.add("repaymentCard", order);
        }
        content.add(card);
        content.add(Json.obj(
                "type", "TYPE_LABEL_GROUP",
                "title", "常用功能",
                "labelItems", Json.arr(List.of(
                        Json.obj("title", "银行卡管理", "actionUrl", BANK_CARDS_URL, "mark", "bank_card"),
                        Json.obj("title", "账户设置", "actionUrl", ACCOUNT_SETTINGS_URL, "mark", "account_setting"),
                        Json.obj("title", "常见问题", "actionUrl", FAQ_URL, "mark", "faq")))));
        return Reply.ok(Json.obj(
                "theme", theme,
                "themeRevision", "NIL",
                "content", Json.arr(content)));
    }

    private static String statusText(String status) {
        switch (status) {
            case "UNFINISHED": return "待认证";
            case "LOAN_IN_REVIEW": return "审核中";
            case "AUTH_REJECT": return "暂不可借";
            case "LOAN_PROCESSING": return "借款处理中";
            case "BORROWING": return "借款中";
            case "BORROWING_OVERDUE": return "已逾期";
            default: return "已认证";
        }
    }

    static String masked(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    // ---- loan-market tab ----

    /** The market tab's flow: one product list from the partner products of the loan market. */
    private static Reply dynamicFlow(Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (MarketBook.Product p : MarketBook.market(call.state).products.values()) {
            items.add(Json.obj(
                    "productId", String.valueOf(p.id),
                    "name", p.name,
                    "amountText", "最高可借50,000元",
                    "interestDesc", "月利率" + p.monthlyRate.multiply(new BigDecimal("100")).stripTrailingZeros().toPlainString() + "%",
                    "buttonText", "去申请",
                    "productUrl", MARKET_PRODUCT_URL + p.id));
        }
        JsonArray components = new JsonArray();
        components.add(Json.obj(
                "type", "PRODUCT",
                "title", "精选产品",
                "columnType", "SINGLE",
                "dataList", Json.arr(items)));
        return Reply.ok(Json.obj(
                "components", components,
                "blankPageMessage", items.isEmpty() ? "暂无可申请的产品" : null));
    }

    // ---- small calls ----

    private static Reply materials(Call call) {
        return Reply.ok(Json.obj("locationAdSpotInfoMap", Json.obj(), "extendedAdSpotInfoMap", Json.obj()));
    }

    /** A page that hands the order to the app's repayment page (bridge openRepayOrder). */
    private static Reply repayPage(Call call) {
        String orderId = String.valueOf(call.param("orderId"));
        String payload = "{\"orderId\":\"" + orderId.replaceAll("[^A-Za-z0-9_-]", "") + "\",\"isViceOrder\":false}";
        return html("还款", "<h3>还款</h3><button id=\"repay\" onclick='openRepay()'>去还款</button>"
                + "<script>function openRepay(){window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge"
                + ".callHandler('openRepayOrder'," + quote(payload) + ",function(){});}</script>");
    }

    private static String quote(String s) {
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
        return Reply.raw("text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
