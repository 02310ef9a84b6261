/*
 * Names numeric error codes in the 44000 and 45000 ranges. Each constant's value equals the number
 * in its name, so a name adds no meaning beyond its code, and the constants are not listed in
 * numeric order.
 */
package com.lanvano.banana.infrastructure;

public class LoanMktErrorCode {

    public static final int errorCode45000 = 45000;

    public static final int errorCode44008 = 44008;

    public static final int errorCode44009 = 44009;

    public static final int errorCode45017 = 45017;

    public static final int errorCode45020 = 45020;

    public static final int errorCode44007 = 44007;

    public static final int errorCode44010 = 44010;

    public static final int errorCode45018 = 45018;

    public static final int errorCode45021 = 45021;

    public static final int errorCode45001 = 45001;

    public static final int errorCode45007 = 45007;

    public static final int errorCode45016 = 45016;

    public static final int errorCode45019 = 45019;

    public static final int errorCode45024 = 45024;

    public static final int errorCode45026 = 45026;

    public static final int errorCode45027 = 45027;
}
