package com.lanvano.supertoolkit.resourcetools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Returns available() from a freshly opened stream, which for a regular file is its length.
     * That count comes from an int, so it never exceeds Integer.MAX_VALUE. Gives 0 when the file
     * is missing or cannot be opened.
     */
    public static long getAvailableBytes(File file) {
        long result = 0;
        if (file.exists()) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                result = fileInputStream.available();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try{
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e){
                    e.printStackTrace();
                }
            }

        }
        return result;

    }
}
