/*
 * A base for Robolectric screen tests that starts MainActivity, steps its NavController from the
 * games grid to the sections and then the levels screen, and clicks the card of one level. Before
 * each navigate call the chosen game and section go into the activity's MainViewModel. Because
 * Robolectric holds back main-looper tasks, every step is followed by idle so posted and delayed
 * work runs. storedTimes reads back from Firestore how many completion times were saved for a
 * level.
 */
package com.dratania.geometry;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Models.Game;
import com.dratania.stdlib.MainActivity;
import com.dratania.stdlib.MainViewModel;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Repository;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/** The way into a game as a student takes it: games grid, game card, section, level card. */
public abstract class LevelsScreen {
    /**
     * Set by openLevel; tapLevel, current and subclasses all read it, so openLevel must run first.
     */
    protected MainActivity main;

    /**
     * Advances the paused main looper by millis, running every task posted or due within that
     * time.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The fragment shown by the nav host, taken as the primary navigation fragment of its child
     * fragment manager.
     */
    protected Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens level (1-based) of section (1-based) of the game at games index gameIndex. */
    protected Fragment openLevel(int gameIndex, int section, int level) {
        // setup takes the activity through to resumed, and the idle lets its startup tasks finish
        // before the games are read.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        return tapLevel(gameIndex, section, level);
    }

    /** From main's games grid: the game at games index gameIndex, its section, then the card of level. */
    protected Fragment tapLevel(int gameIndex, int section, int level) {
        NavController nav = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        MainViewModel vm = new ViewModelProvider(main).get(MainViewModel.class);
        // gameIndex is 0-based into the repository's list, while section and level are 1-based;
        // the section index is shifted by one below.
        Game game = Repository.getInstance().getGames(main, null, false).get(gameIndex);
        vm.setGame(game);
        nav.navigate(R.id.action_gamesFragment_to_sectionsFragment);
        vm.setSection(game.getSections().get(section - 1));
        nav.navigate(R.id.action_sectionsFragment_to_levelsFragment);
        idle(1000);
        View levels = current().getView();
        // Level cards sit in two columns. Every card whose subtree holds a TextView reading
        // exactly the level number is clicked, so several matching cards would all be clicked.
        for (int id : new int[]{R.id.gamesList1, R.id.gamesList2}) {
            ViewGroup column = levels.findViewById(id);
            for (int i = 0; i < column.getChildCount(); i++) {
                if (hasText(column.getChildAt(i), String.valueOf(level))) column.getChildAt(i).performClick();
            }
        }
        // The wait gives the level screen time to open before the current fragment is returned.
        idle(2000);
        return current();
    }

    /**
     * A depth-first search: a TextView is compared exactly and never searched further, a ViewGroup
     * is searched child by child, and any other view gives false.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().equals(text);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Completion times stored for the level, as CommonRepository.addCompletedExcerciseData writes them. */
    public static int storedTimes(String user, int game, int section, int level) {
        // A null or empty user falls back to the stored user id.
        String id = CommonUtils.isStringNullOrEmpty(user) ? CommonKeyValueStore.getUserId() : user;
        // A one-element array lets the listener write the result. It stays −1 if the read has not
        // completed when the idle ends.
        int[] n = {-1};
        FirebaseFirestore.getInstance().collection("users").document(id).collection("exercises")
                .document("completedEx").get().addOnCompleteListener(t -> {
                    DocumentSnapshot doc = t.getResult();
                    // The field is keyed by encodeLevelId. A missing document or field counts as
                    // 0; otherwise the count is the size of the stored list.
                    Object times = doc.exists() ? doc.get(CommonUtils.encodeLevelId(game, section, level)) : null;
                    n[0] = times == null ? 0 : ((List<?>) times).size();
                });
        idle(100);
        return n[0];
    }
}
