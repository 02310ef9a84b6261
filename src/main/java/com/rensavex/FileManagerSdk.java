/*
 * Manages encrypted storage of file groups for one openId. Each public async method queues a
 * private do-method on one worker thread shared by all instances, so operations run one at a time
 * in submission order. Those methods read and change the group maps held by the FileLoader
 * session, encrypt or decrypt through FileCryptoUtils and hand a FileResult to the caller's
 * callback. When adding files, each source is encrypted into a destination named by its new
 * StoredFile before the group is saved, so a group changes only after its encryption succeeded. A
 * separate helper downloads a URL into the cache on its own thread.
 */
package com.rensavex;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rensavex.base.SsLog;
import com.rensavex.filemanager.FileEntry;
import com.rensavex.filemanager.FileLoader;
import com.rensavex.filemanager.StoredFile;
import com.rensavex.ui.vdi.DownloadResult;
import com.rensavex.ui.vdi.OnDownloadResultListener;
import com.rensavex.utils.FileCryptoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * 文件加密存储的SDK管理
 */
public class FileManagerSdk {

    /**
     * Loader holding the context, openId, key, group maps and storage helpers that every operation
     * here reads and changes.
     */
    public FileLoader session;

    /**
     * Static, so every FileManagerSdk instance shares this one thread named "SSFileMgr"; queued
     * tasks run strictly one after another, and the do-methods never overlap.
     */
    public static ExecutorService executor = Executors
            .newSingleThreadExecutor(r -> new Thread(r, "SSFileMgr"));

    /**
     * Rejects a null or empty openId with IllegalArgumentException; the key is handed to the
     * loader unchecked.
     */
    public FileManagerSdk(@NonNull Context context, @NonNull String openId,
                          String encryptedKey) {
        if (TextUtils.isEmpty(openId)) {
            throw new IllegalArgumentException("openId must not be null");
        }
        session = new FileLoader(context, openId, encryptedKey);
    }


    /**
     * 添加文件，并加密存储
     */
    private void doAddFile(FileInfo fileInfo, File file, boolean overwrite, FileResultCallback callback) {
        // The session is re-initialised with its own context and openId before groupsById is
        // consulted; the add, remove and get paths start this way, while the list and delete paths
        // call straight into FileLoader.
        session.initialize(session.context, session.openId);
        FileResult result = null;

        // A missing or unreadable source ends with ERROR_FILE_NOT_FOUND and writes nothing.
        if (!file.exists() || !file.canRead()) {
            result = FileResult.failure(Constants.ERROR_FILE_NOT_FOUND, "file not exist");
        } else {
            FileEntry entry = null;
            // In an existing group, a file with the same name is refused with ERROR_FILE_EXISTS
            // unless overwrite is set. This branch reports and returns early, so the final
            // callback is not reached a second time.
            if (session.groupsById.containsKey(fileInfo.getId())) {
                entry = session.groupsById.get(fileInfo.getId());
                // The probe carries only the file name, so this match depends on how StoredFile
                // defines equality.
                StoredFile lookup = new StoredFile(fileInfo.getFileName());
                boolean contains = entry.entries.contains(lookup);
                if (contains && !overwrite) {
                    result = FileResult.failure(Constants.ERROR_FILE_EXISTS, "fileName already exist");
                    callback.onResult(result);
                    return;
                }
            }
            // There is no group with this id yet, so a new one is built from the FileInfo's group
            // fields.
            if (entry == null) {
                entry = new FileEntry(fileInfo);
            }

            // The stored item is created first so that its storedName can name the encrypted
            // destination file.
            StoredFile newItem = session.createEntry(fileInfo, file);
            File destFile = session.getDataFile(newItem.storedName);
            int errorCode = FileCryptoUtils.encryptFile(file, destFile, session.encryptedKey);
            // Any nonzero code from encryptFile becomes the result code, and the group is neither
            // changed nor saved.
            if (errorCode != 0) {
                result = FileResult.failure(errorCode,
                        "encrypt to dest failed");
            } else {
                // addEntry hands back the item it replaced, if there was one, and that item goes
                // to removeEntryFile before the group is saved.
                StoredFile oldItem = entry.addEntry(newItem);
                if (oldItem != null) {
                    session.removeEntryFile(oldItem);
                }
                // saveGroup returns null when it succeeded and a failure result otherwise, so a
                // null here becomes an empty success.
                result = session.saveGroup(entry);
                if (result == null) {
                    result = FileResult.success(null);
                }
            }
        }
        callback.onResult(result);
    }

    /**
     * 批量添加文件，并加密存储
     */
    private void doAddFiles(DataInfo dataInfo, List<DataFile> files, boolean overwrite, FileResultCallback callback) {
        // Replaces a whole group at once. This is allowed when the id is new or overwrite is true,
        // and otherwise ends with ERROR_FILE_EXISTS. The new group is built from scratch, so old
        // files missing from the list do not carry over.
        session.initialize(session.context, session.openId);
        FileResult result = null;
        if (!session.groupsById.containsKey(dataInfo.getId()) || overwrite) {
            FileEntry oldEntry = session.groupsById.get(dataInfo.getId());
            FileEntry entry = new FileEntry();
            entry.setId(dataInfo.getId());
            entry.setName(dataInfo.getName());
            entry.setType(dataInfo.getType());
            for (int i = 0; i < files.size(); i++) {
                DataFile dataFile = files.get(i);
                // The DataFile's alias is written as the hash and its md5 as the alias, the
                // reverse of DataFile.of(file, info), so a FileInfo turned into a DataFile and
                // back keeps its values.
                FileInfo fileInfo = new FileInfo(dataInfo);
                fileInfo.setFileHash(dataFile.getAlias());
                fileInfo.setFileName(dataFile.getFile().getName());
                fileInfo.setFileTimestamp(dataFile.getTimestamp());
                fileInfo.setAlias(dataFile.getMd5());
                StoredFile newItem = session.createEntry(fileInfo, dataFile.getFile());
                File destFile = session.getDataFile(newItem.storedName);
                int errorCode = FileCryptoUtils.encryptFile(dataFile.getFile(), destFile, session.encryptedKey);
                // The first failing file stops the loop. With three files where the second fails,
                // the result carries that code, the third is never encrypted and the old group is
                // neither deleted nor replaced.
                if (errorCode != 0) {
                    result = FileResult.failure(errorCode,
                            "encrypt to dest failed");
                    break;
                }
                entry.addEntry(newItem);
            }
            if (result == null) {
                // Old stored files are deleted only once every new file has been encrypted.
                if (oldEntry != null) {
                    session.deleteEntries(oldEntry.entries);
                }
                result = session.saveGroup(entry);
                if (result == null) {
                    SsLog.debug("FileLoader", "addFiles success");
                    result = FileResult.success(null);
                }
            }
        } else {
            result = FileResult.failure(Constants.ERROR_FILE_EXISTS, "fileName already exist");
        }
        callback.onResult(result);
    }

    /**
     * 列出所有文件列表
     */
    private void doListAll(FileResultCallback callback) {
        // Passes null instead of an owner list to listFiles; initialize is not called first.
        List<FileInfo> files = session.listFiles(null);
        callback.onResult(FileResult.success(files));
    }

    /**
     * 按给定的所有者列表列出文件
     */
    private void doListFiles(FileResultCallback callback, List<String> filterOwners) {
        List<FileInfo> files = session.listFiles(filterOwners);
        callback.onResult(FileResult.success(files));
    }

    /**
     * 删除一个文件
     */
    private void doDeleteFile(String alias, String fileName, FileResultCallback callback) {
        // deleteFile reports 0 for success, and any other value becomes the failure code.
        int errorCode = session.deleteFile(alias, fileName);
        FileResult result = (errorCode == 0 ?
                FileResult.success(null) : FileResult.failure(errorCode, "remove file failed")
        );
        callback.onResult(result);
    }

    /**
     * 批量删除指定文件
     */
    private void doBatchDelete(List<FileInfo> fileIds, FileResultCallback callback) {
        // Deletes each FileInfo by its group id and file name and keeps going after failures,
        // recording every code in input order. With no failures the result is a success carrying
        // the codes. Otherwise partialFailure uses the failure count as its code: one failure out
        // of three gives code 1 and "batch delete partial failed", while three of three gives
        // "batch delete all failed". An empty list succeeds with no codes.
        int errorCount = 0;
        List<Integer> codes = new ArrayList<>();
        for (int i = 0; i < fileIds.size(); i++) {
            FileInfo fileInfo = fileIds.get(i);
            int errorCode = session.deleteFile(fileInfo.getId(), fileInfo.getFileName());
            if (errorCode != 0) {
                errorCount++;
            }
            codes.add(errorCode);
        }
        FileResult result = errorCount == 0 ?
                FileResult.success(codes) :
                FileResult.partialFailure(errorCount, codes, errorCount < fileIds.size() ?
                        "batch delete partial failed" : "batch delete all failed");
        callback.onResult(result);
    }

    /**
     * 删除整个数据文件的文件组
     */
    private void doRemoveFile(String alias, FileResultCallback callback) {
        // The alias is used directly as the group id. The group is taken out of configsById,
        // groupsById and the groups list, then its stored files are deleted and the config is
        // saved.
        session.initialize(session.context, session.openId);
        String entryId = alias;
        int errorCode = Constants.SUCCESS;
        if (session.groupsById.containsKey(entryId)) {
            session.configsById.remove(entryId);
            // This probe carries only the id, so removing it from groups depends on how FileEntry
            // defines equality.
            FileEntry entry = new FileEntry();
            entry.setId(entryId);
            FileEntry fileEntry = session.groupsById.remove(entryId);
            session.groups.remove(entry);
            try {
                session.deleteEntries(fileEntry.entries);
                session.saveConfig();
            } catch (JSONException e) {
                e.printStackTrace();
                errorCode = Constants.ERROR_JSON;
            }
        } else {
            // An unknown id reports ERROR_ENTRY_NOT_FOUND and changes nothing.
            SsLog.warn("FileLoader", "target file not exist");
            errorCode = Constants.ERROR_ENTRY_NOT_FOUND;
        }
        callback.onResult(errorCode == 0 ? FileResult.success(null) :
                FileResult.failure(errorCode, "remove file failed"));
    }

    /**
     * 获取解密后的文件详情
     * （取组内第一个文件）
     */
    private void doGetFileDetail(String alias, FileResultCallback callback) {
        // Decrypts only the group's first stored file. An unknown id and a group with no files
        // both give ERROR_ENTRY_NOT_FOUND, and only the message tells them apart.
        session.initialize(session.context, session.openId);
        FileEntry entry = session.groupsById.get(alias);
        FileResult result = null;
        if (entry == null) {
            result = FileResult.failure(Constants.ERROR_ENTRY_NOT_FOUND, "not found");
        } else {
            List<StoredFile> fileEntryList = entry.entries;
            if (fileEntryList.size() == 0) {
                result = FileResult.failure(Constants.ERROR_ENTRY_NOT_FOUND, "not found config");
            } else {
                result = session.decryptFile(entry, fileEntryList.get(0));
            }
        }
        callback.onResult(result);
    }

    /**
     * 根据alias和fileName获取解密后的文件详情
     */
    private void doGetFileByKey(String alias, String fileName, FileResultCallback callback) {
        session.initialize(session.context, session.openId);
        FileEntry entry = session.groupsById.get(alias);
        FileResult result = null;
        if (entry == null) {
            result = FileResult.failure(Constants.ERROR_ENTRY_NOT_FOUND, "not found");
        } else {
            // Whatever findEntry returns for the name is passed straight to decryptFile without a
            // check here.
            StoredFile file = entry.findEntry(fileName);
            result = session.decryptFile(entry, file);
        }
        callback.onResult(result);
    }

    /**
     * 获取解密后的文件详情
     * （组内有多个文件）
     */
    private void doGetDataFileDetail(String alias, FileResultCallback callback) {
        // Decrypts every file of the group in stored order and wraps the results with the group's
        // id, name and type. The first failed decryption is reported through failureFrom, and
        // details gathered so far are dropped. A group with no files succeeds with an empty list,
        // unlike doGetFileDetail.
        session.initialize(session.context, session.openId);
        FileEntry entry = session.groupsById.get(alias);
        FileResult result;
        if (entry == null) {
            result = FileResult.failure(Constants.ERROR_ENTRY_NOT_FOUND, "not found");
        } else {
            List<StoredFile> fileEntryList = entry.entries;
            List<FileDetail> fileDetails = new ArrayList<>();
            for (StoredFile fileRecord : fileEntryList) {
                FileResult<FileDetail> fileDetailResult = session.decryptFile(entry, fileRecord);
                if (!fileDetailResult.isSuccess()) {
                    result = FileResult.failureFrom(fileDetailResult);
                    callback.onResult(result);
                    return;
                }
                fileDetails.add(fileDetailResult.getData());
            }
            DataFileDetail dataFileDetail = new DataFileDetail();
            dataFileDetail.setId(entry.getId());
            dataFileDetail.setName(entry.getName());
            dataFileDetail.setType(entry.getType());
            dataFileDetail.setFileDetails(fileDetails);
            result = FileResult.success(dataFileDetail);
        }
        callback.onResult(result);
    }


    /**
     * Like every async method here, this returns at once, and the callback runs later on the
     * SSFileMgr thread.
     */
    public void listAllAsync(@NonNull FileResultCallback<List<FileInfo>> callback) {
        submitTask(callback, () -> doListAll(callback));
    }

    /**
     * Runs the task on the shared executor. A RuntimeException escaping the task is logged and
     * reported as ERROR_FILE_IO with the exception text, so the caller still hears back when an
     * operation throws.
     */
    private void submitTask(FileResultCallback callback, Runnable task) {
        executor.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                SsLog.warn("FileManagerSdk", "operation failed: " + e);
                callback.onResult(FileResult.failure(Constants.ERROR_FILE_IO, "operation failed:" + e));
            }
        });
    }

    public void listFilesAsync(@NonNull List<String> fileOwners, @NonNull FileResultCallback<List<FileInfo>> callback) {
        submitTask(callback, () -> doListFiles(callback, fileOwners));
    }

    public void getDataFileDetailAsync(@NonNull String alias, @NonNull FileResultCallback<DataFileDetail> callback) {
        submitTask(callback, () -> doGetDataFileDetail(alias, callback));
    }

    public void addFilesAsync(@NonNull DataInfo dataInfo, @NonNull List<DataFile> files, boolean overwrite, @NonNull FileResultCallback<Void> callback) {
        submitTask(callback, () -> doAddFiles(dataInfo, files, overwrite, callback));
    }

    /**
     * Same as addFileOverwriteAsync with overwrite false, so a name already in the group is
     * refused.
     */
    public void addFileAsync(@NonNull FileInfo fileInfo, @NonNull File file, @NonNull FileResultCallback<Void> callback) {
        addFileOverwriteAsync(fileInfo, file, false, callback);
    }

    public void addFileOverwriteAsync(@NonNull FileInfo fileInfo, @NonNull File file, boolean overwrite, @NonNull FileResultCallback<Void> callback) {
        submitTask(callback, () -> doAddFile(fileInfo, file, overwrite, callback));
    }

    public void removeFileAsync(@NonNull String alias, @NonNull FileResultCallback<Integer> callback) {
        submitTask(callback, () -> doRemoveFile(alias, callback));
    }

    public void deleteFileAsync(@NonNull String alias, @NonNull String fileName, @NonNull FileResultCallback<Integer> callback) {
        submitTask(callback, () -> doDeleteFile(alias, fileName, callback));
    }

    /**
     * Each FileInfo needs its group id and file name set, and the result codes line up with the
     * list order.
     */
    public void batchDeleteFilesAsync(@NonNull List<FileInfo> fileInfos, @NonNull FileResultCallback<List<Integer>> callback) {
        submitTask(callback, () -> doBatchDelete(fileInfos, callback));
    }

    public void getFileDetailAsync(@NonNull String alias, @NonNull FileResultCallback<FileDetail> callback) {
        submitTask(callback, () -> doGetFileDetail(alias, callback));
    }

    public void getFileDetailByKeyAsync(@NonNull String alias, @NonNull String fileName, @NonNull FileResultCallback<FileDetail> callback) {
        submitTask(callback, () -> doGetFileByKey(alias, fileName, callback));
    }

    /**
     * Downloads url (GET, each param sent as a request header) on a worker thread into the download
     * cache of openId, named by fileHash; the listener hears code 0 with the file, or ERROR_FILE_IO.
     */
    public void downloadFile(Context context, String openId, String url, String fileHash, Map params, OnDownloadResultListener listener) {
        // Files land in a "download" folder under the SDK cache directory for openId. The work
        // runs on its own "SSDownload" thread rather than the shared executor, so it can overlap
        // other operations.
        File dir = new File(FileLoader.getSdkCacheDir(context, openId), "download");
        new Thread(() -> {
            DownloadResult result = new DownloadResult();
            // Path separators in fileHash are replaced, e.g. "a/b" becomes "a_b", which keeps the
            // file directly inside the download folder.
            File file = new File(dir, fileHash.replace(File.separator, "_"));
            try {
                dir.mkdirs();
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                if (params != null) {
                    for (Object key : params.keySet()) {
                        connection.setRequestProperty(String.valueOf(key), String.valueOf(params.get(key)));
                    }
                }
                // Only status 200 counts as success; any other status, including other 2xx codes,
                // is reported as ERROR_FILE_IO with the status in the message.
                int status = connection.getResponseCode();
                if (status != 200) {
                    result.code = Constants.ERROR_FILE_IO;
                    result.msg = "download failed, HTTP " + status;
                } else {
                    try (java.io.InputStream in = connection.getInputStream();
                         java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks until read returns -1 at end of stream.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    result.code = Constants.SUCCESS;
                    result.msg = "ok";
                    result.file = file;
                }
                connection.disconnect();
            } catch (java.io.IOException e) {
                result.code = Constants.ERROR_FILE_IO;
                result.msg = "download failed:" + e;
            }
            // The listener is called on the download thread after the success, HTTP-error and
            // IOException paths alike.
            listener.onDownloadResult(result);
        }, "SSDownload").start();
    }

}
