/*
 * Runs one number-line exercise at a time. gameSetup builds the tick row from lineParam and picks
 * a target. The player answers through a tick's click in arrow mode 1, or through a touch matched
 * against the bands in mode 0. answer then colours the result, draws the arc and calls onSuccess
 * or onFailed. Level progress comes from the LineViewModel's game list, and next moves between
 * levels and rebuilds lineParam through AppConfig.lineGame. mSession records the start and end
 * times that give each logged exercise its duration.
 */
package com.game.education.gameeducational;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.game.education.gameeducational.ViewModel.LineViewModel;
import com.game.education.gameeducational.application.MainApplication;
import com.game.education.gameeducational.config.AppConfig;
import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.AppReview.Review;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Constants;
import com.dratania.common.common.Models.Game;
import com.dratania.common.common.Session;
import com.dratania.common.dratania.Models.Assignmentsdata;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Shows a number line from the "class" NumberLine extra and asks for one value on it. The player
 * points at the value and an arc is drawn from 0 to that point, labelled with the value found, so
 * one end of the range must be 0. Arrow mode 1 takes the tick tapped; arrow mode 0 also takes the
 * points between ticks, in steps of stepSize, through the positionInfo bands.
 */
public class FindNumber extends AppCompatActivity {

    /**
     * This game's number: games.get(GAME - 1) selects its entry, and the analytics level ids are
     * encoded with it.
     */
    private static final int GAME = 3;
    NumberLine lineParam;
    ImageView continu, reload, back;
    LinearLayout layoutpaint, layout_2;
    TextView numberEq, symbol, numberEq2, egale, somme;
    ProgressBar levelsProgress;
    LottieAnimationView animationView;
    /**
     * The tick layouts (button at child 0, label at child 1) and the value of each, same index.
     */
    ArrayList<LinearLayout> layouts = new ArrayList<>();
    ArrayList<Float> values = new ArrayList<>();
    /**
     * These are the touch bands for arrow mode 0, filled by buildBands after layout. Until then
     * the list is empty, so touches match nothing.
     */
    ArrayList<positionInfo> pos = new ArrayList<>();
    /**
     * target is the value asked for, picked the value pointed at; answered stops further picks
     * until the next exercise.
     */
    float target, picked, triangle;
    boolean answered;
    /**
     * decimalPlaces is set for each exercise in gameSetup and rounds every value built by repeated
     * addition. dottedMode is a drawable id chosen by the selectioncolor extra.
     */
    int decimalPlaces, maincolor, backgroundColor, dottedMode;
    int redColor = Color.parseColor("#E13434"), redColor3 = Color.parseColor("#ED8849"), greenColor = Color.parseColor("#5AC656");
    private Assignmentsdata mAssignmentData;
    private LineViewModel mLineViewModel;
    private int mSection;
    private int mLevel;
    private Session mSession = new Session();
    private Boolean isAssigmentOpen = false;
    private Boolean teacherTestGame = false;
    private String TAG = "Line-TAG";
    MainApplication mainApplication;
    AnimatorSet nextAnimatorSet = new AnimatorSet();
    /**
     * Both counters are per exercise: restarts counts reload taps and wrontAttempts counts
     * failures. Both are sent to analytics and reset after a success or in next.
     */
    private int restarts;
    private int wrontAttempts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLineViewModel = ViewModelProviders.of(this).get(LineViewModel.class);
        super.onCreate(savedInstanceState);
        mAssignmentData = ((Assignmentsdata) getIntent().getSerializableExtra("assignmentdata"));
        isAssigmentOpen = getIntent().getBooleanExtra("isAssignmentData", false);
        teacherTestGame = getIntent().getBooleanExtra("teacherTestGame", false);
        setContentView(R.layout.activity_main_line);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // This must come after the extras are read, because subscribeViewModel takes the level
        // from mAssignmentData when isAssigmentOpen is true.
        subscribeViewModel();
        mainApplication = (MainApplication) getApplication();
        try {
            // mSection and mLevel were set by subscribeViewModel just above. Any exception from
            // logging is swallowed, so it cannot stop the screen from opening.
            AnalyticsHelper.logGameOpened(this, CommonKeyValueStore.getUserId(), GAME, mSection, mLevel);
        } catch (Exception e) {
        }
        // Starts timing the first exercise; onSuccess restarts the timer after each logged
        // success.
        startSession();

        Intent i = getIntent();
        lineParam = (NumberLine) i.getSerializableExtra("class");
        triangle = getResources().getDimension(R.dimen._6sdp);

        layout_2 = findViewById(R.id.echelle);
        layoutpaint = findViewById(R.id.arrows);
        numberEq = findViewById(R.id.numberEq);
        numberEq2 = findViewById(R.id.numberEq2);
        symbol = findViewById(R.id.symbol);
        egale = findViewById(R.id.egale);
        somme = findViewById(R.id.somme);
        levelsProgress = findViewById(R.id.levelsProgress);
        animationView = findViewById(R.id.animation_view);
        continu = findViewById(R.id.continuee);
        reload = findViewById(R.id.reload);
        back = findViewById(R.id.back);
        try {
            // If this lookup throws NullPointerException, the button keeps the visibility given in
            // the layout.
            reload.setVisibility(mainApplication.appConfig.isShowReload() ? View.VISIBLE : View.GONE);
        } catch (NullPointerException e) {
        }
        back.setOnClickListener(v -> onBackPressed());

        // The selectioncolor extra swaps the accent colour and the dotted drawable.
        if (i.getBooleanExtra("selectioncolor", false)) {
            maincolor = Color.parseColor("#B41CED");
            dottedMode = R.drawable.dotted1;
        } else {
            maincolor = Color.parseColor("#1FD5DB");
            dottedMode = R.drawable.dotted;
        }
        // The mode extra chooses dark or light; the backgroundColor set there is passed to every
        // arc.
        setColorsMode(i.getBooleanExtra("mode", false));

        continu.setOnClickListener(v -> next());
        // Reload deals a new exercise on the same lineParam and counts a restart. It leaves the
        // level and the session timer as they are.
        reload.setOnClickListener(v -> {
            reload.setColorFilter(Color.parseColor("#627380"));
            CommonUtils.isStopAnimate(reload);
            nextAnimatorSet.cancel();
            restarts++;
            gameSetup();
        });
        gameSetup();
    }

    private void subscribeViewModel() {
        // The section is read once here and kept for the life of the activity.
        mSection = mLineViewModel.getSection().getValue();
        // an assignment names its level; a game from the levels screen finds it stored
        mLevel = isAssigmentOpen ? mAssignmentData.getLevelId() : CommonKeyValueStore.getLineLevelNo();
        // LiveData delivers the current list, and every later change, to onGameUpdated while the
        // activity is started.
        mLineViewModel.getGames().observe(this, this::onGameUpdated);
        // assignmentDone stays true until the view model reports the progress as sent, and onPause
        // sends it again while the flag is true.
        mLineViewModel.assignmentProgressSent.observe(this, status -> CommonKeyValueStore.putBoolean("assignmentDone", !status));
    }

    /**
     * Level progress is successful over total trials; in an assignment, exercises done over
     * exercises set.
     */
    private void onGameUpdated(List<Game> games) {
        if (teacherTestGame) return;
        if (isAssigmentOpen) {
            float done = 0.0f;
            try {
                // For example, 3 of 5 exercises done gives 60. A missing progress list or user
                // entry throws NullPointerException and leaves 0.
                done = (float) mAssignmentData.getProgressList().get(CommonKeyValueStore.getUsername()).size() / mAssignmentData.getNumber_of_exercises() * 100.0f;
            } catch (NullPointerException e) {
            }
            levelsProgress.setProgress((int) done);
        } else {
            // GAME, mSection and mLevel count from 1, hence each - 1.
            Game.Section.Level level = games.get(GAME - 1).getSections().get(mSection - 1).getLevelsList().get(mLevel - 1);
            // The double division keeps the fraction until the final cast: 7 of 10 trials gives
            // 70.
            levelsProgress.setProgress((int) ((double) level.getSuccessfulTrials() / level.getTrials() * 100.0));
        }
    }

    /**
     * Digits after the point of a step as Float prints it: 0.25 gives 2, 1.0 gives 1.
     */
    static int decimals(float step) {
        String s = "" + step;
        // Counts the characters after the point: "0.125" gives 5 - 1 - 1 = 3.
        return s.length() - s.indexOf('.') - 1;
    }

    /**
     * The step of the values that can be asked and pointed at.
     */
    float step() {
        // Mode 0 can ask for values between ticks, in stepSize steps; mode 1 only asks for values
        // at ticks, so it steps by minor.
        return lineParam.getModeArrow() == 0 ? lineParam.getStepSize() : lineParam.getMinor();
    }

    /**
     * Right when the value pointed at is the one asked, within half a step.
     */
    boolean isRight(float value) {
        // With step 0.5 and target 1.5, a pick of 1.49 counts as right and 1.0 as wrong; the
        // half-step margin absorbs float error.
        return Math.abs(value - target) < step() / 2;
    }

    String text(float value) {
        // On a fraction line, values print as Rational, except in QMode 2, which uses the decimal
        // forms below.
        if (!lineParam.getFraction().equals("N") && lineParam.getQMode() != 2) {
            return "" + new Rational(value, lineParam.getFraction());
        }
        // Whole values lose the .0, so 3.0 prints as 3; other values are rounded to decimalPlaces.
        if (value % 1 == 0) {
            return "" + (int) value;
        }
        return "" + AddSub.round(value, decimalPlaces);
    }

    /**
     * Draws a new line and picks a new value to find: any point of the line in steps of step()
     * other than 0.
     */
    void gameSetup() {
        // Clears everything the last exercise built, so indexes into layouts and values start
        // again at 0.
        layout_2.removeAllViews();
        layoutpaint.removeAllViews();
        layouts.clear();
        values.clear();
        pos.clear();
        answered = false;
        continu.setImageResource(R.drawable.arrows);
        // Continue stays off until a right answer.
        continu.setEnabled(false);
        symbol.setVisibility(View.GONE);
        numberEq2.setVisibility(View.GONE);
        egale.setVisibility(View.GONE);
        somme.setVisibility(View.GONE);
        // Rounding uses the finer of the tick and answer steps: minor 0.5 with step 0.25 gives 2
        // places.
        decimalPlaces = Math.max(decimals(lineParam.getMinor()), decimals(step()));

        ArrayList<Float> choices = new ArrayList<>();
        // Each x is rounded after the add so float error cannot build up and skip maxRange. For
        // example, -1..1 in steps of 0.5 gives -1, -0.5, 0.5 and 1 once 0 is left out.
        for (float x = lineParam.getMinRange(); x <= lineParam.getMaxRange(); x = AddSub.round(x + step(), decimalPlaces)) {
            if (x != 0) {
                choices.add(x);
            }
        }
        // choices must hold at least one value, since nextInt needs a positive bound.
        target = choices.get(new Random().nextInt(choices.size()));
        numberEq.setText(text(target));
        numberEq.setTextColor(maincolor);
        if (lineParam.getModeArabic() == 1) {
            numberEq.setTypeface(Typeface.createFromAsset(getAssets(), "BZar.ttf"));
        }

        // Ticks are (max - min) / minor + 1, so 0..2 with minor 0.25 gives 9.
        int ticks = Math.round((lineParam.getMaxRange() - lineParam.getMinRange()) / lineParam.getMinor()) + 1;
        // The integer cast truncates, so the row is tickWidth * ticks wide, which can be a little
        // under widthla.
        int tickWidth = (int) (lineParam.getWidthla() / ticks);
        layout_2.setLayoutParams(new LinearLayout.LayoutParams(tickWidth * ticks, ViewGroup.LayoutParams.MATCH_PARENT));
        // a major tick every major grade, minorGrade - 1 minor ticks after each but the last
        for (float k = lineParam.getMinRange(); k <= lineParam.getMaxRange(); k = AddSub.round(k + lineParam.getMajorGrade(), decimalPlaces)) {
            addTick(k, true, tickWidth);
            // k != maxRange stops minor ticks after the last major. With majorGrade 1, minorGrade
            // 4 and minor 0.25 on 0..2, this gives 0, .25, .5, .75, 1, ..., 2: nine ticks,
            // matching the count above.
            for (int m = 1; m < lineParam.getMinorGrade() && k != lineParam.getMaxRange(); m++) {
                addTick(AddSub.round(k + m * lineParam.getMinor(), decimalPlaces), false, tickWidth);
            }
        }
        // Bands need tick positions, which exist only after layout. They are built once, on the
        // next global layout, and the listener then removes itself.
        if (lineParam.getModeArrow() == 0) {
            layout_2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    layout_2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    buildBands();
                }
            });
        }
    }

    /**
     * One band per step around each tick centre, in the coordinates of the activity's touches.
     */
    void buildBands() {
        pos.clear();
        // parts is the number of answer steps per tick gap: minor 0.5 with stepSize 0.25 gives 2.
        int parts = Math.round(lineParam.getMinor() / lineParam.getStepSize());
        for (int j = 0; j < layouts.size(); j++) {
            // Each tick layout is one gap wide, so dif is the pixel width of one answer step.
            float dif = (float) layouts.get(j).getWidth() / parts;
            float centre = center(j);
            // The last tick keeps only its own band (u = 0), because no values lie beyond
            // maxRange.
            for (int u = 0; u < parts && (u == 0 || j < layouts.size() - 1); u++) {
                float value = AddSub.round(values.get(j) + u * lineParam.getStepSize(), decimalPlaces);
                // Each band is centred on its value's point. For example, tick 0 centred at 50
                // with dif 25 gives u = 1 the span 62.5 to 87.5, for values(0) + stepSize.
                pos.add(new positionInfo(value, centre + u * dif - dif / 2, centre + u * dif + dif / 2));
            }
        }
    }

    float center(int tick) {
        LinearLayout tickLayout = layouts.get(tick);
        // Adding layout_2's own x to the tick's x inside it gives the centre in layout_2's parent;
        // bands and arcs both use this coordinate.
        return tickLayout.getX() + tickLayout.getWidth() / 2f + layout_2.getX();
    }

    private void addTick(float value, boolean major, int width) {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageButton button = new ImageButton(this);
        // Major ticks get the major drawable only when minor ticks lie between them.
        button.setImageResource(major && lineParam.getMinorGrade() > 1 ? R.drawable.major : R.drawable.minor);
        button.setBackgroundColor(Color.TRANSPARENT);
        // This tick's index in layouts and values, taken before it is added.
        final int index = layouts.size();
        if (lineParam.getModeArrow() == 1) {
            // Mode 1 answers with the tick's own value and centre, and passes the layout so it can
            // be highlighted.
            button.setOnClickListener(v -> answer(values.get(index), center(index), layouts.get(index)));
        } else {
            // taps go through to onTouchEvent, which also reads the points between ticks
            button.setClickable(false);
        }

        TextView txt = new TextView(this);
        txt.setText(text(value));
        txt.setGravity(Gravity.CENTER);
        txt.setTextSize(14);
        boolean end = value == lineParam.getMinRange() || value == lineParam.getMaxRange();
        // Labels show on major ticks only: all of them when visib is 1, otherwise just the two
        // ends. Hidden labels are transparent, so they still take their space.
        txt.setTextColor(major && (lineParam.getVisib() == 1 || end) ? Color.parseColor("#177CA2") : Color.TRANSPARENT);
        if (lineParam.getModeArabic() == 1) {
            txt.setTypeface(Typeface.createFromAsset(getAssets(), "BZar.ttf"));
        }
        layout.addView(button);
        layout.addView(txt);
        layout_2.addView(layout);
        // layouts and values grow together, so one index names both a tick and its value.
        layouts.add(layout);
        values.add(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift in arrow mode 0 before an answer is matched; every other event gets
        // the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP && lineParam.getModeArrow() == 0 && !answered) {
            for (positionInfo band : pos) {
                // Both ends of a band are open, so a touch exactly on a boundary matches neither
                // band.
                if (event.getX() > band.getPosBeg() && event.getX() < band.getPosEnd()) {
                    // The arc ends at the band's middle, which is the exact point of that value,
                    // not where the finger lifted.
                    answer(band.getNumber(), (band.getPosBeg() + band.getPosEnd()) / 2, null);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Draws the arc from 0 to the point chosen and checks the value; tick is the tick layout
     * chosen, if any.
     */
    void answer(float value, float x, LinearLayout tick) {
        // The first pick is final until gameSetup deals again.
        if (answered) return;
        answered = true;
        picked = value;
        boolean right = isRight(value);
        // The zero tick is the first when the range starts at or above 0, otherwise the last.
        int zero = lineParam.getMinRange() >= 0 ? 0 : layouts.size() - 1;
        makeArrow(center(zero), x, value, right ? greenColor : redColor3);
        if (tick != null) {
            tick.setBackgroundResource(right ? R.drawable.dottedcorr_3 : R.drawable.dottedwrong);
        }
        if (right) {
            numberEq.setTextColor(greenColor);
            continu.setEnabled(true);
            continu.setImageResource(R.drawable.arrowsues);
            onSuccess();
        } else {
            numberEq.setTextColor(redColor);
            continu.setEnabled(false);
            continu.setImageResource(R.drawable.arrowwrong);
            onFailed();
            // The tint points the player to reload; below level 3 the button is also animated.
            reload.setColorFilter(Color.parseColor("#15ca57"));
            if (mLevel < 3) {
                CommonUtils.rotateInAnimation(reload);
            }
        }
    }

    /**
     * The arc runs left to right; its head is at the point chosen, the start for a negative value.
     */
    private void makeArrow(float zeroX, float x, float value, int color) {
        // Only the latest arc is shown.
        layoutpaint.removeAllViews();
        int h = layoutpaint.getHeight();
        DrawArc arc;
        // DrawArc takes the left end first. For a positive value, zero is the left end at height h
        // and the head sits triangle higher at x; for a negative value the two ends swap.
        if (value >= 0) {
            arc = new DrawArc(this, (int) zeroX, h, (int) x, (int) (h - triangle), value, null, color, 1, 0,
                    lineParam.getFraction(), lineParam.getVisibArrow(), lineParam.getModeArabic(), true);
        } else {
            arc = new DrawArc(this, (int) x, (int) (h - triangle), (int) zeroX, h, value, null, color, 1, 0,
                    lineParam.getFraction(), lineParam.getVisibArrow(), lineParam.getModeArabic(), true);
        }
        // The arc is told the background so it can match dark or light mode.
        arc.setColorMode(backgroundColor);
        layoutpaint.addView(arc);
    }

    /**
     * The same level is dealt again while it has trials left, then the next one (after the last
     * level, the first); an assignment stays on its level.
     */
    private void next() {
        // Stops the continue-button shake started in onSuccess.
        nextAnimatorSet.cancel();
        // A teacher's test plays a single exercise and then leaves.
        if (teacherTestGame) {
            onBackPressed();
            return;
        }
        wrontAttempts = 0;
        restarts = 0;
        Game.Section section = mLineViewModel.getGames().getValue().get(GAME - 1).getSections().get(mSection - 1);
        if (!isAssigmentOpen) {
            endSession();
            Game.Section.Level currentLevel = section.getLevelsList().get(mLevel - 1);
            // The level moves on once successful trials reach the trials set, for example 10 of
            // 10.
            if (currentLevel.getTrials() <= currentLevel.getSuccessfulTrials()) {
                mLevel++;
                if (mLevel > section.getTotalLevels()) {
                    mLevel = 1;
                }
                AnalyticsHelper.kEventLevelUp(this, CommonKeyValueStore.getUserId(),
                        CommonUtils.encodeLevelId(GAME, mSection, mLevel), CommonUtils.getLocalTime());
                // Stored so that subscribeViewModel starts from this level next time.
                CommonKeyValueStore.saveLineLevelNo(mLevel);
            }
        }
        // lineParam is rebuilt from the setting for the current success count, so the line can
        // change within a level. This must come before gameSetup, which reads it.
        lineParam = AppConfig.lineGame(section.getLevelSetting(mLevel - 1, section.getLevelsList().get(mLevel - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()), this);
        gameSetup();
        // Refreshes the bar at once instead of waiting for the next LiveData change.
        onGameUpdated(mLineViewModel.getGames().getValue());
    }

    /**
     * Adds one exercise of this player to the assignment and to the stored copy of it; true once
     * the player has done all the assignment's exercises.
     */
    static boolean addAssignmentExercise(Assignmentsdata mAssignmentData) {
        // The stored list is read so this assignment's entry can be replaced by the updated copy.
        ArrayList<Assignmentsdata> assignmentsdata = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
        int index = -1;
        for (int j = 0; j < assignmentsdata.size(); j++) {
            if (assignmentsdata.get(j).getAssignmentId().equals(mAssignmentData.getAssignmentId())) {
                index = j;
                break;
            }
        }
        // progressList maps a user name to one timestamp per exercise done; the list's size is the
        // count.
        Map<String, List<String>> map = mAssignmentData.getProgressList();
        if (map == null) {
            map = new HashMap<>();
        }
        if (map.get(CommonKeyValueStore.getUsername()) == null) {
            map.put(CommonKeyValueStore.getUsername(), new ArrayList<>());
        }
        map.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
        mAssignmentData.setProgressList(map);
        // Overwrites the stored entry at the position found above.
        assignmentsdata.set(index, mAssignmentData);
        // true marks progress as not yet sent; onPause sends it.
        CommonKeyValueStore.putBoolean("assignmentDone", true);
        CommonKeyValueStore.putListObject(Constants.assignments, assignmentsdata);
        // The check is equality, so only the call that brings the count to exactly
        // number_of_exercises returns true, for example 5 of 5.
        return map.get(CommonKeyValueStore.getUsername()).size() == mAssignmentData.getNumber_of_exercises();
    }

    private void onSuccess() {
        // The success animation also plays in a teacher's test, which then returns before any
        // progress is stored.
        CommonUtils.animations(animationView, this, false);
        Log.i(TAG, "onSuccess | Level :" + mLevel);
        if (teacherTestGame)
            return;
        if (mLevel < 3) {
            // Below level 3, the continue button shakes as a hint.
            CommonUtils.shakeAnimation(continu, nextAnimatorSet);
        }
        if (isAssigmentOpen) {
            // the last exercise of the assignment sends the progress and closes the game
            if (addAssignmentExercise(mAssignmentData)) {
                mLineViewModel.storeUserExerciseData(mAssignmentData);
                // Cleared so that onPause does not send the same progress again.
                CommonKeyValueStore.putBoolean("assignmentDone", false);
                finish();
            }
        } else {
            // The end time must be set before sessionTime is read for the log.
            endSession();
            AnalyticsHelper.logExerciseCompleted(this, CommonUtils.encodeLevelId(GAME, mSection, mLevel),
                    CommonKeyValueStore.getUserId(), mLineViewModel.getLevelSuccessfulTrials(),
                    CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), sessionTime(),
                    numberEq.getText().toString(), text(picked), null, null, null, null, null, null,
                    wrontAttempts, restarts);
            mLineViewModel.storeUserProgress(GAME, mSection, mLevel, this);
            // The timer is zeroed and restarted, so the next exercise is timed from now.
            mSession.initstartTimeSession(0, 0, 0, 0);
            startSession();
            wrontAttempts = 0;
            restarts = 0;
            // A review is requested at every 40th success (40, 80, ...) while the stored review
            // flag is false.
            if (mLineViewModel.getSuccessfulTrials() % 40 == 0 && !CommonKeyValueStore.getReview()) {
                new Review(this, this).getReviewInfo();
            }
        }
    }

    private void onFailed() {
        Log.i(TAG, "onFailed | Level :" + mLevel);
        // The session is ended but not restarted, so the time logged after a failure still counts
        // from the last start.
        endSession();
        wrontAttempts++;
        AnalyticsHelper.logExerciseFailed(this, CommonUtils.encodeLevelId(GAME, mSection, mLevel),
                CommonKeyValueStore.getUserId(), mLineViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), sessionTime(),
                numberEq.getText().toString(), text(picked), null, null, null, null, null, null, wrontAttempts);
    }

    private void startSession() {
        // The hour, minute and second fields hold the whole start time in those units, not a time
        // of day.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
    }

    private void endSession() {
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
    }

    private String sessionTime() {
        // For example, 125000 ms gives "0:2:5"; the parts are not zero padded.
        long elapsed = (int) (mSession.getEndTime() - mSession.getStartTime());
        return TimeUnit.MILLISECONDS.toHours(elapsed) + ":" + (TimeUnit.MILLISECONDS.toMinutes(elapsed) % 60)
                + ":" + (TimeUnit.MILLISECONDS.toSeconds(elapsed) % 60);
    }

    private void setColorsMode(boolean mode) {
        if (mode) {
            // Dark mode also recolours the board and the top menu; light mode keeps the layout's
            // colours.
            backgroundColor = Color.parseColor("#363636");
            ((RelativeLayout) findViewById(R.id.RelGameboard)).setBackgroundColor(backgroundColor);
            findViewById(R.id.topmenu).setBackgroundColor(Color.parseColor("#262626"));
        } else {
            backgroundColor = Color.parseColor("#EDEDED");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends progress that is still marked unsent when the activity leaves the foreground, then
        // clears the mark.
        if (isAssigmentOpen && CommonKeyValueStore.getBoolean("assignmentDone")) {
            mLineViewModel.storeUserExerciseData(mAssignmentData);
            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
