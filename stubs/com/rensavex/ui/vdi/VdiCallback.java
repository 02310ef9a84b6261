// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): hears how a download task ended
// (code 0 and "ok" when every file was downloaded and stored).
package com.rensavex.ui.vdi;

public interface VdiCallback {
    void onResult(int code, String msg);
}
