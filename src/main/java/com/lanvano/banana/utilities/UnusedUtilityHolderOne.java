package com.lanvano.banana.utilities;

/**
 * Empty final class that declares no fields or methods at all.
 */
public final class UnusedUtilityHolderOne {
}
