// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): passes a download task's end to the
// screen's model, whose downloadResult the screen observes.
package com.rensavex.ui.vdi;

public class DownloadListener implements VdiCallback {
    public final VdiViewModel model;

    public DownloadListener(VdiViewModel model) {
        this.model = model;
    }

    @Override
    public void onResult(int code, String msg) {
        DownloadResult result = new DownloadResult();
        result.code = code;
        result.msg = msg;
        model.downloadResult.postValue(result);
    }
}
