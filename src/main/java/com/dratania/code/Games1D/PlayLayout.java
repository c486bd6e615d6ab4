/*
 * Holds a horizontal row of command blocks that the player builds by drag and drop, mirrored in
 * the solution list so that list index, visible row child index and dummy row child index always
 * refer to the same block. Drags land on a second "dummy" row whose scroll position follows the
 * visible row; each accepted drop builds a button and a dummy button through Engine, inserts both
 * at the same index, updates the list and publishes it on the subject. Long-pressing a block shows
 * a copy in the overlay card; dragging that copy removes the block and keeps its Block object, so
 * the next drop reinserts it. A drag labelled "F1" attaches a function badge to an existing block
 * instead of adding one.
 */
package com.dratania.code.Games1D;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dratania.code.R;
import com.dratania.code.Utils;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class PlayLayout extends FrameLayout implements View.OnDragListener, View.OnTouchListener{
  private final static String TAG = "DBG_PlayLayout";
  View.OnClickListener onClickListener;
  LayoutInflater inflater;
  private LinearLayout playLayout, playLayoutDummy, playArea;
  private CardView overlayView;
  private ImageButton playButton;
  /**
   * Kept index-aligned with playLayout and playLayoutDummy; every insert and remove touches all
   * three at the same position.
   */
  private List<Block> solution;
  /**
   * Label of the drag in progress; read on ENTERED and again on DROP, and cleared after every
   * drop.
   */
  private String clipData;
  private HorizontalScrollView playScrollView, playScrollViewDummy;
  private PublishSubject<List<Block>> solutionSubject;
  private com.dratania.code.Games1D.FunctionLayout f1;
  /**
   * Move state: onTouch removes selectedView and keeps its Block in selectedBlock with
   * isSelectedMove set, and the next DROP inserts that same Block; DROP and DRAG_ENDED clear it.
   */
  private View selectedView;
  private Block selectedBlock;
  private boolean isSelectedMove;
  /**
   * repeatCount is the count given to every newly dropped block; limit caps non-F1 blocks in the
   * row; focus is the index the overlay was last placed for.
   */
  private int repeatCount = 1, limit, focus;
  /**
   * Touch-down position, compared in onTouch to decide when a press turns into a drag.
   */
  private float x = 0, y = 0;
  /**
   * Set during DRAG_ENTERED when the target rejects the dragged kind; a DROP then only shows a
   * toast.
   */
  private boolean wrongMove = false;

  public PlayLayout(@NonNull Context context) {
    this(context, null);
  }

  public PlayLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlayLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    solutionSubject = PublishSubject.create();
    initUi();
  }

  private void initUi() {
    LayoutInflater layoutInflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (layoutInflater == null) return;
    inflater = layoutInflater;
    FrameLayout view = (FrameLayout) layoutInflater.inflate(R.layout.play_layout, this);
    playLayout = view.findViewById(R.id.play_layout);
    playLayoutDummy = view.findViewById(R.id.play_layout_dummy);
    playArea = view.findViewById(R.id.play_area);
    playButton = view.findViewById(R.id.play);
    playScrollView = view.findViewById(R.id.play_scroll_view);
    playScrollViewDummy = view.findViewById(R.id.play_scroll_view_dummy);
    overlayView = view.findViewById(R.id.overlay_view);
    solution = new ArrayList<Block>();
    // Only the dummy scroll view listens for drops on empty space; each dummy block gets its own
    // listener when it is created.
    playScrollViewDummy.setOnDragListener(this);
    // Copies the visible row's scroll offset onto the dummy row so a drop over a dummy block lines
    // up with the visible block at the same index.
    playScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
      playScrollViewDummy.setScrollX(playScrollView.getScrollX());
    });
    // FunctionLayout gets this layout; drag events on its views reach onDrag here and are handed
    // back through containsView.
    f1 = new FunctionLayout(layoutInflater, view, this);
  }

  /**
   * Used only for blocks created after this call; blocks already in the row keep their count.
   */
  public void setRepeatCount(int num) {
    repeatCount = num;
  }

  public void setClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
    playButton.setOnClickListener(onClickListener);
  }

  public List<Block> getSolution() {
    return solution;
  }

  /**
   * Clears both rows and the list together so their indices stay aligned.
   */
  public void reset() {
    playLayout.removeAllViews();
    playLayoutDummy.removeAllViews();
    solution.clear();
    f1.reset();
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public LinearLayout getPlayLayout() {
    return playLayout;
  }

  public CardView getOverlayView() {
    return overlayView;
  }

  /**
   * True only if some block with id above 6 has function 0. Example: [id 2, id 7 with function 0]
   * gives true; [id 7 with function 1] gives false. A null entry wipes the row and returns false.
   */
  public boolean validateSolution() {
    if(solution==null || solution.size()<=0) return false;
    boolean found = false;
    for (Block block: solution) {
      if(block==null){
        playLayout.removeAllViews();
        playLayoutDummy.removeAllViews();
        solution.clear();
        return false;
      }
      // An id above 6 is assumed to be a FunctionBlock; the cast throws for any other type.
      if(block.getId()>6 && ((Block.FunctionBlock)block).getFunction()==0){
        found = true;
      }
    }
    return found;
  }

  /**
   * Builds a copy of the block at pos inside the overlay card; a pos past the end of the list
   * clears the row instead.
   */
  public void setOverlayImage(String resId, int pos) {
    if(pos >= solution.size()) {
      playLayout.removeAllViews();
      playLayoutDummy.removeAllViews();
      solution.clear();
      return;
    }
    selectedView = playLayout.getChildAt(pos);
    overlayView.removeAllViews();
    View view;
    selectedBlock = solution.get(pos);
    // A repeat copy shows the block's own count, plus an F1 badge when a function is attached.
    if(resId.equals("IC_REPEAT")){
      CardView button = (CardView) Engine.getButton(getContext(), inflater, resId, ((Block.RepeatBlock) solution.get(pos)).getCount());
      view=button;
      button.setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
      if (((Block.RepeatBlock) solution.get(pos)).getFunction() > 0) {
        CardView button2 = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RepeatBlock) solution.get(pos)).getCount());
        LinearLayout funcLayout = (LinearLayout)button.findViewById(R.id.funcLayout);
        funcLayout.addView(button2);
      }
    }else if(resId.equals("MIRROR")){
      CardView button = (CardView) Engine.getButton(getContext(), inflater, resId, 0);
      view=button;
      button.setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
      if (((Block.FunctionBlock) solution.get(pos)).getFunction() > 0) {
        CardView button2 = (CardView) Engine.getButton(getContext(), inflater, "F1", 1);
        LinearLayout funcLayout = (LinearLayout)button.findViewById(R.id.funcLayout);
        funcLayout.addView(button2);
      }
    }else{
      view = Engine.getButton(getContext(), inflater, resId, 0);
    }
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.height = Utils.dpToPx(42, getContext());
    layoutParams.width = Utils.dpToPx(42, getContext());
    // Repeat and mirror buttons are 76dp wide rather than 42dp, so the overlay is nudged 10px
    // left.
    if(resId.equals("MIRROR") || resId.equals("IC_REPEAT")){
      layoutParams.width = Utils.dpToPx(76, getContext());
      overlayView.setX(overlayView.getX()-10);
    }
    layoutParams.setMargins(4,4,4,4);
    view.setLayoutParams(layoutParams);
    // Dragging this copy goes through onTouch, which starts the move of the selected block.
    view.setOnTouchListener(this);
    overlayView.addView(view);
  }

  /**
   * Same as setOverlayImage, but loop is the current step inside F1 and also moves the F1 cursor.
   * depthCount is the pass through F1: with 3 blocks in F1 and loop 7, ceil(7/3) = 3.
   */
  public void setOverlayImageDuringExecution(String resId, int pos, int loop) {
    View view;
    int depthCount = (int) Math.ceil(loop / (double)f1.getList().size());
    selectedView = playLayout.getChildAt(pos);
    overlayView.removeAllViews();
    selectedBlock = solution.get(pos);
    if(resId.equals("IC_REPEAT")){
      // The repeat copy shows the pass number (depthCount) instead of the stored count.
      CardView button = (CardView) Engine.getButton(getContext(), inflater, resId, depthCount);
      view=button;
      button.setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
      if (((Block.RepeatBlock) solution.get(pos)).getFunction() > 0) {
        CardView button2 = (CardView) Engine.getButton(getContext(), inflater, "F1", loop);
        LinearLayout funcLayout = (LinearLayout)button.findViewById(R.id.funcLayout);
        funcLayout.addView(button2);
        // Position within the current pass, counting forward: with F1 size 3 and loop 7, 7 - 3*2 =
        // 1.
        f1.moveCursor(loop-(f1.getList().size()*(depthCount-1)), getContext());
      }
    }else if(resId.equals("MIRROR")){
      CardView button = (CardView) Engine.getButton(getContext(), inflater, resId, 0);
      view=button;
      button.setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
      if (((Block.FunctionBlock) solution.get(pos)).getFunction() > 0) {
        CardView button2 = (CardView) Engine.getButton(getContext(), inflater, "F1", 1);
        LinearLayout funcLayout = (LinearLayout)button.findViewById(R.id.funcLayout);
        funcLayout.addView(button2);
        // Mirror walks F1 backwards: with F1 size 3, loop 7 gives 3 - (7-1-6) = 3, and loop 8
        // gives 3 - 1 = 2.
        f1.moveCursor(f1.getList().size() - (loop-1-f1.getList().size()*(depthCount-1)),getContext());
      }
    }else{
      view = Engine.getButton(getContext(), inflater, resId, 0);
    }
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.height = Utils.dpToPx(42, getContext());
    layoutParams.width = Utils.dpToPx(42, getContext());
    if(resId.equals("MIRROR") || resId.equals("IC_REPEAT")){
      layoutParams.width = Utils.dpToPx(76, getContext());
      overlayView.setX(overlayView.getX()-10);
    }
    layoutParams.setMargins(4,4,4,4);
    view.setLayoutParams(layoutParams);
    view.setOnTouchListener(this);
    overlayView.addView(view);
  }

  public void enablePlayButton(boolean val) {
    playButton.setEnabled(val);
  }

  public void setPlayButtonColor(int colorId) {
    playButton.setImageTintList(ContextCompat.getColorStateList(getContext(), colorId));
  }

  /**
   * f is the block's x inside the visible row, width the right limit and width1 the block width.
   * Past the limit or the play button, the overlay is pinned to the right edge of playArea and the
   * row scrolls by one block width, but only when pos differs from the last call.
   */
  public void setOverlayViewPos(float f, int width, int width1, int pos) {
    if(pos<0)return;
    if(f >= width-Utils.dpToPx(90, getContext()) || f > playButton.getX()){
      if(focus!=pos){
        playScrollView.scrollBy(width1, 0);
      }
      overlayView.setX(playArea.getX()+playArea.getWidth()-width1);
    }else{
      overlayView.setX(f);
    }
    // Remembered so repeated calls for the same block do not keep scrolling.
    focus = pos;
  }

  public HorizontalScrollView getPlayScrollView() {
    return playScrollView;
  }

  /**
   * Redraws the stored count and the F1 badge on a freshly built button for a moved block, since
   * Engine built it from the drag label and repeatCount rather than from the Block. Id 7 is read
   * as a RepeatBlock, id 8 as a FunctionBlock.
   */
  private void addFunction(View v, int pos){
    if(solution.get(pos)==null)return;
    if(solution.get(pos).getId()==7){
      Block.RepeatBlock repeat=(Block.RepeatBlock)solution.get(pos);
      int repeatFunc=repeat.getFunction();
      ((TextView)v.findViewById(R.id.repeat_count_textview)).setText(String.valueOf(repeat.getCount()));
      if (repeatFunc > 0) {
        CardView button2 = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RepeatBlock) solution.get(pos)).getCount());
        LinearLayout funcLayout = v.findViewById(R.id.funcLayout);
        funcLayout.addView(button2);
      }
    }else if(solution.get(pos).getId()==8){
      if (((Block.FunctionBlock) solution.get(pos)).getFunction() > 0) {
        CardView button2 = (CardView) Engine.getButton(getContext(), inflater, "F1", 1);
        LinearLayout funcLayout = (LinearLayout)v.findViewById(R.id.funcLayout);
        funcLayout.addView(button2);
      }
    }
  }

  // Maps a view in the dummy drop-target row to the view at the same position in the visible row.
  private View getCorrespondingView(View dummy){
    int index = playLayoutDummy.indexOfChild(dummy);
    View main = playLayout.getChildAt(index);
    return main;
  }

  public FunctionLayout getF1() {
    return f1;
  }

  @Override
  public boolean onDrag(View v, DragEvent event) {
    // A block of the visible row carries this listener too; it stands for its twin in the dummy
    // row, which the code below looks up by index.
    if (playLayout.indexOfChild(v) >= 0) v = playLayoutDummy.getChildAt(playLayout.indexOfChild(v));
    switch (event.getAction()) {
      // Returning true keeps this view receiving the rest of the drag's events.
      case DragEvent.ACTION_DRAG_STARTED:
        v.invalidate();
        return true;
      case DragEvent.ACTION_DRAG_ENTERED:
        // Targets inside the function area are handled entirely by f1.
        if(f1.containsView(v))return f1.onDrag(v, event, getContext());
        wrongMove = false;
        // The label names the dragged kind; onTouch sets it to the view's tag, and "F1" means a
        // function badge.
        clipData = event.getClipDescription().getLabel().toString();
        playArea.setBackground(this.getResources().getDrawable(R.drawable.play_layout_bg_selected));
        // Over an existing block rather than the empty row.
        if (v.getId() != R.id.play_scroll_view && v.getId() != R.id.play_scroll_view_dummy) {
          // Widens the target and its visible twin by 30dp and pushes the content to the right
          // end, opening a gap on the left where the drop will be inserted.
          if(!clipData.equals("F1")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = v.getWidth() + Utils.dpToPx(30, getContext());
            if(v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT")){
              FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
              layoutParams1.gravity= Gravity.END;
              // For repeat and mirror the visible view is three nested CardViews; the innermost is
              // moved to the right end.
              CardView child = (CardView)((CardView)((CardView)(getCorrespondingView(v))).getChildAt(0));
              child.setLayoutParams(layoutParams1);
            }else{
              // Failures here, such as a view that is not an ImageView, are ignored.
              try {
                ImageView image = (ImageView) (getCorrespondingView(v));
                image.setScaleType(ImageView.ScaleType.FIT_END);
              } catch (Exception e) {

              }
            }
            v.setLayoutParams(layoutParams);
            getCorrespondingView(v).setLayoutParams(layoutParams);
          }else{
            // An F1 may only land on a repeat or mirror block that has no function yet.
            if(!v.getTag().equals("REPEAT") && !v.getTag().equals("IC_REPEAT") && !v.getTag().equals("MIRROR")){
              wrongMove = true;
              playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
            }else{
              int index = playLayoutDummy.indexOfChild(v);
              // The dummy index doubles as the solution index because both stay aligned.
              if (((Block.FunctionBlock) solution.get(index)).getFunction() > 0) {
                wrongMove = true;
                playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
              }
            }
          }
        } else {
          // On empty space the drop appends. F1 needs a last block to attach to; a last block with
          // id above 6 must get an F1 before anything else is appended and cannot take a second
          // one; a last block with id below 7 cannot take F1. Example: last block id 7 with
          // function 0 accepts only F1.
          if(solution.size() < 1 && clipData.equals("F1")){
            wrongMove = true;
            playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
          }else if(solution.size()>0 && solution.get(solution.size()-1)!=null && solution.get(solution.size()-1).getId()>6){
            Block.FunctionBlock functionBlock=(Block.FunctionBlock)solution.get(solution.size()-1);
            if((functionBlock.getFunction()==0 && !clipData.equals("F1")) || (functionBlock.getFunction()>0 && clipData.equals("F1"))) {
              wrongMove = true;
              playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
            }
          }else if(solution.size()>0 && solution.get(solution.size()-1)!=null && solution.get(solution.size()-1).getId()<7 && clipData.equals("F1")){
              wrongMove = true;
              playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
          }
        }
        v.invalidate();
        return true;
      case DragEvent.ACTION_DRAG_LOCATION:
        return true;

      case DragEvent.ACTION_DRAG_EXITED:
        if(f1.containsView(v))return f1.onDrag(v, event, getContext());
        // Undoes the 30dp widening from DRAG_ENTERED and restores the inner card to 72dp, centred.
        playArea.setBackground(this.getResources().getDrawable(R.drawable.play_layout_bg));
        if (v.getId() != R.id.play_scroll_view && v.getId() != R.id.play_scroll_view_dummy && !clipData.equals("F1")) {
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          layoutParams.width = v.getWidth() - Utils.dpToPx(30, getContext());
          if(v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT")){
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.gravity= Gravity.CENTER;
            layoutParams1.width= Utils.dpToPx(72, getContext());
            ((CardView)((CardView)((CardView)(getCorrespondingView(v))).getChildAt(0))).setLayoutParams(layoutParams1);
          }else{
            ImageView image = (ImageView) (getCorrespondingView(v));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
          }
          v.setLayoutParams(layoutParams);
          getCorrespondingView(v).setLayoutParams(layoutParams);
        }
        v.invalidate();
        return true;
      case DragEvent.ACTION_DROP:
        if(f1.containsView(v))return f1.onDrag(v, event, getContext());
        // Read again because the label is cleared after each drop.
        clipData = event.getClipDescription().getLabel().toString();
        if(v.getId() == R.id.play_scroll_view || v.getId() == R.id.play_scroll_view_dummy) {
          // F1 adds no block to the row, so it is not held to the limit.
          if(solution.size()>=limit && !clipData.equals("F1")){
            Toast.makeText(getContext(), "You can only place "+limit+" elements in main", Toast.LENGTH_SHORT).show();
          }else {
            // Both twins are built even when the move is rejected or is an F1; an F1 button goes
            // into a block's funcLayout rather than the row.
            View view = Engine.getButton(getContext(), inflater, clipData, repeatCount);
            View dummy = Engine.getDummyButton(getContext(), inflater, clipData, repeatCount);
            if(!clipData.equals("F1")) {
              view.setOnDragListener(this);
              dummy.setOnDragListener(this);
              view.setOnLongClickListener(v1 -> {
                overlayView.setVisibility(VISIBLE);
                overlayView.setCardBackgroundColor(getResources().getColor(R.color.colorToolsBackground));
                setOverlayImage(v1.getTag().toString(), playLayout.indexOfChild(v1));
                // Passing 9999 as the right limit leaves the play button position as the only
                // trigger for pinning the overlay.
                setOverlayViewPos(v1.getX()-playScrollView.getScrollX()+v1.getWidth()/4, 9999, v1.getWidth(), playLayout.indexOfChild(v1));
                selectedView = view;
                return true;
              });
            }
            if(wrongMove){
              Toast.makeText(getContext(), "Its not a valid move.", Toast.LENGTH_SHORT).show();
            }else if (clipData != null && !clipData.equals("F1")) {
              playLayout.addView(view);
              playLayoutDummy.addView(dummy);
              // A moved block is reinserted as the same Block object, keeping its count and
              // function, and addFunction redraws them on the new button.
              if(isSelectedMove){
                solution.add(selectedBlock);
                solutionSubject.onNext(solution);
                addFunction(view, solution.size()-1);
                isSelectedMove = false;
              }else{
                solution.add(Engine.getComponentId(clipData, repeatCount));
                solutionSubject.onNext(solution);
              }
              clipData = null;
            }else if(clipData.equals("F1")){
              // F1 on empty space attaches to the last block in the row and sets function 1 on the
              // last list entry.
              LinearLayout funcLayout = (LinearLayout)(playLayout.getChildAt(playLayout.getChildCount()-1)).findViewById(R.id.funcLayout);
              funcLayout.addView(view);
              ((Block.FunctionBlock)solution.get(solution.size()-1)).setFunction(1);
              solutionSubject.onNext(solution);
            }
          }
        }else{
          if(solution.size()>=limit && !clipData.equals("F1")){
            Toast.makeText(getContext(), "You can only place "+limit+" elements in main", Toast.LENGTH_SHORT).show();
          }else {
            // A drop on a block inserts before it, at the dummy block's index.
            int index = playLayoutDummy.indexOfChild(v);
            if (index >= 0) {
              View view = Engine.getDummyButton(getContext(), inflater, clipData, repeatCount);
              View button = Engine.getButton(getContext(), inflater, clipData, repeatCount);
              if(!clipData.equals("F1")) {
                button.setOnDragListener(this);
                view.setOnDragListener(this);
                button.setOnLongClickListener(v1 -> {
                  overlayView.setVisibility(VISIBLE);
                  overlayView.setCardBackgroundColor(getResources().getColor(R.color.colorToolsBackground));
                  setOverlayImage(v1.getTag().toString(), playLayout.indexOfChild(v1));
                  setOverlayViewPos(v1.getX()-playScrollView.getScrollX()+v1.getWidth()/4, 9999, v1.getWidth(), index);
                  overlayView.setTag(button.getTag().toString());
                  selectedView=button;
                  return true;
                });
              }
              if(wrongMove){
                Toast.makeText(getContext(), "Its not a valid move.", Toast.LENGTH_SHORT).show();
              }else if(clipData != null && !clipData.equals("F1")) {
                playLayout.addView(button, index);
                playLayoutDummy.addView(view, index);
                if(isSelectedMove){
                  if(selectedBlock!=null) {
                    solution.add(index, selectedBlock);
                    solutionSubject.onNext(solution);
                    addFunction(button, index);
                  }
                  isSelectedMove = false;
                }else{
                  try {
                    solution.add(index, Engine.getComponentId(clipData, repeatCount));
                  }catch (Exception e){

                  }
                  solutionSubject.onNext(solution);
                }
              }else if(clipData.equals("F1")){
                // F1 dropped on a block attaches to that block without adding a row entry.
                View correspondingView = getCorrespondingView(v);
                LinearLayout funcLayout = (LinearLayout)correspondingView.findViewById(R.id.funcLayout);
                funcLayout.addView(button);
                ((Block.FunctionBlock)solution.get(index)).setFunction(1);
                solutionSubject.onNext(solution);
              }
            }
          }
          // Undoes the widening from DRAG_ENTERED. After an insert at index,
          // getCorrespondingView(v) still finds the original block, since both rows shifted by
          // one.
          if(!clipData.equals("F1")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = v.getWidth() - Utils.dpToPx(30, getContext());
            if(v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT")) {
              FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
              layoutParams1.gravity= Gravity.CENTER;
              layoutParams1.width= Utils.dpToPx(72, getContext());
              ((CardView)((CardView)((CardView)(getCorrespondingView(v))).getChildAt(0))).setLayoutParams(layoutParams1);
            }else{
              ImageView image = (ImageView) (getCorrespondingView(v));
              image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            v.setLayoutParams(layoutParams);
            getCorrespondingView(v).setLayoutParams(layoutParams);
          }
        }
        // Drag state is reset after every drop, accepted or not.
        clipData = null;
        selectedBlock = null;
        isSelectedMove = false;
        playArea.setBackground(this.getResources().getDrawable(R.drawable.play_layout_bg));
        v.invalidate();
        return true;
      case DragEvent.ACTION_DRAG_ENDED:
        if(f1.containsView(v))return f1.onDrag(v, event, getContext());
        // Also clears move state when a drag ends without a drop.
        selectedBlock = null;
        isSelectedMove = false;
        return true;
      default:
        break;
    }
    return false;
  }

  public PublishSubject<List<Block>> getSolutionSubject() {
    return solutionSubject;
  }

  /**
   * Attached to overlay copies; a press becomes a drag after moving past a threshold.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    TouchDragShadowBuilder builder;
    ClipData.Item item = new ClipData.Item(v.getTag().toString());
    final String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
    final ClipData data = new ClipData(v.getTag().toString(), clipDescription, item);

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        x = event.getX();
        y = event.getY();
        return true;
      // A release without a drag hides the overlay copy.
      case MotionEvent.ACTION_UP:
        if(v==overlayView.getChildAt(0)) {
          v.setVisibility(GONE);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Threshold: more than 80px sideways, 50px down or 60px up from the touch-down point.
        if (event.getX()-x > 80
          || x-event.getX()>80
          || event.getY()-y>50
          || y-event.getY()>60) {
          builder = new TouchDragShadowBuilder(this, v, v, event);
          v.startDragAndDrop(data, builder, v, 0);
          // The dummy removal uses the index taken from playLayout, so it must happen before
          // selectedView leaves playLayout, after which the index would be -1.
          if(playLayout.indexOfChild(selectedView)>=0) {
            selectedBlock = solution.get(playLayout.indexOfChild(selectedView));
            solution.remove(playLayout.indexOfChild(selectedView));
            playLayoutDummy.removeViewAt(playLayout.indexOfChild(selectedView));
            playLayout.removeView(selectedView);
            v.setVisibility(GONE);
            isSelectedMove = true;
          }
          return true;
        }
        return true;
      default:
        break;
    }
    return false;
  }

  public ImageView getPlayButtonView() {
    return playButton;
  }
}
