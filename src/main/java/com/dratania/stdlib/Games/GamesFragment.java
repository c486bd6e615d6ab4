/*
 * Builds the home screen: a two-column grid of game cards headed by a tournament card, a list of
 * teacher assignments, a day/night switch and an account button, and routes taps to the matching
 * game or screen. onActivityCreated fetches activity-scoped view models and subscribes to them. A
 * games update rebuilds the grid through onGamesUpdated and loadView. An assignments update is
 * merged with the list stored on the device, expired items are archived and the list adapter is
 * rebuilt. A scroll listener set up in init redraws the pictures of the first nine card positions
 * and fills progress circles row by row, sharing cardToAnimate, loadedScore, heightOfViewStatic,
 * random, appear and the random cell list across calls.
 */
package com.dratania.stdlib.Games;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.melnodex.muhammed.operationsgames.activity.AdditionActivity;
import com.melnodex.muhammed.operationsgames.activity.DivisionActivity;
import com.melnodex.muhammed.operationsgames.activity.MultipleOperations;
import com.melnodex.muhammed.operationsgames.activity.MultiplicationActivity;
import com.melnodex.muhammed.operationsgames.activity.SubtractionActivity;
import com.melnodex.muhammed.operationsgames.levelhelpers.AdditionLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.DivisionLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.MultipleOpHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.MultiplicationLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.SubtractionLevelHelper;
import com.melnodex.muhammed.operationsgames.util.SharedPreferencesUtil;
import com.dratania.code.CodingViewModel;
import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Constants;
import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Account.teacherModel.PersonModel;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.common.dratania.Models.User;
import com.dratania.equation.EquationViewModel;
import com.dratania.fraction.activity.ComparisonActivity;
import com.dratania.fraction.activity.DecompositionActivity;
import com.dratania.fraction.activity.SimplificationActivity;
import com.dratania.geometry.GeometryViewModel;
import com.dratania.graphicfraction.GraphicFractionViewModel;
import com.dratania.racing.GameActivity;
import com.dratania.stdlib.Games.adapters.OpenAssignemntAdapterMain;
import com.dratania.stdlib.Games.listeners.GoToGameListener;
import com.dratania.stdlib.Levels.LineGame;
import com.dratania.stdlib.MainActivity;
import com.dratania.stdlib.MainViewModel;
import com.dratania.stdlib.ProgressAnimation.CircularAnimation;
import com.dratania.stdlib.ProgressAnimation.CircularView;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.TournamentRepo;
import com.dratania.stdlib.Tournament.dialog.UpdateDialog;
import com.dratania.stdlib.Tournament.interfaces.SharedLastUpdateInterface;
import com.dratania.stdlib.Tournament.model.StartModelClass;
import com.dratania.stdlib.Tournament.utils.UTILS;
import com.dratania.stdlib.utils.GFG;
import com.dratania.stdlib.utils.KeyValueStore;
import com.dratania.code.Utils;
import com.ixririo.studios.MemoryViewModel;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import timber.log.Timber;

/**
 * Serves as the GoToGameListener through goToMetaData, and the assignment adapter receives that
 * method as a reference. Views are found in init and the view models are fetched in
 * onActivityCreated, so code that reads them has to run after both.
 */
public class GamesFragment extends Fragment implements GoToGameListener {

    /**
     * Tournament card inflated in onGamesUpdated and added as child 0 of gamesList1.
     * startSharedLastUpdate looks up the offline banner and the progress circle inside this view.
     */
    View itemTournamentView;
    private LinearLayout gamesList;
    /**
     * cardToAnimate is the 1-based grid row whose two progress circles the scroll listener is
     * filling. Row k is child k of both columns, which holds games 2k-1 and 2k, and the value
     * survives recreation through the saved state. screenWidth and screenHeight are the display
     * size in pixels, read in onViewCreated.
     */
    private int cardToAnimate = 1, screenWidth, screenHeight;

    /**
     * The two columns of the grid. onGamesUpdated puts the tournament card at child 0 of
     * gamesList1 and then deals games alternately, starting with gamesList2. With five games,
     * gamesList2 holds games 0, 2 and 4, and gamesList1 holds the tournament card followed by
     * games 1 and 3.
     */
    private LinearLayout gamesList1;
    private LinearLayout gamesList2;

    private ImageView accountButton;
    private RelativeLayout layout_notification;

    /**
     * loadView reassigns both of these for every card it styles, so after a grid build they point
     * at the containers of the last card.
     */
    private RelativeLayout logoLayout, largeLogoLayout;

    /**
     * Two-thirds of screenWidth, set in init. The scroll listener divides a card's reveal distance
     * by it to get the input of its progress curve.
     */
    private float diameter;

    /**
     * Becomes true on the first touch of the day/night switch. Until then, checked changes that
     * come from setChecked in onResume only switch the theme and are neither stored nor passed to
     * updateUserDetails.
     */
    private boolean switchInteraction;

    private ScrollView scrollView;

    private TextView title;

    private LinearLayout notchBar;


    /**
     * Partial progress the scroll listener last computed for row cardToAnimate, kept across
     * recreation through the saved state. It goes back to 0 when a card of the row is set to its
     * real score.
     */
    private int loadedScore = 0;

    private RelativeLayout tournamentCard;

    /**
     * All seven come from the activity's ViewModelProvider in onActivityCreated. Other fragments
     * of the same activity therefore get the same instances and see the levels, sections and
     * assignment data that goToMetaData sets before navigating.
     */
    private GamesViewModel viewModel;
    private MainViewModel mainViewModel;
    private CodingViewModel codingViewModel;
    private MemoryViewModel memoryViewModel;
    private GeometryViewModel geometryViewModel;
    private GraphicFractionViewModel graphicFractionViewModel;
    private EquationViewModel equationViewModel;


    /**
     * Random cell indexes that randomArray draws for the fifth card. The same list object is
     * cleared and refilled, never replaced, so a reference handed out earlier sees the new values.
     */
    private final ArrayList<Integer> array;
    /**
     * Candidate values for appear, filled by fillRandomArray: array2 gets 4 and 5, array3 gets 6
     * and 7.
     */
    private final ArrayList<Integer> array2, array3;

    public GamesFragment() {
        array = new ArrayList<>();

        // Random.nextInt(1) can only return 0, so random starts at 2. forthCardAnimation and
        // forthMinCardAnimation later redraw it with nextInt(2) + 2, which gives 2 or 3.
        random = (new Random().nextInt(1)) + 2;
        array2 = new ArrayList<>();
        array3 = new ArrayList<>();
        // The fourth-card switch handles only 4 to 7, and 3 matches none of them. The card's
        // number images therefore keep their layout alpha until forthCardRandom sets appear.
        appear = 3;
    }

    /**
     * Returns a fragment with no arguments; all setup happens in the lifecycle callbacks.
     */
    public static GamesFragment newInstance() {
        GamesFragment fragment = new GamesFragment();
        return fragment;
    }

    /**
     * When true, the next randomArray call draws a fresh set of cells. The fifth-card animations
     * set it once the scroll has gone back before their first reveal window.
     */
    private Boolean newRandom = true;
    /**
     * appear is an index into the fourth card's image list. Cases 4 and 5 pair that image with
     * image 2, and cases 6 and 7 pair it with image 3.
     */
    private int
    // 2 picks the fourth card image from array2, otherwise from array3
    random,
            // number of image that will be shown in forth card
            appear;

    /**
     * The list from the last games update. Its order decides which column and row each card lands
     * in, and which entries the scroll listener reads as the real scores of row k (games 2k-1 and
     * 2k).
     */
    public List<Game> games = new ArrayList<>();

    /**
     * Styles one inflated games_item view for game g: colours, logo placement, sizes taken from
     * half of width, the localized name, an opening progress animation and a click that opens the
     * game's sections. onGamesUpdated calls it with screenWidth for each card.
     */
    public void loadView(View v, final int width, final Game g) {
        // Each column is half the screen. With a width of 1080, itemWidth is 540, the circle is
        // 360 px (540 × 0.667 = 360.18, truncated) and each 0.12 margin is 64 px.
        final int itemWidth = width / 2;
        // card view in games_item.xml
        final CardView background = v.findViewById(R.id.shadowCardView);
        final LinearLayout layout = v.findViewById(R.id.linearLayout);

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so each
        // colour field read in this method must hold a valid colour string.
        background.setCardBackgroundColor(Color.parseColor(g.getColor().getGameCardBg()));
        TextView tvName = v.findViewById(R.id.nameTextView);
        ImageView logo = v.findViewById(R.id.logo);
        CircularView circularView = v.findViewById(R.id.game_progress_circular);


        logo.setImageDrawable(getResources().getDrawable(g.drawable));

        logoLayout = v.findViewById(R.id.logoContainer);

        largeLogoLayout = v.findViewById(R.id.largeLogoContainer);
        // A view can have only one parent, and the logo view can still sit in a card from an
        // earlier build. Its old container is emptied before the view is added here; the cast
        // requires that old parent to be a RelativeLayout.
        if (g.getLogoView() != null) {
            if (g.getLogoView().getParent() != null)
                ((RelativeLayout) g.getLogoView().getParent()).removeAllViews();
            // addView throws IllegalStateException for a child that still has a parent, which the
            // removal above prevents.
            logoLayout.addView(g.getLogoView());
        }

        if (g.getLargeLogoView() != null) {
            if (g.getLargeLogoView().getParent() != null) {
                ((RelativeLayout) g.getLargeLogoView().getParent()).removeAllViews();
            }

            // Below a score of 10, the large logo covers the circle and the percentage text is
            // hidden. From 10 up, the circle shows its text next to the small logo. With score 9
            // the large logo shows; with 10 the text shows. When the game has no large logo view,
            // this method changes neither container's visibility.
            if (g.getScore() < 10) {
                largeLogoLayout.addView(g.getLargeLogoView());
                circularView.setShowText(false);
                largeLogoLayout.setVisibility(View.VISIBLE);
                logoLayout.setVisibility(View.GONE);
            } else {
                circularView.setShowText(true);
                largeLogoLayout.setVisibility(View.GONE);
                logoLayout.setVisibility(View.VISIBLE);
            }
        }

        // The card colour is translucent, so at night the card is dark and its text takes the
        // grid's night text colour instead of the game's.
        int textColor = AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES
                ? Color.parseColor(g.getColor().getText()) : getResources().getColor(R.color.shell_text);
        tvName.setTextColor(textColor);
        circularView.setTextColor(textColor);
        circularView.setSecondaryColor(Color.parseColor(g.getColor().getProgressBar0()));
        circularView.setPrimaryColor(Color.parseColor(g.getColor().getProgressBar1()));
        circularView.setPrimaryColor1(Color.parseColor(g.getColor().getProgressBar2()));
        circularView.setPrimaryColor2(Color.parseColor(g.getColor().getProgressBar3()));
        circularView.setPrimaryColor3(Color.parseColor(g.getColor().getProgressBar4()));

        int progress = g.getScore();
        // Cards in row cardToAnimate or a later row (flat index cardToAnimate * 2 - 1 or above)
        // open with loadedScore instead of their own score, and the scroll listener fills them
        // later. indexOf compares with equals; a game not found in games gets -1 and keeps its
        // real score.
        if (games.indexOf(g) >= cardToAnimate * 2 - 1) {
            progress = loadedScore;
        }
        Log.d("recordGamenames", "progress " + progress + " " + g.getName());
        // The opening animation receives the circle and the chosen progress and runs for 1000 ms
        // with an accelerating curve. It starts only if the circle is visible when this method
        // reaches that point.
        final CircularAnimation animation = new CircularAnimation(circularView, progress);
        int circleSize = (int) (itemWidth * 0.667);


        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(1000);


        // The name text, the logo and the circle each get margins of 12% of itemWidth, so their
        // spacing scales with the screen in the same way as the circle.
        LinearLayout.LayoutParams nameTextViewLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameTextViewLayoutParam.topMargin = (int) (((itemWidth)) * 0.12);
        nameTextViewLayoutParam.bottomMargin = (int) (((itemWidth)) * 0.12);
        tvName.setLayoutParams(nameTextViewLayoutParam);

        LinearLayout.LayoutParams logoViewLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        logoViewLayoutParam.bottomMargin = (int) (((itemWidth)) * 0.12);
        logo.setLayoutParams(logoViewLayoutParam);
        logoLayout.setLayoutParams(logoViewLayoutParam);

        // The circle is a square of circleSize on each side, placed below a top margin of the same
        // 12% of itemWidth.
        RelativeLayout.LayoutParams circularParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        circularParam.width = circleSize;
        circularParam.height = circleSize;
        circularParam.topMargin = (int) (((itemWidth)) * 0.12);
        circularView.setLayoutParams(circularParam);

        // The large logo container is aligned to all four edges of the circle, so it sits exactly
        // over the circle at any circleSize.
        RelativeLayout.LayoutParams largeLogoParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        largeLogoParam.addRule(RelativeLayout.ALIGN_START, R.id.game_progress_circular);
        largeLogoParam.addRule(RelativeLayout.ALIGN_TOP, R.id.game_progress_circular);
        largeLogoParam.addRule(RelativeLayout.ALIGN_END, R.id.game_progress_circular);
        largeLogoParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.game_progress_circular);
        largeLogoLayout.setLayoutParams(largeLogoParam);

        // getLocalizedName receives the context whose resources onGamesUpdated has just switched
        // to the app language.
        tvName.setText(g.getLocalizedName(getContext()));

        if (circularView.getVisibility()==View.VISIBLE)
            circularView.startAnimation(animation);

        // A tap stores the game in the shared MainViewModel before navigating, so the choice is
        // set there before the sections screen opens, and it logs an analytics event. Any
        // exception from findNavController or navigate is caught and dropped, and the grid stays
        // on screen.
        v.setOnClickListener(view -> {
            mainViewModel.setGame(g);
            AnalyticsHelper.logGameEvent(getContext(), KeyValueStore.getUserId(), g.getName());
            try {
                Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_sectionsFragment);
            } catch (Exception e) {

            }
        });
    }

    /**
     * Restores the row being filled and its partial score, both saved by onSaveInstanceState. The
     * defaults 1 and 0 match the fields' initial values.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            cardToAnimate = bundle.getInt("cardToAnimate", 1);
            loadedScore = bundle.getInt("loadedScore", 0);
        }

        // Until the assignment list is measured, the offset that each card-animation formula adds
        // to getScrollY is minus the _10sdp dimension. Math.round turns that float dimension into
        // whole pixels.
        heightOfViewStatic = Math.round(getResources().getDimension(R.dimen._10sdp) * -1);
    }

    /**
     * False while a tournament fetch is running, so further taps on the card start nothing.
     * gotoTournamentScreen and the fetch's failure callback set it back to true.
     */
    private boolean enableTournamentCLick = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Applies the app language to the activity before inflating, so strings resolved during
        // inflation use it. The view is inflated without being attached, and the fragment host
        // adds it.
        CommonUtils.setLocale(getActivity(), CommonUtils.returnEncodeLanguage());
        return inflater.inflate(R.layout.games_fragment, container, false);
    }

    /**
     * Reads the screen size before init, because init derives diameter from screenWidth. loadView
     * and the scroll listener use both values later.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.topBar));
        init(view);

        // fillRandomArray appends on each call. A view recreated on the same fragment instance
        // leaves array2 as 4, 5, 4, 5 and array3 as 6, 7, 6, 7. forthCardRandom reads only indexes
        // 0 and 1, so the choices stay 4 or 5 and 6 or 7.
        fillRandomArray();
    }

    /**
     * Saves the row being filled and its partial score, so onCreate can restore them and loadView
     * opens that row's cards at the same value after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("cardToAnimate", cardToAnimate);
        outState.putInt("loadedScore", loadedScore);

    }

    /**
     * The observers are tied to the view's lifecycle. They are removed when the view is destroyed
     * and added again on the next onActivityCreated, and the view models must already be fetched
     * when this runs.
     */
    public void subscribeViewModel() {
        viewModel.getGames().observe(getViewLifecycleOwner(), this::onGamesUpdated);
        mainViewModel.getRefreshGames().observe(getViewLifecycleOwner(), this::onRefreshGames);
        // After handling a batch, the assignments observer sets activeAssignments to null.
        // LiveData therefore does not hand the same batch again to the observer added after a view
        // recreation, and the observer ignores the null.
        viewModel.activeAssignments.observe(getViewLifecycleOwner(), this::getActiveAssignemts);
        codingViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(), this::assignmentProgressUpdated);
    }

    /**
     * The flag stored under assignmentDone is the negation of the received value: true when the
     * coding view model reports false.
     */
    private void assignmentProgressUpdated(Boolean done) {
        CommonKeyValueStore.putBoolean("assignmentDone", !done);
    }

    /**
     * Shows the assignments already stored on the device, as onResume reads them, without merging
     * new ones or rewriting the stored list. Items that calculateDate marks as past go to the
     * archive. The others get a progress percentage for the current user, are sorted by it in
     * ascending order and are grouped by teacher id for the adapter.
     */
    private void setViewAssignemnts(ArrayList<Assignmentsdata> assignmentsdata) {
        ArrayList<Assignmentsdata> assignmentsdataTemp = new ArrayList<>();
        ArrayList<Assignmentsdata> assignmentsdatawithExp = new ArrayList<>();

        for (int i = 0; i < assignmentsdata.size(); i++) {
            if (calculateDate(assignmentsdata.get(i).getEndTime())) {
                assignmentsdatawithExp.add(assignmentsdata.get(i));
            } else {
                try {
                    // Progress is the number of the user's entries in the progress map divided by
                    // the number of exercises: 3 entries out of 10 exercises give 0.3, stored as
                    // 30. Float division turns 0 exercises into infinity or NaN, which the int
                    // cast makes Integer.MAX_VALUE or 0. A missing map or user entry throws
                    // NullPointerException; it is caught, and the item keeps its previous
                    // progressShow.
                    float res = (float) assignmentsdata.get(i).getProgressList().get(user.getName()).toArray().length / assignmentsdata.get(i).getNumber_of_exercises();
                    assignmentsdata.get(i).setProgressShow((int) (res * 100));
                } catch (NullPointerException e) {

                }
                assignmentsdataTemp.add(assignmentsdata.get(i));
            }
        }

        // With no current items, the adapter is not replaced, so the list keeps whatever it showed
        // before.
        if (!assignmentsdataTemp.isEmpty()) {
            ArrayList<Assignmentsdata> tempList = (ArrayList<Assignmentsdata>) assignmentsdataTemp.stream()
                    .sorted(Comparator.comparing(Assignmentsdata::getProgressShow))
                    .collect(Collectors.toList());
            // groupingBy gives no guarantee about the order of teacher keys. Inside each group,
            // items keep stream order, which is the ascending progress of tempList.
            Map<String, List<Assignmentsdata>> listMap = tempList.stream()
                    .collect(Collectors.groupingBy(Assignmentsdata::getTeacherId));

            openAssignemntAdapterMain = new OpenAssignemntAdapterMain(listMap, this::goToMetaData);
            listAssignments.setHasFixedSize(true);
            listAssignments.setAdapter(openAssignemntAdapterMain);
            listAssignments.setLayoutManager(new LinearLayoutManager(getActivity()));


        }
        // post runs after the next layout pass, when the list has a measured height. Storing minus
        // that height makes each card formula subtract the list's height from the scroll offset.
        listAssignments.post(new Runnable() {
            @Override
            public void run() {
                heightOfViewStatic = listAssignments.getMeasuredHeight() * -1;
                Log.d("layout_height2", heightOfViewStatic + "");
            }
        });

        if (!assignmentsdatawithExp.isEmpty())
            putExpiredAssignmentsArchives(assignmentsdatawithExp);

    }

    /**
     * Login details read in onActivityCreated. The assignment methods use its name as the key into
     * progress maps and as the account for view-model calls, so it has to be set before they run.
     */
    User user;

    /**
     * Adds expired assignments to the archive stored under Constants.archivedAssignments. Items
     * already archived, as contains and equals decide, are removed from the caller's list, and the
     * index steps back so the next item is not skipped. The remaining new ones update the teacher
     * statistics and go to postArchiveAssignments. The archive is saved even when nothing new was
     * added.
     */
    private void putExpiredAssignmentsArchives(ArrayList<Assignmentsdata> assignmentsdatawithExp) {
        if (!assignmentsdatawithExp.isEmpty()) {
            ArrayList<Assignmentsdata> archiveAss = CommonKeyValueStore.getListObject(Constants.archivedAssignments, Assignmentsdata.class);

            if (archiveAss == null || archiveAss.isEmpty())
                archiveAss = new ArrayList<>();


            for (int i = 0; i < assignmentsdatawithExp.size(); i++) {
                Assignmentsdata as = assignmentsdatawithExp.get(i);
                if (!archiveAss.contains(as)) {
                    archiveAss.add(as);
                } else {
                    assignmentsdatawithExp.remove(i);
                    i--;
                }
            }

            // rebuilding teachers stats

            if (!assignmentsdatawithExp.isEmpty()) {
                changeStats(KeyValueStore.getListTeachers(Constants.teachers, PersonModel.class),
                        assignmentsdatawithExp);

                // Only the newly archived items are posted, under the current user's name.
                viewModel.postArchiveAssignments(user.getName(), assignmentsdatawithExp);

            }
            CommonKeyValueStore.putListObject(Constants.archivedAssignments, archiveAss);
        }
    }

    /**
     * For each assignment, finds its teacher by calling indexOf with a PersonModel that has only
     * the teacher user name set, so the match depends on PersonModel.equals. An id missing from
     * the list gives -1, and teachers.get then throws IndexOutOfBoundsException. Sent exercises
     * are added for every assignment, completed ones when the current user has progress entries,
     * and the assignment count when progress is over 20.
     */
    private ArrayList<PersonModel> changeStats(ArrayList<PersonModel> teachers, ArrayList<Assignmentsdata> assignmentsdatawithExp) {
        for (Assignmentsdata assignment : assignmentsdatawithExp) {
            PersonModel teacher = new PersonModel();
            teacher.setTeacherUserName(assignment.getTeacherId());
            int idx = teachers.indexOf(teacher);
            PersonModel iterationTeacher = teachers.get(idx);

            // Adds this user's completed count. A progress map without the current username
            // adds nothing.
            if (assignment.getProgressList() != null
                    && assignment.getProgressList().get(CommonKeyValueStore.getUsername()) != null)
                iterationTeacher.setTotalComplEx(iterationTeacher.getTotalComplEx() +
                        assignment.getProgressList().get(CommonKeyValueStore.getUsername()).size());

            iterationTeacher.setTotalSentEx(iterationTeacher.getTotalSentEx() + assignment.getNumber_of_exercises());

            // Progress 30 adds the assignment to the teacher's count; 20 does not. The set stores
            // the same object that teachers.get returned, and the setters above have already
            // changed that object's fields.
            if (assignment.getProgressShow() > 20) {
                iterationTeacher.setTotalAsgnmt(iterationTeacher.getTotalAsgnmt() + 1);
                teachers.set(idx, iterationTeacher);
            }
        }

        return teachers;
    }

    /**
     * Replaced each time the assignment list is rebuilt; it stays null until the first rebuild.
     */
    OpenAssignemntAdapterMain openAssignemntAdapterMain = null;

    /**
     * Observer of activeAssignments. It merges a fetched batch into the list stored under
     * Constants.assignments: items with exStatus -50 are queued for removal, unseen items are
     * added and the latest start time is tracked. When something changed, it rebuilds the adapter,
     * saves the list and reports that time. Expired items are archived, and the -50 items are
     * removed through the view model.
     */
    private void getActiveAssignemts(ArrayList<Assignmentsdata> assignmentsdata) {
        //only add if not alreay present
        if (assignmentsdata != null && !assignmentsdata.isEmpty()) {
            boolean newContentFetched = false;
            // While LoginFirstTime is set, a non-empty batch only clears the flag and returns.
            // Nothing from that batch is merged or shown; later batches are handled as usual.
            if (CommonKeyValueStore.getBoolean("LoginFirstTime")) {
                CommonKeyValueStore.putBoolean("LoginFirstTime", false);
                return;
            }
            ArrayList<Assignmentsdata> localAssignments = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            // The tracked time starts from the stored value, default 0, and only moves forward.
            // With a stored 1000 and new start times 1200 and 1100, it ends at 1200.
            Long lastFetchedAssignmentTime = KeyValueStore.getLong(Constants.latestAssignmentAt, 0L);
            ArrayList<Assignmentsdata> assignmentsdataToDelete = new ArrayList<>();
            if (localAssignments != null && !localAssignments.isEmpty()) {
                for (int i = 0; i < assignmentsdata.size(); i++) {
                    Assignmentsdata as = assignmentsdata.get(i);

                    // filter assignments with -50
                    if (as.getExStatus() == -50) {
                        assignmentsdataToDelete.add(as);
                        // remove and contains use Assignmentsdata.equals to find the stored copy
                        // of a fetched item.
                        localAssignments.remove(as);
                        newContentFetched = true;
                    } else if (!localAssignments.contains(as)) {
                        localAssignments.add(as);
                        // Start times are strings parsed with Long.valueOf, which throws
                        // NumberFormatException on a value that is not a number.
                        if (lastFetchedAssignmentTime < Long.valueOf(assignmentsdata.get(i).getStartTime())) {
                            lastFetchedAssignmentTime = Long.valueOf(assignmentsdata.get(i).getStartTime());
                        }
                        newContentFetched = true;
                    }


                }
            } else {
                // With nothing stored, every fetched item counts as new. The list is rebuilt and
                // saved even when each fetched item is flagged -50.
                localAssignments = new ArrayList<>();
                newContentFetched = true;
                for (Assignmentsdata as : assignmentsdata) {
                    if (as.getExStatus() == -50) {
                        assignmentsdataToDelete.add(as);
                    } else {
                        localAssignments.add(as);
                        if (lastFetchedAssignmentTime < Long.valueOf(as.getStartTime())) {
                            lastFetchedAssignmentTime = Long.valueOf(as.getStartTime());
                        }
                    }
                }
            }


            ArrayList<Assignmentsdata> assignmentsdataTemp = new ArrayList<>();
            ArrayList<Assignmentsdata> assignmentsdatawithExp = new ArrayList<>();

            // Applies the same split as setViewAssignemnts to the merged list.
            for (int i = 0; i < localAssignments.size(); i++) {
                if (calculateDate(localAssignments.get(i).getEndTime())) {
                    assignmentsdatawithExp.add(localAssignments.get(i));
                } else {
                    try {
                        float res = (float) localAssignments.get(i).getProgressList().get(user.getName()).toArray().length / localAssignments.get(i).getNumber_of_exercises();
                        localAssignments.get(i).setProgressShow((int) (res * 100));
                    } catch (NullPointerException e) {

                    }
                    assignmentsdataTemp.add(localAssignments.get(i));
                }
            }

            // Only a batch that changed the stored list rebuilds the adapter and writes back. The
            // saved list is tempList, which holds current items only, so expired items drop out of
            // the stored list here.
            if (newContentFetched) {
                ArrayList<Assignmentsdata> tempList = (ArrayList<Assignmentsdata>) assignmentsdataTemp.stream()
                        .sorted(Comparator.comparing(Assignmentsdata::getProgressShow))
                        .collect(Collectors.toList());
                Map<String, List<Assignmentsdata>> listMap =
                        tempList.stream().collect(Collectors.groupingBy(Assignmentsdata::getTeacherId));
                openAssignemntAdapterMain = new OpenAssignemntAdapterMain(listMap, this::goToMetaData);
                listAssignments.setHasFixedSize(true);
                listAssignments.setAdapter(openAssignemntAdapterMain);
                listAssignments.setLayoutManager(new LinearLayoutManager(getActivity()));

                // measure the list height once it is laid out

                listAssignments.post(new Runnable() {
                    @Override
                    public void run() {
                        heightOfViewStatic = listAssignments.getMeasuredHeight() * -1;
                        Log.d("layout_height1", heightOfViewStatic + "");
                    }
                });

                // The latest start time is set on the user object and kept in KeyValueStore for
                // the next merge. It is passed to studentsInvitationsHub when the user has a
                // non-empty name.
                user.setLastAssignmentReadAt(lastFetchedAssignmentTime);
                KeyValueStore.putLong(Constants.latestAssignmentAt, lastFetchedAssignmentTime);
                CommonKeyValueStore.putListObject(Constants.assignments, tempList);
                if (user.getName() != null && !user.getName().isEmpty())
                    viewModel.studentsInvitationsHub(user.getName(), lastFetchedAssignmentTime);

            }

            if (assignmentsdatawithExp.size()>0)
                putExpiredAssignmentsArchives(assignmentsdatawithExp);

            // clear the handled assignments
            viewModel.activeAssignments.setValue(null);

            if (!assignmentsdataToDelete.isEmpty()) {
                // remove the assignments flagged with -50
                viewModel.removeAssignments(user.getName(), assignmentsdataToDelete);
            }

        }
    }

    /**
     * Runs a games refresh once per request. After starting it, the flag is set back to false; a
     * false value reaching this observer does nothing.
     */
    private void onRefreshGames(Boolean r) {
        if (r) {
            viewModel.refreshGames();
            mainViewModel.setRefreshGames(false);
        }
    }

    /**
     * Rebuilds the grid for a new games list. It empties both columns, so cards from an earlier
     * update do not remain, applies the app language, adds the tournament card at the top of
     * gamesList1 and deals the game cards alternately starting in gamesList2, each styled by
     * loadView.
     */
    private void onGamesUpdated(List<Game> games) {

        gamesList2.removeAllViews();
        gamesList1.removeAllViews();

        LayoutInflater layoutInflater = getLayoutInflater();
        getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Sets both the process default locale and the resources' configuration to the app
        // language, so the inflated layouts and getLocalizedName below resolve strings in it.
        Locale locale = new Locale(CommonUtils.returnEncodeLanguage());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // Stored before any card is styled, because loadView reads games.indexOf to decide which
        // cards open at loadedScore.
        this.games = games;

        // Inflated without attaching, so it takes gamesList1's layout params, then added as child
        // 0. That is why game cards in gamesList1 start at child 1.
        itemTournamentView = layoutInflater.inflate(R.layout.item_tournament, gamesList1, false);
        // A tap starts the tournament flow only while enableTournamentCLick is true, so taps
        // during a running fetch are ignored.
        itemTournamentView.setOnClickListener(v -> {

                if (enableTournamentCLick) {
                    startSharedLastUpdate();
                }

        });
        gamesList1.addView(itemTournamentView);

        // left alternates for each game: index 0 goes to gamesList2, index 1 to gamesList1, index
        // 2 to gamesList2, and so on.
        boolean left = true;
        for (Game g : games) {

            if (left) {
                View temp = layoutInflater.inflate(R.layout.games_item, gamesList2, false);
                loadView(temp, screenWidth, g);
                gamesList2.addView(temp);
            } else {
                View temp = layoutInflater.inflate(R.layout.games_item, gamesList1, false);
                loadView(temp, screenWidth, g);
                gamesList1.addView(temp);
            }
            left = !left;

        }

    }


    /**
     * Finds the views, sets diameter from screenWidth, and sets up the blur, the coloured title,
     * the account button and the scroll listener. onViewCreated calls it after reading the screen
     * size.
     */
    public void init(View v) {
        SharedPreferencesUtil.init(getActivity());
        accountButton = v.findViewById(R.id.account_button);
        layout_notification = v.findViewById(R.id.layout_notification);

        scrollView = v.findViewById(R.id.scrollView);


        notchBar = v.findViewById(R.id.notchBar);


        double rate = 0.667;

        // Uses the same two-thirds ratio as the circle in loadView, but of the full screen width
        // rather than of a column.
        diameter = (float) (screenWidth * rate);
        title = v.findViewById(R.id.titleTextView);
        gamesList = v.findViewById(R.id.gamesList);
        gamesList1 = v.findViewById(R.id.gamesList1);
        gamesList2 = v.findViewById(R.id.gamesList2);

        listAssignments = v.findViewById(R.id.listAssignments);


        BlurView blurView = v.findViewById(R.id.blurView);

        float radius = 10f;
        View decorView = getActivity().getWindow().getDecorView();
        ViewGroup rootView = (ViewGroup) decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        // The blur draws from the activity's content view and clears each frame with the window
        // background, at a radius of 10.
        blurView.setupWith(rootView, new RenderScriptBlur(getContext()))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(radius);

        // Builds the title from HTML in which each letter after the first carries its own font
        // colour. FROM_HTML_MODE_LEGACY parses it, and the text is kept as a spannable.
        title.setText(Html.fromHtml("s" + "<font color=" + "'#9B3BEA'>t</font>"
                        + "<font color=" + "'#825AE7'>u</font>"
                        + "<font color=" + "'#6A78E4'>d</font>"
                        + "<font color=" + "'#5197E1'>y</font>"
                        + "<font color=" + "'#38B6DE'>o</font>",
                Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);

        // Logs the account-page event and opens the account screen. Navigation exceptions are
        // caught and dropped.
        accountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.kEventAccountPage(getContext(), KeyValueStore.getUserId());
                try {
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_accountFragment);
                } catch (Exception e) {

                }
            }
        });

        // On each scroll, redraws the pictures of the first nine card positions and fills progress
        // circles row by row. Positions one, three, five, seven and nine are gamesList2 children 0
        // to 4; positions two, four, six and eight are gamesList1 children 1 to 4.
        // viewsToSkipFromTop, 0 as declared, is added to each of these child indexes.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // getLocalVisibleRect, used below, returns whether any part of a child is visible
                // and writes that visible part into the rectangle it receives.
                Rect scrollBounds = new Rect();
                v.getHitRect(scrollBounds);
                scrollBounds.right -= 729;

                // Each position calls its mini-logo version and its full-size version, and the
                // full-size versions return at once when their container id is not in the card.
                // This listener reads children up to index 4 of both columns, so it needs nine
                // games. With fewer, getChildAt returns null and the call on that result throws.
                firstMinCardAnimation(gamesList2.getChildAt(0 + viewsToSkipFromTop));
                firstCardAnimation(gamesList2.getChildAt(0 + viewsToSkipFromTop));

                secondMinCardAnimation(gamesList1.getChildAt(1 + viewsToSkipFromTop));
                secondCardAnimation(gamesList1.getChildAt(1 + viewsToSkipFromTop));

                thirdMinCardAnimation(gamesList2.getChildAt(1 + viewsToSkipFromTop));
                thirdCardAnimation(gamesList2.getChildAt(1 + viewsToSkipFromTop));

                forthMinCardAnimation(gamesList1.getChildAt(2 + viewsToSkipFromTop));
                forthCardAnimation(gamesList1.getChildAt(2 + viewsToSkipFromTop));

                fifthMinCardAnimation(randomArray(), gamesList2.getChildAt(2 + viewsToSkipFromTop));
                fifthCardAnimation(randomArray(), gamesList2.getChildAt(2 + viewsToSkipFromTop));

                // Positions six to nine are redrawn only while getLocalVisibleRect reports part of
                // the card on screen.
                if (gamesList1.getChildAt(3 + viewsToSkipFromTop).getLocalVisibleRect(scrollBounds)) {
                    sixthMinCardAnimation(gamesList1.getChildAt(3 + viewsToSkipFromTop));
                    sixthCardAnimation(gamesList1.getChildAt(3 + viewsToSkipFromTop));

                }

                if (gamesList2.getChildAt(3 + viewsToSkipFromTop).getLocalVisibleRect(scrollBounds)) {
                    seventhMinCardAnimation(gamesList2.getChildAt(3 + viewsToSkipFromTop));
                    seventhCardAnimation(gamesList2.getChildAt(3 + viewsToSkipFromTop));

                }
                if (gamesList1.getChildAt(4 + viewsToSkipFromTop).getLocalVisibleRect(scrollBounds)) {
                    eightMinCardAnimation(gamesList1.getChildAt(4 + viewsToSkipFromTop));
                    eightCardAnimation(gamesList1.getChildAt(4 + viewsToSkipFromTop));

                }

                if (gamesList2.getChildAt(4 + viewsToSkipFromTop).getLocalVisibleRect(scrollBounds)) {
                    ninthMinCardAnimation(gamesList2.getChildAt(4 + viewsToSkipFromTop));
                    ninthCardAnimation(gamesList2.getChildAt(4 + viewsToSkipFromTop));

                }
                // Progress fill for row cardToAnimate, left card first. The guard admits rows up
                // to games.size() / 2, so nine games allow rows 1 to 4.
                boolean animateFirst = false;
                // progress circle of the card in gamesList1
                if (games.size() / 2 >= cardToAnimate) {
                    // The card's circle is updated only while part of the card is on screen.
                    if (gamesList1.getChildAt(cardToAnimate + viewsToSkipFromTop).getLocalVisibleRect(scrollBounds)) {

                        // Walks a fixed child path (1, then 0, 0, 0) into the card's view tree to
                        // reach the circle. The path must match the nesting of games_item, or a
                        // cast fails.
                        final CircularView circularView = (CircularView) ((RelativeLayout) ((LinearLayout) ((ViewGroup) ((ViewGroup) gamesList1
                                .getChildAt(cardToAnimate + viewsToSkipFromTop))
                                .getChildAt(1))
                                .getChildAt(0))
                                .getChildAt(0))
                                .getChildAt(0);
                        final CircularAnimation animation = new CircularAnimation(circularView, 99);
                        animation.setInterpolator(new AccelerateInterpolator());
                        animation.setDuration(2000);
                        // y is the card's top inside its column plus a quarter of diameter plus
                        // 12% of screenWidth. o measures, in diameters, how far the bottom of the
                        // screen less 24 dp has moved past that point.
                        double y = gamesList1.getChildAt(cardToAnimate + viewsToSkipFromTop).getY() +
                                (diameter / 4 + screenWidth * 0.12);
                        float o = (float) ((v.getScrollY() + screenHeight - y -
                                Utils.dpToPx(24, getContext())) / diameter);

                        // The curve 33o² + 16o grows faster as the card rises: o = 0.5 gives 16, o
                        // = 1 gives 49, o = 1.5 gives 98.
                        int pr = (int) (33 * o * o + 16 * o);
                        // Once the curve passes the game's real score, the circle is set to that
                        // score, the partial value resets to 0 and the card counts as done. Until
                        // then the circle only moves up to the curve value, never down.
                        if (games.get(cardToAnimate * 2 - 1).getScore() < pr) {
                            pr = 0;
                            circularView.setScore(games.get(cardToAnimate * 2 - 1).getScore());
                            animateFirst = true;
                        } else {
                            if (circularView.getScore() < pr)
                                circularView.setScore(pr);

                        }
                        // The last computed value is kept, so cards that loadView opens later in
                        // this row start from it.
                        loadedScore = pr;
                    }
                }
                // The same fill for the right card of the row, which shows game 2k.
                boolean animateSecond = false;
                // progress circle of the card in gamesList2
                if (games.size() / 2 >= cardToAnimate) {
                    if (gamesList2.getChildAt(cardToAnimate + viewsToSkipFromTop).getLocalVisibleRect(scrollBounds)) {

                        final CircularView circularView = (CircularView) ((RelativeLayout) ((LinearLayout) ((ViewGroup) ((ViewGroup) gamesList2
                                .getChildAt(cardToAnimate + viewsToSkipFromTop))
                                .getChildAt(1))
                                .getChildAt(0))
                                .getChildAt(0))
                                .getChildAt(0);
                        final CircularAnimation animation = new CircularAnimation(circularView, 99);
                        animation.setInterpolator(new AccelerateInterpolator());
                        animation.setDuration(2000);
                        double y = gamesList2.getChildAt(cardToAnimate + viewsToSkipFromTop).getY() +
                                (diameter / 4 + screenWidth * 0.12);

                        float o = (float) ((v.getScrollY() + screenHeight - y -
                                Utils.dpToPx(24, getContext())) / diameter);

                        int pr = (int) (33 * o * o + 16 * o);
                        if (games.get(cardToAnimate * 2).getScore() < pr) {
                            pr = 0;
                            circularView.setScore(games.get(cardToAnimate * 2).getScore());
                            animateSecond = true;
                        } else {
                            if (circularView.getScore() < pr)
                                circularView.setScore(pr);
                        }
                        loadedScore = pr;

                    }
                }

                // The row advances only when both cards reach their scores in the same scroll
                // event, since animateFirst and animateSecond start false on each call.
                if (animateFirst && animateSecond) {
                    cardToAnimate++;
                }
            }
        });

    }

    /**
     * Shows the update dialog as a child fragment with cancelling turned off, so the back key and
     * outside taps do not dismiss it.
     */
    private void checkUpdateAvailable() {
        UpdateDialog updateDialog = new UpdateDialog();
        updateDialog.setCancelable(false);
        updateDialog.show(getChildFragmentManager(), "updateAppDialog");
    }

    /**
     * Fetches the activity-scoped view models, subscribes to them, wires the day/night switch,
     * loads the user and, on a first login, asks for assignments.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(GamesViewModel.class);
        mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        codingViewModel = ViewModelProviders.of(getActivity()).get(CodingViewModel.class);
        memoryViewModel = ViewModelProviders.of(getActivity()).get(MemoryViewModel.class);
        geometryViewModel = ViewModelProviders.of(getActivity()).get(GeometryViewModel.class);
        graphicFractionViewModel = ViewModelProviders.of(getActivity()).get(GraphicFractionViewModel.class);
        equationViewModel = ViewModelProviders.of(getActivity()).get(EquationViewModel.class);

        subscribeViewModel();

        ((SwitchCompat) getView().findViewById(R.id.dnSwitch)).setOnTouchListener((v, event) -> {
            // Records that the user touched the switch. Returning false lets the switch handle the
            // touch as usual.
            switchInteraction = true;
            return false;
        });
        ((SwitchCompat) getView().findViewById(R.id.dnSwitch)).setOnCheckedChangeListener((buttonView, isChecked) -> {

            // The theme mode is applied on each change, but the choice is stored and passed on
            // only after a touch, so the setChecked calls in onResume do not write it.
            if (!isChecked) {
                // setDefaultNightMode is called only when the mode differs, since each call makes
                // AppCompat reapply the mode to the running activities.
                if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                if (switchInteraction) {
                    // A fresh User with only the mode set goes to updateUserDetails under the
                    // "mode" key, next to the local copy stored by updateUserMode.
                    User user = new User();
                    user.setMode(false);
                    CommonKeyValueStore.updateUserMode(false);
                    mainViewModel.updateUserDetails(user, "mode");
                }
            } else {
                if (switchInteraction) {
                    User user = new User();
                    user.setMode(true);
                    CommonKeyValueStore.updateUserMode(true);
                    mainViewModel.updateUserDetails(user, "mode");
                }
                if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
            }

        });

        // user is read after subscribeViewModel. LiveData delivers only to started owners, and the
        // view is not started yet here, so observers that read user find it set.
        user = KeyValueStore.getLoginDetails();

        // on the first login fetch the assignments
        if (user.getName() != null && CommonKeyValueStore.getBoolean("LoginFirstTime")) {

            viewModel.getNewAssignments(user.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // goToMetaData hides the bottom bar for an assignment's game; back on the grid it shows
        // again, in portrait only, as MainActivity.onResume has it.
        ((MainActivity) requireActivity()).makeBottomBarVisible(
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        // Syncs the switch with the stored mode. setChecked fires the checked listener only when
        // the state changes, and that listener applies the theme without storing it unless a touch
        // has already happened.
        if (CommonKeyValueStore.getUserMode())
            ((SwitchCompat) getView().findViewById(R.id.dnSwitch)).setChecked(true);
        else ((SwitchCompat) getView().findViewById(R.id.dnSwitch)).setChecked(false);

        // The stored list is shown again on each resume. isEmpty is called on the result, so
        // getListObject must return a list here, not null.
        ArrayList<Assignmentsdata> assignments = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);

        if (!assignments.isEmpty()) {
            setViewAssignemnts(assignments);
        }

    }

    // 1 st  card animation

    private void firstCardAnimation(View v) {
        // Turns and moves the first card's car image with scroll. y is (scroll + offset − 555) /
        // −19 in int division, followed by a step that depends on card height. With scroll 1000
        // and offset −30, 415 / −19 gives −21; a 1200 px card subtracts 35, giving −56.
        LinearLayout linearLayout = this.gamesList2;

        View carImage = v.findViewById(R.id.iv_car);
        if (carImage != null) {
            float y = (scrollView.getScrollY() + heightOfViewStatic - 37 * 15) / -19;
            // The height of the first gamesList2 card picks the step: over 1500 px or up to 1000
            // px subtracts 25, and anything in between subtracts 35.
            if (linearLayout.getChildAt(0 + viewsToSkipFromTop).getHeight() > 1000) {
                if (linearLayout.getChildAt(0 + viewsToSkipFromTop).getHeight() > 1500) {
                    y = y - 25;
                } else
                    y = y - 35;
            } else
                y = y - 25;
            // Rotation and both translations take the same value y, around the pivot point (90,
            // 0).
            carImage.setRotation(y);
            carImage.setTranslationY(y);
            carImage.setTranslationX(y);
            carImage.setPivotX(90);
            carImage.setPivotY(0);
        }
    }


    /**
     * Rotates the second card's four operation images with scroll. finalres is (scroll + offset) /
     * 8 − 90 in int division. Between 0 and 90 the images turn 3 × finalres, so a sum of 1000
     * gives 125 − 90 = 35 and 105 degrees. Below 0 they rest at 0; 0 itself, and 90 and above,
     * hold 270.
     */
    private void secondCardAnimation(View v) {
        if (v.findViewById(R.id.general_layout) != null) {
            List<ImageView> allImageList = new ArrayList<>();

            ImageView plusImage = v.findViewById(R.id.iv_minus);
            ImageView minusImage = v.findViewById(R.id.iv_multiplication);
            ImageView multiImage = v.findViewById(R.id.iv_add);
            ImageView divideImage = v.findViewById(R.id.iv_divide);



            allImageList.add(plusImage);
            allImageList.add(minusImage);
            allImageList.add(multiImage);
            allImageList.add(divideImage);



            ConstraintLayout constraintLayout = v.findViewById(R.id.general_layout);

            int finalres = (((scrollView.getScrollY() + heightOfViewStatic) / (8)) - 90) * 1;
            for (int i = 0; i < allImageList.size(); i++) {
                if (finalres > 0 && finalres < 90) {
                    allImageList.get(i).setRotation(3 * finalres);
                } else if (finalres < 0)
                    allImageList.get(i).setRotation(0);
                else allImageList.get(i).setRotation(270);
            }
            int layoutOffset = ((scrollView.getScrollY() + heightOfViewStatic - Utils.dpToPx(5, getContext()) - gamesList1.getChildAt(0 + viewsToSkipFromTop).getHeight()) / 45);
        }
    }


    /**
     * Moves the third card's arrows with scroll. toptest is minus (scroll + offset − 5 dp − height
     * of the first gamesList2 card), and finalres works out to 100 − toptest / 12. Between 300 and
     * 900 the side arrows move ±finalres and the big arrow's horizontal scale is finalres; above
     * 900 all of these return to 0.
     */
    private void thirdCardAnimation(View v) {
        if (v.findViewById(R.id.general_layout_for_third) != null) {
            List<ImageView> allImageList = new ArrayList<>();

            ImageView leftArrow = v.findViewById(R.id.iv_arrow_left);
            ImageView rightArrow = v.findViewById(R.id.iv_arrow_right);
            ImageView bigArrow = v.findViewById(R.id.iv_big_arrow);
            ImageView smallArrow = v.findViewById(R.id.iv_small_arrow);

            allImageList.add(leftArrow);
            allImageList.add(rightArrow);
            allImageList.add(bigArrow);
            allImageList.add(smallArrow);


            float finalres = ((float) ((scrollView.getScrollY() + heightOfViewStatic - Utils.dpToPx(5, getContext()) - gamesList2.getChildAt(0 + viewsToSkipFromTop).getHeight() * 1) / 12) + 100) * 1;
            float toptest = ((float) (scrollView.getScrollY() + heightOfViewStatic - Utils.dpToPx(5, getContext()) - gamesList2.getChildAt(0 + viewsToSkipFromTop).getHeight()*1 ) *-1);
            if (toptest > 300 && toptest < 900) {
                allImageList.get(0).setTranslationX(-1 * finalres);
                allImageList.get(1).setTranslationX(finalres);
                allImageList.get(2).setScaleX(finalres);
            } else if (toptest > 900 ){
                allImageList.get(0).setTranslationX(0);
                allImageList.get(1).setTranslationX(0);
                allImageList.get(2).setScaleX(0);
                allImageList.get(3).setScaleY(0);
            }

            else if(toptest < 300 &&  toptest > 0 ) {
                allImageList.get(3).setScaleY((finalres - 80)/25);
            }
            else if(toptest > 300) {
                allImageList.get(3).setScaleY(0);
            }

            else if (toptest < 0) {
                // Below 0 the arrows take a fixed starting pose.
                allImageList.get(0).setTranslationX(-80);
                allImageList.get(1).setTranslationX(80);
                allImageList.get(2).setScaleX(70);
                allImageList.get(3).setScaleY(1);
            }

        }
    }


    /**
     * Fades the fourth card's two rectangles with scroll and shows the number images that appear
     * picks. finalres is minus (scroll + offset − 8 dp − height of gamesList1 child 0) over 7,
     * with the int division done before the cast.
     */
    private void forthCardAnimation(View v) {
        if (v.findViewById(R.id.general_layout_for_forth) != null) {
            ImageView twoNumbersRectangl;
            ImageView oneNumberRectangle;
            ImageView twoNumbers;
            ImageView threeNumners;
            ImageView firstDots;
            ImageView secondDats;
            ImageView secondNumbersRectanlge;
            ImageView dotsRecatngle;


            List<ImageView> allImageList = new ArrayList<>();
            twoNumbersRectangl = v.findViewById(R.id.iv_start_rectangle);
            secondNumbersRectanlge = v.findViewById(R.id.iv_end_rectangle);
            oneNumberRectangle = v.findViewById(R.id.iv_number_rectangle);
            dotsRecatngle = v.findViewById(R.id.iv_dots_rectangle);
            threeNumners = v.findViewById(R.id.iv_three_number_one);
            twoNumbers = v.findViewById(R.id.iv_two);
            firstDots = v.findViewById(R.id.iv_two_dots);
            secondDats = v.findViewById(R.id.iv_two_number_one);


            allImageList.add(twoNumbersRectangl);
            allImageList.add(secondNumbersRectanlge);
            allImageList.add(twoNumbers);
            allImageList.add(oneNumberRectangle);
            allImageList.add(firstDots);
            allImageList.add(secondDats);
            allImageList.add(dotsRecatngle);
            allImageList.add(threeNumners);






            float finalres = (float) ((scrollView.getScrollY() + heightOfViewStatic - Utils.dpToPx(8, getContext()) - gamesList1.getChildAt(0 + viewsToSkipFromTop).getHeight()) * -1 / 7);
            // From 0 to 30 the first rectangle fades in (15 gives 0.5), and from 40 to 70 the
            // second follows ((55 − 40) / 30 = 0.5). In the gaps between these ranges the alphas
            // stay as they were.
            if (finalres > 40 && finalres < 70) {
               allImageList.get(0).setAlpha(1);
                allImageList.get(1).setAlpha((finalres - 40) / 30);
            } else if (finalres > 0 && finalres < 30) {
                allImageList.get(0).setAlpha(finalres / 30);
                allImageList.get(1).setAlpha(0);


            }
            else if (finalres >  120 ) {
                // Above 120 both rectangles show and a new pair is drawn: random becomes 2 or 3,
                // and appear becomes one of that pair's values.
                allImageList.get(0).setAlpha(1);
                allImageList.get(1).setAlpha(1);
                random = (new Random().nextInt(2)) + 2;
                appear = forthCardRandom();

            }
            else if (finalres < 0) {
                allImageList.get(0).setAlpha(0);
                allImageList.get(1).setAlpha(0);
            }
            // Each case sets the alpha of images 2 to 7. Image appear shows together with image 2
            // (cases 4 and 5) or image 3 (cases 6 and 7), and the rest hide.
            switch (appear) {
                case 4:
                    allImageList.get(appear).setAlpha(1);
                    allImageList.get(2).setAlpha(1);
                    allImageList.get(3).setAlpha(0);
                    allImageList.get(5).setAlpha(0);
                    allImageList.get(6).setAlpha(0);
                    allImageList.get(7).setAlpha(0);
                    break;
                case 5:
                    allImageList.get(appear).setAlpha(1);
                    allImageList.get(2).setAlpha(1);
                    allImageList.get(3).setAlpha(0);
                    allImageList.get(4).setAlpha(0);
                    allImageList.get(6).setAlpha(0);
                    allImageList.get(7).setAlpha(0);
                    break;
                case 6:
                    allImageList.get(appear).setAlpha(1);
                    allImageList.get(3).setAlpha(1);
                    allImageList.get(2).setAlpha(0);
                    allImageList.get(5).setAlpha(0);
                    allImageList.get(4).setAlpha(0);
                    allImageList.get(7).setAlpha(0);
                    break;
                case 7:
                    allImageList.get(appear).setAlpha(1);
                    allImageList.get(3).setAlpha(1);
                    allImageList.get(4).setAlpha(0);
                    allImageList.get(5).setAlpha(0);
                    allImageList.get(6).setAlpha(0);
                    allImageList.get(2).setAlpha(0);
                    break;
            }

        }
    }

    /**
     * Offset added to getScrollY in each card formula. It is −1 here, becomes minus the _10sdp
     * size in onCreate, and becomes minus the assignment list's measured height once that list is
     * laid out.
     */
    int heightOfViewStatic = -1;

    /**
     * Reveals random cells of the fifth card in three steps. finalres is minus (scroll + offset −
     * 8 dp − twice the height of the first gamesList2 card) over 10, int division first, so it
     * falls as the page scrolls down.
     */
    private void fifthCardAnimation(ArrayList<Integer> list, View firstLineOfSixth) {
        if (firstLineOfSixth.findViewById(R.id.general_layout_for_fifth) != null) {
            List<ImageView> allImageList = new ArrayList<>();
            ImageView firstVerticalCell;
            ImageView secondVerticalCell;
            ImageView thirdVerticalCell;
            ImageView fourthVerticalCell;
            ImageView fifthVerticalCell;
            ImageView sixthVerticalCell;
            ImageView seventhVerticalCell;
            ImageView eightVerticalCell;
            ImageView nineVerticalCell;


            firstVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell1);
            secondVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell2);
            thirdVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell3);
            fourthVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell4);
            fifthVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell5);
            sixthVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell6);
            seventhVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell7);
            eightVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell8);
            nineVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell9);


            allImageList.add(firstVerticalCell);
            allImageList.add(secondVerticalCell);
            allImageList.add(thirdVerticalCell);
            allImageList.add(fourthVerticalCell);
            allImageList.add(fifthVerticalCell);
            allImageList.add(sixthVerticalCell);
            allImageList.add(seventhVerticalCell);
            allImageList.add(eightVerticalCell);
            allImageList.add(nineVerticalCell);


            int top = (scrollView.getScrollY() + heightOfViewStatic - Utils.dpToPx(8, getContext()));
            float finalres = (float) ((top - gamesList2.getChildAt(0 + viewsToSkipFromTop).getHeight() * 2) * -1 / 10);

            // The windows 60–80, 35–40 and 0–5 each turn on the two cells that list names. Cells
            // stay on once set, so up to six show by the last window, and fewer when the random
            // indexes repeat.
            if (finalres > 60 && finalres < 80) {
                allImageList.get(list.get(0)).setAlpha(1);
                allImageList.get(list.get(1)).setAlpha(1);


            } else if (finalres > 35 && finalres < 40) {
                allImageList.get(list.get(2)).setAlpha(1);
                allImageList.get(list.get(3)).setAlpha(1);
            } else if (finalres > 0 && finalres < 5) {
                allImageList.get(list.get(4)).setAlpha(1);
                allImageList.get(list.get(5)).setAlpha(1);
            } else if (finalres > 80) {
                // Above 80 the cells hide and a new random set is requested. The loop stops before
                // the ninth cell, which randomArray cannot pick because its values run from 0 to
                // 7.
                for (int i = 0; i < allImageList.size() - 1; i++) {
                    allImageList.get(i).setAlpha(0.0f);
                }
                newRandom = true;
            }
            else if (finalres < -45) {
                // Below −45 the cells hide again without a new draw.
                for (int i = 0; i < allImageList.size() - 1; i++) {
                    allImageList.get(i).setAlpha(0.0f);
                }
            }


        }

    }


    // lowest scroll offsets seen by the sixth and seventh mini cards
    int startYForSix = 999999999, startYForSeven = 99999999, viewsToSkipFromTop = 0;


    /**
     * Plays the sixth card's sum picture in phases as toptest falls. toptest is minus (scroll +
     * offset − 8 dp − 2.2 × the height of gamesList1 child 0) over 11, as a float.
     */
    private void sixthCardAnimation(View v) {
        if (v.findViewById(R.id.general_layout_for_sixth) != null) {
            List<ImageView> allImageList = new ArrayList<>();
            ImageView startFirstImage;
            ImageView startSecondImage;
            ImageView startLineImage;
            ImageView startThirdImage;
            ImageView endFirstImage;
            ImageView endSecondImage;
            ImageView endLineImage;
            ImageView endThirdImage;
            ImageView resultImage;
            ImageView plusImage;


            startFirstImage = v.findViewById(R.id.iv_start_first);
            startLineImage = v.findViewById(R.id.iv_start_line);
            plusImage = v.findViewById(R.id.iv_plus);
            endFirstImage = v.findViewById(R.id.iv_end_first);
            startThirdImage = v.findViewById(R.id.iv_start_third);
            resultImage = v.findViewById(R.id.iv_result);
            startSecondImage = v.findViewById(R.id.iv_start_second);
            endLineImage = v.findViewById(R.id.iv_end_line);
            endThirdImage = v.findViewById(R.id.iv_end_third);
            endSecondImage = v.findViewById(R.id.iv_end_second);


            allImageList.add(plusImage);
            allImageList.add(startFirstImage);
            allImageList.add(startLineImage);
            allImageList.add(endFirstImage);
            allImageList.add(endLineImage);
            allImageList.add(startSecondImage);
            allImageList.add(endSecondImage);
            allImageList.add(startThirdImage);
            allImageList.add(endThirdImage);
            allImageList.add(resultImage);


            float rightWight;
            // The movement step rightWight is the _1sdp size in pixels when gamesList1 child 0 is
            // at most 1384 px wide, and 5.1 otherwise.
            if (gamesList1.getChildAt(0 + viewsToSkipFromTop).getWidth() <= 1384) {
                rightWight = getResources().getDimensionPixelOffset(R.dimen._1sdp);
            } else {
                rightWight = 5.1f;
            }




            float toptest = (scrollView.getScrollY() + heightOfViewStatic - Utils.dpToPx(8, getContext()) - gamesList1.getChildAt(0 + viewsToSkipFromTop).getHeight() * 2.2f) * -1f / 11f;
            Log.d("DBG_", "thirdMinCardAnimation: " +  toptest);

            if (toptest > 60 && toptest < 80) {
                allImageList.get(1).setTranslationX(-rightWight * (toptest - 80));
                allImageList.get(2).setScaleX(-2.1f * (toptest - 80));
                allImageList.get(2).setTranslationX(-1 * (toptest - 80) - 15);
                allImageList.get(3).setTranslationX((toptest - 80) * rightWight);
                allImageList.get(4).setScaleX(-2.1f * (toptest - 80));
                allImageList.get(4).setTranslationX(toptest - 60);

                allImageList.get(5).setAlpha(0);
                allImageList.get(6).setAlpha(0);
                allImageList.get(7).setAlpha(0);
                allImageList.get(8).setAlpha(0);
                allImageList.get(9).setAlpha(0);

            } else if (toptest > 40 && toptest < 60) {
                // From 60 to 40 the first group shows, and images 5 and 6 fade in at 0.05 per
                // unit, reaching 1 at 40.
                int leftWight = getResources().getDimensionPixelOffset(R.dimen._1sdp) / 100;

                // show the first group of images and fade in the second pair
                allImageList.get(0).setAlpha(1);
                allImageList.get(1).setAlpha(1);
                allImageList.get(2).setAlpha(1);
                allImageList.get(3).setAlpha(1);
                allImageList.get(4).setAlpha(1);
                allImageList.get(5).setAlpha(((float) ((toptest - 60) * -1 * 0.05)));
                allImageList.get(6).setAlpha(((float) ((toptest - 60) * -1 * 0.05)));
                allImageList.get(7).setAlpha(0);
                allImageList.get(8).setAlpha(0);
                allImageList.get(9).setAlpha(0);

            } else if (toptest > 20 && toptest < 40) {
                // From 40 to 20 the first group shrinks back and fades by 0.1 per unit, while
                // images 7 and 8 fade in at 0.05 per unit.
                allImageList.get(1).setTranslationX((toptest - 20) * rightWight);
                allImageList.get(2).setScaleX((toptest - 20) * 2.1f);
                allImageList.get(2).setTranslationX(toptest - 35);
                allImageList.get(3).setTranslationX(-rightWight * (toptest - 20));
                allImageList.get(4).setScaleX((toptest - 20) * 2.1f);
                allImageList.get(4).setTranslationX((toptest - 40) * -1 - 5);

                allImageList.get(1).setAlpha((toptest - 20) * 0.1f);
                allImageList.get(2).setAlpha((toptest - 20) * 0.1f);
                allImageList.get(3).setAlpha((toptest - 20) * 0.1f);
                allImageList.get(4).setAlpha((toptest - 20) * 0.1f);
                allImageList.get(5).setAlpha((toptest - 20) * 0.1f);
                allImageList.get(6).setAlpha((toptest - 20) * 0.1f);
                allImageList.get(7).setAlpha((toptest - 40) * -1 * 0.05f);
                allImageList.get(8).setAlpha((toptest - 40) * -1 * 0.05f);
                allImageList.get(9).setAlpha(0);

            } else if (toptest > 0 && toptest < 15) {

                // From 15 to 0, images 7 and 8 slide and images 0, 7 and 8 take alpha toptest ×
                // 0.1, while the result image fades in as (10 − toptest) × 0.05. This test comes
                // before the 10–20 branch, so that branch gets only 15 up to 20.
                allImageList.get(7).setTranslationX((toptest - 10) * 2.1f);
                allImageList.get(8).setTranslationX(-2.1f * (toptest - 10));

                allImageList.get(0).setAlpha(toptest * 0.1f);
                allImageList.get(7).setAlpha(toptest * 0.1f);
                allImageList.get(8).setAlpha(toptest * 0.1f);
                allImageList.get(9).setAlpha((toptest - 10) * -1 * 0.05f);

                // hide the first group
                allImageList.get(1).setAlpha(0);
                allImageList.get(2).setAlpha(0);
                allImageList.get(3).setAlpha(0);
                allImageList.get(4).setAlpha(0);
                allImageList.get(5).setAlpha(0);
                allImageList.get(6).setAlpha(0);

            } else if (toptest > 80) {

                // Above 80 the picture resets: the lines scale to zero and the first five images
                // show.
                allImageList.get(1).setAlpha(0);
                allImageList.get(2).setAlpha(0);
                allImageList.get(3).setAlpha(0);
                allImageList.get(4).setAlpha(0);
                allImageList.get(2).setScaleX(0);
                allImageList.get(4).setScaleX(0);

                allImageList.get(0).setAlpha(1);
                allImageList.get(1).setAlpha(1);
                allImageList.get(2).setAlpha(1);
                allImageList.get(3).setAlpha(1);
                allImageList.get(4).setAlpha(1);

                allImageList.get(5).setAlpha(0);
                allImageList.get(6).setAlpha(0);
                allImageList.get(7).setAlpha(0);
                allImageList.get(8).setAlpha(0);
                allImageList.get(9).setAlpha(0);


            } else if (toptest < 0) {
                // Below 0 only the result image shows.
                allImageList.get(0).setAlpha(0);
                allImageList.get(1).setAlpha(0);
                allImageList.get(2).setAlpha(0);
                allImageList.get(3).setAlpha(0);
                allImageList.get(4).setAlpha(0);
                allImageList.get(5).setAlpha(0);
                allImageList.get(6).setAlpha(0);
                allImageList.get(7).setAlpha(0);
                allImageList.get(8).setAlpha(0);
                allImageList.get(9).setAlpha(1);
            } else if (toptest > 10 && toptest < 20) {
                allImageList.get(0).setAlpha(1);
                allImageList.get(1).setAlpha(0);
                allImageList.get(2).setAlpha(0);
                allImageList.get(3).setAlpha(0);
                allImageList.get(4).setAlpha(0);
                allImageList.get(5).setAlpha(0);
                allImageList.get(6).setAlpha(0);
                allImageList.get(7).setAlpha(1);
                allImageList.get(8).setAlpha(1);
            }

        }
    }

    /**
     * Grows the seventh card's axes picture as toptest rises with scroll. toptest is (scroll +
     * offset − 8 dp − twice the height of the first gamesList2 card) / 10 + 44, computed in int,
     * so it takes whole values only and the 10–25 phase covers 11 to 24.
     */
    private void seventhCardAnimation(View v) {
        if (v.findViewById(R.id.general_layout_for_seventh) != null) {
            List<ImageView> allImageList = new ArrayList<>();
            ImageView upArrow, rightArrow, largeRightLine, largeUpLine, smallRightLine, smallUpLine, rectangle;
            upArrow = v.findViewById(R.id.iv_up_arrow_seventh_card);
            rightArrow = v.findViewById(R.id.iv_right_arrow_seventh_card);
            largeUpLine = v.findViewById(R.id.iv_larg_up_line);
            largeRightLine = v.findViewById(R.id.iv_larg_right_line);
            smallUpLine = v.findViewById(R.id.iv_small_up_line);
            smallRightLine = v.findViewById(R.id.iv_small_right_line);
            rectangle = v.findViewById(R.id.iv_rectangle_seventh_card);
            allImageList.add(upArrow);
            allImageList.add(rightArrow);
            allImageList.add(largeUpLine);
            allImageList.add(largeRightLine);
            allImageList.add(smallUpLine);
            allImageList.add(smallRightLine);
            allImageList.add(rectangle);

            int top = (scrollView.getScrollY() + heightOfViewStatic - Utils.dpToPx(8, getContext()));
            float toptest = ((top - gamesList2.getChildAt(0 + viewsToSkipFromTop).getHeight() * 2) / 10) * 1 + 44;

            int getWeightAnim = getResources().getDimensionPixelOffset(R.dimen._2sdp);
            int getHeightAnim = getResources().getDimensionPixelOffset(R.dimen._35sdp);
            // The step sizes shrink when the first child of gamesList is wider than 1384 px.
            if (gamesList.getChildAt(0 + viewsToSkipFromTop).getWidth() > 1384) {
                getWeightAnim = getResources().getDimensionPixelOffset(R.dimen._14sdp) / 10;
                getHeightAnim = getResources().getDimensionPixelOffset(R.dimen._20sdp);
            }
            // From 10 to 25 the arrows move out by getWeightAnim per unit and the long lines scale
            // toward full size: at 17 the scale is 7 / 15, about 0.47.
            if (toptest > 10 && toptest < 25) {
                allImageList.get(0).setTranslationY(-getWeightAnim * (toptest - 10));
                allImageList.get(1).setTranslationX(getWeightAnim * (toptest - 10));
                allImageList.get(2).setTranslationY(-5 * (toptest - 25));
                allImageList.get(3).setTranslationX(5 * (toptest - 25));
                allImageList.get(2).setScaleY((toptest - 10) / 15f);
                allImageList.get(3).setScaleX((toptest - 10) / 15f);
                allImageList.get(4).setScaleX(0);
                allImageList.get(5).setScaleY(0);


            } else if (toptest > 25 && toptest < 50) {


                // From 25 to 50 the arrows rest at getHeightAnim, the short lines grow as (toptest
                // − 25) / 25 and the rectangle is hidden.
                allImageList.get(4).setScaleX((toptest - 25) / 25f);
                allImageList.get(5).setScaleY((toptest - 25) / 25f);
                allImageList.get(0).setTranslationY(-getHeightAnim);
                allImageList.get(1).setTranslationX(getHeightAnim);
                allImageList.get(2).setTranslationY(0);
                allImageList.get(3).setTranslationX(0);
                allImageList.get(2).setScaleY(1);
                allImageList.get(3).setScaleX(1);
                allImageList.get(6).setScaleX(0);
                allImageList.get(6).setScaleY(0);
            } else if (toptest < 1) {
                // Below 1 everything returns to its start; from 1 to 10 nothing changes.
                allImageList.get(0).setTranslationY(0);
                allImageList.get(1).setTranslationX(0);
                allImageList.get(2).setScaleY(0);
                allImageList.get(3).setScaleX(0);
                allImageList.get(4).setScaleX(0);
                allImageList.get(5).setScaleY(0);
                allImageList.get(6).setScaleX(0);
                allImageList.get(6).setScaleY(0);
            } else if (toptest > 50 && toptest < 90) {
                // From 50 to 90 the rectangle grows toward full size: 70 gives 0.5.
                allImageList.get(6).setScaleX((toptest - 50) / 40f);
                allImageList.get(6).setScaleY((toptest - 50) / 40f);
            }

        }
    }

    /**
     * Builds the eighth card's picture as toptest rises. toptest is (scroll + offset − twice the
     * height of gamesList1 child 0) / 10, in int division, plus 60, so it takes whole values. The
     * circle image stays fully visible throughout.
     */
    private void eightCardAnimation(View v) {
        if (v.findViewById(R.id.general_layout_for_eight) != null) {
            List<ImageView> allImageList = new ArrayList<>();
            ImageView shapeLineImage, largeLine, smallLine, circleImage;
            smallLine = v.findViewById(R.id.iv_small_line_eight_card);
            largeLine = v.findViewById(R.id.iv_larg_line_eight_card);
            shapeLineImage = v.findViewById(R.id.iv_shape_line_eight_card);
            circleImage = v.findViewById(R.id.iv_cyrcle_eight_card);
            allImageList.add(largeLine);
            allImageList.add(shapeLineImage);
            allImageList.add(smallLine);
            allImageList.add(circleImage);
            allImageList.get(3).setAlpha(1);
            float toptest = ((float) ((scrollView.getScrollY() + heightOfViewStatic - gamesList1.getChildAt(0 + viewsToSkipFromTop).getHeight() * 2) / 10) * 1) + 60;
            // From 10 to 25 the long line stretches toward full width, with no rotation and the
            // shape line hidden.
            if (toptest > 10 && toptest < 25) {
                allImageList.get(0).setScaleX(((float) (toptest - 10) / 15f));
                allImageList.get(0).setRotation(0f);
                allImageList.get(1).setRotation(0f);
                allImageList.get(1).setAlpha(0);

            } else if (toptest > 25 && toptest < 50) {
                // From 25 to 50 both lines turn by 2.36 degrees per unit and the shape line fades
                // in. At 49 the turn is 56.64, and 2.36 × 25 = 59 matches the angle held from 50
                // on.
                allImageList.get(0).setRotation(2.36f * (toptest - 25));
                allImageList.get(1).setRotation(2.36f * (toptest - 25));
                allImageList.get(1).setAlpha(((float) (toptest - 25) / 25f));
                allImageList.get(0).setScaleX(1);
                allImageList.get(2).setScaleX(0);
                allImageList.get(2).setScaleY(0);
            } else if (toptest < 10) {
                allImageList.get(0).setRotation(0f);
                allImageList.get(1).setRotation(0f);
                allImageList.get(1).setAlpha(0);
                allImageList.get(0).setScaleX(0);
                allImageList.get(2).setScaleX(0);
                allImageList.get(2).setScaleY(0);
            } else if (toptest > 50 && toptest < 90) {
                // From 50 to 90 the short line grows, reaching 0.5 at 70; from 90 to 140 it stays
                // at full size.
                allImageList.get(2).setScaleX(((float) ((toptest - 50) / 40f)));
                allImageList.get(2).setScaleY(((float) ((toptest - 50) / 40f)));
                allImageList.get(0).setRotation(59f);
                allImageList.get(1).setRotation(59f);
                allImageList.get(1).setAlpha(1);
            } else if (toptest > 90 && toptest < 140) {
                allImageList.get(2).setScaleX(1);
                allImageList.get(2).setScaleY(1);
            }

        }
    }

    /**
     * Plays the ninth card's picture as finalres falls with scroll. finalres is minus (scroll +
     * offset − 4 × the height of the first gamesList2 card) / 10, in int division, less 70, so it
     * moves in whole steps.
     */
    private void ninthCardAnimation(View v) {
        if (v.findViewById(R.id.general_layout_for_ninth) != null) {
            List<ImageView> allImageList = new ArrayList<>();
            ImageView upZooma, rightZooma, leftZooma, downZooma, bigLeftArrow, bigRightArrow, smallRightLine, smallLeftLine, bigUpArrow, bigDownArrow;
            upZooma = v.findViewById(R.id.iv_up_ninth_card);
            rightZooma = v.findViewById(R.id.iv_right_ninth_card);
            leftZooma = v.findViewById(R.id.iv_left_ninth_card);
            downZooma = v.findViewById(R.id.iv_down_ninth_card);
            bigRightArrow = v.findViewById(R.id.iv_right_arrow_ninth_card);
            bigLeftArrow = v.findViewById(R.id.iv_left_arrow_ninth_card);
            smallLeftLine = v.findViewById(R.id.iv_left_small_line_ninth_card);
            smallRightLine = v.findViewById(R.id.iv_right_small_line_ninth_card);
            bigUpArrow = v.findViewById(R.id.iv_up_line_ninth_card);
            bigDownArrow = v.findViewById(R.id.iv_down_line_ninth_card);

            allImageList.add(upZooma);
            allImageList.add(rightZooma);
            allImageList.add(leftZooma);
            allImageList.add(downZooma);
            allImageList.add(bigRightArrow);
            allImageList.add(bigLeftArrow);

            allImageList.add(bigUpArrow);
            allImageList.add(bigDownArrow);

            allImageList.add(smallRightLine);
            allImageList.add(smallLeftLine);

            int commonRight = getResources().getDimensionPixelOffset(R.dimen._17sdp);
            float finalres;
            // Both width branches use the same formula; the wide branch only lowers commonRight
            // from the _17sdp size to the _16sdp size.
            if (gamesList2.getChildAt(0 + viewsToSkipFromTop).getWidth() <= 1384) {
                finalres = ((scrollView.getScrollY() + heightOfViewStatic - gamesList2.getChildAt(0 + viewsToSkipFromTop).getHeight() * 4) / 10) * -1 - 70;
            } else {
                finalres = ((scrollView.getScrollY() + heightOfViewStatic - gamesList2.getChildAt(0 + viewsToSkipFromTop).getHeight() * 4) / 10) * -1 - 70;
                commonRight = getResources().getDimensionPixelOffset(R.dimen._16sdp);
            }

            Log.d("DBG_", "ninthMinCardAnimation: " + finalres);

            int commonLeft = getResources().getDimensionPixelOffset(R.dimen._12sdp) / 10;
            int rightLineHeight = getResources().getDimensionPixelOffset(R.dimen._2sdp);
            float rightLineWeight = getResources().getDimensionPixelOffset(R.dimen._2sdp) / 1.5f;

            // From 55 down to 40 the four outer images move by commonLeft × (finalres − 56), so 50
            // gives −6 × commonLeft.
            if (finalres > 39 && finalres < 56) {
                allImageList.get(0).setTranslationY(commonLeft *(finalres - 56));
                allImageList.get(1).setTranslationX(commonLeft *(finalres - 56));
                allImageList.get(2).setTranslationX(-commonLeft *(finalres - 56));
                allImageList.get(3).setTranslationY(-commonLeft *(finalres - 56));
                allImageList.get(4).setTranslationX(0);
                allImageList.get(5).setTranslationX(0);
                allImageList.get(6).setScaleX(0);
                allImageList.get(7).setScaleX(0);

            } else if (finalres > 22 && finalres < 39) {
                // From 38 to 23 the big arrows part by arrowShift per unit and the long lines
                // widen to (39 − finalres) / 15, about 1.07 at 23.
                float arrowShift = getResources().getDimensionPixelOffset(R.dimen._1sdp) / 2;
                if (gamesList2.getChildAt(0 + viewsToSkipFromTop).getWidth() > 1384) {
                    arrowShift = getResources().getDimensionPixelOffset(R.dimen._1sdp) / 2.2f;
                }

                //Zooma
                allImageList.get(4).setTranslationX(-arrowShift * (finalres - 39));
                allImageList.get(5).setTranslationX(arrowShift * (finalres - 39));
                allImageList.get(6).setScaleX((finalres - 39) / -15f);
                allImageList.get(7).setScaleX((finalres - 39) / -15f);
                allImageList.get(0).setTranslationY(-commonRight);
                allImageList.get(1).setTranslationX(-commonRight);
                allImageList.get(2).setTranslationX(commonRight);
                allImageList.get(3).setTranslationY(commonRight);


                allImageList.get(8).setScaleY(0);
                allImageList.get(9).setScaleY(0);
                allImageList.get(4).setTranslationY(0);
                allImageList.get(5).setTranslationY(0);
                allImageList.get(6).setTranslationY(0);
                allImageList.get(7).setTranslationY(0);


            } else if (finalres > 16.3 && finalres < 22) {
                // From 21 to 17 the inner images shift vertically by rightLineHeight per unit
                // below 22, and the small lines grow to (22 − finalres) / 22.
                float arrowShift = getResources().getDimensionPixelOffset(R.dimen._8sdp);
                if (gamesList2.getChildAt(0 + viewsToSkipFromTop).getWidth() > 1384) {
                    arrowShift = getResources().getDimensionPixelOffset(R.dimen._8sdp) / 2.1f;
                }

                //Smile up&down
                allImageList.get(4).setTranslationY(rightLineHeight *(finalres - 22));
                allImageList.get(5).setTranslationY(-rightLineHeight *(finalres - 22));
                allImageList.get(6).setTranslationY(rightLineHeight *(finalres - 22));
                allImageList.get(7).setTranslationY(-rightLineHeight *(finalres - 22));

                //Left & right arrows up&down
                allImageList.get(8).setScaleY((finalres - 22) / (-22f));
                allImageList.get(9).setScaleY((finalres - 22) / (-22f));
                allImageList.get(8).setTranslationY(-rightLineWeight *(finalres - 22));
                allImageList.get(9).setTranslationY((finalres - 22) * rightLineWeight);
                allImageList.get(4).setTranslationX(arrowShift);
                allImageList.get(5).setTranslationX(-arrowShift);
                allImageList.get(6).setScaleX(1.16f);
                allImageList.get(7).setScaleX(1.16f);
            } else if (finalres > 56) {
                // Above 56 the picture resets. Values of exactly 22, 39 and 56 match no branch and
                // change nothing.
                allImageList.get(0).setTranslationY(0);
                allImageList.get(1).setTranslationX(0);
                allImageList.get(2).setTranslationX(0);
                allImageList.get(3).setTranslationY(0);
                allImageList.get(4).setTranslationX(0);
                allImageList.get(5).setTranslationX(0);
                allImageList.get(4).setTranslationY(0);
                allImageList.get(5).setTranslationY(0);
                allImageList.get(6).setScaleX(0);
                allImageList.get(7).setScaleX(0);
                allImageList.get(8).setScaleY(0);
                allImageList.get(9).setScaleY(0);

            } else if (finalres < 16.3) {
                // At 16 and below a fixed final pose is set, with larger arrow and line offsets on
                // wide cards.
                float arrowShift = getResources().getDimensionPixelOffset(R.dimen._8sdp);
                if (gamesList2.getChildAt(0 + viewsToSkipFromTop).getWidth() > 1384) {
                    arrowShift = getResources().getDimensionPixelOffset(R.dimen._8sdp) / 2.1f;
                    rightLineWeight = getResources().getDimensionPixelOffset(R.dimen._2sdp) / 1.2f;
                }

                allImageList.get(0).setTranslationY(-commonRight);
                allImageList.get(1).setTranslationX(-commonRight);
                allImageList.get(2).setTranslationX(commonRight);
                allImageList.get(3).setTranslationY(commonRight);

                //Smile up&down
                allImageList.get(4).setTranslationY(rightLineHeight * -5.700001f);
                allImageList.get(5).setTranslationY(-rightLineHeight * -5.700001f);
                allImageList.get(6).setTranslationY(rightLineHeight * -5.700001f);
                allImageList.get(7).setTranslationY(-rightLineHeight * -5.700001f);

                //Left & right arrows up&down
                allImageList.get(8).setScaleY(0.3954546f);
                allImageList.get(9).setScaleY(0.3954546f);
                allImageList.get(8).setTranslationY(-rightLineWeight * -5.700001f);
                allImageList.get(9).setTranslationY(-5.700001f * rightLineWeight);
                allImageList.get(4).setTranslationX(arrowShift);
                allImageList.get(5).setTranslationX(-arrowShift);
                allImageList.get(6).setScaleX(1.16f);
                allImageList.get(7).setScaleX(1.16f);

            }
        }


    }


    /**
     * Mini-logo version of the car movement. It uses the same y formula, subtracting 25 when the
     * first gamesList2 card is taller than 1000 px and 15 otherwise.
     */
    private void firstMinCardAnimation(View v) {
        LinearLayout linearLayout = this.gamesList2;

        View carImage = v.findViewById(R.id.carlogo);
        if (carImage != null) {
            float y = (scrollView.getScrollY() + heightOfViewStatic - 37 * 15) / -19;
            if (linearLayout.getChildAt(0 + viewsToSkipFromTop).getHeight() > 1000) {
                y = y - 25;
            } else
                y = y - 15;
            carImage.setRotation(y);
            carImage.setTranslationY(y);
            carImage.setTranslationX(y);
            carImage.setPivotX(90);
            carImage.setPivotY(0);
        }
    }

    /**
     * Turns the mini operation images and their container. finalres is (scroll + offset) / 5 − 90
     * in int division. Between 80 and 170 the images turn 3 × (finalres − 80) and the container
     * turns finalres − 80, so a sum of 1000 gives 110, 90 and 30 degrees. Below 80 both rest at 0;
     * 80 itself, and 170 and above, hold 270 and 90.
     */
    private void secondMinCardAnimation(View v) {
        List<ImageView> allImageList = new ArrayList<>();

        ImageView plusImage = v.findViewById(R.id.iv_min_minus);
        ImageView minusImage = v.findViewById(R.id.iv_min_multiplication);
        ImageView multiImage = v.findViewById(R.id.iv_min_add);
        ImageView divideImage = v.findViewById(R.id.iv_min_divide);



        allImageList.add(plusImage);
        allImageList.add(minusImage);
        allImageList.add(multiImage);
        allImageList.add(divideImage);



        ConstraintLayout constraintLayout = v.findViewById(R.id.general_second_min_layout);

        int finalres = (((scrollView.getScrollY() + heightOfViewStatic) / (5)) - 90) * 1;
        for (int i = 0; i < allImageList.size(); i++) {
            if (finalres > 80 && finalres < 170) {
                allImageList.get(i).setRotation(3 * (finalres - 80));
            } else if (finalres < 80)
                allImageList.get(i).setRotation(0);
            else allImageList.get(i).setRotation(270);
        }
        if (finalres > 80 && finalres < 170) {
            constraintLayout.setRotation(finalres - 80);
        } else if (finalres < 80)
            constraintLayout.setRotation(0);
        else constraintLayout.setRotation(90);

    }



    /**
     * Mini arrows move with finalres = scroll + offset − 5 dp − a third of the first gamesList2
     * card's height − 100. From 0 to 500 the arrows part by finalres / 12 in each direction; at 0
     * or below they reset.
     */
    private void thirdMinCardAnimation(View v) {
        List<ImageView> allImageList = new ArrayList<>();

        ImageView leftArrow = v.findViewById(R.id.iv_arrow_left_min);
        ImageView rightArrow = v.findViewById(R.id.iv_arrow_right_min);
        ImageView bigArrow = v.findViewById(R.id.iv_big_arrow_min);
        ImageView smallArrow = v.findViewById(R.id.iv_small_arrow_min);

        allImageList.add(leftArrow);
        allImageList.add(rightArrow);
        allImageList.add(bigArrow);
        allImageList.add(smallArrow);


        float finalres = ((float) (scrollView.getScrollY() + heightOfViewStatic - Utils.dpToPx(5, getContext()) - gamesList2.getChildAt(0 + viewsToSkipFromTop).getHeight() / 3 - 100) * 1);
        if (finalres > 0 && finalres < 500) {
            allImageList.get(0).setTranslationX(-1 * (float) finalres/12);
            allImageList.get(1).setTranslationX((float) finalres/ 12);
            allImageList.get(2).setScaleX(-1 * (float) finalres/12);
        } else if (finalres <= 0) {
            allImageList.get(0).setTranslationX(0);
            allImageList.get(1).setTranslationX(0);
            allImageList.get(2).setScaleX(0);
            allImageList.get(3).setScaleY(0);
        } else if (finalres < 900 && finalres > 500) {
            // From 500 to 900 the small arrow grows to full height: 700 gives 0.5.
            allImageList.get(3).setScaleY((finalres - 500)/400);
        }
        else if(finalres < 500) {
            allImageList.get(3).setScaleY(0);
        }

        else if (finalres > 900) {
            // Above 900 a fixed end pose is set. A finalres of exactly 500 or 900 matches no
            // branch and changes nothing.
            allImageList.get(0).setTranslationX(-40);
            allImageList.get(1).setTranslationX(40);
            allImageList.get(2).setScaleX(40);
            allImageList.get(3).setScaleY(1);
        }

    }

    /**
     * Mini version of the fourth card. finalres is 500 − (scroll + offset − 8 dp − twice the
     * height of gamesList1 child 0), and the rectangle fades are spread over 400 units instead of
     * 30.
     */
    private void forthMinCardAnimation(View v) {
        List<ImageView> allImageList = new ArrayList<>();
        ImageView twoNumbersRectangl;
        ImageView oneNumberRectangle;
        ImageView twoNumbers;
        ImageView threeNumners;
        ImageView firstDots;
        ImageView secondDats;
        ImageView secondNumbersRectanlge;
        ImageView dotsRecatngle;



        twoNumbersRectangl = v.findViewById(R.id.iv_start_rectangle_min);
        secondNumbersRectanlge = v.findViewById(R.id.iv_end_rectangle_min);
        oneNumberRectangle = v.findViewById(R.id.iv_number_rectangle_min);
        dotsRecatngle = v.findViewById(R.id.iv_dots_rectangle_min);
        threeNumners = v.findViewById(R.id.iv_three_number_one_min);
        twoNumbers = v.findViewById(R.id.iv_two_min);
        firstDots = v.findViewById(R.id.iv_two_dots_min);
        secondDats = v.findViewById(R.id.iv_two_number_one_min);


        allImageList.add(twoNumbersRectangl);
        allImageList.add(secondNumbersRectanlge);
        allImageList.add(twoNumbers);
        allImageList.add(oneNumberRectangle);
        allImageList.add(firstDots);
        allImageList.add(secondDats);
        allImageList.add(dotsRecatngle);
        allImageList.add(threeNumners);





        float finalres = (float) ((scrollView.getScrollY() + heightOfViewStatic - Utils.dpToPx(8, getContext()) - gamesList1.getChildAt(0 + viewsToSkipFromTop).getHeight() * 2) * -1) + 500;
        if (finalres > 400 && finalres < 800) {
            allImageList.get(0).setAlpha(1);
            allImageList.get(1).setAlpha((finalres - 400) / 400);
        } else if (finalres > 0 && finalres < 400) {
            allImageList.get(0).setAlpha(finalres / 400);
            allImageList.get(1).setAlpha(0);


        }
        else if (finalres >  800 ) {
            allImageList.get(0).setAlpha(1);
            allImageList.get(1).setAlpha(1);
            // The redraw happens here only when the card has no full-size fourth layout, so when
            // both are present forthCardAnimation alone picks appear.
            if (v.findViewById(R.id.general_layout_for_forth) == null) {
                random = (new Random().nextInt(2)) + 2;
                appear = forthCardRandom();
            }

        }
        else if (finalres < 0) {
            allImageList.get(0).setAlpha(0);
            allImageList.get(1).setAlpha(0);
        }
        // Same image choice as the full-size card, read from the shared appear field.
        switch (appear) {
            case 4:
                allImageList.get(appear).setAlpha(1);
                allImageList.get(2).setAlpha(1);
                allImageList.get(3).setAlpha(0);
                allImageList.get(5).setAlpha(0);
                allImageList.get(6).setAlpha(0);
                allImageList.get(7).setAlpha(0);
                break;
            case 5:
                allImageList.get(appear).setAlpha(1);
                allImageList.get(2).setAlpha(1);
                allImageList.get(3).setAlpha(0);
                allImageList.get(4).setAlpha(0);
                allImageList.get(6).setAlpha(0);
                allImageList.get(7).setAlpha(0);
                break;
            case 6:
                allImageList.get(appear).setAlpha(1);
                allImageList.get(3).setAlpha(1);
                allImageList.get(2).setAlpha(0);
                allImageList.get(5).setAlpha(0);
                allImageList.get(4).setAlpha(0);
                allImageList.get(7).setAlpha(0);
                break;
            case 7:
                allImageList.get(appear).setAlpha(1);
                allImageList.get(3).setAlpha(1);
                allImageList.get(4).setAlpha(0);
                allImageList.get(5).setAlpha(0);
                allImageList.get(6).setAlpha(0);
                allImageList.get(2).setAlpha(0);
                break;
        }

    }

    /**
     * Mini version of the fifth card. finalres is (scroll + offset − 8 dp − twice the height of
     * the first gamesList2 card) / 9 in int division, and it rises with scroll. The windows are
     * met in the order −60 to −55, −25 to −20, then 0 to 20, turning on list[4] and list[5], then
     * list[2] and list[3], then list[0] and list[1].
     */
    private void fifthMinCardAnimation(ArrayList<Integer> list, View firstLineOfSixth) {
        List<ImageView> allImageList = new ArrayList<>();
        ImageView firstVerticalCell;
        ImageView secondVerticalCell;
        ImageView thirdVerticalCell;
        ImageView fourthVerticalCell;
        ImageView fifthVerticalCell;
        ImageView sixthVerticalCell;
        ImageView seventhVerticalCell;
        ImageView eightVerticalCell;
        ImageView nineVerticalCell;


        firstVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell1_min);
        secondVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell2_min);
        thirdVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell3_min);
        fourthVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell4_min);
        fifthVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell5_min);
        sixthVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell6_min);
        seventhVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell7_min);
        eightVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell8_min);
        nineVerticalCell = firstLineOfSixth.findViewById(R.id.iv_cell9_min);


        allImageList.add(firstVerticalCell);
        allImageList.add(secondVerticalCell);
        allImageList.add(thirdVerticalCell);
        allImageList.add(fourthVerticalCell);
        allImageList.add(fifthVerticalCell);
        allImageList.add(sixthVerticalCell);
        allImageList.add(seventhVerticalCell);
        allImageList.add(eightVerticalCell);
        allImageList.add(nineVerticalCell);


        int top = (scrollView.getScrollY() + heightOfViewStatic - Utils.dpToPx(8, getContext()));
        float finalres = (float) ((top - gamesList2.getChildAt(0 + viewsToSkipFromTop).getHeight() * 2) * 1 / 9);

        if (finalres > 0 && finalres < 20) {
            list.get(0);
            allImageList.get(list.get(0)).setAlpha(1);
            allImageList.get(list.get(1)).setAlpha(1);


        } else if (finalres > -25 && finalres < -20) {
            allImageList.get(list.get(2)).setAlpha(1);
            allImageList.get(list.get(3)).setAlpha(1);
        } else if (finalres > -60 && finalres < -55) {
            allImageList.get(list.get(4)).setAlpha(1);
            allImageList.get(list.get(5)).setAlpha(1);
        } else if (finalres > 20) {
            for (int i = 0; i < Constants.fifthMinImageList.size() - 1; i++) {
                allImageList.get(i).setAlpha(0.0f);
            }
            // A new draw is requested here only when the card lacks the full-size fifth layout;
            // otherwise fifthCardAnimation requests it.
            if (firstLineOfSixth.findViewById(R.id.general_layout_for_fifth) == null)
                newRandom = true;
        }
        else if (finalres < -115) {
            // Below −115 the cells hide again without a new draw.
            for (int i = 0; i < allImageList.size() - 1; i++) {
                allImageList.get(i).setAlpha(0.0f);
            }
        }

    }


    /**
     * Mini version of the sixth card's phases. toptest is −(scroll + offset − 8 dp − 2.5 × the
     * height of gamesList1 child 0) / 7 + 70, a float that falls with scroll.
     */
    private void sixthMinCardAnimation(View v) {
        List<ImageView> allImageList = new ArrayList<>();
        ImageView startFirstImage;
        ImageView startSecondImage;
        ImageView startLineImage;
        ImageView startThirdImage;
        ImageView endFirstImage;
        ImageView endSecondImage;
        ImageView endLineImage;
        ImageView endThirdImage;
        ImageView resultImage;
        ImageView plusImage;


        startFirstImage = v.findViewById(R.id.iv_start_first_min);
        startLineImage = v.findViewById(R.id.iv_start_line_min);
        plusImage = v.findViewById(R.id.iv_plus_min);
        endFirstImage = v.findViewById(R.id.iv_end_first_min);
        startThirdImage = v.findViewById(R.id.iv_start_third_min);
        resultImage = v.findViewById(R.id.iv_result_min);
        startSecondImage = v.findViewById(R.id.iv_start_second_min);
        endLineImage = v.findViewById(R.id.iv_end_line_min);
        endThirdImage = v.findViewById(R.id.iv_end_third_min);
        endSecondImage = v.findViewById(R.id.iv_end_second_min);


        allImageList.add(plusImage);
        allImageList.add(startFirstImage);
        allImageList.add(startLineImage);
        allImageList.add(endFirstImage);
        allImageList.add(endLineImage);
        allImageList.add(startSecondImage);
        allImageList.add(endSecondImage);
        allImageList.add(startThirdImage);
        allImageList.add(endThirdImage);
        allImageList.add(resultImage);


        if (startYForSix > scrollView.getScrollY() + heightOfViewStatic)
            startYForSix = scrollView.getScrollY() + heightOfViewStatic;

        float rightWight, lineWidth;
        // Three width bands of gamesList1 child 0 pick the movement step and a fixed line offset:
        // under 1050 px, the _2sdp size and 0; up to 1384 px, 4.5 and 62; above that, 10.1 and 0.
        if (gamesList1.getChildAt(0 + viewsToSkipFromTop).getWidth() < 1050) {
            rightWight = getResources().getDimensionPixelOffset(R.dimen._2sdp);
            lineWidth = 0f;
        } else if (gamesList1.getChildAt(0 + viewsToSkipFromTop).getWidth() <= 1384) {
            rightWight = 4.5F;
            lineWidth = 62F;
        } else {
            rightWight = 10.1f;
            lineWidth = 0f;
        }
        float toptest = (scrollView.getScrollY() + heightOfViewStatic - Utils.dpToPx(8, getContext()) - gamesList1.getChildAt(0 + viewsToSkipFromTop).getHeight() * 2.5f) * -1f / 7f + 70f;
        if (toptest > 60 && toptest < 80) {

            allImageList.get(1).setTranslationX(-rightWight * (toptest - 80) + lineWidth);
            allImageList.get(2).setScaleX(-rightWight * (toptest - 80));
            allImageList.get(2).setTranslationX((toptest - 79)* -1);
            allImageList.get(3).setTranslationX(rightWight* (toptest - 78) - lineWidth);
            allImageList.get(4).setScaleX(-rightWight * (toptest - 78));
            allImageList.get(4).setTranslationX(toptest - 75 );

            allImageList.get(5).setAlpha(0);
            allImageList.get(6).setAlpha(0);
            allImageList.get(7).setAlpha(0);
            allImageList.get(8).setAlpha(0);
            allImageList.get(9).setAlpha(0);

        } else if (toptest > 30 && toptest < 50) {
            int leftWight = getResources().getDimensionPixelOffset(R.dimen._1sdp) / 100;

            // show the first group of images and fade in the second pair
            allImageList.get(0).setAlpha(1);
            allImageList.get(1).setAlpha(1);
            allImageList.get(2).setAlpha(1);
            allImageList.get(3).setAlpha(1);
            allImageList.get(4).setAlpha(1);
            allImageList.get(5).setAlpha(((float) ((toptest - 50) * -1 * 0.05)));
            allImageList.get(6).setAlpha(((float) ((toptest - 50) * -1 * 0.05)));
            allImageList.get(7).setAlpha(0);
            allImageList.get(8).setAlpha(0);
            allImageList.get(9).setAlpha(0);

        } else if (toptest > 20 && toptest < 30) {
            // From 30 to 20 the first group shrinks and fades by 0.1 per unit, while images 7 and
            // 8 fade in at 0.05 per unit.
            allImageList.get(1).setTranslationX(rightWight * (toptest - 11)+ lineWidth);
            allImageList.get(2).setScaleX(rightWight * (toptest - 12));
            allImageList.get(2).setTranslationX(toptest - 9 );
            allImageList.get(3).setTranslationX(-rightWight * (toptest - 14) - lineWidth);
            allImageList.get(4).setScaleX(rightWight * (toptest - 12 ));
            allImageList.get(4).setTranslationX(-1 * (toptest- 12) - 5 );

            allImageList.get(1).setAlpha(((float) 0.1 * (toptest - 20)));
            allImageList.get(2).setAlpha(((float) 0.1 * (toptest - 20)));
            allImageList.get(3).setAlpha(((float) 0.1 * (toptest - 20)));
            allImageList.get(4).setAlpha(((float) 0.1 * (toptest - 20)));
            allImageList.get(5).setAlpha(((float) 0.1 * (toptest - 20)));
            allImageList.get(6).setAlpha(((float) 0.1 * (toptest - 20)));
            allImageList.get(7).setAlpha(((float) 0.05 * (toptest - 30) * -1));
            allImageList.get(8).setAlpha(((float) 0.05 * (toptest - 30) * -1));
            allImageList.get(9).setAlpha(0);
        } else if (toptest > -45 && toptest < 10) {

            // From 10 down to −45, images 7 and 8 slide by 2.1 × (toptest + 15), and images 0, 7
            // and 8 take alpha 0.1 × (toptest + 45). The result image takes −0.005 × (toptest +
            // 35), which is above 0 only below −35.
            allImageList.get(7).setTranslationX(2.1f * (toptest - 10 + 25));
            allImageList.get(8).setTranslationX(-2.1f * (toptest - 10 + 25));

            allImageList.get(0).setAlpha(0.1f * (toptest + 45 ));
            allImageList.get(7).setAlpha(0.1f * (toptest + 45));
            allImageList.get(8).setAlpha(0.1f * (toptest + 45));

            allImageList.get(1).setAlpha(0);
            allImageList.get(2).setAlpha(0);
            allImageList.get(3).setAlpha(0);
            allImageList.get(4).setAlpha(0);
            allImageList.get(5).setAlpha(0);
            allImageList.get(6).setAlpha(0);
            allImageList.get(9).setAlpha(-0.005f * (toptest + 45 -10));

        }
        else if (toptest > 80) {

            allImageList.get(1).setAlpha(0);
            allImageList.get(2).setAlpha(0);
            allImageList.get(3).setAlpha(0);
            allImageList.get(4).setAlpha(0);
            allImageList.get(2).setScaleX(0);
            allImageList.get(4).setScaleX(0);

            allImageList.get(0).setAlpha(1);
            allImageList.get(1).setAlpha(1);
            allImageList.get(2).setAlpha(1);
            allImageList.get(3).setAlpha(1);
            allImageList.get(4).setAlpha(1);

            allImageList.get(5).setAlpha(0);
            allImageList.get(6).setAlpha(0);
            allImageList.get(7).setAlpha(0);
            allImageList.get(8).setAlpha(0);
            allImageList.get(9).setAlpha(0);


        } else if (toptest < -35) {
            // Reached only at −45 and below, since the branch before takes everything from −45 to
            // 10; here only the result image shows.
            allImageList.get(0).setAlpha(0);
            allImageList.get(1).setAlpha(0);
            allImageList.get(2).setAlpha(0);
            allImageList.get(3).setAlpha(0);
            allImageList.get(4).setAlpha(0);
            allImageList.get(5).setAlpha(0);
            allImageList.get(6).setAlpha(0);
            allImageList.get(7).setAlpha(0);
            allImageList.get(8).setAlpha(0);
            allImageList.get(9).setAlpha(1);
        }

    }

    /**
     * Mini version of the seventh card. toptest is (scroll + offset − 8 dp − twice the height of
     * the first gamesList2 card) / 100 − 2 in int arithmetic, so it steps by 1 for each 100 px.
     * The 1–2.5 phase sees only 2, the 2.5–5 phase sees 3 and 4, and the last phase sees 6 to 8.
     * The values 1 and 5, and 9 and above, change nothing.
     */
    private void seventhMinCardAnimation(View v) {
        List<ImageView> allImageList = new ArrayList<>();
        ImageView upArrow, rightArrow, largeRightLine, largeUpLine, smallRightLine, smallUpLine, rectangle;
        upArrow = v.findViewById(R.id.iv_up_arrow_seventh_card_min);
        rightArrow = v.findViewById(R.id.iv_right_arrow_seventh_card_min);
        largeUpLine = v.findViewById(R.id.iv_larg_up_line_min);
        largeRightLine = v.findViewById(R.id.iv_larg_right_line_min);
        smallUpLine = v.findViewById(R.id.iv_small_up_line_min);
        smallRightLine = v.findViewById(R.id.iv_small_right_line_min);
        rectangle = v.findViewById(R.id.iv_rectangle_seventh_card_min);
        allImageList.add(upArrow);
        allImageList.add(rightArrow);
        allImageList.add(largeUpLine);
        allImageList.add(largeRightLine);
        allImageList.add(smallUpLine);
        allImageList.add(smallRightLine);
        allImageList.add(rectangle);

        if (startYForSeven > scrollView.getScrollY() + heightOfViewStatic)
            startYForSeven = scrollView.getScrollY() + heightOfViewStatic;

        int top = (scrollView.getScrollY() + heightOfViewStatic - Utils.dpToPx(8, getContext()));
        float toptest = ((top - gamesList2.getChildAt(0 + viewsToSkipFromTop).getHeight() * 2) / 100) * 1 - 2;

        int getWeightAnim = getResources().getDimensionPixelOffset(R.dimen._15sdp);
        int getHeightAnim = getResources().getDimensionPixelOffset(R.dimen._25sdp);
        // Step sizes shrink when the first gamesList2 card is wider than 1384 px.
        if (gamesList2.getChildAt(0 + viewsToSkipFromTop).getWidth() > 1384) {
            getWeightAnim = getResources().getDimensionPixelOffset(R.dimen._5sdp);
            getHeightAnim = getResources().getDimensionPixelOffset(R.dimen._15sdp);
        }
        // At 2 the arrows move by getWeightAnim, and the long lines scale to 1 / 1.5 ≈ 0.67 and
        // shift by 25 px.
        if (toptest > 1 && toptest < 2.5) {
            allImageList.get(0).setTranslationY(-getWeightAnim * (toptest - 1));
            allImageList.get(1).setTranslationX(getWeightAnim * (toptest - 1));
            allImageList.get(2).setTranslationY(-50 * (toptest - 2.5f));
            allImageList.get(3).setTranslationX(50 * (toptest - 2.5f));
            allImageList.get(2).setScaleY((toptest - 1) / 1.5f);
            allImageList.get(3).setScaleX((toptest - 1) / 1.5f);
            allImageList.get(4).setScaleX(0);
            allImageList.get(5).setScaleY(0);


        } else if (toptest > 2.5 && toptest < 5.0) {


            allImageList.get(4).setScaleX((toptest - 2.5f) / 2.5f);
            allImageList.get(5).setScaleY((toptest - 2.5f) / 2.5f);
            allImageList.get(0).setTranslationY(-getHeightAnim);
            allImageList.get(1).setTranslationX(getHeightAnim);
            allImageList.get(2).setTranslationY(0);
            allImageList.get(3).setTranslationX(0);
            allImageList.get(2).setScaleY(1);
            allImageList.get(3).setScaleX(1);
            allImageList.get(6).setScaleX(0);
            allImageList.get(6).setScaleY(0);
        } else if (toptest < 1) {
            allImageList.get(0).setTranslationY(0);
            allImageList.get(1).setTranslationX(0);
            allImageList.get(2).setScaleY(0);
            allImageList.get(3).setScaleX(0);
            allImageList.get(4).setScaleX(0);
            allImageList.get(5).setScaleY(0);
            allImageList.get(6).setScaleX(0);
            allImageList.get(6).setScaleY(0);
        } else if (toptest > 5 && toptest < 9) {
            allImageList.get(6).setScaleX((toptest - 5) / 4f);
            allImageList.get(6).setScaleY((toptest - 5) / 4f);
        }
    }

    /**
     * Mini version of the eighth card. With k = (scroll + offset − 3 × the height of gamesList1
     * child 0) / 100 in int division, finalres works out to 1.7 × (k + 1) and moves in steps of
     * 1.7. For example, k = 4 gives 8.5, which falls in the 7.5–10 phase: there the lines turn
     * 23.6 degrees and the shape line's alpha is 0.4.
     */
    private void eightMinCardAnimation(View v) {
        List<ImageView> allImageList = new ArrayList<>();
        ImageView shapeLineImage, largeLine, smallLine, circleImage;
        smallLine = v.findViewById(R.id.iv_small_line_eight_card_min);
        largeLine = v.findViewById(R.id.iv_larg_line_eight_card_min);
        shapeLineImage = v.findViewById(R.id.iv_shape_line_eight_card_min);
        circleImage = v.findViewById(R.id.iv_cyrcle_eight_card_min);
        allImageList.add(largeLine);
        allImageList.add(shapeLineImage);
        allImageList.add(smallLine);
        allImageList.add(circleImage);

        allImageList.get(3).setAlpha(1);
        float finalres = ((float) ((scrollView.getScrollY() + heightOfViewStatic - gamesList1.getChildAt(0 + viewsToSkipFromTop).getHeight() * 3) / 100) * -1);
        finalres = (finalres +  4 - 5) * -1.7f;
        // k = 2 and k = 3 (5.1 and 6.8) stretch the long line to 0.04 and 0.72. k = 0 and k = 1
        // (1.7 and 3.4) fall in no phase.
        if (finalres > 5 && finalres < 7.5) {
            allImageList.get(0).setScaleX(((float) (finalres - 5) / 2.5f));
            allImageList.get(0).setRotation(0f);
            allImageList.get(1).setRotation(0f);
            allImageList.get(1).setAlpha(0);

        } else if (finalres > 7.5 && finalres < 10) {
            allImageList.get(0).setRotation(23.6f * (finalres - 7.5f));
            allImageList.get(1).setRotation(23.6f * (finalres - 7.5f));
            allImageList.get(1).setAlpha(((float) (finalres - 7.5f) / 2.5f));
            allImageList.get(0).setScaleX(1);
            allImageList.get(2).setScaleX(0);
            allImageList.get(2).setScaleY(0);
        } else if (finalres < 1) {
            // finalres below 1, which means k of −1 or less, resets the picture.
            allImageList.get(0).setRotation(0f);
            allImageList.get(1).setRotation(0f);
            allImageList.get(1).setAlpha(0);
            allImageList.get(0).setScaleX(0);
            allImageList.get(2).setScaleX(0);
            allImageList.get(2).setScaleY(0);
        } else if (finalres > 10 && finalres < 14) {
            // k = 5 to 7 grow the short line; from k = 8 on it stays at full size.
            allImageList.get(2).setScaleX(((float) ((finalres - 10) / 4f)));
            allImageList.get(2).setScaleY(((float) ((finalres - 10) / 4f)));
            allImageList.get(0).setRotation(59f);
            allImageList.get(1).setRotation(59f);
            allImageList.get(1).setAlpha(1);
        } else if (finalres > 14 && finalres < 19) {
            allImageList.get(2).setScaleX(1);
            allImageList.get(2).setScaleY(1);
        }else if(finalres > 19) {
            allImageList.get(2).setScaleX(1);
            allImageList.get(2).setScaleY(1);
        }

    }


    /**
     * Mini version of the ninth card. finalres is minus (scroll + offset − 4 × the height of the
     * first gamesList2 card) / 15 in int division, less 63 for cards up to 1050 px wide, 39 above
     * 1384 px, and 90 in between. The phase bounds follow the full-size card, but the first phase
     * ends at 50, so values from 50 to 56 change nothing.
     */
    private void ninthMinCardAnimation(View v) {

        List<ImageView> allImageList = new ArrayList<>();
        ImageView upZooma, rightZooma, leftZooma, downZooma, bigLeftArrow, bigRightArrow, smallRightLine, smallLeftLine, bigUpArrow, bigDownArrow;
        upZooma = v.findViewById(R.id.iv_up_ninth_card_min);
        rightZooma = v.findViewById(R.id.iv_right_ninth_card_min);
        leftZooma = v.findViewById(R.id.iv_left_ninth_card_min);
        downZooma = v.findViewById(R.id.iv_down_ninth_card_min);
        bigRightArrow = v.findViewById(R.id.iv_right_arrow_ninth_card_min);
        bigLeftArrow = v.findViewById(R.id.iv_left_arrow_ninth_card_min);
        smallLeftLine = v.findViewById(R.id.iv_left_small_line_ninth_card_min);
        smallRightLine = v.findViewById(R.id.iv_right_small_line_ninth_card_min);
        bigUpArrow = v.findViewById(R.id.iv_up_line_ninth_card_min);
        bigDownArrow = v.findViewById(R.id.iv_down_line_ninth_card_min);

        allImageList.add(upZooma);
        allImageList.add(rightZooma);
        allImageList.add(leftZooma);
        allImageList.add(downZooma);
        allImageList.add(bigRightArrow);
        allImageList.add(bigLeftArrow);

        allImageList.add(bigUpArrow);
        allImageList.add(bigDownArrow);

        allImageList.add(smallRightLine);
        allImageList.add(smallLeftLine);

        float finalres;

        // These sizes are dimensions divided with int division and truncated to whole pixels;
        // commonLeft is the _25sdp size divided by 40.
        int commonLeft = (getResources().getDimensionPixelOffset(R.dimen._25sdp)/40);
        int commonRight = getResources().getDimensionPixelOffset(R.dimen._10sdp);
        int rightLineHeight = getResources().getDimensionPixelOffset(R.dimen._2sdp)/2;
        int rightLineWeight = getResources().getDimensionPixelOffset(R.dimen._1sdp)/2;
        if (gamesList2.getChildAt(0 + viewsToSkipFromTop).getWidth() <= 1050) {
            int devision = 15;
            finalres = ((scrollView.getScrollY() + heightOfViewStatic - gamesList2.getChildAt(0 + viewsToSkipFromTop).getHeight() * 4) / devision) * -1 - 60;
            finalres = finalres - 3;


        } else if (gamesList2.getChildAt(0 + viewsToSkipFromTop).getWidth() > 1384) {
            int devision = 15;
            finalres = ((scrollView.getScrollY() + heightOfViewStatic - gamesList2.getChildAt(0 + viewsToSkipFromTop).getHeight() * 4) / devision) * -1 - 39;
        }
        else {
            int devision = 15;
            finalres = ((scrollView.getScrollY() + heightOfViewStatic - gamesList2.getChildAt(0 + viewsToSkipFromTop).getHeight() * 4) / devision) * -1 - 90;
        }

        if (finalres > 39 && finalres < 50) {
            // From 49 down to 40 the outer images move by commonLeft × (finalres − 56), so 40
            // gives −16 × commonLeft.
            allImageList.get(0).setTranslationY(commonLeft *(finalres - 56));
            allImageList.get(1).setTranslationX(commonLeft *(finalres - 56));
            allImageList.get(2).setTranslationX(-commonLeft *(finalres - 56));
            allImageList.get(3).setTranslationY(-commonLeft *(finalres - 56));
            allImageList.get(4).setTranslationX(0);
            allImageList.get(5).setTranslationX(0);
            allImageList.get(6).setScaleX(0);
            allImageList.get(7).setScaleX(0);

        } else if (finalres > 22 && finalres < 39) {
            // From 38 to 23 the arrows part by arrowShift per unit and the long lines widen to (39
            // − finalres) / 52, about 0.31 at 23.
            int arrowShift = getResources().getDimensionPixelOffset(R.dimen._1sdp)/2;

            //Zooma
            allImageList.get(4).setTranslationX(-arrowShift *(finalres - 39));
            allImageList.get(5).setTranslationX(arrowShift *(finalres - 39));
            allImageList.get(6).setScaleX((finalres - 39) / -52f);
            allImageList.get(7).setScaleX((finalres - 39) / -52f);
            allImageList.get(0).setTranslationY(-commonRight);
            allImageList.get(1).setTranslationX(-commonRight);
            allImageList.get(2).setTranslationX(commonRight);
            allImageList.get(3).setTranslationY(commonRight);


            allImageList.get(8).setScaleY(0);
            allImageList.get(9).setScaleY(0);
            allImageList.get(4).setTranslationY(0);
            allImageList.get(5).setTranslationY(0);
            allImageList.get(6).setTranslationY(0);
            allImageList.get(7).setTranslationY(0);

        } else if (finalres > 16.3 && finalres < 22) {

                // From 21 to 17 the inner images move vertically by rightLineHeight per unit and
                // the small lines grow to (22 − finalres) / 22. Meanwhile the arrows sit at half
                // the _15sdp size.
                int x = getResources().getDimensionPixelOffset(R.dimen._15sdp)/2;

                //Smile up&down
                allImageList.get(4).setTranslationY(rightLineHeight * (finalres - 22));
                allImageList.get(5).setTranslationY(-rightLineHeight * (finalres - 22));
                allImageList.get(6).setTranslationY(rightLineHeight * (finalres - 22));
                allImageList.get(7).setTranslationY(-rightLineHeight * (finalres - 22));

                //Left & right arrows up&down
                allImageList.get(8).setScaleY((finalres - 22) / (-22f));
                allImageList.get(9).setScaleY((finalres - 22) / (-22f));
                allImageList.get(8).setTranslationY(-rightLineWeight *(finalres - 22));
                allImageList.get(9).setTranslationY(+rightLineWeight *(finalres - 22));
                allImageList.get(4).setTranslationX(x);
                allImageList.get(5).setTranslationX(-x);
                allImageList.get(6).setScaleX(0.6f);
                allImageList.get(7).setScaleX(0.6f);
        } else if (finalres > 56) {
            allImageList.get(0).setTranslationY(0);
            allImageList.get(1).setTranslationX(0);
            allImageList.get(2).setTranslationX(0);
            allImageList.get(3).setTranslationY(0);
            allImageList.get(4).setTranslationX(0);
            allImageList.get(5).setTranslationX(0);
            allImageList.get(4).setTranslationY(0);
            allImageList.get(5).setTranslationY(0);
            allImageList.get(6).setScaleX(0);
            allImageList.get(7).setScaleX(0);
            allImageList.get(8).setScaleY(0);
            allImageList.get(9).setScaleY(0);

        } else if (finalres < 16.3) {
            // At 16 and below a fixed end pose is set, with the arrows at a quarter of the _15sdp
            // size.
            int x = getResources().getDimensionPixelOffset(R.dimen._15sdp) / 4;

            allImageList.get(0).setTranslationY(-commonRight);
            allImageList.get(1).setTranslationX(-commonRight);
            allImageList.get(2).setTranslationX(commonRight);
            allImageList.get(3).setTranslationY(commonRight);

            //Smile up&down
            allImageList.get(4).setTranslationY(rightLineHeight * -5.700001f);
            allImageList.get(5).setTranslationY(-rightLineHeight * -5.700001f);
            allImageList.get(6).setTranslationY(rightLineHeight * -5.700001f);
            allImageList.get(7).setTranslationY(-rightLineHeight * -5.700001f);

            //Left & right arrows up&down
            allImageList.get(8).setScaleY(0.20714287f);
            allImageList.get(9).setScaleY(0.20714287f);
            allImageList.get(8).setTranslationY(-rightLineWeight * -5.700001f);
            allImageList.get(9).setTranslationY(-5.700001f * rightLineWeight);
            allImageList.get(4).setTranslationX(x);
            allImageList.get(5).setTranslationX(-x);
            allImageList.get(6).setScaleX(0.3f);
            allImageList.get(7).setScaleX(0.3f);

        }



    }


    /**
     * Returns the shared cell list. When newRandom is set it draws seven values from 0 to 7, which
     * can repeat; otherwise it reuses the last draw. Both fifth-card calls in one scroll event get
     * the same list object. If the mini card sets newRandom, the second call refills that list
     * before fifthCardAnimation reads it.
     */
    private ArrayList<Integer> randomArray() {
        if (newRandom) {
            array.clear();
            for (int i = 1; i < 8; i++) {
                array.add(new Random().nextInt(8));
            }
            newRandom = false;
        }
        return array;

    }

    /**
     * Picks, with equal chance, one of the first two values in array2 when random is 2, or in
     * array3 for any other random. fillRandomArray must have run first, or get throws
     * IndexOutOfBoundsException.
     */
    private int forthCardRandom() {
        if (random == 2) {
            return array2.get(new Random().nextInt(2));
        } else {
            return array3.get(new Random().nextInt(2));

        }
    }

    /**
     * Fills the candidate pairs for appear: 4 and 5 go with random 2, and 6 and 7 with random 3.
     */
    private void fillRandomArray() {

        array2.add(4);
        array2.add(5);

        array3.add(6);
        array3.add(7);

    }

    /**
     * Assignment list found in init. Once an adapter is set, its measured height becomes the card
     * offset.
     */
    RecyclerView listAssignments;

    /**
     * Opens the game that an assignment points at. It hides the bottom bar, reads the game,
     * section and level ids, and stores the level. It then dispatches on the game id to an
     * activity that gets the assignment as an extra with isAssignmentData true, to LineGame, or to
     * an activity-scoped view model followed by a navigation action. Game or section ids it does
     * not list start nothing.
     */
    @Override

    public void goToMetaData(Assignmentsdata assignmentsdata) {

        // The bottom bar stays hidden until onResume shows it again.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.makeBottomBarVisible(false);
        }

        // The three ids are joined with '-' and split back, so an id that itself contains '-'
        // shifts the parts. Integer.parseInt throws NumberFormatException on a part that is not a
        // number.
        String id = assignmentsdata.getGame_nameId() + "-" + assignmentsdata.getSectionId() + "-" + assignmentsdata.getLevelId();
        String[] splitId = id.split("-");
        String gameName = splitId[0];
        String gameSection = splitId[1];
        String gameLevel = splitId[2];
        // The stored level is 0-based, as the levels screen stores it.
        CommonKeyValueStore.setLevel(Integer.parseInt(gameLevel) - 1);

        //addition
        if(gameName.equals("2")) {

            // Operations sections 1 to 5 set the level, as given, on that section's static level
            // helper, and open its activity with the fixed progress extras 10 and 20.
            if(gameSection.equals("1")){AdditionLevelHelper.currentLevel = Integer.parseInt(gameLevel);
                Intent intentAssignment = new Intent(getContext(), AdditionActivity.class);
                intentAssignment.putExtra("progress",10);
                intentAssignment.putExtra("maxProgress",20);
                intentAssignment.putExtra("assignmentdata",assignmentsdata);
                intentAssignment.putExtra("isAssignmentData", true);
                startActivity(intentAssignment);}

            else if (gameSection.equals("2"))
            {
                SubtractionLevelHelper.currentLevel = Integer.parseInt(gameLevel);
                Intent intentassignment = new Intent(getContext(),SubtractionActivity.class);
                intentassignment.putExtra("progress",10);
                intentassignment.putExtra("maxProgress",20);
                intentassignment.putExtra("assignmentdata",assignmentsdata);
                intentassignment.putExtra("isAssignmentData", true);
                startActivity(intentassignment);}

            else if (gameSection.equals("3")){
                MultiplicationLevelHelper.currentLevel=Integer.parseInt(gameLevel);
                Intent intentassignment = new Intent(getContext(), MultiplicationActivity.class);
                intentassignment.putExtra("progress",10);
                intentassignment.putExtra("maxProgress",20);
                intentassignment.putExtra("assignmentdata",assignmentsdata);
                intentassignment.putExtra("isAssignmentData", true);
                startActivity(intentassignment);}

            else if (gameSection.equals("4")){
                DivisionLevelHelper.currentLevel=Integer.parseInt(gameLevel);
                Intent intentassignment = new Intent(getContext(), DivisionActivity.class);
                intentassignment.putExtra("progress",10);
                intentassignment.putExtra("maxProgress",20);
                intentassignment.putExtra("assignmentdata",assignmentsdata);
                intentassignment.putExtra("isAssignmentData", true);
                startActivity(intentassignment);}
            else if (gameSection.equals("5")){
                MultipleOpHelper.currentLevel=Integer.parseInt(gameLevel);
                Intent intentassignment = new Intent(getContext(),MultipleOperations.class);
                intentassignment.putExtra("assignmentdata",assignmentsdata);
                intentassignment.putExtra("isAssignmentData", true);
                intentassignment.putExtra("progress",10);
                intentassignment.putExtra("maxProgress",20);
                startActivity(intentassignment);}
        }

        // Racing
        else if(gameName.equals("1")) {

            // Racing saves the section and level as given, then the branch below overwrites the
            // section with a value one lower, so section 2 is stored as 1. Sections 2 to 4 also
            // pass the user id; section 1 does not.
            CommonKeyValueStore.saveRacingSectionNo(Integer.parseInt(gameSection));
            CommonKeyValueStore.saveRacingLevelNo(Integer.parseInt(gameLevel));

            Intent intentRace = new Intent(getContext(), GameActivity.class);
            intentRace.putExtra("assignmentdata", assignmentsdata);
            intentRace.putExtra("isAssignmentData", true);
            if (gameSection.equals("1")) {

                CommonKeyValueStore.saveRacingSectionNo(0);
                startActivity(intentRace);
            } else if (gameSection.equals("2")) {

                CommonKeyValueStore.saveRacingSectionNo(1);
                intentRace.putExtra("USERID", KeyValueStore.getUserId());
                startActivity(intentRace);
            } else if (gameSection.equals("3")) {

                CommonKeyValueStore.saveRacingSectionNo(2);
                intentRace.putExtra("USERID", KeyValueStore.getUserId());
                startActivity(intentRace);
            } else if (gameSection.equals("4")) {

                CommonKeyValueStore.saveRacingSectionNo(3);
                intentRace.putExtra("USERID", KeyValueStore.getUserId());
                startActivity(intentRace);
            }

        }

        else if (gameName.equals("3")) {

            // The line game receives the level and section as given, together with the assignment.
            LineGame lineg = new LineGame(getActivity());
            lineg.lineGame(getActivity(), Integer.parseInt(gameLevel), Integer.parseInt(gameSection),assignmentsdata);


        }

        else if (gameName.equals("4")){

            // Memory stores the level one lower: assignment level 3 is stored as 2. The view model
            // also gets the section and the assignment flags.
            memoryViewModel.setSection(Integer.parseInt(gameSection));
            memoryViewModel.setLevel(Integer.parseInt(gameLevel)-1);
            memoryViewModel.setExercisesAssignment(true);
            memoryViewModel.setTeacherTestGame(false);
            memoryViewModel.setAssignmentData(assignmentsdata);
            Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_memoryFragment);

        }
        else if (gameName.equals("5")) {

            // Graphic fraction stores the level one lower, and sections 1 to 9 each map to their
            // own navigation action.
            graphicFractionViewModel.setLevel(Integer.parseInt(gameLevel) - 1);
            graphicFractionViewModel.setExercisesAssignment(true);
            graphicFractionViewModel.setTeacherTestGame(false);
            graphicFractionViewModel.setAssignmentData(assignmentsdata);

            switch (gameSection){

                case "1" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_level_1);
                    break;
                case "2" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_level_2);
                    break;
                case "3" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_level_3);
                    break;
                case "4" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_level_4);
                    break;
                case "5" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_level_41);
                    break;
                case "6" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_level_5);
                    break;
                case "7" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_level_51);
                    break;
                case "8" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_level_6);
                    break;
                case "9" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_level_62);
                    break;

            }

        }


        else if (gameName.equals("6")) {

            // Fraction sections 1 to 4 open their activity with the assignment. These intents
            // carry no level extra.
            switch (gameSection){

                case "1" :
                    Intent intentdecomp = new Intent(getContext(),DecompositionActivity.class);
                    intentdecomp.putExtra("assignmentdata",assignmentsdata);
                    intentdecomp.putExtra("isAssignmentData", true);
                    startActivity(intentdecomp);
                    break;
                case "2" :
                    Intent intentsim = new Intent(getContext(),SimplificationActivity.class);
                    intentsim.putExtra("assignmentdata",assignmentsdata);
                    intentsim.putExtra("isAssignmentData", true);
                    startActivity(intentsim);
                    break;
                case "3" :
                    Intent intentAddi = new Intent(getContext(),com.dratania.fraction.activity.AdditionActivity.class);
                    intentAddi.putExtra("assignmentdata",assignmentsdata);
                    intentAddi.putExtra("isAssignmentData", true);
                    startActivity(intentAddi);
                    break;
                case "4" :
                    Intent intentcomp = new Intent(getContext(), ComparisonActivity.class);
                    intentcomp.putExtra("assignmentdata",assignmentsdata);
                    intentcomp.putExtra("isAssignmentData", true);
                    startActivity(intentcomp);
                    break;

            }
        }

        else if (gameName.equals("7")){

            // Geometry takes the level as given, and sections 1 to 11 set the matching section
            // number before the same navigation.
            geometryViewModel.setLevel(Integer.parseInt(gameLevel));
            geometryViewModel.setArabicNumeral(false);
            geometryViewModel.setExercisesAssignment(true);
            geometryViewModel.setTeacherTestGame(false);
            geometryViewModel.setAssignmentData(assignmentsdata);


            switch (gameSection){
                case "1" :
                    geometryViewModel.setSection(1);
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "2" :
                    geometryViewModel.setSection(2);
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "3" :
                    geometryViewModel.setSection(3);
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "4" :
                    geometryViewModel.setSection(4);
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "5" :
                    geometryViewModel.setSection(5);
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "6" :
                    geometryViewModel.setSection(6);
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "7" :
                    geometryViewModel.setSection(7);
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "8" :
                    geometryViewModel.setSection(8);
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "9" :
                    geometryViewModel.setSection(9);
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "10" :
                    geometryViewModel.setSection(10);
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "11" :
                    geometryViewModel.setSection(11);
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
            }

        }
        else if (gameName.equals("8")) {

            equationViewModel.setAssignmentData(assignmentsdata);
            equationViewModel.setExercisesAssignment(true);
            equationViewModel.setTeacherTestGame(false);

            switch (gameSection) {
                case "1":
                    // The equation level stack gets 0 and the level plus an offset of 0, 4 or 11
                    // for sections 1, 2 and 3. Section 2 with level 3 stores {0, 7}.
                    CommonKeyValueStore.saveLevel(new int[]{0, Integer.parseInt(gameLevel)}, "LevelsStack");
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_equationFragment);
                    break;
                case "2":
                    CommonKeyValueStore.saveLevel(new int[]{0, Integer.parseInt(gameLevel) + 4}, "LevelsStack");
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_equationFragment);
                    break;
                case "3":
                    CommonKeyValueStore.saveLevel(new int[]{0, Integer.parseInt(gameLevel) + 11}, "LevelsStack");
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_equationFragment);
                    break;
            }

        }

        else if (gameName.equals("9")){

            // Coding takes the level as given, and sections 1 to 5 pick the destination.
            codingViewModel.setLevel(Integer.parseInt(gameLevel));
            codingViewModel.setAssignmentData(assignmentsdata);
            codingViewModel.setExercisesAssignment(true);
            codingViewModel.setTeacherTestGame(false);

            switch (gameSection){
                case "1" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_burgerFragment);
                    break;
                case "2" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_buildingFragment);
                    break;
                case "3" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_pizzaFragment);
                    break;
                case "4" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_droneFragment);
                    break;
                case "5" :
                    Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_algoFragment);
                    break;
            }


        }



    }


    /**
     * Decides whether an assignment's end time has passed. Both the current time and the end time,
     * parsed from a millisecond string, are formatted to whole seconds in the default time zone
     * and passed to GFG.findminuts. A negative result returns true, which the callers treat as
     * expired. A ParseException returns null. A null end time becomes the string "null", on which
     * Long.valueOf throws NumberFormatException.
     */
    private Boolean calculateDate(String timeForEndDayToShowExp) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Calendar instance = Calendar.getInstance();
        String currentTime = sdf.format(instance.getTime());
        instance.setTimeInMillis(Long.valueOf(String.valueOf(timeForEndDayToShowExp)));
        String calculateTime = sdf.format(instance.getTime());
        long difference = 0;
        try {
            difference = GFG.findminuts(currentTime, calculateTime);
        } catch (ParseException e) {
            return null;
        }
        if (difference < 0)
            return true;
        else
            return false;
    }



    private void startSharedLastUpdate() {
        // Handles a tournament card tap. Offline, it shows the card's no-internet banner, shakes
        // it for 500 ms and hides it 2 s later. Online, it starts the staged progress animation,
        // blocks further taps and opens the tournament with the cached model, or fetches a new
        // model when the cache is empty or stale.
        boolean isNetworkConnected = UTILS.getInstance().isNetworkAvailable(requireActivity());
        LinearLayout noInternetStatus = itemTournamentView.findViewById(R.id.noInternetStatus);
        noInternetStatus.setVisibility(View.GONE);

        if (!isNetworkConnected) {
            noInternetStatus.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(noInternetStatus);

            // new Handler() binds to the calling thread's looper. The click runs on the main
            // thread, so the delayed hide runs there as well.
            new Handler().postDelayed(() -> {
                noInternetStatus.setVisibility(View.GONE);
            }, 2000);
        } else {
            CircularView tournamentCircularView = itemTournamentView.findViewById(R.id.tournament_data_progress_circular);
            if(tournamentCircularView.getVisibility()==View.VISIBLE){
                executeTournamentAnimation(tournamentCircularView, 0);
            }

            enableTournamentCLick = false;
            String lastUpdateSharedModel = CommonKeyValueStore.getLastUpdateSharedModel();
            boolean isElementEmpty = lastUpdateSharedModel.isEmpty();

            StartModelClass smc = null;
            if (!lastUpdateSharedModel.isEmpty()) {
                Gson gson = new Gson();
                smc = gson.fromJson(lastUpdateSharedModel, StartModelClass.class);

                long currentTimeInMilliseconds = UTILS.getInstance().getUTCCurrentTimeInMilliseconds();
                long lastUpdateSMC = smc.getSharedLastUpdateModel().getLastUpdate();
                long endTimeSMC = smc.getSharedLastUpdateModel().getEndTime();

                // The cache is stale once the current time passes lastUpdate plus updateInterval,
                // or passes endTime. With lastUpdate 1000, an interval of 500 and a current time
                // of 1600, a new fetch starts.
                isElementEmpty = ((currentTimeInMilliseconds > (lastUpdateSMC + smc.getSharedLastUpdateModel().getUpdateInterval())) || (currentTimeInMilliseconds > endTimeSMC));
            }

            if (isElementEmpty) {
                Timber.e("GamesFragment => new data loading");
                TournamentRepo.getInstance().getOGT_SharedLastUpdateData(
                        com.dratania.stdlib.Tournament.utils.Constants.T_CURRENT_USER_ID,
                        com.dratania.stdlib.Tournament.utils.Constants.T_CURRENT_USER_COUNTRY_ID(),
                        new SharedLastUpdateInterface() {
                    @Override
                    public void success(StartModelClass smc) {
                        // The fetch can finish after the view is gone; in that case no navigation
                        // happens.
                        if(getView()!=null){
                            gotoTournamentScreen(smc);
                        }
                    }

                    @Override
                    public void failed(String message) {
                        // A failed fetch only re-enables taps; the progress circle's staged
                        // animation is left to run its course.
                        enableTournamentCLick = true;
                    }
                });
            } else {
                Timber.e("GamesFragment => old data loading");
                gotoTournamentScreen(smc);
            }
        }
    }


   /**
    * Re-enables taps. If the model's minimum supported version is above the number written in this
    * method, it shows the update dialog; otherwise it opens the tournament screen with the model
    * in a bundle.
    */
   private void gotoTournamentScreen(StartModelClass startModelClass){
        enableTournamentCLick = true;
        int minimumSupportedVersion = startModelClass.getSharedLastUpdateModel().getMinimumSupportedVersion();
        Timber.e("minimumSupportedVersion => minimumSupportedVersion:" + minimumSupportedVersion + ", VERSION_CODE:312");
        if(minimumSupportedVersion>312){
            this.checkUpdateAvailable();
        }else{
            Bundle bundle = new Bundle();
            bundle.putSerializable("ConstStartModelClass",startModelClass);

            // Navigation waits for the next global layout of the fragment's view. The listener
            // removes itself after its first run that finds a view, and navigation exceptions are
            // caught and dropped.
            getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(getView()!=null){
                        try {
                            Navigation.findNavController(getView()).navigate(R.id.action_gamesFragment_to_tournamentFragment,bundle);
                        } catch (Exception e) {

                        }
                        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Runs the tournament circle in chained stages: 0 to 60 over 1 s, 60 to 80 over 2 s, then 80
     * to 95 over 3 s. Each stage starts when the previous one ends, and the chain stops when state
     * reaches 3.
     */
    private void executeTournamentAnimation(CircularView cv, int state){
        if(state==3) return;
        int start = 0;
        int end = 0;
        int duration = 0;
        if(state==0){
            start = 0;
            end = 60;
            duration = 1000;
        }else if(state==1){
            start = 60;
            end = 80;
            duration = 2000;
        } else if(state==2){
            start = 80;
            end = 95;
            duration = 3000;
        }

        final CircularAnimation animation = new CircularAnimation(cv,start,end);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(duration);
        int finalState = state;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                executeTournamentAnimation(cv, finalState+1);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        cv.startAnimation(animation);
    }
}
