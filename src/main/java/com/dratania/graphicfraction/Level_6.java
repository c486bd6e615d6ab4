/*
 * Runs one level screen of a fraction multiplication exercise: two random fractions are shown, the
 * player sizes a grid with two pairs of mirrored sliders for rows and columns, then taps cells to
 * toggle whole rows in blue or whole columns in magenta. Each cell's colour filter is the record
 * of its state. CheckGrid counts the blue, magenta and overlap filters and compares each colour's
 * share of all cells with its fraction, truncated to three decimals. On success the overlap cells
 * turn green and ShiftLeft moves the operands aside to show the product as green cells over total
 * cells. The progress bar, session timing, analytics and assignment progress go through the
 * activity-scoped GraphicFractionViewModel and CommonKeyValueStore, while Level6Count, read from
 * the view model before initView, picks the number ranges and whether values show as fractions or
 * as decimals.
 */
package com.dratania.graphicfraction;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Fragment for one level of section SECTION; Level6Count selects which of its levels is played,
 * from 0 to 6.
 */
public class Level_6 extends Fragment {
    /**
     * Static, so their values outlive this fragment instance; UserColumns and UserRows come from
     * the slider mappings, and ColumnNumber and SecondMul copy the column and row counts of the
     * last grid built by ShowGrid or ShowGridInherit.
     */
    public static int SecondMul, UserColumns, UserRows, ColumnNumber;
    public static int ScreenWidth, ScreenHeight;
    /**
     * Replaced with a new PreviousList on each initView.
     */
    public static PreviousList PL;
    /**
     * Static lists that the slider handlers clear and AddToBlist and AddToMlist fill without
     * duplicates.
     */
    public static List<Integer> BList = new ArrayList<>();
    public static List<Integer> MList = new ArrayList<>();
    LottieAnimationView animationView;
    /**
     * Blue-only, magenta-only and overlap cell counts, recomputed from zero by each CheckGrid
     * call.
     */
    int M = 0, B = 0;
    /**
     * Selector is 1 while rows (blue) are being toggled and 2 while columns (magenta) are; the
     * grid click handler branches on it.
     */
    int MB = 0, Selector, SelectedColor;
    /**
     * trycount counts failed checks from 0 to 2 and decides which stars turn and when the check
     * button is disabled.
     */
    int Mustbe, trycount;
    int[] imageId;
    /**
     * denomii is the first fraction's denominator, Grid_Size the cell count of the current grid,
     * Level6Count the zero-based level index and nomiii the numerator returned by the random
     * pickers.
     */
    public static int denomii, Grid_Size, Level6Count, nomiii;
    TextView Nomi, Nomi2, Nomi3, Denomi, Denomi2, Denomi3, Operator, Operatore;
    int InheritColor;
    TextView TV_Hori1, TV_Hori2, TV_Ver1, TV_Ver2;
    SeekBar SeekBarHori_1, SeekBarHori_2 , SeekBarVer_1 , SeekBarVer_2;
    /**
     * PressCount is set back to 0 by the slider handlers; Nominator and Nominator2 are the
     * numerators of the first and second fraction.
     */
    int PressCount , Nominator, Nominator2;
    View Line1 , view2;
    Boolean SelectorBool;
    ImageButton Selector_1 , Selector_2;
    ImageButton ButtonNext, CheckResult, ButtonUp, RestartButton;
    /**
     * Zero-based row and column of the last tapped cell, written by the grid click handler.
     */
    public int SelectedRow, SelectedColumn;
    GridView grid;
    RelativeLayout Navibar;
    View view, view3;
    ImageView Star1, Star2;
    public static int denomii2;
    /**
     * Handed to the grid adapter in ShowGrid and ShowGridInherit; the slider handlers clear it so
     * a rebuilt grid starts with no marked cells.
     */
    List<Integer> SelectList = new ArrayList<>();
    List<Integer> InheritList = new ArrayList<>();
    List<Integer> NonInheritList = new ArrayList<>();
    /**
     * Indexes of the rows currently toggled blue; CheckRowList adds or removes one per tap.
     */
    List<Integer> RowList = new ArrayList<>();
    /**
     * Indexes of the columns currently toggled magenta; CheckColumnList adds or removes one per
     * tap.
     */
    List<Integer> ColumnList = new ArrayList<>();
    List<Integer> WinList = new ArrayList<>();
    private GraphicFractionViewModel graphicFractionViewModel;
    private HorizontalProgressBar horizontal_ProgressBar;
    /**
     * True until a check succeeds; while false the check button no longer evaluates the grid, and
     * the next button treats the level as finished.
     */
    boolean PlayCheck;
    boolean CheckBool;
    int statusBarHeight = 0;
    /**
     * Holds start and end times of the current attempt, used to build the elapsed-time string sent
     * to analytics.
     */
    private Session mSession = new Session();
    /**
     * Failed checks since the last success or level change, passed to failure and completion
     * analytics.
     */
    private int wrontAttempts;
    /**
     * Incremented by each restart click and reported with the completion event.
     */
    private int restarts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the level layout without attaching it; the views are looked up later in
        // initView.
        return inflater.inflate(R.layout.level_6, container, false);
    }

    /**
     * One-based section number; the view model lists are zero-based, so code reads section SECTION
     * - 1 of game index 4 while analytics receive 5, SECTION and Level6Count + 1.
     */
    private static final int SECTION = 8;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated in the fragment lifecycle, so the view model and
        // horizontal_ProgressBar used below are already set.
        super.onActivityCreated(savedInstanceState);

        // Reads the recorded trial count of the current level from game index 4, section SECTION -
        // 1.
        double total = ((Game.Section.Level) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level6Count)).getTrials();
        double successful = ((Game.Section.Level) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level6Count)).getSuccessfulTrials();
        // Success rate in percent: 3 successful of 4 trials gives 75.0. With 0 trials, 0.0 / 0.0
        // is NaN and the int cast below turns it into 0.
        double percentageOfSuccessRate = successful / total * 100;
        // The int cast truncates, so 66.67 shows as 66.
        horizontal_ProgressBar.setProgress((int) percentageOfSuccessRate);

        // Logs the opening with one-based game, section and level numbers.
        AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), 5, SECTION, Level6Count + 1);
    }


    /**
     * Must run before initView, because RandomInit there reads Level6Count to choose the number
     * ranges.
     */
    private void subscribeViewModel() {
        // Copies the level index from the view model into the static Level6Count shared by every
        // method here.
        Level6Count = (int) graphicFractionViewModel.getLevel().getValue();
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        graphicFractionViewModel.getGames().observe(getViewLifecycleOwner(), this::onGameUpdated);
        graphicFractionViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(), this::assignmentProgressUpdated);
    }

    /**
     * Stores the opposite of the emitted value under "assignmentDone"; onPause reads this key to
     * decide whether to store exercise data.
     */
    private void assignmentProgressUpdated(Boolean assignmentDone) {
        CommonKeyValueStore.putBoolean("assignmentDone",!assignmentDone);
    }

    /**
     * Refreshes the progress bar: assignment progress in assignment mode, otherwise the level's
     * success rate.
     */
    private void onGameUpdated(List<Game> games){

        // Teacher test games leave the progress bar as it is.
        if(graphicFractionViewModel.getTeacherTestGame())
            return;

        // In assignment mode the bar shows the share of required exercises done rather than the
        // trial success rate.
        if(graphicFractionViewModel.getExercisesAssignment()) {
            // Number of exercises the assignment requires.
            int totalConeprtsTobeDone = graphicFractionViewModel.getAssignmentData().getValue().getNumber_of_exercises();
            float completedConcepts = 0;
            try{
                // One progress entry per success for this user, so 3 entries of 5 exercises gives
                // 60. If the progress map or the user's entry is null, the exception is caught and
                // the bar stays at 0.
                completedConcepts = (float)(graphicFractionViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size() / (float)totalConeprtsTobeDone * 100f);
            }catch (NullPointerException e){

            }
            horizontal_ProgressBar.setProgress((int) completedConcepts);
        }else {
            // Same success-rate calculation as onActivityCreated, including the NaN-to-0 case for
            // a level with no trials.
            double total = ((Game.Section.Level) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level6Count)).getTrials();
            double successful = ((Game.Section.Level) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level6Count)).getSuccessfulTrials();
            double percentageOfSuccessRate = successful / total * 100;
            horizontal_ProgressBar.setProgress((int) percentageOfSuccessRate);
        }
    }

    /**
     * Sets up full screen, the view model, the views and the session start time, in that order.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the status bar and uses sticky immersive mode so navigation is hidden until the
        // user swipes; onResume applies the same flags again.
        Window w = getActivity().getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        // Colour used for the status bar when it is shown.
        w.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        // Scoped to the activity, so this fragment shares the same view model instance with other
        // fragments of that activity.
        graphicFractionViewModel = ViewModelProviders.of(getActivity()).get(GraphicFractionViewModel.class);
        // Level6Count must be known before initView generates the fractions.
        subscribeViewModel();
        initView(view);
        // Start time of the attempt; the three setters below store it as total hours, minutes and
        // seconds, not as clock fields, and only the seconds are used for elapsed time.
        mSession.setStartTime((int) System.currentTimeMillis());

        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));

    }

    /**
     * Builds the level: picks the fractions, binds views and listeners, applies the theme and the
     * per-level layout, and shows a 1 by 1 grid.
     */
    private void initView(View view) {

        // Looks up the platform status bar height; statusBarHeight stays 0 when the resource is
        // not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Resets per-attempt state; these fields persist for the fragment's lifetime, so a fresh
        // setup starts them again here.
        PL = new PreviousList();
        this.Mustbe = 0;
        this.SelectorBool = false;
        this.CheckBool = true;
        SelectedColor = ContextCompat.getColor(getContext(), R.color.SelectMagenta);

        // Picks both fractions before any text view is filled, since the text views below display
        // Nominator, denomii, Nominator2 and denomii2.
        RandomInit();
        // A new level accepts checks until one succeeds.
        PlayCheck = true;
        SelectList.clear();
        // No failed checks yet, so all stars start unchanged.
        trycount = 0;
        //Calculate screen size (Width / Height):
        CalculateScreenSize();

        //------------------------Initiate Objects------------------------//
        Selector_1 = view.findViewById(R.id.Selected_1);
        animationView = view.findViewById(R.id.animation_view);
        Selector_2 = view.findViewById(R.id.Selected_2);
        SeekBarHori_1 = view.findViewById(R.id.seekBarHorizontal_1);
        SeekBarHori_2 = view.findViewById(R.id.seekBarHorizontal_2);
        SeekBarVer_1 = view.findViewById(R.id.seekBarVertical_1);
        SeekBarVer_2 = view.findViewById(R.id.seekBarVertical_2);
        horizontal_ProgressBar = view.findViewById(R.id.progressbar);
        // Sizes the bar for this context and picks its background from the dark or light user
        // mode.
        horizontal_ProgressBar.setHeight(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());

        Navibar = view.findViewById(R.id.navibar);
        Star1 = view.findViewById(R.id.starImage1);
        Star2 = view.findViewById(R.id.starImage2);
        Line1 = view.findViewById(R.id.Line1);

        //BUTTONS CONNECTION:
        ButtonUp = ((ImageButton) view.findViewById(R.id.button2));
        RestartButton = ((ImageButton) view.findViewById(R.id.restartButton));
        ButtonNext = ((ImageButton) view.findViewById(R.id.button3));
        CheckResult = ((ImageButton) view.findViewById(R.id.ResultButton));



        grid = view.findViewById(R.id.grid3);

        Denomi = (TextView) view.findViewById(R.id.TextDenominator);
        // Raw digits for now; ShowPrimaryValueCheck below replaces them with localized digits or
        // decimals.
        Denomi.setText(denomii + ""); //Denominator number ONLY


        Nomi = (TextView) view.findViewById(R.id.TextNominator);
        Nomi.setText(Nominator + "");
        //Numerator number ONLY


        Denomi2 = (TextView) view.findViewById(R.id.TextDenominator2);
        Denomi2.setText(denomii2 + ""); //Denominator number ONLY


        Nomi2 = (TextView) view.findViewById(R.id.TextNominator2);
        Nomi2.setText(Nominator2 + "");

        Nomi3 = view.findViewById(R.id.TextNominator3);
        // The third fraction shows the product and stays hidden until ShiftLeft reveals it after a
        // success.
        Nomi3.setVisibility(View.INVISIBLE);
        Denomi3 = view.findViewById(R.id.TextDenominator3);
        Denomi3.setVisibility(View.INVISIBLE);





        TV_Hori1 = view.findViewById(R.id.textViewhori1);
        TV_Hori2 = view.findViewById(R.id.textViewhori2);
        TV_Ver1 = view.findViewById(R.id.textViewver1);
        TV_Ver2 = view.findViewById(R.id.textViewver2);
        // Fraction bar of the first fraction, the same view as Line1; ShowPrimaryValueCheck hides
        // it on decimal levels and ShiftLeft moves it.
        this.view = view.findViewById(R.id.Line1);
        view2 = view.findViewById(R.id.Line2);
        this.view3 = view.findViewById(R.id.Line3);
        // Fraction bar of the result, shown by ShiftLeft for levels 0 to 2.
        view3.setVisibility(View.INVISIBLE);

        Operator = view.findViewById(R.id.Operator);
        this.Operatore = view.findViewById(R.id.operatore);
        // The operator before the result, made visible by ShiftLeft.
        Operatore.setVisibility(View.INVISIBLE);

        // Needs Navibar and CheckResult already bound, because dark mode changes both; getView
        // works here because onViewCreated runs after the view is set on the fragment.
        Check_DN_Mode();


        //SHOW RATIO VALUE ONLY:
        ShowPrimaryValueCheck();


        //Default initialization:
        UserColumns = 1;
        // Both counts start at 1 to match the 1 by 1 grid built next, before any slider moves.
        UserRows = 1;

        //-----------------------------Default Grid Start -----------------
        ShowGrid(1, 1);

        //-----------------------------region----------GRID ON FIELD CLICK -----------------------------------------
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A tap toggles the whole row or column through the tapped cell, not just that cell.
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Log.e("Position", position + "");
                // Row and column of the tapped cell, both zero-based.
                SelectedRow = GetSelectedRow(position);
                SelectedColumn = GetSelectedColumn(position);

                Log.e("Coverage", "Row " + SelectedRow + "|||Column " + SelectedColumn + "   (Pos " + position + ")");
                // Puts back the selection colours that a failed check changed, so CheckGrid
                // counts them again.
                TurnSelectedBack();
                // Selector 2 toggles the tapped column in magenta, Selector 1 the tapped row in
                // blue.
                if (Selector == 2) {//Control according to the color selection
                    SetSelectedColumn(SelectedColumn);
                } else if (Selector == 1) {
                    SetSelectedRow(SelectedRow);
                }
                // Removes any border foreground that TurnSelectedRed put on cells.
                TurnSelectedNonRed();
                // Brings the check icon back from the cross shown after a failed check.
                CheckResult.setImageResource(R.drawable.check);
                // Has an effect only on a two-cell grid when the second cell is tapped.
                InheritCheck(position);
            }
        });


        //*****Check Button Click Function*****
        CheckResult.setOnClickListener(new View.OnClickListener() {
            // First click evaluates the grid; after a success the tag is "NEXT" and the same
            // button moves on instead.
            @Override
            public void onClick(View v) {
                // After a success the check button acts as the next button.
                if(CheckResult.getTag() != null && CheckResult.getTag().equals("NEXT")){
                    ButtonNext.performClick();
                    return;
                }
                // Ignores clicks once the level is solved.
                if (PlayCheck)
                    if (CheckConditions()) {
                        onSuccess();
                        // Marks the next button as ready.
                        ButtonNext.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.winGreen));
                        PlayCheck = false;
                        CheckResult.setImageResource(R.drawable.greenforward);
                        CheckResult.setTag("NEXT");

                        // Must run before ShiftLeft, which counts the green cells
                        // TurnSelectedGreen paints to build the result fraction.
                        TurnSelectedGreen();
                        ShiftLeft();

                    } else {
                        // Logs the failure, then updates stars according to how many checks
                        // already failed.
                        onFailed();
                        CheckResult.setImageResource(R.drawable.cross);
                        CheckResult.setTag("");
                        Star1.setBackgroundResource(R.drawable.star2);
                        // First failure turns Star1, second turns both stars; the third disables
                        // the check button and highlights restart, and trycount stays at 2
                        // afterward.
                        if (trycount == 0) {
                            Star1.setBackgroundResource(R.drawable.star3);
                            trycount += 1;
                        } else if (trycount == 1) {
                            Star1.setBackgroundResource(R.drawable.star3);
                            Star2.setBackgroundResource(R.drawable.star3);
                            trycount += 1;
                        } else if (trycount == 2) {
                            // With the check button disabled, the player has to restart, which
                            // re-enables it.
                            CheckResult.setEnabled(false);
                            Star2.setBackgroundResource(R.drawable.star3);
                            Star1.setBackgroundResource(R.drawable.star3);
                            ButtonNext.setBackgroundResource(R.drawable.ic_next_disabled);
                            RestartButton.setBackgroundResource(R.drawable.ic_reload_level);
                        }
                    }
            }
        });


        //NEXT BUTTON:
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            // Moves on after a solved level, reloads or advances the level, or nudges the player
            // to finish first.
            @Override
            public void onClick(View v) {
                // In a teacher test the next button just leaves the screen.
                if(graphicFractionViewModel.getTeacherTestGame()){
                    getActivity().onBackPressed();
                    return;
                }
                // In assignment mode each exercise is followed by a fresh one through the restart
                // handler instead of a level change.
                if(graphicFractionViewModel.getExercisesAssignment()){
                    wrontAttempts = 0;
                    restarts = 0;
                    // Refreshes the assignment progress bar before reloading.
                    onGameUpdated(graphicFractionViewModel.getGames().getValue());
                    RestartButton.performClick();

                }else {
                    // Records the end time of the attempt.
                    mSession.setEndTime((int) System.currentTimeMillis());
                    mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                    mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                    mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
                    wrontAttempts = 0;
                    restarts = 0;
                    // Current level record, used to compare its trials with its successful trials.
                    Game.Section.Level level = (Game.Section.Level) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level6Count);
                    int totalLevels = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().size();
                    // The level counts as unfinished while no check has succeeded; after two or
                    // more failures this restarts, otherwise the toast asks to finish first.
                    if (PressCount > Nominator || PlayCheck) {
                        if (trycount >= 2) {
                            RestartButton.performClick();
                        } else{
                            Toast.makeText(getContext(), "Complete the level first", Toast.LENGTH_SHORT).show();
                        }
                    } else if (level.getTrials() > level.getSuccessfulTrials()) {
                        reset();
                    }else {
                        // Advances to the next level and wraps after the last: with 7 levels,
                        // index 6 becomes 7, which is not below 7, so it becomes 0.
                        Level6Count = Level6Count + 1;
                        if (Level6Count >= totalLevels)
                            Level6Count = 0;
                        // Logs the level-up with the one-based id of the level being entered.
                        AnalyticsHelper.kEventLevelUp(getContext(), CommonKeyValueStore.getUserId(), CommonUtils.encodeLevelId(5, SECTION, Level6Count + 1), CommonUtils.getLocalTime());
                        // Publishes the new level to the view model; the fragment reads it back in
                        // subscribeViewModel when rebuilt.
                        graphicFractionViewModel.setLevel(Level6Count);
                    }
                }

            }
        });


        //*****End Up Button Click Function*****
        ButtonUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves this level screen through the navigation controller.
                Navigation.findNavController(v).navigateUp();
            }
        });


        //Reload level
        RestartButton.setOnClickListener(new View.OnClickListener() {
            // Reloads the level after the player gives up or runs out of tries.
            @Override
            public void onClick(View v) {
                // Undoes the disable applied after the third failed check.
                CheckResult.setEnabled(true);
                restarts ++;
                // Clears SelectList and hands this fragment to CommonUtils.reloadLevel.
                reset();
                RestartButton.setBackgroundResource(R.drawable.restart);
                // Restores the normal restart and next icons changed after the third failure.
                ButtonNext.setBackgroundResource(R.drawable.forward);
            }
        });


        //SEEKBAR BINDING AND EDITING************************************
        SeekBarHori_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The two horizontal bars mirror each other; this one clears the press count and cell
            // list, and the second bar's listener recomputes the columns.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A new grid size starts with no pressed cells.
                PressCount = 0;
                SelectList.clear();

                // Calls the second bar's listener synchronously when the value changes, so
                // UserColumns is already updated when the thumb is drawn on the next line. The
                // second bar's own setProgress back to this value is the same value and does not
                // call this listener again.
                SeekBarHori_2.setProgress(progress);
                // Redraws the thumb bitmap to show the current column count.
                SeekBarHori_1.setThumb(getThumbH1(UserColumns));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Recomputes the column count and rebuilds the grid whenever either horizontal bar moves.
        SeekBarHori_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                // Keeps the first bar in step; setting the same value does not fire its listener
                // again.
                SeekBarHori_1.setProgress(progress);
                // Maps the 0 to 100 progress to a column count and rebuilds the grid, dropping all
                // row and column selections.
                GetUserColumns(progress);
                SeekBarHori_2.setThumb(getThumbH2(UserColumns));
                SeekBarHori_1.setThumb(getThumbH1(UserColumns));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Size unit for the vertical bars derived from screen height: for a height of 1920, 1920 /
        // 3 / 10 - 5 gives 59.
        int length = (ScreenHeight / 3/ 10) - 5;

        // With length 59 the bar is 767 pixels wide; the paddings become 24 at the start and 123
        // at the end.
        SeekBarVer_1.getLayoutParams().width = length * 13;
        SeekBarVer_1.setPaddingRelative(SeekBarVer_1.getPaddingStart() + (length / 2) - 5 , SeekBarVer_1.getPaddingTop(), length + length + 5, SeekBarVer_1.getPaddingBottom());
        // Shifts the first vertical bar left by length * 4.8, about 283 pixels for length 59; the
        // second bar is shifted right by the same amount.
        SeekBarVer_1.setX(SeekBarVer_1.getX() - ( length  * 4.8f));
        // Unlike the horizontal pair, the first vertical bar owns the row recompute and the second
        // only mirrors it.
        SeekBarVer_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // A new grid size starts with no pressed cells.
                PressCount = 0;
                SelectList.clear();
                // Mirrors the value; the second bar's listener sets this bar back to the same
                // value, which does not fire this listener again.
                SeekBarVer_2.setProgress(progress);
                // Maps progress to a row count and rebuilds the grid.
                GetUserRows(progress);
                SeekBarVer_1.setThumb(getThumbV1(UserRows));
                SeekBarVer_2.setThumb(getThumbV2(UserRows));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SeekBarVer_2.getLayoutParams().width = length * 13;
        SeekBarVer_2.setPaddingRelative(SeekBarVer_2.getPaddingStart() + (length / 2) - 5, SeekBarVer_2.getPaddingTop(), length + length + 5, SeekBarVer_2.getPaddingBottom());
        SeekBarVer_2.setX(SeekBarVer_2.getX() + (length * 4.8f));
        // Dragging this bar drives the first bar, whose listener recomputes the rows.
        SeekBarVer_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Fires the first bar's listener synchronously when the value changes, so UserRows
                // is current for the thumb on the next line.
                SeekBarVer_1.setProgress(progress);
                SeekBarVer_2.setThumb(getThumbV2(UserRows));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        //region----------------SELECTOR BUTTON CLICK:-------------------//


        Selector = 1;
        // Row selection (blue) is the default, and its button gets the highlight border.
        Selector_2.setBackground(null);
        Selector_1.setBackgroundResource(R.drawable.bounder);
        // Colour of the active selector, switched between blue and magenta by the two selector
        // buttons.
        this.SelectedColor = ContextCompat.getColor(getContext(), R.color.selectBlue);

        // Switches taps to row toggling.
        Selector_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Selector = 1;
                Selector_1.setBackgroundResource(R.drawable.bounder);
                Selector_2.setBackground(null);
                SelectedColor = ContextCompat.getColor(getContext(), R.color.selectBlue);
            }
        });
        // Switches taps to column toggling.
        Selector_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Selector = 2;
                Selector_2.setBackgroundResource(R.drawable.bounder);
                Selector_1.setBackground(null);
                SelectedColor = ContextCompat.getColor(getContext(), R.color.SelectMagenta);
            }
        });
        //endregion
        //endregion
    }

    /**
     * Clears the marked cells, then lets CommonUtils.reloadLevel rebuild the level for this
     * fragment.
     */
    private void reset() {
        SelectList.clear();
        CommonUtils.reloadLevel(this, this);
    }

    /**
     * Stores assignment progress when the screen is left while a completed exercise is pending.
     */
    @Override
    public void onPause() {
        super.onPause();
        // "assignmentDone" is set true by onSuccess; clearing it after storing keeps the next
        // pause from storing the same data again.
        if (graphicFractionViewModel.getExercisesAssignment()  && CommonKeyValueStore.getBoolean("assignmentDone")){
            graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
    }

    /**
     * Plays the success animation, then records progress according to the mode: nothing more for
     * teacher tests, assignment progress, or level progress with analytics.
     */
    private void onSuccess(){

        CommonUtils.animations(animationView,getActivity(),true);

        // Teacher tests get the animation only.
        if(graphicFractionViewModel.getTeacherTestGame()){

        }else if (graphicFractionViewModel.getExercisesAssignment()) {
            // Reads the assignments saved on the device to find and update the current one.
            ArrayList<Assignmentsdata> assignments = (ArrayList<Assignmentsdata>) CommonKeyValueStore.getListObject(com.dratania.common.common.Constants.assignments, Assignmentsdata.class);
            // Index of the saved assignment whose id matches the one in the view model.
            int index = -1;
            for (int i = 0; i < assignments.size(); i++) {
                if (assignments.get(i).getAssignmentId().equals(graphicFractionViewModel.getAssignmentData().getValue().getAssignmentId())) {
                    index = i;
                    break;
                }
            }
            // Each success appends one timestamp to this user's entry list, creating the map or
            // the list when absent, so the list size is the count of exercises done.
            Map<String, List<String>> updatedProgressList = graphicFractionViewModel.getAssignmentData().getValue().getProgressList();
            if (updatedProgressList == null) {
                updatedProgressList = new HashMap<>();
                List<String> entries = new ArrayList<>();
                entries.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                updatedProgressList.put(CommonKeyValueStore.getUsername(), entries);
            } else {
                if (updatedProgressList.get(CommonKeyValueStore.getUsername()) == null) {
                    List<String> entries = new ArrayList<>();
                    entries.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    updatedProgressList.put(CommonKeyValueStore.getUsername(), entries);
                } else {
                    updatedProgressList.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }
            }
            // Writes the updated progress back into the view model's assignment and into the saved
            // list.
            graphicFractionViewModel.getAssignmentData().getValue().setProgressList(updatedProgressList);
            assignments.set(index, graphicFractionViewModel.getAssignmentData().getValue());
            // Marks a pending store for onPause.
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, assignments);

            // When the entries reach the required count, for example a fifth success on a
            // five-exercise assignment, stores the data and leaves the screen.
            if(assignments.get(index).getProgressList().get(CommonKeyValueStore.getUsername()).size() == assignments.get(index).getNumber_of_exercises()){
                graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
                Navigation.findNavController(getView()).navigateUp();
            }
            wrontAttempts =0;
            restarts = 0;

        }else {
            // End time of the solved attempt, used for the elapsed time below.
            mSession.setEndTime((int) System.currentTimeMillis());
            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));



            // Elapsed seconds are Eseconds - Sseconds, shown as h:m:s, so 3725 becomes "1:2:5";
            // the product is logged unreduced, such as 1/2 times 2/3 as numerator 2 and
            // denominator 6.
            AnalyticsHelper.logExerciseCompleted(getContext(), CommonUtils.encodeLevelId(5, SECTION, Level6Count + 1), CommonKeyValueStore.getUserId(), graphicFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(),
                    CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), "numerator: " + (Nominator * Nominator2) + ", denominator: " + (denomii * denomii2),null , null, null, null,null,null, null, wrontAttempts, restarts);

            // Stores progress under one-based game, section and level numbers.
            graphicFractionViewModel.storeUserProgress(5, SECTION, Level6Count + 1, graphicFractionViewModel.getUsername());
            // Starts timing the next attempt from now.
            mSession.initstartTimeSession(0, 0, 0, 0);
            mSession.setStartTime((int) System.currentTimeMillis());
            mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
            mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
            wrontAttempts =0;
            restarts = 0;

            // Asks for an app review at every 40th successful trial, unless one is already
            // recorded.
            if(graphicFractionViewModel.getSuccessfulTrials() % 40 == 0){
                if(!CommonKeyValueStore.getReview()) {
                    new Review(getActivity(), getActivity()).getReviewInfo();
                }
            }
        }
    }



    /**
     * Records the end time and logs the failed attempt with the count of failures so far.
     */
    private void onFailed(){
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

        // Incremented before logging, so the first failure reports 1.
        wrontAttempts ++;
        // The fraction parts are read from the text views, so they carry what is displayed:
        // localized digits, or decimals from level 3 on.
        AnalyticsHelper.logExerciseFailed(getContext(), CommonUtils.encodeLevelId(5, SECTION, Level6Count + 1), CommonKeyValueStore.getUserId(), graphicFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), "numerator: " + Nomi.getText().toString() + "*" + Nomi2.getText().toString() + ", denominator: " + Denomi.getText().toString() + "*" +  Denomi2.getText().toString(), null, null, null,null, null, null, null, wrontAttempts);
    }


    /**
     * Applies the full-screen flags again each time the fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window w = getActivity().getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    /**
     * Returns true when the new pair must be drawn again: when either fraction equals 1, or when
     * (value1, value2) matches one of the first five entries in Globals.PL. Otherwise it stores
     * value1 in nomiii.
     */
    public boolean CheckForRepeatedValues(int value1, int value2) {

        // Float division of two equal ints gives exactly 1.0, so the test below catches numerator
        // equal to denominator, such as 3/3.
        float d1 = (float) Nominator / denomii;
        float d2 = (float) Nominator2 / denomii2;

        if ((d1 == 1) || (d2 == 1)) {
            return true;
        }
        // Compares against five stored numerator and denominator entries.
        for (int i = 0; i < 5; i++) {
            if ((Globals.PL.GetValuesNum(i) == value1) && (Globals.PL.GetValuesDenum(i) == value2))
                return true;
        }
        // The accepted numerator, returned by both random pickers.
        nomiii = value1;
        return false;
    }

    /**
     * Chooses both fractions for the current level; the return value is not used in initView. For
     * an index outside 0 to 6 it returns 0 and leaves the fraction fields as they were.
     */
    public int RandomInit() {
        // Levels 0 to 2 draw both denominators from an inclusive range: 2 to 4, 5 to 7, then 3 to
        // 10.
        if (Level6Count == 0) //Level 1
        {
            return MinMaxRandom(2, 4);
        } else if (Level6Count == 1) //Level 2
        {
            return MinMaxRandom(5, 7);
        } else if (Level6Count == 2) //Level 3
        {
            return MinMaxRandom(3, 10);
        } else if (Level6Count == 3) //Level 4
        {
            // Level 3 picks both denominators from the same set {2, 4, 5, 10}.
            return RangeRandom(new int[]{2, 4, 5, 10}, new int[]{2, 4, 5, 10});
        } else if(Level6Count == 4) {
            // Levels 4 to 6 pick the first denominator from {3,4,5,6,8,9} and the second from
            // {4,5,6,8,9,10}.
            return RangeRandom( new int[]{3,4,5,6,8,9}, new int[]{4,5,6,8,9,10});
        } else if(Level6Count == 5) {
            return RangeRandom( new int[]{3,4,5,6,8,9}, new int[]{4,5,6,8,9,10});
        } else if(Level6Count == 6) {
            return RangeRandom( new int[]{3,4,5,6,8,9}, new int[]{4,5,6,8,9,10});
        }
        return 0;
    }

    /**
     * Draws two denominators from min to max inclusive and a numerator from 1 to each denominator,
     * then draws everything again while CheckForRepeatedValues rejects the result.
     */
    public int MinMaxRandom(int min, int max) {
        Random randomGenerator1;
        Random randomGenerator2;
        int randomInt1 = 0;
        int randomInt2 = 0;


        randomGenerator1 = new Random();
        // nextInt(max - min + 1) gives 0 to max - min, so for 2 to 4 it is nextInt(3) + 2, that is
        // 2, 3 or 4.
        randomInt1 = randomGenerator1.nextInt(max - min + 1) + min;

        randomGenerator2 = new Random();
        randomInt2 = randomGenerator2.nextInt(max - min + 1) + min;

        // Static, so these values remain readable after this fragment is replaced.
        denomii = randomInt1;
        denomii2 = randomInt2;
        double d1 = Double.valueOf(randomInt1);
        double d2 = Double.valueOf(randomInt2);


        // d1 - 1 + 1 is the denominator itself, so the numerator lies from 1 to the denominator; a
        // numerator equal to the denominator is then rejected as a whole.
        Nominator = new Random().nextInt((int) d1 - 1 + 1) + 1;

        Nominator2 = new Random().nextInt((int) d2 - 1 + 1) + 1;

        SharedPreferences prefs = getActivity().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
        int X = prefs.getInt("X", 0); //0 is the default value.
        int Y = prefs.getInt("Y", 0);
        Log.e("VALCHECL", "Numerator => " + Nominator + " | Denominator => " + denomii);
        Log.e("VALCHECL", "Numerator2 => " + Nominator2 + " | Denominator2 => " + denomii2);
        // Only the first fraction is compared with earlier pairs; the second is rejected only when
        // it equals 1.
        if (CheckForRepeatedValues(Nominator, denomii)) {
            // Retries recursively, redrawing both fractions; the accepted call has already set the
            // fields and nomiii.
            MinMaxRandom(min, max);
            return nomiii;
        } else {
            // Saves the accepted first fraction under "X" and "Y" in "PREFS_NAME".
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE).edit();
            editor.putInt("X", Nominator);
            editor.putInt("Y", denomii);
            editor.apply();

            // Hands the accepted pair to Globals.PL, whose entries CheckForRepeatedValues compares
            // against.
            Globals.PL.AddValues(Nominator, denomii, Nominator / denomii);
        }
        return nomiii;
    }

    /**
     * Picks the first denominator uniformly from the first array and the second from the second
     * array, then numerators and the repeat check as in MinMaxRandom.
     */
    public int RangeRandom(int[] min, int[] max) {

        Random randRangeNum1 = new Random();
        Random randRangeNum2 = new Random();
        // Index into each array, 0 to length - 1.
        int randomInt1 = randRangeNum1.nextInt(min.length);
        int randomInt2 = randRangeNum2.nextInt(max.length);

        // Despite the names, min and max are candidate sets, not bounds.
        int denomi = min[randomInt1];
        int Muno = max[randomInt2];
        denomii = denomi;
        denomii2 = Muno;
        double d1 = Double.valueOf(denomii);
        double d2 = Double.valueOf(denomii2);


        // Each numerator lies from 1 to its own denominator.
        Nominator = new Random().nextInt((int) d1 - 1 + 1) + 1;
        Nominator2 = new Random().nextInt((int) d2 - 1 + 1) + 1;


        SharedPreferences prefs = getActivity().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
        int X = prefs.getInt("X", 0); //0 is the default value.
        int Y = prefs.getInt("Y", 0);
        Log.e("VALCHECL", "PRE X " + X + "     PRE Y " + Y);

        // On a repeat, draws both fractions again recursively.
        if (CheckForRepeatedValues(Nominator, denomii)) {
            RangeRandom(min, max);
            return nomiii;
        } else {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE).edit();
            editor.putInt("X", Nominator);
            editor.putInt("Y", denomii);
            editor.apply();

            Globals.PL.AddValues(Nominator, denomii, Nominator / denomii);

        }
        return nomiii;
    }

    /**
     * Stores the display's pixel size in the static fields used to size the vertical sliders.
     */
    public void CalculateScreenSize() {
        //Calculate screen size (Width / Height):
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // heightPixels and widthPixels give the current display size in pixels.
        ScreenHeight = displayMetrics.heightPixels;
        ScreenWidth = displayMetrics.widthPixels;

        double yInches = ScreenHeight / displayMetrics.xdpi;
        double xInches = ScreenWidth / displayMetrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        int screenInches = (int) Math.round(diagonalInches * 10);
    }

    /**
     * Adds position1 to SelectList unless it is already there; returns true when added and false
     * for a duplicate.
     */
    public boolean CheckPosition(int position1) {
        if (SelectList.isEmpty()) {
            SelectList.add(position1);
            Log.e("List ", position1 + "");
            return true;
        }
        // Linear scan, so each call costs one pass over the list.
        for (int m : SelectList) {
            if (m == position1) {
                return false;
            }
        }
        Log.e("List ", position1 + "");
        SelectList.add(position1);
        return true;
    }

    /**
     * Same add-unless-present rule on InheritList; the first entry also sets Mustbe to 1.
     */
    public boolean CheckPositionM(int position) {
        if (InheritList.isEmpty()) {
            InheritList.add(position);
            this.Mustbe = 1;
            return true;
        }
        for (int m : InheritList) {
            if (m == position) {
                return false;
            }
        }

        InheritList.add(position);
        return true;
    }


    /**
     * Adds position1 to InheritList unless present; true means it was added.
     */
    public boolean AddInheritList(int position1) {
        if (InheritList.isEmpty()) {
            InheritList.add(position1);
            return true;
        }
        for (int m : InheritList) {
            if (m == position1) {
                return false;
            }
        }
        InheritList.add(position1);
        return true;
    }


    /**
     * Adds position1 to NonInheritList unless present; true means it was added.
     */
    public boolean AddNonInheritList(int position1) {
        if (NonInheritList.isEmpty()) {
            NonInheritList.add(position1);
            return true;
        }
        for (int m : NonInheritList) {
            if (m == position1) {
                return false;
            }
        }
        NonInheritList.add(position1);
        return true;
    }


    /**
     * Same rule as AddNonInheritList on the same list.
     */
    public boolean CheckPositionB(int position2) {
        if (NonInheritList.isEmpty()) {
            NonInheritList.add(position2);
            return true;
        }
        for (int b : NonInheritList) {
            if (b == position2) {
                return false;
            }
        }
        NonInheritList.add(position2);
        return true;
    }


    /**
     * Puts a border foreground on every cell in SelectList; TurnSelectedNonRed removes borders
     * again.
     */
    public void TurnSelectedRed(Adapter adapter) {
        for (int i : SelectList) {
            ImageView imageView = (ImageView) grid.findViewWithTag(i);
            imageView.setForeground(this.getContext().getResources().getDrawable(R.drawable.border));
        }
    }

    /**
     * Turns every overlap cell (MergeColor) green after a success; other cells keep their colour.
     */
    public void TurnSelectedGreen() {
        Adapter adapter = grid.getAdapter();
        // Cells are looked up by tag, which holds their position.
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView ivTag = (ImageView) grid.findViewWithTag(i);
            ColorFilter colorFilter = ivTag.getColorFilter();
            PorterDuffColorFilter filterb = new PorterDuffColorFilter(this.getContext().getColor(R.color.selectBlueT), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter filterm = new PorterDuffColorFilter(this.getContext().getColor(R.color.SelectMagentaT), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter filterG = new PorterDuffColorFilter(this.getContext().getColor(R.color.winGreen), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter filterT = new PorterDuffColorFilter(this.getContext().getColor(R.color.WinTFColor), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter filterf = new PorterDuffColorFilter(this.getContext().getColor(R.color.MergeColor), PorterDuff.Mode.SRC_ATOP);

            // Cells never selected have no filter and are skipped.
            if (colorFilter != null) {
                if (colorFilter.equals(filterb)) {
                }
                if (colorFilter.equals(filterm)) {
                }
                // Filter equality compares colour and mode, so a fresh PorterDuffColorFilter
                // matches the one set on a cell with the same colour.
                if (colorFilter.equals(filterf)) {
                    //SELECTED GREEN
                    ivTag.setColorFilter(filterG);
                }

            }
        }
    }

    /**
     * Paints each cell of a chosen row or column from RowList and ColumnList again: selectBlueT,
     * SelectMagentaT, or MergeColor where both meet. Other cells keep their filter.
     */
    public void TurnSelectedBack() {
        // Walks every cell of the current grid; Grid_Size is the rows * columns of the last
        // ShowGrid.
        for (int i = 0; i < Grid_Size; i++) {
            // Row-major position: with 3 columns, cell 7 is in row 7 / 3 = 2 and column 7 % 3 = 1.
            boolean row = RowList.contains(i / grid.getNumColumns()), column = ColumnList.contains(i % grid.getNumColumns());
            if (row || column)
                ((ImageView) grid.findViewWithTag(i)).setColorFilter(getContext().getColor(row ? (column ? R.color.MergeColor : R.color.selectBlueT) : R.color.SelectMagentaT));
        }
    }

    /**
     * Removes any border foreground from every cell of the current grid.
     */
    public void TurnSelectedNonRed() {
        for (int i = 0; i < Grid_Size; i++) {
            ImageView image = (ImageView) grid.findViewWithTag(i);
            // Cells without a foreground are left as they are.
            if (image.getForeground() != null) {
                image.setForeground(null);
            }
        }
    }




    //---------------------SETUP-------------------------//

    public void ShowPrimaryValueCheck() {
        // Levels 0 to 2 show both operands as plain fractions in localized digits.
        if (Level6Count == 0) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));
            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));
        } else if (Level6Count == 1) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));
            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));
        } else if (Level6Count == 2) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));
            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));
        } else if (Level6Count == 3) {

            // Levels 3 and 4 show both operands as decimals and hide the fraction bars and
            // denominators.
            float first = (float) Nominator / denomii;
            float first2 = (float) Nominator2 / denomii2;

            // Truncates to three decimals: 2/3 = 0.6666…, times 1000 is 666.6…, cast to 666,
            // giving 0.666.
            float d1 = (int) (first * 1000f) / 1000f;
            float d2 = (int) (first2 * 1000f) / 1000f;

            // Always prints three decimals, so 1/2 shows as 0.500.
            DecimalFormat df = new DecimalFormat("0.000");

            // Moves and resizes the selector buttons in pixels to sit next to the single-line
            // decimal operands.
            RelativeLayout.LayoutParams llp2 = (RelativeLayout.LayoutParams)Selector_2.getLayoutParams();
            llp2.topMargin = 340;
            llp2.height = 160;
            llp2.setMarginStart(llp2.getMarginStart() - 45);
            llp2.setMarginEnd(llp2.getMarginEnd() - 45);
            Selector_2.setLayoutParams(llp2);

            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams)Selector_1.getLayoutParams();
            llp.topMargin = 340;
            llp.height= 160;
            llp.setMarginStart(llp.getMarginStart()-45);
            llp.setMarginEnd(llp.getMarginEnd()-45);
            Selector_1.setLayoutParams(llp);

            RelativeLayout.LayoutParams lp32 = (RelativeLayout.LayoutParams) Nomi.getLayoutParams();
            lp32.topMargin = 340;
            Nomi.setLayoutParams(lp32);

            RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            lp4.topMargin = 340;
            Nomi2.setLayoutParams(lp4);

            RelativeLayout.LayoutParams lp52 = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            lp52.topMargin = 340;
            Operator.setLayoutParams(lp52);


            // Text sizes here are in scaled pixels.
            Operator.setTextSize(40);
            Nomi.setTextSize(40);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicFloat(df.format(d1)));
            Nomi2.setText(convertToArabicFloat(df.format(d2)));

            // Fraction bars and denominators are not needed for decimal operands.
            view.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);


        } else if (Level6Count == 4) {

            float first = (float) Nominator / denomii;
            float first2 = (float) Nominator2 / denomii2;

            float d1 = (int) (first * 1000f) / 1000f;
            float d2 = (int) (first2 * 1000f) / 1000f;

            DecimalFormat df = new DecimalFormat("0.000");

            RelativeLayout.LayoutParams llp2 = (RelativeLayout.LayoutParams)Selector_2.getLayoutParams();
            llp2.topMargin = 340;
            llp2.height = 160;
            llp2.setMarginStart(llp2.getMarginStart() - 45);
            llp2.setMarginEnd(llp2.getMarginEnd() - 45);
            Selector_2.setLayoutParams(llp2);

            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams)Selector_1.getLayoutParams();
            llp.topMargin = 340;
            llp.height= 160;
            llp.setMarginStart(llp.getMarginStart()-45);
            llp.setMarginEnd(llp.getMarginEnd()-45);
            Selector_1.setLayoutParams(llp);

            RelativeLayout.LayoutParams lp32 = (RelativeLayout.LayoutParams) Nomi.getLayoutParams();
            lp32.topMargin = 340;
            Nomi.setLayoutParams(lp32);

            RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            lp4.topMargin = 340;
            Nomi2.setLayoutParams(lp4);

            RelativeLayout.LayoutParams lp52 = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            lp52.topMargin = 340;
            Operator.setLayoutParams(lp52);


            Operator.setTextSize(40);
            Nomi.setTextSize(40);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicFloat(df.format(d1)));
            Nomi2.setText(convertToArabicFloat(df.format(d2)));

            view.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);

        } else if (Level6Count == 5) {

            // Levels 5 and 6 keep the first operand as a fraction and show only the second as a
            // decimal.
            float first2 = (float) Nominator2 / denomii2;

            float d2 = (int) (first2 * 1000f) / 1000f;

            DecimalFormat df = new DecimalFormat("0.000");

            RelativeLayout.LayoutParams llp2 = (RelativeLayout.LayoutParams)Selector_2.getLayoutParams();
            llp2.topMargin = 340;
            llp2.height = 160;
            llp2.setMarginStart(llp2.getMarginStart() - 45);
            llp2.setMarginEnd(llp2.getMarginEnd() - 45);
            Selector_2.setLayoutParams(llp2);

            RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            lp4.topMargin = 340;
            Nomi2.setLayoutParams(lp4);

            RelativeLayout.LayoutParams lp52 = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            lp52.topMargin = 340;
            Operator.setLayoutParams(lp52);


            Operator.setTextSize(40);
            // Only the first numerator uses the larger size.
            Nomi.setTextSize(60);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicFloat(df.format(d2)));

            // Hides only the second operand's bar and denominator.
            view2.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);

        } else if (Level6Count == 6) {

            float first2 = (float) Nominator2 / denomii2;

            float d2 = (int) (first2 * 1000f) / 1000f;

            DecimalFormat df = new DecimalFormat("0.000");

            RelativeLayout.LayoutParams llp2 = (RelativeLayout.LayoutParams)Selector_2.getLayoutParams();
            llp2.topMargin = 340;
            llp2.height = 160;
            llp2.setMarginStart(llp2.getMarginStart() - 45);
            llp2.setMarginEnd(llp2.getMarginEnd() - 45);
            Selector_2.setLayoutParams(llp2);

            RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            lp4.topMargin = 340;
            Nomi2.setLayoutParams(lp4);

            RelativeLayout.LayoutParams lp52 = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            lp52.topMargin = 340;
            Operator.setLayoutParams(lp52);


            Operator.setTextSize(40);
            Nomi.setTextSize(60);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicFloat(df.format(d2)));

            view2.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);

        }
    }






    /**
     * Maps slider progress 0 to 100 to a column count: 0 gives 1, 1 to 54 give 2, 60 gives 3, 90
     * to 97 give 9, 100 gives 10. Then it drops all selections and rebuilds the grid.
     */
    public void GetUserColumns(int progress) {
        // The bands get narrower toward the top, so most of the slider travel selects small
        // counts.
        if (progress == 0) {
            UserColumns = 1;
        } else if ((progress > 0) && (progress < 55)) {
            UserColumns = 2;
        } else if ((progress > 55) && (progress < 66)) {
            UserColumns = 3;
        } else if ((progress > 66) && (progress < 75)) {
            UserColumns = 4;
        } else if ((progress > 75) && (progress < 80)) {
            UserColumns = 5;
        } else if ((progress > 80) && (progress < 83)) {
            UserColumns = 6;
        } else if ((progress > 83) && (progress < 85)) {
            UserColumns = 7;
        } else if ((progress > 85) && (progress < 87)) {
            UserColumns = 8;
        } else if ((progress > 87) && (progress < 89)) {
            UserColumns = 9;
        } else if ((progress > 89) && (progress < 91)) {
            UserColumns = 9;
        } else if ((progress > 91) && (progress < 98)) {
            UserColumns = 9;
        } else if ((progress > 99) && (progress <= 100)) {
            UserColumns = 10;
        }

        // A new column count changes every cell's position, so row, column and cell selections are
        // dropped rather than mapped onto the new grid.
        MList.clear();
        RowList.clear();
        ColumnList.clear();
        Adapter adapter = grid.getAdapter();
        int rows = UserRows;
        // Cleared before ShowGrid passes SelectList to the new adapter.
        SelectList.clear();
        InheritList.clear();
        Mustbe =0;
        for (int i = 0; i < Nominator2; i++) {
            for (int j = 0; j < rows; j++) {
            }
        }

        if (CheckMatch()) {
            PrintBlist();
            PrintMlist();
        }
        // Builds a new adapter, so every cell starts without a colour filter.
        ShowGrid(UserRows, UserColumns);
    }

    /**
     * Row counterpart of GetUserColumns with the same progress bands; it also clears selections
     * and rebuilds the grid.
     */
    public void GetUserRows(int progress) {
        if (progress == 0) {
            UserRows = 1;
        } else if ((progress > 0) && (progress < 55)) {
            UserRows = 2;
        } else if ((progress > 55) && (progress < 66)) {
            UserRows = 3;
        } else if ((progress > 66) && (progress < 75)) {
            UserRows = 4;
        } else if ((progress > 75) && (progress < 80)) {
            UserRows = 5;
        } else if ((progress > 80) && (progress < 83)) {
            UserRows = 6;
        } else if ((progress > 83) && (progress < 85)) {
            UserRows = 7;
        } else if ((progress > 85) && (progress < 87)) {
            UserRows = 8;
        } else if ((progress > 87) && (progress < 89)) {
            UserRows = 9;
        } else if ((progress > 89) && (progress < 91)) {
            UserRows = 9;
        } else if ((progress > 91) && (progress < 98)) {
            UserRows = 9;
        } else if ((progress > 99) && (progress <= 100)) {
            UserRows = 10;
        }

        // Row and column selections refer to the old grid, so they are dropped.
        Mustbe = 0;
        BList.clear();
        RowList.clear();
        ColumnList.clear();
        Adapter adapter = grid.getAdapter();
        int numcol = grid.getNumColumns();
        for (int a = 0; a < UserRows - 1; a++) {
        }
        for (int a = 0; a < Nominator; a++) {
            for (int i = 0; i < numcol; i++) {
            }
        }
        if (CheckMatch()) {
            PrintBlist();
            PrintMlist();
        }

        // Rebuilds the grid with the new row count and the current column count.
        ShowGrid(UserRows, UserColumns);
    }


    /**
     * Builds a rows by columns grid of plain squares and sets it on the GridView, resetting every
     * cell's colour.
     */
    public void ShowGrid(int rows, int columns) {
        ColumnNumber = columns;
        SecondMul = rows;
        // For example 3 rows and 4 columns give 12 cells; the loops in TurnSelectedBack and
        // TurnSelectedNonRed run to this count.
        Grid_Size = rows * columns;
        imageId = new int[Grid_Size];


        for (int i = 0; i < Grid_Size; i++) {
            imageId[i] = R.drawable.square;
        }
        // Passes the inherit value 0, SelectList and no inherit list.
        CustomGridLevel_6 grid1 = new CustomGridLevel_6(this.getContext(), imageId, 0 , SelectList , null);
        grid.setAdapter(grid1);
        // Sets the column count that turns positions into rows and columns for the row and column
        // setters.
        grid.setNumColumns(ColumnNumber);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        // Lets the grid grow to fit its rows.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        grid.setLayoutParams(lp);
    }


    //add Inherit Param//
    public void ShowGridInherit(int rows, int columns, int inherit) {
        // Same as ShowGrid, but passes an inherit value and InheritList to the adapter.
        ColumnNumber = columns;
        SecondMul = rows;
        Grid_Size = rows * columns;
        imageId = new int[Grid_Size];


        for (int i = 0; i < Grid_Size; i++) {
            imageId[i] = R.drawable.square;
        }
        CustomGridLevel_6 grid1 = new CustomGridLevel_6(this.getContext(), imageId, inherit, SelectList, InheritList);
        grid.setAdapter(grid1);
        grid.setNumColumns(ColumnNumber);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        grid.setLayoutParams(lp);
    }


    /**
     * True when the grid's rows equal the first denominator and its columns the second; CheckGrid
     * compares ratios, so a passing answer does not need this match.
     */
    public boolean CheckMatch() {
        if ((UserRows == denomii) && (UserColumns == denomii2)) {
            return true;
        }
        return false;
    }


    public void PrintBlist() {
        for (int b = 0; b < BList.size(); b++) {
        }
    }

    public void PrintMlist() {
        for (int m = 0; m < MList.size(); m++) {
        }
    }

    /**
     * In Arabic mode each ASCII digit is replaced by its Arabic-Indic digit; otherwise every
     * replacement maps a digit to itself and the text is unchanged.
     */
    public String convertToArabicInt(int value) {
        String newValue = "";
        if (CommonKeyValueStore.isArabicLanguage()) {

            // The replacement characters are not ASCII digits, so the order of the replacements
            // cannot change an earlier result.
            newValue = (value + "").replaceAll("1", "١").replaceAll("2", "٢")
                    .replaceAll("3", "٣").replaceAll("4", "٤")
                    .replaceAll("5", "٥").replaceAll("6", "٦")
                    .replaceAll("7", "٧").replaceAll("8", "٨")
                    .replaceAll("9", "٩").replaceAll("0", "٠");

        } else {

            //English or Other Language
            newValue = (value + "").replaceAll("1", "1").replaceAll("2", "2")
                    .replaceAll("3", "3").replaceAll("4", "4")
                    .replaceAll("5", "5").replaceAll("6", "6")
                    .replaceAll("7", "7").replaceAll("8", "8")
                    .replaceAll("9", "9").replaceAll("0", "0");

        }

        return newValue;
    }


    /**
     * Same digit mapping for a formatted decimal; the decimal separator is left as it is.
     */
    public String convertToArabicFloat(String value) {
        String newValue = "";
        if (CommonKeyValueStore.isArabicLanguage()) {

            newValue = (value + "").replaceAll("1", "١").replaceAll("2", "٢")
                    .replaceAll("3", "٣").replaceAll("4", "٤")
                    .replaceAll("5", "٥").replaceAll("6", "٦")
                    .replaceAll("7", "٧").replaceAll("8", "٨")
                    .replaceAll("9", "٩").replaceAll("0", "٠");

        } else {

            //English or Other Language
            newValue = (value + "").replaceAll("1", "1").replaceAll("2", "2")
                    .replaceAll("3", "3").replaceAll("4", "4")
                    .replaceAll("5", "5").replaceAll("6", "6")
                    .replaceAll("7", "7").replaceAll("8", "8")
                    .replaceAll("9", "9").replaceAll("0", "0");

        }

        return newValue;
    }


    /**
     * Makes the root layout fill its parent and applies the dark or light background, plus the
     * dark navibar colour and check button background in dark mode.
     */
    public void Check_DN_Mode() {

        RelativeLayout rl = getView().findViewById(R.id.rl3);
        // The root layout gets new MATCH_PARENT params in both modes.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        rl.setLayoutParams(params);

        // BACKGROUND SET:
        if (CommonKeyValueStore.getUserMode()) {

            // Dark mode also restyles the navibar and the check button.
            rl.setBackground(getResources().getDrawable(R.drawable.background_border_dark));
            Navibar.setBackgroundColor(Color.parseColor("#262626"));
            CheckResult.setBackground(getContext().getDrawable(R.drawable.darkcheck));
        } else {
            rl.setBackground(getResources().getDrawable(R.drawable.background_border));
        }
        // Removes any padding the background drawable would add.
        rl.setPadding(0,0,0,0);

    }




    //INHERIT CHECK CODE

    public void InheritCheck(int position) {

        // Acts only on a two-cell grid when the second cell is tapped, reading its filter to set
        // InheritColor and SelectorBool.
        if (((grid.getAdapter().getCount() == 2)) && (position == 1)) {
            // Cell 1 is the tapped cell here, found by its tag.
            ColorFilter colorFilter = ((ImageView) grid.findViewWithTag(1)).getColorFilter();
            PorterDuffColorFilter filterb = new PorterDuffColorFilter(this.getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter filterm = new PorterDuffColorFilter(this.getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);

            // With no filter on the cell, InheritColor and SelectorBool keep their previous
            // values.
            if (colorFilter != null) {
                if (colorFilter.equals(filterb)) {
                    //SELECTED BLUE
                    InheritColor = 1;
                    SelectorBool = true;
                } else if (colorFilter.equals(filterm)) {
                    //SELECTED MAGENTA
                    InheritColor = 2;
                    SelectorBool = true;
                } else {
                    // Any other colour clears SelectorBool and leaves InheritColor unchanged.
                    SelectorBool = false;
                }
            }
        }
    }



    /**
     * Adds the cells of the lower half of the rows, counted column by column, to SelectList and
     * InheritList, adding one to Mustbe per newly added cell.
     */
    public void ShowInheritGridParent(int rows, int columns) {
        int midrows;

        // Rounds half the rows up: 4 gives 2, 5 gives 3.
        midrows = rows / 2;
        if(rows % 2 == 0)
        {}
        else {midrows++;}


        // Visits rows from the last down to just after midrows: with 4 rows, r is 4 and then 3.
        for (int r = rows; r > midrows; r--) {

            for (int c = 0; c < columns; c++){
                // Column-major index r - 1 + rows * c: with 4 rows and 2 columns this yields 3, 7,
                // 2 and 6.
                int m = (r + ((rows * c)) - 1);
                // Skips cells already in InheritList so Mustbe counts each cell once.
                if(CheckInheritPosition(m)) {
                    SelectList.add(m);
                    Mustbe++;
                }
            }
        }

    }

    /**
     * Returns position / number of columns by counting steps: with 3 columns, position 7 passes
     * thresholds 3 and 6, row reaches 3, and 2 is returned.
     */
    public int GetSelectedRow(int position) {
        int row = 1;
        int numCol = grid.getNumColumns();
        // Runs getCount times, but row grows only while position is at or past the current
        // threshold.
        for (int i = 0; i < grid.getCount(); i++) {
            if (position < numCol) {
            } else {
                row++;
                numCol = numCol + grid.getNumColumns();
            }
        }
        // row starts at 1, so subtracting 1 makes the result zero-based.
        return row - 1;
    }

    /**
     * For each column a, walks a, a + UserColumns, and so on down the rows and remembers a when it
     * meets position; with 4 columns and 3 rows, position 9 is found at 1, 5, 9, giving 1.
     */
    public int GetSelectedColumn(int position) {
        int col = 0;
        for (int a = 0; a < UserColumns; a++) {
            int c = a;
            for (int i = 0; i < UserRows; i++) {
                // A position not found in the grid leaves col at 0.
                if (c == position) {
                    col = a;
                    break;
                }
                c = c + UserColumns;
            }
        }
        return col;
    }

    /**
     * Toggles row Row. Cells are walked row-major, so Col counts rows here and index is the cell
     * position. The outer loop runs getCount times, more than the row count, but cells are only
     * touched when Col equals Row. Adding paints selectBlueT, or MergeColor where a magenta column
     * already covers the cell. Removing paints DefaultBoxColor, or SelectMagentaT where a selected
     * column still covers the cell.
     */
    public void SetSelectedRow(int Row) {
        // True when Row was just added, false when it was removed.
        boolean b = CheckRowList(Row);
        int Col = 0;
        int index = 0;
        // Col counts rows and index counts cells; index grows once per cell in row-major order.
        for (int a = 0; a < grid.getCount(); a++) {
            for (int i = 0; i < grid.getNumColumns(); i++) {
                if (Col == Row) {
                    if (b == true) {
                        ImageView imv = ((ImageView) grid.findViewWithTag(index));
                        ColorFilter colorFilter = imv.getColorFilter();
                        PorterDuffColorFilter filtermT = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagentaT), PorterDuff.Mode.SRC_ATOP);

                        // A cell without a filter has not been selected yet.
                        if (colorFilter == null) {
                            imv.setColorFilter(getContext().getResources().getColor(R.color.selectBlueT));
                        } else {
                            if (colorFilter.equals(filtermT))
                                imv.setColorFilter(getContext().getResources().getColor(R.color.MergeColor));
                            else {
                                imv.setColorFilter(getContext().getResources().getColor(R.color.selectBlueT));
                            }
                        }
                    } else {
                        ImageView imv2 = ((ImageView) grid.findViewWithTag(index));
                        // i is the column index of this cell in its row.
                        imv2.setColorFilter(getContext().getResources().getColor(ColumnList.contains(i) ? R.color.SelectMagentaT : R.color.DefaultBoxColor));
                    }

                }
                // Advances on every cell, also for rows that are not touched.
                index++;
            }
            Col++;
        }
    }


    /**
     * Toggles column Col. A cell's position is UserColumns * row + Col, so column 1 of a 4-wide
     * grid touches 1, 5 and 9. This relies on UserColumns matching the grid's column count. A new
     * selection paints SelectMagentaT, or MergeColor over a selectBlueT cell. Removing paints
     * DefaultBoxColor, or selectBlueT where a selected row still covers the cell.
     */
    public void SetSelectedColumn(int Col) {
        // True when Col was just added, false when it was removed.
        boolean b = CheckColumnList(Col);
        for (int a = 0; a < UserRows; a++) {
            // Row-major index of row a in column Col.
            int index = (UserColumns * a) + Col;
            if (b == true) {
                // Painting a new column happens only in column mode; removal repaints in either
                // mode.
                if (Selector == 2) {
                    ImageView imv = ((ImageView) grid.findViewWithTag(index));
                    ColorFilter colorFilter = imv.getColorFilter();
                    PorterDuffColorFilter filterbT = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlueT), PorterDuff.Mode.SRC_ATOP);

                    if (colorFilter == null) {
                        imv.setColorFilter(getContext().getResources().getColor(R.color.SelectMagentaT));
                    } else {
                        if (colorFilter.equals(filterbT))
                            imv.setColorFilter(getContext().getResources().getColor(R.color.MergeColor));
                        else {
                            imv.setColorFilter(getContext().getResources().getColor(R.color.SelectMagentaT));
                        }
                    }
                }
            } else {
                ImageView imv2 = ((ImageView) grid.findViewWithTag(index));
                // a is the row index, so a cell whose row is still selected goes back to blue.
                imv2.setColorFilter(getContext().getResources().getColor(RowList.contains(a) ? R.color.selectBlueT : R.color.DefaultBoxColor));
            }
        }
    }


    /**
     * Toggles Row in RowList: returns true when it was added and false when it was removed.
     */
    public boolean CheckRowList(int Row) {
        if (RowList.isEmpty()) {
            RowList.add(Row);
            return true;
        }
        for (int m : RowList) {
            if (m == Row) {
                // Removes by value; remove(int) would remove by index instead.
                RowList.remove(Integer.valueOf(m));
                // Returns right after the removal, so the loop does not continue over a list that
                // has changed.
                return false;
            }
        }
        RowList.add(Row);
        return true;
    }

    /**
     * Toggles Col in ColumnList, with the same rules as CheckRowList.
     */
    public boolean CheckColumnList(int Col) {
        if (ColumnList.isEmpty()) {
            ColumnList.add(Col);
            return true;
        }
        for (int m : ColumnList) {
            if (m == Col) {
                // Removes by value, not by index, and stops iterating at once.
                ColumnList.remove(Integer.valueOf(m));
                return false;
            }
        }
        ColumnList.add(Col);
        return true;
    }


    /**
     * Adds position1 to InheritList unless present; true means it was added.
     */
    public boolean CheckInheritPosition(int position1) {
        if (InheritList.isEmpty()) {
            InheritList.add(position1);
            return true;
        }
        for (int m : InheritList) {
            if (m == position1) {
                return false;
            }
        }
        InheritList.add(position1);
        return true;
    }



    /**
     * Adds position1 to the static BList unless present; true means it was added.
     */
    public boolean AddToBlist(int position1) {
        if (BList.isEmpty()) {
            BList.add(position1);
            return true;
        }
        for (int m : BList) {
            if (m == position1) {
                return false;
            }
        }
        BList.add(position1);
        return true;
    }

    /**
     * Adds position1 to the static MList unless present; true means it was added.
     */
    public boolean AddToMlist(int position1) {
        if (MList.isEmpty()) {
            MList.add(position1);
            return true;
        }
        for (int m : MList) {
            if (m == position1) {
                return false;
            }
        }
        MList.add(position1);
        return true;
    }




    /**
     * The level is solved exactly when CheckGrid reports both fractions matched.
     */
    public boolean CheckConditions() {
        if (CheckGrid()) {
            return true;
        }
        return false;
    }

    /**
     * Counts blue-only, magenta-only and overlap cells, checks both colour shares, and on any
     * mismatch recolours cells to show which selection was wrong. Example for 1/2 times 2/3 on 2
     * rows by 3 columns: one row and two columns give B 1, M 2, MB 2, so blue is 3/6 = 0.500 and
     * magenta 4/6 = 0.666, and both match.
     */
    public boolean CheckGrid() {
        Adapter adapter = grid.getAdapter();
        // Counters are fields and start again at zero on each check.
        B = 0;
        M = 0;
        MB = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView ivTag = ((ImageView) grid.findViewWithTag(i));
            // Filter equality compares colour and mode, so freshly built filters match the ones
            // the setters applied.
            ColorFilter colorFilter = ivTag.getColorFilter();
            PorterDuffColorFilter filterb = new PorterDuffColorFilter(this.getContext().getColor(R.color.selectBlueT), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter filterm = new PorterDuffColorFilter(this.getContext().getColor(R.color.SelectMagentaT), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter filterM = new PorterDuffColorFilter(this.getContext().getColor(R.color.MergeColor), PorterDuff.Mode.SRC_ATOP);

            // Unselected cells have no filter and count toward the total only.
            if (colorFilter != null) {//NULL Catch!
                if (colorFilter.equals(filterb)) {
                    B++;
                }
                if (colorFilter.equals(filterm)) {
                    M++;
                }
                if (colorFilter.equals(filterM)) {
                    MB++;
                }
            }
        }
        // An overlap cell belongs to both a blue row and a magenta column, so it counts toward
        // both shares.
        boolean bBool = CheckAnswerB(B + MB);
        boolean mBool = CheckAnswerM(M + MB);

        // Both shares match: all four fraction texts turn green and the check succeeds.
        if (bBool && mBool) {
            Nomi.setTextColor(getContext().getColor(R.color.winGreen));
            Denomi.setTextColor(getContext().getColor(R.color.winGreen));
            Nomi2.setTextColor(getContext().getColor(R.color.winGreen));
            Denomi2.setTextColor(getContext().getColor(R.color.winGreen));

            return true;
        } else if ((!bBool) && (!mBool)) {

            // Both shares wrong: blue and magenta cells become FalseColor, overlap cells
            // MergeFFColor, and both fractions turn red.
            PorterDuffColorFilter df1 = new PorterDuffColorFilter(this.getContext().getColor(R.color.selectBlueT), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter df2 = new PorterDuffColorFilter(this.getContext().getColor(R.color.SelectMagentaT), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter dff3 = new PorterDuffColorFilter(this.getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);

            // Repaints by current filter, so each cell is tested against the selection colours
            // before it is changed.
            for (int a = 0; a < adapter.getCount(); a++) {
                ImageView iv1 = (ImageView) grid.findViewWithTag(a);
                ColorFilter df = iv1.getColorFilter();
                PorterDuffColorFilter dfb = new PorterDuffColorFilter(this.getContext().getColor(R.color.selectBlueT), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter dfm = new PorterDuffColorFilter(this.getContext().getColor(R.color.SelectMagentaT), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter dfM = new PorterDuffColorFilter(this.getContext().getColor(R.color.MergeColor), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter f = new PorterDuffColorFilter(this.getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);

                if (df != null) {//NULL Catch!
                    if (df.equals(dfb)) {
                        // Red marks the first fraction because blue rows represent it.
                        iv1.setColorFilter(this.getContext().getColor(R.color.FalseColor));
                        Nomi.setTextColor(getContext().getColor(R.color.FalseRed));
                        Denomi.setTextColor(getContext().getColor(R.color.FalseRed));
                    }
                    if (df.equals(dfm)) {
                        iv1.setColorFilter(this.getContext().getColor(R.color.FalseColor));
                        Nomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                        Denomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                    }
                    // Overlap cells get their own colour for the both-wrong case.
                    if (df.equals(dfM)) {
                        iv1.setColorFilter(this.getContext().getColor(R.color.MergeFFColor));
                    }
                }
            }

        } else if ((!bBool) && (mBool)) {


            // Blue share wrong and magenta right: blue cells and the first fraction go red,
            // magenta cells and the second fraction go to the win colours, overlaps get
            // MergeTFColor.
            Adapter adapter2 = grid.getAdapter();
            for (int b = 0; b < adapter2.getCount(); b++) {
                ImageView iv1 = (ImageView) grid.findViewWithTag(b);
                ColorFilter df = iv1.getColorFilter();
                PorterDuffColorFilter dfb = new PorterDuffColorFilter(this.getContext().getColor(R.color.selectBlueT), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter dfm = new PorterDuffColorFilter(this.getContext().getColor(R.color.SelectMagentaT), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter dfM = new PorterDuffColorFilter(this.getContext().getColor(R.color.MergeColor), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter f = new PorterDuffColorFilter(this.getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);

                if (df != null) {//NULL Catch!
                    if (df.equals(dfb)) {
                        iv1.setColorFilter(this.getContext().getColor(R.color.FalseColor));
                        Nomi.setTextColor(getContext().getColor(R.color.FalseRed));
                        Denomi.setTextColor(getContext().getColor(R.color.FalseRed));
                    }
                    if (df.equals(dfm)) {
                        iv1.setColorFilter(this.getContext().getColor(R.color.WinTFColor));
                        Nomi2.setTextColor(getContext().getColor(R.color.winGreen));
                        Denomi2.setTextColor(getContext().getColor(R.color.winGreen));
                    }
                    if (df.equals(dfM)) {
                        iv1.setColorFilter(this.getContext().getColor(R.color.MergeTFColor));
                    }
                }
            }

        } else if ((!mBool) && (bBool)) {

            // Magenta share wrong and blue right: the mirror of the previous case.
            Adapter adapter2 = grid.getAdapter();
            for (int m = 0; m < adapter2.getCount(); m++) {
                ImageView iv1 = (ImageView) grid.findViewWithTag(m);
                ColorFilter df = iv1.getColorFilter();
                PorterDuffColorFilter dfb = new PorterDuffColorFilter(this.getContext().getColor(R.color.selectBlueT), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter dfM = new PorterDuffColorFilter(this.getContext().getColor(R.color.MergeColor), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter dfm = new PorterDuffColorFilter(this.getContext().getColor(R.color.SelectMagentaT), PorterDuff.Mode.SRC_ATOP);

                if (df != null) {//NULL Catch!
                    if (df.equals(dfb)) {
                        iv1.setColorFilter(this.getContext().getColor(R.color.WinTFColor));
                        Nomi.setTextColor(getContext().getColor(R.color.winGreen));
                        Denomi.setTextColor(getContext().getColor(R.color.winGreen));
                    }
                    if (df.equals(dfm)) {
                        iv1.setColorFilter(this.getContext().getColor(R.color.FalseColor));
                        Nomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                        Denomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                    }
                    if (df.equals(dfM)) {
                        iv1.setColorFilter(this.getContext().getColor(R.color.MergeTFColor));
                    }
                }
            }
        }
        // Every case except both matching counts as failure; the recolours stay until the next
        // tap, when TurnSelectedBack restores the selection colours.
        return false;
    }

    /**
     * Compares the blue share of all cells with Nominator/denomii after cutting both to three
     * decimals and formatting them with the same pattern.
     */
    public boolean CheckAnswerB(int Blue) {
        int Tiles = grid.getAdapter().getCount();
        // For example 3 blue of 6 cells gives 0.5.
        float f1 = (float) Blue / Tiles;
        // Truncation, not rounding: 1/3 and 2/6 both become 0.333, so equal fractions give equal
        // strings.
        float d1 = (int) (f1 * 1000f) / 1000f;
        float f2 = (float) Nominator / denomii;
        float d2 = (int) (f2 * 1000f) / 1000f;
        // Formatting both sides with one pattern lets them be compared as text rather than as
        // floats.
        DecimalFormat df = new DecimalFormat("0.000");
        String NewD1 = df.format(d1);
        String NewD2 = df.format(d2);

        // compareTo returns 0 only for identical strings.
        if ((NewD1.compareTo(NewD2)) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same test as CheckAnswerB for the magenta share against Nominator2/denomii2.
     */
    public boolean CheckAnswerM(int Magenta) {
        int Tiles = grid.getAdapter().getCount();
        float f1 = (float) Magenta / Tiles;
        float d1 = (int) (f1 * 1000f) / 1000f;
        float f2 = (float) Nominator2 / denomii2;
        float d2 = (int) (f2 * 1000f) / 1000f;

        DecimalFormat df = new DecimalFormat("0.000");
        String NewD1 = df.format(d1);
        String NewD2 = df.format(d2);
        if ((NewD1.compareTo(NewD2)) == 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Renders a small layout showing value in localized digits into a bitmap and returns it as the
     * slider thumb; a new bitmap is made on each call, which happens on every progress change.
     */
    public Drawable getThumbH1(int value) {

        // custom layout for the thumb
        View thumbView = LayoutInflater.from(getContext()).inflate(R.layout.seekerhori11, null, false);

        // In dark mode the number uses the dark box colour.
        if (CommonKeyValueStore.getUserMode()) {

            TextView tv = thumbView.findViewById(R.id.SH1Progress);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
        }

        // Looked up again after the dark-mode tint; this finds the same view.
        TextView progress = thumbView.findViewById(R.id.SH1Progress);
        progress.setText(convertToArabicInt(value));

        // convert custom layout view to bitmap
        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // The bitmap takes the size the layout measures with no limits.
        Bitmap thumbBmp = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumbBmp);

        // The view needs a layout pass before it can draw itself onto the canvas.
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);

        // set a bitmap drawable to thumb
        return new BitmapDrawable(getResources(), thumbBmp);
    }

    /**
     * Same as getThumbH1 but with the second horizontal bar's layout and text id.
     */
    public Drawable getThumbH2(int value) {

        // custom layout for the thumb
        View thumbView = LayoutInflater.from(getContext()).inflate(R.layout.seekerhori22, null, false);
        if (CommonKeyValueStore.getUserMode()) {

            TextView tv2 = thumbView.findViewById(R.id.SH2Progress);
            tv2.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
        }
        TextView progress = thumbView.findViewById(R.id.SH2Progress);
        progress.setText(convertToArabicInt(value));

        // convert custom layout view to bitmap
        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        Bitmap thumbBmp = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumbBmp);

        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);

        // set a bitmap drawable to thumb
        return new BitmapDrawable(getResources(), thumbBmp);
    }


    /**
     * Same as getThumbH1 with the first vertical bar's layout, showing the row count.
     */
    public Drawable getThumbV1(int value) {

        // custom layout for the thumb
        View thumbView = LayoutInflater.from(getContext()).inflate(R.layout.seekerver1, null, false);
        if (CommonKeyValueStore.getUserMode()) {

            TextView tv = thumbView.findViewById(R.id.SV1Progress);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
        }

        TextView progress = thumbView.findViewById(R.id.SV1Progress);
        progress.setText(convertToArabicInt(value));

        // convert custom layout view to bitmap
        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        Bitmap thumbBmp = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumbBmp);

        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);

        // set a bitmap drawable to thumb
        return new BitmapDrawable(getResources(), thumbBmp);
    }

    /**
     * Same as getThumbH1 with the second vertical bar's layout, showing the row count.
     */
    public Drawable getThumbV2(int value) {

        // custom layout for the thumb
        View thumbView = LayoutInflater.from(getContext()).inflate(R.layout.seekerver2, null, false);
        if (CommonKeyValueStore.getUserMode()) {

            TextView tv2 = thumbView.findViewById(R.id.SV2Progress);
            tv2.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
        }

        TextView progress = thumbView.findViewById(R.id.SV2Progress);
        progress.setText(convertToArabicInt(value));

        // convert custom layout view to bitmap
        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        Bitmap thumbBmp = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumbBmp);

        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);

        // set a bitmap drawable to thumb
        return new BitmapDrawable(getResources(), thumbBmp);
    }

    /**
     * After a success, moves both operand fractions and both selectors 180 pixels left, shows the
     * result, and fills it from the number of green cells.
     */
    public void ShiftLeft() {
        // Moves by the view's current position, so each call shifts them a further 180 pixels.
        Nomi.setX(Nomi.getX() - 180);
        this.view.setX(this.view.getX() - 180);
        Denomi.setX(Denomi.getX() - 180);

        Operator.setX(Operator.getX() - 180);

        Nomi2.setX(Nomi2.getX() - 180);
        view2.setX(view2.getX() - 180);
        Denomi2.setX(Denomi2.getX() - 180);

        // Selectors move with their fractions so they stay aligned.
        Selector_1.setX(Selector_1.getX() - 180);
        Selector_2.setX(Selector_2.getX() - 180);






        // Levels 0 to 2 show the result as a full fraction with its bar; levels 3 to 6 show only a
        // decimal.
        if (Level6Count == 0) {
            Nomi3.setVisibility(View.VISIBLE);
            Denomi3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);

        } else if (Level6Count == 1) {
            Nomi3.setVisibility(View.VISIBLE);
            Denomi3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
        } else if (Level6Count == 2) {
            Nomi3.setVisibility(View.VISIBLE);
            Denomi3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);



        } else if (Level6Count == 3) {

            // Decimal levels need only the numerator view, placed at the same pixel top margin as
            // the operands.
            Nomi3.setVisibility(View.VISIBLE);

            Operatore.setVisibility(View.VISIBLE);

            // Pixel top margin 340 matches the operands that ShowPrimaryValueCheck moved on
            // decimal levels.
            RelativeLayout.LayoutParams lp32 = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            lp32.topMargin = 340;
            Nomi3.setLayoutParams(lp32);
            Nomi3.setTextSize(40);


            RelativeLayout.LayoutParams lp52 = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            lp52.topMargin = 340;
            Operatore.setLayoutParams(lp52);
            Operatore.setTextSize(40);


        } else if (Level6Count == 4) {

            Nomi3.setVisibility(View.VISIBLE);

            Operatore.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp32 = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            lp32.topMargin = 340;
            Nomi3.setLayoutParams(lp32);
            Nomi3.setTextSize(40);


            RelativeLayout.LayoutParams lp52 = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            lp52.topMargin = 340;
            Operatore.setLayoutParams(lp52);
            Operatore.setTextSize(40);

        } else if (Level6Count == 5) {

            Nomi3.setVisibility(View.VISIBLE);

            Operatore.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp32 = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            lp32.topMargin = 340;
            Nomi3.setLayoutParams(lp32);
            Nomi3.setTextSize(40);


            RelativeLayout.LayoutParams lp52 = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            lp52.topMargin = 340;
            Operatore.setLayoutParams(lp52);
            Operatore.setTextSize(40);

        } else if (Level6Count == 6) {

            Nomi3.setVisibility(View.VISIBLE);

            Operatore.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp32 = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            lp32.topMargin = 340;
            Nomi3.setLayoutParams(lp32);
            Nomi3.setTextSize(40);


            RelativeLayout.LayoutParams lp52 = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            lp52.topMargin = 340;
            Operatore.setLayoutParams(lp52);
            Operatore.setTextSize(40);

        }


        // Counts cells TurnSelectedGreen just painted green; these are the overlap cells, so the
        // count is the product's numerator over all cells.
        Adapter adapter = grid.getAdapter();
        // For 1/2 times 2/3 on a 2 by 3 grid, GC is 2.
        int GC = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView ivTag = ((ImageView) grid.findViewWithTag(i));
            ColorFilter colorFilter = ivTag.getColorFilter();
            PorterDuffColorFilter filterb = new PorterDuffColorFilter(this.getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter filterm = new PorterDuffColorFilter(this.getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter filterg = new PorterDuffColorFilter(this.getContext().getColor(R.color.winGreen), PorterDuff.Mode.SRC_ATOP);

            // Cells without a filter are not counted.
            if (colorFilter != null) {//NULL Catch!
                if (colorFilter.equals(filterg)) {
                    GC++;
                }
            }
        }


        // Levels 0 to 2 show the unreduced product, such as 2/6, in localized digits.
        if (Level6Count == 0) {
            Nomi3.setText(convertToArabicInt(GC));
            Denomi3.setText(convertToArabicInt(adapter.getCount()));
        } else if (Level6Count == 1) {
            Nomi3.setText(convertToArabicInt(GC));
            Denomi3.setText(convertToArabicInt(adapter.getCount()));
        } else if (Level6Count == 2) {
            Nomi3.setText(convertToArabicInt(GC));
            Denomi3.setText(convertToArabicInt(adapter.getCount()));
        } else if (Level6Count == 3) {
            // Decimal levels divide green cells by all cells.
            float f1 = (float) GC / adapter.getCount();
            DecimalFormat df = new DecimalFormat("0.000");

            // Unlike the operands, this value is not truncated first, so DecimalFormat's default
            // half-even rounding applies: 4/6 shows as 0.667.
            Nomi3.setText(convertToArabicFloat(df.format(f1)));
        } else if (Level6Count == 4) {
            float f1 = (float) GC / adapter.getCount();
            DecimalFormat df = new DecimalFormat("0.000");

            Nomi3.setText(convertToArabicFloat(df.format(f1)));

        } else if (Level6Count == 5) {
            float f1 = (float) GC / adapter.getCount();
            DecimalFormat df = new DecimalFormat("0.000");

            Nomi3.setText(convertToArabicFloat(df.format(f1)));

        } else if (Level6Count == 6) {
            float f1 = (float) GC / adapter.getCount();
            DecimalFormat df = new DecimalFormat("0.000");

            Nomi3.setText(convertToArabicFloat(df.format(f1)));

        }


    }


}
