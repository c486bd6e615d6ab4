/*
 * Runs one fraction-addition exercise on a grid. Two fractions are drawn at random for the current
 * level. The learner sizes a grid with mirrored horizontal and vertical seek bars, then paints
 * cells blue for the first fraction and magenta for the second by tapping or dragging. The check
 * button compares each colour's share of the cells with its fraction to three decimals.
 * Level4Count, copied from the shared view model before the view is built, picks both the random
 * ranges and whether operands appear as fractions or decimals. A success turns painted cells green
 * and shows their combined share as the sum, while results go to the view model, the key-value
 * store and analytics along separate paths for teacher tests, assignments and normal play.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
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
 * Static fields such as Level4Count, Grid_Size and PL belong to the class, so their values outlast
 * a single fragment instance and are seen by every instance.
 */
public class Level_4 extends Fragment {

    /**
     * One drawable id per grid cell, rebuilt with Grid_Size entries each time ShowGrid or
     * ShowGridInherit runs.
     */
    int[] imageId;
    GridView grid;

    /**
     * Display size in pixels, filled by CalculateScreenSize; ScreenHeight sizes the vertical seek
     * bars in initView.
     */
    public static int ScreenHeight, ScreenWidth;
    /**
     * Grid_Size is rows times columns of the grid on screen; UserColumns and UserRows are the
     * counts chosen on the seek bars, both starting at 1 in initView.
     */
    public static int Grid_Size, UserColumns, UserRows;
    /**
     * SecondMul holds the row count and ColumnNumber the column count given to the last ShowGrid
     * or ShowGridInherit call.
     */
    public static int SecondMul, ColumnNumber;
    /**
     * denomii and denomii2 are the two drawn denominators, nomiii the last numerator accepted by
     * CheckForRepeatedValues, and Level4Count the zero-based level index that selects ranges and
     * display style throughout.
     */
    public static int denomii, denomii2, nomiii, Level4Count = 0;
    /**
     * Index into the view model's games list; also passed to analytics and storeUserProgress next
     * to the constant 5.
     */
    private static final int SECTION = 4;
    SeekBar SeekBarHori_1, SeekBarHori_2, SeekBarVer_1, SeekBarVer_2;
    /**
     * Counts of blue and magenta cells found by the last CheckGrid pass.
     */
    int B = 0, M = 0;
    /**
     * InheritColor is 1 or 2 when InheritCheck finds the second of two cells blue or magenta;
     * Nominator and Nominator2 pair with denomii and denomii2; SelectedColor is the drag paint;
     * Mustbe is reset to 0 on every regrid, set to 1 by the first magenta tap and raised once per
     * cell added by ShowInheritGridParent.
     */
    int InheritColor, Nominator, Nominator2, SelectedColor, Mustbe;
    /**
     * PressCount is zeroed whenever a seek bar moves and is compared with Nominator before
     * ButtonNext advances; trycount counts failed checks and stops rising at 2.
     */
    int PressCount,trycount;
    View view, view2, view3;
    RelativeLayout Navibar;
    TextView TV_Hori1, TV_Hori2, TV_Ver1, TV_Ver2;
    TextView Nomi, Denomi, Nomi2, Denomi2, Nomi3, Denomi3, Operator, Operatore;
    View Line1;
    ImageButton Selector_1, Selector_2;
    ImageButton CheckResult, ButtonNext, ButtonUp,RestartButton;
    ImageView Star1,Star2;
    /**
     * Set by InheritCheck; when true, seek bar changes rebuild the grid through
     * ShowInheritGridParent instead of ShowGrid.
     */
    Boolean SelectorBool;
    /**
     * 1 paints cells blue for the first fraction, 2 paints them magenta for the second; initView
     * starts with 1.
     */
    int Selector;
    /**
     * SelectList holds positions handed to the grid adapter; InheritList and NonInheritList hold
     * the positions painted magenta and blue, each kept free of duplicates by the add helpers.
     */
    List<Integer> SelectList = new ArrayList<>();
    List<Integer> InheritList = new ArrayList<>();
    List<Integer> NonInheritList = new ArrayList<>();
    List<Integer> WinList = new ArrayList<>();
    private LottieAnimationView animationView;
    private HorizontalProgressBar horizontal_ProgressBar;
    private GraphicFractionViewModel graphicFractionViewModel;
    int statusBarHeight = 0;
    /**
     * Static PreviousList instance, replaced with a new one each time initView runs.
     */
    public  static PreviousList PL;
    /**
     * PlayCheck stays true until the current exercise is solved, so the check button evaluates the
     * grid only until the first success.
     */
    boolean CheckBool, PlayCheck;
    /**
     * Start and end times of the current attempt, stored as int milliseconds and split into hour,
     * minute and second totals for the elapsed-time strings sent to analytics.
     */
    private Session mSession = new Session();
    /**
     * Failed checks since the last success or next tap, sent with every failure and success log.
     */
    private int wrontAttempts;
    /**
     * Restart taps since the last success or next tap, sent with the completion log.
     */
    private int restarts;

    /**
     * Only inflates the layout; all binding and listeners are set up in onViewCreated once the
     * view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.level_4, container, false);

        return view;
    }

    /**
     * Runs after onViewCreated, so graphicFractionViewModel and the progress bar are already set;
     * the bar shows successful trials as a percentage of trials for this level, e.g. 3 of 4 gives
     * 75.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The level record lives in section index 3 of the game at index SECTION; Level4Count
        // picks the level inside that section.
        double trials = graphicFractionViewModel.getGames().getValue().get(SECTION).getSections().get(3).getLevelsList().get(Level4Count).getTrials();
        double percentage = graphicFractionViewModel.getGames().getValue().get(SECTION).getSections().get(3).getLevelsList().get(Level4Count).getSuccessfulTrials();
        double trialPercentage = (percentage / trials) * 100;
        horizontal_ProgressBar.setProgress((int) trialPercentage);
        // Analytics takes the level as 1-based, hence Level4Count + 1; the constant 5 goes into
        // every log and progress call in this class.
        AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), 5, SECTION, Level4Count + 1);

    }

    /**
     * Must run before initView: it copies the view model's level into Level4Count, which
     * RandomInit and ShowPrimaryValueCheck read while the exercise is built.
     */
    private void subscribeViewModel() {
        Level4Count = (int) graphicFractionViewModel.getLevel().getValue();
        // Both observers are bound to this fragment's lifecycle, so updates stop once it is
        // destroyed.
        graphicFractionViewModel.getGames().observe(this, this::onGameUpdated);
        graphicFractionViewModel.assignmentProgressSent.observe(this ,this:: assignmentProgressUpdated);
    }

    /**
     * Stores the opposite of the sent flag: once the view model reports the progress as sent,
     * assignmentDone becomes false and onPause skips storeUserExerciseData.
     */
    private void assignmentProgressUpdated(Boolean sent) {
        CommonKeyValueStore.putBoolean("assignmentDone",!sent);
    }

    /**
     * Refreshes the progress bar; the list argument itself is not read, every value is fetched
     * from the view model.
     */
    private void onGameUpdated(List<Game> games) {
        // Teacher test games leave the bar unchanged.
        if(graphicFractionViewModel.getTeacherTestGame())
            return;
        // Assignment mode shows how many exercises this user has finished out of
        // number_of_exercises, e.g. 3 of 5 gives 60.
        if(graphicFractionViewModel.getExercisesAssignment()) {
            int number_of_exercises = graphicFractionViewModel.getAssignmentData().getValue().getNumber_of_exercises();
            float progress=0;
            // A missing progress map or no entry for the user throws NullPointerException here,
            // and progress stays 0.
            try {
                progress = ((float) graphicFractionViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size() / number_of_exercises) * 100;
            } catch (NullPointerException e){

            }
            horizontal_ProgressBar.setProgress((int) progress);
        } else {
            // Normal play uses the same trial ratio as onActivityCreated.
            double trials = graphicFractionViewModel.getGames().getValue().get(SECTION).getSections().get(3).getLevelsList().get(Level4Count).getTrials();
            double percentage = graphicFractionViewModel.getGames().getValue().get(SECTION).getSections().get(3).getLevelsList().get(Level4Count).getSuccessfulTrials();
            double trialPercentage = (percentage / trials) * 100;
            horizontal_ProgressBar.setProgress((int) trialPercentage);
        }
    }

    /**
     * Hides the status and navigation bars, gets the view model scoped to the activity so
     * fragments of that activity share it, subscribes, builds the exercise and starts the session
     * clock.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window w = getActivity().getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        w.getDecorView().setSystemUiVisibility(flags);
        w.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Assigned before subscribeViewModel and initView because both read from it.
        graphicFractionViewModel = ViewModelProviders.of(getActivity()).get(GraphicFractionViewModel.class);
        subscribeViewModel();
        initView(view);
        // The start time is the millisecond clock cut to int; the hour, minute and second fields
        // are each a whole-unit total of that value, not clock-face parts, and the logs subtract
        // the second totals.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) (TimeUnit.MILLISECONDS.toHours(mSession.getStartTime())));
        mSession.setSminiute((int) (TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime())));
        mSession.setSseconds((int) (TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime())));
    }

    /**
     * Builds one exercise: draws the fractions, binds the widgets, lays out the vertical seek bars
     * and wires every listener.
     */
    private void initView(View view) {
        // Looks up the platform status bar height; statusBarHeight stays 0 when the resource is
        // absent.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Per-exercise state starts fresh: inherit mode off, and magenta as the drag colour until
        // the selector setup further down switches it to blue.
        Mustbe = 0;
        SelectorBool = false;
        PL = new PreviousList();
        CheckBool = true;
        SelectedColor = ContextCompat.getColor(getContext(), R.color.SelectMagenta);
        // Draws both fractions into Nominator, denomii, Nominator2 and denomii2 before any text is
        // set below; the returned value is not used.
        RandomInit();
        PlayCheck = true;
        SelectList.clear();
        trycount =0;
        // ScreenHeight must be known before the seek bar sizing further down.
        CalculateScreenSize();
        Selector_1 = (ImageButton) view.findViewById(R.id.Selected_1);
        Selector_2 = (ImageButton) view.findViewById(R.id.Selected_2);
        SeekBarHori_1 = (SeekBar) view.findViewById(R.id.seekBarHorizontal_1);
        SeekBarHori_2 = (SeekBar) view.findViewById(R.id.seekBarHorizontal_2);
        SeekBarVer_1 = (SeekBar) view.findViewById(R.id.seekBarVertical_1);
        SeekBarVer_2 = (SeekBar) view.findViewById(R.id.seekBarVertical_2);
        animationView = view.findViewById(R.id.animation_view);
        Navibar = view.findViewById(R.id.navibar);
        Star1 = view.findViewById(R.id.starImage1);
        Star2 = view.findViewById(R.id.starImage2);
        Line1 = view.findViewById(R.id.Line1);
        ButtonUp = (ImageButton) view.findViewById(R.id.button2);
        RestartButton = (ImageButton) view.findViewById(R.id.restartButton);
        ButtonNext = (ImageButton) view.findViewById(R.id.button3);
        CheckResult = (ImageButton) view.findViewById(R.id.ResultButton);
        grid = (GridView) view.findViewById(R.id.grid3);
        Nomi = (TextView) view.findViewById(R.id.TextNominator);
        Nomi2 = (TextView) view.findViewById(R.id.TextNominator2);
        Nomi3 = (TextView) view.findViewById(R.id.TextNominator3);
        Denomi = (TextView) view.findViewById(R.id.TextDenominator);
        Denomi2 = (TextView) view.findViewById(R.id.TextDenominator2);
        Denomi3 = (TextView) view.findViewById(R.id.TextDenominator3);
        // Plain numbers first; ShowPrimaryValueCheck then replaces them with the level's format
        // and digit script.
        Nomi.setText(Nominator + "");
        Nomi2.setText(Nominator2 + "");
        Denomi.setText(denomii + "");
        Denomi2.setText(denomii2 + "");
        // The sum operand, its line and its operator stay hidden until ShiftLeft reveals them
        // after a success.
        Nomi3.setVisibility(View.INVISIBLE);
        Denomi3.setVisibility(View.INVISIBLE);
        TV_Hori1 = (TextView) view.findViewById(R.id.textViewhori1);
        TV_Hori2 = (TextView) view.findViewById(R.id.textViewhori2);
        TV_Ver1 = (TextView) view.findViewById(R.id.textViewver1);
        TV_Ver2 = (TextView) view.findViewById(R.id.textViewver2);
        // The field view points at the first fraction line, not the root view passed in;
        // ShowPrimaryValueCheck and ShiftLeft hide and move it.
        this.view = (View) view.findViewById(R.id.Line1);
        view2 = (View) view.findViewById(R.id.Line2);
        view3 = (View) view.findViewById(R.id.Line3);
        view3.setVisibility(View.INVISIBLE);
        Operator = (TextView) view.findViewById(R.id.Operator);
        Operatore = (TextView) view.findViewById(R.id.operatore);
        Operatore.setVisibility(View.INVISIBLE);
        horizontal_ProgressBar = view.findViewById(R.id.progressbar);
        horizontal_ProgressBar.setHeight(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());

        // Needs Navibar and CheckResult bound above, since dark mode restyles both.
        Check_DN_Mode();

        ShowPrimaryValueCheck();
        // The seek bars start from a 1 by 1 grid.
        UserColumns = 1;
        UserRows = 1;
        ShowGrid(1, 1);
        // A tap toggles a cell: a new position is painted and recorded in the active colour's
        // list, a position already in that list is reset to the default colour and removed.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {

                if (Selector == 2) {
                    if (CheckPositionM(position)) {
                        ((ImageView) grid.findViewWithTag(position)).setColorFilter(getContext().getResources().getColor(R.color.SelectMagenta));
                    } else {
                        ((ImageView) grid.findViewWithTag(position)).setColorFilter(getContext().getResources().getColor(R.color.DefaultBoxColor));
                        // remove(Integer) removes the element equal to position; remove(int) would
                        // remove by index instead.
                        InheritList.remove(new Integer(position));
                    }
                } else if (Selector == 1) {
                    if (CheckPositionB(position)) {
                        ((ImageView) grid.findViewWithTag(position)).setColorFilter(getContext().getResources().getColor(R.color.selectBlue));
                    } else {
                        ((ImageView) grid.findViewWithTag(position)).setColorFilter(getContext().getResources().getColor(R.color.DefaultBoxColor));
                        NonInheritList.remove(new Integer(position));
                    }
                }
                // Clears borders left by the last check, puts the check icon back in place of a
                // cross, and lets InheritCheck re-read the second cell of a two-cell grid.
                TurnSelectedNonRed();
                CheckResult.setImageResource(R.drawable.check);
                InheritCheck(position);

            }
        });
        // Drag painting: each ACTION_MOVE finds the cell under the finger, adds it to the active
        // colour's list and paints it; dragging never unpaints a cell.
        grid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                GridView view = (GridView) v;
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int position = view
                            .pointToPosition((int) event.getX(),
                                    (int) event.getY());
                    // pointToPosition returns -1 when the point is not over a cell.
                    if (position > -1) {
                        if(Selector==1) {
                            AddNonInheritList(position);
                            ((ImageView) grid.findViewWithTag(position)).setColorFilter(SelectedColor);
                        }
                        if(Selector==2){
                            AddInheritList(position);
                            ((ImageView) grid.findViewWithTag(position)).setColorFilter(SelectedColor);
                        }
                    }
                }
                // Returning false leaves the event to the GridView, so taps still reach the item
                // click listener.
                return false;
            }
        });

        // One button serves two roles: after a success its tag is NEXT and it forwards to
        // ButtonNext; otherwise it checks the grid while PlayCheck is true.
        CheckResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckResult.getTag() != null && CheckResult.getTag().equals("NEXT")) {
                    ButtonNext.performClick();
                } else if (PlayCheck) {
                    // On success the order matters: TurnSelectedGreen must recolour the cells
                    // before ShiftLeft counts green ones for the sum.
                    if (CheckConditions()) {
                        onSuccess();
                        ButtonNext.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.winGreen));
                        PlayCheck = false;
                        CheckResult.setImageResource(R.drawable.greenforward);
                        // The NEXT tag makes the following tap on this button forward to
                        // ButtonNext instead of checking again.
                        CheckResult.setTag("NEXT");
                        TurnSelectedGreen();
                        ShiftLeft();
                    } else {

                        // Failure steps the stars: the first raises trycount to 1, the second to
                        // 2, and the third disables checking and swaps in the disabled next and
                        // reload icons.
                        onFailed();
                        CheckResult.setImageResource(R.drawable.cross);
                        CheckResult.setTag("");
                        Star1.setBackgroundResource(R.drawable.star2);
                        if(trycount==0) {
                            Star1.setBackgroundResource(R.drawable.star3);
                            trycount++;
                        } else
                        if(trycount==1) {
                            Star1.setBackgroundResource(R.drawable.star3);
                            Star2.setBackgroundResource(R.drawable.star3);
                            trycount++;
                        } else
                        if(trycount==2){
                            // No more checks are accepted until RestartButton calls
                            // setEnabled(true).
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

        // Teacher tests leave the screen; assignments and normal play load a new exercise only
        // after a success, restart after two or more failures, and otherwise show a toast.
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(graphicFractionViewModel.getTeacherTestGame()) {
                    getActivity().onBackPressed();
                    return;
                }
                if(graphicFractionViewModel.getExercisesAssignment()) {
                    wrontAttempts = 0;
                    restarts = 0;
                    // A solved exercise (PlayCheck false) with PressCount no greater than
                    // Nominator starts a new one.
                    if (PressCount <= Nominator && !PlayCheck) {
                        reset();
                    } else if (trycount >= 2) {
                        RestartButton.performClick();
                    } else
                        Toast.makeText(getContext(), "Complete the level first", Toast.LENGTH_SHORT).show();
                    // Refreshes the bar at once, since a finished exercise changes the assignment
                    // count.
                    onGameUpdated(graphicFractionViewModel.getGames().getValue());
                } else {
                    mSession.setEndTime((int) System.currentTimeMillis());
                    mSession.setEhour((int) (TimeUnit.MILLISECONDS.toHours(mSession.getEndTime())));
                    mSession.setEminiute((int) (TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime())));
                    mSession.setEseconds((int) (TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime())));
                    wrontAttempts = 0;
                    restarts = 0;
                    // The level moves on only when successful trials have reached the level's
                    // trial count; otherwise the same level is reloaded.
                    Game.Section.Level level = graphicFractionViewModel.getGames().getValue().get(SECTION).getSections().get(3).getLevelsList().get(Level4Count);
                    int levelListSize = graphicFractionViewModel.getGames().getValue().get(SECTION).getSections().get(3).getLevelsList().size();
                    if (PressCount <= Nominator && !PlayCheck) {
                        if (level.getTrials() <= level.getSuccessfulTrials()) {
                            Level4Count++;
                            // Past the last level the index wraps to 0, e.g. with 7 levels index 6
                            // becomes 7 and then 0.
                            if (Level4Count >= levelListSize)
                                Level4Count = 0;
                            AnalyticsHelper.kEventLevelUp(getContext() , CommonKeyValueStore.getUserId() , CommonUtils.encodeLevelId(5 , SECTION , Level4Count + 1) , CommonUtils.getLocalTime());
                            // Writing the new level back lets the next subscribeViewModel call
                            // read it into Level4Count.
                            graphicFractionViewModel.setLevel(Level4Count);
                            reset();
                        } else {
                            reset();

                        }
                    } else if (trycount >= 2) {
                        // After two or more failures, next acts as restart.
                        RestartButton.performClick();
                    } else
                        Toast.makeText(getContext(), "Complete the level first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Navigates one step up the navigation graph from this screen.
        ButtonUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navController = Navigation.findNavController(v);
                navController.navigateUp();
            }
        });

        // Re-enables checking, counts the restart for analytics, reloads the exercise and restores
        // the normal next and restart icons.
        RestartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckResult.setEnabled(true);
                Log.d("DBG_", "onClick: " + restarts );
                restarts++;
                reset();
                RestartButton.setBackgroundResource(R.drawable.restart);
                ButtonNext.setBackgroundResource(R.drawable.forward);
            }
        });
        // The two horizontal bars mirror each other; only SeekBarHori_2's listener rebuilds the
        // grid.
        SeekBarHori_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                PressCount = 0;
                SelectList.clear();
                // Setting the twin's progress runs its listener synchronously, which calls
                // GetUserColumns, so the thumb on the next line already shows the new count;
                // SeekBar does not notify when set to its current value, which ends the mirroring.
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
                SeekBarHori_1.setProgress(i);
                // Maps the 0–100 progress to a column count and rebuilds the grid.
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
        // Vertical bar geometry from screen height: z is a thirtieth of it, e.g. 1920 px gives z =
        // 64, w = 59, h = 767, padding = 29 and d = 283.2.
        int h, w, z, padding;
        z = (ScreenHeight / 3) / 10;
        w = z - 5;
        h = w * 13;
        // The bar is given h pixels of width and padding derived from w, then shifted left by d;
        // SeekBarVer_2 gets the same size and is shifted right by d.
        SeekBarVer_1.getLayoutParams().width = h;
        padding = w / 2;
        SeekBarVer_1.setPaddingRelative(SeekBarVer_1.getPaddingStart() + padding - 5, SeekBarVer_1.getPaddingTop(), w + w + 5, SeekBarVer_1.getPaddingBottom());
        float d = w * 4.8F;
        SeekBarVer_1.setX(SeekBarVer_1.getX() - d);
        Log.d("DBG_", "initView: " + d);
        Log.d("DBG_", "initView: " + (SeekBarVer_1.getX() - d));

        // Only SeekBarVer_1 rebuilds the grid; SeekBarVer_2 mirrors it and both thumbs show
        // UserRows.
        SeekBarVer_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                PressCount = 0;
                SelectList.clear();
                // SeekBarVer_2's listener runs during this call, before UserRows changes, so its
                // thumb is drawn again two lines below with the new count.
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

        SeekBarVer_2.getLayoutParams().width = h;
        SeekBarVer_2.setPaddingRelative(SeekBarVer_2.getPaddingStart() + padding - 5, SeekBarVer_2.getPaddingTop(), w + w + 5, SeekBarVer_2.getPaddingBottom());
        SeekBarVer_2.setX(SeekBarVer_2.getX() + d);

        SeekBarVer_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Setting SeekBarVer_1 runs its listener, which rebuilds the grid for the new row
                // count.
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
        // The blue selector is active at start, matching SelectedColor for drag painting.
        Selector = 1;
        Selector_2.setBackground(null);
        Selector_1.setBackgroundResource(R.drawable.bounder);
        SelectedColor = ContextCompat.getColor(getContext(), R.color.selectBlue);
        // Each selector switches the active colour and moves the highlight frame; tap and drag
        // painting both read Selector and SelectedColor.
        Selector_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Selector = 1;
                Selector_1.setBackgroundResource(R.drawable.bounder);
                Selector_2.setBackground(null);
                SelectedColor = ContextCompat.getColor(getContext(), R.color.selectBlue);
            }
        });
        Selector_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Selector = 2;
                Selector_2.setBackgroundResource(R.drawable.bounder);
                Selector_1.setBackground(null);
                SelectedColor = ContextCompat.getColor(getContext(), R.color.SelectMagenta);
            }
        });
    }

    /**
     * Clears SelectList, then hands the rest of the reload to CommonUtils.reloadLevel.
     */
    private void reset() {
        SelectList.clear();
        CommonUtils.reloadLevel(this, this);
    }

    /**
     * In assignment mode, progress flagged by onSuccess is stored when the screen pauses, and the
     * flag is cleared so the same progress is stored once.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(graphicFractionViewModel.getExercisesAssignment() && CommonKeyValueStore.getBoolean("assignmentDone")) {
            graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone",false);
        }
    }

    /**
     * Plays the success animation in every mode, then records the success along one of three
     * paths: nothing for teacher tests, assignment progress, or level progress and analytics.
     */
    private void onSuccess() {
        CommonUtils.animations(animationView, getActivity() , true);
        if(graphicFractionViewModel.getTeacherTestGame()) {
            return;
        }
        if(graphicFractionViewModel.getExercisesAssignment()) {
            // The assignment list is read from the key-value store and matched by assignment id;
            // assignmentPosition stays -1 if no id matches.
            ArrayList<Assignmentsdata> exercisesList = CommonKeyValueStore.getListObject(Constants.assignments,Assignmentsdata.class);
            int assignmentPosition = -1;
            for(int i=0;i<exercisesList.size();i++) {
                if(exercisesList.get(i).getAssignmentId().equals(graphicFractionViewModel.getAssignmentData().getValue().getAssignmentId())) {
                    assignmentPosition = i;
                    break;
                }
            }
            // Each success appends the current epoch milliseconds to the user's entry, creating
            // the map or list when absent; the list's size is the number of finished exercises.
            Map<String , List<String>> progressMap = graphicFractionViewModel.getAssignmentData().getValue().getProgressList();
            if(progressMap == null) {
                progressMap = new HashMap<>();
                List<String> successTimes = new ArrayList<>();
                successTimes.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressMap.put(CommonKeyValueStore.getUsername() , successTimes);
            } else {
                if(progressMap.get(CommonKeyValueStore.getUsername()) == null) {
                    List<String> successTimes = new ArrayList<>();
                    successTimes.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    progressMap.put(CommonKeyValueStore.getUsername() , successTimes);
                } else {
                    progressMap.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }
            }
            // The updated assignment replaces its stored copy, and assignmentDone marks it for
            // saving in onPause.
            graphicFractionViewModel.getAssignmentData().getValue().setProgressList(progressMap);
            exercisesList.set(assignmentPosition,graphicFractionViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone",true);
            CommonKeyValueStore.putListObject(Constants.assignments,exercisesList);
            // When the user's finished count reaches number_of_exercises, the assignment is stored
            // at once and the screen returns to its parent.
            if(exercisesList.get(assignmentPosition).getProgressList().get(CommonKeyValueStore.getUsername()).size() == exercisesList.get(assignmentPosition).getNumber_of_exercises()) {
                graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
                Navigation.findNavController(getView()).navigateUp();
            }
            wrontAttempts = 0;
            restarts = 0;
            return;
        }
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) (TimeUnit.MILLISECONDS.toHours(mSession.getEndTime())));
        mSession.setEminiute((int) (TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime())));
        mSession.setEseconds((int) (TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime())));
        // Elapsed time is the difference of second totals split into h:m:s, e.g. 3725 seconds
        // gives 1:2:5; the exercise text joins the displayed numerators and denominators, so 1/4
        // and 2/2 give "numerator: 12, denominator: 42".
        AnalyticsHelper.logExerciseCompleted(getContext() , CommonUtils.encodeLevelId(5 ,  SECTION , Level4Count + 1 ) , CommonKeyValueStore.getUserId(),
                graphicFractionViewModel.getLevelSuccessfulTrials() ,
                CommonUtils.getCurrentHour() ,
                CommonUtils.getDayOfWeek() ,
                ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                "numerator: " + Nomi.getText().toString() + Nomi2.getText().toString() + ", " + "denominator: " + Denomi.getText().toString() + Denomi2.getText().toString(),
                null,null,null,null,null,null,null,wrontAttempts , restarts);

        // Records progress for the 1-based level, then restarts the session clock so the next
        // exercise is timed from here.
        graphicFractionViewModel.storeUserProgress(5,SECTION , Level4Count + 1 , graphicFractionViewModel.getUsername());
        mSession.initstartTimeSession(0, 0, 0, 0);
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) (TimeUnit.MILLISECONDS.toHours(mSession.getStartTime())));
        mSession.setSminiute((int) (TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime())));
        mSession.setSseconds((int) (TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime())));
        wrontAttempts = 0;
        restarts = 0;
        // Asks for a store review whenever total successful trials are a multiple of 40, e.g. 40
        // or 80, and no review has been recorded yet.
        if(graphicFractionViewModel.getSuccessfulTrials()%40==0 && !CommonKeyValueStore.getReview()){
            new Review(getActivity(), getActivity()).getReviewInfo();
        }
    }

    /**
     * Counts the failure before logging, so the first failed check is sent as 1.
     */
    private void onFailed() {
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) (TimeUnit.MILLISECONDS.toHours(mSession.getEndTime())));
        mSession.setEminiute((int) (TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime())));
        mSession.setEseconds((int) (TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime())));
        wrontAttempts++;
        AnalyticsHelper.logExerciseFailed(getContext() , CommonUtils.encodeLevelId(5 ,  SECTION , Level4Count + 1 ) , CommonKeyValueStore.getUserId(),
                graphicFractionViewModel.getLevelSuccessfulTrials() ,
                CommonUtils.getCurrentHour() ,
                CommonUtils.getDayOfWeek() ,
                ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                "numerator: " + Nomi.getText().toString() + Nomi2.getText().toString() + ", " + "denominator: " + Denomi.getText().toString() + Denomi2.getText().toString(),
                null,null,null,null,null,null,null,wrontAttempts );
    }

    /**
     * Re-applies the same immersive flags as onViewCreated each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window w = getActivity().getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        w.getDecorView().setSystemUiVisibility(flags);
    }


    /**
     * Returns true when a drawn fraction must be rejected: on levels 3 and 4 when either current
     * fraction is exactly one half, or when n1/d1 matches one of the first five pairs in
     * Globals.PL; otherwise nomiii takes n1.
     */
    public boolean CheckForRepeatedValues(int n1, int d1, float n2) {
        // The half test reads the fields, not the arguments, so it covers both fractions; e.g. 2/4
        // gives exactly 0.5f and is rejected.
        if(Level4Count == 3 || Level4Count == 4)
            if(((float) Nominator / denomii) == 0.5f || ((float) Nominator2 / denomii2) == 0.5f)
                    return true;
        // Only slots 0 to 4 are compared, numerator and denominator separately, so 2/4 and 1/2
        // count as different.
        for (int i = 0; i < 5; i++) {
            Log.e("VALSES", i + " :  " + Globals.PL.GetValuesNum(i) + " / " + Globals.PL.GetValuesDenum(i) + " -------- " + n1 + " / " + d1);
            if (Globals.PL.GetValuesNum(i) == n1 && Globals.PL.GetValuesDenum(i) == d1)
                return true;
        }
        nomiii = n1;

        return false;
    }

    /**
     * Picks ranges by level: 0 draws denominators from 2–4, 1 from 5–7, 2 from 2–10, 3 and 5 both
     * from {2, 4, 5, 10}, 4 and 6 the first from {3, 6, 9} and the second from {2, 4, 5, 10}; any
     * other level draws nothing, returns 0 and leaves the fields as they were.
     */
    public int RandomInit() {
        if (Level4Count == 0)
            return MinMaxRandom(2, 4);
        else if (Level4Count == 1)
            return MinMaxRandom(5, 7);
        else if (Level4Count == 2)
            return MinMaxRandom(2, 10);
        else if (Level4Count == 3)
            return RangeRandom(new int[]{2, 4, 5, 10}, new int[]{2, 4, 5, 10});
        else if (Level4Count == 4)
            return RangeRandom(new int[]{3, 6, 9}, new int[]{2, 4, 5, 10});
        else if (Level4Count == 5)
            return RangeRandom(new int[]{2, 4, 5, 10}, new int[]{2, 4, 5, 10});
        else if (Level4Count == 6)
            return RangeRandom(new int[]{3, 6, 9}, new int[]{2, 4, 5, 10});
        return 0;

    }


    /**
     * Draws both denominators in [min, max], then numerators bounded so the second fraction is at
     * most 1 minus the first; a repeat redraws by recursion until CheckForRepeatedValues accepts.
     */
    public int MinMaxRandom(int min, int max) {
        Random r = new Random();
        int r2, r3 = 0;

        int n1, d1;

        // nextInt(max - min + 1) + min covers min and max inclusive, e.g. 2..4 for min 2 and max
        // 4.
        r2 = r.nextInt((max - min) + 1) + min;
        r3 = new Random().nextInt((max - min) + 1) + min;

        denomii = r2;
        denomii2 = r3;
        Double Num1 = Double.valueOf(r2);
        Double Num2 = Double.valueOf(r3);
        Double Max1 = Double.valueOf(1);
        // Max2 = denomii - max(1, ceil(denomii/denomii2)) caps the first numerator so a second
        // numerator of at least 1 still fits; e.g. 4 and 2 give ceil(2) = 2 and Max2 = 2.
        Double GCD = Math.max(Max1, Math.ceil(Num1 / Num2));
        Double Max2 = Double.valueOf(Num1 - GCD);
        Double Max3;
        Max1 = 1.0;
        // (int)(random * Max2) + 1 lands in 1..Max2.
        Nominator = (int) (Math.random() * ((Max2 - Max1) + 1)) + 1;


        Double XValue = Double.valueOf(Nominator);
        // Max3 = floor(denomii2 * (1 - Nominator/denomii)); with 4, 2 and Nominator 2 it is
        // floor(2 * 0.5) = 1, so Nominator2 is 1 and 2/4 + 1/2 = 1.
        Max3 = (Math.floor(Num2 * (1.0 - (XValue / Num1))));
        Max1 = 1.0;
        Nominator2 = (int) (Math.random() * ((Max3 - Max1) + 1)) + 1;

        // The stored X and Y values are only read into the log below.
        SharedPreferences prefs = getActivity().getSharedPreferences("PREFS_NAME", 0);
        int dispensed_mcqlevel_secondary_X = prefs.getInt("X", 0); //0 is the default value.
        int dispensed_mcqlevel_secondary_Y = prefs.getInt("Y", 0); //0 is the default value.
        Log.e("VALCHECL", "PRE X " + dispensed_mcqlevel_secondary_X + "     PRE Y " + dispensed_mcqlevel_secondary_Y);

        n1 = Nominator;
        d1 = denomii;
        float n21 = ((float) n1 / d1);
        // A rejected draw calls the method again, which overwrites all four fields; this frame
        // then returns nomiii as set by the accepting call.
        if (CheckForRepeatedValues(n1, d1, n21)) {
            MinMaxRandom(min, max);
        } else {
            // Accepted first fractions are recorded in Globals.PL for later repeat checks.
            Globals.PL.AddValues(n1, d1, n21);
        }
        return nomiii;
    }

    /**
     * Same bounds as MinMaxRandom, but denomii is picked from n1 and denomii2 from d1.
     */
    public int RangeRandom(int[] n1, int[] d1) {
        int n11, d11;
        float n21;
        Random D = new Random();
        int index1 = D.nextInt(n1.length);
        int index2 = new Random().nextInt(d1.length);
        denomii = n1[index1];
        denomii2 = d1[index2];

        Double Nume = Double.valueOf(denomii);
        Double Deno = Double.valueOf(denomii2);

        Double Max1 = Double.valueOf(1);
        // e.g. 3 and 2 give ceil(1.5) = 2 and Max2 = 1, so Nominator is 1 and Max3 = floor(2 *
        // 2/3) = 1.
        Double GCD = Math.max(Max1, Math.ceil(Nume / Deno));
        Double Max2 = Double.valueOf(Nume - GCD);

        Max1 = 1.0;
        Nominator = (int) (Math.random() * ((Max2 - Max1) + 1)) + 1;

        Double XValue2 = Double.valueOf(Nominator);
        Double Max3 = Math.floor(Deno * (1.0 - (XValue2 / Nume)));
        Max1 = 1.0;
        Nominator2 = (int) (Math.random() * ((Max3 - Max1) + 1)) + 1;

        SharedPreferences prefs = getActivity().getSharedPreferences("PREFS_NAME", 0);
        int dispensed_mcqlevel_secondary_X = prefs.getInt("X", 0); //0 is the default value.
        int dispensed_mcqlevel_secondary_Y = prefs.getInt("Y", 0); //0 is the default value.
        Log.e("VALCHECL", "PRE X " + dispensed_mcqlevel_secondary_X + "     PRE Y " + dispensed_mcqlevel_secondary_Y);

        n11 = Nominator;
        d11 = denomii;
        n21 = ((float) n11 / d11);
        if (CheckForRepeatedValues(n11, d11, n21)) {
            RangeRandom(n1, d1);
        } else {
            Globals.PL.AddValues(n11, d11, n21);
        }
        return nomiii;
    }


    /**
     * Reads the display metrics into ScreenHeight and ScreenWidth in pixels.
     */
    public void CalculateScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        ScreenHeight = height;
        ScreenWidth = width;
        float yininches = height / displayMetrics.xdpi;
        float xininches = width / displayMetrics.xdpi;
        double x = Math.pow(yininches, 2);
        double y = Math.pow(xininches, 2);
        double z = x + y;
        double diagonalininches = Math.sqrt(z);
        double diagonalininchesnew = diagonalininches * 10;
        int newdiagobal = (int) Math.round(diagonalininchesnew);
    }

    /**
     * Adds i to SelectList if absent; returns true when added, false for a duplicate.
     */
    public boolean CheckPosition(int i) {
        if (SelectList.isEmpty()) {
            SelectList.add(i);
            Log.e("List ", i + "");
            return true;
        } else {
            for (Integer x : SelectList) {
                if (x == i)
                    return false;
            }
            Log.e("List ", i + "");
            SelectList.add(i);
            return true;
        }
    }

    /**
     * Add-if-absent on InheritList; the first entry into an empty list also sets Mustbe to 1, and
     * a false result makes the click listener unpaint the cell.
     */
    public boolean CheckPositionM(int i) {
        if (InheritList.isEmpty()) {
            InheritList.add(i);
            Mustbe = 1;
            return true;
        } else {
            for (Integer x : InheritList) {
                if (x == i)
                    return false;
            }
            InheritList.add(i);
            return true;
        }
    }

    /**
     * Add-if-absent on InheritList for magenta drag painting; unlike CheckPositionM it leaves
     * Mustbe alone.
     */
    public boolean AddInheritList(int i) {
        if (InheritList.isEmpty()) {
            InheritList.add(i);
            return true;
        } else {
            for (Integer x : InheritList) {
                if (x == i)
                    return false;
            }
            InheritList.add(i);
            return true;
        }
    }

    /**
     * Add-if-absent on NonInheritList for blue drag painting.
     */
    public boolean AddNonInheritList(int i) {
        if (NonInheritList.isEmpty()) {
            NonInheritList.add(i);
            return true;
        } else {
            for (Integer x : NonInheritList) {
                if (x == i)
                    return false;
            }
            NonInheritList.add(i);
            return true;
        }
    }

    /**
     * Add-if-absent on NonInheritList for blue taps; a false result makes the click listener
     * unpaint the cell.
     */
    public boolean CheckPositionB(int i) {
        if (NonInheritList.isEmpty()) {
            NonInheritList.add(i);
            return true;
        } else {
            for (Integer x : NonInheritList) {
                if (x == i)
                    return false;
            }

            NonInheritList.add(i);
            return true;
        }

    }

    /**
     * Puts a border foreground on each cell listed in SelectList; the adapter argument is not
     * read.
     */
    public void TurnSelectedRed(Adapter adapter2) {
        for (Integer i : SelectList) {
            ((ImageView) grid.findViewWithTag(i)).setForeground(getContext().getResources().getDrawable(R.drawable.border));
        }
    }

    /**
     * Recolours every blue or magenta cell green after a success; ShiftLeft then counts these
     * green cells for the sum.
     */
    public void TurnSelectedGreen() {
        Adapter adapter1 = grid.getAdapter();
        for (int j = 0; j < adapter1.getCount(); j++) {
            ImageView image = (ImageView) grid.findViewWithTag(j);
            ColorFilter B = image.getColorFilter();
            PorterDuffColorFilter Blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Red = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Green = new PorterDuffColorFilter(getContext().getColor(R.color.winGreen), PorterDuff.Mode.SRC_ATOP);
            // Relies on PorterDuffColorFilter equality by colour and mode; setColorFilter(int)
            // applies SRC_ATOP, so the filters built here match cells painted by tap or drag.
            if (B != null) {
                if (B.equals(Blue))
                    image.setColorFilter(Green);
                if (B.equals(Red))
                    image.setColorFilter(Green);
            }
        }
    }

    /**
     * Removes the borders set by CheckGrid from all Grid_Size cells.
     */
    public void TurnSelectedNonRed() {
        for (int j = 0; j < Grid_Size; j++) {

            ImageView image = (ImageView) grid.findViewWithTag(j);
            if (image.getForeground() != null)
                image.setForeground(null);
        }
    }

    /**
     * Formats the two operands by level: 0–2 show both as fractions, 3 and 4 both as three-place
     * decimals, 5 and 6 the first as a fraction and the second as a decimal.
     */
    public void ShowPrimaryValueCheck() {
        if (Level4Count == 0) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));
            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));

        }
        else if (Level4Count == 1) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));
            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));
        }
        else if (Level4Count == 2) {
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicInt(Nominator2));
            Denomi.setText(convertToArabicInt(denomii));
            Denomi2.setText(convertToArabicInt(denomii2));
        }
        else if (Level4Count == 3) {
            // The int cast truncates to three places before formatting, e.g. 2/3 gives 666 / 1000
            // = 0.666, shown as 0.666 rather than 0.667.
            float Result1 = ((float) Nominator / denomii);
            float Result2 = ((float) Nominator2 / denomii2);
            Result1 = (int) (Result1 * 1000) / 1000f;
            Result2 = (int) (Result2 * 1000) / 1000f;
            DecimalFormat decim = new DecimalFormat("0.000");

            // Decimal layout moves selectors, numerators and operator to a 340 px top margin, sets
            // selector height to 160 px and pulls both selector margins in by 45 px.
            RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();

            params0.topMargin = 340;
            params0.height = 160;
            params0.setMarginStart(params0.getMarginStart() - 45);
            params0.setMarginEnd(params0.getMarginEnd() - 45);
            Selector_2.setLayoutParams(params0);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) Selector_1.getLayoutParams();
            params1.topMargin = 340;
            params1.height = 160;
            params1.setMarginStart(params1.getMarginStart() - 45);
            params1.setMarginEnd(params1.getMarginEnd() - 45);
            Selector_1.setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) Nomi.getLayoutParams();
            params2.topMargin = 340;
            Nomi.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            params3.topMargin = 340;
            Nomi2.setLayoutParams(params3);

            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            params4.topMargin = 340;
            Operator.setLayoutParams(params4);
            Operator.setTextSize(40f);
            Nomi.setTextSize(40f);
            Nomi2.setTextSize(40f);

            Nomi.setText(convertToArabicFloat(decim.format(Result1)));
            Nomi2.setText(convertToArabicFloat(decim.format(Result2)));
            // Fraction lines and denominators are hidden because both operands are shown as
            // decimals.
            view.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        }
        else if (Level4Count == 4) {
            float Result1 = ((float) Nominator / denomii);
            float Result2 = ((float) Nominator2 / denomii2);
            Result1 = (int) (Result1 * 1000) / 1000f;
            Result2 = (int) (Result2 * 1000) / 1000f;
            DecimalFormat decim = new DecimalFormat("0.000");

            RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            params0.topMargin = 340;
            params0.height = 160;
            params0.setMarginStart(params0.getMarginStart() - 45);
            params0.setMarginEnd(params0.getMarginEnd() - 45);
            Selector_2.setLayoutParams(params0);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) Selector_1.getLayoutParams();
            params1.topMargin = 340;
            params1.height = 160;
            params1.setMarginStart(params1.getMarginStart() - 45);
            params1.setMarginEnd(params1.getMarginEnd() - 45);
            Selector_1.setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) Nomi.getLayoutParams();
            params2.topMargin = 340;
            Nomi.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            params3.topMargin = 340;
            Nomi2.setLayoutParams(params3);

            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            params4.topMargin = 340;
            Operator.setLayoutParams(params4);

            Operator.setTextSize(40f);
            Nomi.setTextSize(40f);
            Nomi2.setTextSize(40f);
            Nomi.setText(convertToArabicFloat(decim.format(Result1)));
            Nomi2.setText(convertToArabicFloat(decim.format(Result2)));
            view.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        }
        else if (Level4Count == 5) {
            // Only the second operand becomes a decimal; the first keeps its line and denominator,
            // and its numerator is enlarged to 60 sp.
            float Result2 = ((float) Nominator2 / denomii2);
            Result2 = (int) (Result2 * 1000) / 1000f;
            DecimalFormat decim = new DecimalFormat("0.000");

            RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            params0.topMargin = 340;
            params0.height = 160;
            params0.setMarginStart(params0.getMarginStart() - 45);
            params0.setMarginEnd(params0.getMarginEnd() - 45);
            Selector_2.setLayoutParams(params0);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            params3.topMargin = 340;
            Nomi2.setLayoutParams(params3);

            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            params4.topMargin = 340;
            Operator.setLayoutParams(params4);

            Operator.setTextSize(40f);
            Nomi.setTextSize(60f);
            Nomi2.setTextSize(40f);
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicFloat(decim.format(Result2)));
            view2.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        }
        else if (Level4Count == 6) {
            float Result2 = ((float) Nominator2 / denomii2);
            Result2 = (int) (Result2 * 1000) / 1000f;
            DecimalFormat decim = new DecimalFormat("0.000");

            RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) Selector_2.getLayoutParams();
            params0.topMargin = 340;
            params0.height = 160;
            params0.setMarginStart(params0.getMarginStart() - 45);
            params0.setMarginEnd(params0.getMarginEnd() - 45);
            Selector_2.setLayoutParams(params0);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) Nomi2.getLayoutParams();
            params3.topMargin = 340;
            Nomi2.setLayoutParams(params3);

            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) Operator.getLayoutParams();
            params4.topMargin = 340;
            Operator.setLayoutParams(params4);

            Operator.setTextSize(40f);
            Nomi.setTextSize(60f);
            Nomi2.setTextSize(40f);
            Nomi.setText(convertToArabicInt(Nominator));
            Nomi2.setText(convertToArabicFloat(decim.format(Result2)));
            view2.setVisibility(View.INVISIBLE);
            Denomi2.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Maps progress 0–100 to columns: 0 gives 1, 1–54 give 2, 56–65 give 3, 67–74 give 4, 76–79
     * give 5, 81–82 give 6, 84 gives 7, 86 gives 8, 88, 90 and 92–97 give 9, 100 gives 10; e.g. 70
     * gives 4. Values 55, 66, 75, 80, 83, 85, 87, 89, 91, 98 and 99 match no branch and keep the
     * previous count.
     */
    public void GetUserColumns(int factor) {
        if (factor == 0)
            UserColumns = 1;
        else if (factor > 0 && factor < 55) {
            UserColumns = 2;
        } else if (factor > 55 && factor < 66) {
            UserColumns = 3;
        } else if (factor > 66 && factor < 75) {
            UserColumns = 4;
        } else if (factor > 75 && factor < 80) {
            UserColumns = 5;
        } else if (factor > 80 && factor < 83) {
            UserColumns = 6;
        } else if (factor > 83 && factor < 85) {
            UserColumns = 7;
        } else if (factor > 85 && factor < 87) {
            UserColumns = 8;
        } else if (factor > 87 && factor < 89) {
            UserColumns = 9;
        } else if (factor > 89 && factor < 91) {
            UserColumns = 9;
        } else if (factor > 91 && factor < 98) {
            UserColumns = 9;
        } else if (factor > 99 && factor <= 100) {
            UserColumns = 10;
        }

        // Rows are derived from the current adapter before it is replaced: cell count divided by
        // columns, e.g. 12 cells in 4 columns give 3.
        Adapter adapter = grid.getAdapter();
        int x = grid.getNumColumns();
        int y = adapter.getCount() / x;
        // Every size change discards all painting and selection lists, so colouring starts over on
        // the new grid.
        SelectList.clear();
        InheritList.clear();
        NonInheritList.clear();
        Mustbe = 0;
        // Inherit mode passes the new column count and the current row count, columns first as
        // ShowInheritGridParent expects.
        if (SelectorBool == true)
            ShowInheritGridParent(UserColumns, y);
        else
            ShowGrid(UserRows, UserColumns);
    }


    /**
     * Same mapping as GetUserColumns, applied to the row count.
     */
    public void GetUserRows(int factor) {
        if (factor == 0)
            UserRows = 1;
        else if (factor > 0 && factor < 55) {
            UserRows = 2;
        } else if (factor > 55 && factor < 66) {
            UserRows = 3;
        } else if (factor > 66 && factor < 75) {
            UserRows = 4;
        } else if (factor > 75 && factor < 80) {
            UserRows = 5;
        } else if (factor > 80 && factor < 83) {
            UserRows = 6;
        } else if (factor > 83 && factor < 85) {
            UserRows = 7;
        } else if (factor > 85 && factor < 87) {
            UserRows = 8;
        } else if (factor > 87 && factor < 89) {
            UserRows = 9;
        } else if (factor > 89 && factor < 91) {
            UserRows = 9;
        } else if (factor > 91 && factor < 98) {
            UserRows = 9;
        } else if (factor > 99 && factor <= 100) {
            UserRows = 10;
        }

        Adapter adapter = grid.getAdapter();
        int x1 = grid.getNumColumns();
        int y1 = adapter.getCount() / x1;
        SelectList.clear();
        InheritList.clear();
        NonInheritList.clear();
        Mustbe = 0;
        // Here the grid's current column count and the new row count are passed.
        if (SelectorBool == true)
            ShowInheritGridParent(x1, UserRows);
        else
            ShowGrid(UserRows, UserColumns);
    }

    /**
     * Builds an i-row, j-column grid of plain squares with mode 0 and no inherit list, e.g. 3 and
     * 4 give 12 cells in 4 columns.
     */
    public void ShowGrid(int i, int j) {
        ColumnNumber = j;
        SecondMul = i;
        Grid_Size = i * j;
        imageId = new int[Grid_Size];
        for (int y = 0; y < Grid_Size; y++) {
            imageId[y] = R.drawable.square;
        }
        CustomGridLevel_4 adapter = new CustomGridLevel_4(getContext(), imageId, 0, SelectList, null);
        grid.setAdapter(adapter);
        grid.setNumColumns(ColumnNumber);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        // Height wraps its content so the grid grows and shrinks with its row count.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        grid.setLayoutParams(params);
    }

    /**
     * Same as ShowGrid but gives the adapter InheritList as well, with mode 2 when InheritColor is
     * 2 and mode 3 otherwise.
     */
    public void ShowGridInherit(int i, int j) {

        ColumnNumber = j;
        SecondMul = i;
        Grid_Size = i * j;
        imageId = new int[Grid_Size];
        for (int y = 0; y < Grid_Size; y++) {
            imageId[y] = R.drawable.square;
        }
        if (InheritColor == 2) {
            CustomGridLevel_4 adapter = new CustomGridLevel_4(getContext(), imageId, 2, SelectList, InheritList);
            grid.setAdapter(adapter);
        } else {
            CustomGridLevel_4 adapter = new CustomGridLevel_4(getContext(), imageId, 3, SelectList, InheritList);
            grid.setAdapter(adapter);
        }
        grid.setNumColumns(ColumnNumber);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        grid.setLayoutParams(params);
    }


    /**
     * In Arabic mode each ASCII digit is swapped for its Arabic-Indic form, e.g. 12 becomes ١٢;
     * otherwise every digit is replaced with itself and the text comes back unchanged.
     */
    public String convertToArabicInt(int value) {
        if (CommonKeyValueStore.isArabicLanguage())
            return String.valueOf(value).replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣").replaceAll("4", "٤").replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨").replaceAll("9", "٩").replaceAll("0", "٠");
        else
            return String.valueOf(value).replaceAll("1", "1").replaceAll("2", "2").replaceAll("3", "3").replaceAll("4", "4").replaceAll("5", "5").replaceAll("6", "6").replaceAll("7", "7").replaceAll("8", "8").replaceAll("9", "9").replaceAll("0", "0");
    }

    /**
     * Same digit swap for formatted decimals; the decimal point passes through, e.g. 0.500 becomes
     * ٠.٥٠٠.
     */
    public String convertToArabicFloat(String value) {
        if (CommonKeyValueStore.isArabicLanguage())
            return String.valueOf(value).replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣").replaceAll("4", "٤").replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨").replaceAll("9", "٩").replaceAll("0", "٠");
        else
            return String.valueOf(value).replaceAll("1", "1").replaceAll("2", "2").replaceAll("3", "3").replaceAll("4", "4").replaceAll("5", "5").replaceAll("6", "6").replaceAll("7", "7").replaceAll("8", "8").replaceAll("9", "9").replaceAll("0", "0");
    }

    /**
     * Stretches the background panel to fill its parent and applies dark or light styling from the
     * user mode; getView() is already set when initView runs from onViewCreated.
     */
    public void Check_DN_Mode() {
        RelativeLayout bg;
        bg = (RelativeLayout) getView().findViewById(R.id.rl3);
        bg.setLayoutParams(new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (CommonKeyValueStore.getUserMode()) {
            bg.setBackground(getResources().getDrawable(R.drawable.background_border_dark));
            Navibar.setBackgroundColor(Color.parseColor("#262626"));
            CheckResult.setBackground(getContext().getDrawable(R.drawable.darkcheck));
        } else
            bg.setBackground(getResources().getDrawable(R.drawable.background_border));
        bg.setPadding(0, 0, 0, 0);
    }

    /**
     * Only a two-cell grid counts: when position 1 is tapped, blue sets InheritColor 1, magenta
     * sets 2, both turning SelectorBool on, and any other filter turns it off; a null filter
     * changes nothing.
     */
    public void InheritCheck(int position) {
        if (grid.getAdapter().getCount() == 2) {
            if (position == 1) {
                ImageView image = (ImageView) grid.findViewWithTag(1);
                ColorFilter B = image.getColorFilter();
                PorterDuffColorFilter Blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter Red = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
                Log.e("INHERIT COLOR", B + "");
                if (B != null) {
                    if (B.equals(Blue)) {
                        InheritColor = 1;
                        SelectorBool = true;
                    } else if (B.equals(Red)) {
                        InheritColor = 2;
                        SelectorBool = true;
                    } else
                        SelectorBool = false;
                }

            }
        }
    }

    /**
     * Marks the right half of each row: with i columns and j rows it walks columns x = i down to
     * ceil(i/2) + 1 and adds cell i*z + x - 1 for each row z; e.g. i = 4, j = 2 adds 3, 7, 2 and
     * 6, while i = 3 adds only cells 2 and 5.
     */
    public void ShowInheritGridParent(int i, int j) {
        int selectedindex = 0;
        // min is ceil(i/2): integer division plus one when i is odd.
        Integer min = i / 2;
        if (i % 2 != 0)
            min += 1;
        for (int x = i; x > min; x--) {
            for (int z = 0; z < j; z++) {
                selectedindex = (i * z) + x - 1;
                // CheckInheritPosition keeps InheritList free of duplicates; only new cells go
                // into SelectList and raise Mustbe.
                if (CheckInheritPosition(selectedindex)) {
                    SelectList.add(selectedindex);
                    Mustbe++;
                }

            }
        }
        // The adapter is rebuilt from the stored UserRows and UserColumns.
        ShowGridInherit(UserRows, UserColumns);
    }

    /**
     * Add-if-absent on InheritList, returning whether i was new.
     */
    public boolean CheckInheritPosition(int i) {
        if (InheritList.isEmpty()) {
            InheritList.add(i);
            return true;
        } else {
            for (Integer x : InheritList) {
                if (x == i)
                    return false;
            }

            InheritList.add(i);
            return true;
        }

    }

    /**
     * Success is decided by CheckGrid alone.
     */
    public boolean CheckConditions() {
        if (CheckGrid())
            return true;
        else
            return false;

    }

    /**
     * Counts blue and magenta cells and tests each count against its fraction. Both right turns
     * all operand text green and returns true; a wrong colour gets red borders on its cells and
     * red text on its fraction, while a right one gets green borders and text. Every other outcome
     * returns false.
     */
    public boolean CheckGrid() {
        Adapter adapter1 = grid.getAdapter();
        // Counts are reset before each pass; inside the loop the local B shadows the field, so
        // this.B is incremented.
        B = 0;
        M = 0;
        for (int i = 0; i < adapter1.getCount(); i++) {
            ImageView image = (ImageView) grid.findViewWithTag(i);
            ColorFilter B = image.getColorFilter();
            PorterDuffColorFilter Blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Red = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
            if (B != null) {
                if (B.equals(Blue))
                    this.B++;
                if (B.equals(Red))
                    this.M++;
            }
        }
        // Outside the loop B and M refer to the fields again, holding the counts.
        boolean ansb = CheckAnswerB(B), ansm = CheckAnswerM(M);
        if (ansb && ansm) {

            Nomi.setTextColor(getContext().getColor(R.color.winGreen));
            Denomi.setTextColor(getContext().getColor(R.color.winGreen));
            Nomi2.setTextColor(getContext().getColor(R.color.winGreen));
            Denomi2.setTextColor(getContext().getColor(R.color.winGreen));

            return true;
        }
        else if (!(ansb) && !(ansm)) {
            PorterDuffColorFilter Blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Red = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter None = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);
            for (int i = 0; i < adapter1.getCount(); i++) {
                ImageView image = (ImageView) grid.findViewWithTag(i);
                ColorFilter B = image.getColorFilter();
                PorterDuffColorFilter Blue1 = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter Red1 = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter None1 = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);

                if (B != null) {
                    if (B.equals(Blue1)) {
                        image.setForeground(getContext().getDrawable(R.drawable.border));
                        Nomi.setTextColor(getContext().getColor(R.color.FalseRed));
                        Denomi.setTextColor(getContext().getColor(R.color.FalseRed));
                    }

                    if (B.equals(Red1)) {
                        image.setForeground(getContext().getDrawable(R.drawable.border));
                        Nomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                        Denomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                    }

                    // Cells showing the default colour lose any earlier border.
                    if (B.equals(None1)) {
                        image.setForeground(null);
                    }
                }
            }
        } else if (!(ansb) && (ansm)) {
            for (int i = 0; i < adapter1.getCount(); i++) {
                ImageView image = (ImageView) grid.findViewWithTag(i);
                ColorFilter B = image.getColorFilter();
                PorterDuffColorFilter Blue1 = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter Red1 = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter None1 = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);

                if (B != null) {
                    if (B.equals(Blue1)) {
                        image.setForeground(getContext().getDrawable(R.drawable.border));
                        Nomi.setTextColor(getContext().getColor(R.color.FalseRed));
                        Denomi.setTextColor(getContext().getColor(R.color.FalseRed));
                    }

                    if (B.equals(Red1)) {
                        image.setForeground(getContext().getDrawable(R.drawable.greenborder));
                        Nomi2.setTextColor(getContext().getColor(R.color.winGreen));
                        Denomi2.setTextColor(getContext().getColor(R.color.winGreen));
                    }

                    if (B.equals(None1)) {
                        image.setForeground(null);
                    }
                }
            }
        } else if (!(ansm) && (ansb)) {
            for (int i = 0; i < adapter1.getCount(); i++) {
                ImageView image = (ImageView) grid.findViewWithTag(i);
                ColorFilter B = image.getColorFilter();
                PorterDuffColorFilter Blue1 = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
                PorterDuffColorFilter Red1 = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);

                if (B != null) {
                    if (B.equals(Blue1)) {
                        image.setForeground(getContext().getDrawable(R.drawable.greenborder));
                        Nomi.setTextColor(getContext().getColor(R.color.winGreen));
                        Denomi.setTextColor(getContext().getColor(R.color.winGreen));

                    }

                    if (B.equals(Red1)) {
                        image.setForeground(getContext().getDrawable(R.drawable.border));
                        Nomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                        Denomi2.setTextColor(getContext().getColor(R.color.FalseRed));
                    }
                }
            }
        }
        return false;
    }

    /**
     * Compares the blue share of all cells with Nominator/denomii, both formatted to three
     * decimals, so equivalent fractions pass: 3 blue of 6 gives 0.500, matching 1/2, and 2 of 6
     * gives 0.333, matching 1/3.
     */
    public boolean CheckAnswerB(int x) {
        float X = ((float) x / grid.getAdapter().getCount());
        float y = ((float) Nominator / denomii);
        // DecimalFormat rounds half-even by default, and the strings match whenever the rounded
        // forms agree.
        DecimalFormat format = new DecimalFormat("0.000");
        String R1 = format.format(X);
        String R2 = format.format(y);
        if (R1.compareTo(R2) == 0)
            return true;
        else
            return false;
    }

    /**
     * Same test for magenta cells against Nominator2/denomii2.
     */
    public boolean CheckAnswerM(int x) {
        float X = ((float) x / grid.getAdapter().getCount());
        float y = ((float) Nominator2 / denomii2);
        DecimalFormat format = new DecimalFormat("0.000");
        String R1 = format.format(X);
        String R2 = format.format(y);
        if (R1.compareTo(R2) == 0)
            return true;
        else
            return false;
    }

    /**
     * Renders a seek bar thumb showing the count: inflates the thumb layout, sets its digits,
     * measures and lays it out at its natural size, then draws it into a bitmap wrapped as a
     * drawable.
     */
    public Drawable getThumbH1(int progress) {
        View thumb = LayoutInflater.from(getContext()).inflate(R.layout.seekerhori11, null, false);
        if (CommonKeyValueStore.getUserMode())
            ((TextView) thumb.findViewById(R.id.SH1Progress)).setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
        ((TextView) thumb.findViewById(R.id.SH1Progress)).setText(convertToArabicInt(progress));
        // measure(0, 0) passes UNSPECIFIED specs, so the view takes its natural size, which also
        // fixes the bitmap size.
        thumb.measure(0, 0);

        Bitmap bitmap = Bitmap.createBitmap(
                thumb.getMeasuredWidth(), thumb.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        thumb.layout(0, 0, thumb.getMeasuredWidth(), thumb.getMeasuredHeight());
        thumb.draw(canvas);

        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Same as getThumbH1, using the second horizontal thumb layout.
     */
    public Drawable getThumbH2(int progress) {
        View thumb = LayoutInflater.from(getContext()).inflate(R.layout.seekerhori22, null, false);
        if (CommonKeyValueStore.getUserMode())
            ((TextView) thumb.findViewById(R.id.SH2Progress)).setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
        ((TextView) thumb.findViewById(R.id.SH2Progress)).setText(convertToArabicInt(progress));
        thumb.measure(0, 0);

        Bitmap bitmap = Bitmap.createBitmap(
                thumb.getMeasuredWidth(), thumb.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        thumb.layout(0, 0, thumb.getMeasuredWidth(), thumb.getMeasuredHeight());
        thumb.draw(canvas);

        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Same as getThumbH1, using the first vertical thumb layout.
     */
    public Drawable getThumbV1(int progress) {
        View thumb = LayoutInflater.from(getContext()).inflate(R.layout.seekerver1, null, false);
        if (CommonKeyValueStore.getUserMode())
            ((TextView) thumb.findViewById(R.id.SV1Progress)).setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
        ((TextView) thumb.findViewById(R.id.SV1Progress)).setText(convertToArabicInt(progress));
        thumb.measure(0, 0);

        Bitmap bitmap = Bitmap.createBitmap(
                thumb.getMeasuredWidth(), thumb.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        thumb.layout(0, 0, thumb.getMeasuredWidth(), thumb.getMeasuredHeight());
        thumb.draw(canvas);

        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Same as getThumbH1, using the second vertical thumb layout.
     */
    public Drawable getThumbV2(int progress) {
        View thumb = LayoutInflater.from(getContext()).inflate(R.layout.seekerver2, null, false);
        if (CommonKeyValueStore.getUserMode())
            ((TextView) thumb.findViewById(R.id.SV2Progress)).setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
        ((TextView) thumb.findViewById(R.id.SV2Progress)).setText(convertToArabicInt(progress));
        thumb.measure(0, 0);

        Bitmap bitmap = Bitmap.createBitmap(
                thumb.getMeasuredWidth(), thumb.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        thumb.layout(0, 0, thumb.getMeasuredWidth(), thumb.getMeasuredHeight());
        thumb.draw(canvas);

        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Moves both operands, their lines, the operator and the selectors a fixed 180 px left,
     * reveals the result operand, and fills it with the share of green cells.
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

        // Fraction levels show the result with its line and denominator; decimal levels 3–6 show
        // only the numerator view and the operator, moved to the 340 px row at 40 sp.
        if (Level4Count == 0) {
            Nomi3.setVisibility(View.VISIBLE);
            Denomi3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
        }
        else if (Level4Count == 1) {
            Nomi3.setVisibility(View.VISIBLE);
            Denomi3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
        }
        else if (Level4Count == 2) {

            Nomi3.setVisibility(View.VISIBLE);
            Denomi3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);
        }
        else if (Level4Count == 3) {
            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params00 = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            params00.topMargin = 340;
            Nomi3.setLayoutParams(params00);
            Nomi3.setTextSize(40f);

            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            params5.topMargin = 340;
            Operatore.setLayoutParams(params5);
            Operatore.setTextSize(40f);
        }
        else if (Level4Count == 4) {
            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params00 = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            params00.topMargin = 340;
            Nomi3.setLayoutParams(params00);
            Nomi3.setTextSize(40f);

            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            params5.topMargin = 340;
            Operatore.setLayoutParams(params5);
            Operatore.setTextSize(40f);
        }
        else if (Level4Count == 5) {
            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params00 = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            params00.topMargin = 340;
            Nomi3.setLayoutParams(params00);
            Nomi3.setTextSize(40f);

            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            params5.topMargin = 340;
            Operatore.setLayoutParams(params5);
            Operatore.setTextSize(40f);
        }
        else if (Level4Count == 6) {
            Nomi3.setVisibility(View.VISIBLE);
            Operatore.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params00 = (RelativeLayout.LayoutParams) Nomi3.getLayoutParams();
            params00.topMargin = 340;
            Nomi3.setLayoutParams(params00);
            Nomi3.setTextSize(40f);

            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) Operatore.getLayoutParams();
            params5.topMargin = 340;
            Operatore.setLayoutParams(params5);
            Operatore.setTextSize(40f);
        }

        // Counts cells left green by TurnSelectedGreen, so it must run after that call.
        Adapter adapter1 = grid.getAdapter();
        int TempBlue = 0;
        for (int i = 0; i < adapter1.getCount(); i++) {
            ImageView image = (ImageView) grid.findViewWithTag(i);
            ColorFilter B = image.getColorFilter();
            PorterDuffColorFilter Blue = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Red = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Green = new PorterDuffColorFilter(getContext().getColor(R.color.winGreen), PorterDuff.Mode.SRC_ATOP);
            if (B != null) {
                if (B.equals(Green))
                    TempBlue++;
            }
        }
        // Fraction levels show green count over total without reducing, e.g. 4 green of 6 shows
        // 4/6; decimal levels show the ratio to three places, 4 of 6 giving 0.667.
        if (Level4Count == 0) {
            Nomi3.setText(convertToArabicInt(TempBlue));
            Denomi3.setText(convertToArabicInt(adapter1.getCount()));
        }
        else if (Level4Count == 1) {
            Nomi3.setText(convertToArabicInt(TempBlue));
            Denomi3.setText(convertToArabicInt(adapter1.getCount()));
        }
        else if (Level4Count == 2) {
            Nomi3.setText(convertToArabicInt(TempBlue));
            Denomi3.setText(convertToArabicInt(adapter1.getCount()));
        }
        else if (Level4Count == 3) {

            float X1 = ((float) TempBlue / adapter1.getCount());
            DecimalFormat format = new DecimalFormat("0.000");
            String Final = format.format(X1);
            Nomi3.setText(convertToArabicFloat(Final));
        }
        else if (Level4Count == 4) {

            float X1 = ((float) TempBlue / adapter1.getCount());
            DecimalFormat format = new DecimalFormat("0.000");
            String Final = format.format(X1);
            Nomi3.setText(convertToArabicFloat(Final));
        }
        else if (Level4Count == 5) {

            float X1 = ((float) TempBlue / adapter1.getCount());
            DecimalFormat format = new DecimalFormat("0.000");
            String Final = format.format(X1);
            Nomi3.setText(convertToArabicFloat(Final));
        }
        else if (Level4Count == 6) {

            float X1 = ((float) TempBlue / adapter1.getCount());
            DecimalFormat format = new DecimalFormat("0.000");
            String Final = format.format(X1);
            Nomi3.setText(convertToArabicFloat(Final));
        }
    }
}
