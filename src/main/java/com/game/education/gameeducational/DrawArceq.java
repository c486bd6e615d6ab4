/*
 * Draws a curved arrow between two points, with a label near the curve; the caller supplies the
 * curve radius in dp. onDraw passes the fields to drawCurvedArrow, which strokes the curve and
 * calls drawTriangle for the arrowhead and label. When motion is negative it also overlays the
 * result bitmap at the view's origin. drawTriangle formats difference as a plain number or through
 * Rational and draws the bitmap that textAsBitmap renders. setColorMode supplies the backColor
 * that fills each label bitmap.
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

public class DrawArceq extends View {
    /**
     * The sign of right picks where the arrowhead goes: negative values mark the start point,
     * others the end point.
     */
    int startx, starty, endy, endx,backColor,right;
    final int color;
    private final float difference;
    /**
     * The curve radius in dp, converted to pixels on each draw.
     */
    final float curveRaduis;
    float position;
    Bitmap result;
    /**
     * A negative motion makes drawCurvedArrow paint the result bitmap over the arrow.
     */
    int motion;
    String fraction,visib;
    int lang;

    public float getDifference() {
        return this.difference;
    }

    public int getStartx() {
        return this.startx;
    }

    public void setStartx(int startx) {
        this.startx = startx;
    }

    public int getStarty() {
        return this.starty;
    }

    public void setStarty(int starty) {
        this.starty = starty;
    }

    public int getEndx() {
        return this.endx;
    }

    public void setEndx(int endx) {
        this.endx = endx;
    }

    public int getEndy() {
        return this.endy;
    }

    public void setEndy(int endy) {
        this.endy = endy;
    }

    public DrawArceq(Context context, int startx, int starty,
                     int endx, int endy, float difference, Bitmap result,
                     int color, float curveRaduis, float position, int motion, String fraction, String visib, int lang, int right) {
        super(context);
        this.startx = startx;
        this.starty = starty;
        this.endy = endy;
        this.endx = endx;
        this.difference = difference;
        this.result = result;
        this.color = color;
        this.curveRaduis=curveRaduis;
        this.right=right;
        this.position=position;
        this.motion=motion;
        this.fraction=fraction;
        this.visib=visib;
        this.lang=lang;
    }
    /**
     * Multiplies dp by the display density: 3dp at density 2 gives 6px.
     */
    float convertDpToPx(float dp,Context context){
        return TypedValue.applyDimension(TypedValue.
                COMPLEX_UNIT_DIP,dp,getResources().getDisplayMetrics());
        /*complex unit dip type*/
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Converting the pixel dimension back to dp lets convertDpToPx restore the same pixel
        // value.
        float px_3=getResources().getDimension(R.dimen._3sdp)/getResources().getDisplayMetrics().density;
        this.drawCurvedArrow(startx, starty, endx, endy, (int) convertDpToPx(curveRaduis,getContext()),
                (int)convertDpToPx(px_3,getContext()),canvas,difference);
        // Schedules another pass, so endpoints changed through the setters show on the next frame.
        invalidate();
    }
    public void drawCurvedArrow(int x1, int y1, int x2, int y2,  int raduis, int lineThickness, Canvas canvas, float value) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineThickness);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        Path path=new Path();

        int midx = ((x2 - x1) / 2) + x1;
        int midy = ((y2 - y1) / 2) + y1;
        // The rotation is -90 degrees for a left-to-right level arrow, giving a sine of -1 and an
        // upward bulge; right-to-left flips it downward.
        double rotation = Math.atan2( (float) (midy - y1), (float) (midx - x1) ) * (180/Math.PI) - 90;
        rotation = Math.toRadians(rotation);
        // The control height is raduis away from the midpoint line. With midy 200 and radius 120
        // going left to right, xUp is 80.
        double xUp = midy + (raduis * Math.sin(rotation));
        path.moveTo(x1, y1);
        // With both controls at xUp, level endpoints peak at 0.25*y1 + 0.75*xUp, which is 110 for
        // the numbers above.
        path.cubicTo(x1, (float) xUp, x2, (float) xUp, x2, y2);
        canvas.drawPath(path,paint);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        float px_10=getResources().getDimension(R.dimen._10sdp)/getResources().getDisplayMetrics().density;
        drawTriangle(canvas,paint,x1,y1, (int)convertDpToPx(px_10,getContext()),x2,y2,
                value, (float) xUp,midx,position);
        // The result bitmap is drawn after the arrow and label, so it covers them at the top-left.
        if(motion<0){
            paint.setStyle(Paint.Style.FILL);
            canvas.drawBitmap(result, 0, 0, paint);

        }

    }

    public void drawTriangle(Canvas canvas, Paint paint, int x1, int y1, int length,
                             int x2, int y2, float value, float curvePos,float curveStart,float position) {
        // Half the arrowhead size; the base spans photoSpace+shiftx on each side of the tip.
        int photoSpace = length/2;
        String res="";
        float dp_1=getResources().getDimension(R.dimen._1sdp)/getResources().getDisplayMetrics().density;
        float shiftx= convertDpToPx(dp_1,getContext());


        Path path = new Path();
        // The text size comes from a fixed dimension, so the label always has a non-zero size.
        float textsize = getResources().getDimension(R.dimen._20sdp)/getResources().getDisplayMetrics().density;;
        if (fraction.equals("N")) {

            // Whole values drop their decimals: 4.0 gives "+4" and -1.0 gives "-1". Non-negative
            // values get an explicit plus.
            if(value%1==0){
                float v=value;
                int tvalue = (int)v;
                if(value<0){
                    res = "" + tvalue;
                }
                else res="+"+tvalue;
            }
            else{
                if(value<0){
                    res = "" + value;
                }
                else res="+"+value;
            }
        }
        else {

            // Rational gets the magnitude; textAsBitmap draws the sign from difference on the
            // second label line.
            if(value<0){
                Rational r= new Rational(-value,fraction);
                res=r+"";

            }
            else{

                Rational r= new Rational(value,fraction);
                res=r+"";

            }

        }
        // Both branches draw a downward-pointing triangle whose horizontal base sits at the chosen
        // endpoint.
        if(right<0){
            path.moveTo(x1 - photoSpace -shiftx,y1);
            path.lineTo( x1+photoSpace+shiftx,y1);
            path.lineTo( x1,y1+photoSpace+shiftx );
            path.lineTo(x1 - photoSpace -shiftx,y1);
            path.close();

        }
        else if(right>=0){
            path.moveTo(x2 - photoSpace-shiftx, y2);
            path.lineTo(x2 + photoSpace+shiftx, y2);
            path.lineTo(x2, y2 + photoSpace+shiftx);
            path.lineTo(x2 - photoSpace-shiftx, y2);
            path.close();

        }

        float h=0;
        // Fraction labels whose first line is not "0" are raised by about 13dp from the control
        // height.
        if(!fraction.equals("N")){
            String []b= res.split("\n");

            if(!b[0].equals("0")){
                float px_13=getResources().getDimension(R.dimen._13sdp)/getResources().getDisplayMetrics().density;
                h= (float) (curvePos-convertDpToPx(px_13,getContext()));
            }
            else{
                h=curvePos;
            }
        }
        else{
            h=curvePos;
        }
        canvas.drawPath(path, paint);
        paint.setTextSize(convertDpToPx(textsize,getContext()));
        // The label is drawn 20 shiftx units to the left of the curve's horizontal midpoint.
        canvas.drawBitmap(textAsBitmap(res,convertDpToPx(textsize,getContext()),color,getContext()),
                curveStart-shiftx*20, h, paint);



    }

    /**
     * Stores the colour used to erase each label bitmap.
     */
    public void setColorMode(int mode){
        this.backColor=mode;
    }

    /**
     * Builds a bitmap with one band per newline-separated line and draws every line, with the
     * second line shown as a bar and a sign.
     */
    public Bitmap textAsBitmap(String text, float textSize, int textColor, Context context) {
        // Get text dimensions
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String[] lines = text.split("\n");

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        if(lang==1){
            textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "BZar.ttf"));
        }
        float px_5=getResources().getDimension(R.dimen._5sdp)/getResources().getDisplayMetrics().density;
        float extraWidth=  convertDpToPx(px_5,getContext());
        float baseline = textPaint.descent() - textPaint.ascent();
        int leftIndent = 0;
        float  y = baseline / 2;
        int wid;
        // Fraction labels remove two padding units from the measured width; plain labels add one.
        if(!fraction.equals("N")){
            wid=(int) (textPaint.measureText(text)-(extraWidth*2));
        }
        else{
            wid=(int) (textPaint.measureText(text)+extraWidth);
        }
        int numLines=lines.length;
        // The band height is twice y plus the descent, and the total height is that band times the
        // number of lines.
        float y1=y*2+textPaint.descent()+leftIndent;
        int finalHeight=(int) (y1);

        float  thick;
        Bitmap image = Bitmap.createBitmap(wid,
                finalHeight*numLines, Bitmap.Config.ARGB_8888);
        image.eraseColor(backColor);

            float px_3=getResources().getDimension(R.dimen._3sdp)/getResources().getDisplayMetrics().density;
            thick = convertDpToPx(px_3,getContext());
            float px_3x=getResources().getDimension(R.dimen._3sdp)/getResources().getDisplayMetrics().density;
            float x =  convertDpToPx(px_3x,getContext());

            Canvas canvas = new Canvas(image);
            for (int i = 0; i < lines.length; i++) {
                float x2;
                if (!fraction.equals("N")) {

                    x2 = (float) ((canvas.getWidth() -textPaint.measureText(lines[i])) / 2.0f + thick);
                }
                else{
                    x2 = (float) ((canvas.getWidth() -textPaint.measureText(lines[i])) / 2.0f );
                }
                if(i==1){
                    textPaint.setStrokeWidth(thick);
                    canvas.drawLine(thick *5f, y*2.4f,image.getWidth()-thick*3f,y*2.4f, textPaint);
                    if(difference<0){
                        canvas.drawText("-", x, y*3, textPaint);
                    }
                    else{
                        canvas.drawText("+", x, y*3, textPaint);
                    }
                }
                else{
                    textPaint.setStrokeWidth(0);
                    canvas.drawText(lines[i], x2, y * (2+i),textPaint);

                }

            }
        return image;
    }
}
