/*
 * Exposes the archive card layout's RelativeLayout root and fourteen named child views as typed
 * fields. inflate builds the view tree and always routes it through bind. bind looks up each
 * required child by id in a fixed order and either builds the binding or throws an exception
 * naming the first missing id. Every field is set once in the private constructor from a checked
 * non-null lookup, so a finished binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class ArchiveCardLayout1Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout archiveCardLayoutMidPortion;

  @NonNull
  public final RelativeLayout archiveWeekYearHeader;

  @NonNull
  public final RelativeLayout closeTheFrame;

  @NonNull
  public final ImageView countryFlagImage;

  @NonNull
  public final LinearLayout countryTabClicker;

  @NonNull
  public final ConstraintLayout fragmentHomeSecondCard;

  @NonNull
  public final LinearLayout globalTabClicker;

  @NonNull
  public final ImageView operatorIcon;

  @NonNull
  public final TextView rankPoint;

  @NonNull
  public final TextView rankSpeed;

  @NonNull
  public final TextView totalRacers;

  @NonNull
  public final TextView totalRacers1;

  @NonNull
  public final TextView week;

  @NonNull
  public final TextView year;

  /**
   * Private; bind is the only caller, and it calls this only after checking that every argument is
   * non-null.
   */
  private ArchiveCardLayout1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout archiveCardLayoutMidPortion,
      @NonNull RelativeLayout archiveWeekYearHeader, @NonNull RelativeLayout closeTheFrame,
      @NonNull ImageView countryFlagImage, @NonNull LinearLayout countryTabClicker,
      @NonNull ConstraintLayout fragmentHomeSecondCard, @NonNull LinearLayout globalTabClicker,
      @NonNull ImageView operatorIcon, @NonNull TextView rankPoint, @NonNull TextView rankSpeed,
      @NonNull TextView totalRacers, @NonNull TextView totalRacers1, @NonNull TextView week,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.archiveCardLayoutMidPortion = archiveCardLayoutMidPortion;
    this.archiveWeekYearHeader = archiveWeekYearHeader;
    this.closeTheFrame = closeTheFrame;
    this.countryFlagImage = countryFlagImage;
    this.countryTabClicker = countryTabClicker;
    this.fragmentHomeSecondCard = fragmentHomeSecondCard;
    this.globalTabClicker = globalTabClicker;
    this.operatorIcon = operatorIcon;
    this.rankPoint = rankPoint;
    this.rankSpeed = rankSpeed;
    this.totalRacers = totalRacers;
    this.totalRacers1 = totalRacers1;
    this.week = week;
    this.year = year;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveCardLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveCardLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a non-null parent only supplies layout params. addView attaches the
    // view when asked, and bind runs either way.
    View root = inflater.inflate(R.layout.archive_card_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveCardLayout1Binding bind(@NonNull View rootView) {
    // Always holds the id of the lookup just tried, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, and the return
    // inside is reached only when all fourteen views are found. The String named missingId further
    // down is separate from this label, because labels have their own namespace.
    missingId: {
      id = R.id.archive_card_layout_mid_portion;
      // findChildViewById searches the views below rootView and returns null if none has the id.
      LinearLayout archiveCardLayoutMidPortion = ViewBindings.findChildViewById(rootView, id);
      if (archiveCardLayoutMidPortion == null) {
        break missingId;
      }

      id = R.id.archive_week_year_header;
      RelativeLayout archiveWeekYearHeader = ViewBindings.findChildViewById(rootView, id);
      if (archiveWeekYearHeader == null) {
        break missingId;
      }

      id = R.id.close_the_frame;
      RelativeLayout closeTheFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeTheFrame == null) {
        break missingId;
      }

      id = R.id.countryFlagImage;
      ImageView countryFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImage == null) {
        break missingId;
      }

      id = R.id.countryTabClicker;
      LinearLayout countryTabClicker = ViewBindings.findChildViewById(rootView, id);
      if (countryTabClicker == null) {
        break missingId;
      }

      id = R.id.fragment_home_second_card;
      ConstraintLayout fragmentHomeSecondCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeSecondCard == null) {
        break missingId;
      }

      id = R.id.globalTabClicker;
      LinearLayout globalTabClicker = ViewBindings.findChildViewById(rootView, id);
      if (globalTabClicker == null) {
        break missingId;
      }

      id = R.id.operatorIcon;
      ImageView operatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (operatorIcon == null) {
        break missingId;
      }

      id = R.id.rankPoint;
      TextView rankPoint = ViewBindings.findChildViewById(rootView, id);
      if (rankPoint == null) {
        break missingId;
      }

      id = R.id.rankSpeed;
      TextView rankSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rankSpeed == null) {
        break missingId;
      }

      id = R.id.totalRacers;
      TextView totalRacers = ViewBindings.findChildViewById(rootView, id);
      if (totalRacers == null) {
        break missingId;
      }

      // totalRacers and totalRacers1 are separate views with separate ids, and both are required.
      id = R.id.totalRacers1;
      TextView totalRacers1 = ViewBindings.findChildViewById(rootView, id);
      if (totalRacers1 == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; this is checked only after
      // all lookups succeed.
      return new ArchiveCardLayout1Binding((RelativeLayout) rootView,
          archiveCardLayoutMidPortion, archiveWeekYearHeader, closeTheFrame, countryFlagImage,
          countryTabClicker, fragmentHomeSecondCard, globalTabClicker, operatorIcon, rankPoint,
          rankSpeed, totalRacers, totalRacers1, week, year);
    }
    // getResourceName returns the full resource name. For example, a missing close_the_frame
    // yields "<package>:id/close_the_frame", which becomes the end of the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
