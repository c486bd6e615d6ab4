/*
 * Holds the state of a grid puzzle with 4 rows and 6 columns. setLevel builds a random target
 * pattern of values 1 to 5 for the chosen level and publishes it in problemList. setSolutionList
 * runs the player's block program through makeSolution and publishes the placements it produces in
 * solutionList. makeSolution walks step, placement and call blocks with a cursor that all its
 * recursive calls share, and uses rotate to turn or mirror a function body before running it. The
 * level 7 and 8 generators build their patterns from 2x2 tiles with rotate2_2D and mirror2_2D. The
 * UI reads everything through LiveData, and storeUserProgress passes a finished level's result to
 * the repository.
 */
package com.dratania.code.Games2D.pizza;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dratania.code.CodingViewModel;
import com.dratania.code.Games2D.Block;
import com.dratania.code.Repository;
import com.dratania.code.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Grid positions are row * 6 + column throughout, with rows 0 to 3 and columns 0 to 5. Problem
 * grids are indexed as grid[row][column].
 */
public class PizzaViewModel extends ViewModel {

    /**
     * Repository singleton; storeUserProgress is the only method that uses it.
     */
    private Repository repo = Repository.getInstance();

    private MutableLiveData<CodingViewModel.LevelState> level = new MutableLiveData<>();
    /**
     * Target grid of four rows of six values, each from 1 to 5. It is filled by setLevel through
     * one of the level generators, or directly by setProblemList.
     */
    private MutableLiveData<List<List<Integer>>> problemList = new MutableLiveData<>();
    /**
     * Placements from the last setSolutionList run, in the order they happen. Each Block carries
     * an id and a grid index.
     */
    private MutableLiveData<List<Block>> solutionList = new MutableLiveData<>();
    private MutableLiveData<DialogState> dialogState = new MutableLiveData<>();
    private MutableLiveData<GameState> gameState = new MutableLiveData<>();

    /**
     * Grid index of the current cell. It moves only while a step starts inside the grid, so after
     * cursorX or cursorY leaves its range it still holds the last cell that was inside the grid.
     */
    private int cursor;
    /**
     * Column counter. Unlike cursor it keeps counting below 0 or above 5 when steps run off the
     * grid, so a placement made there is recognised as an overflow.
     */
    private int cursorX;
    /**
     * Row counter, 0 to 3 inside the grid. Like cursorX, it may leave that range.
     */
    private int cursorY;
    /**
     * Set by makeSolution on the first placement off the grid or on a call nested too deep. Once
     * it is set, every remaining block at every level of recursion is skipped.
     */
    private boolean overFlow;
    /**
     * The block that caused the overflow, with its id and the clamped cursor index.
     * setSolutionList clears overFlow but not this field, so it can still hold a block from an
     * earlier run; read it only when isOverFlow is true.
     */
    private Block overFlowBlock;
    // Function bodies being expanded by makeSolution for a call (id 7) at this moment.
    private int depth;

    /**
     * Only getpFuntion and setpFuntion read or write this list; no other method here touches it.
     */
    private List<Integer> pFuntion = new ArrayList<>();

    /**
     * Bodies expanded by call blocks that name function 1 and function 2. setSolutionList stores
     * them before makeSolution runs, and they stay until the next call.
     */
    private List<Block> f1List;
    private List<Block> f2List;

    /**
     * setLevel sets both limits to 50 for every level; they are only exposed through the getters.
     */
    private int fLimit;
    private int pLimit;

    public LiveData<CodingViewModel.LevelState> getLevel() {
        return level;
    }

    /**
     * Picks the generator for the level and publishes its grid before publishing the level, so an
     * observer of level already finds the new grid in problemList. It uses setValue, so like any
     * LiveData setValue call it must run on the main thread.
     */
    public void setLevel(CodingViewModel.LevelState level) {
        switch (level) {
            case ONE: {
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createLevel1Problem());
                break;
            }
            case TWO: {
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createLevel2Problem());
                break;
            }
            case THREE: {
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createLevel3Problem());
                break;
            }
            case FOUR: {
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createLevel4Problem());
                break;
            }
            case FIVE: {
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createLevel5Problem());
                break;
            }
            case SIX: {
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createLevel6Problem());
                break;
            }
            case SEVEN: {
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createLevel7Problem());
                break;
            }
            case EIGHT: {
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createLevel8Problem());
                break;
            }
        }
        // Published after the switch, so the level value changes only once the grid and limits for
        // it are in place.
        this.level.setValue(level);
    }

    public int getfLimit() {
        return fLimit;
    }

    public int getpLimit() {
        return pLimit;
    }

    /**
     * Returned as MutableLiveData, so callers can also write the grid directly.
     */
    public MutableLiveData<List<List<Integer>>> getProblemList() {
        return problemList;
    }

    /**
     * Publishes a caller's grid in place of a generated one. Because it uses setValue, it must be
     * called on the main thread.
     */
    public void setProblemList(List<List<Integer>> indexList) {
        problemList.setValue(indexList);
    }

    public MutableLiveData<List<Block>> getSolutionList() {
        return solutionList;
    }

    public boolean isOverFlow() {
        return overFlow;
    }

    public Block getOverFlowBlock() {
        return overFlowBlock;
    }

    public int getCursorX() {
        return cursorX;
    }

    public int getCursorY() {
        return cursorY;
    }

    /**
     * Resets the run state, then expands the program. Cursor 18 is row 3, column 0 (3 * 6 + 0),
     * which matches cursorY 3 and cursorX 0. depth is not reset here, because makeSolution brings
     * it back to zero by the time the top call returns.
     */
    public void setSolutionList(
            List<Block> blocks,
            List<Block> f1List,
            List<Block> f2List
    ) {
        this.f1List = f1List;
        this.f2List = f2List;
        this.cursor = 18;
        this.cursorY = 3;
        this.cursorX = 0;
        this.overFlow = false;
        // makeSolution must run after the reset, because it reads and moves the fields set just
        // above.
        List<Block> l = makeSolution(blocks);
        this.solutionList.setValue(l);
    }

    /**
     * Turns the block program into placements (block id, grid index) in the order they happen.
     * cursor, cursorX, cursorY and overFlow are fields shared by all recursive calls, so a
     * function body continues from where the caller left the cursor. setSolutionList resets them
     * before calling this. A call block reads f1List or f2List, which must then be non-null. A
     * plain call (id 7) in a body that leads back to the same body ends as an overflow on that
     * call.
     */
    public List<Block> makeSolution(List<Block> blocks) {
        List<Block> l = new ArrayList<>();

        for (Block b : blocks) {
            // An overflow inside a nested call also stops this loop, so nothing is added after the
            // failing block at any depth.
            if (overFlow) break;
            // Id 13 raises the column. Example from cursor 18 at column 0 with count 2: cursor
            // becomes 20 and cursorX becomes 2.
            if (b.getId() == 13) {
                for (int i = 0; i < ((Block.StepBlock) b).getCount(); i++) {
                    // cursor moves only while the step starts in columns 0 to 4, so it never
                    // leaves its row. cursorX counts on past 5, so a later placement can tell it
                    // is off the grid.
                    if (cursorX >= 0 & cursorX < 5) {
                        cursor++;
                    }
                    cursorX++;
                }
            } else if (b.getId() == 11) {
                // Id 11 lowers the row one step per count, taking 6 off cursor only while the row
                // starts at 1 to 3.
                for (int i = 0; i < ((Block.StepBlock) b).getCount(); i++) {
                    if (cursorY > 0 & cursorY <= 3) {
                        cursor -= 6;
                    }
                    cursorY--;
                }
            } else if (b.getId() == 12) {
                // Id 12 raises the row, adding 6 to cursor only while the row starts at 0 to 2.
                for (int i = 0; i < ((Block.StepBlock) b).getCount(); i++) {
                    if (cursorY >= 0 & cursorY < 3) {
                        cursor += 6;
                    }
                    cursorY++;
                }
            } else if (b.getId() == 10) {
                // Id 10 lowers the column. Example from column 2, cursor 14, count 4: cursor goes
                // to 13, then 12, then stays at 12 while cursorX goes to -1 and -2. A placement
                // next would overflow at index 12.
                for (int i = 0; i < ((Block.StepBlock) b).getCount(); i++) {
                    if (cursorX > 0 & cursorX <= 5) {
                        cursor--;
                    }
                    cursorX--;
                }
            } else if (b.getId() == 7) {
                // There are only two function bodies, so a call made while both are being
                // expanded leads back to one of them and would never end. The program ends as an
                // overflow on this call.
                if (depth == 2) {
                    overFlow = true;
                    overFlowBlock = new Block(b.getId(), cursor);
                    break;
                }
                // The block must allow both the FunctionBlock and RepeatBlock casts. The body is
                // expanded getCount times in a row, and each pass continues from where the
                // previous one left the cursor. A function number other than 1 or 2 adds nothing
                // but still raises and lowers depth.
                depth++;
                if (((Block.FunctionBlock) b).getFunction() == 1) {
                    for (int i = 0; i < ((Block.RepeatBlock) b).getCount(); i++) {
                        l.addAll(makeSolution(f1List));
                    }
                } else if (((Block.FunctionBlock) b).getFunction() == 2) {
                    for (int i = 0; i < ((Block.RepeatBlock) b).getCount(); i++) {
                        l.addAll(makeSolution(f2List));
                    }
                }
                // This runs even when a nested pass overflowed, because an overflow only breaks
                // the loops. That keeps depth balanced, so it is zero again when the top call
                // returns.
                depth--;
            } else if (b.getId() == 8) {
                // State 0 maps to 80, which swaps the two row steps; any other state maps to 81,
                // which swaps the two column steps. The body is expanded once, with no repeat
                // count and without touching depth, because rotate drops call blocks and the
                // mirrored body cannot call another body.
                int mirror = ((Block.FunctionBlock) b).getState() == 0 ? 80 : 81;
                if (((Block.FunctionBlock) b).getFunction() == 1) {
                    l.addAll(makeSolution(rotate(f1List, mirror)));
                } else if (((Block.FunctionBlock) b).getFunction() == 2) {
                    l.addAll(makeSolution(rotate(f2List, mirror)));
                }
            } else if (b.getId() == 9) {
                // The angle from RotateBlock goes straight to rotate. Only 90, 180 and 270 give a
                // turned body; any other angle gives an empty list, so nothing runs and the cursor
                // stays where it is.
                if (((Block.FunctionBlock) b).getFunction() == 1) {
                    l.addAll(makeSolution(rotate(f1List, ((Block.RotateBlock) b).getAngle())));
                } else if (((Block.FunctionBlock) b).getFunction() == 2) {
                    l.addAll(makeSolution(rotate(f2List, ((Block.RotateBlock) b).getAngle())));
                }
            } else {
                // Any other id is a placement. The bounds test uses cursorX and cursorY rather
                // than cursor, because cursor stays clamped inside the grid. Example: cursorX -2
                // with cursor 12 records the overflow block (id, 12) and stops.
                if (cursorX < 0 || cursorX > 5
                        || cursorY < 0 || cursorY > 3) {
                    overFlow = true;
                    overFlowBlock = new Block(b.getId(), cursor);
                    break;
                } else {
                    // The same cell can appear several times if the program places more than once
                    // without moving.
                    l.add(new Block(b.getId(), cursor));
                }
            }
        }
        return l;
    }

    /**
     * Flips the positions left to right within the columns the blocks themselves span, keeping
     * each block's row. Column c maps to xMax - c + xMin. Example: blocks at indices 13 and 15
     * (row 2, columns 1 and 3) become 15 and 13. An empty list gives an empty list.
     */
    public List<Block> mirror(List<Block> blocks) {
        // Minimums start at 5 and maximums at 0, so the first block always replaces all four
        // bounds.
        int xMax = 0;
        int yMax = 0;
        int xMin = 5;
        int yMin = 5;
        for (Block b : blocks) {
            if (xMin > (b.getPosition() % 6))
                xMin = b.getPosition() % 6;

            if (xMax < (b.getPosition() % 6))
                xMax = b.getPosition() % 6;

            if (yMin > (b.getPosition() / 6))
                yMin = b.getPosition() / 6;

            if (yMax < (b.getPosition() / 6))
                yMax = b.getPosition() / 6;
        }

        List<Block> l = new ArrayList<>();
        for (Block b : blocks) {
            int row = b.getPosition() / 6;
            int col = b.getPosition() % 6;
            int flipCol = xMax - col + xMin;
            l.add(new Block(b.getId(), row * 6 + flipCol));
        }
        return l;
    }

    /**
     * Rewrites a body's step blocks for a turn or a mirror, keeping each count and the order of
     * blocks. Directions 90, 180 and 270 turn the body; 80 swaps ids 11 and 12; 81 swaps ids 10
     * and 13. Any other direction yields an empty list.
     */
    public List<Block> rotate(List<Block> blocks, int direction) {
        List<Block> l = new ArrayList<>();
        // The 90 mapping is 13 to 12, 11 to 13, 12 to 10 and 10 to 11. Applying it twice gives the
        // 180 mapping below, and three times gives the 270 mapping.
        if (direction == 90) {
            for (Block b : blocks) {
                if (b.getId() == 13) {
                    l.add(new Block.StepBlock(12, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 11) {
                    l.add(new Block.StepBlock(13, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 12) {
                    l.add(new Block.StepBlock(10, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 10) {
                    l.add(new Block.StepBlock(11, ((Block.StepBlock) b).getCount()));
                } else {
                    // Only ids below 6 are kept, rebuilt as new blocks with just their id. Call
                    // blocks 7, 8 and 9 and any other id are dropped, so a turned body never
                    // expands another body.
                    if (b.getId() < 6)
                        l.add(new Block(b.getId()));
                }
            }
        } else if (direction == 180) {
            for (Block b : blocks) {
                if (b.getId() == 11) {
                    l.add(new Block.StepBlock(12, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 12) {
                    l.add(new Block.StepBlock(11, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 10) {
                    l.add(new Block.StepBlock(13, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 13) {
                    l.add(new Block.StepBlock(10, ((Block.StepBlock) b).getCount()));
                } else {
                    if (b.getId() < 6)
                        l.add(new Block(b.getId()));
                }
            }
        } else if (direction == 81) {
            for (Block b : blocks) {
                if (b.getId() == 10) {
                    l.add(new Block.StepBlock(13, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 13) {
                    l.add(new Block.StepBlock(10, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 11) {
                    // Under 81 the row steps are rebuilt unchanged.
                    l.add(new Block.StepBlock(11, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 12) {
                    l.add(new Block.StepBlock(12, ((Block.StepBlock) b).getCount()));
                } else {
                    if (b.getId() < 6)
                        l.add(new Block(b.getId()));
                }
            }
        } else if (direction == 80) {
            for (Block b : blocks) {
                if (b.getId() == 11) {
                    l.add(new Block.StepBlock(12, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 12) {
                    l.add(new Block.StepBlock(11, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 10) {
                    // Under 80 the column steps are rebuilt unchanged.
                    l.add(new Block.StepBlock(10, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 13) {
                    l.add(new Block.StepBlock(13, ((Block.StepBlock) b).getCount()));
                } else {
                    if (b.getId() < 6)
                        l.add(new Block(b.getId()));
                }
            }
        } else if (direction == 270) {
            for (Block b : blocks) {
                if (b.getId() == 13) {
                    l.add(new Block.StepBlock(11, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 11) {
                    l.add(new Block.StepBlock(10, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 12) {
                    l.add(new Block.StepBlock(13, ((Block.StepBlock) b).getCount()));
                } else if (b.getId() == 10) {
                    l.add(new Block.StepBlock(12, ((Block.StepBlock) b).getCount()));
                } else {
                    if (b.getId() < 6)
                        l.add(new Block(b.getId()));
                }
            }
        }
        return l;
    }

    public MutableLiveData<DialogState> getDialogState() {
        return dialogState;
    }

    public void setDialogState(DialogState dialogState) {
        this.dialogState.setValue(dialogState);
    }

    public MutableLiveData<GameState> getGameState() {
        return gameState;
    }

    public void setGameState(GameState gameState) {
        this.gameState.setValue(gameState);
    }

    public List<Integer> getpFuntion() {
        return pFuntion;
    }

    public void setpFuntion(List<Integer> pfunction) {
        this.pFuntion = pfunction;
    }

    /**
     * Splits the grid in half between two different values from 1 to 5. Variant 0 puts side in
     * columns 0 to 2 and center1 in columns 3 to 5. Variant 1 puts side in rows 0 and 1 and
     * center1 in rows 2 and 3.
     */
    public List<List<Integer>> createLevel1Problem() {
        //Level1: vertical flip, horizontal flip

        //vertical or horizontal flip
        int varriant = new Random().nextInt(2);

        // Rows are fixed-size lists from Arrays.asList, so cells can be set but never added or
        // removed. Both variants write every cell before the grid is returned.
        List<List<Integer>> center = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            center.add(Arrays.asList(
                    new Integer[6]));
        }

        // Draws again until center1 differs from side, so the two halves always differ.
        int side = new Random().nextInt(5) + 1;
        int center1;
        do {
            center1 = new Random().nextInt(5) + 1;
        } while (center1 == side);

        if (varriant == 0) { // vertical flap
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 6; j++) {
                    if (j < 3) {
                        center.get(i).set(j, side);
                    } else {
                        center.get(i).set(j, center1);
                    }
                }
            }
        } else if (varriant == 1) { // horizontal flap
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 6; j++) {
                    if (i < 2) {
                        center.get(i).set(j, side);
                    } else {
                        center.get(i).set(j, center1);
                    }
                }
            }
        }

        return center;
    }

    /**
     * Variant 0 gives each row a single value, all four different. Variant 1 fills four 2x3
     * quadrants, all four different.
     */
    public List<List<Integer>> createLevel2Problem() {
        //Level2: vertical flip, horizontal flip

        //vertical or horizontal flip
        int varriant = new Random().nextInt(2);

        List<List<Integer>> center = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            center.add(Arrays.asList(new Integer[6]));
        }

        // Values still free to use; each draw removes its pick, so no value repeats.
        List<Integer> cent = new ArrayList<>();
        cent.add(1);
        cent.add(2);
        cent.add(3);
        cent.add(4);
        cent.add(5);

        if (varriant == 0) { // vertical flap
            for (int i = 0; i < 4; i++) {
                // The bound shrinks with the list: 5 choices for row 0, 4 for row 1, down to 2 for
                // row 3.
                int side = new Random().nextInt(5 - i);
                for (int j = 0; j < 6; j++) {
                    center.get(i).set(j, cent.get(side));
                }
                cent.remove(side);
            }
        } else if (varriant == 1) { // horizontal flap
            // Quadrants: rows 0-1, columns 0-2 get side1; rows 0-1, columns 3-5 get center1; rows
            // 2-3, columns 0-2 get center2; rows 2-3, columns 3-5 get side2.
            int side1Index = new Random().nextInt(5);
            int side1 = cent.get(side1Index); // 1<= side1 <=5
            cent.remove(side1Index);

            int center1Index = new Random().nextInt(4);
            int center1 = cent.get(center1Index);
            cent.remove(center1Index);

            int center2Index = new Random().nextInt(3);
            int center2 = cent.get(center2Index);
            cent.remove(center2Index);

            int side2Index = new Random().nextInt(2);
            int side2 = cent.get(side2Index);
            cent.remove(side2Index);

            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 6; j++) {
                    if (i < 2) {
                        if (j < 3) {
                            center.get(i).set(j, side1);
                        } else {
                            center.get(i).set(j, center1);
                        }
                    } else {
                        if (j < 3) {
                            center.get(i).set(j, center2);
                        } else {
                            center.get(i).set(j, side2);
                        }
                    }
                }
            }
        }

        return center;
    }

    /**
     * Variant 0 makes each of the six columns a single value. Variant 1 fills six 2x2 tiles. In
     * both, values may repeat.
     */
    public List<List<Integer>> createLevel3Problem() {
        //Level3: vertical flip, horizontal flip,centerflip vertical, horizontal

        //varriant
        int varriant = new Random().nextInt(2);

        List<List<Integer>> center = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            center.add(Arrays.asList(new Integer[6]));
        }

        List<Integer> cent = new ArrayList<>();
        cent.add(1);
        cent.add(2);
        cent.add(3);
        cent.add(4);
        cent.add(5);

        if (varriant == 0) { // one random value per column, repetition allowed
            for (int j = 0; j < 6; j++) {
                int side = new Random().nextInt(5);
                for (int i = 0; i < 4; i++) {
                    center.get(i).set(j, cent.get(side));
                }
            }
        } else if (varriant == 1) { // values drawn with repetition
            // Tiles: rows 0-1 hold side1, side2 and side3 from left to right; rows 2-3 hold side3,
            // center1 and center2. The tile at rows 0-1, columns 4-5 and the tile at rows 2-3,
            // columns 0-1 always match.
            int side1Index = new Random().nextInt(5);
            int side1 = cent.get(side1Index); // 1<= side1 <=5

            int side2Index = new Random().nextInt(5);
            int side2 = cent.get(side2Index);

            int side3Index = new Random().nextInt(5);
            int side3 = cent.get(side3Index);

            int center1Index = new Random().nextInt(5);
            int center1 = cent.get(center1Index);

            int center2Index = new Random().nextInt(5);
            int center2 = cent.get(center2Index);

            // drawn but not used
            cent.get(new Random().nextInt(5));

            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 6; j++) {
                    if (i < 2) {
                        if (j < 2) {
                            center.get(i).set(j, side1);
                        } else if (j < 4) {
                            center.get(i).set(j, side2);
                        } else {
                            center.get(i).set(j, side3);
                        }
                    } else {
                        if (j < 2) {
                            center.get(i).set(j, side3);
                        } else if (j < 4) {
                            center.get(i).set(j, center1);
                        } else {
                            center.get(i).set(j, center2);
                        }
                    }
                }
            }
        }

        return center;
    }

    public List<List<Integer>> createLevel4Problem() {
        //varriant
        int varriant = new Random().nextInt(2);

        List<List<Integer>> center = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            center.add(Arrays.asList(
                    new Integer[6]));
        }
        List<Integer> cent = new ArrayList<>();
        cent.add(1);
        cent.add(2);
        cent.add(3);
        cent.add(4);
        cent.add(5);

        // Three different values drawn without repeats; both variants use only these.
        int side1Index = new Random().nextInt(5);
        int side1 = cent.get(side1Index); // 1<= side1 <=5
        cent.remove(side1Index);

        int side2Index = new Random().nextInt(4);
        int side2 = cent.get(side2Index);
        cent.remove(side2Index);

        int side3Index = new Random().nextInt(3);
        int side3 = cent.get(side3Index);
        cent.remove(side3Index);

        if (varriant == 0) { // column pattern 1 2 3 followed by 1 2 3 or 3 2 1
            // Example with values 4, 1, 5: flip 0 gives columns 4 1 5 4 1 5, and flip 1 gives
            // columns 4 1 5 5 1 4.
            int flip = new Random().nextInt(2);

            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 6; j++) {
                    if (j < 1) {
                        center.get(i).set(j, side1);
                    } else if (j < 2) {
                        center.get(i).set(j, side2);
                    } else if (j < 3) {
                        center.get(i).set(j, side3);
                    } else if (j < 4) {
                        center.get(i).set(j, flip == 0 ? side1 : side3);
                    } else if (j < 5) {
                        center.get(i).set(j, side2);
                    } else {
                        center.get(i).set(j, flip == 0 ? side3 : side1);
                    }
                }
            }
        } else if (varriant == 1) { // row pattern 1 2 followed by 1 2 or 2 1
            // With values a and b, flip 0 gives rows a b a b and flip 1 gives rows a b b a.
            int flip = new Random().nextInt(2);
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 6; j++) {
                    if (i < 1) {
                        center.get(i).set(j, side1);
                    } else if (i < 2) {
                        center.get(i).set(j, side2);
                    } else if (i < 3) {
                        center.get(i).set(j, flip == 0 ? side1 : side2);
                    } else {
                        center.get(i).set(j, flip == 0 ? side2 : side1);
                    }
                }
            }
        }

        return center;
    }

    /**
     * Six values fill each of the four 2x3 quadrants. Each quadrant, chosen separately, shows the
     * base reading r0 r1 r2 / r3 r4 r5 either with each row reversed or with its two rows swapped.
     */
    public List<List<Integer>> createLevel5Problem() {

        List<List<Integer>> center = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            center.add(Arrays.asList(
                    new Integer[6]));
        }
        List<Integer> cent = new ArrayList<>();
        List<Integer> rand = new ArrayList<>();
        cent.add(1);
        cent.add(2);
        cent.add(3);
        cent.add(4);
        cent.add(5);

        // cent is never shrunk here, so the bounds only narrow the range. The values come out as
        // 1-5, 1-4, 1-3, 1-5, 2-5 (nextInt(4) + 1 never picks index 0) and 1-5, and repeats are
        // allowed.
        rand.add(cent.get(new Random().nextInt(5)));
        rand.add(cent.get(new Random().nextInt(4)));
        rand.add(cent.get(new Random().nextInt(3)));
        rand.add(cent.get(new Random().nextInt(5)));
        rand.add(cent.get(new Random().nextInt(4) + 1));
        rand.add(cent.get(new Random().nextInt(5)));


        int dir = new Random().nextInt(2);
        int k = 0;
        // dir 0 fills columns 2, 1, 0 of rows 0 and 1, giving r2 r1 r0 / r5 r4 r3. dir 1 fills row
        // 1 first, giving r3 r4 r5 / r0 r1 r2.
        if (dir == 0) {
            for (int i = 0; i < 2; i++) {
                for (int j = 2; j >= 0; j--) {
                    center.get(i).set(j, rand.get(k++));
                }
            }
        } else {
            for (int i = 1; i >= 0; i--) {
                for (int j = 0; j < 3; j++) {
                    center.get(i).set(j, rand.get(k++));
                }
            }
        }

        int dir1 = new Random().nextInt(2);
        int k1 = 0;
        if (dir1 == 0) {
            for (int i = 0; i < 2; i++) {
                for (int j = 5; j > 2; j--) {
                    center.get(i).set(j, rand.get(k1++));
                }
            }
        } else {
            for (int i = 1; i >= 0; i--) {
                for (int j = 3; j < 6; j++) {
                    center.get(i).set(j, rand.get(k1++));
                }
            }
        }

        int dir2 = new Random().nextInt(2);
        int k2 = 0;
        if (dir2 == 0) {
            for (int i = 2; i < 4; i++) {
                for (int j = 2; j >= 0; j--) {
                    center.get(i).set(j, rand.get(k2++));
                }
            }
        } else {
            for (int i = 3; i > 1; i--) {
                for (int j = 0; j < 3; j++) {
                    center.get(i).set(j, rand.get(k2++));
                }
            }
        }

        int dir3 = new Random().nextInt(2);
        // k is reset and reused for the last quadrant. Every quadrant's counter must start at 0 so
        // that it reads all six values from the beginning.
        k = 0;
        if (dir3 == 0) {
            for (int i = 2; i < 4; i++) {
                for (int j = 5; j > 2; j--) {
                    center.get(i).set(j, rand.get(k++));
                }
            }
        } else {
            for (int i = 3; i > 1; i--) {
                for (int j = 3; j < 6; j++) {
                    center.get(i).set(j, rand.get(k++));
                }
            }
        }
        return center;
    }

    /**
     * Four values fill each of six 2x2 tiles. Each tile, chosen separately, is the base a b / c d
     * with its columns reversed (b a / d c) or its rows swapped (c d / a b).
     */
    public List<List<Integer>> createLevel6Problem() {

        List<List<Integer>> center = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            center.add(Arrays.asList(new Integer[6]));
        }
        List<Integer> cent = new ArrayList<>();
        List<Integer> rand = new ArrayList<>();
        cent.add(1);
        cent.add(2);
        cent.add(3);
        cent.add(4);
        cent.add(5);

        // cent is not shrunk, so the values fall in 1-5, 1-4, 1-3 and 1-5, and repeats are
        // allowed.
        rand.add(cent.get(new Random().nextInt(5)));
        rand.add(cent.get(new Random().nextInt(4)));
        rand.add(cent.get(new Random().nextInt(3)));
        rand.add(cent.get(new Random().nextInt(5)));

        int dir = new Random().nextInt(2);
        int k = 0;
        if (dir == 0) {
            for (int i = 0; i < 2; i++) {
                for (int j = 1; j >= 0; j--) {
                    center.get(i).set(j, rand.get(k));
                    k++;
                }
            }
        } else {
            for (int i = 1; i >= 0; i--) {
                for (int j = 0; j < 2; j++) {
                    center.get(i).set(j, rand.get(k));
                    k++;
                }
            }
        }

        int dir2 = new Random().nextInt(2);
        int k2 = 0;
        if (dir2 == 0) {
            for (int i = 0; i < 2; i++) {
                for (int j = 3; j > 1; j--) {
                    center.get(i).set(j, rand.get(k2));
                    k2++;
                }
            }
        } else {
            for (int i = 1; i >= 0; i--) {
                for (int j = 2; j < 4; j++) {
                    center.get(i).set(j, rand.get(k2));
                    k2++;
                }
            }
        }

        int dir3 = new Random().nextInt(2);
        int k3 = 0;
        if (dir3 == 0) {
            for (int i = 0; i < 2; i++) {
                for (int j = 5; j > 3; j--) {
                    center.get(i).set(j, rand.get(k3));
                    k3++;
                }
            }
        } else {
            for (int i = 1; i >= 0; i--) {
                for (int j = 4; j < 6; j++) {
                    center.get(i).set(j, rand.get(k3));
                    k3++;
                }
            }
        }

        int dir4 = new Random().nextInt(2);
        int k4 = 0;
        if (dir4 == 0) {
            for (int i = 2; i < 4; i++) {
                for (int j = 1; j >= 0; j--) {
                    center.get(i).set(j, rand.get(k4));
                    k4++;
                }
            }
        } else {
            for (int i = 3; i > 1; i--) {
                for (int j = 0; j < 2; j++) {
                    center.get(i).set(j, rand.get(k4));
                    k4++;
                }
            }
        }

        int dir5 = new Random().nextInt(2);
        int k5 = 0;
        if (dir5 == 0) {
            for (int i = 2; i < 4; i++) {
                for (int j = 3; j > 1; j--) {
                    center.get(i).set(j, rand.get(k5));
                    k5++;
                }
            }
        } else {
            for (int i = 3; i > 1; i--) {
                for (int j = 2; j < 4; j++) {
                    center.get(i).set(j, rand.get(k5));
                    k5++;
                }
            }
        }

        int dir6 = new Random().nextInt(2);
        int k6 = 0;
        if (dir6 == 0) {
            for (int i = 2; i < 4; i++) {
                for (int j = 5; j > 3; j--) {
                    center.get(i).set(j, rand.get(k6));
                    k6++;
                }
            }
        } else {
            for (int i = 3; i > 1; i--) {
                for (int j = 4; j < 6; j++) {
                    center.get(i).set(j, rand.get(k6));
                    k6++;
                }
            }
        }

        return center;
    }

    /**
     * Four different values fill all six 2x2 tiles. Each tile is then left as is or turned 90 or
     * 270 degrees clockwise, with counters steering toward two tiles of each kind.
     */
    public List<List<Integer>> createLevel7Problem() {
        List<List<Integer>> center = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            center.add(Arrays.asList(new Integer[6]));
        }
        List<Integer> cent = new ArrayList<>();
        List<Integer> rand = new ArrayList<>();
        cent.add(1);
        cent.add(2);
        cent.add(3);
        cent.add(4);
        cent.add(5);

        // Drawn without repeats, so rand holds four different values from 1 to 5.
        int side1Index = new Random().nextInt(5);
        int side1 = cent.get(side1Index);
        rand.add(side1);
        cent.remove(side1Index);

        int side2Index = new Random().nextInt(4);
        int side2 = cent.get(side2Index);
        rand.add(side2);
        cent.remove(side2Index);

        int center1Index = new Random().nextInt(3);
        int center1 = cent.get(center1Index);
        rand.add(center1);
        cent.remove(center1Index);

        int center2Index = new Random().nextInt(2);
        int center2 = cent.get(center2Index);
        rand.add(center2);
        cent.remove(center2Index);

        //rand has 4 number

        int part1Rotate = new Random().nextInt(3); //0: no rotate, 1: rotate 90 degrees, 2: rotate 270 degrees
        // count1L, count1R and count1R2 count the tiles left plain, turned 90 and turned 270.
        int count1L = 0; //max 2
        int k1 = 0;
        // Plain row-major fill a b / c d. rotate2_2D refills the tile from rand itself before
        // turning, so this fill matters only when no turn is applied.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                center.get(i).set(j, rand.get(k1++));
            }
        }

        int count1R = 0;
        int count1R2 = 0;
        if (part1Rotate == 0) {
            //no rotate
            count1L++;
        } else if (part1Rotate == 1) {
            //rotate 90 degrees
            rotate2_2D(center, rand, 1, 90);
            count1R++;
        } else if (part1Rotate == 2) {
            //rotate 270 degrees
            rotate2_2D(center, rand, 1, 270);
            count1R2++;
        }


        int part2Rotate = new Random().nextInt(3);
        int k2 = 0;
        for (int i = 0; i < 2; i++) {
            for (int j = 2; j < 4; j++) {
                center.get(i).set(j, rand.get(k2++));
            }
        }

        // After one tile no count can be 2 yet, so one of these branches always applies to tile 2.
        if (part2Rotate == 0 && count1L < 2) {
            count1L++;
        } else if (part2Rotate == 1 && count1R < 2) {
            count1R++;
            rotate2_2D(center, rand, 2, 90);
        } else if (part2Rotate == 2 && count1R2 < 2) {
            count1R2++;
            rotate2_2D(center, rand, 2, 270);
        }


        int part3Rotate = new Random().nextInt(3);
        k2 = 0;
        for (int i = 0; i < 2; i++) {
            for (int j = 4; j < 6; j++) {
                center.get(i).set(j, rand.get(k2++));
            }
        }

        // A pick whose kind already has two tiles fails its first test. The extra clause then
        // forces a kind when the other two are both full. If no test matches, the tile keeps the
        // plain fill written above.
        if ((part3Rotate == 0 && count1L < 2)
                || (count1R == 2 && count1R2 == 2)) {
            count1L++;
        } else if ((part3Rotate == 1 && count1R < 2)
                || (count1L == 2 && count1R2 == 2)) {
            count1R++;
            rotate2_2D(center, rand, 3, 90);
        } else if ((part3Rotate == 2 && count1R2 < 2)
                || (count1L == 2 && count1R == 2)) {
            count1R2++;
            rotate2_2D(center, rand, 3, 270);
        }


        int part4Rotate = new Random().nextInt(3);
        k2 = 0;
        for (int i = 2; i < 4; i++) {
            for (int j = 0; j < 2; j++) {
                center.get(i).set(j, rand.get(k2++));
            }
        }

        if ((part4Rotate == 0 && count1L < 2)
                || (count1R == 2 && count1R2 == 2)) {
            count1L++;
        } else if ((part4Rotate == 1 && count1R < 2)
                || (count1L == 2 && count1R2 == 2)) {
            count1R++;
            rotate2_2D(center, rand, 4, 90);
        } else if ((part4Rotate == 2 && count1R2 < 2)
                || (count1L == 2 && count1R == 2)) {
            count1R2++;
            rotate2_2D(center, rand, 4, 270);
        }

        int part5Rotate = new Random().nextInt(3);
        k2 = 0;
        for (int i = 2; i < 4; i++) {
            for (int j = 2; j < 4; j++) {
                center.get(i).set(j, rand.get(k2++));
            }
        }

        if ((part5Rotate == 0 && count1L < 2)
                || (count1R == 2 && count1R2 == 2)) {
            count1L++;
        } else if ((part5Rotate == 1 && count1R < 2)
                || (count1L == 2 && count1R2 == 2)) {
            count1R++;
            rotate2_2D(center, rand, 5, 90);
        } else if ((part5Rotate == 2 && count1R2 < 2)
                || (count1L == 2 && count1R == 2)) {
            count1R2++;
            rotate2_2D(center, rand, 5, 270);
        }


        int part6Rotate = new Random().nextInt(3);
        k2 = 0;
        for (int i = 2; i < 4; i++) {
            for (int j = 4; j < 6; j++) {
                center.get(i).set(j, rand.get(k2++));
            }
        }

        if ((part6Rotate == 0 && count1L < 2)
                || (count1R == 2 && count1R2 == 2)) {
            count1L++;
        } else if ((part6Rotate == 1 && count1R < 2)
                || (count1L == 2 && count1R2 == 2)) {
            count1R++;
            rotate2_2D(center, rand, 6, 90);
        } else if ((part6Rotate == 2 && count1R2 < 2)
                || (count1L == 2 && count1R == 2)) {
            count1R2++;
            rotate2_2D(center, rand, 6, 270);
        }

        return center;
    }

    /**
     * The same four different values go into every tile. The six tiles get the six transforms 0 to
     * 5 in random order, each used exactly once.
     */
    public List<List<Integer>> createLevel8Problem() {
        List<List<Integer>> center = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            center.add(Arrays.asList(new Integer[6]));
        }
        List<Integer> cent = new ArrayList<>();
        List<Integer> rand = new ArrayList<>();
        cent.add(1);
        cent.add(2);
        cent.add(3);
        cent.add(4);
        cent.add(5);

        int side1Index = new Random().nextInt(5);
        int side1 = cent.get(side1Index);
        rand.add(side1);
        cent.remove(side1Index);

        int side2Index = new Random().nextInt(4);
        int side2 = cent.get(side2Index);
        rand.add(side2);
        cent.remove(side2Index);

        int center1Index = new Random().nextInt(3);
        int center1 = cent.get(center1Index);
        rand.add(center1);
        cent.remove(center1Index);

        int center2Index = new Random().nextInt(2);
        int center2 = cent.get(center2Index);
        rand.add(center2);
        cent.remove(center2Index);

        //rand has 4 number

        List<Integer> angle = new ArrayList<>();
        List<Integer> angleResult = new ArrayList<>();
        angle.add(0); //no rotate
        angle.add(1); //rotate 90 degrees
        angle.add(2); //rotate 270 degrees
        angle.add(3); //rotate 180 degrees
        angle.add(4); //mirror rows
        angle.add(5); //mirror columns

        // Drawing without repeats from a shrinking list shuffles the six transforms. The last
        // draw, nextInt(1), always takes index 0.
        int angle1Index = new Random().nextInt(6);
        int angle1 = angle.get(angle1Index);
        angleResult.add(angle1);
        angle.remove(angle1Index);

        int angle2Index = new Random().nextInt(5);
        int angle2 = angle.get(angle2Index);
        angleResult.add(angle2);
        angle.remove(angle2Index);

        int angle3Index = new Random().nextInt(4);
        int angle3 = angle.get(angle3Index);
        angleResult.add(angle3);
        angle.remove(angle3Index);

        int angle4Index = new Random().nextInt(3);
        int angle4 = angle.get(angle4Index);
        angleResult.add(angle4);
        angle.remove(angle4Index);

        int angle5Index = new Random().nextInt(2);
        int angle5 = angle.get(angle5Index);
        angleResult.add(angle5);
        angle.remove(angle5Index);

        int angle6Index = new Random().nextInt(1);
        int angle6 = angle.get(angle6Index);
        angleResult.add(angle6);
        angle.remove(angle6Index);

        // Tile i + 1 gets transform angleResult[i]. For mirror2_2D, 180 swaps the rows and 90
        // reverses the columns, while 0 takes its plain copy path, so a tile with transform 0
        // still gets filled.
        for (int i = 0; i < 6; i++) {
            if (angleResult.get(i) == 1) {
                rotate2_2D(center, rand, i + 1, 90);
            } else if (angleResult.get(i) == 2) {
                rotate2_2D(center, rand, i + 1, 270);
            } else if (angleResult.get(i) == 3) {
                rotate2_2D(center, rand, i + 1, 180);
            } else if (angleResult.get(i) == 4) {
                mirror2_2D(center, rand, i + 1, 180);
            } else if (angleResult.get(i) == 5) {
                mirror2_2D(center, rand, i + 1, 90);
            } else {
                mirror2_2D(center, rand, i + 1, 0); //no rotate
            }
        }
        return center;
    }

    //Fills 2x2 block number (1..6, row-major over the 4x6 grid) from rand,
    //then turns it clockwise once for 90, twice for 180, three times for 270.
    public void rotate2_2D(List<List<Integer>> blockList, List<Integer> rand, int number, int rotate) {
        List<List<Integer>> blockBuf = new ArrayList<>();
        for(int i = 0; i < 2; i++){
            blockBuf.add(Arrays.asList(new Integer[2]));
        }

        int num = 0; //number of rotation
        int maxrow;
        int maxcol;
        int minrow;
        int mincol;

        // Tile number picks the rows and columns. Any number other than 1 to 5 selects tile 6
        // (rows 2-3, columns 4-5).
        if(number == 1){
            minrow = 0;
            maxrow = 1;
            mincol = 0;
            maxcol = 1;
        }else if(number == 2){
            minrow = 0;
            maxrow = 1;
            mincol = 2;
            maxcol = 3;
        }else if(number == 3){
            minrow = 0;
            maxrow = 1;
            mincol = 4;
            maxcol = 5;
        }else if(number == 4){
            minrow = 2;
            maxrow = 3;
            mincol = 0;
            maxcol = 1;
        }else if(number == 5){
            minrow = 2;
            maxrow = 3;
            mincol = 2;
            maxcol = 3;
        }else{
            minrow = 2;
            maxrow = 3;
            mincol = 4;
            maxcol = 5;
        }

        // The tile is always rewritten from rand[0..3] in row-major order, so rand needs at least
        // four values and whatever was in the tile is replaced.
        int k = 0;
        for(int i = minrow; i <= maxrow; i++){
            for(int j = mincol; j <= maxcol; j++){
                //set list
                blockList.get(i).set(j, rand.get(k));
                k++;
            }
        }

        // Any other angle leaves num at 0, so the tile keeps the plain fill.
        if(rotate == 90){
            num = 1;
        }else if(rotate == 270){
            num = 3;
        }else if(rotate == 180){
            num = 2;
        }

        //rotate num times
        for(int l = 0; l < num; l++){
            // One clockwise quarter turn: the buffer takes the transpose, then each row is read
            // back reversed. Example: a b / c d gives buffer a c / b d, then result c a / d b.
            int di = 0;
            for(int i = minrow; i <= maxrow; i++){
                int dj = 0;
                for(int j = mincol; j <= maxcol; j++){
                    //transpose into buffer
                    blockBuf.get(dj).set(di, blockList.get(i).get(j));
                    dj++;
                }
                di++;
            }

            //return buf to list
            di = 0;
            for(int i = minrow; i <= maxrow; i++){
                int dj = 1;
                for(int j = mincol; j <= maxcol; j++){
                    //turn right
                    blockList.get(i).set(j, blockBuf.get(di).get(dj));
                    dj--;
                }
                di++;
            }
        }
    }

    /**
     * Writes rand[0..3] into one 2x2 tile, with an optional flip. Example with a b c d: 90 gives b
     * a / d c, 180 gives c d / a b, and any other value gives a b / c d. Tile numbering matches
     * rotate2_2D, with any number outside 1 to 5 meaning tile 6.
     */
    public void mirror2_2D(List<List<Integer>> blockList, List<Integer> rand, int number, int mirror) {
        //number 1..6: which 2x2 block of the 4x6 grid
        //mirror 90: columns reversed, 180: rows reversed, otherwise plain copy
        int maxrow;
        int maxcol;
        int minrow;
        int mincol;

        List<List<Integer>> blockBuf = new ArrayList<>();
        for(int i = 0; i < 2; i++){
            blockBuf.add(Arrays.asList(new Integer[2]));
        }

        int k = 0; //number of loading

        if(number == 1){
            minrow = 0;
            maxrow = 1;
            mincol = 0;
            maxcol = 1;
        }else if(number == 2){
            minrow = 0;
            maxrow = 1;
            mincol = 2;
            maxcol = 3;
        }else if(number == 3){
            minrow = 0;
            maxrow = 1;
            mincol = 4;
            maxcol = 5;
        }else if(number == 4){
            minrow = 2;
            maxrow = 3;
            mincol = 0;
            maxcol = 1;
        }else if(number == 5){
            minrow = 2;
            maxrow = 3;
            mincol = 2;
            maxcol = 3;
        }else{
            minrow = 2;
            maxrow = 3;
            mincol = 4;
            maxcol = 5;
        }

        if(mirror == 90){
            for(int i = 0; i < 2; i++){
                for(int j = 1; j >= 0; j--){
                    //read rand
                    blockList.get(minrow + i).set(mincol + j, rand.get(k));
                    k++;
                }
            }
        }else if(mirror == 180){
            for(int i = 0; i < 2; i++){
                for(int j = 0; j < 2; j++){
                    //read rand
                    blockList.get(maxrow - i).set(mincol + j, rand.get(k));
                    k++;
                }
            }
        }else{ //no mirror
            for(int i = 0; i < 2; i++){
                for(int j = 0; j < 2; j++){
                    //read rand
                    blockList.get(minrow + i).set(mincol + j, rand.get(k));
                    k++;
                }
            }
        }
    }

    /**
     * Saves result for this level through the repository. The level part of the encoded id is the
     * enum ordinal plus one, so the first declared LevelState constant is stored as 1.
     */
    public void storeUserProgress(CodingViewModel.LevelState levelState, String result) {
        repo.addCompletedExcerciseData(
                Utils.encodeLevelId(
                        9,
                        3,
                        levelState.ordinal() + 1),
                result);
    }

    /**
     * Values published through dialogState; this class only stores and publishes them.
     */
    public enum DialogState {
        SUCCESS, ERROR
    }

    /**
     * Values published through gameState; no method here reacts to them.
     */
    public enum GameState {
        RESET, NEXT
    }

}
