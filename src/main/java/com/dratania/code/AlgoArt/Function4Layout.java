/*
 * Keeps an editable row of program blocks in step across three parallel structures: the list of
 * Block models, the shown LinearLayout and a dummy LinearLayout behind it, matched index for
 * index. Drops reach onDrag, which appends a block at the end of the row, inserts one before a
 * hovered block, attaches a function button (F1–F5 or FX) to a block with an id of 7 to 9, or
 * fills an FX block's colour parameter. onTouch turns a long enough finger move into a drag, and
 * when a shown block is selected it lifts that block out of the list and both rows so a later drop
 * can put it somewhere else. For playback, callers reset the cursors with onPlayButtonPressed and
 * then call moveCursor for each step. moveCursor floats overlayView over the current block through
 * setOverlayViewPos and setOverlayImage, scrolling when the block lies past the visible edge.
 */
package com.dratania.code.AlgoArt;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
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
 * Also serves as the touch listener for the row's card and for each button placed in overlayView,
 * so dragging either of them starts a drag from here.
 */
public class Function4Layout implements View.OnTouchListener {

    private LinearLayout layout;
    /**
     * limit caps how many blocks a non-function drop may leave in list. repeatCount is the count
     * handed to Engine for a freshly dropped button. selectedCount holds the count, angle or state
     * of the block last shown in the overlay and is reused when a lifted block is dropped. The fN
     * counters count attachments of each function. The fNR counters add a repeat block's count
     * instead of 1. focus is the index the overlay last sat on, and cursor is the playback index.
     */
    private int limit = 50, repeatCount = 1, selectedCount, fXCount = 0,
            f2Count, f3Count, f1Count, f5Count, f2RCount, f3RCount, f1RCount, f5RCount, fCursor = 0, focus,
            cursor = 0;

    /**
     * The shown-row child last passed to setOverlayImage or long-pressed. onTouch reads its index
     * to find which block to lift.
     */
    private View selectedView;
    /**
     * Twin of layout: child i here is a plain drop target for child i there. Drops are resolved
     * against these children, and getCorrespondingView maps them back to the shown row.
     */
    private LinearLayout layoutDummy;
    /**
     * Card floated over the row during playback or after a long press. It holds one enlarged copy
     * of the selected block, rebuilt on every setOverlayImage call.
     */
    private CardView overlayView;
    private LayoutInflater inflater;
    /**
     * Block models in row order. Entry i must always describe child i of both layout and
     * layoutDummy, because every handler indexes all three with the same position.
     */
    private List<Block> list;
    /**
     * Gets one entry each time a block with an id below 10 is added. The stored value is the index
     * at insertion time. moveCursor wraps the cursor by its size.
     */
    private List<Integer> listOfComponents;
    /**
     * Label of the current drag's ClipDescription, which is the dragged view's tag. It is set on
     * enter and again on drop, and set to null once a drop is handled.
     */
    private String clipData;
    private HorizontalScrollView scrollView;
    /**
     * The block lifted by onTouch, or the block last shown by setOverlayImage. A drop re-adds it
     * to the list, and the end of the drop clears it.
     */
    private Block selectedBlock;
    /**
     * wrongMove is decided on ACTION_DRAG_ENTERED and read on ACTION_DROP. isF is true for the
     * labels FX and F1 to F5. isFs is the same set without F4. isSelectedMove stays true while a
     * lifted block is in flight, so the drop reuses it instead of building a new one.
     */
    private boolean wrongMove = false, isF, isFs, isSelectedMove = false;
    // Where the lifted block stood, so a drop that is refused can put it back there.
    private int selectedIndex;
    /**
     * Finger position at ACTION_DOWN. onTouch measures the drag threshold from here.
     */
    private float x, y;
    /**
     * f1CardView is bound to the f4 card. setOverlayViewPos treats its x position as an edge past
     * which the row must scroll.
     */
    private CardView f1CardView, functionArea, functionAreaDummy;
    private HorizontalScrollView dummyScrollView;
    /**
     * Its background gives drop feedback: the selected drawable on enter, the error colour when
     * the drop would be refused, and the plain drawable afterwards.
     */
    private LinearLayout f1Area;
    /**
     * Drag listener set on the dummy scroll view and on every button this class creates, so drops
     * on them are routed out through it.
     */
    private View.OnDragListener listener;

    /**
     * The inflated view must contain every id looked up here. Any id it lacks gives null, and the
     * listener calls below then fail.
     */
    public Function4Layout(LayoutInflater inflater, View view, View.OnDragListener listener) {
        this.inflater = inflater;

        layout = view.findViewById(R.id.function4_layout);
        layoutDummy = view.findViewById(R.id.function4_layout_dummy);
        overlayView = view.findViewById(R.id.overlay_view_f1);
        f1CardView = view.findViewById(R.id.f4CardView);
        functionArea = view.findViewById(R.id.function4_area);
        functionAreaDummy = view.findViewById(R.id.function4_area_dummy);
        scrollView = view.findViewById(R.id.f4_scroll_view);
        dummyScrollView = view.findViewById(R.id.f4_scroll_view_dummy);
        f1Area = view.findViewById(R.id.f4_area);

        f1CardView.setOnTouchListener(this);
        dummyScrollView.setOnDragListener(listener);
        this.listener = listener;

        list = new ArrayList<>();
        listOfComponents = new ArrayList<>();
        // Mirrors the shown row's horizontal scroll onto the dummy row, so each dummy child stays
        // under its twin and a drop lands on the block the user sees.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            dummyScrollView.setScrollX(scrollView.getScrollX());
        });
    }

    public List<Block> getList() {
        return list;
    }

    /**
     * Empties both rows and both lists. The function counters, cursor, fCursor and focus keep
     * their values.
     */
    public void reset() {
        layout.removeAllViews();
        layoutDummy.removeAllViews();
        listOfComponents.clear();
        list.clear();
    }

    /**
     * Only drops of non-function blocks are checked against this limit (list.size() >= limit), so
     * function badges can still be attached once the row is full.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public CardView getOverlayView() {
        return overlayView;
    }

    public List<Integer> getListOfComponents() {
        return listOfComponents;
    }

    /**
     * Used for the button and Block built from a fresh drop. A moved block uses selectedCount
     * instead.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public HorizontalScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Incremented once per FX attachment, by a drop either on the area or on a block. reset does
     * not clear it.
     */
    public int getFXCount() {
        return fXCount;
    }

    public int getF2Count() {
        return f2Count;
    }

    public int getF3Count() {
        return f3Count;
    }

    public int getF1Count() {
        return f1Count;
    }

    public int getF5Count() {
        return f5Count;
    }

    /**
     * Sum over F2 attachments: a RepeatBlock (id 7) adds its count and any other block adds 1. For
     * example, F2 on a repeat of 3 plus F2 on a rotate block gives 4, while getF2Count gives 2.
     */
    public int getF2RCount() {
        return f2RCount;
    }

    public int getF3RCount() {
        return f3RCount;
    }

    public int getF1RCount() {
        return f1RCount;
    }

    public int getF5RCount() {
        return f5RCount;
    }

    /**
     * With focus back at 0, setOverlayViewPos treats the first block as already focused, so the
     * first moveCursor does not scroll.
     */
    public void onPlayButtonPressed() {
        cursor = 0;
        fCursor = 0;
        focus = 0;
    }

    public int getfCursor() {
        return fCursor;
    }

    public int getCursor() {
        return cursor;
    }

    public void setfCursor(int i) {
        fCursor = i;
    }

    public void setCursor(int i) {
        cursor = i;
    }

    /**
     * Callers need at least one entry in listOfComponents, because the cursor is taken modulo its
     * size. For example, with 5 entries a cursor of 5 wraps to 0 and a cursor of 7 wraps to 2.
     */
    public void moveCursor(Context context) {
        cursor %= listOfComponents.size();
        overlayView.setVisibility(View.VISIBLE);
        // Steps past blocks with ids 10 to 13, so the overlay only rests on the other blocks. It
        // stops at the end of list if all the remaining blocks are of that kind.
        while (list.size() > cursor && list.get(cursor).getId() > 9 && list.get(cursor).getId() <= 13)
            cursor++;
        View view = layout.getChildAt(cursor);
        // A cursor past the last child leaves overlayView visible but neither moved nor refilled.
        if (view == null) return;
        // Puts the overlay a quarter of the block's width into it, in functionArea's coordinates.
        // For example, a child at x 200 that is 80 px wide, in an area at x 16, gives 200 + 20 +
        // 16 = 236 (the division is integer division).
        float xPos = view.getX() + view.getWidth() / 4 + functionArea.getX();
        setOverlayViewPos(xPos, view.getWidth(), cursor);
        // Runs after positioning. For the wide function blocks, setOverlayImage then moves the
        // overlay another 10 px left.
        setOverlayImage(view.getTag().toString(), cursor, context);
    }

    /**
     * Hides or shows the dummy area together with the shown area, so hidden blocks do not leave
     * drop targets behind.
     */
    public void hide(boolean hide) {
        if (hide) {
            functionArea.setVisibility(View.GONE);
            functionAreaDummy.setVisibility(View.GONE);
        } else {
            functionArea.setVisibility(View.VISIBLE);
            functionAreaDummy.setVisibility(View.VISIBLE);
        }
    }

    public void setOverlayViewPos(float posX, int width, int position) {
        // Past the right edge of functionArea or of the card, the overlay is pinned at the end of
        // the row and the content scrolls under it instead.
        if (posX >= functionArea.getX() + functionArea.getWidth() || posX > f1CardView.getX()) {
            // Scrolling happens only when the focus changes, so a repeated call for the same block
            // does not scroll again.
            if (focus != position) {
                // Scrolls one block width for each following block with an id above 9, moving
                // focus along with it. The modulo wraps past the end of the list, so list must not
                // be empty.
                while (list.get((focus + 1) % list.size()).getId() > 9) {
                    scrollView.scrollBy(width, 0);
                    focus++;
                }
                // One more width for the block that is now focused.
                scrollView.scrollBy(width, 0);
            }
            // Right end of the row. For example, an area at x 16 and an f1Area 600 px wide place
            // an 80 px block at 16 + 600 − 80 = 536.
            overlayView.setX(functionArea.getX() +
                    f1Area.getWidth()
                    - width);
            focus = position;
        } else {
            overlayView.setX(posX);
            focus = position;
        }
    }

    /**
     * Rebuilds overlayView's only child as an enlarged copy of the block at position. It also
     * records that block's view and model as the selection, and keeps its count, angle or state in
     * selectedCount so a later drop rebuilds the block unchanged.
     */
    public void setOverlayImage(String tag, int position, Context context) {
        boolean type = false;
        View view = null;
        selectedView = layout.getChildAt(position);
        // The old copy is removed first, so the overlay never holds more than one block.
        overlayView.removeAllViews();
        selectedBlock = list.get(position);
        // Arrow tags are backed by a StepBlock. Their count is shown, and their inner layout is
        // stretched further down.
        if (tag.equals("LEFT") || tag.equals("RIGHT") || tag.equals("UP") || tag.equals("DOWN"))
            type = true;

        if (tag.equals("IC_REPEAT")) {
            // The repeat count doubles as the count for the main button and for the F1 to F5 badge
            // built below.
            selectedCount = ((Block.RepeatBlock) list.get(position)).getCount();
            view = Engine.getButton(context, inflater, tag, selectedCount);
            CardView repeatView = (CardView) view;
            repeatView.setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int func = ((Block.RepeatBlock) list.get(position)).getFunction();
            // Read through the FunctionBlock cast. It is used only when the function is FX (10),
            // and stays null until a colour is dropped on it.
            Block block = ((Block.FunctionBlock) list.get(position)).getParameter();
            // The function number picks the badge put into funcLayout. 0 or any other value adds
            // none. FX is always built with a count of 1.
            if (func == 1) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F1",
                        ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 2) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F2",
                        ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 3) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F3",
                        ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 4) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F4",
                        ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 5) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F5",
                        ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 10) {
                CardView button = (CardView) Engine.getButton(context, inflater, "FX",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
                if (block != null) {
                    // The colour parameter is rebuilt from its block id and set at a fixed 32 × 30
                    // dp inside xLayout.
                    View parameterButton = Engine.getButton(context, inflater,
                            Engine.getComponentTag(block.getId()), 1);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = Utils.dpToPx(30, context);
                    params.width = Utils.dpToPx(32, context);
                    parameterButton.setLayoutParams(params);
                    LinearLayout xLayout = view.findViewById(R.id.xLayout);
                    xLayout.addView(parameterButton);
                }
            }
        } else if (tag.equals("ROTATE")) {
            // For a rotate block the angle takes the place of the count, both in selectedCount and
            // in the F1 to F5 badges below.
            selectedCount = ((Block.RotateBlock) list.get(position)).getAngle();
            view = Engine.getButton(context, inflater, tag, selectedCount);
            CardView repeatView = (CardView) view;
            repeatView.setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int func = ((Block.RotateBlock) list.get(position)).getFunction();
            Block block = ((Block.FunctionBlock) list.get(position)).getParameter();
            // Same badge choice as for repeat blocks, with the angle passed where the repeat count
            // was.
            if (func == 1) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F1",
                        ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 2) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F2",
                        ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 3) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F3",
                        ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 4) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F4",
                        ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 5) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F5",
                        ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 10) {
                CardView button = (CardView) Engine.getButton(context, inflater, "FX",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
                if (block != null) {
                    View parameterButton = Engine.getButton(context, inflater,
                            Engine.getComponentTag(block.getId()), 1);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = Utils.dpToPx(30, context);
                    params.width = Utils.dpToPx(32, context);
                    parameterButton.setLayoutParams(params);
                    LinearLayout xLayout = view.findViewById(R.id.xLayout);
                    xLayout.addView(parameterButton);
                }
            }
        } else if (tag.equals("MIRROR")) {
            // MIRROR blocks store a state instead of a count. Their badges below are always built
            // with 1.
            selectedCount = ((Block.FunctionBlock) list.get(position)).getState();
            view = Engine.getButton(context, inflater, tag, selectedCount);
            CardView mirrorView = (CardView) view;
            mirrorView.setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int func = ((Block.FunctionBlock) list.get(position)).getFunction();
            Block block = ((Block.FunctionBlock) list.get(position)).getParameter();
            if (func == 1) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F1",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 2) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F2",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 3) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F3",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 4) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F4",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 5) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F5",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 10) {
                CardView button = (CardView) Engine.getButton(context, inflater, "FX",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
                if (block != null) {
                    View parameterButton = Engine.getButton(context, inflater,
                            Engine.getComponentTag(block.getId()), 1);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = Utils.dpToPx(30, context);
                    params.width = Utils.dpToPx(32, context);
                    parameterButton.setLayoutParams(params);
                    LinearLayout xLayout = view.findViewById(R.id.xLayout);
                    xLayout.addView(parameterButton);
                }
            }
        } else if (type) {
            // Arrow blocks pass their step count to the button.
            selectedCount = ((Block.StepBlock) list.get(position)).getCount();
            view = Engine.getButton(context, inflater, tag, selectedCount);
        } else {
            // Any other tag is built with a count of 0.
            view = Engine.getButton(context, inflater, tag, 0);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Default overlay size is 42 × 42 dp.
        params.height = Utils.dpToPx(42, context);
        params.width = Utils.dpToPx(42, context);

        // Blocks that carry a function badge are 76 dp wide, or 114 dp when they carry FX and also
        // show a parameter.
        if (tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")) {
            params.width = Utils.dpToPx(76, context);
            if (((Block.FunctionBlock) list.get(position)).getFunction() == 10) {
                params.width = Utils.dpToPx(114, context);
                FrameLayout.LayoutParams fParams =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The same fParams object is applied to both nested children, so both end up
                // centred and 112 dp wide.
                fParams.gravity = Gravity.CENTER;
                ViewGroup viewGroup = (ViewGroup) view;
                viewGroup.getChildAt(0).setLayoutParams(fParams);
                fParams.width = Utils.dpToPx(112, context);
                ViewGroup viewGroup1 = (ViewGroup) viewGroup.getChildAt(0);
                viewGroup1.getChildAt(0).setLayoutParams(fParams);
                params.width = Utils.dpToPx(114, context);
            }
            // Runs after the caller has placed the overlay, so moveCursor keeps this 10 px shift.
            // The long-click handlers call setX afterwards, which replaces it.
            overlayView.setX(overlayView.getX() - 10);
        }

        // Arrow buttons get their outer child and their inner R.id.layout stretched to fill the 42
        // dp square.
        if (type) {
            FrameLayout.LayoutParams fParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ViewGroup viewGroup = (ViewGroup) view;
            viewGroup.getChildAt(0).setLayoutParams(fParams);
            View innerLayout = view.findViewById(R.id.layout);
            innerLayout.setLayoutParams(fParams);
        }

        // These margins are raw pixels, not dp.
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        // Touching the overlay copy starts a drag. onTouch then lifts the original block at
        // selectedView's index.
        view.setOnTouchListener(this);
        overlayView.addView(view);
    }

    /**
     * Maps a dummy-row child to its shown twin by index. A view that is not in layoutDummy gives
     * index −1, and getChildAt returns null for it.
     */
    private View getCorrespondingView(View view) {
        int childIndex = layoutDummy.indexOfChild(view);
        return layout.getChildAt(childIndex);
    }

    /**
     * True for the dummy scroll area itself or any of its children. These are the drag targets
     * this row handles, with a block of the shown row, which onDrag takes for its twin.
     */
    public boolean containsView(View view) {
        boolean isParent = false;
        // Checked by id first, because the scroll view is a child of neither row.
        if (view.getId() == R.id.f4_scroll_view_dummy) isParent = true;
        else {
            int childIndex = layoutDummy.indexOfChild(view);
            if (childIndex >= 0 || layout.indexOfChild(view) >= 0) isParent = true;
        }
        return isParent;
    }

    /**
     * Rebuilds the visible extras of a block that is put back after a move. It sets the count or
     * angle text and re-adds the function badge the block's model still carries. A block whose
     * function is 0 gets no badge.
     */
    private void addFunction(View view, int position, Context context) {
        // Id 7 is handled as a RepeatBlock, 9 as a RotateBlock and 8 as a plain FunctionBlock.
        // This matches the casts the drop code uses.
        if (list.get(position).getId() == 7) {
            Block.RepeatBlock block = ((Block.RepeatBlock) list.get(position));
            int func = block.getFunction();
            TextView viewT = view.findViewById(R.id.repeat_count_textview);
            // The count text is rewritten from the model, because the new button was built from
            // selectedCount.
            viewT.setText(String.valueOf(block.getCount()));
            if (func == 1) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F1",
                        ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 2) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F2",
                        ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 3) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F3",
                        ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 4) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F4",
                        ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 5) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F5",
                        ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 10) {
                // Unlike setOverlayImage, the FX badge here is built with the repeat count rather
                // than 1.
                CardView button = (CardView) Engine.getButton(context, inflater, "FX",
                        ((Block.RepeatBlock) list.get(position)).getCount());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            }
        } else if (list.get(position).getId() == 9) {
            Block.RotateBlock block = ((Block.RotateBlock) list.get(position));
            int func = block.getFunction();
            TextView viewT = view.findViewById(R.id.rotate_textview);
            viewT.setText(String.valueOf(block.getAngle()));
            if (func == 1) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F1",
                        ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 2) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F2",
                        ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 3) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F3",
                        ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 4) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F4",
                        ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 5) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F5",
                        ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 10) {
                CardView button = (CardView) Engine.getButton(context, inflater, "FX",
                        ((Block.RotateBlock) list.get(position)).getAngle());
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            }
        } else if (list.get(position).getId() == 8) {
            // Id 8 badges are always built with a count of 1.
            int func = ((Block.FunctionBlock) list.get(position)).getFunction();
            if (func == 1) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F1",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 2) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F2",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 3) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F3",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 4) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F4",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 5) {
                CardView button = (CardView) Engine.getButton(context, inflater, "F5",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            } else if (func == 10) {
                CardView button = (CardView) Engine.getButton(context, inflater, "FX",
                        1);
                LinearLayout layout = view.findViewById(R.id.funcLayout);
                layout.addView(button);
            }
        }
        // A block carrying FX is widened and shows its parameter, as when FX was dropped on it.
        if (list.get(position).getId() > 6 && list.get(position).getId() < 10 && ((Block.FunctionBlock) list.get(position)).getFunction() == 10)
            Engine.widenFunctionXBlock(context, inflater, view, layoutDummy.getChildAt(position), list.get(position), 117);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The drag's label and text are both the view's tag. onDrag reads the label back as
        // clipData to decide what the drop is.
        ClipData.Item clipItem = new ClipData.Item(view.getTag().toString());

        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData data = new ClipData(view.getTag().toString(), mimeTypes, clipItem);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                // Returns true so the view keeps getting MOVE and UP events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // start dragging only once the finger has moved far enough
                if (x - event.getX() > 80 || event.getX() - x > 80
                        || event.getY() - y > 50 || y - event.getY() > 60) {
                    view.startDragAndDrop(data, new DragShadow(this, view, view, event), view, 0);
                    int position = layout.indexOfChild(selectedView);
                    // A view tagged F4 starts a drag without lifting anything, and onDrag ignores
                    // F4 drops. Nothing is lifted either when selectedView is not in the shown
                    // row.
                    if (position >= 0 && !view.getTag().equals("F4")) {
                        selectedBlock = list.get(position);
                        // Only the number of entries is read, so one entry goes with the block.
                        if (selectedBlock.getId() < 10) {
                            listOfComponents.remove(listOfComponents.size() - 1);
                        }
                        selectedIndex = position;
                        // The list and the dummy row are cut at layout.indexOfChild(selectedView),
                        // so the shown row has to lose its child last. Removing it first would
                        // make that index −1.
                        list.remove(layout.indexOfChild(selectedView));
                        layoutDummy.removeViewAt(layout.indexOfChild(selectedView));
                        layout.removeView(selectedView);
                        // Hides the dragged view, which is the overlay copy, while its block is
                        // away from the row.
                        view.setVisibility(View.GONE);
                        isSelectedMove = true;
                    }
                    return true;
                } else return true;
            case MotionEvent.ACTION_UP:
                // Letting go of the overlay copy without a drag hides it and cancels the pending
                // move. The block itself stays in the row.
                if (view == overlayView.getChildAt(0)) {
                    view.setVisibility(View.GONE);
                    isSelectedMove = false;
                }
                return false;
        }
        return false;
    }

    /**
     * Handles drag events for the dummy scroll area and for both rows' blocks. Every event is
     * resolved against the dummy child. The return value follows DragEvent rules: true on start
     * and enter keeps this target in the drag, and false on end and on unknown events.
     */
    public boolean onDrag(View view, DragEvent event, Context context) {
        // A block of the shown row carries the listener too; it stands for its twin in the dummy
        // row, which the code below looks up by index.
        if (layout.indexOfChild(view) >= 0) view = layoutDummy.getChildAt(layout.indexOfChild(view));
        switch (event.getAction()) {
            // Falls through to the end of the method, so the target still answers true and keeps
            // getting this drag's events.
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                // Reading the label on enter lets the hover feedback and the later drop agree on
                // what is being dragged.
                clipData = event.getClipDescription().getLabel().toString();
                wrongMove = false;
                isF = clipData.equals("FX") || clipData.equals("F1") || clipData.equals("F2")
                        || clipData.equals("F3") || clipData.equals("F4") || clipData.equals("F5");
                isFs = clipData.equals("FX") || clipData.equals("F2") || clipData.equals("F3")
                        || clipData.equals("F1") || clipData.equals("F5");
                // Dragging the row's own card gives no feedback and, on drop, no change.
                if (clipData.equals("F4")) break;
                f1Area.setBackground(context.getResources().getDrawable(R.drawable.function4_layout_bg_selected));
                if (view.getId() != R.id.f4_scroll_view_dummy) {
                    if (!isF) {
                        // widen the hovered block to open a gap in front of it
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Keeps the height and adds 30 dp of width. EXITED or the drop takes the
                        // same 30 dp back.
                        params.height = view.getHeight();
                        params.width = view.getWidth() + Utils.dpToPx(30, context);
                        // These tags have a shown twin with a nested card. That card is aligned to
                        // the end so the space opens on the left. Other twins are images, scaled
                        // to the end for the same effect.
                        if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT")
                                || view.getTag().equals("ROTATE") || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT")
                                || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                            FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                            fParams.gravity = Gravity.END;
                            CardView button = (CardView) getCorrespondingView(view);
                            CardView field = (CardView) button.getChildAt(0);
                            field.setLayoutParams(fParams);
                        } else {
                            ImageView dummyView = (ImageView) getCorrespondingView(view);
                            dummyView.setScaleType(ImageView.ScaleType.FIT_END);
                        }
                        // Both rows get the same widened params, so the dummy target stays under
                        // its shown twin.
                        view.setLayoutParams(params);
                        getCorrespondingView(view).setLayoutParams(params);
                    } else if (view.getTag().equals("REPEAT") || view.getTag().equals("IC_REPEAT")
                            || view.getTag().equals("MIRROR") || view.getTag().equals("ROTATE")) {
                        int position = layoutDummy.indexOfChild(view);
                        if (((Block.FunctionBlock) list.get(position)).getFunction() > 0) {
                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        }
                    } else {
                        // A function dropped on any other block is always refused.
                        wrongMove = true;
                        f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                    }
                } else if (list.size() < 1 && isFs) {
                    // On the empty area, a function dropped before any block exists has nothing to
                    // attach to.
                    f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                    wrongMove = true;
                } else if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                    // a function can only be attached to a last block that has none yet
                    Block.FunctionBlock b = ((Block.FunctionBlock) list.get(list.size() - 1));
                    // The first half also refuses appending a non-function block while the last
                    // block of ids 7 to 9 has no function yet. For example, UP right after a bare
                    // REPEAT shows the error.
                    if (b.getFunction() == 0 && !isFs || b.getFunction() > 0 && isFs) {
                        f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                        wrongMove = true;
                    }
                } else if (list.size() > 0 && isFs) {
                    // When the last block cannot take a function, a function dropped on the area
                    // is refused.
                    f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                    wrongMove = true;
                }
                view.invalidate();
                return true;
            case DragEvent.ACTION_DROP:
                // Read again, because the value from ENTERED may have been cleared by an earlier
                // drop.
                clipData = event.getClipDescription().getLabel().toString();
                if (clipData.equals("F4")) {
                    clipData = null;
                    selectedBlock = null;
                    isSelectedMove = false;
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function4_layout_bg));
                    view.invalidate();
                    return true;
                }

                // A drop on the empty area appends at the end of the row, or attaches to the last
                // block when it is a function or a colour.
                if (view.getId() == R.id.f4_scroll_view_dummy) {
                    // For example, with a limit of 50 and 50 blocks, dropping UP only shows the
                    // toast. Dropping F2 is still handled.
                    if (list.size() >= limit && !isFs) {
                        Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                    } else {
                        View button, button2;
                        // A lifted block is rebuilt with its own count, angle or state. A new one
                        // gets repeatCount.
                        if (isSelectedMove) {
                            button = Engine.getButton(context, inflater, clipData, selectedCount);
                            button2 = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                        } else {
                            button = Engine.getButton(context, inflater, clipData, repeatCount);
                            button2 = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                        }
                        boolean add = true;
                        // Non-function buttons become row blocks with drag and long-click
                        // handling. The exception is a colour that will fill an empty FX
                        // parameter, because that one ends up inside the block.
                        if (!isFs) {
                            if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                Block.FunctionBlock b = ((Block.FunctionBlock) list.get(list.size() - 1));
                                if (b.getFunction() == 10 && b.getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW")))
                                    add = false;
                            }
                            if (add) {
                                button.setOnDragListener(listener);
                                button2.setOnDragListener(listener);
                                View finalButton = button;
                                // A long press shows the overlay over the pressed block, corrected
                                // for scroll. For example, x 300, scroll 120, width 80 and an area
                                // at 16 give 300 − 120 + 20 + 16 = 216.
                                button.setOnLongClickListener(view1 -> {
                                    overlayView.setVisibility(View.VISIBLE);
                                    overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                    setOverlayImage(view1.getTag().toString(), layout.indexOfChild(view1), context);
                                    overlayView.setX(view1.getX() - scrollView.getScrollX() + (view1.getWidth() / 4)
                                            + functionArea.getX());
                                    // The tag is taken from the button built at drop time.
                                    overlayView.setTag(finalButton.getTag().toString());
                                    selectedView = finalButton;
                                    return true;
                                });
                            }
                        }
                        // A rejected drop adds nothing new, and a lifted block goes back where it
                        // stood. The cleanup after the switch still runs.
                        if (wrongMove) {
                            Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                            if (isSelectedMove) {
                                // Both rows and the list get the block back at the index it came
                                // from. The component entry is restored with that same index as
                                // its value.
                                layout.addView(button, selectedIndex);
                                layoutDummy.addView(button2, selectedIndex);
                                list.add(selectedIndex, selectedBlock);
                                if (selectedBlock.getId() < 10) listOfComponents.add(selectedIndex);
                                addFunction(button, selectedIndex, context);
                            }
                        } else if (clipData != null && !isFs) {
                            if (isSelectedMove) {
                                // A lifted block dropped on the empty area goes to the end, with
                                // its count text and badge redrawn by addFunction.
                                layout.addView(button);
                                layoutDummy.addView(button2);
                                list.add(selectedBlock);
                                if (selectedBlock.getId() < 10)
                                    listOfComponents.add(list.size() - 1);
                                addFunction(button, list.size() - 1, context);
                                isSelectedMove = false;
                                // Delayed 50 ms, so the scroll runs after the new child has been
                                // laid out and reaches the true end of the row.
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            } else if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                Block.FunctionBlock b = ((Block.FunctionBlock) list.get(list.size() - 1));
                                if (b.getFunction() == 10 && b.getParameter() == null &&
                                        (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {
                                    // a colour dropped on an FX block becomes its parameter
                                    LinearLayout layout = this.layout.getChildAt(this.layout.getChildCount() - 1).findViewById(R.id.xLayout);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.height = Utils.dpToPx(30, context);
                                    params.width = Utils.dpToPx(32, context);
                                    button.setLayoutParams(params);
                                    layout.addView(button);
                                    // The colour is stored as a Block on the FX block itself. No
                                    // list entry or component entry is added for it.
                                    b.setParameter(Engine.getComponentId(clipData, repeatCount));
                                } else {
                                    layout.addView(button);
                                    layoutDummy.addView(button2);
                                    // The model comes from Engine.getComponentId, using the label
                                    // and repeatCount.
                                    Block b1 = Engine.getComponentId(clipData, repeatCount);
                                    list.add(b1);
                                    if (b1.getId() < 10)
                                        listOfComponents.add(list.size() - 1);
                                    new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                }
                            } else {
                                layout.addView(button);
                                layoutDummy.addView(button2);
                                Block b1 = Engine.getComponentId(clipData, repeatCount);
                                list.add(b1);
                                if (b1.getId() < 10)
                                    listOfComponents.add(list.size() - 1);
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            }
                            // Cleared here so a later check cannot mistake this drop for a new
                            // one.
                            clipData = null;
                        } else if (clipData.equals("FX")) {
                            // FX lands on the last block, which ENTERED allowed only when that
                            // block had an id of 7 to 9 and no function. The button is widened to
                            // 117 × 32 dp in both rows, its first child to 115 dp and the inner
                            // child to 112 dp.
                            View view1 = layout.getChildAt(layout.getChildCount() - 1);
                            View dummyView = layoutDummy.getChildAt(layout.getChildCount() - 1);
                            LinearLayout layout2 = view1.findViewById(R.id.funcLayout);
                            FrameLayout.LayoutParams fParams =
                                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            fParams.height = Utils.dpToPx(32, context);
                            fParams.width = Utils.dpToPx(115, context);
                            ViewGroup viewGroup = (ViewGroup) view1;
                            viewGroup.getChildAt(0).setLayoutParams(fParams);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.height = Utils.dpToPx(32, context);
                            params.width = Utils.dpToPx(117, context);
                            viewGroup.setLayoutParams(params);
                            dummyView.setLayoutParams(params);

                            // A copy, so the first child keeps its 115 dp.
                            fParams = new FrameLayout.LayoutParams(fParams);
                            fParams.width = Utils.dpToPx(112, context);
                            ViewGroup viewGroup1 = (ViewGroup) viewGroup.getChildAt(0);
                            viewGroup1.getChildAt(0).setLayoutParams(fParams);

                            layout2.addView(button);
                            // Function code 10 is what setOverlayImage, addFunction and the
                            // ENTERED checks read back as FX.
                            fXCount += 1;
                            ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(10);
                            new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                        } else if (clipData.equals("F2")) {
                            // The badge is added to the last shown block's funcLayout, and
                            // function code 2 is set on the last model.
                            LinearLayout layout2 = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout);
                            layout2.addView(button);
                            // A repeat block adds its count to the F2 total, and any other block
                            // adds 1. For example, F2 on a repeat of 4 raises f2RCount by 4 and
                            // f2Count by 1.
                            if (list.get(layout.getChildCount() - 1).getId() == 7) {
                                f2RCount += ((Block.RepeatBlock) (list.get(layout.getChildCount() - 1))).getCount();
                            } else f2RCount += 1;
                            f2Count += 1;
                            ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(2);
                            new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                        } else if (clipData.equals("F3")) {
                            // Same as F2, with code 3 and the F3 counters.
                            LinearLayout layout2 = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout);
                            layout2.addView(button);
                            if (list.get(layout.getChildCount() - 1).getId() == 7) {
                                f3RCount += ((Block.RepeatBlock) (list.get(layout.getChildCount() - 1))).getCount();
                            } else f3RCount += 1;
                            f3Count += 1;
                            ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(3);
                            new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                        } else if (clipData.equals("F1")) {
                            // Same as F2, with code 1 and the F1 counters.
                            LinearLayout layout2 = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout);
                            layout2.addView(button);
                            if (list.get(layout.getChildCount() - 1).getId() == 7) {
                                f1RCount += ((Block.RepeatBlock) (list.get(layout.getChildCount() - 1))).getCount();
                            } else f1RCount += 1;
                            f1Count += 1;
                            ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(1);
                            new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                        } else if (clipData.equals("F5")) {
                            // Same as F2, with code 5 and the F5 counters.
                            LinearLayout layout2 = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout);
                            layout2.addView(button);
                            if (list.get(layout.getChildCount() - 1).getId() == 7) {
                                f5RCount += ((Block.RepeatBlock) (list.get(layout.getChildCount() - 1))).getCount();
                            } else f5RCount += 1;
                            f5Count += 1;
                            ((Block.FunctionBlock) list.get(list.size() - 1)).setFunction(5);
                            new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                        }
                    }
                } else {
                    // A drop on a block inserts before it, or attaches a function or colour to it.
                    // The same limit applies.
                    if (list.size() >= limit && !isFs) {
                        Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                    } else {
                        // The index comes from the dummy row, because the top of onDrag swapped
                        // any shown block for its twin.
                        int position = layoutDummy.indexOfChild(view);
                        // A target found in neither row is ignored, although the resize and
                        // cleanup below still run.
                        if (position >= 0) {
                            boolean add = true;
                            View button, button2;
                            if (isSelectedMove) {
                                button = Engine.getButton(context, inflater, clipData, selectedCount);
                                button2 = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                            } else {
                                button = Engine.getButton(context, inflater, clipData, repeatCount);
                                button2 = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                            }
                            View finalButton = button;
                            if (!isFs) {
                                // A colour dropped on the last block fills its empty FX
                                // parameter; elsewhere it is inserted.
                                if (position == list.size() - 1 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                    Block.FunctionBlock b = ((Block.FunctionBlock) list.get(list.size() - 1));
                                    if (b.getFunction() == 10 && b.getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW")))
                                        add = false;
                                }
                                if (add) {
                                    button.setOnDragListener(listener);
                                    button2.setOnDragListener(listener);
                                    button.setOnLongClickListener(view1 -> {
                                        overlayView.setVisibility(View.VISIBLE);
                                        overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                        setOverlayImage(view1.getTag().toString(), layout.indexOfChild(view1), context);
                                        overlayView.setX(view1.getX() - scrollView.getScrollX() + (view1.getWidth() / 4)
                                                + functionArea.getX());
                                        overlayView.setTag(finalButton.getTag().toString());
                                        selectedView = finalButton;
                                        return true;
                                    });
                                }
                            }
                            // A refused drop here only shows the toast.
                            if (wrongMove)
                                Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                            else if (clipData != null && !isFs) {
                                if (isSelectedMove) {
                                    // Inserting at the hovered index pushes the hovered block
                                    // right. For example, a drop on position 2 puts the block at 2
                                    // and moves the target to 3.
                                    layout.addView(button, position);
                                    layoutDummy.addView(button2, position);
                                    list.add(position, selectedBlock);
                                    if (selectedBlock.getId() < 10)
                                        listOfComponents.add(position);
                                    addFunction(button, position, context);
                                    scrollView.fullScroll(View.FOCUS_RIGHT);
                                    isSelectedMove = false;
                                } else if (position == list.size() - 1 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                    // Only a drop on the last block can fill its empty FX
                                    // parameter with a colour. Other cases insert a new block
                                    // before it.
                                    Block.FunctionBlock b = ((Block.FunctionBlock) list.get(list.size() - 1));
                                    if (b.getFunction() == 10 && b.getParameter() == null &&
                                            (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {
                                        LinearLayout layout = this.layout.getChildAt(this.layout.getChildCount() - 1).findViewById(R.id.xLayout);
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params.height = Utils.dpToPx(30, context);
                                        params.width = Utils.dpToPx(32, context);
                                        button.setLayoutParams(params);
                                        layout.addView(button);
                                        b.setParameter(Engine.getComponentId(clipData, repeatCount));
                                    } else {
                                        // Inserted like a fresh block, before the hovered last
                                        // block.
                                        layout.addView(button, position);
                                        layoutDummy.addView(button2, position);
                                        Block b1 = Engine.getComponentId(clipData, repeatCount);
                                        list.add(position, b1);
                                        if (b1.getId() < 10)
                                            listOfComponents.add(position);
                                    }
                                    new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                } else {
                                    layout.addView(button, position);
                                    layoutDummy.addView(button2, position);
                                    Block b1 = Engine.getComponentId(clipData, repeatCount);
                                    list.add(position, b1);
                                    if (b1.getId() < 10)
                                        listOfComponents.add(position);
                                    new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                }
                            } else if (clipData.equals("FX")) {
                                // The shown twin is widened to 116 × 32 dp in both rows. The inner
                                // sizes are 115 dp and 112 dp.
                                ViewGroup view1 = (ViewGroup) getCorrespondingView(view);
                                LinearLayout layout2 = view1.findViewById(R.id.funcLayout);
                                FrameLayout.LayoutParams fParams =
                                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                fParams.height = Utils.dpToPx(32, context);
                                fParams.width = Utils.dpToPx(115, context);
                                view1.getChildAt(0).setLayoutParams(fParams);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.height = Utils.dpToPx(32, context);
                                params.width = Utils.dpToPx(116, context);
                                view1.setLayoutParams(params);
                                // The dummy target shares the same params object, so both rows
                                // stay the same width.
                                view.setLayoutParams(params);

                                // A copy, so the first child keeps its 115 dp.
                                fParams = new FrameLayout.LayoutParams(fParams);
                                fParams.width = Utils.dpToPx(112, context);
                                ViewGroup viewGroup = (ViewGroup) view1.getChildAt(0);
                                viewGroup.getChildAt(0).setLayoutParams(fParams);

                                layout2.addView(button);
                                // Counted the same way as an FX drop on the area. The code is set
                                // on the hovered block's model.
                                fXCount += 1;
                                ((Block.FunctionBlock) list.get(position)).setFunction(10);
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            } else if (clipData.equals("F2")) {
                                // The badge goes onto the hovered block's shown twin, and the F2
                                // counters follow the same repeat rule as on the area.
                                ViewGroup view1 = (ViewGroup) getCorrespondingView(view);
                                LinearLayout layout2 = view1.findViewById(R.id.funcLayout);
                                layout2.addView(button);
                                if (list.get(position).getId() == 7) {
                                    f2RCount += ((Block.RepeatBlock) (list.get(position))).getCount();
                                } else f2RCount += 1;
                                f2Count += 1;
                                ((Block.FunctionBlock) list.get(position)).setFunction(2);
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            } else if (clipData.equals("F3")) {
                                // Same as F2 on a block, with code 3 and the F3 counters.
                                ViewGroup view1 = (ViewGroup) getCorrespondingView(view);
                                LinearLayout layout2 = view1.findViewById(R.id.funcLayout);
                                layout2.addView(button);
                                if (list.get(position).getId() == 7) {
                                    f3RCount += ((Block.RepeatBlock) (list.get(position))).getCount();
                                } else f3RCount += 1;
                                f3Count += 1;
                                ((Block.FunctionBlock) list.get(position)).setFunction(3);
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            } else if (clipData.equals("F1")) {
                                // Same as F2 on a block, with code 1 and the F1 counters.
                                ViewGroup view1 = (ViewGroup) getCorrespondingView(view);
                                LinearLayout layout2 = view1.findViewById(R.id.funcLayout);
                                layout2.addView(button);
                                if (list.get(position).getId() == 7) {
                                    f1RCount += ((Block.RepeatBlock) (list.get(position))).getCount();
                                } else f1RCount += 1;
                                f1Count += 1;
                                ((Block.FunctionBlock) list.get(position)).setFunction(1);
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            } else if (clipData.equals("F5")) {
                                // Same as F2 on a block, with code 5 and the F5 counters.
                                ViewGroup view1 = (ViewGroup) getCorrespondingView(view);
                                LinearLayout layout2 = view1.findViewById(R.id.funcLayout);
                                layout2.addView(button);
                                if (list.get(position).getId() == 7) {
                                    f5RCount += ((Block.RepeatBlock) (list.get(position))).getCount();
                                } else f5RCount += 1;
                                f5Count += 1;
                                ((Block.FunctionBlock) list.get(position)).setFunction(5);
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            }
                        }
                    }
                    // Only non-function drags opened the 30 dp space, so only they close it.
                    if (!isFs) {
                        // shrink the target block back after the gap was opened
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.height = view.getHeight();
                        // For example, a hovered block widened from 72 dp to 102 dp returns to 72
                        // dp.
                        params.width = view.getWidth() - Utils.dpToPx(30, context);

                        if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT")
                                || view.getTag().equals("ROTATE") || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT")
                                || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                            FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                            fParams.gravity = Gravity.CENTER;
                            if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") ||
                                    view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")) {
                                // Looked up again after any insert, so it finds the hovered block
                                // at its new index. The width it restores is 114 dp with FX, 72 dp
                                // for other function blocks, and 32 dp for arrows.
                                int position = layoutDummy.indexOfChild(view);
                                if (((Block.FunctionBlock) list.get(position)).getFunction() == 10) {
                                    fParams.width = Utils.dpToPx(114, context);
                                } else {
                                    fParams.width = Utils.dpToPx(72, context);
                                }
                            } else {
                                fParams.width = Utils.dpToPx(32, context);
                            }
                            CardView button = (CardView) getCorrespondingView(view);
                            CardView field = (CardView) button.getChildAt(0);
                            field.setLayoutParams(fParams);
                        } else {
                            ImageView dummyView = (ImageView) getCorrespondingView(view);
                            dummyView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }

                        // Both rows get the narrower params, so they stay aligned.
                        view.setLayoutParams(params);
                        getCorrespondingView(view).setLayoutParams(params);
                    }
                }
                // Every handled drop ends by clearing the drag state and restoring the plain
                // background, whatever the branch.
                clipData = null;
                selectedBlock = null;
                isSelectedMove = false;
                f1Area.setBackground(context.getResources().getDrawable(R.drawable.function4_layout_bg));
                view.invalidate();
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                if (clipData.equals("F4")) {
                    break;
                }
                // Leaving a target always restores the plain background, even when no space was
                // opened.
                f1Area.setBackground(context.getResources().getDrawable(R.drawable.function4_layout_bg));
                // Functions and drags over the empty area never widened anything, so there is
                // nothing to shrink.
                if (isF) break;
                if (view.getId() == R.id.f4_scroll_view_dummy) break;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.height = view.getHeight();
                params.width = view.getWidth() - Utils.dpToPx(30, context);
                // The height is reset to a fixed 32 dp, replacing the measured height set just
                // above.
                params.height = Utils.dpToPx(32, context);
                // Undoes the end alignment from ENTERED: the nested card is centred again, or the
                // image is scaled to the centre again.
                if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT")
                        || view.getTag().equals("ROTATE") || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT")
                        || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                    FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    fParams.gravity = Gravity.CENTER;
                    CardView button = (CardView) getCorrespondingView(view);
                    CardView field = (CardView) button.getChildAt(0);
                    field.setLayoutParams(fParams);
                } else {
                    ImageView dummyView = (ImageView) getCorrespondingView(view);
                    dummyView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                view.setLayoutParams(params);
                getCorrespondingView(view).setLayoutParams(params);
                view.invalidate();
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                // The drag is over, dropped or not, so no pending move carries into the next drag.
                isSelectedMove = false;
                return false;
            default:
                return false;
        }
        // Reached through the breaks from STARTED, the F4 enter, and the early EXITED cases, which
        // all answer true.
        view.invalidate();
        return true;
    }
}
