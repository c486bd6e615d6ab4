/*
 * Runs a prime-decomposition exercise: the player drags a prime from a grid onto the number shown,
 * and each drop that divides the number evenly replaces it with the quotient and records the
 * factor, until what remains is prime. Touch events drive the flow. onTouchEvent picks a factor on
 * press, moves a floating copy while dragging and, on release over the target area, calls
 * validateMove, which either saves the prior state on the stack and divides or takes away a star.
 * draw rebuilds the column of steps from the stack, and calculateTextSize shrinks or grows the
 * shared TEXT_SIZE. Success and failure update the stars, session times and analytics, and record
 * progress either as level trials in the view model or as stored assignment progress; the next and
 * update buttons start a new number through reset.
 */
package com.dratania.fraction.activity;

import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.AppReview.Review;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Constants;
import com.dratania.common.common.Models.Game;
import com.dratania.common.common.Session;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.fraction.R;
import com.dratania.fraction.adapter.FactorsAdapter;
import com.dratania.fraction.levels.Level;
import com.dratania.fraction.levels.LevelsLoader;
import com.dratania.fraction.models.ComposedNumber;
import com.dratania.fraction.util.Action;
import com.dratania.fraction.util.MathUtil;
import com.dratania.fraction.util.StringUtil;
import com.dratania.fraction.util.ViewUtil;
import com.dratania.fraction.view.ComposedText;
import com.dratania.fraction.view.CustomRecyclerView;
import com.dratania.fraction.view.FactorText;
import com.dratania.fraction.view.ProgressBar;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DecompositionActivity extends AppCompatActivity {

    /**
     * Both fields are static, so every instance shares them. initiateActivity sets both to the
     * screen height divided by 38, so a 1900 px tall screen gives 50. calculateTextSize then
     * lowers TEXT_SIZE by 5 or raises it by 1, and it only raises it while it is below
     * DEF_TEXT_SIZE.
     */
    public static int DEF_TEXT_SIZE = 50;
    public static int TEXT_SIZE = 50;

    /**
     * Zero-based index into the section's level list. subscribeViewModel reads it from the view
     * model, the next button advances it and wraps it to 0 past the last level, and analytics and
     * stored progress use levelCount + 1.
     */
    public static int levelCount;

    protected CustomRecyclerView factorsRecyclerView;
    protected LinearLayout stepsContainer;
    protected List<Integer> factorsList = new ArrayList<>();
    /**
     * Holds the composed number as it was before each valid drop, newest first. pushMove adds to
     * it, popMove restores from it, reset clears it, and draw turns it into rows of steps.
     */
    protected Deque<ComposedNumber> stack = new ArrayDeque<>();
    protected FactorText currentFactor;
    /**
     * numberIsSolved sets isSolved, and it blocks all touch handling until reset. isWrong is set
     * when no stars are left, and it keeps numberIsSolved from counting a success.
     */
    protected boolean isSolved = false;
    protected boolean isWrong = false;
    protected Drawable forwardArrow;
    protected Drawable updateImage;
    protected ImageButton updateButton;
    protected ImageButton nextButton;
    protected Drawable starFilled;
    protected Drawable starEmpty;
    protected ImageView star1;
    protected ImageView star2;
    protected boolean isScrollingEnabled;
    protected Handler handler;
    protected boolean isMoved = false;
    protected Animation shakeAnim, scaleAnim;
    protected Animation scaleShowAnim, scaleHideAnim;
    protected Animation alphaShowAnim;
    protected int userColor;
    protected ViewGroup mainLayout;
    /**
     * Starts at 3 and drops by one with each wrong drop. checkMoves maps 3, 2, 1 and 0 to star
     * images; negative values match no case.
     */
    protected int starCount = 3;
    protected ProgressBar progressBar;
    LottieAnimationView animationView;
    private RelativeLayout decomposeLayout;
    private FactorText movingFactor;
    private TextView numberToDecompose;
    private LinearLayout composerLayout;
    private ComposedText composerText;
    private TextView composerNumber;
    private FractionViewModel mFractionViewModel;
    private Session mSession = new Session();
    private String TAG = "Decomposition-TAG";
    private TextView draggedFactor;
    private LevelsLoader levelsLoader;
    private Assignmentsdata mAssignmentData;
    /**
     * Both come from intent extras. teacherTestGame skips all progress recording and makes the
     * next button leave the screen. isAssigmentOpen sends progress to mAssignmentData instead of
     * to level trials.
     */
    private Boolean isAssigmentOpen = false, teacherTestGame = false;
    /**
     * restarts counts presses of the update button and wrontAttempts counts wrong drops. Both go
     * into the analytics events and are zeroed by the next button and by a successful exercise.
     */
    private int restarts;
    private int wrontAttempts;
    /**
     * The lambda reads alphaShowAnim each time it runs, not when this field is set, so it picks up
     * the animation that onCreate loads later.
     */
    protected Action<View> childAddedAction = view -> view.startAnimation(alphaShowAnim);
    private static final int SECTION = 1;
    private static final int GAME = 6;
    /**
     * The visibility listener in onCreate applies these flags again whenever the system bars
     * change, which keeps the screen in sticky immersive full-screen mode.
     */
    private static final int UI_HIDE_FLAGS = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.forceLTRIfSupported(this);

        super.onCreate(savedInstanceState);
        // The view model must exist before subscribeViewModel, which reads its current level and
        // observes its games list.
        mFractionViewModel = ViewModelProviders.of(this).get(FractionViewModel.class);
        // May be null when the extra is absent; every read of it is guarded by isAssigmentOpen.
        mAssignmentData = (Assignmentsdata) getIntent().getSerializableExtra("assignmentdata");
        isAssigmentOpen = getIntent().getBooleanExtra("isAssignmentData", false);
        teacherTestGame = getIntent().getBooleanExtra("teacherTestGame", false);

        subscribeViewModel();

        // A failure while logging is caught, so analytics cannot stop the screen from opening.
        try {
            AnalyticsHelper.logGameOpened(this, CommonKeyValueStore.getUserId(), GAME, SECTION, levelCount + 1);

        }catch (Exception e){
            e.printStackTrace();
        }

        getWindow().getDecorView().setSystemUiVisibility(UI_HIDE_FLAGS);
        final   View decorView = getWindow().getDecorView();
        decorView
                .setOnSystemUiVisibilityChangeListener(visibility ->
                {
                    decorView.setSystemUiVisibility(UI_HIDE_FLAGS);
                });
        // Runs the delayed clearing of the wrong-drop highlight that validateMove posts.
        handler = new Handler(getMainLooper());
        // The layout must be set before any findViewById. mainLayout is looked up before
        // initiateActivity because its user-mode branch colours it. loadProgress needs the views
        // found in initiateActivity and the composerLayout made in initiateComposerLayout.
        setContentView();
        // statusBarHeight has to be known before the progress bar's height is set to it just
        // below.
        calculateStatusBarHeight();
        progressBar = findViewById(R.id.decomposeDeterminateBar);
        if (progressBar != null) {
            ViewGroup.LayoutParams vl = progressBar.getLayoutParams();
            vl.height = statusBarHeight;

            progressBar.setLayoutParams(vl);
        }
        animationView = findViewById(R.id.animation_view);

        mainLayout = findViewById(R.id.containerLayout);
        mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        initiateActivity();
        initiateComposerLayout();
        loadProgress();
        // This runs before the animations are loaded; with starCount at 3 it uses no animation.
        checkMoves();

        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
        scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scale_anim);
        scaleHideAnim = AnimationUtils.loadAnimation(this, R.anim.scale_hide_anim);
        scaleShowAnim = AnimationUtils.loadAnimation(this, R.anim.scale_show_anim);
        alphaShowAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_show);
        // userColor tints the floating factor and the target number while a drag is over the
        // decomposition area.
        int colorId = CommonKeyValueStore.useTealTextIsTrue() ? R.color.user_color_blue
                : R.color.user_color_purple;
        userColor = getResources().getColor(colorId);


        // Each field is the stored start time converted whole into hours, minutes or seconds, not
        // a clock reading. onSuccess and onFailed subtract the seconds count from the end seconds
        // count to get the elapsed time.
        mSession.setStartTime((int) System.currentTimeMillis());
        mSession.setShour((int) (TimeUnit.MILLISECONDS.toHours(mSession.getStartTime())));
        mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int)TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
    }

    /**
     * levelCount is read once from the view model's current value. The two LiveData sources are
     * observed for this activity's lifecycle, so onGameUpdated runs again each time the games list
     * changes.
     */
    private void subscribeViewModel() {
        levelCount = mFractionViewModel.getLevel().getValue();
        mFractionViewModel.getGames().observe(this,this::onGameUpdated);
        mFractionViewModel.assignmentProgressSent.observe(this,this::assignmentProgressUpdated);
    }

    /**
     * An empty list closes the screen after 600 ms. Otherwise, in assignment mode, the bar shows
     * the share of exercises this user has finished: 3 progress entries out of 10 exercises give
     * 30. In normal mode it shows successful trials over required trials for the current level: 4
     * of 8 give 50.
     */
    protected void onGameUpdated(List<Game> games) {
        if(games.size()==0) {
            new Handler().postDelayed(()-> onBackPressed(),600);
        } else {
            if (teacherTestGame)
                return;
            if(isAssigmentOpen) {
                float newProgressFloat=0;
                int totalAssignments = mAssignmentData.getNumber_of_exercises();

                try {
                    // A NullPointerException, thrown when there is no progress map or no entry for
                    // this user, is swallowed, and the bar is set to 0.
                    newProgressFloat = (((float)mAssignmentData.getProgressList().get(CommonKeyValueStore.getUsername()).size()/totalAssignments))*100;
                }catch (NullPointerException e){}

                progressBar.setProgress((int) newProgressFloat);
            }else{
                // The level is read from games index 5, section 0, at position levelCount.
                double totalTrialsFloat = mFractionViewModel.getGames().getValue().get(5).getSections().get(0).getLevelsList().get(levelCount).getTrials();
                double successfulTrialsFloat = mFractionViewModel.getGames().getValue().get(5).getSections().get(0).getLevelsList().get(levelCount).getSuccessfulTrials();


                double newProgressFloat = ((double)(successfulTrialsFloat/totalTrialsFloat))*100;

                progressBar.setProgress((int) newProgressFloat);
            }
        }
    }

    protected static int statusBarHeight;
    /**
     * Looks up the platform dimension by name. If it is not found, statusBarHeight keeps its old
     * value, which starts at 0.
     */
    private void calculateStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
    }

    /**
     * Created empty here. ViewUtil.prepareComposerLayout fills it on each draw, and draw adds it
     * as the last row of steps.
     */
    protected void initiateComposerLayout() {
        composerLayout = new LinearLayout(this);
    }

    /**
     * Overridable. Any layout used here must still contain the ids that onCreate and
     * initiateActivity look up.
     */
    protected void setContentView() {
        setContentView(R.layout.activity_decomposition);
    }

    /**
     * Loads the levels from the XML resource, picks a first number, draws an empty steps column
     * and refreshes the stars. If the starting number is already prime, the exercise is marked
     * solved at once.
     */
    protected void loadProgress() {
        levelsLoader = new LevelsLoader(this, R.xml.prime_decomposition_levels);

        generateNewNumber();
        if (composerText != null) {
            ViewUtil.setTextStyle(composerText);
        }
        draw();
        checkMoves();

        if (composerText != null && isSolved(composerText.getNumber().getNumber()))
            numberIsSolved();
    }

    /**
     * Saves the current composed number before a valid division so popMove can bring it back.
     * validDecompositionMove then builds a new ComposedNumber instead of changing this one.
     */
    protected void pushMove() {
        stack.push(composerText.getNumber());
    }

    /**
     * Takes the level at the view model's current index, randomizes it, and uses its first number
     * both for composerText and for the composerNumber label. If getLevel returns null, the method
     * calls itself again with the same index.
     */
    protected void generateNewNumber() {
        Level level = levelsLoader.getLevel(mFractionViewModel.getLevel().getValue());
        if (level == null)
            generateNewNumber();
        else {
            level.randomizeLevel();
            composerText = new ComposedText(this, level.getNumber(0));
            composerNumber.setText(StringUtil.valueOf(level.getNumber(0).getNumber()));
        }
    }

    /**
     * isTextCalculated makes draw copy TEXT_SIZE to composerNumber only on the first draw.
     * isInLayout records whether the last move event was over the decomposition area, and the
     * release handler reads it.
     */
    private boolean isTextCalculated = false;
    private boolean isInLayout = false;

    /**
     * Finds the views, applies the colour theme chosen by the user-mode flag, wires the back,
     * update and next buttons, and fills the factor grid with primes.
     */
    protected void initiateActivity() {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getSize(point);
        }
        // For example, a screen 1520 px tall gives a size of 40.
        TEXT_SIZE = DEF_TEXT_SIZE = point.y / 38;

        factorsRecyclerView = findViewById(R.id.factorsRecycler);
        draggedFactor = findViewById(R.id.dragged_factor_text);
        stepsContainer = findViewById(R.id.stepsContainer);
        numberToDecompose = findViewById(R.id.number_to_decompose);
        decomposeLayout = findViewById(R.id.decompose_layout);
        composerNumber = findViewById(R.id.composerNumber);
        if (composerNumber != null) {
            composerNumber.setTextSize(TEXT_SIZE);
        }
        getWindow().setStatusBarColor(getResources().getColor(
                CommonKeyValueStore.getUserMode() ? R.color.colorPrimary1 : R.color.colorPrimaryLight
        ));
        RelativeLayout titlebar = findViewById(R.id.title_bar);
        // In user mode the main layout and the title bar get the darker colours. Exceptions from
        // the title bar calls are ignored, so theming cannot stop setup.
        if (CommonKeyValueStore.getUserMode()) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark1));
            try {
                titlebar.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary1)));
                titlebar.setBackgroundColor(getResources().getColor(R.color.colorPrimary1));
            } catch (Exception e) {
            }
        } else {
            // Outside user mode, a listener shows or hides decomposeLayout. onAnimationEnd
            // compares the finished animation with scaleHideAnim and scaleShowAnim to tell hiding
            // from showing.
            if (decomposeLayout != null) {
                decomposeLayout.setLayoutAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        decomposeLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (scaleHideAnim.equals(animation))
                            decomposeLayout.setVisibility(View.INVISIBLE);
                        else if (scaleShowAnim.equals(animation))
                            decomposeLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
        ImageButton backButton = findViewById(R.id.back_button);

        // Any exception while setting up the back button is ignored.
        try{
            backButton.setBackground(null);
            backButton.setOnClickListener(v -> onBackPressed());
        } catch (Exception e){

        }

        forwardArrow = ContextCompat.getDrawable(this, R.drawable.forward_arrow);
        updateImage = ContextCompat.getDrawable(this, R.drawable.ic_resolve);
        updateButton = findViewById(R.id.update_button);

        updateButton.setBackground(null);
        updateButton.setImageDrawable(updateImage);
        updateButton.setColorFilter(getResources().getColor(R.color.answer_background));

        nextButton = findViewById(R.id.next_button);
        nextButton.setBackground(null);
        nextButton.setImageDrawable(forwardArrow);

        // Counts a restart and replaces the current number with a new one whether or not it was
        // solved. resolve is an empty hook here.
        updateButton.setOnClickListener(v -> {
            restarts++;
            resolve();
            reset();
            draw();
        });

        // In teacher test mode the button just leaves the screen. In assignment mode it refreshes
        // progress and always moves on to a new number. In normal mode it records the end time,
        // and it only moves on when the number is solved without losing all stars; otherwise it
        // shows a toast.
        nextButton.setOnClickListener(v -> {
            if(teacherTestGame) {
                onBackPressed();
                return;
            }

            if(isAssigmentOpen){
                onGameUpdated(mFractionViewModel.getGames().getValue());
                wrontAttempts = 0;
                restarts = 0;
                resolve();
                reset();
                draw();
            }else{
                mSession.setEndTime((int) System.currentTimeMillis());
                mSession.setEhour((int) (TimeUnit.MILLISECONDS.toHours(mSession.getEndTime())));
                mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                mSession.setEseconds((int)TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
                wrontAttempts = 0;
                restarts = 0;
                if (isSolved && !isWrong) {
                    // The level advances only once its successful trial count has reached its
                    // required trial count: 5 required with 5 successful moves on, but 5 required
                    // with 4 successful does not.
                    if (mFractionViewModel.getGames().getValue().get(5).getSections().get(0).getLevelsList().get(levelCount).getTrials() <= mFractionViewModel.getGames().getValue().get(5).getSections().get(0).getLevelsList().get(levelCount).getSuccessfulTrials()) {
                        levelCount++;
                        // Past the last level, play wraps to the first level.
                        if (levelCount >= mFractionViewModel.getGames().getValue().get(5).getSections().get(0).getTotalLevels()) {
                            levelCount = 0;
                        }
                        // The level id sent to analytics uses the new levelCount, after the
                        // increment and any wrap.
                        AnalyticsHelper.kEventLevelUp(this, CommonKeyValueStore.getUserId(), CommonUtils.encodeLevelId(GAME, 1, levelCount + 1), CommonUtils.getLocalTime());
                        mFractionViewModel.setLevel(levelCount);
                        onGameUpdated(mFractionViewModel.getGames().getValue());
                    }
                    resolve();
                    reset();
                    draw();
                } else {
                    Toast.makeText(this, "Complete the level first", Toast.LENGTH_LONG).show();
                }
            }



        });

        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        starFilled = ContextCompat.getDrawable(this, R.drawable.ic_star_filled);
        starEmpty = ContextCompat.getDrawable(this, R.drawable.ic_star_empty);
        // The list must be filled before the layout manager is made, because getSpanCount reads
        // its size.
        MathUtil.fillWithPrimes(factorsList, 7);
        factorsRecyclerView.setLayoutManager(new GridLayoutManager(this, getSpanCount()));
        factorsRecyclerView.setAdapter(new FactorsAdapter(this, factorsList));
    }

    /**
     * Empty hook, called before reset by both the update button and the next button.
     */
    protected void resolve() {

    }

    /**
     * With 3 stars, both stars are filled and green. At 2 the first star is emptied, and at 1 the
     * second, each with a shake and a logged failure. At 0 both turn red, the update button is
     * highlighted and isWrong is set, so numberIsSolved will not count a success. Each case
     * changes only one star, so the display depends on starCount passing through 2 and 1 in order.
     */
    protected void checkMoves() {
        switch (starCount) {
            case 3:
                star1.setColorFilter(getResources().getColor(R.color.green));
                star2.setColorFilter(getResources().getColor(R.color.green));
                star1.setImageDrawable(starFilled);
                star2.setImageDrawable(starFilled);
                break;
            case 2:
                star1.setImageDrawable(starEmpty);
                star1.setColorFilter(getResources().getColor(R.color.wrong_red_color));
                star1.startAnimation(shakeAnim);
                onFailed();
                break;
            case 1:
                star2.setImageDrawable(starEmpty);
                star2.setColorFilter(getResources().getColor(R.color.wrong_red_color));
                star2.startAnimation(shakeAnim);
                onFailed();
                break;
            case 0:
                star1.setColorFilter(getResources().getColor(R.color.wrong_red_color));
                star2.setColorFilter(getResources().getColor(R.color.wrong_red_color));
                star2.startAnimation(shakeAnim);
                star1.startAnimation(shakeAnim);
                updateButton.setColorFilter(getResources().getColor(R.color.green));
                updateButton.startAnimation(scaleAnim);
                isWrong = true;
                onFailed();
                break;
        }
    }

    /**
     * Limits the chain of redraws that calculateTextSize starts to draws made while the count is
     * below 10. It is zeroed only by onTouchEvent after a drop.
     */
    private int drawCount = 0;

    /**
     * ArrayDeque iterates from newest to oldest, so index 0 of the copy is the newest state. With
     * three saved states [n2, n1, n0], the rows are an equals sign, n1, n2, then composerLayout;
     * the oldest entry n0 is never added. An empty stack adds no rows.
     */
    protected void draw() {
        drawCount++;
        stepsContainer.removeAllViews();
        List<ComposedNumber> composedNumberList = new ArrayList<>(stack);
        for (int i = 0; i < composedNumberList.size(); i++) {
            if (i == 0)
                ViewUtil.addEqualsTextView(this, stepsContainer);

            if (i == composedNumberList.size() - 1)
                stepsContainer.addView(composerLayout);
            else
                ViewUtil.addComposedNumberLayout(this, composedNumberList.get(composedNumberList.size() - 2 - i), stepsContainer, childAddedAction);
        }
        // Fills composerLayout from the current composed text and passes whether its remaining
        // number is prime.
        ViewUtil.prepareComposerLayout(this, composerText, numberToDecompose, composerLayout,
                isSolved(composerText.getNumber().getNumber()));
        // May change TEXT_SIZE and call draw again.
        calculateTextSize(stepsContainer);

        if (!isTextCalculated) {
            composerNumber.setTextSize(TEXT_SIZE);
            isTextCalculated = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (isSolved)
            return false;
        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            // Raw screen coordinates pick the factor under the finger. The previous factor is
            // deactivated first, because a wrong drop leaves it activated.
            case MotionEvent.ACTION_DOWN:
                if (currentFactor != null) {
                    currentFactor.setActivated(false);
                }
                currentFactor = ViewUtil.getFactorTextWithinBounds(factorsRecyclerView, x, y);

                break;
            case MotionEvent.ACTION_MOVE:
                // Each move removes the previous floating FactorText, if it is the last child of
                // mainLayout, and adds a new one at the new position, so only one copy shows at a
                // time.
                float nx = motionEvent.getX(), ny = motionEvent.getY();

                if (currentFactor != null) {
                    if (mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof FactorText)
                        mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    addMovingFactor(nx, ny);
                }
                // The hit test uses a point half of 150 dp above the finger. setMovingTextStyle
                // draws the floating text 150 dp above the finger.
                if (ViewUtil.isInsideLayout(nx, ny - ViewUtil.dpToPx(150) / 2.0f, decomposeLayout) && currentFactor != null) {
                    isInLayout = true;
                    if (movingFactor != null) {
                        movingFactor.setTextWithDivisionSign();
                        movingFactor.setTextColor(userColor);
                    }
                    numberToDecompose.setTextColor(userColor);
                } else {
                    isInLayout = false;
                    if (movingFactor != null) {
                        movingFactor.resetText();
                        movingFactor.setTextColor(getResources().getColor(R.color.text_color));
                    }
                    numberToDecompose.setTextColor(getResources().getColor(R.color.decomposeNumberColor));
                    draggedFactor.setVisibility(View.INVISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release the floating copy is removed. A drop is checked only if that copy
                // existed and the last move was over the area, and drawCount is zeroed so text
                // resizing can run again.
                if (mainLayout.getChildCount() > 0 && mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof FactorText) {
                    mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    if (isInLayout) {
                        validateMove(composerText);
                        drawCount = 0;
                        draw();
                        isInLayout = false;
                    }
                }
                // This check runs on every release, including releases that made no drop.
                if (isSolved(composerText.getNumber().getNumber()))
                    numberIsSolved();
                break;
        }
        return true;
    }

    /**
     * Tests divisibility against the remaining number: with 12 left, factor 3 gives 12 % 3 = 0 and
     * is valid, while factor 5 leaves 2 and is wrong.
     */
    protected void validateMove(ComposedText composedText) {
        int value = currentFactor.getFactor();
        ComposedNumber number = composedText.getNumber();

        if (number.getNumber() % value == 0) {
            if (numberToDecompose != null) {
                numberToDecompose.setTextColor(getResources().getColor(R.color.decomposeNumberColor));
            }
            // reset hides composerNumber, and the first valid drop shows it again.
            if (composerNumber != null && composerNumber.getVisibility() == View.INVISIBLE) {
                composerNumber.setVisibility(View.VISIBLE);
            }
            validDecompositionMove(value, number, composedText);
        } else {
            if (numberToDecompose != null) {
                numberToDecompose.setTextColor(getResources().getColor(R.color.wrong_red_color));
                // On a wrong drop the rejected factor is shown and the number turns red. After 500
                // ms both are restored, unless something already hid the factor.
                draggedFactor.setVisibility(View.VISIBLE);
                draggedFactor.setText(movingFactor.getText());
            }
            handler.postDelayed(() -> {
                if (draggedFactor != null && draggedFactor.getVisibility() == View.VISIBLE) {
                    numberToDecompose.setTextColor(getResources().getColor(R.color.decomposeNumberColor));
                    draggedFactor.setVisibility(View.INVISIBLE);
                }
            }, 500);

            // One star is lost per wrong drop. The factor stays activated to mark the rejected
            // choice until the next press or reset.
            starCount--;
            checkMoves();
            currentFactor.setActivated(true);
        }
    }

    /**
     * Example: 12 with factor 2 records 2 and leaves 6, which is not prime. Then 6 with factor 3
     * records 3 and leaves 2, which is prime, so 2 is also recorded and the number becomes 1. A
     * factor of 1 divides any number but is never recorded.
     */
    protected void validDecompositionMove(int value, ComposedNumber number, ComposedText composedText) {
        pushMove();
        ComposedNumber newNumber = new ComposedNumber(number);
        if (value != 1) {
            newNumber.addFactor(value);
        }
        newNumber.setNumber(newNumber.getNumber() / value);
        // a prime remainder becomes the last factor
        if (MathUtil.isPrime(newNumber.getNumber()))
        {
            newNumber.addFactor((int) newNumber.getNumber());
            newNumber.setNumber(1);
        }

        composedText.setNumber(newNumber);
    }

    /**
     * With isWrong set this does nothing, and the player has to use the highlighted update button.
     * Otherwise it hides the area, blocks touches through isSolved, turns next green and records
     * the success.
     */
    protected void numberIsSolved() {
        if (!isWrong) {
            if (decomposeLayout != null) {
                decomposeLayout.startAnimation(scaleHideAnim);
            }

            isSolved = true;
            nextButton.setColorFilter(getResources().getColor(R.color.green));
            onSuccess();
        }
    }

    /**
     * The observer of assignmentProgressSent does nothing.
     */
    private void assignmentProgressUpdated(Boolean assignmentDone) {
    }

    /**
     * If onSuccess marked an assignment exercise done but it was not yet sent, it is sent here and
     * the flag is cleared, so leaving the screen keeps it.
     */
    @Override
    public void onPause() {
        super.onPause();
           if(isAssigmentOpen){
               if(CommonKeyValueStore.getBoolean("assignmentDone")){
                   mFractionViewModel.storeUserExerciseData(mAssignmentData);
                   CommonKeyValueStore.putBoolean("assignmentDone",false);
               }
           }
    }

    /**
     * The success animation plays in every mode, including teacher test mode, which then returns
     * before any progress is recorded.
     */
    protected void onSuccess() {
        CommonUtils.animations(animationView, this, true);

        if (teacherTestGame)
            return;
        // Finds the stored assignment with the same id and appends the current time to this user's
        // progress list, creating the map or list if needed. It then writes the list back and sets
        // assignmentDone. When the entry count equals the number of exercises, for example the
        // fifth success of five, it sends the data, clears the flag and finishes.
        if(isAssigmentOpen){
            ArrayList<Assignmentsdata> mAssignmentDataList = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            int dataToUpdate = -1;
            for(int idx=0;idx<mAssignmentDataList.size();idx++){
                if(mAssignmentDataList.get(idx).getAssignmentId().equals(mAssignmentData.getAssignmentId())){
                    dataToUpdate=idx;
                    break;
                }
            }

            Map<String,List<String>> finalMap = mAssignmentData.getProgressList();
            if(finalMap==null){
                finalMap = new HashMap<>();
                List<String> progressTimesList = new ArrayList<>();
                progressTimesList.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                finalMap.put(CommonKeyValueStore.getUsername(),progressTimesList);
            }else{
                if(finalMap.get(CommonKeyValueStore.getUsername())==null){
                    List<String> progressTimesList = new ArrayList<>();
                    progressTimesList.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    finalMap.put(CommonKeyValueStore.getUsername(),progressTimesList);
                }else{
                    List<String> progressList = finalMap.get(CommonKeyValueStore.getUsername());
                    progressList.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }
            }
            mAssignmentData.setProgressList(finalMap);
            mAssignmentDataList.set(dataToUpdate,mAssignmentData);

            CommonKeyValueStore.putBoolean("assignmentDone",true);
            CommonKeyValueStore.putListObject(Constants.assignments, mAssignmentDataList);

            wrontAttempts = 0;
            restarts = 0;



            if(mAssignmentData.getProgressList().get(CommonKeyValueStore.getUsername()).size() == mAssignmentData.getNumber_of_exercises()) {
                mFractionViewModel.storeUserExerciseData(mAssignmentData);
                CommonKeyValueStore.putBoolean("assignmentDone", false);
                finish();
            }

        } else{
            Log.i(TAG, "onSuccess");
            // The review prompt shows when the level's successful trial count is a multiple of 40,
            // including 0, and no review has been recorded yet.
            if (mFractionViewModel.getLevelSuccessfulTrials() % 40 == 0 && !CommonKeyValueStore.getReview()) {
                Review mReview = new Review(this, this);
                mReview.getReviewInfo();
            }
            mSession.setEndTime((int) System.currentTimeMillis());
            mSession.setEhour((int) (TimeUnit.MILLISECONDS.toHours(mSession.getEndTime())));
            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
            mSession.setEseconds((int)TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
            // The duration string is split from the elapsed seconds: times 90 s apart give "0:1:30".
            AnalyticsHelper.logExerciseCompleted(this, CommonUtils.encodeLevelId(GAME, 1, levelCount + 1), CommonKeyValueStore.getUserId(),
                    mFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), composerNumber.getText().toString(),
                    numberToDecompose.getText().toString(), null, null, null, null, null, null, wrontAttempts, restarts);

            // Progress is stored with the 1-based level number. The session start is then set
            // again, so the next exercise's time counts from here.
            mFractionViewModel.storeUserProgress(GAME, SECTION, (levelCount + 1));
            mSession.initstartTimeSession(0, 0, 0, 0);
            mSession.setStartTime((int) System.currentTimeMillis());
            mSession.setShour((int) (TimeUnit.MILLISECONDS.toHours(mSession.getStartTime())));
            mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds((int)TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
            wrontAttempts = 0;
            restarts = 0;
        }

    }

    /**
     * Logs the failure with the time elapsed since the session start, which only onCreate and
     * onSuccess set. Repeated failures on one number therefore all measure from the same start.
     * wrontAttempts goes up before logging, so the first failure logs 1.
     */
    protected void onFailed() {
        Log.i(TAG, "onFailed");
        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) (TimeUnit.MILLISECONDS.toHours(mSession.getEndTime())));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int)TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        wrontAttempts++;
        AnalyticsHelper.logExerciseFailed(this, CommonUtils.encodeLevelId(GAME, 1, levelCount + 1), CommonKeyValueStore.getUserId(),
                mFractionViewModel.getLevelSuccessfulTrials(), CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60), composerNumber.getText().toString(),
                numberToDecompose.getText().toString(), null, null, null, null, null, null, wrontAttempts);

    }

    /**
     * A remaining number counts as finished once MathUtil.isPrime accepts it.
     */
    protected boolean isSolved(long number) {
        return MathUtil.isPrime(number);
    }

    /**
     * Called on every move event, so it makes a new view each time.
     */
    protected void addMovingFactor(float x, float y) {

        movingFactor = new FactorText(this, currentFactor.getFactor());
        setMovingTextStyle(x, y, movingFactor);

    }

    public FactorText getMovingFactor() {
        return movingFactor;
    }

    /**
     * Measured with no size limit, then placed 150 dp above the point and its full width to the
     * left of it. It is added as the last child of mainLayout, and onTouchEvent relies on that
     * position to find and remove it.
     */
    protected void setMovingTextStyle(float x, float y, TextView textView) {

        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(50f);
        textView.setY(y - ViewUtil.dpToPx(150));
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.setX(x - textView.getMeasuredWidth());
        mainLayout.addView(textView, mainLayout.getChildCount());

    }

    /**
     * One column per prime, capped at 5: 4 primes give 4 columns and 7 give 5.
     */
    public int getSpanCount() {
        return Math.min(factorsList.size(), 5);
    }

    /**
     * Refreshes progress, clears the steps, restores three stars and clears the flags, picks a new
     * number, and hides the composer number until the first valid drop. It also restores the
     * button colours and shows the decomposition area again.
     */
    protected void reset() {
        onGameUpdated(mFractionViewModel.getGames().getValue());
        stack.clear();
        starCount = 3;
        isSolved = false;
        isMoved = false;
        if (composerNumber != null) {
            composerNumber.setVisibility(View.INVISIBLE);
        }
        isWrong = false;
        if (currentFactor != null) {
            currentFactor.setActivated(false);
        }
        generateNewNumber();
        nextButton.setColorFilter(getResources().getColor(R.color.answer_background));
        updateButton.setColorFilter(getResources().getColor(R.color.answer_background));
        if (draggedFactor != null) {
            draggedFactor.setVisibility(View.INVISIBLE);
            numberToDecompose.setTextColor(getResources().getColor(R.color.decomposeNumberColor));
        }
        checkMoves();

        if (decomposeLayout != null) {
            decomposeLayout.startAnimation(scaleShowAnim);
        }
    }

    protected void undoMove() {
        popMove();
    }

    /**
     * Brings back the newest saved state. ArrayDeque.pop throws NoSuchElementException when the
     * stack is empty.
     */
    protected void popMove() {
        composerText.setNumber(stack.pop());
    }

    /**
     * Measures the steps with no size limit. If they reach 92% of the screen width, or together
     * with the composer number reach 40% of the screen height, the size drops by 5; on a 1080 px
     * wide screen that is at 994 px. If they are at most 58% wide (626 px there) and below the
     * default size, it grows by 1.
     */
    protected void calculateTextSize(ViewGroup viewGroup) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;
        boolean change = false;

        viewGroup.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int layoutMeasuredWidth = viewGroup.getMeasuredWidth();
        int layoutMeasuredHeight = viewGroup.getMeasuredHeight();
        composerNumber.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        if (layoutMeasuredWidth >= 0.92 * deviceWidth || (layoutMeasuredHeight + composerNumber.getMeasuredHeight()) >= 0.4f * deviceHeight) {
            TEXT_SIZE -= 5;
            change = true;
        } else if (layoutMeasuredWidth <= 0.58 * deviceWidth && TEXT_SIZE < DEF_TEXT_SIZE) {
            TEXT_SIZE += 1;
            change = true;
        }

        // Any change calls draw again while drawCount is below 10; draw measures again and may
        // step the size once more.
        if (change) {
            if (drawCount < 10) {
                draw();
            }
        }
    }
}
