package com.lanvano.banana.modules.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.WebEndpoints;
import start.AppHarness;
import start.Backend;

/** The offline resource packages the server lists are fetched after consent and answer the pages' requests. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePackageTest {

    private static final String BASE = System.getProperty("banana.server");

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /**
     * Consent given on the log-in page starts the download and unpacking of the help centre's
     * package; the help centre's request for its style sheet is then answered from the package,
     * while files it does not hold, and other pages, are left to the network.
     */
    @Test
    public void packageFetchedAfterConsentAnswersThePage() throws Exception {
        WebEndpoints.Web web = WebEndpoints.web(Backend.start().state());
        web.preloadEnabled = true;
        AppHarness.route("/userLib/login");
        assertTrue(AppHarness.await(() -> AppHarness.dialog() != null));
        AppHarness.tap(AppHarness.dialog().getWindow().getDecorView(), "同意并继续");
        while (AppHarness.nextStarted() != null) {
            // the pages consent opens (the user notice) are not part of this job
        }

        BridgeWebView page = WebPageTest.webView(WebPageTest.open(BASE + "v2/cash-loan/faq"));
        String css = BASE + "v2/cash-loan/faq.css";
        WebResourceResponse[] answer = {null};
        assertTrue(AppHarness.await(() -> (answer[0] = page.getWebViewClient().shouldInterceptRequest(page, css)) != null));
        assertEquals("true", answer[0].getResponseHeaders().get("Yqg_From_App_Cache"));
        assertEquals(packaged(web.packages.get("help-center").get("1.0.0")), read(answer[0].getData()));
        // What the package does not hold, and pages the server does not list for it, are left to the network.
        assertNull(page.getWebViewClient().shouldInterceptRequest(page, BASE + "v2/cash-loan/app.js"));
        BridgeWebView other = WebPageTest.webView(WebPageTest.open(BASE + "webview/customer-service"));
        assertNull(other.getWebViewClient().shouldInterceptRequest(other, BASE + "web/home/faq.css"));
    }

    private static String packaged(byte[] zip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            in.getNextEntry();
            return read(in);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
