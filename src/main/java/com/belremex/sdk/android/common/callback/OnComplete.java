package com.belremex.sdk.android.common.callback;

/**
 * Override {@code complete} for when the method call is complete
 */
public abstract class OnComplete implements OnSuccess {
    /**
     * Instance whose {@code complete} does nothing
     */
    public final static OnComplete NoOp = new OnComplete() {
        @Override
        public void complete() {
        }
    };

    @Override
    public final void success(boolean isSuccess) {
        if (isSuccess) {
            complete();
        }
    }

    public abstract void complete();
}
