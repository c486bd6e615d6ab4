/*
 * Each round runs gameSetup. makeExpressions deals two expressions counted in minor steps, show
 * writes them into the four number views, and a tick row is built from lo to hi. Ticks call tap,
 * which pairs taps into jumps through the start field and draws them with drawJump. Choosing a
 * spinner item calls answer, which draws both expressions with drawExpression and hands off to
 * onSuccess or onFailed. Level, progress, session timing and assignment handling follow the same
 * path as FindNumber, and its decimals and addAssignmentExercise are reused here.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;
import com.dratania.common.common.Models.Game;
import com.dratania.common.common.Session;
import com.dratania.common.dratania.Models.Assignmentsdata;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Compares two expressions on the number line of the "class" NumberLine extra. NumberLine mode 0
 * compares two numbers, mode 1 a sum or difference with a number, mode 2 two sums or two
 * differences (operator "P" gives sums, "N" differences). The player may draw jumps on the line
 * (tap a start tick, then an end tick; the first jump goes above the line, the next below) and
 * answers by choosing <, = or > in the spinner; the jumps of both expressions are then shown.
 */
public class comparaison extends AppCompatActivity {

    /**
     * This game's number, used for games.get(GAME - 1) and for the analytics level ids.
     */
    private static final int GAME = 3;
    /**
     * Spinner items. Index 0 is the unanswered prompt; items 1 to 3 map to relations -1, 0 and 1
     * through position - 2.
     */
    static final String[] RELATIONS = {"?", "<", "=", ">"};
    NumberLine lineParam;
    ImageView continu, reload, back;
    LinearLayout above, below, layout_2;
    TextView number1, symbol, number2, number3, symbol2, number4;
    Spinner equal;
    HorizontalProgressBar horizontal_progress_view;
    LottieAnimationView animationView;
    ArrayList<LinearLayout> layouts = new ArrayList<>();
    /**
     * Each expression in minor steps: {a, b, sign} is a + sign * b, sign 0 for a plain number.
     * Working in whole steps keeps the comparison exact for thirds and eighths.
     */
    int[] first, second;
    /**
     * start is the tick index of a jump waiting for its end, or -1 for none. jumps counts the
     * jumps drawn this round and picks each one's side and colour.
     */
    int start = -1, jumps = 0, decimalPlaces, maincolor, backgroundColor, dottedMode;
    boolean answered;
    /**
     * triangle is the arrow head height in pixels. curveRaduis is a dimension divided by the
     * screen density; drawJump passes both half of it and all of it to DrawArcthree.
     */
    float triangle, curveRaduis;
    /**
     * The two jump colours alternate, and the first always equals maincolor.
     */
    int[] colors;
    int redColor = Color.parseColor("#E13434"), greenColor = Color.parseColor("#5AC656");
    Random random = new Random();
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
    private int restarts;
    private int wrontAttempts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLineViewModel = ViewModelProviders.of(this).get(LineViewModel.class);
        super.onCreate(savedInstanceState);
        mAssignmentData = ((Assignmentsdata) getIntent().getSerializableExtra("assignmentdata"));
        isAssigmentOpen = getIntent().getBooleanExtra("isAssignmentData", false);
        teacherTestGame = getIntent().getBooleanExtra("teacherTestGame", false);
        setContentView(R.layout.activity_comparaison);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // This must come after the extras are read, because the level comes from mAssignmentData
        // in an assignment.
        subscribeViewModel();
        mainApplication = (MainApplication) getApplication();
        try {
            // Any exception from logging is swallowed, so it cannot stop the screen from opening.
            AnalyticsHelper.logGameOpened(this, CommonKeyValueStore.getUserId(), GAME, mSection, mLevel);
        } catch (Exception e) {
        }
        startSession();

        Intent i = getIntent();
        lineParam = (NumberLine) i.getSerializableExtra("class");
        triangle = getResources().getDimension(R.dimen._6sdp);
        curveRaduis = getResources().getDimension(R.dimen._43sdp) / getResources().getDisplayMetrics().density;

        layout_2 = findViewById(R.id.echelle);
        above = findViewById(R.id.arrows);
        below = findViewById(R.id.arrow);
        number1 = findViewById(R.id.number1);
        number2 = findViewById(R.id.number2);
        number3 = findViewById(R.id.number3);
        number4 = findViewById(R.id.number4);
        symbol = findViewById(R.id.symbol);
        symbol2 = findViewById(R.id.symbol2);
        equal = findViewById(R.id.equal);
        horizontal_progress_view = findViewById(R.id.horizontal_ProgressBar);
        animationView = findViewById(R.id.animation_view);
        continu = findViewById(R.id.continuee);
        reload = findViewById(R.id.reload);
        back = findViewById(R.id.back);
        // The answer hint hand is hidden in this game.
        findViewById(R.id.hand_point_answer).setVisibility(View.INVISIBLE);
        try {
            // If this lookup throws NullPointerException, the button keeps the visibility given in
            // the layout.
            reload.setVisibility(mainApplication.appConfig.isShowReload() ? View.VISIBLE : View.GONE);
        } catch (NullPointerException e) {
        }
        horizontal_progress_view.setHeightForLandscape(this);
        back.setOnClickListener(v -> onBackPressed());

        if (i.getBooleanExtra("selectioncolor", false)) {
            maincolor = Color.parseColor("#B41CED");
            colors = new int[]{Color.parseColor("#B41CED"), Color.parseColor("#1FD5DB")};
            dottedMode = R.drawable.dotted1;
        } else {
            maincolor = Color.parseColor("#1FD5DB");
            colors = new int[]{Color.parseColor("#1FD5DB"), Color.parseColor("#B41CED")};
            dottedMode = R.drawable.dotted;
        }
        boolean mode = i.getBooleanExtra("mode", false);
        setColorsMode(mode);
        // Dark mode uses the dark spinner item layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, mode ? R.layout.layoutspinnerdark : R.layout.layoutspinner, RELATIONS);
        equal.setAdapter(adapter);
        equal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // gameSetup's setSelection(0) can land here with position 0, so only a real choice
                // answers.
                if (position > 0) {
                    answer(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        continu.setOnClickListener(v -> next());
        // Reload deals new expressions on the same lineParam and counts a restart; the level and
        // timer are left as they are.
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
        // The section is read once and kept for the life of the activity.
        mSection = mLineViewModel.getSection().getValue();
        // an assignment names its level; a game from the levels screen finds it stored
        mLevel = isAssigmentOpen ? mAssignmentData.getLevelId() : CommonKeyValueStore.getLineLevelNo();
        mLineViewModel.getGames().observe(this, this::onGameUpdated);
        // assignmentDone stays true until the view model reports the progress as sent.
        mLineViewModel.assignmentProgressSent.observe(this, status -> CommonKeyValueStore.putBoolean("assignmentDone", !status));
    }

    private void onGameUpdated(List<Game> games) {
        if (teacherTestGame) return;
        if (isAssigmentOpen) {
            float done = 0.0f;
            try {
                // For example, 3 of 5 exercises gives 60. A missing progress list or user entry
                // throws NullPointerException and leaves 0.
                done = (float) mAssignmentData.getProgressList().get(CommonKeyValueStore.getUsername()).size() / mAssignmentData.getNumber_of_exercises() * 100.0f;
            } catch (NullPointerException e) {
            }
            horizontal_progress_view.setProgress((int) done);
        } else {
            Game.Section.Level level = games.get(GAME - 1).getSections().get(mSection - 1).getLevelsList().get(mLevel - 1);
            // For example, 7 of 10 trials gives 70; the double division keeps the fraction until
            // the cast.
            horizontal_progress_view.setProgress((int) ((double) level.getSuccessfulTrials() / level.getTrials() * 100.0));
        }
    }

    static int value(int[] expression) {
        // {3, 2, -1} gives 3 - 2 = 1 step, and {4, 0, 0} gives 4.
        return expression[0] + expression[2] * expression[1];
    }

    /**
     * -1, 0 or 1 as the first expression is smaller than, equal to or larger than the second.
     */
    int relation() {
        // Comparing whole steps avoids float equality.
        return Integer.compare(value(first), value(second));
    }

    /**
     * Right when the spinner item chosen ("<", "=", ">" at 1, 2, 3) states the relation.
     */
    boolean isRight(int position) {
        // With a first expression of 3 steps and a second of 5, relation is -1, so only position 1
        // ("<") is right.
        return position - 2 == relation();
    }

    /**
     * An expression worth v steps: v itself, or a + b / a - b with both terms on the line.
     */
    int[] expression(int v, boolean operation, boolean sum, int lo, int hi) {
        // The callers check fits first, so the bounds below are always positive.
        if (!operation) {
            return new int[]{v, 0, 0};
        }
        if (sum) {
            // a runs from lo to v - 1, so b = v - a is at least 1. For example, lo 0 and v 4 give
            // a in 0..3 and b in 1..4.
            int a = lo + random.nextInt(v - lo);
            return new int[]{a, v - a, 1};
        }
        // a runs from v + 1 to hi, so b = a - v is at least 1 and a stays on the line. For
        // example, v 2 and hi 5 give a in 3..5.
        int a = v + 1 + random.nextInt(hi - v);
        return new int[]{a, a - v, -1};
    }

    /**
     * Deals two expressions that are equal or one minor step apart, either way, within the line.
     */
    void makeExpressions() {
        // The range ends in whole minor steps: 0..2 with minor 0.25 gives lo 0 and hi 8.
        int lo = Math.round(lineParam.getMinRange() / lineParam.getMinor());
        int hi = Math.round(lineParam.getMaxRange() / lineParam.getMinor());
        // Any opsign other than "N" gives sums, including null, because the literal is the
        // receiver of equals.
        boolean sum = !"N".equals(lineParam.getOpsign());
        int mode = lineParam.getMode();
        while (true) {
            // r of -1, 0 or 1 puts the second value one step above, level with, or one step below
            // the first.
            int r = random.nextInt(3) - 1;
            int v1 = lo + random.nextInt(hi - lo + 1);
            int v2 = v1 - r;
            // mode > 0 makes the first expression an operation and mode > 1 the second. A pair
            // that does not fit is drawn again, so the line must allow at least one fitting pair
            // or the loop never ends.
            if (fits(v1, mode > 0, sum, lo, hi) && fits(v2, mode > 1, sum, lo, hi)) {
                first = expression(v1, mode > 0, sum, lo, hi);
                second = expression(v2, mode > 1, sum, lo, hi);
                return;
            }
        }
    }

    /**
     * A sum needs a first term and a second term of at least one step; a difference a larger
     * first term still on the line.
     */
    private boolean fits(int v, boolean operation, boolean sum, int lo, int hi) {
        if (!operation) {
            return v >= lo && v <= hi;
        }
        // With lo 0 and hi 8, a sum fits for v from 1 to 8 and a difference for v from 0 to 7.
        return sum ? v > lo && v <= hi : v >= lo && v < hi;
    }

    float toValue(int steps) {
        // Rounding to decimalPlaces keeps float products of steps and minor printing cleanly.
        return AddSub.round(steps * lineParam.getMinor(), decimalPlaces);
    }

    String operandText(float value) {
        // Operands print as fractions in QMode 1 and 2, while tick labels do so unless QMode is 2.
        // So QMode 2 shows fraction operands on a decimal line.
        if (!lineParam.getFraction().equals("N") && (lineParam.getQMode() == 1 || lineParam.getQMode() == 2)) {
            return "" + new Rational(value, lineParam.getFraction());
        }
        return decimalText(value);
    }

    String tickText(float value) {
        if (!lineParam.getFraction().equals("N") && lineParam.getQMode() != 2) {
            return "" + new Rational(value, lineParam.getFraction());
        }
        return decimalText(value);
    }

    private String decimalText(float value) {
        // Whole values lose the .0 (3.0 prints as 3); others are rounded to decimalPlaces.
        return value % 1 == 0 ? "" + (int) value : "" + AddSub.round(value, decimalPlaces);
    }

    private void show(int[] expression, TextView a, TextView sign, TextView b) {
        a.setText(operandText(toValue(expression[0])));
        a.setTextColor(maincolor);
        b.setTextColor(maincolor);
        // A plain number (sign 0) hides the sign and the second operand.
        sign.setVisibility(expression[2] == 0 ? View.GONE : View.VISIBLE);
        b.setVisibility(expression[2] == 0 ? View.GONE : View.VISIBLE);
        // The minus is U+2212, the typographic minus sign, padded with spaces like the plus.
        sign.setText(expression[2] > 0 ? " + " : " \u2212 ");
        b.setText(operandText(toValue(expression[1])));
        if (lineParam.getModeArabic() == 1) {
            Typeface font = Typeface.createFromAsset(getAssets(), "BZar.ttf");
            a.setTypeface(font);
            b.setTypeface(font);
        }
    }

    /**
     * Draws a new line and deals two new expressions.
     */
    void gameSetup() {
        // Clears the line, both jump layers and the tick list, so tick indexes start again at 0.
        layout_2.removeAllViews();
        above.removeAllViews();
        below.removeAllViews();
        layouts.clear();
        answered = false;
        // Drops any jump start left from the last round.
        start = -1;
        jumps = 0;
        continu.setImageResource(R.drawable.arrows);
        continu.setEnabled(false);
        // Returns the spinner to the prompt; the listener ignores position 0.
        equal.setSelection(0);
        equal.setEnabled(true);
        // Only minor sets the places, because every value here is a whole number of minor steps.
        decimalPlaces = FindNumber.decimals(lineParam.getMinor());

        makeExpressions();
        show(first, number1, symbol, number2);
        show(second, number3, symbol2, number4);

        int lo = Math.round(lineParam.getMinRange() / lineParam.getMinor());
        int hi = Math.round(lineParam.getMaxRange() / lineParam.getMinor());
        // steps is the number of minor ticks per major grade: majorGrade 1 with minor 0.25 gives
        // 4.
        int steps = steps();
        // The integer cast truncates, so the row can come out a little under widthla.
        int tickWidth = (int) (lineParam.getWidthla() / (hi - lo + 1));
        layout_2.setLayoutParams(new LinearLayout.LayoutParams(tickWidth * (hi - lo + 1), ViewGroup.LayoutParams.MATCH_PARENT));
        for (int k = lo; k <= hi; k++) {
            // Major ticks fall every steps ticks from lo: with steps 4 on 0..8, ticks 0, 4 and 8
            // are major, and the two ends are flagged for labels.
            addTick(k, (k - lo) % steps == 0, k == lo || k == hi, tickWidth);
        }
    }

    private void addTick(int k, boolean major, boolean end, int width) {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageButton button = new ImageButton(this);
        // Major ticks get the major drawable only when minor ticks lie between them.
        button.setImageResource(major && steps() > 1 ? R.drawable.major : R.drawable.minor);
        button.setBackgroundColor(Color.TRANSPARENT);
        // This tick's index in layouts, taken before it is added.
        final int index = layouts.size();
        // Every tick takes taps; tap ignores them once the round is answered.
        button.setOnClickListener(v -> tap(index));
        TextView txt = new TextView(this);
        float value = toValue(k);
        txt.setText(tickText(value));
        txt.setGravity(Gravity.CENTER);
        txt.setTextSize(14);
        // Labels show on major ticks only: all of them when visib is 1, otherwise just the ends.
        // Hidden ones are transparent so they keep their space.
        txt.setTextColor(major && (lineParam.getVisib() == 1 || end) ? Color.parseColor("#177CA2") : Color.TRANSPARENT);
        if (lineParam.getModeArabic() == 1) {
            txt.setTypeface(Typeface.createFromAsset(getAssets(), "BZar.ttf"));
        }
        layout.addView(button);
        layout.addView(txt);
        layout_2.addView(layout);
        layouts.add(layout);
    }

    private int steps() {
        // For example, majorGrade 2 with minor 0.5 gives 4.
        return Math.round(lineParam.getMajorGrade() / lineParam.getMinor());
    }

    float center(int tick) {
        LinearLayout tickLayout = layouts.get(tick);
        // The tick's x inside layout_2 plus layout_2's own x gives the centre in layout_2's
        // parent, where the arc layers draw.
        return tickLayout.getX() + tickLayout.getWidth() / 2f + layout_2.getX();
    }

    /**
     * The first tap marks where a jump starts, the second draws it; jumps alternate above and
     * below the line.
     */
    void tap(int index) {
        if (answered) return;
        if (start == -1) {
            start = index;
            // The start tick keeps the dotted background until the jump is drawn or the answer is
            // given.
            layouts.get(index).setBackgroundResource(dottedMode);
            return;
        }
        layouts.get(start).setBackgroundResource(0);
        // Even-numbered jumps go above in the first colour, odd ones below in the second.
        drawJump(jumps % 2 == 0, start, index, colors[jumps % 2]);
        start = -1;
        jumps++;
    }

    /**
     * A jump between two ticks (indexes into layouts), labelled with its length; the head is at
     * the tick reached.
     */
    private void drawJump(boolean up, int from, int to, int color) {
        LinearLayout layer = up ? above : below;
        // Each layer shows only its latest jump.
        layer.removeAllViews();
        int h = layer.getHeight();
        // The label is the signed length: from tick 2 to tick 6 with minor 0.25 gives 1, and the
        // reverse gives -1.
        float difference = AddSub.round((to - from) * lineParam.getMinor(), decimalPlaces);
        int left = (int) center(Math.min(from, to));
        int right = (int) center(Math.max(from, to));
        // headRight tells DrawArcthree which end gets the head; that end is drawn triangle higher.
        int headRight = to >= from ? 1 : -1;
        // up passes 1 or -1 to DrawArcthree for the side of the line.
        DrawArcthree arc = new DrawArcthree(this, left, headRight > 0 ? h : (int) (h - triangle), right, headRight > 0 ? (int) (h - triangle) : h,
                difference, null, color, curveRaduis / 2, curveRaduis, up ? 1 : -1, -1, lineParam.getFraction(), lineParam.getVisibArrow(),
                lineParam.getModeArabic(), headRight);
        arc.setColorMode(backgroundColor);
        layer.addView(arc);
    }

    /**
     * Jump of an expression on the line: from a by b, or from 0 to a plain number.
     */
    private void drawExpression(boolean up, int[] expression, int color) {
        // Subtracting lo turns steps into tick indexes: with lo -4, step 0 is tick 4.
        int lo = Math.round(lineParam.getMinRange() / lineParam.getMinor());
        // The zero tick is the first when the range starts at or above 0, otherwise the last, so a
        // plain number is drawn from an end of the line.
        int zero = lineParam.getMinRange() >= 0 ? 0 : layouts.size() - 1;
        if (expression[2] == 0) {
            drawJump(up, zero, expression[0] - lo, color);
        } else {
            // An operation jumps from its first operand to its value: {3, 2, -1} runs from tick 3
            // to tick 1 when lo is 0.
            drawJump(up, expression[0] - lo, value(expression) - lo, color);
        }
    }

    void answer(int position) {
        if (answered) return;
        answered = true;
        // The spinner locks until gameSetup, so the answer cannot be changed.
        equal.setEnabled(false);
        // Clears the mark of a jump left half drawn.
        if (start != -1) {
            layouts.get(start).setBackgroundResource(0);
        }
        boolean right = isRight(position);
        int color = right ? greenColor : redColor;
        // The first expression goes above and the second below, both in the result colour,
        // replacing any jumps the player drew.
        drawExpression(true, first, color);
        drawExpression(false, second, color);
        for (TextView t : new TextView[]{number1, number2, number3, number4}) {
            t.setTextColor(color);
        }
        if (right) {
            continu.setEnabled(true);
            continu.setImageResource(R.drawable.arrowsues);
            onSuccess(position);
        } else {
            continu.setEnabled(false);
            continu.setImageResource(R.drawable.arrowwrong);
            onFailed(position);
            // The tint points the player to reload; below level 3 the button is also animated.
            reload.setColorFilter(Color.parseColor("#15ca57"));
            if (mLevel < 3) {
                CommonUtils.rotateInAnimation(reload);
            }
        }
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
        // lineParam is rebuilt for the current success count before gameSetup reads it.
        lineParam = AppConfig.lineGame(section.getLevelSetting(mLevel - 1, section.getLevelsList().get(mLevel - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()), this);
        gameSetup();
        // Refreshes the bar at once.
        onGameUpdated(mLineViewModel.getGames().getValue());
    }

    private String problem() {
        // The task text for analytics, for example "3 + 2 ? 4 + 2".
        return number1.getText() + symbol.getText().toString() + number2.getText() + " ? " + number3.getText() + symbol2.getText() + number4.getText();
    }

    private void onSuccess(int position) {
        // The success animation also plays in a teacher's test, which then returns before anything
        // is stored.
        CommonUtils.animations(animationView, this, false);
        Log.i(TAG, "onSuccess | Level :" + mLevel);
        if (teacherTestGame)
            return;
        // Below level 3, the continue button shakes as a hint.
        if (mLevel < 3) {
            CommonUtils.shakeAnimation(continu, nextAnimatorSet);
        }
        if (isAssigmentOpen) {
            // the last exercise of the assignment sends the progress and closes the game
            if (FindNumber.addAssignmentExercise(mAssignmentData)) {
                mLineViewModel.storeUserExerciseData(mAssignmentData);
                // Cleared so that onPause does not send the same progress again.
                CommonKeyValueStore.putBoolean("assignmentDone", false);
                finish();
            }
        } else {
            // The end time must be set before sessionTime is read for the log.
            endSession();
            // Logs the task text and the relation symbol chosen.
            AnalyticsHelper.logExerciseCompleted(this, CommonUtils.encodeLevelId(GAME, mSection, mLevel),
                    CommonKeyValueStore.getUserId(), mLineViewModel.getLevelSuccessfulTrials(),
                    CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), sessionTime(),
                    problem(), RELATIONS[position], null, null, null, null, null, null, wrontAttempts, restarts);
            mLineViewModel.storeUserProgress(GAME, mSection, mLevel, this);
            // The timer is zeroed and restarted for the next exercise.
            mSession.initstartTimeSession(0, 0, 0, 0);
            startSession();
            wrontAttempts = 0;
            restarts = 0;
            // A review is requested at every 40th success while the stored review flag is false.
            if (mLineViewModel.getSuccessfulTrials() % 40 == 0 && !CommonKeyValueStore.getReview()) {
                new Review(this, this).getReviewInfo();
            }
        }
    }

    private void onFailed(int position) {
        Log.i(TAG, "onFailed | Level :" + mLevel);
        // The session is ended but not restarted, so later logs still count from the last start.
        endSession();
        wrontAttempts++;
        AnalyticsHelper.logExerciseFailed(this, CommonUtils.encodeLevelId(GAME, mSection, mLevel),
                CommonKeyValueStore.getUserId(), mLineViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), sessionTime(),
                problem(), RELATIONS[position], null, null, null, null, null, null, wrontAttempts);
    }

    private void startSession() {
        // The hour, minute and second fields hold the whole time in those units, not a time of
        // day.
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
        // For example, 125000 ms gives "0:2:5", with no zero padding.
        long elapsed = mSession.getEndTime() - mSession.getStartTime();
        return TimeUnit.MILLISECONDS.toHours(elapsed) + ":" + (TimeUnit.MILLISECONDS.toMinutes(elapsed) % 60)
                + ":" + (TimeUnit.MILLISECONDS.toSeconds(elapsed) % 60);
    }

    private void setColorsMode(boolean mode) {
        if (mode) {
            backgroundColor = Color.parseColor("#363636");
            ((RelativeLayout) findViewById(R.id.RelGameboard)).setBackgroundColor(backgroundColor);
            findViewById(R.id.topmenu).setBackgroundColor(Color.parseColor("#262626"));
            // Both modes set the progress bar's background; dark mode also recolours the board and
            // the top menu.
            horizontal_progress_view.setBackground(getResources().getDrawable(R.drawable.gradient_progress_dark));
        } else {
            backgroundColor = Color.parseColor("#EDEDED");
            horizontal_progress_view.setBackground(getResources().getDrawable(R.drawable.gradient_progress));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends progress still marked unsent when the activity leaves the foreground, then clears
        // the mark.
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
