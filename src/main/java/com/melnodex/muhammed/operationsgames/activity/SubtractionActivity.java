/*
 * Runs the subtraction variant of the column-arithmetic game on top of AdditionActivity. It reuses
 * the parent's layouts and overrides puzzle generation, borrow marking, answer checking and saved
 * state. onCreate reads the assignment and teacher-test flags from the intent, subscribes to the
 * view model's games list and records a session start time. The games observer fills the progress
 * bar, either from the assignment's per-user completion list or from the current level's trial
 * counts. onSuccess and onFailed log analytics with a duration taken from the session times, and
 * the next and reload buttons reset counters and advance or redo the exercise.
 */
package com.melnodex.muhammed.operationsgames.activity;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.levelhelpers.SubtractionLevelHelper;
import com.melnodex.muhammed.operationsgames.model.AddSubObject;
import com.melnodex.muhammed.operationsgames.util.SharedPreferencesUtil;
import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.AppReview.Review;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Constants;
import com.dratania.common.common.Models.Game;
import com.dratania.common.common.Session;
import com.dratania.common.dratania.Models.Assignmentsdata;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SubtractionActivity extends AdditionActivity {
    /**
     * GAME and SECTION are sent with levelCount + 1 to analytics and storeUserProgress. The games
     * list itself is read at index 1 and section index 1, one below these ids.
     */
    private static final int GAME = 2;
    private static final int SECTION = 2;
    private OperationViewModel mOperationViewModel;
    /**
     * Zero-based index into the section's level list, copied from the view model in
     * subscribeViewModel. Being static, its value is shared by every instance of this screen.
     */
    public static int levelCount;
    /**
     * Read from the intent extra and used only when isAssigmentOpen is true; it carries the
     * exercise count and the per-user progress map.
     */
    private Assignmentsdata mAssignmentData;
    private Session mSession = new Session();
    private String TAG = "Subtraction-TAG";
    /**
     * Holds the shake animations started in onSuccess; the next and reload handlers cancel it so
     * the shaking stops.
     */
    AnimatorSet animatorSet = new AnimatorSet();
    /**
     * These are boxed Booleans, which is why onGameUpdated checks isAssigmentOpen for null before
     * unboxing it.
     */
    private Boolean isAssigmentOpen = false;
    private Boolean teacherTestGame = false;
    /**
     * Wrong answers and reloads for the current exercise; both are sent to analytics and cleared
     * after a success or an advance.
     */
    private int wrontAttempts;
    private int restarts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOperationViewModel = ViewModelProviders.of(this).get(OperationViewModel.class);
        mAssignmentData = (Assignmentsdata) getIntent().getSerializableExtra("assignmentdata");
        isAssigmentOpen = getIntent().getBooleanExtra("isAssignmentData", false);
        teacherTestGame = getIntent().getBooleanExtra("teacherTestGame", false);

        subscribeViewModel();
        try {
            AnalyticsHelper.logGameOpened(this, CommonKeyValueStore.getUserId(), GAME, SECTION, levelCount + 1);
        }catch (Exception e){e.printStackTrace();}

        // Hours, minutes and seconds are each derived from the same stored millisecond value, so
        // they are total counts rather than clock fields; for example toSeconds divides by 1000.
        // The durations logged later subtract these second counts.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));

    }
    /**
     * Re-reads levelCount and rebinds the games observer, removing the old observers first so that
     * repeated calls from the next button don't stack duplicate callbacks on the games list.
     */
    private void subscribeViewModel(){
        levelCount = mOperationViewModel.getLevel().getValue();
        mOperationViewModel.getGames().removeObservers(this);
        mOperationViewModel.getGames().observe(this,this::onGameUpdated);
        mOperationViewModel.assignmentProgressSent.observe(this,this::assignmentProgressUpdated);
    }
    /**
     * Stores the inverse of the sent flag: once the view model reports the progress as sent,
     * assignmentDone becomes false, so onPause won't store it again.
     */
    private void assignmentProgressUpdated(Boolean sent){
        CommonKeyValueStore.putBoolean("assignmentDone",!sent);
    }
    /**
     * An empty games list returns to the previous screen after 400 ms. Teacher test runs leave the
     * progress bar untouched.
     */
    private void onGameUpdated(List<Game> games){
        if(games.size() == 0) new Handler().postDelayed(()->onBackPressed(),400);
        else {
                if(teacherTestGame)
                    return;
                if(isAssigmentOpen != null && isAssigmentOpen) {
                    // Assignment progress is completed entries over the exercise count, for
                    // example 3 of 4 gives 75. A NullPointerException, such as when this user has
                    // no progress entry yet, is swallowed and leaves 0.
                    int total = mAssignmentData.getNumber_of_exercises();
                    List<String> assigmentsDone;
                    float percentage = 0.0f;
                    try {
                        assigmentsDone = mAssignmentData.getProgressList().get(CommonKeyValueStore.getUsername());
                        percentage = ((float) assigmentsDone.size() / total) * 100;
                    }catch (NullPointerException ignored){}
                    levelsProgress.setProgress((int) percentage);

                }
                else {
                    // Doubles keep the division from truncating; for example 2 successful out of 5
                    // trials gives 40 percent.
                    double total = mOperationViewModel.getGames().getValue().get(1).getSections().get(1).getLevelsList().get(levelCount).getTrials();
                    double progress = mOperationViewModel.getGames().getValue().get(1).getSections().get(1).getLevelsList().get(levelCount).getSuccessfulTrials();
                    double percentage = (progress / total) * 100;
                    levelsProgress.setProgress((int) percentage);
                }
        }
    }

    @Override
    protected void initiateActivity() {
        // After the parent setup, it swaps in the minus sign and the subtraction level helper,
        // takes that helper's static current level, and builds the first puzzle before reset.
        super.initiateActivity();
        signText.setText("-");
        levelHelper = new SubtractionLevelHelper();
        currentLevel = SubtractionLevelHelper.currentLevel;
        generateNewNumber();
        reset();
    }

    @Override
    protected void setNext() {

        // The button acts only when the isSolved flag is set; otherwise it shows a toast and
        // changes nothing.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (isSolved) {
                        if(teacherTestGame) {
                            onBackPressed();
                            return;
                        }
                        // In assignment mode the level never advances; the counters are cleared
                        // and the progress bar is refreshed from the current games list.
                        if(isAssigmentOpen){
                            wrontAttempts = 0;
                            restarts = 0;
                            animatorSet.cancel();
                            subscribeViewModel();
                            onGameUpdated(mOperationViewModel.getGames().getValue());
                            reset();
                            next.setBackgroundResource(R.drawable.arrows);

                        }else {
                            animatorSet.cancel();
                            mSession.setEndTime((int) System.currentTimeMillis());
                            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

                            wrontAttempts = 0;
                            restarts = 0;
                            // This local variable shadows the inherited currentLevel field and
                            // holds only the view model's trial counts for levelCount.
                            Game.Section.Level currentLevel = mOperationViewModel.getGames().getValue().get(1).getSections().get(1).getLevelsList().get(levelCount);
                            next.setBackgroundResource(R.drawable.arrows);

                            // The level advances only when successful trials reach the required
                            // trials. Past the last level it wraps to 0: with 5 levels, index 4
                            // becomes 5 and then 0. Analytics gets the new level as a one-based
                            // id.
                            if (currentLevel.getTrials() <= currentLevel.getSuccessfulTrials()) {
                                levelCount++;
                                if (levelCount >= mOperationViewModel.getGames().getValue().get(1).getSections().get(1).getTotalLevels()) levelCount = 0;
                                AnalyticsHelper.kEventLevelUp(SubtractionActivity.this, CommonKeyValueStore.getUserId(),
                                        CommonUtils.encodeLevelId(GAME, SECTION, levelCount+1),
                                        CommonUtils.getLocalTime());
                                nextItemClicked();
                                reset();
                                // The view model's level is set before subscribeViewModel, because
                                // that method copies it back into levelCount.
                                mOperationViewModel.setLevel(levelCount);
                                subscribeViewModel();
                                onGameUpdated(mOperationViewModel.getGames().getValue());

                            } else {
                                reset();
                            }
                        }
                    } else {
                      Toast.makeText(SubtractionActivity.this,"Complete level first",Toast.LENGTH_SHORT).show();
                    }
            }
        });
    }
    @Override
    protected void onPause() {
        Log.d("Operation","OnPause");
        // onSuccess sets assignmentDone, so leaving the screen mid-assignment stores the partial
        // progress; clearing the flag afterwards prevents a second store on the next pause.
        if(isAssigmentOpen){
            if(CommonKeyValueStore.getBoolean("assignmentDone")) {
                mOperationViewModel.storeUserExerciseData(mAssignmentData);
                CommonKeyValueStore.putBoolean("assignmentDone", false);//Reset value again for new response.
            }
        }
        super.onPause();
    }

    @Override
    protected void checkMoves() {
        // A star count of zero or less marks the exercise as wrong. The count maps to stars: 3
        // lights both, 2 lights only star1 and shakes star2, and anything lower lights none and
        // shakes both.
        if (starCount <= 0) {
            isWrong = true;
        }
        if (starCount == 3) {
            star2.setActivated(true);
            star1.setActivated(true);
        } else if (starCount == 2) {
            star1.setActivated(true);
            star2.setActivated(false);
            CommonUtils.starShakeAnimation(star2,this);
        } else {
            star1.setActivated(false);
            star2.setActivated(false);
            CommonUtils.starShakeAnimation(star1,this);
            CommonUtils.starShakeAnimation(star2,this);
        }

        if (starCount == 3) {
            solutionInnerChildImageView.setImageResource(R.drawable.ic_check);
        }
        // Solved takes precedence over wrong. A wrong state disables next and the solution area
        // and offers reload. After 1.5 s it swaps the fail icon for the wrong icon, but only if
        // isWrong is still set then.
        if (isSolved) {
            solutionInnerChildImageView.setImageResource(R.drawable.ic_success_op);
            nextOperation();
        } else if (isWrong) {
            next.setEnabled(false);
            solutionBackground.setEnabled(false);
            next.setBackgroundResource(R.drawable.ic_wrong_op);
            reload.setBackgroundResource(R.drawable.ic_reload_op);
            CommonUtils.rotateInAnimation(reload);
            solutionInnerChildImageView.setImageResource(R.drawable.ic_fail);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isWrong) {
                        solutionInnerChildImageView.setImageResource(R.drawable.ic_wrong);
                    }
                }
            }, 1500);
        } else if (starCount == 2 || starCount == 1) {
            solutionInnerChildImageView.setImageResource(R.drawable.ic_wrong);
        }
    }
    @Override
    protected void setReload() {

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops both button animations, re-enables the controls disabled by checkMoves and
                // counts a restart. It restores the previous state via resolve only when the move
                // stack has entries, then resets.
                CommonUtils.isStopAnimate(reload);
                CommonUtils.isStopAnimate(next);

                animatorSet.cancel();
                next.setEnabled(true);
                solutionBackground.setEnabled(true);
                restarts++;

                if (!isStackEmpty()) {
                    resolve();
                }
                reset();
                next.setBackgroundResource(R.drawable.arrows);
                reload.setBackgroundResource(R.drawable.replay);
            }
        });
    }
    @Override
    protected void onSuccess() {
        // The animation runs in every mode, but teacher test runs return right after it, without
        // recording progress or analytics.
        CommonUtils.animations(animationView, this, true);
        if(teacherTestGame)return;
        if(isAssigmentOpen) {
            Map<String, List<String>> progressList;
            int index = -1;
            // Finds the stored assignment with the same id; index stays -1 if no stored assignment
            // matches.
            ArrayList<Assignmentsdata> assignments = CommonKeyValueStore.getListObject(Constants.assignments,Assignmentsdata.class);
            for(int i =0;i<assignments.size();i++){
                if(assignments.get(i).getAssignmentId().equals(mAssignmentData.getAssignmentId())){
                    index = i;
                    break;
                }
            }
            // Creates the progress map or this user's list as needed, then appends one timestamp
            // per completed exercise, so the list's size is the number of exercises done.
            progressList = mAssignmentData.getProgressList();
            if(progressList == null){
                progressList = new HashMap<>();
                List<String> newList = new ArrayList<>();
                newList.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(),newList);
            }
            else {
                if (progressList.get(CommonKeyValueStore.getUsername()) == null) {
                    List<String> newList = new ArrayList<>();
                    newList.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    progressList.put(CommonKeyValueStore.getUsername(),newList);
                }
                else {
                    progressList.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));//Add new timestamp for completed exercise.
                }
            }
            mAssignmentData.setProgressList(progressList);
            assignments.set(index, mAssignmentData);
            // Marks unsent progress so onPause can store it if the user leaves before finishing.
            CommonKeyValueStore.putBoolean("assignmentDone",true);
            CommonKeyValueStore.putListObject(Constants.assignments,assignments);//Store assigments
            animatorSet.cancel();
            CommonUtils.shakeAnimation(next, animatorSet);
            CommonUtils.shakeAnimation(solutionInnerChildImageView, animatorSet);
            wrontAttempts = 0;
            restarts = 0;
            // When this user's completed count equals the exercise count, the data is stored, the
            // flag is cleared and the screen closes. For example, the fifth success of a
            // 5-exercise assignment gives a size of 5.
            int progress = assignments.get(index).getProgressList().get(CommonKeyValueStore.getUsername()).size();
            //Once all exercises of the assignment are done, store the progress and close.
            if(progress == assignments.get(index).getNumber_of_exercises()) {
                mOperationViewModel.storeUserExerciseData(mAssignmentData);
                CommonKeyValueStore.putBoolean("assignmentDone", false);
                this.finish();
            }
        }
        else {
            Log.i(TAG,"onSuccess");
            CommonUtils.shakeAnimation(next, animatorSet);
            CommonUtils.shakeAnimation(solutionInnerChildImageView, animatorSet);
            mSession.setEndTime((int) System.currentTimeMillis());
            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

            AnalyticsHelper.logExerciseCompleted(SubtractionActivity.this,
                    CommonUtils.encodeLevelId(GAME, SECTION, levelCount+1),
                    CommonKeyValueStore.getUserId(),
                    mOperationViewModel.getLevelSuccessfulTrials(),
                    CommonUtils.getCurrentHour(),
                    CommonUtils.getDayOfWeek(),
                    ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60)
                            + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                    "Number's to be Subtracted :" + numberCarryLayout.getNumber() + "-" + numberLayout.getNumber(),
                    "Carry :" + numberCarryLayout.getCarry() + " Answer :" + answerLayout.getAnswer(), null, null, null, null, null, null, wrontAttempts, restarts);

            // Progress is stored with the one-based level id. The session start is then reset, so
            // the next exercise's duration is measured from this success.
            mOperationViewModel.storeUserProgress(GAME, SECTION, levelCount+1);
            mSession.initstartTimeSession(0, 0, 0, 0);
            mSession.setStartTime((int) System.currentTimeMillis());
            mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
            mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
            wrontAttempts = 0;
            restarts = 0;


            // Reviews

            if(mOperationViewModel.getSuccessfulTrials() % 40 == 0 && CommonKeyValueStore.getReview() == false) {
                Review mReview = new Review(SubtractionActivity.this, SubtractionActivity.this);
                mReview.getReviewInfo();
            }
        }

    }

    @Override
    protected void onFailed() {
        Log.i(TAG,"onFailed");
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

        // The counter is incremented before logging, so the logged count includes this failure.
        // The session start is not reset here, so successive failures measure time from the last
        // start.
        wrontAttempts++;

        AnalyticsHelper.logExerciseFailed(SubtractionActivity.this,
                CommonUtils.encodeLevelId(GAME, SECTION, levelCount+1),
                CommonKeyValueStore.getUserId(),
                mOperationViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(),
                CommonUtils.getDayOfWeek(),
                ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60)
                        + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                "Number's to be Subtracted :" + numberCarryLayout.getNumber() + "-" + numberLayout.getNumber(),
                "Carry :" + numberCarryLayout.getCarry() + " Answer :" + answerLayout.getAnswer(), null, null, null, null, null, null, wrontAttempts);
    }

    @Override
    protected void saveProgress() {
        // pushMove runs first so the saved stack includes the state on screen. The "Subtraction"
        // keys keep this state separate from the addition game's state.
        pushMove();
        SharedPreferencesUtil.saveStack(stack, "SubtractionStack");
        SharedPreferencesUtil.saveStarCount(starCount, "SubtractionStars");
        SharedPreferencesUtil.saveLevel(currentLevel, "SubtractionLevel");
    }

    @Override
    protected void loadProgress() {
        Deque<AddSubObject> loadStack = SharedPreferencesUtil.loadStack("SubtractionStack");
        starCount = SharedPreferencesUtil.loadStarCount("SubtractionStars");
        currentLevel = SharedPreferencesUtil.getLevel("SubtractionLevel");

        // An empty saved stack means a fresh puzzle; otherwise the saved stack is restored and its
        // top entry is popped back onto the layouts.
        if (loadStack.isEmpty()) {
            generateNewNumber();
        } else {
            stack = loadStack;
            popMove();
        }
    }

    @Override
    protected void generateNewNumber() {
        // The helper fills both operands for the level. Carry and answer start as zeros as long as
        // the longer operand: 352 and 47 give "000".
        int[] numbers = new int[2];
        levelHelper.getLevelNumbers(currentLevel, numbers);
        String levelString1 = String.valueOf(numbers[0]);
        String levelString2 = String.valueOf(numbers[1]);
        int maxCarrySize = Math.max(levelString1.length(), levelString2.length());
        StringBuilder carry = new StringBuilder();
        for (int i = 0; i < maxCarrySize; i++) {
            carry.append('0');
        }
        numberCarryLayout.initLayout(this, levelString1, carry.toString(), true, true);
        numberLayout.initLayout(this, levelString2);
        answerLayout.initLayout(this, carry.toString());
    }

    @Override
    protected void setTheCarry() {
        String factor = currentFactor.getText().toString();
        // Any factor above 1 is clamped to 1 and then negated, so a borrow is stored as -1 on the
        // top number's carry row. parseInt throws if the text is not numeric.
        if (Integer.parseInt(factor) > 1)
            factor = "1";

        numberCarryLayout.setCarry(currentNumberCarryIndex, Integer.parseInt(factor) * -1);
        solutionInnerChildImageView.setImageResource(R.drawable.ic_check);
    }

    @Override
    protected void popMove() {
        // Removes the top saved state and rebuilds all three layouts from its strings.
        AddSubObject pop = stack.pop();
        numberCarryLayout.initLayout(this, pop.getNum1(), pop.getCarry(), true, true);
        numberLayout.initLayout(this, pop.getNum2());
        answerLayout.initLayout(this, pop.getAnswer());
        Log.e("Pop", pop.toString());
    }

    @Override
    protected boolean isSolved() {
        String n1 = numberCarryLayout.getNumber();
        String n2 = numberLayout.getNumber();
        String userAnswer = answerLayout.getAnswer();
        // The expected difference is left-padded with zeros to the answer's length; for example
        // 100 - 99 = 1 with a three-digit answer gives "001".
        String answer = String.valueOf((Integer.valueOf(n1) - Integer.valueOf(n2)));
        //Append zeros within the same number (if answer is smaller in length then fill it with zeros)
        while (userAnswer.length() > answer.length()) {
            answer = "0" + answer;
        }
        // Each answer digit is compared right to left and marked right or wrong on the layout; a
        // single mismatch makes the result false.
        int index = userAnswer.length() - 1;
        boolean correct = true;
        while (index >= 0) {
            if (answer.charAt(index) != userAnswer.charAt(index)) {
                answerLayout.setWrong(index);
                correct = false;
            } else
                answerLayout.setCorrect(index);

            index--;
        }
        // Borrow check for each column from the rightmost down to index 1. Each column value is
        // its top digit plus its own carry, minus the bottom digit, plus 10 when the column to its
        // left holds a -1 borrow. For 352 - 47, the ones column gives 2 + 0 - 7 + 10 = 5 and the
        // tens column gives 5 - 1 - 4 = 0, matching "305".
        int n2Index = n2.length() - 1;
        int n1Index = n1.length() - 1;
        while (n1Index > 0) {
            int digit1 = getDigitFromNumber(n1, n1Index);
            int digit2 = getDigitFromNumber(n2, n2Index);
            int sub = digit1 + numberCarryLayout.getCarryAt(n1Index) - digit2;
            sub = sub + (numberCarryLayout.getCarryAt(n1Index - 1) * -10);
            if (sub % 10 != getNumber(answer.charAt(n1Index))) {
                // A negative column value means a needed borrow is missing, so the carry to the
                // left is flagged; otherwise this column's own carry is flagged.
                if (sub < 0) {
                    numberCarryLayout.setWrong(n1Index - 1);
                } else
                    numberCarryLayout.setWrong(n1Index);
                correct = false;
            } else
                numberCarryLayout.setCorrect(n1Index - 1);

            n1Index--;
            n2Index--;

        }
        return correct;
    }
}
