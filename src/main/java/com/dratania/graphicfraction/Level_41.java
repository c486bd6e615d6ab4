/*
 * Runs one fraction-addition level: a blue and a magenta fraction are drawn, and the learner sizes
 * a main grid with paired seek bars, paints its cells, and spreads the painting over four small
 * grids, each counting as one whole. Taps on the main grid are mirrored onto the active small
 * grid; tapping a small grid activates it and resizes the main grid to match. Checking sums each
 * color's share over the small grids and compares it with its fraction and with their exact sum.
 * subscribeViewModel must run before initView, since initView draws the fractions for the level it
 * copies.
 */
package com.dratania.graphicfraction;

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
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Most state lives in fields that many methods read and write: the drawn fractions, the tap lists,
 * the active small grid and the seek-bar flags. Several fields are static, so their values outlive
 * one instance of the fragment and are shared by every instance.
 */
public class Level_41 extends Fragment {
	/**
	 * Analytics and progress calls pass the game number 5 with SECTION, while the view-model
	 * lookups index the games and sections lists at position 4.
	 */
	private static final int SECTION = 5;
	/**
	 * Zero-based index of the level being played. It is copied from the view model before the view
	 * is built, and RandomInit, ShowPrimaryValueCheck, problemAnalytics and ShiftLeft branch on
	 * it. Analytics and stored progress receive it plus one.
	 */
	public static int Level41Count = 0;
	int M = 0, B = 0,M4=0,B4=0,M5=0,B5=0,M6=0,B6=0,M7=0,B7=0;
	/**
	 * Share of each small grid painted blue (B) or magenta (M), as painted cells over total cells.
	 * CheckGrid4 to CheckGrid7 fill these and CheckGrid sums them, so 3 blue cells out of 4 give
	 * 0.75.
	 */
	float Grid4ValueB = 0,Grid5ValueB = 0,Grid6ValueB = 0,Grid7ValueB = 0,Grid4ValueM = 0,Grid5ValueM = 0,Grid6ValueM = 0,Grid7ValueM = 0;
	/**
	 * ColumnNumber and SecondMul hold the column and row count of the grid built last. Every grid
	 * builder overwrites them, whichever of the five grids it targets.
	 */
	public static int ColumnNumber=0;
	/**
	 * UserColumns and UserRows hold the size chosen on the seek bars. GetUserColumns, GetUserRows
	 * and SetSeekers write them, and the builders read them.
	 */
	public static int UserColumns=0,UserRows=0,SecondMul=0;
	/**
	 * Cell count of the grid built last, columns times rows. TurnSelectedNonRed walks this many
	 * cells of the main grid.
	 */
	public static int Grid_Size;
	/**
	 * One drawable id per cell, handed to the grid adapter. Every builder allocates it again at
	 * the new cell count.
	 */
	int[] imageId;
	/**
	 * Display size in pixels, filled by CalculateScreenSize and used in initView to size the
	 * vertical seek bars.
	 */
	public  static int ScreenHeight = 0,ScreenWidth = 0;
	/**
	 * denomii and denomii2 are the denominators of the blue and magenta fractions. denomii3, with
	 * Nominator3, holds their sum in lowest terms once lowest has run.
	 */
	public static int denomii=0;
	public static int denomii2=0;
	public static int denomii3=0;
	/**
	 * Numerator of the last first fraction accepted by CheckForRepeatedValues. The random
	 * generators return this value.
	 */
	public static int nomiii;
	/**
	 * Nominator pairs with denomii and Nominator2 with denomii2. The generators keep each
	 * numerator between its denominator and twice it.
	 */
	int Nominator,Nominator2,Nominator3;
	/**
	 * Selector is 1 for blue and 2 for magenta, and SelectedColor is the paint used while
	 * dragging. trycount counts failed checks up to 2. Mustbe is cleared by the seek-bar handlers,
	 * set to 1 by the first magenta tap and raised once for each cell ShowInheritGridParent adds.
	 */
	int Mustbe = 0,SelectedColor,Selector,trycount;
	/**
	 * Restart and wrong-check counters. They are sent with the analytics events and cleared after
	 * a success or when moving on.
	 */
	private int restarts;
	private int wrontAttempts;

	//For Seeker Bars Mutex
	boolean MutexSeekHori,MutexSeekVer;
	/**
	 * Selector_1 and Selector_2 are found with the same ids as childQuestionContainer1 and
	 * childQuestionContainer2. Tapping one picks the paint color and frames it.
	 */
	RelativeLayout Selector_1;
	RelativeLayout Selector_2;
	LottieAnimationView animationView;
	RelativeLayout parentQuestionContainer;
	RelativeLayout childQuestionContainer1;
	RelativeLayout childQuestionContainer2;
	RelativeLayout answerContainer;

	TextView TV_Hori1,TV_Hori2,TV_Ver1,TV_Ver2;
	SeekBar SeekBarHori_1,SeekBarHori_2,SeekBarVer_1,SeekBarVer_2;
	RelativeLayout Navibar;
	private HorizontalProgressBar horizontal_ProgressBar;
	ImageView Star1,Star2;
	private GraphicFractionViewModel graphicFractionViewModel;
	View Line1,view,view2,view3;
	/**
	 * grid is the main grid the learner paints. grid4 to grid7 are the four small grids, and only
	 * the active one mirrors the main grid.
	 */
	GridView grid,grid4,grid5,grid6,grid7;
	int statusBarHeight = 0;
	ImageButton CheckResult,ButtonUp,RestartButton,ButtonNext;
	TextView Nomi,Nomi2,Denomi,Denomi2,Operator,Operatore;
	TextView Nomi3,Denomi3;
	/**
	 * Stays true until a check succeeds. After that the check button no longer grades, and the
	 * next button may advance.
	 */
	boolean PlayCheck;
	/**
	 * Turns true when InheritCheck finds the second cell of a two-cell grid painted. While it is
	 * true, a seek-bar change pre-fills the right half of the new grid.
	 */
	Boolean SelectorBool;
	/**
	 * PressCount is only ever set to 0 in this class. InheritColor is 1 for blue and 2 for
	 * magenta, as set by InheritCheck.
	 */
	int PressCount,InheritColor;
	/**
	 * Positions of the blue (BB) and magenta (MM) cells in grid4, captured by
	 * SaveGrid4StatesColor. BB1/MM1, BB2/MM2 and BB3/MM3 do the same for grid5, grid6 and grid7.
	 * Being static, they keep their contents beyond this fragment instance.
	 */
	public static List<Integer> BB = new ArrayList<>();
	public static  List<Integer> MM = new ArrayList<>();

	public static List<Integer> BB1 = new ArrayList<>();
	public static  List<Integer> MM1 = new ArrayList<>();

	public static List<Integer> BB2 = new ArrayList<>();
	public static  List<Integer> MM2 = new ArrayList<>();

	public static List<Integer> BB3 = new ArrayList<>();
	public static  List<Integer> MM3 = new ArrayList<>();

	/**
	 * SelectList goes to the adapters and holds the pre-filled positions. InheritList and
	 * NonInheritList record magenta and blue taps without duplicates, so a second tap on the same
	 * cell clears it.
	 */
	List<Integer> SelectList = new ArrayList<>();
	List<Integer> InheritList = new ArrayList<>();
	List<Integer> NonInheritList = new ArrayList<>();
	List<Integer> WinList = new ArrayList<>();

	//Previous Values
	public static PreviousList PL;
	/**
	 * Selects the small grid that mirrors the main grid: 1 for grid4, 2 for grid5, 3 for grid6, 4
	 * for grid7.
	 */
	int gridSelector;
	/**
	 * Holds the start and end times of an attempt. Only the seconds fields feed the duration
	 * strings in the analytics calls.
	 */
	private Session mSession= new Session();

	/**
	 * Only inflates the layout. All wiring is done in onViewCreated on the inflated view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.level_41, container, false);
	}

	/**
	 * Runs after onViewCreated, so the view model and progress bar are already assigned. The bar
	 * shows successful trials as a percentage of trials for this level, so 3 of 4 gives 75. With
	 * zero trials the double quotient is NaN or infinite, and the int cast turns it into 0 or
	 * Integer.MAX_VALUE.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		double areaOne = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(4).getLevelsList().get(Level41Count).getTrials();
		double areaTwo = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(4).getLevelsList().get(Level41Count).getSuccessfulTrials();
		double percentage = (areaTwo / areaOne) * 100;

		horizontal_ProgressBar.setProgress((int) percentage);

		// The level number is sent one-based.
		AnalyticsHelper.logGameOpened(getContext(),
				CommonKeyValueStore.getUserId(),
				5,
				SECTION,
				Level41Count + 1
		);
	}
	/**
	 * Must run before initView, because RandomInit and ShowPrimaryValueCheck branch on
	 * Level41Count, which is copied here. The observers are bound to the view lifecycle, so they
	 * stop when the view is destroyed.
	 */
	private void subscribeViewModel() {
		Level41Count = graphicFractionViewModel.getLevel().getValue();
		graphicFractionViewModel.getGames().observe(getViewLifecycleOwner(), this::onGameUpdated);
		graphicFractionViewModel.assignmentProgressSent.observe(getViewLifecycleOwner(), this::assignmentProgressUpdated);
	}

	private void assignmentProgressUpdated(Boolean isSent) {
		// Stores the inverse of the sent flag. True means the progress still waits to be sent,
		// which onPause checks.
		CommonKeyValueStore.putBoolean("assignmentDone", isSent == false);
	}

	private void onGameUpdated(List<Game> games) {
		// Teacher test runs leave the bar untouched.
		if (graphicFractionViewModel.getTeacherTestGame()) {
			return;
		}
		if (graphicFractionViewModel.getExercisesAssignment()) {
			// In assignment mode the bar shows the exercises this user has done over the exercises
			// required, so 3 of 10 gives 30. A missing progress list or user entry throws
			// NullPointerException, which is caught and leaves the progress at 0.
			final int total = graphicFractionViewModel.getAssignmentData().getValue().getNumber_of_exercises();
			float progress = 0;

			try {
				progress = (graphicFractionViewModel.getAssignmentData().getValue().getProgressList().get(CommonKeyValueStore.getUsername()).size() / (float) total) * 100;
			} catch (NullPointerException ignored) {
			}

			horizontal_ProgressBar.setProgress((int) progress);
		} else {
			// Outside assignments the bar shows the same level-trial percentage as
			// onActivityCreated.
			double areaOne = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(4).getLevelsList().get(Level41Count).getTrials();
			double areaTwo = graphicFractionViewModel.getGames().getValue().get(4).getSections().get(4).getLevelsList().get(Level41Count).getSuccessfulTrials();
			double percentage = (areaTwo / areaOne) * 100;

			horizontal_ProgressBar.setProgress((int) percentage);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// SecondMul is static, so it is cleared before this instance rebuilds its grids.
		SecondMul = 0;
		Window window = getActivity().getWindow();
		// Hides the status and navigation bars. onResume applies the same flags again.
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
		// The instance belongs to the activity, not the fragment, so the level, games and
		// assignment data it holds survive this fragment being replaced.
		graphicFractionViewModel = ViewModelProviders.of(getActivity()).get(GraphicFractionViewModel.class);
		subscribeViewModel();
		initView(view);

		// The millisecond clock is narrowed to int before the conversion. Later code only uses the
		// difference between the end and start seconds.
		mSession.setStartTime((int)System.currentTimeMillis());
		mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
		mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
		mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
	}

	private void initView (View view) {

		// Looks up the platform status bar height. It stays 0 when the resource is not found.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}

		//Previous values list
		PL = new PreviousList();
		// With both flags on, seek-bar changes rebuild the grids from now on.
		MutexSeekHori = true;
		MutexSeekVer = true;
		Mustbe = 0;
		SelectorBool = false;
		SelectedColor = ContextCompat.getColor(getContext(),R.color.SelectMagenta);
		// Fills Nominator, Nominator2, denomii and denomii2 for the current level before any text
		// view shows them. The return value is not needed here.
		RandomInit();
		PlayCheck = true;
		SelectList.clear();
		trycount = 0;
		// Must come before the vertical seek bar sizing below, which reads ScreenHeight.
		CalculateScreenSize();
		Selector_1 = view.findViewById(R.id.childQuestionContainer1);
		Selector_2 = view.findViewById(R.id.childQuestionContainer2);
		animationView = view.findViewById(R.id.animation_view);
		parentQuestionContainer = view.findViewById(R.id.parentQuestionContainer);
		childQuestionContainer1 = view.findViewById(R.id.childQuestionContainer1);
		childQuestionContainer2 = view.findViewById(R.id.childQuestionContainer2);
		answerContainer = view.findViewById(R.id.answerContainer);
		SeekBarHori_1 = view.findViewById(R.id.seekBarHorizontal_1);
		SeekBarHori_2 = view.findViewById(R.id.seekBarHorizontal_2);
		SeekBarVer_1 = view.findViewById(R.id.seekBarVertical_1);
		SeekBarVer_2 = view.findViewById(R.id.seekBarVertical_2);
		Navibar = view.findViewById(R.id.navibar);
		horizontal_ProgressBar = view.findViewById(R.id.progressbar);
		horizontal_ProgressBar.setHeight(getContext());
		horizontal_ProgressBar.setBgColor(CommonKeyValueStore.getUserMode());
		Star1 = view.findViewById(R.id.starImage1);
		Star2 = view.findViewById(R.id.starImage2);

		Line1 = view.findViewById(R.id.Line1);
		ButtonUp = view.findViewById(R.id.button2);
		RestartButton = view.findViewById(R.id.restartButton);
		ButtonNext = view.findViewById(R.id.button3);
		CheckResult = view.findViewById(R.id.ResultButton);

		grid = view.findViewById(R.id.grid3);
		grid4 = view.findViewById(R.id.grid4);
		grid5 = view.findViewById(R.id.grid5);
		grid6 = view.findViewById(R.id.grid6);
		grid7 = view.findViewById(R.id.grid7);

		Denomi = view.findViewById(R.id.TextDenominator);
		// Plain placeholder texts. ShowPrimaryValueCheck replaces them with localized digits or
		// decimals.
		Denomi.setText(""+denomii);

		Nomi = view.findViewById(R.id.TextNominator);
		Nomi.setText(""+Nominator);

		Denomi2 = view.findViewById(R.id.TextDenominator2);
		Denomi2.setText(""+denomii2);

		Nomi2 = view.findViewById(R.id.TextNominator2);
		Nomi2.setText(""+Nominator2);

		// The answer fraction stays hidden until a successful check, when ShiftLeft reveals it.
		answerContainer.setVisibility(View.GONE);
		Nomi3 = view.findViewById(R.id.TextNominator3);
		Denomi3 = view.findViewById(R.id.TextDenominator3);


		TV_Hori1 = view.findViewById(R.id.textViewhori1);
		TV_Hori2 = view.findViewById(R.id.textViewhori2);
		TV_Ver1 = view.findViewById(R.id.textViewver1);
		TV_Ver2 = view.findViewById(R.id.textViewver2);
		this.view = view.findViewById(R.id.Line1);
		view2 = view.findViewById(R.id.Line2);
		view3 = view.findViewById(R.id.Line3);
		Operator = view.findViewById(R.id.Operator);
		Operatore = view.findViewById(R.id.operatore);
		// Check_DN_Mode uses Navibar and CheckResult, so it must run after they are found. It
		// reaches the layout through getView(), which is set once onCreateView has returned.
		Check_DN_Mode();
		ShowPrimaryValueCheck();

		//Initial Grid Variables
		UserColumns = 1;
		// Starts with a 1 by 1 main grid and 1 by 1 small grids. grid4 gets the plain adapter
		// mode, while grid5 to grid7 get mode 41 with the shared lists.
		UserRows = 1;
		ShowGrid(1, 1);
		ShowGrid4(1,1,0);
		ShowGrid5(1,1,41);
		ShowGrid6(1,1,41);
		ShowGrid7(1,1,41);
		// The enlarged small grid marks the active one, matching gridSelector 1.
		grid4.setScaleX(1.2f);
		grid4.setScaleY(1.2f);
		gridSelector = 1;
		// Handles a tap: toggles the cell in the list for the current color, paints or clears it,
		// then copies the cell's filter onto the same position in the active small grid.
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// For magenta, CheckPositionM returns true and adds the position when it is new.
				// It returns false when the position is already listed, so a second tap resets the
				// cell to the default color.
				if (Selector == 2) {
					if(CheckPositionM(i)) {
						ImageView calview = grid.findViewWithTag(i);
						calview.setColorFilter(getContext().getResources().getColor(R.color.SelectMagenta));
					}
					else {
						ImageView calview = grid.findViewWithTag(i);
						calview.setColorFilter(getContext().getResources().getColor(R.color.DefaultBoxColor));
						// Boxing with new Integer makes remove match by value. remove(int) would
						// instead drop whatever sits at index i.
						InheritList.remove(new Integer(i));
					}

				}
				else if (Selector == 1) {
					// Blue works the same way through CheckPositionB and NonInheritList. The two
					// lists are separate, so a cell tapped once in each color appears in both.
					if(CheckPositionB(i)) {
						ImageView calview = grid.findViewWithTag(i);
						calview.setColorFilter(getContext().getResources().getColor(R.color.selectBlue));
					}
					else {
						ImageView calview = grid.findViewWithTag(i);
						calview.setColorFilter(getContext().getResources().getColor(R.color.DefaultBoxColor));
						NonInheritList.remove(new Integer(i));
					}

				}
				// After painting, red error borders from a failed check are cleared and the check
				// icon is reset from a cross.
				TurnSelectedNonRed();
				CheckResult.setImageResource(R.drawable.check);
				// InheritCheck may set SelectorBool, which changes what the next seek-bar move
				// builds.
				InheritCheck(i);
				if(gridSelector == 1)
					Grid4Color(i);
				else if(gridSelector == 2)
					Grid5Color(i);
				else if(gridSelector == 3)
					Grid6Color(i);
				else if(gridSelector == 4)
					Grid7Color(i);

			}
		});

		// Paints by dragging: on each move event, the cell under the finger and the same position
		// in the active small grid get SelectedColor. Only the filters change, not the tap lists,
		// so a later tap on a dragged cell counts as a first tap.
		grid.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                	try {
						GridView gridView = (GridView) view;
						int x = (int) motionEvent.getX();
						int y = (int) motionEvent.getY();
						// pointToPosition gives -1 (INVALID_POSITION) when the point is between or
						// outside the cells.
						int position = gridView.pointToPosition(x, y);
						if (position > -1) {

							// Both color branches do the same thing, since SelectedColor already
							// holds the chosen color.
							if (Selector == 2) {

								ImageView calview = grid.findViewWithTag(position);
								calview.setColorFilter(SelectedColor);
								if(gridSelector == 1){
									ImageView calview4 = grid4.findViewWithTag(position);
									calview4.setColorFilter(SelectedColor);
								}
								if(gridSelector == 2){
									ImageView calview5 = grid5.findViewWithTag(position);
									calview5.setColorFilter(SelectedColor);
								}
								if(gridSelector == 3){
									ImageView calview6 = grid6.findViewWithTag(position);
									calview6.setColorFilter(SelectedColor);
								}
								if(gridSelector == 4){
									ImageView calview7 = grid7.findViewWithTag(position);
									calview7.setColorFilter(SelectedColor);
								}

							}
							if (Selector == 1) {
								ImageView calview = grid.findViewWithTag(position);
								calview.setColorFilter(SelectedColor);
								if(gridSelector == 1){
									ImageView calview4 = grid4.findViewWithTag(position);
									calview4.setColorFilter(SelectedColor);
								}
								if(gridSelector == 2){
									ImageView calview5 = grid5.findViewWithTag(position);
									calview5.setColorFilter(SelectedColor);
								}
								if(gridSelector == 3){
									ImageView calview6 = grid6.findViewWithTag(position);
									calview6.setColorFilter(SelectedColor);
								}
								if(gridSelector == 4){
									ImageView calview7 = grid7.findViewWithTag(position);
									calview7.setColorFilter(SelectedColor);
								}
							}
						}
					} catch (Exception e) {
					}
                }
				// Returning false lets the GridView keep handling the event, so taps still reach
				// the item click handler. Any exception in the move branch, such as a small-grid
				// cell with no view at that position, is swallowed.
				return false;
			}

		});
		// Makes grid4 active. It scales grid4 up and the others down, snapshots the colors of the
		// other three, and clears the tap lists. It then moves the bars to grid4's size and
		// rebuilds the main grid at that size.
		grid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				grid4.setScaleX(1.2f);
				grid4.setScaleY(1.2f);
				grid5.setScaleX(1.0f);
				grid5.setScaleY(1.0f);
				grid6.setScaleX(1.0f);
				grid6.setScaleY(1.0f);
				grid7.setScaleX(1.0f);
				grid7.setScaleY(1.0f);
				SaveGrid5StatesColor();
				SaveGrid6StatesColor();
				SaveGrid7StatesColor();
				gridSelector = 1;
				InheritList.clear();
				NonInheritList.clear();
				if( grid4.getCount() >= 1) {
					int col = grid4.getNumColumns();
					// The row count is the cell count over the column count, so 6 cells in 3
					// columns give 2 rows.
					int row = grid4.getCount() / col;
					// With the flags off, the setProgress calls inside SetSeekers do not reach
					// GetUserColumns or GetUserRows, which would rebuild grid4 with a fresh
					// adapter.
					MutexSeekHori = false;
					MutexSeekVer = false;
					SetSeekers(col,row);
					MutexSeekVer = true;
					MutexSeekHori = true;
					// Rebuilds the main grid at grid4's size, with adapter mode 7 and SelectList.
					SetElementsFromGrid4(row,col) ;
				}
				else{
					// With an empty small grid the main grid falls back to one cell and all four
					// bars go to 0. The flags are on here, so these setProgress calls do run the
					// bar handlers.
					ShowGrid(1,1);
					SeekBarHori_1.setProgress(0);
					SeekBarHori_2.setProgress(0);
					SeekBarVer_1.setProgress(0);
					SeekBarVer_2.setProgress(0);
				}
			}
		});
		// Same sequence for grid5, with gridSelector 2 and adapter mode 8.
		grid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				grid5.setScaleX(1.2f);
				grid5.setScaleY(1.2f);
				grid4.setScaleX(1.0f);
				grid4.setScaleY(1.0f);
				grid6.setScaleX(1.0f);
				grid6.setScaleY(1.0f);
				grid7.setScaleX(1.0f);
				grid7.setScaleY(1.0f);
				SaveGrid4StatesColor();
				SaveGrid6StatesColor();
				SaveGrid7StatesColor();
				gridSelector = 2;
				InheritList.clear();
				NonInheritList.clear();
				if( grid5.getCount() >= 1) {
					int col = grid5.getNumColumns();
					int row = grid5.getCount() / col;
					MutexSeekHori = false;
					MutexSeekVer = false;
					SetSeekers(col,row);
					MutexSeekVer = true;
					MutexSeekHori = true;

					SetElementsFromGrid5(row,col);

				}
				else{
					ShowGrid(1,1);
					SeekBarHori_1.setProgress(0);
					SeekBarHori_2.setProgress(0);
					SeekBarVer_1.setProgress(0);
					SeekBarVer_2.setProgress(0);
				}
			}
		});
		// Same sequence for grid6, with gridSelector 3 and adapter mode 9.
		grid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				grid6.setScaleX(1.2f);
				grid6.setScaleY(1.2f);
				grid4.setScaleX(1.0f);
				grid4.setScaleY(1.0f);
				grid5.setScaleX(1.0f);
				grid5.setScaleY(1.0f);
				grid7.setScaleX(1.0f);
				grid7.setScaleY(1.0f);
				SaveGrid5StatesColor();
				SaveGrid4StatesColor();
				SaveGrid7StatesColor();
				gridSelector = 3;
				InheritList.clear();
				NonInheritList.clear();
				if( grid6.getCount() >= 1) {
					int col = grid6.getNumColumns();
					int row = grid6.getCount() / col;
					MutexSeekHori = false;
					MutexSeekVer = false;
					SetSeekers(col,row);
					MutexSeekVer = true;
					MutexSeekHori = true;

					SetElementsFromGrid6(row,col);

				}
				else{
					ShowGrid(1,1);
					SeekBarHori_1.setProgress(0);
					SeekBarHori_2.setProgress(0);
					SeekBarVer_1.setProgress(0);
					SeekBarVer_2.setProgress(0);
				}
			}
		});
		// Same sequence for grid7, with gridSelector 4 and adapter mode 10.
		grid7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				grid7.setScaleX(1.2f);
				grid7.setScaleY(1.2f);
				grid5.setScaleX(1.0f);
				grid5.setScaleY(1.0f);
				grid6.setScaleX(1.0f);
				grid6.setScaleY(1.0f);
				grid4.setScaleX(1.0f);
				grid4.setScaleY(1.0f);
				SaveGrid5StatesColor();
				SaveGrid4StatesColor();
				SaveGrid6StatesColor();
				gridSelector = 4;
				InheritList.clear();
				NonInheritList.clear();
				if( grid7.getCount() >= 1) {
					int col = grid7.getNumColumns();
					int row = grid7.getCount() / col;
					MutexSeekHori = false;
					MutexSeekVer = false;
					SetSeekers(col,row);
					MutexSeekVer = true;
					MutexSeekHori = true;

					SetElementsFromGrid7(row,col);

				}
				else{
					ShowGrid(1,1);
					SeekBarHori_1.setProgress(0);
					SeekBarHori_2.setProgress(0);
					SeekBarVer_1.setProgress(0);
					SeekBarVer_2.setProgress(0);
				}
			}
		});

		// The check button's tag turns it into a next button after a success. Otherwise, while
		// PlayCheck holds, a tap grades the grids.
		CheckResult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (CheckResult.getTag()!=null && CheckResult.getTag().equals("NEXT")){
					ButtonNext.performClick();
				}
				else {
					if (PlayCheck) {
						// CheckConditions refreshes the per-grid counts, colors the feedback
						// through CheckHeritage and computes the answer. See CheckGrid for how the
						// result is decided.
						if (CheckConditions()) {
							onSuccess();

							ButtonNext.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.winGreen));

							// With PlayCheck false, grading is blocked and the next button may
							// advance.
							PlayCheck = false;
							CheckResult.setImageResource(R.drawable.greenforward);
							CheckResult.setTag("NEXT");

							Nomi.setTextColor(getContext().getColor(R.color.selectBlue));
							Nomi2.setTextColor(getContext().getColor(R.color.SelectMagenta));
							Denomi.setTextColor(getContext().getColor(R.color.selectBlue));
							Denomi2.setTextColor(getContext().getColor(R.color.SelectMagenta));
							TurnSelectedGreen();
							// ShiftLeft reveals the answer using Nominator3 and denomii3, which
							// CheckGrid set during grading.
							ShiftLeft();
						} else {
							// A failure logs the attempt, shows a cross and fills in stars by
							// trycount. The first failure sets trycount to 1 and the second to 2.
							// The third disables checking and switches next and restart to their
							// locked and highlighted images, so restart is then the only way on.
							onFailed();
							CheckResult.setImageResource(R.drawable.cross);
							CheckResult.setTag("");
							Star1.setBackgroundResource(R.drawable.star2);
							if (trycount == 0) {
								Star1.setBackgroundResource(R.drawable.star3);

								trycount = trycount + 1;

							} else if (trycount == 1) {

								Star1.setBackgroundResource(R.drawable.star3);
								Star2.setBackgroundResource(R.drawable.star3);

								trycount = trycount + 1;

							} else if (trycount == 2) {
								CheckResult.setEnabled(false);
								Star2.setBackgroundResource(R.drawable.star3);

								Star1.setBackgroundResource(R.drawable.star3);
								ButtonNext.setBackgroundResource(R.drawable.ic_next_disabled);
								RestartButton.setBackgroundResource(R.drawable.ic_reload_level);
							}
						}
					}
				}
			}
		});

		// Teacher test runs just go back. Otherwise the next button advances only after a solved
		// check, shows a toast before the third failure, and restarts after it.
		ButtonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (graphicFractionViewModel.getTeacherTestGame()) {
					getActivity().onBackPressed();
					return;
				}

				if (graphicFractionViewModel.getExercisesAssignment()) {
					// PressCount is only set to 0 and numerators are at least 2, so this test
					// comes down to PlayCheck being false, that is, the level was solved.
					if ((PressCount <= Nominator) && PlayCheck == false) {
						wrontAttempts = 0;
						restarts = 0;
						// Assignment mode keeps the same level and reloads through reset.
						reset();
					} else if (trycount < 2) {
						Toast.makeText(getContext(), "Complete the level first",
								Toast.LENGTH_SHORT).show();
					} else {
						RestartButton.performClick();
					}
					// Refreshes the assignment progress bar after any of the three outcomes.
					onGameUpdated(graphicFractionViewModel.getGames().getValue());
				} else {
					mSession.setEndTime((int) System.currentTimeMillis());
					mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
					mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
					mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

					wrontAttempts = 0;
					restarts = 0;
					Game.Section.Level level = graphicFractionViewModel.getGames()
							.getValue()
							.get(4)
							.getSections()
							.get(4)
							.getLevelsList()
							.get(Level41Count);
					int numberOfLevels = graphicFractionViewModel.getGames().getValue()
							.get(4)
							.getSections()
							.get(4)
							.getLevelsList().size();
					// After a solved level, the level advances only once successful trials have
					// reached the trial count; otherwise it reloads for another round. Going past
					// the last level wraps to 0: with 7 levels, index 6 becomes 7, which is not
					// below 7, so it becomes 0.
					if ((PressCount <= Nominator) && PlayCheck == false) {
						if (level.getTrials() <= level.getSuccessfulTrials()) {

							Level41Count = Level41Count + 1;

							if (Level41Count >= numberOfLevels) {
								Level41Count = 0;
							}

							AnalyticsHelper.kEventLevelUp(getContext(),
									CommonKeyValueStore.getUserId(),
									CommonUtils.encodeLevelId(5, SECTION, Level41Count + 1),
									CommonUtils.getLocalTime()
							);

							// This class does not reload or navigate after setting the new level.
							graphicFractionViewModel.setLevel(Level41Count);

						} else {
							reset();
						}
					} else if (trycount < 2) {
						Toast.makeText(getContext(), "Complete the level first", Toast.LENGTH_SHORT).show();
					} else {
						RestartButton.performClick();
					}
				}
			}
		});

		ButtonUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Leaves the level through the navigation controller.
				Navigation.findNavController(view).navigateUp();
			}
		});

		// Counts the restart, clears the locked state left by the third failure and reloads the
		// level.
		RestartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				CheckResult.setEnabled(true);
				restarts = restarts + 1;
				reset();
				RestartButton.setBackgroundResource(R.drawable.restart);
				ButtonNext.setBackgroundResource(R.drawable.forward);
			}
		});

		SeekBarHori_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The two horizontal bars mirror each other. A move on bar 1 clears the selection
				// and copies the value to bar 2, whose handler maps it to UserColumns and rebuilds
				// the grids. Only then is bar 1's thumb redrawn, so it shows the new count. The
				// chain ends because bar 2 sets bar 1 to the value it already has, which raises no
				// change event.
				if(MutexSeekHori) {
					PressCount = 0;
					SelectList.clear();
					SeekBarHori_2.setProgress(progress);
					SeekBarHori_1.setThumb(getThumbH1(UserColumns));
				}


			}
		});
		SeekBarHori_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Bar 2 also keeps bar 1 in step and does the column mapping itself. A change on
				// either bar therefore runs GetUserColumns once.
				if(MutexSeekHori) {
					SeekBarHori_1.setProgress(progress);
					GetUserColumns(progress);
					SeekBarHori_2.setThumb(getThumbH2(UserColumns));
					SeekBarHori_1.setThumb(getThumbH1(UserColumns));
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// The vertical bars are sized from the screen height: a tenth of a third, less 5. For a
		// 1920-pixel screen that is 640/10 - 5 = 59, giving a width of 767 and a shift of 59 x 4.8
		// = 283.2 pixels, to the left for bar 1 and to the right for bar 2.
		int SeekerVerHigh = ((ScreenHeight/3)/10)-5;
		int SeekerverWidth = (SeekerVerHigh)*13;
		SeekBarVer_1.getLayoutParams().width = SeekerverWidth;
		// The start padding grows by half the unit less 5 (59/2 - 5 = 24), and the end padding
		// becomes twice the unit plus 5 (123).
		SeekBarVer_1.setPaddingRelative(SeekBarVer_1.getPaddingStart() + (SeekerVerHigh/2)-5,SeekBarVer_1.getPaddingTop(),(SeekerVerHigh+SeekerVerHigh)+5,SeekBarVer_1.getPaddingBottom());
		SeekBarVer_1.setX( SeekBarVer_1.getX() - (SeekerVerHigh*4.8f));
		SeekBarVer_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Vertical bar 1 does the row mapping. It clears the selection, copies the value
				// to bar 2, maps it to UserRows and redraws both thumbs.
				if(MutexSeekVer) {
					PressCount = 0;
					SelectList.clear();
					SeekBarVer_2.setProgress(progress);
					GetUserRows(progress);
					SeekBarVer_1.setThumb(getThumbV1(UserRows));
					SeekBarVer_2.setThumb(getThumbV2(UserRows));
				}

			}
		});
		SeekBarVer_2.getLayoutParams().width = SeekerverWidth;
		SeekBarVer_2.setPaddingRelative(SeekBarVer_2.getPaddingStart() + (SeekerVerHigh/2)-5,SeekBarVer_2.getPaddingTop(),(SeekerVerHigh+SeekerVerHigh)+5,SeekBarVer_2.getPaddingBottom());
 		SeekBarVer_2.setX( SeekBarVer_2.getX() + (SeekerVerHigh*4.8f));
		SeekBarVer_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Bar 2 only copies its value back and redraws its thumb. The copy-back raises bar
				// 1's handler, so GetUserRows has already run when this thumb is drawn.
				if(MutexSeekVer) {

					SeekBarVer_1.setProgress(progress);
					SeekBarVer_2.setThumb(getThumbV2(UserRows));
				}

			}
		});

		// Blue is the default paint, and the frame drawable marks the chosen color box.
		Selector = 1;
		Selector_2.setBackground(null);
		Selector_1.setBackgroundResource(R.drawable.bounder);
		SelectedColor = ContextCompat.getColor(getContext(), R.color.selectBlue);
		Selector_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Selector = 1;
				Selector_1.setBackgroundResource(R.drawable.bounder);
				Selector_2.setBackground(null);
				SelectedColor = ContextCompat.getColor(getContext(), R.color.selectBlue);
			}
		});
		Selector_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Selector = 2;
				Selector_2.setBackgroundResource(R.drawable.bounder);
				Selector_1.setBackground(null);
				SelectedColor = ContextCompat.getColor(getContext(), R.color.SelectMagenta);
			}
		});

	}

	/**
	 * Called by the restart button, by the next button in assignment mode, and by the next button
	 * when the level still needs more successful trials.
	 */
	private void reset() {
		SelectList.clear();
		CommonUtils.reloadLevel(this, this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// When the fragment pauses in assignment mode, progress still flagged by assignmentDone is
		// stored and the flag cleared, so it is stored once.
		if (graphicFractionViewModel.getExercisesAssignment()) {
			if (CommonKeyValueStore.getBoolean("assignmentDone")) {
				graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
				CommonKeyValueStore.putBoolean("assignmentDone", false);
			}
		}
	}

	/**
	 * Runs after a correct check. Teacher test runs only see the animation. Assignment runs record
	 * a timestamp for this user and close the screen once enough are recorded. Other runs log the
	 * exercise, store progress, restart the session clock and may prompt for a store rating.
	 */
	private void onSuccess() {
        CommonUtils.animations(animationView, getActivity(),true);

		if (graphicFractionViewModel.getTeacherTestGame()) {
			return;
		}

		if (graphicFractionViewModel.getExercisesAssignment()) {
			ArrayList<Assignmentsdata> assignmentsdataArrayList = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
			// The stored assignment list must hold an entry with the current assignment id; index
			// stays -1 otherwise, and the set call below needs a valid index.
			int index = -1;

			for (int i = 0; i < assignmentsdataArrayList.size(); i++) {
				if (assignmentsdataArrayList.get(i).getAssignmentId().equals(graphicFractionViewModel.getAssignmentData().getValue().getAssignmentId())) {
					index = i;
					break;
				}
			}

			// One timestamp is kept under the username for each solved exercise. The three
			// branches create the map, create the user's list, or append to it.
			Map<String, List<String>> progressList = graphicFractionViewModel.getAssignmentData().getValue().getProgressList();

			if (progressList == null) {
				progressList = new HashMap<>();
				List<String> time = new ArrayList<>();
				time.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
				progressList.put(CommonKeyValueStore.getUsername(), time);
			} else if (progressList.get(CommonKeyValueStore.getUsername()) == null) {
				List<String> time = new ArrayList<>();
				time.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
				progressList.put(CommonKeyValueStore.getUsername(), time);
			} else {
				progressList.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
			}

			graphicFractionViewModel.getAssignmentData().getValue().setProgressList(progressList);

			assignmentsdataArrayList.set(index, graphicFractionViewModel.getAssignmentData().getValue());
			// The flag and the stored list are written before the completion check, so onPause can
			// still store the data if the user leaves early.
			CommonKeyValueStore.putBoolean("assignmentDone", true);
			CommonKeyValueStore.putListObject(Constants.assignments, assignmentsdataArrayList);

			// When the user's timestamp count equals the exercise count, say 10 of 10, the data is
			// stored and the screen closes.
			if (assignmentsdataArrayList.get(index).getProgressList().get(CommonKeyValueStore.getUsername()).size() == assignmentsdataArrayList.get(index).getNumber_of_exercises()) {
				graphicFractionViewModel.storeUserExerciseData(graphicFractionViewModel.getAssignmentData().getValue());
				Navigation.findNavController(getView()).navigateUp();
			}

			wrontAttempts = 0;
			restarts = 0;
			return;
		}

		mSession.setEndTime((int) System.currentTimeMillis());
		mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
		mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
		mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

		// The duration string splits the elapsed seconds, so 90 seconds appear as 0:1:30.
		// The numerator logged is the two numerators added and the denominator the two
		// denominators added: 5/4 and 4/3 give numerator 9, denominator 7. The values come from
		// the drawn fields, since the text views hold decimals on levels 3 to 6.
		AnalyticsHelper.logExerciseCompleted(getContext(),
				CommonUtils.encodeLevelId(5, SECTION, Level41Count + 1),
				CommonKeyValueStore.getUserId(),
				graphicFractionViewModel.getLevelSuccessfulTrials(),
				CommonUtils.getCurrentHour(),
				CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
                "numerator: " + (Nominator + Nominator2)+", denominator: "+(denomii + denomii2),
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				wrontAttempts,
				restarts
		);
		// Progress is stored with the one-based level.
		graphicFractionViewModel.storeUserProgress(5, SECTION, Level41Count + 1, graphicFractionViewModel.getUsername());
		// The session clock restarts, so the next attempt is measured from now.
		mSession.initstartTimeSession(0,0,0,0);
		mSession.setStartTime((int)System.currentTimeMillis());
		mSession.setShour((int) TimeUnit.MILLISECONDS.toHours(mSession.getStartTime()));
		mSession.setSminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getStartTime()));
		mSession.setSseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getStartTime()));
		wrontAttempts = 0;
		restarts = 0;
		// Review.getReviewInfo is called when the successful-trial count is a multiple of 40, such
		// as 40 or 80, and getReview() is false.
		if (graphicFractionViewModel.getSuccessfulTrials() % 40 == 0 && !CommonKeyValueStore.getReview()) {
			Review r=new Review(getActivity(),getActivity());
			r.getReviewInfo();
		}
	}

	/**
	 * Logs a failed check. wrontAttempts rises before the log, so the first failure reports 1. The
	 * numbers are parsed from the text views. Where a view shows a decimal such as 1.250, as on
	 * levels 3 to 6, parseInt throws and the catch drops the event.
	 */
	private void onFailed() {
		mSession.setEndTime((int) System.currentTimeMillis());
		mSession.setEhour((int) TimeUnit.MILLISECONDS.toHours(mSession.getEndTime()));
		mSession.setEminiute((int) TimeUnit.MILLISECONDS.toMinutes(mSession.getEndTime()));
		mSession.setEseconds((int) TimeUnit.MILLISECONDS.toSeconds(mSession.getEndTime()));

		wrontAttempts += 1;

		try {
			AnalyticsHelper.logExerciseFailed(getContext(),
					CommonUtils.encodeLevelId(5, SECTION, Level41Count + 1),
					CommonKeyValueStore.getUserId(),
					graphicFractionViewModel.getLevelSuccessfulTrials(),
					CommonUtils.getCurrentHour(),
					CommonUtils.getDayOfWeek(), ((mSession.getEseconds() - mSession.getSseconds()) / 3600) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) / 60 % 60) + ":" + ((mSession.getEseconds() - mSession.getSseconds()) % 60),
					"numerator: " + (Integer.parseInt(Nomi.getText().toString()) + Integer.parseInt(Nomi2.getText().toString()))+", denominator: "+(Integer.parseInt(Denomi.getText().toString()) + Integer.parseInt(Denomi2.getText().toString())),
					null,
					null,
					null,
					null,
					null,
					null,
					null,
					wrontAttempts
			);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Builds a problem string from the text views for the current level. Levels 0 to 2 give full
	 * fractions. Levels 3 and 4 give the second term without its hidden denominator, and levels 5
	 * and 6 give both terms as decimals. Any other level gives an empty string.
	 */
	private String problemAnalytics() {
		if (Level41Count == 0) {
			return Nomi.getText() + "/" + Denomi.getText() + " " + Operator.getText() + " " + Nomi2.getText() + "/" + Denomi2.getText();
		} else if (Level41Count == 1) {
			return Nomi.getText() + "/" + Denomi.getText() + " " + Operator.getText() + " " + Nomi2.getText() + "/" + Denomi2.getText();
		} else if (Level41Count == 2) {
			return Nomi.getText() + "/" + Denomi.getText() + " " + Operator.getText() + " " + Nomi2.getText() + "/" + Denomi2.getText();
		} else if (Level41Count == 3) {
			return Nomi.getText() + "/" + Denomi.getText() + " " + Operator.getText() + " " + Nomi2.getText();
		} else if (Level41Count == 4) {
			return Nomi.getText() + "/" + Denomi.getText() + " " + Operator.getText() + " " + Nomi2.getText();
		} else if (Level41Count == 5) {
			return Nomi.getText() + " " + Operator.getText() + " " + Nomi2.getText();
		} else if (Level41Count == 6) {
			return Nomi.getText() + " " + Operator.getText() + " " + Nomi2.getText();
		}

		return "";
	}

	@Override
	public void onResume() {
		// Reapplies full screen each time the fragment resumes.
		super.onResume();
		Window window = getActivity().getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

//******************** Check for Non Repeated Values **************************/
	public boolean CheckForRepeatedValues(int Li,int Li2)
    {
			// Returns true to reject the draw. It rejects two equal fractions, either fraction
			// equal to a whole number, and a first fraction matching one of the five entries read
			// from Globals.PL. Each numerator lies between its denominator and twice it, so the
			// only whole values hit are 1 and 2, as in 3/3 or 8/4.
			if(Nominator == Nominator2  &&   denomii2 == denomii) {
				return true;
			}

        for (float f = 1; f < 4; f++) {

        	if( (float)Nominator / (float)denomii == f || (float)Nominator2 / (float)denomii2 == f)
            return true;
		}
			for(int g=0;g<5;g++) {
				Log.e("VALSES",g+" :  "+ Globals.PL.GetValuesNum(g)+" / "+Globals.PL.GetValuesDenum(g) + " -------- "+ Li +" / " +Li2);
				if (Globals.PL.GetValuesNum(g)==Li && Globals.PL.GetValuesDenum(g)==Li2) {
					return true;
				}
			}
		// On acceptance, nomiii keeps the numerator that the generators return.
		nomiii = Li;
		return false;
    }

	/**
	 * Draws both fractions with ranges set by level. Denominators run from 2 to 4 on level 0, 5 to
	 * 7 on level 1 and 2 to 10 on level 2. Levels 3 and 5 take both from {2,4,5,10}. Levels 4 and
	 * 6 take the first from {3,6,9} and the second from {2,4,5,10}. Other levels draw nothing and
	 * return 0.
	 */
	public int RandomInit()
	{
		if(Level41Count == 0)
		{
			return MinMaxRandom(2,4);
		}
		else if(Level41Count == 1)
		{
			return MinMaxRandom(5,7);
		}
		else if(Level41Count == 2)
		{
			return MinMaxRandom(2,10);
		}
		else if(Level41Count == 3)
		{
			// Denominators 2, 4, 5 and 10 give decimals with at most two places, such as 7/4 =
			// 1.75, so the three-place display is exact.
			return RangeRandom(new int[]{2,4,5,10},new int[]{2,4,5,10});
		}
		else if(Level41Count == 4)
		{
			// Denominators 3, 6 and 9 can give repeating decimals, such as 5/3 = 1.666...
			return RangeRandom(new int[]{3,6,9},new int[]{2,4,5,10});
		}
		else if(Level41Count == 5)
		{
			return RangeRandom(new int[]{2,4,5,10},new int[]{2,4,5,10});
		}
		else if(Level41Count == 6)
		{
			return RangeRandom(new int[]{3,6,9},new int[]{2,4,5,10});
		}

		return 0;

	}
	/**
	 * Picks both denominators uniformly in [min, max] and each numerator uniformly from its
	 * denominator to twice it. For the range 2 to 4 that is nextInt(3) + 2, and a denominator of 3
	 * gives nextInt(4) + 3, that is 3 to 6. A rejected draw is retried by recursion with the same
	 * bounds, and the retry overwrites all four fields.
	 */
	public int MinMaxRandom(int min,int max)
    {
        denomii = 0;
        denomii2 = 0;
        int range = max - min + 1;
        int rand = (int) (new Random().nextInt(range)) + min;
        int rand2 = (int) (new Random().nextInt(range)) + min;
        denomii =  rand;
        denomii2 = rand2;
        Nominator = (int)(new Random().nextInt((denomii * 2)-denomii+1)) + denomii;
        Nominator2 = (int)(new Random().nextInt((denomii2 * 2)-denomii2+1)) + denomii2;
		Log.e("VALCHECL","Numerator => "+Nominator + " | " + "Denominator => "+denomii);
		Log.e("VALCHECL","Numerator2 => "+Nominator2 + " | " + "Denominator2 => "+denomii2);
		Log.e("VALCHECL","***********************************");

        // Only an accepted draw is recorded. A rejected one returns after its retry, which records
        // its own.
        if(CheckForRepeatedValues(Nominator,denomii))
        {
            if(Level41Count == 0)
            {
            	MinMaxRandom(2,4);
            }
            else if(Level41Count == 1)
            {
            	MinMaxRandom(5,7);
            }
            else if(Level41Count == 2)
            {
            	MinMaxRandom(2,10);
            }
            return nomiii;
        }

			// Records the first fraction and its whole part by integer division, so 5/3 is stored
			// with 1.
			Globals.PL.AddValues(Nominator, denomii, Nominator/denomii);

        return nomiii;
    }
    /**
     * Works like MinMaxRandom, but the denominators come from the two arrays by a uniform index;
     * for {3,6,9}, nextInt(3) picks one of the three. A rejected draw retries with the same
     * arrays.
     */
    public int RangeRandom(int[] list,int[] list2)
    {
        int rand = 0;
        int rand2 = 0;
        rand = (int) (new Random().nextInt(list.length));
        rand2 = (int) (new Random().nextInt(list2.length));
		int  rand3 =  (int) (list[rand]);
		int  rand4 = (int) (list2[rand2]);
        denomii = rand3;
        denomii2 = rand4;
        Nominator = (int)(new Random().nextInt((denomii * 2)-denomii+1)) + denomii;
        Nominator2 = (int)(new Random().nextInt((denomii2 * 2)-denomii2+1)) + denomii2;
		if(CheckForRepeatedValues(Nominator,denomii))
		{
			RangeRandom(list,list2);
			return  nomiii;
		}
		Globals.PL.AddValues(Nominator, denomii, Nominator/denomii);

		return nomiii;
    }
    /**
     * Stores the display size in pixels. ScreenHeight feeds the vertical seek bar sizing in
     * initView.
     */
    public void CalculateScreenSize()
    {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        ScreenHeight = dm.heightPixels;
        ScreenWidth = dm.widthPixels;
        float widthInch = dm.widthPixels / dm.xdpi;
        float heightInch = dm.heightPixels / dm.xdpi;

        double x = Math.pow(widthInch, 2);
        double y = Math.pow(heightInch, 2);
        double diameterInches = Math.sqrt(x + y);
        double Val = diameterInches * 10;
        Math.round(Val);

    }

    /**
     * Adds the position to SelectList unless it is already there, and returns true only when it
     * was added. The empty-list branch gives the same result as the loop.
     */
    public boolean CheckPosition(int position)
    {
        if(SelectList.isEmpty())
        {
            SelectList.add(position);
            return true;
        }
        for (int data: SelectList) {
            if(data == position)
            {
                return false;
            }

        }
        SelectList.add(position);
        return true;
    }
	/**
	 * Same add-if-absent rule, applied to InheritList.
	 */
	public boolean AddInheritList(int position)
	{
		if(InheritList.isEmpty())
		{
			InheritList.add(position);
			return true;
		}
		for (int data: InheritList) {
			if(data == position)
			{
				return false;
			}

		}
		InheritList.add(position);
		return true;
	}
	/**
	 * Same add-if-absent rule, applied to NonInheritList.
	 */
	public boolean AddNonInheritList(int position)
	{
		if(NonInheritList.isEmpty())
		{
			NonInheritList.add(position);
			return true;
		}
		for (int data: NonInheritList) {
			if(data == position)
			{
				return false;
			}

		}
		NonInheritList.add(position);
		return true;
	}
	/**
	 * Toggle helper for magenta taps. It adds a new position and returns true, or returns false
	 * when the position is listed, so the caller clears the cell and removes it. A first position
	 * in an empty list also sets Mustbe to 1.
	 */
	public boolean CheckPositionM(int position)
	{
		if(InheritList.isEmpty())
		{
			InheritList.add(position);
			Mustbe = 1;
			return true;
		}
		for (int data: InheritList) {
			if(data == position)
			{
				return false;
			}

		}

		InheritList.add(position);
		return true;

	}
	/**
	 * Blue counterpart working on NonInheritList, without touching Mustbe.
	 */
	public boolean CheckPositionB(int position)
	{
		if(NonInheritList.isEmpty())
		{
			NonInheritList.add(position);
			return true;
		}
		for (int data: NonInheritList) {
			if(data == position)
			{
				return false;
			}

		}
		NonInheritList.add(position);
		return true;
	}
    //Mark all selected boxes with the red border
    public void TurnSelectedRed(Adapter adapter) {
        // Puts the red border drawable on every cell in SelectList. Each listed position must have
        // a view in the main grid carrying that tag.
        for (int data : SelectList)
        {

            ImageView calview = grid.findViewWithTag(data);
            calview.setForeground(getContext().getResources().getDrawable(R.drawable.border));
        }

    }
    /**
     * After a success, every blue or magenta cell of the main grid turns green. The equality tests
     * work because setColorFilter with a plain color uses SRC_ATOP, so a filter built from the
     * same color and mode compares equal.
     */
    public void TurnSelectedGreen()
	{
		Adapter adapter = grid.getAdapter();
		for(int i=0; i<adapter.getCount();i++)
		{
			ImageView calview = grid.findViewWithTag(i);
			ColorFilter filter = calview.getColorFilter();
			PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
			PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
			PorterDuffColorFilter GreenColor = new PorterDuffColorFilter(getContext().getColor(R.color.winGreen), PorterDuff.Mode.SRC_ATOP);
			if(filter != null) {
				if (filter.equals(BlueColor)) {
					calview.setColorFilter(GreenColor);
				}
				if (filter.equals(MagentaColor)) {
					calview.setColorFilter(GreenColor);
				}
			}


		}
	}
	/**
	 * Clears the border foreground from the first Grid_Size cells of the main grid. Grid_Size is
	 * whatever the last builder set, which matches the main grid whenever both are built with the
	 * same row and column counts.
	 */
	public void TurnSelectedNonRed()
	{
		for(int i=0;i<Grid_Size;i++) {
			ImageView calview = grid.findViewWithTag(i);
			if(calview.getForeground() != null)
				calview.setForeground(null);
		}

	}
	public void ShowPrimaryValueCheck() {
		// Levels 0 to 2 show both fractions with whole-number text and localized digits.
		if(Level41Count == 0)
		{
			Nomi.setText(convertToArabicInt(Nominator));
			Nomi2.setText(convertToArabicInt(Nominator2));
			Denomi.setText(convertToArabicInt(denomii));
			Denomi2.setText(convertToArabicInt(denomii2));
		}
		else if(Level41Count == 1)
		{
			Nomi.setText(convertToArabicInt(Nominator));
			Nomi2.setText(convertToArabicInt(Nominator2));
			Denomi.setText(convertToArabicInt(denomii));
			Denomi2.setText(convertToArabicInt(denomii2));
		}
		else if(Level41Count == 2)
		{
			Nomi.setText(convertToArabicInt(Nominator));
			Nomi2.setText(convertToArabicInt(Nominator2));
			Denomi.setText(convertToArabicInt(denomii));
			Denomi2.setText(convertToArabicInt(denomii2));
		}
		else if(Level41Count == 3)
		{
			// Levels 3 and 4 show the second fraction as a decimal cut to three places by int
			// truncation: 7/4 = 1.75 becomes 1750, then 1.750. The first fraction stays a
			// fraction. Denomi2, Denomi3 and the Line2 and Line3 views are hidden, and the
			// containers are resized in raw pixels.
			float Decimalnum = ((int)(((float)Nominator2/denomii2)*1000)/(float)1000);
			DecimalFormat df = new DecimalFormat("0.000");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) childQuestionContainer2.getLayoutParams();
			params.height = 125;
			params.width = 285;
			childQuestionContainer2.setLayoutParams(params);
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) getView().findViewById(R.id.childAnswerContainer).getLayoutParams();
			params2.height = 125;
			params2.width = 285;
			getView().findViewById(R.id.childAnswerContainer).setLayoutParams(params2);
			Nomi.setText(convertToArabicInt(Nominator));
			Nomi2.setTextSize(40);
			Nomi3.setTextSize(40);
			Nomi3.setText(""+"0.000");
			Nomi2.setText(convertToArabicFloat(df.format(Decimalnum)));
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			Denomi2.setVisibility(View.GONE);
			Denomi3.setVisibility(View.GONE);
		}
		else if(Level41Count == 4)
		{
			float Decimalnum = ((int)(((float)Nominator2/denomii2)*1000)/(float)1000);
			DecimalFormat df = new DecimalFormat("0.000");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) childQuestionContainer2.getLayoutParams();
			params.height = 125;
			params.width = 285;
			childQuestionContainer2.setLayoutParams(params);
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) getView().findViewById(R.id.childAnswerContainer).getLayoutParams();
			params2.height = 125;
			params2.width = 285;
			getView().findViewById(R.id.childAnswerContainer).setLayoutParams(params2);
			Nomi.setText(convertToArabicInt(Nominator));
			Nomi2.setTextSize(40);
			Nomi3.setTextSize(40);
			Nomi3.setText(""+"0.000");
			Nomi2.setText(convertToArabicFloat(df.format(Decimalnum)));
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			Denomi2.setVisibility(View.GONE);
			Denomi3.setVisibility(View.GONE);
		}
		else if(Level41Count == 5)
		{
			// Level 5 shows both fractions as decimals rounded by DecimalFormat to three places;
			// the whole-number text set first is replaced at once. Both denominators and the Line1
			// to Line3 views are hidden, and the question block moves down by a 150-pixel top
			// margin.
			float NumVal = (float)Nominator/denomii;
			float NumVal2 = (float)Nominator2/denomii2;
			DecimalFormat df = new DecimalFormat("0.000");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) childQuestionContainer1.getLayoutParams();
			params.height = 125;
			params.width = 285;
			childQuestionContainer1.setLayoutParams(params);
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) childQuestionContainer2.getLayoutParams();
			params2.height = 125;
			params2.width = 285;
			childQuestionContainer2.setLayoutParams(params2);
			RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) getView().findViewById(R.id.childAnswerContainer).getLayoutParams();
			params3.height = 125;
			params3.width = 285;
			getView().findViewById(R.id.childAnswerContainer).setLayoutParams(params3);
			RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) parentQuestionContainer.getLayoutParams();
			params4.topMargin = 150;
			parentQuestionContainer.setLayoutParams(params4);
			Nomi.setText(convertToArabicInt(Nominator));
			Nomi.setText(convertToArabicFloat(df.format(NumVal)));
			Nomi.setTextSize(40);
			Nomi2.setTextSize(40);
			Nomi3.setTextSize(40);
			Nomi3.setText(""+"0.000");
			Nomi2.setText(convertToArabicFloat(df.format(NumVal2)));
			view.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			Denomi.setVisibility(View.GONE);
			Denomi2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			Denomi2.setVisibility(View.GONE);
			Denomi3.setVisibility(View.GONE);
		}
		else if(Level41Count == 6)
		{
			// On level 6 the first fraction, over 3, 6 or 9, is formatted to four places with the
			// root locale so that parseFloat can read it. Dropping its last digit truncates it:
			// 5/3 gives 1.6667, then 1.666, where three-place formatting would show 1.667. The
			// second fraction is formatted to three places.
			float NumVal = (float)Nominator/denomii;
			float NumVal2 = (float)Nominator2/denomii2;

			DecimalFormat df = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.ROOT));
			DecimalFormat df2 = new DecimalFormat("0.000");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) childQuestionContainer1.getLayoutParams();
			params.height = 125;
			params.width = 285;
			childQuestionContainer1.setLayoutParams(params);
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) childQuestionContainer2.getLayoutParams();
			params2.height = 125;
			params2.width = 285;
			childQuestionContainer2.setLayoutParams(params2);
			RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) getView().findViewById(R.id.childAnswerContainer).getLayoutParams();
			params3.height = 125;
			params3.width = 285;
			getView().findViewById(R.id.childAnswerContainer).setLayoutParams(params3);
			RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) parentQuestionContainer.getLayoutParams();
			params4.topMargin = 150;
			parentQuestionContainer.setLayoutParams(params4);
			Nomi.setText(convertToArabicInt(Nominator));
			float numm = Float.valueOf(Float.parseFloat(removeLastChar(df.format(NumVal))));
			Nomi.setTextSize(40);
			Nomi2.setTextSize(40);
			Nomi3.setTextSize(40);
			Nomi3.setText(""+"0.000");
			Nomi.setText(convertToArabicFloat(df2.format(numm)));
			Nomi2.setText(convertToArabicFloat(df2.format(NumVal2)));
			view.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			Denomi.setVisibility(View.GONE);
			Denomi2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			Denomi2.setVisibility(View.GONE);
			Denomi3.setVisibility(View.GONE);
		}


	}
	public static String removeLastChar(String s) {
		return removeLastChars(s, 1);
	}
	/**
	 * s must have at least chars characters, or substring throws.
	 */
	public static String removeLastChars(String s, int chars) {
		return s.substring(0, s.length() - chars);
	}
	/**
	 * Maps a bar position from 0 to 100 to a column count, then rebuilds the grids at that size. 0
	 * gives 1, 1 to 54 give 2, 56 to 65 give 3, and so on, with 88 to 97 all giving 9 and 100
	 * giving 10. The boundary values 55, 66, 75, 80, 83, 85, 87, 89, 91, 98 and 99 match no branch
	 * and leave the count as it was.
	 */
	public void GetUserColumns(int progress)
	{
		//Map the seek bar progress to a column count
		if(progress == 0)
		{
			UserColumns = 1;
		}
		else if(progress > 0 && progress < 55)
		{
			UserColumns = 2;
		}
		else if(progress > 55 && progress < 66)
		{
			UserColumns = 3;
		}
		else if(progress > 66 && progress < 75)
		{
			UserColumns = 4;
		}
		else if(progress > 75 && progress < 80)
		{
			UserColumns = 5;
		}
		else if(progress > 80 && progress < 83)
		{
			UserColumns = 6;
		}
		else if(progress > 83 && progress < 85)
		{
			UserColumns = 7;
		}
		else if(progress > 85 && progress < 87)
		{
			UserColumns = 8;
		}
		else if(progress > 87 && progress < 89)
		{
			UserColumns = 9;
		}
		else if(progress > 89 && progress < 91)
		{
			UserColumns = 9;
		}
		else if(progress > 91 && progress < 98)
		{
			UserColumns = 9;
		}
		else if(progress > 99 && progress <= 100)
		{
			UserColumns = 10;
		}
		// row is read from the main grid before it is rebuilt, so the inherited layout keeps the
		// old row count. All tap lists and Mustbe are reset because the cell positions are
		// renumbered. The active small grid is rebuilt with mode 0, the plain adapter without
		// lists.
		Adapter adapter = grid.getAdapter();
		int col = grid.getNumColumns();
		int row = adapter.getCount() / col;
		SelectList.clear();
		InheritList.clear();
		NonInheritList.clear();
		Mustbe = 0;
		if(gridSelector == 1)
			ShowGrid4(UserRows, UserColumns,0);
		else if(gridSelector == 2)
			ShowGrid5(UserRows, UserColumns,0);
		else if(gridSelector == 3)
			ShowGrid6(UserRows, UserColumns,0);
		else if(gridSelector == 4)
			ShowGrid7(UserRows, UserColumns,0);
		// While the inherited half is active, the new main grid is pre-filled on its right half;
		// otherwise it is rebuilt plainly through ShowGrid.
		if(SelectorBool)
		{
			ShowInheritGridParent(UserColumns, row);
		}
		else
		{
			ShowGrid(UserRows, UserColumns);
		}

	}
	/**
	 * Same position-to-count mapping as GetUserColumns, applied to rows.
	 */
	public void GetUserRows(int progress)
	{
		//Map the seek bar progress to a row count
		if(progress == 0)
		{
			UserRows = 1;
		}
		else if(progress > 0 && progress < 55)
		{
			UserRows = 2;
		}
		else if(progress > 55 && progress < 66)
		{
			UserRows = 3;
		}
		else if(progress > 66 && progress < 75)
		{
			UserRows = 4;
		}
		else if(progress > 75 && progress < 80)
		{
			UserRows = 5;
		}
		else if(progress > 80 && progress < 83)
		{
			UserRows = 6;
		}
		else if(progress > 83 && progress < 85)
		{
			UserRows = 7;
		}
		else if(progress > 85 && progress < 87)
		{
			UserRows = 8;
		}
		else if(progress > 87 && progress < 89)
		{
			UserRows = 9;
		}
		else if(progress > 89 && progress < 91)
		{
			UserRows = 9;
		}
		else if(progress > 91 && progress < 98)
		{
			UserRows = 9;
		}
		else if(progress > 99 && progress <= 100)
		{
			UserRows = 10;
		}
		// Here the old column count is kept for the inherited layout. On the plain path, both the
		// main grid and the active small grid are rebuilt at UserRows by UserColumns.
		Adapter adapter = grid.getAdapter();
		int col = grid.getNumColumns();
		int row = adapter.getCount() / col;
		SelectList.clear();
		InheritList.clear();
		NonInheritList.clear();
		Mustbe = 0;
		if(SelectorBool)
		{
			ShowInheritGridParent(col, UserRows);
		}
		else
		{
			ShowGrid(UserRows, UserColumns);
			if(gridSelector == 1)
				ShowGrid4(UserRows, UserColumns,0);
			else if(gridSelector == 2)
				ShowGrid5(UserRows, UserColumns,0);
			else if(gridSelector == 3)
				ShowGrid6(UserRows, UserColumns,0);
			else if(gridSelector == 4)
				ShowGrid7(UserRows, UserColumns,0);
		}

	}


	/**
	 * Moves all four bars to the positions for a given size and sets UserColumns and UserRows
	 * directly. Callers turn the flags off first so no rebuild runs, and the thumbs still show the
	 * numbers. Columns 1 to 10 map to 55, 66, 75, 80, 83, 85, 87, 89, 91 and 99. Rows map to 0,
	 * 54, 66, 75, 80, 83, 85, 87, 89 and 100. Sizes outside 1 to 10 leave the bars where they are.
	 */
	public void SetSeekers(int col,int row)
	{
		UserColumns = col;
		UserRows = row;
		if(col == 1)
		{
			SeekBarHori_1.setProgress(55);
			SeekBarHori_2.setProgress(55);

			SeekBarHori_1.setThumb(getThumbH1(col));
			SeekBarHori_2.setThumb(getThumbH2(col));
		}
		else if(col == 2)
		{
			SeekBarHori_1.setProgress(66);
			SeekBarHori_2.setProgress(66);

			SeekBarHori_1.setThumb(getThumbH1(col));
			SeekBarHori_2.setThumb(getThumbH2(col));
		}
		else if(col == 3)
		{
			SeekBarHori_1.setProgress(75);
			SeekBarHori_2.setProgress(75);

			SeekBarHori_1.setThumb(getThumbH1(col));
			SeekBarHori_2.setThumb(getThumbH2(col));
		}
		else if(col == 4)
		{
			SeekBarHori_1.setProgress(80);
			SeekBarHori_2.setProgress(80);

			SeekBarHori_1.setThumb(getThumbH1(col));
			SeekBarHori_2.setThumb(getThumbH2(col));
		}
		else if(col == 5)
		{
			SeekBarHori_1.setProgress(83);
			SeekBarHori_2.setProgress(83);

			SeekBarHori_1.setThumb(getThumbH1(col));
			SeekBarHori_2.setThumb(getThumbH2(col));
		}
		else if(col == 6)
		{
			SeekBarHori_1.setProgress(85);
			SeekBarHori_2.setProgress(85);

			SeekBarHori_1.setThumb(getThumbH1(col));
			SeekBarHori_2.setThumb(getThumbH2(col));
		}
		else if(col == 7)
		{
			SeekBarHori_1.setProgress(87);
			SeekBarHori_2.setProgress(87);

			SeekBarHori_1.setThumb(getThumbH1(col));
			SeekBarHori_2.setThumb(getThumbH2(col));
		}
		else if(col == 8)
		{
			SeekBarHori_1.setProgress(89);
			SeekBarHori_2.setProgress(89);

			SeekBarHori_1.setThumb(getThumbH1(col));
			SeekBarHori_2.setThumb(getThumbH2(col));
		}
		else if(col == 9)
		{
			SeekBarHori_1.setProgress(91);
			SeekBarHori_2.setProgress(91);

			SeekBarHori_1.setThumb(getThumbH1(col));
			SeekBarHori_2.setThumb(getThumbH2(col));
		}
		else if(col == 10)
		{
			SeekBarHori_1.setProgress(99);
			SeekBarHori_2.setProgress(99);

			SeekBarHori_1.setThumb(getThumbH1(col));
			SeekBarHori_2.setThumb(getThumbH2(col));
		}

		//For Vertical
		if(row == 1)
		{
			SeekBarVer_1.setProgress(0);
			SeekBarVer_2.setProgress(0);

			SeekBarVer_1.setThumb(getThumbV1(row));
			SeekBarVer_2.setThumb(getThumbV2(row));
		}
		else if(row == 2)
		{
			SeekBarVer_1.setProgress(54);
			SeekBarVer_2.setProgress(54);

			SeekBarVer_1.setThumb(getThumbV1(row));
			SeekBarVer_2.setThumb(getThumbV2(row));
		}
		else if(row == 3)
		{
			SeekBarVer_1.setProgress(66);
			SeekBarVer_2.setProgress(66);

			SeekBarVer_1.setThumb(getThumbV1(row));
			SeekBarVer_2.setThumb(getThumbV2(row));
		}
		else if(row == 4)
		{
			SeekBarVer_1.setProgress(75);
			SeekBarVer_2.setProgress(75);

			SeekBarVer_1.setThumb(getThumbV1(row));
			SeekBarVer_2.setThumb(getThumbV2(row));
		}
		else if(row == 5)
		{
			SeekBarVer_1.setProgress(80);
			SeekBarVer_2.setProgress(80);

			SeekBarVer_1.setThumb(getThumbV1(row));
			SeekBarVer_2.setThumb(getThumbV2(row));
		}
		else if(row == 6)
		{
			SeekBarVer_1.setProgress(83);
			SeekBarVer_2.setProgress(83);

			SeekBarVer_1.setThumb(getThumbV1(row));
			SeekBarVer_2.setThumb(getThumbV2(row));
		}
		else if(row == 7)
		{
			SeekBarVer_1.setProgress(85);
			SeekBarVer_2.setProgress(85);

			SeekBarVer_1.setThumb(getThumbV1(row));
			SeekBarVer_2.setThumb(getThumbV2(row));
		}
		else if(row == 8)
		{
			SeekBarVer_1.setProgress(87);
			SeekBarVer_2.setProgress(87);

			SeekBarVer_1.setThumb(getThumbV1(row));
			SeekBarVer_2.setThumb(getThumbV2(row));
		}
		else if(row == 9)
		{
			SeekBarVer_1.setProgress(89);
			SeekBarVer_2.setProgress(89);

			SeekBarVer_1.setThumb(getThumbV1(row));
			SeekBarVer_2.setThumb(getThumbV2(row));
		}
		else if(row == 10)
		{
			SeekBarVer_1.setProgress(100);
			SeekBarVer_2.setProgress(100);

			SeekBarVer_1.setThumb(getThumbV1(row));
			SeekBarVer_2.setThumb(getThumbV2(row));
		}

	}
	/**
	 * Rebuilds the main grid at the size of grid4, with adapter mode 7 and SelectList. The grid5,
	 * grid6 and grid7 versions differ only in using modes 8, 9 and 10.
	 */
	public void SetElementsFromGrid4(int row, int col)
	{
		ColumnNumber = col;
		SecondMul = row;
		Grid_Size = col * row;
		imageId = new int[Grid_Size];
		for(int j=0;j<Grid_Size;j++)
		{
			imageId[j] = R.drawable.square;
		}
		CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId,7,SelectList,null);
		grid.setAdapter(adapter);
		grid.setNumColumns(ColumnNumber);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grid.getLayoutParams();
		//Changing Height of the Grid
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		grid.setLayoutParams(params);
	}
	public void SetElementsFromGrid5(int row, int col)
	{
		ColumnNumber = col;
		SecondMul = row;
		Grid_Size = col * row;
		imageId = new int[Grid_Size];
		for(int j=0;j<Grid_Size;j++)
		{
			imageId[j] = R.drawable.square;
		}
		CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId,8,SelectList,null);
		grid.setAdapter(adapter);
		grid.setNumColumns(ColumnNumber);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grid.getLayoutParams();
		//Changing Height of the Grid
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		grid.setLayoutParams(params);
	}
	public void SetElementsFromGrid6(int row, int col)
	{
		ColumnNumber = col;
		SecondMul = row;
		Grid_Size = col * row;
		imageId = new int[Grid_Size];
		for(int j=0;j<Grid_Size;j++)
		{
			imageId[j] = R.drawable.square;
		}
		CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId,9,SelectList,null);
		grid.setAdapter(adapter);
		grid.setNumColumns(ColumnNumber);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grid.getLayoutParams();
		//Changing Height of the Grid
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		grid.setLayoutParams(params);
	}
	public void SetElementsFromGrid7(int row, int col)
	{
		ColumnNumber = col;
		SecondMul = row;
		Grid_Size = col * row;
		imageId = new int[Grid_Size];
		for(int j=0;j<Grid_Size;j++)
		{
			imageId[j] = R.drawable.square;
		}
		CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId,10,SelectList,null);
		grid.setAdapter(adapter);
		grid.setNumColumns(ColumnNumber);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grid.getLayoutParams();
		//Changing Height of the Grid
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		grid.setLayoutParams(params);
	}
	/**
	 * Plain main-grid builder: row by col cells, adapter mode 0, and a height that wraps its
	 * content.
	 */
	public void ShowGrid(int row, int col)
	{
		ColumnNumber = col;
		SecondMul = row;
		Grid_Size = col * row;
		imageId = new int[Grid_Size];
		for(int j=0;j<Grid_Size;j++)
		{
			imageId[j] = R.drawable.square;
		}
		CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId,0,SelectList,null);
		grid.setAdapter(adapter);
		grid.setNumColumns(ColumnNumber);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grid.getLayoutParams();
		//Changing Height of the Grid
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		grid.setLayoutParams(params);
	}
	/**
	 * Records which grid4 positions are blue (BB) and which are magenta (MM) by comparing each
	 * cell's filter. The next three methods do the same for grid5 to grid7. Every position below
	 * getCount must have a view carrying that tag.
	 */
	public void SaveGrid4StatesColor()
	{
		BB.clear();
		MM.clear();
		for (int BlueInherx = 0; BlueInherx < grid4.getCount(); BlueInherx++) {

			ImageView calview = grid4.findViewWithTag(BlueInherx);
			ColorFilter filter = calview.getColorFilter();
			PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
			PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);

			if (filter != null) {
				if (filter.equals(BlueColor)) {
					BB.add(BlueInherx);
				}
				if (filter.equals(MagentaColor)) {
					MM.add(BlueInherx);
				}
			}

		}
	}
	public void SaveGrid5StatesColor()
	{
		BB1.clear();
		MM1.clear();
		for (int BlueInherx = 0; BlueInherx < grid5.getCount(); BlueInherx++) {

			ImageView calview = grid5.findViewWithTag(BlueInherx);
			ColorFilter filter = calview.getColorFilter();
			PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
			PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);

			if (filter != null) {
				if (filter.equals(BlueColor)) {
					BB1.add(BlueInherx);
				}
				if (filter.equals(MagentaColor)) {
					MM1.add(BlueInherx);
				}
			}

		}
	}
	public void SaveGrid6StatesColor()
	{
		BB2.clear();
		MM2.clear();
		for (int BlueInherx = 0; BlueInherx < grid6.getCount(); BlueInherx++) {

			ImageView calview = grid6.findViewWithTag(BlueInherx);
			ColorFilter filter = calview.getColorFilter();
			PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
			PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);

			if (filter != null) {
				if (filter.equals(BlueColor)) {
					BB2.add(BlueInherx);
				}
				if (filter.equals(MagentaColor)) {
					MM2.add(BlueInherx);
				}
			}

		}
	}
	public void SaveGrid7StatesColor()
	{
		BB3.clear();
		MM3.clear();
		for (int BlueInherx = 0; BlueInherx < grid7.getCount(); BlueInherx++) {

			ImageView calview = grid7.findViewWithTag(BlueInherx);
			ColorFilter filter = calview.getColorFilter();
			PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
			PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);

			if (filter != null) {
				if (filter.equals(BlueColor)) {
					BB3.add(BlueInherx);
				}
				if (filter.equals(MagentaColor)) {
					MM3.add(BlueInherx);
				}
			}

		}
	}
	/**
	 * Rebuilds grid4. Modes 1 and 2 pass SelectList and InheritList with adapter modes 5 and 6, as
	 * chosen by ShowGridInherit. Any other mode gives adapter mode 4 without lists. Unlike grid5
	 * to grid7, there is no mode 41 case here, so 41 falls through to the plain adapter.
	 */
	public void ShowGrid4(int row, int col,int mode)
	{
		ColumnNumber = col;
		SecondMul = row;
		Grid_Size = col * row;
		imageId = new int[Grid_Size];
		for(int j=0;j<Grid_Size;j++)
		{
			imageId[j] = R.drawable.square;
		}
		if(mode == 1) {
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 5,SelectList, InheritList);
			grid4.setAdapter(adapter);
			grid4.setNumColumns(ColumnNumber);
		}
		else if(mode == 2){
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 6,SelectList,InheritList);
			grid4.setAdapter(adapter);
			grid4.setNumColumns(ColumnNumber);
		}
		else {
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 4,null,null);
			grid4.setAdapter(adapter);
			grid4.setNumColumns(ColumnNumber);
		}
	}
	/**
	 * Copies the filter of a main-grid cell to the same position in grid4. Both grids must have
	 * that position, which holds while they share row and column counts.
	 */
	public void Grid4Color(int position)
	{
		ImageView calview = grid.findViewWithTag(position);
		ImageView calview4 = grid4.findViewWithTag(position);
		calview4.setColorFilter(calview.getColorFilter());
	}
	public void Grid5Color(int position)
	{
		ImageView calview = grid.findViewWithTag(position);
		ImageView calview4 = grid5.findViewWithTag(position);
		calview4.setColorFilter(calview.getColorFilter());
	}
	public void Grid6Color(int position)
	{
		ImageView calview = grid.findViewWithTag(position);
		ImageView calview4 = grid6.findViewWithTag(position);
		calview4.setColorFilter(calview.getColorFilter());
	}
	public void Grid7Color(int position)
	{
		ImageView calview = grid.findViewWithTag(position);
		ImageView calview4 = grid7.findViewWithTag(position);
		calview4.setColorFilter(calview.getColorFilter());
	}
	/**
	 * Same as ShowGrid4, plus mode 41, which passes 41 and both lists straight to the adapter.
	 */
	public void ShowGrid5(int row, int col,int mode)
	{
		ColumnNumber = col;
		SecondMul = row;
		Grid_Size = col * row;
		imageId = new int[Grid_Size];
		for(int j=0;j<Grid_Size;j++)
		{
			imageId[j] = R.drawable.square;
		}
		if(mode == 1) {
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 5,SelectList, InheritList);
			grid5.setAdapter(adapter);
			grid5.setNumColumns(ColumnNumber);
		}
		else if(mode == 2){
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 6,SelectList, InheritList);
			grid5.setAdapter(adapter);
			grid5.setNumColumns(ColumnNumber);
		}
		else if(mode == 41){
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, mode,SelectList, InheritList);
			grid5.setAdapter(adapter);
			grid5.setNumColumns(ColumnNumber);
		}
		else {
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 4,null,null);
			grid5.setAdapter(adapter);
			grid5.setNumColumns(ColumnNumber);
		}
	}
	public void ShowGrid6(int row, int col,int mode)
	{
		ColumnNumber = col;
		SecondMul = row;
		Grid_Size = col * row;
		imageId = new int[Grid_Size];
		for(int j=0;j<Grid_Size;j++)
		{
			imageId[j] = R.drawable.square;
		}
		if(mode == 1) {
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 5,SelectList, InheritList);
			grid6.setAdapter(adapter);
			grid6.setNumColumns(ColumnNumber);
		}
		else if(mode == 2){
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 6,SelectList,InheritList);
			grid6.setAdapter(adapter);
			grid6.setNumColumns(ColumnNumber);
		}
		else if(mode == 41){
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, mode,SelectList, InheritList);
			grid6.setAdapter(adapter);
			grid6.setNumColumns(ColumnNumber);
		}
		else {
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 4,null,null);
			grid6.setAdapter(adapter);
			grid6.setNumColumns(ColumnNumber);
		}
	}
	public void ShowGrid7(int row, int col,int mode)
	{
		ColumnNumber = col;
		SecondMul = row;
		Grid_Size = col * row;
		imageId = new int[Grid_Size];
		for(int j=0;j<Grid_Size;j++)
		{
			imageId[j] = R.drawable.square;
		}
		if(mode == 1) {
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 5,SelectList, InheritList);
			grid7.setAdapter(adapter);
			grid7.setNumColumns(ColumnNumber);
		}
		else if(mode == 2){
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 6,SelectList,InheritList);
			grid7.setAdapter(adapter);
			grid7.setNumColumns(ColumnNumber);
		}
		else if(mode == 41){
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, mode,SelectList, InheritList);
			grid7.setAdapter(adapter);
			grid7.setNumColumns(ColumnNumber);
		}
		else {
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 4,null,null);
			grid7.setAdapter(adapter);
			grid7.setNumColumns(ColumnNumber);
		}
	}
	/**
	 * Builds the main grid with the inherited half. It uses adapter mode 2 when InheritColor is
	 * magenta and 3 otherwise, and rebuilds the active small grid to match with mode 2 or 1.
	 */
	public void ShowGridInherit(int row, int col)
	{
		ColumnNumber = col;
		SecondMul = row;
		Grid_Size = col * row;
		imageId = new int[Grid_Size];
		for(int j=0;j<Grid_Size;j++)
		{
			imageId[j] = R.drawable.square;
		}
		if(InheritColor == 2) {
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 2,SelectList,InheritList);
			grid.setAdapter(adapter);
			if(gridSelector == 1)
				ShowGrid4(row,col,2);
			else if(gridSelector == 2)
				ShowGrid5(row,col,2);
			else if(gridSelector == 3)
				ShowGrid6(row,col,2);
			else if(gridSelector == 4)
				ShowGrid7(row,col,2);
		}
		else {
			CustomGridLevel_41 adapter = new CustomGridLevel_41(getContext(), imageId, 3,SelectList,InheritList);
			grid.setAdapter(adapter);
			if(gridSelector == 1)
				ShowGrid4(row,col,1);
			else if(gridSelector == 2)
				ShowGrid5(row,col,1);
			else if(gridSelector == 3)
				ShowGrid6(row,col,1);
			else if(gridSelector == 4)
				ShowGrid7(row,col,1);
		}

		grid.setNumColumns(ColumnNumber);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grid.getLayoutParams();
		//Changing Height of the Grid
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		grid.setLayoutParams(params);
	}
	//Converting the English values to Arabic
	public String convertToArabicInt(int value) {
		// When the interface language is Arabic, each ASCII digit becomes its Arabic-Indic digit,
		// so 12 becomes ١٢. The order of the replacements does not matter, because the new
		// characters are not ASCII digits. Otherwise each digit maps to itself and the text is
		// unchanged.
		if (CommonKeyValueStore.isArabicLanguage()) {
			return ("" + value).replaceAll("1", "١").replaceAll("2", "٢")
					.replaceAll("3", "٣").replaceAll("4", "٤")
					.replaceAll("5", "٥").replaceAll("6", "٦")
					.replaceAll("7", "٧").replaceAll("8", "٨")
					.replaceAll("9", "٩").replaceAll("0", "٠");
		} else {
			return ("" + value).replaceAll("1", "1").replaceAll("2", "2")
					.replaceAll("3", "3").replaceAll("4", "4")
					.replaceAll("5", "5").replaceAll("6", "6")
					.replaceAll("7", "7").replaceAll("8", "8")
					.replaceAll("9", "9").replaceAll("0", "0");
		}
	}
	public String convertToArabicFloat(String value) {
		// Applies the same digit mapping to formatted decimals. The decimal separator is left
		// unchanged.
		if (CommonKeyValueStore.isArabicLanguage()) {
			return ("" + value).replaceAll("1", "١").replaceAll("2", "٢")
					.replaceAll("3", "٣").replaceAll("4", "٤")
					.replaceAll("5", "٥").replaceAll("6", "٦")
					.replaceAll("7", "٧").replaceAll("8", "٨")
					.replaceAll("9", "٩").replaceAll("0", "٠");
		} else {
			return ("" + value).replaceAll("1", "1").replaceAll("2", "2")
					.replaceAll("3", "3").replaceAll("4", "4")
					.replaceAll("5", "5").replaceAll("6", "6")
					.replaceAll("7", "7").replaceAll("8", "8")
					.replaceAll("9", "9").replaceAll("0", "0");
		}
	}
	/**
	 * Applies light or dark framing to the rl3 layout and makes it fill its parent. Dark mode also
	 * recolors the navigation bar and the check button background.
	 */
	public void Check_DN_Mode()
	{
		//Change border
		RelativeLayout rl = getView().findViewById(R.id.rl3);
		FrameLayout.LayoutParams plb = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		rl.setLayoutParams(plb);
		if(CommonKeyValueStore.getUserMode())
		{
			rl.setBackground(getResources().getDrawable(R.drawable.background_border_dark));
			Navibar.setBackgroundColor(Color.parseColor("#262626"));
			CheckResult.setBackground(getContext().getDrawable(R.drawable.darkcheck));
		}else{
			rl.setBackground(getResources().getDrawable(R.drawable.background_border));
		}
		rl.setPadding(0,0,0,0);
	}
	/**
	 * Only a two-cell main grid counts, and only a tap on its second cell (position 1). If that
	 * cell is blue or magenta, InheritColor records which one and SelectorBool turns on. Any other
	 * filter turns it off, and no filter leaves it as it was.
	 */
	public void InheritCheck(int i)
	{
		if (grid.getAdapter().getCount() == 2) {
			if (i == 1) {
				ImageView calview = grid.findViewWithTag(1);
				ColorFilter filter = calview.getColorFilter();
				PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
				PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
				if (filter != null) {
					if (filter.equals(BlueColor)) {
						//Blue
						InheritColor = 1;
						SelectorBool = true;
					} else if (filter.equals(MagentaColor)) {
						//Magenta
						InheritColor = 2;
						SelectorBool = true;
					} else
						SelectorBool = false;
				}
			}
		}
	}
	/**
	 * Marks the right half of a col by row grid, leaving out the middle column when col is odd.
	 * middel is col/2 rounded up, and the one-based columns from middel+1 to col are taken at
	 * position j*col + i - 1. For 4 columns by 2 rows that gives 3, 2, 7, 6; for 5 by 1 it gives 4
	 * and 3. New positions join SelectList and InheritList and raise Mustbe.
	 */
	public void ShowInheritGridParent(int col ,int row)
	{

		int middel = (col/2);
		if(col%2 == 0)
		{}
		else
		{
			middel +=1;
		}
		for(int i =col;i>middel;i--)
		{
			for (int j=0;j<row;j++)
			{
				int Position = (( j  * col) +i -1);
				if(CheckInheritPosition(Position))
				{
					SelectList.add(Position);
					Mustbe += 1;
				}
			}
		}

		// The grid is built from UserRows and UserColumns, not from the arguments.
		ShowGridInherit(UserRows, UserColumns);
	}
	/**
	 * Same add-if-absent rule on InheritList, returning true only when the position was added.
	 */
	public boolean CheckInheritPosition(int position)
	{
		if(InheritList.isEmpty())
		{
			InheritList.add(position);
			return true;
		}
		for (int data: InheritList) {
			if(data == position)
			{
				return false;
			}

		}
		InheritList.add(position);
		return true;
	}
////////////////////////////////////////////////////////////////
	//Check All Grids variable
	public boolean CheckConditions()
	{
		// Order matters here. CheckGrid4 to CheckGrid7 always return true and only refresh the
		// per-grid shares, which CheckGrid then sums, so CheckGrid must stay last in the chain.
		if(CheckGrid4() && CheckGrid5() && CheckGrid6() && CheckGrid7() && CheckGrid())
		{

			return true;
		}
		return false;
	}
	/**
	 * Counts the blue and magenta cells of grid4 and stores each count over the cell count, so 2
	 * blue of 4 gives 0.5. An empty grid divides 0 by 0 and stores NaN. Every cell must have a
	 * view carrying its position tag.
	 */
	public boolean CheckGrid4()
	{
		Adapter adapter = grid4.getAdapter();
		B4 = 0;
		M4 = 0;
		for(int i=0; i<adapter.getCount();i++)
		{
			ImageView calview = grid4.findViewWithTag(i);
			ColorFilter filter = calview.getColorFilter();
			PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
			PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
			if(filter != null) {
				if (filter.equals(BlueColor)) {
					B4 = B4 + 1;
				}
				if (filter.equals(MagentaColor)) {
					M4 = M4 + 1;
				}
			}

		}
		Grid4ValueB = (float)B4 / (float)adapter.getCount();
		Grid4ValueM = (float)M4 / (float)adapter.getCount();
		return true;
	}
	public boolean CheckGrid5()
	{
		Adapter adapter = grid5.getAdapter();
		B5 = 0;
		M5 = 0;
		for(int i=0; i<adapter.getCount();i++)
		{
			ImageView calview = grid5.findViewWithTag(i);
			ColorFilter filter = calview.getColorFilter();
			PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
			PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
			if(filter != null) {
				if (filter.equals(BlueColor)) {
					B5 = B5 + 1;
				}
				if (filter.equals(MagentaColor)) {
					M5 = M5 + 1;
				}
			}

		}
		Grid5ValueB = (float)B5 / (float)adapter.getCount();
		Grid5ValueM = (float)M5 / (float)adapter.getCount();
		return true;
	}
	public boolean CheckGrid6()
	{
		Adapter adapter = grid6.getAdapter();
		B6 = 0;
		M6 = 0;
		for(int i=0; i<adapter.getCount();i++)
		{
			ImageView calview = grid6.findViewWithTag(i);
			ColorFilter filter = calview.getColorFilter();
			PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
			PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
			if(filter != null) {
				if (filter.equals(BlueColor)) {
					B6 = B6 + 1;
				}
				if (filter.equals(MagentaColor)) {
					M6 = M6 + 1;
				}
			}

		}
		Grid6ValueB = (float)B6 / (float)adapter.getCount();
		Grid6ValueM = (float)M6 / (float)adapter.getCount();
		return true;
	}
	/**
	 * Works like CheckGrid4, but cells without a tagged view are skipped.
	 */
	public boolean CheckGrid7()
	{
		Adapter adapter = grid7.getAdapter();
		B7 = 0;
		M7 = 0;
		for(int i=0; i<adapter.getCount();i++)
		{
			ImageView calview = grid7.findViewWithTag(i);
			if(calview != null) {
				ColorFilter filter = calview.getColorFilter();
				PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
				PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
				if (filter != null) {
					if (filter.equals(BlueColor)) {
						B7 = B7 + 1;
					}
					if (filter.equals(MagentaColor)) {
						M7 = M7 + 1;
					}
				}
			}

		}
		Grid7ValueB = (float)B7 / (float)adapter.getCount();
		Grid7ValueM = (float)M7 / (float)adapter.getCount();
		return true;
	}
//In Final Result we will check if these Grids are containing the Full Fraction
	public boolean CheckGrid()
	{

		// Each small grid counts as one whole. The blue shares summed over the grids must equal
		// the first fraction and the magenta shares the second, and CheckHeritage colors the
		// feedback from these two results. The method returns true when the combined painted total
		// matches the exact sum to three decimals, whatever the two per-color results are.
		float SumM = Grid4ValueM + Grid5ValueM + Grid6ValueM + Grid7ValueM;
		float SumB = Grid4ValueB + Grid5ValueB + Grid6ValueB + Grid7ValueB;
		boolean ResB = CheckAnswerB(SumB);
		boolean ResM = CheckAnswerM(SumM);
		CheckHeritage(ResB,ResM);
		// Also writes the exact sum to the answer text views.
		addFraction(Nominator,denomii,Nominator2,denomii2);
		float Sum = (float)Nominator3 / (float)denomii3;
		DecimalFormat df = new DecimalFormat("0.000");
		// Sums across both colors. For 5/4 + 4/3, painting 1 + 0.25 blue and 1 + 0.333 magenta
		// gives 2.583, matching 31/12 = 2.583.
		String fsum = df.format(SumB+SumM);
		String fSum = df.format(Sum);
		if ( fsum.equals(fSum)) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Adds i/n2 and j/d2 over their least common denominator. For 5/4 + 4/3, den is 4*3/1 = 12 and
	 * num is 5*3 + 4*4 = 31; lowest then reduces and stores the result.
	 */
	public void addFraction(int i, int n2, int j, int d2) {
		int den = n2 * d2 / gcd(n2, d2);
		int num = i * (den / n2) + j * (den / d2);
		lowest(den, num);
	}
	/**
	 * Reduces by the gcd, so num 8 and den 2 give 4/1. Writes the result to Nominator3, denomii3
	 * and the answer text views; ShiftLeft later replaces the text with a decimal on levels 3 to
	 * 6.
	 */
	public void lowest(int den, int num) {
		int common = gcd(num, den);
		int dr = den / common;
		int nr = num / common;
		Nominator3 = nr;
		denomii3 = dr;
		DecimalFormat df = new DecimalFormat( "0.000" );
		Nomi3.setText(convertToArabicInt(Nominator3));
		Denomi3.setText(convertToArabicInt(denomii3));
	}
	/**
	 * Euclid's algorithm by recursion: gcd(4, 8) calls gcd(0, 4) and returns 4. With p equal to 0
	 * it returns q.
	 */
	public int gcd(int p, int q) {
		if (p == 0) {
			return q;
		}
		return gcd(q % p, p);
	}
	//First Answer
	public boolean CheckAnswerB(float Value)
	{
		//Comparing true a false value
		float CompareResult = (float)Nominator /(float) denomii;
		// Compares the painted blue total with Nominator/denomii after formatting both to three
		// decimals, so a total of 1.25 and 5/4 both become 1.250 and match.
		DecimalFormat df = new DecimalFormat("0.000");
		String trueflot = df.format(Value);
		String falseflot = df.format(CompareResult);
		if (trueflot.compareTo(falseflot) == 0) {
			return true;
		}
		return false;

	}
	//Second Answer
	public boolean CheckAnswerM(float Value)
	{
		//Comparing true a false value
		float CompareResult = (float)Nominator2 /(float) denomii2;
		// Same three-decimal comparison for the magenta total against the second fraction.
		DecimalFormat df = new DecimalFormat("0.000");
		String trueflot = df.format(Value);
		String falseflot = df.format(CompareResult);
		if (trueflot.compareTo(falseflot) == 0) {
			return true;
		}
		return false;

	}

	/**
	 * Renders the thumb layout, with the number written in it, into a bitmap that becomes the seek
	 * bar thumb. The view is measured unspecified so it takes its natural size, then laid out and
	 * drawn onto a new ARGB_8888 bitmap; each call allocates a new bitmap. Dark mode changes the
	 * number color. getThumbH2, getThumbV1 and getThumbV2 do the same with their own layouts.
	 */
	public Drawable getThumbH1(int num) {
		View custom_thumb_view = LayoutInflater.from(getContext() ).inflate(R.layout.seekerhori11, null, false);
		if (CommonKeyValueStore.getUserMode()) {
			TextView tv = (TextView) custom_thumb_view.findViewById(R.id.SH1Progress);
			tv.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
		}
		((TextView)  custom_thumb_view.findViewById(R.id.SH1Progress)).setText(convertToArabicInt(num));
		custom_thumb_view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		Bitmap bitmap = Bitmap.createBitmap( custom_thumb_view.getMeasuredWidth(), custom_thumb_view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		custom_thumb_view.layout(0, 0, custom_thumb_view.getMeasuredWidth(), custom_thumb_view.getMeasuredHeight());
		custom_thumb_view.draw(canvas);


		return new BitmapDrawable(getResources(), bitmap);
	}

	public Drawable getThumbH2(int num) {
		View custom_thumb_view2 = LayoutInflater.from(getContext() ).inflate(R.layout.seekerhori22, null, false);
		if (CommonKeyValueStore.getUserMode()) {
			TextView tv = (TextView) custom_thumb_view2.findViewById(R.id.SH2Progress);
			tv.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
		}
		((TextView)  custom_thumb_view2.findViewById(R.id.SH2Progress)).setText(convertToArabicInt(num));
		custom_thumb_view2.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		Bitmap bitmap2 = Bitmap.createBitmap( custom_thumb_view2.getMeasuredWidth(), custom_thumb_view2.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas2 = new Canvas(bitmap2);
		custom_thumb_view2.layout(0, 0, custom_thumb_view2.getMeasuredWidth(), custom_thumb_view2.getMeasuredHeight());
		custom_thumb_view2.draw(canvas2);
		return new BitmapDrawable(getResources(), bitmap2);
	}

	public Drawable getThumbV1(int num) {
		View custom_thumb_view1 = LayoutInflater.from(getContext() ).inflate(R.layout.seekerver1, null, false);
		if (CommonKeyValueStore.getUserMode()) {
			TextView tv = (TextView) custom_thumb_view1.findViewById(R.id.SV1Progress);
			tv.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
		}
		((TextView)  custom_thumb_view1.findViewById(R.id.SV1Progress)).setText(convertToArabicInt(num));
		custom_thumb_view1.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		Bitmap bitmap1 = Bitmap.createBitmap( custom_thumb_view1.getMeasuredWidth(), custom_thumb_view1.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas1 = new Canvas(bitmap1);
		custom_thumb_view1.layout(0, 0, custom_thumb_view1.getMeasuredWidth(), custom_thumb_view1.getMeasuredHeight());
		custom_thumb_view1.draw(canvas1);
		return new BitmapDrawable(getResources(), bitmap1);
	}

	public Drawable getThumbV2(int num) {
		View custom_thumb_view2 = LayoutInflater.from(getContext() ).inflate(R.layout.seekerver2, null, false);
		if (CommonKeyValueStore.getUserMode()) {
			TextView tv = (TextView) custom_thumb_view2.findViewById(R.id.SV2Progress);
			tv.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkDefaultBoxColor));
		}
		((TextView)  custom_thumb_view2.findViewById(R.id.SV2Progress)).setText(convertToArabicInt(num));
		custom_thumb_view2.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		Bitmap bitmap2 = Bitmap.createBitmap( custom_thumb_view2.getMeasuredWidth(), custom_thumb_view2.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas2 = new Canvas(bitmap2);
		custom_thumb_view2.layout(0, 0, custom_thumb_view2.getMeasuredWidth(), custom_thumb_view2.getMeasuredHeight());
		custom_thumb_view2.draw(canvas2);
		return new BitmapDrawable(getResources(), bitmap2);
	}
	//When Students press Check
	public void ShiftLeft()
	{
		// Reveals the answer container on levels 0 to 6 and writes the sum computed during
		// grading. Levels 0 to 2 show it as a fraction, levels 3 to 5 as a decimal to three places
		// and level 6 to two places, so 31/12 shows 2.583 or 2.58.
		if(Level41Count == 0)
		{
			answerContainer.setVisibility(View.VISIBLE);
		}
		else if(Level41Count == 1)
		{
			answerContainer.setVisibility(View.VISIBLE);
		}
		else if(Level41Count == 2)
		{
			answerContainer.setVisibility(View.VISIBLE);
		}
		else if(Level41Count == 3)
		{
			answerContainer.setVisibility(View.VISIBLE);
		}
		else if(Level41Count == 4)
		{
			answerContainer.setVisibility(View.VISIBLE);
		}
		else if(Level41Count == 5)
		{
			answerContainer.setVisibility(View.VISIBLE);
		}
		else if(Level41Count == 6)
		{
			answerContainer.setVisibility(View.VISIBLE);
		}
		Adapter adapter = grid.getAdapter();
		for(int i=0; i<adapter.getCount();i++)
		{
			ImageView calview = grid.findViewWithTag(i);
			ColorFilter filter = calview.getColorFilter();
			PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
			PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
			PorterDuffColorFilter GreenColor = new PorterDuffColorFilter(getContext().getColor(R.color.winGreen), PorterDuff.Mode.SRC_ATOP);
			if(filter != null) {
				if (filter.equals(GreenColor)) {

				}
			}


		}

		if(Level41Count == 0)
		{
			Nomi3.setText(convertToArabicInt(Nominator3));
			Denomi3.setText(convertToArabicInt(denomii3));

		}
		else if(Level41Count == 1)
		{
			Nomi3.setText(convertToArabicInt(Nominator3));
			Denomi3.setText(convertToArabicInt(denomii3));
		}
		else if(Level41Count == 2)
		{
			Nomi3.setText(convertToArabicInt(Nominator3));
			Denomi3.setText(convertToArabicInt(denomii3));
		}
		else if(Level41Count == 3)
		{
			float Decimalnum = (float)Nominator3/ (float)denomii3;
			DecimalFormat df = new DecimalFormat("0.000");
			Nomi3.setText(convertToArabicFloat(df.format(Decimalnum)));

		}
		else if(Level41Count == 4)
		{
			float Decimalnum = (float)Nominator3/ (float)denomii3;
			DecimalFormat df = new DecimalFormat("0.000");
			Nomi3.setText(convertToArabicFloat(df.format(Decimalnum)));
		}
		else if(Level41Count == 5)
		{
			float Decimalnum = (float)Nominator3/ (float)denomii3;
			DecimalFormat df = new DecimalFormat("0.000");
			Nomi3.setText(convertToArabicFloat(df.format(Decimalnum)));
		}
		else if(Level41Count == 6)
		{
			float Decimalnum = (float)Nominator3/ (float)denomii3;
			DecimalFormat df = new DecimalFormat("0.00");
			Nomi3.setText(convertToArabicFloat(df.format(Decimalnum)));
		}

	}
	List<Integer> SubList = new ArrayList<>();
	/**
	 * Appends both tap lists to SubList. SubList is not cleared first, so repeated calls keep
	 * growing it.
	 */
	public List<Integer> GetSubList()
	{
		SubList.addAll(NonInheritList);
		SubList.addAll(InheritList);
		ShowSubList();
		return SubList;
	}

	public void ShowSubList()
	{
		for (int data: InheritList)
		{

		}
	}

	/**
	 * Marks the result on the main grid (i = 0) and on the four small grids (i = 1 to 4). If both
	 * colors are right, borders go and every painted cell turns green, returning true. If both are
	 * wrong, painted cells get red borders and both fractions turn red. If one is wrong, that
	 * color gets red borders and text and the other green. The last three cases return false.
	 */
	public boolean CheckHeritage(Boolean ResB , Boolean ResM)
	{
		if(ResB && ResM) {
			//Show Correct
			for (int i = 0; i < 5; i++) {
				GridView gridTemp = grid;
				if(i == 1)
					gridTemp = grid4;
				else if(i == 2)
					gridTemp = grid5;
				else if(i == 3)
					gridTemp = grid6;
				else if(i == 4)
					gridTemp = grid7;
				for (int j = 0; j < gridTemp.getCount(); j++) {

					ImageView calview = gridTemp.findViewWithTag(j);
					ColorFilter filter = calview.getColorFilter();
					PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
					PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
					calview.setForeground(null);
					if (filter != null) {
						if (filter.equals(BlueColor)) {
							calview.setColorFilter(getContext().getColor(R.color.winGreen));
						}
						if (filter.equals(MagentaColor)) {
							calview.setColorFilter(getContext().getColor(R.color.winGreen));
						}
					}
				}
			}
			return true;
		}
		else if(!ResB && !ResM){
			//Mark both fractions wrong
			for (int i = 0; i < 5; i++) {
				GridView gridTemp = grid;
				if(i == 1)
					gridTemp = grid4;
				else if(i == 2)
					gridTemp = grid5;
				else if(i == 3)
					gridTemp = grid6;
				else if(i == 4)
					gridTemp = grid7;
				for (int j = 0; j < gridTemp.getCount(); j++) {

					ImageView calview = gridTemp.findViewWithTag(j);
					ColorFilter filter = calview.getColorFilter();
					PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
					PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
					PorterDuffColorFilter DefaultBoxColor = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);

					if (filter != null) {
						if (filter.equals(BlueColor)) {
							calview.setForeground(getContext().getDrawable(R.drawable.border));
							Nomi.setTextColor(getContext().getColor(R.color.FalseRed));
							Denomi.setTextColor(getContext().getColor(R.color.FalseRed));
						}
						if (filter.equals(MagentaColor)) {
							calview.setForeground(getContext().getDrawable(R.drawable.border));
							Nomi2.setTextColor(getContext().getColor(R.color.FalseRed));
							Denomi2.setTextColor(getContext().getColor(R.color.FalseRed));
						}
						// Only the tap toggle sets this default filter, so these are cells that
						// were painted and then cleared; they lose any border.
						if (filter.equals(DefaultBoxColor)) {
							calview.setForeground(null);
						}
					}
				}
			}
		}
		else if(!ResB && ResM){
			//Blue part wrong, magenta part correct
			for (int i = 0; i < 5; i++) {
				GridView gridTemp = grid;
				if(i == 1)
					gridTemp = grid4;
				else if(i == 2)
					gridTemp = grid5;
				else if(i == 3)
					gridTemp = grid6;
				else if(i == 4)
					gridTemp = grid7;
				for (int j = 0; j < gridTemp.getCount(); j++) {

					ImageView calview = gridTemp.findViewWithTag(j);
					ColorFilter filter = calview.getColorFilter();
					PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
					PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
					PorterDuffColorFilter DefaultBoxColor = new PorterDuffColorFilter(getContext().getColor(R.color.DefaultBoxColor), PorterDuff.Mode.SRC_ATOP);
					if (filter != null) {
						if (filter.equals(BlueColor)) {
							calview.setForeground(getContext().getDrawable(R.drawable.border));
							Nomi.setTextColor(getContext().getColor(R.color.FalseRed));
							Denomi.setTextColor(getContext().getColor(R.color.FalseRed));
						}
						if (filter.equals(MagentaColor)) {
							calview.setForeground(getContext().getDrawable(R.drawable.greenborder));
							Nomi2.setTextColor(getContext().getColor(R.color.winGreen));
							Denomi2.setTextColor(getContext().getColor(R.color.winGreen));
						}
						if (filter.equals(DefaultBoxColor)) {
							calview.setForeground(null);
						}
					}
				}
			}
		}
		else if(!ResM && ResB){
			//Blue part correct, magenta part wrong
			for (int i = 0; i < 5; i++) {
				GridView gridTemp = grid;
				if(i == 1)
					gridTemp = grid4;
				else if(i == 2)
					gridTemp = grid5;
				else if(i == 3)
					gridTemp = grid6;
				else if(i == 4)
					gridTemp = grid7;
				for(int j=0; j<gridTemp.getCount();j++)
				{

					ImageView calview = gridTemp.findViewWithTag(j);
					ColorFilter filter = calview.getColorFilter();
					PorterDuffColorFilter BlueColor = new PorterDuffColorFilter(getContext().getColor(R.color.selectBlue), PorterDuff.Mode.SRC_ATOP);
					PorterDuffColorFilter MagentaColor = new PorterDuffColorFilter(getContext().getColor(R.color.SelectMagenta), PorterDuff.Mode.SRC_ATOP);
					if(filter != null) {
						if (filter.equals(BlueColor)) {
							calview.setForeground(getContext().getDrawable(R.drawable.greenborder));
							Nomi.setTextColor(getContext().getColor(R.color.winGreen));
							Denomi.setTextColor(getContext().getColor(R.color.winGreen));
						}
						if (filter.equals(MagentaColor)) {
							calview.setForeground(getContext().getDrawable(R.drawable.border));
							Nomi2.setTextColor(getContext().getColor(R.color.FalseRed));
							Denomi2.setTextColor(getContext().getColor(R.color.FalseRed));
						}
					}
				}
			}
		}

		return false;
	}

}
