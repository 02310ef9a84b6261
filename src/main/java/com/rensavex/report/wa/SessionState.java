/*
 * Holds session timing and the session count; WBSAService.init fills these while holding the
 * session lock.
 */
package com.rensavex.report.wa;

/**
 * 当前session的状态
 */
public class SessionState {

    public static final String logTag = "a";

    public long firstLaunchTime;
    public long sessionStartTime;
    public long sessionCount = 1L;

}
