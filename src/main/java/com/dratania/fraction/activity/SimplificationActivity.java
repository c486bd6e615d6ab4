/*
 * Runs the fraction-simplification exercise. The numerator and denominator are shown as lists of
 * factors, and the player can make two kinds of move: drag a factor from the factor list onto one
 * part, which the superclass's validateMove checks, or drag a numerator factor onto an equal
 * denominator factor (or the reverse) to cancel both. onTouchEvent drives the interaction,
 * pushMove and popMove keep numerator and denominator snapshots on the shared stack, draw rebuilds
 * the fraction view, and isSolved runs after every touch release. In assignment mode, completion
 * timestamps per username go into the stored assignment list. Otherwise the view model's level and
 * trial counts advance the level and feed analytics, and teacher-test mode records no progress at
 * all.
 */
package com.dratania.fraction.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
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
import com.dratania.fraction.util.MathUtil;
import com.dratania.fraction.util.ViewUtil;
import com.dratania.fraction.view.CanvasDrawable;
import com.dratania.fraction.view.ComposedText;
import com.dratania.fraction.view.FactorText;
import com.dratania.fraction.view.FractionLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SimplificationActivity extends DecompositionActivity {

    /**
     * Game and section numbers are 1-based: they index getGames() and getSections() after
     * subtracting one, and go into encodeLevelId unchanged.
     */
    private static final int SECTION = 2;
    private static final int GAME = 6;
    protected Drawable selectedBackground;
    protected int userColor;
    protected LinearLayout fractionsContainer;
    LottieAnimationView animationView;
    protected CanvasDrawable canvasDrawable;
    private FractionViewModel mFractionViewModel;
    private FractionLinearLayout fractionLayout;
    private FactorText currentFactorSelected;
    private FactorText destination;
    private ComposedText denominatorText;
    private ComposedText numeratorText;
    private LevelsLoader levelsLoader;
    private Assignmentsdata mAssignmentData;
    /**
     * Failed validations since the last success or Next press, reported with each failure and
     * success event.
     */
    private int wrontAttempts;
    /**
     * Counts presses of the update button, reported with the success event and cleared together
     * with wrontAttempts.
     */
    private int restarts;
    /**
     * 0 when nothing is picked up, 1 when the touch started on a numerator factor, 2 when it
     * started on a denominator factor; ACTION_MOVE uses it to search for a destination only in the
     * opposite part.
     */
    private int currentFactorType;
    /**
     * Read from intent extras in onCreate; false until then.
     */
    private Boolean isAssigmentOpen;
    private Boolean teacherTestGame;
    /**
     * Holds the exercise start and end times, each also split into total hours, minutes and
     * seconds, for the duration string sent to analytics.
     */
    private Session mSession;
    private String TAG ="Simplification-TAG";

    public SimplificationActivity() {
        mSession = new Session();
        this.isAssigmentOpen = false;
        this.teacherTestGame = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the view model has to exist before super.onCreate runs
        mFractionViewModel = ViewModelProviders.of(this).get(FractionViewModel.class);
        super.onCreate(savedInstanceState);
        // Assignment mode, teacher-test mode and the assignment data all come from the launching
        // intent; the two flags default to false.
        mAssignmentData = (Assignmentsdata) getIntent().getSerializableExtra("assignmentdata");
        isAssigmentOpen = getIntent().getBooleanExtra("isAssignmentData", false);
        teacherTestGame = getIntent().getBooleanExtra("teacherTestGame", false);
        // levelCount is read here from the view model, so the analytics call below logs the
        // current level; adding one turns the 0-based index into the 1-based level number.
        subscribeViewModel();
        try {
            AnalyticsHelper.logGameOpened(this, CommonKeyValueStore.getUserId(), GAME, SECTION, levelCount + 1);
        } catch (Exception e) {

        }
        //set time
        mSession.setStartTime((int) System.currentTimeMillis());
        // Each value is a full count derived from the same milliseconds, not a clock field:
        // 3,723,000 ms gives 1 hour, 62 minutes and 3723 seconds. Only the seconds count is used
        // later, when the durations are computed.
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
    }

    private void subscribeViewModel() {
        // levelCount is a 0-based index into the section's levels list.
        levelCount = mFractionViewModel.getLevel().getValue();
        // Every change to the games list re-runs onGameUpdated, which refreshes the progress bar.
        mFractionViewModel.getGames().observe(this, this::onGameUpdated);
        mFractionViewModel.assignmentProgressSent.observe(this, this::assignmentProgressUpdated);
    }

    private void assignmentProgressUpdated(Boolean isFail) {
        // The flag is stored inverted, so a successful send records true; onPause reads this key
        // to decide whether to store the exercise data.
        CommonKeyValueStore.putBoolean("assignmentDone", !isFail);
    }

    @Override
    protected void onGameUpdated(List<Game> games) {
        // Teacher-test sessions leave the progress bar untouched.
        if (teacherTestGame) return;
        if (isAssigmentOpen != null && isAssigmentOpen) {
            float assitantProgress = 0;
            int HomeWorkMaxProgress = mAssignmentData.getNumber_of_exercises();
            try {
                // Percentage of the assignment done: the timestamps recorded for this username
                // divided by the exercise count, times 100; 3 of 12 gives 25. If there is no
                // progress list or no entry for the user, the null pointer is ignored and the bar
                // shows 0.
                assitantProgress = ((float) mAssignmentData.getProgressList().get(CommonKeyValueStore.getUsername()).size() / (float) HomeWorkMaxProgress) * 100;
            } catch (NullPointerException ignored) {

            }
            progressBar.setProgress((int) assitantProgress);
        } else {

            try {
                // Successful trials over required trials for the current level, times 100; 2 of 5
                // gives 40.
                double levelWants = mFractionViewModel.getGames().getValue().get(GAME - 1).getSections().get(SECTION - 1).getLevelsList().get(levelCount).getTrials() * 1.00;
                double mCurrentGame = mFractionViewModel.getGames().getValue().get(GAME - 1).getSections().get(SECTION - 1).getLevelsList().get(levelCount).getSuccessfulTrials() * 1.00;
                double completiadoIntheLevel = mCurrentGame / levelWants * 100;
                Log.i(TAG,completiadoIntheLevel+"");
                progressBar.setProgress((int) completiadoIntheLevel);
            } catch (Exception e) {
                // Any failed lookup, such as games not loaded yet or a level index out of range,
                // closes the activity.
                finish();
            }
        }

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_simplification);
    }

    @Override
    protected void initiateComposerLayout() {

    }

    private void calculateStatusBarHeight() {
        // Asks the platform for its status-bar height dimension and leaves statusBarHeight
        // unchanged when the resource is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
    }

    @Override
    protected void initiateActivity() {
        // The superclass runs first; updateButton and nextButton, used below, are not assigned in
        // this class.
        super.initiateActivity();
        canvasDrawable = findViewById(R.id.canvasDrawable);
        fractionsContainer = findViewById(R.id.fractionsContainer);
        animationView = findViewById(R.id.animation_view);
        // Needs fractionsContainer, which is found just above.
        addFractionViews();
        // One stored colour-theme preference chooses both the selection background and the colour
        // of the factor being dragged.
        selectedBackground = CommonKeyValueStore.useTealTextIsTrue() ? ContextCompat.getDrawable(this, R.drawable.layout_selector_blue) : ContextCompat.getDrawable(this, R.drawable.layout_selector_purple);
        userColor = CommonKeyValueStore.useTealTextIsTrue() ? getResources().getColor(R.color.user_color_blue) : getResources().getColor(R.color.user_color_purple);

        ImageButton backBtn = findViewById(R.id.back_button);
        backBtn.setBackground(null);
        backBtn.setOnClickListener(v -> onBackPressed());

        // Restart: counts the restart, hides the steps panel, resets the exercise through the
        // superclass and redraws.
        updateButton.setOnClickListener((View v) -> {
            restarts++;
            resolve();
            reset();
            draw();
        });

        nextButton.setOnClickListener(v -> {
            if (teacherTestGame) {
                onBackPressed();
                return;
            }
            if (isAssigmentOpen) {
                // In an assignment, Next only starts a fresh exercise once the current one is
                // solved with no wrong flag; the level is never changed here.
                if (isSolved && !isWrong) {
                    onGameUpdated(mFractionViewModel.getGames().getValue());
                    wrontAttempts = 0;
                    restarts = 0;
                    resolve();
                    reset();
                    draw();
                } else
                    Toast.makeText(this, "Complete the level first", Toast.LENGTH_LONG).show();
            } else {
                // The end time is recorded even when the exercise is unsolved and only the toast
                // is shown.
                mSession.setEndTime((int) System.currentTimeMillis());
                mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
                wrontAttempts = 0;
                restarts = 0;
                if (isSolved && !isWrong) {
                    Game.Section.Level myLevel = mFractionViewModel.getGames().getValue().get(GAME - 1).getSections().get(SECTION - 1).getLevelsList().get(levelCount);
                    // The level advances only once successful trials reach the required trials;
                    // otherwise Next gives a new exercise on the same level.
                    if (myLevel.getTrials() <= myLevel.getSuccessfulTrials()) {
                        levelCount++;
                        // After the last level the index wraps to 0: with 10 levels, index 9
                        // becomes 10 and then 0.
                        if (levelCount >= mFractionViewModel.getGames().getValue().get(GAME - 1).getSections().get(SECTION - 1).getTotalLevels()) {
                            levelCount = 0;
                        }
                        // The level-up event is logged with the new level, shown 1-based.
                        AnalyticsHelper.kEventLevelUp(this, CommonKeyValueStore.getUserId(), CommonUtils.encodeLevelId(GAME, SECTION, levelCount + 1), CommonUtils.getLocalTime());
                        mFractionViewModel.setLevel(levelCount);
                        onGameUpdated(mFractionViewModel.getGames().getValue());
                    }
                    resolve();
                    reset();
                    draw();
                } else {
                    Toast.makeText(this, "Complete the level first", Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // When a success has marked the assignment done, its data is stored and the flag is
        // cleared, so a later pause stores again only after another success sets it.
        if (isAssigmentOpen && CommonKeyValueStore.getBoolean("assignmentDone")) {
            mFractionViewModel.storeUserExerciseData(mAssignmentData);
            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
    }

    //get correct response
    @Override
    protected void onSuccess() {
        // The success animation also plays in teacher-test mode, before the early return.
        CommonUtils.animations(animationView, this, true);
        if (teacherTestGame) return;
        if (isAssigmentOpen) {
            ArrayList<Assignmentsdata> test = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            int index = -1;
            // Finds the stored copy of this assignment by id; index stays -1 if there is none.
            for (int i = 0; i < test.size(); i++)
                if (test.get(i).getAssignmentId().equals(mAssignmentData.getAssignmentId())) {
                    index = i;
                    break;
                }
            Map<String, List<String>> progressList = mAssignmentData.getProgressList();
            // Three cases, each appending the current time in milliseconds: no progress map yet,
            // no entry for this username, or an existing list.
            if (progressList == null) {
                progressList = new HashMap<>();
                List<String> timeList = new ArrayList<>();
                timeList.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), timeList);
            } else if (progressList.get(CommonKeyValueStore.getUsername()) == null) {
                List<String> timeList = new ArrayList<>();
                timeList.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), timeList);
            } else {
                List<String> timeList = progressList.get(CommonKeyValueStore.getUsername());
                timeList.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
            }
            mAssignmentData.setProgressList(progressList);
            // Replaces the stored copy with the updated assignment and saves the whole list, so
            // progress survives leaving the activity.
            test.set(index, mAssignmentData);
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, test);
            // When the number of timestamps for this user reaches the exercise count (for example
            // the 5th success of 5), the data is sent, the pending flag is cleared and the
            // activity closes.
            if (test.get(index).getProgressList().get(CommonKeyValueStore.getUsername()).size() == test.get(index).getNumber_of_exercises()) {
                mFractionViewModel.storeUserExerciseData(mAssignmentData);
                CommonKeyValueStore.putBoolean("assignmentDone", false);
                finish();
            }

        } else {
            Log.i(TAG, "onSuccess" + levelCount);
            mSession.setEndTime((int) System.currentTimeMillis());
            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
            // The duration is the difference in total seconds, formatted as hours:minutes:seconds;
            // 3725 seconds gives "1:2:5".
            AnalyticsHelper.logExerciseCompleted(this, CommonUtils.encodeLevelId(GAME, SECTION, levelCount + 1), CommonKeyValueStore.getUserId(), mFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), null, null, null, null, null, null, null, null, wrontAttempts, restarts);
            // Progress is stored against the 1-based level number.
            mFractionViewModel.storeUserProgress(GAME, SECTION, levelCount + 1);
            // Timing restarts here, so the next exercise's duration is measured from this success.
            mSession.initstartTimeSession(0, 0, 0, 0);
            mSession.setStartTime((int) System.currentTimeMillis());
            mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
            mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
            wrontAttempts = 0;
            restarts = 0;
            // Asks for an app review whenever the total of successful trials is a multiple of 40
            // and the stored review flag is not yet set.
            if (mFractionViewModel.getSuccessfulTrials() % 40 == 0 && !CommonKeyValueStore.getReview()) {
                Review review = new Review(this, this);
                review.getReviewInfo();
            }
        }

    }

    //get incorrect response
    @Override
    protected void onFailed() {
        Log.i(TAG, "onFailed");
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        // Incremented before logging, so the reported count includes this failure.
        wrontAttempts++;
        AnalyticsHelper.logExerciseFailed(this, CommonUtils.encodeLevelId(GAME, SECTION, levelCount + 1), CommonKeyValueStore.getUserId(), mFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), null, null, null, null, null, null, null, null, wrontAttempts);

    }

    protected void addFractionViews() {
        // A single FractionLinearLayout is created here and kept; draw refills it from
        // numeratorText and denominatorText.
        fractionLayout = new FractionLinearLayout(this);
        fractionsContainer.addView(fractionLayout);
    }

    @Override
    protected void loadProgress() {
        // Level definitions come from an XML resource; generateNewNumber reads levelsLoader, so it
        // must be assigned first.
        levelsLoader = new LevelsLoader(this, R.xml.fraction_simplification_levels);
        generateNewNumber();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Redraws with whatever numerator and denominator are current when the screen returns.
        draw();
    }

    @Override
    protected void generateNewNumber() {
        // The level index comes from the view model rather than from levelCount.
        Level level = levelsLoader.getLevel(mFractionViewModel.getLevel().getValue());
        if (level == null) {
            generateNewNumber();
        } else {
            // After randomizeLevel, getNumber(0) is the numerator and getNumber(1) is the
            // denominator; draw and isSolved read the same two numbers again later.
            level.randomizeLevel();
            numeratorText = new ComposedText(this, level.getNumber(0));
            denominatorText = new ComposedText(this, level.getNumber(1));

            validDecompositionMove(1, level.getNumber(0), numeratorText);
            validDecompositionMove(1, level.getNumber(1), denominatorText);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once the fraction is solved, touches are not consumed.
        if (isSolved)
            return false;
        // ACTION_DOWN hit-tests with raw screen coordinates, while ACTION_MOVE below uses
        // event.getX/getY.
        float rawX = event.getRawX();
        float rawY = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Each new touch clears the previous selection, destination, dragged factor and
                // highlights.
                resetBackgrounds();
                currentFactorSelected = null;
                destination = null;
                currentFactor = null;
                currentFactorType = 0;

                // A touch can start in three places: the factor list, which starts a drag copy, or
                // a numerator or denominator factor, which is selected for cancelling.
                if (ViewUtil.inViewInBounds(factorsRecyclerView, rawX, rawY)) {
                    currentFactor = ViewUtil.getFactorTextWithinBounds(factorsRecyclerView, rawX, rawY);
                } else if (fractionLayout.isInsideNumerator(rawX, rawY)) {
                    currentFactorSelected = fractionLayout.getNumeratorFactor(rawX, rawY);
                    if (currentFactorSelected != null) {
                        currentFactorSelected.setBackground(selectedBackground);
                        currentFactorType = 1;
                    }
                } else if (fractionLayout.isInsideDenominator(rawX, rawY)) {
                    currentFactorSelected = fractionLayout.getDenominatorFactor(rawX, rawY);
                    if (currentFactorSelected != null) {
                        currentFactorSelected.setBackground(selectedBackground);
                        currentFactorType = 2;
                    }
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float offsetX = event.getX();
                float offsetY = event.getY();

                if (currentFactor != null) {
                    // The floating copy added by the last move is removed first, so only one copy
                    // follows the finger.
                    if (mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof FactorText) {
                        mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    }

                    addMovingFactor(offsetX, offsetY);
                    // Hit-tests a point half of 150 dp above the finger against each part of the
                    // fraction, so the part under the dragged copy is the one that reacts.
                    if (ViewUtil.isInsideLayoutHitArea(offsetX, offsetY - ViewUtil.dpToPx(150f) / 2f, fractionLayout.getNumeratorLayout()) ||
                            ViewUtil.isInsideLayoutHitArea(offsetX, offsetY - ViewUtil.dpToPx(150f) / 2f, fractionLayout.getDenominatorLayout())) {
                        // Over a part, the dragged factor shows a division sign in the user
                        // colour; elsewhere it returns to plain text in the normal text colour.
                        getMovingFactor().setTextWithDivisionSign();
                        getMovingFactor().setTextColor(userColor);
                    } else {
                        getMovingFactor().resetText();
                        getMovingFactor().setTextColor(getResources().getColor(R.color.text_color));
                    }
                    fractionLayout.highlightLayoutWide(offsetX, offsetY - ViewUtil.dpToPx(150f) / 2f);
                } else {
                    // Cancel drag: the destination is dropped, and the arc cleared, as soon as the
                    // finger leaves it.
                    if (destination != null) {
                        if (!ViewUtil.inViewInBounds(destination, offsetX, offsetY)) {
                            destination.setBackground(null);
                            destination = null;
                            canvasDrawable.clear();
                        }
                    }

                    // The destination is searched only in the part opposite the source, so a
                    // numerator factor can only be matched with a denominator factor and the
                    // reverse.
                    if (fractionLayout.isInsideDenominator(offsetX, offsetY) && currentFactorSelected != null
                            && currentFactorType == 1) {
                        destination = fractionLayout.getDenominatorFactor(offsetX, offsetY);
                    } else if (fractionLayout.isInsideNumerator(offsetX, offsetY) && currentFactorSelected != null
                            && currentFactorType == 2) {
                        destination = fractionLayout.getNumeratorFactor(offsetX, offsetY);
                    }

                    if (destination != null) {
                        destination.setBackground(selectedBackground);
                    }

                    if (currentFactorSelected != null && destination != null) {
                        drawArc(currentFactorSelected, destination, userColor);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A FactorText as the last child means a drag from the factor list; it is removed,
                // then the highlighted part decides which side validateMove checks.
                if (mainLayout.getChildCount() > 0 && mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof FactorText) {
                    mainLayout.removeViewAt(mainLayout.getChildCount() - 1);

                    if (fractionLayout.isNumeratorHighlighted()) {
                        validateMove(numeratorText);
                        // isMoved makes draw show the steps panel.
                        isMoved = true;
                    } else if (fractionLayout.isDenominatorHighlighted()) {
                        validateMove(denominatorText);
                        isMoved = true;
                    }
                    draw();
                }

                resetFractionsBackgrounds();
                canvasDrawable.clear();

                // A cancel drag dropped on a destination is checked for equal factors; a drop
                // anywhere else just clears the source highlight.
                if (currentFactorSelected != null) {
                    if (destination != null) {
                        validateDivisionMove(numeratorText, denominatorText, currentFactorSelected, destination);
                    } else {
                        currentFactorSelected.setBackground(null);
                    }
                }

                // Checked after every release, whichever kind of move was made.
                if (isSolved(numeratorText, denominatorText)) {
                    numberIsSolved();
                }
            }

        }
        return true;
    }

    @Override
    protected void draw() {
        // Always rebuilds the fraction from the current numerator and denominator texts.
        fractionLayout.invalidate(this, numeratorText, denominatorText);
        if (isMoved) {
            ComposedNumber numerator = levelsLoader.getLevel(mFractionViewModel.getLevel().getValue()).getNumber(0);
            ComposedNumber denominator = levelsLoader.getLevel(mFractionViewModel.getLevel().getValue()).getNumber(1);

            // The original fraction with "=" is added only while the steps panel is invisible;
            // resolve hides and empties it, so the next move adds it again.
            if (stepsContainer.getVisibility() == View.INVISIBLE) {
                stepsContainer.setVisibility(View.VISIBLE);
                addNormalAnswer(numerator, denominator);
            }
            // While isMoved is set, calculateTextSize may call draw again, which repeats until the
            // width fits.
            calculateTextSize(fractionsContainer);
        }
    }

    protected void drawFraction(ComposedNumber numerator, ComposedNumber denominator, ViewGroup parent) {
        FractionLinearLayout fractionLinearLayout = new FractionLinearLayout(this, numerator, denominator);
        parent.addView(fractionLinearLayout);
    }

    protected void resetBackgrounds() {
        resetFractionsBackgrounds();
        if (currentFactor != null) {
            currentFactor.setActivated(false);
        }
        canvasDrawable.clear();
    }

    protected void resetFractionsBackgrounds() {
        for (int i = 0; i < fractionsContainer.getChildCount(); i++) {
            View view = fractionsContainer.getChildAt(i);
            if (view instanceof FractionLinearLayout) {
                ((FractionLinearLayout) view).resetBackgrounds();
            }
        }
    }

    /**
     * When the two factor values differ, both views are marked red and nothing is removed. When
     * they match, one copy is removed from each part: cancelling the 2s in 2·3 over 2·5 leaves 3
     * over 5.
     */
    protected void validateDivisionMove(ComposedText numerator, ComposedText denominator, FactorText indexA, FactorText indexB) {
        if (indexA.getFactor() != indexB.getFactor()) {
            highlightRed(indexB, indexA);
        } else {
            numerator.removeFactor(indexA.getFactor());
            denominator.removeFactor(indexB.getFactor());
            canvasDrawable.clear();
            draw();
        }
    }

    @Override
    protected void pushMove() {
        // The numerator is pushed before the denominator; popMove relies on this order and pops
        // the denominator first.
        if (numeratorText != null)
            stack.push(new ComposedNumber(numeratorText.getNumber()));

        if (denominatorText != null)
            stack.push(new ComposedNumber(denominatorText.getNumber()));
    }

    protected void drawArc(View viewA, View viewB, int color) {
        int[] locationA = new int[2];
        viewA.getLocationInWindow(locationA);

        int[] locationB = new int[2];
        viewB.getLocationInWindow(locationB);

        canvasDrawable.isForFraction(false);
        // With the source above the destination, the arc runs from the source's bottom centre to
        // 5% below the destination's top; otherwise it runs from the source's top centre to 95% of
        // the destination's height.
        if (locationA[1] < locationB[1]) {
            canvasDrawable.draw(locationA[0] + viewA.getWidth() / 2f, locationA[1] + viewA.getHeight(),
                    locationB[0] + viewB.getWidth() / 2f, locationB[1] + viewB.getHeight() * 0.05f, color);
        } else {
            canvasDrawable.draw(locationA[0] + viewA.getWidth() / 2f, locationA[1],
                    locationB[0] + viewB.getWidth() / 2f, locationB[1] + viewB.getHeight() * 0.95f, color);
        }
    }

    protected void drawArcForFraction(View viewA, View viewB, int color) {
        int[] locationA = new int[2];
        viewA.getLocationInWindow(locationA);

        int[] locationB = new int[2];
        viewB.getLocationInWindow(locationB);

        canvasDrawable.isForFraction(true);
        // Always runs from the top centre of viewA to 4% below the top of viewB, with the canvas
        // set to fraction mode.
        canvasDrawable.draw(locationA[0] + viewA.getWidth() / 2f, locationA[1],
                locationB[0] + viewB.getWidth() / 2f, locationB[1] + viewB.getHeight() * 0.04f, color);

    }

    protected void drawArcForMultiply(View viewA, View viewB, int color) {
        int[] locationA = new int[2];
        viewA.getLocationInWindow(locationA);

        int[] locationB = new int[2];
        viewB.getLocationInWindow(locationB);

        canvasDrawable.isForFraction(false);
        float startX = locationA[0] + viewA.getWidth() / 2f, startY = locationA[1];
        // The arc ends at viewB's left edge when viewA starts to its left, otherwise at its right
        // edge, one third of the way down.
        float endX = locationA[0] < locationB[0] ? locationB[0] : locationB[0] + viewB.getWidth(), endY = locationB[1] + viewB.getHeight() / 3f;
        canvasDrawable.draw(startX, startY, endX, endY, color);

    }

    @Override
    protected void popMove() {
        // Pops in reverse of pushMove's order, so each snapshot goes back to the part it came
        // from.
        denominatorText = new ComposedText(this, stack.pop());
        numeratorText = new ComposedText(this, stack.pop());

        ViewUtil.setTextStyle(denominatorText);
        ViewUtil.setTextStyle(numeratorText);
    }

    @Override
    protected void resolve() {
        // Clears the steps panel and hides it, so the next draw after a move adds the original
        // fraction again.
        isMoved = false;
        stepsContainer.removeAllViews();
        stepsContainer.setVisibility(View.INVISIBLE);
    }

    protected boolean isSolved(ComposedText numerator, ComposedText denominator) {
        // r becomes 1 as soon as any factor value appears in both parts, which means the fraction
        // can still be reduced.
        int r = 0;

        // These are the level's original numerator and denominator values, not the current reduced
        // ones.
        long numberA = levelsLoader.getLevel(mFractionViewModel.getLevel().getValue()).getNumber(0).getNumber();
        long numberB = levelsLoader.getLevel(mFractionViewModel.getLevel().getValue()).getNumber(1).getNumber();
        List<Integer> factorsA = numerator.getNumber().getFactors();
        List<Integer> factorsB = denominator.getNumber().getFactors();

        // a factor shared by numerator and denominator means it can still be reduced
        for (int i = 0; i < factorsA.size(); i++) {
            for (int j = 0; j < factorsB.size(); j++) {
                if (factorsA.get(i).equals(factorsB.get(j))) {
                    r = 1;
                    break;
                }
            }
            if (r == 1) {
                break;
            }
        }

        // Returns true only when no factor is shared, the remaining numerator and denominator
        // values both pass MathUtil.isPrime, and the checks on the original numbers also pass.
        if (r == 1 || (numberA == 1 && numerator.getNumber().getFactors().size() != 0)
                || (numberB == 1 && numerator.getNumber().getFactors().size() != 0)
                || !(MathUtil.gcm(numberA, numberA) == numberB
                || MathUtil.gcm(numberA, numberA) == numberA) || !MathUtil.isPrime(numerator.getNumber().getNumber()) || !MathUtil.isPrime(denominator.getNumber().getNumber())) {

            return false;

        } else {

            return true;
        }
    }

    protected void highlightRed(View view, View NewView) {
        // Draws the error arc in red and gives both views the red selector background.
        drawArc(view, new View(this), Color.RED);
        view.setBackground(ContextCompat.getDrawable(this, R.drawable.red_layout_selector));
        NewView.setBackground(ContextCompat.getDrawable(this, R.drawable.red_layout_selector));
    }

    @Override
    protected void calculateTextSize(ViewGroup viewGroup) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenWidth = displayMetrics.widthPixels;

        // Measures the steps container with no width limit to get its natural width.
        viewGroup.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int draw = 0;

        // Above 92% of the screen width the text shrinks by 3; at or below 88% it grows by 1 until
        // it reaches DEF_TEXT_SIZE; between the two it stays. On a 1080-pixel screen the limits
        // are 993.6 and 950.4.
        if (viewGroup.getMeasuredWidth() >= mScreenWidth * 0.92) {
            TEXT_SIZE -= 3;
            draw = 1;
        } else if (viewGroup.getMeasuredWidth() <= mScreenWidth * 0.88) {
            if (TEXT_SIZE < DEF_TEXT_SIZE) {
                TEXT_SIZE += 1;
                draw = 1;
            }
        }
        // Redrawing after a size change measures again, so the size keeps stepping until the width
        // is inside the band or the default size is reached.
        if (draw == 1) {
            draw();
        }
    }


    private void addNormalAnswer(ComposedNumber numerator, ComposedNumber denominator) {
        // Builds a vertical box holding the original fraction with "=" below it, and adds it to
        // the steps container.
        LinearLayout pregunta = new LinearLayout(this);
        pregunta.setOrientation(LinearLayout.VERTICAL);
        pregunta.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        pregunta.setPadding(0, 10, 0, 10);

        TextView equalsText = new TextView(this);
        equalsText.setPadding(20, 40, 20, 40);
        equalsText.setText("=");
        ViewUtil.setTextStyle(equalsText);
        drawFraction(numerator, denominator, pregunta);
        pregunta.addView(equalsText);
        stepsContainer.addView(pregunta);
    }
}
