/*
 * Drives the account screen through the activity-wide AccountViewModel. Click handlers validate
 * input and call the view model, setting a pending flag or held user first, and several observers
 * in subscribe act only while such a request is pending. onUserUpdated decides which panel shows
 * and feeds the user into the settings controls through bindSettings, whose guard flags keep the
 * switch and spinner listeners from writing the bound values back. The teacher list is split into
 * accepted teachers and incoming invitations, with shownTeachers mirroring the adapter so click
 * positions can be resolved. Views are reached through binding, which onDestroyView sets to null.
 */
package com.dratania.stdlib.Account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Constants;
import com.dratania.common.dratania.Account.teacherModel.PersonModel;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.common.dratania.Models.User;
import com.dratania.stdlib.Account.listeners.TeacherAccepted;
import com.dratania.stdlib.Account.teacherModel.AllTeachersAdapter;
import com.dratania.stdlib.Account.teacherModel.InNotificationAdapter;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Repository;
import com.dratania.stdlib.Tournament.utils.UTILS;
import com.dratania.stdlib.databinding.AccountFragmentBinding;
import com.dratania.stdlib.databinding.ConfirmMessageRejectBinding;
import com.dratania.stdlib.utils.KeyValueStore;
import com.dratania.stdlib.utils.Settings;
import com.google.gson.Gson;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The Account tab. Signed out it offers sign in, username and password recovery and the sign-up
 * steps (age, privacy consent, form); signed in it hosts CurrentUserLayout and the teachers. The
 * exercise stats, the settings and the links to past assignments, privacy page and login page
 * show in both states. The view model is the activity's, so the signed-in user outlives this
 * page.
 */
public class AccountFragment extends Fragment implements TeacherAccepted {
    // exercises needed for the first, second and third star; a week counts seven days of them
    private static final int[] TODAY_STARS = {10, 20, 30};
    private static final int[] WEEK_STARS = {70, 140, 210};
    /**
     * Number of birth years offered, counting back from the current year: the year spinner lists
     * this year and the 79 before it.
     */
    private static final int YEARS_SHOWN = 80;

    private AccountFragmentBinding binding;
    private AccountViewModel accountViewModel;
    /**
     * Country list behind the country spinner; spinner positions index straight into it.
     */
    private ArrayList<CountryItem> countries;
    /**
     * Birth years as strings, newest first; filled by initSettings and read by position in signUp
     * and in the year listener.
     */
    private final List<String> years = new ArrayList<>();
    private List<String> languages;

    // the user whose settings the controls show; while bindingSettings is set the listeners write nothing
    private User settings = new User();
    /**
     * settingsBound turns on after the first bindSettings; bindingSettings is true only while
     * bindSettings runs.
     */
    private boolean settingsBound, bindingSettings;
    /**
     * Null until onUserUpdated first runs, then the signed-in state that the panels last showed.
     */
    private Boolean shownSignedIn;

    // actions waiting for their answer from the view model
    private boolean signingIn, deletingAccount;
    /**
     * nameCheckUser waits for the username check and createdUser for the sign-up result; each is
     * cleared when its answer arrives.
     */
    private User nameCheckUser, createdUser;
    /**
     * The teacher whose invitation answer is pending.
     */
    private PersonModel answeredTeacher;
    // a message or invitation answer held before this view subscribed is delivered once more: not shown again
    private boolean skipMessageReplay, skipInvitationReplay;

    /**
     * Accepted teachers, in adapter order.
     */
    private List<PersonModel> shownTeachers = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AccountFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the LiveData values outlive this view and reach it again when
        // it subscribes.
        accountViewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        binding.currentUserLayout.setAccountViewModel(accountViewModel);
        // initSettings must run before anything binds a user, because bindSettings and signUp
        // index into its years, languages and countries.
        initSettings();
        initSignIn();
        initSignUp();
        initSignedIn();
        initTeachers();
        binding.tvArchiveassignmentSize.setText(String.valueOf(
                CommonKeyValueStore.getListObject(Constants.archivedAssignments, Assignmentsdata.class).size()));
        binding.llPastAssignment.setOnClickListener(v -> navigate(R.id.passtAssignemtnFragments));
        binding.accountPrivacyButton.setOnClickListener(v -> navigate(R.id.privacyWebviewFragment));
        binding.fullprivacyTextView.setOnClickListener(v -> navigate(R.id.privacyWebviewFragment));
        binding.checkInButton.setOnClickListener(v -> navigate(R.id.loginFragment));
        showMain();
        loadStats();
        // subscribe comes last, once every control and list exists.
        subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the stats callbacks, which check for null, do not touch a destroyed
        // view.
        binding = null;
    }

    private void navigate(int destination) {
        NavHostFragment.findNavController(this).navigate(destination);
    }

    private boolean isSignedIn() {
        // A stored username is what marks the device as signed in.
        return !CommonUtils.isStringNullOrEmpty(CommonKeyValueStore.getUsername());
    }

    private void toast(String text) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show();
    }

    private void subscribe() {
        // Read before the observers are added, because observing delivers the held value first.
        skipMessageReplay = accountViewModel.getMessage().getValue() != null;
        skipInvitationReplay = accountViewModel.invitationSent.getValue() != null;
        accountViewModel.getUser().observe(getViewLifecycleOwner(), this::onUserUpdated);
        accountViewModel.getLogIn().observe(getViewLifecycleOwner(), loggedIn -> {
            // Ignores login results that were not requested from this view.
            if (!signingIn) return;
            signingIn = false;
            if (loggedIn) {
                User user = accountViewModel.getUser().getValue();
                binding.editTextPassword.setText("");
                // sign in cleared the stored settings: keep the signed-in user's ones
                CommonKeyValueStore.userDetails(user.getGender(), user.getLocation(), user.getLanguage(), user.isNumerals(), user.isMode());
                CommonKeyValueStore.useTealText(user.isColor());
                CommonKeyValueStore.useArabicLanguage(user.isNumerals());
                Settings.setArabicNumberal(user.isNumerals());
            } else {
                binding.userLoginFailedTextview.setText(accountViewModel.getErrorMessage());
                binding.userLoginFailedTextview.setVisibility(View.VISIBLE);
            }
        });
        accountViewModel.getNames().observe(getViewLifecycleOwner(), names -> {
            if (nameCheckUser == null) return;
            User user = nameCheckUser;
            nameCheckUser = null;
            // A non-empty name list means the username is taken; otherwise the held user is
            // created and kept for the sign-up observer.
            if (names != null && !names.isEmpty()) {
                binding.userExistsTextview.setVisibility(View.VISIBLE);
            } else {
                createdUser = user;
                accountViewModel.createUser(user, requireContext());
            }
        });
        accountViewModel.getSignUp().observe(getViewLifecycleOwner(), signedUp -> {
            if (createdUser == null) return;
            User user = createdUser;
            createdUser = null;
            // A failed sign-up leaves the form open; a successful one returns to the main page and
            // posts the new user, which onUserUpdated then shows.
            if (!signedUp) return;
            showMain();
            accountViewModel.setUser(user);
        });
        accountViewModel.getMessage().observe(getViewLifecycleOwner(), message -> {
            if (skipMessageReplay) {
                skipMessageReplay = false;
                return;
            }
            // Blank messages are dropped; while a recovery panel is open, the message is also
            // written under it.
            if (CommonUtils.isStringNullOrEmpty(message)) return;
            toast(message);
            if (binding.usernameRecoveryContainer.getVisibility() == View.VISIBLE
                    || binding.passwordRecoveryContainer.getVisibility() == View.VISIBLE) {
                binding.recoveryMsgTxtView.setText(message);
                binding.recoveryMsgTxtView.setVisibility(View.VISIBLE);
            }
        });
        accountViewModel.getEndpointState().observe(getViewLifecycleOwner(), state -> {
            // LOADING keeps waiting; any final state ends the deletion, and only SUCCESS logs out.
            if (!deletingAccount || state == AccountViewModel.EndpointState.LOADING) return;
            deletingAccount = false;
            if (state == AccountViewModel.EndpointState.SUCCESS) logout();
        });
        accountViewModel.invitationSent.observe(getViewLifecycleOwner(), answer -> {
            if (skipInvitationReplay) {
                skipInvitationReplay = false;
                return;
            }
            if (CommonUtils.isStringNullOrEmpty(answer)) return;
            toast(answer);
            // An invitation answer reloads the teacher list.
            loadTeachers();
        });
        accountViewModel.getAllteachersList.observe(getViewLifecycleOwner(), this::showTeachers);
        accountViewModel.notification_accepted_rejected.observe(getViewLifecycleOwner(), code -> {
            if (answeredTeacher == null) return;
            PersonModel teacher = answeredTeacher;
            answeredTeacher = null;
            // Codes 1 and -1 take the answered record out of the list (by equals). On 1 it is
            // appended again at the end, on -1 it stays out, and any other code keeps the list and
            // shows a failure.
            if (code == 1 || code == -1) {
                ArrayList<PersonModel> all = new ArrayList<>(accountViewModel.getAllteachersList.getValue());
                all.remove(teacher);
                if (code == 1) all.add(teacher);
                updateTeachers(all);
            } else {
                toast(getString(R.string.account_invitation_failed));
            }
        });
    }

    /**
     * Shows the panel of the current state: the signed-in panel only for the user who is signed
     * in, the sign-in panel otherwise. The controls follow the user's settings.
     */
    private void onUserUpdated(User user) {
        boolean signedIn = isSignedIn();
        // When signed in but shown no user or another one, nothing on screen changes until the
        // signed-in user's record, fetched by username, comes back through setUser.
        if (signedIn && (user == null || !CommonKeyValueStore.getUsername().equals(user.getName()))) {
            // another id's user, e.g. the anonymous one posted when sign-up deletes its record:
            // follow the signed-in user's record instead
            Repository.getInstance().getCurrentUser(CommonKeyValueStore.getUsername(), accountViewModel::setUser);
            return;
        }
        // The settings follow any user that arrives, signed in or anonymous.
        if (user != null) bindSettings(user);
        if (signedIn) binding.currentUserLayout.setUser(user);
        // The panels switch only when the signed-in state differs from the one last shown; the
        // first call always passes.
        if (shownSignedIn != null && shownSignedIn == signedIn) return;
        // the exercises and teachers belong to the id now in use
        if (shownSignedIn != null) loadStats();
        shownSignedIn = signedIn;
        binding.loginLayout.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        binding.currentUserLayout.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        binding.llTeachersNotsigned.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        binding.myteachersLayout.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        // On each switch to signed in, the user layout is reset and the teachers are loaded.
        if (signedIn) {
            binding.currentUserLayout.reset();
            loadTeachers();
        }
    }

    // the main page: no sign-up step and no recovery panel open
    private void showMain() {
        binding.ageVerificationContainer.setVisibility(View.GONE);
        binding.privacyContainer.setVisibility(View.GONE);
        binding.signUpContainer.setVisibility(View.GONE);
        binding.usernameRecoveryContainer.setVisibility(View.GONE);
        binding.passwordRecoveryContainer.setVisibility(View.GONE);
        binding.recoveryMsgTxtView.setVisibility(View.GONE);
        binding.upButton.setVisibility(View.GONE);
        binding.referenceLayout.setVisibility(View.VISIBLE);
        // The sign-in form comes back only when no one is signed in.
        binding.loginLayout.setVisibility(isSignedIn() ? View.GONE : View.VISIBLE);
        binding.userStatsLayout.setVisibility(View.VISIBLE);
        binding.teacherContainer.setVisibility(View.VISIBLE);
        binding.accountPrivacyButton.setVisibility(View.VISIBLE);
        binding.checkInButton.setVisibility(View.VISIBLE);
    }

    // ---------------------------------------------------------------- sign in and recovery

    private void initSignIn() {
        binding.signIn.setOnClickListener(v -> {
            String username = binding.editTextUsername.getText().toString().trim();
            String password = binding.editTextPassword.getText().toString();
            binding.userLoginFailedTextview.setVisibility(View.GONE);
            // Empty fields stop the request here and show the error under the form.
            if (username.isEmpty() || password.isEmpty()) {
                binding.userLoginFailedTextview.setText(R.string.account_fill_all_fields);
                binding.userLoginFailedTextview.setVisibility(View.VISIBLE);
                return;
            }
            // Set before the request so the logIn observer takes the answer.
            signingIn = true;
            accountViewModel.signIn(username, password);
        });
        binding.forgotNicknameButton.setOnClickListener(v -> showRecovery(true));
        binding.forgotpasswordButton.setOnClickListener(v -> showRecovery(false));
        binding.backwardButton1.setOnClickListener(v -> showMain());
        binding.backwardButton2.setOnClickListener(v -> showMain());
        binding.rcvrUsernameBtn.setOnClickListener(v -> {
            String email = binding.editTextEmail.getText().toString().trim();
            // Username recovery needs a valid email address; otherwise the error appears in the
            // recovery message.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                showRecoveryMessage(getString(R.string.account_invalid_email));
                return;
            }
            accountViewModel.recoverUsername(email, requireContext());
        });
        binding.rcvrPwdBtn.setOnClickListener(v -> {
            // Password recovery reads the username from the sign-in field.
            String username = binding.editTextUsername.getText().toString().trim();
            if (username.isEmpty()) {
                showRecoveryMessage(getString(R.string.account_fill_all_fields));
                return;
            }
            accountViewModel.recoverPassword(username, requireContext());
        });
    }

    private void showRecovery(boolean username) {
        binding.usernameRecoveryContainer.setVisibility(username ? View.VISIBLE : View.GONE);
        binding.passwordRecoveryContainer.setVisibility(username ? View.GONE : View.VISIBLE);
        // Opening a panel hides the message of an earlier recovery.
        binding.recoveryMsgTxtView.setVisibility(View.GONE);
    }

    private void showRecoveryMessage(String message) {
        binding.recoveryMsgTxtView.setText(message);
        binding.recoveryMsgTxtView.setVisibility(View.VISIBLE);
    }

    // ---------------------------------------------------------------- sign up

    private void initSignUp() {
        // Sign-up runs in steps: the age question, privacy consent, then the form; the up button
        // returns to the main page from any of them.
        binding.newAccBtn.setOnClickListener(v -> {
            binding.referenceLayout.setVisibility(View.GONE);
            binding.upButton.setVisibility(View.VISIBLE);
            binding.ageVerificationContainer.setVisibility(View.VISIBLE);
        });
        binding.over13Button.setOnClickListener(v -> showPrivacyConsent(false));
        // Under-13 users see one more privacy paragraph.
        binding.under13Button.setOnClickListener(v -> showPrivacyConsent(true));
        binding.disagreePrivacyButton.setOnClickListener(v -> showMain());
        // After consent only the form shows; sign-in, stats, teachers and the links are hidden.
        binding.agreePrivacyButton.setOnClickListener(v -> {
            binding.privacyContainer.setVisibility(View.GONE);
            binding.referenceLayout.setVisibility(View.VISIBLE);
            binding.loginLayout.setVisibility(View.GONE);
            binding.userStatsLayout.setVisibility(View.GONE);
            binding.teacherContainer.setVisibility(View.GONE);
            binding.accountPrivacyButton.setVisibility(View.GONE);
            binding.checkInButton.setVisibility(View.GONE);
            binding.signUpContainer.setVisibility(View.VISIBLE);
        });
        binding.upButton.setOnClickListener(v -> showMain());
        binding.backwardButton.setOnClickListener(v -> showMain());
        binding.signUpButton.setOnClickListener(v -> signUp());
    }

    private void showPrivacyConsent(boolean under13) {
        binding.privacytv5.setVisibility(under13 ? View.VISIBLE : View.GONE);
        binding.ageVerificationContainer.setVisibility(View.GONE);
        binding.privacyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the form, then asks whether the username is taken; the names observer creates the
     * user when it is free. Birth date, country, gender and the other settings come from the
     * settings controls.
     */
    private void signUp() {
        String username = binding.usernameEditText.getText().toString().trim();
        String email = binding.emailEditText.getText().toString().trim();
        String password = binding.pwdEditText.getText().toString();
        String repeat = binding.repeatpwdEditText.getText().toString();
        binding.userExistsTextview.setVisibility(View.GONE);
        binding.userEmailValidateTextview.setVisibility(View.GONE);
        // The checks run in order and only the first failing one is reported: empty fields, email
        // format, at least 8 password characters, then a matching repeat.
        if (username.isEmpty() || email.isEmpty() || password.isEmpty() || repeat.isEmpty()) {
            toast(getString(R.string.account_fill_all_fields));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.userEmailValidateTextview.setText(R.string.account_invalid_email);
            binding.userEmailValidateTextview.setVisibility(View.VISIBLE);
        } else if (password.length() < 8) {
            toast(getString(R.string.account_password_short));
        } else if (!password.equals(repeat)) {
            toast(getString(R.string.account_passwords_mismatch));
        } else {
            User user = new User(username, password, email);
            // Gender, mode, colour and numerals come from settings, the user whose values the
            // controls show.
            user.setGender(settings.getGender());
            // Month positions 0 to 11 become months 1 to 12; the year is read back from years at
            // the selected position.
            user.getDob().setMonth(binding.spinnerMonth.getSelectedItemPosition() + 1);
            user.getDob().setYear(Integer.parseInt(years.get(binding.spinnerYear.getSelectedItemPosition())));
            // The country is set only while the country spinner has a selection.
            if (binding.spinnerCountries.getSelectedItemPosition() >= 0)
                user.setLocation(countries.get(binding.spinnerCountries.getSelectedItemPosition()).getCountryName());
            user.setLanguage(languages.get(binding.spinnerLanguage.getSelectedItemPosition()));
            user.setMode(settings.isMode());
            user.setColor(settings.isColor());
            user.setNumerals(settings.isNumerals());
            // Held before the check, so the names observer creates exactly this user.
            nameCheckUser = user;
            accountViewModel.checkUserNames(username);
        }
    }

    // ---------------------------------------------------------------- signed in

    private void initSignedIn() {
        CurrentUserLayout currentUserLayout = binding.currentUserLayout;
        currentUserLayout.setEmailIconClickListener(v -> {
            // Edits go on a copy, so the user object held by the view model is not changed
            // directly.
            User user = copyOfUser();
            user.setEmail(currentUserLayout.getNewEmail());
            accountViewModel.updateEmail(user, requireContext());
            currentUserLayout.onUpdateEmail();
        });
        currentUserLayout.setFLIconClickListener(v -> {
            User user = copyOfUser();
            user.setFirstName(currentUserLayout.getFirstName());
            user.setLastName(currentUserLayout.getLastName());
            accountViewModel.updateFirstLastName(user);
            currentUserLayout.onUpdateFLName();
        });
        currentUserLayout.setLogoutClickListener(v -> logout());
        currentUserLayout.setDeleteAccountClickListener(v -> {
            // Set before the request so the endpoint-state observer takes the answer.
            deletingAccount = true;
            accountViewModel.deleteAccountInUsers();
        });
    }

    private User copyOfUser() {
        Gson gson = new Gson();
        // A Gson round trip gives a separate object holding the fields Gson writes.
        return gson.fromJson(gson.toJson(accountViewModel.getUser().getValue()), User.class);
    }

    // the device goes back to a new anonymous id, whose user is fetched again
    private void logout() {
        // The teacher list and the user are cleared first; the fetched user then reaches
        // onUserUpdated like any other.
        binding.currentUserLayout.logout();
        binding.currentUserLayout.reset();
        accountViewModel.getAllteachersList.setValue(new ArrayList<>());
        accountViewModel.setUser(null);
        Repository.getInstance().getCurrentUser(CommonKeyValueStore.getUserId(), accountViewModel::setUser);
    }

    // ---------------------------------------------------------------- stats

    private void loadStats() {
        // Each callback checks binding, because the answer can arrive after the view is destroyed.
        accountViewModel.updateAchievementTextView(
                word -> { if (binding != null) binding.achievementTextView.setText(word); },
                total -> { if (binding != null) binding.totalExerciseTextView.setText(total); },
                today -> { if (binding != null) binding.todayExerciseTextView.setText(today); },
                week -> { if (binding != null) binding.weekExerciseTextView.setText(week); });
        accountViewModel.updateStar(
                today -> { if (binding != null) lightStars(today, TODAY_STARS, binding.todayStarStart, binding.todayStarMiddle, binding.todayStarEnd); },
                week -> { if (binding != null) lightStars(week, WEEK_STARS, binding.weekStarStart, binding.weekStarMiddle, binding.weekStarEnd); });
    }

    private void lightStars(String count, int[] needed, ImageView... stars) {
        // Example: today's count "25" against 10, 20 and 30 lights the first two stars and leaves
        // the third at quarter alpha.
        for (int i = 0; i < stars.length; i++)
            stars[i].setAlpha(Integer.parseInt(count) >= needed[i] ? 1f : 0.25f);
    }

    // ---------------------------------------------------------------- settings

    private void initSettings() {
        // getMonths can return a thirteenth, empty name; copyOf keeps the twelve months, in
        // English whatever the device locale.
        String[] months = Arrays.copyOf(DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths(), 12);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        years.clear();
        // Years count down, so position 0 is the current year.
        for (int year = thisYear; year > thisYear - YEARS_SHOWN; year--) years.add(String.valueOf(year));
        languages = Arrays.asList(getResources().getStringArray(R.array.account_languages));
        countries = UTILS.getInstance().getCountryList();
        binding.spinnerMonth.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.spinner_lang_item, months));
        binding.spinnerYear.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.spinner_lang_item, years));
        binding.spinnerLanguage.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.spinner_lang_item, languages));
        binding.spinnerCountries.setAdapter(new CountryAdapter(requireContext(), countries));

        binding.switchDarkMode.addSwitchObserver((switchView, isChecked) -> {
            // The bindingSettings check drops the calls that bindSettings itself causes.
            if (bindingSettings) return;
            // Each switch writes to settings, which is the bound user object, stores the value
            // locally and sends the one changed field by name.
            settings.setMode(isChecked);
            CommonKeyValueStore.updateUserMode(isChecked);
            accountViewModel.updateUserDetails(settings, "mode");
            // Night mode is applied at once.
            AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        });
        binding.switchColorMode.addSwitchObserver((switchView, isChecked) -> {
            if (bindingSettings) return;
            settings.setColor(isChecked);
            CommonKeyValueStore.useTealText(isChecked);
            accountViewModel.updateUserDetails(settings, "color");
        });
        binding.switchNumerals.addSwitchObserver((switchView, isChecked) -> {
            if (bindingSettings) return;
            settings.setNumerals(isChecked);
            // Numerals are set in three places together: the key-value flag, the language flag and
            // Settings.
            CommonKeyValueStore.putBoolean("numerals", isChecked);
            CommonKeyValueStore.useArabicLanguage(isChecked);
            Settings.setArabicNumberal(isChecked);
            accountViewModel.updateUserDetails(settings, "numerals");
        });
        binding.switchGender.addSwitchObserver((switchView, state) -> {
            if (bindingSettings) return;
            settings.setGender(state);
            CommonKeyValueStore.putInt("gender", state);
            accountViewModel.updateUserDetails(settings, "gender");
        });
        // The spinner callbacks run only after onSelected's filter lets a selection through.
        onSelected(binding.spinnerLanguage, position -> {
            settings.setLanguage(languages.get(position));
            CommonKeyValueStore.updateUserLang(settings.getLanguage());
            accountViewModel.updateUserDetails(settings, "language");
        });
        onSelected(binding.spinnerMonth, position -> {
            // Month and year both send the whole date under "dob".
            settings.getDob().setMonth(position + 1);
            accountViewModel.updateUserDetails(settings, "dob");
        });
        onSelected(binding.spinnerYear, position -> {
            settings.getDob().setYear(Integer.parseInt(years.get(position)));
            accountViewModel.updateUserDetails(settings, "dob");
        });
        onSelected(binding.spinnerCountries, position -> {
            String country = countries.get(position).getCountryName();
            settings.setLocation(country);
            CommonKeyValueStore.putString("location", country);
            accountViewModel.updateUserDetails(settings, "location");
        });
    }

    private interface OnSelected {
        void selected(int position);
    }

    // a spinner also reports the selection made by bindSettings (kept as its tag) on layout: only
    // another item chosen after a user was bound is written
    private void onSelected(Spinner spinner, OnSelected onSelected) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: bindSettings selects language 2 and tags it 2, so the layout's report
                // of position 2 is dropped; a later choice of 4 is tagged 4 and written.
                if (!settingsBound || bindingSettings || Integer.valueOf(position).equals(spinner.getTag())) return;
                // The tag is updated before the callback, so a repeated report of the same item is
                // dropped.
                spinner.setTag(position);
                onSelected.selected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void bindSettings(User user) {
        // settings becomes the user object itself, so the listeners' later edits change it too.
        settings = user;
        // The flag stays set for the whole binding, so no control listener writes back the values
        // being set.
        bindingSettings = true;
        binding.switchDarkMode.setChecked(user.isMode());
        binding.switchColorMode.setChecked(user.isColor());
        binding.switchNumerals.setChecked(user.isNumerals());
        binding.switchGender.setState(user.getGender());
        // indexOf gives -1 for a language or year not in the list; select then leaves the spinner
        // where it was.
        select(binding.spinnerLanguage, languages.indexOf(user.getLanguage()));
        select(binding.spinnerMonth, user.getDob().getMonth() - 1);
        select(binding.spinnerYear, years.indexOf(String.valueOf(user.getDob().getYear())));
        int country = -1;
        // With duplicate country names the last match wins; no match leaves -1.
        for (int i = 0; i < countries.size(); i++)
            if (countries.get(i).getCountryName().equals(user.getLocation())) country = i;
        select(binding.spinnerCountries, country);
        bindingSettings = false;
        // From here on, the spinner listeners may write.
        settingsBound = true;
    }

    private void select(Spinner spinner, int position) {
        // setSelection with false skips the animation. The tag records whatever is selected, even
        // when the position was out of range, so that selection's echo is ignored.
        if (position >= 0 && position < spinner.getCount()) spinner.setSelection(position, false);
        spinner.setTag(spinner.getSelectedItemPosition());
    }

    // ---------------------------------------------------------------- teachers

    private void initTeachers() {
        binding.rcTeachers.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rcIncomingNotifications.setLayoutManager(new LinearLayoutManager(requireContext()));
        // tapping a teacher offers to remove it
        binding.rcTeachers.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Listeners are set as rows attach and removed as they detach; the adapter
                // position indexes shownTeachers, which holds the same teachers in the same order.
                view.setOnClickListener(v -> {
                    int position = binding.rcTeachers.getChildAdapterPosition(v);
                    // NO_POSITION, for a row being removed, is ignored.
                    if (position != RecyclerView.NO_POSITION) confirmRemove(shownTeachers.get(position));
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnClickListener(null);
            }
        });
        binding.btnSendInvitation.setOnClickListener(v -> {
            String teacher = binding.edTeacherEmail.getText().toString().trim();
            // An empty address is ignored; otherwise the field is cleared and the invitation is
            // sent for the current user.
            if (teacher.isEmpty()) return;
            binding.edTeacherEmail.setText("");
            accountViewModel.checkUserExistenceSendInvitation(teacher, accountViewModel.getUser().getValue());
        });
    }

    private void loadTeachers() {
        // Only a signed-in user has teachers to load.
        if (isSignedIn()) accountViewModel.getMyTeachers(CommonKeyValueStore.getUsername(), 0L, false);
    }

    // the user's teacher records: a negative status is an invitation waiting for this user's answer
    private void showTeachers(List<PersonModel> all) {
        List<PersonModel> invitations = new ArrayList<>();
        // shownTeachers is replaced, not cleared, and the adapter gets its own copy.
        shownTeachers = new ArrayList<>();
        for (PersonModel teacher : all) {
            if (teacher.getStatus() < 0) invitations.add(teacher);
            else shownTeachers.add(teacher);
        }
        binding.rcTeachers.setAdapter(new AllTeachersAdapter(new ArrayList<>(shownTeachers)));
        binding.rcIncomingNotifications.setAdapter(new InNotificationAdapter(invitations, this));
        // The invitation section shows only when there is at least one invitation.
        binding.layoutNotification.setVisibility(invitations.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private ArrayList<PersonModel> teachersWithout(PersonModel teacher) {
        ArrayList<PersonModel> teachers = new ArrayList<>(shownTeachers);
        // remove relies on PersonModel equality and drops only the first match.
        teachers.remove(teacher);
        return teachers;
    }

    // shows the new list and keeps the local copy of the user's teachers
    private void updateTeachers(ArrayList<PersonModel> all) {
        // setValue reaches the showTeachers observer at once while the view is active, so
        // shownTeachers already holds the new list when it is stored.
        accountViewModel.getAllteachersList.setValue(all);
        KeyValueStore.putListTeachers(Constants.teachers, new ArrayList<>(shownTeachers));
    }

    @Override
    public void acceptedStudents(PersonModel model, boolean status) {
        // The teacher list as it would be after the answer: an accepted teacher is added, a
        // rejected one is left out.
        ArrayList<PersonModel> myTeachers = teachersWithout(model);
        if (status) myTeachers.add(model);
        // Held so the accept/reject observer knows which record was answered.
        answeredTeacher = model;
        accountViewModel.notificationRespose(CommonKeyValueStore.getUsername(), myTeachers, status, model);
    }

    private void confirmRemove(PersonModel teacher) {
        ConfirmMessageRejectBinding dialogBinding = ConfirmMessageRejectBinding.inflate(getLayoutInflater());
        dialogBinding.maintext.setText(getString(R.string.account_remove_teacher, teacher.getTeacherUserName()));
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(dialogBinding.getRoot()).create();
        dialogBinding.tvDontRemove.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.tvRemove.setOnClickListener(v -> {
            ArrayList<PersonModel> removed = new ArrayList<>();
            removed.add(teacher);
            // The deletion is requested and the list on screen is updated at once, without waiting
            // for an answer.
            accountViewModel.deleteTeachers(CommonKeyValueStore.getUsername(), teachersWithout(teacher), removed);
            ArrayList<PersonModel> all = new ArrayList<>(accountViewModel.getAllteachersList.getValue());
            all.remove(teacher);
            updateTeachers(all);
            dialog.dismiss();
        });
        dialog.show();
    }
}
