package start;

import java.io.IOException;
import java.net.URI;

import standin.backend.StandInServer;

/**
 * The stand-in backend for the app's tests and the start: one server per test JVM, listening on
 * 127.0.0.1 at the address the build hands the tests in the system property banana.server (the
 * app's ServerSetting points every server host there). Start it before the app loads, e.g. from
 * a @BeforeClass method.
 */
public final class Backend {

    private static StandInServer server;

    private Backend() {
    }

    public static synchronized StandInServer start() {
        if (server == null) {
            String url = System.getProperty("banana.server");
            server = new StandInServer();
            try {
                String base = server.start(url == null ? 0 : URI.create(url).getPort());
                if (url == null) {
                    System.setProperty("banana.server", base);
                }
            } catch (IOException e) {
                throw new IllegalStateException("the stand-in backend cannot listen at " + url, e);
            }
        }
        return server;
    }
}
