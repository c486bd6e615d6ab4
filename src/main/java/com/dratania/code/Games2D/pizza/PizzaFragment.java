/*
 * Runs a grid-filling pizza puzzle. A target grid of 24 topping cells, 6 per row, is revealed one
 * cell at a time. The player builds a program in a main lane and two function lanes, and pressing
 * play replays the resulting placements one cell at a time against the target. Two view-model
 * observers start each phase: the problem list starts a chain of problemTransition steps, and the
 * solution list starts a chain of solutionTransition steps. In each chain, every end listener
 * draws the next cell and begins the next transition, sharing cursor, solutionCursor and fCursor,
 * until the run succeeds, overflows or runs short. Success and failure update assignment storage
 * or level progress and send analytics, timed by the session fields.
 */
package com.dratania.code.Games2D.pizza;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionManager;

import com.airbnb.lottie.LottieAnimationView;
import com.dratania.code.CodingViewModel;
import com.dratania.code.Dialog.DialogPizza;
import com.dratania.code.Games2D.Block;
import com.dratania.code.Games2D.Function2Layout;
import com.dratania.code.Games2D.FunctionLayout;
import com.dratania.code.Games2D.PlayLayout;
import com.dratania.code.R;
import com.dratania.code.Utils;
import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.AppReview.Review;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Constants;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;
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
 * The fragment is also the touch listener for every topping and count button, so a single onTouch
 * routes all of them by the view's tag string.
 */
public class PizzaFragment extends Fragment implements View.OnTouchListener {
    /**
     * Activity-scoped model shared with the rest of the coding screens; supplies the games list,
     * the chosen level, and the assignment and teacher-test flags.
     */
    private CodingViewModel codingViewModel;
    LottieAnimationView animationView;
    /**
     * Activity-scoped model for this puzzle: level, game state, problem grid, solution list,
     * overflow cursor and limits.
     */
    private PizzaViewModel viewModel;
    /**
     * Main program lane; the two function lanes are taken from it in onViewCreated instead of
     * being looked up by id.
     */
    private PlayLayout greenLayout;

    private ImageButton salamiButton;
    private ImageButton olivesButton;
    private ImageButton pepperButton;
    private ImageButton mushroomButton;
    private ImageButton leafButton;
    private ImageButton rotateButton;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private ImageButton upButton;
    private ImageButton downButton;

    private ImageButton resetButton;
    private ImageButton nextButton;
    private ImageButton backButton;
    private ImageButton bulb_btn;
    private HorizontalProgressBar horizontal_ProgressBar;

    /**
     * Target grid, filled cell by cell by the problem transition chain and emptied on reset.
     */
    private GridLayout problemLayout;
    /**
     * Result grid of 24 cells, rebuilt as empty placeholders before each run and filled by the
     * solution transition chain.
     */
    private GridLayout solutionLayout;

    /**
     * Both card views are made visible by onLevelSelected for every level.
     */
    private CardView repeatButtonView;
    private CardView mirrorButtonView;

    private ImageButton repeatButton;
    private ImageButton mirrorButton;
    private TextView repeatTextView;
    private TextView rotateTextView;
    private TextView leftTextView;
    private TextView rightTextView;
    private TextView upTextView;
    private TextView downTextView;

    /**
     * Floating cell placed just outside the grid when the program moves off it; its child 0 is
     * always the block being shown.
     */
    private RelativeLayout overFlowView;
    private RelativeLayout solutionArea;

    //Overflow Info
    private TextView overFlowSteps1;
    private TextView overFlowSteps2;
    private LinearLayout overFlowInfo1;
    private LinearLayout overFlowInfo2;
    private ImageView overFlowImage1;
    private ImageView overFlowImage2;

    /**
     * One-based section number: the lists below are indexed with SECTION - 1, while encodeLevelId
     * and the analytics calls get the value as is.
     */
    private static int SECTION = 3;
    /**
     * Incremented by every onFailure call and cleared on success and on next, so it counts failed
     * steps since the last success.
     */
    private int wrontAttempts;
    /**
     * Incremented by each reset call, including the resets triggered by the reset and next
     * buttons, and cleared on success and next.
     */
    private int restarts;

    private Function2Layout blueLayout;
    private FunctionLayout purpleLayout;

    /**
     * Placements produced by running the program; each has a block id and a grid position from 0
     * to 23, stored by onSolutionUpdated.
     */
    private List<Block> solution_ex;
    /**
     * Blocks of the main lane, read when play is pressed; stepped through by solutionCursor and
     * listed in analytics.
     */
    private List<Block> solution;
    /**
     * Blocks of the first function lane, read when play is pressed and only used for analytics in
     * this class.
     */
    private List<Block> function;
    private List<Block> function2;

    /**
     * Step index shared by both transition chains: the reveal uses it as the cell index 0 to 24,
     * the replay as the index into solution_ex.
     */
    int cursor;
    /**
     * One-based count of steps already taken inside the current function block; it goes back to 1
     * each time solutionCursor moves past that block.
     */
    int fCursor = 1;
    /**
     * Index of the main-lane block that the overlay highlights during the replay.
     */
    int solutionCursor;
    /**
     * Each count cycles on tap in onTouch: repeat 1 to 8, rotate 90, 180 or 270, directions 1 to
     * 6, mirror 0 or 1.
     */
    int repeatCount = 1;
    int rotateAngle = 90;
    int leftCount = 1;
    int upCount = 1;
    int downCount = 1;
    int rightCount = 1;
    int mirrorState = 0;


    /**
     * The problem transition is shortened to 200 ms; the solution transition keeps the duration
     * from the resource, so replay steps run slower than reveal steps.
     */
    private Transition problemTransition;
    private Transition solutionTransition;

    /**
     * Index of the last step flagged as wrong; the next run clears the background of the main-lane
     * child at this index and then nulls it.
     */
    private Integer errorCursor = null;
    /**
     * Once set, every later step of the same run takes the failure branch, because both match
     * checks require it to be false, and success requires it too.
     */
    private boolean error;
    private float x = 0,y = 0;
    /**
     * Wrong steps in the current run; red cells are drawn only while it is below 4.
     */
    private int errorCount = 0;
    /**
     * True after a reset; onSuccess stores level progress only while it is true and then clears
     * it, so replaying a solved grid is not counted twice.
     */
    private boolean newProblem = true;

    private MediaPlayer mediaPlayer;
    /**
     * Screen size in pixels; the width is passed along when the main-lane overlay is positioned.
     */
    private int screenWidth, screenHeight;
    private CardView toolsCardView;

    /**
     *  Session time diff data
     */

    private Session mSession = new Session();

    public static PizzaFragment newInstance() {
        return new PizzaFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; all views are looked up in onViewCreated.
        return inflater.inflate(R.layout.pizza_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the display metrics to get the screen width and height in pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // Empty lists from the start so reset, onFailure and onDestroy can clear or iterate them
        // before play is ever pressed.
        solution = new ArrayList<>();
        function = new ArrayList<>();
        function2 = new ArrayList<>();

        // Builds an android.resource URI to the raw drop sound; one player is reused for every
        // step by starting it, then pausing and seeking back to 0.
        Uri u = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.drop);
        mediaPlayer = MediaPlayer.create(getContext(), u);
        problemLayout = view.findViewById(R.id.exercise);
        solutionLayout = view.findViewById(R.id.solution);

        salamiButton = view.findViewById(R.id.salami_btn);
        olivesButton = view.findViewById(R.id.olives_btn);
        pepperButton = view.findViewById(R.id.pepper_btn);
        mushroomButton = view.findViewById(R.id.mushroom_btn);
        leafButton = view.findViewById(R.id.leaf_btn);
        leftButton = view.findViewById(R.id.left_button);
        rightButton = view.findViewById(R.id.right_button);
        upButton = view.findViewById(R.id.up_button);
        downButton = view.findViewById(R.id.down_button);
        backButton = view.findViewById(R.id.back_button);
        rotateButton = view.findViewById(R.id.rotate_btn);
        resetButton = view.findViewById(R.id.reset_button);
        repeatButtonView = view.findViewById(R.id.repeat_btn_view);
        mirrorButtonView = view.findViewById(R.id.mirror_btn_view);
        repeatButton = view.findViewById(R.id.repeat_btn);
        mirrorButton = view.findViewById(R.id.mirror_btn);
        repeatTextView = view.findViewById(R.id.repeat_count_textview);
        rotateTextView = view.findViewById(R.id.rotate_textview);

        downTextView = view.findViewById(R.id.down_textview);
        upTextView = view.findViewById(R.id.up_textview);
        leftTextView = view.findViewById(R.id.left_textview);
        rightTextView = view.findViewById(R.id.right_textview);

        greenLayout = view.findViewById(R.id.greenLayout);
        overFlowView = view.findViewById(R.id.overFlowView);
        // Taking the function lanes from greenLayout means these references are the same lane
        // objects greenLayout reads and resets.
        purpleLayout =  greenLayout.getF1();
        blueLayout = greenLayout.getF2();

        solutionArea = view.findViewById(R.id.solution_area);
        nextButton = view.findViewById(R.id.forword_button);

        overFlowSteps1 = view.findViewById(R.id.overFlowSteps1);
        overFlowSteps2 = view.findViewById(R.id.overFlowSteps2);
        overFlowImage1 = view.findViewById(R.id.overFlowImage1);
        overFlowImage2 = view.findViewById(R.id.overFlowImage2);
        overFlowInfo1 = view.findViewById(R.id.overFlowInfo1);
        overFlowInfo2 = view.findViewById(R.id.overFlowInfo2);
        horizontal_ProgressBar =view.findViewById(R.id.horizontal_ProgressBar);
        bulb_btn = view.findViewById(R.id.bulb_btn);
        animationView = view.findViewById(R.id.animation_view);
        horizontal_ProgressBar.setHeight(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());
        // A blank placeholder at index 0 lets addOverflowBlock always remove child 0 before adding
        // its own block.
        View v = new View(getContext());
        overFlowView.addView(v, 0);
        // Next stays off until a success, and play stays off until the reveal chain reaches cursor
        // 24.
        nextButton.setEnabled(false);
        greenLayout.enablePlayButton(false);

        greenLayout.setClickListener(v1 -> {
            // A true result means the program is invalid: a toast is shown and no run starts.
            if (greenLayout.validateSolution()) {
                Toast.makeText(getContext(), "There is some problem in your solution, please check.", Toast.LENGTH_SHORT).show();
            } else {
                // Takes a snapshot of all three lanes and hands them to the view model, whose
                // solution list then drives onSolutionUpdated and the replay.
                solution = greenLayout.getSolution();
                function = purpleLayout.getList();
                function2 = blueLayout.getList();
                viewModel.setSolutionList(solution, function, function2);
                CommonUtils.isStopAnimate(greenLayout.getPlayButtonView());
            }
        });

        // Back leaves the screen through the navigation graph.
        backButton.setOnClickListener(v12 -> Navigation.findNavController(getView()).navigateUp());

        resetButton.setOnClickListener(v13 ->{
            // Logs a level start with an id built from 9, SECTION and the one-based level number,
            // for example ordinal 1 for level TWO gives number 2.
            AnalyticsHelper.kEventLevelStart(getContext(), CommonKeyValueStore.getUserId(),
         Utils.encodeLevelId(9, SECTION ,viewModel.getLevel().getValue().ordinal()   + 1), viewModel.getLevel().getValue().ordinal(), CommonUtils.getLocalTime());
            // Clears the grids and lanes first, then sets the same level again, which LiveData
            // delivers to the level observer again.
            reset();
            viewModel.setLevel(viewModel.getLevel().getValue());
            CommonUtils.isStopAnimate(greenLayout.getPlayButtonView());
        });

        nextButton.setOnClickListener(v13 -> {
            // Navigation up does not return from this handler, so the branches below still run.
            if (codingViewModel.getTeacherTestGame()) {
                Navigation.findNavController(getView()).navigateUp();
            }

            // In assignment mode the level never changes: the progress bar is refreshed from
            // assignment data, the counts are cleared and the reset button starts a new puzzle at
            // the same level.
            if (codingViewModel.getExercisesAssignment()) {
                onGameUpdated(codingViewModel.getGames().getValue());
                repeatCount = 1;
                repeatTextView.setText(String.valueOf(repeatCount));
                wrontAttempts = 0;
                restarts = 0;
                resetButton.performClick();
                reset();
            } else {
                wrontAttempts = 0;
                restarts = 0;
                reset();
                // After the last level, EIGHT, the game wraps back to level ONE.
                if (viewModel.getLevel().getValue() == CodingViewModel.LevelState.EIGHT) {
                    viewModel.setLevel(CodingViewModel.LevelState.ONE);
                } else {
                    // Stored record for the current level: entry 8 of the games list, section
                    // SECTION - 1, then the level's ordinal.
                    Game.Section.Level selectedLevel = codingViewModel.getGames().getValue().get(8).getSections().get(SECTION - 1).getLevelsList().get(viewModel.getLevel().getValue().ordinal());
                    // Moves up only when successful trials have reached the required trials, for
                    // example 5 of 5; otherwise the same level restarts through the reset button.
                    if (selectedLevel.getTrials() <= selectedLevel.getSuccessfulTrials()) {
                        viewModel.setLevel(CodingViewModel.LevelState.values()[viewModel.getLevel().getValue().ordinal() + 1]); // level up
                        onGameUpdated(codingViewModel.getGames().getValue());

                        AnalyticsHelper.kEventLevelUp(getContext(), CommonKeyValueStore.getUserId(),
                                Utils.encodeLevelId(9, SECTION ,viewModel.getLevel().getValue().ordinal()   + 1), CommonUtils.getLocalTime());
                    } else {
                        resetButton.performClick();
                    }
                }
            }

        });

        // Opens the hint dialog and widens its window to the full width.
        bulb_btn.setOnClickListener(v1 -> {
            DialogPizza rb = new DialogPizza(getContext());
            rb.show();
            rb.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        });


        // Builds 24 empty cells (id 25); cell 18, which is row 3, column 0 with 6 columns, gets
        // the cursor drawable and an endless alpha pulse from 0 to 1 over 1500 ms that reverses
        // each time.
        for (int i = 0; i < 24; i++){
            LinearLayout mLinearLayout = (LinearLayout)getComponent(25, false);
            if ( i == 18){
                mLinearLayout.setBackground(getResources().getDrawable(R.drawable.cursor));
                ObjectAnimator colorAnim = ObjectAnimator.ofFloat(mLinearLayout, "alpha",  0f, 1f);
                colorAnim.setDuration(1500);

                colorAnim.setRepeatMode(ValueAnimator.REVERSE);
                colorAnim.setRepeatCount(ValueAnimator.INFINITE);

                colorAnim.start();
            }
            solutionLayout.addView(mLinearLayout);
        }


        // Every button below goes to onTouch, where the tag decides between an immediate drag and
        // tap-or-drag handling.
        salamiButton.setOnTouchListener(this);
        olivesButton.setOnTouchListener(this);
        pepperButton.setOnTouchListener(this);
        mushroomButton.setOnTouchListener(this);
        leafButton.setOnTouchListener(this);
        leftButton.setOnTouchListener(this);
        mirrorButton.setOnTouchListener(this);
        repeatTextView.setOnTouchListener(this);
        rotateTextView.setOnTouchListener(this);
        leftTextView.setOnTouchListener(this);
        rightTextView.setOnTouchListener(this);
        upTextView.setOnTouchListener(this);
        downTextView.setOnTouchListener(this);
        upButton.setOnTouchListener(this);
        downButton.setOnTouchListener(this);
        rightButton.setOnTouchListener(this);


        // Created here, before onActivityCreated subscribes the observers whose callbacks begin
        // these transitions.
        initTransacion();

        // Session start: current milliseconds cast to int, then hours, minutes and seconds each
        // derived from that value.
        mSession.setStartTime((int)(System.currentTimeMillis()));
        mSession.setShour((int)TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int)TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int)TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends assignment data that is still pending when the screen pauses; the flag is set by
        // onSuccess and cleared when assignmentProgressSent reports true.
        if (codingViewModel.getExercisesAssignment() && CommonKeyValueStore.getBoolean("assignmentDone")) {
            codingViewModel.storeUserExerciseData(codingViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both models are activity-scoped, so their state outlives this fragment and is shared
        // with other fragments of the activity.
        viewModel = ViewModelProviders.of(getActivity()).get(PizzaViewModel.class);
        codingViewModel = ViewModelProviders.of(getActivity()).get(CodingViewModel.class);
        // subscribeViewModel copies the level from codingViewModel into viewModel, which the
        // progress lookup below reads.
        subscribeViewModel();

        // Progress is successful trials divided by trials, times 100, truncated: 3 of 8 gives
        // 37.5, shown as 37.
        double totalSuccessfulTrials = codingViewModel.getGames().getValue().get(8).getSections().get(SECTION -1).getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getTrials();
        double progress = ((double)(codingViewModel.getGames().getValue().get(8).getSections().get(SECTION -1).getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getSuccessfulTrials())/totalSuccessfulTrials)*100;
        horizontal_ProgressBar.setProgress((int)progress);

        if (!codingViewModel.getTeacherTestGame()) {
            // Game-open events are not logged for teacher tests.
            AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), 9, SECTION, viewModel.getLevel().getValue().ordinal() + 1);
        }
    }

    /**
     * Both transitions come from the same resource but are separate objects, so each carries its
     * own listener and duration.
     */
    public void initTransacion(){
        solutionTransition = TransitionInflater.from(getContext()).inflateTransition(R.transition.pizza_transition);
        problemTransition = TransitionInflater.from(getContext()).inflateTransition(R.transition.pizza_transition);
        problemTransition.setDuration(200);
        solutionTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // The drop sound plays only while the cursor has not gone past the last placement.
                if (cursor <= solution_ex.size()) {
                    mediaPlayer.start();
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // An end callback can arrive after the fragment is detached; stopping here keeps
                // it away from released media and resources.
                if(getContext() == null){
                    return;
                }

                // Rewinding to 0 makes the next start play the sound from the beginning.
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                // While placements remain, onCursorUpdated draws the one at cursor and begins the
                // next transition, which keeps the chain going; the cursor is advanced only
                // afterwards because onCursorUpdated reads the field.
                if (cursor < solution_ex.size()) {
                    onCursorUpdated(cursor);
                    cursor = cursor + 1;

                    // Id 7 is handled as a function block with a repeat count. For function 1 the
                    // step limit is (purple size − F2 count) + F2 count × blue size × count; with
                    // 4 purple blocks, 1 of them F2, 3 blue blocks and count 2, that gives 3 + 6 =
                    // 9 steps before solutionCursor moves on.
                    if (solutionCursor < solution.size() && solution.get(solutionCursor).getId() == 7) {
                        if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1) {
                            if (fCursor >= (purpleLayout.getListOfComponents().size() - purpleLayout.getF2Count()) + purpleLayout.getF2Count() * blueLayout.getListOfComponents().size() * ((Block.RepeatBlock) solution.get(solutionCursor)).getCount()) {
                                solutionCursor = solutionCursor + 1;
                                fCursor = 1;
                            } else {
                                fCursor = fCursor + 1;
                            }
                        }
                        else if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2) {
                            // For function 2 the limit is blue size × count, for example 3 × 2 = 6
                            // steps.
                            if (fCursor >= blueLayout.getListOfComponents().size() * ((Block.RepeatBlock) solution.get(solutionCursor)).getCount()) {
                                solutionCursor = solutionCursor + 1;
                                fCursor = 1;
                            } else {
                                fCursor = fCursor + 1;
                            }
                        } else {
                            // Any other function value only counts the step and never moves
                            // solutionCursor.
                            fCursor = fCursor + 1;
                        }
                    } else if (solutionCursor < solution.size() && solution.get(solutionCursor).getId() >= 8 && solution.get(solutionCursor).getId() <= 9) {
                        if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1) {
                            if (fCursor >= purpleLayout.getListOfComponents().size()) {
                                solutionCursor = solutionCursor + 1;
                                fCursor = 1;
                            } else {
                                fCursor = fCursor + 1;
                            }
                        } else if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2) {
                            if (fCursor >= blueLayout.getListOfComponents().size()) {
                                solutionCursor = solutionCursor + 1;
                                fCursor = 1;
                            } else {
                                fCursor = fCursor + 1;
                            }
                        } else {
                            fCursor = fCursor + 1;
                        }
                    } else {
                        // Any other block takes one step, so the highlight moves to the next
                        // main-lane block.
                        solutionCursor = solutionCursor + 1;
                    }
                } else if (cursor == solution_ex.size() && solution_ex.size() == 24 && !error) {
                    onSuccess();
                } else if(viewModel.isOverFlow()){
                    moveCursor();
                    addOverflowBlock();
                    greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                    blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                    purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                    onFailure();
                } else if(cursor == solution_ex.size() && solution_ex.size() < 24){
                    greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                    blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                    purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                    onFailure();
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });


        problemTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // Sound plays for reveal steps of cells 0 to 23 only.
                if (cursor <= 23)
                    mediaPlayer.start();
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // A step can end after the fragment has detached, when the player is already
                // released.
                if (getContext() == null)
                    return;
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                // Each end reveals the next cell and begins another transition, so cells 1 to 23
                // follow cell 0 added by onProblemUpdated; the end after cell 23 finds cursor 24
                // and enables play.
                if (cursor < 24) {
                    onProblemCursorUpdated(cursor);
                    cursor = cursor + 1;
                } else if (cursor == 24) {
                    greenLayout.enablePlayButton(true);
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {}

            @Override
            public void onTransitionPause(Transition transition) {}

            @Override
            public void onTransitionResume(Transition transition) {}
        });

    }

    /**
     * Leaves the screen when no level is chosen; otherwise copies the level before observing, so
     * the level observer receives the current value.
     */
    public void subscribeViewModel(){
        if(codingViewModel.getLevel().getValue() == null) {
            Navigation.findNavController(getView()).navigateUp();
            return;
        }
        viewModel.setLevel(codingViewModel.getLevel().getValue());
        // Observers are bound to the view lifecycle, so they stop with the view while the
        // activity-scoped models live on.
        viewModel.getLevel().observe(getViewLifecycleOwner(), this::onLevelSelected);
        viewModel.getGameState().observe(getViewLifecycleOwner(), this::onGameStateUpdated);
        viewModel.getProblemList().observe(getViewLifecycleOwner(), this::onProblemUpdated);
        viewModel.getSolutionList().observe(getViewLifecycleOwner(), this::onSolutionUpdated);
        codingViewModel.getGames().observe(getViewLifecycleOwner(), this::onGameUpdated);
        codingViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(), this::assignmentProgressUpdated);
    }

    /**
     * Stores the inverse: true means assignment data still waits to be sent, which onPause checks.
     */
    private void assignmentProgressUpdated(Boolean aBoolean) {
        CommonKeyValueStore.putBoolean("assignmentDone", !aBoolean);
    }

    public void onGameUpdated(List<Game> gameList) {
        // Teacher tests leave the progress bar as it is.
        if (codingViewModel.getTeacherTestGame()) return;
        if (codingViewModel.getExercisesAssignment()) {
            // Assignment progress is this user's completion count over the number of exercises,
            // for example 2 of 5 gives 40; a missing map or user entry throws and leaves it at 0.
            int totalSuccessfulTrials = codingViewModel.getAssignmentData().getValue().getNumber_of_exercises();
            float progress = 0;
            try {
                progress = ((float) codingViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size() / (float) totalSuccessfulTrials) * 100;
            } catch (NullPointerException ignored) {}
            horizontal_ProgressBar.setProgress((int) progress);
        } else {
            // Same trials-based percentage as in onActivityCreated, but read from the list passed
            // in.
            double totalSuccessfulTrials = gameList.get(8).getSections().get(SECTION -1).getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getTrials();
            double progress = ((double)(gameList.get(8).getSections().get(SECTION -1).getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getSuccessfulTrials())/totalSuccessfulTrials)*100;
            horizontal_ProgressBar.setProgress((int)progress);
        }
    }

    /**
     * Shows the main-lane overlay on the block at solutionCursor, first skipping blocks with ids
     * 10 to 13, which the replay never stops on.
     */
    public void moveCursor(){
        greenLayout.getOverlayView().setVisibility(View.VISIBLE);
        if(solution.size() > solutionCursor) {
            // For example ids [1, 11, 2] with solutionCursor 1 move it on to 2, landing on the
            // block with id 2.
            while (solution.size() > solutionCursor && solution.get(solutionCursor).getId() > 9 && solution.get(solutionCursor).getId() <= 13) {
                solutionCursor = solutionCursor + 1;
            }
        }
        View v = greenLayout.getPlayLayout().getChildAt(solutionCursor);
        // Past the last child the overlay keeps its previous position.
        if(v == null)
            return;
        if(solutionCursor >= 0) {
            // The overlay is placed a quarter of the block width in, and gets the block's tag plus
            // both cursors.
            greenLayout.setOverlayViewPos(v.getX() + v.getWidth() / 4, screenWidth, v.getWidth(), solutionCursor);
            greenLayout.setOverlayImageDuringExecution(v.getTag().toString(), solutionCursor, fCursor);
        }
    }

    /**
     * RESET only clears; NEXT clears, advances to the next level by ordinal and then sets the
     * state to null so the NEXT value is not delivered again.
     */
    private void onGameStateUpdated(PizzaViewModel.GameState state){
        if(state == PizzaViewModel.GameState.RESET){
            reset();
        }
        else if(state == PizzaViewModel.GameState.NEXT){
            reset();
            problemLayout.removeAllViews();
            viewModel.setLevel(CodingViewModel.LevelState.values()[viewModel.getLevel().getValue().ordinal() + 1]);
            viewModel.setGameState(null);
        }
    }

    /**
     * Counts a restart, marks the puzzle as new, then clears lanes, overlays, both grids and the
     * next button, and rebuilds the empty result cells with the pulsing cursor cell.
     */
    public void reset(){
        restarts += 1;
        newProblem = true;
        overFlowView.setVisibility(View.INVISIBLE);
        // Stops a running reveal on the problem grid; the grid itself is emptied further down.
        TransitionManager.endTransitions(problemLayout);
        greenLayout.enablePlayButton(false);
        solutionArea.setBackgroundColor(getResources().getColor(R.color.colorSolution));
        greenLayout.reset();
        greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
        purpleLayout.reset();
        solution.clear();
        function.clear();
        greenLayout.getOverlayView().setVisibility(View.GONE);
        nextButton.setEnabled(false);
        nextButton.setBackgroundTintList(null);
        solutionLayout.removeAllViews();
        problemLayout.removeAllViews();
        for (int i = 0; i < 24; i++) {
            LinearLayout mLinearLayout = (LinearLayout)getComponent(25, false);
            if ( i == 18){
                mLinearLayout.setBackground(getResources().getDrawable(R.drawable.cursor));
                ObjectAnimator colorAnim = ObjectAnimator.ofFloat(mLinearLayout, "alpha",  0f, 1f);
                colorAnim.setDuration(1500);
                colorAnim.setRepeatMode(ValueAnimator.REVERSE);
                colorAnim.setRepeatCount(ValueAnimator.INFINITE);
                colorAnim.start();
            }
            solutionLayout.addView(mLinearLayout);
        }
    }

    /**
     * Starts a replay: resets the result area and scroll positions, rebuilds the empty cells,
     * draws the first placement and advances the cursors the same way the solution end listener
     * does.
     */
    private void onSolutionUpdated(List<Block> solution_ex) {
        nextButton.setBackgroundTintList(null);
        nextButton.setEnabled(false);
        solutionArea.setBackgroundColor(getResources().getColor(R.color.colorSolution));
        greenLayout.getPlayScrollView().setScrollX(0);
        purpleLayout.getScrollView().setScrollX(0);
        blueLayout.getScrollView().setScrollX(0);
        overFlowView.setVisibility(View.INVISIBLE);
        // Red marks from an earlier run are cleared only when the target grid is fully revealed.
        if(problemLayout.getChildCount() == 24){
            for(int i = 0; i < 24; i++) {
                problemLayout.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.ic_grid_rectangle));
            }
        }
        solutionLayout.removeAllViews();
        for (int i = 0; i < 24; i++) {
            LinearLayout mLinearLayout = (LinearLayout)getComponent(25, false);
            if ( i == 18){
                mLinearLayout.setBackground(getResources().getDrawable(R.drawable.cursor));
                ObjectAnimator colorAnim = ObjectAnimator.ofFloat(mLinearLayout, "alpha",  0f, 1f);
                colorAnim.setDuration(1500);
                colorAnim.setRepeatMode(ValueAnimator.REVERSE);
                colorAnim.setRepeatCount(ValueAnimator.INFINITE);
                colorAnim.start();
            }

            solutionLayout.addView(mLinearLayout);
        }
        LinearLayout blockLayout = greenLayout.getPlayLayout();
        // No placements: either the program went off the grid at once, shown as overflow, or there
        // is nothing to replay; no transition starts in either case.
        if (solution_ex.size() == 0){
            if(viewModel.isOverFlow()){
                moveCursor();
                addOverflowBlock();
                greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            }
            return;
        }

        // Clears the highlight that the previous run left on the main-lane child at errorCursor.
        if(errorCursor != null) {
            if(blockLayout.getChildAt(errorCursor) != null) {
                View view = blockLayout.getChildAt(errorCursor);
                view.setBackgroundColor(Color.TRANSPARENT);
                view.setPadding(0, 0, 0, 0);
            }
        }
        // Per-run state is reset here, so values from an earlier run never carry over.
        this.solution_ex = solution_ex;
        errorCursor = null;
        cursor = 0;
        fCursor = 1;
        solutionCursor = 0;
        error = false;
        errorCount = 0;
        moveCursor();
        // Replaces the pulsing cell 18 with a plain empty cell for the run.
        solutionLayout.removeViewAt(18);
        solutionLayout.addView(getComponent(25, false), 18);
        // Target row is position / 6 and column is position % 6; for position 14 that is row 2,
        // column 2, and the ids must match.
        if (viewModel.getProblemList().getValue().get(this.solution_ex.get(cursor).getPosition() / 6).get(this.solution_ex.get(cursor).getPosition() % 6) == this.solution_ex.get(cursor).getId() && !error) {
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
            // Beginning the delayed transition before swapping the cell animates the change, and
            // its end listener carries the replay on to the next step.
            TransitionManager.beginDelayedTransition(solutionLayout, solutionTransition);
            mediaPlayer.start();
            solutionLayout.removeViewAt(solution_ex.get(cursor).getPosition());
            View view = getComponent(solution_ex.get(cursor).getId(), false);
            solutionLayout.addView(view, solution_ex.get(cursor).getPosition());
        }
        else{
            error = true;
            errorCount += 1;
            errorCursor = cursor;
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            greenLayout.setPlayButtonColor(R.color.danger);
            onFailure();

            // errorCount is 1 on this first step, so the wrong placement is always drawn in red
            // and the target cell is marked red.
            if(errorCount < 4){
                TransitionManager.beginDelayedTransition(solutionLayout, solutionTransition);
                mediaPlayer.start();
                solutionLayout.removeViewAt(solution_ex.get(cursor).getPosition());
                View view = getComponent(solution_ex.get(cursor).getId(), true);
                solutionLayout.addView(view, solution_ex.get(cursor).getPosition());
                problemLayout.getChildAt(solution_ex.get(cursor).getPosition()).setBackground(getResources().getDrawable(R.drawable.ic_grid_rectangle_red));
            }
        }
        cursor = cursor + 1;

        // Same stepping as the end listener, except the function 1 limit here is purple size ×
        // count, for example 4 × 2 = 8; solution must hold a block at solutionCursor.
        if(solution.get(solutionCursor).getId() == 7){
            if(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1){
                if(fCursor >= purpleLayout.getListOfComponents().size() * ((Block.RepeatBlock) solution.get(solutionCursor)).getCount()){
                    solutionCursor = solutionCursor + 1;
                    fCursor = 1;
                }
                else {
                    fCursor = fCursor + 1;
                }
            }
            else if(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2){
                if(fCursor >= blueLayout.getListOfComponents().size() * ((Block.RepeatBlock) solution.get(solutionCursor)).getCount()){
                    solutionCursor = solutionCursor + 1;
                    fCursor = 1;
                }
                else{
                    fCursor = fCursor + 1;
                }
            }
            else {
                fCursor = fCursor + 1;
            }
        } else if(solution.get(solutionCursor).getId() == 7){
            if(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1){
                if(fCursor >= purpleLayout.getListOfComponents().size() * ((Block.RepeatBlock) solution.get(solutionCursor)).getCount()){
                    solutionCursor = solutionCursor + 1;
                    fCursor = 1;
                }
                else {
                    fCursor = fCursor + 1;
                }
            }
            else if(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2){
                if(fCursor >= blueLayout.getListOfComponents().size() * ((Block.RepeatBlock) solution.get(solutionCursor)).getCount()){
                    solutionCursor = solutionCursor + 1;
                    fCursor = 1;
                }
                else{
                    fCursor = fCursor +1;
                }
            }
            else {
                fCursor = fCursor + 1;
            }
        } else if(solution.get(solutionCursor).getId() >= 8 && solution.get(solutionCursor).getId() <= 9){
            if(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1){
                if(fCursor >= purpleLayout.getListOfComponents().size()){
                    solutionCursor = solutionCursor + 1;
                    fCursor = 1;
                }
                else{
                    fCursor = fCursor + 1;
                }
            }
            else if(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2){
                if(fCursor >= blueLayout.getListOfComponents().size()){
                    solutionCursor += 1;
                    fCursor = 1;
                }
                else{
                    fCursor += 1;
                }
            }
            else {
                fCursor += 1;
            }
        }
        else{
            // Any other block takes one step.
            solutionCursor = solutionCursor + 1;
        }
    }

    /**
     * Called with the field's own value, so the parameter and this.cursor name the same index.
     */
    public void onCursorUpdated(int cursor) {
        if(getContext() == null){
            return;
        }

        moveCursor();
        // Grid position of the placement to draw, also used to mark the target cell red.
        int v = solution_ex.get(this.cursor).getPosition();

        // A step matches only before an error, within 24 cells, and when the target id at row v /
        // 6, column v % 6 equals the placed id.
        if (24 > this.cursor && viewModel.getProblemList().getValue().get(v/6).get(v % 6) == solution_ex.get(this.cursor).getId() && !error) {
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
            TransitionManager.beginDelayedTransition(solutionLayout, solutionTransition);
            solutionLayout.removeViewAt(solution_ex.get(this.cursor).getPosition());
            View view = getComponent(solution_ex.get(cursor).getId(), false);
            solutionLayout.addView(view, solution_ex.get(cursor).getPosition());
        }
        else {
            error = true;
            errorCount += 1;
            errorCursor = this.cursor;
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            greenLayout.setPlayButtonColor(R.color.danger);
            // Called once per wrong step, so a single run can log several failures.
            onFailure();

            // Red cells are drawn for the first three wrong steps; on the fourth no transition
            // begins, so the chain stops and the run ends there.
            if(errorCount < 4) {
                TransitionManager.beginDelayedTransition(solutionLayout, solutionTransition);
                mediaPlayer.start();
                solutionLayout.removeViewAt(this.solution_ex.get(this.cursor).getPosition());
                View mLinearLayout = getComponent(solution_ex.get(this.cursor).getId(), true);
                solutionLayout.addView(mLinearLayout, this.solution_ex.get(this.cursor).getPosition());
                // The target grid may hold fewer cells than the position, so the child is checked
                // before being marked.
                if(problemLayout.getChildAt(v) != null)
                    problemLayout.getChildAt(v).setBackground(getResources().getDrawable(R.drawable.ic_grid_rectangle_red));
            }
        }
    }

    /**
     * Adds the target cell for the given index and begins a problem transition whose end reveals
     * the following cell.
     */
    public void onProblemCursorUpdated(int cursor) {
        if(getContext() == null){
            return;
        }

        if(24 > this.cursor) {
            TransitionManager.beginDelayedTransition(problemLayout, problemTransition);
            try {
                // Row is cursor / 6 and column cursor % 6; cursor 7 gives row 1, column 1. A
                // missing problem list is caught and skipped.
                View mLinearLayout = getComponent(viewModel.getProblemList().getValue().get(cursor / 6).get(cursor % 6), false);
                problemLayout.addView(mLinearLayout);
            }
            catch (NullPointerException ignore){

            }
        }
    }

    /**
     * Applies the block limits, then after 100 ms reveals cell 0 and sets cursor to 1 so the end
     * listener continues with cell 1.
     */
    private void onProblemUpdated(List<List<Integer>> problem) {
        greenLayout.setLimit(viewModel.getpLimit());
        purpleLayout.setLimit(viewModel.getfLimit());
        blueLayout.setLimit(viewModel.getfLimit());
        // The Handler is bound to the thread running this observer, so the delayed reveal also
        // runs there.
        new Handler().postDelayed(() -> {
            cursor = 0;
            TransitionManager.beginDelayedTransition(problemLayout, problemTransition);
            mediaPlayer.start();
            View mLinearLayout = getComponent(problem.get(0).get(0), false);
            problemLayout.addView(mLinearLayout, 0);
            cursor = cursor + 1;
        }, 100L);
    }

    /**
     * Every level, listed or not, ends with the purple lane shown and the mirror and repeat
     * buttons visible.
     */
    public void onLevelSelected(CodingViewModel.LevelState level){
        switch (level){
            case ONE:

                break;
            case TWO:

                break;
            case THREE:

                break;
            case FOUR:

                break;
            case FIVE:

                break;
        }
        purpleLayout.hide(false);
        mirrorButtonView.setVisibility(View.VISIBLE);
        repeatButtonView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the block stuck off the grid and places it next to the edge, with labels for how far
     * out it is.
     */
    public void addOverflowBlock(){
        overFlowView.setVisibility(View.VISIBLE);
        overFlowView.removeViewAt(0);
        LinearLayout v = getComponent(viewModel.getOverFlowBlock().getId(), true);
        v.setBackground(getResources().getDrawable(R.drawable.ic_grid_rectangle_black));
        overFlowView.addView(v, 0);
        overFlowImage1.setRotation(0);
        overFlowImage2.setRotation(0);
        overFlowInfo1.setVisibility(View.GONE);
        overFlowInfo2.setVisibility(View.GONE);
        int cellHeight;
        int r = -1, c = -1;
        // Columns past 5 are pinned to 6, just right of the grid, and labelled with the excess;
        // cursorX 8 gives column 6 and label 3.
        if(viewModel.getCursorX() > 5){
            c = 6;
            overFlowInfo1.setVisibility(View.VISIBLE);
            overFlowSteps1.setText(String.valueOf(viewModel.getCursorX() - 5));
        }
        else if(viewModel.getCursorX() < 0){
            c = -1;
            overFlowInfo1.setVisibility(View.VISIBLE);
            overFlowImage1.setRotation(180);
            overFlowSteps1.setText(String.valueOf(viewModel.getCursorX() * -1));
        }
        else{
            c = viewModel.getCursorX();
        }

        // Rows past 3 are pinned to 4, below the grid, with the arrow at 90 degrees; cursorY 5
        // gives label 2.
        if(viewModel.getCursorY() > 3){
            r = 4;
            overFlowInfo2.setVisibility(View.VISIBLE);
            overFlowImage2.setRotation(90);
            overFlowSteps2.setText(String.valueOf(viewModel.getCursorY() - 3));
        }
        else if(viewModel.getCursorY() < 0){
            r = -1;
            overFlowInfo2.setVisibility(View.VISIBLE);
            overFlowImage2.setRotation(270);
            overFlowSteps2.setText(String.valueOf(viewModel.getCursorY() * -1));
        }
        else{
            r = viewModel.getCursorY();
        }

        // Uses the height of the first target cell, so the target grid must hold at least one cell
        // here.
        cellHeight = problemLayout.getChildAt(0).getHeight();
        // Vertical offset is cellHeight × row plus the grid's position, padding and top margin;
        // with cell height 100 and row -1 the block sits 100 px above the first row.
        overFlowView.setY((cellHeight * r) + solutionLayout.getY() + solutionArea.getY() + solutionLayout.getPaddingTop() + (((FrameLayout.LayoutParams)solutionLayout.getLayoutParams()).topMargin));
        // Horizontal step is the block width plus 1 dp per column, added to the grid's position,
        // padding and start margin.
        overFlowView.setX((overFlowView.getWidth() + Utils.dpToPx(1, getContext())) * c + solutionLayout.getX() + solutionArea.getX() + solutionLayout.getPaddingStart() + (((FrameLayout.LayoutParams)solutionLayout.getLayoutParams()).getMarginStart()));
    }

    /**
     * Builds one grid cell for a block id: 1 salami, 2 pepper, 3 olives, 4 mushroom, 5 leaf, 25
     * empty, and salami for any other id.
     */
    public LinearLayout getComponent(int id, boolean error){
        LinearLayout mLinearLayout = new LinearLayout(getContext());
        mLinearLayout.setGravity(Gravity.CENTER);
        mLinearLayout.setBackground(getResources().getDrawable(R.drawable.ic_grid_rectangle));
        // Error cells get the red frame, but id 25 always ends with the empty frame, because its
        // case sets the background again.
        if(error)
            mLinearLayout.setBackground(getResources().getDrawable(R.drawable.ic_grid_rectangle_red));

        ImageView imageView = new ImageView(getContext());
        switch (id){
            case 1:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_salami));
                break;
            case 2:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_pepper));
                break;
            case 3:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_olives));
                break;
            case 4:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_mushroom));
                break;
            case 5:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_leaf));
                break;
            case 25:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_empty));
                mLinearLayout.setBackground(getResources().getDrawable(R.drawable.ic_grid_rectangle_empty));
                break;
            default:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_salami));
        }
        mLinearLayout.addView(imageView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One pixel on the right and bottom of each cell gives the grid its gaps.
        layoutParams.setMargins(0,0,1,1);

        mLinearLayout.setLayoutParams(layoutParams);
        return mLinearLayout;
    }

    /**
     * The celebration always plays; teacher tests stop right after it, and assignment mode records
     * progress instead of level data.
     */
    public void onSuccess() {
        CommonUtils.animations(animationView, getActivity(), true);
        if (codingViewModel.getTeacherTestGame()) return;
        if (codingViewModel.getExercisesAssignment()) {
            nextButton.setEnabled(true);
            greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
            nextButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPlaySelected));
            solutionLayout.setBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            solutionArea.setBackgroundColor(getResources().getColor(R.color.colorPlaySelected));

            newProblem = false;
            wrontAttempts = 0;
            restarts = 0;

            // Finds the stored assignment with the same id; currentId stays -1 when none matches.
            ArrayList<Assignmentsdata> assignmentList = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            // find current assignment index
            int currentId = -1;
            for (int index = 0; index < assignmentList.size(); index++) {
                if (assignmentList.get(index).getAssignmentId().equals(codingViewModel.getAssignmentData().getValue().getAssignmentId())) {
                    currentId = index;
                    break;
                }
            }

            // Adds a timestamp for this completion to the user's list, creating the map or the
            // list when missing, so the list size is the number of solved exercises.
            Map<String, List<String>> progressList = codingViewModel.getAssignmentData().getValue().getProgressList();
            if (progressList == null) {
                progressList = new HashMap<>();
                List<String> temp = new ArrayList<>();
                temp.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), temp);
            } else if (progressList.get(CommonKeyValueStore.getUsername()) == null) {
                List<String> temp = new ArrayList<>();
                temp.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), temp);
            } else {
                progressList.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
            }

            codingViewModel.getAssignmentData().getValue().setProgressList(progressList);

            // Writes the updated assignment back and sets the flag so onPause sends it if nothing
            // has sent it yet.
            assignmentList.set(currentId, codingViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, assignmentList);

            // When the user's count reaches the number of exercises, for example 5 of 5, the data
            // is sent and the screen closes.
            if (assignmentList.get(currentId).getProgressList().get(CommonKeyValueStore.getUsername()).size() == assignmentList.get(currentId).getNumber_of_exercises()) {
                codingViewModel.storeUserExerciseData(codingViewModel.getAssignmentData().getValue());
                Navigation.findNavController(getView()).navigateUp();
            }

            return;
        }
        // End timestamp for the attempt, derived the same way as the start.
        mSession.setEndTime((int)(System.currentTimeMillis()));
        mSession.setEhour((int)TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int)TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int)TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

        // Block ids of all three lanes, sent as strings with the analytics event.
        List<Integer> solutionList = new ArrayList<>();
        List<Integer> functionList = new ArrayList<>();
        List<Integer> function2List = new ArrayList<>();
        for (Block b:solution) {
            solutionList.add(b.getId());
        }
        for (Block b: function) {
            functionList.add(b.getId());
        }
        for (Block b: function2) {
            function2List.add(b.getId());
        }
        // Duration is built from the seconds difference d as d / 3600, d / 60 % 60 and d % 60; d =
        // 3725 gives "1:2:5".
        AnalyticsHelper.logExerciseCompleted(getContext(), Utils.encodeLevelId(9, SECTION ,viewModel.getLevel().getValue().ordinal() + 1)
                        , CommonKeyValueStore.getUserId(), codingViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour()
                            , CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), viewModel.getProblemList().getValue().toString()
                                , solutionList.toString(), functionList.toString(), function2List.toString(), null, null, null , null, wrontAttempts, restarts);

        // Restarts the session clock so the next attempt is timed from now.
        mSession.initstartTimeSession(0, 0, 0, 0);
        mSession.setStartTime((int)(System.currentTimeMillis()));
        mSession.setShour((int)TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int)TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int)TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));

        nextButton.setEnabled(true);
        greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
        nextButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPlaySelected));
        solutionArea.setBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
        // Level progress is stored only for the first success after a reset.
        if (newProblem) {
            viewModel.storeUserProgress(viewModel.getLevel().getValue(), codingViewModel.getUsername());
        }

        newProblem = false;
        wrontAttempts = 0;
        restarts = 0;

        // The review prompt is asked for when successful trials are a multiple of 40, such as 40
        // or 80, and no review is recorded yet.
        if (codingViewModel.getSuccessfulTrials() % 40 == 0 && !CommonKeyValueStore.getReview()) {
            Review ReviewHelper = new Review(getActivity(), getActivity());
            ReviewHelper.getReviewInfo();
        }
    }

    /**
     * Records one failed step: end time, attempt count, red result area, and an analytics event
     * carrying the lanes and the attempt count.
     */
    public void onFailure() {
        mSession.setEndTime((int) (System.currentTimeMillis()));
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        wrontAttempts += 1;

        solutionArea.setBackgroundColor(getResources().getColor(R.color.danger));
        List<Integer> solutionList = new ArrayList<>();
        List<Integer> functionList = new ArrayList<>();
        List<Integer> function2List = new ArrayList<>();
        for (Block b : solution) {
            solutionList.add(b.getId());
        }
        for (Block b : function) {
            functionList.add(b.getId());
        }
        for (Block b : function2) {
            function2List.add(b.getId());
        }

        AnalyticsHelper.logExerciseFailed(getContext(), Utils.encodeLevelId(9, SECTION, viewModel.getLevel().getValue().ordinal() + 1)
                , CommonKeyValueStore.getUserId(), codingViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour()
                , CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), viewModel.getProblemList().getValue().toString()
                        , solutionList.toString(), functionList.toString(), function2List.toString(), null, null , null ,null, wrontAttempts);
    }


    /**
     * Each touch packs the view's tag as plain-text drag data; tags outside the two groups below
     * return false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ClipData.Item item = new ClipData.Item(view.getTag().toString());
        ClipData dragData = new ClipData(view.getTag().toString(),new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN},item);
        
        switch (view.getTag().toString()){
            // Topping buttons and the IC_REPEAT tag start a drag right away on touch, with the
            // view itself as local state.
            case "OLIVES":
            case "PEPPER":
            case "SALAMI":
            case "IC_REPEAT":
            case "LEAF":
            case "MUSHROOM":
                view.startDragAndDrop(dragData,  // the data to be dragged
                        new View.DragShadowBuilder(view) {
                            @Override
                            public void onProvideShadowMetrics(Point size, Point touch) {
                                // The play-button animation starts when the system asks for the
                                // shadow size, that is, as the drag begins.
                                CommonUtils.verticalPlayButtonAnimation(greenLayout.getPlayButtonView(), getActivity());
                                // Negative sizes are clamped to 0, and the touch point is set 40
                                // px lower inside the shadow, which draws the shadow 40 px above
                                // the finger.
                                size.set(view.getWidth() >= 0 ? view.getWidth() : 0,
                                        view.getHeight() >= 0 ? view.getHeight() : 0);
                                touch.set(Math.max((int) motionEvent.getX(), 0), Math.max((int) motionEvent.getY() + 40, 0));
                            }
                        },  // the drag shadow builder
                        view,      // local state
                        0            // flags
                );
                break;



            case "LEFT" :
            case "RIGHT" :
            case "UP" :
            case "DOWN" :
            case "ROTATE" :
            case "MIRROR" :
            case "REPEAT" :
                // Count buttons tell a tap, which changes their value, from a move past a
                // threshold, which starts a drag.
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // The down point is kept to measure later moves against.
                        x = motionEvent.getX();
                        y = motionEvent.getY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (view.getTag().toString().equals("REPEAT")) {
                            // Repeat cycles 1 to 8: from 8, 9 % 9 gives 0, which becomes 1.
                            repeatCount = (repeatCount + 1) % 9;
                            if(repeatCount == 0){
                                repeatCount = 1;
                            }
                            repeatTextView.setText(String.valueOf(repeatCount));
                            greenLayout.setRepeatCount(repeatCount);
                        }
                        else if (view.getTag().toString().equals("ROTATE")) {
                            // Angle cycles 90, 180, 270 and back to 90.
                            rotateAngle = rotateAngle + 90;
                            if(rotateAngle > 270){
                                rotateAngle = 90;
                            }
                            rotateTextView.setText(String.valueOf(rotateAngle));
                            // Each count, including the angle and mirror state, goes through
                            // setRepeatCount so the next drop into the main lane carries it.
                            greenLayout.setRepeatCount(rotateAngle);
                        }
                        else if (view.getTag().toString().equals("MIRROR")) {
                            // Mirror toggles 0 and 1, turning the button 270 degrees while on.
                            mirrorState = (mirrorState + 1) % 2;
                            if(mirrorState == 1){
                                mirrorButton.setRotation(270);
                            }
                            else{
                                mirrorButton.setRotation(0);
                            }
                            greenLayout.setRepeatCount(mirrorState);
                        }
                        else if (view.getTag().toString().equals("LEFT")) {
                            // Direction counts cycle 1 to 6: from 6, 7 % 7 gives 0, which becomes
                            // 1.
                            leftCount = (leftCount + 1) % 7;
                            if(leftCount == 0){
                                leftCount = 1;
                            }
                            leftTextView.setText(String.valueOf(leftCount));
                            greenLayout.setRepeatCount(leftCount);
                        }
                        else if (view.getTag().toString().equals("RIGHT")) {
                            rightCount = (rightCount + 1) % 7;
                            if(rightCount == 0){
                                rightCount = 1;
                            }
                            rightTextView.setText(String.valueOf(rightCount));
                            greenLayout.setRepeatCount(rightCount);
                        }
                        else if (view.getTag().toString().equals("UP")) {
                            upCount = (upCount + 1) % 7;
                            if(upCount == 0){
                                upCount = 1;
                            }
                            upTextView.setText(String.valueOf(upCount));
                            greenLayout.setRepeatCount(upCount);
                        }
                        else if (view.getTag().toString().equals("DOWN")) {
                            downCount = (downCount + 1) % 7;
                            if(downCount == 0){
                                downCount = 1;
                            }
                            downTextView.setText(String.valueOf(downCount));
                            greenLayout.setRepeatCount(downCount);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A drag starts after 80 px sideways, 50 px down or 60 px up from the down
                        // point.
                        if (motionEvent.getX() - x > 80 || x - motionEvent.getX() > 80 || motionEvent.getY() - y > 50 || y - motionEvent.getY() > 60) {
                            if (view.getTag().toString().equals("REPEAT")) {
                                // The count is set before the drag so the drop target reads the
                                // current value.
                                greenLayout.setRepeatCount(repeatCount);
                                getView().findViewById(R.id.repeat_btn).startDragAndDrop(dragData,  // the data to be dragged
                                        new View.DragShadowBuilder(getView().findViewById(R.id.repeat_btn)) {
                                            @Override
                                            public void onProvideShadowMetrics(Point size, Point touch) {

                                                size.set(view.getWidth(), view.getHeight());
                                                // The touch point is the down point moved 40 px
                                                // lower inside the shadow.
                                                touch.set((int) x, (int) y + 40);
                                            }
                                        },  // the drag shadow builder
                                        getView().findViewById(R.id.repeat_btn),      // local state
                                        0            // flags
                                );
                            }

                            else if (view.getTag().toString().equals("ROTATE")) {
                                greenLayout.setRepeatCount(rotateAngle);
                                getView().findViewById(R.id.rotate_btn).startDragAndDrop(dragData,  // the data to be dragged
                                        new View.DragShadowBuilder(getView().findViewById(R.id.rotate_btn)) {
                                            @Override
                                            public void onProvideShadowMetrics(Point size, Point touch) {
                                                size.set(view.getWidth() , view.getHeight());
                                                touch.set((int) x, (int) y + 40);
                                            }
                                        },  // the drag shadow builder
                                        getView().findViewById(R.id.rotate_btn),      // local state
                                        0            // flags
                                );
                            }

                            else if (view.getTag().toString().equals("MIRROR")) {
                                greenLayout.setRepeatCount(mirrorState);
                                getView().findViewById(R.id.mirror_btn).startDragAndDrop(dragData,  // the data to be dragged
                                        new View.DragShadowBuilder(getView().findViewById(R.id.mirror_btn)) {
                                            @Override
                                            public void onProvideShadowMetrics(Point size, Point touch) {
                                                size.set(view.getWidth(), view.getHeight());
                                                touch.set((int) x, (int) y + 40);
                                            }
                                        } ,  // the drag shadow builder
                                        getView().findViewById(R.id.rotate_btn),      // local state
                                        0            // flags
                                );
                            }
                            else if (view.getTag().toString().equals("LEFT")) {
                                // Direction counts also go to the purple lane; repeat, rotate and
                                // mirror set only the main lane.
                                greenLayout.setRepeatCount(leftCount);
                                purpleLayout.setRepeatCount(leftCount);
                                getView().findViewById(R.id.left_button).startDragAndDrop(dragData,  // the data to be dragged
                                        new View.DragShadowBuilder(getView().findViewById(R.id.left_button)) {
                                            @Override
                                            public void onProvideShadowMetrics(Point size, Point touch) {
                                                size.set(view.getWidth(), view.getHeight());
                                                touch.set((int) x, (int) y + 40);
                                            }
                                        },  // the drag shadow builder
                                        getView().findViewById(R.id.left_button),      // local state
                                        0            // flags
                                );
                            }
                            else if (view.getTag().toString().equals("UP")) {
                                greenLayout.setRepeatCount(upCount);
                                purpleLayout.setRepeatCount(upCount);
                                getView().findViewById(R.id.up_button).startDragAndDrop(dragData,  // the data to be dragged
                                        new View.DragShadowBuilder(getView().findViewById(R.id.up_button)) {
                                            @Override
                                            public void onProvideShadowMetrics(Point size, Point touch) {
                                                size.set(view.getWidth(), view.getHeight());
                                                touch.set((int) x, (int) y + 40);
                                            }
                                        },  // the drag shadow builder
                                        getView().findViewById(R.id.up_button),      // local state
                                        0            // flags
                                );
                            }
                            else if (view.getTag().toString().equals("DOWN")) {
                                greenLayout.setRepeatCount(downCount);
                                purpleLayout.setRepeatCount(downCount);
                                getView().findViewById(R.id.down_button).startDragAndDrop(dragData,  // the data to be dragged
                                        new View.DragShadowBuilder(getView().findViewById(R.id.down_button)) {
                                            @Override
                                            public void onProvideShadowMetrics(Point size, Point touch) {
                                                size.set(view.getWidth()  , view.getHeight());
                                                touch.set((int) x, (int) y + 40);
                                            }
                                        },  // the drag shadow builder
                                        getView().findViewById(R.id.down_button),      // local state
                                        0            // flags
                                );
                            }
                            else if (view.getTag().toString().equals("RIGHT")) {
                                greenLayout.setRepeatCount(rightCount);
                                purpleLayout.setRepeatCount(rightCount);
                                getView().findViewById(R.id.right_button).startDragAndDrop(dragData,  // the data to be dragged
                                        new View.DragShadowBuilder(getView().findViewById(R.id.right_button)) {
                                            @Override
                                            public void onProvideShadowMetrics(Point size, Point touch) {
                                                size.set(view.getWidth() , view.getHeight());
                                                touch.set((int) x, (int) y  + 40);
                                            }
                                        },  // the drag shadow builder
                                        getView().findViewById(R.id.right_button),      // local state
                                        0            // flags
                                );
                            }
                        }
                        // Returning true during moves keeps the stream coming; ACTION_UP falls
                        // through to the final false.
                        return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The player is released with the view; end listeners check getContext first and return
        // early.
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onDestroy() {
        // The activity-scoped view model outlives the fragment, so the cleared lanes and an empty
        // function list are pushed back into it.
        super.onDestroy();
        solution.clear();
        function.clear();
        viewModel.setSolutionList(solution, function, function2);
        viewModel.setpFuntion(new ArrayList<>());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
