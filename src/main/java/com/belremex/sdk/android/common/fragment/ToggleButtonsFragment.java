/*
 * Builds a row of mutually exclusive buttons from label/value pairs, which come from setElements
 * or, if none were set, from the itemLabels and itemValues XML attributes read in onInflate.
 * onCreateView adds a left, centre or right button for each entry and gives each a ToggleListener.
 * A click records the selected entry, restyles every button, notifies a host activity that
 * implements ToggleSelectListener and, on the first selection, validates the FormFillWatcher. The
 * selected index is saved under POSITION and reapplied once the activity is created.
 */
package com.belremex.sdk.android.common.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.belremex.sdk.android.common.R;
import com.belremex.sdk.android.common.ext.FormFillWatcher;
import com.belremex.sdk.android.domain.LabelValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for creating toggle buttons.
 *
 */

public class ToggleButtonsFragment extends Fragment {
    /**
     * Bundle key for the index of the selected entry; it is only written when something is
     * selected.
     */
    static final String POSITION = "POSITION";
    private List<LabelValue> entries = new ArrayList<LabelValue>();
    private List<Button> buttons = new ArrayList<Button>();
    /**
     * Set by setWatcher and cleared after the first selection, so the watcher is validated once on
     * registration and once on selection.
     */
    private FormFillWatcher watcher;

    private LabelValue selected;
    private int selectedButtonColor ;
    private int unSelectedButtonColor;


    protected void hideKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

        // Entries supplied through setElements before inflation take precedence over the XML
        // attributes.
        if (entries.isEmpty()) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ToggleButtons);
            try {
                final CharSequence[] labels = attributes.getTextArray(R.styleable.ToggleButtons_itemLabels);
                final CharSequence[] values = attributes.getTextArray(R.styleable.ToggleButtons_itemValues);
                // Both arrays must be present and of equal length; otherwise no entry is added and
                // the fragment gets no buttons.
                if (labels != null && values != null && labels.length == values.length) {
                    for (int i = 0; i < labels.length; i++) {
                        entries.add(new LabelValue(labels[i].toString(), values[i].toString()));
                    }
                }
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading a label
                // throws.
                attributes.recycle();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vg = inflater.inflate(R.layout.fragment_toggle_buttons, container, false);

        selectedButtonColor = getResources().getColor(R.color.toggle_selected_button);
        unSelectedButtonColor = getResources().getColor(R.color.toggle_unselected_button);
        // A recreated view brings new buttons; those of an earlier view are dropped.
        buttons.clear();

        // The button count decides the layout: one entry gives only a left button (i becomes 1,
        // which equals the size), two give left and right, and three give left, a centre button
        // for index 1 and a right button for index 2.
        int last = entries.size() - 1;
        int i = 0;
        if (entries.size() > 0) {
            // With attachToRoot true, inflate returns the root, so vg stays the outer layout while
            // each merge layout adds one button to it.
            vg = inflater.inflate(R.layout.merge_toggle_left_button, (ViewGroup) vg, true);
            final Button button = vg.findViewById(R.id.change_me_id);
            // Every merge layout reuses change_me_id; clearing it means the next findViewById
            // finds only the button just added.
            button.setId(0);
            button.setText(entries.get(i).getLabel());
            button.setOnClickListener(new ToggleListener(0));
            buttons.add(button);
            i = 1;
            if (i < last) {
                for (; i < last; i++) {
                    vg = inflater.inflate(R.layout.merge_toggle_center_button, (ViewGroup) vg, true);
                    final Button centerButton = vg.findViewById(R.id.change_me_id);
                    centerButton.setId(0);
                    centerButton.setText(entries.get(i).getLabel());
                    centerButton.setOnClickListener(new ToggleListener(i));
                    buttons.add(centerButton);
                }
            }
            // False for a single entry, because the left button has already used index 0.
            if (i < entries.size()) {
                vg = inflater.inflate(R.layout.merge_toggle_right_button, (ViewGroup) vg, true);
                final Button rightButton = vg.findViewById(R.id.change_me_id);
                rightButton.setId(0);
                rightButton.setText(entries.get(i).getLabel());
                rightButton.setOnClickListener(new ToggleListener(i));
                buttons.add(rightButton);
            }
        }

        return vg;
    }


    private void markAsFormValidated() {
        if (watcher != null) {
            // Unregistering before validate and dropping the reference keep later clicks from
            // notifying the watcher again.
            watcher.remove(this);
            watcher.validate();
            watcher = null;
        }
    }

    public void setWatcher(final FormFillWatcher watcher) {
        this.watcher = watcher;
        if (watcher != null) {
            // Registers this fragment and runs validation at once; the fragment stays registered
            // until its first selection.
            watcher.add(this);
            watcher.validate();
        }
    }

    public void setElements(final List<LabelValue> elements) {
        // Appends rather than replaces, so repeated calls add more entries; call it before
        // onCreateView for the entries to get buttons.
        this.entries.addAll(elements);
    }

    public LabelValue getSelected() {
        return selected;
    }

    public int getPosition() {
        // Returns -1 when nothing is selected, and the first matching index if an entry occurs
        // twice.
        return this.entries.indexOf(selected);
    }

    public void setSelected(final int position) {
        // Reuses the click path, so a selection made in code also notifies the activity and the
        // watcher; position must index a button already built by onCreateView.
        new ToggleListener(position).onClick(buttons.get(position));
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selected != null) {
            outState.putInt(POSITION, getPosition());
        }
    }


    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(POSITION)) {
            setSelected(savedInstanceState.getInt(POSITION));
        }

    }

    /**
     * Callback for returning selected position
     */
    public interface ToggleSelectListener {
        public void onItemSelected(int position);
    }

    /**
     * Captures the entry and the last index when it is created, so entries added afterwards do not
     * change its styling.
     */
    private class ToggleListener implements View.OnClickListener {
        private final LabelValue ref;
        private final int position;
        private final int last;

        protected ToggleListener(final int position) {
            this.position = position;
            this.ref = entries.get(position);
            this.last = entries.size() - 1;
        }

        @Override
        public void onClick(final View v) {
            hideKeyboard(v);
            // Every button is restyled on each click: the clicked one gets a clicked shape and the
            // rest get the plain shape for their slot.
            for (int i = 0; i < entries.size(); i++) {
                final Button current = buttons.get(i);
                if (i == position) {
                    selected = ref;
                    if (getActivity() instanceof ToggleSelectListener) {
                        ((ToggleSelectListener) getActivity()).onItemSelected(position);
                    }

                    // The left check comes first, so with a single entry (last is 0) that button
                    // gets the left shape.
                    if (i == 0) {
                        selectLeft(current);
                    } else if (i == last) {
                        selectRight(current);
                    } else {
                        selectCenter(current);
                    }
                } else {
                    if (i == 0) {
                        resetLeft(current);
                    } else if (i == last) {
                        resetRight(current);
                    } else {
                        resetCenter(current);
                    }
                }
            }
            markAsFormValidated();
        }

        private void resetLeft(final Button current) {
            current.setTextColor(selectedButtonColor);
            current.setBackgroundResource(R.drawable.leftbuttonshape);
        }

        private void resetCenter(final Button current) {
            current.setTextColor(selectedButtonColor);
            current.setBackgroundResource(R.drawable.centerbuttonshape);
        }

        private void resetRight(final Button current) {
            current.setTextColor(selectedButtonColor);
            current.setBackgroundResource(R.drawable.rightbuttonshape);
        }

        private void selectLeft(final Button current) {
            current.setTextColor(unSelectedButtonColor);
            current.setBackgroundResource(R.drawable.leftbuttonshapeclicked);
        }

        private void selectCenter(final Button current) {
            current.setTextColor(unSelectedButtonColor);
            current.setBackgroundResource(R.drawable.centerbuttonshapeclicked);
        }

        private void selectRight(final Button current) {
            current.setTextColor(unSelectedButtonColor);
            current.setBackgroundResource(R.drawable.rightbuttonshapeclicked);
        }
    }

}
