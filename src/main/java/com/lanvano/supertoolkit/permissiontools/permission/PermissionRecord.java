/*
 * Holds one permission's rationale state for PermissionHelper: whether the host would explain it
 * before the request and, once read again, after a denial. The after flag stays false until set.
 * Having both flags false counts as permanently denied.
 */
package com.lanvano.supertoolkit.permissiontools.permission;

class PermissionRecord {
    /**
     * 权限名称
     */
    public String permissionName;

    /**
     * 申请前是否需要给用户解释
     */
    public boolean shouldShowRationaleBeforeRequest;

    /**
     * 申请后是否需要给用户解释
     */
    public boolean shouldShowRationaleAfterRequest;

    public PermissionRecord(String permissionName) {
        this.permissionName = permissionName;
    }

    public PermissionRecord(String permissionName, boolean shouldShowRationaleBeforeRequest){
        this.permissionName = permissionName;
        this.shouldShowRationaleBeforeRequest = shouldShowRationaleBeforeRequest;
    }

    /**
     * 是否永久拒绝
     */
    public boolean isPermanentlyDenied() {
        return !shouldShowRationaleBeforeRequest && !shouldShowRationaleAfterRequest;
    }
}
