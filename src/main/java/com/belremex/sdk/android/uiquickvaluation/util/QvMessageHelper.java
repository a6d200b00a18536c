/*
 * Builds the error title and message shown to users and shows a session-expired alert at most once
 * at a time. getMessageAndTitle hands the REST error and two localized fallback strings to the
 * common MessageAndTitle helper. sessionExpiredDialog uses a static flag so that calls made while
 * the alert is up show nothing more. Dismissing the alert clears the flag and calls the configured
 * logout handler when one is set.
 */
package com.belremex.sdk.android.uiquickvaluation.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.belremex.sdk.android.common.config.SDKConfigurator;
import com.belremex.sdk.android.common.helper.MessageAndTitle;
import com.belremex.sdk.android.rest.RESTErrorResponse;
import com.belremex.sdk.android.uiquickvaluation.R;

public class QvMessageHelper {

    /**
     * Process-wide guard shared by every caller; it is set when the alert is shown and cleared
     * only in the dismiss listener below.
     */
    private static boolean expiredShowFlag = false;
    public static MessageAndTitle getMessageAndTitle(Context context, RESTErrorResponse errorResponse) {
        // Passes the error with the localized title and then the message string, in that order, to
        // the common helper.
        return MessageAndTitle.getMessageAndTitle(  errorResponse,
                                                    context.getResources().getString(R.string.unable_to_complete_request_title),
                                                    context.getResources().getString(R.string.unable_to_complete_request_message)
        );
    }

    public static void sessionExpiredDialog(final Context context) {
        // The flag is tested and set before the builder runs, so a second call made while this
        // alert is open returns without building another.
        if(!expiredShowFlag) {
            expiredShowFlag = true;
            new AlertDialog.Builder(context)
                    .setTitle(R.string.session_expired_alert_title)
                    .setMessage(R.string.session_expired_alert_message)
                    .setPositiveButton(R.string.session_expired_positive_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismissing fires the OnDismissListener, which does the logout; a
                            // dismissal by back press also reaches that listener.
                            dialog.dismiss();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (SDKConfigurator.getLogoutHandler() != null) {
                                expiredShowFlag = false;
                                SDKConfigurator.getLogoutHandler().logout(context);
                            }
                        }
                    })
                    .create()
                    .show();
        }
    }
}
