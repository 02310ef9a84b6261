/*
 * Installs a process-wide uncaught-exception handler that appends each crash's stack trace to a
 * log file and then hands the crash to the handler that was installed before it. init must run
 * with a non-null Context before the helper has any effect. The single instance comes from a
 * lazily loaded holder class.
 */
package com.lanvano.generalloanlib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExceptionHelper implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;
    private String logDir;

    private ExceptionHelper() {
    }

    private void writeCrashLog(Throwable e) throws Exception {
        // The trace is rendered into memory first, so the file is opened only once the text is
        // ready.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        printWriter.close();
        String stackTrace = stringWriter.toString();

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Appends to crash.log in the app's external files directory, or its internal files
        // directory when external storage was unavailable at init. Each entry is a timestamp
        // line followed by the stack trace.
        PrintWriter out = new PrintWriter(new FileOutputStream(logDir + "/crash.log", true));
        out.println(dateFormat.format(new Date(System.currentTimeMillis())));
        out.println(stackTrace);
        out.flush();
        out.close();
    }

    public void init(Context c) {
        if (c != null) {
            // Saving the previous handler before replacing it keeps the chain; without it, the
            // platform's usual crash handling would never run.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            File dir = c.getExternalFilesDir("");
            logDir = (dir != null ? dir : c.getFilesDir()).getAbsolutePath();
        }
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            writeCrashLog(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private static class Inner {
        /**
         * Built when Inner is first loaded, on the first getInstance call; class initialization
         * guarantees this runs once.
         */
        private static final ExceptionHelper INSTANCE = new ExceptionHelper();

        static ExceptionHelper get() {
            return INSTANCE;
        }
    }

    public static ExceptionHelper getInstance() {
        return Inner.get();
    }
}
