/*
 * Runs a column-addition game in which the player drags digits 0–9 from a grid onto answer cells
 * and carry cells, then taps the solution area to have the sum and every carry checked. Game,
 * level and assignment progress come from OperationViewModel; onGameUpdated turns that data into
 * the progress bar, and setNext chooses whether to repeat the level, advance it or close the
 * screen. Each drop pushes an AddSubObject snapshot of the board onto a stack, which
 * saveProgress/loadProgress persist and popMove restores. Session start and end times feed the
 * analytics events logged by onSuccess and onFailed. In assignment mode, onSuccess adds timestamps
 * to the stored assignment and finishes once the exercise count is reached.
 */
package com.melnodex.muhammed.operationsgames.activity;

import android.animation.AnimatorSet;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.melnodex.muhammed.operationsgames.R;
import com.dratania.fraction.adapter.FactorsAdapter;
import com.melnodex.muhammed.operationsgames.levelhelpers.AdditionLevelHelper;
import com.melnodex.muhammed.operationsgames.model.AddSubObject;
import com.melnodex.muhammed.operationsgames.util.SharedPreferencesUtil;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;
import com.melnodex.muhammed.operationsgames.view.AnswerLayout;
import com.melnodex.muhammed.operationsgames.view.ArrowLineView;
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

public class AdditionActivity extends BaseOperationActivity {

    /**
     * Section and game ids used when encoding level ids for analytics and progress storage.
     */
    private static final int SECTION = 1;
    private static final int GAME = 2;
    /**
     * Zero-based index of the current level, static and public so every instance shares it;
     * analytics and storage calls always add 1 to it.
     */
    public static int levelCount = 0;
    protected ConstraintLayout mainLayout;
    protected NumberCarryLayout numberCarryLayout;
    protected NumberLayout numberLayout;
    protected AnswerLayout answerLayout;
    protected TextView signText, currentFactor;
    /**
     * Board snapshots with the newest at the head, pushed before each drop and popped to restore
     * the layouts.
     */
    protected Deque<AddSubObject> stack = new ArrayDeque<>();
    /**
     * Target cell under the dragged digit, where -1 means no answer cell or carry cell is
     * targeted.
     */
    protected int currentAnswerIndex = -1;
    protected int currentNumberCarryIndex = -1;
    ArrowLineView arrowLineView;
    VScroll scrollView;
    LottieAnimationView animationView;
    ImageView hand_pointing;
    AnimatorSet animatorSet = new AnimatorSet();
    AnimatorSet animatorSetHandPoint = new AnimatorSet();
    /**
     * Start and end points of the guide arrow, overwritten on every drag move.
     */
    PointF pointStart = new PointF(500, 500);
    PointF pointEnd = new PointF(700, 800);
    private Assignmentsdata mAssignmentData;
    private int wrontAttempts, restarts;
    private String TAG="Addition-TAG";
    private Boolean isAssigmentOpen = false;
    private Boolean teacherTestGame = false;
    private Session mSession = new Session();

    private OperationViewModel mOperationViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.forceLTRIfSupported(this);
        super.onCreate(savedInstanceState);
        mOperationViewModel = ViewModelProviders.of(this).get(OperationViewModel.class);
        Bundle bundle = getIntent().getExtras();
        mAssignmentData = (Assignmentsdata) getIntent().getSerializableExtra("assignmentdata");
        isAssigmentOpen = getIntent().getBooleanExtra("isAssignmentData", false);
        teacherTestGame = getIntent().getBooleanExtra("teacherTestGame", false);
        try {
            AnalyticsHelper.logGameOpened(this, CommonKeyValueStore.getUserId(), GAME, SECTION, levelCount+1);
        } catch (Exception e) {
        }
        // Start time is also split into hour, minute and second fields; the duration strings later
        // subtract only the second fields.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
        subscribeViewModel();

    }

    /**
     * Called again after each level change. Removing this activity's game observers first keeps
     * only one onGameUpdated callback attached, because each call would otherwise add another one.
     */
    private void subscribeViewModel() {
        levelCount = mOperationViewModel.getLevel().getValue();
        mOperationViewModel.getGames().removeObservers(this);
        mOperationViewModel.getGames().observe(this, games -> onGameUpdated(games));
        mOperationViewModel.assignmentProgressSent.observe(this, aBoolean -> assignmentProgressUpdated(aBoolean));
    }

    /**
     * Stores the inverse of the result, so the flag stays true only while progress is still unsent
     * and onPause then retries the upload.
     */
    private void assignmentProgressUpdated(Boolean aBoolean) {
        CommonKeyValueStore.putBoolean("assignmentDone", !aBoolean);
    }

    /**
     * An empty game list leaves the screen after a 400 ms delay. Otherwise the bar shows
     * assignment completion: 3 entries of 10 exercises gives 30. In other modes it shows the
     * level's success rate in game index 1, section 0: 3 successes in 4 trials gives 75. Any
     * lookup failure leaves the bar unchanged, or at 0 in the assignment case.
     */
    private void onGameUpdated(List<Game> games) {
        if (games.size() == 0) {
            new Handler().postDelayed(() -> onBackPressed(), 400);
        } else {
            if (!teacherTestGame) {
                if (isAssigmentOpen) {
                    int noOfExcercise = mAssignmentData.getNumber_of_exercises();
                    float progressLeft = 0;
                    try {
                        progressLeft = (float) ((float) mAssignmentData.getProgressList().get(CommonKeyValueStore.getUsername()).size() / noOfExcercise)*100;
                    } catch (Exception e) {
                    }
                    levelsProgress.setProgress((int) progressLeft);
                } else {
                    try {
                        double trials = ((Game.Section.Level) games.get(1).getSections().get(0).getLevelsList().get(levelCount)).getTrials();
                        double successTrials = ((Game.Section.Level) games.get(1).getSections().get(0).getLevelsList().get(levelCount)).getSuccessfulTrials();
                        int successPercent = (int) (successTrials / trials * 100);
                        levelsProgress.setProgress(successPercent);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_addition);
    }

    @Override
    protected void initiateActivity() {
        solutionBackground = (RelativeLayout) findViewById(R.id.add_solutionImage);
        factorsRecyclerView = (CustomRecyclerView) findViewById(R.id.add_opfactorsRecycler);
        super.initiateActivity();
        mainLayout = (ConstraintLayout) findViewById(R.id.mainLayout);
        numberCarryLayout = (NumberCarryLayout) findViewById(R.id.numberCarryLayout);
        numberLayout = (NumberLayout) findViewById(R.id.numberLayout2);
        answerLayout = (AnswerLayout) findViewById(R.id.answerLayout);
        hand_pointing = (ImageView) findViewById(R.id.hand_pointing);
        arrowLineView = (ArrowLineView) findViewById(R.id.arrowLineView);
        arrowLineView.setVisibility(View.GONE);
        scrollView = (VScroll) findViewById(R.id.scrollView);
        animationView = findViewById(R.id.animation_view);
        signText = (TextView) findViewById(R.id.signText);
        signText.setTextSize(70);
        signText.setTextColor(Color.parseColor("#177CA2"));
        levelHelper = new AdditionLevelHelper();
        currentLevel = ((AdditionLevelHelper) levelHelper).currentLevel;
        // Digits 0 to 9 fill the draggable factor grid.
        List<Integer> numberList = new ArrayList<>();
        for (int i = 0; i < 10; i++)
            numberList.add(i);
        factorsRecyclerView.setLayoutManager(new GridLayoutManager(this, getSpanCount()));
        factorsRecyclerView.setAdapter(new FactorsAdapter(this, numberList));
        solutionBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the solution area checks the board and stops the hand hint started after
                // an answer drop.
                validateAndProceed();
                hand_pointing.setVisibility(View.INVISIBLE);
                animatorSetHandPoint.cancel();
            }
        });
        // A fresh problem is laid out first, and reset then clears the stack so nothing can be
        // undone past the new problem.
        generateNewNumber();
        reset();
    }

    @Override
    protected void setNext() {
        // A click works only after the board is solved. Assignment mode resets the counters and
        // refreshes the progress. A teacher test just leaves the screen. Otherwise, if the level
        // still has more trials than successes, the same level repeats. Else levelCount moves up
        // and wraps to 0 at the section's total: with 5 levels, index 4 becomes 5 and then 0.
        // After that the view model and observers are updated.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSolved) {
                    if (isAssigmentOpen) {
                        wrontAttempts = 0;
                        restarts = 0;
                        animatorSet.cancel();
                        next.setBackgroundResource(R.drawable.arrows);
                        onGameUpdated(mOperationViewModel.getGames().getValue());
                        reset();
                        subscribeViewModel();
                    } else {
                        if (teacherTestGame) {
                            onBackPressed();
                        } else {
                            animatorSet.cancel();
                            mSession.setEndTime((int) System.currentTimeMillis());
                            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
                            wrontAttempts = 0;
                            restarts = 0;
                            next.setBackgroundResource(R.drawable.arrows);
                            Game.Section.Level level = mOperationViewModel.getGames().getValue().get(1).getSections().get(0).getLevelsList().get(levelCount);
                            if (level.getTrials() > level.getSuccessfulTrials()) {
                                reset();
                            } else {
                                levelCount++;
                                if (levelCount >= mOperationViewModel.getGames().getValue().get(1).getSections().get(0).getTotalLevels()) {
                                    levelCount = 0;
                                }
                                AnalyticsHelper.kEventLevelUp(AdditionActivity.this, CommonKeyValueStore.getUserId(), CommonUtils.encodeLevelId(GAME, SECTION, levelCount+1), CommonUtils.getLocalTime());
                                nextItemClicked();
                                reset();
                                mOperationViewModel.setLevel(levelCount);
                                subscribeViewModel();
                                onGameUpdated(mOperationViewModel.getGames().getValue());
                            }
                        }
                    }
                } else {
                    Toast.makeText(AdditionActivity.this, "Complete level first", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void checkMoves() {
        // One branch handles the stars: three stars light both, two shake the second, and any
        // lower count shakes both. A count of zero or less also marks the attempt wrong.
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
        if (starCount == 3) {
            solutionInnerChildImageView.setImageResource(R.drawable.ic_check);
        }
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
            // After 1.5 s the fail icon becomes the wrong icon, but only if the attempt is still
            // wrong by then, so a reload in the meantime keeps its own icon.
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
        // A reload re-enables the controls that a wrong attempt disabled and counts a restart. It
        // calls resolve only when there are stored moves, then clears the stack through reset.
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

    @Override
    protected void onSuccess() {
        CommonUtils.animations(animationView, this, true);
        if (!teacherTestGame) {
            if (isAssigmentOpen) {
                ArrayList<Assignmentsdata> listObject = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
                int assignmentIndex = -1;
                for (int i = 0; i < listObject.size(); i++) {
                    if (listObject.get(i).getAssignmentId().equals(mAssignmentData.getAssignmentId())) {
                        assignmentIndex = i;
                        break;
                    }
                }
                Map<String, List<String>> objectObjectMap;
                objectObjectMap = mAssignmentData.getProgressList();
                if (objectObjectMap == null) {
                    objectObjectMap = new HashMap<>();
                    List<String> strings = new ArrayList<>();
                    strings.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    objectObjectMap.put(CommonKeyValueStore.getUsername(), strings);
                } else if (objectObjectMap.get(CommonKeyValueStore.getUsername()) == null) {
                    List<String> strings = new ArrayList<>();
                    strings.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    objectObjectMap.put(CommonKeyValueStore.getUsername(), strings);
                } else {
                    objectObjectMap.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }
                mAssignmentData.setProgressList(objectObjectMap);
                listObject.set(assignmentIndex, mAssignmentData);
                CommonKeyValueStore.putBoolean("assignmentDone", true);
                CommonKeyValueStore.putListObject(Constants.assignments, listObject);
                CommonUtils.shakeAnimation(next, animatorSet);
                CommonUtils.shakeAnimation(solutionInnerChildImageView, animatorSet);
                wrontAttempts = 0;
                restarts = 0;
                if (listObject.get(assignmentIndex).getProgressList().get(CommonKeyValueStore.getUsername()).size() == listObject.get(assignmentIndex).getNumber_of_exercises()) {
                    mOperationViewModel.storeUserExerciseData(mAssignmentData);
                    CommonKeyValueStore.putBoolean("assignmentDone", false);
                    finish();
                }
            } else {
                Log.i(TAG,"onSuccess");
                CommonUtils.shakeAnimation(next, animatorSet);
                CommonUtils.shakeAnimation(solutionInnerChildImageView, animatorSet);
                mSession.setEndTime((int) System.currentTimeMillis());
                mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

                // The duration is built from the second fields as h:m:s; a 3725-second gap gives
                // "1:2:5".
                AnalyticsHelper.logExerciseCompleted(this, CommonUtils.encodeLevelId(GAME, SECTION, levelCount+1), CommonKeyValueStore.getUserId(),
                        mOperationViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), (mSession.getEseconds()- mSession.getSseconds())/3600+":"+((mSession.getEseconds()- mSession.getSseconds())/60%60)+":"+ ((mSession.getEseconds()- mSession.getSseconds())%60), "Number's to be Added :" + numberCarryLayout.getNumber() + "+" + numberLayout.getNumber(), "Carry :" + numberCarryLayout.getCarry() + " Answer :" + answerLayout.getAnswer(), null, null, null, null, null, null, wrontAttempts, restarts);
                mOperationViewModel.storeUserProgress(GAME, SECTION, levelCount+1);
                mSession.initstartTimeSession(0,0,0,0);
                mSession.setStartTime((int) System.currentTimeMillis());
                mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
                mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
                mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));

                wrontAttempts = 0;
                restarts = 0;
                if (mOperationViewModel.getSuccessfulTrials() % 40 == 0) {
                    new Review(this, this).getReviewInfo();
                }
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

        wrontAttempts++;
        AnalyticsHelper.logExerciseFailed(this, CommonUtils.encodeLevelId(GAME, SECTION, levelCount+1), CommonKeyValueStore.getUserId(),
                mOperationViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(),(mSession.getEseconds()- mSession.getSseconds())/3600+":"+((mSession.getEseconds()- mSession.getSseconds())/60%60)+":"+ ((mSession.getEseconds()- mSession.getSseconds())%60), "Number's to be Added :" + numberCarryLayout.getNumber() + "+" + numberLayout.getNumber(),
                "Carry :" + numberCarryLayout.getCarry() + " Answer :" + answerLayout.getAnswer(), null, null, null, null, null, null, wrontAttempts);
    }

    @Override
    protected void saveProgress() {
        pushMove();
        SharedPreferencesUtil.saveStack(stack, "AdditionStack");
        SharedPreferencesUtil.saveStarCount(starCount, "AdditionStars");
        SharedPreferencesUtil.saveLevel(currentLevel, "AdditionLevel");
    }

    @Override
    protected void loadProgress() {
        Deque<AddSubObject> stack = SharedPreferencesUtil.loadStack("AdditionStack");
        starCount = SharedPreferencesUtil.loadStarCount("AdditionStars");
        currentLevel = SharedPreferencesUtil.getLevel("AdditionLevel");
        if (stack.isEmpty())
            generateNewNumber();
        else {
            this.stack = stack;
            popMove();
        }
    }


    @Override
    protected void onPause() {
        Log.d("Operation", "OnPause");
        if (isAssigmentOpen && CommonKeyValueStore.getBoolean("assignmentDone"))
        {
            mOperationViewModel.storeUserExerciseData(mAssignmentData);
            CommonKeyValueStore.putBoolean("assignmentDone",false);
        }
        super.onPause();
    }

    @Override

    protected boolean isSolved() {
        boolean isFailed = false;

        String number1 = numberCarryLayout.getNumber();
        String number2 = numberLayout.getNumber();
        String carry = numberCarryLayout.getCarry();
        String answer = answerLayout.getAnswer();

        int actualAnswer1 = Integer.valueOf(number1);
        int actualAnswer2 = Integer.valueOf(number2);
        String actualSum = String.valueOf(actualAnswer1 + actualAnswer2);

        for (int i = answer.length() - 1; i >= 0; i--) {
            if (actualSum.charAt(i) != answer.charAt(i)) {
                answerLayout.setWrong(i);
                isFailed = true;
            } else {
                answerLayout.setCorrect(i);
            }
        }

        int carryIndex;
        int carryInt;
        int sum;
        int num1Int;
        int num2Int;
        int thirdRow;

        // The second number is indexed separately so that its digits line up from the right with
        // the first number's digits.
        int currentNumberIndex = number2.length() - 1;
        for (int i = number1.length() - 1; i > 0; i--) {
            num1Int = getDigitFromNumber(number1, i);
            num2Int = getDigitFromNumber(number2, currentNumberIndex);
            carryInt = getDigitFromNumber(carry, i);
            int firstTwoRows = num1Int + num2Int + carryInt;
            thirdRow = getNumber(carry.charAt(i - 1));
            sum = firstTwoRows / 10;
            if (sum != thirdRow) {
                isFailed = true;
                numberCarryLayout.setWrong(i - 1);
            } else {
                numberCarryLayout.setCorrect(i - 1);
            }
            currentNumberIndex--;
        }

        return !isFailed;
    }

    /**
     * Snapshots both numbers, the carry row and the answer, then pushes the snapshot onto the
     * stack head for popMove.
     */
    protected void pushMove() {
        AddSubObject subObj = new AddSubObject();
        subObj.setNum1(numberCarryLayout.getNumber());
        subObj.setCarry(numberCarryLayout.getCarry());
        subObj.setNum2(numberLayout.getNumber());
        subObj.setAnswer(answerLayout.getAnswer());
        stack.push(subObj);
        Log.e("Push", subObj.toString());
    }

    @Override
    protected void generateNewNumber() {
        int[] numbers = new int[2];
        levelHelper.getLevelNumbers(currentLevel, numbers);
        String numberCarry = String.valueOf(numbers[0]);
        String number2 = String.valueOf(numbers[1]);
        int answerSize = String.valueOf(numbers[0] + numbers[1]).length();
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < answerSize; i++) {
            answer.append('0');
        }

        numberCarryLayout.initLayout(this, numberCarry, answer.toString(), false, true);
        numberLayout.initLayout(this, number2);
        answerLayout.initLayout(this, answer.toString());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSolved) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentFactor = null;
                if (ViewUtil.pureInViewBounds(factorsRecyclerView, x, y))
                    currentFactor = ViewUtil.getFactorTextWithinBounds(factorsRecyclerView, x, y);
                if (currentFactor != null)
                    ViewUtil.addMovingFactor(this, currentFactor, mainLayout, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentFactor != null) {
                    // The guide arrow appears only on the first level, and the hand hint only on
                    // the first two.
                    if (levelCount < 1)
                        arrowLineView.setVisibility(View.VISIBLE);
                    answerLayout.resetBackgrounds();
                    numberCarryLayout.resetBackgrounds();
                    currentAnswerIndex = -1;
                    currentNumberCarryIndex = -1;
                    // The floating digit is always the last child of mainLayout, so removing that
                    // child before adding a new copy keeps only one copy on screen.
                    if (mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof TextView)
                        mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    ViewUtil.addMovingFactor(this, currentFactor, mainLayout, x, y);
                    if (ViewUtil.pureInViewBounds(answerLayout, x, y - ViewUtil.dpToPx(80)))
                        currentAnswerIndex = answerLayout.getAnswerIndex((int) x, (int) y - ViewUtil.dpToPx(80));
                    if (currentAnswerIndex == -1 && ViewUtil.pureInViewBounds(numberCarryLayout, x, y - ViewUtil.dpToPx(80)))
                        currentNumberCarryIndex = numberCarryLayout.getNumberCarryIndex((int) x, (int) y - ViewUtil.dpToPx(80));
                    pointEnd.x = answerLayout.getX() + answerLayout.getWidth() / 2 + scrollView.getX();
                    pointEnd.y = answerLayout.getY() + answerLayout.getHeight() / 2 + scrollView.getY();
                    pointStart.x = x;
                    pointStart.y = y;
                    arrowLineView.setPoint(pointStart, pointEnd);
                    arrowLineView.draw();
                }
                break;
            case MotionEvent.ACTION_UP:
                arrowLineView.setVisibility(View.GONE);
                if (mainLayout.getChildCount() > 0 && mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof TextView) {
                    mainLayout.removeViewAt(mainLayout.getChildCount() - 1);

                    if (currentAnswerIndex != -1) {
                        // The board is pushed before the cell changes, so popping the stack undoes
                        // exactly this drop.
                        pushMove();
                        answerLayout.setAnswer(currentAnswerIndex, Integer.parseInt(currentFactor.getText().toString()));
                        solutionInnerChildImageView.setImageResource(R.drawable.ic_check);
                        if (levelCount < 2) {
                            hand_pointing.setVisibility(View.VISIBLE);
                            CommonUtils.shakeAnimation(hand_pointing, animatorSetHandPoint);
                        }
                    }
                    if (currentNumberCarryIndex != -1) {
                        pushMove();
                        setTheCarry();
                    }
                }
                // Drag state is cleared on every release, including drops outside any cell.
                currentFactor = null;
                currentAnswerIndex = -1;
                currentNumberCarryIndex = -1;
                invalidateOptionsMenu();

        }
        return true;
    }

    /**
     * Carries can only be 0 or 1, so any digit above 1 is stored as 1; dropping 7 sets 1, and
     * dropping 0 keeps 0.
     */
    protected void setTheCarry() {
        String carry = currentFactor.getText().toString();

        if (Integer.parseInt(carry) > 1)
            carry = "1";
        numberCarryLayout.setCarry(currentNumberCarryIndex, Integer.parseInt(carry));
        solutionInnerChildImageView.setImageResource(R.drawable.ic_check);
    }


    @Override
    protected void reset() {
        stack.clear();
        super.reset();
    }

    @Override
    protected void popMove() {
        AddSubObject subObj = stack.pop();
        numberCarryLayout.initLayout(this, subObj.getNum1(), subObj.getCarry(), false, true);
        numberLayout.initLayout(this, subObj.getNum2());
        answerLayout.initLayout(this, subObj.getAnswer());
        Log.e("Pop", subObj.toString());
    }

    @Override
    protected boolean isStackEmpty() {
        return stack.isEmpty();
    }
}
