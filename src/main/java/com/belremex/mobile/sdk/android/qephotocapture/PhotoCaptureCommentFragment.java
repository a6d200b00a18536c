/*
 * Shows a comment-entry form for a captured photo and hands the result to the hosting activity.
 * onCreateView inflates the layout and keeps a live character counter beside the input. It wires
 * Cancel and OK to the CommentFragementButtonListener callbacks when the activity implements that
 * interface. setComment prefills the input and relies on the view already existing.
 */
package com.belremex.mobile.sdk.android.qephotocapture;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belremex.sdk.android.qephotocapture.R;

public class PhotoCaptureCommentFragment extends Fragment{
    private View view;

    public PhotoCaptureCommentFragment() {
        //required empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.comment_capture_popup, container, false);

        final TextView characterCounter = view.findViewById(R.id.commentCap_counter);

        Button btnCancel = view.findViewById(R.id.CommentCapCancelButton);
        Button btnOk = view.findViewById(R.id.CommentCapOkButton);
        final EditText comment = view.findViewById(R.id.CommentCap_input);
        comment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over a fixed 250: typing "hello" shows
                // 5/250. This watcher only displays the count and does not limit input.
                String countString = String.valueOf(s.length()) + "/250";
                characterCounter.setText(countString);
            }

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {}

        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the host activity does not implement the listener, the click does nothing.
                if(getActivity() instanceof CommentFragementButtonListener) {
                    //cancel clicked
                    CommentFragementButtonListener parent = ((CommentFragementButtonListener) getActivity());
                    parent.dismissCommentCap();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() instanceof CommentFragementButtonListener) {
                    // ok clicked, pass the string value back to the activity.
                    String imageComment = comment.getText().toString();
                    CommentFragementButtonListener mainActivity = (CommentFragementButtonListener) getActivity();
                    mainActivity.submitCommentCap(imageComment);
                }
            }
        });

        return view;
    }

    public void setComment(String comment){
        // getView() is null until onCreateView has run, so this must not be called earlier; the
        // input is looked up again here rather than kept in a field.
        EditText commentEditText = getView().findViewById(R.id.CommentCap_input);
        commentEditText.setText(comment);
    }

    /**
     * The contract the hosting activity implements to receive OK with the typed text, or Cancel.
     */
    public interface CommentFragementButtonListener{
        void submitCommentCap(String imageComment);
        void dismissCommentCap();
    }
}
