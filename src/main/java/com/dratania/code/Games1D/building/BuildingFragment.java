/*
 * Runs a block-coding puzzle in which a target sequence of picture blocks is built up one block at
 * a time, and the player drags blocks into a main program row and a function row. Pressing play
 * sends both rows to the activity-scoped BuildingViewModel, whose observed solution list is then
 * stepped through and compared with the problem list index by index. Two transition listeners
 * drive these animations: each transition's end callback adds the next block and starts the next
 * transition. Both chains share the cursor field, so a reset must stop the problem chain before a
 * new run starts. Success and failure update progress, assignment data and analytics, and enable
 * the next button on success.
 */
package com.dratania.code.Games1D.building;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.dratania.code.Games1D.Block;
import com.dratania.code.Games1D.FunctionLayout;
import com.dratania.code.Games1D.PlayLayout;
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

public class BuildingFragment extends Fragment implements View.OnTouchListener {

    /**
     * One-based section number: the games lists are indexed with SECTION - 1, and encodeLevelId
     * receives it unchanged.
     */
    protected int SECTION = 2;
    // The burger game runs on this fragment with its own view model and last level.
    protected Class<? extends BuildingViewModel> viewModelClass = BuildingViewModel.class;
    protected CodingViewModel.LevelState lastLevel = CodingViewModel.LevelState.FIVE;
    private BuildingViewModel viewModel;
    private CodingViewModel codingViewModel;
    private int screenHeight;
    private int screenWidth;
    private LinearLayout problemLayout;
    private LinearLayout solutionLayout;
    private ScrollView solutionScrollView;
    private PlayLayout greenLayout;
    private FunctionLayout purpleLayout;
    ImageButton repeatButton, mirrorButton;
    private TextView repeatTextView;
    private View repeatButtonView, mirrorButtonView;

    ImageButton upButton;
    ImageButton bottomBunButton;
    ImageButton meatButton;
    ImageButton cheeseButton;
    ImageButton topBunButton;
    LottieAnimationView animationView;
    ImageButton lettuceButton;
    ImageButton tomatoButton;
    ImageButton nextButton;
    ImageButton resetButton;

    private Transition t;
    private Transition pt;
    /**
     * Blocks of the function row, copied from purpleLayout when play is pressed and read back when
     * analytics list the function's block ids.
     */
    private List<Block> function;
    /**
     * Blocks of the main program row as placed by the player; solutionCursor indexes this list
     * while a run is animated.
     */
    private List<Block> solution;
    MediaPlayer mediaPlayer;
    /**
     * Expanded integer sequence of the submitted program, one entry per executed step, compared
     * index by index with the problem list.
     */
    List<Integer> solution_ex;

    /**
     * Step index shared by the problem build-out chain and the solution run chain;
     * Integer.MAX_VALUE stops both chains, because neither end callback then matches a branch.
     */
    int cursor;
    /**
     * Repeat count shown on the repeat counter; it cycles through 1 to 8.
     */
    int repeatCount = 1;
    /**
     * One-based step count inside the block at solutionCursor when that block expands to several
     * steps; it is set back to 1 when the run moves to the next block.
     */
    int fCursor = 1;
    /**
     * Child index marked as wrong by the last run, or null; the next run clears that child's
     * background and padding.
     */
    Integer errorCursor = null;
    /**
     * Coordinates of the last ACTION_DOWN on the repeat control, used to tell a tap from a drag.
     */
    private float x = 0, y = 0;
    /**
     * Index of the program-row block that produced the current step; moveCursor places the overlay
     * on this child.
     */
    int solutionCursor;
    private Session mSession = new Session();
    /**
     * True until the current problem has been solved once, so level progress is stored at most
     * once per problem.
     */
    private boolean newProblem = true;
    private HorizontalProgressBar horizontal_ProgressBar;
    /**
     * Restart and wrong-attempt counters sent with the analytics events; both are cleared when a
     * problem is solved or when the next button is pressed.
     */
    private int restarts;
    private int wrontAttempts;
    private CardView toolsCardView;


    public static BuildingFragment newInstance() {
        return new BuildingFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.building_fragment, container, false);
    }

    /**
     * Finds the views, wires the buttons, the play action and the drag sources, prepares both
     * transitions and starts the session clock; the view models are only fetched later in
     * onActivityCreated, so these listeners may use them only once the user interacts.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Screen size in pixels; screenWidth is later passed to the overlay positioning in
        // moveCursor.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        solution = new ArrayList<>();
        function = new ArrayList<>();

        // The drop sound is played at the start of each animated block and rewound at each
        // transition end, so every step replays it from the beginning.
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.drop);
        mediaPlayer = MediaPlayer.create(getContext(), uri);

        problemLayout = view.findViewById(R.id.exercise);
        solutionLayout = view.findViewById(R.id.solution);
        bottomBunButton = (ImageButton) view.findViewById(R.id.bottombun_btn);
        meatButton = (ImageButton) view.findViewById(R.id.meat_btn);
        cheeseButton = (ImageButton) view.findViewById(R.id.cheese_btn);
        topBunButton = (ImageButton) view.findViewById(R.id.topbun_btn);
        animationView = view.findViewById(R.id.animation_view);
        tomatoButton = (ImageButton) view.findViewById(R.id.tomato_btn);
        lettuceButton = (ImageButton) view.findViewById(R.id.lettuce_btn);
        upButton = (ImageButton) view.findViewById(R.id.up_button);
        resetButton = (ImageButton) view.findViewById(R.id.reset_button);
        repeatButtonView = view.findViewById(R.id.repeat_btn_view);
        mirrorButtonView = view.findViewById(R.id.mirror_btn_view);
        repeatButton = view.findViewById(R.id.repeat_btn);
        mirrorButton = view.findViewById(R.id.mirror_btn);
        repeatTextView = view.findViewById(R.id.repeat_count_textview);

        greenLayout = view.findViewById(R.id.greenLayout);
        purpleLayout = greenLayout.getF1();

        nextButton = view.findViewById(R.id.forword_button);
        solutionScrollView = view.findViewById(R.id.solutionScrollView);

        horizontal_ProgressBar = view.findViewById(R.id.horizontal_ProgressBar);
        horizontal_ProgressBar.setHeight(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());

        LinearLayout gameLayout = view.findViewById(R.id.gameLayout);
        LinearLayout.LayoutParams paramsGameLayout = (LinearLayout.LayoutParams) gameLayout.getLayoutParams();
        // Pushes the game area below the status bar plus 60 dp.
        paramsGameLayout.setMargins(0, CommonUtils.getStatusBarHeight(getContext()) + Utils.dpToPx(60, getContext()), 0, 0);
        gameLayout.setLayoutParams(paramsGameLayout);

        // Next stays disabled until a success, and play stays disabled until the problem build-out
        // chain reaches the last problem block.
        nextButton.setEnabled(false);
        greenLayout.enablePlayButton(false);
        greenLayout.setClickListener(v -> {
            // A true result from validateSolution is handled as an invalid program: a toast is
            // shown and nothing is sent to the view model.
            if (greenLayout.validateSolution()){
                Toast.makeText(getContext(),"There is some problem in your solution, please check.", Toast.LENGTH_SHORT).show();
            } else {
                // The lists are copied out of the layouts before being handed over; the integer
                // list that then comes back through getSolutionList drives onSolutionUpdated.
                solution = greenLayout.getSolution();
                function = purpleLayout.getList();
                viewModel.setSolutionList(solution, function);
                CommonUtils.isStopAnimate(greenLayout.getPlayButtonView());
            }
        });
        upButton.setOnClickListener(e -> {
            Navigation.findNavController(getView()).navigateUp();
        });

        // Logs a level start under the current level's encoded id (ordinal + 1), clears the board,
        // then sets the current level again on the view model.
        resetButton.setOnClickListener(e -> {
            CommonUtils.isStopAnimate(greenLayout.getPlayButtonView());
            AnalyticsHelper.kEventLevelStart(getContext(), CommonKeyValueStore.getUserId(),
                    Utils.encodeLevelId(9, SECTION, viewModel.getLevel().getValue().ordinal() + 1),
                    viewModel.getLevel().getValue().ordinal() , CommonUtils.getLocalTime());

            reset();
            viewModel.setLevel(viewModel.getLevel().getValue());
        });

        // In assignment mode, next only refreshes the progress bar and triggers reset for another
        // exercise; otherwise it clears the counters and decides whether to advance the level.
        nextButton.setOnClickListener(e -> {
            if (codingViewModel.getExercisesAssignment()) {
                onGameUpdated(codingViewModel.getGames().getValue());
                resetButton.performClick();
            } else {
                restarts = 0;
                wrontAttempts = 0;
                reset();
                // The last level wraps to ONE. Otherwise the level advances once its trials are
                // done.
                if (viewModel.getLevel().getValue() == lastLevel) {
                    viewModel.setLevel(CodingViewModel.LevelState.ONE);
                    return;
                }
                // The current level's record is the game at index 8, section SECTION - 1, at the
                // current level's ordinal; for example, level THREE with SECTION 2 reads
                // getLevelsList().get(2) of section 1.
                Game.Section.Level level = codingViewModel.getGames().getValue().get(8).getSections().get(SECTION -1).getLevelsList().get(viewModel.getLevel().getValue().ordinal());
                // The level advances only once its successful trials reach its trial count, for
                // example 5 of 5; otherwise, for example at 3 of 5, reset is triggered to play the
                // same level again.
                if (level.getTrials() <= level.getSuccessfulTrials()) {
                    viewModel.setLevel(CodingViewModel.LevelState.values()[viewModel.getLevel().getValue().ordinal() + 1]);
                    onGameUpdated(codingViewModel.getGames().getValue());
                    AnalyticsHelper.kEventLevelUp(getContext(), CommonKeyValueStore.getUserId(),
                            Utils.encodeLevelId(9, SECTION, viewModel.getLevel().getValue().ordinal() + 1), CommonUtils.getLocalTime());
                } else {
                    resetButton.performClick();
                }

            }

        });


        // Each block button goes through onTouch, which uses the view's tag to choose the drag
        // behaviour.
        bottomBunButton.setOnTouchListener(this);
        meatButton.setOnTouchListener(this);
        cheeseButton.setOnTouchListener(this);
        topBunButton.setOnTouchListener(this);
        lettuceButton.setOnTouchListener(this);
        tomatoButton.setOnTouchListener(this);
        mirrorButton.setOnTouchListener(this);
        repeatTextView.setOnTouchListener(this);

        // Both transitions must exist before any problem or solution list is observed, because
        // those handlers start them.
        initTransacion();


        // The start time is cut down to an int before it is converted, and the analytics duration
        // strings use the seconds part.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));


    }

    /**
     * Assignment data is sent here only when onSuccess has set the assignmentDone flag and no
     * later send has cleared it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (codingViewModel.getExercisesAssignment() && CommonKeyValueStore.getBoolean("assignmentDone")) {
            codingViewModel.storeUserExerciseData(codingViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
    }

    /**
     * Fetches the view models, subscribes to them and sets the initial progress bar; any exception
     * in this setup navigates up, leaving the screen.
     */
    @Override
    public void
    onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Both view models are scoped to the activity, so they are shared with other fragments
            // of that activity and outlive this view.
            viewModel = ViewModelProviders.of(getActivity()).get(viewModelClass);
            codingViewModel = ViewModelProviders.of(getActivity()).get(CodingViewModel.class);

            subscribeViewModel();

            // Progress is the percentage of successful trials in the current level; for example, 3
            // successful of 5 trials gives 60.
            double totalTrails= codingViewModel.getGames().getValue().get(8).getSections().get(SECTION - 1).getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getTrials();
            double successfulTrails = codingViewModel.getGames().getValue().get(8).getSections().get(SECTION - 1).getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getSuccessfulTrials();
            horizontal_ProgressBar.setProgress((int) ((successfulTrails / totalTrails) * 100));
            // The game-opened event is logged only when codingViewModel.getTeacherTestGame() is
            // false.
            if (!codingViewModel.getTeacherTestGame()) {
                AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), 9, SECTION, viewModel.getLevel().getValue().ordinal() +1);
            }
        } catch (Exception e) {
            Navigation.findNavController(getView()).navigateUp();
        }
    }

    /**
     * Builds the two transitions from the same resource: t animates the solution run at its
     * default duration, and pt animates the problem build-out at 200 ms per block.
     */
    public void initTransacion() {
        t = TransitionInflater.from(getContext()).inflateTransition(R.transition.burger_transition);
        pt = TransitionInflater.from(getContext()).inflateTransition(R.transition.burger_transition);
        pt.setDuration(200);
        // Each end of t advances the run by one step and starts the next step through
        // onCursorUpdated; when every step is done, success or failure is chosen from the lengths.
        t.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {

                // The sound plays only while the cursor has not passed the expanded solution.
                if (cursor <= solution_ex.size()) {
                    mediaPlayer.start();
                }

            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (getContext() == null)
                    return;

                // The sound is paused and rewound here so the next step starts it from the
                // beginning.
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);

                // The step at cursor is checked and shown, and then the block cursors are moved to
                // the block that produced the next step.
                if (cursor < solution_ex.size()) {
                    onCursorUpdated(cursor);
                    cursor++;
                    // 7 is the repeat block
                    if (solutionCursor < solution.size() && solution.get(solutionCursor).getId() == 7) {
                        // A block with id 7 spans function.size() times its repeat count in steps;
                        // with 2 function blocks and a count of 3, fCursor goes from 1 to 6 and at
                        // 6 the run moves to the next block.
                        if (fCursor >= (function.size() * ((Block.RepeatBlock) solution.get(solutionCursor)).getCount())) {
                            solutionCursor++;
                            fCursor = 1;
                        } else {
                            fCursor++;
                        }
                    } else if (solutionCursor < solution.size() && solution.get(solutionCursor).getId() == 8) {
                        // A block with id 8 spans function.size() steps once, so fCursor counts up
                        // to the function's length before solutionCursor moves on.
                        if (fCursor >= (function.size())) {
                            solutionCursor++;
                            fCursor = 1;
                        } else {
                            fCursor++;
                        }

                    } else
                        solutionCursor++;


                } else if (cursor == solution_ex.size() && solution_ex.size() == viewModel.getProblemList().getValue().size()) {
                    // All steps matched and the lengths are equal, so the program solved the
                    // problem.
                    greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
                    onSuccess();
                } else if (cursor == solution_ex.size() && solution_ex.size() < viewModel.getProblemList().getValue().size()) {
                    // All steps matched but the solution ended before the problem did, so the run
                    // counts as a failure; a solution longer than the problem fails earlier,
                    // inside onCursorUpdated.
                    solutionLayout.setBackgroundColor(getResources().getColor(R.color.danger));
                    solutionScrollView.setBackgroundColor(getResources().getColor(R.color.danger));
                    onFailure();
                }
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        });

        // Each end of pt adds the next problem block, and after the last block it enables play, so
        // play is only enabled after the problem has been fully drawn.
        pt.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                // As with t, the sound plays only while the cursor has not passed the problem
                // list.
                if (cursor <= viewModel.getProblemList().getValue().size()) {
                    mediaPlayer.start();
                }
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                // A build-out step can end after the fragment has detached, when the player is
                // already released.
                if (getContext() == null)
                    return;

                // The problem list size is read on every callback because the view model can
                // replace the list when the level changes.
                int psize = viewModel.getProblemList().getValue().size();


                mediaPlayer.pause();
                mediaPlayer.seekTo(0);

                if (cursor < psize) {
                    onProblemCursorUpdated(cursor);
                    cursor++;
                } else if (cursor == viewModel.getProblemList().getValue().size()) {
                    // The build-out is complete, so the player may run a program.
                    greenLayout.enablePlayButton(true);
                }


            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        });
    }

    /**
     * The level is copied from codingViewModel before the observers are attached, so the level
     * observer receives that value once the view lifecycle becomes active; the observers are bound
     * to the view lifecycle and end when the view is destroyed.
     */
    public void subscribeViewModel() {
        viewModel.setLevel(codingViewModel.getLevel().getValue());
        viewModel.getLevel().observe(getViewLifecycleOwner(), this::onLevelSelected);
        viewModel.getGameState().observe(getViewLifecycleOwner(), this::onGameStateUpdated);
        viewModel.getProblemList().observe(getViewLifecycleOwner(), this::onProblemUpdated);
        viewModel.getSolutionList().observe(getViewLifecycleOwner(), this::onSolutionUpdated);
        codingViewModel.getGames().observe(getViewLifecycleOwner(), this::onGameUpdated);
        codingViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(), this::assignmentProgressUpdated);
    }

    /**
     * The flag stays set while the assignment progress has not been reported as sent, so onPause
     * sends it again; a true isSent clears it.
     */
    private void assignmentProgressUpdated(Boolean isSent) {
        CommonKeyValueStore.putBoolean("assignmentDone", !isSent);
    }

    /**
     * Refreshes the progress bar: in assignment mode from the number of completed exercises,
     * otherwise from the current level's trial counts.
     */
    public void onGameUpdated(List<Game> games) {
        if (codingViewModel.getExercisesAssignment()) {
            // Assignment progress is this user's timestamp count over the required exercise count;
            // 2 of 4 gives 50.
            int totalExercises = ((Assignmentsdata)codingViewModel.getAssignmentData().getValue()).getNumber_of_exercises();
            float progress = 0;
            try {
                // A missing progress map or user entry throws NullPointerException, which leaves
                // the progress at 0.
                int successfulExercises = ((Assignmentsdata) codingViewModel.getAssignmentData().getValue()).getProgressList().get(CommonKeyValueStore.getUsername()).size();
                progress = (float)successfulExercises / totalExercises * 100;
            } catch (NullPointerException e) {

            }
            horizontal_ProgressBar.setProgress((int) progress);
        } else {
            // Same ratio as in onActivityCreated, taken from the freshly observed games list
            // instead of the stored value.
            double successfulTrails = games.get(8).getSections().get(SECTION - 1).getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getSuccessfulTrials();
            double totalTrails= games.get(8).getSections().get(SECTION - 1).getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getTrials();
            double level = (successfulTrails / totalTrails) * 100;
            horizontal_ProgressBar.setProgress((int) level);
        }
    }

    /**
     * Shows the execution overlay on the program-row child at solutionCursor; the overlay stays
     * hidden by the caller's earlier reset when no such child exists.
     */
    public void moveCursor() {
        greenLayout.getOverlayView().setVisibility(View.VISIBLE);

        // getChildAt returns null once solutionCursor runs past the last block, which ends the
        // method without moving the overlay.
        View view = greenLayout.getPlayLayout().getChildAt(solutionCursor);


        if (view == null) {
            return;
        }

        if (solutionCursor >= 0 ) {
            // The overlay is placed a quarter of the block's width into the block and receives the
            // block's index.
            greenLayout.setOverlayViewPos(view.getX() + view.getWidth() / 4, screenWidth, view.getWidth(),
                    solutionCursor);
            // The block's tag and fCursor let the overlay reflect the current step within a block
            // that spans several steps.
            greenLayout.setOverlayImageDuringExecution(view.getTag().toString(), solutionCursor, fCursor);
        }
    }

    /**
     * RESET only clears the board; NEXT clears it, advances to the following level and clears the
     * state.
     */
    private void onGameStateUpdated(BuildingViewModel.GameState state) {
        if (state == BuildingViewModel.GameState.RESET) {
            reset();

        } else if (state == BuildingViewModel.GameState.NEXT) {
            reset();
            // reset has already cut the problem layout down to its last two children, so this call
            // removes no further views.
            problemLayout.removeViews(0, problemLayout.getChildCount() -2);
            viewModel.setLevel(CodingViewModel.LevelState.values()[viewModel.getLevel().getValue().ordinal() + 1]);
            // Clearing the state stops a NEXT that is delivered again from advancing a second
            // level.
            viewModel.setGameState(null);
        }
    }

    /**
     * Returns the board to its empty state: stops the build-out chain, clears both rows and both
     * block lists, hides the overlays, disables next and play, and restores the default colors.
     */
    public void reset() {
        newProblem = true;
        // Moving the cursor past the end before ending pending transitions on the problem layout
        // stops the build-out chain, so no stale end callback adds blocks after the reset.
        cursor = Integer.MAX_VALUE;
        TransitionManager.endTransitions(problemLayout);

        // Play is disabled until a new problem build-out reaches its end and enables it again.
        greenLayout.enablePlayButton(false);
        greenLayout.reset();
        greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
        purpleLayout.reset();
        solution.clear();
        function.clear();

        greenLayout.getOverlayView().setVisibility(View.GONE);
        purpleLayout.getOverlayView().setVisibility(View.GONE);

        nextButton.setEnabled(false);
        nextButton.setBackgroundTintList(null);
        // Blocks are always inserted at index 0, so removing all but the last two children deletes
        // every added block and keeps the two trailing children.
        solutionLayout.removeViews(0, solutionLayout.getChildCount() -2);
        problemLayout.removeViews(0, problemLayout.getChildCount() -2);
        this.solutionLayout.setBackgroundColor(getResources().getColor(R.color.colorSolution));
        solutionScrollView.setBackgroundColor(getResources().getColor(R.color.colorSolution));
    }

    /**
     * Starts a run of a new expanded solution: clears the marks of the previous run, resets the
     * cursors, shows the first step directly and leaves the remaining steps to the end callbacks
     * of t.
     */
    private void onSolutionUpdated(List<Integer> solutionList) {
        this.solutionLayout.setBackgroundColor(getResources().getColor(R.color.colorSolution));
        solutionScrollView.setBackgroundColor(getResources().getColor(R.color.colorSolution));
        // The program row is scrolled back to its start so the overlay begins at the first block.
        greenLayout.getPlayScrollView().setScrollX(0);
        LinearLayout mainLayout = greenLayout.getPlayLayout();

        // An empty expansion starts no run.
        if (solutionList.size() == 0)
            return;
        // Clears the highlight left on the child that failed in the previous run.
        if (errorCursor != null && mainLayout.getChildAt(errorCursor) != null) {
            View b = mainLayout.getChildAt(errorCursor);
            b.setBackgroundColor(Color.TRANSPARENT);
            b.setPadding(0, 0, 0, 0);
        }

        solution_ex = solutionList;

        // Also clears the child just before the previous run's solutionCursor.
        if (solutionCursor > 0 && mainLayout.getChildCount() > solutionCursor - 1) {
            View b = mainLayout.getChildAt(solutionCursor - 1);
            b.setBackgroundColor(Color.TRANSPARENT);
            b.setPadding(0, 0, 0, 0);
        }

        errorCursor = null;

        // The cursors are reset before moveCursor so the overlay starts on the first block at its
        // first step.
        cursor = 0;
        solutionCursor = 0;
        fCursor = 1;
        solutionLayout.removeViews(0, solutionLayout.getChildCount() -2);
        moveCursor();

        // Only the first step is checked here; if it matches, the transition t starts and its end
        // callback carries the run forward, and if it does not, no transition starts and the run
        // stops at step 0.
        if (viewModel.getProblemList().getValue().get(cursor) == solution_ex.get(cursor)) {
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
            TransitionManager.beginDelayedTransition(solutionLayout, t);
            mediaPlayer.start();
            this.solutionLayout.addView(getComponent(solutionList.get(cursor), cursor), 0);
        } else {
            errorCursor = cursor;

            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            greenLayout.setPlayButtonColor(R.color.danger);
            this.solutionLayout.setBackgroundColor(getResources().getColor(R.color.danger));
            solutionScrollView.setBackgroundColor(getResources().getColor(R.color.danger));
            onFailure();
        }
        // cursor becomes 1 here, so the first end of t checks step 1.
        cursor = ++cursor;

        // For a block that spans several steps (ids 7 and 8), only fCursor moves and
        // solutionCursor stays on it; any other block is finished after one step.
        if (solution.get(solutionCursor).getId() == 7 || solution.get(solutionCursor).getId() == 8) {
            fCursor++;
        } else {
            solutionCursor++;
        }

    }

    /**
     * Checks and shows the step at cursor; id is the same index and selects the value that is
     * drawn.
     */
    public void onCursorUpdated(int id) {
        if (getContext() == null)
            return;

        moveCursor();
        // The size check makes any step past the end of the problem a mismatch, so a solution
        // longer than the problem fails here.
        if (viewModel.getProblemList().getValue().size() > cursor && viewModel.getProblemList().getValue().get(cursor) == solution_ex.get(cursor)) {
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
            TransitionManager.beginDelayedTransition(solutionLayout, t);
            // Starting t again before adding the view makes its end callback run the next step.
            solutionLayout.addView(getComponent(solution_ex.get(id), id), 0);
        } else {
            // On a mismatch no transition starts, so the run stops at this step.
            errorCursor = cursor;
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            greenLayout.setPlayButtonColor(R.color.danger);

            solutionLayout.setBackgroundColor(getResources().getColor(R.color.danger));
            solutionScrollView.setBackgroundColor(getResources().getColor(R.color.danger));
            onFailure();
        }
    }

    /**
     * Adds the problem block at id under the transition pt, whose end callback then adds the block
     * after it.
     */
    public void onProblemCursorUpdated(int id) {
        if (getContext() == null)
            return;
        // The check uses cursor rather than id, which are the same value when called from the end
        // callback of pt.
        if (viewModel.getProblemList().getValue().size() > cursor) {
            TransitionManager.beginDelayedTransition(problemLayout, pt);
            problemLayout.addView(getComponent(viewModel.getProblemList().getValue().get(id), id), 0);
        }
    }

    /**
     * Applies the block limits of both rows for the new problem and starts the build-out with the
     * first block after a 100 ms delay; later blocks are added by the end callbacks of pt.
     */
    private void onProblemUpdated(List<Integer> problemList) {
        greenLayout.setLimit(viewModel.getpLimit());
        purpleLayout.setLimit(viewModel.getfLimit());
        // The Handler is created without a looper argument, so the delayed task runs on the thread
        // that delivers this callback.
        new Handler().postDelayed(
                () -> {
                    cursor = 0;
                    TransitionManager.beginDelayedTransition(problemLayout, pt);
                    mediaPlayer.start();
                    // Inserting at index 0 places each new block before the earlier ones, ahead of
                    // the two trailing children that reset keeps.
                    problemLayout.addView(getComponent(problemList.get(cursor), cursor), 0);
                    cursor = ++cursor;

                }, 100);
    }

    /**
     * On every level the function row and both the mirror and repeat controls are shown; the level
     * value itself is not used here.
     */
    public void onLevelSelected(CodingViewModel.LevelState state) {
        purpleLayout.hide(false);
        mirrorButtonView.setVisibility(View.VISIBLE);
        repeatButtonView.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a block id to its picture: ids 1 to 6 each have their own drawable, and any other id
     * shows the drawable of id 1.
     */
    public ImageView getComponent(int id, int ymargin) {

        ImageView imageView = new ImageView(getContext());

        switch (id) {
            case 1:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_rect_windows));
                break;
            case 2:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_square_windows));
                break;
            case 3:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_fitness));
                break;
            case 4:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_apartment));
                break;
            case 5:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_garden));
                break;
            case 6:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_area));
                break;
            default:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_rect_windows));
                break;
        }
        return imageView;
    }

    /**
     * Handles a solved problem in one of two ways: assignment mode records a timestamped
     * completion and leaves once enough exercises are done, and level mode logs the completion,
     * stores progress and may ask for a review.
     */
    public void onSuccess() {

        CommonUtils.animations(animationView, getActivity(), true);
        if (codingViewModel.getExercisesAssignment()) {
            // The stored assignment list is searched for the entry with the current assignment id,
            // so the updated data can replace it in storage.
            ArrayList<Assignmentsdata> assignmentsdataList = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            int assignmentIndex = -1;
            for (int i = 0; i < assignmentsdataList.size(); i++) {
                if (assignmentsdataList.get(i).getAssignmentId().equals(codingViewModel.getAssignmentData().getValue().getAssignmentId())) {
                    assignmentIndex = i;
                    break;
                }
            }

            // Each success adds a timestamp under the current username, creating the map or the
            // user's list on first use.
            Map<String, List<String>> progressMap = codingViewModel.getAssignmentData().getValue().getProgressList();
            if (progressMap == null) {
                progressMap = new HashMap<>();
                List<String> timestamp = new ArrayList<>();
                timestamp.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressMap.put(CommonKeyValueStore.getUsername(), timestamp);
            } else if (progressMap.get(CommonKeyValueStore.getUsername()) == null) {
                List<String> timeStamp = new ArrayList<>();
                timeStamp.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressMap.put(CommonKeyValueStore.getUsername(), timeStamp);
            } else {
                progressMap.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
            }
            codingViewModel.getAssignmentData().getValue().setProgressList(progressMap);
            // The updated assignment replaces its stored entry, and the assignmentDone flag set
            // next marks the data as still to be sent.
            assignmentsdataList.set(assignmentIndex, codingViewModel.getAssignmentData().getValue());

            // For exercise assignments - store the assignment data with current timestamp
            CommonKeyValueStore.putBoolean("assignmentDone", true); // To indicate something is changed in assignment data (progressList)
            CommonKeyValueStore.putListObject(Constants.assignments, assignmentsdataList);
            // Completed exercises are this user's timestamp count; with 3 required, the 1st and
            // 2nd success enable next and the 3rd sends the data and navigates up.
            int successfulAssignments = assignmentsdataList.get(assignmentIndex).getProgressList().get(CommonKeyValueStore.getUsername()).size();
            if (successfulAssignments < assignmentsdataList.get(assignmentIndex).getNumber_of_exercises()) {
                restarts = 0;
                wrontAttempts = 0;
                nextButton.setEnabled(true);
                greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
                nextButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPlaySelected));
                solutionLayout.setBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
                solutionScrollView.setBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
                newProblem = false;
            } else {
                codingViewModel.storeUserExerciseData(codingViewModel.getAssignmentData().getValue());
                Navigation.findNavController(getView()).navigateUp();
            }

        } else {
            // Duration fields are h:m:s built from the difference in seconds; a difference of 3725
            // gives "1:2:5".
            mSession.setEndTime((int) System.currentTimeMillis());
            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

            // Only the function's block ids are logged, in order.
            List<Integer> function_blocks = new ArrayList<>();
            for (Block block: function) function_blocks.add(block.getId());
            AnalyticsHelper.logExerciseCompleted(getContext(),
                    Utils.encodeLevelId(9, SECTION, viewModel.getLevel().getValue().ordinal() + 1),
                    CommonKeyValueStore.getUserId(),
                    codingViewModel.getLevelSuccessfulTrials(),
                    CommonUtils.getCurrentHour(),
                    CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                    viewModel.getProblemList().getValue().toString(),
                    viewModel.getSolutionList().getValue().toString(),
                    function_blocks.toString(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    wrontAttempts, restarts);

            // The session clock restarts so the next problem's timing begins now.
            mSession.initstartTimeSession(0,0,0,0);
            mSession.setStartTime((int) System.currentTimeMillis());
            mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
            mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));

            nextButton.setEnabled(true);
            nextButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPlaySelected));
            solutionLayout.setBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            solutionScrollView.setBackgroundColor(getResources().getColor(R.color.colorPlaySelected));

            if (newProblem) // Store progress only once per problem
                viewModel.storeUserProgress(viewModel.getLevel().getValue(), codingViewModel.getUsername());
            // newProblem is cleared after the check, so a replay of the same solved problem does
            // not store progress again.
            newProblem = false;
            wrontAttempts = 0;
            restarts = 0;

            // A review request is made whenever the successful trial count is a multiple of 40,
            // for example 40 or 80, and no review is recorded yet.
            if (codingViewModel.getSuccessfulTrials() % 40 == 0 && !CommonKeyValueStore.getReview()) {
                Review mReview = new Review(getActivity(), getActivity());
                mReview.getReviewInfo();
            }
        }
    }

    /**
     * Records a failed run: sets the end time, counts one more wrong attempt, turns the solution
     * area red and logs the failure with the same fields as a completion.
     */
    public void onFailure() {
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        wrontAttempts++;

        solutionLayout.setBackgroundColor(getResources().getColor(R.color.danger));
        solutionScrollView.setBackgroundColor(getResources().getColor(R.color.danger));

        List<Integer> function_blocks = new ArrayList<>();
        for (Block block: function) function_blocks.add(block.getId());

        AnalyticsHelper.logExerciseFailed(getContext(),
                Utils.encodeLevelId(9, SECTION, viewModel.getLevel().getValue().ordinal() + 1),
                CommonKeyValueStore.getUserId(),
                codingViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(),
                CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                viewModel.getProblemList().getValue().toString(),
                viewModel.getSolutionList().getValue().toString(),
                function_blocks.toString(),
                null,
                null,
                null,
                null,
                null,
                wrontAttempts);

    }


    /**
     * Starts a drag for the block buttons, and for the repeat control tells a tap, which changes
     * the count, from a drag, which moves the repeat button.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionevent) {

        // The drag data carries the view's tag as both label and plain text.
        ClipData.Item item = new ClipData.Item(v.getTag().toString());
        ClipData dragData = new ClipData(v.getTag().toString(),
                new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                item);

        String tag = v.getTag().toString();
        switch (tag) {

            // Any of these tags starts a drag at once with the touched view as its local state;
            // the event is not consumed, so false is returned.
            case "TOP_BUN":
            case "BOTTOM_BUN":
            case "MEAT":
            case "CHEESE":
            case "TOMATO":
            case "LETTUCE":
            case "RECT_WINDOWS":
            case "SQUARE_WINDOWS":
            case "FITNESS":
            case "GARDEN":
            case "APARTMENT":
            case "PLAY_AREA":
            case "MIRROR":
            case "IC_REPEAT":
                try {
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v) {
                        @Override
                        public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                            // The play button animation starts when the drag shadow is built.
                            CommonUtils.verticalPlayButtonAnimation(greenLayout.getPlayButtonView(), getActivity());
                            outShadowSize.set(v.getWidth(), v.getHeight());
                            // The touch point is 40 px below the finger so the shadow appears
                            // slightly above it.
                            outShadowTouchPoint.set((int) motionevent.getX(), (int) motionevent.getY() + 40);
                        }
                    };
                    v.startDragAndDrop(dragData, shadowBuilder, v, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "REPEAT":

                // ACTION_DOWN must return true, or the view receives no later MOVE or UP events
                // for this gesture.
                switch (motionevent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        x = motionevent.getX();
                        y = motionevent.getY();
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        // Each tap moves the count forward, wrapping from 8 back to 1: 8 becomes 9
                        // % 9 = 0, which is replaced by 1.
                        repeatCount = ++repeatCount % 9;
                        if (repeatCount == 0)
                            repeatCount = 1;
                        repeatTextView.setText(String.valueOf(repeatCount));
                        // The program row gets the new count.
                        greenLayout.setRepeatCount(repeatCount);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // The drag starts only when the finger has moved more than 80 px sideways,
                        // more than 50 px down or more than 60 px up from the touch-down point;
                        // smaller moves keep the gesture a tap.
                        if (motionevent.getX() - x > 80 || x - motionevent.getX() > 80
                                || motionevent.getY() - y > 50 || y - motionevent.getY() > 60)
                        {
                            // The shadow is built from the repeat button even though the touch
                            // came from this control, and is anchored at the touch-down point 40
                            // px lower.
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(getView().findViewById(R.id.repeat_btn)) {
                                @Override
                                public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                                    outShadowSize.set(v.getWidth(), v.getHeight());
                                    outShadowTouchPoint.set((int) x, (int) y + 40);
                                }
                            };
                            // Start the drag.
                            getView().findViewById(R.id.repeat_btn).startDragAndDrop(dragData, shadowBuilder, getView().findViewById(R.id.repeat_btn), 0);
                        }
                        // Consuming the move keeps the remaining events of this gesture coming to
                        // this listener.
                        return true;
                    }
                }
                break;
        }

        // Tags that are not listed, and the ACTION_UP of the repeat control, return false.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The end callbacks check getContext() so that no transition ending after this point uses
        // the released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Clears the block lists and passes the empty lists, and an empty function list, to the
     * activity-scoped view model, so those lists hold no blocks from this fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        solution.clear();
        function.clear();
        viewModel.setSolutionList(solution, function);
        viewModel.setpFuntion(new ArrayList<>());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
