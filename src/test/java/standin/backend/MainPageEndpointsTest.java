package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The logged-in home follows the user's own verification, credit and loans. */
public class MainPageEndpointsTest {

    private StandInServer server;
    private String base;

    @Before
    public void start() throws IOException {
        server = new StandInServer();
        base = server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject body(String path, String cookie) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(0, reply.getAsJsonObject("status").get("code").getAsInt());
            return reply.getAsJsonObject("body");
        }
    }

    private static String status(JsonObject home) {
        return home.getAsJsonObject("loanStatusInfo").get("userStatus").getAsString();
    }

    @Test
    public void homeFollowsTheUsersVerificationAndLoans() throws IOException {
        // Without a session the home has no personal data and the button leads to login.
        JsonObject visitor = body("api/loan/homeV2?visitMoment=OPEN_APP", null);
        assertEquals("NOT_LOGIN", status(visitor));
        assertEquals(MainPageEndpoints.LOGIN_URL, visitor.getAsJsonObject("loanCardComponentV4")
                .getAsJsonObject("button").get("redirectUrl").getAsString());

        State.User user = server.state().users.register("13800138000");
        String cookie = "userToken=" + server.state().sessions.open(user).token;

        // Not verified yet: the credit status sends the loan button to verification.
        JsonObject fresh = body("api/loan/homeV2?visitMoment=OPEN_APP", cookie);
        assertEquals("UNFINISHED", status(fresh));
        assertEquals("NOT_APPLIED", fresh.getAsJsonObject("loanStatusInfo").get("creditsStatus").getAsString());
        assertFalse(fresh.has("orderInfoV2"));

        // Credit granted: the card shows what is still available.
        AuthBook.of(user).creditStatus = "ACCEPTED";
        JsonObject granted = body("api/loan/homeV2?visitMoment=OTHER", cookie);
        assertEquals("AUTH_ACCEPT", status(granted));
        assertEquals("20000", granted.getAsJsonObject("loanCardComponentV4").getAsJsonObject("amountV4").get("value").getAsString());

        // A paid-out loan: less is available and the repayment card shows the next instalment.
        LoanBook book = LoanBook.of(user);
        BankCardBook.Card card = BankCardBook.of(user).bind("6222020200112233445", "ICBC", "13800138000");
        LoanBook.Order order = book.createOrder(new BigDecimal("3000"), 3, "DECORATION", card, null, System.currentTimeMillis());
        order.status = LoanBook.OrderStatus.SUCCEEDED;
        JsonObject borrowing = body("api/loan/homeV2?visitMoment=OTHER", cookie);
        assertEquals("BORROWING", status(borrowing));
        assertEquals("17000", borrowing.getAsJsonObject("loanCardComponentV4").getAsJsonObject("amountV4").get("value").getAsString());
        JsonObject repayCard = borrowing.getAsJsonObject("orderInfoV2");
        assertEquals("READY", repayCard.get("status").getAsString());
        assertEquals("第1/3期", repayCard.getAsJsonObject("label").get("tips").getAsString());
        assertTrue(repayCard.get("redirectUrl").getAsString().endsWith("orderId=" + order.id));
        // The revised home lists the same cards as components.
        assertEquals("REPAYMENT_CARD", borrowing.getAsJsonArray("homeComponents").get(1).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void serverChoosesTheHomeVersionUnlessTheAppAsks() throws IOException {
        assertEquals("V4", body("api/loan/homeV2", null).get("theme").getAsString());
        assertEquals("NIL", body("api/loan/homeV2", null).get("themeRevision").getAsString());
        server.state().config.put("homeRevision", "V4_1");
        assertEquals("V4_1", body("api/loan/homeV2", null).get("themeRevision").getAsString());
        assertEquals("V2", body("api/loan/homeV2?requireTheme=V2", null).get("theme").getAsString());
        assertEquals("NIL", body("api/loan/homeV2?requireTheme=V2", null).get("themeRevision").getAsString());
    }

    @Test
    public void mineTabShowsTheUserWithoutDataWhenLoggedOut() throws IOException {
        JsonObject visitor = body("api/loan/accountInfo?ver=V4", null);
        JsonObject info = visitor.getAsJsonArray("content").get(0).getAsJsonObject();
        assertEquals("TYPE_ACCOUNT_INFO", info.get("type").getAsString());
        assertNull(info.get("userInfo"));

        State.User user = server.state().users.register("13800138000");
        String cookie = "userToken=" + server.state().sessions.open(user).token;
        JsonObject mine = body("api/loan/accountInfo?ver=V4", cookie);
        JsonObject userInfo = mine.getAsJsonArray("content").get(0).getAsJsonObject().getAsJsonObject("userInfo");
        assertEquals("138****8000", userInfo.get("mobileNumber").getAsString());
        assertEquals("待认证", userInfo.get("userStatus").getAsString());
    }
}
