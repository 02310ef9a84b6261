// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): a download task's cache; nothing
// reads or writes it, so it holds nothing.
package com.rensavex.ui.vdi;

public class TaskCache {
}
