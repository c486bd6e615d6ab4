/*
 * A custom View that draws a curved arrow between two points, a filled triangular arrowhead and a
 * label showing difference. The label is a whole number, a decimal, or a stacked fraction built by
 * Rational. Each onDraw converts dimension resources to pixels and calls drawCurvedArrow, which
 * strokes a cubic curve, then calls drawTriangle for the head and the label. drawTriangle formats
 * the text and renders it through textAsBitmap. Fields come from the constructor, except
 * backColor, which stays 0 (transparent) until setColorMode is called. pos picks one of two
 * layouts: pos == 1 arches between the two points, and any other value starts the curve at the
 * view's top edge.
 */
package com.game.education.gameeducational;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

public class DrawArcthree extends View {
    int startx;
    int starty;
    int endx;
    int endy;
    /**
     * Value shown in the label; its sign also picks the "+" or "-" prefix.
     */
    private final float difference;
    /**
     * Vertical label offset in dp, used for whole and decimal labels.
     */
    float position;
    /**
     * Distance in dp of the curve's control points from the midpoint line.
     */
    private final float curveRaduis;
    /**
     * 1 draws the arch above the points with a downward head; other values use the top-edge layout
     * with an upward head.
     */
    private final int pos;
    Context context;
    /**
     * Bitmap painted at the view origin over the arrow when motion > 0.
     */
    Bitmap result;
    private final int motion;
    /**
     * "N" gives plain number labels; any other value makes the label a Rational fraction whose
     * target denominator is this string's last digit.
     */
    String fraction;
    int backColor;
    String visib;
    /**
     * Negative puts the arrowhead at the start point, otherwise at the end point.
     */
    float  right;

    public float getDifference() {
        return difference;
    }

    public int getStartx() {
        return startx;
    }

    /**
     * Endpoint setters take effect on the next frame, since onDraw keeps requesting redraws.
     */
    public void setStartx(int Startx) {
        this.startx = Startx;
    }

    public int getStarty() {
        return starty;
    }

    public void setStarty(int Starty) {
        this.starty = Starty;
    }

    public int getEndx() {
        return endx;
    }

    public void setEndx(int Endx) {
        this.endx = Endx;
    }

    public int getEndy() {
        return endy;
    }

    public void setEndy(int Endy) {
        this.endy = Endy;
    }

    /**
     * 1 switches label text to the BZar.ttf asset font.
     */
    int lang;
    /**
     * Used for the stroke, the arrowhead fill and the label text.
     */
    final int color;

    public DrawArcthree(Context context, int startx, int starty, int endx, int endy, float difference, Bitmap result, int color, float position, float curveRaduis, int pos, int motion, String fraction, String visib, int lang,  float right) {
        super(context);
        this.context = context;
        this.startx = startx;
        this.starty = starty;
        this.endy = endy;
        this.endx = endx;
        this.difference = difference;
        this.right=right;
        this.result = result;
        this.color = color;
        this.position = position;
        this.curveRaduis = curveRaduis;
        this.motion = motion;
        this.pos = pos;
        this.fraction = fraction;
        this.visib = visib;
        this.lang = lang;
    }

    /**
     * Scales dp by the display density, e.g. 10 dp at density 2 gives 20 px.
     */
    float convertDpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The 3sdp dimension divided by density gives dp, and convertDpToPx turns it back into
        // pixels for the stroke width; with 6 px at density 2, px = 3 and the width is 6.
        float px = (getResources().getDimension(R.dimen._3sdp) / getResources().getDisplayMetrics().density);

        drawCurvedArrow(startx, starty, endx, endy, (int) convertDpToPx(curveRaduis, getContext()), (int) convertDpToPx(px, getContext()), canvas, difference);
        // Schedules another draw, so the view redraws every frame and picks up changed fields.
        invalidate();
    }


    public void drawCurvedArrow(int startX, int startY, int endX, int endY, int radius, int w, Canvas canvas, float difference) {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(w);

        p.setColor(color);
        p.setStyle(Paint.Style.STROKE);


        Path path = new Path();
        // Integer midpoint, e.g. startX 100 and endX 300 give mpx 200.
        int mpx = (endX - startX) / 2 + startX;
        int mpy = (endY - startY) / 2 + startY;
        // Angle of the start-to-end direction, since the midpoint lies on that segment.
        double angle1 = Math.atan2((float) (mpy - startY), (float) (mpx - startX));
        // The radian-to-degree round trip cancels, and -sin(a - 90°) = cos(a), so bx1 =
        // radius·cos(a); a horizontal line gives bx1 = radius.
        float bx1 = (float) (0 - (radius * Math.sin(Math.toRadians(angle1 * (180 / Math.PI) - 90))));
        // by1 = mpy - radius·cos(a); for a horizontal line with mpy 400 and radius 50, both
        // control points sit at y = 350, above the line.
        float by1 = (float) (mpy + (radius * Math.sin(Math.toRadians(angle1 * (180 / Math.PI) - 90))));


        float py6 = (getResources().getDimension(R.dimen._6sdp) / getResources().getDisplayMetrics().density);

        if (pos == +1) {
            path.moveTo(startX, startY);
            // Both control points share the height by1, so the curve arches symmetrically between
            // the endpoints.
            path.cubicTo(startX, by1, endX, by1, endX, endY);
            canvas.drawPath(path, p);
            path.close();
            p.setStyle(Paint.Style.FILL);
            float py10 = (getResources().getDimension(R.dimen._10sdp) / getResources().getDisplayMetrics().density);

            // by1 and mpx are passed on so the label can be placed at the arch's top and centre.
            drawTriangle(canvas, p, startX, startY, (int) convertDpToPx(py10, getContext()), endX, endY, difference, by1, mpx, position);

        } else {

            // the arc is drawn from the top edge of the view
            path.moveTo(startX, 0);
            // Starts at y = 0 and ends 6sdp down, with control points at y = bx1.
            path.cubicTo(startX, bx1, endX, bx1, endX, convertDpToPx(py6, getContext()));
            canvas.drawPath(path, p);
            path.close();
            p.setStyle(Paint.Style.FILL);

            float py10 = (getResources().getDimension(R.dimen._10sdp) / getResources().getDisplayMetrics().density);

            drawTriangle(canvas, p, startX, (int) convertDpToPx(py6, getContext()), (int) convertDpToPx(py10, getContext()), endX, (int) convertDpToPx(py6, getContext()), difference, bx1, mpx, position);

        }

        if (motion > 0) {
            p.setStyle(Paint.Style.FILL);

            // Drawn last, so the bitmap covers the arrow.
            canvas.drawBitmap(result, 0, 0, p);
        }

    }

    /**
     * Builds the arrowhead path and label text, then draws the head and a label bitmap whose left
     * edge is 20sdp left of mpx and whose top is px13.
     */
    public void drawTriangle(Canvas canvas, Paint paint, int startX, int startY, int width, int endX, int endY, float difference, float by1, float mpx, float position) {
        int halfWidth = width / 2;
        String result;


        float px1 = (getResources().getDimension(R.dimen._1sdp) / getResources().getDisplayMetrics().density);
        // i is 1sdp in pixels; it widens the head and sets the label's horizontal shift.
        float i = convertDpToPx(px1, getContext());


        Path path = new Path();

        float px20 = (getResources().getDimension(R.dimen._20sdp) / getResources().getDisplayMetrics().density);
        float px13;
        float px10 = (getResources().getDimension(R.dimen._10sdp) );
        float v = getResources().getDisplayMetrics().density;

        // Fraction labels are built from the absolute value, because textAsBitmap draws the sign
        // beside the fraction bar.
        if (!fraction.equals("N")) {
            if (difference < 0)
                result = "" + new Rational(-difference , fraction);

            else {
                result = "" + new Rational(difference , fraction);
            }
            px13 = 0;
        } else if (difference % 1 == 0) {

            int x = (int) difference;
            if (difference < 0)
                result = "" + x;
            else
                result = "+" + x;

            px13 = convertDpToPx(position, getContext());

        } else {

            // Other values keep their decimals, e.g. 2.5 gives "+2.5".
            if (difference < 0)
                result = "" + difference;
            else
                result = "+" + difference;

            px13 = convertDpToPx(position, getContext());

        }

        // arrow head at the start or the end point, pointing down above the line and up below it
        if (pos == +1) {
            if (right<0) {

                // The base spans halfWidth + i on each side and the tip lies the same distance
                // away; width 20 and i 2 give a 24 px base and a 12 px drop.
                path.moveTo(startX - halfWidth - i, startY);
                path.lineTo(startX + halfWidth + i, startY);
                path.lineTo(startX, startY + halfWidth + i);
                path.lineTo(startX - halfWidth - i, startY);
                path.close();

            } else {

                path.moveTo(endX - halfWidth - i, endY);
                path.lineTo(endX + halfWidth + i, endY);
                path.lineTo(endX, endY + halfWidth + i);
                path.lineTo(endX - halfWidth - i, endY);
                path.close();


            }

        } else {

                if(right <0){
                    path.moveTo(startX - halfWidth - i, startY);
                    path.lineTo(startX + halfWidth + i, startY);
                    // In this layout the tip points upward from the point.
                    path.lineTo(startX, startY - halfWidth - i);
                    path.lineTo(startX - halfWidth - i, startY);
                    path.close();

            } else {

                path.moveTo(endX - halfWidth - i, endY);
                path.lineTo(endX + halfWidth + i, endY);
                path.lineTo(endX, endY - halfWidth - i);
                path.lineTo(endX - halfWidth - i, endY);
                path.close();
            }
        }


        String[] splitText = result.split("\n");


        if (pos == +1) {
            if (!fraction.equals("N")) {
                // A fraction with a nonzero numerator is raised by 13sdp above by1 so its three
                // lines sit over the arch; zero renders as a single "0" line and stays at by1.
                if (!"0".equals(splitText[0])) {

                    px13 = by1 - convertDpToPx(getResources().getDimension(R.dimen._13sdp) / getResources().getDisplayMetrics().density, getContext());
                } else
                    px13 = by1;
            } else
                px13 = by1;
        }


        // Only pos == -1 is lifted by 5sdp; other non-1 values keep px13 unchanged.
        if (pos == -1) {
            float px5 = (getResources().getDimension(R.dimen._5sdp) / getResources().getDisplayMetrics().density);
            px5 = convertDpToPx(px5, getContext());
            px13 = px13 - px5;
        }

        canvas.drawPath(path, paint);

        paint.setTextSize((float) convertDpToPx(px20, getContext()));
        Bitmap getBitmap;
        getBitmap = textAsBitmap(result, (float) convertDpToPx(px20, getContext()), color, getContext());
        canvas.drawBitmap(getBitmap, mpx - i * 20, px13, paint);
    }

    public void setColorMode(int backColors) {
        backColor = backColors;
    }

    /**
     * Renders the text, one row per "\n"-separated line, into a bitmap sized to the text.
     */
    public Bitmap textAsBitmap(String text, float textSize, int textColor, Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String[] splitText = text.split("\n");

        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);

        if (lang == 1) {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "BZar.ttf");
            paint.setTypeface(typeFace);
        }

        float px5 = (getResources().getDimension(R.dimen._5sdp) / getResources().getDisplayMetrics().density);
        float i = convertDpToPx(px5, getContext());

        // baseline is half of one line's height, i.e. (|ascent| + descent) / 2.
        float baseline = (-paint.ascent() + paint.descent()) / 2;
        int width = 0;
        // Fraction bitmaps are narrowed by two 5sdp insets; plain labels are widened by one inset.
        if (!fraction.equals("N"))
            width = (int) (paint.measureText(text) - i * 2);
        else
            width = (int) (paint.measureText(text) + i);

        // For ascent -30 and descent 8, baseline is 19 and each row is 46 px, so a three-line
        // fraction is 138 px tall.
        int height = (int) (baseline * 2 + paint.descent() + 0.f) * splitText.length;

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Only the arch layout gets an opaque backColor fill behind the label.
        if (pos == 1)
            image.eraseColor(backColor);

        float px3 = (getResources().getDimension(R.dimen._3sdp) / getResources().getDisplayMetrics().density);
        float f = convertDpToPx(px3, getContext());

        float l = f;

        float pr = 0;
        Canvas canvas = new Canvas(image);


        for (int w = 0; w < splitText.length; w++) {

            // Each row is centred; fraction rows also shift right by l to leave room for the sign.
            if (!fraction.equals("N"))
                pr = (((canvas.getWidth() - paint.measureText(splitText[w])) / 2)) + (l);
            else
                pr = (((canvas.getWidth() - paint.measureText(splitText[w])) / 2));


            // the second line is the fraction bar, drawn with the sign in front of it
            if (w == 1) {
                // Row 1 of a Rational string is its bar, replaced by a drawn line at 2.4×baseline
                // with the sign at x = l; plain labels have one row and never reach this.
                paint.setStrokeWidth(f);
                canvas.drawLine( f * 5, baseline * 2.4f, image.getWidth() - f * 3, baseline * 2.4f, paint);
                if (difference < 0) {
                    canvas.drawText("-", l, baseline * 3, paint);
                } else {
                    canvas.drawText("+", l, baseline * 3, paint);
                }
            } else {
                paint.setStrokeWidth(0);
                // Row w sits at (w + 2)×baseline, so a fraction's numerator is at 2×baseline and
                // its denominator at 4×baseline.
                canvas.drawText(splitText[w], pr, ((w + 2) * baseline), paint);
            }

        }

        return image;

    }

}
