/*
 * Keeps a horizontal row of program blocks in step with a list of Block objects, builds that row
 * through drag and drop, and moves a cursor card over it. Each visible button in layout has a twin
 * at the same index in layoutDummy, whose scroll position follows the visible row. Drops land on
 * the dummy side and are mapped back by index, so list, layout and layoutDummy must always change
 * together. ACTION_DRAG_ENTERED decides through wrongMove whether the coming drop is allowed, and
 * ACTION_DROP acts on that flag. onTouch starts drags from f1CardView and from the button shown in
 * overlayView; for the overlay button it first lifts that block out of all three structures, so
 * the drop rebuilds it.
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

/**
 * Controls the functionality of the main program layout in AlgoArt.
 */

public class FunctionXLayout implements View.OnTouchListener {
    /**
     * Positions in list of the blocks whose id is below 10. They are shifted whenever a block is
     * inserted or removed ahead of them, so each entry keeps pointing at the same block.
     */
    private List<Integer> listOfComponents;
    /**
     * Program blocks in display order; entry i describes child i of both layout and layoutDummy.
     */
    private List<Block> list;
    /**
     * Card floated over the row to mark one block; it holds a single button rebuilt by
     * setOverlayImage.
     */
    private CardView overlayView;
    /**
     * Visible-row button whose copy sits in overlayView; onTouch lifts this one out of the row
     * when the copy is dragged.
     */
    private View selectedView;
    private CardView f1CardView;
    private CardView functionArea;
    private CardView functionAreaDummy;
    private HorizontalScrollView scrollView;
    private HorizontalScrollView dummyScrollView;
    private LinearLayout f1Area;
    private LinearLayout layout;
    /**
     * Row of twin buttons inside dummyScrollView that receives the drops; it holds the same number
     * of children as layout, in the same order.
     */
    private LinearLayout layoutDummy;
    private LayoutInflater inflater;
    private Block selectedBlock;
    /**
     * Finger position at ACTION_DOWN, the origin for the drag threshold in onTouch.
     */
    private float x;
    private float y;
    private View.OnDragListener listener;
    /**
     * Maximum block count for non-function drops; once list holds this many, such a drop is
     * refused with a toast.
     */
    private int limit = 50;
    /**
     * Label of the drag in progress, taken from its ClipDescription; it is null between drops.
     */
    private String clipData;
    /**
     * Count given to newly created blocks and their buttons.
     */
    private int repeatCount = 1;
    /**
     * Index of the block overlayView last pointed at; setOverlayViewPos compares it with the new
     * index to know whether to scroll.
     */
    private int focus;
    /**
     * Count, angle or state read from the block shown in the overlay, used to rebuild that block's
     * button if it is lifted and dropped again.
     */
    private int selectedCount;
    // Where the lifted block stood, so a drop that is refused can put it back there.
    private int selectedIndex;

    /**
     * True when the drag label is FX or F1 to F5, while isFs leaves FX out. Both are set on
     * ACTION_DRAG_ENTERED and read again at ACTION_DROP.
     */
    private boolean isF;
    private boolean isFs;
    /**
     * Each counter rises by one for every matching F drop attached to a block. Nothing in this
     * class lowers them, and reset leaves them as they are.
     */
    private int f1Count = 0;
    private int f2Count;
    private int f3Count;
    private int f4Count;
    private int f5Count;
    /**
     * Set on ACTION_DRAG_ENTERED when the pending drop breaks a placement rule; ACTION_DROP then
     * shows a toast instead of inserting.
     */
    private boolean wrongMove = false;
    /**
     * True while a block lifted from the row through the overlay is being dragged. The drop then
     * reuses selectedBlock and selectedCount instead of making a new block.
     */
    private boolean isSelectedMove = false;

    /**
     * Constructor to initialize FunctionXLayout
     *
     * @param inflater Inflater
     * @param view     View to attach FunctionXLayout
     * @param listener Drag Listener
     */
    public FunctionXLayout(LayoutInflater inflater, View view, View.OnDragListener listener) {

        this.inflater = inflater;
        layout = view.findViewById(R.id.functionx_layout);
        layoutDummy = view.findViewById(R.id.functionx_layout_dummy);

        overlayView = view.findViewById(R.id.overlay_view_f3);
        f1CardView = view.findViewById(R.id.fxCardView);
        functionArea = view.findViewById(R.id.functionx_area);
        functionAreaDummy = view.findViewById(R.id.functionx_area_dummy);
        scrollView = view.findViewById(R.id.fx_scroll_view);
        dummyScrollView = view.findViewById(R.id.fx_scroll_view_dummy);
        f1Area = view.findViewById(R.id.fx_area);

        // Touching f1CardView runs onTouch, which starts a drag labelled with that card's tag.
        f1CardView.setOnTouchListener(this);
        // Only the dummy scroll view gets the drag listener here; block buttons get it when they
        // are dropped in.
        dummyScrollView.setOnDragListener(listener);

        this.listener = listener;
        list = new ArrayList<>();
        listOfComponents = new ArrayList<>();

        // Keeps the dummy row scrolled exactly like the visible one, so a drop point over a
        // visible block hits its twin at the same index.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> dummyScrollView.setScrollX(scrollView.getScrollX()));
    }

    /**
     * Returns the live list itself, so changes made by the caller show up here too.
     */
    public List<Block> getList() {
        return list;
    }

    /**
     * Empties both rows and the block list together; listOfComponents and the F counters are not
     * touched.
     */
    public void reset() {
        layout.removeAllViews();
        layoutDummy.removeAllViews();
        list.clear();
    }

    /**
     * Sets number of drop limit.
     *
     * @param number Number of views to be dropped.
     */
    public void setLimit(int number) {
        this.limit = number;
    }

    public CardView getOverlayView() {
        return overlayView;
    }

    public List<Integer> getListOfComponents() {
        return listOfComponents;
    }

    /**
     * Sets the count used for newly dropped blocks.
     *
     * @param count Count for new blocks
     */
    public void setRepeatCount(int count) {
        this.repeatCount = count;
    }

    public HorizontalScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Move the cursor
     *
     * @param moveIndex Index of next step
     */
    public void moveCursor(int moveIndex, Context context) {
        // The overlay is made visible before the lookup, so it stays shown even when no block
        // matches.
        overlayView.setVisibility(View.VISIBLE);

        // Finds the child that holds the moveIndex-th block, where relative steps (LEFT, RIGHT,
        // UP, DOWN) are not counted. With tags A, LEFT, B and moveIndex 2, the loop counts A and
        // then B and ends with targetCountIndex 3; the decrement below then picks child 2.
        int index = 0;
        int targetCountIndex = 0;
        while (index < moveIndex && targetCountIndex < layout.getChildCount()) {
            String tag2 = layout.getChildAt(targetCountIndex).getTag().toString();
            if (!(tag2.equals("LEFT") || tag2.equals("RIGHT") || tag2.equals("UP") || tag2.equals("DOWN"))) {
                index++;
            }
            targetCountIndex++;
        }

        // If there are fewer countable blocks than moveIndex, index stays short and nothing moves.
        // A moveIndex of 0 gives -1, for which getChildAt returns null, so the method stops below.
        if (index == moveIndex) {
            targetCountIndex--;
        } else {
            return;
        }

        View view = layout.getChildAt(targetCountIndex);
        if (view == null) {
            return;
        }

        if (targetCountIndex >= 0) {

            // The first block resets scrolling, so the row starts at its left edge.
            if (targetCountIndex == 0) scrollView.setScrollX(0);

            // Places the overlay a quarter of the block's width in from its left edge, with
            // functionArea's X added to move the position out of the row's own coordinates; width
            // / 4 is integer division.
            float posX = view.getX() + view.getWidth() / 4 + functionArea.getX();
            setOverlayViewPos(posX, view.getWidth(), targetCountIndex);
            setOverlayImage(view.getTag().toString(), targetCountIndex, context);
        }

    }

    public void setOverlayViewPos(float posX, int width, int index) {

        // The spot counts as off screen when posX passes the right edge of functionArea or the
        // left edge of f1CardView.
        if (posX >= functionArea.getX() + functionArea.getWidth() || posX > f1CardView.getX()) { //out of bounds

            // When the cursor moves to another block, the row scrolls one block width per step.
            // Blocks after focus with an id above 9 are scrolled past first, and then one more
            // step brings the target in. With focus 3, block 4 of id 10 and block 5 of id 2, the
            // loop scrolls once and sets focus to 4, then the last call scrolls again. The modulo
            // wraps to block 0 past the end.
            if (focus != index) {
                while (list.get((focus + 1) % list.size()).getId() > 9) {
                    scrollView.scrollBy(width, 0);
                    focus++;
                }
                scrollView.scrollBy(width, 0);
            }

            // Pins the overlay one block width in from the right end of f1Area instead of
            // following posX.
            overlayView.setX(functionArea.getX() + f1Area.getWidth() - width);
            focus = index;
            return;
        }

        overlayView.setX(posX);
        focus = index;
    }


    /**
     * Shows the block at the given index in the overlay view.
     *
     * @param tag     Tag of the block
     * @param index   Index of the block
     * @param context Context
     */
    public void setOverlayImage(String tag, int index, Context context) {
        // Replaces the overlay content with a new button built for the block at index. The tag
        // must match that block's class, because the branches below cast list.get(index) according
        // to the tag.
        selectedView = layout.getChildAt(index);
        overlayView.removeAllViews();

        View buttonView = null;
        selectedBlock = list.get(index);

        boolean isRelative = false;
        if (tag.equals("LEFT") || tag.equals("RIGHT") || tag.equals("UP") || tag.equals("DOWN")) {
            isRelative = true;
        }

        // Container blocks show their count or angle and, when a function number is set, get a
        // nested F button inside funcLayout. selectedCount keeps the value for a later drop.
        if (tag.equals("IC_REPEAT")) {
            selectedCount = ((Block.RepeatBlock) list.get(index)).getCount();
            CardView button = (CardView) Engine.getButton(context, inflater, tag, selectedCount);
            buttonView = button;
            button.setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int function = ((Block.RepeatBlock) list.get(index)).getFunction();
            if (function == 1) {
                button = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) buttonView.findViewById(R.id.funcLayout)).addView(button);
            } else if (function > 1) {
                button = (CardView) Engine.getButton(context, inflater, "F" + function, ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) buttonView.findViewById(R.id.funcLayout)).addView(button);
            }
        } else if (tag.equals("ROTATE")) {
            selectedCount = ((Block.RotateBlock) list.get(index)).getAngle();
            CardView button = (CardView) Engine.getButton(context, inflater, tag, selectedCount);
            buttonView = button;
            button.setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int function = ((Block.RotateBlock) list.get(index)).getFunction();
            if (function == 1) {
                button = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) buttonView.findViewById(R.id.funcLayout)).addView(button);
            } else if (function > 1) {
                button = (CardView) Engine.getButton(context, inflater, "F" + function, ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) buttonView.findViewById(R.id.funcLayout)).addView(button);
            }
        } else if (tag.equals("MIRROR")) {
            // For MIRROR the block's state is kept as selectedCount, and the nested function
            // button always gets 1.
            selectedCount = ((Block.FunctionBlock) list.get(index)).getState();
            CardView button = (CardView) Engine.getButton(context, inflater, tag, selectedCount);
            buttonView = button;
            button.setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int function = ((Block.FunctionBlock) list.get(index)).getFunction();
            if (function == 1) {
                button = (CardView) Engine.getButton(context, inflater, "F1", 1);
                ((LinearLayout) buttonView.findViewById(R.id.funcLayout)).addView(button);
            } else if (function > 1) {
                button = (CardView) Engine.getButton(context, inflater, "F" + function, 1);
                ((LinearLayout) buttonView.findViewById(R.id.funcLayout)).addView(button);
            }
        } else if (isRelative) {
            // Relative steps carry a step count; any other tag gets a plain button with count 0.
            selectedCount = ((Block.StepBlock) list.get(index)).getCount();
            buttonView = Engine.getButton(context, inflater, tag, selectedCount);
        } else {
            buttonView = Engine.getButton(context, inflater, tag, 0);
        }

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.height = Utils.dpToPx(42, context);
        linearLayoutParams.width = Utils.dpToPx(42, context);

        // The three container blocks get 76 dp of width to fit their nested function button. The
        // overlay is also moved 10 px left from wherever the caller placed it.
        if (tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")) {
            linearLayoutParams.width = Utils.dpToPx(76, context);
            overlayView.setX(overlayView.getX() - 10);
        }

        if (isRelative) {
            // Relative buttons get their first child and inner layout stretched to fill the 42 dp
            // card.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) buttonView).getChildAt(0).setLayoutParams(params);
            buttonView.findViewById(R.id.layout).setLayoutParams(params);
        }

        linearLayoutParams.setMargins(4, 4, 4, 4);
        buttonView.setLayoutParams(linearLayoutParams);
        // Dragging this overlay button goes through onTouch, which lifts selectedView out of the
        // row.
        buttonView.setOnTouchListener(this);
        overlayView.addView(buttonView);
    }


    /**
     * Returns the corresponding View from the dummy scrollview
     *
     * @param view SOurce View
     * @return Destination View
     */
    private View getCorrespondingView(View view) {
        // Twins are matched by position. A view that is not in layoutDummy gives -1, for which
        // getChildAt returns null.
        int index = layoutDummy.indexOfChild(view);
        return layout.getChildAt(index);
    }


    /**
     * Checks if the given View is the dummy scrollview or
     * one of its children, or a block of the shown row.
     *
     * @param view View to be checked.
     * @return True if present.
     */
    public boolean containsView(View view) {
        // The scroll view itself stands for a drop after the last block.
        if (view.getId() == R.id.fx_scroll_view_dummy) {
            return true;
        }

        // Children of the visible layout count too: onDrag takes each for its twin in the dummy
        // row.
        int index = layoutDummy.indexOfChild(view);
        if (index >= 0 || layout.indexOfChild(view) >= 0) {
            return true;
        }
        return false;
    }

    public int getF1Count() {
        return f1Count;
    }

    public int getF2Count() {
        return f2Count;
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

    /**
     * Sets focus back to block 0, so the next setOverlayViewPos scrolls relative to the start.
     */
    public void onPlayButtonPressed() {
        focus = 0;
    }

    /**
     * Adds delta to every stored position at or after from.
     */
    private void shiftComponents(int from, int delta) {
        // Example: positions [0, 2, 3] with from 2 and delta 1 become [0, 3, 4]. Callers use delta
        // 1 before inserting at from, and -1 after removing the block just before from.
        for (int i = 0; i < listOfComponents.size(); i++) {
            if (listOfComponents.get(i) >= from) listOfComponents.set(i, listOfComponents.get(i) + delta);
        }
    }

    /**
     * Puts the state kept in a reused block back onto its freshly built button: the repeat count
     * or rotate angle text, and the nested F button for a set function. Ids 7, 9 and 8 are cast to
     * RepeatBlock, RotateBlock and FunctionBlock; any other id leaves the button unchanged.
     */
    private void addFunction(View view, int index, Context context) {
        if (list.get(index).getId() == 7) {
            Block.RepeatBlock block = (Block.RepeatBlock) list.get(index);
            int func = block.getFunction();
            View button = view;
            TextView textView = button.findViewById(R.id.repeat_count_textview);
            textView.setText(String.valueOf(block.getCount()));
            if (func == 1) {
                button = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) view.findViewById(R.id.funcLayout)).addView(button);
            } else if (func > 1) {
                button = (CardView) Engine.getButton(context, inflater, "F" + func, ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) view.findViewById(R.id.funcLayout)).addView(button);
            }
        } else if (list.get(index).getId() == 9) {
            Block.RotateBlock block = (Block.RotateBlock) list.get(index);
            int func = block.getFunction();
            View button = view;
            TextView textView = button.findViewById(R.id.rotate_textview);
            textView.setText(String.valueOf(block.getAngle()));
            if (func == 1) {
                button = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) view.findViewById(R.id.funcLayout)).addView(button);
            } else if (func > 1) {
                button = (CardView) Engine.getButton(context, inflater, "F" + func, ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) view.findViewById(R.id.funcLayout)).addView(button);
            }
        } else if (list.get(index).getId() == 8) {
            int func = ((Block.FunctionBlock) list.get(index)).getFunction();
            View button = view;
            if (func == 1) {
                button = (CardView) Engine.getButton(context, inflater, "F1", 1);
                ((LinearLayout) view.findViewById(R.id.funcLayout)).addView(button);
            } else if (func > 1) {
                button = (CardView) Engine.getButton(context, inflater, "F" + func, 1);
                ((LinearLayout) view.findViewById(R.id.funcLayout)).addView(button);
            }
        }
    }

    /**
     * Handles a drag event dispatched to a view of this layout.
     *
     * @param v       The View that received the drag event.
     * @param event   The {@link DragEvent} object for the drag event.
     * @param context Context
     * @return {@code true} if the drag event was handled, or {@code false} otherwise.
     */
    public boolean onDrag(View v, DragEvent event, Context context) {
        // A block of the shown row carries the listener too; it stands for its twin in the dummy
        // row, which the code below looks up by index.
        if (layout.indexOfChild(v) >= 0) v = layoutDummy.getChildAt(layout.indexOfChild(v));

        // dropView is either a twin in layoutDummy or dummyScrollView; the visible twin is reached
        // through getCorrespondingView.
        View dropView = v;
        switch (event.getAction()) {

            case DragEvent.ACTION_DRAG_STARTED:

                // Returning true for STARTED lets this view receive the later events of the same
                // drag.
                v.invalidate();
                return true;

            case DragEvent.ACTION_DRAG_ENTERED:

                // The clip label names the dragged block type; onTouch sets it to the source
                // view's tag.
                clipData = event.getClipDescription().getLabel().toString();
                // Each enter starts out as allowed, so a refusal from an earlier hover does not
                // carry over.
                wrongMove = false;

                isF = (clipData.equals("FX") || clipData.equals("F1") || clipData.equals("F2") || clipData.equals("F3") || clipData.equals("F4") || clipData.equals("F5"));
                isFs = (clipData.equals("F1") || clipData.equals("F2") || clipData.equals("F3") || clipData.equals("F4") || clipData.equals("F5"));

                // An FX drag only redraws; it gets no highlight and no rule check.
                if (!clipData.equals("FX")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.functionx_layout_bg_selected));
                } else {
                    v.invalidate();
                    return true;
                }

                // Rules for dropping at the end of the row, judged from the last block. An F label
                // needs a last block that is a container (id 7 to 9) with no function yet, and a
                // plain block may not follow a container whose function is still 0. With a last
                // repeat block of function 0, F2 is allowed and LEFT is refused; once F2 is set,
                // F3 is refused and LEFT is allowed.
                if (dropView.getId() == R.id.fx_scroll_view_dummy) {
                    if (list.size() < 1 && isFs) {
                        f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));

                        wrongMove = true;
                    } else if (list.size() > 0 && (list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10)) {
                        Block.FunctionBlock block = (Block.FunctionBlock) list.get(list.size() - 1);

                        if ((block.getFunction() == 0 && !isFs) || (block.getFunction() > 0 && isFs)) {
                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));

                            wrongMove = true;
                        }

                    } else if (list.size() > 0 && (list.get(list.size() - 1).getId() >= 7 && list.get(list.size() - 1).getId() <= 9)) {
                        wrongMove = false;

                    } else if (list.size() > 0 && !isFs) {
                        wrongMove = false;
                    } else if (isFs) {
                        f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));

                        wrongMove = true;
                    }

                } else if (!isF) {
                    // A plain block dragged over an existing block widens both twins by 30 dp and
                    // pushes the visible content to the end. This opens a gap on the left, where
                    // the drop would insert the new block before this one.
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams.height = dropView.getHeight();
                    linearLayoutParams.width = dropView.getWidth() + Utils.dpToPx(30, context);

                    // Icon blocks are ImageViews and are aligned through their scale type; the
                    // card-based tags instead get gravity END on their inner card.
                    if (!(dropView.getTag().equals("REPEAT") || dropView.getTag().equals("MIRROR") || dropView.getTag().equals("IC_REPEAT") || dropView.getTag().equals("ROTATE") || dropView.getTag().equals("LEFT") || dropView.getTag().equals("RIGHT") || dropView.getTag().equals("UP") || dropView.getTag().equals("DOWN"))) {
                        ((ImageView) getCorrespondingView(dropView)).setScaleType(ImageView.ScaleType.FIT_END);
                    } else {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.END;
                        ((CardView) ((CardView) getCorrespondingView(dropView)).getChildAt(0)).setLayoutParams(params);
                    }
                    dropView.setLayoutParams(linearLayoutParams);
                    getCorrespondingView(dropView).setLayoutParams(linearLayoutParams);


                } else if ((!dropView.getTag().equals("REPEAT") && !dropView.getTag().equals("IC_REPEAT") && !dropView.getTag().equals("MIRROR") && !dropView.getTag().equals("ROTATE"))) {
                    // An F label may land only on REPEAT, IC_REPEAT, MIRROR or ROTATE.
                    wrongMove = true;
                    f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                } else {
                    // On a container, an F label is refused when that block already has a
                    // function.
                    int index = layoutDummy.indexOfChild(dropView);
                    Block.FunctionBlock block = (Block.FunctionBlock) list.get(index);

                    if (block.getFunction() > 0) {
                        f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));

                        wrongMove = true;
                    } else {
                        wrongMove = false;
                    }
                }

                v.invalidate();
                return true;

            case DragEvent.ACTION_DRAG_EXITED:

                // Undoes the ENTERED highlight. For a plain block over a block, both twins lose
                // the 30 dp again and their content is centred.
                if (!clipData.equals("FX")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.functionx_layout_bg));

                    if (!isF && (dropView.getId() != R.id.fx_scroll_view_dummy)) {

                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linearLayoutParams.height = dropView.getHeight();
                        linearLayoutParams.width = dropView.getWidth() - Utils.dpToPx(30, context);
                        // The height is fixed at 32 dp, replacing the value just read from
                        // dropView.
                        linearLayoutParams.height = Utils.dpToPx(32, context);

                        if (!(dropView.getTag().equals("REPEAT") || dropView.getTag().equals("MIRROR") || dropView.getTag().equals("IC_REPEAT") || dropView.getTag().equals("ROTATE") || dropView.getTag().equals("LEFT") || dropView.getTag().equals("RIGHT") || dropView.getTag().equals("UP") || dropView.getTag().equals("DOWN"))) {
                            ((ImageView) getCorrespondingView(dropView)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER;
                            ((CardView) ((CardView) getCorrespondingView(dropView)).getChildAt(0)).setLayoutParams(params);
                        }

                        dropView.setLayoutParams(linearLayoutParams);
                        getCorrespondingView(dropView).setLayoutParams(linearLayoutParams);

                    }
                }
                // Invalidate the view to force a redraw
                v.invalidate();

                return true;

            case DragEvent.ACTION_DROP:

                clipData = event.getClipDescription().getLabel().toString();

                // Dropping an FX drag changes nothing except clearing the drag state.
                if (clipData.equals("FX")) {
                    clipData = null;
                    selectedBlock = null;
                    isSelectedMove = false;
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.functionx_layout_bg));
                    // Invalidates the view to force a redraw
                    v.invalidate();

                    return true;
                }

                // A drop on the scroll view appends at the end of the row.
                if (dropView.getId() == R.id.fx_scroll_view_dummy) {
                    // The limit applies only to new or moved blocks, not to F labels, which attach
                    // to an existing block.
                    if (list.size() >= limit && !isFs) {
                        Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();

                    } else {
                        View button = null;
                        View dummyButton = null;

                        // A lifted block is rebuilt with the count it had; a new one gets
                        // repeatCount.
                        if (isSelectedMove) {
                            button = Engine.getButton(context, inflater, clipData, selectedCount);
                            dummyButton = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                        } else {
                            button = Engine.getButton(context, inflater, clipData, repeatCount);
                            dummyButton = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                        }

                        // Function labels become nested buttons, so only full blocks get the drag
                        // listener and a long-press that opens the overlay on them.
                        if (!isFs) {
                            button.setOnDragListener(listener);
                            dummyButton.setOnDragListener(listener);
                            View tempView = button;
                            button.setOnLongClickListener((v1) -> {
                                overlayView.setVisibility(View.VISIBLE);
                                overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                setOverlayImage(v1.getTag().toString(), layout.indexOfChild(v1), context);

                                // The scroll offset is subtracted because v1.getX is measured
                                // inside the scrolled row.
                                overlayView.setX(v1.getX() - scrollView.getScrollX() + v1.getWidth() / 4 + functionArea.getX());
                                overlayView.setTag(tempView.getTag().toString());
                                // selectedView becomes this button, so a drag started from the
                                // overlay lifts it.
                                selectedView = tempView;

                                return true;
                            });
                        }

                        // A refused new block is simply discarded. For a lifted one, positions at
                        // or after selectedIndex are shifted up before its own position is added,
                        // so they still point at the same blocks.
                        if (wrongMove) {
                            Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                            // A lifted block goes back where it stood.
                            if (isSelectedMove) {
                                layout.addView(button, selectedIndex);
                                layoutDummy.addView(dummyButton, selectedIndex);
                                shiftComponents(selectedIndex, 1);
                                list.add(selectedIndex, selectedBlock);
                                if (selectedBlock.getId() < 10) listOfComponents.add(selectedIndex);
                                addFunction(button, selectedIndex, context);
                            }
                        } else {
                            if (clipData != null && !isFs) {
                                layout.addView(button);
                                layoutDummy.addView(dummyButton);

                                // A lifted block keeps its Block object and gets its nested
                                // function button back through addFunction.
                                if (isSelectedMove) {
                                    list.add(selectedBlock);
                                    if (selectedBlock.getId() < 10)
                                        listOfComponents.add(list.size() - 1);
                                    addFunction(button, list.size() - 1, context);
                                    isSelectedMove = false;
                                } else {
                                    // A new block is made from the label; only ids below 10 are
                                    // recorded in listOfComponents.
                                    Block component = Engine.getComponentId(clipData, repeatCount);
                                    list.add(component);
                                    if (component.getId() < 10)
                                        listOfComponents.add(list.size() - 1);
                                    // The scroll to the right end is posted 50 ms later rather
                                    // than run inside this drop handling.
                                    new Handler().postDelayed(() ->
                                            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                }

                                clipData = null;

                            } else if (clipData.equals("F1")) {
                                ((LinearLayout) layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout)).addView(button);
                                // An F1 drop nests its button inside the last visible block and
                                // records function 1 on the last Block. ENTERED has already
                                // required that block to be a container with no function, which
                                // the cast relies on.
                                f1Count++;
                                ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(1);

                                new Handler().postDelayed(() ->
                                        scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                            } else if (clipData.equals("F5")) {
                                ((LinearLayout) layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout)).addView(button);
                                ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(5);
                                f5Count++;

                                new Handler().postDelayed(() ->
                                        scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                            } else if (clipData.equals("F2")) {
                                ((LinearLayout) layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout)).addView(button);
                                ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(2);
                                f2Count++;
                                new Handler().postDelayed(() ->
                                        scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                            } else if (clipData.equals("F3")) {
                                ((LinearLayout) layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout)).addView(button);
                                f3Count++;
                                ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(3);

                                new Handler().postDelayed(() ->
                                        scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                            } else if (clipData.equals("F4")) {
                                ((LinearLayout) layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout)).addView(button);
                                ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(4);
                                f4Count++;

                                new Handler().postDelayed(() ->
                                        scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                            }
                        }
                    }
                } else {
                    // A drop onto a block inserts the new or lifted block before it, at the same
                    // index in list, layout and layoutDummy.
                    if (list.size() >= limit && !isFs) {
                        Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                    } else {
                        int index = layoutDummy.indexOfChild(dropView);
                        // A view that is not in the dummy row yields -1, and nothing is inserted.
                        if (index >= 0) {
                            View button = null;
                            View dummyButton = null;
                            if (isSelectedMove) {
                                button = (View) Engine.getButton(context, inflater, clipData, selectedCount);
                                dummyButton = (View) Engine.getDummyButton(context, inflater, clipData, selectedCount);
                            } else {
                                button = (View) Engine.getButton(context, inflater, clipData, repeatCount);
                                dummyButton = (View) Engine.getDummyButton(context, inflater, clipData, repeatCount);
                            }

                            View tempView = button;
                            if (!isFs) {
                                button.setOnDragListener(listener);
                                dummyButton.setOnDragListener(listener);

                                button.setOnLongClickListener((v1) -> {
                                    overlayView.setVisibility(View.VISIBLE);
                                    overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                    setOverlayImage(v1.getTag().toString(), layout.indexOfChild(v1), context);

                                    overlayView.setX(v1.getX() - scrollView.getScrollX() + v1.getWidth() / 4 + functionArea.getX());
                                    overlayView.setTag(tempView.getTag().toString());
                                    selectedView = tempView;

                                    return true;
                                });
                            }

                            // A refused drop here only shows the toast.
                            if (wrongMove) {
                                Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                            } else {
                                if (clipData != null && !isFs) {
                                    layout.addView(button, index);
                                    layoutDummy.addView(dummyButton, index);

                                    if (isSelectedMove) {
                                        // Positions from index onward are shifted up first and
                                        // then the new index is added, so [0, 2] with an insert at
                                        // 1 becomes [0, 3, 1].
                                        shiftComponents(index, 1);
                                        list.add(index, selectedBlock);
                                        if (selectedBlock.getId() < 10)
                                            listOfComponents.add(index);
                                        addFunction(button, index, context);
                                        scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                                        isSelectedMove = false;
                                    } else {

                                        Block component = Engine.getComponentId(clipData, repeatCount);
                                        shiftComponents(index, 1);
                                        list.add(index, component);
                                        if (component.getId() < 10) listOfComponents.add(index);
                                        new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                    }
                                } else if (clipData.equals("F1")) {
                                    ((LinearLayout) getCorrespondingView(dropView).findViewById(R.id.funcLayout)).addView(button);
                                    // An F label dropped on a block nests its button inside that
                                    // block's visible twin and sets the function on the Block at
                                    // the same index.
                                    f1Count++;
                                    ((Block.FunctionBlock) list.get(index)).setFunction(1);

                                    new Handler().postDelayed(() ->
                                            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                } else if (clipData.equals("F2")) {
                                    ((LinearLayout) getCorrespondingView(dropView).findViewById(R.id.funcLayout)).addView(button);
                                    f2Count++;
                                    ((Block.FunctionBlock) list.get(index)).setFunction(2);

                                    new Handler().postDelayed(() ->
                                            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                } else if (clipData.equals("F3")) {
                                    ((LinearLayout) getCorrespondingView(dropView).findViewById(R.id.funcLayout)).addView(button);
                                    f3Count++;
                                    ((Block.FunctionBlock) list.get(index)).setFunction(3);

                                    new Handler().postDelayed(() ->
                                            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                } else if (clipData.equals("F4")) {
                                    ((LinearLayout) getCorrespondingView(dropView).findViewById(R.id.funcLayout)).addView(button);
                                    f4Count++;
                                    ((Block.FunctionBlock) list.get(index)).setFunction(4);

                                    new Handler().postDelayed(() ->
                                            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                } else if (clipData.equals("F5")) {
                                    ((LinearLayout) getCorrespondingView(dropView).findViewById(R.id.funcLayout)).addView(button);
                                    f5Count++;
                                    ((Block.FunctionBlock) list.get(index)).setFunction(5);

                                    new Handler().postDelayed(() ->
                                            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                }
                            }
                        }
                    }

                    // After a plain-block drop, the hovered block is shrunk back and centred,
                    // undoing ENTERED; containers get a 72 dp inner card and other card blocks 32
                    // dp. This also runs when the limit refused the drop.
                    if (!isFs) {
                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linearLayoutParams.height = dropView.getHeight();
                        linearLayoutParams.width = dropView.getWidth() - Utils.dpToPx(30, context);

                        if (!(dropView.getTag().equals("REPEAT") || dropView.getTag().equals("MIRROR") || dropView.getTag().equals("IC_REPEAT") || dropView.getTag().equals("ROTATE") || dropView.getTag().equals("LEFT") || dropView.getTag().equals("RIGHT") || dropView.getTag().equals("UP") || dropView.getTag().equals("DOWN"))) {
                            ((ImageView) getCorrespondingView(dropView)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER;
                            if (dropView.getTag().equals("REPEAT") || dropView.getTag().equals("MIRROR") || dropView.getTag().equals("IC_REPEAT") || dropView.getTag().equals("ROTATE")) {
                                params.width = Utils.dpToPx(72, context);
                            } else {
                                params.width = Utils.dpToPx(32, context);
                            }

                            ((CardView) ((CardView) getCorrespondingView(dropView)).getChildAt(0)).setLayoutParams(params);
                        }
                        dropView.setLayoutParams(linearLayoutParams);
                        getCorrespondingView(dropView).setLayoutParams(linearLayoutParams);
                    }
                }

                // Drag state is cleared after every drop, whichever branch ran.
                clipData = null;
                selectedBlock = null;
                isSelectedMove = false;
                f1Area.setBackground(context.getResources().getDrawable(R.drawable.functionx_layout_bg));

                // Invalidates the view to force a redraw
                v.invalidate();

                return true;

            case DragEvent.ACTION_DRAG_ENDED:

                // ENDED clears isSelectedMove whatever the result; returning false reports the
                // event as not handled.
                isSelectedMove = false;

                return false;

            default:
                break;
        }

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The clip label and its item both carry the touched view's tag; onDrag reads the label to
        // learn what is being dragged.
        ClipData.Item item = new ClipData.Item(v.getTag().toString());
        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};

        ClipData dragData = new ClipData(v.getTag().toString(), clipDescription, item);
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Consuming ACTION_DOWN keeps the later MOVE and UP events coming to this
                // listener.
                x = event.getX();
                y = event.getY();
                return true;

            case MotionEvent.ACTION_MOVE:

                // A drag starts only after the finger moves more than 80 px sideways, 50 px down
                // or 60 px up. From (100, 100), a move to (150, 140) stays within all limits and
                // is only consumed, while a move to (190, 100) starts the drag.
                if (!(event.getX() - x > 80) && !(x - event.getX() > 80) && !(event.getY() - y > 50) && !(y - event.getY() > 60)) {
                    return true;
                }

                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v) {

                    @Override
                    public void onProvideShadowMetrics(Point size, Point touch) {
                        size.set(v.getWidth(), v.getHeight());
                        // The shadow has the view's size, with the touch point 40 px lower inside
                        // it, so the shadow is drawn 40 px higher than the finger's spot on the
                        // view.
                        touch.set((int) event.getX(), (int) event.getY() + 40);
                    }
                };

                v.startDragAndDrop(dragData, myShadow, v, 0);

                // When the overlay copy of a row block is dragged, that block leaves list,
                // listOfComponents, layoutDummy and layout; a view tagged FX never does this. Each
                // index is read through layout.indexOfChild before layout.removeView, which would
                // turn it into -1. Lifting position 2 from components [0, 2, 3] removes the value
                // 2 and shifts 3 down, leaving [0, 2].
                if (layout.indexOfChild(selectedView) >= 0 && !v.getTag().equals("FX")) {
                    if (selectedBlock == null) {
                        selectedBlock = list.get(layout.indexOfChild(selectedView));
                    }
                    // remove(Integer.valueOf) deletes by value, that is, by the block's position,
                    // not by index into listOfComponents.
                    if (selectedBlock.getId() < 10)
                        listOfComponents.remove(Integer.valueOf(layout.indexOfChild(selectedView)));
                    shiftComponents(layout.indexOfChild(selectedView) + 1, -1);
                    selectedIndex = layout.indexOfChild(selectedView);
                    list.remove(layout.indexOfChild(selectedView));
                    layoutDummy.removeViewAt(layout.indexOfChild(selectedView));
                    layout.removeView(selectedView);

                    // Once selectedView is out of layout, later MOVE events skip this block, so
                    // the lift happens once per drag; isSelectedMove tells ACTION_DROP to reuse
                    // selectedBlock.
                    v.setVisibility(View.GONE);
                    isSelectedMove = true;
                }

                return true;

            case MotionEvent.ACTION_UP:
                // Releasing the overlay copy without dragging hides it; the case then falls
                // through to default and returns false.
                if (v == overlayView.getChildAt(0)) {
                    v.setVisibility(View.GONE);
                    isSelectedMove = false;

                }

            default:
                return false;
        }
    }
}
