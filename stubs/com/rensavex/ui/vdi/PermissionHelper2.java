// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): the page's pending camera request while
// the user is asked; permissions[i] is what resources[i] needs.
package com.rensavex.ui.vdi;

import android.content.pm.PackageManager;
import android.webkit.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper2 {
    public PermissionRequest pendingRequest;
    public String[] pendingResources;
    public String[] pendingPermissions;

    public void grantRequest(PermissionRequest request, String[] resources) {
        request.grant(resources);
        clear();
    }

    public void denyRequest(PermissionRequest request) {
        if (request != null) {
            request.deny();
        }
        clear();
    }

    /**
     * The resources whose permission was granted; null when any input is missing.
     */
    public String[] getGrantedResources(String[] permissions, int[] grantResults, String[] resources) {
        if (permissions == null || grantResults == null || resources == null) {
            return null;
        }
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length && i < resources.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(resources[i]);
            }
        }
        return granted.toArray(new String[0]);
    }

    private void clear() {
        pendingRequest = null;
        pendingResources = null;
        pendingPermissions = null;
    }
}
