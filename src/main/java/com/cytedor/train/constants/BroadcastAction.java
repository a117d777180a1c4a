package com.cytedor.train.constants;

/**
 * 应用内广播的 action
 */
public class BroadcastAction {

    /** 包名, 也是各 action 的前缀 */
    public static final String PACKAGE_NAME = "com.cytedor.train";

    /** 登录成功 */
    public static final String ACTION_LOGIN = PACKAGE_NAME + ".action.LOGIN";
    /** 退出登录, 也用于登录失效 */
    public static final String ACTION_LOGOUT = PACKAGE_NAME + ".action.LOGOUT";
    /** 检查版本更新 */
    public static final String ACTION_APP_CHECK_UPDATE = PACKAGE_NAME + ".action.APP_CHECK_UPDATE";
    /** 收藏状态变化 */
    public static final String ACTION_COLLECTION_CHANGED = PACKAGE_NAME + ".action.COLLECTION_CHANGED";
    /** 应用回到前台 */
    public static final String ACTION_MOVETASK_TO_FRONT = PACKAGE_NAME + ".action.MOVETASK_TO_FRONT";
    /** 网络类型变化 */
    public static final String ACTION_NETWORKTYPE_CHANGED = PACKAGE_NAME + ".action.NETWORKTYPE_CHANGED";
    /** 设置变化 */
    public static final String ACTION_SETTING_CHANGED = PACKAGE_NAME + ".action.SETTING_CHANGED";
    /** 开始下载 */
    public static final String ACTION_START_DOWNLOAD = PACKAGE_NAME + ".action.START_DOWNLOAD";

    /** 下载服务通知: 开始 */
    public static final String INFORM_START = PACKAGE_NAME + ".download.INFORM_START";
    /** 下载服务通知: 暂停 */
    public static final String INFORM_PAUSE = PACKAGE_NAME + ".download.INFORM_PAUSE";
    /** 下载服务通知: 进度 */
    public static final String INFORM_PROGRESS = PACKAGE_NAME + ".download.INFORM_PROGRESS";
    /** 下载服务通知: 完成 */
    public static final String INFORM_COMPLETE = PACKAGE_NAME + ".download.INFORM_COMPLETE";
}
