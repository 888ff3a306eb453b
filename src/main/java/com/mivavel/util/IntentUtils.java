/*
 * Builds intents that are ready to start: one opens the dialer prefilled through a tel: URI, and
 * one opens an email composer addressed through a mailto: URI, with subject and body extras.
 */
package com.mivavel.util;

import android.content.Intent;
import android.net.Uri;

/**
 * 常用Intent
 */
public class IntentUtils {

    /**
     * 打开拨号界面
     */
    public static Intent callPhone(String phone) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }

    /**
     * 写邮件
     */
    public static Intent sendEmail(String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }
}
