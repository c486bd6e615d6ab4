/*
 * Runs the number-line games the way a user reaches them: the inherited openLevel opens a level,
 * and the test builds the activity from the intent that was started. Answers are given by clicking
 * the tick buttons in the echelle layout, or through a spinner or a touch, and the enabled state
 * of the continue button shows whether the exercise was solved. Other tests cover a teacher's
 * assignment, which fixes the level an exercise is dealt from, and the parameter and trial
 * screens, whose inputs become a serialized NumberLine passed in the "class" extra.
 */
package com.game.education.gameeducational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonRepository;
import com.dratania.common.common.Constants;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.geometry.LevelsScreen;
import com.dratania.stdlib.Games.GamesFragment;
import com.dratania.stdlib.MainActivity;
import com.dratania.stdlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The number-line jobs as the levels screen starts them: find a number, a sum or difference, a
 * comparison; and the parameter and trial screens. The sum's arc is drawn on answering, which
 * needs real text measures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineJobsTest extends LevelsScreen {

    /** Games grid -> Number Line -> section -> levels screen -> level card, as the app does. */
    private <T extends Activity> T play(Class<T> game, int section, int level) {
        // Section 2 of the games grid is the Number Line game; the level card starts its activity
        // through an intent, which is recorded rather than launched.
        openLevel(2, section, level);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(game.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(game, intent).setup().get();
        idle(1000);
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The tick button of a value on a line that starts at 0 with one tick per step. */
    private static View tick(Activity a, float value, float step) {
        LinearLayout line = a.findViewById(com.game.education.gameeducational.R.id.echelle);
        // The tick is found by its index on the line: value 35 with step 5 is child round(35 / 5)
        // = 7, and the button is that child's first view.
        return ((ViewGroup) line.getChildAt(Math.round(value / step))).getChildAt(0);
    }

    private static boolean nextEnabled(Activity a) {
        return a.findViewById(com.game.education.gameeducational.R.id.continuee).isEnabled();
    }

    @Test
    public void findANumber() {
        FindNumber find = play(FindNumber.class, 1, 1);
        float target = Float.parseFloat(text(find, com.game.education.gameeducational.R.id.numberEq));
        // level 1: 0..10, one tick per unit; a wrong tick first, then (after reload) the right one
        tick(find, target == 10 ? 9 : target + 1, 1).performClick();
        assertFalse(nextEnabled(find));
        find.findViewById(com.game.education.gameeducational.R.id.reload).performClick();
        // Reload deals a new target, so it is read again before the right tick is clicked.
        target = Float.parseFloat(text(find, com.game.education.gameeducational.R.id.numberEq));
        tick(find, target, 1).performClick();
        assertTrue(nextEnabled(find));
        // The correct answer draws a single arrow.
        assertEquals(1, ((ViewGroup) find.findViewById(com.game.education.gameeducational.R.id.arrows)).getChildCount());
    }

    @Test
    public void aSumThenNextReachesTheLastLevel() {
        AddSub sum = play(AddSub.class, 3, 4);
        float a = Float.parseFloat(text(sum, com.game.education.gameeducational.R.id.numberEq));
        float b = Float.parseFloat(text(sum, com.game.education.gameeducational.R.id.numberEq2));
        // level 4: 0..50 in steps of 5; the first operand, then the sum
        tick(sum, a, 5).performClick();
        // With 15 and 20, for example, the clicks go to ticks 3 and 7.
        tick(sum, a + b, 5).performClick();
        assertTrue(nextEnabled(sum));
        // The sum label shows a + b as a whole number.
        assertEquals(String.valueOf((int) (a + b)), text(sum, com.game.education.gameeducational.R.id.somme));
        // with the level's trials done, Next goes on to level 5, the last one
        CommonRepository.getInstance().getGames().get(2).getSections().get(2).getLevelsList().get(3).setSuccessfulTrials(3);
        sum.findViewById(com.game.education.gameeducational.R.id.continuee).performClick();
        // Completing level 4 makes Next move on and store level 5.
        assertEquals(5, CommonKeyValueStore.getRacingLevelNo());
    }

    @Test
    public void aSumsAssignmentStaysOnItsLevel() {
        play(AddSub.class, 3, 4).finish();
        ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController()
                .popBackStack(R.id.gamesFragment, false);
        idle(1000);
        CommonKeyValueStore.setUsername("pupil");
        Assignmentsdata assignment = new Assignmentsdata("s1", "t1", 3, 3, 2, "0", "0", "group", 3, 0, new HashMap<>());
        ArrayList<Assignmentsdata> stored = new ArrayList<>();
        stored.add(assignment);
        // The assignment is stored for the user pupil under Constants.assignments before
        // goToMetaData starts the game from it.
        CommonKeyValueStore.putListObject(Constants.assignments, stored);
        GamesFragment games = (GamesFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        games.goToMetaData(assignment);
        AddSub sum = Robolectric.buildActivity(AddSub.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(1000);
        // The range and step of the dealt exercise are read from the activity's lineParam rather
        // than assumed.
        float max = sum.lineParam.getMaxRange(), step = sum.lineParam.getMinor();
        float a = Float.parseFloat(text(sum, com.game.education.gameeducational.R.id.numberEq));
        float b = Float.parseFloat(text(sum, com.game.education.gameeducational.R.id.numberEq2));
        tick(sum, a, step).performClick();
        tick(sum, a + b, step).performClick();
        sum.findViewById(com.game.education.gameeducational.R.id.continuee).performClick();
        // the second exercise is dealt from the assignment's level 2, not the level 4 played before
        assertEquals(20f, max, 0);
        // The second exercise keeps the 0..20 range of the first one.
        assertEquals(max, sum.lineParam.getMaxRange(), 0);
    }

    @Test
    public void aComparison() {
        comparaison compare = play(comparaison.class, 7, 1);
        int a = Integer.parseInt(text(compare, com.game.education.gameeducational.R.id.number1));
        int b = Integer.parseInt(text(compare, com.game.education.gameeducational.R.id.number2));
        int c = Integer.parseInt(text(compare, com.game.education.gameeducational.R.id.number3));
        assertEquals(" + ", text(compare, com.game.education.gameeducational.R.id.symbol));
        ((Spinner) compare.findViewById(com.game.education.gameeducational.R.id.equal)).setSelection(2 + Integer.compare(a + b, c));
        idle(1000);
        assertTrue(nextEnabled(compare));
        // both expressions are drawn as jumps, above and below the line
        assertEquals(1, ((ViewGroup) compare.findViewById(com.game.education.gameeducational.R.id.arrows)).getChildCount());
        assertEquals(1, ((ViewGroup) compare.findViewById(com.game.education.gameeducational.R.id.arrow)).getChildCount());
    }

    @Test
    public void parameterAndTrialScreensStartAGame() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        ChooseParam param = Robolectric.buildActivity(ChooseParam.class).setup().get();
        int[] fields = {com.game.education.gameeducational.R.id.minRange, com.game.education.gameeducational.R.id.maxRange,
                com.game.education.gameeducational.R.id.majorGrade, com.game.education.gameeducational.R.id.minorGrade,
                com.game.education.gameeducational.R.id.pourc, com.game.education.gameeducational.R.id.stepSize};
        String[] values = {"0", "10", "5", "1", "0.9", "1"};
        for (int i = 0; i < fields.length; i++) ((EditText) param.findViewById(fields[i])).setText(values[i]);
        param.findViewById(com.game.education.gameeducational.R.id.play).performClick();
        Intent intent = shadowOf(param).getNextStartedActivity();
        assertEquals(FindNumber.class.getName(), intent.getComponent().getClassName());
        // The settings travel as a serialized NumberLine in the "class" extra.
        NumberLine line = (NumberLine) intent.getSerializableExtra("class");
        assertEquals(10f, line.getMaxRange(), 0);
        // the game runs on these settings: arrow mode 0 takes a touch on the line
        CommonKeyValueStore.saveLineSectionNo(1);
        FindNumber find = Robolectric.buildActivity(FindNumber.class, intent).setup().get();
        idle(1000);
        View target = (View) tick(find, Float.parseFloat(text(find, com.game.education.gameeducational.R.id.numberEq)), 1).getParent();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and up pair lands at the horizontal centre of the tick's parent, two pixels
            // below its top, and answers the exercise.
            find.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + target.getWidth() / 2f, at[1] + 2, 0));
        }
        assertTrue(nextEnabled(find));
        // a range the wrong way round gets the code's message
        ((Spinner) param.findViewById(com.game.education.gameeducational.R.id.spinner1)).setSelection(1);
        ((EditText) param.findViewById(com.game.education.gameeducational.R.id.minRange)).setText("10");
        ((EditText) param.findViewById(com.game.education.gameeducational.R.id.maxRange)).setText("5");
        param.findViewById(com.game.education.gameeducational.R.id.play).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("max range should be > min range", message.getText().toString());

        Trial trial = Robolectric.buildActivity(Trial.class).setup().get();
        ((Spinner) trial.findViewById(com.game.education.gameeducational.R.id.groups)).setSelection(1);
        ((EditText) trial.findViewById(com.game.education.gameeducational.R.id.loadingbar)).setText("1");
        ((EditText) trial.findViewById(com.game.education.gameeducational.R.id.act_level)).setText("500");
        trial.findViewById(com.game.education.gameeducational.R.id.play).performClick();
        // Level 500 is above the highest level, so the trial screen refuses with a toast and
        // starts nothing.
        assertEquals("the maximum level is: 83", ShadowToast.getTextOfLatestToast());
        ((EditText) trial.findViewById(com.game.education.gameeducational.R.id.act_level)).setText("1");
        trial.findViewById(com.game.education.gameeducational.R.id.play).performClick();
        intent = shadowOf(trial).getNextStartedActivity();
        assertEquals(AddSub.class.getName(), intent.getComponent().getClassName());
        // Level 1 starts AddSub on a 0..10 line.
        assertEquals(10f, ((NumberLine) intent.getSerializableExtra("class")).getMaxRange(), 0);
    }

    @Test
    public void parameterScreenWithAnEmptyFieldAsksForNumbers() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        ChooseParam param = Robolectric.buildActivity(ChooseParam.class).setup().get();
        ((EditText) param.findViewById(com.game.education.gameeducational.R.id.pourc)).setText("0.9");
        param.findViewById(com.game.education.gameeducational.R.id.play).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("please fill every field with a number", message.getText().toString());
        // The empty fields stop the screen from starting any game.
        assertNull(shadowOf(param).getNextStartedActivity());
    }
}
