/*
 * Reads and writes typed key-value entries held by another module's content provider, using
 * ContentResolver calls on URIs built from one base authority. Each public getter builds a query
 * URI from a type token and the key, reads column 0 of the first row, closes the cursor and
 * returns the value. It returns null when the cursor is null or empty, or when an exception is
 * thrown; the exception is printed. Writes go through the private put, which packs key, value and
 * type into ContentValues and inserts them on the insert path. remove and isContentProviderValid
 * also catch their errors and turn the outcome into a Boolean.
 */
package com.caldevio.debugTools.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.core.net.toUri

/**
 * 用于获取 app distribution 模块内的 SharedPreference 存储
 */
object KeyValueProviderUtils {
    /**
     * Base URI of the provider; every operation appends one of the PATH_ constants to it.
     */
    private const val AUTHORITIES = "content://com.almerix.distribution.KeyValueProvider"
    /**
     * Type tokens: queries send them as a URI path segment and inserts send them as the "type"
     * value, so they must match what the provider expects.
     */
    private const val TYPE_STRING = "string"
    private const val TYPE_LONG = "long"
    private const val TYPE_INT = "integer"
    private const val TYPE_BOOLEAN = "boolean"
    private const val TYPE_FLOAT = "float"

    /**
     * The query and delete paths carry the key in the URI, while the insert path does not, because
     * inserts send the key inside ContentValues.
     */
    private const val PATH_QUERY = "/sp/query/"
    private const val PATH_INSERT = "/sp/insert"
    private const val PATH_DELETE = "/sp/delete/"

    /**
     * Column names the provider reads from the ContentValues of an insert.
     */
    private const val CONTENT_VALUE_KEY_KEY = "key"
    private const val CONTENT_VALUE_KEY_VALUE = "value"
    private const val CONTENT_VALUE_KEY_TYPE = "type"


    private inline fun <reified R : Any> get(context: Context, type: String, key: String): R? {
        var value: R? = null
        try {
            val uri: Uri = (AUTHORITIES + PATH_QUERY + "/" + type + "/" + key).toUri()
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // TODO：类型转换
                    value = when (R::class) {
                        String::class -> cursor.getStringOrNull(0) as R
                        Boolean::class -> java.lang.Boolean.parseBoolean(cursor.getString(0)) as R
                        Int::class -> cursor.getInt(0) as R
                        Long::class -> cursor.getLong(0) as R
                        Float::class -> cursor.getFloat(0) as R
                        else -> null
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean? {
        // Stays null unless a row is found and parsed, or when any step throws.
        var value: Boolean? = null
        try {
            // Path segments in order: query path, type token, key.
            val uri: Uri = (AUTHORITIES + PATH_QUERY + "/" + TYPE_BOOLEAN + "/" + key).toUri()
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                // Only the first row and column 0 are read; a cursor with no rows leaves the
                // result null.
                if (cursor.moveToFirst()) {
                    // TODO：类型转换
                    value = when (Boolean::class) {
                        String::class -> cursor.getStringOrNull(0) as Boolean
                        // parseBoolean returns true only for "true" in any letter case; for
                        // example "TRUE" gives true, while "1", "yes" or a null column give false.
                        Boolean::class -> java.lang.Boolean.parseBoolean(cursor.getString(0)) as Boolean
                        Int::class -> cursor.getInt(0) as Boolean
                        Long::class -> cursor.getLong(0) as Boolean
                        Float::class -> cursor.getFloat(0) as Boolean
                        else -> null
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) {
            // The exception is printed rather than rethrown, so the caller just receives null.
            e.printStackTrace()
        }
        return value
    }

    @JvmStatic
    fun getFloat(context: Context, key: String): Float? {
        var value: Float? = null
        try {
            val uri: Uri = (AUTHORITIES + PATH_QUERY + "/" + TYPE_FLOAT + "/" + key).toUri()
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // TODO：类型转换
                    value = when (Float::class) {
                        String::class -> cursor.getStringOrNull(0) as Float
                        Boolean::class -> java.lang.Boolean.parseBoolean(cursor.getString(0)) as Float
                        Int::class -> cursor.getInt(0) as Float
                        Long::class -> cursor.getLong(0) as Float
                        // The float is read directly from column 0 with getFloat.
                        Float::class -> cursor.getFloat(0) as Float
                        else -> null
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    @JvmStatic
    fun getInt(context: Context, key: String): Int? {
        var value: Int? = null
        try {
            val uri: Uri = (AUTHORITIES + PATH_QUERY + "/" + TYPE_INT + "/" + key).toUri()
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // TODO：类型转换
                    value = when (Int::class) {
                        String::class -> cursor.getStringOrNull(0) as Int
                        Boolean::class -> java.lang.Boolean.parseBoolean(cursor.getString(0)) as Int
                        // The int is read directly from column 0 with getInt.
                        Int::class -> cursor.getInt(0) as Int
                        Long::class -> cursor.getLong(0) as Int
                        Float::class -> cursor.getFloat(0) as Int
                        else -> null
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    @JvmStatic
    fun getLong(context: Context, key: String): Long? {
        var value: Long? = null
        try {
            val uri: Uri = (AUTHORITIES + PATH_QUERY + "/" + TYPE_LONG + "/" + key).toUri()
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // TODO：类型转换
                    value = when (Long::class) {
                        String::class -> cursor.getStringOrNull(0) as Long
                        Boolean::class -> java.lang.Boolean.parseBoolean(cursor.getString(0)) as Long
                        Int::class -> cursor.getInt(0) as Long
                        // The long is read directly from column 0 with getLong.
                        Long::class -> cursor.getLong(0) as Long
                        Float::class -> cursor.getFloat(0) as Long
                        else -> null
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    @JvmStatic
    fun getString(context: Context, key: String): String? {
        var value: String? = null
        try {
            val uri: Uri = (AUTHORITIES + PATH_QUERY + "/" + TYPE_STRING + "/" + key).toUri()
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // TODO：类型转换
                    value = when (String::class) {
                        // getStringOrNull checks isNull first, so a NULL column yields null rather
                        // than the value getString would give.
                        String::class -> cursor.getStringOrNull(0) as String?
                        Boolean::class -> java.lang.Boolean.parseBoolean(cursor.getString(0)) as String
                        Int::class -> cursor.getInt(0) as String
                        Long::class -> cursor.getLong(0) as String
                        Float::class -> cursor.getFloat(0) as String
                        else -> null
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * <p>
     * Description: distribution模块的ContentProvider可否正常Insert key-value数据 <br>
     */
    @JvmStatic
    fun isContentProviderValid(context: Context): Boolean {
        try {
            // Insert path; the key and type travel in the ContentValues, not in the URI.
            val uri: Uri = (AUTHORITIES + PATH_INSERT).toUri()
            val contentResolver: ContentResolver = context.contentResolver
            val values: ContentValues = ContentValues().apply {
                // Probe entry: a fixed string value stored under the literal key "key".
                put(CONTENT_VALUE_KEY_KEY, "key")
                put(CONTENT_VALUE_KEY_VALUE, "value")
                put(CONTENT_VALUE_KEY_TYPE, "string")
            }
            contentResolver.insert(uri, values)
            // True means only that insert returned without throwing; the returned Uri is not
            // inspected.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The runtime type of value must match the type token, or the cast throws ClassCastException,
     * which is caught and printed, and nothing is inserted. For example, TYPE_LONG with a boxed
     * Int 5 fails the Long cast. Each public put wrapper passes the token that matches its own
     * parameter type.
     */
    private fun put(context: Context, type: String, key: String, value: Any) {
        try {
            val uri: Uri = (AUTHORITIES + PATH_INSERT).toUri()
            val contentResolver: ContentResolver = context.contentResolver
            val values: ContentValues = ContentValues().apply {
                put(CONTENT_VALUE_KEY_KEY, key)
                // Chooses the ContentValues.put overload for the type; a token outside the five
                // known ones adds no value entry, but the type is still added.
                when (type) {
                    TYPE_STRING -> put(CONTENT_VALUE_KEY_VALUE, value as String)
                    TYPE_LONG -> put(CONTENT_VALUE_KEY_VALUE, value as Long)
                    TYPE_BOOLEAN -> put(CONTENT_VALUE_KEY_VALUE, value as Boolean)
                    TYPE_FLOAT -> put(CONTENT_VALUE_KEY_VALUE, value as Float)
                    TYPE_INT -> put(CONTENT_VALUE_KEY_VALUE, value as Int)
                }
                // The type is stored with the value so the provider can tell how to store it.
                put(CONTENT_VALUE_KEY_TYPE, type)
            }
            contentResolver.insert(uri, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        // Passes TYPE_BOOLEAN so the private put casts the value to Boolean.
        put(context, TYPE_BOOLEAN, key, value)
    }

    @JvmStatic
    fun putFloat(context: Context, key: String, value: Float) {
        // Passes TYPE_FLOAT so the private put casts the value to Float.
        put(context, TYPE_FLOAT, key, value)
    }

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) {
        put(context, TYPE_INT, key, value)
    }

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) {
        put(context, TYPE_LONG, key, value)
    }

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        put(context, TYPE_STRING, key, value)
    }

    @JvmStatic
    fun remove(context: Context, key: String): Boolean {
        // -1 is left only if delete throws. Any count the provider returns, including 0 when no
        // entry matched, makes the result true.
        var delete = -1
        try {
            // The key is appended right after the trailing slash, so key "foo" gives a path ending
            // in /sp/delete/foo.
            val uri: Uri = (AUTHORITIES + PATH_DELETE + key).toUri()
            delete = context.contentResolver.delete(uri, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return delete != -1
    }

    /**
     * Returns null for a NULL column instead of calling getString on it.
     */
    private fun Cursor.getStringOrNull(columnIndex: Int): String? {
        return if (isNull(columnIndex)) null else getString(columnIndex)
    }
}
