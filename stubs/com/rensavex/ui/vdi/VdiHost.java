// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): the screen that answers the desktop
// page's native calls (JsBridgeApi/JsNativeApi); VdiFragment is it.
package com.rensavex.ui.vdi;

public interface VdiHost {
}
