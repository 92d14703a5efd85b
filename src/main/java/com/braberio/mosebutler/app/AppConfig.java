package com.braberio.mosebutler.app;

/**
 * 应用配置开关(编译期常量)
 */
public class AppConfig {

    /**
     * 调试模式: 身份证识别/绑定界面显示固定的示例身份证, 不启动任何读卡器。
     */
    public static final boolean DEBUG = false;

    /**
     * 业务数据库(BizDaoHelper.DB_NAME)建在外部存储根目录(FileUtils.SDPATH)下;
     * false 时建在应用自己的数据库目录。
     */
    public static final boolean CREATE_DB_TO_SDCARD = false;
}
