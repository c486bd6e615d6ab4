/*
 * Turns the current_user_layout resource into a typed handle on its views. The inflate methods
 * build the view tree and pass its root to bind. Bind looks up each required child by id, casts it
 * to the field's declared type, and hands them all to the private constructor. The resulting
 * object never changes: it holds one final reference per view plus the FrameLayout root returned
 * by getRoot. If any required id is absent, bind stops at that lookup and throws a
 * NullPointerException naming the resource, so a binding either has every view or is never
 * created.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratania.stdlib.R;

/**
 * Code that reads or changes these views goes through one instance; the views are found once in
 * bind, so each later field access is a plain reference with no further tree search.
 */
public final class CurrentUserLayoutBinding implements ViewBinding {
  /**
   * The layout's outermost view, reached through getRoot; bind casts the view it is given to
   * FrameLayout before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is final and set once by the constructor, and bind calls the
   * constructor only after every lookup returned non-null, so callers can use these without null
   * checks for as long as they hold the binding.
   */
  @NonNull
  public final LinearLayout FLIconContainerrr;

  @NonNull
  public final LinearLayout LogoutButton1;

  @NonNull
  public final LinearLayout LogoutButton2;

  @NonNull
  public final LinearLayout agreeDeleteButton;

  @NonNull
  public final TextView changePasswordTextView;

  @NonNull
  public final EditText currentEmailEditText;

  @NonNull
  public final EditText currentFnEditText;

  @NonNull
  public final EditText currentLnEditText;

  /**
   * Declared as TextInputEditText rather than plain EditText; bind assigns the lookup result to a
   * variable of this type, so the view at this id must be that class or a subclass, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText currentPwdEditText;

  @NonNull
  public final RelativeLayout currentUserContainer;

  @NonNull
  public final RelativeLayout currentUserDataContainer;

  @NonNull
  public final LinearLayout currentUserDataLayout;

  @NonNull
  public final TextView currentUserEmailTextView;

  @NonNull
  public final TextView currentUserEmailTextView1;

  @NonNull
  public final TextView currentUserFirstLastName;

  @NonNull
  public final LinearLayout currentUserLayout;

  @NonNull
  public final RelativeLayout currentUserLogoutWarningContainer;

  @NonNull
  public final LinearLayout currentUserLogoutWarningLayout;

  @NonNull
  public final LinearLayout currentUserPasswordIconContainer;

  @NonNull
  public final TextView currentUsernameTextView;

  @NonNull
  public final TextView currentUsernameTextView2;

  @NonNull
  public final TextView currentUsernameTextView3;

  @NonNull
  public final RelativeLayout deleteAccountContainer;

  @NonNull
  public final LinearLayout deleteAccountLayout;

  @NonNull
  public final LinearLayout deleteButton1;

  @NonNull
  public final LinearLayout disagreeDeleteButton;

  @NonNull
  public final ImageView editCurrentEmailUserButton;

  @NonNull
  public final ImageView editCurrentFLUserButton;

  @NonNull
  public final LinearLayout emailIconContainerrr;

  @NonNull
  public final LinearLayout flnameContainer;

  /**
   * Bound to a separate id from textInputLayout below; both must be present in the layout for bind
   * to succeed.
   */
  @NonNull
  public final TextInputLayout mTextInputLayout;

  @NonNull
  public final TextInputEditText newPwdEditText;

  @NonNull
  public final LinearLayout resendButton;

  @NonNull
  public final LinearLayout stayInButton;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final ImageView userAccountSettingsButton1;

  @NonNull
  public final ImageView userAccountSettingsButton2;

  @NonNull
  public final ImageView userAccountSettingsButton3;

  @NonNull
  public final ImageView userAccountSettingsButton4;

  @NonNull
  public final TextView userEmailTextView;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final TextView verifyEmailTextView;

  /**
   * Private, so instances come only from bind. It copies references without checks of its own;
   * many parameters share a type, such as the LinearLayout ones, so the argument order in bind
   * must match this parameter order exactly, or views would land in the wrong fields without any
   * compile error.
   */
  private CurrentUserLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout FLIconContainerrr, @NonNull LinearLayout LogoutButton1,
      @NonNull LinearLayout LogoutButton2, @NonNull LinearLayout agreeDeleteButton,
      @NonNull TextView changePasswordTextView, @NonNull EditText currentEmailEditText,
      @NonNull EditText currentFnEditText, @NonNull EditText currentLnEditText,
      @NonNull TextInputEditText currentPwdEditText, @NonNull RelativeLayout currentUserContainer,
      @NonNull RelativeLayout currentUserDataContainer,
      @NonNull LinearLayout currentUserDataLayout, @NonNull TextView currentUserEmailTextView,
      @NonNull TextView currentUserEmailTextView1, @NonNull TextView currentUserFirstLastName,
      @NonNull LinearLayout currentUserLayout,
      @NonNull RelativeLayout currentUserLogoutWarningContainer,
      @NonNull LinearLayout currentUserLogoutWarningLayout,
      @NonNull LinearLayout currentUserPasswordIconContainer,
      @NonNull TextView currentUsernameTextView, @NonNull TextView currentUsernameTextView2,
      @NonNull TextView currentUsernameTextView3,
      @NonNull RelativeLayout deleteAccountContainer, @NonNull LinearLayout deleteAccountLayout,
      @NonNull LinearLayout deleteButton1, @NonNull LinearLayout disagreeDeleteButton,
      @NonNull ImageView editCurrentEmailUserButton, @NonNull ImageView editCurrentFLUserButton,
      @NonNull LinearLayout emailIconContainerrr, @NonNull LinearLayout flnameContainer,
      @NonNull TextInputLayout mTextInputLayout, @NonNull TextInputEditText newPwdEditText,
      @NonNull LinearLayout resendButton, @NonNull LinearLayout stayInButton,
      @NonNull TextInputLayout textInputLayout, @NonNull ImageView userAccountSettingsButton1,
      @NonNull ImageView userAccountSettingsButton2,
      @NonNull ImageView userAccountSettingsButton3,
      @NonNull ImageView userAccountSettingsButton4, @NonNull TextView userEmailTextView,
      @NonNull TextView userNameTextView, @NonNull TextView verifyEmailTextView) {
    this.rootView = rootView;
    this.FLIconContainerrr = FLIconContainerrr;
    this.LogoutButton1 = LogoutButton1;
    this.LogoutButton2 = LogoutButton2;
    this.agreeDeleteButton = agreeDeleteButton;
    this.changePasswordTextView = changePasswordTextView;
    this.currentEmailEditText = currentEmailEditText;
    this.currentFnEditText = currentFnEditText;
    this.currentLnEditText = currentLnEditText;
    this.currentPwdEditText = currentPwdEditText;
    this.currentUserContainer = currentUserContainer;
    this.currentUserDataContainer = currentUserDataContainer;
    this.currentUserDataLayout = currentUserDataLayout;
    this.currentUserEmailTextView = currentUserEmailTextView;
    this.currentUserEmailTextView1 = currentUserEmailTextView1;
    this.currentUserFirstLastName = currentUserFirstLastName;
    this.currentUserLayout = currentUserLayout;
    this.currentUserLogoutWarningContainer = currentUserLogoutWarningContainer;
    this.currentUserLogoutWarningLayout = currentUserLogoutWarningLayout;
    this.currentUserPasswordIconContainer = currentUserPasswordIconContainer;
    this.currentUsernameTextView = currentUsernameTextView;
    this.currentUsernameTextView2 = currentUsernameTextView2;
    this.currentUsernameTextView3 = currentUsernameTextView3;
    this.deleteAccountContainer = deleteAccountContainer;
    this.deleteAccountLayout = deleteAccountLayout;
    this.deleteButton1 = deleteButton1;
    this.disagreeDeleteButton = disagreeDeleteButton;
    this.editCurrentEmailUserButton = editCurrentEmailUserButton;
    this.editCurrentFLUserButton = editCurrentFLUserButton;
    this.emailIconContainerrr = emailIconContainerrr;
    this.flnameContainer = flnameContainer;
    this.mTextInputLayout = mTextInputLayout;
    this.newPwdEditText = newPwdEditText;
    this.resendButton = resendButton;
    this.stayInButton = stayInButton;
    this.textInputLayout = textInputLayout;
    this.userAccountSettingsButton1 = userAccountSettingsButton1;
    this.userAccountSettingsButton2 = userAccountSettingsButton2;
    this.userAccountSettingsButton3 = userAccountSettingsButton3;
    this.userAccountSettingsButton4 = userAccountSettingsButton4;
    this.userEmailTextView = userEmailTextView;
    this.userNameTextView = userNameTextView;
    this.verifyEmailTextView = verifyEmailTextView;
  }

  /**
   * Returns the FrameLayout passed to bind, narrowing the ViewBinding return type so callers get
   * the concrete container without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater has no container to
   * build layout parameters from, so the root's layout_ attributes are not applied. Use the
   * three-argument form when a parent is known.
   */
  @NonNull
  public static CurrentUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it, optionally adding the root to parent; when attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static CurrentUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout parameters from parent
    // without attaching it. Attaching through inflate would return parent instead of the inflated
    // root, so attachment happens separately below and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.current_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so the returned object's getRoot is the same view that
    // was just added to parent.
    return bind(root);
  }

  /**
   * Looks up every required child of an already inflated tree. rootView must be the root of this
   * layout, a FrameLayout containing all the ids below; the method either returns a complete
   * binding or throws.
   */
  @NonNull
  public static CurrentUserLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the message can name it.
    int id;
    // Each failed lookup breaks out of this block straight to the throw after it; only a pass
    // where every lookup succeeds reaches the return inside.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If the tree had the first two
      // ids but not LogoutButton2, id would still hold R.id.LogoutButton2 at the break, and only
      // that name would appear in the error, even if later ids were missing too.
      id = R.id.FLIconContainerrr;
      // findChildViewById searches below rootView and returns the first view carrying this id. Its
      // generic result is cast to the declared variable type on assignment, so a view of another
      // class here raises ClassCastException rather than taking the missing-id path.
      LinearLayout FLIconContainerrr = ViewBindings.findChildViewById(rootView, id);
      if (FLIconContainerrr == null) {
        break missingId;
      }

      id = R.id.LogoutButton1;
      LinearLayout LogoutButton1 = ViewBindings.findChildViewById(rootView, id);
      if (LogoutButton1 == null) {
        break missingId;
      }

      id = R.id.LogoutButton2;
      LinearLayout LogoutButton2 = ViewBindings.findChildViewById(rootView, id);
      if (LogoutButton2 == null) {
        break missingId;
      }

      id = R.id.agreeDeleteButton;
      LinearLayout agreeDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeDeleteButton == null) {
        break missingId;
      }

      id = R.id.changePasswordTextView;
      TextView changePasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTextView == null) {
        break missingId;
      }

      id = R.id.currentEmailEditText;
      EditText currentEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailEditText == null) {
        break missingId;
      }

      id = R.id.currentFnEditText;
      EditText currentFnEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentFnEditText == null) {
        break missingId;
      }

      id = R.id.currentLnEditText;
      EditText currentLnEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentLnEditText == null) {
        break missingId;
      }

      id = R.id.currentPwdEditText;
      // Same lookup pattern, but the target type is the Material TextInputEditText, so the view at
      // this id must be that class or a subclass.
      TextInputEditText currentPwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentPwdEditText == null) {
        break missingId;
      }

      id = R.id.currentUserContainer;
      RelativeLayout currentUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentUserContainer == null) {
        break missingId;
      }

      id = R.id.currentUserDataContainer;
      RelativeLayout currentUserDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentUserDataContainer == null) {
        break missingId;
      }

      id = R.id.currentUserDataLayout;
      LinearLayout currentUserDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentUserDataLayout == null) {
        break missingId;
      }

      id = R.id.currentUserEmailTextView;
      TextView currentUserEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentUserEmailTextView == null) {
        break missingId;
      }

      id = R.id.currentUserEmailTextView1;
      TextView currentUserEmailTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (currentUserEmailTextView1 == null) {
        break missingId;
      }

      id = R.id.currentUserFirstLastName;
      TextView currentUserFirstLastName = ViewBindings.findChildViewById(rootView, id);
      if (currentUserFirstLastName == null) {
        break missingId;
      }

      id = R.id.currentUserLayout;
      LinearLayout currentUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentUserLayout == null) {
        break missingId;
      }

      id = R.id.currentUserLogoutWarningContainer;
      RelativeLayout currentUserLogoutWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentUserLogoutWarningContainer == null) {
        break missingId;
      }

      id = R.id.currentUserLogoutWarningLayout;
      LinearLayout currentUserLogoutWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentUserLogoutWarningLayout == null) {
        break missingId;
      }

      id = R.id.currentUserPasswordIconContainer;
      LinearLayout currentUserPasswordIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentUserPasswordIconContainer == null) {
        break missingId;
      }

      // The three currentUsername text views use distinct ids and each is checked on its own, so a
      // layout that provides only some of them fails at the first one missing.
      id = R.id.currentUsernameTextView;
      TextView currentUsernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentUsernameTextView == null) {
        break missingId;
      }

      id = R.id.currentUsernameTextView2;
      TextView currentUsernameTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (currentUsernameTextView2 == null) {
        break missingId;
      }

      id = R.id.currentUsernameTextView3;
      TextView currentUsernameTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (currentUsernameTextView3 == null) {
        break missingId;
      }

      id = R.id.deleteAccountContainer;
      RelativeLayout deleteAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountContainer == null) {
        break missingId;
      }

      id = R.id.deleteAccountLayout;
      LinearLayout deleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton1;
      LinearLayout deleteButton1 = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton1 == null) {
        break missingId;
      }

      id = R.id.disagreeDeleteButton;
      LinearLayout disagreeDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeDeleteButton == null) {
        break missingId;
      }

      id = R.id.editCurrentEmailUserButton;
      ImageView editCurrentEmailUserButton = ViewBindings.findChildViewById(rootView, id);
      if (editCurrentEmailUserButton == null) {
        break missingId;
      }

      id = R.id.editCurrentFLUserButton;
      ImageView editCurrentFLUserButton = ViewBindings.findChildViewById(rootView, id);
      if (editCurrentFLUserButton == null) {
        break missingId;
      }

      id = R.id.emailIconContainerrr;
      LinearLayout emailIconContainerrr = ViewBindings.findChildViewById(rootView, id);
      if (emailIconContainerrr == null) {
        break missingId;
      }

      id = R.id.flnameContainer;
      LinearLayout flnameContainer = ViewBindings.findChildViewById(rootView, id);
      if (flnameContainer == null) {
        break missingId;
      }

      id = R.id.mTextInputLayout;
      // A view of another class at this id throws ClassCastException on assignment, while an
      // absent view breaks out and is reported by this id's name.
      TextInputLayout mTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTextInputLayout == null) {
        break missingId;
      }

      id = R.id.newPwdEditText;
      TextInputEditText newPwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEditText == null) {
        break missingId;
      }

      id = R.id.resendButton;
      LinearLayout resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.stayInButton;
      LinearLayout stayInButton = ViewBindings.findChildViewById(rootView, id);
      if (stayInButton == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The four userAccountSettingsButton image views are looked up one by one in numeric order,
      // so when several are absent the lowest-numbered missing one is reported.
      id = R.id.userAccountSettingsButton1;
      ImageView userAccountSettingsButton1 = ViewBindings.findChildViewById(rootView, id);
      if (userAccountSettingsButton1 == null) {
        break missingId;
      }

      id = R.id.userAccountSettingsButton2;
      ImageView userAccountSettingsButton2 = ViewBindings.findChildViewById(rootView, id);
      if (userAccountSettingsButton2 == null) {
        break missingId;
      }

      id = R.id.userAccountSettingsButton3;
      ImageView userAccountSettingsButton3 = ViewBindings.findChildViewById(rootView, id);
      if (userAccountSettingsButton3 == null) {
        break missingId;
      }

      id = R.id.userAccountSettingsButton4;
      ImageView userAccountSettingsButton4 = ViewBindings.findChildViewById(rootView, id);
      if (userAccountSettingsButton4 == null) {
        break missingId;
      }

      id = R.id.userEmailTextView;
      TextView userEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (userEmailTextView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.verifyEmailTextView;
      // Last required lookup; reaching the return below means all 42 child views were found.
      TextView verifyEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailTextView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups, so a root of another type
      // fails with ClassCastException instead of a missing-id error. The arguments follow the
      // constructor's parameter order one for one.
      return new CurrentUserLayoutBinding((FrameLayout) rootView, FLIconContainerrr, LogoutButton1,
          LogoutButton2, agreeDeleteButton, changePasswordTextView, currentEmailEditText,
          currentFnEditText, currentLnEditText, currentPwdEditText, currentUserContainer,
          currentUserDataContainer, currentUserDataLayout, currentUserEmailTextView,
          currentUserEmailTextView1, currentUserFirstLastName, currentUserLayout,
          currentUserLogoutWarningContainer, currentUserLogoutWarningLayout,
          currentUserPasswordIconContainer, currentUsernameTextView, currentUsernameTextView2,
          currentUsernameTextView3, deleteAccountContainer, deleteAccountLayout, deleteButton1,
          disagreeDeleteButton, editCurrentEmailUserButton, editCurrentFLUserButton,
          emailIconContainerrr, flnameContainer, mTextInputLayout, newPwdEditText, resendButton,
          stayInButton, textInputLayout, userAccountSettingsButton1, userAccountSettingsButton2,
          userAccountSettingsButton3, userAccountSettingsButton4, userEmailTextView,
          userNameTextView, verifyEmailTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which the
    // message shows instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding here; no partial binding is returned, so no field of a returned
    // binding can be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
