/*
 * Runs the main program row of a block-coding puzzle. It keeps two rows aligned by index: visible
 * buttons, and a dummy row that receives drags. A parallel solution list of Block objects and six
 * function-row helpers sit beside them. onDrag passes events owned by a function row to that row,
 * judges a move at ACTION_DRAG_ENTERED into wrongMove, and at ACTION_DROP inserts a block,
 * attaches F1–F5/FX to a function-capable block, or sets an FX block's colour parameter. A
 * long-click copies a block into the overlay, and dragging that copy in onTouch lifts the block
 * out so the next drop reinserts it. During execution the overlay shows the current block while
 * the function rows' cursors advance.
 */
package com.dratania.code.AlgoArt;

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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dratania.code.Games2D.Block;
import com.dratania.code.R;
import com.dratania.code.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the drag listener for the dummy scroll view and for each block button this view
 * creates, and as the touch listener for the overlay copy. All handlers read and write the shared
 * fields below, so values set in one event, such as wrongMove at ACTION_DRAG_ENTERED or
 * isSelectedMove in onTouch, decide what a later event does.
 */
public class PlayLayout extends FrameLayout implements View.OnDragListener, View.OnTouchListener{

    private static final String TAG = "DBG_PlayLayout";
    /**
     * Kept from initUi so that every button built later through Engine uses the same inflater; it
     * stays null if the system service was missing.
     */
    LayoutInflater inflater;
    /**
     * True while the drag last entered carries a function label, F1–F5 or FX. It is set at
     * ACTION_DRAG_ENTERED and read at ACTION_DROP, where it lets the drop bypass the limit and
     * attach to an existing block instead of inserting a new one.
     */
    boolean isF;
    /**
     * Largest size the solution list may reach through non-function drops. It is 0 until setLimit
     * is called, so before that every plain drop is refused with the toast, while function drops
     * still pass.
     */
    private int limit;
    /**
     * playLayout holds the visible buttons and playLayoutDummy their twins at the same indexes.
     * Both must stay index-aligned with solution, because the code crosses between them only by
     * position. playArea is the frame whose background shows whether a drop is allowed.
     */
    private LinearLayout playLayout, playLayoutDummy, playArea;
    /**
     * The dummy scroll view follows the visible one's horizontal scroll, so a drop lands on the
     * dummy that lies over the visible block the user sees.
     */
    private HorizontalScrollView playScrollView, playScrollViewDummy;
    /**
     * Count given to blocks dropped fresh from the palette; it starts at 1 and is replaced by
     * setRepeatCount.
     */
    private int repeatCount = 1;
    /**
     * Count, angle or state of the block last shown in the overlay. A lifted block is rebuilt with
     * this value on drop, so its setting survives the move.
     */
    private int selectedCount;
    // Where the lifted block stood, so a drop that is refused can put it back there.
    private int selectedIndex;
    /**
     * Touch-down point in the touched view's own coordinates, kept from ACTION_DOWN so that
     * ACTION_MOVE can measure the drag threshold and place the finger in the shadow.
     */
    private float x=0, y=0;
    /**
     * Verdict of the last ACTION_DRAG_ENTERED outside the function rows. A drop that finds it set
     * shows a toast instead of adding anything.
     */
    private boolean wrongMove = false;
    /**
     * True from the moment onTouch lifts a block out of the rows until a drop or the end of the
     * drag. While it is true, a drop reinserts selectedBlock instead of building a new Block from
     * the clip label.
     */
    private boolean isSelectedMove = false;
    /**
     * Kept as passed to setClickListener; in this view only the play button is given it.
     */
    View.OnClickListener onClickListener;
    /**
     * Block shown in the overlay and, after a lift, the one to reinsert. The same object goes back
     * into the list, so a function or parameter set on it travels with it.
     */
    private Block selectedBlock;
    /**
     * Program of the main row, with one Block for each visible button at the same index. An FX
     * colour parameter is stored inside its block, not as an entry of its own. getSolution hands
     * out this list itself.
     */
    private List<Block> solution;
    /**
     * Label of the drag in progress, read from the clip description at ACTION_DRAG_ENTERED and
     * again at ACTION_DROP; it is reset to null after each drop.
     */
    private String clipData;
    private CardView overlayView;
    /**
     * focus is the pos given to the last setOverlayViewPos call, and the row scrolls only when a
     * new call brings a different pos. screenWidth only records the last value passed in.
     */
    private int screenWidth, focus;
    /**
     * Visible button that the overlay stands for; onTouch finds it by identity in playLayout to
     * lift it out.
     */
    private View selectedView;
    private ImageButton playButton;
    /**
     * Helpers for the five numbered function rows and the FX row. Drag events on their views are
     * passed to them, and the count and cursor methods below read their lists and counters.
     */
    private FunctionLayout f1;
    private Function2Layout f2;
    private Function3Layout f3;
    private Function4Layout f4;
    private Function5Layout f5;
    private FunctionXLayout fx;

    /**
     * The other two constructors end here, so initUi runs once per instance whether the view is
     * built from code or from XML.
     */
    public PlayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUi();
    }

    public PlayLayout(Context context) {
        this(context, null);
    }

    public PlayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates play_layout_aa into this view and looks up its parts. If no inflater service is
     * found it returns at once, every view field stays null, and later methods that use them meet
     * nulls.
     */
    private void initUi() {
        LayoutInflater systemService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (systemService == null) {
            return;
        }
        inflater = systemService;
        // Inflating with this view as root attaches the layout to it and returns this view, so the
        // lookups below search this view's own tree.
        View inflate = systemService.inflate(R.layout.play_layout_aa, this);

        playLayout = inflate.findViewById(R.id.play_layout);
        playLayoutDummy = inflate.findViewById(R.id.play_layout_dummy);
        playArea = inflate.findViewById(R.id.play_area);
        playButton = inflate.findViewById(R.id.play);
        playScrollView = inflate.findViewById(R.id.play_scroll_view);
        playScrollViewDummy = inflate.findViewById(R.id.play_scroll_view_dummy);
        overlayView = inflate.findViewById(R.id.overlay_view);
        solution = new ArrayList<>();

        // Drops are received by the dummy scroll view that lies over the play area
        playScrollViewDummy.setOnDragListener(this);
        // To make dummy scroll view scroll with play area
        playScrollView.getViewTreeObserver().addOnScrollChangedListener(()->
                playScrollViewDummy.setScrollX(playScrollView.getScrollX()));

        // Built after the views and the solution list are set. Each helper gets the inflater, the
        // inflated tree and this view.
        f1 = new FunctionLayout(systemService, inflate, this);
        f2 = new Function2Layout(systemService, inflate, this);
        f3 = new Function3Layout(systemService, inflate, this);
        f4 = new Function4Layout(systemService, inflate, this);
        f5 = new Function5Layout(systemService, inflate, this);
        fx = new FunctionXLayout(systemService, inflate, this);

    }

    /**
     * Sets the count for fresh palette drops here and in every function row, so all six helpers
     * use the same value.
     */
    public void setRepeatCount(int repCount) {
        repeatCount = repCount;
        f1.setRepeatCount(repCount);
        f2.setRepeatCount(repCount);
        f3.setRepeatCount(repCount);
        f4.setRepeatCount(repCount);
        f5.setRepeatCount(repCount);
        fx.setRepeatCount(repCount);
    }

    public void setClickListener(OnClickListener click) {
        onClickListener = click;
        playButton.setOnClickListener(click);

    }

    /**
     * Returns the live list, not a copy, so callers see later edits, and their own edits change
     * the model without touching either row.
     */
    public List<Block> getSolution() {
        return solution;
    }

    /**
     * Empties both rows and the list together so the index alignment holds, then resets each
     * function row. The selection fields and the overlay are left as they are.
     */
    public void reset() {
        playLayout.removeAllViews();
        playLayoutDummy.removeAllViews();
        solution.clear();

        f1.reset();
        f2.reset();
        f3.reset();
        f4.reset();
        f5.reset();
        fx.reset();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public LinearLayout getPlayLayout() {
        return playLayout;
    }

    public CardView getOverlayView() {
        return overlayView;
    }

    /**
     * Scans for a block with id 7, 8 or 9 whose function is 0 and returns true at the first one. A
     * list without such a block returns false. A NullPointerException, such as one raised by a
     * null entry, ends the scan and also gives false. Example: ids [1, 7 with function 2, 9 with
     * function 0] return true at the third entry.
     */
    public boolean validateSolution() {
        for(Block b : solution) {
            try{
                // Ids 7–9 are the blocks cast to FunctionBlock throughout this class. Id 7 is also
                // read as RepeatBlock, id 9 as RotateBlock, and id 8 through getState.
                if (b.getId() > 6 && b.getId() < 10) {
                    if(((Block.FunctionBlock)b).getFunction() == 0) {
                        return true;
                    }
                }
            }
            catch(NullPointerException e){
                break;
            }
        }
        return false;
    }

    /**
     * Fills the overlay with a larger copy of the block at index count, for the long-click
     * handlers. tag picks what the copy shows: IC_REPEAT the repeat count, ROTATE the angle,
     * MIRROR the state, the four direction tags the step count, and any other tag 0. count must be
     * a valid index of both playLayout and solution.
     */
    public void setOverlayImage(String tag, int count) {
        View jbtn = null;
        boolean isMoveable = false;
        // Both are taken before the overlay is cleared, so that onTouch can later find the source
        // button and a drop can reinsert the same Block.
        selectedView = playLayout.getChildAt(count);
        overlayView.removeAllViews();
        selectedBlock = solution.get(count);

        // Direction blocks carry a step count, and later their copy gets inner views that fill the
        // card.
        if(tag.equals("LEFT") || tag.equals("RIGHT") || tag.equals("UP") || tag.equals("DOWN")) {
            isMoveable = true;
        }

        // A function-capable copy gets a dark card and, under funcLayout, a small button for the
        // attached function. With FX it also shows the colour parameter in xLayout.
        if(tag.equals("IC_REPEAT")) {
            // Stored so that a lifted repeat block is rebuilt with its own count in onDrag.
            selectedCount = ((Block.RepeatBlock)solution.get(count)).getCount();
            jbtn = Engine.getButton(getContext(), inflater, tag, selectedCount);
            ((CardView)jbtn).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
            int function = ((Block.RepeatBlock)solution.get(count)).getFunction();
            // A repeat block is read through FunctionBlock here as well. A null parameter makes
            // the FX branch skip the parameter button.
            Block parameter = ((Block.FunctionBlock)solution.get(count)).getParameter();
            // Function numbers 1–5 stand for F1–F5 and 10 for FX. A 0, or any other value, adds no
            // sub-button.
            if(function == 1) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RepeatBlock)solution.get(count)).getCount());
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 2) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F2", ((Block.RepeatBlock)solution.get(count)).getCount());
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 3) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F3", ((Block.RepeatBlock)solution.get(count)).getCount());
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 4) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F4", ((Block.RepeatBlock)solution.get(count)).getCount());
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 5) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F5", ((Block.RepeatBlock)solution.get(count)).getCount());
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 10) {
                // FX always gets 1 as its value, while F1–F5 receive the repeat count.
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "FX", 1);
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);

                if(parameter != null) {
                    // Engine.getComponentTag maps the parameter's id back to a tag, so the same
                    // button factory draws it, sized at 30 by 32 dp.
                    View paramBtn = Engine.getButton(getContext(), inflater, Engine.getComponentTag(parameter.getId()), 1);
                    LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    blockParams.height = Utils.dpToPx(30, getContext());
                    blockParams.width = Utils.dpToPx(32, getContext());
                    paramBtn.setLayoutParams(blockParams);

                    LinearLayout xLayout = jbtn.findViewById(R.id.xLayout);
                    xLayout.addView(paramBtn);
                }
            }
        }
        else if (tag.equals("ROTATE")) {
            // selectedCount holds the angle here, so a lifted rotate block is rebuilt with that
            // angle.
            selectedCount = ((Block.RotateBlock)solution.get(count)).getAngle();
            jbtn = Engine.getButton(getContext(), inflater, tag, selectedCount);
            ((CardView)jbtn).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
            int function = ((Block.RotateBlock)solution.get(count)).getFunction();
            Block parameter = ((Block.FunctionBlock)solution.get(count)).getParameter();
            if(function == 1) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RotateBlock)solution.get(count)).getAngle());
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 2) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F2", ((Block.RotateBlock)solution.get(count)).getAngle());
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 3) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F3", ((Block.RotateBlock)solution.get(count)).getAngle());
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 4) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F4", ((Block.RotateBlock)solution.get(count)).getAngle());
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 5) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F5", ((Block.RotateBlock)solution.get(count)).getAngle());
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 10) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "FX", 1);
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);

                if(parameter != null) {
                    View paramBtn = Engine.getButton(getContext(), inflater, Engine.getComponentTag(parameter.getId()), 1);
                    LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    blockParams.height = Utils.dpToPx(30, getContext());
                    blockParams.width = Utils.dpToPx(32, getContext());
                    paramBtn.setLayoutParams(blockParams);

                    LinearLayout xLayout = jbtn.findViewById(R.id.xLayout);
                    xLayout.addView(paramBtn);
                }
            }
        }
        else if (tag.equals("MIRROR")) {
            // Mirror copies read getState into selectedCount and pass 1 to every function
            // sub-button.
            selectedCount = ((Block.FunctionBlock)solution.get(count)).getState();
            jbtn = Engine.getButton(getContext(), inflater, tag, selectedCount);
            ((CardView)jbtn).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
            int function = ((Block.FunctionBlock)solution.get(count)).getFunction();
            Block parameter = ((Block.FunctionBlock)solution.get(count)).getParameter();
            if(function == 1) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F1", 1);
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 2) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F2", 1);
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 3) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F3", 1);
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 4) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F4", 1);
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 5) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F5", 1);
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 10) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "FX", 1);
                LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);

                if(parameter != null) {
                    View paramBtn = Engine.getButton(getContext(), inflater, Engine.getComponentTag(parameter.getId()), 1);
                    LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    blockParams.height = Utils.dpToPx(30, getContext());
                    blockParams.width = Utils.dpToPx(32, getContext());
                    paramBtn.setLayoutParams(blockParams);

                    LinearLayout xLayout = jbtn.findViewById(R.id.xLayout);
                    xLayout.addView(paramBtn);
                }
            }
        }
        else if (isMoveable) {
            // The step count is kept in selectedCount so that a lifted direction block keeps it.
            selectedCount = ((Block.StepBlock)solution.get(count)).getCount();
            jbtn = Engine.getButton(getContext(), inflater, tag, selectedCount);
        }
        else {
            // Other tags carry no value, so their button is built with 0.
            jbtn = Engine.getButton(getContext(), inflater, tag, 0);
        }
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Base size is 42 by 42 dp. Function-capable copies widen to 76 dp, and to 114 dp with FX
        // attached so the parameter fits.
        buttonLayoutParams.height = Utils.dpToPx(42, getContext());
        buttonLayoutParams.width = Utils.dpToPx(42, getContext());

        if (tag.equals("MIRROR") || tag.equals("IC_REPEAT")|| tag.equals("ROTATE")) {
            buttonLayoutParams.width = Utils.dpToPx(76, getContext());
            if(((Block.FunctionBlock)solution.get(count)).getFunction() == 10) {
                buttonLayoutParams.width = Utils.dpToPx(114, getContext());

                // With FX the card's first child is centred. The same params object is then set to
                // 112 dp wide and also given to that child's own first child, so both views share
                // one object.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                ((ViewGroup)jbtn).getChildAt(0).setLayoutParams(layoutParams);

                layoutParams.width = Utils.dpToPx(112, getContext());
                ViewGroup parent = (ViewGroup)jbtn;
                ((ViewGroup)parent.getChildAt(0)).getChildAt(0).setLayoutParams(layoutParams);
                buttonLayoutParams.width = Utils.dpToPx(114, getContext());
            }
            // Each function-capable copy moves the overlay 10 px left of wherever it stands.
            // Repeated calls add up until setOverlayViewPos sets X again, which the long-click
            // handlers do right after.
            overlayView.setX(overlayView.getX()-10);
        }

        if (isMoveable) {
            // Direction copies stretch their inner card and the layout view to fill the 42 dp
            // button.
            FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ((ViewGroup)jbtn).getChildAt(0).setLayoutParams(lParams);
            jbtn.findViewById(R.id.layout).setLayoutParams(lParams);
        }
        // setMargins takes pixels, so these margins are 4 px, not 4 dp.
        buttonLayoutParams.setMargins(4,4,4,4);
        jbtn.setLayoutParams(buttonLayoutParams);
        // Touches on the copy go to onTouch, which turns a drag of it into a move of the source
        // block.
        jbtn.setOnTouchListener(this);
        overlayView.addView(jbtn);
    }

    /**
     * Forwards the play press to all six function rows, F1–F5 first, then FX.
     */
    public void onPlayButtonPressed() {
        f1.onPlayButtonPressed();
        f2.onPlayButtonPressed();
        f3.onPlayButtonPressed();
        f4.onPlayButtonPressed();
        f5.onPlayButtonPressed();
        fx.onPlayButtonPressed();
    }

    /**
     * Execution-time version of setOverlayImage: it shows the block at count and, for a
     * function-capable block, also steps the called row's cursor. fCursor is treated as a running
     * step over repeated passes of the called function. The matching RepeatCount method turns it
     * into the pass number, and fCursor − size × (pass − 1) gives the place within that pass.
     */
    public void setOverlayImageDuringExecution(String tag, int count, int fCursor) {
        View jbtn = null;
        boolean isMoveable = false;
        selectedView = playLayout.getChildAt(count);
        overlayView.removeAllViews();
        selectedBlock = solution.get(count);

        if(tag.equals("LEFT") || tag.equals("RIGHT") || tag.equals("UP") || tag.equals("DOWN")) {
            isMoveable = true;
        }

        // Only function-capable tags compute a pass and step a function row. Direction and other
        // tags are drawn as in setOverlayImage.
        if(tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")) {
            int function = ((Block.FunctionBlock)solution.get(count)).getFunction();
            Block parameter = ((Block.FunctionBlock)solution.get(count)).getParameter();
            int repeat = 0;

            // Pass number of the called function. Any function other than 2–5 and 10, including 0,
            // uses F1's count. Example: FX has 4 components and calls nothing, so fCursor 6 gives
            // ceil(6 / 4) = 2, the second pass.
            if(function == 10) {
                repeat = f10RepeatCount(fCursor);
            }
            else if (function == 2) {
                repeat = f2RepeatCount(fCursor);
            }
            else if (function == 3) {
                repeat = f3RepeatCount(fCursor);
            }
            else if (function == 4) {
                repeat = f4RepeatCount(fCursor);
            }
            else if (function == 5) {
                repeat = f5RepeatCount(fCursor);
            }
            else {
                repeat = f1RepeatCount(fCursor);
            }
            // During execution a repeat copy shows the current pass instead of the set count,
            // while selectedCount still keeps the set count.
            if(tag.equals("IC_REPEAT")) {
                selectedCount = ((Block.RepeatBlock)solution.get(count)).getCount();
                jbtn = Engine.getButton(getContext(), inflater, tag, repeat);
                ((CardView)jbtn).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));

                if(function == 1) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RepeatBlock)solution.get(count)).getCount());
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    // Moves F1 to the place within the current pass. With 3 blocks, fCursor 5 and
                    // pass 2, that is 5 − 3 × 1 = 2. This branch sizes F1 by getList, while the
                    // others use getListOfComponents.
                    f1.moveCursor(fCursor - f1.getList().size() * (repeat-1), getContext());
                }
                else if(function == 2) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F2", ((Block.RepeatBlock)solution.get(count)).getCount());
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    // F2–F5 keep their own cursor pair in their helper, and calculateF2Cursor and
                    // its siblings advance that pair by one step instead of using fCursor.
                    calculateF2Cursor();
                }
                else if(function == 3) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F3", ((Block.RepeatBlock)solution.get(count)).getCount());
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    calculateF3Cursor();
                }
                else if(function == 4) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F4", ((Block.RepeatBlock)solution.get(count)).getCount());
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    calculateF4Cursor();
                }
                else if(function == 5) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F5", ((Block.RepeatBlock)solution.get(count)).getCount());
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    calculateF5Cursor();
                }
                else if(function == 10) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "FX", ((Block.RepeatBlock)solution.get(count)).getCount());
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);

                    if(parameter != null) {
                        View paramBtn = Engine.getButton(getContext(), inflater, Engine.getComponentTag(parameter.getId()), 1);
                        LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        blockParams.height = Utils.dpToPx(30, getContext());
                        blockParams.width = Utils.dpToPx(32, getContext());
                        paramBtn.setLayoutParams(blockParams);

                        LinearLayout xLayout = jbtn.findViewById(R.id.xLayout);
                        xLayout.addView(paramBtn);
                    }
                    // FX is moved like F1: fCursor minus whole passes of its component list.
                    fx.moveCursor(fCursor - fx.getListOfComponents().size() * (repeat-1), getContext());
                }
            }
            else if (tag.equals("ROTATE")) {
                // A rotate copy still shows its angle during execution; only repeat copies switch
                // to the pass number.
                selectedCount = ((Block.RotateBlock)solution.get(count)).getAngle();
                jbtn = Engine.getButton(getContext(), inflater, tag, selectedCount);
                ((CardView)jbtn).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));

                if(function == 1) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RotateBlock)solution.get(count)).getAngle());
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    f1.moveCursor(fCursor - f1.getListOfComponents().size() * (repeat-1), getContext());
                }
                else if(function == 2) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F2", ((Block.RotateBlock)solution.get(count)).getAngle());
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    calculateF2Cursor();
                }
                else if(function == 3) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F3", ((Block.RotateBlock)solution.get(count)).getAngle());
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    calculateF3Cursor();
                }
                else if(function == 4) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F4", ((Block.RotateBlock)solution.get(count)).getAngle());
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    calculateF4Cursor();
                }
                else if(function == 5) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F5", ((Block.RotateBlock)solution.get(count)).getAngle());
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    calculateF5Cursor();
                }
                else if(function == 10) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "FX", ((Block.RotateBlock)solution.get(count)).getAngle());
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);

                    if(parameter != null) {
                        View paramBtn = Engine.getButton(getContext(), inflater, Engine.getComponentTag(parameter.getId()), 1);
                        LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        blockParams.height = Utils.dpToPx(30, getContext());
                        blockParams.width = Utils.dpToPx(32, getContext());
                        paramBtn.setLayoutParams(blockParams);

                        LinearLayout xLayout = jbtn.findViewById(R.id.xLayout);
                        xLayout.addView(paramBtn);
                    }
                    fx.moveCursor(fCursor - fx.getListOfComponents().size() * (repeat-1), getContext());
                }
            }
            else if (tag.equals("MIRROR")) {
                // Mirror copies show their state, and the called row is stepped exactly as for
                // repeat and rotate.
                selectedCount = ((Block.FunctionBlock) solution.get(count)).getState();
                jbtn = Engine.getButton(getContext(), inflater, tag, selectedCount);
                ((CardView) jbtn).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));

                if (function == 1) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F1", 1);
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    f1.moveCursor(fCursor - f1.getListOfComponents().size() * (repeat - 1), getContext());
                } else if (function == 2) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F2", 1);
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    calculateF2Cursor();
                } else if (function == 3) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F3", 1);
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    calculateF3Cursor();
                } else if (function == 4) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F4", 1);
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    calculateF4Cursor();
                } else if (function == 5) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F5", 1);
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);
                    calculateF5Cursor();
                } else if (function == 10) {
                    CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "FX", 1);
                    LinearLayout fLayout = jbtn.findViewById(R.id.funcLayout);
                    fLayout.addView(fBtn);

                    if (parameter != null) {
                        View paramBtn = Engine.getButton(getContext(), inflater, Engine.getComponentTag(parameter.getId()), 1);
                        LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        blockParams.height = Utils.dpToPx(30, getContext());
                        blockParams.width = Utils.dpToPx(32, getContext());
                        paramBtn.setLayoutParams(blockParams);

                        LinearLayout xLayout = jbtn.findViewById(R.id.xLayout);
                        xLayout.addView(paramBtn);
                    }
                    fx.moveCursor(fCursor - fx.getListOfComponents().size() * (repeat - 1), getContext());
                }
            }
        }
        else if (isMoveable) {
            selectedCount = ((Block.StepBlock)solution.get(count)).getCount();
            jbtn = Engine.getButton(getContext(), inflater, tag, selectedCount);
        }
        else {
            jbtn = Engine.getButton(getContext(), inflater, tag, 0);
        }
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.height = Utils.dpToPx(42, getContext());
        buttonLayoutParams.width = Utils.dpToPx(42, getContext());

        // Sizing and the touch listener match setOverlayImage, including the 10 px shift of the
        // overlay for function-capable copies.
        if (tag.equals("MIRROR") || tag.equals("IC_REPEAT")|| tag.equals("ROTATE")) {
            buttonLayoutParams.width = Utils.dpToPx(76, getContext());
            if(((Block.FunctionBlock)solution.get(count)).getFunction() == 10) {
                buttonLayoutParams.width = Utils.dpToPx(114, getContext());

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                ((ViewGroup)jbtn).getChildAt(0).setLayoutParams(layoutParams);

                layoutParams.width = Utils.dpToPx(112, getContext());
                ViewGroup parent = (ViewGroup)jbtn;
                ((ViewGroup)parent.getChildAt(0)).getChildAt(0).setLayoutParams(layoutParams);
                buttonLayoutParams.width = Utils.dpToPx(114, getContext());
            }
            overlayView.setX(overlayView.getX()-10);
        }

        if (isMoveable) {
            FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ((ViewGroup)jbtn).getChildAt(0).setLayoutParams(lParams);
            jbtn.findViewById(R.id.layout).setLayoutParams(lParams);
        }
        buttonLayoutParams.setMargins(4,4,4,4);
        jbtn.setLayoutParams(buttonLayoutParams);
        jbtn.setOnTouchListener(this);
        overlayView.addView(jbtn);
    }

    public void enablePlayButton(boolean isEnabled) {
        playButton.setEnabled(isEnabled);
    }

    /**
     * Tints the play button with the colour state list loaded from drawableId through
     * ContextCompat, so the id must name a colour resource.
     */
    public void setPlayButtonColor(int drawableId) {
        playButton.setImageTintList(ContextCompat.getColorStateList(getContext(), drawableId));
    }
    /**
     * Pass number of FX at step fCursor, counting a nested F1–F5 call as the whole called list
     * instead of one block. One pass is FX's component count, minus the nested calls (fx), plus
     * each call count times the called list's size (x). The result is ceil(fCursor / pass).
     * Example: 5 components, getF2Count 2, F2 with 3 blocks, others 0: 5 − 2 + 2 × 3 = 9, so
     * fCursor 10 gives pass 2.
     */
    public int f10RepeatCount(int fCursor) {
        // The local fx shadows the field of the same name, so the helper is reached as this.fx in
        // this method.
        int fx = 0;
        int x = 0;
        fx += this.fx.getF1Count();
        fx += this.fx.getF2Count();
        fx += this.fx.getF3Count();
        fx += this.fx.getF4Count();
        fx += this.fx.getF5Count();

        x = (this.fx.getF1Count()*f1.getListOfComponents().size())+(this.fx.getF2Count()*f2.getListOfComponents().size())+(this.fx.getF3Count()*f3.getListOfComponents().size())
                +(this.fx.getF4Count()*f4.getListOfComponents().size())+(this.fx.getF5Count()*f5.getListOfComponents().size());
        // If the pass length comes to 0, the double division gives infinity, which the int cast
        // turns into Integer.MAX_VALUE, or NaN when fCursor is 0, which becomes 0.
        return (int) Math.ceil((double) fCursor / (this.fx.getListOfComponents().size() - fx + x));
    }

    /**
     * Same pass calculation for F1, with F2–F5 and FX as the nested calls. Only one level of
     * nesting is expanded; a call inside the called function counts as one block of that list.
     */
    public int f1RepeatCount(int fCursor) {
        int fx = 0;
        int x = 0;
        fx += f1.getFXCount();
        fx += f1.getF2Count();
        fx += f1.getF3Count();
        fx += f1.getF4Count();
        fx += f1.getF5Count();

        x = (f1.getFXCount()*this.fx.getListOfComponents().size())+(f1.getF2Count()*f2.getListOfComponents().size())+(f1.getF3Count()*f3.getListOfComponents().size())
                +(f1.getF4Count()*f4.getListOfComponents().size())+(f1.getF5Count()*f5.getListOfComponents().size());
        return (int) Math.ceil((double) fCursor / (f1.getListOfComponents().size() - fx + x));
    }

    /**
     * Same pass calculation for F2, with F1, F3–F5 and FX as the nested calls.
     */
    public int f2RepeatCount(int fCursor) {
        int fx = 0;
        int x = 0;
        fx += f2.getF1Count();
        fx += f2.getFXCount();
        fx += f2.getF3Count();
        fx += f2.getF4Count();
        fx += f2.getF5Count();

        x = (f2.getF1Count()* f1.getListOfComponents().size())+(f2.getFXCount()*this.fx.getListOfComponents().size())+(f2.getF3Count()*f3.getListOfComponents().size())
                +(f2.getF4Count()*f4.getListOfComponents().size())+(f2.getF5Count()*f5.getListOfComponents().size());
        return (int) Math.ceil((double) fCursor / (f2.getListOfComponents().size() - fx + x));
    }

    /**
     * Same pass calculation for F3, with F1, F2, F4, F5 and FX as the nested calls.
     */
    public int f3RepeatCount(int fCursor) {
        int fx = 0;
        int x = 0;
        fx += f3.getF1Count();
        fx += f3.getF2Count();
        fx += f3.getFXCount();
        fx += f3.getF4Count();
        fx += f3.getF5Count();

        x = (f3.getF1Count()* f1.getListOfComponents().size())+(f3.getF2Count()*f2.getListOfComponents().size())+(f3.getFXCount()*this.fx.getListOfComponents().size())
                +(f3.getF4Count()*f4.getListOfComponents().size())+(f3.getF5Count()*f5.getListOfComponents().size());
        return (int) Math.ceil((double) fCursor / (f3.getListOfComponents().size() - fx + x));
    }

    /**
     * Same pass calculation for F4, with F1–F3, F5 and FX as the nested calls.
     */
    public int f4RepeatCount(int fCursor) {
        int fx = 0;
        int x = 0;
        fx += f4.getF1Count();
        fx += f4.getF2Count();
        fx += f4.getF3Count();
        fx += f4.getFXCount();
        fx += f4.getF5Count();

        x = (f4.getF1Count()* f1.getListOfComponents().size())+(f4.getF2Count()*f2.getListOfComponents().size())+(f4.getF3Count()*f3.getListOfComponents().size())
                +(f4.getFXCount()*this.fx.getListOfComponents().size())+(f4.getF5Count()*f5.getListOfComponents().size());
        return (int) Math.ceil((double) fCursor / (f4.getListOfComponents().size() - fx + x));
    }

    /**
     * Same pass calculation for F5, with F1–F4 and FX as the nested calls.
     */
    public int f5RepeatCount(int fCursor) {
        int fx = 0;
        int x = 0;
        fx += f5.getF1Count();
        fx += f5.getF2Count();
        fx += f5.getF3Count();
        fx += f5.getF4Count();
        fx += f5.getFXCount();

        x = (f5.getF1Count()* f1.getListOfComponents().size())+(f5.getF2Count()*f2.getListOfComponents().size())+(f5.getF3Count()*f3.getListOfComponents().size())
                +(f5.getF4Count()*f4.getListOfComponents().size())+(f5.getFXCount()*this.fx.getListOfComponents().size());
        return (int) Math.ceil((double) fCursor / (f5.getListOfComponents().size() - fx + x));
    }

    /**
     * Places the overlay at posX, or pins it to the right end of playArea minus padding when posX
     * comes within 90 dp of screenWidth or lies past the play button. In the pinned case the row
     * also scrolls by padding, but only when pos differs from the previous call's. The long-click
     * handlers pass 9999 as screenWidth and the button's width as padding.
     */
    public void setOverlayViewPos(float posX, int screenWidth, int padding, int pos) {
        this.screenWidth = screenWidth;

        if (posX >= screenWidth-Utils.dpToPx(90, getContext()) || posX > playButton.getX()) {
            if (focus != pos) {
                playScrollView.scrollBy(padding,0);
            }
            overlayView.setX(playArea.getX()+playArea.getWidth()-padding);
        }
        else {
            overlayView.setX(posX);
        }
        // Stored after the check, so a second long-click on the same pos pins the overlay without
        // scrolling again.
        focus = pos;
    }

    public HorizontalScrollView getPlayScrollView() {
        return playScrollView;
    }

    /**
     * Rebuilds the decoration of a block put back into the row from its Block: the repeat count or
     * rotate angle text, the function sub-button, then the FX widening. The dummy twin must
     * already sit at count in playLayoutDummy, because the widening takes it from there; every
     * caller here adds the dummy first.
     */
    private void addFunction(View view, int count) {
        int function = 0;
        // Id 7 shows its count text, id 9 its angle, and id 8 only the sub-button. Any other id
        // leaves function at 0, so nothing is added and no widening happens.
        if (solution.get(count)!=null&&solution.get(count).getId() == 7) {

            Block.RepeatBlock repeatBlock = (Block.RepeatBlock) solution.get(count);
            function = repeatBlock.getFunction();
            TextView textView = view.findViewById(R.id.repeat_count_textview);
            textView.setText(String.valueOf(repeatBlock.getCount()));

            if(function == 1) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RepeatBlock)solution.get(count)).getCount());
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 2) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F2", ((Block.RepeatBlock)solution.get(count)).getCount());
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 3) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F3", ((Block.RepeatBlock)solution.get(count)).getCount());
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 4) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F4", ((Block.RepeatBlock)solution.get(count)).getCount());
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 5) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F5", ((Block.RepeatBlock)solution.get(count)).getCount());
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 10) {
                // Here FX receives the block's repeat count, where the overlay copy passes 1.
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "FX", ((Block.RepeatBlock)solution.get(count)).getCount());
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
        }
        else if (solution.get(count)!=null&&solution.get(count).getId() == 9) {

            Block.RotateBlock rotateBlock = (Block.RotateBlock) solution.get(count);
            function = rotateBlock.getFunction();
            TextView textView = view.findViewById(R.id.rotate_textview);
            textView.setText(String.valueOf(rotateBlock.getAngle()));

            if(function == 1) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RotateBlock)solution.get(count)).getAngle());
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 2) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F2", ((Block.RotateBlock)solution.get(count)).getAngle());
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 3) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F3", ((Block.RotateBlock)solution.get(count)).getAngle());
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 4) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F4", ((Block.RotateBlock)solution.get(count)).getAngle());
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else  if(function == 5) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F5", ((Block.RotateBlock)solution.get(count)).getAngle());
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 10) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "FX", ((Block.RotateBlock)solution.get(count)).getAngle());
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
        }
        else if (solution.get(count)!=null&&solution.get(count).getId() == 8) {
            function = ((Block.FunctionBlock)solution.get(count)).getFunction();

            if(function == 1) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F1", 1);
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 2) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F2", 1);
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 3) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F3", 1);
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 4) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F4", 1);
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 5) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "F5", 1);
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
            else if(function == 10) {
                CardView fBtn = (CardView) Engine.getButton(getContext(), inflater, "FX", 1);
                LinearLayout fLayout = view.findViewById(R.id.funcLayout);
                fLayout.addView(fBtn);
            }
        }
        // A block carrying FX is widened and shows its parameter, as when FX was dropped on it.
        if(function == 10)
            Engine.widenFunctionXBlock(getContext(), inflater, view, playLayoutDummy.getChildAt(count), solution.get(count), 116);
    }

    /**
     * Maps a dummy-row view to the visible button at the same index. A view that is not in the
     * dummy row gives −1, for which getChildAt returns null.
     */
    private View getCorrespondingView(View view) {
        int t = playLayoutDummy.indexOfChild(view);
        return playLayout.getChildAt(t);
    }

    /**
     * The accessors hand out the live helpers, so callers share their cursors and lists with this
     * view.
     */
    public FunctionLayout getF1() {
        return f1;
    }
    public Function2Layout getF2() {
        return f2;
    }

    public Function3Layout getF3() {
        return f3;
    }

    public Function4Layout getF4() {
        return f4;
    }

    public Function5Layout getF5() {
        return f5;
    }

    public FunctionXLayout getFx() {
        return fx;
    }

    /**
     * Number of steps n passes of F1 take with nested calls expanded one level: component count
     * minus the nested call blocks, plus each call count times the called list's size, all times
     * n. Example: 4 components, getF2Count 1, F2 with 3 blocks, n 2 gives (4 − 1 + 1 × 3) × 2 =
     * 12. The calculateF…Cursor methods move past a block calling F1 once fCursor reaches this
     * value.
     */
    public int getF1BlocksCount(int n) {
        int x = 0;
        int b = 0;

        x = f1.getListOfComponents().size();
        b = f1.getF2Count();
        b += f1.getF3Count();
        b += f1.getF4Count();
        b += f1.getF5Count();
        b += f1.getFXCount();
        b = x - b;
        b = b + (f1.getF2Count() * f2.getListOfComponents().size()) + (f1.getF3Count()* f3.getListOfComponents().size()) + (f1.getF4Count()* f4.getListOfComponents().size())
                + (f1.getF5Count() * f5.getListOfComponents().size()) + (f1.getFXCount() * fx.getListOfComponents().size());
        b = b * n;
        return b;
    }
    /**
     * Same shape for F2, except that the expansion multiplies by getF1RCount, getF3RCount,
     * getF4RCount and getF5RCount while the subtraction uses the plain getF…Count values. FX uses
     * getFXCount in both parts. The F3, F4 and F5 versions below follow this pattern.
     */
    public int getF2BlocksCount(int n) {
        int x = 0;
        int b = 0;

        x = f2.getListOfComponents().size();
        b = f2.getF1Count();
        b += f2.getF3Count();
        b += f2.getF4Count();
        b += f2.getF5Count();
        b += f2.getFXCount();
        b = x - b;
        b = b + (f2.getF1RCount() * f1.getListOfComponents().size()) + (f2.getF3RCount()* f3.getListOfComponents().size()) + (f2.getF4RCount()* f4.getListOfComponents().size())
                + (f2.getF5RCount() * f5.getListOfComponents().size()) + (f2.getFXCount() * fx.getListOfComponents().size());
        b = b * n;
        return b;
    }

    /**
     * F2-style count for F3: the RCount values expand, the plain counts subtract.
     */
    public int getF3BlocksCount(int n) {
        int x = 0;
        int b = 0;

        x = f3.getListOfComponents().size();
        b = f3.getF2Count();
        b += f3.getF1Count();
        b += f3.getF4Count();
        b += f3.getF5Count();
        b += f3.getFXCount();
        b = x - b;
        b = b + (f3.getF2RCount() * f2.getListOfComponents().size()) + (f3.getF1RCount()* f1.getListOfComponents().size()) + (f3.getF4RCount()* f4.getListOfComponents().size())
                + (f3.getF5RCount() * f5.getListOfComponents().size()) + (f3.getFXCount() * fx.getListOfComponents().size());
        b = b * n;
        return b;
    }

    /**
     * F2-style count for F4, with F1–F3 and F5 as the nested calls.
     */
    public int getF4BlocksCount(int n) {
        int x = 0;
        int b = 0;

        x = f4.getListOfComponents().size();
        b = f4.getF2Count();
        b += f4.getF3Count();
        b += f4.getF1Count();
        b += f4.getF5Count();
        b += f4.getFXCount();
        b = x - b;
        b = b + (f4.getF2RCount() * f2.getListOfComponents().size()) + (f4.getF3RCount()* f3.getListOfComponents().size()) + (f4.getF1RCount()* f1.getListOfComponents().size())
                + (f4.getF5RCount() * f5.getListOfComponents().size()) + (f4.getFXCount() * fx.getListOfComponents().size());
        b = b * n;
        return b;
    }

    /**
     * F2-style count for F5, with F1–F4 as the nested calls.
     */
    public int getF5BlocksCount(int n) {
        int x = 0;
        int b = 0;

        x = f5.getListOfComponents().size();
        b = f5.getF2Count();
        b += f5.getF3Count();
        b += f5.getF4Count();
        b += f5.getF1Count();
        b += f5.getFXCount();
        b = x - b;
        b = b + (f5.getF2RCount() * f2.getListOfComponents().size()) + (f5.getF3RCount()* f3.getListOfComponents().size()) + (f5.getF4RCount()* f4.getListOfComponents().size())
                + (f5.getF1RCount() * f1.getListOfComponents().size()) + (f5.getFXCount() * fx.getListOfComponents().size());
        b = b * n;
        return b;
    }

    /**
     * Plain counts in both parts, as for F1, with F1–F5 as the nested calls of FX.
     */
    public int getFXBlocksCount(int n) {
        int x = 0;
        int b = 0;

        x = fx.getListOfComponents().size();
        b = fx.getF2Count();
        b += fx.getF3Count();
        b += fx.getF4Count();
        b += fx.getF5Count();
        b += fx.getF1Count();
        b = x - b;
        b = b + (fx.getF2Count() * f2.getListOfComponents().size()) + (fx.getF3Count()* f3.getListOfComponents().size()) + (fx.getF4Count()* f4.getListOfComponents().size())
                + (fx.getF5Count() * f5.getListOfComponents().size()) + (fx.getF1Count() * f1.getListOfComponents().size());
        b = b * n;
        return b;
    }

    /**
     * The single drag listener for the dummy scroll view and for every block button added here, in
     * both rows. Each event is first moved onto the dummy twin so that index lookups line up. For
     * drop, ended, entered and exited, a view owned by a function row is passed to that row.
     * Otherwise ENTERED decides and shows whether a drop is allowed, DROP acts on that verdict,
     * and EXITED or the drop undo ENTERED's 30 dp widening.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        // A block of the visible row carries this listener too; it stands for its twin in the
        // dummy row, which the code below looks up by index.
        if (playLayout.indexOfChild(view) >= 0) view = playLayoutDummy.getChildAt(playLayout.indexOfChild(view));

        // handles each method depending on actionEvent
        switch (event.getAction()) {

            // Signal to start of a drag event. All View objects will receive this event,
            // even if they aren't a drop target
            case DragEvent.ACTION_DRAG_STARTED:
                // Returning true here makes Android keep sending this view the rest of the drag's
                // events, through ACTION_DRAG_ENDED.
                view.invalidate();
                return true;

            case DragEvent.ACTION_DRAG_LOCATION:
                return true;

            // view object knows user released drag point while it was located within it's bounding box
            case DragEvent.ACTION_DROP:

                // A drop on a function row's view belongs to that row, and its result is returned
                // without touching the main row.
                if (f1.containsView(view)) {
                    return f1.onDrag(view, event, getContext());
                } else if (f2.containsView(view)) {
                    return f2.onDrag(view, event, getContext());
                } else if (f3.containsView(view)) {
                    return f3.onDrag(view, event, getContext());
                } else if (f4.containsView(view)) {
                    return f4.onDrag(view, event, getContext());
                } else if (f5.containsView(view)) {
                    return f5.onDrag(view, event, getContext());
                } else if (fx.containsView(view)) {
                    return fx.onDrag(view, event, getContext());
                }
                // The clip label is the dragged view's tag, as onTouch builds it, and names the
                // block to build, such as LEFT, F2 or RED.
                CharSequence tag = event.getClipDescription().getLabel();
                clipData = tag.toString();
                // A block target means insert in front of it; either scroll view means the empty
                // area and append at the end. Function drops skip the limit because they add no
                // entry. Example: limit 5 with 5 entries refuses LEFT but still takes F1.
                if(view.getId() != R.id.play_scroll_view && view.getId() != R.id.play_scroll_view_dummy) {

                    // Dropped on an existing block: insert in front of it
                    if (solution.size() < limit||isF) {
                        // Index of the target in the dummy row, which equals its index in
                        // playLayout and solution. It is −1 if the view is not a dummy child, and
                        // then nothing is added.
                        int count = playLayoutDummy.indexOfChild(view);
                        if (count>=0)
                        {
                            View jbtn = null;
                            View jbtnDummy = null;
                            // A lifted block is rebuilt with its own selectedCount; a palette
                            // block gets the current repeatCount.
                            if(isSelectedMove)
                            {
                                jbtn = Engine.getButton(getContext(), inflater, clipData, selectedCount);
                                jbtnDummy = Engine.getDummyButton(getContext(), inflater, clipData, selectedCount);
                            }
                            else {
                                jbtn = Engine.getButton(getContext(), inflater, clipData, repeatCount);
                                jbtnDummy = Engine.getDummyButton(getContext(), inflater, clipData, repeatCount);
                            }
                            // A function drop's button only decorates the target, so it gets no
                            // listeners.
                            if(!isF) {
                                boolean setListener = true;
                                // This checks the drop target. When a colour would become an FX
                                // parameter, the new button gets no listeners, so it can neither
                                // take drops nor open the overlay.
                                if (solution.size() > 0 && solution.get(count).getId() > 6 && solution.get(count).getId() < 10) {
                                    Block.FunctionBlock block = (Block.FunctionBlock) solution.get(count);
                                    setListener = !(block.getFunction() == 10 && block.getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW")));
                                }
                                if (setListener) {
                                    jbtn.setOnDragListener(PlayLayout.this);
                                    jbtnDummy.setOnDragListener(PlayLayout.this);
                                    View finalJbtn = jbtn;
                                    // The long-click opens the overlay over this button. pos is
                                    // read at click time, because earlier inserts may have shifted
                                    // the button, while count is the index at drop time and is
                                    // passed as focus.
                                    jbtn.setOnLongClickListener(view1 -> {
                                        overlayView.setVisibility(VISIBLE);
                                        overlayView.setCardBackgroundColor(getResources().getColor(R.color.colorToolsBackground));
                                        int pos=-1;
                                        pos = playLayout.indexOfChild(view1);
                                        setOverlayImage(view1.getTag().toString(), pos);
                                        setOverlayViewPos(view1.getX() - playScrollView.getScrollX() + view1.getWidth()/4, 9999, view1.getWidth(), count);
                                        overlayView.setTag(finalJbtn.getTag().toString());
                                        selectedView = finalJbtn;
                                        return true;
                                    });
                                }
                            }
                            // A refused move only shows the toast; the rows and the list are left
                            // as they stand.
                            if (wrongMove) {
                                Toast.makeText(getContext(), "Its not a valid move.", Toast.LENGTH_SHORT).show();
                            } else if (clipData != null && !isF) {
                                // A lifted block goes back as the same Block object at the
                                // target's index, pushing the target one place right, and
                                // addFunction redraws its function from that Block.
                                if(isSelectedMove) {
                                    playLayout.addView(jbtn, count);
                                    playLayoutDummy.addView(jbtnDummy, count);

                                    solution.add(count, selectedBlock);

                                    addFunction(jbtn, count);

                                    // The scroll is posted 50 ms later, after the addView calls,
                                    // and always goes to the right end, not to the new block.
                                    Handler handler = new Handler();
                                    handler.postDelayed(() -> playScrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                    isSelectedMove = false;
                                }
                                else {
                                    // A colour dropped on an FX block whose parameter is still
                                    // null becomes that parameter. Its button goes into the
                                    // target's xLayout at 30 by 32 dp and no entry is added, so
                                    // the rows and the list stay aligned.
                                    if (solution.size() > 0 && solution.get(count).getId() > 6 && solution.get(count).getId() < 10) {
                                        Block.FunctionBlock block = (Block.FunctionBlock) solution.get(count);
                                        if (block.getFunction() == 10 && block.getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {
                                            LinearLayout xLayout = playLayout.getChildAt(count).findViewById(R.id.xLayout);
                                            LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            blockParams.height = Utils.dpToPx(30, getContext());
                                            blockParams.width = Utils.dpToPx(32, getContext());
                                            jbtn.setLayoutParams(blockParams);
                                            xLayout.addView(jbtn);
                                            // Engine.getComponentId turns the tag and count into
                                            // the Block stored as the parameter.
                                            block.setParameter(Engine.getComponentId(clipData, repeatCount));
                                        } else {
                                            // Any other block is inserted at the target's index in
                                            // both rows and in the list, keeping the three
                                            // aligned.
                                            playLayout.addView(jbtn, count);
                                            playLayoutDummy.addView(jbtnDummy, count);

                                            solution.add(count, Engine.getComponentId(clipData, repeatCount));
                                        }
                                    } else {
                                        playLayout.addView(jbtn, count);
                                        playLayoutDummy.addView(jbtnDummy, count);

                                        solution.add(count, Engine.getComponentId(clipData, repeatCount));
                                    }
                                    Handler handler = new Handler();
                                    handler.postDelayed(() -> playScrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                }
                            }
                            else if (isF) {
                                View playLayoutView = playLayout.getChildAt(count);
                                LinearLayout fLayout = playLayoutView.findViewById(R.id.funcLayout);
                                // FX needs room for a parameter. The target's inner card is set to
                                // 115 by 32 dp, the button and its dummy twin to 116 dp, and the
                                // innermost child to 112 dp.
                                if(clipData.equals("FX")) {
                                    FrameLayout.LayoutParams blockParams = new FrameLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    blockParams.height = Utils.dpToPx(32, getContext());
                                    blockParams.width = Utils.dpToPx(115, getContext());
                                    ((ViewGroup) playLayoutView).getChildAt(0).setLayoutParams(blockParams);

                                    LinearLayout.LayoutParams blockParams1 = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    blockParams1.height = Utils.dpToPx(32, getContext());
                                    blockParams1.width = Utils.dpToPx(116, getContext());
                                    playLayoutView.setLayoutParams(blockParams1);
                                    view.setLayoutParams(blockParams1);

                                    // Built from blockParams as a separate object, so the inner
                                    // card keeps 115 dp while the innermost child gets 112 dp.
                                    FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(blockParams);
                                    innerParams.width = Utils.dpToPx(112, getContext());
                                    ViewGroup parent = (ViewGroup) playLayoutView;
                                    ((ViewGroup)parent.getChildAt(0)).getChildAt(0).setLayoutParams(innerParams);
                                }
                                fLayout.addView(jbtn);

                                if(clipData.equals("F1")) {
                                    ((Block.FunctionBlock)solution.get(count)).setFunction(1);
                                }
                                else if(clipData.equals("F2")) {
                                    ((Block.FunctionBlock)solution.get(count)).setFunction(2);
                                }
                                else if(clipData.equals("F3")) {
                                    ((Block.FunctionBlock)solution.get(count)).setFunction(3);
                                }
                                else if(clipData.equals("F4")) {
                                    ((Block.FunctionBlock)solution.get(count)).setFunction(4);
                                }
                                else if(clipData.equals("F5")) {
                                    ((Block.FunctionBlock)solution.get(count)).setFunction(5);
                                }
                                else if(clipData.equals("FX")) {
                                    ((Block.FunctionBlock)solution.get(count)).setFunction(10);
                                }
                            }
                        }
                    }
                    else {
                        // Reached only for a plain block dropped on a full row.
                        Toast.makeText(getContext(), "You can only place "+limit+" elements in main", Toast.LENGTH_SHORT).show();
                    }
                    // Restore the size of the block the item was dropped on
                    if (!isF) {
                        // ENTERED added 30 dp to the width, and this takes it back off.
                        // Function-capable cards return to an inner width of 114 dp with FX and 72
                        // dp without. Direction cards return to 32 dp. Other buttons, read as
                        // ImageViews, go back to centred scaling.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.height = view.getHeight();
                        layoutParams.width = view.getWidth() - Utils.dpToPx(30, getContext());
                        if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE") || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT") || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                            FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lParams.gravity = Gravity.CENTER;
                            if(view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")) {
                                // After an insert in front of it, the target has moved up one
                                // place in both the dummy row and the list, so indexOfChild still
                                // finds its own Block.
                                int index = playLayoutDummy.indexOfChild(view);
                                if(((Block.FunctionBlock)solution.get(index)).getFunction() == 10) {
                                    lParams.width = Utils.dpToPx(114, getContext());
                                }
                                else {
                                    lParams.width = Utils.dpToPx(72, getContext());
                                }
                            } else {
                                lParams.width = Utils.dpToPx(32,getContext());
                            }
                            CardView parent = (CardView) getCorrespondingView(view);
                            ((CardView) parent.getChildAt(0)).setLayoutParams(lParams);
                        } else {
                            ImageView parent = (ImageView) getCorrespondingView(view);
                            parent.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        // Both twins get the same params object, so their sizes stay equal.
                        view.setLayoutParams(layoutParams);
                        getCorrespondingView(view).setLayoutParams(layoutParams);
                    }
                }
                else if(solution.size() < limit||isF) {
                    // Drop on the empty area: the same steps as the block target, with the last
                    // entry in place of the target and the new block appended.
                    View jbtn = null;
                    View jbtnDummy = null;
                    if (isSelectedMove) {
                        jbtn = Engine.getButton(getContext(), inflater, clipData, selectedCount);
                        jbtnDummy = Engine.getDummyButton(getContext(), inflater, clipData, selectedCount);
                    } else {
                        jbtn = Engine.getButton(getContext(), inflater, clipData, repeatCount);
                        jbtnDummy = Engine.getDummyButton(getContext(), inflater, clipData, repeatCount);
                    }
                    if(!isF) {
                        boolean setListener = true;
                        // The last block decides whether a colour becomes an FX parameter, so only
                        // a dropped colour with an FX block at the end of the row leaves the new
                        // button without listeners.
                        if (solution.size() > 0 && solution.get(solution.size() - 1).getId() > 6 && solution.get(solution.size() - 1).getId() < 10) {
                            Block.FunctionBlock block = (Block.FunctionBlock) solution.get(solution.size() - 1);
                            setListener = !(block.getFunction() == 10 && block.getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW")));
                        }
                        if (setListener) {
                            jbtn.setOnDragListener(PlayLayout.this);
                            jbtnDummy.setOnDragListener(PlayLayout.this);
                            View finalJbtn = jbtn;
                            jbtn.setOnLongClickListener(view1 -> {
                                overlayView.setVisibility(VISIBLE);
                                overlayView.setCardBackgroundColor(getResources().getColor(R.color.colorToolsBackground));
                                int pos=-1;
                                pos = playLayout.indexOfChild(view1);
                                setOverlayImage(view1.getTag().toString(), pos);
                                // focus is given as solution.size() − 1 read at click time, which
                                // is the last index then, not this button's own index.
                                setOverlayViewPos(view1.getX() - playScrollView.getScrollX() + view1.getWidth()/4, 9999, view1.getWidth(), solution.size()-1);
                                selectedView = finalJbtn;
                                return true;
                            });
                        }
                    }

                    if (wrongMove) {
                        Toast.makeText(getContext(), "Its not a valid move.", Toast.LENGTH_SHORT).show();
                        // A lifted block goes back where it stood.
                        if (isSelectedMove) {
                            playLayout.addView(jbtn, selectedIndex);
                            playLayoutDummy.addView(jbtnDummy, selectedIndex);
                            solution.add(selectedIndex, selectedBlock);
                            // addFunction needs the dummy twin already at selectedIndex, which the
                            // lines above put there.
                            addFunction(jbtn, selectedIndex);
                        }
                    } else if (clipData != null && !isF) {
                        if (isSelectedMove) {
                            playLayout.addView(jbtn);
                            playLayoutDummy.addView(jbtnDummy);

                            solution.add(selectedBlock);

                            // Once appended, the lifted block's index is the new last one, size −
                            // 1 after the add.
                            addFunction(jbtn, solution.size()-1);

                            Handler handler = new Handler();
                            handler.postDelayed(() -> playScrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            isSelectedMove = false;
                        }
                        else {
                            if (solution.size() > 0 && solution.get(solution.size() - 1).getId() > 6 && solution.get(solution.size() - 1).getId() < 10) {
                                Block.FunctionBlock block = (Block.FunctionBlock) solution.get(solution.size() - 1);
                                if (block.getFunction() == 10 && block.getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {
                                    // The parameter button goes into the xLayout of the last
                                    // visible button, the FX block it belongs to.
                                    LinearLayout xLayout = playLayout.getChildAt(playLayout.getChildCount()-1).findViewById(R.id.xLayout);
                                    LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    blockParams.height = Utils.dpToPx(30, getContext());
                                    blockParams.width = Utils.dpToPx(32, getContext());
                                    jbtn.setLayoutParams(blockParams);
                                    xLayout.addView(jbtn);
                                    block.setParameter(Engine.getComponentId(clipData, repeatCount));
                                } else {
                                    playLayout.addView(jbtn);
                                    playLayoutDummy.addView(jbtnDummy);
                                    solution.add(Engine.getComponentId(clipData, repeatCount));
                                }
                            } else {
                                playLayout.addView(jbtn);
                                playLayoutDummy.addView(jbtnDummy);
                                solution.add(Engine.getComponentId(clipData, repeatCount));
                            }
                            Handler handler = new Handler();
                            handler.postDelayed(() -> playScrollView.fullScroll(View.FOCUS_RIGHT), 50);
                        }
                        clipData = null;
                    }
                    else if (isF) {
                        // A function attaches to the last block. The visible row's child count
                        // indexes both rows, and ENTERED refuses a function drop on an empty row,
                        // so a last child exists.
                        View playLayoutView = playLayout.getChildAt(playLayout.getChildCount()-1);
                        View playLayoutViewDummy = playLayoutDummy.getChildAt(playLayout.getChildCount()-1);
                        LinearLayout fLayout = playLayoutView.findViewById(R.id.funcLayout);

                        if(clipData.equals("FX")) {
                            FrameLayout.LayoutParams blockParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            blockParams.height = Utils.dpToPx(32, getContext());
                            blockParams.width = Utils.dpToPx(115, getContext());
                            ((ViewGroup) playLayoutView).getChildAt(0).setLayoutParams(blockParams);

                            LinearLayout.LayoutParams blockParams1 = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            blockParams1.height = Utils.dpToPx(32, getContext());
                            blockParams1.width = Utils.dpToPx(117, getContext());
                            playLayoutView.setLayoutParams(blockParams1);
                            // Both twins get the 117 dp width, so the dummy keeps covering the
                            // widened button.
                            playLayoutViewDummy.setLayoutParams(blockParams1);

                            // A copy, so the first child keeps its 115 dp.
                            blockParams = new FrameLayout.LayoutParams(blockParams);
                            blockParams.width = Utils.dpToPx(112, getContext());
                            ViewGroup parent = (ViewGroup) playLayoutView;
                            ((ViewGroup)parent.getChildAt(0)).getChildAt(0).setLayoutParams(blockParams);
                        }
                        fLayout.addView(jbtn);

                        if(clipData.equals("F1")) {
                            ((Block.FunctionBlock)solution.get(solution.size()-1)).setFunction(1);
                        }
                        else if(clipData.equals("F2")) {
                            ((Block.FunctionBlock)solution.get(solution.size()-1)).setFunction(2);
                        }
                        else if(clipData.equals("F3")) {
                            ((Block.FunctionBlock)solution.get(solution.size()-1)).setFunction(3);
                        }
                        else if(clipData.equals("F4")) {
                            ((Block.FunctionBlock)solution.get(solution.size()-1)).setFunction(4);
                        }
                        else if(clipData.equals("F5")) {
                            ((Block.FunctionBlock)solution.get(solution.size()-1)).setFunction(5);
                        }
                        else if(clipData.equals("FX")) {
                            ((Block.FunctionBlock)solution.get(solution.size()-1)).setFunction(10);
                        }
                    }
                }
                else {
                    Toast.makeText(getContext(), "You can only place "+limit+" elements in main", Toast.LENGTH_SHORT).show();
                }

                // Every drop that reaches here clears the drag state and the overlay and restores
                // the play area background, whatever the outcome.
                clipData = null;
                selectedBlock = null;
                isSelectedMove = false;

                overlayView.removeAllViews();
                playArea.setBackground(getResources().getDrawable(R.drawable.play_layout_bg));
                view.invalidate();
                return true;

            // Delivered to every listener that accepted the drag, whether a drop happened or not.
            // Outside the function rows it only clears selectedBlock and isSelectedMove.
            case DragEvent.ACTION_DRAG_ENDED:

                if (f1.containsView(view)) {
                    return f1.onDrag(view, event, getContext());
                } else if (f2.containsView(view)) {
                    return f2.onDrag(view, event, getContext());
                } else if (f3.containsView(view)) {
                    return f3.onDrag(view, event, getContext());
                } else if (f4.containsView(view)) {
                    return f4.onDrag(view, event, getContext());
                } else if (f5.containsView(view)) {
                    return f5.onDrag(view, event, getContext());
                } else if (fx.containsView(view)) {
                    return fx.onDrag(view, event, getContext());
                }

                selectedBlock = null;
                isSelectedMove = false;
                return true;

            // view object knows that the drag point has entered the bounding box of the View object
            case DragEvent.ACTION_DRAG_ENTERED:

                if (f1.containsView(view)) {
                    return f1.onDrag(view, event, getContext());
                } else if (f2.containsView(view)) {
                    return f2.onDrag(view, event, getContext());
                } else if (f3.containsView(view)) {
                    return f3.onDrag(view, event, getContext());
                } else if (f4.containsView(view)) {
                    return f4.onDrag(view, event, getContext());
                } else if (f5.containsView(view)) {
                    return f5.onDrag(view, event, getContext());
                } else if (fx.containsView(view)) {
                    return fx.onDrag(view, event, getContext());
                }

                // Each entry starts a fresh verdict. wrongMove is cleared, clipData and isF are
                // read from the clip label, and the play area is tinted as selected. The branches
                // below switch it to the error colour when the move is refused.
                wrongMove = false;
                clipData = event.getClipDescription().getLabel().toString();
                isF = clipData.equals("FX") || clipData.equals("F1") || clipData.equals("F2") || clipData.equals("F3") || clipData.equals("F4") || clipData.equals("F5") ;
                playArea.setBackground(getResources().getDrawable(R.drawable.play_layout_bg_selected));
                if (view.getId() != R.id.play_scroll_view && view.getId() != R.id.play_scroll_view_dummy) {
                    if (!isF) {
                        // A block that is about to receive an insert is widened by 30 dp in both
                        // twins and its content pushed to the end, opening a gap on its left where
                        // the new block will go.
                        LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        blockParams.height = view.getHeight();
                        blockParams.width = view.getWidth() + Utils.dpToPx(30, getContext());
                        if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE") || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT") || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.gravity = Gravity.END;
                            CardView parent = (CardView) getCorrespondingView(view);
                            ((CardView) parent.getChildAt(0)).setLayoutParams(layoutParams);
                        } else {
                            ImageView parentView = (ImageView) getCorrespondingView(view);
                            parentView.setScaleType(ImageView.ScaleType.FIT_END);
                        }
                        view.setLayoutParams(blockParams);
                        getCorrespondingView(view).setLayoutParams(blockParams);
                    } else if (!(view.getTag().equals("REPEAT") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("ROTATE"))) {
                        // A function can only be attached to a repeat, mirror or rotate block
                        wrongMove = true;
                        playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
                    } else {
                        // A function-capable target that already has a function, any value above
                        // 0, cannot take another.
                        int index = playLayoutDummy.indexOfChild(view);
                        if (((Block.FunctionBlock) solution.get(index)).getFunction() > 0) {
                            playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        } else {
                            wrongMove = false;
                        }
                    }
                } else {
                    // Over the empty area, a function needs a last block to attach to. A last
                    // function-capable block refuses a plain block while its function is 0, and a
                    // function once one is set. A function after any other block is refused.
                    // Example: the last block is a repeat with function 0 and LEFT is dragged in,
                    // so the move is refused until F1–F5 or FX is attached.
                    if (solution.size() < 1 && isF) {
                        playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
                        wrongMove = true;
                    } else {
                        if (solution.size() > 0 && solution.get(solution.size() - 1).getId() > 6 && solution.get(solution.size() - 1).getId() < 10 && ((((Block.FunctionBlock) solution.get(solution.size() - 1)).getFunction() == 0 && !isF) || (((Block.FunctionBlock) solution.get(solution.size() - 1)).getFunction() > 0 && isF))) {
                            playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        } else if (solution.size() > 0 && solution.get(solution.size() - 1).getId() >= 7 && solution.get(solution.size() - 1).getId() <= 9) {
                            wrongMove = false;
                        } else if (isF) {
                            playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        } else {
                            wrongMove = false;
                        }

                    }
                }
                view.invalidate();
                return true;

            // view object knows drag point has moved from inside bounding box of View
            case DragEvent.ACTION_DRAG_EXITED:

                if (f1.containsView(view)) {
                    return f1.onDrag(view, event, getContext());
                } else if (f2.containsView(view)) {
                    return f2.onDrag(view, event, getContext());
                } else if (f3.containsView(view)) {
                    return f3.onDrag(view, event, getContext());
                } else if (f4.containsView(view)) {
                    return f4.onDrag(view, event, getContext());
                } else if (f5.containsView(view)) {
                    return f5.onDrag(view, event, getContext());
                } else if (fx.containsView(view)) {
                    return fx.onDrag(view, event, getContext());
                }

                // Leaving undoes what ENTERED did. The background goes back and, for a plain drag
                // over a block, the 30 dp widening and end alignment are reversed with the same
                // sizes used after a drop.
                playArea.setBackground(getResources().getDrawable(R.drawable.play_layout_bg));
                if (!(view.getId() == R.id.play_scroll_view || view.getId() == R.id.play_scroll_view_dummy) && !isF) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = view.getHeight();
                    layoutParams.width = view.getWidth() - Utils.dpToPx(30, getContext());
                    if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE") || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT") || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lParams.gravity = Gravity.CENTER;
                        if(view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")) {
                            int count = playLayoutDummy.indexOfChild(view);
                            if(((Block.FunctionBlock)solution.get(count)).getFunction() == 10) {
                                lParams.width = Utils.dpToPx(114, getContext());
                            }
                            else {
                                lParams.width = Utils.dpToPx(72, getContext());
                            }
                        } else {
                            lParams.width = Utils.dpToPx(32,getContext());
                        }
                        CardView parent = (CardView) getCorrespondingView(view);
                        ((CardView) parent.getChildAt(0)).setLayoutParams(lParams);
                    } else {
                        ImageView parent = (ImageView) getCorrespondingView(view);
                        parent.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    view.setLayoutParams(layoutParams);
                    getCorrespondingView(view).setLayoutParams(layoutParams);
                }
                view.invalidate();
                return true;

            default:
                break;
        }
        return false;
    }

    /**
     * Listener on the overlay copy. A move past the threshold starts a drag that carries the
     * copy's tag as clip label. It also lifts the source block out of both rows and the list,
     * keeping its index in selectedIndex, so that onDrag reinserts it on a drop.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The clip is built on every event, though only ACTION_MOVE uses it; both its label and
        // its item text are the tag.
        ClipData.Item item = new ClipData.Item(view.getTag().toString());
        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData dragData = new ClipData(view.getTag().toString(), mimeTypes, item);

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN : {
                x = motionEvent.getX();
                y = motionEvent.getY();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float mx = x, my = y;
                float curX = motionEvent.getX();
                float curY = motionEvent.getY();
                // The threshold is in pixels: more than 80 either way horizontally, more than 50
                // downward or more than 60 upward. Example: down at (10, 10), then a move to (95,
                // 12) gives 85 > 80, so the drag starts.
                if (((curX-mx)>80 || (mx-curX)>80) ||
                        (((curY-my)>50 || (my-curY)>60))) {
                    view.startDragAndDrop(dragData,
                            new View.DragShadowBuilder(view) {
                                @Override
                                public void onProvideShadowMetrics (Point outShadowSize, Point outShadowTouchPoint) {
                                    outShadowSize.set(view.getWidth(), view.getHeight());
                                    // The finger sits at the touch-down point, shifted 40 px down,
                                    // within a shadow the size of the copy.
                                    outShadowTouchPoint.set((int) mx, (int) my + 40);
                                }
                            },
                            view,
                            0
                    );

                    // Later ACTION_MOVE events find selectedView no longer in playLayout, so pos
                    // is −1 and the lift happens once per drag.
                    int pos = playLayout.indexOfChild(selectedView);
                    if (pos >= 0) {
                        selectedIndex = pos;
                        solution.remove(pos);
                        playLayoutDummy.removeViewAt(pos);
                        playLayout.removeView(selectedView);

                        // The overlay copy is hidden so that only the drag shadow shows.
                        view.setVisibility(View.GONE);
                        isSelectedMove = true;
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP : {
                // Lifting the finger on the overlay copy before the threshold hides the copy and
                // clears the move flag.
                if (view == overlayView.getChildAt(0)) {
                    view.setVisibility(GONE);
                    isSelectedMove = false;
                }
            } break;
        }
        return false;
    }

    /**
     * Advances F4's two-level cursor by one step. cursor is an index into F4's list and fCursor a
     * step count inside the function called from that block. A repeat block (id 7) calling
     * function k stays put while fCursor is below getFkBlocksCount of its repeat count, and
     * fCursor grows by one. Once fCursor reaches that value, cursor moves on and fCursor restarts
     * at 1. Example: a repeat of 2 calling F1 with 3 steps per pass gives 6, so fCursor 6 moves
     * on.
     */
    public void calculateF4Cursor() {
        int cursor = f4.getCursor();
        int fCursor = f4.getfCursor();
        List<Block> list = f4.getList();

        // No wrap is done here, so cursor must be a valid index of F4's list.
        if(list.get(cursor).getId() == 7) {
            if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 1 && fCursor >= getF1BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f4.setCursor(cursor + 1);
                f4.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 2 && fCursor >= getF2BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f4.setCursor(cursor + 1);
                f4.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 3 && fCursor >= getF3BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f4.setCursor(cursor + 1);
                f4.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 4 && fCursor >= getF4BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f4.setCursor(cursor + 1);
                f4.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 5 && fCursor >= getF5BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f4.setCursor(cursor + 1);
                f4.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 10 && fCursor >= getFXBlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f4.setCursor(cursor + 1);
                f4.setfCursor(1);
            }
            else {
                // Also reached when the function is 0 or not one of 1–5 and 10, which leaves
                // cursor in place and only raises fCursor.
                int val = fCursor + 1;
                f4.setfCursor(val);
            }
        }
        else {
            // Ids 8 and 9 step like a repeat, but for a single pass.
            if(cursor < list.size() && (list.get(cursor).getId() >= 8 && list.get(cursor).getId() <= 9)) {
                if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 1 && fCursor >= getF1BlocksCount(1)) {
                    f4.setCursor(cursor + 1);
                    f4.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 2 && fCursor >= getF2BlocksCount(1)) {
                    f4.setCursor(cursor + 1);
                    f4.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 3 && fCursor >= getF3BlocksCount(1)) {
                    f4.setCursor(cursor + 1);
                    f4.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 4 && fCursor >= getF4BlocksCount(1)) {
                    f4.setCursor(cursor + 1);
                    f4.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 5 && fCursor >= getF5BlocksCount(1)) {
                    f4.setCursor(cursor + 1);
                    f4.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 10 && fCursor >= getFXBlocksCount(1)) {
                    f4.setCursor(cursor + 1);
                    f4.setfCursor(1);
                }
                else {
                    int val = fCursor + 1;
                    f4.setfCursor(val);
                }
            }
            else {
                // A block of any other id moves the cursor on at once and leaves fCursor
                // unchanged.
                f4.setCursor(cursor + 1);
            }
        }
        // Called after the new pair is stored, so F4 acts on the updated cursor and fCursor.
        f4.moveCursor(getContext());
    }

    /**
     * Same stepping as calculateF4Cursor, applied to F3.
     */
    public void calculateF3Cursor() {
        int cursor = f3.getCursor();
        int fCursor = f3.getfCursor();
        List<Block> list = f3.getList();

        // A cursor past the end is wrapped with modulo. The wrapped value is stored only when the
        // cursor advances, since the other branches set fCursor alone. On an empty list the int
        // modulo divides by zero and throws ArithmeticException.
        if (!(cursor < list.size())) {
            cursor = cursor % list.size();
        }

        if(list.get(cursor).getId() == 7) {
            if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 1 && fCursor >= getF1BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f3.setCursor(cursor + 1);
                f3.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 2 && fCursor >= getF2BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f3.setCursor(cursor + 1);
                f3.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 3 && fCursor >= getF3BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f3.setCursor(cursor + 1);
                f3.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 4 && fCursor >= getF4BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f3.setCursor(cursor + 1);
                f3.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 5 && fCursor >= getF5BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f3.setCursor(cursor + 1);
                f3.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 10 && fCursor >= getFXBlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f3.setCursor(cursor + 1);
                f3.setfCursor(1);
            }
            else {
                int val = fCursor + 1;
                f3.setfCursor(val);
            }
        }
        else {
            if(cursor < list.size() && (list.get(cursor).getId() >= 8 && list.get(cursor).getId() <= 9)) {
                if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 1 && fCursor >= getF1BlocksCount(1)) {
                    f3.setCursor(cursor + 1);
                    f3.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 2 && fCursor >= getF2BlocksCount(1)) {
                    f3.setCursor(cursor + 1);
                    f3.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 3 && fCursor >= getF3BlocksCount(1)) {
                    f3.setCursor(cursor + 1);
                    f3.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 4 && fCursor >= getF4BlocksCount(1)) {
                    f3.setCursor(cursor + 1);
                    f3.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 5 && fCursor >= getF5BlocksCount(1)) {
                    f3.setCursor(cursor + 1);
                    f3.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 10 && fCursor >= getFXBlocksCount(1)) {
                    f3.setCursor(cursor + 1);
                    f3.setfCursor(1);
                }
                else {
                    int val = fCursor + 1;
                    f3.setfCursor(val);
                }
            }
            else {
                f3.setCursor(cursor + 1);
            }
        }
        f3.moveCursor(getContext());
    }

    /**
     * Same stepping as calculateF4Cursor, applied to F2. setOverlayImageDuringExecution calls it
     * once for each shown step of a block that calls F2.
     */
    public void calculateF2Cursor() {
        int cursor = f2.getCursor();
        int fCursor = f2.getfCursor();
        List<Block> list = f2.getList();

        if(list.get(cursor).getId() == 7) {
            if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 1 && fCursor >= getF1BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f2.setCursor(cursor + 1);
                f2.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 2 && fCursor >= getF2BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f2.setCursor(cursor + 1);
                f2.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 3 && fCursor >= getF3BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f2.setCursor(cursor + 1);
                f2.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 4 && fCursor >= getF4BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f2.setCursor(cursor + 1);
                f2.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 5 && fCursor >= getF5BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f2.setCursor(cursor + 1);
                f2.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 10 && fCursor >= getFXBlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f2.setCursor(cursor + 1);
                f2.setfCursor(1);
            }
            else {
                int val = fCursor + 1;
                f2.setfCursor(val);
            }
        }
        else {
            if(cursor < list.size() && (list.get(cursor).getId() >= 8 && list.get(cursor).getId() <= 9)) {
                if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 1 && fCursor >= getF1BlocksCount(1)) {
                    f2.setCursor(cursor + 1);
                    f2.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 2 && fCursor >= getF2BlocksCount(1)) {
                    f2.setCursor(cursor + 1);
                    f2.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 3 && fCursor >= getF3BlocksCount(1)) {
                    f2.setCursor(cursor + 1);
                    f2.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 4 && fCursor >= getF4BlocksCount(1)) {
                    f2.setCursor(cursor + 1);
                    f2.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 5 && fCursor >= getF5BlocksCount(1)) {
                    f2.setCursor(cursor + 1);
                    f2.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 10 && fCursor >= getFXBlocksCount(1)) {
                    f2.setCursor(cursor + 1);
                    f2.setfCursor(1);
                }
                else {
                    int val = fCursor + 1;
                    f2.setfCursor(val);
                }
            }
            else {
                f2.setCursor(cursor + 1);
            }
        }
        f2.moveCursor(getContext());
    }

    /**
     * Same stepping as calculateF4Cursor, applied to F5, ending with F5's moveCursor.
     */
    public void calculateF5Cursor() {
        int cursor = f5.getCursor();
        int fCursor = f5.getfCursor();
        List<Block> list = f5.getList();

        if(list.get(cursor).getId() == 7) {
            if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 1 && fCursor >= getF1BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f5.setCursor(cursor + 1);
                f5.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 2 && fCursor >= getF2BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f5.setCursor(cursor + 1);
                f5.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 3 && fCursor >= getF3BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f5.setCursor(cursor + 1);
                f5.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 4 && fCursor >= getF4BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f5.setCursor(cursor + 1);
                f5.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 5 && fCursor >= getF5BlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f5.setCursor(cursor + 1);
                f5.setfCursor(1);
            }
            else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 10 && fCursor >= getFXBlocksCount(((Block.RepeatBlock)list.get(cursor)).getCount())) {
                f5.setCursor(cursor + 1);
                f5.setfCursor(1);
            }
            else {
                int val = fCursor + 1;
                f5.setfCursor(val);
            }
        }
        else {
            if(cursor < list.size() && (list.get(cursor).getId() >= 8 && list.get(cursor).getId() <= 9)) {
                if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 1 && fCursor >= getF1BlocksCount(1)) {
                    f5.setCursor(cursor + 1);
                    f5.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 2 && fCursor >= getF2BlocksCount(1)) {
                    f5.setCursor(cursor + 1);
                    f5.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 3 && fCursor >= getF3BlocksCount(1)) {
                    f5.setCursor(cursor + 1);
                    f5.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 4 && fCursor >= getF4BlocksCount(1)) {
                    f5.setCursor(cursor + 1);
                    f5.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 5 && fCursor >= getF5BlocksCount(1)) {
                    f5.setCursor(cursor + 1);
                    f5.setfCursor(1);
                }
                else if(((Block.FunctionBlock)list.get(cursor)).getFunction() == 10 && fCursor >= getFXBlocksCount(1)) {
                    f5.setCursor(cursor + 1);
                    f5.setfCursor(1);
                }
                else {
                    int val = fCursor + 1;
                    f5.setfCursor(val);
                }
            }
            else {
                f5.setCursor(cursor + 1);
            }
        }
        f5.moveCursor(getContext());
    }


    /**
     * Returns the play button typed as ImageView; it is the same ImageButton that setClickListener
     * wires.
     */
    public ImageView getPlayButtonView() {
        return playButton;
    }
}
