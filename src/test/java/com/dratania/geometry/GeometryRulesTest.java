/*
 * Robolectric tests that put a GameState into a given category and level, feed it taps through its
 * selected dot and the expected figure or value, and ask AnswerController for a ValidatedAnswer.
 * Taps go in through tapped, which passes each coordinate to moveTo in order, so a run of taps is
 * a drawing. check sets the attempt number before each call to getAnswer. Mirror cases also read
 * and write the shared Singleton, so its random number is fixed before they are checked.
 */
package com.dratania.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dratania.geometry.Controllers.AnswerController;
import com.dratania.geometry.DrawObjects.Circle;
import com.dratania.geometry.DrawObjects.Dot;
import com.dratania.geometry.DrawObjects.Line;
import com.dratania.geometry.DrawObjects.LineFigure;
import com.dratania.geometry.DrawObjects.Rectangle;
import com.dratania.geometry.DrawObjects.ShapeFourCorners;
import com.dratania.geometry.DrawObjects.Triangle;
import com.dratania.geometry.Enum.ShapeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checkers' rules: coordinates, mirror images, perimeters, areas and completed figures. */
@RunWith(RobolectricTestRunner.class)
public class GeometryRulesTest {

    /**
     * Shorthand for a Coordinate, so the drawings below can list points inline.
     */
    private static Coordinate c(int x, int y) {
        return new Coordinate(x, y);
    }

    /**
     * Sets the attempt before checking, because the verdict's extra detail depends on it. The
     * second attempt in the first test reveals the correct point. The state's own category and
     * level pick the checker.
     */
    private static boolean check(GameState state, int attempt) {
        state.setAttempt(attempt);
        return new AnswerController().getAnswer(state, state.getCategory(), state.getLevel()).isAnswerCorrect();
    }

    /**
     * Each tap is passed to moveTo in the order given, so several taps make one drawing and the
     * last tap is where the dot ends.
     */
    private static GameState tapped(int category, int level, Coordinate... taps) {
        GameState state = new GameState(category, level);
        for (Coordinate tap : taps) state.getSelectedDot().moveTo(tap);
        return state;
    }

    @Test
    public void pointsAndCoordinatesAreReadThroughTheAxisScale() {
        // With scale 2 on both axes, target (3, 4) is the grid point (6, 8), so the tap (6, 8) is
        // right in category 1 level 2.
        GameState state = tapped(1, 2, c(6, 8));
        state.setScale(2, 2);
        state.setTargetDot(new Dot(c(3, 4)));
        assertTrue(check(state, 1));
        // The same target in category 2 tapped at the unscaled (3, 4) gets neither coordinate
        // right.
        GameState wrong = tapped(2, 2, c(3, 4));
        wrong.setScale(2, 2);
        wrong.setTargetDot(new Dot(c(3, 4)));
        ValidatedAnswer answer = new AnswerController().getAnswer(wrong, 2, 2);
        assertFalse(answer.isAnswerCorrect() || answer.isXCorrect() || answer.isYCorrect());
        // A second attempt makes the answer carry the correct point, (3 × 2, 4 × 2) = (6, 8).
        wrong.setAttempt(2);
        answer = new AnswerController().getAnswer(wrong, 2, 2);
        assertEquals(6, answer.getCorrectAnswer().getX());
        assertEquals(8, answer.getCorrectAnswer().getY());
    }

    @Test
    public void mirrorImagesInLinesAndThroughPoints() {
        // Singleton's random number is fixed before each mirror case so the case checked is
        // repeatable. With 0, tap (3, 6) is accepted as the image of (7, 6), both 2 from x = 5.
        Singleton.getInstance().setRandomNum(0);
        GameState axis = tapped(3, 1, c(3, 6));
        axis.setTargetDot(new Dot(c(7, 6)));
        assertTrue(check(axis, 1));
        // With 1, (3, 8) is accepted as the image of (2, 7); the two are reflections of each other
        // in x + y = 10. Their image in y = x, (7, 2), is then rejected.
        Singleton.getInstance().setRandomNum(1);
        GameState diagonal = tapped(4, 2, c(3, 8));
        diagonal.setTargetDot(new Dot(c(2, 7)));
        assertTrue(check(diagonal, 1));
        diagonal.getSelectedDot().moveTo(c(7, 2));
        assertFalse(check(diagonal, 1));

        // The image of (7, 2) through centre (4, 6) is (2·4 − 7, 2·6 − 2) = (1, 10).
        GameState point = tapped(6, 2, c(1, 10));
        point.setSymmetryPoint(c(4, 6));
        point.setTargetDot(new Dot(c(7, 2)));
        assertTrue(check(point, 1));
        point.getSelectedDot().moveTo(c(1, 9));
        // After the failed second attempt Singleton holds (1, 10), the correct image, not the tap
        // (1, 9).
        assertFalse(check(point, 2));
        assertEquals(1, Singleton.getInstance().getXCoordinate());
        assertEquals(10, Singleton.getInstance().getYCoordinate());
    }

    @Test
    public void theFigureIsMirroredPointByPointInEitherDrawingOrder() {
        // Through centre (5, 5) the corners (7, 3), (8, 6), (6, 8) map to (3, 7), (2, 4), (4, 2).
        // Drawing 0 taps these in order, drawing 1 in reverse, and drawing 2 starts from the wrong
        // point (9, 9).
        LineFigure figure = new LineFigure(2);
        figure.addLine(new Line(c(7, 3), c(8, 6)));
        figure.addLine(new Line(c(8, 6), c(6, 8)));
        Coordinate centre = c(5, 5);
        Coordinate[][] drawings = {{c(3, 7), c(2, 4), c(4, 2)}, {c(4, 2), c(2, 4), c(3, 7)}, {c(9, 9), c(2, 4), c(3, 7)}};
        boolean[] expected = {true, true, false};
        for (int d = 0; d < drawings.length; d++) {
            GameState state = new GameState(7, 1);
            state.setSymmetryPoint(centre);
            state.setSymmetryFigure(figure);
            // The dot starts on the centre, so the first tap moves it from there.
            state.setSelectedDot(new Dot(centre));
            for (Coordinate tap : drawings[d]) state.getSelectedDot().moveTo(tap);
            assertEquals("drawing " + d, expected[d], check(state, 1));
            if (!expected[d]) {
                // On a wrong drawing the correct figure is reported in the given figure's order,
                // so its first line starts at (3, 7), the image of (7, 3).
                Line first = state.getLineFigureCorrectAnswer().getLine(0);
                assertEquals(3, first.getStartCoordinate().getX());
                assertEquals(7, first.getStartCoordinate().getY());
            }
        }
    }

    /** (5, 6) is as far from the centre as (4, 5), the image of (6, 5), but is not its image. */
    @Test
    public void aCornerNextToTheCentreNeedsItsExactImage() {
        LineFigure figure = new LineFigure(2);
        figure.addLine(new Line(c(6, 5), c(8, 6)));
        figure.addLine(new Line(c(8, 6), c(6, 8)));
        // The images through (5, 5) are (4, 5), (2, 4), (4, 2); drawing 1 swaps only the first
        // corner for (5, 6).
        Coordinate[][] drawings = {{c(4, 5), c(2, 4), c(4, 2)}, {c(5, 6), c(2, 4), c(4, 2)}};
        boolean[] expected = {true, false};
        for (int d = 0; d < drawings.length; d++) {
            GameState state = new GameState(7, 2);
            state.setSymmetryPoint(c(5, 5));
            state.setSymmetryFigure(figure);
            state.setSelectedDot(new Dot(c(5, 5)));
            for (Coordinate tap : drawings[d]) state.getSelectedDot().moveTo(tap);
            assertEquals("drawing " + d, expected[d], check(state, 1));
        }
    }

    @Test
    public void perimetersAndAreasOfTheShownFigures() {
        // The rectangle is 3 by 3, so its perimeter is 12 and its area is 9. Level 1 asks the
        // perimeter, so 9 is rejected.
        GameState rectangle = new GameState(8, 1);
        rectangle.setRectangle(new Rectangle(c(1, 4), c(4, 4), c(1, 1), c(4, 1)));
        rectangle.setTypedValue("12");
        assertTrue(check(rectangle, 1));
        rectangle.setTypedValue("9");
        assertFalse(check(rectangle, 1));

        GameState triangle = new GameState(8, 2);
        // The legs are 4 and 3, so the hypotenuse is 5 and the perimeter is 4 + 3 + 5 = 12.
        triangle.setTriangle(new Triangle(c(1, 1), c(1, 5), c(4, 1)));
        triangle.setTypedValue("12");
        assertTrue(check(triangle, 1));

        GameState circle = new GameState(8, 3);
        circle.setCircle(new Circle(c(5, 5), 3));
        // The circumference for radius 3 is 6π ≈ 18.8496. Both the symbolic form and 18.85 are
        // accepted, but 18.8 is not.
        for (String typed : new String[]{"6π", "18.85"}) {
            circle.setTypedValue(typed);
            assertTrue(typed, check(circle, 1));
        }
        circle.setTypedValue("18.8");
        assertFalse(check(circle, 2));
        assertEquals("6π", new AnswerController().getAnswer(circle, 8, 3).getCorrectValue());
        // The typed number reads π as Math.PI, and a lone minus sign gives no number at all.
        circle.setTypedValue("π");
        assertEquals(Math.PI, circle.getTypedNumber(), 1e-9);
        circle.setTypedValue("-");
        assertNull(circle.getTypedNumber());

        // In category 10 the triangle's area is asked: legs 5 and 3 give 5 × 3 / 2 = 7.5.
        triangle = new GameState(10, 2);
        triangle.setTriangle(new Triangle(c(1, 1), c(1, 6), c(4, 1)));
        triangle.setTypedValue("7.5");
        assertTrue(check(triangle, 1));

        ShapeFourCorners[] shapes = {
                new ShapeFourCorners(ShapeType.PARALLELOGRAM, c(2, 4), c(6, 4), c(1, 1), c(5, 1)),
                new ShapeFourCorners(ShapeType.TRAPEZOID, c(2, 4), c(4, 4), c(1, 1), c(6, 1)),
                new ShapeFourCorners(ShapeType.KITE, c(5, 7), c(8, 5), c(2, 5), c(5, 1))};
        // Parallelogram: base 4 × height 3 = 12. Trapezoid: (2 + 5) / 2 × 3 = 10.5. Kite:
        // diagonals 6 and 6 give 6 × 6 / 2 = 18.
        String[] areas = {"12", "10.5", "18"};
        for (int i = 0; i < shapes.length; i++) {
            GameState state = new GameState(10, 3);
            state.setShapeFourCorners(shapes[i]);
            state.setTypedValue(areas[i]);
            assertTrue(areas[i], check(state, 1));
        }
    }

    @Test
    public void completedFiguresNeedTheAskedValueAndShape() {
        // Base 3 is given and the tap at height 5 sets the height to 4, so the perimeter is 2 × (3
        // + 4) = 14. The assertion below reads that height back.
        GameState rectangle = tapped(9, 1, c(7, 5));
        rectangle.setRectangle(new Rectangle(c(1, 1), c(4, 1), c(1, 1), c(4, 1)));
        rectangle.setValue(14);
        assertTrue(check(rectangle, 1));
        assertEquals(4, rectangle.getRectangle().getHeight(1));

        GameState circle = tapped(9, 2, c(3, 7));
        // The circle comes with radius 0, and the tap at (3, 7) has to supply a radius that meets
        // the asked value 4π.
        circle.setCircle(new Circle(c(5, 5), 0));
        circle.setValue(4 * Math.PI);
        assertTrue(check(circle, 1));

        GameState triangle = tapped(11, 2, c(3, 5));
        // Base (1, 1) to (5, 1) is 4, and apex tap (3, 5) gives height 4, so the area is 4 × 4 / 2
        // = 8.
        triangle.setTriangle(new Triangle(c(1, 1), c(1, 1), c(5, 1)));
        triangle.setValue(8);
        assertTrue(check(triangle, 1));

        // a trapezoid with the parallelogram's area is not the parallelogram asked for
        GameState parallelogram = tapped(11, 3, c(1, 1), c(5, 1));
        // With top (2, 4)–(6, 4), taps (1, 1) and (5, 1) make a base of 4 and a height of 3, so
        // the area is 12. Retapping (0, 1) and (5, 1) gives base 5 and area (4 + 5) / 2 × 3 =
        // 13.5.
        parallelogram.setShapeFourCorners(new ShapeFourCorners(ShapeType.PARALLELOGRAM, c(2, 4), c(6, 4), c(2, 4), c(2, 4)));
        parallelogram.setValue(12);
        assertTrue(check(parallelogram, 1));
        parallelogram.getSelectedDot().moveTo(c(0, 1));
        parallelogram.getSelectedDot().moveTo(c(5, 1));
        parallelogram.setValue(13.5);
        assertFalse(check(parallelogram, 1));
    }

    /**
     * Category 12 has no checker, so getAnswer throws IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void anUnknownSectionHasNoChecker() {
        new AnswerController().getAnswer(new GameState(12, 1), 12, 1);
    }
}
