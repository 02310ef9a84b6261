// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): one stored data group (a
// daId) with its encrypted files, as FileLoader keeps it and writes it into the config file
// ({"id","name","type","files":[{"fileId","storedName","originalName","kind","name","hash"}]}).
// Groups are equal when their ids are; files within a group are told apart by name (StoredFile).
package com.rensavex.filemanager;

import com.rensavex.DataInfo;
import com.rensavex.FileInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FileEntry extends DataInfo {
    public List<StoredFile> entries = new ArrayList<>();

    public FileEntry() {
    }

    public FileEntry(FileInfo fileInfo) {
        super(fileInfo.getId(), fileInfo.getName(), fileInfo.getType());
    }

    public FileEntry(JSONObject json) throws JSONException {
        super(json.getString("id"), json.optString("name", null), json.optString("type", null));
        JSONArray files = json.optJSONArray("files");
        for (int i = 0; files != null && i < files.length(); i++) {
            JSONObject f = files.getJSONObject(i);
            StoredFile e = new StoredFile(f.optString("name", null));
            e.fileId = f.optString("fileId", null);
            e.storedName = f.optString("storedName", null);
            e.originalName = f.optString("originalName", null);
            e.kind = f.optString("kind", null);
            e.hash = f.optString("hash", null);
            entries.add(e);
        }
    }

    /**
     * Adds the file, replacing the one of the same name; returns the replaced one (null if none).
     */
    public StoredFile addEntry(StoredFile file) {
        int i = entries.indexOf(file);
        if (i < 0) {
            entries.add(file);
            return null;
        }
        return entries.set(i, file);
    }

    public StoredFile findEntry(String fileName) {
        int i = entries.indexOf(new StoredFile(fileName));
        return i < 0 ? null : entries.get(i);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", getId());
        json.put("name", getName());
        json.put("type", getType());
        JSONArray files = new JSONArray();
        for (StoredFile e : entries) {
            JSONObject f = new JSONObject();
            f.put("fileId", e.fileId);
            f.put("storedName", e.storedName);
            f.put("originalName", e.originalName);
            f.put("kind", e.kind);
            f.put("name", e.name);
            f.put("hash", e.hash);
            files.put(f);
        }
        json.put("files", files);
        return json;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FileEntry && Objects.equals(id, ((FileEntry) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
