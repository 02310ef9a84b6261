/*
 * Declares an empty final class with no fields or methods.
 */
package tech.almerix.android.browser.blankMonitor;

public final class BlankMonitorHolder {
}
