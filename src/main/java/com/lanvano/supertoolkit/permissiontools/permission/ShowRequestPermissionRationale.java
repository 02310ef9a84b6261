package com.lanvano.supertoolkit.permissiontools.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注需要向用户解释该权限用途时回调的方法，由 PermissionHelper 通过反射调用（方法须为 public、无参数）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ShowRequestPermissionRationale {
    String value();
}
