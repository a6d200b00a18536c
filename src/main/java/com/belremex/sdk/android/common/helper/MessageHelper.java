package com.belremex.sdk.android.common.helper;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows messages to the user in popups.
 */
public class MessageHelper {

    /**
     * Shows an error popup with the given title and message and an OK button that closes it.
     * An empty title shows no title bar.
     */
    public static void showPopupError(Activity activity, MessageAndTitle messageAndTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(messageAndTitle.getMessage())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        if (messageAndTitle.getTitle() != null && !messageAndTitle.getTitle().isEmpty()) {
            builder.setTitle(messageAndTitle.getTitle());
        }
        builder.create().show();
    }
}
