/*
 * Keeps a horizontal row of program blocks that the player builds by drag and drop, along with the
 * Block objects behind them. Two rows run in step: layout holds the shown block views, and
 * layoutDummy holds twins in the same order that receive drops. Alongside them, list holds one
 * Block per shown view, and listOfComponents stores the list indices of blocks whose id is below
 * 10. onDrag checks drag events and then inserts or appends blocks, or attaches F1 badges to
 * blocks that take a function. onTouch starts drags and can lift a block picked through the
 * overlay out of all four collections, so a later drop can put it back. Indices must match across
 * both rows and list, so each insertion and removal changes them together and shifts
 * listOfComponents.
 */
package com.dratania.code.Games2D;

import android.annotation.SuppressLint;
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

import com.dratania.code.R;
import com.dratania.code.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the touch listener for the f1 card and for each overlay image. onDrag takes a Context
 * and is not an OnDragListener method, so drag events have to be forwarded to it by other code.
 */
public class FunctionXLayout implements View.OnTouchListener {

    //region Variables
    private LinearLayout layout;
    /**
     * Twin row of dummy views, one per shown block at the same index, which serve as drop targets;
     * getCorrespondingView maps a twin back to its shown view by that shared index.
     */
    private LinearLayout layoutDummy;
    /**
     * Card that shows an enlarged copy of one selected block; its child has this touch listener,
     * so the player can drag the block out of the row.
     */
    private CardView overlayView;
    /**
     * Card whose touch starts a drag labelled with its tag; its x position also caps where the
     * overlay may be placed.
     */
    private CardView f1CardView;

    /**
     * Drop area whose background is recoloured on drag enter, exit and drop to signal an accepted
     * or refused move.
     */
    private LinearLayout f1Area;

    private LayoutInflater inflater;
    /**
     * List indices of blocks whose id is below 10, kept in step with list by shiftComponents on
     * each insertion and removal. New values are appended, so after an insertion in the middle
     * they are no longer in ascending order.
     */
    private List<Integer> listOfComponents;

    /**
     * Maximum number of blocks in list; an F1 drop bypasses it because it adds no block.
     */
    private int limit;
    /**
     * One Block per child of layout, at the same index.
     */
    private List<Block> list;
    private CardView functionArea;
    private CardView functionAreaDummy;
    /**
     * Touch-down point in view pixels, used both for the drag threshold and as the touch point of
     * the drag shadow.
     */
    private float x;
    private float y;
    /**
     * Count handed to Engine for a newly dropped block; a block lifted from the row uses
     * selectedCount instead.
     */
    private int repeatCount = 1;
    /**
     * View currently shown in the overlay; onTouch removes it from the row when a drag starts.
     */
    private View selectedView;
    /**
     * Number of F1 badges dropped onto blocks; only reset sets it back to zero.
     */
    private int f1Count = 0;
    private HorizontalScrollView scrollView;
    private HorizontalScrollView dummyScrollView;
    /**
     * Label of the drag's clip description, read on enter and again on drop; onTouch sets it to
     * the tag of the view the drag began from.
     */
    private String clipData;
    /**
     * Set on drag enter when the pending drop breaks a placement rule, then read on drop to refuse
     * it.
     */
    private boolean wrongMove = false;
    /**
     * True from the moment a selected block is lifted out of the row until a drop or drag end
     * clears it.
     */
    private boolean isSelectedMove = false;
    /**
     * True when the dragged item is FX or F1; those attach to a block rather than take a slot, so
     * targets are not widened for them.
     */
    private boolean isF;
    /**
     * Block last shown in the overlay; it is removed from list when lifted, reinserted on drop,
     * then cleared.
     */
    private Block selectedBlock;
    /**
     * Repeat count, angle, mirror state or step count read from the overlay block, so a lifted
     * block is rebuilt with its own value.
     */
    private int selectedCount;
    // Where the lifted block stood, so a drop that is refused can put it back there.
    private int selectedIndex;
    /**
     * Index of the block the overlay was last placed on; setOverlayViewPos compares it with the
     * new index to decide whether to scroll.
     */
    private int focus;
    /**
     * Drag listener given to each newly dropped block view and its twin, so they become drop
     * targets too.
     */
    private View.OnDragListener listener;
    //endregion var
    public FunctionXLayout(LayoutInflater inflater, View view, View.OnDragListener listener) {
        this.inflater = inflater;
        layout = view.findViewById(R.id.function2_layout);
        layoutDummy = view.findViewById(R.id.function2_layout_dummy);
        overlayView = view.findViewById(R.id.overlay_view_f1);
        f1CardView = view.findViewById(R.id.f2CardView);
        functionArea = view.findViewById(R.id.function2_area);
        functionAreaDummy = view.findViewById(R.id.function2_area_dummy);
        scrollView = view.findViewById(R.id.f2_scroll_view);
        dummyScrollView = view.findViewById(R.id.f2_scroll_view_dummy);
        f1Area = view.findViewById(R.id.f2_area);
        // The f1 card is dragged through the same onTouch logic as the overlay images.
        f1CardView.setOnTouchListener(this);
        // Only the dummy scroll view gets the drag listener here; block views get it when they are
        // dropped.
        dummyScrollView.setOnDragListener(listener);
        this.listener = listener;
        list = new ArrayList<>();
        listOfComponents = new ArrayList<>();

        // The dummy row follows the shown row's scroll, so each twin lies under the block it
        // stands for and a drop lands at the index the player sees.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() ->
                dummyScrollView.setScrollX(scrollView.getScrollX())
        );
    }

    /**
     * Returns the live list itself, so callers share and can change the same block order.
     */
    public List<Block> getList() {
        return list;
    }

    /**
     * Empties both rows and both lists and zeroes f1Count; limit, repeatCount, focus and the
     * overlay are left as they are.
     */
    public void reset() {
        layout.removeAllViews();
        layoutDummy.removeAllViews();
        list.clear();
        listOfComponents.clear();
        f1Count = 0;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public CardView getOverlayView() {
        return overlayView;
    }

    /**
     * Returns the live list, so changes made here by drops and lifts are seen by callers.
     */
    public List<Integer> getListOfComponents() {
        return listOfComponents;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public HorizontalScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Displays the block at the given position in the overlay.
     * @param position position of the block, counting only blocks that are not step blocks
     * @param context Context instance
     */
    public void moveCursor(int position, Context context) {
        View view;
        overlayView.setVisibility(View.VISIBLE);
        int index = 0;
        int countOfBlocksFound = 0;
        // Walks the shown row counting blocks whose tag is not LEFT, RIGHT, UP or DOWN; when the
        // count reaches position, index sits one past that block. Example: tags LEFT, IC_REPEAT,
        // UP, MIRROR with position 2 count IC_REPEAT and MIRROR and stop with index 4, so the
        // block at 3 is shown.
        while (countOfBlocksFound < position && index < layout.getChildCount()) {
            String str = layout.getChildAt(index).getTag().toString();
            if (!(str.equals("LEFT") || str.equals("RIGHT") || str.equals("UP") || str.equals("DOWN"))) {
                countOfBlocksFound++;
            }
            index++;
        }
        // If the row runs out first, the count stays below position and nothing is drawn, although
        // the overlay has already been made visible.
        if (countOfBlocksFound == position) {
            view = layout.getChildAt(index - 1);
            // Position 0 leaves index at 0, and getChildAt(-1) returns null, so the method returns
            // here.
            if (view == null) return;
            if (index - 1 >= 0) {
                // Selecting the first block brings the row back to its start.
                if (index - 1 == 0)
                    scrollView.setScrollX(0);
                // The x passed is the block's x plus a quarter of its width, shifted by the
                // function area's own x.
                setOverlayViewPos(view.getX() + view.getWidth() / 4 + functionArea.getX(),
                        view.getWidth(), index-1);
                setOverlayImage(view.getTag().toString(), index - 1, context);
            }
        }
    }

    public void setOverlayViewPos(float x, int width, int index) {
        // A point past the right edge of the function area, or beyond the f1 card's x, cannot hold
        // the overlay. In that case the overlay is pinned near the right end and the row scrolls
        // instead.
        if (x >= functionArea.getX() + functionArea.getWidth()
                || x > f1CardView.getX()) {
            if (focus < index) {
                // Moving on to a later block: scrolls one block width for each following block
                // whose id is above 9, then one more width for the block itself. A return to an
                // earlier block (next call, next run) scrolls nothing.
                while (list.get(focus + 1).getId() > 9) {
                    scrollView.scrollBy(width, 0);
                    focus++;
                }
                scrollView.scrollBy(width, 0);
            }
            // Pins the overlay one block width in from the right end of f1Area, measured from the
            // function area's x.
            overlayView.setX(functionArea.getX() + f1Area.getWidth() - width);
            focus = index;
        } else {
            // Otherwise the overlay sits at x and nothing scrolls.
            overlayView.setX(x);
            focus = index;
        }
    }

    public void setOverlayImage(String tag, int index, Context context) {
        // Records the shown view and its Block, so a drag started from the overlay can lift both
        // out of the row.
        selectedView = layout.getChildAt(index);
        this.overlayView.removeAllViews();
        View image = null;
        selectedBlock = list.get(index);
        boolean stepFlag = tag.equals("LEFT") || tag.equals("RIGHT") || tag.equals("UP")
                || tag.equals("DOWN");
        // Each function-taking kind is rebuilt with its own value (repeat count, rotate angle,
        // mirror state) and gets an F1 or F2 badge for function 1 or 2; function 0 gets no badge.
        if (tag.equals("IC_REPEAT")) {
            selectedCount = ((Block.RepeatBlock) list.get(index)).getCount();
            image = Engine.getButton(context, inflater, tag,
                    ((Block.RepeatBlock) list.get(index)).getCount());
            ((CardView) image).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int function = ((Block.RepeatBlock) list.get(index)).getFunction();
            if (function == 1) {
                CardView c = (CardView) Engine.getButton(context, inflater, "F1",
                        ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) image.findViewById(R.id.funcLayout)).addView(c);
            } else if (function == 2) {
                CardView c = (CardView) Engine.getButton(context, inflater, "F2",
                        ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) image.findViewById(R.id.funcLayout)).addView(c);
            }
        } else if (tag.equals("ROTATE")) {
            selectedCount = ((Block.RotateBlock) list.get(index)).getAngle();
            image = Engine.getButton(context, inflater, tag,
                    ((Block.RotateBlock) list.get(index)).getAngle());
            ((CardView) image).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int function = ((Block.RotateBlock) list.get(index)).getFunction();
            if (function == 1) {
                CardView c = (CardView) Engine.getButton(context, inflater, "F1",
                        ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) image.findViewById(R.id.funcLayout)).addView(c);
            } else if (function == 2) {
                CardView c = (CardView) Engine.getButton(context, inflater, "F2",
                        ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) image.findViewById(R.id.funcLayout)).addView(c);
            }
        } else if (tag.equals("MIRROR")) {
            selectedCount = ((Block.FunctionBlock) list.get(index)).getState();
            image = Engine.getButton(context, inflater, tag,
                    ((Block.FunctionBlock) list.get(index)).getState());
            ((CardView) image).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int function = ((Block.FunctionBlock) list.get(index)).getFunction();
            if (function == 1) {
                CardView c = (CardView) Engine.getButton(context, inflater, "F1", 1);
                ((LinearLayout) image.findViewById(R.id.funcLayout)).addView(c);
            } else if (function == 2) {
                CardView c = (CardView) Engine.getButton(context, inflater, "F2", 1);
                ((LinearLayout) image.findViewById(R.id.funcLayout)).addView(c);
            }
        } else if (stepFlag) {
            // Step blocks keep their count; any other tag gets a plain button built with 0 and
            // leaves selectedCount unchanged.
            selectedCount = ((Block.StepBlock) list.get(index)).getCount();
            image = Engine.getButton(context, inflater, tag,
                    ((Block.StepBlock) list.get(index)).getCount());
        } else {
            image = Engine.getButton(context, inflater, tag, 0);
        }

        // Sizes are converted from dp through Utils.dpToPx: 42 by 42 for most blocks, 76 wide for
        // the three function-taking kinds.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = Utils.dpToPx(42, context);
        params.width = Utils.dpToPx(42, context);

        if (tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")) {
            params.width = Utils.dpToPx(76, context);
            // In moveCursor this runs after setOverlayViewPos, so the 10 px nudge left stays; the
            // long-click handlers set x again afterwards and so override it.
            overlayView.setX(overlayView.getX() - 10);
        }

        if (stepFlag) {
            // Lets the step button's first child and its R.id.layout view fill the button.
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ((ViewGroup) image).getChildAt(0).setLayoutParams(params2);
            image.findViewById(R.id.layout).setLayoutParams(params2);
        }

        // These margins are raw pixels, not dp.
        params.setMargins(4, 4, 4, 4);
        image.setLayoutParams(params);
        // Touching the overlay copy goes to onTouch, which starts the drag that lifts the block.
        image.setOnTouchListener(this);
        this.overlayView.addView(image);
    }

    /**
     * Returns the shown view at the twin's index; a view not in the dummy row gives index -1 and
     * so null.
     */
    private View getCorrespondingView(View dummyView) {
        return layout.getChildAt(layoutDummy.indexOfChild(dummyView));
    }

    /**
     * Adds delta to every stored list index at or after from.
     */
    private void shiftComponents(int from, int delta) {
        // Example: stored indices 0, 2, 3 with from 2 and delta 1 become 0, 3, 4.
        for (int i = 0; i < listOfComponents.size(); i++) {
            if (listOfComponents.get(i) >= from)
                listOfComponents.set(i, listOfComponents.get(i) + delta);
        }
    }

    /**
     * True for the dummy scroll view or any of its children, which are all the drop targets this
     * class handles, and for a block of the shown row, which onDrag takes for its twin.
     */
    public boolean containsView(View dummyView) {
        return dummyView.getId() == R.id.f2_scroll_view_dummy || layoutDummy.indexOfChild(dummyView) >= 0 || layout.indexOfChild(dummyView) >= 0;
    }

    public int getF1Count() {
        return f1Count;
    }

    /**
     * Restores a freshly built view from its stored Block: id 7 gets its repeat count text, id 9
     * its angle, and ids 7, 8 and 9 their F1 or F2 badge. It is needed after reinsertion because
     * the new view was made from just the clip label and a count.
     */
    private void addFunction(View image, int index, Context context) {
        if (list.get(index).getId() == 7) {
            Block.RepeatBlock block =
                    (Block.RepeatBlock) list.get(index);
            int function = block.getFunction();
            ((TextView) image.findViewById(R.id.repeat_count_textview)).setText(String.valueOf(block.getCount()));
            if (function == 1) {
                CardView c = (CardView) Engine.getButton(context, inflater, "F1",
                        ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) image.findViewById(R.id.funcLayout)).addView(c);
            } else if (function == 2) {
                CardView c = (CardView) Engine.getButton(context, inflater, "F2",
                        ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) image.findViewById(R.id.funcLayout)).addView(c);
            }
        } else if (list.get(index).getId() == 9) {
            Block.RotateBlock block =
                    (Block.RotateBlock) list.get(index);
            int function = block.getFunction();
            ((TextView) image.findViewById(R.id.rotate_textview)).setText(String.valueOf(block.getAngle()));
            if (function == 1) {
                CardView c = (CardView) Engine.getButton(context, inflater, "F1",
                        ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) image.findViewById(R.id.funcLayout)).addView(c);
            } else if (function == 2) {
                CardView c = (CardView) Engine.getButton(context, inflater, "F2",
                        ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) image.findViewById(R.id.funcLayout)).addView(c);
            }
        } else if (list.get(index).getId() == 8) {
            int function = ((Block.FunctionBlock) list.get(index)).getFunction();
            if (function == 1) {
                CardView c = (CardView) Engine.getButton(context, inflater, "F1", 1);
                ((LinearLayout) image.findViewById(R.id.funcLayout)).addView(c);
            } else if (function == 2) {
                CardView c = (CardView) Engine.getButton(context, inflater, "F2", 1);
                ((LinearLayout) image.findViewById(R.id.funcLayout)).addView(c);
            }
        }
    }

    /**
     * Manages dragging of blocks to drop in the function area
     * @param view target view
     * @param event drag event
     * @param context Context Instance
     * @return boolean flag indicating the status of event
     */
    public boolean onDrag(View view, DragEvent event, Context context) {
        // A block of the shown row carries the listener too; it stands for its twin in the dummy
        // row, which the code below looks up by index.
        if (layout.indexOfChild(view) >= 0) view = layoutDummy.getChildAt(layout.indexOfChild(view));
        switch (event.getAction()) {
            // Returning true on start keeps this target receiving the rest of the drag's events.
            case DragEvent.ACTION_DRAG_STARTED:
                view.invalidate();
                return true;

            case DragEvent.ACTION_DRAG_ENTERED:
                // The label is read again on each entry, so it always belongs to the current drag;
                // FX drags only reach the final invalidate.
                clipData = event.getClipDescription().getLabel().toString();
                wrongMove = false;
                isF = clipData.equals("FX") || clipData.equals("F1");
                if (!clipData.equals("FX")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.functionx_layout_bg_selected));
                    // Over a block rather than the empty part of the row: ordinary blocks open a
                    // gap, while F1 checks whether the block can take a function.
                    if (view.getId() != R.id.f2_scroll_view_dummy) {
                        if (!isF) {
                            // Widens the target and its shown twin by 30 dp and pushes their
                            // content to the right end, opening a gap on the left where the
                            // dropped block will be inserted.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.width = view.getWidth() + Utils.dpToPx(30, context);
                            if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") ||
                                    view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE") ||
                                    view.getTag().equals("LEFT") || view.getTag().equals("RIGHT") ||
                                    view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                params2.gravity = Gravity.END;
                                ((CardView) ((CardView) getCorrespondingView(view)).getChildAt(0))
                                        .setLayoutParams(params2);
                            } else {
                                ((ImageView) getCorrespondingView(view)).setScaleType(ImageView.ScaleType.FIT_END);
                            }
                            view.setLayoutParams(params);
                            getCorrespondingView(view).setLayoutParams(params);
                        } else {
                            // An F1 badge may go only on REPEAT, IC_REPEAT, MIRROR or ROTATE
                            // blocks whose function is still 0; any other block, or one that
                            // already holds a function, is refused.
                            if (view.getTag().equals("REPEAT") || view.getTag().equals("IC_REPEAT") ||
                                    view.getTag().equals("MIRROR") || view.getTag().equals("ROTATE")) {
                                int viewIndex = layoutDummy.indexOfChild(view);
                                if (((Block.FunctionBlock) list.get(viewIndex)).getFunction() > 0) {
                                    f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                    wrongMove = true;
                                } else {
                                    wrongMove = false;
                                }
                            } else {
                                wrongMove = true;
                                f1Area.setBackgroundColor(context.getResources()
                                        .getColor(R.color.dropError));
                            }
                        }
                    } else if (list.size() < 1 && clipData.equals("F1")) {
                        // Over the empty part of the row, an F1 with no block at all to attach to
                        // is refused.
                        f1Area.setBackgroundColor(context.getResources()
                                .getColor(R.color.dropError));
                        wrongMove = true;
                    } else if (list.size() > 0 && list.get(list.size() - 1).getId() > 6
                            && list.get(list.size() - 1).getId() < 10) {
                        // When the last block's id is from 7 to 9, an ordinary block is refused
                        // while that block still has function 0, and an F1 is refused once it has
                        // one. Example: a last RepeatBlock with function 0 rejects LEFT but
                        // accepts F1.
                        Block.FunctionBlock block = (Block.FunctionBlock) list.get(list.size() - 1);
                        if ((block.getFunction() == 0 && !clipData.equals("F1")) ||
                                (block.getFunction() > 0 && clipData.equals("F1"))) {
                            f1Area.setBackgroundColor(context.getResources()
                                    .getColor(R.color.dropError));
                            wrongMove = true;
                        }
                    } else if (list.size() > 0 && list.get(list.size() - 1).getId() < 7
                            && clipData.equals("F1")) {
                        // An F1 after a last block with id below 7 is refused.
                        f1Area.setBackgroundColor(context.getResources()
                                .getColor(R.color.dropError));
                        wrongMove = true;
                    } else {
                        // Every other case is accepted.
                        wrongMove = false;
                    }
                }
                view.invalidate();
                return true;

            case DragEvent.ACTION_DRAG_EXITED:
                // Exit undoes the entry highlight and shrinks a widened block back by 30 dp at 32
                // dp height; F1 and FX drags were never widened, so they are skipped.
                if (!clipData.equals("FX")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.functionx_layout_bg));
                    if (!isF && view.getId() != R.id.f2_scroll_view_dummy) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.width = view.getWidth() - Utils.dpToPx(30, context);
                        params.height = Utils.dpToPx(32, context);
                        if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") ||
                                view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE") ||
                                view.getTag().equals("LEFT") || view.getTag().equals("RIGHT") ||
                                view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            params2.gravity = Gravity.END;
                            ((CardView) ((CardView) getCorrespondingView(view)).getChildAt(0))
                                    .setLayoutParams(params2);
                        } else {
                            ((ImageView) getCorrespondingView(view)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        view.setLayoutParams(params);
                        getCorrespondingView(view).setLayoutParams(params);
                    }
                }
                view.invalidate();
                return true;

            case DragEvent.ACTION_DRAG_ENDED:
                // Clears the lift flag whether or not a drop happened.
                isSelectedMove = false;
                return false;

            case DragEvent.ACTION_DROP:
                clipData = event.getClipDescription().getLabel().toString();
                // FX drops are ignored by this area.
                if (!clipData.equals("FX")) {
                    // A drop on the empty part of the row appends at the end.
                    if (view.getId() == R.id.f2_scroll_view_dummy) {
                        // The limit is checked against list as it is now, and a lifted block has
                        // already been removed, so it always fits back. With limit 5 and five
                        // blocks, lifting one leaves four and the drop passes. F1 adds no block
                        // and skips the check.
                        if (list.size() < limit || clipData.equals("F1")) {

                            View image;
                            View dummy;
                            // A lifted block is rebuilt with its own value; a new one uses
                            // repeatCount.
                            if (isSelectedMove) {
                                image = Engine.getButton(context, inflater, clipData, selectedCount);
                                dummy = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                            } else {
                                image = Engine.getButton(context, inflater, clipData, repeatCount);
                                dummy = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                            }

                            // Non-F1 views become drop targets too. A long press on the shown view
                            // opens the overlay for it at the view's x, minus the current scroll,
                            // plus a quarter width and the area's x.
                            if (!clipData.equals("F1")) {
                                image.setOnDragListener(listener);
                                dummy.setOnDragListener(listener);
                                View finalImage1 = image;
                                image.setOnLongClickListener(v -> {
                                    overlayView.setVisibility(View.VISIBLE);
                                    overlayView.setCardBackgroundColor(context
                                            .getResources().getColor(R.color.colorToolsBackground));
                                    setOverlayImage(v.getTag().toString(),
                                            layout.indexOfChild(v), context);
                                    overlayView.setX(v.getX() - scrollView.getScrollX() + v.getWidth() / 4 + functionArea.getX());
                                    overlayView.setTag(finalImage1.getTag().toString());
                                    selectedView = finalImage1;
                                    return true;
                                });
                            }
                            if (wrongMove) {
                                Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                                // A lifted block goes back where it stood.
                                if (isSelectedMove) {
                                    // Both views, the Block and its index go back at
                                    // selectedIndex. shiftComponents runs before the index is
                                    // added, so the re-added entry is not shifted itself.
                                    layout.addView(image, selectedIndex);
                                    layoutDummy.addView(dummy, selectedIndex);
                                    shiftComponents(selectedIndex, 1);
                                    list.add(selectedIndex, selectedBlock);
                                    if (selectedBlock.getId() < 10)
                                        listOfComponents.add(selectedIndex);
                                    addFunction(image, selectedIndex, context);
                                }
                            } else {
                                if (clipData != null && !clipData.equals("F1")) {
                                    // Appends to both rows, and the Block goes to the end of list,
                                    // so its index equals that of the new child.
                                    layout.addView(image);
                                    layoutDummy.addView(dummy);
                                    if (isSelectedMove) {
                                        list.add(selectedBlock);
                                        if (selectedBlock.getId() < 10)
                                            listOfComponents.add(list.size() - 1);
                                        addFunction(image, list.size() - 1, context);
                                        isSelectedMove = false;
                                    } else {
                                        // A new block comes from Engine, built from the label and
                                        // repeatCount.
                                        Block block = Engine.getComponentId(clipData, repeatCount);
                                        list.add(block);
                                        if (block.getId() < 10)
                                            listOfComponents.add(list.size() - 1);
                                        // The scroll to the end is posted 50 ms later rather than
                                        // run now, so it happens after this drop has returned and
                                        // the new child can be laid out.
                                        new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                    }
                                    clipData = null;
                                } else if (clipData.equals("F1")) {
                                    ((LinearLayout) layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout)).addView(image);
                                    // The F1 badge has gone into the funcLayout of the last shown
                                    // block, and that block's Block gets function 1; the entry
                                    // checks above decide whether that block may take it.
                                    f1Count++;
                                    if (clipData.equals("F1"))
                                        ((Block.FunctionBlock) list.get(list.size() - 1))
                                                .setFunction(1);
                                    new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                }
                            }
                        } else {
                            // Reached only when list is full and the clip is not F1.
                            Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (list.size() < limit || clipData.equals("F1")) {
                            // A drop on a block inserts at that block's index, placing the new
                            // block before it.
                            int viewIndex = layoutDummy.indexOfChild(view);
                            if (viewIndex >= 0) {

                                View image;
                                View dummy;
                                if (isSelectedMove) {
                                    image = Engine.getButton(context, inflater, clipData, selectedCount);
                                    dummy = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                                } else {
                                    image = Engine.getButton(context, inflater, clipData, repeatCount);
                                    dummy = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                                }

                                if (!clipData.equals("F1")) {
                                    image.setOnDragListener(listener);
                                    dummy.setOnDragListener(listener);
                                    View finalImage = image;
                                    image.setOnLongClickListener(v -> {
                                        overlayView.setVisibility(View.VISIBLE);
                                        overlayView.setCardBackgroundColor(context
                                                .getResources().getColor(R.color.colorToolsBackground));
                                        setOverlayImage(v.getTag().toString(),
                                                layout.indexOfChild(v), context);
                                        overlayView.setX(v.getX() - scrollView.getScrollX() + v.getWidth() / 4 + functionArea.getX());
                                        overlayView.setTag(finalImage.getTag().toString());
                                        selectedView = finalImage;
                                        return true;
                                    });
                                }
                                if (wrongMove) {
                                    Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (clipData != null && !clipData.equals("F1")) {
                                        // Inserts at viewIndex in both rows; later indices are
                                        // shifted up before viewIndex itself is added. Example:
                                        // stored 0, 1, 2 with an insert at 1 become 0, 2, 3 and
                                        // then 0, 2, 3, 1.
                                        layout.addView(image, viewIndex);
                                        layoutDummy.addView(dummy, viewIndex);
                                        shiftComponents(viewIndex, 1);
                                        if (isSelectedMove) {
                                            list.add(viewIndex, selectedBlock);
                                            if (selectedBlock.getId() < 10)
                                                listOfComponents.add(viewIndex);
                                            addFunction(image, viewIndex, context);
                                            scrollView.fullScroll(View.FOCUS_RIGHT);
                                            isSelectedMove = false;
                                        } else {
                                            Block block = Engine.getComponentId(clipData, repeatCount);
                                            list.add(viewIndex, block);
                                            if (block.getId() < 10)
                                                listOfComponents.add(viewIndex);
                                            new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                        }
                                    } else if (clipData.equals("F1")) {
                                        ((LinearLayout) getCorrespondingView(view)
                                                .findViewById(R.id.funcLayout)).addView(image);
                                        // The F1 badge went into the shown twin of the target
                                        // block, and that block's Block gets function 1.
                                        f1Count++;
                                        if (clipData.equals("F1"))
                                            ((Block.FunctionBlock) list.get(viewIndex))
                                                    .setFunction(1);
                                        new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                        }

                        // After any non-F1 drop on a block, accepted or refused, the target
                        // shrinks back by 30 dp and its content is centred, 72 dp wide for
                        // function-taking kinds and 32 dp for the others.
                        if (!clipData.equals("F1")) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.width = view.getWidth() - Utils.dpToPx(30, context);
                            if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") ||
                                    view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE") ||
                                    view.getTag().equals("LEFT") || view.getTag().equals("RIGHT") ||
                                    view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                params2.gravity = Gravity.CENTER;
                                if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") ||
                                        view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")) {
                                    params2.width = Utils.dpToPx(72, context);
                                } else {
                                    params2.width = Utils.dpToPx(32, context);
                                }
                                ((CardView) ((CardView) getCorrespondingView(view)).getChildAt(0))
                                        .setLayoutParams(params2);
                            } else {
                                ((ImageView) getCorrespondingView(view)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                            view.setLayoutParams(params);
                            getCorrespondingView(view).setLayoutParams(params);
                        }
                    }
                }
                // Clears the per-drag state so the next drag starts fresh, and restores the area's
                // normal background.
                clipData = null;
                selectedBlock = null;
                isSelectedMove = false;
                f1Area.setBackground(context.getResources().getDrawable(R.drawable.functionx_layout_bg));
                view.invalidate();
                return true;
        }
        return false;
    }

    /**
     * Manages dragging of blocks from the function area
     * @param view target view
     * @param event motion event
     * @return boolean flag indicating the status of event
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The clip label is the view's tag; onDrag reads it back to know what is being dropped.
        ClipData.Item item = new ClipData.Item(view.getTag().toString());

        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData data = new ClipData(view.getTag().toString(), mimeTypes, item);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                return true;

            case MotionEvent.ACTION_MOVE:
                // Drag Start
                if (event.getX() - x > 80.0f ||
                        x - event.getX() > 80.0f ||
                        event.getY() - y > 50.0f ||
                        y - event.getY() > 60.0f) {
                    // The shadow has the view's own size, and its touch point is the touch-down
                    // point moved 40 px down.
                    view.startDragAndDrop(data, new View.DragShadowBuilder(view) {
                        @Override
                        public void onProvideShadowMetrics(Point size, Point touch) {
                            int width, height;
                            width = view.getWidth();
                            height = view.getHeight();
                            size.set(width, height);
                            touch.set((int) x, ((int) y) + 40);
                        }
                    }, view, 0);
                    // Lifts the overlay's block only while it is still in the row and the dragged
                    // view is not tagged FX. Once removed, selectedView is no longer a child, so
                    // later move events cannot lift another block.
                    if (layout.indexOfChild(selectedView) >= 0) {
                        if (!view.getTag().equals("FX")) {
                            int removedIndex = layout.indexOfChild(selectedView);
                            // The lifted index is removed by value (Integer.valueOf selects
                            // remove(Object)) before later indices shift down. Example: stored 0,
                            // 2, 3 with a removal at 2 give 0, 3, then 0, 2; shifting first would
                            // turn 3 into a second 2.
                            if (selectedBlock.getId() < 10)
                                listOfComponents.remove(Integer.valueOf(removedIndex));
                            shiftComponents(removedIndex + 1, -1);
                            selectedIndex = removedIndex;
                            // list and the dummy row use the index read from layout, so they must
                            // run before layout.removeView.
                            list.remove(layout.indexOfChild(selectedView));
                            layoutDummy.removeViewAt(layout.indexOfChild(selectedView));
                            layout.removeView(selectedView);
                            // Hides the view the drag started from.
                            view.setVisibility(View.GONE);
                            isSelectedMove = true;
                        }
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
                // Releasing the overlay copy hides it and clears the lift flag.
                if (view == overlayView.getChildAt(0)) {
                    view.setVisibility(View.GONE);
                    isSelectedMove = false;
                }
                break;
        }
        return false;
    }
}
