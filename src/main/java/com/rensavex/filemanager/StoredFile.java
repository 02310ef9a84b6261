package com.rensavex.filemanager;

import java.util.Objects;

/**
 * Equality and hash use name only, so a name identifies a file within a group. Lookups with new
 * StoredFile(name) match whatever the other fields hold, and two null names are equal.
 */
public class StoredFile {
    /**
     * daid组中文件的编号
     */
    public String fileId;
    /**
     * 加密后存储的文件名
     */
    public String storedName;
    /**
     * 文件原始名称
     */
    public String originalName;
    /**
     * 文件类型，可外部定义
     */
    public String kind;
    /**
     * 文件名，用于在组内标识文件
     */
    public String name;
    /**
     * 原始文件哈希值
     */
    public String hash;

    public StoredFile() {
    }

    public StoredFile(String name) {
        this.name = name;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StoredFile)) return false;
        StoredFile that = (StoredFile) o;
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
