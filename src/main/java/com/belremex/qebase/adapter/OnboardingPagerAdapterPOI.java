/*
 * Supplies a fixed two-page onboarding pager. Page 0 explains the help icon, and every other
 * position shows the comment-photo explanation. On each page, the first asterisk in the message
 * string resource is replaced by a tinted icon drawn inline with the text, so the icon appears
 * wherever the string puts the asterisk.
 */
package com.belremex.qebase.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.belremex.qebase.R;

/**
 * ViewPager adapter for the onboarding view pager
 */
public class OnboardingPagerAdapterPOI extends PagerAdapter {

    /**
     * Used to inflate layouts and to read strings, drawables and colours.
     */
    private Context context;

    public OnboardingPagerAdapterPOI(Context context) {
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view;

        // Page 0 inflates through LayoutInflater.from and other pages through the system inflater.
        // Neither attaches the view, because it is added to the container below.
        if(position == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_help_icon_explanation_poi, container, false);

            String text = context.getResources().getString(R.string.help_text_help_is_always_here_message);
            // If the string has no asterisk, the span is skipped and the TextView keeps the text
            // its layout gives it. Example: for "Tap * for help" the index is 4, so the span
            // covers characters 4 to 5, which is the asterisk alone.
            int index = text.indexOf("*");
            if (index > -1 && index < text.length()) {
                Spannable spannable = new SpannableString(text);
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_onboarding_info_icon);
                DrawableCompat.setTint(drawable, context.getResources().getColor(R.color.onboarding_icon_color));
                // An ImageSpan needs the drawable's bounds set; using the intrinsic size draws the
                // icon at its natural size, on the text baseline.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spannable.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                TextView helpIcon = view.findViewById(R.id.help_message_textview);
                helpIcon.setText(spannable);

            }
        }
        else {
            view = inflater.inflate(R.layout.view_onboarding_comment, container, false);

                String commentText = context.getResources().getString(R.string.prepare_comment_photos);
                int commentIndex = commentText.indexOf("*");
                if (commentIndex > -1 && commentIndex < commentText.length()) {
                    Spannable spannable = new SpannableString(commentText);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_onboading_comment_icon_small);
                    DrawableCompat.setTint(drawable, context.getResources().getColor(R.color.onboarding_icon_color));
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    spannable.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), commentIndex, commentIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextView commentIcon = view.findViewById(R.id.help_comment_message_textview);
                    commentIcon.setText(spannable);
                }

        }

        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // This count must match the two branches of instantiateItem; every position from 1 up
        // falls to the comment page.
        return 2;
    }

}
