// Stand-in for the privovel evidence SDK (com.privovel.evidenceSdk): receives a recognition result.
package com.privovel.evidenceSdk.callback;

public interface EvidenceCallback<T> {
    void onResult(T result);
}
