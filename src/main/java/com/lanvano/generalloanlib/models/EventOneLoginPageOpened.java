/*
 * Carries no data; receivers react to its type alone.
 */
package com.lanvano.generalloanlib.models;

public class EventOneLoginPageOpened {
}
