/*
 * Robolectric tests that play the memory game through the whole app, using the levels-screen
 * helpers this class extends. startApp must run first in each test: it builds the main activity
 * into the inherited main field and keeps its NavController, which later steps use to return to
 * the games grid and to check where a finished board leads. Cards are played by real touch events
 * on the board's RecyclerView, and pairs are found from the level's list of card keys.
 */
package com.ixririo.studios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.Constants;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.geometry.LevelsScreen;
import com.dratania.stdlib.Games.GamesFragment;
import com.dratania.stdlib.LaunchGameForTeachers;
import com.dratania.stdlib.MainActivity;
import com.dratania.stdlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The memory board as the levels screen, an assignment and a teacher test open it.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryJobsTest extends LevelsScreen {

    private NavController nav;

    private void startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        nav = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    /** Games grid -> Match up -> section -> levels screen -> card of level 1. */
    private Level openLevelOne(int section) {
        return (Level) tapLevel(3, section, 1);
    }

    private static RecyclerView board(Level level) {
        // Looked up from the level's view on each call, so it reads the board as currently laid
        // out.
        return level.getView().findViewById(com.ixririo.studios.R.id.easylevelview);
    }

    private static void tap(RecyclerView board, int position) {
        // Child index stands for card index, which holds only while every card is attached, as the
        // 16-child check in the first test shows.
        View card = board.getChildAt(position);
        // getX and getY are relative to the board, which matches the board-local coordinates its
        // dispatchTouchEvent takes.
        float x = card.getX() + card.getWidth() / 2f, y = card.getY() + card.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at one spot and one time make a tap; the idle after it lets the flip
        // and pair check settle before the next tap.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle(800);
    }

    /** Turns up every pair, then waits for the timer tick that ends the board. */
    private static void matchAll(Level level) {
        // Indices paired in this pass, so no card is tapped twice here; a pair matched before the
        // call is not known and gets tapped again.
        List<Integer> done = new ArrayList<>();
        for (int a = 0; a < level.cards.size(); a++) {
            if (done.contains(a)) continue;
            for (int b = a + 1; b < level.cards.size(); b++) {
                if (!done.contains(b) && level.cards.get(a).equals(level.cards.get(b))) {
                    tap(board(level), a);
                    tap(board(level), b);
                    done.add(a);
                    done.add(b);
                    break;
                }
            }
        }
        idle(2000);
    }

    private static boolean nextEnabled(Level level) {
        return level.getView().findViewById(com.ixririo.studios.R.id.next).isEnabled();
    }

    @Test
    public void everySectionDealsItsBoardAndAFullMatchIsASuccess() {
        startApp();
        // Thirteen sections, each dealing 16 cards at level 1; popping back to the games grid,
        // which stays on the stack, lets the next section be opened from there.
        for (int section = 1; section <= 13; section++) {
            Level level = openLevelOne(section);
            assertEquals(16, board(level).getChildCount());
            assertEquals(16, level.cards.size());
            nav.popBackStack(R.id.gamesFragment, false);
        }
        Level level = openLevelOne(2);
        // a wrong pair costs a try
        int other = level.cards.get(0).equals(level.cards.get(1)) ? 2 : 1;
        tap(board(level), 0);
        tap(board(level), other);
        TextView score = level.getView().findViewById(com.ixririo.studios.R.id.score);
        assertEquals("1", score.getText().toString());
        // a right pair (of two other cards) stays out of play
        int card = 0, partner = 0;
        // Looks for a card whose partner (the other index with the same key) avoids both index 0
        // and the wrong pair's card: indexOf finds the partner when the card is the later copy,
        // and lastIndexOf when it is the first. With other at 1 and card 2 sharing its key with
        // card 0, the loop moves on to card 3. It relies on each key appearing exactly twice.
        while (card == 0 || card == other || partner == 0 || partner == other) {
            card++;
            String key = level.cards.get(card);
            partner = level.cards.indexOf(key) == card ? level.cards.lastIndexOf(key) : level.cards.indexOf(key);
        }
        tap(board(level), card);
        tap(board(level), partner);
        // A matched card is tagged done.
        assertEquals("done", board(level).getChildAt(partner).getTag());
        assertFalse(nextEnabled(level));
        // matchAll taps this matched pair again as well; the score still reading 1 afterwards
        // shows that neither right pairs nor those taps cost a try, and next is enabled only once
        // the board ends.
        matchAll(level);
        assertTrue(nextEnabled(level));
        assertEquals("1", score.getText().toString());
    }

    @Test
    public void assignmentAndTeacherTestBoards() {
        startApp();
        // The user name keys the progress map read back below.
        CommonKeyValueStore.setUsername("player");
        Assignmentsdata assignment = new Assignmentsdata("m1", "t1", 4, 9, 2, "0", "4102444800000", "group", 1, 0, null);
        ArrayList<Assignmentsdata> stored = new ArrayList<>();
        stored.add(assignment);
        // The assignment is put in the store, which is where the board's progress is read back
        // from below.
        CommonKeyValueStore.putListObject(Constants.assignments, stored);
        ((GamesFragment) current()).goToMetaData(assignment);
        idle(1000);
        Level level = (Level) current();
        // level 2 of an assignment deals 20 cards of section 9, number - multiplication
        assertEquals(20, level.cards.size());
        matchAll(level);
        List<String> progress = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class)
                .get(0).getProgressList().get("player");
        // One finished board adds one progress entry for this player.
        assertEquals(1, progress.size());
        // the last exercise of the assignment closes the board
        assertEquals(R.id.gamesFragment, nav.getCurrentDestination().getId());

        // A teacher test deals 16 cards; once they are matched, next returns to the games grid.
        LaunchGameForTeachers.LaunchGameForTeacher(main, 3, 13, 0, current().getView());
        idle(1000);
        level = (Level) current();
        assertEquals(16, level.cards.size());
        matchAll(level);
        assertTrue(nextEnabled(level));
        level.getView().findViewById(com.ixririo.studios.R.id.next).performClick();
        idle(1000);
        assertEquals(R.id.gamesFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void assignmentAClassmateStartedDealsItsBoard() {
        startApp();
        CommonKeyValueStore.setUsername("player");
        // a classmate has done one exercise already, this player none
        Map<String, List<String>> progress = new HashMap<>();
        progress.put("classmate", new ArrayList<>(Collections.singletonList("1700000000000")));
        Assignmentsdata assignment = new Assignmentsdata("m2", "t1", 4, 9, 2, "0", "4102444800000", "group", 2, 0, progress);
        ArrayList<Assignmentsdata> stored = new ArrayList<>();
        stored.add(assignment);
        CommonKeyValueStore.putListObject(Constants.assignments, stored);
        ((GamesFragment) current()).goToMetaData(assignment);
        idle(1000);
        Level level = (Level) current();
        // Only the classmate has progress and the player has no entry, yet the board deals the
        // same 20 cards as a fresh assignment.
        assertEquals(20, level.cards.size());
    }
}
