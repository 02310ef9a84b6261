/*
 * Detects a blank WebView by capturing the root view after a delay, sampling a grid of its pixels,
 * and reporting the result as a Sentry transaction with a screenshot span and a detect span. start
 * applies the config checks and sampling, then schedules captureView on the main thread.
 * captureView opens the transaction and captures the view with PixelCopy on API 26 and above, or
 * with the view drawing cache otherwise. The bitmap then goes to a new thread, where sampleColors
 * counts grid colors and keeps the top three. If the most common color covers at least
 * colorThreshold of the grid, the transaction finishes OK with the colors and possibly a
 * thumbnail; otherwise it finishes CANCELLED. The span fields are written on the main thread and
 * read later on the analysis thread.
 */
package com.lanvano.generalloanlib.module.web.performance;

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

import androidx.annotation.ColorInt;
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
import java.util.Set;

/**
 * 通过截图取样主色占比检测白屏，并以Span方式上报
 */
public class WebViewBlankScreenTracer {

    private static final String OP_BLANK_SCREEN = "blankScreenError";
    private static final String OP_SCREENSHOT = "screenshot";
    private static final String OP_DETECT = "detect";
    private static final String TBS_TAG = "isTbsBrowser";

    /**
     * Each instance copies its parameters once, and the no-argument constructor reads GlobalConfig
     * at construction time, so later GlobalConfig changes do not reach an existing tracer.
     */
    private final double sampleRate;
    private final int delayMillis;
    private final double regionRatio;
    private final double colorThreshold;
    private final double thumbnailRate;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();

    private ISpan screenshotSpan;
    private ISpan detectSpan;
    private ISpan transaction;

    public WebViewBlankScreenTracer() {
        this(WebViewBlankScreenTracer.GlobalConfig.sampleRate,
                WebViewBlankScreenTracer.GlobalConfig.delayMillis,
                WebViewBlankScreenTracer.GlobalConfig.regionRatio,
                WebViewBlankScreenTracer.GlobalConfig.colorThreshold,
                WebViewBlankScreenTracer.GlobalConfig.thumbnailRate);
    }

    public WebViewBlankScreenTracer(
            double sampleRate, int delayMillis, double regionRatio
            , double colorThreshold, double thumbnailRate
    ) {
        this.sampleRate = sampleRate;
        this.delayMillis = delayMillis;
        this.regionRatio = regionRatio;
        this.colorThreshold = colorThreshold;
        this.thumbnailRate = thumbnailRate;
    }

    /**
     * Walks evenly spaced float positions from start up to but excluding end, truncating each to a
     * pixel index; reset lets the same horizontal walk be replayed for every sampled row.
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

        /**
         * @return 返回计算取整后的点
         */
        public int next() {
            // Positions here are never negative, so the int cast acts as a floor, e.g. 14.9
            // becomes pixel 14.
            int point = (int) this.current;
            this.current += step;
            return point;
        }

        public boolean hasNext() {
            return this.current < end;
        }

        public void reset() {
            this.current = this.start;
        }

        /**
         * Gives how many points hasNext would allow from start, e.g. start 5, end 100 and step 10
         * give ceil(9.5) = 10 points: 5, 15, ..., 95.
         */
        public int count() {
            // 等差数列项数计算
            return (int) Math.ceil((end - start) / step);
        }
    }

    /**
     * Set by start and read by finishTransaction on the analysis thread; a non-null
     * transactionName also marks the tracer as started.
     */
    private String requestUrl;
    private String tbsFlag;
    private String transactionName;

    /**
     * Compares only the count half of the packed values, which makes the queue below a min-heap on
     * occurrence count; colors with equal counts come out in no set order.
     */
    private int compareByCount(Long a, Long b) {
        return Integer.compare(unpackCount(a), unpackCount(b));
    }

    /**
     * Packs into one long so a single PriorityQueue element carries both values, e.g. color
     * 0xFFFFFFFF with count 7 becomes 0x00000007FFFFFFFF; the mask stops the negative int from
     * sign-extending over the count.
     */
    private long packColor(int colorInt, int count) {
        long longValue = 0;
        // 高32位给count
        longValue = longValue | ((long) count << 32);
        // 低32位给colorInt
        longValue = longValue | ((long) colorInt & 0xFFFFFFFFL);
        return longValue;
    }

    private int unpackCount(long longValue) {
        return (int) (longValue >> 32);
    }

    @ColorInt
    private int unpackColor(long longValue) {
        // Casting the low word back to int restores the original ARGB value, including its sign.
        return (int) (longValue & 0xFFFFFFFFL);
    }

    /**
     * Passes when the random draw in [0, 1) does not exceed the rate, so a rate of 0.2 passes
     * about one call in five, and a rate of 1 or more always passes.
     */
    private boolean shouldSample(double sampleRate) {
        if (sampleRate < this.random.nextDouble()) {
            return false;
        }
        return true;
    }

    public void start(
            View rootView, String requestUrl
            , String transactionName, String tbsFlag
    ) {
        // Only the first sampled call proceeds; a call rejected by the checks below leaves
        // transactionName null, so a later call can still be sampled.
        if (this.transactionName != null) { // 说明开始过了
            return;
        }

        // All four values must be positive; GlobalConfig fields default to 0, so a tracer built
        // from an unset GlobalConfig never runs. thumbnailRate is not checked and only decides
        // whether a thumbnail is attached.
        if (this.sampleRate <= 0 || this.delayMillis <= 0 || this.regionRatio <= 0 || this.colorThreshold <= 0) {
            return;
        }

        if (!shouldSample(this.sampleRate)) {
            return;
        }

        // A null url or name becomes an empty string, while tbsFlag is kept as given.
        this.requestUrl = requestUrl != null ? requestUrl : "";
        this.transactionName = transactionName != null ? transactionName : "";
        this.tbsFlag = tbsFlag;

        // The lambda holds rootView until captureView runs on the main thread, delayMillis later.
        mainHandler.postDelayed(() -> captureView(rootView), this.delayMillis);
    }

    private void captureView(View rootView) {
        // Capture is skipped while a lifecycle-aware host is below RESUMED, and in that case no
        // transaction is started; contexts that are not LifecycleOwner are always captured.
        if (rootView.getContext() instanceof LifecycleOwner) {
            Lifecycle.State currentState = ((LifecycleOwner) rootView.getContext()).getLifecycle().getCurrentState();
            if (currentState != null && !currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return;
            }
        }

        // The transaction and its screenshot span open before capture, so the screenshot span
        // covers the copy or draw until startDetectSpan ends it.
        startTransaction();

        if (Build.VERSION.SDK_INT >= 26) {
            Bitmap[] bitmaps = new Bitmap[1]; // 避免lambda中无法使用未初始化的变量
            // The PixelCopy callback is posted to mainHandler, and this code already runs on the
            // main thread, so bitmaps[0] is assigned before the callback can read it. A null
            // return means no request was made, so the drawing cache is used at once.
            bitmaps[0] = copyViewPixels(rootView, copyResult -> onPixelCopyResult(bitmaps, rootView, copyResult));
            if (bitmaps[0] == null) {
                analyzeInBackground(drawViewToBitmap(rootView));
            }
        } else {
            Bitmap bitmap = drawViewToBitmap(rootView);
            analyzeInBackground(bitmap);
        }
    }

    /**
     * Any result other than SUCCESS falls back to drawing the view, so a bitmap still reaches
     * analysis unless drawing fails too.
     */
    private void onPixelCopyResult(Bitmap[] bitmaps, View rootView, int copyResult) {
        if (copyResult == PixelCopy.SUCCESS && bitmaps[0] != null) {
            analyzeInBackground(bitmaps[0]);
        } else {
            Bitmap bitmap = drawViewToBitmap(rootView);
            analyzeInBackground(bitmap);
        }
    }

    /**
     * A null or recycled bitmap stops here; otherwise each analysis gets its own new thread for
     * the pixel reads and JPEG encoding.
     */
    private void analyzeInBackground(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        new Thread(() -> analyzeBitmap(bitmap)).start();
    }

    private void analyzeBitmap(Bitmap bitmap) {
        try {
            startDetectSpan();

            // Samples from the top-left corner, keeps the three most frequent colors and uses
            // regionRatio as the share of pixels to read. The result is sorted by descending
            // proportion, so index 0 holds the dominant color.
            ColorProportion[] colorProportions = sampleColors(bitmap, 0, 0, 3, (float) regionRatio);

            if (colorProportions == null || colorProportions.length == 0) {
                return;
            }

            double topProportion = colorProportions[0].proportion;

            // E.g. with colorThreshold 0.9, a top color covering 0.95 of the grid reports a blank
            // screen with its colors; a top share of 0.6 cancels the transaction without data.
            if (topProportion >= colorThreshold) {
                String thumbnailB64 = shouldSample(this.thumbnailRate) ? encodeThumbnail(bitmap) : null;
                finishTransaction(colorProportions, thumbnailB64);
            } else {
                finishTransaction(null, null);
            }
        } catch (Throwable throwable) {
            // Ignore
        }
    }

    /**
     * The sampling decision is forced to true so the SDK's own trace sampling cannot drop it; the
     * rate check already happened in start.
     */
    private void startTransaction() {
        // 强制采样
        TracesSamplingDecision samplingDecision = new TracesSamplingDecision(true);
        TransactionContext transactionContext = new TransactionContext(this.transactionName, OP_BLANK_SCREEN, samplingDecision);

        this.transaction = Sentry.startTransaction(transactionContext);
        // screenshotSpan stays open until startDetectSpan finishes it on the analysis thread.
        this.screenshotSpan = this.transaction.startChild(OP_SCREENSHOT);
    }

    /**
     * Ends the screenshot phase and begins the detect phase; the null checks cover a call made
     * without a started transaction.
     */
    private void startDetectSpan() {
        if (this.screenshotSpan != null) {
            this.screenshotSpan.finish(SpanStatus.OK);
        }

        if (this.transaction != null) {
            this.detectSpan = this.transaction.startChild(OP_DETECT);
        }
    }

    /**
     * The finish status carries the verdict: OK for a detected blank screen, CANCELLED for a page
     * whose top color stays under the threshold.
     */
    private void finishTransaction(ColorProportion[] colorProportions, String thumbnailB64) {
        // 没有开始时的属性可以在上报 transaction 之前设置
        if (this.transaction == null) {
            return;
        }
        this.transaction.setTag(TBS_TAG, this.tbsFlag);

        if (this.requestUrl != null) {
            this.transaction.setData("requestUrl", requestUrl);
        }

        if (colorProportions != null) {
            this.transaction.setData("colors", colorProportions);
        }

        if (thumbnailB64 != null) {
            this.transaction.setData("thumbnail", thumbnailB64);
        }

        if (this.detectSpan != null) {
            this.detectSpan.finish(SpanStatus.OK);
        }

        if (colorProportions != null) {
            this.transaction.finish(SpanStatus.OK);
        } else {
            this.transaction.finish(SpanStatus.CANCELLED);
        }
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.O)
    private Bitmap copyViewPixels(View smttWebView, PixelCopy.OnPixelCopyFinishedListener callback) {
        // PixelCopy reads from a Window, so the view's Activity is required; a missing or
        // destroyed Activity returns null, and the caller draws the view instead.
        @Nullable Activity activity = findActivity(smttWebView.getContext());

        if (activity == null || activity.isDestroyed()) {
            return null;
        }

        int[] location = new int[2];
        smttWebView.getLocationInWindow(location);

        // Window coordinates of the view, e.g. a view at (0, 210) sized 1080x2000 gives Rect(0,
        // 210, 1080, 2210).
        Rect screenRect = new Rect(location[0], location[1], location[0] + smttWebView.getWidth(), location[1] + smttWebView.getHeight());

        try {
            // The bitmap is returned at once but holds the screen pixels only once the callback
            // reports SUCCESS. A zero width or height makes createBitmap throw, which lands in the
            // catch and returns null.
            Bitmap bitmap = Bitmap.createBitmap(screenRect.width(), screenRect.height(), Bitmap.Config.ARGB_8888);
            PixelCopy.request(activity.getWindow(), screenRect, bitmap, callback, this.mainHandler);
            return bitmap;
        } catch (Throwable throwable) {
            return null;
        }
    }

    private Activity findActivity(Context context) {
        try {
            if (context == null) {
                return null;
            }

            if (context instanceof Activity) {
                return (Activity) context;
            }

            if (context instanceof ContextWrapper) {
                // Unwraps the wrapper chain through getBaseContext until it reaches an Activity or
                // a context that is not a wrapper.
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }

                if (context instanceof Activity) {
                    return (Activity) context;
                }
            }

            return null;
        } catch (Throwable ignore) {
            return null;
        }
    }

    @Nullable
    private Bitmap drawViewToBitmap(View view) {
        try {
            // The cache is enabled only for this capture, and the copy keeps the pixels after it
            // is disabled; if the cache can't be built, getDrawingCache gives null, createBitmap
            // throws, and null is returned.
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            return bitmap;
        } catch (Throwable throwable) {
            return null;
        }
    }

    @Nullable
    private ColorProportion[] sampleColors(@Nullable Bitmap bitmap, int startLeft, int startTop, int topCount, @FloatRange(from = 0, to = 1) float sampleRatio) {
        // Returns null for a missing or recycled bitmap or for a topCount that is not positive.
        if (bitmap == null || bitmap.isRecycled() || topCount <= 0) {
            return null;
        }

        // 限制起始点在合格的范围
        startLeft = Math.max(0, Math.min(startLeft, bitmap.getWidth() - 1));
        startTop = Math.max(0, Math.min(startTop, bitmap.getHeight() - 1));

        // 取样区域
        int sampleWidth = bitmap.getWidth() - startLeft;
        int sampleHeight = bitmap.getHeight() - startTop;
        float sampleArea = sampleHeight * sampleHeight * sampleRatio;

        // 根据预估面积计算出边长，两个方向的取样间距保持一致
        float sampleSide = (float) Math.sqrt(sampleArea);

        // 计算取样间距
        float verticalStep = sampleHeight / sampleSide;
        // Starting half a step in centers each sample in its cell and keeps the first index inside
        // the bitmap.
        PointVisitor topPointVisitor = new PointVisitor(startTop + verticalStep / 2, bitmap.getHeight(), verticalStep);

        // Both steps reduce to 1 / sqrt(sampleRatio): sampleSide is sampleHeight times
        // sqrt(ratio), so verticalStep is sampleHeight / sampleSide and horizontalStep also
        // simplifies to sampleHeight / sampleSide. E.g. a ratio of 0.01 gives a step of 10, so
        // every tenth pixel from index 5 is read in both directions.
        float horizontalStep = sampleWidth / (sampleSide * sampleWidth / sampleHeight);
        PointVisitor leftPointVisitor = new PointVisitor(startLeft + horizontalStep / 2, bitmap.getWidth(), horizontalStep);

        // One row buffer is reused for every sampled row, and getPixels fills it with the row at
        // top only.
        int[] pixels = new int[bitmap.getWidth()];
        Map<Integer, Integer> colorCounts = new HashMap<>();

        // 取样
        while (topPointVisitor.hasNext()) {
            int top = topPointVisitor.next();

            leftPointVisitor.reset();

            // 注意，这里取一行的多点颜色，如果是取多行，则结构会变成二维数组
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, top, bitmap.getWidth(), 1);

            while (leftPointVisitor.hasNext()) {
                int left = leftPointVisitor.next();
                int pointColor = pixels[left];
                // Counts are kept per full ARGB value, so colors that differ only in alpha are
                // counted as separate entries.
                Integer count = colorCounts.get(pointColor);
                count = (count == null) ? 1 : count + 1;
                colorCounts.put(pointColor, count);
            }
        }

        // 小顶堆，只保留出现次数最多的topCount个颜色
        PriorityQueue<Long> priorityQueue = new PriorityQueue<>(topCount + 1, (a, b) -> compareByCount(a, b));
        for (Map.Entry<Integer, Integer> entry : colorCounts.entrySet()) {
            priorityQueue.add(packColor(entry.getKey(), entry.getValue()));
            // Polling whenever the size passes topCount drops the least frequent color, e.g. with
            // topCount 3 and counts 50, 4, 30, 9 the heap ends holding 9, 30 and 50.
            if (priorityQueue.size() > topCount) {
                priorityQueue.poll();
            }
        }

        // 出队列，算出占比
        ColorProportion[] sortedColors = new ColorProportion[priorityQueue.size()];
        // The denominator is the number of grid points the visitors yield, e.g. a 1080x2340 bitmap
        // with step 10 gives 108 columns times 234 rows, which is 25272.
        int total = topPointVisitor.count() * leftPointVisitor.count();
        // The heap gives counts in ascending order, so filling from the last index leaves the most
        // frequent color at index 0.
        for (int i = sortedColors.length - 1; i >= 0; i--) {
            long longColor = priorityQueue.poll();
            @ColorInt int colorInt = unpackColor(longColor);
            // Proportion is the count divided by total grid points; the hex string then drops the
            // alpha byte, e.g. 0xFFF5F5F5 becomes F5F5F5.
            float proportion = (float) unpackCount(longColor) / total;
            // 将int转成6位hex
            sortedColors[i] = new ColorProportion(String.format("%06X", colorInt & 0xFFFFFF), proportion);
        }

        return sortedColors;
    }

    /**
     * Called from the monitor's onDestroy; it removes messages with what 0 from mainHandler.
     */
    public void stop() {
        this.mainHandler.removeMessages(0);
    }

    @Nullable
    private String encodeThumbnail(Bitmap bitmap) {
        // Any failure leaves this null, so the transaction is sent without a thumbnail.
        String base64 = null;
        try {
            // 仅1/10的缩略图
            int targetWidth = bitmap.getWidth() / 10;
            int targetHeight = bitmap.getHeight() / 10;

            // The scale factors come from the integer targets, e.g. 1080x2340 becomes 108x234; the
            // result is compressed to JPEG at quality 50 and encoded with Base64.DEFAULT, which
            // wraps lines.
            Matrix matrix = new Matrix();
            matrix.postScale(((float) targetWidth) / bitmap.getWidth(), ((float) targetHeight) / bitmap.getHeight());
            Bitmap thumbnail = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, baos);

            base64 = android.util.Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (Throwable throwable) {
            // Do nothing
        }
        return base64;
    }

    /**
     * Process-wide values read by the no-argument constructor; each is 0 until set, and start
     * treats a 0 as disabled.
     */
    public static class GlobalConfig {
        public static double sampleRate;
        public static int delayMillis;
        public static double regionRatio;
        public static double colorThreshold;
        public static double thumbnailRate;
    }
}
