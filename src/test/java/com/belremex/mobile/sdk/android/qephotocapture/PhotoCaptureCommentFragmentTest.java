/*
 * Drives the comment fragment inside a small host activity and checks three things: that typing
 * updates the length counter, that setComment fills both the input and the counter, and that the
 * OK and Cancel buttons call back into the host. The host implements the fragment's listener. It
 * keeps the submitted text, and it removes the fragment by the tag "comment", so the tag used when
 * the fragment is added must match.
 */
package com.belremex.mobile.sdk.android.qephotocapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belremex.sdk.android.qephotocapture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The photo comment entry in a host that takes the comment. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCaptureCommentFragmentTest {

    /** Host activity: removes the entry on cancel and keeps the submitted comment. */
    public static class Host extends FragmentActivity implements PhotoCaptureCommentFragment.CommentFragementButtonListener {
        /**
         * Stays null until the OK button hands a comment over.
         */
        String submitted;

        @Override
        public void submitCommentCap(String imageComment) {
            submitted = imageComment;
        }

        @Override
        public void dismissCommentCap() {
            // commitNow removes the fragment at once, so the check right after the Cancel click
            // already finds no fragment under the tag.
            getSupportFragmentManager().beginTransaction()
                    .remove(getSupportFragmentManager().findFragmentByTag("comment")).commitNow();
        }
    }

    @Test
    public void countsTypedCharactersHandsTheCommentOnAndDismisses() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PhotoCaptureCommentFragment fragment = new PhotoCaptureCommentFragment();
        // commitNow attaches the fragment before the next line, so getView() is not null when the
        // fields are looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "comment").commitNow();

        EditText input = fragment.getView().findViewById(R.id.CommentCap_input);
        TextView counter = fragment.getView().findViewById(R.id.commentCap_counter);
        input.setText("dent on door");
        // The counter reads length/250, and "dent on door" is 12 characters.
        assertEquals("12/250", counter.getText().toString());

        fragment.setComment("scratch");
        assertEquals("scratch", input.getText().toString());
        // "scratch" has 7 characters, so the counter follows setComment as well as typing.
        assertEquals("7/250", counter.getText().toString());

        // OK is clicked before Cancel because Cancel makes the host remove the fragment.
        fragment.getView().findViewById(R.id.CommentCapOkButton).performClick();
        assertEquals("scratch", host.submitted);

        fragment.getView().findViewById(R.id.CommentCapCancelButton).performClick();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("comment"));
    }
}
