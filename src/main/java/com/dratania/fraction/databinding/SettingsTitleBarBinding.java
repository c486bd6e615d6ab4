/*
 * Binds the settings_title_bar layout: one back button under a RelativeLayout root.
 * ActivitySettingsBinding.bind calls bind here on the title bar view it finds, so a title bar
 * without back_button makes this class throw, naming back_button. inflate hands the new root to
 * bind.
 */
package com.dratania.fraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.fraction.R;

public final class SettingsTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * The root cast to RelativeLayout; the same object as rootView.
   */
  @NonNull
  public final RelativeLayout settingsTitleBar;

  private SettingsTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull RelativeLayout settingsTitleBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.settingsTitleBar = settingsTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTitleBarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's ID.
    int id;
    missingId: {
      // The only required lookup; if it fails, id holds R.id.back_button and the exception below
      // names it.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // No null check; a root that is not a RelativeLayout throws ClassCastException rather than
      // the missing-view message.
      RelativeLayout settingsTitleBar = (RelativeLayout) rootView;

      return new SettingsTitleBarBinding((RelativeLayout) rootView, backButton, settingsTitleBar);
    }
    // getResourceName yields the "package:type/entry" form and throws Resources.NotFoundException
    // for an undefined ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
