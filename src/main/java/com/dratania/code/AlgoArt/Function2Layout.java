/*
 * Keeps a horizontal row of program blocks in three matching forms: the Block list, a shown
 * LinearLayout of buttons, and a dummy LinearLayout holding a twin at each index, which takes the
 * drops. onTouch starts a drag whose clip label is the touched view's tag. onDrag reads that label
 * to append or insert a block, to attach a function label (FX, F1, F3 to F5) to a function block,
 * or to set a colour as the parameter of a block carrying FX; F2 drags are ignored. A long click,
 * or moveCursor during play, shows an enlarged copy of one block in overlayView, and dragging that
 * copy lifts the block out so the next drop puts it somewhere else. The shown scroll view's
 * position is copied to the dummy one so both rows stay lined up.
 */
package com.dratania.code.AlgoArt;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.dratania.code.Games2D.Block;
import com.dratania.code.R;
import com.dratania.code.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every change to the row must touch list, layout and layoutDummy at the same index, because
 * indexOfChild on one row is used to read the other two; getCorrespondingView, onDrag and onTouch
 * all depend on this.
 */
public class Function2Layout implements View.OnTouchListener {

    /**
     * layout holds the buttons the user sees and layoutDummy holds a twin for each, and child i of
     * both stands for list.get(i); onDrag treats the twins in layoutDummy as drop targets.
     */
    private LinearLayout layout, layoutDummy;
    /**
     * overlayView holds the enlarged copy of one block; f1CardView starts drags from this object
     * and bounds overlay positions; functionArea's x offsets every overlay position, and hide
     * switches both areas together.
     */
    private CardView overlayView, f1CardView, functionArea, functionAreaDummy;
    /**
     * Only scrollView is scrolled by code; the listener in the constructor copies its scrollX to
     * dummyScrollView.
     */
    private HorizontalScrollView scrollView, dummyScrollView;
    private LayoutInflater inflater;
    /**
     * Drag listener from the caller, set on dummyScrollView and on each block button and twin that
     * a drop creates.
     */
    private View.OnDragListener listener;
    /**
     * The program in row order. Ids 7 to 9 are cast to FunctionBlock, with 7 read as RepeatBlock
     * and 9 as RotateBlock.
     */
    private List<Block> list;
    /**
     * limit caps the blocks a drop may add (default 50) and repeatCount is the count handed to
     * Engine for new blocks. fXCount counts FX drops and each fNCount counts drops of label FN,
     * while each fNRCount adds the target's repeat count for a repeat block (id 7) or 1 otherwise;
     * reset leaves all of these counters as they are.
     */
    private int limit = 50, repeatCount = 1, fXCount = 0, f1Count, f3Count, f4Count, f5Count, f1RCount, f3RCount, f4RCount, f5RCount;
    /**
     * Touch-down point inside the touched view, used for the drag threshold and for the shadow's
     * touch point.
     */
    private float x, y;
    /**
     * The shown button whose copy sits in the overlay; dragging that copy lifts this button out of
     * the row.
     */
    private View selectedView;
    /**
     * Label of the drag in progress, read on ACTION_DRAG_ENTERED and ACTION_DROP and set to null
     * after a drop.
     */
    private String clipData;
    /**
     * The block the overlay shows, which a lift keeps here so the drop can put the same object
     * back into list.
     */
    private Block selectedBlock;
    /**
     * isF is true for FX and F1 to F5, and isFs for the same set without F2; wrongMove carries the
     * verdict of ACTION_DRAG_ENTERED over to ACTION_DROP; isSelectedMove is true from a lift in
     * onTouch until the drop or the end of the drag.
     */
    private boolean isFs, isF, wrongMove = false, isSelectedMove = false;
    /**
     * Count, angle or state of the block last shown in the overlay, used as the count when a
     * lifted block is rebuilt.
     */
    private int selectedCount;
    // Where the lifted block stood, so a drop that is refused can put it back there.
    private int selectedIndex;
    /**
     * Its background shows the drop state: the selected drawable while a drag is over a target,
     * the dropError colour for a refused move, and the plain drawable after a drop or exit.
     */
    private LinearLayout f1Area;
    /**
     * Only stored, read and zeroed in this class; onPlayButtonPressed resets it together with the
     * other cursors.
     */
    private int fCursor = 0;

    /**
     * Returns the live list, not a copy, so a change made by the caller shifts it against the two
     * rows.
     */
    public List<Block> getList() {
        return list;
    }

    /**
     * Empties both rows and both lists together so their indices stay matched; the F counters,
     * cursor, fCursor and focus keep their values.
     */
    public void reset() {
        layout.removeAllViews();
        layoutDummy.removeAllViews();
        listOfComponents.clear();
        list.clear();
    }

    /**
     * Gets one entry, the index at insertion, for each added block with an id below 10. moveCursor
     * uses only its size, as the wrap length, and a lift removes the last entry rather than the
     * one for the lifted block.
     */
    private List<Integer> listOfComponents;

    /**
     * Checked only for drops that add a block, so function labels still attach to a full row. With
     * limit 3 and three blocks in list, a fourth block drop shows the toast and adds nothing.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }



    /**
     * Finds every view by id inside view, so view must contain all of these ids. Drops on the
     * empty part of the row reach the caller's listener through the dummy scroll view, and drops
     * on blocks reach it through the listeners that later drops attach.
     */
    public Function2Layout(LayoutInflater inflater, View view, View.OnDragListener listener) {
        this.inflater = inflater;
        layout = view.findViewById(R.id.function2_layout);
        layoutDummy = view.findViewById(R.id.function2_layout_dummy);
        overlayView = (CardView) view.findViewById(R.id.overlay_view_f2);
        f1CardView = view.findViewById(R.id.f2CardView);
        functionArea = view.findViewById(R.id.function2_area);
        functionAreaDummy = view.findViewById(R.id.function2_area_dummy);
        scrollView = view.findViewById(R.id.f2_scroll_view);
        dummyScrollView = view.findViewById(R.id.f2_scroll_view_dummy);
        f1Area = view.findViewById(R.id.f2_area);
        // Touching this card runs onTouch, which starts a drag labelled with the card's tag.
        f1CardView.setOnTouchListener(this);
        dummyScrollView.setOnDragListener(listener);
        this.listener = listener;
        list = new ArrayList<>();
        listOfComponents = new ArrayList<>();
        // Keeps the dummy row scrolled with the shown row, so each twin stays at the same scroll
        // offset as its button.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            dummyScrollView.setScrollX(scrollView.getScrollX());
        });
    }

    public CardView getOverlayView() {
        return overlayView;
    }

    /**
     * The live list is returned; the caller sees later additions and removals.
     */
    public List<Integer> getListOfComponents() {
        return listOfComponents;
    }

    /**
     * Used as the count for blocks made by later drops, not for a lifted block, which is rebuilt
     * with selectedCount.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public HorizontalScrollView getScrollView() {
        return scrollView;
    }

    public int getFXCount() {
        return fXCount;
    }

    public int getF1Count() {
        return f1Count;
    }

    public int getF3Count() {
        return f3Count;
    }

    public int getF4Count() {
        return f4Count;
    }

    public int getF5Count() {
        return f5Count;
    }

    public int getF1RCount() {
        return f1RCount;
    }

    public int getF3RCount() {
        return f3RCount;
    }

    public int getF4RCount() {
        return f4RCount;
    }

    public int getF5RCount() {
        return f5RCount;
    }


    /**
     * Zeroing focus, fCursor and cursor makes the next moveCursor start from the first block, and
     * with focus at 0 a first call for position 0 does not enter the scroll loop in
     * setOverlayViewPos.
     */
    public void onPlayButtonPressed() {
        focus = 0;
        fCursor = 0;
        cursor = 0;
    }

    /**
     * Hides or shows both areas together so the drop targets and the shown buttons stay in step.
     */
    public void hide(boolean truth){
        if(truth){
            functionArea.setVisibility(View.GONE);
            functionAreaDummy.setVisibility(View.GONE);
        }else{
            functionArea.setVisibility(View.VISIBLE);
            functionAreaDummy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Index into list of the block the overlay shows during play; moveCursor wraps it and moves it
     * past ids 10 to 13.
     */
    private int cursor = 0;

    public int getfCursor() {
        return fCursor;
    }

    public int getCursor() {
        return cursor;
    }

    public void setfCursor(int fCursor) {
        this.fCursor = fCursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }


    /**
     * Shows the overlay on the block at cursor, or returns early when cursor runs past the last
     * child. cursor first wraps at the size of listOfComponents, so that list must not be empty,
     * or the modulo throws ArithmeticException. Example: a child at x 200 that is 120 wide, in an
     * area at x 40, gives target 200 + 30 + 40 = 270, a quarter of the way into the button.
     */
    public void moveCursor(Context context) {
        cursor = cursor % listOfComponents.size();
        overlayView.setVisibility(View.VISIBLE);
        // Skip blocks with ids 10 to 13
        while(list.size() > cursor && list.get(cursor).getId() > 9 && list.get(cursor).getId()<=13)
            cursor++;
        // After the skip, cursor may equal the child count; getChildAt then returns null and
        // nothing more is drawn.
        View view = layout.getChildAt(cursor);
        if(view == null)
            return;
        float target = view.getX() + view.getWidth()/4 + functionArea.getX();
        setOverlayViewPos(target, view.getWidth(), cursor);
        setOverlayImage(view.getTag().toString(), cursor, context);
    }

    /**
     * Index of the block the overlay was last placed on; setOverlayViewPos compares it with the
     * new position to decide whether to scroll.
     */
    private int focus = 0;

    /**
     * Places the overlay at target when target is left of the function area's right edge and no
     * further right than f1CardView. Otherwise the row may be scrolled and the overlay is pinned
     * at the right end: with functionArea at x 40, f1Area 600 wide and a view 120 wide, the
     * overlay goes to 40 + 600 - 120 = 520.
     */
    public void setOverlayViewPos(float target, int viewWidth, int position) {
        if(target < functionArea.getX() + functionArea.getWidth() && target <= f1CardView.getX()){
            overlayView.setX(target);
            focus = position;
        }else{
            // Scrolls only when the position has changed since the last call, so repeated calls
            // for one block do not keep scrolling the row.
            if(focus != position){
                // Scrolls one child width per step while the block after focus has an id above 9,
                // wrapping at the end of list, then scrolls once more. list must not be empty
                // here.
                while(list.get((focus+1)%list.size()).getId() > 9){
                    scrollView.scrollBy(viewWidth, 0);
                    focus++;
                }
                scrollView.scrollBy(viewWidth, 0);
            }
            overlayView.setX(functionArea.getX() + f1Area.getWidth() - viewWidth);
            focus = position;
        }
    }

    /**
     * Rebuilds the overlay as an enlarged copy of block count, whose tag is name. The count given
     * to Engine.getButton is the repeat count, the angle, the mirror state or the step count, by
     * kind, and 0 for any other tag; it is kept in selectedCount for a later lift. Function kinds
     * get a dark card and the matching F button in funcLayout, and FX also gets its parameter's
     * button in xLayout.
     */
    public void setOverlayImage(String name, int count, Context context) {
        // selectedView and selectedBlock point at the block this copy stands for, which a drag of
        // the copy lifts out.
        selectedView = layout.getChildAt(count);
        overlayView.removeAllViews();
        selectedBlock = list.get(count);
        // Only these four tags are read as StepBlock, both for the count here and for the filling
        // layout further down.
        boolean stepFlag = name.equals("LEFT") || name.equals("RIGHT") || name.equals("UP") || name.equals("DOWN");
        View button;
        // The block is read both as RepeatBlock and as FunctionBlock, so a block tagged IC_REPEAT
        // must be both; a function value other than 1 to 5 or 10 adds no F button.
        if (name.equals("IC_REPEAT")){
            selectedCount = ((Block.RepeatBlock)list.get(count)).getCount();
            button = Engine.getButton(context, inflater, name, selectedCount);
            ((CardView)button).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            // function picks the F button that joins the copy, using the values onDrag stores: 1
            // to 5 for F1 to F5 and 10 for FX.
            int function = ((Block.RepeatBlock) list.get(count)).getFunction();
            Block paramater = ((Block.FunctionBlock) list.get(count)).getParameter();
            if (function == 1) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock) list.get(count)).getCount());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if(function == 10){
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "FX", 1);
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
                if(paramater!=null){
                    // A parameter set by a colour drop appears beside FX as a 32 by 30 dp button,
                    // whose kind Engine.getComponentTag derives from the parameter's id.
                    View paramButton = Engine.getButton(context, inflater, Engine.getComponentTag(paramater.getId()), 1);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = Utils.dpToPx(30, context);
                    params.width = Utils.dpToPx(32, context);
                    paramButton.setLayoutParams(params);
                    ((LinearLayout) button.findViewById(R.id.xLayout)).addView(paramButton);
                }
            }else if (function == 2) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RepeatBlock) list.get(count)).getCount());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 3) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RepeatBlock) list.get(count)).getCount());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 4) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RepeatBlock) list.get(count)).getCount());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 5) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RepeatBlock) list.get(count)).getCount());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            }
        } else if (name.equals("ROTATE")){
            selectedCount = ((Block.RotateBlock)list.get(count)).getAngle();
            button = Engine.getButton(context, inflater, name, selectedCount);
            ((CardView)button).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int function = ((Block.RotateBlock)list.get(count)).getFunction();
            Block parameter = ((Block.FunctionBlock)list.get(count)).getParameter();
            if (function == 1) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock)list.get(count)).getAngle());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 2) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RotateBlock)list.get(count)).getAngle());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 3) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RotateBlock)list.get(count)).getAngle());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 4) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RotateBlock)list.get(count)).getAngle());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 5) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RotateBlock)list.get(count)).getAngle());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if(function == 10){
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RotateBlock)list.get(count)).getAngle());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
                if(parameter!=null){
                    View paramButton = Engine.getButton(context, inflater, Engine.getComponentTag(parameter.getId()), 1);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = Utils.dpToPx(30, context);
                    params.width = Utils.dpToPx(32, context);
                    paramButton.setLayoutParams(params);
                    ((LinearLayout) button.findViewById(R.id.xLayout)).addView(paramButton);
                }
            }
        } else if(name.equals("MIRROR")) {
            selectedCount = ((Block.FunctionBlock)list.get(count)).getState();
            button = Engine.getButton(context, inflater, name, selectedCount);
            ((CardView)button).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int function = ((Block.FunctionBlock)list.get(count)).getFunction();
            Block parameter = ((Block.FunctionBlock)list.get(count)).getParameter();
            if (function == 1) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F1", 1);
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 2) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F2", 1);
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 3) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F3", 1);
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 4) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F4", 1);
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 5) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F5", 1);
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if(function == 10){
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "FX", 1);
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
                if(parameter!=null){
                    View paramButton = Engine.getButton(context, inflater, Engine.getComponentTag(parameter.getId()), 1);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = Utils.dpToPx(30, context);
                    params.width = Utils.dpToPx(32, context);
                    paramButton.setLayoutParams(params);
                    ((LinearLayout) button.findViewById(R.id.xLayout)).addView(paramButton);
                }
            }
        } else{
            // Step blocks show their step count; any other tag is drawn with count 0.
            if(stepFlag){
                selectedCount = ((Block.StepBlock) list.get(count)).getCount();
                button = Engine.getButton(context, inflater, name, selectedCount);
            } else
                button = Engine.getButton(context, inflater, name, 0);
        }
        // Sizes the copy: 42 by 42 dp, 76 dp wide for function kinds, and 114 dp wide when they
        // carry FX so the F button and the parameter fit.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = Utils.dpToPx(42, context);
        params.width = Utils.dpToPx(42, context);
        if(name.equals("MIRROR") || name.equals("IC_REPEAT") ||  name.equals("ROTATE") ){
            params.width = Utils.dpToPx(76, context);
            int function = ((Block.FunctionBlock) list.get(count)).getFunction();
            // FX copies have their inner view centred and the card inside it set to 112 dp within
            // the 114 dp button.
            if(function == 10){
                params.width = Utils.dpToPx(114, context);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params1.gravity = Gravity.CENTER;
                ((ViewGroup)button).getChildAt(0).setLayoutParams(params1);
                params1.width = Utils.dpToPx(112, context);
                ((ViewGroup)((ViewGroup)button).getChildAt(0)).getChildAt(0).setLayoutParams(params1);
                params.width = Utils.dpToPx(114, context);
            }
            // Shifts the overlay 10 px left of where it stands for the wider function copies; in
            // the long-click path the overlay's x is set again right after this method returns.
            overlayView.setX(overlayView.getX() - 10);
        }

        // Step copies stretch their inner view and the view with id layout to fill the button.
        if(stepFlag){
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ((ViewGroup)button).getChildAt(0).setLayoutParams(params1);
            button.findViewById(R.id.layout).setLayoutParams(params1);
        }
        // setMargins takes pixels, so these margins are 4 px, not 4 dp.
        params.setMargins(4, 4, 4, 4);
        button.setLayoutParams(params);
        // Makes the copy draggable; onTouch then lifts the block it stands for.
        button.setOnTouchListener(this);
        overlayView.addView(button);
    }

    /**
     * Maps a dummy twin to the shown button at the same index; for a view not in layoutDummy the
     * index is -1 and getChildAt returns null.
     */
    private View getCorrespondingView(View view2){
        return layout.getChildAt(layoutDummy.indexOfChild(view2));
    }

    /**
     * True for the dummy scroll view itself or any of its dummy children, and for a block of the
     * shown row, which onDrag takes for its twin.
     */
    public boolean containsView(View view) {
        return view.getId() == R.id.f2_scroll_view_dummy || layoutDummy.indexOfChild(view)>=0 || layout.indexOfChild(view)>=0;
    }

    /**
     * Puts the F button back on a rebuilt block from the function stored in its Block, since a
     * lifted block returns as a fresh view made by Engine. index must point at the block in list
     * and at its views in both rows, so each caller inserts into all three first.
     */
    private void addFunction(View button, int index, Context context) {
        // Id 7 is read as RepeatBlock and id 9 as RotateBlock, each also getting its count or
        // angle written into its text view; id 8 only gets the button, and other ids get nothing
        // here.
        if (list.get(index).getId() == 7) {
            Block.RepeatBlock repeatBlock = (Block.RepeatBlock) list.get(index);
            int function = repeatBlock.getFunction();
            TextView repeatCountView = button.findViewById(R.id.repeat_count_textview);
            repeatCountView.setText(String.valueOf(repeatBlock.getCount()));
            if (function == 1) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 2) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 3) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 4) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 5) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 10) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            }
        } else if (list.get(index).getId() == 9) {
            Block.RotateBlock rotateBlock = (Block.RotateBlock) list.get(index);
            int function = rotateBlock.getFunction();
            TextView rotateCount = button.findViewById(R.id.rotate_textview);
            rotateCount.setText(String.valueOf(rotateBlock.getAngle()));
            if (function == 1) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 2) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 3) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 4) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 5) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 10) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            }
        } else if (list.get(index).getId() == 8) {
            Block.FunctionBlock mirrorBlock = (Block.FunctionBlock) list.get(index);
            int function = mirrorBlock.getFunction();
            if (function == 1) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F1", 1);
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 2) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F2", 1);
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 3) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F3", 1);
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 4) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F4", 1);
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 5) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "F5", 1);
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            } else if (function == 10) {
                CardView funcButton = (CardView) Engine.getButton(context, inflater, "FX", 1);
                ((LinearLayout) button.findViewById(R.id.funcLayout)).addView(funcButton);
            }
        }
        // A block carrying FX is widened and shows its parameter, as when FX was dropped on it.
        if (list.get(index).getId() > 6 && list.get(index).getId() < 10 && ((Block.FunctionBlock) list.get(index)).getFunction() == 10)
            Engine.widenFunctionXBlock(context, inflater, button, layoutDummy.getChildAt(index), list.get(index), 117);
    }

    /**
     * Handles one drag event for the row. ENTERED judges the move, stores the verdict in wrongMove
     * and widens a block target by 30 dp; EXITED shrinks it back. DROP appends when the target is
     * the dummy scroll view and inserts before the target twin otherwise, or attaches an F label
     * or a colour parameter instead where the checks call for it. Returns true for the events it
     * handles and false for the rest.
     */
    public boolean onDrag(View view, DragEvent event, Context context) {
        // A block of the shown row carries the listener too; it stands for its twin in the dummy
        // row, which the code below looks up by index.
        if (layout.indexOfChild(view) >= 0) view = layoutDummy.getChildAt(layout.indexOfChild(view));
        View button;
        View view2;
        int index;
        Block.FunctionBlock block;
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_ENTERED:
                // The clip label names the dragged kind, as onTouch sets it from the view's tag.
                clipData = event.getClipDescription().getLabel().toString();
                // Each entry starts from a clean verdict, so a refusal from an earlier target does
                // not carry over.
                wrongMove = false;
                isF = clipData.equals("FX") || clipData.equals("F1") || clipData.equals("F2") || clipData.equals("F3") || clipData.equals("F4") || clipData.equals("F5");
                isFs = clipData.equals("FX") || clipData.equals("F1") || clipData.equals("F3") || clipData.equals("F4") || clipData.equals("F5");
                // F2 drags get no highlight and no checks here, and the drop branch ignores them
                // as well.
                if (!clipData.equals("F2")) {
                    f1Area.setBackground(context.getResources().getDrawable(
                            R.drawable.function2a_layout_bg_selected));
                    if (view.getId() != R.id.f2_scroll_view_dummy) {
                        // A block dragged onto another block widens the target and its twin by 30
                        // dp and pushes their content to the end, opening a gap before it where
                        // the new block would go. Example: a target 100 px wide becomes 100 px
                        // plus 30 dp, and EXITED or DROP takes the 30 dp off again.
                        if (!isF) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.height = view.getHeight();
                            params.width = view.getWidth() + Utils.dpToPx(30, context);
                            if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")
                                    || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT")
                                    || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                params2.gravity = Gravity.END;
                                ((CardView) ((CardView) getCorrespondingView(view)).getChildAt(0)).setLayoutParams(params2);
                            } else
                                ((ImageView) getCorrespondingView(view)).setScaleType(ImageView.ScaleType.FIT_END);
                            view.setLayoutParams(params);
                            getCorrespondingView(view).setLayoutParams(params);
                        } else {
                            // A function label may go only on a function block with no function
                            // yet; any other target makes the move wrong.
                            if(view.getTag().equals("REPEAT") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("ROTATE")){
                                index = layoutDummy.indexOfChild(view);
                                if (((Block.FunctionBlock) list.get(index)).getFunction() > 0) {
                                    f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                    wrongMove = true;
                                }else
                                    wrongMove = false;
                            }else{
                                wrongMove = true;
                                f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            }
                        }
                    }else {
                        // The empty part of the row appends, so the checks look at the last block.
                        // Example: with a REPEAT block last and no function on it, LEFT is wrong
                        // and F1 is allowed; once F1 is on it, F3 is wrong and LEFT is allowed. A
                        // function label on an empty row, or after a block outside ids 7 to 9, is
                        // wrong.
                        if (list.size() < 1 && isFs){
                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        }else if(list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10){
                            block = (Block.FunctionBlock)list.get(list.size() - 1);
                            if(block.getFunction() == 0 && !isFs || block.getFunction() > 0 && isFs) {
                                f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                wrongMove = true;
                            }
                        } else if( list.size() > 0 && list.get(list.size() - 1).getId() >= 7 && list.get(list.size()-1).getId() <=9){
                            wrongMove = false;
                        } else if(isFs){
                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        }else
                            wrongMove = false;
                    }
                }
                view.invalidate();
                return true;
            // Undoes the ENTERED widening for block targets: 30 dp narrower, height reset to 32
            // dp, content centred again. Function labels never widened their target, so they skip
            // this.
            case DragEvent.ACTION_DRAG_EXITED:
                if (!clipData.equals("F2")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function2a_layout_bg));
                    if (!isF && view.getId() != R.id.f2_scroll_view_dummy){
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.height = view.getHeight();
                        params.width = view.getWidth() - Utils.dpToPx(30, context);
                        params.height = Utils.dpToPx(32, context);
                        if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")
                                || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT")
                                || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            params2.gravity = Gravity.CENTER;
                            ((CardView) ((CardView) getCorrespondingView(view)).getChildAt(0)).setLayoutParams(params2);
                        } else
                            ((ImageView) getCorrespondingView(view)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                        view.setLayoutParams(params);
                        getCorrespondingView(view).setLayoutParams(params);
                    }
                }
                view.invalidate();
                return true;
            case DragEvent.ACTION_DROP:
                clipData = event.getClipDescription().getLabel().toString();
                if (!clipData.equals("F2")) {
                    if (view.getId() == R.id.f2_scroll_view_dummy) {
                        // Only blocks count against limit; function labels still attach once the
                        // row is full.
                        if(list.size() >= limit && !isFs){
                            Toast.makeText(context,"You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                        }else{
                            // A lifted block is rebuilt with its own saved count; a new block uses
                            // repeatCount.
                            if(isSelectedMove){
                                button = Engine.getButton(context, inflater, clipData, selectedCount);
                                view2 = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                            } else {
                                button = Engine.getButton(context, inflater, clipData, repeatCount);
                                view2 = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                            }
                            if (!isFs) {
                                boolean flag = true;
                                // flag is false only when this drop will become the parameter of a
                                // last block that carries FX with no parameter yet, that is a RED,
                                // GREEN, BLUE or YELLOW drop in that case. Each other block drop
                                // gets the drag listener on both views and a long-click listener,
                                // so it can take later drops and open the overlay.
                                flag = !(list.size() > 0 && list.get(list.size()-1).getId() > 6 && list.get(list.size()-1).getId() < 10) || !(((Block.FunctionBlock) list.get(list.size()-1)).getFunction() == 10 && ((Block.FunctionBlock) list.get(list.size()-1)).getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW")));
                                if (flag) {
                                    button.setOnDragListener(listener);
                                    view2.setOnDragListener(listener);
                                    View view3 = button;
                                    // A long click shows the overlay for this block, a quarter of
                                    // a width into the button after taking off the scroll: x 500,
                                    // scroll 300, width 120 and area at 40 give 500 - 300 + 30 +
                                    // 40 = 270.
                                    button.setOnLongClickListener(view1 -> {
                                        overlayView.setVisibility(View.VISIBLE);
                                        overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                        setOverlayImage(view1.getTag().toString(), layout.indexOfChild(view1), context);
                                        overlayView.setX(view1.getX() - scrollView.getScrollX() + view1.getWidth() / 4 + functionArea.getX());
                                        overlayView.setTag(view3.getTag().toString());
                                        selectedView = view3;
                                        return true;
                                    });
                                }
                            }
                            // A wrong move shows a toast, and nothing new is added to list or the
                            // layouts.
                            if (wrongMove) {
                                Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                                // A lifted block goes back where it stood.
                                if (isSelectedMove) {
                                    layout.addView(button, selectedIndex);
                                    layoutDummy.addView(view2, selectedIndex);
                                    list.add(selectedIndex, selectedBlock);
                                    // Re-adds one listOfComponents entry to stand for the one
                                    // removed on lift, keeping its size in step with the row.
                                    if (selectedBlock.getId() < 10) listOfComponents.add(selectedIndex);
                                    addFunction(button, selectedIndex, context);
                                }
                            } else if (clipData != null && !isFs) {
                                // The same Block object comes back, so its count, function and
                                // parameter survive; addFunction redraws its F button on the fresh
                                // view.
                                if (isSelectedMove) {
                                    layout.addView(button);
                                    layoutDummy.addView(view2);
                                    list.add(selectedBlock);
                                    if(selectedBlock.getId() < 10){
                                        listOfComponents.add(list.size()-1);
                                    }
                                    addFunction(button,list.size()-1, context);
                                    isSelectedMove = false;
                                    (new Handler()).postDelayed(() -> {
                                        scrollView.fullScroll(View.FOCUS_RIGHT);
                                    }, 50);
                                } else {
                                    // If the last block carries FX without a parameter and a
                                    // colour is dropped, the colour goes into that block's xLayout
                                    // as a 32 by 30 dp button and becomes its parameter; the last
                                    // shown child is that block because no row entry is added.
                                    if (list.size() > 0 && list.get(list.size()-1).getId() > 6 && list.get(list.size()-1).getId() < 10) {
                                        if (((Block.FunctionBlock) list.get(list.size()-1)).getFunction() == 10 && ((Block.FunctionBlock) list.get(list.size()-1)).getParameter() == null  && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {
                                            LinearLayout funcLayout = ((LinearLayout) layout.getChildAt(layout.getChildCount()-1).findViewById(R.id.xLayout));
                                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            params2.height = Utils.dpToPx(30, context);
                                            params2.width = Utils.dpToPx(32, context);
                                            button.setLayoutParams(params2);
                                            funcLayout.addView(button);
                                            ((Block.FunctionBlock) list.get(list.size()-1)).setParameter(Engine.getComponentId(clipData, repeatCount));
                                        } else {
                                            layout.addView(button);
                                            layoutDummy.addView(view2);
                                            // Engine.getComponentId builds the Block for the label
                                            // with repeatCount; only ids below 10 get a
                                            // listOfComponents entry.
                                            Block block2 = Engine.getComponentId(clipData, repeatCount);
                                            list.add(block2);
                                            if(block2.getId() < 10){
                                                listOfComponents.add(list.size()-1);
                                            }
                                            (new Handler()).postDelayed(() -> {
                                                scrollView.fullScroll(View.FOCUS_RIGHT);
                                            }, 50);
                                        }
                                    } else{
                                        layout.addView(button);
                                        layoutDummy.addView(view2);
                                        Block block2 = Engine.getComponentId(clipData, repeatCount);
                                        list.add(block2);
                                        if(block2.getId() < 10){
                                            listOfComponents.add(list.size()-1);
                                        }
                                        (new Handler()).postDelayed(() -> {
                                            scrollView.fullScroll(View.FOCUS_RIGHT);
                                        }, 50);
                                    }
                                }
                                clipData = null;
                            }else{
                                // Reached for function labels, and only when ENTERED found the
                                // last block to be id 7 to 9 with no function, so the label always
                                // goes on the last block.
                                if(clipData.equals("FX")){
                                    // FX widens the last block so the FX button fits: inner card
                                    // 115 dp, block and twin 117 dp, the card inside that 112 dp,
                                    // all 32 dp high. The twin is found with the shown row's child
                                    // count, which matches the dummy row's.
                                    View lastChild = layout.getChildAt(layout.getChildCount()-1);
                                    View lastDummyChild = layoutDummy.getChildAt(layout.getChildCount()-1);
                                    LinearLayout funcLayout = (LinearLayout) lastChild.findViewById(R.id.funcLayout);

                                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    params1.height = Utils.dpToPx(32, context);
                                    params1.width = Utils.dpToPx(115, context);
                                    ((ViewGroup) lastChild).getChildAt(0).setLayoutParams(params1);

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.height = Utils.dpToPx(32, context);
                                    params.width = Utils.dpToPx(117, context);
                                    lastChild.setLayoutParams(params);
                                    lastDummyChild.setLayoutParams(params);

                                    // A copy, so the first child keeps its 115 dp.
                                    params1 = new FrameLayout.LayoutParams(params1);
                                    params1.width = Utils.dpToPx(112, context);
                                    ((ViewGroup)((ViewGroup)lastChild).getChildAt(0)).getChildAt(0).setLayoutParams(params1);
                                    funcLayout.addView(button);
                                    // Function 10 marks FX; addFunction and setOverlayImage read
                                    // it back from the block.
                                    fXCount++;

                                    ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(10);
                                    (new Handler()).postDelayed(() -> {
                                        scrollView.fullScroll(View.FOCUS_RIGHT);
                                    }, 50);
                                } else if(clipData.equals("F1")){
                                    ((LinearLayout) layout.getChildAt(layout.getChildCount()-1).findViewById(R.id.funcLayout)).addView(button);
                                    // Counts the label once in f1Count and, in f1RCount, by the
                                    // repeat count of a repeat block or by 1 otherwise; F1 on a
                                    // REPEAT of 3 adds 1 to f1Count and 3 to f1RCount.
                                    if (list.get(layout.getChildCount()-1).getId() == 7) {
                                        f1RCount += ((Block.RepeatBlock) list.get(layout.getChildCount() - 1)).getCount();
                                    } else
                                        f1RCount++;
                                    f1Count++;
                                    ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(1);
                                    (new Handler()).postDelayed(() -> {
                                        scrollView.fullScroll(View.FOCUS_RIGHT);
                                    }, 50);

                                } else if(clipData.equals("F2")){
                                    ((LinearLayout) layout.getChildAt(layout.getChildCount()-1).findViewById(R.id.funcLayout)).addView(button);
                                    if (list.get(layout.getChildCount()-1).getId() == 7) {
                                        f1RCount += ((Block.RepeatBlock) list.get(layout.getChildCount() - 1)).getCount();
                                    } else
                                        f1RCount++;
                                    f1Count++;
                                    ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(2);
                                    (new Handler()).postDelayed(() -> {
                                        scrollView.fullScroll(View.FOCUS_RIGHT);
                                    }, 50);
                                } else if(clipData.equals("F3")){
                                    ((LinearLayout) layout.getChildAt(layout.getChildCount()-1).findViewById(R.id.funcLayout)).addView(button);
                                    // F3, F4 and F5 are counted the same way, each into its own
                                    // pair of counters.
                                    if (list.get(layout.getChildCount()-1).getId() == 7) {
                                        f3RCount += ((Block.RepeatBlock) list.get(layout.getChildCount() - 1)).getCount();
                                    } else
                                        f3RCount++;
                                    f3Count++;
                                    ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(3);
                                    (new Handler()).postDelayed(() -> {
                                        scrollView.fullScroll(View.FOCUS_RIGHT);
                                    }, 50);
                                } else if(clipData.equals("F4")){
                                    ((LinearLayout) layout.getChildAt(layout.getChildCount()-1).findViewById(R.id.funcLayout)).addView(button);
                                    if (list.get(layout.getChildCount()-1).getId() == 7) {
                                        f4RCount += ((Block.RepeatBlock) list.get(layout.getChildCount() - 1)).getCount();
                                    } else
                                        f4RCount++;
                                    f4Count++;
                                    ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(4);
                                    (new Handler()).postDelayed(() -> {
                                        scrollView.fullScroll(View.FOCUS_RIGHT);
                                    }, 50);
                                } else if(clipData.equals("F5")){
                                    ((LinearLayout) layout.getChildAt(layout.getChildCount()-1).findViewById(R.id.funcLayout)).addView(button);
                                    if (list.get(layout.getChildCount()-1).getId() == 7) {
                                        f5RCount += ((Block.RepeatBlock) list.get(layout.getChildCount() - 1)).getCount();
                                    } else
                                        f5RCount++;
                                    f5Count++;
                                    ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(5);
                                    (new Handler()).postDelayed(() -> {scrollView.fullScroll(View.FOCUS_RIGHT); }, 50);
                                }
                            }
                        }
                    } else {
                        // A drop on a twin inserts before it; the same limit rule as for appending
                        // applies.
                        if(list.size() >= limit && !isFs){
                            Toast.makeText(context,"You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                        }else{
                            index = layoutDummy.indexOfChild(view);
                            // A view not found in layoutDummy gives index -1, and the drop adds
                            // nothing.
                            if (index >= 0) {
                                if(isSelectedMove){
                                    button = Engine.getButton(context, inflater, clipData, selectedCount);
                                    view2 = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                                } else{
                                    button = Engine.getButton(context, inflater, clipData, repeatCount);
                                    view2 = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                                }
                                if(!isFs){
                                    boolean flag = true;
                                    // Same rule as for appending, but the colour-parameter case
                                    // applies only when the target is the last block.
                                    flag = !(index == list.size()-1 && list.size() > 0 && list.get(list.size()-1).getId() > 6 && list.get(list.size()-1).getId() < 10) || !(((Block.FunctionBlock) list.get(list.size()-1)).getFunction() == 10 && ((Block.FunctionBlock) list.get(list.size()-1)).getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW") ));
                                    if (flag) {
                                        button.setOnDragListener(listener);
                                        view2.setOnDragListener(listener);
                                        View view3 = button;
                                        button.setOnLongClickListener(view1 -> {
                                            overlayView.setVisibility(View.VISIBLE);
                                            overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                            setOverlayImage(view1.getTag().toString(), layout.indexOfChild(view1), context);
                                            overlayView.setX(view1.getX() - scrollView.getScrollX() + view1.getWidth() / 4 + functionArea.getX());
                                            overlayView.setTag(view3.getTag().toString());
                                            selectedView = view3;
                                            return true;
                                        });
                                    }
                                }
                                // A refused drop here shows the toast and changes neither list nor
                                // the rows.
                                if(wrongMove)
                                    Toast.makeText(context,"Its not a valid move.", Toast.LENGTH_SHORT).show();
                                else if (clipData != null && !isFs) {
                                    if(isSelectedMove){
                                        // Inserting at index puts the block before the target,
                                        // which moves one place right in both rows and in list.
                                        layout.addView(button, index);
                                        layoutDummy.addView(view2, index);
                                        list.add(index, selectedBlock);
                                        if(selectedBlock.getId() < 10){
                                            listOfComponents.add(index);
                                        }
                                        addFunction(button, index, context);
                                        scrollView.fullScroll(View.FOCUS_RIGHT);
                                        isSelectedMove = false;
                                    }else {
                                        // A colour dropped on the last block, while it carries FX
                                        // with no parameter, becomes that parameter instead of a
                                        // new block.
                                        if (index == list.size()-1 && list.size() > 0 && list.get(list.size()-1).getId() > 6 && list.get(list.size()-1).getId() < 10) {
                                            if (((Block.FunctionBlock) list.get(list.size()-1)).getFunction() == 10 && ((Block.FunctionBlock) list.get(list.size()-1)).getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {
                                                LinearLayout funcLayout = ((LinearLayout) layout.getChildAt(layout.getChildCount()-1).findViewById(R.id.xLayout));
                                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                params2.height = Utils.dpToPx(30, context);
                                                params2.width = Utils.dpToPx(32, context);
                                                button.setLayoutParams(params2);
                                                funcLayout.addView(button);
                                                ((Block.FunctionBlock) list.get(list.size()-1)).setParameter(Engine.getComponentId(clipData, repeatCount));
                                            } else {
                                                layout.addView(button, index);
                                                layoutDummy.addView(view2, index);
                                                Block block2 = Engine.getComponentId(clipData, repeatCount);
                                                list.add(index, block2);
                                                if(block2.getId() < 10){
                                                    listOfComponents.add(index);
                                                }
                                            }
                                        }else{
                                            layout.addView(button, index);
                                            layoutDummy.addView(view2, index);
                                            Block block2 = Engine.getComponentId(clipData, repeatCount);
                                            list.add(index, block2);
                                            if(block2.getId() < 10){
                                                listOfComponents.add(index);
                                            }
                                        }
                                        (new Handler()).postDelayed(() -> {
                                            scrollView.fullScroll(View.FOCUS_RIGHT);
                                        }, 50);
                                    }
                                } else{
                                    // The label attaches to the block at index; ENTERED allowed
                                    // this only for a function block with no function yet. FX
                                    // widens the target's shown button: inner card 115 dp, button
                                    // and twin 116 dp, innermost card 112 dp, all 32 dp high.
                                    if(clipData.equals("FX")){
                                        LinearLayout.LayoutParams params2;
                                        FrameLayout.LayoutParams params1;
                                        ViewGroup correspondingView = (ViewGroup) getCorrespondingView(view);
                                        LinearLayout linearLayout = (LinearLayout) correspondingView.findViewById(R.id.funcLayout);

                                        params1 = new FrameLayout.LayoutParams(
                                                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                        params1.height = Utils.dpToPx(32, context);
                                        params1.width = Utils.dpToPx(115, context);
                                        correspondingView.getChildAt(0).setLayoutParams(params1);

                                        params2 = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params2.height = Utils.dpToPx(32, context);
                                        params2.width = Utils.dpToPx(116, context);
                                        correspondingView.setLayoutParams(params2);
                                        view.setLayoutParams(params2);

                                        // A copy, so the first child keeps its 115 dp.
                                        params1 = new FrameLayout.LayoutParams(params1);
                                        params1.width = Utils.dpToPx(112, context);
                                        ((ViewGroup) correspondingView.getChildAt(0)).getChildAt(0).setLayoutParams(params1);
                                        linearLayout.addView(button);
                                        fXCount++;
                                        ((Block.FunctionBlock) list.get(index)).setFunction(10);
                                        (new Handler()).postDelayed(() -> {
                                            scrollView.fullScroll(View.FOCUS_RIGHT);
                                        }, 50);
                                    }else if(clipData.equals("F1")){
                                        ((LinearLayout) ((ViewGroup)getCorrespondingView(view)).findViewById(R.id.funcLayout)).addView(button);
                                        // Counted as when appending, but from the target block
                                        // instead of the last one.
                                        if (list.get(index).getId() == 7) {
                                            f1RCount += ((Block.RepeatBlock) list.get(index)).getCount();
                                        } else
                                            f1RCount++;
                                        f1Count++;
                                        ((Block.FunctionBlock) list.get(index)).setFunction(1);
                                        (new Handler()).postDelayed(() -> {
                                            scrollView.fullScroll(View.FOCUS_RIGHT);
                                        }, 50);
                                    } else if(clipData.equals("F3")){
                                        ((LinearLayout) ((ViewGroup)getCorrespondingView(view)).findViewById(R.id.funcLayout)).addView(button);
                                        if (list.get(index).getId() == 7) {
                                            f3RCount += ((Block.RepeatBlock) list.get(index)).getCount();
                                        } else
                                            f3RCount++;
                                        f3Count++;
                                        ((Block.FunctionBlock) list.get(index)).setFunction(3);
                                        (new Handler()).postDelayed(() -> {
                                            scrollView.fullScroll(View.FOCUS_RIGHT);
                                        }, 50);
                                    } else if(clipData.equals("F4")){
                                        ((LinearLayout) ((ViewGroup)getCorrespondingView(view)).findViewById(R.id.funcLayout)).addView(button);
                                        if (list.get(index).getId() == 7) {
                                            f4RCount += ((Block.RepeatBlock) list.get(index)).getCount();
                                        } else
                                            f4RCount++;
                                        f4Count++;
                                        ((Block.FunctionBlock) list.get(index)).setFunction(4);
                                        (new Handler()).postDelayed(() -> {
                                            scrollView.fullScroll(View.FOCUS_RIGHT);
                                        }, 50);
                                    } else if(clipData.equals("F5")){
                                        ((LinearLayout) ((ViewGroup)getCorrespondingView(view)).findViewById(R.id.funcLayout)).addView(button);
                                        if (list.get(index).getId() == 7) {
                                            f5RCount += ((Block.RepeatBlock) list.get(index)).getCount();
                                        } else
                                            f5RCount++;
                                        f5Count++;
                                        ((Block.FunctionBlock) list.get(index)).setFunction(5);
                                        (new Handler()).postDelayed(() -> {
                                            scrollView.fullScroll(View.FOCUS_RIGHT);
                                        }, 50);
                                    }
                                }
                            }
                        }
                        // Shrinks the target back from the ENTERED widening and recentres its
                        // content. The inner card gets 32 dp for steps, 114 dp for a function
                        // block carrying FX and 72 dp for other function blocks.
                        if (!isFs) {
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params2.height = view.getHeight();
                            params2.width = view.getWidth() - Utils.dpToPx(30, context);
                            if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")
                                    || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT")
                                    || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                params1.gravity = Gravity.CENTER;
                                if (!view.getTag().equals("REPEAT") && !view.getTag().equals("MIRROR") && !view.getTag().equals("IC_REPEAT") && !view.getTag().equals("ROTATE"))
                                    params1.width = Utils.dpToPx(32, context);
                                else{
                                    // The target's index is looked up again because an insert
                                    // before it has moved it one place right.
                                    if(((Block.FunctionBlock)list.get(layoutDummy.indexOfChild(view))).getFunction() == 10){
                                        params1.width = Utils.dpToPx(114, context);
                                    }else{
                                        params1.width = Utils.dpToPx(72, context);
                                    }
                                }
                                ((CardView) ((CardView) getCorrespondingView(view)).getChildAt(0)).setLayoutParams(params1);
                            }else{
                                ((ImageView) getCorrespondingView(view)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                            view.setLayoutParams(params2);
                            getCorrespondingView(view).setLayoutParams(params2);
                        }
                    }
                }
                // Clears the drag state after each drop, accepted or not, so the next drag starts
                // fresh.
                clipData = null;
                selectedBlock = null;
                isSelectedMove = false;
                f1Area.setBackground(context.getResources().getDrawable(R.drawable.function2a_layout_bg));
                view.invalidate();
                return true;
            // Returning true keeps this view receiving the rest of this drag's events.
            case DragEvent.ACTION_DRAG_STARTED:
                view.invalidate();
                return true;
            // Clears the lift flag also when the drag ends without a drop on this row.
            case DragEvent.ACTION_DRAG_ENDED:
                isSelectedMove = false;
                return false;
            default:
                return false;
        }
    }

    /**
     * Starts a drag once the finger moves far enough, with a clip whose label and item are the
     * view's tag. If the overlay's selectedView is still in the row and the view is not tagged F2,
     * that block is lifted: taken out of list and both rows and kept in selectedBlock for the
     * drop. Returns true for down and move so the rest of the gesture keeps arriving.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ClipData.Item item = new ClipData.Item(view.getTag().toString());
        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData dragData = new ClipData((CharSequence) view.getTag().toString(), clipDescription, item);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers the touch-down point for the threshold and the shadow.
                x = event.getX();
                y = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Final copies of x and y for the shadow builder's inner class.
                final float xx = x;
                final float yy = y;
                // Start dragging only once the finger has moved far enough
                if ((event.getX() - x > 80 || x - event.getX() > 80 || event.getY() - y > 50 || y - event.getY() > 60)) {
                    // Thresholds are 80 px either way across, 50 px down and 60 px up; down at
                    // (100, 100) and a move to (150, 170) starts a drag, since 70 is over 50. The
                    // shadow has the view's size, with its touch point 40 px below the recorded
                    // one, so it shows 40 px higher under the finger.
                    view.startDragAndDrop(dragData, new View.DragShadowBuilder(view) {
                        @Override
                        public void onProvideShadowMetrics(@NonNull Point point, @NonNull Point point1) {
                            point.set(view.getWidth(), view.getHeight());
                            point1.set((int) xx, (int) yy + 40);
                        }
                    }, view, 0);

                    // Lifts only while the overlay's block is still in the row, which also stops a
                    // second lift on later move events.
                    if(layout.indexOfChild(selectedView)>=0 && !view.getTag().equals("F2") ){
                        selectedBlock = list.get(layout.indexOfChild(selectedView));
                        if(selectedBlock.getId() < 10){
                            // Only the number of entries is read, so one entry goes with the
                            // block.
                            listOfComponents.remove(listOfComponents.size() - 1);
                        }
                        // Order matters: the index is read and used while selectedView is still in
                        // layout, so list and the dummy row lose their entries first and the shown
                        // button goes last.
                        selectedIndex = layout.indexOfChild(selectedView);
                        list.remove(layout.indexOfChild(selectedView));
                        layoutDummy.removeViewAt(layout.indexOfChild(selectedView));
                        layout.removeView(selectedView);
                        // Hides the dragged copy; isSelectedMove tells the drop to re-add
                        // selectedBlock, rebuilt with selectedCount.
                        view.setVisibility(View.GONE);
                        isSelectedMove = true;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Lifting the finger from the overlay copy without a drag hides it and clears the
                // lift flag; control then falls into default and returns false.
                if(view == overlayView.getChildAt(0)){
                    view.setVisibility(View.GONE);
                    isSelectedMove = false;
                }
            default:
                return false;
        }
    }
}
