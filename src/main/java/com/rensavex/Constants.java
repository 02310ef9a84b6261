/*
 * Defines the integer result codes and message texts used across the SDK, where 0 means success
 * and failures sit in bands derived from base values: general errors from -61000, file-store
 * errors from -61200, crypto errors from -61301 and unsupported at -61401, with ERROR_FILE_IO at
 * -61100 and ERROR_JSON as a positive 61003.
 */
package com.rensavex;

public class Constants {

    //基础
    public final static int SUCCESS = 0;
    public final static int ERROR_GENERAL = -61000;
    public final static int ERROR_INVALID_ARG = ERROR_GENERAL - 1;
    public final static int ERROR_PERMISSION = ERROR_GENERAL - 2;
    public final static int ERROR_JSON = 61003;
    public final static int ERROR_FILE_IO = -61100;

    //文件管理
    public final static int ERROR_FILE_BASE = -61200;
    /**
     * ERROR_STORE_BASE works out to -61201, so ERROR_STORE_WRITE is -61202 and ERROR_STORE_READ is
     * -61203.
     */
    public final static int ERROR_STORE_BASE = ERROR_FILE_BASE - 1;
    public final static int ERROR_STORE_WRITE = ERROR_STORE_BASE - 1;
    public final static int ERROR_STORE_READ = ERROR_STORE_BASE - 2;
    /**
     * Offsets of ten and up keep these apart from the store codes: -61210 exists, -61211 file not
     * found, -61212 entry not found, -61213 encrypt failed.
     */
    public final static int ERROR_FILE_EXISTS = ERROR_FILE_BASE - 10;
    public final static int ERROR_FILE_NOT_FOUND = ERROR_FILE_BASE - 11;
    public final static int ERROR_ENTRY_NOT_FOUND = ERROR_FILE_BASE - 12;
    public final static int ERROR_ENCRYPT_FAILED = ERROR_FILE_BASE - 13;

    //安全
    public final static int ERROR_CRYPTO_BASE = -61301;
    public final static int ERROR_CRYPTO_ENCRYPT = ERROR_CRYPTO_BASE - 1;
    public final static int ERROR_CRYPTO_DECRYPT = ERROR_CRYPTO_BASE - 2;

    //SDK管理
    public final static int ERROR_UNSUPPORTED = -61401;

    public final static String MSG_SERVER_ERROR = "服务器错误";
    public final static String MSG_UNKNOWN_ERROR = "未知错误";
}
