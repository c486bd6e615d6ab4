/*
 * Builds the level-selection screen for the section held by a shared MainViewModel: unlocked
 * levels become cards with circular score rings placed in turns in two columns, locked levels
 * become cards in a grid, and racing sections add a percentile bar per level. onActivityCreated
 * gets the activity-scoped view models and subscribes onSectionUpdated to the section LiveData,
 * and onResume repeats that rebuild on later resumes so that returning from a game refreshes
 * scores. Tapping a card copies the level number and trial counts into the game view models and
 * CommonKeyValueStore, then switches on the section name to navigate or start an activity.
 * Number-line sections first build their settings from one row of the level.xls asset in lineGame.
 * A scroll listener fades the header logo and fills the rings row by row, keeping its position in
 * cardToAnimate and loadedScore; loadView reads both, and the saved state bundle carries them
 * across recreation.
 */
package com.dratania.stdlib.Levels;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.game.education.gameeducational.AddSub;
import com.game.education.gameeducational.FindNumber;
import com.game.education.gameeducational.NumberLine;
import com.game.education.gameeducational.application.MainApplication;
import com.game.education.gameeducational.comparaison;
import com.game.education.gameeducational.config.AppConfig;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.melnodex.muhammed.operationsgames.activity.DivisionActivity;
import com.melnodex.muhammed.operationsgames.activity.MultipleOperations;
import com.melnodex.muhammed.operationsgames.activity.MultiplicationActivity;
import com.melnodex.muhammed.operationsgames.activity.OperationViewModel;
import com.melnodex.muhammed.operationsgames.activity.SubtractionActivity;
import com.melnodex.muhammed.operationsgames.levelhelpers.AdditionLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.DivisionLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.MultipleOpHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.MultiplicationLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.SubtractionLevelHelper;
import com.melnodex.muhammed.operationsgames.util.Constants;
import com.dratania.code.CodingViewModel;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Models.Game;
import com.dratania.equation.EquationViewModel;
import com.dratania.fraction.activity.AdditionActivity;
import com.dratania.fraction.activity.ComparisonActivity;
import com.dratania.fraction.activity.DecompositionActivity;
import com.dratania.fraction.activity.SimplificationActivity;
import com.dratania.geometry.GeometryViewModel;
import com.dratania.graphicfraction.GraphicFractionViewModel;
import com.dratania.racing.GameActivity;
import com.dratania.racing.module_time.MainLevels;
import com.dratania.racing.module_time.MainRace;
import com.dratania.stdlib.MainActivity;
import com.dratania.stdlib.MainViewModel;
import com.dratania.stdlib.ProgressAnimation.CircularAnimation;
import com.dratania.stdlib.ProgressAnimation.CircularView;
import com.dratania.stdlib.R;
import com.dratania.stdlib.utils.KeyValueStore;
import com.dratania.stdlib.utils.Settings;
import com.dratania.code.Utils;
import com.dratania.utils.TextRoundCornerProgressBar;
import com.ixririo.studios.MemoryViewModel;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * The fields below are shared by three paths: the rebuild in onSectionUpdated, the scroll listener
 * set up in init, and the click handlers attached to each card. Views are bound in init, which
 * runs in onViewCreated before the section observer is registered in onActivityCreated.
 */
public class LevelsFragment extends Fragment {
    /**
     * Source of both the current Game (palette, name, logo) and the current Section; it is
     * assigned in onActivityCreated, so it is null before then.
     */
    private MainViewModel mainViewModel;
    /**
     * Last section passed to onSectionUpdated; the scroll listener and memoryGame read its levels
     * and settings, so they rely on a section having been delivered first.
     */
    private Game.Section section;

    /**
     * The gamesList container; the scroll listener uses the first child of its first child to
     * decide whether the header is on screen, and onSectionUpdatedOnResume inserts level cards
     * into it by level number.
     */
    private LinearLayout levelList;
    /**
     * Column that receives the first, third, fifth and later odd-numbered unlocked cards, while
     * levelsList2 receives the others; the scroll listener indexes both columns by row.
     */
    private LinearLayout levelsList1;
    /**
     * Flips on every locked card, so consecutive locked cards align to the left and to the right
     * in turn; because it is a field, the toggle carries over from one rebuild to the next.
     */
    boolean gravityFlag;
    private ScrollView scrollView;
    /**
     * Grid of locked-level cards; onSectionUpdated clears it and re-adds the locked cards in level
     * order.
     */
    private GridLayout levelGrid;
    private LinearLayout levelsList2;
    /**
     * Grid of racing percentile bars, holding one row for each level that has race data; it is
     * cleared on every rebuild.
     */
    private GridLayout level_progress_item;
    private CardView cardOverlayMain;

    private TextView percentTextView;
    private TextView titleTextView;
    /**
     * This field and the next two are reassigned for every inflated card in the build loops, so
     * after a rebuild they point at the last card's views; the image loader receives its own
     * card's views as parameters instead.
     */
    private ImageView noWifiImageView;
    private ImageView imageView;
    private RelativeLayout relativeLayout;
    private LinearLayout panelShadow;
    private LinearLayout upButton;
    private ImageView topPanelLogo;
    private LinearLayout notchBar;
    /**
     * Ring diameter estimate of 0.667 of the screen width, about 720 px on a 1080 px wide screen;
     * the scroll listener divides by it to measure how far a card has risen.
     */
    private float diameter;
    private CodingViewModel codingViewModel;
    private ImageView logo;
    private LinearLayout logoLayout;
    /**
     * Pixel width read in onViewCreated before init runs; ring sizes, locked card sizes and
     * diameter are all fractions of it.
     */
    private int screenWidth;

    private SharedPreferences sharedPreferences;
    private int screenHeight;

    /**
     * Row index of the next pair of rings to fill while scrolling. loadView shows the stored score
     * for levels whose zero-based index is below cardToAnimate*2 and shows loadedScore for the
     * rest. Starting at 1 means row 0 (levels 1 and 2) shows real scores at once.
     */
    private int cardToAnimate = 1;
    private FirebaseStorage storage;
    /**
     * Ring value last reached by the scroll animation on the current row, or 0 once that row's
     * real score was shown; cards built beyond the animated rows start at this value.
     */
    private int loadedScore = 0;
    private EquationViewModel equationViewModel;
    /**
     * False until the first onResume finishes, so the first resume does not rebuild what the
     * LiveData observer is already building.
     */
    private boolean viewsAdded;

    private GraphicFractionViewModel graphicFractionViewModel;
    private GeometryViewModel geometryViewModel;
    private MemoryViewModel memoryViewModel;
    /**
     * Rankings panel that is made visible when race data is found for the section and hidden when
     * reading that data throws.
     */
    private LinearLayout ll_rankings;
    private OperationViewModel mOperationViewModel;

    /**
     * Number-line configurations filled by lineGame; it is replaced on every call and receives at
     * most one entry.
     */
    private ArrayList<NumberLine> array;
    /**
     * Kept so lineGame can replace the application's AppConfig before launching a number-line
     * activity.
     */
    private MainApplication application;
    public List<Game.Section> sections = new ArrayList<>();


    public static LevelsFragment newInstance() {
        return new LevelsFragment();
    }


    /**
     * Takes the application and storage handles and restores the scroll animation state. The
     * defaults of 1 and 0 match the field initializers, so a fresh start and a restore without
     * those keys behave the same.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host activity's application is a MainApplication; any other type
        // throws ClassCastException here.
        application = (MainApplication) getActivity().getApplication();
        storage = FirebaseStorage.getInstance();

        // These must be restored before any card is built because loadView reads both to choose
        // each ring's starting value.
        if (savedInstanceState != null) {
            cardToAnimate = savedInstanceState.getInt("cardToAnimate", 1);
            loadedScore = savedInstanceState.getInt("loadedScore", 0);
        }
    }

    /**
     * Applies the user's chosen language before inflating, so strings resolved during inflation
     * come from that locale.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        CommonUtils.setLocale(getActivity(), CommonUtils.returnEncodeLanguage());

        View view = inflater.inflate(R.layout.levels_fragment, container, false);

        return view;
    }

    /**
     * Records the screen size first because init derives diameter from screenWidth; calling init
     * before this would compute diameter from a width of 0.
     */
    @Override
    public void onViewCreated(final @NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        init(view);

    }

    /**
     * Saving both values keeps the rows already animated showing real scores after recreation,
     * instead of restarting the fill from row 1.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("cardToAnimate", cardToAnimate);
        outState.putInt("loadedScore", loadedScore);
    }


    /**
     * Observing with the view lifecycle owner ties the subscription to the current view, so
     * callbacks stop when the view is destroyed and a recreated view gets a fresh observer.
     * onSectionUpdated runs on each change and also once with the current value, if one is set,
     * when the view becomes active.
     */
    public void subscribeViewModel() {
        mainViewModel.getSection().observe(getViewLifecycleOwner(), this::onSectionUpdated);
    }


    /**
     * Rebuilds the whole screen for a section. It recolors the header from the game's palette and
     * clears every card container. For each level it then inflates a card, decides whether the
     * level is unlocked, and adds the card to one of the two columns or to the locked grid. Any
     * exception escaping the body logs its message and navigates up, so a bad palette string or a
     * short level list leaves the screen rather than showing half-built cards.
     */
    private void onSectionUpdated(final Game.Section section) {
        try {
            this.section = section;
            Game game = mainViewModel.getGame().getValue();
            // With no game selected there is nothing to color or launch, so the screen is popped
            // instead of built.
            if (game == null) {
                Navigation.findNavController(getView()).popBackStack();
                return;
            }

            // Containers are emptied first so that repeated calls (the observer plus each later
            // onResume) replace cards instead of stacking duplicates; a failure here is printed
            // and the rebuild continues.
            try {
                Log.d("child", level_progress_item.getChildCount() + "test_layout" + levelList.getChildCount());
                level_progress_item.removeAllViews();
                levelGrid.removeAllViews();
                int levelschild = levelsList1.getChildCount();
                levelsList1.removeAllViews();
                levelsList2.removeAllViews();
                Log.d("child_update", level_progress_item.getChildCount() + "test_layout" + levelList.getChildCount());
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The banner shadow value is used as six hex digits without '#' and is prefixed with
            // the alpha bytes ff, 68 and 18, so the gradient fades from opaque to faint in one
            // hue; for a value of 336699 the stops are #ff336699, #68336699 and #18336699.
            GradientDrawable drawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor("#ff" + game.getColor().getBannerShadow()), (Color.parseColor("#68" + game.getColor().getBannerShadow())), (Color.parseColor("#18" + game.getColor().getBannerShadow()))}

            );
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the two bottom corners are rounded, by 168 px.
            drawable.setCornerRadii(new float[]{0, 0, 0, 0, 168, 168, 168, 168});
            drawable.setGradientCenter(0.15f, 0.1f);
            // An alpha of 155 out of 255 dims the whole shadow to about 61 percent, on top of the
            // alpha of each stop.
            drawable.setAlpha(155);

            panelShadow.setBackground(drawable);


            // The section score is written with Arabic-Indic digits when that numeral setting is
            // on, and with plain digits otherwise.
            if (Settings.isArabicNumberal()) {
                percentTextView.setText(Utils.convertToArabic(section.getScore()));
            } else {
                percentTextView.setText(String.valueOf(section.getScore()));
            }
            titleTextView.setText(section.getLocalizedSectionName(getContext()));
            titleTextView.setTextColor(Color.parseColor(game.getColor().getText()));
            percentTextView.setTextColor(Color.parseColor(game.getColor().getText()));

            ImageView up_button = getView().findViewById(R.id.up_child_button);
            up_button.setColorFilter(Color.parseColor(game.getColor().getText()));
            TextView pc_sign = getView().findViewById(R.id.pc_sign);
            pc_sign.setTextColor(Color.parseColor(game.getColor().getText()));
            ImageView logo = getView().findViewById(R.id.logo);
            logo.setImageDrawable(getResources().getDrawable(game.drawable));
            topPanelLogo.setImageDrawable(getResources().getDrawable(game.drawable));
            GradientDrawable difficultyListDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{Color.parseColor(game.getColor().getLinGradBotto()), (Color.parseColor(game.getColor().getLinGradTop()))}
            );

            Window window = getActivity().getWindow();

            // In day mode the list is painted with the game's bottom-to-top gradient; in night
            // mode it gets the flat topBar color instead.
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                scrollView.setBackground(difficultyListDrawable);
            } else {
                scrollView.setBackgroundColor(getResources().getColor(R.color.topBar));

            }

            // The blur view gets the banner color in day mode and a translucent black, #60000000,
            // at night.
            getView().findViewById(R.id.blurView).setBackgroundColor(Color.parseColor(AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES ? game.getColor().getBannerBg() : "#60000000"));


            View decorView = getActivity().getWindow().getDecorView();
            ViewGroup rootView = decorView.findViewById(android.R.id.content);
            Drawable windowBackground = decorView.getBackground();

            // The blur samples the activity's content root and clears each frame with the window
            // background, using a radius of 10.
            BlurView blurView = getView().findViewById(R.id.blurView);
            blurView.setupWith(rootView, new RenderScriptBlur(getContext()))
                    .setFrameClearDrawable(windowBackground)
                    .setBlurRadius(10f);
            LayoutInflater layoutInflater = getLayoutInflater();
            getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 1 while the next unlocked card goes to the first column
            int token_load = 1;
            // Race results come from CommonKeyValueStore as a MainRace. level_data stays null
            // unless the game is Racing and an operation named exactly like the section is found,
            // and a null level_data skips every percentile bar below.
            MainRace main_race_data = (MainRace) CommonKeyValueStore.getObject("race_data",MainRace.class,getActivity());
            ArrayList<MainLevels> level_data = null;
            if(game.getName().equals("Racing")){
                // A missing race record makes the loop throw, which hides the rankings panel; when
                // the record exists but no operation matches, the panel's visibility is left as it
                // was.
                try {
                    for (int i=0;i<main_race_data.getMainOperationArrayList().size();i++){
                        if(main_race_data.getMainOperationArrayList().get(i).getOperation_name().equals(section.getName())){
                            level_data = main_race_data.getMainOperationArrayList().get(i).getMainLevels();
                            ll_rankings.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }catch (Exception e){
                    ll_rankings.setVisibility(View.GONE);
                }

            }

            // Levels are numbered from 1 for display and launch, while the level list is indexed
            // with i - 1.
            for (int i = 1; i <= section.getTotalLevels(); i++) {

                // A progress-bar row is inflated for every level, but it is attached to
                // level_progress_item only when race data exists for that level.
                View test_layout = layoutInflater.inflate(R.layout.test_layout, level_progress_item, false);

                // The parent passed here only supplies layout params, because attachToRoot is
                // false; which column actually receives the card is decided later from token_load.
                View view = token_load == 0 ? layoutInflater.inflate(R.layout.levels_item, levelsList1, false) : layoutInflater.inflate(R.layout.levels_item, levelsList2, false);
                // A locked card is also inflated for every level and is used only when the unlock
                // test fails.
                View lockedView = layoutInflater.inflate(R.layout.levels_item_locked, levelGrid, false);
                imageView = (ImageView) view.findViewById(R.id.levelImageView);
                noWifiImageView = (ImageView) view.findViewById(R.id.noWifi);
                relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
                LinearLayout stars = view.findViewById(R.id.stars);
                RelativeLayout starsLayout = view.findViewById(R.id.starsLayout);

                // The level is marked unlocked before the test and set back to locked in the else
                // branch; the scroll listener reads this flag to skip locked cards.
                section.getLevelsList().get(i - 1).setLock(false);
                levelProgressView(test_layout, game);

                // loadView sets colors, the ring value and the click handler before the lock
                // decision, so even cards that end up discarded were fully configured.
                loadView(view, screenWidth, game, section, i);
                // test mode keeps every level unlocked
                KeyValueStore.setTestMode(true);
                // Falls back to a new Level when the list is null; its score feeds the completed
                // check below.
                Game.Section.Level level = section.getLevelsList() != null ? section.getLevelsList().get(i - 1) : new Game.Section.Level();

                // A level is open when test mode is on, when it is level 1 or 2, or when either of
                // the two levels before it scored 100 or more; for level 5 that means level 4 or
                // level 3. The i <= 2 test short-circuits first, so the i - 3 index never goes
                // negative.
                if (KeyValueStore.getTestMode() || i <= 2 || (section.getLevelsList() != null && section.getLevelsList().get(i - 2).getScore() >= 100) || (section.getLevelsList() != null && section.getLevelsList().get(i - 3).getScore() >= 100)) {
                    TextView tv = (TextView) view.findViewById(R.id.level);
                    TextView tv1 = (TextView) view.findViewById(R.id.levelTextView1);
                    TextRoundCornerProgressBar progressBar = (TextRoundCornerProgressBar) test_layout.findViewById(R.id.progressbar_text);
                    TextView progress_level = (TextView) test_layout.findViewById(R.id.progress_level);
                    progress_level.setTextColor(Color.parseColor(game.getColor().getLevelText()));
                    // The percentile bar needs an entry in level_data at position i - 1; shorter
                    // race data leaves the later levels without a bar.
                    if (level_data != null && level_data.size() >= i) {
                        try {
                            progress_level.setText("Level " + level_data.get(i - 1).getLevel());
                            // The lowest recorded race time is taken as the best result.
                            int bestscore = Collections.min(level_data.get(i - 1).getRaceTimes().getRaceTime());
                            int percentile_level = CommonKeyValueStore.caluclateMiniPercentile(CommonKeyValueStore.runStartEndValuesForScale(section.getName(), level_data.get(i - 1).getLevel()), bestscore);
                            // The bar length is the complement of the percentile: a percentile of
                            // 20 gives a bar at 80 and the label "Top 20 %". A
                            // NullPointerException anywhere in this block is swallowed, and then
                            // the bar is not added.
                            progressBar.setProgress(100 - CommonKeyValueStore.caluclateMiniPercentile(CommonKeyValueStore.runStartEndValuesForScale(section.getName(), level_data.get(i - 1).getLevel()), bestscore));
                            progressBar.enableAnimation();
                            progressBar.setScrollBarFadeDuration(5000);
                            progressBar.setAnimationSpeedScale(5);
                            progressBar.setProgressText("Top " + percentile_level + " %");
                            level_progress_item.addView(test_layout);
                        } catch (NullPointerException e) {
                        }
                    }

                    // A score of 100 or more counts as completed: the level's picture replaces the
                    // ring and stars are drawn. Below 100 the ring stays visible.
                    if (level.getScore() >= 100) {
                        imageView.setVisibility(View.VISIBLE);
                        setUnLockedLevelImageByString(section, i, imageView, noWifiImageView, relativeLayout);
                        // The star count is successful trials minus trials, capped at 5; with 7
                        // and 3 it is 4 stars, and a result of zero or less shows no stars and
                        // keeps the level number visible.
                        int count_stars = level.getSuccessfulTrials() - level.getTrials();
                        if (count_stars > 0) {
                            if (count_stars > 5) {
                                count_stars = 5;
                            }
                            starsLayout.setVisibility(View.VISIBLE);
                            tv.setVisibility(View.INVISIBLE);
                            for (int j = 0; j < count_stars; j++) {
                                ImageView star = new ImageView(getContext());
                                star.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
                                star.setColorFilter(Color.parseColor(game.getColor().getProgressBar4()));

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                params.setMarginEnd(Utils.dpToPx(2, getContext()));
                                star.setLayoutParams(params);
                                // Stars are drawn at half scale, but the 2 dp margin applies to
                                // their full-size layout bounds, so the visible gap between stars
                                // looks wider than the margin.
                                star.setScaleX(0.5f);
                                star.setScaleY(0.5f);
                                stars.addView(star);
                            }
                        }
                    } else {
                        // An incomplete level keeps the ring container shown and hides the picture
                        // slot.
                        relativeLayout.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.INVISIBLE);
                    }

                    if (Settings.isArabicNumberal()) {
                        tv.setText(Utils.convertToArabic(i));
                        tv1.setText(Utils.convertToArabic(i));
                    } else {
                        tv.setText(String.valueOf(i));
                        tv1.setText(String.valueOf(i));
                    }
                    tv.setTextColor(Color.parseColor(game.getColor().getLevelText()));
                    tv1.setTextColor(Color.parseColor(game.getColor().getLevelText()));

                    if (token_load == 0) {
                        levelsList2.addView(view);
                    } else {
                        levelsList1.addView(view);
                    }
                    // The XOR flips token_load between 1 and 0 after every unlocked card, so
                    // unlocked cards fill the two columns in turns; locked cards do not flip it.
                    token_load ^= 1;

                } else {
                    // Locked branch: the card shows only the level number on the game's card color
                    // and goes into levelGrid.
                    loadLockedView(lockedView, screenWidth, game, section, i);
                    TextView tv = (TextView) lockedView.findViewById(R.id.level);

                    // Marking the level locked here is what makes the scroll listener skip its
                    // ring.
                    section.getLevelsList().get(i - 1).setLock(true);
                    if (Settings.isArabicNumberal()) {
                        tv.setText(Utils.convertToArabic(i));
                    } else {
                        tv.setText(String.valueOf(i));
                    }
                    tv.setTextColor(Color.parseColor(game.getColor().getText()));
                    // The number's text size is 12 percent of the screen width converted from
                    // pixels to sp, so it scales with the device width.
                    tv.setTextSize(Utils.pxToSp(0.12f * screenWidth, getContext().getResources().getDisplayMetrics().scaledDensity));

                    CardView imageView = lockedView.findViewById(R.id.lockedCard);
                    imageView.setCardBackgroundColor(Color.parseColor(game.getColor().getGameCardBg()));

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );

                    // The inner layout's alignment alternates left, right, left across locked
                    // cards, driven by gravityFlag.
                    if (!gravityFlag) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        gravityFlag = true;
                    } else {
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        gravityFlag = false;
                    }

                    // Locked cards measure 44 percent of the width by 32 percent of the width; on
                    // a 1080 px screen that is 475 by 345 px after truncation.
                    params.width = (int) (screenWidth * 0.44);
                    params.height = (int) (screenWidth * 0.32);
                    ViewGroup card1 = (ViewGroup) lockedView;
                    // Relies on the locked layout having its inner container as child index 1; a
                    // different child order in levels_item_locked would resize the wrong view.
                    View relativeLayout = card1.getChildAt(1);
                    relativeLayout.setLayoutParams(params);

                    // Weight 1 with FILL in both specs lets the grid spread cells evenly over its
                    // columns and rows, while the explicit width and height below fix each card's
                    // size.
                    GridLayout.LayoutParams imgParam = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                            GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));

                    imgParam.bottomMargin = Utils.dpToPx(6, getContext());
                    imgParam.width = (int) (screenWidth * 0.44);
                    imgParam.height = (int) (screenWidth * 0.32);
                    lockedView.setLayoutParams(imgParam);

                    levelGrid.addView(lockedView);
                }


            }


        } catch (Exception e) {
            // Catches everything thrown during the rebuild, including parse errors from bad color
            // strings and index errors from a level list shorter than getTotalLevels.
            Log.d("catcexecption", String.valueOf(e.getMessage()));
            Navigation.findNavController(getView()).navigateUp();
        }

    }

    /**
     * Shows the picture for a completed level and prefetches the next one. Levels 1 and 2 use
     * bundled drawables named with the section's image prefix plus the level number. From level 3
     * on, the picture is final_images/<prefix><level>.jpg in Firebase Storage, cached under the
     * same relative path in the app's files directory. Afterwards the file for level + 1 is
     * downloaded in the background if it is not cached yet; this happens for every level,
     * including 1 and 2.
     */
    private void setUnLockedLevelImageByString(Game.Section section, int level, ImageView imageView, ImageView noWifiImageView, RelativeLayout relativeLayout) {

        // With prefix p and level 3, the storage path and the cache path are both
        // final_images/p3.jpg.
        if (level > 2) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Without a connection the no-wifi badge is shown, but the cache is still checked
            // below, and a cached file clears the badge.
            if (networkInfo == null || !connectivityManager.getActiveNetworkInfo().isConnected()) {
                noWifiImageView.setVisibility(View.VISIBLE);
            }

            imageView.setVisibility(View.INVISIBLE);
            String fileName = "final_images/" + section.getUnLockedLevelImage() + level + ".jpg";
            StorageReference ref = storage.getReference().child(fileName);

            try {

                // new File(filesDir, "final_images/p3.jpg") names the same file as new
                // File(rootPath, "p3.jpg") used for downloads, so a finished download is found
                // here on later rebuilds.
                File localFile = new File(getContext().getFilesDir(), fileName);
                if (localFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                    imageView.setImageBitmap(myBitmap);
                    imageView.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.INVISIBLE);
                    noWifiImageView.setVisibility(View.GONE);
                } else {
                    File rootPath = new File(getContext().getFilesDir(), "final_images");
                    // The directory has to exist before getFile writes into it.
                    if (!rootPath.exists()) {
                        rootPath.mkdirs();
                    }

                    File localFileImageView = new File(rootPath, section.getUnLockedLevelImage() + level + ".jpg");
                    // The download runs asynchronously. Its listeners hold this card's views, so
                    // they update the right card even after the fields above have moved on to
                    // later cards.
                    ref.getFile(localFileImageView)
                            .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {

                                    noWifiImageView.setVisibility(View.GONE);
                                    // The file is decoded only if it exists after the download;
                                    // the picture then replaces the ring container and the badge
                                    // is hidden.
                                    if (localFileImageView.exists()) {
                                        Bitmap myBitmap = BitmapFactory.decodeFile(localFileImageView.getAbsolutePath());
                                        imageView.setImageBitmap(myBitmap);
                                        imageView.setVisibility(View.VISIBLE);
                                        relativeLayout.setVisibility(View.INVISIBLE);
                                    }
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                                      @Override
                                                      public void onFailure(final @NonNull Exception exception) {
                                                          // Handle failed download
                                                          noWifiImageView.setVisibility(View.VISIBLE);
                                                          // On failure the badge is shown and the picture
                                                          // hidden, leaving the ring container as it was.
                                                          imageView.setVisibility(View.INVISIBLE);
                                                          Log.d("DBG_", "onFailure: " + exception.getLocalizedMessage() + " " + exception.getMessage());
                                                      }
                                                  }

                            );
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            String drawableName = "@drawable/" + section.getUnLockedLevelImage() + level;
            // getIdentifier accepts the @drawable/name form with a null type and returns 0 when no
            // such drawable exists; getDrawable(0) then throws, and the catch leaves the card as
            // it was.
            int res = getResources().getIdentifier(drawableName, null, getContext().getPackageName());

            try {
                Drawable drawable = getResources().getDrawable(res);
                relativeLayout.setVisibility(View.INVISIBLE);
                imageView.setImageDrawable(drawable);
                // Logs the resolved image name to Crashlytics as a breadcrumb.
                FirebaseCrashlytics.getInstance().log(section.getUnLockedLevelImage() + level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // level is a local copy, so incrementing it only affects the prefetch path below; level 3
        // prefetches p4.jpg.
        level++;
        String fileName = "final_images/" + section.getUnLockedLevelImage() + level + ".jpg";
        StorageReference ref = storage.getReference().child(fileName);


        try {
            File localFile = new File(getContext().getFilesDir(), fileName);
            // Skips the prefetch when the next file is already cached.
            if (!localFile.exists()) {
                File rootPath = new File(getContext().getFilesDir(), "final_images");
                if (!rootPath.exists()) {
                    rootPath.mkdirs();
                }


                File localFile1 = new File(rootPath, section.getUnLockedLevelImage() + level + ".jpg");
                // The success listener does nothing: the file is left in the cache for a later
                // call to find.
                ref.getFile(localFile1)
                        .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                            @Override
                            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {

                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(final @NonNull Exception exception) {
                                // Handle failed download
                                Log.d("DBG_1", "onFailure: " + exception.getLocalizedMessage() + " " + exception.getMessage());
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Updates the screen in place rather than clearing it. It applies the locale and colors as
     * onSectionUpdated does, and also tints the status bar, notch bar and top panel. It then
     * replaces cards in levelList and levelGrid at positions computed from the level number, the
     * count of unlocked levels seen so far and the count of grid cells removed.
     */
    private void onSectionUpdatedOnResume(final Game.Section section) {
        // Sets the JVM default locale and pushes it into the resource configuration, so later
        // getString and layout lookups use the chosen language.
        String lanuage = CommonUtils.returnEncodeLanguage();
        Locale myLocale = new Locale(lanuage);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        this.section = section;
        Game game = mainViewModel.getGame().getValue();
        if (game == null) {
            Navigation.findNavController(getView()).popBackStack();
            return;
        }
        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#ff" + game.getColor().getBannerShadow()), (Color.parseColor("#68" + game.getColor().getBannerShadow())), (Color.parseColor("#18" + game.getColor().getBannerShadow()))}

        );
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, 168, 168, 168, 168});
        drawable.setGradientCenter(0.15f, 0.1f);
        drawable.setAlpha(155);

        panelShadow.setBackground(drawable);


        if (Settings.isArabicNumberal()) {
            percentTextView.setText(Utils.convertToArabic(section.getScore()));
        } else {
            percentTextView.setText(String.valueOf(section.getScore()));
        }
        titleTextView.setText(String.valueOf(section.getLocalizedSectionName(getContext())));
        titleTextView.setTextColor(Color.parseColor(game.getColor().getText()));
        percentTextView.setTextColor(Color.parseColor(game.getColor().getText()));

        ImageView up_button = getView().findViewById(R.id.up_child_button);
        up_button.setColorFilter(Color.parseColor(game.getColor().getText()));
        TextView pc_sign = getView().findViewById(R.id.pc_sign);
        pc_sign.setTextColor(Color.parseColor(game.getColor().getText()));
        ImageView logo = getView().findViewById(R.id.logo);
        logo.setImageDrawable(getResources().getDrawable(game.drawable));
        topPanelLogo.setImageDrawable(getResources().getDrawable(game.drawable));
        GradientDrawable difficultyListDrawable = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{Color.parseColor(game.getColor().getLinGradBotto()), (Color.parseColor(game.getColor().getLinGradTop()))}
        );

        Window window = getActivity().getWindow();

        // The status bar takes the banner color in both day and night mode, while the notch bar
        // and top panel switch to black at night.
        window.setStatusBarColor(Color.parseColor(game.getColor().getBannerBg()));

        notchBar.setBackgroundColor(Color.parseColor(AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES ? game.getColor().getBannerBg() : "#000000"));
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            scrollView.setBackground(difficultyListDrawable);
        } else {
            scrollView.setBackgroundColor(getResources().getColor(R.color.topBar));

        }

        getView().findViewById(R.id.topPanel).setBackgroundColor(Color.parseColor(AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES ? game.getColor().getBannerBg() : "#000000"));

        LayoutInflater layoutInflater = getLayoutInflater();
        getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The progress grid is emptied here, so the child-count test just after reads 0 and the
        // loop starts at level 1 with noProgressItems true.
        level_progress_item.invalidate();
        level_progress_item.removeAllViews();
        // Counts the unlocked levels met so far. A locked level i replaces grid cell i -
        // couldnt_load - 1, so with levels 1 to 3 unlocked, level 4 goes to cell 0 and level 5 to
        // cell 1.
        int couldnt_load = 0;
        // Counts grid cells removed because a level that was shown as locked is now unlocked; each
        // removal targets the next cell index.
        int removedFromGrid = 0;
        int token_load;
        boolean noProgressItems;
        if (level_progress_item.getChildCount() != 0) {
            token_load = level_progress_item.getChildCount();
            noProgressItems = false;
        } else {
            token_load = 1;
            noProgressItems = true;
        }
        for (int i = token_load; i <= section.getTotalLevels(); i++) {
            View test_layout = layoutInflater.inflate(R.layout.test_layout, level_progress_item, false);
            View view = layoutInflater.inflate(R.layout.levels_item, levelList, false);
            View lockedView = layoutInflater.inflate(R.layout.levels_item_locked, levelGrid, false);
            imageView = (ImageView) view.findViewById(R.id.levelImageView);
            noWifiImageView = (ImageView) view.findViewById(R.id.noWifi);

            relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            LinearLayout stars = view.findViewById(R.id.stars);
            RelativeLayout starsLayout = view.findViewById(R.id.starsLayout);

            section.getLevelsList().get(i - 1).setLock(false);
            loadView(view, screenWidth, game, section, i);


            Game.Section.Level level = section.getLevelsList() != null ? section.getLevelsList().get(i - 1) : new Game.Section.Level();

            // Same unlock rule as in onSectionUpdated, but without the test-mode override.
            if (i <= 2 || (section.getLevelsList() != null && section.getLevelsList().get(i - 2).getScore() >= 100) || (section.getLevelsList() != null && section.getLevelsList().get(i - 3).getScore() >= 100)) {


                couldnt_load++;
                Log.d("Child_coudnt1", "" + couldnt_load);


                TextView tv = (TextView) view.findViewById(R.id.level);
                TextView tv1 = (TextView) view.findViewById(R.id.levelTextView1);


                if (level.getScore() >= 100) {
                    imageView.setVisibility(View.VISIBLE);
                    setUnLockedLevelImageByString(section, i, imageView, noWifiImageView, relativeLayout);
                    int count_stars = level.getSuccessfulTrials() - level.getTrials();
                    if (count_stars > 0) {
                        if (count_stars > 5) {
                            count_stars = 5;
                        }
                        starsLayout.setVisibility(View.VISIBLE);
                        tv.setVisibility(View.INVISIBLE);
                        for (int j = 0; j < count_stars; j++) {
                            ImageView star = new ImageView(getContext());
                            star.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
                            star.setColorFilter(Color.parseColor(game.getColor().getProgressBar4()));

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            params.setMarginEnd(Utils.dpToPx(6, getContext()));
                            star.setLayoutParams(params);
                            star.setScaleX(0.5f);
                            star.setScaleY(0.5f);
                            stars.addView(star);
                        }
                    }
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.INVISIBLE);
                }


                if (Settings.isArabicNumberal()) {
                    tv.setText(Utils.convertToArabic(i));
                    tv1.setText(Utils.convertToArabic(i));
                } else {
                    tv.setText(String.valueOf(i));
                    tv1.setText(String.valueOf(i));
                }
                tv.setTextColor(Color.parseColor(game.getColor().getLevelText()));
                tv1.setTextColor(Color.parseColor(game.getColor().getLevelText()));

                if (noProgressItems) {
                    // When levelList already holds a card at index i, that card is removed before
                    // the new one is inserted there. Otherwise the level is taken to have been in
                    // the locked grid, and a grid cell is removed instead. Removal failures are
                    // ignored.
                    if (levelList.getChildCount() > i) {
                        try {
                            levelList.removeViewAt(i);
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            levelGrid.removeViewAt(removedFromGrid);
                            removedFromGrid++;
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().log("gridCount in onSectionUpdatedOnResume: " + removedFromGrid + "section: " + section.getName());
                        }
                    }
                } else {
                    // Branch used when progress rows existed before the loop; it removes at i + 1
                    // rather than at i.
                    if (levelList.getChildCount() + token_load > i - token_load - 1) {
                        try {
                            levelList.removeViewAt(i + 1);
                        } catch (Exception e) {

                        }


                    } else {
                        try {
                            levelGrid.removeViewAt(removedFromGrid);
                            removedFromGrid++;
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().log("gridCount in onSectionUpdatedOnResume: " + removedFromGrid + "section: " + section.getName());
                        }
                    }
                }


                // Inserting at index i keeps child 0 of levelList in place, which the scroll
                // listener uses for the header check.
                levelList.addView(view, i);


            } else {
                loadLockedView(lockedView, screenWidth, game, section, i);
                TextView tv = (TextView) lockedView.findViewById(R.id.level);

                section.getLevelsList().get(i - 1).setLock(true);
                if (Settings.isArabicNumberal()) {
                    tv.setText(Utils.convertToArabic(i));
                } else {
                    tv.setText(String.valueOf(i));
                }
                tv.setTextColor(Color.parseColor(game.getColor().getText()));
                tv.setTextSize(Utils.pxToSp(0.12f * screenWidth, getContext().getResources().getDisplayMetrics().scaledDensity));

                CardView imageView = lockedView.findViewById(R.id.lockedCard);
                imageView.setCardBackgroundColor(Color.parseColor(game.getColor().getGameCardBg()));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );

                if (!gravityFlag) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    gravityFlag = true;
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    gravityFlag = false;
                }

                params.width = (int) (screenWidth * 0.44);
                params.height = (int) (screenWidth * 0.32);

                ViewGroup card1 = (ViewGroup) lockedView;
                View relativeLayout = card1.getChildAt(1);
                relativeLayout.setLayoutParams(params);

                GridLayout.LayoutParams imgParam = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                        GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));

                imgParam.bottomMargin = Utils.dpToPx(6, getContext());
                imgParam.width = (int) (screenWidth * 0.44);
                imgParam.height = (int) (screenWidth * 0.32);
                lockedView.setLayoutParams(imgParam);

                // The old locked card at the computed index is replaced by the freshly built one.
                if (noProgressItems) {
                    levelGrid.removeViewAt(i - couldnt_load - 1);
                    levelGrid.addView(lockedView, i - couldnt_load - 1);
                } else {
                    levelGrid.removeViewAt(i - couldnt_load - level_progress_item.getChildCount());
                    levelGrid.addView(lockedView, i - couldnt_load - level_progress_item.getChildCount());
                }


            }


        }


    }

    /**
     * Binds the layout's views into fields and installs the up button and scroll listener. The
     * listener reads section, levelsList1, levelsList2 and the animation fields, so it depends on
     * onSectionUpdated having built the cards.
     */
    public void init(final View view) {
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        panelShadow = (LinearLayout) view.findViewById(R.id.panelShadow);
        // On a 1080 px wide screen, diameter becomes about 720 px.
        diameter = (float) (0.667 * screenWidth);
        percentTextView = (TextView) view.findViewById(R.id.percent);
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        levelList = (LinearLayout) view.findViewById(R.id.gamesList);
        levelsList1 = (LinearLayout) view.findViewById(R.id.gamesList1);
        levelsList2 = (LinearLayout) view.findViewById(R.id.gamesList2);
        levelGrid = (GridLayout) view.findViewById(R.id.levelGrid);
        level_progress_item = (GridLayout) view.findViewById(R.id.leveltest);
        upButton = (LinearLayout) view.findViewById(R.id.up_button);
        topPanelLogo = (ImageView) view.findViewById(R.id.topPanleLogo);
        logo = (ImageView) (view.findViewById(R.id.logo));
        logoLayout = (LinearLayout) view.findViewById((R.id.logoLayout));
        notchBar = (LinearLayout) view.findViewById(R.id.notchBar);
        ll_rankings = view.findViewById(R.id.ll_rankings);
        // The up button navigates up with the controller found from the fragment's root view.
        upButton.setOnClickListener(view1 -> {
            Navigation.findNavController(view).navigateUp();
        });

        view.findViewById(R.id.scrollView).setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, newScrollY, oldScrollX, oldScrollY) -> {
            Rect scrollBounds = new Rect();
            ScrollView scrollView = (ScrollView) v;
            scrollView.getHitRect(scrollBounds);

            // When the first child of levelList's first child is scrolled out of view, the small
            // logo in the top panel fades in over 300 ms. While that child is visible, the large
            // logo fades with the scroll and the small one fades out.
            if (!((ViewGroup) levelList.getChildAt(0)).getChildAt(0).getLocalVisibleRect(scrollBounds)) {
                Utils.showAndFade(topPanelLogo, 300);
            } else {
                int scrollPos = scrollView.getScrollY();

                // Alpha is 1 minus scrollY divided by the sum of the first list child's Y and
                // height and the progress grid's Y and height; at scroll 0 it is 1, and it falls
                // as the scroll approaches that sum.
                logoLayout.setAlpha((1 - (scrollPos / (levelList.getChildAt(0).getY() + levelList.getChildAt(0).getHeight() + level_progress_item.getY() + level_progress_item.getHeight()))));


                Utils.hideAndFade(topPanelLogo, 300);
            }

            // A row advances only when both of its rings reach their real scores in the same
            // scroll event.
            boolean firstAnimated = false;
            boolean secondAnimated = false;
            // Scroll animation for one row of cards. cardToAnimate is a row index into levelsList1
            // and levelsList2, and that row holds levels cardToAnimate*2 (left) and
            // cardToAnimate*2+1 (right) of the 0-based level list. The row's left level must
            // exist: with 20 levels, rows up to 9 qualify. The left card also has to
            // be unlocked and on screen.
            if (section.getTotalLevels() > cardToAnimate * 2 && section.getLevelsList().get(cardToAnimate * 2).isLock() != true && levelsList1.getChildAt(cardToAnimate).getLocalVisibleRect(scrollBounds) ) {

                // Walks the card's view tree by fixed indices (child 4, then three first children)
                // to reach its CircularView, so it depends on the structure of levels_item.
                CircularView view1 = (CircularView) ((RelativeLayout) ((LinearLayout) ((ViewGroup) ((ViewGroup) levelsList1.getChildAt(cardToAnimate)).getChildAt(4)).getChildAt(0)).getChildAt(0)).getChildAt(0);

                CircularAnimation anim = new CircularAnimation(view1, 99);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setDuration(2000);

                // The factor measures, in ring diameters, how far the card's ring center sits
                // above the bottom of the viewport, less 24 dp; the center is the card's Y plus
                // half a diameter plus 12 percent of the width.
                int baseAnimationKey = scrollView.getScrollY();
                double cardViewCenterVerticalPosition = ((float) levelsList1.getChildAt(cardToAnimate).getY()) + (diameter / 2 + screenWidth * 0.12);
                double factor = (float) ((baseAnimationKey + screenHeight - cardViewCenterVerticalPosition - Utils.dpToPx(24, getContext())) / (diameter));
                // keyValue grows as 20f + 40f², so a factor of 0.5 gives 20, 1 gives 60 and 1.5
                // gives 120; the ring fills faster the higher the card rises.
                int keyValue = (int) (20 * factor + 40 * factor * factor);

                // If the real score is below keyValue, the ring jumps to the real score and the
                // left card counts as done. Otherwise the ring rises to keyValue, never dropping
                // below its current value, and loadedScore remembers that value for cards built
                // later. With a real score of 45, a keyValue of 20 shows 20, and a later keyValue
                // of 60 shows 45.
                if (section.getLevelsList().get(cardToAnimate * 2).getScore() < keyValue) {
                    view1.setScore(section.getLevelsList().get(cardToAnimate * 2).getScore());
                    loadedScore = 0;
                    firstAnimated = true;
                } else {
                    if (view1.getScore() < keyValue)
                        view1.setScore(keyValue);
                    loadedScore = keyValue;
                }
            }

            // The right card of the row follows the same rule, using levelsList2 and level index
            // cardToAnimate*2 + 1. When the row has no right card or that card is locked,
            // secondAnimated stays false and cardToAnimate does not advance past this row.
            if (section.getTotalLevels() > cardToAnimate * 2 + 1 && section.getLevelsList().get(cardToAnimate * 2 + 1).isLock() != true && levelsList2.getChildAt(cardToAnimate).getLocalVisibleRect(scrollBounds)) {
                CircularView view1 = (CircularView) ((RelativeLayout) ((LinearLayout) ((ViewGroup) ((ViewGroup) levelsList2.getChildAt(cardToAnimate)).getChildAt(4)).getChildAt(0)).getChildAt(0)).getChildAt(0);


                CircularAnimation anim = new CircularAnimation(view1, 99);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setDuration(2000);

                int baseAnimationKey = scrollView.getScrollY();
                double cardViewCenterVerticalPosition = ((float) levelsList2.getChildAt(cardToAnimate).getY()) + (diameter / 2 + screenWidth * 0.12);
                double factor = (float) ((baseAnimationKey + screenHeight - cardViewCenterVerticalPosition - Utils.dpToPx(24, getContext())) / (diameter));
                int keyValue = (int) (20 * factor + 40 * factor * factor);


                // Same comparison as for the left card, with the branches in the other order: at
                // or above keyValue the ring keeps filling, and below it the real score is shown.
                if (section.getLevelsList().get(cardToAnimate * 2 + 1).getScore() >= keyValue) {
                    if (view1.getScore() < keyValue)
                        view1.setScore(keyValue);
                    loadedScore = keyValue;
                } else {
                    view1.setScore(section.getLevelsList().get(cardToAnimate * 2 + 1).getScore());
                    loadedScore = 0;
                    secondAnimated = true;
                }
            }
            // By the time both rings have finished, the right card has set loadedScore back to 0,
            // so later rows start from 0 until the scroll fills them.
            if (firstAnimated && secondAnimated) {
                cardToAnimate++;
            }

        });

    }


    /**
     * The view models come from the activity's ViewModelStore, so game fragments hosted by the
     * same activity read the values the click handlers set here. Subscribing last ensures
     * mainViewModel exists before the observer fires.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        codingViewModel = ViewModelProviders.of(getActivity()).get(CodingViewModel.class);
        mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        equationViewModel = ViewModelProviders.of(getActivity()).get(EquationViewModel.class);
        graphicFractionViewModel = ViewModelProviders.of(getActivity()).get(GraphicFractionViewModel.class);
        geometryViewModel = ViewModelProviders.of(getActivity()).get(GeometryViewModel.class);
        memoryViewModel = ViewModelProviders.of(getActivity()).get(MemoryViewModel.class);
        mOperationViewModel = ViewModelProviders.of((getActivity())).get(OperationViewModel.class);
        subscribeViewModel();
    }

    /**
     * The first resume only sets viewsAdded, since the observer builds the cards. Every later
     * resume, such as coming back from a game, rebuilds from the section LiveData's current value
     * so that new scores and unlocks appear.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (viewsAdded) {
            onSectionUpdated(mainViewModel.getSection().getValue());
        }

        viewsAdded = true;

        // Shows the host's bottom bar again; the card click handlers hide it before starting a
        // game.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            MainActivity mainActivity1 = (MainActivity) mainActivity;
            mainActivity.makeBottomBarVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Only requests a new layout pass for the progress bar in the given row.
     */
    public void levelProgressView(View view, Game game) {
        TextRoundCornerProgressBar progressBarObj = (TextRoundCornerProgressBar) view.findViewById(R.id.progressbar_text);
        progressBarObj.requestLayout();

    }

    /**
     * Configures one unlocked card: it paints both card layers and the ring with the game's
     * palette, sizes the ring, sets its starting score, starts a 300 ms fill animation, and
     * installs the click handler that starts level i of the section.
     */
    public void loadView(View view, int screenWidth, Game game, Game.Section section, int i) {

        CardView shadowCardView = view.findViewById(R.id.shadowCardView);
        CardView cardOverlay = (CardView) view.findViewById(R.id.cardOverlay);
        shadowCardView.setCardBackgroundColor(Color.parseColor(game.getColor().getGameCardBg()));
        cardOverlay.setCardBackgroundColor(Color.parseColor(game.getColor().getGameCardBg()));

        CircularView progress_circular = view.findViewById(R.id.progress_circular);
        progress_circular.setTextColor(Color.parseColor(game.getColor().getText()));
        progress_circular.setSecondaryColor(Color.parseColor(game.getColor().getProgressBar0()));


        progress_circular.setPrimaryColor(Color.parseColor(game.getColor().getProgressBar1()));
        progress_circular.setPrimaryColor1(Color.parseColor(game.getColor().getProgressBar2()));
        progress_circular.setPrimaryColor2(Color.parseColor(game.getColor().getProgressBar3()));
        progress_circular.setPrimaryColor3(Color.parseColor(game.getColor().getProgressBar4()));
        progress_circular.setShowText(true);

        // With cardToAnimate at 1, levels 1 and 2 start at their stored score, while level 3
        // onward start at loadedScore, which the scroll listener later raises.
        int percent;
        // A null level list gives a starting score of 0 here.
        if (i - 1 < cardToAnimate * 2)
            percent = section.getLevelsList() != null ? section.getLevelsList().get(i - 1).getScore() : 0;
        else
            percent = loadedScore;

        progress_circular.setScore(percent);


        progress_circular.getScore();
        CircularAnimation anim = new CircularAnimation(progress_circular, percent);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(300);


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        // The ring is 36.7 percent of the width, with margins of 1 and 6 percent; on 1080 px that
        // is 396 px, with 10 px above and 64 px below.
        params.height = params.width = (int) (0.367 * screenWidth);
        params.topMargin = (int) (0.01 * screenWidth);
        params.bottomMargin = (int) (0.06 * screenWidth);
        progress_circular.setLayoutParams(params);


        progress_circular.startAnimation(anim);
        progress_circular.requestLayout();

        // Copies level state into every game view model and the common store before dispatching,
        // so whichever game the section names finds it already set. The level index differs
        // between stores: coding and geometry take i, while graphic fraction, memory and
        // CommonKeyValueStore.setLevel take i - 1, and saveRacingLevelNo takes i.
        view.setOnClickListener(setOnClickList -> {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                MainActivity mainActivity1 = (MainActivity) mainActivity;
                mainActivity.makeBottomBarVisible(false);
            }
            codingViewModel.setLevel(i);
            codingViewModel.setLevelSuccessfulTrials(section.getLevelsList().get(i - 1).getSuccessfulTrials());
            codingViewModel.setUsername(KeyValueStore.getLoginDetails().getName());

            equationViewModel.setLevelSuccessfulTrials(section.getLevelsList().get(i - 1).getSuccessfulTrials());
            equationViewModel.setUsername(KeyValueStore.getLoginDetails().getName());

            graphicFractionViewModel.setLevelSuccessfulTrials(section.getLevelsList().get(i - 1).getSuccessfulTrials());
            graphicFractionViewModel.setUsername(KeyValueStore.getLoginDetails().getName());
            graphicFractionViewModel.setLevel(i - 1);

            geometryViewModel.setLevel(i);
            geometryViewModel.setLevelSuccessfulTrials(section.getLevelsList().get(i - 1).getSuccessfulTrials());
            geometryViewModel.setUsername(KeyValueStore.getLoginDetails().getName());
            geometryViewModel.setArabicNumeral(CommonKeyValueStore.getUserNumerals());

            memoryViewModel.setLevel(i - 1);
            memoryViewModel.setLevelSuccessfulTrials(section.getLevelsList().get(i - 1).getSuccessfulTrials());
            memoryViewModel.setUsername(KeyValueStore.getLoginDetails().getName());

            CommonKeyValueStore.setUsername(KeyValueStore.getLoginDetails().getName());
            CommonKeyValueStore.setLevelSuccessfulTrials(section.getLevelsList().get(i - 1).getSuccessfulTrials());
            CommonKeyValueStore.setLevel(i - 1);
            CommonKeyValueStore.saveRacingLevelNo(i);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            String gameName = section.getName();


            // Section names must match these literals exactly. An unknown name falls through
            // without launching anything, and any exception during launch is logged under the
            // gamelanuch tag.
            try {
                switch (gameName) {
                    case "Basic":

                        // The equation sections share one destination and are told apart by a
                        // stack position: Basic uses i, Moderate i + 4 and Advanced i + 11, so
                        // Moderate level 2 saves 6 and Advanced level 1 saves 12.
                        CommonKeyValueStore.saveLevel(new int[]{0, i}, "LevelsStack");
                        equationViewModel.setTeacherTestGame(false);
                        equationViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_equationFragment);
                        break;
                    case "Moderate":
                        equationViewModel.setTeacherTestGame(false);
                        equationViewModel.setExercisesAssignment(false);
                        CommonKeyValueStore.saveLevel(new int[]{0, i + 4}, "LevelsStack");
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_equationFragment);
                        break;
                    case "Advanced":
                        equationViewModel.setTeacherTestGame(false);
                        equationViewModel.setExercisesAssignment(false);
                        CommonKeyValueStore.saveLevel(new int[]{0, i + 11}, "LevelsStack");
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_equationFragment);
                        break;
                    case "Addition":
                        // The names Addition through Division are shared by the Racing and
                        // Operations games. Racing stores a section number (0 for Addition up to 3
                        // for Division) and starts GameActivity with the user id. Operations
                        // starts the matching activity. Any other game with one of these section
                        // names does nothing.
                        if (game.getName().equals("Racing")) {
                            CommonKeyValueStore.saveRacingSectionNo(0);
                            Intent newIntent = new Intent(getContext(), GameActivity.class);
                            newIntent.putExtra("USERID", CommonKeyValueStore.getUserId());
                            startActivity(newIntent);
                        } else {
                            if (game.getName().equals("Operations")) {
                                mOperationViewModel.setExercisesAssignment(false);
                                // Text size and current level are handed over through static
                                // fields set before startActivity; the intent itself carries only
                                // progress 10 of a maximum of 20.
                                Constants.TEXT_SIZE = 90f;
                                AdditionLevelHelper.currentLevel = i;
                                Intent intent = new Intent(getContext(), com.melnodex.muhammed.operationsgames.activity.AdditionActivity.class);
                                intent.putExtra("progress", 10);
                                intent.putExtra("maxProgress", 20);
                                startActivity(intent);
                            }
                        }

                        break;
                    case "Subtraction":
                        if (game.getName().equals("Racing")) {
                            CommonKeyValueStore.saveRacingSectionNo(1);
                            Intent newIntent = new Intent(getContext(), GameActivity.class);
                            newIntent.putExtra("USERID", CommonKeyValueStore.getUserId());
                            startActivity(newIntent);
                        } else {
                            if (game.getName().equals("Operations")) {
                                Constants.TEXT_SIZE = 90f;
                                SubtractionLevelHelper.currentLevel = i;
                                Intent intent = new Intent(getContext(), SubtractionActivity.class);
                                intent.putExtra("progress", 10);
                                intent.putExtra("maxProgress", 20);
                                startActivity(intent);
                            }
                        }
                        break;
                    case "Multiplication":
                        if (game.getName().equals("Racing")) {
                            CommonKeyValueStore.saveRacingSectionNo(2);
                            Intent newIntent = new Intent(getContext(), GameActivity.class);
                            newIntent.putExtra("USERID", CommonKeyValueStore.getUserId());
                            startActivity(newIntent);
                        } else {
                            if (game.getName().equals("Operations")) {
                                // Multiplication uses 65f and Division 50f for the shared text
                                // size, against 90f for Addition and Subtraction.
                                Constants.TEXT_SIZE = 65f;
                                MultiplicationLevelHelper.currentLevel = i;
                                Intent intent = new Intent(getContext(), MultiplicationActivity.class);
                                intent.putExtra("progress", 10);
                                intent.putExtra("maxProgress", 20);
                                startActivity(intent);
                            }
                        }
                        break;
                    case "Division":
                        if (game.getName().equals("Racing")) {
                            CommonKeyValueStore.saveRacingSectionNo(3);
                            Intent newIntent = new Intent(getContext(), GameActivity.class);
                            newIntent.putExtra("USERID", CommonKeyValueStore.getUserId());
                            startActivity(newIntent);
                        } else {
                            if (game.getName().equals("Operations")) {
                                Constants.TEXT_SIZE = 50f;
                                DivisionLevelHelper.currentLevel = i;
                                Intent intent = new Intent(getContext(), DivisionActivity.class);
                                intent.putExtra("progress", 10);
                                intent.putExtra("maxProgress", 20);
                                startActivity(intent);
                            }
                        }
                        break;
                    // The fraction activities get no extras; the level stored in
                    // CommonKeyValueStore above is the only level state set for them here.
                    case "Prime decomposition":
                        Intent intent = new Intent(getActivity(), DecompositionActivity.class);
                        startActivity(intent);
                        break;
                    case "Fraction simplification":
                        Intent intentSimplify = new Intent(getActivity(), SimplificationActivity.class);
                        startActivity(intentSimplify);
                        break;
                    case "Fraction addition":
                        Intent intentAdd = new Intent(getActivity(), AdditionActivity.class);
                        startActivity(intentAdd);
                        break;
                    case "Fraction comparison":
                        Intent intentComp = new Intent(getActivity(), ComparisonActivity.class);
                        startActivity(intentComp);
                        break;
                    // Graphic fraction sections clear the assignment and teacher-test flags and
                    // then navigate to a destination specific to the section; the level was set on
                    // graphicFractionViewModel above as i - 1.
                    case "Fractionise":
                        graphicFractionViewModel.setExercisesAssignment(false);
                        graphicFractionViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_3);
                        break;
                    case "Graphic Fractions":
                        graphicFractionViewModel.setExercisesAssignment(false);
                        graphicFractionViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_1);
                        break;
                    case "Add Fractions 1":
                        graphicFractionViewModel.setExercisesAssignment(false);
                        graphicFractionViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_4);
                        break;
                    case "Add Fractions 2":
                        graphicFractionViewModel.setExercisesAssignment(false);
                        graphicFractionViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_41);
                        break;
                    case "Subtract Fractions 1":
                        graphicFractionViewModel.setExercisesAssignment(false);
                        graphicFractionViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_5);
                        break;
                    case "Subtract Fractions 2":
                        graphicFractionViewModel.setExercisesAssignment(false);
                        graphicFractionViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_51);
                        break;
                    case "Multiply Fractions 1":
                        graphicFractionViewModel.setExercisesAssignment(false);
                        graphicFractionViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_6);
                        break;
                    case "Multiply Fractions 2":
                        graphicFractionViewModel.setExercisesAssignment(false);
                        graphicFractionViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_62);
                        break;
                    case "Value of a Graphic Fractions":
                        graphicFractionViewModel.setExercisesAssignment(false);
                        graphicFractionViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_2);
                        break;
                    // Geometry sections share one destination and are told apart by the section
                    // numbers 1 to 11 set on geometryViewModel.
                    case "Find a point":
                        geometryViewModel.setSection(1);
                        geometryViewModel.setExercisesAssignment(false);
                        geometryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Find the coordinates":
                        geometryViewModel.setSection(2);
                        geometryViewModel.setExercisesAssignment(false);
                        geometryViewModel.setTeacherTestGame(false);

                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Line symmetry - Point":
                        geometryViewModel.setSection(3);
                        geometryViewModel.setExercisesAssignment(false);
                        geometryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Line symmetry - coordinates":
                        geometryViewModel.setSection(4);
                        geometryViewModel.setExercisesAssignment(false);
                        geometryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Point symmetry - point":
                        geometryViewModel.setSection(5);
                        geometryViewModel.setExercisesAssignment(false);
                        geometryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Point symmetry - coordinates":
                        geometryViewModel.setSection(6);
                        geometryViewModel.setExercisesAssignment(false);
                        geometryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Point symmetry - figure":
                        geometryViewModel.setSection(7);
                        geometryViewModel.setExercisesAssignment(false);
                        geometryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Perimeter of a figure":
                        geometryViewModel.setSection(8);
                        geometryViewModel.setExercisesAssignment(false);
                        geometryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Perimeter - complete a figure":
                        geometryViewModel.setSection(9);
                        geometryViewModel.setExercisesAssignment(false);
                        geometryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Area of a figure":
                        geometryViewModel.setSection(10);
                        geometryViewModel.setExercisesAssignment(false);
                        geometryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Area - complete a figure":
                        geometryViewModel.setSection(11);
                        geometryViewModel.setExercisesAssignment(false);
                        geometryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    // Memory sections share one destination and are told apart by the section
                    // numbers 1 to 13 set on memoryViewModel.
                    case "Number - Number":
                        memoryViewModel.setSection(1);
                        memoryViewModel.setExercisesAssignment(false);
                        memoryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Number - Dots":
                        memoryViewModel.setSection(2);
                        memoryViewModel.setExercisesAssignment(false);
                        memoryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Number - Addition":
                        memoryViewModel.setSection(3);
                        memoryViewModel.setExercisesAssignment(false);
                        memoryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Addition - Dots":
                        memoryViewModel.setSection(4);
                        memoryViewModel.setExercisesAssignment(false);
                        memoryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Number - subtraction":
                        memoryViewModel.setSection(5);
                        memoryViewModel.setExercisesAssignment(false);
                        memoryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Subtraction - Dots":
                        memoryViewModel.setSection(6);
                        memoryViewModel.setExercisesAssignment(false);
                        memoryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Addition - Addition":
                        memoryViewModel.setSection(7);
                        memoryViewModel.setExercisesAssignment(false);
                        memoryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Addition - Subtraction":
                        memoryViewModel.setSection(8);
                        memoryViewModel.setExercisesAssignment(false);
                        memoryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Number - Multiplication":
                        memoryViewModel.setSection(9);
                        memoryViewModel.setExercisesAssignment(false);
                        memoryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Addition - Multiplication":
                        memoryViewModel.setSection(10);
                        memoryViewModel.setExercisesAssignment(false);
                        memoryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Subtraction - Multiplication":
                        memoryViewModel.setSection(11);
                        memoryViewModel.setExercisesAssignment(false);
                        memoryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Fraction - Fraction":
                        memoryViewModel.setSection(12);
                        memoryViewModel.setExercisesAssignment(false);
                        memoryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Number - Fraction":
                        memoryViewModel.setSection(13);
                        memoryViewModel.setExercisesAssignment(false);
                        memoryViewModel.setTeacherTestGame(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    // Coding sections clear both flags on codingViewModel, and each navigates to
                    // its own fragment.
                    case "Burger Maker":
                        this.codingViewModel.setTeacherTestGame(false);
                        this.codingViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_burgerFragment);
                        break;
                    case "Pizza Maker":
                        this.codingViewModel.setTeacherTestGame(false);
                        this.codingViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_pizzaFragment);
                        break;
                    case "Building Maker":
                        this.codingViewModel.setTeacherTestGame(false);
                        this.codingViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_buildingFragment);
                        break;
                    case "Drone Delivery":
                        this.codingViewModel.setTeacherTestGame(false);
                        this.codingViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_droneFragment);
                        break;
                    case "Algorithmic Art":
                        this.codingViewModel.setTeacherTestGame(false);
                        this.codingViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_algoFragment);
                        break;
                    case "Multiple Operations":
                        Constants.TEXT_SIZE = 48f;
                        MultipleOpHelper.currentLevel = i;
                        // This assigns the intent variable declared in the Prime decomposition
                        // case; a switch block is a single scope, so the name is visible here and
                        // is assigned before use.
                        intent = new Intent(getContext(), MultipleOperations.class);
                        intent.putExtra("progress", 10);
                        intent.putExtra("maxProgress", 20);
                        startActivity(intent);
                        break;
                    // Number-line sections store a section number from 1 to 14. lineGame then
                    // reads the spreadsheet row chosen by section.getLevelSetting for this level
                    // and trial count, on the sheet given by the section's category; a non-numeric
                    // category throws and is logged by the catch below.
                    case "Find a number":
                        CommonKeyValueStore.saveLineSectionNo(1);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));
                        break;
                    case "Find a decimal number":
                        CommonKeyValueStore.saveLineSectionNo(2);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));
                        break;
                    case "Find a sum":
                        CommonKeyValueStore.saveLineSectionNo(3);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));
                        break;
                    case "Find a subtraction":
                        CommonKeyValueStore.saveLineSectionNo(4);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));
                        break;
                    case "Find a sum of decimals":
                        CommonKeyValueStore.saveLineSectionNo(5);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Find a sum of fractions":
                        CommonKeyValueStore.saveLineSectionNo(6);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare a sum and a number":
                        CommonKeyValueStore.saveLineSectionNo(7);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare a subtraction and a number":
                        CommonKeyValueStore.saveLineSectionNo(8);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare a sum and a decimal number":
                        CommonKeyValueStore.saveLineSectionNo(9);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare a sum and a fraction":
                        CommonKeyValueStore.saveLineSectionNo(10);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare two sums":
                        CommonKeyValueStore.saveLineSectionNo(11);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare two subtraction":
                        CommonKeyValueStore.saveLineSectionNo(12);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare two decimal numbers":
                        CommonKeyValueStore.saveLineSectionNo(13);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare two fractions":
                        CommonKeyValueStore.saveLineSectionNo(14);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                }
            } catch (Exception e) {
                Log.d("gamelanuch", "" + e.toString());
            }


        });


    }


    /**
     * Builds one NumberLine from row startrow of sheet category - 1 in the level.xls asset and
     * starts the number-line activity for that category. Ranges may be fixed numbers or formulas
     * in a random n drawn from the row's rand[a, b] cell. Decimal places are inferred from the
     * printed float, and derived values are rounded with round. An exception, from a missing asset
     * to a malformed cell, is printed, and nothing is launched.
     */
    public void lineGame(int startrow, int category) {
        array = new ArrayList<>();
        Sheet sheet;
        Workbook workbook = null;

        // try-with-resources closes the asset stream, while the workbook is closed separately in
        // finally.
        try (InputStream inputStream = getActivity().getAssets().open("level.xls")) {
            workbook = Workbook.getWorkbook(inputStream);
            // Sheets are zero-based, so category 1 reads the first sheet.
            sheet = workbook.getSheet(category - 1);
            NumberLine nl = new NumberLine();

            // Columns read: 0 type, 1 category, 2 min range, 3 max range, 4 major grade, 5 minor,
            // 6 value visibility, 7 arrow visibility, 8 read and not stored, 9 step, 10 random
            // spec, 11 operator sign, 12 direction, 13 question mode, 14 fraction. col1 only
            // supplies column 0, and col2 walks the rest.
            int col1 = 0;
            int col2 = 1;
            Cell typecell = sheet.getCell(col1++, startrow);
            Cell fraccell = sheet.getCell(col2++, startrow);
            Cell rangeminell = sheet.getCell(col2++, startrow);
            Cell rangemaxell = sheet.getCell(col2++, startrow);
            Cell majorell = sheet.getCell(col2++, startrow);
            Cell minorell = sheet.getCell(col2++, startrow);
            Cell valuesell = sheet.getCell(col2++, startrow);
            Cell Arrowell = sheet.getCell(col2++, startrow);
            sheet.getCell(col2++, startrow);
            Cell stepcell = sheet.getCell(col2++, startrow);
            Cell randomcell = sheet.getCell(col2++, startrow);
            Cell opsign = sheet.getCell(col2++, startrow);
            Cell direction = sheet.getCell(col2++, startrow);
            Cell questionmodecell = sheet.getCell(col2++, startrow);
            Cell fraction = sheet.getCell(col2++, startrow);


            // A row with an empty question mode or an empty max range leaves nl at its defaults
            // and adds nothing to array, yet the activity is still started with that nl.
            if (!questionmodecell.getContents().equals("")) {
                nl.setQMode(Integer.parseInt(questionmodecell.getContents()));

                nl.setVisibArrow(Arrowell.getContents());


                if (!rangemaxell.getContents().equals("")) {
                    nl.setDirection(direction.getContents());
                    nl.setFraction(fraction.getContents());
                    nl.setOpsign(opsign.getContents());
                    // A blank random cell means the range cells hold plain numbers.
                    if (randomcell.getContents().trim().equals("")) {
                        nl.setMaxRange(Float.parseFloat(rangemaxell.getContents()));
                        nl.setMinRange(Float.parseFloat(rangeminell.getContents()));
                    } else {
                        Log.d("random:","h"+randomcell.getContents()+"h");
                        // The random cell is expected in the form " n = rand[a, b]" with a leading
                        // space. The prefix, the bracket and the spaces are stripped and the rest
                        // is split at the comma, so " n = rand[2, 5]" yields the bounds 2 and 5.
                        String range = randomcell.getContents().replace(" n = rand[", "");
                        range = range.replace("]", "");
                        range = range.replace(" ", "");
                        String[] finalrange = range.split(",");
                        int min_l = Integer.parseInt(finalrange[0]);
                        int max_l = Integer.parseInt(finalrange[1]);

                        Random generator = new Random();

                        // nextInt(max - min + 1) + min is inclusive at both ends: bounds 2 and 5
                        // give an n of 2, 3, 4 or 5.
                        int n = generator.nextInt((max_l - min_l) + 1) + min_l;

                        // The branches depend on where n sits: "+n" or "-n" as a suffix on max
                        // shifts both bounds, "n+" or "n-" in max makes max linear in n, and "n+"
                        // or "n-" in min makes min linear in n.
                        if (rangeminell.getContents().indexOf("n+") == -1 && rangeminell.getContents().indexOf("n-") == -1) {

                            if (rangemaxell.getContents().indexOf("n+") == -1 && rangemaxell.getContents().indexOf("n-") == -1) {
                                // When max has neither suffix form either, no range is set.
                                if (rangemaxell.getContents().indexOf("+n") != -1 || rangemaxell.getContents().indexOf("-n") != -1) {
                                    // Suffix case: "+n" is stripped from both cells and n is
                                    // added, so with max "10+n", min "0+n" and n = 3 the range is
                                    // 3 to 13; the "-n" branch subtracts n instead.
                                    if (rangemaxell.getContents().indexOf("-n") == -1) {
                                        String rangeW = rangemaxell.getContents().replace("+n", "");
                                        String maxW = rangeW;
                                        rangeW = rangeminell.getContents().replace("+n", "");
                                        String minW = rangeW;

                                        float maxW1 = Float.parseFloat(maxW);
                                        float minW1 = Float.parseFloat(minW);

                                        // Decimal places come from the printed float: 10.0 prints
                                        // as "10.0", so d = 4 - 2 - 1 = 1, and 0.25 gives d = 2.
                                        String fra = "" + maxW1;
                                        int l = fra.indexOf('.');
                                        int c = fra.length();
                                        int d = c - l - 1;
                                        nl.setMaxRange(round(maxW1 + n, d));
                                        nl.setMinRange(round(minW1 + n, d));
                                    } else {
                                        String rangeW = rangemaxell.getContents().replace("-n", "");
                                        String maxW = rangeW;
                                        rangeW = rangeminell.getContents().replace("-n", "");
                                        String minW = rangeW;

                                        float maxW1 = Float.parseFloat(maxW);
                                        float minW1 = Float.parseFloat(minW);

                                        String fra = "" + maxW1;
                                        int l = fra.indexOf('.');
                                        int c = fra.length();
                                        int d = c - l - 1;
                                        nl.setMaxRange(round(maxW1 - n, d));
                                        nl.setMinRange(round(minW1 - n, d));
                                    }
                                }
                            } else {
                                // Max holds a coefficient and a constant around the marker.
                                // Replacing the marker with a comma and splitting turns "2n+1"
                                // into 2 and 1, so max = 2n + 1, and min is the min cell's
                                // coefficient (its text with n removed) times n. With min "1n" and
                                // n = 3, the range is 3 to 7.
                                String rage4;
                                if (rangemaxell.getContents().indexOf("n-") == -1) {
                                    rage4 = rangemaxell.getContents().replace("n+", ",");
                                } else {
                                    rage4 = rangemaxell.getContents().replace("n-", ",");
                                }
                                String[] finalrange1 = rage4.split(",");

                                float maxX = Float.parseFloat(finalrange1[0]);
                                float minX = Float.parseFloat(finalrange1[1]);

                                String fra = "" + maxX;
                                int l = fra.indexOf('.');
                                int c = fra.length();
                                int d = c - l - 1;

                                nl.setMaxRange(round(maxX * n + minX, d));
                                nl.setMinRange(round(Float.parseFloat(rangeminell.getContents().replace("n", "")) * n, d));
                            }
                        } else {
                            // Min holds the formula here. "n+" becomes a comma, while in a min
                            // containing "n-" only the n is replaced, so "2n-1" splits into 2 and
                            // -1. With n = 3, min is 5, and max is the max cell's coefficient
                            // times n, so "3n" gives 9.
                            String rangeX = rangeminell.getContents();
                            String rage4;
                            if (!rangeX.contains("n-")) {
                                rage4 = rangeX.replace("n+", ",");
                            } else if (rangeX.contains("n-")) {
                                rage4 = rangeX.replace("n", ",");
                            } else {
                                rage4 = rangeX.replace("n-", ",");
                            }
                            String[] finalrange1 = rage4.split(",");

                            float maxX = Float.parseFloat(finalrange1[0]);
                            float minX = Float.parseFloat(finalrange1[1]);

                            String fra = "" + maxX;
                            int l = fra.indexOf('.');
                            int c = fra.length();
                            int d = c - l - 1;

                            nl.setMaxRange(round(Float.parseFloat(rangemaxell.getContents().replace("n", "")) * n, d));
                            nl.setMinRange(round(maxX * n + minX, d));
                        }
                    }
                    // The comparison categories 3, 4 and 5 map to modes 0, 1 and 2; other
                    // categories leave the mode unset.
                    switch (category) {
                        case 3:
                            nl.setMode(0);
                            break;
                        case 4:
                            nl.setMode(1);
                            break;
                        case 5:
                            nl.setMode(2);
                            break;
                    }


                    // The Arabic display mode follows the app's language setting.
                    if (CommonKeyValueStore.isArabicLanguage()) {
                        nl.setModeArabic(1);
                    } else {
                        nl.setModeArabic(0);
                    }

                    // d is taken from the printed major grade, and the minor grade is the major
                    // grade divided by the minor cell, rounded to d places: a major of 1 and a
                    // minor of 4 give d = 1, and 0.25 rounds half up to 0.3.
                    nl.setMajorGrade(Float.parseFloat(majorell.getContents()));
                    String fra = "" + nl.getMajorGrade();
                    int l = fra.indexOf('.');
                    int c = fra.length();
                    int d = c - l - 1;
                    float realminor = Float.parseFloat(majorell.getContents()) / Float.parseFloat(minorell.getContents());
                    nl.setMinorGrade(round(realminor, d));
                    nl.setMinor(Float.parseFloat(minorell.getContents()));
                    // A step of "#" selects arrow mode 1 without a step size; anything else must
                    // parse as a float step.
                    if (stepcell.getContents().equals("#")) {
                        nl.setModeArrow(1);
                    } else {
                        nl.setModeArrow(0);
                        nl.setStepSize(Float.parseFloat(stepcell.getContents()));
                    }


                    nl.setType(Integer.parseInt(typecell.getContents()));
                    nl.setCategory(Integer.parseInt(fraccell.getContents()));


                    // Values are shown only when the cell holds exactly Y.
                    if (valuesell.getContents().equals("Y")) {
                        nl.setVisib(1);
                    } else {
                        nl.setVisib(0);
                    }


                    DisplayMetrics dm = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int height = dm.heightPixels;
                    int width = dm.widthPixels;
                    int altura = 0;

                    // altura is 95 percent of the longer screen side, such as 2223 px on a 1080 by
                    // 2340 screen; a square screen leaves it at 0.
                    if (width > height) {
                        altura = (int) (width * 0.95f);
                    } else {
                        if (height > width)
                            altura = (int) (height * 0.95f);
                    }
                    nl.setWidthla(altura);

                    float dpi_height = getResources().getDimension(com.game.education.gameeducational.R.dimen._20sdp) / getResources().getDisplayMetrics().density;
                    float dpi_width = getResources().getDimension(com.game.education.gameeducational.R.dimen._300sdp) / getResources().getDisplayMetrics().density;
                    int len = 0;
                    // Counts graduations from min to max in steps of the minor cell value,
                    // rounding each step to d places so that float drift does not drop the last
                    // mark: a min of 0, a max of 2 and a minor of 0.5 give 0, 0.5, 1, 1.5 and 2,
                    // which is 5 graduations.
                    for (float i = nl.getMinRange(); i <= nl.getMaxRange(); i = round(i + nl.getMinor(), d)) {
                        len++;
                    }
                    nl.setngrades(len);
                    array.add(nl);
                }
            }
            // Check which batch game started and accordingly start following activity
            Intent intent1 = null;

            // Category 1 starts FindNumber, 2 starts AddSub, and 3 to 5 start comparaison. Any
            // other category leaves intent1 null, so the putExtra call throws and the catch prints
            // the exception.
            switch (category) {
                case 1:
                    intent1 = new Intent(getContext(), FindNumber.class);
                    break;
                case 2:
                    intent1 = new Intent(getContext(), AddSub.class);
                    break;
                case 3:
                    intent1 = new Intent(getContext(), comparaison.class);
                    break;
                case 4:
                    intent1 = new Intent(getContext(), comparaison.class);
                    break;
                case 5:
                    intent1 = new Intent(getContext(), comparaison.class);
                    break;
            }

            // The configured NumberLine travels as the "class" extra, together with the user's
            // mode, the teal text flag and a loading bar flag.
            intent1.putExtra("class", nl);
            intent1.putExtra("mode", CommonKeyValueStore.getUserMode());
            intent1.putExtra("selectioncolor", CommonKeyValueStore.useTealTextIsTrue());
            intent1.putExtra("loadingbar", "1");
            // A fresh AppConfig with showReload true replaces the application's current one before
            // the activity starts.
            AppConfig appConfig = new AppConfig();
            appConfig.setShowReload(true);
            application.appConfig = appConfig;
            startActivity(intent1);
        } catch (Exception ioe) {
            ioe.printStackTrace();
        } finally {
            // The workbook is closed even when reading or launching fails.
            if (workbook != null) {
                workbook.close();
            }
        }


    }


    /**
     * Rounds half up from the float's shortest decimal text rather than from its binary value, so
     * round(1.005f, 2) gives 1.01, because Float.toString prints "1.005" even though the stored
     * binary value is slightly below it.
     */
    public static float round(float value, int places) {
        return new BigDecimal(Float.toString(value)).setScale(places, BigDecimal.ROUND_HALF_UP).floatValue();

    }

    /**
     * Fills the memory module's static constants from the section, using the level passed in, and
     * navigates to the memory fragment; a non-numeric boost or initial power string throws
     * NumberFormatException before the navigation.
     */
    public void memoryGame(int level) {
        // The boost power becomes RIGHT_ANSWER, while the initial power is looked up for the given
        // level.
        com.ixririo.studios.Constants.RIGHT_ANSWER = Integer.parseInt(section.getBoostPower());
        com.ixririo.studios.Constants.INITIAL_POWER = Integer.parseInt(section.getInitialPower(level));
        com.ixririo.studios.Constants.MODE = 0;
        com.ixririo.studios.Constants.LEVEL = level;
        com.ixririo.studios.Constants.MAIN_COLOR = 1;
        com.ixririo.studios.Constants.NUMBERS_MODE = 1;
        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);

    }

    /**
     * Gives a locked card the same launch behavior as loadView's handler, but only while
     * KeyValueStore test mode is on; with test mode off, a tap does nothing.
     */
    private void loadLockedView(View view, int screenWidth, Game game, Game.Section section, int i) {
        view.setOnClickListener(setOnClickListener -> {
            if (KeyValueStore.getTestMode()) {
                // The same level state as in loadView is pushed before dispatch: i for coding and
                // geometry, and i - 1 for graphic fraction, memory and the common store.
                codingViewModel.setLevel(i);
                codingViewModel.setLevelSuccessfulTrials(section.getLevelsList().get(i - 1).getSuccessfulTrials());
                codingViewModel.setUsername(KeyValueStore.getLoginDetails().getName());

                equationViewModel.setLevelSuccessfulTrials(section.getLevelsList().get(i - 1).getSuccessfulTrials());
                equationViewModel.setUsername(KeyValueStore.getLoginDetails().getName());

                graphicFractionViewModel.setLevelSuccessfulTrials(section.getLevelsList().get(i - 1).getSuccessfulTrials());
                graphicFractionViewModel.setUsername(KeyValueStore.getLoginDetails().getName());
                graphicFractionViewModel.setLevel(i - 1);

                geometryViewModel.setLevel(i);
                geometryViewModel.setLevelSuccessfulTrials(section.getLevelsList().get(i - 1).getSuccessfulTrials());
                geometryViewModel.setUsername(KeyValueStore.getLoginDetails().getName());
                geometryViewModel.setArabicNumeral(CommonKeyValueStore.getUserNumerals());

                memoryViewModel.setLevel(i - 1);
                memoryViewModel.setLevelSuccessfulTrials(section.getLevelsList().get(i - 1).getSuccessfulTrials());
                memoryViewModel.setUsername(KeyValueStore.getLoginDetails().getName());

                CommonKeyValueStore.setUsername(KeyValueStore.getLoginDetails().getName());
                CommonKeyValueStore.setLevelSuccessfulTrials(section.getLevelsList().get(i - 1).getSuccessfulTrials());
                CommonKeyValueStore.setLevel(i - 1);
                CommonKeyValueStore.saveRacingLevelNo(i);

                // The dispatch on the section name mirrors loadView, except that the graphic
                // fraction and memory cases navigate without setting their assignment and
                // teacher-test flags.
                switch (section.getName()) {
                    case "Basic":

                        CommonKeyValueStore.saveLevel(new int[]{0, i}, "LevelsStack");
                        equationViewModel.setTeacherTestGame(false);
                        equationViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_equationFragment);
                        break;
                    case "Moderate":
                        equationViewModel.setTeacherTestGame(false);
                        equationViewModel.setExercisesAssignment(false);
                        CommonKeyValueStore.saveLevel(new int[]{0, i + 4}, "LevelsStack");
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_equationFragment);
                        break;
                    case "Advanced":
                        equationViewModel.setTeacherTestGame(false);
                        equationViewModel.setExercisesAssignment(false);
                        CommonKeyValueStore.saveLevel(new int[]{0, i + 11}, "LevelsStack");
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_equationFragment);
                        break;
                    case "Addition":
                        // Racing starts GameActivity with the section number saved just before and
                        // no extras; Operations sets the static text size and level as in
                        // loadView.
                        if (game.getName().equals("Racing")) {
                            CommonKeyValueStore.saveRacingSectionNo(0);
                            Intent intent = new Intent(getActivity(), GameActivity.class);
                            startActivity(intent);
                        } else {
                            if (game.getName().equals("Operations")) {
                                Constants.TEXT_SIZE = 90f;
                                AdditionLevelHelper.currentLevel = i;
                                Intent intent = new Intent(getContext(), com.melnodex.muhammed.operationsgames.activity.AdditionActivity.class);
                                intent.putExtra("progress", 10);
                                intent.putExtra("maxProgress", 20);
                                startActivity(intent);
                            }
                        }

                        break;
                    case "Subtraction":
                        if (game.getName().equals("Racing")) {
                            CommonKeyValueStore.saveRacingSectionNo(1);
                            Intent intent = new Intent(getActivity(), GameActivity.class);
                            startActivity(intent);
                        } else {
                            if (game.getName().equals("Operations")) {
                                Constants.TEXT_SIZE = 90f;
                                SubtractionLevelHelper.currentLevel = i;
                                Intent intent = new Intent(getContext(), SubtractionActivity.class);
                                intent.putExtra("progress", 10);
                                intent.putExtra("maxProgress", 20);
                                startActivity(intent);
                            }
                        }

                        break;
                    case "Multiplication":
                        if (game.getName().equals("Racing")) {
                            CommonKeyValueStore.saveRacingSectionNo(2);
                            Intent intent = new Intent(getActivity(), GameActivity.class);
                            startActivity(intent);
                        } else {
                            if (game.getName().equals("Operations")) {
                                Constants.TEXT_SIZE = 65f;
                                MultiplicationLevelHelper.currentLevel = i;
                                Intent intent = new Intent(getContext(), MultiplicationActivity.class);
                                intent.putExtra("progress", 10);
                                intent.putExtra("maxProgress", 20);
                                startActivity(intent);
                            }
                        }
                        break;
                    case "Division":
                        if (game.getName().equals("Racing")) {
                            CommonKeyValueStore.saveRacingSectionNo(3);
                            Intent intent = new Intent(getActivity(), GameActivity.class);
                            startActivity(intent);
                        } else {
                            if (game.getName().equals("Operations")) {
                                Constants.TEXT_SIZE = 50f;
                                DivisionLevelHelper.currentLevel = i;
                                Intent intent = new Intent(getContext(), DivisionActivity.class);
                                intent.putExtra("progress", 10);
                                intent.putExtra("maxProgress", 20);
                                startActivity(intent);
                            }
                        }

                        break;
                    case "Prime decomposition":
                        Intent intent = new Intent(getActivity(), DecompositionActivity.class);
                        startActivity(intent);
                        break;
                    case "Fraction simplification":
                        Intent intentSimplify = new Intent(getActivity(), SimplificationActivity.class);
                        startActivity(intentSimplify);
                        break;
                    case "Fraction addition":
                        Intent intentAdd = new Intent(getActivity(), AdditionActivity.class);
                        startActivity(intentAdd);
                        break;
                    case "Fraction comparison":
                        Intent intentComp = new Intent(getActivity(), ComparisonActivity.class);
                        startActivity(intentComp);
                        break;
                    // The graphic fraction destinations match those used in loadView.
                    case "Fractionise":
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_3);
                        break;
                    case "Graphic Fractions":
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_1);
                        break;
                    case "Add Fractions 1":
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_4);
                        break;
                    case "Add Fractions 2":
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_41);
                        break;
                    case "Subtract Fractions 1":
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_5);
                        break;
                    case "Subtract Fractions 2":
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_51);
                        break;
                    case "Multiply Fractions 1":
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_6);
                        break;
                    case "Multiply Fractions 2":
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_62);
                        break;
                    case "Value of a Graphic Fractions":
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_level_2);
                        break;
                    // Geometry cases set a section number from 1 to 11 and clear both flags before
                    // navigating.
                    case "Find a point":
                        geometryViewModel.setSection(1);
                        geometryViewModel.setTeacherTestGame(false);
                        geometryViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Find the coordinates":
                        geometryViewModel.setSection(2);
                        geometryViewModel.setTeacherTestGame(false);
                        geometryViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Line symmetry - Point":
                        geometryViewModel.setSection(3);
                        geometryViewModel.setTeacherTestGame(false);
                        geometryViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Line symmetry - coordinates":
                        geometryViewModel.setSection(4);
                        geometryViewModel.setTeacherTestGame(false);
                        geometryViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Point symmetry - point":
                        geometryViewModel.setSection(5);
                        geometryViewModel.setTeacherTestGame(false);
                        geometryViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Point symmetry - coordinates":
                        geometryViewModel.setSection(6);
                        geometryViewModel.setTeacherTestGame(false);
                        geometryViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Point symmetry - figure":
                        geometryViewModel.setSection(7);
                        geometryViewModel.setTeacherTestGame(false);
                        geometryViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Perimeter of a figure":
                        geometryViewModel.setSection(8);
                        geometryViewModel.setTeacherTestGame(false);
                        geometryViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Perimeter - complete a figure":
                        geometryViewModel.setSection(9);
                        geometryViewModel.setTeacherTestGame(false);
                        geometryViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Area of a figure":
                        geometryViewModel.setSection(10);
                        geometryViewModel.setTeacherTestGame(false);
                        geometryViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    case "Area - complete a figure":
                        geometryViewModel.setSection(11);
                        geometryViewModel.setTeacherTestGame(false);
                        geometryViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_levelFragment);
                        break;
                    // Memory cases only set a section number from 1 to 13 before navigating.
                    case "Number - Number":
                        memoryViewModel.setSection(1);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Number - Dots":
                        memoryViewModel.setSection(2);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Number - Addition":
                        memoryViewModel.setSection(3);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Addition - Dots":
                        memoryViewModel.setSection(4);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Number - Subtraction":
                        memoryViewModel.setSection(5);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Subtraction - Dots":
                        memoryViewModel.setSection(6);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Addition - Addition":
                        memoryViewModel.setSection(7);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Addition - Subtraction":
                        memoryViewModel.setSection(8);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Number - Multiplication":
                        memoryViewModel.setSection(9);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Addition - Multiplication":
                        memoryViewModel.setSection(10);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Subtraction - Multiplication":
                        memoryViewModel.setSection(11);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Fraction - Fraction":
                        memoryViewModel.setSection(12);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Number - Fraction":
                        memoryViewModel.setSection(13);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_memoryFragment);
                        break;
                    case "Burger Maker":
                        this.codingViewModel.setTeacherTestGame(false);
                        this.codingViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_burgerFragment);
                        break;
                    case "Pizza Maker":
                        this.codingViewModel.setTeacherTestGame(false);
                        this.codingViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_pizzaFragment);
                        break;
                    case "Building Maker":
                        this.codingViewModel.setTeacherTestGame(false);
                        this.codingViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_buildingFragment);
                        break;
                    case "Drone Delivery":
                        this.codingViewModel.setTeacherTestGame(false);
                        this.codingViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_droneFragment);
                        break;
                    case "Algorithmic Art":
                        this.codingViewModel.setTeacherTestGame(false);
                        this.codingViewModel.setExercisesAssignment(false);
                        Navigation.findNavController(getView()).navigate(R.id.action_levelsFragment_to_algoFragment);
                        break;
                    // Reuses the intent variable declared in the Prime decomposition case of this
                    // switch.
                    case "Multiple Operations":
                        Constants.TEXT_SIZE = 48f;
                        MultipleOpHelper.currentLevel = i;
                        intent = new Intent(getContext(), MultipleOperations.class);
                        intent.putExtra("progress", 10);
                        intent.putExtra("maxProgress", 20);
                        startActivity(intent);
                        break;
                    // Number-line cases store a section number from 1 to 14 and hand the sheet row
                    // and category to lineGame, as in loadView.
                    case "Find a number":
                        CommonKeyValueStore.saveLineSectionNo(1);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));
                        break;
                    case "Find a decimal number":
                        CommonKeyValueStore.saveLineSectionNo(2);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));
                        break;
                    case "Find a sum":
                        CommonKeyValueStore.saveLineSectionNo(3);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));
                        break;
                    case "Find a subtraction":
                        CommonKeyValueStore.saveLineSectionNo(4);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));
                        break;
                    case "Find a sum of decimals":
                        CommonKeyValueStore.saveLineSectionNo(5);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Find a sum of fractions":
                        CommonKeyValueStore.saveLineSectionNo(6);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare a sum and a number":
                        CommonKeyValueStore.saveLineSectionNo(7);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare a subtraction and a number":
                        CommonKeyValueStore.saveLineSectionNo(8);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare a sum and a decimal number":
                        CommonKeyValueStore.saveLineSectionNo(9);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare a sum and a fraction":
                        CommonKeyValueStore.saveLineSectionNo(10);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare two sums":
                        CommonKeyValueStore.saveLineSectionNo(11);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare two subtraction":
                        CommonKeyValueStore.saveLineSectionNo(12);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare two decimal numbers":
                        CommonKeyValueStore.saveLineSectionNo(13);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                    case "Compare two fractions":
                        CommonKeyValueStore.saveLineSectionNo(14);
                        lineGame(section.getLevelSetting(i - 1, section.getLevelsList().get(i - 1).getSuccessfulTrials()), Integer.parseInt(section.getCategory()));

                        break;
                }
            }
        });
    }
}
