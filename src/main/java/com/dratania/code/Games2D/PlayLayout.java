/*
 * Holds the main program row of a 2D block-coding puzzle: dropped blocks are stored as Block
 * objects in solution and shown in two rows, the visible playLayout and the dummy playLayoutDummy,
 * whose children share indices and act as drop targets. onDrag checks each drop, then inserts,
 * appends or attaches an F1/F2 reference, and forwards events on the two function panels f1 and f2
 * to them. onTouch lifts a block shown in the overlay, taking it out of solution and both rows;
 * the next drop puts it back. The two overlay methods draw an enlarged copy of one block, the
 * execution variant also moving the cursor of the function panel it calls. Index i of solution,
 * playLayout and playLayoutDummy is kept pointing at the same block by every insert and removal
 * here.
 */
package com.dratania.code.Games2D;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.os.Handler;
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dratania.code.R;
import com.dratania.code.Utils;

import java.util.ArrayList;
import java.util.List;

public class PlayLayout extends FrameLayout implements View.OnDragListener, View.OnTouchListener {

  /**
   * Kept from initUi so buttons for dropped blocks and overlays can be inflated later.
   */
  LayoutInflater inflater;
  private LinearLayout playLayout;
  private LinearLayout playArea;
  private LinearLayout playLayoutDummy;
  private ImageButton playButton;
  private HorizontalScrollView playScrollView;
  private HorizontalScrollView playScrollViewDummy;
  private CardView overlayView;
  /**
   * Count given to blocks dropped fresh from the palette; also pushed to both function panels by
   * setRepeatCount.
   */
  private int repeatCount = 1;
  /**
   * Most entries the main row accepts; a non-F drop is refused with a toast once solution.size()
   * reaches it, while F1/F2 drops are not counted.
   */
  private int limit;
  /**
   * Index last positioned by setOverlayViewPos; the row only scrolls when a different index is
   * pinned to the right edge.
   */
  private int focus;
  /**
   * Count, angle or state of the block drawn in the overlay; a lifted block is rebuilt with it on
   * drop so its button shows its own value, not repeatCount.
   */
  private int selectedCount;
  // Where the lifted block stood, so a drop that is refused can put it back there.
  private int selectedIndex;
  /**
   * Panels for the two functions; onDrag hands them events for their own views and the execution
   * overlay moves their cursors.
   */
  private FunctionLayout f1;
  private Function2Layout f2;

  /**
   * Program in main-row order; entries with id 7 to 9 are cast to Block.FunctionBlock and carry
   * the function they call (0 none, 1 F1, 2 F2).
   */
  private List<Block> solution;
  private static final String TAG = "DBG_PlayLayout";
  /**
   * Label of the current drag's clip description, which onTouch sets to the dragged view's tag,
   * such as "F1" or "ROTATE".
   */
  private String clipData;
  /**
   * Touch-down position, measured against in ACTION_MOVE to decide when a touch becomes a drag.
   */
  private float x = 0, y = 0;

  View.OnClickListener onClickListener;
  /**
   * Set while a drag enters a target and read on the drop to refuse it with a toast.
   */
  private boolean wrongMove = false;
  /**
   * Block lifted by onTouch, reinserted by the next accepted drop and cleared when the drop or
   * drag ends.
   */
  private Block selectedBlock;
  /**
   * Visible-row button whose block the overlay shows; onTouch removes it when a drag starts.
   */
  private View selectedView;
  /**
   * True between lifting a block and the end of its drag, so the drop reuses selectedBlock instead
   * of building a new block.
   */
  private boolean isSelectedMove = false;
  /**
   * True when the drag carries an F1/F2 reference rather than a block.
   */
  boolean isF;

  /**
   * Last screen width handed to setOverlayViewPos.
   */
  private int screenWidth;

  public PlayLayout(Context context) {
    this(context, null);
  }

  public PlayLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both shorter constructors chain here, so initUi runs once per instance.
   */
  public PlayLayout(final Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initUi();
  }

  /**
   * Inflates play_layout_2d into this view and wires its parts; if no inflater service is found it
   * returns early and every view field stays null.
   */
  private void initUi() {
    LayoutInflater inflater = (LayoutInflater) getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater == null) {
      return;
    }
    this.inflater = inflater;
    View root = inflater.inflate(R.layout.play_layout_2d, this);
    playLayout = (LinearLayout) root.findViewById(R.id.play_layout);
    playLayoutDummy = (LinearLayout) root.findViewById(R.id.play_layout_dummy);
    playArea = (LinearLayout) root.findViewById(R.id.play_area);
    playButton = (ImageButton) root.findViewById(R.id.play);
    playScrollView = (HorizontalScrollView) root.findViewById(R.id.play_scroll_view);
    playScrollViewDummy = (HorizontalScrollView) root.findViewById(R.id.play_scroll_view_dummy);
    overlayView = (CardView) root.findViewById(R.id.overlay_view);
    solution = new ArrayList<>();
    // Only the dummy scroll view gets the row-level drag listener, so drops on empty row space are
    // handled as appends in onDrag.
    playScrollViewDummy.setOnDragListener(this);
    // Keep the dummy drop-target row aligned with the visible row
    playScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
      playScrollViewDummy.setScrollX(playScrollView.getScrollX());
    });

    // Both panels receive this layout so their views and callbacks work against the same shared
    // row and solution.
    f1 = new FunctionLayout(inflater, root, this);
    f2 = new Function2Layout(inflater, root, this);
  }

  /**
   * Keeps the panels' default count equal to the main row's, so a fresh block is built with the
   * same count wherever it is dropped.
   */
  public void setRepeatCount(int repeatCount) {
    this.repeatCount = repeatCount;
    f1.setRepeatCount(repeatCount);
    f2.setRepeatCount(repeatCount);
  }

  public void setClickListener(View.OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
    // The play button runs whatever listener the caller gives; this class does not react to it
    // itself.
    playButton.setOnClickListener(onClickListener);
  }

  public List<Block> getSolution() {
    return solution;
  }

  /**
   * Clears both rows and the solution together, keeping their indices matched, then resets each
   * function panel.
   */
  public void reset() {
    playLayout.removeAllViews();
    playLayoutDummy.removeAllViews();
    solution.clear();
    f1.reset();
    f2.reset();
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
   * Returns true only if the program is non-empty, has no null entry, and holds at least one block
   * with id 7 to 9 whose function is 0. A null entry wipes the whole list before returning false.
   * Example: [UP, REPEAT with function 0] gives true, [UP, LEFT] gives false, and [REPEAT with F1
   * attached] gives false.
   */
  public boolean validateSolution() {
    boolean isAllow = false;
    if (solution == null || solution.size() == 0) {
      return false;
    }
    for (Block b : solution) {
      if (b == null) {
        solution.clear();
        return false;
      }
      if (b.getId() > 6 && b.getId() < 10) {
        if (((Block.FunctionBlock)b).getFunction() == 0)
          isAllow = true;
      }
    }
    return isAllow;
  }

  /**
   * Draws an enlarged copy of the block at index into overlayView. The tag picks the button style
   * and which Block subtype the entry is cast to, so it must match the block's real type. An index
   * past the end of solution is treated as stale state and empties both rows and the solution.
   */
  public void setOverlayImage(String tag, int index) {
    if (index >= solution.size()) {
      playLayout.removeAllViews();
      playLayoutDummy.removeAllViews();
      solution.clear();
      return;
    }
    selectedView = playLayout.getChildAt(index);
    overlayView.removeAllViews();
    View overlayButton = null;
    selectedBlock = solution.get(index);
    // Direction tags mark step blocks whose count is shown and whose inner views are stretched
    // below.
    boolean test = tag.equals("LEFT") || tag.equals("RIGHT") || tag.equals("UP") || tag.equals("DOWN");
    if (tag.equals("IC_REPEAT")) {
      // Repeat, rotate and mirror buttons also get an F1/F2 badge in their funcLayout when the
      // block has a function attached.
      selectedCount = ((Block.RepeatBlock) solution.get(index)).getCount();
      overlayButton = Engine.getButton(getContext(), inflater, tag, selectedCount);
      ((CardView)overlayButton).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));

      int f = ((Block.RepeatBlock) solution.get(index)).getFunction();
      if (f == 1) {
        CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RepeatBlock) solution.get(index)).getCount());
        LinearLayout funcLayout = (LinearLayout) overlayButton.findViewById(R.id.funcLayout);
        funcLayout.addView(funcButton);
      } else if (f == 2) {
        CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F2", ((Block.RepeatBlock) solution.get(index)).getCount());
        LinearLayout funcLayout = (LinearLayout) overlayButton.findViewById(R.id.funcLayout);
        funcLayout.addView(funcButton);
      }

    } else if (tag.equals("ROTATE")) {
      selectedCount = ((Block.RotateBlock) solution.get(index)).getAngle();
      overlayButton = Engine.getButton(getContext(), inflater, tag, selectedCount);
      ((CardView)overlayButton).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));

      int f = ((Block.RotateBlock) solution.get(index)).getFunction();
      if (f == 1) {
        CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RotateBlock) solution.get(index)).getAngle());
        LinearLayout funcLayout = (LinearLayout) overlayButton.findViewById(R.id.funcLayout);
        funcLayout.addView(funcButton);
      } else if (f == 2) {
        CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F2", ((Block.RotateBlock) solution.get(index)).getAngle());
        LinearLayout funcLayout = (LinearLayout) overlayButton.findViewById(R.id.funcLayout);
        funcLayout.addView(funcButton);
      }

    } else if (tag.equals("MIRROR")) {
      selectedCount = ((Block.FunctionBlock) solution.get(index)).getState();
      overlayButton = Engine.getButton(getContext(), inflater, tag, selectedCount);
      ((CardView)overlayButton).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
      int f = ((Block.FunctionBlock) solution.get(index)).getFunction();
      if (f == 1) {
        CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F1", 1);
        LinearLayout funcLayout = (LinearLayout) overlayButton.findViewById(R.id.funcLayout);
        funcLayout.addView(funcButton);
      } else if (f == 2) {
        CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F2", 1);
        LinearLayout funcLayout = (LinearLayout) overlayButton.findViewById(R.id.funcLayout);
        funcLayout.addView(funcButton);
      }
    } else if (test) {
      selectedCount = ((Block.StepBlock) solution.get(index)).getCount();
      overlayButton = Engine.getButton(getContext(), inflater, tag, selectedCount);
    } else {
      overlayButton = Engine.getButton(getContext(), inflater, tag, 0);
    }

    LinearLayout.LayoutParams imageViewLayoutParams =
            new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Normal blocks get a 42dp square; the wider repeat, mirror and rotate buttons get 76dp.
    imageViewLayoutParams.height = Utils.dpToPx(42, getContext());
    imageViewLayoutParams.width = Utils.dpToPx(42, getContext());
    if (tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")) {
      imageViewLayoutParams.width = Utils.dpToPx(65 + 11, getContext());
      // Moves the overlay 10px left of wherever it is now, not to a fixed place; the long-press
      // handlers call setOverlayViewPos right after this to set an absolute X.
      overlayView.setX(overlayView.getX() - 10);
    }
    if (test) {
      // Step buttons have their first child and R.id.layout stretched to fill the card so the
      // count and arrow cover the full square.
      CardView.LayoutParams ivLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
              LayoutParams.MATCH_PARENT);
      ((ViewGroup) overlayButton).getChildAt(0).setLayoutParams(ivLayoutParams);
      overlayButton.findViewById(R.id.layout).setLayoutParams(ivLayoutParams);
    }

    imageViewLayoutParams.setMargins(4, 4, 4, 4);
    overlayButton.setLayoutParams(imageViewLayoutParams);
    // The overlay copy can itself be dragged: onTouch on it lifts the real block out of the row.
    overlayButton.setOnTouchListener(this);
    overlayView.addView(overlayButton);
  }

  /**
   * Shows the block at index while the program runs, step being the executed step count inside the
   * function that block calls. For a block calling a function it works out which pass through that
   * function is running and moves that panel's cursor to the step within the pass.
   */
  public void setOverlayImageDuringExecution(String tag, int index, int step) {
    selectedView = playLayout.getChildAt(index);
    overlayView.removeAllViews();
    View overlayButton = null;
    selectedBlock = solution.get(index);
    boolean test = tag.equals("LEFT") || tag.equals("RIGHT") || tag.equals("UP") || tag.equals("DOWN");
    if (tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")) {
      // Repeat, mirror and rotate blocks are all read as Block.FunctionBlock for their function
      // number.
      int f = ((Block.FunctionBlock) solution.get(index)).getFunction();
      // Which pass through the attached function the given step belongs to
      int cycle = (int) ((f == 2)?
              Math.ceil((double) step /f2.getListOfComponents().size()) :
              Math.ceil((double) step /(f1.getListOfComponents().size() - f1.getF2Count() + (f1.getF2Count() * f2.getListOfComponents().size()))));
      if (tag.equals("IC_REPEAT")) {
        selectedCount = ((Block.RepeatBlock) solution.get(index)).getCount();
        // A repeat block shows the current pass number here instead of its stored count.
        overlayButton = Engine.getButton(getContext(), inflater, tag, cycle);
        ((CardView)overlayButton).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));

        if (f == 1) {
          CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RepeatBlock) solution.get(index)).getCount());
          LinearLayout funcLayout = (LinearLayout) overlayButton.findViewById(R.id.funcLayout);
          funcLayout.addView(funcButton);
          // The offset subtracts the unrolled F1 length per pass, the same length used for cycle.
          f1.moveCursor(step - ((f1.getListOfComponents().size() - f1.getF2Count() + (f1.getF2Count() * f2.getListOfComponents().size())) * (cycle - 1)), getContext());
        } else if (f == 2) {
          CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F2", ((Block.RepeatBlock) solution.get(index)).getCount());
          LinearLayout funcLayout = (LinearLayout) overlayButton.findViewById(R.id.funcLayout);
          funcLayout.addView(funcButton);
          // Example: F2 has 3 components and step 7, so cycle is 3 and the cursor goes to 7 - 3*2
          // = 1.
          f2.moveCursor(step - (f2.getListOfComponents().size() * (cycle - 1)), getContext());
        }
      } else if (tag.equals("ROTATE")) {
        selectedCount = ((Block.RotateBlock) solution.get(index)).getAngle();
        overlayButton = Engine.getButton(getContext(), inflater, tag, selectedCount);
        ((CardView)overlayButton).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));

        if (f == 1) {
          CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RotateBlock) solution.get(index)).getAngle());
          LinearLayout funcLayout = (LinearLayout) overlayButton.findViewById(R.id.funcLayout);
          funcLayout.addView(funcButton);
          // Offset here uses F1's plain component count, while cycle above was computed from the
          // unrolled length.
          f1.moveCursor(step - (f1.getListOfComponents().size() * (cycle - 1)), getContext());
        } else if (f == 2) {
          CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F2", ((Block.RotateBlock) solution.get(index)).getAngle());
          LinearLayout funcLayout = (LinearLayout) overlayButton.findViewById(R.id.funcLayout);
          funcLayout.addView(funcButton);
          f2.moveCursor(step - (f2.getListOfComponents().size() * (cycle - 1)), getContext());
        }

      } else if (tag.equals("MIRROR")) {
        selectedCount = ((Block.FunctionBlock) solution.get(index)).getState();
        overlayButton = Engine.getButton(getContext(), inflater, tag, selectedCount);
        ((CardView)overlayButton).setCardBackgroundColor(getResources().getColor(R.color.buttonDark));
        if (f == 1) {
          CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F1", 1);
          LinearLayout funcLayout = (LinearLayout) overlayButton.findViewById(R.id.funcLayout);
          funcLayout.addView(funcButton);
          f1.moveCursor(step - (f1.getListOfComponents().size() * (cycle - 1)), getContext());
        } else if (f == 2) {
          CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F2", 1);
          LinearLayout funcLayout = (LinearLayout) overlayButton.findViewById(R.id.funcLayout);
          funcLayout.addView(funcButton);
          f2.moveCursor(step - (f2.getListOfComponents().size() * (cycle - 1)), getContext());
        }
      }
    } else if (test) {
      selectedCount = ((Block.StepBlock) solution.get(index)).getCount();
      overlayButton = Engine.getButton(getContext(), inflater, tag, selectedCount);
    } else {
      overlayButton = Engine.getButton(getContext(), inflater, tag, 0);
    }

    // Same sizing, left shift and stretching as in setOverlayImage, so both overlays look alike.
    LinearLayout.LayoutParams imageViewLayoutParams =
            new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    imageViewLayoutParams.height = Utils.dpToPx(42, getContext());
    imageViewLayoutParams.width = Utils.dpToPx(42, getContext());
    if (tag.equals("MIRROR") || tag.equals("IC_REPEAT") || tag.equals("ROTATE")) {
      imageViewLayoutParams.width = Utils.dpToPx(65 + 11, getContext());
      overlayView.setX(overlayView.getX() - 10);
    }
    if (test) {
      CardView.LayoutParams ivLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
              LayoutParams.MATCH_PARENT);
      ((ViewGroup) overlayButton).getChildAt(0).setLayoutParams(ivLayoutParams);
      overlayButton.findViewById(R.id.layout).setLayoutParams(ivLayoutParams);
    }

    imageViewLayoutParams.setMargins(4, 4, 4, 4);
    overlayButton.setLayoutParams(imageViewLayoutParams);
    overlayButton.setOnTouchListener(this);
    overlayView.addView(overlayButton);
  }

  public void enablePlayButton(boolean playable) {
    playButton.setEnabled(playable);
  }

  public void setPlayButtonColor(int color) {
    playButton.setImageTintList(ContextCompat.getColorStateList(getContext(), color));
  }

  /**
   * Places the overlay at x unless x is within 90dp of screenWidth or right of the play button. In
   * that case the overlay is pinned to playArea's right edge, and the row scrolls one viewWidth
   * when index differs from the last call. The long-press handlers pass 9999 as screenWidth, so
   * for them the play-button test usually decides.
   */
  public void setOverlayViewPos(float x, int screenWidth, int viewWidth, int index) {
    this.screenWidth = screenWidth;
    if (x >= screenWidth - Utils.dpToPx(90, getContext()) || x > playButton.getX()) {
      if (focus != index) {
        playScrollView.scrollBy(viewWidth, 0);
      }
      overlayView.setX(playArea.getX() + playArea.getWidth() - viewWidth);
    } else {
      overlayView.setX(x);
    }
    focus = index;
  }

  public HorizontalScrollView getPlayScrollView() {
    return playScrollView;
  }

  /**
   * Rebuilt buttons come from Engine.getButton with only tag and count, so this copies the rest
   * from the stored block: id 7 gets its repeat count text, id 9 its angle text, and ids 7 to 9 an
   * F1/F2 badge when a function is set.
   */
  private void addFunction(View button, int index) {
    if (solution.get(index) != null && solution.get(index).getId() == 7) {
      Block.RepeatBlock rb = (Block.RepeatBlock) solution.get(index);
      int f = rb.getFunction();
      TextView tv = button.findViewById(R.id.repeat_count_textview);
      tv.setText(String.valueOf(rb.getCount()));
      if (f == 1) {
        CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RepeatBlock) solution.get(index)).getCount());
        LinearLayout funcLayout = (LinearLayout) button.findViewById(R.id.funcLayout);
        funcLayout.addView(funcButton);
      } else if (f == 2) {
        CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F2", ((Block.RepeatBlock) solution.get(index)).getCount());
        LinearLayout funcLayout = (LinearLayout) button.findViewById(R.id.funcLayout);
        funcLayout.addView(funcButton);
      }
    } else if (solution.get(index) != null && solution.get(index).getId() == 9) {
      Block.RotateBlock rb = (Block.RotateBlock) solution.get(index);
      int f = rb.getFunction();
      TextView tv = button.findViewById(R.id.rotate_textview);
      tv.setText(String.valueOf(rb.getAngle()));
      if (f == 1) {
        CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F1", ((Block.RotateBlock) solution.get(index)).getAngle());
        LinearLayout funcLayout = (LinearLayout) button.findViewById(R.id.funcLayout);
        funcLayout.addView(funcButton);
      } else if (f == 2) {
        CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F2", ((Block.RotateBlock) solution.get(index)).getAngle());
        LinearLayout funcLayout = (LinearLayout) button.findViewById(R.id.funcLayout);
        funcLayout.addView(funcButton);
      }
    } else if (solution.get(index) != null && solution.get(index).getId() == 8) {
      int f = ((Block.FunctionBlock) solution.get(index)).getFunction();
      if (f == 1) {
        CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F1", 1);
        LinearLayout funcLayout = (LinearLayout) button.findViewById(R.id.funcLayout);
        funcLayout.addView(funcButton);
      } else if (f == 2) {
        CardView funcButton = (CardView) Engine.getButton(getContext(), inflater, "F2", 1);
        LinearLayout funcLayout = (LinearLayout) button.findViewById(R.id.funcLayout);
        funcLayout.addView(funcButton);
      }
    }
  }

  /**
   * Maps a dummy-row child to the visible child at the same index; for a view not in the dummy row
   * the index is -1 and getChildAt returns null.
   */
  private View getCorrespondingView(View button) {
    int index = playLayoutDummy.indexOfChild(button);
    return playLayout.getChildAt(index);
  }

  public FunctionLayout getF1() {
    return this.f1;
  }

  public Function2Layout getF2() {
    return this.f2;
  }

  @Override
  public boolean onDrag(View v, DragEvent event) {
    // A block of the visible row carries this listener too; it stands for its twin in the dummy
    // row, which the code below looks up by index.
    if (playLayout.indexOfChild(v) >= 0) v = playLayoutDummy.getChildAt(playLayout.indexOfChild(v));
    switch (event.getAction()) {
      // Returning true lets this view keep receiving events for this drag.
      case DragEvent.ACTION_DRAG_STARTED:
        v.invalidate();
        return true;
      case DragEvent.ACTION_DRAG_ENTERED:
        // Views belonging to a function panel are handled entirely by that panel.
        if (f1.containsView(v)) {
          return f1.onDrag(v, event, getContext());
        }
        if (f2.containsView(v)) {
          return f2.onDrag(v, event, getContext());
        }
        // Entering a target decides now whether a drop there would be valid; the verdict is kept
        // in wrongMove and shown by tinting playArea.
        clipData = event.getClipDescription().getLabel().toString();
        isF = (clipData.equals("F1") || clipData.equals("F2"));
        wrongMove = false;
        playArea.setBackground(getResources().getDrawable(R.drawable.play_layout_bg_selected));
        // Entering the row itself means appending. An F on an empty row is refused. After a block
        // with id 7 to 9, a plain block is refused while it still lacks a function, and an F is
        // refused once it has one. After a block below 7, an F is refused. Example: last block is
        // REPEAT with function 0, dragging UP is refused until F1 or F2 is attached.
        if (v.getId() == R.id.play_scroll_view || v.getId() == R.id.play_scroll_view_dummy) {
          if(solution.size() < 1 && isF) {
            wrongMove = true;
            playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
          } else {
            if (solution.size() > 0 && solution.get(solution.size() - 1).getId() > 6 && solution.get(solution.size() - 1).getId() < 10) {
              Block.FunctionBlock b = (Block.FunctionBlock) solution.get(solution.size() - 1);
              if (b.getFunction() == 0 && !isF || b.getFunction() > 0 && isF) {
                wrongMove = true;
                playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
              }
            } else if (solution.size() > 0 && solution.get(solution.size() - 1).getId() < 7) {
              if (isF) {
                wrongMove = true;
                playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
              }
            } else {
              wrongMove = false;
            }
          }
        } else if (!isF) {
          // Dragging a block over a block widens both twins by 30dp and pushes the visible content
          // to the end, opening a gap in front where the drop will insert.
          LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
          imageViewLayoutParams.width = v.getWidth() + Utils.dpToPx(30, getContext());
          if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR")
                  || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE")
                  || v.getTag().equals("LEFT") || v.getTag().equals("RIGHT")
                  || v.getTag().equals("UP") || v.getTag().equals("DOWN")) {
            FrameLayout.LayoutParams ivLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ivLayoutParams.gravity = Gravity.END;
            ((CardView) ((CardView) getCorrespondingView(v)).getChildAt(0)).setLayoutParams(ivLayoutParams);
          } else {
            ((ImageView) getCorrespondingView(v)).setScaleType(ImageView.ScaleType.FIT_END);
          }
          v.setLayoutParams(imageViewLayoutParams);
          getCorrespondingView(v).setLayoutParams(imageViewLayoutParams);
        } else {
          // An F dropped on a block is allowed only on repeat, mirror or rotate blocks that have
          // no function yet.
          if (v.getTag().equals("REPEAT") || v.getTag().equals("IC_REPEAT")
                  || v.getTag().equals("MIRROR") || v.getTag().equals("ROTATE")) {
            // The dummy index doubles as the solution index because the two stay in step.
            int index = playLayoutDummy.indexOfChild(v);
            int func =((Block.FunctionBlock)solution.get(index)).getFunction();
            if (func > 0) {
              playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
              wrongMove = true;
            } else {
              wrongMove = false;
            }
          } else {
            wrongMove = true;
            playArea.setBackgroundColor(getResources().getColor(R.color.dropError));
          }
        }
        v.invalidate();
        return true;
      case DragEvent.ACTION_DRAG_LOCATION:
        return true;
      case DragEvent.ACTION_DRAG_EXITED:
        if (f1.containsView(v)) {
          return f1.onDrag(v, event, getContext());
        }
        if (f2.containsView(v)) {
          return f2.onDrag(v, event, getContext());
        }
        // Leaving a target clears the tint and, for blocks, undoes the 30dp widening and
        // re-centres the content at its normal width (72dp wide blocks, 32dp step blocks).
        playArea.setBackground(getResources().getDrawable(R.drawable.play_layout_bg));
        if (v.getId() != R.id.play_scroll_view && v.getId() != R.id.play_scroll_view_dummy && !isF) {
          LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
          imageViewLayoutParams.width = v.getWidth() - Utils.dpToPx(30, getContext());
          if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR")
                  || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE")
                  || v.getTag().equals("LEFT") || v.getTag().equals("RIGHT")
                  || v.getTag().equals("UP") || v.getTag().equals("DOWN")) {
            FrameLayout.LayoutParams ivLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ivLayoutParams.gravity = Gravity.CENTER;
            if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE")) {
              ivLayoutParams.width = Utils.dpToPx(65 + 7, getContext());
            } else {
              ivLayoutParams.width = Utils.dpToPx(32, getContext());

            }
            ((CardView) ((CardView) getCorrespondingView(v)).getChildAt(0)).setLayoutParams(ivLayoutParams);
          } else {
            ((ImageView) getCorrespondingView(v)).setScaleType(ImageView.ScaleType.FIT_CENTER);
          }
          v.setLayoutParams(imageViewLayoutParams);
          getCorrespondingView(v).setLayoutParams(imageViewLayoutParams);
        }
        v.invalidate();
        return true;
      // The view gets the drop instead of an exit, so every branch below must also restore the
      // layout and the per-drag state.
      case DragEvent.ACTION_DROP:
        if (f1.containsView(v)) {
          return f1.onDrag(v, event, getContext());
        }
        if (f2.containsView(v)) {
          return f2.onDrag(v, event, getContext());
        }
        clipData = event.getClipDescription().getLabel().toString();

        // A drop on row space appends at the end.
        if (v.getId() == R.id.play_scroll_view || v.getId() == R.id.play_scroll_view_dummy) {
          if(solution.size() >= limit && !isF) {
            Toast.makeText(getContext(), "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
          } else {
            View b;
            View dummyButton;
            // A lifted block is rebuilt with its own count; a palette block gets repeatCount.
            if (isSelectedMove) {
              b = Engine.getButton(getContext(), inflater, clipData,selectedCount);
              dummyButton = Engine.getDummyButton(getContext(), inflater, clipData, selectedCount);
            } else {
              b = Engine.getButton(getContext(), inflater, clipData, repeatCount);
              dummyButton = Engine.getDummyButton(getContext(), inflater, clipData, repeatCount);
            }
            // Only block buttons take drags and long presses; an F badge is just placed inside a
            // block's funcLayout.
            if (!isF) {
              b.setOnDragListener(this);
              dummyButton.setOnDragListener(this);
              // Long-press opens the overlay over this button so it can be dragged elsewhere; the
              // focus index is solution.size() - 1 at the time of the press.
              b.setOnLongClickListener(clickedView -> {
                overlayView.setVisibility(VISIBLE);
                overlayView.setCardBackgroundColor(getResources().getColor(R.color.colorToolsBackground));
                setOverlayImage(clickedView.getTag().toString(), playLayout.indexOfChild(clickedView));
                setOverlayViewPos(clickedView.getX() - playScrollView.getScrollX() + clickedView.getWidth() / 4, 9999,
                        clickedView.getWidth(), solution.size() - 1);
                selectedView = b;
                return true;
              });
            }
            // onTouch already removed a moved block from the solution and both rows, so a moved
            // block refused here goes back where it stood.
            if (wrongMove) {
              Toast.makeText(getContext(), "Its not a valid move.", Toast.LENGTH_SHORT).show();
              if (isSelectedMove) {
                playLayout.addView(b, selectedIndex);
                playLayoutDummy.addView(dummyButton, selectedIndex);
                solution.add(selectedIndex, selectedBlock);
                addFunction(b, selectedIndex);
              }
            } else if (clipData != null && !isF) {
              playLayout.addView(b);
              playLayoutDummy.addView(dummyButton);
              if (isSelectedMove) {
                solution.add(selectedBlock);
                addFunction(b, solution.size() - 1);
                // The scroll is posted 50ms later so it runs after the new child has been laid
                // out.
                new Handler().postDelayed(() -> playScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                isSelectedMove = false;
              } else {
                solution.add(Engine.getComponentId(clipData, repeatCount));
                new Handler().postDelayed(() -> playScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
              }
              clipData = null;
            } else if (isF) {
              // An F dropped on row space attaches to the last block; if that button has no
              // funcLayout, nothing is changed.
              LinearLayout funcLayout = (LinearLayout) playLayout.getChildAt(playLayout.getChildCount() - 1).findViewById(R.id.funcLayout);
              if (funcLayout != null) {
                funcLayout.addView(b);
                if (clipData.equals("F1")) {
                  ((Block.FunctionBlock) solution.get(solution.size() - 1)).setFunction(1);
                } else if (clipData.equals("F2")) {
                  ((Block.FunctionBlock) solution.get(solution.size() - 1)).setFunction(2);
                }
              }
            }
          }

        } else {
          if(solution.size() >= limit && !isF) {
            Toast.makeText(getContext(), "You can only place " + limit + " elements in main", Toast.LENGTH_SHORT).show();
          } else {
            // A drop on a block inserts the new block at that block's index, before it.
            int index = playLayoutDummy.indexOfChild(v);
            if (index >= 0) {
              View b;
              View dummyButton;
              if (isSelectedMove) {
                b = Engine.getButton(getContext(), inflater, clipData,selectedCount);
                dummyButton = Engine.getDummyButton(getContext(), inflater, clipData, selectedCount);
              } else {
                b = Engine.getButton(getContext(), inflater, clipData, repeatCount);
                dummyButton = Engine.getDummyButton(getContext(), inflater, clipData, repeatCount);
              }
              if (!isF) {
                b.setOnDragListener(this);
                dummyButton.setOnDragListener(this);
                // The lambda keeps the insert index of this drop as the overlay focus index.
                b.setOnLongClickListener(clickedView -> {
                  overlayView.setVisibility(VISIBLE);
                  overlayView.setCardBackgroundColor(getResources().getColor(R.color.colorToolsBackground));
                  setOverlayImage(clickedView.getTag().toString(), playLayout.indexOfChild(clickedView));
                  setOverlayViewPos(clickedView.getX() - playScrollView.getScrollX() + clickedView.getWidth() / 4,
                          9999, clickedView.getWidth(), index);
                  overlayView.setTag(b.getTag().toString());
                  selectedView = b;
                  return true;
                });
              }
              if (wrongMove) {
                Toast.makeText(getContext(), "Its not a valid move.", Toast.LENGTH_SHORT).show();
              } else if (clipData != null && !isF) {
                playLayout.addView(b, index);
                playLayoutDummy.addView(dummyButton, index);
                if (isSelectedMove) {
                  if (selectedBlock != null) {
                    solution.add(index, selectedBlock);
                    addFunction(b, index);
                    new Handler().postDelayed(() -> playScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                  }
                  isSelectedMove = false;
                } else {
                  solution.add(index, Engine.getComponentId(clipData, repeatCount));
                  new Handler().postDelayed(() -> playScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 50);
                }
              } else if (isF) {
                // An F dropped on a block sets that block's function and shows the badge on its
                // visible twin.
                LinearLayout funcLayout = (LinearLayout) getCorrespondingView(v).findViewById(R.id.funcLayout);
                funcLayout.addView(b);
                if (clipData.equals("F1")) {
                  ((Block.FunctionBlock) solution.get(index)).setFunction(1);
                } else if (clipData.equals("F2")) {
                  ((Block.FunctionBlock) solution.get(index)).setFunction(2);
                }
              }
            }
          }
          // Undoes the widening from DRAG_ENTERED on the target block, as DRAG_EXITED would have
          // done.
          if (!isF) {
            LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imageViewLayoutParams.width = v.getWidth() - Utils.dpToPx(30, getContext());
            if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR")
                    || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE")
                    || v.getTag().equals("LEFT") || v.getTag().equals("RIGHT")
                    || v.getTag().equals("UP") || v.getTag().equals("DOWN")) {
              FrameLayout.LayoutParams ivLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
              ivLayoutParams.gravity = Gravity.CENTER;
              if (v.getTag().equals("REPEAT") || v.getTag().equals("MIRROR") || v.getTag().equals("IC_REPEAT") || v.getTag().equals("ROTATE")) {
                ivLayoutParams.width = Utils.dpToPx(65 + 7, getContext());
              } else {
                ivLayoutParams.width = Utils.dpToPx(32, getContext());
              }
              ((CardView)((CardView)getCorrespondingView(v)).getChildAt(0)).setLayoutParams(ivLayoutParams);
            } else {
              ((ImageView) getCorrespondingView(v)).setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            v.setLayoutParams(imageViewLayoutParams);
            getCorrespondingView(v).setLayoutParams(imageViewLayoutParams);
          }
        }
        // Clears the per-drag state so the next drag starts fresh, whatever the outcome.
        clipData = null;
        selectedBlock = null;
        isSelectedMove = false;
        overlayView.removeAllViews();
        playArea.setBackground(getResources().getDrawable(R.drawable.play_layout_bg));
        v.invalidate();
        return true;
      // Every listening view gets this event, so the move state is cleared even when the drop
      // landed outside this layout.
      case DragEvent.ACTION_DRAG_ENDED:
        if (f1.containsView(v)) {
          return f1.onDrag(v, event, getContext());
        }
        if (f2.containsView(v)) {
          return f2.onDrag(v, event, getContext());
        }
        this.selectedBlock = null;
        isSelectedMove = false;
        return true;
    }
    return false;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    // The clip's label and text are the view's tag; onDrag reads the label back to know what is
    // being dropped.
    ClipData.Item item = new ClipData.Item(v.getTag().toString());
    String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
    ClipData dragData = new ClipData(v.getTag().toString(), clipDescription, item);

    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        // Releasing the overlay copy without dragging hides it and cancels the move.
        if (v == overlayView.getChildAt(0)) {
          v.setVisibility(GONE);
          isSelectedMove = false;
        }
        break;
      case MotionEvent.ACTION_DOWN:
        x = event.getX();
        y = event.getY();
        // Consuming the down event is what makes the later move events arrive here.
        return true;
      case MotionEvent.ACTION_MOVE:
        // Movement counts as a drag past 80px sideways, 50px downward or 60px upward from the
        // touch-down point.
        boolean movedX = (event.getX() - x > 80) || (x - event.getX() > 80);
        boolean movedY = (event.getY() - y > 50) || (y - event.getY() > 60);

        if (movedX || movedY) {
          v.startDragAndDrop(dragData, new DragShadow(v, v, event), v, 0);
          // If the overlay's block is still in the row, it is taken out before the drop. The index
          // is read again before each removal, and the dummy child goes before the visible one,
          // since after removing selectedView its index is -1.
          if (playLayout.indexOfChild(selectedView) >= 0) {
            selectedBlock = solution.get(playLayout.indexOfChild(selectedView));
            selectedIndex = playLayout.indexOfChild(selectedView);
            solution.remove(playLayout.indexOfChild(selectedView));
            playLayoutDummy.removeViewAt(playLayout.indexOfChild(selectedView));
            playLayout.removeView(selectedView);
            v.setVisibility(GONE);
            isSelectedMove = true;
          }
        }
        return true;
    }
    return false;
  }

  /**
   * Returns the play button, typed as ImageView.
   */
  public ImageView getPlayButtonView() {
    return playButton;
  }
}
