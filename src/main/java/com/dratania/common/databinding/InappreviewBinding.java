/*
 * View binding for the inappreview layout. inflate creates the layout and hands its root to bind,
 * which finds each required child by id, one at a time. The first id that is not found stops the
 * lookup, and a NullPointerException is thrown naming that resource. When every child is found,
 * they are wrapped with the RelativeLayout root in an InappreviewBinding.
 */
package com.dratania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.common.R;

public final class InappreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appReview;

  @NonNull
  public final TextView appTextLike;

  @NonNull
  public final EditText inputTxt;

  @NonNull
  public final ImageView leftHand;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final ImageView rightHand;

  @NonNull
  public final Button submit;

  private InappreviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView appReview,
      @NonNull TextView appTextLike, @NonNull EditText inputTxt, @NonNull ImageView leftHand,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout mainView,
      @NonNull ImageView rightHand, @NonNull Button submit) {
    this.rootView = rootView;
    this.appReview = appReview;
    this.appTextLike = appTextLike;
    this.inputTxt = inputTxt;
    this.leftHand = leftHand;
    this.mainLayout = mainLayout;
    this.mainView = mainView;
    this.rightHand = rightHand;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InappreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InappreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attachToParent then adds
    // it to a non-null parent by hand.
    View root = inflater.inflate(R.layout.inappreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InappreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it pointing at the missing view and the
    // error message names exactly that child.
    missingId: {
      id = R.id.app_review;
      TextView appReview = ViewBindings.findChildViewById(rootView, id);
      if (appReview == null) {
        break missingId;
      }

      id = R.id.app_text_like;
      TextView appTextLike = ViewBindings.findChildViewById(rootView, id);
      if (appTextLike == null) {
        break missingId;
      }

      id = R.id.input_txt;
      EditText inputTxt = ViewBindings.findChildViewById(rootView, id);
      if (inputTxt == null) {
        break missingId;
      }

      id = R.id.left_hand;
      ImageView leftHand = ViewBindings.findChildViewById(rootView, id);
      if (leftHand == null) {
        break missingId;
      }

      // mainLayout is the root itself, not a child lookup, so it has no id check; it and rootView
      // are the same object.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.main_view;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.right_hand;
      ImageView rightHand = ViewBindings.findChildViewById(rootView, id);
      if (rightHand == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new InappreviewBinding((RelativeLayout) rootView, appReview, appTextLike, inputTxt,
          leftHand, mainLayout, mainView, rightHand, submit);
    }
    // getResourceName turns the int id into the full "package:id/name" form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
