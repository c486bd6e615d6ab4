/*
 * Keeps a row of program blocks in step across three structures: the shown row layout, a dummy row
 * of the same length that takes drag events, and the model list, while listOfComponents holds list
 * indices of blocks whose id is below 10. Drags start in onTouch, from f1CardView or from the
 * overlay card, and moving the overlay card lifts the selected block out of all three. onDrag
 * previews a drop by widening the target and colouring f1Area red when the move is refused. On
 * ACTION_DROP it appends, inserts before a block, fills a pending parameter slot or attaches FX,
 * and a lifted block goes back in with its saved number. moveCursor, setOverlayViewPos and
 * setOverlayImage put a copy of one block in the overlay card, scrolling the row so that block
 * stays in view.
 */
package com.dratania.code.Games2D;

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
 * All three rows must stay the same length and in the same order, because getCorrespondingView,
 * moveCursor, setOverlayImage and the drop code move between them only by index. Drags reach this
 * class through onTouch, which it registers itself, and through onDrag, which takes its Context
 * from the caller.
 */
public class FunctionLayoutD implements View.OnTouchListener {
    /**
     * Passed to Engine each time a card, overlay copy or sub-button is built.
     */
    private LayoutInflater inflater;
    /**
     * Shown row of cards: child i shows list.get(i). A component placed in a block's parameter
     * slot lives inside that block's card and has no child or list entry of its own.
     */
    private LinearLayout layout;
    /**
     * Twin row under the dummy scroll view. Its child i matches child i of layout, so a drop on a
     * dummy child inserts at that index.
     */
    private LinearLayout layoutDummy;
    /**
     * Holds one copy of a block, rebuilt by setOverlayImage; its card is the drag source for
     * moving that block.
     */
    private CardView overlayView;
    private CardView f1CardView;
    private CardView functionArea;
    private CardView functionAreaDummy;
    private HorizontalScrollView scrollView;
    private HorizontalScrollView dummyScrollView;
    private LinearLayout f1Area;
    /**
     * Label of the ClipData being dragged. It is read on enter and again on drop, and set to null
     * once a drop is handled.
     */
    private String clipData;
    /**
     * Number handed to Engine for cards and blocks made from a fresh drag; a lifted block uses
     * selectedCount instead.
     */
    private int repeatCount = 1;
    /**
     * Most entries list may hold. A drop that is not FX is refused with a toast once list.size()
     * reaches it, so a limit of 0 refuses all of them.
     */
    private int limit;
    /**
     * True while the drag carries FX or F1; such drags do not widen the block under them.
     */
    private boolean isF;
    private int f2Count = 0;
    /**
     * Set on ACTION_DRAG_ENTERED when the pending drop breaks a placement rule; ACTION_DROP then
     * shows a toast instead of adding the block.
     */
    private boolean wrongMove = false;
    /**
     * Index, in both rows and in list, of the block the overlay last marked. setOverlayViewPos
     * compares it with the new index to decide whether to scroll forward.
     */
    private int focus;

    /**
     * Model of the row, in the same order as layout and layoutDummy.
     */
    private List<Block> list;
    /**
     * Indexes into list of the blocks whose id is below 10, not kept sorted. An insert or removal
     * in list must shift these with shiftComponents, or they point at the wrong blocks.
     */
    private List<Integer> listOfComponents;

    /**
     * True from lifting a block in onTouch until the drop or the drag end. It tells the drop to
     * reuse selectedBlock and selectedCount instead of building a new block.
     */
    private boolean isSelectedMove = false;
    /**
     * Card the overlay stands for. setOverlayImage sets it from an index and a long press sets it
     * to the pressed card; onTouch lifts it out of the row when it is still there.
     */
    private View selectedView;
    /**
     * Block taken from list for the overlay. A drop of a lifted block puts this same object back,
     * so its function and parameter are kept.
     */
    private Block selectedBlock;
    /**
     * Number shown on the overlay copy (count, angle or state), so a re-dropped block is rebuilt
     * with the same value.
     */
    private int selectedCount;
    // Where the lifted block stood, so a drop that is refused can put it back there.
    private int selectedIndex;

    /**
     * Touch-down point in the touched view's coordinates, used for the drag threshold and for the
     * shadow's touch point.
     */
    private float x;
    private float y;

    /**
     * Drag listener from the caller, set on the dummy scroll view and on each new card and its
     * twin.
     */
    private View.OnDragListener listener;

    /**
     * Looks up every view from mainView, so mainView must contain all these ids. f1CardView gets
     * this class as its touch listener, which makes it a drag source.
     */
    public FunctionLayoutD(LayoutInflater inflater, View mainView, View.OnDragListener listener) {
        this.inflater = inflater;
        layout = mainView.findViewById(R.id.function_layout);
        layoutDummy = mainView.findViewById(R.id.function_layout_dummy);
        overlayView = mainView.findViewById(R.id.overlay_view_f1);
        f1CardView = mainView.findViewById(R.id.f1CardView);
        functionArea = mainView.findViewById(R.id.function_area);
        functionAreaDummy = mainView.findViewById(R.id.function_area_dummy);
        scrollView = mainView.findViewById(R.id.f1_scroll_view);
        dummyScrollView = mainView.findViewById(R.id.function_scroll_view_dummy);
        f1Area = mainView.findViewById(R.id.f1_area);

        f1CardView.setOnTouchListener(this);
        dummyScrollView.setOnDragListener(listener);
        this.listener = listener;
        list = new ArrayList<>();
        listOfComponents = new ArrayList<>();

        // The dummy row must scroll with the shown row, so that a drop lands on the dummy child
        // lying under the shown card at that spot.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            dummyScrollView.setScrollX(scrollView.getScrollX());
        });
    }

    /**
     * Returns the field itself, so changes the caller makes act on this row's model.
     */
    public List<Block> getList() {
        return list;
    }

    /**
     * Empties both rows, the model, listOfComponents and f2Count together, keeping them
     * index-aligned. focus keeps its value.
     */
    public void reset() {
        layout.removeAllViews();
        layoutDummy.removeAllViews();
        list.clear();
        listOfComponents.clear();
        f2Count = 0;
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

    public HorizontalScrollView getScrollView(){
        return scrollView;
    }

    public int getF2Count() {
        return f2Count;
    }

    /**
     * Puts focus back to 0, so the next setOverlayViewPos compares against the first block.
     */
    public void onPlayButtonPressed() {
        focus = 0;
    }

    /**
     * Finds the position-th child of the shown row whose tag is not LEFT, RIGHT, UP or DOWN and
     * puts the overlay on it. With tags [LEFT, IC_REPEAT, UP, ROTATE] and position 2, the loop
     * stops with count 2 and i 4, so child 3 is chosen. Position 0 leaves i at 0, and
     * getChildAt(-1) gives null, so nothing moves. A position beyond the counted children leaves
     * count short and nothing moves either, though the overlay has already been made visible.
     */
    public void moveCursor(int position, Context context) {
        overlayView.setVisibility(View.VISIBLE);
        int count = 0;
        int i = 0;

        while (count < position && i < layout.getChildCount()) {
            if (!layout.getChildAt(i).getTag().toString().equals("LEFT") && !layout.getChildAt(i).getTag().toString().equals("RIGHT")
                    && !layout.getChildAt(i).getTag().toString().equals("UP") && !layout.getChildAt(i).getTag().toString().equals("DOWN"))
                count++;

            i++;
        }

        if (count == position) {
            final View view = layout.getChildAt(i - 1);

            if (view == null)
                return;

            if (i - 1 >= 0) {
                // The first block is always shown from the row's start.
                if (i - 1 == 0)
                    scrollView.setScrollX(0);

                // x is a quarter of a width into the card, offset by the function area's x;
                // setOverlayViewPos decides from it whether to scroll.
                setOverlayViewPos(view.getX() + (view.getWidth() / 4) + functionArea.getX(), view.getWidth(), i - 1);
                setOverlayImage(view.getTag().toString(), i - 1, context);
            }
        }
    }

    /**
     * Hides or shows the shown area and its dummy twin together.
     */
    public void hide(boolean isHide) {
        if (isHide) {
            functionArea.setVisibility(View.GONE);
            functionAreaDummy.setVisibility(View.GONE);
        } else {
            functionArea.setVisibility(View.VISIBLE);
            functionAreaDummy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the same search and placement as moveCursor, skipping LEFT, RIGHT, UP and DOWN children
     * while counting up to position.
     */
    public void moveDroneCursor(int position, Context context) {
        overlayView.setVisibility(View.VISIBLE);
        int count = 0;
        int i = 0;

        while (count < position && i < layout.getChildCount()) {
            if (!layout.getChildAt(i).getTag().toString().equals("LEFT") && !layout.getChildAt(i).getTag().toString().equals("RIGHT")
                    && !layout.getChildAt(i).getTag().toString().equals("UP") && !layout.getChildAt(i).getTag().toString().equals("DOWN"))
                count++;

            i++;
        }

        if (count == position){
            final View view = layout.getChildAt(i - 1);

            if(view == null)
                return;

            if(i - 1 >= 0){
                if(i - 1 == 0)
                    scrollView.setScrollX(0);

                setOverlayViewPos(view.getX() + (view.getWidth() / 4) + functionArea.getX(), view.getWidth(), i - 1);
                setOverlayImage(view.getTag().toString(), i - 1, context);
            }
        }
    }

    /**
     * Places the overlay for the block at clickedPos. When x is past the function area's right
     * edge, or past f1CardView's x, the overlay is pinned one block width short of f1Area's right
     * end and the row scrolls under it instead. Otherwise the overlay moves to x. Every branch
     * stores clickedPos in focus.
     */
    public void setOverlayViewPos(float x, int width, int clickedPos) {
        if (x >= functionArea.getX() + functionArea.getWidth()) {
            if (focus < clickedPos) {
                // Moving on to a later block: scrolls one block width for each following block
                // whose id is above 9, then one more for the target. A return to an earlier block
                // (next pass, next run) scrolls nothing.
                while (list.get(focus + 1).getId() > 9) {
                    // With focus 2, clickedPos 5, id 12 at index 3 and id 3 at index 4, this runs
                    // once (focus becomes 3), and the line after adds one more width, two in all.
                    scrollView.scrollBy(width, 0);
                    focus++;
                }

                scrollView.scrollBy(width, 0);
            }

            // Keeps the overlay at a fixed spot near the right end while the row moves under it.
            overlayView.setX(functionArea.getX() + f1Area.getWidth() - width);
            focus = clickedPos;
        } else if (x > f1CardView.getX()) {
            if (focus < clickedPos) {
                while (list.get(focus + 1).getId() > 9) {
                    scrollView.scrollBy(width, 0);
                    focus++;
                }

                scrollView.scrollBy(width, 0);
            }

            overlayView.setX(functionArea.getX() + f1Area.getWidth() - width);
            focus = clickedPos;
        } else {
            // The block is still in view, so the overlay sits over it without scrolling.
            overlayView.setX(x);
            focus = clickedPos;
        }
    }

    /**
     * Rebuilds the overlay's content as a copy of the block at pos and makes that block the
     * selected one, so a drag of the overlay card lifts it. tag chooses the kind of card, and pos
     * must index both layout and list.
     */
    public void setOverlayImage(String tag, int pos, Context context) {
        View cardView = null;

        // Selection is taken before the overlay is filled, so moveCursor also selects the block it
        // marks.
        selectedView = layout.getChildAt(pos);
        overlayView.removeAllViews();
        selectedBlock = list.get(pos);

        boolean step = false;

        if (tag.equals("LEFT") || tag.equals("RIGHT") || tag.equals("UP") || tag.equals("DOWN"))
            step = true;

        // Function cards get a dark background and the F1 or FX sub-button their function value
        // asks for. For FX, the parameter component also goes into xLayout when one is set.
        if (tag.equals("IC_REPEAT")) {
            // The count is kept so that a drop of this block after a lift rebuilds its card with
            // the same number.
            selectedCount = ((Block.RepeatBlock) list.get(pos)).getCount();
            cardView = Engine.getButton(context, inflater, tag, ((Block.RepeatBlock) list.get(pos)).getCount());
            ((CardView) cardView).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));

            int function = ((Block.RepeatBlock) list.get(pos)).getFunction();
            Block compBlock = ((Block.FunctionBlock) list.get(pos)).getParameter();

            if (function == 1) {
                CardView buttonView = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock) list.get(pos)).getCount());

                LinearLayout funcLayout = cardView.findViewById(R.id.funcLayout);
                funcLayout.addView(buttonView);
            } else if (function == 2) {
                // The FX sub-button is built with 1, while F1 gets the block's count.
                CardView buttonView = (CardView) Engine.getButton(context, inflater, "FX", 1);

                LinearLayout funcLayout = cardView.findViewById(R.id.funcLayout);
                funcLayout.addView(buttonView);

                if (compBlock != null) {
                    // The parameter's id is turned back into a tag to build a small 32 by 30 dp
                    // icon.
                    View v = Engine.getButton(context, inflater, Engine.getComponentTag(compBlock.getId()), 1);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.height = Utils.dpToPx(30, context);
                    params.width = Utils.dpToPx(32, context);
                    v.setLayoutParams(params);

                    LinearLayout layout = cardView.findViewById(R.id.xLayout);
                    layout.addView(v);
                }
            }
        } else if (tag.equals("ROTATE")) {
            // Same steps as the repeat case, with the angle as the number.
            selectedCount = ((Block.RotateBlock) list.get(pos)).getAngle();
            cardView = Engine.getButton(context, inflater, tag, ((Block.RotateBlock) list.get(pos)).getAngle());
            ((CardView) cardView).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));

            int function = ((Block.RotateBlock) list.get(pos)).getFunction();
            Block compBlock = ((Block.FunctionBlock) list.get(pos)).getParameter();

            if (function == 1) {
                CardView buttonView = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock) list.get(pos)).getAngle());

                LinearLayout funcLayout = cardView.findViewById(R.id.funcLayout);
                funcLayout.addView(buttonView);
            } else if (function == 2) {
                CardView buttonView = (CardView) Engine.getButton(context, inflater, "FX", 1);

                LinearLayout funcLayout = cardView.findViewById(R.id.funcLayout);
                funcLayout.addView(buttonView);

                if (compBlock != null) {
                    View v = Engine.getButton(context, inflater, Engine.getComponentTag(compBlock.getId()), 1);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.height = Utils.dpToPx(30, context);
                    params.width = Utils.dpToPx(32, context);
                    v.setLayoutParams(params);

                    LinearLayout layout = cardView.findViewById(R.id.xLayout);
                    layout.addView(v);
                }
            }
        } else if (tag.equals("MIRROR")) {
            // MIRROR uses the block's state as its number, and its F1 sub-button is built with 1.
            selectedCount = ((Block.FunctionBlock) list.get(pos)).getState();
            cardView = Engine.getButton(context, inflater, tag, ((Block.FunctionBlock) list.get(pos)).getState());
            ((CardView) cardView).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));

            int function = ((Block.FunctionBlock) list.get(pos)).getFunction();
            Block compBlock = ((Block.FunctionBlock) list.get(pos)).getParameter();

            if (function == 1) {
                CardView buttonView = (CardView) Engine.getButton(context, inflater, "F1", 1);

                LinearLayout funcLayout = cardView.findViewById(R.id.funcLayout);
                funcLayout.addView(buttonView);
            } else if (function == 2) {
                CardView buttonView = (CardView) Engine.getButton(context, inflater, "FX", 1);

                LinearLayout funcLayout = cardView.findViewById(R.id.funcLayout);
                funcLayout.addView(buttonView);

                if (compBlock != null) {
                    View v = Engine.getButton(context, inflater, Engine.getComponentTag(compBlock.getId()), 1);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.height = Utils.dpToPx(30, context);
                    params.width = Utils.dpToPx(32, context);
                    v.setLayoutParams(params);

                    LinearLayout layout = cardView.findViewById(R.id.xLayout);
                    layout.addView(v);
                }
            }
        } else if (step) {
            // Direction blocks keep their step count; any other tag gets a plain card built with
            // 0.
            selectedCount = ((Block.StepBlock) list.get(pos)).getCount();
            cardView = Engine.getButton(context, inflater, tag, ((Block.StepBlock) list.get(pos)).getCount());
        } else
            cardView = Engine.getButton(context, inflater, tag, 0);

        // The default overlay card is 42 dp square.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = Utils.dpToPx(42, context);
        params.width = Utils.dpToPx(42, context);

        if (tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")) {
            // Function cards are 76 dp wide, or 114 dp once FX is attached; in that case the inner
            // card is centred and its first child set to 112 dp.
            params.width = Utils.dpToPx(76, context);

            if (((Block.FunctionBlock) list.get(pos)).getFunction() == 2) {
                params.width = Utils.dpToPx(114, context);
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.gravity = Gravity.CENTER;
                ((ViewGroup) cardView).getChildAt(0).setLayoutParams(params2);

                params2.width = Utils.dpToPx(112, context);
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) cardView).getChildAt(0);
                viewGroup.getChildAt(0).setLayoutParams(params2);

                params.width = Utils.dpToPx(114, context);
            }

            // Moves the overlay 10 pixels to the left for the wider function cards.
            overlayView.setX(overlayView.getX() - 10);
        }

        if (step) {
            // Direction cards make their inner view and the view with id layout fill the whole
            // card.
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) cardView).getChildAt(0).setLayoutParams(params1);

            View layout = cardView.findViewById(R.id.layout);
            layout.setLayoutParams(params1);
        }

        params.setMargins(4, 4, 4, 4);
        cardView.setLayoutParams(params);

        // Touching the overlay card goes to onTouch, which starts a drag that moves the selected
        // block.
        cardView.setOnTouchListener(this);
        overlayView.addView(cardView);
    }

    /**
     * Maps a dummy child to the shown card at the same index. For a view not in the dummy row,
     * indexOfChild gives -1 and getChildAt returns null.
     */
    private View getCorrespondingView(View view) {
        return layout.getChildAt(layoutDummy.indexOfChild(view));
    }

    /**
     * Adds delta to every stored list index at or after from.
     */
    private void shiftComponents(int from, int delta) {
        for (int i = 0; i < listOfComponents.size(); i++) {
            // With [0, 2, 3], from 2 and delta -1, the list becomes [0, 1, 2]; entries below from
            // keep their value.
            if (listOfComponents.get(i) >= from)
                listOfComponents.set(i, listOfComponents.get(i) + delta);
        }
    }

    /**
     * True for the dummy scroll area itself (append at the end) and for any dummy child (insert
     * before it), and for a block of the shown row, which onDrag takes for its twin.
     */
    public boolean containsView(View view) {
        return view.getId() == R.id.function_scroll_view_dummy || layoutDummy.indexOfChild(view) >= 0 || layout.indexOfChild(view) >= 0;
    }

    /**
     * Puts back on a freshly built card what the block at position already holds. Id 7 gets its
     * count text, id 9 its angle text, and ids 7, 8 and 9 get the F1 or FX sub-button their
     * function asks for. Other ids are left as built, and no parameter component is rebuilt.
     */
    private void addFunction(View view, int position, Context context) {
        if (list.get(position).getId() == 7) {
            Block.RepeatBlock repeatBlock = (Block.RepeatBlock) list.get(position);
            int function = repeatBlock.getFunction();
            TextView textView = view.findViewById(R.id.repeat_count_textview);
            textView.setText(String.valueOf(repeatBlock.getCount()));

            if (function == 1) {
                CardView buttonView = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock) list.get(position)).getCount());

                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(buttonView);
            } else if (function == 2) {
                CardView buttonView = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RepeatBlock) list.get(position)).getCount());

                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(buttonView);
            }
        } else if (list.get(position).getId() == 9) {
            Block.RotateBlock rotateBlock = (Block.RotateBlock) list.get(position);
            int function = rotateBlock.getFunction();
            TextView textView = view.findViewById(R.id.rotate_textview);
            textView.setText(String.valueOf(rotateBlock.getAngle()));

            if (function == 1) {
                CardView buttonView = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock) list.get(position)).getAngle());

                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(buttonView);
            } else if (function == 2) {
                CardView buttonView = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RotateBlock) list.get(position)).getAngle());

                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(buttonView);
            }
        } else if (list.get(position).getId() == 8) {
            int function = ((Block.FunctionBlock) list.get(position)).getFunction();

            if (function == 1) {
                CardView buttonView = (CardView) Engine.getButton(context, inflater, "F1", 1);

                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(buttonView);
            } else if (function == 2) {
                CardView buttonView = (CardView) Engine.getButton(context, inflater, "FX", 1);

                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(buttonView);
            }
        }
    }

    /**
     * Handles drag events on the dummy scroll view, where a drop appends, and on dummy or shown
     * cards, where a drop inserts before the block. Entered and exited only preview the drop. The
     * drop changes both rows, list and listOfComponents together, then clears the drag state at
     * its end.
     */
    public boolean onDrag(View v, DragEvent event, Context context) {
        // A block of the shown row carries the listener too; it stands for its twin in the dummy
        // row, which the code below looks up by index.
        if (layout.indexOfChild(v) >= 0) v = layoutDummy.getChildAt(layout.indexOfChild(v));
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                v.invalidate();
                return true;

            case DragEvent.ACTION_DRAG_ENTERED:
                // The ClipDescription label names what is being dragged; onTouch sets it to the
                // card's tag.
                clipData = event.getClipDescription().getLabel().toString();
                wrongMove = false;
                isF = (clipData.equals("FX") || clipData.equals("F1"));

                // F1 drags get no preview, and their drop below only clears state.
                if (!clipData.equals("F1")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function_layout_bg_selected));

                    // Entering a block: a normal block would go in before it, so both twins widen
                    // by 30 dp and the shown card's content is pushed to the end, leaving a gap on
                    // its left.
                    if (v.getId() != R.id.function_scroll_view_dummy){
                        if (!isF) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.width = v.getWidth() + Utils.dpToPx(30, context);

                            if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE") || v.getTag().equals("LEFT") || v.getTag().equals("RIGHT") || v.getTag().equals("UP") || v.getTag().equals("DOWN")) {
                                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params1.gravity = Gravity.END;
                                ((CardView) ((CardView) getCorrespondingView(v)).getChildAt(0)).setLayoutParams(params1);
                            } else
                                ((ImageView) getCorrespondingView(v)).setScaleType(ImageView.ScaleType.FIT_END);

                            v.setLayoutParams(params);
                            getCorrespondingView(v).setLayoutParams(params);
                        } else {
                            // FX may only join a function block whose function is still 0; any
                            // other target is refused.
                            if (v.getTag().equals("REPEAT") || v.getTag().equals("IC_REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("ROTATE")) {
                                int position = layoutDummy.indexOfChild(v);

                                if (((Block.FunctionBlock) list.get(position)).getFunction() > 0) {
                                    f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                    wrongMove = true;
                                } else
                                    wrongMove = false;
                            } else {
                                wrongMove = true;
                                f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            }
                        }
                    } else if (list.size() < 1 && clipData.equals("FX")) {
                        // FX dropped at the end of an empty row has no block to join.
                        f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                        wrongMove = true;
                    } else if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                        // After a block with id 7 to 9, only FX may go at the end while its
                        // function is 0, and FX is refused once the function is set. With function
                        // 0 and label FX, both tests fail, so the move is allowed.
                        Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);

                        if ((functionBlock.getFunction() == 0 && !clipData.equals("FX")) || (functionBlock.getFunction() > 0 && clipData.equals("FX"))) {
                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        } else
                            wrongMove = false;
                    } else if (list.size() > 0 && list.get(list.size() - 1).getId() < 7 && clipData.equals("FX")) {
                        // FX after a block with id below 7 is refused; every remaining case is
                        // allowed.
                        f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                        wrongMove = true;
                    } else
                        wrongMove = false;
                }

                v.invalidate();
                return true;

            case DragEvent.ACTION_DRAG_EXITED:
                // Undoes the entered preview: both twins narrow by 30 dp with a fixed 32 dp
                // height, and image content is centred again. FX and F1 drags never widened
                // anything, so they skip this.
                if (!clipData.equals("F1")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function_layout_bg));

                    if (!isF && v.getId() != R.id.function_scroll_view_dummy) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.width = v.getWidth() - Utils.dpToPx(30, context);
                        params.height = Utils.dpToPx(32, context);

                        if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE") || v.getTag().equals("LEFT") || v.getTag().equals("RIGHT") || v.getTag().equals("UP") || v.getTag().equals("DOWN")) {
                            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.gravity = Gravity.END;
                            ((CardView) ((CardView) getCorrespondingView(v)).getChildAt(0)).setLayoutParams(params1);
                        } else
                            ((ImageView) getCorrespondingView(v)).setScaleType(ImageView.ScaleType.FIT_CENTER);

                        v.setLayoutParams(params);
                        getCorrespondingView(v).setLayoutParams(params);
                    }
                }

                v.invalidate();
                return true;

            case DragEvent.ACTION_DROP:
                // The label is read again, so the drop does not rely on an earlier entered event.
                clipData = event.getClipDescription().getLabel().toString();

                // An F1 drop changes no block; only the selection state and the background are
                // reset.
                if (clipData.equals("F1")) {
                    clipData = null;
                    selectedBlock = null;
                    isSelectedMove = false;
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function_layout_bg));
                    v.invalidate();
                    return true;
                }

                if (v.getId() == R.id.function_scroll_view_dummy) {
                    // The limit counts list entries, and FX adds no entry, so FX is not held to
                    // it.
                    if (list.size() >= limit && !clipData.equals("FX")) {
                        Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                    } else {
                        View cardView, cardView1;
                        // A lifted block is rebuilt with its saved number, while a fresh block
                        // gets repeatCount.
                        if (isSelectedMove) {
                            cardView = Engine.getButton(context, inflater, clipData, selectedCount);
                            cardView1 = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                        } else {
                            cardView = Engine.getButton(context, inflater, clipData, repeatCount);
                            cardView1 = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                        }

                        if (!clipData.equals("FX")) {
                            boolean addDragListener = true;

                            // A BURGER, PIZZA or ICE_CREAM card dropped while the last block waits
                            // for its FX parameter becomes that parameter, so it gets no drag
                            // listener and no long press.
                            if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                boolean isNotComponent = false;

                                Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);

                                if (functionBlock.getFunction() == 2 && functionBlock.getParameter() == null && (clipData.equals("BURGER") || clipData.equals("PIZZA") || clipData.equals("ICE_CREAM")))
                                    isNotComponent = true;

                                addDragListener = !isNotComponent;
                            }

                            if (addDragListener) {
                                cardView.setOnDragListener(listener);
                                cardView1.setOnDragListener(listener);

                                // A long press shows this card in the overlay. The index is looked
                                // up at press time, so it stays correct after later inserts and
                                // removals.
                                cardView.setOnLongClickListener(v1 -> {
                                    overlayView.setVisibility(View.VISIBLE);
                                    overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                    setOverlayImage(v1.getTag().toString(), layout.indexOfChild(v1), context);
                                    // Converts the card's x in the scrolled row to overlay
                                    // coordinates, a quarter of a width into the card.
                                    overlayView.setX(v1.getX() - scrollView.getScrollX() + (v1.getWidth() / 4) + functionArea.getX());
                                    overlayView.setTag(cardView.getTag().toString());
                                    selectedView = cardView;
                                    return true;
                                });
                            }
                        }

                        // Nothing new is added on an invalid move, and a lifted block goes back where
                        // it stood. The drag state is still cleared at the end of the drop.
                        if (wrongMove) {
                            Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                            if (isSelectedMove) {
                                // Puts the lifted block back at selectedIndex. shiftComponents
                                // runs before the add, so older indices at or after it move up
                                // first: [0, 2] with selectedIndex 2 becomes [0, 3], then [0, 3,
                                // 2].
                                layout.addView(cardView, selectedIndex);
                                layoutDummy.addView(cardView1, selectedIndex);
                                shiftComponents(selectedIndex, 1);
                                list.add(selectedIndex, selectedBlock);
                                if (selectedBlock.getId() < 10)
                                    listOfComponents.add(selectedIndex);
                                addFunction(cardView, selectedIndex, context);
                            }
                        } else if (clipData != null && !clipData.equals("FX")) {
                            // A lifted block is appended as the same object, keeping its function
                            // and parameter, and addFunction redraws its sub-button.
                            if (isSelectedMove) {
                                layout.addView(cardView);
                                layoutDummy.addView(cardView1);

                                list.add(selectedBlock);

                                if (selectedBlock.getId() < 10)
                                    listOfComponents.add(list.size() - 1);

                                addFunction(cardView, list.size() - 1, context);
                                isSelectedMove = false;
                            } else {
                                // Fresh block after a block with FX and no parameter: a BURGER,
                                // PIZZA or ICE_CREAM card goes into the last card's xLayout and
                                // becomes its parameter. It adds nothing to layoutDummy or list,
                                // so the rows stay aligned.
                                if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                    Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);

                                    if (functionBlock.getFunction() == 2 && functionBlock.getParameter() == null && (clipData.equals("BURGER") || clipData.equals("PIZZA") || clipData.equals("ICE_CREAM"))) {
                                        LinearLayout layout = this.layout.getChildAt(this.layout.getChildCount() - 1).findViewById(R.id.xLayout);

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        params.height = Utils.dpToPx(30, context);
                                        params.width = Utils.dpToPx(32, context);
                                        cardView.setLayoutParams(params);

                                        layout.addView(cardView);

                                        Block componentBlock = Engine.getComponentId(clipData, repeatCount);
                                        functionBlock.setParameter(componentBlock);
                                    } else {
                                        // Any other fresh block is appended to both rows and to
                                        // list; Engine.getComponentId builds the block from the
                                        // label and repeatCount.
                                        layout.addView(cardView);
                                        layoutDummy.addView(cardView1);

                                        Block componentBlock = Engine.getComponentId(clipData, repeatCount);
                                        list.add(componentBlock);

                                        // Only ids below 10 are tracked in listOfComponents.
                                        if (componentBlock.getId() < 10)
                                            listOfComponents.add(list.size() - 1);
                                    }
                                } else {
                                    layout.addView(cardView);
                                    layoutDummy.addView(cardView1);

                                    Block componentBlock = Engine.getComponentId(clipData, repeatCount);
                                    list.add(componentBlock);

                                    if (componentBlock.getId() < 10)
                                        listOfComponents.add(list.size() - 1);
                                }
                            }

                            clipData = null;
                        } else if (clipData.equals("FX")) {
                            // FX at the end joins the last block. The last shown card widens to
                            // 117 dp with its inner card at 115 dp, and the dummy twin takes the
                            // same 117 dp params so positions stay matched. The FX card then goes
                            // into funcLayout.
                            View lastView = layout.getChildAt(layout.getChildCount() - 1);
                            // Uses the shown row's child count, which equals the dummy row's.
                            View lastDummyView = layoutDummy.getChildAt(layout.getChildCount() - 1);

                            LinearLayout funcLayout = lastView.findViewById(R.id.funcLayout);

                            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.height = Utils.dpToPx(32, context);
                            params1.width = Utils.dpToPx(115, context);
                            ((ViewGroup) lastView).getChildAt(0).setLayoutParams(params1);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.height = Utils.dpToPx(32, context);
                            params.width = Utils.dpToPx(117, context);
                            ((ViewGroup) lastView).setLayoutParams(params);

                            lastDummyView.setLayoutParams(params);

                            params1.width = Utils.dpToPx(112, context);
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) lastView).getChildAt(0);
                            viewGroup.getChildAt(0).setLayoutParams(params1);

                            funcLayout.addView(cardView);
                            // f2Count is counted up here and when FX joins a block in the row,
                            // and reset clears it.
                            f2Count++;

                            // Marks the last block as having FX, which the entered checks read on
                            // later drags.
                            if (clipData.equals("FX"))
                                ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(2);

                            // The scroll is posted 50 ms later, after the wider card has been laid
                            // out, so fullScroll brings the true end of the row into view.
                            new Handler().postDelayed(() -> {
                                scrollView.fullScroll(View.FOCUS_RIGHT);
                            }, 50);
                        }
                    }
                } else {
                    // Drop on a block: the new block is inserted at the target's index, before it.
                    if (list.size() >= limit && !clipData.equals("FX")) {
                        Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                    } else {
                        int position = layoutDummy.indexOfChild(v);

                        // A view found in neither row gives -1, and nothing is added.
                        if (position >= 0) {
                            View cardView, cardView1;
                            if (isSelectedMove) {
                                cardView = Engine.getButton(context, inflater, clipData, selectedCount);
                                cardView1 = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                            } else {
                                cardView = Engine.getButton(context, inflater, clipData, repeatCount);
                                cardView1 = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                            }

                            // A copy is needed because cardView is reassigned in the FX branch,
                            // and a lambda may only capture an effectively final local.
                            View finalCardView1 = cardView;
                            if (!clipData.equals("FX")) {
                                boolean addDragListener = true;

                                if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                    boolean isNotComponent = false;

                                    Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);

                                    if (functionBlock.getFunction() == 2 && functionBlock.getParameter() == null && (clipData.equals("BURGER") || clipData.equals("PIZZA") || clipData.equals("ICE_CREAM")))
                                        isNotComponent = true;

                                    addDragListener = !isNotComponent;
                                }

                                if (addDragListener) {
                                    cardView.setOnDragListener(listener);
                                    cardView1.setOnDragListener(listener);

                                    cardView.setOnLongClickListener(v1 -> {
                                        overlayView.setVisibility(View.VISIBLE);
                                        overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                        setOverlayImage(v1.getTag().toString(), layout.indexOfChild(v1), context);
                                        overlayView.setX(v1.getX() - scrollView.getScrollX() + (v1.getWidth() / 4) + functionArea.getX());
                                        overlayView.setTag(finalCardView1.getTag().toString());
                                        selectedView = finalCardView1;
                                        return true;
                                    });
                                }
                            }

                            // Refused move: only the toast is shown here.
                            if (wrongMove)
                                Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                            else if (clipData != null && !clipData.equals("FX")) {
                                // The lifted block goes in at position, pushing the target to the
                                // right. With [0, 1, 2] and position 1, the shift gives [0, 2, 3]
                                // and the add gives [0, 2, 3, 1].
                                if (isSelectedMove) {
                                    layout.addView(cardView, position);
                                    layoutDummy.addView(cardView1, position);

                                    list.add(position, selectedBlock);
                                    shiftComponents(position, 1);

                                    if (selectedBlock.getId() < 10)
                                        listOfComponents.add(position);

                                    addFunction(cardView, position, context);
                                    scrollView.fullScroll(View.FOCUS_RIGHT);
                                    isSelectedMove = false;
                                } else {
                                    // As on the end drop, the parameter slot tested and filled is
                                    // the last block's in list, whatever the target.
                                    if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                        Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);

                                        if (functionBlock.getFunction() == 2 && functionBlock.getParameter() == null && (clipData.equals("BURGER") || clipData.equals("PIZZA") || clipData.equals("ICE_CREAM"))) {
                                            LinearLayout layout = this.layout.getChildAt(this.layout.getChildCount() - 1).findViewById(R.id.xLayout);

                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            params.height = Utils.dpToPx(30, context);
                                            params.width = Utils.dpToPx(32, context);
                                            cardView.setLayoutParams(params);

                                            layout.addView(cardView);

                                            Block componentBlock = Engine.getComponentId(clipData, repeatCount);
                                            functionBlock.setParameter(componentBlock);
                                        } else {
                                            // Inserted at position in both rows and in list; later
                                            // component indices then shift up one before this one
                                            // is added.
                                            layout.addView(cardView, position);
                                            layoutDummy.addView(cardView1, position);

                                            Block componentBlock = Engine.getComponentId(clipData, repeatCount);
                                            list.add(position, componentBlock);
                                            shiftComponents(position, 1);

                                            if (componentBlock.getId() < 10)
                                                listOfComponents.add(position);
                                        }
                                    } else {
                                        layout.addView(cardView, position);
                                        layoutDummy.addView(cardView1, position);

                                        Block componentBlock = Engine.getComponentId(clipData, repeatCount);
                                        list.add(position, componentBlock);
                                        shiftComponents(position, 1);

                                        if (componentBlock.getId() < 10)
                                            listOfComponents.add(position);
                                    }

                                    new Handler().postDelayed(() -> {
                                        scrollView.fullScroll(View.FOCUS_RIGHT);
                                    }, 50);
                                }
                            } else if (clipData.equals("FX")) {
                                // FX on a block joins that block: its shown card widens to 116 dp,
                                // the dummy target takes the same params, and function 2 is set on
                                // the block at position.
                                cardView = getCorrespondingView(v);
                                LinearLayout layout = cardView.findViewById(R.id.funcLayout);

                                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params1.height = Utils.dpToPx(32, context);
                                params1.width = Utils.dpToPx(115, context);
                                ((ViewGroup) cardView).getChildAt(0).setLayoutParams(params1);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.height = Utils.dpToPx(32, context);
                                params.width = Utils.dpToPx(116, context);
                                ((ViewGroup) cardView).setLayoutParams(params);

                                v.setLayoutParams(params);

                                params1.width = Utils.dpToPx(112, context);
                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) cardView).getChildAt(0);
                                viewGroup.getChildAt(0).setLayoutParams(params1);

                                // finalCardView1 is the FX card built above, while cardView now
                                // holds the target's shown card.
                                layout.addView(finalCardView1);
                                f2Count++;

                                if (clipData.equals("FX"))
                                    ((Block.FunctionBlock) list.get(position)).setFunction(2);

                                new Handler().postDelayed(() -> {
                                    scrollView.fullScroll(View.FOCUS_RIGHT);
                                }, 50);
                            }
                        }
                    }

                    // Undoes the entered widening on the target after every non-FX drop on a
                    // block, refused ones and limit toasts included. The index is looked up again
                    // because an insert has moved the target one place right. The inner width is
                    // 114 dp for a function block with FX, 72 dp for other function tags and 32 dp
                    // for directions.
                    if (!clipData.equals("FX")) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.width = v.getWidth() - Utils.dpToPx(30, context);

                        if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE") || v.getTag().equals("LEFT") || v.getTag().equals("RIGHT") || v.getTag().equals("UP") || v.getTag().equals("DOWN")) {
                            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.gravity = Gravity.CENTER;

                            if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE")) {
                                int position = layoutDummy.indexOfChild(v);

                                if (list.get(position) instanceof Block.FunctionBlock && ((Block.FunctionBlock) list.get(position)).getFunction() == 2)
                                    params1.width = Utils.dpToPx(114, context);
                                else
                                    params1.width = Utils.dpToPx(72, context);
                            } else
                                params1.width = Utils.dpToPx(32, context);

                            ((CardView) ((CardView) getCorrespondingView(v)).getChildAt(0)).setLayoutParams(params1);
                        } else
                            ((ImageView) getCorrespondingView(v)).setScaleType(ImageView.ScaleType.FIT_CENTER);

                        v.setLayoutParams(params);
                        getCorrespondingView(v).setLayoutParams(params);
                    }
                }

                // Common end of each handled drop: drag state and background are reset.
                clipData = null;
                selectedBlock = null;
                isSelectedMove = false;
                f1Area.setBackground(context.getResources().getDrawable(R.drawable.function_layout_bg));
                v.invalidate();
                return true;

            // Ends a move even when no drop happened; false is returned for this event.
            case DragEvent.ACTION_DRAG_ENDED:
                isSelectedMove = false;
                return false;
        }

        return false;
    }

    /**
     * Starts a drag from f1CardView or the overlay card once the finger moves far enough, using
     * the card's tag as both the clip label and the clip text.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ClipData.Item item = new ClipData.Item((CharSequence) v.getTag().toString());

        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData dragData = new ClipData(v.getTag().toString(), clipDescription, item);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                return true; // keep receiving the rest of the gesture

            case MotionEvent.ACTION_MOVE:
                // Thresholds in pixels: 80 either way sideways, 50 down and 60 up.
                if ((event.getX() - x > 80) || (x - event.getX() > 80) || (event.getY() - y > 50) || (y - event.getY() > 60)) {
                    v.startDragAndDrop(dragData, new View.DragShadowBuilder(v) {

                        @Override
                        public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                            outShadowSize.set(v.getWidth(), v.getHeight());
                            // The touch point lies 40 px below the finger's spot on the card, so
                            // the shadow is drawn 40 px higher than the card under the finger.
                            outShadowTouchPoint.set((int) x, (int) y + 40);
                        }
                    }, v, 0);

                    // Lifts the selected block: listOfComponents drops its index and later indices
                    // move down before list and both rows lose it. With [0, 2, 3] and index 2, the
                    // remove gives [0, 3] and the shift gives [0, 2]. Integer.valueOf makes remove
                    // match by value, not by position.
                    if (layout.indexOfChild(selectedView) >= 0 && !v.getTag().equals("F1")) {
                        int removedIndex = layout.indexOfChild(selectedView);
                        if (selectedBlock.getId() < 10)
                            listOfComponents.remove(Integer.valueOf(removedIndex));
                        shiftComponents(removedIndex + 1, -1);
                        selectedIndex = removedIndex;

                        // list and the dummy row are cut first, while layout still holds
                        // selectedView and can give its index.
                        list.remove(layout.indexOfChild(selectedView));
                        layoutDummy.removeViewAt(layout.indexOfChild(selectedView));
                        layout.removeView(selectedView);

                        // Hides the card being dragged; isSelectedMove tells the drop to put
                        // selectedBlock back.
                        v.setVisibility(View.GONE);
                        isSelectedMove = true;
                    }

                    return true;
                }

                return true;

            case MotionEvent.ACTION_UP: {
                // An up on the overlay card hides it and clears isSelectedMove.
                View view = overlayView.getChildAt(0);

                if (v == view) {
                    v.setVisibility(View.GONE);
                    isSelectedMove = false;
                    return false;
                }

                return false;
            }

            default:
                return false;
        }
    }
}
