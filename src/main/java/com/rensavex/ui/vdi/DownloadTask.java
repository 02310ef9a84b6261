/*
 * Groups the shared state of one multi-file download: the inputs, one result slot per file, and a
 * countdown that each FileDownloader decrements as its download reports back.
 */
package com.rensavex.ui.vdi;

import android.content.Context;

import com.rensavex.DataFile;
import com.rensavex.DataInfo;
import com.rensavex.FileInfo;
import com.rensavex.FileManagerSdk;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask {
    public Context context;
    public FileManagerSdk sdk;
    public FileInfo[] files;
    public String daId;
    public String[] fileNames;
    public Map params;
    public DataFile[] results;
    public VdiCallback callback;

    public DataInfo dataInfo;
    public AtomicInteger remaining;
    public TaskCache taskCache = new TaskCache();

    public DownloadTask(Context context, FileManagerSdk sdk, FileInfo[] files, String daId, String[] fileNames, Map params, VdiCallback callback) {
        this.context = context;
        this.sdk = sdk;
        this.files = files;
        this.daId = daId;
        this.fileNames = fileNames;
        this.params = params;
        // One pending count and one result slot per file; an empty files array throws at files[0]
        // below.
        this.remaining = new AtomicInteger(files.length);
        this.results = new DataFile[files.length];
        FileInfo firstFile = files[0];
        // The data record takes its name and hash from the first file only.
        this.dataInfo = new DataInfo(daId, firstFile.getFileName(), firstFile.getFileHash());
        this.callback = callback;
    }
}
