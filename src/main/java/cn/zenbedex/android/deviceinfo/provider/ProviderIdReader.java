/*
 * Reads identifiers from a content provider reached through encoded URIs and column names.
 * isSupported first obtains an application Context from a static method on a reflectively loaded
 * class. It then queries a flag row and caches the answer in available. The three id getters
 * return null until isSupported has returned true, so it must be called first; each getter then
 * queries a second URI through queryColumn and readCursor and returns the text column. All
 * literals are decoded by the local decode routine.
 */
package cn.zenbedex.android.deviceinfo.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import cn.zenbedex.android.deviceinfo.provider.IdProviderBase;
import cn.zenbedex.android.deviceinfo.provider.ProviderConfig;

public class ProviderIdReader extends IdProviderBase {
    private static final String CONST_1 = decode("3c232b2e", 0x59);
    private static final String CONST_2 = decode("3822372624283e", 0x45);
    private static final String CONST_3 = decode("2b0b11050c", 0x66);
    private static final String CONST_4 = decode("32515752", 0x25);
    private static final String CONST_5 = decode("3e63646e", 0x15);
    private static final String CONST_6 = decode("2e1e1d1807051e0919", 0x62);
    private static final String CONST_7 = decode("3e6a677c776d7c2873662a6a6425256e6a75693d2e6c73726e2d2779736d616b71716922", 0x1c);
    private static final String CONST_8 = decode("2b66797c", 0xb);
    /**
     * Written only by isSupported; defaults to false, so the getters return null before that call.
     */
    private boolean available;

    public ProviderIdReader(Context context, ProviderConfig config) {
        super(context, config);
    }

    @Override
    public String getName() {
        return decode("105e5a4559", 0x2c);
    }

    @Override
    public boolean isSupported() {
        // Stays null when the class, the method or the invocation fails, or when the method
        // returns null; each case makes the provider unsupported.
        Context appContext = null;
        try {
            String className = decode("3c61647873686324217f6e30014c797371717363435274796a6b", 0x14);
            Class clazz = Class.forName(className);

            String funcName = decode("3e18090e1905143b3f0e120b040c1b13080f", 0x74);
            Method method = clazz.getMethod(funcName);
            method.setAccessible(true);
            // The null receiver works only for a static method; an instance method throws and
            // lands in the catch.
            appContext = (Context) method.invoke(null);
        } catch (Throwable e) {
        }
        if (appContext == null) {
            return false;
        }
        available = queryFlag(appContext);
        return available;
    }

    /**
     * The content provider on this URI decides the meaning of the selection argument; the query
     * passes no selection string. A null or empty cursor means false.
     */
    private boolean queryFlag(Context context) {
        String uriName = decode("3e48455e554f5e0a514408484607074c48574b1f0c4e51504c0f055b514f434953534b00", 0x3e);
        Uri uri = Uri.parse(uriName);
        ContentResolver cr = context.getContentResolver();
        String sel = decode("2e797a7f6062796e7e", 0x5);
        Cursor cursor = cr.query(uri, null, null, new String[]{sel}, null);
        if (cursor == null) {
            return false;
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        }
        try {
            String key = decode("2b706a7e77", 0x1d);
            int colIndex = cursor.getColumnIndex(key);
            // A missing column gives index -1, the read then throws, and the catch leads to the
            // false return.
            String value = cursor.getString(colIndex);
            String check = decode("6d", 0x27);
            // Calling equals on the constant keeps a null column value from throwing; null simply
            // yields false.
            return check.equals(value);
        } catch (Throwable e) {
        } finally {
            // Closes the cursor on both the return and the exception path.
            cursor.close();
        }

        return false;
    }

    /**
     * Uses the context field inherited from the base class, not the application Context found in
     * isSupported. The column name passed in travels as the only selection argument. Returns null
     * only when readCursor returns null; a failed read yields the default null stringValue.
     */
    private String queryColumn(String col) {
        String uriName = decode("3e777a616a7061356e7b3777793838737768742033716e6f73303a646e707c766c6c743f", 0x1);
        Uri idUri = Uri.parse(uriName);
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(idUri, null, null, new String[]{col}, null);
        ReadResult result = readCursor(cursor);
        if (result == null) {
            return null;
        }
        return result.stringValue;
    }

    /**
     * Returns null only for a null or closed cursor. Otherwise it always returns the result
     * object, even after an exception, with the fields read before the failure set and the rest
     * left at null or 0.
     */
    private ReadResult readCursor(Cursor cursor) {
        ReadResult result = new ReadResult();
        if (cursor == null) {

            return null;
        }
        if (cursor.isClosed()) {
            return null;
        }
        try {
            // The result of moveToFirst is ignored. On an empty cursor the first getString throws,
            // and the catch logs the error.
            cursor.moveToFirst();
            String keyValue = decode("2b564c5851", 0x3b);
            int valCol = cursor.getColumnIndex(keyValue);
            if (valCol < 0) {
                // a missing column is only reported; the read below then fails into the catch
                log(decode("2b43594d4458535e55490c4848444a", 0x2e));
            }
            result.stringValue = cursor.getString(valCol);
            String keyIntvalue = decode("3e33343e", 0x45);
            int intCol = cursor.getColumnIndex(keyIntvalue);
            if (intCol < 0) {
                log(decode("3e3a3d37737f313c372b6e2a2a2628", 0x4c));
            }
            // Reached only when the text column was read; an exception there skips this and the
            // long read.
            result.intValue = cursor.getInt(intCol);
            String keyOutcome = decode("38213425272b3d", 0x46);
            int longCol = cursor.getColumnIndex(keyOutcome);
            if (longCol < 0) {
                log(decode("38071203010d1b5e531d101b074206060a04", 0x60));
            }
            result.longValue = cursor.getLong(longCol);
        } catch (Throwable e) {
            // The log line is this decoded prefix followed by the exception's text.
            String errorPrefix = decode("184a6c7162736a7176236d", 0xd);
            log(errorPrefix + e.toString());
        } finally {
            cursor.close();
        }
        return result;
    }

    @Override
    @Nullable
    public String getPrimaryId() {
        // Depends on isSupported having run; this getter does not query the flag again.
        if (!available) {
            return null;
        }
        return queryColumn(decode("3c6c6461", 0x16));
    }

    @Override
    @Nullable
    public String getSecondaryId() {
        if (!available) {
            return null;
        }
        return queryColumn(decode("2b534c49", 0x3e));
    }

    @Override
    @Nullable
    public String getTertiaryId() {
        if (!available) {
            return null;
        }
        return queryColumn(decode("32161015", 0x62));
    }

    @Override
    public void register() {
        IdRegistry.register(this);
    }

    /**
     * Same hex-and-chained-XOR scheme as the decoder in the other provider, but with a different
     * key constant and a different first-byte constant, so strings encoded for one do not decode
     * with the other. Empty input returns "" through the catch.
     */
    private static String decode(String data, int initial) {
        try {
            int len = data.length() / 2;
            char[] arr = data.toCharArray();
            byte[] decodeArr = new byte[len];
            for (int i = 0; i < len; i++) {
                decodeArr[i] = (byte) ((("0123456789abcdef").indexOf(arr[i * 2]) << 4) |
                        ("0123456789abcdef").indexOf(arr[i * 2 + 1]));
            }
            byte tmp = (byte) (initial ^ 122);
            decodeArr[0] = (byte) (decodeArr[0] ^ 93);
            for (int i = 1; i < len; i++) {
                decodeArr[i] = (byte) (decodeArr[i - 1] ^ decodeArr[i] ^ tmp);
            }
            return new String(decodeArr, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Non-static inner class holding one row's three typed values; only stringValue is read by
     * queryColumn.
     */
    class ReadResult {
        String stringValue;
        int intValue;
        long longValue;
    }
}
