// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): hears how one file's download ended.
package com.rensavex.ui.vdi;

public interface OnDownloadResultListener {
    void onDownloadResult(DownloadResult result);
}
