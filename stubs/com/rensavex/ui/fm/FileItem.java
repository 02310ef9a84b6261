// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): one stored file as the file manager
// lists it, with whether the user selected it.
package com.rensavex.ui.fm;

import com.rensavex.FileInfo;

public class FileItem extends FileInfo {
    public boolean selected;

    public FileItem(FileInfo fileInfo) {
        super(fileInfo);
    }
}
