/*
 * Runs a number-line addition and subtraction exercise in a landscape, full-screen activity.
 * onCreate reads the line settings and flags from the intent, derives dp sizes and calls
 * gameSetup. gameSetup draws two operands from positive or negative, shows the equation and builds
 * one tappable tick layout per grade inside layout_2. Taps go to gameView: the first picks a start
 * tick, and the second closes a jump whose value is checked against the expected result somme1,
 * after which makeArrow draws the arc. onTouchEvent previews arcs while dragging, continu and
 * reload rebuild the board through prepare or gameSetup, and onSuccess and onFailed log and store
 * progress.
 */
package com.game.education.gameeducational;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;
import com.dratania.common.common.Models.Game;
import com.dratania.common.common.Session;
import com.dratania.common.dratania.Models.Assignmentsdata;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * The click handlers, layout listeners and touch handling all share game state through instance
 * fields. Each rebuild path must therefore reset the same fields before calling gameSetup; compare
 * the resets in the continu and reload listeners.
 */
public class AddSub extends AppCompatActivity{

    /**
     * Level settings taken from the intent in onCreate and replaced through AppConfig.lineGame on
     * continue. Its range, grade, fraction and mode getters drive both the tick layout and operand
     * generation.
     */
    NumberLine lineParam;
    ImageView continu,reload,back,star1,star2,hand_point_answer;
    LinearLayout layoutpaint,layout2,layout_2,begin,end,selected,selected2,currentClicked,lastClicked,handPointLayout;
    TextView numberEq,symbol,numberEq2,egale,somme;
    /**
     * k is the current major value while gameSetup loops, and major reads it directly instead of
     * taking it as a parameter. somme1 holds the expected answer built from the operands, somme2
     * holds the sum of the selected jumps, and N1 keeps the first operand so gameView can require
     * the first tap to land on it.
     */
    float k,firstval,secondval,somme1,somme2=0,N1;
    Canvas canvas;
    /**
     * Hit intervals built after layout when the arrow mode is 0; each entry holds a number and an
     * absolute x span, and findNumber reads them.
     */
    ArrayList<positionInfo> pos;
    /**
     * Tick buttons indexed by cmp in creation order. Once gameSetup finishes, btnTag[0] is the
     * leftmost tick and btnTag[cmp] the rightmost. The fixed array size caps how many ticks one
     * board can hold.
     */
    ImageButton [] btnTag = new ImageButton[100000];
    int maincolor,backgroundColor;
    private static final int GAME=3;
    /**
     * c indexes colors, raduis and positions for the next arc and grows by one per completed arc.
     * cmp is the index of the last tick created; it must start at -1 because each tick increments
     * it before use.
     */
    int c,m,cmp=-1;
    float laytras,txtpadi;
    Bitmap  result,result1;
    float [] positions;
    float [] raduis ;
    float heightpaint;
    float startx;
    float curveRaduis1,curveRaduis2;
    float arrow;
    float difference,position1,position2,triangle;
    /**
     * Values of the tick tapped now and of the one tapped before it; a jump's length is
     * currentnumber minus lastnumber.
     */
    float currentnumber=0,lastnumber=0;
    ArrayList<Integer> numbers=new ArrayList<>();
    int x,score=3;
    private int decimalNum;
    float  margin,valueA,linespacing;
    /**
     * Tick layouts in left-to-right order, one per major or minor grade. gameView indexes this
     * list with a 1-based step count, so it must be replaced with an empty list before every
     * rebuild.
     */
    ArrayList<LinearLayout> layouts=new ArrayList<>();
    LottieAnimationView animationView;
    private int decimalPlaces;
    private HorizontalProgressBar horizontal_progress_view;
    private Assignmentsdata mAssignmentData;
    private LineViewModel mLineViewModel;
    private int mSection;
    private int mLevel;
    private Session mSession = new Session();
    private Boolean isAssigmentOpen = false;
    private String TAG = "Line-TAG";
    private Boolean teacherTestGame = false;
    int maxlevel, widthly, currentlevel, dottedMode, redColor, redColor1, redColor2, redColor3, greenColor, greenColor1, greenColor2;
    /**
     * Taps in the current jump pair: 1 after the start tick, and 2 when a jump is complete and
     * ready to be judged.
     */
    int nextDrawable, clicks = 0;
    /**
     * 1-based positions in layouts of the current and previous tapped ticks, counted in minor
     * steps from minRange.
     */
    int currentnbclicked = 0, lastnbclicked = 0;
    MainApplication mainApplication;
    AnimatorSet animatorSet = new AnimatorSet(),nextAnimatorSet = new AnimatorSet();

    /**
     * Counters sent with analytics events and reset after each success or continue. restarts
     * counts reload taps, and wrontAttempts counts failed checks.
     */
    private int restarts;
    private int wrontAttempts;
    /**
     * The two arc colours, indexed by c; the selectioncolor intent flag swaps their order.
     */
    int[] colors;

    /**
     * Hides the navigation and status bars in immersive mode. The LAYOUT flags lay content out as
     * if the bars were already gone, so revealing them does not resize the board.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Builds the screen once. It reads the intent extras, resolves section and level, sizes
     * everything in dp and builds the first question, then wires the continu, reload and back
     * buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ViewModel is fetched before super.onCreate because subscribeViewModel later reads
        // the section and games from it.
        mLineViewModel = ViewModelProviders.of(this).get(LineViewModel.class);
        super.onCreate(savedInstanceState);
        mAssignmentData = ((Assignmentsdata) getIntent().getSerializableExtra("assignmentdata"));
        isAssigmentOpen = getIntent().getBooleanExtra("isAssignmentData", false);
        teacherTestGame = getIntent().getBooleanExtra("teacherTestGame", false);
        hideSystemUI();
        setContentView(R.layout.activity_game_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Sets mSection and mLevel; the log line below and every games-list lookup rely on them.
        subscribeViewModel();
        Log.i(TAG, "Username :"+ mLineViewModel.getUsername() +"|SuccessfulTrails :"+
                mLineViewModel.getLevelSuccessfulTrials()+" |Game :"+GAME+" |Section :"+mSection+" |Level :"+ mLevel);
        mainApplication = (MainApplication) getApplication();
        // Analytics failures are swallowed so they cannot stop the activity from starting.
        try{
            AnalyticsHelper.logGameOpened(this, CommonKeyValueStore.getUserId(),
                    GAME, mSection, mLevel);
        }catch (Exception e){

        }

        // The int cast keeps only the low 32 bits of the epoch millis, so start and end values are
        // only meaningful against each other.
        mSession.setStartTime((int) System.currentTimeMillis());
        // Start hour, minute and second are each a total since the truncated start time, not clock
        // fields. The duration strings built later use only the seconds pair.
        mSession.setShour((int)TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
        mSession.setSminiute((int)TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
        mSession.setSseconds((int)TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));

        Intent i = getIntent();
        lineParam = (NumberLine) i.getSerializableExtra("class");

        // Each dimension below is read in pixels and divided by density to get dp, and
        // convertDpToPx turns it back into pixels where views are sized. For example, a 12 px
        // dimension at density 2 becomes 6 dp.
        triangle = getResources().getDimension(R.dimen._6sdp)/getResources().getDisplayMetrics().density;

        layout_2 = findViewById(R.id.echelle);
        layoutpaint = findViewById(R.id.arrows);
        numberEq = findViewById(R.id.numberEq);
        animationView = findViewById(R.id.animation_view);
        numberEq2 = findViewById(R.id.numberEq2);
        symbol = findViewById(R.id.symbol);
        somme = findViewById(R.id.somme);
        egale = findViewById(R.id.egale);
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        horizontal_progress_view = findViewById(R.id.horizontal_ProgressBar);
        continu = findViewById(R.id.continuee);
        reload = findViewById(R.id.reload);
        hand_point_answer = findViewById(R.id.hand_point_answer);
        handPointLayout = findViewById(R.id.handPointLayout);
        try {
            // Shows reload only when the app config allows it; if appConfig is null, the
            // NullPointerException is caught and the button keeps its layout visibility.
            reload.setVisibility(mainApplication.appConfig.isShowReload()?View.VISIBLE:View.GONE);
        } catch (NullPointerException e) {
        }
        back = findViewById(R.id.back);
        horizontal_progress_view.setHeightForLandscape(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
        currentlevel=0;
        // maxlevel is the section's level count, looked up with GAME and mSection as 1-based
        // indexes. If the lookup throws, the activity closes.
        try {
            maxlevel = mLineViewModel.getGames().getValue().get(GAME-1).getSections().get(mSection-1).getTotalLevels();
        }catch (Exception e){
            finish();
        }
        boolean selectioncolor = i.getBooleanExtra("selectioncolor",false);

        redColor = Color.parseColor("#E13434");
        redColor1 = Color.parseColor("#BE6638");
        redColor2 = Color.parseColor("#F76539");
        redColor3 = Color.parseColor("#ED8849");
        greenColor = Color.parseColor("#5AC656");
        greenColor1 = Color.parseColor("#1C7C19");
        greenColor2 = Color.parseColor("#5EF459");

        // selectioncolor decides which colour is primary and which dotted background marks a
        // selected tick.
        if(selectioncolor) {
            maincolor = Color.parseColor("#B41CED");
            colors = new int[]{Color.parseColor("#B41CED"), Color.parseColor("#1FD5DB")};
            dottedMode = R.drawable.dotted1;

        } else {
            colors = new int[]{Color.parseColor("#1FD5DB"), Color.parseColor("#B41CED")};
            maincolor = Color.parseColor("#1FD5DB");
            dottedMode = R.drawable.dotted;
        }

        boolean mode = i.getBooleanExtra("mode",false);
        setColorsMode(mode);

        // decimalPlaces is the number of digits after the point in the minor step's text. A step
        // of 0.25 gives "0.25", with length 4 and the point at index 1, so 2; a step of 1.0 gives
        // 1. Every round call in the class passes it.
        String doubleAsString = "" + lineParam.getMinor();
        int indexOfDecimal = doubleAsString.indexOf(".");
        decimalPlaces = (doubleAsString.length()-indexOfDecimal)-1;
        float eight = getResources().getDimension(R.dimen._20sdp)/getResources().getDisplayMetrics().density;


        // layout_2 holds the ticks and is sized to the level's widthla in pixels.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) lineParam.getWidthla(), ViewGroup.LayoutParams.MATCH_PARENT);
        layout_2.setLayoutParams(layoutParams);

        curveRaduis1 = getResources().getDimension(R.dimen._60sdp)/getResources().getDisplayMetrics().density;
        curveRaduis2 = getResources().getDimension(R.dimen._20sdp)/getResources().getDisplayMetrics().density;
        position1 = getResources().getDimension(R.dimen._25sdp)/getResources().getDisplayMetrics().density;
        position2 = getResources().getDimension(R.dimen._60sdp)/getResources().getDisplayMetrics().density;
        raduis = new float[]{curveRaduis1 ,curveRaduis2};
        positions = new float[]{position1,position2};
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // widthly is the longer screen side, so the bitmaps cover the landscape width even if the
        // metrics arrive in portrait. It stays 0 when both sides are equal.
        widthly=0;
        if (height > width) {
            widthly=height;

        }
        if(width > height) {
            widthly=width;
        }
        // Left offset that centres a line of widthla pixels; gameView later replaces it with the
        // first tick's absolute x.
        startx = (widthly-lineParam.getWidthla())/2;

        heightpaint = getResources().getDimension(R.dimen._100sdp)/getResources().getDisplayMetrics().density;
        arrow = getResources().getDimension(R.dimen._20sdp)/getResources().getDisplayMetrics().density;
        float mdpWidth = getResources().getDimension(R.dimen._25sdp)/getResources().getDisplayMetrics().density;
        float  mdptext = getResources().getDimension(R.dimen._14sdp)/getResources().getDisplayMetrics().density;
        linespacing = getResources().getDimension(R.dimen._minus8sdp)/getResources().getDisplayMetrics().density;
        float trasltext = getResources().getDimension(R.dimen._minus10sdp)/getResources().getDisplayMetrics().density;

        float minordptranslation = getResources().getDimension(R.dimen._8sdp)/getResources().getDisplayMetrics().density;
        float dptranslation = getResources().getDimension(R.dimen._8sdp)/getResources().getDisplayMetrics().density;

        float minortxttranslation = getResources().getDimension(R.dimen._minus12sdp)/getResources().getDisplayMetrics().density;

        laytras = getResources().getDimension(R.dimen._18sdp)/getResources().getDisplayMetrics().density;
        float laypadi = getResources().getDimension(R.dimen._2sdp)/getResources().getDisplayMetrics().density;
        txtpadi = getResources().getDimension(R.dimen._8sdp)/getResources().getDisplayMetrics().density;
        triangle = getResources().getDimension(R.dimen._6sdp)/getResources().getDisplayMetrics().density;


        // First estimate of the gap between ticks: each of the ngrades ticks takes its button
        // width plus padding on both sides, and one arrow width is added. With widthla 1000 px,
        // ngrades 10 and a total of 800 px, margin is 20 px, split as 10 px on each side of every
        // tick. gameSetup's layout listener later recomputes it from the measured widths.
        int ngrades =  lineParam.getngrades();
        float mgdpWidth = ngrades*mdpWidth+(2*(ngrades*laypadi))+arrow;
        margin = (lineParam.getWidthla()-(convertDpToPx(mgdpWidth,this)))/ngrades;

        float selectMajorDPheight = getResources().getDimension(R.dimen._70sdp)/getResources().getDisplayMetrics().density;
        float mdptxt = getResources().getDimension(R.dimen._43sdp)/getResources().getDisplayMetrics().density;
        // lparams sizes each tick column, txparams each label and bparams each button. The same
        // lparams object is given to every tick, so a later margin change reaches all of them.
        ViewGroup.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) convertDpToPx(selectMajorDPheight,this));
        ((LinearLayout.LayoutParams) lparams).setMargins((int)margin/2,0,(int)margin/2,0);
        ViewGroup.LayoutParams txparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) convertDpToPx(mdptxt,this));
        ViewGroup.LayoutParams bparams = new LinearLayout.LayoutParams( (int) convertDpToPx(mdpWidth,this),ViewGroup.LayoutParams.WRAP_CONTENT);




        // Builds the first board. pos is created after this call and filled by the listener below
        // once layout has measured the ticks.
        gameSetup(mdptext, minordptranslation, minortxttranslation, dptranslation, trasltext, laypadi, triangle, (LinearLayout.LayoutParams) lparams, (LinearLayout.LayoutParams) txparams, (LinearLayout.LayoutParams) bparams);
        pos = new ArrayList<>();
        if (lineParam.getModeArrow()==0) {
            final View vto = layout_2;
            // Runs once after the first layout pass, then removes itself. dif is the pixel width
            // of one stepSize: with the first two ticks 120 px apart, minor 1 and stepSize 0.5,
            // hud is 2 and dif is 60. Tick 3 then spans its centre ±30 px, and 3.5 spans the next
            // 60 px. Labels must parse as plain floats here.
            vto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    vto.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if(layouts.size()<2)
                        return;
                    float secondGr = layouts.get(1).getX();
                    float firstGr = layouts.get(0).getX();
                    float hud= (float)(lineParam.getMinor()/lineParam.getStepSize());
                    float dif = (secondGr - firstGr) / hud;
                    for (int j = 0; j < layouts.size(); j++) {
                        float num = Float.parseFloat(((TextView) layouts.get(j).getChildAt(1)).getText().toString());
                        float bg = (layouts.get(j).getX() + (layouts.get(j).getWidth() / 2)+layout_2.getX())-dif/2;
                        float ed = (layouts.get(j).getX() + (layouts.get(j).getWidth() / 2)+layout_2.getX())+dif/2;
                        positionInfo positionInfo=new positionInfo(num,bg,ed);
                        pos.add(positionInfo);
                        for (int u= 1;u<lineParam.getMinor()/lineParam.getStepSize();u++) {
                                bg+=dif;
                                ed+=dif;
                                positionInfo=new positionInfo(round((u*lineParam.getStepSize()+num),decimalPlaces),bg,ed);
                                pos.add(positionInfo);
                            }
                        }

                }
            });


        }
        // continu stays disabled until gameView judges a jump correct.
        continu.setEnabled(false);
        continu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In a teacher test, continuing closes the activity instead of loading another
                // question.
                if(teacherTestGame) {
                    onBackPressed();
                    return;
                }

                // Assignment path: clears the board and all jump state, then loads the setting for
                // mLevel and rebuilds. cmp returns to -1 and layouts to a new list because
                // gameSetup and gameView index from both. The old views are removed first so the
                // new ticks are the only children of layout_2.
                if(isAssigmentOpen){
                    wrontAttempts=0;
                    restarts=0;
                    nextAnimatorSet.cancel();
                    animatorSet.cancel();
                    Game.Section section1 = mLineViewModel.getGames().getValue().get(GAME-1).getSections().get(mSection-1);
                    layoutpaint.removeAllViews();
                    layout_2.removeAllViews();
                    continu.setImageResource(R.drawable.arrows);
                    continu.setEnabled(false);
                    clicks = 0;
                    somme1 =0;
                    somme2 = 0;
                    score = 3;
                    currentlevel++;
                    cmp=-1;
                    c = 0;
                    egale.setVisibility(View.GONE);
                    somme.setVisibility(View.GONE);
                    somme.setText("");
                    selected = null;
                    currentnumber=0;
                    layouts=new ArrayList<>();
                    lastnumber=0;
                    // lineParam is rebuilt from the section's setting for this level and its
                    // successful-trial count, so the next question can change as the player
                    // progresses.
                    lineParam = AppConfig.lineGame(section1.getLevelSetting(mLevel-1,section1.getLevelsList().get(mLevel-1).getSuccessfulTrials()),Integer.parseInt(section1.getCategory()),AddSub.this);
                    prepare();
                    CommonKeyValueStore.saveLineLevelNo(mLevel);
                    subscribeViewModel();
                    onGameUpdated(mLineViewModel.getGames().getValue());
                }else {
                    nextAnimatorSet.cancel();
                    // Marks the session end before choosing between replaying the level and
                    // advancing.
                    mSession.setEndTime((int) System.currentTimeMillis());
                    mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
                    mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
                    mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
                    wrontAttempts=0;
                    restarts=0;
                    Game.Section.Level currentLevel = mLineViewModel.getGames().getValue().get(GAME - 1).getSections().get(mSection - 1).getLevelsList().get(mLevel - 1);
                    Game.Section section1 = mLineViewModel.getGames().getValue().get(GAME - 1).getSections().get(mSection - 1);
                    // While the level still has trials left, the same level is rebuilt with
                    // currentlevel pinned to mLevel - 1.
                    if (currentLevel.getTrials() > currentLevel.getSuccessfulTrials()) {
                        layoutpaint.removeAllViews();
                        layout_2.removeAllViews();
                        continu.setImageResource(R.drawable.arrows);
                        continu.setEnabled(false);
                        clicks = 0;
                        somme1 = 0;
                        somme2 = 0;
                        score = 3;
                        currentlevel = mLevel - 1;
                        cmp = -1;
                        c = 0;
                        egale.setVisibility(View.GONE);
                        somme.setVisibility(View.GONE);
                        somme.setText("");
                        selected = null;
                        currentnumber = 0;
                        layouts = new ArrayList<>();
                        lastnumber = 0;
                        lineParam = AppConfig.lineGame(section1.getLevelSetting(mLevel - 1, section1.getLevelsList().get(mLevel - 1).getSuccessfulTrials()), Integer.parseInt(section1.getCategory()), AddSub.this);
                        prepare();
                    } else {
                        // With enough successful trials, play moves to the next level. The
                        // level-up is logged and the new level number saved before the settings
                        // are reloaded.
                        mLevel++;
                        // Wraps back to level 1 once the incremented level passes totalLevels:
                        // with 5 levels, 5 becomes 6 and then 1.
                        if (mLevel > mLineViewModel.getGames().getValue().get(GAME - 1).getSections().get(mSection - 1).getTotalLevels()) {
                            mLevel = 1;
                        }
                        AnalyticsHelper.kEventLevelUp(AddSub.this, CommonKeyValueStore.getUserId(),
                                CommonUtils.encodeLevelId(GAME, mSection, mLevel),
                                CommonUtils.getLocalTime());
                        layoutpaint.removeAllViews();
                        layout_2.removeAllViews();
                        continu.setImageResource(R.drawable.arrows);
                        continu.setEnabled(false);
                        clicks = 0;
                        somme1 = 0;
                        somme2 = 0;
                        score = 3;
                        currentlevel++;
                        cmp = -1;
                        c = 0;
                        egale.setVisibility(View.GONE);
                        somme.setVisibility(View.GONE);
                        somme.setText("");
                        selected = null;
                        currentnumber = 0;
                        layouts = new ArrayList<>();
                        lastnumber = 0;
                        lineParam = AppConfig.lineGame(section1.getLevelSetting(mLevel - 1, section1.getLevelsList().get(mLevel - 1).getSuccessfulTrials()), Integer.parseInt(section1.getCategory()), AddSub.this);
                        prepare();
                        // subscribeViewModel reads the saved level back, so the save must come
                        // first; onGameUpdated then refreshes the progress bar for the new level.
                        CommonKeyValueStore.saveLineLevelNo(mLevel);
                        subscribeViewModel();
                        onGameUpdated(mLineViewModel.getGames().getValue());
                        animationView.setVisibility(View.VISIBLE);

                    }
                }
            }
        });



        // Reload clears the arcs and ticks and builds a fresh question with the layout params
        // captured in onCreate, rather than recomputing them through prepare. It counts a restart,
        // restores the stars when score has reached 0, and wraps currentlevel to 0 at maxlevel.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload.setColorFilter(Color.parseColor("#627380"));
                CommonUtils.isStopAnimate(reload);
                nextAnimatorSet.cancel();
                restarts++;
                layouts = new ArrayList<>();
                star1 = (ImageView) findViewById(R.id.star1);
                star2 = (ImageView) findViewById(R.id.star2);

                layoutpaint.removeAllViews();
                layout_2.removeAllViews();
                clicks = 0;
                egale.setVisibility(View.GONE);
                somme.setVisibility(View.GONE);
                somme.setText("");
                somme1=0;
                if (currentlevel == maxlevel)
                    currentlevel = 0;
                if (score == 0) {
                    score = 3;
                    star1.setBackgroundResource(R.drawable.stars);
                    star2.setBackgroundResource(R.drawable.stars);
                }
                somme2 = 0;
                selected = null;
                continu.setImageResource(R.drawable.arrows);
                continu.setEnabled(false);
                c = 0;
                cmp = -1;
                currentnumber = 0;
                lastnumber = 0;
                gameSetup(mdptext, minordptranslation, minortxttranslation, dptranslation, trasltext, laypadi, triangle, (LinearLayout.LayoutParams) lparams, (LinearLayout.LayoutParams) txparams, (LinearLayout.LayoutParams) bparams);
            }
        });


    }
    // Handpoint Logic
    private void handPointLogic(int distance) {
        // Moves the pointer hint horizontally by setting its start margin in pixels; the cast
        // requires handPointLayout to sit in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)handPointLayout.getLayoutParams();
        layoutParams.setMarginStart(distance);
        handPointLayout.setLayoutParams(layoutParams);
    }

    private void subscribeViewModel() {
        // The section comes from the ViewModel, and the level comes from either the assignment or
        // the saved line level. Removing earlier observers first stops repeated calls from continu
        // from registering onGameUpdated twice.
        mSection = mLineViewModel.getSection().getValue();
        mLevel = isAssigmentOpen ? mAssignmentData.getLevelId() : CommonKeyValueStore.getLineLevelNo();
        mLineViewModel.getGames().removeObservers(this);
        mLineViewModel.getGames().observe(this, this::onGameUpdated);
        mLineViewModel.assignmentProgressSent.observe(this, this::assignmentProgressUpdated);
    }

    private void assignmentProgressUpdated(Boolean status) {
        // Stores the inverse of the reported status: once progress has been sent, assignmentDone
        // becomes false and onPause will not send it again.
        CommonKeyValueStore.putBoolean("assignmentDone",!status);
    }

    private void onGameUpdated(List<Game> games) {
        // Teacher tests show no progress.
        if (teacherTestGame) return;
        if (isAssigmentOpen) {
            // Assignment progress is the share of exercises this user has finished, so 3 recorded
            // out of 12 gives 25. If the user has no entry, the NullPointerException is caught and
            // the bar shows 0.
            int size = mAssignmentData.getNumber_of_exercises();
            float size1 = 0.0f;
            try {
                size1 = (float) mAssignmentData.getProgressList().get(CommonKeyValueStore.getUsername()).size() / size * 100.0f;
            } catch (NullPointerException e) {
            }
            horizontal_progress_view.setProgress((int) size1);
        } else {
            // Otherwise progress is the level's successful trials over its total trials; 2 of 5
            // gives 40.
            double total_trials = mLineViewModel.getGames().getValue().get(GAME - 1).getSections().get(mSection - 1).getLevelsList().get(mLevel - 1).getTrials();
            double successful_trials = mLineViewModel.getGames().getValue().get(GAME - 1).getSections().get(mSection - 1).getLevelsList().get(mLevel - 1).getSuccessfulTrials();
            double progress = (successful_trials / total_trials) * 100.0;
            horizontal_progress_view.setProgress((int) progress);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pushes assignment progress that onSuccess saved locally but did not yet send, then
        // clears the flag.
        if(isAssigmentOpen && CommonKeyValueStore.getBoolean("assignmentDone")){
            mLineViewModel.storeUserExerciseData(mAssignmentData);
            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
    }

    private void onSuccess() {
        // The success animation runs even in teacher tests, which then return before any progress
        // is stored.
        CommonUtils.animations(animationView,this, false);
        Log.i(TAG, "onSuccess | Level :"+mLevel);
        if(teacherTestGame)
            return;
        if(isAssigmentOpen){
            // Finds the stored copy of this assignment by id. pos stays -1 when none matches, so
            // the assignment is expected to be in the stored list.
            ArrayList<Assignmentsdata> assignmentsdata = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            int pos=-1;
            for (int j=0;j<assignmentsdata.size();j++){
                if(assignmentsdata.get(j).getAssignmentId().equals(mAssignmentData.getAssignmentId())){
                    pos=j;
                    break;
                }
            }
            // Appends a timestamp for this success to the user's entry in the progress map,
            // creating the map or the user's list when missing. The list length is therefore the
            // count of finished exercises.
            Map<String, List<String>> map = mAssignmentData.getProgressList();
            if(map==null){
                map = new HashMap<>();
                List<String> list = new ArrayList<>();
                list.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                map.put(CommonKeyValueStore.getUsername(), list);
            }else {
                if (map.get(CommonKeyValueStore.getUsername()) == null) {
                    List<String> list = new ArrayList<>();
                    list.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    map.put(CommonKeyValueStore.getUsername(), list);

                } else {
                    List<String> list = map.get(CommonKeyValueStore.getUsername());
                    list.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }
            }
            mAssignmentData.setProgressList(map);
            assignmentsdata.set(pos,mAssignmentData);
            // The flag marks local progress not yet pushed. When the count reaches
            // number_of_exercises, the progress is pushed at once, the flag is cleared and the
            // activity closes.
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments,assignmentsdata);
            if(assignmentsdata.get(pos).getProgressList().get(CommonKeyValueStore.getUsername()).size() == assignmentsdata.get(pos).getNumber_of_exercises()){
                mLineViewModel.storeUserExerciseData(mAssignmentData);
                CommonKeyValueStore.putBoolean("assignmentDone", false);
                finish();
            }
            animatorSet.cancel();
                // Shakes continu as a hint only on levels 1 and 2.
                if(mLevel<3){
                    CommonUtils.shakeAnimation(continu,nextAnimatorSet);
                }
            hand_point_answer.setVisibility(View.INVISIBLE);
        }else {
            animatorSet.cancel();
            if(mLevel<3){
                CommonUtils.shakeAnimation(continu,nextAnimatorSet);
            }
            hand_point_answer.setVisibility(View.INVISIBLE);
            // The session end time feeds the duration string in the event below.
            mSession.setEndTime((int) System.currentTimeMillis());
            mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
            mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
            mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));


            // The duration is end seconds minus start seconds, formatted as h:m:s without padding;
            // 125 s gives "0:2:5". The question text joins the two operands and the symbol, and
            // the answer is the label of the last tapped tick.
            AnalyticsHelper.logExerciseCompleted(this,
                    CommonUtils.encodeLevelId(GAME, mSection, mLevel),
                    CommonKeyValueStore.getUserId(),
                    mLineViewModel.getLevelSuccessfulTrials(),
                    CommonUtils.getCurrentHour(), CommonUtils.getDayOfWeek(),
                    (mSession.getEseconds()-mSession.getSseconds())/3600+":"+((mSession.getEseconds()-mSession.getSseconds())/60%60)
                            +":"+((mSession.getEseconds()-mSession.getSseconds())%60)
                    , numberEq.getText().toString()+symbol.getText().toString()+numberEq2.getText().toString()
                    , ((TextView) currentClicked.getChildAt(1)).getText().toString()
                    , null
                    , null
                    , null
                    , null
                    , null
                    , null
                    ,wrontAttempts
                    ,restarts);

            // After progress is stored the session timer restarts, so the next question measures
            // its own time.
            mLineViewModel.storeUserProgress(GAME,mSection,mLevel,this);
            mSession.initstartTimeSession(0,0,0,0);
            mSession.setStartTime((int) System.currentTimeMillis());
            mSession.setShour((int)TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
            mSession.setSminiute((int)TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
            mSession.setSseconds((int)TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
            wrontAttempts=0;
            restarts=0;
            // Asks for an app review when the successful-trial count is a multiple of 40 and no
            // review has been recorded yet.
            if(mLineViewModel.getSuccessfulTrials()%40==0) {
                if (!CommonKeyValueStore.getReview()) {
                    Review review = new Review(this, this);
                    review.getReviewInfo();
                }
            }
        }
    }

    private void onFailed() {
        Log.i(TAG, "onFailed | Level :"+mLevel);
        // Stops the pointer hint animation before hiding the hint.
        animatorSet.cancel();

        hand_point_answer.setVisibility(View.INVISIBLE);

        mSession.setEndTime((int) System.currentTimeMillis());
        mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
        mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
        mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));
        // Incremented before logging, so the first failure is reported as 1. It returns to 0 only
        // after a success or a continue.
        wrontAttempts++;
        AnalyticsHelper.logExerciseFailed(this,
                CommonUtils.encodeLevelId(GAME,mSection,mLevel),
                CommonKeyValueStore.getUserId(),
                mLineViewModel.getLevelSuccessfulTrials(),
                CommonUtils.getCurrentHour(),CommonUtils.getDayOfWeek(),
                (mSession.getEseconds()-mSession.getSseconds())/3600+":"+((mSession.getEseconds()-mSession.getSseconds())/60%60)
                        +":"+((mSession.getEseconds()-mSession.getSseconds())%60)
                , numberEq.getText().toString()+symbol.getText().toString()+numberEq2.getText().toString()
                , ((TextView) currentClicked.getChildAt(1)).getText().toString()
                , null
                , null
                , null
                , null
                , null
                , null
                , wrontAttempts);

    }
    /**
     * Dark mode paints the board and top menu and stores backgroundColor, which makeArrow hands to
     * each arc. Light mode only sets backgroundColor and the progress background.
     */
    private void setColorsMode(boolean mode){
        RelativeLayout gameBoard = (RelativeLayout) findViewById(R.id.RelGameboard);
        RelativeLayout topmenu = (RelativeLayout) findViewById(R.id.topmenu);
        if(mode){
            backgroundColor = Color.parseColor("#363636");
            gameBoard.setBackgroundColor(Color.parseColor("#363636"));
            topmenu.setBackgroundColor(Color.parseColor("#262626"));
            horizontal_progress_view.setBackground(getResources().getDrawable(R.drawable.gradient_progress_dark));
        } else {
            horizontal_progress_view.setBackground(getResources().getDrawable(R.drawable.gradient_progress));
            backgroundColor = Color.parseColor("#EDEDED");
        }
    }
    /**
     * Truncates toward negative infinity at three decimals: 2.9999 gives 2.999, and -0.5004 gives
     * -0.501.
     */
    public float format(float num){
        float f = num;
        f = (float) Math.floor(f*1000.0f) / 1000.0f;
        return f;
    }

    /**
     * For quarter, eighth, third and sixth lines, maps the truncated decimal digits to a fixed
     * text. Digits "7" or "8" give .75; "2", "3", "13" or "38" give .25; a leading 9 moves the
     * whole part one away from zero; a leading 0 gives .00; runs such as 66 or 33 give .666 or
     * .333. So 1.6666 becomes "1.666" and 2.99 becomes "3". Other values fall through to round.
     */
    public String fixAprrox(float n){
        float f = format(n);
        if(lineParam.getFraction().equals("1/4") || lineParam.getFraction().equals("1/8") || lineParam.getFraction().equals("1/3") || lineParam.getFraction().equals("1/6")){
            String s = String.valueOf(f);
            Log.d("haha",s);
            String[] parts = s.split("\\.");
            if(parts[1].equals("7")){
                return parts[0]+".75";
            }
            if(parts[1].equals("8")){
                return parts[0]+".75";
            }
            if(parts[1].equals("3")){
                return parts[0]+".25";
            }
            if(parts[1].equals("2")){
                return parts[0]+".25";
            }
            if(parts[1].equals("38")){
                return parts[0]+".25";
            }
            if(parts[1].equals("88")){
                return parts[0]+".875";
            }
            if(parts[1].equals("13")){
                return parts[0]+".25";
            }
            if(parts[1].equals("63")){
                return parts[0]+".625";
            }
            if((""+parts[1].charAt(0)).equals("9")){
                if(Integer.parseInt(parts[0])>=0){
                    return String.valueOf(Integer.parseInt(parts[0])+1);
                }else{
                    return String.valueOf(Integer.parseInt(parts[0])-1);
                }
            }
            if((""+parts[1].charAt(0)).equals("0")){
                return parts[0]+".00";
            }
            if(parts[1].contains("66") || parts[1].contains("67")){
                return parts[0]+".666";
            }
            if(parts[1].contains("33") || parts[1].contains("32") || parts[1].contains("34")){
                return parts[0]+".333";
            }
            if(parts[1].contains("16") || parts[1].contains("17")){
                return parts[0]+".166";
            }
            if(parts[1].contains("83")){
                return parts[0]+".833";
            }
        }
        return String.valueOf(round(f,decimalPlaces));
    }

    /**
     * Builds one question. It registers a post-layout pass for spacing and the hint, allocates the
     * arc bitmaps, picks operands, shows the equation, adds the operands into somme1 and creates
     * the tick layouts. Callers must clear layout_2, layouts and cmp first.
     */
    private void gameSetup(float mdptext, float minordptranslation, float minortxttranslation, float dptranslation, float trasltext, float laypadi, float triangle, LinearLayout.LayoutParams lparams, LinearLayout.LayoutParams txparams, LinearLayout.LayoutParams bparams) {
        numberEq.setTextColor(maincolor);
        numberEq2.setTextColor(maincolor);
        somme.setTextColor(maincolor);
        final View vto = layout_2;
        // After layout, margins are recomputed from the wider of the second and third tick widths
        // times the tick count, plus one arrow. With widthla 1000, 11 ticks of 60 px and a 40 px
        // arrow, this gives (1000 - 700) / 11 ≈ 27 px, about 13 px on each side. With fewer than
        // three ticks the pass does nothing.
        vto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                vto.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if(layouts.size()<3)
                    return;
                float nbrdiv = layouts.size();
                float mdpWidth;
                if(layouts.get(1).getWidth() > layouts.get(2).getWidth()){
                    mdpWidth = nbrdiv*(layouts.get(1).getWidth())+(convertDpToPx(arrow,AddSub.this));
                }else{
                    mdpWidth = nbrdiv*(layouts.get(2).getWidth())+(convertDpToPx(arrow,AddSub.this));
                }
                margin = ((lineParam.getWidthla()-mdpWidth)/nbrdiv);
                float nbthreshold = (lineParam.getWidthla()-2)/nbrdiv-5;
                ((LinearLayout.LayoutParams) lparams).setMargins((int)margin/2,0,(int)margin/2,0);
                for(int i=0;i<layouts.size();i++) {
                    layouts.get(i).setLayoutParams(lparams);
                }

                // Level 1 of section 3 outside assignments points the hint at the first operand.
                // nbthreshold is the pixel width per tick, about 85.7 with widthla 1000 and 11
                // ticks. With maxRange 10 the divisor is 1, so operand 3 lands about 257 px past
                // the line start plus half a margin. The operand text must be an integer here.
                if(mLevel == 1 && mSection==3 && !isAssigmentOpen) {
                    float firstnb = Integer.parseInt(numberEq.getText().toString());
                    hand_point_answer.setVisibility(View.VISIBLE);
                    CommonUtils.shakeVerticalAnimation(hand_point_answer,animatorSet);
                    int clicktouchpoint = (int)((int)layout_2.getX()+(margin / 2)+(((firstnb*nbthreshold))/ (lineParam.getMaxRange() / (layouts.size()-1))));
                    handPointLogic(clicktouchpoint);
                }else{
                    hand_point_answer.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Two bitmaps the height of the arrow area: result receives final arcs, and result1
        // receives drag previews.
        result = Bitmap.createBitmap(widthly, (int) convertDpToPx(heightpaint, this), Bitmap.Config.ARGB_8888);
        result1 = Bitmap.createBitmap(widthly, (int) convertDpToPx(heightpaint, this), Bitmap.Config.ARGB_8888);

        Operation p = null;

        // Opsign P always adds, and N picks addition or subtraction with equal chance. Any other
        // sign, or an operand range with no room, leaves p null and no board is built.
        if(lineParam.getOpsign().equals("P")){
            p = positive();
        }else{
        if(lineParam.getOpsign().equals("N")){
            Random rand = new Random();
            if(rand.nextInt(2)==0){
                p = positive();
            }else{
                p = negative();
            }
        }
        }

        if(p==null){return;}


        firstval = p.getN1();
        secondval = p.getN2();
        N1=firstval;


        if(p.getOperation1().contains("+")){

            // Fraction levels with QMode 1 or 2 show operands through Rational, and other modes
            // show fixed decimal text. Integer levels show whole numbers without a decimal point.
            if(!lineParam.getFraction().equals("N")){
                if(lineParam.getQMode()==1){
                    numberEq.setText(""+new Rational(firstval,lineParam.getFraction()));
                    numberEq2.setText(""+new Rational(secondval,lineParam.getFraction()));
                }else{

                    if(lineParam.getQMode()==2){
                        numberEq.setText(""+new Rational(firstval,lineParam.getFraction()));
                        numberEq2.setText(""+new Rational(secondval,lineParam.getFraction()));
                    }else{
                        numberEq.setText(""+fixAprrox(round(firstval,decimalPlaces)));
                        numberEq2.setText(""+fixAprrox(round(secondval,decimalPlaces)));
                    }

                }
            }else {
                if(firstval % 1 == 0.0f){
                    x = (int)firstval;
                    numberEq.setText(""+x);
                }else{
                    numberEq.setText(""+fixAprrox(round(firstval,decimalPlaces)));
                }

                if(secondval % 1 == 0){
                    x = (int)secondval;
                    numberEq2.setText("" + x);
                }else{
                    numberEq2.setText("" + fixAprrox(round(secondval,decimalPlaces)));
                }

            }
            symbol.setText(" + ");
            // somme1 accumulates on top of its previous value, which is why every rebuild resets
            // it to 0. Whole operands are added as ints and others are rounded, so 3 + 4 gives 7.
            if(firstval % 1 ==0){
                somme1 = somme1 + (int)firstval;
            }else{
                somme1 = round((somme1+firstval),decimalPlaces);
            }

            if(secondval %1==0){
                somme1 = somme1 + (int)secondval;
            }else{
                somme1 = round((somme1 + secondval),decimalPlaces);
            }

        }else{

            if(!lineParam.getFraction().equals("N")){
                if(lineParam.getQMode()==1){
                    numberEq.setText(""+new Rational(firstval,lineParam.getFraction()));
                    numberEq2.setText(""+new Rational(secondval,lineParam.getFraction()));
                }else{

                    if(lineParam.getQMode()==2){
                        numberEq.setText(""+new Rational(firstval,lineParam.getFraction()));
                        numberEq2.setText(""+new Rational(secondval,lineParam.getFraction()));
                    }else{
                        numberEq.setText(""+fixAprrox(round(firstval,decimalPlaces)));
                        numberEq2.setText(""+fixAprrox(round(secondval,decimalPlaces)));
                    }

                }
            }else {
                if(firstval % 1 == 0.0f){
                    x = (int)firstval;
                    numberEq.setText(""+x);
                }else{
                    numberEq.setText(""+fixAprrox(round(firstval,decimalPlaces)));
                }

                if(secondval % 1 == 0){
                    x = (int)secondval;
                    numberEq2.setText("" + x);
                }else{
                    numberEq2.setText("" + fixAprrox(round(secondval,decimalPlaces)));
                }

            }

            // For whole operands, somme1 becomes the first minus the second, so 7 − 3 gives 4.
            symbol.setText(" \u2212 ");
            if(firstval % 1 ==0){
                somme1 = somme1 + (int)firstval;
            }else{
                somme1 = somme1 + round((somme1 + firstval),decimalPlaces);
            }

            int ig1;
            if(secondval %1==0){
                ig1 = (int)secondval;
                somme1 = somme1-ig1;
            }else{
                somme1 = round((somme1 - secondval),decimalPlaces);
            }

        }

        // Arabic mode swaps the operand font to a bundled font asset.
        if(lineParam.getModeArabic()==1){
            Typeface custom_font_3 = Typeface.createFromAsset(getAssets(), "BZar.ttf");
            numberEq.setTypeface(custom_font_3);
            numberEq2.setTypeface(custom_font_3);
        }

        // Creates ticks from minRange to maxRange: one major per majorGrade step, with minorGrade
        // - 1 minors after each major except the last. With range 0 to 10, majorGrade 5,
        // minorGrade 5 and minor 1, this gives values 0 to 10 in 11 layouts, and cmp ends at 10.
        // Rounding k at each step keeps float sums on the grid.
        for (k=(lineParam.getMinRange()); k <= (lineParam.getMaxRange()); k = round((k + lineParam.getMajorGrade()),decimalPlaces)) {
            cmp++;

            Log.d("haha",""+k);
            major(firstval, secondval, mdptext, dptranslation, trasltext, laypadi, triangle, lparams, txparams, bparams);

            // minor ticks advance a local value so the major step keeps starting from k
            float w = k;
            if(w != lineParam.getMaxRange()) {
                for (int m = 1; m < lineParam.getMinorGrade(); m++) {
                    cmp++;
                    w = minor(firstval, secondval, mdptext, minordptranslation, minortxttranslation, laypadi, triangle, lparams, txparams, bparams, w);
                }
            }
        }
    }

    /**
     * Adds a minor tick one minor step after w and returns the new value, so the caller can chain
     * ticks. The label's text is transparent: it is not shown, but gameView and the touch handlers
     * still read its value.
     */
    private float minor(float firstval, float secondval, float mdptext, float minordptranslation, float minortxttranslation, float laypadi, float triangle, LinearLayout.LayoutParams lparams, LinearLayout.LayoutParams txparams, LinearLayout.LayoutParams bparams, float  w) {

        w = w + lineParam.getMinor();

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(lparams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setTranslationY((int) convertDpToPx(laytras, this));
        layout.setPadding((int) convertDpToPx(laypadi, this), 0, (int) convertDpToPx(laypadi, this), 0);



        TextView txt = new TextView(this);
        txt.setLineSpacing(convertDpToPx(linespacing, this), 1);

        if(!lineParam.getFraction().equals("N")){
            if(lineParam.getQMode()==1){
                txt.setText(""+new Rational(round(w,decimalPlaces),lineParam.getFraction()));
            }else{

                if(lineParam.getQMode()==2){
                    txt.setText(""+round(w,decimalPlaces));
                }else{
                    txt.setText(""+new Rational(round(w,decimalPlaces),lineParam.getFraction()));
                }

            }
        }else {
            if(w % 1 == 0.0f){
                x = (int)w;
                txt.setText(""+x);
            }else{
                txt.setText(""+round(w,decimalPlaces));
            }
        }

        txt.setPadding(0, 0, 0, (int) convertDpToPx(txtpadi, this));

        txt.setTextSize(mdptext);
        txt.setTranslationY(convertDpToPx(minortxttranslation, this));

        txt.setLayoutParams(txparams);
        txt.setTextColor(Color.TRANSPARENT);
        txt.setGravity(Gravity.CENTER);

        if(lineParam.getModeArabic()==1){
            Typeface custom_font_2 = Typeface.createFromAsset(getAssets(), "BZar.ttf");
            txt.setTypeface(custom_font_2);
        }
        // The button id equals its index in btnTag, and taps go to gameView with this question's
        // operands.
        btnTag[cmp] = new ImageButton(this);
        btnTag[cmp].setLayoutParams(bparams);

        btnTag[cmp].setTranslationY(convertDpToPx(minordptranslation, this));
        btnTag[cmp].setImageResource(R.drawable.minor);
        btnTag[cmp].setBackgroundColor(Color.TRANSPARENT);
        btnTag[cmp].setId(cmp);
        btnTag[cmp].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameView(v, triangle, firstval, secondval);
            }
        });

        layout.addView(btnTag[cmp]);
        layout.addView(txt);
        layout_2.addView(layout);
        layouts.add(layout);
        return w;
    }


    /**
     * Adds the major tick for the current k. Its label is visible when the level shows all labels,
     * at either end of the range, or, for thirds and sixths, when k rounded to one fewer decimal
     * equals maxRange.
     */
    private void major(float firstval, float secondval, float mdptext, float dptranslation, float trasltext, float laypadi, float triangle, LinearLayout.LayoutParams lparams, LinearLayout.LayoutParams txparams, LinearLayout.LayoutParams bparams) {

        layout2 = new LinearLayout(this);


        layout2.setGravity(Gravity.CENTER);
        layout2.setOrientation(LinearLayout.VERTICAL);
        layout2.setLayoutParams(lparams);
        layout2.setTranslationY((int) convertDpToPx(laytras, this));

        layout2.setPadding((int) convertDpToPx(laypadi, this), 0, (int) convertDpToPx(laypadi, this), 0);

        TextView txt = new TextView(this);
        txt.setLineSpacing(convertDpToPx(linespacing, this), 1);


        if(!lineParam.getFraction().equals("N")){
            if(lineParam.getQMode()==1){
                txt.setText(""+new Rational(round(k,decimalPlaces),lineParam.getFraction()));
            }else{

                if(lineParam.getQMode()==2){
                    txt.setText(""+k);
                }else{
                    txt.setText(""+new Rational(round(k,decimalPlaces),lineParam.getFraction()));
                }

            }
        }else {
            if(k % 1 == 0.0f){
                x = (int)k;
                txt.setText(""+x);
            }else{
                txt.setText(""+round(k,decimalPlaces));
            }
        }

        if(lineParam.getModeArabic()==1){
            Typeface custom_font_1 = Typeface.createFromAsset(getAssets(), "BZar.ttf");
            float textSize = getResources().getDimension(R.dimen._16sdp);
            txt.setTypeface(custom_font_1);

            float textSizeLandscape = textSize / getResources().getDisplayMetrics().density;
            txt.setTextSize(textSizeLandscape);
        }

        txt.setTextSize(mdptext);
        txt.setTranslationY(convertDpToPx(trasltext, this));
        txt.setLayoutParams(txparams);
        if( (lineParam.getVisib()==1) || ((k == lineParam.getMaxRange() || k == lineParam.getMinRange()) || (((Math.round(round(k, decimalPlaces) * Math.pow(10, decimalPlaces - 1)) / Math.pow(10, decimalPlaces - 1)) == lineParam.getMaxRange()) && (lineParam.getFraction().equals("1/3") || lineParam.getFraction().equals("1/6"))))) {
            txt.setTextColor(Color.parseColor("#177CA2"));
        }else{
            txt.setTextColor(Color.TRANSPARENT);
        }
        txt.setPadding(0, 0, 0, (int) convertDpToPx(txtpadi, this));

        txt.setGravity(Gravity.CENTER);
        btnTag[cmp] = new ImageButton(this);

        // Uses the minor icon when majorGrade equals majorGrade divided by minorGrade, as with a
        // minorGrade of 1; such a line then shows no distinct major icons.
        if (lineParam.getMajorGrade() == round((lineParam.getMajorGrade() / lineParam.getMinorGrade()),decimalPlaces))
            btnTag[cmp].setImageResource(R.drawable.minor);
        else
            btnTag[cmp].setImageResource(R.drawable.major);

        btnTag[cmp].setBackgroundColor(Color.TRANSPARENT);
        btnTag[cmp].setId(cmp);
        btnTag[cmp].setLayoutParams(bparams);
        btnTag[cmp].setTranslationY(convertDpToPx(dptranslation, this));

        layout2.addView(btnTag[cmp]);
        layout2.addView(txt);

        layout_2.addView(layout2);
        layouts.add(layout2);
        btnTag[cmp].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameView(v, triangle, firstval, secondval);
            }
        });
    }

        /**
         * Handles a tap on a tick. Tapping a selected tick undoes its jump, while tapping a new
         * one records its value and grid position and counts a click. On the second click all
         * ticks are disabled, the jump is judged and an arc is drawn from the previous tick to
         * this one.
         */
        private void gameView (View v,float triangle, float firstval, float secondval){
        int size = layouts.size();
        // On level 1 of section 3, the hint moves to the sum of the two integer operands, using
        // the same spacing formula as gameSetup.
        if (mLevel == 1 && mSection==3 && !isAssigmentOpen) {
            float threshold = (lineParam.getWidthla()-2)/size-5;
            float sum = Integer.parseInt(numberEq.getText().toString()) + Integer.parseInt(numberEq2.getText().toString());

            hand_point_answer.setVisibility(View.VISIBLE);
            CommonUtils.shakeVerticalAnimation(hand_point_answer,animatorSet);
            int clicktouchpoint = (int)((int)layout_2.getX()+(margin / 2)+((threshold * sum)/ (lineParam.getMaxRange() / (layouts.size()-1))));
                handPointLogic(clicktouchpoint);
        } else {
            hand_point_answer.setVisibility(View.INVISIBLE);
        }
        lastClicked = currentClicked;
        currentClicked = (LinearLayout) v.getParent();

        // Undo: removes the last jump from somme2 and restores the previous tick as current. When
        // clicks is 2 the count is kept; otherwise it drops to 0.
        if(v.isSelected()){
            somme2 = somme2-(currentnumber-lastnumber);
            currentnumber = lastnumber;
            currentClicked = lastClicked;
            currentnbclicked = lastnbclicked;

            if (clicks == 2) {
                layoutpaint.removeAllViews();
            }else {
                layoutpaint.removeAllViews();
                clicks = 0;
            }
            ((LinearLayout) v.getParent()).setBackgroundResource(0);
            v.setSelected(false);

        }else {
            // A label containing the ― separator is read as numerator and denominator, and the −―
            // form makes the value negative. Other labels parse as plain numbers.
            lastnumber = currentnumber;
            String str = ((TextView)((LinearLayout) v.getParent()).getChildAt(1)).getText().toString();
            float rounded;
            if(str.indexOf("―") != -1){
                if(str.indexOf("−―") == -1){
                    String strDoub = str.replaceAll("(\n)","").replace("―","/");
                    String[] aFractionStrings = strDoub.split("/");
                    float num = Float.parseFloat(aFractionStrings[0]);
                    float den = Float.parseFloat(aFractionStrings[1]);
                    currentnumber = Float.parseFloat(aFractionStrings[0])/Float.parseFloat(aFractionStrings[1]);
                    rounded = round((num/den),decimalPlaces);
                }else{
                    String strDoub = str.replaceAll("(\n)","").replace("−―","/");
                    String[] aFractionStrings = strDoub.split("/");
                    float num = Float.parseFloat(aFractionStrings[0]);
                    float den = Float.parseFloat(aFractionStrings[1]);
                    currentnumber = -Float.parseFloat(aFractionStrings[0])/Float.parseFloat(aFractionStrings[1]);
                    rounded = -round((num/den),decimalPlaces);
                }
            }else {
                rounded = round(Float.parseFloat(str),decimalPlaces);
                currentnumber = Float.parseFloat(str);
            }
            // somme2 gains the new jump: tapping 3 gives 3, then tapping 7 gives 3 + 7 - 3 = 7.
            somme2 = round(somme2 + currentnumber-lastnumber,decimalPlaces);
            selected = (LinearLayout) v.getParent();
            m++;
            lastnbclicked = currentnbclicked;
            currentnbclicked = 0;
            // Counts grid points from minRange up to the tapped value. With minRange 0 and minor
            // 1, the value 3 gives 4, the 1-based index of its layout; this relies on one layout
            // per minor step.
            for(float i = lineParam.getMinRange(); i <= rounded; i = round(i + lineParam.getMinor(),decimalPlaces)) {
                currentnbclicked++;
            }
            // A tap after a finished pair starts a new pair.
            if(clicks == 2){
                clicks = 0;
            }
            clicks++;
            v.setSelected(true);
            ((LinearLayout) v.getParent()).setBackgroundResource(dottedMode);
        }

        int color = colors[c];

        // The pair is complete. Disabling every tick also stops onTouchEvent from drawing
        // previews.
        if (clicks == 2) {

            View v2;
            int nl = layout_2.getChildCount();
            v2 = layout_2.getChildAt(nl - 2);
            float start = layout_2.getChildAt(0).getWidth() / 2;
            startx = layout_2.getX() + ((LinearLayout) layout_2.getChildAt(0)).getX();

            float vf = ((LinearLayout) layout_2.getChildAt(0)).getX();
            float start_2 = ((LinearLayout) layout_2.getChildAt(0)).getWidth() / 2;
            float vf_2 = ((LinearLayout) layout_2.getChildAt(2)).getX();
            float start_3 = ((LinearLayout) layout_2.getChildAt(2)).getWidth() / 2;

            layoutpaint.removeAllViews();

            // The arc's ends come from the grid positions of the two tapped ticks.
            LinearLayout nbr_1 = layouts.get(lastnbclicked - 1);
            LinearLayout nbr_2 = layouts.get(currentnbclicked - 1);

            for(int b=0; b<=cmp; b++) {
                btnTag[b].setEnabled(false);
            }

            // Whole-number sums are compared as ints, and success also needs the first tapped
            // value to equal the first operand. With 3 + 4, tapping 3 then 7 passes, while tapping
            // 0 then 7 fails.
            if(somme1 % 1 ==0 && somme2 % 1==0){

                int toCompare=(int)(somme1);
                int toCompare2=(int)(somme2);

                Log.d("TAG", "gameView: "+toCompare+"--"+toCompare2+"--"+ Float.parseFloat(fixAprrox(round(N1,decimalPlaces)))+"--"+Float.parseFloat(fixAprrox(round(lastnumber,decimalPlaces))));
                if((toCompare) == toCompare2 && Float.parseFloat(fixAprrox(round(N1,decimalPlaces))) == Float.parseFloat(fixAprrox(round(lastnumber,decimalPlaces)))){
                    continu.setEnabled(true);
                    continu.setImageResource(R.drawable.arrowsues);
                    onSuccess();
                    egale.setVisibility(View.VISIBLE);
                    somme.setVisibility(View.VISIBLE);

                    ((TextView)lastClicked.getChildAt(1)).setTextColor(greenColor1);
                    ((TextView)currentClicked.getChildAt(1)).setTextColor(greenColor);
                    // The success colour replaces the palette colour for this arc.
                    color = greenColor;

                    lastClicked.setBackgroundResource(R.drawable.dottedcorr_1);
                    currentClicked.setBackgroundResource(R.drawable.dottedcorr_3);

                    numberEq.setTextColor(greenColor1);
                    numberEq2.setTextColor(greenColor);
                    somme.setTextColor(greenColor2);
                    if(!lineParam.getFraction().equals("N")){
                        if(lineParam.getQMode()==1){
                            somme.setText(""+new Rational(toCompare,lineParam.getFraction()));
                        }else{

                            if(lineParam.getQMode()==2){
                                somme.setText(""+new Rational(toCompare,lineParam.getFraction()));
                            }else{
                                somme.setText(""+toCompare);
                            }

                        }
                    }else {
                        somme.setText(""+toCompare);
                    }

                }else{
                    // For a wrong jump, showLose disables continu and logs the failure, then both
                    // ticks and the equation take the error colours.
                    showLose();
                    float textSize = getResources().getDimension(R.dimen._16sdp);
                    float textSizeLandscape = textSize/ getResources().getDisplayMetrics().density;

                    ((TextView)lastClicked.getChildAt(1)).setTextColor(redColor1);
                    ((TextView)currentClicked.getChildAt(1)).setTextColor(redColor2);

                    numberEq.setTextColor(redColor);
                    numberEq2.setTextColor(redColor);
                    egale.setTextColor(redColor);
                    somme.setTextColor(redColor);
                    color = redColor3;
                    lastClicked.setBackgroundResource(R.drawable.dottedwrong);
                    currentClicked.setBackgroundResource(R.drawable.dottedwrong);
                }

            }else{
                // Fractional sums compare the fixAprrox text of somme2 and somme1. On third and
                // sixth lines, 0.333 and 0.3333 both become "0.333" and so match.
                if( Float.parseFloat(fixAprrox(somme2)) - (Float.parseFloat(fixAprrox(Float.parseFloat(fixAprrox(somme1)))))==0.0f && Float.parseFloat(fixAprrox(round(N1,decimalPlaces))) == Float.parseFloat(fixAprrox(round(lastnumber,decimalPlaces)))){

                    onSuccess();
                    continu.setEnabled(true);
                    continu.setImageResource(R.drawable.arrowsues);
                    egale.setVisibility(View.VISIBLE);
                    somme.setVisibility(View.VISIBLE);

                    ((TextView)lastClicked.getChildAt(1)).setTextColor(greenColor1);
                    ((TextView)currentClicked.getChildAt(1)).setTextColor(greenColor);
                    lastClicked.setBackgroundResource(R.drawable.dottedcorr_1);
                    currentClicked.setBackgroundResource(R.drawable.dottedcorr_3);

                    numberEq.setTextColor(greenColor1);
                    numberEq2.setTextColor(greenColor);
                    color = greenColor;
                    somme.setTextColor(greenColor2);
                    if(!lineParam.getFraction().equals("N")){
                        if(lineParam.getQMode()==1){
                            somme.setText(""+new Rational(somme1,lineParam.getFraction()));
                        }else{

                            if(lineParam.getQMode()==2){
                                somme.setText(""+new Rational(somme1,lineParam.getFraction()));
                            }else{
                                somme.setText(""+round(somme1,decimalPlaces));
                            }

                        }
                    }else {
                        somme.setText(""+round(somme1,decimalPlaces));
                    }

                }else{
                    showLose();
                    numberEq.setTextColor(redColor);
                    numberEq2.setTextColor(redColor);
                    egale.setTextColor(redColor);
                    somme.setTextColor(redColor);
                    color = redColor3;
                    ((TextView)lastClicked.getChildAt(1)).setTextColor(redColor1);
                    ((TextView)currentClicked.getChildAt(1)).setTextColor(redColor2);
                    float textSize = getResources().getDimension(R.dimen._16sdp);
                    float textSizeLandscape = textSize/ getResources().getDisplayMetrics().density;

                    lastClicked.setBackgroundResource(R.drawable.dottedwrong);
                    currentClicked.setBackgroundResource(R.drawable.dottedwrong);
                }
            }
            // A positive jump draws from the earlier tick to the later one with backward 1; a
            // negative jump swaps the ends and passes -1.
            if((currentnumber - lastnumber) > 0) {
                float gia =  (nbr_1.getX()+nbr_1.getWidth()/2+layout_2.getX());
                float gonext = (nbr_2.getX()+nbr_2.getWidth()/2+layout_2.getX());
                result = makeArrow(triangle,gia , gonext, result, round((currentnumber - lastnumber), decimalPlaces), color, raduis[c], positions[c], -1, 1);

            }else {

                float gonext = (nbr_1.getX()+nbr_1.getWidth()/2+layout_2.getX());
                float gia =  (nbr_2.getX()+nbr_2.getWidth()/2+layout_2.getX());
                result = makeArrow(triangle, gia, gonext , result, round((currentnumber - lastnumber), decimalPlaces), color, raduis[c], positions[c], -1, -1);

            }
            // The next arc uses the next colour, radius and height.
            c++;
        }
    }

    /**
     * Sets up a retry: continu shows the wrong state, the failure is logged and reload is
     * highlighted, spinning on levels 1 and 2.
     */
    private void showLose(){
        continu.setEnabled(false);
        continu.setImageResource(R.drawable.arrowwrong);
        onFailed();
        reload.setColorFilter(Color.parseColor("#15ca57"));
        if(mLevel<3){
            CommonUtils.rotateInAnimation(reload);
        }
    }



    /**
     * Rounds half up at the given decimal places using the float's shortest decimal text rather
     * than its binary value. round(2.675f, 2) gives 2.68 because that text is "2.675".
     */
    public static float round(float d,int places) {
        BigDecimal bigDecimal = new BigDecimal(Float.toString(d));
        bigDecimal = bigDecimal.setScale(places, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }


    /**
     * Returns the first tick layout whose span, shifted by layout_2's x into touch coordinates,
     * strictly contains x. Points in a gap or exactly on an edge give null.
     */
    private LinearLayout findView(float x, ArrayList<LinearLayout> aList) {

        for (int u= 0;u<aList.size();u++) {
            LinearLayout linearLayout = aList.get(u);
            if (linearLayout.getX()+layout_2.getX() < x && (linearLayout.getX() + linearLayout.getWidth())+layout_2.getX() > x) {
                return linearLayout;
            }
        }
        return null;
    }


    /**
     * Previews the arc while a finger is down or moving, but only while the ticks are enabled;
     * begin and end bound the preview to the line. Those events return false, and all others
     * return true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        end= (LinearLayout) btnTag[cmp].getParent();
        begin= (LinearLayout) btnTag[0].getParent();

        int action =  event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && btnTag[0].isEnabled()) {
            if(lineParam.getModeArrow()==0) {
                firstMode(event);
            }else {
                secondMode(event);
            }
            return false;
        }

        return true;
    }

    /**
     * Free drag preview: the arc runs from the selected tick's centre to the finger. It is
     * labelled with the difference to the tick under the finger, which keeps its last value while
     * the finger is over a gap. Rightward drags stop at the last tick's centre and leftward ones
     * at the first tick's centre.
     */
    private void firstMode(MotionEvent event){
        if (selected != null){
            LinearLayout linearLayout = findView(event.getX(),layouts)  ;
            if(linearLayout != null){
                TextView t1 = (TextView) linearLayout.getChildAt(1);
                TextView t2 = (TextView) selected.getChildAt(1);
                float num1 = Float.parseFloat(t1.getText().toString());
                float num2 = Float.parseFloat(t2.getText().toString());
                difference = (num1-num2);
            }
            if (event.getX() > layout_2.getX()+selected.getX()+(selected.getWidth()/2)) {

                if (event.getX() < (end.getX() + layout_2.getX()) + end.getWidth() / 2 && event.getX() > (begin.getX() + layout_2.getX()) + begin.getWidth()) {
                    layoutpaint.removeAllViews();
                    makeArrow(triangle, selected.getX() + layout_2.getX() + selected.getWidth() / 2, event.getX(), result1, round(difference, decimalPlaces), colors[c], raduis[c], positions[c], 1, 1);
                    layoutpaint.invalidate();
                }
            } else if (event.getX() <= layout_2.getX()+selected.getX()+(selected.getWidth()/2)) {

                if (event.getX() < (end.getX() + layout_2.getX())  && event.getX() > (begin.getX() + layout_2.getX() )+ begin.getWidth()/2){
                    layoutpaint.removeAllViews();
                    makeArrow(triangle, event.getX(), selected.getX() + layout_2.getX() + selected.getWidth() / 2, result1, round(difference, decimalPlaces), colors[c], raduis[c], positions[c], 1, -1);
                    layoutpaint.invalidate();
                }

            }

        }
    }

    /**
     * Snapping preview: the arc runs between tick centres. The difference comes from both labels,
     * covering the four mixes of positive and negative fractions.
     */
    private void secondMode(MotionEvent event){
        if (selected != null){
            selected2 = findView(event.getX(),layouts);
            if(selected2!=null) {
                String str = ((TextView) selected2.getChildAt(1)).getText().toString();
                String str2 = ((TextView) selected.getChildAt(1)).getText().toString();
                if(str.indexOf("―") != -1){
                    if(str.indexOf("−―") == -1 && str2.indexOf("−―") == -1){
                        String strDoub = str.replaceAll("(\n)","").replace("―","/");
                        String [] aFractionStrings = strDoub.split("/");
                        strDoub = str2.replaceAll("(\n)","").replace("―","/");
                        String [] aFractionStrings2 = strDoub.split("/");

                        difference = (Float.parseFloat(aFractionStrings[0])/Float.parseFloat(aFractionStrings[1]))-(Float.parseFloat(aFractionStrings2[0])/Float.parseFloat(aFractionStrings2[1]));
                    }else if(str.indexOf("−―") != -1 && str2.indexOf("−―") == -1){
                        String strDoub = str.replaceAll("(\n)","").replace("−―","/");
                        String [] aFractionStrings = strDoub.split("/");
                        strDoub = str2.replaceAll("(\n)","").replace("―","/");
                        String [] aFractionStrings2 = strDoub.split("/");
                        difference = -(Float.parseFloat(aFractionStrings[0])/Float.parseFloat(aFractionStrings[1]))-(Float.parseFloat(aFractionStrings2[0])/Float.parseFloat(aFractionStrings2[1]));
                    }else if(str.indexOf("−―") != -1 && str2.indexOf("−―") != -1){
                        String strDoub = str.replaceAll("(\n)","").replace("−―","/");
                        String [] aFractionStrings = strDoub.split("/");
                        strDoub = str2.replaceAll("(\n)","").replace("−―","/");
                        String [] aFractionStrings2 = strDoub.split("/");
                        difference = -(Float.parseFloat(aFractionStrings[0])/Float.parseFloat(aFractionStrings[1]))-(-Float.parseFloat(aFractionStrings2[0])/Float.parseFloat(aFractionStrings2[1]));
                    }else{
                        String strDoub = str.replaceAll("(\n)","").replace("―","/");
                        String [] aFractionStrings = strDoub.split("/");
                        strDoub = str2.replaceAll("(\n)","").replace("−―","/");
                        String [] aFractionStrings2 = strDoub.split("/");
                        difference = (Float.parseFloat(aFractionStrings[0])/Float.parseFloat(aFractionStrings[1]))+(Float.parseFloat(aFractionStrings2[0])/Float.parseFloat(aFractionStrings2[1]));
                    }
                }else {
                    float num1, num2;
                    String t1 = ((TextView) selected2.getChildAt(1)).getText().toString();
                    String t2 = ((TextView) selected.getChildAt(1)).getText().toString();
                    num1 = Float.parseFloat(t1);
                    num2 = Float.parseFloat(t2);
                    difference = num1 - num2;
                }
                if (event.getX() > layout_2.getX() + selected.getX() + (selected.getWidth() / 2)) {

                    if (event.getX() < (end.getX() + layout_2.getX()) + end.getWidth() / 2 && event.getX() > (begin.getX() + layout_2.getX()) + begin.getWidth()) {
                        layoutpaint.removeAllViews();
                        makeArrow(triangle, selected.getX() + layout_2.getX() + selected.getWidth() / 2, selected2.getX() + layout_2.getX() + selected2.getWidth() / 2, result1, round(difference, decimalPlaces), colors[c], raduis[c], positions[c], 1, 1);
                        layoutpaint.invalidate();
                    }
                } else if (event.getX() <= layout_2.getX() + selected.getX() + (selected.getWidth() / 2)) {

                    if (event.getX() < (end.getX() + layout_2.getX()) && event.getX() > (begin.getX() + layout_2.getX()) + begin.getWidth() / 2) {
                        layoutpaint.removeAllViews();
                        makeArrow(triangle, selected2.getX() + layout_2.getX() + selected2.getWidth() / 2, selected.getX() + layout_2.getX() + selected.getWidth() / 2, result1, round(difference, decimalPlaces), colors[c], raduis[c], positions[c], 1, -1);
                        layoutpaint.invalidate();
                    }

                }

            }
        }
    }

    /**
     * Returns the number whose pos interval strictly contains val, or 0 when none does; a result
     * of 0 cannot be told apart from a real 0.
     */
    float findNumber(float val,ArrayList<positionInfo> aList) {

        for (int i = 0; i<aList.size();i++){

            if (val < aList.get(i).getPosEnd() && val > aList.get(i).getPosBeg()) {
                return aList.get(i).getNumber();
            }
        }
        return 0;
    }

    /**
     * Wraps a DrawArceq view running from start to end at the bottom of layoutpaint. The end is
     * raised by the triangle height when backward is positive, and the start otherwise. The arc is
     * drawn once into the given bitmap, the view is added to layoutpaint, and the same bitmap is
     * returned.
     */
    private Bitmap makeArrow(float triangle, float start, float end, Bitmap result, float text, int color, float radius, float positions, int sens, int backward) {

        DrawArceq drawParabole;

        if(backward>0) {
            drawParabole = new DrawArceq(this, (int) start, layoutpaint.getHeight(), (int) end, (int) (layoutpaint.getHeight()-convertDpToPx(triangle,this)), text, result, color,radius,positions,sens, lineParam.getFraction(), lineParam.getVisibArrow(), lineParam.getModeArabic(), backward);
        }else{
            drawParabole = new DrawArceq(this, (int) start, (int) (layoutpaint.getHeight()-convertDpToPx(triangle,this)), (int) end, layoutpaint.getHeight(), text, result, color,radius,positions,sens, lineParam.getFraction(), lineParam.getVisibArrow(), lineParam.getModeArabic(), backward);
        }
        canvas = new Canvas(result);
        drawParabole.setColorMode(backgroundColor);
        drawParabole.draw(canvas);
        layoutpaint.addView(drawParabole);
        return result;
    }

    // Converts a dp value to pixels.
    float convertDpToPx(float dp, Context context){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Picks one of three cases at random and builds two addition pairs on the minor grid. Before
     * rounding, case 1 gives N3 + N4 equal to N1 + N2, case 2 makes N1 + N2 one minor less than N3
     * + N4, and case 3 makes N3 + N4 one minor less than N1 + N2. Each range must hold at least
     * one value, since get(0) is read after shuffling.
     */
    public Operation posit(){
        ArrayList<Float> alist = new ArrayList<>();
        ArrayList<Float> alist2 = new ArrayList<>();
        ArrayList<Float> alist3 = new ArrayList<>();
        Operation o = new Operation();
        Random rand = new Random();
        int i = rand.nextInt( 3)+1;
        switch (i){
            case 1:{
                for(float x=lineParam.getMinRange();x<=lineParam.getMaxRange()-lineParam.getMinor();x=x+lineParam.getMinor()){
                    alist.add(x);
                }
                Collections.shuffle(alist);
                for(float x=lineParam.getMinor();x<=lineParam.getMaxRange()-alist.get(0);x=x+lineParam.getMinor()){
                    alist2.add(x);
                }
                Collections.shuffle(alist2);
                for(float x=lineParam.getMinRange();x<=alist.get(0)+alist2.get(0)-lineParam.getMinor();x=x+lineParam.getMinor()){
                    alist3.add(x);
                }
                Collections.shuffle(alist3);
                o.setN1(round(alist.get(0),decimalPlaces));
                o.setN2(round(alist2.get(0),decimalPlaces));
                o.setOperation1(o.getN1()+"+"+o.getN2());
                o.setN3(round(alist3.get(0),decimalPlaces));
                o.setN4(round(alist2.get(0)+alist.get(0)-alist3.get(0),decimalPlaces));
                o.setOperation2(o.getN3()+"+"+o.getN4());

                return o;
            }
            case 2:{

                for(float x=lineParam.getMinRange()+lineParam.getMinor();x<=lineParam.getMaxRange()-lineParam.getMinor();x=x+lineParam.getMinor()){
                    alist3.add(x);
                }
                Collections.shuffle(alist3);
                for(float x=lineParam.getMinor();x<=lineParam.getMaxRange()-alist3.get(0);x=x+lineParam.getMinor()){
                    alist2.add(x);
                }
                Collections.shuffle(alist2);
                for(float x=lineParam.getMinRange();x<=alist3.get(0)+alist2.get(0)-lineParam.getMinor()*2;x=x+lineParam.getMinor()){
                    alist.add(x);
                }
                Collections.shuffle(alist);
                o.setN1(round(alist.get(0),decimalPlaces));
                o.setN2(round(alist2.get(0)+alist3.get(0)-alist.get(0)-lineParam.getMinor(),decimalPlaces));
                o.setOperation1(o.getN1()+"+"+o.getN2());
                o.setN3(round(alist3.get(0),decimalPlaces));
                o.setN4(round(alist2.get(0),decimalPlaces));
                o.setOperation2(o.getN3()+"+"+alist2.get(0));

                return o;
            }
            case 3:{

                for(float x=lineParam.getMinRange()+lineParam.getMinor();x<=lineParam.getMaxRange()-lineParam.getMinor();x=x+lineParam.getMinor()){
                    alist.add(x);
                }
                Collections.shuffle(alist);
                for(float x=lineParam.getMinor();x<=lineParam.getMaxRange()-alist.get(0);x=x+lineParam.getMinor()){
                    alist2.add(x);
                }
                Collections.shuffle(alist2);
                for(float x=lineParam.getMinRange();x<=alist.get(0)+alist2.get(0)-lineParam.getMinor()*2;x=x+lineParam.getMinor()){
                    alist3.add(x);
                }
                Collections.shuffle(alist3);
                o.setN1(round(alist.get(0),decimalPlaces));
                o.setN2(round(alist2.get(0),decimalPlaces));
                o.setOperation1(o.getN1()+"+"+o.getN2());
                o.setN3(round(alist3.get(0),decimalPlaces));
                o.setN4(round(alist2.get(0)+alist.get(0)-alist3.get(0)-lineParam.getMinor(),decimalPlaces));
                o.setOperation2(o.getN3()+"+"+o.getN4());

                return o;
            }

        }

        return null;

    }

    /**
     * Picks one of three subtraction variants at random. Before rounding, case 1 keeps N3 + N4
     * equal to N1 + N2, case 2 makes N1 - N2 one minor less than N3 - N4, and case 3 makes N3 - N4
     * one minor less than N1 - N2.
     */
    public Operation negat(){
        ArrayList<Float> alist = new ArrayList<>();
        ArrayList<Float> alist2 = new ArrayList<>();
        ArrayList<Float> alist3 = new ArrayList<>();
        Operation o = new Operation();
        Random rand = new Random();
        int i = rand.nextInt( 3)+1;
        switch (i){
            case 1:{
                for(float x=lineParam.getMinRange()+lineParam.getMinor();x<=lineParam.getMaxRange();x=x+lineParam.getMinor()){
                    alist.add(x);
                }
                Collections.shuffle(alist);
                for(float x=lineParam.getMinor();x<=alist.get(0)-lineParam.getMinRange();x=x+lineParam.getMinor()){
                    alist2.add(x);
                }
                Collections.shuffle(alist2);
                for(float x=alist.get(0)-alist2.get(0)+lineParam.getMinor();x<=lineParam.getMaxRange();x=x+lineParam.getMinor()){
                    alist3.add(x);
                }
                Collections.shuffle(alist3);
                o.setN1(round(alist.get(0),decimalPlaces));
                o.setN2(round(alist2.get(0),decimalPlaces));
                o.setOperation1(o.getN1()+"-"+o.getN2());
                o.setN3(round(alist3.get(0),decimalPlaces));
                o.setN4(round(alist2.get(0)+alist.get(0)-alist3.get(0),decimalPlaces));
                o.setOperation2(o.getN3()+"-"+o.getN4());

                return o;
            }
            case 3:{

                for(float x=lineParam.getMinRange()+2*lineParam.getMinor();x<=lineParam.getMaxRange();x=x+lineParam.getMinor()){
                    alist.add(x);
                }
                Collections.shuffle(alist);
                for(float x=lineParam.getMinor();x<=alist.get(0)-lineParam.getMinRange()+lineParam.getMinor();x=x+lineParam.getMinor()){
                    alist2.add(x);
                }
                Collections.shuffle(alist2);
                for(float x=lineParam.getMinRange();x<=lineParam.getMaxRange();x=x+lineParam.getMinor()){
                    alist3.add(x);
                }
                Collections.shuffle(alist3);
                Log.d("haha",""+lineParam.getMaxRange()+" "+lineParam.getMinRange());
                Log.d("haha",""+alist.get(0));
                Log.d("haha",""+alist2.get(0));
                Log.d("haha",""+alist3.get(0));
                o.setN1(round(alist.get(0),decimalPlaces));
                o.setN2(round(alist2.get(0),decimalPlaces));
                o.setOperation1(o.getN1()+"-"+o.getN2());
                o.setN3(round(alist3.get(0),decimalPlaces));
                o.setN4(round(alist2.get(0)-alist.get(0)+alist3.get(0)+lineParam.getMinor(),decimalPlaces));
                o.setOperation2(o.getN3()+"-"+o.getN4());

                return o;
            }
            case 2:{

                // This case rounds each step so the float sums stay on the grid.
                for(float x=lineParam.getMinRange()+2*lineParam.getMinor();x<=lineParam.getMaxRange();x=round((x+lineParam.getMinor()),decimalPlaces)){
                    alist3.add(x);
                }
                Collections.shuffle(alist3);
                for(float x=lineParam.getMinor();x<=alist3.get(0)-lineParam.getMinRange()+lineParam.getMinor();x=round((x+lineParam.getMinor()),decimalPlaces)){
                    alist2.add(x);
                }
                Collections.shuffle(alist2);
                for(float x=lineParam.getMinRange();x<=lineParam.getMaxRange();x=round((x+lineParam.getMinor()),decimalPlaces)){
                    alist.add(x);
                }
                Collections.shuffle(alist);
                Log.d("haha",""+lineParam.getMaxRange()+" "+lineParam.getMinRange());
                Log.d("haha",""+alist2.get(0));
                Log.d("haha",""+alist3.get(0));
                Log.d("haha",""+alist.get(0));
                o.setN1(round(alist.get(0),decimalPlaces));
                o.setN2(round(alist2.get(0)-alist3.get(0)+alist.get(0)+lineParam.getMinor(),decimalPlaces));
                o.setOperation1(o.getN1()+"-"+o.getN2());
                o.setN3(round(alist3.get(0),decimalPlaces));
                o.setN4(round(alist2.get(0),decimalPlaces));
                o.setOperation2(o.getN3()+"-"+alist2.get(0));

                return o;
            }

        }

        return null;
    }

    /**
     * The first operand runs from minRange to maxRange minus one minor, and the second from one
     * minor up to what still fits, so the sum stays within maxRange. With range 0 to 10, minor 1
     * and a first pick of 6, the second comes from 1 to 4. Returns null when no first operand
     * fits.
     */
    public Operation positive(){
        ArrayList<Float> alist = new ArrayList<>();
        ArrayList<Float> alist2 = new ArrayList<>();
        Operation o = new Operation();
        for(float x=lineParam.getMinRange();x<=round(lineParam.getMaxRange()-lineParam.getMinor(),decimalPlaces);x=round((x+lineParam.getMinor()),decimalPlaces)){
            alist.add(x);
        }
        if(alist.isEmpty()){
            return null;
        }
        Collections.shuffle(alist);
        for(float x=lineParam.getMinor();x<=round(lineParam.getMaxRange()-alist.get(0),decimalPlaces);x=round((x+lineParam.getMinor()),decimalPlaces)){
            alist2.add(x);
        }
        Collections.shuffle(alist2);
        // Thirds and sixths keep one fewer decimal place, using Math.round on the scaled value.
        if(lineParam.getFraction().equals("1/3") || lineParam.getFraction().equals("1/6")){
            o.setN1((float) (Math.round(round(alist.get(0),decimalPlaces)*Math.pow(10, decimalPlaces-1))/Math.pow(10,decimalPlaces-1)));
            o.setN2((float) (Math.round(round(alist2.get(0),decimalPlaces)*Math.pow(10, decimalPlaces-1))/Math.pow(10,decimalPlaces-1)));
        }else{
            o.setN1(round(alist.get(0),decimalPlaces));
            o.setN2(round(alist2.get(0),decimalPlaces));
        }
        o.setOperation1(o.getN1()+"+"+o.getN2());
        o.setOperation2(o.getN3()+"+"+o.getN4());

        return o;
    }

    /**
     * The first operand runs from one minor above minRange to maxRange, and the second from one
     * minor up to the first minus minRange, so the difference stays at or above minRange. With
     * range 0 to 10 and a first pick of 7, the second comes from 1 to 7. Returns null when nothing
     * fits.
     */
    public Operation negative(){
        ArrayList<Float> alist = new ArrayList<>();
        ArrayList<Float> alist2 = new ArrayList<>();
        Operation o = new Operation();
        for(float x=round(lineParam.getMinRange()+lineParam.getMinor(),decimalPlaces);x<=lineParam.getMaxRange();x=round((x+lineParam.getMinor()),decimalPlaces)){
            alist.add(x);
        }
        if(alist.isEmpty()){
            return null;
        }
        Collections.shuffle(alist);
        for(float x=lineParam.getMinor();x<=round(alist.get(0)-lineParam.getMinRange(),decimalPlaces);x=round((x+lineParam.getMinor()),decimalPlaces)){
            alist2.add(x);
        }
        Collections.shuffle(alist2);
        if(lineParam.getFraction().equals("1/3") || lineParam.getFraction().equals("1/6")){
            o.setN1((float) (Math.round(round(alist.get(0),decimalPlaces)*Math.pow(10, decimalPlaces-1))/Math.pow(10,decimalPlaces-1)));
            o.setN2((float) (Math.round(round(alist2.get(0),decimalPlaces)*Math.pow(10, decimalPlaces-1))/Math.pow(10,decimalPlaces-1)));
        }else{
            o.setN1(round(alist.get(0),decimalPlaces));
            o.setN2(round(alist2.get(0),decimalPlaces));
        }

        o.setOperation1(o.getN1()+"-"+o.getN2());

        return o;
    }
    /**
     * Recomputes every size from the new lineParam as onCreate does, then rebuilds the board and,
     * in arrow mode 0, refills pos after layout. Callers clear layout_2, layouts, cmp and the jump
     * state before calling.
     */
    public void prepare(){
        numbers.clear();
            String doubleAsString = "" + lineParam.getMinor();
            int indexOfDecimal = doubleAsString.indexOf(".");
            decimalPlaces = (doubleAsString.length()-indexOfDecimal)-1;
            float eight = getResources().getDimension(R.dimen._20sdp)/getResources().getDisplayMetrics().density;


            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) lineParam.getWidthla(), ViewGroup.LayoutParams.MATCH_PARENT);
            layout_2.setLayoutParams(layoutParams);

            curveRaduis1 = getResources().getDimension(R.dimen._60sdp)/getResources().getDisplayMetrics().density;
            curveRaduis2 = getResources().getDimension(R.dimen._20sdp)/getResources().getDisplayMetrics().density;
            position1 = getResources().getDimension(R.dimen._25sdp)/getResources().getDisplayMetrics().density;
            position2 = getResources().getDimension(R.dimen._60sdp)/getResources().getDisplayMetrics().density;
            raduis = new float[]{curveRaduis1 ,curveRaduis2};
            positions = new float[]{position1,position2};
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;
            widthly=0;
            if (height > width) {
                widthly=height;

            }
            if(width > height) {
                widthly=width;
            }
            startx = (widthly-lineParam.getWidthla())/2;

            heightpaint = getResources().getDimension(R.dimen._100sdp)/getResources().getDisplayMetrics().density;
            arrow = getResources().getDimension(R.dimen._20sdp)/getResources().getDisplayMetrics().density;
            float mdpWidth = getResources().getDimension(R.dimen._25sdp)/getResources().getDisplayMetrics().density;
            float  mdptext = getResources().getDimension(R.dimen._14sdp)/getResources().getDisplayMetrics().density;
            linespacing = getResources().getDimension(R.dimen._minus8sdp)/getResources().getDisplayMetrics().density;
            float trasltext = getResources().getDimension(R.dimen._minus10sdp)/getResources().getDisplayMetrics().density;

            float minordptranslation = getResources().getDimension(R.dimen._8sdp)/getResources().getDisplayMetrics().density;
            float dptranslation = getResources().getDimension(R.dimen._8sdp)/getResources().getDisplayMetrics().density;

            float minortxttranslation = getResources().getDimension(R.dimen._minus12sdp)/getResources().getDisplayMetrics().density;

            laytras = getResources().getDimension(R.dimen._18sdp)/getResources().getDisplayMetrics().density;
            float laypadi = getResources().getDimension(R.dimen._2sdp)/getResources().getDisplayMetrics().density;
            txtpadi = getResources().getDimension(R.dimen._8sdp)/getResources().getDisplayMetrics().density;
            triangle = getResources().getDimension(R.dimen._6sdp)/getResources().getDisplayMetrics().density;


            int ngrades =  lineParam.getngrades();
            float mgdpWidth = ngrades*mdpWidth+(2*(ngrades*laypadi))+arrow;
            margin = (lineParam.getWidthla()-(convertDpToPx(mgdpWidth,this)))/ngrades;

            float selectMajorDPheight = getResources().getDimension(R.dimen._70sdp)/getResources().getDisplayMetrics().density;
            float mdptxt = getResources().getDimension(R.dimen._43sdp)/getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) convertDpToPx(selectMajorDPheight,this));
            ((LinearLayout.LayoutParams) lparams).setMargins((int)margin/2,0,(int)margin/2,0);
            ViewGroup.LayoutParams txparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) convertDpToPx(mdptxt,this));
            ViewGroup.LayoutParams bparams = new LinearLayout.LayoutParams( (int) convertDpToPx(mdpWidth,this),ViewGroup.LayoutParams.WRAP_CONTENT);




            gameSetup(mdptext, minordptranslation, minortxttranslation, dptranslation, trasltext, laypadi, triangle, (LinearLayout.LayoutParams) lparams, (LinearLayout.LayoutParams) txparams, (LinearLayout.LayoutParams) bparams);
            pos = new ArrayList<>();
            if (lineParam.getModeArrow()==0) {
                final View vto = layout_2;
                vto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        vto.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if(layouts.size()<2)
                            return;
                        float secondGr = layouts.get(1).getX();
                        float firstGr = layouts.get(0).getX();
                        float hud= (float)(lineParam.getMinor()/lineParam.getStepSize());
                        float dif = (secondGr - firstGr) / hud;
                        for (int j = 0; j < layouts.size(); j++) {
                            float num = Float.parseFloat(((TextView) layouts.get(j).getChildAt(1)).getText().toString());
                            float bg = (layouts.get(j).getX() + (layouts.get(j).getWidth() / 2)+layout_2.getX())-dif/2;
                            float ed = (layouts.get(j).getX() + (layouts.get(j).getWidth() / 2)+layout_2.getX())+dif/2;
                            positionInfo positionInfo=new positionInfo(num,bg,ed);
                            pos.add(positionInfo);
                            for (int u= 1;u<lineParam.getMinor()/lineParam.getStepSize();u++) {
                                bg+=dif;
                                ed+=dif;
                                positionInfo=new positionInfo(round((u*lineParam.getStepSize()+num),decimalPlaces),bg,ed);
                                pos.add(positionInfo);
                            }
                        }

                    }
                });


            }
    }

    public void changeProgressColor(){}

}
