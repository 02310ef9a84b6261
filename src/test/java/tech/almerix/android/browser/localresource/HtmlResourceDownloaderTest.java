package tech.almerix.android.browser.localresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.almerix.android.browser.FbSdk;

/** A cached page is refreshed from the server and labelled with the version the server sent. */
@RunWith(RobolectricTestRunner.class)
public class HtmlResourceDownloaderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** A download cut off mid-page keeps the old page under its old version. */
    @Test
    public void aBrokenDownloadKeepsTheOldPageAndItsVersion() throws Exception {
        File home = dir.newFolder("home");
        Files.write(new File(home, "cache.html").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(home, "version.txt").toPath(), "v1".getBytes(StandardCharsets.UTF_8));
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    while (!request.readLine().isEmpty()) { }
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nX-Html-Version: v2\r\nContent-Length: 100\r\n\r\n<html>")
                            .getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                }
            }).start();
            FbSdk.setOkHttpClient(new OkHttpClient());
            FbSdk.setHtmlVersionHeaderKey("X-Html-Version");
            HtmlResourceDownloader downloader = new HtmlResourceDownloader(dir.getRoot(), "home",
                    "http://127.0.0.1:" + server.getLocalPort() + "/home");
            assertThrows(HtmlResourceDownloader.WebResourceDownloadFailedException.class, downloader::download);
        }
        assertEquals("old", new String(Files.readAllBytes(new File(home, "cache.html").toPath()), StandardCharsets.UTF_8));
        assertEquals("v1", new String(Files.readAllBytes(new File(home, "version.txt").toPath()), StandardCharsets.UTF_8));
    }
}
