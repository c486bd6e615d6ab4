/*
 * Runs one round of a card-matching memory game inside a fragment, drawing its level, section and
 * progress records from a shared MemoryViewModel. onCreateView builds the views and wires buttons,
 * the back key and a touch interceptor on the card grid, and onViewCreated reads the level and
 * section and calls setGame to lay out a shuffled board and arm a countdown. The countdown starts
 * on the first card tap; each tick drains the score bar and each right or wrong pair adds to or
 * drains it. A full board or the timer's end leads to onSuccess, and an empty bar leads to
 * onFailed. Both record analytics and store progress, or assignment progress when the round is
 * part of an assignment.
 */
package com.ixririo.studios;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.AppReview.Review;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;
import com.dratania.common.common.Models.Game;
import com.dratania.common.common.Session;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.wajahatkarim3.easyflipview.EasyFlipView;
import com.ixririo.studios.Adapters.LevelAdapter;
import com.ixririo.studios.Helper.LevelsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Level extends Fragment {


    /**
     * Game id passed to analytics and storeUserProgress, and used as the column count in the
     * "Subsection" label, so 16 cards give "4x4".
     */
    private static final int GAME = 4 ;
    private FirebaseAnalytics mFirebaseAnalytics;
    private MemoryViewModel memoryViewModel;
    /**
     * Card labels in board order, filled from LevelsHelper.getCards() and copied into cardsAff,
     * which the adapter displays.
     */
    public String[] CARDS = new String[0];
    /**
     * Card values kept index-aligned with CARDS by shuffle; copied into cards, which the touch
     * logic compares to decide whether two positions match.
     */
    public String[] CARDS1 = new String[0];
    LottieAnimationView animationView;
    ImageView hand_point_answer;
    /**
     * count holds how many cards have been matched so far, rising by 2 per pair; the round is won
     * once it equals Constants.NO_OF_CARDS. pos is the adapter position of the card flipped first
     * in the current pair.
     */
    int level, count, column, row, pos;
    /**
     * wrongCount is the number of mismatched pairs this round and is what the score text shows.
     */
    int wrongCount = 0, bestScore;
    /**
     * cards holds the values compared for matching and cardsAff the labels handed to LevelAdapter;
     * both are rebuilt by every setGame call.
     */
    public ArrayList<String> cards, cardsAff;
    /**
     * Milliseconds left on the running timer as of its last unpaused tick; the resume dialog
     * starts a new timer from this value.
     */
    public long RemainingTime;
    /**
     * The first card of the pair being built, or null when no card is waiting for a partner.
     */
    EasyFlipView flippedCard = null;
    private RecyclerView EasyLevelRecyclerView;
    private HorizontalProgressBar horizontal_ProgressBar;
    /**
     * Result bundle: holds "level" from onCreateView, then "Data" (win or lost) and "Time" in
     * seconds set when a timer ends.
     */
    Bundle b;
    private String TAG = "Memory-TAG";
    private SharedPreferences pref;
    ProgressBar scoreProgress;
    View rootView;
    ImageButton back, next, reload;
    /**
     * isPaused is set while the back-key dialog is open and isCancelled after Quit; any timer tick
     * that sees either one cancels its own timer.
     */
    public boolean isPaused, isCancelled;
    CountDownTimer countdown;
    private Session mSession = new Session();
    private int sectionCount, levelCount;
    /**
     * Per-round counters sent to analytics: restarts counts reload taps and wrontAttempts counts
     * failed rounds; both are reset after a success and on the next button.
     */
    private int restarts, wrontAttempts;
    /**
     * First card value of every pair the player tried, in order; logged beside cards in the
     * success and failure events.
     */
    public ArrayList<String> cardsSol = new ArrayList<>();
    /**
     * animatorSet drives the shake of the next button and is cancelled when it is pressed;
     * handDroneAnimatorSet drives the sway of the hint hand and is cancelled once a second card is
     * turned.
     */
    AnimatorSet animatorSet = new AnimatorSet();
    AnimatorSet handDroneAnimatorSet = new AnimatorSet();
    /**
     * Starting score in bar units (0 to 100); setGame scales it by 100 because the bar's max is
     * 10000.
     */
    int initialPower = 0;
    /**
     * Set when an assignment exercise is recorded locally in onSuccess, so onPause knows to push
     * the assignment data through storeUserExerciseData.
     */
    boolean assignmentsDone = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment shares level, section and games data with the
        // other screens that fetch MemoryViewModel from it.
        memoryViewModel = ViewModelProviders.of(getActivity()).get(MemoryViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Must run before setGame: it loads levelCount and sectionCount, which setGame uses to
            // look up successful trials and initial power.
            subscribeViewModel();
            setGame(levelCount);
            // The start fields stored here are later subtracted from the end fields to build the
            // h:m:s duration string in onSuccess and onFailed.
            mSession.setStartTime((int) System.currentTimeMillis());
            mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
            mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
        } catch (Exception e) {

            // Any failure while reading level data or building the board leaves the screen rather
            // than showing a half-built round.
            Navigation.findNavController(getView()).navigateUp();
        }
    }

    /**
     * Copies the current level and section out of the view model, then observes the games list
     * (which drives the progress bar) and the assignment-sent flag. The next button calls this
     * again after a level change so that the new values are read.
     */
    private void subscribeViewModel() {
        levelCount = memoryViewModel.getLevel().getValue();
        sectionCount = memoryViewModel.getSection().getValue();
        memoryViewModel.getGames().observe(getViewLifecycleOwner(), this::onGameUpdated);
        memoryViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(), this::assignmentProgressUpdated);
    }

    /**
     * Called whenever assignmentProgressSent changes; it clears the pending flag so onPause does
     * not send the same data again.
     */
    private void assignmentProgressUpdated(Boolean aBoolean) {
        assignmentsDone = false;
    }

    /**
     * A null games list sends the user back. In teacher-test mode the bar is left alone. For an
     * assignment the bar shows exercises done over exercises required, so 3 of 5 gives 60.
     * Otherwise it shows successful trials over trials for this level of game index 3, so 2 of 4
     * gives 50.
     */
    private void onGameUpdated(List<Game> games) {
        if (games == null) {
            getActivity().onBackPressed();
        } else {
            if (!memoryViewModel.getTeacherTestGame()) {
                if (memoryViewModel.getExercisesAssignment()) {
                    int totalExCount = memoryViewModel.getAssignmentData().getValue().getNumber_of_exercises();
                    float progress = 0;
                    if (memoryViewModel.getAssignmentData().getValue().getProgressList() != null && memoryViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()) != null)
                        progress = (float) memoryViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size() / totalExCount * 100f;
                    horizontal_ProgressBar.setProgress((int) progress);
                } else {
                    double trials = games.get(3).getSections().get(sectionCount - 1).getLevelsList().get(levelCount).getTrials();
                    double level = games.get(3).getSections().get(sectionCount - 1).getLevelsList().get(levelCount).getSuccessfulTrials();
                    double progress = level / trials * 100f;
                    horizontal_ProgressBar.setProgress((int) progress);
                }
            }
        }
    }

    /**
     * Walks i from 0 to NUM-1 and swaps slot i with a random slot in [0, NUM-i). Each swap is
     * applied to both the given array and CARDS1, so CARDS and CARDS1 stay paired index by index.
     * Both arrays must hold at least NUM entries, or an index falls out of range.
     */
    public void shuffle(String[] Cards, int NUM) {
        Random Rn = new Random();
        for (int i = 0; i < NUM; i++) {
            // nextInt's bound is NUM - i, so for NUM 16 the first pass picks 0..15 and the last
            // pass can only pick 0.
            int RI = Rn.nextInt(NUM - i);
            String Temp = Cards[RI];
            Cards[RI] = Cards[i];
            Cards[i] = Temp;
            String Temp1 = CARDS1[RI];
            CARDS1[RI] = CARDS1[i];
            CARDS1[i] = Temp1;

        }
    }

    /**
     * Applies only when CommonKeyValueStore.getUserMode() is true. It then recolours the timer and
     * score text, the main and top-menu backgrounds, and swaps the score bar's drawable. It must
     * run after scoreProgress has been bound.
     */
    void checkDarkMode(View view) {
        if (CommonKeyValueStore.getUserMode()) {
            TextView time = view.findViewById(R.id.timer);
            TextView score = view.findViewById(R.id.score);
            RelativeLayout mainLayout = view.findViewById(R.id.mainLayout);
            LinearLayout topMenu = view.findViewById(R.id.topMenu);
            time.setTextColor(Color.parseColor("#8D8D8D"));
            score.setTextColor(Color.parseColor("#8D8D8D"));
            mainLayout.setBackgroundColor(Color.parseColor("#363636"));
            topMenu.setBackgroundColor(Color.parseColor("#262626"));
            scoreProgress.setProgressDrawable(getResources().getDrawable(R.drawable.score_progress_dark));
        }
    }

    /**
     * Sets the bar's max to a fixed 10000 whatever max is passed. This gives a resolution of 100
     * raw steps per bar unit, which setProgressAnimate and setGame rely on.
     */
    private void setProgressMax(ProgressBar pb, int max) {
        pb.setMax(10000);
    }

    /**
     * progressTo is in bar units and is multiplied by 100 to raw progress, so moving from raw 7300
     * to unit 72 animates 7300 to 7200 over 200 ms.
     */
    private void setProgressAnimate(ProgressBar pb, int progressTo) {
        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo * 100);
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Resets the round: picks board size and difficulty into Constants, builds and shuffles the
     * cards, restores the starting score, and creates (but does not start) the countdown. Column
     * is always 4 and row is 4, 5 or 6, so column times row equals the card count.
     */
    void setGame(int level1) {
        int successfulTrials = 0;
        try {
            // Successful trials for this level pick the board size in the normal path. If any step
            // of the lookup throws, the value stays 0 and the smallest board is used.
            successfulTrials = memoryViewModel.getGames().getValue().get(3).getSections().get(sectionCount - 1).getLevelsList().get(levelCount).getSuccessfulTrials();
        } catch (Exception e) {

        }
        // Assignment and teacher-test rounds ignore past trials: level1 alone picks 16, 20 or 24
        // cards, always under the "easy_high" key and LEVEL 0.
        if (memoryViewModel.getExercisesAssignment() || memoryViewModel.getTeacherTestGame()) {
            if (level1 == 0) {
                Constants.HIGH_KEY = "easy_high";
                Constants.LEVEL = 0;
                Constants.NO_OF_CARDS = 16;
                Constants.TIME = 3600000;
                Constants.COLUMN = 4;
                Constants.ROW = 4;
            } else if (level1 == 1) {
                Constants.HIGH_KEY = "easy_high";
                Constants.LEVEL = 0;
                Constants.NO_OF_CARDS = 20;
                Constants.TIME = 3600000;
                Constants.COLUMN = 4;
                Constants.ROW = 5;
            } else {
                Constants.HIGH_KEY = "easy_high";
                Constants.LEVEL = 0;
                Constants.NO_OF_CARDS = 24;
                Constants.TIME = 3600000;
                Constants.COLUMN = 4;
                Constants.ROW = 6;
            }
        } else {
            // Normal play: level1 0 to 4 picks the high-score key and LEVEL, and successful trials
            // pick the size, with 0 giving 16 cards, 1 giving 20 and 2 or more giving 24. Every
            // branch sets TIME to 3,600,000 ms, which is 60 minutes.
            if (level1 == 0) {
                if (successfulTrials == 0) {
                    Constants.HIGH_KEY = "easy_high";
                    Constants.LEVEL = 0;
                    Constants.NO_OF_CARDS = 16;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 4;
                } else if (successfulTrials == 1) {
                    Constants.HIGH_KEY = "easy_high";
                    Constants.LEVEL = 0;
                    Constants.NO_OF_CARDS = 20;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 5;
                } else {
                    Constants.HIGH_KEY = "easy_high";
                    Constants.LEVEL = 0;
                    Constants.NO_OF_CARDS = 24;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 6;
                }
            } else if (level1 == 1) {
                if (successfulTrials == 0) {
                    Constants.HIGH_KEY = "hard_high";
                    Constants.LEVEL = 1;
                    Constants.NO_OF_CARDS = 16;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 4;
                } else if (successfulTrials == 1) {
                    Constants.HIGH_KEY = "hard_high";
                    Constants.LEVEL = 1;
                    Constants.NO_OF_CARDS = 20;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 5;
                } else {
                    Constants.HIGH_KEY = "hard_high";
                    Constants.LEVEL = 1;
                    Constants.NO_OF_CARDS = 24;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 6;
                }
            } else if (level1 == 2) {
                if (successfulTrials == 0) {
                    Constants.HIGH_KEY = "very_hard_high";
                    Constants.LEVEL = 2;
                    Constants.NO_OF_CARDS = 16;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 4;
                } else if (successfulTrials == 1) {
                    Constants.HIGH_KEY = "very_hard_high";
                    Constants.LEVEL = 2;
                    Constants.NO_OF_CARDS = 20;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 5;
                } else {
                    Constants.HIGH_KEY = "very_hard_high";
                    Constants.LEVEL = 2;
                    Constants.NO_OF_CARDS = 24;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 6;
                }
            } else if (level1 == 3) {
                if (successfulTrials == 0) {
                    Constants.HIGH_KEY = "most_hard_high";
                    Constants.LEVEL = 3;
                    Constants.NO_OF_CARDS = 16;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 4;
                } else if (successfulTrials == 1) {
                    Constants.HIGH_KEY = "most_hard_high";
                    Constants.LEVEL = 3;
                    Constants.NO_OF_CARDS = 20;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 5;
                } else {
                    Constants.HIGH_KEY = "most_hard_high";
                    Constants.LEVEL = 3;
                    Constants.NO_OF_CARDS = 24;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 6;
                }
            } else if (level1 == 4) {
                if (successfulTrials == 0) {
                    Constants.HIGH_KEY = "final_hard_high";
                    Constants.LEVEL = 4;
                    Constants.NO_OF_CARDS = 16;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 4;
                } else if (successfulTrials == 1) {
                    Constants.HIGH_KEY = "final_hard_high";
                    Constants.LEVEL = 4;
                    Constants.NO_OF_CARDS = 20;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 5;
                } else {
                    Constants.HIGH_KEY = "final_hard_high";
                    Constants.LEVEL = 4;
                    Constants.NO_OF_CARDS = 24;
                    Constants.TIME = 3600000;
                    Constants.COLUMN = 4;
                    Constants.ROW = 6;
                }
            } else {
                // A level outside 0 to 4 returns before anything is rebuilt, so the board, timer
                // and score left by the previous round stay in place.
                return;
            }
        }

        int noOfCards = Constants.NO_OF_CARDS;
        column = Constants.COLUMN;
        row = Constants.ROW;
        // level takes the section number, not the level; LevelsHelper and the analytics "Section"
        // field both receive it.
        level = memoryViewModel.getSection().getValue();


        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), column, RecyclerView.VERTICAL, false);
        EasyLevelRecyclerView.setLayoutManager(mLayoutManager);

        ((TextView) rootView.findViewById(R.id.end)).setVisibility(View.GONE);
        // The countdown is only started by the first card tap; this flag tells the touch handler
        // that the next tap is that first one.
        firstReveal = true;

        count = 0;
        wrongCount = 0;
        ((TextView) rootView.findViewById(R.id.timer)).setText(CommonKeyValueStore.isArabicLanguage() ? CommonUtils.convertToArabic(0).concat(":").concat(CommonUtils.convertToArabic(0)) : "0:0");
        ((TextView) rootView.findViewById(R.id.score)).setText(CommonKeyValueStore.isArabicLanguage() ? CommonUtils.convertToArabic(0) : "0");

        next.setImageResource(R.drawable.arrows);
        reload.setImageResource(R.drawable.replay);

        // Next stays disabled until the timer's onFinish runs, either on a full board or when the
        // time runs out.
        next.setEnabled(false);

        cards = new ArrayList<>();
        cardsAff = new ArrayList<>();

        // LevelsHelper supplies both card arrays for this section and size; stages[0] goes to
        // setProgressMax, which ignores it.
        LevelsHelper levelsHelper = new LevelsHelper(level, noOfCards);
        CARDS = levelsHelper.getCards();
        CARDS1 = levelsHelper.getUsedCards();
        setProgressMax(scoreProgress, levelsHelper.stages[0]);

        // Starting score for assignments falls as more exercises are done: none recorded gives
        // 100, and three recorded gives 80 through assigmentDiffculty. Teacher tests always start
        // at 100, and normal play reads the section's initial power for this level as a decimal
        // string.
        if (memoryViewModel.getExercisesAssignment()) {
            if (memoryViewModel.getAssignmentData().getValue().getProgressList() == null || memoryViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()) == null)
                initialPower = assigmentDiffculty(1);
            else {
                initialPower = assigmentDiffculty(memoryViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size());
            }
        } else {
            if (memoryViewModel.getTeacherTestGame())
                initialPower = assigmentDiffculty(1);
            else
                initialPower = Integer.parseInt(memoryViewModel.getGames().getValue().get(3).getSections().get(sectionCount - 1).getInitialPower(levelCount));
        }
        // Bar units to raw progress: an initial power of 80 sets the bar to 8000 of 10000.
        int initialPowerTemp = initialPower * 100;
        scoreProgress.setProgress(initialPowerTemp);
        // Each call shuffles CARDS and applies the same swaps to CARDS1, so after both calls the
        // two arrays are still aligned.
        shuffle(CARDS, noOfCards);
        shuffle(CARDS, noOfCards);
        // cards gets the comparison values and cardsAff the display labels in the same shuffled
        // order, so adapter position p shows cardsAff[p] and is matched on cards[p].
        for (String card : CARDS1) {
            cards.add(card);
        }
        for (String card : CARDS) {
            cardsAff.add(card);
        }

        LevelAdapter adapter = new LevelAdapter(cardsAff, column, row);
        EasyLevelRecyclerView.setAdapter(adapter);

        Bundle bundle = new Bundle();
        bundle.putString("Activity", "Memory game");
        bundle.putString("Section", String.valueOf(level));
        // Integer division gives the row count, so 16, 20 and 24 cards give "4x4", "4x5" and
        // "4x6".
        bundle.putString("Subsection", String.valueOf(GAME).concat("x").concat(String.valueOf(Constants.NO_OF_CARDS / GAME)));
        bundle.putString("Stage", String.valueOf(Constants.STAGE));
        bundle.putString("inputsData", cardsAff.toString());

        isPaused = false;
        isCancelled = false;
        // Cancelling the previous countdown before replacing it keeps an old round's ticks from
        // draining the new round's score.
        if (countdown != null)
            countdown.cancel();
        // Ticks once a second for up to TIME. Each live tick removes one bar unit, so a full bar
        // of 100 units empties in about 100 seconds unless matches add points back.
        countdown = new CountDownTimer(Constants.TIME, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // A tick seen while paused or after Quit stops this timer for good. Only the
                // dialog's Resume timer runs after that.
                if (!isPaused && !isCancelled) {
                    setProgressAnimate(scoreProgress, (scoreProgress.getProgress() / 100) - 1);
                    // An empty bar ends the round as a failure: the end label shows, the timer
                    // stops, onFailed logs the attempt, and the reload button is highlighted and
                    // rotated on the first two levels. cancel() does not call onFinish, so next
                    // stays disabled.
                    if (scoreProgress.getProgress() <= 0) {
                        ((TextView) rootView.findViewById(R.id.end)).setVisibility(View.VISIBLE);
                        countdown.cancel();
                        reload.setImageResource(R.drawable.replaycorr);
                        onFailed();
                        if (levelCount < 2)
                            CommonUtils.rotateInAnimation(reload);
                    }

                    if (Constants.TIME >= millisUntilFinished) {
                        // Elapsed time is TIME minus the time left, so 65,000 ms elapsed gives min
                        // 1 and sec 5. That is shown as "1:05" because seconds below 10 get a
                        // leading zero.
                        long sencondUntilFinished = Constants.TIME - millisUntilFinished;
                        long min = TimeUnit.MILLISECONDS.toMinutes(sencondUntilFinished);
                        long sec = TimeUnit.MILLISECONDS.toSeconds(sencondUntilFinished) % 60;
                        if (sec < 10L) {
                            ((TextView) rootView.findViewById(R.id.timer)).setText(CommonKeyValueStore.isArabicLanguage() ? CommonUtils.convertToArabic((int) min).concat(":").concat(CommonUtils.convertToArabic(0)).concat("").concat(CommonUtils.convertToArabic((int) sec)) : String.valueOf(min).concat(":0").concat(String.valueOf(sec)));
                        } else {
                            ((TextView) rootView.findViewById(R.id.timer)).setText(CommonKeyValueStore.isArabicLanguage() ? CommonUtils.convertToArabic((int) min).concat(":").concat(CommonUtils.convertToArabic((int) sec)) : String.valueOf(min).concat(":").concat(String.valueOf(sec)));
                        }
                        RemainingTime = millisUntilFinished;
                        // A full board is checked on the tick rather than at the match, so a win
                        // is noticed up to one second after the last pair. onFinish is called
                        // directly because cancel() alone would not invoke it.
                        if (count == Constants.NO_OF_CARDS) {
                            b.putString("Data", "win");
                            // Win time in whole seconds elapsed; if 90,500 ms have passed it
                            // stores 90.
                            int time = (int) ((Constants.TIME - millisUntilFinished) / 1000);
                            b.putInt("Time", time);
                            cancel();
                            onFinish();
                        }
                    }
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Reached on a full board or when the time runs out. Assignment rounds enable next
                // and record the exercise; teacher tests only enable next; normal rounds mark a
                // timed-out board as lost and then go through onSuccess as well.
                if (memoryViewModel.getExercisesAssignment()) {
                    next.setEnabled(true);
                    next.setImageResource(R.drawable.arrowscorr);
                    onSuccess();
                } else if (memoryViewModel.getTeacherTestGame()) {
                    next.setEnabled(true);
                    next.setImageResource(R.drawable.arrowscorr);
                } else {
                    if (count < Constants.NO_OF_CARDS) {
                        b.putString("Data", "lost");
                        b.putInt("Time", (int) (Constants.TIME / 1000));
                    }

                    next.setEnabled(true);
                    next.setImageResource(R.drawable.arrowscorr);
                    onSuccess();
                }
            }
        };

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Every view used by setGame and the touch listener is bound here, before onViewCreated
        // calls setGame.
        rootView = inflater.inflate(R.layout.fragment_memory_level, container, false);
        scoreProgress = rootView.findViewById(R.id.levelsProgress);
        back = rootView.findViewById(R.id.memory_back);
        reload = rootView.findViewById(R.id.reload);
        next = rootView.findViewById(R.id.next);
        animationView = rootView.findViewById(R.id.animation_view);
        horizontal_ProgressBar = rootView.findViewById(R.id.progressbar);
        hand_point_answer = rootView.findViewById(R.id.hand_point_answer);
        horizontal_ProgressBar.setHeight(getContext());
        horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());

        if (!memoryViewModel.getTeacherTestGame())
            AnalyticsHelper.logGameOpened(getContext(), CommonKeyValueStore.getUserId(), GAME, sectionCount, levelCount + 1);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(getView()).navigateUp();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The teacher-test branch has no return, so execution continues to the checks
                // below it.
                if (memoryViewModel.getTeacherTestGame()) {
                    getActivity().onBackPressed();
                }
                // Assignment rounds replay the same level with a fresh board and refresh the bar
                // from the games list; exercise progress itself is recorded by onSuccess.
                if (memoryViewModel.getExercisesAssignment()) {
                    displayHand();
                    animatorSet.cancel();
                    wrontAttempts = 0;
                    restarts = 0;
                    setGame(levelCount);
                    onGameUpdated(memoryViewModel.getGames().getValue());
                    memoryViewModel.setLevel((int) levelCount);
                } else {
                    displayHand();
                    animatorSet.cancel();
                    mSession.setEndTime((int) System.currentTimeMillis());
                    mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                    mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                    mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
                    wrontAttempts = 0;
                    restarts = 0;
                    // Normal play: this level's trial counts decide whether to move on. If
                    // successful trials have reached the required trials, levelCount advances and
                    // wraps to 0 past the section's total levels. Otherwise the same level is
                    // replayed.
                    Game.Section.Level lastLevel = memoryViewModel.getGames().getValue().get(3).getSections().get(sectionCount - 1).getLevelsList().get(levelCount);

                    if (lastLevel.getTrials() <= lastLevel.getSuccessfulTrials()) {
                        levelCount++;
                        if (levelCount >= memoryViewModel.getGames().getValue().get(3).getSections().get(sectionCount - 1).getTotalLevels())
                            levelCount = 0;
                        AnalyticsHelper.kEventLevelUp(getContext(), CommonKeyValueStore.getUserId(),
                                CommonUtils.encodeLevelId(GAME, sectionCount, levelCount + 1), CommonUtils.getLocalTime());
                        // After advancing, the board is rebuilt, the new level is pushed to the
                        // view model and read back by subscribeViewModel, and the bar is
                        // recomputed for the new level.
                        setGame(levelCount);
                        memoryViewModel.setLevel((int) levelCount);
                        subscribeViewModel();
                        onGameUpdated(memoryViewModel.getGames().getValue());
                    } else {
                        setGame(levelCount);
                    }
                }


            }
        });
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayHand();
                CommonUtils.isStopAnimate(reload);
                // A reload counts as a restart for the analytics sent at the end of the round, and
                // it rebuilds the board and timer from scratch.
                restarts++;
                setGame(levelCount);
            }
        });

        // The score bar is sized to the system status bar height; if the dimension is not found
        // its height becomes 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        scoreProgress.getLayoutParams().height = height;

        checkDarkMode(rootView);
        EasyLevelRecyclerView = rootView.findViewById(R.id.easylevelview);
        b = new Bundle();
        b.putInt("level", Constants.LEVEL);
        pref = getActivity().getSharedPreferences("HighScore", Context.MODE_PRIVATE);
        // Best score in seconds for the current HIGH_KEY, defaulting to TIME/1000 = 3600 when none
        // is stored.
        bestScore = pref.getInt(Constants.HIGH_KEY, (int) (Constants.TIME / 1000));


        // The root view must be focusable and focused to receive the back key through its
        // OnKeyListener.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is handled. It pauses the game, shows a dialog
                // that cannot be dismissed without a choice, and consumes the event so the
                // fragment is not popped.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    isPaused = true;
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setTitle("Game paused");
                    dialog.setMessage("Do you want to quit ?");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isPaused = false;
                            // Resume starts a new timer from RemainingTime, because the original
                            // countdown cancels itself on its next tick while paused. This timer
                            // keeps RemainingTime and the win check going, but it neither drains
                            // the score bar nor updates the timer text.
                            new CountDownTimer(RemainingTime, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {

                                    if (!isPaused && !isCancelled) {
                                        RemainingTime = millisUntilFinished;

                                        if (count == Constants.NO_OF_CARDS) {
                                            b.putString("Data", "win");
                                            int time = (int) ((Constants.TIME - millisUntilFinished) / 1000);
                                            b.putInt("Time", time);
                                            cancel();
                                            onFinish();
                                        }
                                    } else {
                                        cancel();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    if (count < Constants.NO_OF_CARDS) {
                                        b.putString("Data", "lost");
                                        b.putInt("Time", (int) (Constants.TIME / 1000));
                                    }

                                    // Hands the result bundle, with Data and Time set on a loss,
                                    // to fragmentTransaction.
                                    fragmentTransaction(b);
                                }
                            }.start();
                        }
                    });
                    dialog.setNegativeButton("Quit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // isCancelled also stops any running timer at its next tick, since
                            // every onTick checks it.
                            isCancelled = true;
                            Navigation.findNavController(getView()).navigateUp();
                        }
                    });
                    dialog.show();
                    return true;
                }
                return false;
            }
        });
        // Queues the hint hand to be placed once the grid has laid out its first cards.
        displayHand();

        // All card flips are driven from here on ACTION_DOWN and never by the cards' own touch
        // handling. block acts as a lock: it is cleared when a flip starts and set again only when
        // the flip and its follow-up work finish, so taps during an animation are ignored.
        EasyLevelRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // Once the bar is empty every touch is intercepted, so no card can be turned until
                // the board is reset.
                if (scoreProgress.getProgress() <= 0)
                    return true;

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    // A tap counts only on an enabled card that is not tagged "done"; any other
                    // tap, or a tap while block is false, falls through to return false.
                    if (block && child != null && child instanceof EasyFlipView && child.isEnabled() && (child.getTag() == null || (child.getTag() != null && !child.getTag().equals("done")))) {
                        block = false;
                        // child1 and child2 hold the last compared pair, which stays face-up until
                        // the next tap. That tap flips both back, re-enables them only if neither
                        // was matched, resets their front tint, and clears the pending state.
                        if (child1 != null && child2 != null) {
                            ((EasyFlipView) child1).setOnFlipListener(null);
                            ((EasyFlipView) child2).setOnFlipListener(null);
                            ((EasyFlipView) child1).flipTheView();
                            ((EasyFlipView) child2).flipTheView();

                            if (child1.getTag() == null && child2.getTag() == null) {
                                ((EasyFlipView) child1).setFlipOnTouch(true);
                                ((EasyFlipView) child2).setFlipOnTouch(true);
                                ((EasyFlipView) child1).setEnabled(true);
                                ((EasyFlipView) child2).setEnabled(true);
                            }

                            ((EasyFlipView) child2).findViewById(R.id.cardfront).setBackgroundTintList(ColorStateList.valueOf(Constants.getMainColor()));
                            ((EasyFlipView) child1).findViewById(R.id.cardfront).setBackgroundTintList(ColorStateList.valueOf(Constants.getMainColor()));
                            // Clearing both references ensures a pair is turned back only once.
                            child1 = child2 = null;
                            flippedCard = null;
                        }
                        // cards is indexed by adapter position, which the hint and match logic
                        // below rely on.
                        int position = recyclerView.getChildAdapterPosition(child);
                        String currentCard = cards.get(position);
                        int childCount = cards.size();
                        // Find the matching card so the hint hand can point at it
                        int childPosition = 0;
                        // Scans from the end for another position holding the same object,
                        // compared by reference. If none is found, childPosition stays 0.
                        for (int x = childCount - 1; x >= 0; x--) {
                            if (currentCard == cards.get(x) && x != position) {
                                childPosition = x;
                                break;
                            }
                        }
                        // No card waiting: this tap turns the first card of a pair.
                        if (flippedCard == null) {
                            // The first card tap of a round starts the countdown. On level 0 it
                            // also moves the hint hand over this card's partner.
                            if (firstReveal) {
                                countdown.start();
                                firstReveal = false;
                                if (levelCount == 0) {
                                    hand_point_answer.setVisibility(View.VISIBLE);
                                    // The grid's first child gives the card size for centring; the
                                    // fixed 40 and 60 offsets shift the hand image from that
                                    // centre.
                                    int handY = (int) (EasyLevelRecyclerView.getChildAt(childPosition).getY()) + (EasyLevelRecyclerView.getChildAt(0).getHeight() / 2) - 40;
                                    int handX = (int) (EasyLevelRecyclerView.getChildAt(childPosition).getX()) + (EasyLevelRecyclerView.getChildAt(0).getWidth() / 2) - 60;
                                    handPointLogic(handY, handX);
                                } else {
                                    hand_point_answer.setVisibility(View.INVISIBLE);
                                }
                            }

                            flippedCard = (EasyFlipView) child;
                            pos = position;
                            // While the first card turns, every other unmatched card is locked so
                            // a second tap cannot start a flip mid-animation.
                            for (int x1 = 0; x1 < EasyLevelRecyclerView.getChildCount(); x1++) {
                                EasyFlipView tempView = (EasyFlipView) EasyLevelRecyclerView.getChildAt(x1);
                                if (flippedCard != tempView) {
                                    if (tempView.getTag() == null) {
                                        tempView.setFlipOnTouch(false);
                                        tempView.setOnFlipListener(null);
                                        tempView.setEnabled(false);
                                    }
                                }

                            }
                            flippedCard.flipTheView(true);
                            flippedCard.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
                                @Override
                                public void onViewFlipCompleted(EasyFlipView v, EasyFlipView.FlipState newCurrentSide) {
                                    v.setOnFlipListener(null);

                                    for (int x1 = 0; x1 < EasyLevelRecyclerView.getChildCount(); x1++) {
                                        EasyFlipView tempView = (EasyFlipView) EasyLevelRecyclerView.getChildAt(x1);
                                        if (flippedCard != tempView) {
                                            if (tempView.getTag() == null)
                                                tempView.setEnabled(true);
                                        }

                                    }

                                    block = true;
                                }
                            });

                        } else if (flippedCard != null && pos == position) {
                            block = true;

                            flippedCard.flipTheView(true);
                            flippedCard = null;
                            return false;
                        } else if (flippedCard != null) {

                            for (int x1 = 0; x1 < EasyLevelRecyclerView.getChildCount(); x1++) {
                                EasyFlipView tempView = (EasyFlipView) EasyLevelRecyclerView.getChildAt(x1);
                                if (position != x1 && pos != x1) {
                                    tempView.setFlipOnTouch(false);
                                    tempView.setOnFlipListener(null);
                                    tempView.setEnabled(false);
                                }
                            }


                            EasyFlipView dialog1cardfront = (EasyFlipView) child;
                            dialog1cardfront.flipTheView(true);

                            dialog1cardfront.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
                                @Override
                                public void onViewFlipCompleted(EasyFlipView v, EasyFlipView.FlipState newCurrentSide) {
                                    ((EasyFlipView) child).setOnFlipListener(null);
                                    if (flippedCard != null) {
                                        flippedCard.setOnFlipListener(null);
                                        flippedCard.setFlipOnTouch(false);
                                        flippedCard.setEnabled(false);
                                    }
                                    child1 = (EasyFlipView) child;
                                    child2 = flippedCard;
                                    ((EasyFlipView) child).setFlipOnTouch(false);
                                    ((EasyFlipView) child).setEnabled(false);
                                    cardsSol.add(cards.get(pos));
                                    // Match: both cards are tagged "done" so taps and re-enabling
                                    // skip them for the rest of the round. After 300 ms they are
                                    // tinted, the bar gains Constants.RIGHT_ANSWER units, count
                                    // rises by 2, and the remaining unmatched cards are
                                    // re-enabled.
                                    if (cards.get(pos).equals(cards.get(position))) {
                                        hand_point_answer.setVisibility(View.INVISIBLE);
                                        handDroneAnimatorSet.cancel();
                                        child.setTag("done");
                                        flippedCard.setTag("done");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                flippedCard.findViewById(R.id.cardBack).setBackgroundTintList(ColorStateList.valueOf(Constants.getCorrectBackColor()));
                                                ((EasyFlipView) child).findViewById(R.id.cardBack).setBackgroundTintList(ColorStateList.valueOf(Constants.getCorrectBackColor()));
                                                setProgressAnimate(scoreProgress, (scoreProgress.getProgress() / 100) + Constants.RIGHT_ANSWER);

                                                flippedCard.findViewById(R.id.cardfront).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#0EEB06")));
                                                ((EasyFlipView) child).findViewById(R.id.cardfront).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#0EEB06")));
                                                count += 2;
                                                flippedCard = null;
                                                for (int x1 = 0; x1 < EasyLevelRecyclerView.getChildCount(); x1++) {
                                                    EasyFlipView tempView = (EasyFlipView) EasyLevelRecyclerView.getChildAt(x1);
                                                    if (tempView.getTag() == null && position != x1 && pos != x1)
                                                        tempView.setEnabled(true);
                                                }

                                                block = true;
                                            }
                                        }, 300);

                                    } else {
                                        hand_point_answer.setVisibility(View.INVISIBLE);
                                        handDroneAnimatorSet.cancel();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                flippedCard.findViewById(R.id.cardfront).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E13434")));
                                                ((EasyFlipView) child).findViewById(R.id.cardfront).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E13434")));
                                                flippedCard = null;
                                                setProgressAnimate(scoreProgress, (scoreProgress.getProgress() / 100) - Constants.WRONG_ANSWER);
                                                wrongCount++;
                                                ((TextView) rootView.findViewById(R.id.score)).setText(CommonKeyValueStore.isArabicLanguage() ? CommonUtils.convertToArabic(wrongCount) : String.valueOf(wrongCount));
                                                for (int x1 = 0; x1 < EasyLevelRecyclerView.getChildCount(); x1++) {
                                                    EasyFlipView tempView = (EasyFlipView) EasyLevelRecyclerView.getChildAt(x1);
                                                    if (tempView.getTag() == null && position != x1 && pos != x1)
                                                        tempView.setEnabled(true);
                                                }

                                                block = true;
                                            }
                                        }, 300);

                                    }
                                }
                            });
                        }
                    }
                }

                // Returning false for every handled tap leaves the event with the card views; only
                // the empty-bar case above intercepts it.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });

        return rootView;
    }

    /**
     * Waits for the grid's next layout pass, then removes the listener so it runs once. On level 0
     * it places the hint hand over the first card and sways it; on other levels it hides the hand.
     * Any error, for example a grid with no children yet, is printed and skipped.
     */
    private void displayHand() {
        EasyLevelRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EasyLevelRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                try {
                    if (levelCount == 0) {
                        hand_point_answer.setVisibility(View.VISIBLE);
                        int handY = (int) (EasyLevelRecyclerView.getChildAt(0).getY()) + (EasyLevelRecyclerView.getChildAt(0).getHeight() / 2) - 40;
                        int handX = (int) (EasyLevelRecyclerView.getChildAt(0).getX()) + (EasyLevelRecyclerView.getChildAt(0).getWidth() / 2) - 60;
                        handPointLogic(handY, handX);
                        CommonUtils.swayAnimation(hand_point_answer, handDroneAnimatorSet, getContext());
                    } else {
                        hand_point_answer.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * block gates card taps in the touch listener, firstReveal marks that the countdown has not
     * started yet, and child1/child2 hold the last compared pair until the next tap turns it back.
     */
    boolean block = true;
    boolean firstReveal = true;
    View child1 = null, child2 = null;

    /**
     * Positions the hint hand with top and left margins inside its RelativeLayout parent, using
     * coordinates already offset by the caller.
     */
    private void handPointLogic(int dy, int dx) {
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.topMargin = dy;
        buttonLayoutParams.leftMargin = dx;
        hand_point_answer.setLayoutParams(buttonLayoutParams);

    }

    /**
     * Plays the success animation in every mode, then stops for teacher tests. For assignments it
     * appends a timestamp to this user's progress list, saves the updated assignment in the local
     * list, and once the entries reach the required number of exercises it stores the data and
     * leaves. Normal play logs completion, stores level progress and restarts the session clock.
     */
    private void onSuccess() {
        CommonUtils.animations(animationView, getActivity(), true);
        if (memoryViewModel.getTeacherTestGame())
            return;
        if (memoryViewModel.getExercisesAssignment()) {
            assignmentsDone = true;
            ArrayList<Assignmentsdata> assignmentsdata = (CommonKeyValueStore.getListObject(com.dratania.common.common.Constants.assignments, Assignmentsdata.class));
            int assignmentLocalIndex = -1;
            // Finds this assignment in the locally stored list by id so the updated copy can
            // replace it in place.
            for (int a = 0; a < assignmentsdata.size(); a++) {
                if (assignmentsdata.get(a).getAssignmentId().equals(memoryViewModel.getAssignmentData().getValue().getAssignmentId())) {
                    assignmentLocalIndex = a;
                    break;
                }
            }
            // Each completed exercise adds one timestamp under the username, creating the map or
            // the user's list when it does not exist yet; the list's size is the exercise count
            // used elsewhere.
            Map<String, List<String>> progressList = memoryViewModel.getAssignmentData().getValue().getProgressList();
            if (progressList == null) {
                progressList = new HashMap<>();
                List<String> progList = new ArrayList<>();
                progList.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                progressList.put(CommonKeyValueStore.getUsername(), progList);
            } else {
                if (progressList.get(CommonKeyValueStore.getUsername()) == null) {
                    List<String> progList = new ArrayList<>();
                    progList.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    progressList.put(CommonKeyValueStore.getUsername(), progList);
                } else
                    progressList.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
            }
            memoryViewModel.getAssignmentData().getValue().setProgressList(progressList);
            assignmentsdata.set(assignmentLocalIndex, memoryViewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putListObject(com.dratania.common.common.Constants.assignments, assignmentsdata);
            // Only when the user's entry count equals the assignment's number_of_exercises is the
            // data sent through storeUserExerciseData and the screen closed; before that, onPause
            // sends it.
            if (assignmentsdata.get(assignmentLocalIndex).getProgressList().get(CommonKeyValueStore.getUsername()).size() == assignmentsdata.get(assignmentLocalIndex).getNumber_of_exercises()) {
                memoryViewModel.storeUserExerciseData(memoryViewModel.getAssignmentData().getValue());
                Navigation.findNavController(getView()).navigateUp();
            }
            wrontAttempts = 0;
            restarts = 0;
        } else {
            // On the first two levels the next button shakes to draw attention once the round is
            // over.
            if (levelCount < 2)
                CommonUtils.shakeAnimation(next, animatorSet);
            mSession.setEndTime((int) System.currentTimeMillis());
            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
            // The duration string is derived from end minus start seconds: a difference of 3725
            // gives "1:2:5", with no zero padding.
            AnalyticsHelper.logExerciseCompleted(getContext(), CommonUtils.encodeLevelId(GAME, sectionCount, levelCount + 1),
                    CommonKeyValueStore.getUserId(), memoryViewModel.getLevelSuccessfulTrials(),
                    CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(),
                    String.valueOf((mSession.getEseconds() - mSession.getSseconds()) / 3600).concat(":").concat(String.valueOf((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60)).concat(":").concat(String.valueOf((mSession.getEseconds() - mSession.getSseconds()) % 60)),
                    cards.toString(), cardsSol.toString(), null, null, null, null, null, null, wrontAttempts, restarts);
            // Levels are passed 1-based here and in the analytics ids, while levelCount itself is
            // 0-based.
            memoryViewModel.storeUserProgress(GAME, sectionCount, levelCount + 1, memoryViewModel.getUsername());
            // The session clock is restarted so the next round's duration counts from this moment.
            mSession.initstartTimeSession(0, 0, 0, 0);
            mSession.setStartTime((int) System.currentTimeMillis());
            mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
            mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
            wrontAttempts = 0;
            restarts = 0;
            // The review prompt is requested whenever the successful-trial count is a multiple of
            // 40, which includes 0, and no review has been recorded yet.
            if (memoryViewModel.getLevelSuccessfulTrials() % 40 == 0 && !CommonKeyValueStore.getReview())
                new Review(getActivity(), getActivity()).getReviewInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Sends assignment progress that was recorded locally but not yet sent; the flag is
            // cleared so this happens once per completion. Exceptions here are ignored.
            if (assignmentsDone && memoryViewModel.getExercisesAssignment()) {
                memoryViewModel.storeUserExerciseData(memoryViewModel.getAssignmentData().getValue());
                assignmentsDone = false;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Called when the score bar empties: it records the end time, counts the failed attempt and
     * logs it with the same duration format as onSuccess. It does not reset the session start, so
     * a later success measures from the earlier start.
     */
    private void onFailed() {
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

        wrontAttempts++;
        AnalyticsHelper.logExerciseFailed(getContext(), CommonUtils.encodeLevelId(GAME, sectionCount, levelCount + 1),
                CommonKeyValueStore.getUserId(), memoryViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(),
                String.valueOf((mSession.getEseconds() - mSession.getSseconds()) / 3600).concat(":").concat(String.valueOf((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60)).concat(":").concat(String.valueOf((mSession.getEseconds() - mSession.getSseconds()) % 60)),
                cards.toString(), cardsSol.toString(), null, null, null, null, null, null, wrontAttempts);

    }

    /**
     * Receives the result bundle b when the timer started from the resume dialog finishes.
     */
    public void fragmentTransaction(Bundle bundle) {
    }

    /**
     * Maps completed exercises to a starting score in bar units: 1 gives 100, 2 gives 90, 3 gives
     * 80, 4 gives 60, 5 or more gives 50, and 0 or a negative count falls through to 100.
     */
    private int assigmentDiffculty(int completedExercises) {

        if (completedExercises == 1) {
            return 100;
        } else if (completedExercises == 2) {
            return 90;
        } else if (completedExercises == 3) {
            return 80;
        } else if (completedExercises == 4) {
            return 60;
        } else if (completedExercises == 5 || completedExercises > 5) {
            return 50;
        }
        return 100;
    }
}
