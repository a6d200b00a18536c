/*
 * Inflates one of three task bar layouts, chosen by two arguments: an appraiser type and a
 * list-mode flag. newInstance packs both into the arguments bundle, onCreate reads them back with
 * RF as the fallback type, and onCreateView picks the layout and adjusts a view inside it.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belremex.sdk.android.domain.advancepackage.AppraiserTypeEnum;
import com.belremex.sdk.android.ui.appraisersearch_ap.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class TaskBarFragment extends Fragment {
  private static final String KEY_APPRAISER_TYPE = "APPRAISER_TYPE";
  private static final String KEY_LIST_MODE = "LIST_MODE";

  private AppraiserTypeEnum appraiserTypeEnum;
  private boolean listMode;

  public static TaskBarFragment newInstance(AppraiserTypeEnum appraiserType, boolean listMode) {
    TaskBarFragment fragment = new TaskBarFragment();
    Bundle args = new Bundle();
    args.putSerializable(KEY_APPRAISER_TYPE, appraiserType);
    // The boolean is boxed and stored as a Serializable; onCreate reads it back with getBoolean.
    args.putSerializable(KEY_LIST_MODE, listMode);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Assumes arguments were set, as newInstance does; getArguments would be null otherwise.
    this.appraiserTypeEnum = (AppraiserTypeEnum) getArguments().getSerializable(KEY_APPRAISER_TYPE);
    //Default value
    if (this.appraiserTypeEnum == null) {
      this.appraiserTypeEnum = AppraiserTypeEnum.RF;
    }
    this.listMode = getArguments().getBoolean(KEY_LIST_MODE);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // The arguments bundle survives recreation, so writing the current type there lets onCreate
    // restore it; outState itself gets nothing extra.
    getArguments().putSerializable(KEY_APPRAISER_TYPE, appraiserTypeEnum);
    super.onSaveInstanceState(outState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view;
    // RF picks its layout by list mode, and any other type uses the drvi layout.
    if (this.appraiserTypeEnum == AppraiserTypeEnum.RF) {
      if(listMode) {
        view = inflater.inflate(R.layout.fragment_task_bar_rf_list, container, false);
      }
      else {
        view = inflater.inflate(R.layout.fragment_task_bar, container, false);
      }

      TextView radiusText = view.findViewById(R.id.change_radius);
      // The view may be absent from the inflated layout, hence the null check. With an
      // rf_sort_radius of 25 the text reads "Radius: 25 mi".
      if (radiusText != null) {
        radiusText.setText("Radius: " + getResources().getInteger(R.integer.rf_sort_radius) + " mi");
      }
    } else {
      view = inflater.inflate(R.layout.fragment_task_bar_drvi, container, false);

      // hide this in list-mode
      if (listMode) {
        View llShowApptImage = view.findViewById(R.id.show_appraiser_list);
        // INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
        llShowApptImage.setVisibility(View.INVISIBLE);
      }
    }

    return view;
  }
}
