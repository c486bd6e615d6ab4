/*
 * Runs one fraction-subtraction exercise as an Android fragment. Two fractions are drawn at random
 * for the current level. The player pictures their difference by sizing a main grid with paired
 * seek bars, painting cells blue or magenta, and copying that paint onto whichever of four child
 * grids is selected. On check, CheckConditions requires each magenta cell to lie on a cell
 * recorded as blue when magenta was picked, recounts the colored share of each child grid, and
 * compares the summed blue share with the reduced difference at three decimals. Success and
 * failure update stars, colors, analytics, stored progress and, for assignments, the per-user
 * progress list. State lives in many fields, several of them static, that the listeners read and
 * rebuild; onViewCreated must fetch the view model and call subscribeViewModel before initView,
 * because the random draw and the labels depend on the level index it sets.
 */
package com.dratania.graphicfraction;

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
import android.view.MotionEvent;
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
 * Lifecycle order this class relies on: onCreateView only inflates level_51; onViewCreated then
 * fetches the view model and builds every widget and listener; onActivityCreated, which runs after
 * onViewCreated, reads the level record to fill the progress bar; onResume reapplies the immersive
 * full-screen flags whenever the fragment comes back to the front.
 */
public class Level_51 extends Fragment {

    ImageButton ButtonUp;
    ImageButton ButtonNext;
    /**
     * Selector_1 switches painting to blue (Selector 1) and Selector_2 to magenta (Selector 2);
     * the one in use carries the bounder background.
     */
    ImageButton Selector_1;
    ImageButton Selector_2;
    ImageButton CheckResult;
    /**
     * Failure markers: the first failed check changes Star1, the second changes Star2 as well, and
     * the third disables CheckResult.
     */
    ImageView  Star1;
    ImageView  Star2;
    /**
     * The horizontal pair sets UserColumns and the vertical pair sets UserRows; the two bars of
     * each pair copy each other's progress so both thumbs show the same count.
     */
    SeekBar SeekBarHori_1;
    SeekBar SeekBarHori_2;
    SeekBar SeekBarVer_1;
    SeekBar SeekBarVer_2;
    RelativeLayout Navibar;
    private static final int SECTION = 7;
    /**
     * grid4 to grid7 are the child grids whose blue shares are summed into the answer;
     * gridSelector 1 to 4 names the one that receives paint from the main grid, and that one is
     * drawn at 1.2 scale.
     */
    GridView grid5;
    GridView grid6;
    GridView grid7;
    /**
     * Main grid that the player sizes with the seek bars and paints; each click paint step is
     * copied to the same position in the selected child grid.
     */
    GridView grid;
    GridView grid4;
    /**
     * Drawable ids for the cells of the grid being built; every ShowGrid and SetElementsFromGrid
     * call replaces it with Row * Col entries of R.drawable.square.
     */
    int[] imageId;
    ImageButton RestartButton;
    TextView TV_Hori1;
    TextView TV_Hori2;
    TextView TV_Ver1;
    TextView TV_Ver2;
    /**
     * Nomi/Denomi show the first fraction, Nomi2/Denomi2 the second, and Nomi3/Denomi3 the reduced
     * difference, which stays hidden until ShiftLeft reveals it after a correct check.
     */
    TextView Nomi;
    TextView Nomi2;
    TextView Denomi;
    TextView Denomi2;
    TextView Nomi3;
    TextView Denomi3;
    /**
     * Operator sits between the two given fractions; Operatore is hidden until ShiftLeft shows it
     * beside the result.
     */
    TextView Operator;
    TextView Operatore;
    View Line1;
    public static int C;
    /**
     * Screen size in pixels from CalculateScreenSize; ScreenHeight sets the width, padding and
     * offset of the vertical seek bars in initView.
     */
    public static int ScreenHeight;
    public static int ScreenWidth;
    /**
     * SecondMul, ColumnNumber, Grid_Size and imageId are static and describe whichever grid was
     * built last, because every ShowGrid variant overwrites them; read them only right after the
     * build they belong to.
     */
    public static int SecondMul;
    /**
     * Painting mode: 1 paints blue, 2 paints magenta. It starts at 1 in initView and drives both
     * the click and the drag handlers of the main grid.
     */
    int Selector;
    /**
     * Set to true by InheritCheck when the second cell of a two-cell main grid is blue or magenta,
     * and to false when it carries another filter; GetUserColumns unboxes it in a comparison, so
     * it must not be null.
     */
    Boolean SelectorBool;
    /**
     * Counts positions added to SelectList by ShowInheritGridParent; every change of grid size
     * sets it back to 0.
     */
    int Mustbe;
    /**
     * Color laid down by drag painting; the selector buttons switch it between selectBlue and
     * SelectMagenta.
     */
    int SelectedColor;
    /**
     * Numerators of the first and second fraction, filled by the random generators; Nominator3
     * holds the reduced difference numerator stored by lowest.
     */
    int Nominator;
    int Nominator2;
    int Nominator3;
    /**
     * Failed checks already counted: 0, 1 or 2. It selects the star step in the CheckResult
     * handler, and ButtonNext turns a press into a restart once it reaches 2.
     */
    int trycount;
    /**
     * Numerator of the last accepted draw, set only in CheckForRepeatedValues when it accepts a
     * pair; the generators return it.
     */
    public static int nomiii;
    /**
     * Denominators of the first and second fraction and of the reduced difference. They are
     * static, so the last drawn values outlive the fragment instance.
     */
    public static int denomii;
    public static int denomii2;
    public static int denomii3;
    /**
     * Cell count, Row * Col, of the grid most recently built.
     */
    public static int Grid_Size;
    public static PreviousList PL;
    /**
     * Positions that were blue (BB) or magenta (MM) in grid4 when another child grid was chosen;
     * BB1/MM1, BB2/MM2 and BB3/MM3 hold the same for grid5, grid6 and grid7. Each save clears its
     * pair first.
     */
    public static List<Integer> BB = new ArrayList<>();
    public static List<Integer> MM = new ArrayList<>();
    public static List<Integer> BB1 = new ArrayList<>();
    public static List<Integer> MM1 = new ArrayList<>();
    public static List<Integer> BB2 = new ArrayList<>();
    public static List<Integer> MM2 = new ArrayList<>();
    public static List<Integer> BB3 = new ArrayList<>();
    public static List<Integer> MM3 = new ArrayList<>();
    int magentaCount = 0;
    int blueCount = 0;
    /**
     * Blue and magenta cell counts per child grid, recomputed by CheckGrid4 to CheckGrid7 on every
     * check.
     */
    int grid4MagentaCount = 0;
    int grid4BlueCount = 0;
    int grid5MagentaCount = 0;
    int grid5BlueCount = 0;
    int grid6MagentaCount = 0;
    int grid6BlueCount = 0;
    int grid7MagentaCount = 0;
    int grid7BlueCount = 0;
    /**
     * Share of each child grid's cells that is blue (B) or magenta (M), from 0 to 1; CheckGrid
     * adds the four blue shares, so each child grid stands for one whole.
     */
    float Grid4ValueB = 0;
    float Grid5ValueB = 0;
    float Grid6ValueB = 0;
    float Grid7ValueB = 0;
    float Grid4ValueM = 0;
    float Grid5ValueM = 0;
    float Grid6ValueM = 0;
    float Grid7ValueM = 0;
    /**
     * Height in pixels of the system status bar, looked up through the platform dimen resource; it
     * stays 0 if the resource is not found.
     */
    int statusBarHeight = 0;
    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance; it is
     * assigned in onViewCreated before any method that reads it.
     */
    private GraphicFractionViewModel graphicFractionViewModel;
    private HorizontalProgressBar horizontal_ProgressBar;
    private Session mSession = new Session();

    /**
     * Main-grid positions that were blue at a press of Selector_2. Clicking can put magenta only
     * on these cells, and CheckSubPos rejects any magenta cell outside it. Each press appends the
     * current blue cells, so a position can be listed more than once; it is only tested for
     * membership.
     */
    List<Integer> BlueList = new ArrayList<>();
    /**
     * List handed to the grid adapters this class creates; it is cleared whenever the grid size
     * changes or the level is reset.
     */
    List<Integer> SelectList = new ArrayList<>();
    /**
     * Positions recorded by CheckInheritPosition; magenta-mode clicks on a cell outside BlueList
     * remove that cell from it, and it is cleared on each size change or child-grid switch.
     */
    List<Integer> InheritList = new ArrayList<>();
    /**
     * Main-grid positions painted blue by clicking; CheckPositionB uses it to toggle a cell
     * between blue and the default color.
     */
    List<Integer> NonInheritList = new ArrayList<>();
    /**
     * Filled by GetSubList with NonInheritList followed by InheritList; it is not cleared there,
     * so repeated calls append again.
     */
    List<Integer> SubList = new ArrayList<>();
    List<Integer> WinList = new ArrayList<>();
    /**
     * Rows and columns chosen with the seek bars, from 1 to 10; the main grid and the selected
     * child grid are rebuilt with these values on each size change.
     */
    public static int UserColumns;
    public static int UserRows;
    /**
     * True while the level can still be checked; a correct check sets it to false, after which
     * CheckResult only forwards to ButtonNext and ButtonNext may leave the level.
     */
    boolean PlayCheck;
    /**
     * Gates for the seek bar listeners: while false, progress set by SetSeekers does not rebuild
     * the grids or reset selections. initView and the child-grid handlers set them back to true
     * afterwards.
     */
    boolean MutexSeekHori;
    boolean MutexSeekVer;
    /**
     * Level index within this section, 0 to 6 in RandomInit and the display code; it is static and
     * is reloaded from the view model in subscribeViewModel.
     */
    public static int Level51Count;
    public static int ColumnNumber;
    /**
     * Color of the second cell recorded by InheritCheck: 1 for blue, 2 for magenta.
     * ShowGridInherit picks adapter modes from it.
     */
    int InheritColor;
    /**
     * Selected child grid: 1 for grid4, 2 for grid5, 3 for grid6, 4 for grid7.
     */
    int gridSelector;
    /**
     * Set to 0 on every user change of a seek bar; ButtonNext requires it to be at most Nominator
     * together with a solved level.
     */
    int PressCount;
    View line1View;
    View line2View;
    View line3View;
    LottieAnimationView animationView;
    /**
     * Failed checks and restarts sent with the analytics events; onSuccess sets both back to 0,
     * and so does ButtonNext when it moves on from the level.
     */
    private int wrontAttempts;
    private int restarts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; widgets, listeners and the random draw are set up in
        // onViewCreated once the view exists.
        View v = inflater.inflate(R.layout.level_51, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Index 4 of the games list and index 6 of its sections are the fifth game and seventh
        // section, the same ids 5 and 7 passed to the analytics calls; the record read is the one
        // for the current Level51Count.
        final double total = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(6).getLevelsList().get(Level51Count).getTrials();
        final double hasPassed = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(6).getLevelsList().get(Level51Count).getSuccessfulTrials();
        // Share of trials already passed, as a percentage: 3 successes out of 4 trials gives 75.
        // With 0 trials the double division yields NaN for 0/0, which the int cast turns into 0,
        // or infinity, which it turns into Integer.MAX_VALUE.
        final double percentage = hasPassed / total * 100;

        horizontal_ProgressBar.setProgress((int) percentage);

        // Level numbers are sent 1-based, so Level51Count 0 is logged as level 1.
        AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), 5, 7, Level51Count + 1);
    }

    private void subscribeViewModel() {
        // The level index is read before the observers are attached, because onGameUpdated and
        // initView both index the level list with it.
        Level51Count = graphicFractionViewModel.getLevel().getValue();
        // LiveData calls onGameUpdated once the view lifecycle starts if a value is already set,
        // and again on every later change; the observers stop with the view lifecycle.
        graphicFractionViewModel.getGames().observe(getViewLifecycleOwner(), this::onGameUpdated);
        graphicFractionViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(), this::assignmentProgressUpdated);
    }

    private void assignmentProgressUpdated(Boolean done) {
        // Stores the inverse of the flag: a true result for the sent progress records
        // assignmentDone as false, so onPause will not store the assignment data again.
        CommonKeyValueStore.putBoolean("assignmentDone", !done);
    }

    private void onGameUpdated(List<Game> gameList) {

        // Teacher test runs leave the progress bar as it is.
        if (graphicFractionViewModel.getTeacherTestGame()) {
            return;
        }
        if (graphicFractionViewModel.getExercisesAssignment()) {

            // For an exercise assignment the bar shows exercises done by the current user out of
            // the assignment's total: 2 recorded completions of 5 exercises gives 40.
            final int totalExercisesCount = graphicFractionViewModel.getAssignmentData().getValue().getNumber_of_exercises();
            float percentage = 0;

            // A missing progress map or a missing entry for the user ends in a
            // NullPointerException, which is caught so the bar shows 0.
            try {
                final int hasPassed = graphicFractionViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size();
                percentage = (float) hasPassed / (float) totalExercisesCount * 100;

            } catch (NullPointerException e) {

            }

            horizontal_ProgressBar.setProgress((int) percentage);

        } else {
            // Outside assignments the bar shows successful trials over trials for this level,
            // computed as in onActivityCreated.
            final double total = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(6).getLevelsList().get(Level51Count).getTrials();
            final double hasPassed = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(6).getLevelsList().get(Level51Count).getSuccessfulTrials();
            final double percentage = hasPassed / total * 100;

            horizontal_ProgressBar.setProgress((int) percentage);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the status and navigation bars; the immersive-sticky flag lets them reappear
        // briefly on a swipe. onResume sets the same flags again.
        final Window window = getActivity().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // The view model has to exist before subscribeViewModel and initView, which both read the
        // level from it.
        graphicFractionViewModel = ViewModelProviders.of(getActivity()).get(GraphicFractionViewModel.class);
        subscribeViewModel();
        initView(view);
        // Start of the timed session. The int cast keeps only the low 32 bits of the epoch
        // milliseconds, and the hour, minute and second fields are derived from that truncated
        // value; the seconds are later subtracted for the analytics duration.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
    }

    private void initView(View view) {

        // getIdentifier returns 0 when the platform has no such dimen, which leaves
        // statusBarHeight at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Seek bar changes from here on are treated as user input and rebuild the grids.
        MutexSeekHori = true;
        MutexSeekVer = true;
        Mustbe = 0;
        SelectorBool = false;
        SelectedColor = ContextCompat.getColor(getContext(), R.color.SelectMagenta);
        // Draws both fractions for the current level; the return value is not needed here because
        // the draw is written to the numerator and denominator fields that the labels below read.
        RandomInit();
        PlayCheck = true;
        SelectList.clear();
        trycount = 0;
        // Must run before the vertical seek bars are sized further down, since that size comes
        // from ScreenHeight.
        CalculateScreenSize();
        Selector_1 = view.findViewById(R.id.Selected_1);
        animationView = view.findViewById(R.id.animation_view);
        Selector_2 = view.findViewById(R.id.Selected_2);
        SeekBarHori_1 = view.findViewById(R.id.seekBarHorizontal_1);
        SeekBarHori_2 = view.findViewById(R.id.seekBarHorizontal_2);
        SeekBarVer_1 = view.findViewById(R.id.seekBarVertical_1);
        SeekBarVer_2 = view.findViewById(R.id.seekBarVertical_2);
        Navibar = view.findViewById(R.id.navibar);
        horizontal_ProgressBar = view.findViewById(R.id.progressbar);
        horizontal_ProgressBar.setHeight(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());
        Star1 = view.findViewById(R.id.starImage1);
        Star2 = view.findViewById(R.id.starImage2);
        Line1 = view.findViewById(R.id.Line1);
        ButtonUp = view.findViewById(R.id.button2);
        RestartButton = view.findViewById(R.id.restartButton);
        ButtonNext = view.findViewById(R.id.button3);
        CheckResult = view.findViewById(R.id.ResultButton);
        grid = view.findViewById(R.id.grid3);
        grid4 = view.findViewById(R.id.grid4);
        grid5 = view.findViewById(R.id.grid5);
        grid6 = view.findViewById(R.id.grid6);
        grid7 = view.findViewById(R.id.grid7);
        Denomi = view.findViewById(R.id.TextDenominator);
        // Plain concatenation without digit conversion; ShowPrimaryValueCheck rewrites or hides
        // these labels for levels 0 to 4, while for levels 5 and 6 Denomi keeps this text.
        Denomi.setText("" + denomii);
        Nomi = view.findViewById(R.id.TextNominator);
        Nomi.setText("" + Nominator);
        Denomi2 = view.findViewById(R.id.TextDenominator2);
        Denomi2.setText("" + denomii2);
        Nomi2 = view.findViewById(R.id.TextNominator2);
        Nomi2.setText("" + Nominator2);
        Nomi3 = view.findViewById(R.id.TextNominator3);
        // Result labels, the third fraction bar and Operatore start hidden and are shown by
        // ShiftLeft after a correct answer.
        Nomi3.setVisibility(View.INVISIBLE);
        Denomi3 = view.findViewById(R.id.TextDenominator3);
        Denomi3.setVisibility(View.INVISIBLE);
        TV_Hori1 = view.findViewById(R.id.textViewhori1);
        TV_Hori2 = view.findViewById(R.id.textViewhori2);
        TV_Ver1 = view.findViewById(R.id.textViewver1);
        TV_Ver2 = view.findViewById(R.id.textViewver2);
        line1View = view.findViewById(R.id.Line1);
        line2View = view.findViewById(R.id.Line2);
        line3View = view.findViewById(R.id.Line3);
        line3View.setVisibility(View.INVISIBLE);
        Operator = view.findViewById(R.id.Operator);
        Operatore = view.findViewById(R.id.operatore);
        Operatore.setVisibility(View.INVISIBLE);
        // Check_DN_Mode styles Navibar and CheckResult, so both have to be looked up before this
        // call.
        Check_DN_Mode();
        // Needs the fractions from RandomInit and the selector, label and line views found above.
        ShowPrimaryValueCheck();
        // Every grid starts as one cell, matching seek bars at progress 0.
        UserColumns = 1;
        UserRows = 1;
        ShowGrid(UserRows, UserColumns);
        ShowGrid4(UserRows, UserColumns, 0);
        ShowGrid5(UserRows, UserColumns, 0);
        ShowGrid6(UserRows, UserColumns, 0);
        ShowGrid7(UserRows, UserColumns, 0);
        // grid4 is selected first, so it is drawn enlarged and gridSelector is 1.
        grid4.setScaleX(1.2f);
        grid4.setScaleY(1.2f);
        gridSelector = 1;

        // Click on a main-grid cell: paint or clear it according to the selector, then clear old
        // failure borders and copy the cell's new color to the selected child grid.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (Selector == 2) {
                    // In magenta mode only cells listed in BlueList take magenta; clicking any
                    // other cell resets it to the default color.
                    if (CheckPositionM(position)) {
                        ImageView Tview = grid.findViewWithTag(position);
                        Tview.setColorFilter(getContext().getResources().getColor(R.color.SelectMagenta));
                    } else {
                        ImageView Tview = grid.findViewWithTag(position);
                        Tview.setColorFilter(getContext().getResources().getColor(R.color.DefaultBoxColor));
                        // The Integer object makes this remove the value position; remove(int)
                        // would remove by index instead.
                        InheritList.remove(new Integer(position));
                    }
                } else if (Selector == 1) {
                    // In blue mode CheckPositionB toggles: the first click adds the cell to
                    // NonInheritList and paints it blue, a second click removes it and restores
                    // the default color.
                    if (CheckPositionB(position)) {
                        ImageView Tview = grid.findViewWithTag(position);
                        Tview.setColorFilter(getContext().getResources().getColor(R.color.selectBlue));
                    } else {
                        ImageView Tview = grid.findViewWithTag(position);
                        Tview.setColorFilter(getContext().getResources().getColor(R.color.DefaultBoxColor));
                        NonInheritList.remove(new Integer(position));
                    }
                }
                // Removes red borders left by a previous failed check and turns the result button
                // back into a check mark, since the picture has changed.
                TurnSelectedNonRed();
                CheckResult.setImageResource(R.drawable.check);
                // Must follow the painting above, because InheritCheck reads the color just
                // applied.
                InheritCheck(position);
                // Copies the cell's current filter to the same position in the selected child
                // grid; both grids are built with the same row and column counts, so positions
                // line up.
                if (gridSelector == 1) {
                    Grid4Color(position);
                } else if (gridSelector == 2) {
                    Grid5Color(position);
                } else if (gridSelector == 3) {
                    Grid6Color(position);
                } else if (gridSelector == 4) {
                    Grid7Color(position);
                }
            }
        });

        // Drag painting: each ACTION_MOVE over a cell paints it with SelectedColor in the main
        // grid and the selected child grid. Unlike a click it skips the BlueList test and the list
        // bookkeeping; CheckSubPos still rejects magenta cells outside BlueList at check time.
        grid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    GridView gridView = (GridView) view;
                    int x = (int) motionEvent.getX();
                    int y = (int) motionEvent.getY();
                    // pointToPosition returns -1 when the finger is between or outside cells,
                    // which the next test skips.
                    int position = gridView.pointToPosition(x, y);
                    if (position > -1) {
                        // Both selector branches do the same work, since SelectedColor already
                        // carries the mode's color.
                        if (Selector == 2) {
                            ImageView Tview = grid.findViewWithTag(position);
                            Tview.setColorFilter(SelectedColor);
                            if (gridSelector == 1) {
                                ImageView Tview4 = grid4.findViewWithTag(position);
                                Tview4.setColorFilter(SelectedColor);
                            }
                            if (gridSelector == 2) {
                                ImageView Tview5 = grid5.findViewWithTag(position);
                                Tview5.setColorFilter(SelectedColor);
                            }
                            if (gridSelector == 3) {
                                ImageView Tview6 = grid6.findViewWithTag(position);
                                Tview6.setColorFilter(SelectedColor);
                            }
                            if (gridSelector == 4) {
                                ImageView Tview7 = grid7.findViewWithTag(position);
                                Tview7.setColorFilter(SelectedColor);
                            }
                        }
                        if (Selector == 1) {
                            ImageView Tview = grid.findViewWithTag(position);
                            Tview.setColorFilter(SelectedColor);
                            if (gridSelector == 1) {
                                ImageView Tview4 = grid4.findViewWithTag(position);
                                Tview4.setColorFilter(SelectedColor);
                            }
                            if (gridSelector == 2) {
                                ImageView Tview5 = grid5.findViewWithTag(position);
                                Tview5.setColorFilter(SelectedColor);
                            }
                            if (gridSelector == 3) {
                                ImageView Tview6 = grid6.findViewWithTag(position);
                                Tview6.setColorFilter(SelectedColor);
                            }
                            if (gridSelector == 4) {
                                ImageView Tview7 = grid7.findViewWithTag(position);
                                Tview7.setColorFilter(SelectedColor);
                            }
                        }
                    }
                }
                // Returning false leaves the event to the GridView, so taps still reach the item
                // click listener.
                return false;
            }
        });
        // Selecting grid4: enlarge it, save the colors of the other child grids, and rebuild the
        // main grid with grid4's size so painting continues on matching positions.
        grid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                grid4.setScaleX(1.2f);
                grid4.setScaleY(1.2f);
                grid5.setScaleX(1);
                grid5.setScaleY(1);
                grid6.setScaleX(1);
                grid6.setScaleY(1);
                grid7.setScaleX(1);
                grid7.setScaleY(1);
                // The other three child grids record their blue and magenta positions before
                // gridSelector changes.
                SaveGrid5StatesColor();
                SaveGrid6StatesColor();
                SaveGrid7StatesColor();
                gridSelector = 1;
                // Click bookkeeping from the previous child grid does not apply to the rebuilt
                // main grid.
                InheritList.clear();
                NonInheritList.clear();
                // Rows follow from cell count and columns: 6 cells in 3 columns give 2 rows, and
                // SetSeekers then moves the horizontal bars to 75 and the vertical bars to 54.
                if (grid4.getCount() >= 1) {
                    int column = grid4.getNumColumns();
                    int row = grid4.getCount() / column;
                    // The listeners are muted while SetSeekers moves the bars, so the programmatic
                    // progress does not call GetUserColumns or GetUserRows, which would rebuild
                    // the grids and reset the click lists.
                    MutexSeekHori = false;
                    MutexSeekVer = false;
                    SetSeekers(column, row);
                    MutexSeekVer = true;
                    MutexSeekHori = true;
                    // The main grid is rebuilt with grid4's size and adapter mode 7.
                    SetElementsFromGrid4(row, column);
                } else {
                    // With no cells in grid4 the main grid falls back to one cell and the bars to
                    // 0.
                    ShowGrid(1, 1);
                    SeekBarHori_1.setProgress(0);
                    SeekBarHori_2.setProgress(0);
                    SeekBarVer_1.setProgress(0);
                    SeekBarVer_2.setProgress(0);
                }
            }
        });
        // Same steps as the grid4 handler, for grid5 with gridSelector 2 and adapter mode 8.
        grid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                grid5.setScaleX(1.2f);
                grid5.setScaleY(1.2f);
                grid4.setScaleX(1);
                grid4.setScaleY(1);
                grid6.setScaleX(1);
                grid6.setScaleY(1);
                grid7.setScaleX(1);
                grid7.setScaleY(1);
                SaveGrid4StatesColor();
                SaveGrid6StatesColor();
                SaveGrid7StatesColor();
                gridSelector = 2;
                InheritList.clear();
                NonInheritList.clear();
                if (grid5.getCount() >= 1) {
                    int column = grid5.getNumColumns();
                    int row = grid5.getCount() / column;
                    MutexSeekHori = false;
                    MutexSeekVer = false;
                    SetSeekers(column, row);
                    MutexSeekVer = true;
                    MutexSeekHori = true;
                    SetElementsFromGrid5(row, column);
                } else {
                    ShowGrid(1, 1);
                    SeekBarHori_1.setProgress(0);
                    SeekBarHori_2.setProgress(0);
                    SeekBarVer_1.setProgress(0);
                    SeekBarVer_2.setProgress(0);
                }
            }
        });
        // Same steps as the grid4 handler, for grid6 with gridSelector 3 and adapter mode 9.
        grid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                grid6.setScaleX(1.2f);
                grid6.setScaleY(1.2f);
                grid4.setScaleX(1);
                grid4.setScaleY(1);
                grid5.setScaleX(1);
                grid5.setScaleY(1);
                grid7.setScaleX(1);
                grid7.setScaleY(1);
                SaveGrid5StatesColor();
                SaveGrid4StatesColor();
                SaveGrid7StatesColor();
                gridSelector = 3;
                InheritList.clear();
                NonInheritList.clear();
                if (grid6.getCount() >= 1) {
                    int column = grid6.getNumColumns();
                    int row = grid6.getCount() / column;
                    MutexSeekHori = false;
                    MutexSeekVer = false;
                    SetSeekers(column, row);
                    MutexSeekVer = true;
                    MutexSeekHori = true;
                    SetElementsFromGrid6(row, column);
                } else {
                    ShowGrid(1, 1);
                    SeekBarHori_1.setProgress(0);
                    SeekBarHori_2.setProgress(0);
                    SeekBarVer_1.setProgress(0);
                    SeekBarVer_2.setProgress(0);
                }
            }
        });
        // Same steps as the grid4 handler, for grid7 with gridSelector 4 and adapter mode 10.
        grid7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                grid7.setScaleX(1.2f);
                grid7.setScaleY(1.2f);
                grid5.setScaleX(1);
                grid5.setScaleY(1);
                grid6.setScaleX(1);
                grid6.setScaleY(1);
                grid4.setScaleX(1);
                grid4.setScaleY(1);
                SaveGrid5StatesColor();
                SaveGrid4StatesColor();
                SaveGrid6StatesColor();
                gridSelector = 4;
                InheritList.clear();
                NonInheritList.clear();
                if (grid7.getCount() >= 1) {
                    int column = grid7.getNumColumns();
                    int row = grid7.getCount() / column;
                    MutexSeekHori = false;
                    MutexSeekVer = false;
                    SetSeekers(column, row);
                    MutexSeekVer = true;
                    MutexSeekHori = true;
                    SetElementsFromGrid7(row, column);
                } else {
                    ShowGrid(1, 1);
                    SeekBarHori_1.setProgress(0);
                    SeekBarHori_2.setProgress(0);
                    SeekBarVer_1.setProgress(0);
                    SeekBarVer_2.setProgress(0);
                }
            }
        });

        // Check button with three roles: after a success it acts as Next, while the level is open
        // it grades the picture, and after the third failure it stays disabled until a restart.
        CheckResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The NEXT tag is set on success below, so the same button then advances the
                // level.
                if(CheckResult.getTag() != null && CheckResult.getTag().equals("NEXT")){
                    ButtonNext.performClick();
                    return;
                }
                if (PlayCheck) {
                    // CheckConditions grades the picture and, on failure, already marks the wrong
                    // cells with red borders.
                    if (CheckConditions()) {
                        onSuccess();
                        // Success: Next turns green, the button becomes a forward arrow and each
                        // fraction takes the color of its cells.
                        ButtonNext.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.winGreen));
                        PlayCheck = false;
                        CheckResult.setImageResource(R.drawable.greenforward);
                        CheckResult.setTag("NEXT");
                        Nomi.setTextColor(getContext().getColor(R.color.selectBlue));
                        Nomi2.setTextColor(getContext().getColor(R.color.SelectMagenta));
                        Denomi.setTextColor(getContext().getColor(R.color.selectBlue));
                        Denomi2.setTextColor(getContext().getColor(R.color.SelectMagenta));
                        // Blue cells in all five grids turn green; ShiftLeft then shows
                        // Nominator3/denomii3, which CheckGrid computed during the check.
                        TurnBlueGreen();
                        ShiftLeft();
                    } else {
                        // Failure is logged first; the cross icon and an empty tag keep the button
                        // in grading mode.
                        onFailed();
                        CheckResult.setImageResource(R.drawable.cross);
                        CheckResult.setTag("");
                        Star1.setBackgroundResource(R.drawable.star2);
                        // Star steps: the first failure changes Star1 and raises trycount to 1,
                        // the second changes both stars and raises it to 2, the third disables
                        // CheckResult and swaps in the disabled-next and reload icons without
                        // raising trycount.
                        if (trycount == 0) {
                            Star1.setBackgroundResource(R.drawable.star3);
                            trycount++;
                        } else if (trycount == 1) {
                            Star1.setBackgroundResource(R.drawable.star3);
                            Star2.setBackgroundResource(R.drawable.star3);
                            trycount++;
                        } else if (trycount == 2) {
                            CheckResult.setEnabled(false);
                            Star2.setBackgroundResource(R.drawable.star3);
                            Star1.setBackgroundResource(R.drawable.star3);
                            ButtonNext.setBackgroundResource(R.drawable.ic_next_disabled);
                            RestartButton.setBackgroundResource(R.drawable.ic_reload_level);
                        }
                    }
                }
            }
        });
        // Next button: leaves at once in teacher test mode; otherwise it moves on only from a
        // solved level and, after two failures, acts as Restart.
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (graphicFractionViewModel.getTeacherTestGame()) {
                    getActivity().onBackPressed();
                    return;

                }
                if (graphicFractionViewModel.getExercisesAssignment()) {

                    // A solved level in an assignment reloads a fresh exercise after clearing the
                    // counters.
                    if (PressCount <= Nominator && !PlayCheck) {
                        wrontAttempts = 0;
                        restarts = 0;
                        reset();
                        onGameUpdated(graphicFractionViewModel.getGames().getValue());
                    } else {
                        // Two failures make Next act as Restart; before that the player is told to
                        // finish the level.
                        if (trycount >= 2) {
                            RestartButton.performClick();
                        } else {
                            Toast.makeText(getContext(),"Complete the level first",Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The bar is refreshed after every press; on the solved path this is its
                    // second refresh.
                    onGameUpdated(graphicFractionViewModel.getGames().getValue());

                } else {
                    // End time of the session, truncated to int like the start time.
                    mSession.setEndTime((int) System.currentTimeMillis());
                    mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                    mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                    mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

                    wrontAttempts = 0;
                    restarts = 0;
                    // Same level record as in onActivityCreated: game index 4, section index 6.
                    final Game.Section.Level currentLevel = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(6).getLevelsList().get(Level51Count);

                    int size = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(6).getLevelsList().size();
                    if (PressCount <= Nominator && !PlayCheck) {
                        // Advance only when the level's successful trials have reached its trial
                        // count; otherwise reload the same level for another exercise. For 7
                        // levels, Level51Count 6 becomes 7, which is not below size, so it wraps
                        // to 0.
                        if (currentLevel.getTrials() <= currentLevel.getSuccessfulTrials()) {
                            Level51Count += 1;
                            if (Level51Count >= size) {
                                Level51Count = 0;
                            }
                            AnalyticsHelper.kEventLevelUp(getContext(), CommonKeyValueStore.getUserId(), CommonUtils.encodeLevelId(5, 7, Level51Count + 1), CommonUtils.getLocalTime());
                            // subscribeViewModel reads the level index from the view model, so the
                            // stored index is the one the next setup of this fragment uses.
                            graphicFractionViewModel.setLevel(Level51Count);
                        } else {
                            reset();
                        }
                    } else {
                        if (trycount >= 2) {
                            RestartButton.performClick();
                        } else {
                            Toast.makeText(getContext(),"Complete the level first",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        ButtonUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous destination in the navigation graph.
                Navigation.findNavController(view).navigateUp();
            }
        });
        RestartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restart re-enables the check, counts the restart for analytics, reloads the
                // level and restores the normal next and restart icons.
                CheckResult.setEnabled(true);
                Log.d("DBG_", "onClick: " + restarts);
                restarts++;
                reset();
                RestartButton.setBackgroundResource(R.drawable.restart);
                ButtonNext.setBackgroundResource(R.drawable.forward);
            }
        });
        // Dragging either horizontal bar drives both: this listener clears selections and copies
        // its progress to SeekBarHori_2, whose listener maps it to UserColumns and rebuilds the
        // grids.
        SeekBarHori_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (MutexSeekHori) {
                    PressCount = 0;
                    SelectList.clear();
                    // Trace for progress 70: SeekBarHori_2 moves to 70 and its listener copies 70
                    // back here, which is already this bar's value, so SeekBar does not call this
                    // listener again; it then runs GetUserColumns(70), giving 4 columns.
                    SeekBarHori_2.setProgress(i);
                    // Runs after SeekBarHori_2 has updated UserColumns, so this thumb shows the
                    // new count.
                    SeekBarHori_1.setThumb(getThumbH1(UserColumns));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        SeekBarHori_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // When the user drags this bar, copying to SeekBarHori_1 runs that bar's listener
                // first; its copy back to this bar carries the same value, so no further callback
                // follows.
                if (MutexSeekHori) {
                    SeekBarHori_1.setProgress(i);
                    // Only this listener of the pair converts progress to columns and rebuilds the
                    // grids.
                    GetUserColumns(i);
                    SeekBarHori_2.setThumb(getThumbH2(UserColumns));
                    SeekBarHori_1.setThumb(getThumbH1(UserColumns));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Vertical seek bars are sized and shifted relative to the screen height
        int Size = ((ScreenHeight / 3) / 10);
        // Size is a tenth of a third of the screen height, less 5: a 1080-pixel screen gives 1080
        // / 3 = 360, 360 / 10 = 36 and 36 - 5 = 31, all in integer arithmetic.
        Size -= 5;
        // For Size 31 the bar is 403 pixels wide, its start padding grows by 31 / 2 - 5 = 10 and
        // its end padding becomes 67.
        SeekBarVer_1.getLayoutParams().width = Size * 13;
        SeekBarVer_1.setPaddingRelative(SeekBarVer_1.getPaddingStart() + Size / 2 - 5, SeekBarVer_1.getPaddingTop(), Size + Size + 5, SeekBarVer_1.getPaddingBottom());
        // SeekBarVer_1 moves left by Size * 4.8, which is 148.8 pixels for Size 31; SeekBarVer_2
        // below moves right by the same amount.
        SeekBarVer_1.setX(SeekBarVer_1.getX() - (Size * 4.8f));
        SeekBarVer_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The vertical pair mirrors the horizontal one with roles swapped: here
                // SeekBarVer_1 converts progress to UserRows, and SeekBarVer_2 only copies its
                // progress back.
                if (MutexSeekVer) {
                    PressCount = 0;
                    SelectList.clear();
                    // SeekBarVer_2's listener runs inside this call and sets its thumb from the
                    // old UserRows; the two setThumb calls below redraw both thumbs with the new
                    // value.
                    SeekBarVer_2.setProgress(i);
                    GetUserRows(i);
                    SeekBarVer_1.setThumb(getThumbV1(UserRows));
                    SeekBarVer_2.setThumb(getThumbV2(UserRows));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        SeekBarVer_2.getLayoutParams().width = Size * 13;
        SeekBarVer_2.setPaddingRelative(SeekBarVer_2.getPaddingStart() + Size / 2 - 5, SeekBarVer_2.getPaddingTop(), Size + Size + 5, SeekBarVer_2.getPaddingBottom());
        SeekBarVer_2.setX(SeekBarVer_2.getX() + (Size * 4.8f));
        SeekBarVer_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Dragging this bar copies the value to SeekBarVer_1, whose listener computes
                // UserRows and rebuilds the grids before the thumb here is drawn.
                if (MutexSeekVer) {
                    SeekBarVer_1.setProgress(i);
                    SeekBarVer_2.setThumb(getThumbV2(UserRows));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Blue painting is the starting mode.
        Selector = 1;
        Selector_2.setBackground(null);
        Selector_1.setBackgroundResource(R.drawable.bounder);
        SelectedColor = ContextCompat.getColor(getContext(), R.color.selectBlue);

        Selector_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Selector = 1;
                Selector_1.setBackgroundResource(R.drawable.bounder);
                Selector_2.setBackground(null);
                SelectedColor = ContextCompat.getColor(getContext(), R.color.selectBlue);
            }
        });

        Selector_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Snapshots the currently blue main-grid cells before switching, so magenta can
                // then be clicked only onto them.
                AddToBlueList();
                Selector = 2;
                Selector_2.setBackgroundResource(R.drawable.bounder);
                Selector_1.setBackground(null);
                SelectedColor = ContextCompat.getColor(getContext(), R.color.SelectMagenta);
            }
        });
    }

    private void reset() {
        // Clears the selection list before CommonUtils.reloadLevel reloads the level for this
        // fragment.
        SelectList.clear();
        CommonUtils.reloadLevel(this, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends assignment data still marked as pending when the fragment pauses, then clears the
        // mark so it is sent once.
        if (graphicFractionViewModel.getExercisesAssignment() && CommonKeyValueStore.getBoolean("assignmentDone")) {

            graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone", false);

        }
    }

    private void onSuccess() {
        // The success animation plays in every mode, teacher test included, before the early
        // return.
        CommonUtils.animations(animationView, getActivity(), true);
        if (graphicFractionViewModel.getTeacherTestGame()) {
            return;
        }

        if (graphicFractionViewModel.getExercisesAssignment()) {

            // Assignments are kept as a stored list; the entry whose id matches the current
            // assignment is replaced with the updated copy below.
            final ArrayList<Assignmentsdata> assignmentsdata = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            int indextToChange = -1;

            // If no stored assignment has this id, indextToChange stays -1 and the set call below
            // throws IndexOutOfBoundsException.
            for (int j = 0; j < assignmentsdata.size(); j++) {
                if (assignmentsdata.get(j).getAssignmentId().equals(graphicFractionViewModel.getAssignmentData().getValue().getAssignmentId())) {
                    indextToChange = j;
                    break;
                }
            }

            Map<String, List<String>> progressMap = graphicFractionViewModel.getAssignmentData().getValue().getProgressList();
            // Each success adds a timestamp in milliseconds to the current user's list, creating
            // the map or the list when absent, so the list length counts completed exercises.
            if (progressMap == null) {

                progressMap = new HashMap<>();
                List<String> des = new ArrayList<>();
                des.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressMap.put(CommonKeyValueStore.getUsername(), des);

            } else {

                if (progressMap.get(CommonKeyValueStore.getUsername()) == null) {

                    List<String> des = new ArrayList<>();
                    des.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    progressMap.put(CommonKeyValueStore.getUsername(), des);

                } else {
                    progressMap.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }

            }

            graphicFractionViewModel.getAssignmentData().getValue().setProgressList(progressMap);

            assignmentsdata.set(indextToChange, graphicFractionViewModel.getAssignmentData().getValue());

            // Marks the progress as pending; onPause and assignmentProgressUpdated change the mark
            // later.
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, assignmentsdata);

            // When the user's completions reach the assignment's exercise count, for example the
            // fifth timestamp of 5 exercises, the data is sent and the screen closes.
            if (assignmentsdata.get(indextToChange).getProgressList().get(CommonKeyValueStore.getUsername()).size() == assignmentsdata.get(indextToChange).getNumber_of_exercises()) {

                graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
                Navigation.findNavController(getView()).navigateUp();

            }


            // The assignment path returns here, skipping the level analytics and progress storage
            // below.
            wrontAttempts = 0;
            restarts = 0;
            return;
        }

        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

        // Duration string from the difference of the second fields, without zero padding: 3725
        // seconds gives 3725 / 3600 = 1, 3725 / 60 % 60 = 2 and 3725 % 60 = 5, so "1:2:5". The
        // detail text reports the difference of the two numerators and of the two denominators.
        AnalyticsHelper.logExerciseCompleted(getContext(), CommonUtils.encodeLevelId(5, 7,Level51Count + 1),
                CommonKeyValueStore.getUserId(), graphicFractionViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                "numerator: " + (Nominator - Nominator2) + ", denominator: " + (denomii - denomii2),
                null,null,null,null,null,null,null, wrontAttempts, restarts);

        // Progress is stored under game 5, section 7 and the 1-based level.
        graphicFractionViewModel.storeUserProgress(5, 7, Level51Count+1, graphicFractionViewModel.getUsername());
        // A new session starts right away, so the next exercise on this level is timed from here.
        mSession.initstartTimeSession(0, 0, 0, 0);
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
        wrontAttempts = 0;
        restarts = 0;
        // Asks for an app review at every 40th successful trial, 40, 80 and so on, unless a review
        // is already recorded.
        if (graphicFractionViewModel.getSuccessfulTrials() % 40 == 0 && !CommonKeyValueStore.getReview()) {
            new Review(getActivity(), getActivity()).getReviewInfo();
        }
    }

    private void onFailed() {

        // wrontAttempts rises before the log call, so the first failure is reported as 1.
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        wrontAttempts++;

        AnalyticsHelper.logExerciseFailed(getContext(), CommonUtils.encodeLevelId(5, 7, Level51Count + 1),
                CommonKeyValueStore.getUserId(), graphicFractionViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                "numerator: " + (Nominator - Nominator2) + ", denominator: " + (denomii - denomii2),
                null,null,null,null,null,null,null, wrontAttempts);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the same full-screen flags as onViewCreated each time the fragment returns to
        // the foreground.
        final Window window = getActivity().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Returns true when the current draw must be rejected, false after accepting it and storing
     * checkValue in nomiii. It reads the fraction fields set by the generator, not only its
     * parameters.
     */
    public boolean CheckForRepeatedValues(int checkValue, int denomi) {
        if (Nominator == Nominator2 && denomii2 == denomii) {
            return true;
        }
        // Equal denominators are rejected, which also covers the identical-fraction test above.
        if (denomii2 == denomii) {
            return true;
        }
        // Rejects a fraction equal to a whole number; the loop tests 1, 2 and 3. Example: 9/3
        // equals 3.0 exactly in float and is rejected, while 8/3 passes.
        for (float valueTest = 1; valueTest < 4; ++valueTest) {
            if ((float) Nominator / (float) denomii == valueTest || (float) Nominator2 / (float) denomii2 == valueTest) {
                return true;
            }
        }
        // Rejects a first fraction matching any of the five remembered pairs at indices 0 to 4 of
        // Globals.PL, so recent exercises are not repeated.
        for (int i = 0; i < 5; i++) {
            if (Globals.PL.GetValuesNum(i) == checkValue && Globals.PL.GetValuesDenum(i) == denomi) {
                return true;
            }
        }
        nomiii = checkValue;
        return false;
    }

    /**
     * Picks the denominator pools for the current level and draws both fractions: levels 0 and 1
     * use fixed ranges, level 2 has its own generator, levels 3 to 6 use RangeRandom. Any other
     * index draws nothing and returns 0.
     */
    public int RandomInit() {
        if (Level51Count == 0) {
            return MinMaxRandom(2, 4);
        } else if (Level51Count == 1) {
            return MinMaxRandom(5, 7);
        } else if (Level51Count == 2) {
            // Level 2 and levels 4 to 6 take the first denominator from 2 to 10 without 7 and the
            // second from 4 to 10 without 7; level 3 takes both from the larger pool.
            int[] rArrayNum = {2, 3, 4, 5, 6, 8, 9, 10};
            int[] rArrayDenom = {4, 5, 6, 8, 9, 10};
            return RangeRandomforLevel3(rArrayNum, rArrayDenom);
        } else if (Level51Count == 3) {
            int[] rArrayNum = {2, 3, 4, 5, 6, 8, 9, 10};
            int[] rArrayDenom = {2, 3, 4, 5, 6, 8, 9, 10};
            return RangeRandom(rArrayNum, rArrayDenom);
        } else if (Level51Count == 4) {
            int[] rArrayNum = {2, 3, 4, 5, 6, 8, 9, 10};
            int[] rArrayDenom = {4, 5, 6, 8, 9, 10};
            return RangeRandom(rArrayNum, rArrayDenom);
        } else if (Level51Count == 5) {
            int[] rArrayNum = {2, 3, 4, 5, 6, 8, 9, 10};
            int[] rArrayDenom = {4, 5, 6, 8, 9, 10};
            return RangeRandom(rArrayNum, rArrayDenom);
        } else if (Level51Count == 6) {
            int[] rArrayNum = {2, 3, 4, 5, 6, 8, 9, 10};
            int[] rArrayDenom = {4, 5, 6, 8, 9, 10};
            return RangeRandom(rArrayNum, rArrayDenom);
        }
        return 0;
    }

    // First numerator lies in [2d + 1, 4d], second in [d2, 2 * d2]
    public int MinMaxRandom(int min, int max) {
        // Each denominator is drawn on its own from min to max inclusive, so both may come out
        // equal and then be rejected.
        Random rand = new Random();
        int TreeRandomNumM = rand.nextInt(max - min + 1) + min;
        int FourRandomNumM = new Random().nextInt(max - min + 1) + min;
        denomii = TreeRandomNumM;
        denomii2 = FourRandomNumM;
        // Trace for min 2, max 4 with denomii 3: valueM is 7 and nextInt(12 - 7 + 1) adds 0 to 5,
        // so Nominator is 7 to 12, a fraction above 2 and at most 4.
        double valueM = (float) denomii * 2 + 1;
        Nominator = (int) valueM + new Random().nextInt(denomii * 4 - (int) valueM + 1);
        double ValueD = denomii2;
        // With denomii2 4, Nominator2 is 4 plus nextInt(5), so 4 to 8: a value from 1 to 2.
        Nominator2 = (int) ValueD + new Random().nextInt(denomii2 * 2 - (int) ValueD + 1);
        // A rejected draw is replaced by a fresh recursive draw for the same level, which
        // overwrites the fields and sets nomiii when accepted; the outer call only returns that
        // value. Recursion continues until a draw passes.
        if (CheckForRepeatedValues(Nominator, denomii)) {
            if (Level51Count == 0) {
                MinMaxRandom(2, 4);
            } else if (Level51Count == 1) {
                MinMaxRandom(5, 7);
            }
            return nomiii;
        } else {
            // Remembers the accepted pair with its whole part from integer division: 11 / 3 gives
            // 3.
            Globals.PL.AddValues(Nominator, denomii, (int) Nominator / denomii);
            return nomiii;
        }
    }

    /**
     * Same draw as MinMaxRandom, except the two denominators come from the given pools.
     */
    public int RangeRandom(int[] valueOne, int[] valueTwo) {
        int Random1 = new Random().nextInt(valueOne.length);
        int Random2 = new Random().nextInt(valueTwo.length);
        // Both picked values are denominators, despite the names num and dem.
        int num = valueOne[Random1];
        int dem = valueTwo[Random2];
        denomii = num;
        denomii2 = dem;
        double valueM = (float) denomii * 2 + 1;
        // For denomii 5, Nominator is 11 to 20; for denomii2 8, Nominator2 is 8 to 16.
        Nominator = (int) valueM + new Random().nextInt(denomii * 4 - (int) valueM + 1);
        double ValueD = denomii2;
        Nominator2 = (int) ValueD + new Random().nextInt(denomii2 * 2 - (int) ValueD + 1);

        // Rejected draws retry recursively with the same pools until one is accepted.
        if (CheckForRepeatedValues(Nominator, denomii)) {
            RangeRandom(valueOne, valueTwo);
            return nomiii;
        } else {
            Globals.PL.AddValues(Nominator, denomii, (int) Nominator / denomii);
            return nomiii;
        }
    }

    /**
     * Level 2 generator: the same draw as RangeRandom, plus a read of two stored values that are
     * only logged.
     */
    public int RangeRandomforLevel3(int[] valueOne, int[] valueTwo) {
        int Random1 = new Random().nextInt(valueOne.length);
        int Random2 = new Random().nextInt(valueTwo.length);
        int num = valueOne[Random1];
        int dem = valueTwo[Random2];
        denomii = num;
        denomii2 = dem;
        double valueM = (float) denomii * 2 + 1;
        Nominator = (int) valueM + new Random().nextInt(denomii * 4 - (int) valueM + 1);
        double ValueD = denomii2;
        Nominator2 = (int) ValueD + new Random().nextInt(denomii2 * 2 - (int) ValueD + 1);
        // getActivity() must be attached here; X and Y default to 0 and do not affect the draw.
        SharedPreferences settings = getActivity().getSharedPreferences("PREFS_NAME", 0);
        int X = settings.getInt("X", 0);
        int Y = settings.getInt("Y", 0);
        Log.e("VALCHECL", "PRE X " + X + "     PRE Y " + Y);
        if (CheckForRepeatedValues(Nominator, denomii)) {
            RangeRandomforLevel3(valueOne, valueTwo);
            return nomiii;
        } else {
            Globals.PL.AddValues(Nominator, denomii, (int) Nominator / denomii);
            return nomiii;
        }
    }

    /**
     * Stores the display size in pixels for the seek bar layout.
     */
    public void CalculateScreenSize() {
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        // Both values are static, so the last fragment to run this sets them for every instance.
        ScreenHeight = d.heightPixels;
        ScreenWidth = d.widthPixels;
        int widthPixels = d.widthPixels;
        int heightPixels = d.heightPixels;
        float widthDpi = d.xdpi;
        float widthInches = widthPixels / widthDpi;
        float heightInches = heightPixels / widthDpi;
        double findingDiagonal = Math.pow(heightInches, 2);
        double findingDiagonal2 = Math.pow(widthInches, 2);
        double diagonalInches = Math.sqrt(findingDiagonal + findingDiagonal2);
        diagonalInches = Math.round(diagonalInches * 10);
    }

    /**
     * Adds Pos to SelectList when absent and returns true; returns false when Pos is already
     * listed. The empty-list branch gives the same result as the loop.
     */
    public boolean CheckPosition(int Pos) {

        if (SelectList.isEmpty()) {
            SelectList.add(Pos);
            return true;
        }
        for (int TempPos : SelectList) {
            if (TempPos == Pos) {
                return false;
            }
        }
        SelectList.add(Pos);
        return true;
    }

    /**
     * Same add-if-absent rule, for InheritList.
     */
    public boolean AddInheritList(int Pos) {
        if (InheritList.isEmpty()) {
            InheritList.add(Pos);
            return true;
        }
        for (int TempPos : InheritList) {
            if (TempPos == Pos) {
                return false;
            }
        }
        InheritList.add(Pos);
        return true;
    }

    /**
     * Same add-if-absent rule, for NonInheritList.
     */
    public boolean AddNonInheritList(int Pos) {
        if (NonInheritList.isEmpty()) {
            NonInheritList.add(Pos);
            return true;
        }
        for (int TempPos : NonInheritList) {
            if (TempPos == Pos) {
                return false;
            }
        }
        NonInheritList.add(Pos);
        return true;
    }

    /**
     * True when Pos is in the BlueList snapshot; the list is not changed.
     */
    public boolean CheckPositionM(int Pos) {
        for (int TempPos : BlueList) {
            if (TempPos == Pos) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toggle test for blue clicks: adds an absent Pos and returns true; returns false for a listed
     * Pos, after which the caller removes it.
     */
    public boolean CheckPositionB(int Pos) {
        if (NonInheritList.isEmpty()) {
            NonInheritList.add(Pos);
            return true;
        }
        for (int TempPos : NonInheritList) {
            if (TempPos == Pos) {
                return false;
            }
        }
        NonInheritList.add(Pos);
        return true;
    }

    /**
     * Puts the border drawable on every main-grid cell listed in SelectList; the adapter parameter
     * is not read.
     */
    public void TurnSelectedRed(Adapter adapter) {
        for (int tempelement : SelectList) {
            ImageView Tview = grid.findViewWithTag(tempelement);
            Tview.setForeground(getContext().getResources().getDrawable(R.drawable.border));
        }
    }

    /**
     * Turns every blue or magenta cell of the main grid green, leaving other cells as they are.
     */
    public void TurnSelectedGreen() {
        Adapter adapter = grid.getAdapter();
        for (int index = 0; index < adapter.getCount(); index++) {
            ImageView Tview = (ImageView) grid.findViewWithTag(index);
            ColorFilter filter = Tview.getColorFilter();
            // ImageView.setColorFilter(int) installs a PorterDuffColorFilter in SRC_ATOP mode, so
            // building the same filter and comparing with equals tells which selection color a
            // cell carries.
            ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter G = new PorterDuffColorFilter(getContext().getColor(R.color.winGreen),
                    PorterDuff.Mode.SRC_ATOP);
            if (filter != null) {
                if (filter.equals(B)) {
                    Tview.setColorFilter(G);
                }
                if (filter.equals(M)) {
                    Tview.setColorFilter(G);
                }
            }
        }
    }

    /**
     * Removes the border foreground from every cell of the main grid and the four child grids,
     * clearing marks from an earlier failed check.
     */
    public void TurnSelectedNonRed() {
        // Pass 0 visits the main grid and passes 1 to 4 visit grid4 to grid7; the other color
        // sweeps below use the same loop shape.
        for (int i = 0; i < 5; i++) {
            GridView GridTarget = grid;
            if (i == 1) {
                GridTarget = grid4;
            } else if (i == 2) {
                GridTarget = grid5;
            } else if (i == 3) {
                GridTarget = grid6;
            } else if (i == 4) {
                GridTarget = grid7;
            }
            for (int index = 0; index < GridTarget.getCount(); index++) {
                ImageView Tview = (ImageView) GridTarget.findViewWithTag(index);
                ColorFilter filter = Tview.getColorFilter();
                ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                        PorterDuff.Mode.SRC_ATOP);
                ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                        PorterDuff.Mode.SRC_ATOP);
                Tview.setForeground(null);
                if (filter != null) {
                    if (filter.equals(B)) {
                        if (Tview.getForeground() != null) {
                            Tview.setForeground(getContext().getDrawable(R.drawable.border));
                        }
                    }
                    if (filter.equals(M)) {
                        if (Tview.getForeground() != null) {
                            Tview.setForeground(getContext().getDrawable(R.drawable.border));
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the two given fractions in the form the level uses: levels 0 to 2 as fractions,
     * levels 3 and 4 as two decimals, levels 5 and 6 as a fraction and a decimal. Layout changes
     * use raw pixel values.
     */
    public void ShowPrimaryValueCheck() {
        if (Level51Count == 0) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));

            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));
        } else if (Level51Count == 1) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));

            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));
        } else if (Level51Count == 2) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));

            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));
        } else if (Level51Count == 3) {
            // Decimals are truncated, not rounded, to three places: 11/3 = 3.6666 becomes 3666
            // after the int cast and 3.666 after the division.
            float valueM = (float) Nominator / (float) denomii;
            float valueB = (float) Nominator2 / (float) denomii2;

            float convertedValueM = (int) (valueM * 1000);
            convertedValueM = convertedValueM / (float) 1000;

            float convertedValueB = (int) (valueB * 1000);
            convertedValueB = convertedValueB / (float) 1000;

            DecimalFormat df = new DecimalFormat("0.000");
            // With fraction bars and denominators hidden, the selectors, numerators and operator
            // move to a 340-pixel top margin, the selectors become 160 pixels high and their start
            // and end margins shrink by 45 pixels.
            RelativeLayout.LayoutParams selector2Param = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            selector2Param.topMargin = 340;
            selector2Param.height = 160;
            selector2Param.setMarginStart(selector2Param.getMarginStart() - 45);
            selector2Param.setMarginEnd(selector2Param.getMarginEnd() - 45);
            Selector_2.setLayoutParams(selector2Param);
            RelativeLayout.LayoutParams selector1Param = (RelativeLayout.LayoutParams) Selector_1.getLayoutParams();
            selector1Param.topMargin = 340;
            selector1Param.height = 160;
            selector1Param.setMarginStart(selector1Param.getMarginStart() - 45);
            selector1Param.setMarginEnd(selector1Param.getMarginEnd() - 45);

            Selector_1.setLayoutParams(selector1Param);
            RelativeLayout.LayoutParams nomiParam = (RelativeLayout.LayoutParams) Nomi.getLayoutParams();
            nomiParam.topMargin = 340;
            Nomi.setLayoutParams(nomiParam);
            RelativeLayout.LayoutParams nomi2Param = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            nomi2Param.topMargin = 340;
            Nomi2.setLayoutParams(nomi2Param);
            RelativeLayout.LayoutParams opParam = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            opParam.topMargin = 340;
            Operator.setLayoutParams(opParam);
            Operator.setTextSize(40);
            Nomi.setTextSize(40);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicFloat(df.format(convertedValueM)));
            Nomi2.setText(convertToArabicFloat(df.format(convertedValueB)));
            line1View.setVisibility(View.INVISIBLE);
            line2View.setVisibility(View.INVISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        } else if (Level51Count == 4) {
            float valueM = (float) Nominator / (float) denomii;
            float valueB = (float) Nominator2 / (float) denomii2;

            float convertedValueM = (int) (valueM * 1000);
            convertedValueM = convertedValueM / (float) 1000;

            float convertedValueB = (int) (valueB * 1000);
            convertedValueB = convertedValueB / (float) 1000;

            DecimalFormat df = new DecimalFormat("0.000");
            RelativeLayout.LayoutParams selector2Param = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            selector2Param.topMargin = 340;
            selector2Param.height = 160;
            selector2Param.setMarginStart(selector2Param.getMarginStart() - 45);
            selector2Param.setMarginEnd(selector2Param.getMarginEnd() - 45);
            Selector_2.setLayoutParams(selector2Param);
            RelativeLayout.LayoutParams selector1Param = (RelativeLayout.LayoutParams) Selector_1.getLayoutParams();
            selector1Param.topMargin = 340;
            selector1Param.height = 160;
            selector1Param.setMarginStart(selector1Param.getMarginStart() - 45);
            selector1Param.setMarginEnd(selector1Param.getMarginEnd() - 45);

            Selector_1.setLayoutParams(selector1Param);
            RelativeLayout.LayoutParams nomiParam = (RelativeLayout.LayoutParams) Nomi.getLayoutParams();
            nomiParam.topMargin = 340;
            Nomi.setLayoutParams(nomiParam);
            RelativeLayout.LayoutParams nomi2Param = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            nomi2Param.topMargin = 340;
            Nomi2.setLayoutParams(nomi2Param);
            RelativeLayout.LayoutParams opParam = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            opParam.topMargin = 340;
            Operator.setLayoutParams(opParam);
            Operator.setTextSize(40);
            Nomi.setTextSize(40);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicFloat(df.format(convertedValueM)));
            Nomi2.setText(convertToArabicFloat(df.format(convertedValueB)));
            line1View.setVisibility(View.INVISIBLE);
            line2View.setVisibility(View.INVISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        } else if (Level51Count == 5) {
            // Levels 5 and 6 turn only the second fraction into a decimal; the first keeps its
            // fraction bar and denominator.
            float valueM = (float) Nominator2 / (float) denomii2;
            float convertedValueM = (int) (valueM * 1000);
            convertedValueM = convertedValueM / (float) 1000;

            DecimalFormat df = new DecimalFormat("0.000");
            RelativeLayout.LayoutParams selector2Param = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            selector2Param.topMargin = 340;
            selector2Param.height = 160;
            selector2Param.setMarginStart(selector2Param.getMarginStart() - 45);
            selector2Param.setMarginEnd(selector2Param.getMarginEnd() - 45);
            Selector_2.setLayoutParams(selector2Param);
            RelativeLayout.LayoutParams nomi2Param = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            nomi2Param.topMargin = 340;
            Nomi2.setLayoutParams(nomi2Param);
            RelativeLayout.LayoutParams opParam = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            opParam.topMargin = 340;
            Operator.setLayoutParams(opParam);
            Operator.setTextSize(40);
            // The first numerator is drawn larger, at 60, than the decimal and operator at 40.
            Nomi.setTextSize(60);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicFloat(df.format(convertedValueM)));
            line2View.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        } else if (Level51Count == 6) {
            float valueM = (float) Nominator2 / (float) denomii2;
            float convertedValueM = (int) (valueM * 1000);
            convertedValueM = convertedValueM / (float) 1000;

            DecimalFormat df = new DecimalFormat("0.000");
            RelativeLayout.LayoutParams selector2Param = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            selector2Param.topMargin = 340;
            selector2Param.height = 160;
            selector2Param.setMarginStart(selector2Param.getMarginStart() - 45);
            selector2Param.setMarginEnd(selector2Param.getMarginEnd() - 45);
            Selector_2.setLayoutParams(selector2Param);
            RelativeLayout.LayoutParams nomi2Param = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            nomi2Param.topMargin = 340;
            Nomi2.setLayoutParams(nomi2Param);
            RelativeLayout.LayoutParams opParam = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            opParam.topMargin = 340;
            Operator.setLayoutParams(opParam);
            Operator.setTextSize(40);
            Nomi.setTextSize(60);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicFloat(df.format(convertedValueM)));
            line2View.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps seek bar progress to a column count, then clears all click lists and rebuilds the
     * selected child grid and the main grid at the new size.
     */
    public void GetUserColumns(int Progress) {
        // Mapping: 0 gives 1, 1-54 give 2, 56-65 give 3, 67-74 give 4, 76-79 give 5, 81-82 give 6,
        // 84 gives 7, 86 gives 8, 88, 90 and 92-97 give 9, and 100 gives 10; progress 70 gives 4.
        // Progress 55, 66, 75, 80, 83, 85, 87, 89, 91, 98 and 99 match no branch and keep the
        // previous count.
        if (Progress == 0) {
            UserColumns = 1;
        } else if (Progress > 0 && Progress < 55) {
            UserColumns = 2;
        } else if (Progress > 55 && Progress < 66) {
            UserColumns = 3;
        } else if (Progress > 66 && Progress < 75) {
            UserColumns = 4;
        } else if (Progress > 75 && Progress < 80) {
            UserColumns = 5;
        } else if (Progress > 80 && Progress < 83) {
            UserColumns = 6;
        } else if (Progress > 83 && Progress < 85) {
            UserColumns = 7;
        } else if (Progress > 85 && Progress < 87) {
            UserColumns = 8;
        } else if (Progress > 87 && Progress < 89) {
            UserColumns = 9;
        } else if (Progress > 89 && Progress < 91) {
            UserColumns = 9;
        } else if (Progress > 91 && Progress < 98) {
            UserColumns = 9;
        } else if (Progress > 99 && Progress <= 100) {
            UserColumns = 10;
        }
        Adapter adapter = grid.getAdapter();
        int GridSize = adapter.getCount();
        int Column = grid.getNumColumns();
        int Row = GridSize / Column;
        // A resize discards click state, so the lists and Mustbe are reset before the grids are
        // rebuilt.
        SelectList.clear();
        InheritList.clear();
        NonInheritList.clear();
        Mustbe = 0;
        // Only the selected child grid is rebuilt, with adapter mode 4 and no lists; the other
        // child grids keep their size and colors.
        if (gridSelector == 1) {
            ShowGrid4(UserRows, UserColumns, 0);
        } else if (gridSelector == 2) {
            ShowGrid5(UserRows, UserColumns, 0);
        } else if (gridSelector == 3) {
            ShowGrid6(UserRows, UserColumns, 0);
        } else if (gridSelector == 4) {
            ShowGrid7(UserRows, UserColumns, 0);
        }
        // The main grid is rebuilt with adapter mode 0; when SelectorBool is false this happens
        // twice in a row.
        if (SelectorBool != true) {
            ShowGrid(UserRows, UserColumns);
        }
        ShowGrid(UserRows, UserColumns);
    }

    /**
     * Same mapping and rebuild as GetUserColumns, for rows.
     */
    public void GetUserRows(int Progress) {
        if (Progress == 0) {
            UserRows = 1;
        } else if (Progress > 0 && Progress < 55) {
            UserRows = 2;
        } else if (Progress > 55 && Progress < 66) {
            UserRows = 3;
        } else if (Progress > 66 && Progress < 75) {
            UserRows = 4;
        } else if (Progress > 75 && Progress < 80) {
            UserRows = 5;
        } else if (Progress > 80 && Progress < 83) {
            UserRows = 6;
        } else if (Progress > 83 && Progress < 85) {
            UserRows = 7;
        } else if (Progress > 85 && Progress < 87) {
            UserRows = 8;
        } else if (Progress > 87 && Progress < 89) {
            UserRows = 9;
        } else if (Progress > 89 && Progress < 91) {
            UserRows = 9;
        } else if (Progress > 91 && Progress < 98) {
            UserRows = 9;
        } else if (Progress > 99 && Progress <= 100) {
            UserRows = 10;
        }
        Adapter adapter = grid.getAdapter();
        int GridSize = adapter.getCount();
        int Column = grid.getNumColumns();
        int Row = GridSize / Column;
        SelectList.clear();
        InheritList.clear();
        NonInheritList.clear();
        Mustbe = 0;
        SelectorBool.booleanValue();
        // Here the main grid is rebuilt before the child grid, the reverse of GetUserColumns; both
        // builds use the same UserRows and UserColumns.
        ShowGrid(UserRows, UserColumns);
        if (gridSelector == 1) {
            ShowGrid4(UserRows, UserColumns, 0);
        } else if (gridSelector == 2) {
            ShowGrid5(UserRows, UserColumns, 0);
        } else if (gridSelector == 3) {
            ShowGrid6(UserRows, UserColumns, 0);
        } else if (gridSelector == 4) {
            ShowGrid7(UserRows, UserColumns, 0);
        }
    }

    /**
     * Sets UserColumns and UserRows directly and moves both bars of each pair to a fixed progress
     * per count; callers mute the listeners first so the moves do not trigger a rebuild.
     */
    public void SetSeekers(int Col, int Row) {
        UserColumns = Col;
        UserRows = Row;
        // Columns 1 to 10 map to progress 55, 66, 75, 80, 83, 85, 87, 89, 91 and 99; counts
        // outside 1 to 10 leave the bars where they are.
        if (Col == 1) {
            SeekBarHori_1.setProgress(55);
            SeekBarHori_2.setProgress(55);
            SeekBarHori_1.setThumb(getThumbH1(Col));
            SeekBarHori_2.setThumb(getThumbH2(Col));
        } else if (Col == 2) {
            SeekBarHori_1.setProgress(66);
            SeekBarHori_2.setProgress(66);
            SeekBarHori_1.setThumb(getThumbH1(Col));
            SeekBarHori_2.setThumb(getThumbH2(Col));
        } else if (Col == 3) {
            SeekBarHori_1.setProgress(75);
            SeekBarHori_2.setProgress(75);
            SeekBarHori_1.setThumb(getThumbH1(Col));
            SeekBarHori_2.setThumb(getThumbH2(Col));
        } else if (Col == 4) {
            SeekBarHori_1.setProgress(80);
            SeekBarHori_2.setProgress(80);
            SeekBarHori_1.setThumb(getThumbH1(Col));
            SeekBarHori_2.setThumb(getThumbH2(Col));
        } else if (Col == 5) {
            SeekBarHori_1.setProgress(83);
            SeekBarHori_2.setProgress(83);
            SeekBarHori_1.setThumb(getThumbH1(Col));
            SeekBarHori_2.setThumb(getThumbH2(Col));
        } else if (Col == 6) {
            SeekBarHori_1.setProgress(85);
            SeekBarHori_2.setProgress(85);
            SeekBarHori_1.setThumb(getThumbH1(Col));
            SeekBarHori_2.setThumb(getThumbH2(Col));
        } else if (Col == 7) {
            SeekBarHori_1.setProgress(87);
            SeekBarHori_2.setProgress(87);
            SeekBarHori_1.setThumb(getThumbH1(Col));
            SeekBarHori_2.setThumb(getThumbH2(Col));
        } else if (Col == 8) {
            SeekBarHori_1.setProgress(89);
            SeekBarHori_2.setProgress(89);
            SeekBarHori_1.setThumb(getThumbH1(Col));
            SeekBarHori_2.setThumb(getThumbH2(Col));
        } else if (Col == 9) {
            SeekBarHori_1.setProgress(91);
            SeekBarHori_2.setProgress(91);
            SeekBarHori_1.setThumb(getThumbH1(Col));
            SeekBarHori_2.setThumb(getThumbH2(Col));
        } else if (Col == 10) {
            SeekBarHori_1.setProgress(99);
            SeekBarHori_2.setProgress(99);
            SeekBarHori_1.setThumb(getThumbH1(Col));
            SeekBarHori_2.setThumb(getThumbH2(Col));
        }
        // Rows 1 to 10 map to progress 0, 54, 66, 75, 80, 83, 85, 87, 89 and 100.
        if (Row == 1) {
            SeekBarVer_1.setProgress(0);
            SeekBarVer_2.setProgress(0);
            SeekBarVer_1.setThumb(getThumbV1(Row));
            SeekBarVer_2.setThumb(getThumbV2(Row));
        } else if (Row == 2) {
            SeekBarVer_1.setProgress(54);
            SeekBarVer_2.setProgress(54);
            SeekBarVer_1.setThumb(getThumbV1(Row));
            SeekBarVer_2.setThumb(getThumbV2(Row));
        } else if (Row == 3) {
            SeekBarVer_1.setProgress(66);
            SeekBarVer_2.setProgress(66);
            SeekBarVer_1.setThumb(getThumbV1(Row));
            SeekBarVer_2.setThumb(getThumbV2(Row));
        } else if (Row == 4) {
            SeekBarVer_1.setProgress(75);
            SeekBarVer_2.setProgress(75);
            SeekBarVer_1.setThumb(getThumbV1(Row));
            SeekBarVer_2.setThumb(getThumbV2(Row));
        } else if (Row == 5) {
            SeekBarVer_1.setProgress(80);
            SeekBarVer_2.setProgress(80);
            SeekBarVer_1.setThumb(getThumbV1(Row));
            SeekBarVer_2.setThumb(getThumbV2(Row));
        } else if (Row == 6) {
            SeekBarVer_1.setProgress(83);
            SeekBarVer_2.setProgress(83);
            SeekBarVer_1.setThumb(getThumbV1(Row));
            SeekBarVer_2.setThumb(getThumbV2(Row));
        } else if (Row == 7) {
            SeekBarVer_1.setProgress(85);
            SeekBarVer_2.setProgress(85);
            SeekBarVer_1.setThumb(getThumbV1(Row));
            SeekBarVer_2.setThumb(getThumbV2(Row));
        } else if (Row == 8) {
            SeekBarVer_1.setProgress(87);
            SeekBarVer_2.setProgress(87);
            SeekBarVer_1.setThumb(getThumbV1(Row));
            SeekBarVer_2.setThumb(getThumbV2(Row));
        } else if (Row == 9) {
            SeekBarVer_1.setProgress(89);
            SeekBarVer_2.setProgress(89);
            SeekBarVer_1.setThumb(getThumbV1(Row));
            SeekBarVer_2.setThumb(getThumbV2(Row));
        } else if (Row == 10) {
            SeekBarVer_1.setProgress(100);
            SeekBarVer_2.setProgress(100);
            SeekBarVer_1.setThumb(getThumbV1(Row));
            SeekBarVer_2.setThumb(getThumbV2(Row));
        }
    }

    /**
     * Rebuilds the main grid with Row * Col square cells in Col columns after grid4 is selected;
     * SetElementsFromGrid5 to 7 do the same with their own modes.
     */
    public void SetElementsFromGrid4(int Row, int Col) {
        ColumnNumber = Col;
        SecondMul = Row;
        Grid_Size = Row * Col;
        imageId = new int[Grid_Size];
        for (int Index1 = 0; Index1 < Grid_Size; Index1++) {
            imageId[Index1] = R.drawable.square;
        }
        // Mode 7 marks the main grid as rebuilt from grid4; grid5, grid6 and grid7 use 8, 9 and
        // 10.
        CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 7, SelectList, null);
        grid.setAdapter(adapter);
        grid.setNumColumns(ColumnNumber);
        RelativeLayout.LayoutParams paramsG = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        // WRAP_CONTENT lets the grid's height follow its row count.
        paramsG.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        grid.setLayoutParams(paramsG);
    }

    public void SetElementsFromGrid5(int Row, int Col) {
        ColumnNumber = Col;
        SecondMul = Row;
        Grid_Size = Row * Col;
        imageId = new int[Grid_Size];
        for (int Index1 = 0; Index1 < Grid_Size; Index1++) {
            imageId[Index1] = R.drawable.square;
        }
        CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 8, SelectList, null);
        grid.setAdapter(adapter);
        grid.setNumColumns(ColumnNumber);
        RelativeLayout.LayoutParams paramsG = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        paramsG.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        grid.setLayoutParams(paramsG);
    }

    public void SetElementsFromGrid6(int Row, int Col) {
        ColumnNumber = Col;
        SecondMul = Row;
        Grid_Size = Row * Col;
        imageId = new int[Grid_Size];
        for (int Index1 = 0; Index1 < Grid_Size; Index1++) {
            imageId[Index1] = R.drawable.square;
        }
        CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 9, SelectList, null);
        grid.setAdapter(adapter);
        grid.setNumColumns(ColumnNumber);
        RelativeLayout.LayoutParams paramsG = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        paramsG.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        grid.setLayoutParams(paramsG);
    }

    public void SetElementsFromGrid7(int Row, int Col) {
        ColumnNumber = Col;
        SecondMul = Row;
        Grid_Size = Row * Col;
        imageId = new int[Grid_Size];
        for (int Index1 = 0; Index1 < Grid_Size; Index1++) {
            imageId[Index1] = R.drawable.square;
        }
        CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 10, SelectList, null);
        grid.setAdapter(adapter);
        grid.setNumColumns(ColumnNumber);
        RelativeLayout.LayoutParams paramsG = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        paramsG.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        grid.setLayoutParams(paramsG);
    }

    /**
     * Builds the main grid in adapter mode 0, used for the initial one-cell grid and for every
     * resize. Example: 3 rows and 4 columns give 12 cells laid out 4 per row.
     */
    public void ShowGrid(int Row, int Col) {
        ColumnNumber = Col;
        SecondMul = Row;
        Grid_Size = Row * Col;
        imageId = new int[Grid_Size];
        for (int Index1 = 0; Index1 < Grid_Size; Index1++) {
            imageId[Index1] = R.drawable.square;
        }
        CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 0, SelectList, null);
        grid.setAdapter(adapter);
        grid.setNumColumns(ColumnNumber);
        RelativeLayout.LayoutParams paramsG = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        paramsG.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        grid.setLayoutParams(paramsG);
    }

    /**
     * Records which grid4 cells are blue into BB and which are magenta into MM, from their color
     * filters; cells with no filter are skipped.
     */
    public void SaveGrid4StatesColor() {
        BB.clear();
        MM.clear();
        for (int Index1 = 0; Index1 < grid4.getCount(); Index1++) {
            // Cells are found by a tag equal to their position, so each cell view must carry its
            // Integer position as tag; findViewWithTag compares with equals.
            ImageView TView = (ImageView) grid4.findViewWithTag(Index1);
            ColorFilter filter = TView.getColorFilter();
            ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                    PorterDuff.Mode.SRC_ATOP);
            if (filter != null) {
                if (filter.equals(B)) {
                    BB.add(Index1);
                }
                if (filter.equals(M)) {
                    MM.add(Index1);
                }
            }
        }
    }

    /**
     * Same as SaveGrid4StatesColor, for grid5 into BB1 and MM1.
     */
    public void SaveGrid5StatesColor() {
        BB1.clear();
        MM1.clear();
        for (int Index1 = 0; Index1 < grid5.getCount(); Index1++) {
            ImageView TView = (ImageView) grid5.findViewWithTag(Index1);
            ColorFilter filter = TView.getColorFilter();
            ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                    PorterDuff.Mode.SRC_ATOP);
            if (filter != null) {
                if (filter.equals(B)) {
                    BB1.add(Index1);
                }
                if (filter.equals(M)) {
                    MM1.add(Index1);
                }
            }
        }
    }

    /**
     * Same as SaveGrid4StatesColor, for grid6 into BB2 and MM2.
     */
    public void SaveGrid6StatesColor() {
        BB2.clear();
        MM2.clear();
        for (int Index1 = 0; Index1 < grid6.getCount(); Index1++) {
            ImageView TView = (ImageView) grid6.findViewWithTag(Index1);
            ColorFilter filter = TView.getColorFilter();
            ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                    PorterDuff.Mode.SRC_ATOP);
            if (filter != null) {
                if (filter.equals(B)) {
                    BB2.add(Index1);
                }
                if (filter.equals(M)) {
                    MM2.add(Index1);
                }
            }
        }
    }

    /**
     * Same as SaveGrid4StatesColor, for grid7 into BB3 and MM3.
     */
    public void SaveGrid7StatesColor() {
        BB3.clear();
        MM3.clear();
        for (int Index1 = 0; Index1 < grid7.getCount(); Index1++) {
            ImageView TView = (ImageView) grid7.findViewWithTag(Index1);
            ColorFilter filter = TView.getColorFilter();
            ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                    PorterDuff.Mode.SRC_ATOP);
            if (filter != null) {
                if (filter.equals(B)) {
                    BB3.add(Index1);
                }
                if (filter.equals(M)) {
                    MM3.add(Index1);
                }
            }
        }
    }

    /**
     * Builds grid4 with Row * Col cells. Types 1 and 2 pass both lists with adapter modes 5 and 6,
     * as ShowGridInherit requests for a blue or magenta inherited cell; any other type, such as 0
     * from the size handlers, uses mode 4.
     */
    public void ShowGrid4(int Row, int Col, int Type) {
        ColumnNumber = Col;
        SecondMul = Row;
        Grid_Size = Row * Col;
        imageId = new int[Grid_Size];
        for (int Index1 = 0; Index1 < Grid_Size; Index1++) {
            imageId[Index1] = R.drawable.square;
        }
        if (Type == 1) {
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 5, SelectList, InheritList);
            grid4.setAdapter(adapter);
            grid4.setNumColumns(ColumnNumber);
        } else if (Type == 2) {
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 6, SelectList, InheritList);
            grid4.setAdapter(adapter);
            grid4.setNumColumns(ColumnNumber);
        } else {
            // The plain child grid gets no lists.
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 4, null, null);
            grid4.setAdapter(adapter);
            grid4.setNumColumns(ColumnNumber);
        }
    }

    /**
     * Copies the main-grid cell's filter object to the same position in grid4, so the two cells
     * show the same color; a cell reset to the default color passes that filter on too.
     */
    public void Grid4Color(int Pos) {
        ImageView TView = (ImageView) grid.findViewWithTag(Pos);
        ColorFilter filter = TView.getColorFilter();
        ImageView TView2 = (ImageView) grid4.findViewWithTag(Pos);
        TView2.setColorFilter(filter);
    }

    /**
     * Same copy, into grid5.
     */
    public void Grid5Color(int Pos) {
        ImageView TView = (ImageView) grid.findViewWithTag(Pos);
        ColorFilter filter = TView.getColorFilter();
        ImageView TView2 = (ImageView) grid5.findViewWithTag(Pos);
        TView2.setColorFilter(filter);
    }

    /**
     * Same copy, into grid6.
     */
    public void Grid6Color(int Pos) {
        ImageView TView = (ImageView) grid.findViewWithTag(Pos);
        ColorFilter filter = TView.getColorFilter();
        ImageView TView2 = (ImageView) grid6.findViewWithTag(Pos);
        TView2.setColorFilter(filter);
    }

    /**
     * Same copy, into grid7.
     */
    public void Grid7Color(int Pos) {
        ImageView TView = (ImageView) grid.findViewWithTag(Pos);
        ColorFilter filter = TView.getColorFilter();
        ImageView TView2 = (ImageView) grid7.findViewWithTag(Pos);
        TView2.setColorFilter(filter);
    }

    /**
     * grid5 counterpart of ShowGrid4, with the same type-to-mode rules.
     */
    public void ShowGrid5(int Row, int Col, int Type) {
        ColumnNumber = Col;
        SecondMul = Row;
        Grid_Size = Row * Col;
        imageId = new int[Grid_Size];
        for (int Index1 = 0; Index1 < Grid_Size; Index1++) {
            imageId[Index1] = R.drawable.square;
        }
        if (Type == 1) {
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 5, SelectList, InheritList);
            grid5.setAdapter(adapter);
            grid5.setNumColumns(ColumnNumber);
        } else if (Type == 2) {
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 6, SelectList, InheritList);
            grid5.setAdapter(adapter);
            grid5.setNumColumns(ColumnNumber);
        } else {
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 4, null, null);
            grid5.setAdapter(adapter);
            grid5.setNumColumns(ColumnNumber);
        }
    }

    /**
     * grid6 counterpart of ShowGrid4, with the same type-to-mode rules.
     */
    public void ShowGrid6(int Row, int Col, int Type) {
        ColumnNumber = Col;
        SecondMul = Row;
        Grid_Size = Row * Col;
        imageId = new int[Grid_Size];
        for (int Index1 = 0; Index1 < Grid_Size; Index1++) {
            imageId[Index1] = R.drawable.square;
        }
        if (Type == 1) {
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 5, SelectList, InheritList);
            grid6.setAdapter(adapter);
            grid6.setNumColumns(ColumnNumber);
        } else if (Type == 2) {
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 6, SelectList, InheritList);
            grid6.setAdapter(adapter);
            grid6.setNumColumns(ColumnNumber);
        } else {
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 4, null, null);
            grid6.setAdapter(adapter);
            grid6.setNumColumns(ColumnNumber);
        }
    }

    /**
     * grid7 counterpart of ShowGrid4, with the same type-to-mode rules.
     */
    public void ShowGrid7(int Row, int Col, int Type) {
        ColumnNumber = Col;
        SecondMul = Row;
        Grid_Size = Row * Col;
        imageId = new int[Grid_Size];
        for (int Index1 = 0; Index1 < Grid_Size; Index1++) {
            imageId[Index1] = R.drawable.square;
        }
        if (Type == 1) {
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 5, SelectList, InheritList);
            grid7.setAdapter(adapter);
            grid7.setNumColumns(ColumnNumber);
        } else if (Type == 2) {
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 6, SelectList, InheritList);
            grid7.setAdapter(adapter);
            grid7.setNumColumns(ColumnNumber);
        } else {
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 4, null, null);
            grid7.setAdapter(adapter);
            grid7.setNumColumns(ColumnNumber);
        }
    }

    /**
     * Rebuilds the main grid with both lists in mode 2 when the inherited color is magenta, or
     * mode 3 otherwise, and rebuilds the selected child grid with type 2 or 1 to match.
     */
    public void ShowGridInherit(int Row, int Col) {
        ColumnNumber = Col;
        SecondMul = Row;
        Grid_Size = Row * Col;
        imageId = new int[Grid_Size];
        for (int Index1 = 0; Index1 < Grid_Size; Index1++) {
            imageId[Index1] = R.drawable.square;
        }
        if (InheritColor == 2) {
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 2, SelectList, InheritList);
            grid.setAdapter(adapter);
            if (gridSelector == 1) {
                ShowGrid4(Row, Col, 2);
            } else if (gridSelector == 2) {
                ShowGrid5(Row, Col, 2);
            } else if (gridSelector == 3) {
                ShowGrid6(Row, Col, 2);
            } else if (gridSelector == 4) {
                ShowGrid7(Row, Col, 2);
            }
        } else {
            CustomGridLevel_51 adapter = new CustomGridLevel_51(getContext(), imageId, 3, SelectList, InheritList);
            grid.setAdapter(adapter);
            if (gridSelector == 1) {
                ShowGrid4(Row, Col, 1);
            } else if (gridSelector == 2) {
                ShowGrid5(Row, Col, 1);
            } else if (gridSelector == 3) {
                ShowGrid6(Row, Col, 1);
            } else if (gridSelector == 4) {
                ShowGrid7(Row, Col, 1);
            }
        }
        grid.setNumColumns(ColumnNumber);
        RelativeLayout.LayoutParams paramsG = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        paramsG.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        grid.setLayoutParams(paramsG);
    }

    /**
     * Rewrites each ASCII digit as its Arabic-Indic digit when the app language is Arabic;
     * otherwise each digit is replaced by itself, so the text comes back unchanged. Example: 13
     * becomes the Arabic-Indic digits one and three in Arabic mode.
     */
    public String convertToArabicInt(int value) {
        if (CommonKeyValueStore.isArabicLanguage()) {
            String newValue = ("" + value).replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣").replaceAll("4", "٤").replaceAll("5", "٥")
                    .replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨").replaceAll("9", "٩").replaceAll("0", "٠");
            return newValue;
        }
        String newValue = ("" + value).replaceAll("1", "1").replaceAll("2", "2").replaceAll("3", "3").replaceAll("4", "4").replaceAll("5", "5")
                .replaceAll("6", "6").replaceAll("7", "7").replaceAll("8", "8").replaceAll("9", "9").replaceAll("0", "0");
        return newValue;
    }

    /**
     * Same digit rewrite for text already formatted by DecimalFormat; only the digits 0 to 9
     * change, and the decimal separator stays as the formatter produced it.
     */
    public String convertToArabicFloat(String value) {
        if (CommonKeyValueStore.isArabicLanguage()) {
            String newValue = ("" + value).replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣").replaceAll("4", "٤").replaceAll("5", "٥")
                    .replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨").replaceAll("9", "٩").replaceAll("0", "٠");
            return newValue;
        }
        String newValue = ("" + value).replaceAll("1", "1").replaceAll("2", "2").replaceAll("3", "3").replaceAll("4", "4").replaceAll("5", "5")
                .replaceAll("6", "6").replaceAll("7", "7").replaceAll("8", "8").replaceAll("9", "9").replaceAll("0", "0");
        return newValue;
    }

    /**
     * Applies the light or dark background to the rl3 container; it uses getView(), so it works
     * only after the view has been created.
     */
    public void Check_DN_Mode() {
        RelativeLayout relativeLayout = getView().findViewById(R.id.rl3);
        // The container gets FrameLayout params that match the parent in both directions.
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // In dark mode the navigation bar and check button get dark styling too; light mode only
        // changes the container background.
        if (CommonKeyValueStore.getUserMode()) {
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.background_border_dark));
            Navibar.setBackgroundColor(Color.parseColor("#262626"));
            CheckResult.setBackground(getContext().getDrawable(R.drawable.darkcheck));
        } else {
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.background_border));
        }
        relativeLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * Records the color of the second cell when the main grid has exactly two cells and that cell
     * was just clicked: blue gives InheritColor 1 and magenta 2, both with SelectorBool true; any
     * other filter sets SelectorBool false, and a null filter changes nothing.
     */
    public void InheritCheck(int Pos) {
        int check = grid.getAdapter().getCount();
        if (check == 2) {
            if (Pos == 1) {
                ImageView TView = grid.findViewWithTag(1);
                ColorFilter filter = TView.getColorFilter();
                ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                        PorterDuff.Mode.SRC_ATOP);
                ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                        PorterDuff.Mode.SRC_ATOP);
                if (filter != null) {
                    if (filter.equals(B)) {
                        InheritColor = 1;
                        SelectorBool = true;
                    } else if (filter.equals(M)) {
                        InheritColor = 2;
                        SelectorBool = true;
                    } else {
                        SelectorBool = false;
                    }
                }
            }
        }
    }

    /**
     * Adds the cells of the lower half of the rows, column by column, to InheritList and
     * SelectList, counting them in Mustbe, then rebuilds the grids with the inherited color.
     */
    public void ShowInheritGridParent(int Row, int Column) {
        // Index1 is Row / 2 rounded up: 3 rows give 2, 4 rows give 2.
        int Index1 = Row / 2;
        if (Row % 2 != 0) {
            int InitD = Index1 + 1;
            Index1 = InitD;
        }
        boolean Check;
        for (int RowIndex = Row; RowIndex > Index1; RowIndex--) {
            for (int ColumnIndex = 0; ColumnIndex < Column; ColumnIndex++) {
                // Positions are numbered down each column: for Row 3 and Column 2 only RowIndex 3
                // is visited, giving 0 * 3 + 2 = 2 and 1 * 3 + 2 = 5.
                int ComputedPosition = (ColumnIndex * Row) + RowIndex - 1;
                Check = CheckInheritPosition(ComputedPosition);
                if (Check) {
                    SelectList.add(ComputedPosition);
                    Mustbe++;
                }
            }
        }
        // Rebuilds with the user's current row and column counts rather than the Row and Column
        // arguments.
        ShowGridInherit(UserRows, UserColumns);
    }

    /**
     * Adds Pos to InheritList when absent and returns true; returns false for a listed Pos, which
     * the caller then does not count.
     */
    public boolean CheckInheritPosition(int Pos) {
        if (InheritList.isEmpty()) {
            InheritList.add(Pos);
            return true;
        }
        for (int TempPos : InheritList) {
            if (TempPos == Pos) {
                return false;
            }
        }
        InheritList.add(Pos);
        return true;
    }

    /**
     * Appends the position of each blue main-grid cell to BlueList; magenta and default cells are
     * not added.
     */
    public void AddToBlueList() {
        for (int Index1 = 0; Index1 < grid.getCount(); Index1++) {
            ImageView TView = (ImageView) grid.findViewWithTag(Index1);
            ColorFilter filter = TView.getColorFilter();
            ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter D = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor),
                    PorterDuff.Mode.SRC_ATOP);
            if (filter != null) {
                if (filter.equals(D)) {
                }
                if (filter.equals(B)) {
                    BlueList.add(Index1);
                }
                if (filter.equals(M)) {
                }
            }
        }
    }

    /**
     * Marks magenta cells after a failure: every cell in the five grids loses its border, then
     * magenta cells get the border drawable.
     */
    public void TurnMagentaRed() {
        for (int i = 0; i < 5; i++) {
            GridView GridTarget = grid;
            if (i == 1) {
                GridTarget = grid4;
            } else if (i == 2) {
                GridTarget = grid5;
            } else if (i == 3) {
                GridTarget = grid6;
            } else if (i == 4) {
                GridTarget = grid7;
            }
            for (int index = 0; index < GridTarget.getCount(); index++) {
                ImageView Tview = (ImageView) GridTarget.findViewWithTag(index);
                ColorFilter filter = Tview.getColorFilter();
                ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                        PorterDuff.Mode.SRC_ATOP);
                ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                        PorterDuff.Mode.SRC_ATOP);
                Tview.setForeground(null);
                if (filter != null) {
                    if (filter.equals(B)) {
                    }
                    if (filter.equals(M)) {
                        Tview.setForeground(getContext().getDrawable(R.drawable.border));
                    }
                }
            }
        }
    }

    /**
     * Marks blue cells the same way: borders cleared everywhere, then added to blue cells.
     */
    public void TurnBlueRed() {
        for (int i = 0; i < 5; i++) {
            GridView GridTarget = grid;
            if (i == 1) {
                GridTarget = grid4;
            } else if (i == 2) {
                GridTarget = grid5;
            } else if (i == 3) {
                GridTarget = grid6;
            } else if (i == 4) {
                GridTarget = grid7;
            }
            for (int index = 0; index < GridTarget.getCount(); index++) {
                ImageView Tview = (ImageView) GridTarget.findViewWithTag(index);
                ColorFilter filter = Tview.getColorFilter();
                ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                        PorterDuff.Mode.SRC_ATOP);
                ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                        PorterDuff.Mode.SRC_ATOP);
                Tview.setForeground(null);
                if (filter != null) {
                    if (filter.equals(B)) {
                        Tview.setForeground(getContext().getDrawable(R.drawable.border));
                    }
                    if (filter.equals(M)) {
                    }
                }
            }
        }
    }

    /**
     * Success coloring: borders cleared in all five grids and every blue cell turned green;
     * magenta cells keep their color.
     */
    public void TurnBlueGreen() {
        for (int i = 0; i < 5; i++) {
            GridView GridTarget = grid;
            if (i == 1) {
                GridTarget = grid4;
            } else if (i == 2) {
                GridTarget = grid5;
            } else if (i == 3) {
                GridTarget = grid6;
            } else if (i == 4) {
                GridTarget = grid7;
            }
            for (int index = 0; index < GridTarget.getCount(); index++) {
                ImageView Tview = (ImageView) GridTarget.findViewWithTag(index);
                ColorFilter filter = Tview.getColorFilter();
                ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                        PorterDuff.Mode.SRC_ATOP);
                ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                        PorterDuff.Mode.SRC_ATOP);
                Tview.setForeground(null);
                if (filter != null) {
                    if (filter.equals(B)) {
                        Tview.setColorFilter(getContext().getColor(R.color.winGreen));
                    }
                    if (filter.equals(M)) {
                    }
                }
            }
        }
    }

    /**
     * First gate of a check: false if any magenta main-grid cell is outside BlueList, or if
     * BlueList is empty. Example: BlueList 0, 1, 2 with magenta on 1 and 4 fails on 4.
     */
    public boolean CheckSubPos() {
        for (int Index1 = 0; Index1 < grid.getCount(); Index1++) {
            ImageView TView = (ImageView) grid.findViewWithTag(Index1);
            ColorFilter filter = TView.getColorFilter();
            ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                    PorterDuff.Mode.SRC_ATOP);
            if (filter != null && filter.equals(M) && !BlueList.contains(Index1)) {
                return false;
            }
        }
        if (BlueList.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Grading order: CheckSubPos, then CheckGrid4 to CheckGrid7 to refresh the child-grid shares,
     * then CheckGrid to compare their sum with the difference. On failure the wrong colors get red
     * borders.
     */
    public boolean CheckConditions() {
        boolean ParentBool = CheckSubPos();
        if (ParentBool) {
            // Each of these returns true, so their job here is to recount the colors; CheckGrid
            // reads the shares they store and must run after them.
            boolean childBool1 = CheckGrid4();
            boolean childBool2 = CheckGrid5();
            boolean childBool3 = CheckGrid6();
            boolean childBool4 = CheckGrid7();
            if (childBool1 && childBool2 && childBool3 && childBool4) {
                boolean res1 = CheckGrid();
                if (res1) {
                    return true;
                }
                // A wrong total marks the blue cells.
                TurnBlueRed();
            }
        } else {
            // Magenta outside the blue snapshot, or an empty snapshot, marks both colors.
            TurnBlueRed();
            TurnMagentaRed();
        }
        return false;
    }

    /**
     * Counts blue and magenta cells in grid4 from their color filters and stores each count
     * divided by the cell count.
     */
    public boolean CheckGrid4() {
        Adapter adapter = grid4.getAdapter();
        grid4BlueCount = 0;
        grid4MagentaCount = 0;
        for (int index = 0; index < adapter.getCount(); index++) {
            ImageView TView = (ImageView) grid4.findViewWithTag(index);
            ColorFilter filter = TView.getColorFilter();
            ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                    PorterDuff.Mode.SRC_ATOP);
            if (filter != null) {
                if (filter.equals(B)) {
                    grid4BlueCount++;
                }
                if (filter.equals(M)) {
                    grid4MagentaCount++;
                }
            }
        }
        // 3 blue cells out of 4 give Grid4ValueB 0.75.
        Grid4ValueB = (float) grid4BlueCount / adapter.getCount();
        Grid4ValueM = (float) grid4MagentaCount / adapter.getCount();
        return true;
    }

    /**
     * Same counting, for grid5.
     */
    public boolean CheckGrid5() {
        Adapter adapter = grid5.getAdapter();
        grid5BlueCount = 0;
        grid5MagentaCount = 0;
        for (int index = 0; index < adapter.getCount(); index++) {
            ImageView TView = (ImageView) grid5.findViewWithTag(index);
            ColorFilter filter = TView.getColorFilter();
            ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                    PorterDuff.Mode.SRC_ATOP);
            if (filter != null) {
                if (filter.equals(B)) {
                    grid5BlueCount++;
                }
                if (filter.equals(M)) {
                    grid5MagentaCount++;
                }
            }
        }
        Grid5ValueB = (float) grid5BlueCount / adapter.getCount();
        Grid5ValueM = (float) grid5MagentaCount / adapter.getCount();
        return true;
    }

    /**
     * Same counting, for grid6.
     */
    public boolean CheckGrid6() {
        Adapter adapter = grid6.getAdapter();
        grid6BlueCount = 0;
        grid6MagentaCount = 0;
        for (int index = 0; index < adapter.getCount(); index++) {
            ImageView TView = (ImageView) grid6.findViewWithTag(index);
            ColorFilter filter = TView.getColorFilter();
            ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                    PorterDuff.Mode.SRC_ATOP);
            if (filter != null) {
                if (filter.equals(B)) {
                    grid6BlueCount++;
                }
                if (filter.equals(M)) {
                    grid6MagentaCount++;
                }
            }
        }
        Grid6ValueB = (float) grid6BlueCount / adapter.getCount();
        Grid6ValueM = (float) grid6MagentaCount / adapter.getCount();
        return true;
    }

    /**
     * Same counting, for grid7.
     */
    public boolean CheckGrid7() {
        Adapter adapter = grid7.getAdapter();
        grid7BlueCount = 0;
        grid7MagentaCount = 0;
        for (int index = 0; index < adapter.getCount(); index++) {
            ImageView TView = (ImageView) grid7.findViewWithTag(index);
            ColorFilter filter = TView.getColorFilter();
            ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                    PorterDuff.Mode.SRC_ATOP);
            if (filter != null) {
                if (filter.equals(B)) {
                    grid7BlueCount++;
                }
                if (filter.equals(M)) {
                    grid7MagentaCount++;
                }
            }
        }
        Grid7ValueB = (float) grid7BlueCount / adapter.getCount();
        Grid7ValueM = (float) grid7MagentaCount / adapter.getCount();
        return true;
    }

    /**
     * The answer is the sum of the blue shares of the four child grids, and each grid counts as
     * one whole. It is compared at three decimals to the reduced difference of the two fractions. Example:
     * 7/3 - 5/4 = 13/12 is one child grid fully blue plus 1 of 12 cells in another.
     */
    public boolean CheckGrid() {
        // The magenta shares are summed too, for CheckAnswerM.
        float ParentValueM = Grid4ValueM + Grid5ValueM + Grid6ValueM + Grid7ValueM;
        float ParentValueB = Grid4ValueB + Grid5ValueB + Grid6ValueB + Grid7ValueB;
        boolean check1 = CheckAnswerB(ParentValueB);
        boolean check2 = CheckAnswerM(ParentValueM);
        // addFraction sets Nominator3 and denomii3, which the comparison below reads, so it must
        // come first.
        addFraction(Nominator, denomii, Nominator2, denomii2);
        boolean check3;
        DecimalFormat threeDecimals = new DecimalFormat("0.000");
        // Both sides go through the same three-decimal DecimalFormat: 1 + 1/12 = 1.0833 becomes
        // 1.083, and so does 13/12, so they match.
        if (threeDecimals.format(ParentValueB).equals(threeDecimals.format((float) Nominator3 / (float) denomii3))) {
            check3 = true;
        } else {
            check3 = false;
        }
        return check3;
    }

    // Subtracts num2/den2 from num/den and stores the reduced result
    public void addFraction(int num, int den, int num2, int den2) {
        // Uses the least common multiple of the denominators: 7/3 - 5/4 gives gcd 1, deno 12 and
        // numerator 7 * 4 - 5 * 3 = 13, passed on as 13/12. Because the first fraction is above 2
        // and the second at most 2, the numerator stays positive.
        int gcd = gcd(den, den2);
        int deno = (den * den2) / gcd;
        int numerator = num * (deno / den) - num2 * (deno / den2);
        lowest(deno, numerator);
    }

    /**
     * Takes the denominator first. Divides both parts by their gcd and shows the result in
     * Nomi3/Denomi3: 4/4 reduces to 1/1.
     */
    public void lowest(int den3, int num3) {
        int common = gcd(num3, den3);
        int den = den3 / common;
        int num = num3 / common;
        Nominator3 = num;
        denomii3 = den;
        DecimalFormat df = new DecimalFormat("0.000");
        Nomi3.setText(convertToArabicInt(Nominator3));
        Denomi3.setText(convertToArabicInt(denomii3));
    }

    /**
     * Euclid's algorithm by recursion: gcd(4, 10) calls gcd(2, 4), then gcd(0, 2), which returns
     * 2. A first argument of 0 returns the second unchanged.
     */
    public int gcd(int num4, int den4) {
        return (num4 == 0) ? den4 : gcd(den4 % num4, num4);
    }

    /**
     * True when the summed share equals the first fraction at three decimals, compared as
     * formatted strings.
     */
    public boolean CheckAnswerB(float CalculatedValue) {
        boolean check;
        float TrueAnswerB = (float) Nominator / (float) denomii;
        DecimalFormat df = new DecimalFormat("0.000");
        if (df.format(CalculatedValue).compareTo(df.format(TrueAnswerB)) == 0) {
            check = true;
        } else {
            check = false;
        }
        return check;
    }

    /**
     * The same comparison against the second fraction.
     */
    public boolean CheckAnswerM(float CalculatedValue) {
        boolean check;
        float TrueAnswerM = (float) Nominator2 / (float) denomii2;
        DecimalFormat df = new DecimalFormat("0.000");
        if (df.format(CalculatedValue).compareTo(df.format(TrueAnswerM)) == 0) {
            check = true;
        } else {
            check = false;
        }
        return check;
    }

    /**
     * Renders the column count into a bitmap for the thumb of SeekBarHori_1: the seekerhori11
     * layout is inflated, its text set (darker in dark mode), measured without limits, laid out at
     * that size and drawn onto a new ARGB_8888 bitmap on each call.
     */
    public Drawable getThumbH1(int progress) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View customView = inflater.inflate(R.layout.seekerhori11, null, false);
        if (CommonKeyValueStore.getUserMode()) {
            ((TextView) customView.findViewById(R.id.SH1Progress)).setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
        }
        ((TextView) customView.findViewById(R.id.SH1Progress)).setText(convertToArabicInt(progress));
        customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measuring has to come first, since createBitmap needs the width and height that measure
        // produced.
        Bitmap bitMap = Bitmap.createBitmap(customView.getMeasuredWidth(), customView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitMap);
        customView.layout(0, 0, customView.getMeasuredWidth(), customView.getMeasuredHeight());
        customView.draw(canvas);
        return new BitmapDrawable(getResources(), bitMap);
    }

    /**
     * Same rendering with seekerhori22, for SeekBarHori_2.
     */
    public Drawable getThumbH2(int progress) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View customView = inflater.inflate(R.layout.seekerhori22, null, false);
        if (CommonKeyValueStore.getUserMode()) {
            ((TextView) customView.findViewById(R.id.SH2Progress)).setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
        }
        ((TextView) customView.findViewById(R.id.SH2Progress)).setText(convertToArabicInt(progress));
        customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitMap = Bitmap.createBitmap(customView.getMeasuredWidth(), customView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitMap);
        customView.layout(0, 0, customView.getMeasuredWidth(), customView.getMeasuredHeight());
        customView.draw(canvas);
        return new BitmapDrawable(getResources(), bitMap);
    }

    /**
     * Same rendering with seekerver1, for SeekBarVer_1 and the row count.
     */
    public Drawable getThumbV1(int progress) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View customView = inflater.inflate(R.layout.seekerver1, null, false);
        if (CommonKeyValueStore.getUserMode()) {
            ((TextView) customView.findViewById(R.id.SV1Progress)).setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
        }
        ((TextView) customView.findViewById(R.id.SV1Progress)).setText(convertToArabicInt(progress));
        customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitMap = Bitmap.createBitmap(customView.getMeasuredWidth(), customView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitMap);
        customView.layout(0, 0, customView.getMeasuredWidth(), customView.getMeasuredHeight());
        customView.draw(canvas);
        return new BitmapDrawable(getResources(), bitMap);
    }

    /**
     * Same rendering with seekerver2, for SeekBarVer_2 and the row count.
     */
    public Drawable getThumbV2(int progress) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View customView = inflater.inflate(R.layout.seekerver2, null, false);
        if (CommonKeyValueStore.getUserMode()) {
            ((TextView) customView.findViewById(R.id.SV2Progress)).setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
        }
        ((TextView) customView.findViewById(R.id.SV2Progress)).setText(convertToArabicInt(progress));
        customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitMap = Bitmap.createBitmap(customView.getMeasuredWidth(), customView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitMap);
        customView.layout(0, 0, customView.getMeasuredWidth(), customView.getMeasuredHeight());
        customView.draw(canvas);
        return new BitmapDrawable(getResources(), bitMap);
    }

    /**
     * Shows the result after a correct check: the given equation and selectors move 180 pixels
     * left and the result views appear, as a fraction for levels 0 and 1 or as a three-decimal
     * value for levels 2 to 6.
     */
    public void ShiftLeft() {
        Nomi.setX(Nomi.getX() - 180);
        line1View.setX(line1View.getX() - 180);
        Denomi.setX(Denomi.getX() - 180);
        Operator.setX(Operator.getX() - 180);
        Nomi2.setX(Nomi2.getX() - 180);
        line2View.setX(line2View.getX() - 180);
        Denomi2.setX(Denomi2.getX() - 180);
        Selector_1.setX(Selector_1.getX() - 180);
        Selector_2.setX(Selector_2.getX() - 180);
        // Levels 0 and 1 show the result as a full fraction with its bar.
        if (Level51Count == 0) {
            Nomi3.setVisibility(View.VISIBLE);
            Denomi3.setVisibility(View.VISIBLE);
            line3View.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
        } else if (Level51Count == 1) {
            Nomi3.setVisibility(View.VISIBLE);
            Denomi3.setVisibility(View.VISIBLE);
            line3View.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
        } else if (Level51Count == 2) {
            // Levels 2 to 6 show only the numerator label holding the decimal, at the same
            // 340-pixel margin and text size 40 as the decimal layouts of ShowPrimaryValueCheck.
            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams nomi3Param = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            nomi3Param.topMargin = 340;
            Nomi3.setLayoutParams(nomi3Param);
            Nomi3.setTextSize(40);
            RelativeLayout.LayoutParams opeParam = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            opeParam.topMargin = 340;
            Operatore.setLayoutParams(opeParam);
            Operatore.setTextSize(40);
        } else if (Level51Count == 3) {
            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams nomi3Param = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            nomi3Param.topMargin = 340;
            Nomi3.setLayoutParams(nomi3Param);
            Nomi3.setTextSize(40);
            RelativeLayout.LayoutParams opeParam = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            opeParam.topMargin = 340;
            Operatore.setLayoutParams(opeParam);
            Operatore.setTextSize(40);
        } else if (Level51Count == 4) {
            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams nomi3Param = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            nomi3Param.topMargin = 340;
            Nomi3.setLayoutParams(nomi3Param);
            Nomi3.setTextSize(40);
            RelativeLayout.LayoutParams opeParam = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            opeParam.topMargin = 340;
            Operatore.setLayoutParams(opeParam);
            Operatore.setTextSize(40);
        } else if (Level51Count == 5) {
            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams nomi3Param = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            nomi3Param.topMargin = 340;
            Nomi3.setLayoutParams(nomi3Param);
            Nomi3.setTextSize(40);
            RelativeLayout.LayoutParams opeParam = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            opeParam.topMargin = 340;
            Operatore.setLayoutParams(opeParam);
            Operatore.setTextSize(40);
        } else if (Level51Count == 6) {
            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams nomi3Param = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            nomi3Param.topMargin = 340;
            Nomi3.setLayoutParams(nomi3Param);
            Nomi3.setTextSize(40);
            RelativeLayout.LayoutParams opeParam = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            opeParam.topMargin = 340;
            Operatore.setLayoutParams(opeParam);
            Operatore.setTextSize(40);
        }
        Adapter adapter = grid.getAdapter();
        for (int index = 0; index < adapter.getCount(); index++) {
            ImageView Tview = (ImageView) grid.findViewWithTag(index);
            ColorFilter filter = Tview.getColorFilter();
            ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilter G = new PorterDuffColorFilter(getContext().getColor(R.color.winGreen),
                    PorterDuff.Mode.SRC_ATOP);
            if (filter != null) {
                if (filter.equals(G)) {
                }
            }
        }
        // Result text comes from Nominator3 and denomii3, computed during the check.
        if (Level51Count == 0) {
            Nomi3.setText(convertToArabicInt(Nominator3));
            Denomi3.setText(convertToArabicInt(denomii3));
        } else if (Level51Count == 1) {
            Nomi3.setText(convertToArabicInt(Nominator3));
            Denomi3.setText(convertToArabicInt(denomii3));
        } else if (Level51Count == 2) {
            // Unlike the given values, the result is rounded by DecimalFormat: 5/3 shows as 1.667,
            // where truncation would give 1.666.
            float AnswerValue = (float) Nominator3 / (float) denomii3;
            DecimalFormat df = new DecimalFormat("0.000");
            Nomi3.setText(convertToArabicFloat(df.format(AnswerValue)));
        } else if (Level51Count == 3) {
            float AnswerValue = (float) Nominator3 / (float) denomii3;
            DecimalFormat df = new DecimalFormat("0.000");
            Nomi3.setText(convertToArabicFloat(df.format(AnswerValue)));
        } else if (Level51Count == 4) {
            float AnswerValue = (float) Nominator3 / (float) denomii3;
            DecimalFormat df = new DecimalFormat("0.000");
            Nomi3.setText(convertToArabicFloat(df.format(AnswerValue)));
        } else if (Level51Count == 5) {
            float AnswerValue = (float) Nominator3 / (float) denomii3;
            DecimalFormat df = new DecimalFormat("0.000");
            Nomi3.setText(convertToArabicFloat(df.format(AnswerValue)));
        } else if (Level51Count == 6) {
            float AnswerValue = (float) Nominator3 / (float) denomii3;
            DecimalFormat df = new DecimalFormat("0.000");
            Nomi3.setText(convertToArabicFloat(df.format(AnswerValue)));
        }
        // Writes the computed result to the error log channel.
        Log.e("Calculated Answer ", " Nominator " + Nominator3 + " / " + denomii3 + "  =  " + ((float) Nominator3 / (float) denomii3));
    }

    /**
     * Appends NonInheritList and then InheritList to SubList and returns that list.
     */
    public List<Integer> GetSubList() {
        SubList.addAll(NonInheritList);
        SubList.addAll(InheritList);
        ShowSubList();
        return SubList;
    }

    public void ShowSubList() {
        for (int test : InheritList) {

        }
    }

    /**
     * Colors the five grids by two outcome flags, the first for blue and the Nomi labels, the
     * second for magenta and the Nomi2 labels. Both true turns every blue and magenta cell green
     * and returns true; otherwise failing colors get red borders and red labels, passing colors
     * get green borders and green labels, and false is returned.
     */
    public boolean CheckHeritage(Boolean bool1, Boolean bool2) {
        if (bool1 && bool2) {
            for (int i = 0; i < 5; i++) {
                GridView GridTarget = grid;
                if (i == 1) {
                    GridTarget = grid4;
                } else if (i == 2) {
                    GridTarget = grid5;
                } else if (i == 3) {
                    GridTarget = grid6;
                } else if (i == 4) {
                    GridTarget = grid7;
                }
                for (int index = 0; index < GridTarget.getCount(); index++) {
                    ImageView Tview = (ImageView) GridTarget.findViewWithTag(index);
                    ColorFilter filter = Tview.getColorFilter();
                    ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                            PorterDuff.Mode.SRC_ATOP);
                    ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                            PorterDuff.Mode.SRC_ATOP);
                    Tview.setForeground(null);
                    if (filter != null) {
                        if (filter.equals(B)) {
                            Tview.setColorFilter(getContext().getColor(R.color.winGreen));
                        }
                        if (filter.equals(M)) {
                            Tview.setColorFilter(getContext().getColor(R.color.winGreen));
                        }
                    }
                }
            }
            return true;
        }
        // Both false: every blue and magenta cell gets a red border and both fractions turn red;
        // default-colored cells lose their border.
        if (!bool1 && !bool2) {
            for (int i = 0; i < 5; i++) {
                GridView GridTarget = grid;
                if (i == 1) {
                    GridTarget = grid4;
                } else if (i == 2) {
                    GridTarget = grid5;
                } else if (i == 3) {
                    GridTarget = grid6;
                } else if (i == 4) {
                    GridTarget = grid7;
                }
                for (int index = 0; index < GridTarget.getCount(); index++) {
                    ImageView Tview = (ImageView) GridTarget.findViewWithTag(index);
                    ColorFilter filter = Tview.getColorFilter();
                    ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                            PorterDuff.Mode.SRC_ATOP);
                    ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                            PorterDuff.Mode.SRC_ATOP);
                    ColorFilter D = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor),
                            PorterDuff.Mode.SRC_ATOP);
                    if (filter != null) {
                        if (filter.equals(B)) {
                            Tview.setForeground(getContext().getDrawable(R.drawable.border));
                            Nomi.setTextColor(getContext().getColor(R.color.FalseRed));
                            Denomi.setTextColor(getContext().getColor(R.color.FalseRed));
                        }
                        if (filter.equals(M)) {
                            Tview.setForeground(getContext().getDrawable(R.drawable.border));
                            Nomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                            Denomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                        }
                        if (filter.equals(D)) {
                            Tview.setForeground(null);
                        }
                    }
                }
            }
        } else if (!bool1 && bool2) {
            // Only magenta correct: blue cells and the first fraction turn red, magenta cells get
            // green borders and the second fraction turns green.
            for (int i = 0; i < 5; i++) {
                GridView GridTarget = grid;
                if (i == 1) {
                    GridTarget = grid4;
                } else if (i == 2) {
                    GridTarget = grid5;
                } else if (i == 3) {
                    GridTarget = grid6;
                } else if (i == 4) {
                    GridTarget = grid7;
                }
                for (int index = 0; index < GridTarget.getCount(); index++) {
                    ImageView Tview = (ImageView) GridTarget.findViewWithTag(index);
                    ColorFilter filter = Tview.getColorFilter();
                    ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                            PorterDuff.Mode.SRC_ATOP);
                    ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                            PorterDuff.Mode.SRC_ATOP);
                    ColorFilter D = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor),
                            PorterDuff.Mode.SRC_ATOP);
                    if (filter != null) {
                        if (filter.equals(B)) {
                            Tview.setForeground(getContext().getDrawable(R.drawable.border));
                            Nomi.setTextColor(getContext().getColor(R.color.FalseRed));
                            Denomi.setTextColor(getContext().getColor(R.color.FalseRed));
                        }
                        if (filter.equals(M)) {
                            Tview.setForeground(getContext().getDrawable(R.drawable.greenborder));
                            Nomi2.setTextColor(getContext().getColor(R.color.winGreen));
                            Denomi2.setTextColor(getContext().getColor(R.color.winGreen));
                        }
                        if (filter.equals(D)) {
                            Tview.setForeground(null);
                        }
                    }
                }
            }
        } else if (!bool2 && bool1) {
            // Only blue correct: blue cells get green borders and the first fraction turns green,
            // magenta cells and the second fraction turn red.
            for (int i = 0; i < 5; i++) {
                GridView GridTarget = grid;
                if (i == 1) {
                    GridTarget = grid4;
                } else if (i == 2) {
                    GridTarget = grid5;
                } else if (i == 3) {
                    GridTarget = grid6;
                } else if (i == 4) {
                    GridTarget = grid7;
                }
                for (int index = 0; index < GridTarget.getCount(); index++) {
                    ImageView Tview = (ImageView) GridTarget.findViewWithTag(index);
                    ColorFilter filter = Tview.getColorFilter();
                    ColorFilter B = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue),
                            PorterDuff.Mode.SRC_ATOP);
                    ColorFilter M = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta),
                            PorterDuff.Mode.SRC_ATOP);
                    if (filter != null) {
                        if (filter.equals(B)) {
                            Tview.setForeground(getContext().getDrawable(R.drawable.greenborder));
                            Nomi.setTextColor(getContext().getColor(R.color.winGreen));
                            Denomi.setTextColor(getContext().getColor(R.color.winGreen));
                        }
                        if (filter.equals(M)) {
                            Tview.setForeground(getContext().getDrawable(R.drawable.border));
                            Nomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                            Denomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                        }
                    }
                }
            }
        }
        return false;
    }
}
