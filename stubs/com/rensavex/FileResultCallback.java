// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): receives the result of one
// FileManagerSdk operation, on the SDK's worker thread.
package com.rensavex;

public interface FileResultCallback<T> {
    void onResult(FileResult<T> result);
}
