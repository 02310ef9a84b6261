// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): how logging out of the data source
// ended (0: done).
package com.rensavex.ui.vdi;

public class LogoutResult {
    public int code;
}
