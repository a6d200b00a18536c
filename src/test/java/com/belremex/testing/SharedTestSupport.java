package com.belremex.testing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.belremex.sdk.android.common.R;
import com.belremex.sdk.android.common.activity.LogSupportActivity;
import com.belremex.sdk.android.common.config.OnHandlerCompletion;
import com.belremex.sdk.android.rest.RESTErrorResponse;
import com.belremex.sdk.android.services.rest.context.ENV;
import com.belremex.stubs.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What several tests share: the back-end stand-in, started for each test class that extends this one,
 * the claim in ENV, bounded main-looper idling, and a screen with a toolbar.
 */
public abstract class SharedTestSupport {
    /** The back-end stand-in, on the port that the ENV URLs name */
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(8089);
    }

    /** Stops the server and takes the claim out of ENV */
    @AfterClass
    public static void stopServer() {
        server.stop();
        signIn(null, null);
    }

    /** Puts the claim that the requests authenticate as in ENV */
    public static void signIn(String claimRefId, String lastName) {
        ENV.setClaimreferenceid(claimRefId);
        ENV.setLastName(lastName);
    }

    /** Runs what the main looper holds, then gives other threads 10 ms */
    public static void idle() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        Thread.sleep(10);
    }

    /** Idles the main looper until a callback set the result, for at most about 5 s */
    public static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            idle();
        }
        assertNotNull("no callback", result.get());
        return result.get();
    }

    /** Sets the result to the value, or "success", on success, and to the error, or "failure", on failure */
    public static <S> OnHandlerCompletion<S, RESTErrorResponse> completion(final AtomicReference<Object> result) {
        return new OnHandlerCompletion<S, RESTErrorResponse>() {
            @Override
            public void onSuccess(S value) {
                result.set(value == null ? "success" : value);
            }

            @Override
            public void onFailure(RESTErrorResponse error) {
                result.set(error == null ? "failure" : error);
            }
        };
    }

    /** A screen that shows only a toolbar, with the adjuster claim menu on */
    public static class ToolbarScreen extends LogSupportActivity {
        public Toolbar toolbar;
        public boolean logout;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            toolbar = new Toolbar(this);
            setContentView(toolbar);
        }

        @Override
        protected boolean enableAdjusterClaimMenu() {
            return true;
        }

        @Override
        public Toolbar getToolbar() {
            return toolbar;
        }

        @Override
        public boolean showLogout() {
            return logout;
        }
    }
}
