/*
 * Holds the state of a block-programming puzzle on a board of 14 rows and 11 columns. It draws a
 * random target pattern of arrow items for the chosen level, and it turns the player's program
 * into the items that program would place. Every cell is addressed as row * 11 + column, both in
 * the problem blocks built by the createLevel methods and in the blocks makeSolution emits, so the
 * two lists share one coordinate scheme. setLevel picks a generator, which fills a grid of nulls
 * and a block list and posts the grid itself; setLevel then posts the list as the problem.
 * setSolutionList resets the shared cursor, overflow flag and function bodies before makeSolution
 * walks the program, and results reach observers only through the LiveData fields, whose setValue
 * calls need the main thread.
 */
package com.dratania.code.Games2D.drone;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dratania.code.CodingViewModel;
import com.dratania.code.Games2D.Block;
import com.dratania.code.Games2D.Block.FunctionBlock;
import com.dratania.code.Games2D.Block.RepeatBlock;
import com.dratania.code.Games2D.Block.RotateBlock;
import com.dratania.code.Games2D.Block.StepBlock;
import com.dratania.code.Repository;
import com.dratania.code.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Expansion state lives in fields that every makeSolution call shares, not in parameters, so one
 * expansion has to finish before the next one begins.
 */
public class DroneViewModel extends ViewModel {

    /**
     * Shared instance from Repository.getInstance, used only by storeUserProgress.
     */
    private Repository repo;
    /**
     * Current level, posted by setLevel after the problem for it is already in place.
     */
    private MutableLiveData<CodingViewModel.LevelState> level;
    /**
     * Target blocks, each with an arrow value as its id and a row * 11 + column position.
     */
    private MutableLiveData<List<Block>> problemList;
    private MutableLiveData<List<Block>> solutionList;
    private MutableLiveData<DialogState> dialogState;
    private MutableLiveData<GameState> gameState;
    /**
     * Rows of the current target, read as grid.get(row).get(column): 14 lists of 11 cells, null
     * where empty and holding the arrow value where an item sits.
     */
    private MutableLiveData<List<List<Integer>>> problemGrid;

    /**
     * Function bodies that id 7, 8 and 9 blocks expand; setSolutionList replaces them on every
     * call, and makeSolution reads them at each call it meets.
     */
    private List<Block> f1List;
    private List<Block> f2List;
    /**
     * Drone position as row * 11 + column. Move blocks change it only while a step stays on the
     * board, so it stays on the board even when cursorX or cursorY leaves it.
     */
    private int cursor;
    /**
     * Unclamped column (0 to 10 on the board) and row (0 to 13 on the board); they keep counting
     * past the edges so that the next placing block can detect the overflow.
     */
    private int cursorX;
    private int cursorY;
    /**
     * Both limits are set to 50 for every level by setLevel and read only through their getters;
     * they are 0 until setLevel runs.
     */
    private int fLimit;
    private int pLimit;
    /**
     * Raised by makeSolution at the depth limit or when a placing block stands off the board; once
     * it is set, every loop in makeSolution stops at its next block.
     */
    private boolean overFlow;
    /**
     * Only the off-board case sets this, to the block's id at the pinned cursor position;
     * setSolutionList does not clear it.
     */
    private Block overFlowBlock;
    // Program and function bodies being expanded by makeSolution at this moment.
    private int depth;

    private List<Integer> pFuntion;


    /**
     * The LiveData fields start without values, so observers receive nothing until setLevel or a
     * setter posts something; cursor and the limits stay 0 until setSolutionList and setLevel run.
     */
    public DroneViewModel() {
        repo = Repository.getInstance();
        level = new MutableLiveData<>();
        problemList = new MutableLiveData<>();
        solutionList = new MutableLiveData<>();
        dialogState = new MutableLiveData<>();
        gameState = new MutableLiveData<>();
        problemGrid = new MutableLiveData<>();
        pFuntion = new ArrayList<>();
    }

    public LiveData<CodingViewModel.LevelState> getLevel() {
        return level;
    }

    /**
     * Picks the generator for the level: THREE uses createPossibleLevel3Problem, and SEVEN and
     * EIGHT only set the limits, which leaves problemList and problemGrid with their previous
     * values. Each generator posts the grid before this method posts the list, and the level is
     * posted last, so an observer of level already finds the matching problem. Like every setValue
     * call here, this has to run on the main thread.
     */
    public void setLevel(CodingViewModel.LevelState level) {
        switch (level) {
            case ONE:
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createLevel1Problem());
                break;

            case TWO:
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createLevel2Problem());
                break;

            case THREE:
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createPossibleLevel3Problem());
                break;

            case FOUR:
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createLevel4Problem());
                break;
            case FIVE:
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createLevel5Problem());
                break;

            case SIX:
                fLimit = 50;
                pLimit = 50;
                problemList.setValue(createLevel6Problem());

                break;

            case SEVEN:
                fLimit = 50;
                pLimit = 50;
                break;

            case EIGHT:
                fLimit = 50;
                pLimit = 50;
                break;
        }
        this.level.setValue(level);
    }

    public int getfLimit() {
        return fLimit;
    }

    public int getpLimit() {
        return pLimit;
    }

    public MutableLiveData<List<Block>> getProblemList() {
        return problemList;
    }

    public void setProblemList(List<Block> problemList) {
        this.problemList.setValue(problemList);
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
     * Expands the program with f1List and f2List as the function bodies. On overflow the posted
     * list ends before the offending block, which getOverFlowBlock then holds when it was placed
     * outside the grid.
     */
    public void setSolutionList(List<Block> solutionList, List<Block> f1List, List<Block> f2List) {
        // The bodies are stored as given, with no copy made here, so later changes to those lists
        // show up in later expansions.
        this.f1List = f1List;
        this.f2List = f2List;
        // 121 is row 11, column 0 in the row * 11 + column scheme, which matches the cursorY 11
        // and cursorX 0 set next.
        this.cursor = 121;
        this.cursorY = 11;
        this.cursorX = 0;
        // overFlow must be cleared before the walk, because every loop in makeSolution stops once
        // it is true. depth needs no reset: each makeSolution call that increments it also
        // decrements it before returning, so it is back to 0 here.
        this.overFlow = false;
        // Expansion starts with no parameter and angle 0, so id 4 blocks in the main program place
        // nothing, and id 7 calls in it run their bodies unturned.
        List<Block> sol = makeSolution(solutionList, null, 0);
        this.solutionList.setValue(sol);
    }

    /**
     * Walks the blocks in order and returns the blocks they place, each rebuilt as a Block holding
     * its id and the cursor position at that moment. Move blocks (10 to 13) shift the cursor and
     * emit one block with the position after the whole move. Ids 7, 8 and 9 splice in the
     * expansion of a function body, and every other id is a placing block. parameter is what an id
     * 4 block places, and angle is the turn applied to bodies repeated through id 7. Recursive
     * calls share cursor, depth and overFlow with their caller, so a body continues from wherever
     * the caller left the drone.
     */
    public List<Block> makeSolution(List<Block> solutionList, Block parameter, int angle) {
        List<Block> solution = new ArrayList<>();
        // Below the program there are only the two function bodies, so a fourth level is a body
        // that is already being expanded: its calls lead back to it and would never end. Such a
        // program ends as an overflow.
        if (depth == 3) {
            overFlow = true;
            return solution;
        }
        depth++;
        for (Block block : solutionList) {
            if (overFlow) break;

            // Id 13 raises cursorX by one per count. cursor follows only while a step starts in
            // columns 0 to 9, so it stops at column 10 while cursorX runs on: from column 9, a
            // count of 3 leaves cursorX at 12 and cursor at column 10. Coming back, cursor moves
            // again only once cursorX is on the board, which keeps the two in step.
            if (block.getId() == 13) {
                StepBlock b = (StepBlock) block;
                for (int i = 0; i < b.getCount(); i++) {
                    if (cursorX >= 0 && cursorX < 10) {
                        cursor++;
                    }
                    cursorX++;
                }
                solution.add(new Block(block.getId(), cursor));
            } else if (block.getId() == 11) {
                StepBlock b = (StepBlock) block;
                for (int i = 0; i < b.getCount(); i++) {
                    if (cursorY > 0 && cursorY <= 13) {
                        cursor -= 11;
                    }
                    cursorY--;
                }
                solution.add(new Block(block.getId(), cursor));
            } else if (block.getId() == 12) {
                StepBlock b = (StepBlock) block;
                for (int i = 0; i < b.getCount(); i++) {
                    if (cursorY >= 0 && cursorY < 13) {
                        cursor += 11;
                    }
                    cursorY++;
                }
                solution.add(new Block(block.getId(), cursor));
            } else if (block.getId() == 10) {
                StepBlock b = (StepBlock) block;
                for (int i = 0; i < b.getCount(); i++) {
                    if (cursorX > 0 && cursorX <= 10) {
                        cursor--;
                    }
                    cursorX--;
                }
                solution.add(new Block(block.getId(), cursor));
            }
            //FUNCTION BLOCKS
            else if (block.getId() == 7) {
                // Id 7 expands the chosen body count times. When an enclosing call handed down a
                // nonzero angle, the body is turned by that angle again on each repeat, so nested
                // calls keep the caller's orientation; with angle 0 the body runs as written.
                // Function 1 runs with the caller's parameter. Function 2 takes the block's own
                // parameter when angle is 0 and the caller's otherwise. Any other function number
                // adds nothing.
                FunctionBlock b = (FunctionBlock) block;
                if (b.getFunction() == 1) {
                    for (int i = 0; i < ((RepeatBlock) block).getCount(); i++) {
                        if (angle > 0) {
                            solution.addAll(makeSolution(rotate(f1List, angle), parameter, angle));
                        } else {
                            solution.addAll(makeSolution(f1List, parameter, angle));
                        }
                    }
                } else if (b.getFunction() == 2) {
                    for (int i = 0; i < ((RepeatBlock) block).getCount(); i++) {
                        if (angle > 0) {
                            solution.addAll(makeSolution(rotate(f2List, angle), parameter, angle));
                        } else {
                            solution.addAll(makeSolution(f2List, b.getParameter(), angle));
                        }
                    }
                }
            } else if (block.getId() == 8) {
                // Id 8 runs a body once, mirrored. State 0 gives code 80, which swaps ids 11 and
                // 12, and any other state gives 81, which swaps 10 and 13. For function 2 the
                // mirror code also becomes the angle handed down, so id 7 calls inside that body
                // are mirrored the same way. Function 1 hands down the caller's angle and
                // parameter instead.
                FunctionBlock b = (FunctionBlock) block;
                int rotation;
                if (b.getState() == 0) {
                    rotation = 80;
                } else {
                    rotation = 81;
                }
                if (b.getFunction() == 1) {
                    solution.addAll(makeSolution(rotate(f1List, rotation), parameter, angle));
                } else if (b.getFunction() == 2) {
                    solution.addAll(makeSolution(rotate(f2List, rotation), b.getParameter(), rotation));
                }
            } else if (block.getId() == 9) {
                // Id 9 runs a body once, turned by the block's own angle. That angle is also
                // handed down, so id 7 calls inside the body turn alike. rotate returns an empty
                // list for an angle it does not know, so such a call places nothing.
                FunctionBlock b = (FunctionBlock) block;
                if (b.getFunction() == 1) {
                    solution.addAll(makeSolution(rotate(f1List, ((RotateBlock) block).getAngle()), parameter, ((RotateBlock) block).getAngle()));
                } else if (b.getFunction() == 2) {
                    solution.addAll(makeSolution(rotate(f2List, ((RotateBlock) block).getAngle()), b.getParameter(), ((RotateBlock) block).getAngle()));
                }
            } else if (cursorX < 0 || cursorX > 10 || cursorY < 0 || cursorY > 13) {
                overFlow = true;
                overFlowBlock = new Block(block.getId(), cursor);
                break;
            } else if (block.getId() == 4) {
                if (parameter != null) {
                    solution.add(new Block(parameter.getId(), cursor));
                }
            } else {
                solution.add(new Block(block.getId(), cursor));
            }
        }
        // Undoing the increment returns depth to the caller's nesting level, so it is 0 again
        // after the outermost call.
        depth--;
        return solution;
    }

    /**
     * Flips blocks left to right within the span of columns they occupy, on a board read as six
     * columns wide: position % 6 is the column and position / 6 the row, and rows are kept. The
     * result holds new Blocks in the same order, and an empty list gives an empty list.
     */
    public List<Block> mirror(List<Block> list) {

        int xE = 5;
        int xS = 0;
        int yE = 0;
        int yS = 5;
        for (Block block : list) {
            // yS ends as the smallest column and xS as the largest. They start from 5 and 0, the
            // extreme columns of a six-column row.
            if (yS > block.getPosition() % 6) {
                yS = block.getPosition() % 6;
            }
            if (xS < block.getPosition() % 6) {
                xS = block.getPosition() % 6;
            }
            if (xE > block.getPosition() / 6) {
                xE = block.getPosition() / 6;
            }
            if (yE < block.getPosition() / 6) {
                yE = block.getPosition() / 6;
            }
        }

        List<Block> mirror = new ArrayList<>();

        for (Block block : list) {
            int y = block.getPosition() / 6;
            int x = block.getPosition() % 6;

            // xS + yS - x reflects x about the middle of the occupied span. With columns 1 to 4 in
            // use, column 1 maps to 4 + 1 - 1 = 4 and column 3 maps to 2.
            int xx = xS - x + yS;
            int yy = y * 6;
            mirror.add(new Block(block.getId(), xx + yy));
        }

        return mirror;
    }

    /**
     * Returns new blocks with the movement ids remapped. Ids below 6 are rebuilt from their id
     * only, 7 and 8 become RepeatBlocks carrying count or state and the function, and 9 a
     * RotateBlock carrying the angle and the function.
     * Blocks matching no branch (id 6, ids above 13) are left out. An angle other than 90, 180,
     * 270, 80 or 81 returns an empty list.
     */
    public List<Block> rotate(List<Block> list, int angle) {
        List<Block> rotated = new ArrayList<>();

        // A quarter turn that takes a column increase to a row increase. Right (13) becomes 12,
        // which raises the row; 11, which lowers the row, becomes right; 12 becomes left (10); and
        // left becomes 11. Function-call blocks are rebuilt unturned, and only id 7 calls get
        // their bodies turned later, through the angle makeSolution hands down.
        if (angle == 90) {
            for (Block block : list) {
                if (block.getId() == 13) {
                    rotated.add(new StepBlock(12, ((StepBlock) block).getCount()));
                } else if (block.getId() == 11) {
                    rotated.add(new StepBlock(13, ((StepBlock) block).getCount()));
                } else if (block.getId() == 12) {
                    rotated.add(new StepBlock(10, ((StepBlock) block).getCount()));

                } else if (block.getId() == 10) {
                    rotated.add(new StepBlock(11, ((StepBlock) block).getCount()));

                } else if (block.getId() < 6) {
                    rotated.add(new Block(block.getId()));
                } else if (block.getId() == 7) {
                    rotated.add(new RepeatBlock(block.getId(), ((RepeatBlock) block).getCount(), ((FunctionBlock) block).getFunction()));
                } else if (block.getId() == 8) {
                    FunctionBlock b = (FunctionBlock) block;
                    rotated.add(new RepeatBlock(block.getId(), b.getState(), b.getFunction()));
                } else if (block.getId() == 9) {
                    RotateBlock b = (RotateBlock) block;
                    rotated.add(new RotateBlock(block.getId(), b.getAngle(), b.getFunction()));
                }
            }
        } else if (angle == 180) {
            for (Block block : list) {
                if (block.getId() == 11) {
                    rotated.add(new StepBlock(12, ((StepBlock) block).getCount()));
                } else if (block.getId() == 12) {
                    rotated.add(new StepBlock(11, ((StepBlock) block).getCount()));
                } else if (block.getId() == 10) {
                    rotated.add(new StepBlock(13, ((StepBlock) block).getCount()));
                } else if (block.getId() == 13) {
                    rotated.add(new StepBlock(10, ((StepBlock) block).getCount()));
                } else if (block.getId() < 6) {
                    rotated.add(new Block(block.getId()));
                } else if (block.getId() == 7) {
                    RepeatBlock b = (RepeatBlock) block;
                    rotated.add(new RepeatBlock(block.getId(), b.getCount(), b.getFunction()));
                } else if (block.getId() == 8) {
                    FunctionBlock b = (FunctionBlock) block;
                    rotated.add(new RepeatBlock(block.getId(), b.getState(), b.getFunction()));
                } else if (block.getId() == 9) {
                    RotateBlock b = (RotateBlock) block;
                    rotated.add(new RotateBlock(block.getId(), b.getAngle(), b.getFunction()));
                }
            }
        } else if (angle == 81) {
            for (Block block : list) {
                if (block.getId() == 10) {
                    rotated.add(new StepBlock(13, ((StepBlock) block).getCount()));
                } else if (block.getId() == 13) {
                    rotated.add(new StepBlock(10, ((StepBlock) block).getCount()));
                } else if (block.getId() == 11) {
                    rotated.add(new StepBlock(11, ((StepBlock) block).getCount()));
                } else if (block.getId() == 12) {
                    rotated.add(new StepBlock(12, ((StepBlock) block).getCount()));
                } else if (block.getId() < 6) {
                    rotated.add(new Block(block.getId()));
                } else if (block.getId() == 7) {
                    RepeatBlock b = (RepeatBlock) block;
                    rotated.add(new RepeatBlock(block.getId(), b.getCount(), b.getFunction()));
                } else if (block.getId() == 8) {
                    FunctionBlock b = (FunctionBlock) block;
                    rotated.add(new RepeatBlock(block.getId(), b.getState(), b.getFunction()));
                } else if (block.getId() == 9) {
                    RotateBlock b = (RotateBlock) block;
                    rotated.add(new RotateBlock(block.getId(), b.getAngle(), b.getFunction()));
                }
            }
        } else if (angle == 80) {
            for (Block block : list) {
                if (block.getId() == 11) {
                    rotated.add(new StepBlock(12, ((StepBlock) block).getCount()));
                } else if (block.getId() == 12) {
                    rotated.add(new StepBlock(11, ((StepBlock) block).getCount()));
                } else if (block.getId() == 10) {
                    rotated.add(new StepBlock(10, ((StepBlock) block).getCount()));
                } else if (block.getId() == 13) {
                    rotated.add(new StepBlock(13, ((StepBlock) block).getCount()));
                } else if (block.getId() < 6) {
                    rotated.add(new Block(block.getId()));
                } else if (block.getId() == 7) {
                    RepeatBlock b = (RepeatBlock) block;
                    rotated.add(new RepeatBlock(block.getId(), b.getCount(), b.getFunction()));
                } else if (block.getId() == 8) {
                    FunctionBlock b = (FunctionBlock) block;
                    rotated.add(new RepeatBlock(block.getId(), b.getState(), b.getFunction()));
                } else if (block.getId() == 9) {
                    RotateBlock b = (RotateBlock) block;
                    rotated.add(new RotateBlock(block.getId(), b.getAngle(), b.getFunction()));
                }
            }
        } else if (angle == 270) {
            for (Block block : list) {
                if (block.getId() == 13) {
                    rotated.add(new StepBlock(11, ((StepBlock) block).getCount()));
                } else if (block.getId() == 11) {
                    rotated.add(new StepBlock(10, ((StepBlock) block).getCount()));
                } else if (block.getId() == 12) {
                    rotated.add(new StepBlock(13, ((StepBlock) block).getCount()));
                } else if (block.getId() == 10) {
                    rotated.add(new StepBlock(12, ((StepBlock) block).getCount()));
                } else if (block.getId() < 6) {
                    rotated.add(new Block(block.getId()));
                } else if (block.getId() == 7) {
                    RepeatBlock b = (RepeatBlock) block;
                    rotated.add(new RepeatBlock(block.getId(), b.getCount(), b.getFunction()));
                } else if (block.getId() == 8) {
                    FunctionBlock b = (FunctionBlock) block;
                    rotated.add(new RepeatBlock(block.getId(), b.getState(), b.getFunction()));
                } else if (block.getId() == 9) {
                    RotateBlock b = (RotateBlock) block;
                    rotated.add(new RotateBlock(block.getId(), b.getAngle(), b.getFunction()));
                }
            }
        }

        return rotated;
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

    public void setpFuntion(List<Integer> pFuntion) {
        this.pFuntion = pFuntion;
    }

    public MutableLiveData<List<List<Integer>>> getProblemGrid() {
        return problemGrid;
    }

    /**
     * Draws k parallel dotted lines of a items each, all carrying one arrow value from 1 to 3.
     * When shapes is 0 the lines are vertical and each takes its own column; when shapes is 1 they
     * are horizontal and each takes its own row. k and a are each 3 or 4, and the gap between
     * items in a line is 2, 3 or 4. Each item is written into a fresh grid, the grid is posted to
     * problemGrid, and the same items are returned as blocks.
     */
    public List<Block> createLevel1Problem() {

        List<Block> problem = new ArrayList<>();

        int shapes = (new Random().nextInt(2));
        int arrow = new Random().nextInt(3) + 1;
        int k = new Random().nextInt(2) + 3;
        int a = new Random().nextInt(2) + 3;

        // Each row comes from Arrays.asList over a new Integer[11], so it is fixed at 11 cells,
        // all null until set; set works on it, but add or remove would throw. The 14 rows give row
        // indices 0 to 13.
        List<List<Integer>> grid = new ArrayList<>(14);
        List<Integer> riska;

        for (int x = 0; x < 14; x++) {
            grid.add(Arrays.asList(new Integer[11]));
        }

        List<Integer> itemShapes = new ArrayList<>(Arrays.asList(new Integer[]{0, 1, 3, 4, 6, 7, 9, 10}));

        if (shapes == 0) {

            // Candidate columns. Each line takes one and removes it by value through
            // Integer.valueOf, so no two lines share a column, and eight candidates are enough for
            // k up to 4.
            riska = new ArrayList<>(Arrays.asList(new Integer[]{0, 1, 3, 4, 6, 7, 9, 10}));

            // The gap is stepSpace = s + 2. A line spans a * stepSpace rows, which must not exceed
            // 13; if it would, s is drawn again from 0 or 1. For example, a 4 with s 2 spans 16,
            // so s is redrawn, giving a span of 8 or 12.
            int s = new Random().nextInt(3);

            while ((a * (s + 2)) > 13) {
                s = new Random().nextInt(2);
            }
            int stepSpace = s + 2;


            for (int j = 0; j < k; j++) {
                int c = new Random().nextInt(riska.size());
                // The start row lies in a * stepSpace to 13, so the nextInt bound 14 - a *
                // stepSpace is at least 1, and items stepping toward row 0 end no lower than row
                // stepSpace. For example, a 3 with stepSpace 4 allows start rows 12 and 13, and
                // start 13 places items at rows 13, 9 and 5.
                int y = new Random().nextInt(14 - (a * stepSpace)) + a * stepSpace;
                int x = riska.get(c);
                riska.remove(Integer.valueOf(x));

                for (int i = 0; i < a; i++) {
                    if (y >= 0) {
                        grid.get(y).set(x, arrow);
                        problem.add(new Block(arrow, y * 11 + x));
                    }
                    y -= stepSpace;
                }
            }
        }

        else if (shapes == 1) {

            // Horizontal variant: rows are chosen instead of columns, and the span limit is 10,
            // the highest column.
            riska = new ArrayList<>(Arrays.asList(new Integer[]{0, 1, 3, 4, 6, 7, 9, 10, 12, 13}));

            int s = new Random().nextInt(3);


            // With a 4 only s 0 passes (4 * 2 = 8), so the loop repeats until it draws 0. With a 3
            // the result is stepSpace 2 or 3.
            while ((a * (s + 2)) > 10) {
                s = new Random().nextInt(2);
            }
            int stepSpace = s + 2;

            for (int j = 0; j < k; j++) {
                int c = new Random().nextInt(riska.size());
                // The start column lies in a * stepSpace to 10, and the items step from it toward
                // column 0.
                int x = new Random().nextInt(11 - (a * stepSpace)) + a * stepSpace;
                int y = riska.get(c);
                riska.remove(Integer.valueOf(y));

                for (int i = 0; i < a; i++) {
                    if (x >= 0) {
                        grid.get(y).set(x, arrow);
                        problem.add(new Block(arrow, y * 11 + x));
                    }
                    x -= stepSpace;
                }
            }
        }

        problemGrid.setValue(grid);
        return problem;
    }

    /**
     * Works like level 1 but always draws three lines, each with its own arrow value. A value is
     * picked from the remaining ones and dropped after its line, so the three lines use 1, 2 and 3
     * in random order.
     */
    public List<Block> createLevel2Problem() {
        List<Block> problem = new ArrayList<>();


        int shapes = (new Random().nextInt(2));
        int a = new Random().nextInt(2) + 3;

        List<List<Integer>> grid = new ArrayList<>(14);
        List<Integer> riska;

        for (int x = 0; x < 14; x++) {
            grid.add(Arrays.asList(new Integer[11]));
        }
        List<Integer> arrows = new ArrayList<>(Arrays.asList(new Integer[]{1, 2, 3}));

        if (shapes == 0) {

            riska = new ArrayList<>(Arrays.asList(new Integer[]{0, 1, 3, 4, 6, 7, 9, 10}));
            int s = new Random().nextInt(3);

            while ((a * (s + 2)) > 13) {
                s = new Random().nextInt(2);
            }
            int stepSpace = s + 2;
            for (int j = 0; j < 3; j++) {
                int val = new Random().nextInt(arrows.size());
                int column = new Random().nextInt(riska.size());
                int y = new Random().nextInt(14 - (a * stepSpace)) + a * stepSpace;
                int x = riska.get(column);
                riska.remove(Integer.valueOf(x));

                for (int i = 0; i < a; i++) {
                    if (y >= 0) {
                        grid.get(y).set(x, arrows.get(val));
                        problem.add(new Block(arrows.get(val), y * 11 + x));
                    }
                    y -= stepSpace;
                }

                // remove(val) takes an int, so it removes by index, here the index just used for
                // this line; riska, by contrast, is reduced by value through Integer.valueOf.
                arrows.remove(val);
            }

        }
        else if (shapes == 1) {

            riska = new ArrayList<>(Arrays.asList(new Integer[]{0, 1, 3, 4, 6, 7, 9, 10, 12, 13}));
            int s = new Random().nextInt(3);
            while ((a * (s + 2)) > 10) {
                s = new Random().nextInt(2);
            }
            int stepSpace = s + 2;
            for (int j = 0; j < 3; j++) {
                int val = new Random().nextInt(arrows.size());
                int column = new Random().nextInt(riska.size());
                int x = new Random().nextInt(11 - (a * stepSpace)) + a * stepSpace;
                int y = riska.get(column);
                riska.remove(Integer.valueOf(y));

                for (int i = 0; i < a; i++) {
                    if (x >= 0) {
                        grid.get(y).set(x, arrows.get(val));
                        problem.add(new Block(arrows.get(val), y * 11 + x));
                    }
                    x -= stepSpace;
                }

                arrows.remove(val);
            }

        }
        problemGrid.setValue(grid);
        return problem;
    }

    /**
     * Places three shapes, one per arrow value. Each is a row of a cells running from x toward
     * column 0 with gap hSpace, plus a cells toward row 0 above the row's leftmost cell, also
     * hSpace apart. For the second and third shapes it searches for a start row whose row span and
     * column x, stepped by vSpace, are still empty.
     */
    public List<Block> createLevel3Problem() {
        List<Block> problem = new ArrayList<>();

        int a = new Random().nextInt(2) + 3;

        List<List<Integer>> grid = new ArrayList<>(14);

        for (int x = 0; x < 14; x++) {
            grid.add(Arrays.asList(new Integer[11]));
        }
        List<Integer> arrows = new ArrayList<>(Arrays.asList(new Integer[]{1, 2, 3}));


        int s = new Random().nextInt(3);

        // hSpace keeps a * hSpace within 10 and vSpace keeps a * vSpace within 13, each by
        // redrawing s from 0 or 1 as in level 1.
        while ((a * (s + 2)) > 10) {
            s = new Random().nextInt(2);
        }
        int hSpace = s + 2;

        s = new Random().nextInt(3);
        while ((a * (s + 2)) > 13) {
            s = new Random().nextInt(2);
        }
        int vSpace = s + 2;

        List<Integer> yRecords = new ArrayList<>();
        List<Integer> xRecords = new ArrayList<>();

        for (int j = 0; j < 3; j++) {

            int val = (new Random().nextInt(arrows.size()));
            // The start row and column are drawn so that the row span fits between column a *
            // hSpace and 10, and the column span between row a * vSpace and 13.
            int y = new Random().nextInt(14 - (a * vSpace)) + a * vSpace;
            int x = new Random().nextInt(11 - (a * hSpace)) + a * hSpace;

            if (j > 0) {

                while (xRecords.contains(x)) {
                    x = new Random().nextInt(11 - (a * hSpace)) + a * hSpace;
                }
                List<Integer> ySpaces = new ArrayList<>();

                for (int i = a * vSpace; i < 14; i++) {
                    ySpaces.add(i);
                }

                // look for a row whose cells for the shape are still empty
                int i = 0;
                // i counts rows tried since the last clash and drops to 0 on any occupied cell.
                // The loop therefore ends only after a clash-free row that is not in yRecords, or
                // when ySpaces runs out, in which case the last row tried is kept even if it
                // clashes.
                while (yRecords.contains(y) || i == 0) {
                    if (ySpaces.size() != 0) {
                        i++;
                        int empty = new Random().nextInt(ySpaces.size());
                        y = ySpaces.get(empty);

                        for (int k = 0; k < a; k++) {
                            if (grid.get(y).get(x - (k * hSpace)) != null) {
                                i = 0;
                                break;
                            }
                        }

                        for (int k = 0; k < a; k++) {
                            if (grid.get(y - (k * vSpace)).get(x) != null) {
                                i = 0;
                                break;
                            }
                        }
                        ySpaces.remove(empty);
                    }
                    else {
                        break;
                    }
                }
            }

            // The row loop below consumes x, so its start value is saved here.
            int xReset = x;

            // Example: a 3, hSpace 2, x 8 and y 12 place row 12 at columns 8, 6 and 4, then column
            // 4 at rows 10, 8 and 6.
            for (int i = 0; i < a; i++) {
                if (x >= 0) {
                    grid.get(y).set(x, arrows.get(val));
                    problem.add(new Block(arrows.get(val), y * 11 + x));
                }
                x -= hSpace;
            }

            // The upward arm sits in column x + hSpace, which after the row loop is the row's
            // leftmost cell. Rows above row 0 are skipped, because the start row is bounded only
            // by a * vSpace, not by a * hSpace.
            int yLine = y;
            for (int i = 0; i < a; i++) {
                yLine -= hSpace;
                if (yLine >= 0) {
                    grid.get(yLine).set(x + hSpace, arrows.get(val));
                    problem.add(new Block(arrows.get(val), yLine * 11 + (x + hSpace)));
                }

            }

            arrows.remove(val);

            for (int i = 0; i < xRecords.size(); i++) {
                if (xRecords.get(i) > xReset) {
                    xRecords.add(i, xReset);
                }
            }
            for (int i = 0; i < yRecords.size(); i++) {
                if (yRecords.get(i) > y) {
                    yRecords.add(i, y);
                }
            }
        }
        problemGrid.setValue(grid);
        return problem;
    }

    /**
     * Writes one arm along row y into both grid and problem, with cells space apart. Direction 0
     * runs from x toward column 0. Direction 1 writes cells to the right of x, ending at x +
     * space, and never x itself. block true writes l cells; block false writes l - 1, leaving out
     * the cell nearest the start in direction 0 or the farthest one in direction 1, so the arm
     * meets a corner that another call already wrote.
     */
    public void rToLToR(int x, int y, int l, int space, boolean block, List<Block> problem, List<List<Integer>> grid, int arrow, int direction){

        if(direction == 1){
            x += space*l;
        }
        else{
            // A run that would pass column 0 restarts from l * space. For example, l 3, space 2
            // and x 3 give 6, and with block true the cells 6, 4 and 2.
            if((l - 1) * space > x){
                x = l * space;
            }
        }

        if(!block){l--;}
        for (int i = 0; i < l; i++) {

            if(!block){x -=space;}
            // Columns below 0 are skipped rather than written.
            if(x >= 0){grid.get(y).set(x, arrow);
           problem.add(new Block(arrow, y * 11 + x));}
            if(block){x -= space;}

        }
    }

    /**
     * Column counterpart of rToLToR. Direction 0 goes from y toward row 0, direction 1 writes rows
     * below y ending at y + space, and block chooses a or a - 1 cells in the same way. There is no
     * clamp, so rows above row 0 are simply skipped.
     */
    public void tToBToT(int x, int y, int a, int space, boolean block, List<Block> problem, List<List<Integer>> grid, int arrow, int direction){

        if(direction == 1){
            y += space*a;
        }

        if(!block){a--;}
        for (int i = 0; i < a; i++) {
            if(!block){y -=space;}
            if(y >= 0){grid.get(y).set(x, arrow);
                problem.add(new Block(arrow, y* 11 + x));}
            if(block) {y -= space;}
        }
    }

    /**
     * Variant of rToLToR whose direction-1 start is x + space instead of x + l * space, and whose
     * clamp moves the start to space. Called with l 2 and block true, it writes x and x - space
     * for direction 0, and x + space and x for direction 1, so the pair always includes x.
     */
    public void rToLToRRhombus(int x, int y, int l, int space, boolean block, List<Block> problem, List<List<Integer>> grid, int arrow, int direction){

        if(direction == 1){
            x += space;
        }
        else{
            if((l - 1) * space > x){
                x = space;
            }
        }

        if(!block){l--;}

        for (int i = 0; i < l; i++) {

            if(!block){x-=space;}
            if(x >= 0){grid.get(y).set(x, arrow);
                problem.add(new Block(arrow, y * 11 + x));}
             if(block){x -= space;}

        }
    }

    /**
     * Column counterpart: with a 2 and block true, direction 0 writes rows y and y - space, and
     * direction 1 writes rows y + space and y.
     */
    public void tToBToTRhombus(int x, int y, int a, int space, boolean block, List<Block> problem, List<List<Integer>> grid, int arrow, int direction){

        if(direction == 1){
            y += space;
        }

        if(!block){a--;}
        for (int i = 0; i < a; i++) {
            if(!block){y-=space;}
            if(y >= 0){
            grid.get(y).set(x, arrow);
            problem.add(new Block(arrow, y * 11 + x));  }
            if(block){y -= space;}
        }
    }


    /**
     * Returns true when all a cells of a column arm are empty, stopping at the first occupied one.
     * It checks rows y, y - space and onward for direction 0, and y up to y + (a - 1) * space for
     * direction 1. Cells are read without a range test, so every checked row must lie in 0 to 13.
     */
    public boolean checkTToBToT(int x, int y, int a, int space, List<List<Integer>> grid, int direction){
        boolean all = true;

        if(direction == 1){
            y += ((a-1) * space);
        }

        for (int i = 0; i < a; i++) {
            if(grid.get(y - (i * space)).get(x) != null){
                all = false;
                break;
            }
        }
        return all;
    }

    /**
     * Row counterpart: checks l cells from x toward column 0, or from x + (l - 1) * space down to
     * x for direction 1. The latter covers the cells rToLToR writes with block false in direction
     * 1, plus the corner x. In direction 0, a start too close to column 0 moves to (l - 1) *
     * space, so the leftmost cell checked is column 0.
     */
    public boolean checkRToLToR(int x, int y, int l, int space, List<List<Integer>> grid, int direction){
        boolean all = true;

        if(direction == 1){
            x += ((l-1) * space);
        }
        else if((l-1)* space > x){
            x = (l-1) * space;
        }

        for (int i = 0; i < l; i++) {
            if(grid.get(y).get(x - (i * space)) != null){
                all = false;
                break;
            }
        }
        return all;
    }

    /**
     * Same scan as checkRToLToR, except that in direction 0 a start below space moves to space.
     * For l 2 both methods check the same cells, x and x - space.
     */
    public boolean checkRToLToRRhombus(int x, int y, int l, int space, List<List<Integer>> grid, int direction){
        boolean all = true;

        if(direction == 1){
            x += ((l-1) * space);
        }
        else if(space > x){
            x = space;
        }

        for (int i = 0; i < l; i++) {
            if(grid.get(y).get(x - (i * space)) != null){
                all = false;
                break;
            }
        }
        return all;
    }



    /**
     * Builds the level-three target: three L shapes, one per arrow value. Each is a row of a cells
     * running from x toward column 0 with gap hSpace, joined at its leftmost cell by a column of a
     * - 1 further cells toward row 0 with gap vSpace. The first shape goes in unchecked on the
     * empty grid. Each later shape is moved to a row, and if needed to another column, where all
     * its cells are empty, so no shape covers another.
     */
    public List<Block> createPossibleLevel3Problem() {
        List<Block> problem = new ArrayList<>();

        int a = new Random().nextInt(2) + 3;

        List<List<Integer>> grid = new ArrayList<>(14);

        for (int x = 0; x < 14; x++) {
            grid.add(Arrays.asList(new Integer[11]));
        }
        List<Integer> arrows = new ArrayList<>(Arrays.asList(new Integer[]{1, 2, 3}));

        // hSpace ends as 2 or 3 when a is 3, and as 2 when a is 4, which keeps a * hSpace at most
        // 9.
        int s = new Random().nextInt(2);

        while ((a * (s + 2)) > 10) {
            s = new Random().nextInt(2);
        }
        int hSpace = s + 2;


       // b, which becomes vSpace, is 2 to 4 when a is 3 and 2 or 3 when a is 4.
       int b = new Random().nextInt(3)+2;
       if(a >= 4){
           b = new Random().nextInt(2)+2;
       }
       // nextInt(1) is always 0, so this sets both gaps to 2. It fires for a 4 with b 3 and hSpace
       // 2 (12 and 8), and for a 3 with b 4 and hSpace 3 (12 and 9).
       if((a*b) == 12 && a * hSpace >= 8){
           hSpace = new Random().nextInt(1)+2;
           b = new Random().nextInt(1)+2;
       }

        // The three shapes need three different start rows among a * b..13, so a * b may be at
        // most 11.
        while ((a * (b)) > 11 ) {
            // Reached only for a 3 with b 4 and hSpace 2, since every other case already gives a *
            // b of at most 9; b becomes 2 or 3.
            b = new Random().nextInt(2) + 2;
        }


        int vSpace = b;

        List<Integer> yRecords = new ArrayList<>();
        List<Integer> xRecords = new ArrayList<>();


        for (int j = 0; j < 3; j++) {

            int val = (new Random().nextInt(arrows.size()));
            // A start row in a * vSpace to 13 and a start column in a * hSpace to 10 keep both
            // arms on the board.
            int y = new Random().nextInt(14 - (a * vSpace)) + a * vSpace;
            int x = new Random().nextInt(11 - (a * hSpace)) + a * hSpace;

            if (j > 0) {

                // Another shape's column is avoided only while a * hSpace is below 9. At 9 the
                // start column can only be 9 or 10, and with both already recorded the redraw
                // could never succeed.
                while (xRecords.contains(x) && a * hSpace < 9) {
                    x = new Random().nextInt(11 - (a * hSpace)) + a * hSpace;
                }
                List<Integer> ySpaces = new ArrayList<>();

                for (int i = a * vSpace; i < 14 ; i++) {
                    ySpaces.add(i);
                }

                // pick an unused row where the whole shape lands on empty cells
                boolean free = false;

                while (yRecords.contains(y) || !free){
                    // Once every row has failed for this column, a new column is drawn and all
                    // rows are offered again, so the search goes on until some placement fits.
                    // Unlike the first draw, this new column may repeat a recorded one.
                    if (ySpaces.size() == 0) {
                       x = new Random().nextInt(11 - (a * hSpace)) + a * hSpace;
                       for(int b2 = a * vSpace; b2 < 14; b2++){
                       ySpaces.add(b2);
                       }
                    }
                    int empty = new Random().nextInt(ySpaces.size());
                    y = ySpaces.get(empty);

                    // Direction 0 checks exactly the cells rToLToR writes below. The column check
                    // starts at the corner, which covers the arm that tToBToT adds with block
                    // false.
                    free = checkRToLToR(x, y, a, hSpace, grid, 0);
                    if (free) {
                        free = checkTToBToT(x - ((a - 1) * hSpace), y, a, vSpace, grid, 0);
                    }
                    ySpaces.remove(empty);
                }

            }
            else {
                // The first shape records its row and column at once. The sorted insert below then
                // adds each a second time, which does not change the result of the contains tests.
                xRecords.add(x);
                yRecords.add(y);
            }

            // The row arm writes the corner at x - (a - 1) * hSpace, so the column arm is drawn
            // with block false to skip it. Example: a 3, hSpace 2, vSpace 3, x 8 and y 12 give row
            // 12 at columns 8, 6 and 4, and column 4 at rows 9 and 6.
            rToLToR(x, y, a, hSpace, true, problem, grid, arrows.get(val), 0);

            tToBToT(x - ((a - 1) * hSpace), y, a, vSpace, false, problem, grid, arrows.get(val), 0);
            arrows.remove(val);

            // Inserts x before the first larger entry, or appends it when none is larger, so
            // xRecords stays in ascending order; the same is done for y below.
            int xSize = xRecords.size();
            int xIndex = 0;
            while (xIndex < xSize) {
                if (xRecords.get(xIndex) > x) {
                    xRecords.add(xIndex, x);
                    break;
                }
                xIndex++;
                if (xIndex == xRecords.size()) {
                    xRecords.add(x);
                }
            }
            int ySize = yRecords.size();
            int yIndex = 0;
            while (yIndex < ySize) {
                if (yRecords.get(yIndex) > y) {
                    yRecords.add(yIndex, y);
                    break;
                }
                yIndex++;
                if (yIndex == yRecords.size()) {
                    yRecords.add(y);
                }
            }



        }
        problemGrid.setValue(grid);
        return problem;
    }

    /**
     * Uses the same gaps, start ranges and search as createPossibleLevel3Problem. After the first
     * L, though, each shape takes one of five forms chosen by shape, and the search checks exactly
     * the cells of that form. Forms 2 and 4 swap the gaps, so their row arm is vSpace apart and
     * their column arm hSpace apart.
     */
    public List<Block> createLevel4Problem() {
        List<Block> problem = new ArrayList<>();

        int a = new Random().nextInt(2) + 3;

        List<List<Integer>> grid = new ArrayList<>(14);

        for (int x = 0; x < 14; x++) {
            grid.add(Arrays.asList(new Integer[11]));
        }
        List<Integer> arrows = new ArrayList<>(Arrays.asList(new Integer[]{1, 2, 3}));

        int s = new Random().nextInt(2);

        while ((a * (s + 2)) > 10) {
            s = new Random().nextInt(2);
        }
        int hSpace = s + 2;


        // b, later vSpace, is 2 or 3 whatever a is.
        int b = new Random().nextInt(2)+2;
        if(a >= 4){
            b = new Random().nextInt(2)+2;
        }
        // nextInt(1) is always 0, so both gaps become 2; with b at most 3 this fires only for a 4,
        // b 3 and hSpace 2.
        if((a*b) == 12 && a * hSpace >= 8){
            hSpace = new Random().nextInt(1)+2;
            b = new Random().nextInt(1)+2;
        }

        while ((a * (b)) > 13 ) {
            b = new Random().nextInt(2) + 2;
        }


        int vSpace = b;

        List<Integer> yRecords = new ArrayList<>();
        List<Integer> xRecords = new ArrayList<>();


        for (int j = 0; j < 3; j++) {

            int shape = new Random().nextInt(5);

            int val = (new Random().nextInt(arrows.size()));
            int y = new Random().nextInt(14 - (a * vSpace)) + a * vSpace;
            int x = new Random().nextInt(11 - (a * hSpace)) + a * hSpace;

            if (j > 0) {

                // As in level three, distinct columns are enforced only while a * hSpace is below
                // 9.
                while (xRecords.contains(x) && a * hSpace < 9) {
                    x = new Random().nextInt(11 - (a * hSpace)) + a * hSpace;
                }
                List<Integer> ySpaces = new ArrayList<>();

                for (int i = a * vSpace; i < 14 ; i++) {
                    ySpaces.add(i);
                }

                // pick an unused row where the chosen shape lands on empty cells
                boolean free = false;

                while (yRecords.contains(y) || !free){
                    if (ySpaces.size() == 0) {
                        x = new Random().nextInt(11 - (a * hSpace)) + a * hSpace;
                        for(int b2 = a * vSpace; b2 < 14; b2++){
                            ySpaces.add(b2);
                        }
                    }
                    int empty = new Random().nextInt(ySpaces.size());
                    y = ySpaces.get(empty);

                    if(j < 0) {
                        free = checkRToLToR(x, y, a, hSpace, grid, 0);
                        if (free) {
                            free = checkTToBToT(x - ((a - 1) * hSpace), y, a, vSpace, grid, 0);
                        }
                    }
                    else{
                        // Form 0: a column of a cells from row y toward row 0 at column x - (a -
                        // 1) * hSpace, topped by a row that runs right to x. The row check starts
                        // at x in direction 1 and includes the shared top corner.
                        if(shape == 0){
                            int xReset = x - ((a-1) * hSpace);
                            free = checkRToLToR(xReset, y - ((a-1) * vSpace), a, hSpace, grid, 1) && checkTToBToT(xReset, y, a, vSpace, grid, 0);
                        }
                        else if(shape == 1){
                            // Form 1: column x from row y toward row 0, and row y from x toward
                            // column 0, meeting at cell (x, y).
                            free = checkRToLToR(x, y, a, hSpace, grid, 0) && checkTToBToT(x, y, a, vSpace, grid, 0);
                        }
                        else if(shape == 2){
                            // Form 2: the row lies at y - (a - 1) * hSpace and runs from x toward
                            // column 0 with gap vSpace; the column drops from its left end down to
                            // row y with gap hSpace.
                            int yReset = y-((a-1) * hSpace);
                            free = checkRToLToR(x, yReset, a, vSpace, grid, 0) && checkTToBToT(x-(a-1) * vSpace, yReset, a, hSpace, grid, 1);
                        }
                        else if(shape == 3){
                            // Form 3: the top row at y - (a - 1) * vSpace runs from x toward
                            // column 0, and column x drops from it down to row y.
                            int yReset = y - ((a-1) * vSpace);
                            free = checkRToLToR(x, yReset, a, hSpace, grid, 0) && checkTToBToT(x, yReset, a, vSpace, grid, 1);
                        }
                        else if(shape == 4){
                            // Form 4 is form 1 with swapped gaps: row y runs toward column 0 with
                            // gap vSpace, and column x runs toward row 0 with gap hSpace.
                            free = checkRToLToR(x, y, a, vSpace, grid, 0) && checkTToBToT(x, y, a, hSpace, grid, 0);
                        }

                    }
                    ySpaces.remove(empty);
                }


            }
            else {
                xRecords.add(x);
                yRecords.add(y);
            }

           // The first shape always takes the level-three form, since the grid is still empty and
           // needs no check.
           if(j == 0) {
               rToLToR(x, y, a, hSpace, true, problem, grid, arrows.get(val), 0);
               tToBToT(x - ((a - 1) * hSpace), y, a, vSpace, false, problem, grid, arrows.get(val), 0);

           }else{
               if(shape == 0){

                   int aux = x - ((a-1) * hSpace);
                   int arr = arrows.get(val);

                   // The column is written with block true, so it keeps the corner. The row, drawn
                   // next with block false and direction 1, then covers aux + hSpace to x.
                   // Example: a 3, hSpace 2, vSpace 3, x 8 and y 12 give column 4 at rows 12, 9
                   // and 6, and row 6 at columns 8 and 6.
                   tToBToT(aux, y, a, vSpace, true, problem, grid, arr, 0);
                   rToLToR(aux, y - ((a-1) * vSpace), a, hSpace, false, problem, grid, arrows.get(val), 1);

               }

               else if(shape == 1){

                   int arr = arrows.get(val);
                   tToBToT(x, y, a, vSpace, true, problem, grid, arr, 0);
                   rToLToR(x, y, a, hSpace, false, problem, grid, arr, 0);

               }

               else if(shape == 2){
                   int yReset = y-((a-1) * hSpace);
                   int arr = arrows.get(val);
                   // The row at yReset runs from x toward column 0 with gap vSpace. The column
                   // then takes direction 1 with block false, writing rows yReset + hSpace down to
                   // y below the row's left end.
                   rToLToR(x, yReset, a, vSpace, true, problem, grid, arr, 0);
                   tToBToT(x-(a-1) * vSpace, yReset, a, hSpace, false, problem, grid, arrows.get(val), 1);

               }

               else if(shape == 3){
                   int arr = arrows.get(val);
                   rToLToR(x, y - ((a-1) * vSpace), a, hSpace, true, problem, grid, arr, 0);
                   tToBToT(x, y - ((a-1) * vSpace), a, vSpace, false, problem, grid, arr, 1);

               }
               else if(shape == 4){
                   int arr = arrows.get(val);
                   // Form 4 shares the corner (x, y): the row keeps it, and the column, drawn with
                   // block false, starts hSpace above it.
                   rToLToR(x, y, a, vSpace, true, problem, grid, arr, 0);
                   tToBToT(x, y, a, hSpace, false, problem, grid, arr, 0);

               }
           }

            arrows.remove(val);

            int xSize = xRecords.size();
            int xIndex = 0;
            while (xIndex < xSize) {
                if (xRecords.get(xIndex) > x) {
                    xRecords.add(xIndex, x);
                    break;
                }
                xIndex++;
                if (xIndex == xRecords.size()) {
                    xRecords.add(x);
                }
            }
            int ySize = yRecords.size();
            int yIndex = 0;
            while (yIndex < ySize) {
                if (yRecords.get(yIndex) > y) {
                    yRecords.add(yIndex, y);
                    break;
                }
                yIndex++;
                if (yIndex == yRecords.size()) {
                    yRecords.add(y);
                }
            }

        }

        problemGrid.setValue(grid);
        return problem;
    }

    /**
     * Places three diamonds, one per arrow value. Each has two cells on one row, hSpace apart, and
     * two cells on one column, vSpace apart; the column passes halfway between the row pair, and
     * the row lies halfway between the column pair. Later shapes pick one of five forms that
     * differ in rounding those halfway points up or down and, for forms 2 and 4, in swapping the
     * two gaps.
     */
    public List<Block> createLevel5Problem() {
        List<Block> problem = new ArrayList<>();

        List<List<Integer>> grid = new ArrayList<>(14);

        for (int x = 0; x < 14; x++) {
            grid.add(Arrays.asList(new Integer[11]));
        }
        List<Integer> arrows = new ArrayList<>(Arrays.asList(new Integer[]{1, 2, 3}));

        // Gaps from 3 to 9 leave the nextInt bounds 11 - hSpace and 14 - vSpace at no less than 2
        // and 5.
        int hSpace = (new Random().nextInt(7))+3;

        int vSpace = (new Random().nextInt(7))+3;

        List<Integer> yRecords = new ArrayList<>();
        List<Integer> xRecords = new ArrayList<>();




        for (int j = 0; j < 3; j++) {

            int shape = new Random().nextInt(5);

            int val = (new Random().nextInt(arrows.size()));
            // x of at least hSpace keeps the left point x - hSpace on the board, and y of at least
            // vSpace does the same for the top point y - vSpace.
            int y = new Random().nextInt(14 - (vSpace)) + vSpace;
            int x = new Random().nextInt(11 - (hSpace)) + hSpace;

            if (j > 0) {

                // Columns are kept apart only while hSpace is at most 4, which leaves 7 or more
                // start columns.
                while (xRecords.contains(x) && hSpace * 2 < 9){
                    x = new Random().nextInt(11 - (hSpace)) + hSpace;
                }
                List<Integer> ySpaces = new ArrayList<>();

                int spMin;

                // Forms 2 and 4 run hSpace vertically, so their start rows begin at hSpace to keep
                // y - hSpace on the board.
                if(shape == 2 || shape == 4){
                    spMin = hSpace;
                }
                else{spMin = vSpace;}

                for (int i = spMin; i < 14 ; i++) {
                    ySpaces.add(i);
                }

                // pick an unused row where the chosen shape lands on empty cells
                boolean free = false;

                while (yRecords.contains(y) || !free){
                    if (ySpaces.size() == 0) {
                        if(shape == 2 || shape == 4){
                            spMin = hSpace;
                        }
                        else{spMin = vSpace;}
                        x = new Random().nextInt(11 - (hSpace)) + hSpace;
                        for(int b2 = spMin; b2 < 14; b2++){
                            ySpaces.add(b2);
                        }
                    }
                    int empty = new Random().nextInt(ySpaces.size());
                    y = ySpaces.get(empty);

                    if(j < 0) {
                        free = checkRToLToR(x, (y + (y - vSpace)) / 2, 2, hSpace, grid, 0);
                        if (free) {
                            free = checkTToBToT((x - hSpace) / 2 + x - 1 * hSpace, y, 2, vSpace, grid, 0);
                        }
                    }
                    else{
                        if(shape == 0){
                            // Form 0: the row pair lies on the rounded-up middle of y and y -
                            // vSpace, and the column on the rounded-down middle of x and x -
                            // hSpace. For example, y 10 and vSpace 5 give 7.5, so the row is 8.
                            int auxy = (int)Math.ceil((y + (y - vSpace)) / 2f);

                            int xReset = x - (1 * hSpace);
                            free = checkRToLToR(xReset, auxy, 2, hSpace, grid, 1) && checkTToBToT((x - hSpace + x) / 2, y, 2, vSpace, grid, 0);
                        }
                        else if(shape == 1){
                            // Form 1 rounds the other way: the row is floored, 7 in the same
                            // example, and the column is rounded up.
                            int auxy = (y + (y - vSpace)) / 2;
                            free = checkRToLToRRhombus(x, auxy, 2, hSpace, grid, 0) && checkTToBToT((int) Math.ceil((x - hSpace + x) / 2f), y, 2, vSpace, grid, 0);
                        }
                        else if(shape == 2){
                            // Form 2 swaps the gaps: the row pair is vSpace apart on the floored
                            // middle of y and y - hSpace, and the column pair is hSpace apart. x
                            // >= vSpace keeps the left point x - vSpace on the board, since x is
                            // drawn only from hSpace upward.
                            int auxy = (y+(y-hSpace)) / 2;
                            free = x >= vSpace && checkRToLToRRhombus(x, auxy, 2, vSpace, grid, 0) && checkTToBToT((x - vSpace + x) / 2, y, 2, hSpace, grid, 0);
                        }
                        else if(shape == 3){
                            // Form 3 rounds both middles up.
                            int auxy = (int) Math.ceil((y + (y - vSpace)) / 2f);
                            free = checkRToLToRRhombus(x, auxy, 2, hSpace, grid, 0) && checkTToBToT((int) Math.ceil((x - hSpace + x) / 2f), y, 2, vSpace, grid, 0);
                        }
                        else if(shape == 4){
                            // Form 4 swaps the gaps like form 2, but rounds the row middle up and
                            // the column middle down.
                            int auxy = (int)Math.ceil((y+(y-hSpace)) / 2f);
                            free = x >= vSpace && checkRToLToRRhombus(x, auxy, 2, vSpace, grid, 0) && checkTToBToT((x - vSpace + x) / 2, y, 2, hSpace, grid, 0);
                        }

                    }
                    ySpaces.remove(empty);
                }


            }
            else {
                xRecords.add(x);
                yRecords.add(y);
            }

            if(j == 0) {

                // The first diamond uses floored middles and unswapped gaps. Example: x 8, hSpace
                // 4, y 10 and vSpace 5 place row 7 at columns 8 and 4, and column 6 at rows 10 and
                // 5.
                int aux1 = (y + (y - vSpace)) / 2;
                rToLToRRhombus(x, aux1, 2, hSpace, true, problem, grid, arrows.get(val), 0);
                int aux2 = x - hSpace;
                tToBToTRhombus((aux2 + (aux2 + hSpace)) / 2, y, 2, vSpace, true, problem, grid, arrows.get(val), 0);

            }else{
                if(shape == 0){
                    int auxx = x - hSpace;
                    int auxy = y - vSpace;

                    tToBToTRhombus((auxx + hSpace + auxx) / 2, y, 2, vSpace, true, problem, grid, arrows.get(val), 0);
                    // Direction 1 from x - hSpace writes x and x - hSpace, the same pair that form
                    // 0 checked.
                    rToLToRRhombus(auxx, (int) Math.ceil((auxy + (auxy + vSpace)) / 2f), 2, hSpace, true, problem, grid, arrows.get(val), 1);

                }

                else if(shape == 1){
                    tToBToTRhombus((int) Math.ceil((x - hSpace + x) / 2f), y, 2, vSpace, true, problem, grid, arrows.get(val), 0);
                    rToLToRRhombus(x, (y - vSpace + y) / 2, 2, hSpace, true, problem, grid, arrows.get(val), 0);

                }

                else if(shape == 2){
                    int auxx = x - vSpace;
                    int auxy = y - hSpace;
                    rToLToRRhombus(x, (auxy + (auxy + hSpace)) / 2, 2, vSpace, true, problem, grid, arrows.get(val), 0);
                    // Starting at y - hSpace with direction 1 writes rows y and y - hSpace.
                    tToBToTRhombus((auxx + (auxx + vSpace)) / 2, auxy, 2, hSpace, true, problem, grid, arrows.get(val), 1);

                }

                else if(shape == 3){
                    int auxy = y - (1 * vSpace);
                    rToLToRRhombus(x, (int) Math.ceil((auxy + vSpace + auxy) / 2f), 2, hSpace, true, problem, grid, arrows.get(val), 0);
                    // Starting at y - vSpace with direction 1 writes rows y and y - vSpace.
                    tToBToTRhombus((int) Math.ceil((x - hSpace + x) / 2f), auxy, 2, vSpace, true, problem, grid, arrows.get(val), 1);

                }
                else if(shape == 4){
                    int auxx = x - vSpace;
                    int auxy = y - hSpace;
                    rToLToRRhombus(x, (int)Math.ceil((auxy + (auxy + hSpace)) / 2f), 2, vSpace, true, problem, grid, arrows.get(val), 0);
                    tToBToTRhombus((auxx + (auxx + vSpace)) / 2, y, 2, hSpace, true, problem, grid, arrows.get(val), 0);

                }
            }

            arrows.remove(val);

            int xSize = xRecords.size();
            int xIndex = 0;
            while (xIndex < xSize) {
                if (xRecords.get(xIndex) > x) {
                    xRecords.add(xIndex, x);
                    break;
                }
                xIndex++;
                if (xIndex == xRecords.size()) {
                    xRecords.add(x);
                }
            }
            int ySize = yRecords.size();
            int yIndex = 0;
            while (yIndex < ySize) {
                if (yRecords.get(yIndex) > y) {
                    yRecords.add(yIndex, y);
                    break;
                }
                yIndex++;
                if (yIndex == yRecords.size()) {
                    yRecords.add(y);
                }
            }

        }

        problemGrid.setValue(grid);
        return problem;
    }

    /**
     * Places three parallelograms, one per arrow value. Each is two pairs of cells, each pair
     * bigShape apart, lying on rows y and y - vSpace, or on columns x and x - vSpace for forms 2
     * and 4, with one pair shifted by offSet against the other. bigShape runs from 3 to 6, vSpace
     * from 3 to 9, and offSet from 1 to bigShape - 2.
     */
    public List<Block> createLevel6Problem() {
        List<Block> problem = new ArrayList<>();

        List<List<Integer>> grid = new ArrayList<>(14);

        for (int x = 0; x < 14; x++) {
            grid.add(Arrays.asList(new Integer[11]));
        }
        List<Integer> arrows = new ArrayList<>(Arrays.asList(new Integer[]{1, 2, 3}));

        int bigShape = (new Random().nextInt(4))+3;

        int vSpace = (new Random().nextInt(7))+3;

        // bigShape is at least 3, so the nextInt bound bigShape - 2 is at least 1.
        int offSet = (new Random().nextInt(bigShape-2))+1;


        List<Integer> yRecords = new ArrayList<>();
        List<Integer> xRecords = new ArrayList<>();

        for (int j = 0; j < 3; j++) {

            int shape = new Random().nextInt(5);

            int val = (new Random().nextInt(arrows.size()));
            int y = new Random().nextInt(14 - (vSpace)) + vSpace;
            // A start column in bigShape + offSet to 10 keeps the farthest-left cell, x - offSet -
            // bigShape, at column 0 or to its right. That sum is at most 10, so the bound stays
            // positive.
            int x = new Random().nextInt(11 - (bigShape + offSet)) + bigShape + offSet;

            if (j > 0) {

                if(shape == 2 || shape == 4){
                    // Forms 2 and 4 stand upright, so the ranges swap: y starts at bigShape +
                    // offSet and x at vSpace.
                    y = new Random().nextInt(14 - (bigShape + offSet)) + bigShape + offSet;
                    x = new Random().nextInt(11 - (vSpace)) + vSpace;
                }

                // Upright shapes with vSpace 9 have only columns 9 and 10, which two shapes may hold.
                while (xRecords.contains(x) && bigShape * 2 < 9 && !((shape == 2 || shape == 4) && vSpace == 9)){
                    int xaux =  new Random().nextInt(11 - (bigShape + offSet));
                    if(shape == 2 || shape == 4) {
                        x = new Random().nextInt(11 - (vSpace)) + vSpace;
                    }
                    else {
                        x = new Random().nextInt(11 - (bigShape + offSet)) + bigShape + offSet;
                    }
                }
                List<Integer> ySpaces = new ArrayList<>();

                int spMin;

                // Start rows begin at the height each form needs: vSpace for the lying forms and
                // bigShape + offSet for the upright ones.
                if(shape == 2 || shape == 4){
                    spMin = bigShape + offSet;
                }
                else{spMin = vSpace;}

                for (int i = spMin; i < 14 ; i++) {
                    ySpaces.add(i);
                }

                // pick an unused row where the chosen shape lands on empty cells
                boolean free = false;

                while (yRecords.contains(y) || !free){
                    // After every row fails, a new start column is drawn from the current form's
                    // range and all rows are offered again.
                    if (ySpaces.size() == 0) {
                        if(shape == 2 || shape == 4){
                            x = new Random().nextInt(11 - (vSpace)) + vSpace;
                            spMin = bigShape + offSet;
                        }
                        else{
                            x = new Random().nextInt(11 - (bigShape + offSet)) + bigShape + offSet;
                            spMin = vSpace;
                        }
                        for(int b2 = spMin; b2 < 14; b2++){
                            ySpaces.add(b2);
                        }
                    }
                    int empty = new Random().nextInt(ySpaces.size());
                    y = ySpaces.get(empty);

                    if(j < 0) {
                        free = checkRToLToR(x, y, 2, bigShape, grid, 0);
                        if (free) {
                            free = checkRToLToR(x - offSet, y - vSpace, 2, vSpace, grid, 0);
                        }
                    }
                    else{
                        if(shape == 0){
                            // Forms 0 and 1 are identical: the lower pair is shifted left by
                            // offSet, and the upper pair starts at x.
                            free = checkRToLToRRhombus(x - offSet, y, 2, bigShape, grid, 0) && checkRToLToRRhombus(x, y - vSpace, 2, bigShape, grid, 0);

                        }
                        else if(shape == 1){
                            free = checkRToLToRRhombus(x - offSet, y, 2, bigShape, grid, 0) && checkRToLToRRhombus(x, y - (vSpace), 2, bigShape, grid, 0);

                        }
                        else if(shape == 2 || shape == 4){
                            // Forms 2 and 4: column x holds a pair starting offSet above y, and
                            // column x - vSpace a pair starting at y, each pair running bigShape
                            // apart toward row 0.
                            free = checkTToBToT(x, y - offSet, 2, bigShape, grid, 0) && checkTToBToT(x - vSpace, y, 2, bigShape, grid, 0);

                        }
                        else if(shape == 3){
                            // Form 3 matches the first shape: the lower pair starts at x, and the
                            // upper pair is shifted left by offSet.
                            free = checkRToLToR(x, y, 2, bigShape, grid, 0) && checkRToLToR(x - offSet, y - vSpace, 2, bigShape, grid, 0);
                        }

                    }
                    ySpaces.remove(empty);
                }


            }
            else {
                xRecords.add(x);
                yRecords.add(y);
            }

            if(j == 0) {

                // Example: bigShape 4, offSet 2, vSpace 5, x 9 and y 12 place row 12 at columns 9
                // and 5, and row 7 at columns 7 and 3.
                rToLToRRhombus(x, y, 2, bigShape, true, problem, grid, arrows.get(val), 0);

                rToLToRRhombus(x - offSet, y - vSpace, 2, bigShape, true, problem, grid, arrows.get(val), 0);

            }else{
                if(shape == 0){

                    rToLToRRhombus(x - offSet, y, 2, bigShape, true, problem, grid, arrows.get(val), 0);

                    rToLToRRhombus( x, y - vSpace, 2, bigShape, true, problem, grid, arrows.get(val), 0);

                }

                else if(shape == 1){

                    rToLToRRhombus(x - offSet, y, 2, bigShape, true, problem, grid, arrows.get(val), 0);

                    rToLToRRhombus(x, y - vSpace, 2, bigShape, true, problem, grid, arrows.get(val), 0);

                }

                else if(shape == 2 || shape == 4){

                    tToBToTRhombus(x, y - offSet, 2, bigShape, true, problem, grid, arrows.get(val), 0);
                    tToBToTRhombus(x - vSpace, y, 2, bigShape, true, problem, grid, arrows.get(val), 0);

                }

                else if(shape == 3){

                    rToLToRRhombus(x, y, 2, bigShape, true, problem, grid, arrows.get(val), 0);
                    rToLToRRhombus(x - offSet, y - vSpace, 2, bigShape, true, problem, grid, arrows.get(val), 0);

                }
            }

            arrows.remove(val);

            int xSize = xRecords.size();
            int xIndex = 0;
            while (xIndex < xSize) {
                if (xRecords.get(xIndex) > x) {
                    xRecords.add(xIndex, x);
                    break;
                }
                xIndex++;
                if (xIndex == xRecords.size()) {
                    xRecords.add(x);
                }
            }
            int ySize = yRecords.size();
            int yIndex = 0;
            while (yIndex < ySize) {
                if (yRecords.get(yIndex) > y) {
                    yRecords.add(yIndex, y);
                    break;
                }
                yIndex++;
                if (yIndex == yRecords.size()) {
                    yRecords.add(y);
                }
            }

        }

        problemGrid.setValue(grid);
        return problem;
    }

    /**
     * Writes four items into one of six 2x2 squares on a board of 6 columns and 4 rows, then turns
     * that square clockwise, taking row 0 as the top, once per 90 degrees. shape 1 to 3 pick the
     * squares on rows 0 and 1 from left to right, and 4 to 6 those on rows 2 and 3; any other
     * value acts as 6. items are read in row order, so the grid needs at least 4 rows of 6 cells
     * and items at least 4 entries.
     */
    public void rotate2_2D(List<List<Integer>> grid, List<Integer> items, int shape, int angle) {
        List<List<Integer>> sol = new ArrayList<>();
        int startX;
        int endX;
        int startY;
        int endY;
        for (int x = 0; x < 2; x++) {
            sol.add(Arrays.asList(new Integer[2]));
        }

        if (shape == 1) {
            startX = 0;
            endX = 1;
            startY = 0;
            endY = 1;
        } else if (shape == 2) {
            startX = 2;
            endX = 3;
            startY = 0;
            endY = 1;
        } else if (shape == 3) {
            startX = 4;
            endX = 5;
            startY = 0;
            endY = 1;
        } else if (shape == 4) {
            startX = 0;
            endX = 1;
            startY = 2;
            endY = 3;
        } else if (shape == 5) {
            startX = 2;
            endX = 3;
            startY = 2;
            endY = 3;
        } else {
            startX = 4;
            endX = 5;
            startY = 2;
            endY = 3;
        }

        int c = 0;
        for (int y = startY; y <= endY; y++) {
            for (int x = startX; x <= endX; x++) {

                grid.get(y).set(x, items.get(c));
                c++;
            }
        }

        int rotations;

        // Angles other than 90, 180 and 270 leave the square as written.
        if (angle == 90) {
            rotations = 1;
        } else if (angle == 180) {
            rotations = 2;
        } else if (angle == 270) {
            rotations = 3;
        } else {
            rotations = 0;
        }

        // each pass turns the 2x2 square by 90 degrees
        for (int i = 0; i < rotations; i++) {
            // sol is filled column by column, so sol.get(c).get(r) holds cell (r, c). Writing row
            // r back from sol.get(r), read from its end, gives new (r, c) = old (1 - c, r).
            // Example: a b over c d becomes c a over d b.
            int X = 0;
            int x2 = startX;
            while (x2 <= endX) {
                int Y = 0;
                int y2 = startY;
                while (y2 <= endY) {
                    sol.get(X).set(Y, grid.get(y2).get(x2));
                    y2++;
                    Y++;
                }
                x2++;
                X++;
            }
            int Y1 = 0;
            int y = startY;
            while (y <= endY) {
                int X1 = 1;
                int x = startX;
                while (x <= endX) {
                    grid.get(y).set(x, sol.get(Y1).get(X1));
                    x++;
                    X1--;
                }
                y++;
                Y1++;
            }
        }
    }

    /**
     * Writes four items into the same 2x2 squares as rotate2_2D, mirrored according to angle. With
     * 90 each row is filled from right to left, so a b over c d becomes b a over d c. With 180 the
     * bottom row is filled first, giving c d over a b. Any other angle writes the items in row
     * order.
     */
    public void mirror2_2D(List<List<Integer>> grid, List<Integer> items, int shape, int angle) {
        List<List<Integer>> sol = new ArrayList<>();
        int startX;
        int endX;
        int startY;
        int endY;
        for (int x = 0; x < 2; x++) {
            sol.add(Arrays.asList(new Integer[2]));
        }

        if (shape == 1) {
            startX = 0;
            endX = 1;
            startY = 0;
            endY = 1;
        } else if (shape == 2) {
            startX = 2;
            endX = 3;
            startY = 0;
            endY = 1;
        } else if (shape == 3) {
            startX = 4;
            endX = 5;
            startY = 0;
            endY = 1;
        } else if (shape == 4) {
            startX = 0;
            endX = 1;
            startY = 2;
            endY = 3;
        } else if (shape == 5) {
            startX = 2;
            endX = 3;
            startY = 2;
            endY = 3;
        } else {
            startX = 4;
            endX = 5;
            startY = 2;
            endY = 3;
        }

        int c = 0;

        if (angle == 90) {
            for (int y = startY; y <= endY; y++) {
                for (int x = endX; x >= startX; x--) {

                    grid.get(y).set(x, items.get(c));
                    c++;
                }
            }
        } else if (angle == 180) {
            for (int y = endY; y >= startY; y--) {
                for (int x = startX; x <= endX; x++) {

                    grid.get(y).set(x, items.get(c));
                    c++;
                }
            }
        } else {
            for (int y = startY; y <= endY; y++) {
                for (int x = startX; x <= endX; x++) {

                    grid.get(y).set(x, items.get(c));
                    c++;
                }
            }
        }

    }

    public enum DialogState {
        SUCCESS, ERROR
    }

    public enum GameState {
        RESET, NEXT
    }

    /**
     * Saves the program text under a level id that Utils.encodeLevelId builds from 9, 4 and the
     * level's ordinal plus one.
     */
    public void storeUserProgress(CodingViewModel.LevelState levelState, String program) {
        repo.addCompletedExcerciseData(Utils.encodeLevelId(9, 4, levelState.ordinal() + 1), program);
    }

}
