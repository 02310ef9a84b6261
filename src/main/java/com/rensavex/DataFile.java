/*
 * Wraps a plain file that is to be encrypted and stored, together with its name, alias, md5 and
 * timestamp strings. Every static factory ends in build, which checks that the file exists and is
 * a regular file. Build also fills empty values with defaults taken from the file name or the
 * current time.
 */
package com.rensavex;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rensavex.utils.FileCryptoUtils;

import java.io.File;

/**
 * 待加密存储的文件
 */
public class DataFile {
    public String name;
    public File file;
    public String md5;
    public String timestamp;
    public String alias;

    public DataFile() {
    }


    public static DataFile of(@NonNull File file) {
        return ofNamed(file, file.getName());
    }

    /**
     * Arguments are positional, so the info's file hash lands in the alias slot and its alias in
     * the md5 slot.
     */
    public static DataFile of(@NonNull File file, @NonNull FileInfo info) {
        return build(file, info.getFileName(), info.getFileHash(), info.getAlias(), info.getFileTimestamp());
    }

    public static DataFile ofNamed(@NonNull File file, @NonNull String alias) {
        // The alias argument is kept as the alias, md5 is computed from the file name and the
        // timestamp is the current time in milliseconds.
        return build(file, file.getName(), alias, FileCryptoUtils.md5(file.getName()), String.valueOf(System.currentTimeMillis()));
    }

    /**
     * A null or missing file gives IllegalArgumentException and a directory gives a plain
     * RuntimeException; only the file's name, existence and type are consulted.
     */
    public static DataFile build(@NonNull File file, String name, String alias, String md5, String timestamp) {
        if (file == null) {
            throw new IllegalArgumentException("file must not be null");
        }
        if (!file.exists()) {
            throw new IllegalArgumentException("file not exist");
        }
        if (!file.isFile()) {
            throw new RuntimeException("file must not be a directory");
        }
        // Only null triggers this fallback; an empty md5 string is kept as given.
        if (md5 == null) {
            md5 = FileCryptoUtils.md5(file.getName());
        }
        DataFile dataFile = new DataFile();
        dataFile.file = file;
        dataFile.md5 = md5;
        dataFile.timestamp = TextUtils.isEmpty(timestamp) ? String.valueOf(System.currentTimeMillis()) : timestamp;
        dataFile.alias = alias;
        dataFile.name = name;

        // An empty or null name or alias falls back to the file's own name, e.g. alias "" for
        // /x/report.pdf becomes "report.pdf".
        if (TextUtils.isEmpty(dataFile.name)) {
            dataFile.name = file.getName();
        }
        if (TextUtils.isEmpty(dataFile.alias)) {
            dataFile.alias = file.getName();
        }
        return dataFile;
    }

    public File getFile() {
        return file;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
