/*
 * Hands an email address or phone number to a system app through an implicit intent started from
 * the given activity. When no installed app can take the intent, the user sees a centered toast
 * instead of a crash.
 */
package com.cytedor.train.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.cytedor.train.platform.util.StringUtil;

/**
 * 调用系统应用
 */
public class AndroidUtils {

    /**
     * 打开邮件应用, 收件人为 address
     */
    public static void sendToMail(Activity activity, String address) {
        if (StringUtil.isBlank(address)) {
            return;
        }
        // ACTION_SENDTO with a mailto URI lets only mail apps answer. Surrounding spaces are
        // trimmed first.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address.trim()));
        start(activity, intent, "没有可用的邮件应用");
    }

    /**
     * 打开拨号界面并填好号码, 不直接拨出
     */
    public static void dialPhone(Activity activity, String number) {
        if (StringUtil.isBlank(number)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        start(activity, intent, "没有可用的拨号应用");
    }

    private static void start(Activity activity, Intent intent, String failMessage) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            UIHelper.showToastAsCenter(activity, failMessage);
        }
    }
}
