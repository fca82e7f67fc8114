/*
 * sendFeedback names the app in the subject through AppInfo and passes an empty body to sendEmail,
 * which puts subject and body into the ACTION_SENDTO intent's extras.
 */
package com.dorvivio.android.font.royale.hand.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands mail to a mail app through a mailto: intent.
 */
public class Mailer {

    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    public static void sendFeedback(Context context) {
        sendEmail(context, "feedback@mail.example", AppInfo.getAppName(context) + " Feedback", "");
    }
}
