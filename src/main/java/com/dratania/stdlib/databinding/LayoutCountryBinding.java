/*
 * Binds the layout_country layout: a LinearLayout root with ImageViews, LinearLayouts, a
 * RecyclerView, a TextView and two included sub-layouts that get their own binding objects. bind
 * resolves thirteen ids in a fixed order. It wraps the includedParticipationLayout view with
 * LayoutYouAreBinding.bind and the medals view with LayoutMedalsInfoBinding.bind as soon as each
 * is found, so those nested bindings are built before later lookups run. The constructor runs only
 * after all checks pass, leaving every field set. Any absent view makes bind throw a
 * NullPointerException naming the first missing id.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class LayoutCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView countryFlagHeader;

  /**
   * Holds the result of LayoutYouAreBinding.bind on the included view rather than the view itself,
   * so that layout's children are reached through this object.
   */
  @NonNull
  public final LayoutYouAreBinding includedParticipationLayout;

  @NonNull
  public final LayoutMedalsInfoBinding medals;

  @NonNull
  public final ImageView pointCar;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final LinearLayout pointTabClicker;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView speedCar;

  @NonNull
  public final ImageView speedIcon;

  @NonNull
  public final LinearLayout speedTabClicker;

  @NonNull
  public final RelativeLayout tempIdForPosition122;

  @NonNull
  public final LinearLayout tempIdForPositioning;

  @NonNull
  public final TextView textYouAre;

  private LayoutCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView countryFlagHeader,
      @NonNull LayoutYouAreBinding includedParticipationLayout,
      @NonNull LayoutMedalsInfoBinding medals, @NonNull ImageView pointCar,
      @NonNull ImageView pointIcon, @NonNull LinearLayout pointTabClicker,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout root, @NonNull ImageView speedCar,
      @NonNull ImageView speedIcon, @NonNull LinearLayout speedTabClicker,
      @NonNull RelativeLayout tempIdForPosition122, @NonNull LinearLayout tempIdForPositioning,
      @NonNull TextView textYouAre) {
    this.rootView = rootView;
    this.countryFlagHeader = countryFlagHeader;
    this.includedParticipationLayout = includedParticipationLayout;
    this.medals = medals;
    this.pointCar = pointCar;
    this.pointIcon = pointIcon;
    this.pointTabClicker = pointTabClicker;
    this.recyclerView = recyclerView;
    this.root = root;
    this.speedCar = speedCar;
    this.speedIcon = speedIcon;
    this.speedTabClicker = speedTabClicker;
    this.tempIdForPosition122 = tempIdForPosition122;
    this.tempIdForPositioning = tempIdForPositioning;
    this.textYouAre = textYouAre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root here is the inflated view, not the field of the same name. parent is
    // used only for layout params unless attachToParent is true, in which case it must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.countryFlagHeader;
      ImageView countryFlagHeader = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagHeader == null) {
        break missingId;
      }

      id = R.id.includedParticipationLayout;
      // Kept as a plain View and handed to LayoutYouAreBinding.bind. A null is reported under id
      // includedParticipationLayout before that nested bind is tried.
      View includedParticipationLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedParticipationLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if the nested bind throws, that exception propagates
      // from here ahead of any missing view further down this list.
      LayoutYouAreBinding binding_includedParticipationLayout = LayoutYouAreBinding.bind(includedParticipationLayout);

      id = R.id.medals;
      View medals = ViewBindings.findChildViewById(rootView, id);
      if (medals == null) {
        break missingId;
      }
      LayoutMedalsInfoBinding binding_medals = LayoutMedalsInfoBinding.bind(medals);

      id = R.id.pointCar;
      ImageView pointCar = ViewBindings.findChildViewById(rootView, id);
      if (pointCar == null) {
        break missingId;
      }

      id = R.id.point_icon;
      ImageView pointIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointIcon == null) {
        break missingId;
      }

      id = R.id.pointTabClicker;
      LinearLayout pointTabClicker = ViewBindings.findChildViewById(rootView, id);
      if (pointTabClicker == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The public root field is the root itself, taken by cast in the middle of the sequence. The
      // cast throws ClassCastException if the top element is not a LinearLayout, and the lookups
      // after it are then skipped.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.speedCar;
      ImageView speedCar = ViewBindings.findChildViewById(rootView, id);
      if (speedCar == null) {
        break missingId;
      }

      id = R.id.speed_icon;
      ImageView speedIcon = ViewBindings.findChildViewById(rootView, id);
      if (speedIcon == null) {
        break missingId;
      }

      id = R.id.speedTabClicker;
      LinearLayout speedTabClicker = ViewBindings.findChildViewById(rootView, id);
      if (speedTabClicker == null) {
        break missingId;
      }

      // Required like the rest; removing either this id or tempIdForPositioning from the layout
      // makes bind throw.
      id = R.id.temp_id_for_position122;
      RelativeLayout tempIdForPosition122 = ViewBindings.findChildViewById(rootView, id);
      if (tempIdForPosition122 == null) {
        break missingId;
      }

      id = R.id.tempIdForPositioning;
      LinearLayout tempIdForPositioning = ViewBindings.findChildViewById(rootView, id);
      if (tempIdForPositioning == null) {
        break missingId;
      }

      id = R.id.textYouAre;
      TextView textYouAre = ViewBindings.findChildViewById(rootView, id);
      if (textYouAre == null) {
        break missingId;
      }

      return new LayoutCountryBinding((LinearLayout) rootView, countryFlagHeader,
          binding_includedParticipationLayout, binding_medals, pointCar, pointIcon, pointTabClicker,
          recyclerView, root, speedCar, speedIcon, speedTabClicker, tempIdForPosition122,
          tempIdForPositioning, textYouAre);
    }
    // Example: if only textYouAre is absent, all earlier lookups and both nested binds succeed, id
    // holds R.id.textYouAre, and the message ends in id/textYouAre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
