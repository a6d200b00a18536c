/*
 * Checks ToggleButtonsFragment, which builds one button per label from its XML attributes. The
 * first button gets a left shape, middle buttons a center shape and the last a right shape, each
 * swapped for its "clicked" drawable when selected. A click reports the position to the hosting
 * activity's ToggleSelectListener and reports filled state to a FormFillWatcher. The fragment is
 * inflated by hand with built attributes, then added to a minimal AppCompat host.
 */
package com.belremex.sdk.android.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belremex.sdk.android.common.R;
import com.belremex.sdk.android.common.callback.OnSuccess;
import com.belremex.sdk.android.common.ext.FormFillWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Toggle buttons from XML attributes, selection and the form watcher. */
@RunWith(RobolectricTestRunner.class)
public class ToggleButtonsFragmentTest {

    /**
     * The host activity receives selections because it implements the fragment's listener
     * interface.
     */
    public static class Host extends AppCompatActivity implements ToggleButtonsFragment.ToggleSelectListener {
        final List<Integer> selections = new ArrayList<Integer>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme must be set before super.onCreate for AppCompat views to inflate.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onItemSelected(int position) {
            selections.add(position);
        }
    }

    /**
     * Returns the drawable resource a button's background was created from, so a shape can be
     * compared by id.
     */
    private static int background(Button button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void xmlLabelsGiveButtonsAndClickSelects() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // One framework string array serves as both labels and values, so the test needs no array
        // resource of its own.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemLabels, "@android:array/organizationTypes")
                .addAttribute(R.attr.itemValues, "@android:array/organizationTypes")
                .build();
        ToggleButtonsFragment fragment = new ToggleButtonsFragment();
        // onInflate is called directly with the built attributes and no saved state, as layout
        // inflation would.
        fragment.onInflate((Context) host, attrs, null);
        final List<Boolean> validations = new ArrayList<Boolean>();
        fragment.setWatcher(new FormFillWatcher(new OnSuccess() {
            @Override
            public void success(boolean isSuccess) {
                validations.add(isSuccess);
            }
        }));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        CharSequence[] labels = host.getResources().getTextArray(android.R.array.organizationTypes);
        LinearLayout row = (LinearLayout) fragment.getView();
        // The framework array has three entries, so the row holds three buttons in order: left,
        // center, right.
        assertEquals(3, row.getChildCount());
        int[] shapes = {R.drawable.leftbuttonshape, R.drawable.centerbuttonshape, R.drawable.rightbuttonshape};
        for (int i = 0; i < 3; i++) {
            Button button = (Button) row.getChildAt(i);
            assertEquals(labels[i].toString(), button.getText().toString());
            assertEquals(shapes[i], background(button));
        }
        assertNull(fragment.getSelected());

        row.getChildAt(1).performClick();
        assertEquals(labels[1].toString(), fragment.getSelected().getLabel());
        assertEquals(1, fragment.getPosition());
        // The clicked middle button switches to its clicked shape, while its neighbours keep their
        // plain shapes.
        assertEquals(R.drawable.centerbuttonshapeclicked, background((Button) row.getChildAt(1)));
        assertEquals(R.drawable.leftbuttonshape, background((Button) row.getChildAt(0)));
        // The text color is compared with the unselected color resource, even for the selected
        // button.
        assertEquals(host.getResources().getColor(R.color.toggle_unselected_button),
                ((Button) row.getChildAt(1)).getCurrentTextColor());
        assertEquals(1, (int) host.selections.get(0));

        // Selecting the right button restores the middle one's plain shape, so only one button is
        // styled as clicked.
        row.getChildAt(2).performClick();
        assertEquals(R.drawable.rightbuttonshapeclicked, background((Button) row.getChildAt(2)));
        assertEquals(R.drawable.centerbuttonshape, background((Button) row.getChildAt(1)));
        // unfilled when set, filled on the first selection, then no longer watched
        assertEquals(2, validations.size());
        assertEquals(Boolean.FALSE, validations.get(0));
        assertEquals(Boolean.TRUE, validations.get(1));

        // A recreated view gets buttons of its own, and the clicks style them
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        row = (LinearLayout) fragment.getView();
        row.getChildAt(0).performClick();
        assertEquals(R.drawable.leftbuttonshapeclicked, background((Button) row.getChildAt(0)));
    }
}
