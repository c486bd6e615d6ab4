/*
 * Runs one fraction-multiplication puzzle inside a fragment. RandomInit draws two fractions for
 * the level index Level6Count, ShowPrimaryValueCheck prints them as fractions or three-place
 * decimals, and four seek bars set the grid's rows, columns and signed extra rows or columns. Each
 * slider change passes through GetUserRows or GetUserColumns, which rebuild the public static cell
 * lists and then call ShowGrid; ShowGrid installs a new CustomGridLevel_62 adapter and resizes the
 * grid. The check button counts cell color filters in CheckGrid and compares the shaded share with
 * the product of the fractions, then logs the outcome and updates the stars, while Next advances
 * or reloads the level. Static fields carry state from one fragment instance to the next, so
 * initView resets them on every view creation, and subscribeViewModel must run before it because
 * RandomInit reads Level6Count.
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
import android.view.Display;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.airbnb.lottie.LottieAnimationView;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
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
 * Keeps both the puzzle state and its views as fields, and most methods read and write those
 * fields directly instead of passing values, so the effect of a call depends on which sliders ran
 * before it.
 */
public class Level_62 extends Fragment {

    private GraphicFractionViewModel graphicFractionViewModel;
    /**
     * Zero-based index into the levels list of section 8 of game 4 in the ViewModel. It is read in
     * subscribeViewModel, clamped and written back by the Next button, and used by RandomInit,
     * ShowPrimaryValueCheck and ShiftLeft to pick ranges and layouts for indices 0 to 6.
     */
    public static int Level6Count; //NUM OF EACH LEVEL
    private static final int SECTION = 9;
    public static PreviousList PL;
    TextView TV_Hori1, TV_Hori2, TV_Ver1, TV_Ver2;
    ImageButton ButtonUp;
    /**
     * Set by ShowGrid and ShowGridInherit: ColumnNumber is the column count, SecondMul is the row
     * count and Grid_Size is their product, which TurnSelectedNonRed uses as its cell count.
     * Example: ShowGrid(3, 4) gives a Grid_Size of 12.
     */
    public static  int Grid_Size,ColumnNumber,SecondMul;
    GridView grid;
    int[] imageId;
    /**
     * Numerators of the two fractions. MinMaxRandom and RangeRandom draw each one as nextInt(2 *
     * denominator) + 1, so with a denominator of 3 the numerator lies in 1..6 and the fraction
     * lies in 1/3..2.
     */
    int Nominator,Nominator2;
    /**
     * denomii and denomii2 are the two denominators. Nomii3 and denomi3 hold the shaded-cell count
     * and the base grid size that CheckAnswerC accepted, and ShiftLeft prints them as the result.
     */
    public static int denomii,denomii2,nomiii,Nomii3,denomi3; // nomiii holds the last accepted value from CheckForRepeatedValues
    TextView Nomi,Denomi,Nomi2,Denomi2,Operator,Operatore,Nomi3,Denomi3;
    /**
     * Tallies that CheckGrid rebuilds on each check. B, M and MB count cells tinted with the
     * translucent blue, translucent magenta and merge filters, TP counts the transparent cells,
     * and WB counts cells tinted with the white or black background color.
     */
    int M = 0;
    int B = 0;
    int MB = 0;
    int TP = 0;
    int WB = 0;
    ImageButton CheckResult,Selector_1,Selector_2,RestartButton,ButtonNext;
    ImageView Star1,Star2;
    RelativeLayout Navibar;
    SeekBar SeekBarHori_1,SeekBarHori_2,SeekBarVer_1,SeekBarVer_2;
    VerticalSeekBarWrapper SeekBarHori_1_wrapper;
    public static int ScreenHeight,ScreenWidth;
    /**
     * True while the puzzle is unsolved. A correct check sets it to false, which blocks further
     * checks and lets Next advance.
     */
    boolean PlayCheck;
    /**
     * Within this class it is only ever set to 0, by the two offset sliders, so the Next button's
     * PressCount <= Nominator test holds whenever Nominator is 0 or more.
     */
    int PressCount;
    /**
     * Cell positions handed to each new grid adapter. It is cleared by reset and by every slider
     * change, and filled by ShowInheritGridParent and by the add-if-absent helper CheckPosition.
     */
    List<Integer> SelectList = new ArrayList<>();
    List<Integer> InheritList = new ArrayList<>();
    List<Integer> NonInheritList = new ArrayList<>();
    /**
     * UserRows and UserColumns take values 1 to 10 from the bucketed progress of SeekBarVer_2 and
     * SeekBarHori_2. addUserRows and addUserColumns are signed offsets from the other two sliders;
     * they are clamped to 0 or more before the grid is drawn, and their negative part becomes gray
     * cells.
     */
    public static int UserRows,UserColumns,addUserRows,addUserColumns;
    int SelectedColor;
    List<Integer> RowList = new ArrayList<>();
    List<Integer> ColumnList = new ArrayList<>();
    List<Integer> WinList = new ArrayList<>();
    /**
     * Cell lists rebuilt before each offset redraw. GrayGrayRowList holds only the gray row count,
     * GrayRowList and GrayRowGrayList hold cells of gray rows, and GrayColumnList holds cells of
     * gray columns. BList and MList hold cells of the added blue rows and magenta columns. All are
     * static, so initView clears them for each new view.
     */
    public static List<Integer> GrayGrayRowList  = new ArrayList<>();
    public static List<Integer> GrayRowList  = new ArrayList<>();
    public static List<Integer> GrayRowGrayList  = new ArrayList<>();
    public static List<Integer> GrayColumnList  = new ArrayList<>();
    public static List<Integer> BList  = new ArrayList<>();
    public static List<Integer> MList  = new ArrayList<>();
    int statusBarHeight = 0;
    Boolean SelectorBool;
    /**
     * maxRows and maxColumns are twice the current row or column count and set how many steps a
     * slider has. ROWTRACOUNT keeps the gray row count from the last TurnTBoxRow so that
     * TurnTTBoxRow can redo those rows during a column change.
     */
    public static int maxRows,maxColumns,ROWTRACOUNT;
    int InheritColor;
    int Mustbe;
    /**
     * Session timestamps. The start fields are set when the view is created and again after each
     * logged success, the end fields are set before each analytics event, and the difference
     * between their seconds builds the elapsed-time string.
     */
    private Session mSession = new Session();
    View Line1;
    View view,view2,view3;

    public int SelectedColumn,SelectedRow;
    int Selector;
    boolean CheckBool;
    int trycount;
    LottieAnimationView animationView;
    private HorizontalProgressBar horizontal_ProgressBar;

    /**
     * Failed checks and restarts since the last success or level change. Both are sent with the
     * analytics events and zeroed after a success and on Next.
     */
    private int wrontAttempts;
    private int restarts;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.level_62, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The progress bar shows successful trials over trials as a percentage, so 3 of 4 gives
        // 75. With 0 trials the double division yields NaN or infinity, which the int cast turns
        // into 0 or Integer.MAX_VALUE. This runs after onViewCreated, where
        // graphicFractionViewModel is assigned.
        double total = ((Game.Section.Level) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(8).getLevelsList().get(Level6Count)).getTrials();
        double success = ((Game.Section.Level) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(8).getLevelsList().get(Level6Count)).getSuccessfulTrials();

        double progressValue = (success / total) * 100;

        horizontal_ProgressBar.setProgress((int) progressValue);
        // The opening event carries game 5, section 9 and the one-based level number, so a
        // Level6Count of 0 is logged as level 1.
        AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), 5, 9, (Level6Count + 1));
    }
    //FUNCTIONS-------------------------------------------------------------------------------------
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the status and navigation bars using sticky immersive mode. onResume applies the
        // same flags again each time the fragment resumes.
        Window w = getActivity().getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        w.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));

        // The ViewModel is scoped to the activity, so the level index and game data are the ones
        // shared with the other fragments of that activity.
        graphicFractionViewModel = ViewModelProviders.of(getActivity()).get(GraphicFractionViewModel.class);

        // Must run before initView because it sets Level6Count, which RandomInit,
        // ShowPrimaryValueCheck and the slider setup all read.
        subscribeViewModel();

        initView(view);

        // Records the start as an int millisecond value together with its hours, minutes and
        // seconds. onSuccess and onFailed later subtract this seconds field from the matching end
        // field.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours((long) (mSession.getStartTime())));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes((long) (mSession.getStartTime())));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds((long) (mSession.getStartTime())));
    }

    private void subscribeViewModel() {
        // The level is read once and synchronously, so the ViewModel must already hold a level
        // value. This fragment observes no later level changes; a new value only takes effect
        // through a reload.
        Level6Count = graphicFractionViewModel.getLevel().getValue();
        // Both observers are tied to this fragment's lifecycle. Each update of the game list runs
        // onGameUpdated again to refresh the progress bar.
        graphicFractionViewModel.getGames().observe(this, this::onGameUpdated);
        graphicFractionViewModel.assignmentProgressSent.observe(this, this::assignmentProgressUpdated);
    }

    private void assignmentProgressUpdated(Boolean isDone) {
        // Stores the negation of isDone: a finished upload clears the flag and an unfinished one
        // sets it. onPause reads the flag to decide whether to store the assignment data again.
        CommonKeyValueStore.putBoolean("assignmentDone", !isDone);
    }

    private void onGameUpdated(List<Game> games) {
        // A teacher test game leaves the progress bar as it was set up.
        if (graphicFractionViewModel.getTeacherTestGame()) {
            return;
        }

        if (graphicFractionViewModel.getExercisesAssignment()) {
            // In assignment mode the bar shows completed exercises over the total, so 3 timestamps
            // with 10 exercises gives 30. An absent progress map or user entry throws
            // NullPointerException, which the catch below turns into 0 percent.
            int totalExercises = graphicFractionViewModel.getAssignmentData().getValue().getNumber_of_exercises();

            int progressAssignment;

            float progressValueAssignment;

            try {
                progressAssignment = graphicFractionViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size();
                progressValueAssignment = ((float) progressAssignment / totalExercises) * 100;
            } catch (NullPointerException e) {
                progressValueAssignment = 0;
            }

            horizontal_ProgressBar.setProgress((int) progressValueAssignment);

        } else {

            // Normal play uses the same trial ratio as onActivityCreated.
            double total = ((Game.Section.Level) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(8).getLevelsList().get(Level6Count)).getTrials();
            double success = ((Game.Section.Level) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(8).getLevelsList().get(Level6Count)).getSuccessfulTrials();

            double progressValue = (success / total) * 100;

            horizontal_ProgressBar.setProgress((int) progressValue);
        }
    }

    private void initView(View view){
        //-----------------------Init    -------------------------------
        //STATUS BAR HEIGHT
        int statusResourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A non-positive id means the system has no status bar height dimension, and
        // statusBarHeight stays 0.
        if (statusResourceId > 0){
            statusBarHeight = getResources().getDimensionPixelSize(statusResourceId);
        }

        PL = new PreviousList(); //Revert Previous
        // Static fields outlive this fragment instance, so the counters and cell lists left by a
        // previous level are reset here before any slider or grid code runs.
        ROWTRACOUNT = 0;
        GrayGrayRowList.clear();
        GrayRowList.clear();
        GrayRowGrayList.clear();
        GrayColumnList.clear();
        BList.clear();
        MList.clear();

        addUserColumns = 0;
        addUserRows = 0;
        SelectList.clear();
        Mustbe = 0;
        addUserColumns = 0;
        addUserRows = 0;
        SelectorBool = false;
        CheckBool = true;
        SelectedColor = ContextCompat.getColor(this.getContext() , R.color.SelectMagenta);
        // Draws new fractions into Nominator, Nominator2, denomii and denomii2. It must run before
        // the text setup below, which reads those fields.
        RandomInit();
        PlayCheck = true;
        SelectList.clear();
        // CalculateScreenSize, called next, fills ScreenHeight and ScreenWidth, which the slider
        // sizing later in this method and every ShowGrid depend on.
        trycount = 0;
        //-------------------------------------------------------------
        //------------------SCREEN SIZE--------------------------------
        CalculateScreenSize();
        //-------------------------------------------------------------
        //----------------INITIALIZE VIEWS-----------------------------
        Selector_1 = view.findViewById(R.id.Selected_1);
        animationView = view.findViewById(R.id.animation_view);
        Selector_2 = view.findViewById(R.id.Selected_2);
        Selector_1.setVisibility(View.INVISIBLE);
        Selector_2.setVisibility(View.INVISIBLE);
        SeekBarHori_1 = (SeekBar) view.findViewById(R.id.seekBarHorizontal_1);
        SeekBarHori_1_wrapper = (VerticalSeekBarWrapper) view.findViewById(R.id.SeekBarHori_1_wrapper);
        SeekBarHori_2 = (SeekBar) view.findViewById(R.id.seekBarHorizontal_2);
        SeekBarVer_1 = (SeekBar) view.findViewById(R.id.seekBarVertical_1);
        SeekBarVer_2 = (SeekBar) view.findViewById(R.id.seekBarVertical_2);
        horizontal_ProgressBar = view.findViewById(R.id.progressbar);
        horizontal_ProgressBar.setHeight(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());
        //Arrows
        Navibar = (RelativeLayout) view.findViewById(R.id.navibar);
        Star1 = (ImageView) view.findViewById(R.id.starImage1);
        Star2 = (ImageView) view.findViewById(R.id.starImage2);
        //-----------------------------------------------------
        Line1 = view.findViewById(R.id.Line1);

        ButtonUp = (ImageButton) view.findViewById(R.id.button2);
        RestartButton = (ImageButton) view.findViewById(R.id.restartButton);
        ButtonNext = (ImageButton) view.findViewById(R.id.button3);
        CheckResult =  (ImageButton) view.findViewById(R.id.ResultButton);
        grid = (GridView) view.findViewById(R.id.grid3);
        Denomi = (TextView) view.findViewById(R.id.TextDenominator);
        // Raw numbers are shown first. ShowPrimaryValueCheck below replaces them with localized
        // digits or decimals depending on the level, but leaves Denomi's plain text as it is on
        // levels 3 to 6.
        Denomi.setText(""+ denomii);
        Nomi = (TextView) view.findViewById(R.id.TextNominator);
        Nomi.setText(""+ Nominator);
        Denomi2 = (TextView) view.findViewById(R.id.TextDenominator2);
        Denomi2.setText(""+ denomii2);
        Nomi2 = (TextView) view.findViewById(R.id.TextNominator2);
        Nomi2.setText(""+ Nominator2);

        // The third fraction and its operator stay hidden until ShiftLeft reveals the result after
        // a correct check.
        Nomi3 = (TextView) view.findViewById(R.id.TextNominator3);
        Nomi3.setVisibility(View.INVISIBLE);
        Denomi3 = (TextView) view.findViewById(R.id.TextDenominator3);
        Denomi3.setVisibility(View.INVISIBLE);

        //----------Arrow texts
        TV_Hori1 = (TextView) view.findViewById(R.id.textViewhori1);
        TV_Hori2 = (TextView) view.findViewById(R.id.textViewhori2);
        TV_Ver1 = (TextView) view.findViewById(R.id.textViewver1);
        TV_Ver2 = (TextView) view.findViewById(R.id.textViewver2);
        this.view = (View) view.findViewById(R.id.Line1);
        view2 = (View) view.findViewById(R.id.Line2);
        view3 = (View) view.findViewById(R.id.Line3);
        view3.setVisibility(View.INVISIBLE);

        Operator = (TextView) view.findViewById(R.id.Operator);
        Operatore = (TextView) view.findViewById(R.id.operatore);
        Operatore.setVisibility(View.INVISIBLE);
        // Needs CheckResult and Navibar to be looked up already, because dark mode restyles both
        // of them.
        Check_DN_Mode();
        ShowPrimaryValueCheck();
        // Each fresh puzzle starts with a one-by-one grid.
        UserColumns = 1;
        UserRows = 1;
        ShowGrid(UserRows,UserColumns);

        //Inheritance///////
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Selector == 2) {

                } else {

                    if (Selector == 1) {

                    }

                }
                // On every tap this removes the border foregrounds from the cells, restores the
                // plain check icon after a cross, and lets InheritCheck read the tapped cell's
                // color on a two-cell grid.
                TurnSelectedNonRed();
                CheckResult.setImageResource(R.drawable.check);
                InheritCheck(position);
            }
        });


        CheckResult.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // After a success the tag is NEXT, so a second press acts as the Next button.
                if (CheckResult.getTag() != null && CheckResult.getTag().equals("NEXT")) {
                    ButtonNext.performClick();
                } else {


                    // Once the puzzle is solved PlayCheck is false, and further presses do nothing
                    // until the level reloads.
                    if (PlayCheck) {
                        if (CheckConditions()) {
                            // On success, onSuccess logs and stores progress first; the grid is
                            // then painted green and the equation shifted left to reveal the
                            // result.
                            onSuccess();

                            ButtonNext.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.winGreen));
                            PlayCheck = false;
                            CheckResult.setImageResource(R.drawable.greenforward);
                            CheckResult.setTag("NEXT");
                            TurnSelectedGreen();
                            ShiftLeft();
                        } else {
                            // Failures move trycount from 0 to 2. The first sets Star1 to star3,
                            // the second sets both stars to star3, and the third disables the
                            // check button and swaps in the reload and disabled-next icons.
                            // trycount then stays at 2 until initView runs again.
                            onFailed();

                            CheckResult.setImageResource(R.drawable.cross);
                            CheckResult.setTag("");
                            Star1.setBackgroundResource(R.drawable.star2);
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
            }
        });

        ButtonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // In a teacher test the button only leaves the screen.
                if (graphicFractionViewModel.getTeacherTestGame()) {
                    getActivity().onBackPressed();
                    return;
                }

                if (graphicFractionViewModel.getExercisesAssignment()) {

                    // Because PressCount is only set to 0 in this class, this test passes whenever
                    // the puzzle is solved. An unsolved puzzle triggers a restart after the third
                    // failure and a toast otherwise.
                    if (PressCount <= Nominator && !PlayCheck) {

                        wrontAttempts = 0;
                        restarts = 0;
                        reset();
                    } else {
                        if (trycount >= 2) {
                            RestartButton.performClick();

                        } else {
                            Toast.makeText(getContext() ,  "Complete the level first"  ,Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Refreshes the assignment progress bar after the action.
                    onGameUpdated(graphicFractionViewModel.getGames().getValue());

                } else {

                    //Session
                    mSession.setEndTime((int) System.currentTimeMillis());
                    mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours((long) (mSession.getEndTime())));
                    mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes((long) (mSession.getEndTime())));
                    mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds((long) (mSession.getEndTime())));

                    wrontAttempts = 0;
                    restarts = 0;

                    // The level advances only when the stored successful trials have reached the
                    // trial count; otherwise the same level is reloaded.
                    Game.Section.Level level = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(8).getLevelsList().get(Level6Count);
                    int levelCount = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(8).getLevelsList().size();
                    if (PlayCheck == false) {
                        if (level.getTrials() <= level.getSuccessfulTrials()) {
                            Level6Count++;

                            // The event is logged after the increment, so leaving index 0 logs
                            // level 2.
                            AnalyticsHelper.kEventLevelUp(getContext(),
                                    CommonKeyValueStore.getUserId(), CommonUtils.encodeLevelId(5, 9, (Level6Count + 1)),
                                    CommonUtils.getLocalTime());

                            // The clamp limit is the last index, so 7 levels leave Level6Count
                            // at 6.
                            if (Level6Count >= levelCount) {
                                Level6Count = levelCount - 1;
                            }

                            // Written back so that the reloaded view reads the new index in
                            // subscribeViewModel.
                            graphicFractionViewModel.setLevel(Level6Count);

                            reset();

                        } else {
                            reset();
                        }
                    } else {
                        // While unsolved, Next acts as restart after the third failure and
                        // otherwise only shows a toast.
                        if (trycount >= 2) {
                            RestartButton.performClick();

                        } else {
                            Toast.makeText(getContext(), "Complete the level first", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        ButtonUp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NavController navController = Navigation.findNavController(view);
                navController.navigateUp();
            }
        });

        RestartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Re-enables the check button that the third failure disabled, counts the restart
                // for analytics, and restores the two icons that the third failure swapped.
                CheckResult.setEnabled(true);
                restarts++;
                reset();
                RestartButton.setBackgroundResource(R.drawable.restart);
                ButtonNext.setBackgroundResource(R.drawable.forward);
            }
        });

        //----------------------Thumb Horizontal-----------------------------------------------------
        int UNIT6 = (ScreenHeight /3 / 10) - 5;
        // The slider unit comes from the screen height. At 1920 px the unit is 1920 / 3 / 10 - 5 =
        // 59, so the wrapper becomes 59 * 13 = 767 px tall.
        SeekBarHori_1_wrapper.getLayoutParams().height = (UNIT6 * 13);
        // Each thumb is a drawn bitmap that shows a count, and it is rebuilt on every progress
        // change.
        SeekBarHori_1.setThumb(getThumbH1(UserColumns));
        SeekBarHori_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Clears the press count and the selection, because any change of offset makes
                // earlier taps invalid.
                PressCount = 0;
                SelectList.clear();
                SeekBarHori_1.setThumb(getThumbH1(UserColumns));
                int Nominator = UserRows;
                /////////////////Calculates steps//////////////
                maxRows = UserRows * 2;
                int step = (100 / maxRows);
                int stepX[] = new int[maxRows];
                for (int i = 0; i < maxRows; i++){
                    stepX[i] = i * step;
                }
                int stepcount = 0;
                for (int i = 0; i < maxRows; i++){
                    if(progress>stepX[i]){
                        stepcount++;
                    }
                }
                // GetUserRows then runs in mode 1: it recomputes UserRows from SeekBarVer_2, turns
                // a negative offset into gray rows, and redraws the grid with the added rows.
                addUserRows = stepcount-UserRows;
                /////////////////////////////////////////////
                GetUserRows(SeekBarVer_2.getProgress(),1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        SeekBarHori_2.setThumb(getThumbH2(UserColumns));
        SeekBarHori_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progr, boolean fromUser) {

                // A new column count starts from zero offsets. The grid is redrawn plain, the
                // thumb is refreshed after UserColumns changes, and both offset sliders return to
                // the middle.
                addUserRows = 0;
                addUserColumns = 0;
                GetUserColumns(progr,0);
                SeekBarHori_2.setThumb(getThumbH2(UserColumns ));
                //RELOCATED
                SeekBarVer_1.setProgress(50);
                SeekBarHori_1.setProgress(50);
                BList.clear();
                MList.clear();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //----------------------Thumb Vertical-----------------------------------------------------
        int UNIT5 = (ScreenHeight /3 / 10) - 5;
        // Uses the same unit formula as the horizontal slider above.
        SeekBarVer_1.setThumb(getThumbV1(UserRows));
        SeekBarVer_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PressCount = 0;
                SelectList.clear();
                SeekBarVer_1.setThumb(getThumbV1(UserRows));
                /////////////////Calculates steps//////////////
                maxColumns = UserColumns * 2;
                int step = (100 / maxColumns);
                int stepX[] = new int[maxColumns];
                for (int i = 0; i < maxColumns; i++){
                    stepX[i] = i * step;
                }
                int stepcount = 0;
                for (int i = 0; i < maxColumns; i++){
                    if(progress>stepX[i]){
                        stepcount++;
                    }
                }
                addUserColumns = stepcount-UserColumns;
                /////////////////////////////////////////////
                GetUserColumns(SeekBarHori_2.getProgress(),1);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Sizes and offsets SeekBarVer_2 from the same unit. With a unit of 59 the width is 708
        // px, the start padding grows by 216, the end padding is 168, and the bar moves about 271
        // px right and 77 px down.
        SeekBarVer_2.getLayoutParams().width = (UNIT5 * 12);
        SeekBarVer_2.setPaddingRelative(SeekBarVer_2.getPaddingStart() + ((UNIT5*4) - 20), SeekBarVer_2.getPaddingTop(), UNIT5+UNIT5+50, SeekBarVer_2.getPaddingBottom());
        SeekBarVer_2.setX(SeekBarVer_2.getX() + (UNIT5 * (float) 4.6));
        SeekBarVer_2.setY(SeekBarVer_2.getY() + (UNIT5 * (float) 1.3));

        SeekBarVer_2.setThumb(getThumbV2(UserRows));
        SeekBarVer_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same reset pattern as SeekBarHori_2, applied to the row count.
                addUserRows = 0;
                addUserColumns = 0;
                GetUserRows(progress,0);
                SeekBarVer_2.setThumb(getThumbV2(UserRows));
                //RELOCATED
                SeekBarVer_1.setProgress(50);
                SeekBarHori_1.setProgress(50);
                BList.clear();
                MList.clear();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //-------------------------------------------------------------


        ////////////////Select Color Box/////
        Selector = 1;
        // Blue is the default selector. Tapping Selector_1 or Selector_2 switches Selector and
        // SelectedColor between blue and magenta and moves the outline between the two buttons.
        Selector_2.setBackground(null);
        Selector_1.setBackgroundResource(R.drawable.bounder);
        SelectedColor = ContextCompat.getColor(getContext() , R.color.selectBlue);

        Selector_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Selector = 1;
                Selector_1.setBackgroundResource(R.drawable.bounder);
                Selector_2.setBackground(null);
                SelectedColor = ContextCompat.getColor(getContext() , R.color.selectBlue);
            }
        });

        Selector_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Selector = 2;
                Selector_2.setBackgroundResource(R.drawable.bounder);
                Selector_1.setBackground(null);
                SelectedColor = ContextCompat.getColor(getContext() , R.color.SelectMagenta);
            }
        });
        ///////////////////////////////////////
    }

    /**
     * The selection is cleared before CommonUtils.reloadLevel receives this fragment.
     */
    private void reset() {
        SelectList.clear();
        CommonUtils.reloadLevel(this, this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // In assignment mode, if the flag is still set by onSuccess or by a false upload result,
        // the exercise data is stored when the fragment pauses and the flag is then cleared.
        if (graphicFractionViewModel.getExercisesAssignment() && CommonKeyValueStore.getBoolean("assignmentDone")) {
            graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
    }

    private void onSuccess() {
        // The success animation plays in every mode, before the teacher-test return.
        CommonUtils.animations(animationView, getActivity(), true);


        if (graphicFractionViewModel.getTeacherTestGame()) {
            return;
        }

        if (graphicFractionViewModel.getExercisesAssignment()) {

            ArrayList<Assignmentsdata> list = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);

            // Finds the current assignment in the locally stored list by its id. If it is absent,
            // index stays -1 and list.set below throws IndexOutOfBoundsException.
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAssignmentId().equals(graphicFractionViewModel.getAssignmentData().getValue().getAssignmentId())) {
                    index = i;
                    break;
                }
            }

            // Appends the current time in milliseconds under the username, creating the map or the
            // user's list when it is absent. The number of timestamps is the number of exercises
            // done.
            Map<String, List<String>> progressList = graphicFractionViewModel.getAssignmentData().getValue().getProgressList();
            if (progressList == null) {

                progressList = new HashMap<>();
                List<String> timestampList = new ArrayList<>();
                timestampList.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), timestampList);

            } else {
                if (progressList.get(CommonKeyValueStore.getUsername()) == null) {

                    List<String> timestampList = new ArrayList<>();
                    timestampList.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    progressList.put(CommonKeyValueStore.getUsername(), timestampList);
                } else {

                    List<String> timestampList = progressList.get(CommonKeyValueStore.getUsername());
                    timestampList.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }
            }

            // Writes the updated assignment back into the stored list and marks it done, so
            // onPause stores it if the fragment pauses before the count is reached.
            graphicFractionViewModel.getAssignmentData().getValue().setProgressList(progressList);

            list.set(index, graphicFractionViewModel.getAssignmentData().getValue());

            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, list);

            // Reaching the exercise count stores the data and leaves the screen. With 5 exercises
            // this fires on the fifth success only, because the test uses equality.
            if (list.get(index).getProgressList().get(CommonKeyValueStore.getUsername()).size() == list.get(index).getNumber_of_exercises()) {

                graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
                Navigation.findNavController(getView()).navigateUp();
            }

            // Assignment runs end here, so the level analytics and progress storage below are
            // skipped.
            wrontAttempts = 0;
            restarts = 0;
            return;
        }

        //Session
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours((long) (mSession.getEndTime())));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes((long) (mSession.getEndTime())));
        mSession.setEseconds((int)TimeUnit.MILLISECONDS.toSeconds((long) (mSession.getEndTime())));

        // The elapsed string is split from the elapsed seconds, so 90 seconds logs as 0:1:30.
        // The numerator and denominator
        // products are taken from the drawn fields, not from the displayed texts.
        AnalyticsHelper.logExerciseCompleted(getContext(), CommonUtils.encodeLevelId(5, 9, (Level6Count+1)),
                CommonKeyValueStore.getUserId(), graphicFractionViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(),
                CommonUtils.getDayOfWeek(),
                ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                "numerator: " + (Nominator * Nominator2) + ", denominator: " + (denomii * denomii2),
                null, null, null, null, null, null, null, wrontAttempts, restarts);

        // Stores progress for game 5, section 9 and the one-based level.
        graphicFractionViewModel.storeUserProgress(5, 9, (Level6Count + 1), graphicFractionViewModel.getUsername());
        // Restarts the session clock so that the next exercise is timed from now.
        mSession.initstartTimeSession(0, 0, 0, 0);
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours((long) (mSession.getStartTime())));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes((long) (mSession.getStartTime())));
        mSession.setSseconds((int)TimeUnit.MILLISECONDS.toSeconds((long) (mSession.getStartTime())));

        wrontAttempts = 0;
        restarts = 0;

        // A review is requested when the successful trials are a multiple of 40, such as 40 or 80,
        // and no review is recorded yet. A count of 0 also passes the modulo test.
        if (graphicFractionViewModel.getSuccessfulTrials() % 40 == 0) {
            if (!CommonKeyValueStore.getReview()) {
                new Review(getActivity(), getActivity()).getReviewInfo();
            }
        }
    }

    /**
     * Unlike onSuccess, this does not reset the start time, so the elapsed time of each failure
     * counts from the last success or from view creation.
     */
    private void onFailed() {
        //Session
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours((long) (mSession.getEndTime())));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes((long) (mSession.getEndTime())));
        mSession.setEseconds((int)TimeUnit.MILLISECONDS.toSeconds((long) (mSession.getEndTime())));

        // Incremented before logging, so the first failure is sent as 1.
        wrontAttempts++;

        // Numerators and denominators come from the on-screen texts joined by an asterisk. On
        // levels 3 and 4 the Nomi texts hold three-place decimals, while the hidden Denomi texts
        // keep the plain values set in initView.
        AnalyticsHelper.logExerciseFailed(getContext(),
                CommonUtils.encodeLevelId(5, 9, (Level6Count + 1)),
                CommonKeyValueStore.getUserId(), graphicFractionViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(),
                CommonUtils.getDayOfWeek(),
                ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                "numerator: " + Nomi.getText().toString() + "*" + Nomi2.getText().toString() + ", denominator: " + Denomi.getText().toString() + "*" + Denomi2.getText().toString(),
                null, null, null, null, null, null, null,
                wrontAttempts);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies the immersive flags from onViewCreated again on each resume.
        Window w = getActivity().getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    /**
     * Returns true to reject a draw when either current fraction equals exactly 1 or 2, or when x
     * and y match a pair returned by GetValuesNum and GetValuesDenum for indices 0 to 4. A
     * numerator is at most twice its denominator, so 4/4 and 8/4 are both rejected. The first two
     * tests read the fields rather than x and y, and an accepted draw stores x in nomiii.
     */
    public boolean CheckForRepeatedValues(int x, int y) {

        // Check if X/Y =1
        if (((float) Nominator/ (float)denomii == 1) || ((float)Nominator2/(float)denomii2 == 1)){
            return true;
        }
        // Check if X/Y =2
        if (((float) Nominator/(float)denomii) == 2 || ((float)Nominator2/(float)denomii2) == 2){
            return true;
        }
        // Check if this pair was one of the previous values
        for (int i = 0; i < 5; i++) {
            if (Globals.PL.GetValuesNum(i) == x && Globals.PL.GetValuesDenum(i) == y){
                return true;
            }
        }
        nomiii = x;
        return false;
    }
    /**
     * Chooses the denominator ranges for levels 0 to 6, draws through MinMaxRandom or RangeRandom,
     * and returns nomiii. Any other Level6Count returns 0 and leaves the fraction fields
     * unchanged.
     */
    public int RandomInit() {
        //For Each Level random different value
        int result = 0;
        if (Level6Count == 0) {
            // Level 0 draws both denominators from 2..4, level 1 from 5..7 and level 2 from 3..10.
            return MinMaxRandom(2, 4);
        }
        if (Level6Count == 1) {
            return MinMaxRandom(5, 7);
        }
        if (Level6Count == 2) {
            return MinMaxRandom(3, 10);
        }
        if (Level6Count == 3) {
            // From level 3 on, denominators come from fixed sets. Levels 4 to 6 share sets that
            // leave out 7, and the second set also leaves out 3.
            int[] r9 = new int[]{2, 4, 5, 10};
            int[] r10 = new int[]{2, 4, 5, 10};
            return RangeRandom(r9 , r10);
        }
        if (Level6Count == 4) {
            int[] r95 = new int[]{3, 4, 5, 6 , 8 , 9 , 10};
            int[] r105 = new int[]{4, 5, 6 , 8 , 9 , 10};
            return RangeRandom(r95 , r105);
        }
        if (Level6Count == 5) {
            int[] r95 = new int[]{3, 4, 5, 6 , 8 , 9 , 10};
            int[] r105 = new int[]{4, 5, 6 , 8 , 9 , 10};
            return RangeRandom(r95 , r105);
        }
        if (Level6Count == 6) {
            int[] r95 = new int[]{3, 4, 5, 6, 8, 9, 10};
            int[] r105 = new int[]{4, 5, 6, 8, 9, 10};
            return RangeRandom(r95, r105);
        }
        return result;
    }
    /**
     * Draws both denominators uniformly from min..max; for example min 2 and max 4 give nextInt(3)
     * + 2, which is 2, 3 or 4. Each numerator is then drawn from 1..2d.
     */
    public int MinMaxRandom(int min , int max){

        int max9 = max-min+1;
        int Rn = min, Rd = max;
        Rn = min + new Random().nextInt(max9);
        Rd = min + new Random().nextInt(max9);
        // Init X Y values
        denomii = Rn;
        denomii2 = Rd;

        Nominator =new Random().nextInt(((   ((denomii*2)-1)   +1) ))+1;
        Nominator2=new Random().nextInt(((   ((denomii2*2)-1)   +1) ))+1;

        // The previous pair saved under X and Y is only logged here.
        SharedPreferences meSSage = getActivity().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
        Log.e("VALCHECL" , "PRE X "+meSSage.getInt("X" , 0) + "     PRE Y "+meSSage.getInt("Y" , 0));
        // A rejected pair is drawn again by recursion, with no retry limit. The deeper call leaves
        // its values in the fields and in nomiii, and this frame returns that value.
        if (CheckForRepeatedValues(Nominator, denomii)){
            MinMaxRandom(min , max);
            return nomiii;
        } else {
            // An accepted pair is saved as X and Y and passed to AddValues with the integer
            // quotient, so 7/3 passes 2.
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE).edit();
            editor.putInt("X", Nominator);
            editor.putInt("Y", denomii);
            editor.apply();
            // Check ratio
            Globals.PL.AddValues(Nominator,denomii,Nominator/denomii);
        }
        return nomiii;
    }
    /**
     * Picks one denominator from each array by a uniform index, then draws the numerators and
     * handles repeats exactly as MinMaxRandom does.
     */
    public int RangeRandom(int[] N , int[] D){
        int Rn = new Random().nextInt(N.length);
        int Rd = new Random().nextInt(D.length);
        // Init X Y values
        int Rand9 = N[Rn];
        int Rand10 = D[Rd];
        denomii = Rand9;
        denomii2 = Rand10;

        Nominator =new Random().nextInt(((   ((denomii*2)-1)   +1) ))+1;
        Nominator2=new Random().nextInt(((   ((denomii2*2)-1)   +1) ))+1;

        SharedPreferences meSSage = getActivity().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
        Log.e("VALCHECL" , "PRE X "+meSSage.getInt("X" , 0) + "     PRE Y "+meSSage.getInt("Y" , 0));
        if (CheckForRepeatedValues(Nominator, denomii)){
            RangeRandom(N , D);
            return nomiii;
        } else {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE).edit();
            editor.putInt("X", Nominator);
            editor.putInt("Y", denomii);
            editor.apply();
            // Check ratio
            Globals.PL.AddValues(Nominator,denomii,Nominator/denomii);
        }
        return nomiii;
    }
    public void CalculateScreenSize(){
        // Stores the default display's pixel size in the static ScreenHeight and ScreenWidth,
        // which slider and grid sizing use.
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);                                                             // calculate screen size to create grid size/appearance
        double x = 0, y = 0;
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        ScreenHeight = heightPixels;
        ScreenWidth = widthPixels;
        x = Math.pow(heightPixels / dm.xdpi, 2);
        y = Math.pow(widthPixels / dm.xdpi, 2);
        double screenInches = Math.sqrt(x + y);
        screenInches = Math.round(screenInches * 10);
    }

    //BOXER -------------------------- ALL BOXER METHODS
    public boolean CheckPosition(int i){ // check position of the boxs
        // Add-if-absent on SelectList: returns true when i was added and false when it was already
        // there. CheckPositionM, AddInheritList, AddNonInheritList, CheckPositionB and the
        // gray-list and B/M-list helpers below follow the same pattern on their own lists.
        if(SelectList.isEmpty()){
            SelectList.add(i);
            return true;
        } else {
            int m = 0;

            for (int v : SelectList) {
                if (v == i) {
                    m = 1;
                    return false;
                }
            }
            if (m == 0) {
                SelectList.add(i);
                return true;
            }
        }
        return false;
    }
    /**
     * Works like CheckPosition on InheritList, but also sets Mustbe to 1 when it adds the first
     * entry.
     */
    public boolean CheckPositionM(int i){ // check position of the boxs
        if(InheritList.isEmpty()){
            InheritList.add(i);
            Mustbe = 1;
            return true;
        } else {
            int m = 0;

            for (int v : InheritList) {
                if (v == i) {
                    m = 1;
                    return false;
                }
            }
            if (m == 0) {
                InheritList.add(i);
                return true;
            }
        }
        return false;
    }
    public boolean AddInheritList(int i){
        if(InheritList.isEmpty()){
            InheritList.add(i);
            return true;
        } else {
            int m = 0;

            for (int v : InheritList) {
                if (v == i) {
                    m = 1;
                    return false;
                }
            }
            if (m == 0) {
                InheritList.add(i);
                return true;
            }
        }
        return false;
    }
    public boolean AddNonInheritList(int i){
        if(NonInheritList.isEmpty()){
            NonInheritList.add(i);
            return true;
        } else {
            int m = 0;

            for (int v : NonInheritList) {
                if (v == i) {
                    m = 1;
                    return false;
                }
            }
            if (m == 0) {
                NonInheritList.add(i);
                return true;
            }
        }
        return false;
    }

    public boolean CheckPositionB(int i){ // check position of the boxs
        if(NonInheritList.isEmpty()){
            NonInheritList.add(i);
            return true;
        } else {
            int m = 0;

            for (int v : NonInheritList) {
                if (v == i) {
                    m = 1;
                    return false;
                }
            }
            if (m == 0) {
                NonInheritList.add(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the border foreground on each selected cell, found by its position tag. A position
     * that is not in the current grid gives a null view and a NullPointerException.
     */
    public void TurnSelectedRed(Adapter adapter){
        for(int i: SelectList)
        {
            ImageView boxI = (ImageView) grid.findViewWithTag(i);
            boxI.setForeground(getContext().getResources().getDrawable(R.drawable.border));
        }
    }
    /**
     * After a win, recolors every cell by its current filter: translucent blue, translucent
     * magenta and merge cells turn green, default cells get the win tint, and other cells stay as
     * they are. PorterDuffColorFilter equality compares color and mode, so the freshly built
     * filters match the ones on the cells. Each cell must carry its position as its tag.
     */
    public void TurnSelectedGreen(){

        Adapter adapter = grid.getAdapter();

        for(int i = 0; i<adapter.getCount(); i++ ) {
            ImageView ib = (ImageView) grid.findViewWithTag(i);
            ColorFilter colorFilter = ib.getColorFilter();
            PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlueT), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter magenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagentaT), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter merge = new PorterDuffColorFilter(getContext().getColor(R.color.MergeColor), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter White = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter green = new PorterDuffColorFilter(getContext().getColor(R.color.winGreen), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter WhiteNot = new PorterDuffColorFilter(getContext().getColor(R.color.WinTFColor), PorterDuff.Mode.SRC_ATOP);
            if (colorFilter != null) {

                if (colorFilter.equals(blue)) {
                    ib.setColorFilter(green);
                }
                if (colorFilter.equals(magenta)) {
                    ib.setColorFilter(green);
                }
                if (colorFilter.equals(merge)) {
                    ib.setColorFilter(green);
                }
                if (colorFilter.equals(White)) {
                    ib.setColorFilter(WhiteNot);
                }
            }

        }
    }

    /**
     * Clears the border foregrounds on cells 0..Grid_Size-1, using the size set by the last
     * ShowGrid.
     */
    public void TurnSelectedNonRed(){
        for(int i = 0; i< Grid_Size;i++)
        {
                ImageView boxI = (ImageView) grid.findViewWithTag(i);
                if(boxI.getForeground() != null)
                boxI.setForeground(null);

        }
    }
    /**
     * Levels 0 to 2 show both fractions as localized integers.
     */
    public void ShowPrimaryValueCheck(){
        if (Level6Count == 0) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));
            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));
        }
        if (Level6Count == 1) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));
            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));
        }
        if (Level6Count == 2) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));
            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));
        }
        // Levels 3 and 4 show both fractions as decimals cut, not rounded, to three places: 2/3
        // gives 0.6666, then 666, then 0.666, printed as 0.666. The selectors, numerators and
        // operator move to a 340 px top margin, and the bars and denominators are hidden.
        if (Level6Count == 3||Level6Count == 4) {
            float Ratio = 0;
            float Ratio2 = 0;
            Ratio =(float) Nominator/(float)denomii;
            Ratio2 =(float) Nominator2/(float)denomii2;
            int tempRatio = (int)(Ratio*1000);
            int tempRatio2 = (int)(Ratio2*1000);
            Ratio = (float)tempRatio/1000;
            Ratio2 = (float)tempRatio2/1000;
            DecimalFormat decimalFormat = new DecimalFormat("0.000");
            int Navi  = 45;

            // The margins shrink by 45 from their current values, so this layout change relies on
            // running once per view.
            RelativeLayout.LayoutParams paramibar2 = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            paramibar2.topMargin = (int) (340);
            paramibar2.height =  160;
            paramibar2.setMarginStart(paramibar2.getMarginStart()-Navi);
            paramibar2.setMarginEnd(paramibar2.getMarginEnd()-Navi);

            Selector_2.setLayoutParams(paramibar2);

            RelativeLayout.LayoutParams paramibar3 = (RelativeLayout.LayoutParams) Selector_1.getLayoutParams();
            paramibar3.topMargin = (int) (340);
            paramibar3.height =  160;
            paramibar3.setMarginStart(paramibar3.getMarginStart()-Navi);
            paramibar3.setMarginEnd(paramibar3.getMarginEnd()-Navi);

            Selector_1.setLayoutParams(paramibar3);

            RelativeLayout.LayoutParams paramibara7 = (RelativeLayout.LayoutParams) Nomi.getLayoutParams();
            paramibara7.topMargin = (int) (340);
            Nomi.setLayoutParams(paramibara7);

            RelativeLayout.LayoutParams paramibara8 = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            paramibara8.topMargin = (int) (340);
            Nomi2.setLayoutParams(paramibara8);

            RelativeLayout.LayoutParams paramibara9 = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            paramibara9.topMargin = (int) (340);
            Operator.setLayoutParams(paramibara9);

            Operator.setTextSize(40);
            Nomi.setTextSize(40);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicFloat(decimalFormat.format(Ratio)));
            Nomi2.setText(convertToArabicFloat(decimalFormat.format(Ratio2)));

            view.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        }
        // Levels 5 and 6 keep the first fraction as a numerator over a denominator, with a larger
        // numerator, and show only the second fraction as a cut decimal.
        if (Level6Count == 5) {
            float Ratio2 = 0;
            Ratio2 =(float) Nominator2/(float)denomii2;
            int tempRatio2 = (int)(Ratio2*1000);
            Ratio2 = (float)tempRatio2/1000;
            DecimalFormat decimalFormat = new DecimalFormat("0.000");
            int Navi  = 45;

            RelativeLayout.LayoutParams paramibar2 = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            paramibar2.topMargin = (int) (340);
            paramibar2.height =  160;
            paramibar2.setMarginStart(paramibar2.getMarginStart()-Navi);
            paramibar2.setMarginEnd(paramibar2.getMarginEnd()-Navi);

            Selector_2.setLayoutParams(paramibar2);


            RelativeLayout.LayoutParams paramibara8 = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            paramibara8.topMargin = (int) (340);
            Nomi2.setLayoutParams(paramibara8);

            RelativeLayout.LayoutParams paramibara9 = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            paramibara9.topMargin = (int) (340);
            Operator.setLayoutParams(paramibara9);

            Operator.setTextSize(40);
            Nomi.setTextSize(60);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicFloat(decimalFormat.format(Ratio2)));

            view2.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        }
        if (Level6Count == 6) {
            float Ratio2 = 0;
            Ratio2 =(float) Nominator2/(float)denomii2;
            int tempRatio2 = (int)(Ratio2*1000);
            Ratio2 = (float)tempRatio2/1000;
            DecimalFormat decimalFormat = new DecimalFormat("0.000");
            int Navi  = 45;

            RelativeLayout.LayoutParams paramibar2 = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            paramibar2.topMargin = (int) (340);
            paramibar2.height =  160;
            paramibar2.setMarginStart(paramibar2.getMarginStart()-Navi);
            paramibar2.setMarginEnd(paramibar2.getMarginEnd()-Navi);

            Selector_2.setLayoutParams(paramibar2);


            RelativeLayout.LayoutParams paramibara8 = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            paramibara8.topMargin = (int) (340);
            Nomi2.setLayoutParams(paramibara8);

            RelativeLayout.LayoutParams paramibara9 = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            paramibara9.topMargin = (int) (340);
            Operator.setLayoutParams(paramibara9);

            Operator.setTextSize(40);
            Nomi.setTextSize(60);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicFloat(decimalFormat.format(Ratio2)));

            view2.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        }
    }
    //check number selected for x/y
    public void GetUserColumns(int ProgressValue , int Mode){
        // Maps slider progress to a column count: 0 gives 1, 1..54 gives 2, 56..65 gives 3, and so
        // on up to 100, which gives 10. 88 to 97, apart from 89 and 91, give 9. The boundary
        // values 55, 66, 75, 80, 83, 85, 87, 89, 91, 98 and 99 match no branch and keep the
        // previous count.
        int prog = ProgressValue;

        if(prog == 0)
            UserColumns = 1;
        else if  (prog> 0 && prog <55) {
            UserColumns = 2;
        }
        else if(prog >55 && prog < 66){
            UserColumns = 3;
        }else if(prog > 66 && prog <75){
            UserColumns = 4;
        }else if(prog > 75 && prog < 80){
            UserColumns = 5;
        }else if(prog > 80 && prog < 83){
            UserColumns = 6;
        }else if(prog > 83 && prog <85){
            UserColumns = 7;
        }else if(prog > 85 && prog < 87){
            UserColumns = 8;
        }else if(prog > 87 && prog <89){
            UserColumns = 9;
        }else if(prog > 89 && prog <91){
            UserColumns = 9;
        }else if(prog > 91 && prog <98){
            UserColumns = 9;
        }else if(prog > 99 && prog <=100){
            UserColumns = 10;
        }

        // Any column change throws away the row and column toggles, the tapped selection and the
        // inheritance list.
        RowList.clear();
        ColumnList.clear();
        Adapter adapter = grid.getAdapter();
        int UserRowsTemp = UserRows;
        SelectList.clear();
        InheritList.clear();

        Mustbe = 0;

        for (int i = 0; i < Nominator2; i++){
            for (int j = 0; j < UserRowsTemp; j++){
            }
        }
        if(CheckMatch()){
            PrintBlist();
            PrintMlist();
        }
        // Mode 0 draws UserRows by UserColumns with no offsets. Mode 1 applies the offsets: a
        // negative column offset becomes that many gray columns and adds nothing to the drawn
        // width, and a positive one adds magenta columns. Example: -2 marks columns 0 and 1 gray
        // and draws UserColumns wide, while +1 marks column 0 magenta and draws UserColumns + 1
        // wide.
        if(Mode == 0){
            ShowGrid(UserRows,UserColumns);
        } else {

            // keeps the negative column count for the gray boxes, 0 otherwise
            int addUserColumnsTemp = addUserColumns;

            if(addUserColumns<0){
                addUserColumns = 0;
            } else {
                addUserColumnsTemp = 0;
            }
            if(addUserRows<0){
                addUserRows = 0;
            }
            // The lists are built before ShowGrid, so their helpers read grid.getCount() and
            // getNumColumns() from the adapter that is still installed, which is the grid as it
            // was before this redraw. TurnTTBoxRow reuses the gray row count from the last row
            // change.
            TurnTBoxColumn(addUserColumnsTemp);
            TurnTTBoxRow();
            SelectMagBoxes(addUserColumns);
            SelectBlueBoxes(addUserRows);
            ShowGrid(UserRows + addUserRows, UserColumns + addUserColumns);
        }

    }
    //check number selected for y/x
    public void GetUserRows(int ProgressValue , int Mode){
        // Uses the same progress buckets as GetUserColumns, applied to UserRows.
        int prog = ProgressValue;

        if(prog == 0)
            UserRows = 1;
        else if  (prog> 0 && prog <55) {
            UserRows = 2;
        }
        else if(prog >55 && prog < 66){
            UserRows = 3;
        }else if(prog > 66 && prog <75){
            UserRows = 4;
        }else if(prog > 75 && prog < 80){
            UserRows = 5;
        }else if(prog > 80 && prog < 83){
            UserRows = 6;
        }else if(prog > 83 && prog <85){
            UserRows = 7;
        }else if(prog > 85 && prog < 87){
            UserRows = 8;
        }else if(prog > 87 && prog <89){
            UserRows = 9;
        }else if(prog > 89 && prog <91){
            UserRows = 9;
        }else if(prog > 91 && prog <98){
            UserRows = 9;
        }else if(prog > 99 && prog <=100){
            UserRows = 10;
        }
        GrayRowGrayList.clear();

        // Mode 1 keeps a negative row offset in addUserRowsTemp for TurnTBoxRow and draws no extra
        // rows for it, while a positive offset adds blue rows. A row change rebuilds the gray rows
        // but not the gray columns.
        if(Mode == 0){
            ShowGrid(UserRows,UserColumns);
        } else {

            // keeps the negative row count for the gray boxes, 0 otherwise
            int addUserRowsTemp = 0;
            if(addUserColumns<0){
                addUserColumns = 0;
            }
            if(addUserRows<0){
                addUserRowsTemp = addUserRows;
                addUserRows = 0;
            }
            TurnTBoxRow(addUserRowsTemp);
            SelectMagBoxes(addUserColumns);
            SelectBlueBoxes(addUserRows);
            ShowGrid(UserRows + addUserRows, UserColumns + addUserColumns);
        }

    }
    // get selected rows and color them to Blue ///////////
    public void SelectBlueBoxes(int Selected){
        // Adds the cells of rows 0..Selected-1 to BList, so a Selected of 0 or less leaves the
        // list empty.
        BList.clear();
        int S = Selected;
        for(int i = 0; i < S; i++){
            SetSelectedRow(i);
        }
    }
///////////////////////////////////////////
    // get selected columns and color them  to Magenta ///////////
    public void SelectMagBoxes(int Selected){
        // Adds the cells of columns 0..Selected-1 to MList.
        MList.clear();
        for(int i = 0; i < Selected; i++){
                SetSelectedColumn(i);
        }

    }
///////////////////////////////////////////

  //Turn non TALL & TOTALL SELLECTED (NEGATIVE) --> T Magenta
  public void TurnTBoxColumn(int Col){
      // Uses the absolute count, so -2 and 2 both mark columns 0 and 1 gray.
      int T = Col;
      T = Math.abs(T);
      GrayColumnList.clear();
        for(int i = 0 ; i < T ; i++){
            DeSetSelectedColumn(i);
        }
    }
    //Turn non TALL & TOTALL SELLECTED (NEGATIVE) --> T Blue
    public void TurnTBoxRow(int Col){
        // GrayGrayRowList receives the count itself, so for 2 gray rows it holds [2]. The cells of
        // rows 0..T-1 then go into GrayRowList, and T is kept in ROWTRACOUNT.
        int T = Col;
        T = Math.abs(T);
        GrayGrayRowList.clear();
        ROWTRACOUNT = T;
        CheckGrayGrayRowList( T);
        GrayRowList.clear();
        for(int i = 0 ; i < T ; i++){
            DeSetSelectedRow(i);
        }
    }
    //Turn non TALL & TOTALL SELLECTED (NEGATIVE) --> T Blue
    public void TurnTTBoxRow(){
        // Redoes the gray rows counted by the last TurnTBoxRow, writing through DeDeSelectedRow
        // into GrayRowGrayList.
        for(int i = 0 ; i < ROWTRACOUNT; i++){
            DeDeSelectedRow(i);
        }
    }
    //SHOW THE GRID --------------------------------------------
    public void ShowGrid(int x , int y){
        // Draws a grid of x rows and y columns: a new CustomGridLevel_62 adapter with a square
        // drawable for each cell, level 0 and no inheritance list, after which the grid is sized
        // and the sliders realigned to it.
        ColumnNumber = y;
        SecondMul = x;

        Grid_Size = x*y;
        int[] imageID = new int[Grid_Size];

        for(int i = 0 ; i< Grid_Size;i++){
            // COPY FROM CELL CREATION
            imageID[i] = R.drawable.square;
        }

        imageId = imageID;

        //Creates Adapter

        CustomGridLevel_62 g6 = new CustomGridLevel_62(getContext() , imageId , 0 ,  SelectList, null);
        grid.setAdapter(g6);
        grid.setNumColumns(ColumnNumber);
        int H = Grid_Size/ColumnNumber;
        //RELOCATE VERTICAL

        try {
        // The try block catches anything thrown during sizing, such as division by zero when
        // ScreenWidth is 0 or a failed layout-params cast, and the rest of the sizing is then
        // skipped.
        int UNITTEMP = (addUserColumns + 1) * (ScreenHeight/ScreenWidth )* (ScreenWidth / 3) / 2;
        // Height budget: a quarter of the screen height minus 40, lowered to 400 when it is above
        // 450, with UNIT55 set to a sixth of the height. At 1920 px UNITVER2 is 440 and UNIT55 is
        // 320, so SeekBarVer_1 becomes 720 wide; at 2400 px both become 400.
        int UNITVER2 = (ScreenHeight / 2) / 2 - 40;

        int UNIT55 = ScreenHeight / 6 - (0) - (0);
        RelativeLayout.LayoutParams paramsizer = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        // -2 is WRAP_CONTENT, so the grid's height follows its rows.
        paramsizer.height = -2;
        if(UNITVER2 > 450){
            UNITVER2 = 400;
        }

        if(UNIT55 < UNITVER2){
            SeekBarVer_1.getLayoutParams().width = (UNIT55 *2  ) + (UNIT55/4);
        } else {
            UNIT55 = UNITVER2;
        }

        // Centers an area 2 * UNIT55 wide: on a 1080 px screen with a UNIT55 of 320 the end margin
        // is 220 px minus 2 dp. The slider margins below are derived from it in dp.
        paramsizer.setMarginEnd( ((ScreenWidth-(UNIT55*2) )/ 2) - CommonUtils.dpToPx(2, getContext()) );

        RelativeLayout.LayoutParams paramsizerBar5 = (RelativeLayout.LayoutParams) SeekBarHori_2.getLayoutParams();
        int UNITpama5 =  CommonUtils.pxToDp(paramsizer.getMarginEnd(), getContext()) - 18;
        paramsizerBar5.setMarginEnd(CommonUtils.dpToPx(UNITpama5, getContext()));
        SeekBarHori_2.setLayoutParams(paramsizerBar5);

        RelativeLayout.LayoutParams paramsizerBar6 = (RelativeLayout.LayoutParams) SeekBarVer_1.getLayoutParams();
        int UNITpama6 =  CommonUtils.pxToDp(paramsizer.getMarginEnd(), getContext()) +  5;
        paramsizerBar6.setMarginEnd(CommonUtils.dpToPx(UNITpama6, getContext()));
        SeekBarVer_1.setLayoutParams(paramsizerBar6);

        RelativeLayout.LayoutParams paramsizerBar7 = (RelativeLayout.LayoutParams) SeekBarHori_1_wrapper.getLayoutParams();
        int UNITpama7 =  CommonUtils.pxToDp(paramsizer.getMarginEnd(), getContext());
        paramsizerBar7.setMarginEnd(CommonUtils.dpToPx(UNITpama7, getContext()));
        SeekBarHori_1_wrapper.setLayoutParams(paramsizerBar7);

        RelativeLayout.LayoutParams paramsizerBar8 = (RelativeLayout.LayoutParams) SeekBarVer_2.getLayoutParams();
        int UNITpama8 =  CommonUtils.pxToDp(paramsizer.getMarginEnd(), getContext()) - 50  ;
        paramsizerBar8.setMarginEnd(CommonUtils.dpToPx(Math.abs(UNITpama8) , getContext()));
        SeekBarVer_1.setLayoutParams(paramsizerBar6);

            // Widens the grid for added columns so that each column keeps the base width: a base
            // of 4 with 2 added turns 320 into 480, and a one-column base with one added doubles
            // it. Adding more columns than the base count leaves the width unchanged.
            if((ColumnNumber - addUserColumns) == 1){
                if(addUserColumns == 1){
                 UNIT55 =  UNIT55 * 2;
                }
            }else if((ColumnNumber - addUserColumns)>=2 && (ColumnNumber - addUserColumns)<=10) {
                if (addUserColumns <= (ColumnNumber - addUserColumns)){
                    int Percent = (UNIT55 * (addUserColumns))/(ColumnNumber - addUserColumns);
                    UNIT55 += Percent;
                }
            }

        paramsizer.width = UNIT55 ;
       grid.setLayoutParams(paramsizer);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //SHOW THE GRID --------------------------------------------
    public void ShowGridInherit(int x , int y ,  int Level){
        // Builds the grid like ShowGrid, passing the given level and InheritList to the adapter,
        // but only resets the height to wrap content and does no width or slider sizing.
        ColumnNumber = y;
        SecondMul = x;

        Grid_Size = x*y;
        int[] imageID = new int[Grid_Size];

        for(int i = 0 ; i< Grid_Size;i++){
            // COPY FROM CELL CREATION
            imageID[i] = R.drawable.square;
        }

        imageId = imageID;

        //Creates Adapter

        CustomGridLevel_62 g6 = new CustomGridLevel_62(getContext() , imageId , Level ,  SelectList , InheritList);
        grid.setAdapter(g6);
        grid.setNumColumns(ColumnNumber);

        RelativeLayout.LayoutParams paramsizer = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        paramsizer.height = -2;
        grid.setLayoutParams(paramsizer);
    }

    //check if selected x/y is equal to our expected result
    public boolean CheckMatch(){

        // True when the drawn row and column counts equal the first and second denominators, for
        // example 3 by 4 for thirds times quarters.
        if(UserRows == denomii && UserColumns == denomii2){
           return true;
        }

        return false;
    }

    public void PrintBlist(){
        for(int i = 0; i<BList.size();i++){
        }

    }
    public void PrintMlist(){
        for(int i = 0; i<MList.size();i++){
        }

    }
    /**
     * In Arabic mode, replaces each ASCII digit with its Arabic-Indic form, so 12 becomes ١٢.
     * Otherwise each digit is replaced by itself and the decimal string comes back unchanged.
     */
    public String convertToArabicInt(int value) {
        if (CommonKeyValueStore.isArabicLanguage()) {
            return String.valueOf(value).replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣").replaceAll("4", "٤")
                    .replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨").replaceAll("9", "٩")
                    .replaceAll("0", "٠");
        } else {
            return String.valueOf(value).replaceAll("1", "1").replaceAll("2", "2").replaceAll("3", "3").replaceAll("4", "4")
                    .replaceAll("5", "5").replaceAll("6", "6").replaceAll("7", "7").replaceAll("8", "8").replaceAll("9", "9")
                    .replaceAll("0", "0");
        }
    }

    /**
     * Applies the same digit swap to an already formatted string. The decimal point and any other
     * characters pass through, so 0.500 keeps its point.
     */
    public String convertToArabicFloat(String value) {
        if (CommonKeyValueStore.isArabicLanguage()) {
            return String.valueOf(value).replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣").replaceAll("4", "٤")
                    .replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨").replaceAll("9", "٩")
                    .replaceAll("0", "٠");
        } else {
            return String.valueOf(value).replaceAll("1", "1").replaceAll("2", "2").replaceAll("3", "3").replaceAll("4", "4")
                    .replaceAll("5", "5").replaceAll("6", "6").replaceAll("7", "7").replaceAll("8", "8").replaceAll("9", "9")
                    .replaceAll("0", "0");
        }
    }

    //CHANGE UI OF GRID DAY/DARK
    public void Check_DN_Mode(){
        // Makes the rl3 container fill its parent and sets the light or dark bordered background.
        // Padding is zeroed afterwards because setting a background drawable can apply that
        // drawable's padding. Dark mode also recolors the navigation bar and the check button.
        RelativeLayout rl2 = (RelativeLayout) getView().findViewById(R.id.rl3);
        rl2.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.MATCH_PARENT));
        if (CommonKeyValueStore.getUserMode()) {
            rl2.setBackground(getResources().getDrawable(R.drawable.background_border_dark));
            Navibar.setBackgroundColor(Color.parseColor("#262626"));
            CheckResult.setBackground(getContext().getDrawable(R.drawable.darkcheck));
        }else{
            rl2.setBackground(getResources().getDrawable(R.drawable.background_border));
        }
        rl2.setPadding(0, 0, 0, 0);
    }

    //MERGE 2 GRIDS
    public void InheritCheck(int PositionSelected){
        // Acts only on a two-cell grid when cell 1 is tapped. An opaque blue filter sets
        // InheritColor to 1 and opaque magenta sets it to 2, both setting SelectorBool; any other
        // filter clears SelectorBool, and no filter changes nothing.
        if(grid.getAdapter().getCount() == 2) {
            if (PositionSelected == 1) {
                ImageView ib = (ImageView) grid.findViewWithTag(1);
                ColorFilter colorFilter = ib.getColorFilter();
                // These are the opaque colors, not the translucent ones that CheckGrid counts.
                PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter magenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
                if (colorFilter != null) {
                    if (colorFilter.equals(blue)) {
                        InheritColor = 1;
                        SelectorBool = true;
                    } else if (colorFilter.equals(magenta)) {
                        InheritColor = 2;
                        SelectorBool = true;
                    } else SelectorBool = false;
                }
            }
        }
    }

    /**
     * Walks the right half of x columns, from column x down to column q + 1, where q is x / 2
     * rounded up, across y rows, using the index (i + x * j) - 1. For x 4 and y 2, q is 2 and the
     * indices are 3, 7, 2 and 6. Each index that is new to InheritList is also added to SelectList
     * and counted in Mustbe.
     */
    public void ShowInheritGridParent(int x , int y){

        int q = x/2;
        if(x%2 != 0){
          q = q + 1;
        }
            for (int i = x; i > q; i--) {
                for (int j = 0; j < y; j++) {
                    int index = (i + x * j) - 1;
                    if (CheckInheritPosition(index)) {
                        SelectList.add(index);
                        Mustbe++;
                    }
                }
            }
    }
    //take selected cell and get the row of the selected cell
    public int GetSelectedRow(int Index){
        // Counts how many column-width boundaries the index reaches, which equals Index /
        // numColumns. With 3 columns, index 7 reaches 3 and 6, so RowNumber climbs to 3, and the
        // final decrement gives row 2.
        int CurrentIndex = Index;
        int RowNumber = 0;
        int Card = grid.getNumColumns();
        int GridSize = grid.getCount();

        //Check for row
         RowNumber = 1;
        for (int j = 0; j <GridSize; j++ ){
            if(CurrentIndex >= Card){
                Card += grid.getNumColumns();
                RowNumber ++;
            }
       }
        RowNumber--;
        return RowNumber;
    }
    //take selected cell and get the column of the selected cell
    public int GetSelectedColumn(int Index){
        // Finds the column by walking down each column's cells over the current rows, using the
        // width UserColumns + addUserColumns. Width 3 over 2 rows puts index 4 in column 1. An
        // index that is not found returns 0.
        int CurrentIndex = Index;
        int ColNumber = 0;
        int GridSize = grid.getCount();

        int PreviousIn = 0;
        int NewIn = 0;

        PreviousIn = CurrentIndex;
        int R = GridSize/grid.getNumColumns();
        for (int j = 0; j <UserColumns + addUserColumns; j++ ) {
            NewIn = j;
            for (int i = 0; i < R; i++) {
                if (NewIn == PreviousIn) {
                    return j;
                } else {
                    NewIn += UserColumns + addUserColumns;
                }
            }


        }
         return ColNumber;
    }
    //the corresponding row to the selected one and add it in the list
    public void SetSelectedRow(int row){

        // Adds the cells of row r to BList by counting cells row by row with the current column
        // count, so with 3 columns row 1 adds 3, 4 and 5.
        int r = row;
        int GridSize = grid.getCount();

        int k = 0; int z = 0;
        for (int i = 0; i <GridSize; i++ ) {
            for (int j = 0; j <grid.getNumColumns(); j++) {


                if(k==r){

                    AddToBlist(     z);

                }
                z++;
            }
            k++;
        }
    }

    //the corresponding column to the selected one and add it in the list
    public void SetSelectedColumn(int Column){
        // Toggles Column in ColumnList, then adds the column's cell in each current row to MList
        // using the new width. Width 4 over 2 rows puts column 0 at cells 0 and 4.
        int cnew = Column;
        CheckColumnList(cnew);
        int GridSize = grid.getCount();

        int R = GridSize/grid.getNumColumns();

        for (int i = 0; i <R; i++){
            //Safe Add
                cnew = (UserColumns + addUserColumns) * i + Column;

            AddToMlist(cnew);
        }

    }

    //Deselect the corresponding & TAll column to the selected one and add it in the list
    public void DeSetSelectedColumn(int Column){
        // Adds the column's cell to GrayColumnList for ten more rows than the current grid has,
        // which covers grids up to ten rows taller. Width 3 over 2 rows marks 0, 3, ..., 33.
        int cnew =Column;
        int GridSize = grid.getCount();

        int R = GridSize/grid.getNumColumns();

        for (int i = 0; i <R+10; i++){
            //Safe Add
            cnew = (UserColumns + addUserColumns) * i + Column;

            CheckGrayColumnList(cnew);
        }

    }

    //the corresponding row to the selected one and DESELECT the one above and bellow and add it in the list
    public void DeSetSelectedRow(int row){

        // Adds the cells of row r in the current grid to GrayRowList, counting cells the same way
        // SetSelectedRow does.
        int r = row;
        int GridSize = grid.getCount();

        int k = 0; int z = 0;
        for (int i = 0; i <GridSize; i++ ) {
            for (int j1 = 0; j1 <grid.getNumColumns(); j1++) {


                if(k==r){

                  CheckGrayRowList(     z);

                }
                z++;
            }
            k++;
        }
    }
    //the corresponding row to the selected one and DESELECT the one above and bellow and add it in the list
    public void DeDeSelectedRow(int row){

        // Clears GrayRowGrayList before adding the cells of row r to it.
        GrayRowGrayList.clear();
        int r = row;
        int GridSize = grid.getCount();

        int k = 0; int z = 0;
        for (int i = 0; i <GridSize; i++ ) {
            for (int j1 = 0; j1 <grid.getNumColumns(); j1++) {


                if(k==r){

                    GrayCheckGrayRowList(     z);

                }
                z++;
            }
            k++;
        }
    }

    public boolean CheckGrayColumnList(int column){
        if(GrayColumnList.isEmpty()){
            GrayColumnList.add(column);
            return true;
        } else {
            int m = 0;

            for (int v : GrayColumnList) {
                if (v == column) {
                    m = 1;
                    return false;
                }
            }
            if (m == 0) {
                GrayColumnList.add( column);
                return true;
            }
        }
        return false;
    }
    public boolean CheckGrayGrayRowList(int row){
        if(GrayGrayRowList.isEmpty()){
            GrayGrayRowList.add(row);
            return true;
        } else {
            int m = 0;

            for (int v : GrayGrayRowList) {
                if (v == row) {
                    m = 1;
                    return false;
                }
            }
            if (m == 0) {
                GrayGrayRowList.add( row);
                return true;
            }
        }
        return false;
    }
    public boolean CheckGrayRowList(int row){
        if(GrayRowList.isEmpty()){
            GrayRowList.add(row);
            return true;
        } else {
            int m = 0;

            for (int v : GrayRowList) {
                if (v == row) {
                    m = 1;
                    return false;
                }
            }
            if (m == 0) {
                GrayRowList.add( row);
                return true;
            }
        }
        return false;
    }

    public boolean GrayCheckGrayRowList(int row){
        if(GrayRowGrayList.isEmpty()){
            GrayRowGrayList.add(row);
            return true;
        } else {
            int m = 0;

            for (int v : GrayRowGrayList) {
                if (v == row) {
                    m = 1;
                    return false;
                }
            }
            if (m == 0) {
                GrayRowGrayList.add( row);
                return true;
            }
        }
        return false;
    }

    /**
     * A toggle rather than an add-only helper: a Row that is present is removed and false is
     * returned, and an absent one is added and true is returned. The removal happens right before
     * the return, so the loop never continues over the changed list.
     */
    public boolean CheckRowList(int Row){
        if(RowList.isEmpty()){
            RowList.add(Row);
            return true;
        } else {
            int m = 0;

            for (int v : RowList) {
                if (v == Row) {
                    m = 1;
                    RowList.remove((Integer) v);
                    return false;
                }
            }
            if (m == 0) {
                RowList.add( Row);
                return true;
            }
        }
        return false;
    }
    /**
     * Same toggle on ColumnList, called by SetSelectedColumn, so a column passed twice with no
     * clear in between ends up removed.
     */
    public boolean CheckColumnList(int column){
        if(ColumnList.isEmpty()){
            ColumnList.add(column);
            return true;
        } else {
            int m = 0;

            for (int v : ColumnList) {
                if (v == column) {
                    m = 1;
                    ColumnList.remove((Integer) v);
                    return false;
                }
            }
            if (m == 0) {
                ColumnList.add( column);
                return true;
            }
        }
        return false;
    }
    //check position in inheritance
    public boolean CheckInheritPosition(int i){ // check position of the boxs
        // Add-if-absent on InheritList; ShowInheritGridParent uses the result to count only new
        // cells.
        if(InheritList.isEmpty()){
            InheritList.add(i);
            return true;
        } else {
            int m = 0;

            for (int v : InheritList) {
                if (v == i) {
                    m = 1;
                    return false;
                }
            }
            if (m == 0) {
                InheritList.add(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Add-if-absent on BList, so overlapping rows add each cell only once.
     */
    public boolean AddToBlist(int i){ // check position of the boxs
        if(BList.isEmpty()){
            BList.add(i);
            return true;
        } else {
            int m = 0;

            for (int v : BList) {
                if (v == i) {
                    m = 1;
                    return false;
                }
            }
            if (m == 0) {
                BList.add(i);
                return true;
            }
        }
        return false;
    }
    /**
     * Add-if-absent on MList.
     */
    public boolean AddToMlist(int i){ // check position of the boxs
        if(MList.isEmpty()){
            MList.add(i);
            return true;
        } else {
            int m = 0;

            for (int v : MList) {
                if (v == i) {
                    m = 1;
                    return false;
                }
            }
            if (m == 0) {
                MList.add(i);
                return true;
            }
        }
        return false;
    }
    /**
     * An answer counts as correct exactly when CheckGrid reports it.
     */
    public boolean CheckConditions(){

        boolean Type= false;

        if(CheckGrid()){
            Type= true;
            return Type;
        }

        return Type;
    }
    /**
     * Counts cells by their color filter and then decides. If CheckAnswerC passes it returns true
     * with no recoloring; if both per-fraction checks pass it turns all fraction texts green and
     * returns true. Otherwise the cells and texts of the wrong fraction turn red and those of the
     * right fraction green, and it returns false.
     */
    public boolean CheckGrid(){ // check position of the boxs

        Adapter adapter = grid.getAdapter();
        // The counters are fields, so they are zeroed before each count.
        B = 0;
        M = 0;
        MB = 0;
        TP = 0;
        WB = 0;
        //ImageButton which was clicked. we filter them by setting color

        for (int i = 0; i < adapter.getCount(); i++) {
            // Each cell is found by its position tag and must exist, and filters are compared by
            // equality of color and mode.
            ImageView ib = (ImageView) grid.findViewWithTag(i);
            ColorFilter colorFilter = ib.getColorFilter();
            PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlueT), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter magenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagentaT), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter merge = new PorterDuffColorFilter(getContext().getColor(R.color.MergeColor), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter transparent = new PorterDuffColorFilter(getContext().getColor(R.color.TransparentBoxColor), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter White = new PorterDuffColorFilter(getContext().getColor(R.color.WhiteBackground), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Black = new PorterDuffColorFilter(getContext().getColor(R.color.BlackBackground), PorterDuff.Mode.SRC_ATOP);

            if (colorFilter != null) {

                if (colorFilter.equals(blue)) {
                    B++;
                }
                if (colorFilter.equals(magenta)) {
                    M++;
                }
                if (colorFilter.equals(merge)) {
                    MB++;
                }
                if (colorFilter.equals(transparent)) {
                    TP++;
                }
                if (colorFilter.equals(White) || colorFilter.equals(Black)) {
                    WB++;
                }
            }

           }

        // Merge cells count toward both fractions. Example: with 2/3 on a grid of 12 cells, 8 blue
        // or merge cells give 0.666 on both sides, so conditionB passes.
        boolean condition = CheckAnswerC();
        boolean conditionB = CheckAnswerB(B+MB); //total is Nominator
        boolean conditionM = CheckAnswerM(M+MB); //total is Nominator2



            // The area test comes first, and it alone can pass even when the per-color counts
            // fail.
            if (condition) { // click happend right answer
                return true;
            }

            else if (conditionB && conditionM) {
                Nomi.setTextColor(getContext().getColor(R.color.winGreen));
                Denomi.setTextColor(getContext().getColor(R.color.winGreen));
                Nomi2.setTextColor(getContext().getColor(R.color.winGreen));
                Denomi2.setTextColor(getContext().getColor(R.color.winGreen));
                return true;

            } else if (!conditionB && !conditionM) { // click happend wrong answer && inheritanace

                // setColorFilter with a color int applies the color in SRC_ATOP mode, so recolored
                // cells no longer equal the blue or magenta filters, and a later check counts them
                // differently until the grid is redrawn.
                PorterDuffColorFilter blueF = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlueT), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter magentaF = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagentaT), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter Neutral2F = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);

                for (int i = 0; i < adapter.getCount(); i++) {
                    ImageView ibF = (ImageView) grid.findViewWithTag(i);
                    ColorFilter colorFilterF = ibF.getColorFilter();
                    PorterDuffColorFilter blue1 = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlueT), PorterDuff.Mode.SRC_ATOP);
                    PorterDuffColorFilter magenta1 = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagentaT), PorterDuff.Mode.SRC_ATOP);
                    PorterDuffColorFilter merge = new PorterDuffColorFilter(getContext().getColor(R.color.MergeColor), PorterDuff.Mode.SRC_ATOP);

                    PorterDuffColorFilter Neutral2 = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);

                    if (colorFilterF != null) {

                        if (colorFilterF.equals(blue1)) {
                            ibF.setColorFilter(getContext().getColor(R.color.FalseColor));
                            Nomi.setTextColor(getContext().getColor(R.color.FalseRed));
                            Denomi.setTextColor(getContext().getColor(R.color.FalseRed));
                        }

                        if (colorFilterF.equals(magenta1)) {
                            ibF.setColorFilter(getContext().getColor(R.color.FalseColor));
                            Nomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                            Denomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                        }

                        if (colorFilterF.equals(merge)) {
                            ibF.setColorFilter(getContext().getColor(R.color.MergeFFColor));
                        }


                    }
                }

            }else if(!conditionB && conditionM){

                // When only the blue count is wrong, blue cells and the first fraction turn red,
                // while magenta cells get the win tint and the second fraction turns green.
                for (int i = 0; i < adapter.getCount(); i++) {
                    ImageView ib = (ImageView) grid.findViewWithTag(i);
                    ColorFilter colorFilter = ib.getColorFilter();
                    PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlueT), PorterDuff.Mode.SRC_ATOP);
                    PorterDuffColorFilter magenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagentaT), PorterDuff.Mode.SRC_ATOP);
                    PorterDuffColorFilter merge = new PorterDuffColorFilter(getContext().getColor(R.color.MergeColor), PorterDuff.Mode.SRC_ATOP);

                    PorterDuffColorFilter Neutral2 = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);

                    if (colorFilter != null) {

                        if (colorFilter.equals(blue)) {
                            ib.setColorFilter(getContext().getColor(R.color.FalseColor));
                            Nomi.setTextColor(getContext().getColor(R.color.FalseRed));
                            Denomi.setTextColor(getContext().getColor(R.color.FalseRed));
                        }

                        if (colorFilter.equals(magenta)) {
                            ib.setColorFilter(getContext().getColor(R.color.WinTFColor));
                            Nomi2.setTextColor(getContext().getColor(R.color.winGreen));
                            Denomi2.setTextColor(getContext().getColor(R.color.winGreen));
                        }

                        if (colorFilter.equals(merge)) {
                            ib.setColorFilter(getContext().getColor(R.color.MergeTFColor));
                        }


                    }
                }
            }else if(!conditionM && conditionB){
                // Mirror case, for when only the magenta count is wrong.
                for (int i = 0; i < adapter.getCount(); i++) {
                    ImageView ib = (ImageView) grid.findViewWithTag(i);
                    ColorFilter colorFilter = ib.getColorFilter();
                    PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlueT), PorterDuff.Mode.SRC_ATOP);
                    PorterDuffColorFilter merge = new PorterDuffColorFilter(getContext().getColor(R.color.MergeColor), PorterDuff.Mode.SRC_ATOP);
                    PorterDuffColorFilter magenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagentaT), PorterDuff.Mode.SRC_ATOP);

                    if (colorFilter != null) {

                        if (colorFilter.equals(blue)) {
                            ib.setColorFilter(getContext().getColor(R.color.WinTFColor));
                            Nomi.setTextColor(getContext().getColor(R.color.winGreen));
                            Denomi.setTextColor(getContext().getColor(R.color.winGreen));
                        }

                        if (colorFilter.equals(magenta)) {
                            ib.setColorFilter(getContext().getColor(R.color.FalseColor));
                            Nomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                            Denomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                        }

                        if (colorFilter.equals(merge)) {
                            ib.setColorFilter(getContext().getColor(R.color.MergeTFColor));
                        }

                    }

            }

        }
        return false;
    }

    /**
     * Compares the shaded share of the base grid with the product of the fractions. The counted
     * cells are divided by UserRows * UserColumns rather than the adapter count, so added rows or
     * columns can push the share above 1: a 2 by 2 base with one added row and no blank cells
     * gives 6 / 4 = 1.5. A matching example: 2/3 times 3/4 is 0.5, and 6 counted cells on a 3 by 4
     * grid also give 0.5.
     */
    public boolean CheckAnswerC(){
        boolean Type = false;
        float finalResult = 0;

        Adapter adapter = grid.getAdapter();
        int totalCount = adapter.getCount();

        // count only the boxes that are neither transparent nor background colored
        float result = (float) totalCount - (float) TP;
        result = result - (float) WB;
      finalResult = result / ((float) UserRows * (float) UserColumns); //CURRENT ANSWER
        float CUrr =0;
        CUrr = (float) Nominator * Nominator2 / ((float) denomii * denomii2); //right answer

        // Both values are cut to three places and compared as formatted strings, so 0.6666 and
        // 0.6669 both read 0.666 and match.
        int tempRatio = (int)(finalResult*1000);
        int tempRatio2 = (int)(CUrr*1000);
        finalResult = (float)tempRatio/1000;
        CUrr = (float)tempRatio2/1000;

        DecimalFormat decimalFormat = new DecimalFormat("0.000");

        if (decimalFormat.format(finalResult).compareTo(decimalFormat.format(CUrr)) == 0){
            Type = true;
            // Only a match writes Nomii3 and denomi3, which ShiftLeft prints. A win through the
            // per-color branch leaves their earlier values in place.
            Nomii3 = (int)result;
            denomi3 = UserColumns * UserRows;
        }
        return Type;
    }

    /**
     * Compares Answer over all cells in the adapter, added ones included, with Nominator /
     * denomii, each cut to three places.
     */
    public boolean CheckAnswerB(int Answer){
        boolean Type = false;
        float B = Answer;
        Adapter adapter = grid.getAdapter();
        B = B / (float)adapter.getCount();
        float C = Nominator;
        C = C/denomii;

        int tempB = (int)(B*1000);
        int tempC = (int)(C*1000);
        B = (float)tempB/1000;
        C = (float)tempC/1000;

        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        if (decimalFormat.format(B).compareTo(decimalFormat.format(C)) == 0){
            Type = true;
        }

        return Type;
    }
    /**
     * Same test for the second fraction: Answer over the adapter count against Nominator2 /
     * denomii2.
     */
    public boolean CheckAnswerM(int Answer){
        boolean Type = false;
        float M =  Answer;
        Adapter adapter = grid.getAdapter();
        M =  M / (float)adapter.getCount();
        float A = Nominator2;
        A = A/denomii2;

        int tempM = (int)(M*1000);
        int tempA = (int)(A*1000);
        M = (float)tempM/1000;
        A = (float)tempA/1000;

        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        if (decimalFormat.format(M).compareTo(decimalFormat.format(A)) == 0){
            Type = true;
        }

        return Type;
    }

    //from here on the thumb of the is shown as it was written in the seeker XML file and its changing UI WHEN USER CHANGES PROGRESS
    public Drawable getThumbH1(int progress){
        // Renders a thumb layout showing a count into a bitmap. The text is localized and tinted
        // in dark mode, and the view is measured without limits, laid out at that size and drawn
        // onto a new ARGB bitmap. A layout that measures zero in width or height makes
        // createBitmap throw, and every call allocates a new bitmap.
        LayoutInflater inflater= LayoutInflater.from(getContext());
        View thumbView= inflater.inflate(R.layout.seekerhori4, null, false);
        //change text color in dark mode
        if (CommonKeyValueStore.getUserMode()) {
            TextView txtProg = thumbView.findViewById(R.id.SH4Progress);
            txtProg.setTextColor(ContextCompat.getColor(getContext() , R.color.DarkDefaultBoxColor));
        }
        TextView txtProg = thumbView.findViewById(R.id.SH4Progress);
        txtProg.setText(convertToArabicInt(progress));

        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap= Bitmap.createBitmap(thumbView.getMeasuredWidth(),thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }
    /**
     * Same rendering as getThumbH1, using the seekerhori3 layout.
     */
    public Drawable getThumbH2(int progress){
        LayoutInflater inflater= LayoutInflater.from(getContext());
        View thumbView= inflater.inflate(R.layout.seekerhori3, null, false);
        //change text color in dark mode
        if (CommonKeyValueStore.getUserMode()) {
            TextView txtProg = thumbView.findViewById(R.id.SH3Progress);
            txtProg.setTextColor(ContextCompat.getColor(getContext() , R.color.DarkDefaultBoxColor));
        }
        TextView txtProg = thumbView.findViewById(R.id.SH3Progress);
        txtProg.setText(convertToArabicInt(progress));

        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap= Bitmap.createBitmap(thumbView.getMeasuredWidth(),thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }
    /**
     * Same rendering as getThumbH1, using the seekerver4 layout.
     */
    public Drawable getThumbV1(int progress){
        LayoutInflater inflater= LayoutInflater.from(getContext());
        View thumbView= inflater.inflate(R.layout.seekerver4, null, false);
        //change text color in dark mode
        if (CommonKeyValueStore.getUserMode()) {
            TextView txtProg = thumbView.findViewById(R.id.SV4Progress);
            txtProg.setTextColor(ContextCompat.getColor(getContext() , R.color.DarkDefaultBoxColor));
        }
        TextView txtProg = thumbView.findViewById(R.id.SV4Progress);
        txtProg.setText(convertToArabicInt(progress));

        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap= Bitmap.createBitmap(thumbView.getMeasuredWidth(),thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }
    /**
     * Same rendering as getThumbH1, using the seekerver3 layout.
     */
    public Drawable getThumbV2(int progress){
        LayoutInflater inflater= LayoutInflater.from(getContext());
        View thumbView= inflater.inflate(R.layout.seekerver3, null, false);
        //change text color in dark mode
        if (CommonKeyValueStore.getUserMode()) {
            TextView txtProg = thumbView.findViewById(R.id.SV3Progress);
            txtProg.setTextColor(ContextCompat.getColor(getContext() , R.color.DarkDefaultBoxColor));
        }
        TextView txtProg = thumbView.findViewById(R.id.SV3Progress);
        txtProg.setText(convertToArabicInt(progress));

        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap= Bitmap.createBitmap(thumbView.getMeasuredWidth(),thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }


    /**
     * Moves the equation 180 px left of where it currently is, so it relies on running once per
     * solved puzzle, which PlayCheck ensures. Levels 0 to 2 reveal the result as Nomii3 over
     * denomi3, while levels 3 to 6 reveal only the operator and a decimal at the raised 340 px
     * margin.
     */
    public void ShiftLeft() {
        Nomi.setX(Nomi.getX() - 180);
        view.setX(view.getX() - 180);
        Denomi.setX(Denomi.getX() - 180);
        Operator.setX(Operator.getX() - 180);
        Nomi2.setX(Nomi2.getX() - 180);
        view2.setX(view2.getX() - 180);
        Denomi2.setX(Denomi2.getX() - 180);
        Selector_1.setX(Selector_1.getX() - 180);
        Selector_2.setX(Selector_2.getX() - 180);
        if (Level6Count == 0){
            Nomi3.setVisibility(View.VISIBLE);
            Denomi3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
        }
        if (Level6Count == 1){
            Nomi3.setVisibility(View.VISIBLE);
            Denomi3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
        }
        if (Level6Count == 2){
            Nomi3.setVisibility(View.VISIBLE);
            Denomi3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
        }
        if (Level6Count == 3){
            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams paramibara7 = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            paramibara7.topMargin = (int) (340);
            Nomi3.setLayoutParams(paramibara7);
            Nomi3.setTextSize(40);

            RelativeLayout.LayoutParams paramibara8 = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            paramibara8.topMargin = (int) (340);
            Operatore.setLayoutParams(paramibara8);
            Operatore.setTextSize(40);
        }
        if (Level6Count == 4){
            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams paramibara7 = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            paramibara7.topMargin = (int) (340);
            Nomi3.setLayoutParams(paramibara7);
            Nomi3.setTextSize(40);

            RelativeLayout.LayoutParams paramibara8 = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            paramibara8.topMargin = (int) (340);
            Operatore.setLayoutParams(paramibara8);
            Operatore.setTextSize(40);
        }
        if (Level6Count == 5){
            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams paramibara7 = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            paramibara7.topMargin = (int) (340);
            Nomi3.setLayoutParams(paramibara7);
            Nomi3.setTextSize(40);

            RelativeLayout.LayoutParams paramibara8 = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            paramibara8.topMargin = (int) (340);
            Operatore.setLayoutParams(paramibara8);
            Operatore.setTextSize(40);
        }
        if (Level6Count == 6){
            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams paramibara7 = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            paramibara7.topMargin = (int) (340);
            Nomi3.setLayoutParams(paramibara7);
            Nomi3.setTextSize(40);

            RelativeLayout.LayoutParams paramibara8 = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            paramibara8.topMargin = (int) (340);
            Operatore.setLayoutParams(paramibara8);
            Operatore.setTextSize(40);
        }
        if (Level6Count == 0){
            Nomi3.setText(convertToArabicInt(Nomii3));
            Denomi3.setText(convertToArabicInt(denomi3));
        }
        if (Level6Count == 1){
            Nomi3.setText(convertToArabicInt(Nomii3));
            Denomi3.setText(convertToArabicInt(denomi3));
        }
        if (Level6Count == 2){
            Nomi3.setText(convertToArabicInt(Nomii3));
            Denomi3.setText(convertToArabicInt(denomi3));
        }

        // Here DecimalFormat rounds the decimal rather than cutting it as elsewhere: 6 over 12
        // prints 0.500, and 2 over 3 prints 0.667.
        if (Level6Count == 3){

            float Ratio = 0;
            Ratio = (float)Nomii3/(float)denomi3;
            DecimalFormat decimalFormat = new DecimalFormat("0.000");

            Nomi3.setText(convertToArabicFloat(decimalFormat.format(Ratio)));
        }
        if (Level6Count == 4){
            float Ratio = 0;
            Ratio = (float)Nomii3/(float)denomi3;
            DecimalFormat decimalFormat = new DecimalFormat("0.000");

            Nomi3.setText(convertToArabicFloat(decimalFormat.format(Ratio)));
        }
        if (Level6Count == 5){
            float Ratio = 0;
            Ratio = (float)Nomii3/(float)denomi3;
            DecimalFormat decimalFormat = new DecimalFormat("0.000");

            Nomi3.setText(convertToArabicFloat(decimalFormat.format(Ratio)));
        }
        if (Level6Count == 6){
            float Ratio = 0;
            Ratio = (float)Nomii3/(float)denomi3;
            DecimalFormat decimalFormat = new DecimalFormat("0.000");

            Nomi3.setText(convertToArabicFloat(decimalFormat.format(Ratio)));
        }
    }
}
