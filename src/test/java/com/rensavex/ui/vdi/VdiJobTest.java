package com.rensavex.ui.vdi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvano.banana.activities.YqdWebPageActivity;
import com.lanvano.banana.modules.webpage.YqdWebPageFragment;
import com.lanvano.generalloanlib.module.arouter.UriHandler;

import com.rensavex.DataFileDetail;
import com.rensavex.FileDetail;
import com.rensavex.FileManagerSdk;
import com.rensavex.FileResult;
import com.rensavex.VDIResult;
import com.rensavex.VdiSdk;
import com.rensavex.ui.fm.FileManagerActivity;
import com.rensavex.wendu.dsbridge.DWebView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.AppHarness;
import start.Backend;

/**
 * The clean-data desktop page, opened by a web page's bridge call openCleanData, driven by the desktop's
 * bridge calls: committing hands the result back to the opener; files the page has downloaded are kept
 * encrypted for the app id, listed by the file manager and read back intact; a failed download stores nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VdiJobTest {
    private HttpServer server;
    private String base;
    private volatile String loginTokenHeader;
    private YqdWebPageActivity web;
    private ShadowActivity.IntentForResult asked;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", exchange -> {
            loginTokenHeader = exchange.getRequestHeaders().getFirst("download-loginToken");
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            byte[] body = ("statement " + name).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(name.equals("missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        VdiSdk.lastShowTime = 0;
    }

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        AppHarness.reset();
    }

    /**
     * A web page opened as the app opens a link asks for the desktop as its script does
     * (WebViewJavascriptBridge.callHandler("openCleanData", {...}, callback)); the desktop it starts is shown.
     */
    private VdiActivity openVdi() throws Exception {
        UriHandler.navigate(RuntimeEnvironment.getApplication(), base + "/increase");
        AppHarness.settle();
        web = AppHarness.open(AppHarness.nextStarted());
        String param = new JSONObject().put("type", "credit").put("url", base + "/desk?appId=sub1&daId=d1&site=bank")
                .put("appId", "app1").put("appSecret", "s3cret").put("title", "清理数据").toString();
        JSONObject message = new JSONObject().put("handlerName", "openCleanData").put("data", param).put("callbackId", "cb_1");
        BridgeWebView page = page(web).getWebView();
        page.getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/" + Uri.encode(new JSONArray().put(message).toString()));
        AppHarness.settle();
        asked = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(1013, asked.requestCode);
        return Robolectric.buildActivity(VdiActivity.class, asked.intent).setup().get();
    }

    private static YqdWebPageFragment page(YqdWebPageActivity web) {
        for (Fragment fragment : web.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof YqdWebPageFragment) {
                return (YqdWebPageFragment) fragment;
            }
        }
        throw new AssertionError("no web page fragment");
    }

    private static DWebView webView(VdiActivity activity) {
        return ((VdiFragment) activity.getSupportFragmentManager().findFragmentByTag("vdi")).binding.webView;
    }

    /** The page calling a native method through the bridge, as its script does. */
    private static void call(DWebView webView, String method, String arg) {
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(webView).getJavascriptInterface("_dsbridge");
        bridge.call(method, "{\"data\":{\"arg\":" + arg + "},\"_dscbstub\":\"cb\"}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String awaitDownloadAnswer(DWebView webView) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != null && js.contains("onDownloadFinished")) {
                return js;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the page got no download answer");
    }

    private static FileResult<DataFileDetail> storedGroup(String daId) throws InterruptedException {
        AtomicReference<FileResult<DataFileDetail>> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new FileManagerSdk(RuntimeEnvironment.getApplication(), "app1", "s3cret").getDataFileDetailAsync(daId, r -> {
            result.set(r);
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void committingReturnsTheResultToTheOpener() throws Exception {
        VdiActivity activity = openVdi();
        DWebView webView = webView(activity);
        assertEquals("清理数据", activity.binding.title.getText().toString());
        assertEquals(base + "/desk?appId=sub1&daId=d1&site=bank", shadowOf(webView).getLastLoadedUrl());

        call(webView, "setConfig", "{\"daId\":\"d1\",\"site\":\"bank\"}");
        call(webView, "commitFile", "{}");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        VDIResult result = shadowOf(activity).getResultIntent().getParcelableExtra("vdiResult");
        assertTrue(result.isSuccess());
        assertEquals("d1", result.getHint());
        assertEquals("app1", result.getTitle());
    }

    @Test
    public void downloadedFilesAreStoredEncryptedAndReadBackIntact() throws Exception {
        VdiActivity activity = openVdi();
        DWebView webView = webView(activity);
        call(webView, "setConfig", "{\"daId\":\"d1\",\"site\":\"bank\"}");
        call(webView, "startDownload", "{\"daId\":\"d1\",\"loginToken\":\"tok\",\"urls\":[\"" + base + "/files/a\",\""
                + base + "/files/b\"],\"fileNames\":[\"a.pdf\",\"b.pdf\"]}");

        assertTrue(awaitDownloadAnswer(webView).contains("\\\"code\\\":0"));
        assertEquals("tok", loginTokenHeader);
        FileResult<DataFileDetail> stored = storedGroup("d1");
        assertTrue(stored.isSuccess());
        String[] contents = new String[2];
        for (FileDetail detail : stored.getData().getFileDetails()) {
            String text = new String(Files.readAllBytes(detail.getFile().toPath()), StandardCharsets.UTF_8);
            contents[text.endsWith("a") ? 0 : 1] = text;
        }
        assertArrayEquals(new String[]{"statement a", "statement b"}, contents);
        File dataDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ssbsdk/app1");
        for (File kept : dataDir.listFiles(f -> !f.getName().equals("config.json"))) {
            assertFalse(new String(Files.readAllBytes(kept.toPath()), StandardCharsets.ISO_8859_1).contains("statement"));
        }

        call(webView, "openFileManager", "{\"daIdList\":[\"d1\"]}");
        Intent list = shadowOf(activity).getNextStartedActivity();
        FileManagerActivity manager = Robolectric.buildActivity(FileManagerActivity.class, list).setup().get();
        for (int i = 0; i < 100 && manager.listView.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, manager.listView.getCount());
    }

    /** The page hears how its download ended under the id it started the download with. */
    @Test
    public void theDownloadAnswerCarriesThePagesDownloadId() throws Exception {
        VdiActivity activity = openVdi();
        DWebView webView = webView(activity);
        call(webView, "setConfig", "{\"daId\":\"d1\",\"site\":\"bank\"}");
        call(webView, "startDownload", "{\"daId\":\"job7\",\"urls\":[\"" + base + "/files/a\"],\"fileNames\":[\"a.pdf\"]}");

        String answer = awaitDownloadAnswer(webView);
        assertTrue(answer, answer.contains("\\\"daId\\\":\\\"job7\\\""));
    }

    @Test
    public void aFailedDownloadIsReportedAndNothingIsStored() throws Exception {
        VdiActivity activity = openVdi();
        DWebView webView = webView(activity);
        call(webView, "setConfig", "{\"daId\":\"d1\",\"site\":\"bank\"}");
        call(webView, "startDownload", "{\"daId\":\"d1\",\"urls\":[\"" + base + "/files/a\",\"" + base
                + "/files/missing\"],\"fileNames\":[\"a.pdf\",\"m.pdf\"]}");

        String answer = awaitDownloadAnswer(webView);
        assertTrue(answer, answer.contains("\\\"code\\\":-61100"));
        Thread.sleep(300);
        FileResult<DataFileDetail> stored = storedGroup("d1");
        assertNotNull(stored);
        assertFalse(stored.isSuccess());
    }

    @Test
    public void filesAreStoredWhenAnInterruptedSaveLeftTheStoreEmpty() throws Exception {
        File config = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ssbsdk/app1/config.json");
        config.getParentFile().mkdirs();
        config.createNewFile();
        VdiActivity activity = openVdi();
        DWebView webView = webView(activity);
        call(webView, "setConfig", "{\"daId\":\"d1\",\"site\":\"bank\"}");
        call(webView, "startDownload", "{\"daId\":\"d1\",\"urls\":[\"" + base + "/files/a\"],\"fileNames\":[\"a.pdf\"]}");

        assertTrue(awaitDownloadAnswer(webView).contains("\\\"code\\\":0"));
    }

    @Test
    public void askingForAFileTheGroupDoesNotHoldIsAnswered() throws Exception {
        VdiActivity activity = openVdi();
        DWebView webView = webView(activity);
        call(webView, "setConfig", "{\"daId\":\"d1\",\"site\":\"bank\"}");
        call(webView, "startDownload", "{\"daId\":\"d1\",\"urls\":[\"" + base + "/files/a\"],\"fileNames\":[\"a.pdf\"]}");
        assertTrue(awaitDownloadAnswer(webView).contains("\\\"code\\\":0"));

        CountDownLatch done = new CountDownLatch(1);
        new FileManagerSdk(RuntimeEnvironment.getApplication(), "app1", "s3cret")
                .getFileDetailByKeyAsync("d1", "other.pdf", r -> done.countDown());
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void leavingAPageThatAsksFirstNeedsConfirmingAndReturnsNoResult() throws Exception {
        VdiActivity activity = openVdi();
        DWebView webView = webView(activity);
        call(webView, "setBackType", "{\"type\":\"close\"}");

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认取消办理？", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /**
     * The web page's openCleanData asks for the desktop (request 1013); the result the desktop hands
     * back when the user commits reaches the page as "true", with the submitted notice.
     */
    @Test
    public void theCommittedResultReachesTheWebPageThatAskedForIt() throws Exception {
        VdiActivity desktop = openVdi();
        call(webView(desktop), "setConfig", "{\"daId\":\"d1\",\"site\":\"bank\"}");
        call(webView(desktop), "commitFile", "{}");
        shadowOf(web).receiveResult(asked.intent, shadowOf(desktop).getResultCode(), shadowOf(desktop).getResultIntent());
        AppHarness.settle();

        String reply = shadowOf((android.webkit.WebView) page(web).getWebView().getView()).getLastEvaluatedJavascript();
        assertTrue(reply, reply.startsWith("WebViewJavascriptBridge._reply(\"cb_1\",\"true\""));
        assertEquals("已提交认证", ShadowToast.getTextOfLatestToast());
    }
}
