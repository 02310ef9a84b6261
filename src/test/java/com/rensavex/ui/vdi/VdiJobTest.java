package com.rensavex.ui.vdi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lanvano.banana.activities.YqdWebPageActivity;
import com.lanvano.banana.modules.webpage.JavaScriptInterfaceImpl;
import com.lanvano.banana.modules.webpage.YqdWebPageFragment;

import com.rensavex.DataFileDetail;
import com.rensavex.FileDetail;
import com.rensavex.FileManagerSdk;
import com.rensavex.FileResult;
import com.rensavex.VDIParam;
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

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.AppHarness;
import start.Backend;

/**
 * E13: the clean-data desktop page, opened as the SDK opens it (VdiSdk.showVdi), driven by the page's
 * bridge calls: committing hands the result back to the opener; files the page has downloaded are kept
 * encrypted for the app id, listed by the file manager and read back intact; a failed download stores nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VdiJobTest {
    private HttpServer server;
    private String base;
    private volatile String loginTokenHeader;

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

    private VdiActivity openVdi() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        VDIParam param = new VDIParam();
        param.url = base + "/desk?appId=sub1&daId=d1&site=bank";
        param.appId = "app1";
        param.appSecret = "s3cret";
        param.title = "清理数据";
        VdiSdk.showVdi(opener, param, 1013);
        Intent started = shadowOf(opener).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(VdiActivity.class, started).setup().get();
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
    public void committingReturnsTheResultToTheOpener() {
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
    public void leavingAPageThatAsksFirstNeedsConfirmingAndReturnsNoResult() {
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
    public void theCommittedResultReachesTheWebPageThatAskedForIt() {
        YqdWebPageActivity web = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), YqdWebPageActivity.class)
                .putExtra("actionUrl", base + "/increase"));
        YqdWebPageFragment page = null;
        for (Fragment fragment : web.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof YqdWebPageFragment) {
                page = (YqdWebPageFragment) fragment;
            }
        }
        AtomicReference<String> answer = new AtomicReference<>();
        new JavaScriptInterfaceImpl(page).openCleanData("{\"type\":\"credit\"}", answer::set);
        Intent asked = shadowOf(web).peekNextStartedActivityForResult().intent;
        assertEquals(VdiActivity.class.getName(), asked.getComponent().getClassName());

        VdiActivity desktop = openVdi();
        call(webView(desktop), "setConfig", "{\"daId\":\"d1\",\"site\":\"bank\"}");
        call(webView(desktop), "commitFile", "{}");
        shadowOf(web).receiveResult(asked, shadowOf(desktop).getResultCode(), shadowOf(desktop).getResultIntent());

        assertEquals("true", answer.get());
        assertEquals("已提交认证", ShadowToast.getTextOfLatestToast());
    }
}
