/*
 * Styles the SDK screens. The status bar takes the theme's dark primary colour. The adjuster info
 * dialog is filled from the contact held by SDKConfigurator, placed under the toolbar and can get
 * a logout entry. That entry first runs SDKConfigurator.handleLogOut and only on its completion
 * calls logout, which picks exactly one of three ways to end the session.
 */
package com.belremex.sdk.android.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belremex.sdk.android.common.adjuster.ContactInfoResponse;
import com.belremex.sdk.android.common.callback.OnComplete;
import com.belremex.sdk.android.common.callback.OnLogout;
import com.belremex.sdk.android.common.config.SDKConfigurator;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;

/**
 * UI helpers shared by the SDK screens
 */
public class Utility {
    private static final String TAG = "Utility";
    private static SDKLogger log = SDKLoggerFactory.getLogger();

    /**
     * Colour the status bar with the dark primary colour of the activity's theme
     */
    public static void setStatusBarColor(Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, resolveAttribute follows references down to the final colour.
        // When the theme has no colorPrimaryDark, the status bar keeps its current colour.
        if (activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true)) {
            activity.getWindow().setStatusBarColor(value.data);
        }
    }

    /**
     * Show the adjuster info dialog just under the toolbar, with the adjuster's contact from
     * {@link SDKConfigurator#getContactInfoResponse()}
     * @param showLogout true to offer a logout entry, which asks to confirm and then logs out
     */
    public static void showAdjsuterInfo(final Activity activity, Toolbar toolbar, boolean showLogout) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AdjusterInfoDialogTheme);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.view_adjuster_info_dialog, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        // requestWindowFeature only works before the dialog's content is shown, so it comes after
        // create and before show.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The adjuster's contact, when the host has set it
        TextView contact = dialogView.findViewById(R.id.adjuster_contact);
        ContactInfoResponse info = SDKConfigurator.getContactInfoResponse();
        if (info != null) {
            StringBuilder text = new StringBuilder();
            for (String line : new String[]{info.getName(), info.getPhone(), info.getEmail()}) {
                if (line != null) {
                    // A newline goes only between lines that are kept. With a null name and both
                    // phone and email set, the text is the phone, a newline, then the email, with
                    // no blank first line.
                    text.append(text.length() > 0 ? "\n" : "").append(line);
                }
            }
            contact.setText(text);
        } else {
            // With no contact set, the view is removed rather than emptied, so it takes up no
            // space.
            contact.setVisibility(View.GONE);
        }

        View logout = dialogView.findViewById(R.id.adjuster_logout);
        if (showLogout) {
            logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    SDKConfigurator.handleLogOut(activity, new OnComplete() {
                        @Override
                        public void complete() {
                            // The logout only happens once handleLogOut calls complete; if
                            // complete is never called, the user stays signed in.
                            logout(activity);
                        }
                    });
                }
            });
        } else {
            logout.setVisibility(View.GONE);
        }

        // Right-aligned, with its top at the toolbar's bottom
        final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // copyFrom keeps the dialog's other window attributes; only the gravity, offset and size
        // below replace them.
        wmlp.copyFrom(alertDialog.getWindow().getAttributes());
        wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
        Rect rectangle = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // With TOP gravity, y is measured from the screen's top. Adding the visible frame's top,
        // below the status bar, to the toolbar's bottom puts the dialog's top edge at the
        // toolbar's bottom edge. For example, a top of 63 and a toolbar bottom of 147 give a y of
        // 210.
        wmlp.y = rectangle.top + toolbar.getBottom();
        wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(wmlp);
        alertDialog.show();
    }

    /**
     * The activity's own OnLogout first, then the configured logout handler, else finishAffinity
     */
    private static void logout(Activity activity) {
        // An exception from whichever path runs is logged and swallowed, so a failing logout
        // leaves the user on the current screen.
        try {
            if (activity instanceof OnLogout) {
                ((OnLogout) activity).onCalledLogout(activity);
            } else if (SDKConfigurator.getLogoutHandler() != null) {
                SDKConfigurator.getLogoutHandler().logout(activity);
            } else {
                activity.finishAffinity();
            }
        } catch (Exception e) {
            log.e(TAG, "logout: ", e);
        }
    }
}
