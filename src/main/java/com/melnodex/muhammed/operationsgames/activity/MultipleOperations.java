/*
 * Runs a chained-arithmetic exercise screen: a level helper supplies a short array of operations,
 * and the learner solves them one step at a time, each step handed to an Addition, Substraction,
 * Multiplication or Division helper that draws into its own scroll view. generateNewNumber builds
 * the question header, highlights the active step and fades the previous helper view out before
 * the next one receives its numbers. Taps on the solution area go through validateAndProceed,
 * which either advances currentOp or checks the answer. Finishing the last step lets the next
 * button move on, either recording assignment progress locally or logging analytics and level
 * progress through the view model, while failed checks are logged and counted. currentOp,
 * operations, isSolved and several static values in the util Constants class are state shared by
 * every step, so the restart paths put currentOp back to 0 before calling reset().
 */
package com.melnodex.muhammed.operationsgames.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melnodex.muhammed.operationsgames.R;
import com.dratania.fraction.adapter.FactorsAdapter;
import com.melnodex.muhammed.operationsgames.levelhelpers.MultipleOpHelper;
import com.melnodex.muhammed.operationsgames.operations.Addition;
import com.melnodex.muhammed.operationsgames.operations.Division;
import com.melnodex.muhammed.operationsgames.operations.Multiplication;
import com.melnodex.muhammed.operationsgames.operations.Operation;
import com.melnodex.muhammed.operationsgames.operations.Substraction;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;
import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.AppReview.Review;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonRepository;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Constants;
import com.dratania.common.common.Models.Game;
import com.dratania.common.common.Session;
import com.dratania.common.dratania.Models.Assignmentsdata;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Extends BaseOperationActivity and overrides its hooks (setContentView, initiateActivity,
 * checkSolution, isSolved, generateNewNumber, validateAndProceed, checkMoves), so the inherited
 * flow calls these multi-step versions instead of handling one operation.
 */
public class MultipleOperations extends BaseOperationActivity {

    /**
     * The chain for the current exercise, fetched from levelHelper when currentOp is 0; each
     * entry's sign chooses the helper, and its num1 and num2 are that step's operands.
     */
    protected Operation[] operations;
    /**
     * Index of the active step in operations; it moves forward only in validateAndProceed, and
     * next, reload and level changes set it back to 0, which makes generateNewNumber fetch a new
     * chain.
     */
    protected int currentOp = 0;

    /**
     * One helper per sign, created anew in generateNewNumber whenever its sign comes up; isSolved
     * and onTouchEvent use the one matching the current step's sign.
     */
    protected Addition addition;
    protected Substraction substraction;
    protected Multiplication multiplication;
    protected Division division;
    protected MultipleOpHelper levelHelper;

    /**
     * Question-header views; setTopQuestion rebinds them to the format-1 or format-2 layout, and
     * the analytics calls join their text into the question string.
     */
    TextView op1, op2, op3;
    TextView signTextAddSub;

    protected ConstraintLayout mainLayout;
    /**
     * One scroll view per helper kind; addition and subtraction both draw into addSubView.
     */
    ScrollView addSubView, multiView, divView;
    /**
     * The helper view currently shown, faded and hidden before the next helper's view appears; it
     * stays null until the first fade finishes.
     */
    protected ScrollView lastView;

    /**
     * Single-element array so it can be passed to getLevelNumbers; format[0] starts as "1" and is
     * parsed and compared with 1 and 2 to pick the header layout and the highlight regions.
     */
    String[] format;
    /**
     * Holds the shake animations started on success; next and reload cancel it before resetting.
     */
    AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Latest answer read from the active helper in isSolved and sent with the analytics events.
     */
    String answer;
    /**
     * SECTION and GAME build the encoded level id for analytics and progress storage; the level
     * lookups in the games list use indexes 4 and 1, one less than these.
     */
    private static final int SECTION = 5;
    private static final int GAME = 2;
    /**
     * Static, so every instance of this screen shares it; it is the zero-based level index, loaded
     * from the view model in subscribeViewModel and sent as levelCount + 1 wherever a level number
     * goes out.
     */
    public static int levelCount;
    /**
     * restarts counts reload taps and wrontAttempts counts failed checks in the current exercise;
     * both are reported on success and cleared after it and on next.
     */
    private int restarts;
    private int wrontAttempts;


    private OperationViewModel mOperationViewModel;
    private Assignmentsdata mAssignmentData;
    private Session mSession = new Session();
    private String TAG = "MultipleOperations-TAG";
    /**
     * isAssigmentOpen switches progress handling to the assignment's own list, and teacherTestGame
     * skips progress entirely and makes next leave the screen.
     */
    private Boolean isAssigmentOpen = false, teacherTestGame = false;
    /**
     * Gate for the next button, set by nextOperation once the last step is solved; while it is
     * false, next only shows a toast.
     */
    boolean nextClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.forceLTRIfSupported(this);
        super.onCreate(savedInstanceState);
        // The view model has to exist before subscribeViewModel, which reads the level from it.
        mOperationViewModel = ViewModelProviders.of(this).get(OperationViewModel.class);
        // Assignment data and the two mode flags come from the launching intent; without those
        // extras both flags default to false and the screen runs in normal level mode.
        mAssignmentData = (Assignmentsdata) getIntent().getSerializableExtra("assignmentdata");
        isAssigmentOpen = getIntent().getBooleanExtra("isAssignmentData", false);
        teacherTestGame = getIntent().getBooleanExtra("teacherTestGame", false);

        // Subscribing first fills levelCount, so the opened-game event below carries the stored
        // level as levelCount + 1.
        subscribeViewModel();
        try {
            AnalyticsHelper.logGameOpened(this, CommonKeyValueStore.getUserId(), GAME, SECTION, levelCount + 1);
        } catch (Exception e) {
            // If logging the opened event throws, the screen is closed instead of being run.
            finish();
        }

        //get start Time
        mSession.setStartTime((int) System.currentTimeMillis());
        // Each start field is the whole elapsed count since the epoch in that unit, not a clock
        // component. Durations are later built from the seconds pair alone.
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
    }

    /**
     * Loads the stored level into levelCount and attaches observers for the games list and the
     * assignment upload flag.
     */
    private void subscribeViewModel() {
        // getValue() is unboxed straight into an int, so the view model's level must already hold
        // a value when this runs.
        levelCount = mOperationViewModel.getLevel().getValue();
        // Removing this activity's games observers first keeps the repeated calls from next from
        // stacking duplicate onGameUpdated callbacks.
        mOperationViewModel.getGames().removeObservers(this);
        mOperationViewModel.getGames().observe(this, this::onGameUpdated);
        mOperationViewModel.assignmentProgressSent.observe(this, assignmentProgressSent -> assignmentProgressUpdated(assignmentProgressSent));

    }

    /**
     * Sets the progress bar as a whole-number percentage, from the assignment's completed entries
     * in assignment mode or from the current level's trials otherwise.
     */
    private void onGameUpdated(List<Game> games) {
        if (teacherTestGame) {
            return;
        }
        // isAssigmentOpen is a boxed Boolean, so it is checked for null before being unboxed.
        if (isAssigmentOpen != null && isAssigmentOpen) {
            // Percentage of the assignment done by this user: 3 completed out of 8 exercises gives
            // 37.5, shown as 37.
            int total = mAssignmentData.getNumber_of_exercises();
            float progress = 0;
            try
            {
                // A missing progress map or no entry for this user throws here, and progress then
                // stays at 0.
                int completed = mAssignmentData.getProgressList().get(CommonKeyValueStore.getUsername()).size();
                progress = (((float) completed / total)) * 100;
            }
            catch (NullPointerException ignored) {

            }
            levelsProgress.setProgress((int) progress);
        } else {
            // Level mode reads the current level's required and successful trials; for example 4
            // successful out of 5 gives 80.
            double total = mOperationViewModel.getGames().getValue().get(1).getSections().get(4).getLevelsList().get(levelCount).getTrials();
            double completed = mOperationViewModel.getGames().getValue().get(1).getSections().get(4).getLevelsList().get(levelCount).getSuccessfulTrials();
            double progress = (completed / total) * 100;
            levelsProgress.setProgress((int) progress);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_multiple_op);
    }

    @Override
    protected void initiateActivity() {
        // These two are assigned before super.initiateActivity() runs, so they are already bound
        // while the base method executes.
        solutionBackground = findViewById(R.id.mo_solutionImage);
        factorsRecyclerView = findViewById(R.id.mo_opfactorsRecycler);
        super.initiateActivity();

        mainLayout = findViewById(R.id.mainLayout);
        addSubView = findViewById(R.id.scrollViewAddSub);
        multiView = findViewById(R.id.scrollViewMulti);
        op1 = findViewById(R.id.op1);
        op2 = findViewById(R.id.op2);
        op3 = findViewById(R.id.op3);
        signTextAddSub = findViewById(R.id.signTextAddSub);
        divView = findViewById(R.id.scrollViewDiv);


        // All three helper views start hidden; generateNewNumber shows the one the current sign
        // needs once its fade ends.
        addSubView.setVisibility(View.INVISIBLE);
        multiView.setVisibility(View.INVISIBLE);
        divView.setVisibility(View.INVISIBLE);

        // currentLevel starts from a static field of the helper class; setNext later overwrites it
        // with levelCount + 1.
        levelHelper = new MultipleOpHelper();
        currentLevel = MultipleOpHelper.currentLevel;
        // Set before reset(), so format[0] holds a parsable value from the first question on.
        format = new String[]{"1"};
        reset();


        // The factor grid offers the ten digits 0 to 9.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i);
        }

        factorsRecyclerView.setLayoutManager(new GridLayoutManager(this, getSpanCount()));
        factorsRecyclerView.setAdapter(new FactorsAdapter(this, list));


        // check solution.
        solutionBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One tap both checks and advances: validateAndProceed checks an unsolved step and
                // moves on from a solved one.
                validateAndProceed();
            }
        });

    }

    @Override
    public void setNext() {
        // Next acts only after the last step is solved: teacher tests leave, assignments restart
        // with a new exercise, and normal mode either moves up a level or replays the current one.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextClick) {
                    if (teacherTestGame) {
                        onBackPressed();
                        return;
                    }
                    if (isAssigmentOpen) {
                        // Stops any running success shake before the screen is rebuilt.
                        animatorSet.cancel();
                        // Progress is refreshed before resubscribing, so the bar already counts
                        // the entry just added in onnSuccess.
                        onGameUpdated(mOperationViewModel.getGames().getValue());
                        subscribeViewModel();
                        nextClick = false;
                        currentOp = 0;
                        reset();
                        wrontAttempts =0; restarts =0;
                        next.setBackgroundResource(R.drawable.arrows);
                    }
                    else {

                        animatorSet.cancel();
                        //get end time
                        mSession.setEndTime((int) System.currentTimeMillis());
                        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

                        // Counters and step index are cleared before the level check, so both
                        // outcomes start a fresh exercise.
                        wrontAttempts =0; restarts =0;
                        currentOp = 0;
                        boolean gotoNext = false;
                        Game.Section.Level level = mOperationViewModel.getGames().getValue()
                                .get(1).getSections().get(4).getLevelsList().get(levelCount);
                        next.setBackgroundResource(R.drawable.arrows);
                        // The level is passed once successful trials reach the required trials;
                        // for example 5 of 5 moves on, while 4 of 5 replays the same level.
                        if (level.getTrials() <= level.getSuccessfulTrials()) {
                            levelCount++;
                            // Past the last level the index wraps: with 10 levels, levelCount 9
                            // becomes 10 and then 0.
                            if (levelCount >= mOperationViewModel.getGames().getValue()
                                    .get(1).getSections().get(4).getTotalLevels()) {
                                levelCount = 0;
                            }
                            // The level-up event carries the new level, counted from one.
                            AnalyticsHelper.kEventLevelUp(MultipleOperations.this,
                                    CommonKeyValueStore.getUserId(),
                                    CommonUtils.encodeLevelId(GAME, SECTION, levelCount + 1),
                                    CommonUtils.getLocalTime());
                            nextClick = false;
                            gotoNext = true;
                            currentOp = 0;
                            // The old helper view is hidden right away, because a new chain starts
                            // with a zero-length fade.
                            if (lastView != null) {
                                lastView.setVisibility(View.INVISIBLE);
                            }
                            // currentLevel, which generateNewNumber passes to getLevelNumbers, is
                            // one-based and is set before reset() so the new chain comes from the
                            // new level.
                            currentLevel = levelCount + 1;
                            reset();

                            // The new index goes into the view model before resubscribing, because
                            // subscribeViewModel reloads levelCount from it.
                            mOperationViewModel.setLevel(levelCount);
                            subscribeViewModel();
                            onGameUpdated(mOperationViewModel.getGames().getValue());
                        }
                        // Without a level change the same level is replayed with a fresh chain.
                        if (!gotoNext) {
                            reset();
                        }

                    }


                } else {
                    Toast.makeText(MultipleOperations.this, "Complete level first", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills the question header for the current chain; format 1 writes parenthesised pairs into
     * op1 to op3, and any other value uses the nested format-2 row.
     */
    void setTopQuestion(int format) {

        if (format == 1) {
            op1 = findViewById(R.id.op1);
            op2 = findViewById(R.id.op2);
            op3 = findViewById(R.id.op3);
            mainLayout.findViewById(R.id.operationsFormat1).setVisibility(View.VISIBLE);
            mainLayout.findViewById(R.id.operationsFormat2).setVisibility(View.INVISIBLE);
            // Two steps: the second shows only its sign and num2, so 3 + 4 followed by × 2 reads
            // "( 3 + 4 )" then " × 2".
            if (operations.length == 2) {
                op1.setText("( " + operations[0].num1 + " " + operations[0].sign + " " + operations[0].num2 + " )");
                op2.setText(" " + operations[1].sign + " " + operations[1].num2);
                op3.setText("");
            } else {
                // Three steps show both pairs with only the third sign between them; a runtime
                // failure while filling leaves whatever text was already set.
                try {
                    op1.setText("( " + operations[0].num1 + " " + operations[0].sign + " " + operations[0].num2 + " )");
                    op2.setText("( " + operations[1].num1 + " " + operations[1].sign + " " + operations[1].num2 + " )");
                    op3.setText(" " + operations[2].sign + " ");
                } catch (RuntimeException ignored) {
                }
            }

        } else {
            // From here on op1–op3 stay bound to the format-2 views until the next format-1
            // question, so later text and background changes go to those views.
            op1 = findViewById(R.id.format2op1);
            op2 = findViewById(R.id.format2op2);
            op3 = findViewById(R.id.format2op3);
            mainLayout.findViewById(R.id.operationsFormat1).setVisibility(View.INVISIBLE);
            mainLayout.findViewById(R.id.operationsFormat2).setVisibility(View.VISIBLE);
            // Format 2 nests all three steps: 2 + 3, then × 4, then - 1 reads "( 2 + 3 )", " × 4",
            // ") - 1".
            op1.setText("( " + operations[0].num1 + " " + operations[0].sign + " " + operations[0].num2 + " )");
            op2.setText(" " + operations[1].sign + " " + operations[1].num2);
            op3.setText(") " + operations[2].sign + " " + operations[2].num2);
        }
    }

    @Override
    protected void checkMoves() {
        // A star count of 0 or less forces the wrong state even if no check has marked it yet.
        if (starCount <= 0) {
            isWrong = true;
        }
        // Three stars keep both lit; two turns star2 off and shakes it; any other count turns both
        // off and shakes both.
        if (starCount == 3) {
            star2.setActivated(true);
            star1.setActivated(true);
        } else if (starCount == 2) {
            star1.setActivated(true);
            star2.setActivated(false);

            CommonUtils.starShakeAnimation(star2, MultipleOperations.this);
        } else {
            star1.setActivated(false);
            star2.setActivated(false);

            CommonUtils.starShakeAnimation(star1, MultipleOperations.this);
            CommonUtils.starShakeAnimation(star2, MultipleOperations.this);
        }
        if (starCount == 3) {
            solutionInnerChildImageView.setImageResource(R.drawable.ic_check);
        }
        // Solved is checked before wrong, so a correct step still reaches nextOperation when the
        // stars have run out.
        if (isSolved) {
            solutionInnerChildImageView.setImageResource(R.drawable.ic_success_op);
            nextOperation();
        } else if (isWrong) {
            // In the wrong state, next and the solution area are disabled and reload is
            // highlighted; reload's listener enables them again.
            next.setEnabled(false);
            solutionBackground.setEnabled(false);
            next.setBackgroundResource(R.drawable.ic_wrong_op);
            reload.setBackgroundResource(R.drawable.ic_reload_op);
            CommonUtils.rotateInAnimation(reload);
            solutionInnerChildImageView.setImageResource(R.drawable.ic_fail);
            // After 1.5 s the fail icon becomes the wrong icon, but only if isWrong is still set
            // when the callback runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isWrong) {
                        solutionInnerChildImageView.setImageResource(R.drawable.ic_wrong);
                    }
                }
            }, 1500L);
        } else if (starCount == 2 || starCount == 1) {
            // One or two stars left on an unsolved step just show the wrong icon.
            solutionInnerChildImageView.setImageResource(R.drawable.ic_wrong);
        }
    }

    @Override
    protected void onPause() {
        Log.d("Operation", "OnPause");
        // Assignment progress flagged by onnSuccess is stored once when the screen pauses, and the
        // flag is cleared so a later pause does not store it again.
        if (isAssigmentOpen) {
            if (CommonKeyValueStore.getBoolean("assignmentDone")) {
                mOperationViewModel.storeUserExerciseData(mAssignmentData);
                CommonKeyValueStore.putBoolean("assignmentDone", false);
            }
        }
        super.onPause();
    }

    @Override
    public void setReload() {
        // Reload restarts the current chain from step 0, counts a restart and re-enables the
        // controls that checkMoves disabled.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.isStopAnimate(reload);
                CommonUtils.isStopAnimate(next);
                animatorSet.cancel();
                next.setEnabled(true);
                solutionBackground.setEnabled(true);
                restarts++;
                currentOp = 0;
                // The visible helper view is hidden before reset(), so the restarted chain begins
                // with none shown.
                lastView.setVisibility(View.INVISIBLE);
                reset();
                next.setBackgroundResource(R.drawable.arrows);
                reload.setBackgroundResource(R.drawable.replay);
            }
        });
    }

    @Override
    protected void checkSolution() {
        // After the base check, an unsolved step gets a red frame on the same region
        // generateNewNumber highlighted for it, and the failure is logged.
        super.checkSolution();
        if (!isSolved) {
            if (currentOp == 0) {
                op1.setBackground(getResources().getDrawable(R.drawable.question_rect_red));
                onnFailed();
            } else if (currentOp == 1) {
                // Step 1: the first pair's frame is removed; format 2 frames the secondOp view, a
                // three-step format-1 chain frames op2, and a two-step chain frames the whole
                // format-1 row.
                op1.setBackground(null);
                if (Integer.parseInt(format[0]) == 2) {
                    mainLayout.findViewById(R.id.secondOp).setBackground(getResources().getDrawable(R.drawable.question_rect_red));
                    onnFailed();
                } else {
                    if (operations.length == 3) {
                        op2.setBackground(getResources().getDrawable(R.drawable.question_rect_red));
                        onnFailed();
                    } else {
                        mainLayout.findViewById(R.id.operationsFormat1).setBackground(getResources().getDrawable(R.drawable.question_rect_red));
                        onnFailed();
                    }
                }
            } else {
                // Step 2 exists only in three-step chains; format 2 frames the whole format-2 row,
                // and format 1 frames the whole format-1 row.
                if (Integer.parseInt(format[0]) == 2) {
                    mainLayout.findViewById(R.id.secondOp).setBackground(null);
                    mainLayout.findViewById(R.id.operationsFormat2).setBackground(getResources().getDrawable(R.drawable.question_rect_red));
                    onnFailed();
                } else {
                    op2.setBackground(null);
                    if (operations.length == 3) {
                        mainLayout.findViewById(R.id.operationsFormat1).setBackground(getResources().getDrawable(R.drawable.question_rect_red));
                        onnFailed();
                    }
                }
            }
        }
    }

    @Override
    public void nextOperation() {
        // Earlier steps do nothing here; on the last step it opens the next button and records the
        // success.
        if (currentOp >= operations.length - 1) {
            nextClick = true;
            next.setBackgroundResource(R.drawable.ic_success_op);
            onnSuccess();
        }
    }

    /**
     * Records one finished exercise: assignment mode appends a timestamp to this user's progress
     * and may close the screen, while normal mode logs analytics and stores level progress.
     */
    private void onnSuccess() {
        if (teacherTestGame) {
            return;
        }
        if (isAssigmentOpen) {
            //maintain list of pending Assignments
            ArrayList<Assignmentsdata> assignmentdataList = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);

            //Find index of current Assignment Index
            int assignmentIndex = -1;
            // Matches by assignment id; assignmentIndex stays -1 if no stored entry has this id.
            for (int index = 0; index < assignmentdataList.size(); index++) {
                if (assignmentdataList.get(index).getAssignmentId().equals(mAssignmentData.getAssignmentId())) {
                    assignmentIndex = index;
                    break;
                }
            }


            // Each completed exercise adds one millisecond timestamp under the username, and the
            // map or the user's list is created when absent.
            Map<String, List<String>> progressList = mAssignmentData.getProgressList();
            if (progressList == null) {
                progressList = new HashMap<>();
                List<String> completedTime = new ArrayList<>();
                completedTime.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), completedTime);
            } else if (progressList.get(CommonKeyValueStore.getUsername()) == null) {
                List<String> completedTime = new ArrayList<>();
                completedTime.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), completedTime);
            } else {
                progressList.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));

            }

            mAssignmentData.setProgressList(progressList);

            // Replace the current assignment with progress
            assignmentdataList.set(assignmentIndex, mAssignmentData);
            // The flag tells onPause to store the data if the screen pauses before the assignment
            // is finished.
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, assignmentdataList);

            CommonUtils.shakeAnimation(next, animatorSet);
            CommonUtils.shakeAnimation(solutionInnerChildImageView, animatorSet);

            restarts = 0;
            wrontAttempts = 0;
            // When the number of timestamps reaches the exercise total, for example the 5th of 5,
            // the data is stored now, the flag is cleared and the screen closes.
            if (assignmentdataList.get(assignmentIndex).getProgressList().get(CommonKeyValueStore.getUsername()).size()
                    == assignmentdataList.get(assignmentIndex).getNumber_of_exercises()) {
                mOperationViewModel.storeUserExerciseData(mAssignmentData);
                CommonKeyValueStore.putBoolean("assignmentDone", false);
                finish();
            }
        } else {
            Log.i(TAG, "onSuccess");
            CommonUtils.shakeAnimation(next, animatorSet);
            CommonUtils.shakeAnimation(solutionInnerChildImageView, animatorSet);
            //get end time
            mSession.setEndTime((int) System.currentTimeMillis());
            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
            // The duration string below uses only the seconds pair: a gap of 125 seconds becomes
            // "0:2:5", with no zero padding.
            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

            //analytic event for each excercise completed successfully
            AnalyticsHelper.logExerciseCompleted(
                    MultipleOperations.this,
                    CommonUtils.encodeLevelId(GAME, SECTION, levelCount + 1),
                    CommonKeyValueStore.getUserId(),
                    mOperationViewModel.getLevelSuccessfulTrials(),
                    CommonUtils.getCurrentHour(),
                    CommonUtils.getDayOfWeek(),
                    ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                    op1.getText().toString() + op2.getText().toString() + op3.getText().toString(),
                    (answer == null) ? null : answer,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    wrontAttempts,
                    restarts
            );


            // Progress is stored with the one-based level, and then a new timing window starts for
            // the next exercise.
            mOperationViewModel.storeUserProgress(GAME, SECTION, levelCount + 1);
            mSession.initstartTimeSession(0, 0, 0, 0);
            mSession.setStartTime((int) System.currentTimeMillis());
            mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
            mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
            wrontAttempts = 0;
            restarts = 0;
            // Ask for an app review after every 40 completed exercises
            CommonRepository.getInstance().retrieveCompletedExcerciseData(result -> {
                // Counts of 40, 80 and so on pass this test, and so does a count of 0.
                if (result.size() % 40 == 0) {
                    new Review(MultipleOperations.this, MultipleOperations.this).getReviewInfo();
                }
            });
        }
    }

    /**
     * Logs a failed check with the time since the last success or screen start; the start time is
     * not reset here, so repeated failures all measure from the same start.
     */
    private void onnFailed() {
        Log.i(TAG, "onFailed");
        //get end time
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        // Counted before logging, so the event carries the new total.
        wrontAttempts++;
        AnalyticsHelper.logExerciseFailed(MultipleOperations.this,
                CommonUtils.encodeLevelId(GAME, SECTION, levelCount + 1),
                CommonKeyValueStore.getUserId(),
                mOperationViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(),
                CommonUtils.getDayOfWeek(),
                ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                op1.getText().toString() + op2.getText().toString() + op3.getText().toString(),
                (answer == null) ? null : answer,
                null,
                null,
                null,
                null,
                null,
                null,
                wrontAttempts
        );

    }

    @Override
    protected void validateAndProceed() {
        // A solved step that is not the last one advances with both flags cleared; a solved last
        // step triggers next, which proceeds only if nextOperation has set nextClick.
        if (isSolved) {
            if (currentOp < operations.length - 1) {
                currentOp++;
                isSolved = false;
                isWrong = false;
                generateNewNumber();
            } else {
                next.performClick();
            }
        } else {
            // An unsolved step is checked instead of advanced.
            checkSolution();
        }


    }

    @Override
    protected boolean isSolved() {
        // Reads the answer and result from the helper for the current sign; any sign other than
        // "+", "-" or "×" is treated as division.
        String currentSign = operations[currentOp].sign;
        boolean isSolved;
        if (currentSign.equals("+")) {
            answer = addition.getAnswer();
            isSolved = addition.isSolved();
        } else if (currentSign.equals("-")) {
            answer = substraction.getAnswer();
            isSolved = substraction.isSolved();

        } else if (currentSign.equals("×")) {
            answer = multiplication.getAnswer();
            isSolved = multiplication.isSolved();
        } else {
            answer = division.getAnswer();
            isSolved = division.isSolved();
        }
        return isSolved;
    }

    /**
     * Prepares the current step: fetches a new chain at step 0, redraws the header, picks step
     * colors and highlight, then fades out the old helper view and starts the new helper with this
     * step's operands.
     */
    @Override
    protected void generateNewNumber() {

        if (currentOp == 0) {
            // A new chain is fetched only at step 0 and later steps reuse it, so currentLevel is
            // read only when currentOp is 0.
            operations = levelHelper.getLevelNumbers(currentLevel, format);
        }

        // A missing step closes the screen.
        if (operations[currentOp] == null) {
            finish();
            return ;
        }

        int formatInt = 0;
        // formatInt stays 0 if the lookup throws a NullPointerException, and setTopQuestion treats
        // any value other than 1 as the format-2 layout.
        try {
            formatInt = Integer.parseInt(format[0]);
        } catch (NullPointerException ignored) {
        }

        setTopQuestion(formatInt);
        String currentSign = operations[currentOp].sign;

        // All highlight frames are cleared first, so red or step frames from the previous step or
        // a failed check do not stay behind.
        op1.setBackground(null);
        mainLayout.findViewById(R.id.secondOp).setBackground(null);
        op2.setBackground(null);
        mainLayout.findViewById(R.id.operationsFormat2).setBackground(null);
        mainLayout.findViewById(R.id.operationsFormat1).setBackground(null);

        // The three colors go to the helper's initiateActivity and depend on layout, chain length
        // and step; they stay 0 for a two-step format-1 chain past step 1.
        int color1 = 0, color2 = 0, color3 = 0;
        if (Integer.parseInt(format[0]) == 1)
            if (operations.length == 3) {
                if (currentOp == 0) {
                    color1 = Color.parseColor("#F0D005");
                    color2 = Color.parseColor("#F0D005");
                    color3 = Color.parseColor("#F0D005");
                } else if (currentOp == 1) {
                    color1 = Color.parseColor("#1C996B");
                    color2 = Color.parseColor("#1C996B");
                    color3 = Color.parseColor("#1C996B");
                } else {
                    color1 = Color.parseColor("#F0D005");
                    color2 = Color.parseColor("#1C996B");
                    color3 = Color.parseColor("#8D1F52");
                }
            } else {
                if (currentOp == 0) {
                    color1 = Color.parseColor("#F0D005");
                    color2 = Color.parseColor("#F0D005");
                    color3 = Color.parseColor("#F0D005");
                } else if (currentOp == 1) {
                    color1 = Color.parseColor("#F0D005");
                    color2 = Color.parseColor("#1C996B");
                    color3 = Color.parseColor("#1C996B");
                }
            }
        else {
            if (currentOp == 0) {
                color1 = Color.parseColor("#F0D005");
                color2 = Color.parseColor("#F0D005");
                color3 = Color.parseColor("#F0D005");
            } else if (currentOp == 1) {
                color1 = Color.parseColor("#F0D005");
                color2 = Color.parseColor("#8D1F52");
                color3 = Color.parseColor("#8D1F52");
            } else {
                color1 = Color.parseColor("#8D1F52");
                color2 = Color.parseColor("#1C996B");
                color3 = Color.parseColor("#1C996B");
            }
        }

        // The step's frame goes on the same region that checkSolution turns red on a wrong answer.
        if (currentOp == 0) {
            op1.setBackground(getResources().getDrawable(R.drawable.question_rect_yellow));
        } else if (currentOp == 1) {
            op1.setBackground(null);
            if (Integer.parseInt(format[0]) == 2) {
                mainLayout.findViewById(R.id.secondOp).setBackground(getResources().getDrawable(R.drawable.question_rect_purple));
            } else {
                if (operations.length == 3) {
                    op2.setBackground(getResources().getDrawable(R.drawable.question_rect_green));
                } else {
                    mainLayout.findViewById(R.id.operationsFormat1).setBackground(getResources().getDrawable(R.drawable.question_rect_green));
                }
            }
        } else {
            if (Integer.parseInt(format[0]) == 2) {
                mainLayout.findViewById(R.id.secondOp).setBackground(null);
                mainLayout.findViewById(R.id.operationsFormat2).setBackground(getResources().getDrawable(R.drawable.question_rect_green));
            } else {
                if (operations.length == 3) {
                    op2.setBackground(null);
                    mainLayout.findViewById(R.id.operationsFormat1).setBackground(getResources().getDrawable(R.drawable.question_rect_purple));
                }
            }
        }

        // Step 0 gets a zero-length fade so a new chain appears at once; later steps use
        // ANIM_DURATION for the transition.
        if (currentOp == 0)
            com.melnodex.muhammed.operationsgames.util.Constants.ANIMATION_DURATION = 0;
        else
            com.melnodex.muhammed.operationsgames.util.Constants.ANIMATION_DURATION = com.melnodex.muhammed.operationsgames.util.Constants.ANIM_DURATION;


        // The fade targets whichever view was shown last; the new helper's view replaces it only
        // in the listener, once the fade ends.
        ObjectAnimator animFade = ObjectAnimator.ofFloat(lastView, "alpha", 1f, 0f);
        animFade.setDuration((long) com.melnodex.muhammed.operationsgames.util.Constants.ANIMATION_DURATION);

        AnimatorSet changeView = new AnimatorSet();
        changeView.play(animFade);


        // The size and width values are shared statics set before the helper below is created and
        // initialised.
        setTextRightSize(currentSign);

        if (currentSign.equals("+")) {
            signTextAddSub.setText("+");
            // ACTIVITY is a shared static: 1 for addition, -1 for subtraction and 0 for
            // multiplication and division.
            com.melnodex.muhammed.operationsgames.util.Constants.ACTIVITY = 1;
            // A fresh helper is made for each step; addition and subtraction share addSubView and
            // differ only in the sign text.
            addition = new Addition();
            addition.initiateActivity(mainLayout, addSubView, MultipleOperations.this, factorsRecyclerView, solutionInnerChildImageView, color1, color2, color3);
            changeView.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (lastView != null) {
                        lastView.setVisibility(View.INVISIBLE);
                    }
                    // Operands reach the helper only after the fade ends, so the previous view is
                    // already hidden when the new one is filled.
                    addition.showView();
                    lastView = addSubView;
                    addition.generateNewNumber(operations[currentOp].num1, operations[currentOp].num2);
                }
            });
            changeView.start();
        } else if (currentSign.equals("-")) {
            signTextAddSub.setText("-");
            com.melnodex.muhammed.operationsgames.util.Constants.ACTIVITY = -1;
            substraction = new Substraction();
            substraction.initiateActivity(mainLayout, addSubView, MultipleOperations.this, factorsRecyclerView, solutionInnerChildImageView, color1, color2, color3);
            changeView.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (lastView != null) {
                        lastView.setVisibility(View.INVISIBLE);
                    }
                    substraction.showView();
                    lastView = addSubView;
                    substraction.generateNewNumber(operations[currentOp].num1, operations[currentOp].num2);
                }
            });
            changeView.start();
        } else if (currentSign.equals("×")) {
            signTextAddSub.setText("×");
            com.melnodex.muhammed.operationsgames.util.Constants.ACTIVITY = 0;
            multiplication = new Multiplication();
            multiplication.initiateActivity(mainLayout, multiView, MultipleOperations.this, factorsRecyclerView, solutionInnerChildImageView, color1, color2, color3);
            changeView.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (lastView != null) {
                        lastView.setVisibility(View.INVISIBLE);
                    }
                    multiplication.showView();
                    lastView = multiView;
                    multiplication.generateNewNumber(operations[currentOp].num1, operations[currentOp].num2);
                }
            });
            changeView.start();
        } else {
            // Any sign other than the three checked above is shown and handled as division.
            signTextAddSub.setText("/");
            com.melnodex.muhammed.operationsgames.util.Constants.ACTIVITY = 0;
            division = new Division();
            division.initiateActivity(mainLayout, divView, MultipleOperations.this, factorsRecyclerView, solutionInnerChildImageView, color1, color2, color3);
            changeView.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (lastView != null) {
                        lastView.setVisibility(View.INVISIBLE);
                    }
                    division.showView();
                    lastView = divView;
                    division.generateNewNumber(operations[currentOp].num1, operations[currentOp].num2);
                }
            });
            changeView.start();
        }

    }

    /**
     * Addition and subtraction use text size 90, multiplication 50, and every other sign 32 with
     * narrower boxes.
     */
    public void setTextRightSize(String currentSign) {
        // Addition and subtraction share the same values; widths and offsets go through dpToPx,
        // and TOP and BOTTOM are stored as negative pixel values.
        if (currentSign.equals("+")) {
            com.melnodex.muhammed.operationsgames.util.Constants.TEXT_SIZE = 90;
            com.melnodex.muhammed.operationsgames.util.Constants.ANSWER_WIDTH = ViewUtil.dpToPx(50);
            com.melnodex.muhammed.operationsgames.util.Constants.NUMBER_WIDTH = ViewUtil.dpToPx(55);
            com.melnodex.muhammed.operationsgames.util.Constants.TOP = (-ViewUtil.dpToPx(18));
            com.melnodex.muhammed.operationsgames.util.Constants.BOTTOM = (-ViewUtil.dpToPx(15));
        } else if (currentSign.equals("-")) {
            com.melnodex.muhammed.operationsgames.util.Constants.TEXT_SIZE = 90;
            com.melnodex.muhammed.operationsgames.util.Constants.ANSWER_WIDTH = ViewUtil.dpToPx(50);
            com.melnodex.muhammed.operationsgames.util.Constants.NUMBER_WIDTH = ViewUtil.dpToPx(55);
            com.melnodex.muhammed.operationsgames.util.Constants.TOP = (-ViewUtil.dpToPx(18));
            com.melnodex.muhammed.operationsgames.util.Constants.BOTTOM = (-ViewUtil.dpToPx(15));
        } else if (currentSign.equals("×")) {
            com.melnodex.muhammed.operationsgames.util.Constants.TEXT_SIZE = 50;
            com.melnodex.muhammed.operationsgames.util.Constants.ANSWER_WIDTH = ViewUtil.dpToPx(35);
            com.melnodex.muhammed.operationsgames.util.Constants.NUMBER_WIDTH = ViewUtil.dpToPx(35);
            com.melnodex.muhammed.operationsgames.util.Constants.TOP = (-ViewUtil.dpToPx(15));
            com.melnodex.muhammed.operationsgames.util.Constants.BOTTOM = (-ViewUtil.dpToPx(12));
        } else {
            // Small enough that a five-digit dividend and its quotient row fit side by side.
            com.melnodex.muhammed.operationsgames.util.Constants.TEXT_SIZE = 32;
            com.melnodex.muhammed.operationsgames.util.Constants.ANSWER_WIDTH = ViewUtil.dpToPx(26);
            com.melnodex.muhammed.operationsgames.util.Constants.NUMBER_WIDTH = ViewUtil.dpToPx(30);
            com.melnodex.muhammed.operationsgames.util.Constants.TOP = (-ViewUtil.dpToPx(10));
            com.melnodex.muhammed.operationsgames.util.Constants.BOTTOM = (-ViewUtil.dpToPx(6));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch handling goes to the helper for the current sign, and this screen's isSolved is
        // copied to it first so the helper sees the current solved state.
        String currentSign = operations[currentOp].sign;

        if (currentSign.equals("+")) {
            addition.isSolved = isSolved;
            return addition.onTouchEvent(event);
        } else if (currentSign.equals("-")) {
            substraction.isSolved = isSolved;
            return substraction.onTouchEvent(event);
        } else if (currentSign.equals("×")) {
            multiplication.isSolved = isSolved;
            return multiplication.onTouchEvent(event);
        } else {
            division.isSolved = isSolved;
            return division.onTouchEvent(event);
        }
    }
    private void assignmentProgressUpdated(Boolean uploaded) {

    }
}
