/*
 * Extends a FileInfo record with a label and the File it refers to, and is the data type that
 * FileManagerSdk's get operations deliver.
 */
package com.rensavex;

import java.io.File;

/**
 * 文件详情
 */
public class FileDetail extends FileInfo {
    public String label;
    public File file;

    public FileDetail() {

    }

    /**
     * Copies the group and file fields one by one; file and label are copied only when the source
     * is itself a FileDetail and otherwise stay null.
     */
    public FileDetail(FileInfo fileInfo) {
        this.setId(fileInfo.getId());
        this.setName(fileInfo.getName());
        this.setType(fileInfo.getType());
        this.setFileName(fileInfo.getFileName());
        this.setFileHash(fileInfo.getFileHash());
        this.setFileTimestamp(fileInfo.getFileTimestamp());
        this.setAlias(fileInfo.getAlias());
        if (fileInfo instanceof FileDetail) {
            this.file = ((FileDetail) fileInfo).file;
            this.label = ((FileDetail) fileInfo).label;
        }
    }

    public File getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Sets the file on this same instance and returns it for chaining.
     */
    public FileDetail withFile(File file) {
        this.file = file;
        return this;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
