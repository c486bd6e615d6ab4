/*
 * Drives the five coding games under Robolectric through the inherited levels screen and checks
 * how they judge programs. Each test opens a level, waits for the problem to be laid out, reads
 * that problem from the activity-scoped view model, and turns it into a sequence of synthetic
 * drags that `drop` feeds straight into the play layout's drag listener. Step and REPEAT blocks
 * take whatever count `setRepeatCount` last set, so a count must be set before the block that
 * needs it is dropped. After Play, the result is judged by a background colour, the forward
 * button's enabled state and the number of completion times stored in Firestore. Reset draws a new
 * problem, so tests read the problem list again after every reset.
 */
package com.dratania.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.graphics.drawable.ColorDrawable;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dratania.code.AlgoArt.AlgoFragment;
import com.dratania.code.AlgoArt.AlgoViewModel;
import com.dratania.code.Dialog.DialogAlgo;
import com.dratania.code.Dialog.DialogDrone;
import com.dratania.code.Dialog.DialogPizza;
import com.dratania.code.Games1D.building.BuildingFragment;
import com.dratania.code.Games1D.building.BuildingViewModel;
import com.dratania.code.Games1D.burger.BurgerFragment;
import com.dratania.code.Games1D.burger.BurgerViewModel;
import com.dratania.code.Games2D.Block;
import com.dratania.code.Games2D.drone.DroneFragment;
import com.dratania.code.Games2D.drone.DroneViewModel;
import com.dratania.code.Games2D.pizza.PizzaFragment;
import com.dratania.code.Games2D.pizza.PizzaViewModel;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.geometry.LevelsScreen;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/**
 * The five coding games as the levels screen opens them: a program is dropped block by block into
 * the program strips, played, and checked against the problem; a wrong program fails first.
 */
@RunWith(RobolectricTestRunner.class)
public class CodingJobsTest extends LevelsScreen {

    /**
     * Label tables indexed by the ids in a problem list; index 0 is empty, so id 1 maps to the
     * first name. For example, BUILDING[2] is "SQUARE_WINDOWS".
     */
    private static final String[] BUILDING = {"", "RECT_WINDOWS", "SQUARE_WINDOWS", "FITNESS", "APARTMENT", "GARDEN", "PLAY_AREA"};
    private static final String[] BURGER = {"", "TOP_BUN", "BOTTOM_BUN", "MEAT", "CHEESE", "TOMATO", "LETTUCE"};
    /**
     * Pizza ids run from 1 to 5. That is why dropPizza spoils a cell with id % 5 + 1, which turns
     * 5 into 1 and every other id into the next one, so the result always differs.
     */
    private static final String[] PIZZA = {"", "SALAMI", "PEPPER", "OLIVES", "MUSHROOM", "LEAF"};
    private static final String[] DRONE = {"", "BURGER", "PIZZA", "ICE_CREAM"};
    /**
     * Art ids run from 1 to 4, and dropArt's id % 4 + 1 maps 4 to 1. In moveAfterDrop, RED, GREEN
     * and YELLOW therefore carry ids 1, 2 and 3.
     */
    private static final String[] ALGO = {"", "RED", "GREEN", "YELLOW", "BLUE"};

    /** The drop sound: the host has no media decoder, so it is described here. */
    @Before
    public void sound() {
        // Every data source gets a 100 ms duration and no preparation delay, so the players that
        // the games create accept whatever sound they are given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Games grid -> Coding -> section -> levels screen -> card of the level. */
    private Fragment openLevel(int section, int level) {
        Fragment game = openLevel(8, section, level);
        // Advances idle time for one second after the card is opened, so the game's view exists
        // before callers call getView on the result.
        idle(1000);
        return game;
    }

    /** A drag of the block labelled label that ends on target, as the system delivers it. */
    private static void drop(View.OnDragListener strip, View target, String label) {
        // The block name is both the clip label and its text, so the strip's listener gets it
        // whichever part it reads.
        ClipData data = ClipData.newPlainText(label, label);
        // Only ENTERED, DROP and ENDED are sent, in that order, all at x = y = 0. No STARTED or
        // LOCATION event happens, so the strip sees a drop land directly on target.
        for (int action : new int[]{DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            strip.onDrag(target, DragEvent.obtain(action, 0, 0, 0, 0, 0, null, data.getDescription(), data, null, null, false));
        }
    }

    private <T extends androidx.lifecycle.ViewModel> T model(Class<T> c) {
        // The provider is built on the activity `main`, so each call returns the activity-scoped
        // instance for class c, not a fresh model.
        return new ViewModelProvider(main).get(c);
    }

    /** Completion times stored for the level, as Repository.addCompletedExcerciseData writes them. */
    private int storedTimes(int section, int level) {
        String user = model(CodingViewModel.class).getUsername();
        // A blank username falls back to the logged-out id, so the lookup reads the same user
        // document both with and without a login.
        if (Utils.isStringNullOrEmpty(user)) user = CommonKeyValueStore.getLoggedOutUserId();
        // A one-element array lets the listener lambda write the result. If the read has not
        // completed by the time the method returns, -1 stays, and any assertEquals against 0 or 1
        // fails.
        int[] n = {-1};
        FirebaseFirestore.getInstance().collection("users").document(user).collection("exercises")
                .document("completedEx").get().addOnCompleteListener(t -> {
                    DocumentSnapshot doc = t.getResult();
                    // A missing document and a missing field both count as no completions. The
                    // field key comes from encodeLevelId with 9, the section and the level.
                    Object times = doc.exists() ? doc.get(Utils.encodeLevelId(9, section, level)) : null;
                    // The stored value is a list with one entry per completion, so its size is the
                    // completion count: 1 after one passing run.
                    n[0] = times == null ? 0 : ((List<?>) times).size();
                });
        // Gives the Firestore task 100 ms to finish and run the listener before n[0] is read.
        idle(100);
        return n[0];
    }

    private int color(int id) {
        return ContextCompat.getColor(main, id);
    }

    private static int background(View v) {
        // Assumes the view's background is a plain ColorDrawable; any other drawable throws
        // ClassCastException here.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    private static void play(View fragmentView, long millis) {
        fragmentView.findViewById(R.id.greenLayout).findViewById(R.id.play).performClick();
        // The run is animated, so callers pass a wait long enough for every block to play out
        // before they assert.
        idle(millis);
    }

    private static void reset(View fragmentView, long millis) {
        fragmentView.findViewById(R.id.reset_button).performClick();
        idle(millis);
    }

    private void assertHint(View fragmentView, Class<? extends Dialog> dialog, int content) {
        fragmentView.findViewById(R.id.bulb_btn).performClick();
        idle(100);
        // Takes the most recent dialog Robolectric saw. The next assertion needs it to be of the
        // expected class and showing, not just created.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isInstance(shown) && shown.isShowing());
        assertTrue(shown.findViewById(content) != null);
        // Dismissed so the dialog does not stay over the game for the drops that follow.
        shown.dismiss();
    }

    /** Smallest repeating unit (at most maxLength long) of list. */
    private static List<Integer> period(List<Integer> list, int maxLength) {
        // Tries unit lengths 1 to maxLength. A length k qualifies only if it divides the list size
        // and every element equals the one k places before it. For [1,2,1,2,1,2] with maxLength 3,
        // k = 1 fails at index 1 (2 ≠ 1) and k = 2 passes, giving [1,2].
        for (int k = 1; k <= maxLength; k++) {
            boolean repeats = list.size() % k == 0;
            for (int i = k; repeats && i < list.size(); i++) repeats = list.get(i).equals(list.get(i - k));
            // Returns a subList view of list, not a copy.
            if (repeats) return list.subList(0, k);
        }
        throw new AssertionError("no repeating unit in " + list);
    }

    /** Main program: REPEAT blocks with F1 attached, up to 8 passes each. */
    private static void repeatF1(com.dratania.code.Games1D.PlayLayout green, View main, int count) {
        while (count > 0) {
            // Caps each REPEAT at 8 passes and spends the count in chunks. A count of 20 gives
            // REPEAT 8, REPEAT 8 and REPEAT 4, each followed by F1. A count of 0 adds nothing.
            int n = Math.min(8, count);
            // Set before REPEAT is dropped, because the dropped block takes the current count.
            green.setRepeatCount(n);
            drop(green, main, "REPEAT");
            drop(green, main, "F1");
            count -= n;
        }
    }

    @Test
    public void buildingMakerStacksTheFloorsWithARepeatedFunction() {
        BuildingFragment building = (BuildingFragment) openLevel(2, 1);
        View view = building.getView();
        com.dratania.code.Games1D.PlayLayout green = view.findViewById(R.id.greenLayout);
        View main = green.findViewById(R.id.play_scroll_view_dummy);
        View f1 = green.findViewById(R.id.function_layout_dummy);
        List<Integer> problem = model(BuildingViewModel.class).getProblemList().getValue();
        // Waits 200 ms per problem block plus one second, so a 6-floor problem waits 2200 ms for
        // the build-out to finish.
        idle(200L * problem.size() + 1000);

        // A one-block program whose block differs from the first floor: id 2 if the first floor is
        // 1, otherwise id 1. It cannot match, so the run must fail.
        drop(green, main, BUILDING[problem.get(0) == 1 ? 2 : 1]);
        play(view, 2000);
        assertEquals(color(R.color.danger), background(view.findViewById(R.id.solution)));
        // A failing run leaves the forward button disabled, which keeps the player on this level.
        assertFalse(view.findViewById(R.id.forword_button).isEnabled());

        reset(view, 500);
        // Reset draws a new problem, so the list is read again before the program is built.
        problem = model(BuildingViewModel.class).getProblemList().getValue();
        idle(200L * problem.size() + 1000);
        // F1 holds the problem's shortest repeating unit, and main repeats F1 size / unit-length
        // times. A 6-floor problem with unit [1,2] gives F1 = RECT_WINDOWS, SQUARE_WINDOWS and a
        // single REPEAT 3 of F1.
        List<Integer> unit = period(problem, 3);
        for (int id : unit) drop(green, f1, BUILDING[id]);
        repeatF1(green, main, problem.size() / unit.size());
        // Allows 400 ms per floor plus two seconds for the animated run.
        play(view, 400L * problem.size() + 2000);

        // The solution holds one child per built floor plus two other children, hence the
        // subtraction of 2.
        assertEquals(problem.size(), ((ViewGroup) view.findViewById(R.id.solution)).getChildCount() - 2);
        assertTrue(view.findViewById(R.id.forword_button).isEnabled());
        // Exactly one completion is stored, so the earlier failing run added no entry.
        assertEquals(1, storedTimes(2, 1));
    }

    /** Reset pressed while the problem is still being laid out, block by block: the new problem shows once. */
    @Test
    public void buildingResetWhileTheProblemBuildsShowsTheNewProblemOnce() {
        View view = openLevel(2, 1).getView();
        ViewGroup exercise = view.findViewById(R.id.exercise);
        ShadowChoreographer.setPaused(true); // frames only as the clock moves, so the build-out takes its time
        // The first reset starts a new build-out. With frames paused, it only advances as idle
        // time passes.
        view.findViewById(R.id.reset_button).performClick();
        while (exercise.getChildCount() - 2 < 3) idle(20);
        view.findViewById(R.id.reset_button).performClick();
        ShadowChoreographer.setPaused(false);
        List<Integer> problem = model(BuildingViewModel.class).getProblemList().getValue();
        idle(200L * problem.size() + 1000);
        // The exercise shows exactly the latest problem's blocks, with none from the interrupted
        // build-out left on top.
        assertEquals(problem.size(), exercise.getChildCount() - 2);
    }

    /** first at the end of a strip, then second dropped on first's block of the strip's shown row: second goes in before it, as on that block's drop target. */
    private static void dropOnAShownBlock(View.OnDragListener green, int strip, int row, List<?> list, String first, String second) {
        ViewGroup shown = ((View) green).findViewById(row);
        // Dropped on the strip's empty end, so the first block is appended.
        drop(green, ((View) green).findViewById(strip), first);
        // The block object is kept so the check can tell whether this same block moved to index 1.
        Object firstBlock = list.get(0);
        // Child 0 of the shown row is the first block's view, so the second block is dropped onto
        // that block, not onto the end.
        drop(green, shown.getChildAt(0), second);
        assertEquals(2, list.size());
        assertEquals(firstBlock, list.get(1));
        assertEquals(2, shown.getChildCount());
    }

    @Test
    public void dropOnAShownBlockInsertsBeforeIt() {
        com.dratania.code.Games1D.PlayLayout building = openLevel(2, 1).getView().findViewById(R.id.greenLayout);
        // Each game is opened afresh and given time to lay out its problem before blocks are
        // dropped.
        idle(5000);
        dropOnAShownBlock(building, R.id.play_scroll_view_dummy, R.id.play_layout, building.getSolution(), "RECT_WINDOWS", "SQUARE_WINDOWS");
        // The pizza game has three strips to check: main, F1 and F2.
        com.dratania.code.Games2D.PlayLayout pizza = openLevel(3, 1).getView().findViewById(R.id.greenLayout);
        idle(5000);
        dropOnAShownBlock(pizza, R.id.play_scroll_view_dummy, R.id.play_layout, pizza.getSolution(), "SALAMI", "PEPPER");
        dropOnAShownBlock(pizza, R.id.function_scroll_view_dummy, R.id.function_layout, pizza.getF1().getList(), "SALAMI", "PEPPER");
        dropOnAShownBlock(pizza, R.id.f2_scroll_view_dummy, R.id.function2_layout, pizza.getF2().getList(), "SALAMI", "PEPPER");
        com.dratania.code.Games2D.PlayLayoutD drone = openLevel(4, 1).getView().findViewById(R.id.greenLayout);
        idle(5000);
        dropOnAShownBlock(drone, R.id.play_scroll_view_dummy, R.id.play_layout, drone.getSolution(), "BURGER", "PIZZA");
        dropOnAShownBlock(drone, R.id.function_scroll_view_dummy, R.id.function_layout, drone.getF1().getList(), "BURGER", "PIZZA");
        dropOnAShownBlock(drone, R.id.f2_scroll_view_dummy, R.id.function2_layout, drone.getF2().getList(), "BURGER", "PIZZA");
        // The art game has seven strips: main, F1 to F5 and FX. It gets a longer wait of ten
        // seconds.
        com.dratania.code.AlgoArt.PlayLayout art = openLevel(5, 1).getView().findViewById(R.id.greenLayout);
        idle(10000);
        dropOnAShownBlock(art, R.id.play_scroll_view_dummy, R.id.play_layout, art.getSolution(), "RED", "GREEN");
        dropOnAShownBlock(art, R.id.function_scroll_view_dummy, R.id.function_layout, art.getF1().getList(), "RED", "GREEN");
        dropOnAShownBlock(art, R.id.f2_scroll_view_dummy, R.id.function2_layout, art.getF2().getList(), "RED", "GREEN");
        dropOnAShownBlock(art, R.id.function3_scroll_view_dummy, R.id.function3_layout, art.getF3().getList(), "RED", "GREEN");
        dropOnAShownBlock(art, R.id.f4_scroll_view_dummy, R.id.function4_layout, art.getF4().getList(), "RED", "GREEN");
        dropOnAShownBlock(art, R.id.function5_scroll_view_dummy, R.id.function5_layout, art.getF5().getList(), "RED", "GREEN");
        dropOnAShownBlock(art, R.id.fx_scroll_view_dummy, R.id.functionx_layout, art.getFx().getList(), "RED", "GREEN");
    }

    @Test
    public void burgerMakerBuildsTheBurgerBetweenTheBuns() {
        // Section 1, level 7 opens the burger game.
        BurgerFragment burger = (BurgerFragment) openLevel(1, 7);
        View view = burger.getView();
        com.dratania.code.Games1D.PlayLayout green = view.findViewById(R.id.greenLayout);
        View main = green.findViewById(R.id.play_scroll_view_dummy);
        View f1 = green.findViewById(R.id.function_layout_dummy);
        List<Integer> problem = model(BurgerViewModel.class).getProblemList().getValue();
        idle(200L * problem.size() + 1000);
        // A pointing hand shows before anything is dropped, and the first drop hides it.
        assertEquals(View.VISIBLE, view.findViewById(R.id.parentLayoutHandPoint).getVisibility());

        drop(green, main, "TOP_BUN");
        assertEquals(View.GONE, view.findViewById(R.id.parentLayoutHandPoint).getVisibility());
        play(view, 2000);
        // A program of a lone top bun does not match the burger, so the solution turns to the
        // danger colour.
        assertEquals(color(R.color.danger), background(view.findViewById(R.id.solution)));

        reset(view, 500);
        problem = model(BurgerViewModel.class).getProblemList().getValue();
        idle(200L * problem.size() + 1000);
        // bottom bun, four times the five fillings, top bun
        for (int id : problem.subList(1, 6)) drop(green, f1, BURGER[id]);
        drop(green, main, "BOTTOM_BUN");
        // One REPEAT 4 of F1 sits between the two buns.
        repeatF1(green, main, 4);
        drop(green, main, "TOP_BUN");
        play(view, 400L * problem.size() + 2000);

        assertTrue(view.findViewById(R.id.forword_button).isEnabled());
        assertEquals(1, storedTimes(1, 7));
    }

    /** The whole pizza in one snake from the start cell (bottom row left to right, up, and so on) in F1, called once. */
    private static void dropPizza(com.dratania.code.Games2D.PlayLayout green, List<List<Integer>> pizza, boolean spoilLast) {
        View f1 = green.findViewById(R.id.function_scroll_view_dummy);
        // The pizza is 4 rows by 6 cells, and row 3 is the bottom. The snake runs right on rows 3
        // and 1 and left on rows 2 and 0, because right is true when (3 - row) is even.
        for (int row = 3; row >= 0; row--) {
            boolean right = (3 - row) % 2 == 0;
            for (int i = 0; i < 6; i++) {
                // On leftward rows the cells are read from the right edge, index 5 - i, so
                // toppings follow the drone's path.
                int id = pizza.get(row).get(right ? i : 5 - i);
                // Only the last cell of the top row is spoiled, so all other cells are right and
                // the failure comes from that one topping alone.
                if (spoilLast && row == 0 && i == 5) id = id % 5 + 1;
                drop(green, f1, PIZZA[id]);
                // Resetting to 1 before each arrow makes every arrow move one cell, and the final
                // count of 1 also makes the closing REPEAT run F1 once.
                green.setRepeatCount(1);
                // No arrow after the sixth cell of a row. UP then starts the next row, except
                // after the top row. F1 ends up with 24 toppings, 20 arrows and 3 UPs.
                if (i < 5) drop(green, f1, right ? "RIGHT" : "LEFT");
            }
            if (row > 0) drop(green, f1, "UP");
        }
        View main = green.findViewById(R.id.play_scroll_view_dummy);
        drop(green, main, "REPEAT");
        drop(green, main, "F1");
        idle(500); // laid out before Play, as on a screen
    }

    @Test
    public void pizzaMakerPlacesEveryTopping() {
        PizzaFragment pizza = (PizzaFragment) openLevel(3, 1);
        View view = pizza.getView();
        // The hint dialog is opened and checked before any drop, and closed again inside
        // assertHint.
        assertHint(view, DialogPizza.class, R.id.childCont1);
        com.dratania.code.Games2D.PlayLayout green = view.findViewById(R.id.greenLayout);
        idle(5000);

        // one wrong topping at the very end is enough to fail
        dropPizza(green, model(PizzaViewModel.class).getProblemList().getValue(), true);
        play(view, 15000);
        // For pizza, failure is shown on solution_area rather than on a view named solution.
        assertEquals(color(R.color.danger), background(view.findViewById(R.id.solution_area)));
        assertFalse(view.findViewById(R.id.forword_button).isEnabled());

        reset(view, 5000);
        dropPizza(green, model(PizzaViewModel.class).getProblemList().getValue(), false);
        play(view, 15000);
        assertTrue(view.findViewById(R.id.forword_button).isEnabled());
        // The first, spoiled run stored nothing, so one passing run gives a count of one.
        assertEquals(1, storedTimes(3, 1));
    }

    /** The bottom row alone, each topping right: the pizza is left unfinished, and the run fails. */
    @Test
    public void pizzaMakerFailsAnUnfinishedPizza() {
        View view = openLevel(3, 1).getView();
        com.dratania.code.Games2D.PlayLayout green = view.findViewById(R.id.greenLayout);
        idle(5000);
        // Index 3 is the bottom row, the one the snake starts on.
        List<Integer> bottom = model(PizzaViewModel.class).getProblemList().getValue().get(3);
        View f1 = green.findViewById(R.id.function_scroll_view_dummy);
        // Set once, so every topping, every RIGHT and the REPEAT below take a count of 1.
        green.setRepeatCount(1);
        for (int i = 0; i < 6; i++) {
            drop(green, f1, PIZZA[bottom.get(i)]);
            if (i < 5) drop(green, f1, "RIGHT");
        }
        View main = green.findViewById(R.id.play_scroll_view_dummy);
        drop(green, main, "REPEAT");
        drop(green, main, "F1");
        idle(500);

        play(view, 10000);
        assertEquals(color(R.color.danger), background(view.findViewById(R.id.solution_area)));
        assertFalse(view.findViewById(R.id.forword_button).isEnabled());
    }

    /** A tap on the left arrow counts its steps up, as the other arrows do. */
    @Test
    public void pizzaLeftArrowTakesTaps() {
        View view = openLevel(3, 1).getView();
        View left = view.findViewById(R.id.left_button);
        // A press at (5,5) and a release 50 ms later at the same point form a tap. After it, the
        // shown count for the left arrow must read "2".
        left.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        left.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("2", ((android.widget.TextView) view.findViewById(R.id.left_textview)).getText().toString());
    }

    @Test
    public void droneDeliveryFliesToEveryItem() {
        DroneFragment drone = (DroneFragment) openLevel(4, 1);
        View view = drone.getView();
        assertHint(view, DialogDrone.class, R.id.down16);
        com.dratania.code.Games2D.PlayLayoutD green = view.findViewById(R.id.greenLayout);
        View main = green.findViewById(R.id.play_scroll_view_dummy);
        idle(5000);

        // A delivery without any flight does not reach the items, and the whole fragment view
        // turns to the lose colour.
        drop(green, main, "BURGER");
        play(view, 1500);
        assertEquals(color(R.color.droneGameLoseBg), background(view));

        reset(view, 5000);
        // On the 11-cell-wide grid that fly uses, 121 is column 121 % 11 = 0 and row 121 / 11 =
        // 11.
        int at = 121; // the start cell
        for (Block item : model(DroneViewModel.class).getProblemList().getValue()) {
            // Flies from the current cell to each item and drops that item's label there. The
            // returned cell is the start of the next leg.
            at = fly(green, main, at, item.getPosition());
            drop(green, main, DRONE[item.getId()]);
        }
        // The drone route can be long, so one minute of idle time is allowed for the run.
        play(view, 60000);
        assertEquals(color(R.color.droneGameWinBg), background(view));
        assertTrue(view.findViewById(R.id.forword_button).isEnabled());
        assertEquals(1, storedTimes(4, 1));
    }

    /** Step blocks into strip that fly the drone from cell from to cell to; gives to. */
    private static int fly(com.dratania.code.Games2D.PlayLayoutD green, View strip, int from, int to) {
        // Splits a cell number into column (% 11) and row (/ 11). From 121 to 25, dx = 3 - 0 = 3
        // and dy = 2 - 11 = -9, giving RIGHT with count 3, then UP with count 9.
        int dx = to % 11 - from % 11, dy = to / 11 - from / 11;
        if (dx != 0) {
            // Each direction block carries the whole distance as its count, so a leg never needs
            // more than two blocks. A zero difference drops none.
            green.setRepeatCount(Math.abs(dx));
            drop(green, strip, dx > 0 ? "RIGHT" : "LEFT");
        }
        if (dy != 0) {
            green.setRepeatCount(Math.abs(dy));
            drop(green, strip, dy > 0 ? "DOWN" : "UP");
        }
        return to;
    }

    @Test
    public void droneReplaysARepeatedF1AndAnFX() {
        View view = openLevel(4, 1).getView();
        com.dratania.code.Games2D.PlayLayoutD green = view.findViewById(R.id.greenLayout);
        idle(5000);
        List<Block> items = model(DroneViewModel.class).getProblemList().getValue();
        // the first line of items needs four, for two passes of two drops
        while (items.get(3).getPosition() - items.get(2).getPosition() != items.get(1).getPosition() - items.get(0).getPosition()) {
            reset(view, 5000);
            items = model(DroneViewModel.class).getProblemList().getValue();
        }
        // One label, the first item's, is used for every drop in F1.
        String item = DRONE[items.get(0).getId()];
        View main = green.findViewById(R.id.play_scroll_view_dummy), f1 = green.findViewById(R.id.function_scroll_view_dummy);
        // Main first flies from the start cell to item 0, so F1's first pass begins on that item.
        fly(green, main, 121, items.get(0).getPosition());
        green.setRepeatCount(2);
        drop(green, main, "REPEAT");
        drop(green, main, "F1");
        // F1: drop, fly to the next item of the line, drop, fly on
        for (int i = 0; i < 2; i++) {
            drop(green, f1, item);
            // F1 holds the moves from item 0 to 1 and from 1 to 2. The loop above makes item 3 lie
            // the same distance from item 2 as item 1 does from item 0.
            fly(green, f1, items.get(i).getPosition(), items.get(i + 1).getPosition());
        }
        // FX: the rest of the route, X for the item
        View fx = green.findViewById(R.id.f2_scroll_view_dummy);
        // The cell FX starts from here is item 3's position plus the gap from item 2 to item 3.
        int at = 2 * items.get(3).getPosition() - items.get(2).getPosition();
        for (Block next : items.subList(4, items.size())) {
            at = fly(green, fx, at, next.getPosition());
            drop(green, fx, "X");
        }
        // FX runs once, and the item label dropped after it follows it in main.
        green.setRepeatCount(1);
        drop(green, main, "REPEAT");
        drop(green, main, "FX");
        drop(green, main, item);
        idle(500);

        // The same program is played twice and must win both times, so a second Play starts again
        // from the program's start.
        for (int run = 1; run <= 2; run++) {
            play(view, 60000);
            assertEquals(color(R.color.droneGameWinBg), background(view));
        }
    }

    /** FX = [X, REPEAT1(F1)] with F1 = [RIGHT, RIGHT] is three steps a pass: step 4 of REPEAT2(FX) is X again. */
    @Test
    public void droneFxCursorCountsTheF1InsideItsPass() {
        View view = openLevel(4, 1).getView();
        com.dratania.code.Games2D.PlayLayoutD green = view.findViewById(R.id.greenLayout);
        idle(5000);
        View f1 = green.findViewById(R.id.function_scroll_view_dummy), fx = green.findViewById(R.id.f2_scroll_view_dummy);
        // Count 1 covers both RIGHTs, the X and the REPEAT inside FX. Count 2 below then applies
        // only to main's REPEAT of FX.
        green.setRepeatCount(1);
        drop(green, f1, "RIGHT");
        drop(green, f1, "RIGHT");
        drop(green, fx, "X");
        drop(green, fx, "REPEAT");
        drop(green, fx, "F1");
        green.setRepeatCount(2);
        View main = green.findViewById(R.id.play_scroll_view_dummy);
        drop(green, main, "REPEAT");
        drop(green, main, "FX");
        idle(500);

        green.setOverlayImageDuringExecution(green.getPlayLayout().getChildAt(0).getTag().toString(), 0, 4);
        assertEquals("X", green.getF2().getOverlayView().getChildAt(0).getTag().toString());
    }

    /** F1 = [RIGHT 1, colour], F2 = [colour, REPEAT7(F1)], main = REPEAT1(F2): the bottom row, from its first two colours. */
    @Test(timeout = 60000)
    public void algorithmicArtPlaysAnF2WithoutAMove() {
        View view = openLevel(5, 1).getView();
        com.dratania.code.AlgoArt.PlayLayout green = view.findViewById(R.id.greenLayout);
        // With the timeout of one minute, ten seconds of idle time go to laying out the picture
        // before blocks are dropped.
        idle(10000);
        // Index 7 is the last row of the picture. With 8 cells per row, its first two cells are 7
        // × 8 = 56 and 57.
        List<Integer> row = model(AlgoViewModel.class).getProblemList().getValue().get(7);
        View f1 = green.findViewById(R.id.function_scroll_view_dummy), f2 = green.findViewById(R.id.f2_scroll_view_dummy);
        green.setRepeatCount(1);
        drop(green, f1, "RIGHT");
        // F1 steps right once and then paints the row's second colour, while F2 paints the first
        // colour before repeating F1.
        drop(green, f1, ALGO[row.get(1)]);
        drop(green, f2, ALGO[row.get(0)]);
        green.setRepeatCount(7);
        drop(green, f2, "REPEAT");
        drop(green, f2, "F1");
        green.setRepeatCount(1);
        View main = green.findViewById(R.id.play_scroll_view_dummy);
        drop(green, main, "REPEAT");
        drop(green, main, "F2");
        idle(500);

        play(view, 15000);
        // the bottom-left cell and the next are painted
        ViewGroup cells = view.findViewById(R.id.exercise);
        // Cells 56 and 57 each hold one painted child. The forward button stays off because the
        // rest of the picture is not painted.
        assertEquals(1, ((ViewGroup) cells.getChildAt(56)).getChildCount());
        assertEquals(1, ((ViewGroup) cells.getChildAt(57)).getChildCount());
        assertFalse(view.findViewById(R.id.forword_button).isEnabled());
    }

    /** Three rows per function, painted in a snake from the bottom-left cell. */
    private static void dropArt(com.dratania.code.AlgoArt.PlayLayout green, List<List<Integer>> art, boolean spoilLast) {
        int[] strips = {R.id.function_scroll_view_dummy, R.id.f2_scroll_view_dummy, R.id.function3_scroll_view_dummy};
        int side = art.size();
        green.setRepeatCount(1);
        for (int row = side - 1; row >= 0; row--) {
            // Three rows go into each function strip. For 8 rows, rows 7 to 5 go to F1, rows 4 to
            // 2 to F2, and rows 1 and 0 to F3.
            int function = (side - 1 - row) / 3;
            View strip = green.findViewById(strips[function]);
            // UP opens every row but the bottom one, so a strip that takes over from the previous
            // one begins by climbing a row.
            if (row < side - 1) drop(green, strip, "UP");
            boolean right = (side - 1 - row) % 2 == 0;
            for (int i = 0; i < side; i++) {
                int id = art.get(row).get(right ? i : side - 1 - i);
                // Only the last cell painted, the end of the top row, is spoiled, using the id % 4
                // + 1 mapping.
                if (spoilLast && row == 0 && i == side - 1) id = id % 4 + 1;
                drop(green, strip, ALGO[id]);
                if (i < side - 1) drop(green, strip, right ? "RIGHT" : "LEFT");
            }
        }
        View main = green.findViewById(R.id.play_scroll_view_dummy);
        // Main calls F1, F2 and F3 once each, in order, using the count of 1 set at the start.
        for (String f : new String[]{"F1", "F2", "F3"}) {
            drop(green, main, "REPEAT");
            drop(green, main, f);
        }
    }

    @Test
    public void algorithmicArtPaintsThePicture() {
        AlgoFragment algo = (AlgoFragment) openLevel(5, 1);
        View view = algo.getView();
        assertHint(view, DialogAlgo.class, R.id.upper2);
        com.dratania.code.AlgoArt.PlayLayout green = view.findViewById(R.id.greenLayout);
        AlgoViewModel art = model(AlgoViewModel.class);
        // The art grid has 64 cells, so dropArt gets 8 rows of 8.
        assertEquals(64, art.getGridSize());
        idle(10000);

        dropArt(green, art.getProblemList().getValue(), true);
        play(view, 15000);
        assertFalse(view.findViewById(R.id.forword_button).isEnabled());
        // A failing run stores no completion time.
        assertEquals(0, storedTimes(5, 1));

        reset(view, 10000);
        dropArt(green, art.getProblemList().getValue(), false);
        play(view, 15000);
        assertTrue(view.findViewById(R.id.forword_button).isEnabled());
        assertEquals(1, storedTimes(5, 1));
    }

    /** RED, GREEN; GREEN shown on the overlay; YELLOW dropped before RED; GREEN lifted by its copy and dropped at the end. */
    private static void moveAfterDrop(com.dratania.code.AlgoArt.PlayLayout green, int strip, int dummyRow, int row,
                                      androidx.cardview.widget.CardView overlay, List<Block> list, List<Integer> components) {
        View end = green.findViewById(strip);
        drop(green, end, "RED");
        drop(green, end, "GREEN");
        ((ViewGroup) green.findViewById(row)).getChildAt(1).performLongClick();
        // YELLOW goes onto the first child of the dummy row, so it lands before RED.
        drop(green, ((ViewGroup) green.findViewById(dummyRow)).getChildAt(0), "YELLOW");
        idle(100);
        View copy = overlay.getChildAt(0);
        // A press and then a 190-pixel move on the overlay copy lift GREEN so it can be dropped
        // again.
        copy.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        copy.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 200, 10, 0));
        drop(green, end, "GREEN");
        List<Integer> ids = new java.util.ArrayList<>();
        for (Block block : list) ids.add(block.getId());
        // Ids 3, 1, 2 are YELLOW, RED, GREEN. GREEN moved to the end instead of being copied, and
        // the three components confirm no duplicate was added.
        assertEquals(java.util.Arrays.asList(3, 1, 2), ids);
        assertEquals(3, components.size());
    }

    @Test
    public void algorithmicArtMovesABlockAfterAnotherDrop() {
        View view = openLevel(5, 1).getView();
        com.dratania.code.AlgoArt.PlayLayout green = view.findViewById(R.id.greenLayout);
        idle(10000);
        green.setRepeatCount(1);
        moveAfterDrop(green, R.id.f2_scroll_view_dummy, R.id.function2_layout_dummy, R.id.function2_layout,
                green.getF2().getOverlayView(), green.getF2().getList(), green.getF2().getListOfComponents());
        moveAfterDrop(green, R.id.function3_scroll_view_dummy, R.id.function3_layout_dummy, R.id.function3_layout,
                green.getF3().getOverlayView(), green.getF3().getList(), green.getF3().getListOfComponents());
        moveAfterDrop(green, R.id.f4_scroll_view_dummy, R.id.function4_layout_dummy, R.id.function4_layout,
                green.getF4().getOverlayView(), green.getF4().getList(), green.getF4().getListOfComponents());
        moveAfterDrop(green, R.id.function5_scroll_view_dummy, R.id.function5_layout_dummy, R.id.function5_layout,
                green.getF5().getOverlayView(), green.getF5().getList(), green.getF5().getListOfComponents());
    }

    /** A block, then a REPEAT that waits for its function; the block, lifted by its copy and dropped at the end where the REPEAT refuses it, is back in front. */
    private static void refusedMove(View.OnDragListener green, int strip, int row, ViewGroup overlay, List<?> list, String label) {
        View end = ((View) green).findViewById(strip);
        drop(green, end, label);
        // REPEAT is dropped with no function after it, so the strip ends on a REPEAT still waiting
        // for its function.
        drop(green, end, "REPEAT");
        // A copy of the list taken before the move, so the check can compare blocks and their
        // order.
        List<Object> before = new java.util.ArrayList<>(list);
        ((ViewGroup) ((View) green).findViewById(row)).getChildAt(0).performLongClick();
        idle(100);
        View copy = overlay.getChildAt(0);
        copy.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        copy.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 200, 10, 0));
        drop(green, end, label);
        // The list is unchanged and the row still shows two blocks, so the lifted block is back in
        // front, not lost.
        assertEquals(before, list);
        assertEquals(2, ((ViewGroup) ((View) green).findViewById(row)).getChildCount());
    }

    @Test
    public void codingStripsKeepABlockWhoseMoveIsRefused() {
        View view = openLevel(5, 1).getView();
        com.dratania.code.AlgoArt.PlayLayout green = view.findViewById(R.id.greenLayout);
        idle(10000);
        green.setRepeatCount(1);
        // Each of the art game's seven strips is checked in turn, and each is first filled through
        // its own end view.
        refusedMove(green, R.id.play_scroll_view_dummy, R.id.play_layout, green.getOverlayView(), green.getSolution(), "RED");
        refusedMove(green, R.id.function_scroll_view_dummy, R.id.function_layout, green.getF1().getOverlayView(), green.getF1().getList(), "RED");
        refusedMove(green, R.id.f2_scroll_view_dummy, R.id.function2_layout, green.getF2().getOverlayView(), green.getF2().getList(), "RED");
        refusedMove(green, R.id.function3_scroll_view_dummy, R.id.function3_layout, green.getF3().getOverlayView(), green.getF3().getList(), "RED");
        refusedMove(green, R.id.f4_scroll_view_dummy, R.id.function4_layout, green.getF4().getOverlayView(), green.getF4().getList(), "RED");
        refusedMove(green, R.id.function5_scroll_view_dummy, R.id.function5_layout, green.getF5().getOverlayView(), green.getF5().getList(), "RED");
        refusedMove(green, R.id.fx_scroll_view_dummy, R.id.functionx_layout, green.getFx().getOverlayView(), green.getFx().getList(), "RED");

        // The pizza game has three strips, checked the same way with a SALAMI block.
        com.dratania.code.Games2D.PlayLayout pizza = openLevel(3, 1).getView().findViewById(R.id.greenLayout);
        idle(5000);
        refusedMove(pizza, R.id.play_scroll_view_dummy, R.id.play_layout, pizza.getOverlayView(), pizza.getSolution(), "SALAMI");
        refusedMove(pizza, R.id.function_scroll_view_dummy, R.id.function_layout, pizza.getF1().getOverlayView(), pizza.getF1().getList(), "SALAMI");
        refusedMove(pizza, R.id.f2_scroll_view_dummy, R.id.function2_layout, pizza.getF2().getOverlayView(), pizza.getF2().getList(), "SALAMI");

        // The drone game also has three strips, checked with a BURGER block.
        com.dratania.code.Games2D.PlayLayoutD drone = openLevel(4, 1).getView().findViewById(R.id.greenLayout);
        idle(5000);
        refusedMove(drone, R.id.play_scroll_view_dummy, R.id.play_layout, drone.getOverlayView(), drone.getSolution(), "BURGER");
        refusedMove(drone, R.id.function_scroll_view_dummy, R.id.function_layout, drone.getF1().getOverlayView(), drone.getF1().getList(), "BURGER");
        refusedMove(drone, R.id.f2_scroll_view_dummy, R.id.function2_layout, drone.getF2().getOverlayView(), drone.getF2().getList(), "BURGER");
    }
}
