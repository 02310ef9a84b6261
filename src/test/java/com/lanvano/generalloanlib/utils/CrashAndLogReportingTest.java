package com.lanvano.generalloanlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.StatisticsEndpoints;
import start.AppHarness;
import start.Backend;

/** Crash and error reporting. */
@RunWith(RobolectricTestRunner.class)
public class CrashAndLogReportingTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /**
     * The handler the application installs writes an uncaught crash to crash.log, with the time
     * and the stack trace, and then hands it to the handler that was there before.
     */
    @Test
    public void anUncaughtCrashIsLoggedAndPassedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(ExceptionHelper.getInstance(), installed);
        List<Throwable> passedOn = new ArrayList<>();
        try {
            // the handler before the application's (in a process the application installs it once)
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
            ExceptionHelper.getInstance().init(app);
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("credit card list is empty");
            });
            crashing.start();
            crashing.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }

        String log = new String(Files.readAllBytes(new File(app.getExternalFilesDir(""), "crash.log").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(log, log.matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\n"
                + "java.lang.IllegalStateException: credit card list is empty.*"));
        assertEquals("credit card list is empty", passedOn.get(0).getMessage());
    }

    /** An error log (here a web page's certificate error) reaches the log collector with its code and parameters. */
    @Test
    public void anErrorLogReachesTheCollector() {
        LogReporter.forError(LogReporter.ErrorCode.WEB_SSL, "certificate expired")
                .putParam("url", "https://h5.app.example/repay").report();

        StatisticsEndpoints.Received received = Backend.start().state()
                .area(StatisticsEndpoints.Received.class, StatisticsEndpoints.Received::new);
        assertTrue(AppHarness.await(() -> received.logs.stream().anyMatch(l -> isTheError(l))));
    }

    private static boolean isTheError(JsonObject received) {
        JsonObject log = received.getAsJsonObject("log");
        return "ERROR".equals(received.get("level").getAsString())
                && "2001".equals(log.get("errorCode").getAsString())
                && "certificate expired".equals(log.get("errorMessage").getAsString())
                && "https://h5.app.example/repay".equals(log.getAsJsonObject("parameter").get("url").getAsString());
    }
}
