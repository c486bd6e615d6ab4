/*
 * Builds and edits a horizontal row of program blocks by drag and drop, and marks the running
 * block with an overlay during playback. Each block exists three times in step: a Block in list, a
 * view in layout, and a twin in layoutDummy, which takes the drops and is scrolled along with the
 * shown row; each insert and removal of a block touches all three at one index. onDrag judges a
 * drag on ACTION_DRAG_ENTERED, keeps the verdict in wrongMove, and acts on it at ACTION_DROP:
 * plain labels add a block, FX and F2 to F5 attach a function to a repeat, mirror or rotate block,
 * and colour labels can fill an empty FX parameter. Long-pressing a block shows a copy in
 * overlayView through setOverlayImage, and onTouch lifts that block out of the row when a drag of
 * the copy starts, so the next drop reinserts it. moveCursor and moveDroneCursor place the same
 * overlay over the block for a playback step.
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
 * Serves as the touch listener of f1CardView and of each block copy that setOverlayImage puts into
 * overlayView, turning a long enough finger move on them into a drag whose label is the view's
 * tag.
 */
public class FunctionLayout implements View.OnTouchListener {

    /**
     * layout holds the shown block views; layoutDummy holds one twin per block at the same index,
     * and drops land on those twins. Keeping both rows and list the same length is what lets
     * getCorrespondingView and onDrag translate between them by index.
     */
    private LinearLayout layout, layoutDummy;
    /**
     * overlayView is the single card that shows either the block under the playback cursor or a
     * long-pressed block; its first child is the copy that onTouch lets the user drag.
     */
    private CardView overlayView, f1CardView, functionArea, functionAreaDummy;
    private HorizontalScrollView scrollView, dummyScrollView;
    private LinearLayout f1Area;
    /**
     * Count handed to Engine for each newly dropped block (not a lifted one), both for its view
     * and for its Block; setRepeatCount changes it and it starts at 1.
     */
    private int repeatCount = 1;
    /**
     * Counts of FX, F2, F3, F4 and F5 labels attached to blocks, each raised by one per accepted
     * function drop. Nothing in this class lowers or clears them, reset included.
     */
    private int fXCount = 0, f2Count, f3Count, f4Count, f5Count;
    /**
     * Count, angle, state or step number of the block last shown by setOverlayImage; a lifted
     * block's views are rebuilt with it on drop so they show its own value instead of repeatCount.
     */
    private int selectedCount;
    // Where the lifted block stood, so a drop that is refused can put it back there.
    private int selectedIndex;
    /**
     * Index of the block the overlay last marked; setOverlayViewPos compares it with the new index
     * to decide whether to scroll, and onPlayButtonPressed sets it back to 0.
     */
    private int focus;
    /**
     * Label of the drag in progress, taken from the clip description; for drags started by onTouch
     * it is the dragged view's tag. It is set to null after each drop.
     */
    private String clipData;
    private Block selectedBlock;
    /**
     * Maximum number of blocks in the row. Drops that would add a block are refused once
     * list.size() reaches it; while it is still 0 every such drop is refused.
     */
    private int limit;
    /**
     * View in layout last shown in the overlay; onTouch removes this view from the row when a drag
     * of the overlay copy begins.
     */
    private View selectedView;
    private LayoutInflater inflater;
    private View.OnDragListener listener;
    /**
     * Verdict of the last ACTION_DRAG_ENTERED: true means the coming ACTION_DROP on that target
     * shows a toast instead of changing the row.
     */
    private boolean wrongMove = false;
    /**
     * isF is true for FX and F1 to F5, isFs for the same labels minus F1. isF picks between
     * opening a gap at the target and checking its function slot; isFs marks drops that attach to
     * an existing block rather than add one.
     */
    private boolean isF, isFs;
    /**
     * Finger position at ACTION_DOWN, in the touched view's pixels, used as the start point for
     * the drag threshold and as the shadow's touch point.
     */
    private float x;
    private float y;
    /**
     * True from the moment onTouch lifts a block out of the row until the drop or the drag end;
     * while set, a drop reinserts selectedBlock rather than building a new Block.
     */
    private boolean isSelectedMove = false;
    private List<Block> list;
    /**
     * Gets one entry per block whose id is below 10. The entry appended is the block's index at
     * insert time, even for inserts mid-row, and the last entry is removed when such a block is
     * lifted.
     */
    private List<Integer> listOfComponents;


    /**
     * Needs rootView to contain each id looked up here, as the views are used without null checks.
     * The drag listener goes on the dummy scroll view, which catches drops past the last block,
     * and is later set on each new block view and its twin.
     */
    public FunctionLayout(LayoutInflater inflater, View rootView, View.OnDragListener listener) {
        this.inflater = inflater;
        this.layout = rootView.findViewById(R.id.function_layout);
        this.layoutDummy = rootView.findViewById(R.id.function_layout_dummy);
        this.overlayView = rootView.findViewById(R.id.overlay_view_f3);
        this.f1CardView = rootView.findViewById(R.id.f1CardView);
        this.functionArea = rootView.findViewById(R.id.function_area);
        this.functionAreaDummy = rootView.findViewById(R.id.function_area_dummy);
        this.scrollView = rootView.findViewById(R.id.f1_scroll_view);
        this.dummyScrollView = rootView.findViewById(R.id.function_scroll_view_dummy);
        this.f1Area = rootView.findViewById(R.id.f1_area);
        this.f1CardView.setOnTouchListener(this);
        this.dummyScrollView.setOnDragListener(listener);
        this.listener = listener;
        this.list = new ArrayList<>();
        this.listOfComponents = new ArrayList<>();
        // Scrolls the dummy row to the same x whenever the shown row scrolls, so each twin keeps
        // the same offset as its block and a drop on it maps to the right index.
        this.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> this.dummyScrollView.setScrollX(scrollView.getScrollX()));
    }

    public List<Block> getList() {
        return list;
    }

    /**
     * Empties both rows and both lists together so their indices stay matched. The F counters,
     * focus and any lifted-block state are left as they are.
     */
    public void reset() {
        layout.removeAllViews();
        layoutDummy.removeAllViews();
        list.clear();
        listOfComponents.clear();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public CardView getOverlayView() {
        return overlayView;
    }

    public List<Integer> getListOfComponents() {
        return listOfComponents;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public HorizontalScrollView getScrollView() {
        return scrollView;
    }

    public int getFXCount() {
        return fXCount;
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
     * Resets the last marked index so setOverlayViewPos measures its scrolling from the first
     * block again.
     */
    public void onPlayButtonPressed() {
        focus = 0;
    }

    /**
     * Walks the row counting only tags other than LEFT, RIGHT, UP and DOWN until progress of them
     * have been passed. With tags LEFT, IC_REPEAT, UP, MIRROR and progress 2, the loop counts
     * IC_REPEAT and MIRROR, stops with index 4, and the step back below marks index 3, the MIRROR
     * block.
     */
    public void moveCursor(int progress, Context context) {
        overlayView.setVisibility(View.VISIBLE);
        int currentProgress = 0;
        int index = 0;
        // Movement blocks don't count as progress steps
        while (index < layout.getChildCount() && currentProgress < progress) {
            String tag = layout.getChildAt(index).getTag().toString();
            if (!tag.equals("LEFT") && !tag.equals("RIGHT") && !tag.equals("UP") && !tag.equals("DOWN"))
                currentProgress++;
            ++index;
        }

        // Holds only when enough counted blocks were found; a progress above the number of
        // non-movement blocks leaves the overlay where it was. The loop leaves index one past the
        // last counted block, hence the step back.
        if (currentProgress == progress) {
            index--;
            View currentView = layout.getChildAt(index);
            // Progress 0 leaves index at -1, for which getChildAt returns null, so nothing is
            // marked.
            if (currentView == null) return;

            if (index >= 0) {
                // Marking the first block scrolls the row back to its start, undoing any earlier
                // scroll.
                if (index == 0) scrollView.setScrollX(0);
                // The x passed on is the block's left edge in the row plus a quarter of its width,
                // moved by the function area's own x; a block at 300 px that is 82 px wide gives
                // 300 + 20 + functionArea.getX(). The row's scroll offset is not subtracted;
                // setOverlayViewPos deals with blocks that fall past the right edge.
                setOverlayViewPos(currentView.getX() + (currentView.getWidth() / 4) + functionArea.getX(), currentView.getWidth(), index);
                setOverlayImage(currentView.getTag().toString(), index, context);
            }
        }
    }

    /**
     * Shows or hides the function area and its dummy as a pair.
     */
    public void hide(boolean isGone) {
        if (isGone) {
            functionArea.setVisibility(View.GONE);
            functionAreaDummy.setVisibility(View.GONE);
        } else {
            functionArea.setVisibility(View.VISIBLE);
            functionAreaDummy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like moveCursor, but every block counts as a step: progress is a 1-based index into the row,
     * so progress 3 marks the third child, and progress 0 or a value past the end marks nothing.
     */
    public void moveDroneCursor(int progress, Context context) {

        overlayView.setVisibility(View.VISIBLE);

        View currentView = layout.getChildAt(progress - 1);
        if (currentView == null) return;

        int index = progress - 1;
        if (index >= 0) {
            if (index == 0) scrollView.setScrollX(0);
            setOverlayViewPos(currentView.getX() + (currentView.getWidth() / 4) + functionArea.getX(), currentView.getWidth(), index);
            setOverlayImage(currentView.getTag().toString(), index, context);
        }
    }

    /**
     * Places the overlay at x unless x lies beyond the right edge of the function area or of
     * f1CardView; then it scrolls the row and pins the overlay near the right end instead.
     * currentProgress is kept in focus for the next call.
     */
    public void setOverlayViewPos(float x, int w, int currentProgress) {
        if (x >= functionArea.getX() + functionArea.getWidth() || x > f1CardView.getX() + f1CardView.getWidth()) {

            // Scrolls only when the marked block changed. Each following block with an id above 9
            // adds one width w of scroll and is stepped over, then one more w brings in the new
            // block. With ids 7, 12, 12, 8, focus 0 and currentProgress 3, the loop scrolls twice
            // and the line after it once, three widths in all.
            if (focus != currentProgress) {
                while (list.get((focus + 1) % list.size()).getId() > 9) {
                    scrollView.scrollBy(w, 0);
                    focus++;
                }
                scrollView.scrollBy(w, 0);
            }
            // Pinned position: w pixels short of f1Area's width, counted from the function area's
            // x.
            overlayView.setX(functionArea.getX() + f1Area.getWidth() - w);
        } else overlayView.setX(x);
        focus = currentProgress;
    }

    /**
     * Rebuilds overlayView's single child as a copy of the block at index, with its number,
     * function badge and, for FX, its parameter. It also records that block in selectedView,
     * selectedBlock and selectedCount, which onTouch and onDrag use to lift and reinsert it; since
     * playback goes through here too, the block under the cursor is the one a drag of the overlay
     * lifts. The tag must match the Block type at index, as the casts depend on it.
     */
    public void setOverlayImage(String tag, int index, Context context) {
        selectedView = layout.getChildAt(index);
        overlayView.removeAllViews();
        selectedBlock = list.get(index);
        boolean isMovement = tag.equals("LEFT") || tag.equals("RIGHT") || tag.equals("UP") || tag.equals("DOWN");
        View movableOverlay;
        // Repeat, rotate and mirror blocks share one pattern: a dark card showing the block's
        // number, with the button for its function number (1 to 5 for F1 to F5, 10 for FX) placed
        // in funcLayout. Any other function number, 0 included, adds no badge.
        if (tag.equals("IC_REPEAT")) {
            int repeatNumber = ((Block.RepeatBlock) list.get(index)).getCount();
            selectedCount = repeatNumber;
            movableOverlay = Engine.getButton(context, inflater, tag, repeatNumber);
            ((CardView) movableOverlay).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int functionType = ((Block.RepeatBlock) list.get(index)).getFunction();
            Block parameter = ((Block.FunctionBlock) list.get(index)).getParameter();
            if (functionType == 1) {
                View function = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 10) {
                View function = (CardView) Engine.getButton(context, inflater, "FX", 1);
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
                // An FX block also shows its parameter, if set, as a 32 by 30 dp button in
                // xLayout, built from the parameter's component tag.
                if (parameter != null) {
                    function = Engine.getButton(context, inflater, Engine.getComponentTag(parameter.getId()), 1);
                    LinearLayout.LayoutParams lpt1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpt1.height = Utils.dpToPx(30, context);
                    lpt1.width = Utils.dpToPx(32, context);
                    function.setLayoutParams(lpt1);
                    ((LinearLayout) movableOverlay.findViewById(R.id.xLayout)).addView(function);
                }
            } else if (functionType == 2) {
                View function = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 3) {
                View function = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 4) {
                View function = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 5) {
                View function = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RepeatBlock) list.get(index)).getCount());
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            }
        } else if (tag.equals("ROTATE")) {
            int repeatNumber = ((Block.RotateBlock) list.get(index)).getAngle();
            selectedCount = repeatNumber;
            movableOverlay = Engine.getButton(context, inflater, tag, repeatNumber);
            ((CardView) movableOverlay).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int functionType = ((Block.RotateBlock) list.get(index)).getFunction();
            Block parameter = ((Block.FunctionBlock) list.get(index)).getParameter();
            if (functionType == 1) {
                View function = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 2) {
                View function = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 3) {
                View function = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 4) {
                View function = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 5) {
                View function = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 10) {
                View function = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RotateBlock) list.get(index)).getAngle());
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
                if (parameter != null) {
                    function = Engine.getButton(context, inflater, Engine.getComponentTag(parameter.getId()), 1);
                    LinearLayout.LayoutParams lpt1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpt1.height = Utils.dpToPx(30, context);
                    lpt1.width = Utils.dpToPx(32, context);
                    function.setLayoutParams(lpt1);
                    ((LinearLayout) movableOverlay.findViewById(R.id.xLayout)).addView(function);
                }
            }
        } else if (tag.equals("MIRROR")) {
            // A mirror block's shown number is its state, not a count.
            int repeatNumber = ((Block.FunctionBlock) list.get(index)).getState();
            selectedCount = repeatNumber;
            movableOverlay = Engine.getButton(context, inflater, tag, repeatNumber);
            ((CardView) movableOverlay).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int functionType = ((Block.FunctionBlock) list.get(index)).getFunction();
            Block parameter = ((Block.FunctionBlock) list.get(index)).getParameter();
            if (functionType == 1) {
                View function = (CardView) Engine.getButton(context, inflater, "F1", 1);
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 2) {
                View function = (CardView) Engine.getButton(context, inflater, "F2", 1);
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 3) {
                View function = (CardView) Engine.getButton(context, inflater, "F3", 1);
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 4) {
                View function = (CardView) Engine.getButton(context, inflater, "F4", 1);
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 5) {
                View function = (CardView) Engine.getButton(context, inflater, "F5", 1);
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 10) {
                View function = (CardView) Engine.getButton(context, inflater, "FX", 1);
                ((LinearLayout) movableOverlay.findViewById(R.id.funcLayout)).addView(function);
                if (parameter != null) {
                    function = Engine.getButton(context, inflater, Engine.getComponentTag(parameter.getId()), 1);
                    LinearLayout.LayoutParams lpt1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpt1.height = Utils.dpToPx(30, context);
                    lpt1.width = Utils.dpToPx(32, context);
                    function.setLayoutParams(lpt1);
                    ((LinearLayout) movableOverlay.findViewById(R.id.xLayout)).addView(function);
                }
            }
        } else if (isMovement) {
            // Movement blocks show their step count and get no function badge.
            int steps = ((Block.StepBlock) list.get(index)).getCount();
            selectedCount = steps;
            movableOverlay = Engine.getButton(context, inflater, tag, steps);
        } else {
            // Any other tag is drawn with 0 and leaves selectedCount at the value of the block
            // shown before it.
            movableOverlay = Engine.getButton(context, inflater, tag, 0);
        }
        // The copy is 42 dp square by default; repeat, mirror and rotate widen it to 76 dp, or 114
        // dp when FX is attached.
        LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpt.height = Utils.dpToPx(42, context);
        lpt.width = Utils.dpToPx(42, context);
        if (tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")) {
            lpt.width = Utils.dpToPx(76, context);
            int func = ((Block.FunctionBlock) list.get(index)).getFunction();
            if (func == 10) {
                lpt.width = Utils.dpToPx(114, context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                // lp is one object set on the inner child and then on its own child, so the change
                // to 112 dp applies to both.
                ViewGroup vg = (ViewGroup) movableOverlay;
                vg.getChildAt(0).setLayoutParams(lp);
                lp.width = Utils.dpToPx(112, context);
                vg = (ViewGroup) vg.getChildAt(0);
                vg.getChildAt(0).setLayoutParams(lp);
                lpt.width = Utils.dpToPx(114, context);
            }
            // Shifts the overlay 10 px left of its current x; in the long-press handler the x set
            // afterwards replaces this shift.
            overlayView.setX(overlayView.getX() - 10);
        }

        // Movement cards stretch their inner card and inner layout to the full size of the copy.
        if (isMovement) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) movableOverlay).getChildAt(0).setLayoutParams(lp);
            movableOverlay.findViewById(R.id.layout).setLayoutParams(lp);
        }

        lpt.setMargins(4, 4, 4, 4);
        movableOverlay.setLayoutParams(lpt);
        // Makes the copy draggable through onTouch, which lifts selectedView out of the row once
        // the drag starts.
        movableOverlay.setOnTouchListener(this);
        overlayView.addView(movableOverlay);
    }

    /**
     * Maps a twin in the dummy row to the shown block at the same index. The index is read at call
     * time, so after an insert before the twin it still finds the twin's own block; a view not in
     * the dummy row gives index -1 and a null result.
     */
    private View getCorrespondingView(View view) {
        int index = layoutDummy.indexOfChild(view);
        return layout.getChildAt(index);
    }

    /**
     * True for the dummy scroll view (append at the end) and for any dummy child (insert before
     * it), and for a block of the shown row, which onDrag takes for its twin.
     */
    public boolean containsView(View view) {
        if (view.getId() == R.id.function_scroll_view_dummy) return true;
        int index = layoutDummy.indexOfChild(view);
        return index >= 0 || layout.indexOfChild(view) >= 0;
    }

    /**
     * Copies the state kept in the Block onto a newly built view: the count or angle text and the
     * function badge. The block must already be in list at index, which is why each caller adds it
     * first. Ids 7, 9 and 8 are read as RepeatBlock, RotateBlock and FunctionBlock; other ids are
     * left unchanged.
     */
    private void addFunction(View newView, int index, Context context) {
        // Each badge carries a number: the repeat count for id 7, the angle for id 9, and 1 for id
        // 8.
        if (list.get(index).getId() == 7) {
            Block.RepeatBlock repeatBlock = (Block.RepeatBlock) list.get(index);
            int functionType = repeatBlock.getFunction();
            ((TextView) newView.findViewById(R.id.repeat_count_textview)).setText(String.valueOf(repeatBlock.getCount()));
            if (functionType == 1) {
                View function = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock)
                        list.get(index)).getCount());
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 2) {
                View function = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RepeatBlock)
                        list.get(index)).getCount());
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 3) {
                View function = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RepeatBlock)
                        list.get(index)).getCount());
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 4) {
                View function = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RepeatBlock)
                        list.get(index)).getCount());
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 5) {
                View function = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RepeatBlock)
                        list.get(index)).getCount());
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 10) {
                View function = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RepeatBlock)
                        list.get(index)).getCount());
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            }
        } else if (list.get(index).getId() == 9) {
            Block.RotateBlock rotateBlock = (Block.RotateBlock) list.get(index);
            int functionType = rotateBlock.getFunction();
            ((TextView) newView.findViewById(R.id.rotate_textview)).setText(String.valueOf(rotateBlock.getAngle()));
            if (functionType == 1) {
                View function = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock)
                        list.get(index)).getAngle());
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 2) {
                View function = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RotateBlock)
                        list.get(index)).getAngle());
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 3) {
                View function = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RotateBlock)
                        list.get(index)).getAngle());
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 4) {
                View function = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RotateBlock)
                        list.get(index)).getAngle());
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 5) {
                View function = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RotateBlock)
                        list.get(index)).getAngle());
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 10) {
                View function = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RotateBlock)
                        list.get(index)).getAngle());
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            }
        } else if (list.get(index).getId() == 8) {
            Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(index);
            int functionType = functionBlock.getFunction();
            if (functionType == 1) {
                View function = (CardView) Engine.getButton(context, inflater, "F1", 1);
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 2) {
                View function = (CardView) Engine.getButton(context, inflater, "F2", 1);
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 3) {
                View function = (CardView) Engine.getButton(context, inflater, "F3", 1);
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 4) {
                View function = (CardView) Engine.getButton(context, inflater, "F4", 1);
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 5) {
                View function = (CardView) Engine.getButton(context, inflater, "F5", 1);
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            } else if (functionType == 10) {
                View function = (CardView) Engine.getButton(context, inflater, "FX", 1);
                ((LinearLayout) newView.findViewById(R.id.funcLayout)).addView(function);
            }
        }
        // A block carrying FX is widened and shows its parameter, as when FX was dropped on it.
        if (list.get(index).getId() > 6 && list.get(index).getId() < 10 && ((Block.FunctionBlock) list.get(index)).getFunction() == 10)
            Engine.widenFunctionXBlock(context, inflater, newView, layoutDummy.getChildAt(index), list.get(index), 117);
    }

    /**
     * Handles drag events for the dummy scroll view, the dummy twins and the shown blocks. ENTERED
     * works out whether a drop would be allowed, colours the f1 area and opens a gap at the
     * target; EXITED undoes that; DROP adds, reinserts or attaches according to the label and the
     * verdict; ENDED clears the lifted flag. Returns true for the events it consumes and false for
     * ENDED and the rest.
     */
    public boolean onDrag(View view, DragEvent event, Context context) {
        // A block of the shown row carries the listener too; it stands for its twin in the dummy
        // row, which the code below looks up by index.
        if (layout.indexOfChild(view) >= 0) view = layoutDummy.getChildAt(layout.indexOfChild(view));
        boolean isValid;
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                view.invalidate();
                return true;
            // The label flags and wrongMove are recomputed each time the drag enters a target, so
            // the verdict at DROP is the one for the last target entered.
            case DragEvent.ACTION_DRAG_ENTERED:
                clipData = event.getClipDescription().getLabel().toString();
                wrongMove = false;
                isF = clipData.equals("FX") || clipData.equals("F1") || clipData.equals("F2")
                        || clipData.equals("F3") || clipData.equals("F4") || clipData.equals("F5");
                isFs = clipData.equals("FX") || clipData.equals("F2") || clipData.equals("F3")
                        || clipData.equals("F4") || clipData.equals("F5");
                // F1 drags skip all checks and highlighting here, and DROP ignores them too.
                if (!clipData.equals("F1")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function1_layout_bg_selected));
                    // On a block twin a plain label opens a gap before it, while a function label
                    // is checked against the block's function slot.
                    if (view.getId() != R.id.function_scroll_view_dummy) {
                        if (!isF) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.height = view.getHeight();
                            // Twin and block are widened by 30 dp; EXITED and DROP take the same
                            // 30 dp off again.
                            layoutParams.width = view.getWidth() + Utils.dpToPx(30, context);
                            boolean condition1 = view.getTag().equals("REPEAT");
                            boolean condition2 = view.getTag().equals("MIRROR");
                            boolean condition3 = view.getTag().equals("IC_REPEAT");
                            boolean condition4 = view.getTag().equals("ROTATE");
                            boolean condition5 = view.getTag().equals("LEFT");
                            boolean condition6 = view.getTag().equals("RIGHT");
                            boolean condition7 = view.getTag().equals("UP");
                            boolean condition8 = view.getTag().equals("DOWN");
                            // Card-style blocks push their inner card to the end so the gap opens
                            // on the left, where the new block is inserted; other blocks are
                            // assumed to be ImageViews and push their image right the same way.
                            if (condition1 || condition2 || condition3 || condition4 || condition5 || condition6 || condition7 || condition8) {

                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.gravity = Gravity.END;
                                CardView cardView = (CardView) getCorrespondingView(view);
                                cardView = (CardView) cardView.getChildAt(0);
                                cardView.setLayoutParams(lp);
                            } else {
                                ImageView button = (ImageView) getCorrespondingView(view);
                                button.setScaleType(ImageView.ScaleType.FIT_END);
                            }
                            view.setLayoutParams(layoutParams);
                            getCorrespondingView(view).setLayoutParams(layoutParams);

                        } else {
                            // A function label may only land on a repeat, mirror or rotate block
                            // whose function is still 0; any other block, or one with a function
                            // already, is a wrong move shown in the drop error colour.
                            if (view.getTag().equals("REPEAT") ||
                                    view.getTag().equals("IC_REPEAT") ||
                                    view.getTag().equals("MIRROR") ||
                                    view.getTag().equals("ROTATE")) {
                                int index = layoutDummy.indexOfChild(view);
                                Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(index);
                                if (functionBlock.getFunction() > 0) {
                                    wrongMove = true;
                                    f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                } else wrongMove = false;
                            } else {
                                wrongMove = true;
                                f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            }
                        }
                    } else {
                        // Appending after the last block. A function label on an empty row is
                        // wrong. If the last block can take a function, a function label is
                        // allowed only while its slot is empty, and a plain label only once it is
                        // filled. Otherwise function labels are wrong and plain labels are fine.
                        if (list.size() < 1 && isFs) {
                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        } else if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                            Block.FunctionBlock f1Block = (Block.FunctionBlock) list.get(list.size() - 1);
                            // Worked case: last block a REPEAT with function 0 and label LEFT
                            // makes the first clause true, so the move is wrong; with label F2
                            // neither clause holds, so wrongMove stays false from above.
                            isValid = !((f1Block.getFunction() == 0 && !isFs) || (f1Block.getFunction() > 0 && isFs));
                            if (!isValid) {
                                f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                wrongMove = true;
                            }
                        } else if (list.size() > 0 && list.get(list.size() - 1).getId() >= 7 && list.get(list.size() - 1).getId() <= 9) {
                            wrongMove = false;
                        } else if (isFs) {
                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        } else {
                            wrongMove = false;
                        }
                    }
                }
                view.invalidate();
                return true;
            // Reverses the ENTERED changes: normal background, and for a plain label on a twin the
            // 30 dp widening and the end alignment.
            case DragEvent.ACTION_DRAG_EXITED:
                if (!clipData.equals("F1")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function1_layout_bg));
                    if (!isF) {
                        if (view.getId() != R.id.function_scroll_view_dummy) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.height = view.getHeight();
                            // Width loses the 30 dp added on entry and height is set to 32 dp,
                            // replacing the measured height from the line above.
                            layoutParams.width = view.getWidth() - Utils.dpToPx(30, context);
                            layoutParams.height = Utils.dpToPx(32, context);
                            if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE") || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT") || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.gravity = Gravity.CENTER;

                                CardView cardView = (CardView) getCorrespondingView(view);
                                cardView = (CardView) cardView.getChildAt(0);
                                cardView.setLayoutParams(lp);
                            } else {
                                ImageView button = (ImageView) getCorrespondingView(view);
                                button.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                            view.setLayoutParams(layoutParams);
                            getCorrespondingView(view).setLayoutParams(layoutParams);
                        }
                    }
                }
                view.invalidate();
                return true;
            // clipData is read again from the event, but isF, isFs and wrongMove still come from
            // the last ENTERED, which has to be on this same target.
            case DragEvent.ACTION_DROP:
                clipData = event.getClipDescription().getLabel().toString();
                if (!clipData.equals("F1")) {
                    if (view.getId() == R.id.function_scroll_view_dummy) {
                        // Blocks are capped at limit, but function labels pass because they attach
                        // to an existing block. With limit 10 and 10 blocks a LEFT drop only shows
                        // the toast, while an F2 drop goes on.
                        if (list.size() < limit || isFs) {
                            View button;
                            View view1;
                            // A lifted block's views are rebuilt with its own number; a new
                            // block's take repeatCount.
                            if (isSelectedMove) {
                                button = Engine.getButton(context, inflater, clipData, selectedCount);
                                view1 = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                            } else {
                                button = Engine.getButton(context, inflater, clipData, repeatCount);
                                view1 = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                            }

                            // For plain labels the new view gets drag and long-press handlers,
                            // unless it is a colour about to become the parameter of an FX block
                            // at the end of the row and so no row block of its own.
                            if (!isFs) {
                                isValid = true;
                                if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                    Block.FunctionBlock fbBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                    if (fbBlock.getFunction() == 10 && fbBlock.getParameter() == null) {
                                        if (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))
                                            isValid = false;
                                    }
                                }
                                if (isValid) {
                                    button.setOnDragListener(listener);
                                    view1.setOnDragListener(listener);
                                    View finalButton = button;
                                    // Long-press shows the block in the overlay through
                                    // setOverlayImage, then places the overlay over it, this time
                                    // subtracting the row's scroll, and keeps it as selectedView
                                    // for a later lift.
                                    button.setOnLongClickListener(v -> {
                                        overlayView.setVisibility(View.VISIBLE);
                                        overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                        setOverlayImage(v.getTag().toString(), layout.indexOfChild(v), context);
                                        overlayView.setX(v.getX() - scrollView.getScrollX() + (v.getWidth() / 4) + functionArea.getX());
                                        overlayView.setTag(finalButton.getTag().toString());
                                        selectedView = finalButton;
                                        return true;
                                    });
                                }
                            }

                            // wrongMove comes from the matching ACTION_DRAG_ENTERED; a rejected
                            // drop shows a toast and puts a lifted block back where it stood.
                            if (wrongMove) {
                                Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                                // Puts the lifted block back at selectedIndex in both rows and
                                // list before addFunction, which reads the block from list.
                                if (isSelectedMove) {
                                    layout.addView(button, selectedIndex);
                                    layoutDummy.addView(view1, selectedIndex);
                                    list.add(selectedIndex, selectedBlock);
                                    if (selectedBlock.getId() < 10) listOfComponents.add(selectedIndex);
                                    addFunction(button, selectedIndex, context);
                                }
                            } else {
                                // A plain label adds or reinserts a block at the end; function
                                // labels go to the chain below, where they attach to the last
                                // block.
                                if (clipData != null && !isFs) {
                                    // Reinserts the lifted Block itself, so its function and
                                    // parameter survive; addFunction redraws them on the new view.
                                    if (isSelectedMove) {
                                        layout.addView(button);
                                        layoutDummy.addView(view1);
                                        list.add(selectedBlock);
                                        if (selectedBlock.getId() < 10) {
                                            listOfComponents.add(list.size() - 1);
                                        }
                                        addFunction(button, list.size() - 1, context);
                                        isSelectedMove = false;
                                        // Scrolling to the right end runs 50 ms later, after the
                                        // added view has had a chance to be laid out.
                                        new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                    } else {
                                        if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                            Block.FunctionBlock fbBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                            // When the last block has FX with no parameter yet, a
                                            // colour label fills that parameter: its button goes
                                            // into the last block's xLayout at 32 by 30 dp and no
                                            // block is added, so list, both rows and
                                            // listOfComponents keep their size.
                                            if (fbBlock.getFunction() == 10 && fbBlock.getParameter() == null) {
                                                if (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW")) {
                                                    View temp = layout.getChildAt(layout.getChildCount() - 1);
                                                    LinearLayout xLayout = temp.findViewById(R.id.xLayout);
                                                    LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                    lpt.height = Utils.dpToPx(30, context);
                                                    lpt.width = Utils.dpToPx(32, context);
                                                    button.setLayoutParams(lpt);
                                                    xLayout.addView(button);
                                                    fbBlock.setParameter(Engine.getComponentId(clipData, repeatCount));
                                                } else {
                                                    layout.addView(button);
                                                    layoutDummy.addView(view1);
                                                    Block block = Engine.getComponentId(clipData, repeatCount);
                                                    list.add(block);
                                                    if (block.getId() < 10) listOfComponents.add(list.size() - 1);
                                                    new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                                }
                                            } else {
                                                layout.addView(button);
                                                layoutDummy.addView(view1);
                                                Block block = Engine.getComponentId(clipData, repeatCount);
                                                list.add(block);
                                                if (block.getId() < 10) listOfComponents.add(list.size() - 1);
                                                new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                            }
                                        } else {
                                            layout.addView(button);
                                            layoutDummy.addView(view1);
                                            Block block = Engine.getComponentId(clipData, repeatCount);
                                            list.add(block);
                                            if (block.getId() < 10) listOfComponents.add(list.size() - 1);
                                            new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                        }
                                    }
                                    clipData = null;
                                } else if (clipData.equals("FX")) {
                                    View temp = layout.getChildAt(layout.getChildCount() - 1);
                                    // The twin is looked up with the shown row's child count,
                                    // relying on both rows having the same number of children.
                                    View view2 = layoutDummy.getChildAt(layout.getChildCount() - 1);
                                    ViewGroup cardView = (ViewGroup) temp;
                                    LinearLayout funcLayout = temp.findViewById(R.id.funcLayout);
                                    FrameLayout.LayoutParams lpt1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    lpt1.height = Utils.dpToPx(32, context);
                                    lpt1.width = Utils.dpToPx(115, context);
                                    cardView.getChildAt(0).setLayoutParams(lpt1);
                                    LinearLayout.LayoutParams lpt2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    lpt2.height = Utils.dpToPx(32, context);
                                    lpt2.width = Utils.dpToPx(117, context);
                                    cardView.setLayoutParams(lpt2);
                                    view2.setLayoutParams(lpt2);
                                    // A copy, so the first child keeps its 115 dp.
                                    lpt1 = new FrameLayout.LayoutParams(lpt1);
                                    lpt1.width = Utils.dpToPx(112, context);
                                    ((ViewGroup) cardView.getChildAt(0)).getChildAt(0).setLayoutParams(lpt1);
                                    funcLayout.addView(button);
                                    fXCount++;
                                    Block.FunctionBlock block = (Block.FunctionBlock) list.get(list.size() - 1);
                                    block.setFunction(10);
                                    new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                } else if (clipData.equals("F2")) {
                                    View temp = layout.getChildAt(layout.getChildCount() - 1);
                                    LinearLayout funcLayout = temp.findViewById(R.id.funcLayout);
                                    funcLayout.addView(button);
                                    f2Count++;
                                    Block.FunctionBlock block = (Block.FunctionBlock) list.get(list.size() - 1);
                                    block.setFunction(2);
                                    new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                } else if (clipData.equals("F3")) {
                                    View temp = layout.getChildAt(layout.getChildCount() - 1);
                                    LinearLayout funcLayout = temp.findViewById(R.id.funcLayout);
                                    funcLayout.addView(button);
                                    f3Count++;
                                    Block.FunctionBlock block = (Block.FunctionBlock) list.get(list.size() - 1);
                                    block.setFunction(3);
                                    new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                } else if (clipData.equals("F4")) {
                                    View temp = layout.getChildAt(layout.getChildCount() - 1);
                                    LinearLayout funcLayout = temp.findViewById(R.id.funcLayout);
                                    funcLayout.addView(button);
                                    f4Count++;
                                    Block.FunctionBlock block = (Block.FunctionBlock) list.get(list.size() - 1);
                                    block.setFunction(4);
                                    new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                } else if (clipData.equals("F5")) {
                                    View temp = layout.getChildAt(layout.getChildCount() - 1);
                                    LinearLayout funcLayout = temp.findViewById(R.id.funcLayout);
                                    funcLayout.addView(button);
                                    f5Count++;
                                    Block.FunctionBlock block = (Block.FunctionBlock) list.get(list.size() - 1);
                                    block.setFunction(5);
                                    new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                }
                            }
                        } else {
                            // Reached only for a plain label when the row already holds limit
                            // blocks.
                            Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Drop on a block twin: plain labels are inserted before the target, so
                        // the target and its followers move one place right; function labels
                        // attach to the target itself.
                        if (list.size() < limit || isFs) {
                            int index = layoutDummy.indexOfChild(view);
                            // index is the target twin's position, which is also its block's
                            // position in list and layout.
                            if (index >= 0) {
                                View button;
                                View view1;
                                if (isSelectedMove) {
                                    button = Engine.getButton(context, inflater, clipData, selectedCount);
                                    view1 = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                                } else {
                                    button = Engine.getButton(context, inflater, clipData, repeatCount);
                                    view1 = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                                }
                                if (!isFs) {
                                    isValid = true;
                                    // The colour-as-parameter case applies only when the target is
                                    // the last block, the one whose FX slot is open.
                                    if (index == list.size() - 1 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                        Block.FunctionBlock fbBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                        if (fbBlock.getFunction() == 10 && fbBlock.getParameter() == null) {
                                            if (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))
                                                isValid = false;
                                        }
                                    }
                                    if (isValid) {
                                        button.setOnDragListener(listener);
                                        view1.setOnDragListener(listener);
                                        View finalButton = button;
                                        button.setOnLongClickListener(v -> {
                                            overlayView.setVisibility(View.VISIBLE);
                                            overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                            setOverlayImage(v.getTag().toString(), layout.indexOfChild(v), context);
                                            overlayView.setX(v.getX() - scrollView.getScrollX() + (v.getWidth() / 4) + functionArea.getX());
                                            overlayView.setTag(finalButton.getTag().toString());
                                            selectedView = finalButton;
                                            return true;
                                        });
                                    }
                                }

                                if (wrongMove) {
                                    Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (clipData != null && !isFs) {
                                        if (isSelectedMove) {
                                            // The lifted block goes in at the target's index with
                                            // its own Block, and addFunction redraws its function
                                            // once it is in list.
                                            layout.addView(button, index);
                                            layoutDummy.addView(view1, index);
                                            list.add(index, selectedBlock);
                                            if (selectedBlock.getId() < 10) {
                                                listOfComponents.add(index);
                                            }
                                            addFunction(button, index, context);
                                            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                                            isSelectedMove = false;
                                        } else {
                                            if (index == list.size() - 1 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                                Block.FunctionBlock fbBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                                if (fbBlock.getFunction() == 10 && fbBlock.getParameter() == null) {
                                                    if (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW")) {
                                                        View temp = layout.getChildAt(layout.getChildCount() - 1);
                                                        LinearLayout xLayout = temp.findViewById(R.id.xLayout);
                                                        LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                        lpt.height = Utils.dpToPx(30, context);
                                                        lpt.width = Utils.dpToPx(32, context);
                                                        button.setLayoutParams(lpt);
                                                        xLayout.addView(button);
                                                        fbBlock.setParameter(Engine.getComponentId(clipData, repeatCount));
                                                    } else {
                                                        layout.addView(button, index);
                                                        layoutDummy.addView(view1, index);
                                                        Block block = Engine.getComponentId(clipData, repeatCount);
                                                        list.add(index, block);
                                                        if (block.getId() < 10) listOfComponents.add(index);
                                                    }
                                                } else {
                                                    layout.addView(button, index);
                                                    layoutDummy.addView(view1, index);
                                                    Block block = Engine.getComponentId(clipData, repeatCount);
                                                    list.add(index, block);
                                                    if (block.getId() < 10) listOfComponents.add(index);
                                                }
                                            } else {
                                                layout.addView(button, index);
                                                layoutDummy.addView(view1, index);
                                                Block block = Engine.getComponentId(clipData, repeatCount);
                                                list.add(index, block);
                                                if (block.getId() < 10) listOfComponents.add(index);
                                            }
                                            new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                        }
                                    } else if (clipData.equals("FX")) {
                                        View temp = getCorrespondingView(view);
                                        ViewGroup cardView = (ViewGroup) temp;
                                        LinearLayout funcLayout = temp.findViewById(R.id.funcLayout);
                                        FrameLayout.LayoutParams lpt1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        lpt1.height = Utils.dpToPx(32, context);
                                        lpt1.width = Utils.dpToPx(115, context);
                                        cardView.getChildAt(0).setLayoutParams(lpt1);
                                        LinearLayout.LayoutParams lpt2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        lpt2.height = Utils.dpToPx(32, context);
                                        lpt2.width = Utils.dpToPx(116, context);
                                        cardView.setLayoutParams(lpt2);
                                        view.setLayoutParams(lpt2);
                                        // A copy, so the first child keeps its 115 dp.
                                        lpt1 = new FrameLayout.LayoutParams(lpt1);
                                        lpt1.width = Utils.dpToPx(112, context);
                                        ((ViewGroup) cardView.getChildAt(0)).getChildAt(0).setLayoutParams(lpt1);
                                        funcLayout.addView(button);
                                        fXCount++;
                                        Block.FunctionBlock block = (Block.FunctionBlock) list.get(index);
                                        block.setFunction(10);
                                        new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                    } else if (clipData.equals("F2")) {
                                        // F2 to F5 attach to the target block found through its
                                        // twin, leaving its size as it is.
                                        LinearLayout funcLayout = ((ViewGroup) getCorrespondingView(view)).findViewById(R.id.funcLayout);
                                        funcLayout.addView(button);
                                        f2Count++;
                                        Block.FunctionBlock block = (Block.FunctionBlock) list.get(index);
                                        block.setFunction(2);
                                        new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                    } else if (clipData.equals("F3")) {
                                        LinearLayout funcLayout = ((ViewGroup) getCorrespondingView(view)).findViewById(R.id.funcLayout);
                                        funcLayout.addView(button);
                                        f3Count++;
                                        Block.FunctionBlock block = (Block.FunctionBlock) list.get(index);
                                        block.setFunction(3);
                                        new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                    } else if (clipData.equals("F4")) {
                                        LinearLayout funcLayout = ((ViewGroup) getCorrespondingView(view)).findViewById(R.id.funcLayout);
                                        funcLayout.addView(button);
                                        f4Count++;
                                        Block.FunctionBlock block = (Block.FunctionBlock) list.get(index);
                                        block.setFunction(4);
                                        new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                    } else if (clipData.equals("F5")) {
                                        LinearLayout funcLayout = ((ViewGroup) getCorrespondingView(view)).findViewById(R.id.funcLayout);
                                        funcLayout.addView(button);
                                        f5Count++;
                                        Block.FunctionBlock block = (Block.FunctionBlock) list.get(index);
                                        block.setFunction(5);
                                        new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                        }
                        // Undoes the 30 dp widening from ENTERED on the target, whether or not the
                        // drop was accepted. The inner card is recentred at its resting width: 114
                        // dp for an FX block, 72 dp for another repeat, mirror or rotate block, 32
                        // dp for a movement block.
                        if (!isFs) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.height = view.getHeight();
                            layoutParams.width = view.getWidth() - Utils.dpToPx(30, context);
                            boolean condition1 = view.getTag().equals("REPEAT");
                            boolean condition2 = view.getTag().equals("MIRROR");
                            boolean condition3 = view.getTag().equals("IC_REPEAT");
                            boolean condition4 = view.getTag().equals("ROTATE");
                            boolean condition5 = view.getTag().equals("LEFT");
                            boolean condition6 = view.getTag().equals("RIGHT");
                            boolean condition7 = view.getTag().equals("UP");
                            boolean condition8 = view.getTag().equals("DOWN");
                            if (condition1 || condition2 || condition3 || condition4 || condition5 || condition6 || condition7 || condition8) {
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.gravity = Gravity.CENTER;
                                boolean condition11 = view.getTag().equals("REPEAT");
                                boolean condition22 = view.getTag().equals("MIRROR");
                                boolean condition33 = view.getTag().equals("IC_REPEAT");
                                boolean condition44 = view.getTag().equals("ROTATE");
                                if (condition11 || condition22 || condition33 || condition44) {
                                    // Read after any insert, so index is the target's new
                                    // position; list moved the same way, so list.get(index) is
                                    // still the target's Block. For a drop at 2, the target and
                                    // its Block both sit at 3.
                                    int index = layoutDummy.indexOfChild(view);
                                    Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(index);
                                    int functionNumber = functionBlock.getFunction();
                                    if (functionNumber == 10)
                                        lp.width = Utils.dpToPx(114, context);
                                    else lp.width = Utils.dpToPx(72, context);
                                } else
                                    lp.width = Utils.dpToPx(32, context);
                                CardView cardView = (CardView) getCorrespondingView(view);
                                cardView = (CardView) cardView.getChildAt(0);
                                cardView.setLayoutParams(lp);
                            } else {
                                ImageView button = (ImageView) getCorrespondingView(view);
                                button.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                            view.setLayoutParams(layoutParams);
                            getCorrespondingView(view).setLayoutParams(layoutParams);
                        }
                    }
                }
                // Clears the per-drag state after either drop path and hides the overlay copy.
                clipData = null;
                selectedBlock = null;
                if (overlayView.getChildAt(0) != null)
                    overlayView.getChildAt(0).setVisibility(View.GONE);
                isSelectedMove = false;
                f1Area.setBackground(context.getResources().getDrawable(R.drawable.function1_layout_bg));
                view.invalidate();
                return true;
            // Clears the lifted flag even when no drop reached this layout.
            case DragEvent.ACTION_DRAG_ENDED:
                isSelectedMove = false;
                return false;
            default:
                return false;
        }
    }

    /**
     * Turns a finger move on f1CardView or an overlay copy into a drag; when the copy stands for a
     * block in the row, the block is taken out so the drop can put it elsewhere.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The clip label is the view's tag, which onDrag reads back as clipData to decide what was
        // dropped.
        ClipData.Item item = new ClipData.Item(v.getTag().toString());
        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData data = new ClipData(v.getTag().toString(), mimeTypes, item);
        switch (event.getAction()) {
            // Lifting the finger off the overlay copy without dragging hides it and cancels any
            // lift state.
            case MotionEvent.ACTION_UP:
                if (v == overlayView.getChildAt(0)) {
                    v.setVisibility(View.GONE);
                    isSelectedMove = false;
                }
                return false;
            // Returning true here is what makes the following MOVE events reach this listener.
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The drag starts once the finger has moved more than 80 px left or right, 50 px
                // down or 60 px up from the press point; smaller moves keep the gesture a touch.
                if (x - event.getX() > 80 || event.getX() - x > 80 || event.getY() - y > 50 || y - event.getY() > 60) {
                    float startX = x, startY = y;
                    v.startDragAndDrop(data, new View.DragShadowBuilder(v) {
                        @Override
                        public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
                            shadowSize.set(v.getWidth(), v.getHeight());
                            // The shadow has the view's size and is held 40 px higher under the
                            // finger than the view was when pressed.
                            shadowTouchPoint.set((int) startX, (int) startY + 40);
                        }
                    }, v, 0);
                    // A lift happens only while selectedView is still in the row, so a copy whose
                    // block was already lifted, or an F1 drag, leaves the row alone.
                    if (layout.indexOfChild(selectedView) >= 0 && !v.getTag().equals("F1")) {
                        // Only the number of entries is read, so one entry goes with the block.
                        if (selectedBlock.getId() < 10) {
                            listOfComponents.remove(listOfComponents.size() - 1);
                        }
                        // Each index lookup goes through layout.indexOfChild(selectedView), so the
                        // view has to leave layout last; removing it first would turn every lookup
                        // into -1.
                        selectedIndex = layout.indexOfChild(selectedView);
                        list.remove(layout.indexOfChild(selectedView));
                        layoutDummy.removeViewAt(layout.indexOfChild(selectedView));
                        layout.removeView(selectedView);
                        v.setVisibility(View.GONE);
                        // From here a drop rebuilds the views with selectedCount and reinserts
                        // selectedBlock rather than building a new Block.
                        isSelectedMove = true;
                    }
                }
                return true;
        }
        return false;
    }
}
