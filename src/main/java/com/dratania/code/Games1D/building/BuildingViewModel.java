/*
 * Generates random target sequences of integer block ids for a building puzzle, one generator per
 * level, and publishes them with the player's assembled answer through LiveData. setLevel sets the
 * two limits and publishes a problem list built by one of the level 1 to 5 generators.
 * setSolutionList turns the player's block tree into one flat id list. Dialog and game state
 * LiveData carry the SUCCESS/ERROR result and the RESET/NEXT signal. storeUserProgress passes a
 * finished level's code to the repository.
 */
package com.dratania.code.Games1D.building;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dratania.code.CodingViewModel.LevelState;
import com.dratania.code.Games1D.Block;
import com.dratania.code.Repository;
import com.dratania.code.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class BuildingViewModel extends ViewModel {
    /**
     * Shared repository singleton; in this class only storeUserProgress uses it.
     */
    private Repository repo = Repository.getInstance();
    protected MutableLiveData<LevelState> level = new MutableLiveData<>();
    /**
     * Both limits are set only by setLevel: level ONE gives 3 and 2, TWO and THREE give 3 and 7,
     * FOUR and FIVE give 3 and 9.
     */
    protected int fLimit;
    protected int pLimit;
    private MutableLiveData<List<Integer>> problemList = new MutableLiveData<>();
    private MutableLiveData<List<Integer>> solutionList = new MutableLiveData<>();
    private MutableLiveData<DialogState> dialogState = new MutableLiveData<>();
    private MutableLiveData<GameState> gameState = new MutableLiveData<>();
    /**
     * The setter stores the caller's list reference and the getter returns it as is, so both sides
     * share one list.
     */
    private List<Integer> pFuntion =new ArrayList<>();


    public enum DialogState {
        SUCCESS, ERROR
    };

    public enum GameState {
        RESET, NEXT
    }

    public LiveData<LevelState> getLevel() {
        return level;
    }

    public void setLevel(LevelState l) {
        // A null level falls back to ONE, because a switch on a null enum throws
        // NullPointerException.
        if (l == null) l = LevelState.ONE;

        // A level with no case here leaves the limits and problem list unchanged, but the level is
        // still published below.
        switch (l) {
            case ONE:
                this.fLimit = 3;
                this.pLimit = 2;
                this.problemList.setValue(createLevel1Problem());
                break;
            case TWO:
                this.fLimit = 3;
                this.pLimit = 7;
                this.problemList.setValue(createLevel2Problem());
                break;
            case THREE:
                this.fLimit = 3;
                this.pLimit = 7;
                this.problemList.setValue(createLevel3Problem());
                break;
            case FOUR:
                this.fLimit = 3;
                this.pLimit = 9;
                this.problemList.setValue(createLevel4Problem());

                break;
            case FIVE:
                this.fLimit = 3;
                this.pLimit = 9;
                this.problemList.setValue(createLevel5Problem());
                break;
        }
        // The level is published after the problem list, so level observers already find the new
        // problem set. LiveData.setValue must run on the main thread.
        this.level.setValue(l);
    }

    public int getfLimit() {
        return fLimit;
    }

    public int getpLimit() {
        return pLimit;
    }

    public MutableLiveData<List<Integer>> getProblemList() {
        return problemList;
    }

    public void setProblemList(List<Integer> problemList) {
        this.problemList.setValue(problemList);
    }

    public MutableLiveData<List<Integer>> getSolutionList() {
        return solutionList;
    }

    /**
     * Ids below 7 are copied as they are, and ids above 8 add nothing. For example, top blocks [1,
     * repeat(count 2), 8] with sub-blocks [3,4] give [1,3,4,3,4,4,3].
     */
    public void setSolutionList(List<Block> structurableList,List<Block> subBlockList) {
        List<Integer> list =new ArrayList<>();

        for (Block b:structurableList){
            if(b.getId()<7){
                list.add(b.getId());
            }else if(b.getId()==7){
                // Assumes any block with id 7 is a RepeatBlock; any other class throws
                // ClassCastException here. A count of 0 or less adds nothing.
                for(int i=0;i<((Block.RepeatBlock)b).getCount();i++){
                    for(Block bb:subBlockList){
                        list.add(bb.getId());
                    }
                }
            }else if(b.getId()==8){
                // Block 8 emits the sub-block ids back to front, once, whatever its own settings
                // are.
                for(int i=subBlockList.size()-1;i>=0;i--) {
                    list.add(subBlockList.get(i).getId());
                }
            }
        }

        this.solutionList.setValue(list);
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

    public void setGameState(GameState state) {
        this.gameState.setValue(state);
    }

    public List<Integer> getpFuntion() {
        return pFuntion;
    }
    public void setpFuntion(List<Integer> pFuntion) {
        this.pFuntion = pFuntion;
    }


    public List<Integer> createLevel1Problem() {
        // The problem type picks a pattern of one, two or three ids, and the pattern is repeated
        // count times.
        int problemType = new Random().nextInt(3);
        int count;
        List<Integer> funtion =new ArrayList<>();
        if(problemType==0){
            // Type 0 repeats one id 7 to 14 times. Type 1 repeats two ids 4 to 7 times, giving 8
            // to 14 entries. Type 2 repeats three ids 3 or 4 times, giving 9 to 12 entries.
            count =new Random().nextInt(8)+7;

            if(new Random().nextInt(2)==0){
                funtion.add(1);
            }else {
                funtion.add(2);
            }

        }else if(problemType==1){
            count =new Random().nextInt(4)+4;

            funtion.add(1);
            funtion.add(2);
            Collections.shuffle(funtion);
        }else {
            count =new Random().nextInt(2)+3;

            if(new Random().nextInt(2)==0){
                funtion.add(1);
            }else {
                funtion.add(2);
            }
            // The third pattern always holds both 1 and 2 plus one extra copy of either, so after
            // shuffling one id appears twice, e.g. [2,1,2].
            funtion.add(1);
            funtion.add(2);
            Collections.shuffle(funtion);


        }

        List<Integer> problem =new ArrayList<>();
        for(int i=0;i<count;i++){
            problem.addAll(funtion);
        }
        return problem;
    }

    public List<Integer> createLevel2Problem() {
        List<Integer> funtion =new ArrayList<>();

        if(new Random().nextInt(2)==0){
            funtion.add(1);
        }else {
            funtion.add(2);
        }

        funtion.add(1);
        funtion.add(2);
        Collections.shuffle(funtion);

        // The result starts with the pattern, then adds three more copies, each reversed or not at
        // random, for 12 entries in all.
        List<Integer> problem =new ArrayList<>(funtion);
        for(int i=0;i<3;i++){
            if(new Random().nextInt(2)==0){
                // Reversing back after adding keeps funtion in its shuffled order, so each coin
                // flip starts from the same orientation.
                Collections.reverse(funtion);
                problem.addAll(funtion);
                Collections.reverse(funtion);
            }else {
                problem.addAll(funtion);
            }

        }
        return problem;
    }

    public List<Integer> createLevel3Problem() {
        List<Integer> a =new ArrayList<>();
        List<Integer> b =new ArrayList<>();
        b.add(3);
        b.add(4);
        b.add(5);
        b.add(6);

        // Draws three distinct ids from 3 to 6 without replacement; nextInt(4-i) matches b
        // shrinking from 4 to 2. Trace: x=1 gives [4] with b=[3,5,6], x=2 gives [4,6] with
        // b=[3,5], x=0 gives [4,6,3].
        int x=0;
        for(int i=0;i<3;i++){
            x=new Random().nextInt(4-i);
            a.add(b.get(x));
            b.remove(x);
        }

        // As in level 2, this gives the pattern plus three randomly oriented copies, 12 entries.
        List<Integer> problem =new ArrayList<>(a);
        for(int i=0;i<3;i++){
            if(new Random().nextInt(2)==0){
                Collections.reverse(a);
                problem.addAll(a);
                Collections.reverse(a);
            }else {
                problem.addAll(a);
            }

        }
        return problem;
    }

    public List<Integer> createLevel4Problem() {
        List<Integer> a =new ArrayList<>();
        List<Integer> b =new ArrayList<>();
        int x=0;

        b.add(3);
        b.add(4);
        b.add(5);
        b.add(6);

        for(int i=0;i<3;i++){
            x=new Random().nextInt(4-i);
            a.add(b.get(x));
            b.remove(x);
        }


        List<Integer> problem =new ArrayList<>();
        // Single ids here are drawn independently from 3 to 6 and may repeat pattern ids.
        problem.add(new Random().nextInt(4)+3);
        problem.addAll(a);

        // Even steps 0, 2 and 4 add a single id, and odd steps 1 and 3 add the pattern, so the
        // total is 1+3+3+6 = 13 entries.
        for(int i=0;i<5;i++){
            if(i%2==0){
                problem.add(new Random().nextInt(4)+3);
            }else {
                if(new Random().nextInt(2)==0){
                    Collections.reverse(a);
                    problem.addAll(a);
                    Collections.reverse(a);
                }else {
                    problem.addAll(a);
                }
            }
        }
        return problem;
    }

    public List<Integer> createLevel5Problem() {
        List<Integer> a =new ArrayList<>();
        List<Integer> b =new ArrayList<>();
        int x=0;

        b.add(3);
        b.add(4);
        b.add(5);
        b.add(6);

        for(int i=0;i<3;i++){
            x=new Random().nextInt(4-i);
            a.add(b.get(x));
            b.remove(x);
        }

        int singleBlockCount=0;
        int repeatBlockCount=0;
        int block;

        List<Integer> problem =new ArrayList<>();

        for(int i=0;i<7;i++){
            block=new Random().nextInt(2);

            // The fallback conditions force the other kind once one cap is reached. With 7 steps
            // and caps of 4 singles and 3 groups, every step adds something, so the result always
            // has 4 singles and 3 groups, 4+9 = 13 entries, in random order.
            if((block==0&&singleBlockCount<4)||(repeatBlockCount==3&&singleBlockCount<4)){//get single block

                singleBlockCount++;
                problem.add(new Random().nextInt(4)+3);

            }else if((block==1&&repeatBlockCount<3)||(singleBlockCount==4&&repeatBlockCount<3)){//get group block

                repeatBlockCount++;
                if(new Random().nextInt(2)==0){
                    Collections.reverse(a);
                    problem.addAll(a);
                    Collections.reverse(a);
                }else {
                    problem.addAll(a);
                }
            }
        }
        return problem;
    }

    /**
     * Fixed layout of 2, pattern, 2, reversed pattern, 2, pattern, 1, where the pattern is a
     * shuffle of all four ids 3 to 6, for 16 entries.
     */
    public List<Integer> createLevel6Problem() {
        List<Integer> a =new ArrayList<>();

        a.add(3);
        a.add(4);
        a.add(5);
        a.add(6);
        Collections.shuffle(a);

        List<Integer> problem =new ArrayList<>();

        problem.add(2);
        problem.addAll(a);
        problem.add(2);
        Collections.reverse(a);
        problem.addAll(a);
        problem.add(2);
        Collections.reverse(a);
        problem.addAll(a);
        problem.add(1);


        return problem;
    }

    public List<Integer> createLevel7Problem() {
        List<Integer> a =new ArrayList<>();
        int y=new Random().nextInt(4)+3;
        a.add(y);
        // Each loop redraws until y differs from the last added id. The pattern's neighbours
        // therefore differ, but non-adjacent ids may repeat, e.g. [3,5,3,6,4].
        while (a.get(a.size()-1)==y){
            y =new Random().nextInt(4)+3;
        }
        a.add(y);
        while (a.get(a.size()-1)==y){
            y =new Random().nextInt(4)+3;
        }
        a.add(y);
        while (a.get(a.size()-1)==y){
            y =new Random().nextInt(4)+3;
        }
        a.add(y);
        while (a.get(a.size()-1)==y){
            y =new Random().nextInt(4)+3;
        }
        a.add(y);

        // The problem is the 5-id pattern four times between a leading 2 and a trailing 1, 22
        // entries.
        List<Integer> problem =new ArrayList<>();

        problem.add(2);
        for(int i=0;i<4;i++){
            problem.addAll(a);
        }
        problem.add(1);

        return problem;
    }

    public List<Integer> createLevel8Problem() {
        List<Integer> a =new ArrayList<>();
        int y=new Random().nextInt(4)+3;
        a.add(y);

        while (a.get(a.size()-1)==y){
            y =new Random().nextInt(4)+3;

        }
        a.add(y);
        while (a.get(a.size()-1)==y){
            y =new Random().nextInt(4)+3;
        }
        a.add(y);
        while (a.get(a.size()-1)==y){
            y =new Random().nextInt(4)+3;
        }
        a.add(y);

        // Leading 2, the 4-id pattern, three more copies each randomly reversed, then 1, for 18
        // entries.
        List<Integer> problem =new ArrayList<>();

        problem.add(2);
        problem.addAll(a);

        for(int i=0;i<3;i++){
            switch (new Random().nextInt(2)){
                case 0:
                    Collections.reverse(a);
                    problem.addAll(a);
                    Collections.reverse(a);
                    break;
                case 1:
                    problem.addAll(a);
                    break;
            }
        }
        problem.add(1);


        return problem;
    }

    public List<Integer> createLevel9Problem() {
        List<Integer> a =new ArrayList<>();
        int y=new Random().nextInt(4)+3;
        a.add(y);
        while (a.get(a.size()-1)==y){
            y =new Random().nextInt(4)+3;
        }
        a.add(y);
        while (a.get(a.size()-1)==y){
            y =new Random().nextInt(4)+3;
        }
        a.add(y);
        while (a.get(a.size()-1)==y){
            y =new Random().nextInt(4)+3;
        }
        a.add(y);

        // The cap logic matches level 5. Nine steps with caps of 4 singles and 5 groups mean every
        // step adds, so the length is 1+4+20+1 = 26.
        int singleBlock=0,repeatBlock=0,block;
        List<Integer> problem =new ArrayList<>();

        problem.add(2);

        for(int i=0;i<9;i++){
            block=new Random().nextInt(2);
            //get single block
            if((block==0&&singleBlock<4)||(repeatBlock==5&&singleBlock<4)){
                singleBlock++;
                //create move funtion reletive with current index
                if(problem.size()>1){
                    problem.add(new Random().nextInt(5)+2);
                }else{
                    problem.add(new Random().nextInt(4)+3);
                }
            }

            //get repeat block
            else if((block==1&&repeatBlock<5)||(singleBlock==4&&repeatBlock<5)){
                repeatBlock++;
                switch (new Random().nextInt(2)){
                    case 0:
                        Collections.reverse(a);
                        problem.addAll(a);
                        Collections.reverse(a);
                        break;
                    case 1:
                        problem.addAll(a);
                        break;
                }
            }
        }
        problem.add(1);

        return problem;
    }

    public List<Integer> createLevel10Problem() {
        List<Integer> a =new ArrayList<>();
        int y=new Random().nextInt(4)+3;
        a.add(y);
        while (a.get(a.size()-1)==y){
            y =new Random().nextInt(4)+3;
        }
        a.add(y);
        while (a.get(a.size()-1)==y){
            y =new Random().nextInt(4)+3;
        }
        a.add(y);

        // A 3-id pattern with neighbours differing, and 10 steps capped at 4 singles and 6 groups.
        // Every step adds, giving 1+4+18+1 = 24 entries.
        int singleBlock=0,repeatBlock=0,block;
        List<Integer> problem =new ArrayList<>();

        problem.add(2);

        for(int i=0;i<10;i++){
            block=new Random().nextInt(2);
            //get single block
            if((block==0&&singleBlock<4)||(repeatBlock==6&&singleBlock<4)){
                singleBlock++;
                //create move funtion reletive with current index
                if(problem.size()>1){
                    problem.add(new Random().nextInt(5)+2);
                }else{
                    problem.add(new Random().nextInt(4)+3);
                }
            }

            //get repeat block
            else if((block==1&&repeatBlock<6)||(singleBlock==4&&repeatBlock<6)){
                repeatBlock++;
                switch (new Random().nextInt(2)){
                    case 0:
                        Collections.reverse(a);
                        problem.addAll(a);
                        Collections.reverse(a);
                        break;
                    case 1:
                        problem.addAll(a);
                        break;
                }
            }
        }
        // Every problem from levels 6 to 10 starts with 2 and ends with 1.
        problem.add(1);

        return problem;
    }

    public void storeUserProgress(LevelState l, String code) {
        // The stored exercise id comes from Utils.encodeLevelId with the level's ordinal plus one.
        // A null level throws NullPointerException here.
        repo.addCompletedExcerciseData(Utils.encodeLevelId(9, 2, l.ordinal() + 1), code);
    }
}
