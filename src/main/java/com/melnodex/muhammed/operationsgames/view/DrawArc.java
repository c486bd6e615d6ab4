/*
 * Custom view for curved arrows with arrowheads and a small labelled bitmap. onDraw itself only
 * strokes a fixed dark circle and then invalidates again. Given a canvas, drawCurvedArrow draws a
 * Bézier arch between two x positions and then calls drawTriangle, which adds a filled arrowhead
 * at the start or the end and stamps a bitmap made by textAsBitmap. The pos field chooses between
 * an arch that spans the two points and one that hangs from the top edge. backColor, set by
 * setColorMode, fills that bitmap's background.
 */
package com.melnodex.muhammed.operationsgames.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.melnodex.muhammed.operationsgames.R;

public class DrawArc extends View {
    private int color;
    private float difference;
    private float position;
    int startx, starty, endx, endy, backColor;
    Bitmap result;
    int pos;

    public float getDifference() {
        return difference;
    }

    public int getStartx() {
        return startx;
    }

    public void setStartx(int startx) {
        this.startx = startx;
    }

    public int getStarty() {
        return starty;
    }

    public void setStarty(int starty) {
        this.starty = starty;
    }

    public int getEndx() {
        return endx;
    }

    public void setEndx(int endx) {
        this.endx = endx;
    }

    public int getEndy() {
        return endy;
    }

    public void setEndy(int endy) {
        this.endy = endy;
    }

    public DrawArc(Context context, int startx, int starty, int endx, int endy, float difference, Bitmap result, int color, int pos, float x) {
        super(context);
        // Clears the will-not-draw flag so the framework calls onDraw.
        setWillNotDraw(false);
        this.startx = startx;
        this.starty = starty;
        this.endy = endy;
        this.endx = endx;
        this.difference = difference;
        this.result = result;
        this.color = color;
        this.pos = pos;
        position = x;
    }


    /**
     * Uses this view's display metrics. Callers pass it getDimension(...)/density, which turns a
     * pixel dimension into dp, so the pair converts back to that dimension in pixels.
     */
    float convertDpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A pixel dimension divided by density, which is the dimension in dp, used here directly
        // as a stroke width in pixels.
        float f = getResources().getDimension(R.dimen._3sdp) / getResources().getDisplayMetrics().density;
        getResources().getDimension(R.dimen._60sdp);
        float density = getResources().getDisplayMetrics().density;
        Paint c = new Paint();
        c.setAntiAlias(true);
        c.setStrokeWidth(f);
        c.setColor(Color.parseColor("#363636"));
        c.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(50, 50, 15, c);

        Log.d("DBG_", "initLayout: aaaaaaaaaaasaaasdafaaa");
        // Schedules another draw, so onDraw runs again on each frame while the view is attached.
        invalidate();
    }

    public void drawCurvedArrow(int x1, int y1, int x2, int y2, int curveHeight, int width, Canvas canvas, float dir) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(50,5,15,paint);
        Path path = new Path();
        // The angle is the chord direction minus 90°. For (0,100) to (200,100) that is -90°, so
        // curveY = 100 - curveHeight and topCurveY = +curveHeight. centerX and centerY use integer
        // division.
        int centerX = x1 + (x2 - x1) / 2;

        int centerY = y1 + (y2 - y1) / 2;
        double angle = Math.atan2(centerY - y1, centerX - x1);
        angle = Math.toDegrees(angle) - 90;
        double angRad = java.lang.Math.toRadians(angle);
        float topCurveY = (float) (0 - Math.sin(angRad) * curveHeight);
        float curveY = (float) (centerY + curveHeight * Math.sin(angRad));
        float circleCnterY = (float) (getResources().getDimension(R.dimen._6sdp) / getResources().getDisplayMetrics().density);
        // With pos 1, both control points sit at height curveY, which gives a symmetric arch from
        // (x1,y1) to (x2,y2). With any other pos, the curve starts on the top edge at x1, its
        // controls sit at topCurveY, and it ends at x2 at the 6sdp height.
        if (pos == 1) {
            path.moveTo(x1, y1);
            path.cubicTo(x1, curveY, x2, curveY, x2, y2);
            canvas.drawPath(path, paint);
            path.close();
            // The same paint switches to FILL so the arrowhead triangle is solid.
            paint.setStyle(Paint.Style.FILL);
            drawTriangle(canvas, paint, x1, y1, (int) convertDpToPx((getResources().getDimension(R.dimen._10sdp) / getResources().getDisplayMetrics().density), getContext()), x2, y2, dir, curveY, centerX, pos);

        } else {

            path.moveTo(x1, 0);
            path.cubicTo(x1, topCurveY, x2, topCurveY, x2, convertDpToPx(circleCnterY, getContext()));
            canvas.drawPath(path, paint);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            float width1 = (float) (getResources().getDimension(R.dimen._10sdp) / getResources().getDisplayMetrics().density);
            drawTriangle(canvas, paint, x1, (int) convertDpToPx(circleCnterY, getContext()), (int) convertDpToPx(width1, getContext()), x2, (int) convertDpToPx(circleCnterY, getContext()), dir, topCurveY, centerX, pos);

        }
    }

    public void drawTriangle(Canvas canvas, Paint paint, int x, int y, int width, int x2, int y2, float dir, float curveY, float centerX, int pos) {
        // The triangle is widened on each side by the 1sdp size in pixels. halfWidth uses integer
        // division, so an odd width loses half a pixel.
        int halfWidth = (int) (width / 2);
        float circleCnterY = (float) (getResources().getDimension(R.dimen._1sdp) / getResources().getDisplayMetrics().density);
        circleCnterY = (float) convertDpToPx(circleCnterY, getContext());
        Path path = new Path();
        // Left edge of the bitmap drawn at the end: 20 of those 1sdp units to the left of the
        // arch's middle.
        centerX = centerX - 20 * circleCnterY;
        // pos 1 points the triangle down, with its apex below the base; other values point it up.
        // A dir below zero puts it at the start point, otherwise it goes at the end point.
        if (pos == 1) {

            if (dir < 0) {
                path.moveTo(x - halfWidth - circleCnterY, y);
                path.lineTo(x + halfWidth + circleCnterY, y);
                path.lineTo(x, (y + halfWidth + circleCnterY));
                path.lineTo(x - halfWidth - circleCnterY, y);
                path.close();

            } else {

                path.moveTo(x2 - halfWidth - circleCnterY, y2);
                path.lineTo(x2 + halfWidth + circleCnterY, y2);
                path.lineTo(x2, y2 + halfWidth + circleCnterY);
                path.lineTo(x2 - halfWidth - circleCnterY, y2);
                path.close();
            }
        } else {
            if (dir < 0) {
                path.moveTo(x - halfWidth - circleCnterY, y);
                path.lineTo(x + halfWidth + circleCnterY, y);
                path.lineTo(x, (y - halfWidth - circleCnterY));
                path.lineTo(x - halfWidth - circleCnterY, y);
                path.close();

            } else {
                path.moveTo(x2 - halfWidth - circleCnterY, y2);
                path.lineTo(x2 + halfWidth + circleCnterY, y2);
                path.lineTo(x2, y2 - halfWidth - circleCnterY);
                path.lineTo(x2 - halfWidth - circleCnterY, y2);
                path.close();
            }
        }

        canvas.drawPath(path, paint);
        paint.setTextSize(convertDpToPx(0, getContext()));
        // With empty text and zero size, the bitmap is only as wide as the padding, filled with
        // backColor.
        Bitmap ff = textAsBitmap("", convertDpToPx(0, getContext()), color, getContext());
        String[] lines = ("").split("\n");

        canvas.drawBitmap(ff, centerX, 0, paint);
    }


    /**
     * Read only by textAsBitmap, so it must be set before drawing. Until then it is 0, which is
     * transparent.
     */
    public void setColorMode(int backColor) {
        this.backColor = backColor;
    }

    public Bitmap textAsBitmap(String text, float textSize, int textColor, Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String[] lines = text.split("\n");
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float horizontalPadding = (float) convertDpToPx((getResources().getDimension(R.dimen._5sdp) / getResources().getDisplayMetrics().density), getContext());
        // Half the line height. Each line takes two of these plus the descent, and the baseline of
        // line i sits at baseline*(i+2).
        float baseline = (paint.descent() - paint.ascent()) / 2;
        int w = (int) (paint.measureText(text) + horizontalPadding);
        // Height is kept at least 1 because createBitmap rejects sizes that are not positive.
        Bitmap image = Bitmap.createBitmap(w < 0 ? 1 : w, Math.max(1, (int) (baseline * 2 + paint.descent() + 0f) * lines.length), Bitmap.Config.ARGB_8888);
        image.eraseColor(backColor);

        Canvas canvas = new Canvas(image);
        float stroke = (float) convertDpToPx((getResources().getDimension(R.dimen._3sdp) / getResources().getDisplayMetrics().density), getContext());
        float d = (float) convertDpToPx((getResources().getDimension(R.dimen._3sdp) / getResources().getDisplayMetrics().density), getContext());

        for (int i = 0; i < lines.length; ++i) {
            float x = (canvas.getWidth() - paint.measureText(lines[i])) / 2;
            // the second line is drawn as a separator with the sign of the difference
            if (i == 1) {
                paint.setStrokeWidth(stroke);
                // The rule runs from five stroke widths in to three stroke widths before the right
                // edge. The text of line index 1 is never drawn; the sign is drawn at x = d in its
                // place. Example: a difference of -3 draws "-".
                canvas.drawLine(stroke * 5, (baseline * 2.4f), image.getWidth() - (stroke * 3), (baseline * 2.4f), paint);
                if (difference < 0) {
                    canvas.drawText("-", d, (baseline * 3), paint);
                } else
                    canvas.drawText("+", d, (baseline * 3), paint);
            } else {
                paint.setStrokeWidth(0f);
                canvas.drawText(lines[i], x, (baseline * (i + 2)), paint);
            }
        }
        return image;
    }

}
