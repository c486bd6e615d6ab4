/*
 * Wraps the fragment_home layout and exposes its required child views as typed, non-null final
 * fields, so callers do not have to look them up again. Both inflate overloads build the view tree
 * and pass it to bind. bind finds each child by id, checks that it exists and only then calls the
 * private constructor. A tree inflated elsewhere can go straight to bind, but its root must be a
 * ScrollView.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout fragmentHomeMainCard;

  @NonNull
  public final TextView fragmentHomeWeekNo;

  @NonNull
  public final TextView fragmentHomeYear;

  /**
   * Holds a binding object for the included sub-layout rather than its bare view, so that
   * sub-layout's children are reachable through it.
   */
  @NonNull
  public final LayoutNumberOfRacesBinding includedLayout;

  private FragmentHomeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout fragmentHomeMainCard, @NonNull TextView fragmentHomeWeekNo,
      @NonNull TextView fragmentHomeYear, @NonNull LayoutNumberOfRacesBinding includedLayout) {
    this.rootView = rootView;
    this.fragmentHomeMainCard = fragmentHomeMainCard;
    this.fragmentHomeWeekNo = fragmentHomeWeekNo;
    this.fragmentHomeYear = fragmentHomeYear;
    this.includedLayout = includedLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without
    // attaching the view, so attachment happens only in the next step. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first gap. For example, if both the week-number
    // and year views are absent, the message names only fragment_home_week_no.
    missingId: {
      id = R.id.fragment_home_main_card;
      LinearLayout fragmentHomeMainCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeMainCard == null) {
        break missingId;
      }

      id = R.id.fragment_home_week_no;
      TextView fragmentHomeWeekNo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeWeekNo == null) {
        break missingId;
      }

      id = R.id.fragment_home_year;
      TextView fragmentHomeYear = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeYear == null) {
        break missingId;
      }

      id = R.id.included_layout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check has passed.
      LayoutNumberOfRacesBinding binding_includedLayout = LayoutNumberOfRacesBinding.bind(includedLayout);

      // The cast throws ClassCastException if the given root is not a ScrollView.
      return new FragmentHomeBinding((ScrollView) rootView, fragmentHomeMainCard,
          fragmentHomeWeekNo, fragmentHomeYear, binding_includedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
