/*
 * Runs a grid-drawing puzzle. The fragment draws a target grid of coloured cells, lets the user
 * drag blocks into a main program and several function layouts, and then replays the executed
 * steps one cell at a time, checking each step's colour against the target. onActivityCreated gets
 * the activity-scoped view models, and subscribeViewModel observes the level, problem, solution
 * and game data. The Play button sends the layouts' lists to the view model, and its solution list
 * arrives in onSolutionUpdated. Each solutionTransition end calls onCursorUpdated, which begins
 * the next transition, so the replay drives itself through the shared fields cursor,
 * solutionCursor, fCursor and solution_temp until onSuccess, the overflow marker or onFailure ends
 * it.
 */
package com.dratania.code.AlgoArt;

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
import android.view.WindowManager;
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
import com.dratania.code.Dialog.DialogAlgo;
import com.dratania.code.Games2D.Block;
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
 * Every palette control registers this fragment as its touch listener, and onTouch uses the view's
 * tag to choose between starting a drag at once and cycling a counter.
 */
public class AlgoFragment extends Fragment implements View.OnTouchListener {
    private AlgoViewModel viewModel;
    private CodingViewModel codingViewModel;
    private PlayLayout greenLayout ;


    /**
     * Marker shown outside the grid when the program's cursor leaves it; child 0 is the only slot
     * addOverflowBlock replaces.
     */
    private RelativeLayout overFlowView ;
    private Transition solutionTransition;
    private Transition problemTransition;
    /**
     * Drop sound, started for each placed cell and paused and rewound at every transition end;
     * onDestroyView releases it.
     */
    private MediaPlayer mediaPlayer ;
    /**
     * Used 1-based in analytics level ids and as SECTION-1 to index the section list of game index
     * 8.
     */
    private static int  SECTION = 5;

    private ImageButton redButton ;
    private ImageButton xButton ;
    private ImageButton repeatButton ;
    private ImageButton rotateButton ;
    private ImageButton mirrorButton ;
    private ImageButton leftButton ;
    private ImageButton rightButton ;
    private ImageButton upButton ;
    private ImageButton downButton ;

    private CardView repeatButtonView ;
    private CardView mirrorButtonView ;
    private GridLayout problemLayout ;
    private ImageButton backButton ;
    private ImageButton greenButton ;
    private ImageButton bulb_btn;
    private ImageButton yellowButton ;
    private ImageButton blueButton ;
    private ImageButton resetButton ;
    private ImageButton nextButton ;
    private CardView toolsCardView;
    private int screenHeight ;
    private  int screenWidth ;
    private FunctionLayout purpleLayout ;
    private FunctionXLayout fxLayout ;
    private Function2Layout f2Layout ;
    private Function3Layout f3Layout ;
    private Function4Layout f4Layout ;
    private Function5Layout f5Layout ;
    private TextView repeatTextView , rotateTextView, leftTextView,rightTextView,upTextView,downTextView;
    private ImageView overFlowImage1 , overFlowImage2  ;
    private TextView overFlowSteps1 , overFlowSteps2 ;
    private LinearLayout overFlowInfo1 , overFlowInfo2  ;
    private HorizontalProgressBar horizontal_ProgressBar;
    /**
     * Block lists read from the main program and each function layout when Play is pressed;
     * onSuccess and onFailure log their ids.
     */
    private List<Block> solution;
    private List<Block> function ;
    private List<Block>fx ;
    private List<Block> function2 ;
    private List<Block> f3 ;
    private List<Block> f4 ;
    private List<Block> f5 ;
    /**
     * 1-based step inside the function call at solutionCursor; it returns to 1 each time
     * solutionCursor moves on.
     */
    int fCursor = 1;
    /**
     * Index of the next step in solution_ex; the problem-grid transition listener also reads it.
     */
    int cursor;
    /**
     * Index into solution of the main-program block the overlay highlights.
     */
    int solutionCursor;
    /**
     * Values shown on the counter controls: repeat cycles 1..8, rotate 90/180/270, the four
     * directions 1..9 and mirror 0/1.
     */
    int repeatCount = 1;
    int rotateAngle = 90 ;
    int  leftCount = 1 ;
    int  upCount = 1 ;
    int downCount = 1;
    int rightCount = 1 ;
    int mirrorState = 0 ;

    /**
     * Pixel side of one grid cell, set by onLevelSelected and used by every cell and piece view.
     */
    private int size ;
    /**
     * Step index of the latest wrong step; the next replay uses it as a play-layout child index to
     * clear that child's highlight.
     */
    private Integer errorCursor = null;
    /**
     * Finger position at ACTION_DOWN, used as the drag threshold origin and as the shadow touch
     * point.
     */
    private float x = 0  , y = 0 ;
    /**
     * Once set during a replay it stays set, so every later step takes the wrong-step branch.
     */
    private boolean error ;
    private int errorCount = 0 ;
    /**
     * Ensures progress is stored only on the first success after reset sets this to true.
     */
    private boolean newProblem = true ;
    /**
     * Pieces placed on the grid during the current replay, so clearBoard can remove exactly those
     * views.
     */
    private List<Block> solution_temp;
    private List<Block> solution_ex;
    /**
     * Count of wrong steps logged since the last success or Next press, sent with analytics.
     */
    private int wrontAttempts ;
    private int restarts ;
    private Session mSession = new Session() ;




    public static AlgoFragment newInstance() {
        return new AlgoFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.algo_fragment, container, false);
        return rootView;
    }

    /**
     * Binds the views and wires the listeners. It runs before onActivityCreated, so no view model
     * is read here except inside click handlers.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // onLevelSelected recomputes this with a 315 dp reserve before it is used for cell size.
        screenHeight = displayMetrics.heightPixels - Utils.dpToPx(380, getContext());
        screenWidth = displayMetrics.widthPixels;
        solution = new ArrayList<>();
        solution_temp = new ArrayList<>();
        function = new ArrayList<>();
        function2 = new ArrayList<>();
        Uri path = Uri.parse("android.resource://"+getContext().getPackageName()+"/" + R.raw.drop_s);

        mediaPlayer = MediaPlayer.create(getContext(), path);
        problemLayout = view.findViewById(R.id.exercise);
        redButton = view.findViewById(R.id.red_btn);
        greenButton = view.findViewById(R.id.green_btn);
        yellowButton = view.findViewById(R.id.yellow_btn);
        blueButton = view.findViewById(R.id.blue_btn);
        animationView = view.findViewById(R.id.animation_view);
        xButton = view.findViewById(R.id.x_btn);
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
        // The function layouts belong to greenLayout and are fetched once, so these references
        // stay fixed for the view's life.
        purpleLayout = greenLayout.getF1();
        fxLayout = greenLayout.getFx();
        f2Layout = greenLayout.getF2();
        f3Layout = greenLayout.getF3();
        f4Layout = greenLayout.getF4();
        f5Layout = greenLayout.getF5();
        nextButton = view.findViewById(R.id.forword_button);
        overFlowSteps1 = view.findViewById(R.id.overFlowSteps1);
        overFlowSteps2 = view.findViewById(R.id.overFlowSteps2);
        overFlowImage1 = view.findViewById(R.id.overFlowImage1);
        overFlowImage2 = view.findViewById(R.id.overFlowImage2);
        overFlowInfo1 = view.findViewById(R.id.overFlowInfo1);
        overFlowInfo2 = view.findViewById(R.id.overFlowInfo2);
        horizontal_ProgressBar = view.findViewById(R.id.horizontal_ProgressBar);
        bulb_btn = view.findViewById(R.id.bulb_btn);
        horizontal_ProgressBar.setHeight(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());
        // Placeholder at index 0 so the first removeViewAt(0) in addOverflowBlock has a view to
        // remove.
        View v = new View(getContext());
        overFlowView.addView(v,0);
        // Next stays off until onSuccess, and Play stays off until the target grid has been drawn.
        nextButton.setEnabled(false);
        greenLayout.enablePlayButton(false);
        // Play: collects every layout's blocks and hands them to the view model; the observer of
        // its solution list, onSolutionUpdated, starts the replay.
        greenLayout.setClickListener(view1 -> {
            // A true result from validateSolution means the program is not accepted, so nothing
            // runs.
            if(greenLayout.validateSolution()){
                Toast.makeText(getContext(), "There is some problem in your solution, please check.", Toast.LENGTH_SHORT).show();
                return;
            }
            solution = greenLayout.getSolution();

            function = purpleLayout.getList();
            fx = fxLayout.getList();
            function2 = f2Layout.getList();
            f3 = f3Layout.getList();
            f4 = f4Layout.getList();
            f5 = f5Layout.getList();
            viewModel.setSolutionList(solution,function,function2,f3,f4,f5,fx);
            CommonUtils.isStopAnimate(greenLayout.getPlayButtonView());
        });

        backButton.setOnClickListener(view1 -> {
            Navigation.findNavController(getView()).navigateUp();
        });
        // Logs a level start, clears the board and sets the current level again, so level
        // observers such as onLevelSelected run again.
        resetButton.setOnClickListener(view1 -> {
            CommonUtils.isStopAnimate(greenLayout.getPlayButtonView());
            // The level id is built from game 9, SECTION and the 1-based level, and the 0-based
            // ordinal is passed separately.
            AnalyticsHelper.kEventLevelStart(getContext(), CommonKeyValueStore.getUserId(), Utils.encodeLevelId(9,SECTION, (viewModel.getLevel().getValue().ordinal()+1)), viewModel.getLevel().getValue().ordinal(), CommonUtils.getLocalTime());
            reset();
            viewModel.setLevel(viewModel.getLevel().getValue());
        });
        nextButton.setOnClickListener(view1 -> {
            // navigateUp does not end this handler, so the assignment or level branch below still
            // runs.
            if(codingViewModel.getTeacherTestGame()){
                Navigation.findNavController(getView()).navigateUp();
            }
            if(codingViewModel.getExercisesAssignment()){
                // In an assignment the level does not change; only the progress bar is refreshed
                // from the assignment data and the board is cleared.
                onGameUpdated(codingViewModel.getGames().getValue());
                reset();
                wrontAttempts = 0 ;
                restarts = 0 ;

            }
            else {
                wrontAttempts = 0 ;
                restarts = 0 ;
                reset();
                // After SIX, the last level with a square grid, the level wraps to ONE, so the
                // ordinal + 1 lookup below never runs past the levels.
                if (viewModel.getLevel().getValue() == CodingViewModel.LevelState.SIX) {
                    viewModel.setLevel(CodingViewModel.LevelState.ONE);
                } else {

                    // Index 4 here equals SECTION-1 while SECTION is 5. The level record says how
                    // many trials the level needs and how many have succeeded.
                    Game.Section.Level level = codingViewModel.getGames().getValue().get(8).getSections().get(4).getLevelsList().get(viewModel.getLevel().getValue().ordinal());
                    // The level advances only when successful trials reach the required trials:
                    // with 5 required and 5 done it moves on, and with 5 required and 3 done the
                    // reset handler replays the same level.
                    if ( level.getTrials() <= level.getSuccessfulTrials()) {
                        viewModel.setLevel(CodingViewModel.LevelState.values()[viewModel.getLevel().getValue().ordinal() + 1]);
                        // Refreshes the progress bar for the new level before the level-up event
                        // is logged with its 1-based id.
                        onGameUpdated(codingViewModel.getGames().getValue());
                        AnalyticsHelper.kEventLevelUp(getContext(), CommonKeyValueStore.getUserId(), Utils.encodeLevelId(9,SECTION, (viewModel.getLevel().getValue().ordinal()+1)), CommonUtils.getLocalTime());
                    }
                    else {
                        resetButton.performClick();
                    }
                }
            }

        });

        // Opens the help dialog stretched to full width; wrap-content keeps its height to its
        // content.
        bulb_btn.setOnClickListener(view1 -> {
            DialogAlgo dialogAlgo = new DialogAlgo(getContext());
            dialogAlgo.show();
            dialogAlgo.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        });
        // All palette controls share onTouch; each control's tag decides what a touch does.
        redButton.setOnTouchListener(this);
        yellowButton.setOnTouchListener(this);
        greenButton.setOnTouchListener(this);
        blueButton.setOnTouchListener(this);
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
        // Transitions and their listeners must exist before any level or solution observer can
        // begin a replay.
        initTransacion();
        // Session start clock; onSuccess and onFailure take the elapsed time as end seconds minus
        // these start seconds.
        mSession.setStartTime((int)System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int)TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
        }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are scoped to the activity, so they outlive this fragment and are
        // shared with other screens.
        viewModel = ViewModelProviders.of(getActivity()).get(AlgoViewModel.class);
        codingViewModel = ViewModelProviders.of(getActivity()).get(CodingViewModel.class);
        // subscribeViewModel copies codingViewModel's level into viewModel, which the level reads
        // below depend on.
        subscribeViewModel();
        double trials = codingViewModel.getGames().getValue().get(8).getSections().get(SECTION-1).getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getTrials();
        double state = codingViewModel.getGames().getValue().get(8).getSections().get(SECTION-1).getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getSuccessfulTrials();
        // Percent of required trials already succeeded, e.g. 2 of 5 gives 40. With 0 trials the
        // double division gives Infinity or NaN, which the int cast turns into Integer.MAX_VALUE
        // or 0.
        double cal = state / trials * 100;
        horizontal_ProgressBar.setProgress((int) cal);

        // Teacher test runs are not logged as game opens.
        if(!codingViewModel.getTeacherTestGame())
            AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), 9, SECTION, viewModel.getLevel().getValue().ordinal() + 1);
    }

    /**
     * Builds both grid transitions from the same resource at 100 ms; onLevelSelected shortens them
     * for large grids. Each listener's end callback places the next cell and begins another
     * delayed transition on problemLayout, which keeps the chain going.
     */
    public void initTransacion()
    {
        solutionTransition = TransitionInflater.from(getContext()).inflateTransition(R.transition.pizza_transition);
        problemTransition = TransitionInflater.from(getContext()).inflateTransition(R.transition.pizza_transition);
        problemTransition.setDuration(100);
        solutionTransition.setDuration(100);

        solutionTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart( Transition transition) {
                    // The drop sound plays only while steps remain or on the very last one.
                    if(cursor<=solution_ex.size())
                        mediaPlayer.start();
            }

            @Override
            public void onTransitionEnd( Transition transition) {
                // The transition can end after the fragment is detached, when resources and the
                // sound are no longer usable.
                if(getContext()==null)
                    return;
                // Rewinding lets the next start play the drop from the beginning.
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                // More steps remain: place step cursor, then advance cursor, then move the program
                // highlight by one step.
                if(cursor < solution_ex.size()) {
                    onCursorUpdated(cursor);
                    cursor += 1;
                    // An id-7 block is cast as both a function and a repeat block. Its function
                    // number picks the layout (1–5 are F1–F5, 10 is FX) whose block count for the
                    // repeat count ends the call. While fCursor is below that count the highlight
                    // stays on this block; when it reaches it, fCursor returns to 1 and
                    // solutionCursor moves on. For example, if getF1BlocksCount(2) returns 6,
                    // fCursor runs 1..6 and then the next block is highlighted.
                    if(solutionCursor<solution.size() &&  solution.get(solutionCursor).getId()==7) {
                        if (!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1 && fCursor >= greenLayout.getF1BlocksCount(((Block.RepeatBlock) solution.get(solutionCursor)).getCount()))) {
                            if (!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2 && fCursor >= greenLayout.getF2BlocksCount(((Block.RepeatBlock) solution.get(solutionCursor)).getCount()))) {
                                if (!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 3 && fCursor>=greenLayout.getF3BlocksCount(((Block.RepeatBlock) solution.get(solutionCursor)).getCount()))) {
                                    if (!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 4 && fCursor >= greenLayout.getF4BlocksCount(((Block.RepeatBlock) solution.get(solutionCursor)).getCount()))) {
                                        if (!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 5 && fCursor>=greenLayout.getF5BlocksCount(((Block.RepeatBlock) solution.get(solutionCursor)).getCount()))) {
                                            if(!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 10 && fCursor>=greenLayout.getFXBlocksCount(((Block.RepeatBlock) solution.get(solutionCursor)).getCount()))){

                                                // Only reached when no function number matched with
                                                // its count used up, so the call still has steps.
                                                fCursor += 1;
                                            }
                                            else {
                                                fCursor = 1;
                                                solutionCursor += 1;
                                            }
                                        } else {
                                            fCursor = 1;
                                            solutionCursor += 1;
                                        }
                                    }

                                    else{
                                        fCursor = 1;
                                        solutionCursor += 1;}

                                } else {
                                    fCursor = 1;
                                    solutionCursor += 1;
                                }
                            }
                            else{
                                fCursor = 1;
                                solutionCursor += 1;}

                        }
                    else{
                                fCursor = 1;
                                solutionCursor += 1;
                    }
                    }


                    else if(solutionCursor<solution.size() &&  solution.get(solutionCursor).getId()>=8 && solution.get(solutionCursor).getId()<=9) {
                        if (!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1 && fCursor >= greenLayout.getF1BlocksCount(1))) {
                            if (!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2 && fCursor >= greenLayout.getF2BlocksCount(1))) {
                                if (!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 3 && fCursor >= greenLayout.getF3BlocksCount(1))) {
                                    if (!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 4 && fCursor >= greenLayout.getF4BlocksCount(1))) {
                                        if (!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 5 && fCursor >= greenLayout.getF5BlocksCount(1))) {
                                            if(!((((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 10) && fCursor >= greenLayout.getFXBlocksCount(1))){

                                                fCursor += 1;
                                            }
                                            else {
                                                fCursor = 1;
                                                solutionCursor += 1;
                                            }
                                        } else {
                                            fCursor = 1;
                                            solutionCursor += 1;
                                        }
                                    }

                                    else{
                                        fCursor = 1;
                                        solutionCursor += 1;}

                                } else {
                                    fCursor = 1;
                                    solutionCursor += 1;
                                }
                            }
                            else{
                                fCursor = 1;
                                solutionCursor += 1;}

                        }
                        else{
                            fCursor = 1;
                            solutionCursor += 1;
                        }
                    }
                    else solutionCursor = solutionCursor + 1;
                }
                else if(cursor == solution_ex.size() && solution_ex.size() == viewModel.getGridSize() && !error) {
                    greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
                    onSuccess();
                }
                else if(viewModel.isOverFlow()){
                    moveCursor();
                    addOverflowBlock();
                    greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                    f2Layout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                    purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                }
                else if(cursor == solution_ex.size() && solution_ex.size() < viewModel.getGridSize()){
                    onFailure();
                }
            }

            @Override
            public void onTransitionCancel( Transition transition) {

            }

            @Override
            public void onTransitionPause( Transition transition) {

            }

            @Override
            public void onTransitionResume( Transition transition) {

            }
        });

        // Listener for drawing the target grid cell by cell: each end adds the next cell, and Play
        // is enabled once cursor reaches the cell count.
        problemTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart( Transition transition) {

                viewModel.getGridSize();

            }

            @Override
            public void onTransitionEnd( Transition transition) {
                // The last transition can end after the view, and with it the sound, is gone.
                if(getContext()==null)
                    return;
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                // cursor is shared with the solution replay, so both chains must not run at the
                // same time.
                if(cursor < viewModel.getGridSize()){
                    onProblemCursorUpdated(cursor);
                    cursor += 1;
                }
                else  if(cursor == viewModel.getGridSize()){
                    greenLayout.enablePlayButton(true);
                }

            }

            @Override
            public void onTransitionCancel( Transition transition) {

            }

            @Override
            public void onTransitionPause( Transition transition) {

            }

            @Override
            public void onTransitionResume( Transition transition) {

            }
        });

    }
    /**
     * Observers are bound to the view lifecycle and are removed with the view. Without a level
     * from the shared model the screen is left at once.
     */
    public void subscribeViewModel(){
        if(codingViewModel.getLevel().getValue()==null){
            Navigation.findNavController(getView()).navigateUp();
            return;
        }
        // Set before observing, so the level observer receives this value when the view lifecycle
        // becomes active.
        viewModel.setLevel(codingViewModel.getLevel().getValue());
        viewModel.getLevel().observe(getViewLifecycleOwner(), this::onLevelSelected);
        viewModel.getGameState().observe(getViewLifecycleOwner(),this::onGameStateUpdated);
        viewModel.getProblemList().observe(getViewLifecycleOwner(),this::onProblemUpdated);
        viewModel.getSolutionList().observe(getViewLifecycleOwner(),this::onSolutionUpdated);
        codingViewModel.getGames().observe(getViewLifecycleOwner(),this::onGameUpdated);
        codingViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(),this::assignmentProgressUpdated);
    }
    /**
     * Stores the inverse of the sent flag: true means progress still has to be uploaded, which
     * onPause checks.
     */
    private void assignmentProgressUpdated(Boolean done){
        CommonKeyValueStore.putBoolean("assignmentDone",!done);
    }

    /**
     * Refreshes the progress bar. Teacher tests are skipped; assignments show submitted exercises
     * out of the total, and normal play shows successful trials out of required trials for the
     * current level.
     */
    public void onGameUpdated(List<Game> list){
        if(codingViewModel.getTeacherTestGame())
            return;
        if(codingViewModel.getExercisesAssignment()!=null && codingViewModel.getExercisesAssignment()){
            int total = codingViewModel.getAssignmentData().getValue().getNumber_of_exercises();
            float per = 0 ;
            try {
                // A float keeps the division from truncating: 3 of 4 exercises gives 75. If the
                // user has no progress entry, the caught exception leaves the bar at 0.
                float submited = codingViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size();
                per = (submited/total)*100;
            } catch (NullPointerException ignored) {

            }
            horizontal_ProgressBar.setProgress((int) per);
        }
        else {
            // Same calculation as onActivityCreated, taken from the freshly observed list.
            double trials = list.get(8).getSections().get(SECTION - 1).getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getTrials();
            double state = list.get(8).getSections().get(SECTION - 1).getLevelsList().get(viewModel.getLevel().getValue().ordinal()).getSuccessfulTrials();
            double cal = state / trials * 100;
            horizontal_ProgressBar.setProgress((int) cal);
        }

    }

    /**
     * Plays the drop, then moves the overlay over the program block at solutionCursor, passing
     * fCursor so the overlay can show the step within a function call.
     */
    public void moveCursor(){
        mediaPlayer.start();
        greenLayout.getOverlayView().setVisibility(View.VISIBLE);
        if(solution.size()>solutionCursor) {
            // Blocks with ids 10..13 are passed over, which changes solutionCursor itself, so the
            // later step logic reads the block after them.
            while (solution.size() > solutionCursor && solution.get(solutionCursor).getId() > 9 && solution.get(solutionCursor).getId() <= 13) {
                solutionCursor = solutionCursor + 1;
            }
        }
        // Returns without moving the overlay when solutionCursor is past the last child.
        View view = greenLayout.getPlayLayout().getChildAt(solutionCursor);
        if(view==null)
            return;
        if(solutionCursor>=0) {
            int width = view.getWidth();
            // The overlay is placed a quarter of the block width in from its left edge.
            float x = view.getX() + view.getWidth() / 4;
            greenLayout.setOverlayViewPos(x,this.screenWidth, width, solutionCursor);
            greenLayout.setOverlayImageDuringExecution(view.getTag().toString(), solutionCursor, fCursor);
        }
    }

    /**
     * Handles state changes pushed by the view model.
     */
    private void onGameStateUpdated(AlgoViewModel.GameState gameState){
            if(gameState== AlgoViewModel.GameState.RESET) {
                reset();
            }
            else if(gameState== AlgoViewModel.GameState.NEXT) {
                // NEXT also empties the grid, since the next level draws a new one.
                reset();
                problemLayout.removeAllViews();
                viewModel.setLevel(CodingViewModel.LevelState.values()[viewModel.getLevel().getValue().ordinal() + 1]);
                // Clearing the state keeps NEXT from being acted on again if the observer receives
                // the current value once more.
                viewModel.setGameState(null);
            }
    }

    /**
     * Returns the screen to its state before a replay: no placed pieces, program layouts cleared,
     * overlay hidden, Next and Play off.
     */
    public void reset(){
        newProblem = true ;
        overFlowView.setVisibility(View.INVISIBLE);
        // Running grid transitions are stopped before their cells are removed below.
        TransitionManager.endTransitions(problemLayout);
        // The pieces are dropped from the list without being removed one by one, because
        // removeAllViews at the end removes every grid cell with its pieces.
        solution_temp.clear();
        greenLayout.enablePlayButton(false);
        greenLayout.reset();
        greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
        purpleLayout.reset();
        solution.clear();
        function.clear();
        greenLayout.getOverlayView().setVisibility(View.GONE);
        nextButton.setEnabled(false);

        nextButton.setBackgroundTintList(null);
        problemLayout.removeAllViews();
    }

    /**
     * Starts a replay of the executed steps. It resets scroll positions and cursors, removes the
     * previous replay's pieces, checks and places the first step, and begins the transition whose
     * end callback continues with onCursorUpdated.
     */
    private void onSolutionUpdated(List<Block> solution_ex){
        nextButton.setBackgroundTintList(null);
        nextButton.setEnabled(false);
        greenLayout.getPlayScrollView().setScrollX(0);
        purpleLayout.getScrollView().setScrollX(0);
        f2Layout.getScrollView().setScrollX(0);
        overFlowView.setVisibility(View.INVISIBLE);

        LinearLayout layout = greenLayout.getPlayLayout();
        // An empty step list places nothing; at most the overflow marker is shown and no
        // transition begins.
        if(solution_ex.size()==0)
        {
            if(viewModel.isOverFlow()){
                moveCursor();
                addOverflowBlock();
                greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                f2Layout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
                purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            }
            return;
        }
        // Clears the padding and background of the play-layout child at the previous run's error
        // index.
        if(errorCursor != null && layout.getChildAt(errorCursor)!=null)
        {
            View view = layout.getChildAt(errorCursor);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setPadding(0,0,0,0);
        }
        this.solution_ex = solution_ex;
        greenLayout.onPlayButtonPressed();
        errorCursor = null;
        cursor = 0;
        fCursor = 1;
        solutionCursor = 0;
        error = false;
        errorCount = 0;
        // Must run before new pieces are added, since it removes the last child of each cell
        // listed in solution_temp from the previous replay.
        clearBoard();
        // Grid side from the cell count: 64 gives 8, so position 19 maps to row 19/8 = 2 and
        // column 19%8 = 3.
        int dimention = (int)Math.sqrt(viewModel.getGridSize());
        moveCursor();
        // The first step is correct when the target cell at its position holds the step's id.
        if( viewModel.getProblemList().getValue().get(this.solution_ex.get(cursor).getPosition()/dimention).get(this.solution_ex.get(cursor).getPosition()%dimention) == this.solution_ex.get(cursor).getId() && !(error)){
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            f2Layout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
            // Beginning the delayed transition before adding the view animates the add, and its
            // end callback drives the next step.
            TransitionManager.beginDelayedTransition(problemLayout,solutionTransition);
            mediaPlayer.start();
            RelativeLayout layout1 = (RelativeLayout) problemLayout.getChildAt(solution_ex.get(cursor).getPosition());
            layout1.addView(getComponent(solution_ex.get(cursor).getId(), false, 255));
            solution_temp.add(new Block(solution_ex.get(cursor).getId(),solution_ex.get(cursor).getPosition()));
        }
        else {
            // A wrong first step is logged through onFailure and drawn as a half-size piece;
            // errorCount is 1 here, so the piece is always shown.
            error = true ;
            errorCount += 1;
            errorCursor = cursor ;
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            f2Layout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            greenLayout.setPlayButtonColor(R.color.danger);
            onFailure();
            if(errorCount<4){
                TransitionManager.beginDelayedTransition(problemLayout,solutionTransition);
                RelativeLayout layout1 = (RelativeLayout) problemLayout.getChildAt(solution_ex.get(cursor).getPosition());
                layout1.addView(getComponent(solution_ex.get(cursor).getId(), true, 255));
                solution_temp.add(new Block(solution_ex.get(cursor).getId(),solution_ex.get(cursor).getPosition()));
            }
        }
        // The first step is done; next the program highlight advances, using layout list sizes
        // instead of greenLayout's block counts and checking only functions 1 and 2.
        cursor += 1;
        if(solution.get(solutionCursor).getId()==7){
            // For a repeated call the step count is repeat count times the function's block count,
            // e.g. repeat 3 of F1 with 2 blocks gives 6 steps before the next block.
            if(!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction()==1 && fCursor>= ((Block.RepeatBlock) solution.get(solutionCursor)).getCount()*purpleLayout.getListOfComponents().size())){
                if(!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction()==2 && fCursor>= ((Block.RepeatBlock) solution.get(solutionCursor)).getCount()*f2Layout.getListOfComponents().size())){
                    fCursor += 1 ;
                }
                else {
                    fCursor = 1 ;
                    solutionCursor += 1;
                }
            }
            else {
                fCursor = 1;
                solutionCursor += 1;
            }
        }
        else if(solution.get(solutionCursor).getId()==7){
            if(!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction()==1 && fCursor >= ((Block.RepeatBlock) solution.get(solutionCursor)).getCount()*purpleLayout.getListOfComponents().size())){
                if(!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction()==2 && fCursor >= ((Block.RepeatBlock) solution.get(solutionCursor)).getCount()*f2Layout.getListOfComponents().size())){
                    fCursor += 1 ;
                }
                else {
                    fCursor = 1 ;
                    solutionCursor += 1;
                }
            }
            else {
                fCursor = 1;
                solutionCursor += 1;
            }
        }
        else if(solution.get(solutionCursor).getId()>=8 && solution.get(solutionCursor).getId()<=9) {
            if (!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 1 && fCursor >= purpleLayout.getListOfComponents().size())) {
                if (!(((Block.FunctionBlock) solution.get(solutionCursor)).getFunction() == 2 && fCursor >= f2Layout.getListOfComponents().size())) {
                    fCursor += 1;
                } else {
                    fCursor = 1;
                    solutionCursor += 1;
                }
            } else {
                fCursor = 1;
                solutionCursor += 1;
            }
        }
        else solutionCursor += 1;
    }

    /**
     * Places the step at cursor (the listener passes cursor as cursor_pos) and colours the
     * overlays by the result.
     */
    public void onCursorUpdated(int cursor_pos){
        if(getContext()==null)
            return;
        moveCursor();
        int problem = solution_ex.get(cursor).getPosition();
        int dimention = (int) Math.sqrt(viewModel.getGridSize());
        // The step is correct while cursor is within the cell count, the target cell at its
        // position holds the step's id and no earlier step was wrong.
        if(viewModel.getGridSize()>cursor && viewModel.getProblemList().getValue().get(problem/dimention).get(problem%dimention) == solution_ex.get(cursor).getId() && !(error)){
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            f2Layout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.colorPlaySelected));
            greenLayout.setPlayButtonColor(R.color.colorPlaySelected);
            TransitionManager.beginDelayedTransition(problemLayout,solutionTransition);
            RelativeLayout layout = (RelativeLayout) problemLayout.getChildAt(solution_ex.get(cursor_pos).getPosition());
            layout.addView(getComponent(solution_ex.get(cursor_pos).getId(), false, 255));
            solution_temp.add(new Block(solution_ex.get(cursor).getId(),solution_ex.get(cursor_pos).getPosition()));
        }
        else {
            // Every wrong step is logged through onFailure, so one replay can log several
            // failures.
            error = true ;
            errorCount += 1 ;
            errorCursor = cursor ;
            greenLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            purpleLayout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            f2Layout.getOverlayView().setCardBackgroundColor(getResources().getColor(R.color.danger));
            greenLayout.setPlayButtonColor(R.color.danger);
            onFailure();
            // Only the first three wrong steps get a half-size piece and a new transition. On the
            // fourth, errorCount is 4, no transition begins and no end callback calls this again,
            // so the replay stops.
            if(errorCount<4) {
                TransitionManager.beginDelayedTransition(problemLayout, solutionTransition);
                mediaPlayer.start();
                RelativeLayout layout = (RelativeLayout) problemLayout.getChildAt(solution_ex.get(cursor).getPosition());
                layout.addView(getComponent(solution_ex.get(cursor).getId(), true, 255));
                solution_temp.add(new Block(solution_ex.get(cursor).getId(),solution_ex.get(cursor_pos).getPosition()));
            }
        }

    }


    /**
     * Leaving the screen with unsent assignment progress uploads it and clears the flag, so the
     * next pause does not upload again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(codingViewModel.getExercisesAssignment() && CommonKeyValueStore.getBoolean("assignmentDone")){
            codingViewModel.storeUserExerciseData(codingViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone",false);
        }
    }

    /**
     * Adds the target cell for cursor_pos with the problem transition. Cells are appended in
     * order, so child i of the grid is cell i.
     */
    public void onProblemCursorUpdated(int cursor_pos){
        if(getContext()==null)
            return;
        if(viewModel.getGridSize()>cursor){
            TransitionManager.beginDelayedTransition(problemLayout,problemTransition);
            // An exception while the problem list is not set is swallowed, and no cell is added.
            try {
                int dimention = (int) Math.sqrt(viewModel.getGridSize());
                problemLayout.addView(getProblemComponent(viewModel.getProblemList().getValue().get(cursor_pos / dimention).get(cursor_pos % dimention), false, 50));

            }catch (NullPointerException ignore){
            }
        }

    }


    /**
     * Applies the block limits to the main program and to F1 and F2, then draws the target grid.
     */
    private void onProblemUpdated(List<List<Integer>> list){
            greenLayout.setLimit(viewModel.getpLimit());
            purpleLayout.setLimit(viewModel.getfLimit());
            f2Layout.setLimit(viewModel.getfLimit());

            int dimention = (int) Math.sqrt(viewModel.getGridSize());
            // Posts the drawing 100 ms later on this thread's looper. Cells are added in row-major
            // order, so child i is cell i, which is what step positions index, and Play is enabled
            // once all are present.
            new Handler().postDelayed(() -> {
                for(int i =0; i<viewModel.getGridSize(); i++)
                    problemLayout.addView(getProblemComponent(list.get(i/dimention).get(i%dimention),false, 50));
                greenLayout.enablePlayButton(true);
            },100);



    }
    /**
     * Picks the grid side for the level and sizes each cell from the smaller screen dimension
     * minus a margin. Larger grids get 5 ms or 0 ms transitions, so hundreds of cells are placed
     * with little or no animation.
     */
    public void onLevelSelected(CodingViewModel.LevelState state){
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getView().getHeight();
        screenHeight = displayMetrics.heightPixels - Utils.dpToPx(315,getContext());
        // The smaller side keeps the square grid inside both dimensions.
        int min = Math.min(screenWidth,screenHeight);
        switch (state) {
            case ONE:
                problemLayout.setRowCount(8);
                problemLayout.setColumnCount(8);
                // For example, with min 1080 px and 85 dp at 255 px, size = (1080 - 255) / 8 = 103
                // px.
                size = (min - Utils.dpToPx(85,getContext()))/8;
                // The grid's scroll container is centred at wrap-content size.
                getView().findViewById(R.id.scrollView).setLayoutParams(layoutParams);
                solutionTransition.setDuration(100);
                break;
            case TWO:
            case THREE:
                problemLayout.setRowCount(12);
                problemLayout.setColumnCount(12);
                size = (min - Utils.dpToPx(85,getContext()))/12;
                getView().findViewById(R.id.scrollView).setLayoutParams(layoutParams);
                solutionTransition.setDuration(100);

                break;
            case FOUR:
                problemLayout.setRowCount(36);
                problemLayout.setColumnCount(36);
                problemTransition.setDuration(5);
                solutionTransition.setDuration(0);
                size = (min - Utils.dpToPx(98,getContext()))/36;
                getView().findViewById(R.id.scrollView).setLayoutParams(layoutParams);

                break;
            case FIVE:
            case SIX:
                problemLayout.setRowCount(48);
                problemLayout.setColumnCount(48);
                problemTransition.setDuration(5);
                size = (min  - Utils.dpToPx(110,getContext()))/48;
                getView().findViewById(R.id.scrollView).setLayoutParams(layoutParams);
                solutionTransition.setDuration(0);
                break;
            // Any other level falls back to a fixed 22 px cell without changing the grid shape.
            default:
                size=22;
        }

    }

    /**
     * Removes the pieces of the last replay. Each piece was appended to its cell, so the last
     * child is the newest; a cell listed twice loses two children.
     */
    private void clearBoard(){
        for(int i=0 ; i<solution_temp.size(); i++){
            RelativeLayout layout = (RelativeLayout) problemLayout.getChildAt(solution_temp.get(i).getPosition());
            layout.removeViewAt(layout.getChildCount()-1);
        }
        solution_temp.clear();
    }
    /**
     * Shows the overflow block just outside the grid edge that the cursor crossed, with a step
     * count and arrow for each axis that is out of range.
     */
    public void addOverflowBlock(){
        overFlowView.setVisibility(View.VISIBLE);
        // Swaps the previous marker at index 0 for the new one; the placeholder from onViewCreated
        // makes this valid on first use.
        overFlowView.removeViewAt(0);
        int id = viewModel.getOverFlowBlock().getId();
        // Drawn at alpha 120. The half-size error image is then resized to the full cell size,
        // inside a 22 dp frame.
        View view = getComponent(id,true,120);
        view.setBackground(getResources().getDrawable(R.drawable.ic_grid_rectangle_black));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.width = Utils.dpToPx(22,getContext());
        lp.height = Utils.dpToPx(22,getContext());
        view.setLayoutParams(lp);
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.width = size;
        lp.height = size;
        ((ViewGroup)view).getChildAt(0).setLayoutParams(lp);
        overFlowView.addView(view,0);
        overFlowImage1.setRotation(0);
        overFlowImage2.setRotation(0);
        overFlowInfo1.setVisibility(View.GONE);
        overFlowInfo2.setVisibility(View.GONE);
        int x, y ;
        // A column past the right edge is clamped to one cell beyond it, and the label shows the
        // distance: cursorX 10 on an 8-wide grid gives column 8 and the text 3.
        if(viewModel.getCursorX()>viewModel.getDimensions()-1){
            x = viewModel.getDimensions();
            overFlowInfo1.setVisibility(View.VISIBLE);
            overFlowSteps1.setText(String.valueOf(viewModel.getCursorX()-viewModel.getDimensions()+1));
        }
        else if(viewModel.getCursorX()<0){
            overFlowInfo1.setVisibility(View.VISIBLE);
            overFlowImage1.setRotation(180);
            overFlowSteps1.setText(String.valueOf(viewModel.getCursorX()*-1));
            x = -1 ;
        }
        else {
            x = viewModel.getCursorX();
        }
        // Rows follow the same rule, with the arrow turned 90 for below the grid and 270 for above
        // it.
        if(viewModel.getCursorY()>viewModel.getDimensions()-1){
            y = viewModel.getDimensions();
            overFlowInfo2.setVisibility(View.VISIBLE);
            overFlowImage2.setRotation(90);
            overFlowSteps2.setText(String.valueOf(viewModel.getCursorY()-viewModel.getDimensions()+1));
        }
        else if(viewModel.getCursorY()<0){
            overFlowInfo2.setVisibility(View.VISIBLE);
            overFlowImage2.setRotation(270);
            overFlowSteps2.setText(String.valueOf(viewModel.getCursorY()*-1));
            y = -1 ;
        }
        else {
            y = viewModel.getCursorY();
        }

        // Half of the image size, capped at 24 dp, is taken off 12 dp to centre the marker on the
        // cell slot.
        int imageSizeMax = Math.min(size, Utils.dpToPx(24,getContext()));
        RelativeLayout mainView = getView().findViewById(R.id.parentView);

        int subPadding = Utils.dpToPx(12, getContext()) - imageSizeMax/2;

        float xPos, yPos ;

        // The cell pitch is taken from the first grid cell plus its 1 dp margin, so the grid must
        // already have at least one cell.
        xPos = problemLayout.getChildAt(0).getWidth();
        yPos = problemLayout.getChildAt(0).getHeight();
        // Row y is placed at y × (cell height + 1 dp) below the grid's top margin and padding.
        overFlowView.setY(y*(yPos+Utils.dpToPx(1,getContext()))+ ((RelativeLayout.LayoutParams)(problemLayout.getLayoutParams())).topMargin-subPadding+problemLayout.getPaddingTop());
        // At row -1 the marker would sit above the parent view, so it is held at the parent's top;
        // column -1 is held at its left edge the same way.
        if(y==-1){
            if(overFlowView.getY()<mainView.getY()) overFlowView.setY(mainView.getY());
        }
        overFlowView.setX(x*(xPos+Utils.dpToPx(1,getContext()))+((RelativeLayout.LayoutParams)problemLayout.getLayoutParams()).getMarginStart()+problemLayout.getPaddingStart()-subPadding);

        if(x==-1){
            if(overFlowView.getX()<mainView.getX())
                overFlowView.setX(mainView.getX());
        }
    }

    /**
     * Builds a piece: an image of the block colour centred in a frame 1 dp larger than a cell.
     * Wrong steps get a half-size image, and ids other than 1–4 and 25 fall back to red.
     */
    public View getComponent(int id, boolean errorFlag, int alpha){
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setGravity(Gravity.CENTER);
        ImageView img = new ImageView(getContext());
        img.setImageAlpha(alpha);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.width = size;
        lp.height = size;
        img.setLayoutParams(lp);
        if(errorFlag){
            lp.width = size/2;
            lp.height = size/2;
            img.setLayoutParams(lp);
        }
        switch (id){
            case 1: img.setImageDrawable(getResources().getDrawable(R.drawable.ic_red_block));    break;
            case 2: img.setImageDrawable(getResources().getDrawable(R.drawable.ic_green_block));break;
            case 3: img.setImageDrawable(getResources().getDrawable(R.drawable.ic_yellow_block));break;
            case 4: img.setImageDrawable(getResources().getDrawable(R.drawable.ic_blue_block));break;
            case 25: img.setImageDrawable(getResources().getDrawable(R.drawable.ic_empty));break;
            default: img.setImageDrawable(getResources().getDrawable(R.drawable.ic_red_block));
        }
        layout.addView(img);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp.width = size+ Utils.dpToPx(1,getContext());
        rp.height = size+ Utils.dpToPx(1,getContext());
        layout.setLayoutParams(rp);
        return layout;
    }
    /**
     * Builds a target cell as a faded-colour square; the 1 dp right and bottom margins leave the
     * lines between cells. Ids other than 1–4 fall back to faded red.
     */
    public View getProblemComponent(int id, boolean errorFlag, int alpha){
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.width = size;
        lp.height = size;

        switch (id){
            case 1: layout.setBackgroundColor(getResources().getColor(R.color.fadedRed));    break;
            case 2: layout.setBackgroundColor(getResources().getColor(R.color.fadedGreen));break;
            case 3: layout.setBackgroundColor(getResources().getColor(R.color.fadedYellow));break;
            case 4: layout.setBackgroundColor(getResources().getColor(R.color.fadedBlue));break;
            default: layout.setBackgroundColor(getResources().getColor(R.color.fadedRed));
        }

        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp.width = size;
        rp.height = size;
        rp.bottomMargin = Utils.dpToPx(1,getContext());
        rp.rightMargin = Utils.dpToPx(1,getContext());
        layout.setLayoutParams(rp);
        return layout;
    }

    /**
     * Success animation view, bound in onViewCreated.
     */
    private LottieAnimationView animationView ;
    /**
     * Plays the success animation for every run. Teacher tests stop there; assignments record the
     * solved exercise, and normal play logs analytics and enables Next.
     */
    public void onSuccess(){
        CommonUtils.animations(animationView,getActivity(), true);
        if(codingViewModel.getTeacherTestGame())
            return;
        if (codingViewModel.getExercisesAssignment()) {
            // The stored assignment list is searched by id, so the updated assignment can replace
            // its entry.
            ArrayList<Assignmentsdata> existingAssignments = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            int position = -1;
            for (int i = 0; i < existingAssignments.size(); i++) {
                if (existingAssignments.get(i).getAssignmentId().equals(codingViewModel.getAssignmentData().getValue().getAssignmentId())) {
                    position = i;
                    break;
                }
            }
            // Progress maps a username to one millisecond timestamp per solved exercise, creating
            // the map or the user's list on first use.
            Map<String, List<String>> progressList = codingViewModel.getAssignmentData().getValue().getProgressList();
            if (progressList != null) {
                if (progressList.get(CommonKeyValueStore.getUsername()) == null) {
                    List<String> list = new ArrayList<>();
                    list.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    progressList.put(CommonKeyValueStore.getUsername(), list);
                } else {
                    progressList.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }
            } else {
                progressList = new HashMap<>();
                List<String> list = new ArrayList<>();
                list.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), list);
            }
            codingViewModel.getAssignmentData().getValue().setProgressList(progressList);
            existingAssignments.set(position, codingViewModel.getAssignmentData().getValue());
            // Marks progress as unsent, so onPause uploads it if the screen is left before the
            // last exercise.
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, existingAssignments);
            // With exercises left, the level is set again for the next one. At the
            // last one, progress is uploaded and the screen closes.
            if (existingAssignments.get(position).getProgressList().get(CommonKeyValueStore.getUsername()).size() < existingAssignments.get(position).getNumber_of_exercises()) {
                viewModel.setLevel(codingViewModel.getLevel().getValue());
                wrontAttempts = 0;
                restarts = 0 ;
            } else {
                codingViewModel.storeUserExerciseData(codingViewModel.getAssignmentData().getValue());
                Navigation.findNavController(getView()).navigateUp();
            }
        }
        else {
            // The duration is logged as hours, minutes and seconds of the elapsed seconds, so
            // 90 s logs "0:1:30".
            mSession.setEndTime((int) System.currentTimeMillis());
            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
            // Each layout's block ids are collected as plain lists for the analytics event.
            List<Integer> sol = new ArrayList<>();
            List<Integer> f1 = new ArrayList<>();
            List<Integer> f2 = new ArrayList<>();
            List<Integer> f3 = new ArrayList<>();
            List<Integer> f4 = new ArrayList<>();
            List<Integer> f5 = new ArrayList<>();
            List<Integer> fx = new ArrayList<>();

            for (Block block: solution){
                sol.add(block.getId());
            }
            for (Block block: function){
                f1.add(block.getId());
            }
            for (Block block: function2){
                f2.add(block.getId());
            }
            for (Block block: this.f3){
                f3.add(block.getId());
            }
            for (Block block: this.f4){
                f4.add(block.getId());
            }
            for (Block block: this.f5){
                f5.add(block.getId());
            }
            for (Block block: this.fx){
                fx.add(block.getId());
            }


            AnalyticsHelper.logExerciseCompleted(getContext(), Utils.encodeLevelId(9,SECTION, (viewModel.getLevel().getValue().ordinal()+1)), CommonKeyValueStore.getUserId(), codingViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), viewModel.getProblemList().getValue().toString(),sol.toString(),f1.toString(),f2.toString(), f3.toString(),f4.toString(),f5.toString(),fx.toString(), wrontAttempts, restarts);
            // The session clock restarts, so the next problem's duration starts from this success.
            mSession.initstartTimeSession(0,0,0,0);
            mSession.setStartTime((int)System.currentTimeMillis());
            mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
            mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds((int)TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
            // Only a successful normal run enables and highlights Next.
            nextButton.setEnabled(true);
            nextButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(),R.color.colorPlaySelected));
            // Progress is stored once per problem, however often the same program is replayed
            // successfully.
            if (newProblem)
                viewModel.storeUserProgress(viewModel.getLevel().getValue(), codingViewModel.getUsername());
            newProblem = false;
            wrontAttempts = 0 ;
            restarts = 0;
            // The review prompt is asked for at every 40th successful trial (40, 80, ...) while
            // getReview is false.
            if(codingViewModel.getSuccessfulTrials()%40==0 && !CommonKeyValueStore.getReview()){

                Review review = new Review(requireActivity().getApplicationContext(), getActivity());
                review.getReviewInfo();
            }
        }
    }
    /**
     * Logs one failed attempt with the current program and the time since the session start. It is
     * called once for each wrong step, so wrontAttempts counts wrong steps.
     */
    public void onFailure(){
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        wrontAttempts++;
        List<Integer> sol = new ArrayList<>();
        List<Integer> f1 = new ArrayList<>();
        List<Integer> f2 = new ArrayList<>();
        List<Integer> f3 = new ArrayList<>();
        List<Integer> f4 = new ArrayList<>();
        List<Integer> f5 = new ArrayList<>();
        List<Integer> fx = new ArrayList<>();

        for (Block block: solution){
            sol.add(block.getId());
        }
        for (Block block: function){
            f1.add(block.getId());
        }
        for (Block block: function2){
            f2.add(block.getId());
        }
        for (Block block: this.f3){
            f3.add(block.getId());
        }
        for (Block block: this.f4){
            f4.add(block.getId());
        }
        for (Block block: this.f5){
            f5.add(block.getId());
        }
        for (Block block: this.fx){
            fx.add(block.getId());
        }


        AnalyticsHelper.logExerciseFailed(getContext(), Utils.encodeLevelId(9,SECTION, (viewModel.getLevel().getValue().ordinal()+1)), CommonKeyValueStore.getUserId(), codingViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), viewModel.getProblemList().getValue().toString(),sol.toString(),f1.toString(),f2.toString(), f3.toString(),f4.toString(),f5.toString(),fx.toString(), wrontAttempts);
    }

    /**
     * Uses the control's tag as the drag label and as a plain-text item. Colour, X and IC_REPEAT
     * tags start a drag on any touch; counter tags cycle on a tap and drag once the finger moves
     * far enough.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ClipData.Item item = new ClipData.Item(view.getTag().toString());
        String[] mimeType = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData data = new ClipData(view.getTag().toString(),mimeType,item);
        switch (view.getTag().toString()){
            case "RED":
            case "GREEN":
            case "YELLOW":
            case "BLUE":
            case "X":
            case "IC_REPEAT":   view.startDragAndDrop(data,new View.DragShadowBuilder(view){
                                    @Override
                                    public void onProvideShadowMetrics( Point shadowSize,  Point shadowTouchPoint) {
                                        // The play button's hint animation runs whenever the
                                        // shadow metrics are requested, which happens as the drag
                                        // starts.
                                        CommonUtils.verticalPlayButtonAnimation(greenLayout.getPlayButtonView(), getActivity());
                                        // Negative view sizes are clamped to 0, and the touch
                                        // point sits 40 px below the finger so the shadow shows
                                        // above it.
                                        shadowSize.set(view.getWidth()>=0?view.getWidth():0, view.getHeight()>=0?view.getHeight():0);
                                        shadowTouchPoint.set(Math.max((int)motionEvent.getX(),0),Math.max((int)motionEvent.getY()+40,0));
                                    }
                                },view,0);break;
            case "REPEAT":
            case "ROTATE":
            case "MIRROR":
            case "LEFT":
            case "RIGHT":
            case "UP":
            case "DOWN":
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        x = motionEvent.getX();
                        y = motionEvent.getY();
                        return true;
                    case MotionEvent.ACTION_MOVE:

                        // A drag starts after more than 80 px of horizontal movement, 50 px
                        // downward or 60 px upward.
                        if((motionEvent.getX()-x>80 || x-motionEvent.getX()>80) || (motionEvent.getY()-y>50 || y-motionEvent.getY()>60)){
                            // Copies of the down position; the anonymous shadow builders need
                            // final values, and the fields change on the next touch.
                            float startX = x;
                            float startY = y;
                            if(view.getTag().toString().equals("REPEAT")){
                                // The current value is handed to the program layout before the
                                // drag, so a drop uses it; the directional controls also give it
                                // to the F1 layout.
                                greenLayout.setRepeatCount(repeatCount);
                                getView().findViewById(R.id.repeat_btn).startDragAndDrop(data ,new View.DragShadowBuilder(getView().findViewById(R.id.repeat_btn)){
                                    @Override
                                    public void onProvideShadowMetrics( Point shadowSize,  Point shadowTouchPoint) {
                                        shadowSize.set(view.getWidth(), view.getHeight());
                                        shadowTouchPoint.set((int)startX,(int)startY+40);
                                    }
                                }, getView().findViewById(R.id.repeat_btn), 0);
                            }
                            else if(view.getTag().toString().equals("ROTATE")){
                                greenLayout.setRepeatCount(rotateAngle);
                                getView().findViewById(R.id.rotate_btn).startDragAndDrop(data ,new View.DragShadowBuilder(getView().findViewById(R.id.rotate_btn)){
                                    @Override
                                    public void onProvideShadowMetrics( Point shadowSize,  Point shadowTouchPoint) {
                                        shadowSize.set(view.getWidth(), view.getHeight());
                                        shadowTouchPoint.set((int)startX,(int)startY+40);
                                    }
                                }, getView().findViewById(R.id.rotate_btn), 0);
                            }
                            else if(view.getTag().toString().equals("MIRROR")){
                                greenLayout.setRepeatCount(mirrorState);
                                getView().findViewById(R.id.mirror_btn).startDragAndDrop(data ,new View.DragShadowBuilder(getView().findViewById(R.id.mirror_btn)){
                                    @Override
                                    public void onProvideShadowMetrics( Point shadowSize,  Point shadowTouchPoint) {
                                        shadowSize.set(view.getWidth(), view.getHeight());
                                        shadowTouchPoint.set((int)startX,(int)startY+40);
                                    }
                                }, getView().findViewById(R.id.rotate_btn), 0);
                            }
                            else if(view.getTag().toString().equals("LEFT")){
                                greenLayout.setRepeatCount(leftCount);
                                purpleLayout.setRepeatCount(leftCount);
                                getView().findViewById(R.id.left_button).startDragAndDrop(data ,new View.DragShadowBuilder(getView().findViewById(R.id.left_button)){
                                    @Override
                                    public void onProvideShadowMetrics( Point shadowSize,  Point shadowTouchPoint) {
                                        shadowSize.set(view.getWidth(), view.getHeight());
                                        shadowTouchPoint.set((int)startX,(int)startY+40);
                                    }
                                }, getView().findViewById(R.id.left_button), 0);
                            }
                            else if(view.getTag().toString().equals("UP")){
                                greenLayout.setRepeatCount(upCount);
                                purpleLayout.setRepeatCount(upCount);
                                getView().findViewById(R.id.up_button).startDragAndDrop(data ,new View.DragShadowBuilder(getView().findViewById(R.id.up_button)){
                                    @Override
                                    public void onProvideShadowMetrics( Point shadowSize,  Point shadowTouchPoint) {
                                        shadowSize.set(view.getWidth(), view.getHeight());
                                        shadowTouchPoint.set((int)startX,(int)startY+40);
                                    }
                                }, getView().findViewById(R.id.up_button), 0);
                            }
                            else if(view.getTag().toString().equals("DOWN")){
                                greenLayout.setRepeatCount(downCount);
                                purpleLayout.setRepeatCount(downCount);
                                getView().findViewById(R.id.down_button).startDragAndDrop(data ,new View.DragShadowBuilder(getView().findViewById(R.id.down_button)){
                                    @Override
                                    public void onProvideShadowMetrics( Point shadowSize,  Point shadowTouchPoint) {
                                        shadowSize.set(view.getWidth(), view.getHeight());
                                        shadowTouchPoint.set((int)startX,(int)startY+40);
                                    }
                                }, getView().findViewById(R.id.down_button), 0);
                            }
                            else if(view.getTag().toString().equals("RIGHT")){
                                greenLayout.setRepeatCount(rightCount);
                                purpleLayout.setRepeatCount(rightCount);
                                getView().findViewById(R.id.right_button).startDragAndDrop(data ,new View.DragShadowBuilder(getView().findViewById(R.id.right_button)){
                                    @Override
                                    public void onProvideShadowMetrics( Point shadowSize,  Point shadowTouchPoint) {
                                        shadowSize.set(view.getWidth(), view.getHeight());
                                        shadowTouchPoint.set((int)startX,(int)startY+40);
                                    }
                                }, getView().findViewById(R.id.right_button), 0);
                            }
                        }
                        // Consumed, so later moves and the release keep coming to this listener.
                        return true;
                    case MotionEvent.ACTION_UP:
                        if(view.getTag().toString().equals("REPEAT")){
                            // Cycles 1..8: from 8, (8+1)%9 is 0, which is raised back to 1.
                            repeatCount = (repeatCount+1)%9;
                            if(repeatCount == 0) repeatCount = 1 ;
                            repeatTextView.setText(String.valueOf(repeatCount));
                            greenLayout.setRepeatCount(repeatCount);
                        }
                        else if(view.getTag().toString().equals("ROTATE")){
                            // Cycles 90, 180, 270 and then back to 90.
                            rotateAngle += 90;
                            if(rotateAngle>270) rotateAngle = 90 ;
                            rotateTextView.setText(String.valueOf(rotateAngle));
                            greenLayout.setRepeatCount(rotateAngle);
                        }
                        else if(view.getTag().toString().equals("MIRROR")){
                            // Toggles 0/1 and turns the mirror icon 270 degrees while it is 1.
                            mirrorState = (mirrorState+1)%2;
                            if(mirrorState==1) mirrorButton.setRotation(270);
                            else mirrorButton.setRotation(0);
                            greenLayout.setRepeatCount(mirrorState);
                        }
                        else if(view.getTag().toString().equals("LEFT")){
                            // The directional counters cycle 1..9: from 9, (9+1)%10 is 0, which is
                            // raised to 1.
                            leftCount = (leftCount+1)%10;
                            if(leftCount == 0) leftCount = 1 ;
                            leftTextView.setText(String.valueOf(leftCount));
                            greenLayout.setRepeatCount(leftCount);
                        }
                        else if(view.getTag().toString().equals("RIGHT")){
                            rightCount = (rightCount+1)%10;
                            if(rightCount == 0) rightCount = 1 ;
                            rightTextView.setText(String.valueOf(rightCount));
                            greenLayout.setRepeatCount(rightCount);
                        }
                        else if(view.getTag().toString().equals("UP")){
                            upCount = (upCount+1)%10;
                            if(upCount == 0) upCount = 1 ;
                            upTextView.setText(String.valueOf(upCount));
                            greenLayout.setRepeatCount(upCount);
                        }
                        else if(view.getTag().toString().equals("DOWN")){
                            downCount = (downCount+1)%10;
                            if(downCount == 0) downCount = 1 ;
                            downTextView.setText(String.valueOf(downCount));
                            greenLayout.setRepeatCount(downCount);
                        }
                        break;
                }
                break;

        }
        // Returning false leaves the event to the view's own handling after a drag has started or
        // a tap has been processed.
        return false;
    }

    /**
     * The view model outlives the fragment, so it is left holding an empty main program and F1
     * list, and an empty function list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        solution.clear();
        function.clear();
        viewModel.setSolutionList(solution,function,function2,f3,f4,f5,fx);
        viewModel.setpFuntion(new ArrayList<>());
    }

    /**
     * The player is released with the view; transition callbacks that fire later return early once
     * getContext is null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
