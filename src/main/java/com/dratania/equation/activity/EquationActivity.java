/*
 * Runs an equation-solving game inside a fragment. The equation is an EquationTree whose two sides
 * are drawn as nested text and fraction views, and the player drags one term onto another, either
 * across the equals sign to move it or onto a neighbour on the same side to combine the two. Touch
 * handling picks a source and a target view, and makeMove checks the pair with EquationUtil and
 * schedules a MoveRunnable built with this fragment and an Operation. The public _Develop,
 * _Simplify, updateIntermediateSteps and finalizeIntermediateSteps methods each rewrite this.tree
 * for one phase of a move and redraw it with drawEquation; finalizeIntermediateSteps is where a
 * changed tree is counted as a move. equationsStack holds the tree as it was before each counted
 * move and preTreeStack holds snapshots of the step just taken, and both are read back in
 * onResume, while progress, analytics and assignment state go through EquationViewModel and
 * CommonKeyValueStore.
 */
package com.dratania.equation.activity;

import static com.dratania.equation.equation.expression.Expression.ADDITION;
import static com.dratania.equation.equation.expression.Expression.BRACKETS;
import static com.dratania.equation.equation.expression.Expression.DIVISION;
import static com.dratania.equation.equation.expression.Expression.MULTIPLICATION;
import static com.dratania.equation.equation.expression.Expression.NUMBER;
import static com.dratania.equation.equation.expression.Expression.SUBTRACTION;
import static com.dratania.equation.equation.expression.Expression.VARIABLE;
import static com.dratania.equation.equation.expression.Expression.VARNUM;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.airbnb.lottie.LottieAnimationView;
import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.AppReview.Review;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Constants;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;
import com.dratania.common.common.Models.Game;
import com.dratania.common.common.Session;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.equation.EquationViewModel;
import com.dratania.equation.R;
import com.dratania.equation.equation.EquationLevels;
import com.dratania.equation.equation.MoveRunnable;
import com.dratania.equation.equation.Operation;
import com.dratania.equation.equation.expression.AdditionExpressionNode;
import com.dratania.equation.equation.expression.BracketsExpressionNode;
import com.dratania.equation.equation.expression.DivisionExpressionNode;
import com.dratania.equation.equation.expression.EqualExpressionNode;
import com.dratania.equation.equation.expression.Expression;
import com.dratania.equation.equation.expression.ExpressionNode;
import com.dratania.equation.equation.expression.NumberExpressionNode;
import com.dratania.equation.equation.expression.SubtractionExpressionNode;
import com.dratania.equation.equation.expression.VarNumExpressionNode;
import com.dratania.equation.equation.tree.EquationTree;
import com.dratania.equation.equation.tree.Node;
import com.dratania.equation.util.EquationUtil;
import com.dratania.equation.util.MathUtil;
import com.dratania.equation.util.SharedPreferenceUtil;
import com.dratania.equation.util.ViewUtil;
import com.dratania.equation.view.CanvasDrawable;
import com.dratania.equation.view.NodeConstraintLayout;
import com.dratania.equation.view.NodeTextView;
import com.dratania.equation.view.NodeView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A simple {@link Fragment} subclass.
 */
public class EquationActivity extends Fragment implements View.OnTouchListener {
    /**
     * Snapshots of the step just performed: each move method pushes a copy of the tree whose sides
     * show the operands and the result. drawEquation switches to a smaller text size when a new
     * snapshot is on top, undoMove pops one, and resetSolution and reCreateEquation clear the
     * stack.
     */
    protected Deque<EquationTree> preTreeStack = new ArrayDeque<>();
    /**
     * While true, onTouch, the swap and exchange buttons, the guarded undo button and the undo
     * menu item all ignore input.
     */
    protected boolean isOutOfMoves = false;
    /**
     * Set by prepareSolution to the outcome and also forced to true after a division error; while
     * true, touches and undo are refused and nextItemClicked allows advancing.
     */
    protected boolean isEquationSolved = false;
    /**
     * Holds the start and end times of the current exercise, from which the analytics duration
     * string is built.
     */
    private final Session mSession = new Session();
    /**
     * Failures since the last success or next press; onFailed increments it before logging, and
     * onSuccess and the next button reset it to zero.
     */
    private int wrontAttempts;
    /**
     * Incremented by every resetSolution call, which runs on resume, reload and level change; it
     * is sent with completion analytics and zeroed after a success.
     */
    private int restarts;
    /**
     * Static size and padding read by setTextStyle for every text view; drawEquation sets them to
     * 12 and 8 when a new step snapshot is on top and back to 24 and 24 whenever it draws the main
     * tree, so they carry state from one draw to the next.
     */
    public static int TEXT_PADDING = 24;
    public static int TEXT_SIZE = 24;
    public LinearLayout mainLayout;
    /**
     * Point to the side layouts built by the most recent drawEquation of the main tree. A non-null
     * background on one of them is how getEquationSide and the side flag handed to MoveRunnable
     * tell which side was marked as the drop target.
     */
    public LinearLayout leftEqLayout;
    public LinearLayout rightEqLayout;
    /**
     * Shows the success or failure image; clearing its background is how a reset hides the result.
     */
    protected ImageView solutionBackground;
    /**
     * History of trees as they were before each counted move, newest at the head. Its size is the
     * displayed move count, undoMove pops the head, reCreateEquation restores the oldest entry,
     * and the stack is persisted under the LevelsStack key.
     */
    protected Deque<EquationTree> equationsStack = new ArrayDeque<>();
    /**
     * Text of the level's equation as loaded, sent with completion and failure analytics.
     */
    public String problem;
    private ImageView nextEqBtn;
    private ImageView reloadEqBtn;
    /**
     * Filter of the next button as it was set up, captured in initiateActivity so resetSolution
     * can remove the green tint added on success.
     */
    private ColorFilter origColorNext;
    /**
     * Emptied by drawEquation whenever there are no step snapshots.
     */
    private LinearLayout preLayout;
    private ImageView handpointing;
    private ImageView undoEqBtn;
    private Button exchangeButton;
    /**
     * The equation on screen and the tree every move mutates in place; move methods take new
     * EquationTree(this.tree) for their snapshots.
     */
    public EquationTree tree;
    private HorizontalScrollView hScroll;
    private ScrollView vScroll;
    /**
     * Snapshot last seen on top of preTreeStack, compared by equation text so the small text size
     * is chosen once per new snapshot.
     */
    private EquationTree currentPreTree;
    /**
     * Target and source of the drag in progress. onTouch and initializeDestinationView set them,
     * simplifyMultiplication also assigns them before calling multiply, and resetViewsBackgrounds
     * and finalizeIntermediateSteps set them back to null.
     */
    public NodeView destinationView;
    public NodeView currentView;
    /**
     * Flat list of the main tree's nodes, refreshed by drawEquation; the EquationUtil sign lookups
     * are given this list, so it has to belong to the tree drawn last.
     */
    private List<Node<ExpressionNode>> nodesList = new ArrayList<>();
    /**
     * Cleared at the start of makeMove and set by methods that rewrote the tree, so makeMove knows
     * to redraw before returning.
     */
    private boolean isTreeChanged = false;
    protected TextView movesCountText;
    private ImageView menuEqBtn;
    /**
     * Set when a division throws ArithmeticException; it blocks touches, recreate and undo, and no
     * method here sets it back to false.
     */
    private boolean exceptionOccured;
    /**
     * Last touch point; dragLayout scrolls by the change since this point and then moves it to the
     * new one.
     */
    private float fixedX, fixedY;
    /**
     * Set while drawing a bracket group whose subtree holds a division, so setTextStyle doubles
     * the size of the bracket characters.
     */
    private boolean drawBigBrackets = false;
    private EquationViewModel equationViewModel;
    LottieAnimationView animationView;
    /**
     * Copy of the tree taken at ACTION_UP just before makeMove; finalizeIntermediateSteps and the
     * immediate path in divide push it onto equationsStack when a move changes the tree.
     */
    EquationTree oldTree = null;
    /**
     * True from prepareIntermediateSteps until finalizeIntermediateSteps; blocks touches and the
     * guarded undo button while a move is animating.
     */
    boolean isTransitioning = false;
    /**
     * The container view that draws the drag arc; it is cleared before every redraw of the main
     * tree.
     */
    private CanvasDrawable canvasDrawable;
    private HorizontalProgressBar horizontal_ProgressBar;
    private String currentTheme;
    /**
     * Display height minus the container's measured height, recomputed on each drawArc and passed
     * to the canvas with the arc.
     */
    int topOffset = 0;

    public EquationActivity() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_equation, container, false);
        // Views are looked up and listeners wired before the view is returned, so onViewCreated,
        // onResume and onTouch can use the fields initiateActivity sets.
        initiateActivity(v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void subscribeViewModel() {
        // Both observers follow the view lifecycle, so they stop when the view is destroyed rather
        // than the fragment.
        equationViewModel.getGames().observe(getViewLifecycleOwner(), this::onGameUpdated);
        equationViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(), this::assignmentProgressUpdated);
    }

    private void assignmentProgressUpdated(Boolean assignmentProgressSent) {
        // Stored inverted: once progress has been sent the flag becomes false, which stops onPause
        // from saving and sending it again.
        CommonKeyValueStore.putBoolean("assignmentDone", !assignmentProgressSent);
    }

    private void onGameUpdated(List<Game> games) {
        // Assignment mode shows the share of the assignment's exercises this user has completed;
        // otherwise the bar shows successful trials over total trials for the current level.
        if (equationViewModel.getExercisesAssignment()) {
            float progressPercentage;
            int exerciseSize = equationViewModel.getAssignmentData().getValue().getNumber_of_exercises();
            // A missing progress map or no entry for this user throws NullPointerException and
            // counts as zero; 3 entries out of 10 exercises gives 30.
            try {
                progressPercentage = ((float) equationViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size() / (float) exerciseSize) * 100;
            } catch (NullPointerException e) {
                progressPercentage = 0;
            }
            horizontal_ProgressBar.setProgress((int) progressPercentage);
        } else {
            // getSection and getCurrentLevel are one-based, hence the minus one on both; a saved
            // index of 7 gives section 2, level 3, so list positions 1 and 2.
            Game equationGame = equationViewModel.getGames().getValue().get(7);
            Game.Section.Level currentLevel = equationGame.getSections().get(getSection() - 1).getLevelsList().get(getCurrentLevel() - 1);
            double exercisesCount = currentLevel.getTrials();
            double successfulExercisesCount = currentLevel.getSuccessfulTrials();
            // For 2 successful out of 5 trials this is 40.0, truncated to 40 for the bar.
            double progressPercentage = ((successfulExercisesCount / exercisesCount) * 100.00);
            horizontal_ProgressBar.setProgress((int) progressPercentage);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider is scoped to the host activity, so the same view model instance is returned
        // to anything else asking that activity.
        equationViewModel = new ViewModelProvider(getActivity()).get(EquationViewModel.class);
        subscribeViewModel();
        // Analytics failures are swallowed so they cannot stop the game from opening.
        try {
            AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), 7, getSection(), getCurrentLevel());
        } catch (Exception e) {
        }
        // Touches anywhere on the root view reach onTouch, so its coordinates are relative to that
        // root view.
        getView().setOnTouchListener(this);
        // Saving both stacks empty here means the onResume that follows starts the saved level's
        // equation from scratch.
        resetStack();


        // Each field is a total count of units, not a clock component; the logged duration is
        // taken from the seconds alone, so 90 s elapsed gives "0:1:30".
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only in assignment mode with unsent progress: the current tree is pushed so onResume can
        // restore it as the saved head, both stacks are written, and the progress is sent once
        // before the flag is cleared.
        if (equationViewModel.getExercisesAssignment() && ((CommonKeyValueStore.getBoolean("assignmentDone")))) {
            equationsStack.push(tree);
            saveStack();
            equationViewModel.storeUserExerciseData(equationViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
        // Undoes the landscape orientation set in onResume and restores the window's system bar
        // flags for the rest of the app.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Teacher test games keep their orientation; every other game is forced to landscape while
        // visible.
        if (!equationViewModel.getTeacherTestGame())
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Deque<EquationTree> savedEquations = getSavedStack();
        preTreeStack = getPreSavedStack();
        // An empty saved history means no move survives, so the equation for the saved level is
        // loaded; otherwise the saved head, normally the tree pushed by onPause, becomes the
        // current tree and the rest stays as history.
        if (savedEquations.isEmpty()) {
            equationsStack.clear();
            emptyStackHandler();
        } else {
            equationsStack = savedEquations;
            tree = savedEquations.pop();
        }

        drawEquation(mainLayout, tree);
        // The level is stored as an index pair; the second entry is what getSection and
        // getCurrentLevel split into section and level.
        int[] level = CommonKeyValueStore.getLevel("LevelsStack");
        // A tree restored already solved keeps the next button green and enabled; any other tree
        // goes through resetSolution, which clears flags and snapshots and refreshes the counters.
        if (tree.isSolved()) {
            nextEqBtn.setColorFilter(getResources().getColor(R.color.med_green));
            nextEqBtn.setEnabled(true);
        } else resetSolution(level);

        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide nav bar

        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility ->
        {
        });
    }

    //empty equations stack
    protected void resetStack() {
        // Both keys are overwritten with empty stacks, so anything persisted earlier is discarded.
        equationsStack.clear();
        preTreeStack.clear();
        SharedPreferenceUtil.saveStack(equationsStack, "LevelsStack");
        SharedPreferenceUtil.saveStack(preTreeStack, "LevelsPreStack");
    }

    protected void saveStack() {
        // Writes the two stacks under the same keys getSavedStack and getPreSavedStack read.
        SharedPreferenceUtil.saveStack(equationsStack, "LevelsStack");
        SharedPreferenceUtil.saveStack(preTreeStack, "LevelsPreStack");
    }

    //retrieve saved equations stack
    protected Deque<EquationTree> getSavedStack() {
        return SharedPreferenceUtil.loadStack("LevelsStack");
    }

    protected Deque<EquationTree> getPreSavedStack() {
        return SharedPreferenceUtil.loadStack("LevelsPreStack");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x, y;
        // While a result is shown, after a division error or during a move animation, the gesture
        // is refused and false leaves the event unhandled.
        if (isEquationSolved || isOutOfMoves || exceptionOccured || isTransitioning)
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press point is both the drag anchor and where the source term is looked up;
                // earlier outlines and selections are cleared first.
                fixedX = event.getX();
                fixedY = event.getY();
                resetViewsBackgrounds();
                initializeCurrentView();
                break;

            case MotionEvent.ACTION_MOVE:

                x = event.getX();
                y = event.getY();
                // The arc color follows the teal or violet text theme.
                int arcColor = (CommonKeyValueStore.useTealTextIsTrue(getContext())) ? ContextCompat.getColor(getActivity(), R.color.med_teal) : ContextCompat.getColor(getActivity(), R.color.med_violet);
                if (currentView != null) {
                    drawArc(x, y, arcColor);
                }

                // Inside the equation area the target is updated; outside it the target and its
                // outline are dropped; a drag that began on no term scrolls the equation instead.
                if (ViewUtil.inViewInBounds(mainLayout, x, y) && currentView != null)
                    initializeDestinationView(x, y);
                else if (currentView != null) {
                    resetBackground((View) destinationView, leftEqLayout, rightEqLayout);
                    destinationView = null;
                }
                else if (currentView == null)
                    dragLayout(x, y);

                break;

            case MotionEvent.ACTION_UP:
                if (currentView != null) {
                    if (destinationView != null) {
                        // This pre-move copy is what gets pushed to history if the move changes
                        // the tree.
                        oldTree = new EquationTree(tree);
                        makeMove();
                    } else {
                        // Released without a target: the source outline and the arc are removed
                        // and no move happens.
                        resetBackground((View) currentView);
                        canvasDrawable.clear();
                    }
                }
                break;
        }
        return true;
    }

    protected void dragLayout(float x, float y) {
        // A finger moving 20 pixels left gives fixedX - x = 20, so the views scroll by 20 and the
        // content follows the finger.
        vScroll.scrollBy((int) (fixedX - x), (int) (fixedY - y));
        hScroll.scrollBy((int) (fixedX - x), (int) (fixedY - y));
        fixedX = x;
        fixedY = y;
    }

    protected void printMovesCount() {
        // The move count is the history size, shown in Arabic digits when the device or the stored
        // preference is Arabic.
        String displayText = (isArabic()) ? MathUtil.englishToArabic(String.valueOf(equationsStack.size())) : String.valueOf(equationsStack.size());
        movesCountText.setText(displayText);
        checkIfOutOfMoves();
    }

    protected void checkIfOutOfMoves() {
        EquationLevels.getMaxMoves(CommonKeyValueStore.getLevel("LevelsStack"));
        equationsStack.size();
    }


    protected void equationGotSolved(boolean success) {

        // onSuccess runs before the result image is set, so animation, progress storage and
        // analytics happen even when prepareSolution is skipped, which is the case only for a
        // success while isOutOfMoves is true.
        onSuccess();
        try {
            // Failures here, such as a fragment with no context, are ignored so the rest of the
            // solved path still runs.
            nextEqBtn.setEnabled(true);
            nextEqBtn.setColorFilter(ContextCompat.getColor(getContext(), R.color.med_green));
        } catch (Exception e) {

        }
        if (!success || !isOutOfMoves)
            prepareSolution(success);


    }

    protected void prepareSolution(boolean success) {
        try {
            // A failure also shows the exceeded-moves message and logs through onFailed;
            // isEquationSolved takes the outcome even when drawing the image throws.
            if (success) {
                solutionBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_success));
            } else {
                solutionBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_fail));
                Toast.makeText(getContext(), getResources().getString(R.string.exceeded_max_moves), Toast.LENGTH_SHORT).show();
                onFailed();

            }
        } catch (Exception e) {

        }
        isEquationSolved = success;
    }

    public void onSuccess() {
        CommonUtils.animations(animationView, getActivity(), false);

        // Teacher test games only play the animation; no progress or analytics are recorded.
        if (equationViewModel.getTeacherTestGame()) return;
        if (equationViewModel.getExercisesAssignment()) {
            ArrayList<Assignmentsdata> assignments = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            // Finds the stored assignment whose ID matches the one in the view model, so the
            // updated copy can replace it in the stored list.
            int index = -1;
            for (int i = 0; i < assignments.size(); i++) {
                if (assignments.get(i).getAssignmentId().equals(equationViewModel.getAssignmentData().getValue().getAssignmentId())) {
                    index = i;
                    break;
                }
            }
            // Each success appends the current time in milliseconds under this username, creating
            // the map or the user's list on first use; the list's length is the number of
            // completed exercises.
            Map<String, List<String>> progressList = equationViewModel.getAssignmentData().getValue().getProgressList();
            if (progressList == null) {
                progressList = new HashMap<>();
                List<String> dates = new ArrayList<>();
                dates.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), dates);
            } else {
                if (progressList.get(CommonKeyValueStore.getUsername()) == null) {
                    List<String> dates = new ArrayList<>();
                    dates.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    progressList.put(CommonKeyValueStore.getUsername(), dates);
                } else
                    progressList.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
            }
            Assignmentsdata assignmentsdata = equationViewModel.getAssignmentData().getValue();
            assignmentsdata.setProgressList(progressList);
            assignments.set(index, assignmentsdata);
            // Marks progress as pending so onPause sends it if the user leaves before the
            // assignment is complete.
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            // When the user's completion count reaches the assignment's exercise total the data is
            // sent now and the screen closes; with 10 exercises this happens on the tenth success.
            if (assignments.get(index).getProgressList().get(CommonKeyValueStore.getUsername()).size() == assignments.get(index).getNumber_of_exercises()) {
                equationViewModel.storeUserExerciseData(equationViewModel.getAssignmentData().getValue());
                Navigation.findNavController(getView()).navigateUp();
            }
            CommonKeyValueStore.putListObject(Constants.assignments, assignments);
            wrontAttempts = 0;
            restarts = 0;
            return;
        }
        // Non-assignment path: the elapsed time is measured from the start fields set in
        // onViewCreated or after the previous success.
        handpointing.setVisibility(View.GONE);
        CommonUtils.isStopAnimate(handpointing);
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

        // The duration string has no zero padding: 3725 seconds gives 3725 / 3600 = 1, 3725 / 60 %
        // 60 = 2 and 3725 % 60 = 5, so "1:2:5".
        AnalyticsHelper.logExerciseCompleted(getContext(), CommonUtils.encodeLevelId(8, getSection(), getCurrentLevel()), CommonKeyValueStore.getUserId(), equationViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), problem, movesCountText.getText().toString(), null, null, null, null, null, null, wrontAttempts, restarts);
        equationViewModel.storeUserProgress(8, getSection(), getCurrentLevel(), equationViewModel.getUsername());

        // The session clock restarts so the next exercise is timed from now.
        mSession.initstartTimeSession(0, 0, 0, 0);
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));


        wrontAttempts = 0;
        restarts = 0;


        // Asks for a store review on every 40th successful trial, such as the 40th and 80th,
        // unless CommonKeyValueStore.getReview returns true.
        if (equationViewModel.getSuccessfulTrials() > 0 && (equationViewModel.getSuccessfulTrials() % 40) == 0 && !CommonKeyValueStore.getReview()) {
            new Review(getActivity(), getActivity()).getReviewInfo();
        }


    }

    public void onFailed() {
        // The attempt counter is raised before logging, so the first failure is sent as 1; the
        // duration is built as in onSuccess, but the session start is not reset here.
        handpointing.setVisibility(View.GONE);
        CommonUtils.isStopAnimate(handpointing);
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        wrontAttempts++;
        AnalyticsHelper.logExerciseFailed(getContext(), CommonUtils.encodeLevelId(8, getSection(), getCurrentLevel()), CommonKeyValueStore.getUserId(), equationViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), problem, movesCountText.getText().toString(), null, null, null, null, null, null, wrontAttempts);
    }


    public int getSection() {
        int[] levelInfo = CommonKeyValueStore.getLevel("LevelsStack");
        // Splits the saved level index: up to 4 is section 1, 5 to 11 is section 2 and above 11 is
        // section 3; for example 12 gives section 3.
        int section = 1;
        if (levelInfo[1] > 4 && levelInfo[1] <= 11)
            section = 2;
        else if (levelInfo[1] > 11)
            section = 3;
        return section;

    }

    public int getCurrentLevel() {
        int[] levelInfo = CommonKeyValueStore.getLevel("LevelsStack");
        // The level within the section is the index minus the indices before that section, 4 for
        // section 2 and 11 for section 3; so 12 gives level 1 and 3 gives level 3 of section 1.
        int currentLevel = 0;
        if (getSection() == 1)
            currentLevel = levelInfo[1];
        else if (getSection() == 2)
            currentLevel = levelInfo[1] - 4;
        else if (getSection() == 3)
            currentLevel = levelInfo[1] - 11;

        return currentLevel;
    }

    //called when current intersects another view in the ondrag fun
    protected void initializeDestinationView(float x, float y) {
        // The target must differ from the source; while the finger is inside the source's own
        // fraction, getNodeViewWithinBounds does not return parts of it.
        NodeView selectedView = getNodeViewWithinBounds(mainLayout, x, y);
        if (selectedView != null && selectedView != currentView) {
            // The previous target's outline and side outline are cleared first, so at most one
            // target and one side are marked.
            if (destinationView != null)
                resetBackground((View) destinationView, leftEqLayout, rightEqLayout);
            destinationView = selectedView;
            Node<ExpressionNode> destinationViewNode = destinationView.getNode();
            Node<ExpressionNode> currentViewNode = currentView.getNode();

            // Both nodes climb until their parent is the root, ending at the top node of the side
            // each belongs to; different tops mean the drop crosses the equals sign.
            while (destinationViewNode.getParent().getParent() != null)
                destinationViewNode = destinationViewNode.getParent();
            while (currentViewNode.getParent().getParent() != null)
                currentViewNode = currentViewNode.getParent();

            // A cross-side drop outlines the destination's whole side layout, which
            // getEquationSide later reads; on the same side only the target term is outlined.
            if (destinationViewNode != currentViewNode) {
                if (destinationViewNode.getParent().getRightNode() == destinationViewNode)
                    highLightGreen(rightEqLayout);
                else
                    highLightGreen(leftEqLayout);
            } else {
                highLightGreen((View) destinationView);
            }
        } else {
            // No usable target under the finger: the target is dropped, and a marked side loses
            // its outline once the finger is over the other side's layout.
            resetBackground((View) destinationView);
            destinationView = null;
            View equationSide = getEquationSide();
            if (equationSide == leftEqLayout && ViewUtil.inViewInBounds(rightEqLayout, x, y))//changed side of move
            {
                resetBackground(leftEqLayout);
            } else if (equationSide == rightEqLayout && ViewUtil.inViewInBounds(leftEqLayout, x, y)) {
                resetBackground(rightEqLayout);
            }
        }
    }

    //called when finger pressed the screen at first
    protected void initializeCurrentView() {
        // Only a term under the press point inside the equation area becomes the source, outlined
        // in the theme color.
        if (ViewUtil.inViewInBounds(mainLayout, fixedX, fixedY)) {

            NodeView selectedView = getNodeViewWithinBounds(mainLayout, fixedX, fixedY);
            if (selectedView != null) {
                currentView = selectedView;
                highLightWhite((View) currentView);
            }
        }
    }

    //checks whether two views are valid for a move then make move
    public void makeMove() {
        // Cleared so only tree changes made during this move trigger the redraw at the end.
        isTreeChanged = false;
        MoveRunnable moveRunnable = null;
        // A marked side layout means the target lies across the equals sign, so the source term is
        // moved over; no marked side means both terms share a side and are combined below.
        View equationSide = getEquationSide();

        if (equationSide != null)//same equation side
        {
            Node<ExpressionNode> currentViewNode = currentView.getNode();

            Node sign56 = null;
            // The parent of the dragged term picks the move: ADDITION gives MOVEPLUSMINUS,
            // MULTIPLICATION gives MOVEMULTIPLICATION, DIVISION gives MOVEDIVISION, and EQUALS,
            // where the term is a whole side, gives MOVEPLUSMINUS. Any failed EquationUtil check
            // outlines the source red and returns before anything is scheduled, so the tree stays
            // as it was.
            switch (currentViewNode.getParent().getData().getType()) {
                case ADDITION -> {
                    Node.getDeepCopy(currentViewNode);
                    if (!EquationUtil.validPlusMinusMove(currentViewNode, tree.getRoot())) {
                        highlightRed((View) currentView);
                        return;
                    }
                    prepareIntermediateSteps(false);
                    // The flag passed on is true when the left side is the marked target side.
                    moveRunnable = new MoveRunnable(this, (leftEqLayout.getBackground() != null), Operation.MOVEPLUSMINUS);
                }

                case SUBTRACTION -> {
                    // A sign node above the term decides by its own parent: below a bracket or a
                    // multiplication it gives MOVEMULTIPLICATION, or MOVEDIVISION when that node
                    // itself sits under a division; directly below a division it gives
                    // MOVEDIVISION; anywhere else MOVEPLUSMINUS.
                    if (EquationUtil.isSignNode(currentViewNode.getParent())) {

                        if (currentViewNode.getParent().getParent().isOfType(BRACKETS))
                        {
                            if (currentViewNode.getParent().getParent().getParent().isOfType(DIVISION)) {
                                if (!EquationUtil.validDivisionMove(currentViewNode, tree.getRoot())) {
                                    highlightRed((View) currentView);
                                    return;
                                }
                                prepareIntermediateSteps(false);
                                moveRunnable = new MoveRunnable(this, (leftEqLayout.getBackground() != null), Operation.MOVEDIVISION);
                                break;
                            }
                            // The sign node becomes the term so the minus moves along with it.
                            if (EquationUtil.isSignNode(currentViewNode.getParent())) {
                                currentViewNode = currentViewNode.getParent(); //has sign there
                            }
                            Node.getDeepCopy(currentViewNode);
                            if (!EquationUtil.validMultiplicationMove(currentViewNode, tree.getRoot()))
                            {
                                highlightRed((View) currentView);
                                return;
                            }
                            prepareIntermediateSteps(false);
                            moveRunnable = new MoveRunnable(this, (leftEqLayout.getBackground() != null), Operation.MOVEMULTIPLICATION);
                            break;
                        }
                        else if (currentViewNode.getParent().getParent().isOfType(MULTIPLICATION)) {
                            if (currentViewNode.getParent().getParent().getParent().isOfType(DIVISION)) {
                                if (!EquationUtil.validDivisionMove(currentViewNode, tree.getRoot())) {
                                    highlightRed((View) currentView);
                                    return;
                                }
                                prepareIntermediateSteps(false);
                                moveRunnable = new MoveRunnable(this, (leftEqLayout.getBackground() != null), Operation.MOVEDIVISION);
                                break;
                            }
                            if (EquationUtil.isSignNode(currentViewNode.getParent())) {
                                currentViewNode = currentViewNode.getParent(); //has sign there
                            }
                            Node.getDeepCopy(currentViewNode);
                            if (!EquationUtil.validMultiplicationMove(currentViewNode, tree.getRoot()))
                            {
                                highlightRed((View) currentView);
                                return;
                            }
                            prepareIntermediateSteps(false);
                            moveRunnable = new MoveRunnable(this, (leftEqLayout.getBackground() != null), Operation.MOVEMULTIPLICATION);
                            break;
                        }
                        else if (currentViewNode.getParent().getParent().isOfType(DIVISION)) {
                            if (!EquationUtil.validDivisionMove(currentViewNode, tree.getRoot())) {
                                highlightRed((View) currentView);
                                return;
                            }
                            prepareIntermediateSteps(false);
                            moveRunnable = new MoveRunnable(this, (leftEqLayout.getBackground() != null), Operation.MOVEDIVISION);
                            break;
                        }
                        Node.getDeepCopy(currentViewNode);
                        if (!EquationUtil.validPlusMinusMove(currentViewNode, tree.getRoot())) {
                            highlightRed((View) currentView);
                            return;
                        }
                        prepareIntermediateSteps(false);
                        moveRunnable = new MoveRunnable(this, (leftEqLayout.getBackground() != null), Operation.MOVEPLUSMINUS);
                        break;
                    }

                    // A subtraction parent that is not a sign node is handled like addition.
                    Node.getDeepCopy(currentViewNode);
                    if (!EquationUtil.validPlusMinusMove(currentViewNode, tree.getRoot())) {
                        highlightRed((View) currentView);
                        return;
                    }
                    prepareIntermediateSteps(false);
                    moveRunnable = new MoveRunnable(this, (leftEqLayout.getBackground() != null), Operation.MOVEPLUSMINUS);
                }

                case MULTIPLICATION -> {
                    // When the parent counts as a sign node it is taken as the term, so its sign
                    // moves too.
                    sign56 = currentViewNode.getParent();
                    if (EquationUtil.isSignNode(sign56))
                        currentViewNode = sign56;
                    Node.getDeepCopy(currentViewNode);
                    if (!EquationUtil.validMultiplicationMove(currentViewNode, tree.getRoot())) {
                        highlightRed((View) currentView);
                        return;
                    }
                    prepareIntermediateSteps(false);
                    moveRunnable = new MoveRunnable(this, (leftEqLayout.getBackground() != null), Operation.MOVEMULTIPLICATION);
                }

                case DIVISION -> {
                    if (!EquationUtil.validDivisionMove(currentViewNode, tree.getRoot())) {
                        highlightRed((View) currentView);
                        return;
                    }
                    prepareIntermediateSteps(false);
                    moveRunnable = new MoveRunnable(this, (leftEqLayout.getBackground() != null), Operation.MOVEDIVISION);
                }

                case EQUALS -> {
                    Node.getDeepCopy(currentViewNode);
                    if (!EquationUtil.validPlusMinusMove(currentViewNode, tree.getRoot())) {
                        highlightRed((View) currentView);
                        return;
                    }
                    prepareIntermediateSteps(false);
                    moveRunnable = new MoveRunnable(this, (leftEqLayout.getBackground() != null), Operation.MOVEPLUSMINUS);
                }
                // Any other parent type cannot be moved across; the target side is outlined red.
                default -> highlightRed(equationSide);
            }
        }

        //different equation sides
        else {
            // Same-side combination: the pair's relation through the node getCommonNode returns
            // decides between expanding a bracket, adding, multiplying and dividing.
            Node<ExpressionNode> currentViewNode = currentView.getNode();
            Node<ExpressionNode> destinationViewNode = destinationView.getNode();

            // Bare VARIABLE terms are not combined with anything.
            if (currentViewNode.isOfType(VARIABLE) || destinationViewNode.isOfType(VARIABLE)) {
                highlightRed((View) destinationView);
                return;
            }

            Node<ExpressionNode> commonNode = tree.getCommonNode(currentViewNode, destinationViewNode);
            // A factor next to a bracket that holds the target is distributed into it: the bracket
            // on the other side of the product is passed on, and the target's grandparent is
            // colored green.
            if (validBracketWithValueBefore(currentViewNode, destinationViewNode, commonNode)) {
                prepareIntermediateSteps(true);
                destinationViewNode.getParent().getParent().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
                moveRunnable = new MoveRunnable(this, currentViewNode, commonNode.getRightNode(), Operation.MULTIPLYBRACKETS);
            } else if (validBracketWithValueAfter(currentViewNode, destinationViewNode, commonNode)) {
                prepareIntermediateSteps(true);
                destinationViewNode.getParent().getParent().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
                moveRunnable = new MoveRunnable(this, currentViewNode, commonNode.getLeftNode(), Operation.MULTIPLYBRACKETS);
            } else if (EquationUtil.validPlusMinusMove(currentViewNode, commonNode.getParent()) && EquationUtil.validPlusMinusMove(destinationViewNode, commonNode.getParent())) {
                Node<ExpressionNode> thisViewNode = currentView.getNode();
                Node<ExpressionNode> thatViewNode = destinationView.getNode();
                if (thisViewNode.isOfType(VARNUM) && thatViewNode.isOfType(NUMBER) || thatViewNode.isOfType(VARNUM) && thisViewNode.isOfType(NUMBER)) {
                    highlightRed((View) destinationView);
                    return;
                } else if (currentViewNode.isOfType(DIVISION) && destinationViewNode.isOfType(DIVISION) && ((currentViewNode.getLeftNode().isOfType(VARNUM) && !destinationViewNode.getLeftNode().isOfType(VARNUM)) || (destinationViewNode.getLeftNode().isOfType(VARNUM) && !currentViewNode.getLeftNode().isOfType(VARNUM)))) {
                    highlightRed((View) destinationView);
                    return;
                } else {

                    // Both terms turn green and start fading before the ADD runnable runs, and
                    // isTreeChanged makes the redraw below show this at once.
                    prepareIntermediateSteps(true);
                    moveRunnable = new MoveRunnable(this, null, null, Operation.ADD);

                    currentView.getNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
                    currentView.getNode().startFadeOut(true);
                    destinationView.getNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
                    destinationView.getNode().startFadeOut(true);


                    isTreeChanged = true;
                }
            } else if (EquationUtil.validMultiplicationOperation(currentViewNode, commonNode.getParent()) && EquationUtil.validMultiplicationOperation(destinationViewNode, commonNode.getParent())) {
                // Same pattern for products, though isTreeChanged is not set here, so makeMove
                // does not redraw for this case.
                prepareIntermediateSteps(true);
                moveRunnable = new MoveRunnable(this, null, null, Operation.MULTIPLY);
                currentView.getNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
                currentView.getNode().startFadeOut(true);
                destinationView.getNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
                destinationView.getNode().startFadeOut(true);

            } else if (EquationUtil.validDivisionOperation(currentViewNode, commonNode.getParent()) && EquationUtil.validDivisionOperation(destinationViewNode, commonNode.getParent()) && isLeftDivisionChild(currentViewNode)) {
                divide();
            } else {
                highlightRed((View) destinationView);
            }

        }


        // Posted with a 600 ms delay on the calling thread's looper, the main thread for touch
        // events, leaving time for the green fade while isTransitioning blocks further touches.
        if (moveRunnable != null) {
            new Handler().postDelayed(moveRunnable, 600);
        }

        if (isTreeChanged) {
            drawEquation(mainLayout, tree);
        }
        Log.e("AfterMove", tree.getEquation());
    }

    /**
     * True for factor•(bracket) where the source is the left factor, directly or under a sign
     * node, and the target lies inside that bracket per validBracketMove; 2•(x+3) with 2 dropped
     * on 3 passes.
     */
    protected boolean validBracketWithValueBefore(Node<ExpressionNode> currentViewNode, Node<ExpressionNode> destinationViewNode, Node<ExpressionNode> commonNode) {
        return commonNode.isOfType(MULTIPLICATION) && (commonNode.getLeftNode() == currentViewNode || (EquationUtil.isSignNode(commonNode.getLeftNode()) && currentViewNode.getParent() == commonNode.getLeftNode()))
                && commonNode.getRightNode().isOfType(BRACKETS)
                && validBracketMove(destinationViewNode, commonNode);
    }

    protected boolean validBracketWithValueAfter(Node<ExpressionNode> currentViewNode, Node<ExpressionNode> destinationViewNode, Node<ExpressionNode> commonNode) {
        // Mirror case (bracket)•factor with the source as the right factor.
        return commonNode.isOfType(MULTIPLICATION) && (commonNode.getRightNode() == currentViewNode || (EquationUtil.isSignNode(commonNode.getRightNode()) && currentViewNode.getParent() == commonNode.getRightNode()))
                && commonNode.getLeftNode().isOfType(BRACKETS)
                && validBracketMove(destinationViewNode, commonNode);
    }

    protected boolean isLeftDivisionChild(Node<ExpressionNode> currentViewNode) {
        // True when the node is the left child of a division, or when its parent is a sign node
        // that is itself a left child; the second case is decided by the sign node's position
        // alone.
        return (currentViewNode.getParent().isOfType(DIVISION) && currentViewNode.isLeftChild()) ||
                (EquationUtil.isSignNode(currentViewNode.getParent()) && currentViewNode.getParent().isLeftChild());
    }

    public void multiplyBrackets_Develop(Node<ExpressionNode> currentViewNode, Node<ExpressionNode> destinationViewNode) {
        // The sign node is used as the factor when present, so a negative factor keeps its minus.
        if (EquationUtil.isSignNode(currentViewNode.getParent())) {
            currentViewNode = currentViewNode.getParent();
        }

        // The snapshot's left side is the product as it was, the parent of the bracket node; its
        // right side is set below.
        EquationTree tree = new EquationTree(this.tree);
        tree.setLeftEquation(destinationViewNode.getParent());

        Node<ExpressionNode> leftNode = destinationViewNode.getLeftNode();

        // A product or quotient inside the bracket becomes factor•content. For a sum or
        // difference, each right operand on the left spine becomes operand•factor while walking
        // down, and the leftmost term becomes factor•term: 2•(x+3-1) gives (2•x + 3•2 - 1•2). A
        // sign node on the spine has no right operand, so the walk steps into the negated term.
        if (leftNode.isOfType(Expression.MULTIPLICATION) || leftNode.isOfType(Expression.DIVISION)) {
            leftNode.replaceNode(EquationUtil.createMultiplicationNode(currentViewNode, leftNode));

            leftNode.setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
            leftNode.startFadeIn(true);

        } else {

            while (!leftNode.isLeaf() && (leftNode.isOfType(Expression.ADDITION) || leftNode.isOfType(Expression.SUBTRACTION))) {
                if (leftNode.getRightNode() != null) {
                    leftNode.setRightNode(EquationUtil.createMultiplicationNode(leftNode.getRightNode(), currentViewNode));
                    leftNode.setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
                    leftNode.startFadeIn(true);

                }
                leftNode = leftNode.getLeftNode();
            }
            leftNode.replaceNode(EquationUtil.createMultiplicationNode(currentViewNode, leftNode));
        }

        // The factor leaves by replacing its product with the other child, the expanded bracket,
        // which also becomes the snapshot's right side.
        if (currentViewNode.isLeftChild()) {
            tree.setRightEquation(currentViewNode.getParent().getRightNode());
            currentViewNode.getParent().replaceNode(currentViewNode.getParent().getRightNode());
        } else {
            tree.setRightEquation(currentViewNode.getParent().getLeftNode());
            currentViewNode.getParent().replaceNode(currentViewNode.getParent().getLeftNode());
        }

        currentViewNode.setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
        currentViewNode.startFadeIn(true);

        currentViewNode.getParent().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
        currentViewNode.getParent().startFadeIn(true);

        preTreeStack.push(tree);
        isTreeChanged = true;
        drawEquation(mainLayout, this.tree);
    }

    public void multiplyBrackets_Simplify(Node<ExpressionNode> currentViewNode, Node<ExpressionNode> destinationViewNode) {

        try {
            // Each product left with two green operands by the develop step is evaluated; an
            // exception is shown in a toast only while the fragment has a context.
            simplifyMultiplication(tree.getLeftEquation());
            simplifyMultiplication(tree.getRightEquation());
            if (isTreeChanged)
                drawEquation(mainLayout,tree);
        }catch (Exception e)
        {
            if(getContext() != null)
                Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    private void simplifyMultiplication(Node<ExpressionNode> root)
    {
        // Depth-first search for a MULTIPLICATION node whose two operands are both colored
        // med_green, the marker the develop steps leave, evaluated with multiply(); the search
        // does not go below any multiplication node, green or not, and per-node errors are
        // swallowed.
        if(root == null)
        {
            return;
        }
        try {
            if(root.getData().getType() == MULTIPLICATION)
            {
                if(root.getLeftNode() == null || root.getRightNode() == null || root.getLeftNode().getColor() != ContextCompat.getColor(requireContext().getApplicationContext(), R.color.med_green) || root.getRightNode().getColor() != ContextCompat.getColor(requireContext().getApplicationContext(), R.color.med_green))
                {
                    return;
                }
                // The drawn view is looked up for the operand itself, or for its left child when
                // the operand is a subtraction node; getNodeView searches views from the latest
                // drawEquation, which multiply refreshes before the next lookup.
                if(root.getRightNode().getData().getType() == SUBTRACTION)
                {
                    currentView = getNodeView(mainLayout,root.getRightNode().getLeftNode());
                }else
                {
                    currentView = getNodeView(mainLayout,root.getRightNode());
                }

                if(root.getLeftNode().getData().getType() == SUBTRACTION)
                    destinationView = getNodeView(mainLayout,root.getLeftNode().getLeftNode());
                else
                    destinationView = getNodeView(mainLayout,root.getLeftNode());

                // The right operand acts as source and the left as target, so multiply writes the
                // product where the left operand was; a view that cannot be found leaves a field
                // null, which multiply treats as nothing to do.
                multiply();
            }else
            {
                simplifyMultiplication(root.getLeftNode());
                simplifyMultiplication(root.getRightNode());
            }
        }catch (Exception ignored)
        {}
    }

    protected boolean validBracketMove(Node<ExpressionNode> destinationViewNode, Node<ExpressionNode> commonNode) {
        // Counts bracket and division nodes from the target's parent up to, but not including,
        // commonNode, which must be an ancestor of the target. Valid only for exactly one bracket
        // and no division: in 2•(x+3) the 3 crosses one bracket, in 2•((x+3)) it crosses two and
        // is refused.
        Node<ExpressionNode> parent = destinationViewNode.getParent();
        int countBrackets = 0, countOfDivision = 0;
        boolean valid = false;
        while (parent != commonNode) {

            if (parent.isOfType(BRACKETS))
                countBrackets++;
            else if (parent.isOfType(DIVISION))
                countOfDivision++;
            parent = parent.getParent();
        }

        if (countBrackets == 1 && countOfDivision == 0)
            valid = true;

        return valid;
    }

    public void add_Develop() {
        Log.e("addDevelop", "Called addDevelop");
    }

    public void multiply_Develop() {
        Log.e("multiplyDevelop", "Called multiplyDevelop");
    }

    public void add_Simplify() throws Exception {
        Log.e("addSimplify", "Called addSimplify");
        // Reads the pair from the selection fields, so it has to run before
        // finalizeIntermediateSteps clears them.
        Node<ExpressionNode> currentViewNode = currentView.getNode();
        Node<ExpressionNode> destinationViewNode = destinationView.getNode();

        Node<ExpressionNode> signNode;
        Node<ExpressionNode> destinationSignNode;

        // Repeats makeMove's refusals for a VARNUM with a NUMBER and for fractions where only one
        // numerator is a VARNUM.
        if ((currentViewNode.isOfType(VARNUM) && destinationViewNode.isOfType(NUMBER)) || (destinationViewNode.isOfType(VARNUM) && currentViewNode.isOfType(NUMBER))) {
            highlightRed((View) destinationView);
            return;
        } else if (currentViewNode.isOfType(DIVISION) && destinationViewNode.isOfType(DIVISION) && ((currentViewNode.getLeftNode().isOfType(VARNUM) && !destinationViewNode.getLeftNode().isOfType(VARNUM)) || (destinationViewNode.getLeftNode().isOfType(VARNUM) && !currentViewNode.getLeftNode().isOfType(VARNUM)))) {
            highlightRed((View) destinationView);
            return;
        }


        // Each term's sign node, found through nodesList, supplies the sign type passed to
        // performOperation, so nodesList must belong to the tree on screen.
        signNode = EquationUtil.getSignNode(currentViewNode, nodesList);
        destinationSignNode = EquationUtil.getSignNode(destinationViewNode, nodesList);


        Node<ExpressionNode> resultNode = EquationUtil.performOperation(currentViewNode, signNode.getData().getType(), destinationViewNode,
                destinationSignNode.getData().getType(), Expression.ADDITION);
        // Snapshot: the left side shows both terms with their signs, the right side the result.
        EquationTree tree = new EquationTree(this.tree);
        tree.setLeftEquation(getPreTreeLeftEquation(currentViewNode, destinationViewNode, signNode, destinationSignNode));
        tree.setRightEquation(resultNode);


        // A leaf or fraction result replaces the target and the target's sign becomes addition,
        // while the dragged term is removed from the tree.
        if (resultNode.isLeaf() || resultNode.isOfType(DIVISION)) {
            destinationViewNode.replaceNode(resultNode);
            try {
                destinationViewNode.setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
            } catch (Exception ignored) {
            }
            destinationViewNode.startFadeIn(true);


            destinationSignNode.setData(new AdditionExpressionNode());
            EquationUtil.removeAddNode(currentViewNode, this.tree);

        } else if (!(resultNode.isOfType(SUBTRACTION) || resultNode.isOfType(ADDITION)) || destinationSignNode.isRoot()) {
            currentViewNode.replaceNode(resultNode.getLeftNode());
            try {
                currentViewNode.setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
            } catch (IllegalStateException ignored) {
            }
            currentViewNode.startFadeIn(true);

            signNode.setData(new SubtractionExpressionNode());
            EquationUtil.removeAddNode(destinationViewNode, this.tree);
        } else {
            // Otherwise the result's left child replaces the target under a subtraction sign and
            // the dragged term is removed.
            destinationViewNode.replaceNode(resultNode.getLeftNode());
            try {
                destinationViewNode.setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
            } catch (IllegalStateException ignored) {
            }
            destinationViewNode.startFadeIn(true);

            destinationSignNode.setData(new SubtractionExpressionNode());
            EquationUtil.removeAddNode(currentViewNode, this.tree);
        }


        preTreeStack.push(tree);
        isTreeChanged = true;
        drawEquation(mainLayout, this.tree);
    }

    public void add_Solution() {
        Log.e("addSolution", "Called addSolution");

        // Evaluates any product still holding two green operands on either side, then redraws when
        // isTreeChanged is set, ignoring draw errors.
        simplifyMultiplication(tree.getLeftEquation());
        simplifyMultiplication(tree.getRightEquation());
        if (isTreeChanged)
            try {
                drawEquation(mainLayout,tree);
            }catch (Exception ignored)
            {}
    }

    public void add() {
        Log.e("Add", "Called add");
    }

    private Node<ExpressionNode> getPreTreeLeftEquation(Node<ExpressionNode> currentViewNode, Node<ExpressionNode> destinationViewNode, Node<ExpressionNode> signNode, Node<ExpressionNode> destinationSignNode) {
        // Builds the snapshot's left side from copies: an operator node taking the target sign's
        // data, the dragged term on its left, wrapped in a new minus when its sign is subtraction,
        // and the target on its right. A dragged 5 under a minus with a target 3 under a plus
        // reads -5 + 3.
        Node<ExpressionNode> tempNode = new Node<>(destinationSignNode.getData());
        if (signNode.isOfType(SUBTRACTION)) {
            tempNode.setLeftNode(new Node<>(new SubtractionExpressionNode()));
            tempNode.getLeftNode().setLeftNode(Node.getDeepCopy(currentViewNode));
        } else
            tempNode.setLeftNode(Node.getDeepCopy(currentViewNode));

        tempNode.setRightNode(Node.getDeepCopy(destinationViewNode));

        return tempNode;
    }

    public void divide_Develop() {
        Log.e("divide_Develop", "Called divide");

        // Reads the pair from the selection fields; signed values come from getNodeValue with each
        // term's sign type.
        Node<ExpressionNode> currentViewNode = currentView.getNode();
        Node<ExpressionNode> destinationViewNode = destinationView.getNode();

        Node<ExpressionNode> currentSign = EquationUtil.getSignForOperation(currentViewNode, nodesList);
        Node<ExpressionNode> destinationSign = EquationUtil.getSignForOperation(destinationViewNode, nodesList);

        int currentNodeValue = EquationUtil.getNodeValue(currentSign.getData().getType(), currentViewNode.getData().getValue());
        int destinationNodeValue = EquationUtil.getNodeValue(destinationSign.getData().getType(), destinationViewNode.getData().getValue());

        // Zero values become 1, so the modulo and EquationUtil.gcm below never receive zero; a 0
        // dropped on 4 is treated as 1.
        if (destinationNodeValue == 0)
            destinationNodeValue = 1;
        if (currentNodeValue == 0)
            currentNodeValue = 1;

        // When the dragged value is a multiple of the target, the dragged term gets an overlay by
        // the target and the target an overlay by itself: 8 onto 4 gives 8 % 4 = 0. Otherwise, as
        // with 6 onto 4 where 6 % 4 = 2, both get overlays by a new number node holding
        // EquationUtil.gcm of the two values.
        if (currentNodeValue % destinationNodeValue == 0) {
            EquationUtil.createOverlayFraction(this, currentViewNode, destinationViewNode, Expression.MULTIPLICATION, false);
            EquationUtil.createOverlayFraction(this, destinationViewNode, destinationViewNode, Expression.DIVISION, false);
        } else {
            long gcm = EquationUtil.gcm(currentNodeValue, destinationNodeValue);
            Node<ExpressionNode> gcmNode = new Node<>(new NumberExpressionNode());
            gcmNode.getData().setValue(String.valueOf(gcm));
            EquationUtil.createOverlayFraction(this, currentViewNode, gcmNode, Expression.MULTIPLICATION, false);
            EquationUtil.createOverlayFraction(this, destinationViewNode, gcmNode, Expression.DIVISION, false);
        }
        drawEquation(mainLayout, tree);
    }

    public void divide_Simplify() {
        Log.e("divide_Simplify", "Called divide");
        try {
            // Replaces each overlay fraction of kind DIVISION or MULTIPLICATION with its quotient
            // through solveOverlayFraction; errors are only reported in a toast.
            solveOverlayFraction(tree.getLeftEquation());
            solveOverlayFraction(tree.getRightEquation());
        }catch (Exception e)
        {
            Toast.makeText(getContext(),e.toString(),Toast.LENGTH_LONG).show();
        }
    }

    public void divide_Solution() {
        Log.e("divide_Solution", "Called divide");


    }

    protected void divide()
    {
        Log.e("divide", "Called divide");
        Node<ExpressionNode> currentViewNode = currentView.getNode();
        Node<ExpressionNode> destinationViewNode = destinationView.getNode();


        // Any VARNUM target is refused, whatever the source is.
        if ((currentViewNode.isOfType(VARNUM) && destinationViewNode.isOfType(VARNUM)) || destinationViewNode.isOfType(VARNUM)) {
            highlightRed((View) destinationView);
            return;
        }

        Node<ExpressionNode> currentSign = EquationUtil.getSignForOperation(currentViewNode, nodesList);
        Node<ExpressionNode> destinationSign = EquationUtil.getSignForOperation(destinationViewNode, nodesList);

        // When either term is already a fraction the quotient is computed and applied at once,
        // without animation; otherwise the DIVIDE runnable runs the animated steps after 300 ms.
        if (currentViewNode.isOfType(DIVISION) || destinationViewNode.isOfType(DIVISION)) {

            try {
                Node<ExpressionNode> operationResult = EquationUtil.performOperation(currentViewNode, currentSign.getData().getType(),
                        destinationViewNode, destinationSign.getData().getType(), Expression.DIVISION);

                // Sign nodes are used so signs show in the snapshot; the node above the source,
                // the division when the source is its numerator, is then replaced by the quotient.
                currentViewNode = (EquationUtil.isSignNode(currentViewNode.getParent())) ? currentViewNode.getParent() : currentViewNode;
                destinationViewNode = (EquationUtil.isSignNode(destinationViewNode.getParent())) ? destinationViewNode.getParent() : destinationViewNode;


                EquationTree tree = new EquationTree(this.tree);
                tree.setLeftEquation(EquationUtil.createOperationNode(new DivisionExpressionNode(), currentViewNode, destinationViewNode));

                tree.setRightEquation(operationResult);

                currentViewNode.getParent().replaceNode(operationResult);
                preTreeStack.push(tree);
                isTreeChanged = true;
                // This path pushes oldTree and refreshes the count itself, because no runnable is
                // scheduled for it; makeMove redraws afterwards since isTreeChanged is set.
                equationsStack.push(oldTree);
                if (this.tree.isSolved())
                    equationGotSolved(true);
                printMovesCount();
            } catch (ArithmeticException arithmeticException) {
                // A failed division shows the fail image and sets exceptionOccured and
                // isEquationSolved, which freezes touches, undo and recreate.
                Toast.makeText(getContext(), getResources().getString(R.string.invalid_division), Toast.LENGTH_SHORT).show();
                solutionBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_fail));
                exceptionOccured = true;
                isEquationSolved = true;
            }
        } else {
            prepareIntermediateSteps(false);
            MoveRunnable moveRunnable = new MoveRunnable(this, currentViewNode, destinationViewNode, Operation.DIVIDE);
            new Handler().postDelayed(moveRunnable, 300);
        }
    }

    public void multiply_Simplify() {

        // Same evaluation as multiply but without null checks on the selection, so both
        // currentView and destinationView must be set.
        Node<ExpressionNode> currentViewNode = currentView.getNode();
        Node<ExpressionNode> destinationViewNode = destinationView.getNode();

        if ((currentViewNode.isOfType(VARNUM) && destinationViewNode.isOfType(VARNUM))) {
            highlightRed((View) destinationView);
            return;
        }

        Node<ExpressionNode> currentSign = EquationUtil.getSignForOperation(currentViewNode, nodesList);
        Node<ExpressionNode> destinationSign = EquationUtil.getSignForOperation(destinationViewNode, nodesList);
        Node<ExpressionNode> operationResult = EquationUtil.performOperation(currentViewNode, currentSign.getData().getType(),
                destinationViewNode, destinationSign.getData().getType(), Expression.MULTIPLICATION);

        destinationViewNode = (EquationUtil.isSignNode(destinationViewNode.getParent())) ? destinationViewNode.getParent() : destinationViewNode;
        currentViewNode = (EquationUtil.isSignNode(currentViewNode.getParent())) ? currentViewNode.getParent() : currentViewNode;

        EquationTree tree = new EquationTree(this.tree);
        tree.setLeftEquation(EquationUtil.createMultiplicationNode(currentViewNode, destinationViewNode));
        tree.setRightEquation(operationResult);


        destinationViewNode.replaceNode(operationResult);
        destinationViewNode.setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
        destinationViewNode.startFadeIn(true);
        if (currentViewNode.isLeftChild()) {
            if (currentViewNode.getParent().getRightNode().isOfType(BRACKETS))
                currentViewNode.getParent().getRightNode().replaceNode(currentViewNode.getParent().getRightNode().getLeftNode());

            currentViewNode.getParent().replaceNode(currentViewNode.getParent().getRightNode());

        } else {
            if (currentViewNode.getParent().getLeftNode().isOfType(BRACKETS))
                currentViewNode.getParent().getLeftNode().replaceNode(currentViewNode.getParent().getLeftNode().getLeftNode());
            currentViewNode.getParent().replaceNode(currentViewNode.getParent().getLeftNode());
        }

        try {
            currentViewNode.getParent().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
        } catch (Exception e) {
        }


        preTreeStack.push(tree);
        drawEquation(mainLayout, this.tree);

    }

    protected void multiply()
    {
        Log.e("Multiply", "Called Multiply");
        // Either view can be null when called from simplifyMultiplication, since getNodeView
        // returns null for an operand it cannot find.
        if (currentView == null)
            return;
        if (destinationView == null)
            return;
        Node<ExpressionNode> currentViewNode = currentView.getNode();
        Node<ExpressionNode> destinationViewNode = destinationView.getNode();

        // Two VARNUM terms are not multiplied.
        if (currentViewNode.isOfType(VARNUM) && destinationViewNode.isOfType(VARNUM)) {
            highlightRed((View) destinationView);
            return;
        }

        Node<ExpressionNode> currentSign = EquationUtil.getSignForOperation(currentViewNode, nodesList);
        Node<ExpressionNode> destinationSign = EquationUtil.getSignForOperation(destinationViewNode, nodesList);
        // The product is computed from the signed values before the tree changes.
        Node<ExpressionNode> operationResult = EquationUtil.performOperation(currentViewNode, currentSign.getData().getType(),
                destinationViewNode, destinationSign.getData().getType(), Expression.MULTIPLICATION);

        destinationViewNode = (EquationUtil.isSignNode(destinationViewNode.getParent())) ? destinationViewNode.getParent() : destinationViewNode;
        currentViewNode = (EquationUtil.isSignNode(currentViewNode.getParent())) ? currentViewNode.getParent() : currentViewNode;

        EquationTree tree = new EquationTree(this.tree);
        tree.setLeftEquation(EquationUtil.createMultiplicationNode(currentViewNode, destinationViewNode));
        tree.setRightEquation(operationResult);


        destinationViewNode.replaceNode(operationResult);
        destinationViewNode.setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
        destinationViewNode.startFadeIn(true);
        // The product replaces the target, then the source leaves its multiplication: a bracket
        // sibling is unwrapped first and the multiplication is replaced by that sibling. For 3•(4)
        // with 3 dropped on 4, the 4 becomes 12, (12) becomes 12 and the product becomes 12.
        if (currentViewNode.isLeftChild()) {
            if (currentViewNode.getParent().getRightNode().isOfType(BRACKETS))
                currentViewNode.getParent().getRightNode().replaceNode(currentViewNode.getParent().getRightNode().getLeftNode());

            currentViewNode.getParent().replaceNode(currentViewNode.getParent().getRightNode());
        } else {
            if (currentViewNode.getParent().getLeftNode().isOfType(BRACKETS))
                currentViewNode.getParent().getLeftNode().replaceNode(currentViewNode.getParent().getLeftNode().getLeftNode());
            currentViewNode.getParent().replaceNode(currentViewNode.getParent().getLeftNode());
        }

        currentViewNode.getParent().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
        // The snapshot shows source•target on the left and the product on the right.
        preTreeStack.push(tree);

        drawEquation(mainLayout, this.tree);
    }

    public void multiply_Solution() {
    }

    public void moveDivision(View destination) {
    }

    public void moveDivision_Develop(boolean leftSide) {

        // Moves a divisor across by multiplying both sides by it: the receiving side becomes
        // divisor•(side) and the other side becomes side•divisor, whose fraction the simplify step
        // then cancels.
        Node<ExpressionNode> currentViewNode = currentView.getNode();

        if (EquationUtil.isSignNode(currentViewNode.getParent())) {
            currentViewNode = currentViewNode.getParent();
        }

        Node<ExpressionNode> tempNode = Node.getDeepCopy(currentViewNode);

        // Validation comes after the copy but before any change, so a refused move leaves the
        // equation intact.
        if (!EquationUtil.validDivisionMove(currentViewNode, tree.getRoot())) {
            highlightRed((View) currentView);
            return;
        }

        // For x/3 = 5 with 3 dropped on the right, temp starts as 3•( ); a receiving side that is
        // a sum or difference goes inside the bracket, any other side such as 5 replaces the
        // bracket, giving 3•5.
        Node<ExpressionNode> temp = EquationUtil.createMultiplicationNode(tempNode, new Node<>(new BracketsExpressionNode()));

        if (leftSide) {
            if (tree.getLeftEquation().isOfType(SUBTRACTION) || tree.getLeftEquation().isOfType(ADDITION))
                temp.getRightNode().setLeftNode(tree.getLeftEquation());
            else
                temp.setRightNode(tree.getLeftEquation());

            tree.setLeftEquation(temp);

            tree.getLeftEquation().getLeftNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
            tree.getLeftEquation().getLeftNode().startFadeIn(true);

            Node<ExpressionNode> newRight = EquationUtil.createMultiplicationNode(tree.getRightEquation(), tempNode);
            tree.setRightEquation(newRight);

            tree.getRightEquation().getRightNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
            tree.getRightEquation().getRightNode().startFadeIn(true);

            // Greens the divisor inside the other side's original fraction, such as the 3 in
            // (x/3)•3, or looks one level further down the left child when that node has no right
            // child.
            if (tree.getRightEquation().getLeftNode() != null && tree.getRightEquation().getLeftNode().getRightNode() != null) {
                tree.getRightEquation().getLeftNode().getRightNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
                tree.getRightEquation().getLeftNode().getRightNode().startFadeIn(true);
            } else if (tree.getRightEquation().getLeftNode().getLeftNode() != null && tree.getRightEquation().getLeftNode().getLeftNode().getRightNode() != null) {
                tree.getRightEquation().getLeftNode().getLeftNode().getRightNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
                tree.getRightEquation().getLeftNode().getLeftNode().getRightNode().startFadeIn(true);
            }

        } else {
            if (tree.getRightEquation().isOfType(SUBTRACTION) || tree.getRightEquation().isOfType(ADDITION))
                temp.getRightNode().setLeftNode(tree.getRightEquation());
            else
                temp.setRightNode(tree.getRightEquation());

            tree.setRightEquation(temp);

            tree.getRightEquation().getLeftNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
            tree.getRightEquation().getLeftNode().startFadeIn(true);

            Node<ExpressionNode> newLeft = EquationUtil.createMultiplicationNode(tempNode, tree.getLeftEquation());

            tree.setLeftEquation(newLeft);

            tree.getLeftEquation().getLeftNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
            tree.getLeftEquation().getLeftNode().startFadeIn(true);

            if (tree.getLeftEquation().getRightNode().getRightNode() != null) {
                tree.getLeftEquation().getRightNode().getRightNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
                tree.getLeftEquation().getRightNode().getRightNode().startFadeIn(true);
            } else if (tree.getLeftEquation().getRightNode().getLeftNode().getRightNode() != null) {
                tree.getLeftEquation().getRightNode().getLeftNode().getRightNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
                tree.getLeftEquation().getRightNode().getLeftNode().getRightNode().startFadeIn(true);
            }

        }

        // The snapshot copies the changed tree and replaces its opposite side with a copy of temp
        // whose right child is set to that opposite side.
        EquationTree tree = new EquationTree(this.tree);
        Node<ExpressionNode> newPre = Node.getDeepCopy(temp);

        if (leftSide) {
            newPre.setRightNode(tree.getRightEquation());
            tree.setRightEquation(newPre);
        } else {
            newPre.setRightNode(tree.getLeftEquation());
            tree.setLeftEquation(newPre);
        }

        preTreeStack.push(tree);
        isTreeChanged = true;

        drawEquation(mainLayout, this.tree);
    }

    public void moveDivision_Simplify(boolean leftSide) {

        Node<ExpressionNode> currentViewNode = currentView.getNode();
        // The snapshot is taken before the cancellation below.
        EquationTree tree = new EquationTree(this.tree);

        // The multiplied side holds the original side and the copied divisor; only the original
        // side is kept. A unary minus over a fraction keeps the minus and swaps the fraction for
        // its numerator, a product keeps its left factor and swaps its right fraction for the
        // numerator, and otherwise the side becomes the fraction's numerator. Continuing x/3 = 5,
        // the left side 3•(x/3) becomes x.
        if (leftSide) {
            if (this.tree.getRightEquation().getLeftNode().getData().getType() == SUBTRACTION && this.tree.getRightEquation().getLeftNode().getRightNode() == null) {

                this.tree.getRightEquation().getLeftNode().getLeftNode().replaceNode(this.tree.getRightEquation().getLeftNode().getLeftNode().getLeftNode());
                this.tree.setRightEquation(this.tree.getRightEquation().getLeftNode());
            } else if (this.tree.getRightEquation().getLeftNode().getData().getType() == MULTIPLICATION) {
                this.tree.getRightEquation().getLeftNode().getRightNode().replaceNode(this.tree.getRightEquation().getLeftNode().getRightNode().getLeftNode());
                this.tree.setRightEquation(this.tree.getRightEquation().getLeftNode());
            } else
                this.tree.setRightEquation(this.tree.getRightEquation().getLeftNode().getLeftNode());
        } else {

            if (this.tree.getLeftEquation().getRightNode().getData().getType() == SUBTRACTION && this.tree.getLeftEquation().getRightNode().getRightNode() == null) {

                this.tree.getLeftEquation().getRightNode().getLeftNode().replaceNode(this.tree.getLeftEquation().getRightNode().getLeftNode().getLeftNode());
                this.tree.setLeftEquation(this.tree.getLeftEquation().getRightNode());

            } else if (this.tree.getLeftEquation().getRightNode().getData().getType() == MULTIPLICATION) {
                this.tree.getLeftEquation().getRightNode().getRightNode().replaceNode(this.tree.getLeftEquation().getRightNode().getRightNode().getLeftNode());
                this.tree.setLeftEquation(this.tree.getLeftEquation().getRightNode());
            }

            else
                this.tree.setLeftEquation(this.tree.getLeftEquation().getRightNode().getLeftNode());


        }

        preTreeStack.push(tree);
        isTreeChanged = true;
        drawEquation(mainLayout, this.tree);

    }

    public void moveDivision_Solution(boolean leftSide) {

    }

    public void moveMultiplication_Develop(boolean leftSide) {
        // Moves a factor across: the dragged factor gets a DIVISION overlay with no partner, and
        // the receiving side gets a DIVISION overlay by a copy of the factor, with the last
        // argument true only for the latter. No snapshot is pushed for this step.
        Node<ExpressionNode> currentViewNode = currentView.getNode();

        if (EquationUtil.isSignNode(currentViewNode.getParent())) {
            currentViewNode = currentViewNode.getParent();
        }

        Node<ExpressionNode> tempNode = Node.getDeepCopy(currentViewNode);

        if (!EquationUtil.validMultiplicationMove(currentViewNode, tree.getRoot())) {
            highlightRed((View) currentView);
            return;
        }

        EquationUtil.createOverlayFraction(this, currentViewNode, null, DIVISION, false);

        if (leftSide) {
            EquationUtil.createOverlayFraction(this, tree.getLeftEquation(), tempNode, DIVISION, true);
        } else {
            EquationUtil.createOverlayFraction(this, tree.getRightEquation(), tempNode, DIVISION, true);
        }

        isTreeChanged = true;

        drawEquation(mainLayout, tree);
    }

    public void moveMultiplication_Simplify(boolean leftSide) {
        Node<ExpressionNode> currentViewNode = currentView.getNode();
        // Cleanup errors are ignored and the tree is redrawn regardless.
        try {
            simplifyOverlayFraction(tree.getLeftEquation());
            simplifyOverlayFraction(tree.getRightEquation());
        } catch (Exception ignored) {
        }

        isTreeChanged = true;
        drawEquation(mainLayout, tree);

    }

    public void moveMultiplication_Solution(boolean leftSide) {

    }

    public void movePlusMinus_Solution(boolean leftSide) {

    }

    private void solveOverlayFraction(Node<ExpressionNode> currentNode) {
        if (currentNode == null)
            return;

        // Depth-first search that stops at each overlay of kind DIVISION or MULTIPLICATION,
        // divides its numerator by its denominator with their signs, and puts the quotient in
        // place of the fraction, reached as the parent of the numerator or of its sign node. It
        // redraws after each replacement and does not look inside a matched fraction, including
        // one missing a child.
        if (currentNode.getData().getType() == Expression.DIVISION && (((DivisionExpressionNode) currentNode.getData()).fractionType == Expression.DIVISION || ((DivisionExpressionNode) currentNode.getData()).fractionType == Expression.MULTIPLICATION)) {
            if (currentNode.getLeftNode() != null && currentNode.getRightNode() != null) {
                Node<ExpressionNode> numerator = currentNode.getLeftNode();
                Node<ExpressionNode> denominator = currentNode.getRightNode();
                Node<ExpressionNode> numeratorSign = EquationUtil.getSignForOperation(numerator, nodesList);
                Node<ExpressionNode> denominatorSign = EquationUtil.getSignForOperation(denominator, nodesList);
                Node<ExpressionNode> resultNode = EquationUtil.performOperation(numerator, numeratorSign.getData().getType(),
                        denominator, denominatorSign.getData().getType(), Expression.DIVISION);

                Node<ExpressionNode> newNumerator = (EquationUtil.isSignNode(numerator.getParent())) ? numerator.getParent() : numerator;
                Node<ExpressionNode> newDenominator = (EquationUtil.isSignNode(denominator.getParent())) ? denominator.getParent() : denominator;

                boolean flag = false;
                resultNode.startFadeIn(flag);

                newNumerator.getParent().replaceNode(resultNode);

                drawEquation(mainLayout, tree);
            }
        } else {
            solveOverlayFraction(currentNode.getLeftNode());
            solveOverlayFraction(currentNode.getRightNode());
        }
    }

    private void simplifyOverlayFraction(Node<ExpressionNode> currentNode) {
        if (currentNode == null)
            return;

        // Handles overlays of kind DIVISION, ADDITION or SUBTRACTION: one whose two children are
        // both green is removed with any product it belonged to, and any other becomes a plain
        // FRACTION that stays in the equation. Other nodes are searched depth first; a matched
        // overlay is not searched inside.
        if (currentNode.getData().getType() == Expression.DIVISION && (((DivisionExpressionNode) currentNode.getData()).fractionType == Expression.DIVISION || ((DivisionExpressionNode) currentNode.getData()).fractionType == Expression.ADDITION || ((DivisionExpressionNode) currentNode.getData()).fractionType == Expression.SUBTRACTION)) {

            if (currentNode.getLeftNode() != null && currentNode.getLeftNode().getColor() == ContextCompat.getColor(getActivity(), R.color.med_green) && currentNode.getRightNode() != null && currentNode.getRightNode().getColor() == ContextCompat.getColor(getActivity(), R.color.med_green)) {
                Node<ExpressionNode> tempNode = null;
                boolean tempChild = false;

                // Remembers the product enclosing the overlay, directly or through a unary minus,
                // and which child the overlay was on, because once the overlay is gone that
                // product must collapse to its other child.
                if (currentNode.getParent().getData().getType() == Expression.MULTIPLICATION) {
                    tempNode = currentNode.getParent();
                    tempChild = currentNode.isLeftChild();

                } else if (currentNode.getParent().getData().getType() == Expression.SUBTRACTION) {
                    if (currentNode.getParent().getRightNode() == null) {
                        if (currentNode.getParent().getParent() != null && currentNode.getParent().getParent().getData().getType() == Expression.MULTIPLICATION) {
                            tempNode = currentNode.getParent().getParent();
                            tempChild = currentNode.getParent().isLeftChild();
                        }
                    }
                }

                currentNode.getParent().isLeftChild();

                // Removal: a unary minus goes with the overlay; as the right operand of a binary
                // subtraction, the subtraction collapses to its left operand; otherwise the
                // overlay alone is removed.
                if (currentNode.getParent().getData().getType() == Expression.SUBTRACTION) {
                    if (currentNode.getParent().getRightNode() == null)
                        currentNode.getParent().completeRemove();
                    else {
                        if (!currentNode.isLeftChild())
                            currentNode.getParent().replaceNode(currentNode.getParent().getLeftNode());
                        else
                            currentNode.completeRemove();
                    }
                } else
                    currentNode.completeRemove();

                // The remembered product is then replaced by its remaining child, the right one
                // when the overlay was on the left.
                if (tempNode != null) {
                    if (tempChild) {
                        tempNode.replaceNode(tempNode.getRightNode());
                    } else {
                        tempNode.replaceNode(tempNode.getLeftNode());
                    }
                }

            } else {
                ((DivisionExpressionNode) currentNode.getData()).fractionType = Expression.FRACTION;
            }
        } else {
            simplifyOverlayFraction(currentNode.getLeftNode());
            simplifyOverlayFraction(currentNode.getRightNode());
        }
    }

    public void movePlusMinus_Develop(boolean leftSide) {

        // Moves a summand across: the receiving side becomes side followed by the term with the
        // opposite sign, drawn green, and on the source side the term gets an overlay of the
        // opposite kind, or is removed outright when it is a fraction.
        Node<ExpressionNode> currentViewNode = currentView.getNode();
        if (currentViewNode == null)
            return;

        Node<ExpressionNode> tempNode = Node.getDeepCopy(currentViewNode);

        if (!EquationUtil.validPlusMinusMove(currentViewNode, tree.getRoot())) {
            highlightRed((View) currentView);
            return;
        }

        Node<ExpressionNode> sign = EquationUtil.getSignNode(currentViewNode, nodesList);

        Node<ExpressionNode> temp;
        // For x+5 = 9 with 5 dropped on the right, the sign is addition, so the right side becomes
        // 9-5 and the left 5 gets a SUBTRACTION overlay.
        if (sign.isOfType(ADDITION))
            temp = new Node<>(new SubtractionExpressionNode());
        else
            temp = new Node<>(new AdditionExpressionNode());

        temp.setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
        temp.startFadeIn(false);

        temp.setRightNode(tempNode);
        temp.getRightNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_green));
        temp.getRightNode().startFadeIn(false);

        if (leftSide) {
            temp.setLeftNode(tree.getLeftEquation());
            tree.setLeftEquation(temp);
        } else {
            temp.setLeftNode(tree.getRightEquation());
            tree.setRightEquation(temp);
        }

        // The snapshot is copied before the source side changes and gets the same signed term
        // appended to its other side, reading x+5-5 = 9-5 in the example.
        EquationTree tree = new EquationTree(this.tree);

        Node<ExpressionNode> newRight = Node.getDeepCopy(temp);

        if (leftSide) {
            newRight.setLeftNode(tree.getRightEquation());
            tree.setRightEquation(newRight);
        } else {
            newRight.setLeftNode(tree.getLeftEquation());
            tree.setLeftEquation(newRight);
        }

        if (currentViewNode.getData().getType() != DIVISION) {
            if (sign.isOfType(ADDITION))
                EquationUtil.createOverlayFraction(this, currentViewNode, null, SUBTRACTION, false);
            else
                EquationUtil.createOverlayFraction(this, currentViewNode, null, ADDITION, false);

        } else {
            EquationUtil.removeAddNode(currentViewNode, this.tree);
        }

        preTreeStack.push(tree);
        isTreeChanged = true;

        drawEquation(mainLayout, this.tree);
    }

    public void movePlusMinus_Simplify(boolean leftSide) {
        // Removes or converts the overlays left by the develop step, then redraws; cleanup errors
        // are discarded.
        try {
            simplifyOverlayFraction(tree.getLeftEquation());
            simplifyOverlayFraction(tree.getRightEquation());
        } catch (Exception e) {
            e.toString();
        }

        drawEquation(mainLayout, tree);
    }

    protected void moveMultiplication(View destination) {

    }

    protected void movePlusMinus(View destination) {


    }

    public void multiplyBrackets(Node<ExpressionNode> node, Node<ExpressionNode> otherNode) {

    }

    public void multiplyBrackets_Solution(Node<ExpressionNode> currentViewNode, Node<ExpressionNode> destinationViewNode) {
    }

    protected void inOrderDrawing(Node<ExpressionNode> node, ViewGroup parent) {
        if (node == null)
            return;

        // Left-to-right drawing: sign nodes through drawSignNode, brackets with parentheses unless
        // directly under a division, leaves as text, divisions as fraction layouts, and any other
        // operator as left operand, operator text, right operand.
        if (EquationUtil.isSignNode(node) && (node.getParent().isOfType(Expression.MULTIPLICATION) || node.getParent().isOfType(Expression.DIVISION)))
            drawSignNode(node, parent, true);
        else if (EquationUtil.isSignNode(node)) {
            drawSignNode(node, parent, true);
        } else if (node.isOfType(BRACKETS)) {
            if (node.isRoot() || !node.getParent().isOfType(DIVISION)) {
                // The whole bracket subtree is scanned for a division before the opening
                // parenthesis is drawn, so the bracket grows around a fraction.
                drawBigBrackets = false;
                List<Node<ExpressionNode>> bracketNodes = EquationUtil.getNodesList(node);
                for (Node<ExpressionNode> bracketNode :
                        bracketNodes) {
                    if (bracketNode != null) {
                        if (bracketNode.isOfType(DIVISION)) {
                            drawBigBrackets = true;
                            break;
                        }
                    }
                }

                drawTextView("(", new Node<>(new BracketsExpressionNode()), parent);
                inOrderDrawing(node.getLeftNode(), parent);
                drawTextView(")", new Node<>(new BracketsExpressionNode()), parent);
            } else {
                // A bracket under a division draws only its content, since the fraction layout
                // already groups it.
                inOrderDrawing(node.getLeftNode(), parent);
            }
        } else if (node.isLeaf()) {
            drawLeafText(node, parent);
        } else if (node.isOfType(DIVISION)) {
            drawFraction(node, parent);
        } else {
            inOrderDrawing(node.getLeftNode(), parent);
            drawTextView(node.getData().getValue(), node, parent);
            inOrderDrawing(node.getRightNode(), parent);

        }
    }

    private void drawLeafText(Node<ExpressionNode> node, ViewGroup parent) {
        ExpressionNode expressionNode = node.getData();
        if (node.isOfType(VARNUM)) {
            drawTextView(getVarNumText(node), node, parent);
        } else {
            drawTextView(expressionNode.getValue(), node, parent);
        }
    }

    private void drawSignNode(Node<ExpressionNode> node, ViewGroup parent, boolean inOrder) {
        // A sign over a NUMBER or VARNUM is drawn as one text such as -3, attached to the operand
        // node so the touch lookup finds that operand; over anything else the sign is its own text
        // followed by the operand in the requested order.
        Node<ExpressionNode> left = node.getLeftNode();
        if (left.isOfType(NUMBER)) {
            drawTextView(node.getData().getValue() + left.getData().getValue(), left, parent);
        } else if (left.isOfType(VARNUM)) {
            drawTextView(node.getData().getValue() + getVarNumText(left), left, parent);
        } else {
            drawTextView(node.getData().getValue(), node, parent);
            if (inOrder)
                inOrderDrawing(left, parent);
            else
                postOrderDrawing(left, parent);
        }
    }

    private String getVarNumText(Node<ExpressionNode> node) {
        // A coefficient of exactly "1" is left out: value 1 with variable x gives "x", value 3
        // gives "3 x".
        if (node.getData().getValue().equals("1")) {
            return ((VarNumExpressionNode) node.getData()).getVariable();
        }
        return node.getData().getValue() + " " + ((VarNumExpressionNode) node.getData()).getVariable();
    }

    protected void postOrderDrawing(Node<ExpressionNode> node, ViewGroup parent) {
        if (node == null)
            return;
        // Right-to-left counterpart used when the Arabic preference is set: operators draw the
        // right operand first, and a sign directly under a multiplication or division is wrapped
        // in parentheses. Other sign nodes still call drawSignNode with inOrder true, so their
        // operand is drawn left to right.
        if (EquationUtil.isSignNode(node) && (node.getParent().isOfType(Expression.MULTIPLICATION) || node.getParent().isOfType(Expression.DIVISION)))
        {
            drawSignInsideBrackets(node, parent, false);
        } else if (EquationUtil.isSignNode(node)) {
            drawSignNode(node, parent, true);
        } else if (node.isOfType(BRACKETS)) {
            if (node.getParent() != null && node.getParent().isOfType(DIVISION)) {
                postOrderDrawing(node.getLeftNode(), parent);
            } else {
                drawTextView("(", new Node<>(new BracketsExpressionNode()), parent);
                postOrderDrawing(node.getLeftNode(), parent);
                drawTextView(")", new Node<>(new BracketsExpressionNode()), parent);
            }
        } else if (node.isLeaf()) //drawing leaf nodes which exclude sign nodes and brackets
        {
            drawLeafText(node, parent);
        } else if (node.isOfType(DIVISION)) {
            drawFraction(node, parent);
        } else {
            postOrderDrawing(node.getRightNode(), parent);
            drawTextView(node.getData().getValue(), node, parent);
            postOrderDrawing(node.getLeftNode(), parent);
        }
    }

    private void drawSignInsideBrackets(Node<ExpressionNode> node, ViewGroup parent, boolean inOrder) {
        drawTextView("(", new Node<>(new BracketsExpressionNode()), parent);
        drawSignNode(node, parent, inOrder);
        drawTextView(")", new Node<>(new BracketsExpressionNode()), parent);
    }

    protected void drawFraction(Node<ExpressionNode> node, ViewGroup parent) {
        DivisionExpressionNode divisionExpressionNode = (DivisionExpressionNode) node.getData();

        LinearLayout numeratorView = new LinearLayout(getContext());
        numeratorView.setOrientation(LinearLayout.HORIZONTAL);
        numeratorView.setGravity(Gravity.CENTER);
        numeratorView.setPadding(8, 8, 8, 8);
        numeratorView.setId(View.generateViewId());

        LinearLayout denominatorView = new LinearLayout(getContext());
        denominatorView.setOrientation(LinearLayout.HORIZONTAL);
        denominatorView.setGravity(Gravity.CENTER);
        denominatorView.setPadding(8, 8, 8, 8);
        denominatorView.setId(View.generateViewId());

        NodeConstraintLayout fractionView = new NodeConstraintLayout(getContext(), node);

        fractionView.setId(View.generateViewId());

        // Overlays other than MULTIPLICATION get a 196-pixel top padding unless nested directly in
        // a division; MULTIPLICATION overlays get a negative bottom padding, and plain fractions
        // even padding.
        if ((divisionExpressionNode.fractionType == Expression.DIVISION
                || divisionExpressionNode.fractionType == Expression.SUBTRACTION
                || divisionExpressionNode.fractionType == Expression.ADDITION)
                && !(node.getParent().getData().getType() == Expression.DIVISION)) {
            fractionView.setPadding(8, 196, 16, 8);
        } else if ((divisionExpressionNode.fractionType == Expression.DIVISION
                || divisionExpressionNode.fractionType == Expression.SUBTRACTION
                || divisionExpressionNode.fractionType == Expression.ADDITION)
                && node.getParent().getData().getType() == Expression.DIVISION) {
            fractionView.setPadding(8, -8, 16, 8);
        } else if (divisionExpressionNode.fractionType == Expression.MULTIPLICATION) {
            fractionView.setPadding(8, 8, 16, -8);
        } else
            fractionView.setPadding(16, 8, 16, 8);

        View divisionLine = new View(getContext());
        LinearLayout.LayoutParams divisionLineParams = new LinearLayout.LayoutParams(0, 4);

        divisionLine.setLayoutParams(divisionLineParams);
        if (CommonKeyValueStore.useTealTextIsTrue(getContext())) {
            divisionLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.med_teal));
        } else {
            divisionLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.med_violet));

        }


        // A green fraction draws its line green at the node's alpha, so it fades with its
        // operands.
        if (node.getColor() == ContextCompat.getColor(getActivity(), R.color.med_green)) {
            divisionLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.med_green));
            divisionLine.setAlpha(node.alpha);
        }

        divisionLine.setId(View.generateViewId());

        // Overlays draw the line transparent and give the denominator row the right node's alpha.
        if (((DivisionExpressionNode) node.getData()).fractionType == DIVISION
                || ((DivisionExpressionNode) node.getData()).fractionType == MULTIPLICATION
                || ((DivisionExpressionNode) node.getData()).fractionType == SUBTRACTION
                || ((DivisionExpressionNode) node.getData()).fractionType == ADDITION) {
            divisionLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent_background));
            denominatorView.setAlpha(node.getRightNode().alpha);
        }

        //decides which operator sign is drawn in front of the right operand
        Expression relativity = ((DivisionExpressionNode) node.getData()).fractionType;

        inOrderDrawing(node.getLeftNode(), numeratorView);

        try {
            // The operator is written into the right node's value only while drawing and stripped
            // afterwards with substring(1), which works because every prefix is one character: a
            // SUBTRACTION overlay over 5 draws "-5" and leaves "5". For a FRACTION kind the prefix
            // is empty and nothing is stripped.
            String fractionSign = "";
            if (relativity == DIVISION || relativity == MULTIPLICATION)
                fractionSign = "÷";
            if (relativity == SUBTRACTION)
                fractionSign = "-";
            if (relativity == ADDITION)
                fractionSign = "+";

            if (node.getRightNode().getData().getType() == VARNUM)
                node.getRightNode().getData().setValue(fractionSign + node.getRightNode().getData().getValue() + "x");
            else
                node.getRightNode().getData().setValue(fractionSign + node.getRightNode().getData().getValue());

        } catch (Exception e) {
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }


        // A MULTIPLICATION overlay adds the denominator row first and passes it as the first view
        // to setFractionConstraints, swapping the rows' roles relative to the other kinds.
        if (((DivisionExpressionNode) node.getData()).fractionType == MULTIPLICATION) {

            fractionView.addView(denominatorView);
            fractionView.addView(divisionLine);
            inOrderDrawing(node.getRightNode(), denominatorView);

            fractionView.addView(numeratorView);
            parent.addView(fractionView);

            ViewUtil.setFractionConstraints(denominatorView, numeratorView, fractionView, divisionLine);

        } else {

            fractionView.addView(numeratorView);
            fractionView.addView(divisionLine);
            inOrderDrawing(node.getRightNode(), denominatorView);
            fractionView.addView(denominatorView);

            parent.addView(fractionView);

            ViewUtil.setFractionConstraints(numeratorView, denominatorView, fractionView, divisionLine);
        }

        if (relativity == DIVISION || relativity == MULTIPLICATION || relativity == SUBTRACTION || relativity == ADDITION) {

            if (node.getRightNode().getData().getType() == VARNUM)
                node.getRightNode().getData().setValue(node.getRightNode().getData().getValue().substring(1) + "x");
            else
                node.getRightNode().getData().setValue(node.getRightNode().getData().getValue().substring(1));

        }

    }

    protected NodeView getNodeViewWithinBounds(ViewGroup viewGroup, float x, float y) {

        // Depth first through children whose bounds contain the point. Text views count only for
        // NUMBER, VARIABLE or VARNUM nodes, and a single-fraction layout is returned whole when
        // the point is over its first child. The first containing group's result is returned even
        // when null, so later siblings are not tried. While viewInsideFraction is true, text
        // children are skipped and fraction layouts are only searched into.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {

            View child = viewGroup.getChildAt(i);
            if (ViewUtil.inViewInBounds(child, x, y)) {
                if (child instanceof NodeTextView && !viewInsideFraction(x, y)) {
                    Node<ExpressionNode> node = ((NodeTextView) child).getNode();
                    if (node.isOfType(NUMBER) || node.isOfType(VARIABLE) || node.isOfType(VARNUM)) {
                        return (NodeTextView) child;
                    }
                } else if (child instanceof NodeConstraintLayout && !viewInsideFraction(x, y)) {
                    if (EquationUtil.isSingleFraction(((NodeConstraintLayout) child).getNode())) {
                        if (ViewUtil.inViewInBounds(((NodeConstraintLayout) child).getChildAt(0), x, y)) {
                            return (NodeView) child;
                        }
                    }
                    return getNodeViewWithinBounds((ViewGroup) child, x, y);
                } else if (child instanceof ViewGroup) {
                    return getNodeViewWithinBounds((ViewGroup) child, x, y);
                }
            }
        }
        return null;
    }

    //finds the view drawn for this exact node instance, unlike getNodeViewWithinBounds which uses touch coordinates
    protected NodeView getNodeView(ViewGroup viewGroup, Node<ExpressionNode> node) {

        for (int i = 0; i < viewGroup.getChildCount(); i++) {

            View child = viewGroup.getChildAt(i);
            if (child instanceof NodeTextView) {
                Node<ExpressionNode> node1 = ((NodeTextView) child).getNode();
                if (node1 == node)
                    if (node1.isOfType(NUMBER) || node1.isOfType(VARIABLE) || node1.isOfType(VARNUM)) {
                        return (NodeTextView) child;
                    }
            } else if (child instanceof NodeConstraintLayout) {
                Node<ExpressionNode> node1 = ((NodeConstraintLayout) child).getNode();
                if (node1 == node) {
                    if (EquationUtil.isSingleFraction(node1))
                        return (NodeView) child;
                }
                NodeView nodeView = (getNodeView((ViewGroup) child, node));
                if (nodeView != null)
                    return nodeView;

            } else if (child instanceof ViewGroup) {
                NodeView nodeView = (getNodeView((ViewGroup) child, node));
                if (nodeView != null)
                    return nodeView;
            }
        }
        return null;
    }

    protected boolean viewInsideFraction(float x, float y) {

        // True when the finger is over the fraction holding the source: a source text view counts
        // when its grandparent is a single-fraction layout, since drawFraction puts text inside a
        // row inside that layout, and a source fraction counts by its own bounds.
        if (currentView == null)
            return false;

        if (currentView instanceof NodeTextView) {
            if (((View) currentView).getParent().getParent() instanceof NodeConstraintLayout) {
                NodeConstraintLayout fractionLayout = (NodeConstraintLayout) ((View) currentView).getParent().getParent();
                if (EquationUtil.isSingleFraction(fractionLayout.getNode())) {
                    if (ViewUtil.inViewInBounds(fractionLayout, x, y)) //x,y are coordinates passed from the onTouchEvent
                        return true;
                }
            }
        } else if (currentView instanceof NodeConstraintLayout) {
            if (ViewUtil.inViewInBounds((View) currentView, x, y))
                return true;
        }
        return false;
    }

    protected void drawTextView(String text, Node<ExpressionNode> node, ViewGroup parent) {
        NodeTextView nodeTextView = new NodeTextView(getContext(), node);
        // Every MULTIPLICATION node is shown as a dot. In Arabic, number text is converted to
        // Arabic digits and variables show a fixed Arabic letter, ignoring the text argument; a
        // VARNUM with coefficient "1" shows only the letter.
        if (node.getData().getType() == MULTIPLICATION) {
            nodeTextView.setText("•");
        }
        else if (node.isOfType(NUMBER) && isArabic()) {
            nodeTextView.setText(MathUtil.englishToArabic(text));
        } else if (node.isOfType(VARIABLE) && isArabic()) {
            nodeTextView.setText("س");
        } else if (node.isOfType(VARNUM) && isArabic()) {
            if (node.getData().getValue().compareTo("1") == 0)
                nodeTextView.setText("س");
            else {
                nodeTextView.setText(node.getData().getValue() + "س");
            }

        } else {
            nodeTextView.setText(text);
        }
        setTextStyle(node, nodeTextView);
        parent.addView(nodeTextView);
    }

    private void setTextStyle(Node<ExpressionNode> node, NodeTextView nodeTextView) {
        // Size and padding come from the statics drawEquation sets. Green nodes stay green at
        // their node's alpha so fades show. The Arabic font wins in Arabic; otherwise variables
        // and text holding an x or the Arabic letter get a larger font at 1.3 times, 24 giving
        // 31.2, brackets around a fraction are doubled to 48 without a font change, and all else
        // uses roboto.
        nodeTextView.setTextSize(TEXT_SIZE);
        nodeTextView.setPadding(TEXT_PADDING, TEXT_PADDING, TEXT_PADDING, TEXT_PADDING);
        if (CommonKeyValueStore.useTealTextIsTrue(getContext())) {
            nodeTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.med_teal));
        } else {
            nodeTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.med_violet));

        }
        if (node.getColor() == ContextCompat.getColor(getActivity(), R.color.med_green)) {
            nodeTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.med_green));
            nodeTextView.setAlpha(nodeTextView.getNode().alpha);
        }

        if (isArabic()) {
            nodeTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.teshrin));
        } else if (node.isOfType(VARIABLE)
                || node.isOfType(VARNUM)
                || node.getData().getValue().contains("س")
                || node.getData().getValue().contains("X")
                || node.getData().getValue().contains("x")
        ) {
            nodeTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.philosopher));
            nodeTextView.setTextSize((float) (TEXT_SIZE * 1.3));

        }
        else if(node.isOfType(BRACKETS) && drawBigBrackets)
        {
            nodeTextView.setTextSize(TEXT_SIZE*2);
        }
        else {
            nodeTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto));


        }
    }

    private boolean isArabic() {
        // Either the device language or the stored preference enables Arabic text, but
        // drawEquation chooses right-to-left drawing from the preference alone.
        return Locale.getDefault().getLanguage().equals("ar") || isArabicFromPreferences();
    }

    private boolean isArabicFromPreferences() {
        return CommonKeyValueStore.isArabicLanguage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nextEquation) {
            nextItemClicked();
            return true;
        } else if (id == R.id.reCreateEquation) {
            // Recreate is refused after a division error; otherwise it restores the first tree of
            // the history, clears the result and flags, redraws and recounts.
            if (exceptionOccured)
                return false;
            reCreateEquation();
            resetBackground(solutionBackground);
            isEquationSolved = false;
            isOutOfMoves = false;
            drawEquation(mainLayout, tree);
            printMovesCount();
            return true;
        } else if (id == R.id.undo_move) {
            // Undo is refused with a message after an error or while a result is shown.
            if (exceptionOccured)
                Toast.makeText(getContext(), getResources().getString(R.string.exception_text), Toast.LENGTH_SHORT).show();
            else if (isEquationSolved || isOutOfMoves) {
                Toast.makeText(getContext(), getResources().getString(R.string.invalid_undo), Toast.LENGTH_SHORT).show();
                return true;
            } else
                undoMove();
            return true;
        }


        return false;
    }

    protected void nextItemClicked() {

        // Only a solved equation advances; the UI is reset and the equations count raised only
        // when the saved level actually changed, which it does not at the last level.
        if (isEquationSolved) {
            int[] oldLevelInfo = CommonKeyValueStore.getLevel("LevelsStack");
            int[] newLevelInfo = nextClicked();

            if (newLevelInfo[0] != oldLevelInfo[0] || newLevelInfo[1] != oldLevelInfo[1]) {
                resetSolution(newLevelInfo);
                drawEquation(mainLayout, tree);
                SharedPreferenceUtil.addToEquationsCount();
            }

        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.invalid_next), Toast.LENGTH_SHORT).show();
        }
    }

    protected void resetSolution(int[] levelInfo) {
        // Called on resume, reload and level change alike, so each of them counts as a restart.
        restarts++;
        nextEqBtn.setColorFilter(origColorNext);
        resetBackground(solutionBackground);
        isEquationSolved = false;
        isOutOfMoves = false;
        preTreeStack.clear();
        printMaxMoves(levelInfo);
        printMovesCount();
        nextEqBtn.setEnabled(false);
    }

    //move to next equation
    protected int[] nextClicked() {
        int[] curLevelInfo = CommonKeyValueStore.getLevel("LevelsStack");
        int[] nextLevelInfo = new int[]{-1, -1};

        //getting next equation in series
        EquationLevels.getNextLevel(curLevelInfo[0], curLevelInfo[1], nextLevelInfo);

        if (nextLevelInfo[0] != -1 && nextLevelInfo[1] != -1) {
            prepareLevelEquation(nextLevelInfo);
        }
        //when the last equation is reached the current level is kept
        else {
            lastLevelReached();
            nextLevelInfo = CommonKeyValueStore.getLevel("LevelsStack");
        }

        CommonKeyValueStore.saveLevel(nextLevelInfo, "LevelsStack");
        return nextLevelInfo;
    }

    private void prepareLevelEquation(int[] nextLevelInfo) {
        // Loads a new tree for the level, keeps its text for analytics and drops the move history;
        // step snapshots are cleared separately by resetSolution.
        tree = EquationLevels.getLevelsEquation(nextLevelInfo[0], nextLevelInfo[1]);
        problem = tree.getEquation();
        equationsStack.clear();
        SharedPreferenceUtil.saveLevel(nextLevelInfo, "LevelsStack");
    }

    private void lastLevelReached() {
        Toast.makeText(getContext(), getResources().getString(R.string.last_level), Toast.LENGTH_SHORT).show();
    }


    //re-create equation whether solved or not to initial state
    protected void reCreateEquation() {
        // Pushes add at the head, so getLast is the tree saved before the first counted move, the
        // equation's starting state; with no moves nothing changes.
        if (!equationsStack.isEmpty()) {
            preTreeStack.clear();
            EquationTree headTree = equationsStack.getLast();
            equationsStack.clear();
            tree = headTree;
        }
    }

    protected void undoMove() {
        // The newest snapshot is dropped even when there is no history; with history, the head
        // tree replaces the current one and is redrawn, and the count shrinks by one.
        if (!preTreeStack.isEmpty()) {
            preTreeStack.pop();
        }
        EquationTree preTree;

        if (!equationsStack.isEmpty()) {
            preTree = equationsStack.pop();
            this.tree = preTree;
            drawEquation(mainLayout, preTree);
        }
        printMovesCount();
    }


    protected void drawEquation(ViewGroup parent, EquationTree tree) {

        // Any exception during drawing is swallowed, leaving the layout as far as it got.
        try {
            EquationUtil.reconstructTree(tree);

            // A new snapshot on top switches text to size 12 and padding 8; when the stack is
            // empty the step area is emptied.
            if (!preTreeStack.isEmpty() && (currentPreTree == null || !preTreeStack.peek().getEquation().equals(currentPreTree.getEquation()))) {
                TEXT_SIZE = 12;
                TEXT_PADDING = 8;
                currentPreTree = preTreeStack.peek();

            } else if (preTreeStack.isEmpty())
                preLayout.removeAllViews();

            // Drawing the main tree restores the normal size, erases the arc and refreshes
            // nodesList, the list the sign lookups search.
            if (tree == this.tree) {

                TEXT_PADDING = 24;
                TEXT_SIZE = 24;
                canvasDrawable.clear();
                nodesList = EquationUtil.getNodesList(tree.getRoot());
            }


            LinearLayout leftTree = new LinearLayout(getContext());
            leftTree.setOrientation(LinearLayout.HORIZONTAL);
            leftTree.setGravity(Gravity.CENTER);
            LinearLayout rightTree = new LinearLayout(getContext());
            rightTree.setOrientation(LinearLayout.HORIZONTAL);
            rightTree.setGravity(Gravity.CENTER);

            if (isArabicFromPreferences()) {
                postOrderDrawing(tree.getLeftEquation(), leftTree);
                postOrderDrawing(tree.getRightEquation(), rightTree);
            } else {
                inOrderDrawing(tree.getLeftEquation(), leftTree);
                inOrderDrawing(tree.getRightEquation(), rightTree);
            }

            // The side order follows the current layout: if mainLayout is empty or still starts
            // with the existing left layout, left comes first, otherwise the swapped order is
            // kept. The check uses the old leftEqLayout, which is replaced only below.
            if (mainLayout.getChildCount() == 0 || mainLayout.getChildAt(0) == leftEqLayout) {
                parent.removeAllViews();
                parent.addView(leftTree);
                // The equals sign is drawn from the root node's value.
                drawTextView(tree.getRoot().getData().getValue(), tree.getRoot(), parent);
                parent.addView(rightTree);
            } else {
                parent.removeAllViews();
                parent.addView(rightTree);
                drawTextView(tree.getRoot().getData().getValue(), tree.getRoot(), parent);
                parent.addView(leftTree);
            }
            // Only the main tree's layouts become the side fields that touch handling and
            // getEquationSide read.
            if (tree == this.tree) {
                leftEqLayout = leftTree;
                rightEqLayout = rightTree;
            }
        } catch (Exception ignored) {

        }
    }


    //get lef or right equation side
    protected View getEquationSide() {
        // Left wins if both are marked; null means no side is marked as the drop target.
        if (leftEqLayout.getBackground() != null)
            return leftEqLayout;
        else if (rightEqLayout.getBackground() != null)
            return rightEqLayout;

        return null;
    }

    protected void initiateActivity(View view) {

        // Looks up every view the game uses and wires the toolbar buttons; the fields set here are
        // used by onResume, onTouch and drawing.
        canvasDrawable = (CanvasDrawable) view.findViewById(R.id.mainContainerLayout);
        mainLayout = (LinearLayout) view.findViewById(R.id.equationLayout);
        hScroll = (HorizontalScrollView) view.findViewById(R.id.horizontalScroll);
        vScroll = (ScrollView) view.findViewById(R.id.verticalScroll);
        preLayout = (LinearLayout) view.findViewById(R.id.preMove);
        movesCountText = view.findViewById(R.id.movesCount);
        animationView = view.findViewById(R.id.animation_view);
        horizontal_ProgressBar = view.findViewById(R.id.horizontal_ProgressBar);
        horizontal_ProgressBar.setHeightForLandscape(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());
        solutionBackground = (ImageView) view.findViewById(R.id.equationSolvedImage);

        handpointing = view.findViewById(R.id.handpointing);
        ImageButton swapButton = view.findViewById(R.id.swapButton);

        // Swaps the on-screen order of the two side layouts without touching the tree, drawing a
        // new equals text between them; later drawEquation calls keep this order because
        // mainLayout no longer starts with leftEqLayout.
        swapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEquationSolved || isOutOfMoves)
                    return;
                if (mainLayout.getChildAt(0) == leftEqLayout) {
                    mainLayout.removeAllViews();
                    mainLayout.addView(rightEqLayout);
                    drawTextView("=", new Node<>(new EqualExpressionNode()), mainLayout);
                    mainLayout.addView(leftEqLayout);
                    // One-shot listener that hides the hand pointer after the next layout pass and
                    // then removes itself; the reload and initial listeners below work the same
                    // way.
                    mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            handpointing.setVisibility(View.GONE);

                        }
                    });
                } else {
                    mainLayout.removeAllViews();
                    mainLayout.addView(leftEqLayout);
                    drawTextView("=", new Node<>(new EqualExpressionNode()), mainLayout);
                    mainLayout.addView(rightEqLayout);
                    mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            handpointing.setVisibility(View.GONE);

                        }
                    });
                }

                // Selections and outlines are cleared since the views have moved.
                resetViewsBackgrounds();
            }
        });

        //swap the signs on both equation sides
        exchangeButton = view.findViewById(R.id.exchangeSigns);
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEquationSolved || isOutOfMoves)
                    return;

                // Flips signs on both sides through EquationUtil.swapSigns; the result may now
                // count as solved, and nothing is pushed to history, so this is not a counted
                // move.
                EquationUtil.swapSigns(tree.getLeftEquation());

                EquationUtil.swapSigns(tree.getRightEquation());

                if (tree.isSolved())
                    equationGotSolved(true);
                drawEquation(mainLayout, tree);
            }
        });

        nextEqBtn = view.findViewById(R.id.nextEquationToolbar);
        // Stays disabled until an equation is solved or restored solved.
        nextEqBtn.setEnabled(false);

        nextEqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A teacher test game navigates up and skips the checks below.
                if (equationViewModel.getTeacherTestGame()) {
                    Navigation.findNavController(view).navigateUp();
                    return;
                }
                // Assignment mode loads another equation of the same saved level after a solve and
                // refreshes the progress bar.
                if (equationViewModel.getExercisesAssignment()) {
                    if (isEquationSolved) {
                        wrontAttempts = 0;
                        restarts = 0;
                        onGameUpdated(equationViewModel.getGames().getValue());
                        int[] newLevelInfo = CommonKeyValueStore.getLevel("LevelsStack");
                        prepareLevelEquation(newLevelInfo);
                        resetSolution(newLevelInfo);
                        drawEquation(mainLayout, tree);
                    } else
                        Toast.makeText(getActivity(), getResources().getString(R.string.invalid_next), Toast.LENGTH_SHORT).show();

                } else {
                    // Outside assignments the end time is recorded, and the level is left only
                    // when its successful trials have reached its trials; otherwise the reload
                    // button's handler loads a new equation of the same level.
                    mSession.setEndTime((int) System.currentTimeMillis());
                    mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                    mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                    mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
                    wrontAttempts = 0;
                    restarts = 0;
                    Game.Section.Level currentLevel = equationViewModel.getGames().getValue().get(7).getSections().get(getSection() - 1).getLevelsList().get(getCurrentLevel() - 1);
                    if (currentLevel.getTrials() <= currentLevel.getSuccessfulTrials()) {
                        nextItemClicked();
                        onGameUpdated(equationViewModel.getGames().getValue());
                        AnalyticsHelper.kEventLevelUp(getContext(), CommonKeyValueStore.getUserId(), CommonUtils.encodeLevelId(7, getSection(), getCurrentLevel()), CommonUtils.getLocalTime());
                    } else
                        reloadEqBtn.performClick();
                }

            }
        });

        origColorNext = (nextEqBtn.getColorFilter());
        menuEqBtn = view.findViewById(R.id.mainMenuToolbar);

        menuEqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!equationViewModel.getTeacherTestGame())
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Hosted by an activity instead of the navigation host (free mode, the statistics'
                // jump), the game leaves by popping its own transaction.
                if (getParentFragment() == null)
                    getParentFragmentManager().popBackStack();
                else
                    Navigation.findNavController(view).navigateUp();
            }
        });


        reloadEqBtn = view.findViewById(R.id.reloadEquatioToolbar);

        reloadEqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        handpointing.setVisibility(View.GONE);
                    }
                });
                // Reload starts a fresh equation of the saved level, dropping history, and counts
                // as a restart through resetSolution.
                int[] curLevelInformation = CommonKeyValueStore.getLevel("LevelsStack");
                prepareLevelEquation(curLevelInformation);
                resetSolution(curLevelInformation);
                drawEquation(mainLayout, tree);
            }
        });

        undoEqBtn = view.findViewById(R.id.undoEquationToolbar);


        undoEqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoMove();
            }
        });

        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                handpointing.setVisibility(View.GONE);
            }
        });
        // setOnClickListener replaces the listener set above, so undo from this button is refused
        // while a result is shown, after an error or during a move.
        undoEqBtn = view.findViewById(R.id.undoEquationToolbar);


        undoEqBtn.setOnClickListener(v -> {
            if (!(isEquationSolved || isOutOfMoves || exceptionOccured || isTransitioning))
                undoMove();
        });
    }

    protected void drawArc(float x1, float y1, int color) {
        int[] viewCoordinates = new int[2];
        // The arc starts at the top centre of the source in window coordinates and ends at the
        // touch point; the source's height and topOffset are passed along with it.
        currentView.getLocationInWindow(viewCoordinates);


        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        View navigationBar = getView().findViewById(R.id.mainContainerLayout);
        topOffset = (int) (metrics.heightPixels - navigationBar.getMeasuredHeight()); // offset to position arc correctly


        int height = currentView.getMeasuredHeight();

        canvasDrawable.draw(viewCoordinates[0] + currentView.getWidth() / 2, viewCoordinates[1], x1, y1, color, height, topOffset);

    }

    //resetting child views backgrounds to null
    protected void resetViewsBackgrounds() {
        // Removes outlines from both selected terms and both side layouts, forgets the selection
        // and erases the arc.
        resetBackground((View) destinationView, (View) currentView, leftEqLayout, rightEqLayout);
        currentView = null;
        destinationView = null;
        canvasDrawable.clear();
    }

    protected void resetBackground(View... views) {
        // Null views and a null array are skipped, so callers can pass fields that may not be set.
        if (views != null) {
            for (View v :
                    views) {
                if (v != null) {
                    v.setBackground(null);
                }
            }
        }
    }

    protected void emptyStackHandler() {
        int[] emptyLevelInfo = CommonKeyValueStore.getLevel("LevelsStack");
        EquationTree defaultTree = EquationLevels.getLevelsEquation(emptyLevelInfo[0], emptyLevelInfo[1]);
        int[] firstLevelInfo = new int[]{0, 0};

        //no equation for the saved level, start from the first one
        if (defaultTree == null) {
            SharedPreferenceUtil.saveLevel(new int[]{0, 0}, "LevelsStack");
            tree = new EquationTree(EquationLevels.getLevelsEquation(firstLevelInfo[0], firstLevelInfo[1]));
        } else {
            tree = new EquationTree(defaultTree);
        }

        // The starting equation text is kept for analytics.
        problem = tree.getEquation();
    }

    protected void printMaxMoves(int[] currentLevelInfo) {
        int maxMoves = EquationLevels.getMaxMoves(currentLevelInfo);
        String convertedMaxMoves;
        String maxText;
        if (isArabic()) {
            convertedMaxMoves = MathUtil.englishToArabic(String.valueOf(maxMoves));
            maxText = getResources().getString(R.string.maxMoves);
            maxText = maxText.concat(" " + convertedMaxMoves);
        } else {
            convertedMaxMoves = String.valueOf(maxMoves);
            maxText = getResources().getString(R.string.maxMoves);
            maxText = maxText.concat(" " + convertedMaxMoves);
        }
    }

    protected void highLightWhite(View view) {
        // A 5-pixel outline in the theme color with a transparent fill marks the source term.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.text_selector);
        if (CommonKeyValueStore.useTealTextIsTrue(getContext())) {
            drawable.setStroke(5, ContextCompat.getColor(getActivity(), R.color.med_teal));
        } else {
            drawable.setStroke(5, ContextCompat.getColor(getActivity(), R.color.med_violet));

        }

        drawable.setColor(ContextCompat.getColor(getActivity(), R.color.transparent_background));

        view.setBackground(drawable);
    }

    protected void highLightGreen(View view) {

        // Same outline style, marking the target term or target side; on a side layout this
        // background is what getEquationSide reads.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.text_selector);

        if (CommonKeyValueStore.useTealTextIsTrue(getContext())) {
            drawable.setStroke(5, ContextCompat.getColor(getActivity(), R.color.med_teal));
        } else {
            drawable.setStroke(5, ContextCompat.getColor(getActivity(), R.color.med_violet));

        }
        drawable.setColor(ContextCompat.getColor(getActivity(), R.color.transparent_background));
        view.setBackground(drawable);
    }

    protected void highlightRed(View view) {
        // Draws the arc toward the point 0, 0 in red and outlines the view in the invalid color.
        drawArc(0, 0, Color.RED);

        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.text_selector);
        drawable.setStroke(5, ContextCompat.getColor(getActivity(), R.color.invalid));
        drawable.setColor(ContextCompat.getColor(getActivity(), R.color.transparent_background));
        view.setBackground(drawable);
    }

    void prepareIntermediateSteps(boolean both) {
        // Starts a move's animation: isTransitioning blocks touches, the arc is erased and both
        // term outlines become transparent; destinationView must be set, since removeHighlight
        // calls setBackground on it.
        isTransitioning = true;
        canvasDrawable.clear();
        removeHighlight((View) currentView);
        removeHighlight((View) destinationView);
    }

    public void updateIntermediateSteps() {
        // Sets alpha 0.12 through updateAlpha on both sides and redraws; setTextStyle and
        // drawFraction apply node alpha only to green parts.
        tree.getLeftEquation().updateAlpha(0.12f);
        tree.getRightEquation().updateAlpha(0.12f);
        try {
            drawEquation(mainLayout, tree);
        } catch (Exception ignored) {
        }
    }

    public void finalizeIntermediateSteps() {
        // Colors are reset first so the redraw shows the result in the theme color.
        changeTextColorToDefault();

        // oldTree is pushed only when the equation text changed, so a step that left the tree as
        // it was is not counted; a solved tree then runs the success path.
        if (oldTree != null) {
            if (!tree.getEquation().equals(oldTree.getEquation())) {
                equationsStack.push(oldTree);
                if (tree.isSolved())
                    equationGotSolved(true);
            }

            printMovesCount();
        }

        // Touches are unblocked and the selection cleared before the final redraw.
        isTransitioning = false;
        currentView = null;
        destinationView = null;
        drawEquation(mainLayout, tree);
    }

    private void handPointLogic(int parentMarginLeft) {
        // Moves the hand pointer by setting the start margin in its ConstraintLayout parameters.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) handpointing.getLayoutParams();
        layoutParams.setMarginStart(parentMarginLeft);
        handpointing.setLayoutParams(layoutParams);
    }

    private void changeTextColorToDefault() {
        // Resets only direct children of the side layouts: text views get the theme color on both
        // view and node, fraction layouts on their node only, and nested views keep theirs until
        // redrawn from their nodes. Errors are ignored.
        try {
            for (int i = 0; i < leftEqLayout.getChildCount(); i++) {
                if (leftEqLayout.getChildAt(i) instanceof NodeTextView) {
                    if (CommonKeyValueStore.useTealTextIsTrue(getContext())) {
                        setTextColor(((NodeTextView) leftEqLayout.getChildAt(i)), ContextCompat.getColor(getActivity(), R.color.med_teal));
                        ((NodeTextView) leftEqLayout.getChildAt(i)).getNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_teal));
                    } else {
                        setTextColor(((NodeTextView) leftEqLayout.getChildAt(i)), ContextCompat.getColor(getActivity(), R.color.med_violet));
                        ((NodeTextView) leftEqLayout.getChildAt(i)).getNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_violet));
                    }
                } else if (leftEqLayout.getChildAt(i) instanceof NodeConstraintLayout) {
                    Node<ExpressionNode> node = ((NodeConstraintLayout) leftEqLayout.getChildAt(i)).getNode();

                    if (CommonKeyValueStore.useTealTextIsTrue(getContext())) {
                        node.setColor(ContextCompat.getColor(getActivity(), R.color.med_teal));
                    } else {
                        node.setColor(ContextCompat.getColor(getActivity(), R.color.med_violet));
                    }
                }
            }

            for (int i = 0; i < rightEqLayout.getChildCount(); i++) {
                if (rightEqLayout.getChildAt(i) instanceof NodeTextView) {
                    if (CommonKeyValueStore.useTealTextIsTrue(getContext())) {
                        setTextColor(((NodeTextView) rightEqLayout.getChildAt(i)), ContextCompat.getColor(getActivity(), R.color.med_teal));
                        ((NodeTextView) rightEqLayout.getChildAt(i)).getNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_teal));
                    } else {
                        setTextColor(((NodeTextView) rightEqLayout.getChildAt(i)), ContextCompat.getColor(getActivity(), R.color.med_violet));
                        ((NodeTextView) rightEqLayout.getChildAt(i)).getNode().setColor(ContextCompat.getColor(getActivity(), R.color.med_violet));
                    }
                } else if (rightEqLayout.getChildAt(i) instanceof NodeConstraintLayout) {
                    Node<ExpressionNode> node = ((NodeConstraintLayout) rightEqLayout.getChildAt(i)).getNode();

                    if (CommonKeyValueStore.useTealTextIsTrue(getContext())) {
                        node.setColor(ContextCompat.getColor(getActivity(), R.color.med_teal));
                    } else {
                        node.setColor(ContextCompat.getColor(getActivity(), R.color.med_violet));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    protected void removeHighlight(View view) {

        // Sets a transparent outline rather than clearing the background, so the view keeps a
        // non-null background.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.text_selector);
        drawable.setStroke(5, ContextCompat.getColor(getActivity(), R.color.transparent_background));
        drawable.setColor(ContextCompat.getColor(getActivity(), R.color.transparent_background));
        view.setBackground(drawable);
    }

    protected void setTextColor(NodeView nodeTextView, int color) {
        // Only text views take a text color; other node views are left as they are.
        if (nodeTextView instanceof NodeTextView) {
            ((NodeTextView) nodeTextView).setTextColor(color);

        }
    }

}
