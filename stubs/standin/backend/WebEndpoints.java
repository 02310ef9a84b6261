// Stand-in backend for the app: the web side of the app (area J and I): the pages it opens in its
// web container (help centre / FAQ, customer service with its messages and tickets), what those
// pages' bridge calls and the container report (screenshots, agency links, user group, camera
// blacklist, pre-requested page APIs, offline resource packages) and the APK of the forced update.
// Pages are plain HTML built from this server's tables; their data is also served as JSON so a page
// (or the app's api prefetch) can fetch it.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static standin.backend.Router.Access.LOGIN;
import static standin.backend.Router.Access.PUBLIC;

public final class WebEndpoints implements Area {

    static final String FAQ_PATH = "v2/cash-loan/faq";
    static final String CUSTOMER_SERVICE_PATH = "webview/customer-service";
    static final String TICKET_PATH = "webview/customer-service/ticket";
    static final String APK_PREFIX = "download/";
    static final String PACKAGE_PREFIX = "web-resource/";
    /** Message length the customer-service page accepts. */
    static final int MAX_MESSAGE_LENGTH = 500;
    /** A CHINA mainland mobile number as the ticket form asks for it. */
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    /** One question of the help centre. */
    public static final class Faq {
        public final String id;
        public final String category;
        public final String question;
        public final String answer;

        Faq(String id, String category, String question, String answer) {
            this.id = id;
            this.category = category;
            this.question = question;
            this.answer = answer;
        }
    }

    /** A message left on the customer-service page, or a ticket about an order. */
    public static final class Ticket {
        public final long id;
        public final String userId;
        public final String orderId;
        public final String enterSource;
        public final String mobile;
        public final String content;
        public final long createdAt;

        Ticket(long id, String userId, String orderId, String enterSource, String mobile, String content, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.orderId = orderId;
            this.enterSource = enterSource;
            this.mobile = mobile;
            this.content = content;
            this.createdAt = createdAt;
        }
    }

    /** A screenshot the app reported (appScreenshotTriggered). */
    public static final class Screenshot {
        public final String userId;
        public final String deviceToken;
        public final String screenshotUrl;
        public final String orderId;

        Screenshot(String userId, String deviceToken, String screenshotUrl, String orderId) {
            this.userId = userId;
            this.deviceToken = deviceToken;
            this.screenshotUrl = screenshotUrl;
            this.orderId = orderId;
        }
    }

    /** A picture a page's credit-raising step uploaded, then named to the server (submitOcrGraphKey). */
    public static final class OcrGraph {
        public final String userId;
        public final String increaseCreditType;
        public final String ocrGraphKey;
        public final String deviceType;

        OcrGraph(String userId, String increaseCreditType, String ocrGraphKey, String deviceType) {
            this.userId = userId;
            this.increaseCreditType = increaseCreditType;
            this.ocrGraphKey = ocrGraphKey;
            this.deviceType = deviceType;
        }
    }

    /** What this area keeps. */
    public static final class Web {
        public final List<Faq> faqs = new CopyOnWriteArrayList<>();
        public final List<Ticket> tickets = new CopyOnWriteArrayList<>();
        public final List<Screenshot> screenshots = new CopyOnWriteArrayList<>();
        public final List<OcrGraph> ocrGraphs = new CopyOnWriteArrayList<>();
        /** Link chains the web container reported (agencyLinks), as the app sent them. */
        public final List<JsonObject> agencyLinks = new CopyOnWriteArrayList<>();
        /** Products offered when the user leaves a loan-market page (getThirdPartyDialogProducts). */
        public final List<JsonObject> dialogProducts = new CopyOnWriteArrayList<>();
        /** Phone models (by Android build) whose camera the app must not use in pages. */
        public final Map<Integer, List<String>> cameraBlacklist = new ConcurrentHashMap<>();
        /** Offline resource packages: type to version to zip bytes. */
        public final Map<String, Map<String, byte[]>> packages = new ConcurrentHashMap<>();
        /** The current version of each package type. */
        public final Map<String, String> packageVersions = new ConcurrentHashMap<>();
        /** Whether offline packages and cached html are offered (getWebResourceVersion). */
        public volatile boolean preloadEnabled;
        /** APK file name to its bytes, and how often each was downloaded. */
        public final Map<String, byte[]> apks = new ConcurrentHashMap<>();
        public final Map<String, Integer> apkDownloads = new ConcurrentHashMap<>();
        final AtomicLong nextTicketId = new AtomicLong(1);
    }

    public static Web web(State state) {
        return state.area(Web.class, Web::new);
    }

    @Override
    public void register(Router router, State state) {
        Web web = web(state);
        seed(web);
        // The help centre's phone, hours and online service (BananaHelpActivity reads these keys).
        state.config.put("customerMobile", "4000-000-000");
        state.config.put("customerOfficeHours", "{\"workingDay\":\"工作日 9:00-21:00\",\"holiday\":\"节假日 9:00-18:00\"}");
        state.config.put("customerServiceOfflineNotification", "");
        // Screenshots of order pages offer a ticket about that order (ScreenshotPromptHelper).
        state.config.put("appScreenshotPromptConfig", Json.arr(Collections.singletonList(Json.obj(
                "regexList", Json.arr(Collections.singletonList(".*[?&]orderId=.*")),
                "dialogConfig", Json.obj("type", "ALERT_STYLE", "dialogInfo", Json.obj(
                        "title", "遇到问题了吗？",
                        "message", "截图中的订单有疑问，可以<a href=\"{{baseUrl}}" + FAQ_PATH + "\">查看常见问题</a>或提交反馈。",
                        "positiveButton", "提交反馈",
                        "pessimisticButton", "取消",
                        "actionUrl", "{{baseUrl}}" + TICKET_PATH))))).toString());
        state.config.put("customerServiceUrl", "{{baseUrl}}" + CUSTOMER_SERVICE_PATH);

        router.route(FAQ_PATH, PUBLIC, call -> Reply.raw("text/html; charset=UTF-8", faqPage(web, call.param("category"))));
        router.route("webview/cashloan/zebra_faq", PUBLIC, call -> Reply.raw("text/html; charset=UTF-8", faqPage(web, call.param("category"))));
        router.route("api/web/faq/list", PUBLIC, call -> faqList(web, call));
        router.route("api/cashloan/customer/onlineConfig", PUBLIC, call -> Reply.ok(Json.obj(
                "customerOnlineUrl", call.state.baseUrl + CUSTOMER_SERVICE_PATH)));
        router.route(CUSTOMER_SERVICE_PATH, PUBLIC, call -> customerServicePage(web, call));
        router.route("api/web/customer-service/message", LOGIN, call -> leaveMessage(web, call));
        router.route("api/loan/getCustomerServiceTicketInfo", LOGIN, call -> ticketInfo(call));
        router.route(TICKET_PATH, LOGIN, call -> ticketPage(web, call));
        router.route("api/loan/appScreenshotTriggered", PUBLIC, call -> screenshotTriggered(web, call));
        router.route("api/braavos/link/upLoad/agencyLinks", PUBLIC, call -> agencyLinks(web, call));
        router.route("api/loan/getThirdPartyDialogProducts", LOGIN, call -> dialogProducts(web, call));
        router.route("api/braavos/camera/config", PUBLIC, call -> cameraConfig(web));
        router.route("api/cashloan/fetchUserStatInfo", LOGIN, call -> userStatInfo(call));
        router.route("api/config-center-gray/property/propKey", PUBLIC, call -> grayProperty(call));
        router.route("api/cashloan/increaseCreditCenter/submitOcrGraphKey", LOGIN, call -> submitOcrGraphKey(web, state, call));
        router.prefix(PACKAGE_PREFIX, PUBLIC, call -> packageFile(web, call));
        router.prefix(APK_PREFIX, PUBLIC, call -> apk(web, call));
    }

    private static void seed(Web web) {
        web.faqs.add(new Faq("1", "借款", "借款需要满足什么条件？", "年满22周岁、实名认证通过并绑定本人储蓄卡即可申请。"));
        web.faqs.add(new Faq("2", "借款", "借款多久可以到账？", "审核通过后一般5分钟内到账，高峰期可能延迟。"));
        web.faqs.add(new Faq("3", "还款", "如何提前还款？", "在“我的-借款记录”中选择订单，点击“提前还款”即可。"));
        web.faqs.add(new Faq("4", "还款", "还款失败怎么办？", "请确认银行卡余额充足且未超出单笔限额，或更换银行卡后重试。"));
        web.faqs.add(new Faq("5", "账户", "如何修改登录手机号？", "在“设置-账户与安全-修改手机号”中按提示完成验证即可。"));

        web.dialogProducts.add(Json.obj("productId", "mkt-101", "name", "稳稳花", "amountText", "最高可借50000元",
                "buttonText", "立即申请", "maxAmount", "50000", "minAmount", "1000", "dateRange", "3-12期"));
        web.dialogProducts.add(Json.obj("productId", "mkt-102", "name", "周转宝", "amountText", "最高可借20000元",
                "buttonText", "立即申请", "maxAmount", "20000", "minAmount", "500", "dateRange", "3-6期"));

        web.cameraBlacklist.put(44000, Collections.singletonList("HUAWEI TAG-AL00"));

        // The help centre's look, as an offline package: the page refers to faq.css, which the app
        // serves from the package once downloaded.
        web.packageVersions.put("help-center", "1.0.0");
        web.packages.computeIfAbsent("help-center", k -> new ConcurrentHashMap<>())
                .put("1.0.0", zip(Collections.singletonMap("faq.css",
                        "body{font-family:sans-serif;margin:16px}h1{font-size:20px}dt{font-weight:bold;margin-top:12px}")));
    }

    // ------------------------------------------------------------------------------------ help centre

    private static List<Faq> faqs(Web web, String category) {
        List<Faq> list = new ArrayList<>();
        for (Faq faq : web.faqs) {
            if (category == null || category.isEmpty() || faq.category.equals(category)) {
                list.add(faq);
            }
        }
        return list;
    }

    private static Reply faqList(Web web, Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (Faq faq : faqs(web, call.param("category"))) {
            items.add(Json.obj("id", faq.id, "category", faq.category, "question", faq.question, "answer", faq.answer));
        }
        return Reply.ok(Json.obj("list", items));
    }

    private static byte[] faqPage(Web web, String category) {
        StringBuilder html = page("常见问题");
        html.append("<dl>");
        for (Faq faq : faqs(web, category)) {
            html.append("<dt id=\"faq-").append(escape(faq.id)).append("\">").append(escape(faq.question)).append("</dt>")
                    .append("<dd>").append(escape(faq.answer)).append("</dd>");
        }
        html.append("</dl>");
        return end(html);
    }

    // ------------------------------------------------------------------------------- customer service

    private static Reply customerServicePage(Web web, Call call) {
        State.User user = call.user();
        StringBuilder html = page("在线客服");
        html.append("<p>您好，请描述您遇到的问题，客服将在工作时间内回复。</p>")
                .append("<form method=\"post\" action=\"/api/web/customer-service/message\">")
                .append("<input type=\"hidden\" name=\"enterSource\" value=\"").append(escape(nonNull(call.param("enterSource")))).append("\">")
                .append("<textarea name=\"content\" maxlength=\"").append(MAX_MESSAGE_LENGTH).append("\"></textarea>")
                .append("<button type=\"submit\">提交</button></form>");
        if (user != null) {
            html.append("<h2>我的留言</h2><ul>");
            for (Ticket ticket : web.tickets) {
                if (ticket.userId.equals(user.id)) {
                    html.append("<li>").append(escape(ticket.content)).append("</li>");
                }
            }
            html.append("</ul>");
        }
        return Reply.raw("text/html; charset=UTF-8", end(html));
    }

    private static Reply leaveMessage(Web web, Call call) {
        String content = nonNull(call.param("content")).trim();
        if (content.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "请输入留言内容");
        }
        if (content.length() > MAX_MESSAGE_LENGTH) {
            return Reply.fail(Codes.INVALID_PARAMETER, "留言不能超过" + MAX_MESSAGE_LENGTH + "字");
        }
        Ticket ticket = new Ticket(web.nextTicketId.getAndIncrement(), call.user().id, null, call.param("enterSource"),
                call.user().mobileNumber, content, System.currentTimeMillis());
        web.tickets.add(ticket);
        return Reply.ok(Json.obj("ticketId", ticket.id));
    }

    /** Where the user files a ticket about an order (the screenshot prompt's feedback button). */
    private static Reply ticketInfo(Call call) {
        String orderId = call.param("orderId");
        String url = call.state.baseUrl + TICKET_PATH + (orderId == null || orderId.isEmpty() ? "" : "?orderId=" + orderId);
        return Reply.ok(Json.obj("ticketSubmitUrl", url));
    }

    /** GET shows the ticket form, POST (content, mobile) files the ticket. */
    private static Reply ticketPage(Web web, Call call) {
        String orderId = call.param("orderId");
        if ("POST".equals(call.method)) {
            String content = nonNull(call.param("content")).trim();
            String mobile = call.param("mobile") == null || call.param("mobile").isEmpty() ? call.user().mobileNumber : call.param("mobile");
            if (content.isEmpty() || content.length() > MAX_MESSAGE_LENGTH) {
                return Reply.fail(Codes.INVALID_PARAMETER, "请输入" + MAX_MESSAGE_LENGTH + "字以内的问题描述");
            }
            if (!MOBILE.matcher(nonNull(mobile)).matches()) {
                return Reply.fail(Codes.INVALID_PARAMETER, "请输入正确的联系电话");
            }
            Ticket ticket = new Ticket(web.nextTicketId.getAndIncrement(), call.user().id, orderId, "SCREENSHOT",
                    mobile, content, System.currentTimeMillis());
            web.tickets.add(ticket);
            return Reply.ok(Json.obj("ticketId", ticket.id));
        }
        StringBuilder html = page("问题反馈");
        html.append("<form method=\"post\"><input type=\"hidden\" name=\"orderId\" value=\"").append(escape(nonNull(orderId)))
                .append("\"><textarea name=\"content\"></textarea><input name=\"mobile\" value=\"")
                .append(escape(call.user().mobileNumber)).append("\"><button type=\"submit\">提交</button></form>");
        return Reply.raw("text/html; charset=UTF-8", end(html));
    }

    // --------------------------------------------------------------------------- container reports

    private static Reply screenshotTriggered(Web web, Call call) {
        String url = call.param("screenshotUrl");
        if (url == null || url.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少截图页面");
        }
        State.User user = call.user();
        web.screenshots.add(new Screenshot(user == null ? null : user.id, call.deviceToken(), url, call.param("orderId")));
        return Reply.ok();
    }

    /** Only a key the upload stand-in holds (the picture reached the server) is accepted. */
    private static Reply submitOcrGraphKey(Web web, State state, Call call) {
        String type = call.param("increaseCreditType");
        String key = call.param("ocrGraphKey");
        if (type == null || type.isEmpty() || key == null || key.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少图片");
        }
        if (!UploadEndpoints.store(state).has(key)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "图片未上传");
        }
        web.ocrGraphs.add(new OcrGraph(call.user().id, type, key, call.param("deviceType")));
        return Reply.ok();
    }

    /** The chain of pages that led to a download or an outside link, and whether the app blocked it. */
    private static Reply agencyLinks(Web web, Call call) {
        JsonElement body = call.json();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("loadUrls")
                || !body.getAsJsonObject().get("loadUrls").isJsonArray()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少链接");
        }
        String scene = call.param("scene");
        if (!"DOWNLOAD".equals(scene) && !"REDIRECT".equals(scene)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "未知场景");
        }
        web.agencyLinks.add(body.getAsJsonObject());
        return Reply.ok();
    }

    private static Reply dialogProducts(Web web, Call call) {
        if (!"LIST_DIALOG".equals(call.param("displayPlace"))) {
            return Reply.ok(Json.obj("dialogProductList", new JsonArray()));
        }
        return Reply.ok(Json.obj("dialogProductList", web.dialogProducts));
    }

    private static Reply cameraConfig(Web web) {
        List<JsonObject> blacklist = new ArrayList<>();
        for (Map.Entry<Integer, List<String>> e : web.cameraBlacklist.entrySet()) {
            blacklist.add(Json.obj("build", e.getKey(), "model", e.getValue()));
        }
        return Reply.ok(Json.obj("cameraSwitch", !blacklist.isEmpty(), "cameraBlackList", blacklist));
    }

    /** A user registered in the last 7 days is NEW, others OLD. */
    private static Reply userStatInfo(Call call) {
        long age = System.currentTimeMillis() - call.user().createdAt;
        return Reply.ok(Json.obj("group_type", age < 7L * 24 * 3600 * 1000 ? "NEW" : "OLD"));
    }

    // ------------------------------------------------------------------ faster pages (prefetch, packages)

    /**
     * The config centre's gray property; this server holds one, the api prefetch config of its own
     * pages: opening the help centre pre-requests its question list.
     */
    private static Reply grayProperty(Call call) {
        String auth = call.header("Authorization");
        if (auth == null || !auth.startsWith("apikey ") || auth.length() <= "apikey ".length()) {
            return Reply.fail(Codes.SECURE_API_UNAUTHORIZED_USER, "缺少授权");
        }
        if (!"web-multiple-click-api-prefetch-config-v2".equals(call.param("name"))) {
            return Reply.fail(Codes.NOT_FOUND, "配置不存在");
        }
        String host = call.state.baseUrl.substring(0, call.state.baseUrl.length() - 1);
        JsonObject api = Json.obj("url", "/api/web/faq/list", "method", "GET",
                "query", Json.obj("category", "{{urlQuery.category}}"));
        JsonObject page = Json.obj(
                "condition", Json.obj("path", "/" + FAQ_PATH, "prefetchSwitch", true, "protocolVersion", "1"),
                "preApis", Json.arr(Collections.singletonList(Json.obj("apis", Json.arr(Collections.singletonList(api))))));
        JsonObject config = Json.obj("webHostProd", host, "webHostTest", host,
                "apiHostProd", host, "apiHostTest", host,
                "pages", Json.arr(Collections.singletonList(page)));
        String value = Json.arr(Collections.singletonList(config)).toString();
        return Reply.ok(Json.obj(
                "propertyMeta", Json.obj("desc", "api prefetch", "revNum", 1, "valType", "JSON"),
                "property", Json.obj("name", call.param("name"), "value", value)));
    }

    /**
     * The offline-resource config the app asks for (api/experiment/getWebResourceVersion): the
     * current package of each type, where to download it and which pages use it.
     */
    static Reply webResourceVersion(Call call) {
        Web web = web(call.state);
        if (!web.preloadEnabled) {
            return Reply.ok(Json.obj("preloadSwitch", false, "htmlPreloadSwitch", false));
        }
        List<JsonObject> resources = new ArrayList<>();
        for (Map.Entry<String, String> e : web.packageVersions.entrySet()) {
            resources.add(Json.obj("type", e.getKey(),
                    "url", call.state.baseUrl + PACKAGE_PREFIX + e.getKey() + "/" + e.getValue() + ".zip"));
        }
        JsonObject whiteList = Json.obj("android", Json.obj("default", Json.arr(Collections.singletonList("/" + FAQ_PATH))));
        return Reply.ok(Json.obj(
                "preloadSwitch", true,
                "htmlPreloadSwitch", false,
                "webResourceVersion", Json.obj("whiteListV2", whiteList, "resourceList", resources)));
    }

    private static Reply packageFile(Web web, Call call) {
        String rest = call.path.substring(PACKAGE_PREFIX.length());
        int slash = rest.indexOf('/');
        if (slash < 0 || !rest.endsWith(".zip")) {
            return Reply.fail(Codes.NOT_FOUND, "资源包不存在").http(404);
        }
        Map<String, byte[]> versions = web.packages.get(rest.substring(0, slash));
        byte[] bytes = versions == null ? null : versions.get(rest.substring(slash + 1, rest.length() - ".zip".length()));
        if (bytes == null) {
            return Reply.fail(Codes.NOT_FOUND, "资源包不存在").http(404);
        }
        return Reply.raw("application/zip", bytes);
    }

    // ----------------------------------------------------------------------------------- app update

    /**
     * The APK named in the version info (fetchConfig's downloadUrl): a small zip standing for the
     * app's package, the same bytes on every download of a name.
     */
    private static Reply apk(Web web, Call call) {
        String name = call.path.substring(APK_PREFIX.length());
        if (!name.matches("zebraloan-[0-9.]+\\.apk")) {
            return Reply.fail(Codes.NOT_FOUND, "文件不存在").http(404);
        }
        byte[] bytes = web.apks.computeIfAbsent(name, n -> zip(Collections.singletonMap("AndroidManifest.xml",
                "<manifest package=\"com.lanvano.zebraloan\" versionName=\"" + n.substring("zebraloan-".length(), n.length() - 4) + "\"/>")));
        web.apkDownloads.merge(name, 1, Integer::sum);
        return Reply.raw("application/vnd.android.package-archive", bytes);
    }

    // ---------------------------------------------------------------------------------------- helpers

    static byte[] zip(Map<String, String> files) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, String> file : files.entrySet()) {
                ZipEntry entry = new ZipEntry(file.getKey());
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static StringBuilder page(String title) {
        return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<link rel=\"stylesheet\" href=\"faq.css\"><title>").append(escape(title)).append("</title></head><body><h1>")
                .append(escape(title)).append("</h1>");
    }

    private static byte[] end(StringBuilder html) {
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
