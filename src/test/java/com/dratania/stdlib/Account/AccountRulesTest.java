/*
 * Drives the account screen of a started MainActivity through its sign-up form and its view model,
 * against an in-memory Firestore that each test empties first. Setup navigates to the account page
 * and opens the form; signUp fills and submits it, and the path helpers imported from
 * AccountJobsTest seed and read documents by slash path. The tests cover form validation, the
 * taken-name and per-email user limits, password hashing at sign-in, and the completion counts and
 * achievement word that updateAchievementTextView hands to its callbacks.
 */
package com.dratania.stdlib.Account;

import static com.dratania.stdlib.Account.AccountJobsTest.doc;
import static com.dratania.stdlib.Account.AccountJobsTest.idle;
import static com.dratania.stdlib.Account.AccountJobsTest.ref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.stdlib.MainActivity;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Repository;
import com.dratania.stdlib.databinding.AccountFragmentBinding;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** The rules the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    /**
     * Set once per test in openSignUpForm; signUp and the assertions reach the form's widgets
     * through page.
     */
    private MainActivity main;
    private AccountFragmentBinding page;

    @Before
    public void openSignUpForm() {
        // Emptying the store before the activity starts keeps documents written by one test from
        // answering queries in the next.
        FirebaseFirestore.clearForTests();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The profile tab leads to the account page, and idling lets that navigation finish before
        // the fragment is looked up.
        main.findViewById(R.id.ll_profile).performClick();
        idle();
        // The account page is the navigation host's primary fragment, and binding its view gives
        // typed access to the form's widgets by id.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        page = AccountFragmentBinding.bind(host.getChildFragmentManager().getPrimaryNavigationFragment().requireView());
        // These three taps, in this order, leave the sign-up form open for signUp.
        page.newAccBtn.performClick();
        page.under13Button.performClick();
        page.agreePrivacyButton.performClick();
    }

    /**
     * Every check below goes through the form's own click handler; the idle after the click lets
     * the store reads and writes it starts finish before anything is asserted.
     */
    private void signUp(String name, String email, String password, String repeat) {
        page.usernameEditText.setText(name);
        page.emailEditText.setText(email);
        page.pwdEditText.setText(password);
        page.repeatpwdEditText.setText(repeat);
        page.signUpButton.performClick();
        idle();
    }

    /**
     * Seeds the per-address user count that sign-up reads from the emails collection.
     */
    private static void storeEmailCount(String email, int users) {
        ref("emails/" + email).set(Collections.singletonMap("usersCount", users));
        idle();
    }

    @Test
    public void signUpRefusesIncompleteOrMismatchedForms() {
        // Each refused form leaves its own trace: a toast for a missing field, a short password or
        // a mismatch, and a visible label for a malformed address.
        signUp("ana", "", "secret123", "secret123");
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
        signUp("ana", "not-an-email", "secret123", "secret123");
        assertEquals(View.VISIBLE, page.userEmailValidateTextview.getVisibility());
        // "short" has 5 characters, under the 8 the form requires.
        signUp("ana", "ana@school.example", "short", "short");
        assertEquals("The password needs at least 8 characters", ShadowToast.getTextOfLatestToast());
        signUp("ana", "ana@school.example", "secret123", "secret124");
        assertEquals("Passwords don't match", ShadowToast.getTextOfLatestToast());
        // None of the four attempts creates the user document.
        assertFalse(doc("users/ana").exists());
    }

    @Test
    public void signUpRefusesATakenNameAndASixthUserPerEmail() {
        Map<String, Object> taken = new HashMap<>();
        taken.put("name", "ana");
        taken.put("email", "old@school.example");
        ref("users/ana").set(taken);
        // The name is already stored, so the form shows its exists label and leaves the stored
        // email as it was.
        signUp("ana", "ana@school.example", "secret123", "secret123");
        assertEquals(View.VISIBLE, page.userExistsTextview.getVisibility());
        assertEquals("old@school.example", doc("users/ana").getString("email"));

        // With 5 users already on the address, a further sign-up is refused with a toast and
        // writes no user.
        storeEmailCount("family@school.example", 5);
        signUp("bo", "family@school.example", "secret123", "secret123");
        assertEquals("Signup failed! 5 users per email reached", ShadowToast.getTextOfLatestToast());
        assertFalse(doc("users/bo").exists());

        // At 4 the same sign-up passes and the count reads 5 afterwards, so a successful sign-up
        // adds one to it.
        storeEmailCount("family@school.example", 4);
        signUp("bo", "family@school.example", "secret123", "secret123");
        assertTrue(doc("users/bo").exists());
        assertEquals(5L, doc("emails/family@school.example").getLong("usersCount").longValue());
    }

    @Test
    public void passwordsAreStoredAndCheckedAsLowerCaseSha1() {
        // The repository's hash of "abc" must equal this lowercase hex string, which is the same
        // value stored below as passwordv1.
        assertEquals("a9d6c8324dd7c13bf798e82164c14c0bfe27f39f", Repository.getInstance().encrypt("abc"));
        AccountViewModel vm = new ViewModelProvider(main).get(AccountViewModel.class);
        Map<String, Object> ana = new HashMap<>();
        ana.put("name", "ana");
        ana.put("passwordv1", "a9d6c8324dd7c13bf798e82164c14c0bfe27f39f");
        ana.put("email", "ana@school.example");
        ana.put("emailVerified", true);
        ana.put("numerals", false);
        ana.put("dob", Collections.singletonMap("month", 1));
        ref("users/ana").set(ana);
        // "ABC" does not match the stored hash and sign-in reports false, so the typed password is
        // hashed exactly as entered, with no case folding.
        vm.signIn("ana", "ABC");
        idle();
        assertEquals(Boolean.FALSE, vm.getLogIn().getValue());
        vm.signIn("ana", "abc");
        idle();
        assertEquals(Boolean.TRUE, vm.getLogIn().getValue());
    }

    @Test
    public void statsCountCalendarTodayAndTheLastSevenDays() {
        // Timestamps 1 second, 25 hours, 167 hours and 169 hours old give a total of 4; only the
        // first can fall on today's calendar day, since 25 hours ago is always yesterday or
        // earlier, and the first three lie within 168 hours while the fourth does not, so the week
        // count is 3.
        long hour = 3600L * 1000, now = System.currentTimeMillis();
        ref("users/" + CommonKeyValueStore.getUserId() + "/exercises/completedEx").set(Collections.singletonMap("1_1_1",
                Arrays.asList(new Timestamp(new Date(now - 1000)), new Timestamp(new Date(now - 25 * hour)),
                        new Timestamp(new Date(now - 167 * hour)), new Timestamp(new Date(now - 169 * hour)))));
        idle();
        String[] counts = new String[3];
        // The four callbacks receive the achievement word, then total, today and week counts as
        // strings; the word callback is ignored here.
        new ViewModelProvider(main).get(AccountViewModel.class).updateAchievementTextView(word -> {
        }, total -> counts[0] = total, today -> counts[1] = today, week -> counts[2] = week);
        idle();
        assertEquals(Arrays.asList("4", "1", "3"), Arrays.asList(counts));
    }

    @Test
    public void twentyExercisesEarnOneAchievementWordPerDay() {
        // Twenty completions, all stamped now and stored under one key, reach the count that earns
        // a word.
        Timestamp[] done = new Timestamp[20];
        Arrays.fill(done, new Timestamp(new Date()));
        ref("users/" + CommonKeyValueStore.getUserId() + "/exercises/completedEx").set(Collections.singletonMap("1_1_1", Arrays.asList(done)));
        idle();
        AccountViewModel vm = new ViewModelProvider(main).get(AccountViewModel.class);
        String[] words = new String[2];
        vm.updateAchievementTextView(word -> words[0] = word, total -> { }, today -> { }, week -> { });
        idle();
        // A second call on the same day must give the same word as the first, so the word holds
        // for the day rather than being drawn anew on each call.
        vm.updateAchievementTextView(word -> words[1] = word, total -> { }, today -> { }, week -> { });
        idle();
        assertTrue(Arrays.asList("Great!", "Well done!", "Fantastic!", "Super!", "Brilliant!", "Amazing!", "Excellent!").contains(words[0]));
        assertEquals(words[0], words[1]);
    }
}
