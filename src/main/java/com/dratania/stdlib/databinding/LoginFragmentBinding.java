/*
 * Wraps the login_fragment layout so callers reach its username field, title, up button and
 * containers through typed fields instead of repeated id lookups. Either inflate overload loads
 * the layout and passes the new root to bind. bind can also be called directly on a view inflated
 * elsewhere. It looks up each child id in turn and throws on the first one that is absent. The
 * object keeps the references found at bind time and never searches the tree again.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editTextUsername;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final ImageView upButton;

  /**
   * Private so that bind is the only way in, and bind passes nothing here until every looked-up
   * child has been found non-null.
   */
  private LoginFragmentBinding(@NonNull FrameLayout rootView, @NonNull EditText editTextUsername,
      @NonNull LinearLayout loginLayout, @NonNull ScrollView scrollView,
      @NonNull TextView titleTextView, @NonNull LinearLayout topPanel, @NonNull ImageView upButton) {
    this.rootView = rootView;
    this.editTextUsername = editTextUsername;
    this.loginLayout = loginLayout;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
    this.topPanel = topPanel;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, so
    // the XML's layout_ attributes on the root are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the inflated view itself rather than
    // parent, while parent still supplies layout params; attaching is done separately just below.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws NullPointerException here, after
      // inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a lookup returns null the break jumps to
    // the throw with id naming that view. For example, if titleTextView is absent, the first three
    // lookups succeed and the message names titleTextView's resource, not an earlier one.
    missingId: {
      id = R.id.editTextUsername;
      EditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.up_button;
      ImageView upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      // If the root is not a FrameLayout this cast throws ClassCastException instead of the
      // missing-view error.
      return new LoginFragmentBinding((FrameLayout) rootView, editTextUsername, loginLayout,
          scrollView, titleTextView, topPanel, upButton);
    }
    // getResourceName turns the int id into its readable package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
