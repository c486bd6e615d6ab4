/*
 * Keeps one horizontal row of program blocks in step across three parallel structures: the Block
 * list, the shown row `layout` and a second row `layoutDummy`, where entry i of each stands for
 * the same block. Drag events come into onDrag from the dummy scroll view and from each block's
 * own listener. A drop appends or inserts a block, attaches an F1, F2, F4, F5 or FX label to a
 * block with id 7 to 9, or stores a colour as the parameter of a block that carries FX. onTouch
 * starts drags from the card registered in the constructor and from the copy of a block shown in
 * `overlayView`; dragging that copy lifts its block out of all three structures until a drop puts
 * it back. During a run, moveCursor or moveDroneCursor puts the overlay over the current block and
 * scrolls the row when that block lies past the visible area.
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

import androidx.cardview.widget.CardView;

import com.dratania.code.Games2D.Block;
import com.dratania.code.R;
import com.dratania.code.Utils;

import java.util.ArrayList;
import java.util.List;

public class Function3Layout implements View.OnTouchListener {

    /**
     * Handed to Engine for every button this class builds, in the overlay and in both rows.
     */
    private LayoutInflater inflater;
    /**
     * Found by R.id.f3CardView; its x is a right-hand limit in setOverlayViewPos, and touches on
     * it start drags through onTouch.
     */
    private CardView f1CardView;
    /**
     * Card holding the shown row; its x is added to a block's x to place the overlay, and its
     * right edge bounds the visible strip in setOverlayViewPos.
     */
    private CardView functionArea;

    /**
     * Hidden and shown together with functionArea by hide.
     */
    private CardView functionAreaDummy;
    /**
     * The shown row scrolls by itself; the constructor copies each of its scroll positions onto
     * dummyScrollView.
     */
    private HorizontalScrollView scrollView, dummyScrollView;
    private LinearLayout f1Area;
    /**
     * Drag listener supplied by the caller; it goes on the dummy scroll view and on each new view
     * in both rows, so their drag events come back to onDrag.
     */
    private View.OnDragListener listener;

    /**
     * Touch-down point, used as the base for the drag threshold and for the shadow's touch point
     * in onTouch.
     */
    private float x,y;
    private LinearLayout layout, layoutDummy;
    /**
     * True while a block lifted in onTouch is in flight; the drop then rebuilds that block from
     * selectedBlock and selectedCount instead of making a new one. Every drop and every
     * ACTION_DRAG_ENDED clears it.
     */
    private boolean isSelectedMove = false;
    /**
     * Count, angle or state of the block the overlay shows, set by setOverlayImage; a lifted block
     * is rebuilt with this number.
     */
    private int selectedCount;
    // Where the lifted block stood, so a drop that is refused can put it back there.
    private int selectedIndex;
    /**
     * Model of the block the overlay shows; after a lift it is the lifted block itself, which
     * stays out of list until a drop adds it again.
     */
    private Block selectedBlock;
    /**
     * Verdict of the latest ACTION_DRAG_ENTERED; ACTION_DROP refuses the drop with a toast when it
     * is true.
     */
    private boolean wrongMove = false;
    /**
     * Largest size of list at which a block drop is still accepted; label drops are not held to
     * it.
     */
    private int limit = 50;
    /**
     * isF is true for the labels FX and F1 to F5, isFs for the same set without F3; both are set
     * on ACTION_DRAG_ENTERED and read again on ACTION_DROP.
     */
    private boolean isF, isFs;
    /**
     * Block models, index for index with the children of layout and layoutDummy; each add and
     * remove in this class touches all three at the same index.
     */
    private List<Block> list;
    /**
     * Gets one entry for each block with id below 10 that is added; moveCursor uses its size as
     * the length of a run's cycle.
     */
    private List<Integer> listOfComponents;
    /**
     * Card over the row that shows a copy of one block, both for the run cursor and for a
     * long-pressed block.
     */
    private CardView overlayView;

    /**
     * Shown block that the overlay copy stands for; onTouch lifts this view when the copy is
     * dragged.
     */
    private View selectedView;
    /**
     * Count passed to Engine for each new block and colour parameter; a lifted block uses
     * selectedCount instead.
     */
    private int repeatCount = 1;
    /**
     * Number of FX labels dropped so far; reset leaves it as it is.
     */
    private int fXCount = 0;
    /**
     * Only stored and read back through its accessors here; onPlayButtonPressed sets it to 0.
     */
    private int fCursor = 0;
    /**
     * Index into list of the block that the run cursor stands on.
     */
    private int cursor = 0;

    /**
     * Returns the live list, so changes made by the caller show up in this class too.
     */
    public List<Block> getList() {
        return list;
    }

    /**
     * Empties both rows and both lists together, which keeps them in step; the label counters,
     * cursors and focus keep their values.
     */
    public void reset(){
        layout.removeAllViews();
        layoutDummy.removeAllViews();
        list.clear();
        listOfComponents.clear();
    }

    /**
     * Sets the run back to the first block; with focus at 0, setOverlayViewPos counts its
     * scrolling from the start again.
     */
    public void onPlayButtonPressed(){
        focus = 0;
        fCursor = 0;
        cursor = 0;
    }

    /**
     * Sets the size of list above which block drops are refused.
     */
    public void setLimit(int l){
        limit = l;
    }

    public CardView getOverlayView() {
        return overlayView;
    }

    /**
     * Returns the live list; only its size is read by moveCursor.
     */
    public List<Integer> getListOfComponents() {
        return listOfComponents;
    }

    /**
     * Sets the count that later new blocks get; it holds until set again.
     */
    public void setRepeatCount(int count){
        repeatCount = count;
    }

    public HorizontalScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Number of FX labels dropped onto blocks.
     */
    public int getFXCount() {
        return fXCount;
    }

    /**
     * Each fNCount rises by one per drop of label FN; the matching fNRCount is weighted by the
     * target block's repeat count, as described at the counter fields.
     */
    public int getF2Count() {
        return f2Count;
    }

    public int getF1Count() {
        return f1Count;
    }

    public int getF4Count() {
        return f4Count;
    }

    public int getF5Count() {
        return f5Count;
    }

    public int getF2RCount() {
        return f2RCount;
    }

    public int getF1RCount() {
        return f1RCount;
    }

    public int getF4RCount() {
        return f4RCount;
    }

    public int getF5RCount() {
        return f5RCount;
    }

    public int getfCursor() {
        return fCursor;
    }

    public int getCursor() {
        return cursor;
    }

    public void setfCursor(int count){
        fCursor = count;
    }

    public void setCursor(int count){
        cursor = count;
    }

    /**
     * Wraps cursor into the number of counted blocks, skips blocks with ids 10 to 13, and puts the
     * overlay over the block it lands on. Example: with 4 entries in listOfComponents and cursor
     * 5, cursor becomes 1; if list.get(1) has id 11 and list.get(2) has id 3, the overlay goes
     * over child 2. listOfComponents must not be empty, since the modulo by zero throws
     * ArithmeticException.
     */
    public void moveCursor(Context context){
        cursor = cursor % listOfComponents.size();
        overlayView.setVisibility(View.VISIBLE);
        // The size check ends the walk at the end of list; the child lookup then returns null and
        // the method returns with the overlay visible but not moved.
        while(list.size() > cursor && list.get(cursor).getId() > 9 && list.get(cursor).getId() <= 13) {
            cursor++;
        }
        View movementView = layout.getChildAt(cursor);
        if(movementView == null)
            return;
        // The overlay's left edge goes a quarter of the block's width in from the block's left
        // edge, shifted by the area's own x.
        setOverlayViewPos((movementView.getX() + movementView.getWidth()/4) + functionArea.getX(), movementView.getWidth(), cursor);
        setOverlayImage(movementView.getTag().toString(), cursor, context);
    }

    /**
     * Uses GONE, so both areas also give up their space in the parent layout.
     */
    public void hide(boolean shouldHide){
        if(shouldHide){
            functionArea.setVisibility(View.GONE);
            functionAreaDummy.setVisibility(View.GONE);
        }else{
            functionArea.setVisibility(View.VISIBLE);
            functionAreaDummy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a count that starts at 1: count 1 shows block 0 and first scrolls the row back to its
     * start, while a count of 0 or less finds no child and returns.
     */
    public void moveDroneCursor(int count, Context context){
        overlayView.setVisibility(View.VISIBLE);
        int pos = count - 1;

        View movementView = layout.getChildAt(pos);
        if(movementView == null)
            return;
        if(pos >= 0) {
            if(pos == 0)
                scrollView.setScrollX(0);
            setOverlayViewPos((movementView.getX() + movementView.getWidth() / 4) + functionArea.getX(), movementView.getWidth(), pos);
            setOverlayImage(movementView.getTag().toString(), pos, context);
        }
    }

    /**
     * Index of the block the overlay last stood on; setOverlayViewPos compares it with the new
     * index to decide how far to scroll.
     */
    private int focus;
    /**
     * If x lies past the visible strip (the right edge of functionArea, or the x of f1CardView),
     * the row scrolls and the overlay is pinned at the right end; otherwise the overlay goes to x.
     * Moving to a new block f scrolls one width for each block with id above 9 that focus steps
     * over, plus one more width.
     */
    public void setOverlayViewPos(float x, int width, int f){
        if(x >= functionArea.getX() + functionArea.getWidth() || x > f1CardView.getX()) {
            if(focus != f) {
                // (focus + 1) % list.size() wraps back to block 0 after the last block. Example:
                // focus 2, with ids 12 and 4 at indexes 3 and 4: one scroll and focus becomes 3,
                // id 4 stops the loop, then one more scroll, two widths in all.
                while(list.get((focus + 1)%list.size()).getId() > 9) {
                    scrollView.scrollBy(width, 0);
                    focus++;
                }
                scrollView.scrollBy(width, 0);
            }
            // Right end of the visible strip: f1Area's width measured from functionArea's x, less
            // one block width.
            overlayView.setX(functionArea.getX() + f1Area.getWidth() - width);
            focus = f;
            return;
        }
        overlayView.setX(x);
        focus = f;
    }

    /**
     * Builds a new button for the block at position, with its count, angle or state, its function
     * label and any FX parameter, and puts it alone in the overlay. The tag chooses both the
     * branch and the cast: IC_REPEAT reads a RepeatBlock, ROTATE a RotateBlock, MIRROR a
     * FunctionBlock and the four moves a StepBlock; any other tag gets a plain button with count
     * 0. The button gets this class as touch listener, so dragging it runs onTouch, which lifts
     * the block at selectedView.
     */
    public void setOverlayImage(String tag, int position, Context context){
        // Recorded so that onTouch knows which shown block to lift if the copy is dragged.
        selectedView = layout.getChildAt(position);
        // The overlay holds a single copy at a time.
        overlayView.removeAllViews();
        View view;
        selectedBlock = list.get(position);
        boolean isMove = tag.equals("LEFT") || tag.equals("RIGHT") || tag.equals("UP") || tag.equals("DOWN");
        // Function numbers 1 to 5 add a badge F1 to F5 carrying the repeat count, 10 adds FX and,
        // when one is set, the parameter; any other number adds no badge.
        if(tag.equals("IC_REPEAT")) {
            selectedCount = ((Block.RepeatBlock)list.get(position)).getCount();
            view = Engine.getButton(context, inflater, tag, selectedCount);
            ((CardView) view).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int function = ((Block.RepeatBlock)list.get(position)).getFunction();
            Block component = ((Block.FunctionBlock)list.get(position)).getParameter();
            if(function == 1) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 10) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "FX", 1);
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
                // The parameter sits in xLayout as a 32 dp wide, 30 dp high button, the same size
                // used when a colour is dropped onto the block.
                if(component != null) {
                    View cView = Engine.getButton(context, inflater, Engine.getComponentTag(component.getId()), 1);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams2.height = Utils.dpToPx(30, context);
                    layoutParams2.width = Utils.dpToPx(32, context);
                    cView.setLayoutParams(layoutParams2);

                    LinearLayout xLayout = view.findViewById(R.id.xLayout);
                    xLayout.addView(cView);
                }
            }else if(function == 2) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 3) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 4) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 5) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }
        } else if(tag.equals("ROTATE")) {
            selectedCount = ((Block.RotateBlock)list.get(position)).getAngle();
            view = Engine.getButton(context, inflater, tag, selectedCount);
            ((CardView) view).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int function = ((Block.RotateBlock)list.get(position)).getFunction();
            Block component = ((Block.FunctionBlock)list.get(position)).getParameter();
            if(function == 1) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 2) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 3) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 4) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 5) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 10) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
                if(component != null) {
                    View cView = Engine.getButton(context, inflater, Engine.getComponentTag(component.getId()), 1);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams2.height = Utils.dpToPx(30, context);
                    layoutParams2.width = Utils.dpToPx(32, context);
                    cView.setLayoutParams(layoutParams2);

                    LinearLayout xLayout = view.findViewById(R.id.xLayout);
                    xLayout.addView(cView);
                }
            }
        } else if(tag.equals("MIRROR")) {
            selectedCount = ((Block.FunctionBlock)list.get(position)).getState();
            view = Engine.getButton(context, inflater, tag, selectedCount);
            ((CardView) view).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int function = ((Block.FunctionBlock)list.get(position)).getFunction();
            Block component = ((Block.FunctionBlock)list.get(position)).getParameter();
            if(function == 1) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F1", 1);
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 2) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F2", 1);
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 3) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F3", 1);
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 4) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F4", 1);
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 5) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F5", 1);
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 10) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "FX", 1);
                LinearLayout f3Layout = view.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
                if(component != null) {
                    View cView = Engine.getButton(context, inflater, Engine.getComponentTag(component.getId()), 1);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams2.height = Utils.dpToPx(30, context);
                    layoutParams2.width = Utils.dpToPx(32, context);
                    cView.setLayoutParams(layoutParams2);

                    LinearLayout xLayout = view.findViewById(R.id.xLayout);
                    xLayout.addView(cView);
                }
            }
        }else if(isMove) {
            selectedCount = ((Block.StepBlock)list.get(position)).getCount();
            view = Engine.getButton(context, inflater, tag, selectedCount);
        }else
            view = Engine.getButton(context, inflater, tag, 0);
        // 42 dp square for single blocks; blocks with a label slot are 76 dp wide, or 114 dp once
        // they carry FX.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = Utils.dpToPx(42, context);
        layoutParams.width = Utils.dpToPx(42, context);
        if(tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")) {
            layoutParams.width = Utils.dpToPx(76, context);
            if(((Block.FunctionBlock)list.get(position)).getFunction() == 10) {
                layoutParams.width = Utils.dpToPx(114, context);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        CardView.LayoutParams.WRAP_CONTENT);
                layoutParams1.gravity = Gravity.CENTER;
                ((ViewGroup) view).getChildAt(0).setLayoutParams(layoutParams1);
                // The same params object was already set on the first child, so that child also
                // takes this 112 dp width.
                layoutParams1.width = Utils.dpToPx(112, context);
                ((ViewGroup)((ViewGroup) view).getChildAt(0)).getChildAt(0).setLayoutParams(layoutParams1);
                layoutParams.width = Utils.dpToPx(114, context);
            }
            // Moves the overlay 10 px left of where it stood; a caller that sets x after this
            // call, such as the long-press handler, overwrites the shift.
            overlayView.setX(overlayView.getX() - 10);
        }

        // Move buttons fill their whole card.
        if(isMove) {
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    CardView.LayoutParams.MATCH_PARENT);
            ((ViewGroup) view).getChildAt(0).setLayoutParams(layoutParams1);
            view.findViewById(R.id.layout).setLayoutParams(layoutParams1);
        }

        // Margins are given in pixels here, not dp.
        layoutParams.setMargins(4,4,4,4);
        view.setLayoutParams(layoutParams);
        // Makes a drag on the copy reach onTouch.
        view.setOnTouchListener(this);
        overlayView.addView(view);
    }
    /**
     * Looks up the shown twin of a dummy-row view by its index; a view that is not in the dummy
     * row gives index -1 and so null.
     */
    private View getCorrespondingView(View view) {
        return layout.getChildAt(layoutDummy.indexOfChild(view));
    }

    /**
     * True for the dummy scroll view itself, which appends, or any of its children, which insert
     * before that child, and for a block of the shown row, which onDrag takes for its twin.
     */
    public boolean containsView(View view) {
        return view.getId() == R.id.function3_scroll_view_dummy || (layoutDummy.indexOfChild(view) >= 0) || (layout.indexOfChild(view) >= 0);
    }

    /**
     * Puts the count text and function badge back on a newly built view for list entry i when a
     * lifted block is added again, since the model keeps its function number and count but the
     * view is new. Id 7 sets its repeat count text, id 9 its angle text and id 8 only its badge;
     * numbers 1 to 5 and 10 map to F1 to F5 and FX. It has to run after the new views are in both
     * rows, because the widening at the end reads the dummy child at i.
     */
    private void addFunction(View dummyView, int i, Context context) {
        if(list.get(i).getId() == 7) {
            Block.RepeatBlock block = (Block.RepeatBlock)list.get(i);
            int function = block.getFunction();
            TextView tv = dummyView.findViewById(R.id.repeat_count_textview);
            tv.setText(String.valueOf(block.getCount()));
            if(function == 1) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock) list.get(i)).getCount());
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 2) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RepeatBlock) list.get(i)).getCount());
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 3) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RepeatBlock) list.get(i)).getCount());
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 4) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RepeatBlock) list.get(i)).getCount());
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 5) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RepeatBlock) list.get(i)).getCount());
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 10) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RepeatBlock) list.get(i)).getCount());
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }
        }else if(list.get(i).getId() == 9) {
            Block.RotateBlock block = (Block.RotateBlock)list.get(i);
            int function = block.getFunction();
            TextView tv = dummyView.findViewById(R.id.rotate_textview);
            tv.setText(String.valueOf(block.getAngle()));
            if(function == 1) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock) list.get(i)).getAngle());
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 2) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RotateBlock) list.get(i)).getAngle());
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 3) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RotateBlock) list.get(i)).getAngle());
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 4) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RotateBlock) list.get(i)).getAngle());
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 5) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RotateBlock) list.get(i)).getAngle());
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 10) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RotateBlock) list.get(i)).getAngle());
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }
        }else if(list.get(i).getId() == 8) {
            int function = ((Block.FunctionBlock)list.get(i)).getFunction();
            if(function == 1) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F1", 1);
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 2) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F2", 1);
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 3) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F3", 1);
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 4) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F4", 1);
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 5) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "F5", 1);
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }else if(function == 10) {
                CardView compo = (CardView) Engine.getButton(context, inflater, "FX", 1);
                LinearLayout f3Layout = dummyView.findViewById(R.id.funcLayout);
                f3Layout.addView(compo);
            }
        }
        // A block carrying FX is widened and shows its parameter, as when FX was dropped on it.
        if (list.get(i).getId() > 6 && list.get(i).getId() < 10 && ((Block.FunctionBlock) list.get(i)).getFunction() == 10)
            Engine.widenFunctionXBlock(context, inflater, dummyView, layoutDummy.getChildAt(i), list.get(i), 117);
    }

    /**
     * fNCount rises by one for each drop of label FN on a block; fNRCount rises by that block's
     * repeat count when its id is 7, otherwise by one. Example: F2 dropped on a repeat block with
     * count 3 adds 1 to f2Count and 3 to f2RCount. Nothing in this class lowers them.
     */
    private int f2Count, f1Count, f4Count, f5Count;
    private int f2RCount, f1RCount, f4RCount, f5RCount;

    /**
     * Finds the row views inside view, registers this class for touches on the card with id
     * f3CardView and the caller's listener for drags on the dummy scroll view, and starts with
     * empty lists.
     */
    public Function3Layout(LayoutInflater inflater, View view, View.OnDragListener listener){
        this.inflater = inflater;

        layout = view.findViewById(R.id.function3_layout);
        layoutDummy = view.findViewById(R.id.function3_layout_dummy);

        overlayView = view.findViewById(R.id.overlay_view_f2);
        f1CardView = view.findViewById(R.id.f3CardView);
        functionArea = view.findViewById(R.id.function3_area);
        functionAreaDummy = view.findViewById(R.id.function3_area_dummy);
        scrollView = view.findViewById(R.id.f3_scroll_view);
        dummyScrollView = view.findViewById(R.id.function3_scroll_view_dummy);
        f1Area = view.findViewById(R.id.f3_area);
        f1CardView.setOnTouchListener(this);
        dummyScrollView.setOnDragListener(listener);

        this.listener = listener;

        list = new ArrayList<>();
        listOfComponents = new ArrayList<Integer>();
        // Copies every horizontal scroll of the shown row onto the dummy row, so both rows keep
        // the same offset.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            dummyScrollView.setScrollX(scrollView.getScrollX());
        });
    }

    /**
     * Label of the current drag, set on enter and on drop and set back to null at the end of a
     * drop.
     */
    private String clipData;

    /**
     * Handles drag events from the dummy scroll view and both rows and returns true for the four
     * it handles. ENTERED decides whether a drop here would be valid and sets wrongMove and the
     * area's colour; EXITED undoes the hover widening; DROP adds, inserts or labels a block or
     * puts a lifted block back; ENDED clears isSelectedMove.
     */
    public boolean onDrag(View view, DragEvent event, Context context) {
        // A block of the shown row carries the listener too; it stands for its twin in the dummy
        // row, which the code below looks up by index.
        if (layout.indexOfChild(view) >= 0) view = layoutDummy.getChildAt(layout.indexOfChild(view));
        int action = event.getAction();
        switch (action) {
            // A view has to return true for this event to be sent the later events of the same
            // drag.
            case DragEvent.ACTION_DRAG_STARTED:
                view.invalidate();
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                clipData = event.getClipDescription().getLabel().toString();
                LinearLayout.LayoutParams layoutParams;
                wrongMove = false;
                // Labels are not placed in the row as blocks; they go onto a block with id 7 to 9.
                isF = clipData.equals("FX") ||  clipData.equals("F1") ||  clipData.equals("F2") ||  clipData.equals("F3") ||  clipData.equals("F4") ||  clipData.equals("F5");
                isFs = clipData.equals("FX") || clipData.equals("F2") || clipData.equals("F1") || clipData.equals("F4") || clipData.equals("F5");
                // An F3 label gets no highlight and no verdict, so wrongMove stays false; its drop
                // is dropped without effect further down.
                if(!clipData.equals("F3")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function3_layout_bg_selected));
                    // The scroll view itself is the target, so the drop would append after the
                    // last block.
                    if(view.getId() == R.id.function3_scroll_view_dummy) {
                        // Rules for appending: a label needs a last block; a last block with id 7
                        // to 9 takes a label only while its function is 0, and takes a new block
                        // only once it has a function; any other last block takes no label.
                        if(list.size() < 1 && isFs) {
                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        }else if(list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                            Block.FunctionBlock block = (Block.FunctionBlock) list.get(list.size() - 1);
                            if((block.getFunction() == 0 && !isFs) || (block.getFunction() > 0 && isFs)) {
                                f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                wrongMove = true;
                            }
                        }else if(list.size() > 0) {
                            if(list.get(list.size() - 1).getId() >= 7 && list.get(list.size() - 1).getId() <= 9) {
                                wrongMove = false;
                            }else if(isFs) {
                                f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                wrongMove = true;
                            }else {
                                wrongMove = false;
                            }
                        }else {
                            wrongMove = false;
                        }
                    }else {
                        // A block is the target, so a new block would go in before it: both twins
                        // grow 30 dp wider to open a gap, and their content moves to the right
                        // end.
                        if (!isF) {
                            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.height = view.getHeight();
                            layoutParams.width = view.getWidth() + Utils.dpToPx(30, context);
                            // Plain blocks are ImageViews and move their picture through the scale
                            // type; blocks with a label slot or a count are CardViews whose inner
                            // card moves through gravity.
                            if (!(view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE") || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT") || view.getTag().equals("UP") || view.getTag().equals("DOWN"))) {
                                ImageView view1 = (ImageView) getCorrespondingView(view);
                                view1.setScaleType(ImageView.ScaleType.FIT_END);
                            }else{
                                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        CardView.LayoutParams.WRAP_CONTENT);
                                layoutParams1.gravity = Gravity.END;
                                CardView cardView = ((CardView) getCorrespondingView(view));
                                ((CardView) cardView.getChildAt(0)).setLayoutParams(layoutParams1);
                            }
                            view.setLayoutParams(layoutParams);
                            // Also for the real view, not just the dummy
                            getCorrespondingView(view).setLayoutParams(layoutParams);

                        } else {
                            // A label is allowed only onto a block with a label slot whose
                            // function is still 0; anything else turns the area red and marks the
                            // move wrong.
                            if(view.getTag().equals("REPEAT") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("ROTATE")) {
                                int index = layoutDummy.indexOfChild(view);
                                if(((Block.FunctionBlock) list.get(index)).getFunction() > 0) {
                                    f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                    wrongMove = true;
                                }else {
                                    wrongMove = false;
                                }
                            }else{
                                f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                wrongMove = true;
                            }
                        }
                    }
                }
                view.invalidate();
                return true;

            // Reverses the 30 dp widening from ENTERED and centres the content again, only for a
            // block target and a drag that is not a label.
            case DragEvent.ACTION_DRAG_EXITED:
                LinearLayout.LayoutParams layoutParams1;
                if(!clipData.equals("F3")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function3_layout_bg));
                    if (!isF && view.getId() != R.id.function3_scroll_view_dummy) {
                        layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams1.height = view.getHeight();
                        // The 32 dp height set next replaces the height just measured.
                        layoutParams1.width = view.getWidth() - Utils.dpToPx(30, context);
                        layoutParams1.height = Utils.dpToPx(32, context);
                        if (!(view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE") ||view.getTag().equals("LEFT") || view.getTag().equals("RIGHT") || view.getTag().equals("UP") || view.getTag().equals("DOWN"))) {
                            ImageView view1 = (ImageView) getCorrespondingView(view);
                            view1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }else{
                            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    CardView.LayoutParams.WRAP_CONTENT);
                            layoutParams2.gravity = Gravity.CENTER;
                            CardView card = (CardView) ((CardView) getCorrespondingView(view)).getChildAt(0);
                            card.setLayoutParams(layoutParams2);
                        }
                        view.setLayoutParams(layoutParams1);
                        // Also for the real view, not just the dummy
                        getCorrespondingView(view).setLayoutParams(layoutParams1);
                    }
                }
                view.invalidate();
                return true;

            // Handles the drop, then clears the drag state below for the next drag.
            case DragEvent.ACTION_DROP:
                clipData = event.getClipDescription().getLabel().toString();

                View dummyView;
                View dummyButton;
                // An F3 label changes no block; the drag state is cleared and the method returns
                // early.
                if(clipData.equals("F3")) {
                    clipData = null;
                    selectedBlock = null;
                    isSelectedMove = false;
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function3_layout_bg));
                    view.invalidate();
                    return true;
                }
                if(view.getId() == R.id.function3_scroll_view_dummy) {
                    // Only block drops are held to the limit; labels pass at any size of list.
                    if(list.size()>=limit && !isFs){
                        Toast.makeText(context, "You can only place "+limit+" elements in main", Toast.LENGTH_SHORT).show();
                    }else {
                        // A lifted block is rebuilt with the count, angle or state kept in
                        // selectedCount; a new block gets repeatCount.
                        if(isSelectedMove) {
                            dummyView = Engine.getButton(context, inflater, clipData, selectedCount);
                            dummyButton = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                        }else {
                            dummyView = Engine.getButton(context, inflater, clipData, repeatCount);
                            dummyButton = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                        }
                        // Listeners are attached only to views that will stand in the row as
                        // blocks.
                        if (!isFs) {
                            boolean allowed = true;
                            if (list.size() > 0) {
                                if (list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                    Block.FunctionBlock block = (Block.FunctionBlock) list.get(list.size() - 1);
                                    // The case that is not allowed is an FX block at the end still
                                    // waiting for its parameter together with a colour label: the
                                    // colour goes into that block rather than becoming a block of
                                    // its own.
                                    if (block.getFunction() == 10 && block.getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {
                                        allowed = false;
                                    } else
                                        allowed = true;
                                } else
                                    allowed = true;
                            }
                            if (allowed) {
                                dummyView.setOnDragListener(listener);
                                dummyButton.setOnDragListener(listener);
                                View temp = dummyView;
                                // A long press shows the block's copy in the overlay and puts the
                                // overlay a quarter width into the block, corrected for the row's
                                // scroll; the setX here replaces the 10 px shift that
                                // setOverlayImage makes for wide blocks.
                                dummyView.setOnLongClickListener(v -> {
                                    overlayView.setVisibility(View.VISIBLE);
                                    overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                    setOverlayImage(v.getTag().toString(), layout.indexOfChild(v), context);
                                    overlayView.setX(v.getX() - scrollView.getScrollX() + (v.getWidth() / 4) + functionArea.getX());
                                    overlayView.setTag(temp.getTag().toString());
                                    selectedView = temp;
                                    return true;
                                });
                            }
                        }
                        // The refusal comes from the checks made in ENTERED; a new block is simply
                        // not added.
                        if (wrongMove) {
                            Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                            // A lifted block goes back where it stood.
                            if (isSelectedMove) {
                                layout.addView(dummyView, selectedIndex);
                                layoutDummy.addView(dummyButton, selectedIndex);
                                list.add(selectedIndex, selectedBlock);
                                // Puts back the entry that onTouch took off, so the count of
                                // blocks with id below 10 stays right.
                                if (selectedBlock.getId() < 10) listOfComponents.add(selectedIndex);
                                // Restores the badge and count text on the new view.
                                addFunction(dummyView, selectedIndex, context);
                            }
                        } else if (clipData != null && !isFs) {
                            if (isSelectedMove) {
                                // A lifted block dropped on the empty part of the row goes to the
                                // end, not back to selectedIndex.
                                layout.addView(dummyView);
                                layoutDummy.addView(dummyButton);
                                list.add(selectedBlock);
                                if(selectedBlock.getId() < 10) listOfComponents.add(list.size() - 1);
                                addFunction(dummyView, list.size() - 1, context);
                                isSelectedMove = false;
                                // Scrolls to the end after 50 ms, by which time the new child has
                                // been laid out and the row has grown.
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            }else {
                                // A colour dropped while the last block carries FX with no
                                // parameter goes into that block's xLayout at 32 by 30 dp and
                                // becomes its parameter; nothing is added to list or layoutDummy,
                                // so the three structures stay the same length.
                                if (list.size() > 0 && (list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) && ((Block.FunctionBlock) list.get(list.size() - 1)).getFunction() == 10 && ((Block.FunctionBlock) list.get(list.size() - 1)).getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {
                                    LinearLayout xLayout = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.xLayout);
                                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams2.height = Utils.dpToPx(30, context);
                                    layoutParams2.width = Utils.dpToPx(32, context);
                                    dummyView.setLayoutParams(layoutParams2);
                                    xLayout.addView(dummyView);
                                    ((Block.FunctionBlock) list.get(list.size() - 1)).setParameter(Engine.getComponentId(clipData, repeatCount));
                                }else {
                                    layout.addView(dummyView);
                                    layoutDummy.addView(dummyButton);
                                    // Engine builds the model from the label and count; its id
                                    // decides whether listOfComponents gets an entry.
                                    Block component = Engine.getComponentId(clipData, repeatCount);
                                    list.add(component);
                                    if(component.getId() < 10) listOfComponents.add(list.size() - 1);
                                    new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                }
                            }
                            clipData = null;
                        } else if (clipData.equals("FX")) {
                            View lastView = layout.getChildAt(layout.getChildCount() - 1);
                            // Both lookups use layout's child count, which equals layoutDummy's
                            // since the rows keep the same length.
                            View lastDummyView = layoutDummy.getChildAt(layout.getChildCount() - 1);
                            LinearLayout f4Layout = lastView.findViewById(R.id.funcLayout);
                            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams2.height = Utils.dpToPx(32, context);
                            layoutParams2.width = Utils.dpToPx(115, context);
                            ((ViewGroup) lastView).getChildAt(0).setLayoutParams(layoutParams2);
                            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams3.height = Utils.dpToPx(32, context);
                            layoutParams3.width = Utils.dpToPx(117, context);
                            lastView.setLayoutParams(layoutParams3);
                            lastDummyView.setLayoutParams(layoutParams3);
                            // A copy, so the first child keeps its 115 dp.
                            layoutParams2 = new FrameLayout.LayoutParams(layoutParams2);
                            layoutParams2.width = Utils.dpToPx(112, context);
                            ((ViewGroup)((ViewGroup) lastView).getChildAt(0)).getChildAt(0).setLayoutParams(layoutParams2);
                            f4Layout.addView(dummyView);
                            fXCount++;
                            ((Block.FunctionBlock)list.get(list.size()-1)).setFunction(10);
                            new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                        }

                        else if(clipData.equals("F2")){
                            LinearLayout f2Layout = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout);
                            f2Layout.addView(dummyView);
                            // Example: F2 on a last block with id 7 and count 4 adds 4 to
                            // f2RCount; with id 8 it adds 1.
                            if(list.get(layout.getChildCount() - 1).getId() == 7) f2RCount += ((Block.RepeatBlock)list.get(layout.getChildCount() - 1)).getCount();
                            else f2RCount++;
                            f2Count++;
                            ((Block.FunctionBlock)list.get(list.size()-1)).setFunction(2);
                            new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                        }else if(clipData.equals("F1")){
                            LinearLayout f1Layout = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout);
                            f1Layout.addView(dummyView);
                            if(list.get(layout.getChildCount() - 1).getId() == 7) f1RCount += ((Block.RepeatBlock)list.get(layout.getChildCount() - 1)).getCount();
                            else f1RCount++;
                            f1Count++;
                            ((Block.FunctionBlock)list.get(list.size()-1)).setFunction(1);
                            new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                        }else if(clipData.equals("F4")){
                            LinearLayout f4Layout = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout);
                            f4Layout.addView(dummyView);
                            if(list.get(layout.getChildCount() - 1).getId() == 7) f4RCount += ((Block.RepeatBlock)list.get(layout.getChildCount() - 1)).getCount();
                            else f4RCount++;
                            f4Count++;
                            ((Block.FunctionBlock)list.get(list.size()-1)).setFunction(4);
                            new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                        }else if(clipData.equals("F5")){
                            LinearLayout f5Layout = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout);
                            f5Layout.addView(dummyView);
                            if(list.get(layout.getChildCount() - 1).getId() == 7) f5RCount += ((Block.RepeatBlock)list.get(layout.getChildCount() - 1)).getCount();
                            else f5RCount++;
                            f5Count++;
                            ((Block.FunctionBlock)list.get(list.size()-1)).setFunction(5);
                            new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                        }
                    }
                }else{
                    // Same limit rule as for appending, but the new or lifted block goes in at the
                    // target's index, in front of it.
                    if(list.size()>=limit && !isFs){
                        Toast.makeText(context, "You can only place "+limit+" elements in main", Toast.LENGTH_SHORT).show();
                    }else {
                        int index = layoutDummy.indexOfChild(view);
                        if (index >= 0) { // the drop target is in the drop zone
                            if(isSelectedMove) {
                                dummyView = Engine.getButton(context, inflater, clipData, selectedCount);
                                dummyButton = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                            }else {
                                dummyView = Engine.getButton(context, inflater, clipData, repeatCount);
                                dummyButton = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                            }
                            if (!isFs) {
                                boolean allowed = true;
                                // Only the last block can be waiting here for a colour parameter,
                                // so the check runs only when the target is the last block.
                                if (index == list.size() - 1) {
                                    if (list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                        Block.FunctionBlock block = (Block.FunctionBlock) list.get(list.size() - 1);
                                        if (block.getFunction() == 10 && block.getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {
                                            allowed = false;
                                        } else
                                            allowed = true;
                                    } else
                                        allowed = true;
                                }
                                if (allowed) {
                                    dummyView.setOnDragListener(listener);
                                    dummyButton.setOnDragListener(listener);
                                    View temp = dummyView;
                                    dummyView.setOnLongClickListener(v -> {
                                        overlayView.setVisibility(View.VISIBLE);
                                        overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                        setOverlayImage(v.getTag().toString(), layout.indexOfChild(v), context);
                                        overlayView.setX(v.getX() - scrollView.getScrollX() + (v.getWidth() / 4) + functionArea.getX());
                                        overlayView.setTag(temp.getTag().toString());
                                        selectedView = temp;
                                        return true;
                                    });
                                }
                            }
                            // The refusal comes from the checks ENTERED made on the target block.
                            if (wrongMove)
                                Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                            else if (clipData != null && !isFs) {
                                if (isSelectedMove) {
                                    // Inserting at index moves the target and every later block
                                    // one place right in all three structures at once.
                                    layout.addView(dummyView, index);
                                    layoutDummy.addView(dummyButton, index);
                                    list.add(index, selectedBlock);
                                    if(selectedBlock.getId() < 10) listOfComponents.add(index);
                                    addFunction(dummyView, index, context);
                                    // Scrolls right away, not after the 50 ms delay used on the
                                    // other paths.
                                    scrollView.fullScroll(View.FOCUS_RIGHT);
                                    isSelectedMove = false;
                                }else {
                                    // A colour dropped on the last block while it waits for its FX
                                    // parameter is stored as that parameter; no new entry is made.
                                    if (index == list.size() - 1 && (list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) && ((Block.FunctionBlock) list.get(list.size() - 1)).getFunction() == 10 && ((Block.FunctionBlock) list.get(list.size() - 1)).getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {
                                        LinearLayout xLayout = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.xLayout);
                                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        layoutParams2.height = Utils.dpToPx(30, context);
                                        layoutParams2.width = Utils.dpToPx(32, context);
                                        dummyView.setLayoutParams(layoutParams2);
                                        xLayout.addView(dummyView);
                                        ((Block.FunctionBlock) list.get(list.size() - 1)).setParameter(Engine.getComponentId(clipData, repeatCount));
                                    }else {
                                        layout.addView(dummyView, index);
                                        layoutDummy.addView(dummyButton, index);
                                        Block component = Engine.getComponentId(clipData, repeatCount);
                                        list.add(index, component);
                                        if(component.getId() < 10) listOfComponents.add(index);
                                    }
                                    new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                }
                            } else if (clipData.equals("FX")) {
                                // Same widening as on the append path, except that both twins
                                // become 116 dp wide instead of 117.
                                ViewGroup target = (ViewGroup) getCorrespondingView(view);
                                LinearLayout f4Layout = target.findViewById(R.id.funcLayout);
                                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams2.height = Utils.dpToPx(32, context);
                                layoutParams2.width = Utils.dpToPx(115, context);
                                target.getChildAt(0).setLayoutParams(layoutParams2);
                                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams3.height = Utils.dpToPx(32, context);
                                layoutParams3.width = Utils.dpToPx(116, context);
                                target.setLayoutParams(layoutParams3);
                                view.setLayoutParams(layoutParams3);
                                // A copy, so the first child keeps its 115 dp.
                                layoutParams2 = new FrameLayout.LayoutParams(layoutParams2);
                                layoutParams2.width = Utils.dpToPx(112, context);
                                ((ViewGroup) target.getChildAt(0)).getChildAt(0).setLayoutParams(layoutParams2);
                                f4Layout.addView(dummyView);
                                fXCount++;
                                ((Block.FunctionBlock)list.get(index)).setFunction(10);
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            }

                            else if(clipData.equals("F2")){
                                ((LinearLayout)getCorrespondingView(view).findViewById(R.id.funcLayout)).addView(dummyView);
                                // Same weighting as on the append path, read from the target's
                                // entry in list.
                                if(list.get(index).getId() == 7) f2RCount += ((Block.RepeatBlock)list.get(index)).getCount();
                                else f2RCount++;
                                f2Count++;
                                ((Block.FunctionBlock)list.get(index)).setFunction(2);
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            }else if(clipData.equals("F1")){
                                ((LinearLayout)getCorrespondingView(view).findViewById(R.id.funcLayout)).addView(dummyView);
                                // Repeat blocks add their count to f1RCount, other blocks add one.
                                if(list.get(index).getId() == 7) f1RCount += ((Block.RepeatBlock)list.get(index)).getCount();
                                else f1RCount++;
                                f1Count++;
                                ((Block.FunctionBlock)list.get(index)).setFunction(1);
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            }else if(clipData.equals("F4")){
                                ((LinearLayout)getCorrespondingView(view).findViewById(R.id.funcLayout)).addView(dummyView);
                                // Repeat blocks add their count to f4RCount, other blocks add one.
                                if(list.get(index).getId() == 7) f4RCount += ((Block.RepeatBlock)list.get(index)).getCount();
                                else f4RCount++;
                                f4Count++;
                                ((Block.FunctionBlock)list.get(index)).setFunction(4);
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            }else if(clipData.equals("F5")){
                                ((LinearLayout)getCorrespondingView(view).findViewById(R.id.funcLayout)).addView(dummyView);
                                // Repeat blocks add their count to f5RCount, other blocks add one.
                                if(list.get(index).getId() == 7) f5RCount += ((Block.RepeatBlock)list.get(index)).getCount();
                                else  f5RCount++;
                                f5Count++;
                                ((Block.FunctionBlock)list.get(index)).setFunction(5);
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            }

                        }
                    }
                    // Undoes the hover widening on the target block whether or not the drop was
                    // accepted. Each row gained the same child in front of the target, so
                    // getCorrespondingView still pairs the target with its shown twin, and its
                    // dummy index still points at its own list entry.
                    if(!isFs){
                        layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams1.height = view.getHeight();
                        layoutParams1.width = view.getWidth() - Utils.dpToPx(30, context);
                        if (!(view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE") || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT") || view.getTag().equals("UP") || view.getTag().equals("DOWN"))) {
                            ImageView view1 = (ImageView) getCorrespondingView(view);
                            view1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }else{
                            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    CardView.LayoutParams.WRAP_CONTENT);
                            layoutParams2.gravity = Gravity.CENTER;
                            if(view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE"))
                            {
                                int index = layoutDummy.indexOfChild(view);
                                // Inner card width by kind: 114 dp for a block carrying FX, 72 dp
                                // for other blocks with a label slot, 32 dp for move blocks.
                                if(((Block.FunctionBlock)list.get(index)).getFunction() == 10)
                                    layoutParams2.width = Utils.dpToPx(114, context);
                                else
                                    layoutParams2.width = Utils.dpToPx(72, context);
                            }else
                                layoutParams2.width = Utils.dpToPx(32, context);
                            CardView cardView = ((CardView) getCorrespondingView(view));
                            ((CardView) cardView.getChildAt(0)).setLayoutParams(layoutParams2);
                        }
                        view.setLayoutParams(layoutParams1);
                        // Also for the real view, not just the dummy
                        getCorrespondingView(view).setLayoutParams(layoutParams1);
                    }
                }
                // Runs on every path through the drop except the early return for F3, so the next
                // drag starts with clean state.
                clipData = null;
                selectedBlock = null;
                isSelectedMove = false;
                f1Area.setBackground(context.getResources().getDrawable(R.drawable.function3_layout_bg));
                view.invalidate();
                return true;

            // Ends any lift, also when no drop reached this class.
            case DragEvent.ACTION_DRAG_ENDED:
                isSelectedMove = false;
                break;

            default:
                break;
        }
        // Events not handled above return false.
        return false;
    }

    /**
     * Turns a touch on the registered card or on the overlay copy into a drag whose ClipData label
     * is the view's tag, which onDrag reads as the kind of block or label. A move past the
     * threshold starts the drag and, if the overlay stands for a block in the row, lifts that
     * block out of list and both rows.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ClipData.Item item = new ClipData.Item(v.getTag().toString());
        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData data = new ClipData(v.getTag().toString(), mimeTypes, item);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Threshold: more than 80 px to the left or right, 50 px down or 60 px up from the
                // touch-down point.
                if ((event.getX() - x > 80) || (x - event.getX() > 80) || (event.getY() - y > 50) || (y - event.getY() > 60)) {
                    float finalY = y;
                    float finalX = x;
                    v.startDragAndDrop(data, new View.DragShadowBuilder(v) {
                        @Override
                        public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                            outShadowSize.set(v.getWidth(), v.getHeight());
                            // The finger sits 40 px lower in the shadow than it did in the view,
                            // so the shadow is drawn 40 px higher than the view was.
                            outShadowTouchPoint.set((int) finalX, ((int) finalY + 40));
                        }
                    }, v, 0);
                    // A drag from a view tagged F3 never lifts a block.
                    if(layout.indexOfChild(selectedView) >= 0 && !v.getTag().equals("F3")) {
                        selectedBlock = list.get(layout.indexOfChild(selectedView));
                        // Only the number of entries is read, so one entry goes with the block.
                        if(selectedBlock.getId() < 10) listOfComponents.remove(listOfComponents.size() - 1);
                        // Each step recomputes the index from selectedView, so the shown view must
                        // be removed last; removing it earlier would make every later lookup
                        // return -1.
                        selectedIndex = layout.indexOfChild(selectedView);
                        list.remove(layout.indexOfChild(selectedView));
                        layoutDummy.removeViewAt(layout.indexOfChild(selectedView));
                        layout.removeView(selectedView);
                        // Hides the overlay copy being dragged.
                        v.setVisibility(View.GONE);
                        isSelectedMove = true;
                    }
                    return true;
                }
                return true;
            // Lifting the finger on the overlay copy before the threshold hides the copy and
            // leaves the block in the row; control then falls through to default and returns
            // false.
            case MotionEvent.ACTION_UP:
                if(v == overlayView.getChildAt(0)) {
                    v.setVisibility(View.GONE);
                    isSelectedMove = false;
                }
            default:
                break;
        }
        return false;
    }
}
