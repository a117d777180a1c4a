/*
 * Gates the comment input dialog on the login check: the dialog opens only when
 * LoginManager.loginCheckRedirect returns true.
 */
package com.cytedor.train.util;

import android.app.Activity;

/**
 * 评论入口: 已登录时弹出评论输入框, 未登录时转到登录页
 */
public class CommentHelper {

    /**
     * 输入确认后把内容交给 listener
     */
    public static void showCommentDialog(Activity activity, InputDialog.OnInputOKListener listener) {
        if (LoginManager.loginCheckRedirect()) {
            InputDialog.getKeyboardInput(activity, listener);
        }
    }
}
