/*
 * Holds the outcome of one file download, which FileDownloader reads to either store the file or
 * report a failure.
 */
package com.rensavex.ui.vdi;

import java.io.File;

public class DownloadResult {
    /**
     * Starts at -61000, so a result whose code is never set counts as a failure; only 0 means
     * success.
     */
    public int code = -61000;
    public String msg;
    public String daId;
    public File file;
    @Override public String toString() {
        return "DownloadResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", daId='" + daId + '\'' +
                ", file=" + file +
                '}';
    }
}
