/*
 * Binds the views of the data_analystics layout to typed fields, so callers reach them without
 * their own findViewById calls. The inflate overloads build the view tree from the layout resource
 * and pass its root to bind. bind looks up fourteen child views by id in a fixed order and builds
 * the binding only when every one is found. At the first missing view the lookup stops and throws
 * a NullPointerException naming that id. The fields are final and set once in the private
 * constructor, so any binding that exists holds a complete set of views.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;

public final class DataAnalysticsBinding implements ViewBinding {
  /**
   * The inflated or supplied root view. It is kept private and reached only through getRoot, and
   * it is typed as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final ImageView greenView;

  @NonNull
  public final RecyclerView idDots;

  @NonNull
  public final RecyclerView idNumbers;

  @NonNull
  public final LinearLayout mainDataDashboard;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageView redView;

  @NonNull
  public final LinearLayout selectioLlMain;

  @NonNull
  public final Spinner spinnerCountries;

  @NonNull
  public final ImageView text1;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final ImageButton updateButton;

  @NonNull
  public final TextView wrongText;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private DataAnalysticsBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar appToolbar,
      @NonNull TextView centerText, @NonNull ImageView greenView, @NonNull RecyclerView idDots,
      @NonNull RecyclerView idNumbers, @NonNull LinearLayout mainDataDashboard,
      @NonNull ImageButton nextButton, @NonNull ImageView redView,
      @NonNull LinearLayout selectioLlMain, @NonNull Spinner spinnerCountries,
      @NonNull ImageView text1, @NonNull TextView tvFirstName, @NonNull ImageButton updateButton,
      @NonNull TextView wrongText) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.centerText = centerText;
    this.greenView = greenView;
    this.idDots = idDots;
    this.idNumbers = idNumbers;
    this.mainDataDashboard = mainDataDashboard;
    this.nextButton = nextButton;
    this.redView = redView;
    this.selectioLlMain = selectioLlMain;
    this.spinnerCountries = spinnerCountries;
    this.text1 = text1;
    this.tvFirstName = tvFirstName;
    this.updateButton = updateButton;
    this.wrongText = wrongText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates without a parent, so the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static DataAnalysticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataAnalysticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent, while
    // attaching is left to the addView below. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.data_analystics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataAnalysticsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // Any break leaves this block early and skips the return. For example, if center_text is
    // absent, id still holds R.id.center_text when control reaches the resource-name lookup below.
    missingId: {
      id = R.id.app_toolbar;
      Toolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.center_text;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.green_view;
      ImageView greenView = ViewBindings.findChildViewById(rootView, id);
      if (greenView == null) {
        break missingId;
      }

      id = R.id.id_dots;
      RecyclerView idDots = ViewBindings.findChildViewById(rootView, id);
      if (idDots == null) {
        break missingId;
      }

      id = R.id.id_numbers;
      RecyclerView idNumbers = ViewBindings.findChildViewById(rootView, id);
      if (idNumbers == null) {
        break missingId;
      }

      id = R.id.main_data_dashboard;
      LinearLayout mainDataDashboard = ViewBindings.findChildViewById(rootView, id);
      if (mainDataDashboard == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.red_view;
      ImageView redView = ViewBindings.findChildViewById(rootView, id);
      if (redView == null) {
        break missingId;
      }

      id = R.id.selectio_ll_main;
      LinearLayout selectioLlMain = ViewBindings.findChildViewById(rootView, id);
      if (selectioLlMain == null) {
        break missingId;
      }

      id = R.id.spinner_countries;
      Spinner spinnerCountries = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountries == null) {
        break missingId;
      }

      id = R.id.text1;
      ImageView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.update_button;
      ImageButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.wrong_text;
      TextView wrongText = ViewBindings.findChildViewById(rootView, id);
      if (wrongText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new DataAnalysticsBinding((ConstraintLayout) rootView, appToolbar, centerText,
          greenView, idDots, idNumbers, mainDataDashboard, nextButton, redView, selectioLlMain,
          spinnerCountries, text1, tvFirstName, updateButton, wrongText);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
