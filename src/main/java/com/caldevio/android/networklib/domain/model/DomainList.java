/*
 * Holds a fetched host-list result, an experiment result string and a list of backup HostData
 * entries, which Gson maps from the JSON keys named in SerializedName. The fields are final and
 * set only here or by Gson, and the getters return the stored references as they are, with no null
 * or empty check.
 */
package com.caldevio.android.networklib.domain.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DomainList implements Serializable {
    @SerializedName("experimentResult")
    private final String experimentResult;

    @SerializedName("backupHostList")
    private final List<HostData> backupHostList;

    public DomainList(String experimentResult, List<HostData> backupHostList) {
        this.experimentResult = experimentResult;
        this.backupHostList = backupHostList;
    }

    public List<HostData> getBackupHostList() {
        return backupHostList;
    }

    public String getExperimentResult() {
        return experimentResult;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the list through each HostData's own toString, so the output grows with the
        // number of hosts.
        return "DomainList{" +
                "experimentResult='" + experimentResult + '\'' +
                ", backupHostList=" + backupHostList +
                '}';
    }
}
