/*
 * Runs a fraction-addition exercise. Two fractions joined by a "+" sit in a container, and the
 * player drags factors in three ways: onto the opposite part of the same fraction to divide them
 * away, onto the other fraction to multiply it, or in from a palette. Once both denominators
 * agree, one fraction can be dragged onto the other to sum them. onTouchEvent drives each gesture
 * through down, move and up, keeping the dragged item and its drop target in shared fields, while
 * draw and calculateTextSize re-render and rescale after each change. Success and failure log
 * analytics, then either record assignment progress or store level progress.
 */
package com.dratania.fraction.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.AppReview.Review;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Constants;
import com.dratania.common.common.Models.Game;
import com.dratania.common.common.Session;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.fraction.R;
import com.dratania.fraction.levels.Level;
import com.dratania.fraction.levels.LevelsLoader;
import com.dratania.fraction.models.ComposedNumber;
import com.dratania.fraction.util.ViewUtil;
import com.dratania.fraction.view.ComposedText;
import com.dratania.fraction.view.FactorText;
import com.dratania.fraction.view.FractionLinearLayout;
import com.dratania.fraction.view.HScroll;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Extends SimplificationActivity and relies on state it declares, such as progressBar, levelCount,
 * fractionsContainer, currentFactor, TEXT_SIZE and the isSolved and isWrong flags. It overrides
 * that class's hooks, including initiateActivity, loadProgress, draw, onSuccess and onFailed.
 */
public class AdditionActivity extends SimplificationActivity {

    private Assignmentsdata mAssignmentData;
    /**
     * Boxed flag read from the "isAssignmentData" extra; when true, progress, the next button and
     * success handling all follow the assignment path.
     */
    private Boolean isAssigmentOpen = false;
    private HScroll scrollView;
    /**
     * Pixel height of the system status bar, read from the platform "status_bar_height" dimension;
     * it stays 0 if that resource is not found.
     */
    private int statusBarHeight;

    /**
     * Last touch position; dragLayout scrolls by the difference to the new position and then
     * stores it, so each move scrolls only by the change since the previous event.
     */
    protected float fixedX;
    protected float fixedY;
    /**
     * Holds the exercise timing: the start is set on open and after each success, and the end is
     * set on the next tap, success or failure.
     */
    private Session mSession = new Session();
    private String TAG = "Addition-TAG";
    /**
     * Whole fraction picked up on ACTION_DOWN while the fractions can be added; cleared by
     * resetViews.
     */
    protected FractionLinearLayout currentFraction;
    /**
     * Numerator or denominator that owns the factor picked up on ACTION_DOWN.
     */
    protected ComposedText currentComposedText;
    // 0: no factor, 1: numerator factor, 2: denominator factor
    protected int currentType;
    protected View destination; // current drop target of the drag
    /**
     * Only the FractionLinearLayout children of fractionsContainer, in container order; rebuilt by
     * fillFractionsList.
     */
    protected List<FractionLinearLayout> fractionsList = new ArrayList<>();
    /**
     * One flag per fraction; fractionsShouldBeAdded sets both when denominators match, and
     * canAddFractions() needs both before a whole fraction can be dragged.
     */
    protected boolean[] canAddFractions = {false, false};
    protected final boolean[] isHalfAdded = {false, false};
    /**
     * Numerator or denominator facing the dragged factor, passed to validateDivisionMove when the
     * factor is released on another factor.
     */
    protected ComposedText destinationComposedText;
    private LevelsLoader levelsLoader;
    private FractionViewModel mFractionViewModel;
    /**
     * Factor picked inside a fraction; when it is set it is highlighted in preference to
     * currentFraction.
     */
    protected FactorText currentFactorText;
    /**
     * Identifiers sent with analytics and stored progress together with the one-based level number
     * levelCount + 1.
     */
    private static final int GAME = 6 , SECTION = 3;
    /**
     * Failures since the last success, level change or next tap; incremented in onFailed before it
     * is logged.
     */
    private int wrontAttempts;
    /**
     * Taps of the update button, sent with the exercise-completed event and cleared with
     * wrontAttempts.
     */
    private int restarts;
    protected boolean[] isFractionAdded = {false, false};
    private Boolean teacherTestGame = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fetched before super.onCreate so the view model is already set if the superclass setup
        // calls overridden hooks such as loadProgress, which reach it through generateFraction.
        mFractionViewModel = ViewModelProviders.of(this).get(FractionViewModel.class);
        super.onCreate(savedInstanceState);
        // May be null when the extra is absent; the assignment paths read it only when
        // isAssigmentOpen is true.
        mAssignmentData = (Assignmentsdata) getIntent().getSerializableExtra("assignmentdata");
        isAssigmentOpen = getIntent().getBooleanExtra("isAssignmentData",false);
        teacherTestGame = getIntent().getBooleanExtra("teacherTestGame",false);

        // Fills levelCount from the view model before the analytics call and the log line, which
        // both use it.
        subscribeViewModel();
        setProgressBarHeightLandscape();
        // Exceptions from the analytics call are swallowed, so a logging error does not stop the
        // screen from opening.
        try{
            AnalyticsHelper.logGameOpened(AdditionActivity.this, CommonKeyValueStore.getUserId(), GAME, SECTION, (levelCount + 1));

        }catch (Exception ignored){}
        Log.i(TAG, "Username :" + mFractionViewModel.getUsername() + "|SuccessfulTrails :" + mFractionViewModel.getLevelSuccessfulTrials() + " |Game :" + GAME + " |Section :" + SECTION + " |Level :" + levelCount);
        // Time is kept as an int of milliseconds, and each of hour, minute and second is the whole
        // time converted to that unit, not a clock component; the duration strings later subtract
        // only the second values.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));

    }

    /**
     * Sets the progress bar height to half of what CommonUtils.getStatusBarHeight returns; for
     * example, 48 gives 24 px.
     */
    private void setProgressBarHeightLandscape() {
        int screenHeight = CommonUtils.getStatusBarHeight(this);
        int _120dp = screenHeight / 2;
        progressBar.getLayoutParams().height = _120dp;
    }

    private void subscribeViewModel(){
        // Read once from the LiveData's current value; later level changes update levelCount
        // directly in the next button handler.
        levelCount = mFractionViewModel.getLevel().getValue();
        mFractionViewModel.getGames().observe(this, this::onGameUpdated);
        mFractionViewModel.assignmentProgressSent.observe(this, this::assignmentProgressUpdated);

    }

    /**
     * Stores the inverse of the received flag under "assignmentDone", so receiving true stores
     * false. onPause reads this key to decide whether to send exercise data.
     */
    private void assignmentProgressUpdated(Boolean assignmentCompleted) {
        CommonKeyValueStore.putBoolean("assignmentDone", !assignmentCompleted);
    }

    @Override
    protected void onGameUpdated(List<Game> games) {
        if ( games.size() == 0 ) {
            new Handler().postDelayed(
                    this::onBackPressed, 300
            );
        } else if (teacherTestGame) {
            return;
        } else if (isAssigmentOpen != null && isAssigmentOpen) {
            int totalQuestions = mAssignmentData.getNumber_of_exercises();
            try {
                // The cast to float comes before dividing so the percentage is not truncated to 0;
                // for example, 3 of 8 done gives 37.5, shown as 37. A missing progress list or
                // user entry is caught and leaves the bar unchanged.
                float completedQuestions = ( float ) mAssignmentData.getProgressList().get(CommonKeyValueStore.getUsername()).size() / totalQuestions  * 100;
                progressBar.setProgress(( int ) completedQuestions);
            } catch (IndexOutOfBoundsException | NullPointerException ignore) {}
        } else {
            // The values are read from the view model's current list, not the games argument. With
            // 2 successful trials out of 5, the bar shows (2 / 5) * 100 = 40.
            double trialsInLevel = mFractionViewModel.getGames().getValue().get(5).getSections().get(2).getLevelsList().get(levelCount).getTrials();
            double totalTrials = mFractionViewModel.getGames().getValue().get(5).getSections().get(2).getLevelsList().get(levelCount).getSuccessfulTrials();
            totalTrials = (totalTrials / trialsInLevel) * 100;
            progressBar.setProgress((int) totalTrials);
        }

    }

    @Override
    protected void initiateActivity(){
        // Reads the status bar height before the superclass setup, so it is in place for touch
        // highlighting.
        calculateStatusBarHeight();
        super.initiateActivity();
        // initiate horizontal scroll view
        scrollView = findViewById(R.id.horizontalScrollView);

        // initiate numbers max_textSizes
        Point size = new Point();
        WindowManager manager = ( WindowManager ) getSystemService(WINDOW_SERVICE);
        if ( manager != null ) {
            manager.getDefaultDisplay().getSize(size);
        }
        // Base text size is derived from display width by integer division; for example, 1080 px
        // gives 14. If the window manager is null, the size stays 0.
        DEF_TEXT_SIZE = size.x / 74;
        TEXT_SIZE = DEF_TEXT_SIZE;

        // initialize back button
        ImageButton backButton = findViewById(R.id.back_button);
        backButton.setBackground(null);
        backButton.setOnClickListener(v -> onBackPressed());

        // Counts a restart and runs the same resolve, reset and draw sequence the next button
        // uses, without changing levelCount.
        updateButton.setOnClickListener(v -> {

            restarts++;
            resolve();
            reset();
            draw();

        });

        nextButton.setOnClickListener(v -> {
            // In a teacher test, next only leaves the screen.
            if (teacherTestGame) {
                onBackPressed();
                return;
            }
            if (isAssigmentOpen) {
                // The assignment path advances only from a correct, solved exercise. It refreshes
                // the progress bar and clears the counters but never changes levelCount.
                if (!isSolved || isWrong ) {
                    Toast.makeText(this, "Complete the level first", Toast.LENGTH_LONG).show();
                } else {
                    onGameUpdated(mFractionViewModel.getGames().getValue());
                    wrontAttempts = 0;
                    restarts = 0;
                    resolve();
                    reset();
                    draw();
                }
            } else {
                // The end time and the counter reset happen on every tap in this path, even when
                // the level is not complete.
                mSession.setEndTime((int) System.currentTimeMillis());
                mSession.setEhour( (int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                mSession.setEminiute( (int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                mSession.setEseconds( (int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
                wrontAttempts = 0;
                restarts = 0;
                if ( !isSolved || isWrong) {
                    Toast.makeText(this, "Complete the level first", Toast.LENGTH_LONG).show();
                } else {
                    // The level advances only once successful trials have reached the level's
                    // trial count. Past the last level it wraps to 0; for example, with 10 levels,
                    // level 9 becomes 10 and then 0. The level-up event reports the new levelCount
                    // + 1.
                    if ( mFractionViewModel.getGames().getValue().get(5).getSections().get(2).getLevelsList().get(levelCount).getTrials()
                            <= mFractionViewModel.getGames().getValue().get(5).getSections().get(2).getLevelsList().get(levelCount).getSuccessfulTrials()
                    ) {
                        this.levelCount++;
                        if ( levelCount >= mFractionViewModel.getGames().getValue().get(5).getSections().get(2).getTotalLevels() ) {
                            levelCount = 0;
                        }
                        AnalyticsHelper.kEventLevelUp(AdditionActivity.this, CommonKeyValueStore.getUserId()
                                , CommonUtils.encodeLevelId(GAME, SECTION, (levelCount + 1)), CommonUtils.getLocalTime());
                        // Storing the level in the view model matters because generateFraction
                        // reads the level from there when picking new numbers.
                        mFractionViewModel.setLevel(levelCount);
                        // Refreshes the progress bar for the new level before the exercise is
                        // rebuilt.
                        onGameUpdated(mFractionViewModel.getGames().getValue());
                    }
                    resolve();
                    reset();
                    draw();
                }
            }
        });
    }

    @Override
    public void onPause() {
        // When leaving an assignment with "assignmentDone" still true, the recorded progress is
        // sent and the flag is cleared so it is not sent twice.
        super.onPause();
        if(isAssigmentOpen) {
            if (CommonKeyValueStore.getBoolean("assignmentDone")) {
                mFractionViewModel.storeUserExerciseData(mAssignmentData);
                CommonKeyValueStore.putBoolean("assignmentDone", false);
            }
        }
    }

    @Override
    protected void onSuccess() {
        CommonUtils.animations(findViewById(R.id.animation_view), AdditionActivity.this, true);
        if (teacherTestGame){
            return;
        } else if (isAssigmentOpen && isSolved && !isWrong) {
            if (isSolved && !isWrong) {
                Map<String, java.util.List<String>> currentProgressMap;
                // Index of this assignment in the stored list, found by matching assignment ids;
                // it is not the assignment's own id.
                int assignmentId = -1;
                ArrayList<Assignmentsdata> assignmentsData = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
                for (int i = 0; i < assignmentsData.size(); i++) {
                    if (assignmentsData.get(i).getAssignmentId().equals(mAssignmentData.getAssignmentId())) {
                        assignmentId = i;
                        break;
                    }
                }
                currentProgressMap = mAssignmentData.getProgressList();
                java.util.List<String> temp = null;

                // Creates the map or the user's list when absent, so the first solve records
                // exactly one timestamp.
                if (currentProgressMap == null) {
                    currentProgressMap = new HashMap<>();
                    temp = new ArrayList<>();
                    temp.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    currentProgressMap.put(CommonKeyValueStore.getUsername(), temp);
                } else {
                    if (currentProgressMap.get(CommonKeyValueStore.getUsername()) == null) {
                        temp = new ArrayList<>();
                        temp.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                        currentProgressMap.put(CommonKeyValueStore.getUsername(), temp);
                    } else {
                        currentProgressMap.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    }
                }

                mAssignmentData.setProgressList(currentProgressMap);
                assignmentsData.set(assignmentId, mAssignmentData);
                // Marks progress that has not been sent yet; onPause sends it if the screen is
                // left before the assignment finishes.
                CommonKeyValueStore.putBoolean("assignmentDone", true);
                CommonKeyValueStore.putListObject(Constants.assignments,assignmentsData);
                wrontAttempts = 0;
                restarts = 0;
                // With 5 exercises, the fifth recorded timestamp makes the sizes equal, so the
                // data is stored, the flag cleared and the screen closed.
                if (assignmentsData.get(assignmentId).getProgressList().get(CommonKeyValueStore.getUsername()).size() == assignmentsData.get(assignmentId).getNumber_of_exercises()) {
                    mFractionViewModel.storeUserExerciseData(mAssignmentData);
                    CommonKeyValueStore.putBoolean("assignmentDone", false);
                    AdditionActivity.this.finish();
                }
            }
        } else {
            Log.i(TAG, "onSuccess");
            mSession.setEndTime( ( int ) System.currentTimeMillis());
            mSession.setEhour( ( int ) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
            mSession.setEminiute( ( int ) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
            mSession.setEseconds( ( int ) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
            // The duration string is split from the elapsed seconds, so 90 seconds reads as 0:1:30.
            AnalyticsHelper.logExerciseCompleted(AdditionActivity.this, CommonUtils.encodeLevelId(GAME, SECTION, (levelCount + 1)), CommonKeyValueStore.getUserId(), mFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(),
                    ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60)
                    , null, null, null, null, null, null, null, null, wrontAttempts, restarts);
            // Stores progress for the one-based level number, matching the analytics level id.
            mFractionViewModel.storeUserProgress(GAME, SECTION, (levelCount + 1));
            // Clears the session start before recording a new start, so the next duration counts
            // from this success.
            mSession.initstartTimeSession(0, 0, 0, 0);
            mSession.setStartTime( ( int ) System.currentTimeMillis());
            mSession.setShour( ( int ) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
            mSession.setSminiute( ( int ) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds( ( int ) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
            wrontAttempts = 0;
            restarts = 0;
            // Asks for a review when the successful-trial count is a multiple of 40 (including 0)
            // and the stored review flag is false.
            if ((mFractionViewModel.getLevelSuccessfulTrials() % 40) == 0 && !CommonKeyValueStore.getReview()) {
                Review review = new Review(AdditionActivity.this,AdditionActivity.this);
                review.getReviewInfo();
            }
        }
    }

    @Override
    protected void onFailed() {
        Log.i(TAG, "onFailed");
        mSession.setEndTime( ( int ) System.currentTimeMillis());
        mSession.setEhour( ( int ) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute( ( int ) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds( ( int ) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        wrontAttempts++;
        AnalyticsHelper.logExerciseFailed(AdditionActivity.this, CommonUtils.encodeLevelId(GAME, SECTION, (levelCount + 1)), CommonKeyValueStore.getUserId(), mFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(),
                ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60)
                , null, null, null, null, null, null, null, null, wrontAttempts);
    }

    private void calculateStatusBarHeight() {
        // getIdentifier returns 0 when the resource is missing, in which case statusBarHeight
        // keeps its previous value.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
    }

    protected boolean canAddFractions(){
        return canAddFractions[0] && canAddFractions[1];
    }

    @Override
    protected void addFractionViews(){
        findViewById(R.id.validComparison).setVisibility(View.GONE);
        fractionsContainer.addView(new FractionLinearLayout(this));
        TextView textView1 = new TextView(this);
        textView1.setText("+");
        ViewUtil.setTextStyle(textView1);
        fractionsContainer.addView(textView1);
        fractionsContainer.addView(new FractionLinearLayout(this));
        //fill fractions list from fractions container
        fillFractionsList();
    }

    protected void fillFractionsList(){
        // Clearing first keeps repeated calls from listing a fraction twice.
        fractionsList.clear();
        for ( int i = 0; i < fractionsContainer.getChildCount(); i++ ) {
            final View v = fractionsContainer.getChildAt(i);
            if ( v instanceof FractionLinearLayout ) {
                fractionsList.add(( FractionLinearLayout ) v);
            }

        }
    }

    @Override
    protected void setContentView(){
        setContentView(R.layout.activity_fraction_addition);
    }

    @Override
    protected void loadProgress(){
        // The loader must exist before generateNewNumber, which reads levels from it.
        levelsLoader = new LevelsLoader(this, R.xml.fraction_addition_levels);
        generateNewNumber();

        if ( isSolved() ) {
            numberIsSolved();
        }
    }

    /**
     * The exercise counts as solved once any fraction is hidden, which draw does when a fraction
     * has reduced to 1 over 1 with no factors, as after addFractions. This method is separate from
     * the isSolved field that onTouchEvent checks.
     */
    protected boolean isSolved(){
        for ( FractionLinearLayout f : fractionsList ) {
            if ( f.getVisibility() == View.GONE ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Once the field is set, touches are not consumed and nothing moves.
        if ( isSolved ) {
            return false;
        }
        // Raw screen coordinates are used for every hit test below.
        final float x = event.getRawX();
        final float y = event.getRawY();

        switch ( event.getAction() ) {

            case MotionEvent.ACTION_DOWN:
                fixedX = event.getX();
                fixedY = event.getY();

                // On each press, matching denominators switch to add mode, which redraws the
                // fractions as plain numbers; otherwise both add flags are cleared.
                if ( fractionsHasSameDenominator(fractionsList) ) {
                    fractionsShouldBeAdded();
                } else {
                    canAddFractions[0] = false;
                    canAddFractions[1] = false;
                }

                resetBackgrounds();

                resetViews(0);

                // Outside the factor palette, add mode picks the fraction under the finger.
                // Otherwise the loop looks for a numerator factor, then a denominator factor, in
                // each fraction. After one is found, the loop stops at the next fraction that has
                // no factor under the finger.
                if ( !ViewUtil.inViewInBounds(factorsRecyclerView, x, y) ) {
                    for ( FractionLinearLayout f : fractionsList ) {
                        if ( canAddFractions() ) {
                            if ( !ViewUtil.inViewInBounds(f, x, y) ) {
                                continue;
                            }
                            currentFraction = f;
                        } else {
                            if ( f.getNumeratorFactor(x, y) != null ) {
                                currentFactorText = f.getNumeratorFactor(x, y);
                                currentComposedText = f.getNumerator();
                                currentType = 1;
                            } else if ( f.getDenominatorFactor(x, y) != null ) {
                                currentFactorText = f.getDenominatorFactor(x, y);
                                currentComposedText = f.getDenominator();
                                currentType = 2;
                            } else if ( currentFactorText == null ) {
                                currentType = 0;
                            } else {
                                break;
                            }
                            continue;
                        }
                        break;
                    }
                } else {
                    // A press inside the palette picks a palette factor and leaves the switch at
                    // once, skipping the highlight below.
                    currentFactor = ViewUtil.getFactorTextWithinBounds(factorsRecyclerView, x, y);
                    break;
                }

                if ( currentFactorText != null ) {
                    currentFactorText.setBackground(selectedBackground);
                }
                else if ( currentFraction != null ) {
                    currentFraction.setBackground(selectedBackground);
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if ( currentFactor != null ) {
                    // Removes the previous floating copy before adding one at the finger, so only
                    // one palette factor floats at a time.
                    if (mainLayout.getChildAt(mainLayout.getChildCount() -1) instanceof FactorText) {
                        mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    }
                    addMovingFactor(x, y);
                    for ( FractionLinearLayout f : fractionsList ) {
                        // Highlights are tested at a point above the finger by half of 150 dp plus
                        // the status bar; at density 2 with a 48 px bar, that is 150 + 48 = 198 px
                        // higher.
                        f.highlightLayout(
                                x, y - (ViewUtil.dpToPx(150) / 2) - statusBarHeight
                        );
                    }
                } else {

                    // The previous target and arcs are cleared on each move so they follow the
                    // finger.
                    if ( destination != null ) {
                        destination.setBackground(null);
                        destination = null;
                        canvasDrawable.clear();
                    }

                    // In add mode, the target is the other fraction under the finger, never the
                    // one being dragged.
                    if ( canAddFractions() && currentFraction != null ) {
                        for ( FractionLinearLayout f : fractionsList ) {
                            if ( f == currentFraction ) {
                                continue;
                            }
                            if ( ViewUtil.inViewInBounds(f, x, y) ) {
                                destination = f;
                            }
                        }
                    } else {

                        // A numerator factor targets a denominator factor of the same fraction. A
                        // denominator factor over another fraction targets that whole fraction for
                        // multiplying, or else a numerator factor of its own fraction. The search
                        // stops at the first target found.
                        if ( currentType != 0 ) {
                            for ( FractionLinearLayout f : fractionsList ) {
                                if ( f.getNumerator() == currentComposedText ) {
                                    destination = f.getDenominatorFactor(x, y);
                                    destinationComposedText = f.getDenominator();
                                } else if ( currentType == 2 && f.getDenominator() != currentComposedText
                                        && ViewUtil.inViewInBounds(f, x, y) ) {
                                    destination = f;
                                } else if ( f.getDenominator() == currentComposedText ) {
                                    destination = f.getNumeratorFactor(x, y);
                                    destinationComposedText = f.getNumerator();
                                }

                                if ( destination != null ) {
                                    break;
                                }
                            }
                        }  else if ( isScrollingEnabled ) {
                            // With nothing picked up and scrolling enabled, the move pans the
                            // scroll view instead.
                            dragLayout(x, y);
                        }

                    }

                    if ( destination != null ) {
                        destination.setBackground(selectedBackground);
                    }
                }

                // Draws an arc from the dragged item to the target: fraction to fraction, factor
                // to whole fraction, or factor to factor.
                if ( currentFraction != null && destination != null ) {
                    drawArcForFraction(currentFraction, destination, userColor);
                } else if ( currentFactorText != null && destination != null ) {
                    if ( destination instanceof FractionLinearLayout ) {
                        drawArcForMultiply(currentFactorText, destination, userColor);
                    } else {
                        drawArc(currentFactorText, destination, userColor);
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                // Dropping a palette factor removes the floating copy and validates it against the
                // first highlighted numerator or denominator, then redraws.
                if ( mainLayout.getChildCount() > 0 ) {
                    if ( mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof FactorText ) {
                        mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                        for ( FractionLinearLayout f : fractionsList ) {
                            if ( f.isNumeratorHighlighted() ) {
                                validateMove(
                                        f.getNumerator()
                                );
                                break;
                            } else if ( f.isDenominatorHighlighted() ) {
                                validateMove(
                                        f.getDenominator()
                                );
                                break;
                            }
                        }
                        draw();
                    }
                }

                // Backgrounds and arcs are cleared on every release, whatever was dragged.
                resetFractionsBackgrounds();
                canvasDrawable.clear();

                // A fraction dropped on the other adds them. A factor dropped on a factor goes to
                // validateDivisionMove. A factor dropped on a fraction multiplies both its parts.
                if ( canAddFractions() ) {
                    if ( currentFraction != null ) {
                        if ( destination != null ) {
                            addFractions(currentFraction, (FractionLinearLayout) destination, true, true);
                        }
                    }
                } else if ( currentFactorText != null ) {
                    if ( destination != null ) {
                        if ( destination instanceof FactorText ) {
                            validateDivisionMove(currentComposedText, destinationComposedText, currentFactorText, (FactorText) destination);
                        } else if ( destination instanceof FractionLinearLayout ) {
                            multiply(currentFactorText, (FractionLinearLayout) destination);
                            draw();
                        }
                    }
                }
                // Rechecks denominators after the move so the next gesture can start in add mode.
                if ( fractionsHasSameDenominator(fractionsList) ) {
                    fractionsShouldBeAdded();
                }

                if ( isSolved() ) {
                    for ( FractionLinearLayout f : fractionsList ) {
                        f.highlightGreen();
                    }
                    numberIsSolved();
                }

        }
        // Every event is consumed while the exercise is unsolved.
        return true;
    }

    protected void dragLayout(float x, float y){

        // Scrolls by the change since the last position; for example, with fixedX 300 and x 280,
        // it scrolls by 20 on that axis.
        scrollView.scrollBy(
                ( int ) (fixedX - x),
                ( int ) (fixedY - y)
                );

        fixedX = x;
        fixedY = y;
    }

    /**
     * Clears the dragged items and the target, and sets the factor type the next gesture starts
     * from.
     */
    protected void resetViews(int type){
        currentFactorText = null;
        currentFactor = null;
        currentComposedText = null;
        currentType = type;
        destination = null;
        currentFraction = null;
    }

    protected void addFractions(FractionLinearLayout f1, FractionLinearLayout firstFraction, boolean isFirstHalfAdded, boolean isSecondHalfAdded) {
        // make sure f1 comes before firstFraction in the container
        if (isFractionAfterFraction(f1, firstFraction)) {
            // Swaps the arguments so the sum always lands in the fraction that comes first in the
            // container.
            addFractions(firstFraction, f1, isFirstHalfAdded, isSecondHalfAdded);
            return;
        }
        // The first fraction gets the summed numerator over its own denominator, and the second
        // becomes 1 over 1, which draw then hides; for example, 2/7 and 3/7 become 5/7 and 1/1.
        f1.invalidate(
            this,
            new ComposedText(this, new ComposedNumber(
                    f1.getNumerator().getNumber().getNumber() + firstFraction.getNumerator().getNumber().getNumber()
            )),
            f1.getDenominator()
        );
        firstFraction.invalidate(
                this,
                new ComposedText(this, new ComposedNumber(1)),
                new ComposedText(this, new ComposedNumber(1))
        );
        validDecompositionMove(1, f1.getNumerator().getNumber(), f1.getNumerator());
        validDecompositionMove(1, f1.getDenominator().getNumber(), f1.getDenominator());
        draw();
        // Both flags are passed as true from onTouchEvent, so after an addition both add flags are
        // cleared.
        if (isFirstHalfAdded) {
            canAddFractions[0] = false;
            isHalfAdded[0] = false;
            isFractionAdded[0] = true;
        }
        if (isSecondHalfAdded) {
            isFractionAdded[0] = true;
            canAddFractions[1] = false;
            isHalfAdded[1] = false;
        }
    }

    private boolean isFractionAfterFraction(final FractionLinearLayout f1, final FractionLinearLayout f2) {
        // An index stays 0 when its fraction is not a child of the container.
        int firstFractionIndex = 0, secondFractionIndex = 0;
        for ( int i = 0; i < fractionsContainer.getChildCount(); i++ ) {
            if (fractionsContainer.getChildAt(i) == f1) {
                firstFractionIndex = i;
            } else if (fractionsContainer.getChildAt(i) == f2) {
                secondFractionIndex = i;
            }
        }
        return firstFractionIndex > secondFractionIndex;
    }

    /**
     * Turns on add mode and rebuilds each fraction's numerator and denominator from their plain
     * values, dropping any factor breakdown, before redrawing.
     */
    protected void fractionsShouldBeAdded(){
        canAddFractions[0] = true;
        canAddFractions[1] = true;

        for ( FractionLinearLayout f : fractionsList ) {
            f.invalidate(
                    this,
                    new ComposedText(this, new ComposedNumber(f.getNumeratorValue())),
                    new ComposedText(this, new ComposedNumber(f.getDenominatorValue()))
            );
        }
        draw();

    }

    /**
     * The first nonzero denominator is the reference. A later fraction breaks the match only if it
     * is visible, so a hidden 1/1 does not block adding; for example, 3/7 and 2/7 give true and
     * 3/7 and 1/4 give false. An empty list gives true.
     */
    protected boolean fractionsHasSameDenominator(List<FractionLinearLayout> fractions){
        long denominator = 0;
        for ( final FractionLinearLayout f : fractions ) {
            if ( denominator == 0 ) {
                denominator = f.getDenominatorValue();
                continue;
            }

            if (denominator != f.getDenominatorValue() && f.getVisibility() == View.VISIBLE) {
                return false;
            }

        }
        return true;
    }

    void multiply(FactorText factorText, FractionLinearLayout fractionLinearLayout){
        // Adds the same factor to the numerator and the denominator, so the value is unchanged;
        // 1/3 with factor 2 reads as 2/6.
        fractionLinearLayout.getNumerator().getNumber().addFactor(factorText.getFactor());
        fractionLinearLayout.getDenominator().getNumber().addFactor(factorText.getFactor());
    }

    @Override
    protected void generateNewNumber(){
        int i = 0;
        for ( FractionLinearLayout f : fractionsList ) {
            ComposedText numerator = new ComposedText(this, null);
            ComposedText denominator = new ComposedText(this, null);
            generateFraction(numerator, denominator, levelsLoader, i);
            f.invalidate(
                    this,
                    numerator,
                    denominator
            );
            i++;
        }

    }

    private void generateFraction(ComposedText numerator, ComposedText denominator, LevelsLoader levelsLoader, int i) {
        Level level = levelsLoader.getLevel(mFractionViewModel.getLevel().getValue());
        if ( level == null ) {
            generateFraction(numerator, denominator, levelsLoader, i);
        } else {
            // The level is randomized again for each fraction. The numerator then takes the level
            // number at index i and the denominator the number at i + 1.
            level.randomizeLevel();
            numerator.setNumber(levelsLoader.getLevel(mFractionViewModel.getLevel().getValue()).getNumber(i));
            denominator.setNumber(levelsLoader.getLevel(mFractionViewModel.getLevel().getValue()).getNumber(i + 1));
            validDecompositionMove(1, level.getNumber(0), numerator);
            validDecompositionMove(1, level.getNumber(1), denominator);
        }

    }

    @Override
    protected void draw(){
        for ( FractionLinearLayout f : fractionsList ) {
            f.invalidate(
                    this,
                    null,
                    null
            );
            if ( f.getNumerator().getNumber().getNumber() == 1 ) {
                if ( f.getDenominator().getNumber().getNumber() == 1 ) {
                    if ( f.getNumerator().getNumber().getFactors().isEmpty() ) {
                        if ( f.getDenominator().getNumber().getFactors().isEmpty() ) {
                            f.setVisibility(View.GONE);
                            continue;
                        }
                    }
                }
            }
            f.setVisibility(View.VISIBLE);
        }

        // Stops one short of the last child so getChildAt(i + 1) always exists.
        for ( int i = 0; i < fractionsContainer.getChildCount() - 1; i++ ) {
            View v = fractionsContainer.getChildAt(i);
            if ( v instanceof TextView ) {
                if ( fractionsContainer.getChildAt(i + 1).getVisibility() == View.GONE ) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                    ((TextView)v).setTextSize(TEXT_SIZE);
                }
            }
        }

        calculateTextSize(fractionsContainer);
    }

    @Override
    protected void calculateTextSize(ViewGroup container) {
        boolean shouldRedraw = false;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        container.measure(
                View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                )
        );

        int view_width = container.getMeasuredWidth();
        int view_height = container.getMeasuredHeight();

        if ( TEXT_SIZE < 30 && view_width <= (width * .92) && view_height < height*(0.4f) ) {
            // Growing turns off panning, since the content still fits within the screen.
            isScrollingEnabled = false;
            TEXT_SIZE += 1;
            shouldRedraw = true;
        } else if ( view_width >= (width * .96) ) {
            TEXT_SIZE -= 3;
            shouldRedraw = true;
        }

        if ( shouldRedraw ) {
            draw();
        }
    }
}
