package com.dratania.equation.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratania.common.common.CommonUtils;
import com.dratania.equation.R;
import com.dratania.equation.equation.EquationLevels;
import com.dratania.equation.equation.parser.ParserException;
import com.dratania.equation.equation.tree.EquationTree;
import com.dratania.equation.util.SharedPreferenceUtil;

import java.util.Deque;

/**
 * Activity which implements the Free gameplay state for the game
 */
public class FreeModeActivity extends EquationActivity {



  /**
   * Check if the number of moves exceeds the limit of the user
   */
  @Override
  protected void checkIfOutOfMoves() {
    // check if the number of moves exceeded the allowed limit
    if(equationsStack.size() > 100) {
      // More than 100 entries marks the game as out of moves and ends it unsolved. Exactly 100
      // only turns the counter yellow.
      isOutOfMoves = true;
      equationGotSolved(false);
    }

    // change color to yellow when the limit is reached
    if (equationsStack.size() == 100)
      movesCountText.setTextColor(Color.YELLOW);
    else
      movesCountText.setTextColor(getResources().getColor(R.color.colorAccent));
  }

  /**
   * A free-mode equation belongs to no level, so a solve only plays the success animation; it
   * stores no level progress.
   */
  @Override
  public void onSuccess() {
    CommonUtils.animations(animationView, getActivity(), false);
  }

  /**
   * Next reads no level progress in free mode: it goes straight to nextItemClicked.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById(R.id.nextEquationToolbar).setOnClickListener(v -> nextItemClicked());
  }

  /**
   * Save stack content in free mode
   */
  @Override
  protected void saveStack() {
    // These keys must match the ones read in getSavedStack and getPreSavedStack.
    SharedPreferenceUtil.saveStack(equationsStack, "FreeStack");
    SharedPreferenceUtil.saveStack(preTreeStack, "FreePreStack");
  }

  /**
   * Do not print max moves in free mode
   */
  @Override
  protected void printMaxMoves(int[] moves_num) {
  }

  /**
   * Get a new random equation
   */
  @Override
  protected void nextItemClicked() {
    // check if user solve the equation or not...
    if (isEquationSolved) {
      // nextClicked replaces the tree and clears the stack before the redraw, so drawEquation
      // shows the new equation.
      int[] level = nextClicked();
      resetSolution(level);
      drawEquation(mainLayout, tree);
      // Counted only when the previous equation was solved.
      SharedPreferenceUtil.addToEquationsCount();
    } else
      Toast.makeText(getContext(), "Solve the equation first", Toast.LENGTH_SHORT).show();
  }

  /**
   * Get stack states from the preference storage
   */
  @Override
  protected Deque<EquationTree> getPreSavedStack() {
    return SharedPreferenceUtil.loadStack("FreePreStack");
  }

  /**
   * Get stack states from the preference storage
   */
  @Override
  protected Deque<EquationTree> getSavedStack() {
    return SharedPreferenceUtil.loadStack("FreeStack");
  }

  /**
   * Initialize the Free state variables
   */
  @Override
  protected void emptyStackHandler() {
    // The array is passed to getRandomEquation and then saved under FreeStack. The saved level is
    // whatever that call leaves in it.
    int[] level = new int[2];
    tree = EquationLevels.getRandomEquation(level);
    SharedPreferenceUtil.saveLevel(level, "FreeStack");
  }

  /**
   * Variables to save when moving to a new random equation
   */
  @Override
  protected int[] nextClicked() {
    int[] level = {0, 0}; //we will get anything
    tree = EquationLevels.getRandomEquation(level);
    // Moves from the previous equation are dropped, so the counter and the 100 limit start from
    // zero.
    equationsStack.clear();
    SharedPreferenceUtil.saveLevel(level, "FreeStack");
    return level;
  }

  /**
   * When the user click on the create equation button in the menu, a dialog is displayed to enter
   * the desired equation. This equation is parsed and displayed and the game continue in free
   * mode
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.create_equation) {
      LayoutInflater inflater = LayoutInflater.from(getContext());
      final View view = inflater.inflate(R.layout.dialog, null);
      new AlertDialog.Builder(getContext()).setView(view).setPositiveButton("Display Equation", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          EditText equationtxt = view.findViewById(R.id.equationtxt);
          try {
            // The tree is assigned only if parse returns. On a ParserException the current
            // equation and stack stay as they were.
            tree = EquationTree.parse(equationtxt.getText().toString());
            drawEquation(mainLayout, tree);
            // After the new tree is drawn, the state is reset: the stack is emptied, both flags
            // are cleared and the counter is reprinted.
            equationsStack.clear();
            resetBackground(solutionBackground);
            isEquationSolved = false;
            isOutOfMoves = false;
            printMovesCount();
          } catch (ParserException e) {
            Toast.makeText(getContext(), "Ops! - Something wrong with your equation", Toast.LENGTH_LONG ).show();
            dialog.dismiss();
          }


        }
      }).setTitle("Enter Equation").setCancelable(true).create().show();
      // Returning true consumes the create item; every other item goes to the parent handler.
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }

  }
}
