/*
 * Three string fields, result, score and threshold, kept as text rather than numbers.
 */
package com.lanvano.generalloanlib.models;

public class AttackResult {
    public String result;
    public String score;
    public String threshold;
}
