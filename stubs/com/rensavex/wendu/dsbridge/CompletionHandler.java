// Stand-in for the DSBridge copy inside the rensavex SDK (not served): hands a native method's answer back to the
// page's callback.
package com.rensavex.wendu.dsbridge;

public interface CompletionHandler<T> {
    void a(T value);
}
