// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): passes a download task's end to the
// screen's model, whose downloadResult the screen observes, under the page's callback id.
package com.rensavex.ui.vdi;

public class DownloadListener implements VdiCallback {
    public final VdiViewModel model;
    public final String daId;

    public DownloadListener(VdiViewModel model, String daId) {
        this.model = model;
        this.daId = daId;
    }

    @Override
    public void onResult(int code, String msg) {
        DownloadResult result = new DownloadResult();
        result.code = code;
        result.msg = msg;
        result.daId = daId;
        model.downloadResult.postValue(result);
    }
}
