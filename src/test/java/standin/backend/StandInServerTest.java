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

/** The envelope and session rules the app's network layer relies on, over plain HTTP. */
public class StandInServerTest {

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

    private JsonObject call(String path, String cookie, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestProperty("Content-Type", "application/json");
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void answersInTheEnvelopeWithStatusAndBody() throws IOException {
        JsonObject reply = call("api/cashloan/fetchConfig?platform=ANDROID&currentBuild=44600&channelName=ZEBRA_VIVO", null, null);
        JsonObject status = reply.getAsJsonObject("status");
        assertEquals(0, status.get("code").getAsInt());
        assertTrue(status.get("serverResponseTime").getAsLong() > 0);
        assertEquals(base, reply.getAsJsonObject("body").get("apiHost").getAsString());
        assertEquals(false, reply.getAsJsonObject("body").getAsJsonObject("versionInfo").get("isForceUpdateRequired").getAsBoolean());

        // A business error still comes with HTTP 200 and a non-zero code.
        assertEquals(Codes.INVALID_PARAMETER, call("api/cashloan/fetchConfig?platform=ANDROID", null, null)
                .getAsJsonObject("status").get("code").getAsInt());
    }

    @Test
    public void loginOnlyCallNeedsALiveUserTokenSession() throws IOException {
        String keys = "{\"keys\":[\"yqd_routing_id_cert_popup\"]}";
        assertEquals(Codes.SECURE_API_UNAUTHORIZED_USER,
                call("api/braavos/config/getByKeys", null, keys).getAsJsonObject("status").get("code").getAsInt());
        assertEquals(Codes.SECURE_API_UNAUTHORIZED_USER,
                call("api/braavos/config/getByKeys", "userToken=forged", keys).getAsJsonObject("status").get("code").getAsInt());

        State.Session session = server.state().sessions.open(server.state().users.register("13800138000"));
        assertEquals(Codes.COMMON_SUCCESS,
                call("api/braavos/config/getByKeys", "userToken=" + session.token, keys).getAsJsonObject("status").get("code").getAsInt());
    }
}
