/*
 * Binds the layout_league_table layout, a LinearLayout root containing an included bottom tab bar,
 * two TextViews and a RecyclerView. bind finds the include by id and immediately wraps it with
 * LayoutBottomTabBarBinding.bind, which itself requires eleven views, then checks the remaining
 * children. The constructor runs only once all are present. Any failure becomes a
 * NullPointerException naming the missing id, whether the view belongs to this layout or to the
 * tab bar.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class LayoutLeagueTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding whose fields reach the tab bar's views. Its getRoot is the included view found
   * under R.id.bottom_tab_bar.
   */
  @NonNull
  public final LayoutBottomTabBarBinding bottomTabBar;

  @NonNull
  public final TextView lastupdatetext1;

  @NonNull
  public final LinearLayout layoutLeagueTable;

  @NonNull
  public final TextView layoutLeagueTableHeader;

  @NonNull
  public final RecyclerView leagueRecyclerview;

  private LayoutLeagueTableBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBottomTabBarBinding bottomTabBar, @NonNull TextView lastupdatetext1,
      @NonNull LinearLayout layoutLeagueTable, @NonNull TextView layoutLeagueTableHeader,
      @NonNull RecyclerView leagueRecyclerview) {
    this.rootView = rootView;
    this.bottomTabBar = bottomTabBar;
    this.lastupdatetext1 = lastupdatetext1;
    this.layoutLeagueTable = layoutLeagueTable;
    this.layoutLeagueTableHeader = layoutLeagueTableHeader;
    this.leagueRecyclerview = leagueRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeagueTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeagueTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate followed by an optional manual add, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_league_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeagueTableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_tab_bar;
      View bottomTabBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBar == null) {
        break missingId;
      }
      // Runs before lastupdatetext1 is checked. So if the tab bar lacks static_car_speed and
      // lastupdatetext1 is also missing, the error names id/static_car_speed.
      LayoutBottomTabBarBinding binding_bottomTabBar = LayoutBottomTabBarBinding.bind(bottomTabBar);

      id = R.id.lastupdatetext1;
      TextView lastupdatetext1 = ViewBindings.findChildViewById(rootView, id);
      if (lastupdatetext1 == null) {
        break missingId;
      }

      // The root doubles as layoutLeagueTable; a root of another type throws ClassCastException
      // here.
      LinearLayout layoutLeagueTable = (LinearLayout) rootView;

      id = R.id.layoutLeagueTableHeader;
      TextView layoutLeagueTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeagueTableHeader == null) {
        break missingId;
      }

      id = R.id.league_recyclerview;
      RecyclerView leagueRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (leagueRecyclerview == null) {
        break missingId;
      }

      return new LayoutLeagueTableBinding((LinearLayout) rootView, binding_bottomTabBar,
          lastupdatetext1, layoutLeagueTable, layoutLeagueTableHeader, leagueRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
