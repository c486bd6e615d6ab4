/*
 * Runs a fraction comparison game. addFractionViews loads a level from the comparison levels XML
 * and lays out two sides of one or two fractions each, with a tappable comparison symbol between
 * them. onTouchEvent lets the user drag factors and fractions: ACTION_DOWN picks a source,
 * ACTION_MOVE picks a destination and draws an arc, and ACTION_UP applies the cancel, multiply or
 * add move. Each side may merge its fractions only after all of them share a denominator, which
 * the per-half flags canAddFractions and isHalfAdded track. The game is solved when exactly two
 * visible fractions remain and the chosen symbol matches their values. Success and failure update
 * either an assignment's timestamp list in the key-value store or the view model's level trials,
 * and log timings built from mSession.
 */
package com.dratania.fraction.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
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
import com.dratania.fraction.adapter.FactorsAdapter;
import com.dratania.fraction.adapter.SymbolAdapter;
import com.dratania.fraction.levels.Level;
import com.dratania.fraction.levels.LevelsLoader;
import com.dratania.fraction.models.Comparison;
import com.dratania.fraction.models.ComposedNumber;
import com.dratania.fraction.util.ViewUtil;
import com.dratania.fraction.view.ComparisonTextView;
import com.dratania.fraction.view.ComposedText;
import com.dratania.fraction.view.FactorText;
import com.dratania.fraction.view.FractionLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Builds on AdditionActivity, reusing its fraction containers, factor list, move stack and drag
 * helpers, and overrides its hooks with comparison rules.
 */
public class ComparisonActivity extends AdditionActivity {
    /**
     * Replaced by addFractionViews and again by each generateNewNumber call, so it always holds
     * the exercise currently on screen.
     */
    private Level level = null;
    /**
     * Created once in addFractionViews; generateNewNumber asks it for a new level using the view
     * model's current level index.
     */
    private LevelsLoader levelsLoader = null;
    /**
     * Start and end times are split into hours, minutes and seconds. The elapsed text logged on
     * success or failure uses only the seconds difference.
     */
    private Session mSession = new Session();
    /**
     * Counts onFailed calls. It is reported with each success and failure log and cleared on
     * success or when the next button is pressed.
     */
    private int wrontAttempts;
    /**
     * Counts presses of the update button. It is reported in the success log and cleared together
     * with wrontAttempts.
     */
    private int restarts;
    /**
     * One-based ids used for analytics and progress storage. Lookups in the view model's games
     * list use the zero-based indices 5 and 3, one less than each.
     */
    private static final int GAME = 6, SECTION = 4;
    private FractionViewModel mFractionViewModel;
    private Assignmentsdata mAssignmentData;
    /**
     * These are boxed Booleans, so they are set to false in the constructor. Code that unboxes
     * them, such as the click listeners and onPause, would otherwise meet null.
     */
    private Boolean isAssigmentOpen, teacherTestGame;
    /**
     * Recreated by every addFractions call; its symbol starts as UNKNOWN and is cycled by taps.
     */
    private ComparisonTextView comparisonText;

    /**
     * Gives the boxed mode flags a non-null value before onCreate reads the real values from the
     * intent.
     */
    public ComparisonActivity() {
        isAssigmentOpen = teacherTestGame = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model is obtained before super.onCreate, so it is already set if the
        // superclass's setup reaches overridden methods such as addFractionViews that read it.
        mFractionViewModel = ViewModelProviders.of(this).get(FractionViewModel.class);
        super.onCreate(savedInstanceState);
        // The assignment object and both mode flags come from the intent. A missing flag defaults
        // to false, which selects normal level play.
        mAssignmentData = (Assignmentsdata) getIntent().getSerializableExtra("assignmentdata");
        isAssigmentOpen = getIntent().getBooleanExtra("isAssignmentData", false);
        teacherTestGame = getIntent().getBooleanExtra("teacherTestGame", false);

        // Subscribing also copies the current level into levelCount, which the following log and
        // analytics calls use.
        subscribeViewModel();
        setProgressBarHeightLandscape();
        try {
            // Levels are reported one-based, so levelCount 0 is logged as level 1. Any exception
            // from the analytics call is swallowed so that opening the game is not interrupted.
            AnalyticsHelper.logGameOpened(this, CommonKeyValueStore.getUserId(), GAME, SECTION, levelCount + 1);
        } catch (Exception exception) {
        }
        String TAG = "Comparison-TAG";
        Log.i(TAG, "Username :" + mFractionViewModel.getUsername() + "" + "|SuccessfulTrails :" + mFractionViewModel.getLevelSuccessfulTrials() + " |Game :" + GAME + " |Section :" + SECTION + " |Level :" + levelCount);
        // Starts the timing session whose seconds value later serves as the base for the elapsed
        // time in success and failure logs.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
    }

    private void setProgressBarHeightLandscape() {
        // Sets the progress bar to half the status bar height; for example, a 48 px status bar
        // gives a 24 px bar.
        progressBar.getLayoutParams().height = CommonUtils.getStatusBarHeight(this) / 2;
    }

    private void subscribeViewModel() {
        // Reads the LiveData value directly, so the view model must already hold a level when this
        // runs.
        levelCount = mFractionViewModel.getLevel().getValue();
        // Each change to the games list redraws the progress bar through onGameUpdated.
        mFractionViewModel.getGames().observe(this, this::onGameUpdated);
        mFractionViewModel.assignmentProgressSent.observe(this, this::assignmentProgressUpdated);
    }

    private void assignmentProgressUpdated(Boolean aBoolean) {
    }

    @Override
    protected void onGameUpdated(List<Game> games) {
        if (teacherTestGame)
            return;

        float progress = 0;
        // For assignments, progress is the current user's completed entries divided by
        // number_of_exercises; for example, 3 of 12 gives 25. If there is no progress list or no
        // entry for the user, the NullPointerException is caught and the bar shows 0.
        if (isAssigmentOpen != null && isAssigmentOpen) {
            int assignmentCount = mAssignmentData.getNumber_of_exercises();
            try {
                progress = ((float) mAssignmentData.getProgressList().get(CommonKeyValueStore.getUsername()).size() / assignmentCount) * 100;
            } catch (NullPointerException exception) {
            }
            progressBar.setProgress((int) progress);
        } else {
            // Outside assignments, progress is successful trials over required trials for the
            // current level; for example, 4 of 10 gives 40. Both values are read as doubles, so
            // with zero trials the division gives NaN or Infinity instead of throwing.
            double trials = mFractionViewModel.getGames().getValue().get(5).getSections().get(3).getLevelsList().get(levelCount).getTrials();
            double successTrails = mFractionViewModel.getGames().getValue().get(5).getSections().get(3).getLevelsList().get(levelCount).getSuccessfulTrials();
            progressBar.setProgress((int) ((successTrails / trials) * 100));
        }
    }

    @Override
    protected void initiateActivity() {
        // The superclass sets up the buttons first, and the listeners below then replace its
        // handlers.
        super.initiateActivity();

        ImageButton backButton = findViewById(R.id.back_button);
        backButton.setBackground(null);
        backButton.setOnClickListener(v -> onBackPressed());

        // A restart counts toward analytics. It trims the move stack, resets the board and redraws
        // the same exercise.
        updateButton.setOnClickListener(v -> {
            restarts++;
            resolve();
            reset();
            draw();
        });

        // In teacher test mode, the next button simply leaves the screen.
        nextButton.setOnClickListener(v -> {
            if (teacherTestGame) {
                onBackPressed();
                return;
            }

            // In assignment mode, the current exercise must be solved and not marked wrong. The
            // bar is then refreshed and a new exercise starts at the same level, with both
            // counters cleared.
            if (isAssigmentOpen) {
                if (!isSolved || isWrong) {
                    Toast.makeText(ComparisonActivity.this, "Complete the level first", Toast.LENGTH_LONG).show();
                } else {
                    onGameUpdated(mFractionViewModel.getGames().getValue());
                    wrontAttempts = 0;
                    restarts = 0;
                    resolve();
                    reset();
                    draw();
                }
            } else {
                // Outside assignments, the session end time and the cleared counters are recorded
                // before the solved check. This happens even when the toast rejects the press.
                mSession.setEndTime((int) System.currentTimeMillis());
                mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
                wrontAttempts = 0;
                restarts = 0;
                if (!isSolved || isWrong) {
                    Toast.makeText(ComparisonActivity.this, "Complete the level first", Toast.LENGTH_LONG).show();
                } else {
                    // This is the view model's Game.Section.Level, which is distinct from the
                    // layout Level field of the same short name.
                    Game.Section.Level level = mFractionViewModel.getGames().getValue().get(5).getSections().get(3).getLevelsList().get(levelCount);
                    // check whether all trials are completed or not.
                    if (level.getTrials() <= level.getSuccessfulTrials()) {
                        levelCount++;
                        // Wraps to the first level after the last; for example, with 5 total
                        // levels, levelCount 4 becomes 5 and then resets to 0.
                        if (levelCount >= mFractionViewModel.getGames().getValue().get(5).getSections().get(3).getTotalLevels())
                            levelCount = 0;
                        // Logs the level-up with the new level's one-based id, then stores the
                        // level in the view model and refreshes the bar for it.
                        AnalyticsHelper.kEventLevelUp(this, CommonKeyValueStore.getUserId(), CommonUtils.encodeLevelId(GAME, SECTION, levelCount + 1), CommonUtils.getLocalTime());

                        mFractionViewModel.setLevel(levelCount);
                        onGameUpdated(mFractionViewModel.getGames().getValue());
                    }
                    // Every accepted press, whether it advances the level or not, trims the move
                    // stack, resets and draws a new board.
                    resolve();
                    reset();
                    draw();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // The assignmentDone flag is set by onSuccess and cleared there only when the assignment
        // finishes. Pausing with the flag still set stores the exercise data once and clears the
        // flag so the same data is not stored again.
        if (isAssigmentOpen && CommonKeyValueStore.getBoolean("assignmentDone")) {
            mFractionViewModel.storeUserExerciseData(mAssignmentData);
            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
    }

    @Override
    protected void onSuccess() {
        // The success animation plays in every mode, including teacher test mode, before any
        // progress is recorded.
        CommonUtils.animations(animationView, this, true);
        if (teacherTestGame)
            return;

        if (isAssigmentOpen) {
            // Finds the stored copy of this assignment by id so that the updated copy can replace
            // it in the persisted list.
            ArrayList<Assignmentsdata> assignmentsdataLists = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            int pos = -1;
            for (int i = 0; i < assignmentsdataLists.size(); i++) {
                if (assignmentsdataLists.get(i).getAssignmentId().equals(mAssignmentData.getAssignmentId())) {
                    pos = i;
                    break;
                }
            }
            // Appends a completion timestamp for the current username. The map or the user's list
            // is created when it does not exist yet, so the first success yields a list of one.
            Map<String, List<String>> progressList = mAssignmentData.getProgressList();
            if (progressList == null) {
                progressList = new HashMap<>();
                List<String> dateTime = new ArrayList<>();
                dateTime.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), dateTime);

            } else if (progressList.get(CommonKeyValueStore.getUsername()) == null) {
                List<String> dateTime = new ArrayList<>();
                dateTime.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), dateTime);
            } else {
                progressList.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
            }

            // Writes the updated assignment back into the stored list and sets assignmentDone so
            // that onPause stores the exercise data if the screen closes before completion.
            mAssignmentData.setProgressList(progressList);
            assignmentsdataLists.set(pos, mAssignmentData);
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, assignmentsdataLists);
            // When the user's completed count reaches number_of_exercises, the data is stored
            // immediately, the flag is cleared and the screen closes.
            if (assignmentsdataLists.get(pos).getProgressList().get(CommonKeyValueStore.getUsername()).size() == assignmentsdataLists.get(pos).getNumber_of_exercises()) {
                mFractionViewModel.storeUserExerciseData(mAssignmentData);
                CommonKeyValueStore.putBoolean("assignmentDone", false);
                finish();
            }
        } else {
            String TAG = "Comparison-TAG";
            Log.i(TAG, "onSuccess");
            // Asks for an app review each time the successful trial count is a multiple of 40,
            // such as 40 or 80.
            if (mFractionViewModel.getLevelSuccessfulTrials() % 40 == 0) {
                Review review = new Review(this, this);
                review.getReviewInfo();
            }
            mSession.setEndTime((int) System.currentTimeMillis());
            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
            // The elapsed text is built from the seconds difference as hours:minutes:seconds
            // without zero padding; for example, 3725 s becomes "1:2:5".
            AnalyticsHelper.logExerciseCompleted(this, CommonUtils.encodeLevelId(GAME, SECTION, levelCount + 1), CommonKeyValueStore.getUserId(), mFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), null, null, null, null, null, null, null, null, wrontAttempts, restarts);
            // Stores progress against the one-based level id, which the games observer then
            // reflects in the progress bar.
            mFractionViewModel.storeUserProgress(GAME, SECTION, levelCount + 1);
            // Restarts the session clock after each success so the next exercise's elapsed time
            // starts from here; the counters are cleared for the same reason.
            mSession.initstartTimeSession(0, 0, 0, 0);
            mSession.setStartTime((int) System.currentTimeMillis());
            mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
            mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
            wrontAttempts = 0;
            restarts = 0;
        }
    }

    @Override
    protected void onFailed() {
        // A failure does not restart the session clock, so each failure's elapsed time runs from
        // the last success or from opening the screen.
        String TAG = "Comparison-TAG";
        Log.i(TAG, "onFailed");
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        // The counter is raised before logging, so the logged count includes this failure; for
        // example, the first failure logs 1.
        wrontAttempts = wrontAttempts + 1;
        AnalyticsHelper.logExerciseFailed(this, CommonUtils.encodeLevelId(GAME, SECTION, levelCount + 1), CommonKeyValueStore.getUserId(), mFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), null, null, null, null, null, null, null, null, wrontAttempts);
    }

    @Override
    protected void addFractionViews() {
        // Levels come from the comparison XML, and the entry is chosen by the view model's current
        // level index, then randomized for this exercise.
        levelsLoader = new LevelsLoader(this, R.xml.fraction_comparison_levels);
        level = levelsLoader.getLevel(mFractionViewModel.getLevel().getValue());
        level.randomizeLevel();

        /*
         * the #validComparison button checks the chosen symbol
         * against the two remaining fractions
         * */
        ImageView checkComparision = findViewById(R.id.validComparison);
        // In user mode, the check button is tinted with the colorPrimary1 color.
        if (CommonKeyValueStore.getUserMode())
            checkComparision.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary1)));

        // Checking the symbol may mark the exercise solved or cost a star; the redraw shows either
        // result.
        checkComparision.setOnClickListener(v -> {
            validateSymbolChange();
            draw();
        });

        // Builds the empty containers and the symbol, which generateNewNumber then fills with the
        // level's numbers.
        addFractions();
    }

    /*
     * @param
     *
     * index : the position of this side's first number in the level
     * */
    private void addSideFractions(int index) {
        // The level stores each fraction as a numerator and denominator pair, so a side starting
        // at index uses index to index+3. A nonzero numerator at index+2 adds a second fraction
        // joined by a plus sign; for example, 1,4,2,4 gives two containers, and 1,4,0,0 gives one.
        FractionLinearLayout fractionLinearLayout = new FractionLinearLayout(this);
        fractionsContainer.addView(fractionLinearLayout);
        if (level.getNumber(index + 2).getNumber() != 0) {
            TextView textView = new TextView(this);
            textView.setText("+");
            ViewUtil.setTextStyle(textView);
            fractionsContainer.addView(textView);
            fractionLinearLayout = new FractionLinearLayout(this);
            fractionsContainer.addView(fractionLinearLayout);
        }
    }

    private void addFractions() {
        /*add the fractions of both sides and the comparison symbol between them*/
        addSideFractions(0);
        comparisonText = new ComparisonTextView(this, Comparison.UNKNOWN);
        comparisonText.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_ring));
        comparisonText.setTextColor(getResources().getColor(R.color.text_color));
        comparisonText.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(!CommonKeyValueStore.getUserMode() ? R.color.colorPrimaryLight : R.color.colorPrimary1)));
        // The symbol can be cycled only while every visible fraction shares a denominator, so the
        // user must first bring the sides to a common denominator.
        comparisonText.setOnClickListener(view -> {
            if (!fractionsHasSameDenominator(fractionsList)) {
                return;
            }
            comparisonText.setTextColor(getResources().getColor(R.color.text_color_light));
            ((ComparisonTextView) view).nextSymbol();
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are 20 px on each side, not dp, so the gap around the symbol varies with screen
        // density.
        layoutParams.leftMargin = 20;
        layoutParams.rightMargin = 20;
        fractionsContainer.addView(comparisonText, layoutParams);
        addSideFractions(4);
        // Collects the new containers into fractionsList, which every touch and check below
        // iterates.
        fillFractionsList();
    }

    private String bool(boolean b) {
        return b ? "true" : "false";
    }

    protected void fractionsShouldBeAdded(boolean left) {
        // Unlocks merging for one half and rebuilds that half's containers from their current
        // numerator and denominator values.
        canAddFractions[left ? 0 : 1] = true;
        // The halves split fractionsList at size/2. Left covers [0, size/2) and right covers
        // [size/2, size); for example, with 3 containers, left is index 0 and right is indices 1
        // and 2.
        for (int i = left ? 0 : fractionsList.size() / 2; i < (left ? fractionsList.size() / 2 : fractionsList.size()); i++) {
            FractionLinearLayout fractionLinearLayout = fractionsList.get(i);
            ComposedText composedTextNumerator = new ComposedText(this, new ComposedNumber(fractionLinearLayout.getNumeratorValue()));
            ComposedText composedTextDenominator = new ComposedText(this, new ComposedNumber(fractionLinearLayout.getDenominatorValue()));
            fractionLinearLayout.invalidate(this, composedTextNumerator, composedTextDenominator);
        }
        draw();
    }

    @Override
    protected void fractionsShouldBeAdded() {
        // Used when exactly two fractions remain with a shared denominator. Both halves are marked
        // unlocked and added, so the half checks in onTouchEvent leave them alone, and every
        // container is rebuilt.
        canAddFractions[0] = true;
        canAddFractions[1] = true;
        isHalfAdded[0] = true;
        isHalfAdded[1] = true;
        for (FractionLinearLayout fractionLinearLayout : fractionsList) {
            ComposedText composedTextNumerator = new ComposedText(this, new ComposedNumber(fractionLinearLayout.getNumeratorValue()));
            ComposedText composedTextDenominator = new ComposedText(this, new ComposedNumber(fractionLinearLayout.getDenominatorValue()));
            fractionLinearLayout.invalidate(this, composedTextNumerator, composedTextDenominator);
        }
        draw();
    }


    /*
     * @param
     *
     * List<FractionLinearLayout> fractionLinearLayouts
     * */
    @Override
    protected boolean fractionsHasSameDenominator(List<FractionLinearLayout> fractionLinearLayouts) {
        // Zero means no reference denominator yet. The first visible entry becomes the reference,
        // and later mismatches count only for visible fractions. An empty list
        // returns true.
        long denominator = 0;

        for (FractionLinearLayout fractionLinearLayout : fractionLinearLayouts) {
            if (denominator == 0 && fractionLinearLayout.getVisibility() == View.VISIBLE) {
                denominator = fractionLinearLayout.getDenominatorValue();
                continue;
            }


            // Hidden containers are skipped both as the reference and as mismatches. For example,
            // visible 1/4 and 3/4 with a hidden 2/6 returns true.
            if (denominator != fractionLinearLayout.getDenominatorValue() && fractionLinearLayout.getVisibility() == View.VISIBLE) {
                return false;
            }
        }

        return true;
    }

    /*
     * @param
     *
     * List<FractionLinearLayout> fractionLinearLayouts
     * boolean isLeft : to choose which half of fractions we will check
     * */
    protected boolean fractionsHasSameDenominator(List<FractionLinearLayout> fractionLinearLayouts, boolean isLeft) {
        // Unlike the whole-list check, any INVISIBLE container or any denominator of 1 in the half
        // returns false. A half holding a merged-away fraction or a whole number therefore never
        // unlocks merging. For example, 1/3 and 2/3 returns true, while 1/3 and 2/1 returns false.
        long denominator = 0;
        // Uses the same size/2 split as fractionsShouldBeAdded; an empty half returns true.
        for (int i = isLeft ? 0 : fractionLinearLayouts.size() / 2; i < (isLeft ? fractionLinearLayouts.size() / 2 : fractionLinearLayouts.size()); i++) {

            FractionLinearLayout fractionLinearLayout = fractionLinearLayouts.get(i);
            if (fractionLinearLayout.getVisibility() == View.INVISIBLE) {
                return false;
            }

            if (fractionLinearLayout.getDenominatorValue() == 1) {
                return false;
            }
            if (denominator == 0) {
                denominator = fractionLinearLayout.getDenominatorValue();
                continue;
            }

            if (denominator != fractionLinearLayout.getDenominatorValue() && fractionLinearLayout.getVisibility() == View.VISIBLE) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void loadProgress() {
        // Loading progress here means starting a fresh exercise for the current level and drawing
        // it.
        generateNewNumber();
        draw();
    }

    @Override
    protected void generateNewNumber() {
        // Every new exercise starts with both halves locked and not yet added.
        isHalfAdded[0] = isHalfAdded[1] = canAddFractions[0] = canAddFractions[1] = false;
        level = levelsLoader.getLevel(mFractionViewModel.getLevel().getValue());
        if (level == null) {
            generateNewNumber();
            return;
        }
        level.randomizeLevel();
        // Clears all views and rebuilds the containers and symbol, so fractionsList and
        // comparisonText describe the new level.
        fractionsContainer.removeAllViews();
        addFractions();
        // Reads numbers in numerator and denominator pairs. When a side has only one fraction, its
        // zero pair is skipped. For example, with 1,4,0,0,3,8,5,8 the three containers get 1/4,
        // 3/8 and 5/8.
        int i = 0;
        for (FractionLinearLayout fractionLinearLayout : fractionsList) {
            ComposedText composedTextNumerator = new ComposedText(this, null);
            ComposedText composedTextDenominator = new ComposedText(this, null);

            if (level.getNumber(i).getNumber() == 0) {
                i = i + 2;
            }
            composedTextNumerator.setNumber(level.getNumber(i));
            composedTextDenominator.setNumber(level.getNumber(i + 1));
            fractionLinearLayout.invalidate(this, composedTextNumerator, composedTextDenominator);

            validDecompositionMove(1, level.getNumber(i), composedTextNumerator);
            validDecompositionMove(1, level.getNumber(i + 1), composedTextDenominator);

            i = i + 2;
        }
    }

    /**
     * Records which half the latest destination belongs to; ACTION_UP uses it to lock that half
     * again after a factor move.
     */
    boolean isDestInFirstHalf = true;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once the exercise is solved, touches are ignored and not consumed.
        if (isSolved) {
            return false;
        }
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // Stores the touch origin; the later checks and selections use the raw screen
                // coordinates x and y.
                fixedX = event.getRawX();
                fixedY = event.getRawY();

                // With exactly two visible fractions sharing a denominator, both halves unlock at
                // once.
                if (fractionsHasSameDenominator(fractionsList) && minimumFractionCountReached()) {
                    fractionsShouldBeAdded();
                }

                // A half whose fractions all share a denominator unlocks merging once. A half that
                // has not been added is locked again whenever the condition fails.
                if (fractionsHasSameDenominator(fractionsList, true) && !isHalfAdded[0] && !minimumFractionCountReached()) {
                    fractionsShouldBeAdded(true);
                    isHalfAdded[0] = true;
                } else {
                    if (!isHalfAdded[0]) {
                        canAddFractions[0] = false;
                    }
                }


                if (fractionsHasSameDenominator(fractionsList, false) && !isHalfAdded[1] && !minimumFractionCountReached()) {
                    fractionsShouldBeAdded(false);
                    isHalfAdded[1] = true;
                } else {
                    if (!isHalfAdded[1]) {
                        canAddFractions[1] = false;
                    }
                }

                resetBackgrounds();
                resetViews(0);

                /* If the touch has occurred within the recycler view,
                 *  select only factor as the current factor
                 * */

                if (ViewUtil.inViewInBounds(factorsRecyclerView, x, y)) {
                    // A touch inside the factor list selects that factor for dragging and ends
                    // handling, so no fraction or factor on the board is selected.
                    currentFactor = ViewUtil.getFactorTextWithinBounds(factorsRecyclerView, x, y);
                    return true;
                }

                /* Otherwise, if the game doesn't contain the maximum
                 *  fractions number, check if the touch occurred in any
                 *  of the created fraction containers */

                if (!minimumFractionCountReached()) {
                    // Selects a container only from an unlocked half; if several contain the
                    // touch, the last one in list order wins.
                    for (int index = 0; index < fractionsList.size(); index++) {
                        FractionLinearLayout fraction = fractionsList.get(index);

                        if (((canAddFractions[0] && index < fractionsList.size() / 2) || (canAddFractions[1] && index >= fractionsList.size() / 2))

                                && ViewUtil.inViewInBounds(fraction, x, y)) {
                            currentFraction = fraction;
                        }
                    }
                }

                /*
                 * If touched has occurred within any container in the fractions or their number,
                 * select the tapped factor
                 * */

                for (int index = 0; index < fractionsList.size(); index++) {

                    // Numerator factors are checked before denominator factors. Type 1 marks a
                    // numerator, type 2 a denominator, and type 0 nothing under the touch. After a
                    // hit, the loop stops at the next container without one.
                    FractionLinearLayout fractionLinearLayout = fractionsList.get(index);

                    if (fractionLinearLayout.getNumeratorFactor(x, y) != null) {
                        currentFactorText = fractionLinearLayout.getNumeratorFactor(x, y);
                        currentComposedText = fractionLinearLayout.getNumerator();
                        currentType = 1;
                    } else if (fractionLinearLayout.getDenominatorFactor(x, y) != null) {
                        currentFactorText = fractionLinearLayout.getDenominatorFactor(x, y);
                        currentComposedText = fractionLinearLayout.getDenominator();
                        currentType = 2;
                    } else {
                        if (currentFactorText != null) {
                            break;
                        }
                        currentType = 0; //For numbers
                    }
                }

                // Only the most specific selection is highlighted: a factor first, then its
                // composed number, then a whole fraction.
                if (currentFactorText != null) {
                    currentFactorText.setBackground(selectedBackground);
                } else if (currentComposedText != null) {
                    currentComposedText.setBackground(selectedBackground);
                } else if (currentFraction != null) {
                    currentFraction.setBackground(selectedBackground);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // While a factor from the list is dragged, the previous floating FactorText, which
                // is the last child of mainLayout, is replaced at the new position. Containers are
                // highlighted at a point shifted up by half of 150 dp plus the status bar height.
                if (currentFactor != null) {
                    if (mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof FactorText) {
                        mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    }

                    addMovingFactor(x, y);

                    for (FractionLinearLayout fractionLinearLayout : fractionsList) {
                        fractionLinearLayout.highlightLayout(x, y - ViewUtil.dpToPx(150f) / 2f - DecompositionActivity.statusBarHeight);
                    }
                } else {

                    // The destination and drawn arcs are cleared on each move so that only the
                    // current target stays highlighted.
                    if (destination != null) {
                        destination.setBackground(null);
                        destination = null;
                        canvasDrawable.clear();
                    }

                    // A dragged fraction can target only another container in an unlocked half on
                    // the same side of the symbol.
                    if ((canAddFractions[0] || canAddFractions[1]) && currentFraction != null) {
                        for (int index = 0; index < fractionsList.size(); index++) {
                            FractionLinearLayout fractionLinearLayout = fractionsList.get(index);

                            if (((canAddFractions[0] && index < fractionsList.size() / 2) || (canAddFractions[1] && index >= fractionsList.size() / 2))

                                    && fractionLinearLayout != currentFraction && ViewUtil.inViewInBounds(fractionLinearLayout, x, y) && fractionsAreInSameSide(fractionLinearLayout, currentFraction)) {

                                destination = fractionLinearLayout;
                                isDestInFirstHalf = index < fractionsList.size() / 2;
                            }
                        }
                    }

                    // Targets for a factor inside a fraction: a numerator factor targets a factor
                    // under the finger in the same fraction's denominator. A denominator factor
                    // targets another whole container (a multiply move) or a numerator factor of
                    // its own fraction. The first non-null target ends the search.
                    if (currentType != 0) {
                        for (int i = 0; i < fractionsList.size(); i++) {
                            FractionLinearLayout fractionLinearLayout = fractionsList.get(i);

                            if (fractionLinearLayout.getNumerator() == currentComposedText) {

                                destination = fractionLinearLayout.getDenominatorFactor(x, y);
                                destinationComposedText = fractionLinearLayout.getDenominator();
                                isDestInFirstHalf = i < fractionsList.size() / 2;
                            } else if (currentType == 2 && fractionLinearLayout.getDenominator() != currentComposedText && ViewUtil.inViewInBounds(fractionLinearLayout, x, y)) {
                                destination = fractionLinearLayout;
                                isDestInFirstHalf = i < fractionsList.size() / 2;
                            } else if (fractionLinearLayout.getDenominator() == currentComposedText) {
                                destination = fractionLinearLayout.getNumeratorFactor(x, y);
                                destinationComposedText = fractionLinearLayout.getNumerator();
                                isDestInFirstHalf = i < fractionsList.size() / 2;
                            }

                            if (destination != null) {
                                break;
                            }
                        }
                    } else if (isScrollingEnabled) {
                        // When no factor is held, dragging moves the layout if scrolling is
                        // enabled.
                        dragLayout(x, y);
                    }

                    if (destination != null) {
                        destination.setBackground(selectedBackground);
                    }
                }

                // A factor dropped on a whole fraction gets the multiply arc, and a factor on a
                // factor gets a plain arc. A fraction on a fraction gets the fraction arc.
                if (currentFactorText != null && currentFactorText.getVisibility() == View.VISIBLE && destination != null && destination.getVisibility() == View.VISIBLE) {

                    if (destination instanceof FractionLinearLayout) {
                        drawArcForMultiply(currentFactorText, destination, userColor);
                    } else if (currentFactorText.getVisibility() == View.VISIBLE && destination.getVisibility() == View.VISIBLE) {
                        drawArc(currentFactorText, destination, userColor);
                    }



                } else if (currentFraction != null && destination != null && currentFraction.getVisibility() == View.VISIBLE && destination.getVisibility() == View.VISIBLE) {

                    drawArcForFraction(currentFraction, destination, userColor);

                }
                break;
            case MotionEvent.ACTION_UP:

                // A floating factor dragged from the list is dropped on the first highlighted
                // numerator or denominator and checked there. A floating symbol view is simply
                // removed.
                if (mainLayout.getChildCount() > 0 && mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof FactorText) {
                    mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    /* check moves*/

                    for (FractionLinearLayout fractionLinearLayout : fractionsList) {
                        if (fractionLinearLayout.isNumeratorHighlighted()) {
                            validateMove(fractionLinearLayout.getNumerator());
                            break;
                        } else if (fractionLinearLayout.isDenominatorHighlighted()) {
                            validateMove(fractionLinearLayout.getDenominator());
                            break;
                        }
                    }
                    draw();
                } else if (mainLayout.getChildCount() > 0 && mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof ComparisonTextView) {
                    mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                }
                resetFractionsBackgrounds();
                canvasDrawable.clear();

                // Merging needs both ends visible and on the same side. The flag pair passed
                // follows the first unlocked half, checking the left half before the right.
                if ((canAddFractions[0] || canAddFractions[1]) && currentFraction != null && destination != null && destination instanceof FractionLinearLayout && currentFraction instanceof FractionLinearLayout) {
                    if (currentFraction.getVisibility() == View.VISIBLE && destination.getVisibility() == View.VISIBLE) {
                        if (fractionsAreInSameSide(currentFraction, (FractionLinearLayout) destination)) {
                            if (canAddFractions[0]) {
                                addFractions(currentFraction, (FractionLinearLayout) destination, true, false);
                            } else if (canAddFractions[1]) {
                                addFractions(currentFraction, (FractionLinearLayout) destination, false, true);
                            }
                        }
                    }
                }
                // After a factor move, the destination's half loses its unlocked state and must
                // again reach a shared denominator before merging.
                if (currentFactorText != null && destination != null && destination.getVisibility() == View.VISIBLE && currentFactorText.getVisibility() == View.VISIBLE) {

                    /* the half that holds the destination */
                    int can = !isDestInFirstHalf ? 1 : 0;
                    if (destination instanceof FactorText) {
                        validateDivisionMove(currentComposedText, destinationComposedText, currentFactorText, (FactorText) destination);
                        canAddFractions[can] = false;
                        isHalfAdded[can] = false;
                    } else if (destination instanceof FractionLinearLayout) {
                        canAddFractions[can] = false;
                        isHalfAdded[can] = false;
                        multiply(currentFactorText, (FractionLinearLayout) destination);
                        draw();
                    }
                }

                // Runs the same half checks as ACTION_DOWN after the move, so a result with shared
                // denominators unlocks immediately.
                if (fractionsHasSameDenominator(fractionsList) && minimumFractionCountReached()) {
                    fractionsShouldBeAdded();
                }


                if (fractionsHasSameDenominator(fractionsList, true) && !isHalfAdded[0] && !minimumFractionCountReached()) {
                    fractionsShouldBeAdded(true);
                    isHalfAdded[0] = true;
                } else {
                    if (!isHalfAdded[0]) {
                        canAddFractions[0] = false;
                    }
                }


                if (fractionsHasSameDenominator(fractionsList, false) && !isHalfAdded[1] && !minimumFractionCountReached()) {
                    fractionsShouldBeAdded(false);
                    isHalfAdded[1] = true;
                } else {
                    if (!isHalfAdded[1]) {
                        canAddFractions[1] = false;
                    }
                }
                break;
        }
        // Every event reaching the switch is consumed, including actions it does not handle.
        return true;
    }

    private int getComparisonSignIndex() {
        // Returns the symbol's child position in fractionsContainer, or 0 when there is no symbol.
        int index = 0;
        for (int i = 0; i < fractionsContainer.getChildCount(); i++) {
            if (fractionsContainer.getChildAt(i) instanceof ComparisonTextView) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Two fractions are on the same side when both lie before the symbol or both lie after it. For
     * example, in [f1, +, f2, symbol, f3], f1 and f2 match, while f1 and f3 do not.
     */
    private boolean fractionsAreInSameSide(FractionLinearLayout fractionLinearLayout1, FractionLinearLayout fractionLinearLayout2) {
        int comparisonIndex = getComparisonSignIndex();
        boolean isFromRight1 = false, isFromRight2 = false;
        for (int i = 0; i < fractionsContainer.getChildCount(); i++) {
            if (fractionsContainer.getChildAt(i) == fractionLinearLayout1 && i > comparisonIndex) {
                isFromRight1 = true;
            } else if (fractionsContainer.getChildAt(i) == fractionLinearLayout2 && i > comparisonIndex) {
                isFromRight2 = true;
            }
        }

        return isFromRight1 == isFromRight2;
    }

    private void validateSymbolChange() {
        // A correct symbol marks the exercise solved and turns green. A wrong one turns red, costs
        // a star and triggers the superclass move check.
        if (isSolved()) {
            numberIsSolved();
            comparisonText.setTextColor(getResources().getColor(R.color.green));
        } else {
            comparisonText.setTextColor(getResources().getColor(R.color.wrong_red_color));
            // After one second, the red text returns to the light color only if it is still red,
            // so a later green result is not overwritten.
            handler.postDelayed(() -> {
                if (comparisonText.getCurrentTextColor() == getResources().getColor(R.color.wrong_red_color)) {
                    comparisonText.setTextColor(getResources().getColor(R.color.text_color_light));
                }
            }, 1000);
            starCount--;
            checkMoves();
        }
    }

    @Override
    protected boolean isSolved() {
        // return true if
        // minimum number of fractions reached
        // && right symbol placed
        return minimumFractionCountReached() && isRightComparisonSymbolPlaced();
    }

    private boolean minimumFractionCountReached() {
        // Exactly two visible fractions are required; for example, three or one visible gives
        // false.
        int count = 0;
        for (FractionLinearLayout fractionLinearLayout : fractionsList) {
            if (fractionLinearLayout.getVisibility() == View.VISIBLE)
                count++;
        }
        return count == 2;
    }

    private boolean isRightComparisonSymbolPlaced() {
        // return if winner symbol is selected
        // by the user
        FractionLinearLayout shouldEqual1 = null, shouldEqual2 = null;
        // Takes the first two visible containers in fractionsList order; the first is treated as
        // the left operand of the symbol.
        for (FractionLinearLayout fractionLinearLayout : fractionsList) {
            if (fractionLinearLayout.getVisibility() != View.VISIBLE)
                continue;

            if (shouldEqual1 != null) {
                shouldEqual2 = fractionLinearLayout;
                break;
            }

            shouldEqual1 = fractionLinearLayout;
        }

        if (shouldEqual1 == null || shouldEqual2 == null)
            return false;

        // Values are compared as floats; for example, 2/4 and 1/2 both give 0.5, so EQUAL is
        // correct.
        float f1 = shouldEqual1.getNumeratorValue() / (float) shouldEqual1.getDenominatorValue();
        float f2 = shouldEqual2.getNumeratorValue() / (float) shouldEqual2.getDenominatorValue();

        switch (comparisonText.getSymbol()) {
            case EQUAL:

                return f1 == f2;
            case MORE_THAN:
                return f1 > f2;
            case LESS_THAN:
                return f1 < f2;
            // the initial UNKNOWN: no symbol chosen yet
            default:
                return false;
        }

    }

    @Override
    protected void draw() {
        // While more or fewer than two fractions are visible, a symbol list in the factor view is
        // swapped back to the factor list before the superclass draws.
        if (!minimumFractionCountReached() && factorsRecyclerView.getAdapter() instanceof SymbolAdapter) {
            factorsRecyclerView.setAdapter(new FactorsAdapter(this, factorsList));
        }
        super.draw();
    }

    @Override
    protected void resolve() {
        // Keeps at most 9 saved moves by popping from the top; for example, 12 entries are trimmed
        // to 9. It then calls popMove, which does nothing in this class.
        while (stack.size() > 9) {
            stack.pop();
        }
        popMove();
    }

    @Override
    protected void pushMove() {
        /*Not needed for comparison*/
    }

    @Override
    protected void popMove() {
        /*Not needed for comparison*/
    }
}
