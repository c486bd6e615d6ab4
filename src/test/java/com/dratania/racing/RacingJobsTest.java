/*
 * Runs whole racing jobs from MainActivity: a race started from each section's levels screen, an
 * assignment race, a teacher test and a tournament race. startApp must run first in each test,
 * because it sets main, which current, openLevels and startedRace all read. startedRace builds the
 * GameActivity from the intent that main started last. race then reads each question from the
 * screen, answers it through answerOf and type, adds one wrong answer and waits for the finish.
 * The results are then checked through raceData or in the tournament result stored in
 * CommonKeyValueStore.
 */
package com.dratania.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.Constants;
import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.racing.module_time.MainLevels;
import com.dratania.racing.module_time.MainOperation;
import com.dratania.racing.module_time.MainRace;
import com.dratania.stdlib.Games.GamesFragment;
import com.dratania.stdlib.LaunchGameForTeachers;
import com.dratania.stdlib.MainActivity;
import com.dratania.stdlib.MainViewModel;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RacingJobsTest {

    /**
     * Set by startApp; every helper that reaches the fragments or the started intent dereferences
     * it.
     */
    private MainActivity main;

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private NavController startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
        // The nav host is looked up by id each time rather than kept, so the helpers always see
        // the activity's current fragments.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getNavController();
    }

    private Fragment current() {
        // The visible destination is the primary navigation fragment of the nav host's child
        // fragment manager.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Games grid -> Racing -> section -> levels screen, as the cards' click handlers do. */
    private void openLevels(NavController nav, int section) {
        // The game and the section are each put into the activity-scoped MainViewModel before the
        // navigate that opens the next screen.
        MainViewModel vm = new ViewModelProvider(main).get(MainViewModel.class);
        Game racing = Repository.getInstance().getGames(main, null, false).get(0);
        vm.setGame(racing);
        nav.navigate(R.id.action_gamesFragment_to_sectionsFragment);
        vm.setSection(racing.getSections().get(section));
        nav.navigate(R.id.action_sectionsFragment_to_levelsFragment);
        idle(1);
    }

    private GameActivity startedRace() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so it is called once
        // per launch.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the same intent passes the launch's extras on to the race.
        GameActivity race = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        idle(3); // lights: 3, 2, 1, go
        return race;
    }

    private static String text(GameActivity race, int id) {
        return ((TextView) race.findViewById(id)).getText().toString();
    }

    /** Reads the question on the screen and works out its answer. */
    private static BigDecimal answerOf(String question) {
        // Removing brackets lets a negative operand parse. For example, "(-3) + 5" becomes "-3 +
        // 5" and gives 2.
        String[] p = question.replace("(", "").replace(")", "").split(" ");
        BigDecimal a = new BigDecimal(p[0]);
        BigDecimal b = new BigDecimal(p[2]);
        switch (p[1]) {
            case "+": return a.add(b);
            case "\u2212": return a.subtract(b);
            case "\u00d7": return a.multiply(b);
            // Every operator not matched above is treated as division. Division without a
            // MathContext throws if the quotient does not terminate.
            default: return a.divide(b);
        }
    }

    private static void type(GameActivity race, String answer) {
        int[] digits = {com.dratania.R.id.zero_button, com.dratania.R.id.one_button, com.dratania.R.id.two_button,
                com.dratania.R.id.three_button, com.dratania.R.id.four_button, com.dratania.R.id.five_button,
                com.dratania.R.id.six_button, com.dratania.R.id.seven_button, com.dratania.R.id.eight_button,
                com.dratania.R.id.nine_button};
        for (char c : answer.toCharArray()) {
            // toPlainString only writes digits, '-' and '.', so each character maps to a key.
            int id = c == '-' ? com.dratania.R.id.minus_button : c == '.' ? com.dratania.R.id.point_button : digits[c - '0'];
            race.findViewById(id).performClick();
        }
    }

    /** Answers n questions right, one wrong (the question stays), then lets the car finish. */
    private static void race(GameActivity race, int n) {
        for (int i = 0; i < n; i++) {
            String question = text(race, com.dratania.R.id.question_text);
            type(race, answerOf(question).toPlainString());
            race.findViewById(com.dratania.R.id.check_button).performClick();
            // An accepted answer clears the answer field.
            assertEquals("", text(race, com.dratania.R.id.answer_text));
            idle(1);
        }
        String question = text(race, com.dratania.R.id.question_text);
        // For an answer of 5 this types "67". Whether remove then drops the 7 or not, the checked
        // value is still not 5.
        type(race, answerOf(question).add(BigDecimal.ONE).toPlainString() + "7");
        race.findViewById(com.dratania.R.id.remove_button).performClick();
        race.findViewById(com.dratania.R.id.check_button).performClick();
        // A wrong answer leaves the same question on screen.
        assertEquals(question, text(race, com.dratania.R.id.question_text));
        // Ninety idle seconds let the car reach the finish, where the finish text must be visible.
        idle(90);
        assertEquals(View.VISIBLE, race.findViewById(com.dratania.R.id.finish_text).getVisibility());
    }

    private static MainLevels raceData(String operation, int level) {
        // getObject is called here with a null context. The lookup returns null when the operation
        // or the level has no stored entry.
        MainRace data = (MainRace) CommonKeyValueStore.getObject("race_data", MainRace.class, null);
        for (MainOperation o : data.getMainOperationArrayList()) {
            if (o.getOperation_name().equals(operation)) {
                for (MainLevels l : o.getMainLevels()) {
                    if (l.getLevel() == level) return l;
                }
            }
        }
        return null;
    }

    @Test
    public void raceOfEachOperationFromTheLevelsScreen() {
        NavController nav = startApp();
        String[] sections = {"Addition", "Subtraction", "Multiplication", "Division"};
        for (int s = 0; s < 4; s++) {
            openLevels(nav, s);
            // level 2 is the first card of the second column
            ViewGroup column = current().getView().findViewById(R.id.gamesList2);
            column.getChildAt(0).performClick();
            GameActivity race = startedRace();
            race(race, 4);
            MainLevels times = raceData(sections[s], 2);
            // Index 0 is this test's only race of level 2 in the section.
            int time = times.getRaceTimes().getRaceTime().get(0);
            // right answers beat the 72 s the car needs at speed level 1
            assertTrue(time > 20000 && time < 72000);
            // With a single race, the best time equals that race's time.
            assertEquals(time, times.getBestTime().getTime());
            race.finish();
            // Returning to the games grid lets the next round of openLevels start from there.
            nav.popBackStack(R.id.gamesFragment, false);
        }
        // the levels screen shows the new time as a ranking row of level 2
        openLevels(nav, 3);
        ViewGroup rankings = current().getView().findViewById(R.id.leveltest);
        // Only level 2 was raced, so exactly one ranking row is expected.
        assertEquals(1, rankings.getChildCount());
        assertEquals("Level 2", ((TextView) rankings.getChildAt(0).findViewById(R.id.progress_level)).getText().toString());
    }

    @Test
    public void assignmentRaceCountsAndTeacherTestStoresNothing() {
        startApp();
        CommonKeyValueStore.setUsername("racer");
        Assignmentsdata assignment = new Assignmentsdata("a1", "t1", 1, 3, 4, "0", "0", "group", 1, 0, new HashMap<>());
        ArrayList<Assignmentsdata> stored = new ArrayList<>();
        stored.add(assignment);
        // The assignment list is stored before the launch. The progress written by the race is
        // read back from this same list.
        CommonKeyValueStore.putListObject(Constants.assignments, stored);
        GamesFragment games = (GamesFragment) current();
        games.goToMetaData(assignment);
        GameActivity race = startedRace();
        // The assignment's race asks multiplication questions.
        assertTrue(text(race, com.dratania.R.id.question_text).contains("\u00d7"));
        race(race, 3);
        List<String> done = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class)
                .get(0).getProgressList().get("racer");
        // Finishing the race adds one progress entry for the user.
        assertEquals(1, done.size());
        assertTrue(race.isFinishing());
        // An assignment race stores no "race_data", and neither does the teacher test that
        // follows.
        assertNull(CommonKeyValueStore.getObject("race_data", MainRace.class, null));

        LaunchGameForTeachers.LaunchGameForTeacher(main, 0, 4, 0, null);
        race = startedRace();
        assertTrue(text(race, com.dratania.R.id.question_text).contains("\u00f7"));
        race(race, 2);
        // The teacher test also leaves no stored race data.
        assertNull(CommonKeyValueStore.getObject("race_data", MainRace.class, null));
        // The teacher test closes only after the next button is pressed.
        race.findViewById(com.dratania.R.id.next_button).performClick();
        assertTrue(race.isFinishing());
    }

    @Test
    public void tournamentRaceHandsBackItsResult() {
        startApp();
        // what the tournament home's start button stores and sends
        CommonKeyValueStore.saveRacingSectionNo(1);
        CommonKeyValueStore.saveRacingLevelNo(3);
        Intent intent = new Intent(main, GameActivity.class).putExtra("isFromTournament", true);
        GameActivity race = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        idle(3);
        assertTrue(text(race, com.dratania.R.id.question_text).contains("\u2212"));
        race(race, 3);
        HashMap<String, String> result = CommonKeyValueStore.getTournamentGameResult();
        // race(race, 3) gives three right answers and one wrong one, and the result records
        // exactly that.
        assertEquals("3", result.get("correct"));
        assertEquals("1", result.get("wrong"));
        long time = Long.parseLong(result.get("game_completion_time_milliseconds"));
        // The completion time must be above zero and below the 72 s reference.
        assertTrue(time > 0 && time < 72000);
        assertNotEquals(0, Long.parseLong(result.get("game_start_time")));
        assertEquals(0.6f, CommonKeyValueStore.getTournamentSpeed(), 1e-6);
        // The race closes on its own two seconds later, after handing back its result.
        idle(2);
        assertTrue(race.isFinishing());
    }
}
