/*
 * Exercises the main shell from a real MainActivity start under Robolectric, with an in-memory
 * Firestore that is emptied before each test. Static helpers, which the package's other tests can
 * call, handle common steps: idle advances the main looper, signIn writes the user into shared
 * preferences, start builds the activity, and tapText, findText and layOut find, tap and size
 * views by their visible text. Tests seed Firestore documents and preference values first, then
 * start the activity so it reads them, and check navigation, game launch intents and static level
 * fields, archiving, colour contrast, the review dialog, push notifications and delivered
 * exercises.
 */
package com.dratania.stdlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.common.AppReview.Review;
import com.dratania.common.common.CommonRepository;
import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Account.teacherModel.PersonModel;
import com.dratania.stdlib.Games.GamesViewModel;
import com.dratania.stdlib.Services.MyFireBaseMessagingService;
import com.google.firebase.Timestamp;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.melnodex.muhammed.operationsgames.activity.AdditionActivity;
import com.melnodex.muhammed.operationsgames.activity.MultiplicationActivity;
import com.melnodex.muhammed.operationsgames.levelhelpers.AdditionLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.MultiplicationLevelHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The shell's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShellJobsTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Before
    public void emptyStoreAndCache() {
        // Every test begins with an empty store; a CommonRepository is also constructed here,
        // before any activity starts.
        FirebaseFirestore.clearForTests();
        new CommonRepository();
    }

    /**
     * Runs every main-looper task due within the next 3 simulated seconds, which lets store
     * callbacks, LiveData updates and navigation settle before a test reads their results.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Stands in for signing in by writing a username and an email derived from it to the default
     * preferences; commit writes at once, so an activity started afterwards reads them.
     */
    static void signIn(String name) {
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("username", name).putString("email", name + "@mail.test").commit();
    }

    /**
     * Builds MainActivity through create, start and resume, then idles so its first loads
     * complete.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Idles first so the task has completed, since Task.getResult throws on a task that is not yet
     * complete.
     */
    static <T> T result(Task<T> task) {
        idle();
        return task.getResult();
    }

    static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /**
     * Reads the activity-scoped GamesViewModel's current list, which is null until that LiveData
     * is set.
     */
    static List<Game> games(MainActivity activity) {
        return ViewModelProviders.of(activity).get(GamesViewModel.class).getGames().getValue();
    }

    /** Taps the nearest clickable view around the text shown in root. */
    static void tapText(View root, String text) {
        // findText returns null when no view shows the text, so the assertion fails here with the
        // missing text in its message.
        View view = findText(root, text);
        assertNotNull("shown: " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /**
     * Depth-first search, children in index order; returns the first TextView whose text equals
     * the given string exactly, or null when none does.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * 720 by 1280 pixels is the 360 by 640 dp configured screen at xhdpi; measuring and laying out
     * the root gives lists a size, so RecyclerViews bind and attach their rows before getChildAt
     * reads them.
     */
    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        idle();
    }

    @Test
    public void startShowsTheGamesWithTheBottomBarAndBackClosesTheApp() {
        MainActivity activity = start();
        // The start destination is the games grid, with the bottom bar's blur view shown.
        assertEquals(R.id.gamesFragment, nav(activity).getCurrentDestination().getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blurViewBB).getVisibility());

        // Profile goes to the account page, and the analytics tab leads back to the games grid.
        activity.findViewById(R.id.ll_profile).performClick();
        idle();
        assertEquals(R.id.accountFragment, nav(activity).getCurrentDestination().getId());
        activity.findViewById(R.id.ll_analytics).performClick();
        idle();
        assertEquals(R.id.gamesFragment, nav(activity).getCurrentDestination().getId());

        // Back on the start destination finishes the activity instead of popping to another
        // screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // LauncherActivity must also start and provide a content view.
        assertNotNull(Robolectric.buildActivity(LauncherActivity.class).setup().get()
                .findViewById(android.R.id.content));
    }

    @Test
    public void gamesGridShowsTheNineGamesWithTheStoredProgressAndSwitchesNightMode() {
        signIn("ana");
        Map<String, Object> done = new HashMap<>();
        // Two completion timestamps are stored under one level key before the activity starts, so
        // the first load already sees them.
        done.put("01O01O01", Arrays.asList(new Timestamp(new Date()), new Timestamp(new Date())));
        FirebaseFirestore.getInstance().collection("users").document("ana").collection("exercises")
                .document("completedEx").set(done);

        // The controller is kept because controller.get() returns the recreated activity after the
        // night-mode switch.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        List<Game> games = games(activity);
        // Nine games load, the first four in this order, and the first level of the first game's
        // first section shows the two stored completions as successful trials.
        assertEquals(9, games.size());
        assertEquals(Arrays.asList("Racing", "Operations", "Number Line", "Match up"),
                Arrays.asList(games.get(0).getName(), games.get(1).getName(), games.get(2).getName(), games.get(3).getName()));
        assertEquals(2, games.get(0).getSections().get(0).getLevelsList().get(0).getSuccessfulTrials());
        for (Game game : games) {
            // Each game's localized name must be drawn somewhere in the grid.
            assertNotNull(findText(activity.findViewById(R.id.gamesList), game.getLocalizedName(activity)));
        }

        activity.findViewById(R.id.dnSwitch).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0,
                android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The day colour is read from the background of the scroll view's parent before the switch
        // changes.
        int day = gridColour(activity);
        ((androidx.appcompat.widget.SwitchCompat) activity.findViewById(R.id.dnSwitch)).setChecked(true);
        // Checking the switch sets the global default night mode at once; idling then lets the
        // activity recreate.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        idle();
        // controller.get() now returns the recreated activity, whose grid background must differ
        // from the day colour.
        assertNotEquals("the recreated grid takes its night colours", day, gridColour(controller.get()));
        // The default night mode is static in AppCompatDelegate and outlives this test, so it is
        // put back to day.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private static int gridColour(MainActivity activity) {
        return ((ColorDrawable) ((View) activity.findViewById(R.id.scrollView).getParent()).getBackground()).getColor();
    }

    /** The games' text colour against what the sections, levels and grid screens paint it on, by day and at night. */
    @Test
    public void everyGamesTextReadsOnItsScreensByDayAndAtNight() {
        MainActivity activity = start();
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        // Only the night bits of uiMode are replaced, so the night resources differ from the
        // activity's in night mode alone.
        config.uiMode = Configuration.UI_MODE_NIGHT_YES | (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
        android.content.res.Resources day = activity.getResources(), night = activity.createConfigurationContext(config).getResources();
        for (Game game : games(activity)) {
            Game.Colors c = game.getColor();
            // Game colours are stored as strings and parsed with Color.parseColor.
            int text = Color.parseColor(c.getText()), card = Color.parseColor(c.getGameCardBg());
            int top = Color.parseColor(c.getLinGradTop()), bottom = Color.parseColor(c.getLinGradBotto());
            int topBar = night.getColor(R.color.topBar, null);
            // Six backgrounds: the gradient top, the card colour blended over the gradient top and
            // bottom and over the day shell background, the night top bar, and the card over the
            // night top bar.
            int[] backgrounds = {top, ColorUtils.compositeColors(card, top), ColorUtils.compositeColors(card, bottom),
                    ColorUtils.compositeColors(card, day.getColor(R.color.shell_bg, null)), topBar, ColorUtils.compositeColors(card, topBar)};
            for (int background : backgrounds) {
                // Each pairing must reach a contrast ratio of at least 3.
                assertTrue(game.getName(), ColorUtils.calculateContrast(text, background) >= 3);
            }
            // At night the grid uses the shell text colour instead, checked against the card over
            // the night shell background.
            assertTrue(game.getName() + " at night in the grid", ColorUtils.calculateContrast(night.getColor(R.color.shell_text, null),
                    ColorUtils.compositeColors(card, night.getColor(R.color.shell_bg, null))) >= 3);
        }
    }

    @Test
    public void aLevelTapLaunchesItsGame() {
        MainActivity activity = start();
        // Index 1 is Operations, per the order asserted in the grid test.
        Game operations = games(activity).get(1);
        tapText(activity.findViewById(R.id.gamesList), operations.getLocalizedName(activity));
        assertEquals(R.id.sectionsFragment, nav(activity).getCurrentDestination().getId());

        View screen = activity.findViewById(R.id.nav_host_fragment);
        // Tapping the game's name opens its sections; tapping the first section's name opens its
        // levels.
        tapText(screen, operations.getSections().get(0).getLocalizedSectionName(activity));
        assertEquals(R.id.levelsFragment, nav(activity).getCurrentDestination().getId());

        // Tapping the level numbered 3 starts AdditionActivity with a progress extra of 10 and
        // sets the helper's static current level to 3.
        tapText(screen, "3");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdditionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(10, started.getIntExtra("progress", 0));
        assertEquals(3, AdditionLevelHelper.currentLevel);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCompletedLevelShowsItsDownloadedPicture() throws Exception {
        signIn("ana");
        Map<String, Object> done = new HashMap<>();
        done.put("02O01O03", Arrays.asList(new Timestamp(new Date()), new Timestamp(new Date()), new Timestamp(new Date())));
        FirebaseFirestore.getInstance().collection("users").document("ana").collection("exercises")
                .document("completedEx").set(done);
        // The picture is written into the app's files before start, under the path the level card
        // loads for this level, so the test needs no download.
        File picture = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "final_images/ops_add3.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        MainActivity activity = start();
        Game operations = games(activity).get(1);
        tapText(activity.findViewById(R.id.gamesList), operations.getLocalizedName(activity));
        View screen = activity.findViewById(R.id.nav_host_fragment);
        tapText(screen, operations.getSections().get(0).getLocalizedSectionName(activity));
        View card = findText(screen, "3");
        while (card.getId() != R.id.game_item) card = (View) card.getParent();
        assertNotNull("level 3 shows its cached picture", ((ImageView) card.findViewById(R.id.levelImageView)).getDrawable());
    }

    /**
     * Builds an open-assignment document: the caller picks id, game, section, level and end time,
     * while the teacher id, group, 4 exercises and status 0 are fixed, and start and end times are
     * epoch milliseconds written as decimal strings, start being one day before now.
     */
    private static Map<String, Object> assignment(String id, int game, int section, int level, long end) {
        Map<String, Object> a = new HashMap<>();
        a.put("assignmentId", id);
        a.put("teacherId", "mr_lee");
        a.put("groupName", "class-a");
        a.put("game_nameId", game);
        a.put("sectionId", section);
        a.put("levelId", level);
        a.put("number_of_exercises", 4);
        a.put("exStatus", 0);
        a.put("startTime", String.valueOf(System.currentTimeMillis() - DAY));
        a.put("endTime", String.valueOf(end));
        return a;
    }

    @Test
    public void openAssignmentsAreListedExpiredOnesArchivedAndARowLaunchesItsGame() {
        signIn("ana");
        // The teachers preference holds a JSON PersonModel whose last value matches the teacher id
        // the assignment helper writes.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("teachers", new Gson().toJson(new PersonModel("ana", "Ana", 2, "mr_lee"))).commit();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // An empty user document exists before start; the test later reads myArchiveList from it.
        db.collection("users").document("ana").set(new HashMap<>());
        db.collection("users").document("ana").collection("OpenAssignments").document("open")
                .set(assignment("open", 2, 3, 4, System.currentTimeMillis() + 3 * DAY));
        db.collection("users").document("ana").collection("OpenAssignments").document("late")
                .set(assignment("late", 2, 1, 1, System.currentTimeMillis() - DAY));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.listAssignments);
        layOut(list.getRootView());
        // Only the open assignment stays listed, its row shows the teacher id, and the expired one
        // lands in myArchiveList as its single entry.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "mr_lee"));
        List<?> archived = (List<?>) result(db.collection("users").document("ana").get()).get("myArchiveList");
        assertEquals(1, archived.size());

        RecyclerView rows = list.findViewById(R.id.rv_sub_open_assignemnt);
        // Laying out again lets the nested row list attach its first row before it is clicked.
        layOut(list.getRootView());
        rows.getChildAt(0).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The row launches MultiplicationActivity with the assignment flag set, and the helper's
        // current level is 4, the open assignment's level.
        assertEquals(MultiplicationActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isAssignmentData", false));
        assertEquals(4, MultiplicationLevelHelper.currentLevel);

        controller.pause().stop().restart().start().resume();   // back from the game on the grid
        idle();
        // After the round trip the bottom bar's blur view is still shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blurViewBB).getVisibility());
    }

    @Test
    public void anExpiredAssignmentThePlayerNeverStartedIsArchived() {
        signIn("ana");
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("teachers", new Gson().toJson(new PersonModel("ana", "Ana", 2, "mr_lee"))).commit();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("users").document("ana").set(new HashMap<>());
        Map<String, Object> late = assignment("late", 2, 1, 1, System.currentTimeMillis() - DAY);
        Map<String, Object> progress = new HashMap<>();
        // The progress list carries an entry only for another user's key, dated two days ago, so
        // the signed-in user never started the assignment.
        progress.put("bob", Arrays.asList(String.valueOf(System.currentTimeMillis() - 2 * DAY)));
        late.put("progressList", progress);
        db.collection("users").document("ana").collection("OpenAssignments").document("late").set(late);

        MainActivity activity = start();
        // Start still lands on the games grid, and the expired assignment is archived as the
        // single entry.
        assertEquals(R.id.gamesFragment, nav(activity).getCurrentDestination().getId());
        List<?> archived = (List<?>) result(db.collection("users").document("ana").get()).get("myArchiveList");
        assertEquals(1, archived.size());
    }

    @Test
    public void aTeacherCanLaunchAGameAsATest() {
        MainActivity activity = start();
        // Game 1, section 1 and level 4 are passed along with a view from the grid.
        LaunchGameForTeachers.LaunchGameForTeacher(activity, 1, 1, 4,
                activity.findViewById(R.id.gamesList));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdditionActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("teacherTestGame", false));
        // The launch carries the teacherTestGame flag, and the level argument 4 appears as current
        // level 5.
        assertEquals(5, AdditionLevelHelper.currentLevel);
    }

    @Test
    public void theReviewDialogRefusesAnEmptyTextAndStoresAReview() {
        signIn("ana");
        MainActivity activity = start();
        // getReviewInfo shows the review dialog here; it is fetched as the latest dialog.
        new Review(activity, activity).getReviewInfo();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Submitting empty text keeps the dialog open and shows a toast.
        dialog.findViewById(com.dratania.common.R.id.submit).performClick();
        assertEquals("Please share your valuable experience.", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(com.dratania.common.R.id.input_txt)).setText(" More levels ");
        dialog.findViewById(com.dratania.common.R.id.submit).performClick();
        idle();
        assertFalse(dialog.isShowing());
        QuerySnapshot reviews = result(FirebaseFirestore.getInstance().collection("reviews").get());
        assertEquals("More levels", reviews.getDocuments().get(0).getString("review"));
        assertEquals("ana", reviews.getDocuments().get(0).getString("userName"));
    }

    @Test
    public void aPushShowsANotificationThatOpensTheAppAndANewTokenIsStored() {
        signIn("ana");
        start();
        MyFireBaseMessagingService service = Robolectric.setupService(MyFireBaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("title", "New assignment");
        data.put("message", "Mr Lee sent you an assignment");
        service.onMessageReceived(new RemoteMessage(data));
        // The notification is posted with id 1, and its title and text come from the message's
        // data fields.
        Notification shown = shadowOf((android.app.NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("New assignment", shadowOf(shown).getContentTitle().toString());
        assertEquals("Mr Lee sent you an assignment", shadowOf(shown).getContentText().toString());
        // The content intent reopens MainActivity.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());

        // A new token is written to the user's user_token collection in the document named token.
        service.onNewToken("device-token-1");
        idle();
        assertEquals("device-token-1", result(FirebaseFirestore.getInstance()
                .collection("users").document("ana").collection("user_token").document("token").get())
                .getString("token"));
    }

    @Test
    public void theCompletedExercisesOfThePlayerAreDelivered() {
        signIn("ana");
        start();
        Map<String, Object> done = new HashMap<>();
        done.put("01O01O01", Arrays.asList(new Timestamp(new Date()), new Timestamp(new Date())));
        // One timestamp is nine days old.
        done.put("02O01O03", new ArrayList<>(Arrays.asList(new Timestamp(new Date(System.currentTimeMillis() - 9 * DAY)))));
        FirebaseFirestore.getInstance().collection("users").document("ana").collection("exercises")
                .document("completedEx").set(done);
        List<Timestamp> delivered = new ArrayList<>();
        // All 3 timestamps arrive, 2 from one key and 1 from the other, including the nine-day-old
        // one, so delivery does not filter by age.
        CommonRepository.getInstance().retrieveCompletedExcerciseData(delivered::addAll);
        idle();
        assertEquals(3, delivered.size());
    }
}
