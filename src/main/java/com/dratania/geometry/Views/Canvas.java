/*
 * Draws the question on a square grid and lets the player answer by tapping. onSizeChanged builds
 * the CoordinateSystem and scales every stroke and text size to one cell, then onDraw paints
 * layers in a fixed order: grid and labels, mirror line, symmetry figure and point, target, shape,
 * player dots, revealed figure, and the check marker last so it sits on top. onTouchEvent snaps a
 * tap to the nearest grid point, turns it into axis values and moves the selected dot. The marker
 * position is read from the shared Singleton, and a tap resets it to -1.
 */
package com.dratania.geometry.Views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dratania.geometry.Coordinate;
import com.dratania.geometry.CoordinateSystem;
import com.dratania.geometry.DrawObjects.Line;
import com.dratania.geometry.DrawObjects.LineFigure;
import com.dratania.geometry.Enum.ShapeType;
import com.dratania.geometry.GameState;
import com.dratania.geometry.R;
import com.dratania.geometry.Singleton;

import java.util.List;

/**
 * The square coordinate grid of the level screen. It draws the question of the game state (target
 * point, mirror line, centre of symmetry, figure, shape), the player's dots, the point a check
 * marks and the revealed figure, and in the sections answered on the grid moves the selected dot
 * to the tapped grid point.
 */
public class Canvas extends View {
    private GameState gameState;
    /**
     * Stays null until the first onSizeChanged, so draw and touch do nothing before layout.
     */
    private CoordinateSystem coordinateSystem;
    private final Paint paintGrid = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLabel = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintSymmetryLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCoordinateSelectedDot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintWhiteText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintSymmetryPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintFillShape = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintTarget = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by figure() and the check marker, which each set its colour right before drawing, so
     * no colour carries over between uses.
     */
    private final Paint paintFigure = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Canvas(Context context, GameState gameState) {
        super(context);
        this.gameState = gameState;
        paintGrid.setColor(Color.LTGRAY);
        paintLabel.setColor(Color.GRAY);
        paintLabel.setTextAlign(Paint.Align.CENTER);
        paintSymmetryLine.setColor(ContextCompat.getColor(context, R.color.FalseRed));
        paintSymmetryLine.setStyle(Paint.Style.STROKE);
        paintCoordinateSelectedDot.setColor(ContextCompat.getColor(context, R.color.selectBlue));
        paintWhiteText.setColor(Color.WHITE);
        paintWhiteText.setTextAlign(Paint.Align.CENTER);
        paintSymmetryPoint.setColor(Color.parseColor("#F4511E"));
        paintSymmetryPoint.setStyle(Paint.Style.STROKE);
        paintFillShape.setColor(Color.parseColor("#55FFAB91"));
        paintTarget.setColor(Color.DKGRAY);
        paintFigure.setStyle(Paint.Style.STROKE);
    }

    public void setGameState(GameState gameState) {
        this.gameState = gameState;
        // Redraws so the new question replaces the old one at once.
        invalidate();
    }

    /** Grid and canvas are square: as wide as the space allows, at most as high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED height, as inside a vertical scroll container, carries no usable size, so
        // the width alone decides; e.g. width 1080 and at-most height 1500 give 1080.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change, so the cell step and all sizes below follow the current
        // view size.
        coordinateSystem = new CoordinateSystem(w, h);
        float step = coordinateSystem.getStep();
        // Labels take the smaller of 70% of the margin and 60% of a cell, so they fit in the
        // margin and do not overlap their neighbours.
        paintLabel.setTextSize(Math.min(CoordinateSystem.MARGIN * 0.7f, step * 0.6f));
        paintSymmetryLine.setStrokeWidth(step / 10);
        paintCoordinateSelectedDot.setStrokeWidth(step * 0.3f);
        paintWhiteText.setTextSize(step * 0.35f);
        paintSymmetryPoint.setStrokeWidth(step * 0.12f);
        paintFigure.setStrokeWidth(step / 8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps are ignored in sections answered by value, after a right answer, once the second
        // attempt is used, or before layout; returning false lets the touch pass on.
        if (!isAnsweredOnGrid() || gameState.isAnsweredCorrectly() || gameState.getAttempt() >= 2 || coordinateSystem == null) {
            return false;
        }
        // Down and move events still return true below, which Android needs so that the matching
        // UP event is delivered here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Coordinate grid = coordinateSystem.getNearestCoordinate(event.getX(), event.getY());
            // The grid point becomes axis values: with origin x 5 and x scale 2, grid x 8 gives (8
            // - 5) * 2 = 6, the inverse of grid().
            gameState.getSelectedDot().moveTo(new Coordinate((grid.getX() - gameState.getOrigin().getX()) * gameState.getXScale(),
                    (grid.getY() - gameState.getOrigin().getY()) * gameState.getYScale()));
            // The answer has moved, so the mark from the last check no longer applies and is
            // cleared.
            Singleton.getInstance().setXCoordinate(-1);
            Singleton.getInstance().setYCoordinate(-1);
            invalidate();
            // Reports the tap as a click so accessibility services see it.
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Sections whose answer is a dot placed on the grid. */
    private boolean isAnsweredOnGrid() {
        return gameState.getCategory() % 2 == 1;
    }

    private Pair<Integer, Integer> px(Coordinate coordinate) {
        // Maps a grid point to canvas pixels; line() and dot() call this once per pixel component.
        return coordinateSystem.getCanvasRealCoordinate(coordinate);
    }

    /** Grid point of a dot that holds axis values. */
    private Coordinate grid(Coordinate value) {
        // Inverse of the touch conversion: value 6 with origin 5 and scale 2 gives 5 + 6 / 2 = 8.
        return new Coordinate(gameState.getOrigin().getX() + value.getX() / gameState.getXScale(),
                gameState.getOrigin().getY() + value.getY() / gameState.getYScale());
    }

    private void line(android.graphics.Canvas canvas, Coordinate from, Coordinate to, Paint paint) {
        canvas.drawLine(px(from).first, px(from).second, px(to).first, px(to).second, paint);
    }

    private void dot(android.graphics.Canvas canvas, Coordinate at, float radius, Paint paint) {
        canvas.drawCircle(px(at).first, px(at).second, radius, paint);
    }

    private void figure(android.graphics.Canvas canvas, LineFigure figure, int color) {
        paintFigure.setColor(color);
        for (Line l : figure.getLines()) {
            line(canvas, l.getStartCoordinate(), l.getEndCoordinate(), paintFigure);
        }
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        if (gameState == null || coordinateSystem == null) {
            return;
        }
        float step = coordinateSystem.getStep();
        int category = gameState.getCategory();
        for (int i = 0; i <= CoordinateSystem.SIZE; i++) {
            paintGrid.setStrokeWidth(i == 0 ? 3 : 1);
            line(canvas, new Coordinate(i, 0), new Coordinate(i, CoordinateSystem.SIZE), paintGrid);
            line(canvas, new Coordinate(0, i), new Coordinate(CoordinateSystem.SIZE, i), paintGrid);
            canvas.drawText(String.valueOf((i - gameState.getOrigin().getX()) * gameState.getXScale()),
                    px(new Coordinate(i, 0)).first, getHeight() - 2, paintLabel);
            canvas.drawText(String.valueOf((i - gameState.getOrigin().getY()) * gameState.getYScale()),
                    CoordinateSystem.MARGIN / 2, px(new Coordinate(0, i)).second + paintLabel.getTextSize() / 3, paintLabel);
        }
        // Singleton randomNum picks one of two mirror lines: on level 1 the vertical or horizontal
        // line through n / 2 (integer division), on other levels one of the two diagonals.
        if (category == 3 || category == 4) {
            int n = CoordinateSystem.SIZE;
            boolean first = Singleton.getInstance().getRandomNum() == 0;
            if (gameState.getLevel() == 1) {
                line(canvas, first ? new Coordinate(n / 2, 0) : new Coordinate(0, n / 2), first ? new Coordinate(n / 2, n) : new Coordinate(n, n / 2), paintSymmetryLine);
            } else {
                line(canvas, first ? new Coordinate(0, 0) : new Coordinate(0, n), first ? new Coordinate(n, n) : new Coordinate(n, 0), paintSymmetryLine);
            }
        }
        if (gameState.getSymmetryFigure() != null) {
            figure(canvas, gameState.getSymmetryFigure(), Color.DKGRAY);
        }
        if (gameState.getSymmetryPoint() != null) {
            dot(canvas, gameState.getSymmetryPoint(), step / 5, paintSymmetryPoint);
        }
        // The target dot is left out in category 1.
        if (gameState.getTargetDot() != null && category != 1) {
            dot(canvas, gameState.getTargetDot().getCoordinate(), step / 4, paintTarget);
        }
        // The helper is built anew each frame with the current paints; any shape type other than
        // rectangle, circle or triangle is drawn as a point shape.
        if (gameState.getShapeType() != null) {
            OnDrawCompleteShapes shapes = new OnDrawCompleteShapes(getContext(), canvas, gameState, coordinateSystem, paintSymmetryLine,
                    paintCoordinateSelectedDot, paintWhiteText, paintLine, paintSymmetryPoint, paintFillShape);
            if (gameState.getShapeType() == ShapeType.RECTANGLE) {
                shapes.drawRectangle(gameState.getRectangle());
            } else if (gameState.getShapeType() == ShapeType.CIRCLE) {
                shapes.drawCircle();
            } else if (gameState.getShapeType() == ShapeType.TRIANGLE) {
                shapes.drawTriangle();
            } else {
                shapes.drawPointShape();
            }
        }
        if (isAnsweredOnGrid()) {
            List<Coordinate> path = gameState.getSelectedDot().getPreviousCoordinates();
            // Only category 7 joins the dots into a path, from index 1 onward; the entry at index
            // 0 is never drawn by either loop.
            for (int i = 2; category == 7 && i < path.size(); i++) {
                line(canvas, grid(path.get(i - 1)), grid(path.get(i)), paintCoordinateSelectedDot);
            }
            // Category 7 shows every dot from index 1, other grid sections only the newest; a path
            // of zero or one entries draws no dot.
            for (int i = category == 7 ? 1 : Math.max(1, path.size() - 1); i < path.size(); i++) {
                dot(canvas, grid(path.get(i)), step / 4, paintCoordinateSelectedDot);
            }
        }
        // The correct figure is shown only after a wrong answer on the second attempt or later.
        boolean revealed = !gameState.isAnsweredCorrectly() && gameState.getAttempt() >= 2;
        if (revealed && gameState.getLineFigureCorrectAnswer() != null) {
            figure(canvas, gameState.getLineFigureCorrectAnswer(), ContextCompat.getColor(getContext(), R.color.LightGreen));
        }
        Singleton singleton = Singleton.getInstance();
        // The marker uses the Singleton values directly as grid points. It is green when the
        // answer is right or revealed, otherwise red, with a radius of 2.5 cells' fraction, step /
        // 2.5.
        if (singleton.getXCoordinate() != -1) {
            paintFigure.setColor(ContextCompat.getColor(getContext(), gameState.isAnsweredCorrectly() || revealed ? R.color.LightGreen : R.color.FalseRed));
            dot(canvas, new Coordinate(singleton.getXCoordinate(), singleton.getYCoordinate()), step / 2.5f, paintFigure);
        }
    }

    /** A closed rectangle path with round corners; only the top corners round when conformToOriginalPost. */
    public static Path RoundedRect(float left, float top, float right, float bottom, float rx, float ry, boolean conformToOriginalPost) {
        Path path = new Path();
        // Path.addRoundRect reads radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners in that order, so zeroing the last four floats keeps the bottom
        // corners square.
        float[] radii = conformToOriginalPost ? new float[]{rx, ry, rx, ry, 0, 0, 0, 0} : new float[]{rx, ry, rx, ry, rx, ry, rx, ry};
        path.addRoundRect(new RectF(left, top, right, bottom), radii, Path.Direction.CW);
        return path;
    }
}
