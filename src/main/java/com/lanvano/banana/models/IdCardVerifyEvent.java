/*
 * Empty serializable event type that carries no data.
 */
package com.lanvano.banana.models;

import com.caldevio.android.bananalibrary.models.NoProguard;

import java.io.Serializable;

@NoProguard
public class IdCardVerifyEvent implements Serializable {
}
