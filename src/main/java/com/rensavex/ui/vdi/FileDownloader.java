/*
 * Handles the result of one file in a DownloadTask by storing it in its slot. When the shared
 * countdown reaches zero, it hands all files to the SDK and reports that outcome. The first
 * failure reports instead and zeroes the countdown.
 */
package com.rensavex.ui.vdi;

import com.rensavex.DataFile;
import com.rensavex.FileInfo;
import com.rensavex.FileResult;
import com.rensavex.FileResultCallback;
import com.rensavex.base.SsLog;

import java.util.Arrays;

public class FileDownloader implements OnDownloadResultListener {
    public final DownloadTask task;
    public final int index;
    public final FileInfo fileInfo;

    public FileDownloader(DownloadTask task, int index, FileInfo fileInfo) {
        this.task = task;
        this.index = index;
        this.fileInfo = fileInfo;
    }

    @Override public void onDownloadResult(DownloadResult result) {
        // Decrementing first makes leftCount the number of downloads still pending after this one;
        // with 3 files, the third report sees 0.
        int leftCount = task.remaining.decrementAndGet();
        if (result.code == 0) {
            SsLog.debug("FileDownloader", "download file success:" + index + ":" + fileInfo.getFileTimestamp());
            task.results[index] = DataFile.of(result.file, fileInfo);
            // Only the report that brings the count to exactly 0 adds the files; after a failure
            // resets the count to 0, later successes go negative and skip this.
            if (leftCount == 0) {
                SsLog.debug("FileDownloader", "download all file finish:" + task.daId + "," + task.files.length);
                task.sdk.addFilesAsync(task.dataInfo, Arrays.asList(task.results), true, new FileResultCallback<Void>() {
                    @Override public void onResult(FileResult<Void> fileResult) {
                        if (fileResult.isSuccess()) {
                            task.callback.onResult(0, "ok");
                        } else {
                            task.callback.onResult(fileResult.getCode(), fileResult.getMessage());
                        }
                    }
                });
            }
        } else {
            // A count at zero or above means no earlier failure has reset it; after the reset,
            // each later failure decrements below zero and is only logged.
            if (task.remaining.get() >= 0) {
                SsLog.debug("FileDownloader", "download failed:" + index + "," + result);
                //first fail
                task.callback.onResult(result.code, result.msg);
                //results of the remaining downloads are no longer reported
                task.remaining.set(0);
            } else {
                SsLog.debug("FileDownloader", "download failed for " + index + ":" + fileInfo.getFileTimestamp());
            }
        }
    }
}
