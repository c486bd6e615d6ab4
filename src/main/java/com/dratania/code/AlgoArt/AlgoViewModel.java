/*
 * Generates a random target pattern of cell values for each puzzle level and checks a player's
 * block program by turning it into placements on a square grid. setLevel runs a level generator,
 * which grows a small random seed by copying, mirroring and turning blocks, and publishes the
 * result in problemList; the generators for levels one to six also set gridSize. setSolutionList
 * then makes two passes: makeSolutionTemp expands every function call into steps and placements,
 * and make replays that list through makeSolution to give each placement its cell and catch
 * off-grid ones. The cursor, overflow and depth fields are shared by these passes, and the check
 * uses the gridSize the last generator set.
 */
package com.dratania.code.AlgoArt;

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
 * As an androidx ViewModel it is kept across configuration changes of its owner, so the generated
 * pattern, the published check result and the cursor fields stay as they are until setLevel or
 * setSolutionList runs again.
 */
public class AlgoViewModel extends ViewModel {

    //variables for blocks and pattern generation
    private Repository repo;
    /**
     * Changed only by setLevel, which sets it after problemList, so an observer of the level finds
     * the new pattern already published.
     */
    private MutableLiveData<CodingViewModel.LevelState> level;
    /**
     * Target pattern as a list of rows of cell values. Levels one to six give a square of
     * sqrt(gridSize) rows, for example 8 rows of 8 for gridSize 64; levels seven and eight give 4
     * rows of 6 made of six 2 by 2 blocks.
     */
    private MutableLiveData<List<List<Integer>>> problemList;
    /**
     * Result of the last check: only placement blocks, each holding a row-major cell index into
     * the gridSize cells; step blocks move the cursor and are not kept in it.
     */
    private MutableLiveData<List<Block>> solutionList;
    /**
     * fLimit and pLimit are 50 for every level setLevel knows. cursor is the row-major cell index
     * and is held inside the grid, while cursorX and cursorY count every step and may leave the
     * range 0 to dimensions-1; cursor always names the cell at cursorX and cursorY clamped into
     * the grid. dimensions is the side length.
     */
    private int fLimit, pLimit, gridSize, cursor, cursorY, cursorX, dimensions;
    /**
     * Set by make's replay when a placement falls off the grid, or by makeSolutionTemp when calls
     * nest too deep; while it is set both expansion loops stop at their next block.
     */
    private boolean overFlow;
    /**
     * Id of the block that caused the overflow plus the clamped cursor cell where it happened; for
     * a nesting overflow the id is 7. setSolutionList does not clear it, so read it only while
     * isOverFlow is true.
     */
    private Block overFlowBlock;
    // Program and function bodies being expanded by makeSolutionTemp at this moment.
    private int depth;
    /**
     * Bodies of the five numbered functions and of fx, replaced on each setSolutionList. A call
     * with function 1 to 4 takes the matching list, any other number below 10 takes f5List, 10
     * takes fxList, and a number above 10 expands to nothing.
     */
    private List<Block> f1List,f2List,f3List,f4List,f5List,fxList;
    private List<Integer> pFuntion;



    //variables for state management... for UI
    public enum DialogState {
        SUCCESS,ERROR
    }
    /**
     * Command for the view after a round; like DialogState it is set only through setGameState.
     */
    public enum GameState {
        RESET, NEXT
    }
    private MutableLiveData<DialogState> dialogState;
    private MutableLiveData<GameState> gameState;





    /**
     * Takes the shared Repository instance and creates every LiveData holder up front, so each
     * getter returns a non-null holder whose value is null until setLevel, setSolutionList or a
     * setter runs. gridSize stays 0 until a level generator sets it.
     */
    public AlgoViewModel() {
        repo = Repository.getInstance();
        this.level = new MutableLiveData<>();
        this.problemList = new MutableLiveData<>();
        this.solutionList = new MutableLiveData<>();
        this.dialogState = new MutableLiveData<>();
        this.gameState = new MutableLiveData<>();
        this.pFuntion = new ArrayList<>();
    }
    /**
     * Exposed as read-only LiveData; only setLevel writes it.
     */
    public LiveData<CodingViewModel.LevelState> getLevel(){
        return level;
    }
    /**
     * Picks the generator for the level, sets both limits, publishes the new pattern and then the
     * level. Generators for levels one to six set gridSize as a side effect; those for seven and
     * eight leave it as the previous generator set it. A level outside ONE to EIGHT only updates
     * the level value. LiveData.setValue must be called on the main thread, so the same holds for
     * this method.
     */
    public void setLevel(CodingViewModel.LevelState level){
        switch (level){
            case ONE:
                fLimit=50; pLimit=50;
                this.problemList.setValue(createLevel1Problem());
                break;
            case TWO:
                fLimit=50; pLimit=50;
                this.problemList.setValue(createLevel2Problem());
                break;
            case THREE:
                fLimit=50; pLimit=50;
                this.problemList.setValue(createLevel3Problem());
                break;
            case FOUR:
                fLimit=50; pLimit=50;
                this.problemList.setValue(createLevel4Problem());
                break;
            case FIVE:
                fLimit=50; pLimit=50;
                this.problemList.setValue(createLevel5Problem());
                break;
            case SIX:
                fLimit=50; pLimit=50;
                this.problemList.setValue(createLevel6Problem());
                break;
            case SEVEN:
                fLimit=50; pLimit=50;
                this.problemList.setValue(createLevel7Problem());
                break;
            case EIGHT:
                fLimit=50; pLimit=50;
                this.problemList.setValue(createLevel8Problem());
                break;
            default:
                break;
        }
        // Set last: setValue notifies active observers before it returns, so anything reacting to
        // the level sees problemList and gridSize already updated.
        this.level.setValue(level);
    }


    public int getfLimit() {
        return fLimit;
    }

    public int getpLimit() {
        return pLimit;
    }

    /**
     * Returns the mutable holder itself, so the view can observe it and also replace the pattern.
     */
    public MutableLiveData<List<List<Integer>>> getProblemList() {
        return problemList;
    }

    /**
     * Replaces the published pattern without touching gridSize, so setSolutionList keeps checking
     * against the grid size the last generator set.
     */
    public void setProblemList(List<List<Integer>> problemList) {
        this.problemList.setValue(problemList);
    }

    /**
     * Total cell count, the square of the side length; 0 until a generator sets it.
     */
    public int getGridSize() {
        return gridSize;
    }

    /**
     * Holds the placements from the latest make call; its value is null until the first check
     * runs.
     */
    public MutableLiveData<List<Block>> getSolutionList() {
        return solutionList;
    }

    /**
     * True after a check when a placement fell off the grid or the function calls nested beyond
     * the depth limit.
     */
    public boolean isOverFlow() {
        return overFlow;
    }

    public Block getOverFlowBlock() {
        return overFlowBlock;
    }

    /**
     * Unclamped step counters after the last walk; they can lie outside 0 to dimensions-1 when the
     * walk ended off the grid, even though cursor stays on a border cell.
     */
    public int getCursorX() {
        return cursorX;
    }

    public int getCursorY() {
        return cursorY;
    }

    /**
     * Side length, sqrt(gridSize) cut to an int; it stays 0 until the first check.
     */
    public int getDimensions() {
        return dimensions;
    }

    /**
     * Checks a player's program: stores the function bodies, puts the cursor on the bottom-left
     * cell, expands the program with makeSolutionTemp, and passes the expansion to make, which
     * replays it and publishes the placements. The lists are kept by reference and read during
     * both passes, so they must not change while the check runs. Every setValue inside make means
     * this runs on the main thread.
     */
    public void setSolutionList(List<Block> solutionList, List<Block> f1List,List<Block> f2List,List<Block> f3List,List<Block> f4List,List<Block> f5List,List<Block> fxList) {

        //solution checker
        this.f1List = f1List;
        this.f2List = f2List;
        this.f3List = f3List;
        this.f4List = f4List;
        this.f5List = f5List;
        this.fxList = fxList;
        // First cell of the last row in a row-major grid: for gridSize 64 the side is 8 and the
        // start is 64 - 8 = 56, row 7, column 0, the bottom-left corner.
        this.cursor = gridSize - (int)Math.sqrt(gridSize);
        this.dimensions = (int)Math.sqrt(gridSize);
        this.cursorY = dimensions-1;
        this.cursorX = 0;
        // Cleared before the first pass because makeSolutionTemp stops at its next block as soon
        // as it finds the flag set.
        this.overFlow = false;



        //expand the functions of the main pattern, then check overflow on it
        List<Block> temp;
        // First pass: expands every function call into one list of step blocks and placements in
        // program order, with the rotations and mirrors already applied to the steps. It never
        // checks bounds, so the whole program expands even if it leaves the grid; only a call that
        // leads back into its own body stops it, as an overflow. At top level
        // there is no parameter, so an id 5 block outside a function places nothing.
        temp=makeSolutionTemp(solutionList,null,0);


        // make resets the cursor, so the cells the first pass recorded on its placements are
        // dropped; only the order of the blocks and the final step ids of the expansion carry
        // over.
        make(temp);

    }

    //to be used for generating the Art, for the main pattern
    public List<Block> makeSolution(List<Block> template, Block fParam, int needRotate){
        // Walks a block list and returns only placements: every block that is not a step or call
        // becomes a Block with the current cursor cell. Steps 10 to 13 move the cursor and add
        // nothing. A placement made while cursorX or cursorY is off the grid sets overFlow,
        // records the block in overFlowBlock and ends this call. fParam replaces each id 5 block,
        // and with a null fParam an id 5 places nothing.
        List<Block> temp = new ArrayList<>();

        Block tempB;
        List<Block> tempList;
        int angle;
        for(Block b : template){

            // Checked before each block, so an overflow set deep inside a nested call also stops
            // every enclosing level at its next block and each returns what it placed so far.
            if(overFlow){
                break;
            }
            // Moving right: cursor advances only while cursorX is in 0 to dimensions-2, so the
            // index never wraps to the next row, while cursorX keeps counting. With dimensions 8,
            // from column 5 a count of 4 moves cursor by 2 and leaves cursorX at 9.
            if(b.getId()==13){

                for(int i=0;i<((Block.StepBlock) b).getCount();i++){
                    if(cursorX>=0 && cursorX<dimensions-1){
                        cursor++;
                    }
                    cursorX++;
                }



            }
            else if(b.getId()==11){

                for(int i=0;i<((Block.StepBlock) b).getCount();i++){
                    if(cursorY>0 && cursorY<=dimensions-1){
                        cursor-=dimensions;
                    }
                    cursorY--;
                }

            }
            else if(b.getId()==12){

                for(int i=0;i<((Block.StepBlock) b).getCount();i++){
                    if(cursorY>=0 && cursorY<dimensions-1){
                        cursor+=dimensions;
                    }
                    cursorY++;
                }

            }
            else if(b.getId()==10){

                for(int i=0;i<((Block.StepBlock) b).getCount();i++){
                    if(cursorX>0 && cursorX<=dimensions-1){
                        cursor--;
                    }
                    cursorX--;
                }

            }
            else if(b.getId()==7){
                // A repeat call: numbers below 10 pick one of the five numbered bodies, with every
                // number other than 1 to 4 falling to f5List.
                if(((Block.FunctionBlock)b).getFunction() < 10) { //main
                    if (((Block.FunctionBlock) b).getFunction() == 1) {
                        tempList = f1List;
                    } else if (((Block.FunctionBlock) b).getFunction() == 2) {
                        tempList = f2List;
                    } else if (((Block.FunctionBlock) b).getFunction() == 3) {
                        tempList = f3List;
                    } else if (((Block.FunctionBlock) b).getFunction() == 4) {
                        tempList = f4List;
                    } else{
                        tempList = f5List;
                    }
                    // Each repetition walks the body again from the start and continues from
                    // wherever the previous one left the cursor, so a body of right 1 and one
                    // placement repeated 3 times places along three neighbouring cells.
                    for (int i = 0; i < ((Block.RepeatBlock) b).getCount(); i++) {
                        if(needRotate>0){
                            // Inside a turned body (needRotate above 0) the called body is turned
                            // by the same amount before it is walked, so a repeat nested in a
                            // mirrored function points the same way as the steps around it.
                            temp.addAll(makeSolution(rotate(tempList,needRotate),fParam,needRotate));
                        }else {
                            temp.addAll(makeSolution(tempList,fParam,needRotate));
                        }
                    }
                }else{  //fx
                    // Only function 10 selects fxList; a call to any number above 10 matches no
                    // branch and adds nothing.
                    if(((Block.FunctionBlock)b).getFunction() == 10){
                        for (int i = 0; i < ((Block.RepeatBlock) b).getCount(); i++) {
                            if(needRotate>0){
                                temp.addAll(makeSolution(rotate(fxList,needRotate),fParam,needRotate));
                            }else {
                                // The call's own parameter block becomes fParam, so every id 5 in
                                // fxList places that parameter's id.
                                temp.addAll(makeSolution(fxList,(((Block.FunctionBlock)b).getParameter()),needRotate));
                            }
                        }
                    }
                }
            }

            else if(b.getId()==8){
                // A mirror call: the body is mirrored first and walked with the mirror code as
                // needRotate, so nested repeat calls inside it are mirrored too.
                if(((Block.FunctionBlock)b).getFunction() < 10){
                    if (((Block.FunctionBlock)b).getFunction() == 1) {
                        tempList = f1List;
                    } else if (((Block.FunctionBlock)b).getFunction() == 2) {
                        tempList = f2List;
                    } else if (((Block.FunctionBlock)b).getFunction() == 3) {
                        tempList = f3List;
                    } else if (((Block.FunctionBlock)b).getFunction() == 4) {
                        tempList = f4List;
                    } else {
                        tempList = f5List;
                    }
                    // State 0 selects 80, which swaps up and down steps; any other state selects
                    // 81, which swaps left and right (see rotate).
                    if(((Block.FunctionBlock)b).getState() == 0)
                        angle=80;
                    else
                        angle=81;

                    // Inside a body that is already turned, the result of the inner walk is turned
                    // again by the outer amount, so the inner turn applies first and the outer one
                    // second.
                    if(needRotate>0){
                        temp.addAll(rotate(makeSolution(rotate(tempList,angle),fParam, angle), needRotate));
                    }else {
                        temp.addAll(makeSolution(rotate(tempList,angle),fParam, angle));
                    }


                }else{
                    if(((Block.FunctionBlock)b).getFunction() == 10){
                        if(((Block.FunctionBlock)b).getState() == 0)
                            angle=80;
                        else
                            angle=81;

                        if(needRotate>0){
                            temp.addAll(rotate(makeSolution(rotate(fxList,angle),(((Block.FunctionBlock)b).getParameter()),angle),needRotate));
                        }else {
                            temp.addAll(makeSolution(rotate(fxList,angle),(((Block.FunctionBlock)b).getParameter()),angle));
                        }
                    }
                }
            }
            else if(b.getId()==9){
                // A rotate call turns the body by the block's angle. rotate knows 90, 180 and 270
                // (and the mirror codes 80 and 81); any other angle gives an empty list, so the
                // call places nothing.
                if(((Block.FunctionBlock)b).getFunction() < 10) {
                    if (((Block.FunctionBlock) b).getFunction() == 1) {
                        tempList = f1List;
                    } else if (((Block.FunctionBlock) b).getFunction() == 2) {
                        tempList = f2List;
                    } else if (((Block.FunctionBlock) b).getFunction() == 3) {
                        tempList = f3List;
                    } else if (((Block.FunctionBlock) b).getFunction() == 4) {
                        tempList = f4List;
                    } else {
                        tempList = f5List;
                    }
                    if(needRotate>0){
                        temp.addAll(rotate(makeSolution(rotate(tempList,  ((Block.RotateBlock)b).getAngle()),fParam, ((Block.RotateBlock)b).getAngle()), needRotate));
                    }else {
                        temp.addAll(makeSolution(rotate(tempList, ((Block.RotateBlock)b).getAngle()),fParam, ((Block.RotateBlock)b).getAngle()));
                    }
                }else{
                    if(((Block.FunctionBlock)b).getFunction() == 10){
                        if(needRotate>0){
                            temp.addAll(rotate(makeSolution(rotate(fxList,((Block.RotateBlock)b).getAngle()),(((Block.FunctionBlock)b).getParameter()),((Block.RotateBlock)b).getAngle()),needRotate));
                        }else {
                            temp.addAll(makeSolution(rotate(fxList,((Block.RotateBlock)b).getAngle()),(((Block.FunctionBlock)b).getParameter()),((Block.RotateBlock)b).getAngle()));
                        }
                    }
                }
            }

            else{
                // Any other id is a placement. The bounds test uses cursorX and cursorY rather
                // than cursor, since cursor is clamped and would look valid off the grid;
                // overFlowBlock therefore stores the border cell the cursor is held at.
                if(cursorX < 0 || cursorX > dimensions-1 || cursorY < 0 || cursorY > dimensions-1){
                    overFlow=true;
                    overFlowBlock = new Block(b.getId(), cursor);
                    break;
                }
                // Id 5 stands for the function parameter and places a block with the parameter's
                // id. It was still counted as a placement by the bounds test above, so an id 5
                // with no parameter can trigger an overflow too.
                if(b.getId()==5){
                    if(fParam!=null){
                        tempB = new Block(fParam.getId(),cursor);
                        temp.add(tempB);
                    }
                }else {
                    tempB = new Block(b.getId(),cursor);
                    temp.add(tempB);
                }
            }

        }

        return temp;
    }

    /**
     * Second pass of setSolutionList: recomputes dimensions and the bottom-left start from
     * gridSize, walks the expanded list with makeSolution to give every placement its cell and
     * find off-grid placements, and publishes the result. Because it resets the cursor itself, it
     * depends only on gridSize and the list it is given.
     */
    public void make(List<Block> templateT1){
        List<Block> solutionTemp;

        this.cursor = gridSize - (int) Math.sqrt(gridSize);
        this.dimensions = (int) Math.sqrt(gridSize);
        this.cursorY = dimensions - 1;
        this.cursorX = 0;
        // A first pass that ended in a call leading back into its own body stays an overflow; the
        // replay of what it expanded ends where it stopped.
        boolean endless = overFlow;
        this.overFlow = false;
        // Walked with no parameter and no turn, since the expansion already holds turned steps and
        // substituted parameter ids; any id 5 still in it places nothing.
        solutionTemp = makeSolution(templateT1, null, 0);
        // If the replay itself overflowed, overFlowBlock now holds its placement; otherwise it
        // still holds the depth-limit marker from the first pass.
        if (endless) overFlow = true;

        // Published even after an overflow, holding the placements made before the walk stopped.
        solutionList.setValue(solutionTemp);
    }

    /**
     * Returns fresh StepBlock copies for steps and placements at the current cell, with each call
     * replaced in place by its expanded body. A body of right 1 and one placement, repeated 3
     * times, adds six entries: step, placement, step, placement, step, placement.
     */
    public List<Block> makeSolutionTemp(List<Block> template, Block fParam, int needRotate){
        // First pass of setSolutionList: expands function calls recursively into step blocks and
        // placements in program order, with no bounds check. Null entries in a template are
        // skipped.
        List<Block> temp = new ArrayList<>();

        Block tempB;
        List<Block> tempList;
        int angle;

        // Below the program there are only the six function bodies, so an eighth level is a body
        // that is already being expanded: its calls lead back to it and would never end. Such a
        // program ends as an overflow, marked by a call block where the cursor stands.
        if (depth == 7) {
            overFlow = true;
            overFlowBlock = new Block(7, cursor);
            return temp;
        }
        depth++;
        for(Block b : template){

            if(overFlow){
                break;
            }

            if(b==null){
                continue;
            }

            // Steps are copied into new StepBlocks with the same id and count, so the expansion
            // holds its own step objects apart from the player's lists; the cursor moves exactly
            // as in makeSolution.
            if(b.getId()==13){
                for(int i=0;i<((Block.StepBlock) b).getCount();i++){
                    if(cursorX>=0 && cursorX<dimensions-1){
                        cursor++;
                    }
                    cursorX++;
                }
                tempB = new Block.StepBlock(b.getId(),((Block.StepBlock) b).getCount());
                temp.add(tempB);
            }
            else if(b.getId()==11){

                for(int i=0;i<((Block.StepBlock) b).getCount();i++){
                    if(cursorY>0 && cursorY<=dimensions-1){
                        cursor-=dimensions;
                    }
                    cursorY--;
                }
                tempB = new Block.StepBlock(b.getId(),((Block.StepBlock) b).getCount());
                temp.add(tempB);

            }
            else if(b.getId()==12){

                for(int i=0;i<((Block.StepBlock) b).getCount();i++){
                    if(cursorY>=0 && cursorY<dimensions-1){
                        cursor+=dimensions;
                    }
                    cursorY++;
                }
                tempB = new Block.StepBlock(b.getId(),((Block.StepBlock) b).getCount());
                temp.add(tempB);

            }
            else if(b.getId()==10){

                for(int i=0;i<((Block.StepBlock) b).getCount();i++){
                    if(cursorX>0 && cursorX<=dimensions-1){
                        cursor--;
                    }
                    cursorX--;
                }
                tempB = new Block.StepBlock(b.getId(),((Block.StepBlock) b).getCount());
                temp.add(tempB);

            }
            else if(b.getId()==7){
                // Same body choice as in makeSolution. Each repetition expands the body again, so
                // nested repeats multiply: a repeat 3 of a body holding repeat 4 of another body
                // yields 12 copies of the inner body.
                if(((Block.FunctionBlock)b).getFunction() < 10) { //main
                    if (((Block.FunctionBlock) b).getFunction() == 1) {
                        tempList = f1List;
                    } else if (((Block.FunctionBlock) b).getFunction() == 2) {
                        tempList = f2List;
                    } else if (((Block.FunctionBlock) b).getFunction() == 3) {
                        tempList = f3List;
                    } else if (((Block.FunctionBlock) b).getFunction() == 4) {
                        tempList = f4List;
                    } else{
                        tempList = f5List;
                    }
                    for (int i = 0; i < ((Block.RepeatBlock) b).getCount(); i++) {
                        if(needRotate>0){
                            temp.addAll(makeSolutionTemp(rotate(tempList,needRotate),fParam,needRotate));
                        }else {
                            temp.addAll(makeSolutionTemp(tempList,fParam,needRotate));
                        }

                    }
                }else{  //fx
                    if(((Block.FunctionBlock)b).getFunction() == 10){
                        for (int i = 0; i < ((Block.RepeatBlock) b).getCount(); i++) {
                            if(needRotate>0){
                                temp.addAll(makeSolutionTemp(rotate(fxList,needRotate),(((Block.FunctionBlock)b).getParameter()),needRotate));
                            }else {
                                // The fx call's own parameter becomes fParam for the body, turned
                                // or not, so each id 5 inside fxList expands to a block with that
                                // parameter's id.
                                temp.addAll(makeSolutionTemp(fxList, (((Block.FunctionBlock) b).getParameter()), needRotate));
                            }
                        }
                    }
                }
            }


            else if(b.getId()==8){
                // A mirror call turns the body before expanding it and passes the mirror code as
                // needRotate. When already inside a turned body, the expanded result is turned
                // again by the outer amount; the cursor here follows the steps before that outer
                // turn, so its cells can differ from the final walk, and make's replay gives the
                // real cells.
                if(((Block.FunctionBlock)b).getFunction() < 10){
                    if (((Block.FunctionBlock)b).getFunction() == 1) {
                        tempList = f1List;
                    } else if (((Block.FunctionBlock)b).getFunction() == 2) {
                        tempList = f2List;
                    } else if (((Block.FunctionBlock)b).getFunction() == 3) {
                        tempList = f3List;
                    } else if (((Block.FunctionBlock)b).getFunction() == 4) {
                        tempList = f4List;
                    } else {
                        tempList = f5List;
                    }
                    if(((Block.FunctionBlock)b).getState() == 0)
                        angle=80;
                    else
                        angle=81;


                    if(needRotate>0){
                        temp.addAll(rotate(makeSolutionTemp(rotate(tempList,angle),fParam, angle), needRotate));
                    }else {
                        temp.addAll(makeSolutionTemp(rotate(tempList,angle),fParam, angle));
                    }

                }else{
                    if(((Block.FunctionBlock)b).getFunction() == 10){
                        if(((Block.FunctionBlock)b).getState() == 0)
                            angle=80;
                        else
                            angle=81;

                        if(needRotate>0){
                            temp.addAll(rotate(makeSolutionTemp(rotate(fxList,angle),(((Block.FunctionBlock)b).getParameter()),angle),needRotate));
                        }else {
                            temp.addAll(makeSolutionTemp(rotate(fxList,angle),(((Block.FunctionBlock)b).getParameter()),angle));
                        }
                    }
                }
            }

            else if(b.getId()==9){
                // Rotate calls work like mirror calls with the block's angle: for angle 90 and a
                // body of right 2 then a placement, rotate maps right to down, so the expansion
                // holds down 2 followed by the placement.
                if(((Block.FunctionBlock)b).getFunction() < 10) {

                    if (((Block.FunctionBlock) b).getFunction() == 1) {
                        tempList = f1List;
                    } else if (((Block.FunctionBlock) b).getFunction() == 2) {
                        tempList = f2List;
                    } else if (((Block.FunctionBlock) b).getFunction() == 3) {
                        tempList = f3List;
                    } else if (((Block.FunctionBlock) b).getFunction() == 4) {
                        tempList = f4List;
                    } else {
                        tempList = f5List;
                    }

                    if(needRotate>0){
                        temp.addAll(rotate(makeSolutionTemp(rotate(tempList,  ((Block.RotateBlock)b).getAngle()),fParam, ((Block.RotateBlock)b).getAngle()), needRotate));
                    }else {
                        temp.addAll(makeSolutionTemp(rotate(tempList, ((Block.RotateBlock)b).getAngle()),fParam, ((Block.RotateBlock)b).getAngle()));
                    }
                }else{
                    if(((Block.FunctionBlock)b).getFunction() == 10){
                        if(needRotate>0){
                            temp.addAll(rotate(makeSolutionTemp(rotate(fxList,((Block.RotateBlock)b).getAngle()),(((Block.FunctionBlock)b).getParameter()),((Block.RotateBlock)b).getAngle()),needRotate));
                        }else {
                            temp.addAll(makeSolutionTemp(rotate(fxList,((Block.RotateBlock)b).getAngle()),(((Block.FunctionBlock)b).getParameter()),((Block.RotateBlock)b).getAngle()));
                        }
                    }
                }
            }

            else if(b.getId()==5){
                // Inside fxList the parameter's id replaces the 5: with a parameter block of id 3,
                // each 5 in the body expands to a placement of id 3 at the cursor cell.
                if(fParam!=null) {
                    tempB = new Block(fParam.getId(), cursor);
                    temp.add(tempB);
                }
            }

            else{
                tempB = new Block(b.getId(),cursor);
                temp.add(tempB);
            }

        }
        // Each call that passed the depth test undoes its increment here, even after an overflow
        // break, so depth is back to 0 when setSolutionList's top-level call returns.
        depth--;

        return temp;
    }

    /**
     * Mirrors placed blocks left to right within the columns they occupy, on a grid fixed at 6
     * columns: position % 6 is the column and position / 6 the row, and rows stay as they are. For
     * blocks at 7 and 9 (row 1, columns 1 and 3) the column span is 1 to 3, so they move to 9 and
     * 7. Each block is rebuilt from its id and new position; an empty list gives an empty list.
     */
    public List<Block> mirror(List<Block> fList){
        int minX=5,maxX=0,minY=5,maxY=0;
        for(Block b:fList){
            if(minX>b.getPosition()%6){
                minX=b.getPosition()%6;
            }
            if(maxX<b.getPosition()%6){
                maxX=b.getPosition()%6;
            }
            if(minY>b.getPosition()/6){
                minY=b.getPosition()/6;
            }
            if(maxY<b.getPosition()/6){
                maxY=b.getPosition()/6;
            }
        }
        List<Block> tempList = new ArrayList<>();
        for(Block b:fList){
            int y_mirror,x_mirror;
            y_mirror=(b.getPosition()/6);
            x_mirror=(maxX-(b.getPosition()%6))+minX;
            tempList.add(new Block(b.getId(), y_mirror*6 + x_mirror ));
        }
        return tempList;
    }

    /**
     * Returns a new list with step directions remapped and other blocks rebuilt. With 11 up, 12
     * down, 10 left and 13 right as the walk moves them, 90 turns clockwise (right to down, down
     * to left), 270 anticlockwise, 180 reverses, 80 swaps up and down and 81 swaps left and right.
     * Ids below 6 are rebuilt from their id alone; ids 6 and above 13 are left out, and any other
     * angle returns an empty list.
     */
    public List<Block> rotate(List<Block> fList, int angle){
        List<Block> tempList = new ArrayList<>();
        if(angle == 90){
            for(Block b:fList){
                if(b.getId() == 13){
                    tempList.add(new Block.StepBlock(12,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 11){
                    tempList.add(new Block.StepBlock(13,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 12){
                    tempList.add(new Block.StepBlock(10,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 10){
                    tempList.add(new Block.StepBlock(11,((Block.StepBlock) b).getCount()));
                }else if(b.getId() < 6)
                    tempList.add(new Block(b.getId()));
                else if(b.getId() == 7){
                    // Call blocks are copied with their count or state or angle, target function
                    // and parameter unchanged; their bodies are turned later, when an expansion
                    // reaches them with needRotate set.
                    Block.RepeatBlock temo = new Block.RepeatBlock(b.getId(), ((Block.RepeatBlock) b).getCount(), ((Block.RepeatBlock) b).getFunction());
                    temo.setParameter(((Block.RepeatBlock) b).getParameter());
                    tempList.add(temo);
                }else if(b.getId() == 8){
                    Block.FunctionBlock temo = new Block.FunctionBlock(b.getId(), ((Block.FunctionBlock) b).getState(), ((Block.FunctionBlock) b).getFunction());
                    temo.setParameter(((Block.FunctionBlock) b).getParameter());
                    tempList.add(temo);
                }else if(b.getId() == 9){
                    Block.RotateBlock temo = new Block.RotateBlock(b.getId(), ((Block.RotateBlock) b).getAngle(), ((Block.FunctionBlock) b).getFunction());
                    temo.setParameter(((Block.FunctionBlock) b).getParameter());
                    tempList.add(temo);
                }
            }
        }else if(angle == 180){
            for(Block b:fList){
                if(b.getId() == 11){
                    tempList.add(new Block.StepBlock(12,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 12){
                    tempList.add(new Block.StepBlock(11,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 10){
                    tempList.add(new Block.StepBlock(13,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 13){
                    tempList.add(new Block.StepBlock(10,((Block.StepBlock) b).getCount()));
                }else if(b.getId() < 6)
                    tempList.add(new Block(b.getId()));
                else if(b.getId() == 7){
                    Block.RepeatBlock temo = new Block.RepeatBlock(b.getId(), ((Block.RepeatBlock) b).getCount(), ((Block.RepeatBlock) b).getFunction());
                    temo.setParameter(((Block.RepeatBlock) b).getParameter());
                    tempList.add(temo);
                }else if(b.getId() == 8){
                    Block.FunctionBlock temo = new Block.FunctionBlock(b.getId(), ((Block.FunctionBlock) b).getState(), ((Block.FunctionBlock) b).getFunction());
                    temo.setParameter(((Block.FunctionBlock) b).getParameter());
                    tempList.add(temo);
                }else if(b.getId() == 9){
                    Block.RotateBlock temo = new Block.RotateBlock(b.getId(), ((Block.RotateBlock) b).getAngle(), ((Block.FunctionBlock) b).getFunction());
                    temo.setParameter(((Block.FunctionBlock) b).getParameter());
                    tempList.add(temo);
                }
            }
        }else if(angle == 81){
            for(Block b:fList){
                if(b.getId() == 10){
                    tempList.add(new Block.StepBlock(13,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 13){
                    tempList.add(new Block.StepBlock(10,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 11){
                    tempList.add(new Block.StepBlock(11,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 12){
                    tempList.add(new Block.StepBlock(12,((Block.StepBlock) b).getCount()));
                }else if(b.getId() < 6)
                    tempList.add(new Block(b.getId()));
                else if(b.getId() == 7){
                    Block.RepeatBlock temo = new Block.RepeatBlock(b.getId(), ((Block.RepeatBlock) b).getCount(), ((Block.RepeatBlock) b).getFunction());
                    temo.setParameter(((Block.RepeatBlock) b).getParameter());
                    tempList.add(temo);
                }else if(b.getId() == 8){
                    Block.FunctionBlock temo = new Block.FunctionBlock(b.getId(), ((Block.FunctionBlock) b).getState(), ((Block.FunctionBlock) b).getFunction());
                    temo.setParameter(((Block.FunctionBlock) b).getParameter());
                    tempList.add(temo);
                }else if(b.getId() == 9){
                    Block.RotateBlock temo = new Block.RotateBlock(b.getId(), ((Block.RotateBlock) b).getAngle(), ((Block.FunctionBlock) b).getFunction());
                    temo.setParameter(((Block.FunctionBlock) b).getParameter());
                    tempList.add(temo);
                }
            }
        }else if(angle == 80){
            for(Block b:fList){
                if(b.getId() == 11){
                    tempList.add(new Block.StepBlock(12,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 12){
                    tempList.add(new Block.StepBlock(11,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 10){
                    tempList.add(new Block.StepBlock(10,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 13){
                    tempList.add(new Block.StepBlock(13,((Block.StepBlock) b).getCount()));
                }else if(b.getId() < 6) {
                    tempList.add(new Block(b.getId()));
                }else if(b.getId() == 7){
                    Block.RepeatBlock temo = new Block.RepeatBlock(b.getId(), ((Block.RepeatBlock) b).getCount(), ((Block.RepeatBlock) b).getFunction());
                    temo.setParameter(((Block.RepeatBlock) b).getParameter());
                    tempList.add(temo);
                }else if(b.getId() == 8){
                    Block.FunctionBlock temo = new Block.FunctionBlock(b.getId(), ((Block.FunctionBlock) b).getState(), ((Block.FunctionBlock) b).getFunction());
                    temo.setParameter(((Block.FunctionBlock) b).getParameter());
                    tempList.add(temo);
                }else if(b.getId() == 9){
                    Block.RotateBlock temo = new Block.RotateBlock(b.getId(), ((Block.RotateBlock) b).getAngle(), ((Block.FunctionBlock) b).getFunction());
                    temo.setParameter(((Block.FunctionBlock) b).getParameter());
                    tempList.add(temo);
                }
            }
        }else if(angle == 270){
            for(Block b:fList){
                if(b.getId() == 13){
                    tempList.add(new Block.StepBlock(11,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 11){
                    tempList.add(new Block.StepBlock(10,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 12){
                    tempList.add(new Block.StepBlock(13,((Block.StepBlock) b).getCount()));
                }else if(b.getId() == 10){
                    tempList.add(new Block.StepBlock(12,((Block.StepBlock) b).getCount()));
                }else if(b.getId() < 6)
                    tempList.add(new Block(b.getId()));
                else if(b.getId() == 7){
                    Block.RepeatBlock temo = new Block.RepeatBlock(b.getId(), ((Block.RepeatBlock) b).getCount(), ((Block.RepeatBlock) b).getFunction());
                    temo.setParameter(((Block.RepeatBlock) b).getParameter());
                    tempList.add(temo);
                }else if(b.getId() == 8){
                    Block.FunctionBlock temo = new Block.FunctionBlock(b.getId(), ((Block.FunctionBlock) b).getState(), ((Block.FunctionBlock) b).getFunction());
                    temo.setParameter(((Block.FunctionBlock) b).getParameter());
                    tempList.add(temo);
                }else if(b.getId() == 9){
                    Block.RotateBlock temo = new Block.RotateBlock(b.getId(), ((Block.RotateBlock) b).getAngle(), ((Block.FunctionBlock) b).getFunction());
                    temo.setParameter(((Block.FunctionBlock) b).getParameter());
                    tempList.add(temo);
                }
            }
        }
        return tempList;
    }



    //variables and functions to be used by the view
    public MutableLiveData<DialogState> getDialogState() {
        return dialogState;
    }

    /**
     * Publishes the dialog outcome for the view; like every setValue here, call it on the main
     * thread.
     */
    public void setDialogState(DialogState dialogState) {
        this.dialogState.setValue(dialogState);
    }

    public MutableLiveData<GameState> getGameState() {
        return gameState;
    }

    /**
     * Publishes the next game step for the view, again only from the main thread.
     */
    public void setGameState(GameState gameState) {
        this.gameState.setValue(gameState);
    }

    public List<Integer> getpFuntion() {
        return pFuntion;
    }

    /**
     * Stores the caller's list itself, with no copy, so later changes the caller makes to it show
     * through getpFuntion.
     */
    public void setpFuntion(List<Integer> pFuntion) {
        this.pFuntion = pFuntion;
    }

    /**
     * Level one: an 8 by 8 pattern from createF5Block, which calls F4, F3, F2 and F1 in turn; each
     * stage copies the one below into a larger grid and may mirror part of it. gridSize 64 matches
     * the 8 rows of 8.
     */
    public List<List<Integer>> createLevel1Problem(){
        gridSize = 64;
        return createF5Block();
    }

    /**
     * Builds a random 2 by 2 seed from two different values in 1 to 4. type2 is drawn from 0 to 3
     * until type2 + 1 differs from type1, then raised by one: with type1 = 3 a draw of 2 is
     * rejected and a later draw of 0 gives type2 = 1. Each cell then takes either value with equal
     * odds.
     */
    private List<List<Integer>> createF1Block(){
        int type1 = new Random().nextInt(4)+1;  //red
        int type2 = new Random().nextInt(4); //green
        while(type2+1 == type1)
            type2 = new Random().nextInt(4);
        type2++;

        List<List<Integer>> testPat = new ArrayList<>(2);
        for(int x=0;x<2;x++){
            testPat.add(Arrays.asList(new Integer[2]));
        }
        int red=0, green=0;
        for(int x=0;x<2;x++){
            for(int y=0;y<2;y++){
                int tempTyp = new Random().nextInt(2);
                if(tempTyp == 0){
                    testPat.get(x).set(y,type1);
                    red++;
                }else{
                    testPat.get(x).set(y,type2);
                    green++;
                }

            }
        }
        // If all four cells got the same value, the bottom-right cell is switched to the other
        // one, so the seed always holds both values.
        if(red == 0){
            testPat.get(1).set(1,type1);
        }
        else if(green == 0){
            testPat.get(1).set(1,type2);
        }

        return testPat;

    }

    /**
     * Widens the seed to 2 rows by 4 columns by repeating it once to the right. The list gets 4
     * rows of 4 but only rows 0 and 1 are filled; rows 2 and 3 stay null, and the next stage reads
     * only the filled rows.
     */
    private List<List<Integer>> createF2Block(){
        List<List<Integer>> testPat=createF1Block();

        List<List<Integer>> tempP = new ArrayList<>(2);
        for(int x=0;x<4;x++){
            tempP.add(Arrays.asList(new Integer[4]));
        }

        for(int x=0;x<2;x++){
            for(int y=0;y<4;y++){
                int x_loc, y_loc;
                x_loc = x%2;
                y_loc = y%2;
                tempP.get(x).set(y,testPat.get(x_loc).get(y_loc));
            }
        }

        // A coin per block decides on mirror2_2D with angle 90: block type 1 swaps columns 0 and 1
        // of rows 0 and 1, while block type 2 reverses columns 0 to 3 of those rows, since
        // mirror2_2D swaps from column 0 up to the block's last column.
        for(int x=0;x<2;x++) {
            int temp = new Random().nextInt(2);
            if (temp == 0) {
                mirror2_2D(tempP, null, x + 1, 90);
            }
        }

        return tempP;

    }

    /**
     * Repeats the 2 by 4 rows side by side into rows 0 and 1 of an 8 by 8 list, giving two full
     * rows of 8; rows 2 to 7 stay null until the later stages fill the grid.
     */
    private List<List<Integer>> createF3Block(){
        List<List<Integer>> testPat=createF2Block();

        List<List<Integer>> tempP = new ArrayList<>(2);
        for(int x=0;x<8;x++){
            tempP.add(Arrays.asList(new Integer[8]));
        }

        for(int x=0;x<2;x++){
            for(int y=0;y<8;y++){
                int x_loc, y_loc;
                x_loc = x%2;
                y_loc = y%4;
                tempP.get(x).set(y,testPat.get(x_loc).get(y_loc));
            }
        }

        // Only the second pass acts, with three equal choices. Angle 90 reverses all eight columns
        // of rows 0 and 1, whatever the start column; angle 180 swaps rows 0 and 1 in columns 4 to
        // 7 only; choice 2 does both.
        for(int x=0;x<2;x++){
            int variable = new Random().nextInt(3);
            if(x==1){
                if(variable==0){
                    mirror2_2DV2(tempP, 0,1,4,7, 90);
                }else if(variable==1){
                    mirror2_2DV2(tempP, 0,1,4,7, 180);
                }else if(variable==2){
                    mirror2_2DV2(tempP, 0,1,4,7, 90);
                    mirror2_2DV2(tempP, 0,1,4,7, 180);
                }
            }
        }


        return tempP;

    }

    /**
     * Stacks the two filled rows twice into rows 0 to 3. Angle 90 reverses rows 2 and 3; angle 180
     * covers rows 0 to end_row / 2, so it flips rows 0 to 3 as a whole (0 with 3, 1 with 2) rather
     * than only rows 2 and 3.
     */
    private List<List<Integer>> createF4Block(){
        List<List<Integer>> testPat=createF3Block();

        List<List<Integer>> tempP = new ArrayList<>(4);
        for(int x=0;x<8;x++){
            tempP.add(Arrays.asList(new Integer[8]));
        }

        for(int x=0;x<4;x++){
            for(int y=0;y<8;y++){
                int x_loc, y_loc;
                x_loc = x%2;
                y_loc = y;
                tempP.get(x).set(y,testPat.get(x_loc).get(y_loc));
            }
        }

        for(int x=0;x<2;x++){
            int variable = new Random().nextInt(3);
            if(x==1){
                if(variable==0){
                    mirror2_2DV2(tempP, 2,3,0,7, 90);
                }else if(variable==1){
                    mirror2_2DV2(tempP, 2,3,0,7, 180);
                }else if(variable==2){
                    mirror2_2DV2(tempP, 2,3,0,7, 90);
                    mirror2_2DV2(tempP, 2,3,0,7, 180);
                }
            }
        }

        return tempP;

    }

    /**
     * Stacks the four rows twice into the full 8 by 8 result, so every cell is filled and the
     * nulls of the earlier stages never reach it. Angle 90 reverses rows 4 to 7; angle 180 flips
     * all eight rows top to bottom.
     */
    private List<List<Integer>> createF5Block(){
        List<List<Integer>> testPat=createF4Block();

        List<List<Integer>> tempP = new ArrayList<>(8);
        for(int x=0;x<8;x++){
            tempP.add(Arrays.asList(new Integer[8]));
        }


        for(int x=0;x<8;x++){
            for(int y=0;y<8;y++){
                int x_loc, y_loc;
                x_loc = x%4;
                y_loc = y;
                tempP.get(x).set(y,testPat.get(x_loc).get(y_loc));
            }
        }

        for(int x=0;x<2;x++){
            int variable = new Random().nextInt(3);
            if(x==1){
                if(variable==0){
                    mirror2_2DV2(tempP, 4,7,0,7, 90);
                }else if(variable==1){
                    mirror2_2DV2(tempP, 4,7,0,7, 180);
                }else if(variable==2){
                    mirror2_2DV2(tempP, 4,7,0,7, 90);
                    mirror2_2DV2(tempP, 4,7,0,7, 180);
                }
            }
        }



        return tempP;

    }




    /**
     * Level two: a 12 by 12 pattern, gridSize 144, from createL2F5Block with a seed 3 rows high.
     * The sizes grow 3x3, 3x6, 3x12, 6x12 and 12x12.
     */
    public List<List<Integer>> createLevel2Problem() {
        gridSize=144; //12*12 grid

        List<List<Integer>> testPat = createL2F5Block(3,2);

        return testPat;
    }

    /**
     * Draws two different values as in createF1Block, then a run of five entries each holding one
     * of them. Cell [x][y] of the 3 by 3 seed takes run entry x + y, so every anti-diagonal is one
     * value: the run a b a a b gives rows a b a, b a a and a a b.
     */
    private List<List<Integer>> createL2F1Block(){ //F block for level 2
        int type1 = new Random().nextInt(4)+1;  //red
        int type2 = new Random().nextInt(4); //green
        while(type2+1 == type1)
            type2 = new Random().nextInt(4);
        type2++;

        List<Integer> tempP = new ArrayList<>();
        List<List<Integer>> testPat;

        int red=0, green=0;
        for(int x=0;x<5;x++){
            int tempTyp = new Random().nextInt(2);
            if(tempTyp == 0)
                red++;
            if(tempTyp == 1)
                green++;
            tempP.add((tempTyp == 0 ? type1 : type2));
        }
        // A run of five equal values has its last entry replaced by the other value, so the seed
        // always shows both.
        if(red == 5){
            tempP.remove(4);
            tempP.add(type2);
        }
        else if(green == 5){
            tempP.remove(4);
            tempP.add(type1);
        }

        testPat = new ArrayList<>(3);
        for(int x=0;x<3;x++){
            testPat.add(Arrays.asList(new Integer[3]));
        }

        for(int x=0;x<3;x++){
            for(int y=0;y<3;y++){
                testPat.get(x).set(y,tempP.get(x+y));
            }
        }

        return testPat;
    }

    private List<List<Integer>> createL2F2Block(int lev){ //F block for level 2
        List<List<Integer>> testPat;
        // lev 2 starts from the two-value seed; any other lev starts from createL3F1Block, which
        // can hold three or four values.
        if(lev==2) {
            testPat = createL2F1Block();
        }
        else{
            testPat = createL3F1Block();
        }


        // The 3 by 3 seed is repeated once to the right into 3 rows of 6, then two random steps
        // follow.
        List<List<Integer>> tempP = new ArrayList<>(3);
        for(int x=0;x<3;x++){
            tempP.add(Arrays.asList(new Integer[6]));
        }

        for(int x=0;x<3;x++){
            for(int y=0;y<6;y++){
                int y_loc;
                y_loc = y%3;
                tempP.get(x).set(y,testPat.get(x).get(y_loc));
            }
        }

        // The first step may flip the left block top to bottom (rows 0 and 2 swap in columns 0 to
        // 2). The second picks one of six: flip the right block top to bottom, reverse all six
        // columns of every row (angle 90 runs from column 0), both, turn the right block
        // anticlockwise (270) or clockwise (90), or nothing.
        for(int x=0;x<2;x++){
            if(x == 0){
                int temp = new Random().nextInt(2);
                if (temp == 0) {
                    mirror2_2DV2(tempP, 0, 2,0, 2, 180);
                }
            }
            else{
                int variable = new Random().nextInt(6);
                if(variable==0){
                    mirror2_2DV2(tempP, 0, 2,3, 5, 180);
                }else if(variable==1) {
                    mirror2_2DV2(tempP, 0, 2,3, 5, 90);
                }else if(variable==2) {
                    mirror2_2DV2(tempP, 0, 2, 3,5, 90);
                    mirror2_2DV2(tempP, 0, 2,3,5, 180);
                }else if(variable==3) {
                    rotate2_2DV2(tempP, 0, 2, 3,5,270,3,3);
                }else if(variable==4) {
                    rotate2_2DV2(tempP, 0,2, 3,5,90,3,3);
                }
            }

        }

        return tempP;

    }

    /**
     * Repeats the 3 by 6 grid across into row by row*4; row must not exceed the 3 rows the seed
     * builders produce. Angle 90 reverses all 12 columns, angle 180 flips the right 6 columns top
     * to bottom (rows 0 and 2 swap, row 1 stays), choice 2 does both, and the rest of the draws
     * change nothing.
     */
    private List<List<Integer>> createL2F3Block(int row, int lev){ //F block for level 2
        List<List<Integer>> testPat=createL2F2Block(lev);

        List<List<Integer>> tempP = new ArrayList<>(3);
        for(int x=0;x<row;x++){
            tempP.add(Arrays.asList(new Integer[row*4]));
        }

        for(int x=0;x<row;x++){
            for(int y=0;y<row*4;y++){
                int x_loc, y_loc;
                x_loc = x;
                y_loc = y%(row*2);
                tempP.get(x).set(y,testPat.get(x_loc).get(y_loc));
            }
        }

        for(int x=0;x<2;x++){
            int variable = new Random().nextInt(3);
            if(x==1){
                if(variable==0){
                    mirror2_2DV2(tempP, 0,row-1,(row*2),(row*4)-1, 90);
                }else if(variable==1){
                    mirror2_2DV2(tempP, 0,row-1,(row*2),(row*4)-1, 180);
                }else if(variable==2){
                    mirror2_2DV2(tempP, 0,row-1,(row*2),(row*4)-1, 90);
                    mirror2_2DV2(tempP, 0,row-1,(row*2),(row*4)-1, 180);
                }

            }
        }



        return tempP;

    }

    /**
     * Stacks the 3 by 12 grid twice into 6 rows. Angle 90 reverses the lower 3 rows; angle 180
     * flips all 6 rows top to bottom, since it always starts at row 0.
     */
    private List<List<Integer>> createL2F4Block(int row, int lev){ //F block for level 2
        List<List<Integer>> testPat=createL2F3Block(row, lev);

        List<List<Integer>> tempP = new ArrayList<>(row*2);
        for(int x=0;x<row*2;x++){
            tempP.add(Arrays.asList(new Integer[(4*row)]));
        }

        for(int x=0;x<row*2;x++){
            for(int y=0;y<(4*row);y++){
                int x_loc, y_loc;
                x_loc = x%row;
                y_loc = y;
                tempP.get(x).set(y,testPat.get(x_loc).get(y_loc));
            }
        }

        for(int x=0;x<2;x++){
            int variable = new Random().nextInt(3);
            if(x==1){
                if(variable==0){
                    mirror2_2DV2(tempP, (row),(row*2)-1,0,(row*4)-1, 90);
                }else if(variable==1){
                    mirror2_2DV2(tempP, (row),(row*2)-1,0,(row*4)-1, 180);
                }else if(variable==2){
                    mirror2_2DV2(tempP, (row),(row*2)-1,0,(row*4)-1, 90);
                    mirror2_2DV2(tempP, (row),(row*2)-1,0,(row*4)-1, 180);
                }

            }
        }



        return tempP;

    }

    /**
     * Stacks the 6 by 12 grid twice into 12 by 12, matching gridSize 144. Angle 90 reverses the
     * lower 6 rows; angle 180 flips the whole grid top to bottom.
     */
    private List<List<Integer>> createL2F5Block(int row, int lev){ //F block for level 2
        List<List<Integer>> testPat=createL2F4Block(row, lev);

        List<List<Integer>> tempP = new ArrayList<>(row*4);
        for(int x=0;x<(row*4);x++){
            tempP.add(Arrays.asList(new Integer[(4*row)]));
        }
        for(int x=0;x<(row*4);x++){
            for(int y=0;y<(4*row);y++){
                int x_loc, y_loc;
                x_loc = x%(row*2);
                y_loc = y;
                tempP.get(x).set(y,testPat.get(x_loc).get(y_loc));
            }
        }

        for(int x=0;x<2;x++){
            int variable = new Random().nextInt(3);
            if(x==1){
                if(variable==0){
                    mirror2_2DV2(tempP, ((row*2)),(row*4)-1,0,(row*4)-1, 90);
                }else if(variable==1){
                    mirror2_2DV2(tempP, ((row*2)),(row*4)-1,0,(row*4)-1, 180);
                }else if(variable==2){
                    mirror2_2DV2(tempP, ((row*2)),(row*4)-1,0,(row*4)-1, 90);
                    mirror2_2DV2(tempP, ((row*2)),(row*4)-1,0,(row*4)-1, 180);
                }

            }
        }



        return tempP;

    }




    /**
     * Level three: the same growth as level two, but lev 3 makes createL2F2Block start from
     * createL3F1Block.
     */
    public List<List<Integer>> createLevel3Problem() {
        gridSize=144; //12*12 grid

        List<List<Integer>> testPat = createL2F5Block(3,3);

        return testPat;
    }

    /**
     * Draws a run of five values from 1 to 4 in which no value appears more than twice: once a
     * count reaches 2 the value leaves the pool, and later remove calls for it find nothing and
     * change nothing. Five draws at most two each means at least three different values. The 3 by
     * 3 seed takes run entry x + y, as in createL2F1Block.
     */
    private List<List<Integer>> createL3F1Block(){ //F block for level 3
        List<Integer> tempP = new ArrayList<>();
        List<Integer> l2F = new ArrayList<>();
        List<List<Integer>> testPat;

        l2F.add(1);l2F.add(2);l2F.add(3);l2F.add(4);
        int one=0,two=0,three=0,four=0;

        for(int x=0;x<5;x++){
            int temp2=new Random().nextInt(l2F.size());
            if(l2F.get(temp2)==1)
                one++;
            else if(l2F.get(temp2)==2)
                two++;
            else if(l2F.get(temp2)==3)
                three++;
            else if(l2F.get(temp2)==4)
                four++;

            tempP.add(l2F.get(temp2));
            if(one==2)
                l2F.remove((Integer)1);
            if(two==2)
                l2F.remove((Integer)2);
            if(three==2)
                l2F.remove((Integer)3);
            if(four==2)
                l2F.remove((Integer)4);

        }

        testPat = new ArrayList<>(3);
        for(int x=0;x<3;x++){
            testPat.add(Arrays.asList(new Integer[3]));
        }

        for(int x=0;x<3;x++){
            for(int y=0;y<3;y++){
                testPat.get(x).set(y,tempP.get(x+y));
            }
        }

        return testPat;

    }




    /**
     * Level four: a 36 by 36 pattern, gridSize 1296, built as 3x9, then 6x18, then tiled.
     */
    public List<List<Integer>> createLevel4Problem() {
        gridSize=1296; //36*36 grid

        List<List<Integer>> testPat = createL4F5Block();

        return testPat;
    }

    /**
     * Same draw and anti-diagonal layout as createL3F1Block: five values from 1 to 4, each at most
     * twice.
     */
    private List<List<Integer>> createL4F1Block(){ //F block for level 4
        List<Integer> tempP = new ArrayList<>();
        List<Integer> l3F = new ArrayList<>();
        List<List<Integer>> testPat;

        l3F.add(1);l3F.add(2);l3F.add(3);l3F.add(4);
        int one=0,two=0,three=0,four=0;

        for(int x=0;x<5;x++){
            int temp2=new Random().nextInt(l3F.size());
            if(l3F.get(temp2)==1)
                one++;
            else if(l3F.get(temp2)==2)
                two++;
            else if(l3F.get(temp2)==3)
                three++;
            else if(l3F.get(temp2)==4)
                four++;

            tempP.add(l3F.get(temp2));
            if(one==2)
                l3F.remove((Integer)1);
            if(two==2)
                l3F.remove((Integer)2);
            if(three==2)
                l3F.remove((Integer)3);
            if(four==2)
                l3F.remove((Integer)4);

        }

        testPat = new ArrayList<>(3);
        for(int x=0;x<3;x++){
            testPat.add(Arrays.asList(new Integer[3]));
        }

        for(int x=0;x<3;x++){
            for(int y=0;y<3;y++){
                testPat.get(x).set(y,tempP.get(x+y));
            }
        }

        return testPat;

    }

    /**
     * Draws three different values from 1 to 4, each removed from the pool once taken, and fills
     * each row of the 3 by 3 block with one of them, giving three horizontal stripes.
     */
    private List<List<Integer>> createL4F2Block(){ //F block for level 4
        List<Integer> tempP = new ArrayList<>();
        List<Integer> l3F = new ArrayList<>();
        List<List<Integer>> testPat;

        l3F.add(1);l3F.add(2);l3F.add(3);l3F.add(4);

        for(int x=0;x<3;x++){
            int temp2=new Random().nextInt(l3F.size());

            tempP.add(l3F.get(temp2));
            l3F.remove((Integer)l3F.get(temp2));

        }

        testPat = new ArrayList<>(3);
        for(int x=0;x<3;x++){
            testPat.add(Arrays.asList(new Integer[3]));
        }

        for(int x=0;x<3;x++){
            for(int y=0;y<3;y++){
                testPat.get(x).set(y,tempP.get(x));
            }
        }

        return testPat;

    }

    /**
     * Lays out 3 rows of 9: the diagonal block in columns 0 to 2, the striped block in 3 to 5 and
     * the same diagonal block again in 6 to 8; each 3 by 3 block then gets one random change,
     * applied left to right.
     */
    private List<List<Integer>> createL4F3Block(){ //F block for level 4
        List<List<Integer>> testPat1 = createL4F1Block();
        List<List<Integer>> testPat2 = createL4F2Block();

        List<List<Integer>> tempP = new ArrayList<>(3);
        for(int x=0;x<3;x++){
            tempP.add(Arrays.asList(new Integer[9]));
        }
        for(int x=0;x<3;x++){
            for(int y=0;y<3;y++){
                tempP.get(x).set(y,testPat1.get(x).get(y));
            }
        }
        for(int x=0;x<3;x++){
            for(int y=3;y<6;y++){
                tempP.get(x).set(y,testPat2.get(x).get(y%3));
            }
        }
        for(int x=0;x<3;x++){
            for(int y=6;y<9;y++){
                tempP.get(x).set(y,testPat1.get(x).get(y%3));
            }
        }

        // Choices per block: 0 flips it top to bottom; 1 reverses columns 0 to the block's last
        // column in all three rows, so for the middle block columns 0 to 5 reverse and the first
        // two blocks trade places, each mirrored; 2 does 1 then 0; 3 turns it anticlockwise; 4
        // turns it clockwise; 5 leaves it.
        for(int x=0;x<3;x++) {
            if(x==0){
                int variable = new Random().nextInt(6);
                if(variable==0){
                    mirror2_2DV2(tempP, 0, 2,0, 2, 180);
                }else if(variable==1) {
                    mirror2_2DV2(tempP, 0, 2,0, 2, 90);
                }else if(variable==2) {
                    mirror2_2DV2(tempP, 0, 2, 0,2, 90);
                    mirror2_2DV2(tempP, 0, 2,0,2, 180);
                }else if(variable==3) {
                    rotate2_2DV2(tempP, 0, 2, 0,2,270,3,3);
                }else if(variable==4) {
                    rotate2_2DV2(tempP, 0,2, 0,2,90,3,3);
                }
            }
            else if(x==1){
                int variable = new Random().nextInt(6);
                if(variable==0){
                    mirror2_2DV2(tempP, 0, 2,3, 5, 180);
                }else if(variable==1) {
                    mirror2_2DV2(tempP, 0, 2,3, 5, 90);
                }else if(variable==2) {
                    mirror2_2DV2(tempP, 0, 2, 3,5, 90);
                    mirror2_2DV2(tempP, 0, 2,3,5, 180);
                }else if(variable==3) {
                    rotate2_2DV2(tempP, 0, 2, 3,5,270,3,3);
                }else if(variable==4) {
                    rotate2_2DV2(tempP, 0,2, 3,5,90,3,3);
                }
            }
            else{
                int variable = new Random().nextInt(6);
                if(variable==0){
                    mirror2_2DV2(tempP, 0, 2,6, 8, 180);
                }else if(variable==1) {
                    mirror2_2DV2(tempP, 0, 2,6, 8, 90);
                }else if(variable==2) {
                    mirror2_2DV2(tempP, 0, 2, 6,8, 90);
                    mirror2_2DV2(tempP, 0, 2,6,8, 180);
                }else if(variable==3) {
                    rotate2_2DV2(tempP, 0, 2, 6,8,270,3,3);
                }else if(variable==4) {
                    rotate2_2DV2(tempP, 0,2, 6,8,90,3,3);
                }
            }

        }

        return tempP;

    }

    /**
     * Tiles the 3 by 9 grid into 6 by 18 (two copies down, two across) and treats it as four 3 by
     * 9 quadrants, each with one of four choices: angle 90, angle 180, both, or nothing. The
     * mirror helpers sweep from row 0 and column 0, so changes to the right and lower quadrants
     * also cover the quadrants before them.
     */
    private List<List<Integer>> createL4F4Block(){ //F block for level 4
        List<List<Integer>> testPat3 = createL4F3Block();

        List<List<Integer>> tempP = new ArrayList<>(6);
        for(int x=0;x<6;x++){
            tempP.add(Arrays.asList(new Integer[18]));
        }
        for(int x=0;x<6;x++){
            for(int y=0;y<18;y++){
                tempP.get(x).set(y,testPat3.get(x%3).get(y%9));
            }
        }

        for(int x=0;x<4;x++){
            int variable = new Random().nextInt(4);
            if(x==0){
                if(variable==0){
                    mirror2_2DV2(tempP, 0,2,0,8, 90);
                }else if(variable==1){
                    mirror2_2DV2(tempP, 0,2,0,8, 180);
                }else if(variable==2){
                    mirror2_2DV2(tempP, 0,2,0,8, 90);
                    mirror2_2DV2(tempP, 0,2,0,8, 180);
                }
            }else if(x==1){
                if(variable==0){
                    mirror2_2DV2(tempP, 0,2,9,17, 90);
                }else if(variable==1){
                    mirror2_2DV2(tempP, 0,2,9,17, 180);
                }else if(variable==2){
                    mirror2_2DV2(tempP, 0,2,9,17, 90);
                    mirror2_2DV2(tempP, 0,2,9,17, 180);
                }
            }else if(x==2){
                if(variable==0){
                    mirror2_2DV2(tempP, 3,5,0,8, 90);
                }else if(variable==1){
                    mirror2_2DV2(tempP, 3,5,0,8, 180);
                }else if(variable==2){
                    mirror2_2DV2(tempP, 3,5,0,8, 90);
                    mirror2_2DV2(tempP, 3,5,0,8, 180);
                }
            }else{
                if(variable==0){
                    mirror2_2DV2(tempP, 3,5,9,17, 90);
                }else if(variable==1){
                    mirror2_2DV2(tempP, 3,5,9,17, 180);
                }else if(variable==2){
                    mirror2_2DV2(tempP, 3,5,9,17, 90);
                    mirror2_2DV2(tempP, 3,5,9,17, 180);
                }
            }
        }

        return tempP;

    }

    /**
     * Tiles with no further change: cell [x][y] copies [x % 6][y % 18], giving six copies down and
     * two across in 36 by 36.
     */
    private List<List<Integer>> createL4F5Block(){ //F block for level 4
        List<List<Integer>> testPat4 = createL4F4Block();

        List<List<Integer>> tempP = new ArrayList<>(36);
        for(int x=0;x<36;x++){
            tempP.add(Arrays.asList(new Integer[36]));
        }
        for(int x=0;x<36;x++){
            for(int y=0;y<36;y++){
                tempP.get(x).set(y,testPat4.get(x%6).get(y%18));
            }
        }



        return tempP;

    }




    /**
     * Level five: 48 by 48, gridSize 2304, grown 3x8, 6x8, 6x16, 12x16 and then tiled.
     */
    public List<List<Integer>> createLevel5Problem() {
        gridSize=2304; //48*48 grid

        List<List<Integer>> testPat = createL5F5Block();

        return testPat;
    }

    /**
     * Shuffles 1 to 4 into four distinct values, called A, B, C and D here for entries 0 to 3. The
     * left half of the 3 by 8 block is a staircase of B against C, the right half a staircase of B
     * against D, and four cells are then set to A, giving rows A B B C B D D A, B B C C B B D D
     * and B C C A A B B D.
     */
    private List<List<Integer>> createL5F1Block(){ //F block for level 5
        List<Integer> tempP = new ArrayList<>();
        List<Integer> l3F = new ArrayList<>();
        List<List<Integer>> testPat;

        l3F.add(1);l3F.add(2);l3F.add(3);l3F.add(4);

        for(int x=0;x<4;x++){
            int temp2=new Random().nextInt(l3F.size());

            tempP.add(l3F.get(temp2));
            l3F.remove((Integer)l3F.get(temp2));

        }

        testPat = new ArrayList<>(3);
        for(int x=0;x<3;x++){
            testPat.add(Arrays.asList(new Integer[8]));
        }

        for(int x=0;x<3;x++){
            for(int y=0;y<4;y++) {
                if((3-x) > y){
                    testPat.get(x).set(y, tempP.get(1));
                }else{
                    testPat.get(x).set(y, tempP.get(2));
                }
            }
        }

        for(int x=0;x<3;x++){
            for(int y=4;y<8;y++) {
                if((y%4) <= x){
                    testPat.get(x).set(y, tempP.get(1));
                }else{
                    testPat.get(x).set(y, tempP.get(3));
                }
            }
        }

        // Written last so they override the staircases: the top-left and top-right cells and the
        // two middle cells of the bottom row.
        testPat.get(0).set(0, tempP.get(0));
        testPat.get(0).set(7, tempP.get(0));
        testPat.get(2).set(3, tempP.get(0));
        testPat.get(2).set(4, tempP.get(0));


        return testPat;

    }

    /**
     * Stacks the 3 by 8 block twice into 6 by 8 with one of four choices: 90 reverses the lower
     * three rows, 180 flips all six rows top to bottom, both, or nothing.
     */
    private List<List<Integer>> createL5F2Block(){ //F block for level 5
        List<List<Integer>> testPat5 = createL5F1Block();

        List<List<Integer>> tempP = new ArrayList<>(6);
        for(int x=0;x<6;x++){
            tempP.add(Arrays.asList(new Integer[8]));
        }

        for(int x=0;x<6;x++){
            for(int y=0;y<8;y++){
                tempP.get(x).set(y,testPat5.get(x%3).get(y));
            }
        }

        for(int x=0;x<2;x++){
            int variable = new Random().nextInt(4);
            if(x==1){
                if(variable==0){
                    mirror2_2DV2(tempP, 3,5,0,7, 90);
                }else if(variable==1){
                    mirror2_2DV2(tempP, 3,5,0,7, 180);
                }else if(variable==2){
                    mirror2_2DV2(tempP, 3,5,0,7, 90);
                    mirror2_2DV2(tempP, 3,5,0,7, 180);
                }
            }
        }

        return tempP;

    }

    /**
     * Repeats the 6 by 8 grid across into 6 by 16; angle 90 reverses all 16 columns of every row,
     * angle 180 flips the right half (columns 8 to 15) top to bottom.
     */
    private List<List<Integer>> createL5F3Block(){ //F block for level 5
        List<List<Integer>> testPat6 = createL5F2Block();

        List<List<Integer>> tempP = new ArrayList<>(6);
        for(int x=0;x<6;x++){
            tempP.add(Arrays.asList(new Integer[16]));
        }

        for(int x=0;x<6;x++){
            for(int y=0;y<16;y++){
                tempP.get(x).set(y,testPat6.get(x).get((y%8)));
            }
        }

        for(int x=0;x<2;x++){
            int variable = new Random().nextInt(4);
            if(x==1){
                if(variable==0){
                    mirror2_2DV2(tempP, 0,5,8,15, 90);
                }else if(variable==1){
                    mirror2_2DV2(tempP, 0,5,8,15, 180);
                }else if(variable==2){
                    mirror2_2DV2(tempP, 0,5,8,15, 90);
                    mirror2_2DV2(tempP, 0,5,8,15, 180);
                }
            }
        }

        return tempP;

    }

    /**
     * Stacks into 12 by 16; angle 90 reverses the lower six rows and angle 180 flips all twelve
     * rows.
     */
    private List<List<Integer>> createL5F4Block(){ //F block for level 5
        List<List<Integer>> testPat7 = createL5F3Block();

        List<List<Integer>> tempP = new ArrayList<>(12);
        for(int x=0;x<12;x++){
            tempP.add(Arrays.asList(new Integer[16]));
        }

        for(int x=0;x<12;x++){
            for(int y=0;y<16;y++){
                tempP.get(x).set(y,testPat7.get(x%6).get((y)));
            }
        }

        for(int x=0;x<2;x++){
            int variable = new Random().nextInt(4);
            if(x==1){
                if(variable==0){
                    mirror2_2DV2(tempP, 6,11,0,15, 90);
                }else if(variable==1){
                    mirror2_2DV2(tempP, 6,11,0,15, 180);
                }else if(variable==2){
                    mirror2_2DV2(tempP, 6,11,0,15, 90);
                    mirror2_2DV2(tempP, 6,11,0,15, 180);
                }
            }
        }

        return tempP;

    }

    /**
     * Tiles the 12 by 16 grid into 48 by 48 with no change, four copies down and three across.
     */
    private List<List<Integer>> createL5F5Block(){ //F block for level 5
        List<List<Integer>> testPat7 = createL5F4Block();

        List<List<Integer>> tempP = new ArrayList<>(48);
        for(int x=0;x<48;x++){
            tempP.add(Arrays.asList(new Integer[48]));
        }

        for(int x=0;x<48;x++){
            for(int y=0;y<48;y++){
                tempP.get(x).set(y,testPat7.get(x%12).get((y%16)));
            }
        }


        return tempP;

    }

    /**
     * Level six: 48 by 48, gridSize 2304, from a 4 by 12 block tiled to 8 by 24 and then to the
     * full grid.
     */
    public List<List<Integer>> createLevel6Problem() {
        gridSize=2304; //48*48 grid

        List<List<Integer>> testPat = createL6F5Block();

        return testPat;
    }

    /**
     * Shuffles 1 to 4 into A, B, C and D (entries 0 to 3). Columns 3 to 8 of row x hold the run B
     * C D starting at column 3 + x with A elsewhere, so the run slides one column right per row:
     * row 0 reads B C D A A A and row 3 reads A A A B C D. Columns 0 to 2 and 9 to 11 are solid
     * per row.
     */
    private List<List<Integer>> createL6F1Block(){ //F block for level 6
        List<Integer> tempP = new ArrayList<>();
        List<Integer> l3F = new ArrayList<>();
        List<List<Integer>> testPat;

        l3F.add(1);l3F.add(2);l3F.add(3);l3F.add(4);

        for(int x=0;x<4;x++){
            int temp2=new Random().nextInt(l3F.size());

            tempP.add(l3F.get(temp2));
            l3F.remove((Integer)l3F.get(temp2));

        }

        testPat = new ArrayList<>(4);
        for(int x=0;x<4;x++){
            testPat.add(Arrays.asList(new Integer[12]));
        }

        int move=3;
        for(int x=0;x<4;x++){
            for(int y=3;y<9;y++){
                if(y==move)
                    testPat.get(x).set(y,tempP.get(1));
                else if(y==(move+1))
                    testPat.get(x).set(y,tempP.get(2));
                else if(y==(move+2))
                    testPat.get(x).set(y,tempP.get(3));
                else
                    testPat.get(x).set(y,tempP.get(0));
            }
            move+=1;
        }

        l3F.add(1);l3F.add(2);l3F.add(3);l3F.add(4);

        for(int x=0;x<4;x++){
            int temp2=new Random().nextInt(l3F.size());

            tempP.add(l3F.get(temp2));
            l3F.remove((Integer)l3F.get(temp2));

        }

        // One coin for columns 0 to 2 and a second for 9 to 11; on 0 row x takes entry x,
        // otherwise entry 3 - x, so the two side bands may run in opposite orders.
        int vari = new Random().nextInt(2);
        for(int x=0;x<4;x++){
            for(int y=0;y<3;y++){
                if(vari==0) {
                    testPat.get(x).set(y, tempP.get(x));
                }else{
                    testPat.get(x).set(y,tempP.get(3-x));
                }
            }
        }

        vari = new Random().nextInt(2);
        for(int x=0;x<4;x++){
            for(int y=9;y<12;y++){
                if(vari==0) {
                    testPat.get(x).set(y, tempP.get(x));
                }else{
                    testPat.get(x).set(y,tempP.get(3-x));
                }

            }
        }




        return testPat;

    }



    /**
     * Tiles the 4 by 12 block into 8 by 24 and gives each 4 by 12 quadrant one of three choices:
     * angle 90, angle 180, or nothing. As in createL4F4Block the helpers sweep from row 0 and
     * column 0, so changes to later quadrants also cover earlier ones.
     */
    private List<List<Integer>> createL6F4Block(){ //F block for level 6
        List<List<Integer>> testPat5 = createL6F1Block();

        List<List<Integer>> tempP = new ArrayList<>(8);
        for(int x=0;x<8;x++){
            tempP.add(Arrays.asList(new Integer[24]));
        }

        for(int x=0;x<8;x++){
            for(int y=0;y<24;y++){
                tempP.get(x).set(y,testPat5.get(x%4).get(y%12));
            }
        }

        for(int x=0;x<4;x++){
            if(x==0) {
                int variable = new Random().nextInt(3);
                if (variable == 0) {
                    mirror2_2DV2(tempP, 0, 3, 0, 11, 90);
                } else if (variable == 1) {
                    mirror2_2DV2(tempP, 0, 3, 0, 11, 180);
                }
            }else if(x==1){
                int variable = new Random().nextInt(3);
                if (variable == 0) {
                    mirror2_2DV2(tempP, 0, 3, 12, 23, 90);
                } else if (variable == 1) {
                    mirror2_2DV2(tempP, 0, 3, 12, 23, 180);
                }
            }
            else if(x==2){
                int variable = new Random().nextInt(3);
                if (variable == 0) {
                    mirror2_2DV2(tempP, 4, 7, 0, 11, 90);
                } else if (variable == 1) {
                    mirror2_2DV2(tempP, 4, 7, 0, 11, 180);
                }
            }
            else {
                int variable = new Random().nextInt(3);
                if (variable == 0) {
                    mirror2_2DV2(tempP, 4, 7, 12, 23, 90);
                } else if (variable == 1) {
                    mirror2_2DV2(tempP, 4, 7, 12, 23, 180);
                }
            }
        }

        return tempP;

    }

    /**
     * Tiles 8 by 24 into 48 by 48 with no change: six copies down and two across.
     */
    private List<List<Integer>> createL6F5Block(){ //F block for level 6
        List<List<Integer>> testPat5 = createL6F4Block();

        List<List<Integer>> tempP = new ArrayList<>(48);
        for(int x=0;x<48;x++){
            tempP.add(Arrays.asList(new Integer[48]));
        }

        for(int x=0;x<48;x++){
            for(int y=0;y<48;y++){
                tempP.get(x).set(y,testPat5.get(x%8).get(y%24));
            }
        }


        return tempP;

    }




    /**
     * Level seven: a 4 by 6 grid of six 2 by 2 blocks in two rows of three, each filled row-major
     * with the same four values; each block is then left plain, turned clockwise (90) or turned
     * anticlockwise (270). gridSize is not set here, so it keeps what the last generator that sets
     * it left.
     */
    public List<List<Integer>> createLevel7Problem() {
        List<List<Integer>> testPat =  new ArrayList<>(4);
        for(int x=0;x<4;x++){
            testPat.add(Arrays.asList(new Integer[6]));
        }
        List<Integer> soluionPat =  new ArrayList<>();
        List<Integer> l4F = new ArrayList<>();

        l4F.add(1);l4F.add(2);l4F.add(3);l4F.add(4);l4F.add(5);
        // Four draws without replacement from 1 to 5, so the four values all differ and one value
        // is left out.
        int temp2=new Random().nextInt(l4F.size());
        soluionPat.add(l4F.get(temp2));
        l4F.remove((Integer)l4F.get(temp2));
        temp2=new Random().nextInt(l4F.size());
        soluionPat.add(l4F.get(temp2));
        l4F.remove((Integer)l4F.get(temp2));
        temp2=new Random().nextInt(l4F.size());
        soluionPat.add(l4F.get(temp2));
        l4F.remove((Integer)l4F.get(temp2));
        temp2=new Random().nextInt(l4F.size());
        soluionPat.add(l4F.get(temp2));
        l4F.remove((Integer)l4F.get(temp2));
        // type4, type5 and type6 count plain, clockwise and anticlockwise blocks; the tests below
        // keep each count at 2 or less.
        int type4=0,type5=0,type6=0;

        int tempType = new Random().nextInt(3);
        int x=0;
        for(int i=0;i<2;i++){
            for(int j=0;j<2;j++){
                testPat.get(i).set(j,soluionPat.get(x));
                x++;
            }
        }
        // First block, rows 0 and 1, columns 0 and 1: choice 0 keeps the values as written, 1
        // calls rotate2_2D with 90, which rewrites the block from soluionPat and turns it once,
        // and 2 uses 270, three clockwise turns.
        if(tempType==0){
            type4=1;
        }else if(tempType==1){
            type5=1;
            rotate2_2D(testPat, soluionPat, 1, 90);
        }else if(tempType==2){
            type6=1;
            rotate2_2D(testPat, soluionPat, 1, 270);
        }



        tempType = new Random().nextInt(3);
        x=0;
        for(int i=0;i<2;i++){
            for(int j=2;j<4;j++){
                testPat.get(i).set(j,soluionPat.get(x));
                x++;
            }
        }
        // From the second block on, a choice whose count already reached 2 matches no branch: the
        // block stays plain and no count goes up.
        if(tempType==0 && type4<2){
            type4++;
        }else if(tempType==1 && type5<2){
            type5++;
            rotate2_2D(testPat, soluionPat, 2, 90);
        }else if(tempType==2 && type6<2){
            type6++;
            rotate2_2D(testPat, soluionPat, 2, 270);
        }




        tempType = new Random().nextInt(3);
        x=0;
        for(int i=0;i<2;i++){
            for(int j=4;j<6;j++){
                testPat.get(i).set(j,soluionPat.get(x));
                x++;
            }
        }
        // && binds tighter than ||, so each test reads (choice matches and its count is below 2)
        // or (the other two counts are both 2); the second part forces the only kind still open.
        if(tempType==0 && type4<2 || (type5==2 && type6==2)){
            type4++;
        }else if(tempType==1 && type5<2 || (type4==2 && type6==2)){
            type5++;
            rotate2_2D(testPat, soluionPat, 3, 90);
        }else if(tempType==2 && type6<2 || (type4==2 && type5==2)){
            type6++;
            rotate2_2D(testPat, soluionPat, 3, 270);
        }



        // Fourth block: rows 2 and 3, columns 0 and 1, which rotate2_2D calls type 4.
        tempType = new Random().nextInt(3);
        x=0;
        for(int i=2;i<4;i++){
            for(int j=0;j<2;j++){
                testPat.get(i).set(j,soluionPat.get(x));
                x++;
            }
        }
        if(tempType==0 && type4<2 || type5==2 && type6==2){
            type4++;
        }else if(tempType==1 && type5<2 || type4==2 && type6==2){
            type5++;
            rotate2_2D(testPat, soluionPat, 4, 90);
        }else if(tempType==2 && type6<2 || type4==2 && type5==2){
            type6++;
            rotate2_2D(testPat, soluionPat, 4, 270);
        }


        tempType = new Random().nextInt(3);
        x=0;
        for(int i=2;i<4;i++){
            for(int j=2;j<4;j++){
                testPat.get(i).set(j,soluionPat.get(x));
                x++;
            }
        }
        if(tempType==0 && type4<2 || type5==2 && type6==2){
            type4++;
        }else if(tempType==1 && type5<2 || type4==2 && type6==2){
            type5++;
            rotate2_2D(testPat, soluionPat, 5, 90);
        }else if(tempType==2 && type6<2 || type4==2 && type5==2){
            type6++;
            rotate2_2D(testPat, soluionPat, 5, 270);
        }


        tempType = new Random().nextInt(3);

        x=0;
        for(int i=2;i<4;i++){
            for(int j=4;j<6;j++){
                testPat.get(i).set(j,soluionPat.get(x));
                x++;
            }
        }
        if(tempType==0 && type4<2 || type5==2 && type6==2){
            type4++;
        }else if(tempType==1 && type5<2 || type4==2 && type6==2){
            type5++;
            rotate2_2D(testPat, soluionPat, 6, 90);
        }else if(tempType==2 && type6<2 || type4==2 && type5==2){
            type6++;
            rotate2_2D(testPat, soluionPat, 6, 270);
        }


        return testPat;
    }




    /**
     * Level eight: the same six 2 by 2 blocks, but the codes 0 to 5 are shuffled so each block
     * gets a different transform and every transform appears exactly once. Like level seven, it
     * leaves gridSize unchanged.
     */
    public List<List<Integer>> createLevel8Problem() {
        List<List<Integer>> testPat =  new ArrayList<>(4);
        for(int x=0;x<4;x++){
            testPat.add(Arrays.asList(new Integer[6]));
        }
        List<Integer> soluionPat =  new ArrayList<>();

        List<Integer> l4F = new ArrayList<>();

        l4F.add(1);l4F.add(2);l4F.add(3);l4F.add(4);l4F.add(5);
        int temp2=new Random().nextInt(l4F.size());
        soluionPat.add(l4F.get(temp2));
        l4F.remove((Integer)l4F.get(temp2));
        temp2=new Random().nextInt(l4F.size());
        soluionPat.add(l4F.get(temp2));
        l4F.remove((Integer)l4F.get(temp2));
        temp2=new Random().nextInt(l4F.size());
        soluionPat.add(l4F.get(temp2));
        l4F.remove((Integer)l4F.get(temp2));
        temp2=new Random().nextInt(l4F.size());
        soluionPat.add(l4F.get(temp2));
        l4F.remove((Integer)l4F.get(temp2));

        List<Integer> transform = new ArrayList<>();
        List<Integer> l6F = new ArrayList<>();

        /*
               trans manipulation
               r_90 = 1
               r_270 = 2
               r_180 = 3
               mg_180 = 4
               mg_90 = 5
               mg_0 = 0
         */
        l6F.add(0);l6F.add(1);l6F.add(2);l6F.add(3);l6F.add(4);l6F.add(5);

        // Six draws without replacement from six codes form a permutation; entry i is the code for
        // block i + 1.
        temp2=new Random().nextInt(l6F.size());
        transform.add(l6F.get(temp2));
        l6F.remove((Integer)l6F.get(temp2));
        temp2=new Random().nextInt(l6F.size());
        transform.add(l6F.get(temp2));
        l6F.remove((Integer)l6F.get(temp2));
        temp2=new Random().nextInt(l6F.size());
        transform.add(l6F.get(temp2));
        l6F.remove((Integer)l6F.get(temp2));
        temp2=new Random().nextInt(l6F.size());
        transform.add(l6F.get(temp2));
        l6F.remove((Integer)l6F.get(temp2));
        temp2=new Random().nextInt(l6F.size());
        transform.add(l6F.get(temp2));
        l6F.remove((Integer)l6F.get(temp2));
        temp2=new Random().nextInt(l6F.size());
        transform.add(l6F.get(temp2));
        l6F.remove((Integer)l6F.get(temp2));

        // Codes 1 to 3 call rotate2_2D with 90, 270 or 180. Codes 4 and 5 use mirror2_2D with
        // angle 0, which only copies four values into the block: for values p0 p1 over p2 p3, code
        // 4 writes p2 p3 over p0 p1 (top and bottom swapped) and code 5 writes p1 p0 over p3 p2
        // (left and right swapped). Code 0 writes the values unchanged.
        for(int i=0;i<6;i++){
            if(transform.get(i) == 1) {
                rotate2_2D(testPat, soluionPat, i + 1, 90);
            }else if(transform.get(i) == 2) {
                rotate2_2D(testPat, soluionPat, i + 1, 270);
            }else if(transform.get(i) == 3) {
                rotate2_2D(testPat, soluionPat, i + 1, 180);
            }else if(transform.get(i) == 4){
                mirror2_2D(testPat, Arrays.asList(soluionPat.get(2), soluionPat.get(3), soluionPat.get(0), soluionPat.get(1)), i + 1, 0);
            }else if(transform.get(i) == 5){
                mirror2_2D(testPat, Arrays.asList(soluionPat.get(1), soluionPat.get(0), soluionPat.get(3), soluionPat.get(2)), i + 1, 0);
            }else{
                mirror2_2D(testPat, soluionPat, i + 1, 0);
            }
        }




        return testPat;
    }




    /**
     * Writes problemList's first four values row-major into one of six 2 by 2 blocks of a 4 by 6
     * grid and turns that block clockwise once per 90 degrees: 90 once, 180 twice, 270 three
     * times, any other angle not at all. Types 1 to 3 are the top blocks at columns 0, 2 and 4,
     * type 4 and 5 the bottom blocks at columns 0 and 2, and any other type the bottom block at
     * columns 4 and 5.
     */
    public void rotate2_2D(List<List<Integer>> mainPat, List<Integer> problemList, int type, int angle ){


        List<List<Integer>> smallPat = new ArrayList<>(2);
        for(int x=0;x<2;x++){
            smallPat.add(Arrays.asList(new Integer[2]));
        }

        int col_e=0,col_s=0,row_e=0,row_s=0;
        if(type==1){
            row_e=1;col_e=1;
        }else if(type==2) {
            row_e=1;col_s=2;col_e=3;
        }else if(type==3) {
            row_e=1;col_s=4;col_e=5;
        }else if(type==4) {
            row_s=2;row_e=3;col_e=1;
        }else if(type==5) {
            row_s=2; row_e=3;col_s=2;col_e=3;
        }else{
            row_s=2; row_e=3;col_s=4;col_e=5;
        }
        int x=0;
        //problem list transfer to the block
        for(int i=row_s;i<=row_e;i++){
            for(int j=col_s;j<=col_e;j++){
                mainPat.get(i).set(j,problemList.get(x));
                x++;
            }
        }

        int ang=0;
        if(angle==90){
            ang=1;
        }else if(angle==270){
            ang=3;
        }else if(angle==180){
            ang=2;
        }


///code to rotate
        for(int y=0;y<ang;y++){
            int a=0, b=0;
            for(int i=row_s;i<=row_e;i++){
                b=0;
                for(int j=col_s;j<=col_e;j++){
                    smallPat.get(b).set(a, mainPat.get(i).get(j));
                    b++;
                }
                a++;

            }//main fragment in smallpat is in rotated
            b=0;
            for(int i=row_s;i<=row_e;i++){
                a=1;
                for(int j=col_s;j<=col_e;j++){
                    mainPat.get(i).set(j, smallPat.get(b).get(a));
                    a--;
                }
                b++;
            }
        }

    }

    /**
     * The same clockwise turn for a square block between the given rows and columns, both ends
     * inclusive. smallPat is indexed by column offset first, so smallRow and smallColumn must both
     * equal the block's side, as in every call here with 3 and 3. One turn takes rows a b c, d e
     * f, g h i to g d a, h e b, i f c.
     */
    public void rotate2_2DV2(List<List<Integer>> mainPat, int start_row, int end_row, int start_column, int end_column, int angle, int smallRow, int smallColumn ){
        List<List<Integer>> smallPat = new ArrayList<>(smallRow);
        for(int x=0;x<smallRow;x++){
            smallPat.add(Arrays.asList(new Integer[smallColumn]));
        }
        int ang=0;
        if(angle==90){
            ang=1;
        }else if(angle==270){
            ang=3;
        }else if(angle==180){
            ang=2;
        }


///code to rotate
        for(int y=0;y<ang;y++){
            int a=0, b=0;
            for(int i=start_row;i<=end_row;i++){
                b=0;
                for(int j=start_column;j<=end_column;j++){
                    smallPat.get(b).set(a, mainPat.get(i).get(j));
                    b++;
                }
                a++;

            }//main fragment in smallpat is in rotated
            b=0;
            for(int i=start_row;i<=end_row;i++){
                a=smallRow-1;
                for(int j=start_column;j<=end_column;j++){
                    mainPat.get(i).set(j, smallPat.get(b).get(a));
                    a--;
                }
                b++;
            }
        }

    }


    /**
     * Works on one of the six 2 by 2 block areas chosen as in rotate2_2D. Angle 90 swaps columns j
     * and col_e - j for j from 0 to col_e / 2 in the block's rows, so block 1 swaps only its own
     * two columns while block 2 reverses columns 0 to 3 and block 3 columns 0 to 5. Angle 180 does
     * the same for rows 0 to row_e in the block's columns. Any other angle copies problemList
     * row-major into the block, and only that branch reads problemList, so null is accepted with
     * 90 or 180.
     */
    public void mirror2_2D(List<List<Integer>> mainPat, List<Integer> problemList, int type, int angle ){

        List<List<Integer>> smallPat = new ArrayList<>(2);
        for(int x=0;x<2;x++){
            smallPat.add(Arrays.asList(new Integer[2]));
        }

        int col_e=0,col_s=0,row_e=0,row_s=0;
        if(type==1){
            row_e=1;col_e=1;
        }else if(type==2) {
            row_e=1;col_s=2;col_e=3;
        }else if(type==3) {
            row_e=1;col_s=4;col_e=5;
        }else if(type==4) {
            row_s=2;row_e=3;col_e=1;
        }else if(type==5) {
            row_s=2; row_e=3;col_s=2;col_e=3;
        }else{
            row_s=2; row_e=3;col_s=4;col_e=5;
        }


        int x=0;
        //mirror the block, or fill it from the problem list
        if(angle==90){
            for(int i=row_s;i<=row_e;i++){
                for(int j=0;j<=col_e/2;j++){
                    int temp = mainPat.get(i).get(j);
                    mainPat.get(i).set(j,mainPat.get(i).get(col_e-j));
                    mainPat.get(i).set(col_e-j,temp);
                }
            }
        }else if(angle==180) {
            for(int j=col_s;j<=col_e;j++){
                for(int i=0;i<=row_e/2;i++){
                    int temp = mainPat.get(i).get(j);
                    mainPat.get(i).set(j,mainPat.get(row_e-i).get(j));
                    mainPat.get(row_e-i).set(j,temp);
                }
            }
        }else{
            for(int i=row_s;i<=row_e;i++){
                for(int j=col_s;j<=col_e;j++){
                    mainPat.get(i).set(j,problemList.get(x));
                    x++;
                }
            }
        }






    }

    /**
     * Mirror for any range. Angle 90 reverses columns 0 to end_column in each row from start_row
     * to end_row, whatever start_column is; angle 180 reverses rows 0 to end_row in each column
     * from start_column to end_column, whatever start_row is, so a call for the lower half with
     * 180 flips the whole height. A middle column or row swaps with itself, and any other angle
     * changes nothing.
     */
    public void mirror2_2DV2(List<List<Integer>> mainPat, int start_row, int end_row, int start_column, int end_column, int angle){

        if(angle==90){
            for(int i=start_row;i<=end_row;i++){
                for(int j=0;j<=end_column/2;j++){
                    int temp = mainPat.get(i).get(j);
                    mainPat.get(i).set(j,mainPat.get(i).get(end_column-j));
                    mainPat.get(i).set(end_column-j,temp);
                }
            }
        }else if(angle==180) {
            for(int j=start_column;j<=end_column;j++){
                for(int i=0;i<=end_row/2;i++){
                    int temp = mainPat.get(i).get(j);
                    mainPat.get(i).set(j,mainPat.get(end_row-i).get(j));
                    mainPat.get(end_row-i).set(j,temp);
                }
            }
        }

    }



    /**
     * Saves the player's program text for a finished level through the shared Repository, under
     * the id Utils.encodeLevelId builds from 9, 5 and the level's ordinal plus one.
     */
    public void storeUserProgress(CodingViewModel.LevelState level, String code){
        String levelId = Utils.encodeLevelId(9,5,level.ordinal()+1);
        repo.addCompletedExcerciseData(levelId,code);
    }

}
