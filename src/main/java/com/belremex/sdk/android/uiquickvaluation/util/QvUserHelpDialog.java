/*
 * Shows the help and menu dialogs for Quick Valuation. The salvor help dialog records that it was
 * shown and turns photo guidance on before it appears. It then lets the user store an automatic
 * photo-guidance choice, after which it swaps the help section for the before-inspection section.
 * The consumer variant records its own flag and shows an onboarding fragment. The menu dialog is
 * pinned top-right just under the toolbar. It offers a photo-guidance switch, a salvage-yard link
 * visible only in SALVOR mode, and logout, which tries the activity's own callback, then the
 * configured handler, then finishing the task.
 */
package com.belremex.sdk.android.uiquickvaluation.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belremex.sdk.android.common.callback.OnLogout;
import com.belremex.sdk.android.common.config.SDKConfigurator;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.uiquickvaluation.R;
import com.belremex.sdk.android.uiquickvaluation.activity.EnterSalvageYardActivity;
import com.belremex.sdk.android.uiquickvaluation.fragment.OnboardingFragment;

public class QvUserHelpDialog {
    private static final String TAG = "QvUserHelpDialog";
    private static SDKLogger log = SDKLoggerFactory.getLogger();

    public static void showSalvorHelpDialog(final Context context) {
        // Both flags are written before the dialog is built, so they persist even if the user
        // never touches the dialog.
        QvUserPreferencesUtil.saveShownHelpDialogFlagSalvor(context, true);
        // Turns photo guidance on in general; the user's automatic-guidance choice is a separate
        // flag set by the two buttons below.
        SalvorDataUtil.setPhotoGuidanceEnabled(context, true);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.view_salvor_help);
        final RelativeLayout help_section = dialog.findViewById(R.id.help_is_always_there_section);
        final RelativeLayout before_inspection_section = dialog.findViewById(R.id.before_inspection_section);
        final View guidance_off = dialog.findViewById(R.id.turn_photo_guidance_off);
        final View guidance_on = dialog.findViewById(R.id.turn_photo_guidance_on);
        final Button bt = dialog.findViewById(R.id.continue_to_dismiss_dialog);

        // Each guidance button stores the user's choice and switches sections in place; the dialog
        // stays open until the continue button dismisses it.
        guidance_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SalvorDataUtil.setUserAutoPhotoGuidanceFlag(context, false);
                help_section.setVisibility(View.GONE);
                before_inspection_section.setVisibility(View.VISIBLE);
            }
        });

        guidance_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SalvorDataUtil.setUserAutoPhotoGuidanceFlag(context, true);
                help_section.setVisibility(View.GONE);
                before_inspection_section.setVisibility(View.VISIBLE);
            }
        });

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Stretches the dialog to full screen; getWindow can return null, hence the check.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }

    public static void showConsumerHelpDialog(Context context) {
        QvUserPreferencesUtil.saveShownHelpDialogFlag(context, true);
        // The cast needs an AppCompatActivity as context; any other Context type throws
        // ClassCastException here.
        new OnboardingFragment().show(((AppCompatActivity) context).getSupportFragmentManager(), "onboarding");
    }

    public static void showMenuDialog(final Activity activity, final Toolbar toolbar) {

        final int theme = com.belremex.sdk.android.common.R.style.AdjusterInfoDialogTheme;
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, theme);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_menu_dialog, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        // Called before show(), because a window feature can only be requested before the dialog
        // installs its content.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // photo guidance switch
        final Switch mPhotoGuidanceSwitch = dialogView.findViewById(R.id.photo_guidance_switch);
        // The switch is set from the stored flag before its listener is attached, so this initial
        // setChecked does not write the value back.
        mPhotoGuidanceSwitch.setChecked(SalvorDataUtil.getUserAutoPhotoGuidanceFlag(activity));
        mPhotoGuidanceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SalvorDataUtil.setUserAutoPhotoGuidanceFlag(activity, isChecked);
            }
        });

        LinearLayout changeSalvageYardLl = dialogView.findViewById(R.id.change_salvage_yard_ll);
        changeSalvageYardLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EnterSalvageYardActivity.class);
                // With CLEAR_TOP, if the yard activity is already in the back stack, the
                // activities above it are finished instead of a new instance being stacked. The
                // menu dialog itself is not dismissed here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        });
        // The row is hidden for every mode other than SALVOR, though its click listener is still
        // attached.
        if (QV_MODE.get(activity) != QV_MODE.SALVOR) {
            changeSalvageYardLl.setVisibility(View.GONE);
        }
        // Logout
        LinearLayout logoutLinearLayout = dialogView.findViewById(R.id.logout_ll);
        logoutLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout precedence is the activity's own OnLogout, then the SDK handler, then
                // finishAffinity; an exception from any branch is logged and swallowed.
                try {
                    if (activity instanceof OnLogout) {
                        ((OnLogout)activity).onCalledLogout(activity);
                    } else if (SDKConfigurator.getLogoutHandler() != null) {
                        SDKConfigurator.getLogoutHandler().logout(activity);
                    } else {
                        activity.finishAffinity();
                    }
                } catch (Exception e) {
                    log.e(TAG, "onClick: ", e);
                }
            }
        });

        // Copies the dialog's current window attributes, then pins it to the top-right corner
        // below the toolbar.
        final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(alertDialog.getWindow().getAttributes());
        wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
        Rect rectangle = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // The top of the visible display frame is the status bar height. For example, a top of 72
        // px with a toolbar bottom of 168 px gives y = 240. Note that getBottom is measured
        // relative to the toolbar's parent.
        int statusBarHeight = rectangle.top;
        int contentViewTop = toolbar.getBottom();
        int titleBarHeight= contentViewTop + statusBarHeight;
        wmlp.y = titleBarHeight;
        wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The attributes must be set before show() so the first layout already uses this position
        // and size.
        alertDialog.getWindow().setAttributes(wmlp);
        alertDialog.show();
    }
}
