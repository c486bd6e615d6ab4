/*
 * Drives the Account tab of MainActivity end to end against the Firestore test store, which
 * emptyStore clears before each test, and against CommonKeyValueStore. openAccount builds the
 * activity, opens the profile tab and binds page to the fragment's view; every helper that uses
 * page or current needs it to have run first. storeUser seeds users, and ref and doc read or write
 * documents by slash path. Results are checked in the stored documents, in CommonKeyValueStore and
 * in view visibility. The mail test also starts a LocalApiServer on the port of
 * Constants.SERVER_BASE_URL and polls with waitFor until its answers arrive.
 */
package com.dratania.stdlib.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.Constants;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.stdlib.MainActivity;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Repository;
import com.dratania.stdlib.databinding.AccountFragmentBinding;
import com.dratania.stubs.LocalApiServer;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The jobs of the Account tab, each from the app's start (MainActivity, tab ll_profile). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Both fields are set by openAccount; page is the binding of the Account fragment's view at
     * that moment.
     */
    private MainActivity main;
    private AccountFragmentBinding page;

    @Before
    public void emptyStore() {
        // Each test starts with no documents, so users and settings from earlier tests cannot
        // change the results.
        FirebaseFirestore.clearForTests();
    }

    @After
    public void dayMode() {
        // The dark-mode test changes the process-wide default night mode, so it is reset after
        // every test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    // posted work and the next layout passes (spinner selections are reported after layout)
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    // answers that come back from the local HTTP server on its own threads
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, sleeping 25 ms of real time between polls, then idles once more
        // so the last posted UI work runs. A timeout does not fail by itself; the assert that
        // follows does.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
    }

    static DocumentReference ref(String path) {
        // Segments alternate between collection and document. For example, "users/x/teachers/y"
        // becomes collection users, document x, collection teachers, document y. The path needs an
        // even number of segments.
        String[] part = path.split("/");
        DocumentReference ref = FirebaseFirestore.getInstance().collection(part[0]).document(part[1]);
        for (int i = 2; i < part.length; i += 2) ref = ref.collection(part[i]).document(part[i + 1]);
        return ref;
    }

    static DocumentSnapshot doc(String path) {
        // getResult reads the task without waiting, so the store's get must already be complete
        // when it returns.
        return ref(path).get().getResult();
    }

    /** users/{name} as sign-up writes it, with password "secret123". */
    static void storeUser(String name, String email) {
        Map<String, Object> dob = new HashMap<>();
        dob.put("month", 3);
        dob.put("year", 2014);
        Map<String, Object> user = new HashMap<>();
        user.put("name", name);
        user.put("password", "secret123");
        // passwordv1 holds Repository.encrypt of the same password. Sign-up and password change
        // are both checked against this field.
        user.put("passwordv1", Repository.getInstance().encrypt("secret123"));
        user.put("email", email);
        user.put("emailVerified", false);
        user.put("numerals", false);
        user.put("dob", dob);
        ref("users/" + name).set(user);
        idle();
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void openAccount() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.ll_profile).performClick();
        idle();
        page = AccountFragmentBinding.bind(current().requireView());
    }

    private static void type(TextView field, String text) {
        // setText fires the field's text watchers, as typing would.
        field.setText(text);
    }

    private void signIn(String name, String password) {
        type(page.editTextUsername, name);
        type(page.editTextPassword, password);
        page.signIn.performClick();
        idle();
    }

    private void signOut() {
        // Sign-out takes three presses in this order: the settings button and then the two logout
        // buttons.
        page.currentUserLayout.findViewById(R.id.userAccountSettingsButton1).performClick();
        page.currentUserLayout.findViewById(R.id.LogoutButton1).performClick();
        page.currentUserLayout.findViewById(R.id.LogoutButton2).performClick();
        idle();
    }

    private String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signUpCreatesTheUserWhoThenSignsIn() {
        openAccount();
        page.newAccBtn.performClick();
        // Both consent buttons must be pressed before the sign-up form is shown.
        page.over13Button.performClick();
        page.agreePrivacyButton.performClick();
        assertEquals(View.VISIBLE, page.signUpContainer.getVisibility());
        // The country spinner's position 5 is read back later as the stored location. The
        // selection is only reported after the idle that follows.
        page.spinnerCountries.setSelection(5);
        idle();
        type(page.usernameEditText, "ana");
        type(page.emailEditText, "ana@school.example");
        type(page.pwdEditText, "secret123");
        type(page.repeatpwdEditText, "secret123");
        page.signUpButton.performClick();
        idle();

        DocumentSnapshot ana = doc("users/ana");
        assertTrue(ana.exists());
        assertEquals("ana@school.example", ana.getString("email"));
        assertEquals(Repository.getInstance().encrypt("secret123"), ana.getString("passwordv1"));
        assertEquals("France", ana.getString("location"));
        // The emails document counts the users registered under an address, and the first sign-up
        // makes it 1.
        assertEquals(1L, doc("emails/ana@school.example").getLong("usersCount").longValue());
        assertEquals("ana", CommonKeyValueStore.getUsername());
        assertEquals(View.VISIBLE, page.currentUserLayout.getVisibility());
        assertEquals(View.GONE, page.loginLayout.getVisibility());
        assertEquals(View.GONE, page.signUpContainer.getVisibility());

        signOut();
        // Signing in again after sign-out proves that the stored password hash matches the typed
        // password.
        signIn("ana", "secret123");
        assertEquals("ana", CommonKeyValueStore.getUsername());
        assertEquals(View.VISIBLE, page.currentUserLayout.getVisibility());
    }

    @Test
    public void signInChecksThePasswordAndSignOutReturnsToSignIn() {
        storeUser("ana", "ana@school.example");
        openAccount();
        signIn("ana", "wrong-password");
        // A wrong password shows the failure text and keeps the login layout on screen.
        assertEquals("Incorrect username or password", page.userLoginFailedTextview.getText().toString());
        assertEquals(View.VISIBLE, page.loginLayout.getVisibility());

        signIn("ana", "secret123");
        assertEquals("ana", CommonKeyValueStore.getUsername());
        assertEquals(View.VISIBLE, page.currentUserLayout.getVisibility());
        assertEquals("ana", ((TextView) page.currentUserLayout.findViewById(R.id.userNameTextView)).getText().toString());

        signOut();
        // Sign-out empties the stored username.
        assertEquals("", CommonKeyValueStore.getUsername());
        assertEquals(View.VISIBLE, page.loginLayout.getVisibility());
        assertEquals(View.GONE, page.currentUserLayout.getVisibility());
    }

    @Test
    public void recoveryAndVerificationMailsGoThroughTheServer() throws Exception {
        // The server listens on the port of the app's base URL, so the app's mail requests reach
        // it.
        LocalApiServer server = new LocalApiServer(Uri.parse(Constants.SERVER_BASE_URL).getPort());
        server.start();
        try {
            storeUser("ana", "ana@school.example");
            openAccount();
            page.forgotNicknameButton.performClick();
            type(page.editTextEmail, "ana@school.example");
            page.rcvrUsernameBtn.performClick();
            waitFor(() -> server.getMails().size() == 1);
            assertTrue(server.getMails().get(0).body.contains("ana"));
            // The message on screen changes only after the HTTP answer arrives, so it is waited
            // for apart from the mail.
            waitFor(() -> "Email sent with usernames".equals(page.recoveryMsgTxtView.getText().toString()));
            assertEquals("Email sent with usernames", page.recoveryMsgTxtView.getText().toString());

            page.forgotpasswordButton.performClick();
            type(page.editTextUsername, "ana");
            page.rcvrPwdBtn.performClick();
            waitFor(() -> server.getMails().size() == 2);
            assertEquals("Reset your password", server.getMails().get(1).subject);

            signIn("ana", "secret123");
            page.currentUserLayout.findViewById(R.id.resendButton).performClick();
            waitFor(() -> server.getMails().size() == 3);
            assertEquals("Verify your e-mail", server.getMails().get(2).subject);
        } finally {
            server.stop();
        }
    }

    @Test
    public void signedInPanelEditsEmailNamesAndPassword() {
        storeUser("ana", "ana@school.example");
        openAccount();
        signIn("ana", "secret123");
        CurrentUserLayout panel = page.currentUserLayout;
        panel.findViewById(R.id.userAccountSettingsButton1).performClick();

        // Each value is opened with its edit button and saved with its icon container.
        panel.findViewById(R.id.editCurrentEmailUserButton).performClick();
        type(panel.findViewById(R.id.currentEmailEditText), "ana@home.example");
        panel.findViewById(R.id.emailIconContainerrr).performClick();
        idle();
        assertEquals("ana@home.example", doc("users/ana").getString("email"));
        // Changing the email sets emailVerified back to false.
        assertFalse(doc("users/ana").getBoolean("emailVerified"));

        panel.findViewById(R.id.editCurrentFLUserButton).performClick();
        type(panel.findViewById(R.id.currentFnEditText), "Ana");
        type(panel.findViewById(R.id.currentLnEditText), "Diaz");
        panel.findViewById(R.id.FLIconContainerrr).performClick();
        idle();
        assertEquals("Ana", doc("users/ana").getString("firstname"));
        assertEquals("Ana Diaz", ((TextView) panel.findViewById(R.id.currentUserFirstLastName)).getText().toString());

        View passwordIcon = panel.findViewById(R.id.currentUserPasswordIconContainer);
        // The same icon is pressed three times. The current password is typed before the second
        // press, and the new password is typed into both fields before the third. The stored hash
        // must then match the new password.
        passwordIcon.performClick();
        type(panel.findViewById(R.id.currentPwdEditText), "secret123");
        passwordIcon.performClick();
        type(panel.findViewById(R.id.currentPwdEditText), "newsecret1");
        type(panel.findViewById(R.id.newPwdEditText), "newsecret1");
        passwordIcon.performClick();
        idle();
        assertEquals(Repository.getInstance().encrypt("newsecret1"), doc("users/ana").getString("passwordv1"));
        assertEquals("Password updated successfully!", lastToast());
    }

    @Test
    public void aChangedFirstNameCanStillBeSavedAfterTheLastNameIsRetyped() {
        storeUser("ana", "ana@school.example");
        Map<String, Object> names = new HashMap<>();
        names.put("firstname", "Ana");
        names.put("lastname", "Diaz");
        // Both names are stored first, so the edit below starts from saved values.
        ref("users/ana").update(names);
        openAccount();
        signIn("ana", "secret123");
        CurrentUserLayout panel = page.currentUserLayout;
        panel.findViewById(R.id.userAccountSettingsButton1).performClick();

        panel.findViewById(R.id.editCurrentFLUserButton).performClick();
        type(panel.findViewById(R.id.currentFnEditText), "Anna");
        type(panel.findViewById(R.id.currentLnEditText), "Dia");
        // The last name ends up equal to its stored value while the first name still differs, and
        // the save icon must stay visible.
        type(panel.findViewById(R.id.currentLnEditText), "Diaz");
        View save = panel.findViewById(R.id.FLIconContainerrr);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        idle();
        assertEquals("Anna", doc("users/ana").getString("firstname"));
        assertEquals("Anna Diaz", ((TextView) panel.findViewById(R.id.currentUserFirstLastName)).getText().toString());
    }

    @Test
    public void settingsAreWrittenToTheUserAndApplied() {
        openAccount();
        // With no user signed in, settings are written to the document named by the store's user
        // id.
        String id = CommonKeyValueStore.getUserId();
        page.switchNumerals.performClick();
        // Every control is followed by an idle, because the spinners report their selections only
        // after layout.
        idle();
        page.switchColorMode.performClick();
        idle();
        page.switchGender.setState(2);
        idle();
        page.spinnerLanguage.setSelection(1);
        idle();
        // The month spinner's position 6 is stored as dob month 7, one more than the position.
        page.spinnerMonth.setSelection(6);
        idle();
        page.spinnerCountries.setSelection(3);
        idle();
        DocumentSnapshot user = doc("users/" + id);
        assertTrue(user.getBoolean("numerals"));
        assertTrue(CommonKeyValueStore.isArabicLanguage());
        // Pressing the color switch once stores false.
        assertFalse(user.getBoolean("color"));
        assertFalse(CommonKeyValueStore.useTealTextIsTrue());
        assertEquals(2L, user.getLong("gender").longValue());
        assertEquals("Arabic", user.getString("language"));
        assertEquals("Arabic", CommonKeyValueStore.getUserLanguage());
        assertEquals(7, ((Number) ((Map<?, ?>) user.get("dob")).get("month")).intValue());
        assertEquals("Canada", user.getString("location"));

        page.switchDarkMode.performClick();
        idle();
        assertTrue(doc("users/" + id).getBoolean("mode"));
        assertTrue(CommonKeyValueStore.getUserMode());
        // Turning on dark mode changes the app-wide night mode, which dayMode resets afterwards.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void statsCountTodayWeekAndTotalFromTheRecordedExercises() {
        Robolectric.buildActivity(MainActivity.class).setup();
        String id = CommonKeyValueStore.getUserId();
        // One day is 86,400,000 ms.
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        Map<String, Object> completed = new HashMap<>();
        // The three timestamps are 1 s, 3 days and 10 days old. The total counts 3, today counts
        // only the first, and the week counts the first two.
        completed.put("1_1_1", Arrays.asList(new Timestamp(new Date(now - 1000)), new Timestamp(new Date(now - 3 * day))));
        completed.put("2_1_1", Arrays.asList(new Timestamp(new Date(now - 10 * day))));
        // The exercises are written before openAccount, so the counts are read when the page
        // opens.
        ref("users/" + id + "/exercises/completedEx").set(completed);
        idle();
        openAccount();
        assertEquals("3", page.totalExerciseTextView.getText().toString());
        assertEquals("1", page.todayExerciseTextView.getText().toString());
        assertEquals("2", page.weekExerciseTextView.getText().toString());
        assertEquals("Hello!", page.achievementTextView.getText().toString());
    }

    @Test
    public void teachersAreInvitedListedAnsweredAndRemoved() {
        storeUser("ana", "ana@school.example");
        Map<String, Object> invitation = new HashMap<>();
        invitation.put("teacherUserName", "mrlee");
        invitation.put("stdUserName", "ana");
        // The invitation's status starts at -100 and must be 2 after it is accepted.
        invitation.put("status", -100);
        invitation.put("updatedAt", 5L);
        ref("users/ana/teachers/mrlee").set(invitation);
        openAccount();
        signIn("ana", "secret123");
        assertEquals(View.VISIBLE, page.myteachersLayout.getVisibility());
        assertEquals(View.VISIBLE, page.layoutNotification.getVisibility());

        type(page.edTeacherEmail, "nobody");
        page.btnSendInvitation.performClick();
        idle();
        // The invitation is refused for a name with no users document.
        assertEquals("User does not exist!", lastToast());

        RecyclerView invitations = page.rcIncomingNotifications;
        // measure and layout make the RecyclerView create its rows; without them getChildAt(0)
        // returns null.
        invitations.measure(0, 0);
        invitations.layout(0, 0, 1000, 1000);
        invitations.getChildAt(0).findViewById(R.id.img_yes).performClick();
        idle();
        assertEquals(2L, doc("users/ana/teachers/mrlee").getLong("status").longValue());
        // Accepting also writes the matching document under the teacher.
        assertTrue(doc("teachers/mrlee/students/ana").exists());
        assertEquals(View.GONE, page.layoutNotification.getVisibility());
        assertEquals(1, page.rcTeachers.getAdapter().getItemCount());

        RecyclerView teachers = page.rcTeachers;
        teachers.measure(0, 0);
        teachers.layout(0, 0, 1000, 1000);
        teachers.getChildAt(0).performClick();
        // A teacher row opens a dialog, and its remove item deletes the link document.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_remove).performClick();
        idle();
        assertFalse(doc("users/ana/teachers/mrlee").exists());
        assertEquals(0, page.rcTeachers.getAdapter().getItemCount());
    }

    @Test
    public void pastAssignmentsAreGroupedByTeacher() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String start = String.valueOf(System.currentTimeMillis());
        // Three archived assignments are stored for two teachers: two for one and one for the
        // other.
        CommonKeyValueStore.putListObject(Constants.archivedAssignments, new ArrayList<>(Arrays.asList(
                new Assignmentsdata("a1", "mrlee", 1, 1, 2, start, start, 10, 0),
                new Assignmentsdata("a2", "mrlee", 2, 1, 1, start, start, 5, 0),
                new Assignmentsdata("a3", "mrsfox", 1, 2, 3, start, start, 8, 0))));
        openAccount();
        assertEquals("3", page.tvArchiveassignmentSize.getText().toString());
        page.llPastAssignment.performClick();
        idle();
        View past = current().requireView();
        RecyclerView teachers = past.findViewById(R.id.all_teachers_rc);
        assertEquals(2, teachers.getAdapter().getItemCount());
        teachers.measure(0, 0);
        teachers.layout(0, 0, 1000, 1000);
        // The first row may belong to either teacher, so the expected list size is derived from
        // the name shown.
        View mrlee = teachers.getChildAt(0);
        String teacher = ((TextView) mrlee.findViewById(R.id.teacher_name)).getText().toString();
        mrlee.performClick();
        idle();
        assertEquals(View.VISIBLE, past.findViewById(R.id.ll_show_assignments).getVisibility());
        assertEquals(teacher, ((TextView) past.findViewById(R.id.tv_teacher_name)).getText().toString());
        RecyclerView list = past.findViewById(R.id.assign_teach_rc);
        assertEquals(teacher.equals("mrlee") ? 2 : 1, list.getAdapter().getItemCount());

        past.findViewById(R.id.up_button).performClick();
        past.findViewById(R.id.up_button).performClick();
        idle();
        assertTrue(current() instanceof AccountFragment);
    }

    @Test
    public void privacyAndLoginPagesOpenAndGoBack() {
        openAccount();
        page.accountPrivacyButton.performClick();
        idle();
        assertTrue(current() instanceof PrivacyWebviewFragment);
        assertEquals("http://app-vendor.example/privacy.html",
                shadowOf((android.webkit.WebView) current().requireView().findViewById(R.id.privacyWebview)).getLastLoadedUrl());
        // Going back from the privacy page returns to Account without finishing the activity.
        main.onBackPressed();
        idle();
        assertTrue(current() instanceof AccountFragment);
        assertFalse(main.isFinishing());

        // A new binding is taken from the current view, since the Account view may have been
        // recreated after the back navigation.
        AccountFragmentBinding.bind(current().requireView()).checkInButton.performClick();
        idle();
        assertTrue(current() instanceof LoginFragment);
        assertEquals("studyo", ((TextView) current().requireView().findViewById(R.id.titleTextView)).getText().toString());
        current().requireView().findViewById(R.id.up_button).performClick();
        idle();
        assertTrue(current() instanceof AccountFragment);
    }
}
