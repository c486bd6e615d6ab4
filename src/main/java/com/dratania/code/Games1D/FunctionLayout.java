/*
 * Manages an editable row of program blocks that the user fills by drag and drop, capped at limit
 * entries. Two LinearLayouts are kept index-aligned with a Block list: layout holds the visible
 * buttons, layoutDummy holds matching drop targets, and list holds the blocks, so position i in
 * one refers to position i in the others. A drop either appends or inserts before the target
 * dummy, then publishes the list through a PublishSubject. A long click shows an overlay copy of a
 * button, and dragging that copy removes the block from all three. onTouch also starts drags from
 * the F1 card, labelling each drag with the view's tag.
 */
package com.dratania.code.Games1D;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.dratania.code.R;
import com.dratania.code.Utils;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class FunctionLayout implements View.OnTouchListener {
    /**
     * Visible block buttons, kept aligned child for child with layoutDummy and entry for entry
     * with list.
     */
    private LinearLayout layout;
    /**
     * Drop targets that mirror layout one for one; dropping on a child inserts before it.
     */
    private LinearLayout layoutDummy;
    private LayoutInflater inflater;
    private CardView overlayView, f1CardView;
    private CardView functionArea, functionAreaDummy;
    /**
     * Blocks in row order; its size is what limit is checked against.
     */
    private List<Block> list;
    /**
     * Button whose block is removed when an overlay drag starts; set by setOverlayImage and by
     * each long click.
     */
    private View selectedView;
    private PublishSubject<List<Block>> functionSubject;
    /**
     * Label of the drag being handled, read from the clip description.
     */
    private String clipData;
    /**
     * Touch-down coordinates, used as the origin for the drag threshold in onTouch.
     */
    private float x, y;
    /**
     * Maximum block count; it stays 0 until setLimit is called, so before then each allowed drop
     * is refused with a toast.
     */
    private int limit;
    /**
     * Outer drag listener, attached to the dummy row and to each dummy created on drop.
     */
    private View.OnDragListener listener;

    public FunctionLayout(LayoutInflater inflater, View view, View.OnDragListener listener) {
        this.inflater = inflater;
        layout = (LinearLayout) view.findViewById(R.id.function_layout);
        layoutDummy = (LinearLayout) view.findViewById(R.id.function_layout_dummy);
        overlayView = (CardView) view.findViewById(R.id.overlay_view_f1);
        f1CardView = (CardView) view.findViewById(R.id.f1CardView);
        functionArea = (CardView) view.findViewById(R.id.function_area);
        functionAreaDummy = (CardView) view.findViewById(R.id.function_area_dummy);

        // Touching the F1 card runs onTouch, which can start a drag of the card itself.
        f1CardView.setOnTouchListener(this);
        // onDrag here takes an extra Context, so it is not a View.OnDragListener; the dummy row
        // reports to the caller's listener instead.
        layoutDummy.setOnDragListener(listener);
        this.listener = listener;

        list = new ArrayList<>();
        functionSubject = PublishSubject.create();
    }

    /**
     * Returns the live list, not a copy, so callers see later drops and removals.
     */
    public List<Block> getList() {
        return list;
    }

    /**
     * Clears all three aligned collections together so their indices stay matched.
     */
    public void reset() {
        layout.removeAllViews();
        layoutDummy.removeAllViews();
        list.clear();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * true hides both function cards with GONE, so they take no space; false shows them again.
     */
    public void hide(boolean status) {
        if (status == true) {
            functionArea.setVisibility(View.GONE);
            functionAreaDummy.setVisibility(View.GONE);
        } else {
            functionArea.setVisibility(View.VISIBLE);
            functionAreaDummy.setVisibility(View.VISIBLE);
        }
    }

    public CardView getOverlayView() {
        return overlayView;
    }

    /**
     * num is 1-based, so num 3 targets child 2. The overlay is made visible before the bounds
     * check, so an out-of-range num leaves it shown without moving it.
     */
    public void moveCursor(int num, Context context) {
        overlayView.setVisibility(View.VISIBLE);
        View v = layout.getChildAt(num - 1);
        if(v == null) return;
        if ((num - 1) >= 0) {
            // Offsets the overlay by a quarter of the child's width: a 100 px child puts it 25 px
            // right of the child's left edge.
            overlayView.setX(v.getX() + v.getWidth() / 4);
            setOverlayImage(v.getTag().toString(), num - 1, context);
        }
    }

    /**
     * Rebuilds the overlay with a copy of the block at index and marks that child as the one a
     * following overlay drag removes.
     */
    public void setOverlayImage(String clipData, int index, Context context) {
        selectedView = layout.getChildAt(index);
        overlayView.removeAllViews();
        View b;
        LinearLayout.LayoutParams layoutParams;
        // Repeat buttons show their count, so when the label is IC_REPEAT, list entry index must
        // be a RepeatBlock.
        if (clipData.equals("IC_REPEAT")) {
            b = Engine.getButton(context, inflater, clipData, ((Block.RepeatBlock) list.get(index)).getCount());
        } else {
            b = Engine.getButton(context, inflater, clipData, 0);
        }
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = Utils.dpToPx(42, context);
        layoutParams.width = Utils.dpToPx(42, context);
        // Wide blocks get 76 dp instead of 42 dp and move the overlay 10 px left of wherever it
        // already is.
        if (clipData.equals("MIRROR") || clipData.equals("IC_REPEAT")) {
            layoutParams.width = Utils.dpToPx(76, context);
            overlayView.setX(overlayView.getX() - 10);
        }
        // Margins are raw pixels, not dp.
        layoutParams.setMargins(4, 4, 4, 4);
        b.setLayoutParams(layoutParams);
        // Touching the overlay copy runs onTouch, which is how a placed block gets dragged out.
        b.setOnTouchListener(this);
        overlayView.addView(b);
    }

    public CardView getF1CardView() {
        return f1CardView;
    }

    /**
     * Maps a dummy to the visible button at the same index; a view not in layoutDummy gives index
     * -1 and so null.
     */
    private View getCorrespondingView(View view) {
        int index = layoutDummy.indexOfChild(view);
        return layout.getChildAt(index);
    }

    /**
     * Lets the caller tell whether a drag target belongs to this row: either the dummy container
     * itself or one of its dummies.
     */
    public boolean containsView(View v) {
        return v.getId() == R.id.function_layout_dummy || layoutDummy.indexOfChild(v) >= 0;
    }

    /**
     * Returns true for started, entered and drop, and false for exited and any other action.
     */
    public boolean onDrag(View v, DragEvent event, Context context) {
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                v.invalidate();
                Log.d("dbg_", "onDrag: ");
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                // Repeat, mirror and F1 labels get no highlight or gap here, matching the drop
                // rule below.
                this.clipData = event.getClipDescription().getLabel().toString();
                if (!(this.clipData.equals("REPEAT") ||
                        this.clipData.equals("IC_REPEAT") ||
                        this.clipData.equals("MIRROR") ||
                        this.clipData.equals("F1"))) {
                    layout.setBackground(context.getResources().getDrawable(R.drawable.function_layout_bg_selected));
                    // Over a single dummy, both it and its visible twin widen by 30 dp and the
                    // icon aligns to the end, opening a gap that previews insertion before it; at
                    // density 2 a 40 px dummy grows to 100 px.
                    if (v.getId() != R.id.function_layout_dummy) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = v.getWidth() + Utils.dpToPx(30, context);
                        layoutParams.height = Utils.dpToPx(32, context);
                        // The cast assumes the visible twin is an ImageView.
                        ImageView imageView = (ImageView) getCorrespondingView(v);
                        imageView.setScaleType(ImageView.ScaleType.FIT_END);
                        v.setLayoutParams(layoutParams);
                        getCorrespondingView(v).setLayoutParams(layoutParams);
                    }
                }
                v.invalidate();
                return true;

            case DragEvent.ACTION_DRAG_EXITED:
                // The background is restored for every label, but only allowed labels were
                // widened, so only they shrink back by 30 dp.
                layout.setBackground(context.getResources().getDrawable(R.drawable.function_layout_bg));
                String exitLabel = event.getClipDescription().getLabel().toString();
                if (v.getId() != R.id.function_layout_dummy && !(exitLabel.equals("REPEAT") ||
                        exitLabel.equals("IC_REPEAT") ||
                        exitLabel.equals("MIRROR") ||
                        exitLabel.equals("F1"))) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = v.getWidth() - Utils.dpToPx(30, context);
                    layoutParams.height = Utils.dpToPx(32, context);
                    ImageView imageView = (ImageView) getCorrespondingView(v);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    v.setLayoutParams(layoutParams);
                    getCorrespondingView(v).setLayoutParams(layoutParams);
                }
                v.invalidate();
                return false;
            case DragEvent.ACTION_DROP:
                this.clipData = event.getClipDescription().getLabel().toString();

                // Repeat, mirror and F1 blocks cannot be placed inside F1
                if (!(this.clipData.equals("REPEAT") ||
                        this.clipData.equals("IC_REPEAT") ||
                        this.clipData.equals("MIRROR") ||
                        this.clipData.equals("F1"))) {

                    // Dropping on the row or its container appends to the end of all three
                    // collections.
                    if (v.getId() == R.id.function_layout || v.getId() == R.id.function_layout_dummy) {
                        if (list.size() < limit) {
                            // New blocks start with count 1; each dummy gets the outer listener so
                            // it becomes a drop target too.
                            View button = Engine.getButton(context, inflater, clipData, 1);
                            View dummy = Engine.getDummyButton(context, inflater, clipData, 1);
                            dummy.setOnDragListener(listener);
                            // Looks up the button's index at click time, so blocks inserted before
                            // it later do not put the overlay at an old position.
                            button.setOnLongClickListener((v1) -> {
                                overlayView.setVisibility(View.VISIBLE);
                                overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                setOverlayImage(v1.getTag().toString(), layout.indexOfChild(v1), context);
                                overlayView.setX(v1.getX() + v1.getWidth() / 4);
                                overlayView.setTag(button.getTag().toString());
                                selectedView = button;
                                return true;
                            });
                            layout.addView(button);
                            layoutDummy.addView(dummy);
                            if (clipData != null) {
                                list.add(Engine.getComponentId(clipData, 1));
                                // Emits the same live list object, not a snapshot.
                                functionSubject.onNext(list);
                                // Cleared once used; the next ENTERED or DROP sets it again.
                                clipData = null;
                            }
                        } else {
                            Toast.makeText(context, "You can only place " + limit + " elements in F1", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Dropping on a dummy inserts at its index, so the new block lands before
                        // the one under the finger: a drop on dummy 2 of [A,B,C] gives
                        // [A,B,new,C].
                        if (list.size() < limit) {
                            int index = layoutDummy.indexOfChild(v);
                            // A view outside layoutDummy gives -1, and nothing is added.
                            if (index >= 0) {
                                View button = Engine.getButton(context, inflater, clipData, 1);
                                View dummy = Engine.getDummyButton(context, inflater, clipData, 1);
                                dummy.setOnDragListener(listener);
                                button.setOnLongClickListener((v1) -> {
                                    overlayView.setVisibility(View.VISIBLE);
                                    overlayView.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolsBackground));
                                    setOverlayImage(v1.getTag().toString(), layout.indexOfChild(v1), context);
                                    overlayView.setX(v1.getX() + v1.getWidth() / 4);
                                    overlayView.setTag(button.getTag().toString());
                                    selectedView = button;
                                    return true;
                                });
                                layout.addView(button, index);
                                layoutDummy.addView(dummy, index);
                                if (clipData != null) {
                                    list.add(index, Engine.getComponentId(clipData, 1));
                                    functionSubject.onNext(list);
                                    clipData = null;
                                }
                            }
                        } else {
                            Toast.makeText(context, "You can only place " + limit + " elements in F1", Toast.LENGTH_SHORT).show();
                        }
                        // Undoes the 30 dp widening from ENTERED whether or not a block was
                        // inserted; after an insert, v and its twin have both moved up one index
                        // together, so the lookup still pairs them.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = v.getWidth() - Utils.dpToPx(30, context);
                        layoutParams.height = Utils.dpToPx(32, context);
                        ImageView imageView = (ImageView) getCorrespondingView(v);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        v.setLayoutParams(layoutParams);
                        getCorrespondingView(v).setLayoutParams(layoutParams);
                    }
                }
                // Runs for every drop, refused labels included, to clear the highlight.
                layout.setBackground(context.getResources().getDrawable(R.drawable.function_layout_bg));
                v.invalidate();
                return true;
        }

        return false;
    }

    /**
     * Subscribers receive the list after each successful add.
     */
    public PublishSubject<List<Block>> getFunctionSubject() {
        return functionSubject;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The tag becomes both the clip label and the item; onDrag reads the label to decide what
        // was dropped.
        ClipData.Item item = new ClipData.Item(view.getTag().toString());
        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData dragData = new ClipData(view.getTag().toString(), clipDescription, item);

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers the down point as the origin for the drag threshold and the shadow
                // anchor.
                x = motionEvent.getX();
                y = motionEvent.getY();
                return true;

            case MotionEvent.ACTION_MOVE:
                // The threshold is asymmetric: 80 px either way horizontally, 50 px downward and
                // 60 px upward. Down at (10,10) followed by a move to (95,10) gives 85 > 80, so
                // the drag starts.
                float startX = x, startY = y;
                // Start dragging only once the finger has moved far enough from the touch point
                if (motionEvent.getX() - x > 80 || x - motionEvent.getX() > 80 || motionEvent.getY() - y > 50 || y - motionEvent.getY() > 60) {
                    // The anchor is the down point plus 40 px in y, so the shadow appears 40 px
                    // above where it was grabbed.
                    view.startDragAndDrop(dragData,
                            new View.DragShadowBuilder(view) {
                                @Override
                                public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                                    outShadowSize.set(view.getWidth(), view.getHeight());
                                    outShadowTouchPoint.set((int) startX, (int) startY + 40);
                                }
                            },
                            view, 0);
                    // Dragging an overlay copy removes its block, except for the F1 card. The list
                    // entry and the dummy are removed by index before the button, because once the
                    // button is gone its index would be -1.
                    if (layout.indexOfChild(selectedView) >= 0 && !view.getTag().equals("F1")) {
                        list.remove(layout.indexOfChild(selectedView));
                        layoutDummy.removeViewAt(layout.indexOfChild(selectedView));
                        layout.removeView(selectedView);
                        // Hides the overlay copy that started the drag.
                        view.setVisibility(View.GONE);
                    }
                    return true;
                }
                // Small moves are still consumed while waiting for the threshold.
                return true;
            case MotionEvent.ACTION_UP:
                // A tap that never crossed the threshold dismisses the overlay copy; execution
                // then falls through and returns false.
                if (view == overlayView.getChildAt(0)) {
                    view.setVisibility(View.GONE);
                }
            default:
                return false;
        }
    }

}
