/*
 * Keeps a row of program blocks in step with its model: a visible LinearLayout, a dummy
 * LinearLayout that receives drops, and a list of Block objects, all indexed alike. Drags arrive
 * through onDrag. A drop on the dummy scroll view appends a block, and a drop on a block inserts
 * the new one before it. An F2 drop adds no block; it attaches a function badge to a repeat,
 * mirror or rotate block. onTouch starts drags from the F1 card and from the overlay, and when the
 * overlay shows a block of the row it lifts that block out so the drop can put it back, possibly
 * elsewhere. moveCursor and the overlay setters place and fill that overlay over the block at a
 * given position.
 */
package com.dratania.code.Games2D;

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

import com.dratania.code.R;
import com.dratania.code.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * onDrag is not the framework's OnDragListener method, because it takes a Context as a third
 * argument, so it runs only when a caller passes drag events to it; only touches come here
 * directly.
 */
public class FunctionLayout implements View.OnTouchListener {

    /**
     * Two rows kept child-for-child parallel: layout shows the blocks and layoutDummy holds the
     * drop targets, and every add and remove below touches both at the same index.
     */
    private LinearLayout layout, layoutDummy;
    private CardView overlayView, f1CardView, functionArea, functionAreaDummy;
    private LayoutInflater inflater;
    private HorizontalScrollView scrollView, dummyScrollView;
    private LinearLayout f1Area;
    /**
     * Block models in row order, so list.get(i) describes child i of both rows.
     */
    private List<Block> list;
    private View.OnDragListener listener;

    /**
     * Label of the clip being dragged, read on entry and again on drop, and set to null when a
     * drop finishes.
     */
    private String clipData;
    /**
     * Touch-down point in the touched view's coordinates, the origin for onTouch's drag
     * thresholds.
     */
    private float x, y;
    /**
     * f2Count counts attached F2 badges; limit caps the number of blocks in the row, and F2 drops
     * pass that check because they add no block.
     */
    private int f2Count = 0, limit;
    /**
     * Count handed to Engine for blocks that come from the palette rather than from a lift.
     */
    private int repeatCount = 1;
    /**
     * Set on entry when the clip is F1 or F2; since F1 entries skip the checks, inside them it
     * means an F2 drag.
     */
    private boolean isF;
    /**
     * Index of the block the overlay last sat on; setOverlayViewPos compares it with the new
     * position to decide whether the row must scroll.
     */
    private int focus;
    /**
     * Verdict of the last entry check; the drop reads it instead of checking again.
     */
    private boolean wrongMove = false;
    /**
     * True from the moment onTouch lifts a block until the drop or the end of the drag; it makes
     * the drop reuse selectedBlock and selectedCount instead of building a fresh block.
     */
    private boolean isSelectedMove = false;
    /**
     * Row block that the overlay currently shows; onTouch lifts it only while it is still a child
     * of layout.
     */
    private  View selectedView;
    /**
     * Indices into list of the blocks whose id is below 10; shiftComponents keeps them valid as
     * blocks are inserted and removed.
     */
    private List<Integer> listOfComponents;

    /**
     * Count, angle or state of the block shown in the overlay, so a lifted block is rebuilt with
     * the same value.
     */
    private int selectedCount;
    // Where the lifted block stood, so a drop that is refused can put it back there.
    private int selectedIndex;
    /**
     * Model of the block shown in the overlay, reinserted unchanged when a lifted block is
     * dropped.
     */
    private Block selectedBlock;

    /**
     * Finds both rows, the overlay and the scroll views inside the given view. Touches on the F1
     * card go to onTouch, and the listener passed in serves the dummy scroll view now and each new
     * block later.
     */
    public FunctionLayout(LayoutInflater inflater, View view, View.OnDragListener listener) {
        this.inflater = inflater;
        layout = view.findViewById(R.id.function_layout);
        layoutDummy = view.findViewById(R.id.function_layout_dummy);
        overlayView = view.findViewById(R.id.overlay_view_f1);
        f1CardView = view.findViewById(R.id.f1CardView);
        functionArea = view.findViewById(R.id.function_area);
        functionAreaDummy = view.findViewById(R.id.function_area_dummy);
        scrollView = view.findViewById(R.id.f1_scroll_view);
        dummyScrollView = view.findViewById(R.id.function_scroll_view_dummy);
        f1Area = view.findViewById(R.id.f1_area);
        f1CardView.setOnTouchListener(this);
        dummyScrollView.setOnDragListener(listener);
        this.listener = listener;
        list = new ArrayList<>();

        listOfComponents = new ArrayList<>();

        // Keep the dummy scroll view aligned with the visible one
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            dummyScrollView.setScrollX(scrollView.getScrollX());
        });
    }

    /**
     * Returns the live list itself, so changes the caller makes show up here.
     */
    public List<Block> getList() {
        return list;
    }


    /**
     * Clears the two strips, the block list, listOfComponents and f2Count.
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

    /**
     * Both areas change together, so the drop targets follow the shown blocks.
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

    /**
     * Sets the count for blocks that will be dropped from the palette; lifted blocks keep their
     * own.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public CardView getOverlayView() {
        return overlayView;
    }

    public List<Integer> getListOfComponents() {
        return listOfComponents;
    }

    public HorizontalScrollView getScrollView() {
        return scrollView;
    }

    public int getF2Count() {
        return f2Count;
    }

    /**
     * Shows the overlay on the position-th block that is not a move block, counting from 1.
     * Example: with LEFT, IC_REPEAT, UP, MIRROR and position 2, the loop ends with j = 2 and i =
     * 4, so child 3, MIRROR, is shown. Position 0 leaves i at 0, getChildAt(-1) gives null, and
     * the method returns. A position past the last block leaves j short, so the overlay becomes
     * visible but is not moved.
     */
    public void moveCursor(int position, Context context) {
        int i, j;
        overlayView.setVisibility(View.VISIBLE);
        // Move blocks are skipped when counting positions
        for (j = 0, i = 0; j < position && i < layout.getChildCount(); i++, j++) {
            if (layout.getChildAt(i).getTag().toString().equals("LEFT") || layout.getChildAt(i).getTag().toString().equals("RIGHT") || layout.getChildAt(i).getTag().toString().equals("UP") || layout.getChildAt(i).getTag().toString().equals("DOWN")) {
                j--;
            }
        }
        if (j == position) {
            View view = layout.getChildAt(i - 1);
            if (view == null) return;
            if (i - 1 >= 0) {
                // Reaching the first block scrolls the row back to its start, undoing the scrolls
                // made for later blocks.
                if (i - 1 == 0) {
                    scrollView.setScrollX(0);
                }
                // The overlay's x is the block's x plus a quarter of its width plus the area's
                // offset. Positioning runs before setOverlayImage, so its 10 px nudge for wide
                // blocks applies to this x.
                setOverlayViewPos(view.getX() + view.getWidth() / 4 + functionArea.getX(), view.getWidth(), i - 1);
                setOverlayImage(view.getTag().toString(), i - 1, context);
            }

        }
    }

    /**
     * Places the overlay at xPos when that lies inside both the function area and the F1 card.
     * Otherwise it scrolls the row and pins the overlay one block width short of f1Area's right
     * end. In both cases focus ends up as pos.
     */
    public void setOverlayViewPos(float xPos, int width, int pos) {
        if (xPos >= functionArea.getX() + functionArea.getWidth() || xPos > f1CardView.getX() + f1CardView.getWidth()) {
            if (focus < pos) {
                // Moving on to a later block: blocks after the focus with an id above 9 are
                // scrolled past, one width each, before the final step, and focus advances over
                // them. A return to an earlier block (next call, next run) scrolls nothing.
                while (list.get(focus + 1).getId() > 9) {
                    scrollView.scrollBy(width, 0);
                    focus++;
                }
                scrollView.scrollBy(width, 0);
            }

            // Example: with the area at x 100, f1Area 600 wide and a block 80 wide, the overlay
            // goes to 620.
            overlayView.setX(functionArea.getX() + f1Area.getWidth() - width);
            focus = pos;
        } else {
            overlayView.setX(xPos);
            focus = pos;
        }
    }

    /**
     * Rebuilds the block at pos as a fresh button inside the overlay, so it can be dragged without
     * touching the row, and records selectedView, selectedBlock and selectedCount for a possible
     * lift. Each branch casts by tag, so list.get(pos) must hold the Block subtype that matches
     * the tag.
     */
    public void setOverlayImage(String tag, int pos, Context context) {
        selectedView = layout.getChildAt(pos);
        overlayView.removeAllViews();
        selectedBlock = list.get(pos);
        boolean isMove = false;
        View view;
        if (tag.equals("LEFT") || tag.equals("RIGHT") || tag.equals("UP") || tag.equals("DOWN")) {
            isMove = true;
        }

        // Repeat, rotate and mirror copies get the darker card. When their block has function 1 or
        // 2 they also get an F1 or F2 badge in funcLayout; function 0 adds no badge.
        if (tag.equals("IC_REPEAT") ) {
            int count = ((Block.RepeatBlock)list.get(pos)).getCount();
            selectedCount = count;
            view = Engine.getButton(context, inflater, tag, count);
            ((CardView) view).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int f = ((Block.RepeatBlock)list.get(pos)).getFunction();
            if (f == 1) {
                CardView repeatFunc = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock)list.get(pos)).getCount());
                ((LinearLayout) view.findViewById(R.id.funcLayout)).addView(repeatFunc);
            } else if (f == 2) {
                CardView repeatFunc = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RepeatBlock)list.get(pos)).getCount());
                ((LinearLayout) view.findViewById(R.id.funcLayout)).addView(repeatFunc);
            }
        }
        else if (tag.equals("ROTATE") ) {
            int angle = ((Block.RotateBlock)list.get(pos)).getAngle();
            selectedCount = angle;
            view = Engine.getButton(context, inflater, tag, angle);
            ((CardView) view).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int f = ((Block.RotateBlock)list.get(pos)).getFunction();
            if (f == 1) {
                CardView rotateFunc = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock)list.get(pos)).getAngle());
                ((LinearLayout) view.findViewById(R.id.funcLayout)).addView(rotateFunc);
            } else if (f == 2) {
                CardView rotateFunc = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RotateBlock)list.get(pos)).getAngle());
                ((LinearLayout) view.findViewById(R.id.funcLayout)).addView(rotateFunc);
            }
        } else
        if (tag.equals("MIRROR")) {
            // For MIRROR the block's state serves as the count, and its badge is built with a
            // fixed count of 1.
            int count = ((Block.FunctionBlock)list.get(pos)).getState();
            selectedCount = count;
            view = Engine.getButton(context, inflater, tag, count);
            ((CardView) view).setCardBackgroundColor(context.getResources().getColor(R.color.buttonDark));
            int f = ((Block.FunctionBlock)list.get(pos)).getFunction();
            if (f == 1) {
                CardView mirrorFunc = (CardView) Engine.getButton(context, inflater, "F1", 1);
                ((LinearLayout) view.findViewById(R.id.funcLayout)).addView(mirrorFunc);
            } else if (f == 2) {
                CardView mirrorFunc = (CardView) Engine.getButton(context, inflater, "F2", 1);
                ((LinearLayout) view.findViewById(R.id.funcLayout)).addView(mirrorFunc);
            }
        } else if (isMove) {
            // Move blocks carry a step count. Any other tag is built with count 0 and leaves
            // selectedCount as it was.
            int count = ((Block.StepBlock) list.get(pos)).getCount();
            selectedCount = count;
            view = Engine.getButton(context, inflater, tag, count);
        } else {
            view = Engine.getButton(context, inflater, tag, 0);
        }
        // Overlay copies are 42 dp square. The three function-type tags are 76 dp wide instead,
        // and the overlay is nudged 10 px left for them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = Utils.dpToPx(42, context);
        params.width = Utils.dpToPx(42, context);

        if (tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")) {
            params.width = Utils.dpToPx(76, context);
            overlayView.setX(overlayView.getX() - 10f);
        }

        // Move copies stretch their first child and their inner layout to fill the card.
        if (isMove) {
            FrameLayout.LayoutParams repeatParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ((ViewGroup) view).getChildAt(0).setLayoutParams(repeatParams);
            view.findViewById(R.id.layout).setLayoutParams(repeatParams);
        }
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        // Touches on the copy go to onTouch, which starts the drag and lifts selectedView out of
        // the row.
        view.setOnTouchListener(this);

        overlayView.addView(view);
    }

    /**
     * Maps a dummy child to the visible child at the same index; a view that is not in the dummy
     * row gives index -1 and so null.
     */
    private View getCorrespondingView(View view) {
        int pos = layoutDummy.indexOfChild(view);
        return layout.getChildAt(pos);
    }

    /**
     * Adds delta to every stored list index at or after from.
     */
    private void shiftComponents(int from, int delta) {
        // Example: [0, 2, 3] with from 2 and delta 1 becomes [0, 3, 4].
        for (int i = 0; i < listOfComponents.size(); i++) {
            if (listOfComponents.get(i) >= from)
                listOfComponents.set(i, listOfComponents.get(i) + delta);
        }
    }

    /**
     * True for the drop targets handled here: the dummy scroll view itself or any of its children,
     * and a block of the shown row, which onDrag takes for its twin.
     */
    public boolean containsView(View view) {
        return view.getId() == R.id.function_scroll_view_dummy || layoutDummy.indexOfChild(view) >= 0 || layout.indexOfChild(view) >= 0;
    }

    /**
     * Restores on a rebuilt button what the Block at index holds. Id 7 gets its repeat count and
     * id 9 its angle in their text views, and ids 7, 8 and 9 get an F1 or F2 badge when their
     * function is 1 or 2. Other ids are left as built. It is called only for lifted blocks, whose
     * view Engine has just made fresh.
     */
    private void addFunction(View nested, int index, Context context) {
        if (list.get(index).getId() == 7) {
            Block.RepeatBlock block = (Block.RepeatBlock) list.get(index);
            int f = block.getFunction();
            ((TextView) nested.findViewById(R.id.repeat_count_textview)).setText(String.valueOf(block.getCount()));
            if (f == 1) {
                CardView repeatFunc = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RepeatBlock)list.get(index)).getCount());
                ((LinearLayout) nested.findViewById(R.id.funcLayout)).addView(repeatFunc);
            } else if (f == 2) {
                CardView repeatFunc = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RepeatBlock)list.get(index)).getCount());
                ((LinearLayout) nested.findViewById(R.id.funcLayout)).addView(repeatFunc);
            }
        } else if (list.get(index).getId() == 9) {
            Block.RotateBlock block = (Block.RotateBlock) list.get(index);
            int f = block.getFunction();
            ((TextView) nested.findViewById(R.id.rotate_textview)).setText(String.valueOf(block.getAngle()));
            if (f == 1) {
                CardView repeatFunc = (CardView) Engine.getButton(context, inflater, "F1", ((Block.RotateBlock)list.get(index)).getAngle());
                ((LinearLayout) nested.findViewById(R.id.funcLayout)).addView(repeatFunc);
            } else if (f == 2) {
                CardView repeatFunc = (CardView) Engine.getButton(context, inflater, "F2", ((Block.RotateBlock)list.get(index)).getAngle());
                ((LinearLayout) nested.findViewById(R.id.funcLayout)).addView(repeatFunc);
            }
        } else if (list.get(index).getId() == 8) {
            int f = ((Block.FunctionBlock)list.get(index)).getFunction();
            if (f == 1) {
                CardView mirrorFunc = (CardView) Engine.getButton(context, inflater, "F1", 1);
                ((LinearLayout) nested.findViewById(R.id.funcLayout)).addView(mirrorFunc);
            } else if (f == 2) {
                CardView mirrorFunc = (CardView) Engine.getButton(context, inflater, "F2", 1);
                ((LinearLayout) nested.findViewById(R.id.funcLayout)).addView(mirrorFunc);
            }
        }
    }

    /**
     * Returns true for the events it takes: start, entry, drop and end. Entry on a target checks
     * the move and stores the verdict in wrongMove; the drop acts on that verdict, then clears
     * clipData, the lift flag and selectedBlock. Clips labelled F1 get no highlight and no drop
     * action here.
     */
    public boolean onDrag(View view, DragEvent event, Context context) {
        // A block of the shown row carries the listener too; it stands for its twin in the dummy
        // row, which the code below looks up by index.
        if (layout.indexOfChild(view) >= 0) view = layoutDummy.getChildAt(layout.indexOfChild(view));
        switch (event.getAction()) {
            // Location updates need no work and end with false.
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            // Returning true on start keeps this view receiving the rest of the drag's events.
            case DragEvent.ACTION_DRAG_STARTED:
                view.invalidate();
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                // For drags started by onTouch, the label is the dragged view's tag.
                clipData = event.getClipDescription().getLabel().toString();
                wrongMove = false;
                isF = clipData.equals("F1") || clipData.equals("F2");
                if (!clipData.equals("F1")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function_layout_bg_selected));
                    if (view.getId() != R.id.function_scroll_view_dummy) {
                        if (!isF) {
                            // Widen the hovered block to show where the new one will go
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.width = view.getWidth() + Utils.dpToPx(30, context);
                            // Card blocks push their inner card to the end and image blocks align
                            // their image to the end. The widened space therefore opens on the
                            // left, before the block, which is where an insert lands.
                            if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE") ||
                                    view.getTag().equals("LEFT") || view.getTag().equals("RIGHT") || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                                FrameLayout.LayoutParams repeatParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                repeatParams.gravity = Gravity.END;
                                ((CardView) ((CardView) getCorrespondingView(view)).getChildAt(0)).setLayoutParams(repeatParams);
                            } else {
                                ((ImageView) getCorrespondingView(view)).setScaleType(ImageView.ScaleType.FIT_END);
                            }

                            // Both twins get the same params, so the two rows stay aligned.
                            view.setLayoutParams(params);
                            getCorrespondingView(view).setLayoutParams(params);

                        } else {
                            // An F2 badge may go only on a repeat, mirror or rotate block that has
                            // no function yet.
                            if (!view.getTag().equals("REPEAT") && !view.getTag().equals("IC_REPEAT") && !view.getTag().equals("MIRROR") && !view.getTag().equals("ROTATE")) {
                                wrongMove = true;
                                f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            } else {
                                int pos = layoutDummy.indexOfChild(view);
                                if (((Block.FunctionBlock)list.get(pos)).getFunction() > 0) {
                                    f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                    wrongMove = true;
                                } else {
                                    wrongMove = false;
                                }
                            }
                        }
                    } else {
                        // Over the empty strip the rules look at the last block. F2 needs a block
                        // to exist, and F2 is refused after a block with an id below 7.
                        if (list.size() < 1 && clipData.equals("F2")) {
                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        } else if (list.size() > 0 && list.get(list.size() - 1).getId() > 6 && list.get(list.size() - 1).getId() < 10) {
                            Block.FunctionBlock block = (Block.FunctionBlock) list.get(list.size() - 1);
                            // For a last block with id 7 to 9, F2 is refused when it already has a
                            // function, and any other clip is refused while it still has none.
                            // Example: a last REPEAT with function 0 refuses LEFT but accepts F2.
                            if (block.getFunction() == 0 && !clipData.equals("F2") || block.getFunction() > 0 && clipData.equals("F2")) {
                                f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                                wrongMove = true;
                            }
                        } else if (list.size() > 0 && list.get(list.size() - 1).getId() < 7 && clipData.equals("F2")) {
                            f1Area.setBackgroundColor(context.getResources().getColor(R.color.dropError));
                            wrongMove = true;
                        } else {
                            wrongMove = false;
                        }
                    }
                }
                view.invalidate();

                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                // Undoes the widening made on entry. The width drops by 30 dp, the height becomes
                // 32 dp, the inner card is centred at 72 dp for function-type tags or 32 dp for
                // move tags, and images are centred. Returns false.
                if (!clipData.equals("F1")) {
                    f1Area.setBackground(context.getResources().getDrawable(R.drawable.function_layout_bg));
                    if (!isF && view.getId() != R.id.function_scroll_view_dummy) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.width = view.getWidth() - Utils.dpToPx(30, context);
                        params.height = Utils.dpToPx(32, context);
                        if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE") ||
                                view.getTag().equals("LEFT") || view.getTag().equals("RIGHT") || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                            FrameLayout.LayoutParams repeatParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            repeatParams.gravity = Gravity.CENTER;
                            if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")) {
                                repeatParams.width = Utils.dpToPx(72, context);
                            } else {
                                repeatParams.width = Utils.dpToPx(32, context);
                            }
                            ((CardView) ((CardView) getCorrespondingView(view)).getChildAt(0)).setLayoutParams(repeatParams);
                        } else {
                            ((ImageView) getCorrespondingView(view)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }

                        view.setLayoutParams(params);
                        getCorrespondingView(view).setLayoutParams(params);
                    }
                }
                view.invalidate();
                return false;
            case DragEvent.ACTION_DROP:
                // Read again from the event rather than relying on the value left by entry.
                clipData = event.getClipDescription().getLabel().toString();
                if (!clipData.equals("F1")) {

                    if (view.getId() == R.id.function_scroll_view_dummy) {

                        // F2 adds no block, so it passes the limit check. Example: with limit 5
                        // and five blocks, a sixth block is refused but an F2 badge still goes on.
                        if (list.size() >= limit && !clipData.equals("F2")) {
                            Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                        } else {

                            View nested;
                            View nestedDummy;
                            // A lifted block is rebuilt with its own count; a palette block uses
                            // repeatCount.
                            if (isSelectedMove) {
                                nested = Engine.getButton(context, inflater, clipData, selectedCount);
                                nestedDummy = Engine.getDummyButton(context, inflater, clipData, selectedCount);
                            } else {
                                nested = Engine.getButton(context, inflater, clipData, repeatCount);
                                nestedDummy = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                            }
                            // Only real blocks become drop targets and get a long press that shows
                            // them in the overlay; an F2 badge gets neither.
                            if (!clipData.equals("F2")) {
                                nested.setOnDragListener(listener);
                                nestedDummy.setOnDragListener(listener);
                                nested.setOnLongClickListener(v -> {
                                    overlayView.setVisibility(View.VISIBLE);
                                    overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                    // The index is looked up when the press happens, so it stays
                                    // right after other blocks are inserted or removed. The
                                    // overlay's x then subtracts the row's scroll, which
                                    // moveCursor does not.
                                    setOverlayImage(v.getTag().toString(), layout.indexOfChild(v), context);
                                    overlayView.setX(v.getX() - scrollView.getScrollX() + v.getWidth() / 4 + functionArea.getX());
                                    overlayView.setTag(nested.getTag().toString());
                                    selectedView = nested;
                                    return true;
                                });
                            }

                            // A refused move adds nothing new. A lifted block, however, goes back
                            // at selectedIndex in both rows and in the list, and the stored
                            // indices from that point are shifted up before its own is recorded.
                            if (wrongMove) {
                                Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                                // A lifted block goes back where it stood.
                                if (isSelectedMove) {
                                    layout.addView(nested, selectedIndex);
                                    layoutDummy.addView(nestedDummy, selectedIndex);
                                    shiftComponents(selectedIndex, 1);
                                    list.add(selectedIndex, selectedBlock);
                                    if (selectedBlock.getId() < 10) listOfComponents.add(selectedIndex);
                                    addFunction(nested, selectedIndex, context);
                                }
                            } else if (clipData != null && !clipData.equals("F2")) {
                                // Appends to both rows. The scroll to the end is posted 50 ms
                                // later, so it is measured with the new child in place.
                                this.layout.addView(nested);
                                layoutDummy.addView(nestedDummy);
                                if (isSelectedMove) {
                                    list.add(selectedBlock);
                                    // After the add, the new index is list.size() - 1; ids 10 and
                                    // above are kept out of listOfComponents.
                                    if (selectedBlock.getId() < 10) listOfComponents.add(list.size() - 1);
                                    addFunction(nested, list.size() - 1, context);
                                    new Handler().postDelayed(() -> {
                                        scrollView.fullScroll(View.FOCUS_RIGHT);
                                    }, 50);
                                    isSelectedMove = false;
                                } else {
                                    // Engine builds a palette block from the label and
                                    // repeatCount. The id test uses one built instance, and a
                                    // second call supplies the instance that is stored.
                                    Block block = Engine.getComponentId(clipData, repeatCount);
                                    list.add(Engine.getComponentId(clipData, repeatCount));
                                    if (block.getId() < 10) listOfComponents.add(list.size() - 1);
                                    new Handler().postDelayed(() -> {
                                        scrollView.fullScroll(View.FOCUS_RIGHT);
                                    }, 50);
                                }
                                clipData = null;
                            } else if (clipData.equals("F2")){
                                // F2 goes into funcLayout of the last visible block and marks the
                                // last Block with function 2.
                                LinearLayout l
                                        = this.layout.getChildAt(this.layout.getChildCount() - 1).findViewById(R.id.funcLayout);
                                l.addView(nested);
                                f2Count++;
                                if (clipData.equals("F2")) {
                                    ((Block.FunctionBlock)list.get(list.size() - 1)).setFunction(2);
                                }
                                new Handler().postDelayed(() -> {
                                    scrollView.fullScroll(View.FOCUS_RIGHT);
                                }, 50);
                            }
                        }
                    } else {
                        // Drop on a block: the new one is inserted at the hovered block's index,
                        // pushing the hovered block one place right.
                        if (list.size() >= limit && !clipData.equals("F2")) {
                            Toast.makeText(context, "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
                        } else {
                            //set the new view index in main function
                            int index = layoutDummy.indexOfChild(view);

                            if (index >= 0) {
                                View nested;
                                View nestedDummy;
                                if (isSelectedMove) {
                                    nested = Engine.getButton(context, inflater, clipData, selectedCount);
                                    nestedDummy = Engine.getDummyButton(context, inflater, clipData, selectedCount);

                                } else {
                                    nested = Engine.getButton(context, inflater, clipData, repeatCount);
                                    nestedDummy = Engine.getDummyButton(context, inflater, clipData, repeatCount);
                                }

                                if (!clipData.equals("F2")) {
                                    nested.setOnDragListener(listener);
                                    nestedDummy.setOnDragListener(listener);

                                    nested.setOnLongClickListener(v -> {
                                        overlayView.setVisibility(View.VISIBLE);
                                        overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                        setOverlayImage(v.getTag().toString(), layout.indexOfChild(v), context);
                                        overlayView.setX(v.getX() - scrollView.getScrollX() + v.getWidth() / 4 + functionArea.getX());
                                        overlayView.setTag(nested.getTag().toString());
                                        selectedView = nested;
                                        return true;
                                    });
                                }
                                if (wrongMove) {
                                    Toast.makeText(context, "Its not a valid move.", Toast.LENGTH_SHORT).show();
                                } else if (clipData != null && !clipData.equals("F2")) {
                                    // Both rows and the list take the insert at the same index,
                                    // and shiftComponents raises the stored indices at or after it
                                    // before the new index is recorded. Example: with [0, 2, 3]
                                    // and an insert at 2, the list becomes [0, 3, 4] and then 2 is
                                    // appended.
                                    layout.addView(nested, index);
                                    layoutDummy.addView(nestedDummy, index);
                                    shiftComponents(index, 1);

                                    if (isSelectedMove) {
                                        list.add(index, selectedBlock);
                                        if (selectedBlock.getId() < 10) listOfComponents.add(index);
                                        addFunction(nested, index, context);
                                        new Handler().postDelayed(() -> {
                                            scrollView.fullScroll(View.FOCUS_RIGHT);
                                        }, 50);
                                        isSelectedMove = false;
                                    } else {
                                        Block block = Engine.getComponentId(clipData, repeatCount);
                                        list.add(index, Engine.getComponentId(clipData, repeatCount));
                                        if (block.getId() < 10) listOfComponents.add(index);
                                        new Handler().postDelayed(() -> {
                                            scrollView.fullScroll(View.FOCUS_RIGHT);
                                        }, 50);
                                    }

                                } else if (clipData.equals("F2")) {
                                    // The badge goes into the visible twin of the hovered block,
                                    // and that block's model gets function 2.
                                    LinearLayout l = getCorrespondingView(view).findViewById(R.id.funcLayout);
                                    l.addView(nested);
                                    f2Count++;
                                    if (clipData.equals("F2")) {
                                        ((Block.FunctionBlock)list.get(index)).setFunction(2);
                                    }
                                }
                            }
                        }
                        // Undoes the widening made on entry, as the exit handler does. After an
                        // insert the hovered block sits at index + 1 in both rows, so
                        // getCorrespondingView still finds its twin.
                        if (!clipData.equals("F2")) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.width = view.getWidth() - Utils.dpToPx(30, context);
                            if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE") ||
                                    view.getTag().equals("LEFT") || view.getTag().equals("RIGHT") || view.getTag().equals("UP") || view.getTag().equals("DOWN")) {
                                FrameLayout.LayoutParams repeatParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                repeatParams.gravity = Gravity.CENTER;
                                if (view.getTag().equals("REPEAT") || view.getTag().equals("MIRROR") || view.getTag().equals("IC_REPEAT") || view.getTag().equals("ROTATE")) {
                                    repeatParams.width = Utils.dpToPx(72, context);
                                } else {
                                    repeatParams.width = Utils.dpToPx(32, context);
                                }
                                ((CardView) ((CardView) getCorrespondingView(view)).getChildAt(0)).setLayoutParams(repeatParams);
                            } else {
                                ((ImageView) getCorrespondingView(view)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }

                            view.setLayoutParams(params);
                            getCorrespondingView(view).setLayoutParams(params);
                        }
                    }
                }

                // Every drop, accepted or refused, ends the lift and clears the selection and the
                // highlight.
                clipData = null;
                isSelectedMove = false;
                selectedBlock = null;

                f1Area.setBackground(context.getResources().getDrawable(R.drawable.function_layout_bg));

                view.invalidate();
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                // A drag that ends anywhere, dropped or not, clears the lift flag.
                isSelectedMove = false;
                return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        ClipData.Item item = new ClipData.Item(view.getTag().toString());
        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        // The clip's label, not its item, carries the tag that onDrag reads.
        ClipData data = new ClipData(view.getTag().toString(), clipDescription, item);
        // Thresholds in pixels: 80 either way sideways, 60 up and 50 down. Example: a touch down
        // at y 200 that moves to y 255 is 55 down and starts a drag, while a move to y 150 is only
        // 50 up and does not.
        float dx = 80f;
        float dyUp = 60f;
        float dyDown = 50f;

        switch (motionEvent.getAction()) {
            // Returning true claims the gesture, so the MOVE events follow.
            case MotionEvent.ACTION_DOWN:
                x = motionEvent.getX();
                y = motionEvent.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (x - motionEvent.getX() > dx || motionEvent.getX() - x > dx || y - motionEvent.getY() > dyUp || motionEvent.getY() - y > dyDown) {

                    MotionDragShadowBuilder shadowBuilder = new MotionDragShadowBuilder(this, view, view, motionEvent);

                    // The dragged view travels as local state, and flags 0 keep the drag within
                    // this app.
                    view.startDragAndDrop(data,
                            shadowBuilder,
                            view,
                            0);
                    // Lifting happens only while selectedView is still in the row and the dragged
                    // view's tag is not F1.
                    if (layout.indexOfChild(selectedView) >= 0) {
                        if (!view.getTag().equals("F1")) {
                            // Order matters. listOfComponents loses the index by value
                            // (Integer.valueOf, not the remove-at-position overload), the later
                            // indices drop by one, and then the list entry and the dummy child go
                            // while selectedView is still in layout, because after its removal
                            // indexOfChild returns -1. Example: [0, 1, 3] with index 1 lifted
                            // gives [0, 3], then [0, 2].
                            int removedIndex = layout.indexOfChild(selectedView);
                            if (list.get(removedIndex).getId() < 10)
                                listOfComponents.remove(Integer.valueOf(removedIndex));
                            shiftComponents(removedIndex + 1, -1);
                            selectedIndex = removedIndex;
                            list.remove(layout.indexOfChild(selectedView));
                            layoutDummy.removeViewAt(layout.indexOfChild(selectedView));
                            layout.removeView(selectedView);
                            // Hides the dragged overlay copy; the drop builds a new button.
                            view.setVisibility(View.GONE);
                            isSelectedMove = true;
                        }
                    }
                    return true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Lifting the finger off the overlay copy hides it and clears the lift flag.
                if (view == overlayView.getChildAt(0)) {
                    view.setVisibility(View.GONE);
                    isSelectedMove = false;
                }
                break;
        }
        return false;
    }
}
