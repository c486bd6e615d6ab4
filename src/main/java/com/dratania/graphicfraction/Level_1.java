/*
 * Runs one fraction-shading exercise. A random fraction is drawn for the current level, a grid
 * with that many cells is shown, and the learner taps cells to shade them before pressing check.
 * RandomInit fills the static ColumnNumber and SecondMul that size the grid, the tapped positions
 * live in SelectList, and PressCount counts them. A check compares PressCount with Nominator,
 * recolours the fraction display, and calls onSuccess or onFailed. Those log analytics and update
 * either assignment progress or level progress through the shared GraphicFractionViewModel. The
 * next and restart buttons call reset, and the next button may first advance levelCount.
 */
package com.dratania.graphicfraction;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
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
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Level_1 extends Fragment {

    /**
     * Cell count, set in initView as ColumnNumber * SecondMul after a draw; a 4 by 3 draw gives 12
     * cells, which is also the displayed denominator.
     */
    public static int Grid_Size;
    /**
     * view is the fraction bar under the target fraction and view1 the bar under the learner's
     * fraction; initView points them at Line1 and Line4, the same views held in Line1 and Line2.
     */
    View view, view1;
    TextView Nomi, Nomi1, Denomi, Denomi1;
    /**
     * Larger of the two drawn factors, used as the grid's column count; SecondMul holds the
     * smaller, so the grid has SecondMul rows.
     */
    public static int ColumnNumber;
    public static int SecondMul;
    LottieAnimationView animationView;
    int Nominator;
    /**
     * Numerator accepted by the last CheckForRepeatedValues call that found no match; MinMaxRandom
     * and RangeRandom return it.
     */
    public static int nomiii;
    public static int ScreenWidth, ScreenHeight;
    /**
     * Zero-based level index, static so it outlives the fragment instance; copied from the view
     * model in subscribeViewModel and advanced by the next button.
     */
    public static int levelCount;
    GridView grid;
    /**
     * True while taps on the grid toggle cells; set false after a correct check to freeze the
     * answer.
     */
    boolean PlayCheck;
    ImageButton CheckResult, RestartButton, ButtonNext, ButtonUp;
    /**
     * Number of currently shaded cells, kept equal to the size of SelectList by the tap handler
     * and compared with Nominator on check.
     */
    int PressCount;
    int SelectedColor;
    RelativeLayout Navibar;
    ImageView Star1, Star2;
    View Line1, Line2;
    public static PreviousList PL;
    private GraphicFractionViewModel graphicFractionViewModel;
    /**
     * Wrong checks on this fraction, from 0 up to 2; at 2 the check button is disabled.
     */
    int trycount;
    private static final int SECTION = 1;
    private HorizontalProgressBar horizontal_ProgressBar;
    /**
     * Counters passed to analytics: wrontAttempts grows in onFailed and restarts in the restart
     * handler, and both are zeroed after a success or a level move.
     */
    private int wrontAttempts, restarts;


    /**
     * One drawable id per grid cell, all set to the square drawable; both adapters are built from
     * it.
     */
    int[] imageId;
    /**
     * Positions of shaded cells in tap order, without duplicates because CheckPosition refuses a
     * position already present.
     */
    List<Integer> SelectList = new ArrayList<>();
    int statusBarHeight = 0;

    /**
     * Holds the start and end times of the current attempt; the elapsed seconds feed the duration
     * strings sent with analytics.
     */
    private Session mSession = new Session();


    public Level_1() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; all lookups and listeners are set up in onViewCreated through
        // initView.
        View v = inflater.inflate(R.layout.level_1, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Runs after onViewCreated, so levelCount already holds the stored level, and the +1
            // reports it one-based. Any exception from analytics is swallowed so it cannot block
            // the screen.
            AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), 5, 1, levelCount + 1);
        } catch (Exception ignored) {

        }

    }


    private void subscribeViewModel() {
        try {
            // If the view model has no level yet, unboxing the null throws and the fragment backs
            // out instead of showing a level.
            levelCount = graphicFractionViewModel.getLevel().getValue() + 0;
        } catch (Exception e) {
            getActivity().onBackPressed();
        }

        // Games are observed with the fragment as owner and assignment progress with the view
        // lifecycle owner; each game update recomputes the progress bar through onGameUpdated.
        graphicFractionViewModel.getGames().observe(this, this::onGameUpdated);
        graphicFractionViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(), this::assignmentProgressUpdated);


    }

    private void assignmentProgressUpdated(Boolean aBoolean) {
        // Stores the negation: once the view model reports progress sent (true), assignmentDone
        // becomes false, so onPause will not store the same exercise data again.
        CommonKeyValueStore.putBoolean("assignmentDone", !aBoolean);
    }

    /**
     * Sets the progress bar from either assignment progress or level trials. For an assignment
     * with 5 exercises and 3 entries for this user, 3f / 5 * 100 gives 60. Otherwise it reads game
     * 4, section 0, level levelCount, where 2 successful out of 5 trials gives 40.
     */
    private void onGameUpdated(List<Game> games) {

        // Teacher test games leave the bar untouched.
        if (graphicFractionViewModel.getTeacherTestGame()) return;
        if (graphicFractionViewModel.getExercisesAssignment()) {
            int count = this.graphicFractionViewModel.getAssignmentData().getValue().getNumber_of_exercises();
            float progress = 0;
            try {
                // The float cast on the size makes the division fractional; a missing progress
                // list or user entry throws and leaves progress at 0.
                progress = (float) this.graphicFractionViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size() / count * 100;
            } catch (NullPointerException ignored) {

            }
            this.horizontal_ProgressBar.setProgress((int) progress);
        } else {
            double totalTrials = this.graphicFractionViewModel.getGames().getValue().get(4).getSections().get(0).getLevelsList().get(this.levelCount).getTrials();
            double succesfulTrials = this.graphicFractionViewModel.getGames().getValue().get(4).getSections().get(0).getLevelsList().get(this.levelCount).getSuccessfulTrials();
            double innerProgress = (succesfulTrials / totalTrials) * 100;
            this.horizontal_ProgressBar.setProgress((int) innerProgress);
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getActivity().getWindow();
        // Hides the status and navigation bars; onResume applies the same flags again.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Scoped to the activity, so the level, games and assignment data are shared with anything
        // else that uses this activity's view model.
        graphicFractionViewModel = ViewModelProviders.of(getActivity()).get(GraphicFractionViewModel.class);
        // Must run before initView. It copies the stored level into levelCount, which RandomInit
        // and ShowPrimaryValueCheck read.
        subscribeViewModel();
        initView(view);

        // Starts the attempt timer; onSuccess and onFailed subtract these start seconds from the
        // end seconds.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime())); //Hour
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));//Minute
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));//Second
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending assignment data is stored here only when onSuccess set assignmentDone and no
        // progress-sent update has cleared it. The flag is then cleared so the next pause does not
        // store again.
        if (graphicFractionViewModel.getExercisesAssignment() && CommonKeyValueStore.getBoolean("assignmentDone")) {
            graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
    }

    private void initView(View view) {
        PressCount = 0;

        // getIdentifier returns 0 when the platform dimension is not found, and statusBarHeight
        // then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }


        // SelectedColor must be set before any cell is tapped, since taps and the learner's
        // fraction bar use it.
        SelectedColorCheck();
        PL = new PreviousList();
        // RandomInit must precede the Grid_Size line because it writes ColumnNumber and SecondMul.
        Nominator = RandomInit();
        Grid_Size = ColumnNumber * SecondMul;
        imageId = new int[Grid_Size];
        PlayCheck = true;
        // Clearing SelectList and trycount here makes each setup start with no shaded cells and no
        // used tries.
        SelectList.clear();
        trycount = 0;
        CalculateScreenSize();

        for (int i = 0; i < Grid_Size; i++) {
            imageId[i] = R.drawable.square;
        }
        CustomGridLevel_1 adapter;
        // Mode 0 with no selection list draws plain cells; TurnSelectedGreen later builds a mode 1
        // adapter over the same imageId and SelectList.
        adapter = new CustomGridLevel_1(getContext(), imageId, 0, null);
        Navibar = (RelativeLayout) view.findViewById(R.id.navibar);
        Star1 = (ImageView) view.findViewById(R.id.starImage1);
        Star2 = (ImageView) view.findViewById(R.id.starImage2);
        Line1 = (View) view.findViewById(R.id.Line1);
        Line2 = (View) view.findViewById(R.id.Line4);
        RestartButton = (ImageButton) view.findViewById(R.id.restartButton);
        ButtonUp = (ImageButton) view.findViewById(R.id.button2);
        ButtonNext = (ImageButton) view.findViewById(R.id.button3);
        CheckResult = (ImageButton) view.findViewById(R.id.ResultButton);
        grid = (GridView) view.findViewById(R.id.grid);
        Denomi = (TextView) view.findViewById(R.id.TextDenominator);
        animationView = view.findViewById(R.id.animation_view);
        // The denominator is the cell count, such as 12 for a 4 by 3 grid, with digits localized
        // by convertToArabicInt.
        Denomi.setText("" + convertToArabicInt(Grid_Size));
        Nomi = (TextView) view.findViewById(R.id.TextNominator);
        // Nomi gets the raw numerator here, and ShowPrimaryValueCheck below overwrites it for
        // levels 0 to 5.
        Nomi.setText("" + Nominator);
        Denomi1 = (TextView) view.findViewById(R.id.TextDenominator1);
        Denomi1.setText("" + convertToArabicInt(Grid_Size));
        Nomi1 = (TextView) view.findViewById(R.id.TextNominator1);
        // this.view is needed because the parameter named view shadows the field.
        this.view = (View) view.findViewById(R.id.Line1);
        view1 = (View) view.findViewById(R.id.Line4);
        // The learner's fraction stays hidden until the first tap makes ShowSecondaryValueCheck
        // show it.
        view1.setVisibility(View.INVISIBLE);

        Nomi1.setVisibility(View.INVISIBLE);
        Denomi1.setVisibility(View.INVISIBLE);


        ShowPrimaryValueCheck();

        grid.setAdapter(adapter);

        // Set after the adapter; rows follow from Grid_Size / ColumnNumber, which gives SecondMul
        // rows.
        grid.setNumColumns(ColumnNumber);
        // Check_DN_Mode reads getView(), which is already set while onViewCreated runs.
        Check_DN_Mode();


        horizontal_ProgressBar = view.findViewById(R.id.progressbar);
        horizontal_ProgressBar.setHeight(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());


        Log.i("Current Level", "" + levelCount);

        // Each tap toggles a cell. CheckPosition adds a new position and returns true, or returns
        // false for one already shaded, which is then unshaded and removed.
        grid.setOnItemClickListener((adapterView, itemView, position, id) -> {


            if (PlayCheck) {

                if (CheckPosition(position)) {
                    ((ImageView) grid.findViewWithTag(position)).setColorFilter(SelectedColor);

                    PressCount++;
                    ShowSecondaryValueCheck();
                    ShowPrimaryValueCheck();

                } else {
                    ((ImageView) grid.findViewWithTag(position)).setColorFilter(getContext().getResources().getColor(R.color.DefaultBoxColor));

                    // The Integer cast selects remove(Object); a plain int would call
                    // remove(index) and drop the wrong entry or go out of range.
                    SelectList.remove((Integer) position);

                    PressCount--;
                    ShowSecondaryValueCheck();
                    ShowPrimaryValueCheck();
                }
            }
            // Runs whether or not PlayCheck is set, so any tap clears the red borders left by a
            // wrong check.
            TurnSelectedNonRed();


            // Restores the neutral bar colour after a red or green check; the dark-mode branch
            // below overrides it again.
            Line1.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.DefaultBoxColor));


            // A single enabled state mapped to SelectedColor tints the learner's fraction bar with
            // the shading colour.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled} // enabled

            };

            int[] colors = new int[]{
                    SelectedColor
            };

            ColorStateList colorStateList = new ColorStateList(states, colors);
            Line2.setBackgroundTintList(colorStateList);


            /*********Mode Check********/
            if (CommonKeyValueStore.getUserMode()) {

                // Dark mode uses the dark default colour for the target fraction, while the
                // learner's fraction keeps SelectedColor.
                Line1.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.DarkDefaultBoxColor));
                Nomi.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
                Denomi.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
                Nomi1.setTextColor(SelectedColor);
                Denomi1.setTextColor(SelectedColor);


            } else {


                Nomi.setTextColor(ContextCompat.getColor(getContext(), R.color.DefaultBoxColor));
                Denomi.setTextColor(ContextCompat.getColor(getContext(), R.color.DefaultBoxColor));
                Nomi1.setTextColor(SelectedColor);
                Denomi1.setTextColor(SelectedColor);
            }
            /*********Mode Check********/
        });


        CheckResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // After a correct check the button carries the tag NEXT and acts as the next
                // button; a wrong check sets the tag to an empty string.
                if (CheckResult.getTag() != null && CheckResult.getTag().equals("NEXT")) {
                    ButtonNext.performClick();

                } else {
                    /************Invalid Choice***********/
                    if (PressCount != Nominator) {
                        // The answer is wrong whenever the shaded count differs from the
                        // numerator, such as 5 cells shaded for 7/12; onFailed logs it before the
                        // display turns red.
                        onFailed();

                        CheckResult.setImageResource(R.drawable.cross);
                        CheckResult.setTag("");

                        Line1.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.FalseRed));
                        Line2.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.FalseRed));
                        Nomi.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
                        Denomi.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
                        Nomi1.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
                        Denomi1.setTextColor(ContextCompat.getColor(getContext(), R.color.FalseRed));
                        Star1.setBackgroundResource(R.drawable.star2);


                        // Outlines every shaded cell; the next tap on the grid removes the
                        // outlines through TurnSelectedNonRed.
                        TurnSelectedRed(adapter);

                        // trycount walks from 0 to 1 to 2, filling one more star each time. On the
                        // third wrong check (trycount 2) the check button is disabled, leaving
                        // only restart or next, which then restarts.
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

                        /************Invalid Choice***********/

                    } else {
                        /************Valid Choice***********/

                        onSuccess();
                        // Enables the next button, and PlayCheck false freezes the grid, so
                        // PressCount still equals Nominator when next is pressed.
                        ButtonNext.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.winGreen));
                        ButtonNext.setEnabled(true);
                        CheckResult.setEnabled(true);

                        PlayCheck = false;
                        CheckResult.setImageResource(R.drawable.greenforward);
                        CheckResult.setTag("NEXT");
                        Line1.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.winGreen));
                        Line2.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.winGreen));
                        Nomi.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
                        Denomi.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
                        Nomi1.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));
                        Denomi1.setTextColor(ContextCompat.getColor(getContext(), R.color.winGreen));

                        // Replaces the adapter with a mode 1 one built over SelectList to draw the
                        // correct answer.
                        TurnSelectedGreen(adapter);

                        /************Valid Choice***********/
                    }
                }


            }
        });

        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Teacher test games just close the screen.
                if (graphicFractionViewModel.getTeacherTestGame()) {
                    getActivity().onBackPressed();
                    return;
                }
                // In an assignment every next press starts a fresh fraction at the same level.
                // Progress is recomputed, the level is reloaded, and the restart handler
                // re-enables the check button and increments restarts.
                if (graphicFractionViewModel.getExercisesAssignment()) {
                    onGameUpdated(graphicFractionViewModel.getGames().getValue());
                    reset();
                    RestartButton.performClick();
                } else {


                    mSession.setEndTime((int) System.currentTimeMillis());
                    mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime())); //Hour
                    mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));//Minute
                    mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));//Second

                    wrontAttempts = 0;
                    restarts = 0;

                    // Level data comes from game index 4, section 0, the same path onGameUpdated
                    // reads.
                    Game.Section.Level currentLevel = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(0).getLevelsList().get(levelCount);
                    int size = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(0).getLevelsList().size();


                    // Counts as solved only after a correct check, which sets PlayCheck false;
                    // shading the right number without checking does not count.
                    if (PressCount == Nominator && !(PlayCheck)) {

                        int successfulTrials = currentLevel.getSuccessfulTrials();
                        int totatTrials = currentLevel.getTrials();
                        // The level is left once successful trials reach the required trials, such
                        // as 5 of 5. levelCount then wraps to 0 past the last level, so with 6
                        // levels index 5 moves to 0.
                        if (totatTrials <= successfulTrials) {
                            levelCount++;
                            AnalyticsHelper.kEventLevelUp(getContext(), CommonKeyValueStore.getUserId(), CommonUtils.encodeLevelId(5, 1, levelCount), CommonUtils.getLocalTime());
                            if (levelCount >= size)
                                levelCount = 0;

                            // The view model keeps the new level, which subscribeViewModel copies
                            // into levelCount on the next view setup.
                            graphicFractionViewModel.setLevel(levelCount);
                            reset();
                        } else {
                            reset();
                        }

                    } else if (trycount >= 2) {
                        RestartButton.performClick();
                    } else {
                        Toast.makeText(getContext(), "Complete the level first", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });


        RestartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-enables checking after the third wrong check disabled it, then reloads and
                // resets the button images from their disabled look.
                CheckResult.setEnabled(true);
                restarts++;
                reset();

                RestartButton.setBackgroundResource(R.drawable.restart);
                ButtonNext.setBackgroundResource(R.drawable.forward);

            }
        });

        ButtonUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigateUp();
            }
        });
    }

    /**
     * Empties the selection before handing the fragment to CommonUtils.reloadLevel, so no shaded
     * position carries over.
     */
    private void reset() {
        SelectList.clear();
        CommonUtils.reloadLevel(this, this);
    }

    private void onSuccess() {
        // The success animation plays in every mode, including teacher test games, which stop
        // right after it.
        CommonUtils.animations(animationView, getActivity(), true);
        if (graphicFractionViewModel.getTeacherTestGame()) return;
        // Assignment success appends a timestamp for this user to the assignment's progress map
        // and writes the updated assignment back into the stored list. The assignment is finished
        // once the count reaches number_of_exercises.
        if (this.graphicFractionViewModel.getExercisesAssignment() != null && this.graphicFractionViewModel.getExercisesAssignment()) {
            ArrayList<Assignmentsdata> allAssignments = (ArrayList<Assignmentsdata>) CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            int indexOfThis = -1;
            // Finds the stored copy by assignment id; the first match wins.
            for (int index = 0; index < allAssignments.size(); index++) {
                if (allAssignments.get(index).getAssignmentId().equals(this.graphicFractionViewModel.getAssignmentData().getValue().getAssignmentId())) {
                    indexOfThis = index;
                    break;
                }
            }
            Map<String, List<String>> progressList = this.graphicFractionViewModel.getAssignmentData().getValue().getProgressList();
            // The three cases create the map, create this user's list, or append to it; each adds
            // the current time in milliseconds as one entry.
            if (progressList == null) {
                progressList = new HashMap<>();
                List<String> list = new ArrayList<>();
                list.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), list);
            } else {
                if (progressList.get(CommonKeyValueStore.getUsername()) == null) {
                    List<String> list = new ArrayList<>();
                    list.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    progressList.put(CommonKeyValueStore.getUsername(), list);
                } else {
                    progressList.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }
            }
            this.graphicFractionViewModel.getAssignmentData().getValue().setProgressList(progressList);
            allAssignments.set(indexOfThis, this.graphicFractionViewModel.getAssignmentData().getValue());
            // Marks the exercise data as pending, so onPause stores it unless the view model
            // reports it sent first.
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, allAssignments);
            // With 5 required exercises, the fifth success makes the user's list size 5, so the
            // data is stored and the screen navigates up.
            if (allAssignments.get(indexOfThis).getProgressList().get(CommonKeyValueStore.getUsername()).size() == allAssignments.get(indexOfThis).getNumber_of_exercises()) {
                this.graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
                Navigation.findNavController(getView()).navigateUp();
            }
            wrontAttempts = 0;
            restarts = 0;

        } else {

            // Ends the timing for the analytics duration string below.
            mSession.setEndTime((int) System.currentTimeMillis());
            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime())); //Hour
            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));//Minute
            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));//Second

            // The duration is split from the elapsed seconds, so 90 seconds appear as 0:1:30.
            AnalyticsHelper.logExerciseCompleted(getContext(), CommonUtils.encodeLevelId(5, 1, levelCount + 1), CommonKeyValueStore.getUserId(),
                    graphicFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), "numerator: " + Nomi.getText().toString() + ", denominator: " + Denomi.getText().toString()
                    , "numerator: " + Nomi1.getText().toString() + ", denominator: " + Denomi1.getText().toString(), null, null, null, null, null, null
                    , wrontAttempts, restarts);

            // Progress is stored one-based, matching the level id sent to analytics above.
            graphicFractionViewModel.storeUserProgress(5, 1, levelCount + 1, graphicFractionViewModel.getUsername());

            // The timer restarts so the next fraction's duration counts from this success.
            mSession.initstartTimeSession(0, 0, 0, 0);
            mSession.setStartTime((int) System.currentTimeMillis());
            mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime())); //Hour
            mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));//Minute
            mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));//Second


            /**clear the value */
            wrontAttempts = 0;
            restarts = 0;

            // Asks for an app review on every 40th successful trial, such as 40 or 80, unless the
            // stored review flag is already set; the > 0 test excludes 0.
            if ((graphicFractionViewModel.getSuccessfulTrials() > 0 && graphicFractionViewModel.getSuccessfulTrials() % 40 == 0) && !CommonKeyValueStore.getReview())
                new Review(getActivity(), getActivity()).getReviewInfo();
        }


    }


    /**
     * Closes the attempt timer, counts the wrong attempt, and logs a failure with the target and
     * learner fractions and the running wrong count. The timer is not restarted, so a later
     * attempt is measured from the same start.
     */
    private void onFailed() {
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime())); //Hour
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));//Minute
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));//Second

        wrontAttempts++;

        AnalyticsHelper.logExerciseFailed(getContext(), CommonUtils.encodeLevelId(5, 1, levelCount), CommonKeyValueStore.getUserId(), graphicFractionViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60)
                , "numerator: " + Nomi.getText().toString() + ", denominator: " + Denomi.getText().toString()
                , "numerator: " + Nomi1.getText().toString() + ", denominator: " + Denomi1.getText().toString(), null
                , null, null, null, null, null, wrontAttempts);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on each resume so the fullscreen, hidden-navigation state returns after
        // the fragment was paused.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Draws the fraction for levelCount, returns its numerator, and sets ColumnNumber and
     * SecondMul. Levels 0 and 1 draw both factors from 2..5 and 6..9. Levels 2 and 3 pick from 2,
     * 5 and 10, giving denominators 4, 10, 20, 25, 50 or 100. Levels 4 and 5 pick 3 or 4 times 2,
     * 3 or 4.
     */
    public int RandomInit() {
        if (levelCount == 0) {
            return MinMaxRandom(2, 5);
        } else if (levelCount == 1) {
            return MinMaxRandom(6, 9);
        } else if (levelCount == 2) {
            return RangeRandom(new int[]{2, 5, 10}, new int[]{2, 5, 10});

        } else if (levelCount == 3) {
            return RangeRandom(new int[]{2, 5, 10}, new int[]{2, 5, 10});
        } else if (levelCount == 4) {
            return RangeRandom(new int[]{3, 4}, new int[]{2, 3, 4});
        } else if (levelCount == 5) {
            return RangeRandom(new int[]{3, 4}, new int[]{2, 3, 4});
        }
        // Any other level yields 0 and leaves ColumnNumber and SecondMul from the previous draw.
        return 0;
    }

    /**
     * Returns true when the pair matches any of entries 0 to 4 read from Globals.PL. Only on no
     * match does it record the numerator in nomiii for the caller to return.
     */
    public boolean CheckForRepeatedValues(int nominator, int denominator) {
        for (int i = 0; i < 5; i++) {
            Log.e("VALSES", i + " :  " + Globals.PL.GetValuesNum(i) + " / " + Globals.PL.GetValuesDenum(i) + " -------- " + nominator + " / " + denominator);
            if (Globals.PL.GetValuesNum(i) == nominator && Globals.PL.GetValuesDenum(i) == denominator)
                return true;


        }

        Log.e("VALSES", "\n*****************************************************************************\n");
        nomiii = nominator;
        return false;

    }


    /**
     * Both factors are drawn in [min, max] and their product is the denominator; the numerator is
     * drawn in [3, min(denominator - 1, 12)]. For min 2 and max 5, X 3 and Y 4 give 12 and a
     * numerator in 3..11, with 4 columns and 3 rows.
     */
    public int MinMaxRandom(int min, int max) {

        Random r = new Random();
        int X = r.nextInt(max - min + 1) + min;
        int Y = new Random().nextInt(max - min + 1) + min;
        int Denominator = X * Y;

        int UpperNominator = 0;


        // The cap keeps the numerator below the cell count and at most 12; the smallest grid, 2 by
        // 2, leaves only 3.
        UpperNominator = Math.min(Denominator - 1, 12);
        int Nominator = new Random().nextInt(UpperNominator - 3 + 1) + 3;

        if (X > Y) {
            ColumnNumber = X;
            SecondMul = Y;
        } else {
            ColumnNumber = Y;
            SecondMul = X;
        }

        Log.e("VALCHECL", "NEW X " + Nominator + "     NEW Y " + Denominator);

        // Only logs the previous pair stored under keys X and Y.
        SharedPreferences settings = getActivity().getSharedPreferences("PREFS_NAME", 0);
        Log.e("VALCHECL", "PRE X " + settings.getInt("X", 0) + "     PRE Y " + settings.getInt("Y", 0));

        // A repeated pair triggers a whole new draw, factors included, until a pair not among the
        // checked entries appears.
        if (CheckForRepeatedValues(Nominator, Denominator)) {
            // the grid size now comes from the new draw, so its numerator must be used too
            return MinMaxRandom(min, max);
        } else {

            // The accepted pair is stored under keys X and Y and passed to Globals.PL.AddValues
            // with its integer quotient, which is 0 here because the numerator is always below the
            // denominator.
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("PREFS_NAME", 0).edit();
            editor.putInt("X", Nominator);
            editor.putInt("Y", Denominator);
            editor.apply();
            Globals.PL.AddValues(Nominator, Denominator, Nominator / (Denominator));
            return nomiii;

        }
    }


    /**
     * Same draw as MinMaxRandom, but each factor is picked from an array. For x {3, 4} and y {2,
     * 3, 4}, picks 4 and 2 give a denominator of 8, a numerator in 3..7, 4 columns and 2 rows.
     */
    public int RangeRandom(int[] x, int[] y) {

        int indexX = new Random().nextInt(x.length);
        int indexY = new Random().nextInt(y.length);

        int X = x[indexX];
        int Y = y[indexY];
        int Denominator = X * Y;

        int UpperNominator = 0;


        UpperNominator = Math.min(Denominator - 1, 12);
        int Nominator = new Random().nextInt(UpperNominator - 3 + 1) + 3;

        if (X > Y) {
            ColumnNumber = X;
            SecondMul = Y;
        } else {
            ColumnNumber = Y;
            SecondMul = X;
        }

        Log.e("VALCHECL", "NEW X " + Nominator + "     NEW Y " + Denominator);

        SharedPreferences settings = getActivity().getSharedPreferences("PREFS_NAME", 0);
        Log.e("VALCHECL", "PRE X " + settings.getInt("X", 0) + "     PRE Y " + settings.getInt("Y", 0));

        if (CheckForRepeatedValues(Nominator, Denominator)) {
            // the grid size now comes from the new draw, so its numerator must be used too
            return RangeRandom(x, y);
        } else {

            SharedPreferences.Editor editor = getActivity().getSharedPreferences("PREFS_NAME", 0).edit();
            editor.putInt("X", Nominator);
            editor.putInt("Y", Denominator);
            editor.apply();
            Globals.PL.AddValues(Nominator, Denominator, Nominator / (Denominator));
            return nomiii;

        }
    }


    /**
     * Stores the display size in pixels in the static fields. It also computes the diagonal in
     * tenths of an inch using xdpi on both axes: 1080 by 1920 at 420 dpi gives about 5.245 inches,
     * rounded from 52.45 to 52.
     */
    public void CalculateScreenSize() {

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        ScreenHeight = dm.heightPixels;
        ScreenWidth = dm.widthPixels;

        double x = Math.pow(ScreenHeight / dm.xdpi, 2);
        double y = Math.pow(ScreenWidth / dm.xdpi, 2);
        double screeni = Math.sqrt(x + y);
        screeni = Math.round(screeni * 10);

    }

    /**
     * Adds pos and returns true when it is not yet selected; otherwise returns false and leaves
     * the list as it is. elem == pos unboxes, so it compares values.
     */
    public boolean CheckPosition(int pos) {
        if (SelectList.isEmpty()) {
            SelectList.add(pos);
            return true;
        } else {
            for (Integer elem :
                    SelectList) {
                if (elem == pos)
                    return false;
            }
            SelectList.add(pos);
            return true;


        }
    }

    /**
     * Puts the border drawable in front of each shaded cell.
     */
    public void TurnSelectedRed(Adapter adapter) {
        for (Integer elem : SelectList) {
            ImageView temp = grid.findViewWithTag(elem);
            temp.setForeground(getContext().getResources().getDrawable(R.drawable.border));
        }


    }

    /**
     * Swaps in a new mode 1 adapter holding SelectList, so the adapter redraws the grid instead of
     * recolouring cells one by one.
     */
    public void TurnSelectedGreen(Adapter adapter) {
        CustomGridLevel_1 my = new CustomGridLevel_1(getContext(), imageId, 1, SelectList);
        grid.setAdapter(my);

    }

    /**
     * Removes the foreground border from every cell 0 to Grid_Size - 1. A cell with no view found
     * gives null, and the exception is caught and logged so the loop continues.
     */
    public void TurnSelectedNonRed() {
        for (int i = 0; i < Grid_Size; i++) {
            try {
                ImageView temp = grid.findViewWithTag(i);
                if (temp.getForeground() != null)
                    temp.setForeground(null);
            } catch (Exception exception) {
                Log.d("DBG_", "TurnSelectedNonRed: " + i + "  " + Grid_Size);
            }

        }
    }

    /**
     * Resets each shaded cell's colour and border; each pass also calls TurnSelectedNonRed, which
     * clears borders on the whole grid.
     */
    public void TurnSelectedDefault() {
        for (Integer elem : SelectList) {
            ImageView temp = (ImageView) grid.findViewWithTag(elem);
            temp.setColorFilter(getContext().getResources().getColor(R.color.DefaultBoxColor));
            temp.setForeground(null);
            TurnSelectedNonRed();

        }
    }


    /**
     * Shows the learner's fraction. Levels 0 and 1 show PressCount over the cell count, levels 2
     * and 4 a three-place decimal (3 of 12 shows as 0.250), and levels 3 and 5 hide it.
     */
    public void ShowSecondaryValueCheck() {
        if (levelCount == 0) {
            Nomi1.setText("" + convertToArabicInt(PressCount));
            Nomi1.setVisibility(View.VISIBLE);
            Denomi1.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
        } else if (levelCount == 1) {
            Nomi1.setText("" + convertToArabicInt(PressCount));
            Nomi1.setVisibility(View.VISIBLE);
            Denomi1.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
        } else if (levelCount == 2) {
            // Truncates rather than rounds: 7 / 12 = 0.58333 becomes 583, then 0.583, formatted as
            // 0.583.
            float f = (float) PressCount / Grid_Size;
            f = (int) (f * 1000);
            f = f / 1000;
            DecimalFormat numberFormat = new DecimalFormat("0.000");
            String myString = numberFormat.format(f);


            Nomi1.setText("" + convertToArabicFloat(myString));
            Nomi1.setVisibility(View.VISIBLE);
            Denomi1.setVisibility(View.INVISIBLE);
            view1.setVisibility(View.INVISIBLE);
        } else if (levelCount == 3) {

            Nomi1.setVisibility(View.INVISIBLE);
            Denomi1.setVisibility(View.INVISIBLE);
            view1.setVisibility(View.INVISIBLE);
        } else if (levelCount == 4) {
            float f = (float) PressCount / Grid_Size;
            f = (int) (f * 1000);
            f = f / 1000;
            DecimalFormat numberFormat = new DecimalFormat("0.000");
            String myString = numberFormat.format(f);


            Nomi1.setText("" + convertToArabicFloat(myString));
            Nomi1.setVisibility(View.VISIBLE);
            Denomi1.setVisibility(View.INVISIBLE);
            view1.setVisibility(View.INVISIBLE);
        } else if (levelCount == 5) {

            Nomi1.setVisibility(View.INVISIBLE);
            Denomi1.setVisibility(View.INVISIBLE);
            view1.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * Shows the target fraction. Levels 0 and 1 show the numerator over the visible denominator;
     * levels 2 to 5 show the decimal Nominator / Grid_Size, with the denominator and bar hidden.
     */
    public void ShowPrimaryValueCheck() {
        if (levelCount == 0) {

            Nomi.setText("" + convertToArabicInt(Nominator));
            Nomi.setVisibility(View.VISIBLE);
            Denomi.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else if (levelCount == 1) {

            Nomi.setText("" + convertToArabicInt(Nominator));
            Nomi.setVisibility(View.VISIBLE);
            Denomi.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else if (levelCount == 2) {
            // The float cast avoids integer division; the log prints both, so 3 / 12 appears as 0
            // and 0.25.
            float f = (float) Nominator / Grid_Size;
            Log.e("FLOAT_RESULT", " " + Nominator + " /" + Grid_Size + " = " + Nominator / Grid_Size+" | "+((float) Nominator / Grid_Size));

            // Truncation to three places: 0.25 becomes 250, then 0.25 again, and DecimalFormat
            // pads it to 0.250.
            f = (int) (f * 1000);
            f = f / 1000;
            DecimalFormat numberFormat = new DecimalFormat("0.000");
            String myString = numberFormat.format(f);

            Nomi.setText("" + convertToArabicFloat(myString));
            Nomi.setVisibility(View.VISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);
        } else if (levelCount == 3) {
            float f = (float) Nominator / Grid_Size;
            Log.e("FLOAT_RESULT", " " + Nominator + " /" + Grid_Size + " = " + Nominator / Grid_Size+" | "+((float) Nominator / Grid_Size));

            f = (int) (f * 1000);
            f = f / 1000;
            DecimalFormat numberFormat = new DecimalFormat("0.000");
            String myString = numberFormat.format(f);

            Nomi.setText("" + convertToArabicFloat(myString));
            Nomi.setVisibility(View.VISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);
        } else if (levelCount == 4) {
            float f = (float) Nominator / Grid_Size;
            Log.e("FLOAT_RESULT", " " + Nominator + " /" + Grid_Size + " = " + Nominator / Grid_Size+" | "+((float) Nominator / Grid_Size));

            f = (int) (f * 1000);
            f = f / 1000;
            DecimalFormat numberFormat = new DecimalFormat("0.000");
            String myString = numberFormat.format(f);

            Nomi.setText("" + convertToArabicFloat(myString));
            Nomi.setVisibility(View.VISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);
        } else if (levelCount == 5) {
            float f = (float) Nominator / Grid_Size;

            Log.e("FLOAT_RESULT", " " + Nominator + " /" + Grid_Size + " = " + Nominator / Grid_Size+" | "+((float) Nominator / Grid_Size));
            f = (int) (f * 1000);
            f = f / 1000;
            DecimalFormat numberFormat = new DecimalFormat("0.000");
            String myString = numberFormat.format(f);
            Nomi.setText("" + convertToArabicFloat(myString));
            Nomi.setVisibility(View.VISIBLE);
            Denomi.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * When the stored language is Arabic, each ASCII digit is replaced with its Arabic-Indic
     * digit, so 12 becomes ١٢. Otherwise the digits map to themselves and the text equals the
     * number.
     */
    public String convertToArabicInt(int counter) {
        if (CommonKeyValueStore.isArabicLanguage())
            return ((counter) + "").replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣")
                    .replaceAll("4", "٤").replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧")
                    .replaceAll("8", "٨").replaceAll("9", "٩").replaceAll("0", "٠");
        else
            return ((counter) + "").replaceAll("1", "1").replaceAll("2", "2").replaceAll("3", "3")
                    .replaceAll("4", "4").replaceAll("5", "5").replaceAll("6", "6").replaceAll("7", "7")
                    .replaceAll("8", "8").replaceAll("9", "9").replaceAll("0", "0");
    }

    /**
     * Same digit mapping for a decimal string, chosen by Test.Numerals being 1 instead of by the
     * stored language; the decimal point is left as is.
     */
    public String convertToArabicFloat(String counter) {
        if (Test.Numerals == 1)
            return ((counter) + "").replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣")
                    .replaceAll("4", "٤").replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧")
                    .replaceAll("8", "٨").replaceAll("9", "٩").replaceAll("0", "٠");
        else
            return ((counter) + "").replaceAll("1", "1").replaceAll("2", "2").replaceAll("3", "3")
                    .replaceAll("4", "4").replaceAll("5", "5").replaceAll("6", "6").replaceAll("7", "7")
                    .replaceAll("8", "8").replaceAll("9", "9").replaceAll("0", "0");
    }


    /**
     * Formats with the number format of the ar-EG locale rather than by digit replacement.
     */
    public String convertToArabic2(int value) {
        return NumberFormat.getInstance(new Locale("ar", "EG")).format(value);
    }

    /**
     * Sizes the outer layout to fill its parent. When getUserMode() is true, it applies the dark
     * background, dark text and bar colours, a dark navigation bar and a dark check button;
     * otherwise only the light background is set.
     */
    public void Check_DN_Mode() {

        /*********Mode Check********/

        RelativeLayout layout = (RelativeLayout) getView().findViewById(R.id.rl1);

        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (CommonKeyValueStore.getUserMode()) {
            layout.setBackground(getResources().getDrawable(R.drawable.background_border_dark));
            Line1.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.DarkDefaultBoxColor));
            Line2.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.DarkDefaultBoxColor));
            Nomi.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
            Denomi.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
            Nomi1.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
            Denomi1.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
            Navibar.setBackgroundColor(Color.parseColor("#262626"));
            CheckResult.setBackground(getContext().getDrawable(R.drawable.darkcheck));

        } else {
            layout.setBackground(getResources().getDrawable(R.drawable.background_border));

        }
        layout.setPadding(0, 0, 0, 0);

        /*********Mode Check********/
    }

    /**
     * Picks the shading colour once per setup: selectBlue when the teal flag is set, SelectMagenta
     * otherwise.
     */
    public void SelectedColorCheck() {
        if (CommonKeyValueStore.useTealTextIsTrue(getContext()))
            SelectedColor = ContextCompat.getColor(getContext(), R.color.selectBlue);
        else
            SelectedColor = ContextCompat.getColor(getContext(), R.color.SelectMagenta);
    }

}
