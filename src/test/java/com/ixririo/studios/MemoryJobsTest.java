package com.ixririo.studios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.Constants;
import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Models.Assignmentsdata;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The memory board as the levels screen, an assignment and a teacher test open it.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryJobsTest {

    private MainActivity main;
    private NavController nav;

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        nav = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Games grid -> Match up -> section -> levels screen -> card of level 1. */
    private Level openLevelOne(int section) {
        MainViewModel vm = new ViewModelProvider(main).get(MainViewModel.class);
        Game memory = Repository.getInstance().getGames(main, null, false).get(3);
        vm.setGame(memory);
        nav.navigate(R.id.action_gamesFragment_to_sectionsFragment);
        vm.setSection(memory.getSections().get(section - 1));
        nav.navigate(R.id.action_sectionsFragment_to_levelsFragment);
        idle(1000);
        View levels = current().getView();
        for (int id : new int[]{R.id.gamesList1, R.id.gamesList2}) {
            ViewGroup column = levels.findViewById(id);
            for (int i = 0; i < column.getChildCount(); i++) {
                if (hasText(column.getChildAt(i), "1")) column.getChildAt(i).performClick();
            }
        }
        idle(1000);
        return (Level) current();
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().equals(text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static RecyclerView board(Level level) {
        return level.getView().findViewById(com.ixririo.studios.R.id.easylevelview);
    }

    private static void tap(RecyclerView board, int position) {
        View card = board.getChildAt(position);
        float x = card.getX() + card.getWidth() / 2f, y = card.getY() + card.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle(800);
    }

    /** Turns up every pair, then waits for the timer tick that ends the board. */
    private static void matchAll(Level level) {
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
        while (card == 0 || card == other || partner == 0 || partner == other) {
            card++;
            String key = level.cards.get(card);
            partner = level.cards.indexOf(key) == card ? level.cards.lastIndexOf(key) : level.cards.indexOf(key);
        }
        tap(board(level), card);
        tap(board(level), partner);
        assertEquals("done", board(level).getChildAt(partner).getTag());
        assertFalse(nextEnabled(level));
        matchAll(level);
        assertTrue(nextEnabled(level));
        assertEquals("1", score.getText().toString());
    }

    @Test
    public void assignmentAndTeacherTestBoards() {
        startApp();
        CommonKeyValueStore.setUsername("player");
        Assignmentsdata assignment = new Assignmentsdata("m1", "t1", 4, 9, 2, "0", "4102444800000", "group", 1, 0, null);
        ArrayList<Assignmentsdata> stored = new ArrayList<>();
        stored.add(assignment);
        CommonKeyValueStore.putListObject(Constants.assignments, stored);
        ((GamesFragment) current()).goToMetaData(assignment);
        idle(1000);
        Level level = (Level) current();
        // level 2 of an assignment deals 20 cards of section 9, number - multiplication
        assertEquals(20, level.cards.size());
        matchAll(level);
        List<String> progress = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class)
                .get(0).getProgressList().get("player");
        assertEquals(1, progress.size());
        // the last exercise of the assignment closes the board
        assertEquals(R.id.gamesFragment, nav.getCurrentDestination().getId());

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
}
