/*
 * Runs one grid-shading fraction exercise: a question is generated, the learner sizes a grid with
 * paired row and column seekbars, colors cells by tapping or dragging, and the check button
 * compares the colored share of cells with the question value to three decimals. onViewCreated
 * connects the activity-scoped view model first, then initView generates the question, builds a
 * one-cell grid and installs every listener. Question generation also sets the static denomii and
 * nomiii as side effects. A correct check goes through onSuccess, which records either assignment
 * progress or level progress and analytics. A wrong check goes through onFailed and a three-strike
 * star display driven by trycount. Moving on or restarting calls reset, which empties the
 * selection and reloads the level through CommonUtils, so the next initView draws a fresh
 * question.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Most state lives in instance fields set up by initView, but Level3Count, Grid_Size, the screen
 * size, the grid dimensions and the generated denomii and nomiii are static, so they outlive a
 * single instance of this fragment.
 */
public class Level_3 extends Fragment {
    /**
     * One-based section number; the game data is read with SECTION - 1, so this screen uses
     * section index 2 of game index 4.
     */
    private static final int SECTION = 3;
    //grid
    List<Integer> SelectList = new ArrayList<>();
    GridView grid;
    //Relative L
    RelativeLayout Navibar;
    //Text
    TextView Nomi, Denomi;
    //Seekbar
    SeekBar SeekBarHori_1, SeekBarHori_2, SeekBarVer_1, SeekBarVer_2;
    //TextView
    TextView TV_Hori1, TV_Hori2;
    TextView TV_Ver1, TV_Ver2;
    TextView PointerTextView;
    //Buttons
    ImageButton CheckResult, ButtonNext,RestartButton,ButtonUp;
    //ImageView
    ImageView Star1, Star2;
    //Line
    View Line1, view;
    //Screen size in pixel
    public static int ScreenWidth;
    public static int ScreenHeight;
    //Ready Variables
    int SelectedColor;
    /**
     * Written by the question generators: denomii holds the denominator of the last accepted
     * question and nomiii its numerator. SecondMul mirrors the current row count set in ShowGrid.
     */
    public static int denomii, nomiii, SecondMul;
    /**
     * Numerator returned by RandomInit for this load; together with the static denomii it forms
     * the question shown and checked.
     */
    int Nominator;
    /**
     * Number of cells in the current grid, rows times columns; it is at least 1 because both
     * counts start at 1 and the seekbar mapping never goes below 1.
     */
    public static int Grid_Size;
    int[] imageId;
    /**
     * Zero-based level index within the section, from 0 to 4 for the generators below. It is read
     * back from the view model in subscribeViewModel and picks both the question generator and how
     * the question is displayed.
     */
    public static int Level3Count;
    int statusBarHeight = 0;

    public static int UserColumns; // User selection for columns as integer
    public static int UserRows; // User selection for rows as integer
    /**
     * Column count handed to GridView.setNumColumns by ShowGrid.
     */
    public static int ColumnNumber;
    /**
     * Failed checks on the current question, from 0 to 2; a third failure leaves it at 2 and
     * disables the check button.
     */
    int trycount;
    public static int Recont;
    public static PreviousList PL; // list of previously used values
    /**
     * True while the question is open. It becomes false on a correct check, so further taps no
     * longer change the selection and the next button advances instead of warning.
     */
    boolean PlayCheck;
    private HorizontalProgressBar horizontal_ProgressBar;
    private GraphicFractionViewModel graphicFractionViewModel;
    /**
     * Restart presses and failed checks since the last success; both go into the analytics events
     * and are zeroed after a success and on a next press outside assignments.
     */
    private int restarts;
    private  int wrontAttempts;
    /**
     * Holds start and end times of the current attempt; the seconds fields feed the duration
     * string of the analytics events.
     */
    private Session mSession= new Session();
    LottieAnimationView animationView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.level_3, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated, so the view model and the progress bar assigned in initView
        // already exist here. The bar shows successful over total trials of the current level as a
        // percentage, e.g. 3 of 5 gives 60. With 0 of 0 the division yields NaN, which the int
        // cast turns into 0.
        super.onActivityCreated(savedInstanceState);

        // The chained get calls need game index 4, section index 2 and a level at Level3Count to
        // exist in the current game list.
        double total = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level3Count).getTrials();

        double successfulTrials = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level3Count).getSuccessfulTrials();
        double percentage = successfulTrials / total * 100;
        horizontal_ProgressBar.setProgress((int) percentage);
        // The numbers 5, 3 and Level3Count + 1 are the indexes 4, SECTION - 1 and Level3Count,
        // each plus one.
        AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), 5, 3, Level3Count+1);
    }

    // subscribe to view model
    private void subscribeViewModel() {
        // Level3Count must be loaded here before initView runs, since RandomInit and
        // ShowPrimaryValueCheck branch on it.
        Level3Count = graphicFractionViewModel.getLevel().getValue();
        // LiveData delivers to these observers only once the view lifecycle is started, which is
        // after initView has assigned the progress bar they update.
        graphicFractionViewModel.getGames().observe(getViewLifecycleOwner(), this::onGameUpdated);
        graphicFractionViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(), this::assignmentProgressUpdated);
    }
    private void assignmentProgressUpdated(Boolean sent){
        // The stored flag is the inverse of the sent state, so onPause stores assignment data
        // again only while progress has not been reported as sent.
        CommonKeyValueStore.putBoolean("assignmentDone", !sent);
    }
    private void onGameUpdated(List<Game> games){
        // Teacher test games show no progress at all.
        if (graphicFractionViewModel.getTeacherTestGame())
            return;
        if(graphicFractionViewModel.getExercisesAssignment()) {
            // Assignment progress is the number of timestamps stored for this user over the
            // exercise count, e.g. 2 of 5 gives 40.
            int number_of_exercises = graphicFractionViewModel.getAssignmentData().getValue().getNumber_of_exercises();
            float percentage = 0;
            // A null progress map and a user with no entry both end in the catch below, so the bar
            // falls back to 0.
            try {
                percentage = ((float) graphicFractionViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size()) / number_of_exercises * 100;
            }
            catch (NullPointerException e){
                // no progress recorded yet for this user
            }

            horizontal_ProgressBar.setProgress((int) percentage);
        }
        else {
            // Same trial-based percentage as onActivityCreated, recomputed whenever the observed
            // game list changes.
            double total = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level3Count).getTrials();

            double successfulTrials = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level3Count).getSuccessfulTrials();
            double percentage = successfulTrials / total * 100;
            horizontal_ProgressBar.setProgress((int) percentage);
        }

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        // Hides the status and navigation bars for an immersive screen; onResume applies the same
        // flags again.
        Window w = getActivity().getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        w.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        // Scoped to the activity, so the level index and game data are shared with other fragments
        // of that activity.
        graphicFractionViewModel = ViewModelProviders.of(getActivity()).get(GraphicFractionViewModel.class);

        // Order matters: subscribeViewModel sets Level3Count, which initView uses to pick and show
        // the question.
        subscribeViewModel();
        initView(view);
        // The start seconds are kept so onSuccess and onFailed can subtract them from end seconds
        // taken the same way.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
    }

    private void initView(View view){

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Navibar = (RelativeLayout) view.findViewById(R.id.navibar);
        // The selection color must be chosen before any cell is colored, since taps, drags and the
        // answer count all depend on it.
        SelectedColorCheck();
        // RandomInit also sets the static denomii, which the denominator text below depends on,
        // and it must run after subscribeViewModel has loaded Level3Count.
        Nominator = RandomInit();
        PlayCheck = true;
        // A new question starts with no selection and no failed checks.
        SelectList.clear();
        trycount = 0;
        // The screen height is needed below to size the vertical seekbars.
        CalculateScreenSize();
        SeekBarHori_1 = (SeekBar) view.findViewById(R.id.seekBarHorizontal_1);
        animationView = view.findViewById(R.id.animation_view);

        SeekBarHori_2 = (SeekBar) view.findViewById(R.id.seekBarHorizontal_2);
        SeekBarVer_1 = (SeekBar) view.findViewById(R.id.seekBarVertical_1);
        SeekBarVer_2 = (SeekBar) view.findViewById(R.id.seekBarVertical_2);
        PointerTextView = (TextView) view.findViewById(R.id.pointertextview);
        Star1 = (ImageView) view.findViewById(R.id.starImage1);
        Star2 = (ImageView) view.findViewById(R.id.starImage2);

        Line1 = (View) view.findViewById(R.id.Line1);

        ButtonUp = (ImageButton) view.findViewById(R.id.button2);
        RestartButton = (ImageButton) view.findViewById(R.id.restartButton);
        ButtonNext = (ImageButton) view.findViewById(R.id.button3);
        CheckResult = (ImageButton) view.findViewById(R.id.ResultButton);

        grid = view.findViewById(R.id.grid3);

        Denomi = (TextView) view.findViewById(R.id.TextDenominator);
        Denomi.setText(denomii+"");
        Nomi = (TextView) view.findViewById(R.id.TextNominator);
        Nomi.setText(Nominator+"");
        // The same view as Line1, kept in a field so ShowPrimaryValueCheck can hide the fraction
        // bar on the decimal levels; the parameter named view shadows the field here.
        this.view = (View) view.findViewById(R.id.Line1);

        // Replaces the plain texts set above with localized digits, or with a decimal on levels 3
        // and 4.
        ShowPrimaryValueCheck();
        // Check_DN_Mode uses Line1, Nomi, Denomi, Navibar and CheckResult, so it must follow their
        // lookups. It calls getView, which is non-null here because onViewCreated runs after
        // onCreateView returned the view.
        Check_DN_Mode();
        Log.e("Current Level",  Level3Count+"");

        // The grid starts as a single cell, matching the mapping of seekbar progress 0 to a count
        // of 1.
        UserColumns = 1;
        UserRows = 1;
        ColumnNumber = 1;
        SecondMul = 1;
        ShowGrid(1, 1);
        PointerTextView.setVisibility(View.INVISIBLE);

        //progress bar
        horizontal_ProgressBar =  view.findViewById(R.id.progressbar);
        horizontal_ProgressBar.setHeight(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());


        // Dragging paints each cell the finger passes over with the selection color but does not
        // add it to SelectList. Returning false lets the grid keep handling the gesture, so taps
        // still reach the item click listener.
        grid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    GridView gridview = (GridView) v;
                    ImageView CurrentView = null;
                    int RawX = (int) event.getX();
                    int RawY = (int) event.getY();
                    // pointToPosition returns -1 when the point is not over a cell, and the check
                    // below skips that case.
                    int position = gridview.pointToPosition(RawX, RawY);

                    if (position > -1) {
                        // Cells are looked up by a tag equal to their Integer position.
                        CurrentView = grid.findViewWithTag(position);
                        Log.e("MOVED DRAG", "I " + CurrentView.getTag());
                        CurrentView.setColorFilter(SelectedColor);
                    }
                }

                return false;
            }
        });

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // ************************************************************************************
                                            // The Logic of multi selection and deselection goes here
                                            //**************************************************************************************
                                            if (PlayCheck) {
                                                // CheckPosition adds the position and returns true
                                                // only if it was not already listed, so a first tap
                                                // colors the cell and a second tap resets it to the
                                                // default color and unlists it. A cell colored only
                                                // by dragging is not listed, so tapping it colors it
                                                // again instead of clearing it.
                                                if (CheckPosition(position)) {
                                                    ImageView curview = grid.findViewWithTag(position);
                                                    curview.setColorFilter(SelectedColor);

                                                    ShowSecondaryValueCheck();
                                                    ShowPrimaryValueCheck();
                                                } else {
                                                    ImageView curview = grid.findViewWithTag(position);
                                                    curview.setColorFilter(getContext().getResources().getColor(R.color.DefaultBoxColor));
                                                    // Wrapping the position in an Integer makes
                                                    // List.remove drop that value rather than the
                                                    // element at that index.
                                                    SelectList.remove(new Integer(position));
                                                    ShowSecondaryValueCheck();
                                                    ShowPrimaryValueCheck();
                                                }
                                            }

                                            // Runs even after a win: any tap clears the failure
                                            // borders, restores the check icon and resets the
                                            // fraction colors to the dark or light default. The
                                            // button tag is left unchanged, so after a win it
                                            // still forwards to next.
                                            TurnSelectedNonRed();
                                            CheckResult.setImageResource(R.drawable.check);
                                            if (CommonKeyValueStore.getUserMode()) {
                                                Line1.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.DarkDefaultBoxColor));
                                                Nomi.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
                                                Denomi.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
                                            } else {
                                                Line1.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.DefaultBoxColor));
                                                Nomi.setTextColor(ContextCompat.getColor(getContext(), R.color.DefaultBoxColor));
                                                Denomi.setTextColor(ContextCompat.getColor(getContext(), R.color.DefaultBoxColor));
                                            }
                                        }
                                    }
        );
        CheckResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After a correct answer the tag is NEXT and this button acts as the next button.
                if (CheckResult.getTag()!=null && CheckResult.getTag().equals("NEXT") ){
                    ButtonNext.performClick();
                    return;
                }
                if (PlayCheck) {
                    // A correct check locks the question: PlayCheck becomes false so taps no
                    // longer change the selection, and later presses of this button go to
                    // ButtonNext.
                    if (CheckAnswer()) {
                        onSuccess();

                        ButtonNext.setBackgroundTintList((getContext().getResources().getColorStateList(R.color.winGreen)));
                        PlayCheck = false;
                        CheckResult.setImageResource(R.drawable.greenforward);
                        CheckResult.setTag("NEXT");
                        Line1.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.winGreen));
                        Nomi.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
                        Denomi.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
                        TurnSelectedGreen();
                    } else {
                        onFailed();
                        // An empty tag keeps the button in check mode for the next attempt.
                        CheckResult.setImageResource(R.drawable.cross);
                        CheckResult.setTag("");
                        Line1.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.FalseRed));
                        Nomi.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
                        Denomi.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
                        Star1.setBackgroundResource(R.drawable.star2);
                        TurnSelectedRed(grid.getAdapter());
                        // Stars track failed checks: the first failure changes Star1, the second
                        // both stars, and the third keeps trycount at 2, disables this button and
                        // switches next and restart to their disabled and reload images. From then
                        // on a next press also routes to restart.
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
                    PrintList();
                }
            }
        });
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Teacher test games leave the screen instead of advancing.
                if (graphicFractionViewModel.getTeacherTestGame()){
                        getActivity().onBackPressed();
                        return;
                }

                // In assignments a solved question just reloads. An unsolved one restarts only
                // after two failed checks, otherwise a toast asks the user to finish first. The
                // progress bar is then refreshed from the current data.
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
                }
                else {
                    // Ends the session timing and clears the attempt counters before any reload.
                    mSession.setEndTime((int) System.currentTimeMillis());
                    mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                    mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                    mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
                    wrontAttempts = 0;
                    restarts = 0;
                    Game.Section.Level levelToUpdate = (Game.Section.Level) graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().get(Level3Count);
                    // Level count of the section, used as the wrap point for Level3Count below.
                    int sectionLevelsSize = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(SECTION - 1).getLevelsList().size();
                    if (!PlayCheck) {
                        // The level advances only when successful trials have reached the level's
                        // required trials; otherwise the same level is reloaded. Past the last
                        // level the index wraps, e.g. with 5 levels, moving on from index 4 gives
                        // 0.
                        if (levelToUpdate.getTrials() <= levelToUpdate.getSuccessfulTrials()) {
                            // The counter is raised before the level-up event, so the event
                            // carries the 1-based number of the level being entered, after the
                            // wrap to 0 past the last level.
                            Level3Count++;

                            if (Level3Count >= sectionLevelsSize) {
                                Level3Count = 0;
                            }

                            //analytics data
                            AnalyticsHelper.kEventLevelUp(getContext(), CommonKeyValueStore.getUserId(),
                                    CommonUtils.encodeLevelId(5, 3, Level3Count+1),
                                    CommonUtils.getLocalTime());
                            //analytics data
                            // The new level must be stored before the reload, because
                            // subscribeViewModel reads Level3Count back from the view model.
                            graphicFractionViewModel.setLevel(Level3Count);
                            reset();
                        }
                        else{
                            reset();
                        }
                    }else {
                        // An unsolved question moves on only through a restart, and only after two
                        // failed checks.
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
            @Override
            public void onClick(View v) {
                // Returns to the previous destination of the navigation graph.
                Navigation.findNavController(v).navigateUp();
            }
        });

        RestartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables checking in case a third failure disabled it, counts the restart,
                // reloads with a new question, then restores the normal next and restart images.
                CheckResult.setEnabled(true);
                restarts++;
                reset();
                RestartButton.setBackgroundResource(R.drawable.restart);
                ButtonNext.setBackgroundResource(R.drawable.forward);
            }
        });

        // The two horizontal seekbars mirror each other. Moving the first sets the second's
        // progress, whose listener computes UserColumns and rebuilds the grid; the first thumb is
        // redrawn afterwards so it shows the new count. SeekBar.setProgress does not call the
        // listener when the value is unchanged, so the mirroring stops after one round.
        SeekBarHori_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SelectList.clear();
                SeekBarHori_2.setProgress(progress);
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This listener owns the column update, whichever bar of the pair the user moves.
                SeekBarHori_1.setProgress(progress);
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
        // Size unit for the vertical seekbars: a tenth of a third of the screen height, minus 5
        // pixels. A 1920 pixel tall screen gives 640, then 64, then 59.
        int height = ((ScreenHeight / 3) / 10) - 5;
        Log.e("height", "" + height);
        Log.e("width  ", "" + ScreenWidth);
        // The bar is 13 units long, 767 pixels in that example. Its start padding grows by half a
        // unit minus 5, and its end padding becomes two units plus 5.
        SeekBarVer_1.getLayoutParams().width = height * 13;

        SeekBarVer_1.setPaddingRelative(SeekBarVer_1.getPaddingStart() + (height / 2) - 5, SeekBarVer_1.getPaddingTop(), height + height + 5 , SeekBarVer_1.getPaddingBottom());
        // Shifted left by 4.8 units, about 283 pixels in the example; the second vertical seekbar
        // is shifted right by the same amount.
        SeekBarVer_1.setX(SeekBarVer_1.getX() - (height * 4.8f));

        // In the vertical pair the first seekbar owns the row update. It sets the mirror's
        // progress, computes UserRows and rebuilds the grid, then redraws both thumbs, because the
        // mirror's listener drew its thumb with the old row count.
        SeekBarVer_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SelectList.clear();
                SeekBarVer_2.setProgress(progress);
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
        SeekBarVer_2.getLayoutParams().width = SeekBarVer_1.getLayoutParams().width;
        SeekBarVer_2.setPaddingRelative(SeekBarVer_2.getPaddingStart() + (height / 2) - 5, SeekBarVer_2.getPaddingTop(), height + height +5 , SeekBarVer_2.getPaddingBottom());
        SeekBarVer_2.setX(SeekBarVer_2.getX() + (height * 4.8f));

        SeekBarVer_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only mirrors the value back; rows are computed by the first vertical seekbar's
                // listener, which this call triggers when the value changes.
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


    }
    private void reset(){
        // Selections belong to one grid and one question, so the list is emptied before the level
        // is reloaded through CommonUtils.reloadLevel.
        SelectList.clear();
        CommonUtils.reloadLevel(this, this);

    }

    @Override
    public void onPause(){
        super.onPause();

        //check if there is something left
        if (graphicFractionViewModel.getExercisesAssignment() && CommonKeyValueStore.getBoolean("assignmentDone")){
            graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
    }

    private void onSuccess(){
        // The feedback animation plays in every mode, including teacher tests, which record
        // nothing.
        CommonUtils.animations(animationView, getActivity(), true);
        if (graphicFractionViewModel.getTeacherTestGame()){
            return;
        }
        if(graphicFractionViewModel.getExercisesAssignment()){
            // The stored assignment list is searched by id for the current assignment. Its entry
            // is replaced below with the view model's updated copy, and the index stays -1 if no
            // id matches.
            ArrayList<Assignmentsdata> assignmentsdata = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            int assignmentIndex = -1;
            for (int i=0; i<assignmentsdata.size(); i++){
                if (assignmentsdata.get(i).getAssignmentId().equals(graphicFractionViewModel.getAssignmentData().getValue().getAssignmentId())){
                    assignmentIndex = i;
                    break;
                }
            }
            //update progess
            Map<String, List<String>> progressList = graphicFractionViewModel.getAssignmentData().getValue().getProgressList();
            // Each success appends the current time in milliseconds, as a string, to this user's
            // list, creating the map or the list when missing. The list length is the user's
            // completed exercise count.
            if (progressList==null){
                progressList = new HashMap<String, List<String>>();
                List<String> timeList = new ArrayList<>();
                timeList.add((String.valueOf(Calendar.getInstance().getTimeInMillis())));
                progressList.put(CommonKeyValueStore.getUsername(), timeList);
            }
            else {
                if (progressList.get(CommonKeyValueStore.getUsername())== null){
                    List<String> timeList = new ArrayList<>();
                    timeList.add((String.valueOf(Calendar.getInstance().getTimeInMillis())));
                    progressList.put(CommonKeyValueStore.getUsername(), timeList);
                }
                else {
                    progressList.get(CommonKeyValueStore.getUsername())
                            .add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }
            }
            graphicFractionViewModel.getAssignmentData().getValue().setProgressList(progressList);
            assignmentsdata.set(assignmentIndex, graphicFractionViewModel.getAssignmentData().getValue());
            // Marks the progress as not yet sent, so onPause stores it if the user leaves before
            // the view model reports it as sent.
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, assignmentsdata);
            // When the user's count reaches the assignment's exercise total, the data is stored at
            // once and the screen closes, e.g. on the fifth success of a five-exercise assignment.
            if (assignmentsdata.get(assignmentIndex).getProgressList().get(CommonKeyValueStore.getUsername()).size()==assignmentsdata.get(assignmentIndex).getNumber_of_exercises()){
                graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
                Navigation.findNavController(getView()).navigateUp();
            }
            wrontAttempts=0;
            restarts=0;
            return;
        }

        // The duration in the event below splits the elapsed seconds into hours, minutes and
        // seconds, e.g. 3725 seconds gives 1:2:5.
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

        // exercise completed callback
        AnalyticsHelper.logExerciseCompleted(getContext(),
                CommonUtils.encodeLevelId(5, 3, Level3Count + 1),
                CommonKeyValueStore.getUserId(), graphicFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(),
                CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                "numerator: "+Nomi.getText().toString()+", denominator: "+Denomi.getText().toString(),
                null, null, null, null, null, null, null, wrontAttempts, restarts);

        // update user progress
        graphicFractionViewModel.storeUserProgress(5, 3, Level3Count + 1, graphicFractionViewModel.getUsername());
        // Starts timing the next attempt as soon as this success is recorded.
        mSession.initstartTimeSession(0, 0, 0, 0);
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
        wrontAttempts=0;
        restarts=0;
        // ask for an app review every 40 successful trials
        if (graphicFractionViewModel.getSuccessfulTrials()%40==0 && !CommonKeyValueStore.getReview()){
            Review review =new Review(getActivity(),getActivity());
            review.getReviewInfo();
        }

    }

    private void onFailed(){
        // The failure is counted before logging, so the event carries the attempt count including
        // this one. The counter is cleared only by a success or by a next press outside
        // assignments.
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        wrontAttempts++;
        // exercise failed callback
        AnalyticsHelper.logExerciseFailed(getContext(),
                CommonUtils.encodeLevelId(5, 3, Level3Count + 1),
                CommonKeyValueStore.getUserId(), graphicFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(),CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                "numerator: "+Nomi.getText().toString()+", denominator: "+Denomi.getText().toString(),
                null, null, null, null, null, null, null, wrontAttempts);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Applies the immersive fullscreen flags from onViewCreated again each time the fragment
        // resumes.
        Window w = getActivity().getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Returns true to reject a candidate. A value of exactly 0.25, 0.5 or 0.75 is always rejected,
     * e.g. 3 of 12. Otherwise slots 0 to 4 of Globals.PL are compared, and a candidate is rejected
     * for an identical numerator and denominator pair or for an equal stored answer value, because
     * && binds tighter than ||. On acceptance the numerator is written to the static nomiii, which
     * the generators return.
     */
    public boolean CheckForRepeatedValuesLvl4(int NomiPass, int DenomiPass, float QuestionVal) {
        float Val = (float) NomiPass / DenomiPass;

        // These three values are exact in binary, so the float widened to double matches them
        // exactly.
        if ( Val == 0.250 || Val == 0.500 || Val == 0.750)
        {
            return true;
        }
        for (int i = 0; i < 5; i++) {
            Log.e("VALSES", i + " :  " + Globals.PL.GetValuesNum(i) + " / " + Globals.PL.GetValuesDenum(i) + " = " + Globals.PL.GetAnsVal(i) + " -------- " + NomiPass + " / " + DenomiPass + " = " + QuestionVal);
            if (Globals.PL.GetValuesNum(i) == NomiPass && Globals.PL.GetValuesDenum(i) == DenomiPass || Globals.PL.GetAnsVal(i) == QuestionVal) {
                return true;
            }
        }
        Log.e("VALSES", "\n*****************************************************************************\n");
        nomiii = NomiPass;
        return false;
    }

    /**
     * Uses the same rejection rule as CheckForRepeatedValuesLvl4 but without the answer value
     * comparison. Only an identical numerator and denominator pair in slots 0 to 4 of Globals.PL
     * counts as a repeat, and on acceptance the numerator goes to nomiii.
     */
    public boolean CheckForRepeatedValues(int NomiPass, int DenomiPass) {
        Log.e("DATA Received", NomiPass + "|||||||" + DenomiPass);
        float Val = (float) NomiPass / DenomiPass;
        if ( Val == 0.250 || Val == 0.500 || Val == 0.750)
        {
            return true;
        }
        for (int i = 0; i < 5; i++) {
            Log.e("VALSES", i + " :  " + Globals.PL.GetValuesNum(i) + " / " + Globals.PL.GetValuesDenum(i) + " -------- " + NomiPass + " / " + DenomiPass);
            if (Globals.PL.GetValuesNum(i) == NomiPass && Globals.PL.GetValuesDenum(i) == DenomiPass) {
                return true;
            }
        }
        Log.e("VALSES", "\n*****************************************************************************\n");
        nomiii = NomiPass;
        return false;
    }

    /**
     * Chooses the generator by level. Levels 0 to 2 draw two factors from growing ranges, 1 to 3,
     * 4 to 6 and 7 to 10, while levels 3 and 4 draw them from fixed sets. Each generator sets the
     * static denomii and returns the accepted numerator; any other level index returns 0 and
     * leaves denomii as it was.
     */
    public int RandomInit() {
        Log.e("LevelCount","Level3Count  "+ Level3Count);
        if (Level3Count == 0) {
            return MinMaxRandom1(1,3);
        } else if (Level3Count == 1) {
            return MinMaxRandom2(4,6);
        } else if (Level3Count == 2) {
            return MinMaxRandom2(7,10);
        } else if (Level3Count == 3) {
            return RangeRandomLvl4(new int[]{2, 5, 10}, new int[]{2, 5, 10});
        } else if (Level3Count == 4) {
            Log.e("LevelCount","Level3Count  "+ Level3Count);
            return RangeRandomLvl4(new int[]{2, 3}, new int[]{2, 3});
        }

        return 0;
    }

    /**
     * Draws x and y from first to second inclusive and multiplies them for the denominator,
     * turning 1 by 1 into 1 by 2 so it is never 1. The numerator runs from 2 to min(denominator -
     * 1, 12), e.g. 2 by 3 gives 6 and a numerator from 2 to 5. With the range 1 to 3, denominators
     * 2 and 4 can only give 1/2, 2/4 or 3/4, which are always rejected, so only 3, 6 and 9 are
     * accepted.
     */
    public int MinMaxRandom1(int first, int second)
    {
        Recont = 0;
        Random rand = new Random();
        int r2 = second;
        int r1 = first;
        int x = ((rand.nextInt((r2 - r1) + 1) + r1));
        Random rand2 = new Random();
        r2 = second;
        r1 = first;
        int y = ((rand2.nextInt((r2 - r1) + 1) + r1));
        Log.e("VAl", " RandX " + x + "   RandY " + y);
        if(x == 1 && y == 1) y = 2;
        denomii = x * y;
        int limit = Math.min(denomii - 1, 12);

        // Generate a random number between 2 and limit
        int nom;
        // A denominator of 2 gives a limit of 1. The bound is then 1, nextInt(1) is 0, and nom is
        // always 1.
        if (limit < 2)
        {
            nom = new Random().nextInt(limit) + 1;
        }
        else
        {
            nom = new Random().nextInt(limit - 2 + 1) + 2;
        }

        Log.e("DATA Sent", nom + "|||||||" + denomii);
        // The recursive redraw overwrites denomii and nomiii, so only its result is returned and
        // nothing is stored for the rejected pair.
        if (CheckForRepeatedValues(nom, denomii))
        {
            MinMaxRandom1(first, second);
            return nomiii;
        } else {
            Log.e("DATA SAVED", nom + "|||||||" + denomii);
            // nomiii already equals nom here, because CheckForRepeatedValues wrote it on
            // acceptance.
            Globals.PL.AddValues(nomiii,denomii,nom/denomii);
        }
        return nomiii;
    }
    /**
     * Uses the same draw-and-retry scheme for levels 1 and 2, without the 1 by 1 bump or the
     * small-denominator branch. Products run from 16 to 36 for 4 to 6 and from 49 to 100 for 7 to
     * 10, so limit is always 12 and the numerator lies between 3 and 13. For example, 4 by 5 gives
     * 20 with a numerator from 3 to 13.
     */
    public int MinMaxRandom2(int first, int second)
    {
        Random rand = new Random();
        int r2 = second;
        int r1 = first;
        int x = ((rand.nextInt((r2 - r1) + 1) + r1));
        Random rand2 = new Random();
        r2 = second;
        r1 = first;
        int y = ((rand2.nextInt((r2 - r1) + 1) + r1));
        Log.e("VAl", " RandX " + x + "   RandY " + y);
        denomii = x * y;
        int limit = Math.min(denomii - 1, 12);

        // Generate a random number between 3 and limit + 1
        int nom = new Random().nextInt(limit + 1 - 3 + 1) + 3;


        SharedPreferences preferences = getActivity().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
        int Pre1 = preferences.getInt("X", 0);
        int Pre2 = preferences.getInt("Y", 0);
        Log.e("VALCHECL","PRE X "+Pre1+"     PRE Y "+Pre2);
        // A repeat triggers a recursive redraw over the same range, whose accepted pair then
        // stands in the static fields.
        if (CheckForRepeatedValues(nom, denomii))
        {
            MinMaxRandom2(first, second);
            return nomiii;
        } else {
            Log.e("DATA SAVED", nom + "|||||||" + denomii);
            Globals.PL.AddValues(nomiii,denomii,nom/denomii);
        }
        return nomiii;
    }


    /**
     * Picks one factor from each array and multiplies them, then draws a numerator from 1 to
     * min(denominator - 1, 12). With {2, 5, 10} the denominators are 4, 10, 20, 25, 50 or 100, and
     * with {2, 3} they are 4, 6 or 9. A denominator of 4 only offers 1/4, 2/4 and 3/4, which are
     * always rejected, so it is always redrawn. An accepted pair is saved to preferences under X
     * and Y.
     */
    public int RangeRandomLvl4(int[] base1, int[] base2) {
        Random rand2 = new Random();
        int index2 = rand2.nextInt(base2.length);
        int x = base1[new Random().nextInt(base1.length)];
        int y = base2[index2];
        denomii = x * y;
        int limit = Math.min(denomii - 1, 12);
        // Generate a random number between 1 and limit
        int nom = new Random().nextInt(limit - 1 + 1) + 1;
        SharedPreferences preferences = getActivity().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
        int Pre1 = preferences.getInt("X", 0);
        int Pre2 = preferences.getInt("Y", 0);
        Log.e("VALCHECL","PRE X "+Pre1+"     PRE Y "+Pre2);
        if (CheckForRepeatedValuesLvl4(nom, denomii, ((float) nom/denomii)))
        {
            RangeRandomLvl4(base1, base2);
            // Returning early skips the preference write and the AddValues call below, since the
            // recursive call that accepted a pair has already done both.
            return nomiii;
        } else
        {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE).edit();
            editor.putInt("X", nom);
            editor.putInt("Y", denomii);
            editor.apply();
        }
        Log.e("VAl", " RandX " + x + "   RandY " + y);
        Globals.PL.AddValues(nomiii,denomii,((float) nom/denomii));
        return nomiii;
    }

    /**
     * Works like RangeRandomLvl4 but checks with CheckForRepeatedValues, so only an identical
     * pair, not an equal value, counts as a repeat.
     */
    public int RangeRandom(int[] base1, int[] base2) {
        Random rand2 = new Random();
        int index2 = rand2.nextInt(base2.length);
        int x = base1[new Random().nextInt(base1.length)];
        int y = base2[index2];
        denomii = x * y;

        int limit = Math.min(denomii - 1, 12);
        // Generate a random number between 1 and limit
        int nom = new Random().nextInt(limit - 1 + 1) + 1;
        SharedPreferences preferences = getActivity().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
        int Pre1 = preferences.getInt("X", 0);
        int Pre2 = preferences.getInt("Y", 0);
        Log.e("VALCHECL","PRE X "+Pre1+"     PRE Y "+Pre2);

        if (CheckForRepeatedValues(nom, denomii))
        {
            RangeRandom(base1, base2);
            return nomiii;
        } else
        {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE).edit();
            editor.putInt("X", nom);
            editor.putInt("Y", denomii);
            editor.apply();
        }


        Log.e("VAl", " RandX " + x + "   RandY " + y);
        Globals.PL.AddValues(nomiii,denomii,nom/denomii);
        return nomiii;
    }

    /**
     * Caches the display size in pixels in the static ScreenWidth and ScreenHeight; initView needs
     * the height to size the vertical seekbars.
     */
    public void CalculateScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x, y, ScreenType;

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        ScreenHeight = dm.heightPixels;
        ScreenWidth = dm.widthPixels;
        x = Math.pow(width / dm.xdpi, 2);
        y = Math.pow(height / dm.xdpi, 2);
        ScreenType = Math.round(Math.sqrt(x + y) * 10);
    }

    /**
     * Adds pos to SelectList and returns true when it is not yet present; for a duplicate it
     * returns false and leaves the list unchanged. The empty-list branch gives the same result the
     * loop would.
     */
    public boolean CheckPosition(int pos) {
        if (SelectList.isEmpty()) {
            SelectList.add(pos);
            return true;
        }
        for (Integer value : SelectList) {

            if (value == pos) return false;

        }
        SelectList.add(pos);
        return true;

    }

    /**
     * Returns false when the cell's filter equals the blue or the magenta selection filter, and
     * true otherwise, including for a cell with no filter.
     */
    public boolean CheckColorPosition(int pos) {
        ImageView curview = grid.findViewWithTag(pos);
        ColorFilter check = curview.getColorFilter();
        PorterDuffColorFilter SelectColor = new PorterDuffColorFilter(this.getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
        PorterDuffColorFilter SelectColor2 = new PorterDuffColorFilter(this.getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
        PorterDuffColorFilter Deselect = new PorterDuffColorFilter(this.getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);
        if (check != null) {
            if (check.equals(SelectColor)) return false;
            if (check.equals(SelectColor2)) return false;
            if (check.equals(Deselect));
        }
        return true;

    }

    /**
     * Marks a failed answer by giving every cell whose filter equals a selection color the border
     * drawable as its foreground; TurnSelectedNonRed clears it on the next tap. Filters are
     * compared with equals against newly built SRC_ATOP filters, the mode
     * ImageView.setColorFilter(int) applies.
     */
    public void TurnSelectedRed(Adapter base) {

        for (int i = 0; i < grid.getCount(); i++) {

            ImageView cureview = grid.findViewWithTag(i);
            ColorFilter check = cureview.getColorFilter();
            PorterDuffColorFilter SelectColor = new PorterDuffColorFilter(this.getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter SelectColor2 = new PorterDuffColorFilter(this.getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Winclr = new PorterDuffColorFilter(this.getContext().getColor(R.color.winGreen), PorterDuff.Mode.SRC_ATOP);
            if (check != null) {
                if (check.equals(SelectColor)) cureview.setForeground(this.getContext().getDrawable(R.drawable.border));
                if (check.equals(SelectColor2)) cureview.setForeground(this.getContext().getDrawable(R.drawable.border));
            }
        }

    }

    /**
     * After a correct answer, recolors cells with a selection filter using the win green filter,
     * so GetNomCount no longer counts them.
     */
    public void TurnSelectedGreen() {
        for (int i = 0; i < grid.getCount(); i++) {
            ImageView curView = grid.findViewWithTag(i);
            ColorFilter check = curView.getColorFilter();
            PorterDuffColorFilter SelectColor = new PorterDuffColorFilter(this.getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter SelectColor2 = new PorterDuffColorFilter(this.getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter Winclr = new PorterDuffColorFilter(this.getContext().getColor(R.color.winGreen), PorterDuff.Mode.SRC_ATOP);
            if (check != null) {
                if (check.equals(SelectColor)) curView.setColorFilter(Winclr);
                if (check.equals(SelectColor2)) curView.setColorFilter(Winclr);
            }
        }
    }

    /**
     * Clears the failure border from cells 0 to Grid_Size - 1. A lookup that fails throws inside
     * the try and is only logged, so the loop still reaches the remaining cells.
     */
    public void TurnSelectedNonRed() {
        for (int i = 0; i < Grid_Size; i++) {
            try {
                ImageView curView = grid.findViewWithTag(i);
                if (curView.getForeground() != null) curView.setForeground(null);
            } catch (Exception e) {
                Log.d("DBG_", "TurnSelectedNonRed: " + i + "  " + Grid_Size);
            }
        }
    }


    // Shows the question: a fraction for levels 0-2, a decimal value for levels 3 and 4
    public void ShowPrimaryValueCheck() {

        if (Level3Count == 0) {

            Nomi.setText(convertToArabicInt(Nominator));
            Denomi.setText(convertToArabicInt(denomii));
            Nomi.setVisibility(View.VISIBLE);
            Denomi.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);

        } else if (Level3Count == 1) {

            Nomi.setText(convertToArabicInt(Nominator));
            Denomi.setText(convertToArabicInt(denomii));
            Nomi.setVisibility(View.VISIBLE);
            Denomi.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);

        } else if (Level3Count == 2) {
            Nomi.setText(convertToArabicInt(Nominator));
            Denomi.setText(convertToArabicInt(denomii));
            Nomi.setVisibility(View.VISIBLE);
            Denomi.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);

        } else if (Level3Count == 3) {


            // Truncated, not rounded, to three decimals before formatting, e.g. 2/3 = 0.6666
            // becomes 666.6, then 666, then 0.666. DecimalFormat uses the default locale's decimal
            // separator.
            float Result = (float) Nominator / (float) denomii;
            Log.e("FLOAT_RESULT"," "+Nominator+" /"+denomii+" = "+(Nominator / denomii)+" | "+((float)Nominator / (float)denomii));
            // Format the float value to display only three decimal places
            DecimalFormat decimalFormat = new DecimalFormat("0.000");

            Result = ((int)(Result*1000))/1000f;

            Nomi.setText(convertToArabicFloat(decimalFormat.format(Result)));
            Nomi.setVisibility(View.VISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);


        } else if (Level3Count == 4) {
            float Result = (float) Nominator / (float) denomii;
            Log.e("FLOAT_RESULT"," "+Nominator+" /"+denomii+" = "+(Nominator / denomii)+" | "+((float)Nominator / (float)denomii));
            // Format the float value to display only three decimal places
            DecimalFormat decimalFormat = new DecimalFormat("0.000");

            Result = ((int)(Result*1000))/1000f;

            Nomi.setText(convertToArabicFloat(decimalFormat.format(Result)));
            Nomi.setVisibility(View.VISIBLE);
            Denomi.setVisibility(View.INVISIBLE);

            Denomi.setTextSize(30);
            view.setVisibility(View.INVISIBLE);



        }

    }

    /**
     * Maps seekbar progress to a column count: 0 gives 1, 1 to 54 give 2, 56 to 65 give 3,
     * narrower bands follow up to 9, and 100 gives 10. A value on a band edge, such as 55, 66 or
     * 99, matches no branch and keeps the previous count. The selection is cleared because the
     * grid is rebuilt with new cells.
     */
    public void GetUserColumns(int pos) {

        if (pos == 0) {
            UserColumns = 1;
        } else if (pos > 0 && pos < 55) {
            UserColumns = 2;
        } else if (pos > 55 && pos < 66) {
            UserColumns = 3;
        } else if (pos > 66 && pos < 75) {
            UserColumns = 4;
        } else if (pos > 75 && pos < 80) {
            UserColumns = 5;
        } else if (pos > 80 && pos < 83) {
            UserColumns = 6;
        } else if (pos > 83 && pos < 85) {
            UserColumns = 7;
        } else if(pos > 85 && pos < 87) {
            UserColumns = 8;
        } else if(pos > 87 && pos < 89) {
            UserColumns = 9;
        } else if(pos > 89 && pos < 91) {
            UserColumns = 9;
        } else if(pos > 91 && pos < 98) {
            UserColumns = 9;
        } else if(pos > 99 && pos <=100) {
            UserColumns = 10;
        }

        SelectList.clear();
        ShowGrid(UserRows, UserColumns);

    }

    // Method Get rows who was provided by user in seekbar
    public void GetUserRows(int pos) {

        // Uses the same progress bands as GetUserColumns, so 30 gives 2 rows and 99 leaves the row
        // count unchanged.
        if (pos == 0) {
            UserRows = 1;
        } else if (pos > 0 && pos < 55) {
            UserRows = 2;
        } else if (pos > 55 && pos < 66) {
            UserRows = 3;
        } else if (pos > 66 && pos < 75) {
            UserRows = 4;
        } else if (pos > 75 && pos < 80) {
            UserRows = 5;
        } else if (pos > 80 && pos < 83) {
            UserRows = 6;
        } else if (pos > 83 && pos < 85) {
            UserRows = 7;
        } else if(pos > 85 && pos < 87) {
            UserRows = 8;
        } else if(pos > 87 && pos < 89) {
            UserRows = 9;
        } else if(pos > 89 && pos < 91) {
            UserRows = 9;
        } else if(pos > 91 && pos < 98) {
            UserRows = 9;
        } else if(pos > 99 && pos <=100) {
            UserRows = 10;
        }

        SelectList.clear();
        ShowGrid(UserRows, UserColumns);
        SelectList.clear();
        ShowGrid(UserRows, UserColumns);

    }

    // Shows a grid with as many rows and columns as the seekbars select
    public void ShowGrid(int valueOfV, int ValueOfH) {

        // ColumnNumber and SecondMul keep the column and row counts, and Grid_Size their product,
        // e.g. 3 rows of 4 give 12 cells.
        ColumnNumber = ValueOfH;
        SecondMul = valueOfV;
        Grid_Size = valueOfV * ValueOfH;

        imageId = new int[Grid_Size];

        for (int i = 0; i < Grid_Size; i++) {

            imageId[i] = R.drawable.square;

        }
        // A new adapter with one square image per cell replaces the old one and receives the
        // current SelectList.
        CustomGridLevel_3 adap = new CustomGridLevel_3(this.getContext(), imageId, 0, SelectList);
        grid.setAdapter(adap);
        grid.setNumColumns(ColumnNumber);

        //Set height according to the content

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grid.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        grid.setLayoutParams(params);
    }

    /**
     * Logs each position in SelectList; it runs after every check.
     */
    public void PrintList(){
        Iterator iterator = SelectList.iterator();
        while (iterator.hasNext()) {
            Log.e("LIST","ELE=> "+iterator.next().toString());
        }
    }
    /**
     * In Arabic mode each ASCII digit is replaced by its Arabic-Indic counterpart, e.g. 12 becomes
     * ١٢. Otherwise each replacement maps a digit to itself and the text stays unchanged.
     */
    public String convertToArabicInt(int num) {
        return (CommonKeyValueStore.isArabicLanguage() ?
                ("" + num).replaceAll("1", "١")
                        .replaceAll("2", "٢")
                        .replaceAll("3", "٣")
                        .replaceAll("4", "٤")
                        .replaceAll("5", "٥")
                        .replaceAll("6", "٦")
                        .replaceAll("7", "٧")
                        .replaceAll("8", "٨")
                        .replaceAll("9", "٩")
                        .replaceAll("0", "٠")
                : ("" + num).replaceAll("1", "1")
                .replaceAll("2", "2")
                .replaceAll("3", "3")
                .replaceAll("4", "4")
                .replaceAll("5", "5")
                .replaceAll("6", "6")
                .replaceAll("7", "7")
                .replaceAll("8", "8")
                .replaceAll("9", "9")
                .replaceAll("0", "0"));
    }
    /**
     * Applies the same digit mapping to an already formatted decimal string and leaves the
     * separator as it is, e.g. 0.333 becomes ٠.٣٣٣ in Arabic mode.
     */
    public String convertToArabicFloat(String num) {
        return (CommonKeyValueStore.isArabicLanguage() ?
                ("" + num).replaceAll("1", "١")
                        .replaceAll("2", "٢")
                        .replaceAll("3", "٣")
                        .replaceAll("4", "٤")
                        .replaceAll("5", "٥")
                        .replaceAll("6", "٦")
                        .replaceAll("7", "٧")
                        .replaceAll("8", "٨")
                        .replaceAll("9", "٩")
                        .replaceAll("0", "٠")
                : ("" + num).replaceAll("1", "1")
                .replaceAll("2", "2")
                .replaceAll("3", "3")
                .replaceAll("4", "4")
                .replaceAll("5", "5")
                .replaceAll("6", "6")
                .replaceAll("7", "7")
                .replaceAll("8", "8")
                .replaceAll("9", "9")
                .replaceAll("0", "0"));
    }

    /**
     * Styles the level root for the mode returned by CommonKeyValueStore.getUserMode, after giving
     * it FrameLayout parameters that fill the parent. Dark mode also recolors the fraction bar,
     * the numerator and denominator, the navigation bar and the check button; light mode only
     * changes the background. It needs getView and the views looked up in initView.
     */
    public void Check_DN_Mode() {
        RelativeLayout layout = (RelativeLayout) getView().findViewById(R.id.rl3);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (CommonKeyValueStore.getUserMode()) {

            layout.setBackground(getResources().getDrawable(R.drawable.background_border_dark));
            Line1.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.DarkDefaultBoxColor));
            Nomi.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
            Denomi.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
            Navibar.setBackgroundColor(Color.parseColor("#262626"));
            CheckResult.setBackground((getContext().getDrawable(R.drawable.darkcheck)));

        } else {
            layout.setBackground(getResources().getDrawable(R.drawable.background_border));
        }
        layout.setPadding(0, 0, 0, 0);
    }

    /**
     * Picks blue or magenta as the color for selected cells; GetNomCount and the other color
     * checks accept either one.
     */
    public void SelectedColorCheck() {
        if (CommonKeyValueStore.useTealTextIsTrue(getContext())) {
            SelectedColor = ContextCompat.getColor(getContext(),R.color.selectBlue);
        } else {
            SelectedColor = ContextCompat.getColor(getContext(),R.color.SelectMagenta);
        }
    }


    /**
     * Renders a small inflated layout holding the count as a bitmap seekbar thumb. The view is
     * measured without constraints, a bitmap of its measured size is created, and the view is laid
     * out at that size and drawn into it. Dark mode tints the text. Every call makes a new view
     * and bitmap, and the listeners call it on each progress change.
     */
    public Drawable getThumbH1(int progress) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.seekerhori1, null, false);
        if(CommonKeyValueStore.getUserMode()) {
            ((TextView) view.findViewById(R.id.SH1Progress)).setTextColor(ContextCompat.getColor(getContext(),R.color.DarkDefaultBoxColor));
        }
        ((TextView) view.findViewById(R.id.SH1Progress)).setText(convertToArabicInt(progress));
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return new BitmapDrawable(getResources(), b);
    }

    /**
     * Same rendering as getThumbH1, using the second horizontal thumb layout.
     */
    public Drawable getThumbH2(int progress) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.seekerhori2, null, false);
        if(CommonKeyValueStore.getUserMode()) {
            ((TextView) view.findViewById(R.id.SH2Progress)).setTextColor(ContextCompat.getColor(getContext(),R.color.DarkDefaultBoxColor));
        }
        ((TextView) view.findViewById(R.id.SH2Progress)).setText(convertToArabicInt(progress));
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return new BitmapDrawable(getResources(), b);
    }

    /**
     * Same rendering as getThumbH1, using the first vertical thumb layout and showing the row
     * count.
     */
    public Drawable getThumbV1(int progress) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.seekerver1, null, false);
        if(CommonKeyValueStore.getUserMode()) {
            ((TextView) view.findViewById(R.id.SV1Progress)).setTextColor(ContextCompat.getColor(getContext(),R.color.DarkDefaultBoxColor));
        }
        ((TextView) view.findViewById(R.id.SV1Progress)).setText(convertToArabicInt(progress));
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return new BitmapDrawable(getResources(), b);
    }

    /**
     * Same rendering as getThumbH1, using the second vertical thumb layout.
     */
    public Drawable getThumbV2(int progress) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.seekerver2, null, false);
        if(CommonKeyValueStore.getUserMode()) {
            ((TextView) view.findViewById(R.id.SV2Progress)).setTextColor(ContextCompat.getColor(getContext(),R.color.DarkDefaultBoxColor));
        }
        ((TextView) view.findViewById(R.id.SV2Progress)).setText(convertToArabicInt(progress));
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return new BitmapDrawable(getResources(), b);
    }





    /**
     * Compares the colored share of the grid with the question value as three-decimal strings, so
     * equivalent fractions match: 3 of 9 cells and 1/3 both format as 0.333. DecimalFormat rounds
     * half-even by default. Colored cells count whether they were tapped or dragged.
     */
    public boolean CheckAnswer() {

        Adapter base = grid.getAdapter();

        float Result = GetNomCount() / (float) base.getCount();
        float QuestResult = Nominator / ((float) denomii);

        DecimalFormat df = new DecimalFormat("0.000");
        return df.format(Result).compareTo(df.format(QuestResult)) == 0;

    }

    /**
     * Counts cells whose filter equals the blue or the magenta selection filter, whichever of the
     * two SelectedColor holds; green and default cells are not counted.
     */
    public int GetNomCount() {
        int SelectCount = 0;
        for (int i = 0; i < grid.getCount(); i++) {
            ImageView curView = grid.findViewWithTag(i);
            ColorFilter check = curView.getColorFilter();
            PorterDuffColorFilter SelectColor = new PorterDuffColorFilter(this.getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
            PorterDuffColorFilter SelectColor2 = new PorterDuffColorFilter(this.getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
            if (check != null) {
                if (check.equals(SelectColor)) SelectCount++;
                if (check.equals(SelectColor2)) SelectCount++;
            }
        }
        return SelectCount;
    }

    public void ShowSecondaryValueCheck() {
    }
}
