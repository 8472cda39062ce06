/*
 * Gives the app-private directory for operation logs and creates it on demand.
 */
package com.peldeto.g3.utils;

import com.peldeto.g3.AppContext;

import java.io.File;

/**
 * 文件路径
 */
public class PickingUtil {
    private static final PickingUtil INSTANCE = new PickingUtil();

    public static PickingUtil getInstall() {
        return INSTANCE;
    }

    /** 操作日志目录,每天一个 <日期>.txt,目录不存在时创建 */
    public String getManageLogPath() {
        File dir = new File(AppContext.getAppContext().getFilesDir(), "managelog");
        // The mkdirs result is ignored, so the path is returned whether or not the directory was
        // just created.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
