package com.cytedor.train.settings.domain;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import java.io.File;

/**
 * 用户头像: 显示, 以及记住用户本机选过的头像图片.
 */
public interface IUserAvatarManager {

    /**
     * 显示当前用户的头像: 本机选过的图片, 否则服务端的头像地址, 否则微信头像, 都没有时为默认头像.
     */
    void setUserAvatar(Fragment fragment, ImageView imageView);

    /**
     * 显示 photoPath 这张本机图片; 为空时同 {@link #setUserAvatar(Fragment, ImageView)}.
     */
    void setUserAvatar(Fragment fragment, ImageView imageView, String photoPath);

    /**
     * 显示默认头像 (未登录).
     */
    void setDefaultUserAvatar(Fragment fragment, ImageView imageView);

    /**
     * 记住当前用户选的头像图片 (复制一份到应用目录, 选图的缓存文件会被清掉).
     */
    void recordUserAvatar(File avatar);

    /**
     * 忘掉当前用户本机的头像记录 (退出登录时).
     */
    void deleteUserAvatarRecord();
}
