/*
 * Holds typed references to the views of the account_fragment layout so that callers reach them as
 * fields instead of looking each one up themselves. There are two ways in: a caller either
 * inflates the layout through one of the two inflate methods, or passes an already inflated root
 * to bind. Both paths end in bind, which finds each view by its R.id constant and checks that it
 * is present. Only when every lookup succeeds does bind pass the views to the private constructor.
 * The resulting object never changes afterwards, because every field is final and set exactly
 * once. If any looked-up view is absent, no binding is returned at all; bind throws an exception
 * naming the resource of the first id it could not find.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.rm.rmswitch.RMSwitch;
import com.rm.rmswitch.RMTristateSwitch;
import com.dratania.stdlib.Account.CurrentUserLayout;
import com.dratania.stdlib.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Implements ViewBinding so that generic code can ask for the root through getRoot. Instances come
 * only from bind, because the constructor is private, and they hold nothing but view references,
 * so keeping one alive keeps the whole inflated hierarchy alive with it.
 */
public final class AccountFragmentBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed through getRoot. It is typed
   * RelativeLayout because bind casts the root it receives to that type; a layout whose root
   * element is anything else fails that cast with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ColorLayout;

  @NonNull
  public final LinearLayout LanguageLayout;

  @NonNull
  public final LinearLayout LightDarkLayout;

  @NonNull
  public final LinearLayout PrivacyCardLayout;

  @NonNull
  public final LinearLayout PrivacyLayout;

  @NonNull
  public final RelativeLayout accountContainer;

  @NonNull
  public final LinearLayout accountPrivacyButton;

  @NonNull
  public final TextView achievementTextView;

  @NonNull
  public final RelativeLayout ageVerificationContainer;

  @NonNull
  public final LinearLayout ageVerificationPageLayout;

  @NonNull
  public final LinearLayout agreePrivacyButton;

  /**
   * backwardButton, backwardButton1 and backwardButton2 are three separate ImageViews bound from
   * ids of the same names. They are adjacent constructor parameters of one type, so only their
   * order in bind's final call keeps each field tied to the right id.
   */
  @NonNull
  public final ImageView backwardButton;

  @NonNull
  public final ImageView backwardButton1;

  @NonNull
  public final ImageView backwardButton2;

  @NonNull
  public final ImageView binImage;

  /**
   * BlurView comes from the eightbitlab blurview library. bind only locates it and sets nothing on
   * it, so any blur setup has to be done by the caller after binding.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout btnSendInvitation;

  @NonNull
  public final LinearLayout checkInButton;

  @NonNull
  public final ImageView coolImage;

  @NonNull
  public final ImageView crossImage;

  /**
   * Typed as the app's own CurrentUserLayout rather than a platform view. The element with id
   * currentUserLayout must therefore be that class or a subclass of it; a plain layout under that
   * id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CurrentUserLayout currentUserLayout;

  @NonNull
  public final LinearLayout disagreePrivacyButton;

  /**
   * Bound from layout id ed_teacher_email. The underscore form appears only in the R.id constant
   * in bind, so a search of the layout file should use the id, not this field name.
   */
  @NonNull
  public final EditText edTeacherEmail;

  @NonNull
  public final EditText editTextEmail;

  /**
   * Unlike editTextEmail and editTextUsername, which are plain EditText, this field is typed
   * TextInputEditText from the Material library, so its extra methods need no cast. pwdEditText
   * and repeatpwdEditText share the same type. A plain EditText under any of these ids fails in
   * bind.
   */
  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final EditText editTextUsername;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final LinearLayout emailIconContainer;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final TextView emailTextViewFocus;

  @NonNull
  public final LinearLayout forgotNicknameButton;

  @NonNull
  public final LinearLayout forgotpasswordButton;

  @NonNull
  public final TextView fullprivacyTextView;

  @NonNull
  public final RelativeLayout layoutNotification;

  /**
   * ll1 through ll5 are bound from the ids ll1 to ll5 and all have type LinearLayout. The compiler
   * cannot tell them apart, so keeping their positions aligned in the constructor and in bind's
   * return call is what keeps each field on its own view.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  /**
   * Bound from id ll_past_assignment. The field just below, llTeachersNotsigned, comes from
   * ll_teachers_notsigned; each underscore-separated part after the first starts upper-case in the
   * field name.
   */
  @NonNull
  public final LinearLayout llPastAssignment;

  @NonNull
  public final LinearLayout llTeachersNotsigned;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final LinearLayout logInPwdIcon;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final LinearLayout myteachersLayout;

  @NonNull
  public final LinearLayout newAccBtn;

  @NonNull
  public final LinearLayout notchBar;

  /**
   * Spelled numberalLayout to match its id exactly, while switchNumerals and textViewNumerals use
   * a different spelling. A text search for related views therefore needs both spellings.
   */
  @NonNull
  public final LinearLayout numberalLayout;

  @NonNull
  public final LinearLayout over13Button;

  @NonNull
  public final RelativeLayout passwordContainer;

  @NonNull
  public final LinearLayout passwordIconContainer;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final RelativeLayout passwordRecoveryContainer;

  @NonNull
  public final LinearLayout passwordRecoveryLayout;

  @NonNull
  public final ImageView peopleImage;

  @NonNull
  public final RelativeLayout privacyContainer;

  /**
   * privacytv1 to privacytv5 keep their ids' spelling unchanged because those ids contain no
   * underscores. Like ll1 to ll5, they are five same-typed neighbours whose order in the
   * constructor call matters.
   */
  @NonNull
  public final TextView privacytv1;

  @NonNull
  public final TextView privacytv2;

  @NonNull
  public final TextView privacytv3;

  @NonNull
  public final TextView privacytv4;

  @NonNull
  public final TextView privacytv5;

  @NonNull
  public final TextInputEditText pwdEditText;

  @NonNull
  public final LinearLayout pwdLayout;

  /**
   * Both RecyclerView fields are only found here. bind attaches no adapter to either one, so each
   * stays empty until the caller sets an adapter on it. This one comes from id
   * rc_incoming_notifications, and rcTeachers comes from rc_teachers.
   */
  @NonNull
  public final RecyclerView rcIncomingNotifications;

  @NonNull
  public final RecyclerView rcTeachers;

  @NonNull
  public final LinearLayout rcvrPwdBtn;

  @NonNull
  public final LinearLayout rcvrUsernameBtn;

  @NonNull
  public final TextView recoveryMsgTxtView;

  @NonNull
  public final LinearLayout referenceLayout;

  @NonNull
  public final TextInputEditText repeatpwdEditText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Bound from id sign_in, while signUpButton, signUpContainer and signupLayout come from ids
   * without underscores. The mixed casing of signIn, signUp and signup is copied straight from
   * those ids.
   */
  @NonNull
  public final LinearLayout signIn;

  @NonNull
  public final LinearLayout signUpButton;

  @NonNull
  public final RelativeLayout signUpContainer;

  @NonNull
  public final LinearLayout signupLayout;

  /**
   * The four Spinner fields arrive without adapters or listeners; nothing in this class fills
   * their entries or reads their selection. spinnerCountries comes from id spinner_countries, and
   * the other three come from ids spelled like their fields.
   */
  @NonNull
  public final Spinner spinnerCountries;

  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final Spinner spinnerMonth;

  @NonNull
  public final Spinner spinnerYear;

  /**
   * RMSwitch and RMTristateSwitch come from the com.rm.rmswitch library. Among these fields only
   * switchGender is the tristate type, so code reading it deals with a different switch class from
   * the other four.
   */
  @NonNull
  public final RMSwitch switchColorMode;

  @NonNull
  public final RMSwitch switchDarkMode;

  @NonNull
  public final RMTristateSwitch switchGender;

  @NonNull
  public final RMSwitch switchNumerals;

  @NonNull
  public final RMSwitch switchTestMode;

  @NonNull
  public final RelativeLayout teacherContainer;

  /**
   * Bound from id teachers_ll. It is a separate view from myteachersLayout and from tvMyteachers,
   * whose id is tv_myteachers, even though all three names mention teachers.
   */
  @NonNull
  public final LinearLayout teachersLl;

  @NonNull
  public final LinearLayout testLayout;

  @NonNull
  public final RelativeLayout testLayoutContainer;

  @NonNull
  public final TextView textViewBoy;

  @NonNull
  public final TextView textViewDarkMode;

  @NonNull
  public final TextView textViewGirl;

  @NonNull
  public final TextView textViewNum1;

  @NonNull
  public final TextView textViewNum2;

  @NonNull
  public final TextView textViewNumerals;

  @NonNull
  public final TextView textViewUsername;

  @NonNull
  public final TextView textViewUsername1;

  @NonNull
  public final TextView textuseyourdata;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView todayExerciseTextView;

  @NonNull
  public final ImageView todayStarEnd;

  @NonNull
  public final ImageView todayStarMiddle;

  @NonNull
  public final ImageView todayStarStart;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final TextView totalExerciseTextView;

  /**
   * Bound from id tv_archiveassignment_size. Only the underscores become case changes, so
   * archiveassignment stays one lower-case run inside the field name.
   */
  @NonNull
  public final TextView tvArchiveassignmentSize;

  @NonNull
  public final TextView tvMyteachers;

  @NonNull
  public final LinearLayout under13Button;

  /**
   * Bound from id up_button, and typed LinearLayout rather than a Button. Click handling therefore
   * goes on the container itself.
   */
  @NonNull
  public final LinearLayout upButton;

  @NonNull
  public final LinearLayout userDataLayout;

  @NonNull
  public final TextView userEmailValidateTextview;

  @NonNull
  public final TextView userExistsTextview;

  @NonNull
  public final TextView userLoginFailedTextview;

  @NonNull
  public final LinearLayout userStatsLayout;

  @NonNull
  public final RelativeLayout usernameContainer;

  @NonNull
  public final EditText usernameEditText;

  @NonNull
  public final LinearLayout usernameIconContainer;

  @NonNull
  public final LinearLayout usernameLayout;

  @NonNull
  public final RelativeLayout usernameRecoveryContainer;

  @NonNull
  public final LinearLayout usernameRecoveryLayout;

  @NonNull
  public final TextView usernameTextView;

  @NonNull
  public final TextView weekExerciseTextView;

  @NonNull
  public final ImageView weekStarEnd;

  @NonNull
  public final ImageView weekStarMiddle;

  @NonNull
  public final ImageView weekStarStart;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null. The parameters follow the same order as the fields and as the call at the
   * end of bind. Because many neighbouring parameters share a type, a swapped pair would still
   * compile but would wire a field to the wrong view.
   */
  private AccountFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ColorLayout,
      @NonNull LinearLayout LanguageLayout, @NonNull LinearLayout LightDarkLayout,
      @NonNull LinearLayout PrivacyCardLayout, @NonNull LinearLayout PrivacyLayout,
      @NonNull RelativeLayout accountContainer, @NonNull LinearLayout accountPrivacyButton,
      @NonNull TextView achievementTextView, @NonNull RelativeLayout ageVerificationContainer,
      @NonNull LinearLayout ageVerificationPageLayout, @NonNull LinearLayout agreePrivacyButton,
      @NonNull ImageView backwardButton, @NonNull ImageView backwardButton1,
      @NonNull ImageView backwardButton2, @NonNull ImageView binImage, @NonNull BlurView blurView,
      @NonNull LinearLayout btnSendInvitation, @NonNull LinearLayout checkInButton,
      @NonNull ImageView coolImage, @NonNull ImageView crossImage,
      @NonNull CurrentUserLayout currentUserLayout, @NonNull LinearLayout disagreePrivacyButton,
      @NonNull EditText edTeacherEmail, @NonNull EditText editTextEmail,
      @NonNull TextInputEditText editTextPassword, @NonNull EditText editTextUsername,
      @NonNull EditText emailEditText, @NonNull LinearLayout emailIconContainer,
      @NonNull TextView emailTextView, @NonNull TextView emailTextViewFocus,
      @NonNull LinearLayout forgotNicknameButton, @NonNull LinearLayout forgotpasswordButton,
      @NonNull TextView fullprivacyTextView, @NonNull RelativeLayout layoutNotification,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull LinearLayout ll4, @NonNull LinearLayout ll5, @NonNull LinearLayout llPastAssignment,
      @NonNull LinearLayout llTeachersNotsigned, @NonNull ImageView lockImage,
      @NonNull LinearLayout logInPwdIcon, @NonNull LinearLayout loginLayout,
      @NonNull LinearLayout myteachersLayout, @NonNull LinearLayout newAccBtn,
      @NonNull LinearLayout notchBar, @NonNull LinearLayout numberalLayout,
      @NonNull LinearLayout over13Button, @NonNull RelativeLayout passwordContainer,
      @NonNull LinearLayout passwordIconContainer, @NonNull LinearLayout passwordLayout,
      @NonNull RelativeLayout passwordRecoveryContainer,
      @NonNull LinearLayout passwordRecoveryLayout, @NonNull ImageView peopleImage,
      @NonNull RelativeLayout privacyContainer, @NonNull TextView privacytv1,
      @NonNull TextView privacytv2, @NonNull TextView privacytv3, @NonNull TextView privacytv4,
      @NonNull TextView privacytv5, @NonNull TextInputEditText pwdEditText,
      @NonNull LinearLayout pwdLayout, @NonNull RecyclerView rcIncomingNotifications,
      @NonNull RecyclerView rcTeachers, @NonNull LinearLayout rcvrPwdBtn,
      @NonNull LinearLayout rcvrUsernameBtn, @NonNull TextView recoveryMsgTxtView,
      @NonNull LinearLayout referenceLayout, @NonNull TextInputEditText repeatpwdEditText,
      @NonNull ScrollView scrollView, @NonNull LinearLayout signIn,
      @NonNull LinearLayout signUpButton, @NonNull RelativeLayout signUpContainer,
      @NonNull LinearLayout signupLayout, @NonNull Spinner spinnerCountries,
      @NonNull Spinner spinnerLanguage, @NonNull Spinner spinnerMonth, @NonNull Spinner spinnerYear,
      @NonNull RMSwitch switchColorMode, @NonNull RMSwitch switchDarkMode,
      @NonNull RMTristateSwitch switchGender, @NonNull RMSwitch switchNumerals,
      @NonNull RMSwitch switchTestMode, @NonNull RelativeLayout teacherContainer,
      @NonNull LinearLayout teachersLl, @NonNull LinearLayout testLayout,
      @NonNull RelativeLayout testLayoutContainer, @NonNull TextView textViewBoy,
      @NonNull TextView textViewDarkMode, @NonNull TextView textViewGirl,
      @NonNull TextView textViewNum1, @NonNull TextView textViewNum2,
      @NonNull TextView textViewNumerals, @NonNull TextView textViewUsername,
      @NonNull TextView textViewUsername1, @NonNull TextView textuseyourdata,
      @NonNull TextView titleTextView, @NonNull TextView todayExerciseTextView,
      @NonNull ImageView todayStarEnd, @NonNull ImageView todayStarMiddle,
      @NonNull ImageView todayStarStart, @NonNull LinearLayout topPanel,
      @NonNull TextView totalExerciseTextView, @NonNull TextView tvArchiveassignmentSize,
      @NonNull TextView tvMyteachers, @NonNull LinearLayout under13Button,
      @NonNull LinearLayout upButton, @NonNull LinearLayout userDataLayout,
      @NonNull TextView userEmailValidateTextview, @NonNull TextView userExistsTextview,
      @NonNull TextView userLoginFailedTextview, @NonNull LinearLayout userStatsLayout,
      @NonNull RelativeLayout usernameContainer, @NonNull EditText usernameEditText,
      @NonNull LinearLayout usernameIconContainer, @NonNull LinearLayout usernameLayout,
      @NonNull RelativeLayout usernameRecoveryContainer,
      @NonNull LinearLayout usernameRecoveryLayout, @NonNull TextView usernameTextView,
      @NonNull TextView weekExerciseTextView, @NonNull ImageView weekStarEnd,
      @NonNull ImageView weekStarMiddle, @NonNull ImageView weekStarStart) {
    // Plain assignments with no checks of their own. The @NonNull annotations are hints for tools
    // and do not throw at run time, so the guarantee that no field is null rests entirely on bind
    // returning only after every lookup has succeeded.
    this.rootView = rootView;
    this.ColorLayout = ColorLayout;
    this.LanguageLayout = LanguageLayout;
    this.LightDarkLayout = LightDarkLayout;
    this.PrivacyCardLayout = PrivacyCardLayout;
    this.PrivacyLayout = PrivacyLayout;
    this.accountContainer = accountContainer;
    this.accountPrivacyButton = accountPrivacyButton;
    this.achievementTextView = achievementTextView;
    this.ageVerificationContainer = ageVerificationContainer;
    this.ageVerificationPageLayout = ageVerificationPageLayout;
    this.agreePrivacyButton = agreePrivacyButton;
    this.backwardButton = backwardButton;
    this.backwardButton1 = backwardButton1;
    this.backwardButton2 = backwardButton2;
    this.binImage = binImage;
    this.blurView = blurView;
    this.btnSendInvitation = btnSendInvitation;
    this.checkInButton = checkInButton;
    this.coolImage = coolImage;
    this.crossImage = crossImage;
    this.currentUserLayout = currentUserLayout;
    this.disagreePrivacyButton = disagreePrivacyButton;
    this.edTeacherEmail = edTeacherEmail;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.editTextUsername = editTextUsername;
    this.emailEditText = emailEditText;
    this.emailIconContainer = emailIconContainer;
    this.emailTextView = emailTextView;
    this.emailTextViewFocus = emailTextViewFocus;
    this.forgotNicknameButton = forgotNicknameButton;
    this.forgotpasswordButton = forgotpasswordButton;
    this.fullprivacyTextView = fullprivacyTextView;
    this.layoutNotification = layoutNotification;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.llPastAssignment = llPastAssignment;
    this.llTeachersNotsigned = llTeachersNotsigned;
    this.lockImage = lockImage;
    this.logInPwdIcon = logInPwdIcon;
    this.loginLayout = loginLayout;
    this.myteachersLayout = myteachersLayout;
    this.newAccBtn = newAccBtn;
    this.notchBar = notchBar;
    this.numberalLayout = numberalLayout;
    this.over13Button = over13Button;
    this.passwordContainer = passwordContainer;
    this.passwordIconContainer = passwordIconContainer;
    this.passwordLayout = passwordLayout;
    this.passwordRecoveryContainer = passwordRecoveryContainer;
    this.passwordRecoveryLayout = passwordRecoveryLayout;
    this.peopleImage = peopleImage;
    this.privacyContainer = privacyContainer;
    this.privacytv1 = privacytv1;
    this.privacytv2 = privacytv2;
    this.privacytv3 = privacytv3;
    this.privacytv4 = privacytv4;
    this.privacytv5 = privacytv5;
    this.pwdEditText = pwdEditText;
    this.pwdLayout = pwdLayout;
    this.rcIncomingNotifications = rcIncomingNotifications;
    this.rcTeachers = rcTeachers;
    this.rcvrPwdBtn = rcvrPwdBtn;
    this.rcvrUsernameBtn = rcvrUsernameBtn;
    this.recoveryMsgTxtView = recoveryMsgTxtView;
    this.referenceLayout = referenceLayout;
    this.repeatpwdEditText = repeatpwdEditText;
    this.scrollView = scrollView;
    this.signIn = signIn;
    this.signUpButton = signUpButton;
    this.signUpContainer = signUpContainer;
    this.signupLayout = signupLayout;
    this.spinnerCountries = spinnerCountries;
    this.spinnerLanguage = spinnerLanguage;
    this.spinnerMonth = spinnerMonth;
    this.spinnerYear = spinnerYear;
    this.switchColorMode = switchColorMode;
    this.switchDarkMode = switchDarkMode;
    this.switchGender = switchGender;
    this.switchNumerals = switchNumerals;
    this.switchTestMode = switchTestMode;
    this.teacherContainer = teacherContainer;
    this.teachersLl = teachersLl;
    this.testLayout = testLayout;
    this.testLayoutContainer = testLayoutContainer;
    this.textViewBoy = textViewBoy;
    this.textViewDarkMode = textViewDarkMode;
    this.textViewGirl = textViewGirl;
    this.textViewNum1 = textViewNum1;
    this.textViewNum2 = textViewNum2;
    this.textViewNumerals = textViewNumerals;
    this.textViewUsername = textViewUsername;
    this.textViewUsername1 = textViewUsername1;
    this.textuseyourdata = textuseyourdata;
    this.titleTextView = titleTextView;
    this.todayExerciseTextView = todayExerciseTextView;
    this.todayStarEnd = todayStarEnd;
    this.todayStarMiddle = todayStarMiddle;
    this.todayStarStart = todayStarStart;
    this.topPanel = topPanel;
    this.totalExerciseTextView = totalExerciseTextView;
    this.tvArchiveassignmentSize = tvArchiveassignmentSize;
    this.tvMyteachers = tvMyteachers;
    this.under13Button = under13Button;
    this.upButton = upButton;
    this.userDataLayout = userDataLayout;
    this.userEmailValidateTextview = userEmailValidateTextview;
    this.userExistsTextview = userExistsTextview;
    this.userLoginFailedTextview = userLoginFailedTextview;
    this.userStatsLayout = userStatsLayout;
    this.usernameContainer = usernameContainer;
    this.usernameEditText = usernameEditText;
    this.usernameIconContainer = usernameIconContainer;
    this.usernameLayout = usernameLayout;
    this.usernameRecoveryContainer = usernameRecoveryContainer;
    this.usernameRecoveryLayout = usernameRecoveryLayout;
    this.usernameTextView = usernameTextView;
    this.weekExerciseTextView = weekExerciseTextView;
    this.weekStarEnd = weekStarEnd;
    this.weekStarMiddle = weekStarMiddle;
    this.weekStarStart = weekStarStart;
  }

  /**
   * Returns the very RelativeLayout that was passed to bind, the same instance on every call. The
   * return type narrows ViewBinding's View, so callers can use RelativeLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and does not attach. Without a parent,
   * LayoutInflater cannot turn the root element's layout attributes into LayoutParams, so the
   * caller gets those only once it adds the root to a container itself.
   */
  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates account_fragment and binds the result. The precondition is that when attachToParent
   * is true, parent must be non-null, because parent.addView is called on it directly and a null
   * parent throws NullPointerException. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams suited to
    // parent from the root element, while still returning the layout's own root. With attachToRoot
    // true, the inflater would return parent instead, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.account_fragment, parent, false);
    // Attaching is done here after inflation, so root is added as the last child of parent and
    // keeps the LayoutParams built during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a required view is missing, the exception is therefore
    // thrown with root already added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated copy of account_fragment. Each id is looked up under rootView
   * with ViewBindings.findChildViewById, in the fixed order below, and the result is stored in a
   * local of the field's type. A view that is present but of another type throws
   * ClassCastException on that assignment, because the generic result is cast there and not later.
   */
  @NonNull
  public static AccountFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The labeled block gives the long chain of lookups a single exit. Any break skips the return
    // statement and lands after the block, so one error path serves every lookup and the block's
    // end can be reached no other way.
    missingId: {
      // id is set before each lookup, not after, so at a break it already holds the id being
      // searched for. The order of these checks decides which id is reported when several are
      // missing: if both ColorLayout and weekStarStart are absent, only ColorLayout is named.
      id = R.id.ColorLayout;
      LinearLayout ColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (ColorLayout == null) {
        break missingId;
      }

      id = R.id.LanguageLayout;
      LinearLayout LanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (LanguageLayout == null) {
        break missingId;
      }

      id = R.id.LightDarkLayout;
      LinearLayout LightDarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (LightDarkLayout == null) {
        break missingId;
      }

      id = R.id.PrivacyCardLayout;
      LinearLayout PrivacyCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (PrivacyCardLayout == null) {
        break missingId;
      }

      id = R.id.PrivacyLayout;
      LinearLayout PrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (PrivacyLayout == null) {
        break missingId;
      }

      id = R.id.accountContainer;
      RelativeLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.accountPrivacyButton;
      LinearLayout accountPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (accountPrivacyButton == null) {
        break missingId;
      }

      id = R.id.achievementTextView;
      TextView achievementTextView = ViewBindings.findChildViewById(rootView, id);
      if (achievementTextView == null) {
        break missingId;
      }

      id = R.id.ageVerificationContainer;
      RelativeLayout ageVerificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageVerificationContainer == null) {
        break missingId;
      }

      id = R.id.ageVerificationPageLayout;
      LinearLayout ageVerificationPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageVerificationPageLayout == null) {
        break missingId;
      }

      id = R.id.agreePrivacyButton;
      LinearLayout agreePrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (agreePrivacyButton == null) {
        break missingId;
      }

      id = R.id.backwardButton;
      ImageView backwardButton = ViewBindings.findChildViewById(rootView, id);
      if (backwardButton == null) {
        break missingId;
      }

      id = R.id.backwardButton1;
      ImageView backwardButton1 = ViewBindings.findChildViewById(rootView, id);
      if (backwardButton1 == null) {
        break missingId;
      }

      id = R.id.backwardButton2;
      ImageView backwardButton2 = ViewBindings.findChildViewById(rootView, id);
      if (backwardButton2 == null) {
        break missingId;
      }

      id = R.id.binImage;
      ImageView binImage = ViewBindings.findChildViewById(rootView, id);
      if (binImage == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // The R.id constant uses underscores, btn_send_invitation, while the local and the field use
      // the camel-case form btnSendInvitation. Other ids below follow the same mapping, such as
      // layout_notification to layoutNotification and forgot_nickname_button to
      // forgotNicknameButton.
      id = R.id.btn_send_invitation;
      LinearLayout btnSendInvitation = ViewBindings.findChildViewById(rootView, id);
      if (btnSendInvitation == null) {
        break missingId;
      }

      id = R.id.checkInButton;
      LinearLayout checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = R.id.coolImage;
      ImageView coolImage = ViewBindings.findChildViewById(rootView, id);
      if (coolImage == null) {
        break missingId;
      }

      id = R.id.crossImage;
      ImageView crossImage = ViewBindings.findChildViewById(rootView, id);
      if (crossImage == null) {
        break missingId;
      }

      id = R.id.currentUserLayout;
      // CurrentUserLayout is the one type from the app's own code, and the cast to it happens on
      // this line. The layout must therefore use that class, or a subclass, for this id.
      CurrentUserLayout currentUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentUserLayout == null) {
        break missingId;
      }

      id = R.id.disagreePrivacyButton;
      LinearLayout disagreePrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreePrivacyButton == null) {
        break missingId;
      }

      id = R.id.ed_teacher_email;
      EditText edTeacherEmail = ViewBindings.findChildViewById(rootView, id);
      if (edTeacherEmail == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      // The local is declared TextInputEditText, so an ordinary EditText under id editTextPassword
      // would fail the cast on this line, even though it would still be found.
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUsername;
      EditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailIconContainer;
      LinearLayout emailIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailIconContainer == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.emailTextViewFocus;
      TextView emailTextViewFocus = ViewBindings.findChildViewById(rootView, id);
      if (emailTextViewFocus == null) {
        break missingId;
      }

      id = R.id.forgot_nickname_button;
      LinearLayout forgotNicknameButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotNicknameButton == null) {
        break missingId;
      }

      id = R.id.forgotpasswordButton;
      LinearLayout forgotpasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotpasswordButton == null) {
        break missingId;
      }

      id = R.id.fullprivacyTextView;
      TextView fullprivacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullprivacyTextView == null) {
        break missingId;
      }

      id = R.id.layout_notification;
      RelativeLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll_past_assignment;
      LinearLayout llPastAssignment = ViewBindings.findChildViewById(rootView, id);
      if (llPastAssignment == null) {
        break missingId;
      }

      id = R.id.ll_teachers_notsigned;
      LinearLayout llTeachersNotsigned = ViewBindings.findChildViewById(rootView, id);
      if (llTeachersNotsigned == null) {
        break missingId;
      }

      id = R.id.lockImage;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.logInPwdIcon;
      LinearLayout logInPwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (logInPwdIcon == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.myteachersLayout;
      LinearLayout myteachersLayout = ViewBindings.findChildViewById(rootView, id);
      if (myteachersLayout == null) {
        break missingId;
      }

      id = R.id.newAccBtn;
      LinearLayout newAccBtn = ViewBindings.findChildViewById(rootView, id);
      if (newAccBtn == null) {
        break missingId;
      }

      id = R.id.notchBar;
      LinearLayout notchBar = ViewBindings.findChildViewById(rootView, id);
      if (notchBar == null) {
        break missingId;
      }

      id = R.id.numberalLayout;
      LinearLayout numberalLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberalLayout == null) {
        break missingId;
      }

      id = R.id.over13Button;
      LinearLayout over13Button = ViewBindings.findChildViewById(rootView, id);
      if (over13Button == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      RelativeLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordIconContainer;
      LinearLayout passwordIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordIconContainer == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordRecoveryContainer;
      RelativeLayout passwordRecoveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordRecoveryContainer == null) {
        break missingId;
      }

      id = R.id.passwordRecoveryLayout;
      LinearLayout passwordRecoveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordRecoveryLayout == null) {
        break missingId;
      }

      id = R.id.peopleImage;
      ImageView peopleImage = ViewBindings.findChildViewById(rootView, id);
      if (peopleImage == null) {
        break missingId;
      }

      id = R.id.privacyContainer;
      RelativeLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.privacytv1;
      TextView privacytv1 = ViewBindings.findChildViewById(rootView, id);
      if (privacytv1 == null) {
        break missingId;
      }

      id = R.id.privacytv2;
      TextView privacytv2 = ViewBindings.findChildViewById(rootView, id);
      if (privacytv2 == null) {
        break missingId;
      }

      id = R.id.privacytv3;
      TextView privacytv3 = ViewBindings.findChildViewById(rootView, id);
      if (privacytv3 == null) {
        break missingId;
      }

      id = R.id.privacytv4;
      TextView privacytv4 = ViewBindings.findChildViewById(rootView, id);
      if (privacytv4 == null) {
        break missingId;
      }

      id = R.id.privacytv5;
      TextView privacytv5 = ViewBindings.findChildViewById(rootView, id);
      if (privacytv5 == null) {
        break missingId;
      }

      id = R.id.pwdEditText;
      TextInputEditText pwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.pwdLayout;
      LinearLayout pwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.rc_incoming_notifications;
      RecyclerView rcIncomingNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rcIncomingNotifications == null) {
        break missingId;
      }

      id = R.id.rc_teachers;
      RecyclerView rcTeachers = ViewBindings.findChildViewById(rootView, id);
      if (rcTeachers == null) {
        break missingId;
      }

      id = R.id.rcvrPwdBtn;
      LinearLayout rcvrPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (rcvrPwdBtn == null) {
        break missingId;
      }

      id = R.id.rcvrUsernameBtn;
      LinearLayout rcvrUsernameBtn = ViewBindings.findChildViewById(rootView, id);
      if (rcvrUsernameBtn == null) {
        break missingId;
      }

      id = R.id.recoveryMsgTxtView;
      TextView recoveryMsgTxtView = ViewBindings.findChildViewById(rootView, id);
      if (recoveryMsgTxtView == null) {
        break missingId;
      }

      id = R.id.referenceLayout;
      LinearLayout referenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (referenceLayout == null) {
        break missingId;
      }

      id = R.id.repeatpwdEditText;
      TextInputEditText repeatpwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (repeatpwdEditText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_in;
      LinearLayout signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      LinearLayout signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.signUpContainer;
      RelativeLayout signUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (signUpContainer == null) {
        break missingId;
      }

      id = R.id.signupLayout;
      LinearLayout signupLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupLayout == null) {
        break missingId;
      }

      id = R.id.spinner_countries;
      Spinner spinnerCountries = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountries == null) {
        break missingId;
      }

      id = R.id.spinnerLanguage;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.spinnerMonth;
      Spinner spinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonth == null) {
        break missingId;
      }

      id = R.id.spinnerYear;
      Spinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.switchColorMode;
      RMSwitch switchColorMode = ViewBindings.findChildViewById(rootView, id);
      if (switchColorMode == null) {
        break missingId;
      }

      id = R.id.switchDarkMode;
      RMSwitch switchDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDarkMode == null) {
        break missingId;
      }

      id = R.id.switchGender;
      // The only tristate switch. The view found under id switchGender must be an RMTristateSwitch
      // or a subclass; an ordinary RMSwitch there fails the cast.
      RMTristateSwitch switchGender = ViewBindings.findChildViewById(rootView, id);
      if (switchGender == null) {
        break missingId;
      }

      id = R.id.switchNumerals;
      RMSwitch switchNumerals = ViewBindings.findChildViewById(rootView, id);
      if (switchNumerals == null) {
        break missingId;
      }

      id = R.id.switchTestMode;
      RMSwitch switchTestMode = ViewBindings.findChildViewById(rootView, id);
      if (switchTestMode == null) {
        break missingId;
      }

      id = R.id.teacherContainer;
      RelativeLayout teacherContainer = ViewBindings.findChildViewById(rootView, id);
      if (teacherContainer == null) {
        break missingId;
      }

      id = R.id.teachers_ll;
      LinearLayout teachersLl = ViewBindings.findChildViewById(rootView, id);
      if (teachersLl == null) {
        break missingId;
      }

      id = R.id.testLayout;
      LinearLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      id = R.id.testLayoutContainer;
      RelativeLayout testLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (testLayoutContainer == null) {
        break missingId;
      }

      id = R.id.textViewBoy;
      TextView textViewBoy = ViewBindings.findChildViewById(rootView, id);
      if (textViewBoy == null) {
        break missingId;
      }

      id = R.id.textViewDarkMode;
      TextView textViewDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewDarkMode == null) {
        break missingId;
      }

      id = R.id.textViewGirl;
      TextView textViewGirl = ViewBindings.findChildViewById(rootView, id);
      if (textViewGirl == null) {
        break missingId;
      }

      id = R.id.textViewNum1;
      TextView textViewNum1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewNum1 == null) {
        break missingId;
      }

      id = R.id.textViewNum2;
      TextView textViewNum2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewNum2 == null) {
        break missingId;
      }

      id = R.id.textViewNumerals;
      TextView textViewNumerals = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumerals == null) {
        break missingId;
      }

      id = R.id.textViewUsername;
      TextView textViewUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      id = R.id.textViewUsername1;
      TextView textViewUsername1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername1 == null) {
        break missingId;
      }

      id = R.id.textuseyourdata;
      TextView textuseyourdata = ViewBindings.findChildViewById(rootView, id);
      if (textuseyourdata == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.todayExerciseTextView;
      TextView todayExerciseTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayExerciseTextView == null) {
        break missingId;
      }

      id = R.id.todayStarEnd;
      ImageView todayStarEnd = ViewBindings.findChildViewById(rootView, id);
      if (todayStarEnd == null) {
        break missingId;
      }

      id = R.id.todayStarMiddle;
      ImageView todayStarMiddle = ViewBindings.findChildViewById(rootView, id);
      if (todayStarMiddle == null) {
        break missingId;
      }

      id = R.id.todayStarStart;
      ImageView todayStarStart = ViewBindings.findChildViewById(rootView, id);
      if (todayStarStart == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.totalExerciseTextView;
      TextView totalExerciseTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalExerciseTextView == null) {
        break missingId;
      }

      id = R.id.tv_archiveassignment_size;
      TextView tvArchiveassignmentSize = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveassignmentSize == null) {
        break missingId;
      }

      id = R.id.tv_myteachers;
      TextView tvMyteachers = ViewBindings.findChildViewById(rootView, id);
      if (tvMyteachers == null) {
        break missingId;
      }

      id = R.id.under13Button;
      LinearLayout under13Button = ViewBindings.findChildViewById(rootView, id);
      if (under13Button == null) {
        break missingId;
      }

      id = R.id.up_button;
      LinearLayout upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      id = R.id.userDataLayout;
      LinearLayout userDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDataLayout == null) {
        break missingId;
      }

      id = R.id.userEmailValidateTextview;
      TextView userEmailValidateTextview = ViewBindings.findChildViewById(rootView, id);
      if (userEmailValidateTextview == null) {
        break missingId;
      }

      id = R.id.userExistsTextview;
      TextView userExistsTextview = ViewBindings.findChildViewById(rootView, id);
      if (userExistsTextview == null) {
        break missingId;
      }

      id = R.id.userLoginFailedTextview;
      TextView userLoginFailedTextview = ViewBindings.findChildViewById(rootView, id);
      if (userLoginFailedTextview == null) {
        break missingId;
      }

      id = R.id.userStatsLayout;
      LinearLayout userStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userStatsLayout == null) {
        break missingId;
      }

      id = R.id.usernameContainer;
      RelativeLayout usernameContainer = ViewBindings.findChildViewById(rootView, id);
      if (usernameContainer == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      EditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.usernameIconContainer;
      LinearLayout usernameIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (usernameIconContainer == null) {
        break missingId;
      }

      id = R.id.usernameLayout;
      LinearLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.usernameRecoveryContainer;
      RelativeLayout usernameRecoveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (usernameRecoveryContainer == null) {
        break missingId;
      }

      id = R.id.usernameRecoveryLayout;
      LinearLayout usernameRecoveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameRecoveryLayout == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.weekExerciseTextView;
      TextView weekExerciseTextView = ViewBindings.findChildViewById(rootView, id);
      if (weekExerciseTextView == null) {
        break missingId;
      }

      id = R.id.weekStarEnd;
      ImageView weekStarEnd = ViewBindings.findChildViewById(rootView, id);
      if (weekStarEnd == null) {
        break missingId;
      }

      id = R.id.weekStarMiddle;
      ImageView weekStarMiddle = ViewBindings.findChildViewById(rootView, id);
      if (weekStarMiddle == null) {
        break missingId;
      }

      // This is the last lookup. Getting past this check means every lookup above returned
      // non-null, which is what lets the constructor take all of its arguments as @NonNull.
      id = R.id.weekStarStart;
      ImageView weekStarStart = ViewBindings.findChildViewById(rootView, id);
      if (weekStarStart == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all lookups have succeeded, so a
      // missing view is reported before a wrong root type would be. The arguments must mirror the
      // constructor's parameter list position by position.
      return new AccountFragmentBinding((RelativeLayout) rootView, ColorLayout, LanguageLayout,
          LightDarkLayout, PrivacyCardLayout, PrivacyLayout, accountContainer,
          accountPrivacyButton, achievementTextView, ageVerificationContainer,
          ageVerificationPageLayout, agreePrivacyButton, backwardButton, backwardButton1,
          backwardButton2, binImage, blurView, btnSendInvitation, checkInButton, coolImage,
          crossImage, currentUserLayout, disagreePrivacyButton, edTeacherEmail, editTextEmail,
          editTextPassword, editTextUsername, emailEditText, emailIconContainer, emailTextView,
          emailTextViewFocus, forgotNicknameButton, forgotpasswordButton, fullprivacyTextView,
          layoutNotification, ll1, ll2, ll3, ll4, ll5, llPastAssignment, llTeachersNotsigned,
          lockImage, logInPwdIcon, loginLayout, myteachersLayout, newAccBtn, notchBar,
          numberalLayout, over13Button, passwordContainer, passwordIconContainer, passwordLayout,
          passwordRecoveryContainer, passwordRecoveryLayout, peopleImage, privacyContainer,
          privacytv1, privacytv2, privacytv3, privacytv4, privacytv5, pwdEditText, pwdLayout,
          rcIncomingNotifications, rcTeachers, rcvrPwdBtn, rcvrUsernameBtn, recoveryMsgTxtView,
          referenceLayout, repeatpwdEditText, scrollView, signIn, signUpButton, signUpContainer,
          signupLayout, spinnerCountries, spinnerLanguage, spinnerMonth, spinnerYear,
          switchColorMode, switchDarkMode, switchGender, switchNumerals, switchTestMode,
          teacherContainer, teachersLl, testLayout, testLayoutContainer, textViewBoy,
          textViewDarkMode, textViewGirl, textViewNum1, textViewNum2, textViewNumerals,
          textViewUsername, textViewUsername1, textuseyourdata, titleTextView, todayExerciseTextView,
          todayStarEnd, todayStarMiddle, todayStarStart, topPanel, totalExerciseTextView,
          tvArchiveassignmentSize, tvMyteachers, under13Button, upButton, userDataLayout,
          userEmailValidateTextview, userExistsTextview, userLoginFailedTextview, userStatsLayout,
          usernameContainer, usernameEditText, usernameIconContainer, usernameLayout,
          usernameRecoveryContainer, usernameRecoveryLayout, usernameTextView,
          weekExerciseTextView, weekStarEnd, weekStarMiddle, weekStarStart);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns the
    // integer into a readable name of the form package:type/entry, so the message names the layout
    // id rather than a number. If id is not a known resource, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it, and a caller
    // that does not catch it fails while creating its views. Only the first missing id is
    // reported; once the layout defines it, the next missing one, if any, appears on the following
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
