/*
 * Keeps one function area's program row: a list of Block models that is kept index-aligned with a
 * shown row of block views and with a dummy row that receives drops. A drag starts in onTouch,
 * with the touched view's tag as the clip label. The drag events reach onDrag, which judges the
 * move on DRAG_ENTERED and stores the verdict in wrongMove. On ACTION_DROP it then inserts or
 * appends a block, puts an F badge on a function block, or sets a colour as an FX block's
 * parameter. Long-pressing a placed block opens a copy of it in the overlay card, and dragging
 * that copy lifts the block out of the row so it can be dropped elsewhere. During playback,
 * moveCursor and moveDroneCursor move the same overlay over the running block, and
 * setOverlayViewPos scrolls the row when the block lies beyond the visible area.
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
 * onDrag is not registered itself. The drag listener given to the constructor is what the dummy
 * scroll view and every placed block carry, so drag events reach this class only through whatever
 * that listener forwards to onDrag.
 */
public class Function5Layout implements View.OnTouchListener {
    private LayoutInflater inflater;
    /**
     * Shown row of block views. Child i is kept matching list entry i and layoutDummy child i, and
     * every insert or removal below changes all three together.
     */
    private LinearLayout layout;
    /**
     * Dummy row inside the dummy scroll view, twin of the shown row. getCorrespondingView maps its
     * children back to the shown row by index.
     */
    private LinearLayout layoutDummy;
    /**
     * Card that shows a copy of one block, either the running block during playback or a
     * long-pressed block that can be dragged out.
     */
    private CardView  overlayView;
    private CardView f1CardView;
    private CardView functionArea;
    private CardView functionAreaDummy;
    private HorizontalScrollView scrollView;
    private HorizontalScrollView dummyScrollView;
    private LinearLayout f1Area;
    /**
     * Label of the current drag, which onTouch sets to the dragged view's tag. It decides between
     * placing a block, adding an F badge and setting a colour parameter, and an F5 label makes
     * every step a no-op.
     */
    private String clipData;
    /**
     * Block models in row order. Ids 7 to 9 are cast to Block.FunctionBlock and can carry a
     * function code, ids below 10 are counted in listOfComponents, and moveCursor steps over ids
     * 10 to 13.
     */
    private List<Block> list;
    private View.OnDragListener listener;
    /**
     * Cap on list.size() for non-F drops. Example: with the default 50 and 50 blocks placed,
     * dropping a LEFT shows a toast and adds nothing, while an F1 badge is still accepted because
     * it adds no list entry.
     */
    private int limit = 50;
    /**
     * Count given to newly built blocks and to a dropped colour parameter; a lifted block is
     * rebuilt with selectedCount instead.
     */
    private int repeatCount = 1;

    /**
     * Tallies of badges placed: fXCount for FX, fNCount for each F1 to F4 badge, and fNRCount
     * weighted by the target's repeat count. Nothing in this class lowers them, reset included.
     */
    private int fXCount = 0;
    private int f2Count;
    private int f3Count;
    private int f4Count;
    private int f1Count;
    private int f2RCount;
    private int f3RCount;
    private int f4RCount;
    private int f1RCount;
    /**
     * Only reset by onPlayButtonPressed and exposed through its getter and setter; no other code
     * here reads it.
     */
    private int fCursor = 0;

    /**
     * Index into list and layout of the block that moveCursor marks; callers advance it through
     * setCursor.
     */
    private int cursor = 0;
    /**
     * Verdict of the last DRAG_ENTERED; ACTION_DROP reads it to refuse the drop, so a drop is
     * judged against the target entered last.
     */
    private boolean wrongMove = false;
    /**
     * isF includes F5 and drives the visual checks on entering and exiting. isFs leaves F5 out and
     * drives the drop rules. Both keep their values until the next DRAG_ENTERED.
     */
    private boolean isF;
    private boolean isFs;

    /**
     * Touch-down point from ACTION_DOWN; ACTION_MOVE measures the drag threshold from it.
     */
    private float x, y;

    /**
     * True from the moment onTouch lifts a block until the drag ends. While it is set, a drop
     * re-adds the saved selectedBlock instead of building a new model. DROP and DRAG_ENDED clear
     * it.
     */
    private boolean isSelectedMove = false;
    /**
     * Count, angle or state shown on the overlay copy, so a lifted block is rebuilt with the same
     * number on its face.
     */
    private int selectedCount;
    // Where the lifted block stood, so a drop that is refused can put it back there.
    private int selectedIndex;
    /**
     * Model of the block in the overlay. onTouch sets it when lifting, and DROP puts this same
     * object back into list.
     */
    private Block selectedBlock;
    /**
     * Shown-row view that the overlay stands for; onTouch lifts this view whichever overlay copy
     * was touched.
     */
    private View selectedView;

    /**
     * The root view must contain every id looked up here. findViewById returns null for a missing
     * id, and the listener calls below would then throw a NullPointerException.
     */
    public Function5Layout(LayoutInflater inflater, View view, View.OnDragListener listener) {
        this.inflater = inflater;
        this.layout = view.findViewById(R.id.function5_layout);
        this.layoutDummy = view.findViewById(R.id.function5_layout_dummy);
        this.overlayView = view.findViewById(R.id.overlay_view_f1);
        this.f1CardView = view.findViewById(R.id.f5CardView);
        this.functionArea = view.findViewById(R.id.function5_area);
        this.functionAreaDummy = view.findViewById(R.id.function5_area_dummy);
        this.scrollView = view.findViewById(R.id.f5_scroll_view);
        this.dummyScrollView = view.findViewById(R.id.function5_scroll_view_dummy);
        this.f1Area = view.findViewById(R.id.f5_area);
        f1CardView.setOnTouchListener(this);
        dummyScrollView.setOnDragListener(listener);
        this.listener = listener;

        this.list = new ArrayList<>();
        listOfComponents = new ArrayList<>();

        // Copies the shown row's horizontal scroll onto the dummy row on every scroll change, so
        // the dummy child at an index keeps the same position as the shown block at that index.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(
                () -> dummyScrollView.setScrollX(scrollView.getScrollX()));
    }

    /**
     * Returns the live list, not a copy, so the caller's changes take part in the drop checks
     * here.
     */
    public List<Block> getList() {
        return list;
    }

    /**
     * Empties both rows, the model list and the component indexes together. Counters, cursors,
     * focus, limit and repeatCount keep their values.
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

    /**
     * One entry per block whose id is below 10, holding the list index at which it was added.
     * moveCursor uses only the size of this list.
     */
    private List<Integer> listOfComponents;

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

    public int getF1Count() {
        return f1Count;
    }

    public int getF2RCount() {
        return f2RCount;
    }

    public int getF3RCount() {
        return f3RCount;
    }

    public int getF4RCount() {
        return f4RCount;
    }

    public int getF1RCount() {
        return f1RCount;
    }

    /**
     * Rewinds the overlay focus and both cursors before a run. The first moveCursor then starts
     * from block 0, and setOverlayViewPos treats index 0 as already in focus.
     */
    public void onPlayButtonPressed() {
        focus = 0;
        fCursor = 0;
        cursor = 0;
    }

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
     * Index that the overlay last marked; setOverlayViewPos compares a new index against it to
     * decide whether the row must scroll.
     */
    private int focus = 0;

    /**
     * Marks the block at cursor during playback. The cursor is wrapped by the number of
     * components, then pushed past blocks with ids 10 to 13. Example: with 4 components and cursor
     * 5, the cursor becomes 1; if list[1] has id 12 and list[2] has id 3, the overlay moves to
     * index 2.
     */
    public void moveCursor(Context context) {

        // An empty listOfComponents makes this modulo throw ArithmeticException, so there must be
        // at least one component before this runs.
        cursor %= listOfComponents.size();
        overlayView.setVisibility(View.VISIBLE);

        // The skip stops at the end of list. getChildAt then returns null for an index past the
        // last child, and the method returns with the overlay only made visible.
        while (list.size() > cursor && list.get(cursor).getId() > 9 && list.get(cursor).getId() <= 13) {
            cursor++;
        }

        View v = layout.getChildAt(cursor);
        if (v == null)
            return;

        // Overlay x is the block's x in the row plus a quarter of its width, offset by the
        // function area's x.
        setOverlayViewPos(v.getX() + v.getWidth()/4 + functionArea.getX(), v.getWidth(), cursor);
        setOverlayImage(v.getTag().toString(), cursor, context);
    }

    /**
     * Shows or hides the shown and dummy areas together, so drops cannot land on a hidden row.
     */
    public void hide(boolean shouldHide) {
        if (shouldHide) {
            functionArea.setVisibility(View.GONE);
            functionAreaDummy.setVisibility(View.GONE);
        } else {
            functionArea.setVisibility(View.VISIBLE);
            functionAreaDummy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a 1-based position, which is lowered by one before use. A position of 0, or one past
     * the last block, gives a null child, and nothing else happens beyond making the overlay
     * visible.
     */
    public void moveDroneCursor(int droneCursor, Context context) {
        overlayView.setVisibility(View.VISIBLE);
        droneCursor--;
        View v = layout.getChildAt(droneCursor);
        if (v == null)
            return;

        if (droneCursor >= 0) {
            // The first block scrolls the row back to its start before the overlay is placed.
            if (droneCursor == 0) {
                scrollView.setScrollX(0);
            }
            setOverlayViewPos(v.getX() + v.getWidth()/4 + functionArea.getX(), v.getWidth(), droneCursor);
            setOverlayImage(v.getTag().toString(), droneCursor, context);
        }
    }

    /**
     * When pos lies right of the function area or right of the F5 card, the overlay is pinned near
     * the right end and the row scrolls instead. If the index changed, it scrolls one width for
     * every following block with id above 9, plus one more. Example: width 100, focus 2 moving to
     * 3, list[3] with id 11 and list[4] with id 2: the loop scrolls 100 and sets focus to 3, then
     * stops at list[4], and a final 100 makes 200.
     */
    public void setOverlayViewPos(float pos, int width, int focus) {
        if (pos >= functionArea.getX() + functionArea.getWidth() || pos > f1CardView.getX()) {
            if (this.focus != focus) {
                // The modulo wraps the look-ahead from the last block to the first. The loop ends
                // only on reaching a block with id 9 or less, so at least one such block must be
                // in list.
                while (list.get((this.focus + 1) % list.size()).getId() > 9) {
                    scrollView.scrollBy(width, 0);
                    this.focus = this.focus + 1;
                }
                scrollView.scrollBy(width, 0);
            }
            // Pinned x is the function area's x plus the width of f1Area, minus one block width.
            overlayView.setX(functionArea.getX() + f1Area.getWidth() - width);
            this.focus = focus;
            return;
        }
        // Within the visible part no scrolling is needed, and the overlay goes straight to pos.
        overlayView.setX(pos);
        this.focus = focus;
    }

    /**
     * Builds a fresh button for the block at index and makes it the overlay's only child, copying
     * its face number and any F badge. It also records selectedView and selectedBlock, which
     * onTouch uses if this copy is then dragged.
     */
    public void setOverlayImage(String tag, int index, Context context) {
        selectedView = layout.getChildAt(index);
        overlayView.removeAllViews();
        selectedBlock = list.get(index);
        // The four move tags carry a step count and are laid out to fill their button.
        boolean isMove = (tag.equals("LEFT") || tag.equals("RIGHT")
                || tag.equals("UP") || tag.equals("DOWN"));

        View selectedButton;
        LinearLayout funcLayout;
        // Both casts below run on the same block, so an IC_REPEAT block must be a
        // Block.RepeatBlock and a Block.FunctionBlock; its count becomes selectedCount.
        if (tag.equals("IC_REPEAT")) {
            selectedCount = ((Block.RepeatBlock) list.get(index)).getCount();
            selectedButton = Engine.getButton(context, inflater, tag, selectedCount);
            ((CardView) selectedButton).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));

            int function = ((Block.RepeatBlock) list.get(index)).getFunction();
            Block function_param = ((Block.FunctionBlock) list.get(index)).getParameter();

            // Codes 1 to 5 add an F1 to F5 badge built with the repeat count, and code 10 adds an
            // FX badge with count 1. Any other code, such as 0 for a block without a function,
            // leaves funcLayout empty.
            if (function == 1) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock) list.get(index)).getCount());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 10) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "FX", 1);
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
                // A set parameter is shown as a 32 by 30 dp chip in xLayout, the size it also gets
                // when it is dropped on the row.
                if (function_param != null) {
                    View component = Engine.getButton(context, inflater, Engine.getComponentTag(function_param.getId()), 1);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.height = Utils.dpToPx(30, context);
                    params.width = Utils.dpToPx(32, context);
                    component.setLayoutParams(params);
                    funcLayout = selectedButton.findViewById(R.id.xLayout);
                    funcLayout.addView(component);
                }
            } else if (function == 2) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RepeatBlock) list.get(index)).getCount());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 3) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RepeatBlock) list.get(index)).getCount());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 4) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RepeatBlock) list.get(index)).getCount());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 5) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RepeatBlock) list.get(index)).getCount());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            }


        } else if (tag.equals("ROTATE")) {
            // Same badge mapping as the repeat case, but the angle is the face number and also the
            // count on every badge, FX included.
            selectedCount = ((Block.RotateBlock) list.get(index)).getAngle();
            selectedButton = Engine.getButton(context, inflater, tag, selectedCount);
            ((CardView) selectedButton).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));

            int function = ((Block.RotateBlock) list.get(index)).getFunction();
            Block function_param = ((Block.FunctionBlock) list.get(index)).getParameter();

            if (function == 1) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock) list.get(index)).getAngle());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 2) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RotateBlock) list.get(index)).getAngle());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 3) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RotateBlock) list.get(index)).getAngle());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 4) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RotateBlock) list.get(index)).getAngle());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 5) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RotateBlock) list.get(index)).getAngle());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 10) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RotateBlock) list.get(index)).getAngle());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
                if (function_param != null) {
                    View component = Engine.getButton(context, inflater, Engine.getComponentTag(function_param.getId()), 1);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.height = Utils.dpToPx(30, context);
                    params.width = Utils.dpToPx(32, context);
                    component.setLayoutParams(params);
                    funcLayout = selectedButton.findViewById(R.id.xLayout);
                    funcLayout.addView(component);
                }
            }
        } else if (tag.equals("MIRROR")) {
            // Mirror blocks show their state, and their badges are always built with count 1.
            selectedCount = ((Block.FunctionBlock) list.get(index)).getState();
            selectedButton = Engine.getButton(context, inflater, tag, selectedCount);
            ((CardView) selectedButton).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));

            int function = ((Block.FunctionBlock) list.get(index)).getFunction();
            Block function_param = ((Block.FunctionBlock) list.get(index)).getParameter();

            if (function == 1) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F1", 1);
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 2) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F2", 1);
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 3) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F3", 1);
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 4) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F4", 1);
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 5) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F5", 1);
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 10) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "FX", 1);
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
                if (function_param != null) {
                    View component = Engine.getButton(context, inflater, Engine.getComponentTag(function_param.getId()), 1);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.height = Utils.dpToPx(30, context);
                    params.width = Utils.dpToPx(32, context);
                    component.setLayoutParams(params);
                    funcLayout = selectedButton.findViewById(R.id.xLayout);
                    funcLayout.addView(component);
                }
            }
        } else if (isMove) {
            // Move blocks show their step count; any other tag is built with count 0.
            selectedCount = ((Block.StepBlock) list.get(index)).getCount();
            selectedButton = Engine.getButton(context, inflater, tag, selectedCount);
        } else {
            selectedButton = Engine.getButton(context, inflater, tag, 0);
        }
        // Face size is 42 by 42 dp for plain blocks, 76 dp wide for repeat, rotate and mirror
        // blocks, and 114 dp wide when they carry FX. Example: a ROTATE block with FX ends up 114
        // dp wide, with its first child centred and the child below that 112 dp wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.height = Utils.dpToPx(42, context);
        params.width = Utils.dpToPx(42, context);

        if (tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")) {
            params.width = Utils.dpToPx(76, context);

            if (((Block.FunctionBlock) list.get(index)).getFunction() == 10) {
                params.width = Utils.dpToPx(114, context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                layoutParams.gravity = Gravity.CENTER;
                ((ViewGroup)selectedButton).getChildAt(0).setLayoutParams(layoutParams);

                layoutParams.width = Utils.dpToPx(112, context);
                ((ViewGroup)((ViewGroup)selectedButton).getChildAt(0)).getChildAt(0).setLayoutParams(layoutParams);

                params.width = Utils.dpToPx(114, context);
            }

            // The wider function faces move the overlay 10 px to the left.
            overlayView.setX(overlayView.getX() - 10.0f);
        }
        // Move faces fill the whole button: the first child and the inner layout both get
        // match-parent params.
        if (isMove) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            ((ViewGroup)selectedButton).getChildAt(0).setLayoutParams(layoutParams);
            selectedButton.findViewById(R.id.layout).setLayoutParams(layoutParams);
        }
        // Margins are raw pixels, unlike the dp sizes above.
        params.setMargins(4,4,4,4);
        selectedButton.setLayoutParams(params);
        // Touching this copy goes through onTouch, which can start the drag that lifts the block
        // out of the row.
        selectedButton.setOnTouchListener(this);
        overlayView.addView(selectedButton);
    }

    /**
     * Maps a dummy-row child to the shown-row child at the same index. A view that is not in the
     * dummy row gives index -1, and getChildAt returns null.
     */
    private View getCorrespondingView(View view) {
        int index = layoutDummy.indexOfChild(view);
        return layout.getChildAt(index);
    }

    /**
     * True for the empty area of the dummy row or any of its drop targets, and for a block of the
     * shown row, which onDrag takes for its twin.
     */
    public boolean containsView(View view) {
        return view.getId() == R.id.function5_scroll_view_dummy || layoutDummy.indexOfChild(view) >= 0 || layout.indexOfChild(view) >= 0;
    }

    /**
     * Restores the face number and F badge on a view rebuilt for a lifted block that is put back
     * at index. The block must already be in list at that index, and its twin in layoutDummy at
     * the same index for the FX widening.
     */
    private void addFunction(View selectedButton, int index, Context context) {
        LinearLayout funcLayout;
        // Id 7 is read as a repeat block and 9 as a rotate block, each with its number written
        // into the face's text view. Id 8 is read as a plain FunctionBlock. Codes 1 to 5 become F1
        // to F5 badges and 10 becomes FX, built with the count or angle, or with 1 for id 8.
        if (list.get(index).getId() == 7) {
            Block.RepeatBlock repeatBlock = (Block.RepeatBlock) list.get(index);
            int function = repeatBlock.getFunction();
            TextView textView = selectedButton.findViewById(R.id.repeat_count_textview);
            textView.setText(String.valueOf(repeatBlock.getCount()));
            if (function == 1) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock) list.get(index)).getCount());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 2) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RepeatBlock) list.get(index)).getCount());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 3) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RepeatBlock) list.get(index)).getCount());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 4) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RepeatBlock) list.get(index)).getCount());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 5) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RepeatBlock) list.get(index)).getCount());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 10) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RepeatBlock) list.get(index)).getCount());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            }
        } else if (list.get(index).getId() == 9) {
            Block.RotateBlock rotateBlock = (Block.RotateBlock) list.get(index);
            int function = rotateBlock.getFunction();
            TextView textView = selectedButton.findViewById(R.id.rotate_textview);
            textView.setText(String.valueOf(rotateBlock.getAngle()));
            if (function == 1) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock) list.get(index)).getAngle());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 2) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RotateBlock) list.get(index)).getAngle());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 3) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F3", ((Block.RotateBlock) list.get(index)).getAngle());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 4) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F4", ((Block.RotateBlock) list.get(index)).getAngle());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 5) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F5", ((Block.RotateBlock) list.get(index)).getAngle());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 10) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "FX", ((Block.RotateBlock) list.get(index)).getAngle());
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            }
        } else if (list.get(index).getId() == 8) {
            Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(index);
            int function = functionBlock.getFunction();
            if (function == 1) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F1", 1);
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 2) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F2", 1);
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 3) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F3", 1);
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 4) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F4", 1);
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 5) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "F5", 1);
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            } else if (function == 10) {
                CardView cardView2 = (CardView) Engine.getButton(context, inflater, "FX", 1);
                funcLayout = selectedButton.findViewById(R.id.funcLayout);
                funcLayout.addView(cardView2);
            }
        }
        // A block carrying FX is widened and shows its parameter, as when FX was dropped on it.
        if (list.get(index).getId() > 6 && list.get(index).getId() < 10 && ((Block.FunctionBlock) list.get(index)).getFunction() == 10)
            Engine.widenFunctionXBlock(context, inflater, selectedButton, layoutDummy.getChildAt(index), list.get(index), 117);
    }

    // On drag action on drag listener
    public boolean onDrag(View view, DragEvent dragEvent, Context context) {
        // A block of the shown row carries the listener too; it stands for its twin in the dummy
        // row, which the code below looks up by index.
        if (layout.indexOfChild(view) >= 0) view = layoutDummy.getChildAt(layout.indexOfChild(view));
        // The cases run in drag order: STARTED, then ENTERED and EXITED as the finger crosses
        // targets, then DROP on the last target, and ENDED.
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DRAG_ENTERED:

                // The label is the tag of the dragged view. An F5 drag skips every check below and
                // leaves wrongMove false.
                clipData = dragEvent.getClipDescription().getLabel().toString();
                wrongMove = false;
                isF = clipData.equals("FX") || clipData.equals("F1") || clipData.equals("F2") || clipData.equals("F3")
                        || clipData.equals("F4") || clipData.equals("F5");

                isFs = clipData.equals("FX") || clipData.equals("F2") || clipData.equals("F3") || clipData.equals("F4") || clipData.equals("F1");

                if (!clipData.equals("F5")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function5_layout_bg_selected));
                    if (view.getId() != R.id.function5_scroll_view_dummy) {
                        // A plain block over a placed block: the target and its twin grow by 30
                        // dp, and the face is pushed to the end, which leaves room in front where
                        // the drop inserts. DRAG_EXITED or DROP later takes the 30 dp back.
                        if (!isF) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                            params.height = view.getHeight();
                            params.width = view.getWidth() + Utils.dpToPx(30, context);
                            // Card faces realign their inner card; any other tag is treated as an
                            // ImageView and scaled to the end.
                            if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR")
                                    || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")
                                    || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT")
                                    || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {

                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                                layoutParams.gravity = Gravity.END;
                                ((CardView) ((CardView) getCorrespondingView(view)).getChildAt(0)).setLayoutParams(layoutParams);
                            } else {
                                ((ImageView)getCorrespondingView(view)).setScaleType(ImageView.ScaleType.FIT_END);
                            }
                            view.setLayoutParams(params);
                            getCorrespondingView(view).setLayoutParams(params);
                        } else {
                            // An F badge over a placed block is accepted only on a REPEAT,
                            // IC_REPEAT, MIRROR or ROTATE block whose function code is still 0. A
                            // block that already has a badge, and any other block, turns the area
                            // red and is refused.
                            if (view.getTag().equals("REPEAT")
                                    || view.getTag().equals("IC_REPEAT")
                                    || view.getTag().equals("MIRROR")
                                    || view.getTag().equals("ROTATE")) {

                                int index = layoutDummy.indexOfChild(view);
                                Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(index);
                                if (functionBlock.getFunction() > 0) {
                                    f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                    wrongMove = true;
                                } else
                                    wrongMove = false;
                            } else {
                                wrongMove = true;
                                f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            }

                        }
                    } else {
                        // A drop on the empty area appends after the last block, so the verdict
                        // depends on that block. Example: after a repeat block with code 0, F1 is
                        // accepted and LEFT is refused, so a function block must get its badge
                        // before anything can follow it; after one with code 2, LEFT is accepted
                        // and F1 refused. With an empty list or a non-function last block, only
                        // non-F labels pass.
                        if (list.size() < 1 && isFs) {
                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        } else  {
                            if(list.size() > 0 && list.get(list.size()-1).getId()>6 && list.get(list.size()-1).getId() < 10){
                                Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                if(functionBlock.getFunction() == 0 && !isFs || functionBlock.getFunction() > 0 && isFs){
                                    f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                    wrongMove = true;
                                }
                            }
                            else
                            if(list.size() > 0 && list.get(list.size()-1).getId() >= 7 && list.get(list.size()-1).getId() <= 9){
                                wrongMove = false;
                            }else
                            if(isFs){
                                f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                wrongMove = true;
                            }else
                                wrongMove = false;
                        }
                    }
                }
                // Redraws the target so the background and size changes show during the drag.
                view.invalidate();
                return true;

            case DragEvent.ACTION_DRAG_EXITED:

                // Undoes the 30 dp widening of DRAG_ENTERED for plain blocks. The height is then
                // set to 32 dp instead of being kept from the view, and the faces are centred
                // again.
                if (!clipData.equals("F5")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function5_layout_bg));
                    if (!isF && view.getId() != R.id.function5_scroll_view_dummy) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                        params.height = view.getHeight();
                        params.width = view.getWidth() - Utils.dpToPx(30, context);
                        params.height = Utils.dpToPx(32, context);

                        if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR")
                                || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")
                                || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT")
                                || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {

                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                            layoutParams.gravity = Gravity.CENTER;
                            ((CardView) ((CardView) getCorrespondingView(view)).getChildAt(0)).setLayoutParams(layoutParams);
                        } else {
                            ((ImageView) getCorrespondingView(view)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }

                        view.setLayoutParams(params);

                        getCorrespondingView(view).setLayoutParams(params);
                    }
                }
                view.invalidate();
                return true;

            case DragEvent.ACTION_DROP:

                // The label is read afresh. An F5 drop changes nothing here but still runs the
                // cleanup after the branches.
                if (!(clipData = dragEvent.getClipDescription().getLabel().toString()).equals("F5")) {
                    // On the empty area of the dummy row, the drop appends a block, puts an F
                    // badge on the last block, or makes a colour the pending FX parameter of the
                    // last block.
                    if (view.getId() == R.id.function5_scroll_view_dummy) {
                        // Only non-F drops count against limit, since badges and parameters add no
                        // list entry.
                        if (list.size() >= limit && !isFs) {
                            Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                        } else {

                            // A lifted block is rebuilt with its saved count, and a new block with
                            // repeatCount; the twin for the dummy row is built the same way.
                            View v = isSelectedMove ? Engine.getButton(context, inflater, clipData, selectedCount) : Engine.getButton(context, inflater, clipData, repeatCount);
                            View v2 = isSelectedMove ? Engine.getDummyButton(context, inflater, clipData, selectedCount) : Engine.getDummyButton(context, inflater, clipData, repeatCount);

                            if (!isFs) {
                                boolean shouldPlace = true;

                                // A colour label dropped right after an FX block that has no
                                // parameter becomes that parameter rather than a block, so its
                                // view gets no drag or long-press listener.
                                if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                    Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                    if (functionBlock.getFunction() == 10 && functionBlock.getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {
                                        shouldPlace = false;
                                    }
                                }
                                if (shouldPlace) {
                                    v.setOnDragListener(listener);
                                    v2.setOnDragListener(listener);

                                    View finalV = v;
                                    // A long press opens a copy in the overlay at the block's
                                    // on-screen x: its row x minus the scroll offset, plus a
                                    // quarter of its width and the function area's x. The tag and
                                    // selectedView are recorded so that dragging the copy lifts
                                    // this block.
                                    v.setOnLongClickListener(v12 -> {
                                        overlayView.setVisibility(View.VISIBLE);
                                        overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                        setOverlayImage(v12.getTag().toString(), layout.indexOfChild(v12), context);
                                        overlayView.setX(v12.getX() - scrollView.getScrollX() + v12.getWidth()/4 + functionArea.getX());
                                        overlayView.setTag(finalV.getTag().toString());
                                        selectedView = finalV;
                                        return true;
                                    });
                                }
                            }

                            // wrongMove comes from DRAG_ENTERED; in that case nothing is added, and
                            // a lifted block goes back where it stood.
                            if (wrongMove) {

                                Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                                if (isSelectedMove) {
                                    // listOfComponents gets the index back as a new last entry,
                                    // which restores the entry count that onTouch lowered.
                                    layout.addView(v, selectedIndex);
                                    layoutDummy.addView(v2, selectedIndex);
                                    list.add(selectedIndex, selectedBlock);
                                    if (selectedBlock.getId() < 10) listOfComponents.add(selectedIndex);
                                    addFunction(v, selectedIndex, context);
                                }
                            } else if (clipData != null && !isFs) {


                                // A lifted block dropped on the empty area goes to the end of the
                                // row, not back to selectedIndex, and addFunction restores its
                                // badge and number.
                                if (isSelectedMove) {
                                    layout.addView(v);
                                    layoutDummy.addView(v2);
                                    list.add(selectedBlock);

                                    if (selectedBlock.getId() < 10)
                                        listOfComponents.add(list.size() - 1);

                                    addFunction(v, list.size()-1, context);

                                    isSelectedMove = false;
                                    // The scroll to the end is posted to run 50 ms later, after
                                    // this drop has returned and the new child can be laid out.
                                    new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                } else
                                    if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                        Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                        if (functionBlock.getFunction() == 10 && functionBlock.getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {

                                            // The parameter chip goes into the last shown block's
                                            // xLayout at 32 by 30 dp, and the model gets a block
                                            // built from the colour label, so list and
                                            // listOfComponents do not grow.
                                            LinearLayout xLayout = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.xLayout);
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                            params.height = Utils.dpToPx(30, context);
                                            params.width = Utils.dpToPx(32, context);
                                            v.setLayoutParams(params);
                                            xLayout.addView(v);
                                            functionBlock.setParameter(Engine.getComponentId(clipData, repeatCount));
                                        } else {
                                            layout.addView(v);
                                            layoutDummy.addView(v2);
                                            Block component = Engine.getComponentId(clipData, repeatCount);
                                            list.add(component);

                                            if (component.getId() < 10)
                                                listOfComponents.add(list.size() - 1);
                                            new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                        }
                                    } else {
                                        // Plain append to both rows and the model, with a
                                        // component entry only for ids below 10.
                                        layout.addView(v);
                                        layoutDummy.addView(v2);
                                        Block component = Engine.getComponentId(clipData, repeatCount);
                                        list.add(component);

                                        if (component.getId() < 10)
                                            listOfComponents.add(list.size() - 1);
                                        new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                    }
                                clipData = null;


                            } else if (clipData.equals("FX")) {
                                // Reached only when DRAG_ENTERED found the last block to be a
                                // function block with code 0. FX widens it: the first child to 115
                                // dp, the block and its twin to 117 dp, and the next child down to
                                // 112 dp. Then the badge is added and code 10 is set.
                                View viewSelected = layout.getChildAt(layout.getChildCount() - 1);
                                View dummyView = layoutDummy.getChildAt(layout.getChildCount() - 1);
                                LinearLayout funcLayout = viewSelected.findViewById(R.id.funcLayout);

                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                                layoutParams.height = Utils.dpToPx(32, context);
                                layoutParams.width = Utils.dpToPx(115, context);
                                ((ViewGroup)viewSelected).getChildAt(0).setLayoutParams(layoutParams);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                params.height = Utils.dpToPx(32, context);
                                params.width = Utils.dpToPx(117, context);
                                viewSelected.setLayoutParams(params);
                                dummyView.setLayoutParams(params);

                                // A copy, so the first child keeps its 115 dp.
                                layoutParams = new FrameLayout.LayoutParams(layoutParams);
                                layoutParams.width = Utils.dpToPx(112, context);
                                ((ViewGroup)((ViewGroup)viewSelected).getChildAt(0)).getChildAt(0).setLayoutParams(layoutParams);

                                funcLayout.addView(v);
                                fXCount++;
                                Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                functionBlock.setFunction(10);
                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            } else if (clipData.equals("F2")) {
                                LinearLayout funcLayout = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout);
                                funcLayout.addView(v);
                                if (list.get(layout.getChildCount() - 1).getId() == 7) {
                                    Block.RepeatBlock repeatBlock = (Block.RepeatBlock) list.get(layout.getChildCount() - 1);
                                    f2RCount += repeatBlock.getCount();

                                } else
                                    f2RCount++;

                                f2Count++;

                                Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                functionBlock.setFunction(2);

                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            } else if (clipData.equals("F3")) {
                                LinearLayout funcLayout = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout);
                                funcLayout.addView(v);
                                if (list.get(layout.getChildCount() - 1).getId() == 7) {
                                    Block.RepeatBlock repeatBlock = (Block.RepeatBlock) list.get(layout.getChildCount() - 1);
                                    f3RCount += repeatBlock.getCount();

                                } else
                                    f3RCount++;

                                f3Count++;

                                Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                functionBlock.setFunction(3);

                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            } else if (clipData.equals("F4")) {
                                LinearLayout funcLayout = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout);
                                funcLayout.addView(v);
                                if (list.get(layout.getChildCount() - 1).getId() == 7) {
                                    Block.RepeatBlock repeatBlock = (Block.RepeatBlock) list.get(layout.getChildCount() - 1);
                                    f4RCount += repeatBlock.getCount();

                                } else
                                    f4RCount++;

                                f4Count++;

                                Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                functionBlock.setFunction(4);

                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            } else if (clipData.equals("F1")) {
                                // F1 keeps the same pair of tallies as F2 to F4, then sets code 1
                                // on the last block.
                                LinearLayout funcLayout = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout);
                                funcLayout.addView(v);
                                if (list.get(layout.getChildCount() - 1).getId() == 7) {
                                    Block.RepeatBlock repeatBlock = (Block.RepeatBlock) list.get(layout.getChildCount() - 1);
                                    f1RCount += repeatBlock.getCount();

                                } else
                                    f1RCount++;

                                f1Count++;

                                Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                functionBlock.setFunction(1);

                                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                            }
                        }
                    } else {
                        // On a placed block of the dummy row, a plain block is inserted before the
                        // target, and an F badge or FX goes on the target itself.
                        if (list.size() >= limit && !isFs) {
                            Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                        } else {
                            // view is a dummy child here, mapped from the shown row at the top of
                            // onDrag when needed. Any other view gives index -1, and nothing is
                            // placed.
                            int index = layoutDummy.indexOfChild(view);

                            if (index >= 0) {
                                View v = isSelectedMove ? Engine.getButton(context, inflater, clipData, selectedCount) : Engine.getButton(context, inflater, clipData, repeatCount);
                                View v2 = isSelectedMove ? Engine.getDummyButton(context, inflater, clipData, selectedCount) : Engine.getDummyButton(context, inflater, clipData, repeatCount);

                                if (!isFs) {
                                    boolean shouldPlace = true;

                                    // The colour-as-parameter rule applies only when the target is
                                    // the last block; a colour dropped on an FX block further left
                                    // is inserted as a block.
                                    if (index == list.size() - 1 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                        Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                        if (functionBlock.getFunction() == 10 && functionBlock.getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {
                                            shouldPlace = false;
                                        }
                                    }
                                    if (shouldPlace) {
                                        v.setOnDragListener(listener);
                                        v2.setOnDragListener(listener);
                                        View finalV = v;
                                        v.setOnLongClickListener(v1 -> {
                                            overlayView.setVisibility(View.VISIBLE);
                                            overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                            setOverlayImage(v1.getTag().toString(), layout.indexOfChild(v1), context);
                                            overlayView.setX(v1.getX() - scrollView.getScrollX() + v1.getWidth()/4 + functionArea.getX());
                                            overlayView.setTag(finalV.getTag().toString());
                                            selectedView = finalV;
                                            return true;
                                        });
                                    }
                                }
                                if (wrongMove) {

                                    Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                                } else if(clipData != null && !isFs) {


                                    // A lifted block is inserted at the target's index, in front
                                    // of it, and the row scrolls to its end straight away instead
                                    // of after 50 ms.
                                    if (isSelectedMove) {
                                        layout.addView(v, index);
                                        layoutDummy.addView(v2, index);
                                        list.add(index, selectedBlock);

                                        if (selectedBlock.getId() < 10)
                                            listOfComponents.add(index);

                                        addFunction(v, index, context);

                                        scrollView.fullScroll(View.FOCUS_RIGHT);
                                        isSelectedMove = false;

                                    } else if (index == list.size() - 1 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                                        Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(list.size() - 1);
                                        if (functionBlock.getFunction() == 10 && functionBlock.getParameter() == null && (clipData.equals("RED") || clipData.equals("GREEN") || clipData.equals("BLUE") || clipData.equals("YELLOW"))) {

                                            LinearLayout xLayout = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.xLayout);
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                            params.height = Utils.dpToPx(30, context);
                                            params.width = Utils.dpToPx(32, context);
                                            v.setLayoutParams(params);
                                            xLayout.addView(v);
                                            functionBlock.setParameter(Engine.getComponentId(clipData, repeatCount));
                                        } else {
                                            // Insert in front of the target in both rows and the
                                            // model. The component entry records the insert index,
                                            // and entries for later blocks are left as they are.
                                            layout.addView(v, index);
                                            layoutDummy.addView(v2, index);
                                            Block component = Engine.getComponentId(clipData, repeatCount);
                                            list.add(index, component);
                                            if (component.getId() < 10)
                                                listOfComponents.add(index);
                                        }

                                        new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                    } else {
                                        layout.addView(v, index);
                                        layoutDummy.addView(v2, index);
                                        Block component = Engine.getComponentId(clipData, repeatCount);
                                        list.add(index, component);
                                        if (component.getId() < 10)
                                            listOfComponents.add(index);
                                        new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                    }
                                } else if (clipData.equals("FX")) {
                                    // Same widening as FX on the empty area, but applied to the
                                    // target and its twin, with 116 dp for the outer width instead
                                    // of 117.
                                    ViewGroup viewSelected = (ViewGroup) getCorrespondingView(view);
                                    LinearLayout funcLayout = viewSelected.findViewById(R.id.funcLayout);

                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                                    layoutParams.height = Utils.dpToPx(32, context);
                                    layoutParams.width = Utils.dpToPx(115, context);
                                    viewSelected.getChildAt(0).setLayoutParams(layoutParams);

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                    params.height = Utils.dpToPx(32, context);
                                    params.width = Utils.dpToPx(116, context);
                                    viewSelected.setLayoutParams(params);
                                    view.setLayoutParams(params);


                                    // A copy, so the first child keeps its 115 dp.
                                    layoutParams = new FrameLayout.LayoutParams(layoutParams);
                                    layoutParams.width = Utils.dpToPx(112, context);
                                    ((ViewGroup)viewSelected.getChildAt(0)).getChildAt(0).setLayoutParams(layoutParams);

                                    funcLayout.addView(v);
                                    fXCount++;
                                    Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(index);
                                    functionBlock.setFunction(10);

                                    new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                } else if (clipData.equals("F2")) {
                                    // Same tallies as on the empty area, with the repeat count
                                    // read from the target at index.
                                    LinearLayout funcLayout = ((ViewGroup) getCorrespondingView(view)).findViewById(R.id.funcLayout);
                                    funcLayout.addView(v);
                                    if (list.get(index).getId() == 7) {
                                        Block.RepeatBlock repeatBlock = (Block.RepeatBlock) list.get(index);
                                        f2RCount += repeatBlock.getCount();

                                    } else
                                        f2RCount++;

                                    f2Count++;

                                    Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(index);
                                    functionBlock.setFunction(2);

                                    new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                } else if (clipData.equals("F3")) {
                                    LinearLayout funcLayout = ((ViewGroup) getCorrespondingView(view)).findViewById(R.id.funcLayout);
                                    funcLayout.addView(v);
                                    if (list.get(index).getId() == 7) {
                                        Block.RepeatBlock repeatBlock = (Block.RepeatBlock) list.get(index);
                                        f3RCount += repeatBlock.getCount();

                                    } else
                                        f3RCount++;

                                    f3Count++;

                                    Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(index);
                                    functionBlock.setFunction(3);

                                    new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                } else if (clipData.equals("F4")) {
                                    LinearLayout funcLayout = ((ViewGroup) getCorrespondingView(view)).findViewById(R.id.funcLayout);
                                    funcLayout.addView(v);
                                    if (list.get(index).getId() == 7) {
                                        Block.RepeatBlock repeatBlock = (Block.RepeatBlock) list.get(index);
                                        f4RCount += repeatBlock.getCount();

                                    } else
                                        f4RCount++;

                                    f4Count++;

                                    Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(index);
                                    functionBlock.setFunction(4);

                                    new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                } else if (clipData.equals("F1")) {
                                    LinearLayout funcLayout = ((ViewGroup) getCorrespondingView(view)).findViewById(R.id.funcLayout);
                                    funcLayout.addView(v);
                                    if (list.get(index).getId() == 7) {
                                        Block.RepeatBlock repeatBlock = (Block.RepeatBlock) list.get(index);
                                        f1RCount += repeatBlock.getCount();

                                    } else
                                        f1RCount++;

                                    f1Count++;

                                    Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(index);
                                    functionBlock.setFunction(1);

                                    new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                }
                            }
                        }
                        // For non-F drops on a block, the 30 dp gap from DRAG_ENTERED is taken
                        // back, also when the drop was refused or over the limit. The inner width
                        // follows the face: 114 dp with FX, 72 dp for other function blocks, and
                        // 32 dp for moves.
                        if (!isFs) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                            params.height = view.getHeight();
                            params.width = view.getWidth() - Utils.dpToPx(30, context);
                            if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR")
                                    || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")
                                    || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT")
                                    || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {

                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                                layoutParams.gravity = Gravity.CENTER;

                                if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR")
                                        || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")) {
                                    // Looked up again because an insert in front of the target
                                    // moved it one place to the right.
                                    int index = layoutDummy.indexOfChild(view);
                                    Block.FunctionBlock functionBlock = (Block.FunctionBlock) list.get(index);

                                    if (functionBlock.getFunction() == 10)
                                        layoutParams.width = Utils.dpToPx(114, context);
                                    else
                                        layoutParams.width = Utils.dpToPx(72, context);
                                } else
                                    layoutParams.width = Utils.dpToPx(32, context);

                                ((CardView) ((CardView) getCorrespondingView(view)).getChildAt(0)).setLayoutParams(layoutParams);
                            } else {
                                ((ImageView) getCorrespondingView(view)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                            view.setLayoutParams(params);
                            getCorrespondingView(view).setLayoutParams(params);
                        }
                    }
                }
                // Runs after every drop, F5 included: clears the label and the lifted block, and
                // restores the plain background.
                clipData = null;
                selectedBlock = null;
                isSelectedMove = false;
                f1Area.setBackground(context.getResources().getDrawable(R.drawable.function5_layout_bg));
                view.invalidate();
                return true;

            // Returning true on DRAG_STARTED is what makes the platform send this view the later
            // events of the drag.
            case DragEvent.ACTION_DRAG_STARTED:
                view.invalidate();
                return true;

            case DragEvent.ACTION_DRAG_ENDED:
                // DRAG_ENDED arrives for every drag, dropped or not, so the lifted-move flag is
                // also cleared when no drop happened.
                isSelectedMove = false;
                return false;
            default:
                break;
        }
        return false;
    }

    /**
     * Serves the F5 card and the overlay copies. The clip label is the touched view's tag, which
     * onDrag reads as the dragged block's name.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ClipData.Item item = new ClipData.Item((String) view.getTag().toString());

        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData data = new ClipData(view.getTag().toString(), mimeTypes, item);

        View.DragShadowBuilder dragShadowBuilder;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                // Returning true on ACTION_DOWN is what lets the view receive the following MOVE
                // and UP events.
                return true;

            case MotionEvent.ACTION_MOVE:

                dragShadowBuilder = new ViewDragShadow(this, view, view, event);
                // Start dragging only once the finger has moved far enough from the touch-down point
                if (event.getX() - x > 80 || x - event.getX() > 80 || event.getY() - y > 50 || y - event.getY() > 60) {
                    // Example: from a touch at (100, 100), a move to (185, 100), (100, 151) or
                    // (100, 39) starts the drag, while one to (170, 145) does not.
                    view.startDragAndDrop(data, dragShadowBuilder, view, 0);
                    // If the overlay stands for a block that is still in the row, that block is
                    // lifted for the drag, and its model, position and count are kept for the
                    // drop. A view tagged F5 never lifts a block.
                    if (layout.indexOfChild(selectedView) >= 0) {
                        if (!view.getTag().equals("F5")) {
                            selectedBlock = list.get(layout.indexOfChild(selectedView));
                            // Only the entry count follows the lifted component: the final entry
                            // is removed whatever the lifted index.
                            if (selectedBlock.getId() < 10)
                                listOfComponents.remove(listOfComponents.size() - 1);
                            // The index is read before each removal. list and the dummy row are
                            // cut while selectedView is still a child of layout, and layout loses
                            // it last, so all three lose the same position.
                            selectedIndex = layout.indexOfChild(selectedView);
                            list.remove(layout.indexOfChild(selectedView));
                            layoutDummy.removeViewAt(layout.indexOfChild(selectedView));
                            layout.removeView(selectedView);
                            // Hides the touched view, the overlay copy, while its block is being
                            // dragged.
                            view.setVisibility(View.GONE);
                            isSelectedMove = true;
                        }
                    }
                    return true;
                }
                return true;

            case MotionEvent.ACTION_UP:
                // Lifting the finger off the overlay copy hides it and clears the lifted-move
                // flag; for other views the touch falls through and returns false.
                if (view == overlayView.getChildAt(0)) {
                    view.setVisibility(View.GONE);
                    isSelectedMove = false;
                }
                break;
        }
        return false;
    }
}
