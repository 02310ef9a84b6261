/*
 * Keeps a per-user store of file groups: each group (FileEntry) holds StoredFile records whose
 * data files live under the app's files directory, while decrypted copies go to a cache directory.
 * Group metadata is persisted as one JSON config holding the user id under "u" and the group
 * objects under "dl". In memory each group is tracked three ways at once: an ordered list, a
 * lookup map and a map of its JSON form, and each mutating method updates all three and then
 * rewrites the config. initialize must run before the collections exist; deleteFile and listFiles
 * call it themselves.
 */
package com.rensavex.filemanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.rensavex.DataInfo;
import com.rensavex.FileDetail;
import com.rensavex.FileInfo;
import com.rensavex.FileResult;
import com.rensavex.base.SsLog;
import com.rensavex.utils.CipherUtils;
import com.rensavex.utils.CryptoUtils2;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileLoader {
    public String openId;
    public String encryptedKey;
    public Context context;
    /**
     * Null until initialize runs; listFiles walks it in this order.
     */
    public List<FileEntry> groups;
    /**
     * LinkedHashMap, so saveConfig writes "dl" in insertion order; putting an existing id again
     * keeps its original position.
     */
    public Map<String, JSONObject> configsById;
    public Map<String, FileEntry> groupsById;
    /**
     * Set only after initialize finishes without throwing, so a failed initialize is retried on
     * the next call.
     */
    public boolean initialized = false;
    public File dataDir;
    public File cacheDir;
    public File configFile;

    /**
     * Touches no files: it only stores the application context and id and derives the key;
     * directories and config are set up later by initialize. A null ctx or openId throws
     * NullPointerException through checkNotNull.
     */
    public FileLoader(Context ctx, String openId, String encryptKey) {
        checkNotNull(ctx, "ctx");
        checkNotNull(openId, "openId");
        this.context = ctx.getApplicationContext();
        this.openId = openId;
        // Falls back to the openId when no key is given
        byte[] encryptKeyBytes = (TextUtils.isEmpty(encryptKey) ? this.openId : encryptKey)
                .getBytes(StandardCharsets.UTF_8);
        byte[] key = CryptoUtils2.encryptKey(encryptKeyBytes);
        // Stored Base64-encoded; decryptFile decodes it back to bytes before use.
        this.encryptedKey = Base64.encodeToString(key, Base64.DEFAULT);
    }

    public final void checkNotNull(Object obj, String name) {
        if (obj == null) {
            throw new NullPointerException("FileLoader." + name + " is null");
        }
    }

    public static File getSdkCacheDir(Context context, String openId) {
        File file = new File(context.getCacheDir(), "ssbsdk" + File.separator + openId);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Removing before appending means the saved group ends up last in groups rather than listed
     * twice, as far as FileEntry equality matches it. On success the result is null; a
     * JSONException yields failure 61003.
     */
    public final FileResult<Void> saveGroup(FileEntry fileEntry) {
        this.groups.remove(fileEntry);
        this.groups.add(fileEntry);
        this.groupsById.put(fileEntry.getId(), fileEntry);
        try {
            JSONObject jSONObject = fileEntry.toJson();
            this.configsById.put(fileEntry.getId(), jSONObject);
            saveConfig();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return FileResult.failureWithReason(61003, "write config failed", e.toString());
        }
    }

    /**
     * Rewrites the whole config on each call from configsById alone, so groups and groupsById are
     * not consulted.
     */
    public final void saveConfig() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("u", this.openId);
        JSONArray jSONArray = new JSONArray();
        for (JSONObject put : this.configsById.values()) {
            jSONArray.put(put);
        }
        jSONObject.put("dl", jSONArray);
        CryptoUtils2.writeFile(this.configFile, jSONObject.toString(), false);
    }

    /**
     * The new config holds only "u", with no "dl"; loadConfig later adds an empty "dl" when it
     * reads such a file. All three collections start empty.
     */
    public final void initConfig(String openId, File cfgFile) throws IOException, JSONException {
        cfgFile.createNewFile();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("u", openId);
        CryptoUtils2.writeFile(cfgFile, jsonObject.toString(), false);
        groupsById = new HashMap();
        groups = new ArrayList();
        configsById = new LinkedHashMap();
    }

    /**
     * The stored "u" is compared with this instance's openId field, not with anything passed in.
     * Error codes: -61100 for a different user, -61002 when parsing fails or "u" is absent.
     */
    public final FileResult<Boolean> loadConfig(File cfgFile) throws JSONException {
        byte[] bs = null;
        if (cfgFile.exists()) {
            // Read the whole config file into memory
            InputStream inputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(cfgFile), 20 * 1024);
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[20 * 1024];
                // read returns -1 at end of stream, which ends the loop.
                for(int read; (read = inputStream.read(buffer, 0, buffer.length)) > 0; )
                    byteArrayOutputStream.write(buffer, 0, read);

                bs = byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                // An I/O error leaves bs null, so the file is handled like a missing one.
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String text = null;
        if (bs != null) {
            text = new String(bs);
        }
        FileResult jsonConfig;

        if (text == null) {
            jsonConfig = FileResult.empty();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(text);
                String configOpenId = jsonObject.getString("u");
                if (!configOpenId.equals(openId)) {
                    jsonConfig = FileResult.failureWithReason(-61100, "invalid config format", "openId mismatch");
                } else {
                    jsonConfig = FileResult.success(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                jsonConfig = FileResult.failureWithReason(-61002, "invalid config format", e.toString());
            }
        }

        if (!jsonConfig.isSuccess()) {
            return FileResult.failureFrom(jsonConfig);
        }
        JSONObject config = (JSONObject) jsonConfig.getData();
        // optJSONArray gives null when "dl" is absent or not an array, as in a config just written
        // by initConfig.
        JSONArray jSONArray = config.optJSONArray("dl");
        if (jSONArray == null) {
            jSONArray = new JSONArray();
            config.put("dl", jSONArray);
        }
        ArrayList cfgs = new ArrayList(jSONArray.length());
        HashMap dataEntries = new HashMap();
        Map<String, JSONObject> ret = new LinkedHashMap();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject group = (JSONObject) jSONArray.get(i);
            FileEntry entry = new FileEntry(group);
            // A group is kept only if all of its stored files are readable
            boolean ok = true;
            Iterator it = entry.entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                StoredFile e = (StoredFile) it.next();
                if (!isFileReadable(e.storedName)) {
                    ok = false;
                    break;
                }
            }
            // A dropped group is also left out of configsById, so the next saveConfig removes it
            // from the file, while any of its data files that still exist stay on disk.
            if (ok) {
                cfgs.add(entry);
                ret.put(entry.getId(), group);
                dataEntries.put(entry.getId(), entry);
            } else {
                SsLog.warn("FileLoader", entry.getId() + "'s file is invalid");
            }
        }
        // The three fields are replaced together only after the loop, so an exception thrown
        // inside it leaves the previous collections in place.
        this.groupsById = dataEntries;
        this.configsById = ret;
        this.groups = cfgs;
        return FileResult.success(true);
    }

    /**
     * Returns 0 on success, -61212 when the group id or file name is unknown, and 61003 when
     * saving the config fails. Files are matched by name alone through StoredFile equality;
     * deleting a group's last file removes the whole group.
     */
    public int deleteFile(String daid, String fileName) {
        initialize(context, this.openId);
        if (this.groupsById.containsKey(daid)) {
            FileEntry fe = (FileEntry) this.groupsById.get(daid);
            if (!fe.entries.contains(new StoredFile(fileName))) {
                SsLog.warn("FileLoader", "target file not exist");
                return -61212;
            }
            if (fe.entries.size() == 1) {
                SsLog.debug("FileLoader", "delete daid");
                // A FileEntry carrying only the id is passed to groups.remove, so the list entry
                // is removed only if FileEntry equality matches on the id.
                DataInfo fileEntry = new FileEntry();
                fileEntry.setId(daid);
                fe = (FileEntry) this.groupsById.remove(daid);
                this.groups.remove(fileEntry);
                this.configsById.remove(daid);
                deleteEntries(fe.entries);
            } else {
                SsLog.debug("FileLoader", "delete file");
                // Looked up before removal so its storedName is still at hand for deleting the
                // data file.
                StoredFile file = fe.findEntry(fileName);
                fe.entries.remove(new StoredFile(fileName));
                removeEntryFile(file);
                try {
                    this.configsById.put(daid, fe.toJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                saveConfig();
                return 0;
            } catch (JSONException e) {
                e.printStackTrace();
                return 61003;
            }
        }
        SsLog.warn("FileLoader", "target daid not exist");
        return -61212;
    }

    /**
     * Fills the result from the group and file fields, mirroring createEntry's mapping:
     * originalName goes to the file hash, fileId to the timestamp and kind to the alias. The
     * output is written to cacheDir under storedName. Errors: -61201 when cryptFile fails,
     * copyFile's own code when there is no key, -61203 on a hash mismatch.
     */
    public final FileResult<FileDetail> decryptFile(FileEntry group, StoredFile file) {
        FileDetail outfile = new FileDetail();
        outfile.setId(group.getId());
        outfile.setName(group.getName());
        outfile.setType(group.getType());
        outfile.setFileName(file.name);
        outfile.setFileHash(file.originalName);
        outfile.setFileTimestamp(file.fileId);
        outfile.setAlias(file.kind);
        File inFile = getDataFile(file.storedName);
        File outFile = new File(this.cacheDir, file.storedName);
        // Cleared first so that a stale copy from an earlier call is never the file that gets
        // hashed.
        if (outFile.exists()) {
            outFile.delete();
        }
        String key = this.encryptedKey;
        int errorCode;
        if (TextUtils.isEmpty(key)) {
            // With no key the data file is copied as is; a return value of 0 means success, as in
            // the branch below.
            errorCode = CryptoUtils2.copyFile(inFile, outFile);
        } else {
            long startTime = System.currentTimeMillis();
            boolean decrypted = CipherUtils.cryptFile(2, inFile, outFile, Base64.decode(key, Base64.DEFAULT));
            SsLog.debug("FileUtils", "decrypt useTime:" + (System.currentTimeMillis() - startTime));
            if (!decrypted) {
                errorCode = -61201;
            } else {
                errorCode = 0;
            }
        }
        if (errorCode == 0) {
            // Compared with the hash createEntry recorded from the source file, so a wrong key or
            // an altered data file fails here.
            String fileHash = CryptoUtils2.hashFile(outFile);
            if (fileHash.equals(file.hash)) {
                outfile.withFile(outFile);
                outfile.setLabel(fileHash);
            } else {
                return FileResult.failure(-61203, "file hash changed");
            }
        } else {
            return FileResult.failure(errorCode, "decrypt file failed");
        }
        return FileResult.success(outfile);
    }

    /**
     * Builds the record without copying f into dataDir. Fallbacks: a missing timestamp becomes the
     * current millis as a string, a missing alias comes from CryptoUtils2.getKind on f's name, and
     * a missing file hash becomes f's name. storedName and name both take getFileName, and hash is
     * always computed from f's contents.
     */
    public final StoredFile createEntry(FileInfo fileInfo, File f) {
        StoredFile file = new StoredFile();
        file.fileId = fileInfo.getFileTimestamp();
        if (TextUtils.isEmpty(file.fileId)) {
            file.fileId = String.valueOf(System.currentTimeMillis());
        }
        file.kind = fileInfo.getAlias();
        if (TextUtils.isEmpty(file.kind)) {
            file.kind = CryptoUtils2.getKind(f.getName());
        }
        file.storedName = fileInfo.getFileName();
        file.name = fileInfo.getFileName();
        if (TextUtils.isEmpty(file.name)) {
            file.name = file.storedName;
        }
        file.originalName = fileInfo.getFileHash();
        if (TextUtils.isEmpty(file.originalName)) {
            file.originalName = f.getName();
        }
        file.hash = CryptoUtils2.hashFile(f);
        return file;
    }

    public final void initialize(Context context, String openId) {
        if (!this.initialized) {

            // Separators in openId become underscores, so an openId "a/b" gives the directory
            // ssbsdk/a_b.
            File workDirFile = new File(context.getFilesDir(), "ssbsdk" + File.separator + openId.replace(File.separator, "_"));
            if (!workDirFile.exists()) {
                workDirFile.mkdirs();
            }
            this.dataDir = workDirFile;
            this.cacheDir = getSdkCacheDir(context, openId);
            this.configFile = new File(workDirFile, "config.json");
            if (!this.configFile.exists()) {
                try {
                    initConfig(openId, this.configFile);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else {
                try {
                    // A config that is unreadable or belongs to another user leaves the store
                    // empty; the file itself is overwritten only by the next saveConfig.
                    if (!loadConfig(this.configFile).isSuccess()) {
                        this.groupsById = new HashMap();
                        this.groups = new ArrayList();
                        this.configsById = new LinkedHashMap();
                    }
                } catch (JSONException e2) {
                    throw new RuntimeException(e2);
                }
            }
            this.initialized = true;
        }
    }

    public final File getDataFile(String fileName) {
        // Maps a name such as "x/y" to dataDir/x_y instead of a subdirectory.
        String safeName = fileName.replace(File.separator, "_");
        return new File(this.dataDir, safeName);
    }

    /**
     * Null gives false; loadConfig uses this to decide whether a group is kept.
     */
    public final boolean isFileReadable(String fileName) {
        if (fileName == null) {
            return false;
        }
        File f = getDataFile(fileName);
        return f.exists() && f.canRead();
    }

    /**
     * A null file is ignored; the result of delete is only logged.
     */
    public final void removeEntryFile(StoredFile file) {
        if (file != null) {
            boolean result = getDataFile(file.storedName).delete();
            SsLog.debug("FileLoader", "delete " + file.name + " result:" + result);
        }
    }

    /**
     * Returns true whatever the individual deletes report.
     */
    public final boolean deleteEntries(List<StoredFile> entries) {
        for (StoredFile e : entries) {
            boolean result = getDataFile(e.storedName).delete();
            SsLog.debug("FileLoader", "delete " + e.name + " result:" + result);
        }
        return true;
    }

    /**
     * A null or empty filter selects every group; otherwise only groups whose id is listed. The
     * returned list cannot be modified.
     */
    public List<FileInfo> listFiles(List<String> filterDaids) {
        initialize(context, this.openId);
        ArrayList<FileInfo> list = new ArrayList<>(this.groups.size());
        for (FileEntry entry : this.groups) {
            if (filterDaids == null || filterDaids.size() == 0 || filterDaids.contains(entry.getId())) {
                list.addAll(entryFileListFromFileEntry(entry));
            }
        }
        // Newest first; entries without a timestamp are placed first
        Collections.sort(list, (o1, o2) -> {
            if (o1.getFileTimestamp() == null) {
                return -1;
            }
            if (o2.getFileTimestamp() == null) {
                return 1;
            }
            // Timestamps are Strings compared lexically and negated, so "1700000000000" comes
            // before "1690000000000"; this matches numeric order only when both have the same
            // number of digits.
            return -o1.getFileTimestamp().compareTo(o2.getFileTimestamp());
        });
        return Collections.unmodifiableList(list);
    }

    /**
     * Gives one FileInfo per stored file, in the group's entry order.
     */
    private List<FileInfo> entryFileListFromFileEntry(FileEntry entry) {
        ArrayList ret = new ArrayList(entry.entries.size());
        for (StoredFile storedFile : entry.entries) {
            FileInfo fileInfo = FileInfo.fromEntry(entry, storedFile);
            ret.add(fileInfo);
        }
        return ret;
    }
}
