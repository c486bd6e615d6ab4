/*
 * Binds the views of the activity_game layout to typed fields, so game code can reach the answer
 * and question bars, the digit, minus and point buttons, the image buttons, the countdown, lap and
 * time texts, and the custom game, progress and velocity views without repeated lookups. inflate
 * builds the layout and hands its root to bind. bind finds every view below that root and either
 * returns a binding holding them all or throws, naming the first view it could not find. Instances
 * come only from bind and every field is final, so a binding always refers to the views of one
 * inflated layout.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;
import com.dratania.racing.GameView;
import com.dratania.racing.VelocityScale;

/**
 * Each public field references one view inside the inflated tree, and none is null, since bind
 * builds a binding only after every lookup succeeds.
 */
public final class ActivityGameBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the view it was given to RelativeLayout before storing
   * it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout answerBar;

  @NonNull
  public final TextView answerText;

  /**
   * This is android.widget.Toolbar, not the androidx class, so the layout must hold the framework
   * widget under app_toolbar.
   */
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final ImageButton checkButton;

  @NonNull
  public final TextView countdownText;

  /**
   * There is one Button field per digit, zero through nine, each found by its own id, such as
   * R.id.eight_button.
   */
  @NonNull
  public final Button eightButton;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final Button fiveButton;

  @NonNull
  public final Button fourButton;

  /**
   * GameView, HorizontalProgressBar and VelocityScale are the app's own View classes, and bind
   * fetches them with the same generic lookup as the framework widgets.
   */
  @NonNull
  public final GameView gameView;

  @NonNull
  public final HorizontalProgressBar horizontalProgressBar;

  @NonNull
  public final TextView lapsCount;

  @NonNull
  public final TextView lapsText;

  @NonNull
  public final Button minusButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final Button nineButton;

  @NonNull
  public final LinearLayout numPad;

  @NonNull
  public final Button oneButton;

  @NonNull
  public final Button pointButton;

  @NonNull
  public final ImageView question;

  @NonNull
  public final RelativeLayout questionBar;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final Button sevenButton;

  @NonNull
  public final Button sixButton;

  @NonNull
  public final Button threeButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView trafficLight;

  @NonNull
  public final Button twoButton;

  @NonNull
  public final ImageButton updateButton;

  @NonNull
  public final VelocityScale velocityScale;

  @NonNull
  public final Button zeroButton;

  /**
   * Private, so bind is the only way to build a binding. The argument order must match the call in
   * bind exactly, because many parameters share a type and a swap would still compile.
   */
  private ActivityGameBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout answerBar,
      @NonNull TextView answerText, @NonNull Toolbar appToolbar, @NonNull ImageButton checkButton,
      @NonNull TextView countdownText, @NonNull Button eightButton, @NonNull TextView finishText,
      @NonNull Button fiveButton, @NonNull Button fourButton, @NonNull GameView gameView,
      @NonNull HorizontalProgressBar horizontalProgressBar, @NonNull TextView lapsCount,
      @NonNull TextView lapsText, @NonNull Button minusButton, @NonNull ImageButton nextButton,
      @NonNull Button nineButton, @NonNull LinearLayout numPad, @NonNull Button oneButton,
      @NonNull Button pointButton, @NonNull ImageView question,
      @NonNull RelativeLayout questionBar, @NonNull TextView questionText,
      @NonNull ImageButton removeButton, @NonNull ImageButton settingsButton,
      @NonNull Button sevenButton, @NonNull Button sixButton, @NonNull Button threeButton,
      @NonNull TextView timeText, @NonNull ImageView trafficLight, @NonNull Button twoButton,
      @NonNull ImageButton updateButton, @NonNull VelocityScale velocityScale,
      @NonNull Button zeroButton) {
    this.rootView = rootView;
    this.answerBar = answerBar;
    this.answerText = answerText;
    this.appToolbar = appToolbar;
    this.checkButton = checkButton;
    this.countdownText = countdownText;
    this.eightButton = eightButton;
    this.finishText = finishText;
    this.fiveButton = fiveButton;
    this.fourButton = fourButton;
    this.gameView = gameView;
    this.horizontalProgressBar = horizontalProgressBar;
    this.lapsCount = lapsCount;
    this.lapsText = lapsText;
    this.minusButton = minusButton;
    this.nextButton = nextButton;
    this.nineButton = nineButton;
    this.numPad = numPad;
    this.oneButton = oneButton;
    this.pointButton = pointButton;
    this.question = question;
    this.questionBar = questionBar;
    this.questionText = questionText;
    this.removeButton = removeButton;
    this.settingsButton = settingsButton;
    this.sevenButton = sevenButton;
    this.sixButton = sixButton;
    this.threeButton = threeButton;
    this.timeText = timeText;
    this.trafficLight = trafficLight;
    this.twoButton = twoButton;
    this.updateButton = updateButton;
    this.velocityScale = velocityScale;
    this.zeroButton = zeroButton;
  }

  /**
   * Returns the same view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching; when attachToParent is true, the root is added
   * with addView afterwards, which needs a non-null parent, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root view rather than
    // parent, and bind needs that view for the RelativeLayout cast to succeed. The parent is still
    // passed so the inflater can build the root's layout parameters from it.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is detected only once the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block replaces nested ifs: each failed lookup breaks out to the error path, and
    // a run where every lookup succeeds returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.answer_bar;
      // The result type comes from the variable it is assigned to, so a view that exists with this
      // id but is not a FrameLayout fails here with ClassCastException, not with the missing-view
      // message.
      FrameLayout answerBar = ViewBindings.findChildViewById(rootView, id);
      if (answerBar == null) {
        break missingId;
      }

      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.app_toolbar;
      Toolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.check_button;
      ImageButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.eight_button;
      Button eightButton = ViewBindings.findChildViewById(rootView, id);
      if (eightButton == null) {
        break missingId;
      }

      id = R.id.finish_text;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.five_button;
      Button fiveButton = ViewBindings.findChildViewById(rootView, id);
      if (fiveButton == null) {
        break missingId;
      }

      id = R.id.four_button;
      Button fourButton = ViewBindings.findChildViewById(rootView, id);
      if (fourButton == null) {
        break missingId;
      }

      id = R.id.game_view;
      GameView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.horizontal_ProgressBar;
      HorizontalProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.laps_count;
      TextView lapsCount = ViewBindings.findChildViewById(rootView, id);
      if (lapsCount == null) {
        break missingId;
      }

      id = R.id.laps_text;
      TextView lapsText = ViewBindings.findChildViewById(rootView, id);
      if (lapsText == null) {
        break missingId;
      }

      id = R.id.minus_button;
      Button minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nine_button;
      Button nineButton = ViewBindings.findChildViewById(rootView, id);
      if (nineButton == null) {
        break missingId;
      }

      id = R.id.num_pad;
      LinearLayout numPad = ViewBindings.findChildViewById(rootView, id);
      if (numPad == null) {
        break missingId;
      }

      id = R.id.one_button;
      Button oneButton = ViewBindings.findChildViewById(rootView, id);
      if (oneButton == null) {
        break missingId;
      }

      id = R.id.point_button;
      Button pointButton = ViewBindings.findChildViewById(rootView, id);
      if (pointButton == null) {
        break missingId;
      }

      id = R.id.question;
      ImageView question = ViewBindings.findChildViewById(rootView, id);
      // Lookups follow a fixed order, so when several views are missing only the earliest is
      // reported: with question and time_text both absent, the break happens here with id set to
      // R.id.question, and time_text is never checked.
      if (question == null) {
        break missingId;
      }

      id = R.id.question_bar;
      RelativeLayout questionBar = ViewBindings.findChildViewById(rootView, id);
      if (questionBar == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.seven_button;
      Button sevenButton = ViewBindings.findChildViewById(rootView, id);
      if (sevenButton == null) {
        break missingId;
      }

      id = R.id.six_button;
      Button sixButton = ViewBindings.findChildViewById(rootView, id);
      if (sixButton == null) {
        break missingId;
      }

      id = R.id.three_button;
      Button threeButton = ViewBindings.findChildViewById(rootView, id);
      if (threeButton == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.traffic_light;
      ImageView trafficLight = ViewBindings.findChildViewById(rootView, id);
      if (trafficLight == null) {
        break missingId;
      }

      id = R.id.two_button;
      Button twoButton = ViewBindings.findChildViewById(rootView, id);
      if (twoButton == null) {
        break missingId;
      }

      id = R.id.update_button;
      ImageButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.velocity_scale;
      VelocityScale velocityScale = ViewBindings.findChildViewById(rootView, id);
      if (velocityScale == null) {
        break missingId;
      }

      id = R.id.zero_button;
      Button zeroButton = ViewBindings.findChildViewById(rootView, id);
      if (zeroButton == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here, so bind must be given the root of this layout; a
      // view of any other type causes a ClassCastException even when every child was found.
      return new ActivityGameBinding((RelativeLayout) rootView, answerBar, answerText, appToolbar,
          checkButton, countdownText, eightButton, finishText, fiveButton, fourButton, gameView,
          horizontalProgressBar, lapsCount, lapsText, minusButton, nextButton, nineButton, numPad,
          oneButton, pointButton, question, questionBar, questionText, removeButton, settingsButton,
          sevenButton, sixButton, threeButton, timeText, trafficLight, twoButton, updateButton,
          velocityScale, zeroButton);
    }
    // Reached only through a break, so id is the id of the failed lookup. getResourceName returns
    // the full package:type/entry form, for example com.dratania:id/answer_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view reaches this message, and the views already found are dropped
    // along with the binding that was never built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
