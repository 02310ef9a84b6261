/*
 * Home refresh states marking when a refresh starts and ends.
 */
package com.lanvano.banana.models;

/**
 * 首页状态
 */
public enum HomeRefreshState {

    START_REFRESH,
    REFRESH_END
}
