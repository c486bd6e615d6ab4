/*
 * Builds a compound account panel that inflates one layout and moves between a summary card, an
 * account-data screen, a logout confirmation and a delete confirmation by switching container
 * visibility. setUser fills the text views and stores the user that the name edit button and the
 * password flow read directly, and setAccountViewModel supplies the model used by the resend
 * button and the password flow, so both should run before the user taps anything. The password
 * icon drives an EDIT, then OLD, then NEW sequence whose state is shared with the two password
 * text watchers that enable the tick. Email and name edits only reveal confirm icons whose click
 * listeners come from the host, and onUpdateEmail and onUpdateFLName copy the edited values into
 * the read-only views.
 */
package com.dratania.stdlib.Account;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.dratania.Models.User;
import com.dratania.stdlib.R;

public class CurrentUserLayout extends FrameLayout {
    private RelativeLayout currentUserContainer, currentUserDataContainer, currentUserLogoutWarningContainer;
    public LinearLayout FLIconContainer,LogoutButton1,passwordIconContainer,confirmLogoutButton,resendButton, emailIconContainer,disagreeDeleteButton,deleteButton1,agreeDeleteButton;
    private TextView changePasswordTextView;
    private TextView userNameTextView;
    private ImageView editCurrentEmailUserButton,editCurrentFLUserButton,userAccountSettingsButton1,userAccountSettingsButton2,userAccountSettingsButton3;
    LayoutInflater inflater;
    /**
     * Values captured during the password steps; oldPassword is read in the OLD step and kept so
     * the NEW step can pass it to updatePassword.
     */
    private String oldPassword,repeatPassword,newPassword;
    private EditText currentFnEditText,currentLnEditText,emailEditText;
    public RelativeLayout deleteAccountContainer;

    private TextView currentUsernameTextView,currentUsernameTextView2,currentUsernameTextView3,currentUserEmailTextView1;

    private TextView currentUserEmailTextView;
    private TextView currentUserFirstLastName;
    /**
     * Current step of the password flow. It starts at EDIT, and reset puts it back to EDIT. Both
     * password watchers act only while it is NEW.
     */
    private PasswordState passwordState = PasswordState.EDIT;
    public LinearLayout stayInButton;
    TextInputEditText pwdEditText;
    TextInputLayout mTextInputLayout;
    TextInputEditText repeatPwdEditText;
    TextInputLayout textInputLayout;
    private TextView userEmailTextView,verifyEmailTextView;
    /**
     * Null until setUser runs. The email and name watchers check for null, but the name edit
     * button and the NEW password step use it directly.
     */
    private User user;
    /**
     * Supplied by setAccountViewModel and used for the verification resend, the old-password check
     * and the password update.
     */
    private AccountViewModel accountViewModel;


    public CurrentUserLayout(@NonNull Context context) {
        this(context, null);
    }

    public CurrentUserLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentUserLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so inflation and listener wiring run however the
        // view is created.
        initUi();
    }

    private void initUi() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater service is available the method returns early and every view field stays
        // null.
        if (inflater == null) return;
        this.inflater = inflater;
        // With this as the root, the layout is attached as children and the returned view is this
        // layout, so later findViewById calls on this, as in getTickImageView, find the same
        // views.
        View rootView = inflater.inflate(R.layout.current_user_layout, this);
        userNameTextView = rootView.findViewById(R.id.userNameTextView);
        currentUsernameTextView = rootView.findViewById(R.id.currentUsernameTextView);
        currentUserEmailTextView = rootView.findViewById(R.id.currentUserEmailTextView);
        currentUserEmailTextView1 = rootView.findViewById(R.id.currentUserEmailTextView1);
        currentUsernameTextView2 = rootView.findViewById(R.id.currentUsernameTextView2);
        currentUsernameTextView3 = rootView.findViewById(R.id.currentUsernameTextView3);
        editCurrentEmailUserButton = rootView.findViewById(R.id.editCurrentEmailUserButton);
        editCurrentFLUserButton = rootView.findViewById(R.id.editCurrentFLUserButton);
        emailEditText = rootView.findViewById(R.id.currentEmailEditText);
        currentFnEditText = rootView.findViewById(R.id.currentFnEditText);
        currentLnEditText = rootView.findViewById(R.id.currentLnEditText);
        pwdEditText = rootView.findViewById(R.id.currentPwdEditText);
        // The view with id newPwdEditText serves as the second, repeat entry of the password flow.
        repeatPwdEditText = rootView.findViewById(R.id.newPwdEditText);
        userAccountSettingsButton1 = rootView.findViewById(R.id.userAccountSettingsButton1);
        userAccountSettingsButton2 = rootView.findViewById(R.id.userAccountSettingsButton2);
        userAccountSettingsButton3 = rootView.findViewById(R.id.userAccountSettingsButton3);
        changePasswordTextView = rootView.findViewById(R.id.changePasswordTextView);
        currentUserFirstLastName = rootView.findViewById(R.id.currentUserFirstLastName);
        stayInButton = rootView.findViewById(R.id.stayInButton);
        LogoutButton1 = rootView.findViewById(R.id.LogoutButton1);
        confirmLogoutButton = (LinearLayout) rootView.findViewById(R.id.LogoutButton2);
        currentUserContainer = (RelativeLayout) rootView.findViewById(R.id.currentUserContainer);
        currentUserDataContainer = (RelativeLayout) rootView.findViewById(R.id.currentUserDataContainer);
        currentUserLogoutWarningContainer = (RelativeLayout) rootView.findViewById(R.id.currentUserLogoutWarningContainer);
        emailIconContainer = rootView.findViewById(R.id.emailIconContainerrr);
        FLIconContainer = rootView.findViewById(R.id.FLIconContainerrr);
        passwordIconContainer = rootView.findViewById(R.id.currentUserPasswordIconContainer);
        mTextInputLayout = rootView.findViewById(R.id.mTextInputLayout);
        textInputLayout = rootView.findViewById(R.id.textInputLayout);
        resendButton = (LinearLayout) rootView.findViewById(R.id.resendButton);
        userEmailTextView = rootView.findViewById(R.id.userEmailTextView);
        verifyEmailTextView = rootView.findViewById(R.id.verifyEmailTextView);
        deleteButton1 = rootView.findViewById(R.id.deleteButton1);
        deleteAccountContainer = rootView.findViewById(R.id.deleteAccountContainer);
        agreeDeleteButton = rootView.findViewById(R.id.agreeDeleteButton);
        disagreeDeleteButton = rootView.findViewById(R.id.disagreeDeleteButton);



        //allow resending the verification email at most once a minute
        resendButton.setOnClickListener(v -> {
            // A send happens only while the button is enabled. It is then disabled, and a delayed
            // task enables it again after 1000 * 60 = 60,000 ms.
            if(resendButton.isEnabled()){
                accountViewModel.verifyEmail(user,getContext());
                resendButton.setEnabled(false); // disable button
                // The no-argument Handler binds to the current thread's Looper; click listeners
                // run on the UI thread, so the re-enable runs there too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resendButton.setEnabled(true); // enable button
                    }
                }, 1000 * 60); // 1 minute in delay
            }
        });

        // Sets the initial EDIT look of the password icon (no background colour, edit drawable),
        // the same look reset restores.
        passwordIconContainer.setBackgroundColor(0);
        ((ImageView) passwordIconContainer.getChildAt(0)).setImageDrawable(getResources().getDrawable(R.drawable.ic_edit_icon));
        // The summary card's settings button opens the account-data screen; the other two settings
        // buttons go back through reset.
        userAccountSettingsButton1.setOnClickListener(v -> {
            currentUserContainer.setVisibility(GONE);
            currentUserDataContainer.setVisibility(VISIBLE);
        });
        userAccountSettingsButton2.setOnClickListener(v -> reset());
        userAccountSettingsButton3.setOnClickListener(v -> reset());
        // The first logout tap only shows the warning screen. The actual logout button gets its
        // listener through setLogoutClickListener, and stayInButton returns to the data screen.
        LogoutButton1.setOnClickListener(v -> {
            currentUserDataContainer.setVisibility(GONE);
            currentUserLogoutWarningContainer.setVisibility(VISIBLE);
        });
        // Seeds the editor with the displayed email; setText fires the email watcher, so after an
        // earlier onUpdateEmail the displayed value can differ from user.getEmail() and the
        // confirm icon appears at once.
        editCurrentEmailUserButton.setOnClickListener(v -> {
            currentUserEmailTextView.setVisibility(GONE);
            editCurrentEmailUserButton.setVisibility(GONE);
            emailEditText.setVisibility(VISIBLE);
            emailEditText.setText(currentUserEmailTextView.getText().toString());
        });

        // The first setText fires the first-name watcher while the last-name field still holds
        // older text; the second setText runs the last-name watcher with both fields filled, so
        // the final icon state reflects both names.
        editCurrentFLUserButton.setOnClickListener(v -> {
            currentUserFirstLastName.setVisibility(GONE);
            editCurrentFLUserButton.setVisibility(GONE);
            currentFnEditText.setVisibility(VISIBLE);
            currentLnEditText.setVisibility(VISIBLE);
            currentFnEditText.setText(user.getFirstName());
            currentLnEditText.setText(user.getLastName());
        });
        //enable the tick only when the new password is long enough and both fields match
        repeatPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only in the NEW step does the tick get the enabled colour and the icon become
                // clickable: the first field needs at least 8 characters and both fields must be
                // equal. Example: "abcdefgh" in both enables it; "abcdefg" in both, or "abcdefgh"
                // against "abcdefgX", sets the disabled colour. Outside NEW nothing changes.
                if (pwdEditText.getText().length() >= 8 && pwdEditText.getText().toString().equals(repeatPwdEditText.getText().toString()) && passwordState == PasswordState.NEW) {
                    getTickImageView(R.id.currentUserPasswordIconContainer).setColorFilter(ContextCompat.getColor(getContext(), R.color.ic_check_enable));
                    passwordIconContainer.setEnabled(true);
                }
                else if(passwordState == PasswordState.NEW) {
                    getTickImageView(R.id.currentUserPasswordIconContainer).setColorFilter(ContextCompat.getColor(getContext(), R.color.ic_check_disable));
                    passwordIconContainer.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //show the email confirm icon when the email differs from the original
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon hides only when the text exactly equals the user's email. With no user
                // or no email set, any text shows it.
                if (user != null && user.getEmail() != null && user.getEmail().equals(s.toString())) {
                    emailIconContainer.setVisibility(GONE);
                } else {
                    emailIconContainer.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //check if first name is non-empty and different from original first name
        currentFnEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon shows when the first name is non-empty and the two fields differ from
                // the user's names. Example: user "Ann" "Lee" with fields "Ann"/"Li" shows it,
                // "Ann"/"Lee" hides it, and an empty first field hides it.
                if (user != null && user.getFirstName() != null && !CommonUtils.isStringNullOrEmpty(s.toString())) {
                    if (user != null && user.getFirstName().equals(s.toString()) && user.getLastName() != null && user.getLastName().equals(currentLnEditText.getText().toString())) {
                        FLIconContainer.setVisibility(GONE);

                    } else {
                        FLIconContainer.setVisibility(VISIBLE);

                    }
                } else {
                    FLIconContainer.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //check if last name is non-empty and different from original last name
        currentLnEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the first-name watcher: an empty last name hides the icon; otherwise it
                // shows unless both fields equal the user's first and last names.
                if (user != null && user.getLastName() != null && !CommonUtils.isStringNullOrEmpty(s.toString())) {
                    if (user != null && user.getLastName().equals(s.toString()) && user.getFirstName() != null && user.getFirstName().equals(currentFnEditText.getText().toString())) {
                        FLIconContainer.setVisibility(GONE);
                    } else {
                        FLIconContainer.setVisibility(VISIBLE);
                    }
                } else {
                    FLIconContainer.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //enable the tick only when the new password is long enough and both fields match
        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the repeat-field watcher, so typing in either field re-checks the
                // length and the match.
                if (pwdEditText.getText().length() >= 8 && pwdEditText.getText().toString().equals(repeatPwdEditText.getText().toString()) && passwordState == PasswordState.NEW) {
                        getTickImageView(R.id.currentUserPasswordIconContainer).setColorFilter(ContextCompat.getColor(getContext(), R.color.ic_check_enable));
                    passwordIconContainer.setEnabled(true);
                }
                else if(passwordState == PasswordState.NEW) {
                    getTickImageView(R.id.currentUserPasswordIconContainer).setColorFilter(ContextCompat.getColor(getContext(), R.color.ic_check_disable));
                    passwordIconContainer.setEnabled(false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens the delete confirmation and hides both other screens; the agree button's listener
        // comes from setDeleteAccountClickListener.
        deleteButton1.setOnClickListener(v -> {
            currentUserDataContainer.setVisibility(GONE);
            currentUserContainer.setVisibility(GONE);
            deleteAccountContainer.setVisibility(VISIBLE);
        });
        // Declining goes back to the account-data screen, not to the summary card.
        disagreeDeleteButton.setOnClickListener(v -> {
            deleteAccountContainer.setVisibility(GONE);
            currentUserDataContainer.setVisibility(VISIBLE);
        });
        stayInButton.setOnClickListener(v -> {
            currentUserLogoutWarningContainer.setVisibility(GONE);
            currentUserDataContainer.setVisibility(VISIBLE);
        });
        passwordIconContainer.setOnClickListener(v -> {
            switch (passwordState) {
                // EDIT: shows the first input and clears both fields before the state becomes OLD,
                // so the watchers fired by setText leave the tick alone; the icon switches to the
                // check drawable on a round stroke.
                case EDIT:
                    changePasswordTextView.setText("old password");
                    mTextInputLayout.setVisibility(VISIBLE);
                    pwdEditText.setText("");
                    repeatPwdEditText.setText("");
                    passwordIconContainer.setBackground(getResources().getDrawable(R.drawable.round_stroke));
                    ((ImageView) passwordIconContainer.getChildAt(0)).setImageDrawable(getResources().getDrawable(R.drawable.ic_check));
                    passwordState = PasswordState.OLD;
                    break;

                case OLD:
                    // OLD: compares the typed text with the password held by getLiveUser(). On a
                    // match it reveals the second input, clears the first, disables the icon,
                    // greys the tick and enters NEW. On a mismatch it stays in OLD and shows a
                    // toast.
                    oldPassword = pwdEditText.getText().toString();
                    if (accountViewModel.getLiveUser().getPassword().equals(oldPassword)) {
                        changePasswordTextView.setText("new password");
                        textInputLayout.setVisibility(VISIBLE);
                        pwdEditText.setText("");
                        passwordIconContainer.setEnabled(false);
                        getTickImageView(R.id.currentUserPasswordIconContainer).setColorFilter(ContextCompat.getColor(getContext(), R.color.ic_check_disable));
                        passwordState = PasswordState.NEW;
                    } else {
                        Toast.makeText(getContext(), "Wrong password", Toast.LENGTH_LONG).show();
                    }
                    break;
                // NEW: the icon is clickable here only after a watcher enabled it. The repeat
                // value is set on the user, and the user and captured old password go to
                // updatePassword. The state stays NEW afterwards; reset returns it to EDIT.
                case NEW:
                    changePasswordTextView.setText("repeat password");
                    newPassword = pwdEditText.getText().toString();
                    repeatPassword = repeatPwdEditText.getText().toString();
                    if (newPassword.equals(repeatPassword)) {
                        user.setPassword(repeatPassword);
                        accountViewModel.updatePassword(user,oldPassword);
                    } else {
                        Toast.makeText(getContext(), "passwords don't match", Toast.LENGTH_LONG).show();
                    }
                    break;
            }

        });
    }

    /**
     * Returns to the summary card and leaves every edit mode: the password inputs, label, icon,
     * tint and state go back to EDIT, and the email and name editors and their confirm icons are
     * hidden. Edit-text contents are left as they are.
     */
    public void reset() {
        setVisibility(View.VISIBLE);
        currentUserContainer.setVisibility(View.VISIBLE);
        currentUserLogoutWarningContainer.setVisibility(View.GONE);
        currentUserDataContainer.setVisibility(View.GONE);
        passwordIconContainer.setBackgroundColor(0);
        mTextInputLayout.setVisibility(View.GONE);
        textInputLayout.setVisibility(View.GONE);
        changePasswordTextView.setText(getResources().getText(R.string.change_password));
        ((ImageView) passwordIconContainer.getChildAt(0)).setImageDrawable(getResources().getDrawable(R.drawable.ic_edit_icon));
        passwordState = PasswordState.EDIT;
        emailEditText.setVisibility(View.GONE);
        editCurrentEmailUserButton.setVisibility(View.VISIBLE);
        currentUserEmailTextView.setVisibility(View.VISIBLE);
        emailIconContainer.setVisibility(View.GONE);
        currentFnEditText.setVisibility(View.GONE);
        currentLnEditText.setVisibility(View.GONE);
        editCurrentFLUserButton.setVisibility(View.VISIBLE);
        currentUserFirstLastName.setVisibility(View.VISIBLE);
        FLIconContainer.setVisibility(View.GONE);
        passwordIconContainer.setEnabled(true);
        // A null filter removes the enabled or disabled tint that the password steps applied.
        getTickImageView(R.id.currentUserPasswordIconContainer).setColorFilter(null);
    }

    /**
     * Delegates to the shared key-value store; the layout's screens are not changed.
     */
    public void logout() {
        CommonKeyValueStore.logout();
    }

    /**
     * The user must be non-null, since its getters are called without checks. The verification
     * prompt, resend button and second email view show only when the email is not verified.
     */
    public void setUser(User user) {
        this.user = user;
        userNameTextView.setText(user.getName());
        currentUsernameTextView.setText(user.getName());
        currentUsernameTextView2.setText(user.getName());
        currentUsernameTextView3.setText(user.getName());
        currentUserEmailTextView.setText(user.getEmail());
        currentUserEmailTextView1.setText( user.getEmail());
        // Null names are replaced with empty strings on the User object itself, so the name edit
        // button and the watchers later read "" instead of null; with only a last name, "Lee", the
        // label reads " Lee".
        if (user.getFirstName() == null)
            user.setFirstName("");
        if (user.getLastName() == null)
            user.setLastName("");
        currentUserFirstLastName.setText(user.getFirstName() + " " + user.getLastName());

        //check if user's email isEmailVerified

        if (!user.isEmailVerified()) {
            userEmailTextView.setVisibility(View.VISIBLE);
            verifyEmailTextView.setVisibility(View.VISIBLE);
            userEmailTextView.setText(user.getEmail());
            resendButton.setVisibility(View.VISIBLE);
            currentUserEmailTextView1.setVisibility(VISIBLE);



        }
        else {
            userEmailTextView.setVisibility(View.GONE);
            verifyEmailTextView.setVisibility(View.GONE);
            resendButton.setVisibility(View.GONE);
            currentUserEmailTextView1.setVisibility(GONE);
        }
    }
    /**
     * The agree button has no listener other than the one passed here.
     */
    public void setDeleteAccountClickListener(OnClickListener onClickListener) {
        agreeDeleteButton.setOnClickListener(onClickListener);
    }

    public void setLogoutClickListener(OnClickListener onClickListener) {
        confirmLogoutButton.setOnClickListener(onClickListener);

    }


    public void setEmailIconClickListener(OnClickListener onClickListener) {
        emailIconContainer.setOnClickListener(onClickListener);
    }

    public void setFLIconClickListener(OnClickListener onClickListener) {
        FLIconContainer.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the password-step listener set in initUi, since a view keeps only one click
     * listener.
     */
    public void setPasswordIconClickListener(OnClickListener onClickListener) {
        passwordIconContainer.setOnClickListener(onClickListener);
    }

    /**
     * The password click handler has cases for EDIT, OLD and NEW.
     */
    public enum PasswordState {
        EDIT, OLD, NEW, REPEAT
    }

    public PasswordState getPasswordState() {
        return passwordState;
    }

    /**
     * Copies the edited email into both email views and leaves edit mode. The stored User is left
     * as it is, so the email watcher still compares against user.getEmail().
     */
    public void onUpdateEmail() {

        emailIconContainer.setVisibility(GONE);
        currentUserEmailTextView.setVisibility(VISIBLE);
        currentUserEmailTextView.setText(emailEditText.getText().toString());
        currentUserEmailTextView1.setText(emailEditText.getText().toString());
        emailEditText.setVisibility(GONE);
        editCurrentEmailUserButton.setVisibility(VISIBLE);
    }

    /**
     * Joins the two fields with one space, e.g. "Ann" and "Li" become "Ann Li". The stored User
     * keeps its old names.
     */
    public void onUpdateFLName() {
        FLIconContainer.setVisibility(GONE);
        currentUserFirstLastName.setVisibility(VISIBLE);
        currentUserFirstLastName.setText(currentFnEditText.getText().toString() + " " + currentLnEditText.getText().toString());
        currentFnEditText.setVisibility(GONE);
        currentLnEditText.setVisibility(GONE);
        editCurrentFLUserButton.setVisibility(VISIBLE);
    }

    /**
     * Returns whatever the editor holds, which may be empty or unchanged.
     */
    public String getNewEmail() {
        return emailEditText.getText().toString();
    }

    public String getFirstName() {
        return currentFnEditText.getText().toString();
    }

    public String getLastName() {
        return currentLnEditText.getText().toString();
    }

    public void setAccountViewModel(AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
    }


    /**
     * Casts the view found by resId to a LinearLayout whose first child is the ImageView; every
     * call in this class passes the password icon container.
     */
    public ImageView getTickImageView(@IdRes int resId) {
        return ((ImageView) ((LinearLayout) findViewById(resId)).getChildAt(0));
    }

}
