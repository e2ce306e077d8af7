/*
 * Holds fixed storage subpaths under one root directory, the integral interface version, and
 * mutable process-wide state for deferred content and APK downloads.
 */
package com.elledor.webtv.commonlib.constant;

/**
 * 本地路径、接口版本号和几个进程内共享的状态
 */
public class PathConfigConstant {
    //应用在外部存储中的根目录（接在外部存储路径之后）
    public static final String ROOT_PATH = "/webtv";
    //安装包下载目录
    public static final String UPDATE_APK_PATH = ROOT_PATH + "/apk";
    //图片保存目录
    public static final String IMAGE_SAVE_PATH = ROOT_PATH + "/image";
    //视频封面目录
    public static final String COVER_DIR = ROOT_PATH + "/cover";
    public static final String COVER_IMAGE_DIR = COVER_DIR;

    //积分接口的版本号
    public static final String VERSION = "2";
    public static final String Version = VERSION;

    //启动时带进来、进入首页后要打开的内容：pendingObjId 为 id，pendingObjType 为类型
    public static String pendingObjId = "";
    /**
     * These are plain mutable statics, not persisted, so they return to empty and false when the
     * process restarts.
     */
    public static String pendingObjType = "";

    //安装包是否正在下载
    public static boolean isDownloadingApk = false;
}
