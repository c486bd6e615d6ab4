/*
 * Wraps the inflated number_custom_layout tree in an object that holds typed references to the
 * root LinearLayout and to 37 of its descendants, so callers reach them as fields instead of
 * calling findViewById. The two inflate overloads create the view tree, optionally add it to a
 * parent, and pass it to bind. bind can also be called directly on a tree that already exists.
 * bind looks up each required id in a fixed order and either hands every result to the private
 * constructor or throws on the first id it cannot find. After construction the binding holds no
 * state beyond these final references.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;

/**
 * Instances come only from bind, through the private constructor, so a binding never exists with
 * any of its view fields unset.
 */
public final class NumberCustomLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed through getRoot, whose return type is
   * narrowed to LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * firstLine, firstView, lastLine and lastview are bound as plain View, so only View methods are
   * reachable through them without a further cast.
   */
  @NonNull
  public final View firstLine;

  @NonNull
  public final View firstView;

  @NonNull
  public final View lastLine;

  @NonNull
  public final View lastview;

  /**
   * The tvNumber, tvTime and tvTop groups each hold eleven TextViews whose field names follow the
   * layout ids, e.g. tv_number10 becomes tvNumber10; in each group the suffixes are none, 1, and 3
   * through 11.
   */
  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber10;

  @NonNull
  public final TextView tvNumber11;

  @NonNull
  public final TextView tvNumber3;

  @NonNull
  public final TextView tvNumber4;

  @NonNull
  public final TextView tvNumber5;

  @NonNull
  public final TextView tvNumber6;

  @NonNull
  public final TextView tvNumber7;

  @NonNull
  public final TextView tvNumber8;

  @NonNull
  public final TextView tvNumber9;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime10;

  @NonNull
  public final TextView tvTime11;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTime4;

  @NonNull
  public final TextView tvTime5;

  @NonNull
  public final TextView tvTime6;

  @NonNull
  public final TextView tvTime7;

  @NonNull
  public final TextView tvTime8;

  @NonNull
  public final TextView tvTime9;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvTop1;

  @NonNull
  public final TextView tvTop10;

  @NonNull
  public final TextView tvTop11;

  @NonNull
  public final TextView tvTop3;

  @NonNull
  public final TextView tvTop4;

  @NonNull
  public final TextView tvTop5;

  @NonNull
  public final TextView tvTop6;

  @NonNull
  public final TextView tvTop7;

  @NonNull
  public final TextView tvTop8;

  @NonNull
  public final TextView tvTop9;

  /**
   * Only stores references and does no lookups or checks itself; the non-null guarantee for each
   * argument comes from bind, which rejects every missing view before this is called.
   */
  private NumberCustomLayoutBinding(@NonNull LinearLayout rootView, @NonNull View firstLine,
      @NonNull View firstView, @NonNull View lastLine, @NonNull View lastview,
      @NonNull TextView tvNumber, @NonNull TextView tvNumber1, @NonNull TextView tvNumber10,
      @NonNull TextView tvNumber11, @NonNull TextView tvNumber3, @NonNull TextView tvNumber4,
      @NonNull TextView tvNumber5, @NonNull TextView tvNumber6, @NonNull TextView tvNumber7,
      @NonNull TextView tvNumber8, @NonNull TextView tvNumber9, @NonNull TextView tvTime,
      @NonNull TextView tvTime1, @NonNull TextView tvTime10, @NonNull TextView tvTime11,
      @NonNull TextView tvTime3, @NonNull TextView tvTime4, @NonNull TextView tvTime5,
      @NonNull TextView tvTime6, @NonNull TextView tvTime7, @NonNull TextView tvTime8,
      @NonNull TextView tvTime9, @NonNull TextView tvTop, @NonNull TextView tvTop1,
      @NonNull TextView tvTop10, @NonNull TextView tvTop11, @NonNull TextView tvTop3,
      @NonNull TextView tvTop4, @NonNull TextView tvTop5, @NonNull TextView tvTop6,
      @NonNull TextView tvTop7, @NonNull TextView tvTop8, @NonNull TextView tvTop9) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.firstView = firstView;
    this.lastLine = lastLine;
    this.lastview = lastview;
    this.tvNumber = tvNumber;
    this.tvNumber1 = tvNumber1;
    this.tvNumber10 = tvNumber10;
    this.tvNumber11 = tvNumber11;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvNumber5 = tvNumber5;
    this.tvNumber6 = tvNumber6;
    this.tvNumber7 = tvNumber7;
    this.tvNumber8 = tvNumber8;
    this.tvNumber9 = tvNumber9;
    this.tvTime = tvTime;
    this.tvTime1 = tvTime1;
    this.tvTime10 = tvTime10;
    this.tvTime11 = tvTime11;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime5 = tvTime5;
    this.tvTime6 = tvTime6;
    this.tvTime7 = tvTime7;
    this.tvTime8 = tvTime8;
    this.tvTime9 = tvTime9;
    this.tvTop = tvTop;
    this.tvTop1 = tvTop1;
    this.tvTop10 = tvTop10;
    this.tvTop11 = tvTop11;
    this.tvTop3 = tvTop3;
    this.tvTop4 = tvTop4;
    this.tvTop5 = tvTop5;
    this.tvTop6 = tvTop6;
    this.tvTop7 = tvTop7;
    this.tvTop8 = tvTop8;
    this.tvTop9 = tvTop9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build LayoutParams for the root
    // while still returning the newly inflated root rather than parent, which is the view bind
    // needs; attaching is left to the check below.
    View root = inflater.inflate(R.layout.number_custom_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the view is attached before bind runs, so if a required id is then
    // missing, the new tree stays attached to parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberCustomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block's last statement returns, so the code after the block is reached only through a
    // break, and at that point id holds the resource id of the lookup that came back null.
    missingId: {
      id = R.id.first_line;
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.first_view;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.last_line;
      View lastLine = ViewBindings.findChildViewById(rootView, id);
      if (lastLine == null) {
        break missingId;
      }

      id = R.id.lastview;
      View lastview = ViewBindings.findChildViewById(rootView, id);
      if (lastview == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both tv_time5 and tv_top are absent,
      // tv_time5 is checked first and the break happens there, so the exception names tv_time5 and
      // tv_top is never looked up.
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_number1;
      TextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number10;
      TextView tvNumber10 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber10 == null) {
        break missingId;
      }

      id = R.id.tv_number11;
      TextView tvNumber11 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber11 == null) {
        break missingId;
      }

      id = R.id.tv_number3;
      TextView tvNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_number4;
      TextView tvNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_number5;
      TextView tvNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber5 == null) {
        break missingId;
      }

      id = R.id.tv_number6;
      TextView tvNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber6 == null) {
        break missingId;
      }

      id = R.id.tv_number7;
      TextView tvNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber7 == null) {
        break missingId;
      }

      id = R.id.tv_number8;
      TextView tvNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber8 == null) {
        break missingId;
      }

      id = R.id.tv_number9;
      TextView tvNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber9 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time10;
      TextView tvTime10 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10 == null) {
        break missingId;
      }

      id = R.id.tv_time11;
      TextView tvTime11 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime11 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_time4;
      TextView tvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.tv_time5;
      TextView tvTime5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5 == null) {
        break missingId;
      }

      id = R.id.tv_time6;
      TextView tvTime6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime6 == null) {
        break missingId;
      }

      id = R.id.tv_time7;
      TextView tvTime7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime7 == null) {
        break missingId;
      }

      id = R.id.tv_time8;
      TextView tvTime8 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime8 == null) {
        break missingId;
      }

      id = R.id.tv_time9;
      TextView tvTime9 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime9 == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_top1;
      TextView tvTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop1 == null) {
        break missingId;
      }

      id = R.id.tv_top10;
      TextView tvTop10 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop10 == null) {
        break missingId;
      }

      id = R.id.tv_top11;
      TextView tvTop11 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop11 == null) {
        break missingId;
      }

      id = R.id.tv_top3;
      TextView tvTop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop3 == null) {
        break missingId;
      }

      id = R.id.tv_top4;
      TextView tvTop4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop4 == null) {
        break missingId;
      }

      id = R.id.tv_top5;
      TextView tvTop5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop5 == null) {
        break missingId;
      }

      id = R.id.tv_top6;
      TextView tvTop6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop6 == null) {
        break missingId;
      }

      id = R.id.tv_top7;
      TextView tvTop7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop7 == null) {
        break missingId;
      }

      id = R.id.tv_top8;
      TextView tvTop8 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop8 == null) {
        break missingId;
      }

      id = R.id.tv_top9;
      TextView tvTop9 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop9 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all 37 lookups succeed, so a tree whose root
      // is another view type fails here with a ClassCastException rather than with the
      // missing-view message.
      return new NumberCustomLayoutBinding((LinearLayout) rootView, firstLine, firstView, lastLine,
          lastview, tvNumber, tvNumber1, tvNumber10, tvNumber11, tvNumber3, tvNumber4, tvNumber5,
          tvNumber6, tvNumber7, tvNumber8, tvNumber9, tvTime, tvTime1, tvTime10, tvTime11, tvTime3,
          tvTime4, tvTime5, tvTime6, tvTime7, tvTime8, tvTime9, tvTop, tvTop1, tvTop10, tvTop11,
          tvTop3, tvTop4, tvTop5, tvTop6, tvTop7, tvTop8, tvTop9);
    }
    // getResourceName turns id into a package:type/entry string such as com.dratania:id/tv_time5.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding surfaces as this exception, whose message names the
    // first absent id, rather than as null fields on a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
