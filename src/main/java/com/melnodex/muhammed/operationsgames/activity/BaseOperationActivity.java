/*
 * Shared base for the arithmetic game screens: it builds a full-screen portrait window, wires the
 * next, reload and back buttons and the options menu, and tracks the player's remaining chances as
 * a star count. The puzzle itself comes from overridable hooks such as isSolved,
 * generateNewNumber, resolve, popMove and isStackEmpty, which do nothing or return false here. A
 * check runs from the next button through validateAndProceed and checkSolution to either
 * numberIsSolved or wrongAnswer, and both redraw through checkMoves. reset restores three stars
 * and asks for a new puzzle, and isSolved, isWrong and starCount are the state every handler
 * reads.
 */
package com.melnodex.muhammed.operationsgames.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.levelhelpers.LevelHelper;
import com.melnodex.muhammed.operationsgames.util.SharedPreferencesUtil;
import com.melnodex.muhammed.operationsgames.view.CustomRecyclerView;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

public class BaseOperationActivity extends AppCompatActivity {
    protected boolean isSolved = false;
    protected boolean isWrong = false;

    /**
     * Remaining chances: reset sets this to 3, each wrong check removes one, and at 0 or below the
     * round counts as lost. It holds 2 until the first reset.
     */
    protected int starCount = 2;
    protected int currentLevel;

    protected ImageButton next, reload, back;
    protected ImageView star1, star2, solutionInnerChildImageView;
    protected CustomRecyclerView factorsRecyclerView;
    protected RelativeLayout solutionBackground;

    protected LevelHelper levelHelper;
    HorizontalProgressBar levelsProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title and fullscreen window features are requested before super.onCreate and before any
        // content view exists, because window features cannot be requested once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary1));
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The no-argument setContentView hook, empty here, is where the layout gets set; it runs
        // before initiateActivity so that the findViewById lookups find their views.
        setContentView();
        initiateActivity();
    }

    @Override
    public void onBackPressed() {
        // Any exception thrown while going back, resetting or finishing is caught and ignored.
        try {
            super.onBackPressed();
            reset();
            finish();
        } catch (Exception e) {

        }
    }

    /**
     * Returns the digit at index in number, or 0 when number is null or index is out of range; for
     * example ("305", 2) gives 5 and ("305", 7) gives 0, so a zero digit and a missing one look
     * the same.
     */
    protected int getDigitFromNumber(String number, int index) {
        int digit = 0;
        try {
            digit = getNumber(number.charAt(index));
        } catch (Exception e) {

        }
        return digit;
    }


    protected void initiateActivity() {
        solutionInnerChildImageView = findViewById(R.id.solutionInnerChildImageView);
        levelsProgress = findViewById(R.id.levelsProgress);
        if (levelsProgress != null) {
            levelsProgress.setHeight(this);
            levelsProgress.setBgColor(CommonKeyValueStore.getUserMode());
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // In dark mode the main, top-menu and solution backgrounds are recoloured;
        // solutionBackground is not looked up here, so it must already be assigned when this runs.
        if (SharedPreferencesUtil.isDark()) {
            ConstraintLayout layout = findViewById(R.id.mainLayout);
            RelativeLayout topMenuLayout = findViewById(R.id.topMenu);

            solutionBackground.setBackgroundResource(R.drawable.buttonraduisnight);
            layout.setBackgroundColor(Color.parseColor("#363636"));
            topMenuLayout.setBackgroundColor(Color.parseColor("#262626"));
        }


        star1 = (findViewById(R.id.star1));
        star2 = (findViewById(R.id.star2));
        next = findViewById(R.id.next);
        reload = findViewById(R.id.reload);
        // The next and reload listeners use these two views, so the lookups have to come first.
        setNext();
        setReload();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    protected void setNext() {
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next.setBackgroundResource(R.drawable.arrows);
                // Once the round is solved, the arrow moves on to the next level; otherwise the
                // same press submits the current answer for checking.
                if (isSolved)
                    nextItemClicked();
                else
                    validateAndProceed();
            }
        });
    }

    protected void setReload() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolve runs only when the move stack has entries, and reset then starts a fresh
                // round with three stars either way.
                if (!isStackEmpty()) {
                    resolve();
                }
                reset();
            }
        });
    }

    protected void checkSolution() {
        if (isSolved()) {
            numberIsSolved();
        } else {
            wrongAnswer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The immersive flags are reapplied because returning to the activity can bring the system
        // bars back; checkMoves and the menu refresh then redraw the current round.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        checkMoves();
        invalidateOptionsMenu();
    }

    /**
     * Costs one star, redraws the stars and icons, refreshes the menu tint, then calls the
     * onFailed hook; starting from 3 stars, the third wrong check leaves 0 and locks the round.
     */
    private void wrongAnswer() {
        starCount = starCount - 1;
        checkMoves();
        invalidateOptionsMenu();
        onFailed();
    }

    /**
     * The default verdict is unsolved, so unless this is overridden every check counts as a wrong
     * answer.
     */
    protected boolean isSolved() {
        return false;
    }

    ;

    private void numberIsSolved() {
        isSolved = true;
        checkMoves();
        onSuccess();
    }

    /**
     * Redraws from starCount and the flags: 3 lights both stars, 2 lights star1 only, and anything
     * else lights neither. Success wins over failure in the icon choice because isSolved is tested
     * first.
     */
    protected void checkMoves() {
        if (starCount <= 0) {
            isWrong = true;
        }

        if (starCount == 3) {
            star2.setActivated(true);
            star1.setActivated(true);
        } else if (starCount == 2) {
            star1.setActivated(true);
            star2.setActivated(false);
        } else {
            star1.setActivated(false);
            star2.setActivated(false);
        }

        if (starCount == 3) {
            solutionInnerChildImageView.setImageResource(R.drawable.ic_check);
        }

        if (isSolved) {
            solutionInnerChildImageView.setImageResource(R.drawable.ic_success_op);
            nextOperation();
        } else if (isWrong) {
            next.setEnabled(false);
            solutionBackground.setEnabled(false);
            next.setBackgroundResource(R.drawable.ic_wrong_op);
            reload.setBackgroundResource(R.drawable.ic_reload_op);
            solutionInnerChildImageView.setImageResource(R.drawable.ic_fail);

            // After 1500 ms the fail icon is swapped for the plain wrong icon, but only if no
            // reset has cleared isWrong in the meantime.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isWrong) {
                        solutionInnerChildImageView.setImageResource(R.drawable.ic_wrong);
                    }
                }
            }, 1500);
        } else if (starCount == 2 || starCount == 1) {
            // With one or two stars left and the round still open, the wrong icon shows that a
            // check has already failed; at three stars the check icon set above stays.
            solutionInnerChildImageView.setImageResource(R.drawable.ic_wrong);
        }

    }

    protected void onSuccess() {
    }

    protected void onFailed() {
    }

    public void nextOperation() {
        next.setBackgroundResource(R.drawable.ic_success_op);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            validateAndProceed();
            return true;
        } else if (item.getItemId() == R.id.resolve) {
            if (!isStackEmpty()) {
                resolve();
            }
            reset();
            invalidateOptionsMenu();
            return true;
        } else if (item.getItemId() == R.id.undo) {
            // Undo and pick behave the same way: false is returned when there is no move to pop,
            // and a solved round refuses the undo with a toast.
            if (isStackEmpty())
                return false;
            if (!isSolved)
                undoMove();
            else
                Toast.makeText(this, getResources().getString(R.string.invalid_undo), Toast.LENGTH_SHORT).show();
            return true;
        } else if (item.getItemId() == R.id.pick) {
            if (isStackEmpty())
                return false;
            if (!isSolved)
                undoMove();
            else
                Toast.makeText(this, getResources().getString(R.string.invalid_undo), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    public int getSpanCount() {
        return 5;
    }

    /**
     * Advances the level counter and asks for a new puzzle; unlike reset, it leaves the stars and
     * flags as they are.
     */
    protected void nextItemClicked() {
        currentLevel++;
        generateNewNumber();
    }

    protected void generateNewNumber() {
    }

    ;

    /**
     * Converts a digit character by its offset from '0', so '7' gives 7; a character that is not a
     * digit gives a value outside 0 to 9 instead of an error.
     */
    protected final int getNumber(char s) {
        return (s - '0');
    }

    protected void resolve() {
    }

    ;

    private void undoMove() {
        popMove();
    }

    ;

    protected void loadProgress() {

    }

    ;

    protected void saveProgress() {
    }

    ;

    protected void popMove() {
    }

    ;

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Expects main_menu to hold at least three items. The third item's icon is tinted green
        // once the round is solved and a faint accent otherwise, and each invalidateOptionsMenu
        // call re-runs this.
        MenuItem item = menu.getItem(2);
        Drawable icon = item.getIcon();
        if (isSolved) {
            DrawableCompat.setTint(icon, getResources().getColor(R.color.green));
            item.setIcon(icon);
        } else {
            DrawableCompat.setTint(icon, getResources().getColor(R.color.transparentAccent1));
            item.setIcon(icon);
        }
        return true;
    }

    /**
     * When the round is already solved, this simulates a press on next, whose listener then
     * advances through nextItemClicked.
     */
    protected void validateAndProceed() {
        if (isSolved)
            next.performClick();
        else
            checkSolution();
    }

    /**
     * Flags and stars are restored before checkMoves so the redraw shows a fresh round;
     * generateNewNumber then supplies the next puzzle.
     */
    protected void reset() {
        starCount = 3;
        isSolved = false;
        isWrong = false;
        next.setEnabled(true);
        solutionBackground.setEnabled(true);
        next.setBackgroundResource(R.drawable.arrows);
        checkMoves();
        generateNewNumber();
    }

    ;

    /**
     * Defaults to false, so reload and the resolve menu item always call resolve unless this is
     * overridden.
     */
    protected boolean isStackEmpty() {
        return false;
    }

    ;

    protected void setContentView() {
    }

    ;
}
