/*
 * Runs a long-multiplication exercise on Android: a level helper supplies two numbers, and the
 * screen shows either one carry row (when the second number has one digit) or one answer-and-carry
 * row per digit of the second number, plus a final answer row. The player drags digits 0–9 from a
 * grid onto answer or carry cells in onTouchEvent. Each drop first pushes a snapshot of every row
 * onto an undo stack, which popMove, resolve and loadProgress rebuild the screen from. isSolved
 * checks every digit and carry against products it computes itself. Results then go to the view
 * model and analytics in one of three modes: teacher test, assignment or regular level.
 */
package com.melnodex.muhammed.operationsgames.activity;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.melnodex.muhammed.operationsgames.R;
import com.dratania.fraction.adapter.FactorsAdapter;
import com.melnodex.muhammed.operationsgames.levelhelpers.MultiplicationLevelHelper;
import com.melnodex.muhammed.operationsgames.model.MultDivObject;
import com.melnodex.muhammed.operationsgames.util.SharedPreferencesUtil;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;
import com.melnodex.muhammed.operationsgames.view.AnswerCarryLayout;
import com.melnodex.muhammed.operationsgames.view.AnswerLayout;
import com.melnodex.muhammed.operationsgames.view.CustomRecyclerView;
import com.melnodex.muhammed.operationsgames.view.NumberCarryLayout;
import com.melnodex.muhammed.operationsgames.view.NumberLayout;
import com.melnodex.muhammed.operationsgames.view.VScroll;
import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.AppReview.Review;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Constants;
import com.dratania.common.common.Models.Game;
import com.dratania.common.common.Session;
import com.dratania.common.dratania.Models.Assignmentsdata;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MultiplicationActivity extends BaseOperationActivity {
    /**
     * Set whenever a problem is built or restored; it decides which layout is shown, how digits
     * are checked and how snapshots are shaped.
     */
    private boolean isSingleDigit = false;
    private Session mSession = new Session();

    TextView signText;
    /**
     * GAME and SECTION are the ids passed to analytics and storeUserProgress; the level list
     * itself is read at fixed indices 1 and 2 of the games data.
     */
    private static final int GAME = 2;
    private static final int SECTION = 3;
    /**
     * Zero-based index of the current level, shared by every instance because it is static; every
     * report to analytics or progress adds one to it.
     */
    public static int levelCount = 0;
    private VScroll scrollView;                                                                                                                                     // Custom Scroll view to disable/enable scrolling
    private TextView currentFactor;
    private ConstraintLayout mainLayout;
    /**
     * Undo snapshots, newest on top; pushMove adds to it and popMove, resolve and loadProgress
     * read from it.
     */
    private Deque<MultDivObject> stack = new ArrayDeque<>();

    private NumberLayout numberLayout1;                                                                                                                         // First Number
    private NumberLayout numberLayout2;                                                                                                                         // Second Number
    private LinearLayout addedAnswersLayout;                                                                                                                    // Multiplication Algorithm Layout
    private AnswerCarryLayout currentAnswerCarry;                                                                                                               // Answer carry layout the factor is dragged over
    private AnswerLayout answerLayout;
    private NumberCarryLayout singleDigitNumberLayout;                                                                                                          // Only used when our second number is just a single digit

    /**
     * -1 means the dragged digit is not over any target; onTouchEvent sets these on move and
     * clears them on release.
     */
    private int currentAnswerIndex = -1;                                                                                                                        // Answer index to change
    private int currentNumberCarryIndex = -1;                                                                                                                        // Carry index to change
    /**
     * Pixel form of 80dp, set again on each touch event; drop targets are tested at the finger
     * position moved up by this amount.
     */
    int offset;
    LottieAnimationView animationView;

    private String TAG = "Multiplication-TAG";
    AnimatorSet animatorSet = new AnimatorSet();
    private Boolean isAssigmentOpen = false;
    private Assignmentsdata mAssignmentData;
    private OperationViewModel mOperationViewModel;
    private Boolean teacherTestGame =false;
    /**
     * Wrong answers and reloads in the current exercise, sent with the analytics events and
     * cleared after each solved exercise.
     */
    private int wrontAttempts,restarts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the layout direction is set before the base activity
        // builds its views.
        CommonUtils.forceLTRIfSupported(this);
        super.onCreate(savedInstanceState);
        mOperationViewModel = ViewModelProviders.of(this).get(OperationViewModel.class);
        // The assignment extra is read even when isAssignmentData is false; the assignment paths
        // below use it only when that flag is true.
        mAssignmentData = (Assignmentsdata) getIntent().getSerializableExtra("assignmentdata");
        isAssigmentOpen = getIntent().getBooleanExtra("isAssignmentData", false);
        teacherTestGame = getIntent().getBooleanExtra("teacherTestGame",false);
        subscribeViewModel();
        try {
            // The level is sent one-based, so level index 0 is reported as 1; a failure here is
            // only printed so it does not stop the screen from opening.
            AnalyticsHelper.logGameOpened(this, CommonKeyValueStore.getUserId(),
                    GAME, SECTION, levelCount + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
        //// starting time of session
        mSession.setStartTime((int) System.currentTimeMillis());
        // Hour, minute and second fields are each the whole start time converted to that unit, not
        // parts of a clock time; the duration strings built later subtract the seconds fields.
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
    }

    private void subscribeViewModel(){
        // Reads the level back from the view model, so callers that change the level must call
        // setLevel first or the old value is restored here.
        levelCount = mOperationViewModel.getLevel().getValue();
        // Removing the existing games observer before adding it again means repeated calls do not
        // stack callbacks on that stream.
        mOperationViewModel.getGames().removeObservers(this);
        mOperationViewModel.getGames().observe(this,this::onGameUpdated);
        mOperationViewModel.assignmentProgressSent.observe(this,this::assignmentProgressUpdated);

    }

    private void assignmentProgressUpdated(Boolean complete){
        // Stores the opposite of the reported value under the key that onPause and onSuccess use
        // to decide whether assignment data still has to be stored.
        CommonKeyValueStore.putBoolean("assignmentDone",!complete);
    }

    /**
     * Sets the progress bar. In assignment mode it is the share of exercises this user has
     * finished; in level mode it is the success rate of the current level. Any exception closes
     * the activity.
     */
    private void onGameUpdated(List<Game> games){
        try {
            if(teacherTestGame)
                return;
            if (isAssigmentOpen != null && isAssigmentOpen) {

                int no_Exercises = mAssignmentData.getNumber_of_exercises();
                float levelProgress = 0f;
                try {
                    List<String> usernameList = mAssignmentData.getProgressList().get(CommonKeyValueStore.getUsername());
                    // For example, 3 recorded timestamps out of 10 exercises gives 30; a missing
                    // progress list or user entry raises NullPointerException, which is swallowed
                    // so the bar shows 0.
                    levelProgress = ((float) usernameList.size() / no_Exercises) * 100;
                } catch (NullPointerException e) {
                }
                levelsProgress.setProgress((int)levelProgress);
            } else {
                double trials = mOperationViewModel.getGames().getValue().get(1).getSections().get(2).getLevelsList().get(levelCount).getTrials();
                // Successful trials over total trials as a percentage, for example 4 of 5 gives
                // 80; the value is cut down to an int for the bar.
                double successRate = (mOperationViewModel.getGames().getValue().get(1).getSections().get(2).getLevelsList().get(levelCount).getSuccessfulTrials() / trials) * 100;
                levelsProgress.setProgress((int) successRate);
            }
        }catch (Exception e){
            finish();
        }
    }

    @Override
    protected void setContentView(){
        setContentView(R.layout.activity_multiplication);
    }

    @Override
    protected void initiateActivity() {
        // These two views are looked up before the base initialisation runs, so they are already
        // set when it runs.
        solutionBackground = findViewById(R.id.mul_solutionImage);
        factorsRecyclerView = findViewById(R.id.mul_opfactorsRecycler);
        super.initiateActivity();
        mainLayout = findViewById(R.id.mainLayout);
        scrollView = findViewById(R.id.scrollView);
        numberLayout1 = findViewById(R.id.numberLayout1);
        numberLayout2 = findViewById(R.id.numberLayout2);
        addedAnswersLayout = findViewById(R.id.addedNumbersLayout);
        answerLayout = findViewById(R.id.answerLayout);
        animationView = findViewById(R.id.animation_view);
        singleDigitNumberLayout = findViewById(R.id.singleDigitNumberLayout);
        levelHelper = new MultiplicationLevelHelper();
        signText = findViewById(R.id.signText);
        // Starts from the helper's static level; generateNewNumber below uses it to pick the
        // numbers.
        currentLevel = MultiplicationLevelHelper.currentLevel;
        generateNewNumber();
        // Runs after the numbers are built; it clears the undo stack so the new problem starts
        // with no history.
        reset();            // Reset the level to see the new level

        List<Integer> factorsList = new ArrayList<>();

        // The digit palette holds 0 to 9, ten factors in all, shown in a grid whose column count
        // comes from the base class.
        for (int i = 0; i < 10; i++) {
            factorsList.add(i);
        }

        factorsRecyclerView.setLayoutManager(new GridLayoutManager(this, getSpanCount()));
        factorsRecyclerView.setAdapter(new FactorsAdapter(this, factorsList));
        solutionBackground.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                                       validateAndProceed();
                                   }
                               }

        );
    }

    @Override
    protected void onPause() {
        Log.d("Operation","OnPause");
        // The assignmentDone flag marks progress recorded by onSuccess but not yet sent, so
        // leaving the screen sends it once and clears the flag.
        if (isAssigmentOpen && CommonKeyValueStore.getBoolean("assignmentDone")) {
            mOperationViewModel.storeUserExerciseData(mAssignmentData);
            CommonKeyValueStore.putBoolean("assignmentDone",false);
        }
        super.onPause();
    }

    @Override
    protected void setNext() {
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next does nothing but show a toast until the current exercise is solved.
                if(isSolved) {
                    if (teacherTestGame) {
                        onBackPressed();
                        return;
                    }
                    if (isAssigmentOpen) {

                        // In assignment mode the level never advances: counters are cleared, the
                        // progress bar is refreshed and the same exercise is built again by reset.
                        wrontAttempts = 0;
                        restarts = 0;
                        onGameUpdated(mOperationViewModel.getGames().getValue());
                        subscribeViewModel();
                        animatorSet.cancel();
                        next.setBackgroundResource(R.drawable.arrows);
                        reset();
                    } else {
                        animatorSet.cancel();
                        // end time of session
                        mSession.setEndTime((int) System.currentTimeMillis());
                        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

                        wrontAttempts = 0;
                        restarts = 0;

                        Game.Section.Level levelProgress = mOperationViewModel.getGames().getValue().get(1).getSections().get(2).getLevelsList().get(levelCount);
                        next.setBackgroundResource(R.drawable.arrows);
                        // Stays on the same level while total trials exceed successful ones; the
                        // level advances only when the two are equal.
                        if (levelProgress.getTrials() > levelProgress.getSuccessfulTrials()) {
                            reset();
                        } else {
                            levelCount++;
                            // Past the last level, the count wraps back to the first. The level-up
                            // event below is logged with the incremented level, after this wrap.
                            if (levelCount >= mOperationViewModel.getGames().getValue().get(1).getSections().get(2).getTotalLevels()) {
                                levelCount = 0;
                            }
                            AnalyticsHelper.kEventLevelUp(MultiplicationActivity.this, CommonKeyValueStore.getUserId(), CommonUtils.encodeLevelId(GAME, SECTION, levelCount + 1), CommonUtils.getLocalTime());
                            nextItemClicked();
                            reset();

                            // setLevel must come before subscribeViewModel, because
                            // subscribeViewModel reads the level back into levelCount.
                            mOperationViewModel.setLevel(levelCount);
                            subscribeViewModel();
                            onGameUpdated(mOperationViewModel.getGames().getValue());
                        }
                    }
                }else{
                    Toast.makeText(MultiplicationActivity.this, "Complete level first", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Updates the stars, the result icon and the buttons from starCount, isSolved and isWrong.
     * Three stars light both stars and two light the first; any other count, zero included, clears
     * both. Zero or fewer also marks the exercise as failed.
     */
    protected void checkMoves() {

        if (starCount <= 0) {
            isWrong = true;
        }
        if (starCount == 3) {
            star2.setActivated(true);
            star1.setActivated(true);
        } else if (starCount == 2) {
            star1.setActivated(true);
            star2.setActivated(false);
            CommonUtils.starShakeAnimation(star2, this);
        } else {
            star1.setActivated(false);
            star2.setActivated(false);
            CommonUtils.starShakeAnimation(star1, this);
            CommonUtils.starShakeAnimation(star2, this);
        }
        // The check icon appears only while all three stars remain; a solved or failed state below
        // replaces it.
        if (starCount == 3)
            solutionInnerChildImageView.setImageResource(R.drawable.ic_check);
        if (isSolved) {
            solutionInnerChildImageView.setImageResource(R.drawable.ic_success_op);
            nextOperation();
        } else if (isWrong) {
            // On failure, Next and the answer check are turned off until reload turns them back
            // on.
            next.setEnabled(false);
            solutionBackground.setEnabled(false);
            next.setBackgroundResource(R.drawable.ic_wrong_op);
            reload.setBackgroundResource(R.drawable.ic_reload_op);
            CommonUtils.rotateInAnimation(reload);
            solutionInnerChildImageView.setImageResource(R.drawable.ic_fail);
            // After 1.5 seconds the fail icon changes to the wrong icon, but only if isWrong is
            // still set when the task runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isWrong) {
                        solutionInnerChildImageView.setImageResource(R.drawable.ic_wrong);
                    }
                }
            }, 1500);
        } else if (starCount == 2 || starCount == 1)
            solutionInnerChildImageView.setImageResource(R.drawable.ic_wrong);
    }

    @Override
    protected void setReload() {
        // Reload stops the button animations, turns the controls back on and counts a restart. If
        // any moves were recorded it first restores the oldest snapshot, then calls reset.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Runs the success animation, then either records one finished exercise for the assignment or
     * reports the level exercise and restarts session timing. Teacher test games stop after the
     * animation.
     */
    protected void onSuccess(){
        CommonUtils.animations(animationView,this,true);
        if(teacherTestGame){
            return;
        }
        if (isAssigmentOpen) {
            // Finds the stored copy of this assignment by id; when several match, the last match
            // is used.
            ArrayList<Assignmentsdata> assignmentsdata = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            int objectIndex = -1;
            for (int i = 0; i < assignmentsdata.size(); i++) {
                if (assignmentsdata.get(i).getAssignmentId().equals(mAssignmentData.getAssignmentId()))
                    objectIndex = i;
            }
            // Adds one timestamp for the current user, creating the map or the user's list when
            // missing, so the list length counts finished exercises.
            Map<String, List<String>> mProgressList = mAssignmentData.getProgressList();
            if (mProgressList == null) {
                mProgressList = new HashMap<>();
                List<String> timeStamp = new ArrayList<>();
                timeStamp.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                mProgressList.put(CommonKeyValueStore.getUsername(), timeStamp);
            } else {
                if (mProgressList.get(CommonKeyValueStore.getUsername()) == null) {
                    List<String> timeStamp = new ArrayList<>();
                    timeStamp.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    mProgressList.put(CommonKeyValueStore.getUsername(), timeStamp);
                } else {
                    mProgressList.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }
            }
            mAssignmentData.setProgressList(mProgressList);
            assignmentsdata.set(objectIndex, mAssignmentData);
            // Marks progress as not yet sent, so onPause sends it if the screen closes before the
            // assignment is complete.
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, assignmentsdata);
            animatorSet.cancel();
            CommonUtils.shakeAnimation(next, animatorSet);
            CommonUtils.shakeAnimation(solutionInnerChildImageView, animatorSet);
            wrontAttempts = 0;
            restarts = 0;
            // When the user's timestamp count reaches the required number of exercises, the data
            // is stored at once, the flag is cleared and the screen closes.
            if (assignmentsdata.get(objectIndex).getProgressList().get(CommonKeyValueStore.getUsername()).size() == assignmentsdata.get(objectIndex).getNumber_of_exercises()) {
                mOperationViewModel.storeUserExerciseData(mAssignmentData);
                CommonKeyValueStore.putBoolean("assignmentDone", false);
                finish();
            }
        }else {
            CommonUtils.shakeAnimation(next, animatorSet);
            CommonUtils.shakeAnimation(solutionInnerChildImageView, animatorSet);
            // end time of session
            mSession.setEndTime((int) System.currentTimeMillis());
            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
            // The duration text is hours:minutes:seconds built from the difference of the seconds
            // fields; a difference of 3725 gives 1, 62 % 60 = 2 and 5, so "1:2:5".
            AnalyticsHelper.logExerciseCompleted(this, CommonUtils.encodeLevelId(GAME, SECTION, levelCount + 1), CommonKeyValueStore.getUserId(),
                    mOperationViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(),
                    ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                    "Number's to be Multiplied :" + numberLayout1.getNumber() + "x" + numberLayout2.getNumber(), " Answer :" + answerLayout.getAnswer(),
                    null,null,null,null,null,null,wrontAttempts,restarts);
            mOperationViewModel.storeUserProgress(GAME, SECTION, levelCount + 1);
            // Session timing restarts so the next exercise measures its own duration.
            mSession.initstartTimeSession(0, 0, 0, 0);
            mSession.setStartTime((int) System.currentTimeMillis());
            mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
            mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
            wrontAttempts = 0;
            restarts =0;
            // The review prompt is requested when the total of successful trials is a multiple of
            // 40 (40, 80, …) and no review has been recorded yet.
            if (mOperationViewModel.getSuccessfulTrials() % 40 == 0 && !CommonKeyValueStore.getReview()) {
                new Review(this, this).getReviewInfo();
            }
        }
    }


    /**
     * Closes the session timing, counts one more wrong attempt and logs the failure with the
     * numbers, the answer so far and the running attempt count.
     */
    protected void onFailed(){
        Log.i(TAG, "onFailed");
        // end time of session
        mSession.setEndTime((int)System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        wrontAttempts++;
        AnalyticsHelper.logExerciseFailed(this, CommonUtils.encodeLevelId(GAME, SECTION, levelCount + 1), CommonKeyValueStore.getUserId(),
                mOperationViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(),
                ((mSession.getEseconds()-mSession.getSseconds())/3600)+":"+((mSession.getEseconds()-mSession.getSseconds())/60%60)+":"+((mSession.getEseconds()-mSession.getSseconds())%60),
                "Number's to be Multiplied :" + numberLayout1.getNumber() + "x" + numberLayout2.getNumber(), " Answer :" + answerLayout.getAnswer(),
                null,null,null,null,null,null,wrontAttempts);
    }

    /**
     * Pushes the current state first, so the top of the saved stack is what loadProgress restores;
     * the star count and level are saved beside it.
     */
    @Override
    protected void saveProgress() {
        pushMove();
        SharedPreferencesUtil.saveStack(stack, "MultiplicationStack");
        SharedPreferencesUtil.saveStarCount(starCount, "SubtractionStars");
        SharedPreferencesUtil.saveLevel(currentLevel, "MultiplicationLevel");
    }

    @Override
    protected void loadProgress() {
        Deque<MultDivObject> tempCompareMultObjects = SharedPreferencesUtil.loadStack("MultiplicationStack");
        starCount = SharedPreferencesUtil.loadStarCount("SubtractionStars");
        currentLevel = SharedPreferencesUtil.getLevel("MultiplicationLevel");
        // With no saved moves a fresh problem is built; otherwise the saved stack is used and its
        // top snapshot is redrawn.
        if (tempCompareMultObjects.isEmpty())
            generateNewNumber();
        else {
            stack = tempCompareMultObjects;
            popMove();
        }
    }

    /**
     * The final answer is checked first; then the carry row or the partial-product rows are
     * checked too. Every cell is marked correct or wrong, and the result is true only if all
     * checks pass.
     */
    @Override
    protected boolean isSolved() {
        String num1 = numberLayout1.getNumber();
        String num2 = numberLayout2.getNumber();
        String answer = answerLayout.getAnswer();

        boolean isSolved = checkForFinalAnswer(num1, num2, answer);

        return isSingleDigit ? checkCarryForSingleDigit(num1, num2, isSolved) : checkForAnswersLayout(num1, num2, isSolved);
    }

    /**
     * Each carry from a digit of num1 must sit in the carry cell one place to its left. Working
     * right to left, digit i times num2 plus the carry stored at i must give, divided by 10, the
     * value stored at i - 1. The leftmost digit has no cell to its left, so the loop stops at
     * index 1.
     */
    private boolean checkCarryForSingleDigit(String num1, String num2, boolean isSolved) {
        int answerIndex;
        int highestIndex = num1.length() - 1;
        for (int i = highestIndex; i > 0; i--) {
            answerIndex = i - 1;
            int number = getDigitFromNumber(num1, i);
            int prevCarry = getDigitFromNumber(singleDigitNumberLayout.getCarry(), answerIndex);
            int carry = getDigitFromNumber(singleDigitNumberLayout.getCarry(), i);
            // For example, 47 × 6 at i = 1 gives (7 × 6 + 0) / 10 = 4, so cell 0 must hold 4.
            int newCarry = (number * Integer.valueOf(num2) + carry) / 10;
            if (newCarry != prevCarry) {
                singleDigitNumberLayout.setWrong(answerIndex);
                isSolved = false;
            } else {
                singleDigitNumberLayout.setCorrect(answerIndex);
            }
        }

        return isSolved;
    }

    /**
     * Checks every partial-product row: its digits against num1 times one digit of num2, shifted
     * left by the row's place, and its carries. Any mismatch marks that cell and makes the result
     * false.
     */
    private boolean checkForAnswersLayout(String num1, String num2, boolean isSolved) {
        AnswerCarryLayout addedNumbersE;
        int currentNum2; // The digit number carrying the answer layout
        String mainAnswer; // what is correct the multiplication between the answer and num2
        String layoutAnswer;
        int answerLength; // To get the layout answer length and see if carries add to it or not
        for (int i = 0; i < addedAnswersLayout.getChildCount(); i++) {
            addedNumbersE = (AnswerCarryLayout) addedAnswersLayout.getChildAt(i);
            layoutAnswer = addedNumbersE.getAnswer();

            // Row 0 belongs to the last digit of num2, row 1 to the one before it, matching the
            // order in which generateNewNumber adds the rows.
            currentNum2 = getNumber(num2.charAt(addedAnswersLayout.getChildCount() - 1 - i));
            // For 23 × 45, row 0 expects 23 × 5 = 115 and row 1 expects 23 × 4 × 10 = 920.
            mainAnswer = String.valueOf(Integer.valueOf(num1) * currentNum2 * (int) Math.pow(10, i));
            // Pads with leading zeros so both strings line up when the expected product is shorter
            // than the row.
            while (mainAnswer.length() < layoutAnswer.length()) {
                mainAnswer = "0" + mainAnswer;
            }

            for (int j = layoutAnswer.length() - 1; j >= 0; j--) {
                if (mainAnswer.charAt(j) != layoutAnswer.charAt(j)) {
                    addedNumbersE.setWrongAnswer(j);
                    isSolved = false;
                } else {
                    addedNumbersE.setCorrectAnswer(j);
                }
            }

            // Check carries
            for (int j = num1.length() - 1; j > 0; j--) {
                // When the row's product has more digits than num1 (as 115 does against 23), carry
                // cells line up with num1's digits; otherwise they sit one place to the left.
                answerLength = String.valueOf(Integer.valueOf(num1) * currentNum2).length() - 1;
                int answerIndex = answerLength > num1.length() - 1 ? j : j - 1;
                int newCarry = (getNumber(num1.charAt(j)) * currentNum2);
                // The carry to the right is added when present; when the index is outside the row
                // the exception is ignored and nothing is added.
                try {
                    newCarry += addedNumbersE.getCarryAt(answerIndex + 1);
                } catch (Exception e) {

                }
                try {
                    // For 23 × 5 at j = 1, answerIndex is 1 and 3 × 5 + 0 = 15 gives 1, so carry
                    // cell 1 must hold 1; an index the row does not have skips the check.
                    if (newCarry / 10 != addedNumbersE.getCarryAt(answerIndex)) {
                        addedNumbersE.setWrongCarry(answerIndex);
                        isSolved = false;
                    } else {
                        addedNumbersE.setCorrectCarry(answerIndex);
                    }
                } catch (Exception e) {

                }
            }
        }


        return isSolved;
    }

    /**
     * Compares the entered answer with num1 × num2 one character at a time at the same index. The
     * answer row is built with exactly as many cells as the product has digits, so the indexes
     * line up.
     */
    private boolean checkForFinalAnswer(String num1, String num2, String answer) {
        String mainAnswer;
        boolean isSolved = true;

        mainAnswer = String.valueOf(Integer.valueOf(num1) * Integer.valueOf(num2));

        for (int i = answer.length() - 1; i >= 0; i--) {
            if (mainAnswer.charAt(i) != answer.charAt(i)) {
                answerLayout.setWrong(i);
                isSolved = false;
            } else {
                answerLayout.setCorrect(i);
            }
        }

        return isSolved;
    }

    /**
     * Builds a new problem for currentLevel. Every row starts filled with zeros, sized from the
     * products it will hold, so the later checks can compare them cell by cell.
     */
    protected void generateNewNumber() {
        addedAnswersLayout.removeAllViews();                                    // Remove all child from algorithm Layout before adding new one

        int[] levelNumbers = new int[2];
        levelHelper.getLevelNumbers(currentLevel, levelNumbers);

        signText.setTextSize(50);
        String num1String = String.valueOf(levelNumbers[0]);
        String num2String = String.valueOf(levelNumbers[1]);

        StringBuilder ansString = new StringBuilder();
        // For 23 × 45 the product 1035 has 4 digits, so the answer row starts as "0000".
        int ansLength = String.valueOf(levelNumbers[0] * levelNumbers[1]).length();

        for (int i = 0; i < ansLength; i++) {
            ansString.append('0');
        }

        numberLayout1.initLayout(this, num1String);
        numberLayout2.initLayout(this, num2String);
        answerLayout.initLayout(this, ansString.toString());

        // A one-digit num2 uses the single carry row instead of partial-product rows.
        isSingleDigit = num2String.length() == 1;
        validateNumberLayoutVisibility();
        if (isSingleDigit) {// num2 has a single digit, so only one carry row is needed
            // The carry row has one cell per digit of num1.
            int ansLengthNumbers = num1String.length();
            StringBuilder zeros = new StringBuilder();
            for (int i = 0; i < ansLengthNumbers; i++) {
                zeros.append('0');
            }
            singleDigitNumberLayout.initLayout(this, num1String, zeros.toString(), false, true);
        } else {
            AnswerCarryLayout addedNumbersE;
            int ansLengthNumbers;
            for (int i = num2String.length() - 1; i >= 0; i--) {// add one AnswerCarryLayout per digit of num2, starting from the lowest digit
                // The row length is the digit count of that partial product plus its place shift;
                // for 23 × 45, digit 5 gives 3 + 0 = 3 and digit 4 gives 2 + 1 = 3.
                ansLengthNumbers = String.valueOf((getNumber(num2String.charAt(i))) * levelNumbers[0]).length() + ((num2String.length() - 1) - i);
                StringBuilder zeros = new StringBuilder();
                for (int j = 0; j < ansLengthNumbers; j++) {
                    zeros.append('0');
                }
                addedNumbersE = new AnswerCarryLayout(this);
                // The answer and carry cells start with the same zero string; the fourth argument
                // is the row's place shift, the same row number that popMove passes.
                addedNumbersE.initLayout(this, zeros.toString(), zeros.toString(), num2String.length() - 1 - i, num1String.length());
                addedAnswersLayout.addView(addedNumbersE);
            }
        }
    }

    /**
     * Shows the single carry row in place of num1 in single-digit mode, hides the line under num1,
     * and pins num2 under whichever of the two is showing.
     */
    private void validateNumberLayoutVisibility() {
        // when it is a single digit num2 handle the visibilities and proper sizes
        // this view is used as a line below num1
        View view = findViewById(R.id.view1);
        ConstraintLayout.LayoutParams newLayout = (ConstraintLayout.LayoutParams) numberLayout2.getLayoutParams();

        if (isSingleDigit) {
            singleDigitNumberLayout.setVisibility(View.VISIBLE);
            numberLayout1.setVisibility(View.INVISIBLE);
            view.setVisibility(View.GONE);
            newLayout.topToBottom = R.id.singleDigitNumberLayout; // set the top of num2 to singleDigit position
        } else {
            singleDigitNumberLayout.setVisibility(View.INVISIBLE);
            numberLayout1.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            newLayout.topToBottom = R.id.numberLayout1; // set the top of num2 to num1 position
        }
        // The edited params must be set again for the new top constraint to take effect.
        numberLayout2.setLayoutParams(newLayout);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        offset = ViewUtil.dpToPx(80);                   // vertical adjustment between the touch point and the target layouts

        // Once the exercise is solved, touches are not handled here, so no more digits can be
        // placed.
        if (isSolved) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentFactor = null;
                currentAnswerCarry = null;
                // A drag starts only when the press lands on a digit in the palette; otherwise the
                // touch scrolls the screen.
                if (ViewUtil.pureInViewBounds(factorsRecyclerView, x, y)) {                  // if touch was inside factors recycler view
                    currentFactor = ViewUtil.getFactorTextWithinBounds(factorsRecyclerView, x, y);  // get the text view recycler was dragged over
                }
                if (currentFactor != null) {
                    ViewUtil.addMovingFactor(this, currentFactor, mainLayout, x, y);            // add factor to main layout to move with the cursor
                    scrollView.setScrollable(false);                                            // disable scrolling
                } else {
                    scrollView.setScrollable(true);                                             // enable scrolling
                }

                scrollView.onTouchEvent(event);                                                 // pass the event to the scrollable view
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentFactor != null) {                                                     // if there is a factor being dragged
                    scrollView.setScrollable(false);                                            // disable scrolling
                    if (currentAnswerCarry != null)                                             // clear the highlight of the previously hovered carry layout
                        currentAnswerCarry.resetBackgrounds();
                    answerLayout.resetBackgrounds();
                    if (isSingleDigit)
                        singleDigitNumberLayout.resetBackgrounds();

                    currentAnswerCarry = null;
                    currentAnswerIndex = -1;
                    currentNumberCarryIndex = -1;

                    // The dragged digit is the last child of mainLayout; it is removed and added
                    // again at the new point on every move.
                    if (mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof TextView) {
                        mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    }                                                                 // remove the previously drawn moving factor
                    ViewUtil.addMovingFactor(this, currentFactor, mainLayout, x, y);            // add the factor and detect where you have dragged it

                    // The final answer row takes priority; partial-product rows are searched only
                    // when the digit is not over an answer cell.
                    if (ViewUtil.pureInViewBounds(answerLayout, x, y - offset)) {               // if you have dragged it inside the final answer layout, then get
                        currentAnswerIndex = answerLayout.getAnswerIndex((int) x, ((int) y - offset)); // the target index TextView
                    }

                    if (currentAnswerIndex == -1 && !isSingleDigit) {                        // if you have not dragged the factor inside the final answerLayout
                        for (int i = 0; i < addedAnswersLayout.getChildCount(); i++) {          // detect if you have dragged it inside the answerCarryLayout, look in all children
                            AnswerCarryLayout addedNumbersE = (AnswerCarryLayout) addedAnswersLayout.getChildAt(i);          // get the child of addedNumbers
                            if (ViewUtil.inViewInBounds(addedNumbersE, x, y - offset)) {
                                currentAnswerCarry = addedNumbersE;
                                break;
                            }
                        }

                        if (currentAnswerCarry != null)
                            currentNumberCarryIndex = currentAnswerCarry.getAnswerCarryIndex((int) x, (int) y - offset);
                    } else if (isSingleDigit && ViewUtil.pureInViewBounds(singleDigitNumberLayout, x, y - offset)) {
                        currentNumberCarryIndex = singleDigitNumberLayout.getNumberCarryIndex((int) x, (int) y - offset);
                    }
                } else {                                                                         // if no factor is being dragged
                    scrollView.setScrollable(true);                                             // enable scrolling to see answer
                }
                scrollView.onTouchEvent(event);                                                 // pass the event to the scrollable view
                break;
            case MotionEvent.ACTION_UP:
                // A drop counts only if a dragged digit view is still on screen; that view is
                // always removed on release.
                if (mainLayout.getChildCount() > 0 && mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof TextView) {
                    mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    if (currentAnswerIndex != -1) {
                        // The snapshot is taken before the cell changes, so undo brings back the
                        // state from before this drop.
                        pushMove();
                        solutionInnerChildImageView.setImageResource(R.drawable.ic_check);
                        answerLayout.setAnswer(currentAnswerIndex, Integer.parseInt(currentFactor.getText().toString()));
                    }

                    // Carries go to the single carry row or to the partial-product row found
                    // during the move, as the current mode decides.
                    if (currentNumberCarryIndex != -1) {
                        pushMove();
                        solutionInnerChildImageView.setImageResource(R.drawable.ic_check);
                        if (isSingleDigit)
                            singleDigitNumberLayout.setCarry(currentNumberCarryIndex, Integer.parseInt(currentFactor.getText().toString()));
                        else
                            currentAnswerCarry.setFactor(currentNumberCarryIndex, Integer.parseInt(currentFactor.getText().toString()));
                    }
                }

                // Drag state is cleared on every release, so the next press starts with no target.
                currentFactor = null;                                                            // Reset the current factor
                currentAnswerIndex = -1;
                currentNumberCarryIndex = -1;
                invalidateOptionsMenu();
                scrollView.onTouchEvent(event);                                                 // pass the event to the scrollable view
                break;
        }
        return true;
    }

    /**
     * Drops every snapshot but the oldest, then restores that one, bringing back the first state
     * recorded. Callers must check that the stack is not empty first, as reload does.
     */
    @Override
    protected void resolve() {
        while (stack.size() > 1) {
            stack.pop();
        }
        popMove();
    }

    /**
     * The undo history is cleared before the base reset, so snapshots from an earlier problem are
     * never restored.
     */
    @Override
    protected void reset() {
        stack.clear();
        super.reset();
    }

    /**
     * Records the whole board as one snapshot: num1, num2, one carry string per row, and the
     * answers with the final answer always last. In single-digit mode the answers list holds only
     * the final answer.
     */
    protected void pushMove() {
        MultDivObject moveObject = new MultDivObject();
        moveObject.setNum1(numberLayout1.getNumber());
        moveObject.setNum2(numberLayout2.getNumber());

        List<String> carries = new ArrayList<>();
        List<String> answers = new ArrayList<>();

        if (isSingleDigit)
            carries.add(singleDigitNumberLayout.getCarry());
        else {
            for (int i = 0; i < addedAnswersLayout.getChildCount(); i++) {
                AnswerCarryLayout addedNumbersE = (AnswerCarryLayout) addedAnswersLayout.getChildAt(i);
                carries.add(addedNumbersE.getCarry());
                answers.add(addedNumbersE.getAnswer());
            }
        }

        answers.add(answerLayout.getAnswer());

        moveObject.setCarries(carries);
        moveObject.setAnswers(answers);

        // The newest snapshot goes on top, where popMove reads it first.
        stack.push(moveObject);
        Log.e("Push", moveObject.toString());
    }

    /**
     * Removes the top snapshot and rebuilds every layout from it; the stack must not be empty.
     */
    @Override
    protected void popMove() {
        MultDivObject poppedObject = stack.pop();
        List<String> carries = poppedObject.getCarries();
        List<String> answers = poppedObject.getAnswers();

        numberLayout1.initLayout(this, poppedObject.getNum1());
        numberLayout2.initLayout(this, poppedObject.getNum2());
        // The final answer is always the last entry, whatever the mode.
        answerLayout.initLayout(this, answers.get(answers.size() - 1));

        // The mode is taken from the snapshot's num2, so a snapshot from a different problem is
        // drawn in its own mode.
        isSingleDigit = poppedObject.getNum2().length() == 1;
        validateNumberLayoutVisibility();
        if (isSingleDigit)
            singleDigitNumberLayout.initLayout(this, poppedObject.getNum1(), carries.get(0), false, false);
        else {
            addedAnswersLayout.removeAllViews();
            // One row is rebuilt per carry string, with row number i as its place shift and the
            // answer string at the same index.
            for (int i = 0; i < carries.size(); i++) {
                AnswerCarryLayout addedNumbersE = new AnswerCarryLayout(this);
                addedNumbersE.initLayout(this, answers.get(i), carries.get(i), i, poppedObject.getNum1().length());
                addedAnswersLayout.addView(addedNumbersE);
            }
        }

        Log.e("Pop", poppedObject.toString());
    }

    /**
     * Callers use this before resolve or popMove, which both take from the stack.
     */
    @Override
    protected boolean isStackEmpty() {
        return stack.isEmpty();
    }
}
