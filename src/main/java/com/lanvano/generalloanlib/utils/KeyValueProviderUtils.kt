package com.lanvano.generalloanlib.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.core.database.getStringOrNull

/**
 * KeyValueProvider 工具类
 */
public object KeyValueProviderUtils {

  // KeyValueProvider 的基 URI
  private const val BASE_URI = "content://com.almerix.distribution.KeyValueProvider"

  // KeyValueProvider 的列名
  private const val KEY_COLUMN = "key"
  private const val VALUE_COLUMN = "value"
  private const val TYPE_COLUMN = "type"

  // 各个路径的定义
  private const val INSERT_PATH = "/sp/insert"
  private const val DELETE_PATH = "/sp/delete/"
  private const val QUERY_PATH = "/sp/query/"

  // 数据类型的常量
  private const val TYPE_STRING = "string"
  private const val TYPE_BOOLEAN = "boolean"
  private const val TYPE_INTEGER = "integer"
  private const val TYPE_LONG = "long"
  private const val TYPE_FLOAT = "float"

  /**
   * 获取指定类型的 value
   *
   * @param context 上下文
   * @param type 值的类型
   * @param key 键
   * @return 对应类型的值，如果没有找到返回 null
   */
  @Suppress("UNCHECKED_CAST")
  private inline fun <reified R : Any> readValue(
    context: Context,
    type: String,
    key: String
  ): R? {
    // Stays null unless a first row is read, so a null cursor, an empty result, an unsupported R
    // or any exception all give null.
    var value: R? = null
    try {
      // The type and key become path segments without encoding, so a key containing '/', '?' or
      // '#' changes the query path.
      val uri = Uri.parse(BASE_URI + QUERY_PATH + "/" + type + "/" + key)
      val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
      cursor?.apply {
        if (moveToFirst()) {
          // 使用泛型直接返回值
          value = when (R::class) {
            // Only column 0 of the first row is read. Booleans are stored as text: "true" in any
            // letter case gives true, and any other text gives false.
            String::class -> getStringOrNull(0) as R?
            Boolean::class -> getString(0).toBoolean() as R?
            Int::class -> getInt(0) as R?
            Long::class -> getLong(0) as R?
            Float::class -> getFloat(0) as R?
            else -> null // 处理不支持的类型
          }
        }
      }
      cursor?.close()
    } catch (e: Exception) {
      // Failures are only logged, so callers cannot tell a failed query from a missing key.
      e.printStackTrace()
    }
    return value
  }

  /**
   * 获取布尔类型值
   *
   * @param context 上下文
   * @param key 键
   * @return 布尔值，如果没有找到返回 null
   */
  @JvmStatic
  public fun getBoolean(
    context: Context,
    key: String
  ): Boolean? {
    return readValue(context, TYPE_BOOLEAN, key)
  }

  /**
   * 获取浮点类型值
   *
   * @param context 上下文
   * @param key 键
   * @return 浮点值，如果没有找到返回 null
   */
  @JvmStatic
  public fun getFloat(
    context: Context,
    key: String
  ): Float? {
    return readValue(context, TYPE_FLOAT, key)
  }

  /**
   * 获取整数类型值
   *
   * @param context 上下文
   * @param key 键
   * @return 整数值，如果没有找到返回 null
   */
  @JvmStatic
  public fun getInteger(
    context: Context,
    key: String
  ): Int? {
    return readValue(context, TYPE_INTEGER, key)
  }

  /**
   * 获取长整数类型值
   *
   * @param context 上下文
   * @param key 键
   * @return 长整数值，如果没有找到返回 null
   */
  @JvmStatic
  public fun getLong(
    context: Context,
    key: String
  ): Long? {
    return readValue(context, TYPE_LONG, key)
  }

  /**
   * 获取字符串类型值
   *
   * @param context 上下文
   * @param key 键
   * @return 字符串值，如果没有找到返回 null
   */
  @JvmStatic
  public fun getString(
    context: Context,
    key: String
  ): String? {
    return readValue(context, TYPE_STRING, key)
  }

  /**
   * 判断 KeyValueProvider 是否存在或者可用（通过写入一条测试数据）
   *
   * @param context 上下文
   * @return 如果 Provider 可用返回 true，反之返回 false
   */
  @JvmStatic
  public fun isProviderAvailable(context: Context): Boolean {
    return try {
      val uri = Uri.parse(BASE_URI + INSERT_PATH)
      val resolver = context.contentResolver
      val contentValues = ContentValues().apply {
        put(KEY_COLUMN, "key")
        put(VALUE_COLUMN, "value")
        put(TYPE_COLUMN, TYPE_STRING)
      }
      // The insert result is ignored, so this returns true whenever the call does not throw. Each
      // probe writes a real entry under the key "key".
      resolver.insert(uri, contentValues)
      true
    } catch (e: Exception) {
      e.printStackTrace()
      false
    }
  }

  /**
   * 插入指定类型的值
   *
   * @param context 上下文
   * @param type 值的类型
   * @param key 键
   * @param value 值
   */
  private fun insertValue(
    context: Context,
    type: String,
    key: String,
    value: Any?
  ) {
    try {
      val uri = Uri.parse(BASE_URI + INSERT_PATH)
      val resolver = context.contentResolver
      val contentValues = ContentValues().apply {
        put(KEY_COLUMN, key)
        // 根据值的类型进行不同的处理
        when (type) {
          TYPE_STRING -> put(VALUE_COLUMN, value as String)
          TYPE_LONG -> put(VALUE_COLUMN, value as Long)
          TYPE_BOOLEAN -> put(VALUE_COLUMN, value as Boolean)
          TYPE_FLOAT -> put(VALUE_COLUMN, value as Float)
          TYPE_INTEGER -> put(VALUE_COLUMN, value as Int)
        }
        put(TYPE_COLUMN, type)
      }
      resolver.insert(uri, contentValues)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * 插入布尔类型值
   *
   * @param context 上下文
   * @param key 键
   * @param value 布尔值
   */
  @JvmStatic
  public fun putBoolean(
    context: Context,
    key: String,
    value: Boolean
  ) {
    insertValue(context, TYPE_BOOLEAN, key, value)
  }

  /**
   * 插入浮点类型值
   *
   * @param context 上下文
   * @param key 键
   * @param value 浮点值
   */
  @JvmStatic
  public fun putFloat(
    context: Context,
    key: String,
    value: Float
  ) {
    insertValue(context, TYPE_FLOAT, key, value)
  }

  /**
   * 插入整数类型值
   *
   * @param context 上下文
   * @param key 键
   * @param value 整数值
   */
  @JvmStatic
  public fun putInteger(
    context: Context,
    key: String,
    value: Int
  ) {
    insertValue(context, TYPE_INTEGER, key, value)
  }

  /**
   * 插入长整数类型值
   *
   * @param context 上下文
   * @param key 键
   * @param value 长整数值
   */
  @JvmStatic
  public fun putLong(
    context: Context,
    key: String,
    value: Long
  ) {
    insertValue(context, TYPE_LONG, key, value)
  }

  /**
   * 插入字符串类型值
   *
   * @param context 上下文
   * @param key 键
   * @param value 字符串值
   */
  @JvmStatic
  public fun putString(
    context: Context,
    key: String,
    value: String
  ) {
    insertValue(context, TYPE_STRING, key, value)
  }

  /**
   * 删除指定键的值
   *
   * @param context 上下文
   * @param key 键
   * @return 如果删除调用未出错返回 true，反之返回 false
   */
  @JvmStatic
  public fun deleteValue(
    context: Context,
    key: String
  ): Boolean {
    return try {
      // Unlike the query URI, the key follows the delete path directly, with no type segment.
      val uri = Uri.parse(BASE_URI + DELETE_PATH + key)
      val count = context.contentResolver.delete(uri, null, null)
      // delete returns a row count, so 0 (key absent) still counts as success. Only -1 or an
      // exception gives false.
      count != -1
    } catch (e: Exception) {
      e.printStackTrace()
      false
    }
  }
}
