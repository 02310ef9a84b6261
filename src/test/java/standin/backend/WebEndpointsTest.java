package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** What the pages, the help centre, the screenshot report, offline packages and the update fetch from the stand-in. */
public class WebEndpointsTest {

    private StandInServer server;
    private String base;
    private String cookie;

    @Before
    public void start() throws IOException {
        server = new StandInServer();
        base = server.start(0);
        State.Session session = server.state().sessions.open(server.state().users.register("13800138000"));
        cookie = "userToken=" + session.token;
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpURLConnection open(String path, String method, String cookie, String contentType, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            c.setRequestProperty("Content-Type", contentType);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        return c;
    }

    private JsonObject json(String path, String cookie, String json) throws IOException {
        HttpURLConnection c = open(path, json == null ? "GET" : "POST", cookie, "application/json",
                json == null ? null : json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static int code(JsonObject reply) {
        return reply.getAsJsonObject("status").get("code").getAsInt();
    }

    private static String text(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void helpCentreListsQuestionsByCategoryAndShowsThemAsAPage() throws IOException {
        JsonObject all = json("api/web/faq/list", null, null);
        JsonObject repay = json("api/web/faq/list?category=" + java.net.URLEncoder.encode("还款", "UTF-8"), null, null);
        assertEquals(5, all.getAsJsonObject("body").getAsJsonArray("list").size());
        assertEquals(2, repay.getAsJsonObject("body").getAsJsonArray("list").size());

        String page = text(open(WebEndpoints.FAQ_PATH, "GET", null, null, null));
        assertTrue(page, page.contains("如何提前还款？"));
    }

    @Test
    public void customerServiceMessageNeedsALoginAndText() throws IOException {
        String message = "{\"content\":\"还款后额度没有恢复\"}";
        assertEquals(Codes.SECURE_API_UNAUTHORIZED_USER, code(json("api/web/customer-service/message", null, message)));
        assertEquals(Codes.INVALID_PARAMETER, code(json("api/web/customer-service/message", cookie, "{\"content\":\"\"}")));

        JsonObject ok = json("api/web/customer-service/message", cookie, message);
        assertEquals(Codes.COMMON_SUCCESS, code(ok));
        assertEquals(1, WebEndpoints.web(server.state()).tickets.size());
    }

    @Test
    public void ticketFormTakesAProblemAboutTheOrderOfTheScreenshot() throws IOException {
        JsonObject info = json("api/loan/getCustomerServiceTicketInfo?orderId=ord-9", cookie, null);
        String url = info.getAsJsonObject("body").get("ticketSubmitUrl").getAsString();
        assertTrue(url, url.startsWith(base + WebEndpoints.TICKET_PATH) && url.contains("orderId=ord-9"));

        String form = "orderId=ord-9&content=" + java.net.URLEncoder.encode("扣款两次", "UTF-8") + "&mobile=13800138000";
        HttpURLConnection post = open(url.substring(base.length()), "POST", cookie, "application/x-www-form-urlencoded",
                form.getBytes(StandardCharsets.UTF_8));
        assertEquals(Codes.COMMON_SUCCESS, code(JsonParser.parseString(text(post)).getAsJsonObject()));
        WebEndpoints.Ticket ticket = WebEndpoints.web(server.state()).tickets.get(0);
        assertEquals("ord-9", ticket.orderId);
    }

    @Test
    public void screenshotReportNeedsThePageAndKeepsItsOrder() throws IOException {
        assertEquals(Codes.INVALID_PARAMETER, code(json("api/loan/appScreenshotTriggered", null, "{}")));
        String page = base + "webview/order/detail?orderId=ord-7";
        assertEquals(Codes.COMMON_SUCCESS, code(json("api/loan/appScreenshotTriggered", cookie,
                "{\"screenshotUrl\":\"" + page + "\",\"orderId\":\"ord-7\"}")));
        WebEndpoints.Screenshot shot = WebEndpoints.web(server.state()).screenshots.get(0);
        assertEquals(page, shot.screenshotUrl);
        assertEquals("ord-7", shot.orderId);
    }

    @Test
    public void ocrGraphKeyIsTakenOnlyForAPictureTheUploadReceived() throws IOException {
        JsonObject token = json("api/loan/getFileUploadToken", cookie, "{\"business\":\"ZEBRA-APP\"}")
                .getAsJsonObject("body").getAsJsonObject("tokenInfo");
        String submit = "{\"increaseCreditType\":\"SOCIAL_SECURITY\",\"ocrGraphKey\":\"u1/card.jpg\",\"deviceType\":\"Pixel\"}";
        assertEquals(Codes.INVALID_PARAMETER, code(json("api/cashloan/increaseCreditCenter/submitOcrGraphKey", cookie, submit)));

        HttpURLConnection put = (HttpURLConnection) new URL(base + UploadEndpoints.BUCKET + "/u1/card.jpg").openConnection();
        put.setRequestMethod("PUT");
        put.setRequestProperty("x-oss-security-token", token.get("securityToken").getAsString());
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(new byte[] {1, 2, 3});
        }
        assertEquals(200, put.getResponseCode());

        assertEquals(Codes.COMMON_SUCCESS, code(json("api/cashloan/increaseCreditCenter/submitOcrGraphKey", cookie, submit)));
        assertEquals("SOCIAL_SECURITY", WebEndpoints.web(server.state()).ocrGraphs.get(0).increaseCreditType);
    }

    @Test
    public void offlinePackagesAreOfferedOnlyWhenSwitchedOnAndServedAsZips() throws IOException {
        JsonObject off = json("api/experiment/getWebResourceVersion", null, "{}");
        assertEquals(false, off.getAsJsonObject("body").get("preloadSwitch").getAsBoolean());

        WebEndpoints.web(server.state()).preloadEnabled = true;
        JsonObject on = json("api/experiment/getWebResourceVersion", null, "{}").getAsJsonObject("body");
        String url = on.getAsJsonObject("webResourceVersion").getAsJsonArray("resourceList").get(0)
                .getAsJsonObject().get("url").getAsString();
        HttpURLConnection zip = open(url.substring(base.length()), "GET", null, null, null);
        assertEquals(200, zip.getResponseCode());
        byte[] bytes = zip.getInputStream().readAllBytes();
        assertEquals('P', bytes[0]);
        assertEquals('K', bytes[1]);
        assertEquals(404, open(WebEndpoints.PACKAGE_PREFIX + "help-center/9.9.9.zip", "GET", null, null, null).getResponseCode());
    }

    @Test
    public void updateApkIsServedForItsVersionAndCounted() throws IOException {
        HttpURLConnection apk = open(WebEndpoints.APK_PREFIX + "zebraloan-4.47.0.apk", "GET", null, null, null);
        assertEquals(200, apk.getResponseCode());
        assertEquals("application/vnd.android.package-archive", apk.getContentType());
        assertTrue(apk.getInputStream().readAllBytes().length > 0);
        assertEquals(Integer.valueOf(1), WebEndpoints.web(server.state()).apkDownloads.get("zebraloan-4.47.0.apk"));
        assertEquals(404, open(WebEndpoints.APK_PREFIX + "other.apk", "GET", null, null, null).getResponseCode());
    }
}
