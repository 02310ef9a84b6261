/*
 * Wraps one input frame and crops or encodes regions of it through ImageUtil, using the supplied
 * PayloadCipher handle. The frame comes either as a Bitmap or as raw bytes with width, height and
 * pixel layout. A caller sets the detection attribute first. The card crop widens its rect by 10%
 * on each side, while the portrait crop uses its rect as given. Separately, static helpers send
 * string fields as a multipart POST and report the body or the error through an UploadCallback, on
 * the caller's thread or on a new one.
 */
package com.renlarel.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.renlarel.finauthcardquality.bean.RenlaRelCardAttribute;
import com.renlarel.finauthcardquality.bean.RenlaRelImageType;
import com.renlarel.sdk.input.InputType;
import com.renlarel.sdk.jni.PayloadCipher;
import com.renlarel.sdk.util.ImageUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

public class CardImageHelper {

    /**
     * If this equals InputType.TYPE_BYTES, crops read bytes, width, height and imageType; any
     * other value uses bitmap.
     */
    private int type;
    private Bitmap bitmap;
    private byte[] bytes;
    private Context context;
    private PayloadCipher handle;
    private RenlaRelImageType imageType;
    private RenlaRelCardAttribute cardAttribute;
    private int width;
    private int height;

    /**
     * Bitmap form: only bitmap is set. The byte-path fields stay null or zero and are read only
     * when type equals TYPE_BYTES.
     */
    public CardImageHelper(Context context, PayloadCipher handle, int type, Bitmap bitmap) {
        this.type = type;
        this.bitmap = bitmap;
        this.context = context;
        this.handle = handle;
    }

    public CardImageHelper(Context context, PayloadCipher handle, int type, byte[] bytes, int width, int height, RenlaRelImageType imageType) {
        this.type = type;
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.imageType = imageType;
        this.context = context;
        this.handle = handle;
    }

    /**
     * Blocks until the whole exchange ends, and the callback runs on the calling thread. Each map
     * entry becomes one text/plain part; the value is UTF-8 encoded, and the name is written with
     * writeBytes at one byte per char. A status from 200 to 399 calls onSuccess with the body
     * lines joined with no separators. Any other status calls onFailure with that status, and a
     * URL or I/O error calls it with -1.
     */
    public static void postMultipart(String urlString, Map<String, String> params, UploadCallback callback) {
        // A random UUID as the boundary makes a clash with part content unlikely.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;

        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());

            for (Map.Entry<String, String> entry : params.entrySet()) {
                out.writeBytes("--" + boundary + "\r\n");
                out.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");

                out.writeBytes("Content-Type: text/plain; charset=UTF-8" + "\r\n");
                out.writeBytes("\r\n");
                out.write((entry.getValue() + "\r\n").getBytes("UTF-8"));
                out.flush();
            }

            out.writeBytes("--" + boundary + "--\r\n");
            out.flush();
            out.close();

            int responseCode = conn.getResponseCode();
            // getErrorStream can return null when the server sent no body. The empty-stream
            // fallback lets the read loop below run anyway.
            InputStream is = (responseCode >= 200 && responseCode < 400)
                    ? conn.getInputStream()
                    : conn.getErrorStream();
            if (is == null) is = new ByteArrayInputStream(new byte[0]);

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder responseBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                responseBuilder.append(line);
            }
            reader.close();

            if (responseCode >= 200 && responseCode < 400) {
                callback.onSuccess(responseBuilder.toString());
            } else {
                callback.onFailure(responseCode, responseBuilder.toString().getBytes());
            }
        } catch (MalformedURLException e) {
            callback.onFailure(-1, ("MalformedURLException: " + e.getMessage()).getBytes());
        } catch (IOException e) {
            callback.onFailure(-1, ("IOException: " + e.getMessage()).getBytes());
        } finally {
            // Disconnect runs on every path, after the callback has returned.
            if (conn != null) conn.disconnect();
        }
    }


    /**
     * Returns at once and the callback runs on the new thread, so any UI work in it has to be
     * posted to the main thread.
     */
    public static void postAsync(String urlString, Map<String, String> params, UploadCallback callback) {
        new Thread(() -> postSync(urlString, params, callback)).start();
    }

    private static void postSync(String urlString, Map<String, String> params, UploadCallback callback) {
        postMultipart(urlString, params, callback);
    }


    public void setCardAttribute(RenlaRelCardAttribute cardAttribute) {
        this.cardAttribute = cardAttribute;
    }

    /**
     * Requires setCardAttribute first. Each side grows by 10% of the card's size, using integer
     * division. For example, a 200x100 card rect (100, 50, 300, 150) becomes (80, 40, 320, 160).
     * The widened rect can reach past the image edges.
     */
    public byte[] getCardImage() {
        if (cardAttribute == null || cardAttribute.cardRect == null)
            return null;

        Rect rect = new Rect();
        Rect cardRect = cardAttribute.cardRect;
        rect.left = cardRect.left - (cardRect.width() * 10 / 100);
        rect.top = cardRect.top - (cardRect.height() * 10 / 100);
        rect.right = cardRect.right + (cardRect.width() * 10 / 100);
        rect.bottom = cardRect.bottom + (cardRect.height() * 10 / 100);

        byte[] data;
        if (type == InputType.TYPE_BYTES) {
            if (imageType == RenlaRelImageType.RenlaRelCard_ImageType_RGB) {
                data = ImageUtil.cropRgb(context, handle, bytes, width, height, rect);
            } else if (imageType == RenlaRelImageType.RenlaRelCard_ImageType_BGR) {
                data = ImageUtil.cropBgr(context, handle, bytes, width, height, rect);
            } else if (imageType == RenlaRelImageType.RenlaRelCard_ImageType_RGBA) {
                data = ImageUtil.cropRgba(context, handle, bytes, width, height, rect);
            } else {
                // Layouts other than RGB, BGR and RGBA fall through to cropBytes, passing -1 as
                // its last argument.
                data = ImageUtil.cropBytes(context, handle, bytes, width, height, rect, -1);
            }
        } else {
            data = ImageUtil.cropBitmap(context, handle, bitmap, rect);
        }

        return data;
    }

    public byte[] getPortraitImage() {
        if (cardAttribute == null || cardAttribute.portraitRect == null)
            return null;
        Rect portraitRect = cardAttribute.portraitRect;
        // A rect with a non-positive bottom or right edge, such as an all-zero rect, counts as
        // having no portrait and gives null.
        if (portraitRect == null || portraitRect.bottom <= 0 || portraitRect.right <= 0) return null;

        byte[] data;
        if (type == InputType.TYPE_BYTES) {
            if (imageType == RenlaRelImageType.RenlaRelCard_ImageType_RGB) {
                data = ImageUtil.cropRgb(context, handle, bytes, width, height, portraitRect);
            } else if (imageType == RenlaRelImageType.RenlaRelCard_ImageType_BGR) {
                data = ImageUtil.cropBgr(context, handle, bytes, width, height, portraitRect);
            } else if (imageType == RenlaRelImageType.RenlaRelCard_ImageType_RGBA) {
                data = ImageUtil.cropRgba(context, handle, bytes, width, height, portraitRect);
            } else {
                data = ImageUtil.cropBytes(context, handle, bytes, width, height, portraitRect, -1);
            }
        } else {
            data = ImageUtil.cropBitmap(context, handle, bitmap, portraitRect);
        }

        return data;
    }

    /**
     * Produces the whole frame. Bytes are cropped with the full (0, 0, width, height) rect, and a
     * bitmap goes through encodeBitmap. Returns null when the chosen source is missing.
     */
    public byte[] getImage() {
        byte[] data = null;
        if (type == InputType.TYPE_BYTES) {
            if (bytes == null) return null;

            Rect rect = new Rect(0, 0, width, height);
            if (imageType == RenlaRelImageType.RenlaRelCard_ImageType_RGB) {
                data = ImageUtil.cropRgb(context, handle, bytes, width, height, rect);
            } else if (imageType == RenlaRelImageType.RenlaRelCard_ImageType_BGR) {
                data = ImageUtil.cropBgr(context, handle, bytes, width, height, rect);
            } else if (imageType == RenlaRelImageType.RenlaRelCard_ImageType_RGBA) {
                data = ImageUtil.cropRgba(context, handle, bytes, width, height, rect);
            } else {
                data = ImageUtil.cropBytes(context, handle, bytes, width, height, rect, -1);
            }

        } else {
            if (bitmap != null) {
                data = ImageUtil.encodeBitmap(context, handle, bitmap);
            }
        }

        return data;
    }

}
