/*
 * Declares a deprecated checked exception that carries only a message.
 */
package tech.almerix.android.browser.blankMonitor;

@Deprecated
public class YqdWebViewException extends Exception {
    public YqdWebViewException(String message) {
        super(message);
    }
}
