package com.caldevio.android.bananalibrary.infrastructure;

/**
 * The server environment an IServerConfig points at.
 */
public enum ServerType {
    PROD_SERVER
}
