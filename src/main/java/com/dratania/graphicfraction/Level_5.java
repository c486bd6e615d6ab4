/*
 * Runs one level of a fraction subtraction exercise. It generates two fractions for the current
 * level index and shows them. The player sizes a grid with paired seek bars, paints cells blue and
 * then magenta, and checks the answer. Setup happens in onViewCreated: it gets the activity-scoped
 * GraphicFractionViewModel, copies the level index into the static Level5Count, then calls
 * initView, whose RandomInit fills the static fraction fields that the labels and checks read.
 * Cell colour is the shared state: every check finds each cell by its position tag, reads its
 * colour filter and compares it with freshly built SRC_ATOP filters, while BlueList records which
 * cells were blue when the magenta tool was chosen. A correct check logs the result, records
 * progress or assignment data, turns blue cells green and shows the answer; wrong checks count
 * toward a lockout on the third, and the Next and Restart buttons end in reset.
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Level_5 extends Fragment {

    /**
     * Used as the index SECTION - 2 (4) into the ViewModel's game list and SECTION - 1 (5) into
     * that game's sections, and passed as the section number to the analytics and progress calls.
     */
    private static final int SECTION = 6;
    /**
     * view holds the Line1 bar of the first fraction, view2 the bar of the second and view3 the
     * bar of the answer. ShowPrimaryValueCheck hides bars on decimal levels, and ShiftLeft moves
     * the first two and reveals the third.
     */
    View view;
    View view2;
    View view3;
    SeekBar SeekBarHori_1;

    SeekBar SeekBarHori_2;
    SeekBar SeekBarVer_1;

    SeekBar SeekBarVer_2;

    ImageButton RestartButton;

    /**
     * Reset to 0 whenever the grid is rebuilt, and incremented once for each cell
     * ShowInheritGridParent adds to SelectList.
     */
    int Mustbe;
    /**
     * The first operand is Nominator/denomii and the second Nominator2/denomii2. RandomInit writes
     * all four, and CheckSubResult expects the blue share of the grid to equal their difference.
     */
    int Nominator;
    int Nominator2;
    /**
     * Static, so these values stay on the class after the fragment instance is gone, until the
     * next RandomInit overwrites them.
     */
    public  static int denomii;
    public  static int denomii2;

    /**
     * Level index within this section, copied from the ViewModel in subscribeViewModel. It selects
     * the number ranges in RandomInit and the label layout in ShowPrimaryValueCheck and ShiftLeft,
     * which handle the values 0 to 6.
     */
    public  static int Level5Count;

    /**
     * Grid dimensions picked with the vertical and horizontal seek bars; initView starts both at
     * 1, giving a single cell.
     */
    public  static int UserRows;
    public  static int UserColumns;
    /**
     * ColumnNumber and SecondMul mirror the column and row arguments of the latest ShowGrid or
     * ShowGridInherit call.
     */
    public  static int ColumnNumber;
    public  static int SecondMul;
    int[] imageId;

    /**
     * Nomi and Denomi show the first operand, Nomi2 and Denomi2 the second, and Nomi3 and Denomi3
     * the answer, which stays hidden until ShiftLeft.
     */
    TextView Nomi;
    TextView Nomi2;
    TextView Nomi3;
    /**
     * Numerator of the last fraction a repeat check accepted. The random generators return it, so
     * after a retry the caller still receives the accepted numerator rather than a rejected one.
     */
    public  static int nomiii;

    TextView Denomi;
    TextView Denomi2;
    TextView Denomi3;
    public  static int denomiii;

    /**
     * SelectList collects cells marked by ShowInheritGridParent and is handed to each grid
     * adapter. InheritList and NonInheritList hold positions without duplicates, and
     * NonInheritList is the toggle set behind blue taps. BlueList is the snapshot of blue cells
     * taken when the magenta tool is picked.
     */
    List<Integer> SelectList = new ArrayList<>();
    List<Integer> InheritList = new ArrayList<>();
    List<Integer> NonInheritList = new ArrayList<>();
    List<Integer> BlueList = new ArrayList<>();
    /**
     * Wrong checks already scored, from 0 to 2. The third wrong check locks the check button, and
     * Next treats a value of 2 or more as a request to restart.
     */
    int trycount;
    ImageButton Selector_1;
    ImageButton Selector_2;

    ImageView Star1;
    ImageView Star2;
    /**
     * True until a check succeeds. While it is false, the check button no longer evaluates and
     * Next may move on.
     */
    boolean PlayCheck;
    public  static int ScreenWidth;
    public  static int ScreenHeight;
    public static int Grid_Size;

    //Check Conditions Variables
    int magentaCount = 0;
    int blueCount = 0;


    /**
     * 1 paints blue and 2 paints magenta; both taps and drags on the grid branch on this value.
     */
    int Selector;
    /**
     * Set by InheritCheck: 1 when the second cell of a two-cell grid is blue, 2 when it is
     * magenta. ShowGridInherit picks adapter mode 2 for magenta and 3 for anything else.
     */
    int InheritColor;
    TextView TV_Hori1;
    TextView TV_Hori2;
    TextView TV_Ver2;
    TextView TV_Ver1;
    /**
     * Operator sits between the two operands; Operatore starts hidden and is revealed by ShiftLeft
     * together with the answer.
     */
    TextView Operator;
    TextView Operatore;

    private HorizontalProgressBar horizontal_ProgressBar;

    /**
     * Colour applied to cells under a dragging finger; the selector buttons set it at the same
     * time as Selector.
     */
    int SelectedColor;
    Boolean SelectorBool;
    int statusBarHeight = 0;
    boolean CheckBool;
    ImageButton CheckResult;
    ImageButton ButtonNext, ButtonUp;
    RelativeLayout Navibar;
    View Line1;
    GridView grid;
    /**
     * Zeroed on every seek bar change. Both Next handlers require it to be no larger than
     * Nominator before a solved level is reset or advanced.
     */
    int PressCount;

    /**
     * Obtained from the activity scope, so the level index, games and assignment data are shared
     * with any fragment that asks the same activity for this ViewModel.
     */
    private GraphicFractionViewModel graphicFractionViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.level_5, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so the ViewModel and the progress bar already exist here. The
        // bar shows successful trials over total trials for this level: 6 of 8 gives 75. With 0 of
        // 0 the double division yields NaN, which the int cast turns into 0.
        double trials = graphicFractionViewModel.getGames().getValue().get(SECTION-2).getSections().get(SECTION-1).getLevelsList().get(Level5Count).getTrials();
        double successfulTrials = graphicFractionViewModel.getGames().getValue().get(SECTION-2).getSections().get(SECTION-1).getLevelsList().get(Level5Count).getSuccessfulTrials();
        int percent = (int) ((successfulTrials / trials) * 100);
        horizontal_ProgressBar.setProgress(percent);
        // Analytics level numbers are 1-based, hence Level5Count + 1.
        AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), 5, SECTION, Level5Count+1);
    }

    private void subscribeViewModel() {
        // Must run before initView, because RandomInit and every per-level layout choice branch on
        // Level5Count.
        Level5Count = graphicFractionViewModel.getLevel().getValue();
        graphicFractionViewModel.getGames().observe(getViewLifecycleOwner(),this::onGameUpdated);
        // Feeds the assignmentDone flag that onPause checks before storing exercise data.
        graphicFractionViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(),this::assignmentProgressUpdated);

    }

    private void assignmentProgressUpdated(Boolean doSync){
        // Stores the inverse: a true doSync clears assignmentDone, so onPause will not store the
        // exercise data a second time.
        CommonKeyValueStore.putBoolean("assignmentDone",!doSync);
    }
    private void onGameUpdated(List<Game> games){
        // Teacher test games leave the progress bar untouched.
        if (graphicFractionViewModel.getTeacherTestGame()){
            return;
        }
        if (graphicFractionViewModel.getExercisesAssignment()){
            // In assignment mode, progress is this user's completed exercise count over the
            // assignment's total: 3 of 10 gives 30.
            int assignmentTrials = graphicFractionViewModel.getAssignmentData().getValue().getNumber_of_exercises();
            float successfulTrials = 0;
            // A missing progress map or user entry throws NullPointerException inside the try,
            // which leaves progress at 0.
            try {
                successfulTrials = ((float) graphicFractionViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size() / assignmentTrials)*100;
            }catch (NullPointerException exception){

            }
            horizontal_ProgressBar.setProgress((int) successfulTrials);

        }
        else {
            // Outside assignments, the bar shows the same trials ratio as onActivityCreated.
            double trials = graphicFractionViewModel.getGames().getValue().get(SECTION-2).getSections().get(SECTION-1).getLevelsList().get(Level5Count).getTrials();
            double successfulTrials = graphicFractionViewModel.getGames().getValue().get(SECTION-2).getSections().get(SECTION-1).getLevelsList().get(Level5Count).getSuccessfulTrials();
            int percent = (int) ((successfulTrials / trials) * 100);
            horizontal_ProgressBar.setProgress(percent);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fullscreen and immersive flags are set here and set again in onResume.
        Window window = getActivity().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // The ViewModel must exist before subscribeViewModel and initView, since both read from
        // it.
        graphicFractionViewModel = ViewModelProviders.of(getActivity()).get(GraphicFractionViewModel.class);

        subscribeViewModel();

        initView(view);

    }

    private void initView(View view){
        // Looks up the framework's status bar height resource; a non-positive id leaves
        // statusBarHeight at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Mustbe = 0;
        SelectorBool = false;
        CheckBool = true;
        SelectedColor = ContextCompat.getColor(getContext(),R.color.SelectMagenta);
        // RandomInit must run before the labels are filled, because it writes Nominator,
        // Nominator2, denomii and denomii2. Its return value is not used here.
        try {
            RandomInit();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        PlayCheck=true;
        SelectList.clear();
        trycount = 0;
        // Sets ScreenHeight, which the vertical seek bar sizing further down depends on.
        CalculateScreenSize();
        Selector_1 = view.findViewById(R.id.Selected_1);
        animationView = view.findViewById(R.id.animation_view);
        Selector_2 = view.findViewById(R.id.Selected_2);

        SeekBarHori_1 = view.findViewById(R.id.seekBarHorizontal_1);
        SeekBarHori_2 = view.findViewById(R.id.seekBarHorizontal_2);
        SeekBarVer_1 = view.findViewById(R.id.seekBarVertical_1);
        SeekBarVer_2 = view.findViewById(R.id.seekBarVertical_2);
        horizontal_ProgressBar = view.findViewById(R.id.progressbar);
        horizontal_ProgressBar.setHeight(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());
        Navibar = view.findViewById(R.id.navibar);
        Star1 = view.findViewById(R.id.starImage1);
        Star2 =view.findViewById(R.id.starImage2);
        Line1 =view.findViewById(R.id.Line1);
        ButtonUp = view.findViewById(R.id.button2);
        RestartButton = view.findViewById(R.id.restartButton);
        ButtonNext = view.findViewById(R.id.button3);
        CheckResult = view.findViewById(R.id.ResultButton);
        grid = view.findViewById(R.id.grid3);
        Denomi = view.findViewById(R.id.TextDenominator);
        // Plain-digit text first; ShowPrimaryValueCheck then rewrites these labels for the current
        // level.
        Denomi.setText(""+denomii);
        Nomi = view.findViewById(R.id.TextNominator);
        Nomi.setText(""+Nominator);
        Denomi2 = view.findViewById(R.id.TextDenominator2);
        Denomi2.setText(""+denomii2);
        Nomi2 = view.findViewById(R.id.TextNominator2);
        Nomi2.setText(""+Nominator2);
        Nomi3 = view.findViewById(R.id.TextNominator3);
        Nomi3.setVisibility(View.INVISIBLE);
        Denomi3 = view.findViewById(R.id.TextDenominator3);
        Denomi3.setVisibility(View.INVISIBLE);
        TV_Hori1 = view.findViewById(R.id.textViewhori1);
        TV_Hori2 = view.findViewById(R.id.textViewhori2);
        TV_Ver1 = view.findViewById(R.id.textViewver1);
        TV_Ver2 = view.findViewById(R.id.textViewver2);
        this.view = view.findViewById(R.id.Line1);
        view2 = view.findViewById(R.id.Line2);
        view3 = view.findViewById(R.id.Line3);
        view3.setVisibility(View.INVISIBLE);
        Operator = view.findViewById(R.id.Operator);
        Operatore = view.findViewById(R.id.operatore);
        Operatore.setVisibility(View.INVISIBLE);
        // Check_DN_Mode finds the root through getView(). That call works here because
        // onViewCreated runs after onCreateView has returned the view.
        Check_DN_Mode();
        ShowPrimaryValueCheck();

        UserColumns = 1;
        UserRows = 1;
        // The grid starts as one cell until a seek bar is moved.
        ShowGrid(UserRows,UserColumns);




        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // With the magenta tool, a tapped cell turns magenta only if BlueList recorded it
                // as blue. Any other tapped cell goes back to the default colour and is dropped
                // from InheritList.
                if (Selector == 2) {
                    if (CheckPositionM(position)) {
                        ((ImageView) grid.findViewWithTag(position)).setColorFilter(getContext().getResources().getColor(R.color.SelectMagenta));

                    }
                    else
                    {
                        ((ImageView) grid.findViewWithTag(position)).setColorFilter(getContext().getResources().getColor(R.color.DefaultBoxColor));
                        // Boxing the position makes List.remove match by value; remove(int) would
                        // treat the number as an index instead.
                        InheritList.remove(new Integer(position));
                    }
                }
                else if (Selector == 1) {
                    // CheckPositionB acts as a toggle. A first tap adds the cell to NonInheritList
                    // and paints it blue; a second tap finds it already listed, so the cell is
                    // reset and removed.
                    if (CheckPositionB(position)) {
                        ((ImageView) grid.findViewWithTag(position)).setColorFilter(getContext().getResources().getColor(R.color.selectBlue));
                    }
                    else
                    {
                        ((ImageView) grid.findViewWithTag(position)).setColorFilter(getContext().getResources().getColor(R.color.DefaultBoxColor));
                        NonInheritList.remove(new Integer(position));
                    }
                }
                // Every tap clears the borders left by a failed check, restores the check icon and
                // lets InheritCheck inspect a two-cell grid.
                TurnSelectedNonRed();
                CheckResult.setImageResource(R.drawable.check);
                InheritCheck(position);
            }
        });
        grid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging paints each cell under the finger with SelectedColor. pointToPosition
                // returns -1 between cells, and those points are skipped. Drag painting sets only
                // the colour filter and leaves the selection lists unchanged.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    int position2 = ((GridView) v).pointToPosition(x, y);

                    if (position2>-1)
                    {
                        if (Selector==1)
                        {
                            ImageView ChangeColor = (ImageView) grid.findViewWithTag(position2);
                            Log.e("MOVED DRAG","I "+ChangeColor.getTag());
                            ChangeColor.setColorFilter(SelectedColor);
                        }
                        if (Selector==2)
                        {
                            ImageView ChangeColor = (ImageView) grid.findViewWithTag(position2);
                            Log.e("MOVED DRAG","I "+ChangeColor.getTag());
                            ChangeColor.setColorFilter(SelectedColor);
                        }

                    }
                }
                // Returning false leaves the event to the GridView, so plain taps still reach
                // onItemClick.
                return false;
            }
        });
        CheckResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a success the button carries the tag NEXT and only forwards to the Next
                // button.
                if (CheckResult.getTag()!=null && CheckResult.getTag().equals("NEXT"))
                {
                    ButtonNext.performClick();
                }
                else
                {
                    if (PlayCheck)
                    {
                        // When it fails, CheckConditions also outlines the cells responsible
                        // before returning.
                        if (CheckConditions())
                        {
                            onSuccess();
                            ButtonNext.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.winGreen));
                            // Clearing PlayCheck stops further presses from re-checking and lets
                            // the Next handlers accept the level.
                            PlayCheck = false;
                            CheckResult.setImageResource(R.drawable.greenforward);
                            CheckResult.setTag("NEXT");
                            TurnSelectedGreen();
                            // Must follow TurnSelectedGreen, because ShiftLeft counts green cells
                            // to fill in the answer.
                            ShiftLeft();
                        }
                        else
                        {
                            onFailed();
                            CheckResult.setImageResource(R.drawable.cross);
                            CheckResult.setTag("");
                            // Stars track wrong checks. The first failure changes Star1, the
                            // second changes Star2 as well, and the third disables the check
                            // button and swaps in the reload and disabled-next drawables. trycount
                            // stops at 2.
                            Star1.setBackgroundResource(R.drawable.star2);
                            if (trycount==0 )
                            {
                                Star1.setBackgroundResource(R.drawable.star3);
                                trycount++;
                            }
                            else if (trycount==1)
                            {
                                Star1.setBackgroundResource(R.drawable.star3);
                                Star2.setBackgroundResource(R.drawable.star3);
                                trycount++;
                            }
                            else if (trycount==2)
                            {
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
            @Override
            public void onClick(View view) {
                // A teacher test just leaves the screen.
                if(graphicFractionViewModel.getTeacherTestGame()){
                    getActivity().onBackPressed();
                    return;
                }
                if (graphicFractionViewModel.getExercisesAssignment()){
                    // In assignment mode a solved level calls reset without changing Level5Count,
                    // and the counters are cleared first. onGameUpdated then refreshes the
                    // progress bar whichever branch ran.
                    if (PressCount<=Nominator && !PlayCheck) {


                        wrontAttempts =0;
                        restarts = 0;

                        reset();
                    }
                    else if (trycount>=2){
                        RestartButton.performClick();

                    }
                    else
                    {
                        Toast.makeText(getContext(), "Complete the level first", Toast.LENGTH_SHORT).show();
                    }
                    onGameUpdated(graphicFractionViewModel.getGames().getValue());
                }
                else {

                    mSession.setEndTime((int) System.currentTimeMillis());
                    mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                    mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));

                    mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));


                    wrontAttempts = 0;
                    restarts = 0;
                    Game.Section.Level level = graphicFractionViewModel.getGames().getValue().get(SECTION - 2).getSections().get(SECTION - 1).getLevelsList().get(Level5Count);
                    int levelSize = graphicFractionViewModel.getGames().getValue().get(SECTION-2).getSections().get(SECTION - 1).getLevelsList().size();



                    // A solved level repeats while its recorded trials exceed its successful
                    // trials, and advances once they are equal. For example, 5 trials with 4
                    // successes repeats the level.
                    if (PressCount <= Nominator  && !PlayCheck) {
                        if (level.getTrials()>level.getSuccessfulTrials()){
                            reset();
                        }
                        else {
                            // The logged id is the 1-based number of the level being entered,
                            // computed after wrapping: leaving index 2 logs 4. Past the last
                            // level the index wraps to 0.
                            Level5Count++;
                            if (Level5Count >= levelSize){
                                Level5Count = 0;
                            }
                            AnalyticsHelper.kEventLevelUp(getContext(), CommonKeyValueStore.getUserId(), CommonUtils.encodeLevelId(5, SECTION , Level5Count+1),CommonUtils.getLocalTime());
                            graphicFractionViewModel.setLevel(Level5Count);
                            reset();

                        }

                    } else if (trycount >= 2) {
                        // Two or more wrong checks turn Next into a restart.
                        RestartButton.performClick();

                    } else {
                        Toast.makeText(getContext(), "Complete the level first", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        ButtonUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Navigation.findNavController(view).navigateUp();
            }
        });
        RestartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-enables the check button that the third failure locked and restores the
                // normal icons. restarts is reported with the next success.
                CheckResult.setEnabled(true);
                Log.d("DBG_", "onClick: "+restarts);
                restarts++;
                reset();
                RestartButton.setBackgroundResource(R.drawable.restart);
                ButtonNext.setBackgroundResource(R.drawable.forward);


            }
        });


        // Moving the first horizontal bar copies its value onto the second bar, whose listener
        // recomputes the columns. The first bar's thumb is redrawn after that, so it shows the new
        // count.
        SeekBarHori_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                PressCount = 0;
                SelectList.clear();
                // setProgress calls the other bar's listener only when the value actually changes,
                // so the mirrored pair settles after one round instead of bouncing back and forth.
                SeekBarHori_2.setProgress(i);
                SeekBarHori_1.setThumb(getThumbH1(UserColumns));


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
                // Only this listener calls GetUserColumns, so a move on either horizontal bar ends
                // up here.
                SeekBarHori_1.setProgress(i);
                GetUserColumns(i);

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
        // Sizes the vertical bars from the screen height. With ScreenHeight 1920, unit is 640 / 10
        // - 5 = 59, so each bar is 767 px wide with 123 px end padding and 24 px added to its
        // start padding. The bars are then shifted 283.2 px left and right of their layout
        // positions.
        int unit = (((ScreenHeight) / 3) / 10) - 5;
        int swidth = unit * 13;
        SeekBarVer_1.getLayoutParams().width = swidth;
        SeekBarVer_1.setPaddingRelative(SeekBarVer_1.getPaddingStart()+(unit/2-5), SeekBarVer_1.getPaddingTop(), unit+unit+5, SeekBarVer_1.getPaddingBottom());
        SeekBarVer_1.setX(SeekBarVer_1.getX()-(unit*4.8f));
        // Only this vertical listener calls GetUserRows; the second vertical bar copies its value
        // here, matching how the horizontal pair routes through the second bar.
        SeekBarVer_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                PressCount = 0;
                SelectList.clear();
                SeekBarVer_2.setProgress(i);
                GetUserRows(i);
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
        SeekBarVer_2.getLayoutParams().width = swidth;
        SeekBarVer_2.setPaddingRelative(SeekBarVer_2.getPaddingStart()+(unit/2-5), SeekBarVer_2.getPaddingTop(), unit+unit+5, SeekBarVer_2.getPaddingBottom());
        SeekBarVer_2.setX(SeekBarVer_2.getX()+(unit*4.8f));
        SeekBarVer_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                SeekBarVer_1.setProgress(i);

                SeekBarVer_2.setThumb(getThumbV2(UserRows));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Blue is the starting tool, matching the border drawn around Selector_1.
        Selector = 1;
        Selector_2.setBackground(null);
        Selector_1.setBackgroundResource(R.drawable.bounder);
        SelectedColor= ContextCompat.getColor(getContext(),R.color.selectBlue);

        Selector_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Selector = 1;
                Selector_1.setBackgroundResource(R.drawable.bounder);
                Selector_2.setBackground(null);
                SelectedColor= ContextCompat.getColor(getContext(),R.color.selectBlue);
            }
        });
        Selector_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Snapshots the currently blue cells into BlueList before switching to magenta;
                // only those cells can later be tapped magenta. The list is appended without
                // clearing, so repeated presses can repeat entries, but it is only ever tested for
                // membership.
                AddToBlueList();
                Selector = 2;
                Selector_2.setBackgroundResource(R.drawable.bounder);
                Selector_1.setBackground(null);
                SelectedColor= ContextCompat.getColor(getContext(),R.color.SelectMagenta);
            }
        });
    }
    private void reset(){
        // Clears SelectList, then leaves the reload to CommonUtils.reloadLevel.
        SelectList.clear();
        CommonUtils.reloadLevel(this,this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Assignment data that onSuccess marked as done is stored when the screen is left, and the
        // flag is cleared so the same data is not stored twice.
        if (graphicFractionViewModel.getExercisesAssignment() && CommonKeyValueStore.getBoolean("assignmentDone")) {

            graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());

            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
    }
    LottieAnimationView animationView;
    /**
     * Holds epoch-based hour, minute and second stamps. The start stamps are reset after each
     * success, so the next logged duration counts from that point.
     */
    private Session mSession = new Session();
    /**
     * restarts counts Restart presses and wrontAttempts counts failed checks since the last
     * success or Next; both go into the analytics events.
     */
    private int restarts;
    private int wrontAttempts;

    private void onSuccess(){
        // The animation plays in every mode, including teacher tests, which stop right after it.
        CommonUtils.animations(animationView, getActivity(), true);
        if(graphicFractionViewModel.getTeacherTestGame()){
            return;
        }
        if (graphicFractionViewModel.getExercisesAssignment()){
            // Finds this assignment in the locally stored list by id; the entry at that index is
            // replaced further down.
            ArrayList<Assignmentsdata> assignments = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            int index = -1;
            for(int i=0;i<assignments.size();i++){
                if (assignments.get(i).getAssignmentId().equals(graphicFractionViewModel.getAssignmentData().getValue().getAssignmentId())){
                    index = i;
                    break;
                }
            }
            // The user's progress entry gains one timestamp per solved exercise. The map and the
            // user's list are created on first use.
            Map<String, List<String>> progressList = graphicFractionViewModel.getAssignmentData().getValue().getProgressList();
            if(progressList == null){
                progressList = new HashMap<String, List<String>>();
                List<String> list = new ArrayList<>();
                list.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), list);
            }else {
                if (progressList.get(CommonKeyValueStore.getUsername())==null) {
                    List<String> list = new ArrayList<>();
                    list.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    progressList.put(CommonKeyValueStore.getUsername(), list);
                } else {
                    progressList.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }
            }
            graphicFractionViewModel.getAssignmentData().getValue().setProgressList(progressList);
            assignments.set(index, graphicFractionViewModel.getAssignmentData().getValue());

            // Marks the assignment as done, so onPause stores it if the screen is left before the
            // last exercise.
            CommonKeyValueStore.putBoolean("assignmentDone",true);

            CommonKeyValueStore.putListObject(Constants.assignments, assignments);
            // Once the user's timestamps reach number_of_exercises, the data is stored straight
            // away and the screen closes.
            if (assignments.get(index).getProgressList().get(CommonKeyValueStore.getUsername()).size() == assignments.get(index).getNumber_of_exercises()){
                graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
                Navigation.findNavController(getView()).navigateUp();
            }
            wrontAttempts = 0;
            restarts = 0;
            return;
        }

        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));

        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        // The duration string subtracts hour, minute and second totals separately, since toMinutes
        // and toSeconds count from the epoch rather than giving clock parts. Readings 90 s apart
        // give a seconds field of 90 and a minutes field of 1 or 2. The numerator/denominator text
        // is taken from the drawn fraction values, not from the displayed labels.
        AnalyticsHelper.logExerciseCompleted(getContext(),
                CommonUtils.encodeLevelId(5, SECTION, Level5Count+1),
                CommonKeyValueStore.getUserId(),
                graphicFractionViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(),
                CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                "numerator: "+(Nominator-Nominator2)+", denominator: "+(denomii-denomii2),
                null,
                null,
                null,
                null,null,null,null, wrontAttempts, restarts);
        // Progress is recorded under the same 1-based level number as the analytics id.
        graphicFractionViewModel.storeUserProgress(5, SECTION, Level5Count+1, graphicFractionViewModel.getUsername());
        // Restarting the session clock here makes the next logged duration start from this
        // success.
        mSession.initstartTimeSession(0,0,0,0);
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));


        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
        wrontAttempts = 0;
        restarts = 0;

        // At every multiple of 40 successful trials, including 0, an app review is offered unless
        // one is already recorded.
        if (graphicFractionViewModel.getSuccessfulTrials() % 40 == 0){
            if (!CommonKeyValueStore.getReview()){

                new Review(getActivity(), getActivity()).getReviewInfo();

            }
        }
    }

    /**
     * Logs a failure with the same duration and fraction text as onSuccess. restarts is not part
     * of this event; it is kept for the next success.
     */
    private void onFailed(){
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));

        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        wrontAttempts++;

        AnalyticsHelper.logExerciseFailed(getContext(),
                CommonUtils.encodeLevelId(5, SECTION, Level5Count+1),
                CommonKeyValueStore.getUserId(),
                graphicFractionViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(),
                CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                "numerator: "+(Nominator-Nominator2)+", denominator: "+(denomii-denomii2),
                null,
                null,
                null,
                null,null,null,null, wrontAttempts);
    }
    /**
     * The filters are rebuilt in SRC_ATOP mode because ImageView.setColorFilter(int) uses that
     * mode, and PorterDuffColorFilter equality compares both colour and mode. Cells without a
     * filter are skipped.
     */
    public void AddToBlueList()
    {
        for (int i = 0; i <grid.getCount() ; i++) {
            ImageView Testimg = (ImageView)grid.findViewWithTag(i);
            ColorFilter Ctest = Testimg.getColorFilter();
            PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Megenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Default = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);
            Log.e("CheckColor",""+Ctest);
            if(Ctest!=null)
                if(Ctest.equals(Default))
                {

                }
                else if(Ctest.equals(blue))
                {
                    BlueList.add(i);

                }
                else if(Ctest.equals(Megenta))
                {
                }
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        Window window = getActivity().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


    }
    /**
     * Called by the level 0 to 2 generators with (Nominator, denomii); true means the draw must be
     * repeated. It rejects a second fraction identical to the first or with the same denominator,
     * then any match with the pairs Globals.PL returns for slots 4 down to 1. Only on acceptance
     * are X and Y recorded in nomiii and denomiii.
     */
    public boolean CheckForRepeatedValues(int X,int Y)
    {

        if(Level5Count==0)
        {
            Log.e("LEVELCOUNT","0 "+ Level5Count);
            if(Nominator==Nominator2 && denomii2 == denomii)
            {

                return true;
            }

            if(denomii2 == denomii)
            {

                return true;
            }
            Log.e("MATCH2","Previous Num "+nomiii+'/'+denomiii);
            Log.e("MATCH2","New Num "+X+'/'+Y);
            for (int i=4;i>0;i--)
            {
                Log.e("VALSES",i + " :  " + Globals.PL.GetValuesNum(i)+ " / " + Globals.PL.GetValuesDenum(i) +" -------- " + X +" / "+Y);
                if(Globals.PL.GetValuesNum(i)==X&&Globals.PL.GetValuesDenum(i)==Y)
                {
                    Log.e("MATCH","Match Found.................................");
                    return true;

                }
            }
            denomiii = Y;
            nomiii = X;
            return false;
        }

        // Levels 1 and 2 run the same denominator tests, then fall through to the shared slot loop
        // below, which ends the same way as the level 0 branch.
        if(Level5Count<3)
        {
            Log.e("LEVELCOUNT","<3"+ Level5Count);
            if(Nominator==Nominator2 && denomii2 == denomii)
            {

                return true;
            }

            if(denomii2 == denomii)
            {

                return true;
            }
        }
        for (int i=4;i>0;i--)
        {
            Log.e("VALSES",i + " :  " + Globals.PL.GetValuesNum(i)+ " / " + Globals.PL.GetValuesDenum(i) +" -------- " + X +" / "+Y);
            if(Globals.PL.GetValuesNum(i)==X&&Globals.PL.GetValuesDenum(i)==Y)
            {
                Log.e("MATCH","Match Found.................................");
                return true;

            }
        }
        denomiii = Y;
        nomiii = X;
        return false;
    }
    /**
     * Used by RangeRandom for levels 3 to 6. Besides identical fractions, it rejects fractions of
     * equal value: 2/4 and 5/10 both give 0.5, so such a pair is redrawn. The slot comparison and
     * recording then work as in CheckForRepeatedValues.
     */
    public boolean CheckForRepeatedValuesabove4(int X,int Y)
    {
        Log.e("LEVELCOUNT","<3 "+ Level5Count);

        if(Nominator==Nominator2 && denomii2 == denomii)
        {
            Log.e("MATCH1","Match Found.................................2");
            return true;
        }
        float Div1 = (float)Nominator/denomii;
        float Div2 = (float)Nominator2/denomii2;
        if(Div1==Div2)
        {
            Log.e("MATCH2","Match Found.................................2");
            return true;
        }

        for(int i=4;i>0;i--)
        {

            Log.e("VALSES",i + " :  " + Globals.PL.GetValuesNum(i)+ " / " + Globals.PL.GetValuesDenum(i) +" -------- " + X +" / "+Y);
            if(Globals.PL.GetValuesNum(i)==X&&Globals.PL.GetValuesDenum(i)==Y)
            {
                Log.e("MATCH3","Match Found.................................");
                return true;

            }
        }
        denomiii = Y;
        nomiii = X;
        return false;
    }
    /**
     * Chooses denominator sources per level. Levels 0 and 1 draw both denominators from 2–4 and
     * 5–7. Level 2 and levels 4 to 6 use a list of 2 to 10 and a list of 4 to 10, and level 3 uses
     * 2, 4, 5 and 10 for both. Any other index returns 0 and leaves the fraction fields as they
     * were.
     */
    public int RandomInit() throws InterruptedException {



        if(Level5Count ==0)
            return MinMaxRandom(2,4);
        else if(Level5Count ==1)
            return MinMaxRandom(5,7);
        else if(Level5Count ==2)
            return RangeRandomforLevel3(new int[]{2, 3,4,5,6,8,9,10},new int[]{4,5,6,8,9,10});
        else if(Level5Count ==3)
            return RangeRandom(new int[]{2, 4,5,10},new int[]{2,4,5,10});
        else if(Level5Count ==4)
            return RangeRandom(new int[]{2, 3,4,5,6,8,9,10},new int[]{4,5,6,8,9,10});
        else if(Level5Count ==5)
            return RangeRandom(new int[]{2, 3,4,5,6,8,9,10},new int[]{4,5,6,8,9,10});
        else if(Level5Count ==6)
            return RangeRandom(new int[]{2, 3,4,5,6,8,9,10},new int[]{4,5,6,8,9,10});
        else
            return 0;
    }
    /**
     * Draws both denominators from min to max inclusive, then a first numerator from ceil(Y/Y2) up
     * to Y - 1, so Nominator/Y is never below 1/Y2, the smallest possible second fraction. With Y
     * = 4 and Y2 = 3, the ceiling is 2 and Nominator is 2 or 3; Y2/Y is 0, so Nominator2 is 1.
     * With Y = 3 and Y2 = 4, Nominator2 ranges from 1 to Nominator.
     */
    public int MinMaxRandom(int min,int max) throws InterruptedException {
        Random rnd = new Random();
        final int scale = max - min + 1;
        int Y = rnd.nextInt(scale) + min;
        Random rnd2 = new Random();
        int Y2 = rnd2.nextInt(scale) + min;
        Log.e("VAl"," X "+Y+" Y "+Y2);
        denomii = Y;
        denomii2 = Y2;
        Double Ratio1 = Math.ceil((double)Y/Y2);
        Nominator  = (int) ((int)(Math.random()*(Y - 1 - Ratio1 + 1.0)) + Ratio1);
        // integer division of the denominators, as in the shipped game
        int maxNominator2 = (int) Math.floor(Nominator * (Y2 / Y));
        Nominator2  = (int) (Math.random()*(maxNominator2 - 1 + 1)) + 1;

        Log.e("VALCHECL","PRE X "+Nominator+"     PRE Y "+denomii);

        // A rejected draw recurses, then returns the accepted numerator from nomiii; the four
        // fraction fields end up holding the accepted retry.
        if(CheckForRepeatedValues(Nominator,denomii)){
            MinMaxRandom(min,max);
            return nomiii;}
        else {

            Globals.PL.AddValues(Nominator,denomii,Nominator/denomii);
        }

        return  nomiii;
    }
    /**
     * Same scheme as MinMaxRandom, with each denominator picked from its array. X = 10 and Y = 4
     * give Ratio1 3 and Nominator 3 to 9; Y/X is 0, so Nominator2 is 1. X = 4 and Y = 8 give
     * Nominator 1 to 3 and Nominator2 up to twice Nominator.
     */
    public int RangeRandom(int [] Xrange,int[] Yrange) throws InterruptedException {


        int rnd =  new Random().nextInt(Xrange.length);
        int rnd2 = new Random().nextInt(Yrange.length);
        int X = Xrange[rnd];
        int Y  =Yrange[rnd2];
        Log.e("VAl"," X "+X+" Y "+Y);
        denomii= X;
        denomii2= Y;

        Double Ratio1 = Math.ceil((double)X/Y);
        Nominator  = (int) ((int)(Math.random()*(X - 1 - Ratio1 + 1.0)) + Ratio1);
        // integer division of the denominators, as in the shipped game
        int maxNominator2 = (int) Math.floor(Nominator * (Y / X));
        Nominator2  = (int) (Math.random()*(maxNominator2 - 1 + 1)) + 1;

        // The stored X and Y values are read only for the log line.
        SharedPreferences sp2 = getActivity().getSharedPreferences("PREFS_NAME",Context.MODE_PRIVATE);
        Log.e("VALCHECL","PRE X "+sp2.getInt("X",0)+"     PRE Y "+sp2.getInt("Y",0));
        if(CheckForRepeatedValuesabove4(Nominator,denomii)) {

            RangeRandom(Xrange, Yrange);
            return  nomiii;
        }
        else {

            Globals.PL.AddValues(Nominator,denomii,Nominator/denomii);
        }
        return  nomiii;
    }
    /**
     * Uses real division for the second numerator's limit, so Nominator2/Y never exceeds
     * Nominator/X: X = 10, Y = 4 and Nominator 5 give floor(2.0) = 2, so Nominator2 is 1 or 2.
     * Ratio1 = ceil(X/Y) keeps Nominator*Y/X at least 1. With X from 2 up and Y from 4 up in these
     * arrays, X - Ratio1 is at least 1, so both nextInt bounds are positive.
     */
    public int RangeRandomforLevel3(int [] Xrange,int[] Yrange) throws InterruptedException {


        int rnd =  new Random().nextInt(Xrange.length);
        int rnd2 = new Random().nextInt(Yrange.length);
        int X = Xrange[rnd];
        int Y  =Yrange[rnd2];
        denomii= X;
        denomii2= Y;

        double dX = X;
        double dY = Y;
        int Ratio1 = (int) Math.ceil(dX/dY);
        Nominator  = new Random().nextInt(X - 1 - Ratio1 + 1) + Ratio1;
        int maxNominator2 = (int) Math.floor(Nominator * (dY/dX));
        Nominator2  = new Random().nextInt(maxNominator2 - 1 + 1) + 1;

        SharedPreferences sp2 = getActivity().getSharedPreferences("PREFS_NAME",Context.MODE_PRIVATE);
        Log.e("VALCHECL","PRE X "+sp2.getInt("X",0)+"     PRE Y "+sp2.getInt("Y",0));
        if(CheckForRepeatedValues(Nominator,denomii)) {

            RangeRandomforLevel3(Xrange, Yrange);
            return  nomiii;
        }
        else {

            Globals.PL.AddValues(Nominator,denomii,Nominator/denomii);
        }
        return  nomiii;
    }
    /**
     * Stores the display's pixel height and width in the static ScreenHeight and ScreenWidth,
     * which initView's seek bar sizing reads.
     */
    public void CalculateScreenSize()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ScreenHeight = metrics.heightPixels;
        ScreenWidth = metrics.widthPixels;
        double wi = ScreenHeight / metrics.xdpi;
        double hi = ScreenWidth / metrics.xdpi;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        double screenInches = Math.sqrt(x + y);
        screenInches = Math.round(screenInches*10.0);
    }

    /**
     * Adds position to SelectList unless it is already there. True means it was newly added, false
     * that it was present. The empty-list branch performs the same add before any scan.
     */
    public boolean CheckPosition(int position)
    {
        if(SelectList.isEmpty())
        {
            SelectList.add(position);
            Log.e("List ",""+position);
            return true;
        }
        for(Integer i:SelectList)
        {
            if(i.intValue() == position)
            {
                return false;
            }
        }
        Log.e("List ",""+position);
        SelectList.add(position);
        return true;
    }
    /**
     * True when the cell was blue at a magenta-tool snapshot; repeated entries in BlueList do not
     * change the answer.
     */
    public boolean CheckPositionM(int position)
    {
        for(Integer i:BlueList)
        {
            if(i.intValue() == position)
            {
                return true;
            }
        }
        return false;
    }
    /**
     * Add-if-absent for InheritList, with the same true/false contract as CheckPosition.
     */
    public boolean AddInheritList(int position)
    {
        if(InheritList.isEmpty())
        {
            InheritList.add(position);
            return true;
        }
        for(Integer i:InheritList)
        {
            if(i.intValue() == position)
            {
                return false;
            }
        }

        InheritList.add(position);
        return true;
    }
    /**
     * Same add-if-absent contract on NonInheritList. CheckPositionB below behaves identically, and
     * that is the one the tap handler calls.
     */
    public boolean AddNonInheritList(int position)
    {
        if(NonInheritList.isEmpty())
        {
            NonInheritList.add(position);
            return true;
        }
        for(Integer i:NonInheritList)
        {
            if(i.intValue() == position)
            {
                return false;
            }
        }

        NonInheritList.add(position);
        return true;
    }
    public boolean CheckPositionB(int position)
    {
        if(NonInheritList.isEmpty())
        {
            NonInheritList.add(position);
            return true;
        }
        for(Integer i:NonInheritList)
        {
            if(i.intValue() == position)
            {
                return false;
            }
        }

        NonInheritList.add(position);
        return true;
    }
    /**
     * Puts the border drawable as a foreground on each SelectList cell; TurnSelectedNonRed later
     * clears all foregrounds.
     */
    public void TurnSelectedRed(Adapter adapter)
    {
        for(Integer i:SelectList)
        {
            ImageView img = (ImageView) grid.findViewWithTag(i);
            img.setForeground(getContext().getResources().getDrawable(R.drawable.border));
        }
    }

    /**
     * Recolours every blue cell green after a correct answer and leaves magenta cells alone. The
     * green cells are then exactly the remaining difference that ShiftLeft counts.
     */
    public void TurnSelectedGreen()
    {
        Adapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView Testimg = (ImageView)grid.findViewWithTag(i);
            ColorFilter Ctest = Testimg.getColorFilter();
            PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Megenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Green = new PorterDuffColorFilter(getContext().getColor(R.color.winGreen), PorterDuff.Mode.SRC_ATOP);
            if(Ctest!=null)
                if(Ctest.equals(blue))
                {
                    Testimg.setColorFilter(Green);

                }
                else if(Ctest.equals(Megenta))
                {

                }
        }

    }
    /**
     * Clears the foreground of positions 0 to Grid_Size - 1, removing the borders that failed
     * checks draw.
     */
    public void TurnSelectedNonRed()
    {
        for (int i = 0; i < Grid_Size; i++) {
            ImageView img = (ImageView) grid.findViewWithTag(i);
            if(img.getForeground()!=null)
            {
                img.setForeground(null);
            }
        }
    }
    /**
     * Levels 0 to 2 show both operands as localised fractions. Levels 3 and 4 show both as
     * decimals, truncated to three places before formatting: 2/3 becomes 666 thousandths and
     * prints as 0.666, where DecimalFormat on its own would round to 0.667. Levels 5 and 6 turn
     * only the second operand into a decimal.
     */
    public void ShowPrimaryValueCheck()
    {
        if(Level5Count ==0) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));
            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));}
        else if(Level5Count ==1) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));
            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));}
        else if(Level5Count==2) {

            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));
            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));
        }
        else if(Level5Count ==3) {

            float Fraction1 = (float)Nominator/denomii;
            float Fraction2 = (float)Nominator2/denomii2;
            float Fnal1 = (int) (Fraction1*1000)/1000f;
            float Fnal2 = (int) (Fraction2*1000)/1000f;
            final DecimalFormat df = new DecimalFormat("0.000");
            // On decimal levels the selectors, numbers and operator are moved to a fixed 340 px
            // top margin with 40 sp text, and the bars and denominators are hidden.
            RelativeLayout.LayoutParams Check = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            Check.topMargin = 340;
            Check.height = 160;
            Check.setMarginStart(Check.getMarginStart() - 45);
            Check.setMarginEnd(Check.getMarginEnd() - 45);
            Selector_2.setLayoutParams(Check);
            Check = (RelativeLayout.LayoutParams) Selector_1.getLayoutParams();
            Check.topMargin = 340;
            Check.height = 160;
            Check.setMarginStart(Check.getMarginStart() - 45);
            Check.setMarginEnd(Check.getMarginEnd() - 45);
            Selector_1.setLayoutParams(Check);
            Check = (RelativeLayout.LayoutParams) Nomi.getLayoutParams();
            Check.topMargin = 340;
            Nomi.setLayoutParams(Check);
            Check = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            Check.topMargin = 340;
            Nomi2.setLayoutParams(Check);
            Check = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            Check.topMargin = 340;
            Operator.setLayoutParams(Check);
            Operator.setTextSize(40);
            Nomi.setTextSize(40);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicFloat(df.format(Fnal1)));
            Nomi2.setText(convertToArabicFloat(df.format(Fnal2)));
            view.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        }
        else if(Level5Count ==4) {

            float Fraction1 = (float)Nominator/denomii;
            float Fraction2 = (float)Nominator2/denomii2;
            float Fnal1 = (int) (Fraction1*1000)/1000f;
            float Fnal2 = (int) (Fraction2*1000)/1000f;
            final DecimalFormat df = new DecimalFormat("0.000");
            RelativeLayout.LayoutParams Check = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            Check.topMargin = 340;
            Check.height = 160;
            Check.setMarginStart(Check.getMarginStart() - 45);
            Check.setMarginEnd(Check.getMarginEnd() - 45);
            Selector_2.setLayoutParams(Check);
            Check = (RelativeLayout.LayoutParams) Selector_1.getLayoutParams();
            Check.topMargin = 340;
            Check.height = 160;
            Check.setMarginStart(Check.getMarginStart() - 45);
            Check.setMarginEnd(Check.getMarginEnd() - 45);
            Selector_1.setLayoutParams(Check);
            Check = (RelativeLayout.LayoutParams) Nomi.getLayoutParams();
            Check.topMargin = 340;
            Nomi.setLayoutParams(Check);
            Check = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            Check.topMargin = 340;
            Nomi2.setLayoutParams(Check);
            Check = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            Check.topMargin = 340;
            Operator.setLayoutParams(Check);
            Operator.setTextSize(40);
            Nomi.setTextSize(40);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicFloat(df.format(Fnal1)));
            Nomi2.setText(convertToArabicFloat(df.format(Fnal2)));
            view.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);

        }
        else if(Level5Count ==5) {
            // Only the second operand becomes a decimal here. The first keeps its bar and
            // denominator, and Nomi shows its numerator in larger text.
            float Fraction2 = (float)Nominator2/denomii2;
            float Fnal2 = (int) (Fraction2*1000)/1000f;
            final DecimalFormat df = new DecimalFormat("0.000");
            RelativeLayout.LayoutParams Check = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            Check.topMargin = 340;
            Check.height = 160;
            Check.setMarginStart(Check.getMarginStart() - 45);
            Check.setMarginEnd(Check.getMarginEnd() - 45);
            Selector_2.setLayoutParams(Check);
            Check = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            Check.topMargin = 340;
            Nomi2.setLayoutParams(Check);
            Check = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            Check.topMargin = 340;
            Operator.setLayoutParams(Check);
            Operator.setTextSize(40);
            Nomi.setTextSize(60);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicFloat(df.format(Fnal2)));
            view2.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        }
        else if(Level5Count ==6) {
            float Fraction2 = (float)Nominator2/denomii2;
            float Fnal2 = (int) (Fraction2*1000)/1000f;
            final DecimalFormat df = new DecimalFormat("0.000");
            RelativeLayout.LayoutParams Check = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            Check.topMargin = 340;
            Check.height = 160;
            Check.setMarginStart(Check.getMarginStart() - 45);
            Check.setMarginEnd(Check.getMarginEnd() - 45);
            Selector_2.setLayoutParams(Check);
            Check = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            Check.topMargin = 340;
            Nomi2.setLayoutParams(Check);
            Check = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            Check.topMargin = 340;
            Operator.setLayoutParams(Check);
            Operator.setTextSize(40);
            Nomi.setTextSize(60);
            Nomi2.setTextSize(40);
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicFloat(df.format(Fnal2)));
            view2.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Maps seek bar progress to a column count on an uneven scale: 0 gives 1, 30 gives 2, 60 gives
     * 3, 70 gives 4, 77 gives 5, 88, 90 and 92 to 97 give 9, and 100 gives 10. A value that
     * matches no range, such as 55, 66 or 99, keeps the previous count. The grid is then rebuilt
     * empty, with every selection list and Mustbe cleared.
     */
    public void GetUserColumns(int value)
    {
        if(value == 0)
        {UserColumns = 1;}
        else if(value>0 && value< 55)
        {UserColumns = 2;}
        else if(value>55 && value< 66)
        {UserColumns = 3;}
        else if(value>66 && value< 75)
        { UserColumns = 4;}
        else if(value>75 && value< 80)
        { UserColumns = 5;}
        else if(value>80 && value< 83)
        { UserColumns = 6;}
        else if(value>83 && value< 85)
        { UserColumns = 7;}
        else if(value>85 && value< 87)
        { UserColumns = 8;}
        else if(value>87 && value< 89)
        { UserColumns = 9;}
        else if(value>89 && value< 91){
            UserColumns = 9;}
        else if(value>91 && value< 98){
            UserColumns = 9;}
        else if(value >99 && value<= 100){
            UserColumns = 10;}
        Adapter adapter = grid.getAdapter();
        int columns = grid.getNumColumns();
        int rows = adapter.getCount() / columns;
        SelectList.clear();
        InheritList.clear();
        NonInheritList.clear();
        BlueList.clear();
        Mustbe =0;
        ShowGrid(UserRows,UserColumns);

    }
    /**
     * Same progress-to-count scale as GetUserColumns, applied to UserRows, followed by the same
     * rebuild of an empty grid.
     */
    public void GetUserRows(int value)
    {
        if(value == 0)
        {UserRows = 1;}
        else if(value>0 && value< 55)
        {UserRows = 2;}
        else if(value>55 && value< 66)
        {UserRows = 3;}
        else if(value>66 && value< 75)
        { UserRows = 4;}
        else if(value>75 && value< 80)
        { UserRows = 5;}
        else if(value>80 && value< 83)
        { UserRows = 6;}
        else if(value>83 && value< 85)
        { UserRows = 7;}
        else if(value>85 && value< 87)
        { UserRows = 8;}
        else if(value>87 && value< 89)
        { UserRows = 9;}
        else if(value>89 && value< 91){
            UserRows = 9;}
        else if(value>91 && value< 98){
            UserRows = 9;}
        else if(value >99 && value<= 100){
            UserRows = 10;}
        Adapter adapter = grid.getAdapter();
        int columns = grid.getNumColumns();
        int rows = adapter.getCount() / columns;
        SelectList.clear();
        InheritList.clear();
        NonInheritList.clear();
        BlueList.clear();
        Mustbe = 0;
        ShowGrid(UserRows,UserColumns);
    }
    /**
     * Builds a fresh adapter of row × column default squares in mode 0 with SelectList, so all
     * painted colours are lost. Every check later looks cells up by findViewWithTag with the
     * position number, so the adapter's cells are expected to carry that tag.
     */
    public void ShowGrid(int row,int column)
    {
        ColumnNumber = column;
        SecondMul = row;
        Grid_Size = row*column;
        imageId = new int[Grid_Size];
        for (int i = 0; i < Grid_Size; i++) {
            imageId[i] = R.drawable.square;
        }
        CustomGridLevel_5 customGrid = new CustomGridLevel_5(getContext(), imageId,0,SelectList,null);
        grid.setAdapter(customGrid);
        grid.setNumColumns(ColumnNumber);
        // WRAP_CONTENT lets the grid take the height of its rows after the column count changes.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

        grid.setLayoutParams(lp);
    }
    /**
     * Same rebuild as ShowGrid, but also hands InheritList to the adapter, in mode 2 when
     * InheritColor is 2 and mode 3 otherwise.
     */
    public void ShowGridInherit(int row,int column)
    {
        ColumnNumber = column;
        SecondMul = row;
        Grid_Size = row*column;
        imageId = new int[Grid_Size];
        for (int i = 0; i < Grid_Size; i++) {
            imageId[i] = R.drawable.square;
        }

        if(InheritColor==2)
        {
            CustomGridLevel_5 customGrid = new CustomGridLevel_5(getContext(), imageId,2,SelectList,InheritList);
            grid.setAdapter(customGrid);
        }
        else
        {
            CustomGridLevel_5 customGrid = new CustomGridLevel_5(getContext(), imageId,3,SelectList,InheritList);
            grid.setAdapter(customGrid);
        }

        grid.setNumColumns(ColumnNumber);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

        grid.setLayoutParams(lp);
    }
    /**
     * In Arabic mode each ASCII digit is swapped for its Arabic-Indic form, so 12 becomes ١٢;
     * otherwise the text runs through the same chain and keeps its digits as written.
     */
    public String convertToArabicInt(int value){
        String out;
        if (CommonKeyValueStore.isArabicLanguage()){
            out = (""+value).replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣").replaceAll("4", "٤")
                    .replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨").replaceAll("9", "٩")
                    .replaceAll("0", "٠");
            return out;
        }
        else {
            out = (""+value).replaceAll("1", "1").replaceAll("2", "2").replaceAll("3", "3").replaceAll("4", "4")
                    .replaceAll("5", "5").replaceAll("6", "6").replaceAll("7", "7").replaceAll("8", "8").replaceAll("9", "9")
                    .replaceAll("0", "0");
            return out;
        }

    }
    /**
     * Same digit swap, applied to text that is already formatted; the decimal point is not
     * touched, so 0.250 keeps its dot.
     */
    public String convertToArabicFloat(String value){
        String out;
        if (CommonKeyValueStore.isArabicLanguage()){
            out = (""+value).replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣").replaceAll("4", "٤")
                    .replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨").replaceAll("9", "٩")
                    .replaceAll("0", "٠");
            return out;
        }
        else {
            out = (""+value).replaceAll("1", "1").replaceAll("2", "2").replaceAll("3", "3").replaceAll("4", "4")
                    .replaceAll("5", "5").replaceAll("6", "6").replaceAll("7", "7").replaceAll("8", "8").replaceAll("9", "9")
                    .replaceAll("0", "0");
            return out;
        }

    }
    /**
     * Gives the root layout MATCH_PARENT FrameLayout params, then styles it by theme. Dark mode
     * also darkens the navigation bar and swaps the check button drawable, while light mode only
     * changes the background. Padding is zeroed in both cases.
     */
    public void Check_DN_Mode(){

        RelativeLayout rl = getView().findViewById(R.id.rl3);
        rl.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        Boolean mode = CommonKeyValueStore.getUserMode();
        if(mode){
            rl.setBackground(getResources().getDrawable(R.drawable.background_border_dark)); //Set background here

            Navibar.setBackgroundColor(Color.parseColor("#262626"));
            CheckResult.setBackground(getContext().getDrawable(R.drawable.darkcheck));
        }else{
            rl.setBackground(getResources().getDrawable(R.drawable.background_border)); //Set background here
        }
        rl.setPadding(0,0,0,0);
    }
    /**
     * Only reacts to a tap on the second cell of a two-cell grid. A blue cell sets InheritColor to
     * 1, a magenta cell to 2, and SelectorBool records whether either matched. Any other tap
     * leaves both fields alone.
     */
    public void InheritCheck(int position)
    {
        if(grid.getAdapter().getCount()==2 && position ==1)
        {
            ImageView ChangeColor = (ImageView) grid.findViewWithTag(1);
            ColorFilter checkColor = ChangeColor.getColorFilter();
            PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Megenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);

            if(checkColor!=null) {
                if (checkColor.equals(blue)) {
                    InheritColor = 1;
                    SelectorBool = true;

                } else if (checkColor.equals(Megenta)) {
                    InheritColor = 2;
                    SelectorBool = true;

                } else {
                    SelectorBool = false;
                }
            }
        }
    }
    /**
     * Marks cells in the lower rows. check is row/2 rounded up, and i runs from row down to check
     * + 1, with each index computed as row*j + i - 1. With row 3 and column 2, check is 2, so only
     * i = 3 runs and positions 2 and 5 are added. Each new position goes into InheritList and
     * SelectList and bumps Mustbe. The grid is then redrawn from UserRows and UserColumns rather
     * than from the arguments.
     */
    public void ShowInheritGridParent(int row,int column)
    {


        int check = row/2;
        Log.e("Postions to Select","COlCheck "+check+" | "+row);
        if(row%2!=0) {
            check++;
        }

        for (int i=row;i>check;i--)
        {
            for (int j =0;j<column;j++)
            {
                int Value = (int) ((row*j)+i-1);

                if(CheckInheritPosition(Value))
                {
                    SelectList.add(Value);
                    Mustbe++;
                }
            }
        }


        ShowGridInherit(UserRows,UserColumns);
    }
    /**
     * Add-if-absent for InheritList; true means the position was new.
     */
    public boolean CheckInheritPosition(int position)
    {
        if(InheritList.isEmpty())
        {
            InheritList.add(position);
            return true;
        }
        for(Integer i:InheritList)
        {
            if(i.intValue() == position)
            {
                return false;
            }
        }
        InheritList.add(position);
        return true;
    }
    /**
     * Runs three tests in a fixed order and stops at the first failure, outlining the cells to
     * blame. First, every magenta cell must have been blue at the snapshot; second, the blue share
     * must equal the difference; third, the magenta share must equal the second fraction. Example
     * for 1/2 − 1/4 on four cells: paint two blue, switch to magenta and paint one of them. One
     * blue and one magenta cell give 0.250 and 0.250, so the check passes.
     */
    public boolean CheckConditions()
    {
        if(CheckSubPos())
        {
            if(CheckSubResult())
            {
                if (CheckSub2Result())
                {
                    return true;
                }
                else {
                    Log.e("Here","1");
                    TurnMagentaRed();
                    return false;
                }
            }
            else
            {
                Log.e("Here","2");
                TurnBlueRed();
                return false;
            }
        }
        else
        {
            Log.e("Here","3");
            TurnMagentaRed();
            return false;
        }
    }
    /**
     * Returns false as soon as a magenta cell is missing from BlueList; a grid with no magenta
     * cells passes.
     */
    public boolean CheckSubPos()
    {
        for (int i = 0; i < grid.getCount() ; i++){
            ImageView checkImg = (ImageView) grid.findViewWithTag(i);
            ColorFilter checkCol = checkImg.getColorFilter();

            PorterDuffColorFilter Megenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
            if(checkCol!=null)
                if(checkCol.equals(Megenta))
                {
                    if(!BlueList.contains(i))
                    {
                        return false;
                    }

                }

        }
        Log.e("SUBTRACT_CHECK","Check value => 0");
        return true;
    }
    /**
     * Compares the blue share with the fraction difference as three-decimal strings, so values
     * that round alike match. One blue cell of three against 1/2 − 1/6 prints 0.333 on both sides.
     */
    public boolean CheckSubResult()
    {
        Adapter adapter = grid.getAdapter();
        float Value =(float) CheckBCount() / adapter.getCount();
        float second1 = (float)Nominator/denomii;
        float second2 = (float)Nominator2/denomii2;
        float second = second1-second2;
        DecimalFormat f = new DecimalFormat("0.000");
        String strFormat1 = f.format(Value);
        DecimalFormat f1 = new DecimalFormat("0.000");
        String strFormat2 = f1.format(second);
        return strFormat1.compareTo(strFormat2) == 0;
    }
    /**
     * Same string match for the magenta share against Nominator2/denomii2.
     */
    public boolean CheckSub2Result()
    {
        Adapter adapter = grid.getAdapter();
        CheckBCount();
        float Value = (float) CheckMCount() /adapter.getCount();
        float second2 = (float)Nominator2/denomii2;
        DecimalFormat f = new DecimalFormat("0.000");
        String strFormat1 = f.format(Value);
        DecimalFormat f1 = new DecimalFormat("0.000");
        String strFormat2 = f1.format(second2);
        return strFormat1.compareTo(strFormat2) == 0;
    }
    /**
     * Zeroes and refills both shared tallies in one pass and returns the blue count; CheckMCount
     * makes the same pass and returns the magenta count.
     */
    public int CheckBCount()
    {

        Adapter adapter = grid.getAdapter();
        blueCount = 0;
        magentaCount = 0;
        int count =0;
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView Testimg = (ImageView)grid.findViewWithTag(i);
            ColorFilter Ctest = Testimg.getColorFilter();
            PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Megenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);

            if(Ctest!=null)
            {
                if(Ctest.equals(blue))
                {
                    blueCount++;
                }
                if(Ctest.equals(Megenta))
                {
                    magentaCount++;

                }
            }
        }
        count = blueCount;
        return count;
    }
    public int CheckMCount()
    {

        Adapter adapter = grid.getAdapter();
        blueCount = 0;
        magentaCount = 0;
        int count =0;
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView Testimg = (ImageView)grid.findViewWithTag(i);
            ColorFilter Ctest = Testimg.getColorFilter();
            PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Megenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);

            if(Ctest!=null)
            {
                if(Ctest.equals(blue))
                {
                    blueCount++;
                }
                if(Ctest.equals(Megenta))
                {
                    magentaCount++;

                }
            }
        }
        count = magentaCount;
        return count;
    }
    /**
     * Outlines every magenta cell with the border foreground; the next tap clears it through
     * TurnSelectedNonRed.
     */
    public void TurnMagentaRed()
    {
        Adapter adapter = grid.getAdapter();
        blueCount = 0;
        magentaCount = 0;

        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView Testimg = (ImageView)grid.findViewWithTag(i);
            ColorFilter Ctest = Testimg.getColorFilter();
            PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Megenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);

            if(Ctest!=null)
                if(Ctest.equals(blue))
                {
                    blueCount++;
                }
                else if(Ctest.equals(Megenta))

                {
                    Testimg.setForeground(getContext().getDrawable(R.drawable.border));
                }
        }
    }
    /**
     * Outlines every blue cell with the border foreground, for a blue share that does not match
     * the difference.
     */
    public void TurnBlueRed()
    {
        Adapter adapter = grid.getAdapter();
        blueCount = 0;
        magentaCount = 0;

        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView Testimg = (ImageView)grid.findViewWithTag(i);
            ColorFilter Ctest = Testimg.getColorFilter();
            PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Megenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);

            if(Ctest!=null)
                if(Ctest.equals(blue))
                {
                    Testimg.setForeground(getContext().getDrawable(R.drawable.border));
                }
                else if(Ctest.equals(Megenta))

                {
                }
        }
    }
    /**
     * Checks each colour against its own operand rather than against the difference: blue against
     * Nominator/denomii and magenta against Nominator2/denomii2. If both are right, all four
     * labels turn green and it returns true. Otherwise a wrong colour gets the border and FalseRed
     * labels, a right colour gets the green border and winGreen labels, and it returns false.
     */
    public boolean CheckGrid()
    {
        Adapter adapter = grid.getAdapter();
        blueCount = 0;
        magentaCount = 0;

        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView Testimg = (ImageView)grid.findViewWithTag(i);
            ColorFilter Ctest = Testimg.getColorFilter();
            PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Megenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);

            if(Ctest!=null)
            {
                if(Ctest.equals(blue))
                {
                    blueCount++;
                }
                if(Ctest.equals(Megenta))
                {
                    magentaCount++;

                }
            }
        }
        boolean TestCase1 = CheckAnswerB(blueCount);
        boolean TestCase2 = CheckAnswerM(magentaCount);

        if(TestCase1 && TestCase2)
        {
            Nomi.setTextColor(getContext().getColor(R.color.winGreen));
            Denomi.setTextColor(getContext().getColor(R.color.winGreen));
            Nomi2.setTextColor(getContext().getColor(R.color.winGreen));
            Denomi2.setTextColor(getContext().getColor(R.color.winGreen));
            return true;
        }

        // When both are wrong, cells still in the default colour also lose any border.
        if(!TestCase1 && !TestCase2)
        {
            PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Megenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Default = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);
            for (int i = 0; i < adapter.getCount(); i++)
            {
                ImageView Testimg = (ImageView)grid.findViewWithTag(i);
                ColorFilter Ctest = Testimg.getColorFilter();

                if(Ctest!=null)
                    if(Ctest.equals(blue))
                    {
                        Testimg.setForeground(getContext().getDrawable(R.drawable.border));
                        Nomi.setTextColor(getContext().getColor(R.color.FalseRed));
                        Denomi.setTextColor(getContext().getColor(R.color.FalseRed));
                    }

                    else if(Ctest.equals(Megenta))
                    {
                        Testimg.setForeground(getContext().getDrawable(R.drawable.border));
                        Nomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                        Denomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                    }
                    else if(Ctest.equals(Default))
                    {
                         Testimg.setForeground(null);
                    }

            }
        }
        else if(!TestCase1 && TestCase2)
        {
            for (int i = 0; i < adapter.getCount(); i++) {
                ImageView Testimg = (ImageView)grid.findViewWithTag(i);
                ColorFilter Ctest = Testimg.getColorFilter();
                PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter Megenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter Default = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);
                if(Ctest!=null)
                {
                    if(Ctest.equals(blue))
                    {
                        Testimg.setForeground(getContext().getDrawable(R.drawable.border));
                        Nomi.setTextColor(getContext().getColor(R.color.FalseRed));
                        Denomi.setTextColor(getContext().getColor(R.color.FalseRed));
                    }
                    else if(Ctest.equals(Megenta))
                    {
                        Testimg.setForeground(getContext().getDrawable(R.drawable.greenborder));
                        Nomi2.setTextColor(getContext().getColor(R.color.winGreen));
                        Denomi2.setTextColor(getContext().getColor(R.color.winGreen));
                    }
                    else if(Ctest.equals(Default))
                    {
                        Testimg.setForeground(null);
                    }
                }

            }
        }
        else if(TestCase1 && !TestCase2)
        {
            for (int i = 0; i < adapter.getCount(); i++) {
                ImageView Testimg = (ImageView)grid.findViewWithTag(i);
                ColorFilter Ctest = Testimg.getColorFilter();
                PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter Megenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);

                if(Ctest!=null)
                    if(Ctest.equals(blue))
                    {
                        Testimg.setForeground(getContext().getDrawable(R.drawable.greenborder));
                        Nomi.setTextColor(getContext().getColor(R.color.winGreen));
                        Denomi.setTextColor(getContext().getColor(R.color.winGreen));
                    }
                    else if(Ctest.equals(Megenta))
                    {
                        Testimg.setForeground(getContext().getDrawable(R.drawable.border));
                        Nomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                        Denomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                    }
            }
        }
        return (false);
    }
    /**
     * Same three-decimal string match as CheckSubResult, comparing blue cells over all cells with
     * the first fraction.
     */
    public boolean CheckAnswerB(int blueCount)
    {
        float Value =(float) blueCount/grid.getAdapter().getCount();
        float second1 = (float)Nominator/denomii;
        DecimalFormat f = new DecimalFormat("0.000");
        String strFormat1 = f.format(Value);
        DecimalFormat f1 = new DecimalFormat("0.000");
        String strFormat2 = f1.format(second1);
        return strFormat1.compareTo(strFormat2) == 0;
    }
    /**
     * Same match for magenta cells over all cells against the second fraction.
     */
    public boolean CheckAnswerM(int magentaCount)
    {
        float Value = (float) magentaCount /grid.getAdapter().getCount();
        float second2 = (float)Nominator2/denomii2;
        DecimalFormat f = new DecimalFormat("0.000");
        String strFormat1 = f.format(Value);
        DecimalFormat f1 = new DecimalFormat("0.000");
        String strFormat2 = f1.format(second2);
        return strFormat1.compareTo(strFormat2) == 0;
    }
    /**
     * Renders a small layout to a bitmap to serve as a seek bar thumb showing the current count. A
     * detached view has no size, so it is measured unconstrained and laid out at that size before
     * it is drawn. Dark mode changes the text colour. A new bitmap is created on every call, and
     * the listeners call this on each progress change.
     */
    public Drawable getThumbH1(int progress)
    {
        View thumb = LayoutInflater.from(getContext()).inflate(R.layout.seekerhori11, null,false);
        if(CommonKeyValueStore.getUserMode()){
            ((TextView)thumb.findViewById(R.id.SH1Progress)).setTextColor(ContextCompat.getColor(getContext(),R.color.DarkDefaultBoxColor));
        }
        ((TextView)thumb.findViewById(R.id.SH1Progress)).setText(convertToArabicInt(progress));
        thumb.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        Bitmap b = Bitmap.createBitmap( thumb.getMeasuredWidth(),
                thumb.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);

        thumb.layout(0, 0, thumb.getMeasuredWidth(),
                thumb.getMeasuredHeight());

        thumb.draw(c);

        return new BitmapDrawable(getResources(), b);


    }
    /**
     * Same rendering as getThumbH1, using the seekerhori22 layout and its SH2Progress label.
     */
    public Drawable getThumbH2(int progress)
    {
        View thumb = LayoutInflater.from(getContext()).inflate(R.layout.seekerhori22, null,false);

        if(CommonKeyValueStore.getUserMode()){
            ((TextView)thumb.findViewById(R.id.SH2Progress)).setTextColor(ContextCompat.getColor(getContext(),R.color.DarkDefaultBoxColor));
        }
        ((TextView)thumb.findViewById(R.id.SH2Progress)).setText(convertToArabicInt(progress));
        thumb.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        Bitmap b = Bitmap.createBitmap( thumb.getMeasuredWidth(),
                thumb.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);

        thumb.layout(0, 0, thumb.getMeasuredWidth(),
                thumb.getMeasuredHeight());

        thumb.draw(c);

        return new BitmapDrawable(getResources(), b);
    }
    /**
     * Same rendering as getThumbH1, using the seekerver1 layout and its SV1Progress label.
     */
    public Drawable getThumbV1(int progress)
    {
        View thumb = LayoutInflater.from(getContext()).inflate(R.layout.seekerver1, null,false);

        if(CommonKeyValueStore.getUserMode()){
            ((TextView)thumb.findViewById(R.id.SV1Progress)).setTextColor(ContextCompat.getColor(getContext(),R.color.DarkDefaultBoxColor));
        }
        ((TextView)thumb.findViewById(R.id.SV1Progress)).setText(convertToArabicInt(progress));
        thumb.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        Bitmap b = Bitmap.createBitmap( thumb.getMeasuredWidth(),
                thumb.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);

        thumb.layout(0, 0, thumb.getMeasuredWidth(),
                thumb.getMeasuredHeight());

        thumb.draw(c);

        return new BitmapDrawable(getResources(), b);

    }
    /**
     * Same rendering as getThumbH1, using the seekerver2 layout and its SV2Progress label.
     */
    public Drawable getThumbV2(int progress)
    {
        View thumb = LayoutInflater.from(getContext()).inflate(R.layout.seekerver2, null,false);
        if(CommonKeyValueStore.getUserMode()){
            ((TextView)thumb.findViewById(R.id.SV2Progress)).setTextColor(ContextCompat.getColor(getContext(),R.color.DarkDefaultBoxColor));
        }
        ((TextView)thumb.findViewById(R.id.SV2Progress)).setText(convertToArabicInt(progress));
        thumb.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        Bitmap b = Bitmap.createBitmap( thumb.getMeasuredWidth(),
                thumb.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);

        thumb.layout(0, 0, thumb.getMeasuredWidth(),
                thumb.getMeasuredHeight());

        thumb.draw(c);

        return new BitmapDrawable(getResources(), b);
    }
    /**
     * Shows the answer after a success: the question labels and selectors move 180 px left and the
     * answer label appears beside them. It runs once per solved level, because PlayCheck then
     * blocks further checks; a second call would shift everything again.
     */
    public void ShiftLeft()
    {
        int Move  = 180;
        Nomi.setX(Nomi.getX()-Move);
        view.setX(view.getX()-Move);
        Denomi.setX(Denomi.getX()-Move);
        Operator.setX(Operator.getX()-Move);
        Nomi2.setX(Nomi2.getX()-Move);
        view2.setX(view2.getX()-Move);
        Denomi2.setX(Denomi2.getX()-Move);
        Selector_1.setX(Selector_1.getX()-Move);
        Selector_2.setX(Selector_2.getX()-Move);
        // Levels 0 and 1 show the answer as a fraction with its own bar. Levels 2 to 6 show a
        // single decimal at the 340 px top margin.
        if(Level5Count ==0)
        {

            Nomi3.setVisibility(View.VISIBLE);
            Denomi3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
        }
        else if(Level5Count ==1)
        {

            Nomi3.setVisibility(View.VISIBLE);
            Denomi3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
        }
        else if(Level5Count ==2)
        {

            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams Check = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            Check.topMargin = 340;
            Nomi3.setLayoutParams(Check);
            Nomi3.setTextSize(40);
            Check = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            Check.topMargin = 340;
            Operatore.setLayoutParams(Check);
            Operatore.setTextSize(40);

        }
        else if(Level5Count ==3)
        {

            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams Check = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            Check.topMargin = 340;
            Nomi3.setLayoutParams(Check);
            Nomi3.setTextSize(40);
            Check = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            Check.topMargin = 340;
            Operatore.setLayoutParams(Check);
            Operatore.setTextSize(40);
        }
        else if(Level5Count ==4) {

            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams Check = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            Check.topMargin = 340;
            Nomi3.setLayoutParams(Check);
            Nomi3.setTextSize(40);
            Check = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            Check.topMargin = 340;
            Operatore.setLayoutParams(Check);
            Operatore.setTextSize(40);


        }
        else if(Level5Count ==5) {

            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams Check = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            Check.topMargin = 340;
            Nomi3.setLayoutParams(Check);
            Nomi3.setTextSize(40);
            Check = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            Check.topMargin = 340;
            Operatore.setLayoutParams(Check);
            Operatore.setTextSize(40);


        }
        else if(Level5Count ==6) {

            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams Check = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            Check.topMargin = 340;
            Nomi3.setLayoutParams(Check);
            Nomi3.setTextSize(40);
            Check = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            Check.topMargin = 340;
            Operatore.setLayoutParams(Check);
            Operatore.setTextSize(40);


        }
        // Counts green cells, which after TurnSelectedGreen are the remaining blue cells. One
        // green cell out of four shows 1/4 at levels 0 and 1, and 0.250 from level 2 on.
        Adapter adapter = grid.getAdapter();
        int gcounter = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView Testimg = (ImageView)grid.findViewWithTag(i);
            ColorFilter Ctest = Testimg.getColorFilter();
            PorterDuffColorFilter blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Megenta = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter green = new PorterDuffColorFilter(getContext().getColor(R.color.winGreen), PorterDuff.Mode.SRC_ATOP);

            if(Ctest!=null) {


                if (Ctest.equals(green)) {
                    gcounter++;

                }

            }

        }
        if(Level5Count ==0) {

            Nomi3.setText(convertToArabicInt(gcounter));
            Denomi3.setText(convertToArabicInt(adapter.getCount()));
        }
        else if(Level5Count ==1) {

            Nomi3.setText(convertToArabicInt(gcounter));
            Denomi3.setText(convertToArabicInt(adapter.getCount()));
        }
        else if(Level5Count ==2) {

            float Value = (float) gcounter / adapter.getCount();
            final DecimalFormat f = new DecimalFormat("0.000");
            String strFormat3 = f.format(Value);
            Nomi3.setText(convertToArabicFloat(strFormat3));
        }
        else if(Level5Count ==3) {

            float Value = (float) gcounter / adapter.getCount();
            final DecimalFormat f = new DecimalFormat("0.000");
            String strFormat3 = f.format(Value);
            Nomi3.setText(convertToArabicFloat(strFormat3));
        }
        else if(Level5Count ==4) {

            float Value = (float) gcounter / adapter.getCount();
            final DecimalFormat f = new DecimalFormat("0.000");
            String strFormat3 = f.format(Value);
            Nomi3.setText(convertToArabicFloat(strFormat3));
        }
        else if(Level5Count ==5) {

            float Value = (float) gcounter / adapter.getCount();
            final DecimalFormat f = new DecimalFormat("0.000");
            String strFormat3 = f.format(Value);
            Nomi3.setText(convertToArabicFloat(strFormat3));
        }
        else if(Level5Count ==6) {

            float Value = (float) gcounter / adapter.getCount();
            final DecimalFormat f = new DecimalFormat("0.000");
            String strFormat3 = f.format(Value);
            Nomi3.setText(convertToArabicFloat(strFormat3));
        }


    }
}
