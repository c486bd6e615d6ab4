/*
 * Shows one game's sections as cards split into two columns, under a header with the game's title,
 * score, logo and a blurred banner, all coloured from the game's colour scheme. On restore,
 * onCreate reads cardToAnimate and loadedScore. onCreateView sets the locale and inflates the
 * layout, onViewCreated measures the screen and calls init to bind views and the scroll listener,
 * and onActivityCreated gets the activity-scoped MainViewModel and observes its game. Each game
 * update restyles the header and inflates one card per section through loadView. Scrolling fades
 * the logos and drives the progress circles of one card row from the scroll position. Tapping a
 * card stores its section in the view model and navigates to the levels screen.
 */
package com.dratania.stdlib.Sections;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Models.Game;
import com.dratania.stdlib.MainViewModel;
import com.dratania.stdlib.ProgressAnimation.CircularAnimation;
import com.dratania.stdlib.ProgressAnimation.CircularView;
import com.dratania.stdlib.R;
import com.dratania.stdlib.utils.Settings;
import com.dratania.code.Utils;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.List;

public class SectionsFragment extends Fragment {

    private LinearLayout sectionsList;
    /**
     * sectionsList1 holds the even-indexed sections and sectionsList2 the odd ones, so row r holds
     * sections 2r and 2r+1. sectionsList is only used through its first child, which the scroll
     * listener measures.
     */
    private LinearLayout sectionsList1;
    private LinearLayout sectionsList2;
    /**
     * Last progress value the scroll listener computed for the animated row. It is saved across
     * recreation and is the start target for cards from that row on.
     */
    private int loadedScore = 0;
    private int screenWidth;
    private int screenHeight;
    private LinearLayout notchBar;
    private LinearLayout panelShadow;
    private ImageView topPanelLogo;
    private LinearLayout logoLayout;
    private ImageView logo;
    /**
     * Circle size basis, two thirds of the screen width (1080 px gives 720.36). init sets it, and
     * the scroll listener uses it to turn scroll distance into progress.
     */
    private float diameter;
    private LinearLayout upButton;
    private TextView percentTextView;
    private TextView titleTextView;
    private ScrollView scrollView;

    public static SectionsFragment newInstance() {
        return new SectionsFragment();
    }

    /**
     * Replaced by the game's list on each update; indexes here match the column and row layout
     * built in onGameUpdated.
     */
    public List<Game.Section> sections = new ArrayList<>();

    private MainViewModel mainViewModel;

    /**
     * Must run after mainViewModel is set and while a view lifecycle exists, because the observer
     * is tied to the view's lifecycle.
     */
    public void subscribeViewModel() {
        mainViewModel.getGame().observe(getViewLifecycleOwner(), this::onGameUpdated);
    }

    private void onGameUpdated(Game g) {
        // getBannerShadow is prefixed with alpha bytes ff, 68 and 18, so the shadow fades from
        // opaque at the top to faint at the bottom. This assumes the value is a six-digit hex
        // colour without "#".
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#ff" + g.getColor().getBannerShadow()), Color.parseColor("#68" + g.getColor().getBannerShadow()),
                        Color.parseColor("#18" + g.getColor().getBannerShadow())});
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the bottom corners are rounded by 168 px.
        gd.setCornerRadii(new float[]{0, 0, 0, 0, 168.0f, 168.0f, 168.0f, 168.0f});
        gd.setGradientCenter(0.15f, 0.1f);
        // 155 out of 255, which makes the whole shadow about 61% opaque.
        gd.setAlpha(155);

        panelShadow.setBackground(gd);

        // The score is shown either in Arabic-Indic digits or as a plain decimal, following the
        // user setting.
        if (Settings.isArabicNumberal()) {
            percentTextView.setText(Utils.convertToArabic(g.getScore()));
        } else {
            percentTextView.setText(String.valueOf(g.getScore()));
        }

        titleTextView.setText(g.getLocalizedName(getContext()));
        titleTextView.setTextColor(Color.parseColor(g.getColor().getText()));
        percentTextView.setTextColor(Color.parseColor(g.getColor().getText()));
        ((ImageView) getView().findViewById(R.id.up_child_button)).setColorFilter(Color.parseColor(g.getColor().getText()));
        ((TextView) getView().findViewById(R.id.pc_sign)).setTextColor(Color.parseColor(g.getColor().getText()));

        ((ImageView) getView().findViewById(R.id.logo)).setImageDrawable(getResources().getDrawable(g.drawable));
        topPanelLogo.setImageDrawable(getResources().getDrawable(g.drawable));

        GradientDrawable shape = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{Color.parseColor(g.getColor().getLinGradBotto()), Color.parseColor(g.getColor().getLinGradTop())});

        // The gradient background appears only when the default night mode is not MODE_NIGHT_YES.
        // Otherwise a flat topBar colour is used.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            scrollView.setBackground(shape);
        } else {
            scrollView.setBackgroundColor(getResources().getColor(R.color.topBar));
        }

        View v = getView().findViewById(R.id.blurView);
        // The banner uses the game's banner colour by day and a translucent black at night.
        v.setBackgroundColor(Color.parseColor(AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES ? g.getColor().getBannerBg() : "#60000000"));

        final View decorView = getActivity().getWindow().getDecorView();

        final ViewGroup rootView = (ViewGroup) decorView.findViewById(android.R.id.content);

        final Drawable windowBackground = decorView.getBackground();


        // The blur samples the activity's content root, and the window background is drawn first
        // so transparent areas blur against it.
        BlurView blurView = getView().findViewById(R.id.blurView);
        blurView.setupWith(rootView, new RenderScriptBlur(getContext()))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(10f);


        View sectionView;
        boolean flag = false;
        LayoutInflater inflater2 = getLayoutInflater();
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        sections = g.getSections();

        // Sections alternate between the two columns, starting with the first one
        for (int i = 0; i < sections.size(); i++) {
            Game.Section section = sections.get(i);
            // flag flips after every section, so section 0 goes to the first column, 1 to the
            // second, 2 to the first, and so on.
            if (flag) {
                sectionView = inflater2.inflate(R.layout.sections_item, sectionsList2, false);
                loadView(sectionView, screenWidth, g, section);
                sectionsList2.addView(sectionView);
            } else {
                sectionView = inflater2.inflate(R.layout.sections_item, sectionsList1, false);
                loadView(sectionView, screenWidth, g, section);
                sectionsList1.addView(sectionView);
            }
            flag = !flag;
        }
    }

    /**
     * Row index of the card pair driven by the scroll listener. Cards in earlier rows animate
     * straight to their score. This class only sets it from saved state, so it stays 1 unless
     * restored.
     */
    private int cardToAnimate = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The defaults match the field initialisers, so a missing key behaves like a first launch.
        if (savedInstanceState != null) {
            cardToAnimate = savedInstanceState.getInt("cardToAnimate", 1);
            loadedScore = savedInstanceState.getInt("loadedScore", 0);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The locale is set before inflating so the layout's strings resolve in the chosen
        // language.
        CommonUtils.setLocale(getActivity(), CommonUtils.returnEncodeLanguage());
        return inflater.inflate(R.layout.sections_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Full display pixels are used because the card sizes and scroll maths all scale from
        // screen width and height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        init(view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("cardToAnimate", cardToAnimate);
        outState.putInt("loadedScore", loadedScore);
    }

    /**
     * Needs screenWidth to be set first, since diameter is derived from it here.
     */
    public void init(View v) {
        scrollView = v.findViewById(R.id.scrollView);
        panelShadow = v.findViewById(R.id.panelShadow);
        diameter = (float) (0.667 * screenWidth);
        percentTextView = v.findViewById(R.id.percent);
        titleTextView = v.findViewById(R.id.titleTextView);
        sectionsList = v.findViewById(R.id.gamesList);
        sectionsList1 = v.findViewById(R.id.gamesList1);
        sectionsList2 = v.findViewById(R.id.gamesList2);
        upButton = v.findViewById(R.id.up_button);
        topPanelLogo = v.findViewById(R.id.topPanleLogo);
        logo = v.findViewById(R.id.logo);
        logoLayout = v.findViewById(R.id.logoLayout);
        notchBar = v.findViewById(R.id.notchBar);
        // Up returns to the previous navigation destination.
        upButton.setOnClickListener(view -> Navigation.findNavController(v).navigateUp());

        v.findViewById(R.id.scrollView).setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            Rect hitRect = new Rect();
            view.getHitRect(hitRect);
            // Once the first child of sectionsList has scrolled out of view, the small top-panel
            // logo fades in. While it is visible, the big logo fades with scrolling and the top
            // logo is hidden.
            if (!sectionsList.getChildAt(0).getLocalVisibleRect(hitRect)) {
                Utils.showAndFade(topPanelLogo, 300);
            } else {
                int pos = scrollView.getScrollY();

                View firstChild = sectionsList.getChildAt(0);
                float lowerCap = firstChild.getY() + firstChild.getHeight();
                // Fraction of the first child's bottom edge already scrolled past: scrollY 200
                // with a bottom at 800 gives 0.25, so the logo alpha is 0.75.
                float alphaRatio = pos / lowerCap;


                logoLayout.setAlpha(1 - alphaRatio);
                Utils.hideAndFade(topPanelLogo, 300);
            }
            // Runs only when sections.size() / 2 is at least cardToAnimate * 2, so with
            // cardToAnimate 1 at least four sections are needed. The left card of the row holds
            // section cardToAnimate * 2.
            if (sections.size() / 2 >= cardToAnimate * 2 && sectionsList1.getChildAt(cardToAnimate).getLocalVisibleRect(hitRect)) {
                // Progress view nested inside the section card
                CircularView Animator = ((CircularView) ((RelativeLayout) ((LinearLayout) ((ViewGroup) ((ViewGroup) sectionsList1.getChildAt(cardToAnimate)).getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0));
                CircularAnimation anim = new CircularAnimation(Animator, 99);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setDuration(2000);

                int pos = scrollView.getScrollY();
                // Vertical reference point on the card: its top plus a quarter of the diameter
                // plus 12% of the screen width. For a 1080 px screen that is card Y + 180.09 +
                // 129.6.
                double middleY = sectionsList1.getChildAt(cardToAnimate).getY() + (((float) (diameter) / 4) + (0.12 * screenWidth));
                // x is how far the screen bottom, less 24 dp, has passed that point, measured in
                // diameters. It is negative until the point comes into view.
                double x = ((float) ((pos + screenHeight - middleY - Utils.dpToPx(24, getContext())) / (diameter)));
                // Progress grows quadratically with x: x = 0.5 gives 10 + 10 = 20, and x = 1 gives
                // 40 + 20 = 60.
                int speed = (int) (x * x * 40 + x * 20);
                // The circle only ever moves up to the scroll-driven value while that value is
                // below the section's own score. Beyond that it is pinned to the score and
                // loadedScore is reset to 0.
                if (sections.get(cardToAnimate * 2).getScore() >= speed) {
                    if (Animator.getScore() < speed)
                        Animator.setScore(speed);
                    loadedScore = speed;
                } else {
                    Animator.setScore(sections.get(cardToAnimate * 2).getScore());
                    loadedScore = 0;
                }
            }
            // The right card of the same row holds section cardToAnimate * 2 + 1. It follows the
            // same rule as the left card.
            if (sections.size() / 2 >= cardToAnimate * 2 && sectionsList2.getChildAt(cardToAnimate).getLocalVisibleRect(hitRect)) {
                CircularView Animator = ((CircularView) ((RelativeLayout) ((LinearLayout) ((ViewGroup) ((ViewGroup) sectionsList2.getChildAt(cardToAnimate)).getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0));
                CircularAnimation anim = new CircularAnimation(Animator, 99);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setDuration(2000);

                int pos = scrollView.getScrollY();
                double middleY = sectionsList2.getChildAt(cardToAnimate).getY() + (((float) (diameter) / 4) + (0.12 * screenWidth));
                double x = ((float) ((pos + screenHeight - middleY - Utils.dpToPx(24, getContext())) / (diameter)));
                int speed = (int) (x * x * 40 + x * 20);
                if (sections.get(cardToAnimate * 2 + 1).getScore() >= speed) {
                    if (Animator.getScore() < speed)
                        Animator.setScore(speed);
                    loadedScore = speed;
                } else {
                    Animator.setScore(sections.get(cardToAnimate * 2 + 1).getScore());
                    loadedScore = 0;
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so other fragments share this game and the section chosen here.
        mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        subscribeViewModel();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Styles one inflated card with the game's colours, sizes its circle from width, starts its
     * progress animation and wires the tap. It relies on mainViewModel being set, which holds
     * because it is only called from the observer.
     */
    public void loadView(View cardview, int width, Game g, Game.Section section) {
        CardView cardView = cardview.findViewById(R.id.shadowCardView);
        cardView.setCardBackgroundColor(Color.parseColor(g.getColor().getGameCardBg()));
        TextView textView = cardview.findViewById(R.id.nameTextView);
        CircularView Animator = cardview.findViewById(R.id.progress_circular);
        textView.setTextColor(Color.parseColor(g.getColor().getText()));
        Animator.setTextColor(Color.parseColor(g.getColor().getText()));
        Animator.setSecondaryColor(Color.parseColor(g.getColor().getProgressBar0()));
        Animator.setPrimaryColor(Color.parseColor(g.getColor().getProgressBar1()));
        Animator.setPrimaryColor1(Color.parseColor(g.getColor().getProgressBar2()));
        Animator.setPrimaryColor2(Color.parseColor(g.getColor().getProgressBar3()));
        Animator.setPrimaryColor3(Color.parseColor(g.getColor().getProgressBar4()));
        Animator.setShowText(true);
        CircularAnimation anim;
        // indexOf uses equals, so if two sections compare equal, both get the first one's
        // position.
        int pos = sections.indexOf(section);


        // Cards in rows before cardToAnimate, which are sections 0 and 1 by default, animate to
        // their real score. Later cards animate to loadedScore and are then moved by scrolling.
        if (pos < cardToAnimate * 2) {
            anim = new CircularAnimation(Animator, section.getScore());
        } else
            anim = new CircularAnimation(Animator, loadedScore);

        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(300);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 10;
        // The bottom margin scales with width (8%, or 86 px on a 1080 px screen). The top margin
        // is a fixed 10 px and the sides are 30 dp.
        params.bottomMargin = (int) (0.08 * width);
        params.setMarginEnd(Utils.dpToPx(30, getContext()));
        params.setMarginStart(Utils.dpToPx(30, getContext()));
        textView.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The circle is a square 46.7% of the screen width, about 504 px at 1080 px, which is
        // roughly 70% of diameter.
        params1.height = (int) (0.467 * width);
        params1.width = (int) (0.467 * width);
        params1.topMargin = 0;
        params1.bottomMargin = 0;
        Animator.setLayoutParams(params1);
        textView.setText(section.getLocalizedSectionName(getContext().getApplicationContext()));
        // The animation starts after the size and colours are set, and it runs for 300.
        Animator.startAnimation(anim);
        // The section is stored in the shared view model before navigating, so the levels screen
        // can read it.
        cardview.setOnClickListener(v -> {
            mainViewModel.setSection(section);
            // Any exception from finding the controller or navigating is swallowed, leaving the
            // user on this screen.
            try {
                NavController navController = Navigation.findNavController(getView());
                navController.navigate(R.id.action_sectionsFragment_to_levelsFragment);
            } catch (Exception ignored) {

            }
        });
    }
}
