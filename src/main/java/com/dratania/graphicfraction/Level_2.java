/*
 * Runs one fraction exercise screen: a grid of squares is sized from random factors for the
 * current level, the player drags digit buttons into numerator, denominator or decimal boxes, and
 * a check button compares the entry with the grid. Level2Count, read from the shared view model,
 * picks the number ranges and which boxes show. It also decides whether the answer is checked as a
 * fraction (levels 0 and 1) or as a three-place decimal (levels 2 and up). A check logs analytics,
 * colours the boxes and rebuilds the grid adapter, and the next, restart and check buttons then
 * reload or advance the level. In assignment mode, successes are appended to a per-user progress
 * list whose saving is coordinated through the assignmentDone flag, onPause and the view model's
 * sent notification. Static fields such as Level2Count, ColumnNumber, SecondMul and Grid_Size hold
 * the current puzzle and are readable by other classes.
 */
package com.dratania.graphicfraction;

import android.content.ClipData;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnotor.graphicFraction.R;
import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.AppReview.Review;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Constants;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;
import com.dratania.common.common.Models.Game;
import com.dratania.common.common.Session;
import com.dratania.common.dratania.Models.Assignmentsdata;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Implements both touch and drag listener interfaces, but onTouch always returns false and onDrag
 * is attached only to TargetNom1; the digit buttons and the drop boxes get their own anonymous
 * listeners in SetTouchListeners and initView.
 */
public class Level_2 extends Fragment implements View.OnTouchListener, View.OnDragListener {
    /**
     * One-based section number: SECTION - 1 indexes the sections list of the game record, while
     * SECTION itself is passed to the analytics, level-id and storeUserProgress calls.
     */
    private static final int SECTION = 2;

    //LEVEL 2:  0->4
    public static int Level2Count = 0;
    /**
     * Expected decimal, cut to three places and re-parsed in CalculateDecimal; it is compared with
     * == against CorrectDecimal, the player's parsed entry, which is set to NaN when that entry
     * does not parse.
     */
    float CorrectDecimalAnswer;
    float CorrectDecimal;
    /**
     * Parsed numerator from the last fraction check (CorrectDenominator holds the denominator); a
     * failed parse leaves the earlier values in place, 0 before the first successful parse.
     */
    int CorrectNumerator;
    private GraphicFractionViewModel graphicFractionViewModel;
    /**
     * Recreated in every initView; the repeat check in CheckForRepeatedValues reads Globals.PL,
     * not this field.
     */
    public static PreviousList PL;
    /**
     * One drawable id per grid cell, length Grid_Size, all set to the square drawable and handed
     * to every CustomGridLevel_2 built in this class.
     */
    public int[] imageId;
    // Declaring our View Variables
    public static int RandCount;
    /**
     * Larger of the two random factors, used as the grid's column count; SecondMul is the smaller
     * one. For factors 3 and 5 the grid has 5 columns and 3 rows.
     */
    public static int ColumnNumber;
    public static int SecondMul;
    private HorizontalProgressBar horizontal_ProgressBar;
    LottieAnimationView animationView;

    /**
     * Cleared by reset just before the level is reloaded.
     */
    List<Integer> SelectList = new ArrayList<>();
    int Nominator;
    int CorrectDenominator;
    /**
     * Cell count and expected denominator, ColumnNumber * SecondMul, set in initView once
     * RandomInit has chosen the factors.
     */
    public static int Grid_Size;
    CustomGridLevel_2 adapter;
    GridView grid;
    ImageView Star1;
    ImageView Star2;
    ImageButton RestartButton;

    ImageButton ButtonUp;
    ImageButton ButtonNext;
    ImageButton CheckResult;


    TextView TargetNom0;
    TextView TargetNom1;
    TextView TargetNom2;
    TextView TargetNom3;
    TextView TargetNom0Temp;
    TextView TargetNom1Temp;
    TextView TargetNom2Temp;
    TextView TargetNom3Temp;


    TextView TargetDenom1;
    TextView TargetDenom2;
    TextView TargetDenom1Temp;
    TextView TargetDenom2Temp;

    TextView Decimal;
    int SelectedColor;
    RelativeLayout BoxContNum0;
    RelativeLayout BoxContNum1;
    RelativeLayout BoxContNum2;
    RelativeLayout BoxContNum3;

    /**
     * The ten digit buttons, indexed by the digit they stand for; SetIDS fills the array and
     * SetTouchListeners sends the index as the drag text.
     */
    ImageButton[] Num = new ImageButton[10];

    RelativeLayout BoxContDenom0;
    RelativeLayout BoxContDenom1;
    RelativeLayout BoxContDenom2;
    RelativeLayout BoxContDenom3;
    View Line;

    RelativeLayout BoxContDenom22;
    RelativeLayout BoxContDenom33;

    /**
     * True while the puzzle is unsolved; a correct check sets it false, and ButtonNext reads it to
     * choose between moving on and refusing.
     */
    boolean PlayCheck;
    /**
     * Number of wrong checks so far, held between 0 and 2; it selects which star images change
     * and, at 2, lets ButtonNext restart the level.
     */
    int trycount;
    // Screen Dimensions
    public static int ScreenHeight;
    public static int ScreenWidth;
    int statusBarHeight = 0;

    RelativeLayout Navibar;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Set by CheckForRepeatedValues to the numerator that passed the repeat check, and returned by
     * MinMaxRandom, including by the outer call after a retry.
     */
    public static int nomiii;

    private Session mSession = new Session();
    /**
     * Counters sent with analytics: wrongAttempts grows with each failed check and restarts with
     * each restart press. Both drop to 0 after a success, and also when ButtonNext is pressed
     * outside assignment mode.
     */
    private int wrongAttempts;
    private int restarts;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.level_2, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the view model and progress bar already exist here.
        // Progress is successful trials over trials as a percentage: 3 of 4 gives 75. With 0
        // trials and 0 successes the double division gives NaN, which the int cast turns into 0.
        double number = ((double) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level2Count).getTrials());
        double number2 = ((double) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level2Count).getSuccessfulTrials());
        double percent = (number2 / number) * 100;
        horizontal_ProgressBar.setProgress((int) percent);
        AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), 5, SECTION, Level2Count);
    }

    private void subscribeViewModel() {
        // Level2Count must be set here, before initView runs, because RandomInit and
        // ShowPrimaryValueCheck branch on it. With no level in the view model the screen navigates
        // back; a failing navigation is swallowed, Level2Count keeps its previous static value,
        // and initView still runs afterwards.
        if (graphicFractionViewModel.getLevel() != null && graphicFractionViewModel.getLevel().getValue() != null) {
            Level2Count = graphicFractionViewModel.getLevel().getValue();
            graphicFractionViewModel.getGames().observe(getViewLifecycleOwner(), this::onGameUpdated);
            graphicFractionViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(), this::assignmentProgressUpdated);
        } else {
            try {
                Navigation.findNavController(getView()).navigateUp();
            } catch (Exception e) {
            }
        }

    }

    private void assignmentProgressUpdated(Boolean sent) {
        // Stores the opposite of sent: once the view model reports the assignment progress as
        // sent, onPause skips storing it, while an unsent report makes the next onPause call
        // storeUserExerciseData.
        CommonKeyValueStore.putBoolean("assignmentDone", !sent);
    }

    private void onGameUpdated(List<Game> games) {
        // Teacher test runs leave the progress bar as it is.
        if (graphicFractionViewModel.getTeacherTestGame())
            return;

        if (graphicFractionViewModel.getExercisesAssignment()) {
            // In assignment mode the bar shows this user's logged exercises over the assignment's
            // exercise count: 3 logged of 5 gives 60. If the user has no progress entry yet, the
            // lookup throws NullPointerException and the bar shows 0.
            int number_of_exercises = graphicFractionViewModel.getAssignmentData().getValue().getNumber_of_exercises();
            float progress = 0;
            try {
                progress = ((float) graphicFractionViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size() / (float) number_of_exercises) * 100F;
            } catch (NullPointerException e) {}
            horizontal_ProgressBar.setProgress((int) progress);
        } else {
            // Outside assignments the bar shows the same trials percentage that onActivityCreated
            // computes.
            double number = ((double) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level2Count).getTrials());
            double number2 = ((double) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level2Count).getSuccessfulTrials());
            double percent = (number2 / number) * 100;
            horizontal_ProgressBar.setProgress((int) percent);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Full-screen immersive flags are set here and again in onResume, so they are reapplied
        // each time the fragment resumes.
        Window w = getActivity().getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        w.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        // The view model is scoped to the activity, so its level and game data are shared with
        // other fragments of that activity; it must exist before subscribeViewModel and initView
        // run.
        graphicFractionViewModel = ViewModelProviders.of(getActivity()).get(GraphicFractionViewModel.class);
        subscribeViewModel();

        initView(view);

        // The start time in milliseconds, cast to int, is stored together with its hour, minute
        // and second counts; onSuccess and onFailed subtract the stored seconds to get the
        // attempt's duration.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
    }

    private void initView(View view) {
        // Reads the platform's status_bar_height dimension when that resource exists; otherwise
        // statusBarHeight stays 0.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);

        }
        horizontal_ProgressBar = view.findViewById(R.id.progressbar);
        animationView = view.findViewById(R.id.animation_view);
        horizontal_ProgressBar.setHeight(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());

        Navibar = (RelativeLayout) view.findViewById(R.id.navibar);
        PL = new PreviousList();

        // RandomInit picks the factors and sets ColumnNumber and SecondMul, so it must run before
        // Grid_Size is computed below. SelectedColorCheck must run before the target texts are
        // given SelectedColor.
        RandomInit();
        SetIDS();
        SelectedColorCheck();

        TargetNom0 = (TextView) view.findViewById(R.id.textViewNom0);
        TargetNom1 = (TextView) view.findViewById(R.id.textViewNom1);
        TargetNom2 = (TextView) view.findViewById(R.id.textViewNom2);
        TargetNom3 = (TextView) view.findViewById(R.id.textViewNom3);

        TargetDenom1 = (TextView) view.findViewById(R.id.textViewDenom1);
        TargetDenom2 = (TextView) view.findViewById(R.id.textViewDenom2);

        TargetNom0Temp = (TextView) view.findViewById(R.id.textViewNom0Temp);
        TargetNom1Temp = (TextView) view.findViewById(R.id.textViewNom1Temp);
        TargetNom2Temp = (TextView) view.findViewById(R.id.textViewNom2Temp);
        TargetNom3Temp = (TextView) view.findViewById(R.id.textViewNom3Temp);

        TargetDenom1Temp = (TextView) view.findViewById(R.id.textViewDenom1Temp);
        TargetDenom2Temp = (TextView) view.findViewById(R.id.textViewDenom2Temp);

        Decimal = (TextView) view.findViewById(R.id.textViewNom5);

        BoxContNum0 = (RelativeLayout) view.findViewById(R.id.BoxContNum0);
        BoxContNum1 = (RelativeLayout) view.findViewById(R.id.BoxContNum1);
        BoxContNum2 = (RelativeLayout) view.findViewById(R.id.BoxContNum2);
        BoxContNum3 = (RelativeLayout) view.findViewById(R.id.BoxContNum3);

        BoxContDenom0 = (RelativeLayout) view.findViewById(R.id.BoxContDenom0);
        BoxContDenom1 = (RelativeLayout) view.findViewById(R.id.BoxContDenom1);
        BoxContDenom2 = (RelativeLayout) view.findViewById(R.id.BoxContDenom2);
        BoxContDenom3 = (RelativeLayout) view.findViewById(R.id.BoxContDenom3);

        BoxContDenom22 = (RelativeLayout) view.findViewById(R.id.BoxContDenom22);
        BoxContDenom33 = (RelativeLayout) view.findViewById(R.id.BoxContDenom33);
        Line = (View) view.findViewById(R.id.Line1);


        // The grid has one cell per unit of the denominator the fraction check expects: factors 6
        // and 8 at level 1 give 48 cells in 8 columns.
        Grid_Size = ColumnNumber * SecondMul;
        imageId = new int[Grid_Size];

        PlayCheck = true;
        trycount = 0;

        CalculateScreenSize();

        for (int i = 0; i < Grid_Size; i++) {
            imageId[i] = R.drawable.square;
        }
        // The third argument is an int flag: this class passes 1 for the fresh grid, 3 after a
        // correct check and 2 after a wrong one, each time building a new adapter over the same
        // imageId array.
        adapter = new CustomGridLevel_2(getContext(), imageId, 1);

        Star1 = (ImageView) view.findViewById(R.id.starImage1);
        Star2 = (ImageView) view.findViewById(R.id.starImage2);
        RestartButton = (ImageButton) view.findViewById(R.id.restartButton);
        ButtonUp = (ImageButton) view.findViewById(R.id.button2);
        ButtonNext = (ImageButton) view.findViewById(R.id.button3);
        CheckResult = (ImageButton) view.findViewById(R.id.ResultButton);
        grid = (GridView) view.findViewById(R.id.grid2);

        // Hides boxes by level before the grid is attached and the listeners are set.
        ShowPrimaryValueCheck();
        grid.setAdapter(adapter);
        grid.setNumColumns(ColumnNumber);
        SetTouchListeners();
        TargetNom1.setOnDragListener(this);
        Decimal.setTextColor(Color.parseColor((CommonKeyValueStore.useTealTextIsTrue()) ? "#1FD5D8" : "#B41CED"));

        TargetNom0.setTextColor(SelectedColor);
        TargetNom1.setTextColor(SelectedColor);
        TargetNom2.setTextColor(SelectedColor);
        TargetNom3.setTextColor(SelectedColor);

        TargetDenom1.setTextColor(SelectedColor);
        TargetDenom2.setTextColor(SelectedColor);

        Check_DN_Mode();

        SetButtonsBackgroundAra();

        // Each box listener returns true for every event, which keeps the box registered for the
        // rest of the drag so it receives ACTION_DROP. On a drop, TurnSelectedNonRed first clears
        // earlier red or green marking, then the digit text is parsed and shown through
        // convertToArabicInt. That digit text is the button index set by SetTouchListeners. This
        // box fills TargetNom0.
        BoxContDenom0.setOnDragListener(
                new View.OnDragListener() {

                    @Override
                    public boolean onDrag(View v, DragEvent event) {
                        final int action = event.getAction();
                        ClipData.Item item;
                        switch (action) {
                            case DragEvent.ACTION_DRAG_STARTED:
                                break;
                            case DragEvent.ACTION_DRAG_ENTERED:
                                break;
                            case DragEvent.ACTION_DRAG_EXITED:
                                break;
                            case DragEvent.ACTION_DROP:
                                // Item 0 is the only item SetTouchListeners puts into the
                                // ClipData.
                                item = event.getClipData().getItemAt(0);
                                //Output to logcat
                                Log.e("DROP", "DROPPEDDD " + item.getText());
                                TurnSelectedNonRed();
                                TargetNom0.setText(convertToArabicInt(Integer.parseInt(item.getText().toString())));
                                break;
                            case DragEvent.ACTION_DRAG_ENDED:
                            default:
                                break;
                        }
                        return true;
                    }
                }
        );

        // Fills TargetNom1. After the drop case, control runs on into the ACTION_DRAG_ENDED case,
        // which only breaks, so the effect matches the other boxes.
        BoxContDenom1.setOnDragListener(
                new View.OnDragListener() {

                    @Override
                    public boolean onDrag(View v, DragEvent event) {
                        final int action = event.getAction();
                        ClipData.Item item;
                        switch (action) {
                            case DragEvent.ACTION_DRAG_STARTED:
                                break;
                            case DragEvent.ACTION_DRAG_ENTERED:
                                break;
                            case DragEvent.ACTION_DRAG_EXITED:
                                break;
                            case DragEvent.ACTION_DROP:
                                item = event.getClipData().getItemAt(0);
                                //Output to logcat
                                Log.e("DROP", "DROPPEDQQQ " + item.getText() + "Arabic " + convertToArabicInt(Integer.parseInt(item.getText().toString())));
                                TurnSelectedNonRed();
                                TargetNom1.setText(convertToArabicInt(Integer.parseInt(item.getText().toString())));
                            case DragEvent.ACTION_DRAG_ENDED:
                            default:
                                break;
                        }
                        return true;
                    }
                }
        );

        // Fills TargetNom2, the second numerator digit on fraction levels and the second decimal
        // place on decimal levels.
        BoxContDenom2.setOnDragListener(
                new View.OnDragListener() {

                    @Override
                    public boolean onDrag(View v, DragEvent event) {
                        final int action = event.getAction();
                        ClipData.Item item;
                        switch (action) {
                            case DragEvent.ACTION_DRAG_STARTED:
                                break;
                            case DragEvent.ACTION_DRAG_ENTERED:
                                break;
                            case DragEvent.ACTION_DRAG_EXITED:
                                break;
                            case DragEvent.ACTION_DROP:
                                item = event.getClipData().getItemAt(0);
                                //Output to logcat
                                Log.e("DROP", "DROPPEDZZZ " + item.getText());
                                TurnSelectedNonRed();
                                TargetNom2.setText(convertToArabicInt(Integer.parseInt(item.getText().toString())));
                            case DragEvent.ACTION_DRAG_ENDED:
                            default:
                                break;
                        }
                        return true;
                    }
                }
        );

        // Fills TargetNom3, the last decimal place; on levels 0 and 1 its BoxContNum3 container is
        // hidden.
        BoxContDenom3.setOnDragListener(
                new View.OnDragListener() {

                    @Override
                    public boolean onDrag(View v, DragEvent event) {
                        final int action = event.getAction();
                        ClipData.Item item;
                        switch (action) {
                            case DragEvent.ACTION_DRAG_STARTED:
                                break;
                            case DragEvent.ACTION_DRAG_ENTERED:
                                break;
                            case DragEvent.ACTION_DRAG_EXITED:
                                break;
                            case DragEvent.ACTION_DROP:
                                item = event.getClipData().getItemAt(0);
                                //Output to logcat
                                Log.e("DROP", "DROPPEDRRR " + item.getText());
                                TurnSelectedNonRed();
                                TargetNom3.setText(convertToArabicInt(Integer.parseInt(item.getText().toString())));
                            case DragEvent.ACTION_DRAG_ENDED:
                            default:
                                break;
                        }
                        return true;
                    }
                }
        );



        // Fills TargetDenom1, the first denominator digit; ShowPrimaryValueCheck hides this box
        // from level 2 on.
        BoxContDenom22.setOnDragListener(
                new View.OnDragListener() {

                    @Override
                    public boolean onDrag(View v, DragEvent event) {
                        final int action = event.getAction();
                        ClipData.Item item;
                        switch (action) {
                            case DragEvent.ACTION_DRAG_STARTED:
                                break;
                            case DragEvent.ACTION_DRAG_ENTERED:
                                break;
                            case DragEvent.ACTION_DRAG_EXITED:
                                break;
                            case DragEvent.ACTION_DROP:
                                item = event.getClipData().getItemAt(0);
                                //Output to logcat
                                Log.e("DROP TM1", "DROPPED " + item.getText());
                                TurnSelectedNonRed();
                                TargetDenom1.setText(convertToArabicInt(Integer.parseInt(item.getText().toString())));
                            case DragEvent.ACTION_DRAG_ENDED:
                            default:
                                break;
                        }
                        return true;
                    }
                }
        );

        // Fills TargetDenom2, the second denominator digit; hidden from level 2 on like
        // BoxContDenom22.
        BoxContDenom33.setOnDragListener(
                new View.OnDragListener() {

                    @Override
                    public boolean onDrag(View v, DragEvent event) {
                        final int action = event.getAction();
                        ClipData.Item item;
                        switch (action) {
                            case DragEvent.ACTION_DRAG_STARTED:
                                break;
                            case DragEvent.ACTION_DRAG_ENTERED:
                                break;
                            case DragEvent.ACTION_DRAG_EXITED:
                                break;
                            case DragEvent.ACTION_DROP:
                                item = event.getClipData().getItemAt(0);
                                //Output to logcat
                                Log.e("DROP", "DROPPED " + item.getText());
                                TurnSelectedNonRed();
                                TargetDenom2.setText(convertToArabicInt(Integer.parseInt(item.getText().toString())));
                            case DragEvent.ACTION_DRAG_ENDED:
                            default:
                                break;
                        }
                        return true;
                    }
                }
        );


            // Check For Result
        CheckResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a correct check the button shows a forward icon and carries the tag NEXT,
                // so a second press acts as ButtonNext. Levels 0 and 1 use the fraction check, and
                // every higher level uses the decimal check.
                if (CheckResult.getTag() != null && CheckResult.getTag().equals("NEXT")) {
                    ButtonNext.performClick();
                    return;
                }
                if (Level2Count < 2)
                    CalculateFraction();

                else
                    CalculateDecimal();
            }
        });

        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In a teacher test, next simply leaves the screen.
                if (graphicFractionViewModel.getTeacherTestGame()) {
                    getActivity().onBackPressed();
                    return;
                }
                // In assignment mode a solved puzzle reloads for the next exercise, and an
                // unsolved one only restarts after two wrong checks. Either way the progress bar
                // is refreshed.
                if (graphicFractionViewModel.getExercisesAssignment()) {
                    if (!PlayCheck) {
                        reset();
                        
                    } else {
                        if (trycount >= 2) {
                            RestartButton.performClick();
                        } else {
                            Toast.makeText(getContext(), "Complete the level first", Toast.LENGTH_SHORT).show();
                        }
                    }
                    onGameUpdated(graphicFractionViewModel.getGames().getValue());

                } else {
                    // Ends the session and zeroes the counters before deciding whether to advance.
                    mSession.setEndTime((int) System.currentTimeMillis());
                    mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                    mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                    mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
                    wrongAttempts = 0;
                    restarts = 0;
                    Game.Section.Level level = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level2Count);
                    int levelsListSize = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().size();
                    // A solved puzzle advances only when the level record's trials do not exceed
                    // its successful trials; otherwise the same level reloads with new numbers.
                    if (!PlayCheck) {
                        int trials = level.getTrials();
                        int successfulTrials = level.getSuccessfulTrials();
                        if (trials <= successfulTrials) {
                            // Wraps to the first level after the last: with 5 levels, pressing
                            // next at index 4 sets Level2Count to 0. The level-up event and
                            // setLevel use the new index, plus one for the event.
                            Level2Count++;
                            if (Level2Count < levelsListSize) {
                            } else
                                Level2Count = 0;
                            AnalyticsHelper.kEventLevelUp(getContext(), CommonKeyValueStore.getUserId(), CommonUtils.encodeLevelId(5, SECTION, Level2Count + 1), CommonUtils.getLocalTime());
                            graphicFractionViewModel.setLevel(Level2Count);
                            reset();
                            
                        } else {
                            reset();
                            
                        }
                    } else {
                        // An unsolved puzzle moves on only by restarting after two wrong checks;
                        // otherwise a toast asks the player to finish the level.
                        if (trycount >= 2) {
                            RestartButton.performClick();
                        } else {
                            Toast.makeText(getContext(), "Complete the level first", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        RestartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables the check button that a third failed fraction check disables, and
                // restores the restart and next icons swapped at that point.
                CheckResult.setEnabled(true);
                restarts += 1;
                reset();
                
                RestartButton.setBackgroundResource(R.drawable.restart);
                ButtonNext.setBackgroundResource(R.drawable.forward);
            }
        });

        ButtonUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the full-screen and immersive flags each time the fragment resumes.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    /**
     * Scans the first five slots of Globals.PL for the same numerator and denominator pair. A
     * match returns true and leaves nomiii untouched; no match stores val in nomiii, which
     * MinMaxRandom then returns.
     */
    public boolean CheckForRepeatedValues(int val, int denum) {

        for (int i = 0; i < 5; i++) {
            if (Globals.PL.GetValuesNum(i) == val && Globals.PL.GetValuesDenum(i) == denum) {
                return true;
            }
        }
        nomiii = val;
        return false;
    }

    private void reset() {
        // Clears SelectList first, then hands the reload to CommonUtils.reloadLevel, passing this
        // fragment as both arguments.
        SelectList.clear();
        CommonUtils.reloadLevel(this, this);
    }

    //Responsible for Number Initialization
    public int RandomInit() {
        // Level 0 multiplies two factors from 2 to 5, and level 1 two factors from 6 to 10, both
        // through MinMaxRandom. Level 2 draws both factors from {2, 5, 10}; level 3 draws one from
        // {3, 4} and one from {2, 3, 4}. Any other level, such as 4, picks nothing and returns 0,
        // so ColumnNumber and SecondMul keep their earlier static values.
        int Ra = 0;

        if (Level2Count == 0) {
            Ra = MinMaxRandom(2, 5);
            return Ra;
        } else if (Level2Count == 1) {
            Ra = MinMaxRandom(6, 10);
            return Ra;
        } else if (Level2Count == 2) {
            // The products possible here are 4, 10, 20, 25, 50 and 100, and any count divided by
            // one of them has at most two decimal places.
            int ArrVals[] = {2, 5, 10};
            int ArrVals2[] = {2, 5, 10};
            Ra = RangeRandom(ArrVals, ArrVals2);
            return Ra;
        }
        if (Level2Count == 3) {
            int ArrVals[] = {3, 4};
            int ArrVals2[] = {2, 3, 4};
            Ra = RangeRandom(ArrVals, ArrVals2);
            return Ra;
        }

        return Ra;


    }

    /**
     * Two factors in [Min, Max] multiply to the denominator val3, and the numerator val5 is drawn
     * from 3 up to the smaller of val3 - 1 and 12. With factors 2 and 3, val3 is 6, val4 is 5 and
     * val5 is 3, 4 or 5. With factors 2 and 2 it can only be 3, and at level 1 it ranges from 3 to
     * 12.
     */
    public int MinMaxRandom(int Min, int Max) {
        Random rand = new Random();

        int val1 = rand.nextInt((Max - Min) + 1) + Min;
        int val2 = new Random().nextInt((Max - Min) + 1) + Min;
        Log.e("Values", "X " + val1 + " | Y " + val2);
        int val3 = val1 * val2;
        //Max Value 12
        int val4 = Math.min(val3 - 1, 12);
        // nextInt(val4 - 2) + 3 yields a number from 3 to val4 inclusive, so val4 must be at least
        // 3, which holds since the smallest product, 2 times 2, gives 3.
        int val5 = new Random().nextInt(val4 - 3 + 1) + 3;

        // The larger factor becomes the column count, so the grid is never taller than it is wide.
        if (val1 > val2) {
            ColumnNumber = val1;
            SecondMul = val2;
        } else {
            ColumnNumber = val2;
            SecondMul = val1;
        }

        SharedPreferences settings = getActivity().getSharedPreferences("PREFS_NAME", 0);
        Log.e("VALCHECL", "PRE X " + settings.getInt("X", 0) + "     PRE Y " + settings.getInt("Y", 0));
        // A pair already in the recent list makes the method call itself for a fresh draw. That
        // call overwrites ColumnNumber and SecondMul and sets nomiii, which this frame then
        // returns, and the retrying repeats until an unseen pair comes up.
        if (CheckForRepeatedValues(val5, val3) == true) {
            MinMaxRandom(Min, Max);
            return nomiii;
        } else {
            // A new pair is saved under X and Y in the PREFS_NAME preferences and appended to
            // Globals.PL, where later repeat checks will find it.
            SharedPreferences settings2 = getActivity().getSharedPreferences("PREFS_NAME", 0);
            SharedPreferences.Editor Editor = settings2.edit();
            Editor.putInt("X", val5);
            Editor.putInt("Y", val3);
            Editor.apply();

            Log.i("VAl", " X " + ColumnNumber + "   Y " + SecondMul);

            // Both the static RandCount and the instance Nominator take the chosen numerator.
            RandCount = val5;
            Nominator = val5;
            Globals.PL.AddValues(val5, val3, val5 / val3);

            return nomiii;
        }
    }

    /**
     * Uses the same numerator rule as MinMaxRandom, but the factors come from the two arrays and
     * there is no repeat check. At level 2, factors 2 and 2 give 4 cells, val4 3 and a numerator
     * of exactly 3; factors 5 and 10 give 50 cells and a numerator from 3 to 12.
     */
    public int RangeRandom(int[] ArrVal1, int ArrVal2[]) {
        int r = new Random().nextInt(ArrVal1.length);
        int r1 = new Random().nextInt(ArrVal2.length);
        int Val2 = ArrVal1[r];
        int Val1 = ArrVal2[r1];
        int val3 = Val1 * Val2;
        //Max Value 12
        int val4 = Math.min(val3 - 1, 12);
        int val5 = new Random().nextInt(val4 - 3 + 1) + 3;
        if (Val1 > Val2) {
            ColumnNumber = Val1;
            SecondMul = Val2;
        } else {
            ColumnNumber = Val2;
            SecondMul = Val1;
        }
        Log.i("VAl_Dec", " X " + ColumnNumber + "   Y " + SecondMul);
        RandCount = val5;
        return val5;
    }

    // Method Responsible for Screen Size Calculation
    public void CalculateScreenSize() {
        // Stores the display's pixel height and width in the static ScreenHeight and ScreenWidth,
        // and logs them; this runs before the grid adapter is created.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        ScreenHeight = dm.heightPixels;
        ScreenWidth = dm.widthPixels;

        double x = Math.pow((ScreenHeight / dm.xdpi), 2);
        double y = Math.pow((ScreenWidth / dm.xdpi), 2);

        double screenInches = Math.sqrt(x + y);
        int roundScreenInches = Math.round(10 * (float) screenInches) / 10;

        Log.e("Dimensions", "ScreenWidth=> " + ScreenWidth + "   ScreenHeight=>  " + ScreenHeight);
    }

    /**
     * Clears the foreground of every grid cell found by its Integer tag, 0 to Grid_Size - 1. A
     * cell that findViewWithTag cannot find throws on the null dereference, and the loop logs it
     * and moves on. All target texts then go back to SelectedColor and the check icon to its
     * normal image, undoing the marking of the last check.
     */
    public void TurnSelectedNonRed() {
        for (int i = 0; i < Grid_Size; i++) {
            try {
                ImageView Picture = (ImageView) grid.findViewWithTag((i));

                if (Picture.getForeground() != null) {
                    Picture.setForeground(null);
                }
            } catch (Exception e) {
                Log.d("DBG_", "TurnSelectedNonRed: " + i + "  " + Grid_Size);
            }
        }

        TargetNom0.setTextColor(SelectedColor);
        TargetNom1.setTextColor(SelectedColor);
        TargetNom2.setTextColor(SelectedColor);
        TargetNom3.setTextColor(SelectedColor);

        TargetDenom1.setTextColor(SelectedColor);
        TargetDenom2.setTextColor(SelectedColor);

        CheckResult.setImageResource(R.drawable.check);
    }

    /**
     * Levels 0 and 1 are fraction levels: the decimal point and the outer numerator boxes
     * BoxContNum0 and BoxContNum3 are hidden, leaving two numerator and two denominator digits.
     * Levels 2 to 4 are decimal levels: the fraction line, denominator texts and their drop boxes
     * are hidden, and BoxContDenom1 and BoxContDenom2 get a light grey fill.
     */
    public void ShowPrimaryValueCheck() {
        //Level1
        if (Level2Count == 0) {
            Decimal.setVisibility(View.INVISIBLE);
            BoxContNum0.setVisibility(View.INVISIBLE);
            BoxContNum3.setVisibility(View.INVISIBLE);
        }

        //Level2
        else if (Level2Count == 1) {
            Decimal.setVisibility(View.INVISIBLE);
            BoxContNum0.setVisibility(View.INVISIBLE);
            BoxContNum3.setVisibility(View.INVISIBLE);

        }

        //Level3
        else if (Level2Count == 2) {
            Line.setVisibility(View.INVISIBLE);
            TargetDenom1.setVisibility(View.INVISIBLE);
            TargetDenom2.setVisibility(View.INVISIBLE);
            BoxContDenom1.setBackgroundColor(Color.parseColor("#ededed"));
            BoxContDenom2.setBackgroundColor(Color.parseColor("#ededed"));
            BoxContDenom22.setVisibility(View.INVISIBLE);
            BoxContDenom33.setVisibility(View.INVISIBLE);
        }

        //Level4
        else if (Level2Count == 3) {
            Line.setVisibility(View.INVISIBLE);
            TargetDenom1.setVisibility(View.INVISIBLE);
            TargetDenom2.setVisibility(View.INVISIBLE);
            BoxContDenom1.setBackgroundColor(Color.parseColor("#ededed"));
            BoxContDenom2.setBackgroundColor(Color.parseColor("#ededed"));
            BoxContDenom22.setVisibility(View.INVISIBLE);
            BoxContDenom33.setVisibility(View.INVISIBLE);
        }

        //Level5
        else if (Level2Count == 4) {
            Line.setVisibility(View.INVISIBLE);
            TargetDenom1.setVisibility(View.INVISIBLE);
            TargetDenom2.setVisibility(View.INVISIBLE);
            BoxContDenom1.setBackgroundColor(Color.parseColor("#ededed"));
            BoxContDenom2.setBackgroundColor(Color.parseColor("#ededed"));
            BoxContDenom22.setVisibility(View.INVISIBLE);
            BoxContDenom33.setVisibility(View.INVISIBLE);
        }


    }

    public void SetTouchListeners() {
        // Pressing a digit button starts a drag whose clip text is the button's index, so dropping
        // button 7 writes 7. The shadow is the size of the touched button, and its touch point is
        // moved down by the height of BoxContNum1, drawing the shadow that far above the finger.
        // Every other touch action returns false.
        for (int i = 0; i < 10; i++) {
            final int finalI = i;
            Num[finalI].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ClipData data = ClipData.newPlainText("", finalI + "");
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(Num[finalI]);
                        Num[finalI].startDrag(data, new View.DragShadowBuilder(Num[finalI]) {
                            @Override
                            public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                                outShadowSize.set(v.getWidth(),
                                        v.getHeight());
                                outShadowTouchPoint.set((int) event.getX(), (int) event.getY() + BoxContNum1.getHeight());
                            }
                        }, Num[finalI], 0);
                        return true;
                    } else
                        return false;
                }
            });
        }
    }

    public void SetIDS() {
        // Looks the buttons up through getView(), which the fragment already has once
        // onViewCreated runs; SetTouchListeners and SetButtonsBackgroundAra depend on this array
        // being filled first.
        Num[0] = (ImageButton) getView().findViewById(R.id.imageButtonNum0);
        Num[1] = (ImageButton) getView().findViewById(R.id.imageButtonNum1);
        Num[2] = (ImageButton) getView().findViewById(R.id.imageButtonNum2);
        Num[3] = (ImageButton) getView().findViewById(R.id.imageButtonNum3);
        Num[4] = (ImageButton) getView().findViewById(R.id.imageButtonNum4);
        Num[5] = (ImageButton) getView().findViewById(R.id.imageButtonNum5);
        Num[6] = (ImageButton) getView().findViewById(R.id.imageButtonNum6);
        Num[7] = (ImageButton) getView().findViewById(R.id.imageButtonNum7);
        Num[8] = (ImageButton) getView().findViewById(R.id.imageButtonNum8);
        Num[9] = (ImageButton) getView().findViewById(R.id.imageButtonNum9);
    }

    public void SetButtonsBackgroundAra() {
        // Picks a digit image set by language (Arabic or not), the user mode flag and the teal
        // flag. Only the button faces change, since the value dropped always comes from the
        // button's index.
        if (CommonKeyValueStore.isArabicLanguage()) {
            if (CommonKeyValueStore.getUserMode()) {
                if (CommonKeyValueStore.useTealTextIsTrue(getContext())) {
                    Num[0].setImageResource(R.drawable.arb0);
                    Num[1].setImageResource(R.drawable.arb1);
                    Num[2].setImageResource(R.drawable.arb2);
                    Num[3].setImageResource(R.drawable.arb3);
                    Num[4].setImageResource(R.drawable.arb4);
                    Num[5].setImageResource(R.drawable.arb5);
                    Num[6].setImageResource(R.drawable.arb6);
                    Num[7].setImageResource(R.drawable.arb7);
                    Num[8].setImageResource(R.drawable.arb8);
                    Num[9].setImageResource(R.drawable.arb9);
                } else {
                    Num[0].setImageResource(R.drawable.arm0);
                    Num[1].setImageResource(R.drawable.arm1);
                    Num[2].setImageResource(R.drawable.arm2);
                    Num[3].setImageResource(R.drawable.arm3);
                    Num[4].setImageResource(R.drawable.arm4);
                    Num[5].setImageResource(R.drawable.arm5);
                    Num[6].setImageResource(R.drawable.arm6);
                    Num[7].setImageResource(R.drawable.arm7);
                    Num[8].setImageResource(R.drawable.arm8);
                    Num[9].setImageResource(R.drawable.arm9);
                }
            } else {
                if (CommonKeyValueStore.useTealTextIsTrue(getContext())) {
                    Num[0].setImageResource(R.drawable.nara0);
                    Num[1].setImageResource(R.drawable.nara1);
                    Num[2].setImageResource(R.drawable.nara2);
                    Num[3].setImageResource(R.drawable.nara3);
                    Num[4].setImageResource(R.drawable.nara4);
                    Num[5].setImageResource(R.drawable.nara5);
                    Num[6].setImageResource(R.drawable.nara6);
                    Num[7].setImageResource(R.drawable.nara7);
                    Num[8].setImageResource(R.drawable.nara8);
                    Num[9].setImageResource(R.drawable.nara9);
                } else {
                    Num[0].setImageResource(R.drawable.narma0);
                    Num[1].setImageResource(R.drawable.narma1);
                    Num[2].setImageResource(R.drawable.narma2);
                    Num[3].setImageResource(R.drawable.narma3);
                    Num[4].setImageResource(R.drawable.narma4);
                    Num[5].setImageResource(R.drawable.narma5);
                    Num[6].setImageResource(R.drawable.narma6);
                    Num[7].setImageResource(R.drawable.narma7);
                    Num[8].setImageResource(R.drawable.narma8);
                    Num[9].setImageResource(R.drawable.narma9);
                }
            }
        } else {
            if (CommonKeyValueStore.getUserMode()) {
                if (CommonKeyValueStore.useTealTextIsTrue(getContext())) {
                    Num[0].setImageResource(R.drawable.nrb0);
                    Num[1].setImageResource(R.drawable.nrb1);
                    Num[2].setImageResource(R.drawable.nrb2);
                    Num[3].setImageResource(R.drawable.nrb3);
                    Num[4].setImageResource(R.drawable.nrb4);
                    Num[5].setImageResource(R.drawable.nrb5);
                    Num[6].setImageResource(R.drawable.nrb6);
                    Num[7].setImageResource(R.drawable.nrb7);
                    Num[8].setImageResource(R.drawable.nrb8);
                    Num[9].setImageResource(R.drawable.nrb9);
                } else {
                    Num[0].setImageResource(R.drawable.nrm0);
                    Num[1].setImageResource(R.drawable.nrm1);
                    Num[2].setImageResource(R.drawable.nrm2);
                    Num[3].setImageResource(R.drawable.nrm3);
                    Num[4].setImageResource(R.drawable.nrm4);
                    Num[5].setImageResource(R.drawable.nrm5);
                    Num[6].setImageResource(R.drawable.nrm6);
                    Num[7].setImageResource(R.drawable.nrm7);
                    Num[8].setImageResource(R.drawable.nrm8);
                    Num[9].setImageResource(R.drawable.nrm9);
                }
            } else {
                if (CommonKeyValueStore.useTealTextIsTrue(getContext())) {
                } else {
                    Num[0].setImageResource(R.drawable.mnum0);
                    Num[1].setImageResource(R.drawable.mnum1);
                    Num[2].setImageResource(R.drawable.mnum2);
                    Num[3].setImageResource(R.drawable.mnum3);
                    Num[4].setImageResource(R.drawable.mnum4);
                    Num[5].setImageResource(R.drawable.mnum5);
                    Num[6].setImageResource(R.drawable.mnum6);
                    Num[7].setImageResource(R.drawable.mnum7);
                    Num[8].setImageResource(R.drawable.mnum8);
                    Num[9].setImageResource(R.drawable.mnum9);
                }

            }
        }
    }

    /**
     * Reads the numerator from TargetNom1 then TargetNom2, and the denominator from TargetDenom1
     * then TargetDenom2, so 1 and 2 make 12. Integer.parseInt accepts Arabic-Indic digits too, so
     * text from convertToArabicInt parses to the same number. The check passes when the numerator
     * equals CustomGridLevel_2.Answer and the denominator equals Grid_Size: a 4 by 3 grid with
     * Answer 5 needs 05 over 12.
     */
    public void CalculateFraction() {
        CalculateAnswer();

        String M11 = TargetNom1.getText().toString();
        String M22 = TargetNom2.getText().toString();
        String Dom1 = TargetDenom1.getText().toString();
        String Dom2 = TargetDenom2.getText().toString();


        String Result_Numerator = M11.concat(M22);
        String Result_Denominator = Dom1.concat(Dom2);

        // If either string is not a valid integer, the previous CorrectNumerator and
        // CorrectDenominator values stay and are compared instead.
        try {
            CorrectNumerator = Integer.parseInt(Result_Numerator);
            CorrectDenominator = Integer.parseInt(Result_Denominator);

        } catch (NumberFormatException e) {
        }


        // Successful Attempt
        if (CorrectNumerator == CustomGridLevel_2.Answer && CorrectDenominator == Grid_Size) {
            Log.i("TESTING", "SUCCESS");

            // onSuccess logs and stores the result; the grid is then rebuilt with flag 3, and
            // PlayCheck goes false so ButtonNext will advance.
            onSuccess();

            adapter = new CustomGridLevel_2(getContext(), imageId, 3);
            grid.setAdapter((adapter));
            ButtonNext.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.winGreen));

            PlayCheck = false;

            CheckResult.setImageResource(R.drawable.greenforward);
            CheckResult.setTag("NEXT");


            TurnFractionGreen();
        } else
            // Unsuccessful Attempt
        {
            CheckResult.setTag("");
            Log.i("TESTING", "FAILED");

            onFailed();

            CheckResult.setImageResource(R.drawable.cross);
            Star1.setBackgroundResource(R.drawable.star2);

            adapter = new CustomGridLevel_2(getContext(), imageId, 2);
            grid.setAdapter((adapter));

            // The first wrong check changes Star1 and the second changes both stars. The third
            // disables CheckResult and swaps in the disabled-next and reload icons, so only
            // restart, or next with trycount at 2, goes on. trycount stays 2 after that.
            if (trycount == 0) {
                Star1.setBackgroundResource(R.drawable.star3);

                trycount = trycount + 1;

            } else if (trycount == 1) {
                Star1.setBackgroundResource(R.drawable.star3);
                Star2.setBackgroundResource(R.drawable.star3);

                trycount = trycount + 1;

            } else if (trycount == 2) {
                CheckResult.setEnabled(false);
                Star2.setBackgroundResource(R.drawable.star3);
                Star1.setBackgroundResource(R.drawable.star3);
                ButtonNext.setBackgroundResource(R.drawable.ic_next_disabled);
                RestartButton.setBackgroundResource(R.drawable.ic_reload_level);


            }
            TurnFractionRed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // In assignment mode, a set assignmentDone flag means progress saved by onSuccess or
        // reported unsent through assignmentProgressUpdated; it is stored through the view model
        // and the flag is cleared.
        if (graphicFractionViewModel.getExercisesAssignment()) {
            boolean assignmentDone = CommonKeyValueStore.getBoolean("assignmentDone");
            if (assignmentDone) {
                graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
                CommonKeyValueStore.putBoolean("assignmentDone", false);
            }
        }
    }

    private void onSuccess() {
        // The animation plays in every mode, but a teacher test stops right after it.
        CommonUtils.animations(animationView, getActivity(), true);
        if (graphicFractionViewModel.getTeacherTestGame())
            return;

        if (graphicFractionViewModel.getExercisesAssignment()) {
            // Finds this assignment in the locally stored list by id and appends the current time
            // in milliseconds to the user's entry in its progress map, creating the map or list
            // when missing. It then writes the list back and sets assignmentDone. When the user's
            // entry reaches number_of_exercises, as on the 5th success of 5, the data is stored
            // and the screen navigates up.
            ArrayList<Assignmentsdata> assignments = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            int index = -1;
            for (int i = 0; i < assignments.size(); i++) {
                if (assignments.get(i).getAssignmentId().equals(graphicFractionViewModel.getAssignmentData().getValue().getAssignmentId())) {
                    index = i;
                    break;
                }
            }
            Map<String, List<String>> currentProgressList = graphicFractionViewModel.getAssignmentData().getValue().getProgressList();
            if (currentProgressList == null) {
                currentProgressList = new HashMap<>();
                List<String> currentExProgressTimeForUser = new ArrayList<>();
                currentExProgressTimeForUser.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                currentProgressList.put(CommonKeyValueStore.getUsername(), currentExProgressTimeForUser);
            } else {
                List<String> currentExProgressTimeForUser = currentProgressList.get(CommonKeyValueStore.getUsername());
                if (currentExProgressTimeForUser == null) {
                    currentExProgressTimeForUser = new ArrayList<>();
                    currentExProgressTimeForUser.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    currentProgressList.put(CommonKeyValueStore.getUsername(), currentExProgressTimeForUser);
                } else {
                    currentExProgressTimeForUser.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }
            }
            graphicFractionViewModel.getAssignmentData().getValue().setProgressList(currentProgressList);
            assignments.set(index, graphicFractionViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, assignments);
            if (assignments.get(index).getProgressList().get(CommonKeyValueStore.getUsername()).size() == assignments.get(index).getNumber_of_exercises()) {
                graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
                Navigation.findNavController(getView()).navigateUp();
            }

            wrongAttempts = 0;
            restarts = 0;
            return;
        }

        // Outside assignments the session end is recorded before the duration is logged.
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        String zero = "";
        String one = "";
        String two = "";
        String three = "";
        String four = "";
        String five = "";
        String six = "";

        // The logged answer joins the numerator digits, with a point after the first one on
        // decimal levels, and the two denominator digits. A level 2 entry of 0, 3, 7, 5 logs
        // numerator 0.375 with an empty denominator, while level 0 logs all four numerator texts
        // and both denominator digits.
        if (Level2Count == 0 || Level2Count == 1 || Level2Count == 2 || Level2Count == 3) {
            zero = TargetNom0.getText().toString();
        }
        if (Level2Count == 0 || Level2Count == 1 || Level2Count == 2 || Level2Count == 3) {
            one = TargetNom1.getText().toString();
        }
        if (Level2Count == 0 || Level2Count == 1 || Level2Count == 2 || Level2Count == 3) {
            two = TargetNom2.getText().toString();
        }
        if (Level2Count == 0 || Level2Count == 1 || Level2Count == 2 || Level2Count == 3) {
            three = TargetNom3.getText().toString();
        }
        if (Level2Count != 2 && Level2Count != 3) {
            four = TargetDenom1.getText().toString();
        }
        if (Level2Count != 2 && Level2Count != 3) {
            five = TargetDenom2.getText().toString();
        }
        if (Level2Count != 0 && Level2Count != 1) {
            six = ".";
        }
        // The duration is split from the elapsed seconds, so 75 s apart logs "0:1:15".
        AnalyticsHelper.logExerciseCompleted(getContext(), CommonUtils.encodeLevelId(5, SECTION, Level2Count + 1), CommonKeyValueStore.getUserId(), graphicFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), (ColumnNumber * SecondMul) + "", "numerator: " + zero + six + one + two + three + ", denominator: " + four + five, null, null, null, null, null, null, wrongAttempts, restarts);
        // Progress is stored with the level as a one-based number, Level2Count + 1.
        graphicFractionViewModel.storeUserProgress(5, SECTION, Level2Count + 1, graphicFractionViewModel.getUsername());
        // Restarts the session clock so the next attempt's duration starts from this success.
        mSession.initstartTimeSession(0, 0, 0, 0);
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
        wrongAttempts = 0;
        restarts = 0;
        // Every 40th successful trial, such as the 40th or 80th, asks for an app review unless
        // CommonKeyValueStore.getReview() is already true.
        if (graphicFractionViewModel.getSuccessfulTrials() % 40 == 0 && !CommonKeyValueStore.getReview())
            new Review(getActivity(), getActivity()).getReviewInfo();
    }

    private void onFailed() {
        // Counts the wrong attempt before logging, so the first failure reports 1. The answer text
        // is built as in onSuccess, and the duration is the elapsed seconds split without padding,
        // so 3725 s logs 1:2:5. The session start is not reset here, so later failures are
        // measured from the same start.
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        wrongAttempts += 1;
        String zero = "";
        String one = "";
        String two = "";
        String three = "";
        String four = "";
        String five = "";
        String six = "";
        if (Level2Count == 0 || Level2Count == 1 || Level2Count == 2 || Level2Count == 3) {
            zero = TargetNom0.getText().toString();
        }
        if (Level2Count == 0 || Level2Count == 1 || Level2Count == 2 || Level2Count == 3) {
            one = TargetNom1.getText().toString();
        }
        if (Level2Count == 0 || Level2Count == 1 || Level2Count == 2 || Level2Count == 3) {
            two = TargetNom2.getText().toString();
        }
        if (Level2Count == 0 || Level2Count == 1 || Level2Count == 2 || Level2Count == 3) {
            three = TargetNom3.getText().toString();
        }
        if (Level2Count != 2 && Level2Count != 3) {
            four = TargetDenom1.getText().toString();
        }
        if (Level2Count != 2 && Level2Count != 3) {
            five = TargetDenom2.getText().toString();
        }
        if (Level2Count != 0 && Level2Count != 1) {
            six = ".";
        }
        AnalyticsHelper.logExerciseFailed(getContext(), CommonUtils.encodeLevelId(5, SECTION, Level2Count + 1), CommonKeyValueStore.getUserId(), graphicFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), (ColumnNumber * SecondMul) + "", "numerator: " + zero + six + one + two + three + ", denominator: " + four + five, null, null, null, null, null, null, wrongAttempts);
    }

    public void CalculateDecimal() {
        // The expected value is the answer count over Grid_Size, cut rather than rounded to three
        // places: 1 of 6 is 0.1666…, times 1000 truncates to 166, giving 0.166. Formatting with
        // 0.000 in Locale.ROOT gives a period separator, and parsing that text yields the float
        // the player's matching text also parses to.
        int Ans = CustomGridLevel_2.Answer;
        String M11 = TargetNom0.getText().toString();
        String M22 = TargetNom1.getText().toString();
        String Dom1 = TargetNom2.getText().toString();
        String Dom2 = TargetNom3.getText().toString();
        // The entry is TargetNom0, a point, then TargetNom1 to TargetNom3: digits 0, 3, 7, 5 give
        // 0.375, which matches 3 of 8 cells.
        String Result_Decimal = M11.concat(".").concat(M22).concat(Dom1).concat(Dom2);
        float AnsDecimal = ((float) Ans / Grid_Size);
        AnsDecimal = (int) (AnsDecimal * 1000);
        AnsDecimal = AnsDecimal / 1000;
        DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.ROOT));

        try {
            CorrectDecimalAnswer = Float.parseFloat(df.format(AnsDecimal));
            // Float.parseFloat reads only ASCII digits, so Arabic-Indic digits are converted
            // first.
            CorrectDecimal = Float.parseFloat(toWesternDigits(Result_Decimal));

        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
            // NaN never equals anything, so an entry that does not parse always counts as wrong.
            CorrectDecimal = Float.NaN;
        }

        // Successful Check
        if (CorrectDecimal == CorrectDecimalAnswer) {
            onSuccess();

            adapter = new CustomGridLevel_2(getContext(), imageId, 3);
            grid.setAdapter((adapter));

            ButtonNext.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.winGreen));
            PlayCheck = false;
            CheckResult.setImageResource(R.drawable.greenforward);
            CheckResult.setTag("NEXT");

            TurnDecimalGreen();
        } else
            // Unsuccessful Check
        {


            CheckResult.setTag("");

            onFailed();

            CheckResult.setImageResource(R.drawable.cross);
            Star1.setBackgroundResource(R.drawable.star2);

            adapter = new CustomGridLevel_2(getContext(), imageId, 2);
            grid.setAdapter((adapter));

            // Unlike the fraction check, a third failure here leaves CheckResult enabled and the
            // icons unchanged; trycount still stops at 2.
            if (trycount == 0) {
                Star1.setBackgroundResource(R.drawable.star2);
                trycount = trycount + 1;

            } else if (trycount == 1) {
                Star2.setBackgroundResource(R.drawable.star2);
                trycount = trycount + 1;

            } else if (trycount == 2) {
                Star2.setBackgroundResource(R.drawable.star3);
                Star1.setBackgroundResource(R.drawable.star3);
            }

            TurnDecimalRed();
        }
    }

    /**
     * Colours only the boxes used on fraction levels, the two middle numerator digits and both
     * denominator digits.
     */
    public void TurnFractionGreen() {

        TargetNom2.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
        TargetNom1.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
        TargetDenom1.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
        TargetDenom2.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
    }

    public void TurnFractionRed() {

        TargetNom2.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
        TargetNom1.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
        TargetDenom1.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
        TargetDenom2.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
    }

    /**
     * Includes the Decimal point text, which TurnSelectedNonRed does not reset afterwards.
     */
    public void TurnDecimalRed() {

        TargetNom0.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
        TargetNom1.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
        TargetNom2.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
        TargetNom3.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
        Decimal.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
    }

    public void TurnDecimalGreen() {
        TargetNom0.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
        TargetNom1.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
        TargetNom2.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
        TargetNom3.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
        Decimal.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
    }

    /**
     * Character.digit maps any Unicode decimal digit to its value, so ٣ becomes 3, and copies
     * anything else unchanged, such as the point: ٠.٣٧٥ becomes 0.375.
     */
    private String toWesternDigits(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            int d = Character.digit(c, 10);
            sb.append(d >= 0 ? (char) ('0' + d) : c);
        }
        return sb.toString();
    }

    /**
     * In Arabic mode each ASCII digit is swapped for its Arabic-Indic form, so 12 becomes ١٢; no
     * replacement produces an ASCII digit, so later steps never undo earlier ones. Otherwise each
     * digit is replaced by itself and the plain decimal text comes back.
     */
    public String convertToArabicInt(int number) {
        return CommonKeyValueStore.isArabicLanguage() ?
                ("" + number)
                        .replaceAll("1", "١")
                        .replaceAll("2", "٢")
                        .replaceAll("3", "٣")
                        .replaceAll("4", "٤")
                        .replaceAll("5", "٥")
                        .replaceAll("6", "٦")
                        .replaceAll("7", "٧")
                        .replaceAll("8", "٨")
                        .replaceAll("9", "٩")
                        .replaceAll("0", "٠")
                : ("" + number)
                .replaceAll("1", "1")
                .replaceAll("2", "2")
                .replaceAll("3", "3")
                .replaceAll("4", "4")
                .replaceAll("5", "5")
                .replaceAll("6", "6")
                .replaceAll("7", "7")
                .replaceAll("8", "8")
                .replaceAll("9", "9")
                .replaceAll("0", "0");
    }

    /**
     * Same mapping applied to a string, so a point or any non-digit passes through: 0.5 becomes
     * ٠.٥ in Arabic mode.
     */
    public String convertToArabicFloat(String number) {
        return CommonKeyValueStore.isArabicLanguage() ?
                ("" + number)
                        .replaceAll("1", "١")
                        .replaceAll("2", "٢")
                        .replaceAll("3", "٣")
                        .replaceAll("4", "٤")
                        .replaceAll("5", "٥")
                        .replaceAll("6", "٦")
                        .replaceAll("7", "٧")
                        .replaceAll("8", "٨")
                        .replaceAll("9", "٩")
                        .replaceAll("0", "٠")
                : ("" + number)
                .replaceAll("1", "1")
                .replaceAll("2", "2")
                .replaceAll("3", "3")
                .replaceAll("4", "4")
                .replaceAll("5", "5")
                .replaceAll("6", "6")
                .replaceAll("7", "7")
                .replaceAll("8", "8")
                .replaceAll("9", "9")
                .replaceAll("0", "0");
    }


    public void Check_DN_Mode() {

        // The container is given match-parent FrameLayout parameters, then a background chosen by
        // the user mode flag; in that mode the navigation bar also turns #262626 and the check
        // button gets the darkcheck drawable.
        RelativeLayout Scroller = (RelativeLayout) getView().findViewById(R.id.rl2);

        Scroller.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        if (CommonKeyValueStore.getUserMode()) {

            Scroller.setBackground(getResources().getDrawable(R.drawable.background_border_dark));
            Navibar.setBackgroundColor(Color.parseColor("#262626"));
            CheckResult.setBackground(getContext().getDrawable(R.drawable.darkcheck));
        } else {
            Scroller.setBackground(getResources().getDrawable(R.drawable.background_border));
        }

        // Setting a background drawable can apply the drawable's own padding to the view, so the
        // padding is zeroed afterwards.
        Scroller.setPadding(0, 0, 0, 0);
    }

    public int CalculateAnswer() {
        // Counts the grid items whose ImageView has a colour filter. This relies on the adapter's
        // getItem returning ImageView objects; any other item type throws ClassCastException.
        int Ans = 0;
        int cnt = 0;
        Adapter gridViewAdapter = grid.getAdapter();
        for (int i = 0; i < gridViewAdapter.getCount(); i++) {

            ImageView v = (ImageView) gridViewAdapter.getItem(i);
            if (v.getColorFilter() != null) {

                cnt += 1;
            }
        }
        Ans = cnt;

        return Ans;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        // Attached only to TargetNom1. It starts a new drag from the view when the event action
        // equals MotionEvent.ACTION_DOWN, and otherwise returns false, declining the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v) {
                @Override
                public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                    outShadowSize.set(v.getWidth(),
                            v.getHeight());
                    outShadowTouchPoint.set((int) event.getX(), (int) event.getY());
                }
            };
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        } else {
            return false;
        }
    }

        public void SelectedColorCheck() {
        // Teal mode selects selectBlue, any other mode SelectMagenta; the target texts use this
        // colour and TurnSelectedNonRed returns them to it after each new drop.
        SelectedColor = (CommonKeyValueStore.useTealTextIsTrue(getContext()) ? ContextCompat.getColor(getContext(), R.color.selectBlue) : ContextCompat.getColor(getContext(), R.color.SelectMagenta));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves every touch unconsumed, so it passes on to other handlers.
        return false;
    }
}
