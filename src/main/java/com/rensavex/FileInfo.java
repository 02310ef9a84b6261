/*
 * Describes one file inside a group: the group's id, name and type from DataInfo plus file name,
 * hash, timestamp and alias. Equality and hashing use only the group id and the file name, so
 * lists and sets treat two records with the same pair as one file.
 */
package com.rensavex;

import com.rensavex.filemanager.StoredFile;

/**
 * 文件组文件信息
 */
public class FileInfo extends DataInfo {
    public String fileName;
    public String fileHash;
    public String fileTimestamp;
    public String alias;

    public FileInfo() {

    }

    /**
     * Only the group fields are copied; the four file fields stay null until set.
     */
    public FileInfo(DataInfo dataInfo) {
        super(dataInfo.getId(), dataInfo.getName(), dataInfo.getType());
    }

    public FileInfo(FileInfo fileInfo) {
        super(fileInfo.getId(), fileInfo.getName(), fileInfo.getType());
        this.fileName = fileInfo.getFileName();
        this.fileHash = fileInfo.getFileHash();
        this.fileTimestamp = fileInfo.getFileTimestamp();
        this.alias = fileInfo.getAlias();
    }

    /**
     * Hash, timestamp and alias are ignored, and a null id or fileName on this object throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FileInfo)) return false;
        FileInfo fi = (FileInfo) obj;
        if (!id.equals(fi.id)) return false;
        return fileName.equals(fi.fileName);
    }

    /**
     * Maps a stored entry onto the record: kind becomes alias, name becomes fileName, fileId
     * becomes the timestamp and originalName becomes the hash.
     */
    public static FileInfo fromEntry(DataInfo info, StoredFile entry) {
        FileInfo fileInfo = new FileInfo(info);
        fileInfo.setAlias(entry.kind);
        fileInfo.setFileName(entry.name);
        fileInfo.setFileTimestamp(entry.fileId);
        fileInfo.setFileHash(entry.originalName);
        return fileInfo;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Built from the same two fields as equals, so equal records hash alike: the id's hash times
     * 31 plus the file name's hash.
     */
    @Override
    public int hashCode() {
        return id.hashCode() * 31 + fileName.hashCode();
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileHash() {
        return fileHash;
    }

    public String getFileTimestamp() {
        return fileTimestamp;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public void setFileTimestamp(String fileTimestamp) {
        this.fileTimestamp = fileTimestamp;
    }
}
