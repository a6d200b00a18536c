package com.belremex.qebase.ext;

import android.content.Context;
import android.content.Intent;

import com.belremex.qebase.QuickEstimateApplication;
import com.belremex.qebase.R;
import com.belremex.qebase.activity.QeActivityProvider;
import com.belremex.sdk.android.common.handler.LogoutHandler;
import com.belremex.sdk.android.services.data.DataService;

/**
 * Logs the user out of Quick Estimate: the claim state is cleared and the "sign in" activity of
 * {@link QeActivityProvider} is started on a new task.
 */
public class QeLogoutHandler implements LogoutHandler {

    @Override
    public void logout(Context context) {
        //  Clear the saved claim state, restore it so that nothing in memory keeps it either, and
        //  put the data service back on the device's own store
        context.getSharedPreferences(context.getString(R.string.shared_pref_key), Context.MODE_PRIVATE).edit()
                .remove(context.getString(R.string.shared_pref_claim_ref_key))
                .remove(context.getString(R.string.shared_pref_last_name_key))
                .commit();
        ((QuickEstimateApplication) context.getApplicationContext()).restoreAppState();
        DataService.setupKeys(context, null);

        //  Back to "sign in", with nothing of the old session left behind it
        Intent intent = new Intent(context, QeActivityProvider.getLoginActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
