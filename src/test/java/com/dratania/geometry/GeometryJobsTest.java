/*
 * Robolectric tests that open geometry levels through openLevel of LevelsScreen and play each one
 * as a user would. Each test reads the private gameState of the opened LevelFragment by reflection
 * to learn the drawn target, then answers by tapping grid points on the coordinate canvas or by
 * typing on the on-screen keypad, presses validate, and checks star images, field colours, and the
 * stored progress. The level field set by open is shared by every helper, so open must be called
 * before any of them.
 */
package com.dratania.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dratania.geometry.DrawObjects.Line;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Each geometry section from its level card: the grid and question show, a wrong answer greys a
 * star (the second reveals the answer), a right one is recorded as progress.
 */
@RunWith(RobolectricTestRunner.class)
public class GeometryJobsTest extends LevelsScreen {
    private LevelFragment level;

    private LevelFragment open(int section, int levelNumber) {
        // The fragment opened is kept for state, view and the progress check.
        level = (LevelFragment) openLevel(6, section, levelNumber);
        return level;
    }

    private GameState state() {
        try {
            // gameState is private to LevelFragment, so it is read through reflection.
            Field field = LevelFragment.class.getDeclaredField("gameState");
            field.setAccessible(true);
            return (GameState) field.get(level);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends View> T view(int id) {
        return level.getView().findViewById(id);
    }

    private void tap(Coordinate grid) {
        View canvas = ((ViewGroup) view(R.id.LLCoordinateSystem)).getChildAt(0);
        // A CoordinateSystem built from the canvas size turns the grid point into pixels on that
        // canvas.
        Pair<Integer, Integer> px = new CoordinateSystem(canvas.getWidth(), canvas.getHeight()).getCanvasRealCoordinate(grid);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up at the same point is a tap, sent straight to the canvas.
            canvas.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, px.first, px.second, 0));
        }
    }

    private void type(int field, String text) {
        view(field).performClick();
        TextView shown = view(field);
        while (shown.getText().length() > 0) view(R.id.BTNDelete).performClick();
        int[] digits = {R.id.BTN0, R.id.BTN1, R.id.BTN2, R.id.BTN3, R.id.BTN4, R.id.BTN5, R.id.BTN6, R.id.BTN7, R.id.BTN8, R.id.BTN9};
        for (char c : text.toCharArray()) {
            // Only digits, '.' and 'π' map to keys; any other character would index outside
            // digits.
            view(c == '.' ? R.id.BTNDot : c == 'π' ? R.id.BTNPi : digits[c - '0']).performClick();
        }
    }

    private void enter(int x, int y) {
        type(R.id.TVX, String.valueOf(x));
        type(R.id.TVY, String.valueOf(y));
    }

    private void check() {
        view(R.id.IBTNValidate).performClick();
        idle(500);
    }

    private int image(int id) {
        // Star and button images are compared by the drawable resource they were created from.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private void assertRecorded(int section, int levelNumber) {
        assertTrue(state().isAnsweredCorrectly());
        assertEquals(R.drawable.greenforward, image(R.id.IBTNValidate));
        String user = new ViewModelProvider(main).get(GeometryViewModel.class).getUsername();
        // A right answer is stored exactly once for this user, section and level.
        assertEquals(1, storedTimes(user, 7, section, levelNumber));
    }

    private static Coordinate mirror(Coordinate centre, Coordinate p) {
        // Reflection through the centre: centre (5, 5) and point (2, 3) give (8, 7).
        return new Coordinate(2 * centre.getX() - p.getX(), 2 * centre.getY() - p.getY());
    }

    @Test
    public void findAPointOnAnAxisOfStepTwo() {
        open(1, 2);
        Coordinate target = state().getTargetDot().getCoordinate();
        // The axis steps by two, so the label shows twice the grid coordinates: grid (3, 1) reads
        // as (6, 2).
        assertEquals("Find the point (" + 2 * target.getX() + ", " + 2 * target.getY() + ")", ((TextView) view(R.id.TVQuestion)).getText().toString());
        // One grid step left of the target is wrong and greys the first star.
        tap(new Coordinate(target.getX() - 1, target.getY()));
        check();
        assertEquals(R.drawable.star3, image(R.id.IVFirstStar));
        tap(target);
        check();
        assertRecorded(1, 2);
    }

    @Test
    public void readTheCoordinatesOfThePoint() {
        open(2, 3);
        Coordinate target = state().getTargetDot().getCoordinate();
        // x is right and y one unit off, so only the y field turns red.
        enter(5 * target.getX(), 5 * target.getY() + 1);
        check();
        assertEquals(ContextCompat.getColor(main, R.color.LightGreen), ((TextView) view(R.id.TVX)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.FalseRed), ((TextView) view(R.id.TVY)).getCurrentTextColor());
        enter(5 * target.getX(), 5 * target.getY());
        check();
        assertRecorded(2, 3);
    }

    @Test
    public void lineSymmetryPointIsTappedInTheAxis() {
        open(3, 1);
        Coordinate t = state().getTargetDot().getCoordinate();
        // A random value of 0 means a vertical axis, so x is mirrored: x = 3 becomes 7, otherwise
        // y is mirrored.
        boolean vertical = Singleton.getInstance().getRandomNum() == 0;
        tap(vertical ? new Coordinate(10 - t.getX(), t.getY()) : new Coordinate(t.getX(), 10 - t.getY()));
        check();
        assertRecorded(3, 1);
    }

    @Test
    public void lineSymmetryCoordinatesAreRevealedAfterTwoWrongAnswers() {
        open(4, 2);
        Coordinate t = state().getTargetDot().getCoordinate();
        // For 0 the coordinates swap, reflecting in y = x; otherwise they become 10 − y and 10 −
        // x, so (2, 7) maps to (7, 2) or (3, 8).
        Coordinate image = Singleton.getInstance().getRandomNum() == 0 ? new Coordinate(t.getY(), t.getX()) : new Coordinate(10 - t.getY(), 10 - t.getX());
        // Typing the original point twice is wrong twice, which greys the second star, disables
        // validate and fills in the answer.
        enter(t.getX(), t.getY());
        check();
        enter(t.getX(), t.getY());
        check();
        assertFalse(state().isAnsweredCorrectly());
        assertEquals(R.drawable.star3, image(R.id.IVSecondStar));
        assertFalse(view(R.id.IBTNValidate).isEnabled());
        assertEquals(String.valueOf(image.getX()), ((TextView) view(R.id.TVX)).getText().toString());
        assertEquals(String.valueOf(image.getY()), ((TextView) view(R.id.TVY)).getText().toString());
    }

    @Test
    public void pointSymmetryPointIsTappedThroughTheCentre() {
        open(5, 1);
        tap(mirror(state().getSymmetryPoint(), state().getTargetDot().getCoordinate()));
        check();
        assertRecorded(5, 1);
    }

    @Test
    public void pointSymmetryCoordinatesAreTyped() {
        open(6, 2);
        Coordinate image = mirror(state().getSymmetryPoint(), state().getTargetDot().getCoordinate());
        enter(image.getX(), image.getY());
        check();
        assertRecorded(6, 2);
    }

    @Test
    public void pointSymmetryFigureIsDrawnAgainAfterAWrongOne() {
        open(7, 1);
        Coordinate centre = state().getSymmetryPoint();
        Line first = state().getSymmetryFigure().getLine(0), second = state().getSymmetryFigure().getLine(1);
        // Tapping the original figure's corners is wrong; the same corners mirrored through the
        // centre are right.
        for (Coordinate p : new Coordinate[]{first.getStartCoordinate(), first.getEndCoordinate(), second.getEndCoordinate()}) tap(p);
        check();
        assertFalse(state().isAnsweredCorrectly());
        for (Coordinate p : new Coordinate[]{first.getStartCoordinate(), first.getEndCoordinate(), second.getEndCoordinate()}) tap(mirror(centre, p));
        check();
        assertRecorded(7, 1);
    }

    @Test
    public void perimeterOfACircleIsTypedWithPi() {
        open(8, 3);
        int radius = state().getCircle().getRadius();
        // rπ is wrong since the perimeter is 2rπ; for radius 3, 3π fails and 6π passes.
        type(R.id.TVValue, radius + "π");
        check();
        assertEquals(R.drawable.star3, image(R.id.IVFirstStar));
        type(R.id.TVValue, 2 * radius + "π");
        check();
        assertRecorded(8, 3);
    }

    @Test
    public void perimeterCompletesTheRectangle() {
        open(9, 1);
        GameState s = state();
        int width = s.getRectangle().getWidth(1);
        Coordinate bottomRight = s.getRectangle().getBottomRight();
        // A perimeter P = 2(w + h) gives height P / 2 − w above the bottom right; P = 14, w = 3
        // gives 4.
        tap(new Coordinate(bottomRight.getX(), bottomRight.getY() + (int) s.getValue() / 2 - width));
        check();
        assertRecorded(9, 1);
        assertEquals(s.getValue(), s.getShapePerimeter(), 0.001);
    }

    @Test
    public void areaOfAFourCornerShapeIsTyped() {
        open(10, 3);
        // The area is typed in the game's own formatting so the text matches what it expects.
        type(R.id.TVValue, state().formatValue(state().getShapeArea()));
        check();
        assertRecorded(10, 3);
    }

    @Test
    public void areaCompletesTheTriangle() {
        open(11, 2);
        GameState s = state();
        Coordinate first = s.getTriangle().getFirstPoint();
        int base = s.getTriangle().getThirdPoint().getX() - first.getX();
        tap(new Coordinate(first.getX(), first.getY() + 1));
        check();
        assertFalse(s.isAnsweredCorrectly());
        // Area = base × height / 2 gives height 2A / base; area 6 with base 4 gives 3, while the
        // first tap at height 1 fails.
        tap(new Coordinate(first.getX(), first.getY() + (int) (2 * s.getValue() / base)));
        check();
        assertRecorded(11, 2);
    }
}
