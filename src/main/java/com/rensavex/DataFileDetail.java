/*
 * Pairs a group's id, name and type from DataInfo with the FileDetail of each file in it, as
 * filled by FileManagerSdk.doGetDataFileDetail in stored order.
 */
package com.rensavex;

import java.util.List;

/**
 * 文件基础信息
 */
public class DataFileDetail extends DataInfo {
    public List<FileDetail> fileDetails;

    public DataFileDetail() {
    }


    public List<FileDetail> getFileDetails() {
        return fileDetails;
    }

    public void setFileDetails(List<FileDetail> fileDetails) {
        this.fileDetails = fileDetails;
    }
}
