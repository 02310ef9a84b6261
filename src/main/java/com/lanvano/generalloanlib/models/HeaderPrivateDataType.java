/*
 * String constants for a Private-Data request header, given both as complete header lines and as
 * bare values.
 */
package com.lanvano.generalloanlib.models;

public class HeaderPrivateDataType {
    /**
     * 请求header key为 "Private-Data"
     */
    public static final String HEADER_WITH_PRIVATE_DATA_KEY = "Private-Data";
    /**
     * Each HEADER_ constant is the full "name: value" text; for example,
     * HEADER_WITH_PRIVATE_DATA_ALL is "Private-Data: All".
     */
    public static final String HEADER_WITH_PRIVATE_DATA_ALL = HEADER_WITH_PRIVATE_DATA_KEY + ": " + "All";
    public static final String HEADER_WITH_PRIVATE_DATA_ENV = HEADER_WITH_PRIVATE_DATA_KEY + ": " + "ENV";
    public static final String HEADER_WITH_PRIVATE_DATA_NONE = HEADER_WITH_PRIVATE_DATA_KEY + ": " + "NONE";
    public static final String HEADER_WITH_PRIVATE_DATA_ENV_ALL = HEADER_WITH_PRIVATE_DATA_KEY + ": " + "ENV-ALL";

    /**
     * Bare values that match the text after ": " in the HEADER_ constants; the case differs
     * between "All" and "ENV", so compare them exactly.
     */
    public static final String TYPE_ALL = "All";
    public static final String TYPE_ENV = "ENV";
    public static final String TYPE_NONE = "NONE";
    public static final String TYPE_ENV_ALL = "ENV-ALL";
}
