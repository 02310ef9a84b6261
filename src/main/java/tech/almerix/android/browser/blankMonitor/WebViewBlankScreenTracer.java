/*
 * Checks whether a WebView is still showing a mostly single-colored (blank) screen some time after
 * loading, and reports the result as a tracing transaction. startTracing samples the call and
 * posts beginCapture to the main thread after loadTimeout milliseconds. beginCapture skips
 * activities that are not resumed, opens a transaction with a screenshot child span, and grabs the
 * view with PixelCopy or else the drawing cache. Each bitmap is analyzed on a new thread:
 * analyzeBitmap switches to a detect span and counts sampled pixel colors, and finishTrace ends
 * the transaction as OK when the top color reaches maxColorThreshold, or CANCELLED otherwise. The
 * span fields are set on the main thread and read on the analysis thread.
 */
package tech.almerix.android.browser.blankMonitor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.PixelCopy;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import io.sentry.TracesSamplingDecision;
import io.sentry.TransactionContext;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

import tech.almerix.android.browser.FbManager;
import tech.almerix.android.browser.utils.DevUtil;
import tech.almerix.android.browser.utils.Logger;
import com.lanvano.generalloanlib.module.web.performance.ColorProportion;

public class WebViewBlankScreenTracer {
    private static final String TBS_FLAG_KEY = "isTbsBrowser";
    private static final String ERROR_TRANSACTION_NAME = "blankScreenError";
    private static final String SCREENSHOT_SPAN_OP = "screenshot";
    private static final String DETECT_SPAN_OP = "detect";

    /**
     * Main-looper handler that runs the delayed capture and also delivers the PixelCopy listener,
     * so that listener runs on the same thread as beginCapture.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sent as transaction data by finishTrace; startTracing stores an empty string when given
     * null.
     */
    private String requestUrl;
    /**
     * Chance that startTracing schedules a capture, checked by shouldSample against a uniform
     * draw; a value of 0 or less disables tracing.
     */
    private final double samplingRate;
    /**
     * Delay in milliseconds before the capture; it must be positive for tracing to start.
     */
    private final int loadTimeout;
    private String tbsBrowser;
    /**
     * Also serves as the once-only guard: it is non-null once startTracing has scheduled a
     * capture, and later calls return early.
     */
    private String transactionName;
    /**
     * Transaction opened in startScreenshotSpan; finishTrace returns without doing anything while
     * it is null.
     */
    private ISpan transactionSpan;
    /**
     * Child spans timing the capture and the color analysis; detectSpan is only created when
     * transactionSpan exists.
     */
    private ISpan screenshotSpan;
    private ISpan detectSpan;
    /**
     * Fraction of pixels that computeColorProportions examines. The grid step is 1/sqrt of this
     * value, so 0.01 checks every 10th pixel in each direction.
     */
    private final double pixelSamplingRate;
    /**
     * Share that the most frequent sampled color must reach (inclusive) for the screen to count as
     * blank.
     */
    private final double maxColorThreshold;
    private final SecureRandom random = new SecureRandom();
    /**
     * Chance that a blank result also carries a Base64 JPEG thumbnail; startTracing does not check
     * this value.
     */
    private final double screenShotSamplingRate;

    /**
     * Reads all five settings from the shared blank-screen detection config when the tracer is
     * constructed.
     */
    public WebViewBlankScreenTracer() {
        this(FbManager.INSTANCE.getBlankScreenDetectConfig().getSamplingRate(),
                FbManager.INSTANCE.getBlankScreenDetectConfig().getLoadTimeout(),
                FbManager.INSTANCE.getBlankScreenDetectConfig().getPixelSamplingRate(),
                FbManager.INSTANCE.getBlankScreenDetectConfig().getMaxColorThreshold(),
                FbManager.INSTANCE.getBlankScreenDetectConfig().getScreenShotSamplingRate()
        );
    }

    public WebViewBlankScreenTracer(double samplingRate, int loadTimeout, double pixelSamplingRate, double maxColorThreshold, double screenShotSamplingRate) {
        this.samplingRate = samplingRate;
        this.loadTimeout = loadTimeout;
        this.pixelSamplingRate = pixelSamplingRate;
        this.maxColorThreshold = maxColorThreshold;
        this.screenShotSamplingRate = screenShotSamplingRate;
    }

    /**
     * Ignores null or recycled bitmaps and starts one new thread per bitmap, so the pixel scan
     * stays off the main thread.
     */
    private void analyzeInBackground(@Nullable Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        new Thread(() -> WebViewBlankScreenTracer.this.analyzeBitmap(bitmap)).start();
    }

    /**
     * Unwraps nested ContextWrapper instances through getBaseContext until it reaches an Activity.
     * Returns null if the chain ends on anything else; any error is reported and also gives null.
     */
    private Activity findActivity(Context context) {
        Activity activity = null;
        try {
            if (context != null) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else if (context instanceof ContextWrapper) {
                    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    }
                }
            }
        } catch (Throwable throwable) {
            DevUtil.report(throwable);
        }

        return activity;
    }

    /**
     * Climbs from the view through its View parents, trying each one's context. Stops with null at
     * the root view or at a parent that is not a View.
     */
    private Activity findActivityFromView(@Nullable View view) {
        try {
            while (view != null) {
                Activity activity = findActivity(view.getContext());
                if (activity != null) {
                    return activity;
                }
                if (view.getParent() == null || view == view.getRootView()
                        || !(view.getParent() instanceof View)) {
                    return null;
                }
                view = (View) view.getParent();
            }
        } catch (Exception exception) {
            DevUtil.report(exception);
        }

        return null;
    }

    /**
     * Runs on the background thread and ranks the top three colors. An empty ranking returns
     * without finishTrace. Example with maxColorThreshold 0.9: a top color at 0.95 ends the trace
     * as blank, while 0.6 ends it as not blank with no colors attached.
     */
    private void analyzeBitmap(Bitmap bitmap) {
        try {
            finishScreenshotAndStartDetect();
            final ColorProportion[] topColors =
                    computeColorProportions(bitmap, 0, 0,
                            3, (float) pixelSamplingRate);
            if (topColors == null || topColors.length == 0) {
                return;
            }
            String base64Thumbnail = null;
            if (topColors[0].proportion >= maxColorThreshold) {
                // A thumbnail is taken only for blank screens, and then only if this second
                // sampling draw passes.
                if (shouldSample(screenShotSamplingRate)) {
                    base64Thumbnail = encodeThumbnail(bitmap);
                }
                finishTrace(topColors, base64Thumbnail);
            } else {
                finishTrace(null, null);
            }
        } catch (Throwable throwable) {
            // analysis errors are ignored
        }
    }

    /**
     * PixelCopy listener, delivered through mainHandler; it falls back to the drawing cache
     * whenever the copy did not succeed.
     */
    private void onPixelCopyFinished(Bitmap[] bitmap, View webview, int copyResult) {
        // PixelCopy may return a non-null but uninitialized bitmap,
        // so we also must confirm result == PixelCopy.SUCCESS
        if (copyResult == PixelCopy.SUCCESS && bitmap[0] != null) {
            analyzeInBackground(bitmap[0]);
        } else {
            analyzeInBackground(captureDrawingCache(webview));
        }
    }

    /**
     * Runs on the main thread after the load delay. If the host activity has a lifecycle below
     * RESUMED, it returns before any span is opened. If no activity or lifecycle is found, the
     * capture still goes ahead.
     */
    private void beginCapture(View webView) {
        Logger.getInstance().log("WebViewBlankScreenTracer startTrace");
        Activity activity = findActivityFromView(webView);
        Lifecycle.State lifeState = null;
        if (activity instanceof LifecycleOwner) {
            final Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            lifeState = lifecycle.getCurrentState();
        }

        if (lifeState != null && !lifeState.isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }

        startScreenshotSpan();

        // On API 26 and above, PixelCopy fills the bitmap asynchronously, and the one-slot array
        // lets the listener see the bitmap that requestPixelCopy returns. The listener is posted
        // to the main looper and this method already runs there, so the listener cannot fire
        // before result[0] is assigned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bitmap[] result = new Bitmap[1];
            result[0] = requestPixelCopy(activity, webView, (copyResult) -> {
                onPixelCopyFinished(result, webView, copyResult);
            });
            // A null result means the copy was never requested (no activity, a destroyed one, or
            // an exception). No listener call will follow, so the drawing cache is used at once.
            if (result[0] == null) {
                analyzeInBackground(captureDrawingCache(webView));
            }
        } else {
            analyzeInBackground(captureDrawingCache(webView));
        }
    }

    /**
     * Shrinks the bitmap tenfold in each dimension using integer division, for example 1080x2400
     * to 108x240. It then compresses it as JPEG at quality 50 and Base64-encodes it with default
     * flags, which insert line breaks. Any failure returns null, and the trace is sent without a
     * thumbnail.
     */
    @Nullable
    private String encodeThumbnail(Bitmap bitmap) {
        try {
            final int THUMBNAIL_SHRINK_FACTOR = 10;
            int scaledWidth = bitmap.getWidth() / THUMBNAIL_SHRINK_FACTOR;
            int scaledHeight = bitmap.getHeight() / THUMBNAIL_SHRINK_FACTOR;
            Matrix matrix = new Matrix();
            matrix.postScale((float) scaledWidth / bitmap.getWidth(),
                    (float) scaledHeight / bitmap.getHeight());
            Bitmap thumbnail = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, false);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Runs first on the analysis thread, so the screenshot span also covers the wait before the
     * background work starts. The detect span is a child of the same transaction.
     */
    private void finishScreenshotAndStartDetect() {
        if (screenshotSpan != null) {
            screenshotSpan.finish(SpanStatus.OK);
        }
        if (transactionSpan != null) {
            detectSpan = transactionSpan.startChild(DETECT_SPAN_OP);
        }
    }

    /**
     * Names the transaction after the request path, with operation blankScreenError, and passes an
     * explicit sampled decision of true; the only sampling gate is shouldSample in startTracing.
     */
    private void startScreenshotSpan() {
        Logger.getInstance().log("WebViewBlankScreenTracer onScreenShotStart");
        TracesSamplingDecision tracesSamplingDecision = new TracesSamplingDecision(true);
        transactionSpan = Sentry.startTransaction(
                new TransactionContext(transactionName, ERROR_TRANSACTION_NAME, tracesSamplingDecision));

        screenshotSpan = transactionSpan.startChild(SCREENSHOT_SPAN_OP);
    }

    /**
     * Attaches the tag and data, closes the detect span, then ends the transaction. It ends as OK
     * when topColors is non-null (blank) and as CANCELLED when analyzeBitmap passed null (not
     * blank).
     */
    private void finishTrace(ColorProportion[] topColors, String base64Thumbnail) {
        if (transactionSpan == null) {
            return;
        }

        // The isTbsBrowser tag holds whatever tbsBrowser was passed to startTracing.
        transactionSpan.setTag(TBS_FLAG_KEY, tbsBrowser);
        if (requestUrl != null) {
            transactionSpan.setData("requestUrl", requestUrl);
        }
        if (topColors != null) {
            transactionSpan.setData("colors", topColors);
        }
        if (base64Thumbnail != null) {
            transactionSpan.setData("thumbnail", base64Thumbnail);
        }

        if (detectSpan != null) {
            detectSpan.finish(SpanStatus.OK);
        }

        if (topColors != null) {
            // 空白屏
            Logger.getInstance().log("WebViewBlankScreenTracer is blank screen");
            transactionSpan.finish(SpanStatus.OK);
        } else {
            // 非空白屏
            Logger.getInstance().log("WebViewBlankScreenTracer is not blank screen");
            transactionSpan.finish(SpanStatus.CANCELLED);
        }
    }

    /**
     * Captures the view through its drawing cache.
     *
     * @return result of capture
     */
    @Nullable
    private Bitmap captureDrawingCache(View webView) {
        try {
            webView.setDrawingCacheEnabled(true);
            // Copies the cache bitmap before the cache is disabled, because disabling it can
            // release the cached bitmap. A null cache makes createBitmap throw, and the method
            // then returns null.
            Bitmap viewBitmap = Bitmap.createBitmap(webView.getDrawingCache());
            webView.setDrawingCacheEnabled(false);
            return viewBitmap;
        } catch (Throwable throwable) {
            // capture failed, no bitmap
        }

        return null;
    }

    /**
     * Copies the view's area of the window asynchronously.
     *
     * @param targetActivity      activity
     * @param view                view
     * @param onPixelCopyFinished used for register listener
     * @return result of PixelCopy
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Nullable
    private Bitmap requestPixelCopy(Activity targetActivity,
                                    View view,
                                    PixelCopy.OnPixelCopyFinishedListener onPixelCopyFinished) {
        if (targetActivity == null || targetActivity.isDestroyed()) {
            return null;
        }
        // Get the coordinate positions of the View in the Window
        // to intercept the View in the entire View tree
        int[] windowPosition = new int[2];
        view.getLocationInWindow(windowPosition);
        // Bounds are in window coordinates: a 1080x2000 view at (0, 120) copies the rect from (0,
        // 120) to (1080, 2120). The returned bitmap stays empty until the listener fires.
        Rect bound = new Rect(windowPosition[0], windowPosition[1],
                windowPosition[0] + view.getWidth(),
                windowPosition[1] + view.getHeight());
        try {
            Bitmap viewBitmap = Bitmap.createBitmap(bound.width(), bound.height(),
                    Bitmap.Config.ARGB_8888);
            PixelCopy.request(targetActivity.getWindow(),
                    bound, viewBitmap, onPixelCopyFinished, mainHandler);
            return viewBitmap;
        } catch (Throwable e) {
            // copy could not be requested, no bitmap
        }
        return null;
    }

    /**
     * Calc Color Proportion of Bitmap
     *
     * @param inputBitmap input bitmap
     * @param startX      x option of start point
     * @param startY      y option of start point
     * @param top         get top count
     * @param sampling    sampling rate
     * @return Topn colors with proportion
     */
    @Nullable
    private ColorProportion[] computeColorProportions(@Nullable Bitmap inputBitmap,
                                                      int startX,
                                                      int startY,
                                                      int top,
                                                      @FloatRange(from = 0.0, to = 1.0) float sampling) {
        if (inputBitmap == null || inputBitmap.isRecycled() || top <= 0) {
            return null;
        }

        // Clamps the start point into the bitmap; analyzeBitmap always passes 0, 0.
        startX = Math.max(0, Math.min(startX, inputBitmap.getWidth() - 1));
        startY = Math.max(0, Math.min(startY, inputBitmap.getHeight() - 1));
        int processWidth = inputBitmap.getWidth() - startX;
        int processHeight = inputBitmap.getHeight() - startY;

        // sampleCount equals height times sqrt(sampling), and dx simplifies to the same value as
        // dy, which gives a square grid with step 1/sqrt(sampling). Example: height 1000 and
        // sampling 0.01 give 100 rows at step 10 (rows 5, 15, ..., 995), each starting half a step
        // in.
        float sampleCount = (float) Math.sqrt(processHeight * processHeight * sampling);
        float dy = processHeight / sampleCount;
        float dx = processWidth / (sampleCount * processWidth / processHeight);
        PointVisitor xVisitor = new PointVisitor(startX + dx / 2, inputBitmap.getWidth(), dx);
        PointVisitor yVisitor = new PointVisitor(startY + dy / 2, inputBitmap.getHeight(), dy);

        // Reads one full row per sampled y into a reused buffer and counts the exact ARGB value of
        // each sampled pixel. There is no tolerance, so shades that differ by one unit are counted
        // apart.
        int[] pixels = new int[inputBitmap.getWidth()];
        Map<Integer, Integer> colorMap = new HashMap<>();
        while (yVisitor.hasNext()) {
            int y = yVisitor.next();
            xVisitor.reset();
            inputBitmap.getPixels(pixels, 0, inputBitmap.getWidth(), 0, y,
                    inputBitmap.getWidth(), 1);
            while (xVisitor.hasNext()) {
                int x = xVisitor.next();
                int color = pixels[x];
                Integer count = colorMap.get(color);
                if (count == null) {
                    count = 1;
                } else {
                    count++;
                }
                colorMap.put(color, count);
            }
        }

        // Min-heap ordered by count and capped at top entries. The smallest entry is evicted after
        // each add, so the most frequent colors remain, with ties in no set order.
        PriorityQueue<Long> topColorHeap = new PriorityQueue<>(top + 1,
                (a, b) -> compareColorCounts(a, b));
        for (Map.Entry<Integer, Integer> e : colorMap.entrySet()) {
            topColorHeap.add(packColorCount(e.getKey(), e.getValue()));
            if (topColorHeap.size() > top) {
                topColorHeap.poll();
            }
        }

        ColorProportion[] result = new ColorProportion[topColorHeap.size()];
        // The denominator is the grid size, columns times rows, as estimated by
        // PointVisitor.count.
        int totalCount = xVisitor.count() * yVisitor.count();
        // Polling returns ascending counts, so filling from the end puts the most frequent color
        // at index 0, which analyzeBitmap checks. Example: counts of 9000 white, 500, 300 and 200
        // over 10000 samples with top 3 give FFFFFF at 0.9, then 0.05 and 0.03.
        for (int i = result.length - 1; i >= 0; i--) {
            long colorCount = topColorHeap.poll();
            int color = extractColor(colorCount);
            int count = extractCount(colorCount);
            float proportion = (float) count / totalCount;
            // Drop the alpha channel, keep RGB only
            result[i] = new ColorProportion(String.format("%06X", color & 0xFFFFFF), proportion);
        }

        return result;
    }

    /**
     * Compares packed entries only by the count held in their upper half.
     */
    private int compareColorCounts(Long a, Long b) {
        return Integer.compare(extractCount(a), extractCount(b));
    }

    /**
     * Puts the count in the upper 32 bits and the color in the lower 32, masking so that a
     * negative ARGB int does not sign-extend over the count. Example: count 5 with color
     * 0xFFFFFFFF packs to 0x00000005FFFFFFFF.
     */
    private long packColorCount(int color, int count) {
        return (((long) count) << 32) | (color & 0xFFFFFFFFL);
    }

    /**
     * True when a uniform draw from [0, 1) is at most rate: 1.0 always passes, and 0.25 passes
     * about a quarter of the time.
     */
    private boolean shouldSample(double rate) {
        return !(rate < random.nextDouble());
    }

    private int extractColor(long colorCount) {
        return (int) (colorCount & 0xFFFFFFFFL);
    }

    /**
     * The arithmetic shift recovers the count; counts stay positive, so the sign bit is not set.
     */
    private int extractCount(long colorCount) {
        return (int) (colorCount >> 32);
    }

    /**
     * Methods for external calls, call the detection process unified here
     *
     * @param webview     WebView to be inspected
     * @param requestUrl  Current page requestUrl
     * @param requestPath Used as the transaction name, to view the requests under each path
     * @param tbsBrowser  Value of the isTbsBrowser tag
     */
    public void startTracing(View webview, String requestUrl, String requestPath, String tbsBrowser) {
        if (transactionName != null) {
            // One WebViewBlankScreenTracer only supports one WebView monitoring
            return;
        }

        // Any non-positive setting ends the call with transactionName still null, so a later call
        // is checked again.
        if (samplingRate <= 0 ||
                loadTimeout <= 0 ||
                this.pixelSamplingRate <= 0 ||
                this.maxColorThreshold <= 0) {
            return;
        }

        // A failed draw also leaves transactionName null, so each repeat call gets a fresh draw.
        if (!shouldSample(samplingRate)) {
            return;
        }
        // Null url and path become empty strings; setting transactionName here arms the once-only
        // guard.
        this.requestUrl = requestUrl == null ? "" : requestUrl;
        transactionName = requestPath == null ? "" : requestPath;
        this.tbsBrowser = tbsBrowser;

        // Post to the main thread after the load timeout
        mainHandler.postDelayed(() -> beginCapture(webview), loadTimeout);
    }

    /**
     * Asks the shared main handler to drop queued messages whose what code is 0; the monitor's
     * onDestroy calls this.
     */
    public void cancelPendingCapture() {
        mainHandler.removeMessages(0);
    }

    /**
     * Steps a float position from start toward end by step and truncates each position to an int
     * index; reset restarts it for each row. count estimates the number of visits as ceil((end -
     * start) / step): start 5, end 1000, step 10 gives 100, matching 5 through 995.
     */
    private static class PointVisitor {
        private final float start;
        private final float end;
        private final float step;
        private float current;

        public PointVisitor(float start, float end, float step) {
            this.start = start;
            this.current = start;
            this.end = end;
            this.step = step;
        }

        public int next() {
            float result = current;
            current += step;
            return (int) result;
        }

        /**
         * The strict comparison keeps the truncated index below end, which is the bitmap width or
         * height, so pixels[x] stays in range.
         */
        public boolean hasNext() {
            return current < end;
        }

        public void reset() {
            current = start;
        }

        public int count() {
            return (int) Math.ceil((end - start) / step);
        }
    }
}
