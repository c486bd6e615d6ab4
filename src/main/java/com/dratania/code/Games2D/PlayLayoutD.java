/*
 * Holds the main row of a block program and keeps three things in step: the visible block row, a
 * parallel dummy row under a second scroll view, and the solution list of Block objects, so that
 * child index k of each row is solution entry k. Each drag carries a view's tag as its clip label,
 * and onDrag reads that label to insert a block before another, append one, attach an F1 or FX
 * call to a function block, or set a food item as an FX parameter. Drag events on views that one
 * of the two function panels owns are handed to that panel. A long click puts a copy of a block on
 * an overlay card, and moving that copy lifts the block out of all three lists and starts a drag
 * whose drop puts it back. During a run, setOverlayImageDuringExecution shows the current block
 * and moves the cursor of the called function's panel.
 */
package com.dratania.code.Games2D;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dratania.code.Games2D.Block.FunctionBlock;
import com.dratania.code.Games2D.Block.RepeatBlock;
import com.dratania.code.Games2D.Block.RotateBlock;
import com.dratania.code.Games2D.Block.StepBlock;
import com.dratania.code.R;
import com.dratania.code.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the drag listener of the dummy scroll view and of each placed block, and as the touch
 * listener of overlay copies, so one onDrag and one onTouch handle all of them.
 */
public class PlayLayoutD extends FrameLayout implements View.OnDragListener, View.OnTouchListener
{
	private static final String TAG = "DBG_PlayLayout";
	/**
	 * Count given to new blocks built from a drag and to Engine.getComponentId; setRepeatCount
	 * also pushes it into both function panels.
	 */
	private int repeatCount = 1;
	private LinearLayout playLayout, playLayoutDummy, playArea;
	private HorizontalScrollView playScrollView, playScrollViewDummy;
	private FunctionLayoutD functionLayoutD;
	private FunctionXLayout functionXLayout;
	/**
	 * Label of the drag in progress, read from the clip description at DRAG_ENTERED and at DROP;
	 * the drop handler sets it back to null when done.
	 */
	private String clipData;
	LayoutInflater inflater;
	/**
	 * Touch-down point of an overlay copy, which onTouch uses to decide when a movement is large
	 * enough to start a drag.
	 */
	private float x = 0, y = 0;
	private List<Block> solution;
	/**
	 * Most blocks the main row accepts; a non-F1/FX drop is refused with a toast once
	 * solution.size() reaches it. It stays 0 until setLimit is called, and at 0 every such drop is
	 * refused.
	 */
	private int limit;
	private CardView overlayView;
	/**
	 * Index passed by the last setOverlayViewPos call; the row only scrolls when a different index
	 * arrives.
	 */
	private int focus;
	private int screenWidth;
	/**
	 * Verdict of the last DRAG_ENTERED check, read by the drop that follows; when it is true the
	 * drop shows a toast instead of changing the row.
	 */
	private boolean wrongMove = false;
	/**
	 * Visible-row button that the overlay stands for; onTouch lifts this view out of the row.
	 */
	private View selectedView;
	/**
	 * Count, angle or state of the block shown on the overlay, reused to rebuild its button when
	 * the lifted block is dropped.
	 */
	private int selectedCount;
	// Where the lifted block stood, so a drop that is refused can put it back there.
	private int selectedIndex;
	/**
	 * Block object shown on the overlay; a drop of a lifted block re-inserts this same object, so
	 * its function and parameter survive the move. It is cleared at DRAG_ENDED and after each
	 * drop.
	 */
	private Block selectedBlock;
	/**
	 * True from the moment onTouch lifts a block out of the row until that drag is dropped or
	 * ended, or the overlay copy is released.
	 */
	private boolean isSelectedMove = false;
	private ImageButton playButton;
	View.OnClickListener onClickListener;
	/**
	 * Whether the current drag carries an F1 or FX label, set at DRAG_ENTERED; such drags attach a
	 * call to a function block instead of adding a block.
	 */
	boolean isF;


	public PlayLayoutD(@NonNull Context context){
		this(context,null,0);
	}
	public PlayLayoutD(@NonNull Context context, @Nullable AttributeSet attrs){
		this(context,attrs,0);
	}
	/**
	 * The other constructors pass through this one, so the layout is inflated whichever
	 * constructor the view system uses.
	 */
	public PlayLayoutD(@NonNull Context context, @Nullable AttributeSet attrs,int defStyleAttr){
		super(context, attrs,defStyleAttr);
		initUi();
	}

	/**
	 * Inflates the layout into this FrameLayout, finds its parts and builds the two function
	 * panels on the same inflated tree. If no inflater is available it returns early and every
	 * view field stays null.
	 */
	private void initUi(){
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(layoutInflater == null)
			return;
		inflater = layoutInflater;
		View view = layoutInflater.inflate(R.layout.play_layout_d2d,this);
		playLayout = view.findViewById(R.id.play_layout);
		playLayoutDummy = view.findViewById(R.id.play_layout_dummy);
		playArea = view.findViewById(R.id.play_area);
		playButton = view.findViewById(R.id.play);
		playScrollView = view.findViewById(R.id.play_scroll_view);
		playScrollViewDummy = view.findViewById(R.id.play_scroll_view_dummy);
		overlayView = view.findViewById(R.id.overlay_view);
		solution = new ArrayList<>();
		// Only the dummy scroll view gets the drag listener here; blocks get theirs when they are
		// dropped, and onDrag maps a visible block to its dummy twin.
		playScrollViewDummy.setOnDragListener(this);
		// Copies every scroll of the visible row onto the dummy row, so the two rows stay scrolled
		// alike.
		playScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> playScrollViewDummy.setScrollX(playScrollView.getScrollX()));
		functionLayoutD = new FunctionLayoutD(layoutInflater,view,this);
		functionXLayout = new FunctionXLayout(layoutInflater,view,this);
	}

	/**
	 * Changes the count used for new main-row blocks and forwards it to both function panels; it
	 * does not touch the Block objects already in solution.
	 */
	public void setRepeatCount(int repeat){
		repeatCount = repeat;
		functionLayoutD.setRepeatCount(repeat);
		functionXLayout.setRepeatCount(repeat);
	}

	public void setClickListener(OnClickListener onClickListener){
		this.onClickListener = onClickListener;
		playButton.setOnClickListener(onClickListener);
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller show up in this layout's
	 * state and the other way round.
	 */
	public List<Block> getSolution() {
		return solution;
	}

	/**
	 * Empties both rows and the solution together so their indices stay aligned, then resets both
	 * function panels.
	 */
	public void reset(){
		playLayout.removeAllViews();
		playLayoutDummy.removeAllViews();
		solution.clear();
		functionLayoutD.reset();
		functionXLayout.reset();
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public LinearLayout getPlayLayout(){
		return playLayout;
	}

	public CardView getOverlayView(){
		return overlayView;
	}





	// true when a function block still has no function, or an FX function without its parameter
	public boolean validateSolution(){
		// Scans every block; a null entry wipes the whole solution and returns false at once. Ids
		// 7 to 9 are the function blocks. A null or empty list gives false. Example: [step, repeat
		// with function 0] gives true, while [repeat with function 2 and a parameter] gives false.
		boolean check = false;
		if(solution != null && solution.size() > 0){
			for (Block block : solution) {
				if(block == null) {
					solution.clear();
					return false;
				}
				else if ((block.getId() > 6 && block.getId() < 10)
						&& ((FunctionBlock)block).getFunction() == 0){
					check = true;
					continue;
				}
				else if ((block.getId() > 6 && block.getId() < 10)
						&& ((FunctionBlock)block).getFunction() == 2
						&& ((FunctionBlock)block).getParameter() == null){
					check = true;
					continue;
				}
			}
		}
		return check;
	}

	/**
	 * Shows a copy of the block at row index id on the overlay card. The tag picks the kind:
	 * IC_REPEAT shows its count, ROTATE its angle, MIRROR its state, the four directions their
	 * step count, and other tags no number. Function blocks also get an F1 or FX badge in
	 * funcLayout and, for FX with a parameter, that item's icon in xLayout.
	 */
	public void setOverlayImage(String tag, int id) {
		View button = null;
		boolean isMoveBlock = tag.equals("LEFT")||tag.equals("RIGHT")||tag.equals("UP")||tag.equals("DOWN");
		selectedView = playLayout.getChildAt(id);
		overlayView.removeAllViews();

		// Remembered so that a drop after lifting re-inserts the same Block object.
		selectedBlock = solution.get(id);

		if(tag.equals("IC_REPEAT")) {
			selectedCount = ((RepeatBlock)solution.get(id)).getCount();
			button = Engine.getButton(getContext(), inflater, tag, selectedCount);
			CardView cardView = (CardView) button;
			((CardView) button).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
			int fId = ((RepeatBlock) solution.get(id)).getFunction();
			Block parameter = ((FunctionBlock) solution.get(id)).getParameter();
			// Function 1 means the block calls F1 and 2 means it calls FX; 0 adds no badge.
			if(fId == 1) {
				View f1Button = Engine.getButton(getContext(), inflater, "F1",((RepeatBlock)solution.get(id)).getCount());
				LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
				funcLayout.addView(f1Button);
			}
			else if(fId == 2) {
				View fxButton = Engine.getButton(getContext(), inflater, "FX",1);
				LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
				funcLayout.addView(fxButton);
				// The parameter icon is built from the parameter's own id through
				// Engine.getComponentTag and sized at 30 by 32 dp.
				if(parameter != null){
					View dummyButton = Engine.getButton(getContext(), inflater,Engine.getComponentTag(parameter.getId()),1);
					LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(-2, -2);
					parameters.height = Utils.dpToPx(30, getContext());
					parameters.width = Utils.dpToPx(32, getContext());
					dummyButton.setLayoutParams(parameters);
					LinearLayout layout = button.findViewById(R.id.xLayout);
					layout.addView(dummyButton);
				}
			}

		}
		else if(tag.equals("ROTATE")) {
			selectedCount = ((RotateBlock)solution.get(id)).getAngle();
			button = Engine.getButton(getContext(), inflater, tag, selectedCount);
			CardView cardView = (CardView) button;
			((CardView) button).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
			int fId = ((RotateBlock) solution.get(id)).getFunction();
			Block parameter = ((FunctionBlock) solution.get(id)).getParameter();
			if(fId == 1) {
				View f1Button = Engine.getButton(getContext(), inflater, "F1",((RotateBlock)solution.get(id)).getAngle());
				LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
				funcLayout.addView(f1Button);
			}
			else if(fId == 2) {
				View fxButton = Engine.getButton(getContext(), inflater, "FX",1);
				LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
				funcLayout.addView(fxButton);
				if(parameter != null){
					View dummyButton = Engine.getButton(getContext(), inflater,Engine.getComponentTag(parameter.getId()),1);
					LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(-2, -2);
					parameters.height = Utils.dpToPx(30, getContext());
					parameters.width = Utils.dpToPx(32, getContext());
					dummyButton.setLayoutParams(parameters);
					LinearLayout layout = button.findViewById(R.id.xLayout);
					layout.addView(dummyButton);
				}
			}

		}
		else if(tag.equals("MIRROR")) {
			selectedCount = ((FunctionBlock)solution.get(id)).getState();
			button = Engine.getButton(getContext(), inflater, tag, selectedCount);
			CardView cardView = (CardView) button;
			((CardView) button).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
			int fId = ((FunctionBlock) solution.get(id)).getFunction();
			Block parameter = ((FunctionBlock) solution.get(id)).getParameter();
			if(fId == 1) {
				View f1Button = Engine.getButton(getContext(), inflater, "F1",1);
				LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
				funcLayout.addView(f1Button);
			}
			else if(fId == 2) {
				View fxButton = Engine.getButton(getContext(), inflater, "FX",1);
				LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
				funcLayout.addView(fxButton);
				if(parameter != null){
					View dummyButton = Engine.getButton(getContext(), inflater,Engine.getComponentTag(parameter.getId()),1);
					LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(-2, -2);
					parameters.height = Utils.dpToPx(30, getContext());
					parameters.width = Utils.dpToPx(32, getContext());
					dummyButton.setLayoutParams(parameters);
					LinearLayout layout = button.findViewById(R.id.xLayout);
					layout.addView(dummyButton);
				}
			}

		}
		else{
			// The direction tags are read as StepBlocks and show their step count; any other tag
			// gets a button with 0.
			if (isMoveBlock){
				selectedCount = ((StepBlock)solution.get(id)).getCount();
				button = Engine.getButton(getContext(), inflater, tag, selectedCount);
			}
			else{
				button = Engine.getButton(getContext(), inflater, tag, 0);
			}
		}


		// Sizes are 42 by 42 dp by default, 76 dp wide for a function block, and 114 dp when the
		// block calls FX so the parameter slot fits; in that case the inner card and its first
		// child are set to 112 dp.
		LinearLayout.LayoutParams layoutParameters = new LinearLayout.LayoutParams(-2, -2);
		layoutParameters.height = Utils.dpToPx(42, getContext());
		layoutParameters.width = Utils.dpToPx(42, getContext());
		if(tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")){
			layoutParameters.width = Utils.dpToPx(76, getContext());
			if (((FunctionBlock)solution.get(id)).getFunction() == 2){
				layoutParameters.width = Utils.dpToPx(114, getContext());
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(-2, -2);
				params1.gravity = Gravity.CENTER;
				((ViewGroup)button).getChildAt(0).setLayoutParams(params1);
				params1.width = Utils.dpToPx(112, getContext());
				View comView = ((ViewGroup)((ViewGroup)button).getChildAt(0)).getChildAt(0);
				comView.setLayoutParams(params1);
				layoutParameters.width = Utils.dpToPx(114, getContext());
			}
			// Moves the card 10 px left relative to its current x.
			overlayView.setX(overlayView.getX() - 10);
		}

		// Stretches the direction block's inner card and its R.id.layout child to fill the 42 dp
		// square.
		if(isMoveBlock){
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
			((ViewGroup)button).getChildAt(0).setLayoutParams(params);
			View comView = button.findViewById(R.id.layout);
			comView.setLayoutParams(params);
		}
		layoutParameters.setMargins(4, 4, 4, 4);
		button.setLayoutParams(layoutParameters);
		// onTouch on this copy is what lifts the original block out of the row.
		button.setOnTouchListener(this);
		overlayView.addView(button);
	}

	/**
	 * Used while the program runs, with step being the number of executed steps inside the called
	 * function. Besides drawing the block, it works out which pass of a function call is running
	 * and moves that function panel's cursor to the matching position within the pass. For
	 * IC_REPEAT the number shown is the pass n, not the stored count.
	 */
	public void setOverlayImageDuringExecution(String tag, int id, int step) {
		View button = null;
		boolean isMoveBlock = tag.equals("LEFT")||tag.equals("RIGHT")||tag.equals("UP")||tag.equals("DOWN");
		selectedView = playLayout.getChildAt(id);
		overlayView.removeAllViews();
		selectedBlock = solution.get(id);
		if(tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")){
			int fId = ((FunctionBlock) solution.get(id)).getFunction();
			Block parameter = ((FunctionBlock) solution.get(id)).getParameter();
			// current pass of the called function, from the executed step count
			int n;
			// A pass is the called list with each nested call expanded to the other list's length.
			// Example for FX: FX has 4 entries, one of them an F1 call, and F1 has 3 entries, so a
			// pass is 4 - 1 + 1*3 = 6 steps; step 8 gives n = ceil(8/6) = 2.
			if(fId==2)n = (int) Math.ceil(((double)step)/(((functionXLayout.getList().size())-(functionXLayout.getF1Count())+(functionXLayout.getF1Count())*(functionLayoutD.getList().size()))));
			else n = (int) Math.ceil(((double)step)/(((functionLayoutD.getList().size())-(functionLayoutD.getF2Count())+(functionLayoutD.getF2Count())*(functionXLayout.getList().size()))));
			if(tag.equals("IC_REPEAT")) {
				selectedCount = ((RepeatBlock)solution.get(id)).getCount();
				button = Engine.getButton(getContext(), inflater, tag, n);
				CardView cardView = (CardView) button;
				((CardView) button).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
				if(fId == 1) {
					View f1Button = Engine.getButton(getContext(), inflater, "F1", ((RepeatBlock)solution.get(id)).getCount());
					LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
					funcLayout.addView(f1Button);
					// Position inside the current pass. Example: F1 has 5 entries, 2 of them
					// counted by getF2Count, and FX has 2, so a pass is 5 - 2 + 2*2 = 7; step 10
					// gives n = 2 and the cursor goes to 10 - 7*1 = 3.
					functionLayoutD.moveDroneCursor(step-(((functionLayoutD.getList().size())-(functionLayoutD.getF2Count())+(functionLayoutD.getF2Count())*(functionXLayout.getList().size())) * (n - 1)),getContext());


				}
				else if(fId == 2) {
					View fxButton = Engine.getButton(getContext(), inflater, "FX",((RepeatBlock)solution.get(id)).getCount());
					LinearLayout layout = button.findViewById(R.id.funcLayout);
					layout.addView(fxButton);
					if(parameter != null){
						View dummyButton = Engine.getButton(getContext(), inflater,Engine.getComponentTag(parameter.getId()),1);
						LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(-2, -2);
						parameters.height = Utils.dpToPx(30, getContext());
						parameters.width = Utils.dpToPx(32, getContext());
						dummyButton.setLayoutParams(parameters);
						LinearLayout linearLayout1 = button.findViewById(R.id.xLayout);
						linearLayout1.addView(dummyButton);
					}
					// Same pass length as n, each F1 call counted as the F1 list it expands to.
					functionXLayout.moveCursor(step-(((functionXLayout.getList().size())-(functionXLayout.getF1Count())+(functionXLayout.getF1Count())*(functionLayoutD.getList().size())) * (n - 1)),getContext());
				}

			}
			else if(tag.equals("ROTATE")) {
				selectedCount = ((RotateBlock)solution.get(id)).getAngle();
				button = Engine.getButton(getContext(), inflater, tag, selectedCount);
				CardView cardView = (CardView) button;
				((CardView) button).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
				if(fId == 1) {
					View f1Button = Engine.getButton(getContext(), inflater, "F1",((RotateBlock)solution.get(id)).getAngle());
					LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
					funcLayout.addView(f1Button);
					// ROTATE and MIRROR measure the pass with getListOfComponents().size() rather
					// than the expanded length used for IC_REPEAT.
					functionLayoutD.moveDroneCursor(step-(functionLayoutD.getListOfComponents().size() * (n - 1)),getContext());
				}
				else if(fId == 2) {
					View fxButton = Engine.getButton(getContext(), inflater, "FX",((RotateBlock)solution.get(id)).getAngle());
					LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
					funcLayout.addView(fxButton);
					if(parameter != null){
						View dummyButton = Engine.getButton(getContext(), inflater,Engine.getComponentTag(parameter.getId()),1);
						LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(-2, -2);
						parameters.height = Utils.dpToPx(30, getContext());
						parameters.width = Utils.dpToPx(32, getContext());
						dummyButton.setLayoutParams(parameters);
						LinearLayout layout = button.findViewById(R.id.xLayout);
						layout.addView(dummyButton);
					}
					functionXLayout.moveCursor(step-(functionXLayout.getListOfComponents().size() * (n - 1)),getContext());
				}
			}

			else if(tag.equals("MIRROR")) {
				selectedCount = ((FunctionBlock)solution.get(id)).getState();
				button = Engine.getButton(getContext(), inflater, tag, selectedCount);
				CardView cardView = (CardView) button;
				((CardView) button).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
				if(fId == 1) {
					View f1Button = Engine.getButton(getContext(), inflater, "F1",1);
					LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
					funcLayout.addView(f1Button);
					functionLayoutD.moveDroneCursor(step-(functionLayoutD.getListOfComponents().size() * (n - 1)),getContext());
				}
				else if(fId == 2) {
					View fxButton = Engine.getButton(getContext(), inflater, "FX",1);
					LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
					funcLayout.addView(fxButton);
					if(parameter != null){
						View dummyButton = Engine.getButton(getContext(), inflater,Engine.getComponentTag(parameter.getId()),1);
						LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(-2, -2);
						parameters.height = Utils.dpToPx(30, getContext());
						parameters.width = Utils.dpToPx(32, getContext());
						dummyButton.setLayoutParams(parameters);
						LinearLayout layout = button.findViewById(R.id.xLayout);
						layout.addView(dummyButton);
					}
					functionXLayout.moveCursor(step-(functionXLayout.getListOfComponents().size() * (n - 1)),getContext());
				}

			}
		}
		else{
			if (isMoveBlock){
				selectedCount = ((StepBlock)solution.get(id)).getCount();
				button = Engine.getButton(getContext(), inflater, tag, selectedCount);
			}
			else{
				button = Engine.getButton(getContext(), inflater, tag, 0);
			}
		}

		// Same sizing rules as in setOverlayImage.
		LinearLayout.LayoutParams layoutParameters = new LinearLayout.LayoutParams(-2, -2);
		layoutParameters.height = Utils.dpToPx(42, getContext());
		layoutParameters.width = Utils.dpToPx(42, getContext());
		if(tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")){
			layoutParameters.width = Utils.dpToPx(76, getContext());
			if (((FunctionBlock)solution.get(id)).getFunction() == 2){
				layoutParameters.width = Utils.dpToPx(114, getContext());
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(-2, -2);
				params1.gravity = Gravity.CENTER;
				((ViewGroup)button).getChildAt(0).setLayoutParams(params1);
				params1.width = Utils.dpToPx(112, getContext());
				View comView = ((ViewGroup)((ViewGroup)button).getChildAt(0)).getChildAt(0);
				comView.setLayoutParams(params1);
				layoutParameters.width = Utils.dpToPx(114, getContext());
			}
			overlayView.setX(overlayView.getX() - 10);
		}
		if(isMoveBlock){
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
			((ViewGroup)button).getChildAt(0).setLayoutParams(params);
			View comView = button.findViewById(R.id.layout);
			comView.setLayoutParams(params);
		}
		layoutParameters.setMargins(4, 4, 4, 4);
		button.setLayoutParams(layoutParameters);
		button.setOnTouchListener(this);

		overlayView.addView(button);
	}

	public void enablePlayButton(boolean enable){
		playButton.setEnabled(enable);
	}

	public void setPlayButtonColor(int id){
		playButton.setImageTintList(ContextCompat.getColorStateList(getContext(), id));
	}

	/**
	 * Passes the press on to the F1 panel only.
	 */
	public void onPlayButtonPressed(){
		functionLayoutD.onPlayButtonPressed();
	}

	/**
	 * Places the overlay card above a block. When xPosition lies within 90 dp of screenWidth or
	 * past the play button's x, the card is pinned x pixels inside the right end of playArea, and
	 * the row scrolls by x when a new focus index arrives; otherwise the card goes at xPosition.
	 * The long-click handlers pass 9999 as screenWidth and the block width as x.
	 */
	public void setOverlayViewPos(float xPosition, int screenWidth, int x, int focus){
		this.screenWidth = screenWidth;
		if(xPosition >= screenWidth - Utils.dpToPx(90, getContext()) || xPosition > playButton.getX()){
			if(this.focus != focus) playScrollView.scrollBy(x, 0);
			overlayView.setX(playArea.getX() + playArea.getWidth() - x);
		}
		else overlayView.setX(xPosition);
		this.focus = focus;
	}

	public HorizontalScrollView getPlayScrollView(){
		return playScrollView;
	}

	/**
	 * Redraws the function badge on a button rebuilt for a lifted block, because Engine.getButton
	 * receives only tag and count. Id 7 is read as a RepeatBlock and gets its count text, id 9 as
	 * a RotateBlock with its angle, and id 8 as a plain FunctionBlock. Then function 1 adds an F1
	 * badge and function 2 an FX badge.
	 */
	private void addFunction(View button, int i){

		if(solution.get(i)!=null && solution.get(i).getId() == 7){
			int fId = ((RepeatBlock) solution.get(i)).getFunction();
			TextView textView = button.findViewById(R.id.repeat_count_textview);
			textView.setText(String.valueOf(((RepeatBlock) solution.get(i)).getCount()));
			if(fId == 1) {
				View f1Button = Engine.getButton(getContext(), inflater, "F1",((RepeatBlock)solution.get(i)).getCount());
				LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
				funcLayout.addView(f1Button);
			}
			else if(fId == 2) {
				View f2Button = Engine.getButton(getContext(), inflater, "FX",((RepeatBlock)solution.get(i)).getCount());
				LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
				funcLayout.addView(f2Button);
			}
		}
		else if(solution.get(i)!=null && solution.get(i).getId() == 9) {
			int fId = ((RotateBlock) solution.get(i)).getFunction();
			TextView textView = button.findViewById(R.id.rotate_textview);
			textView.setText(String.valueOf(((RotateBlock) solution.get(i)).getAngle()));
			if(fId == 1) {
				View f1Button = Engine.getButton(getContext(), inflater, "F1",((RotateBlock)solution.get(i)).getAngle());
				LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
				funcLayout.addView(f1Button);
			}
			else if(fId == 2) {
				View f2Button = Engine.getButton(getContext(), inflater, "FX",((RotateBlock)solution.get(i)).getAngle());
				LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
				funcLayout.addView(f2Button);
			}
		}
		else if(solution.get(i)!=null && solution.get(i).getId() == 8){
			int fId = ((FunctionBlock) solution.get(i)).getFunction();
			if(fId == 1) {
				View f1Button = Engine.getButton(getContext(), inflater, "F1", 1);
				LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
				funcLayout.addView(f1Button);
			}
			else if(fId == 2) {
				View f2Button = Engine.getButton(getContext(), inflater, "FX", 1);
				LinearLayout funcLayout = button.findViewById(R.id.funcLayout);
				funcLayout.addView(f2Button);
			}
		}
	}

	/**
	 * Returns the visible-row child at the index this view has in the dummy row; a view that is
	 * not in the dummy row gives index -1, so getChildAt returns null.
	 */
	private View getCorrespondingView(View view){
		return playLayout.getChildAt(playLayoutDummy.indexOfChild(view));
	}

	/**
	 * Accessors for the F1 panel and the FX panel.
	 */
	public FunctionLayoutD getF1() {
		return functionLayoutD;
	}
	public FunctionXLayout getF2() {
		return functionXLayout;
	}
	/**
	 * Handles drags over the dummy scroll view, which means appending, and over placed blocks,
	 * which means inserting before that block or attaching a call to it. Events on views owned by
	 * a function panel go to that panel first. DRAG_ENTERED judges the move and widens the hovered
	 * block, DROP applies or refuses the move, and both EXITED and the end of DROP undo the
	 * widening.
	 */
	@Override
	public boolean onDrag(View v, DragEvent event) {
		// A block of the visible row carries this listener too; it stands for its twin in the
		// dummy row, which the code below looks up by index.
		if (playLayout.indexOfChild(v) >= 0) v = playLayoutDummy.getChildAt(playLayout.indexOfChild(v));

		switch (event.getAction()){
			// Returning true registers this view for the rest of the drag's events.
			case DragEvent.ACTION_DRAG_STARTED: {
				v.invalidate();
				return true;
			}
			case DragEvent.ACTION_DRAG_EXITED: {
				if (functionLayoutD.containsView(v)) return functionLayoutD.onDrag(v, event, getContext());
				if (functionXLayout.containsView(v)) return functionXLayout.onDrag(v, event, getContext());
				// Removes the highlight set at DRAG_ENTERED.
				playArea.setBackground(getResources().getDrawable(R.drawable.play_layout_bg));
				// Undoes the widening that DRAG_ENTERED gave a hovered block: its width loses the
				// 30 dp it gained, and the inner card goes back to centred at 114 dp for an FX
				// caller, 72 dp for other function blocks or 32 dp for a direction block; image
				// blocks go back to FIT_CENTER. F1/FX drags skip this, since they never widened
				// the block.
				if (v.getId() != R.id.play_scroll_view && v.getId() != R.id.play_scroll_view_dummy && !isF){
					LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(-2, -2);
					parameters.width = v.getWidth() - Utils.dpToPx(30, getContext());
					if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE") || v.getTag().equals("LEFT") || v.getTag().equals("RIGHT") || v.getTag().equals("UP") || v.getTag().equals("DOWN")) {
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
						params.gravity = Gravity.CENTER;
						if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE")) {
							int f1p = playLayoutDummy.indexOfChild(v);
							if (((FunctionBlock)solution.get(f1p)).getFunction() == 2)
								params.width = Utils.dpToPx(114, getContext());
							else
								params.width = Utils.dpToPx(72, getContext());
						}
						else params.width = Utils.dpToPx(32, getContext());
						CardView view = (CardView) getCorrespondingView(v);
						CardView viewGroup = (CardView) view.getChildAt(0);
						viewGroup.setLayoutParams(params);
					}
					else {
						ImageView imageView = (ImageView) getCorrespondingView(v);
						imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					}
					// Both twins get the same params, so the two rows keep the same width block
					// for block.
					v.setLayoutParams(parameters);
					View correspondingView = getCorrespondingView(v);
					correspondingView.setLayoutParams(parameters);
				}
				v.invalidate();
				return true;
			}
			case DragEvent.ACTION_DRAG_LOCATION: {
				return true;
			}
			case DragEvent.ACTION_DRAG_ENDED: {
				if (functionLayoutD.containsView(v)) return functionLayoutD.onDrag(v, event, getContext());
				if (functionXLayout.containsView(v)) return functionXLayout.onDrag(v, event, getContext());
				// A lifted block counts as selected until here; clearing both fields keeps the
				// next drag from reusing it.
				selectedBlock = null;
				isSelectedMove = false;
				return true;
			}
			case DragEvent.ACTION_DROP: {
				if (functionLayoutD.containsView(v)) return functionLayoutD.onDrag(v, event, getContext());
				if (functionXLayout.containsView(v)) return functionXLayout.onDrag(v, event, getContext());
				// The label is the tag of the dragged view, which onTouch puts into the clip.
				clipData = event.getClipDescription().getLabel().toString();
				// dropped on an existing block: insert before it
				if (v.getId() != R.id.play_scroll_view && v.getId() != R.id.play_scroll_view_dummy){
					// The limit applies only to adding main-row blocks; F1/FX drops attach to an
					// existing block and are not limited.
					if (solution.size() >= limit && !isF){
						Toast.makeText(getContext(),"You can only place "+limit+" elements in main",Toast.LENGTH_SHORT).show();
					}
					else{
						// Index of the hovered block, which is also its index in solution; the new
						// block goes in front of it.
						int i = playLayoutDummy.indexOfChild(v);
						if (i>=0) {
							View button, dummyButton;
							// A lifted block is rebuilt with its saved count, and a new block with
							// the current repeatCount.
							if(isSelectedMove){
								button = Engine.getButton(getContext(), inflater, clipData, selectedCount);
								dummyButton = Engine.getDummyButton(getContext(), inflater, clipData, selectedCount);
							}
							else{
								button = Engine.getButton(getContext(), inflater, clipData, repeatCount);
								dummyButton = Engine.getDummyButton(getContext(), inflater, clipData, repeatCount);
							}
							// f2Exception ends up true for an ordinary new block, and false for
							// F1/FX drags and for a food item that fills an FX parameter; only
							// true gives the new views their listeners.
							boolean f2Exception = false;
							if(!isF) {
								f2Exception = true;
								// A food item dropped on a block that is an FX without its
								// parameter becomes that parameter. It is not its own block, so it
								// gets no drag or long-click listeners.
								if (solution.size() > 0 && (solution.get(i).getId() > 6 && solution.get(i).getId() < 10)) {
									FunctionBlock functionBlock = ((FunctionBlock) solution.get(i));
									if (functionBlock.getFunction() == 2 && functionBlock.getParameter() == null && (clipData.equals("BURGER") || clipData.equals("PIZZA") || clipData.equals("ICE_CREAM")))
										f2Exception = false;
								}
								if(f2Exception){
									button.setOnDragListener(this);
									dummyButton.setOnDragListener(this);
									final View finalButton = button;
									// A long click shows this block on the overlay and makes it
									// the selection, which onTouch can then lift. The focus index
									// passed is the i captured when this block was dropped.
									button.setOnLongClickListener(v1 -> {
										overlayView.setVisibility(VISIBLE);
										overlayView.setCardBackgroundColor(getResources().getColor(R.color.colorToolsBackground));
										setOverlayImage(v1.getTag().toString(), playLayout.indexOfChild(v1));
										setOverlayViewPos(v1.getX() - playScrollView.getScrollX() + v1.getWidth() / 4, 9999, v1.getWidth(), i);
										overlayView.setTag(finalButton.getTag().toString());
										selectedView = finalButton;

										return true;
									});
								}
							}
							// Set at DRAG_ENTERED; in this case nothing is inserted.
							if (wrongMove){
								Toast.makeText(getContext(),"Its not a valid move.",Toast.LENGTH_SHORT).show();
							}
							else{
								if (clipData != null && !isF) {
									if (isSelectedMove){
										if(selectedBlock != null){
											// The same Block object goes back in at i, then
											// addFunction restores its badge.
											playLayout.addView(button, i);
											playLayoutDummy.addView(dummyButton, i);
											solution.add(i, selectedBlock);
											addFunction(button,i);
											// Scrolls the row to its right end after a 50 ms delay
											// rather than at once, giving layout time to take in
											// the new child.
											new Handler().postDelayed(() -> playScrollView.fullScroll(FOCUS_RIGHT), 50);
										}
										isSelectedMove = false;
									}
									else {
										// A food item dropped on an FX block that still lacks its
										// parameter: the button goes inside that block's xLayout
										// at 30 by 32 dp and the block's parameter is set, while
										// neither row nor solution grows.
										if ((solution.size() > 0 && solution.get(i).getId() > 6 && solution.get(i).getId() < 10)&& ((FunctionBlock)solution.get(i)).getFunction() == 2 && ((FunctionBlock)solution.get(i)).getParameter() == null &&
												(clipData.equals("BURGER")||clipData.equals("PIZZA")||clipData.equals("ICE_CREAM"))){
											View block = playLayout.getChildAt(i);
											LinearLayout linearLayout = block.findViewById(R.id.xLayout);
											LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(-2, -2);
											parameters.height = Utils.dpToPx(30, getContext());
											parameters.width = Utils.dpToPx(32, getContext());
											button.setLayoutParams(parameters);
											linearLayout.addView(button);
											FunctionBlock functionBlock = ((FunctionBlock)solution.get(i));
											functionBlock.setParameter(Engine.getComponentId(clipData, repeatCount));
										}
										else{
											// Otherwise a new block from Engine.getComponentId
											// goes in at i in all three lists.
											playLayout.addView(button, i);
											playLayoutDummy.addView(dummyButton, i);
											solution.add(i, Engine.getComponentId(clipData, repeatCount));
										}
										new Handler().postDelayed(() -> playScrollView.fullScroll(FOCUS_RIGHT), 50);
									}
								}
								else if (isF) {
									// F1/FX dropped onto a block: the badge goes into the visible
									// twin's funcLayout. For FX the block is widened to 116 dp and
									// its inner card to 115 dp and then 112 dp, making room for
									// the parameter slot.
									ViewGroup pLayoutDummy = (ViewGroup) getCorrespondingView(v);
									LinearLayout funcLayout = pLayoutDummy.findViewById(R.id.funcLayout);
									if(clipData.equals("FX")){
										FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
										params.height = Utils.dpToPx(32, getContext());
										params.width = Utils.dpToPx(115, getContext());
										pLayoutDummy.getChildAt(0).setLayoutParams(params);
										LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, -2);
										params1.height = Utils.dpToPx(32, getContext());
										params1.width = Utils.dpToPx(116, getContext());
										pLayoutDummy.setLayoutParams(params1);
										v.setLayoutParams(params1);
										params.width = Utils.dpToPx(112, getContext());
										((ViewGroup) pLayoutDummy.getChildAt(0)).getChildAt(0).setLayoutParams(params);
									}
									funcLayout.addView(button);
									// The solution entry records the call: 1 for F1 and 2 for FX.
									if(clipData.equals("F1"))
										((FunctionBlock)solution.get(i)).setFunction(1);
									else if(clipData.equals("FX"))
										((FunctionBlock)solution.get(i)).setFunction(2);
								}
							}
						}
					}
					// Runs even when the drop was refused. After an insert at i, the hovered pair
					// sits at i+1 in both rows and in solution, so getCorrespondingView and the
					// index lookup still find the right block.
					if (!isF) {
						// shrink the hovered block back to its normal size
						LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(-2, -2);
						parameters.width = v.getWidth() - Utils.dpToPx(30, getContext());
						if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE") || v.getTag().equals("LEFT") || v.getTag().equals("RIGHT") || v.getTag().equals("UP") || v.getTag().equals("DOWN")) {
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
							params.gravity = Gravity.CENTER;
							if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE")) {
								int f1p = playLayoutDummy.indexOfChild(v);
								if (((FunctionBlock)solution.get(f1p)).getFunction() == 2)
									params.width = Utils.dpToPx(114, getContext());
								else
									params.width = Utils.dpToPx(72, getContext());
							}
							else params.width = Utils.dpToPx(32, getContext());
							CardView view = (CardView) getCorrespondingView(v);
							CardView viewGroup = (CardView) view.getChildAt(0);
							viewGroup.setLayoutParams(params);
						}
						else {
							ImageView imageView = (ImageView) getCorrespondingView(v);
							imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
						}
						v.setLayoutParams(parameters);
						View correspondingView = getCorrespondingView(v);
						correspondingView.setLayoutParams(parameters);
					}
				}
				else if (solution.size() >= limit && !isF){
					// Appending past the limit is refused in the same way.
					Toast.makeText(getContext(),"You can only place "+limit+" elements in main",Toast.LENGTH_SHORT).show();
				}
				else{
					// Append branch: builds the views the same way as the insert branch, but its
					// checks look at the last block.
					View button, dummyButton;
					if(isSelectedMove){
						button = Engine.getButton(getContext(), inflater, clipData, selectedCount);
						dummyButton = Engine.getDummyButton(getContext(), inflater, clipData, selectedCount);
					}
					else{
						button = Engine.getButton(getContext(), inflater, clipData, repeatCount);
						dummyButton = Engine.getDummyButton(getContext(), inflater, clipData, repeatCount);
					}
					boolean f2Exception = false;
					if(!isF) {
						f2Exception = true;
						// The food-parameter case looks at the last block here, because an append
						// lands right after it.
						if (solution.size() > 0 && (solution.get(solution.size() - 1).getId() > 6 && solution.get(solution.size() - 1).getId() < 10)) {
							FunctionBlock functionBlock = ((FunctionBlock) solution.get(solution.size() - 1));
							if (functionBlock.getFunction() == 2 && functionBlock.getParameter() == null && (clipData.equals("BURGER") || clipData.equals("PIZZA") || clipData.equals("ICE_CREAM")))
								f2Exception = false;
						}
						if(f2Exception) {
							button.setOnDragListener(this);
							dummyButton.setOnDragListener(this);
							final View finalButton = button;
							button.setOnLongClickListener(v12 -> {
								overlayView.setVisibility(VISIBLE);
								overlayView.setCardBackgroundColor(getResources().getColor(R.color.colorToolsBackground));
								setOverlayImage(v12.getTag().toString(), playLayout.indexOfChild(v12));
								// Here the focus index is solution.size() - 1, read at the moment
								// of the long click.
								setOverlayViewPos(v12.getX() - playScrollView.getScrollX() + v12.getWidth() / 4, 9999, v12.getWidth(), solution.size() - 1);
								selectedView = finalButton;
								return true;
							});
						}
					}
					// A refused drop of a lifted block puts the same object back at its saved
					// index and restores its badge.
					if (wrongMove){
						Toast.makeText(getContext(),"Its not a valid move.",Toast.LENGTH_SHORT).show();
						// A lifted block goes back where it stood.
						if (isSelectedMove && selectedBlock != null) {
							playLayout.addView(button, selectedIndex);
							playLayoutDummy.addView(dummyButton, selectedIndex);
							solution.add(selectedIndex, selectedBlock);
							addFunction(button, selectedIndex);
						}
					}
					else {
						if (clipData != null && !isF) {
							if(isSelectedMove){
								if(selectedBlock != null){
									// A lifted block dropped on the empty part of the row goes to
									// the end.
									playLayout.addView(button);
									playLayoutDummy.addView(dummyButton);
									solution.add(selectedBlock);
									addFunction(button,solution.size()-1);
									new Handler().postDelayed(() -> playScrollView.fullScroll(FOCUS_RIGHT), 50);
								}
								isSelectedMove = false;
							}
							else {
								// A food item following an FX block that has no parameter fills
								// that parameter on the last visible block instead of adding a
								// block.
								if ((solution.size() > 0 && solution.get(solution.size() - 1).getId() > 6 && solution.get(solution.size() - 1).getId() < 10)&& ((FunctionBlock)solution.get(solution.size() - 1)).getFunction() == 2 && ((FunctionBlock)solution.get(solution.size() - 1)).getParameter() == null &&
										(clipData.equals("BURGER")||clipData.equals("PIZZA")||clipData.equals("ICE_CREAM"))){
									int n = playLayout.getChildCount();
									View block = playLayout.getChildAt(n-1);
									LinearLayout linearLayout = block.findViewById(R.id.xLayout);
									LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(-2, -2);
									parameters.height = Utils.dpToPx(30, getContext());
									parameters.width = Utils.dpToPx(32, getContext());
									button.setLayoutParams(parameters);
									linearLayout.addView(button);
									FunctionBlock functionBlock = ((FunctionBlock)solution.get(solution.size() - 1));
									functionBlock.setParameter(Engine.getComponentId(clipData, repeatCount));
								}
								else{
									playLayout.addView(button);
									playLayoutDummy.addView(dummyButton);
									solution.add(Engine.getComponentId(clipData, repeatCount));
								}
								new Handler().postDelayed(() -> playScrollView.fullScroll(FOCUS_RIGHT), 50);
								clipData = null;
							}
						}
						else if (isF){
							// F1/FX appended: the call attaches to the last block, which
							// DRAG_ENTERED has already required to be a function block with no
							// call yet. FX widens that block to 117 dp.
							final ViewGroup pLayout = (ViewGroup) playLayout.getChildAt(playLayout.getChildCount() - 1);
							View pLayoutDummy = playLayoutDummy.getChildAt(playLayout.getChildCount() - 1);
							LinearLayout funcLayout = pLayout.findViewById(R.id.funcLayout);
							if(clipData.equals("FX")){
								FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
								params.height = Utils.dpToPx(32, getContext());
								params.width = Utils.dpToPx(115, getContext());
								pLayout.getChildAt(0).setLayoutParams(params);
								LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, -2);
								params1.height = Utils.dpToPx(32, getContext());
								params1.width = Utils.dpToPx(117, getContext());
								pLayout.setLayoutParams(params1);
								pLayoutDummy.setLayoutParams(params1);
								params.width = Utils.dpToPx(112, getContext());
								((ViewGroup) pLayout.getChildAt(0)).getChildAt(0).setLayoutParams(params);
							}
							funcLayout.addView(button);
							if(clipData.equals("F1"))
								((FunctionBlock)solution.get(solution.size()-1)).setFunction(1);
							else if(clipData.equals("FX"))
								((FunctionBlock)solution.get(solution.size()-1)).setFunction(2);
						}
					}
				}
				// Each DROP ends by clearing the drag and selection state and the highlight,
				// whichever branch ran.
				clipData = null;
				selectedBlock = null;
				isSelectedMove = false;
				playArea.setBackground(getResources().getDrawable(R.drawable.play_layout_bg));
				v.invalidate();
				return true;
			}
			case DragEvent.ACTION_DRAG_ENTERED: {
				if (functionLayoutD.containsView(v)) return functionLayoutD.onDrag(v, event, getContext());
				if (functionXLayout.containsView(v)) return functionXLayout.onDrag(v, event, getContext());
				// Each entry starts as a valid move and reads a fresh label, so the verdict
				// reflects the drag now hovering.
				wrongMove = false;
				clipData = event.getClipDescription().getLabel().toString();
				isF = clipData.equals("F1") || clipData.equals("FX");
				playArea.setBackground(getResources().getDrawable(R.drawable.play_layout_bg_selected));
				// Rules for appending: an F1/FX needs a last block that is a function block with
				// no call yet, and a plain block may not follow a function block still lacking its
				// call. Example: with [UP, repeat id 7 with function 0], LEFT is refused but F1 is
				// accepted.
				if (v.getId() == R.id.play_scroll_view || v.getId() == R.id.play_scroll_view_dummy){
					if(solution.size() < 1 && isF){
						wrongMove = true;
						playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
					}
					else if (solution.size() > 0 && (solution.get(solution.size()-1).getId() > 6 && solution.get(solution.size()-1).getId()<10) && ((((FunctionBlock)solution.get(solution.size()-1)).getFunction() == 0 && !isF) || (((FunctionBlock)solution.get(solution.size()-1)).getFunction() > 0 && isF))){
						wrongMove = true;
						playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
					}
					else if (solution.size() > 0 && (solution.get(solution.size()-1).getId() < 7 || solution.get(solution.size()-1).getId() > 9) && isF){
						wrongMove = true;
						playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
					}
					else wrongMove = false;
				}
				else{
					// A plain drag widens the hovered block by 30 dp and pushes its content to the
					// right end, leaving a gap on its left where the insert will land.
					if (!isF) {
						LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(-2, -2);
						parameters.width = v.getWidth() + Utils.dpToPx(30, getContext());
						if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE") || v.getTag().equals("LEFT") || v.getTag().equals("RIGHT") || v.getTag().equals("UP") || v.getTag().equals("DOWN")) {
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
							params.gravity = Gravity.END;
							CardView view = (CardView) getCorrespondingView(v);
							CardView viewGroup = (CardView) view.getChildAt(0);
							viewGroup.setLayoutParams(params);

						}
						else {
							ImageView imageView = (ImageView) getCorrespondingView(v);
							imageView.setScaleType(ImageView.ScaleType.FIT_END);
						}
						v.setLayoutParams(parameters);
						View correspondingView = getCorrespondingView(v);
						correspondingView.setLayoutParams(parameters);
					}else if(v.getTag().equals("REPEAT") || v.getTag().equals("IC_REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("ROTATE")){
						// An F1/FX drag over a function block is valid only while that block has
						// no call.
						int f1p = playLayoutDummy.indexOfChild(v);
						if(((FunctionBlock)solution.get(f1p)).getFunction() > 0){
							playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
							wrongMove = true;
						}
						else wrongMove = false;
					}
					else {
						// An F1/FX drag over any other block is refused.
						wrongMove = true;
						playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
					}
				}
				v.invalidate();
				return true;
			}
			default:
				break;
		}
		return false;
	}

	/**
	 * Receives touches on views given this listener, which here are the overlay copies. The view's
	 * tag becomes the clip label that onDrag reads.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ClipData.Item item = new ClipData.Item(v.getTag().toString());
		String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
		ClipData dragData = new ClipData(v.getTag().toString(), mimeTypes, item);
		int action = event.getAction();
		switch (action){
			case MotionEvent.ACTION_DOWN:{
				x = event.getX();
				y = event.getY();
				return true;
			}
			case MotionEvent.ACTION_MOVE:{
				// Starts a drag once the finger moves more than 80 px sideways, 50 px down or 60
				// px up from the touch-down point.
				if ((event.getX() - x > 80) || (x - event.getX() > 80) || (event.getY() - y > 50) || (y - event.getY() > 60)) {
					View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v) {
						@Override
						public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
							outShadowSize.set(v.getWidth(), v.getHeight());
							// The shadow has the view's size and is held 40 px below the finger's
							// point within the view.
							outShadowTouchPoint.set((int) event.getX(), (int) event.getY() + 40);
						}
					};
					v.startDragAndDrop(dragData, myShadow, v, 0);
					// Lifts the selected block out of the row. Its index is saved, then it is
					// removed from solution, the dummy row and the visible row in that order,
					// because each index is read from the visible row before that row loses the
					// view. The overlay copy is hidden, and isSelectedMove makes the drop
					// re-insert selectedBlock. Later move events find the view gone and skip this
					// step.
					if(playLayout.indexOfChild(selectedView)>=0){
						selectedIndex = playLayout.indexOfChild(selectedView);
						solution.remove(playLayout.indexOfChild(selectedView));
						playLayoutDummy.removeViewAt(playLayout.indexOfChild(selectedView));
						playLayout.removeView(selectedView);
						v.setVisibility(GONE);
						isSelectedMove = true;
					}
					return true;
				}
				return true;
			}
			case MotionEvent.ACTION_UP:{
				// Releasing the overlay copy hides it and clears isSelectedMove.
				if (v == overlayView.getChildAt(0)){
					v.setVisibility(GONE);
					isSelectedMove = false;
				}
			}
			default:
				return false;
		}
	}

	public ImageView getPlayButtonView(){
		return playButton;
	}

}
