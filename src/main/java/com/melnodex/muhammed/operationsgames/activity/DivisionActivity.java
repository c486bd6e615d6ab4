/*
 * Runs a long-division exercise screen. It takes a dividend and divisor from the level helper and
 * builds a quotient row plus alternating product and remainder rows, all starting as zeros. The
 * user drags digits 0–9 from a grid onto those cells. Before each drop, the current board is saved
 * as a snapshot on a deque, so a reload can return to the first snapshot and saved progress can be
 * restored. isSolved recomputes every long-division value and marks each cell right or wrong. The
 * base-class hooks then drive stars, level advancement, assignment progress, session timing and
 * analytics, with separate paths for teacher tests, assignments and normal play.
 */
package com.melnodex.muhammed.operationsgames.activity;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.melnodex.muhammed.operationsgames.levelhelpers.DivisionLevelHelper;
import com.melnodex.muhammed.operationsgames.model.MultDivObject;
import com.melnodex.muhammed.operationsgames.util.SharedPreferencesUtil;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;
import com.melnodex.muhammed.operationsgames.view.AnswerLayout;
import com.melnodex.muhammed.operationsgames.view.CustomRecyclerView;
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

import static com.melnodex.muhammed.operationsgames.util.ViewUtil.addMovingFactor;
import static com.melnodex.muhammed.operationsgames.util.ViewUtil.dpToPx;
import static com.melnodex.muhammed.operationsgames.util.ViewUtil.getFactorTextWithinBounds;
import static com.melnodex.muhammed.operationsgames.util.ViewUtil.pureInViewBounds;
import static com.dratania.common.common.CommonUtils.animations;
import static com.dratania.common.common.CommonUtils.encodeLevelId;
import static com.dratania.common.common.CommonUtils.forceLTRIfSupported;
import static com.dratania.common.common.CommonUtils.getLocalTime;
import static com.dratania.common.common.CommonUtils.rotateInAnimation;
import static com.dratania.common.common.CommonUtils.starShakeAnimation;

/**
 * Overrides the base operation screen's hooks (initiateActivity, checkMoves, onSuccess, popMove
 * and the rest) to supply division-specific layout, checking and progress handling.
 */
public class DivisionActivity extends BaseOperationActivity {

    /**
     * Assignment passed in the intent; read only when isAssigmentOpen is true.
     */
    private Assignmentsdata mAssignmentData;
    private OperationViewModel mOperationViewModel;
    /**
     * When true, progress is counted per exercise of the assignment rather than per level.
     */
    private Boolean isAssigmentOpen;
    /**
     * When true, success records nothing, and Next just leaves the screen.
     */
    private Boolean teacherTestGame;

    protected ConstraintLayout mainLayout;
    protected VScroll scrollView;
    protected NumberLayout numberLayout1;
    protected NumberLayout numberLayout2;
    protected LinearLayout addedAnswersLayout;
    protected AnswerLayout answerLayout;

    /**
     * Identifiers sent to analytics and to storeUserProgress; the games list lookups below use
     * index 1 and section index 3, one less than these.
     */
    private static final int GAME = 2, SECTION = 4;
    /**
     * Zero-based index of the current level, shared statically; analytics and storage receive
     * levelCount + 1.
     */
    public static int levelCount = 0;
    /**
     * Per-exercise counters of failures and reloads, passed to analytics and zeroed whenever an
     * exercise ends or Next is pressed.
     */
    private int wrontAttempts, restarts;

    LottieAnimationView animationView;

    /**
     * Snapshots of the board taken before each drop, newest on top; resolve unwinds it to the
     * oldest one, which is the board before the first drop.
     */
    protected Deque<MultDivObject> stack = new ArrayDeque<>();

    protected TextView currentFactor;
    /**
     * Index of the quotient cell under the dragged digit, or -1 if there is none.
     */
    protected int currentAnswer = -1;
    /**
     * Cell index inside currentAnswerLayout, one of the added rows; -1 means no row target.
     */
    protected int currentNumberCarry = -1;
    protected AnswerLayout currentAnswerLayout = null;
    /**
     * Row of zeros sized when the last added row is built in addAnswerLayout.
     */
    private NumberLayout endingZero;
    /**
     * Shared by the shake animations started on success; cancelling it on Next or reload stops
     * them.
     */
    AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Holds start and end times; each duration reported to analytics is measured from these
     * values.
     */
    private Session mSession = new Session();
    private String TAG = "Division-TAG";

    {
        // Instance initialiser, so both flags are false before onCreate reads the intent extras.
        isAssigmentOpen = teacherTestGame =false;
    }

    @SuppressLint("InvalidAnalyticsName")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        forceLTRIfSupported(this);
        super.onCreate(savedInstanceState);
        // The view model supplies the level index, the games progress data and the assignment
        // upload state.
        mOperationViewModel = ViewModelProviders.of(this).get(OperationViewModel.class);
        mAssignmentData = (Assignmentsdata) getIntent().getSerializableExtra("assignmentdata");
        isAssigmentOpen = getIntent().getBooleanExtra("isAssignmentData", false);
        teacherTestGame = getIntent().getBooleanExtra("teacherTestGame", false);
        // Must follow reading the intent, because the observers it registers use teacherTestGame
        // and isAssigmentOpen.
        subscribeViewModel();
       // Analytics failures are swallowed so that opening the screen does not depend on them.
       try {
           AnalyticsHelper.logGameOpened(this, CommonKeyValueStore.getUserId(), GAME, SECTION, levelCount + 1);
       }catch (Exception e){
           e.printStackTrace();
       }
        // Each of hours, minutes and seconds is the whole start time converted into that unit, not
        // a clock field; only the seconds are later subtracted to get durations.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
    }

    private void subscribeViewModel() {
        // Takes the level index from the view model on every subscribe, so the Next handler can
        // call this after setLevel to pick up the new level.
        levelCount = mOperationViewModel.getLevel().getValue();
        // Existing observers are removed first, because Next calls subscribeViewModel again and
        // would otherwise register the callback once more each time.
        mOperationViewModel.getGames().removeObservers(this);
        mOperationViewModel.getGames().observe(this, this::onGameUpdated);
        mOperationViewModel.assignmentProgressSent.observe(this, this::assignmentProgressUpdated);
    }

    private void assignmentProgressUpdated(Boolean result) {
        // The flag means progress is waiting to be sent, so a successful send (true) stores false.
        CommonKeyValueStore.putBoolean("assignmentDone", !result);
    }

    private void onGameUpdated(List<Game> games) {
        // An empty games list closes the screen after 400 ms; otherwise the progress bar is
        // updated.
        if (games.size() == 0) new Handler().postDelayed(DivisionActivity.this::onBackPressed, 400);
        else{
            if (teacherTestGame)return;
            if (isAssigmentOpen) {
                int totalExercices = mAssignmentData.getNumber_of_exercises();
                float taken_exercices = 0;
                try {
                    // Percentage of assignment exercises this user has done, e.g. 3 recorded
                    // entries out of 10 gives 30. A missing progress map or user entry raises
                    // NullPointerException and leaves it at 0.
                    taken_exercices = ((mAssignmentData.getProgressList().get(CommonKeyValueStore.getUsername())).size() / (float) totalExercices) * 100;
                } catch (NullPointerException e) {
                }
                levelsProgress.setProgress((int) taken_exercices);
            } else {
                // Progress is successful trials divided by required trials for the current level,
                // e.g. 2 of 5 gives 0.4, shown as 40.
                double totalTrials = games.get(1).getSections().get(3).getLevelsList().get(levelCount).getTrials(), v = (games.get(1).getSections().get(3).getLevelsList().get(levelCount).getSuccessfulTrials()) / totalTrials;
                levelsProgress.setProgress((int) (v * 100));
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_division);
    }

    @Override
    protected void initiateActivity() {
        // These two views are looked up before super.initiateActivity runs; the remaining views
        // are bound after it.
        solutionBackground = findViewById(R.id.solutionImage);
        factorsRecyclerView = findViewById(R.id.opfactorsRecycler);
        super.initiateActivity();

        mainLayout = findViewById(R.id.mainLayout);
        scrollView = findViewById(R.id.scrollView);
        numberLayout1 = findViewById(R.id.numberLayout1);
        numberLayout2 = findViewById(R.id.numberLayout2);
        addedAnswersLayout = findViewById(R.id.addedNumbersLayout);
        answerLayout = findViewById(R.id.answerLayout);

        animationView = findViewById(R.id.animation_view);
        endingZero = findViewById(R.id.endingZero);

        // The helper and its static current level must be set before generateNewNumber, which asks
        // the helper for the two numbers.
        levelHelper = new DivisionLevelHelper();
        currentLevel = DivisionLevelHelper.currentLevel;
        generateNewNumber();

        // Clears the undo stack, so the freshly built board starts with no snapshots.
        reset();
        // The draggable digits 0 to 9 shown in the factors grid.
        List<Integer> factors = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            factors.add(i);
        }
        factorsRecyclerView.setLayoutManager(new GridLayoutManager(this, getSpanCount()));
        factorsRecyclerView.setAdapter(new FactorsAdapter(this, factors));

        solutionBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the solution image runs the base class's check of the board.
                validateAndProceed();
            }
        });
    }

    @Override
    protected void onPause() {
        Log.d("Operation", "OnPause");
        // If this user's assignment progress is still pending when the screen pauses, it is sent
        // and the pending flag is cleared.
        if (isAssigmentOpen&& CommonKeyValueStore.getBoolean("assignmentDone")){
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
                // Next works only after the exercise is solved; otherwise a toast asks the user to
                // finish first.
                if (isSolved) {
                    if (teacherTestGame) {
                        DivisionActivity.this.onBackPressed();
                        return;
                    }
                    // In assignment mode, progress is re-read and shown, and the same board is
                    // reset for the next exercise; the level never changes.
                    if (isAssigmentOpen){
                        animatorSet.cancel();
                        subscribeViewModel();
                        onGameUpdated(mOperationViewModel.getGames().getValue());
                        reset();
                        next.setBackgroundResource(R.drawable.arrows);
                        wrontAttempts=0;
                        restarts=0;
                    }else {
                        animatorSet.cancel();
                        mSession.setEndTime((int) System.currentTimeMillis());
                        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
                        wrontAttempts=0;
                        restarts=0;
                        Game.Section.Level levelSect = mOperationViewModel.getGames().getValue().get(1).getSections().get(3).getLevelsList().get(levelCount);
                        next.setBackgroundResource(R.drawable.arrows);
                        // The level advances only once successful trials reach the required
                        // trials, and it wraps to 0 after the last level. Otherwise the same level
                        // is reset.
                        if (levelSect.getTrials() <= levelSect.getSuccessfulTrials()) {
                            levelCount++;
                            if (levelCount >= mOperationViewModel.getGames().getValue().get(1).getSections().get(3).getTotalLevels())
                                levelCount = 0;
                            @SuppressLint("InvalidAnalyticsName")
                            String level = encodeLevelId(GAME, SECTION, (levelCount + 1));
                            AnalyticsHelper.kEventLevelUp(DivisionActivity.this, CommonKeyValueStore.getUserId(), level, getLocalTime());
                            nextItemClicked();
                            reset();
                            // Stores the new level before subscribeViewModel, which reads
                            // levelCount back from the view model.
                            mOperationViewModel.setLevel(levelCount);
                            subscribeViewModel();
                            onGameUpdated(mOperationViewModel.getGames().getValue());
                        } else reset();
                    }
                } else {
                    Toast.makeText(DivisionActivity.this, "Complete level first", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void checkMoves() {
        // No stars left means the attempt counts as wrong. Three stars keep both stars lit, two
        // dim and shake star2, and fewer dim and shake both.
        if (starCount <= 0) isWrong = true;
        if (starCount == 3) {
            star2.setActivated(true);
            star1.setActivated(true);
        } else if (starCount == 2) {
            star1.setActivated(true);
            star2.setActivated(false);
            starShakeAnimation(star2, this);
        } else {
            star1.setActivated(false);
            star2.setActivated(false);
            starShakeAnimation(star1, this);
            starShakeAnimation(star2, this);
        }
        if (starCount == 3) solutionInnerChildImageView.setImageResource(R.drawable.ic_check);
        // A solved board shows the success icon and moves on; a wrong one disables Next and the
        // solution button until reload is pressed.
        if (isSolved) {
            solutionInnerChildImageView.setImageResource(R.drawable.ic_success_op);
            nextOperation();
        } else if (isWrong) {
            next.setEnabled(false);
            solutionBackground.setEnabled(false);
            next.setBackgroundResource(R.drawable.ic_wrong_op);
            reload.setBackgroundResource(R.drawable.ic_reload_op);
            rotateInAnimation(reload);
            solutionInnerChildImageView.setImageResource(R.drawable.ic_fail);
            // After 1.5 s the fail icon becomes the wrong icon, but only if isWrong is still set
            // at that moment.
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
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.isStopAnimate(reload);
                CommonUtils.isStopAnimate(next);
                animatorSet.cancel();
                next.setEnabled(true);
                solutionBackground.setEnabled(true);
                // Each reload counts as a restart for analytics. Resolve first restores the board
                // saved before the first drop, then reset empties the stack.
                restarts++;
                if (!isStackEmpty())
                    resolve();
                reset();
                next.setBackgroundResource(R.drawable.arrows);
                reload.setBackgroundResource(R.drawable.replay);
            }
        });
    }

    @Override
    protected void onSuccess() {
        animations(animationView, this, true);
        if (teacherTestGame)return;
        if (isAssigmentOpen) {
            // Finds this assignment's position in the stored list by id, then appends a timestamp
            // for this user as one completed exercise, creating the map or the user's list when
            // absent.
            ArrayList<Assignmentsdata> assignmentsdataList = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            int pos = -1;
            for (int i = 0; i < assignmentsdataList.size(); i++) {
                if (assignmentsdataList.get(i).getAssignmentId().equals(mAssignmentData.getAssignmentId())) {
                    pos = i;
                    break;
                }
            }
            Map<String, List<String>> map = mAssignmentData.getProgressList();
            if (map == null) {
                map = new HashMap<>();
                List<String> strings = new ArrayList<>();
                strings.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                map.put(CommonKeyValueStore.getUsername(), strings);
            } else {
                if (map.get(CommonKeyValueStore.getUsername()) == null) {
                    List<String> strings = new ArrayList<>();
                    strings.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    map.put(CommonKeyValueStore.getUsername(), strings);
                } else map.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
            }
            mAssignmentData.setProgressList(map);
            // Writes the updated assignment back into the stored list at the found position, so
            // later reads see the new count.
            assignmentsdataList.set(pos, mAssignmentData);

            //Mark the assignment progress as pending to be sent to the backend
            CommonKeyValueStore.putBoolean("assignmentDone", true);

            CommonKeyValueStore.putListObject(Constants.assignments, assignmentsdataList);
            CommonUtils.shakeAnimation(next, animatorSet);
            CommonUtils.shakeAnimation(solutionInnerChildImageView, animatorSet);
            wrontAttempts=0;
            restarts=0;
            // When the user's timestamp count equals the assignment's exercise count, progress is
            // sent at once, the pending flag is cleared and the screen closes.
            if ((assignmentsdataList.get(pos).getProgressList().get(CommonKeyValueStore.getUsername())).size() == assignmentsdataList.get(pos).getNumber_of_exercises()){
                mOperationViewModel.storeUserExerciseData(mAssignmentData);
                CommonKeyValueStore.putBoolean("assignmentDone", false);
                finish();
            }
            return;
        } else {
            CommonUtils.shakeAnimation(next, animatorSet);
            CommonUtils.shakeAnimation(solutionInnerChildImageView, animatorSet);
        }
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        // The elapsed seconds between start and end are split into h:m:s, e.g. 3725 seconds gives
        // 1:2:5. The dividend, divisor and entered answer are sent along.
        AnalyticsHelper.logExerciseCompleted(this, CommonUtils.encodeLevelId(GAME, SECTION, (levelCount + 1)), CommonKeyValueStore.getUserId(), mOperationViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), (mSession.getEseconds() - mSession.getSseconds()) / 3600 + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), "Number's to be Dividend :" + numberLayout1.getNumber() + "/" + numberLayout2.getNumber(),
                " Answer :" + answerLayout.getAnswer(), null, null, null, null, null, null, wrontAttempts, restarts);
        mOperationViewModel.storeUserProgress(GAME, SECTION, (DivisionActivity.levelCount + 1));
        // Restarts the session clock so the next exercise is timed from now.
        mSession.initstartTimeSession(0, 0, 0, 0);
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
        wrontAttempts=0;
        restarts=0;
        // Asks for an app review on every 40th successful trial (40, 80, …) unless a review is
        // already recorded.
        if (mOperationViewModel.getLevelSuccessfulTrials() % 40 == 0&&!CommonKeyValueStore.getReview()) {
            Review review = new Review(this, this);
            review.getReviewInfo();
        }
    }

    @Override
    protected void onFailed() {
        Log.i(TAG, "onFailed");
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        // Counts the failure before logging, so the first failure reports 1.
        wrontAttempts++;
        AnalyticsHelper.logExerciseFailed(this, CommonUtils.encodeLevelId(GAME, SECTION, (DivisionActivity.levelCount + 1)), CommonKeyValueStore.getUserId(), mOperationViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), (mSession.getEseconds() - mSession.getSseconds()) / 3600 + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), "Number's to be Dividend :" + numberLayout1.getNumber() + "/" + numberLayout2.getNumber(),
                " Answer :" + answerLayout.getAnswer(), null, null, null, null, null, null, wrontAttempts);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored once the board is solved; otherwise every event is consumed and also
        // forwarded to the scroll view.
        if (isSolved) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                currentFactor = null;
                currentAnswerLayout = null;
                // A drag starts only from a digit in the factors grid; a floating copy is added to
                // mainLayout, and scrolling is locked while dragging.
                if (pureInViewBounds(factorsRecyclerView, x, y)) {
                    currentFactor = getFactorTextWithinBounds(factorsRecyclerView, x, y);
                }
                if (currentFactor != null) {
                    addMovingFactor(this, currentFactor, mainLayout, x, y);
                    scrollView.setScrollable(false);
                } else {
                    scrollView.setScrollable(true);
                }
                scrollView.onTouchEvent(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (currentFactor != null) {
                    scrollView.setScrollable(false);
                    // Highlights and targets are cleared on every move, so only the cell under the
                    // current position stays marked.
                    if (currentAnswerLayout != null) {
                        currentAnswerLayout.resetBackgrounds();
                    }
                    answerLayout.resetBackgrounds();
                    currentAnswerLayout = null;
                    currentAnswer = -1;
                    currentNumberCarry = -1;
                    // The floating digit is the last child of mainLayout; it is removed and
                    // re-added at the new position.
                    if ((mainLayout.getChildAt(mainLayout.getChildCount() - 1)) instanceof TextView) {
                        mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    }
                    addMovingFactor(this, currentFactor, mainLayout, x, y);
                    if (pureInViewBounds(answerLayout, x, y - dpToPx(80))) { //drop target is checked 80dp above the touch point
                        currentAnswer = answerLayout.getAnswerIndex((int) x, (int) y - dpToPx(80));
                    }
                    // Added rows are searched only when no quotient cell is hit, so at most one of
                    // the two targets is set.
                    if (currentAnswer == -1) {
                        for (int i = 0; i < addedAnswersLayout.getChildCount(); ++i) {
                            if (addedAnswersLayout.getChildAt(i) instanceof AnswerLayout) {
                                AnswerLayout answerLayout = (AnswerLayout) addedAnswersLayout.getChildAt(i);
                                if (pureInViewBounds(answerLayout, x, y - dpToPx(80))) {
                                    currentAnswerLayout = answerLayout;
                                    break;
                                }
                            }
                        }
                        if (currentAnswerLayout != null) {
                            currentNumberCarry = currentAnswerLayout.getAnswerIndex((int) x, (int) y - dpToPx(80));
                        }
                    }
                } else {
                    scrollView.setScrollable(true);
                }
                scrollView.onTouchEvent(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // On release the floating copy is removed, and the digit is written only if a
                // target was found. The snapshot is pushed before writing, so the stack holds the
                // board as it was before this drop.
                if (mainLayout.getChildCount() > 0) {
                    if ((mainLayout.getChildAt(mainLayout.getChildCount() - 1)) instanceof TextView) {
                        mainLayout.removeViewAt(mainLayout.getChildCount() - 1);

                        if (currentAnswer != -1) {
                            pushMove();
                            answerLayout.setAnswer(currentAnswer, Integer.parseInt(currentFactor.getText().toString()));
                            solutionInnerChildImageView.setImageResource(R.drawable.ic_check);
                        }
                        if (currentNumberCarry != -1) {
                            pushMove();
                            currentAnswerLayout.setAnswer(currentNumberCarry, Integer.parseInt(currentFactor.getText().toString()));
                            solutionInnerChildImageView.setImageResource(R.drawable.ic_check);
                        }
                    }
                }
                // Clears drag state so the next gesture starts with no digit or target.
                currentFactor = null;
                currentAnswer = -1;
                currentNumberCarry = -1;
                invalidateOptionsMenu();
                scrollView.onTouchEvent(event);
                break;
            }
        }
        return true;
    }

    @Override
    protected void resolve() {
        // Discards all but the oldest snapshot, then restores it, bringing back the board as it
        // was before the first drop.
        while (stack.size() > 1) {
            stack.pop();
        }
        popMove();
    }

    protected void pushMove() {
        // Snapshot layout: the added rows in child order, then the quotient row last. popMove
        // relies on this order.
        MultDivObject multDivObject = new MultDivObject();
        multDivObject.setNum1(numberLayout1.getNumber());
        multDivObject.setNum2(numberLayout2.getNumber());
        List<String> addedAnswers = new ArrayList<>();
        for (int i = 0; i < addedAnswersLayout.getChildCount(); ++i) {
            if (addedAnswersLayout.getChildAt(i) instanceof AnswerLayout) {
                addedAnswers.add(((AnswerLayout) addedAnswersLayout.getChildAt(i)).getAnswer());
            }
        }
        addedAnswers.add(answerLayout.getAnswer());
        multDivObject.setAnswers(addedAnswers);
        stack.push(multDivObject);
        Log.e("Push", multDivObject.toString());
    }

    @Override
    protected void popMove() {
        // Rebuilds the board from the top snapshot; every entry except the last becomes an added
        // row, and the second-to-last is flagged as the last row so the ending zeros are rebuilt.
        MultDivObject multDivObject = stack.pop();
        List<String> answers = multDivObject.getAnswers();
        numberLayout1.initLayout(this, multDivObject.getNum1());
        numberLayout2.initLayout(this, multDivObject.getNum2());
        addedAnswersLayout.removeAllViews();
        for (int i = 0; i < answers.size() - 1; ++i) {
            addAnswerLayout(answers.get(i), i, i == answers.size() - 1 - 1);
        }
        answerLayout.initLayout(this, answers.get(answers.size() - 1));
        Log.e("Pop", multDivObject.toString());
    }

    @Override
    protected void saveProgress() {
        // Pushes the current board before saving, so loadProgress can pop it straight back as the
        // visible state.
        pushMove();
        SharedPreferencesUtil.saveStack(stack, "DivisionStack");
        SharedPreferencesUtil.saveStarCount(starCount, "DivisionStars");
        SharedPreferencesUtil.saveLevel(currentLevel, "DivisionLevel");
    }

    @Override
    protected void loadProgress() {
        Deque<MultDivObject> tempStack = SharedPreferencesUtil.loadStack("DivisionStack");
        starCount = SharedPreferencesUtil.loadStarCount("DivisionStars");
        currentLevel = SharedPreferencesUtil.getLevel("DivisionLevel");
        // With nothing saved a new problem is generated; otherwise the saved stack replaces the
        // current one and its top is shown.
        if (tempStack.isEmpty()) {
            generateNewNumber();
        } else {
            stack = tempStack;
            popMove();
        }
    }

    @Override
    protected void generateNewNumber() {
        addedAnswersLayout.removeAllViews();
        int[] numbers = new int[2];
        levelHelper.getLevelNumbers(currentLevel, numbers);
        String num1 = String.valueOf(numbers[0]);
        String num2 = String.valueOf(numbers[1]);
        StringBuilder ansBuilder = new StringBuilder();
        // The quotient row has one cell per dividend digit, all starting at 0.
        for (int i = 0; i < num1.length(); ++i) {
            ansBuilder.append('0');
        }
        numberLayout1.initLayout(this, num1);
        numberLayout2.initLayout(this, num2);
        answerLayout.initLayout(this, ansBuilder.toString());
        int startingIndex = getStartingIndex();
        // One product row and one remainder row per quotient step, minus the trailing remainder.
        // E.g. 156 / 12 has startingIndex 1, so (3 − 1) × 2 − 1 = 3 rows, with widths of 3, 4 and
        // 4 zeros.
        int loops = (num1.length() - startingIndex) * 2 - 1;
        for (int i = 0; i < loops; ++i) {
            StringBuilder addedAnswer = new StringBuilder();
            if (i == 0) {
                // The first product row covers the leading digits up to startingIndex plus one
                // extra cell; later rows widen by one for each step, since (i + 1) / 2 counts the
                // steps.
                for (int j = 0; j <= startingIndex + 1; ++j) {
                    addedAnswer.append('0');
                }
            } else {
                for (int j = 0; j <= ((i + 1) / 2) + 1 + startingIndex; ++j) {
                    addedAnswer.append('0');
                }
            }
            addAnswerLayout(addedAnswer.toString(), i, i == loops - 1);
        }
    }

    private int getStartingIndex() {
        // Finds the zero-based index of the shortest prefix of the dividend that the divisor goes
        // into. E.g. for 156 / 12, "1" gives 0 and "15" gives 1, so it returns 1.
        int startingIndex = 0;
        while (true) {
            if (Integer.valueOf(numberLayout1.getNumber().substring(0, startingIndex + 1)) / Integer.valueOf(numberLayout2.getNumber()) >= 1) {
                break;
            }
            ++startingIndex;
        }
        return startingIndex;
    }

    private void addAnswerLayout(String number, int index, boolean lastLayout) {
        AnswerLayout answerLayout = new AnswerLayout(this);
        // Even indexes are product rows, followed by a separator line; odd indexes are remainder
        // rows with none. Index 0 passes 1 where (index + 1) / 2 would give 0.
        if (index == 0) {
            answerLayout.initLayout(this, number, 1, true);
            addedAnswersLayout.addView(answerLayout);
            addLine();
        } else if (index % 2 == 0) {
            answerLayout.initLayout(this, number, (index + 1) / 2, true);
            addedAnswersLayout.addView(answerLayout);
            addLine();
        } else {
            answerLayout.initLayout(this, number, (index + 1) / 2, false);
            addedAnswersLayout.addView(answerLayout);
        }
        if (lastLayout) {
            // Builds zeros from position (index + 1) / 2 to the row's length. E.g. last row 2 of
            // width 4 gives 3 zeros; when the only row is index 0, one more zero is dropped.
            StringBuilder endingZeroBuilder = new StringBuilder();
            for (int i = ((index + 1) / 2); i < number.length(); ++i) {
                endingZeroBuilder.append('0');
            }
            if (index == 0) {
                endingZero.initLayout(this, endingZeroBuilder.toString().substring(0, endingZeroBuilder.toString().length() - 1));
            } else {
                endingZero.initLayout(this, endingZeroBuilder.toString());
            }
        }
    }

    private void addLine() {
        View view = new View(this);
        // A 2 dp accent-coloured separator with 8 dp margins, placed under each product row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(2));
        layoutParams.setMargins(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.color.colorAccent1);
        addedAnswersLayout.addView(view);
    }

    @Override
    protected boolean isSolved() {
        String num1 = numberLayout1.getNumber();
        String num2 = numberLayout2.getNumber();
        String ans = answerLayout.getAnswer();
        Integer i2 = Integer.valueOf(num2);
        // The true quotient is left-padded with zeros to the answer width, e.g. 156 / 12 = 13
        // becomes "013". Every cell is then compared and marked, so all wrong cells are shown at
        // once.
        String correctAns = String.valueOf(Integer.valueOf(num1) / i2);
        while (correctAns.length() < ans.length()) {
            correctAns = "0" + correctAns;
        }
        boolean wrong = false;
        for (int i = ans.length() - 1; i >= 0; --i) {
            if (correctAns.charAt(i) != ans.charAt(i)) {
                answerLayout.setWrong(i);
                wrong = true;
            } else {
                answerLayout.setCorrect(i);
            }
        }
        List<AnswerLayout> addedNumbers = new ArrayList<>();
        for (int i = 0; i < addedAnswersLayout.getChildCount(); ++i) {
            if (addedAnswersLayout.getChildAt(i) instanceof AnswerLayout) {
                addedNumbers.add((AnswerLayout) addedAnswersLayout.getChildAt(i));
            }
        }
        for (int lineNumber = 0; lineNumber < addedNumbers.size(); ++lineNumber) {
            AnswerLayout currentAnswerLayout = addedNumbers.get(lineNumber);
            // Converts the zero-based index from getStartingIndex into a prefix length, e.g. 2 for
            // 156 / 12, so substring(0, startingIndex) is the first partial dividend "15".
            int startingIndex = getStartingIndex() + 1;
            String correctValue;
            if (lineNumber == 0) {
                // The first row is the first partial dividend rounded down to a multiple of the
                // divisor: 15 / 12 × 12 = 12.
                correctValue = String.valueOf((Integer.valueOf(num1.substring(0, startingIndex)) / i2) * i2);
            } else {
                if (lineNumber % 2 == 0) {
                    int insertStartingIndex = startingIndex + (lineNumber - 1) / 2;
                    // Later product rows take the previous remainder times 10, add the next digit,
                    // and round down to a multiple of the divisor: (15 % 12) × 10 + 6 = 36, and 36
                    // / 12 × 12 = 36.
                    correctValue = String.valueOf((((Integer.valueOf(num1.substring(0, insertStartingIndex)) % i2) * 10) + (num1.charAt(insertStartingIndex) - '0')) / i2 * i2);
                } else {
                    int insertStartingIndex = startingIndex + lineNumber / 2;
                    // Remainder rows hold the previous remainder times 10 plus the next digit
                    // brought down, e.g. 3 × 10 + 6 = 36.
                    correctValue = String.valueOf(((Integer.valueOf(num1.substring(0, insertStartingIndex)) % i2) * 10) + (num1.charAt(insertStartingIndex) - '0'));
                }
            }
            // Expected values are left-padded to the row's width, e.g. "12" becomes "012" and "36"
            // becomes "0036", so the cells line up digit by digit.
            while (currentAnswerLayout.getAnswer().length() != correctValue.length()) {
                correctValue = "0" + correctValue;
            }
            for (int i = 0; i < correctValue.length(); ++i) {
                if (correctValue.charAt(i) != currentAnswerLayout.getAnswer().charAt(i)) {
                    currentAnswerLayout.setWrong(i);
                    wrong = true;
                } else {
                    currentAnswerLayout.setCorrect(i);
                }
            }
        }
        return !wrong;
    }

    @Override
    protected boolean isStackEmpty() {
        return stack.isEmpty();
    }

    @Override
    protected void reset() {
        // Empties the undo stack before the base reset, so no snapshot from the previous board
        // survives it.
        stack.clear();
        super.reset();
    }

}
