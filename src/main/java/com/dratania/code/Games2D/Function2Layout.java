/*
 * Keeps one program row editable by drag and drop. list holds the Block models, layout shows one
 * view per block, and layoutDummy holds a twin view at the same index; dummyScrollView and the
 * dummy blocks are the drop targets handled here, and dummyScrollView is kept at the same scroll
 * offset as scrollView. Drags start from a touch on f1CardView or on the overlay copy of a block.
 * onDrag then appends a block when it is dropped on the dummy scroll view, inserts it before the
 * dummy block it lands on, or attaches an F1 call to a repeat, mirror or rotate block; drags
 * labelled F2 are passed over. Lifting the overlay copy removes its block from every list and both
 * rows in onTouch, and the next drop rebuilds it from selectedBlock. moveCursor and
 * setOverlayViewPos walk the overlay along the row during a run, scrolling when it would leave the
 * visible area.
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
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the touch listener for the palette card and for overlay copies, and receives drag events
 * through onDrag. The index of a block is the same in list, layout and layoutDummy, and every
 * insert or removal below changes all three together.
 */
public class Function2Layout implements View.OnTouchListener {
    /**
     * Block models in row order; position i matches child i of layout and of layoutDummy.
     */
    private List<Block> list;
    /**
     * Indexes into list of the blocks whose id is below 10. Entries are not kept sorted;
     * shiftComponents moves them when a block is inserted or removed before them.
     */
    private List<Integer> listOfComponents;
    private LayoutInflater inflater;
    private LinearLayout layout;
    /**
     * Twin row under dummyScrollView whose children take the drops; getCorrespondingView maps a
     * child here to the shown child at the same index.
     */
    private LinearLayout layoutDummy;
    private HorizontalScrollView dummyScrollView;
    /**
     * Position of the last ACTION_DOWN, used for the drag threshold and as the touch point of the
     * drag shadow.
     */
    private float x, y;
    private CardView overlayView;
    /**
     * Label of the current drag, set on ACTION_DRAG_ENTERED and again on ACTION_DROP, and set back
     * to null once the drop is handled.
     */
    private String clipData;
    /**
     * Count given to Engine for blocks that come fresh from the palette rather than from a lift.
     */
    private int repeatCount = 1;
    /**
     * Set on ACTION_DRAG_ENTERED and read on ACTION_DROP, so the refusal shown while hovering also
     * refuses the drop.
     */
    private boolean wrongMove = false;
    /**
     * True between a lift in onTouch and the next drop or drag end; while true, a drop reuses
     * selectedBlock and selectedCount instead of building a new block.
     */
    private boolean isSelectedMove = false;
    /**
     * True when the drag label is F1 or F2; ACTION_DRAG_EXITED only shrinks the target back when
     * this is false, matching the widening done on entry.
     */
    private boolean isF;
    /**
     * Model of the block shown in the overlay, taken in setOverlayImage; it is the block re-added
     * when a lifted block is dropped.
     */
    private Block selectedBlock;
    /**
     * Shown block that the overlay copy stands for; onTouch removes it from the row when the copy
     * is dragged.
     */
    private View selectedView;
    /**
     * Index passed to the previous setOverlayViewPos call; comparing it with the new index tells
     * whether the cursor moved forward.
     */
    private int focus;
    /**
     * Count, angle or state of the overlay block, given to Engine when the lifted block's views
     * are rebuilt.
     */
    private int selectedCount;
    // Where the lifted block stood, so a drop that is refused can put it back there.
    private int selectedIndex;
    private HorizontalScrollView scrollView;
    private CardView functionArea;
    private CardView functionAreaDummy;
    private CardView f1CardView;
    private LinearLayout f1Area;
    /**
     * Most blocks the row accepts from non-F1 drops; a drop is refused with a toast once
     * list.size() reaches it. It stays 0 until setLimit is called.
     */
    private int limit;
    /**
     * Drag listener attached to the dummy scroll view and to every block view created on a drop.
     */
    private View.OnDragListener listener;

    /**
     * Looks up the shown and dummy views from the given root. Touches on the palette card
     * f1CardView come to onTouch, so dragging it starts a new block drag.
     */
    public Function2Layout(LayoutInflater inflater, View view, View.OnDragListener listener) {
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
        f1CardView.setOnTouchListener(this);
        dummyScrollView.setOnDragListener(listener);
        this.listener = listener;
        list = new ArrayList<>();
        listOfComponents = new ArrayList<>();

        // The dummy row must scroll with the shown row so that each dummy block sits under its
        // twin; a drop is then taken by the dummy block beneath the finger.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> dummyScrollView.setScrollX(scrollView.getScrollX()));
    }

    /**
     * Hands out the live list, so callers see and change the same models this class edits.
     */
    public List<Block> getList() {
        return list;
    }

    /**
     * Clears views, blocks and listOfComponents but leaves the limit as it is.
     */
    public void reset() {
        // Both rows and both lists are cleared together so that their indexes stay matched.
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

    /**
     * Shows the overlay over the frame-th block that is not a direction block, counting from 1.
     * Direction blocks (LEFT, RIGHT, UP, DOWN) are stepped over without being counted.
     */
    public void moveCursor(int frame, Context context) {
        //removing the visibility = gone while animating
        overlayView.setVisibility(View.VISIBLE);

        //getting the frame we are dealing with
        int currFrame = 0;

        // When the loop ends on a match, i is one past the target child. Example: the tags are
        // LEFT, MIRROR, RIGHT, ROTATE and frame is 2. MIRROR makes currFrame 1 and ROTATE makes it
        // 2, which leaves i at 4, and i-- below picks ROTATE at index 3.
        int i = 0;
        while (currFrame < frame && i < layout.getChildCount()) {
            String tag = layout.getChildAt(i).getTag().toString();
            if (!(tag.equals("LEFT") || tag.equals("RIGHT")
                    || tag.equals("UP") || tag.equals("DOWN"))) {
                currFrame++;
            }
            i++;
        }


        //changing overlay x
        if (currFrame == frame) {
            //setting the target frame
            i--;

            //fetching the target frame
            View proView = layout.getChildAt(i);

            //null check
            if (proView == null) return;

            // For frame 0 the loop does not run and i becomes -1, so proView is null and the
            // method has already returned. If frame is larger than the number of counted blocks,
            // currFrame never reaches it and nothing moves.
            if (i >= 0) {
                if (i == 0) {
                    // The first block resets the row to its start, so a new run does not begin
                    // from the scroll position left by the previous one.
                    scrollView.setScrollX(0);
                }
                // The candidate x is the block's left edge plus a quarter of its width, moved into
                // the coordinates of functionArea. Scrolling is not subtracted here;
                // setOverlayViewPos handles it.
                setOverlayViewPos(proView.getX() + proView.getWidth() / 4 + functionArea.getX(), proView.getWidth(), i);
                setOverlayImage(proView.getTag().toString(), i, context);
            }

        }

    }

    //setting the overlay view position considering the scroll
    public void setOverlayViewPos(float value, int width, int f) {
        // The overlay is pinned near the right end and the row scrolls instead once the candidate
        // x reaches the right edge of functionArea or passes the x of the card.
        if (value >= functionArea.getX() + functionArea.getWidth() || value > f1CardView.getX()) {
            // Scrolling only happens when moving on to a later block; repeated calls for the same
            // index, or a return to an earlier one (next call, next run), only re-pin the overlay.
            if (focus < f) {
                // Blocks with an id above 9 are not counted as steps, so each one between the old
                // and new focus is scrolled past by one width before the final step. Example:
                // focus 3, f 5 and list[4] with id 12 scroll twice and leave focus at 4.
                while (list.get(focus + 1).getId() > 9) {
                    scrollView.scrollBy(width, 0);
                    focus++;
                }

                scrollView.scrollBy(width, 0);
            }

            // Pins the overlay over the last block-width of f1Area, so the scrolled row brings the
            // current block under it.
            overlayView.setX(functionArea.getX() + (f1Area.getWidth() - width));
        } else {
            overlayView.setX(value);
        }

        // Saved for the next call; a later call with a smaller index does not scroll back.
        focus = f;
    }

    //setting the overlay image
    public void setOverlayImage(String tag, int frame, Context context) {
        //getting the actual view from the dummy view
        selectedView = layout.getChildAt(frame);

        //removing all views from the overlayView
        overlayView.removeAllViews();

        //take backup while deleting
        selectedBlock = list.get(frame);

        //tag arrays initializing
        //direction blocks = left, right, up, down
        List<Object> directionBlocks = Arrays.asList("LEFT", "RIGHT", "UP", "DOWN");

        // 1 for a direction block, whose button has two children that are stretched below, and 0
        // for every other tag.
        int i = directionBlocks.contains(tag) ? 1 : 0;

        View newView;

        //for repeat block
        if (tag.equals("IC_REPEAT")) {

            //setting the iteration count
            selectedCount = ((Block.RepeatBlock) (list.get(frame))).getCount();

            // Built through the same Engine call as a palette button, with the block's own count,
            // so the copy reads like the block in the row.
            newView = Engine.getButton(context, inflater, tag, selectedCount);

            //getting the card view in the overlay view
            CardView view = (CardView) newView;

            //changing the cardview background color
            view.setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));

            //getting the function block
            int function = ((Block.RepeatBlock) (list.get(frame))).getFunction();

            // A function value of 1 or 2 adds an F1 or F2 badge into the copy's funcLayout; 0 adds
            // nothing.
            if (function == 1) {
                // The count is passed to Engine with the badge tag as well.
                View funcView = Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock) (list.get(frame))).getCount());
                LinearLayout linearLayout = view.findViewById(R.id.funcLayout);
                linearLayout.addView(funcView);
            } else if (function == 2) {
                View funcView = Engine.getButton(context, inflater, "F2", ((Block.RepeatBlock) (list.get(frame))).getCount());
                LinearLayout linearLayout = view.findViewById(R.id.funcLayout);
                linearLayout.addView(funcView);
            }
        }
        //for Rotate Block
        else if (tag.equals("ROTATE")) {

            //setting the degree of the rotation block
            selectedCount = ((Block.RotateBlock) (list.get(frame))).getAngle();

            //getting the rotation block as a view
            newView = Engine.getButton(context, inflater, tag, selectedCount);

            //getting the cardview in the overaly
            CardView view = (CardView) newView;

            //changing the cardview background color
            view.setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));

            //returns 1 if inside F1, 2 if inside F2 and 0 if outside both
            int function = ((Block.RotateBlock) (list.get(frame))).getFunction();

            // Same badge rule as for repeat, with the angle given to Engine.
            if (function == 1) {
                View funcView = Engine.getButton(context, inflater, "F1", ((Block.RotateBlock) (list.get(frame))).getAngle());
                LinearLayout linearLayout = view.findViewById(R.id.funcLayout);
                linearLayout.addView(funcView);
            } else if (function == 2) {
                View funcView = Engine.getButton(context, inflater, "F2", ((Block.RotateBlock) (list.get(frame))).getAngle());
                LinearLayout linearLayout = view.findViewById(R.id.funcLayout);
                linearLayout.addView(funcView);
            }
        }
        //for Mirror Block
        else if (tag.equals("MIRROR")) {

            //getting the state of Mirror Block
            selectedCount = ((Block.FunctionBlock) (list.get(frame))).getState();

            //getting the cardview as a view
            newView = Engine.getButton(context, inflater, tag, selectedCount);

            //getting the cardview in the overlay view
            CardView view = (CardView) newView;

            //changing the background color
            view.setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));

            //checking if we are inside F-n or not
            int function = ((Block.FunctionBlock) (list.get(frame))).getFunction();

            if (function == 1) {
                // Unlike repeat and rotate, the badge for a mirror block always gets 1.
                View funcView = Engine.getButton(context, inflater, "F1", 1);
                LinearLayout linearLayout = view.findViewById(R.id.funcLayout);
                linearLayout.addView(funcView);
            } else if (function == 2) {
                View funcView = Engine.getButton(context, inflater, "F2", 1);
                LinearLayout linearLayout = view.findViewById(R.id.funcLayout);
                linearLayout.addView(funcView);
            }
        }
        //for direction blocks
        else if (i != 0) {
            // Direction blocks keep a step count in their StepBlock, which the copy shows.
            selectedCount = ((Block.StepBlock) (list.get(frame))).getCount();

            newView = Engine.getButton(context, inflater, tag, selectedCount);
        } else {
            // Any other tag gets a plain button with count 0, and selectedCount keeps whatever
            // value it had before.
            newView = Engine.getButton(context, inflater, tag, 0);
        }

        // The copy is 42dp square by default.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = Utils.dpToPx(42, context);
        params.width = Utils.dpToPx(42, context);

        if (tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")) {
            // Repeat, mirror and rotate buttons hold a badge area and need 76dp; shifting the
            // overlay 10px left keeps the wider copy roughly over its block.
            params.width = Utils.dpToPx(76, context);
            overlayView.setX(overlayView.getX() - 10f);
        }

        //i is for the direction blocks having multiple child
        if (i != 0) {
            //parent dynamic
            FrameLayout.LayoutParams params0 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            //child 0
            View childView0 = ((ViewGroup) newView).getChildAt(0);
            // Both layers of a direction button fill the 42dp card instead of wrapping their
            // content.
            childView0.setLayoutParams(params0);

            //child 1
            View childView1 = newView.findViewById(R.id.layout);
            childView1.setLayoutParams(params0);

        }

        // These margins are in raw pixels, not dp.
        params.setMargins(4, 4, 4, 4);

        // Touching the copy goes to onTouch, where dragging it lifts the block out of the row.
        newView.setLayoutParams(params);

        //register the onTouch Listener
        newView.setOnTouchListener(this);

        //adding the view to the overlay
        overlayView.addView(newView);

    }

    /**
     * Maps a dummy block to the shown block at the same index. A view that is not in layoutDummy
     * gives index -1, and getChildAt then yields null.
     */
    private View getCorrespondingView(View view) {
        return layout.getChildAt(layoutDummy.indexOfChild(view));
    }

    /**
     * Adds delta to every stored list index at or after from.
     */
    private void shiftComponents(int from, int delta) {
        // Example: entries [0, 2, 3] shifted from 2 by +1 become [0, 3, 4]; entries below from are
        // left alone.
        for (int i = 0; i < listOfComponents.size(); i++) {
            if (listOfComponents.get(i) >= from)
                listOfComponents.set(i, listOfComponents.get(i) + delta);
        }
    }

    /**
     * True for the dummy scroll view or any dummy block, the drop targets handled here, and for a
     * block of the shown row, which onDrag takes for its twin.
     */
    public boolean containsView(View view) {
        // True for the dummy scroll view or any dummy block, the drop targets handled here, and
        // also for a block of the shown row, which onDrag swaps for its twin.
        return (view.getId() == R.id.f2_scroll_view_dummy || layoutDummy.indexOfChild(view) >= 0 || layout.indexOfChild(view) >= 0);
    }

    //to add the function call to repeat, rotate and mirror blocks
    private void addFunction(View newView, int i, Context context) {
        // A block rebuilt by Engine only gets the tag and count, so the count text and the F1 or
        // F2 badge are rebuilt from the model. Id 7 is handled as repeat, 9 as rotate and 8 as a
        // mirror-like FunctionBlock; other ids get nothing.
        if (list.get(i).getId() == 7) {
            Block.RepeatBlock block = (Block.RepeatBlock) list.get(i);

            int function = block.getFunction();

            TextView repeatCount = newView.findViewById(R.id.repeat_count_textview);

            // Shows the stored repeat count, which can differ from the count Engine was given.
            repeatCount.setText(String.valueOf(block.getCount()));

            if (function == 1) {
                View funcView = Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock) (list.get(i))).getCount());
                LinearLayout linearLayout = newView.findViewById(R.id.funcLayout);
                linearLayout.addView(funcView);
            } else if (function == 2) {
                View funcView = Engine.getButton(context, inflater, "F2", ((Block.RepeatBlock) (list.get(i))).getCount());
                LinearLayout linearLayout = newView.findViewById(R.id.funcLayout);
                linearLayout.addView(funcView);
            }


        } else if (list.get(i).getId() == 9) {
            Block.RotateBlock block = (Block.RotateBlock) list.get(i);

            int function = block.getFunction();

            TextView increasingCount = newView.findViewById(R.id.rotate_textview);

            // Shows the stored angle on the rebuilt rotate view.
            increasingCount.setText(String.valueOf(block.getAngle()));

            if (function == 1) {
                View funcView = Engine.getButton(context, inflater, "F1", ((Block.RotateBlock) (list.get(i))).getAngle());
                LinearLayout linearLayout = newView.findViewById(R.id.funcLayout);
                linearLayout.addView(funcView);
            } else if (function == 2) {
                View funcView = Engine.getButton(context, inflater, "F2", ((Block.RotateBlock) (list.get(i))).getAngle());
                LinearLayout linearLayout = newView.findViewById(R.id.funcLayout);
                linearLayout.addView(funcView);
            }
        } else if (list.get(i).getId() == 8) {
            // The badge for id 8 always gets 1 instead of a stored count.
            int function = ((Block.FunctionBlock) (list.get(i))).getFunction();
            if (function == 1) {
                View funcView = Engine.getButton(context, inflater, "F1", 1);
                LinearLayout linearLayout = newView.findViewById(R.id.funcLayout);
                linearLayout.addView(funcView);
            } else if (function == 2) {
                View funcView = Engine.getButton(context, inflater, "F2", 1);
                LinearLayout linearLayout = newView.findViewById(R.id.funcLayout);
                linearLayout.addView(funcView);
            }
        }
    }

    //drag event
    public boolean onDrag(View view, DragEvent dragEvent, Context context) {
        // A block of the shown row carries the listener too; it stands for its twin in the dummy
        // row, which the code below looks up by index.
        if (layout.indexOfChild(view) >= 0) view = layoutDummy.getChildAt(layout.indexOfChild(view));
        //new view refer to the view which is dragged and dropped
        View newView;

        // The dummy scroll view and each dummy block get their own events, so view is either the
        // scroll view (append) or a dummy block (insert before it).
        int action = dragEvent.getAction();

        switch (action) {
            // Returning true here is what keeps this view receiving the later events of the drag.
            case DragEvent.ACTION_DRAG_STARTED:
                view.invalidate();
                return true;

            // Decides on entry whether the drop would be allowed, colours f1Area to show it, and
            // opens a gap when hovering over a block.
            case DragEvent.ACTION_DRAG_ENTERED:
                //setting the clip data
                clipData = dragEvent.getClipDescription().getLabel().toString();

                wrongMove = false;

                // A function-call drag only attaches to a block and never opens an insertion gap.
                isF = clipData.equals("F2") || clipData.equals("F1");

                // A drag labelled F2 is passed over here, so the area gets no highlight and
                // wrongMove stays false.
                if (!clipData.equals("F2")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function2_layout_bg_selected));

                    // A dummy block is the target: an ordinary block would be inserted before it,
                    // and an F1 call would attach to it.
                    if (view.getId() != R.id.f2_scroll_view_dummy) {

                        if (!isF) {
                            //for expanding the corresponding view['i']
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // The target and its twin grow by 30dp; the twin's content is pushed
                            // to the end so a gap appears on the left where the new block would
                            // go.
                            params.width = view.getWidth() + Utils.dpToPx(30, context);

                            //expand the layout
                            if (!view.getTag().equals("REPEAT") && !view.getTag().equals("MIRROR")
                                    && !view.getTag().equals("IC_REPEAT") && !view.getTag().equals("ROTATE")
                                    && !view.getTag().equals("LEFT") && !view.getTag().equals("RIGHT")
                                    && !view.getTag().equals("UP") && !view.getTag().equals("DOWN")) {
                                // Plain blocks are ImageViews, so the picture is moved right
                                // through its scale type; the card blocks below are moved through
                                // gravity on their inner card.
                                ImageView imageView = (ImageView) getCorrespondingView(view);
                                imageView.setScaleType(ImageView.ScaleType.FIT_END);
                            } else {
                                //for expanding the corresponding view['i']
                                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                params1.gravity = Gravity.END;

                                CardView view1 = (CardView) getCorrespondingView(view);

                                ((CardView) view1.getChildAt(0)).setLayoutParams(params1);
                            }

                            //set new expanded params to the view[i]
                            view.setLayoutParams(params);
                            // Both twins get the same width so the dummy row stays aligned with
                            // the shown row.
                            getCorrespondingView(view).setLayoutParams(params);

                        } else {
                            //a function call can only be placed in repeat, mirror and rotate blocks
                            if (view.getTag().equals("REPEAT") || view.getTag().equals("IC_REPEAT")
                                    || view.getTag().equals("MIRROR") || view.getTag().equals("ROTATE")) {

                                //check if already something is stored in the function
                                int index = layoutDummy.indexOfChild(view);
                                // A block that already holds a call (function above 0) cannot take
                                // another one, so the drop is marked wrong.
                                if (((Block.FunctionBlock) (list.get(index))).getFunction() > 0) {
                                    f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                    wrongMove = true;
                                } else {
                                    wrongMove = false;
                                }

                            } else {
                                // Any other target type cannot hold a call.
                                wrongMove = true;
                                f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            }
                        }
                    } else {
                        //main program layout, when the list is empty and you have to place fn call
                        if (list.size() < 1 && clipData.equals("F1")) {
                            // With the row empty there is no block for an F1 call to attach to.
                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            wrongMove = true;

                        } else if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10
                                && (((Block.FunctionBlock) (list.get(list.size() - 1))).getFunction() == 0 && !clipData.equals("F1")
                                || ((Block.FunctionBlock) (list.get(list.size() - 1))).getFunction() > 0 && clipData.equals("F1"))) {
                            //turn red when placing just after corresponding function call

                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            wrongMove = true;

                        } else if (list.size() > 0 && list.get(list.size() - 1).getId() < 7 && clipData.equals("F1")) {
                            //turned to red when placing function call after any primitive block

                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        } else {
                            wrongMove = false;
                        }
                    }
                }
                view.invalidate();
                return true;

            // Builds the dropped block only if ENTERED marked the move valid, then restores the
            // target's size and clears the drag state. F2 drops skip straight to that cleanup.
            case DragEvent.ACTION_DROP:

                // Re-reads the label because the field can be null here if a previous drop cleared
                // it.
                if (!(clipData = dragEvent.getClipDescription().getLabel().toString()).equals("F2")) {
                    if (view.getId() == R.id.f2_scroll_view_dummy) {

                        // The limit only counts blocks; an F1 call never adds to list, so it is
                        // not counted.
                        if (list.size() >= limit && !clipData.equals("F1")) {
                            Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                        } else {
                            //dropped on the scroll view itself, so the block is added to the end

                            //creating a new view
                            if (isSelectedMove) {
                                // A lifted block is rebuilt with its own count, and a fresh one
                                // with repeatCount.
                                newView = Engine.getButton(context, inflater, clipData, selectedCount);
                            } else {
                                newView = Engine.getButton(context, inflater, clipData, repeatCount);
                            }

                            View newViewDummy;

                            if (isSelectedMove) {
                                newViewDummy = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                            } else {
                                newViewDummy = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                            }

                            // A call badge is not a row block, so it gets no drag or long-click
                            // listener.
                            if (!clipData.equals("F1")) {
                                //setting a onDrag listener so that blocks can be dropped onto the new view
                                newView.setOnDragListener(listener);
                                newViewDummy.setOnDragListener(listener);

                                // Kept for the lambda, which stores this view as selectedView and
                                // copies its tag onto the overlay.
                                View longClickView = newView;

                                //register a onLongClick Listener so that we can show the overlay
                                newView.setOnLongClickListener(view1 -> {

                                    // A long press opens the overlay over this block. Its x
                                    // subtracts the current scroll, unlike the cursor, which pins
                                    // itself through setOverlayViewPos.
                                    overlayView.setVisibility(View.VISIBLE);

                                    //change the background of the overlay view
                                    overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));

                                    //get the position of the pressed view
                                    int position = layout.indexOfChild(view1);

                                    setOverlayImage(view1.getTag().toString(), position, context);

                                    //set the overlay View above it, considering the scroll
                                    overlayView.setX(view1.getX() - scrollView.getScrollX() + (view1.getWidth() / 4) + functionArea.getX());
                                    overlayView.setTag(longClickView.getTag().toString());
                                    selectedView = longClickView;
                                    return true;
                                });
                            }

                            // A refused drop adds nothing new. A lifted block, already removed in
                            // onTouch, is put back at its old index so a refused move loses
                            // nothing.
                            if (wrongMove) {
                                Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                                // A lifted block goes back where it stood.
                                if (isSelectedMove) {
                                    layout.addView(newView, selectedIndex);
                                    layoutDummy.addView(newViewDummy, selectedIndex);
                                    // Shifting comes before the add so that the restored index is
                                    // not shifted itself.
                                    shiftComponents(selectedIndex, 1);
                                    list.add(selectedIndex, selectedBlock);
                                    if (selectedBlock.getId() < 10) listOfComponents.add(selectedIndex);
                                    addFunction(newView, selectedIndex, context);
                                }

                            } else if (clipData != null && !clipData.equals("F1")) {
                                //in normal cases

                                //newView is added to corresponding layout
                                layout.addView(newView);

                                //the dummy view is added to the dummy layout
                                layoutDummy.addView(newViewDummy);

                                if (isSelectedMove) {
                                    //if view is already in the list

                                    list.add(selectedBlock);

                                    //only blocks with an id below 10 are tracked as components
                                    if (selectedBlock.getId() < 10) {
                                        // The block went to the end, so its index is the last one.
                                        listOfComponents.add(list.size() - 1);
                                    }

                                    //add function to the view
                                    addFunction(newView, list.size() - 1, context);

                                    //change the flag
                                    isSelectedMove = false;

                                } else {
                                    //else we get new view

                                    Block block = Engine.getComponentId(clipData, repeatCount);

                                    //adding into the list
                                    list.add(block);

                                    // Only ids below 10 count as components; blocks above stay in
                                    // list but are left out of listOfComponents.
                                    if (block.getId() < 10) {
                                        listOfComponents.add(list.size() - 1);
                                    }

                                    Handler handler = new Handler();
                                    // Waiting 50ms gives the new child a layout pass first, so the
                                    // scroll reaches the real right edge.
                                    handler.postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);

                                }
                            } else {
                                //for function call

                                if (clipData.equals("F1")) {
                                    // An F1 appended on the scroll view goes into the last block's
                                    // badge area. ENTERED has already refused the cases where that
                                    // block cannot take a call.
                                    LinearLayout linearLayout = layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.funcLayout);

                                    linearLayout.addView(newView);

                                    // Marks the last block as holding the call, which later drops
                                    // and setOverlayImage read.
                                    if (clipData.equals("F1")) {
                                        ((Block.FunctionBlock) (list.get(list.size() - 1))).setFunction(1);
                                    }

                                    Handler handler = new Handler();
                                    handler.postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);

                                }
                            }
                        }
                    } else {
                        if (list.size() >= limit && !clipData.equals("F1")) {
                            Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                        } else {
                            //the dummy view the block is dropped on
                            View originalView = view;

                            // Position of the target in the dummy row; the new block takes this
                            // index and the target moves one to the right.
                            int indexOfOriginalView = layoutDummy.indexOfChild(originalView);

                            // A target that is not in the dummy row gives -1, and the drop then
                            // adds nothing.
                            if (indexOfOriginalView >= 0) {
                                //creating a new view
                                if (isSelectedMove) {
                                    newView = Engine.getButton(context, inflater, clipData, selectedCount);
                                } else {
                                    newView = Engine.getButton(context, inflater, clipData, repeatCount);
                                }

                                View newViewDummy;
                                if (isSelectedMove) {
                                    newViewDummy = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                                } else {
                                    newViewDummy = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                                }
                                if (!clipData.equals("F1")) {
                                    newView.setOnDragListener(listener);
                                    newViewDummy.setOnDragListener(listener);
                                    View longClickView = newView;
                                    newView.setOnLongClickListener(view1 -> {
                                        overlayView.setVisibility(View.VISIBLE);
                                        overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                        int position = layout.indexOfChild(view1);
                                        setOverlayImage(view1.getTag().toString(), position, context);
                                        //set the overlay View above it, considering the scroll
                                        overlayView.setX(view1.getX() - scrollView.getScrollX() + (view1.getWidth() / 4) + functionArea.getX());
                                        overlayView.setTag(longClickView.getTag().toString());
                                        selectedView = longClickView;
                                        return true;
                                    });
                                }

                                // On this path a refused drop adds nothing; the lifted block is
                                // not put back at selectedIndex.
                                if (wrongMove) {
                                    Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                                } else if (clipData != null && !clipData.equals("F1")) {
                                    //in normal cases

                                    layout.addView(newView, indexOfOriginalView);
                                    // Both rows get the new view at the same index, keeping them
                                    // twins.
                                    layoutDummy.addView(newViewDummy, indexOfOriginalView);
                                    // Example: components [0, 1, 2] with an insert at 1 become [0,
                                    // 2, 3] after the shift, and then [0, 2, 3, 1] after the add
                                    // below.
                                    shiftComponents(indexOfOriginalView, 1);

                                    if (isSelectedMove) {
                                        //if the view is already present in the list

                                        list.add(indexOfOriginalView, selectedBlock);

                                        if (selectedBlock.getId() < 10) {
                                            listOfComponents.add(indexOfOriginalView);
                                        }

                                        addFunction(newView, indexOfOriginalView, context);

                                        // This path scrolls at once instead of after 50ms like the
                                        // fresh-block path.
                                        scrollView.fullScroll(View.FOCUS_RIGHT);

                                        isSelectedMove = false;

                                    } else {
                                        Block block = Engine.getComponentId(clipData, repeatCount);

                                        list.add(indexOfOriginalView, block);

                                        if (block.getId() < 10) {
                                            listOfComponents.add(indexOfOriginalView);
                                        }

                                        Handler handler = new Handler();
                                        handler.postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);

                                    }
                                } else {
                                    //for function call

                                    if (clipData.equals("F1")) {
                                        // An F1 dropped on a block goes into that block's own
                                        // badge area in the shown row.
                                        LinearLayout linearLayout = getCorrespondingView(view).findViewById(R.id.funcLayout);
                                        linearLayout.addView(newView);

                                        if (clipData.equals("F1")) {
                                            ((Block.FunctionBlock) (list.get(indexOfOriginalView))).setFunction(1);
                                        }

                                        Handler handler = new Handler();
                                        handler.postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 50);
                                    }
                                }

                            }
                        }

                        // Undoes the widening done on ACTION_DRAG_ENTERED, since
                        // ACTION_DRAG_EXITED does not follow a drop on this view. An F1 drop never
                        // widened the target, so nothing is undone for it.
                        if (!clipData.equals("F1")) {
                            //reshaping the view
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            // Removes the 30dp added on entry, so a block that was entered and
                            // then dropped on returns to its earlier width.
                            params.width = (view.getWidth() - Utils.dpToPx(30, context));

                            //expansion the view params to the original view[i] and corresponding
                            if (!view.getTag().equals("REPEAT") && !view.getTag().equals("MIRROR")
                                    && !view.getTag().equals("IC_REPEAT") && !view.getTag().equals("ROTATE")
                                    && !view.getTag().equals("LEFT") && !view.getTag().equals("RIGHT")
                                    && !view.getTag().equals("UP") && !view.getTag().equals("DOWN")) {
                                ImageView imageView = (ImageView) getCorrespondingView(view);
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            } else {
                                //for repeat, mirror, rotate and direction blocks
                                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                params1.gravity = Gravity.CENTER;

                                if (view.getTag().equals("REPEAT") || view.getTag().equals("IC_REPEAT") ||
                                        (view.getTag().equals("MIRROR")) || view.getTag().equals("ROTATE")) {
                                    // Inner cards go back to 72dp for the wide block types and
                                    // 32dp for direction blocks, centred again.
                                    params1.width = Utils.dpToPx(72, context);
                                } else {
                                    params1.width = Utils.dpToPx(32, context);
                                }

                                CardView view1 = (CardView) getCorrespondingView(view);

                                //New params added to the child 0
                                ((CardView) view1.getChildAt(0)).setLayoutParams(params1);
                            }

                            view.setLayoutParams(params);

                            getCorrespondingView(view).setLayoutParams(params);
                        }
                    }
                }

                // Runs after every drop, handled or not, so the next drag starts with no label, no
                // lifted block and an empty overlay.
                clipData = null;
                selectedBlock = null;
                isSelectedMove = false;
                if (overlayView.getChildCount() > 0) {
                    // The copy is hidden before removal, the same way ACTION_UP hides it when a
                    // lift ends.
                    overlayView.getChildAt(0).setVisibility(View.GONE);
                    overlayView.removeAllViews();
                }
                f1Area.setBackground(context.getResources().getDrawable(R.drawable.function2_layout_bg));
                view.invalidate();
                return true;

            // Clears the lift flag even when the drop landed elsewhere. Nothing here puts the
            // removed block back in that case.
            case DragEvent.ACTION_DRAG_ENDED:
                isSelectedMove = false;
                return false;

            // Reverses what ENTERED did for an ordinary block that only hovered: the 30dp gap
            // shrinks, the content is centred again and the height is fixed at 32dp.
            case DragEvent.ACTION_DRAG_EXITED:

                if (!clipData.equals("F2")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function2_layout_bg));
                    // F1 or F2 drags never opened a gap, and the scroll view itself is never
                    // widened, so neither is resized here.
                    if (!isF && view.getId() != R.id.f2_scroll_view_dummy) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.width = (view.getWidth() - Utils.dpToPx(30, context));
                        params.height = Utils.dpToPx(32, context);

                        if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR")
                                || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")
                                || view.getTag().equals("LEFT") || view.getTag().equals("RIGHT")
                                || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params1.gravity = Gravity.CENTER;

                            CardView view1 = (CardView) getCorrespondingView(view);

                            ((CardView) view1.getChildAt(0)).setLayoutParams(params1);
                        } else {
                            ImageView imageView = (ImageView) getCorrespondingView(view);
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }

                        view.setLayoutParams(params);
                        // Both twins are resized together so that indexes and positions stay
                        // matched.
                        getCorrespondingView(view).setLayoutParams(params);
                    }
                }
                view.invalidate();
                return true;

            // Other actions such as ACTION_DRAG_LOCATION are not used.
            default:
                return false;
        }
    }

    /**
     * Turns a touch on the palette card or the overlay copy into a drag whose clip label and text
     * are the view's tag. When the touched copy stands for a block in the row, it lifts that block
     * out.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        //clipData item stores the tag of the dragged block like left, right, repeat, mirror, rotate
        ClipData.Item item = new ClipData.Item(v.getTag().toString());

        //setting the mime type of the data which is text only
        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};

        //the tag of the view is used as the label of the clip data
        ClipData data = new ClipData(v.getTag().toString(), mimeTypes, item);

        //check for drag and draw here
        int action = motionEvent.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                // Only the start point is stored; returning true keeps the later MOVE events
                // coming to this listener.
                x = motionEvent.getX();
                y = motionEvent.getY();

                //remember the touch position, dragging starts once the finger moves
                return true;

            case MotionEvent.ACTION_MOVE:
                //start dragging only when the finger moved far enough from the touch position

                float startX = x, startY = y;

                // The drag starts only after the finger moves more than 80px sideways, 50px down
                // or 60px up from the start point, so small touches and taps do not start one.
                if (motionEvent.getX() - x > 80 || x - motionEvent.getX() > 80 || motionEvent.getY() - y > 50 || y - motionEvent.getY() > 60) {

                    // The shadow touch point is the ACTION_DOWN position moved 40px lower, so the
                    // shadow shows above the finger.
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v) {
                        @Override
                        public void onProvideShadowMetrics(Point size, Point touch) {
                            // shadow size
                            size.set(v.getWidth(), v.getHeight());
                            // finger position
                            touch.set((int) startX, (int) startY + 40);
                        }
                    };
                    // The touched view is passed as the local state of the drag.
                    v.startDragAndDrop(data, shadowBuilder, v, 0);

                    // Applies only while selectedView, the block the overlay was opened for, is
                    // still in the row, and never to an F2 drag.
                    if (layout.indexOfChild(selectedView) >= 0 && !v.getTag().equals("F2")) {

                        // Example: components [0, 1, 3] and removing index 1 (id below 10) give
                        // [0, 3] after the remove and [0, 2] after the shift down from 2.
                        int removedIndex = layout.indexOfChild(selectedView);
                        if (selectedBlock.getId() < 10) {
                            listOfComponents.remove(Integer.valueOf(removedIndex));
                        }
                        shiftComponents(removedIndex + 1, -1);
                        // Saved so that a refused drop on the scroll view can put the block back
                        // here.
                        selectedIndex = removedIndex;

                        // Each removal reads the index from layout, so layout.removeView must come
                        // last; removing it earlier would make the other lookups return -1.
                        list.remove(layout.indexOfChild(selectedView));
                        layoutDummy.removeViewAt(layout.indexOfChild(selectedView));
                        layout.removeView(selectedView);
                        // The overlay copy is hidden while its block is being moved.
                        v.setVisibility(View.GONE);
                        isSelectedMove = true;

                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Releasing the overlay copy without a drag hides it and cancels the lift flag;
                // the case then falls through to ACTION_CANCEL and returns false.
                if (v == overlayView.getChildAt(0)) {
                    v.setVisibility(View.GONE);
                    isSelectedMove = false;
                }

            case MotionEvent.ACTION_CANCEL:
                return false;
            case MotionEvent.ACTION_OUTSIDE:
                return false;
        }

        return false;
    }
}
