// Stand-in backend for the app: a small HTTP server on the JDK's own com.sun.net.httpserver,
// bound to 127.0.0.1, that answers the app's API in its envelope and keeps the session in the
// userToken cookie. The app is pointed at it with the system property banana.server=<base URL>.
// The areas (*Endpoints classes of this package) are found on the class path and register their
// routes on the shared Router; all of them share one in-memory State.
package standin.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class StandInServer {

    private static final String PACKAGE_DIR = "standin/backend/";

    private final State state = new State();
    private final Router router = new Router(state);
    private HttpServer http;
    private ExecutorService pool;

    public StandInServer() {
        for (Area area : discoverAreas()) {
            area.register(router, state);
        }
    }

    /** Starts listening on 127.0.0.1:port (0 = any free port); returns "http://127.0.0.1:PORT/". */
    public synchronized String start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started at " + state.baseUrl);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", router::dispatch);
        http.start();
        state.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return state.baseUrl;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
            pool = null;
        }
    }

    /** The server's state, for tests that need a user or a session set up directly. */
    public State state() {
        return state;
    }

    /** Runs the server until the process ends: StandInServer [port]. Prints the base URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(new StandInServer().start(port));
    }

    private static List<Area> discoverAreas() {
        TreeSet<String> classNames = new TreeSet<>();
        try {
            ClassLoader loader = StandInServer.class.getClassLoader();
            Enumeration<URL> dirs = loader.getResources(PACKAGE_DIR);
            while (dirs.hasMoreElements()) {
                URL dir = dirs.nextElement();
                if ("file".equals(dir.getProtocol())) {
                    String[] files = new File(dir.toURI()).list();
                    for (String file : files == null ? new String[0] : files) {
                        addIfArea(classNames, file);
                    }
                } else if ("jar".equals(dir.getProtocol())) {
                    JarFile jar = ((JarURLConnection) dir.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        if (name.startsWith(PACKAGE_DIR)) {
                            addIfArea(classNames, name.substring(PACKAGE_DIR.length()));
                        }
                    }
                }
            }
            List<Area> areas = new ArrayList<>();
            for (String className : classNames) {
                Class<?> type = Class.forName(className, true, loader);
                if (Area.class.isAssignableFrom(type)) {
                    areas.add((Area) type.getDeclaredConstructor().newInstance());
                }
            }
            return areas;
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the stand-in backend areas", e);
        }
    }

    private static void addIfArea(TreeSet<String> classNames, String file) {
        if (file.endsWith("Endpoints.class") && !file.contains("$") && !file.contains("/")) {
            classNames.add("standin.backend." + file.substring(0, file.length() - ".class".length()));
        }
    }
}
