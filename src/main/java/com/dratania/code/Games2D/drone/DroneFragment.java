/*
 * Runs a drone delivery puzzle: a 154-cell grid of scenery and roads, eleven cells per row, on
 * which problem items are revealed one at a time, plus three block layouts where the player builds
 * a program that is then played back on the grid. Data arrives from activity-scoped DroneViewModel
 * and CodingViewModel LiveData, whose level, problem, solution, game-state and game observers
 * drive the screen. Pressing play pushes the built lists to DroneViewModel, and its solution list
 * comes back to onSolutionUpdated, which runs the first block. Each later block runs from a
 * transition end listener, so playback is a chain of animations sharing cursor, solutionCursor,
 * fCursor, deliveries and error. A finished run updates the background, the next button, stored
 * progress and analytics.
 */
package com.dratania.code.Games2D.drone;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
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
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionManager;

import com.airbnb.lottie.LottieAnimationView;
import com.dratania.code.CodingViewModel;
import com.dratania.code.Dialog.DialogDrone;
import com.dratania.code.Games2D.Block;
import com.dratania.code.Games2D.FunctionLayoutD;
import com.dratania.code.Games2D.FunctionXLayout;
import com.dratania.code.Games2D.PlayLayoutD;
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
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * DroneFragment: this class make the screen with views and buttons using in
 * drone game and call DroneViewModel as a public instance that will update the view when it's
 * data changed using DroneViewModel watchers
 */
public class DroneFragment extends Fragment implements View.OnTouchListener {

    /**
     * drone is the idle hovering image from the layout and is animated by animateDrone. droneC is
     * a separate image built in prepareInterface that sits inside a grid cell during playback.
     * dronePosition holds the index of the cell that holds droneC.
     */
    private ImageView drone, droneC;

    /**
     * Plays the win animation through CommonUtils.animations when a run succeeds.
     */
    LottieAnimationView animationView;
    /**
     * Holds the 154 RelativeLayout cells that prepareInterface adds in row order. Every board
     * position used in this class is a child index here, with row = position / 11 and column =
     * position % 11.
     */
    private GridLayout problemLayout;
    private TextView repeatTextView, rotateTextView, leftTextView, rightTextView, upTextView, downTextView;
    /**
     * The food buttons and xButton start a drag on any touch event. The other buttons handle
     * navigation, reset and the hint dialog.
     */
    private ImageButton pizzaButton, burgerButton, iceCreamButton, xButton, resetButton, backButton, bulb_btn;
    private ImageButton rightButton, downButton, upButton;
    private CardView toolsCardView, repeatButtonView, mirrorButtonView;
    private RelativeLayout parentView;
    /**
     * Screen width in pixels from display metrics, passed to greenLayout when moveCursor places
     * the execution overlay.
     */
    private int screenWidth;
    private ImageButton rotateButton, mirrorButton, repeatButton;
    private DroneViewModel viewModel;
    private CodingViewModel codingViewModel;
    /**
     * Set true by reset and false after onSuccess, so progress is stored at most once per board
     * until it is rebuilt, even if the same board is solved again.
     */
    private boolean newProblem = true;// update user solving attempt every success
    //block variables
    private PlayLayoutD greenLayout;
    /**
     * purpleLayout and blueLayout are the two function layouts owned by greenLayout; they are
     * taken from it in onViewCreated, not found in the fragment view.
     */
    private FunctionLayoutD purpleLayout;
    private FunctionXLayout blueLayout;

    // level progress
    private HorizontalProgressBar horizontal_ProgressBar;
    /**
     * The list of executable steps received from the view model's solution list; each entry
     * carries a block id and a grid position, and cursor indexes into it during playback.
     */
    private List<Block> solution_ex;
    /**
     * Records every item view added to a cell during a run, with its position, so clearBoard can
     * remove exactly those views before the next run.
     */
    private List<Block> solution_temp;
    /**
     * droneTransition animates droneC between cells, pizzaTransition animates a delivery, and
     * pizzaProblemTransition animates problem items as they are revealed; each end listener starts
     * the next step.
     */
    private Transition droneTransition;
    private Transition pizzaTransition;
    private Transition pizzaProblemTransition;
    /**
     * Carries the delayed animateDrone calls posted after a failure; every drone or delivery
     * transition start removes all of its pending callbacks.
     */
    private Handler droneHandler;
    private ObjectAnimator droneXAnimator, droneYAnimator;
    /**
     * Child index in problemLayout of the cell that currently holds droneC; playback starts it at
     * 121, which is row 11, column 0.
     */
    private int dronePosition;
    //scrollable repeat buttons variables
    int repeatCount = 1;
    int rotateAngle = 90;
    int leftCount = 1;
    int upCount = 1;
    int downCount = 1;
    int rightCount = 1;
    /**
     * Toggles between 0 and 1 on each tap of the mirror tool; 1 rotates the mirror button by 270
     * degrees.
     */
    int mirrorState = 0;
    private ImageButton nextButton;
    /**
     * Snapshots of the main, purple and blue layouts taken when play is pressed; they are used for
     * overlay stepping and for the analytics payloads.
     */
    private List<Block> solution;
    private List<Block> function;
    private List<Block> functionX;
    /**
     * Index in solution_ex of the block that failed the last run; the next run clears the
     * highlight of the play layout child at this index, then sets it to null.
     */
    private Integer errorCursor = null;
    private boolean delayFlag;
    /**
     * Finger position saved on ACTION_DOWN for tool blocks; a drag starts only after the finger
     * moves far enough from it.
     */
    private float touchX = 0, touchY = 0;
    private MediaPlayer mediaPlayer;
    private int errorCount = 0;
    private boolean error;
    /**
     * cursor indexes solution_ex during playback and the problem list during reveal.
     * solutionCursor indexes the top-level block in solution under the overlay. fCursor counts
     * steps already taken inside a function block, starting at 1.
     */
    int cursor, fCursor = 1, solutionCursor;
    /**
     * Correct deliveries in the current run; success needs it to equal the problem list size once
     * every step has run.
     */
    private int deliveries;
    // variables for Ornstein Uhlenbeck physical process
    private double theta = 0.5, meanX = 200, handX;
    private float meanY, handY;
    private double timeStep = 0.5;
    private double sigma = 1;
    /**
     * Holds start and end times, split into hours, minutes and seconds, for the durations sent
     * with exercise analytics.
     */
    private Session mSession = new Session();

    // analytics
    private int wrontAttempts;
    private int restarts;
    /**
     * Used as the section number in level ids and, as SECTION - 1, as the index into the game's
     * sections list.
     */
    private static final int SECTION = 4;

    /**
     * create a new instance of DroneFragment
     *
     * @return DroneFragment
     */
    public static DroneFragment newInstance() {
        // Takes no arguments; all state comes from the activity-scoped view models once the view
        // exists.
        return new DroneFragment();
    }

    /**
     * create DroneFragment instance view
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View myView = inflater.inflate(R.layout.drone_fragment, container, false);
        return myView;
    }

    /**
     * initial method to define all views and set layouts properties,
     * set listeners and click events for blocks
     *
     * @param view
     * @param savedInstanceState
     */

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the full display width once; moveCursor needs it to place the execution overlay.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // A no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so posted animateDrone calls run on the UI thread.
        droneHandler = new Handler();
        // These lists must exist before any listener or observer runs, because reset, onSuccess
        // and onFailure iterate or clear them.
        solution = new ArrayList<>();  // final solution store what user added to blocks
        solution_temp = new ArrayList<>();
        function = new ArrayList<>();
        functionX = new ArrayList<>();
        // Builds an android.resource URI to the raw drop sound played during every transition.
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.drop);
        // Releases a player left from an earlier view of this same fragment instance before a new
        // one is created, so only one is held.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getContext(), uri);
        //elements Instance
        problemLayout = (GridLayout) view.findViewById(R.id.exercise);
        burgerButton = (ImageButton) view.findViewById(R.id.burger_btn);
        pizzaButton = (ImageButton) view.findViewById(R.id.pizza_btn);
        iceCreamButton = (ImageButton) view.findViewById(R.id.ice_cream_btn);
        xButton = (ImageButton) view.findViewById(R.id.x_btn);
        drone = (ImageView) view.findViewById(R.id.drone);
        parentView = (RelativeLayout) view.findViewById(R.id.parentView);
        animationView = view.findViewById(R.id.animation_view);
        rightButton = (ImageButton) view.findViewById(R.id.right_button);
        upButton = (ImageButton) view.findViewById(R.id.up_button);
        downButton = (ImageButton) view.findViewById(R.id.down_button);
        backButton = (ImageButton) view.findViewById(R.id.back_button);
        rotateButton = (ImageButton) view.findViewById(R.id.rotate_btn);
        resetButton = (ImageButton) view.findViewById(R.id.reset_button);
        repeatButtonView = (CardView) view.findViewById(R.id.repeat_btn_view);
        mirrorButtonView = (CardView) view.findViewById(R.id.mirror_btn_view);
        repeatButton = (ImageButton) view.findViewById(R.id.repeat_btn);
        mirrorButton = (ImageButton) view.findViewById(R.id.mirror_btn);
        repeatTextView = (TextView) view.findViewById(R.id.repeat_count_textview);
        rotateTextView = (TextView) view.findViewById(R.id.rotate_textview);
        downTextView = (TextView) view.findViewById(R.id.down_textview);
        upTextView = (TextView) view.findViewById(R.id.up_textview);
        leftTextView = (TextView) view.findViewById(R.id.left_textview);
        rightTextView = (TextView) view.findViewById(R.id.right_textview);
        greenLayout = (PlayLayoutD) view.findViewById(R.id.greenLayout);
        horizontal_ProgressBar = view.findViewById(R.id.horizontal_ProgressBar);
        bulb_btn = (ImageButton) view.findViewById(R.id.bulb_btn);
        // The progress bar takes its height from the context and its background color from the
        // stored user mode.
        horizontal_ProgressBar.setHeight(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());
        // Both function layouts must be fetched after greenLayout is found, because they come from
        // it.
        purpleLayout = greenLayout.getF1();
        blueLayout = greenLayout.getF2();
        nextButton = (ImageButton) view.findViewById(R.id.forword_button);
        // Next stays disabled until a run succeeds, and play stays disabled until the problem
        // reveal reaches its last item.
        nextButton.setEnabled(false);
        greenLayout.enablePlayButton(false);
        // A true result from validateSolution is treated as an invalid program and only shows a
        // toast. Otherwise the three lists are copied and pushed to the view model, whose solution
        // LiveData then calls onSolutionUpdated to start playback.
        greenLayout.setClickListener(v -> {
            if (greenLayout.validateSolution()) {
                Toast.makeText(getContext(), "There is some problem in your solution, please check.", Toast.LENGTH_SHORT).show();
            } else {
                solution = greenLayout.getSolution();
                function = purpleLayout.getList();
                functionX = blueLayout.getList();
                viewModel.setSolutionList(solution, function, functionX); //update viewModel solution

                //stop playButton animation
                CommonUtils.isStopAnimate(greenLayout.getPlayButtonView());
            }
        });
        // Returns to the previous destination in the navigation graph.
        backButton.setOnClickListener(v -> {
            NavController navController = Navigation.findNavController(getView());
            navController.navigateUp();
        });
        // Logs a level-start event with a 1-based level number (ordinal + 1), rebuilds the board,
        // then sets the current level again on the view model.
        resetButton.setOnClickListener(v -> {
            CommonUtils.isStopAnimate(greenLayout.getPlayButtonView());
            AnalyticsHelper.kEventLevelStart(getContext(), CommonKeyValueStore.getUserId(),
                    Utils.encodeLevelId(9, SECTION, viewModel.getLevel().getValue().ordinal() + 1),
                    viewModel.getLevel().getValue().ordinal(), CommonUtils.getLocalTime());
            reset();
            viewModel.setLevel(viewModel.getLevel().getValue());
        });
        // Next button handler; both branches zero the analytics counters and rebuild the board.
        nextButton.setOnClickListener(v -> {
            // In teacher test mode this navigates up, but the checks below still run afterwards.
            if (codingViewModel.getTeacherTestGame()) {
                NavController navController = Navigation.findNavController(getView());
                navController.navigateUp();
            }
            // Assignment mode refreshes the progress bar, resets the repeat counter and its label
            // to 1, and reuses the reset button's handler for the next exercise.
            if (codingViewModel.getExercisesAssignment()) {
                onGameUpdated(codingViewModel.getGames().getValue());
                repeatCount = 1;
                repeatTextView.setText(String.valueOf(1));
                wrontAttempts = 0;
                restarts = 0;
                resetButton.performClick();
                reset();
            } else {
                wrontAttempts = 0;
                restarts = 0;
                reset();
                // Level SIX, the last level with a problem generator, wraps around to level ONE.
                if (viewModel.getLevel().getValue() == CodingViewModel.LevelState.SIX) {
                    viewModel.setLevel(CodingViewModel.LevelState.ONE);
                } else {
                    // Reads the current level's record from game index 8 and section index 3,
                    // which equals SECTION - 1. If successful trials have reached the required
                    // trials (for example 5 of 5), the level advances by one ordinal and a
                    // level-up event is logged. Otherwise the same level is replayed through the
                    // reset button.
                    Game.Section.Level level = codingViewModel.getGames().getValue().get(8)
                            .getSections().get(3).getLevelsList().get(viewModel.getLevel().getValue().ordinal());
                    if (level.getTrials() <= level.getSuccessfulTrials()) {
                        viewModel.setLevel(CodingViewModel.LevelState.values()[viewModel.getLevel().getValue().ordinal() + 1]);

                        onGameUpdated(codingViewModel.getGames().getValue());
                        AnalyticsHelper.kEventLevelUp(
                                getContext(),
                                CommonKeyValueStore.getUserId(),
                                Utils.encodeLevelId(9, SECTION, viewModel.getLevel().getValue().ordinal() + 1),
                                CommonUtils.getLocalTime());
                    } else {
                        resetButton.performClick();
                    }
                }
            }
        });
        // Opens the hint dialog and stretches its window to full width after show, when the window
        // exists.
        bulb_btn.setOnClickListener(v -> {
            DialogDrone dialog = new DialogDrone(getContext());
            dialog.show();
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        });
        // The grid must exist before touch listeners and transitions can add views to its cells.
        prepareInterface(); //creates grid cell of view with their contents
        //set views touch listeners
        burgerButton.setOnTouchListener(this);
        pizzaButton.setOnTouchListener(this);
        iceCreamButton.setOnTouchListener(this);
        xButton.setOnTouchListener(this);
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
        // Transitions and their listeners are created here, before onActivityCreated subscribes
        // the observers that start them.
        initTransaction(); //init app animations and transition
        // Session start time is stored both whole and split into hours, minutes and seconds; the
        // analytics duration later uses only the seconds fields.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
    }

    /**
     * binding method to bind variables of viewModel that defined in DroneViewModel with
     * viewModelProviders, add observers to this viewModel, and set the initial values for them
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are scoped to the activity, so their state outlives this fragment; this
        // is why onDestroy pushes empty lists back.
        viewModel = ViewModelProviders.of(getActivity()).get(DroneViewModel.class);
        codingViewModel = ViewModelProviders.of(getActivity()).get(CodingViewModel.class);
        // Any exception in subscribing or in reading the level record pops this fragment off the
        // back stack instead of leaving a half-built screen.
        try {
            subscribeViewModel();
            // Sets the progress bar from the share of successful trials in the level's required
            // trials: 3 of 4 gives 75.
            double trials = codingViewModel.getGames().getValue().get(8).getSections().get(SECTION - 1)
                    .getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getTrials();
            double successTrials = codingViewModel.getGames().getValue().get(8).getSections().get(SECTION - 1)
                    .getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getSuccessfulTrials();
            double percent = (successTrials / trials) * 100;
            horizontal_ProgressBar.setProgress((int) percent);
            // The game-opened event is skipped in teacher test mode.
            if (!codingViewModel.getTeacherTestGame()) {
                AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), 9, SECTION, viewModel.getLevel().getValue().ordinal() + 1);
            }
        } catch (Exception e) {
            getParentFragmentManager().popBackStack();
        }
    }

    /**
     * inflates the drone and delivery transitions and sets the listeners that step through the solution
     */
    public void initTransaction() {
        //pizza and drone transitions
        droneTransition = TransitionInflater.from(getContext()).inflateTransition(R.transition.drone_transition);
        pizzaProblemTransition = TransitionInflater.from(getContext()).inflateTransition(R.transition.pizza_transition);
        pizzaProblemTransition.setDuration(200);
        // Drives playback after each drone move: its end callback runs the next block or ends the
        // run.
        droneTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                //Here we resolve multiple droneTransition for each move
                droneHandler.removeCallbacksAndMessages(null);
                if (cursor <= solution_ex.size()) {
                    mediaPlayer.start();
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // After the fragment is detached there is no context for resources, so the chain
                // stops here.
                if (getContext() == null)
                    return;
                // Rewinds the drop sound so the next step plays it from the start.
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                // More steps remain: run the block at cursor, then advance cursor, then advance
                // solutionCursor or fCursor so the overlay stays on the top-level block that
                // produced the step.
                if (cursor < solution_ex.size()) {
                    onCursorUpdated(cursor);
                    cursor += 1;
                    // Id 7 is a repeated function call. It spans the called function's own blocks
                    // plus, for each nested call, the other function's length, multiplied by the
                    // repeat count. Example: purple has 3 blocks, one of them a call to a 2-block
                    // blue list, repeat 2, so ((3-1)+1*2)*2 = 8 steps; fCursor climbs to 8 before
                    // the overlay moves on.
                    if ((solutionCursor < solution.size()) && solution.get(solutionCursor).getId() == 7) {
                        if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1 && fCursor >= ((purpleLayout.getList().size() - purpleLayout.getF2Count()) + (purpleLayout.getF2Count() * blueLayout.getList().size())) * (((Block.RepeatBlock) solution.get(solutionCursor)).getCount())) {
                            solutionCursor += 1;
                            fCursor = 1;
                        } else if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2 && fCursor >= ((blueLayout.getList().size() - blueLayout.getF1Count()) + (blueLayout.getF1Count() * purpleLayout.getList().size())) * (((Block.RepeatBlock) solution.get(solutionCursor)).getCount())) {
                            solutionCursor += 1;
                            fCursor = 1;
                        } else {
                            fCursor += 1;
                        }
                    } else if ((solutionCursor < solution.size()) && solution.get(solutionCursor).getId() >= 8 && solution.get(solutionCursor).getId() <= 9) {
                        if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1 && fCursor >= purpleLayout.getList().size()) {
                            solutionCursor += 1;
                            fCursor = 1;
                        } else if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2 && fCursor >= blueLayout.getList().size()) {
                            solutionCursor += 1;
                            fCursor = 1;
                        } else {
                            fCursor += 1;
                        }
                    } else {
                        solutionCursor += 1;
                    }
                } else if (cursor == solution_ex.size() && deliveries == viewModel.getProblemList().getValue().size()) {
                    onSuccess(); //update success view
                    greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
                    greenLayout.enablePlayButton(true);

                } else {
                    // The view model reports overflow: the overlay is moved and colored danger,
                    // the background turns to the losing color, and the idle drone is restored
                    // after 3 seconds if delayFlag is still set.
                    if (viewModel.isOverFlow()) {
                        moveCursor();
                        greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                        blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                        purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                        getView().setBackgroundColor(getResources().getColor(R.color.droneGameLoseBg));
                        delayFlag = true;
                        droneHandler.postDelayed(() -> {
                            if (delayFlag) {
                                animateDrone();
                            }
                        }, 3000);
                        greenLayout.enablePlayButton(true);
                    } else if (cursor == solution_ex.size() && solution_ex.size() < viewModel.getProblemList().getValue().size()) {
                        //user should add new blocks when new problem matrix will be added
                        getView().setBackgroundColor(getResources().getColor(R.color.droneGameLoseBg));
                        delayFlag = true;
                        droneHandler.postDelayed(() -> {
                            animateDrone();
                        }, 3000);
                        greenLayout.enablePlayButton(true);
                        onFailure();   // update failure view
                    }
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
        // Runs after each delivery and continues the same chain as the drone listener.
        pizzaTransition = TransitionInflater.from(getContext()).inflateTransition(R.transition.pizza_transition);
        pizzaTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                //Here we resolve multiple droneTransition for each move
                droneHandler.removeCallbacksAndMessages(null);
                // Plays the drop sound only while cursor is within the step list.
                if (cursor <= solution_ex.size()) {
                    mediaPlayer.start();
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Returns once the fragment is detached, since resources need a context.
                if (getContext() == null)
                    return;
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                // Same stepping as the drone listener: run the next step and keep solutionCursor
                // and fCursor on the block that produced it.
                if (cursor < solution_ex.size()) {
                    onCursorUpdated(cursor);
                    cursor += 1;
                    if ((solutionCursor < solution.size()) && solution.get(solutionCursor).getId() == 7) {
                        if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1 && fCursor >= ((purpleLayout.getList().size() - purpleLayout.getF2Count()) + (purpleLayout.getF2Count() * blueLayout.getList().size())) * (((Block.RepeatBlock) solution.get(solutionCursor)).getCount())) {
                            solutionCursor += 1;
                            fCursor = 1;
                        } else if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2 && fCursor >= ((blueLayout.getList().size() - blueLayout.getF1Count()) + (blueLayout.getF1Count() * purpleLayout.getList().size())) * (((Block.RepeatBlock) solution.get(solutionCursor)).getCount())) {
                            solutionCursor += 1;
                            fCursor = 1;
                        } else {
                            fCursor += 1;
                        }
                    } else if ((solutionCursor < solution.size()) && solution.get(solutionCursor).getId() >= 8 && solution.get(solutionCursor).getId() <= 9) {
                        if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1 && fCursor >= purpleLayout.getList().size()) {
                            solutionCursor += 1;
                            fCursor = 1;
                        } else if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2 && fCursor >= blueLayout.getList().size()) {
                            solutionCursor += 1;
                            fCursor = 1;
                        } else {
                            fCursor += 1;
                        }
                    } else {
                        solutionCursor += 1;
                    }
                } else if (cursor == solution_ex.size() && deliveries == viewModel.getProblemList().getValue().size()) {
                    onSuccess(); //update success view
                    greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
                    greenLayout.enablePlayButton(true);

                } else {
                    // Overflow handling matches the drone listener: red overlays, losing
                    // background, and a delayed drone reset guarded by delayFlag.
                    if (viewModel.isOverFlow()) {
                        moveCursor();
                        greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                        blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                        purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                        getView().setBackgroundColor(getResources().getColor(R.color.droneGameLoseBg));
                        delayFlag = true;
                        droneHandler.postDelayed(() -> {
                            if (delayFlag) {
                                animateDrone();
                            }
                        }, 3000);
                        greenLayout.enablePlayButton(true);
                    } else if (cursor == solution_ex.size() && solution_ex.size() < viewModel.getProblemList().getValue().size()) {
                        greenLayout.enablePlayButton(true);
                        getView().setBackgroundColor(getResources().getColor(R.color.droneGameLoseBg));
                        delayFlag = true;
                        droneHandler.postDelayed(() -> {
                            if (delayFlag) {
                                animateDrone();
                            }
                        }, 3000);
                    }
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
        //problem visualization
        pizzaProblemTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // The sound plays only while an item remains to be revealed.
                if (cursor <= viewModel.getProblemList().getValue().size() - 1) {
                    mediaPlayer.start();
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (getContext() == null)
                    return;
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                // While cursor is below the problem count, the next item is shown and cursor
                // advances; when it equals the count, the reveal is done.
                if (cursor < viewModel.getProblemList().getValue().size()) {
                    onProblemCursorUpdated(cursor);
                    cursor += 1;
                } else if (cursor == viewModel.getProblemList().getValue().size()) {
                    greenLayout.enablePlayButton(true);
                    resetButton.setEnabled(true);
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
    }

    /**
     * sets the level from the coding view model and observes the view models' data
     */
    public void subscribeViewModel() {
        // Copies the level chosen elsewhere into the drone view model before observing, so the
        // first level observation sees that level. All observers use the view lifecycle and are
        // removed with the view.
        viewModel.setLevel(codingViewModel.getLevel().getValue());
        viewModel.getLevel().observe(getViewLifecycleOwner(), this::onLevelSelected);
        viewModel.getGameState().observe(getViewLifecycleOwner(), this::onGameStateUpdated);
        viewModel.getProblemList().observe(getViewLifecycleOwner(), this::onProblemUpdated);
        viewModel.getSolutionList().observe(getViewLifecycleOwner(), this::onSolutionUpdated);
        codingViewModel.getGames().observe(getViewLifecycleOwner(), this::onGameUpdated);
        codingViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(), this::assignmentProgressUpdated);
    }

    /**
     * Stores the inverse of the sent flag: once progress has been sent (true), the pending
     * assignmentDone flag becomes false, so onPause does not store it again.
     */
    private void assignmentProgressUpdated(Boolean aBoolean) {
        CommonKeyValueStore.putBoolean("assignmentDone", !aBoolean);
    }

    /**
     * update progress bar value with levels ratio
     *
     * @param games
     */
    public void onGameUpdated(List<Game> games) {
        // Teacher test mode never shows progress.
        if (codingViewModel.getTeacherTestGame()) {
            return;
        }
        if (codingViewModel.getExercisesAssignment()) {
            // Assignment progress is the count of progress entries for the current user over the
            // number of exercises, so 2 of 5 gives 40. A missing map or user entry throws
            // NullPointerException, which is caught and leaves 0.
            int total_exercises = codingViewModel.getAssignmentData().getValue().getNumber_of_exercises();
            float done_exercises = 0;
            try {
                int progressSize = codingViewModel.getAssignmentData().getValue()
                        .getProgressList().get(CommonKeyValueStore.getUsername()).size();
                done_exercises = ((float) progressSize / total_exercises) * 100;
            } catch (NullPointerException ignored) {
            }
            horizontal_ProgressBar.setProgress((int) done_exercises);
        } else {
            // Same level ratio as in onActivityCreated, read from the passed games list. The
            // division is on doubles, so zero trials cannot throw ArithmeticException.
            double trials = games.get(8).getSections()
                    .get(SECTION - 1).getLevelsList().
                    get(viewModel.getLevel().getValue().ordinal()).getTrials();
            double successTrials = games.get(8).getSections()
                    .get(SECTION - 1).getLevelsList()
                    .get(viewModel.getLevel().getValue().ordinal()).getSuccessfulTrials();
            double percent = (successTrials / trials) * 100;
            horizontal_ProgressBar.setProgress((int) percent);
        }
    }


    /**
     * moves the execution overlay to the block at solutionCursor
     */
    public void moveCursor() {
        // Shows the execution overlay and moves it over the top-level block at solutionCursor,
        // offset by a quarter of the block width. The block's tag and fCursor pick the overlay
        // image. If solutionCursor is past the last child, the overlay is shown but not moved.
        greenLayout.getOverlayView().setVisibility(View.VISIBLE);
        View v = greenLayout.getPlayLayout().getChildAt(solutionCursor);
        if (v != null) {

            if (solutionCursor >= 0) {
                greenLayout.setOverlayViewPos(v.getX() + v.getWidth() / 4, screenWidth, v.getWidth(), solutionCursor);
                greenLayout.setOverlayImageDuringExecution(v.getTag().toString(), solutionCursor, fCursor);
            }
        }
    }

    /**
     * in our game there is two types of state and  we initiate them here
     *
     * @param gameState
     */
    private void onGameStateUpdated(DroneViewModel.GameState gameState) {
        // RESET only rebuilds the board. NEXT rebuilds it, moves to the next level ordinal, then
        // sets the state to null so a later observation does not advance again.
        if (gameState == DroneViewModel.GameState.RESET) {
            reset();
        } else if (gameState == DroneViewModel.GameState.NEXT) {
            reset();
            problemLayout.removeAllViews();
            viewModel.setLevel(CodingViewModel.LevelState.values()[viewModel.getLevel().getValue().ordinal() + 1]);
            viewModel.setGameState(null);
        }
    }

    /**
     * clears the blocks and rebuilds the board
     */
    public void reset() {
        // Marks the next success as a new problem so its progress is stored.
        newProblem = true;
        // Ends running transitions on the grid first, so a late end callback does not run against
        // cells that are about to be removed.
        TransitionManager.endTransitions(problemLayout);
        solution_temp.clear();
        // Play stays off until the reveal of the new problem's items finishes and enables it.
        greenLayout.enablePlayButton(false);
        greenLayout.reset();
        greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
        purpleLayout.reset();
        solution.clear();
        function.clear();
        // Hides the execution overlay and takes the win tint off next, so a new board starts
        // neutral.
        greenLayout.getOverlayView().setVisibility(View.GONE);
        nextButton.setEnabled(false);

        nextButton.setBackgroundTintList(null);
        // Removes all cells and rebuilds them, which drops every delivered or revealed item, then
        // restarts the idle drone animation.
        problemLayout.removeAllViews();
        prepareInterface();
    }

    /**
     * here get what user added to blocks and store it in variable solution_ex to use for checking
     * its correctness and move the drone accordingly
     *
     * @param solution_ex
     */
    private void onSolutionUpdated(List<Block> solution_ex) {
        // A new run starts: next is disabled, the normal background is restored, and all three
        // block rows are scrolled back to the start.
        nextButton.setBackgroundTintList(null);
        nextButton.setEnabled(false);
        getView().setBackgroundColor(getResources().getColor(R.color.droneGameBg));
        //reset blocks scroll X position
        greenLayout.getPlayScrollView().setScrollX(0);
        purpleLayout.getScrollView().setScrollX(0);
        blueLayout.getScrollView().setScrollX(0);
        LinearLayout playlayout = greenLayout.getPlayLayout();
        // An empty step list starts no playback; only an overflow is shown, by turning the
        // overlays red.
        if (solution_ex.size() == 0) {
            if (viewModel.isOverFlow()) {
                moveCursor();
                greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            }
            return;
        }
        // Clears the red highlight and padding left on the block that failed the previous run, if
        // that child still exists.
        if (errorCursor != null && playlayout.getChildAt(errorCursor) != null) {
            View child = playlayout.getChildAt(errorCursor);
            child.setBackgroundColor(Color.TRANSPARENT);
            child.setPadding(0, 0, 0, 0);
        }
        // Playback state is reset in full before the first step; later steps run from the
        // transition listeners and rely on these values.
        this.solution_ex = solution_ex;
        greenLayout.onPlayButtonPressed();
        errorCursor = null;
        cursor = 0;
        fCursor = 1;
        solutionCursor = 0;
        error = false;
        errorCount = 0;
        deliveries = 0;
        // clearBoard must run while droneC is still in its old cell and the idle drone is still
        // visible, because both decide which child it removes.
        clearBoard();
        // Takes droneC out of its previous cell; a missing cell gives NullPointerException, which
        // is ignored on the first run.
        try {
            ((RelativeLayout) (problemLayout.getChildAt(dronePosition))).removeView(droneC);
        } catch (NullPointerException ignored) {
        }
        // Every run starts droneC at cell 121 (row 11, column 0) and hides the idle drone while
        // droneC is on the grid.
        dronePosition = 121;
        ((RelativeLayout) problemLayout.getChildAt(dronePosition)).addView(droneC);
        drone.setVisibility(View.GONE);
        moveCursor();
        greenLayout.enablePlayButton(false);
        // Grid position of the first step; it is used by the delivery check and by the item view
        // that is added.
        int position = this.solution_ex.get(cursor).getPosition();
        // Ids above 9 move the drone: droneC moves to the step's cell under droneTransition, whose
        // end listener continues playback.
        if (this.solution_ex.get(cursor).getId() > 9) {
            TransitionManager.beginDelayedTransition(problemLayout, droneTransition);
            mediaPlayer.start();
            ((RelativeLayout) (problemLayout.getChildAt(dronePosition))).removeView(droneC);
            dronePosition = solution_ex.get(cursor).getPosition();
            ((RelativeLayout) problemLayout.getChildAt(dronePosition)).addView(droneC);
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
        } else if (154 > cursor && viewModel.getProblemGrid().getValue().get(position / 11).get(position % 11) != null
                && viewModel.getProblemGrid().getValue().get(position / 11).get(position % 11) == this.solution_ex.get(cursor).getId()
                && !error && ((RelativeLayout) problemLayout.getChildAt(position)).getChildCount() == 3) {
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
            // The item is inserted at index childCount - 1, just under the last child, so droneC
            // keeps drawing on top.
            TransitionManager.beginDelayedTransition(problemLayout, pizzaTransition);
            ((RelativeLayout) problemLayout.getChildAt(position)).
                    addView(getComponent(this.solution_ex.get(cursor).getId(), 1),
                            ((RelativeLayout) problemLayout.getChildAt(position)).getChildCount() - 1);
            // Logged so clearBoard can remove this view before the next run.
            solution_temp.add(new Block(this.solution_ex.get(cursor).getId(), position));
            deliveries += 1;
        } else {
            error = true;
            errorCount += 1;
            errorCursor = cursor;
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            greenLayout.setPlayButtonColor(R.color.danger);
            onFailure(); // update failure view
            mediaPlayer.start();
            ((RelativeLayout) problemLayout.getChildAt(position)).
                    addView(getComponent(this.solution_ex.get(cursor).getId(), 2), ((RelativeLayout) problemLayout.getChildAt(position)).getChildCount() - 1);
            solution_temp.add(new Block(this.solution_ex.get(cursor).getId(), position));
            greenLayout.enablePlayButton(true);
            getView().setBackgroundColor(getResources().getColor(R.color.droneGameLoseBg));
            droneHandler.postDelayed(() -> {
                animateDrone();
            }, 3000);
        }
        // After the first step, solutionCursor and fCursor advance as in the listeners, except
        // that a repeated call here spans the called function's size times the count, with no
        // nested-call term.
        cursor++;
        if (solution.get(solutionCursor).getId() == 7) {
            if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1 && fCursor >= purpleLayout.getList().size() * (((Block.RepeatBlock) solution.get(solutionCursor)).getCount())) {
                solutionCursor += 1;
                fCursor = 1;
            } else if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2 && fCursor >= blueLayout.getList().size() * (((Block.RepeatBlock) solution.get(solutionCursor)).getCount())) {
                solutionCursor += 1;
                fCursor = 1;
            } else {
                fCursor += 1;
            }
        } else if (solution.get(solutionCursor).getId() == 7) {
            if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1 && fCursor >= purpleLayout.getList().size() * (((Block.RepeatBlock) solution.get(solutionCursor)).getCount())) {
                solutionCursor += 1;
                fCursor = 1;
            } else if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2 && fCursor >= blueLayout.getList().size() * (((Block.RepeatBlock) solution.get(solutionCursor)).getCount())) {
                solutionCursor += 1;
                fCursor = 1;
            } else {
                fCursor += 1;
            }
        } else if (solution.get(solutionCursor).getId() >= 8 && solution.get(solutionCursor).getId() <= 9) {
            if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1 && fCursor >= purpleLayout.getList().size()) {
                solutionCursor += 1;
                fCursor = 1;
            } else if (((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2 && fCursor >= blueLayout.getList().size()) {
                solutionCursor += 1;
                fCursor = 1;
            } else {
                fCursor += 1;
            }
        } else {
            solutionCursor += 1;
        }
    }

    /**
     * executes the block at the current cursor: moves the drone or delivers an item
     *
     * @param cursor
     */
    public void onCursorUpdated(int cursor) {
        // Returns when detached, since resources and views need a context.
        if (getContext() == null) {
            return;
        }
        // Moves the overlay first so it marks the block that this step comes from.
        moveCursor();
        // Callers pass the field value, so the parameter and this.cursor name the same step.
        int position = solution_ex.get(this.cursor).getPosition();
        // Drone move: droneC changes cells under droneTransition, whose end listener runs the next
        // step.
        if (solution_ex.get(this.cursor).getId() > 9) {
            TransitionManager.beginDelayedTransition(problemLayout, droneTransition);
            ((RelativeLayout) (problemLayout.getChildAt(dronePosition))).removeView(droneC);
            dronePosition = solution_ex.get(this.cursor).getPosition();
            ((RelativeLayout) problemLayout.getChildAt(dronePosition)).addView(droneC);
        } else if (154 > this.cursor && viewModel.getProblemGrid().getValue().get(position / 11).get(position % 11) != null && viewModel.getProblemGrid().getValue().get(position / 11).get(position % 11) == solution_ex.get(this.cursor).getId()
                && !error && ((RelativeLayout) problemLayout.getChildAt(position)).getChildCount() == 3) {
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
            // A correct delivery animates under pizzaTransition, places a green item under droneC
            // and counts toward success.
            TransitionManager.beginDelayedTransition(problemLayout, pizzaTransition);
            ((RelativeLayout) problemLayout.getChildAt(position)).addView(getComponent(solution_ex.get(cursor).getId(), 1),
                    ((RelativeLayout) problemLayout.getChildAt(position)).getChildCount() - 1);
            solution_temp.add(new Block(solution_ex.get(this.cursor).getId(), position));
            deliveries += 1;
        } else {
            error = true;
            errorCount += 1;
            errorCursor = this.cursor;
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            blueLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            greenLayout.setPlayButtonColor(R.color.danger);
            mediaPlayer.start();
            onFailure(); // update failure view
            ((RelativeLayout) problemLayout.getChildAt(position)).
                    addView(getComponent(solution_ex.get(cursor).getId(), 2), ((RelativeLayout) problemLayout.getChildAt(position)).getChildCount() - 1);
            solution_temp.add(new Block(solution_ex.get(this.cursor).getId(), position));
            getView().setBackgroundColor(getResources().getColor(R.color.droneGameLoseBg));
            droneHandler.postDelayed(() -> {
                animateDrone();
            }, 3000);
            greenLayout.enablePlayButton(true);
        }
    }

    /**
     * here we display the problem matrix with  pizza transition
     *
     * @param cursor
     */
    public void onProblemCursorUpdated(int cursor) {
        // Returns when detached; otherwise reveals one problem item in its cell and keeps reset
        // disabled until the reveal ends.
        if (getContext() == null) {
            return;
        }
        // The size check makes a late call with cursor past the end do nothing.
        if (viewModel.getProblemList().getValue().size() > this.cursor) {
            Block block = viewModel.getProblemList().getValue().get(cursor);
            resetButton.setEnabled(false);
            TransitionManager.beginDelayedTransition(problemLayout, pizzaProblemTransition);
            ((RelativeLayout) problemLayout.getChildAt(block.getPosition())).
                    addView(getComponent(block.getId(), 0));
        }
    }

    /**
     * sets the block limits and starts showing the problem items on the board
     *
     * @param problemList
     */
    private void onProblemUpdated(List<Block> problemList) {
        // Applies the block limits from the view model to the main layout and to both function
        // layouts.
        greenLayout.setLimit(viewModel.getpLimit());
        purpleLayout.setLimit(viewModel.getfLimit());
        blueLayout.setLimit(viewModel.getfLimit());
        // Shows the first problem item 100 ms later and sets cursor to 1; the
        // pizzaProblemTransition end listener then reveals the rest one by one.
        new Handler().postDelayed(() -> {
            cursor = 0;
            TransitionManager.beginDelayedTransition(problemLayout, pizzaProblemTransition);
            mediaPlayer.start();
            ((RelativeLayout) problemLayout.getChildAt(problemList.get(0).getPosition())).
                    addView(getComponent(problemList.get(0).getId(), 0));
            cursor++;
        }, 100);
    }

    /**
     * shows the function layout and the repeat and mirror tools for the selected level
     *
     * @param levelState
     */
    public void onLevelSelected(CodingViewModel.LevelState levelState) {
        // Ignores the level value and always shows the purple function layout and the repeat and
        // mirror tools.
        purpleLayout.hide(false);
        mirrorButtonView.setVisibility(View.VISIBLE);
        repeatButtonView.setVisibility(View.VISIBLE);
    }


    /**
     * clear all board after every try
     */
    private void clearBoard() {
        // Removes the item views added during the previous run. If droneC still sits in that cell
        // and the idle drone is hidden, the item lies just under droneC, so the second-to-last
        // child goes; otherwise the last child goes. The record list is then emptied.
        for (int i = 0; i < solution_temp.size(); i++) {
            RelativeLayout layout = ((RelativeLayout) problemLayout.getChildAt(solution_temp.get(i).getPosition()));
            if (dronePosition == solution_temp.get(i).getPosition() && drone.getVisibility() == View.GONE) {
                if (layout != null && layout.getChildCount() >= 2) {
                    layout.removeViewAt(layout.getChildCount() - 2);
                }
            } else {
                layout.removeViewAt(layout.getChildCount() - 1);
            }
        }
        solution_temp.clear();
    }

    /**
     * this method is responsible for turning red and green cells when it's right or wrong
     *
     * @param id
     * @param color
     * @return
     */
    public LinearLayout getComponent(int id, int color) {
        // Builds a centered circle badge: color 0 tints it undelivered, 1 delivered and 2 wrongly
        // delivered; any other value leaves it untinted.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        //Color switch
        Drawable d = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.deliv_circle));
        if (color == 0) {
            DrawableCompat.setTint(d, getResources().getColor(R.color.undelivered));
        } else if (color == 1) {
            DrawableCompat.setTint(d, getResources().getColor(R.color.delivered));
        } else if (color == 2) {
            DrawableCompat.setTint(d, getResources().getColor(R.color.wrongDelivered));
        }
        linearLayout.setBackground(d);

        ImageView imageView = new ImageView(getContext());
        // Ids 1, 2 and 3 pick burger, pizza and ice cream, and 25 the drone; any other id falls
        // back to the burger image.
        switch (id) {
            case 1:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_burgeri));
                break;

            case 2:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_pizza));
                break;
            case 3:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_icecream));
                break;
            case 25:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_drone));
                break;
            default:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_burgeri));
        }
        linearLayout.addView(imageView);
        // Centered in its cell, so items and scenery overlap at the middle of the RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    /**
     * make the game matrix here with all buildings placed in it
     */
    private void prepareInterface() {

        // Builds 154 cells in row order, eleven per row as every position / 11 and % 11 split
        // expects, and gives listed indices a scenery image.
        for (int i = 0; i < 154; i++) {
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.ic_rect_drone_grid));
            ImageView imageView = new ImageView(getContext());
            switch (i) {
                case 6:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_stadium));
                    break;
                case 14:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_school_3));
                    break;
                case 17:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_skyscraper));
                    break;
                case 47:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_fountain));
                    break;
                case 110:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_jungle));
                    break;
                case 84:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_sheeps));
                    break;
                case 11:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_sheeps));
                    break;
                case 86:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_playground));
                    break;
                case 1:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_office_building));
                    break;
                case 0:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_mountain));
                    break;
                case 15:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_city));
                    break;
                case 34:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_tower));
                    break;
                case 4:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_trees_1));
                    break;
                case 139:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_house_5));
                    break;
                case 120:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_house_3));
                    break;
                case 37:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_1));
                    break;
                case 53:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_home));
                    break;
                case 136:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_store));
                    break;
                case 138:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_hotel));
                    break;
                case 105:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_house_2));
                    break;
                case 18:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_trees_2));
                    break;
                case 36:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_trees_2));
                    break;
                case 106:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_trees_2));
                    break;
                case 9:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_donut_shop));
                    break;
                case 147:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_donut_store));
                    break;
                case 10:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_lake));
                    break;
                case 20:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_house));
                    break;
                case 21:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_pizzeria_1));
                    break;
                case 144:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_shop));
                    break;
                case 33:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_school));
                    break;
                case 7:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_castle_3));
                    break;
                case 40:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_circus_tent));
                    break;
                case 152:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_tent));
                    break;
                case 3:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_wind_energy));
                    break;
                case 143:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_trees));
                    break;
                case 119:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_trees));
                    break;
                case 100:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_trees));
                    break;
                case 75:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_trees));
                    break;
                case 72:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_slider));
                    break;
                case 54:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_slide));
                    break;
                case 116:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_playground_slide));
                    break;
                case 43:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_forest_1));
                    break;
                case 44:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_forest));
                    break;
                case 114:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_forest_4));
                    break;
                case 45:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_pizzeria));
                    break;
                case 108:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_koutoubia));
                    break;
                case 77:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_castle));
                    break;
                case 133:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_castle_1));
                    break;
                case 12:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_swing));
                    break;
                case 113:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_swing));
                    break;
                case 67:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_real_estate));
                    break;
                case 111:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_school_1));
                    break;
                case 76:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_school_4));
                    break;
                case 132:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_mansion));
                    break;
                case 78:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_swimming_pool));
                    break;
                case 103:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_twin_home));
                    break;
                case 87:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_birthday_cake_store));
                    break;
                case 81:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_forest));
                    break;
                case 109:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_shade));
                    break;
                case 83:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_construction));
                    break;
                case 80:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_building));
                    break;
                case 51:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_mosque));
                    break;
                case 102:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_waterpark));
                    break;
                case 70:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_park));
                    break;
                case 117:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_fountain));
                    break;
                case 69:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_market));
                    break;
                case 141:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_twin_house));
                    break;
                case 50:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_food_cart));
                    break;
                case 42:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_pizza_stall));
                    break;
                case 149:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_clock_house));
                    break;
                case 39:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_roller_coaster));
                    break;
                case 150:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_sports_and_competition));
                    break;
                case 73:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_tea_house));
                    break;
                case 48:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_ice_cream));
                    break;
                case 66:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_stall));
                    break;
                case 99:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_real_estate_1));
                    break;
                case 146:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_castle_3));
                    break;
                case 142:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_castle_play));
                    break;
                case 135:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_trees_4));
                    break;
                case 153:
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_trees_1));
                    break;
                default:
                    break;
            }

            //  adding the shape of each cell  where its sidewalk  will depend on its  current in matrix
            if (i % 11 % 3 == 2) {//vertical road
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_vertical_road));
            }
            if (i / 11 % 3 == 2) {//horizontal road
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_horizontal_road));
            }
            if ((i % 11 % 3 == 2) && (i / 11 % 3 == 2)) {//vertical and horizontal road center
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_chowk));
            }

            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Negative top and left margins overlap each cell with its neighbors by one pixel.
            rowLayoutParams.setMargins(-1, -1, 0, 0);
            relativeLayout.setLayoutParams(rowLayoutParams);
            //setting position of each block depend on the parent center
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // -1 equals RelativeLayout.TRUE, so the image is centered in its cell.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            imageView.setLayoutParams(layoutParams);

            relativeLayout.addView(imageView);
            problemLayout.addView(relativeLayout);
        }
        //add drone view to the board
        drone.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> {
            animateDrone();
        }, 50);
        // A fresh droneC is made on every rebuild, since the old one was in a cell that has been
        // removed.
        droneC = new ImageView(getContext());
        droneC.setImageDrawable(getResources().getDrawable(R.drawable.ic_drone));
    }

    /**
     * shows the hovering drone and starts its random idle animation
     */
    private void animateDrone() {
        // Returns once the view is gone; otherwise it restores the normal background and lifts
        // droneC out of its cell so only the idle drone shows.
        if (getView() == null)
            return;
        drone.setVisibility(View.VISIBLE);
        getView().setBackgroundColor(getResources().getColor(R.color.droneGameBg));
        try {
            ((RelativeLayout) (problemLayout.getChildAt(dronePosition))).removeView(droneC);
        } catch (NullPointerException ignored) {
        }
        float[] pos = new float[100];
        // The walk is centered 15 dp plus eleven cell heights down and 16 dp across; both
        // positions start at their means.
        this.meanY = Utils.dpToPx(15, getContext()) + ((problemLayout.getChildAt(0)).getHeight() * 11);
        this.handY = this.meanY;
        meanX = Utils.dpToPx(16, getContext());
        handX = meanX;
        // Takes 100 successive walk samples per axis, each from the previous one, which form a
        // smooth random path.
        for (int i = 0; i < 100; i++) {
            pos[i] = (float) getDroneX();
        }
        float[] pos2 = new float[100];
        for (int i = 0; i < 100; i++) {
            pos2[i] = (float) getDroneY();
        }
        // Cancels the previous pair of animators so two animations never drive the same drone.
        if (droneXAnimator != null) droneXAnimator.cancel();
        if (droneYAnimator != null) droneYAnimator.cancel();
        ObjectAnimator animation = ObjectAnimator.ofFloat(drone, "x", pos);
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(drone, "y", pos2);
        droneXAnimator = animation;
        droneYAnimator = animation2;
        // Each axis runs its 100 keyframes over 20 seconds, then reverses, and repeats forever
        // until cancelled.
        animation.setDuration(20000);
        animation.setRepeatMode(ValueAnimator.REVERSE);
        animation.setRepeatCount(ValueAnimator.INFINITE);

        animation2.setDuration(20000);
        animation2.setRepeatMode(ValueAnimator.REVERSE);
        animation2.setRepeatCount(ValueAnimator.INFINITE);
        animation2.start();
        animation.start();
    }

    /**
     * next random x position of the hovering drone
     *
     * @return handX
     */
    private double getDroneX() {
        // One Euler step of an Ornstein-Uhlenbeck process: handX += theta*(meanX-handX)*timeStep +
        // sigma*gaussian*timeStep*16. With meanX 40, handX 48 and a gaussian of 0.2, this gives
        // 0.25*(-8) + 1*0.2*8 = -0.4, so handX becomes 47.6.
        Random mRandom = new Random();
        this.handX = (theta * (this.meanX - this.handX) * this.timeStep) + (this.sigma * mRandom.nextGaussian()
                * (this.timeStep * 16)) + this.handX;
        return this.handX;
    }

    /**
     * next random y position of the hovering drone
     *
     * @return handY
     */
    private double getDroneY() {
        // Same step for the y axis around meanY, with the sum cast to float because handY is a
        // float.
        Random mRandom = new Random();
        this.handY = ((float) ((this.theta * (this.meanY - this.handY) * this.timeStep) + (this.sigma * mRandom.nextGaussian()
                * (this.timeStep * 16))) + this.handY);
        return this.handY;
    }

    /**
     * start level animations and update user success
     */
    public void onSuccess() {
        // The win animation plays for everyone, but teacher test mode stops before any progress is
        // recorded.
        CommonUtils.animations(animationView, getActivity(), true);
        if (codingViewModel.getTeacherTestGame())
            return;
        // Assignment mode enables next, turns the background to the win color and adds a timestamp
        // for this user to the assignment's progress map.
        if (codingViewModel.getExercisesAssignment()) {
            nextButton.setEnabled(true);
            int numOfExercises;
            nextButton.setEnabled(true);
            nextButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPlaySelected));
            getView().setBackgroundColor(getResources().getColor(R.color.droneGameWinBg));
            ArrayList<Assignmentsdata> list = CommonKeyValueStore.
                    getListObject(Constants.assignments, Assignmentsdata.class);
            // Finds the stored assignment whose id matches the current one; with duplicates, the
            // last match wins.
            int position = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAssignmentId().equals(codingViewModel.getAssignmentData().getValue().getAssignmentId())) {
                    position = i;
                }
            }
            Map<String, List<String>> progressList = codingViewModel.getAssignmentData().getValue().getProgressList();
            // A map without an entry for this user gets a new list with this success's time in
            // milliseconds; an existing list gets the time appended.
            if (progressList == null) {
                progressList = new HashMap<>();
                List<String> date = new ArrayList<>();
                date.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), date);
            } else if (progressList.get(CommonKeyValueStore.getUsername()) == null) {
                List<String> date = new ArrayList<>();
                date.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), date);
            } else {
                progressList.get(CommonKeyValueStore.getUsername())
                        .add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
            }
            // Writes the updated assignment back into the stored list and sets assignmentDone, so
            // onPause stores it if the screen closes first.
            codingViewModel.getAssignmentData().getValue().setProgressList(progressList);
            list.set(position, codingViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, list);
            numOfExercises = list.get(position).getNumber_of_exercises();
            // With fewer progress entries than exercises, the level is set again for another
            // exercise. Otherwise the data is stored and the screen closes.
            if (list.get(position).getProgressList().get(CommonKeyValueStore.getUsername()).size() < numOfExercises) {
                viewModel.setLevel(codingViewModel.getLevel().getValue());
            } else {
                codingViewModel.storeUserExerciseData(codingViewModel.getAssignmentData().getValue());
                NavController navController = Navigation.findNavController(getView());
                navController.navigateUp();
            }
            newProblem = false;
            wrontAttempts = 0;
            restarts = 0;
        } else {
            // Records the end time, then flattens the three block lists to their ids for the
            // completion log.
            mSession.setEndTime((int) System.currentTimeMillis());
            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
            List<Integer> solutions = new ArrayList<>();
            List<Integer> functions = new ArrayList<>();
            List<Integer> pFun = new ArrayList<>();
            for (Block b : solution) {
                solutions.add(b.getId());
            }
            for (Block l : function) {
                functions.add(l.getId());
            }
            for (Block m : functionX) {
                pFun.add(m.getId());
            }

            // The duration is the difference of the seconds fields, written as
            // hours:minutes:seconds, so 3725 seconds gives "1:2:5".
            AnalyticsHelper.logExerciseCompleted(getContext(), Utils.encodeLevelId(9, SECTION, viewModel.getLevel().getValue().ordinal() + 1),
                    CommonKeyValueStore.getUserId(), codingViewModel.getLevelSuccessfulTrials(),
                    CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                    viewModel.getProblemList().getValue().toString(),
                    solutions.toString(),
                    functions.toString(),
                    null, null, null, null,
                    pFun.toString(),
                    wrontAttempts, restarts
            );
            // Restarts the session clock so the next exercise's duration is measured from now.
            mSession.initstartTimeSession(0, 0, 0, 0);
            mSession.setStartTime((int) System.currentTimeMillis());
            mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
            mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));

            nextButton.setEnabled(true);
            nextButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPlaySelected));
            getView().setBackgroundColor(getResources().getColor(R.color.droneGameWinBg));
            // Progress is stored only for the first success on this board, while newProblem is
            // still true.
            if (newProblem)
                viewModel.storeUserProgress(viewModel.getLevel().getValue(), codingViewModel.getUsername());
            newProblem = false;
            wrontAttempts = 0;
            restarts = 0;

            // Requests an in-app review when the successful trial count is a multiple of 40 and
            // the stored review flag is false.
            if (codingViewModel.getSuccessfulTrials() % 40 == 0 && !CommonKeyValueStore.getReview()) {
                new Review(getActivity(), getActivity()).getReviewInfo();
            }


        }
    }

    /**
     * update failure event
     */
    public void onFailure() {
        // Stamps the end time, counts one more wrong attempt, then logs the failure with the three
        // block lists flattened to ids.
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        wrontAttempts++;
        List<Integer> solutions = new ArrayList<>();
        List<Integer> functions = new ArrayList<>();
        List<Integer> pFun = new ArrayList<>();
        for (Block b : solution) {
            solutions.add(b.getId());
        }
        for (Block l : function) {
            functions.add(l.getId());
        }
        for (Block m : functionX) {
            pFun.add(m.getId());
        }
        AnalyticsHelper.logExerciseFailed(getContext(), Utils.encodeLevelId(9, SECTION, viewModel.getLevel().getValue().ordinal() + 1),
                CommonKeyValueStore.getUserId(), codingViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                viewModel.getProblemList().getValue().toString(),
                solutions.toString(),
                functions.toString(),
                null, null, null, null,
                pFun.toString(),
                wrontAttempts
        );
    }

    /**
     * starts dragging a block when it is touched; tool blocks change their count on tap
     * and are dragged when the finger moves far enough
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The drag payload is the view's tag as plain text, and the drop targets read it from the
        // clip data.
        ClipData.Item item = new ClipData.Item(v.getTag().toString());
        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData dragData = new ClipData(v.getTag().toString(), clipDescription, item);

        switch (v.getTag().toString()) {
            // Food, X and repeat icons start a drag on the first touch event. The shadow is the
            // view's size with negatives clamped to 0, and its touch point is 40 px below the
            // finger, also clamped.
            case "BURGER":
            case "PIZZA":
            case "ICE_CREAM":
            case "X":
            case "IC_REPEAT":
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v) {
                    @Override
                    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
                        // Starts the play button's vertical animation as a cue while the drag
                        // shadow is being sized.
                        CommonUtils.verticalPlayButtonAnimation(greenLayout.getPlayButtonView(), getActivity());
                        shadowSize.set(((v.getWidth() >= 0) ? v.getWidth() : 0),
                                ((v.getHeight() >= 0) ? v.getHeight() : 0));
                        shadowTouchPoint.set(Math.max((int) event.getX(), 0),
                                Math.max((int) event.getY() + 40, 0));
                    }
                };
                v.startDragAndDrop(dragData, myShadow, v, 0);
                break;
            // Tool blocks: a tap cycles their value, and a drag carries the current value.
            case "REPEAT":
            case "MIRROR":
            case "LEFT":
            case "RIGHT":
            case "UP":
            case "DOWN":
            case "ROTATE":
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (v.getTag().toString().equals("REPEAT")) {
                            // Repeat cycles 1 to 8: (8+1)%9 is 0, which becomes 1 again.
                            repeatCount = (repeatCount + 1) % 9;
                            if (repeatCount == 0) {
                                repeatCount = 1;
                            }
                            repeatTextView.setText(String.valueOf(repeatCount));
                            greenLayout.setRepeatCount(repeatCount);
                        } else if (v.getTag().toString().equals("ROTATE")) {
                            // Rotation steps 90, 180, 270, then wraps back to 90.
                            rotateAngle += 90;
                            if (rotateAngle > 270) {
                                rotateAngle = 90;
                            }
                            rotateTextView.setText(String.valueOf(rotateAngle));
                            greenLayout.setRepeatCount(rotateAngle);
                        } else if (v.getTag().toString().equals("MIRROR")) {
                            mirrorState = (mirrorState + 1) % 2;
                            if (mirrorState == 1) {
                                mirrorButton.setRotation(270);
                            } else {
                                mirrorButton.setRotation(0);
                            }
                            greenLayout.setRepeatCount(mirrorState);
                        } else if (v.getTag().toString().equals("LEFT")) {
                            // Arrow counts cycle 1 to 10: (10+1)%11 is 0, which becomes 1. Each
                            // value is shown and sent to greenLayout.
                            leftCount = (leftCount + 1) % 11;
                            if (leftCount == 0) {
                                leftCount = 1;
                            }
                            leftTextView.setText(String.valueOf(leftCount));
                            greenLayout.setRepeatCount(leftCount);
                        } else if (v.getTag().toString().equals("RIGHT")) {
                            rightCount = (rightCount + 1) % 11;
                            if (rightCount == 0) {
                                rightCount = 1;
                            }
                            rightTextView.setText(String.valueOf(rightCount));
                            greenLayout.setRepeatCount(rightCount);
                        } else if (v.getTag().toString().equals("UP")) {
                            upCount = (upCount + 1) % 11;
                            if (upCount == 0) {
                                upCount = 1;
                            }
                            upTextView.setText(String.valueOf(upCount));
                            greenLayout.setRepeatCount(upCount);
                        } else if (v.getTag().toString().equals("DOWN")) {
                            downCount = (downCount + 1) % 11;
                            if (downCount == 0) {
                                downCount = 1;
                            }
                            downTextView.setText(String.valueOf(downCount));
                            greenLayout.setRepeatCount(downCount);
                        }
                        break;
                    // Saves the start point and returns true so this view keeps getting the move
                    // and up events of the gesture.
                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getX();
                        touchY = event.getY();
                        return true;
                    // A drag starts once the finger moves more than 80 px sideways, 50 px down or
                    // 60 px up. The start point is copied into final locals because the anonymous
                    // shadow builders capture it.
                    case MotionEvent.ACTION_MOVE:
                        final float xx = touchX;
                        final float yy = touchY;
                        if ((event.getX() - touchX) > 80 || (touchX - event.getX()) > 80 ||
                                (event.getY() - touchY) > 50 || (touchY - event.getY()) > 60) {
                            // Before each drag the tool's current value goes to greenLayout; arrow
                            // tools also send it to purpleLayout, so a drop into a function gets
                            // it too.
                            if (v.getTag().toString().equals("REPEAT")) {
                                greenLayout.setRepeatCount(repeatCount);
                                View.DragShadowBuilder myShadow20 = new View.DragShadowBuilder(getView().findViewById(R.id.repeat_btn)) {
                                    @Override
                                    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
                                        shadowSize.set(v.getWidth(), v.getHeight());
                                        shadowTouchPoint.set((int) xx, (int) yy + 40);
                                    }
                                };
                                getView().findViewById(R.id.repeat_btn).startDragAndDrop(dragData, myShadow20, getView().findViewById(R.id.repeat_btn), 0);
                            } else if (v.getTag().toString().equals("ROTATE")) {
                                greenLayout.setRepeatCount(rotateAngle);
                                View.DragShadowBuilder myShadow20 = new View.DragShadowBuilder(getView().findViewById(R.id.rotate_btn)) {
                                    @Override
                                    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
                                        shadowSize.set(v.getWidth(), v.getHeight());
                                        shadowTouchPoint.set((int) xx, (int) yy + 40);
                                    }
                                };
                                getView().findViewById(R.id.rotate_btn).startDragAndDrop(dragData, myShadow20, getView().findViewById(R.id.rotate_btn), 0);
                            } else if (v.getTag().toString().equals("MIRROR")) {
                                greenLayout.setRepeatCount(mirrorState);
                                View.DragShadowBuilder myShadow20 = new View.DragShadowBuilder(getView().findViewById(R.id.mirror_btn)) {
                                    @Override
                                    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
                                        shadowSize.set(v.getWidth(), v.getHeight());
                                        shadowTouchPoint.set((int) xx, (int) yy + 40);
                                    }
                                };
                                getView().findViewById(R.id.mirror_btn).startDragAndDrop(dragData, myShadow20, getView().findViewById(R.id.rotate_btn), 0);
                            } else if (v.getTag().toString().equals("LEFT")) {
                                greenLayout.setRepeatCount(leftCount);
                                purpleLayout.setRepeatCount(leftCount);
                                View.DragShadowBuilder myShadow20 = new View.DragShadowBuilder(getView().findViewById(R.id.left_button)) {
                                    @Override
                                    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
                                        shadowSize.set(v.getWidth(), v.getHeight());
                                        shadowTouchPoint.set((int) xx, (int) yy + 40);
                                    }
                                };
                                getView().findViewById(R.id.left_button).startDragAndDrop(dragData, myShadow20, getView().findViewById(R.id.left_button), 0);
                            } else if (v.getTag().toString().equals("UP")) {
                                greenLayout.setRepeatCount(upCount);
                                purpleLayout.setRepeatCount(upCount);
                                View.DragShadowBuilder myShadow20 = new View.DragShadowBuilder(getView().findViewById(R.id.up_button)) {
                                    @Override
                                    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
                                        shadowSize.set(v.getWidth(), v.getHeight());
                                        shadowTouchPoint.set((int) xx, (int) yy + 40);
                                    }
                                };
                                getView().findViewById(R.id.up_button).startDragAndDrop(dragData, myShadow20, getView().findViewById(R.id.up_button), 0);
                            } else if (v.getTag().toString().equals("DOWN")) {
                                greenLayout.setRepeatCount(downCount);
                                purpleLayout.setRepeatCount(downCount);
                                View.DragShadowBuilder myShadow20 = new View.DragShadowBuilder(getView().findViewById(R.id.down_button)) {
                                    @Override
                                    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
                                        shadowSize.set(v.getWidth(), v.getHeight());
                                        shadowTouchPoint.set((int) xx, (int) yy + 40);
                                    }
                                };
                                getView().findViewById(R.id.down_button).
                                        startDragAndDrop(dragData, myShadow20, getView().findViewById(R.id.down_button), 0);
                            } else if (v.getTag().toString().equals("RIGHT")) {
                                greenLayout.setRepeatCount(rightCount);
                                purpleLayout.setRepeatCount(rightCount);
                                View.DragShadowBuilder myShadow20 = new View.DragShadowBuilder(getView().findViewById(R.id.right_button)) {
                                    @Override
                                    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
                                        shadowSize.set(v.getWidth(), v.getHeight());
                                        shadowTouchPoint.set((int) xx, (int) yy + 40);
                                    }
                                };
                                getView().findViewById(R.id.right_button).startDragAndDrop(dragData, myShadow20, getView().findViewById(R.id.right_button), 0);
                            }
                        }
                        // Returns true for move events, whether or not a drag started, so the
                        // gesture keeps coming here.
                        return true;
                }
                break;

        }
        // Returned for tap-up on tools and after a drag starts for food and X icons.
        return false;
    }

    /**
     * pause the transitions and store the assignment progress if it is pending
     */
    @Override
    public void onPause() {
        // Pauses the reveal and drone transitions on the fragment view while it is not in the
        // foreground.
        super.onPause();
        pizzaProblemTransition.pause(getView());
        droneTransition.pause(getView());

        // If an assignment success is still pending, it is stored now and the flag cleared, so
        // progress is not lost when the screen is left.
        if (codingViewModel.getExercisesAssignment()) {
            boolean done = CommonKeyValueStore.getBoolean("assignmentDone");
            if (done) {
                codingViewModel.storeUserExerciseData(codingViewModel.getAssignmentData().getValue());
                CommonKeyValueStore.putBoolean("assignmentDone", false);
            }
        }
    }

    /**
     * destroy all data after closing Drone Game
     */
    @Override
    public void onDestroy() {
        // Pushes empty lists into the activity-scoped view model, so a new instance of this screen
        // does not replay the old program.
        super.onDestroy();
        solution.clear();
        function.clear();
        viewModel.setSolutionList(solution, function, functionX);
        viewModel.setpFuntion(new ArrayList<>());
        // Stops both idle animators and frees the media player's resources.
        if (droneXAnimator != null) droneXAnimator.cancel();
        if (droneYAnimator != null) droneYAnimator.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the default resume behavior.
        super.onResume();
    }
}
