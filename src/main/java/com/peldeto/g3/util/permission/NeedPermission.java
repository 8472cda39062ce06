package com.peldeto.g3.util.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法执行前需要的权限,由 PermissionAspect 检查和申请
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NeedPermission {
    /** 需要的权限 */
    String[] permissions();

    /** true 时权限被拒绝也执行方法 */
    boolean runIgnorePermission() default false;
}
