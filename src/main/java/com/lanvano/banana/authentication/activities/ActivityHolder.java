/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanvano.banana.authentication.activities;

public final class ActivityHolder {
}
