/*
 * Defines the hook the host app supplies for a guide dialog. The dialog covers permissions
 * PermissionHelper will not request directly. The hook picks which permissions get the dialog,
 * shows it with settings and cancel actions, and hears when the settings page granted one.
 */
package com.lanvano.supertoolkit.permissiontools.permission;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

public interface IPermissionGuideDialogProxy {
    void showGuideDialog(Context context, List<String> permissionList,
                         DialogInterface.OnClickListener permissionSettingClick,
                         DialogInterface.OnClickListener permissionCancelClick);

    void onPermissionAgreedOnSettingPage(Context context);

    boolean isShowGuideDialog();

    /**
     * 检查对应权限是否需要提供弹框引导
     *
     * @param permissionName 权限名称
     * @return 是否需要提供弹框引导
     */
    boolean isSupportShowGuideDialog(String permissionName);
}
