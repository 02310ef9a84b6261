/*
 * Copies a bundled model asset once into a "megvii" subfolder of the app's files and returns the
 * copy's absolute path. Callers can fire the copy on a thread pool or subscribe to an Observable
 * that emits the path. Both routes share one synchronized extractor, so two copies never run at
 * once and later callers reuse the existing file. A copy that fails partway is deleted, so the
 * existence check never accepts it.
 */
package com.lanvano.generalloanlib.module.faceid;

import android.content.Context;

import com.lanvano.generalloanlib.utils.FilePathUtils;
import com.lanvano.generalloanlib.utils.ThreadPool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FaceIdSdk {
    private static final String MODEL_FILE_NAME = "faceidmodel.bin";

    /**
     * Copies the model file out of the assets on a background thread.
     */
    public static void preloadModel(Context context) {
        // Failures are only printed here. Callers that need the path or the error should use
        // getModelPath.
        ThreadPool.execute(() -> copyModelSilently(context));
    }

    private static void copyModelSilently(Context context) {
        try {
            extractModelFile(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Observable<String> getModelPath(Context context) {
        // Nothing runs until subscription, and the work then runs on whatever scheduler the
        // subscriber chose.
        return Observable.create(emitter -> emitModelPath(context, emitter));
    }

    private static void emitModelPath(Context context, ObservableEmitter<String> emitter) throws Exception {
        try {
            // Emits a single path and then completes, or emits only an error.
            emitter.onNext(extractModelFile(context));
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    private static synchronized String extractModelFile(Context context) throws IOException {
        File dir = FilePathUtils.getFilesSubDir(context, "megvii");
        File file = new File(dir, MODEL_FILE_NAME);
        // Existence is the whole cache check. A file left by an earlier complete copy is reused
        // without checking its size.
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        FileOutputStream fos = null;
        InputStream is = null;
        // Set only once the loop has finished, so any exception leaves it false.
        boolean copied = false;
        try {
            int size;
            byte[] data = new byte[1024];
            // The output is opened before the asset. If the asset is missing, an empty file is
            // created and then removed in the finally block.
            fos = new FileOutputStream(file);
            is = context.getAssets().open(MODEL_FILE_NAME);
            // Copies in 1 KB chunks until read returns -1. The last chunk may be shorter; for
            // example, a 2500-byte asset is written as 1024, 1024 and 452 bytes.
            while ((size = is.read(data)) != -1) {
                fos.write(data, 0, size);
            }
            copied = true;
            return file.getAbsolutePath();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Close errors are caught above, so this check still runs. A file whose copy completed
            // is kept even if a close fails.
            if (!copied) {
                file.delete();
            }
        }
    }
}
