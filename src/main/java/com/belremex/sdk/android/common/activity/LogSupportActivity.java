/*
 * Base activity that chooses its logger from a permission check and offers an optional toolbar
 * menu. In onCreate, if onPermission.If returns true for WRITE_EXTERNAL_STORAGE, log is the
 * SDKLoggerFactory logger; otherwise the factory is reset and a NoOpLogger is used. onResume
 * repeats the check, so a later false result moves logging to the no-op logger. Subclasses turn on
 * the menu and supply the toolbar through the protected hooks, which onOptionsItemSelected reads.
 */
package com.belremex.sdk.android.common.activity;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.belremex.sdk.android.common.R;
import com.belremex.sdk.android.common.Utility;
import com.belremex.sdk.android.common.logging.NoOpLogger;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.common.permission.OnPermission;

public abstract class LogSupportActivity extends AppCompatActivity {
    /**
     * Set in onCreate, so subclasses can use it only after calling super.onCreate.
     */
    protected SDKLogger log;
    private OnPermission onPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResume also reads onPermission, which is safe because the lifecycle always runs
        // onCreate first.
        onPermission = new OnPermission(this);
        if (onPermission.If(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            log = SDKLoggerFactory.getLogger();
        } else {
            SDKLoggerFactory.reset();
            log = new NoOpLogger();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated menu; when the hook stays false, the superclass
        // decides.
        if(enableAdjusterClaimMenu()) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.adjuster_claim, menu);
            Drawable drawable = menu.findItem(R.id.action_show).getIcon();
            DrawableCompat.setTint(drawable, getResources().getColor(R.color.adjuster_info_icon_color));
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns false in every case, even for action_show, so the selection is never
        // reported as consumed.
        if (R.id.action_show == item.getItemId()) {
            if (getToolbar() != null) {
                Utility.showAdjsuterInfo(this, getToolbar(), showLogout());
            } else {
                Toast.makeText(this, "Toolbar not setup.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    protected boolean enableAdjusterClaimMenu() {
        return false;
    }

    /**
     * The default of null makes action_show show the "Toolbar not setup." toast instead of the
     * info view.
     */
    protected Toolbar getToolbar() {
        return null;
    }

    protected boolean showLogout() {
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (!onPermission.If(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            SDKLoggerFactory.reset();
            // Avoids creating a new instance on each resume. A later true result does not restore
            // the factory logger here.
            if (!(log instanceof NoOpLogger)) {
                log = new NoOpLogger();
            }
        }
    }
}
