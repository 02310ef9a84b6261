package com.lanvano.supertoolkit.permissiontools.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注权限全部授予后回调的方法（多个权限时须全部授予），由 PermissionHelper 通过反射调用（方法须为 public、无参数）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionGranted {
    String[] value();
}
