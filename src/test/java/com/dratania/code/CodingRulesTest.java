/*
 * Checks the coding games' view models through their public calls only. A program goes in as a
 * main strip plus function strips, and the expanded result comes back as a list of blocks, printed
 * by placed as id@position so a whole run is compared in one assertion. Problem generators are set
 * by level and checked for shape, range and overlap, many times over. After an expansion that
 * stops early, the overflow flag and the block that caused it are read. The last test drags cards
 * onto PlayLayoutD's F2 strip, built on Robolectric's application context.
 */
package com.dratania.code;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.view.DragEvent;

import org.robolectric.RuntimeEnvironment;

import com.dratania.code.CodingViewModel.LevelState;
import com.dratania.code.AlgoArt.AlgoViewModel;
import com.dratania.code.Games1D.building.BuildingViewModel;
import com.dratania.code.Games1D.burger.BurgerViewModel;
import com.dratania.code.Games2D.Block;
import com.dratania.code.Games2D.PlayLayoutD;
import com.dratania.code.Games2D.drone.DroneViewModel;
import com.dratania.code.Games2D.pizza.PizzaViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules the coding games rest on: program expansion, problem generation, strip checks. */
@RunWith(RobolectricTestRunner.class)
public class CodingRulesTest {

    /**
     * Flattens blocks into id@position strings, e.g. a block with id 2 at position 18 gives 2@18,
     * so order, ids and cells are checked together.
     */
    private static List<String> placed(List<Block> blocks) {
        List<String> out = new ArrayList<>();
        for (Block b : blocks) out.add(b.getId() + "@" + b.getPosition());
        return out;
    }

    @Test
    public void oneDimensionalProgramRepeatsAndMirrorsF1() {
        BuildingViewModel building = new BuildingViewModel();
        // RepeatBlock(7, 3) with function 1 plays F1 three times; FunctionBlock(8) with function 1
        // plays F1 back to front, as the expected list shows.
        com.dratania.code.Games1D.Block.RepeatBlock repeat = new com.dratania.code.Games1D.Block.RepeatBlock(7, 3);
        repeat.setFunction(1);
        com.dratania.code.Games1D.Block.FunctionBlock mirror = new com.dratania.code.Games1D.Block.FunctionBlock(8);
        mirror.setFunction(1);
        building.setSolutionList(asList(new com.dratania.code.Games1D.Block(2), repeat, mirror),
                asList(new com.dratania.code.Games1D.Block(3), new com.dratania.code.Games1D.Block(4)));
        // Trace: 2 from the main strip, then F1's [3, 4] three times gives 3,4,3,4,3,4, then the
        // mirrored F1 gives 4,3, nine values in all.
        assertEquals(asList(2, 3, 4, 3, 4, 3, 4, 4, 3), building.getSolutionList().getValue());
    }

    @Test
    public void burgerLevelsSixToTenAreBurgersBetweenTwoBuns() {
        BurgerViewModel burger = new BurgerViewModel();
        // Each of these levels must start with 2 and end with 1, with only ids 2 to 6 between
        // them.
        for (LevelState level : new LevelState[]{LevelState.SIX, LevelState.SEVEN, LevelState.EIGHT, LevelState.NINE, LevelState.TEN}) {
            burger.setLevel(level);
            List<Integer> p = burger.getProblemList().getValue();
            assertEquals(level, burger.getLevel().getValue());
            assertEquals(2, (int) p.get(0));
            assertEquals(1, (int) p.get(p.size() - 1));
            for (int id : p.subList(1, p.size() - 1)) assertTrue(id >= 2 && id <= 6);
        }
        // level seven: four times the same five fillings, which F1 holds
        burger.setLevel(LevelState.SEVEN);
        List<Integer> p = burger.getProblemList().getValue();
        // Twenty-two ids: the two ends and twenty fillings.
        assertEquals(22, p.size());
        // Comparing each filling from index 6 to 20 with the one five places earlier shows the
        // fillings repeat with period five, e.g. p[6] equals p[1]; an F1 limit of five holds
        // exactly one period.
        for (int i = 6; i < 21; i++) assertEquals(p.get(i - 5), p.get(i));
        assertEquals(5, burger.getfLimit());
        // levels one to five are the building generators with their limits
        burger.setLevel(LevelState.ONE);
        // Setting a level resets the limits, so level seven's F1 limit of five does not carry over
        // to level one's three.
        assertEquals(2, burger.getpLimit());
        assertEquals(3, burger.getfLimit());
    }

    @Test
    public void pizzaProgramStartsBottomLeftAndStopsOutsideTheGrid() {
        PizzaViewModel pizza = new PizzaViewModel();
        // F1 places item 2, then steps one cell with step id 13.
        List<Block> f1 = asList(new Block(2), new Block.StepBlock(13, 1));
        pizza.setSolutionList(asList(new Block.RepeatBlock(7, 2, 1)), f1, new ArrayList<>());
        // Pizza starts at cell 18: item 2 lands there, the step moves to 19, and the second repeat
        // places again; only placements are recorded, not steps.
        assertEquals(asList("2@18", "2@19"), placed(pizza.getSolutionList().getValue()));

        // mirror state 1 turns right into left, state 0 turns up into down
        List<Block> right = asList(new Block.StepBlock(13, 1), new Block(1));
        // Two steps from 18 reach 20, then the mirrored F1 steps one cell back to 19 before
        // placing 1.
        pizza.setSolutionList(asList(new Block.StepBlock(13, 2), new Block.FunctionBlock(8, 1, 1)), right, new ArrayList<>());
        assertEquals(asList("1@19"), placed(pizza.getSolutionList().getValue()));
        List<Block> up = asList(new Block.StepBlock(11, 1), new Block(5));
        pizza.setSolutionList(asList(new Block(3), new Block.FunctionBlock(8, 0, 1)), up, new ArrayList<>());
        // Item 3 lands on 18; stepping down from the bottom-left cell leaves the grid, so placing
        // 5 is skipped and that block is kept as the overflow block.
        assertEquals(asList("3@18"), placed(pizza.getSolutionList().getValue()));
        assertTrue(pizza.isOverFlow());
        assertEquals(5, pizza.getOverFlowBlock().getId());

        // a quarter turn back (270) makes right go up
        pizza.setSolutionList(asList(new Block.RotateBlock(9, 270, 1)), right, new ArrayList<>());
        // From 18 the turned step moves one row up to 12, so pizza rows are six cells wide.
        assertEquals(asList("1@12"), placed(pizza.getSolutionList().getValue()));
    }

    @Test
    public void droneRotatedFunctionMayCallATurnedFunction() {
        DroneViewModel drone = new DroneViewModel();
        // The main strip calls F1 with a 90 turn and F1 calls F2 with a 180 turn, so F2's step
        // runs turned by both.
        List<Block> f1 = asList(new Block.RotateBlock(9, 180, 2));
        List<Block> f2 = asList(new Block.StepBlock(13, 1), new Block(2));
        drone.setSolutionList(asList(new Block.StepBlock(13, 3), new Block.RotateBlock(9, 90, 1)), f1, f2);
        // Drone starts at 121 and, unlike pizza, records each step with its arrival cell: three
        // steps with 13 end at 124, the doubly turned step is recorded as 10 and ends at 123, and
        // item 2 is placed there.
        assertEquals(asList("13@124", "10@123", "2@123"), placed(drone.getSolutionList().getValue()));

        // FX places the item given as its parameter
        Block.RepeatBlock fx = new Block.RepeatBlock(7, 2, 2);
        // The parameter takes the place of F2's item, so 3 is placed where F2 lists 4.
        fx.setParameter(new Block(3));
        drone.setSolutionList(asList(fx), new ArrayList<>(), asList(new Block(4), new Block.StepBlock(11, 1)));
        // Twice: place 3, then step 11 one row up; 121 minus 11 is 110, then 110 minus 11 is 99,
        // so drone rows are eleven cells.
        assertEquals(asList("3@121", "11@110", "3@110", "11@99"), placed(drone.getSolutionList().getValue()));
    }

    @Test
    public void aFunctionCallingItselfThroughTheOtherEndsAsAnOverflow() {
        DroneViewModel drone = new DroneViewModel();
        // F1 steps and then calls FX, and FX steps and calls F1 again, so the calls never end.
        List<Block> f1 = asList(new Block.StepBlock(13, 1), new Block.RepeatBlock(7, 1, 2));
        List<Block> fx = asList(new Block.StepBlock(10, 1), new Block.RepeatBlock(7, 1, 1));
        drone.setSolutionList(asList(new Block.RepeatBlock(7, 1, 1)), f1, fx);
        // Only the first two steps are kept, 121 to 122 and back to 121, before the overflow stops
        // the run.
        assertEquals(asList("13@122", "10@121"), placed(drone.getSolutionList().getValue()));
        assertTrue(drone.isOverFlow());

        // pizza's F1 and F2 take each other's cards, and so do algorithmic art's strips; the
        // overflow is shown on the call that would never end
        f1 = asList(new Block(1), new Block.StepBlock(13, 1), new Block.RepeatBlock(7, 1, 2));
        List<Block> f2 = asList(new Block(2), new Block.StepBlock(10, 1), new Block.RepeatBlock(7, 1, 1));
        PizzaViewModel pizza = new PizzaViewModel();
        pizza.setSolutionList(asList(new Block.RepeatBlock(7, 1, 1)), f1, f2);
        // Pizza runs each function once: 1 on 18, 2 on 19, then the step back to 18 and F1's
        // second call, which is the one reported.
        assertEquals(asList("1@18", "2@19"), placed(pizza.getSolutionList().getValue()));
        assertTrue(pizza.isOverFlow());
        // The overflow block is the repeat card, id 7, at cell 18 where the recurring call was
        // made.
        assertEquals(asList("7@18"), placed(asList(pizza.getOverFlowBlock())));
        AlgoViewModel algo = new AlgoViewModel();
        algo.setLevel(LevelState.ONE);
        List<Block> none = Collections.emptyList();
        algo.setSolutionList(asList(new Block.RepeatBlock(7, 1, 1)), f1, f2, none, none, none, none);
        // Algorithmic art starts at 56, the bottom-left cell of its eight-wide level-one grid, and
        // gets through the F1 and F2 cycle three times before its overflow, against pizza's once.
        assertEquals(asList("1@56", "2@57", "1@56", "2@57", "1@56", "2@57"), placed(algo.getSolutionList().getValue()));
        assertTrue(algo.isOverFlow());
        assertEquals(asList("7@56"), placed(asList(algo.getOverFlowBlock())));
    }

    @Test
    public void droneProblemsLieOnTheCityGrid() {
        DroneViewModel drone = new DroneViewModel();
        // level three used to hang now and then: three shapes asked for three rows out of two;
        // levels four to six threw, hung, or laid a shape over another's items
        for (int run = 0; run < 360; run++) {
            // values()[run % 6] walks the first six level constants in turn, sixty draws each.
            drone.setLevel(LevelState.values()[run % 6]);
            List<List<Integer>> grid = drone.getProblemGrid().getValue();
            assertTrue(!drone.getProblemList().getValue().isEmpty());
            Set<Integer> cells = new HashSet<>();
            for (Block item : drone.getProblemList().getValue()) {
                // Each item needs an id from 1 to 3, a cell under 154, and a cell no other item
                // holds, since Set.add returns false on a repeat.
                assertTrue(item.getId() >= 1 && item.getId() <= 3 && item.getPosition() < 154 && cells.add(item.getPosition()));
                // The grid is read in rows of eleven: cell 57 is row 5, column 2, and must hold
                // the item's own id.
                assertEquals(item.getId(), (int) grid.get(item.getPosition() / 11).get(item.getPosition() % 11));
            }
        }
    }

    @Test
    public void algoLevelsAreSquarePicturesPaintedFromTheBottomLeft() {
        AlgoViewModel algo = new AlgoViewModel();
        int[] sides = {8, 12, 12, 36, 48, 48};
        LevelState[] levels = {LevelState.ONE, LevelState.TWO, LevelState.THREE, LevelState.FOUR, LevelState.FIVE, LevelState.SIX};
        for (int i = 0; i < levels.length; i++) {
            algo.setLevel(levels[i]);
            // The grid size is the side squared, e.g. 64 at level one.
            assertEquals(sides[i] * sides[i], algo.getGridSize());
            assertEquals(sides[i], algo.getProblemList().getValue().size());
            for (List<Integer> row : algo.getProblemList().getValue()) assertEquals(sides[i], row.size());
        }
        algo.setLevel(LevelState.ONE);
        List<Block> none = Collections.emptyList();
        List<Block> f1 = asList(new Block(1), new Block.StepBlock(13, 1));
        // After two runs of F1 the painter is on 58; eight rows up would be 58 minus 64, above row
        // 0, so placing 4 is skipped and overflow is set.
        algo.setSolutionList(asList(new Block.RepeatBlock(7, 2, 1), new Block.StepBlock(11, 8), new Block(4)), f1, none, none, none, none, none);
        assertEquals(asList("1@56", "1@57"), placed(algo.getSolutionList().getValue()));
        assertTrue(algo.isOverFlow());
    }

    /** Level eight: six 2x2 blocks on a 4x6 grid, each a turn or mirror of the same four colours. */
    @Test
    public void algoLevelEightFillsEveryBlock() {
        AlgoViewModel algo = new AlgoViewModel();
        for (int run = 0; run < 30; run++) {
            algo.setLevel(LevelState.EIGHT);
            // Four rows; the block indexes below reach six columns.
            List<List<Integer>> grid = algo.getProblemList().getValue();
            assertEquals(4, grid.size());
            List<Integer> first = null;
            for (int block = 0; block < 6; block++) {
                List<Integer> colours = new ArrayList<>();
                // Block b covers rows b/3*2 and the next, columns b%3*2 and the next; e.g. block 4
                // covers rows 2 to 3 and columns 2 to 3, and its cell 3 is row 3, column 3.
                for (int cell = 0; cell < 4; cell++) colours.add(grid.get(block / 3 * 2 + cell / 2).get(block % 3 * 2 + cell % 2));
                assertTrue(!colours.contains(null));
                // Sorted, every block's four colours must equal the first block's, whatever turn
                // or mirror each got.
                Collections.sort(colours);
                if (first == null) first = colours;
                assertEquals(first, colours);
            }
        }
    }

    @Test
    public void droneFxStripRefusesItsOwnCard() {
        PlayLayoutD play = new PlayLayoutD(RuntimeEnvironment.getApplication());
        // A high limit, so a refused card cannot be put down to a full strip.
        play.getF2().setLimit(50);
        for (String label : new String[]{"FX", "PIZZA"}) {
            ClipData data = ClipData.newPlainText(label, label);
            // Each card gets an enter, then a drop, on F2's dummy scroll view, the order a real
            // drag delivers them.
            for (int action : new int[]{DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP}) {
                play.onDrag(play.findViewById(R.id.f2_scroll_view_dummy),
                        DragEvent.obtain(action, 0, 0, 0, 0, 0, null, data.getDescription(), data, null, null, false));
            }
        }
        // One of the two drops added nothing: F2 holds just a block with id 2 at position 0.
        assertEquals(asList("2@0"), placed(play.getF2().getList()));
    }
}
