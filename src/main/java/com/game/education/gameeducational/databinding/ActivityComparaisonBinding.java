/*
 * Binds the activity_comparaison layout, holding its RelativeLayout root plus twenty-one views
 * found beneath it as final public fields: text views, images, layouts, a Spinner, a Lottie
 * animation and a HorizontalProgressBar. Either inflate overload inflates the layout and passes
 * the root to bind, and bind can also be called directly on an already inflated view. bind checks
 * each view in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id. The root is stored twice, as the private
 * rootView returned by getRoot and as the public RelGameboard field, and both refer to one object.
 */
package com.game.education.gameeducational.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.game.education.gameeducational.R;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

public final class ActivityComparaisonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * always return the same view.
   */
  @NonNull
  public final RelativeLayout RelGameboard;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout arrow;

  @NonNull
  public final LinearLayout arrows;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout contain;

  @NonNull
  public final ImageView continuee;

  @NonNull
  public final LinearLayout echelle;

  /**
   * Unlike the symbol fields, which are TextViews, this one is a Spinner; bind requires the view
   * with id equal to be of that type.
   */
  @NonNull
  public final Spinner equal;

  @NonNull
  public final ImageView handPointAnswer;

  @NonNull
  public final LinearLayout handPointLayout;

  @NonNull
  public final HorizontalProgressBar horizontalProgressBar;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final TextView number4;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView symbol2;

  @NonNull
  public final RelativeLayout topmenu;

  private ActivityComparaisonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelGameboard, @NonNull LottieAnimationView animationView,
      @NonNull LinearLayout arrow, @NonNull LinearLayout arrows, @NonNull ImageView back,
      @NonNull LinearLayout contain, @NonNull ImageView continuee, @NonNull LinearLayout echelle,
      @NonNull Spinner equal, @NonNull ImageView handPointAnswer,
      @NonNull LinearLayout handPointLayout,
      @NonNull HorizontalProgressBar horizontalProgressBar, @NonNull TextView number1,
      @NonNull TextView number2, @NonNull TextView number3, @NonNull TextView number4,
      @NonNull ImageView reload, @NonNull ImageView star1, @NonNull ImageView star2,
      @NonNull TextView symbol, @NonNull TextView symbol2, @NonNull RelativeLayout topmenu) {
    this.rootView = rootView;
    this.RelGameboard = RelGameboard;
    this.animationView = animationView;
    this.arrow = arrow;
    this.arrows = arrows;
    this.back = back;
    this.contain = contain;
    this.continuee = continuee;
    this.echelle = echelle;
    this.equal = equal;
    this.handPointAnswer = handPointAnswer;
    this.handPointLayout = handPointLayout;
    this.horizontalProgressBar = horizontalProgressBar;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.reload = reload;
    this.star1 = star1;
    this.star2 = star2;
    this.symbol = symbol;
    this.symbol2 = symbol2;
    this.topmenu = topmenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComparaisonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add getRoot() to the view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComparaisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only shapes the root's
    // layout params, and addView below does any attaching. Passing attachToParent true with a null
    // parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_comparaison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComparaisonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every break leaves this block with id set to the view just checked, skipping the return and
    // reaching the throw.
    missingId: {
      // findChildViewById searches only among descendants, so the root, which serves as
      // RelGameboard, is taken by casting instead. A root that is not a RelativeLayout throws
      // ClassCastException here, before any id is checked.
      RelativeLayout RelGameboard = (RelativeLayout) rootView;

      // The resource id is snake_case (animation_view) while the field is camelCase. The error
      // message shows the id, not the field name.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.arrow;
      LinearLayout arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrows;
      LinearLayout arrows = ViewBindings.findChildViewById(rootView, id);
      if (arrows == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contain;
      LinearLayout contain = ViewBindings.findChildViewById(rootView, id);
      if (contain == null) {
        break missingId;
      }

      id = R.id.continuee;
      ImageView continuee = ViewBindings.findChildViewById(rootView, id);
      if (continuee == null) {
        break missingId;
      }

      id = R.id.echelle;
      LinearLayout echelle = ViewBindings.findChildViewById(rootView, id);
      if (echelle == null) {
        break missingId;
      }

      id = R.id.equal;
      // The assignment casts the found view to its declared type, so a view with id equal that is
      // not a Spinner throws ClassCastException rather than the missing-view error.
      Spinner equal = ViewBindings.findChildViewById(rootView, id);
      if (equal == null) {
        break missingId;
      }

      id = R.id.hand_point_answer;
      ImageView handPointAnswer = ViewBindings.findChildViewById(rootView, id);
      if (handPointAnswer == null) {
        break missingId;
      }

      id = R.id.handPointLayout;
      LinearLayout handPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (handPointLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_ProgressBar;
      // The id is horizontal_ProgressBar, and the found view must be the HorizontalProgressBar
      // class from the imported library, or the assignment throws ClassCastException.
      HorizontalProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.number1;
      TextView number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      TextView number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      TextView number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number4;
      TextView number4 = ViewBindings.findChildViewById(rootView, id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.symbol2;
      TextView symbol2 = ViewBindings.findChildViewById(rootView, id);
      if (symbol2 == null) {
        break missingId;
      }

      id = R.id.topmenu;
      RelativeLayout topmenu = ViewBindings.findChildViewById(rootView, id);
      if (topmenu == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. rootView is cast again here, so rootView
      // and RelGameboard hold the same reference.
      return new ActivityComparaisonBinding((RelativeLayout) rootView, RelGameboard, animationView,
          arrow, arrows, back, contain, continuee, echelle, equal, handPointAnswer, handPointLayout,
          horizontalProgressBar, number1, number2, number3, number4, reload, star1, star2, symbol,
          symbol2, topmenu);
    }
    // id holds the last id set before the break. If symbol and topmenu are both absent, symbol is
    // named because it is checked first, and the message ends in :id/symbol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
